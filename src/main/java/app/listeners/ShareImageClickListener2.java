/*
 * Builds an Android share chooser for scanned page images, in one of two modes chosen by
 * constructor. Mode 0, on GroupDocumentActivity, shares every page of the current group when name
 * is "Multiple"; otherwise it shares the activity's selected image alone. Mode 1, on
 * TabMainActivity, shares every page of the group named by name. Each file path becomes a content
 * URI through the FileProvider whose authority is the package name plus ".provider", and the
 * chooser's target gets read permission. The dialog is dismissed afterwards.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import db.DocumentStore;
import kotlin.jvm.internal.Intrinsics;
import model.PageItem2;
import tables.TableNames;

public final class ShareImageClickListener2 implements View.OnClickListener {
    /**
     * 1 from the TabMainActivity constructor and 0 from the GroupDocumentActivity one; any value
     * other than 0 takes the tab branch.
     */
    public final int kind;
    public final BaseActivity activity;
    /**
     * In mode 0 this only selects multiple versus single sharing; in mode 1 it is the group whose
     * pages are shared and also the share subject.
     */
    public final String name;
    public final Dialog dialog;

    public ShareImageClickListener2(TabMainActivity tabMainActivity, String str, Dialog dialog) {
        this.kind = 1;
        this.activity = tabMainActivity;
        this.name = str;
        this.dialog = dialog;
    }

    public ShareImageClickListener2(String str, GroupDocumentActivity groupDocumentActivity, Dialog dialog) {
        this.kind = 0;
        this.name = str;
        this.activity = groupDocumentActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        BaseActivity baseActivity = this.activity;
        String str = this.name;
        switch (i) {
            case 0:
                GroupDocumentActivity groupDocumentActivity = (GroupDocumentActivity) baseActivity;
                Intrinsics.checkNotNullParameter(str, "$str");
                Intrinsics.checkNotNullParameter(groupDocumentActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intent createChooser;
                // Exact, case-sensitive match; any other value shares only selectedImagePath.
                if (Intrinsics.areEqual(str, "Multiple")) {
                    DocumentStore documentStore = groupDocumentActivity.dbHelper;
                    Intrinsics.checkNotNull(documentStore);
                    String groupName = GroupDocumentActivity.groupName;
                    Intrinsics.checkNotNull(groupName);
                    // The static group name is converted by TableNames.toTableName with a " "
                    // argument before lookup, the same conversion the tab branch applies.
                    ArrayList<PageItem2> documents = documentStore.getDocuments(TableNames.toTableName(groupName, " "));
                    // With no pages a toast is shown and no chooser opens, but the dialog is still
                    // dismissed below.
                    if (documents.size() <= 0) {
                        Toast.makeText(groupDocumentActivity, groupDocumentActivity.getResources().getString(R.string.noDocumentFound), Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList arrayList = new ArrayList();
                        Iterator<PageItem2> it = documents.iterator();
                        Intrinsics.checkNotNullExpressionValue(it, "groupDocs.iterator()");
                        while (it.hasNext()) {
                            // getUriForFile throws for a path outside the provider's configured
                            // roots, so every page path must lie under them.
                            Uri uri = FileProvider.getUriForFile(groupDocumentActivity, groupDocumentActivity.getPackageName() + ".provider", new File(it.next().imagePath));
                            Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         …  File(str)\n            )");
                            arrayList.add(uri);
                        }
                        Intent intent2 = new Intent();
                        intent2.setAction("android.intent.action.SEND_MULTIPLE");
                        intent2.setType("image/*");
                        intent2.putExtra("android.intent.extra.STREAM", arrayList);
                        // setFlags replaces all existing flags with the read grant, letting the
                        // receiving app open the content URIs.
                        intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent2.putExtra("android.intent.extra.SUBJECT", GroupDocumentActivity.groupName);
                        // A null title leaves the chooser title to the system.
                        createChooser = Intent.createChooser(intent2, null);
                        groupDocumentActivity.startActivity(createChooser);
                    }
                } else {
                    // The single image comes from the activity's selectedImagePath, not from name.
                    Uri uri2 = FileProvider.getUriForFile(groupDocumentActivity, groupDocumentActivity.getPackageName() + ".provider", new File(groupDocumentActivity.selectedImagePath));
                    Intrinsics.checkNotNullExpressionValue(uri2, "getUriForFile(\n         …  File(str)\n            )");
                    Intent intent3 = new Intent();
                    intent3.setAction("android.intent.action.SEND");
                    intent3.setType("image/*");
                    intent3.putExtra("android.intent.extra.STREAM", uri2);
                    intent3.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent3.putExtra("android.intent.extra.SUBJECT", GroupDocumentActivity.groupName);
                    createChooser = Intent.createChooser(intent3, null);
                    groupDocumentActivity.startActivity(createChooser);
                }
                // Reached on every mode 0 path, including the empty-group toast.
                dialog.dismiss();
                return;
            default:
                TabMainActivity tabMainActivity = (TabMainActivity) baseActivity;
                Intrinsics.checkNotNullParameter(tabMainActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$name");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                DocumentStore documentStore2 = tabMainActivity.database;
                Intrinsics.checkNotNull(documentStore2);
                // This branch has no empty check: a group without pages still opens the chooser,
                // with an empty stream list.
                ArrayList<PageItem2> documents2 = documentStore2.getDocuments(TableNames.toTableName(str, " "));
                ArrayList arrayList2 = new ArrayList();
                Iterator<PageItem2> it2 = documents2.iterator();
                Intrinsics.checkNotNullExpressionValue(it2, "groupDocs.iterator()");
                while (it2.hasNext()) {
                    Uri uri3 = FileProvider.getUriForFile(tabMainActivity, tabMainActivity.getPackageName() + ".provider", new File(it2.next().imagePath));
                    Intrinsics.checkNotNullExpressionValue(uri3, "getUriForFile(\n         …  File(str)\n            )");
                    arrayList2.add(uri3);
                }
                Intent intent4 = new Intent();
                intent4.setAction("android.intent.action.SEND_MULTIPLE");
                intent4.setType("image/*");
                intent4.putExtra("android.intent.extra.STREAM", arrayList2);
                // The subject is the group name exactly as passed to the constructor.
                intent4.putExtra("android.intent.extra.SUBJECT", str);
                intent4.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tabMainActivity.startActivity(Intent.createChooser(intent4, null));
                dialog.dismiss();
                return;
        }
    }
}
