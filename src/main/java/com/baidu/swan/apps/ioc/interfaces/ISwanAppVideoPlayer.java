/*
 * Declares the video player a host supplies to apps. init returns the ISwanAppVideoPlayer used for
 * later calls. Callers then hand it VideoParams through the setter and prepare methods, attach it
 * to a FrameLayout container and drive playback with the transport methods. Each listener
 * interface receives the player that raised the event, so one listener can serve several players.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.swan.apps.media.video.VideoParams;

public interface ISwanAppVideoPlayer {
    ISwanAppVideoPlayer init(Context context, VideoParams params);

    void setVideoParams(VideoParams params);

    /**
     * The useMediaPlayer flag lets the caller pick the playback path per data source;
     * setVideoParams and setVideoSource take the same VideoParams without that choice.
     */
    void setDataSource(VideoParams params, boolean useMediaPlayer);

    void attachToContainer(FrameLayout container);

    void hideControls();

    void showControls();

    boolean onBackPressed();

    void start();

    void stop();

    void reset();

    void release();

    void seekTo(int position);

    void resume();

    void prepare(VideoParams params);

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    int getDuration();

    void setLoadingState(boolean isLoadingState, int whatPlay);

    int getCurrentPosition();

    boolean isEnd();

    boolean isPlaying();

    void setVideoTitle(String titleVideo);

    void mute(boolean mute);

    void setLooping(boolean looping);

    void setOnStartListener(OnStartListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnPauseListener(OnPauseListener listener);

    void setOnResumeListener(OnResumeListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setVideoSource(VideoParams params);

    interface OnStartListener {
        void onStart(ISwanAppVideoPlayer player);
    }

    interface OnPauseListener {
        void onPause(ISwanAppVideoPlayer player);
    }

    interface OnResumeListener {
        void onResume(ISwanAppVideoPlayer player);
    }

    interface OnPreparedListener {
        void onPrepared(ISwanAppVideoPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(ISwanAppVideoPlayer player);
    }

    interface OnErrorListener {
        /**
         * Unlike the other callbacks it returns a boolean and passes two integer codes, whose
         * meaning is left to the implementation.
         */
        boolean onError(ISwanAppVideoPlayer player, int arg1, int arg2);
    }
}
