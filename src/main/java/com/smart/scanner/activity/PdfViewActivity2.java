/*
 * Displays a PDF file with the PDFView library, with a page counter, previous and next buttons,
 * and per-page bookmarks stored in the table pdf_table_bookmark. onCreate reads the File from the
 * "key.EXTRA_OBJC" extra and an optional start page, binds the views, attaches the click
 * listeners, then calls loadPdf. loadPdf keeps its configurator in pdfConfigurator so that
 * goToPage can reload the same file at another page. Each finished load sets pageLoaded and
 * pageCount and refreshes the bookmark icon. Bookmark rows are keyed by file name, absolute path
 * and the zero-based currentPage, so the icon reflects only the page being opened.
 */
package com.smart.scanner.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.tiny.cam.pdf.scanner.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import pdf.PdfDatabaseHelper;

import app.listeners.FileOpenClickListener;
import app.listeners.FinishActivityClickListener2;
import app.listeners.FullscreenToggleRunnable;
import app.listeners.NextPageClickListener;
import app.listeners.PageListDialogClickListener;
import app.listeners.PreviousPageClickListener;
import app.listeners.ToggleBarsClickListener;

import java.io.File;

public class PdfViewActivity2 extends AppCompatActivity {

    /**
     * Zero-based page index used when the intent carries no page.
     */
    public static final int DEFAULT_PAGE = 0;

    public PDFView pdfView;
    public ProgressBar progressBar;
    public LinearLayout navigationLayout;
    public Button pageButton;

    public Toolbar toolbar;
    public ActionBar actionBar;
    public final Handler handler = new Handler();
    public FullscreenToggleRunnable pageListener = null;

    public PDFView.Configurator pdfConfigurator;

    public View contentView;

    /**
     * Zero-based; the user sees it as currentPage + 1.
     */
    public int currentPage = DEFAULT_PAGE;
    public int pageCount = 0;

    /**
     * False while a load is running; the bookmark toggle ignores taps until loadComplete sets it.
     */
    public boolean pageLoaded = false;

    public File pdfFile = null;

    public boolean firstLoad = true;

    public PdfDatabaseHelper dbHelper;

    /**
     * Null until onCreateOptionsMenu runs; updateBookmarkIcon returns early while it is null.
     */
    public MenuItem bookmarkItem;

    /**
     * Holds the result of the last updateBookmarkIcon query and decides whether a toggle deletes a
     * row or inserts one.
     */
    public boolean isBookmarked;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_view);

        contentView = findViewById(android.R.id.content);

        dbHelper = new PdfDatabaseHelper(this);

        pdfFile = (File) getIntent().getSerializableExtra("key.EXTRA_OBJC");

        // -1 marks a missing extra and leaves currentPage at DEFAULT_PAGE. A value of 4 opens the
        // fifth page.
        int pageOnCreate = getIntent().getIntExtra("key.EXTRA_OBJC_PAGE",-1);

        if(pageOnCreate!=-1){
            currentPage = pageOnCreate;
        }

        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just installed as the action bar, so it is not
        // null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar colour takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(android.R.color.black));


        progressBar = findViewById(R.id.progressBar);
        pdfView = findViewById(R.id.pdf_view);
        navigationLayout = findViewById(R.id.lyt_navigation);
        pageButton = findViewById(R.id.bt_page);

        pdfView.setOnClickListener(new ToggleBarsClickListener(this));
        pageButton.setOnClickListener(new PageListDialogClickListener(this));

        findViewById(R.id.bt_previous)
                .setOnClickListener(new PreviousPageClickListener(this));
        findViewById(R.id.bt_next)
                .setOnClickListener(new NextPageClickListener(this));

        loadPdf(pdfFile);
    }

    public final void loadPdf(File pdfFile) {
        // A path with no file behind it closes the viewer without showing anything.
        if(!pdfFile.exists()) {
            finish();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            PDFView view = pdfView;
            PDFView.Configurator configurator = view.fromFile(pdfFile);
            pdfConfigurator = configurator;
            configurator.enableSwipe(true);
            // The whole document is loaded, opening at currentPage, so every page stays reachable.
            configurator.defaultPage(currentPage);
            configurator.enableDoubletap(true);
            configurator.password(null);

            actionBar.setTitle(pdfFile.getName());

            PDFView.Configurator loadConfigurator = pdfConfigurator;
            loadConfigurator.onLoad(new OnLoadCompleteListener() {
                // Document loaded: store the page count and refresh the page label
                @Override
                public final void loadComplete(int pages) {
                    PdfViewActivity2 activity = PdfViewActivity2.this;
                    activity.pageLoaded = true;
                    activity.pageCount = pages;
                    // For currentPage 2 in a 10-page file, the button reads "3 / 10".
                    activity.pageButton.setText(PdfViewActivity2.this.currentPage + 1 + " / " + pages);
                    PdfViewActivity2.this.progressBar.setVisibility(View.GONE);
                    PdfViewActivity2.this.updateBookmarkIcon();
                }
            });
            loadConfigurator.onError(new OnErrorListener() {
                @Override
                public final void onError(Throwable t) {
                    // A file that cannot be read offers to open it again or to close the viewer.
                    progressBar.setVisibility(View.GONE);
                    new AlertDialog.Builder(PdfViewActivity2.this)
                            .setMessage(R.string.pdf_open_failed)
                            .setPositiveButton(R.string.open_again, new FileOpenClickListener(PdfViewActivity2.this, pdfFile))
                            .setNegativeButton(R.string.close, new FinishActivityClickListener2(PdfViewActivity2.this))
                            .setCancelable(false)
                            .show();
                }
            });
            // The result arrives through the onLoad or onError listener registered above.
            loadConfigurator.load();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_view_pdf, menu);

        bookmarkItem = menu.findItem(R.id.menu_bookmark);
        // A load that finished before the menu existed could not set the icon and state.
        updateBookmarkIcon();

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        String message = "";

        int id = item.getItemId();
        // The home arrow acts like Back, and the method still falls through to the superclass call
        // at the end.
        if(id == android.R.id.home) {
            onBackPressed();
        }

        /** Bookmark Part */
        if (id == R.id.menu_bookmark) {
            if (pageLoaded == false)
                return true;
            String bName = pdfFile.getName();
            String bPath = pdfFile.getAbsolutePath();
            int bPage = currentPage;
            // isBookmarked comes from the last updateBookmarkIcon query, which is why that method
            // runs again after every toggle.
            if (isBookmarked) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Only the row for this exact name, path and page is removed; the page is passed
                // as text, such as "3".
                db.delete("pdf_table_bookmark", "name = ? AND path = ? AND page = ? ", new String[] {bName, bPath, ""+bPage});
                db.close();
                message = "Remove from";
            } else {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("name", bName);
                cv.put("path", bPath);
                cv.put("page", bPage);
                db.insert("pdf_table_bookmark", null, cv);
                db.close();
                message = "Added to";
            }
            Toast.makeText(this, message + " bookmark", Toast.LENGTH_SHORT).show();
            // Querying again flips the icon and isBookmarked to match the table.
            updateBookmarkIcon();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts the bookmark rows for the current file and page. Any match, even more than one,
     * counts as bookmarked.
     */
    public final void updateBookmarkIcon() {
        if(bookmarkItem==null){
            return;
        }

//        first page -> 0
        String name = pdfFile.getName();
        String path = pdfFile.getAbsolutePath();
        int page = currentPage;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM pdf_table_bookmark WHERE name = ? AND path = ? AND page = ? ", new String[] { name, path, page + "" });
        int count = cursor.getCount();
        cursor.close();

        isBookmarked = count > 0;

        if (isBookmarked) {
            bookmarkItem.setIcon(R.drawable.ic_bookmark_filled);
        } else {
            bookmarkItem.setIcon(R.drawable.ic_bookmark_border);
        }
    }

    /**
     * Reloads the document from the stored configurator at the given page and shows the progress
     * bar. pageLoaded goes false, so bookmark toggles wait until loadComplete runs. It relies on
     * loadPdf having run, since pdfConfigurator is set only there. For example, goToPage(activity,
     * 0) reopens at the first page, and the label becomes "1 / N".
     */
    public static void goToPage(PdfViewActivity2 pdfViewActivity2, int page) {
        pdfViewActivity2.pageLoaded = false;
        pdfViewActivity2.progressBar.setVisibility(View.VISIBLE);
        pdfViewActivity2.currentPage = page;
        PDFView.Configurator pdfConfigurator2 = pdfViewActivity2.pdfConfigurator;
        pdfConfigurator2.defaultPage(page);
        pdfConfigurator2.load();
    }

}
