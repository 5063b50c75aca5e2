/*
 * Reacts to the drawer's dark-mode switch by storing the choice in the app's shared preferences
 * and passing it on to the drawer adapter's saveNightMode. Turning it on stores
 * AppState.nightModeValue and logs an analytics event; turning it off stores 0 and logs nothing.
 */
package app.editor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.TimeZone;

import common.AppState;
import analytics.AnalyticsProvider;
import kotlin.jvm.internal.Intrinsics;

public final class DarkModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DrawerAdapter owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DrawerAdapter drawerAdapter = this.owner;
        Intrinsics.checkNotNullParameter(drawerAdapter, "this$0");
        // apply() writes the preference asynchronously, so the saveNightMode call below does not
        // wait for the write to finish.
        SharedPreferences.Editor edit = drawerAdapter.activity.getSharedPreferences(AppState.prefsName, 0).edit();
        if (isChecked) {
            edit.putInt(AppState.nightModeKey, AppState.nightModeValue).apply();
            drawerAdapter.saveNightMode(2, AppState.nightModeValue);
            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString("key-null", "value-null");
            // The region sent with the event is the ID of the device's default time zone.
            String region = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(region, "getDefault().id");
            bundle.putString("region", region);
            analytics.logEvent("dark_mode_click", bundle);
            return;
        }
        // Unchecked path: the key is reset to 0, and saveNightMode is called with 1 instead of 2.
        String[] names = AppState.names;
        edit.putInt(AppState.nightModeKey, 0).apply();
        drawerAdapter.saveNightMode(1, 0);
    }

    public DarkModeCheckListener(DrawerAdapter drawerAdapter) {
        this.owner = drawerAdapter;
    }
}
