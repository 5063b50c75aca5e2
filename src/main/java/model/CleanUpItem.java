package model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One expandable junk category of the clean-up list (system cache, app cache, ...): its title,
 * size text, scan status and the rows found for it.
 */
public class CleanUpItem extends BaseExpandNode {
    public String title;
    /** The category's size as shown, e.g. "1.20 GB". */
    public String size;
    /** Scan status: 1 while scanning; other values once done (-1 for the "other" category). */
    public int status;
    /** The rows of this category. */
    public List<BaseNode> items;

    public CleanUpItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return items;
    }
}
