/*
 * Empty bodies for all ten base player events, so a listener given to
 * PlayerCallbackDispatcher.setBaseVideoPlayerCallback can override only the events it cares about;
 * the dispatcher forwards each of these ten events to it.
 */
package com.baidu.searchbox.novel.player.callback;

/**
 * 视频播放相关的回调的空实现
 *
 **/
public class BaseVideoPlayerCallbackAdapter implements IBaseVideoPlayerCallback {

    @Override
    public void onReplay() {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekFinish() {

    }

    @Override
    public void onScreenChanged() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onMuteChanged(boolean isMute) {

    }
}
