package com.baidu.netdisk.document.ui.view;

/**
 * Told whether a document (or its page thumbnails) finished loading; on failure, the error code
 * and the page count known so far.
 */
public interface ILoadCallback {

    void onLoadSucceed();

    void onLoadFailed(int errorCode, long pageCount);
}
