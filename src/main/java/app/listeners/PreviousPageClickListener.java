/*
 * Moves the PDF viewer back one page when clicked.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.PdfViewActivity2;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final PdfViewActivity2 activity;

    public PreviousPageClickListener(PdfViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On the first page (index 0) the click does nothing, so the index never goes negative.
        if (this.activity.currentPage > 0) {
            PdfViewActivity2.goToPage(this.activity, this.activity.currentPage - 1);
        }
    }
}
