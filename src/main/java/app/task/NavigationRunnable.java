/*
 * Kind 0 fires a StatementHolder's query callback, kind 1 shows a CropDocumentActivity's filtered
 * bitmap and hides its progress, and any other kind leaves SubscribeActivity for MainActivity.
 * ExecutorWorkerRunnable posts kind 1 to the UI thread when the filter job ends.
 */
package app.task;

import android.content.Intent;

import com.smart.scanner.activity.CropDocumentActivity;
import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.activity.SubscribeActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NavigationRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                StatementHolder holder = (StatementHolder) this.target;
                holder.queryCallback.onQuery();
                return;
            case 1:
                CropDocumentActivity cropActivity = (CropDocumentActivity) this.target;
                CropImageView cropImageView = cropActivity.cropImageView;
                // mFilteredBitmap holds the filter result or, after ErrorHandlingRunnable's
                // fallback, the original crop bitmap.
                cropImageView.setImageBitmap(cropActivity.mFilteredBitmap);
                cropActivity.hideProgress();
                return;
            default:
                SubscribeActivity subscribeActivity = (SubscribeActivity) this.target;
                Intent intent = new Intent(subscribeActivity, MainActivity.class);
                subscribeActivity.startActivity(intent);
                // Calling finish after startActivity closes the subscribe screen, so it is not
                // left beneath MainActivity.
                subscribeActivity.finish();
                return;
        }
    }
}
