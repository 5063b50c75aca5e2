package helpers;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builds the storage-permission dialogs: a message with a positive and a negative button. The
 * caller sets the buttons' click listeners and shows the dialog.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static MaterialDialog create(Activity activity, int messageRes) {
        return new MaterialDialog.Builder(activity)
                .content(messageRes)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .build();
    }
}
