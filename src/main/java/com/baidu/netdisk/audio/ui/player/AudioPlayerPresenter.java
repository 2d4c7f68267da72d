/*
 * Connects the audio play service and the play-list helper to an IAudioPlayerView. Preparation,
 * progress, seek, error, state and list changes are passed to the view, while previous, next, play
 * and speed requests are passed to the service. A lazily created SpeedUpPresent is reset when a
 * track completes or stops, disabled while a URL starts, and re-enabled once the track is
 * prepared. lastPlayStartTime marks the start of the current listening stretch; completion, seek,
 * stop and onPlayStopped report the elapsed time and start a new stretch. IVideoViewPresent
 * queries are answered from the current source, with null or empty results when there is none.
 */
package com.baidu.netdisk.audio.ui.player;

import android.app.Activity;
import android.os.SystemClock;

import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.player.presenter.AudioPlayerBase;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.service.ExportWordResultReceiver;
import com.baidu.netdisk.audio.ui.view.IAudioPlayerView;
import com.baidu.netdisk.component.audio.binaryapi.caller.ShareControllerCaller;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.media.video.playerutil.VideoPlayerUtil;
import com.baidu.netdisk.ocr.service.OCRLauncher;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.vast.IPlayer;

public class AudioPlayerPresenter extends AudioPlayerBase
        implements AudioPlayListHelper.OnAudioListChangeListener, IVideoViewPresent {
    public static final int MEDIA_TYPE_ID = 2;
    private static final String TAG = AudioPlayerPresenter.class.getSimpleName();

    private IAudioPlayerView playerView;
    private SpeedUpPresent mSpeedUpPresent;
    protected Activity mActivity;
    /**
     * Start of the stretch not yet reported. It uses elapsedRealtime, which keeps counting during
     * sleep and is not moved by wall-clock changes.
     */
    private long lastPlayStartTime;

    /**
     * The base gets the application context, while the Activity is kept for the speed-up presenter
     * and OCR export. The current list is shown before timing starts.
     */
    public AudioPlayerPresenter(Activity activity, IAudioPlayerView playerView, AudioPlayService audioPlayService) {
        super(activity.getApplicationContext(), audioPlayService);
        this.playerView = playerView;
        this.mActivity = activity;
        initPlayingAudios();
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * With no playing list, this returns before registering as a list-change listener. A negative
     * current index skips the highlight.
     */
    private void initPlayingAudios() {
        VideoSource playingAudios = AudioPlayListHelper.getInstance().getPlayingAudios();
        if (playingAudios == null) {
            return;
        }
        playerView.showAudioSource(playingAudios);
        AudioPlayListHelper.getInstance().registerOnAudioListChangeListener(this);
        int notifyPosition = AudioPlayListHelper.getInstance().getCurrentIndex();
        if (notifyPosition >= 0) {
            playerView.notifyPlay(notifyPosition);
        }
    }

    /**
     * getSpeedUpPresent creates the presenter on first use and the field is then read directly.
     * The speed button is re-enabled here after onStartUrl disabled it.
     */
    @Override
    public void onPrepared() {
        Logger2.v(TAG, "AudioPlayerPresenter onPrepared()");
        if (playerView != null) {
            playerView.onPrepared();
        }
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.initSpeedVideo();
            mSpeedUpPresent.showSpeedBtnClickEnable(true);
        }
    }

    /**
     * Speed-up state is reset for the next track before the finished track's listening time is
     * reported.
     */
    @Override
    public void onCompletion() {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.setSwitching();
            mSpeedUpPresent.resetSpeedRate();
            mSpeedUpPresent.initFreeSpeedData();
        }
        reportPlayDuration();
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onProgressUpdate(int currentPosition, int bufferPercent) {
        if (playerView != null) {
            playerView.updateProgress(currentPosition, bufferPercent);
        }
    }

    @Override
    public void onSeekComplete() {
        Logger2.v(TAG, "AudioPlayerPresenter onSeekComplete()");
        if (playerView != null) {
            playerView.onSeekComplete();
        }
        reportPlayDuration();
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * State 0 calls onAudioTranSuccess and state 1 calls onAudioTraning; any other value is
     * ignored.
     */
    public void onAudioTranscodeState(int state) {
        if (state == 0) {
            playerView.onAudioTranSuccess();
        } else if (state == 1) {
            playerView.onAudioTraning();
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (playerView != null) {
            playerView.playError();
        }
    }

    @Override
    public void onPlayingBufferCache(int sec) {
        if (playerView != null) {
            playerView.onPlayingBufferCache(sec);
        }
    }

    public void onRecordToast() {
        if (playerView != null) {
            playerView.onRecordToast();
        }
    }

    /** The previous item of the play list. */
    public void onPrevAudio() {
        if (mAudioPlayService != null) {
            mAudioPlayService.playPrevious();
        }
    }

    /** The next item of the play list. */
    public void onSwitchNext() {
        if (mAudioPlayService != null) {
            mAudioPlayService.playNext();
        }
    }

    public void playCurrentAudio() {
        if (mAudioPlayService != null) {
            mAudioPlayService.loadOnlineSource(mAudioPlayService.getPreloadSource(), true);
        }
    }

    /**
     * The timer is restarted without a report, so time since the last report is not counted.
     */
    public void onNextAudio() {
        super.startOrResume();
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Pauses first, then reports the stretch that just ended and starts a new one.
     */
    public void onPlayStopped() {
        super.pausePlayback();
        reportPlayDuration();
    }

    /**
     * True only when a service exists and it either has saved internet playback or has it enabled.
     */
    public boolean isAudioAvailable() {
        return mAudioPlayService != null && (mAudioPlayService.isInternetAudioPlaySaved()
                || mAudioPlayService.isInternetAudioPlayEnabled());
    }

    public void shareAudio(Activity activity, ShareOption option) {
        ShareControllerCaller.createFileShareController(activity, option, null, -1).showShareDialog();
    }

    /**
     * Shows the new track's data and moves the list highlight to its position.
     */
    @Override
    public void onPlayData(NormalVideoSource videoSource, int position) {
        if (playerView != null) {
            playerView.onPlayDataChange(videoSource);
            playerView.notifyPlay(position);
        }
    }

    public void onPlayButtonRefresh() {
        if (playerView == null) {
            return;
        }
        playerView.onPlayButtonStateChange(isPlaying());
        playerView.showFlowAlertDialog(true);
    }

    /**
     * Starting a URL uses one free speed-up chance and disables the speed button until onPrepared
     * runs.
     */
    @Override
    public void onStartUrl() {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.useFreeChance();
            mSpeedUpPresent.showSpeedBtnClickEnable(false);
        }
        if (playerView != null) {
            playerView.onStartUrl();
        }
    }

    /**
     * Every state change refreshes the view, but only AudioState.stop resets speed-up data and
     * reports duration. With no view attached nothing happens, including the report.
     */
    @Override
    public void onAudioStateChanged(AudioState audioState) {
        if (playerView == null) {
            return;
        }
        playerView.onPlayStateChanged();
        if (audioState == AudioState.stop) {
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.setSwitching();
                mSpeedUpPresent.resetSpeedRate();
                mSpeedUpPresent.initFreeSpeedData();
            }
            reportPlayDuration();
            lastPlayStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onSourceChanged(VideoSource videoSource) {
        if (playerView != null) {
            playerView.showAudioSource(videoSource);
        }
    }

    /**
     * Removes the list-change registration made in initPlayingAudios, together with the base
     * class's listeners.
     */
    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        AudioPlayListHelper.getInstance().unregisterOnAudioListChangeListener(this);
    }

    @Override
    public void onVideoInfoError(VideoPlayerConstants.VideoInfoError videoInfoError) {
        super.onVideoInfoError(videoInfoError);
        if (playerView != null) {
            playerView.playError();
        }
    }

    /**
     * These getters return null when there is no current source; getDownloadUrl returns an empty
     * string instead.
     */
    @Override
    public String getVideoFsid() {
        return getCurrentSource() != null ? getCurrentSource().getFsId() : null;
    }

    @Override
    public String getVideoMd5() {
        return getCurrentSource() != null ? getCurrentSource().getVideoMd5(mContext) : null;
    }

    @Override
    public String getFilePath() {
        return getCurrentSource() != null ? getCurrentSource().getPlayUrl() : null;
    }

    @Override
    public String getPath() {
        return getCurrentSource() != null ? getCurrentSource().getServerPath() : null;
    }

    /**
     * Absent means VideoPlayerUtil does not find the play URL downloaded; isOfflineVideo returns
     * the opposite.
     */
    public boolean isFileAbsent() {
        String videoPath = getFilePath();
        return !VideoPlayerUtil.isVideoDownloaded(mContext, videoPath);
    }

    @Override
    public void setPlaySpeed(float speedRate, int decoderMode, IPlayer.IPlaySpeedStatsListener listener) {
        if (mAudioPlayService != null) {
            mAudioPlayService.getPlayer().setPlaySpeed(speedRate, decoderMode, listener);
        }
    }

    /**
     * Needs a current source, because both the play URL and the smooth URL are read from it
     * without a null check.
     */
    public void switchToSmoothUrl() {
        if (mAudioPlayService != null) {
            mAudioPlayService.playSource(getCurrentSource().getPlayUrl(),
                    getCurrentSource().getOnlineSmoothPlayUrl());
        }
    }

    /**
     * Empty string when no service is present.
     */
    public String getCurrentStreamType() {
        return mAudioPlayService != null ? mAudioPlayService.getPlayStreamType() : "";
    }

    /**
     * For example, a stretch that starts at 10000 ms of elapsed time and is reported at 70000 ms
     * logs "60000" under audio_play_once_duration. The start then moves to now, so the next report
     * counts only later time.
     */
    public void reportPlayDuration() {
        long playDuration = SystemClock.elapsedRealtime() - lastPlayStartTime;
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_once_duration",
                true, String.valueOf(playDuration));
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Created from the Activity on the first call and cached; a null result makes later calls try
     * creation again.
     */
    public SpeedUpPresent getSpeedUpPresent() {
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = PresentManager.getSpeedUpView(mActivity);
        }
        return mSpeedUpPresent;
    }

    /**
     * Passes the file's id, size and md5 to OCRLauncher with MEDIA_TYPE_ID and the "media" tag;
     * the outcome comes back through resultReceiver.
     */
    public void startOcrExport(String fsId, long fileSize, String fileMd5, ExportWordResultReceiver resultReceiver) {
        new OCRLauncher().startExportNetdiskFile(mActivity, resultReceiver, fileMd5, MEDIA_TYPE_ID,
                fileSize, fsId, "media");
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void allowVideoSwitch() {

    }

    @Override
    public void forbidVideoSwitch() {

    }

    public int getCurrentVideoIndex() {
        return -1;
    }

    @Override
    public boolean isOfflineVideo() {
        return !isFileAbsent();
    }

    @Override
    public String getVideoUrl() {
        return getFilePath();
    }

    @Override
    public String getVideoTitle() {
        return getCurrentSource() != null ? getCurrentSource().getTitle() : null;
    }

    @Override
    public String getDownloadUrl() {
        return getCurrentSource() != null ? getCurrentSource().getDlink(mContext) : "";
    }

    @Override
    public void prepareVideoSwitch() {
        forbidVideoSwitch();
    }

    @Override
    public void resetPlayerState() {
    }

    /** Playing or paused, as AudioState's ordinal. */
    @Override
    public int getPlayerState() {
        return (isPlaying() ? AudioState.playing : AudioState.pause).ordinal();
    }

    @Override
    public void pausePlayer() {

    }

    @Override
    public void resumePlayer() {

    }
}
