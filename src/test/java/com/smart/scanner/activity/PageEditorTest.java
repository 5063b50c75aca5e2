/*
 * Exercises page editing under Robolectric with native graphics, so bitmaps hold real pixel
 * values. It covers DocumentEditorActivity's tools, RenderScriptFilter's pixel math,
 * SavedEditDocumentActivity's edit, PDF export and image sharing, and ImageToTextActivity. Each
 * test starts from AppState reset in @Before, with a 40×40 page of colour (200, 100, 50) as the
 * selected bitmap, and AsyncTask work runs inline on the calling thread. Member-only features are
 * unlocked by setting the membership flag in a fresh preferences singleton. Otherwise a tap is
 * expected to start SubscribeDetailActivity with a source extra naming the feature.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.editor.ColorFilterAdapter;
import app.editor.FontAdapter;
import app.filter.RenderScriptFilter;
import app.listeners.ShareImageClickListener;
import common.AppState;
import db.DocumentStore;
import model.PageItem2;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page editor, the saved-edit screen and image to text, on a page each test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageEditorTest {
    /**
     * The test application, used for filters, files, the database and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() {
        // Clears the static state that outlives a test, so each one starts with no page data,
        // filter 0, font 0 and the same page.
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        AppState.currentPageData = null;
        AppState.selectedFilter = 0;
        AppState.selectedFont = 0;
        // An editor opened without an intent shows this bitmap, and its (200, 100, 50) pixel is
        // the base for the greyscale arithmetic below.
        AppState.selectedBitmap = page(Color.rgb(200, 100, 50));
        ShadowEnvironment.addExternalDir("sdcard");
        // With the inline executor, AsyncTask background work has finished when execute returns,
        // so a looper idle is enough to see its result.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static Bitmap page(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Replaces the preferences singleton with one whose membership flag is set, so later gate
     * checks pass.
     */
    private static void becomeMember() {
        AppPreferences.instance = new AppPreferences();
        AppPreferences.instance.getPreferences().putBoolean("user_membership_status", true);
    }

    private static DocumentEditorActivity editor(Intent intent) {
        DocumentEditorActivity editor = Robolectric.buildActivity(DocumentEditorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    /** Taps row position of a horizontal list, scrolling it into view first. */
    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the looper idled first.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Positions used in this file: 0 opens colour filters, 4 signatures, 5 the watermark, 7
     * overlays and 8 colour effects.
     */
    private static void tool(DocumentEditorActivity editor, int position) {
        tapRow(editor.toolList, position);
    }

    private static int shownPixel(DocumentEditorActivity editor) {
        // Samples the bitmap behind the editor's source view at (5, 5), well inside the flat page.
        return ((BitmapDrawable) editor.photoEditorView.getSource().getDrawable()).getBitmap().getPixel(5, 5);
    }

    /**
     * Returns null when nothing was started since the last call.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertPaywall(Activity activity, String source) {
        // The next started activity is consumed here, so each paywall tap must be checked before
        // any later navigation.
        Intent intent = next(activity);
        assertEquals(SubscribeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(source, intent.getStringExtra("source"));
    }

    private static void touch(View view, float x, float y, int action) {
        // A single-pointer event at the current uptime with no meta state, recycled once it has
        // been dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void toolStripListsNineToolsAndSendsNonMembersFromSignatureToThePaywall() {
        DocumentEditorActivity editor = editor(null);
        assertEquals(9, editor.toolList.getAdapter().getItemCount());
        // Without membership, the signature tool opens the paywall and its panel stays hidden.
        tool(editor, 4);
        assertPaywall(editor, "Signature");
        assertEquals(View.GONE, editor.signaturePanel.getVisibility());
        // Choosing the colour-filter tool swaps the option list's adapter.
        tool(editor, 0);
        assertTrue(editor.optionList.getAdapter() instanceof ColorFilterAdapter);
    }

    @Test
    public void colourFilterShowsTheFilteredPageAndGatesMembersOnlyFilters() {
        DocumentEditorActivity editor = editor(null);
        tool(editor, 0);
        // Filter row 1 is member-only, so before membership the tap opens the paywall and the page
        // keeps its original pixel.
        tapRow(editor.optionList, 1);
        assertPaywall(editor, "ColorFilter");
        assertEquals(Color.rgb(200, 100, 50), shownPixel(editor));

        becomeMember();
        tapRow(editor.optionList, 1);
        // Greyscale: 0.299 * 200 + 0.587 * 100 + 0.114 * 50 = 124.2.
        assertEquals(Color.rgb(124, 124, 124), shownPixel(editor));
        // The chosen filter's index is kept in AppState.
        assertEquals(1, AppState.selectedFilter);
    }

    @Test
    public void filterMatricesAndKernelsGiveTheirPixelValues() {
        RenderScriptFilter filter = new RenderScriptFilter();
        Bitmap colour = page(Color.rgb(200, 100, 50));
        Bitmap grey = page(Color.rgb(100, 100, 100));
        // Sepia: each output channel weighs r, g and b by a column of the matrix.
        assertEquals(Color.rgb(144, 134, 113), filter.applySepia(context, colour).getPixel(3, 3));
        // Brightness scales every channel by 1.44.
        assertEquals(Color.rgb(144, 144, 144), filter.applyBrightness(context, grey).getPixel(3, 3));
        // Overexposure's weights for each output channel sum to 1.34, plus the 11.91 offset: not a blue flood.
        assertEquals(Color.rgb(146, 146, 146), filter.applyOverexposure(context, grey).getPixel(3, 3));
        // Both kernels sum to 1, so a flat page keeps its value, edges included.
        assertEquals(Color.rgb(200, 100, 50), filter.applyBlur(context, colour).getPixel(0, 0));
        assertEquals(Color.rgb(200, 100, 50), filter.applyEdgeDetect(context, colour).getPixel(20, 20));
        Bitmap stripe = page(Color.BLACK);
        for (int y = 0; y < 40; y++) {
            stripe.setPixel(20, y, Color.WHITE);
        }
        // The edge kernel's right column sums to 3 and its left to -3: the white line shows left of it only.
        Bitmap edges = filter.applyEdgeDetect(context, stripe);
        assertEquals(Color.WHITE, edges.getPixel(19, 10));
        assertEquals(Color.BLACK, edges.getPixel(21, 10));
    }

    @Test
    public void colourEffectsAndOverlaysApplyToThePageAndGateMembersOnlyOnes() {
        DocumentEditorActivity editor = editor(null);
        tool(editor, 8);
        // Effect row 2 is gated, while row 1 is free and sets the same ColorFilter instance held
        // in AppState.colorFilters[1] on the source view.
        tapRow(editor.optionList, 2);
        assertPaywall(editor, "ColorEffect");
        tapRow(editor.optionList, 1);
        assertSame(AppState.colorFilters[1], editor.photoEditorView.getSource().getColorFilter());

        tool(editor, 7);
        // Overlay row 3 is gated and leaves the overlay hidden. Row 0 is free and shows the
        // overlay with a bitmap background.
        tapRow(editor.optionList, 3);
        assertPaywall(editor, "Overlay");
        assertEquals(View.GONE, editor.overlayView.getVisibility());
        tapRow(editor.optionList, 0);
        assertEquals(View.VISIBLE, editor.overlayView.getVisibility());
        assertTrue(editor.overlayView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void watermarkTakesTheChosenFontAndColour() {
        DocumentEditorActivity editor = editor(null);
        tool(editor, 5);
        assertEquals(View.VISIBLE, editor.watermarkTextView.getVisibility());
        // 25 fonts are listed. Tapping the sample text of row 2 stores index 2, which maps to
        // aclonica_regular.
        assertEquals(25, editor.optionList.getAdapter().getItemCount());
        assertTrue(editor.optionList.getAdapter() instanceof FontAdapter);
        editor.optionList.scrollToPosition(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((FontAdapter.FontViewHolder) editor.optionList.findViewHolderForAdapterPosition(2)).getFontSampleView().performClick();
        assertEquals(2, AppState.selectedFont);
        assertEquals(R.font.aclonica_regular, editor.selectedFontRes);
        // The watermark uses the same typeface instance that ResourcesCompat returns for that
        // font.
        assertSame(ResourcesCompat.getFont(editor, R.font.aclonica_regular), editor.watermarkTextView.getTypeface());

        View colourBar = editor.findViewById(R.id.csb_editor_color);
        // One seventh along the bar is its red stop.
        touch(colourBar, colourBar.getWidth() / 7f, 5, MotionEvent.ACTION_DOWN);
        assertEquals(Color.RED, editor.watermarkTextView.getCurrentTextColor());
    }

    @Test
    public void signatureIsDrawnSavedPlacedOnThePageAndDeleted() {
        becomeMember();
        DocumentEditorActivity editor = editor(null);
        tool(editor, 4);
        assertEquals(View.VISIBLE, editor.signaturePanel.getVisibility());
        assertEquals(View.VISIBLE, editor.emptySignatureView.getVisibility());
        View penColour = editor.findViewById(R.id.csb_pen_color);
        // One seventh along the pen bar picks red, as the watermark bar does above, so the stroke
        // is drawn red.
        touch(penColour, penColour.getWidth() / 7f, 5, MotionEvent.ACTION_DOWN);
        touch(editor.signatureView, 10, 10, MotionEvent.ACTION_DOWN);
        touch(editor.signatureView, 80, 60, MotionEvent.ACTION_MOVE);
        touch(editor.signatureView, 80, 60, MotionEvent.ACTION_UP);
        // Saving writes the drawn signature to a file and adds its path to signaturePaths.
        editor.findViewById(R.id.tv_save_signature).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, editor.signaturePaths.size());
        File saved = new File(editor.signaturePaths.get(0));
        // The stroke from (10, 10) to (80, 60) passes (45, 35), in the red pen.
        assertEquals(Color.RED, PageExportTask.decodeFiles(java.util.Collections.singletonList(saved.getPath())).get(0).getPixel(45, 35));

        RecyclerView list = (RecyclerView) editor.signatureListView;
        // Tapping a saved signature places it on the page as a sticker and closes the panel.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_signature).performClick();
        assertEquals(1, editor.stickerView.getStickers().size());
        assertEquals(View.GONE, editor.signaturePanel.getVisibility());
        // A tap on the placed signature opens the opacity panel, which fades that signature only.
        float x = editor.stickerView.getWidth() / 2f;
        float y = editor.stickerView.getHeight() / 2f;
        touch(editor.stickerView, x, y, MotionEvent.ACTION_DOWN);
        touch(editor.stickerView, x, y, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, editor.imagePanel.getVisibility());
        // Opacity progress 51 out of 255 becomes the sticker's alpha, about 20 percent.
        editor.opacityBar.setProgress(51);
        Sticker sticker = editor.stickerView.getStickers().get(0);
        // The sticker is drawn into a bitmap of its own size through the inverse of its placement
        // matrix, so its pixels line up with the saved file's and (45, 35) lands on the stroke.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        Matrix placement = new Matrix();
        sticker.getMatrix().invert(placement);
        canvas.concat(placement);
        sticker.draw(canvas);
        assertEquals(51, Color.alpha(drawn.getPixel(45, 35)));
        // The sticker view itself keeps alpha 1.
        assertEquals(1f, editor.stickerView.getAlpha(), 0f);

        // Reopening the panel lists the saved signature again. Deleting it removes its file and
        // brings back the empty view.
        tool(editor, 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) editor.signatureListView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_dlt_signature).performClick();
        assertFalse(saved.exists());
        assertEquals(View.VISIBLE, editor.emptySignatureView.getVisibility());
    }

    /** A group "Receipts" with one red page; returns the page's file. */
    private File addPage() throws Exception {
        // Quality 100 keeps the JPEG close to solid (200, 0, 0).
        File file = new File(context.getFilesDir(), "page1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page(Color.rgb(200, 0, 0)).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("name", "Receipts");
        values.put("tag", "All Docs");
        DocumentStore store = new DocumentStore(context);
        // The group row goes straight into the alldocs table, with name and tag set, before the
        // page row is added under it.
        store.getWritableDatabase().insert("alldocs", null, values);
        store.addGroupDocument("Receipts", "Page_1", file.getPath());
        return file;
    }

    private SavedEditDocumentActivity savedEdit() {
        // The saved-edit screen finds the group by its group_name extra.
        Intent intent = new Intent(context, SavedEditDocumentActivity.class).putExtra("group_name", "Receipts");
        SavedEditDocumentActivity screen = Robolectric.buildActivity(SavedEditDocumentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    @Test
    public void editFromTheSavedEditScreenSavesThePageIntoItsFileAndTable() throws Exception {
        becomeMember();
        File old = addPage();
        SavedEditDocumentActivity screen = savedEdit();
        // The counter reads current page / page count, so a single page gives "1 / 1".
        assertEquals("1 / 1", screen.pageCounterText.getText().toString());
        screen.findViewById(R.id.iv_edit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent open = next(screen);
        assertEquals(DocumentEditorActivity.class.getName(), open.getComponent().getClassName());

        DocumentEditorActivity editor = editor(open);
        tool(editor, 0);
        tapRow(editor.optionList, 1);
        // Done writes the edited page to a new file, deletes the old one, updates both the page
        // row and the group's image path, and clears AppState.currentPageData.
        editor.findViewById(R.id.iv_done).performClick();
        assertTrue(editor.isFinishing());

        PageItem2 row = new DocumentStore(context).getDocuments("Receipts").get(0);
        assertNotEquals(old.getPath(), row.imagePath);
        assertFalse(old.exists());
        int saved = PageExportTask.decodeFiles(java.util.Collections.singletonList(row.imagePath)).get(0).getPixel(10, 10);
        // Greyscale of red 200: 0.299 * 200 = 60 in every channel (give or take the JPEG).
        assertTrue(Math.abs(Color.red(saved) - 60) < 6 && Math.abs(Color.blue(saved) - 60) < 6);
        assertEquals(row.imagePath, new DocumentStore(context).getAllGroups().get(0).imagePath);
        assertNull(AppState.currentPageData);
    }

    @Test
    public void exportWritesThePageAsPdfForMembersAndOpensThePaywallForOthers() throws Exception {
        addPage();
        SavedEditDocumentActivity screen = savedEdit();
        screen.findViewById(R.id.iv_export).performClick();
        // The export dialog's PDF option opens the paywall for non-members. After becomeMember,
        // the same taps write the PDF.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_save_pdf).performClick();
        assertEquals(SubscribeDetailActivity.class.getName(), next(screen).getComponent().getClassName());

        becomeMember();
        screen.findViewById(R.id.iv_export).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_save_pdf).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The PDF lands in Downloads, in a folder named after the app, as <group>.pdf.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name) + "/Receipts.pdf");
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void imageToTextShowsWhatTheRecognizerFoundAndCopiesAndSharesIt() throws Exception {
        ImageToTextActivity screen = Robolectric.buildActivity(ImageToTextActivity.class).setup().get();
        // Recognition finishes off the main thread, so the text is polled for up to 100 × 20 ms =
        // 2 s.
        for (int i = 0; i < 100 && screen.tvResult.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The plain generated page holds no text, so the not-found message is shown and the
        // progress dialog has been dismissed.
        assertEquals(screen.getString(R.string.text_not_found), screen.tvResult.getText().toString());
        assertFalse(screen.progressDialog.isShowing());

        screen.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(screen.tvResult.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser, so the send intent carrying the text sits in its EXTRA_INTENT.
        Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.tvResult.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareImageTellsWhenTheMediaStoreRefusesThePicture() throws Exception {
        addPage();
        SavedEditDocumentActivity screen = savedEdit();
        AppState.selectedBitmap = page(Color.RED);
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        // With the next id at 0, the picture's insert gets id 1, the URI whose output stream
        // supplier throws.
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
            throw new IllegalStateException("storage full");
        });
        // A null view is passed straight to onClick. When writing fails, the listener starts no
        // activity and shows the share_failed toast.
        new ShareImageClickListener(screen, new Dialog(screen)).onClick(null);
        assertNull(next(screen));
        assertEquals(screen.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }
}
