/*
 * Saves one page of the current group document to the device gallery from a bottom sheet menu. On
 * click it logs a "file_operate_click" analytics event and takes the image path of the page at the
 * stored position from GroupDocumentActivity's static page list. It then hands that path, in a
 * one-item list, to SaveToGalleryTask and closes the sheet.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.scanner.activity.GroupDocumentActivity;

import layout.AnalyticsParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SaveToGalleryClickListener implements View.OnClickListener {
    public final int position;
    public final GroupDocumentActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public SaveToGalleryClickListener(int position, GroupDocumentActivity groupDocumentActivity, BottomSheetDialog bottomSheetDialog) {
        this.position = position;
        this.activity = groupDocumentActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The position indexes GroupDocumentActivity.documentPages when the click happens, not
        // when the listener is built. An index outside the list throws IndexOutOfBoundsException.
        int i = this.position;
        GroupDocumentActivity groupDocumentActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(groupDocumentActivity, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Bundle bundle = new Bundle();
        bundle.putString("type", "save_gallery");
        bundle.putString("position", "list_single");
        bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"));
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle);
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        String path = GroupDocumentActivity.documentPages.get(i).imagePath;
        // A page with a null image path makes this check throw before any task starts.
        Intrinsics.checkNotNull(path);
        arrayList.add(path);
        groupDocumentActivity.new SaveToGalleryTask(arrayList).execute(new String[0]);
        bottomSheetDialog.dismiss();
    }
}
