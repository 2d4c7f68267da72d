/*
 * Runs one video in a portrait player. initPlayer takes the player view from the view interface
 * once and registers this object for playback and audio-focus callbacks. start then reads a link
 * from the first row of the activity's shared media cursor and plays it. Callbacks send buffering
 * and prepared state to the loading indicator, and errors to an error view and a statistics
 * counter. Audio-focus changes pause, resume or close the player, with isPausedByFocus linking a
 * transient loss to the next gain.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.database.Cursor;
import android.media.AudioManager;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.video.ui.preview.video.VerticalVideoPlayerActivity;
import com.baidu.netdisk.video.ui.preview.video.view.IVerticalVideoPlayerView;
import com.baidu.vast.IPlayer;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

/**
 * 竖屏播放 逻辑处理
 */
public class VerticalVideoPlayerPresenter implements IPlayer.IAudioFocusChangeListener, IPlayer.IBufferingStatusListener,
        IPlayer.IBufferingUpdateListener, IPlayer.ICompletionListener, IPlayer.IErrorListener,
        IPlayer.IPreparedListener, IPlayer.ISeekCompleteListener {
    private static final String TAG = "VerticalVideoPlayerPresenter";

    private IVerticalVideoPlayerView playerView;

    private VastView mVastView;

    private boolean isPausedByFocus = false;

    public VerticalVideoPlayerPresenter(IVerticalVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    public void initPlayer() {
        // Builds the player only once; later calls keep the existing one. Debug logging follows
        // KernelLog's debug switch.
        if (mVastView == null) {
            mVastView = playerView.getVastView();
            mVastView.initPlayer();

            if (KernelLog.isDebug()) {
                mVastView.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
            }

            // One registration covers the playback listener interfaces this class implements;
            // audio focus needs its own setter.
            mVastView.addListener(this);

            //音频焦点监听
            mVastView.setAudioFocusChangeListener(this);
        }
    }

    public void start() {
        // Needs initPlayer first, because mVastView is used below without a null check; no media
        // info, no cursor or an empty cursor means nothing plays.
        if (VerticalVideoPlayerActivity.mMediaSourceInfo == null) {
            return;
        }
        Cursor mCursor = VerticalVideoPlayerActivity.mMediaSourceInfo.mCursor;
        if (mCursor == null) {
            return;
        }
        if (mCursor.moveToFirst()) {
            // Only the "dlink" column of the first row is played.
            String mVideoPath = mCursor.getString(mCursor.getColumnIndex("dlink"));
            mVastView.setFilePath(mVideoPath);
            mVastView.start();
        }
    }

    public void stopPlay() {
        if (mVastView != null) {
            mVastView.stop();
        }
    }

    public boolean isPlaying() {
        // This and the wrappers below do nothing, or report not playing, before initPlayer.
        if (mVastView == null) {
            return false;
        }
        return mVastView.isPlaying();
    }

    public void pausePlayer() {
        if (mVastView == null) {
            return;
        }
        mVastView.pause();
    }

    public void resumePlayer() {
        if (mVastView == null) {
            return;
        }
        mVastView.play();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mVastView == null) {
            return;
        }
        KernelLog.d(TAG, "focusChange=" + focusChange);
        // A transient loss pauses only a playing video and remembers it; a permanent loss closes
        // the activity; a gain resumes only a pause caused by focus that is still in effect, and
        // always clears the flag. Other focus codes are ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //暂时丢失
                if (isPlaying()) {
                    isPausedByFocus = true;
                    pausePlayer();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //永久丢失
                if (playerView != null) {
                    playerView.finishPlayerActivity();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                //获取到焦点
                if (isPausedByFocus && mVastView.isPaused()) {
                    mVastView.play();
                }
                isPausedByFocus = false;
                break;
        }
    }

    @Override
    public void onBufferingStatus(IPlayer iPlayer, int event, int data) {
        if (playerView != null) {
            // Event 0 shows the loading view; any other event value hides it.
            if (event == 0) {
                playerView.showProgressView();
            } else {
                playerView.hideProgressView();
            }
        }
    }

    @Override
    public void onBufferingUpdate(IPlayer iPlayer, int i, int i1) {

    }

    @Override
    public void onCompletion(IPlayer iPlayer) {

    }

    @Override
    public boolean onError(IPlayer iPlayer, int i, int i1) {
        // Shows the error view and counts the error in statistics with both codes as fields, then
        // returns false to the player.
        playerView.showError();
        KernelLog.d(TAG, "onError i=" + i + ",i1=" + i1);
        String what = String.valueOf(i);
        String extra = String.valueOf(i1);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "video_player_sdk_error",
                true,
                what, extra);
        return false;
    }

    @Override
    public void onSeekComplete(IPlayer iPlayer) {

    }

    @Override
    public void onPrepared(IPlayer iPlayer) {
        // Playback is ready, so the loading view is hidden.
        if (playerView != null) {
            playerView.hideProgressView();
        }
    }

    public void onDestroy() {
        // Releases the player only if initPlayer created one.
        if (mVastView != null) {
            mVastView.destroyPlayer();
        }
    }
}
