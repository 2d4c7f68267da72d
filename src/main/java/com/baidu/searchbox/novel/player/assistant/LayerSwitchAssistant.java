/*
 * Moves one VideoPlayer between its portrait VideoLayer and a landscape layer, swapping both the
 * layer in the player's layer container and the view group the player is attached to. The
 * constructor registers this object with the player and copies the player's container, video layer
 * and the helper's four callbacks. The setters can replace those callbacks before exitLandscape
 * puts them back on the player. mCurrentIndex records the mode: enterLandscape works only from 0
 * and exitLandscape only from 1. The landscape layer is built on first entry and reused until
 * release.
 */
package com.baidu.searchbox.novel.player.assistant;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.player.VideoPlayer;
import com.baidu.searchbox.novel.player.callback.IBaseVideoPlayerCallback;
import com.baidu.searchbox.novel.player.callback.OnShareListener;
import com.baidu.searchbox.novel.player.layer.LandscapeLayer;
import com.baidu.searchbox.novel.player.layer.VideoLayer;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novelplayer.callback.IVideoPlayerCallback;

/**
 * Switches the player between its portrait video layer and the landscape layer.
 */

public class LayerSwitchAssistant implements ISwitchAssistant {
    private VideoPlayer player;
    //=============
    private VideoLayer videoLayer;
    private LandscapeLayer landscapeLayer;
    //=============
    private com.baidu.searchbox.novel.player.callback.SuffixAdEventListener extraCallback;
    private IBaseVideoPlayerCallback baseCallback;
    private IVideoPlayerCallback videoCallback;
    private OnShareListener shareListener;
    //=============
    private ViewGroup container;

    /**
     * 0 means portrait and 1 means landscape. It is set only as the final step of a switch, so an
     * early return leaves the mode unchanged.
     */
    private int mCurrentIndex = 0;

    public LayerSwitchAssistant(VideoPlayer videoPlayerWrapper) {
        player = videoPlayerWrapper;
        videoPlayerWrapper.setSwitchAssistant(this);

        container = videoPlayerWrapper.getAttachedContainer();
        videoLayer = videoPlayerWrapper.getLayerHub();

        com.baidu.searchbox.novel.player.callback.CallbackHelper helper = player.getCallbackHelper();
        videoCallback = helper.getVideoPlayerCallback();
        baseCallback = helper.getBaseVideoPlayerCallback();
        shareListener = helper.getShareListener();
        extraCallback = helper.getSuffixAdEventListener();
    }

    @Override
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * Replaces the callback captured in the constructor. The new value takes effect at the next
     * exitLandscape.
     */
    public void setBaseCallback(IBaseVideoPlayerCallback callback) {
        this.baseCallback = callback;
    }

    public void setVideoCallback(IVideoPlayerCallback callback) {
        this.videoCallback = callback;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setExtraCallback(com.baidu.searchbox.novel.player.callback.SuffixAdEventListener callback) {
        this.extraCallback = callback;
    }

    @Override
    public com.baidu.searchbox.novel.player.BaseVideoPlayer getPlayer() {
        return getVideoPlayer();
    }

    public VideoPlayer getVideoPlayer() {
        return player;
    }

    @Override
    public void enterLandscape(ViewGroup landscapeContainer) {

        if (mCurrentIndex == 1 || player.getVideoSeries() == null) {
            return;
        }

        // A negative index means the video layer is not in the player, so the switch is skipped
        // before anything is detached.
        int target = player.indexOfLayer(videoLayer);
        if (target < 0) {
            return;
        }
        // The first landscape layer needs the portrait container's context, so without one
        // nothing changes.
        if (landscapeLayer == null && container == null) {
            return;
        }

        player.setFullMode(true);

        player.getLayerContainer().detachLayer(videoLayer, true);

        // The immersive or plain class is decided once, when the layer is first built. Later
        // entries reuse that instance.
        if (landscapeLayer == null) {
            if (com.baidu.searchbox.novel.player.layer.ImmersiveLandscapeLayer.isNavigationHidden()) {
                landscapeLayer = new com.baidu.searchbox.novel.player.layer.ImmersiveLandscapeLayer((Activity) container.getContext());
            } else {
                landscapeLayer = new LandscapeLayer((Activity) container.getContext());
            }
            landscapeLayer.initLayer();
        }

        // The messenger is injected on every entry, so a reused layer gets the player context's
        // current messenger.
        landscapeLayer.injectMessenger(player.getPlayerContext().getMessenger());
        // Inserting at the video layer's old index keeps the rest of the layer order unchanged.
        player.getLayerContainer().insertLayer(landscapeLayer, target);
        landscapeLayer.syncStatus();

        player.attachToContainer(landscapeContainer, false);


        BdVideoSeries series = player.getVideoSeries();
        // The page tag is set before the report, so the report records landscapePage.
        series.setPage("landscapePage");
        player.reportUbcSeries(series);
        mCurrentIndex = 1;
    }

    @Override
    public void exitLandscape() {
        if (mCurrentIndex == 0 || player.getVideoSeries() == null) {
            return;
        }
        if (container == null) {
            return;
        }

        // The video layer goes back into the landscape layer's current slot. A negative index
        // means the landscape layer is absent, and the mode stays at 1.
        int target = player.indexOfLayer(landscapeLayer);
        if (target < 0) {
            return;
        }

        player.setFullMode(false);
        // These restore the values captured in the constructor or set through the setters.
        player.setPlayerCallback(baseCallback);
        player.setVideoCallback(videoCallback);

        player.getLayerContainer().detachLayer(landscapeLayer, true);
        // 恢复播放窗口时恢复分享监听
        player.setOnShareListener(shareListener);

        player.getLayerContainer().insertLayer(videoLayer, target);
        videoLayer.injectMessenger(player.getPlayerContext().getMessenger());
        videoLayer.syncStatus();

        player.attachToContainer(container, false);

        BdVideoSeries series = player.getVideoSeries();
        // Exiting tags the series as video_landing.
        series.setPage("video_landing");
        player.reportUbcSeries(series);
        player.setLayerEventCallback(extraCallback);
        mCurrentIndex = 0;
    }

    /**
     * 是否可以切换竖屏，在全屏播放界面，若更多面板显示则有限处理弹窗面板
     */
    @Override
    public boolean canExit() {

        if (landscapeLayer != null) {
            // Before the first landscape entry there is no layer, so leaving is always allowed.
            return !landscapeLayer.isMoreMenuShowing();
        }

        return true;
    }

    @Override
    public void release() {
        // The landscape layer is detached from the player before its own release is called.
        if( landscapeLayer != null ){
            player.getLayerContainer().detachLayer(landscapeLayer, true);
            landscapeLayer.onLayerRelease();
            landscapeLayer = null;
        }

        videoLayer = null;

        player = null;

        container = null;
    }

    @Override
    public com.baidu.searchbox.novelplayer.layer.BaseLayer getLandscapeLayer() {
        return landscapeLayer;
    }

    @Override
    public void update() {

    }

}
