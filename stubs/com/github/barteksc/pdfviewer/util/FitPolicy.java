package com.github.barteksc.pdfviewer.util;

/**
 * Stand-in for android-pdf-viewer's fit policy (the library is not served here): which side of
 * the view a page is scaled to fill.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
