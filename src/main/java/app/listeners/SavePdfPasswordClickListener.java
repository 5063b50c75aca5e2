package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.activity.ScreenDialogs;
import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

/**
 * The "Save PDF with password" row of save_pdf_dialog_main: the twin of SavePdfClickListener. It
 * opens the same name dialog, but titled with the "save" string instead of "Save as PDF", so that
 * its Done button (SaveDocumentClickListener / SaveTabDocumentClickListener) asks for a password
 * before saving. Type 0 needs a MainActivity, any other type a TabMainActivity.
 */
public final class SavePdfPasswordClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final String name;
    public final TextView titleView;
    public final Dialog dialog;
    public final int type;

    public SavePdfPasswordClickListener(BaseActivity activity, String name, TextView titleView, Dialog dialog, int type) {
        this.activity = activity;
        this.name = name;
        this.titleView = titleView;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Dialog sdf = ScreenDialogs.createModal(activity, R.layout.save_pdf_dialog_sub);
        sdf.findViewById(R.id.admob_native_container).setVisibility(View.GONE);

        TextView title = sdf.findViewById(R.id.tv_title);
        EditText et = sdf.findViewById(R.id.et_pdf_name);
        title.setText(activity.getString(R.string.save));
        et.setText(titleView.getText().toString());
        et.setSelection(et.length());
        TextView done = sdf.findViewById(R.id.tv_done);
        TextView cancel = sdf.findViewById(R.id.tv_cancel);
        if (type == 0) {
            done.setOnClickListener(new SaveDocumentClickListener(title, (MainActivity) activity, name, et, sdf));
            cancel.setOnClickListener(new DismissDialogListener(sdf, 1));
        } else {
            done.setOnClickListener(new SaveTabDocumentClickListener(title, (TabMainActivity) activity, name, et, sdf));
            cancel.setOnClickListener(new DismissDialogBySourceListener(sdf, 2));
        }
        sdf.show();
        // The options dialog closes only after the name dialog is shown.
        dialog.dismiss();
    }
}
