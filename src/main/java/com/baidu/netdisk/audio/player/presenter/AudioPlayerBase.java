/*
 * Wraps an AudioPlayService so callers can drive playback and query its state without their own
 * null checks, while also acting as both player-event and play-data listener. Each control method
 * forwards to the service when one was given and otherwise does nothing. Each state query returns
 * false without a service, and getCurrentSource returns null. registerListeners adds this object
 * to the service's two listener lists and unregisterListeners removes it, so the pair should
 * bracket the time callbacks are wanted. Subclasses such as AudioPlayerController override the
 * empty callbacks and startOrResume.
 */
package com.baidu.netdisk.audio.player.presenter;

import android.content.Context;

import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.player.listener.IPlayDataListener;
import com.baidu.netdisk.audio.player.listener.IPlayerListener;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ui.view.IPlayer;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;

public class AudioPlayerBase
        implements IPlayDataListener, IPlayerListener, IPlayer {
    private static final String TAG = AudioPlayerBase.class.getSimpleName();
    protected Context mContext;
    /**
     * May be null; every method below checks it before use.
     */
    protected AudioPlayService mAudioPlayService;

    public AudioPlayerBase(Context context, AudioPlayService audioPlayService) {
        mContext = context;
        this.mAudioPlayService = audioPlayService;
    }

    @Override
    public void start(String playUrl) {
        if (mAudioPlayService != null) {
            mAudioPlayService.start(playUrl);
        }
    }

    @Override
    public void resume() {
        if (mAudioPlayService != null) {
            mAudioPlayService.resume();
        }
    }

    @Override
    public void pause() {
        if (mAudioPlayService != null) {
            mAudioPlayService.pause();
        }
    }

    /**
     * Uses the service's no-argument start rather than a separate prepare call.
     */
    @Override
    public void prepare() {
        if (mAudioPlayService != null) {
            mAudioPlayService.start();
        }
    }

    /**
     * Stops the service just like stop, but leaves the AudioPlayListHelper playing flag unchanged.
     */
    @Override
    public void release() {
        if (mAudioPlayService != null) {
            mAudioPlayService.stop();
        }
    }

    @Override
    public void stop() {
        // The shared play-list flag is cleared first and even when there is no service, so the
        // list sees playback as over either way.
        AudioPlayListHelper.getInstance().setPlaying(false);
        if (mAudioPlayService != null) {
            mAudioPlayService.stop();
        }
    }

    @Override
    public void seekTo(long time) {
        Logger.d(TAG, "seekTo: " + time);
        if (mAudioPlayService != null) {
            mAudioPlayService.seekTo(time);
        }
    }

    /**
     * Pair each call with unregisterListeners once callbacks from the service are no longer
     * wanted.
     */
    public void registerListeners() {
        if (mAudioPlayService != null) {
            mAudioPlayService.addPlayerListener(this);
        }

        if (mAudioPlayService != null) {
            mAudioPlayService.addPlayDataListener(this);
        }
    }

    public void unregisterListeners() {
        if (mAudioPlayService != null) {
            // The casts only spell out which of the two listener roles this object is removed
            // from.
            mAudioPlayService.removePlayerListener((IPlayerListener) this);
        }

        if (mAudioPlayService != null) {
            mAudioPlayService.removePlayDataListener((IPlayDataListener) this);
        }
    }

    public boolean isPlaying() {
        // False here can also mean no service is attached, so it does not prove the service is in
        // some other state; the next three queries behave the same way.
        return mAudioPlayService == null ? false : mAudioPlayService.isPlaying();
    }

    public boolean isPaused() {
        return mAudioPlayService == null ? false : mAudioPlayService.isPaused();
    }

    public boolean isStopped() {
        return mAudioPlayService == null ? false : mAudioPlayService.isStopped();
    }

    public boolean isActive() {
        return mAudioPlayService == null ? false : mAudioPlayService.isActive();
    }

    @Override public void onSeekComplete() {
        Logger.v(TAG, "BasePlayerPresenter onSeekComplete()");
    }

    /**
     * isBuffering reads back the service flags that this method and releaseAudio act on through
     * enableInternetAudioPlay and saveInternetAudioPlay.
     */
    public void prepareAudio() {
        if (mAudioPlayService != null) {
            mAudioPlayService.enableInternetAudioPlay();
        }
    }

    public void releaseAudio() {
        if (mAudioPlayService != null) {
            mAudioPlayService.saveInternetAudioPlay();
        }
    }

    public NormalVideoSource getCurrentSource() {
        return mAudioPlayService == null ? null : mAudioPlayService.getCurrentSource();
    }

    public void startOrResume() {
        // An inactive service gets a fresh start with its stored mPlayUrl, an active one is
        // resumed. With no service isActive is false, so start receives null and then does nothing
        // because the service is still null.
        if (!isActive()) {
            start(mAudioPlayService == null ? null : mAudioPlayService.mPlayUrl);
        }else {
            resume();
        }
    }

    public void pausePlayback() {
        pause();
    }

    /**
     * The callbacks from here on are empty; subclasses override only the ones they react to.
     */
    @Override
    public void onStartUrl() {

    }

    @Override public void onLoading() {
    }

    @Override public void onBufferingUpdate(int percent, int speed) {
    }

    @Override public void onProgressUpdate(int progress, int duration) {
    }

    @Override public void onPrepared() {
    }

    @Override public void onCompletion() {
    }

    @Override public void onError(int what, int extra) {
    }

    /**
     * fileType is the argument IPlayDataListener names limitType; it is not read here.
     */
    @Override public void onPlayData(NormalVideoSource source, int fileType) {
    }

    @Override public void onVideoInfoError(VideoPlayerConstants.VideoInfoError videoInfoError) {
    }

    @Override public void onAudioStateChanged(AudioState state) {
    }

    @Override public void showFlowAlert() {
    }

    @Override public void onPlayingBufferCache(int bufferCache) {
    }

    public boolean isBuffering() {
        // True when the service reports internet audio play either saved or enabled; false when
        // there is no service.
        return mAudioPlayService != null && (mAudioPlayService.isInternetAudioPlaySaved() || mAudioPlayService.isInternetAudioPlayEnabled());
    }
}
