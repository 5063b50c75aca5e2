/*
 * Shares the currently selected bitmap from the saved-document editor. It inserts the image into
 * the device media store, keeps the returned content URI on the activity, and opens a system
 * chooser with a send intent for it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.smart.scanner.activity.SavedEditDocumentActivity;
import com.tiny.cam.pdf.scanner.R;

import java.io.ByteArrayOutputStream;

import common.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ShareImageClickListener implements View.OnClickListener {
    public final SavedEditDocumentActivity activity;
    public final Dialog dialog;

    public ShareImageClickListener(SavedEditDocumentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        SavedEditDocumentActivity activity = this.activity;
        // The context comes from the static INSTANCE, not from the activity field; both it and the
        // selected bitmap must be non-null or the checks below throw.
        Context context = SavedEditDocumentActivity.INSTANCE;
        Bitmap b = AppState.selectedBitmap;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(b, "bitmap");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage saves the bitmap to the media store with the title "Title" and returns its
        // content URI as a string.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, "Title", null);
        // A refused insert gives null: the user is told and the options dialog stays open.
        if (path == null) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri parse = Uri.parse(path);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(\n            Media\u2026?\n            )\n        )");
        activity.shareUri = parse;
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        share.setType("image/*");
        share.putExtra("android.intent.extra.STREAM", this.activity.shareUri);
        share.putExtra("android.intent.extra.TEXT", "");
        share.putExtra("android.intent.extra.SUBJECT", "");
        // The read grant lets the app picked in the chooser open the content URI.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(Intent.createChooser(share, null));
        // The options dialog closes only after the chooser has been started.
        this.dialog.dismiss();
    }
}
