/*
 * Saves the note editor's HTML and closes the note screen. It writes the imgnote column of the row
 * whose imgname equals docName, in the table that DocumentStore.table derives from the group name.
 * It then closes the database and finishes the activity.
 */
package app.listeners

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.smart.scanner.activity.NoteActivity
import db.DocumentStore

class NoteSaveClickListener(private val activity: NoteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        Toast.makeText(activity, "Note Saved", Toast.LENGTH_SHORT).show()
        // Hiding the keyboard is best effort. With no focused view, the !! throws, and the
        // exception is only logged.
        try { val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) { Log.e("KeyBoardUtil", e.toString(), e) }
        val helper = activity.noteHelper!!; val groupName = activity.groupName!!; val docName = activity.docName!!
        val html = activity.editor!!.html
        val db: SQLiteDatabase = helper.writableDatabase; val values = ContentValues()
        values.put("imgnote", html)
        db.update(DocumentStore.table(groupName), values, "imgname = ?", arrayOf(docName))
        db.close(); activity.finish()
    }
}
