/*
 * Notified by LocalPlayerCallbackDispatcher.back when the back control is used.
 */
package com.baidu.searchbox.novel.player.callback;

public interface ILocalVideoPlayerCallback {
    /**
     * 返回被点击时回调
     */
    void onBack();
}
