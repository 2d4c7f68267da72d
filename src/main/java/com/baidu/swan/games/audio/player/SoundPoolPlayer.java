/*
 * Plays a sound through the shared SimplePlayerPool. setSrc starts an asynchronous load, and the
 * pool calls play when that load completes. SoundPool reports neither position nor end of
 * playback, so both are derived from wall-clock time since the last play and the duration given at
 * construction. Completion is detected only when getCurrentTime is polled. Seeking, reset, destroy
 * and the pause, buffering and info listeners do nothing.
 */
package com.baidu.swan.games.audio.player;

import android.media.MediaPlayer;

import com.baidu.swan.nalib.audio.OnPauseListener;

/**
 * 基于 SoundPool 的播放器。
 */
public class SoundPoolPlayer implements IPlayer {

    /**
     * SoundPool treats a loop count of -1 as endless repetition and 0 as a single playback.
     */
    private static final int LOOP_FOREVER = -1;
    private static final int LOOP_ONCE = 1;
    private static final int LOOP_NONE = 0;

    private static final int INVALID_STREAM_ID = -1;
    private static final int PRIORITY_NORMAL = 1;


    private SimplePlayerPool pool;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private String mSrc;
    private float mVolume;
    private int loopFlag = LOOP_NONE;
    /**
     * After load() this holds the load's sample id and after play() the playing stream id;
     * streamStarted tells which.
     */
    private int streamId = INVALID_STREAM_ID;
    private boolean streamStarted;
    /**
     * Wall-clock start of the latest play, from which getCurrentTime measures elapsed
     * milliseconds.
     */
    private long startTimeMillis;
    private boolean paused = true;
    /**
     * Supplied by the creator and compared with millisecond differences, so it is read as
     * milliseconds.
     */
    private long mDuration;

    SoundPoolPlayer(SimplePlayerPool pool, long duration) {
        this.pool = pool;
        mDuration = duration;
    }

    @Override
    public void setSrc(String src) throws Exception {
        // Clearing paused before loading lets the pool's load callback start playback
        // automatically.
        paused = false;
        mSrc = src;
        load();
    }

    @Override
    public void setLoop(boolean loop) {
        // Like volume, this only reaches SoundPool on the next play; a running stream keeps its
        // old loop count.
        loopFlag = loop ? LOOP_FOREVER : LOOP_NONE;
    }

    @Override
    public void setVolume(float volume) {
        mVolume = volume;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getSrc() {
        return mSrc;
    }

    public float getVolume() {
        return mVolume;
    }

    public int getLoopFlag() {
        return loopFlag;
    }

    public void notifyError(int what, int extra) {
        if (errorListener != null) {
            // SoundPool has no MediaPlayer, so listeners receive null in its place.
            errorListener.onError(null, what, extra);
        }
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {

    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {

    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {

    }

    @Override
    public void play() {
        // A previous stream is stopped only when streamId really holds a stream id, not the load's
        // sample id, so play always restarts from the beginning.
        if (streamStarted && INVALID_STREAM_ID != streamId) {
            pool.stop(streamId);
        }
        // getSoundId throws unless the source has loaded, so play must follow a successful load.
        // Volume is applied to both channels at normal rate.
        streamId = pool.play(pool.getSoundId(mSrc), mVolume, mVolume, PRIORITY_NORMAL,
                loopFlag, 1f);
        streamStarted = true;
        startTimeMillis = System.currentTimeMillis();
        paused = false;
        // The prepared listener fires on every play, not only the first.
        if (preparedListener != null) {
            preparedListener.onPrepared(null);
        }
    }

    @Override
    public void reset() {

    }

    private void load() {
        // The sample id returned by load is kept in streamId until play replaces it with a stream
        // id.
        streamId = pool.load(mSrc, 1);
        streamStarted = false;
        pool.registerPending(streamId, this);
    }

    @Override
    public void pause() {
        if (streamId != 0 || pool.isLoaded(mSrc)) {
            pool.pause(streamId);
        }
        // Marking paused also stops a load that finishes later from auto-playing; startTimeMillis
        // is left unchanged.
        paused = true;
    }

    @Override
    public void seek(float seek) {

    }


    @Override
    public void stop() {
        if (streamId != 0 || pool.isLoaded(mSrc)) {
            pool.stop(streamId);
        }
        paused = true;
    }

    @Override
    public void setOnPauseListener(OnPauseListener onPauseListener) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int getDuration() {
        return (int) mDuration;
    }

    @Override
    public int getCurrentTime() {
        // For example, with a duration of 3000 and 7500 ms elapsed, a looping player reports 1500.
        // A non-looping one reports 3000, becomes paused and signals completion once past
        // the end.
        long time = System.currentTimeMillis() - startTimeMillis;
        if (time > mDuration) {
            if (loopFlag == LOOP_NONE) {
                time = mDuration;
                // Setting paused first makes completion fire once; later calls just return
                // mDuration.
                if (!paused) {
                    paused = true;
                    if (completionListener != null) {
                        completionListener.onCompletion(null);
                    }
                }
            } else {
                time = time % mDuration;
            }
        }
        return (int) time;
    }

    @Override
    public boolean isPaused() {
        // A non-looping sound that has ended is reported paused only after getCurrentTime has
        // noticed the end.
        return paused;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public int getBufferedPercent() {
        return 0;
    }

}
