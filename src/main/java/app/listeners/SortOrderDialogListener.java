/*
 * Handles a choice in TabMainActivity's sort dialog. The chosen item's index picks one of four
 * "sortBy" values, which is written to the activity's SharedPreferences. LoadDocumentsTask then
 * reloads the documents and the dialog is dismissed. Indexes outside 0 to 3 return without saving
 * or dismissing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.smart.scanner.activity.TabMainActivity;

import common.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class SortOrderDialogListener implements DialogInterface.OnClickListener {
    public final TabMainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TabMainActivity tabMainActivity = activity;
        Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
        // Index to value: 0 "Ascending date", 1 AppState.SORT_DESC_DATE, 2 "Ascending name", 3
        // AppState.SORT_DESC_NAME. The four cases differ only in that value.
        switch (i) {
            case 0:
                // The editor is created from the static TabMainActivity.instance and stored on it,
                // but it is read back below from the activity given to this listener. Both must be
                // the same object for the following null checks to pass.
                TabMainActivity tabMainActivity2 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity2);
                TabMainActivity tabMainActivity3 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity3);
                SharedPreferences sharedPreferences = tabMainActivity3.preferences;
                // checkNotNull throws NullPointerException if TabMainActivity.instance or its
                // preferences is null, before anything is written.
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(edit, "tabMainActivity!!.preferences!!.edit()");
                tabMainActivity2.editor = edit;
                SharedPreferences.Editor editor = tabMainActivity.editor;
                // A null editor here throws UninitializedPropertyAccessException. The choice is
                // then neither saved nor reloaded, and the dialog stays open.
                if (editor != null) {
                    // putString only stages the value; nothing reaches the preferences until
                    // apply().
                    editor.putString("sortBy", "Ascending date");
                    SharedPreferences.Editor editor2 = tabMainActivity.editor;
                    if (editor2 != null) {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a later read of "sortBy" from the same preferences
                        // returns the new value even before the write ends.
                        editor2.apply();
                        // LoadDocumentsTask is an inner class created on this listener's activity.
                        // The break then continues to the dismiss call after the switch.
                        tabMainActivity.new LoadDocumentsTask().execute(new String[0]);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
            // Same steps as case 0, storing AppState.SORT_DESC_DATE.
            case 1:
                TabMainActivity tabMainActivity4 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity4);
                TabMainActivity tabMainActivity5 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity5);
                SharedPreferences sharedPreferences2 = tabMainActivity5.preferences;
                Intrinsics.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                Intrinsics.checkNotNullExpressionValue(edit2, "tabMainActivity!!.preferences!!.edit()");
                tabMainActivity4.editor = edit2;
                SharedPreferences.Editor editor3 = tabMainActivity.editor;
                if (editor3 != null) {
                    editor3.putString("sortBy", AppState.SORT_DESC_DATE);
                    SharedPreferences.Editor editor4 = tabMainActivity.editor;
                    if (editor4 != null) {
                        editor4.apply();
                        tabMainActivity.new LoadDocumentsTask().execute(new String[0]);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
            // Same steps again, storing "Ascending name".
            case 2:
                TabMainActivity tabMainActivity6 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity6);
                TabMainActivity tabMainActivity7 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity7);
                SharedPreferences sharedPreferences3 = tabMainActivity7.preferences;
                Intrinsics.checkNotNull(sharedPreferences3);
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                Intrinsics.checkNotNullExpressionValue(edit3, "tabMainActivity!!.preferences!!.edit()");
                tabMainActivity6.editor = edit3;
                SharedPreferences.Editor editor5 = tabMainActivity.editor;
                if (editor5 != null) {
                    editor5.putString("sortBy", "Ascending name");
                    SharedPreferences.Editor editor6 = tabMainActivity.editor;
                    if (editor6 != null) {
                        editor6.apply();
                        tabMainActivity.new LoadDocumentsTask().execute(new String[0]);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
            // Same steps, storing AppState.SORT_DESC_NAME.
            case 3:
                TabMainActivity tabMainActivity8 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity8);
                TabMainActivity tabMainActivity9 = TabMainActivity.instance;
                Intrinsics.checkNotNull(tabMainActivity9);
                SharedPreferences sharedPreferences4 = tabMainActivity9.preferences;
                Intrinsics.checkNotNull(sharedPreferences4);
                SharedPreferences.Editor edit4 = sharedPreferences4.edit();
                Intrinsics.checkNotNullExpressionValue(edit4, "tabMainActivity!!.preferences!!.edit()");
                tabMainActivity8.editor = edit4;
                SharedPreferences.Editor editor7 = tabMainActivity.editor;
                if (editor7 != null) {
                    editor7.putString("sortBy", AppState.SORT_DESC_NAME);
                    SharedPreferences.Editor editor8 = tabMainActivity.editor;
                    if (editor8 != null) {
                        editor8.apply();
                        tabMainActivity.new LoadDocumentsTask().execute(new String[0]);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editor");
                    throw null;
                }
            // Any other index leaves the stored order unchanged and, because it returns instead of
            // breaking, also leaves the dialog on screen.
            default:
                return;
        }
        // Reached only through one of the four breaks, after the reload task has been started.
        dialogInterface.dismiss();
    }

    public SortOrderDialogListener(TabMainActivity tabMainActivity) {
        this.activity = tabMainActivity;
    }
}
