package app.listeners;

import com.smart.scanner.activity.PdfViewActivity2;

/**
 * Turns the PDF viewer's fullscreen system UI on or off.
 */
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
            // Sets the combined system UI flags used for fullscreen.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(4871);
        } else {
            // Zero clears every flag and brings the system bars back.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }
}
