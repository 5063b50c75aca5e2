/*
 * Runnable that shows a garbage size in gigabytes in CleanUpActivity's size label and styles the
 * number and the "GB" suffix separately; the size string is fixed at construction.
 */
package app.listeners;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.smart.scanner.activity.CleanUpActivity;
import com.tiny.cam.pdf.scanner.R;
import kotlin.jvm.internal.Intrinsics;

public final class GarbageSizeTextUpdater
implements Runnable {
    public final CleanUpActivity activity;
    public final String currentGarbageSize;

    public GarbageSizeTextUpdater(String currentGarbageSize, CleanUpActivity cleanUpActivity) {
        this.currentGarbageSize = currentGarbageSize;
        this.activity = cleanUpActivity;
    }

    @Override
    public final void run() {
        String currentGarbageSize = this.currentGarbageSize;
        CleanUpActivity cleanUpActivity = this.activity;
        Intrinsics.checkNotNullParameter(currentGarbageSize, "$currentGarbageSize");
        Intrinsics.checkNotNullParameter(cleanUpActivity, "this$0");
        // Example: "1.25" becomes "1.25GB" (length 6), so the number spans 0 to 4 and the suffix
        // spans 4 to 6; the last two characters are always the suffix.
        String text = currentGarbageSize + "GB";
        SpannableString spannableString = new SpannableString(text);
        // number in the theme colour, "GB" suffix in orange and smaller
        spannableString.setSpan(new ForegroundColorSpan(cleanUpActivity.getColor(R.color.theme_color)), 0, text.length() - 2, 33);
        spannableString.setSpan(new ForegroundColorSpan(cleanUpActivity.getColor(R.color.orange_color)), text.length() - 2, text.length(), 33);
        // Style 1 is Typeface.BOLD across the whole text; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new StyleSpan(1), 0, text.length(), 33);
        // The size 16 is in dip because the second argument is true; flag 17 is
        // SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), text.length() - 2, text.length(), 17);
        TextView textView = cleanUpActivity.currentGarbageSizeView;
        // Skipped silently when the label view is not set.
        if (textView != null) {
            textView.setText(spannableString);
        }
    }
}
