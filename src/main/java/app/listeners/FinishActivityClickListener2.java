/*
 * Dialog button handler that finishes PdfViewActivity2 whichever button is pressed, because the
 * dialog and the button index are ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.smart.scanner.activity.PdfViewActivity2;

public final class FinishActivityClickListener2
implements DialogInterface.OnClickListener {
    public final PdfViewActivity2 activity;

    public FinishActivityClickListener2(PdfViewActivity2 pdfViewActivity2) {
        this.activity = pdfViewActivity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
