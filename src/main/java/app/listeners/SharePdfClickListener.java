/*
 * Click handler that shares a group as a PDF for members only. It reads the membership flag from
 * the lazily created AppPreferences singleton and either runs MainActivity's ShareGroupTask or
 * opens the subscribe screen, then dismisses the dialog in both cases.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.MainActivity;
import prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class SharePdfClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String name;

    public SharePdfClickListener(MainActivity mainActivity, String name, Dialog dialog) {
        this.activity = mainActivity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        String name = this.name;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Creates the shared AppPreferences once; the second null check inside the lock stops two
        // threads from both creating it.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        // A missing instance or an unset flag counts as not a member.
        if (appPreferences != null ? appPreferences.getPreferences().getBoolean("user_membership_status", false) : false) {
            mainActivity.new ShareGroupTask(name, "PDF", "", "", "all").execute(new String[0]);
        } else {
            // Non-members get the subscribe screen, with "share_pdf" as its argument, instead of a
            // share.
            mainActivity.openSubscribe("share_pdf");
        }
        dialog.dismiss();
    }
}
