/*
 * Turns immersive full screen on or off for the PDF viewer's window, according to the flag given
 * at construction.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.PdfViewActivity2;

public final class FullscreenToggleRunnable implements Runnable {
    public final PdfViewActivity2 activity;
    public final boolean fullscreen;

    public FullscreenToggleRunnable(PdfViewActivity2 activity, boolean fullscreen) {
        this.activity = activity;
        this.fullscreen = fullscreen;
    }

    @Override
    public void run() {
        if (this.fullscreen) {
            // Sticky immersive mode hides the status and navigation bars; a swipe reveals them
            // briefly. The LAYOUT flags lay content out as if the bars were absent, so it does not
            // jump when they toggle.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE clears every flag set above and brings both bars back.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
