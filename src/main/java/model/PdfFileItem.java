package model;

/** A PDF found on storage: file name and absolute path. */
public class PdfFileItem {
    public String name;
    public String path;

    public PdfFileItem() {
    }

    public PdfFileItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
