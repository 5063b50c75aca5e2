/*
 * Runs one of three setup jobs against the activity it was built with, picked by type. Type 0
 * makes a gray copy of a CropDocumentActivity's cropped bitmap and then posts the UI update; if
 * memory runs out, it posts a fallback first. Type 1 opens a screen ad for a
 * GroupDocumentActivity. Any other type wires up the page pager, the page counter and the
 * thumbnail strip of a SavedDocumentPreviewActivity. The activity must be the subclass that
 * matches type, or the cast throws ClassCastException.
 */
package app.listeners;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;
import app.editor.PhotoPagerAdapter;
import app.editor.ThumbnailAdapter;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.CropDocumentActivity;
import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.PageChangeListener;
import com.smart.scanner.activity.SavedDocumentPreviewActivity;

import model.PageItem2;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按 type 分派的 Activity 后台处理/初始化 Runnable。
 */
public final class ActivityInitTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the preview setup.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityInitTask(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CropDocumentActivity activity = (CropDocumentActivity) this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // If getGrayBitmap runs out of memory, mFilteredBitmap keeps its old value and
                    // the catch block takes over.
                    activity.mFilteredBitmap = ScanActivity.getGrayBitmap(activity.mCropBitmap);
                } catch (OutOfMemoryError e) {
                    // The fallback is posted before the result runnable below, so on the UI thread
                    // it sets mFilteredBitmap to mCropBitmap before that runnable shows it.
                    activity.runOnUiThread(new ImageProcessingTask(activity, e, 0));
                }
                // Posted in both outcomes. It shows grayBitmap and calls hideProgress.
                activity.runOnUiThread(new ResultRunnable(activity, 0));
                break;
            }
            case 1: {
                GroupDocumentActivity activity = (GroupDocumentActivity) this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdManager.INSTANCE.openScreen(activity);
                break;
            }
            default: {
                SavedDocumentPreviewActivity activity = (SavedDocumentPreviewActivity) this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Pages come from a static list on SavedDocumentPreviewActivity, and both the
                // pager adapter and the counter text read it.
                ArrayList<PageItem2> arrayList = SavedDocumentPreviewActivity.pages;
                activity.pagerAdapter = new PhotoPagerAdapter(activity, arrayList);
                ViewPager viewPager = activity.viewPager;
                // Each view must already be set on the activity; checkNotNull throws on a null
                // one.
                Intrinsics.checkNotNull(viewPager);
                viewPager.setAdapter(activity.pagerAdapter);
                ViewPager viewPager2 = activity.viewPager;
                Intrinsics.checkNotNull(viewPager2);
                viewPager2.setCurrentItem(activity.currentPosition);
                TextView textView = activity.pageCountView;
                Intrinsics.checkNotNull(textView);
                // Shows the one-based position over the page total; with currentPosition 2 and 5
                // pages the text is "3 / 5".
                String format = String.format("%s / %s", Arrays.copyOf(new Object[]{Integer.valueOf(activity.currentPosition + 1), Integer.valueOf(SavedDocumentPreviewActivity.pages.size())}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                ViewPager viewPager3 = activity.viewPager;
                Intrinsics.checkNotNull(viewPager3);
                // The listener is added after the initial position is set, so that setCurrentItem
                // call does not reach it.
                viewPager3.addOnPageChangeListener(new PageChangeListener(activity));
                RecyclerView recyclerView = activity.thumbnailList;
                Intrinsics.checkNotNull(recyclerView);
                recyclerView.setHasFixedSize(true);
                RecyclerView recyclerView2 = activity.thumbnailList;
                Intrinsics.checkNotNull(recyclerView2);
                // Orientation 0 is horizontal and false keeps the normal item order, so the
                // thumbnails form a single horizontal row.
                recyclerView2.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                activity.thumbnailAdapter = new ThumbnailAdapter(activity, activity);
                RecyclerView recyclerView3 = activity.thumbnailList;
                Intrinsics.checkNotNull(recyclerView3);
                recyclerView3.setAdapter(activity.thumbnailAdapter);
                break;
            }
        }
    }
}
