package app.listeners;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.TabMainActivity;

/**
 * Done button of enter_email_dialog on TabMainActivity, the twin of EmailShareClickListener: an
 * empty field only closes the dialog, an invalid address shows a toast and keeps it open, and a
 * valid one mails the group as a PDF.
 */
public final class SendMailDoneClickListener implements View.OnClickListener {
    public final EditText editText;
    public final Dialog dialog;
    public final TabMainActivity activity;
    public final String name;

    public SendMailDoneClickListener(EditText editText, Dialog dialog, TabMainActivity activity, String name) {
        this.editText = editText;
        this.dialog = dialog;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        if (!editText.getText().toString().equals("")) {
            String address = editText.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                Toast.makeText(activity.getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.new SharePdfTask(name, "PDF", "", address, "gmail").execute(new String[0]);
        }
        dialog.dismiss();
    }
}
