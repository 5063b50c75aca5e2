/*
 * Dialog button listener that does nothing when clicked; a single shared instance is kept in the
 * static field.
 */
package app.listeners;

import android.content.DialogInterface;

import com.smart.scanner.activity.MainActivity;

/**
 * 空操作的对话框按钮点击监听。
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
