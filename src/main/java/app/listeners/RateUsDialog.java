/*
 * Custom dialog that inflates a layout, wires each view id in buttonIds to itself, and forwards
 * every button click to a single OnItemClickedListener. Fields such as layoutResId, gravity, width
 * and canceledOnTouchOutside are read in onCreate, which Dialog runs on first show, so they must
 * be set before show().
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsDialog extends Dialog implements View.OnClickListener {
   /**
    * Must be set before any button is clicked; a null listener throws in onClick.
    */
   public RateUsDialog.OnItemClickedListener listener;
   /**
    * When true, onKeyDown reports every key, back included, as handled, so keys cannot close the
    * dialog.
    */
   public boolean consumesBackKey;
   public int[] buttonIds = new int[0];
   public boolean canceledOnTouchOutside = true;
   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the height is always WRAP_CONTENT.
    */
   public int width = -2;
   public final ArrayList<View> buttonViews = new ArrayList();
   public int layoutResId = R.layout.rate_us_dialog;
   public int gravity;
   /**
    * When false, which the constructor sets, the dialog stays open after a click and the listener
    * decides whether to dismiss it.
    */
   public boolean dismissOnClick;

   public RateUsDialog(Context context, int[] buttonIds) {
      super(context, R.style.CustomDialogStyle);
      Intrinsics.checkNotNullParameter(context, "context");
      this.buttonIds = buttonIds;
      this.gravity = Gravity.CENTER;
      this.dismissOnClick = false;
   }

   @Override
   public void onClick(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Dismissing first means the listener runs with the dialog already closing.
      if (dismissOnClick) {
         dismiss();
      }
      RateUsDialog.OnItemClickedListener listener = this.listener;
      Intrinsics.checkNotNull(listener);
      listener.onItemClick(this, view);
   }

   @Override
   public final void onCreate(Bundle savedInstance) {
      super.onCreate(savedInstance);
      this.setContentView(this.layoutResId);
      this.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
      int[] buttonIds = this.buttonIds;
      // Every id must exist in layoutResId; an id not found yields a null view and
      // setOnClickListener fails.
      for (int buttonId : buttonIds) {
         View view = this.findViewById(buttonId);
         view.setOnClickListener(this);
         this.buttonViews.add(view);
      }
      // Gravity 0 means no gravity, so the dialog falls back to CENTER.
      if (gravity == 0) {
         Window window = getWindow();
         if (window != null) {
            window.setGravity(Gravity.CENTER);
         }
      } else {
         Window window = getWindow();
         if (window != null) {
            window.setGravity(gravity);
         }
      }
      Window animationWindow = getWindow();
      if (animationWindow != null) {
         animationWindow.setWindowAnimations(R.style.BottomAnimation);
      }
      Window layoutWindow = getWindow();
      if (layoutWindow != null) {
         // Applied after setContentView so it sizes the window to the inflated layout.
         layoutWindow.setLayout(width, -2);
      }
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Without the flag the key goes to Dialog's default handling, where back cancels the dialog.
      return consumesBackKey || super.onKeyDown(keyCode, event);
   }

   @Override
   public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
      Intrinsics.checkNotNullParameter(data, "data");
   }

   public interface OnItemClickedListener {
      void onItemClick(RateUsDialog dialog, View view);
   }
}
