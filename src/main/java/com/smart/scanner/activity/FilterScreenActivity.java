package com.smart.scanner.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.tiny.cam.pdf.scanner.R;

/**
 * A page screen with the filter buttons tv_original, tv_gray, tv_bw and tv_magic. A filter runs on the
 * worker thread while progressBar shows; its runnable posts the result back and calls hideProgress.
 */
public abstract class FilterScreenActivity extends WorkerScreenActivity {

    /** Makes the runnable of one filter, anew for each click. */
    public interface FilterFactory {
        Runnable create();
    }

    public ProgressBar progressBar;

    /** tv_original runs original; tv_gray, tv_bw and tv_magic run a new runnable of their filter. */
    public void bindFilterButtons(View.OnClickListener original, FilterFactory gray, FilterFactory bw, FilterFactory magic) {
        findViewById(R.id.tv_original).setOnClickListener(original);
        findViewById(R.id.tv_gray).setOnClickListener(v -> runFilter(gray.create()));
        findViewById(R.id.tv_bw).setOnClickListener(v -> runFilter(bw.create()));
        findViewById(R.id.tv_magic).setOnClickListener(v -> runFilter(magic.create()));
    }

    /** The page the filters start from. */
    public abstract Bitmap filterSource();

    /** Before a filter: shows progressBar when there is a page to filter, and says whether there is one. */
    public boolean prepareFilter() {
        if (filterSource() == null) {
            return false;
        }
        progressBar.setVisibility(View.VISIBLE);
        return true;
    }

    public void runFilter(Runnable filter) {
        if (prepareFilter()) {
            runInBackground(filter);
        }
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
