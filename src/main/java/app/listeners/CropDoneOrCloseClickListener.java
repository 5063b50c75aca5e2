/*
 * Click handler shared by two screens and chosen by type: type 0 just finishes CleanUpActivity,
 * while any other type completes a crop step in MultiEditActivity. The crop path picks a group
 * role from isMulti, isGroup and groupStarted. It writes that role and the cropped bitmap into the
 * static AppState and starts the activity's CropTask on the bitmap. On the last image it opens
 * GroupDocumentActivity and finishes. groupStarted makes the first crop of a group the "Group"
 * entry and later crops "GroupItem" entries.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import common.AppState;
import com.smart.scanner.activity.CleanUpActivity;
import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.MultiEditActivity;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CropDoneOrCloseClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public CropDoneOrCloseClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 means CleanUpActivity; any other value expects the activity to be a
        // MultiEditActivity, or the cast throws ClassCastException.
        if (this.type != 0) {
            MultiEditActivity multiEditActivity = (MultiEditActivity)this.activity;
            Intrinsics.checkNotNullParameter(multiEditActivity, "this$0");
            if (multiEditActivity.isMulti) {
                // In multi mode without a group, every crop is a group item, and the target group
                // is groupItemName rather than groupName.
                if (!multiEditActivity.isGroup) {
                    AppState.groupType = "GroupItem";
                    // groupType is already set when this returns, and a failed crop check also
                    // skips refreshPages below.
                    if (!multiEditActivity.cropView().canRightCrop()) {
                        return;
                    }
                    AppState.cropBitmap = multiEditActivity.cropView().crop();
                    multiEditActivity.new CropTask().execute(new Bitmap[]{AppState.cropBitmap});
                    // Last-image check: with 3 image paths, only currentIndex 2 opens the group
                    // screen.
                    if (multiEditActivity.currentIndex == multiEditActivity.getImagePaths().size() - 1) {
                        Intent intent = new Intent(multiEditActivity, GroupDocumentActivity.class);
                        intent.putExtra("current_group", multiEditActivity.groupItemName);
                        multiEditActivity.startActivity(intent);
                        // Clears the shared current group name before this screen finishes.
                        AppState.currentGroup = "";
                        multiEditActivity.finish();
                    }
                } else if (!multiEditActivity.groupStarted) {
                    AppState.groupType = "Group";
                    if (!multiEditActivity.cropView().canRightCrop()) {
                        return;
                    }
                    AppState.cropBitmap = multiEditActivity.cropView().crop();
                    multiEditActivity.new CropTask().execute(new Bitmap[]{AppState.cropBitmap});
                    multiEditActivity.groupStarted = true;
                } else {
                    AppState.groupType = "GroupItem";
                    if (!multiEditActivity.cropView().canRightCrop()) {
                        return;
                    }
                    AppState.cropBitmap = multiEditActivity.cropView().crop();
                    multiEditActivity.new CropTask().execute(new Bitmap[]{AppState.cropBitmap});
                    if (multiEditActivity.currentIndex == multiEditActivity.getImagePaths().size() - 1) {
                        Intent intent = new Intent(multiEditActivity, GroupDocumentActivity.class);
                        intent.putExtra("current_group", multiEditActivity.groupName);
                        multiEditActivity.startActivity(intent);
                        AppState.currentGroup = "";
                        multiEditActivity.finish();
                    }
                }
            } else if (!multiEditActivity.groupStarted) {
                AppState.groupType = "Group";
                if (!multiEditActivity.cropView().canRightCrop()) {
                    return;
                }
                AppState.cropBitmap = multiEditActivity.cropView().crop();
                multiEditActivity.new CropTask().execute(new Bitmap[]{AppState.cropBitmap});
                multiEditActivity.groupStarted = true;
            } else {
                AppState.groupType = "GroupItem";
                if (!multiEditActivity.cropView().canRightCrop()) {
                    return;
                }
                AppState.cropBitmap = multiEditActivity.cropView().crop();
                multiEditActivity.new CropTask().execute(new Bitmap[]{AppState.cropBitmap});
                if (multiEditActivity.currentIndex == multiEditActivity.getImagePaths().size() - 1) {
                    Intent intent = new Intent(multiEditActivity, GroupDocumentActivity.class);
                    intent.putExtra("current_group", multiEditActivity.groupName);
                    multiEditActivity.startActivity(intent);
                    AppState.currentGroup = "";
                    multiEditActivity.finish();
                }
            }
            // Reached only when a crop was taken, so the page list is refreshed after each
            // successful step.
            multiEditActivity.refreshPages();
        } else {
            Activity cleanUpActivity = (CleanUpActivity)this.activity;
            Intrinsics.checkNotNullParameter(cleanUpActivity, "this$0");
            cleanUpActivity.finish();
        }
    }
}
