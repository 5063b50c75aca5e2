/*
 * Switches a password field back to masked input. The show button becomes visible, the hide button
 * is removed from layout, and the text is drawn as dots. ShowPasswordClickListener performs the
 * reverse steps.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class HidePasswordClickListener implements View.OnClickListener {
    public final ImageView showButton;
    public final ImageView hideButton;
    public final EditText editText;

    public HidePasswordClickListener(ImageView showButton, ImageView hideButton, EditText editText) {
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        this.showButton.setVisibility(View.VISIBLE);
        this.hideButton.setVisibility(View.GONE);
        this.editText.setTransformationMethod(new PasswordTransformationMethod());
        EditText editText = this.editText;
        // Places the cursor after the last character, for example at index 8 for an 8-character
        // password, so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }
}
