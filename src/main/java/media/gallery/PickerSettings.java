/*
 * Holds the image picker's options as plain public fields that callers set and read directly.
 * Nothing in this class checks or fills in any value.
 */
package media.gallery;

import java.util.ArrayList;

/** Options of the image picker: colours, selection rules, titles and the images already picked. */
public class PickerSettings {
    public static final String EMPTY_MESSAGE = "No images found";

    public String toolbarColor;
    public String statusBarColor;
    public String toolbarTitleColor;
    public String toolbarIconColor;
    public String accentColor;
    public String bottomBarColor;
    public String progressColor;
    public boolean isShowCamera;
    public boolean isMultiSelect;
    public boolean isShowDoneButton;
    public boolean isShowTimer;
    public boolean isAllowSelectAll;
    public boolean isPreviewEnabled;
    /**
     * No range is enforced here, so zero or negative values pass through unchanged.
     */
    public int maxCount;
    public String doneLabel;
    public String folderTitle;
    public String imageTitle;
    public String emptyMessage;
    public String title;
    /**
     * Starts as an empty list rather than null, so callers can add to it at once.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
}
