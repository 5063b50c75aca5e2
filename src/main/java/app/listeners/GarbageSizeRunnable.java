/*
 * Runnable that writes a garbage size with a "GB" suffix into the activity's size view and draws
 * the two suffix letters at 20dp.
 */
package app.listeners;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.smart.scanner.activity.CleanAnimationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GarbageSizeRunnable implements Runnable {
   public final String garbageSize;
   public final CleanAnimationActivity activity;

   public GarbageSizeRunnable(String garbageSize, CleanAnimationActivity activity) {
      this.garbageSize = garbageSize;
      this.activity = activity;
   }

   @Override
   public final void run() {
      String currentGarbageSize = this.garbageSize;
      CleanAnimationActivity cleanActivity = this.activity;
      Intrinsics.checkNotNullParameter(currentGarbageSize, "$currentGarbageSize");
      Intrinsics.checkNotNullParameter(cleanActivity, "this$0");
      String sizeText = currentGarbageSize + "GB";
      SpannableString spannable = new SpannableString(sizeText);
      // The span covers the last two characters, the "GB": for "3.5GB" (length 5) it covers
      // indexes 3 to 5. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, and true makes 20 a dip size.
      spannable.setSpan(new AbsoluteSizeSpan(20, true), sizeText.length() - 2, sizeText.length(), 17);
      TextView sizeView = cleanActivity.garbageSizeView;
      // A null size view means nothing is shown.
      if (sizeView != null) {
         sizeView.setText(spannable);
      }

   }
}
