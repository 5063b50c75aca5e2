package com.smart.scanner.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners.CancelDialogListener;
import app.listeners.CropBitmapTarget;
import app.listeners.DeleteImageClickListener;
import app.listeners.DialogDismissOrEditListener;
import app.listeners.GrayBitmapLoader;
import app.listeners.CropDoneOrCloseClickListener;
import app.listeners.PageNavigationListener;
import app.task.ImageTaskRunnable;
import app.task.ServiceActionRunnable;
import common.AppState;
import db.DocumentStore;
import me.pqpo.smartcropperlib.view.CropImageView;
import model.PageItem2;

/**
 * Crops and filters the pages of one capture or import one by one (extras "imageList" with image
 * paths or URIs, "group_name" for an existing group); each accepted crop is saved as a page of a
 * group. The filters show in the crop view, so the crop takes the filtered page.
 */
public class MultiEditActivity extends FilterScreenActivity {

    public boolean isMulti;
    /** True when the crops start a new group rather than adding to groupItemName. */
    public boolean isGroup;
    public boolean groupStarted;
    public int currentIndex;
    /** Existing group that the crops are added to (extra "group_name"). */
    public String groupItemName;
    /** Group started by the first crop. */
    public String groupName;
    /** The page a filter starts from: the loaded page, unfiltered. */
    public Bitmap originalBitmap;
    /** The page as shown: loaded, then filtered. */
    public Bitmap editedBitmap;
    /** The last filter result shown; any other editedBitmap is a newly loaded page. */
    public Bitmap filterResult;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public DocumentStore database;
    public CropImageView cropImageView;
    public TextView pageCountView;
    public View previousButton;
    public View filterBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_edit);
        database = new DocumentStore(this);
        ArrayList<String> list = getIntent().getStringArrayListExtra("imageList");
        if (list != null) {
            imagePaths = list;
        }
        groupItemName = getIntent().getStringExtra("group_name");
        isGroup = groupItemName == null || groupItemName.isEmpty();
        // A session that joins a group takes the listener's joining branch, whatever its page count.
        isMulti = imagePaths.size() > 1 || !isGroup;
        cropImageView = findViewById(R.id.crop_image_view);
        progressBar = findViewById(R.id.progress_bar);
        pageCountView = findViewById(R.id.tv_page_count);
        previousButton = findViewById(R.id.iv_previous);
        filterBar = findViewById(R.id.ly_filters);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        previousButton.setOnClickListener(new PageNavigationListener(this, 0));
        findViewById(R.id.iv_done).setOnClickListener(new CropDoneOrCloseClickListener(this, 1));
        findViewById(R.id.iv_edit).setOnClickListener(new DialogDismissOrEditListener(this, 1));
        findViewById(R.id.iv_delete).setOnClickListener(v -> confirmDelete());
        bindFilterButtons(v -> {
            prepareFilter();
            editedBitmap = originalBitmap;
            cropImageView.setImageBitmap(originalBitmap);
            hideProgress();
        }, () -> new GrayBitmapLoader(this), () -> new ServiceActionRunnable(this, 2), () -> new ImageTaskRunnable(this, 1));
        if (!imagePaths.isEmpty()) {
            loadPage();
        }
        refreshViews();
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public CropImageView cropView() {
        return cropImageView;
    }

    /** Filter results show in the crop view. */
    public ImageView getImageView() {
        return cropImageView;
    }

    /** Loads the image at currentIndex into the crop view. */
    public void loadPage() {
        Glide.with(getApplicationContext()).asBitmap().load(imagePaths.get(currentIndex)).into(new CropBitmapTarget(this));
    }

    /** Page label and the previous button for currentIndex. */
    public void refreshViews() {
        pageCountView.setText(String.format(Locale.US, "%d / %d", imagePaths.isEmpty() ? 0 : currentIndex + 1, imagePaths.size()));
        previousButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /** After a crop is accepted: go on to the next image, if there is one. */
    public void refreshPages() {
        if (currentIndex < imagePaths.size() - 1) {
            currentIndex++;
            loadPage();
        }
        refreshViews();
    }

    /** The edit button shows or hides the filter bar. */
    public void onEditClick() {
        filterBar.setVisibility(filterBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Asks before the current page leaves the import; the last page stays. */
    public void confirmDelete() {
        if (imagePaths.size() < 2) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.delete_page)
                .setPositiveButton(android.R.string.ok, new DeleteImageClickListener(this))
                .setNegativeButton(R.string.cancel, CancelDialogListener.instance).show();
    }

    @Override
    public Bitmap filterSource() {
        return originalBitmap;
    }

    /** A newly loaded page becomes the page the filters start from. */
    @Override
    public boolean prepareFilter() {
        if (editedBitmap != filterResult) {
            originalBitmap = editedBitmap;
        }
        return super.prepareFilter();
    }

    @Override
    public void hideProgress() {
        filterResult = editedBitmap;
        super.hideProgress();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }

    /**
     * Saves a page as a JPEG under files/Documents and adds it to group; with group null it first
     * starts a new group named after the time, with the current tag. Returns the group's name.
     */
    public static String savePage(Context context, DocumentStore database, Bitmap bitmap, String group) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File dir = new File(context.getFilesDir(), "Documents");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "Doc_" + stamp + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (group == null) {
            group = "Doc_" + stamp;
            database.createGroup(group);
            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", group);
            values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            values.put("tag", AppState.currentTag);
            values.put("firstimage", file.getPath());
            db.insert("alldocs", null, values);
        }
        database.addGroupDocument(group, "Doc_" + stamp, file.getPath());
        return group;
    }

    /**
     * Saves a cropped page: with AppState.groupType "Group" it starts a new group (groupName);
     * otherwise the page goes to groupItemName (an existing group picked for a multi-page import)
     * or to the started group. Returns the group's name. A page that starts a group and is also
     * the session's last page opens that group once saved (the listener opens it after later pages).
     */
    public class CropTask extends AsyncTask<Bitmap, Void, String> {
        /** The page this crop was taken from. */
        private final int index = currentIndex;
        private String target;

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            target = "Group".equals(AppState.groupType) ? null : isMulti && !isGroup ? groupItemName : groupName;
            String group = savePage(MultiEditActivity.this, database, bitmaps[0], target);
            if (target == null) {
                groupName = group;
            }
            return group;
        }

        @Override
        protected void onPostExecute(String group) {
            if (target == null && index == imagePaths.size() - 1) {
                Intent intent = new Intent(MultiEditActivity.this, GroupDocumentActivity.class);
                intent.putExtra("current_group", group);
                startActivity(intent);
                AppState.currentGroup = "";
                finish();
            }
        }
    }
}
