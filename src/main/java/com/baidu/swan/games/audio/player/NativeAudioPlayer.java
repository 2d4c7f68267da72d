/*
 * Plays one audio source through the shared SwanAudioPlayer singleton, which identifies this
 * player's track by the id that setSrc obtains. Every call that changes playback or settings is
 * posted to a shared Handler, so those calls run in posting order on that handler's thread. The
 * getters instead query the native player at once on the caller's thread. Loop and volume are
 * cached here and passed in on the next play. The listener fields are read only when a native
 * callback fires, so they can be set before or after setSrc.
 */
package com.baidu.swan.games.audio.player;

import android.media.MediaPlayer;
import android.os.Handler;

import com.baidu.swan.nalib.audio.OnPauseListener;
import com.baidu.swan.nalib.audio.SwanAudioPlayer;

import java.io.File;

/**
 * Native 音频播放器，基于 SwanAudioPlayer
 */
public class NativeAudioPlayer implements IPlayer {
    /**
     * Shared by every NativeAudioPlayer; playerId selects which native track each call addresses.
     */
    private SwanAudioPlayer audioPlayer = SwanAudioPlayer.getInstance();
    /**
     * Stays 0 until setSrc's posted task finds an existing file and gets an id from setDataSource.
     */
    private int playerId;
    /**
     * The same Handler serves every instance, so calls from different players are serialized too.
     */
    private Handler handler = AudioHandlerHolder.getInstance().getHandler();

    /**
     * These are forwarded by the wrapper callbacks registered in setSrc, each checking for null at
     * callback time.
     */
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private OnPauseListener pauseListener;

    private String mSrc;
    /**
     * mVolume and loop are cached so that play, which always passes them, uses the latest values
     * even if they were set while not playing.
     */
    private float mVolume;
    private boolean loop;

    @Override
    public void play() {
        // The state check makes play a no-op while already playing, so a repeated play does not
        // restart the track. Because the task is queued, it sees volume and loop set by
        // earlier-posted setVolume or setLoop calls.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 状态 2 表示正在播放
                if (2 != audioPlayer.getState(playerId)) {
                    audioPlayer.play(playerId, mVolume, loop);
                }
            }
        });
    }

    @Override
    public void pause() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                audioPlayer.pause(playerId);
            }
        });
    }

    @Override
    public void seek(final float seek) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so a seek of 1500.9 becomes 1500.
                audioPlayer.seek(playerId, (int) seek);
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                audioPlayer.stop(playerId);
            }
        });
    }

    @Override
    public void destroy() {
        // Both the stop and the release are queued, so pending calls and the stop run on the
        // handler thread before the release.
        stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                audioPlayer.release(playerId);
            }
        });
    }

    @Override
    public int getDuration() {
        // Runs on the caller's thread without waiting for queued tasks, so right after setSrc it
        // may still query id 0.
        return audioPlayer.getDuration(playerId);
    }

    @Override
    public int getCurrentTime() {
        return audioPlayer.getPosition(playerId);

    }

    @Override
    public boolean isPaused() {
        // Any state other than 2 counts as paused, including stopped or not yet prepared.
        return 2 != audioPlayer.getState(playerId);
    }

    @Override
    public void setSrc(final String src) throws Exception {
        // Nothing here throws, because the work runs later on the handler thread. A missing path
        // or a directory makes the task return early with playerId unchanged and no prepare, so no
        // prepared or error callback follows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mSrc = src;
                File file = new File(src);
                if (!file.exists() || file.isDirectory()) {
                    return;
                }
                // The file length in bytes is passed as an int.
                playerId = audioPlayer.setDataSource(src, (int) file.length());
                audioPlayer.setOnPreparedListener(playerId, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (preparedListener != null) {
                            preparedListener.onPrepared(mp);
                        }
                    }
                });
                audioPlayer.setOnCompletionListener(playerId, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (completionListener != null) {
                            completionListener.onCompletion(mp);
                        }
                    }
                });
                audioPlayer.setOnSeekCompleteListener(playerId, new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (seekCompleteListener != null) {
                            seekCompleteListener.onSeekComplete(mp);
                        }
                    }
                });
                audioPlayer.setOnErrorListener(playerId, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (errorListener != null) {
                            return errorListener.onError(mp, what, extra);
                        }
                        // Without a registered error listener the error is reported as not
                        // handled.
                        return false;
                    }
                });
                audioPlayer.setOnPauseListener(playerId, new OnPauseListener() {
                    @Override
                    public void onPause() {
                        if (pauseListener != null) {
                            pauseListener.onPause();
                        }
                    }
                });
                // The listeners are attached before prepare is requested, so they are in place for
                // any callback that prepare triggers.
                audioPlayer.prepare(playerId);
            }
        });

    }

    @Override
    public void setLoop(final boolean loop) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A new loop setting reaches a track at once only while it is playing; otherwise
                // it waits in the field for the next play.
                if (2 == audioPlayer.getState(playerId)) {
                    audioPlayer.setLoop(playerId, loop);
                }
                NativeAudioPlayer.this.loop = loop;
            }
        });
    }

    @Override
    public void setVolume(final float volume) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Volume follows the same rule as loop: applied now only while playing, always
                // cached for play.
                if (2 == audioPlayer.getState(playerId)) {
                    audioPlayer.setVolume(playerId, volume);
                }
                mVolume = volume;
            }
        });
    }


    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * Buffering updates are never reported; isBuffering and getBufferedPercent return constants to
     * match.
     */
    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        // not impl
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        // not impl
    }

    /**
     * Reset does nothing; destroy is the way to release the native track.
     */
    @Override
    public void reset() {
        // not impl
    }

    @Override
    public void setOnPauseListener(OnPauseListener onPauseListener) {
        pauseListener = onPauseListener;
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
