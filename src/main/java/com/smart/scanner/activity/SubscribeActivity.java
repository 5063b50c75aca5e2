/*
 * Subscription offer screen. onCreate logs a show event and records in preferences that the offer
 * was shown on the current local day. It also obtains the billing source to put the yearly price
 * into the tip text, starts a repeating sliding highlight on the continue button, and wires the
 * continue and close buttons. onResume posts a delayed navigation runnable once firstResume is
 * false.
 */
package com.smart.scanner.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.smart.scanner.GlobalApplication;
import com.smart.scanner.billing.BillingDataSource;
import com.tiny.cam.pdf.scanner.R;

import java.util.Calendar;
import java.util.TimeZone;

import app.task.NavigationRunnable;

import app.listeners.ToolbarNavClickListener;
import app.listeners.ToolbarClickListener;

import common.AppState;
import analytics.AnalyticsProvider;
import prefs.AppPreferences;
import model.PageItem2;

public final class SubscribeActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    public TextView closeButton;

    public boolean firstResume = true;

    public BillingDataSource billingSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe);

        closeButton = findViewById(R.id.close);

        Bundle analyticsParams = new Bundle();
        analyticsParams.putString("channel", "");
        analyticsParams.putString("version", "1.33");
        analyticsParams.putString("region", TimeZone.getDefault().getID());
        AnalyticsProvider.getAnalytics().logEvent("premium_cold_start_show", analyticsParams);
        // Zeroing the hour, minute, second and millisecond gives local midnight of today in the
        // default time zone.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        // Prefixing the midnight timestamp gives one key per local day, so a new day produces a
        // key that has not been set yet.
        String key = currentCalendar.getTimeInMillis() + "user_membership_show_of_day";
        // Lazily creates the shared preferences singleton
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        // The stored value is always true. Only the key's presence for a given day carries
        // meaning.
        AppPreferences.instance.getPreferences().putBoolean(key, true);

        // The billing source is built with the app-wide in-app, subscription and consumable SKU
        // lists.
        billingSource = BillingDataSource.getInstance(GlobalApplication.instance,
                AppState.inAppSkus, AppState.subscriptionSkus, AppState.consumableSkus);

        TextView btn_continue_square = findViewById(R.id.btn_continue_square);
        TextView tip = findViewById(R.id.subscribe_tips);
        // When no billing source is available, null is passed as the price argument to the tip
        // string.
        String tipString = getString(R.string.subscribe_tips, billingSource != null ? billingSource.getYearlyFormattedPrice() : null);
        tip.setText(tipString);

        // Moves the overlay horizontally from -10 to 900 pixels relative to its position. A repeat
        // count of -1 repeats it indefinitely, and fillAfter false resets it after each pass.
        TranslateAnimation animation = new TranslateAnimation(-10, 900, 0, 0);
        animation.setFillAfter(false);
        animation.setDuration(2000);
        animation.setRepeatCount(-1);
        btn_continue_square.startAnimation(animation);
        TextView btn_continue = findViewById(R.id.btn_continue);
        // Both listeners receive the code 1, which they use to pick their action.
        btn_continue.setOnClickListener(new ToolbarClickListener(this, 1));
        closeButton.setOnClickListener(new ToolbarNavClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The delayed navigation runs only when firstResume is false.
        if (!firstResume) {
            // The Handler binds to the looper of the calling thread, here the UI thread, so the
            // runnable fires there after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new NavigationRunnable(this, 2), 1000);
        }
    }


    /**
     * This screen saves no files, so both document callbacks do nothing.
     */
    @Override
    public final void onFileSaved(String fileName) {

    }

    @Override
    public final void onDocumentReady(PageItem2 pdfDocument, String outputPath, String fileName) {

    }
}
