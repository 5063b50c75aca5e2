package listeners;

import android.view.View;

import com.smart.scanner.activity.MainActivity;

/**
 * Click handler for the home screen's shortcuts. Kind 0 ("clean up" on the storage card) starts
 * the junk clean.
 */
public final class HomeShortcutClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public HomeShortcutClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startJunkClean();
                break;
            default:
                break;
        }
    }
}
