package app.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of a screen (privacy policy, note): leaves the screen as the back key would.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    /** kind is the lambda index of the calling screen; the back arrow works the same for every kind. */
    public BackClickListener(Activity activity, int kind) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
