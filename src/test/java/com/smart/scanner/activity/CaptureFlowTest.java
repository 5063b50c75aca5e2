/*
 * Robolectric tests of the document capture flow, from the scanner to crop, filter, multi-page
 * edit, gallery import and saving into a group. Each test opens screens with open(), clicks views
 * with click(), reads the next started intent with next() and opens that intent in turn. Along the
 * way it checks static AppState fields, bitmap pixels and the groups in DocumentStore. The static
 * state is reset before each test, and AsyncTask runs on an inline executor. Filter results are
 * awaited by running the looper until the progress bar hides. The input images are small synthetic
 * bitmaps, so crop sizes, rotation and filter output can be checked pixel by pixel.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import app.editor.GroupAdapter;
import app.task.ErrorHandlingRunnable;
import common.AppState;
import db.DocumentStore;
import imagepicker.ImagePickerActivity;
import model.PageItem2;
import prefs.AppPreferences;
import scanner.DocumentCameraView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The capture flow: scanner, crop screen, filter screen, multi-page edit, gallery import, saving into a group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFlowTest {
    /**
     * Parallel arrays passed to onRequestPermissionsResult to stand for the user granting all
     * three permissions; both must keep the same length and order.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
            PackageManager.PERMISSION_GRANTED};
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test shares one process, so the static AppPreferences and AppState fields are reset to
     * null, or to the "All Docs" tag, before each one. Otherwise values left by the previous test
     * would steer the next. AsyncTask work is routed to an inline executor so that it runs without
     * a background pool.
     */
    @Before
    public void resetProcessState() {
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        AppState.currentTag = "All Docs";
        AppState.scanMode = null;
        AppState.groupType = null;
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** A white page with a dark document (its left half orange, right half navy) at (10, 10), 30 x 20. */
    private static Bitmap photo() {
        // The document spans x 10..39 and y 10..29. Columns 10..24 are orange and 25..39 are navy,
        // so (12, 12) is orange and (30, 12) is navy. The tests read those two points.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 10; y < 30; y++) {
            for (int x = 10; x < 40; x++) {
                bitmap.setPixel(x, y, x < 25 ? Color.rgb(200, 100, 50) : Color.rgb(20, 40, 60));
            }
        }
        return bitmap;
    }

    /**
     * An 8 x 6 page of one colour, for tests where only the colour matters; the pixels read later,
     * such as (1, 1), (2, 2) and (3, 3), lie inside it.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Writes into the app cache folder; reusing a name overwrites the earlier file, which the loop
     * test relies on.
     */
    private File pngFile(String name, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Up to 500 rounds of running the main looper and then sleeping 10 ms, so about five seconds
     * in all. The sleep gives other threads time to post their results. If the condition still
     * fails afterwards, the test fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Every controller made by open(), kept so that click() can destroy the ones that finish.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A click; screens that it finished are destroyed, as the platform does. */
    private void click(Activity activity, int id) {
        // Robolectric does not destroy a finished activity on its own. After each click, every
        // listed screen that is finishing but not yet destroyed is taken through pause, stop and
        // destroy, so its teardown code runs before the test goes on.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** The next screen that activity started (permission requests aside). */
    private static Intent next(Activity activity) {
        // Drops every recorded start without a component, such as the permission request, until
        // one with a component appears. It returns null when none is left, and tests use that null
        // to assert that no screen opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle
        // afterwards runs whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private ScannerActivity scanner(Intent intent) {
        return open(ScannerActivity.class, intent);
    }

    private CropDocumentActivity cropScreen(Bitmap page, String group) {
        // The crop screen takes its input page from the static AppState.cropBitmap, not from the
        // intent, so the page is set before the screen is built. The scanner sets it the same way,
        // as the first test checks.
        AppState.cropBitmap = page;
        return open(CropDocumentActivity.class, new Intent(context, CropDocumentActivity.class).putExtra("current_group", group));
    }

    /** A filter button of a filter screen, waited for until its result shows. */
    private void filter(FilterScreenActivity screen, int id) throws InterruptedException {
        // Completion is read from the progress bar; if the bar is already gone when the click
        // returns, the await passes at once.
        click(screen, id);
        await(() -> screen.progressBar.getVisibility() == View.GONE);
    }

    private static Bitmap shown(android.widget.ImageView view) {
        // Throws ClassCastException unless the view holds a BitmapDrawable. Tests compare the
        // result with assertSame to prove that the view shows that exact bitmap object.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int luma(int c) {
        // Weighted brightness, rounded. Orange (200, 100, 50) gives 59.8 + 58.7 + 5.7 = 124.2, so
        // 124. Navy (20, 40, 60) gives 5.98 + 23.48 + 6.84 = 36.3, so 36.
        return Math.round(0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c));
    }

    private static boolean isGray(Bitmap bitmap, int x, int y, int source) {
        // True only when all three channels equal the source's luma exactly, so a gray filter with
        // other weights or other rounding fails the check.
        int c = bitmap.getPixel(x, y);
        return Color.red(c) == luma(source) && Color.green(c) == luma(source) && Color.blue(c) == luma(source);
    }

    @Test
    public void homeScanOpensTheScannerWhoseSinglePictureGoesOnToCropping() {
        MainActivity home = open(MainActivity.class, null);
        click(home, R.id.scan_new_doc);
        // Code 2 is the request code under which the scan button asks for permissions; the grant
        // is delivered by hand.
        home.onRequestPermissionsResult(2, PERMISSIONS, GRANTED);
        ShadowLooper.idleMainLooper();
        Intent intent = next(home);
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromCameraBtn", false));

        ScannerActivity scanner = scanner(intent);
        assertEquals(View.GONE, scanner.multiModeView.getVisibility());
        click(scanner, R.id.iv_capture);
        // A capture before the camera view has been given a picture opens no screen.
        assertNull(next(scanner));

        Bitmap photo = photo();
        ((DocumentCameraView) scanner.findViewById(R.id.camera_view)).supplyPicture(photo);
        click(scanner, R.id.iv_capture);
        Intent crop = next(scanner);
        assertEquals(CropDocumentActivity.class.getName(), crop.getComponent().getClassName());
        // The scanner marks a fresh capture as "Group", and hands the picture on through
        // AppState.cropBitmap before it finishes.
        assertEquals("Group", AppState.groupType);
        assertTrue(AppState.cropBitmap.sameAs(photo));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void doubleModeCollectsPicturesForMultiEditAndSingleModeHidesTheCount() throws IOException {
        ScannerActivity scanner = scanner(new Intent(context, ScannerActivity.class).putExtra("fromCameraBtn", true));
        // The mode button opens a dialog; picking Double turns on multi-page capture and shows its
        // count view.
        click(scanner, R.id.tv_mode);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double).performClick();
        assertEquals("Double", AppState.scanMode);
        assertEquals(View.VISIBLE, scanner.multiModeView.getVisibility());

        // One picture file serves both captures, so each page is the same red image.
        scanner.cameraView.supplyPicture(pngFile("lens.png", solid(Color.RED)));
        click(scanner, R.id.iv_capture);
        click(scanner, R.id.iv_capture);
        assertEquals("2", ((TextView) scanner.findViewById(R.id.tv_page_count)).getText().toString());
        assertNull(next(scanner));

        click(scanner, R.id.tv_mode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_single).performClick();
        assertEquals("Single", AppState.scanMode);
        assertEquals(View.GONE, scanner.multiModeView.getVisibility());
        // Switching back to Single hides the count and closes the dialog, but keeps the two pages
        // already taken, as the Done step below shows.
        assertTrue(!dialog.isShowing());

        click(scanner, R.id.tv_done);
        Intent edit = next(scanner);
        assertEquals(MultiEditActivity.class.getName(), edit.getComponent().getClassName());
        // An empty group name means that the pages form a new group rather than joining one.
        assertEquals("", edit.getStringExtra("group_name"));
        ArrayList<String> pages = edit.getStringArrayListExtra("imageList");
        assertEquals(2, pages.size());
        int page = BitmapFactory.decodeFile(pages.get(1)).getPixel(3, 3);
        assertTrue(Color.red(page) > 240 && Color.green(page) < 15);
    }

    @Test
    public void theCropScreenFindsTheDocumentThenCropsAndRotatesIt() {
        CropDocumentActivity crop = cropScreen(photo(), "");
        // True once edge detection has found the dark rectangle on the white page.
        assertTrue(crop.cropImageView.canRightCrop());

        click(crop, R.id.iv_crop);
        // The crop is exactly the 30 x 20 document: the white border is gone and the corners keep
        // their colours.
        assertEquals(30, crop.mCropBitmap.getWidth());
        assertEquals(20, crop.mCropBitmap.getHeight());
        assertEquals(Color.rgb(200, 100, 50), crop.mCropBitmap.getPixel(0, 0));
        assertEquals(Color.rgb(20, 40, 60), crop.mCropBitmap.getPixel(29, 19));

        click(crop, R.id.iv_rotate);
        // A quarter turn clockwise. The width and height swap to 20 x 30, and the old top-left
        // orange pixel at (0, 0) lands at (19, 0).
        assertEquals(20, crop.mCropBitmap.getWidth());
        assertEquals(30, crop.mCropBitmap.getHeight());
        assertEquals(Color.rgb(200, 100, 50), crop.mCropBitmap.getPixel(19, 0));
        assertSame(crop.mFilteredBitmap, shown(crop.cropImageView));
    }

    @Test
    public void theCropScreenFiltersGrayBlackAndWhiteAndMagicColour() throws InterruptedException {
        int orange = Color.rgb(200, 100, 50), navy = Color.rgb(20, 40, 60);
        CropDocumentActivity crop = cropScreen(photo(), "");

        filter(crop, R.id.tv_gray);
        assertTrue(isGray(crop.mFilteredBitmap, 12, 12, orange));
        assertTrue(isGray(crop.mFilteredBitmap, 30, 12, navy));
        assertSame(crop.mFilteredBitmap, shown(crop.cropImageView));

        filter(crop, R.id.tv_bw);
        // Black and white keeps the white border white and turns both halves black, since orange
        // (luma 124) and navy (luma 36) both count as dark.
        assertEquals(Color.WHITE, crop.mFilteredBitmap.getPixel(0, 0));
        assertEquals(Color.BLACK, crop.mFilteredBitmap.getPixel(12, 12));
        assertEquals(Color.BLACK, crop.mFilteredBitmap.getPixel(30, 12));

        filter(crop, R.id.tv_magic);
        // The expected magic-colour values are fixed exactly, so any change to that filter's
        // formula fails here.
        assertEquals(Color.rgb(255, 110, 15), crop.mFilteredBitmap.getPixel(12, 12));
        assertEquals(Color.rgb(0, 0, 34), crop.mFilteredBitmap.getPixel(30, 12));

        click(crop, R.id.tv_original);
        // Original shows the unfiltered crop object itself again, not a copy.
        assertSame(crop.mCropBitmap, shown(crop.cropImageView));
    }

    @Test
    public void aCropFinishAdThatFailsToLoadOpensNoScreen() throws Exception {
        CropDocumentActivity crop = cropScreen(photo(), "");
        // The editor's target is set while the edit button's ad shows; then the ad's reload fails.
        AppState.pendingTarget = "DocumentEditorActivity_Crop";
        AdManager.cropCompleteAds.clear();
        QRCodeTest.failAdLoad("cropCompleteAd");
        ShadowLooper.idleMainLooper();
        assertNull(next(crop));
    }

    @Test
    public void aFilterOutOfMemoryShowsTheUnfilteredPage() {
        CropDocumentActivity crop = cropScreen(photo(), "");
        crop.mFilteredBitmap = solid(Color.RED);
        crop.progressBar.setVisibility(View.VISIBLE);
        // Given an OutOfMemoryError, the runnable puts the unfiltered crop back in place of the
        // filtered page, shows it and hides the progress bar.
        new ErrorHandlingRunnable(crop, new OutOfMemoryError("test"), 1).run();
        assertSame(crop.mCropBitmap, crop.mFilteredBitmap);
        assertSame(crop.mCropBitmap, shown(crop.cropImageView));
        assertEquals(View.GONE, crop.progressBar.getVisibility());
    }

    @Test
    public void theFilterScreenFiltersTheCurrentPageAndHandsItBack() throws InterruptedException {
        int orange = Color.rgb(200, 100, 50);
        AppState.cropBitmap = photo();
        // Built directly rather than through open(), so click() never destroys this screen; the
        // test drives its return by hand below.
        ActivityController<CropDocumentActivity> controller = Robolectric.buildActivity(CropDocumentActivity.class,
                new Intent(context, CropDocumentActivity.class)).setup();
        CropDocumentActivity crop = controller.get();
        // The filter button opens the separate filter screen for the current page.
        click(crop, R.id.iv_filter);
        Intent intent = next(crop);
        assertEquals(CurrentFilterActivity.class.getName(), intent.getComponent().getClassName());

        CurrentFilterActivity screen = open(CurrentFilterActivity.class, intent);
        filter(screen, R.id.tv_magic);
        assertEquals(Color.rgb(255, 110, 15), screen.filteredBitmap.getPixel(12, 12));
        filter(screen, R.id.tv_bw);
        assertEquals(Color.WHITE, screen.filteredBitmap.getPixel(0, 0));
        assertEquals(Color.BLACK, screen.filteredBitmap.getPixel(12, 12));
        filter(screen, R.id.tv_gray);
        assertTrue(isGray(screen.filteredBitmap, 12, 12, orange));
        assertSame(screen.filteredBitmap, shown(screen.imageView));
        click(screen, R.id.iv_done);
        assertTrue(screen.isFinishing());

        // Pausing and resuming the crop screen stands for coming back from the filter screen. On
        // resume it takes the filtered page as its new crop and shows it.
        controller.pause().resume();
        assertSame(screen.filteredBitmap, crop.mCropBitmap);
        assertSame(screen.filteredBitmap, shown(crop.cropImageView));
    }

    @Test
    public void afterTheCropAdThePageEditorOpensOnThePage() {
        CropDocumentActivity crop = cropScreen(photo(), "");
        click(crop, R.id.iv_edit);
        assertEquals(DocumentEditorActivity.class.getName(), next(crop).getComponent().getClassName());
        // The editor receives the page through the static AppState.selectedBitmap, the filtered
        // page object itself.
        assertSame(crop.mFilteredBitmap, AppState.selectedBitmap);
    }

    @Test
    public void doneSavesTheCaptureAsANewGroupThatHomeLists() {
        // "Group" makes Done save the capture as a new group.
        AppState.groupType = "Group";
        CropDocumentActivity crop = cropScreen(photo(), "");
        // Cropping first means that the saved page is the 30-pixel-wide document rather than the
        // full 60-pixel photo.
        click(crop, R.id.iv_crop);
        click(crop, R.id.iv_done);

        Intent intent = next(crop);
        assertEquals(GroupDocumentActivity.class.getName(), intent.getComponent().getClassName());
        String group = intent.getStringExtra("current_group");
        List<PageItem2> pages = new DocumentStore(context).getDocuments(group);
        assertEquals(1, pages.size());
        Bitmap saved = BitmapFactory.decodeFile(pages.get(0).imagePath);
        assertEquals(30, saved.getWidth());

        MainActivity home = open(MainActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rv_group);
        // The new group is first in the home list.
        assertEquals(group, ((GroupAdapter) list.getAdapter()).items.get(0).name);
    }

    @Test
    public void aRetakenPageAddedToAGroupJoinsIt() {
        // "GroupItem" makes the capture join the group named by "current_group".
        AppState.groupType = "GroupItem";
        ScannerActivity scanner = scanner(new Intent(context, ScannerActivity.class).putExtra("current_group", "Receipts"));
        scanner.cameraView.supplyPicture(solid(Color.BLUE));
        click(scanner, R.id.iv_capture);
        CropDocumentActivity crop = open(CropDocumentActivity.class, next(scanner));

        click(crop, R.id.iv_retake);
        Intent retake = next(crop);
        assertEquals(ScannerActivity.class.getName(), retake.getComponent().getClassName());
        // Retake starts the scanner again and passes on the group name, so the new picture still
        // goes to "Receipts".
        assertEquals("Receipts", retake.getStringExtra("current_group"));

        scanner = scanner(retake);
        scanner.cameraView.supplyPicture(solid(Color.GREEN));
        click(scanner, R.id.iv_capture);
        crop = open(CropDocumentActivity.class, next(scanner));
        click(crop, R.id.iv_done);
        assertEquals("Receipts", next(crop).getStringExtra("current_group"));
        List<PageItem2> pages = new DocumentStore(context).getDocuments("Receipts");
        // Only the retaken green page is stored; the blue one was dropped without being saved.
        assertEquals(1, pages.size());
        int page = BitmapFactory.decodeFile(pages.get(0).imagePath).getPixel(2, 2);
        assertTrue(Color.green(page) > 240 && Color.red(page) < 15);
    }

    @Test
    public void multiEditDeletesFiltersAndSavesTheImportAsAGroup() throws Exception {
        int orange = Color.rgb(200, 100, 50);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(pngFile("a.png", solid(Color.RED)).getPath());
        paths.add(pngFile("b.png", solid(orange)).getPath());
        paths.add(pngFile("c.png", solid(Color.BLUE)).getPath());
        MultiEditActivity edit = open(MultiEditActivity.class, new Intent(context, MultiEditActivity.class)
                .putStringArrayListExtra("imageList", paths).putExtra("group_name", ""));
        // Pages load in the background; the wait ends when the first, red page is shown.
        await(() -> edit.editedBitmap != null && edit.editedBitmap.getPixel(1, 1) == Color.RED);
        assertEquals("1 / 3", edit.pageCountView.getText().toString());

        click(edit, R.id.iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> edit.editedBitmap.getPixel(1, 1) == orange);
        assertEquals("1 / 2", edit.pageCountView.getText().toString());

        click(edit, R.id.iv_edit);
        // The edit button shows the filter bar, whose filters act on the current page.
        assertEquals(View.VISIBLE, edit.filterBar.getVisibility());
        filter(edit, R.id.tv_gray);
        assertTrue(isGray(edit.editedBitmap, 1, 1, orange));
        filter(edit, R.id.tv_magic);
        assertEquals(Color.rgb(255, 110, 15), edit.editedBitmap.getPixel(1, 1));
        assertSame(edit.editedBitmap, shown(edit.cropImageView));

        // The first Done moves on to the next, blue page; only the second Done, on the last page,
        // saves and opens the group.
        click(edit, R.id.iv_done);
        await(() -> edit.editedBitmap.getPixel(1, 1) == Color.BLUE);
        click(edit, R.id.iv_done);
        Intent group = next(edit);
        assertEquals(GroupDocumentActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(edit.groupName, group.getStringExtra("current_group"));
        List<PageItem2> pages = new DocumentStore(context).getDocuments(edit.groupName);
        // Two pages are saved, because the deleted red page is gone.
        assertEquals(2, pages.size());
        int first = BitmapFactory.decodeFile(pages.get(0).imagePath).getPixel(1, 1);
        // Each channel may be off by up to 3, so the check holds even if saving does not keep
        // exact pixel values.
        assertTrue(Math.abs(Color.red(first) - 255) < 4 && Math.abs(Color.blue(first) - 15) < 4);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void multiEditPagesOfAGroupJoinIt() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(pngFile("a.png", solid(Color.RED)).getPath());
        paths.add(pngFile("b.png", solid(Color.BLUE)).getPath());
        MultiEditActivity edit = open(MultiEditActivity.class, new Intent(context, MultiEditActivity.class)
                .putStringArrayListExtra("imageList", paths).putExtra("group_name", "Receipts"));
        // Done is clicked only after the first page has loaded.
        await(() -> edit.editedBitmap != null);
        click(edit, R.id.iv_done);
        await(() -> edit.editedBitmap.getPixel(1, 1) == Color.BLUE);
        click(edit, R.id.iv_done);
        assertEquals("Receipts", next(edit).getStringExtra("current_group"));
        assertEquals(2, new DocumentStore(context).getDocuments("Receipts").size());
    }

    @Test
    public void aSinglePictureMakesAOnePageGroupOrJoinsTheGroupItWasAddedFromThenOpensIt() throws Exception {
        // Runs once with a new group, whose name the screen makes up, and once joining "Receipts".
        // Each round overwrites a.png.
        for (String joined : new String[]{"", "Receipts"}) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(pngFile("a.png", solid(Color.RED)).getPath());
            MultiEditActivity edit = open(MultiEditActivity.class, new Intent(context, MultiEditActivity.class)
                    .putStringArrayListExtra("imageList", paths).putExtra("group_name", joined));
            await(() -> edit.editedBitmap != null);
            click(edit, R.id.iv_done);
            String group = joined.isEmpty() ? edit.groupName : joined;
            assertEquals(group, next(edit).getStringExtra("current_group"));
            assertEquals(1, new DocumentStore(context).getDocuments(group).size());
            assertTrue(edit.isFinishing());
        }
    }

    /** The device's images, as MediaStore lists them. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row holds five values in a fixed order, so the projection asked for must have
            // five matching columns; MatrixCursor rejects a row of another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "receipt.jpg", "/sdcard/DCIM/receipt.jpg", 1L, "Camera"});
            cursor.addRow(new Object[]{8L, "letter.jpg", "/sdcard/DCIM/letter.jpg", 1L, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryImportPicksImagesForMultiEditAndPickingNothingReturns() {
        // Registered under the "media" authority, so MediaStore queries from the picker reach this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MainActivity home = open(MainActivity.class, null);
        click(home, R.id.iv_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.import_from_gallery));
        // Code 1 is the request code under which the gallery import asks for permissions.
        home.onRequestPermissionsResult(1, PERMISSIONS, GRANTED);
        ShadowLooper.idleMainLooper();
        // The same start is read twice: here with its request code, and below as a plain intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), next(home).getComponent().getClassName());

        ImagePickerActivity picker = open(ImagePickerActivity.class, pick.intent);
        // Both provider rows appear in the picker's list.
        assertEquals(2, picker.listView.getCount());
        // Finishing with nothing checked hands back a result that opens no screen.
        picker.finishWithChecked();
        home.onActivityResult(100, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNull(next(home));

        picker = open(ImagePickerActivity.class, pick.intent);
        // Position 1 is the second row, id 8, so the single page is the content uri that ends in
        // 8.
        picker.listView.setItemChecked(1, true);
        picker.finishWithChecked();
        home.onActivityResult(100, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent edit = next(home);
        assertEquals(MultiEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("content://media/external/images/media/8", edit.getStringArrayListExtra("imageList").get(0));
        assertEquals(1, edit.getStringArrayListExtra("imageList").size());
    }
}
