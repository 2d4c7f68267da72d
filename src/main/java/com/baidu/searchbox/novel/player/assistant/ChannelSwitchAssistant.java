/*
 * Moves one VideoPlayer between its portrait VideoLayer and a landscape layer. Each switch swaps
 * which layer sits in the player's layer container and which view group the player is attached to.
 * The constructor registers this object with the player and captures the player's current
 * container, layer and callbacks. enterLandscape and exitLandscape then toggle mCurrentIndex
 * between 0 and 1, and each does nothing when the player is already in the mode it asks for. The
 * landscape layer is built on first entry and reused until release.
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
 * description：横竖屏切换的代理，通过该类进行横竖屏的切换
 */

public class ChannelSwitchAssistant implements ISwitchAssistant {
    private VideoLayer videoLayer;
    private LandscapeLayer landscapeLayer;
    //===============
    private IBaseVideoPlayerCallback baseCallback;
    private IVideoPlayerCallback videoCallback;
    private OnShareListener shareListener;
    //===============

    private int mCurrentIndex = 0;
    //===============
    private VideoPlayer player;
    private ViewGroup container;

    public ChannelSwitchAssistant(VideoPlayer player) {
        this.player = player;
        player.setSwitchAssistant(this);
        container = player.getAttachedContainer();
        videoLayer = player.getLayerHub();
        loadCallbacks();
    }

    /**
     * exitLandscape puts these values back on the player. update calls this again to pick up the
     * helper's newer values.
     */
    public void loadCallbacks() {
        com.baidu.searchbox.novel.player.callback.CallbackHelper helper = player.getCallbackHelper();
        videoCallback = helper.getVideoPlayerCallback();
        baseCallback = helper.getBaseVideoPlayerCallback();
        shareListener = helper.getShareListener();
    }

    @Override
    public void setContainer(FrameLayout container) {
        this.container = container;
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

        if (mCurrentIndex == 1 || player == null) {
            return;
        }

        if (player.getVideoSeries() == null) {
            return;
        }

        // The landscape layer is inserted at the index the video layer held, so the order of the
        // other layers is kept. A negative index means the video layer is not in the player, and
        // nothing changes.
        int target = player.indexOfLayer(videoLayer);
        if (target < 0) {
            return;
        }

        player.setFullMode(true);

        // The video layer is detached before the landscape layer is inserted, so only one of the
        // two is in the container at a time.
        player.getLayerContainer().detachLayer(videoLayer, true);

        if (landscapeLayer == null) {
            // The class is chosen only when the layer is first built. The layer then keeps that
            // kind for later entries, whatever the navigation state is by then.
            if (com.baidu.searchbox.novel.player.layer.ImmersiveLandscapeLayer.isNavigationHidden()) {
                // The cast requires the container's context to be an Activity. The container must
                // be non-null on the first entry, because it is read here without a check.
                landscapeLayer = new com.baidu.searchbox.novel.player.layer.ImmersiveLandscapeLayer((Activity) container.getContext());
            } else {
                landscapeLayer = new LandscapeLayer((Activity) container.getContext());
            }
            landscapeLayer.initLayer();
        }

        // The messenger is injected on every entry, not only when the layer is built, so a reused
        // layer gets the player context's current messenger.
        landscapeLayer.injectMessenger(player.getPlayerContext().getMessenger());
        player.getLayerContainer().insertLayer(landscapeLayer, target);
        landscapeLayer.syncStatus();

        player.attachToContainer(landscapeContainer, false);

        // The page is set before reporting, so the report tags the series as landscapePage.
        BdVideoSeries series = player.getVideoSeries();
        series.setPage("landscapePage");
        player.reportUbcSeries(series);
        mCurrentIndex = 1;
    }

    @Override
    public void exitLandscape() {
        if (mCurrentIndex == 0) {
            return;
        }

        if (player.getVideoSeries() == null) {
            return;
        }

        if (container == null) {
            return;
        }


        // This reverses enterLandscape: the video layer goes back into the slot the landscape
        // layer holds.
        int target = player.indexOfLayer(landscapeLayer);
        if (target < 0) {
            return;
        }

        player.setFullMode(false);

        // These restore the callbacks captured by loadCallbacks.
        player.setPlayerCallback(baseCallback);
        player.setVideoCallback(videoCallback);

        player.getLayerContainer().detachLayer(landscapeLayer, true);

        // 恢复播放窗口时恢复分享监听
        player.setOnShareListener(shareListener);

        player.getLayerContainer().insertLayer(videoLayer, target);
        videoLayer.injectMessenger(player.getPlayerContext().getMessenger());
        videoLayer.syncStatus();
        videoLayer.refreshClarity();

        // The player returns to the container from the constructor or from the last setContainer
        // call.
        player.attachToContainer(container, false);

        BdVideoSeries series = player.getVideoSeries();
        series.setPage("videoChannel");
        player.reportUbcSeries(series);

        mCurrentIndex = 0;
    }

    /**
     * 是否可以切换竖屏，在全屏播放界面，若更多面板显示则有限处理弹窗面板
     */
    @Override
    public boolean canExit() {
        // Before the first landscape entry there is no layer, so leaving is always allowed.
        if (landscapeLayer != null) {
            return !landscapeLayer.isMoreMenuShowing();
        }
        return true;
    }

    @Override
    public void update() {
        loadCallbacks();
    }

    @Override
    public void release() {
        // The landscape layer is detached from the player before its own release, then dropped so
        // a later entry would build a new one.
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

}
