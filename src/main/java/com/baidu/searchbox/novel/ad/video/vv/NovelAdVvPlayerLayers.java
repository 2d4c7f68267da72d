/*
 * Builds the stack of layers for the ad video player: a mask layer, an end-frame layer and an
 * error layer, in that order. It keeps the first two in fields so that callbacks, listeners and
 * night-mode changes can be passed on to them. The setters only take effect after createLayers has
 * run, because both fields stay null until then. The ad data is read back through the mask
 * listener, and the duration falls back to a value taken from the video wrapper.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.ad.video.vv.handler.PlayerStatisticsDispatcher;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvMaskLayerCardView;
import com.baidu.searchbox.novel.videoplayeradapter.ErrorLayerView;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.layer.BasePlayerLayers;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.story.data.StoryItemData;

import java.util.ArrayList;
import java.util.List;

public class NovelAdVvPlayerLayers extends BasePlayerLayers {
    private NovelAdVvMaskLayer maskLayer;

    /**
     * 蒙板处理监听
     */
    private NovelAdVvMaskLayer.Listener maskListener;

    private NovelAdVvEndFrameLayer endFrameLayer;

    @Override
    public List<BasePlayerLayer> createLayers(Context context) {
        List<BasePlayerLayer> list = new ArrayList<>();
        // The list order is the order the layers are handed to the player. Only the mask and
        // end-frame layers are kept in fields; the error layer is not reachable afterwards.
        maskLayer = new NovelAdVvMaskLayer(context);
        list.add(maskLayer);
        endFrameLayer = new NovelAdVvEndFrameLayer(context);
        list.add(endFrameLayer);
        list.add(new ErrorLayerView(context));
        return list;
    }

    /**
     * Silently ignored when createLayers has not run yet. In that case maskListener is also not
     * stored, so getAdData keeps returning null.
     */
    public void setMaskCallbacks(NovelAdVvMaskLayer.Listener listener, NovelAdVvMaskLayerCardView.Listener cardViewListener, NovelAdVvMaskLayer.PlayerStateCallback callback) {
        if (maskLayer != null) {
            this.maskListener = listener;
            maskLayer.setListener(listener, cardViewListener);
            maskLayer.setCallback(callback);
        }
    }
    public void setEndFrameListener(NovelAdVvEndFrameLayer.Listener listener) {
        if (endFrameLayer != null) {
            endFrameLayer.setListener(listener);
        }
    }

    @Override
    public IStatisticsDispatcher createStatisticsDispatcher() {
        // playerDataProvider is inherited from BasePlayerLayers, and the dispatcher reads player
        // data through it.
        return new PlayerStatisticsDispatcher(playerDataProvider);
    }

    @Override
    public int getDuration(int originDuration) {
        int duration = originDuration;
        if (originDuration == 0) {
            VideoPlayerWrapper wrapper = playerDataProvider.getVideoWrapper();
            if (wrapper != null) {
                String length = wrapper.getSelectedVideoTotalLength();
                if (!TextUtils.isEmpty(length)) {
                    try {
                        duration = Integer.valueOf(length);
                    } catch (NumberFormatException e) {
                        NovelLog.d(e.getMessage());
                    }
                }
            }
        }
        return duration;
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        if (endFrameLayer != null) {
            endFrameLayer.onNightModeChanged();
        }
        if (maskLayer != null) {
            maskLayer.onNightModeChanged();
        }
    }

    @Override
    public void onCompletion() {}


    /**
     * Returns null until setMaskCallbacks has stored a listener.
     */
    public StoryItemData getAdData() {
        if (maskListener != null) {
            return maskListener.getStoryItemData();
        }
        return null;
    }
}
