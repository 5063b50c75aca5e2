/*
 * Checks under Robolectric that tappable controls on the home group sheet, the group screen and
 * its page sheet, the plan screen and two notification layouts get a non-zero width and height.
 * Each test builds the screen or the RemoteViews, lays dialogs and notification views out through
 * laidOut, then looks up each id with assertSized. The @Before resets static state, runs AsyncTask
 * work inline and seeds a Receipts group with two pages, so the lists have rows to open.
 */
package com.smart.scanner.activity;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.notification.CleanJunkNotification;
import app.notification.NotificationHelper2;
import common.AppState;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The controls a user taps on the group sheet, the page sheet, the plan screen and the notifications have a size. */
@RunWith(RobolectricTestRunner.class)
public class ControlsShowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void groupWithTwoPages() throws Exception {
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        AppState.currentTag = "All Docs";
        GroupActionsTest.setUpStorage();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        GroupActionsTest.addGroup(app, "Receipts", "All Docs", Color.RED, Color.BLUE);
    }

    @After
    public void leaveNoStaleRoots() throws ReflectiveOperationException {
        GroupActionsTest.forgetFileProviderRoots();
    }

    /** Lays the view out at a phone's width, as its window would. */
    private static View laidOut(View root) {
        // EXACTLY 1080 fixes the width and UNSPECIFIED lets the height follow the content; without
        // measure and layout, views keep width and height 0 and assertSized fails.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /**
     * Fails on the first id with no area, naming its resource entry and size, for example rl_share
     * is 0x0; an id absent from the tree makes findViewById return null and the size read throw.
     */
    private static void assertSized(View root, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    private static View latestDialog() {
        // Idling first lets the dialog opened by the click be shown before its decor view is laid
        // out.
        ShadowLooper.idleMainLooper();
        return laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void theGroupSheetFromHomeShowsItsSevenRows() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.rv_group);
        // Binds position 0, the Receipts group seeded in @Before, and opens its sheet from the
        // more icon.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.iv_group_more).performClick();
        assertSized(latestDialog(), R.id.rl_save_as_pdf, R.id.rl_share, R.id.rl_save_to_gallery, R.id.rl_send_to_mail,
                R.id.rl_move_folder, R.id.rl_rename, R.id.rl_delete);
    }

    @Test
    public void theGroupScreenLaysOutEveryTileAndThePageSheetShowsItsRows() {
        Intent intent = new Intent(app, GroupDocumentActivity.class).putExtra("current_group", "Receipts");
        GroupDocumentActivity group = Robolectric.buildActivity(GroupDocumentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView tiles = group.findViewById(R.id.rv_group_doc);
        // Two page tiles plus the add tile, placed as children by the activity's own layout pass.
        assertEquals("two pages and the add tile", 3, tiles.getChildCount());
        assertSized(group.getWindow().getDecorView(), R.id.iv_back, R.id.iv_doc_item_more);
        // Index 2 is the add tile, after the two pages.
        assertSized(tiles.getChildAt(2), R.id.newScanLayout);

        // The first page's more icon opens the page sheet checked next.
        tiles.getChildAt(0).findViewById(R.id.iv_doc_item_more).performClick();
        assertSized(latestDialog(), R.id.rl_save_as_pdf, R.id.rl_share, R.id.rl_save_to_gallery, R.id.rl_send_to_mail,
                R.id.rl_delete, R.id.iv_share, R.id.iv_delete, R.id.txtSavePdf, R.id.txtDelete);
    }

    @Test
    public void thePlanScreenShowsEachPlanCardInItsState() {
        SubscribeDetailActivity plans = Robolectric.buildActivity(SubscribeDetailActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = plans.getWindow().getDecorView();
        // Covers the close control, the three plan containers and cards, the continue button and
        // both legal links.
        assertSized(screen, R.id.close, R.id.month_container, R.id.year_container, R.id.lifetime_container,
                R.id.month_basic, R.id.year_select, R.id.lifetime_basic, R.id.btn_continue, R.id.terms_of_use, R.id.privacy_policy);
        // Each card holds its own price.
        assertNotNull(plans.findViewById(R.id.month_basic).findViewById(R.id.month_basic_price));
        assertNotNull(plans.findViewById(R.id.year_select).findViewById(R.id.year_select_price_year));
    }

    @Test
    public void theToolbarButtonsAndThePushesHaveASize() {
        // The collapsed and expanded layouts of the toolbar notification are each checked for the
        // five shortcut buttons.
        Notification toolbar = new NotificationHelper2(app).buildNotification();
        for (RemoteViews layout : new RemoteViews[]{toolbar.contentView, toolbar.bigContentView}) {
            // apply inflates the RemoteViews under a throwaway parent, giving a real view that can
            // be laid out.
            assertSized(laidOut(layout.apply(app, new FrameLayout(app))), R.id.notification_doc, R.id.notification_id,
                    R.id.notification_book, R.id.notification_photo, R.id.notification_code);
        }
        // A size string with two decimals is stored under autoGarbageSize before the clean
        // notification builds its views.
        new AppPreferences().getPreferences().putString("autoGarbageSize", "1.50");
        View junk = laidOut(new CleanJunkNotification(app).createRemoteViews().apply(app, new FrameLayout(app)));
        assertSized(junk, R.id.root, R.id.tips, R.id.btn_text);
        assertEquals("Clean", ((TextView) junk.findViewById(R.id.btn_text)).getText().toString());
    }
}
