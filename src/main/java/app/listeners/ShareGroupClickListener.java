/*
 * Click handler that shares every page image of a named group through the system share sheet. It
 * loads the group's documents from the activity's database and turns each image path into a
 * content URI from the app's FileProvider. It then sends them together in one SEND_MULTIPLE intent
 * and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import model.PageItem2;
import com.smart.scanner.activity.MainActivity;
import tables.TableNames;
import kotlin.jvm.internal.Intrinsics;
import db.DocumentStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ShareGroupClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String name;

    public ShareGroupClickListener(MainActivity mainActivity, String name, Dialog dialog) {
        this.activity = mainActivity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        String name = this.name;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        DocumentStore database = mainActivity.database;
        Intrinsics.checkNotNull(database);
        // The group name is converted to its table name before the lookup; this throws if the
        // activity has no database.
        ArrayList<PageItem2> groupDocs = database.getDocuments(TableNames.toTableName(name, " "));
        ArrayList arrayList = new ArrayList();
        Iterator<PageItem2> iterator = groupDocs.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "groupDocs.iterator()");
        while (iterator.hasNext()) {
            String path = iterator.next().imagePath;
            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider authority, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".provider", new File(path));
            Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026  File(str)\n            )");
            arrayList.add(uri);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.setType("image/*");
        // An empty group still opens the chooser, with an empty stream list.
        intent.putExtra("android.intent.extra.STREAM", arrayList);
        intent.putExtra("android.intent.extra.SUBJECT", name);
        // Grants receiving apps read access to the content URIs in the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mainActivity.startActivity(Intent.createChooser(intent, null));
        dialog.dismiss();
    }
}
