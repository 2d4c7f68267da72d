package com.baidu.netdisk.document.ui.view.widget;

/** Told when a pinch on a document web view begins and ends, and when a double tap is done. */
public interface IWebViewScaleCallback {
    void scaleBegin();

    void scaleEnd();

    void doubleTabEnd();
}
