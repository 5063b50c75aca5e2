/*
 * Drives the home screen through Robolectric, with groups inserted straight into the alldocs
 * table. Each test then reads back what the list adapter holds, which activity was started next,
 * or what was written to the mypref preferences. The setup resets the static tag, the preferences
 * and the pending target, so every test starts from the All Docs tag. Helpers open the popup menu
 * by calling its click listener directly and read started intents one at a time, in the order the
 * screen starts them.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smart.scanner.view.FlowLayout;
import com.smart.scanner.view.RoundProgress;
import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.editor.GroupAdapter;
import common.AppState;
import db.DocumentStore;
import model.PageItem2;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: recent groups from the documents database, menu, tabs, search, drawer, storage card. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() {
        // Clearing the singleton and the AppState fields stops preferences, the selected tag and a
        // pending target from leaking between tests.
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        AppState.currentTag = "All Docs";
        ShadowEnvironment.addExternalDir("sdcard");
        // The group loads run at once; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Inserts a group row directly with a fixed date, so insertion alone separates groups in the
     * default order: the last one added shows first.
     */
    private void addGroup(String name, String tag) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("date", "2024-05-01");
        values.put("tag", tag);
        new DocumentStore(context).getWritableDatabase().insert("alldocs", null, values);
    }

    private static MainActivity home(Intent intent) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * Reads the adapter's items field rather than bound views, so it reflects the filtered and
     * sorted list even when nothing has been laid out.
     */
    private static List<String> shown(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.rv_group);
        List<String> names = new ArrayList<>();
        for (PageItem2 item : ((GroupAdapter) list.getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the overflow popup, then calls its listener with the chosen item directly, since no
     * popup window is drawn that could be tapped.
     */
    private static void chooseMenuItem(MainActivity home, int itemId) {
        click(home, R.id.iv_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void recentGroupsShowTheNewestTenAsAList() {
        for (int i = 1; i <= 12; i++) {
            // %02d gives names Doc 01 to Doc 12.
            addGroup(String.format("Doc %02d", i), "All Docs");
        }
        MainActivity home = home(null);
        List<String> names = shown(home);
        // Only ten of the twelve are shown, newest first: Doc 12 down to Doc 03, which is twelve
        // minus nine, while Doc 01 and Doc 02 are left out.
        assertEquals(10, names.size());
        assertEquals("Doc 12", names.get(0));
        assertEquals("Doc 03", names.get(9));
        assertEquals(View.GONE, home.findViewById(R.id.ly_empty).getVisibility());
        // The default view mode is a list, not a grid.
        assertTrue(!(((RecyclerView) home.findViewById(R.id.rv_group)).getLayoutManager() instanceof GridLayoutManager));
    }

    @Test
    public void tabsFilterByTagAndShowTheTagsEmptyText() {
        addGroup("Card A", "ID Card");
        addGroup("Card B", "Business Card");
        addGroup("Paper", "Academic Docs");
        MainActivity home = home(null);
        TabLayout tabs = home.findViewById(R.id.tag_tabs);

        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // The tab at index 2 filters the list down to the ID Card group alone.
        assertEquals(Arrays.asList("Card A"), shown(home));

        tabs.getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        // No group carries the tag of the tab at index 4, so the empty layout shows with that
        // tag's own empty text.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ly_empty).getVisibility());
        assertEquals(home.getString(R.string.personal_tag_empty),
                ((TextView) home.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void theSortDialogSavesTheOrderAndTheListFollowsIt() {
        addGroup("Bravo", "All Docs");
        addGroup("alpha", "All Docs");
        addGroup("Charlie", "All Docs");
        MainActivity home = home(null);
        // The default order is newest first, the reverse of insertion.
        assertEquals(Arrays.asList("Charlie", "alpha", "Bravo"), shown(home));

        chooseMenuItem(home, R.id.sort_by);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the sort list is stored as Ascending name.
        dialog.getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();

        assertEquals("Ascending name", context.getSharedPreferences("mypref", 0).getString("sortBy", null));
        // alpha comes first, so the name order ignores case; a plain ordinal order would put it
        // after Charlie.
        assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), shown(home));
    }

    @Test
    public void theHomeMenuSwitchesToATwoColumnGrid() {
        addGroup("Receipts", "All Docs");
        MainActivity home = home(null);
        click(home, R.id.iv_more);
        assertEquals(6, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());

        chooseMenuItem(home, R.id.grid_view);

        // The mode is stored under ViewMode, and the list switches to a grid with two spans.
        assertEquals("Grid", context.getSharedPreferences("mypref", 0).getString("ViewMode", null));
        RecyclerView.LayoutManager layout = ((RecyclerView) home.findViewById(R.id.rv_group)).getLayoutManager();
        assertEquals(2, ((GridLayoutManager) layout).getSpanCount());
    }

    @Test
    public void categoryShortcutsOpenTheTabScreenWithTheirTag() {
        MainActivity home = home(null);
        // ids and tags are parallel arrays: the shortcut at index i must start the tab screen with
        // tags[i].
        int[] ids = {R.id.all_docs, R.id.business_card, R.id.id_card, R.id.academic_docs, R.id.personal_tags};
        String[] tags = {"All Docs", "Business Card", "ID Card", "Academic Docs", "Personal Tag"};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            Intent started = next(home);
            assertEquals(TabMainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(tags[i], started.getStringExtra("currentTag"));
        }
    }

    @Test
    public void searchShowsHistoryFiltersTheGroupsAndCloses() {
        new AppPreferences().getPreferences().putString("searchHistoryKeys", ",invoice,receipt");
        addGroup("Receipt March", "All Docs");
        addGroup("Invoice April", "All Docs");
        MainActivity home = home(null);

        click(home, R.id.iv_search);
        FlowLayout chips = home.findViewById(R.id.flowLayout);
        // The stored history starts with a comma, yet only two chips appear, so the empty leading
        // entry is not shown.
        assertEquals(2, chips.getChildCount());
        assertEquals("invoice", ((TextView) chips.getChildAt(0)).getText().toString());

        EditText search = home.findViewById(R.id.et_search);
        search.setText("march");
        // Typing filters at once and ignores case: march matches Receipt March.
        assertEquals(Arrays.asList("Receipt March"), shown(home));
        // The new term is appended to the history string after a comma.
        assertEquals(",invoice,receipt,march", new AppPreferences().getString("searchHistoryKeys", null));

        click(home, R.id.iv_clear_txt);
        assertEquals("", search.getText().toString());
        click(home, R.id.iv_close_search);
        // Closing the search hides its bar and brings the storage card back.
        assertEquals(View.GONE, home.findViewById(R.id.rl_search_bar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.storage_junk_info).getVisibility());
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity home = home(null);
        click(home, R.id.iv_drawer);
        // Idling for a second lets the drawer's timed open steps run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DrawerLayout drawer = home.findViewById(R.id.drawer_ly);
        drawer.computeScroll(); // no frames are drawn here, so the slide is finished by hand
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        ListView rows = home.findViewById(R.id.lv_drawer);
        assertEquals(7, rows.getAdapter().getCount());

        // Rows are fetched from the adapter and clicked directly; row 0 opens the tab screen with
        // All Docs.
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals("All Docs", next(home).getStringExtra("currentTag"));
        // Privacy policy goes through the after-ad broadcast.
        rows.getAdapter().getView(3, null, rows).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PrivacyPolicyActivity.class.getName(), next(home).getComponent().getClassName());
        rows.getAdapter().getView(4, null, rows).performClick();
        // Row 4's intent carries text ending in id= followed by this app's package name.
        assertTrue(next(home).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        // Row 6 opens language selection flagged as coming from the main screen.
        rows.getAdapter().getView(6, null, rows).performClick();
        Intent language = next(home);
        assertEquals(LanguageSelectionActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("isFromMain", false));
    }

    @Test
    public void privacyAndTermsPagesLeaveByTheirBackButtons() {
        for (Class<? extends Activity> page : Arrays.asList(PrivacyPolicyActivity.class, TermsOfServiceActivity.class)) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            click(activity, R.id.iv_back);
            // The class name is the assertion message, so a failure names the page that did not
            // finish.
            assertTrue(page.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void storageCardShowsTheUsedShareCollapsesAndOpensTheCleaner() {
        // 100 blocks in total with 25 free and 25 available: 75 of the 100 are in use, so the card
        // should read 75 %.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);
        MainActivity home = home(null);
        // Idling three seconds lets the timed work on the main looper post the storage and junk
        // figures.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("75 %", ((TextView) home.findViewById(R.id.storage_used)).getText().toString());
        assertEquals(75f, ((RoundProgress) home.findViewById(R.id.progress)).getProgress(), 0.01f);
        String junk = new AppPreferences().getString("autoGarbageSize", null);
        // The junk figure is whatever the screen stored under autoGarbageSize; the label and,
        // later, the cleaner intent must carry that same value.
        assertEquals(junk + " GB", ((TextView) home.findViewById(R.id.junk_found)).getText().toString());

        View card = home.findViewById(R.id.storage_junk_info);
        // The collapse distance is the card's height less the height of the arrow strip.
        int distance = card.getLayoutParams().height - home.findViewById(R.id.card_arrow_bg).getLayoutParams().height;
        click(home, R.id.card_arrow_bg);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Collapsing moves the card up by exactly that distance, within half a pixel; the second
        // click brings it back to 0.
        assertEquals(-distance, card.getTranslationY(), 0.5f);
        click(home, R.id.card_arrow_bg);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0f, card.getTranslationY(), 0.5f);

        click(home, R.id.tv_clean_up);
        Intent clean = next(home);
        assertEquals(CleanUpActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals(junk, clean.getStringExtra("garbageSize"));
    }

    @Test
    public void tappingAGroupOpensItAfterTheAdBroadcast() {
        addGroup("Receipts", "All Docs");
        MainActivity home = home(null);
        RecyclerView list = home.findViewById(R.id.rv_group);
        // The row is bound by hand from the adapter so that its click listener can be reached
        // without any layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);

        row.itemView.findViewById(R.id.rl_group).performClick();
        // The group screen opens only once the ad broadcast has been handled on the main looper,
        // so the looper is idled before the intent is read.
        ShadowLooper.idleMainLooper();

        Intent group = next(home);
        assertEquals(GroupDocumentActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("Receipts", group.getStringExtra("current_group"));
    }

    @Test
    public void notificationTapsAreRoutedByClickType() {
        // Index 0 is null so that tags[type] lines up with click types 1 to 4, each of which must
        // start a screen with that tag.
        String[] tags = {null, "All Docs", "ID Card", "Academic Docs", "Personal Tag"};
        for (int type = 1; type <= 4; type++) {
            MainActivity home = home(tap(type));
            assertEquals(tags[type], next(home).getStringExtra("currentTag"));
        }
        MainActivity qr = home(tap(5));
        // Type 5 asks for a permission with request code 3 instead of starting a screen.
        assertEquals(3, shadowOf(qr).getLastRequestedPermission().requestCode);
        MainActivity junk = home(tap(7));
        // Type 7 routes straight to the cleaner screen.
        assertEquals(CleanUpActivity.class.getName(), next(junk).getComponent().getClassName());
    }

    private Intent tap(int clickType) {
        // onGoing marks the intent as a notification tap, and clickType picks its route.
        return new Intent(context, MainActivity.class).putExtra("onGoing", true).putExtra("clickType", clickType);
    }

    @Test
    public void thePremiumIconOpensThePaywallWithItsSource() {
        MainActivity home = home(null);
        click(home, R.id.iv_subscribe_btn);
        Intent paywall = next(home);
        assertEquals(SubscribeDetailActivity.class.getName(), paywall.getComponent().getClassName());
        // The paywall is told the tap came from the vip_icon source.
        assertEquals("vip_icon", paywall.getStringExtra("source"));
    }
}
