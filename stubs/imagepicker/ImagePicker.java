// Stand-in for the image picker library's activity builder (not served): start() opens ImagePickerActivity for request 100 with the settings that PickerConfigBase gives.
package imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker extends PickerConfigBase {
    public static final int RC_PICK_IMAGES = 100;
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private final Activity activity;

    public ImagePicker(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("title", getSettings().title);
        intent.putExtra("doneLabel", getSettings().doneLabel);
        intent.putExtra("emptyMessage", getSettings().emptyMessage);
        intent.putExtra("multiSelect", getSettings().isMultiSelect);
        activity.startActivityForResult(intent, RC_PICK_IMAGES);
    }
}
