package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer's listener told that a document could not be opened. */
public interface OnErrorListener {
    void onError(Throwable t);
}
