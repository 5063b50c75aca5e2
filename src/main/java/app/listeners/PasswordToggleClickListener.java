package app.listeners;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.SavedDocumentPreviewActivity;
import com.tiny.cam.pdf.scanner.R;

import prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click handler. The types of first, second and third depend on kind, and a mismatch throws
 * ClassCastException.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final Object first;
    public final View second;
    public final Object third;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 is the save-with-password action in the group document screen. first is the
            // activity, second the title view and third the dialog.
            case 0: {
                GroupDocumentActivity groupDocumentActivity = (GroupDocumentActivity) first;
                TextView textView = (TextView) second;
                Dialog dialog = (Dialog) third;
                GroupDocumentActivity.Companion groupDocumentActivityCompanion = GroupDocumentActivity.COMPANION;
                Intrinsics.checkNotNullParameter(groupDocumentActivity, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$tvDialogTitle");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // lazily create the shared preferences singleton
                if (AppPreferences.instance == null) {
                    synchronized (AppPreferences.class) {
                        // Checked again under the lock so that two threads can't both create an
                        // instance.
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = new AppPreferences();
                        }
                    }
                }
                AppPreferences appPreferences = AppPreferences.instance;
                // Membership defaults to false when the key is absent, so users without the flag
                // get the premium dialog instead of a PDF.
                if (appPreferences != null && appPreferences.getPreferences().getBoolean("user_membership_status", false)) {
                    String string = groupDocumentActivity.getString(R.string.save);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.save)");
                    groupDocumentActivity.showPasswordDialog("", string, textView.getText().toString());
                } else {
                    groupDocumentActivity.showSubscription("save_pdf_pswrd");
                }
                // The dialog is dismissed on both paths, whether the PDF is created or the premium
                // dialog is shown.
                dialog.dismiss();
                return;
            }
            default: {
                // Default kind masks the password field again. first is the show icon, second the
                // hide icon and third the field.
                ImageView imageView = (ImageView) first;
                ImageView imageView2 = (ImageView) second;
                EditText editText = (EditText) third;
                SavedDocumentPreviewActivity.Companion companion = SavedDocumentPreviewActivity.COMPANION;
                Intrinsics.checkNotNullParameter(imageView, "$ivEnterPswrdShow");
                Intrinsics.checkNotNullParameter(imageView2, "$ivEnterPswrdHide");
                Intrinsics.checkNotNullParameter(editText, "$etEnterPswrd");
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                editText.setTransformationMethod(new PasswordTransformationMethod());
                // The cursor is moved to the end of the text after the masking is changed.
                editText.setSelection(editText.getText().length());
                return;
            }
        }
    }

    public PasswordToggleClickListener(Object obj, View view, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = view;
        this.third = obj2;
    }
}
