/*
 * Drives the junk cleaner from start to finish under Robolectric. Files are written to a fake
 * external storage, and packages and storage stats are registered with the shadowed package and
 * stats managers. A CleanerService built in setUp is bound by component so the activities reach
 * that same instance. Tests click through home, the scan screen, the clean animation and the
 * result screen, using runUntil to pump both the main looper and the service's handler-thread
 * looper until background scans and deletions have finished. Other tests post to the service's
 * handler directly, run a BackgroundTask inline, or check a media listener and the within-the-hour
 * shortcut from home.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.smart.scanner.service.CleanerService;
import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.listeners.BackgroundTask;
import app.support.MembershipUtils;
import common.AppState;
import listeners.MediaListener;
import model.CleanAppItem;
import prefs.AppPreferences;
import utils.SizeUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The junk cleaner: home's clean shortcut, the scan, the clean and the result screen, on CleanerService. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    /**
     * The test application, whose package manager and storage stats manager are shadowed to
     * describe installed and archived packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh in each setUp. Tests read its lists and handler, and runUntil drains its handler
     * thread's looper.
     */
    private CleanerService service;

    @Before
    public void setUp() {
        // Clears static state that outlives a test in the same JVM, so each test starts with no
        // preferences singleton and no pending target.
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
        // Registers an external dir and marks it mounted, so
        // Environment.getExternalStorageDirectory gives a writable folder for the files the tests
        // create.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // create() runs the service's onCreate before its binder is taken below.
        service = Robolectric.buildService(CleanerService.class).create().get();
        // Robolectric hands a bound service's binder over only when told which one it is.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanerService.class),
                service.onBind(new Intent()));
    }

    /**
     * Returns the file so callers can chain getParentFile. The content is zero bytes of the given
     * count, and that count is what the listed sizes come from: 4096 bytes shows as "4.00 KB".
     */
    private static File write(File file, int bytes) throws IOException {
        // Creates missing folders first, because paths such as Android/data/<pkg>/files do not
        // exist on the fresh storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Runs the main looper and the service's handler thread (and waits for its file walks) until done. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // A 30-second deadline. fail throws, which ends the loop when the condition is never met.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advances the paused main clock in 100 ms steps so delayed posts fire, then drains
            // messages queued on the service's handler thread. The 10 ms sleep gives real worker
            // threads time to finish their file walks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(service.getHandlerThread().getLooper()).idle();
            Thread.sleep(10);
        }
        // One more second on the main looper lets the UI updates posted after the condition became
        // true run before the caller asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Casts each row to CleanAppItem. A row of any other node type throws ClassCastException and
     * fails the test.
     */
    private static List<String> names(List<? extends BaseNode> rows) {
        List<String> names = new ArrayList<>();
        for (BaseNode row : rows) {
            names.add(((CleanAppItem) row).name);
        }
        return names;
    }

    /** The row of the list whose view textId shows text (scrolled into view), or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // RecyclerView only lays out rows near the visible area, so each position is scrolled to
        // and the looper idled before its children are searched. The first child whose textId view
        // shows exactly the given text is returned.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(textId);
                if (view != null && text.equals(view.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the intent's target before building the activity, so wrong navigation fails here
        // with the class names instead of later with a puzzling state.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity home() {
        // setup() runs create, start and resume. Idling afterwards lets work posted during startup
        // run.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void theScanListsTheJunkTheCleanDeletesItAndTheResultShowsTheSize() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // This APK is the installed game's sourceDir (set below), so it is the one useless
        // package, listed as "Game" at 4.00 KB.
        File apk = write(new File(root, "Download/game.apk"), 4096);
        // An installed app's whole Android/data folder counts as its cache; a removed app's is residual.
        File cache = write(new File(root, "Android/data/com.example.game/files/c.bin"), 2048);
        // Two parents up from files/left.bin is Android/data/com.example.gone, the whole folder
        // the clean must remove.
        File residual = write(new File(root, "Android/data/com.example.gone/files/left.bin"), 1024).getParentFile().getParentFile();
        // An APK of an app that is not installed is neither listed nor deleted.
        File foreignApk = write(new File(root, "Download/other.apk"), 512);
        PackageInfo foreign = new PackageInfo();
        foreign.packageName = "com.example.other";
        foreign.applicationInfo = new ApplicationInfo();
        foreign.applicationInfo.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(foreignApk.getAbsolutePath(), foreign);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.example.game";
        game.applicationInfo.nonLocalizedLabel = "Game";
        game.applicationInfo.sourceDir = apk.getAbsolutePath();
        // This storage UUID matches the key used by addStorageStats below, so the stats lookup for
        // the game finds its entry.
        game.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(game);
        // The app's cache as the system counts it; its Android/data folder's size takes its place.
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 8192;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT,
                "com.example.game", UserHandle.getUserHandleForUid(game.applicationInfo.uid), stats);

        MainActivity home = home();
        // No APP_LAST_TIME is stored yet, so the clean shortcut starts a scan rather than opening
        // the result screen as in the last test.
        home.findViewById(R.id.tv_clean_up).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        // The home screen passes this stored preference, or null when it is unset, as the
        // garbageSize extra.
        String preset = new AppPreferences().getString("autoGarbageSize", null);
        assertEquals(preset, scan.getStringExtra("garbageSize"));
        CleanUpActivity cleanUp = open(CleanUpActivity.class, scan);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // While the scan runs, the clean button shows the stop label.
        assertEquals(cleanUp.getString(R.string.stop_ftp), cleanUp.cleanButton.getText().toString());

        // The useless-package and residual lists fill at different times, and isScanning turns
        // false separately, so all three are awaited before the lists are checked.
        runUntil(() -> !cleanUp.getUselessPackageItems().isEmpty() && !service.isScanning()
                && !cleanUp.getUninstallResidualItems().isEmpty());
        assertEquals(List.of("Game"), names(cleanUp.getUselessPackageItems()));
        assertEquals("4.00 KB", cleanUp.getUselessPackageGroup().size);
        assertEquals(List.of("Game"), names(cleanUp.getAppCacheItems()));
        assertEquals("2.00 KB", cleanUp.getAppCacheGroup().size);
        assertEquals(List.of("com.example.gone"), names(cleanUp.getUninstallResidualItems()));
        assertEquals(List.of("System's log", "System's cache"), names(cleanUp.getSystemCacheItems()));
        // The useless-package group row shows its size and opens to list the APK.
        RecyclerView list = cleanUp.findViewById(R.id.recycler_view);
        // The group row is found by its localized title, then its size cell is checked against the
        // group size above.
        View useless = row(list, R.id.fun_name, cleanUp.getString(R.string.text_useless_package));
        assertEquals("4.00 KB", ((TextView) useless.findViewById(R.id.garbage_size)).getText().toString());
        // Clicking the group row expands it, so its child row for the APK's app becomes findable.
        useless.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(row(list, R.id.app_name, "Game"));
        // The size shown is the preset plus "GB" parsed to bytes, minus 0.02 GB. Dividing by
        // 1073741824 (2^30) turns it back into gigabytes with two decimals, and the clean button
        // repeats that text after its label.
        long target = SizeUtils.converter.parseSize(preset + "GB") - SizeUtils.converter.parseSize("0.02GB");
        String shown = cleanUp.currentGarbageSizeView.getText().toString();
        assertEquals(String.format("%.2f", target / 1073741824.0) + "GB", shown);
        assertEquals(cleanUp.getString(R.string.text_clean_up) + " " + shown, cleanUp.cleanButton.getText().toString());

        // Cleaning finishes the scan screen and stamps APP_LAST_TIME with the current time, which
        // is checked here to within 60 seconds.
        cleanUp.cleanButton.performClick();
        assertTrue(cleanUp.isFinishing());
        assertTrue(System.currentTimeMillis() - new AppPreferences().getPreferences().getLong("APP_LAST_TIME", 0) < 60000);
        CleanAnimationActivity animation = open(CleanAnimationActivity.class, shadowOf(cleanUp).getNextStartedActivity());
        // The deletions run while the animation screen is up, so the files are only checked once
        // it finishes.
        runUntil(animation::isFinishing);
        assertFalse(apk.exists());
        assertFalse(cache.exists());
        assertFalse(residual.exists());
        // The APK of the uninstalled package was never listed, so it survives.
        assertTrue(foreignApk.exists());
        assertEquals(1, MembershipUtils.getTodayCleanCount());

        CleanCompletedActivity result = open(CleanCompletedActivity.class, shadowOf(animation).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The result prompt formats the target size computed above, not the bytes actually
        // scanned.
        String cleaned = result.getString(R.string.text_junk_cleaned_up, SizeUtils.converter.format(target));
        assertEquals(cleaned, ((TextView) result.findViewById(R.id.optimize_success_prompt)).getText().toString());
        // Then the entrance animation swaps the prompt for the result list.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // After four more seconds the completion animation view is gone, and the same prompt text
        // is then a row of the result list.
        assertEquals(View.GONE, result.findViewById(R.id.lottie_optimize_complete).getVisibility());
        RecyclerView resultList = result.findViewById(R.id.recycler);
        assertNotNull(row(resultList, R.id.optimize_success_prompt, cleaned));
    }

    @Test
    public void aSecondScanFindsEachApkOnce() throws Exception {
        // The only file is an APK whose archive info names a package that is not installed.
        File foreignApk = write(new File(Environment.getExternalStorageDirectory(), "Download/other.apk"), 512);
        PackageInfo foreign = new PackageInfo();
        foreign.packageName = "com.example.other";
        foreign.applicationInfo = new ApplicationInfo();
        foreign.applicationInfo.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(foreignApk.getAbsolutePath(), foreign);
        for (int scan = 0; scan < 2; scan++) {
            // Nulling the list before each scan is what runUntil waits on: it becomes non-null
            // only when the scan started by message 34 publishes its result.
            service.uselessPackageFiles = null;
            service.handler.sendEmptyMessage(34);
            runUntil(() -> service.uselessPackageFiles != null);
            // Draining the handler again lets follow-up messages of the first scan run before the
            // second starts. Two scans must still count the APK once at 512 bytes, with nothing
            // added from the first run.
            shadowOf(service.getHandlerThread().getLooper()).idle();
        }
        assertEquals(1, service.getUninstalledUselessItems().size());
        assertEquals(512, service.getUninstalledPackageSize());
    }

    @Test
    public void withoutStorageAccessMediaListenersHearThatNoMediaWasRead() {
        // A one-element array, so the anonymous listener can record the callback.
        boolean[] empty = {false};
        service.getMediaListeners().add(new MediaListener() {
            public void onAudioScanned() {}
            public void onVideoScanned() {}
            public void onMediaEmpty() { empty[0] = true; }
        });
        // This test grants no storage permission, and scanAudio reports that through onMediaEmpty
        // synchronously.
        service.scanAudio();
        assertTrue(empty[0]);
    }

    @Test
    public void aCleanWithinTheHourOpensTheResultAsOptimizedJustNow() {
        // Ten minutes ago (600000 ms) is inside the hour, so home skips the scan and sends
        // "0.00GB" as the in-memory extra straight to the result screen.
        new AppPreferences().putLong("APP_LAST_TIME", System.currentTimeMillis() - 10 * 60 * 1000);
        MainActivity home = home();
        home.findViewById(R.id.tv_clean_up).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("0.00GB", intent.getStringExtra("intent_key_in_memory"));

        CleanCompletedActivity result = open(CleanCompletedActivity.class, intent);
        // Three seconds lets the result screen's delayed setup run before its prompt is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(result.getString(R.string.optimized_just_now),
                ((TextView) result.findViewById(R.id.optimize_success_prompt)).getText().toString());
    }

    @Test
    public void anApkScanOfAFolderThatCannotBeListedEndsEmpty() {
        // /dev/null exists and is no plain file, yet listing it gives null, as an unreadable folder does.
        new BackgroundTask(service, "/dev/null", 1).run();
        // The task runs on the test thread; draining the handler then delivers the empty result it
        // posted to the service.
        shadowOf(service.getHandlerThread().getLooper()).idle();
        assertTrue(service.uselessPackageFiles.isEmpty());
    }
}
