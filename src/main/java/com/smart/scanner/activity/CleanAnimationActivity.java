/*
 * Runs the cleaning animation screen. onCreate binds to CleanerService, and the connection
 * callback then does the clean bookkeeping: it shows the service's current junk size in GB, marks
 * all five junk categories as selected and zeroes their sizes on the service, stores the cleaned
 * amount, sends a message to the service's handler and raises today's clean count before the
 * animation plays. The activity registers itself as the service's scan listener. Of its callbacks,
 * only onCleanFinished and updateGarbageUi act: the first launches a main-thread coroutine and the
 * second posts a size update to the UI thread. onDestroy unregisters the listener and then
 * unbinds.
 */
package com.smart.scanner.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleCoroutineScope;

import model.ScanItem;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.scanner.service.CleanerService;
import com.tiny.cam.pdf.scanner.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.support.MembershipUtils;

import listeners.ScanListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.chad.library.adapter.base.entity.node.BaseNode;

import model.PageItem2;

import app.listeners.CleanCancelClickListener;
import app.listeners.CleanStatusCoroutine;
import app.listeners.GarbageSizeRunnable;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;


public final class CleanAnimationActivity extends BaseActivity implements ScanListener {

    public static final int ZERO = 0;
    /**
     * Lottie view that plays the cleaning animation once the service has connected.
     */
    public LottieAnimationView cleanAnimation;
    /**
     * Null until onServiceConnected and set back to null in onDestroy; each use below checks it
     * first.
     */
    public @Nullable CleanerService boundService;
    public TextView garbageSizeView;
    /**
     * Holds the size last shown, as the number without the GB suffix; it is set in
     * onServiceConnected.
     */
    public String garbageSizeText = "";

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_success);
        cleanAnimation = findViewById(R.id.lottie_clean);
        // The image assets that the animation JSON refers to are read from this assets subfolder.
        cleanAnimation.setImageAssetsFolder("clean_garbage/images");
        cleanAnimation.setAnimation("clean_garbage/data.json");
        // A repeat count of 0 plays the animation exactly once.
        cleanAnimation.setRepeatCount(ZERO);
        garbageSizeView = findViewById(R.id.text_view_current_garbage_size);
        ImageView mBtnBack = findViewById(R.id.back);
        mBtnBack.setOnClickListener(new CleanCancelClickListener(this));
        Intent intent = new Intent(this, CleanerService.class);
        // serviceConnection is a field initialiser, so it already exists when onCreate runs.
        // BIND_AUTO_CREATE starts the service if needed, and the binder arrives later in
        // onServiceConnected.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Throws NullPointerException if either argument is null.
            Intrinsics.checkNotNullParameter(componentName, "componentName");
            Intrinsics.checkNotNullParameter(iBinder, "iBinder");
            // The cast throws ClassCastException unless the binder is the service's LocalBinder.
            CleanerService.LocalBinder binder = (CleanerService.LocalBinder) iBinder;
            boundService = binder.getService();
            if (boundService != null) {
                // Adds this activity as a receiver of the service's scan callbacks; onDestroy
                // removes it again.
                boundService.registerScanStatus(CleanAnimationActivity.this, null);
            }

            String gbSize;
            String formattedSize;
            if (boundService != null) {
                // Fixed symbols so the result can be parsed back as a double in any locale
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

                try {
                    long size = boundService.progressSize;
                    // Multiplying by 1.00 forces floating-point division so the fraction survives.
                    // For example, if progressSize is 1610612736 and bytesPerGb is 1073741824, the
                    // result is "1.50" rather than 1.
                    String dec = df.format(size * 1.00 / boundService.bytesPerGb);
                    Intrinsics.checkNotNullExpressionValue(dec, "df.format(mCurrentGarbageSize * 1.00 / GB_2_B)");
                    formattedSize = dec;
                    // Parsing the text back and taking the absolute value turns "1.50" into "1.5"
                    // and "0.00" into "0.0", and it shows a negative size without its sign.
                    double conGB = Double.parseDouble(formattedSize);
                    gbSize = String.valueOf(Math.abs(conGB));
                } catch (NumberFormatException ignored) {
                    formattedSize = "0.00";
                    double conGB = Double.parseDouble(formattedSize);
                    gbSize = String.valueOf(Math.abs(conGB));
                }
            } else {
                gbSize = null;
            }

            garbageSizeText = String.valueOf(gbSize);
            String gbSizeString = garbageSizeText + "GB";
            SpannableString spannableString = new SpannableString(gbSizeString);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
            // The span covers the last two characters, the "GB" suffix, at 20 dp. With "1.5GB" it
            // runs from index 3 to index 5.
            spannableString.setSpan(absoluteSizeSpan, gbSizeString.length() - 2, gbSizeString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView sizeView = garbageSizeView;
            if (sizeView != null) {
                sizeView.setText(spannableString);
            }
            // Keys 0 to 4 stand for the five junk categories. Every value is true, so the switch
            // below zeroes all five size fields.
            HashMap<Integer, Boolean> toggleStates = new HashMap<>();
            for (int i = 0; i < 5; i++) {
                toggleStates.put(i, true);
            }

            if (boundService != null) {
                // Clearing first leaves the service's map holding exactly these five entries.
                boundService.toggleStates.clear();
                for (Map.Entry<Integer, Boolean> entry : toggleStates.entrySet()) {
                    int key = entry.getKey();
                    Boolean value = entry.getValue();
                    boundService.toggleStates.put(key, value);
                    switch (key) {
                        case 0:
                            if (value) {
                                boundService.systemCacheSize = 0L;
                                break;
                            }
                            break;
                        case 1:
                            if (value) {
                                boundService.appCacheSize = 0L;
                                break;
                            }
                            break;
                        case 2:
                            if (value) {
                                boundService.residualSize = 0L;
                                break;
                            }
                            break;
                        case 3:
                            if (value) {
                                boundService.adSize = 0L;
                                break;
                            }
                            break;
                        case 4:
                            if (value) {
                                boundService.uselessPackageSize = 0L;
                                break;
                            }
                            break;
                    }
                }

                // The sum of the five category sizes is stored as the service's minProgressSize.
                // Because all five were just zeroed, the sum is 0 here, so cleaned equals
                // targetSize.
                long remaining = boundService.minProgressSize = boundService.systemCacheSize + boundService.appCacheSize
                        + boundService.residualSize + boundService.adSize + boundService.uselessPackageSize;
                long cleaned = boundService.targetSize - remaining;
                // CleanCompletedActivity later reads lastCleanSize to choose its completion
                // message.
                boundService.lastCleanSize = cleaned;
                Handler handler = boundService.handler;
                handler.sendEmptyMessage(24);
                // The count is stored one above what getTodayCleanCount returns.
                int cleanCount = MembershipUtils.getTodayCleanCount() + 1;
                Calendar calendar = Calendar.getInstance();
                // Zeroing the second, minute, hour and millisecond truncates the current time to
                // local midnight. This gives each calendar day its own preference key, of the form
                // midnight millis followed by "key_clean_count".
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                MembershipUtils.setIntPref(cleanCount, calendar.getTimeInMillis() + "key_clean_count");
            }
            // The animation starts only from this callback, so it does not play if binding never
            // completes.
            cleanAnimation.playAnimation();
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            Intrinsics.checkNotNullParameter(componentName, "componentName");
        }
    };

    @Override
    public final void onDestroy() {
        // unbindService throws if the connection is not bound. The catch stops that from skipping
        // super.onDestroy.
        try {
            if (boundService != null) {
                // Removes the listener before unbinding so the service no longer calls back into
                // this activity.
                boundService.removeScanStatus(this);
            }
            unbindService(serviceConnection);
            boundService = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * This and the other scan-result callbacks below only null-check their arguments; this screen
     * does not react to scan results.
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
        // Tied to the activity's lifecycle scope, so the coroutine is cancelled on destroy.
        // Dispatchers.getMain runs it on the main thread whatever thread the callback arrives on.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CleanStatusCoroutine(true, this, null));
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
    public final void updateGarbageUi(final String gbSize, String description) {
        Intrinsics.checkNotNullParameter("updateGarbage2Ui + " + description, "message");
        // runOnUiThread runs the runnable at once when called on the UI thread and otherwise posts
        // it there.
        runOnUiThread(new GarbageSizeRunnable(gbSize, this));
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
}
