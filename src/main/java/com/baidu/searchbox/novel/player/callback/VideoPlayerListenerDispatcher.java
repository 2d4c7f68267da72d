/*
 * Adapts this player's callbacks to a VideoPlayer.VideoPlayerListener and an optional
 * OnInfoCallback. Each overridden event runs the parent's handling first, so the base callbacks
 * are notified before the web listener. Seek completion, render start and buffering are mapped
 * onto the listener's generic onInfo with fixed codes. Play, pause, prepare, end and error go to
 * the listener's named methods.
 */
package com.baidu.searchbox.novel.player.callback;

import com.baidu.webkit.sdk.VideoPlayer;

/**
 * 将播放器事件转发给 VideoPlayer.VideoPlayerListener 的回调
 *
 */
public class VideoPlayerListenerDispatcher extends PlayerCallbackDispatcher {

    private VideoPlayer.VideoPlayerListener videoPlayerListener;

    private OnInfoCallback infoCallback;

    public void setInfoCallback(OnInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    public void setVideoPlayerListener(VideoPlayer.VideoPlayerListener listener) {
        videoPlayerListener = listener;
    }

    /**
     * Seek completion and render start have no listener method of their own, so each is sent as a
     * fixed onInfo code with no extra value.
     */
    public void onSeekComplete() {
        if (videoPlayerListener != null) {
            videoPlayerListener.onInfo(104, null);
        }
    }

    public void onRenderStart() {
        if (videoPlayerListener != null) {
            videoPlayerListener.onInfo(103, null);
        }
    }

    public void onPlayerPaused() {
        if (videoPlayerListener != null) {
            videoPlayerListener.onPaused();
        }
    }

    public void onPlayerPlayed() {
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayed();
        }
    }

    /**
     * Both this method and onPlayerPlayed report onPlayed, so a start and a separate played signal
     * each reach the listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayed();
        }
    }

    /**
     * Only the parent's handling runs here; the listener is not told about a resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (videoPlayerListener != null) {
            videoPlayerListener.onPrepared();
        }
    }

    /**
     * infoCallback receives all three arguments, while the listener gets only what and extra; the
     * object is not passed on to it.
     */
    @Override
    public void onInfo(int what, int extra, Object object) {
        super.onInfo(what, extra, object);
        if (infoCallback != null) {
            infoCallback.onInfo(what,extra,object);
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.onInfo(what, extra);
        }
    }

    @Override
    public void onBufferEnd() {
        // The parent forwards to baseVideoPlayerCallback first; then the listener gets its fixed
        // buffering code with the extra value "0".
        super.onBufferEnd();
        if (videoPlayerListener != null) {
            videoPlayerListener.onInfo(105, "0");
        }
    }

    @Override
    public void onBufferStart() {
        super.onBufferStart();
        if (videoPlayerListener != null) {
            videoPlayerListener.onInfo(101, "0");
        }
    }

    @Override
    public void onCompletion(int state) {
        super.onCompletion(state);
        //播放完成
        if (videoPlayerListener != null) {
            videoPlayerListener.onEnded();
        }
    }

    @Override
    public void onError(int what, int extra, Object object) {
        // Only the what code reaches the listener; extra and object are not passed on.
        super.onError(what,extra,object);
        //播放器出错
        if (videoPlayerListener != null) {
            videoPlayerListener.onError(what);
        }
    }

    @Override
    public void release() {
        // The parent's listeners are cleared first, then the two set in this class.
        super.release();
        videoPlayerListener = null;

        infoCallback = null;
    }

}
