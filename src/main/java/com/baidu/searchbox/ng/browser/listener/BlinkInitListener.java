package com.baidu.searchbox.ng.browser.listener;

/**
 * Blink 的初始化监听器
 */
public interface BlinkInitListener {
    /**
     * 初始化完成回调
     */
    void onInit();
}
