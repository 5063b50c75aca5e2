package com.smart.scanner.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.editor.GroupAdapter;
import app.listeners.CreateFolderListener;
import app.listeners.DeleteDocumentClickListener;
import app.listeners.DocumentActionClickListener;
import app.listeners.FileOperateClickListener;
import app.listeners.PasswordDialogClickListener;
import app.listeners.PasswordShowToggle;
import app.listeners.PasswordToggleListener;
import app.listeners.PasswordVisibilityClickListener;
import app.listeners.PasswordVisibilityToggle;
import app.listeners.SavePdfOptionClickListener;
import app.listeners.SearchTextWatcher;
import app.listeners.SendMailClickListener;
import app.listeners.TabSaveToGalleryClickListener;
import db.DocumentStore;
import model.PageItem2;

/**
 * The document groups of one tag (extra "currentTag"; "All Docs" lists every group), opened from
 * the home tabs.
 */
public class TabMainActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();
    /** The same companion under its lower-case spelling. */
    public static final Companion companion = COMPANION;

    /** Vestigial companion of the original Kotlin class; it holds nothing. */
    public static final class Companion {
    }

    /** The most recently created instance; listeners reach the screen through it. */
    public static TabMainActivity instance;

    public DocumentStore database;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String currentTag;
    public TextView titleView;
    public RecyclerView documentList;
    public View emptyLayout;
    public EditText searchEditText;
    public ImageView clearTextIcon;
    public GroupAdapter documentAdapter;
    public ArrayList<PageItem2> groupList = new ArrayList<>();
    /** Folders offered by the move dialog. */
    public ArrayList<PageItem2> folderList = new ArrayList<>();
    /** The folder picked in the move dialog ("" when none). */
    public String selectedFolder = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        instance = this;
        database = new DocumentStore(this);
        preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = preferences.edit();
        currentTag = getIntent().getStringExtra("currentTag");
        titleView = findViewById(R.id.tv_title);
        documentList = findViewById(R.id.rv_documents);
        emptyLayout = findViewById(R.id.ly_empty);
        searchEditText = findViewById(R.id.et_search);
        clearTextIcon = findViewById(R.id.iv_clear_text);
        titleView.setText(currentTag);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        clearTextIcon.setOnClickListener(v -> searchEditText.setText(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadDocumentsTask().execute(new String[0]);
    }

    /** Opens the group. */
    @Override
    public void onFileSaved(String groupName) {
        Intent intent = new Intent(this, GroupDocumentActivity.class);
        intent.putExtra("current_group", groupName);
        startActivity(intent);
    }

    /** The group's options sheet: save as PDF, share, save to gallery, mail, move, delete. */
    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String date) {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View sheetView = View.inflate(this, R.layout.group_bottomsheet_dialog, null);
        TextView title = sheetView.findViewById(R.id.tv_dialog_title);
        title.setText(groupName);
        ((TextView) sheetView.findViewById(R.id.tv_dialog_date)).setText(date);
        ((RelativeLayout) sheetView.findViewById(R.id.rl_save_as_pdf))
                .setOnClickListener(new SavePdfOptionClickListener(this, sheet, groupName, title));
        ((RelativeLayout) sheetView.findViewById(R.id.rl_share))
                .setOnClickListener(new DocumentActionClickListener(this, groupName, sheet));
        ((RelativeLayout) sheetView.findViewById(R.id.rl_save_to_gallery))
                .setOnClickListener(new TabSaveToGalleryClickListener(this, groupName, sheet));
        ((RelativeLayout) sheetView.findViewById(R.id.rl_send_to_mail))
                .setOnClickListener(new SendMailClickListener(this, groupName, sheet));
        ((RelativeLayout) sheetView.findViewById(R.id.rl_move_folder))
                .setOnClickListener(new FileOperateClickListener(this, item, sheet, 1));
        ((RelativeLayout) sheetView.findViewById(R.id.rl_delete))
                .setOnClickListener(new DeleteDocumentClickListener(this, sheet, groupName));
        ((RelativeLayout) sheetView.findViewById(R.id.rl_rename))
                .setOnClickListener(new app.listeners.RenameClickListener2(this, groupName, sheet, 1));
        sheet.setContentView(sheetView);
        sheet.show();
    }

    public void openSubscribe(String source) {
        Intent intent = new Intent(this, SubscribeDetailActivity.class);
        intent.putExtra("source", source);
        startActivity(intent);
    }

    /** Asks for a new folder's name; CreateFolderListener creates it and moves the group into it. */
    public void moveToFolder(String groupName) {
        Dialog dialog = new Dialog(this, R.style.ThemeWithRoundShape);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_folder_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        EditText folderName = dialog.findViewById(R.id.et_folder_name);
        dialog.findViewById(R.id.tv_create).setOnClickListener(new CreateFolderListener(folderName, groupName, this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new app.listeners.IndentClickListener(dialog, 1));
        dialog.show();
    }

    /** Password dialog; its Done runs SharePdfTask ("share") or SavePdfTask (anything else). */
    public void showPasswordDialog(String name, String saveOrShare, String pdfName) {
        Dialog dialog = new Dialog(this, R.style.ThemeWithRoundShape);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.set_pdf_pswrd);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        EditText enter = dialog.findViewById(R.id.et_enter_pswrd);
        EditText confirm = dialog.findViewById(R.id.et_confirm_pswrd);
        ImageView enterShow = dialog.findViewById(R.id.iv_enter_pswrd_show);
        ImageView enterHide = dialog.findViewById(R.id.iv_enter_pswrd_hide);
        ImageView confirmShow = dialog.findViewById(R.id.iv_confirm_pswrd_show);
        ImageView confirmHide = dialog.findViewById(R.id.iv_confirm_pswrd_hide);
        enter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        enterShow.setOnClickListener(new PasswordVisibilityClickListener(enterShow, enterHide, enter, 1));
        enterHide.setOnClickListener(new PasswordToggleListener(enterShow, enterHide, enter, 1));
        confirmShow.setOnClickListener(new PasswordVisibilityToggle(confirmShow, confirmHide, confirm, enter, 1));
        confirmHide.setOnClickListener(new PasswordShowToggle(confirmShow, confirmHide, confirm, enter, 1));
        dialog.findViewById(R.id.tv_done).setOnClickListener(
                new PasswordDialogClickListener(enter, confirm, this, saveOrShare, name, dialog, pdfName, 1));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new app.listeners.MainOrTabDismissOrUnderlineClickListener(dialog, 1));
        dialog.show();
    }

    public final String appFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + "/" + getResources().getString(R.string.app_name);
    }

    public final ArrayList<Bitmap> groupBitmaps(String groupName) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (PageItem2 page : database.getDocuments(groupName)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(page.imagePath), null, options);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmaps;
    }

    public final ProgressDialog showProgress() {
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.ThemeProgressDialogStyle);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    /** The same reload under the name the create-folder listener starts. */
    public class LoadFoldersTask extends LoadDocumentsTask {
    }

    /** Loads the tag's groups, sorts them by the stored "sortBy" and shows them. */
    public class LoadDocumentsTask extends AsyncTask<String, Void, ArrayList<PageItem2>> {
        @Override
        protected ArrayList<PageItem2> doInBackground(String... params) {
            if (currentTag == null || "All Docs".equals(currentTag)) {
                return database.getAllGroups();
            }
            return database.getGroupsByTag(currentTag);
        }

        @Override
        protected void onPostExecute(ArrayList<PageItem2> groups) {
            groupList = groups;
            String sortBy = preferences.getString("sortBy", "Descending date");
            if ("Descending date".equals(sortBy)) {
                Collections.reverse(groupList);
            } else if ("Ascending name".equals(sortBy)) {
                Collections.sort(groupList, (a, b) -> new File(a.name).getName().compareToIgnoreCase(new File(b.name).getName()));
            } else if ("Descending name".equals(sortBy)) {
                Collections.sort(groupList, (a, b) -> new File(b.name).getName().compareToIgnoreCase(new File(a.name).getName()));
            }
            String viewMode = preferences.getString("ViewMode", "List");
            documentList.setLayoutManager("Grid".equals(viewMode)
                    ? new GridLayoutManager(TabMainActivity.this, 2)
                    : new LinearLayoutManager(TabMainActivity.this));
            documentAdapter = new GroupAdapter(TabMainActivity.this, groupList, viewMode);
            documentList.setAdapter(documentAdapter);
            emptyLayout.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
            documentList.setVisibility(groupList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Writes the group to Downloads/<app>/<name>.pdf (with a password unless type is "PDF") and shares it. */
    public class SharePdfTask extends AsyncTask<String, Void, Void> {
        public final String name;
        public final String type;
        public final String password;
        public final String mailId;
        public final String target;
        public ProgressDialog progressDialog;

        public SharePdfTask(String name, String type, String password, String mailId, String target) {
            this.name = name;
            this.type = type;
            this.password = password;
            this.mailId = mailId;
            this.target = target;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = showProgress();
        }

        @Override
        protected Void doInBackground(String... params) {
            ArrayList<Bitmap> bitmaps = groupBitmaps(name);
            if ("PDF".equals(type)) {
                saveImagesToPdf(name, bitmaps);
            } else {
                saveTextPdf(name, bitmaps, password, "temp");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Uri uri = BaseActivity.HELPER.getFileUri(appFolder() + "/" + name + ".pdf", TabMainActivity.this);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, name);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
            if ("gmail".equals(target)) {
                intent.setPackage("com.google.android.gm");
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, null));
        }
    }

    /** Writes the group to a PDF named pdfName: plain for "PDF", password-protected otherwise. */
    public class SavePdfTask extends AsyncTask<String, Void, Void> {
        public final String name;
        public final String type;
        public final String password;
        public final String pdfName;
        public ProgressDialog progressDialog;

        public SavePdfTask(String name, String type, String password, String pdfName) {
            this.name = name;
            this.type = type;
            this.password = password;
            this.pdfName = pdfName;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = showProgress();
        }

        @Override
        protected Void doInBackground(String... params) {
            ArrayList<Bitmap> bitmaps = groupBitmaps(name);
            if ("PDF".equals(type)) {
                saveImagesToPdf(pdfName, bitmaps);
            } else {
                saveTextPdf(pdfName, bitmaps, password, "save");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            Toast.makeText(TabMainActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies each page of the group to Downloads/<app>/Images as a JPEG and adds it to the gallery. */
    public class SaveToGalleryTask extends AsyncTask<String, Void, Void> {
        public final String name;
        public ProgressDialog progressDialog;

        public SaveToGalleryTask(String name) {
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = showProgress();
        }

        @Override
        protected Void doInBackground(String... params) {
            File imagesDir = new File(appFolder() + "/Images");
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }
            for (Bitmap bitmap : groupBitmaps(name)) {
                File imageFile = new File(imagesDir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                addImageToGallery(imageFile.getPath(), TabMainActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            Toast.makeText(TabMainActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    }
}
