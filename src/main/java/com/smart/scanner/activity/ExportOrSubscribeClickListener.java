/*
 * Handles a click in a dialog opened from the saved-document edit screen: when the stored
 * membership flag is true it exports the current document as PDF through the activity's export
 * task, otherwise it opens the subscription details screen. The dialog is dismissed in both cases.
 */
package com.smart.scanner.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import common.AppState;
import prefs.AppPreferences;

public final class ExportOrSubscribeClickListener implements View.OnClickListener {
    public final SavedEditDocumentActivity activity;

    public final Dialog dialog;

    public ExportOrSubscribeClickListener(SavedEditDocumentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Lazily creates the shared preferences singleton
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences preferences = AppPreferences.instance;
        // The flag defaults to false, so a missing preference counts as not a member.
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false)) {
            ArrayList<String> pathList = new ArrayList<>();
            // The export list always holds exactly one path, the globally tracked current
            // document.
            pathList.add(AppState.currentDocumentPath);
            // ExportTask is an inner class of the activity, so it must be created through that
            // activity instance.
            this.activity.new ExportTask(pathList, "PDF", "", null).execute(new String[0]);
        } else {
            Context context = this.activity;
            Objects.requireNonNull(context);
            Intent intent = new Intent(context, SubscribeDetailActivity.class);
            context.startActivity(intent);
        }
        // Runs after either branch, so the dialog closes whether the user exported or was sent to
        // subscribe.
        this.dialog.dismiss();
    }
}
