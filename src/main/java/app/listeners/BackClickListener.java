package app.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of a screen (privacy policy, note): leaves the screen as the back key would.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity) {
        this(activity, 1);
    }

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
