/*
 * Hosts a rich-text note editor. onCreate inflates the layout, builds a DocumentStore, and reads
 * the group name, document name and note HTML from the launching intent. It loads that HTML into
 * the RichEditor with font size 18 and 10 px padding, then starts a banner ad in the ad container.
 * Finally it gives each toolbar view its own listener, built with this activity and, for many, an
 * int literal; the public lateinit fields are how those listeners reach the editor, store and
 * names. The two document callbacks have empty bodies.
 */
package com.smart.scanner.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.listeners.*
import ads.AdManager
import model.PageItem2
import com.tiny.cam.pdf.scanner.R
import jp.wasabeef.richeditor.RichEditor
import db.DocumentStore

class NoteActivity : BaseActivity() {
    companion object {
        /** A constant 0 that the toolbar listeners read. */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Empty body, so a saved-file notification changes nothing on this screen.
     */
    override fun onFileSaved(fileName: String) {
    }

    /**
     * Also empty, so a ready document is ignored here.
     */
    override fun onDocumentReady(page: PageItem2, title: String, path: String) {
    }

    /**
     * Set only in onCreate; because these are lateinit, reading any of them before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adView: FrameLayout
    lateinit var noteHelper: DocumentStore
    lateinit var editor: RichEditor
    /**
     * These three stay null when the launching intent lacks the matching extra; no default is
     * substituted.
     */
    var groupName: String? = null
    var docName: String? = null
    var noteHtml: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note)
        noteHelper = DocumentStore(this)
        adView = findViewById(R.id.adView)
        editor = findViewById(R.id.editor)
        groupName = intent.getStringExtra("group_name")
        docName = intent.getStringExtra("current_doc_name")
        noteHtml = intent.getStringExtra("note")
        editor.setEditorFontSize(18)
        editor.setPadding(10, 10, 10, 10)
        // noteHtml goes to the editor as read, with no null or empty check.
        editor.setHtml(noteHtml)
        // Focus goes to the editor so typing reaches it without a tap first.
        editor.requestFocus()
        val adManager = AdManager
        adManager.showBannerAd(adView, this)

        // From here each toolbar view gets a separate listener instance. Passing this activity is
        // what lets a listener reach editor and the other fields; the int literals are interpreted
        // inside the listener classes, not here.
        findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this, 1))
        findViewById<View>(R.id.iv_save_note).setOnClickListener(NoteSaveClickListener(this))
        findViewById<View>(R.id.ly_undo)
            .setOnClickListener(MainOrTabDismissOrUndoClickListener(this, 2))
        findViewById<View>(R.id.ly_redo).setOnClickListener(RedoClickListener(this))
        findViewById<View>(R.id.ly_bold)
            .setOnClickListener(DialogDismissOrBoldListener(this, 1))
        findViewById<View>(R.id.ly_italic).setOnClickListener(ItalicClickListener(this, 0))
        findViewById<View>(R.id.ly_subscript)
            .setOnClickListener(SubscriptListener(this, 1))
        findViewById<View>(R.id.ly_superscript)
            .setOnClickListener(SuperscriptClickListener(this))
        findViewById<View>(R.id.ly_strikethrough)
            .setOnClickListener(StrikeThroughClickListener(this))
        findViewById<View>(R.id.ly_underline).setOnClickListener(
            MainOrTabDismissOrUnderlineClickListener(
                this,
                2
            )
        )
        findViewById<View>(R.id.ly_headline1).setOnClickListener(
            ToolbarClickListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.ly_headline2).setOnClickListener(
            ToolbarNavClickListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.ly_headline3).setOnClickListener(
            AddPageListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.ly_headline4).setOnClickListener(
            Headline4ClickListener(
                this
            )
        )
        findViewById<View>(R.id.ly_headline5).setOnClickListener(
            Heading5Listener(
                this
            )
        )
        findViewById<View>(R.id.ly_headline6).setOnClickListener(
            Heading6Listener(
                this
            )
        )
        findViewById<View>(R.id.ly_red_text).setOnClickListener(
            TextColorToggleListener(
                this
            )
        )
        findViewById<View>(R.id.ly_indent).setOnClickListener(
            IndentClickListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.ly_outdent).setOnClickListener(
            OutdentClickListener(
                this
            )
        )
        findViewById<View>(R.id.ly_align_left).setOnClickListener(
            JustifyLeftClickListener(
                this
            )
        )
        findViewById<View>(R.id.ly_center).setOnClickListener(ActionClickListener(this, 1))
        findViewById<View>(R.id.ly_right_text).setOnClickListener(ActionClickListener2(this, 2))
        findViewById<View>(R.id.ly_insert_bullets).setOnClickListener(
            BulletClickListener(
                this
            )
        )
        findViewById<View>(R.id.ly_numbers)
            .setOnClickListener(NumberedListListener(this, 1))
        findViewById<View>(R.id.ly_checkbox)
            .setOnClickListener(NoteActionClickListener(this, 1))
    }
}
