package com.baidu.netdisk.player.control;

/**
 * A surface that shows the playback controls (the notification): it hears when a client starts and
 * stops being controlled, and what the focused client plays, its state and whether it has a
 * previous and a next item.
 */
public interface IAudioControlHost {

    void onStart();

    void onStop();

    void onSetAudioInfo(AudioInfo audioInfo);

    void onSetState(AudioState audioState);

    void onSetNavigateDirective(boolean hasPrevious, boolean hasNext);
}
