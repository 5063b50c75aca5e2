/*
 * Drives the group screen, its page preview and the saved-document screen through Robolectric
 * against a real documents database holding one group of three PNG pages. Each test builds the
 * screen with group() and reaches a page row through tile(), or that page's options sheet through
 * sheet(). It then steps through the follow-on dialogs with click(), which idles the main looper
 * after every tap so posted work has run before the next step. Started activities are read back in
 * order with next() and chosen(). Files written to the app folder are opened again with PdfReader
 * or BitmapFactory to check what was actually saved.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lowagie.text.pdf.PdfReader;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import common.AppState;
import db.DocumentStore;
import model.PageItem2;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group screen: its pages, the page preview, the page and group actions, and the saved-document screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Paths of the three page images in page order, so paths.get(i) is the file stored for Doc_i.
     */
    private final List<String> paths = new ArrayList<>();

    /**
     * Runs before every test. Clearing the preferences singleton and the pending target stops a
     * membership flag or an editor target from an earlier test from leaking into this one.
     */
    @Before
    public void groupWithThreePages() throws IOException, ReflectiveOperationException {
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        GroupActionsTest.setUpStorage();
        // With the inline executor, AsyncTask background work runs on the calling thread, so the
        // group's page load has finished once the main looper has been idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ContentValues values = new ContentValues();
        values.put("name", "Receipts");
        values.put("date", "2024-05-01");
        values.put("tag", "All Docs");
        DocumentStore store = new DocumentStore(context);
        // The alldocs row registers the group itself; the pages go into the group's own table
        // through addGroupDocument below.
        store.getWritableDatabase().insert("alldocs", null, values);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            File file = new File(context.getExternalFilesDir("pages"), "page" + i + ".png");
            // Widths of 40, 50 and 60 for i = 0, 1, 2 make each page identifiable by size alone: a
            // bitmap 50 wide can only be Doc_1, which the preview tests check through
            // AppState.selectedBitmap.
            Bitmap bitmap = Bitmap.createBitmap(40 + 10 * i, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
            // Pages are added in loop order, so the group holds Doc_0, Doc_1 and Doc_2 at
            // positions 0 to 2.
            store.addGroupDocument("Receipts", "Doc_" + i, file.getPath());
        }
    }

    /**
     * Builds the group screen for Receipts through its full lifecycle, then idles the looper so
     * the page list has loaded before any assertion.
     */
    private static GroupDocumentActivity group() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDocumentActivity.class)
                .putExtra("current_group", "Receipts");
        GroupDocumentActivity group = Robolectric.buildActivity(GroupDocumentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return group;
    }

    /**
     * Creates and binds a fresh view holder for the position straight from the adapter. This gives
     * that row's views whether or not the list has laid it out, and clicks on them reach the
     * listeners the adapter binds.
     */
    private static View tile(GroupDocumentActivity group, int position) {
        RecyclerView list = group.findViewById(R.id.rv_group_doc);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** Opens the options sheet of the page at position. */
    private static Dialog sheet(GroupDocumentActivity group, int position) {
        tile(group, position).findViewById(R.id.iv_doc_item_more).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the latest dialog after the tap, which is the follow-on dialog when the tap opened
     * one. Calls can therefore be chained along a flow such as sheet, options, then the name
     * dialog.
     */
    private static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity hands out each started intent once and returns null when none is
     * left, so checks must follow the order in which the screen starts activities.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent inside a chooser. */
    private static Intent chosen(Activity activity) {
        Intent chooser = next(activity);
        // The action is checked first, so a share that starts its intent without a chooser fails
        // here rather than later as a null inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Sets the stored membership flag that decides between the PDF flows and the subscription
     * screen. It only lasts for one test because the setup clears the preferences singleton.
     */
    private static void becomeMember() {
        new AppPreferences().getPreferences().putBoolean("user_membership_status", true);
    }

    /**
     * Public Downloads folder named after the app, where the PDF, gallery and mail flows write
     * their files in these tests.
     */
    private static File appFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /**
     * Reads the page names back from the database rather than from the screen, so a check shows
     * what a delete actually stored.
     */
    private List<String> pageNames() {
        List<String> names = new ArrayList<>();
        for (PageItem2 page : new DocumentStore(context).getDocuments("Receipts")) {
            names.add(page.name);
        }
        return names;
    }

    @Test
    public void theGroupShowsNumberedPagesWithNoteIconsAndAnAddTile() {
        // Only Doc_1 gets a note, so only tile 1 should show the note icon; Doc_0 is left as it
        // was added.
        new DocumentStore(context).getWritableDatabase().execSQL("UPDATE Receipts SET imgnote = '<b>due</b>' WHERE imgname = 'Doc_1'");
        GroupDocumentActivity group = group();
        assertEquals("Receipts", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        // Four items: the three pages plus the trailing add tile.
        assertEquals(4, ((RecyclerView) group.findViewById(R.id.rv_group_doc)).getAdapter().getItemCount());

        View first = tile(group, 0);
        // Tiles are labelled by position plus one, not by their stored Doc_ names.
        assertEquals("Page 1", ((TextView) first.findViewById(R.id.tv_doc_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_note).getVisibility());
        assertEquals(View.VISIBLE, tile(group, 1).findViewById(R.id.iv_note).getVisibility());

        // Position 3, one past the last page, is the add tile: its document layout is hidden, and
        // it starts the scanner for this group.
        View add = tile(group, 3);
        assertEquals(View.GONE, add.findViewById(R.id.docLayout).getVisibility());
        add.findViewById(R.id.newScanLayout).performClick();
        Intent scan = next(group);
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("Receipts", scan.getStringExtra("current_group"));
    }

    @Test
    public void tappingAPageOpensThePreviewThereAndPagingMovesTheCounter() {
        GroupDocumentActivity group = group();
        tile(group, 1).findViewById(R.id.iv_doc).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = next(group);
        assertEquals(SavedDocumentPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping page 1 hands its bitmap through AppState before the preview starts; a width of
        // 50 shows it is Doc_1.
        assertEquals(50, AppState.selectedBitmap.getWidth());

        SavedDocumentPreviewActivity preview = Robolectric.buildActivity(SavedDocumentPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView counter = preview.findViewById(R.id.tv_page_count);
        // The counter reads position plus one over the page count: opened at position 1 of 3
        // pages, it shows 2 / 3.
        assertEquals("2 / 3", counter.getText().toString());
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3 / 3", counter.getText().toString());
        // currentFilePath follows the pager, so after moving to position 2 it is the third page's
        // file.
        assertEquals(paths.get(2), preview.currentFilePath);
        // A thumbnail tap moves the pager as well, here back to position 0, so the counter reads 1
        // / 3.
        preview.onThumbnailClick(0);
        ShadowLooper.idleMainLooper();
        assertEquals("1 / 3", counter.getText().toString());
    }

    @Test
    public void thePreviewOpensTheEditorTheNoteAndTextRecognitionForThePageShown() {
        GroupDocumentActivity group = group();
        tile(group, 0).findViewById(R.id.iv_doc).performClick();
        ShadowLooper.idleMainLooper();
        // The preview opens at page 0 and is then paged to position 1. Every action below must use
        // the page now shown, Doc_1 with width 50, not the page it was opened at.
        SavedDocumentPreviewActivity preview = Robolectric.buildActivity(SavedDocumentPreviewActivity.class, next(group)).setup().get();
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        click(preview, R.id.iv_edit);
        assertEquals(DocumentEditorActivity.class.getName(), next(preview).getComponent().getClassName());
        assertEquals(50, AppState.selectedBitmap.getWidth());
        // Opened from the preview, the pending target is the empty string rather than the null the
        // setup leaves.
        assertEquals("", AppState.pendingTarget);
        // The editor saves its edit back into the page shown.
        assertEquals("Doc_1", AppState.currentPageData.name);
        assertEquals("Receipts", AppState.currentGroup);

        click(preview, R.id.iv_note);
        Intent note = next(preview);
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("Receipts", note.getStringExtra("group_name"));
        assertEquals("Doc_1", note.getStringExtra("current_doc_name"));
        // Doc_1 has no note of its own here, so the note screen receives the database default.
        assertEquals(DocumentStore.DEFAULT_NOTE, note.getStringExtra("note"));

        click(preview, R.id.iv_ocr);
        Intent ocr = next(preview);
        assertEquals(ImageToTextActivity.class.getName(), ocr.getComponent().getClassName());
        assertEquals(paths.get(1), ocr.getStringExtra("image_path"));
    }

    @Test
    public void thePreviewSavesItsPageAsAPlainOrAPasswordPdf() throws IOException {
        becomeMember();
        GroupDocumentActivity group = group();
        tile(group, 2).findViewById(R.id.iv_doc).performClick();
        ShadowLooper.idleMainLooper();
        SavedDocumentPreviewActivity preview = Robolectric.buildActivity(SavedDocumentPreviewActivity.class, next(group)).setup().get();
        click(preview, R.id.iv_pdf);
        click(ShadowDialog.getLatestDialog(), R.id.rl_save_pdf);
        // The plain PDF is named after the group and holds only the page shown, so it has one
        // page.
        assertEquals(1, new PdfReader(new File(appFolder(), "Receipts.pdf").getPath()).getNumberOfPages());

        click(preview, R.id.iv_pdf);
        Dialog password = click(ShadowDialog.getLatestDialog(), R.id.rl_save_pdf_pswrd);
        ((EditText) password.findViewById(R.id.et_enter_pswrd)).setText("pw");
        ((EditText) password.findViewById(R.id.et_confirm_pswrd)).setText("pw");
        click(password, R.id.tv_done);
        // The password copy goes into a Download subfolder of the app folder, still under the
        // group name, and opens with the password that was entered.
        assertTrue(new PdfReader(new File(appFolder(), "Download/Receipts.pdf").getPath(), "pw".getBytes()).isEncrypted());
    }

    @Test
    public void renamingFromThePreviewRenamesTheGroup() {
        GroupDocumentActivity group = group();
        tile(group, 0).findViewById(R.id.iv_doc).performClick();
        ShadowLooper.idleMainLooper();
        SavedDocumentPreviewActivity preview = Robolectric.buildActivity(SavedDocumentPreviewActivity.class, next(group)).setup().get();
        click(preview, R.id.iv_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_group_name)).setText("Bills");
        click(rename, R.id.tv_done);
        // The rename in the preview renames the group, not the page: the preview's name, the group
        // screen's static name and the pages' table all become Bills.
        assertEquals("Bills", preview.documentName);
        assertEquals("Bills", GroupDocumentActivity.groupName);
        assertEquals(3, new DocumentStore(context).getDocuments("Bills").size());
    }

    @Test
    public void membersSaveAPageAsAPlainOrAPasswordPdf() throws IOException {
        becomeMember();
        GroupDocumentActivity group = group();
        // The path is sheet, then Save as PDF, then the plain option, then the name dialog; the
        // name typed there, Tax, becomes the file name.
        Dialog options = click(sheet(group, 2), R.id.rl_save_as_pdf);
        Dialog name = click(options, R.id.rl_save_pdf);
        ((EditText) name.findViewById(R.id.et_pdf_name)).setText("Tax");
        click(name, R.id.tv_done);
        assertEquals(1, new PdfReader(new File(appFolder(), "Tax.pdf").getPath()).getNumberOfPages());
        assertEquals(context.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        Dialog password = click(click(sheet(group, 2), R.id.rl_save_as_pdf), R.id.rl_save_pdf_pswrd);
        ((EditText) password.findViewById(R.id.et_enter_pswrd)).setText("s3cret");
        ((EditText) password.findViewById(R.id.et_confirm_pswrd)).setText("other");
        // Mismatched entries only raise a toast and leave the dialog open, so the same dialog is
        // corrected and submitted again.
        click(password, R.id.tv_done);
        assertEquals("Your password & Confirm password do not match.", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_confirm_pswrd)).setText("s3cret");
        click(password, R.id.tv_done);
        // Unlike the plain save, the password file does not use a typed name: it takes the group
        // name and lands in the Download subfolder.
        File locked = new File(appFolder(), "Download/Receipts.pdf");
        assertTrue(new PdfReader(locked.getPath(), "s3cret".getBytes()).isEncrypted());
    }

    @Test
    public void saveAsPdfSendsOthersToTheSubscriptionScreen() {
        GroupDocumentActivity group = group();
        // Without the membership flag, Save as PDF opens the subscription screen, tagged with
        // save_pdf as its source, instead of the format dialog.
        click(sheet(group, 0), R.id.rl_save_as_pdf);
        Intent paywall = next(group);
        assertEquals(SubscribeDetailActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("save_pdf", paywall.getStringExtra("source"));
    }

    @Test
    public void sharingAPageSendsItsImageAndTheGroupShareSendsEveryPage() {
        GroupDocumentActivity group = group();
        click(click(sheet(group, 1), R.id.rl_share), R.id.rl_share_img);
        Intent single = chosen(group);
        assertEquals(Intent.ACTION_SEND, single.getAction());
        // A page's own share sends a single image stream, the file of page 1.
        assertTrue(((Uri) single.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("page1.png"));

        // The toolbar share covers the whole group: one ACTION_SEND_MULTIPLE with one stream per
        // page, so three here.
        click(group, R.id.iv_share);
        click(ShadowDialog.getLatestDialog(), R.id.rl_share_img);
        Intent all = chosen(group);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, all.getAction());
        assertEquals(3, all.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void sharingAnEmptyGroupSaysNoDocumentFound() {
        // Emptying the group's table while keeping its alldocs row leaves a group that exists but
        // has no pages.
        new DocumentStore(context).getWritableDatabase().execSQL("DELETE FROM Receipts");
        GroupDocumentActivity group = group();
        assertEquals(context.getString(R.string.noDocumentFound), ShadowToast.getTextOfLatestToast());
        // Clearing the toast raised on load makes the next check prove that the share action
        // raised the message itself.
        ShadowToast.reset();
        click(group, R.id.iv_share);
        click(ShadowDialog.getLatestDialog(), R.id.rl_share_img);
        assertEquals(context.getString(R.string.noDocumentFound), ShadowToast.getTextOfLatestToast());
        // Besides the toast, no chooser or other activity is started.
        assertNull(next(group));
    }

    @Test
    public void savingAPageToTheGalleryWritesItsImage() {
        GroupDocumentActivity group = group();
        click(sheet(group, 2), R.id.rl_save_to_gallery);
        File[] images = new File(appFolder(), "Images").listFiles();
        // Exactly one image is written, and its width of 60 shows it is the third page.
        assertEquals(1, images.length);
        assertEquals(60, android.graphics.BitmapFactory.decodeFile(images[0].getPath()).getWidth());
    }

    @Test
    public void mailingAPageChecksTheAddressThenSharesItsPdfThroughGmail() {
        GroupDocumentActivity group = group();
        Dialog mail = click(sheet(group, 0), R.id.rl_send_to_mail);
        ((EditText) mail.findViewById(R.id.et_emailId)).setText("not-an-address");
        click(mail, R.id.tv_done);
        // An invalid address only raises a toast; the dialog stays open for another try.
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isShowing());

        ((EditText) mail.findViewById(R.id.et_emailId)).setText(" ann@example.com ");
        // The surrounding spaces are trimmed before the address is put into EXTRA_EMAIL.
        click(mail, R.id.tv_done);
        Intent send = chosen(group);
        assertEquals("com.google.android.gm", send.getPackage());
        assertEquals("ann@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The page goes out as a PDF named after the group, which is written to the app folder
        // first.
        assertTrue(new File(appFolder(), "Receipts.pdf").exists());
    }

    @Test
    public void renamingTheGroupRenamesItsTableAndTitle() {
        GroupDocumentActivity group = group();
        click(group, R.id.iv_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText field = rename.findViewById(R.id.et_group_name);
        assertEquals("Receipts", field.getText().toString());
        field.setText("9lives");
        click(rename, R.id.tv_done);
        // A name such as 9lives is rejected with a toast while the dialog stays open, so the same
        // field is edited again.
        assertEquals("Please Enter Valid Document Name!", ShadowToast.getTextOfLatestToast());

        field.setText("Bills ");
        click(rename, R.id.tv_done);
        // The trailing space is trimmed, and the title, the pages' table and the alldocs row all
        // become Bills.
        assertEquals("Bills", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, new DocumentStore(context).getDocuments("Bills").size());
        assertEquals("Bills", new DocumentStore(context).getAllGroups().get(0).name);
    }

    @Test
    public void deletingTheFirstPageMovesTheGroupImageToTheNextPage() {
        GroupDocumentActivity group = group();
        // Sheet, then delete, then the confirm button in the follow-on dialog.
        click(click(sheet(group, 0), R.id.rl_delete), R.id.tv_delete);
        assertEquals(List.of("Doc_1", "Doc_2"), pageNames());
        // With Doc_0 gone, the group's image in alldocs becomes the next page's file,
        // paths.get(1).
        assertEquals(paths.get(1), new DocumentStore(context).getAllGroups().get(0).imagePath);
        // Three items: the two remaining pages and the add tile.
        assertEquals(3, ((RecyclerView) group.findViewById(R.id.rv_group_doc)).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastPageOrTheGroupRemovesTheGroup() {
        DocumentStore store = new DocumentStore(context);
        // Removing two pages through the store first leaves Doc_0 alone, so the sheet delete below
        // removes the group's last page.
        store.deleteGroupDocument("Receipts", "Doc_1");
        store.deleteGroupDocument("Receipts", "Doc_2");
        GroupDocumentActivity lastPage = group();
        click(click(sheet(lastPage, 0), R.id.rl_delete), R.id.tv_delete);
        // Deleting the only page closes the screen and drops the group from alldocs.
        assertTrue(lastPage.isFinishing());
        assertTrue(store.getAllGroups().isEmpty());

        // The group is rebuilt with one page so the toolbar delete can be tried on a fresh screen.
        store.getWritableDatabase().execSQL("INSERT INTO alldocs (name, tag) VALUES ('Receipts', 'All Docs')");
        store.addGroupDocument("Receipts", "Doc_0", paths.get(0));
        GroupDocumentActivity group = group();
        click(group, R.id.iv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        assertTrue(group.isFinishing());
        assertTrue(store.getAllGroups().isEmpty());
        // The toolbar delete removes both the alldocs row and every page row.
        assertTrue(store.getDocuments("Receipts").isEmpty());
    }

    @Test
    public void leavingAsksForARatingAndTheReviewGoesOnWithoutAStore() {
        GroupDocumentActivity group = group();
        // Back does not finish the screen at once; it shows the rating dialog first.
        group.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(group.isFinishing());
        click(rate, R.id.tv_rate);
        // The rate button both dismisses the dialog and finishes the screen, and no activity is
        // started.
        assertTrue(group.isFinishing());
        assertFalse(rate.isShowing());
        assertNull(next(group));
    }

    @Test
    public void theSavedDocumentScreenDeletesItsPageOrItsWholeGroup() {
        Intent intent = new Intent(context, SavedDocumentActivity.class).putExtra("group_name", "Receipts")
                .putExtra("document_name", "Doc_1").putExtra("image_path", paths.get(1));
        // documentType is read from AppState, so it must be set before the activity is built;
        // GroupItem makes the delete remove only this one page.
        AppState.documentType = "GroupItem";
        ActivityController<SavedDocumentActivity> page = Robolectric.buildActivity(SavedDocumentActivity.class, intent).setup();
        assertEquals("Doc_1", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        click(page.get(), R.id.iv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        assertTrue(page.get().isFinishing());
        // Only Doc_1 is gone, and the other pages keep their order.
        assertEquals(List.of("Doc_0", "Doc_2"), pageNames());

        // The same intent with documentType set to Group makes the delete remove the whole group.
        AppState.documentType = "Group";
        SavedDocumentActivity whole = Robolectric.buildActivity(SavedDocumentActivity.class, intent).setup().get();
        click(whole, R.id.iv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        assertTrue(new DocumentStore(context).getAllGroups().isEmpty());
    }
}
