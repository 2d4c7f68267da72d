package com.baidu.searchbox.novel.lightbrowser.listener;

/**
 * Callback pair for a page back action, reporting proceed or cancel, each with a string parameter.
 */
public interface IPageBackCallback {
    void onPageBack(String param);
    void onPageBackCancel(String param);
}
