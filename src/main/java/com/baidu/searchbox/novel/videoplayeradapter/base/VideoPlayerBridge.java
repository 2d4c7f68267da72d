/*
 * Default IBasicVideoPlayer whose callbacks do nothing and whose queries return null, 0 or false,
 * so a subclass overrides only what it needs. When NovelBaseVideoPlayerWrapper is given a bridge,
 * it passes itself to setVideoPlayer, which gives subclasses a handle back to the playing wrapper.
 */
package com.baidu.searchbox.novel.videoplayeradapter.base;

import android.content.Context;

import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IBasicVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

import java.util.List;

public class VideoPlayerBridge implements IBasicVideoPlayer {
    /**
     * Set by the wrapper constructor; null until then.
     */
    public IVideoPlayer videoPlayer;

    public void setVideoPlayer(IVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onVideoSeriesChanged(VideoPlayerWrapper videoSeries) {

    }

    @Override
    public IStatisticsDispatcher getStatisticsDispatcher() {
        return null;
    }

    @Override
    public int getDuration(int duration) {
        // Ignores the argument and returns 0.
        return 0;
    }

    @Override
    public List<BasePlayerLayer> getLayers(Context context) {
        return null;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public boolean onInfo(int what, int extra, Object obj) {
        return false;
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onNightModeChanged(boolean isNight) {

    }
}
