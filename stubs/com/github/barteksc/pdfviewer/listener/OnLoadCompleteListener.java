package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer's listener told that a document is open, with its page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
