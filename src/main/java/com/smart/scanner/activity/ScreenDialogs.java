package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.tiny.cam.pdf.scanner.R;

import app.listeners.DismissDialogListener;
import app.listeners.MainOrTabDismissOrUnderlineClickListener;
import app.listeners.PasswordDialogClickListener;
import app.listeners.ConfirmPasswordHideToggle;
import app.listeners.PasswordToggleListener;
import app.listeners.PasswordVisibilityClickListener;
import app.listeners.PasswordVisibilityToggle;

/** The dialogs that the document screens and their listeners build the same way. */
public final class ScreenDialogs {

    private ScreenDialogs() {
    }

    /** A title-less dialog in the rounded theme showing layout, full width, on a transparent window; not yet shown. */
    public static Dialog create(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.ThemeWithRoundShape);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /** The same dialog, closed only through its own buttons (not by back or a touch outside). */
    public static Dialog createModal(Context context, int layout) {
        Dialog dialog = create(context, layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Shows and returns an indeterminate "please wait" dialog that the user cannot cancel. */
    public static ProgressDialog showProgress(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.ThemeProgressDialogStyle);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * The PDF password dialog (password and confirmation, each with show/hide icons). Its Done runs the
     * screen's SharePdfTask ("share") or SavePdfTask (anything else) through PasswordDialogClickListener;
     * mode 0 serves GroupDocumentActivity, any other mode TabMainActivity.
     */
    public static void showPdfPassword(BaseActivity activity, String name, String saveOrShare, String pdfName, int mode) {
        Dialog dialog = createModal(activity, R.layout.set_pdf_pswrd);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        EditText enter = dialog.findViewById(R.id.et_enter_pswrd);
        EditText confirm = dialog.findViewById(R.id.et_confirm_pswrd);
        ImageView enterShow = dialog.findViewById(R.id.iv_enter_pswrd_show);
        ImageView enterHide = dialog.findViewById(R.id.iv_enter_pswrd_hide);
        ImageView confirmShow = dialog.findViewById(R.id.iv_confirm_pswrd_show);
        ImageView confirmHide = dialog.findViewById(R.id.iv_confirm_pswrd_hide);
        enter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        enterShow.setOnClickListener(new PasswordVisibilityClickListener(enterShow, enterHide, enter, mode));
        enterHide.setOnClickListener(new PasswordToggleListener(enterShow, enterHide, enter, mode));
        confirmShow.setOnClickListener(new PasswordVisibilityToggle(confirmShow, confirmHide, confirm, enter, mode));
        confirmHide.setOnClickListener(new ConfirmPasswordHideToggle(confirmShow, confirmHide, confirm, enter, mode));
        dialog.findViewById(R.id.tv_done).setOnClickListener(
                new PasswordDialogClickListener(enter, confirm, activity, saveOrShare, name, dialog, pdfName, mode));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(mode == 0
                ? new DismissDialogListener(dialog, 0)
                : new MainOrTabDismissOrUnderlineClickListener(dialog, 1));
        dialog.show();
    }
}
