package model;

/**
 * One row of the documents database: either a group (a row of "alldocs": name, date, tag and the
 * path of its first page image) or a page of a group (a row of the group's own table: page name,
 * image path and note).
 */
public class PageItem2 {
    /** Group name, or page name for a page row. */
    public String name;
    /** Creation date text of a group. */
    public String date;
    /** Tag (tab) of a group, e.g. "All Docs". */
    public String tag;
    /** Path of the page image; for a group, its first page image ("" for an empty group). */
    public String imagePath;
    /** Note of a page (HTML). */
    public String noteText;

    public PageItem2() {
    }

    @Override
    public String toString() {
        return "PageItem2{name=" + name + ", date=" + date + ", tag=" + tag + ", imagePath=" + imagePath + "}";
    }
}
