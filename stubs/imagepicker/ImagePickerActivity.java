// Stand-in for the image picker library's screen (not served): it lists the device's images through MediaStore and returns the checked ones as media.gallery.ImageItem under "ImagePickerImages"; done with none checked returns cancelled.
package imagepicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import media.gallery.ImageItem;

public class ImagePickerActivity extends Activity {
    public final ArrayList<ImageItem> images = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = getContentResolver().query(collection, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String bucket = c.getString(4);
                images.add(new ImageItem(c.getLong(0), c.getString(1), ContentUris.withAppendedId(collection, c.getLong(0)),
                        c.getString(2), c.getLong(3), bucket == null ? "" : bucket));
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (ImageItem image : images) {
            names.add(image.displayName);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(intent.getBooleanExtra("multiSelect", true) ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView empty = new TextView(this);
        empty.setText(intent.getStringExtra("emptyMessage"));
        listView.setEmptyView(empty);
        TextView done = new TextView(this);
        done.setText(intent.getStringExtra("doneLabel"));
        done.setOnClickListener(v -> finishWithChecked());
        root.addView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    /** Returns the checked images, in list order. */
    public void finishWithChecked() {
        ArrayList<ImageItem> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(images.get(i));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, picked));
        }
        finish();
    }
}
