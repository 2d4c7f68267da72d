/*
 * Wraps a SoundPool limited to 8 simultaneous music streams that is also its own load listener. It
 * creates SoundPoolPlayer instances that all share it. A player registers itself under the id
 * returned by load. When loading finishes, onLoadComplete removes that entry, caches the path's
 * sound id for reuse and starts playback unless the player was paused meanwhile. It also records
 * the highest stream id seen, which isFull compares against 50.
 */
package com.baidu.swan.games.audio.player;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link android.media.SoundPool} 的播放器封装
 */
public class SimplePlayerPool extends SoundPool implements SoundPool.OnLoadCompleteListener {
    private static final String TAG = "AudioSimplePlayerPool";

    private static final int SRC_QUALITY = 0;
    private static final int MAX_STREAM_LIMIT = 50;
    private static final int MAX_STREAMS = 8;
    private static final int FLAG_NONE = 0;

    /**
     * Filled only on a successful load, so a path is present only once its sound is ready to play.
     */
    private ConcurrentHashMap<String, Integer> soundIdByPath = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, SoundPoolPlayer> pendingByLoadId = new ConcurrentHashMap<>();
    /**
     * Holds the largest stream id returned so far rather than a count of live streams, and it
     * never decreases.
     */
    private int streamCount;

    SimplePlayerPool() {
        super(MAX_STREAMS, AudioManager.STREAM_MUSIC, SRC_QUALITY);
        setOnLoadCompleteListener(this);
    }

    SoundPoolPlayer createPlayer(long duration) {
        return new SoundPoolPlayer(this, duration);
    }

    boolean isLoaded(String filePath) {
        return soundIdByPath.containsKey(filePath);
    }

    private void putSoundId(String filePath, int soundId) {
        soundIdByPath.put(filePath, soundId);
    }

    /**
     * Unboxing a missing entry throws NullPointerException, so callers need isLoaded to be true
     * first.
     */
    int getSoundId(String filePath) {
        return soundIdByPath.get(filePath);
    }

    void registerPending(int loadId, SoundPoolPlayer player) {
        pendingByLoadId.put(loadId, player);
    }

    /**
     * With streamCount at 50 or above this reports full; at 49 it does not.
     */
    public boolean isFull() {
        return MAX_STREAM_LIMIT <= streamCount;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Removing the entry means each load completes at most once; ids that were never
        // registered are ignored.
        SoundPoolPlayer player = pendingByLoadId.remove(sampleId);
        if (player == null) {
            return;
        }
        // A non-zero status is a failed load; the status goes to the player as both what and
        // extra, and no sound id is cached.
        if (status != 0) {
            player.notifyError(status, status);
            return;
        }
        putSoundId(player.getSrc(), sampleId);

        // setSrc clears the player's paused flag, so a fresh load plays at once unless pause or
        // stop ran before loading finished.
        if (!player.isPaused()) {
            player.play();
        }
        // If play returns stream 3 and later stream 2, streamCount stays 3.
        int streamId = player.getStreamId();
        if (streamCount < streamId) {
            streamCount = streamId;
        }
    }

}
