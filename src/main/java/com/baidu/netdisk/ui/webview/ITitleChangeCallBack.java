package com.baidu.netdisk.ui.webview;

/**
 * Told the title of each page a web view finishes loading.
 */
public interface ITitleChangeCallBack {

    void onTitleChange(String url, String title);
}
