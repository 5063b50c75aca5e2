/*
 * On click, starts the PDF files activity's loading task rooted at the device's external storage
 * directory, passing one empty string.
 */
package com.smart.scanner.activity;

import android.os.Environment;
import android.view.View;

public final class ScanStorageClickListener implements View.OnClickListener {
    public final PdfFilesActivity activity;

    public ScanStorageClickListener(PdfFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new LoadPdfFilesTask(Environment.getExternalStorageDirectory()).execute(new String[]{""});

    }
}
