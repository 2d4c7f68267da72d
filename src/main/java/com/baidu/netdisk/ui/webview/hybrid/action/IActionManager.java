package com.baidu.netdisk.ui.webview.hybrid.action;

/**
 * 提供对Action检查的一些接口
 */
public interface IActionManager {

    /**
     * 获取该Key所表示的Action
     *
     * @param rawKey Action在H5里的key
     */
    HybridAction parseKey(String rawKey);

    /**
     * 判断是否存在该Key所表示的Action
     *
     * @param rawKey Action在H5里的key
     */
    boolean hasAction(String rawKey);
}
