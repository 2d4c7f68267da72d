/*
 * Player base bound to a kernel tagged "CyberVideoKernel" that writes a play record whenever
 * playback pauses, stops, completes, is released or switches series. Each of those paths calls
 * saveProgress before it hands control to the parent, so the record holds the position from before
 * the parent changes state. It also exposes the last duration, the raw progress position and the
 * layer context to the wrapper.
 */
package com.baidu.searchbox.novel.videoplayeradapter.base;

import android.content.Context;

import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.player.helper.PlayerHelper;
import com.baidu.searchbox.novel.player.layer.VideoKernel;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoStatistics;
import com.baidu.searchbox.novelplayer.layer.LayerContext;

public abstract class CyberVideoPlayer extends BaseVideoPlayer {

    public CyberVideoPlayer(Context context) {
        super(context, new VideoKernel("CyberVideoKernel"), "");
    }

    public void setLastDuration(int duration) {
        lastDuration = duration;
    }

    public int getCurrentPosition() {
        return progressInfo.mPosition;
    }

    public LayerContext getLayerContext() {
        return layerContext;
    }

    @Override
    public void applyVideoSeries(BdVideoSeries videoSeries) {
        // The outgoing series is saved only when one is present and has a positive duration;
        // saveProgress has no such guard.
        if ((null != getVideoSeries()) && getDuration() > 0) {
            VideoStatistics.setProgress(getVideoSeries(), getPosition(), getDuration());
            PlayerHelper.updatePlayRecord(getVideoSeries());
        }
        super.applyVideoSeries(videoSeries);
    }

    @Override
    public void onCompletion() {
        saveProgress(true);
        super.onCompletion();
    }

    @Override
    public void pause() {
        saveProgress(false);
        super.pause();
    }

    @Override
    public void stop() {
        saveProgress(false);
        super.stop();
    }

    /**
     * Lets the caller choose the saved position: true records 0, false records the current
     * position.
     */
    public void stop(boolean isComplete) {
        saveProgress(isComplete);
        super.stop();
    }

    @Override
    public void release() {
        // Release keeps the current position, so playback can resume from it.
        saveProgress(false);
        super.release();
    }

    // A completed video is saved with position 0
    private void saveProgress(boolean isComplete) {
        // Example: a stop at 45000 of 90000 saves 45000 against 90000; a completion saves 0
        // against 90000.
        VideoStatistics.setProgress(getVideoSeries(), isComplete ? 0 : getPosition(), getDuration());
        PlayerHelper.updatePlayRecord(getVideoSeries());
    }
}
