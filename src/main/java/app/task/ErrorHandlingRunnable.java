/*
 * Kind 0 fires a DatabaseHolder's query callback; any other kind recovers a CropDocumentActivity
 * after an OutOfMemoryError. ExecutorWorkerRunnable posts the recovery kind to the UI thread when
 * the magic-colour filter runs out of memory.
 */
package app.task;

import com.smart.scanner.activity.CropDocumentActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ErrorHandlingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ErrorHandlingRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DatabaseHolder holder = (DatabaseHolder) this.target;
                holder.database.onQuery();
                return;
            default:
                CropDocumentActivity activity = (CropDocumentActivity) this.target;
                OutOfMemoryError error = (OutOfMemoryError) this.argument;
                // The unfiltered crop bitmap becomes the filtered one, so the view and later steps
                // still have an image, before progress is hidden.
                activity.mFilteredBitmap = activity.mCropBitmap;
                CropImageView cropImageView = activity.cropImageView;
                cropImageView.setImageBitmap(activity.mCropBitmap);
                error.printStackTrace();
                activity.hideProgress();
                return;
        }
    }
}
