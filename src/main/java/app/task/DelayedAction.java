package app.task;

import android.widget.TextView;

import com.smart.scanner.activity.MainActivity;

/**
 * Work that the home screen posts with a delay. Kind 1 ends the "scanning" state of the storage
 * card: the junk label then shows the junk size made in onCreate (autoGarbageSize, in GB).
 */
public final class DelayedAction implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                TextView junkFound = activity.getJunkFound();
                if (junkFound != null) {
                    junkFound.setText(activity.getAutoGarbageSize() + " GB");
                }
                break;
            default:
                break;
        }
    }
}
