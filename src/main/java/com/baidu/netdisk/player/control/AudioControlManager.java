package com.baidu.netdisk.player.control;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's playback controls: audio clients register under a tag, and the last one registered
 * holds the focus (the others hear that they lost it). Each client's state, what it plays and its
 * last answer about next/previous items are kept for the controls.
 */
public final class AudioControlManager {

    private static final AudioControlManager INSTANCE = new AudioControlManager();

    private final Map<String, IAudioControlClient> mClients = new HashMap<String, IAudioControlClient>();

    private final Map<String, AudioState> mStates = new HashMap<String, AudioState>();

    private final Map<String, AudioInfo> mInfos = new HashMap<String, AudioInfo>();

    private final Map<String, AudioDirective> mDirectives = new HashMap<String, AudioDirective>();

    private String mFocused;

    private AudioControlManager() {
    }

    public static AudioControlManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String tag, IAudioControlClient client) {
        mClients.put(tag, client);
        if (mFocused != null && !mFocused.equals(tag) && mClients.get(mFocused) != null) {
            mClients.get(mFocused).onFocusedStateChange(false);
        }
        mFocused = tag;
        client.onFocusedStateChange(true);
    }

    public void registerClient(String tag, IAudioControlClient client) {
        register(tag, client);
    }

    public void registerNotificationClient(String tag, IAudioControlClient client) {
        register(tag, client);
    }

    /**
     * Drops the client registered under the tag, when it is the one given, with what was kept
     * for it.
     */
    public synchronized void unregister(String tag, IAudioControlClient client) {
        if (mClients.get(tag) != client) {
            return;
        }
        mClients.remove(tag);
        mStates.remove(tag);
        mInfos.remove(tag);
        mDirectives.remove(tag);
        if (tag.equals(mFocused)) {
            mFocused = null;
        }
    }

    public synchronized void updateState(String tag, AudioState state) {
        mStates.put(tag, state);
    }

    public void setAudioState(String tag, AudioState state) {
        updateState(tag, state);
    }

    public synchronized void setAudioInfo(String tag, AudioInfo info) {
        mInfos.put(tag, info);
    }

    public synchronized void sendDirective(String tag, AudioDirective directive) {
        mDirectives.put(tag, directive);
    }
}
