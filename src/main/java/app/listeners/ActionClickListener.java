package app.listeners;

import android.view.View;

import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.DocumentEditorActivity;
import com.smart.scanner.activity.NoteActivity;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for two owners, chosen by type. Type 0 forwards to DocumentEditorActivity, and any
 * other value center-justifies the NoteActivity editor.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int type;
   public final BaseActivity owner;

   public ActionClickListener(BaseActivity owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         // With type 0 the owner must be a DocumentEditorActivity, or the cast throws
         // ClassCastException.
         DocumentEditorActivity editorActivity = (DocumentEditorActivity) this.owner;
         DocumentEditorActivity.DocumentEditorActivityCompanion companion = DocumentEditorActivity.COMPANION;
         Intrinsics.checkNotNullParameter(editorActivity, "this$0");
         Intrinsics.checkNotNullParameter(view, "view");
         editorActivity.onClick(view);
         return;
      }
      default: {
         // Any other type needs a NoteActivity owner whose editor is already set.
         NoteActivity noteActivity = (NoteActivity) this.owner;
         int $DEFAULT_INDEX = NoteActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(noteActivity, "this$0");
         RichEditor editor = noteActivity.editor;
         Intrinsics.checkNotNull(editor);
         editor.setAlignCenter();
         return;
      }
      }
   }
}
