/*
 * Moves the PDF viewer forward one page when clicked.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.PdfViewActivity2;

public final class NextPageClickListener implements View.OnClickListener {
    public final PdfViewActivity2 activity;

    public NextPageClickListener(PdfViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pages are zero-based: with pageCount 5 the last index is 4, and a click there does
        // nothing.
        if (this.activity.currentPage < this.activity.pageCount - 1) {
            PdfViewActivity2.goToPage(this.activity, this.activity.currentPage + 1);
        }
    }
}
