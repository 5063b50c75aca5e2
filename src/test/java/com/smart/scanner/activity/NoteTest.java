/*
 * Tests the note editor for a document page. NoteActivity is started with group, page and note
 * extras, and its RichEditor WebView is told the editor page finished loading so the stored HTML
 * is applied. The shadow WebView records each javascript URL the editor evaluates, and the toolbar
 * tests compare those recorded commands. The save tests feed typed HTML back through the
 * re-callback URL the editor listens on, click save, and read noteText from that page's
 * DocumentStore row. The last test reaches the note through the preview screen opened after the
 * group's screen.
 */
package com.smart.scanner.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.AppState;
import db.DocumentStore;
import jp.wasabeef.richeditor.RichEditor;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note of a page: opened with its saved HTML, formatted through the toolbar, saved into the page's row. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    /**
     * The test application, used to open DocumentStore and build intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() {
        // Clears static state left by earlier tests in the same JVM.
        AppPreferences.instance = null;
        AppState.pendingTarget = null;
    }

    /**
     * Reads every page of the group and returns the noteText of the first one with this name.
     * get() throws if the page is absent, which fails the test.
     */
    private String storedNote(String group, String page) {
        return new DocumentStore(context).getDocuments(group).stream()
                .filter(p -> p.name.equals(page)).findFirst().get().noteText;
    }

    /** Opens the note as the group's page screen does, and lets the editor's page finish loading. */
    private static NoteActivity open(String group, String page, String note) {
        return open(new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .putExtra("group_name", group).putExtra("current_doc_name", page).putExtra("note", note));
    }

    private static NoteActivity open(Intent intent) {
        // setup() runs create, start and resume, which load the note into the editor.
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        // RichEditor only runs a command once its page reports loaded, so this call is what lets
        // the queued setHtml go through. The 100 ms idle then runs the command the editor held
        // back until then.
        shadowOf(activity.editor).getWebViewClient().onPageFinished(activity.editor, "file:///android_asset/editor.html");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Each RichEditor action is a javascript: URL, and the shadow keeps only the most recent one.
     */
    private static String lastCommand(RichEditor editor) {
        return shadowOf(editor).getLastEvaluatedJavascript();
    }

    @Test
    public void openingShowsTheStoredHtml() throws Exception {
        String html = "<b>Total</b> 12 &amp; tax";
        NoteActivity note = open("Receipts", "Page 1", html);
        assertEquals(html, note.editor.getHtml());
        // setHtml sends the HTML URL-encoded as UTF-8. For example "<b>" becomes "%3Cb%3E" and a
        // space becomes "+".
        assertEquals("javascript:RE.setHtml('" + URLEncoder.encode(html, "UTF-8") + "');", lastCommand(note.editor));
    }

    @Test
    public void eachToolbarButtonReachesTheEditorWithItsCommand() {
        NoteActivity note = open("Receipts", "Page 1", "text");
        // A LinkedHashMap keeps the click order fixed, so the first failing button is the same on
        // every run.
        Map<Integer, String> commands = new LinkedHashMap<>();
        commands.put(R.id.ly_undo, "javascript:RE.undo();");
        commands.put(R.id.ly_redo, "javascript:RE.redo();");
        commands.put(R.id.ly_bold, "javascript:RE.setBold();");
        commands.put(R.id.ly_italic, "javascript:RE.setItalic();");
        commands.put(R.id.ly_subscript, "javascript:RE.setSubscript();");
        commands.put(R.id.ly_superscript, "javascript:RE.setSuperscript();");
        commands.put(R.id.ly_strikethrough, "javascript:RE.setStrikeThrough();");
        commands.put(R.id.ly_underline, "javascript:RE.setUnderline();");
        commands.put(R.id.ly_headline1, "javascript:RE.setHeading('1');");
        commands.put(R.id.ly_headline2, "javascript:RE.setHeading('2');");
        commands.put(R.id.ly_headline3, "javascript:RE.setHeading('3');");
        commands.put(R.id.ly_headline4, "javascript:RE.setHeading('4');");
        commands.put(R.id.ly_headline5, "javascript:RE.setHeading('5');");
        commands.put(R.id.ly_headline6, "javascript:RE.setHeading('6');");
        commands.put(R.id.ly_indent, "javascript:RE.setIndent();");
        commands.put(R.id.ly_outdent, "javascript:RE.setOutdent();");
        commands.put(R.id.ly_align_left, "javascript:RE.setJustifyLeft();");
        commands.put(R.id.ly_center, "javascript:RE.setJustifyCenter();");
        commands.put(R.id.ly_right_text, "javascript:RE.setJustifyRight();");
        commands.put(R.id.ly_insert_bullets, "javascript:RE.setBullets();");
        commands.put(R.id.ly_numbers, "javascript:RE.setNumbers();");
        // Only the prefix of the to-do command is fixed; the text after the opening quote is not
        // compared.
        commands.put(R.id.ly_checkbox, "javascript:RE.setTodo('");
        for (Map.Entry<Integer, String> command : commands.entrySet()) {
            note.findViewById(command.getKey()).performClick();
            String sent = lastCommand(note.editor);
            // Each button is checked with startsWith, and the failure message names the button's
            // resource entry and what it actually sent.
            assertTrue(note.getResources().getResourceEntryName(command.getKey()) + " sent " + sent,
                    sent.startsWith(command.getValue()));
        }
    }

    @Test
    public void theColourButtonTurnsTextRedThenBlack() {
        NoteActivity note = open("Receipts", "Page 1", "text");
        // The button toggles: the first click sets red, the next sets black again.
        note.findViewById(R.id.ly_red_text).performClick();
        assertEquals("javascript:RE.setTextColor('#FF0000');", lastCommand(note.editor));
        note.findViewById(R.id.ly_red_text).performClick();
        assertEquals("javascript:RE.setTextColor('#000000');", lastCommand(note.editor));
    }

    @Test
    public void savingStoresTheHtmlInThePagesRowAndReopeningShowsIt() {
        DocumentStore store = new DocumentStore(context);
        // Two pages in the group show that saving writes only the opened page's row, while Page 1
        // keeps the default note.
        store.addGroupDocument("My Receipts", "Page 1", "/p1.jpg");
        store.addGroupDocument("My Receipts", "Page 2", "/p2.jpg");
        NoteActivity note = open("My Receipts", "Page 2", storedNote("My Receipts", "Page 2"));
        String typed = "<h1>Lunch</h1><div>12 € on 5/3</div>";
        // The editor's page reports each edit through its callback address.
        shadowOf(note.editor).getWebViewClient().shouldOverrideUrlLoading(note.editor, "re-callback://" + Uri.encode(typed));

        // Saving shows a toast, finishes the activity and writes the last HTML the editor
        // reported.
        note.findViewById(R.id.iv_save_note).performClick();
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isFinishing());
        assertEquals(typed, storedNote("My Receipts", "Page 2"));
        assertEquals(DocumentStore.DEFAULT_NOTE, storedNote("My Receipts", "Page 1"));

        // Reopening with the stored text round-trips it into the editor unchanged.
        assertEquals(typed, open("My Receipts", "Page 2", storedNote("My Receipts", "Page 2")).editor.getHtml());
    }

    @Test
    public void aNoteSavedFromThePreviewReopensThereWithItsTextInAGroupWhoseNameHasAHyphen() {
        // A hyphen in the group name checks that the note still reaches the right group's row.
        new DocumentStore(context).addGroupDocument("Tax-Return", "Page 1", "/p1.jpg");
        // The preview is built with no extras, so the group it works on comes from the group
        // screen built just before.
        Robolectric.buildActivity(GroupDocumentActivity.class,
                new Intent(context, GroupDocumentActivity.class).putExtra("current_group", "Tax-Return")).setup();
        SavedDocumentPreviewActivity preview = Robolectric.buildActivity(SavedDocumentPreviewActivity.class).setup().get();
        String saved = DocumentStore.DEFAULT_NOTE;
        // Two rounds: the first saves over the default note, and the second checks that the
        // preview now passes that saved text as the note extra.
        for (String typed : new String[]{"<b>VAT</b> 20%", "<b>VAT</b> 21%"}) {
            preview.findViewById(R.id.iv_note).performClick();
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(preview).getNextStartedActivity();
            assertEquals(saved, intent.getStringExtra("note"));
            NoteActivity note = open(intent);
            shadowOf(note.editor).getWebViewClient().shouldOverrideUrlLoading(note.editor, "re-callback://" + Uri.encode(typed));
            note.findViewById(R.id.iv_save_note).performClick();
            saved = typed;
            assertEquals(saved, storedNote("Tax-Return", "Page 1"));
        }
    }
}
