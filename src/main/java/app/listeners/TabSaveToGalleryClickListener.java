/*
 * Saves a whole named document to the gallery from the home screen's bottom sheet. On click it
 * logs the same "file_operate_click" event as the per-page save, but with position "home". It then
 * starts TabMainActivity's SaveToGalleryTask with the document name and closes the sheet.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.scanner.activity.TabMainActivity;

import layout.AnalyticsParams;
import kotlin.jvm.internal.Intrinsics;

public final class TabSaveToGalleryClickListener implements View.OnClickListener {
    public final TabMainActivity activity;
    public final String name;
    public final BottomSheetDialog bottomSheetDialog;

    public TabSaveToGalleryClickListener(TabMainActivity tabMainActivity, String name, BottomSheetDialog bottomSheetDialog) {
        this.activity = tabMainActivity;
        this.name = name;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        TabMainActivity tabMainActivity = this.activity;
        String name = this.name;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Bundle bundle = new Bundle();
        bundle.putString("type", "save_gallery");
        bundle.putString("position", "home");
        bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"));
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle);
        // AsyncTask.execute returns at once, so the sheet closes while the save is still running
        // in the background.
        tabMainActivity.new SaveToGalleryTask(name).execute(new String[0]);
        bottomSheetDialog.dismiss();
    }
}
