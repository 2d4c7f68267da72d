package com.baidu.netdisk.player.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's playback controls: audio clients register under a tag, and the last one registered
 * holds the focus (the others hear that they lost it). Each client's state, what it plays and its
 * last answer about next/previous items are kept for the controls. Hosts (the notification) hear
 * the focused client's start and stop, what it plays, its state and its answers.
 */
public final class AudioControlManager {

    private static final AudioControlManager INSTANCE = new AudioControlManager();

    private final Map<String, IAudioControlClient> mClients = new HashMap<String, IAudioControlClient>();

    private final Map<String, AudioState> mStates = new HashMap<String, AudioState>();

    private final Map<String, AudioInfo> mInfos = new HashMap<String, AudioInfo>();

    private final Map<String, AudioDirective> mDirectives = new HashMap<String, AudioDirective>();

    private String mFocused;

    private final List<IAudioControlHost> mHosts = new ArrayList<IAudioControlHost>();

    private boolean mDebug;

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
        // What was kept for the client is given to the hosts only when the focus moves to it; a
        // focused client registering again has given it already.
        boolean focusMoved = !tag.equals(mFocused);
        mFocused = tag;
        client.onFocusedStateChange(true);
        AudioState state = mStates.get(tag);
        AudioInfo info = mInfos.get(tag);
        AudioDirective previous = mDirectives.get(tag + false);
        AudioDirective next = mDirectives.get(tag + true);
        for (IAudioControlHost host : mHosts) {
            host.onStart();
            if (focusMoved && info != null) {
                host.onSetAudioInfo(info);
            }
            if (focusMoved && state != null) {
                host.onSetState(state);
            }
            if (focusMoved && (previous != null || next != null)) {
                host.onSetNavigateDirective(previous != null && previous.available, next != null && next.available);
            }
        }
    }

    public synchronized void addHost(IAudioControlHost host) {
        mHosts.add(host);
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /** The client that holds the focus, or null. */
    public synchronized IAudioControlClient getCurrentClient() {
        return mFocused == null ? null : mClients.get(mFocused);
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
        mDirectives.remove(tag + true);
        mDirectives.remove(tag + false);
        if (tag.equals(mFocused)) {
            mFocused = null;
            for (IAudioControlHost host : mHosts) {
                host.onStop();
            }
        }
    }

    public synchronized void updateState(String tag, AudioState state) {
        mStates.put(tag, state);
        if (tag.equals(mFocused)) {
            for (IAudioControlHost host : mHosts) {
                host.onSetState(state);
            }
        }
    }

    public void setAudioState(String tag, AudioState state) {
        updateState(tag, state);
    }

    public synchronized void setAudioInfo(String tag, AudioInfo info) {
        mInfos.put(tag, info);
        if (tag.equals(mFocused)) {
            for (IAudioControlHost host : mHosts) {
                host.onSetAudioInfo(info);
            }
        }
    }

    public synchronized void sendDirective(String tag, AudioDirective directive) {
        mDirectives.put(tag + directive.next, directive);
        if (tag.equals(mFocused)) {
            AudioDirective previous = mDirectives.get(tag + false);
            AudioDirective next = mDirectives.get(tag + true);
            for (IAudioControlHost host : mHosts) {
                host.onSetNavigateDirective(previous != null && previous.available, next != null && next.available);
            }
        }
    }
}
