/*
 * Holds one optional listener per kind of player event and forwards events to it. Each forwarding
 * method checks its field for null, so an event with nothing registered is silently dropped. A
 * setter replaces the previous listener rather than adding another. The suffix-ad listener and the
 * suffix-layer log callback have no forwarding method here: callers read them through getters and
 * must handle null themselves. release clears the parent's state first and then every field, after
 * which all forwarding is a no-op until listeners are set again.
 */
package com.baidu.searchbox.novel.player.callback;

import android.view.View;

import com.baidu.searchbox.novel.video.videoplayer.model.PlaySource;
import com.baidu.searchbox.novelplayer.callback.PlayerCallbackManager;
import com.baidu.searchbox.novelplayer.layer.ILayer;

/**
 * 播放器回调接口转发器
 *
 **/
public class PlayerCallbackDispatcher extends PlayerCallbackManager {

    private IPlayNextVideoCallback playNextCallback;//播放下一个

    private OnShareListener shareListener;//分享回调

    /**
     * Target of the ten forwarding methods below (play start and completion, buffering, seeking,
     * screen change, stop, replay and mute). A BaseVideoPlayerCallbackAdapter subclass lets a
     * caller handle only some of them.
     */
    private IBaseVideoPlayerCallback baseVideoPlayerCallback;//视频基本信息的回调
    
    private ILayerActionCallback layerActionCallback;//视频层变化回调

    private OnAppOpenClickListener appOpenClickListener;
    private CommentInputCallback commentInputCallback;
    /**
     * Declared as the abstract adapter type rather than ISuffixAdEventListener, so
     * setSuffixAdEventListener accepts only SuffixAdEventAdapter subclasses.
     */
    private SuffixAdEventAdapter suffixAdEventListener;
    private IAdSuffixLayerLogCallback adSuffixLayerLogCallback;
    private OnLockClickListener lockClickListener;

    /**
     * 设置分享回调
     *
     * @param listener 分享回调
     */
    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    /**
     * 设置基本video播放器的视频信息的回调
     *
     */
    public void setBaseVideoPlayerCallback(IBaseVideoPlayerCallback callback) {
        baseVideoPlayerCallback = callback;
    }
    
    /**
     * 设置视频层变化回调
     */
    public void setLayerActionCallback(ILayerActionCallback callback){
        layerActionCallback = callback;
    }

    /**
     * 获取基本video播放器的视频信息的回调
     */
    public IBaseVideoPlayerCallback getBaseVideoPlayerCallback() {
        return baseVideoPlayerCallback;
    }

    /**
     * 获取分享回调
     *
     * @return 分享回调
     */
    public OnShareListener getShareListener() {
        return shareListener;
    }

    /**
     * 设置播放下一个回调
     *
     * @param callback 播放下一个回调
     */
    public void setPlayNextCallback(IPlayNextVideoCallback callback) {
        playNextCallback = callback;
    }

    /**
     * 设置打开 App 的点击回调
     *
     * @param listener app打开回调
     */
    public void setAppOpenClickListener(OnAppOpenClickListener listener) {
        appOpenClickListener = listener;
    }

    /**
     * 获取打开 App 的点击回调
     *
     * @return app打开回调
     */
    public OnAppOpenClickListener getAppOpenClickListener() {
        return appOpenClickListener;
    }

    public void setCommentInputCallback(CommentInputCallback commentInputCallback) {
        this.commentInputCallback = commentInputCallback;
    }

    public CommentInputCallback getCommentInputCallback() {
        return commentInputCallback;
    }

    /**
     * Returns false when no callback is set. Otherwise it returns the callback's canCommentInput
     * answer, so a callback that returns true makes this true.
     */
    public boolean isCommentEnabled() {
        return commentInputCallback != null && commentInputCallback.canCommentInput();
    }

    public IPlayNextVideoCallback getPlayNextCallback() {
        return playNextCallback;
    }

    public void setSuffixAdEventListener(SuffixAdEventAdapter suffixAdEventListener) {
        this.suffixAdEventListener = suffixAdEventListener;
    }

    public SuffixAdEventAdapter getSuffixAdEventListener() {
        return suffixAdEventListener;
    }

    public void setAdSuffixLayerLogCallback(IAdSuffixLayerLogCallback adSuffixLayerLogCallback) {
        this.adSuffixLayerLogCallback = adSuffixLayerLogCallback;
    }

    public IAdSuffixLayerLogCallback getAdSuffixLayerLogCallback() {
        return adSuffixLayerLogCallback;
    }

    public void setLockClickListener(OnLockClickListener listener) {
        this.lockClickListener = listener;
    }

    public OnLockClickListener getLockClickListener() {
        return lockClickListener;
    }

    public void onPlayStarted() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onPlayStarted();
        }
    }

    public void onPlayCompleted() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onPlayCompleted();
        }
    }

    /**
     * VideoPlayerListenerDispatcher overrides this method and onBufferEnd, and calls super first.
     * The base callback therefore hears about buffering before the web listener does.
     */
    public void onBufferStart() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onBufferStart();
        }
    }

    public void onBufferEnd() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onBufferEnd();
        }
    }

    public void onMuteChanged(boolean isMute) {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onMuteChanged(isMute);
        }
    }

    public void onShare(PlaySource playSource) {
        if (null != shareListener) {
            shareListener.onShare(playSource);
        }
    }

    public void onPlayNext(int from){
        if (null != playNextCallback) {
            playNextCallback.onPlayNext(from);
        }
    }

    /**
     * Returns the listener's result, where true means the click was consumed. With no listener it
     * returns false, so the click keeps being dispatched.
     */
    public boolean handleAppOpenClick(View view) {
        if (appOpenClickListener != null) {
            return appOpenClickListener.onAppOpenClick(view);
        }
        return false;
    }

    public void onSeekStart() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onSeekStart();
        }
    }

    public void onSeekFinish() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onSeekFinish();
        }
    }

    public void onScreenChanged() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onScreenChanged();
        }
    }

    /**
     * Layer attach and detach events go to layerActionCallback, a slot separate from
     * baseVideoPlayerCallback, so either can be set without the other.
     */
    public void onLayerAttached(ILayer layer) {
        if(null != layerActionCallback){
            layerActionCallback.onLayerAttached(layer);
        }
    }

    public void onLayerDetached(ILayer layer) {
        if(null != layerActionCallback){
            layerActionCallback.onLayerDetached(layer);
        }
    }

    public void onVideoStop() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onVideoStop();
        }
    }

    public void onReplay() {
        if (null != baseVideoPlayerCallback) {
            baseVideoPlayerCallback.onReplay();
        }
    }


    public void onLockToggled(boolean isLockState) {
        if (lockClickListener != null) {
            lockClickListener.onLockToggled(isLockState);
        }
    }

    @Override
    public void release() {
        // The parent's release runs before these fields are cleared. Both subclasses here call
        // this method through super before clearing their own fields.
        super.release();
        // After this every getter returns null and every forwarding method drops its event.
        // isCommentEnabled and handleAppOpenClick both return false.
        playNextCallback = null;

        baseVideoPlayerCallback = null;

        shareListener = null;

        layerActionCallback = null;

        commentInputCallback = null;

        suffixAdEventListener = null;

        adSuffixLayerLogCallback = null;

        appOpenClickListener = null;

        lockClickListener = null;
    }
}
