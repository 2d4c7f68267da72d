package com.baidu.searchbox.novel.lightbrowser.listener;

/**
 * Toolbar callback that receives updates as a string and supplies the current toolbar text on
 * request.
 */
public interface IToolbarCallback {
    void onToolbarUpdate(String param);
    String getToolbarText();
}
