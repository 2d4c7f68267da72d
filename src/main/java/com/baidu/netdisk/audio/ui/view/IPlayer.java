/*
 * Player controls, from prepare and start with a URL through seek and release.
 */
package com.baidu.netdisk.audio.ui.view;

/**
 * @describe 播放器接口
 */
public interface IPlayer {
    void prepare();

    void start(String url);

    void resume();

    void pause();

    void stop();

    void release();

    void seekTo(long progress);
}
