/*
 * Drives the category screen (TabMainActivity) under Robolectric. Each test seeds groups and page
 * images through GroupActionsTest.addGroup, opens the screen with a tag extra, then taps rows and
 * the latest dialog's controls. It checks the adapter's names, started intents, written PDFs and
 * the document store. The shown, row and openSheet helpers read and bind rows straight from the
 * adapter, so they work without laid-out list children. Static process state and storage are reset
 * before each test, and the FileProvider root cache is cleared after it. AsyncTask work runs
 * inline, so results exist as soon as a tap returns.
 */
package com.smart.scanner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.GroupAdapter;
import app.support.MembershipUtils;
import common.AppState;
import db.DocumentStore;
import model.PageItem2;
import prefs.AppPreferences;

import static com.smart.scanner.activity.GroupActionsTest.addGroup;
import static com.smart.scanner.activity.GroupActionsTest.appFolder;
import static com.smart.scanner.activity.GroupActionsTest.groupNames;
import static com.smart.scanner.activity.GroupActionsTest.pdfPages;
import static com.smart.scanner.activity.GroupActionsTest.shared;
import static com.smart.scanner.activity.GroupActionsTest.tap;
import static com.smart.scanner.activity.GroupActionsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category screen (TabMainActivity): one tag's groups, search, and each group's actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryScreenTest {
    /**
     * The Robolectric application; addGroup, the store and the shared preferences all use this one
     * context, so the screen sees the seeded data.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() throws ReflectiveOperationException {
        // Static fields outlive a single test in the same JVM, so the preferences instance and the
        // current tag are reset before a screen is built.
        AppPreferences.instance = null;
        AppState.currentTag = "All Docs";
        // Prepares external storage, the FileProvider cache and the recording media provider
        // shared with GroupActionsTest; it must run before anything is written under appFolder.
        GroupActionsTest.setUpStorage();
        // Runs AsyncTask work on the calling thread, so PDF, image and move work finishes inside
        // the tap that started it and the next assertion can read the files.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void leaveNoStaleRoots() throws ReflectiveOperationException {
        // Clears FileProvider's static root cache so a later test, with its own storage setup,
        // does not resolve against this test's folders.
        GroupActionsTest.forgetFileProviderRoots();
    }

    /** The screen as home's shortcut for the tag opens it. */
    private TabMainActivity open(String tag) {
        // The tag travels as the currentTag extra; the title check below shows the screen reads
        // it.
        Intent intent = new Intent(context, TabMainActivity.class).putExtra("currentTag", tag);
        TabMainActivity screen = Robolectric.buildActivity(TabMainActivity.class, intent).setup().get();
        // Lets posted work finish before the caller reads the adapter.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Reads names from the adapter's items list rather than from child views, so it reflects the
     * current filter and sort even when no rows are laid out.
     */
    private static List<String> shown(TabMainActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_documents);
        for (PageItem2 item : ((GroupAdapter) list.getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    /**
     * The group must be in shown, since its adapter position comes from indexOf there; binding a
     * fresh holder gives a row view whose listeners act on that group.
     */
    private static View row(TabMainActivity screen, String group) {
        RecyclerView list = screen.findViewById(R.id.rv_documents);
        int position = shown(screen).indexOf(group);
        // View type 0 is used as the row type for the holder.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    private static void openSheet(TabMainActivity screen, String group) {
        // The more icon shows the group's sheet, which tap and type later reach as the latest
        // dialog.
        row(screen, group).findViewById(R.id.iv_group_more).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheTagsGroupsInTheSavedOrderAndSearchFiltersThem() throws IOException {
        // Two ID Card groups are added around one Academic Docs group, so the tag filter and the
        // All Docs list can be told apart.
        addGroup(context, "Bravo card", "ID Card", Color.RED);
        addGroup(context, "Paper", "Academic Docs", Color.RED);
        addGroup(context, "alpha card", "ID Card", Color.RED);
        // With sortBy set to Ascending name, alpha card must come before Bravo card although 'B'
        // sorts before 'a' in plain character order, so the sort ignores case.
        context.getSharedPreferences("mypref", 0).edit().putString("sortBy", "Ascending name").apply();

        TabMainActivity ids = open("ID Card");
        assertEquals("ID Card", ((TextView) ids.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("alpha card", "Bravo card"), shown(ids));
        EditText search = ids.findViewById(R.id.et_search);
        // BRA matches Bravo card and not alpha card, so the search ignores case.
        search.setText("BRA");
        assertEquals(Arrays.asList("Bravo card"), shown(ids));
        // Emptying the field brings back the full sorted list.
        search.setText("");
        assertEquals(Arrays.asList("alpha card", "Bravo card"), shown(ids));

        // Without sortBy, All Docs lists groups of every tag newest first: alpha card was added
        // last and Bravo card first, giving alpha card, Paper, Bravo card.
        context.getSharedPreferences("mypref", 0).edit().remove("sortBy").apply();
        assertEquals(Arrays.asList("alpha card", "Paper", "Bravo card"), shown(open("All Docs")));
    }

    @Test
    public void tappingAGroupOpensTheGroupScreen() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED);
        TabMainActivity screen = open("All Docs");
        // rl_group is the row's body, separate from the more icon that opens the sheet.
        row(screen, "Receipts").findViewById(R.id.rl_group).performClick();

        // The group screen gets the group name under the current_group extra.
        Intent group = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupDocumentActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("Receipts", group.getStringExtra("current_group"));
    }

    @Test
    public void shareSendsThePdfOrTheImagesAndNonMembersGoToThePaywall() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        TabMainActivity screen = open("All Docs");
        openSheet(screen, "Receipts");
        tap(R.id.rl_share);
        tap(R.id.rl_share_pdf);
        // Without membership the share-PDF tap starts an activity tagged with source share_pdf
        // instead of a chooser.
        assertEquals("share_pdf", shadowOf(screen).getNextStartedActivity().getStringExtra("source"));

        // Membership is switched on mid-test; the same sheet path then yields a chooser.
        MembershipUtils.setMembershipActive(true);
        openSheet(screen, "Receipts");
        tap(R.id.rl_share);
        tap(R.id.rl_share_pdf);
        // The PDF goes out as a content URI under the app's FileProvider authority.
        Uri pdf = shared(screen).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tiny.cam.pdf.scanner.provider", pdf.getAuthority());
        // Sharing writes the group's PDF into the app folder under the group's name, one page per
        // image: two colours, two pages.
        assertEquals(2, pdfPages(new File(appFolder(context), "Receipts.pdf"), null));

        openSheet(screen, "Receipts");
        tap(R.id.rl_share);
        tap(R.id.rl_share_img);
        Intent images = shared(screen);
        // Images go out in one ACTION_SEND_MULTIPLE intent with one stream per page.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, images.getAction());
        assertEquals(2, images.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void membersSaveAPlainOrAPasswordPdf() throws IOException {
        MembershipUtils.setMembershipActive(true);
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        TabMainActivity screen = open("All Docs");

        openSheet(screen, "Receipts");
        tap(R.id.rl_save_as_pdf);
        // The plain save writes the typed name plus .pdf straight into the app folder.
        tap(R.id.rl_save_pdf);
        type(R.id.et_pdf_name, "Plain");
        tap(R.id.tv_done);
        assertEquals(2, pdfPages(new File(appFolder(context), "Plain.pdf"), null));

        openSheet(screen, "Receipts");
        tap(R.id.rl_save_as_pdf);
        // The password save has a name step, then a password dialog, and writes into a Download
        // subfolder of the app folder.
        tap(R.id.rl_save_pdf_pswrd);
        type(R.id.et_pdf_name, "Locked");
        tap(R.id.tv_done);
        type(R.id.et_enter_pswrd, "pw");
        type(R.id.et_confirm_pswrd, "px");
        // Unequal passwords give a toast; retyping only the confirmation then completes the save.
        tap(R.id.tv_done);
        assertEquals("Your password & Confirm password do not match.", ShadowToast.getTextOfLatestToast());
        type(R.id.et_confirm_pswrd, "pw");
        tap(R.id.tv_done);
        // Opening with "pw" also asserts, inside pdfPages, that the file is encrypted.
        assertEquals(2, pdfPages(new File(appFolder(context), "Download/Locked.pdf"), "pw"));
    }

    @Test
    public void saveToGalleryAndEMail() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        TabMainActivity screen = open("All Docs");
        openSheet(screen, "Receipts");
        tap(R.id.rl_save_to_gallery);
        // Each page becomes its own file in an Images folder: two colours give two files.
        assertEquals(2, new File(appFolder(context), "Images").listFiles().length);

        openSheet(screen, "Receipts");
        tap(R.id.rl_send_to_mail);
        // Done builds a chooser whose inner intent targets a fixed mail package and carries the
        // typed address as the first recipient.
        type(R.id.et_emailId, "ann@example.com");
        tap(R.id.tv_done);
        Intent sent = shared(screen);
        assertEquals("com.google.android.gm", sent.getPackage());
        assertEquals("ann@example.com", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void moveToAChosenFolderOrToANewOne() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED, Color.GREEN);
        addGroup(context, "Taxes", "All Docs", Color.BLUE);
        TabMainActivity screen = open("All Docs");
        openSheet(screen, "Receipts");
        tap(R.id.rl_move_folder);
        // Move before any folder is chosen only shows a toast, so the dialog stays for the choice.
        tap(R.id.tv_move);
        assertEquals(screen.getString(R.string.select_one_folder), ShadowToast.getTextOfLatestToast());
        // The first radio button here is Taxes, the other group.
        RadioGroup folders = ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
        ((RadioButton) folders.getChildAt(0)).setChecked(true);
        tap(R.id.tv_move);
        assertEquals(Arrays.asList("Taxes"), shown(screen));
        // Receipts' two pages join Taxes' one, giving three, and Receipts leaves the list.
        assertEquals(3, new DocumentStore(context).getDocuments("Taxes").size());

        openSheet(screen, "Taxes");
        tap(R.id.rl_move_folder);
        // The new-folder path makes a group from the typed name that takes all three pages of
        // Taxes, which then leaves both the store and the list.
        tap(R.id.ll_new_folder_add);
        type(R.id.et_folder_name, "Bills");
        tap(R.id.tv_create);
        assertEquals(Arrays.asList("Bills"), groupNames(context));
        assertEquals(3, new DocumentStore(context).getDocuments("Bills").size());
        assertEquals(Arrays.asList("Bills"), shown(screen));
    }

    @Test
    public void renameAndDeleteRefreshTheList() throws IOException {
        addGroup(context, "Receipts", "All Docs", Color.RED);
        addGroup(context, "Taxes", "All Docs", Color.BLUE);
        TabMainActivity screen = open("All Docs");
        openSheet(screen, "Receipts");
        tap(R.id.rl_rename);
        // A name starting with a digit is refused with the valid_name toast.
        type(R.id.et_group_name, "1st");
        tap(R.id.tv_done);
        assertEquals(screen.getString(R.string.valid_name), ShadowToast.getTextOfLatestToast());
        type(R.id.et_group_name, "Bills");
        tap(R.id.tv_done);
        // Bills keeps Receipts' place after the newer Taxes, and its one page moves with it.
        assertEquals(Arrays.asList("Taxes", "Bills"), shown(screen));
        assertEquals(1, new DocumentStore(context).getDocuments("Bills").size());

        openSheet(screen, "Taxes");
        tap(R.id.rl_delete);
        // tv_delete confirms in a second dialog; then the group, its pages and its row go.
        tap(R.id.tv_delete);
        assertEquals(Arrays.asList("Bills"), groupNames(context));
        assertEquals(Arrays.asList("Bills"), shown(screen));
        assertTrue(new DocumentStore(context).getDocuments("Taxes").isEmpty());
    }
}
