/*
 * Shows the result screen after a clean or another optimisation, filling OptimizeSuccessActivity's
 * list with a status row and a second row. The "intent_key_type" extra decides the flow and
 * defaults to "clean"; only that flow picks the clean ad and binds to CleanerService. Once the
 * service connects, its lastCleanSize produces the message shown in the prompt and in row 0, a
 * main-thread coroutine refreshes the adapter, and a runnable runs two seconds later. initViews
 * sets cleanType before super.initViews, so any call of loadData during that call already sees the
 * intent's type.
 */
package com.smart.scanner.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleCoroutineScope;

import model.DataItem;
import model.ScanItem;

import com.smart.scanner.service.CleanerService;
import com.tiny.cam.pdf.scanner.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.core.content.ContextCompat;

import listeners.ScanListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import utils.SizeUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;

import model.PageItem2;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import app.task.ServiceActionRunnable;

import app.listeners.BackgroundTask;

import app.editor.OptimizeSuccessAdapter;

import ads.AdManager;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;


public final class CleanCompletedActivity extends OptimizeSuccessActivity implements ScanListener, OptimizeSuccessAdapter.OnActionListener {

    /**
     * Starts as "clean"; initViews overwrites it from the intent extra before the base setup runs.
     */
    public String cleanType = "clean";

    @Override
    public final void loadData() {
        // Each call rebuilds the list from scratch. Row 0 is the status row that
        // onServiceConnected later rewrites.
        data = new ArrayList<>();
        if (Intrinsics.areEqual(cleanType, "clean")) {
            // An extra of exactly "0.00GB", or none, gives an empty detail line. Any other value is
            // shown followed by the cleaned-up text.
            String cleanedSize = getIntent().getStringExtra("intent_key_in_memory");
            String cleanedSizeDetail = cleanedSize != null && !Intrinsics.areEqual(cleanedSize, "0.00GB") ?
                    getString(R.string.text_junk_cleaned_up, cleanedSize) : "";
            getData().add(
                    new DataItem(ContextCompat.getDrawable(this, R.drawable.ic_completed), cleanedSizeDetail, 0));
        } else {
            getData().add(
                    new DataItem(ContextCompat.getDrawable(this, R.drawable.ic_completed), getString(R.string.label_completed), 0));
        }
        // Row 1 always carries the clean icon and fixed text, whatever the flow.
        getData().add(new DataItem(ContextCompat.getDrawable(this, R.drawable.ic_clean), "this is ads", 0));
    }

    @Override
    public final void initViews() {
        String intentType = getIntent().getStringExtra("intent_key_type");
        if (intentType == null) {
            intentType = "clean";
        }
        cleanType = intentType;
        super.initViews();
        // A mutable holder, so BackgroundTask sees the ad chosen here. For types other than
        // "clean" its element stays null.
        Ref.ObjectRef adHolder = new Ref.ObjectRef<>();
        if (Intrinsics.areEqual(cleanType, "clean")) {
            adHolder.element = AdManager.cleanAd;
            Intent intent = new Intent(this, CleanerService.class);
            // Only the clean flow binds. For other types the connection never fires, and row 0
            // keeps the text loadData gave it.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Runs BackgroundTask on the main thread 500 ms later, in every flow.
        new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(this, adHolder, 0), 500);
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Intrinsics.checkNotNullParameter(componentName, "componentName");
            Intrinsics.checkNotNullParameter(iBinder, "iBinder");
            CleanerService.LocalBinder binder = (CleanerService.LocalBinder) iBinder;
            boundService = binder.getService();
            if (boundService != null) {
                boundService.registerScanStatus(CleanCompletedActivity.this, null);
            }

            // A boxed value that stays null when no service is bound.
            Long lastCleanSize = null;
            if (boundService != null) {
                lastCleanSize = boundService.lastCleanSize;
            }
            String message;
            // An exact 0 shows the just-now text. Any other value, and also a null value, goes to
            // the else branch. There a non-null size is formatted by SizeUtils.converter, and null
            // is passed to the format as it is.
            if (lastCleanSize != null && lastCleanSize == 0L) {
                message = getResources().getString(R.string.optimized_just_now);
            } else {
                String gbSize = null;
                if (lastCleanSize != null) {
                    long size = lastCleanSize;
                    gbSize = SizeUtils.converter.format(size);
                }
                // Fetches the raw format string and fills its placeholder with String.format
                // below.
                message = getString(R.string.text_junk_cleaned_up);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_junk_cleaned_up)");
                Object[] args = {gbSize};
                message = String.format(message, Arrays.copyOf(args, 1));
            }
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            // The prompt shows the message straight away. Row 0 gets the same text but only
            // redraws after the adapter refresh done by the coroutine below.
            getOptimizeSuccessPrompt().setText(message);
            getData().get(0).content = message;

            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(CleanCompletedActivity.this);
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CleanCompletedCoroutine(CleanCompletedActivity.this, null));
            // The no-argument Handler uses the current thread's looper. Connection callbacks
            // arrive on the main thread, so the runnable runs there 2000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new ServiceActionRunnable(CleanCompletedActivity.this, 1), 2000);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            Intrinsics.checkNotNullParameter(componentName, "componentName");
        }
    };

    @Override
    public final void setupRecyclerAndAd() {
        super.setupRecyclerAndAd();
        // Makes this activity the adapter's action listener; onItemClick is empty, so these clicks
        // do nothing here.
        getOptimizeSuccessAdapter().actionListener = this;
    }

    @Override
    public final void onItemClick() {
    }

    /**
     * The scan callbacks from here down only null-check their arguments or do nothing, because
     * this screen reacts only to the bind result.
     */
    @Override
    public final void onAppGarbageFound(@NonNull List<BaseNode> appGarbageTypeItemList, @NonNull String totalSize) {
        Intrinsics.checkNotNullParameter(appGarbageTypeItemList, "appGarbageTypeItemList");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
    }

    @Override
    public final void onSystemGarbageFound(@NonNull List<BaseNode> systemGarbageTypeItemList, @NonNull String totalSize) {
        Intrinsics.checkNotNullParameter(systemGarbageTypeItemList, "systemGarbageTypeItemList");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
    }

    @Override
    public final void onAdvertisingGarbageFound(@NonNull List<BaseNode> advertisingGarbageTypeItemList, @NonNull String totalSize) {
        Intrinsics.checkNotNullParameter(advertisingGarbageTypeItemList, "advertisingGarbageTypeItemList");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
    }

    @Override
    public final void onUselessPackageGarbageFound(@NonNull List<BaseNode> uselessPackageGarbageTypeItemList, @NonNull String totalSize) {
        Intrinsics.checkNotNullParameter(uselessPackageGarbageTypeItemList, "uselessPackageGarbageTypeItemList");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
    }

    @Override
    public final void onUninstallGarbageFound(@NonNull List<BaseNode> unInstallGarbageTypeItemList, @NonNull String totalSize) {
        Intrinsics.checkNotNullParameter(unInstallGarbageTypeItemList, "unInstallGarbageTypeItemList");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
    }

    @Override
    public final void onPackageScanned(@NonNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
    }

    @Override
    public final void onCleanFinished() {
    }

    @Override
    public final void onScanStatusChanged(@NonNull Map<String, Integer> scanStatus) {
        Intrinsics.checkNotNullParameter(scanStatus, "scanStatus");
    }

    @Override
    public final void onGarbageReset() {
    }

    @Override
    public final void onScanPauseChanged(boolean pause) {
    }

    @Override
    public final void onCleanContinue() {
    }

    @Override
    public final void updateGarbageUi(String gbSize, String description) {
    }

    @Override
    public final void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public final void onFileSaved(String groupName) {
    }

    @Override
    public final void onScanTextChanged(String text) {
    }

    @Override
    public final void onScanItemUpdated(ScanItem item, String label, String value) {
    }

    /**
     * Set in onServiceConnected, which only happens in the clean flow; set back to null in
     * onDestroy.
     */
    public @Nullable CleanerService boundService;

    @Override
    public final void onDestroy() {
        // In non-clean flows nothing was bound, so unbindService throws IllegalArgumentException.
        // The catch absorbs it and super.onDestroy still runs.
        try {
            if (boundService != null) {
                boundService.removeScanStatus(this);
            }
            unbindService(serviceConnection);
            boundService = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Builds the launch intent for the clean flow: type "clean", an app count of 0, and the size
     * text that loadData reads. For example, "0.00GB" gives an empty detail line.
     */
    public static final class LaunchIntentBuilder {
        @NotNull
        public final Intent createIntent(@NotNull Context context, @NotNull String cleanSize) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(cleanSize, "cleanSize");
            Intent intent = new Intent(context, CleanCompletedActivity.class);
            intent.putExtra("intent_key_clean_app_count", 0);
            intent.putExtra("intent_key_type", "clean");
            intent.putExtra("intent_key_in_memory", cleanSize);
            return intent;
        }
    }

    /**
     * A single shared builder, used as CleanCompletedActivity.FACTORY.createIntent(context, size).
     */
    public static final LaunchIntentBuilder FACTORY = new LaunchIntentBuilder();
}
