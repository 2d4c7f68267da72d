/*
 * Supplies the ad player's layers: a mask layer, an end-frame layer and an error layer, in that
 * order. It lets the manager attach handlers to the first two, which works only once createLayers
 * has run; before that, the setters do nothing. It also fills in a zero duration from the selected
 * video's total length, passes night-mode changes to both layers, and builds the player's
 * statistics dispatcher.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.ad.video.hv.handler.AdStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.ErrorLayerView;
import com.baidu.searchbox.novel.videoplayeradapter.base.BaseVideoPlayerAdapter;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

import java.util.ArrayList;
import java.util.List;

public class NovelAdHvVideoPlayerAdapter extends BaseVideoPlayerAdapter {

    private NovelAdHvMaskLayer maskLayer;
    private NovelAdHvEndFrameLayer endFrameLayer;

    @Override
    public List<BasePlayerLayer> createLayers(Context context) {
        List<BasePlayerLayer> layerList = new ArrayList<>();
        maskLayer = new NovelAdHvMaskLayer(context);
        endFrameLayer = new NovelAdHvEndFrameLayer(context);
        layerList.add(maskLayer);
        layerList.add(endFrameLayer);
        layerList.add(new ErrorLayerView(context));
        return layerList;
    }

    /**
     * Both the click listener and the play-state callback go to the same mask layer, and a later
     * call replaces both.
     */
    public void setMaskCallbacks(NovelAdHvMaskLayer.Listener listener, NovelAdHvMaskLayer.PlayerStateCallback callback) {
        if (maskLayer != null) {
            maskLayer.setListener(listener);
            maskLayer.setCallback(callback);
        }
    }

    public void setEndFrameListener(NovelAdHvEndFrameLayer.Listener listener) {
        if (endFrameLayer != null) {
            endFrameLayer.setListener(listener);
        }
    }

    /**
     * Only a stop with callback zeroes the mask's remaining-time display; without it, nothing
     * changes.
     */
    public void stop(boolean callback) {
        // 重置mask层剩余时间
        if (callback) {
            if (maskLayer != null) {
                maskLayer.refreshVideoRemainTime(0, 0);
            }
        }
    }

    /**
     * A non-zero duration is returned unchanged. For zero, the selected video's total length is
     * parsed as an integer, so "15" gives 15. An empty or non-numeric value, or a missing wrapper,
     * leaves it at 0.
     */
    @Override
    public int getDuration(int duration) {
        // duration为0时改用视频总时长
        if (duration == 0) {
            VideoPlayerWrapper playerWrapper = videoPlayer.getPlayerWrapper();
            if (playerWrapper != null) {
                String totalLength = playerWrapper.getSelectedVideoTotalLength();
                if (!TextUtils.isEmpty(totalLength)) {
                    try {
                        duration = Integer.valueOf(totalLength);
                    } catch (NumberFormatException e) {
                        NovelLog.d(e.getMessage());
                    }
                }
            }
        }
        return duration;
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public boolean onInfo(int i, int i1, Object o) {
        return false;
    }

    @Override
    public void onPrepared() {

    }

    /**
     * Built on the adapter's own videoPlayer, so statistics are reported for the same player these
     * layers belong to.
     */
    @Override
    public IStatisticsDispatcher createStatisticsDispatcher() {
        return new AdStatisticsDispatcher(videoPlayer);
    }

    @Override
    public void onNightModeChanged(boolean b) {
        if (endFrameLayer != null) {
            endFrameLayer.onNightModeChanged();
        }
        if (maskLayer != null) {
            maskLayer.onNightModeChanged();
        }
    }
}
