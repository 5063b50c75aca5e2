/*
 * Dialog button handler that asks PdfViewActivity2 to load the PDF file it was given when built.
 */
package app.listeners;

import android.content.DialogInterface;

import com.smart.scanner.activity.PdfViewActivity2;

import java.io.File;

public final class FileOpenClickListener implements DialogInterface.OnClickListener {
    public final PdfViewActivity2 activity;
    public final File file;

    public FileOpenClickListener(PdfViewActivity2 pdfViewActivity2, File file) {
        this.activity = pdfViewActivity2;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PdfViewActivity2 pdfViewActivity2 = this.activity;
        File file = this.file;
        // Runs for any button this listener is set on, because the which argument is ignored.
        pdfViewActivity2.loadPdf(file);
    }
}
