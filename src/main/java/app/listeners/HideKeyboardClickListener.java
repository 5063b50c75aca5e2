/*
 * Click handler for a dialog in DocumentEditorActivity. It hides the soft keyboard from the edit
 * text's window. If the slide panel is showing, it also hides the panel's header, content and
 * footer, shows the bottom bar and its icon, and asks the activity to slide the panel down. The
 * dialog is dismissed last in both cases. Views come from the listener's activity, but the
 * animation goes through the static DocumentEditorActivity.instance, which must be set.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.smart.scanner.activity.DocumentEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardClickListener implements View.OnClickListener {
   public final InputMethodManager inputMethodManager;
   public final EditText editText;
   public final DocumentEditorActivity activity;
   public final Dialog dialog;

   public HideKeyboardClickListener(InputMethodManager inputMethodManager, EditText editText, DocumentEditorActivity activity, Dialog dialog) {
      this.inputMethodManager = inputMethodManager;
      this.editText = editText;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      InputMethodManager imm = this.inputMethodManager;
      View input = this.editText;
      DocumentEditorActivity editorActivity = this.activity;
      Dialog shownDialog = this.dialog;
      Intrinsics.checkNotNullParameter(input, "$editText");
      Intrinsics.checkNotNullParameter(editorActivity, "this$0");
      Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
      // The input method manager may be null, and then the keyboard is left as it is.
      if (imm != null) {
         imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
      }

      View panel = editorActivity.slidePanel;
      Intrinsics.checkNotNull(panel);
      // When the panel is not visible, only the keyboard and the dialog are handled.
      if (panel.getVisibility() == View.VISIBLE) {
         View header = editorActivity.panelHeader;
         Intrinsics.checkNotNull(header);
         header.setVisibility(View.GONE);
         View content = editorActivity.panelContent;
         Intrinsics.checkNotNull(content);
         content.setVisibility(View.GONE);
         View footer = editorActivity.panelFooter;
         Intrinsics.checkNotNull(footer);
         footer.setVisibility(View.GONE);
         View bottomBar = editorActivity.bottomBar;
         Intrinsics.checkNotNull(bottomBar);
         bottomBar.setVisibility(View.VISIBLE);
         ImageView bottomBarIcon = editorActivity.bottomBarIcon;
         Intrinsics.checkNotNull(bottomBarIcon);
         bottomBarIcon.setVisibility(View.VISIBLE);
         // Both reads take the static instance, so the panel animated is that instance's own
         // slidePanel, not necessarily the one on this listener's activity.
         DocumentEditorActivity current = DocumentEditorActivity.instance;
         Intrinsics.checkNotNull(current);
         DocumentEditorActivity panelOwner = DocumentEditorActivity.instance;
         Intrinsics.checkNotNull(panelOwner);
         current.slideDownAnimation(panelOwner.slidePanel);
      }

      shownDialog.dismiss();
   }
}
