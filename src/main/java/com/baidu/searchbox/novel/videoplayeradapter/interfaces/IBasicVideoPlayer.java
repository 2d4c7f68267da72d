/*
 * Hooks a client supplies to NovelBaseVideoPlayerWrapper: the layers to attach and the statistics
 * dispatcher, plus prepared, info, completion and night-mode events forwarded from the player.
 */
package com.baidu.searchbox.novel.videoplayeradapter.interfaces;

import android.content.Context;

import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

import java.util.List;

public interface IBasicVideoPlayer {

    void onVideoSeriesChanged(VideoPlayerWrapper videoSeries);

    IStatisticsDispatcher getStatisticsDispatcher();

    int getDuration(int duration);

    List<BasePlayerLayer> getLayers(Context context);

    void onPrepared();

    boolean onInfo(int what, int extra, Object obj);

    void onCompletion();

    void onNightModeChanged(boolean isNight);

}
