/*
 * Opens a cancelable dialog that lists every page of the PDF viewer, and hands item taps to
 * PdfPageItemClickListener together with the dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.smart.scanner.activity.PdfViewActivity2;

import java.util.ArrayList;

public final class PageListDialogClickListener implements View.OnClickListener {
    public final PdfViewActivity2 activity;

    public PageListDialogClickListener(PdfViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int pageCount = this.activity.pageCount;

        // Create a list of pages to display in the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setCancelable(true);
        ListView listView = new ListView(this.activity);
        ArrayList pages = new ArrayList();

        for(int i = 0; i < pageCount; ++i) {
            // Labels are one-based while indices are zero-based, so item 0 reads "Page 1"; with
            // pageCount 0 the list is empty.
            pages.add("Page " + (i + 1));
        }

        listView.setAdapter(new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, pages));
        builder.setView(listView);
        AlertDialog dialog = builder.create();
        // The item listener is attached after create so that it can receive the dialog instance.
        listView.setOnItemClickListener(new PdfPageItemClickListener(this.activity, dialog));
        dialog.show();
    }
}
