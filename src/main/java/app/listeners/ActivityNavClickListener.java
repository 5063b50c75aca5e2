package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The back button of the clean-up screen: the same click handler as CropDoneOrCloseClickListener
 * (type 0 closes the CleanUpActivity), under the name the screen uses.
 */
public final class ActivityNavClickListener implements View.OnClickListener {
    public final CropDoneOrCloseClickListener handler;

    public ActivityNavClickListener(AppCompatActivity activity, int type) {
        this.handler = new CropDoneOrCloseClickListener(activity, type);
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view);
    }
}
