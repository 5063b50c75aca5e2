package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.NoteActivity;
import com.smart.scanner.activity.ScannerActivity;

import app.editor.GroupDocAdapter;
import common.AppState;

/**
 * Kind 0 (target a NoteActivity): heading level 3 in the note editor. Kind 1 (target a
 * GroupDocAdapter): the "add page" tile opens the scanner for a page of the open group.
 */
public final class AddPageListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AddPageListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((NoteActivity) target).editor.setHeading(3);
            return;
        }
        Activity activity = ((GroupDocAdapter) target).getActivity();
        AppState.currentGroup = GroupDocumentActivity.groupName;
        AppState.groupType = "GroupItem";
        Intent intent = new Intent(activity, ScannerActivity.class);
        intent.putExtra("current_group", GroupDocumentActivity.groupName);
        activity.startActivity(intent);
    }
}
