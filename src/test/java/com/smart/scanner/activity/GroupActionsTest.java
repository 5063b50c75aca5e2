/*
 * Exercises the home screen's group sheet end to end and holds the fixtures the other screen tests
 * import: storage setup, FileProvider reset, group seeding, appFolder, tap, type, pdfPages, shared
 * and groupNames. Groups are inserted straight into the alldocs table with one JPEG per colour,
 * the sheet is opened by binding home rows, and each test drives the latest dialog through tap and
 * type. Results are checked on disk (PDF page counts and encryption via PdfReader), in the
 * recording media provider, in the document store, in toasts and in started intents. AsyncTask
 * work runs inline, so a tap's background work is done before the next line.
 */
package com.smart.scanner.activity;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;
import com.tiny.cam.pdf.scanner.R;

import org.junit.After;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.support.MembershipUtils;
import common.AppState;
import db.DocumentStore;
import model.PageItem2;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions of a group's sheet on the home screen, on groups whose pages are real images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupActionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() throws ReflectiveOperationException {
        // Clears static state an earlier test could leave behind: the preferences instance, any
        // pending target and the current tag.
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        AppState.currentTag = "All Docs";
        setUpStorage();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Public Downloads under the external storage root, as on a device (the FileProvider's external path), and a
     * media store that keeps the rows it is given: the device's accepts a file path (_data), Robolectric's refuses it.
     */
    static void setUpStorage() throws ReflectiveOperationException {
        // The sdcard dir gives getExternalStorageDirectory a root; pointing the public directory
        // at it puts Downloads, and so appFolder, under that root.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Cleared before the test too, so roots cached by a test of another class cannot point at
        // other folders.
        forgetFileProviderRoots();
        // The rows list is static, so it is emptied before the provider is registered for this
        // test.
        MediaRows.rows.clear();
        // Registers MediaRows under the media store authority, so inserts by the app's code land
        // in the rows list.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaRows());
    }

    @After
    public void leaveNoStaleRoots() throws ReflectiveOperationException {
        forgetFileProviderRoots();
    }

    /** FileProvider keeps its roots in a static cache, which would still name an earlier test's folders. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a private static field of FileProvider, reached by reflection; if the library
        // lacks that field this throws NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Records inserts and nothing else: an insert appends the values and returns the URI with the
     * new row count as its id, so the first insert gets id 1. Queries and types return null, and
     * updates and deletes report 0 rows.
     */
    static final class MediaRows extends ContentProvider {
        /**
         * Static, so a test can read the recorded rows without a reference to the provider
         * instance.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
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

    /** A group row in alldocs and one page per colour, each a JPEG in the app's files. */
    static void addGroup(Context context, String name, String tag, int... colours) throws IOException {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("date", "2024-05-01");
        values.put("tag", tag);
        DocumentStore store = new DocumentStore(context);
        // The group row goes straight into alldocs with name, date and tag; its pages are then
        // added through the store.
        store.getWritableDatabase().insert("alldocs", null, values);
        for (int i = 0; i < colours.length; i++) {
            // Each page is a 60x80 bitmap filled with one colour, saved as JPEG at quality 90 as
            // name_index.jpg in the app's files dir: Receipts with two colours gives
            // Receipts_0.jpg and Receipts_1.jpg.
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            File file = new File(context.getFilesDir(), name + "_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Page names run page0, page1 and so on, each storing its JPEG's path.
            store.addGroupDocument(name, "page" + i, file.getPath());
        }
    }

    /**
     * A subfolder of public Downloads named by the app_name string; PDFs and the Images folder are
     * looked for here.
     */
    static File appFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name));
    }

    private static MainActivity home() {
        // setup runs create, start and resume; idling then lets queued main-thread work finish
        // before the list is read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps the "more" icon of the home row that shows the group. */
    private static void openSheet(MainActivity home, String group) {
        RecyclerView list = home.findViewById(R.id.rv_group);
        // Binds each adapter position into a new holder and compares the shown group name, so no
        // laid-out children are needed; it fails with no row and the name if none matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            if (group.equals(((android.widget.TextView) row.itemView.findViewById(R.id.tv_group_name)).getText().toString())) {
                row.itemView.findViewById(R.id.iv_group_more).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + group);
    }

    /**
     * Clicks in the latest dialog, idles so any dialog the click opens is shown, and returns
     * whichever dialog is latest then, which lets callers chain steps into a new dialog.
     */
    static Dialog tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only sets the field's text; the dialog's button still has to be tapped for it to take
     * effect.
     */
    static void type(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    /**
     * Fails unless the file is encrypted exactly when a password is given, so passing null also
     * asserts a plain PDF; it returns the page count and closes the reader on either outcome.
     */
    static int pdfPages(File pdf, String password) throws IOException {
        PdfReader reader = password == null ? new PdfReader(pdf.getPath()) : new PdfReader(pdf.getPath(), password.getBytes());
        try {
            assertEquals(password != null, reader.isEncrypted());
            return reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }

    /** The intent inside the chooser that the activity started last. */
    static Intent shared(android.app.Activity activity) {
        // Consumes the next started activity, so each share has to be read once and in the order
        // the shares happened.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Reads the home adapter's items, like CategoryScreenTest.shown, but for the home list.
     */
    private static List<String> shown(MainActivity home) {
        List<String> names = new ArrayList<>();
        RecyclerView list = home.findViewById(R.id.rv_group);
        for (PageItem2 item : ((app.editor.GroupAdapter) list.getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    /**
     * Reads groups from the store, not the screen, so it checks what was persisted.
     */
    static List<String> groupNames(Context context) {
        List<String> names = new ArrayList<>();
        for (PageItem2 group : new DocumentStore(context).getAllGroups()) {
            names.add(group.name);
        }
        return names;
    }

    /**
     * Runs the plain save path on an open sheet: save as PDF, the plain option, the name, then
     * Done.
     */
    static void savePdf(String name) {
        tap(R.id.rl_save_as_pdf);
        tap(R.id.rl_save_pdf);
        type(R.id.et_pdf_name, name);
        tap(R.id.tv_done);
    }

    @Test
    public void membersSaveTheGroupAsAPdfOfOnePagePerImage() throws IOException {
        MembershipUtils.setMembershipActive(true);
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.BLUE);
        MainActivity home = home();
        openSheet(home, "Receipts");

        savePdf("March");

        // Two colours give two images and so two PDF pages.
        assertEquals(2, pdfPages(new File(appFolder(context), "March.pdf"), null));
        assertEquals(home.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPdfThatCannotBeWrittenIsNotReportedAsSaved() throws IOException {
        MembershipUtils.setMembershipActive(true);
        addGroup(context, "Receipts", "All Docs", Color.RED);
        // A file where the app's folder belongs leaves the PDF nowhere to go.
        appFolder(context).getParentFile().mkdirs();
        // True confirms a fresh file now takes the app folder's path.
        assertTrue(appFolder(context).createNewFile());
        MainActivity home = home();
        openSheet(home, "Receipts");

        savePdf("March");

        // The failed write gives save_failed instead of save_success.
        assertEquals(home.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonMembersGoToThePaywallInsteadOfSaving() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED);
        MainActivity home = home();
        openSheet(home, "Receipts");

        // Clicked without tap, since the click starts an activity rather than opening a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_save_as_pdf).performClick();

        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscribeDetailActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("SaveAsPdf", paywall.getStringExtra("source"));
        // Nothing was written: the app folder was not even created.
        assertFalse(appFolder(context).exists());
    }

    @Test
    public void thePasswordDialogRefusesEmptyOrUnequalPasswordsThenSavesAnEncryptedPdf() throws IOException {
        MembershipUtils.setMembershipActive(true);
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        MainActivity home = home();
        openSheet(home, "Receipts");
        tap(R.id.rl_save_as_pdf);
        tap(R.id.rl_save_pdf_pswrd);
        // With no name typed, Done moves on to the password dialog, which tap returns; the file
        // takes the group's name.
        Dialog password = tap(R.id.tv_done);
        File pdf = new File(appFolder(context), "Download/Receipts.pdf");

        // Only the first field is filled, so the empty confirmation is refused with Please Enter
        // Password.
        type(R.id.et_enter_pswrd, "secret-long");
        tap(R.id.tv_done);
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        type(R.id.et_confirm_pswrd, "secret");
        // The confirmation's eye icons keep its cursor within its own text.
        tap(R.id.iv_confirm_pswrd_show);
        tap(R.id.iv_confirm_pswrd_hide);
        // secret has 6 characters, so the cursor ends at 6, the end of the confirmation's own
        // text, not at 11, the length of secret-long.
        assertEquals(6, ((EditText) password.findViewById(R.id.et_confirm_pswrd)).getSelectionStart());
        tap(R.id.tv_done);
        assertEquals("Your password & Confirm password do not match.", ShadowToast.getTextOfLatestToast());
        assertFalse(pdf.exists());

        type(R.id.et_confirm_pswrd, "secret-long");
        tap(R.id.tv_done);
        // Matching passwords close the dialog, and the PDF opens only with that password.
        assertFalse(password.isShowing());
        assertEquals(2, pdfPages(pdf, "secret-long"));
    }

    @Test
    public void shareSendsThePdfTheImagesOrAPasswordPdf() throws IOException {
        MembershipUtils.setMembershipActive(true);
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        MainActivity home = home();

        openSheet(home, "Receipts");
        tap(R.id.rl_share);
        tap(R.id.rl_share_pdf);
        Intent pdf = shared(home);
        assertEquals(Intent.ACTION_SEND, pdf.getAction());
        // A single PDF goes out as ACTION_SEND typed application/pdf.
        assertEquals("application/pdf", pdf.getType());
        Uri uri = pdf.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tiny.cam.pdf.scanner.provider", uri.getAuthority());
        // The shared file is first written as Receipts.pdf in the app folder.
        assertEquals(2, pdfPages(new File(appFolder(context), "Receipts.pdf"), null));

        openSheet(home, "Receipts");
        tap(R.id.rl_share);
        tap(R.id.rl_share_img);
        Intent images = shared(home);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, images.getAction());
        assertEquals(2, images.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        openSheet(home, "Receipts");
        tap(R.id.rl_share);
        // The password share skips the name step and goes straight to the password dialog.
        tap(R.id.rl_share_pdf_pswrd);
        type(R.id.et_enter_pswrd, "pw");
        type(R.id.et_confirm_pswrd, "pw");
        tap(R.id.tv_done);
        // The subject is the group name; Receipts.pdf is rewritten, now encrypted with pw.
        assertEquals("Receipts", shared(home).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(2, pdfPages(new File(appFolder(context), "Receipts.pdf"), "pw"));
    }

    @Test
    public void saveToGalleryWritesEachPageAsAJpegAndAddsItToMediaStore() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN, Color.BLUE);
        MainActivity home = home();
        openSheet(home, "Receipts");

        tap(R.id.rl_save_to_gallery);

        // Three colours give three JPEGs in Images and three recorded media rows.
        File[] images = new File(appFolder(context), "Images").listFiles();
        assertEquals(3, images.length);
        assertEquals(3, MediaRows.rows.size());
        // The row's _data path points into the same Images folder; this check needs the recording
        // provider from setUpStorage.
        assertEquals(images[0].getParent(), new File(MediaRows.rows.get(0).getAsString("_data")).getParent());
        assertEquals(home.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eMailSendsThePdfToTheTrimmedAddressThroughGmail() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED);
        MainActivity home = home();
        openSheet(home, "Receipts");
        Dialog mail = tap(R.id.rl_send_to_mail);

        // A malformed address gives a toast and keeps the dialog open.
        type(R.id.et_emailId, "not an address");
        tap(R.id.tv_done);
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isShowing());

        // The surrounding spaces are trimmed before the check and before the address goes into
        // EXTRA_EMAIL.
        type(R.id.et_emailId, " ann@example.com ");
        tap(R.id.tv_done);
        Intent sent = shared(home);
        assertEquals("com.google.android.gm", sent.getPackage());
        assertEquals(Arrays.asList("ann@example.com"), Arrays.asList(sent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // The mail carries the group's PDF, written as Receipts.pdf in the app folder.
        assertTrue(new File(appFolder(context), "Receipts.pdf").exists());
    }

    @Test
    public void moveToFolderMovesThePagesIntoTheChosenGroup() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        addGroup(context, "Taxes", "All Docs", Color.BLUE);
        MainActivity home = home();
        openSheet(home, "Receipts");
        Dialog move = tap(R.id.rl_move_folder);

        tap(R.id.tv_move);
        assertEquals(home.getString(R.string.select_one_folder), ShadowToast.getTextOfLatestToast());
        RadioGroup folders = move.findViewById(R.id.radio_group);
        // Only the other groups are offered: with Receipts and Taxes seeded, one button.
        assertEquals(1, folders.getChildCount());
        ((RadioButton) folders.getChildAt(0)).setChecked(true);
        tap(R.id.tv_move);

        // Receipts leaves the store, and Taxes ends with its 1 page plus Receipts' 2, giving 3.
        assertEquals(Arrays.asList("Taxes"), groupNames(context));
        assertEquals(3, new DocumentStore(context).getDocuments("Taxes").size());
        assertEquals(Arrays.asList("Taxes"), shown(home));
    }

    @Test
    public void newFolderCreatesTheGroupAndMovesThePagesIntoIt() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        MainActivity home = home();
        openSheet(home, "Receipts");
        tap(R.id.rl_move_folder);
        tap(R.id.ll_new_folder_add);

        // The folder name is trimmed: the spaced input becomes Bills.
        type(R.id.et_folder_name, "  Bills ");
        tap(R.id.tv_create);

        assertEquals(Arrays.asList("Bills"), groupNames(context));
        assertEquals(2, new DocumentStore(context).getDocuments("Bills").size());
        assertEquals(home.getString(R.string.move_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameRenamesTheGroupAndItsPagesAndRefusesBadNames() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        MainActivity home = home();
        openSheet(home, "Receipts");
        Dialog rename = tap(R.id.rl_rename);

        // An empty, a leading-digit and a spaced name are each refused with the dialog left open;
        // the last, holding a space, shows white_space_removed.
        for (String bad : new String[]{"", "2024bills", "my bills"}) {
            type(R.id.et_group_name, bad);
            tap(R.id.tv_done);
            assertTrue(rename.isShowing());
        }
        assertEquals(home.getString(R.string.white_space_removed), ShadowToast.getTextOfLatestToast());
        type(R.id.et_group_name, "Bills");
        tap(R.id.tv_done);

        assertEquals(Arrays.asList("Bills"), groupNames(context));
        // Both pages follow the group to its new name.
        assertEquals(2, new DocumentStore(context).getDocuments("Bills").size());
        assertEquals(Arrays.asList("Bills"), shown(home));
    }

    @Test
    public void deleteRemovesTheGroupAndItsTable() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        addGroup(context, "Taxes", "All Docs", Color.BLUE);
        MainActivity home = home();
        openSheet(home, "Receipts");
        tap(R.id.rl_delete);
        // tv_delete confirms in a second dialog.
        tap(R.id.tv_delete);

        assertEquals(Arrays.asList("Taxes"), groupNames(context));
        assertTrue(new DocumentStore(context).getDocuments("Receipts").isEmpty());
        assertEquals(Arrays.asList("Taxes"), shown(home));
    }

    @Test
    public void shareAllSendsOnePdfPerGroup() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        addGroup(context, "Taxes", "All Docs", Color.BLUE);
        MainActivity home = home();
        home.findViewById(R.id.iv_more).performClick();
        // The overflow menu is a PopupMenu; its listener is called directly with the share_all
        // item instead of a click.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share_all));
        ShadowLooper.idleMainLooper();

        Intent all = shared(home);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, all.getAction());
        // One PDF per group, Receipts with 2 pages and Taxes with 1, sent as two streams in one
        // intent.
        assertEquals(2, all.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(2, pdfPages(new File(appFolder(context), "Receipts.pdf"), null));
        assertEquals(1, pdfPages(new File(appFolder(context), "Taxes.pdf"), null));
        // Only the chooser was started; no second activity follows it.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
