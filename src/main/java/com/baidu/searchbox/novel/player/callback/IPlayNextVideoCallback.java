package com.baidu.searchbox.novel.player.callback;

/**
 * 视频播放下一个回调
 *
 **/
public interface IPlayNextVideoCallback {
    /*
    播放下一个
     */
    void onPlayNext(int from);
}
