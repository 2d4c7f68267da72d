/*
 * Callbacks the DLNA control side invokes on the player: playback commands, volume steps or
 * absolute volume, a new URL or title, and access to the host Activity.
 */
package com.baidu.netdisk.preview.video.callback;

import android.app.Activity;

/**
 * DLNA 控制端对播放器的回调
 *
 */
public interface IDlnaControlerListener {

    void onPlay();

    void onPause();

    void onResume();

    void onNext();

    void onPrevious();

    void onVolumeUp();

    void onVolumeDown();

    void onComplete();

    void stopPlay();

    void onVolumeChanged(int volume);

    void onUrlChanged(String url);

    Activity getActivity();

    void onTitleChanged(String title);
}
