package model;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One app or file row of the junk scan and of the app lists: icon, name and size text, plus the
 * app details used by the unused/recent app lists. Natural order: largest app first.
 */
public class CleanAppItem extends BaseNode implements Comparable<CleanAppItem> {
    public Drawable icon;
    public String name;
    /** The size as shown, e.g. "12.30 MB". */
    public String sizeText;
    public String packageName;
    public String path;
    public String versionName;
    public long lastUpdateTime;
    /** Size of the app's code and resources, in bytes. */
    public long appBytes;
    /** Whole days since the app was last used (0 to 30). */
    public int unusedDays;

    public CleanAppItem() {
    }

    public CleanAppItem(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public int compareTo(CleanAppItem other) {
        return Long.compare(other.appBytes, appBytes);
    }
}
