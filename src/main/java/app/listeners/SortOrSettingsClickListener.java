/*
 * Handles dialog item clicks in two modes, chosen by kind. With kind 0 on MainActivity, item index
 * 0 to 3 writes a sort order under the "sortBy" preference: ascending date,
 * AppState.SORT_DESC_DATE, ascending name and AppState.SORT_DESC_NAME. It then reloads the group
 * list and dismisses the dialog. With any other kind on TabMainActivity, any click opens the
 * system app-details settings screen for this package.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.activity.TabMainActivity;

import common.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class SortOrSettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects sorting on MainActivity; any other value opens settings from TabMainActivity, so
     * the activity passed in must match.
     */
    public final int kind;
    public final BaseActivity activity;

    public SortOrSettingsClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) baseActivity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Each of the four branches repeats the same steps with a different value. It
                // stores a fresh preferences editor on MainActivity.instance, then writes through
                // the listener's own activity's editor. The new editor is used only when both
                // refer to the same activity.
                if (i == 0) {
                    MainActivity mainActivity2 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity2);
                    MainActivity mainActivity3 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity3);
                    SharedPreferences sharedPreferences2 = mainActivity3.preferences;
                    Intrinsics.checkNotNull(sharedPreferences2);
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "mainActivity!!.preferences!!.edit()");
                    mainActivity2.editor = edit;
                    SharedPreferences.Editor editor = mainActivity.editor;
                    // A null editor raises Kotlin's UninitializedPropertyAccessException, the same
                    // failure an unset lateinit property gives.
                    if (editor != null) {
                        String[] sortOptions = AppState.sortOptions;
                        // The stored literal is the value written for ascending date order.
                        editor.putString("sortBy", "Ascending date");
                        SharedPreferences.Editor editor2 = mainActivity.editor;
                        if (editor2 != null) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // later, so the reload task started next already sees the new order.
                            editor2.apply();
                            mainActivity.new LoadGroupsTask().execute(new String[0]);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else if (i == 1) {
                    MainActivity mainActivity4 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity4);
                    MainActivity mainActivity5 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity5);
                    SharedPreferences sharedPreferences3 = mainActivity5.preferences;
                    Intrinsics.checkNotNull(sharedPreferences3);
                    SharedPreferences.Editor edit2 = sharedPreferences3.edit();
                    Intrinsics.checkNotNullExpressionValue(edit2, "mainActivity!!.preferences!!.edit()");
                    mainActivity4.editor = edit2;
                    SharedPreferences.Editor editor3 = mainActivity.editor;
                    if (editor3 != null) {
                        editor3.putString("sortBy", AppState.SORT_DESC_DATE);
                        SharedPreferences.Editor editor4 = mainActivity.editor;
                        if (editor4 != null) {
                            editor4.apply();
                            mainActivity.new LoadGroupsTask().execute(new String[0]);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else if (i == 2) {
                    MainActivity mainActivity6 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity6);
                    MainActivity mainActivity7 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity7);
                    SharedPreferences sharedPreferences4 = mainActivity7.preferences;
                    Intrinsics.checkNotNull(sharedPreferences4);
                    SharedPreferences.Editor edit3 = sharedPreferences4.edit();
                    Intrinsics.checkNotNullExpressionValue(edit3, "mainActivity!!.preferences!!.edit()");
                    mainActivity6.editor = edit3;
                    SharedPreferences.Editor editor5 = mainActivity.editor;
                    if (editor5 != null) {
                        String[] sortOptions2 = AppState.sortOptions;
                        editor5.putString("sortBy", "Ascending name");
                        SharedPreferences.Editor editor6 = mainActivity.editor;
                        if (editor6 != null) {
                            editor6.apply();
                            mainActivity.new LoadGroupsTask().execute(new String[0]);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else if (i == 3) {
                    MainActivity mainActivity8 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity8);
                    MainActivity mainActivity9 = MainActivity.instance;
                    Intrinsics.checkNotNull(mainActivity9);
                    SharedPreferences sharedPreferences5 = mainActivity9.preferences;
                    Intrinsics.checkNotNull(sharedPreferences5);
                    SharedPreferences.Editor edit4 = sharedPreferences5.edit();
                    Intrinsics.checkNotNullExpressionValue(edit4, "mainActivity!!.preferences!!.edit()");
                    mainActivity8.editor = edit4;
                    SharedPreferences.Editor editor7 = mainActivity.editor;
                    if (editor7 != null) {
                        editor7.putString("sortBy", AppState.SORT_DESC_NAME);
                        SharedPreferences.Editor editor8 = mainActivity.editor;
                        if (editor8 != null) {
                            editor8.apply();
                            mainActivity.new LoadGroupsTask().execute(new String[0]);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editor");
                        throw null;
                    }
                } else {
                    // An index outside 0 to 3 changes nothing and leaves the dialog open.
                    return;
                }
                // Reached only after one of the four sort orders was saved and a reload started.
                dialogInterface.dismiss();
                return;
            default:
                TabMainActivity tabMainActivity = (TabMainActivity) baseActivity;
                Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
                // The "package:" URI names this app, so the settings screen shows its details
                // page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", tabMainActivity.getPackageName(), null));
                // The settings screen is started in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tabMainActivity.startActivity(intent);
                // This mode does not dismiss the dialog.
                return;
        }
    }
}
