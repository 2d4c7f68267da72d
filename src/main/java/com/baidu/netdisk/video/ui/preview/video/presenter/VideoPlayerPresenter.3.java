package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.view.View;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.VastView;

/**
 * Presenter that drives several VastView players (ad, original, smooth, 360p to 1080p, audio) and
 * swaps the one on screen. View ids route callbacks: 101 ad, 102 original, 103 smooth, 104 audio,
 * 111 to 114 for 360p, 480p, 720p and 1080p.
 */
public class VideoPlayerPresenter implements IVideoViewPresent,
        IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    private AdVastView adVastView;
    private VideoVastView firstVastView;
    private VideoVastView secondVastView;
    private VideoVastView sixthVastView;
    private VideoVastView fifthVastView;
    private VideoVastView fourthVastView;
    private VideoVastView thirdVastView;
    private AudioVastView audioVastView;
    private SpeedUpPresent mSpeedUpPresent;
    /**
     * Id of the view that is playing now. While it is 101 the ad still holds the screen, so
     * prepare and error callbacks only update the ad's loading state.
     */
    private int currentVastId = 0;
    private boolean isInitialized = false;
    /**
     * Set while a switch to the smooth view (103) is waiting for its prepare callback. The 102 and
     * 103 prepare and error paths clear it.
     */
    private boolean hardDecodeErrorHandled = false;
    /**
     * Set while a switch of resolution is waiting for its prepare callback. The prepare handlers
     * that take over and the error handlers clear it, so a late callback is not treated as a
     * switch.
     */
    private boolean isChangingResolution = false;
    private boolean decodeModeChanging = false;
    private FinalVideoPlayInfo playInfo = null;
    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();
    private String sourceType = "online_video";
    private VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    private VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    private VideoPlayType currentPlayType = VideoPlayType.VIDEO;
    /**
     * Set when the ad fails. It tells a resolution prepare handler to start the main video itself,
     * because no ad completion will do it.
     */
    public boolean adPlayPending = false;
    private IVideoPlayerPanelView panelView;
    private VideoStatsRecorder mVideoStatsRecorder;

    /**
     * Shared prepare callback for every view. A view that has prepared only takes over playback
     * when a switch is pending. Otherwise the panel is just told it is prepared.
     */
    @Override
    public void onVastViewPrepared(int viewId) {
        printUbcLog("", "viewId:" + viewId);

        // Any view other than the ad reports a successful convert to the panel, and so does the ad
        // view itself once it is no longer current. This call runs before the null check on
        // panelView, so panelView must be set before any prepare callback arrives.
        if (currentVastId != 101) {
            panelView.onConvertSuccess(playInfo, currentPlayType);
        }

        // The handover order is pause the old view, read its position, seek the new one, attach
        // it, then play. This keeps the playback position, and the old view cannot keep running
        // under the new one.
        switch (viewId) {
            case 101:
                panelView.onLoadingEnd();
                break;
            case 102:
                Logger2.d("VideoPlayerPresenter", "onVastViewPrepared---- ORIGIN_VIEW");
                mVideoStatsRecorder.recordTime("origin_vast_prepared", System.currentTimeMillis());
                // The ad is still on screen. Mark the main video as loaded so the ad view can hand
                // over when it ends, and leave the ad playing.
                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }

                // With no switch pending this is a first prepare. Only notify the panel, because
                // the start of playback is driven elsewhere.
                if (firstVastView == null || !isChangingResolution) {
                    if (panelView != null) {
                        panelView.onPrepared();
                    }
                } else {
                    VastView currentVastView = getCurrentVastView();
                    // If no view is current, the new view starts from position 0.
                    long currentPosition = 0;
                    if (currentVastView != null) {
                        currentVastView.pause();
                        currentPosition = currentVastView.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }
                    firstVastView.seekTo(currentPosition);
                    addVastViewToLayout(firstVastView);
                    firstVastView.setVisibility(View.VISIBLE);
                    // The check on 101 keeps the ad view always visible. Any other view stays
                    // hidden in audio mode.
                    if(firstVastView.getId() != 101 && getVideoPlayType().isAudioType()){
                        // audio playback keeps the video view hidden
                        firstVastView.setVisibility(View.INVISIBLE);
                    }
                    currentVastId = firstVastView.getId();
                    firstVastView.play();

                    Logger2.d("VideoPlayerPresenter", "mOriginVastView play");
                    startUpdateProgress();
                    updatePlayStatus();
                    // Clear the flag only after the new view is playing, so any later prepare from
                    // this view does not run the swap again.
                    isChangingResolution = false;
                    currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
                    if (panelView != null) {
                        panelView.changeResolutionMode(
                                VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN,
                                11);
                        panelView.onVideoResume();
                    }
                    setSwitchEnabled(true);
                }
                break;
            case 103:
                mVideoStatsRecorder.recordTime("smooth_vast_prepared", System.currentTimeMillis());
                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }

                // Unlike the other views, the smooth view takes over only during a decode
                // recovery, which is shown by hardDecodeErrorHandled and not by
                // isChangingResolution.
                if (secondVastView == null || !hardDecodeErrorHandled) {
                    if (panelView != null) {
                        panelView.onPrepared();
                    }
                } else {
                    VastView currentVastView = getCurrentVastView();
                    long currentPosition = 0;
                    if (currentVastView != null) {
                        currentVastView.pause();
                        currentPosition = currentVastView.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }
                    secondVastView.seekTo(currentPosition);
                    // This path uses replaceVastView, while the original view and the resolution
                    // views use addVastViewToLayout and set visibility by hand.
                    replaceVastView(secondVastView);
                    secondVastView.play();

                    Logger2.d("VideoPlayerPresenter", "mSmoothVastView play");
                    startUpdateProgress();
                    updatePlayStatus();
                    hardDecodeErrorHandled = false;
                    currentQuality = VideoPlayerConstants.VideoPlayQuality.SMOOTH;
                    if (panelView != null) {
                        panelView.changeQualityMode(
                                VideoPlayerConstants.VideoPlayQuality.SMOOTH,
                                11);
                        panelView.onVideoResume();
                    }
                    setSwitchEnabled(true);
                }
                break;
            case 104:
                // An audio view that prepares outside audio mode is ignored, and the panel is not
                // notified.
                if (getVideoPlayType().isAudioType()) {
                    handleAudioVastPrepared();
                }
                break;
            case 111:
                Logger2.d("VideoPlayerPresenter", "on360PVastViewPrepared");
                mVideoStatsRecorder.recordTime("360p_vast_prepared", System.currentTimeMillis());
                handle360pVastPrepared();
                break;
            case 112:
                Logger2.d("VideoPlayerPresenter", "on480PVastViewPrepared");
                mVideoStatsRecorder.recordTime("480p_vast_prepared", System.currentTimeMillis());
                handle480pVastPrepared();
                break;
            case 113:
                Logger2.d("VideoPlayerPresenter", "on720PVastViewPrepared");
                mVideoStatsRecorder.recordTime("720p_vast_prepared", System.currentTimeMillis());
                handle720pVastPrepared();
                break;
            case 114:
                Logger2.d("VideoPlayerPresenter", "on1080PVastViewPrepared");
                mVideoStatsRecorder.recordTime("1080p_vast_prepared", System.currentTimeMillis());
                handle1080pVastPrepared();
                break;
            default:
                break;
        }
    }

    /**
     * Generic form of the resolution handover, taking the view and the resolution it stands for.
     * The handlers for each resolution below repeat this logic inline, and those are the ones the
     * switch calls.
     */
    private void handleResolutionPrepared(VideoVastView vastView, VideoPlayerConstants.VideoPlayResolution resolution) {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (vastView == null || !isChangingResolution) {
            if(panelView != null){
                panelView.onPrepared();
            }
            return;
        }

        VastView currentVastView = getCurrentVastView();
        long currentPosition = 0;
        if (currentVastView != null) {
            currentVastView.pause();
            currentPosition = currentVastView.getCurrentPosition();
            if (panelView != null) {
                panelView.onVideoPause();
            }
        }
        vastView.seekTo(currentPosition);
        replaceVastView(vastView);
        vastView.play();

        Logger2.d("VideoPlayerPresenter", "101 play");
        startUpdateProgress();
        updatePlayStatus();
        isChangingResolution = false;
        currentResolution = resolution;
        if (panelView != null) {
            panelView.changeResolutionMode(resolution, 11);
            panelView.onVideoResume();
        }
        setSwitchEnabled(true);
    }

    /**
     * Handles the 360p prepare. Like 480p, 720p and 1080p, it has one extra branch: when the ad
     * failed earlier (adPlayPending), the prepared view is started directly as the main video.
     */
    private void handle360pVastPrepared() {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (thirdVastView == null || !isChangingResolution) {

            // Record the resolution before prepareVideoAfterAd and playVideoAfterAd run, so those
            // steps pick the matching view.
            if(this.adPlayPending && thirdVastView != null && panelView != null){
                currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
                prepareVideoAfterAd();
                playVideoAfterAd();

                this.panelView.onPrepared();

            }else{
                if(panelView != null){
                    panelView.onPrepared();
                }

            }

            return;
        }

        VastView currentVastView = getCurrentVastView();
        long currentPosition = 0;
        if (currentVastView != null) {
            currentVastView.pause();
            currentPosition = currentVastView.getCurrentPosition();
            if (panelView != null) {
                panelView.onVideoPause();
            }
        }
        thirdVastView.seekTo(currentPosition);
        addVastViewToLayout(thirdVastView);
        thirdVastView.setVisibility(View.VISIBLE);
        if(thirdVastView.getId() != 101 && getVideoPlayType().isAudioType()){
            // audio playback keeps the video view hidden
            thirdVastView.setVisibility(View.INVISIBLE);

        }
        currentVastId = thirdVastView.getId();
        Logger2.d("VideoPlayerPresenter", "111 addVastViewToLayout");
        thirdVastView.play();
        Logger2.d("VideoPlayerPresenter", "111 play");
        printUbcLog("360 prepared, add to layout, play", "");
        startUpdateProgress();
        updatePlayStatus();
        isChangingResolution = false;
        currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
        if (panelView != null) {
            panelView.changeResolutionMode(
                    VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P,
                    11);
            panelView.onVideoResume();
        }
        setSwitchEnabled(true);
    }

    private void handle480pVastPrepared() {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (fourthVastView == null || !isChangingResolution) {
            if(adPlayPending && fourthVastView != null && panelView != null){
                currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
                prepareVideoAfterAd();
                playVideoAfterAd();

                panelView.onPrepared();

            }else {
                if(panelView != null){
                    panelView.onPrepared();
                }
            }
            return;
        }

        VastView currentVastView = getCurrentVastView();
        long currentPosition = 0;
        if (currentVastView != null) {
            currentVastView.pause();
            currentPosition = currentVastView.getCurrentPosition();
            if (panelView != null) {
                panelView.onVideoPause();
            }
        }
        fourthVastView.seekTo(currentPosition);
        addVastViewToLayout(fourthVastView);
        fourthVastView.setVisibility(View.VISIBLE);
        if(fourthVastView.getId() != 101 && getVideoPlayType().isAudioType()){
            // audio playback keeps the video view hidden
            fourthVastView.setVisibility(View.INVISIBLE);

        }
        currentVastId = fourthVastView.getId();
        fourthVastView.play();
        printUbcLog("480 prepared, add to layout, play", "");
        Logger2.d("VideoPlayerPresenter", "112 play");
        startUpdateProgress();
        updatePlayStatus();
        isChangingResolution = false;
        currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
        if (panelView != null) {
            panelView.changeResolutionMode(
                    VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P,
                    11);
            panelView.onVideoResume();
        }
        setSwitchEnabled(true);
    }

    private void handle720pVastPrepared() {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (fifthVastView == null || !isChangingResolution) {
            if(adPlayPending && fifthVastView != null && panelView != null){
                currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
                prepareVideoAfterAd();
                playVideoAfterAd();

                panelView.onPrepared();

            }else {
                if(panelView != null){
                    panelView.onPrepared();
                }
            }
            return;
        }

        VastView currentVastView = getCurrentVastView();
        long currentPosition = 0;
        if (currentVastView != null) {
            currentVastView.pause();
            currentPosition = currentVastView.getCurrentPosition();
            if (panelView != null) {
                panelView.onVideoPause();
            }
        }
        fifthVastView.seekTo(currentPosition);
        addVastViewToLayout(fifthVastView);
        fifthVastView.setVisibility(View.VISIBLE);
        if(fifthVastView.getId() != 101 && getVideoPlayType().isAudioType()){
            // audio playback keeps the video view hidden
            fifthVastView.setVisibility(View.INVISIBLE);

        }
        currentVastId = fifthVastView.getId();
        fifthVastView.play();
        Logger2.d("VideoPlayerPresenter", "113 play");
        printUbcLog("720 prepared, add to layout, play", "");
        startUpdateProgress();
        updatePlayStatus();
        isChangingResolution = false;
        currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
        if (panelView != null) {
            panelView.changeResolutionMode(
                    VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P,
                    11);
            panelView.onVideoResume();
        }
        setSwitchEnabled(true);
    }

    private void handle1080pVastPrepared() {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (sixthVastView == null || !isChangingResolution) {
            if(adPlayPending && sixthVastView != null && panelView != null){
                currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
                prepareVideoAfterAd();
                playVideoAfterAd();

                panelView.onPrepared();

            }else {
                if(panelView != null){
                    panelView.onPrepared();
                }
            }
            return;
        }

        VastView currentVastView = getCurrentVastView();
        long currentPosition = 0;
        if (currentVastView != null) {
            currentVastView.pause();
            currentPosition = currentVastView.getCurrentPosition();
            if (panelView != null) {
                panelView.onVideoPause();
            }
        }
        sixthVastView.seekTo(currentPosition);
        addVastViewToLayout(sixthVastView);
        sixthVastView.setVisibility(View.VISIBLE);
        if(sixthVastView.getId() != 101 && getVideoPlayType().isAudioType()){
            // audio playback keeps the video view hidden
            sixthVastView.setVisibility(View.INVISIBLE);

        }
        currentVastId = sixthVastView.getId();
        sixthVastView.play();
        Logger2.d("VideoPlayerPresenter", "114 play");
        printUbcLog("1080 prepared, add to layout, play", "");
        startUpdateProgress();
        updatePlayStatus();
        isChangingResolution = false;
        currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
        if (panelView != null) {
            panelView.changeResolutionMode(
                    VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P,
                    11);
            panelView.onVideoResume();
        }
        setSwitchEnabled(true);
    }

    /**
     * The audio view takes over at once unless an unfinished ad is present. The panel gets
     * onPrepared in every case, even when the swap is put off because of the ad.
     */
    private void handleAudioVastPrepared() {
        Logger2.d("VideoPlayerPresenter", "onAudioVastViewPrepared");
        if (adVastView != null && currentVastId == 101) {
            Logger2.d("VideoPlayerPresenter", "onAudioVastViewPrepared setLoadingVideoStatus");
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (audioVastView != null) {
            if (adVastView == null || adVastView.end()) {
                Logger2.d("VideoPlayerPresenter", "onAudioVastViewPrepared start");
                VastView currentVastView = getCurrentVastView();
                long currentPosition = 0;
                if (currentVastView != null) {
                    currentVastView.pause();
                    currentPosition = currentVastView.getCurrentPosition();
                }
                audioVastView.seekTo(currentPosition);
                replaceVastView(audioVastView);
                audioVastView.play();
                Logger2.d("VideoPlayerPresenter", "104 play");
                printUbcLog("audio vast view prepared, add to layout, play", "");
                startUpdateProgress();
                updatePlayStatus();
                if (panelView != null) {
                    panelView.onVideoResume();
                }
                setSwitchEnabled(true);
            }
        }
        if(panelView != null){
            panelView.onPrepared();
        }
    }

    /**
     * Any main content view reaching its end stops position tracking and reports completion. An ad
     * completion (101) is ignored here.
     */
    @Override
    public void onVastViewCompletion(int viewId) {
        Logger2.d("VideoPlayerPresenter", "onVastViewCompletion viewId: " + viewId);
        printUbcLog("video play complete", "viewId" + viewId);
        switch (viewId) {
            case 102:
            case 103:
            case 104:
            case 111:
            case 112:
            case 113:
            case 114:
                lastPositionRecorder.onStop();
                // Unlike the calls checked for null, this assumes panelView has been set.
                panelView.onComplete(true);


                // Speed-up state is reset for the next play. Only SVIP accounts keep their chosen
                // speed rate, while the free speed data is always set up again.
                if (getSpeedUpPresent() != null) {
                    mSpeedUpPresent.setSwitching();

                    if (!AccountVipUtil.isSVip()) {
                        mSpeedUpPresent.resetSpeedRate();
                    }

                    mSpeedUpPresent.initFreeSpeedData();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Every error is counted under sourceType first. It is then counted under a key for the view
     * that failed, split by isInitialized into the p2p and not-p2p counters.
     */
    @Override
    public void onVastViewError(int viewId, int error) {
        Logger2.d("VideoPlayerPresenter", "onVastViewError viewId: " + viewId + " error " + error);
        printUbcLog("video play error", "viewId" + viewId + ", error:" + error);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_error", sourceType);

        switch (viewId) {
            // When the ad fails, the ad is ended and adPlayPending is set. The next resolution
            // prepare then starts the main video without waiting for an ad completion.
            case 101:
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_fail_count");
                panelView.onIntoAd(2);
                if(adVastView != null) {
                    adVastView.stopTimerProgress();
                }
                finishAdPlay();
                adPlayPending = true;
                break;
            case 102:
                if (isInitialized) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_original_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_original_not_p2p_play_error");
                }
                // While the ad is showing, only mark the main video's load as failed. The error is
                // not shown on top of the ad.
                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    return;
                }

                // The failed view was the target of a decode mode switch. Report the failure code
                // 12 for that quality and enable switching again, so the current playback carries
                // on.
                if (hardDecodeErrorHandled) {
                    hardDecodeErrorHandled = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(
                                VideoPlayerConstants.VideoPlayQuality.ORIGINAL,
                                12);
                    }
                    setSwitchEnabled(true);
                    return;
                }

                // A real playback error. Hand it to the general handler and clear both switch
                // flags, so no later prepare callback tries a handover.
                handleVastError(error);
                decodeModeChanging = false;
                hardDecodeErrorHandled = false;
                break;
            case 103:
                if (isInitialized) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_smooth_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_smooth_not_p2p_play_error");
                }

                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    return;
                }

                if (hardDecodeErrorHandled) {
                    hardDecodeErrorHandled = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(
                                VideoPlayerConstants.VideoPlayQuality.SMOOTH,
                                12);
                    }
                    setSwitchEnabled(true);
                    return;
                }

                handleVastError(error);
                decodeModeChanging = false;
                hardDecodeErrorHandled = false;
                break;
            case 104:
                handleAudioVastError(error);
                break;
            case 111:
                handleResolutionVastError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P,
                        "vast_video_360P_p2p_play_error",
                        "vast_video_360P_not_p2p_play_error");
                break;
            case 112:
                handleResolutionVastError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P,
                        "vast_video_480P_p2p_play_error",
                        "vast_video_480P_not_p2p_play_error");
                break;
            case 113:
                handleResolutionVastError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P,
                        "vast_video_720P_p2p_play_error",
                        "vast_video_720P_not_p2p_play_error");
                break;
            case 114:
                handleResolutionVastError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P,
                        "vast_video_1080P_p2p_play_error",
                        "vast_video_1080P_not_p2p_play_error");
                break;
            default:
                break;
        }
    }

    /**
     * Error path shared by the 360p to 1080p views. The keys passed in choose the counter, and
     * `resolution` is both reported on a failed switch and reloaded when the playlist has to be
     * refreshed.
     */
    private void handleResolutionVastError(int error, VideoPlayerConstants.VideoPlayResolution resolution,
                                           String p2pError, String notP2pError) {
        if (isInitialized) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(p2pError);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(notP2pError);
        }

        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, false);
            return;
        }

        // The failure hit a view that was only being switched to. Report code 12 for that
        // resolution and keep the current view playing.
        if (isChangingResolution) {
            isChangingResolution = false;
            if (panelView != null) {
                panelView.changeResolutionMode(resolution, 12);
            }
            setSwitchEnabled(true);
            return;
        }

        // Error -1200001 leads to a replay with a newly fetched playlist for the same resolution,
        // not the general error handler.
        if(error == -1200001){
            replayWithRefreshedM3u8(resolution);
        }else{
            handleVastError(error);
            decodeModeChanging = false;
            isChangingResolution = false;
        }
    }

    /**
     * Audio errors skip the per-view counters and the switch recovery. They are kept quiet while
     * the ad is showing and otherwise go to the general handler.
     */
    private void handleAudioVastError(int errorCode) {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, false);
            return;
        }

        handleVastError(errorCode);
    }

}
