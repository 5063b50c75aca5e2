/*
 * Handles two buttons by mode. Mode 0, on the clean-up screen, records the current time and starts
 * the clean animation unless the button shows the stop label, then closes the screen. Any other
 * mode acts as a back press on the terms of service screen. The activity is cast per mode, so the
 * caller must pass the matching screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.CleanAnimationActivity;
import com.smart.scanner.activity.CleanUpActivity;
import com.smart.scanner.activity.TermsOfServiceActivity;
import com.tiny.cam.pdf.scanner.R;

import prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class CleanUpOrBackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public CleanUpOrBackClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                CleanUpActivity cleanUp = (CleanUpActivity)this.activity;
                Intrinsics.checkNotNullParameter(cleanUp, "this$0");
                TextView button = cleanUp.cleanButton;
                CharSequence label = button != null ? button.getText() : null;
                // If the label equals the stop_ftp string, the screen only finishes. Any other
                // label, or a missing button (null label), first stores the time and starts the
                // animation.
                if (!Intrinsics.areEqual(label, cleanUp.getString(R.string.stop_ftp))) {
                    // This creates the preferences singleton lazily; the second null check inside
                    // the lock stops two threads from each creating one.
                    if (AppPreferences.instance == null) {
                        synchronized (AppPreferences.class) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = new AppPreferences();
                            }
                        }
                    }
                    String key = "APP_LAST_TIME";
                    AppPreferences preferences = AppPreferences.instance;
                    if (preferences != null) {
                        preferences.putLong(key, System.currentTimeMillis());
                    }

                    Intent fs = new Intent(cleanUp, CleanAnimationActivity.class);
                    cleanUp.startActivity(fs);
                }

                // This runs on both paths, so the clean-up screen closes whether or not the
                // animation was started.
                cleanUp.finish();
                break;
            default:

                TermsOfServiceActivity terms = (TermsOfServiceActivity)this.activity;
                Intrinsics.checkNotNullParameter(terms, "this$0");
                terms.onBackPressed();
        }

    }

    public final int mode;
}
