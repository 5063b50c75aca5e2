/*
 * Chooses between two click actions by the type code: code 0 dismisses a Dialog, and any other
 * code inserts a to-do item into a NoteActivity's rich editor.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.DocumentEditorActivity;
import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class NoteActionClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public NoteActionClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // target is an Object, so a target that does not match its code fails with
      // ClassCastException only when clicked.
      switch(this.type) {
      case 0: {
         Dialog dialog = (Dialog) this.target;
         Intrinsics.checkNotNullParameter(dialog, "$dialog");
         dialog.dismiss();
         return;
      }
      default: {
         NoteActivity act = (NoteActivity) this.target;
         Intrinsics.checkNotNullParameter(act, "this$0");

         // The editor must already be created; a null editor throws at the next check instead of
         // inserting.
         final RichEditor editor = act.editor;
         Intrinsics.checkNotNull(editor);
         // The code to insert a todo list item. The library's insertTodo() runs
         // "javascript:RE.prepareInsert();" and then RE.setTodo('<current time>').
         editor.insertTodo();
         return;
      }
      }

   }
}
