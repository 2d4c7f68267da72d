/*
 * Turns player-service callbacks into calls on an IPlayerView, each guarded so nothing happens
 * when no view was given. Player errors and video-info errors both end in the same view onError
 * call, so their codes never reach the view. Before a fresh start it restores a stored playback
 * speed for SVIP users, then leaves the start-or-resume choice to AudioPlayerBase.
 */
package com.baidu.netdisk.audio.player.presenter;

import android.content.Context;

import com.baidu.netdisk.audio.main.vip.VipStatusKt;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ui.view.IPlayerView;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;

public class AudioPlayerController extends AudioPlayerBase {

    private static final String TAG = AudioPlayerController.class.getSimpleName();
    private boolean isConnected = false;
    private IPlayerView playerView;

    public AudioPlayerController(Context context, IPlayerView playerView, AudioPlayService audioPlayService) {
        super(context, audioPlayService);
        this.playerView = playerView;
    }

    @Override
    public void onPrepared() {
        Logger.v(TAG, "PlayerPresenter onPrepared()");
        if (playerView != null) {
            playerView.onPrepared();
        }
    }

    @Override
    public void onError(int what, int extra) {
        if (playerView != null) {
            playerView.onError();
        }
    }

    @Override
    public void onVideoInfoError(VideoPlayerConstants.VideoInfoError videoInfoError) {
        if (playerView != null) {
            playerView.onError();
        }
    }

    @Override
    public void onPlayData(NormalVideoSource source, int fileType) {
        if (playerView != null) {
            // Only the source is passed on; the int flag is dropped.
            playerView.onPlayDataChange(source);
        }
    }

    @Override
    public void showFlowAlert() {
        if (playerView != null) {
            // The dialog is always requested with false.
            playerView.showFlowAlertDialog(false);
        }
    }

    @Override
    public void onAudioStateChanged(AudioState state) {
        if (playerView != null) {
            // Every state change, whatever the new state, reaches the view as onStartLoading.
            playerView.onStartLoading();
        }
    }

    @Override
    public void startOrResume() {
        // Restore the saved playback speed before a fresh start
        if (!isActive()) {
            // Only an inactive service for an SVIP user gets the speed from config key
            // audio_speed_record, defaulting to 1.0f when nothing is saved; resuming an active
            // service leaves its current speed alone.
            if (VipStatusKt.isSvip() && mAudioPlayService != null) {
                mAudioPlayService.getPlayer().setPlaySpeed(AppConfig4.getInstance().getFloat(
                        "audio_speed_record", 1.0f), 1, null);
            }
        }
        super.startOrResume();
    }
}
