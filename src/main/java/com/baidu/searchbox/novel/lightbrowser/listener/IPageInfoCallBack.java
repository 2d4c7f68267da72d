package com.baidu.searchbox.novel.lightbrowser.listener;

/**
 * Callback delivering page information as a single string parameter.
 */
public interface IPageInfoCallBack {
    void onPageInfo(String param);
}
