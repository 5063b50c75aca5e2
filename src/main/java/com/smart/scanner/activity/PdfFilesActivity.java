/*
 * Lists PDF files found on external storage and keeps the last scan in the SQLite table
 * pdf_table_scan, so the list appears at once on the next visit. onCreate shows the cached rows,
 * starts a first scan while the "key.KEY_FIRST_SCAN" flag is still true, and asks for storage
 * access according to the platform version. onResume starts a scan every time the screen returns.
 * LoadPdfFilesTask clears pdfFiles, walks the tree on a background thread through scanDirectory,
 * then on the main thread rewrites the cache table and redisplays it through showSavedPdfs. The
 * scanInProgress flag, set in onPreExecute and cleared when completion is published, keeps
 * overlapping scans from sharing pdfFiles.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import model.PageItem2;
import model.PdfFileItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.scanner.GlobalApplication;
import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import prefs.AppPreferences;
import pdf.PdfDatabaseHelper;
import pdf.PreferenceManager;

import app.listeners.CloseActivityClickListener;

import app.editor.PdfListAdapter;

import kotlin.jvm.internal.Intrinsics;

public class PdfFilesActivity extends BaseActivity implements BaseActivity.PermissionResultListener {
    public View emptyView;

    public ListView listView;
    /**
     * Filled on the worker thread by scanDirectory and read on the main thread by buildFileItems
     * once the task reports completion.
     */
    public ArrayList<File> pdfFiles = new ArrayList<>();
    public PdfDatabaseHelper dbHelper;
    public ProgressBar progressBar;
    public PreferenceManager preferenceManager;
    public FloatingActionButton scanButton;
    /** True while a scan task runs; a scan started meanwhile is dropped. */
    public boolean scanInProgress;

    /**
     * Raw AsyncTask: the String[] passed to execute is not read, and the directory to scan comes
     * from the constructor.
     */
    public final class LoadPdfFilesTask extends AsyncTask {

        public File directory;

        public LoadPdfFilesTask(File dir) {
            this.directory = dir;
        }

        @Override
        public final void onPreExecute() {
            // Only one scan runs at a time: a second one would clear and refill pdfFiles while the
            // first still appends to it.
            if (scanInProgress) {
                // cancel(false) marks this task cancelled, while scanInProgress stays true for the
                // scan that is already running.
                cancel(false);
                return;
            }
            scanInProgress = true;
            pdfFiles.clear();
            scanButton.hide();
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        public final Object doInBackground(Object[] params) {
            PdfFilesActivity.this.scanDirectory(this.directory);
            // onProgressUpdate checks only the second entry, "1", as the completion signal.
            // Publishing it from doInBackground moves the finishing work onto the main thread.
            publishProgress(new String[]{"done", "1"});
            return null;
        }

        @Override
        public final void onProgressUpdate(Object[] progressValues) {
            String[] s = (String[]) progressValues;
            String message = s[1];

            if (message.equals("1")) {
                scanInProgress = false;
                scanButton.show();
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // This adapter is built from the fresh scan. showSavedPdfs below replaces it with
                // rows read back from the cache, and that is where the item click handler and the
                // empty-view state are set.
                listView.setAdapter(new PdfListAdapter(buildFileItems()));

                // The cache is rebuilt after every scan, so files deleted since the last scan are
                // not listed again.
                {
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    // Dropping and recreating the table means the cache holds exactly the latest
                    // scan, with no rows carried over.
                    writableDatabase.execSQL("DROP TABLE IF EXISTS pdf_table_scan");
                    writableDatabase.execSQL("CREATE TABLE pdf_table_scan(name TEXT,path TEXT)");
                    SQLiteOpenHelper helper = dbHelper;
                    // The items are rebuilt from pdfFiles, so the cache gets one row per scanned
                    // file, in scan order.
                    ArrayList<PdfFileItem> items = buildFileItems();
                    SQLiteDatabase writableDatabase2 = helper.getWritableDatabase();
                    for (int i = 0; i < items.size(); i++) {
                        ContentValues cv = new ContentValues();
                        cv.put("name", items.get(i).name);
                        cv.put("path", items.get(i).path);
                        writableDatabase2.insert("pdf_table_scan", null, cv);
                    }
                    writableDatabase2.close();

                }
                showSavedPdfs();
                // After the first completed scan, onCreate no longer starts a scan of its own;
                // onResume still does.
                preferenceManager.preferences.edit().putBoolean("key.KEY_FIRST_SCAN", false).apply();
            }
            super.onProgressUpdate(progressValues);
        }
    }

    /**
     * Maps each scanned File to a PdfFileItem of its bare name and absolute path. An empty
     * pdfFiles gives an empty list.
     */
    public final ArrayList<PdfFileItem> buildFileItems() {
        ArrayList<PdfFileItem> list = new ArrayList<>();
        for (int i = 0; i < this.pdfFiles.size(); i++) {
            list.add(new PdfFileItem(
                    this.pdfFiles.get(i).getName(),
                    this.pdfFiles.get(i).getAbsolutePath()));
        }
        return list;
    }

    /**
     * Walks the tree depth-first, entering each subdirectory before moving on to later siblings.
     * listFiles returns null for a path that is not a readable directory, which ends that branch.
     * Only the exact suffixes ".pdf" and ".PDF" match, so "report.Pdf" is skipped.
     */
    public final void scanDirectory(File directory) {
        File[] listFiles = directory.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    scanDirectory(listFiles[i]);
                } else {
                    String name = listFiles[i].getName();
                    if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
                        pdfFiles.add(listFiles[i]);
                    }
                }
            }
        }
    }

    @Override
    public final void onFileSaved(String path) {
    }

    @Override
    public final void onDocumentReady(PageItem2 page, String filePath, String ts) {
    }

    @Override
    public final void onGranted() {
        // Creates the shared AppPreferences singleton on first use with double-checked locking
        // before recording the grant.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        appPreferences.getPreferences().putBoolean("key_permission_status", true);
        // Storing key_permission_status lets onCreate skip the prompt on later visits. The scan
        // starts right away from the storage root.
        new LoadPdfFilesTask(Environment.getExternalStorageDirectory()).execute(new String[]{""});
    }

    @Override
    public final void onDenied() {
        Toast.makeText(this, getString(R.string.permissions_prompt), Toast.LENGTH_LONG).show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Class<AppPreferences> preferencesClass = AppPreferences.class;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_files);
        // Both helpers are built on the application context held in GlobalApplication.instance,
        // not on this activity.
        dbHelper = new PdfDatabaseHelper(GlobalApplication.instance);
        preferenceManager = new PreferenceManager(GlobalApplication.instance);
        emptyView = findViewById(R.id.lyt_no_item_pdf);
        this.listView = findViewById(R.id.list_main);
        this.progressBar = findViewById(R.id.lyt_progress);
        this.scanButton = findViewById(R.id.bt_scan);
        this.progressBar.setVisibility(View.GONE);
        // Cached rows are shown before any scan, so the list is filled at once from the previous
        // run.
        showSavedPdfs();
        this.scanButton.setOnClickListener(new ScanStorageClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CloseActivityClickListener(this));
        // The flag defaults to true, so a fresh install scans here. onResume, which follows
        // onCreate, starts another task, and its onPreExecute drops it while this one is still
        // running.
        if (preferenceManager.preferences.getBoolean("key.KEY_FIRST_SCAN", true)) {
            new LoadPdfFilesTask(Environment.getExternalStorageDirectory()).execute(new String[]{""});
        }

        if (AppPreferences.instance == null) {
            synchronized (preferencesClass) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences appPreferences = AppPreferences.instance;
        // A missing singleton counts as no permission, the same as a stored false.
        boolean permissionMissing = appPreferences != null ? !appPreferences.getPreferences().getBoolean("key_permission_status", false) : true;
        if (permissionMissing) {

            if (AppPreferences.instance == null) {
                synchronized (preferencesClass) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences();
                    }
                }
            }
            AppPreferences appPreferences2 = AppPreferences.instance;
            boolean stillMissing = appPreferences2 != null ? !appPreferences2.getPreferences().getBoolean("key_permission_status", false) : true;
            if (stillMissing) {
                // On API 23 to 29 the runtime storage permission is used, and the prompt appears
                // only if checkStoragePermission reports it missing. On API 30 and up the
                // all-files access dialog shows whenever the flag is unset. Older versions show
                // nothing.
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 30) {
                    if (!checkStoragePermission()) {
                        showStoragePermissionDialog(this,true);
                    }
                } else if (Build.VERSION.SDK_INT >= 30) {
                    showManageStorageDialog(this);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An empty stored colour falls back to colorPrimary. Otherwise the stored string goes
        // through Color.parseColor, so a value such as "#3F51B5" tints the button.
        this.scanButton.setBackgroundTintList(ColorStateList.valueOf(preferenceManager.preferences.getString("key.KEY_VALUE_COLOR", "").equals("") ? preferenceManager.context.getResources().getColor(R.color.colorPrimary) : Color.parseColor(preferenceManager.preferences.getString("key.KEY_VALUE_COLOR", ""))));
        // Every return to the screen rescans; if a scan is already running, this task drops itself
        // in onPreExecute.
        new LoadPdfFilesTask(Environment.getExternalStorageDirectory()).execute(new String[]{""});
    }

    /**
     * Reads every cached row in table order, taking column 0 as the name and column 1 as the path,
     * and shows them with an item click handler. The database is opened and closed on each call.
     */
    public final void showSavedPdfs() {
        SQLiteOpenHelper pdfDatabaseHelper = this.dbHelper;
        Objects.requireNonNull(pdfDatabaseHelper);
        ArrayList<PdfFileItem> savedItems = new ArrayList<>();
        SQLiteDatabase writableDatabase = pdfDatabaseHelper.getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM pdf_table_scan", null);
        if (rawQuery.moveToFirst()) {
            do {
                PdfFileItem pdfFileItem = new PdfFileItem();
                pdfFileItem.name = rawQuery.getString(0);
                pdfFileItem.path = rawQuery.getString(1);
                savedItems.add(pdfFileItem);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        writableDatabase.close();
        this.listView.setAdapter(new PdfListAdapter(savedItems));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The path is checked at tap time because the file may have been deleted since the
                // scan. An existing file is passed as a Serializable extra under "key.EXTRA_OBJC",
                // which PdfViewActivity2 reads back.
                String path = savedItems.get(position).path;
                Activity activity = PdfFilesActivity.this;
                Objects.requireNonNull(activity);
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(activity, PdfViewActivity2.class);
                    intent.putExtra("key.EXTRA_OBJC", file);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(GlobalApplication.instance, "File not exist", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The placeholder shows only when the cache holds no rows.
        if (savedItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
