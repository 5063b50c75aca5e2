/*
 * A click listener class whose kind picks one of two actions on a BaseActivity. Kind 0 applies
 * heading level 1 in the NoteActivity editor. Any other kind logs a premium click event and starts
 * the yearly subscription purchase on a SubscribeActivity. The activity must match the kind, or
 * the cast throws ClassCastException.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsProvider;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.NoteActivity;
import com.smart.scanner.activity.SubscribeActivity;
import com.smart.scanner.billing.BillingDataSource;

import java.util.TimeZone;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NoteActivity noteActivity = (NoteActivity) activity;
                int i = NoteActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                RichEditor richEditor = noteActivity.editor;
                Intrinsics.checkNotNull(richEditor);
                richEditor.setHeading(1);
                return;
            }
            default: {
                SubscribeActivity subscribeActivity = (SubscribeActivity) activity;
                int i2 = SubscribeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
                // The event carries an empty channel, the version string, and the device's default
                // time-zone ID as the region, for example "Europe/Berlin".
                Bundle bundle = new Bundle();
                bundle.putString("channel", "");
                bundle.putString("version", "1.33");
                bundle.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_cold_start_click", bundle);
                subscribeActivity.firstResume = false;
                BillingDataSource billingDataSource = subscribeActivity.billingSource;
                // With no billing source, the click still logs the event and clears firstResume
                // but opens no purchase flow.
                if (billingDataSource != null) {
                    billingDataSource.launchBillingFlow(subscribeActivity, "simple_scanner_yearly");
                    return;
                }
                return;
            }
        }
    }

    public ToolbarClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }
}
