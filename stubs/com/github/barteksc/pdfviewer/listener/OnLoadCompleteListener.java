// Stand-in for android-pdf-viewer (not served): called with the page count once a document is read.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
