package com.smart.scanner.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import model.PageItem2;

/**
 * Exports a screen's pages behind a "please wait" dialog, in one of three ways:
 * <ul>
 * <li>save a PDF: plain for type "PDF" (Downloads/&lt;app&gt;/&lt;name&gt;.pdf), password-protected
 * otherwise (Downloads/&lt;app&gt;/Download/&lt;name&gt;.pdf), then toast save_success, or save_failed;</li>
 * <li>share a PDF: written to Downloads/&lt;app&gt;/&lt;name&gt;.pdf (password-protected unless type is
 * "PDF") and sent with ACTION_SEND to mailId, through Gmail for target "gmail";</li>
 * <li>save to the gallery: each page as a JPEG in Downloads/&lt;app&gt;/Images, added to the gallery,
 * then toast save_success.</li>
 * </ul>
 * The screens' own task classes say which pages by implementing pages(), which runs on the worker thread.
 */
public abstract class PageExportTask extends AsyncTask<String, Void, Void> {

    private enum Action { SAVE_PDF, SHARE_PDF, SAVE_TO_GALLERY }

    private final BaseActivity activity;
    private final Action action;
    private final String name;
    private final String type;
    private final String password;
    private final String mailId;
    private final String target;
    public ProgressDialog progressDialog;
    /** False when the PDF could not be written. */
    private boolean saved = true;

    private PageExportTask(BaseActivity activity, Action action, String name, String type, String password,
                           String mailId, String target) {
        this.activity = activity;
        this.action = action;
        this.name = name;
        this.type = type;
        this.password = password;
        this.mailId = mailId;
        this.target = target;
    }

    /** Saves the pages to the gallery. */
    protected PageExportTask(BaseActivity activity) {
        this(activity, Action.SAVE_TO_GALLERY, null, null, null, null, null);
    }

    /** Saves the pages as the PDF name. */
    protected PageExportTask(BaseActivity activity, String name, String type, String password) {
        this(activity, Action.SAVE_PDF, name, type, password, null, null);
    }

    /** Writes the pages to the PDF name and shares it. */
    protected PageExportTask(BaseActivity activity, String name, String type, String password, String mailId,
                             String target) {
        this(activity, Action.SHARE_PDF, name, type, password, mailId, target);
    }

    /** The pages to export; runs on the worker thread. */
    protected abstract ArrayList<Bitmap> pages();

    @Override
    protected void onPreExecute() {
        progressDialog = ScreenDialogs.showProgress(activity);
    }

    @Override
    protected Void doInBackground(String... params) {
        ArrayList<Bitmap> bitmaps = pages();
        if (action == Action.SAVE_TO_GALLERY) {
            saveToGallery(bitmaps);
        } else if ("PDF".equals(type)) {
            saved = activity.saveImagesToPdf(name, bitmaps);
        } else {
            saved = activity.saveTextPdf(name, bitmaps, password, action == Action.SHARE_PDF ? "temp" : "save");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        if (action == Action.SHARE_PDF) {
            Uri uri = BaseActivity.HELPER.getFileUri(appFolder() + "/" + name + ".pdf", activity);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, name);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
            if ("gmail".equals(target)) {
                intent.setPackage("com.google.android.gm");
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } else {
            Toast.makeText(activity, saved ? R.string.save_success : R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Downloads/&lt;app name&gt;, where the PDFs go. */
    private String appFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                + "/" + activity.getResources().getString(R.string.app_name);
    }

    private void saveToGallery(ArrayList<Bitmap> bitmaps) {
        File imagesDir = new File(appFolder() + "/Images");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            // The page's index keeps pages written within one millisecond apart.
            File imageFile = new File(imagesDir, System.currentTimeMillis() + "_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            activity.addImageToGallery(imageFile.getPath(), activity);
        }
    }

    /** The images at paths, as ARGB_8888. */
    public static ArrayList<Bitmap> decodeFiles(List<String> paths) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        for (String path : paths) {
            try (FileInputStream in = new FileInputStream(path)) {
                bitmaps.add(BitmapFactory.decodeStream(in, null, options));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return bitmaps;
    }

    /** The pages' images. */
    public static ArrayList<Bitmap> decodePages(List<PageItem2> pages) {
        ArrayList<String> paths = new ArrayList<>();
        for (PageItem2 page : pages) {
            paths.add(page.imagePath);
        }
        return decodeFiles(paths);
    }
}
