package com.baidu.searchbox.novel.player.callback;

/**
 * 视频播放相关的回调
 *
 **/
public interface IShortVideoPlayerCallback {
    /**
     * 播放器开始播放时回调
     */
    void onShortVideoStart();

    /**
     * 播放器暂停播放时回调
     */
    void onShortVideoPause();

    /**
     * 播放器继续播放时回调
     */
    void onShortVideoResume();

    /**
     * 播放器播放完成时回调
     */
    void onShortVideoEnd();

    /**
     * 播放器切换视频时回调
     */
    void onShortVideoSwitch();

    /**
     * 改变视频的静音状态
     *
     * @param isMute true 表示静音，false 表示非静音
     */
    void onMuteChanged(boolean isMute);
}
