package com.baidu.netdisk.player.control;

import android.content.Context;

/**
 * An audio client that the app's playback controls drive.
 */
public interface IAudioControlClient {

    void onFocusedStateChange(boolean focusedState);

    void onNotificationClick(Context context);

    void startAudio();

    void pauseAudio();

    void stopAudio();

    void playNextAudio();

    void playPreviousAudio();

    void hasNextAudio(int hasNext);

    void hasPreviousAudio(int hasPrevious);
}
