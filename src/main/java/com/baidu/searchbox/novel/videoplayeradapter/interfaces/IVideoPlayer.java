/*
 * Player contract the adapter exposes to callers: playback control (prepare, start, pause, resume,
 * stop, seek, release), state queries, view setup and snapshots, with the series passed as a
 * VideoPlayerWrapper.
 */
package com.baidu.searchbox.novel.videoplayeradapter.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.videoplayeradapter.NovelListener;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;

public interface IVideoPlayer {
    void setBackground(Drawable bgDrawable);

    void setCallback(NovelListener.IVideoPlayerCallback callback);

    void setLastDuration(int lastDuration);

    int getLastDuration();

    void setContainer(ViewGroup container);

    boolean isPlaying();

    void setVideoSeries(VideoPlayerWrapper videoSeries);

    void start();

    void pause();

    void setSoundEnabled(boolean enabled);

    void resume();

    boolean isPause();

    void stop();

    /**
     * In NovelBaseVideoPlayerWrapper, true saves a zero position to the play record instead of the
     * current one.
     */
    void stop(boolean isComplete);

    boolean isStop();

    void release();

    void onOrientationSensorChanged(boolean orientationSensorEnable);

    boolean isComplete();

    boolean isSupported();

    void prepare();

    void setFullScreen(boolean isFullScreen);

    void seekTo(int position);

    /**
     * In the wrapper, getPosition comes from the parent player and getCurrentPosition from its
     * progress info, which are separate sources.
     */
    int getPosition();
    int getCurrentPosition();

    int getDuration();

    void setClickListener(View.OnClickListener onClickListener);

    VideoPlayerWrapper getVideoSeriesWrapper();

    String getStatisticsName();

    Context getContext();

    /**
     * In the wrapper, this returns false when no layer context exists; otherwise the bitmap
     * arrives later through the listener.
     */
    boolean takeSnapShot(NovelBaseVideoPlayerWrapper.OnSnapShotCompleteListener onSnapShotCompleteListener, float rate);

    void setVideoScalingMode(int scalingMode);
}
