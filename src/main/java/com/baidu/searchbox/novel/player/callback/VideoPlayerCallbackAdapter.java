/*
 * Empty implementation of IVideoPlayerCallback, so a caller can subclass it and override only the
 * player events it needs. Every method shown does nothing, including onError, so an error reaching
 * an unmodified instance is silently ignored. The comments inside each body state when the player
 * raises that event.
 */
package com.baidu.searchbox.novel.player.callback;

import com.baidu.searchbox.novelplayer.callback.IVideoPlayerCallback;

/**
 * 视频播放器部分方法回调的空实现
 *
 **/
public class VideoPlayerCallbackAdapter implements IVideoPlayerCallback {

    @Override
    public void onEnd(int oldState) {
        //播放完成
    }

    @Override
    public void onPause() {
        //播放器暂停播放
    }

    @Override
    public void onResume() {
        //播放器继续播放，播放器内部状态已恢复播放状态
    }

    @Override
    public void onLockChanged(boolean read) {
        //播放器被手动锁定或解锁
    }

    @Override
    public void onSeekEnd() {
        //播放的seek操作完成时回调，起播时不会回调
    }

    @Override
    public void onError(int what, int extra, String msg) {
        //播放过程中发生错误时回调
    }

    @Override
    public void onPlayerAction(int action, int ifFull, int duration) {
        //调用播放器进行某个操作进行回调，例如切换全屏、窗口等
    }

    @Override
    public void onThemeChanged(int theme) {
        //背景颜色（日夜间的切换）发生变化时回调
    }

    @Override
    public void onAdStart() {
        //广告开始播放回调
    }

    @Override
    public void onAdEnd() {
        //广告播放结束回调
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        //视频变化时回调
    }

    @Override
    public void onFirstFrameRendered(int videoWidth, int videoHeight) {
        //第一帧显示时回调
    }

    /**
     * onPrepared and onStart also do nothing, so a subclass that needs the prepared or start event
     * must override them.
     */
    @Override
    public void onPrepared() {

    }

    @Override
    public void onStart() {

    }
}
