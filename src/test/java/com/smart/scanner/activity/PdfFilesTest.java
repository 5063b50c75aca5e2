/*
 * Robolectric tests that drive the PDF list screen and the PDF viewer through their real views and
 * check rows, toasts, dialogs, started intents and the scan cache table. Each test writes real
 * PDFs under the shadow external storage with the lowagie PDF writer, then builds an activity
 * against them. The @Before step clears the process-wide preference singleton and pending target
 * and runs AsyncTask work inline, so no test sees state left by another. Scan results and click
 * effects are posted to the main looper, which is why the helpers idle it after a launch or a
 * click.
 */
package com.smart.scanner.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.PdfFileItem;
import common.AppState;
import pdf.PdfDatabaseHelper;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PDF files: the device scan and its cache, and the viewer with pages, bookmarks and its error dialog. */
@RunWith(RobolectricTestRunner.class)
public class PdfFilesTest {
    /**
     * Application context, used for system services and for opening the scan cache database.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * External storage directory of the current test; every generated file is placed under it.
     */
    private File root;

    @Before
    public void resetProcessState() {
        // The singleton carries the storage-permission flag, so it is dropped here and only
        // grantStorage recreates it.
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        // Registering a shadow external dir makes getExternalStorageDirectory return a real
        // writable folder; mkdirs lets pdf() write into it at once.
        ShadowEnvironment.addExternalDir("sdcard");
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // Scans run at once; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Installs a fresh preferences singleton with the stored permission flag set; the tests call
     * it before building the list so its first scan runs.
     */
    private static void grantStorage() {
        AppPreferences.instance = new AppPreferences();
        AppPreferences.instance.getPreferences().putBoolean("key_permission_status", true);
    }

    /**
     * Sets the all-files-access app-op for this app's uid and package; MODE_IGNORED makes the list
     * ask for access and MODE_ALLOWED lets it scan.
     */
    private void setAllFilesAccess(int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), mode);
    }

    /**
     * Writes a real PDF at a path relative to root with one "page n" paragraph per page, creating
     * any missing folders; for pages 3 the viewer reports "1 / 3".
     */
    private File pdf(String path, int pages) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= pages; i++) {
            document.add(new Paragraph("page " + i));
            document.newPage();
        }
        // Closing the document finishes the PDF and closes the output stream.
        document.close();
        return file;
    }

    /**
     * setup runs create, start and resume; idling afterwards applies the scan result posted to the
     * main looper.
     */
    private static PdfFilesActivity openList() {
        PdfFilesActivity list = Robolectric.buildActivity(PdfFilesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    /**
     * Reads each adapter item's name and sorts them by natural order, since the scan's order
     * follows the file system.
     */
    private static List<String> rows(PdfFilesActivity list) {
        ListView view = list.findViewById(R.id.list_main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((PdfFileItem) view.getAdapter().getItem(i)).name);
        }
        names.sort(null);
        return names;
    }

    private static void clickRow(PdfFilesActivity list, int position) {
        ListView view = list.findViewById(R.id.list_main);
        // The row view comes from the adapter itself and its id equals the position, which is
        // enough for the list's item-click listener.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private static PdfViewActivity2 openViewer(ActivityController<PdfViewActivity2> controller) {
        PdfViewActivity2 viewer = controller.setup().get();
        // The toolbar's menu is built on a later frame.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return viewer;
    }

    /**
     * Passes the file as the serializable extra the viewer reads; the same key is checked on the
     * intent the list starts.
     */
    private static ActivityController<PdfViewActivity2> viewer(File file) {
        return Robolectric.buildActivity(PdfViewActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity2.class).putExtra("key.EXTRA_OBJC", file));
    }

    /**
     * Idles after the click so posted page loads, dialogs and toasts are in place before
     * asserting.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String pageLabel(PdfViewActivity2 viewer) {
        return ((Button) viewer.findViewById(R.id.bt_page)).getText().toString();
    }

    /**
     * Depth-first search for the first ListView under a view; it returns null when there is none
     * and is used to reach a dialog's item list.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theHomeMenuOpensThePdfList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never really shown, so its registered listener is called directly with the
        // pdf_files item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.pdf_files));
        ShadowLooper.idleMainLooper();
        assertEquals(PdfFilesActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstOpenListsEachPdfUnderExternalStorageOnceAndNoOtherFile() throws Exception {
        grantStorage();
        pdf("a.pdf", 1);
        // A nested folder and an upper-case extension check that the scan descends into folders
        // and matches the extension regardless of case.
        pdf("Documents/Work/b.PDF", 1);
        // A text file and a folder named pdf must both be left out of the list.
        new File(root, "Documents/notes.txt").createNewFile();
        new File(root, "Documents/pdf").mkdirs();

        // onCreate and onResume both start a scan on the first open; the second starts while the
        // first still waits for its thread.
        List<Runnable> waiting = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        PdfFilesActivity list = Robolectric.buildActivity(PdfFilesActivity.class).setup().get();
        // Both queued scans run only after both were started; two rows and two cache rows, not
        // four, show each file is listed once.
        for (Runnable scan : waiting) {
            scan.run();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("a.pdf", "b.PDF"), rows(list));
        assertEquals(View.GONE, list.findViewById(R.id.lyt_no_item_pdf).getVisibility());
        ListView view = list.findViewById(R.id.list_main);
        // Adapter order is not fixed, so the row of b.PDF is looked up by name.
        int work = ((PdfFileItem) view.getAdapter().getItem(0)).name.equals("b.PDF") ? 0 : 1;
        View row = view.getAdapter().getView(work, null, view);
        // The path column shows the file's parent folder, not the file itself.
        assertEquals(new File(root, "Documents/Work").getPath(), ((TextView) row.findViewById(R.id.pdf_path)).getText().toString());

        // The scan cache table holds one row per PDF found, so two files give a count of 2.
        Cursor cached = new PdfDatabaseHelper(context).getReadableDatabase().rawQuery("SELECT * FROM pdf_table_scan", null);
        assertEquals(2, cached.getCount());
        cached.close();
    }

    @Test
    public void aRowOpensTheViewerAndADeletedFileIsDroppedByTheRescan() throws Exception {
        grantStorage();
        File only = pdf("only.pdf", 2);
        PdfFilesActivity list = openList();

        clickRow(list, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PdfViewActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(only, opened.getSerializableExtra("key.EXTRA_OBJC"));

        assertTrue(only.delete());
        // The row still refers to the deleted file, so a tap shows a toast instead of starting the
        // viewer.
        clickRow(list, 0);
        assertEquals("File not exist", ShadowToast.getTextOfLatestToast());

        // A rescan drops the missing file, leaving an empty list and the visible no-item layout.
        click(list.findViewById(R.id.bt_scan));
        assertEquals(new ArrayList<String>(), rows(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.lyt_no_item_pdf).getVisibility());

        click(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutStorageAccessTheListAsksAndScansOnceAccessIsGranted() throws Exception {
        pdf("later.pdf", 1);
        // No grantStorage here, so the preference singleton starts empty and all-files access is
        // refused.
        setAllFilesAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<PdfFilesActivity> controller = Robolectric.buildActivity(PdfFilesActivity.class).setup();
        ShadowLooper.idleMainLooper();
        PdfFilesActivity list = controller.get();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.grant_all_files_permission), ask.getContentView().getText().toString());
        // The positive button starts the system settings screen for all-files access.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(list).getNextStartedActivity().getAction());

        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming re-checks access; once it is granted the flag is stored and the
        // list is scanned.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.instance.getPreferences().getBoolean("key_permission_status", false));
        assertEquals(Arrays.asList("later.pdf"), rows(list));
    }

    @Test
    public void theViewerPagesThroughTheWholeFile() throws Exception {
        PdfViewActivity2 viewer = openViewer(viewer(pdf("three.pdf", 3)));
        // The page button reads "current / total" with pages counted from 1.
        assertEquals("1 / 3", pageLabel(viewer));
        assertEquals("three.pdf", viewer.getSupportActionBar().getTitle().toString());

        click(viewer.findViewById(R.id.bt_next));
        click(viewer.findViewById(R.id.bt_next));
        assertEquals("3 / 3", pageLabel(viewer));
        // A press of next on the last page keeps the viewer on that page.
        click(viewer.findViewById(R.id.bt_next));
        assertEquals("3 / 3", pageLabel(viewer));
        click(viewer.findViewById(R.id.bt_previous));
        assertEquals("2 / 3", pageLabel(viewer));

        // The page button opens a chooser with one "Page n" entry per page; choosing index 0 goes
        // to page 1 and closes the dialog.
        click(viewer.findViewById(R.id.bt_page));
        AlertDialog pages = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = findList(pages.getWindow().getDecorView());
        assertEquals(3, choices.getAdapter().getCount());
        assertEquals("Page 3", choices.getAdapter().getItem(2).toString());
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(pages.isShowing());
        assertEquals("1 / 3", pageLabel(viewer));

        // The home (up) item finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aTapOnThePageTogglesFullscreen() throws Exception {
        PdfViewActivity2 viewer = openViewer(viewer(pdf("one.pdf", 1)));
        View decor = viewer.getWindow().getDecorView();
        click(viewer.findViewById(R.id.pdf_view));
        // The toggle runs as posted work, so the looper is run 100 ms ahead before reading the
        // decor view's flags.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(4871, decor.getSystemUiVisibility());
        click(viewer.findViewById(R.id.pdf_view));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A second tap clears every system UI flag the first tap set.
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void aBookmarkStaysWithItsPageAfterReopening() throws Exception {
        File file = pdf("marked.pdf", 3);
        ActivityController<PdfViewActivity2> first = viewer(file);
        PdfViewActivity2 viewer = openViewer(first);
        click(viewer.findViewById(R.id.bt_next));
        shadowOf(viewer).clickMenuItem(R.id.menu_bookmark);
        assertEquals("Added to bookmark", ShadowToast.getTextOfLatestToast());
        // Destroying the first viewer makes the reopened one read the bookmark from stored state,
        // not from memory.
        first.pause().stop().destroy();

        // The icon follows each page load: page 2 shows the bookmark, pages 1 and 3 do not.
        PdfViewActivity2 reopened = openViewer(viewer(file));
        click(reopened.findViewById(R.id.bt_next));
        assertTrue(reopened.isBookmarked);
        click(reopened.findViewById(R.id.bt_next));
        assertFalse(reopened.isBookmarked);
        click(reopened.findViewById(R.id.bt_previous));
        assertTrue(reopened.isBookmarked);
        shadowOf(reopened).clickMenuItem(R.id.menu_bookmark);
        assertEquals("Remove from bookmark", ShadowToast.getTextOfLatestToast());
        assertFalse(reopened.isBookmarked);
    }

    @Test
    public void anUnreadableFileOffersToOpenItAgainOrToClose() throws IOException {
        File broken = new File(root, "broken.pdf");
        // Bytes that are no PDF make loading fail and show the error dialog.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a pdf".getBytes());
        }
        PdfViewActivity2 viewer = openViewer(viewer(broken));
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        click(failed.getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button tries the file again, which fails once more and shows a new dialog
        // instance.
        assertTrue(again != failed && again.isShowing());
        // The negative button closes the viewer.
        click(again.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(viewer.isFinishing());
    }
}
