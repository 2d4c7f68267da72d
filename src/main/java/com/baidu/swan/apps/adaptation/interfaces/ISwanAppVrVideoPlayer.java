/*
 * VR video player contract. A source is configured, attached and loaded, then playback is
 * controlled with start, pause, resume, seek, stop and reset. It also reports playing, end and
 * back-press state.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.media.vrvideo.VrVideoSource;

public interface ISwanAppVrVideoPlayer {
    ISwanAppVrVideoPlayer createPlayer();

    void setVideoParams(VrVideoSource src);

    void attachVideo(VrVideoSource src, Context context);

    void loadVideo(VrVideoSource src, boolean withAutoPlay);

    void resume();

    void pause();

    void seekTo(int msec);

    void stop();

    void start();

    void reset();

    boolean isPlaying();

    void mute(boolean mute);

    void onPlayPrepared();

    void onPlayCompleted();

    boolean isEnd();

    boolean onBackPressed();
}
