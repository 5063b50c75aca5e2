/*
 * One click listener that runs one of three actions, chosen by the kind code given at
 * construction: kind 0 focuses an EditText, kind 1 dismisses a Dialog, and any other value
 * right-aligns the text in a NoteActivity's rich editor. The target is stored as an Object and
 * cast only on click, so its type must match the kind.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ActionClickListener2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      switch(this.kind) {
      case 0:
         EditText editText = (EditText)this.target;
         Intrinsics.checkNotNullParameter(editText, "$editText");
         editText.requestFocus();
         break;
      case 1:
         Dialog dialog = (Dialog)this.target;
         Intrinsics.checkNotNullParameter(dialog, "$dialog");
         dialog.dismiss();
         break;
      default:
         NoteActivity noteActivity = (NoteActivity)this.target;
         Intrinsics.checkNotNullParameter(noteActivity, "this$0");
         RichEditor editor = noteActivity.editor;
         // Throws here if the activity's editor field is still null, before any alignment is
         // applied.
         Intrinsics.checkNotNull(editor);

         editor.setAlignRight();
      }

   }
}
