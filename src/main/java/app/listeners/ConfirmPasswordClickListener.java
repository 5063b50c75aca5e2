/*
 * Click handler that reveals the confirm-password field. It hides the show icon, shows the hide
 * icon, and swaps the field's transformation so its characters appear as typed, then puts the
 * cursor back at the end of the text.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordClickListener implements View.OnClickListener {
    public final ImageView showIcon; //ivConfirmPswrdShow
    public final ImageView hideIcon;  // ivConfirmPswrdHide
    public final EditText confirmField; //etConfirmPswrd
    public final EditText enterField; // etEnterPswrd

    public ConfirmPasswordClickListener(ImageView showIcon, ImageView hideIcon, EditText confirmField, EditText enterField) {
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
        this.confirmField = confirmField;
        this.enterField = enterField;
    }

    @Override
    public final void onClick(View it) {
        ImageView show = showIcon;
        ImageView hide = hideIcon;
        EditText confirm = confirmField;
        EditText enter = enterField;
        Intrinsics.checkNotNullParameter(show, "$ivConfirmPswrdShow");
        Intrinsics.checkNotNullParameter(hide, "$ivConfirmPswrdHide");
        Intrinsics.checkNotNullParameter(confirm, "$etConfirmPswrd");
        Intrinsics.checkNotNullParameter(enter, "$etEnterPswrd");
        show.setVisibility(View.GONE);
        hide.setVisibility(View.VISIBLE);
        // HideReturnsTransformationMethod changes only carriage returns and leaves every other
        // character as typed, so the password shows in clear.
        confirm.setTransformationMethod(new HideReturnsTransformationMethod());
        // Example: with 8 characters the cursor goes to index 8, after the last one.
        confirm.setSelection(confirm.getText().length());
    }
}
