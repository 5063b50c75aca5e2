/*
 * Kind 0 fires a DatabaseHolder's query callback; any other kind recovers a MultiEditActivity
 * whose magic-colour filter ran out of memory, as posted to the UI thread by ImageTaskRunnable.
 */
package app.task;

import com.smart.scanner.activity.MultiEditActivity;

public final class ImageErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ImageErrorRunnable(Object target, Object argument, int kind) {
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
                MultiEditActivity activity = (MultiEditActivity) this.target;
                OutOfMemoryError error = (OutOfMemoryError) this.argument;
                // Restoring the original as the edited bitmap gives the image view and later steps
                // a picture despite the failed filter.
                activity.editedBitmap = activity.originalBitmap;
                activity.getImageView().setImageBitmap(activity.originalBitmap);
                error.printStackTrace();
                activity.hideProgress();
                return;
        }
    }
}
