/*
 * Kind 0 fires a DatabaseHolder's query callback, kind 1 refreshes a BackgroundTask, kind 2 shows
 * a MultiEditActivity's edited bitmap and hides its progress, and any other kind has AdManager
 * open a screen for a saved-document preview.
 */
package app.task;

import com.smart.scanner.activity.MultiEditActivity;
import com.smart.scanner.activity.SavedDocumentPreviewActivity;

import ads.AdManager;

import background.BackgroundTask;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DatabaseHolder holder = (DatabaseHolder) this.target;
                holder.database.onQuery();
                return;
            case 1:
                BackgroundTask task = (BackgroundTask) this.target;
                task.refresh(false);
                return;
            case 2:
                MultiEditActivity multiEditActivity = (MultiEditActivity) this.target;
                // ImageTaskRunnable queues this after the magic-colour filter, so editedBitmap is
                // the filtered result or, after ImageErrorRunnable's fallback, the original.
                multiEditActivity.getImageView().setImageBitmap(multiEditActivity.editedBitmap);
                multiEditActivity.hideProgress();
                return;
            default:
                SavedDocumentPreviewActivity previewActivity = (SavedDocumentPreviewActivity) this.target;
                AdManager.INSTANCE.openScreen(previewActivity);
                return;
        }
    }
}
