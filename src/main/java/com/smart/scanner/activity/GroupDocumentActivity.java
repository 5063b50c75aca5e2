package com.smart.scanner.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.editor.GroupDocAdapter;
import app.listeners.GroupEmailShareClickListener;
import app.listeners.PasswordDialogClickListener;
import app.listeners.PasswordShowToggle;
import app.listeners.PasswordToggleListener;
import app.listeners.PasswordVisibilityClickListener;
import app.listeners.PasswordVisibilityToggle;
import app.listeners.ShareImageClickListener2;
import app.task.ExecutorWorkerRunnable;
import db.DocumentStore;
import common.AppState;
import model.PageItem2;

/**
 * The pages of one document group (started with extra "current_group"). The page list is static,
 * so the page adapters and listeners read it while this screen is shown.
 */
public class GroupDocumentActivity extends BaseActivity {

    public static final GroupDocumentActivityCompanion COMPANION = new GroupDocumentActivityCompanion();

    /** The same companion under the other names the listeners read (type Companion, fields Companion and companion). */
    public static class Companion {
    }

    public static final GroupDocumentActivityCompanion Companion = COMPANION, companion = COMPANION;

    /** Vestigial companion of the original Kotlin class; it holds nothing. */
    public static final class GroupDocumentActivityCompanion extends Companion {
    }

    /** Vestigial lambda holder of the original class. */
    public static final class Callback {
        public static final int DEFAULT_INDEX = 0;
    }

    /** Display name of the group shown here. */
    public static String groupName;
    /** The group's pages, in table order. */
    public static ArrayList<PageItem2> documentPages = new ArrayList<>();

    public DocumentStore dbHelper;
    public TextView titleView;
    public RecyclerView pageList;
    public GroupDocAdapter pageAdapter;

    /** Bitmaps the page actions work on (the page picked with "more"). */
    public ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    /** Image path of the page picked with "more". */
    public String selectedImagePath;
    /** Position of the page opened in the preview. */
    public int selectedPosition;
    /** "Single" shares the picked page; any other value the whole group. */
    public String shareMode = "Single";

    /**
     * Opens the screen that an ad step broadcast for (AdManager.openScreen sends
     * "<package>.<screen>" once any ad is done): the page preview, at selectedPosition.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SavedDocumentPreviewActivity".equals(AppState.pendingTarget)) {
                Intent preview = new Intent(GroupDocumentActivity.this, SavedDocumentPreviewActivity.class);
                preview.putExtra("position", selectedPosition);
                startActivity(preview);
                AppState.pendingTarget = "";
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_document);
        String extra = getIntent().getStringExtra("current_group");
        if (extra != null) {
            groupName = extra;
        }
        dbHelper = new DocumentStore(this);
        titleView = findViewById(R.id.tv_title);
        pageList = findViewById(R.id.rv_group_doc);
        titleView.setText(groupName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        pageList.setLayoutManager(new GridLayoutManager(this, 2));
        IntentFilter filter = new IntentFilter(getPackageName() + ".SavedDocumentPreviewActivity");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadDocumentsTask().execute(new String[0]);
    }

    @Override
    public void onDocumentReady(PageItem2 item, String name, String path) {
    }

    @Override
    public void onFileSaved(String path) {
    }

    public final ArrayList<Bitmap> decodePages(ArrayList<PageItem2> pages) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (PageItem2 page : pages) {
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

    /** Bitmaps of the picked page in "Single" mode (when one is picked), else of every page. */
    public final ArrayList<Bitmap> bitmapsToExport() {
        if ("Single".equals(shareMode) && !selectedBitmaps.isEmpty()) {
            return new ArrayList<>(selectedBitmaps);
        }
        return decodePages(documentPages);
    }

    public final String appFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + "/" + getResources().getString(R.string.app_name);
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

    /** Opens the subscription screen with the given source. */
    public void showSubscription(String source) {
        Intent intent = new Intent(this, SubscribeDetailActivity.class);
        intent.putExtra("source", source);
        startActivity(intent);
    }

    /** Share dialog for the picked page ("Single") or the whole group. */
    public void shareDocuments(String mode) {
        shareMode = mode;
        Dialog dialog = new Dialog(this, R.style.ThemeWithRoundShape);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.share_group_doc);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        dialog.findViewById(R.id.rl_share_img).setOnClickListener(new ShareImageClickListener2(mode, this, dialog));
        dialog.findViewById(R.id.rl_share_pdf).setOnClickListener(v -> {
            new SharePdfTask("PDF", "", "", groupName, "all").execute(new String[0]);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.rl_share_pdf_pswrd).setOnClickListener(v -> {
            showPasswordDialog(groupName, "share", groupName);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new app.listeners.MultiActionClickListener(dialog, 0));
        dialog.show();
    }

    /** Email dialog; Done shares the PDF through Gmail. */
    public void sendMail(String mode) {
        shareMode = mode;
        Dialog dialog = new Dialog(this, R.style.ThemeWithRoundShape);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enter_email_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        EditText emailField = dialog.findViewById(R.id.et_emailId);
        dialog.findViewById(R.id.tv_done).setOnClickListener(new GroupEmailShareClickListener(emailField, dialog, this, groupName));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new app.listeners.DialogDismissOrBoldListener(dialog, 0));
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
        enterShow.setOnClickListener(new PasswordVisibilityClickListener(enterShow, enterHide, enter, 0));
        enterHide.setOnClickListener(new PasswordToggleListener(enterShow, enterHide, enter, 0));
        confirmShow.setOnClickListener(new PasswordVisibilityToggle(confirmShow, confirmHide, confirm, enter, 0));
        confirmHide.setOnClickListener(new PasswordShowToggle(confirmShow, confirmHide, confirm, enter, 0));
        dialog.findViewById(R.id.tv_done).setOnClickListener(
                new PasswordDialogClickListener(enter, confirm, this, saveOrShare, name, dialog, pdfName, 0));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new app.listeners.DismissDialogListener(dialog, 0));
        dialog.show();
    }

    /** Reads the group's pages into documentPages and shows them with a trailing "add page" tile. */
    public class LoadDocumentsTask extends AsyncTask<String, Void, ArrayList<PageItem2>> {
        @Override
        protected ArrayList<PageItem2> doInBackground(String... params) {
            return dbHelper.getDocuments(groupName);
        }

        @Override
        protected void onPostExecute(ArrayList<PageItem2> pages) {
            documentPages = pages;
            if (pages.isEmpty()) {
                new ExecutorWorkerRunnable(GroupDocumentActivity.this, 2).run();
            }
            ArrayList<PageItem2> tiles = new ArrayList<>(pages);
            tiles.add(new PageItem2());
            pageAdapter = new GroupDocAdapter(GroupDocumentActivity.this, tiles);
            pageList.setAdapter(pageAdapter);
        }
    }

    /** Writes the pages to Downloads/<app>/<name>.pdf (with a password unless type is "PDF") and shares it. */
    public class SharePdfTask extends AsyncTask<String, Void, Void> {
        public final String type;
        public final String password;
        public final String mailId;
        public final String name;
        public final String target;
        public ProgressDialog progressDialog;

        public SharePdfTask(String type, String password, String mailId, String name, String target) {
            this.type = type;
            this.password = password;
            this.mailId = mailId;
            this.name = name;
            this.target = target;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = showProgress();
        }

        @Override
        protected Void doInBackground(String... params) {
            ArrayList<Bitmap> bitmaps = bitmapsToExport();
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
            Uri uri = BaseActivity.HELPER.getFileUri(appFolder() + "/" + name + ".pdf", GroupDocumentActivity.this);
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

    /** Writes the pages to a PDF named pdfName: plain for "PDF", password-protected otherwise. */
    public class SavePdfTask extends AsyncTask<String, Void, Void> {
        public final String type;
        public final String password;
        public final String pdfName;
        public ProgressDialog progressDialog;

        public SavePdfTask(String type, String password, String pdfName) {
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
            ArrayList<Bitmap> bitmaps = bitmapsToExport();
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
            Toast.makeText(GroupDocumentActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies each image to Downloads/<app>/Images as a JPEG and adds it to the gallery. */
    public class SaveToGalleryTask extends AsyncTask<String, Void, Void> {
        public final ArrayList<String> paths;
        public ProgressDialog progressDialog;

        public SaveToGalleryTask(ArrayList<String> paths) {
            this.paths = paths;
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
            for (String path : paths) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
                    if (bitmap == null) {
                        continue;
                    }
                    File imageFile = new File(imagesDir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    addImageToGallery(imageFile.getPath(), GroupDocumentActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            Toast.makeText(GroupDocumentActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    }
}
