/*
 * Switches the clean-up screen of a CleanUpActivity between two states. When ftpRunning is true,
 * it hides the tip and turns the clean button into a gray stop button. Otherwise it restores the
 * blue clean button, labeled with the current junk size. It then rebuilds the single entry of the
 * other-cache group from that size and refreshes adapter position 5. Every view is null-checked,
 * so a missing view just skips its step.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.scanner.activity.CleanUpActivity;
import com.tiny.cam.pdf.scanner.R;

import model.CleanAppItem;
import utils.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Updates the clean-up screen's button and junk-size views.
 */
public final class CleanUpStateUpdater implements Runnable {
    public final CleanUpActivity activity;
    /**
     * Chooses the state that run applies; true gives the stop layout and skips the cache rebuild.
     */
    public final boolean ftpRunning;

    public CleanUpStateUpdater(boolean ftpRunning, CleanUpActivity activity) {
        this.activity = activity;
        this.ftpRunning = ftpRunning;
    }

    @Override
    public final void run() {
        boolean running = this.ftpRunning;
        CleanUpActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (running) {
            View view = activity.tipView;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            TextView textView = activity.cleanButton;
            if (textView != null) {
                textView.setText(activity.getString(R.string.stop_ftp));
            }
            TextView textView2 = activity.cleanButton;
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(activity, R.color.black));
            }
            View view2 = activity.cleanButton;
            if (view2 != null) {
                view2.setBackgroundResource(R.drawable.shape_23_gray);
                // Both exits of the running branch return here, so the other-cache list, the group
                // and the adapter stay as they were.
                return;
            }
            return;
        }
        View view3 = activity.tipView;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        TextView textView3 = activity.cleanButton;
        if (textView3 != null) {
            StringBuilder append = new StringBuilder().append(activity.getString(R.string.text_clean_up)).append(' ');
            TextView textView4 = activity.currentGarbageSizeView;
            // The button label is the clean-up text, a space, and whatever currentGarbageSizeView
            // shows at this moment.
            textView3.setText(new StringBuilder(append.append(textView4 != null ? textView4.getText() : null).toString()));
        }
        TextView textView5 = activity.cleanButton;
        if (textView5 != null) {
            textView5.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        TextView textView6 = activity.scanningStatusView;
        if (textView6 != null) {
            textView6.setText(activity.getString(R.string.text_junk_size));
        }
        View view4 = activity.cleanButton;
        if (view4 != null) {
            view4.setBackgroundResource(R.drawable.shape_23_blue);
        }
        SizeUtils sizeUtils = SizeUtils.converter;
        TextView textView7 = activity.currentGarbageSizeView;
        CharSequence text;
        // With no size view or no text, the fixed string "0.7GB" is parsed instead.
        if (textView7 == null || (text = textView7.getText()) == null) {
            text = "0.7GB";
        }
        // The parsed size minus 10485760 is formatted once, and the new item and the group share
        // that string.
        String otherSize = sizeUtils.format(sizeUtils.parseSize(text.toString()) - 10485760);
        // Clearing first keeps the list at exactly one item, however often this runs.
        activity.otherItems.clear();
        CleanAppItem cleanAppItem = new CleanAppItem();
        cleanAppItem.icon = ContextCompat.getDrawable(activity, R.drawable.ic_file);
        cleanAppItem.name = activity.getString(R.string.text_other_catch);
        cleanAppItem.sizeText = otherSize;
        activity.otherItems.add(cleanAppItem);
        activity.otherGroup.size = otherSize;
        activity.otherGroup.status = -1;
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            // Only position 5 is rebound; the other rows keep their current binding.
            adapter.notifyItemChanged(5);
        }
    }
}
