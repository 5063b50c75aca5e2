/*
 * Handles the protect-PDF option from an options dialog. A user whose user_membership_status
 * preference is true gets a non-cancelable dialog for entering and confirming a password, wired
 * with show and hide toggles for both fields and with done and cancel handlers. Any other user is
 * sent to the subscription screen. In both cases the options dialog passed in is dismissed last.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.scanner.activity.PdfPasswordDoneListener;
import com.smart.scanner.activity.SavedEditDocumentActivity;
import com.smart.scanner.activity.SubscribeDetailActivity;
import com.tiny.cam.pdf.scanner.R;

import java.util.Objects;

import prefs.AppPreferences;

public final class ProtectPdfClickListener implements View.OnClickListener {
    public final SavedEditDocumentActivity activity;
    public final Dialog dialog;

    public ProtectPdfClickListener(SavedEditDocumentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Creates the shared preferences object lazily, with double-checked locking, before it is
        // read.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences preferencesManage = AppPreferences.instance;

        // A missing preferences object and an unset flag both count as not a member, since the
        // default is false.
        if (preferencesManage != null ? preferencesManage.getPreferences().getBoolean("user_membership_status", false) : false) {
            SavedEditDocumentActivity context = this.activity;
            Objects.requireNonNull(context);

            Dialog passwordDialog = new Dialog(context, R.style.ThemeWithRoundShape);
            // requestWindowFeature must come before setContentView, and this order keeps it so.
            passwordDialog.requestWindowFeature(1);
            passwordDialog.setContentView(R.layout.set_pdf_pswrd);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitting the
            // content.
            passwordDialog.getWindow().setLayout(-1, -2);
            // A colour of 0 gives a fully transparent window background, so only the layout's own
            // drawing shows.
            passwordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Neither back nor an outside touch closes this dialog; it is left to its own buttons.
            passwordDialog.setCancelable(false);
            passwordDialog.setCanceledOnTouchOutside(false);
            // The layout's native ad container is hidden on this member path.
            passwordDialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
            EditText etEnterPswrd = (EditText)passwordDialog.findViewById(R.id.et_enter_pswrd);
            ImageView ivEnterPswrdShow = (ImageView)passwordDialog.findViewById(R.id.iv_enter_pswrd_show);
            ImageView ivEnterPswrdHide = (ImageView)passwordDialog.findViewById(R.id.iv_enter_pswrd_hide);
            EditText etConfirmPswrd = (EditText)passwordDialog.findViewById(R.id.et_confirm_pswrd);
            ImageView ivConfirmPswrdShow = (ImageView)passwordDialog.findViewById(R.id.iv_confirm_pswrd_show);
            ImageView ivConfirmPswrdHide = (ImageView)passwordDialog.findViewById(R.id.iv_confirm_pswrd_hide);
            // Both fields start masked as password text.
            etEnterPswrd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etConfirmPswrd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The font is loaded from assets on every click and applied to both fields.
            Typeface regularType = Typeface.createFromAsset(context.getAssets(), "font/inter_medium.ttf");

            etEnterPswrd.setTypeface(regularType);
            etConfirmPswrd.setTypeface(regularType);
            ivEnterPswrdShow.setOnClickListener(new ShowPasswordClickListener(ivEnterPswrdShow, ivEnterPswrdHide, etEnterPswrd));
            ivEnterPswrdHide.setOnClickListener(new HidePasswordClickListener(ivEnterPswrdShow, ivEnterPswrdHide, etEnterPswrd));
            // The confirm-field toggles also receive the enter field, along with their own icons
            // and field.
            ivConfirmPswrdShow.setOnClickListener(new ShowPasswordClickListener2(ivConfirmPswrdShow, ivConfirmPswrdHide, etConfirmPswrd, etEnterPswrd));
            ivConfirmPswrdHide.setOnClickListener(new HidePasswordClickListener2(ivConfirmPswrdShow, ivConfirmPswrdHide, etConfirmPswrd, etEnterPswrd));
            ((TextView)passwordDialog.findViewById(R.id.tv_done)).setOnClickListener(new PdfPasswordDoneListener(context, etEnterPswrd, etConfirmPswrd, passwordDialog));
            ((TextView)passwordDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new DismissDialogClickListener2(passwordDialog));
            passwordDialog.show();
        } else {
            Context context = this.activity;
            SavedEditDocumentActivity instance = SavedEditDocumentActivity.INSTANCE;
            Objects.requireNonNull(context);
            // Non-members go to the subscription screen instead of the password dialog.
            context.startActivity(new Intent(context, SubscribeDetailActivity.class));
        }

        // This runs after either branch, so the options dialog closes whether the password dialog
        // opened or the subscription screen started.
        this.dialog.dismiss();
    }
}
