/*
 * Dialog click listener that ignores every click; one shared, stateless INSTANCE is built when the
 * class loads.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener2 INSTANCE;

    static {
        INSTANCE = new NoOpDialogClickListener2();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
