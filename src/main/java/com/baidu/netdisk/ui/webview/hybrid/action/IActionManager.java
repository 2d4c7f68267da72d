package com.baidu.netdisk.ui.webview.hybrid.action;

/**
 * 提供对Action检查的一些接口
 */
public interface IActionManager {

    /**
     * 获取该Key所表示的Action
     *
     * @param action Action在H5里的key; null when no action has that key
     */
    HybridAction getActionHandler(String action);

    /**
     * Whether the page at this url may call native actions.
     *
     * @param url the page's url
     */
    boolean isNativeActionAllowed(String url);
}
