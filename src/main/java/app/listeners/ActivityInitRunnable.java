/*
 * Runs one of two deferred UI steps, chosen by kind, against the activity given at construction.
 * Kind 0 marks the toolbar as enabled in the "MyLangPref" preferences of a
 * LanguageSelectionActivity and then starts AppNotificationService through ServiceRestarter. Any
 * other kind belongs to MultiEditActivity. The activity must match the kind, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.scanner.activity.LanguageSelectionActivity;
import com.smart.scanner.activity.MultiEditActivity;
import com.smart.scanner.service.AppNotificationService;

import services.ServiceRestarter;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityInitRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LanguageSelectionActivity languageSelectionActivity = (LanguageSelectionActivity) activity;
                Intrinsics.checkNotNullParameter(languageSelectionActivity, "this$0");
                // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at
                // once and writes to disk in the background, so the flag is already readable when
                // the service is started.
                SharedPreferences.Editor edit = languageSelectionActivity.getSharedPreferences("MyLangPref", 0).edit();
                edit.putBoolean("toolbar_status", true);
                edit.apply();
                // The service is started from the application context, which outlives this
                // activity.
                Context applicationContext = languageSelectionActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                ServiceRestarter.start(applicationContext, AppNotificationService.class);
                return;
            }
            default: {
                // Any kind other than 0 shows the current bitmap in MultiEditActivity, then calls
                // hideProgress().
                MultiEditActivity multiEditActivity = (MultiEditActivity) activity;
                Intrinsics.checkNotNullParameter(multiEditActivity, "this$0");
                multiEditActivity.getImageView().setImageBitmap(multiEditActivity.editedBitmap);
                multiEditActivity.hideProgress();
                return;
            }
        }
    }

    public ActivityInitRunnable(AppCompatActivity activity2, int i) {
        this.kind = i;
        this.activity = activity2;
    }
}
