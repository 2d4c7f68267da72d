/*
 * Contract for a video player backend. It covers loading a URL or playing from an offset and
 * controlling playback, seeking and muting. It also sets scaling mode, user agent and rotation.
 */
package com.baidu.searchbox.video.novelvideoplayer.player;

public interface IBVideoPlayer {

    void setDataSource(String url);

    void playWithOffset(String url, int position);

    void setVideoScalingMode(int mode);

    void play(String url);

    void start();

    void pause();

    void stop();

    boolean isPlaying();

    void prepare();

    void seekTo(int progress);

    void mute(boolean muted);

    void resume();

    void setUserAgent(String userAgent);

    void setVideoRotation(int rotation);
}
