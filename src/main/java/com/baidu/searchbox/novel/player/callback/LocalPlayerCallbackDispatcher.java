/*
 * Adds a back-press slot to PlayerCallbackDispatcher; back does nothing when no callback is set.
 */
package com.baidu.searchbox.novel.player.callback;

/**
 *本地播放器回调接口转发器
 *
 **/
public class LocalPlayerCallbackDispatcher extends PlayerCallbackDispatcher {

    private ILocalVideoPlayerCallback localVideoPlayerCallback;

    /**
     * 设置返回回调
     *
     * @param callback 返回回调
     */
    public void setLocalVideoPlayerCallback(ILocalVideoPlayerCallback callback) {
        localVideoPlayerCallback = callback;
    }

    /**
     * 返回被点击的回调
     */
    public void back(){
        if (null != localVideoPlayerCallback) {
            localVideoPlayerCallback.onBack();
        }
    }

    @Override
    public void release() {
        // The parent's listeners are cleared first, then this one, so back becomes a no-op
        // afterwards.
        super.release();
        localVideoPlayerCallback = null;
    }
}
