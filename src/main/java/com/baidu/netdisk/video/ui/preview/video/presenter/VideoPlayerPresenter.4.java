package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import com.baidu.netdisk.base.storage.config.ExperimentConfigLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheConfig;
import com.baidu.netdisk.base.storage.config.VideoExperimentConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.BaseVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.OnInfoCallBack;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import org.json.JSONException;
import org.json.JSONObject;

// Presenter that drives video playback: player callbacks for buffering, seeking, audio focus,
// decode mode and errors, along with the usage reporting for playback time.
public class VideoPlayerPresenter
        implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    private Context mContext;
    private IVideoSource mSource;

    private BaseVideoPlayerController mController;
    private IVideoPlayerPanelView videoPanelView;
    private IVideoPlayerView playerView;

    private PlayerHandler handler;
    // buffering状态 运行状态
    private int currentViewId = 0;
    private int changeCount = 0;
    private boolean isInitialized = false;
    private boolean buffering101 = false;
    private boolean buffering102 = false;
    private boolean buffering103 = false;
    private boolean hardDecodeErrorHandled = false;
    private boolean buffering111 = false;
    private boolean buffering112 = false;
    private boolean buffering113 = false;
    private boolean buffering114 = false;

    private boolean initPending = false; // 这个标记用以表示初始化中，避免在初始化过程中处理硬解错误消息
    private boolean isLandscape;
    private boolean isInPip;
    private SpeedUpPresent mSpeedUpPresent;

    public OnInfoCallBack infoCallBack;
    // 标记要切换为软解
    private boolean decodeModeChanging = false;
    private boolean isOriginalAllowed = false;
    private FinalVideoPlayInfo videoInfo = null;
    private VideoStatsRecorder mVideoStatsRecorder;
    private boolean wasPausedByFocus = false;

    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();

    private int originalPlayDuration = 0;
    private int playTime103 = 0;
    private int playTime111 = 0;
    private int playTime112 = 0;
    private int playTime113 = 0;
    private int playTime114 = 0;
    private int longPlayDuration = 0;  // 时长超过10分钟的视频的播放时长
    private long lastPlayStartTime = SystemClock.elapsedRealtime();

    private boolean hasOriginalInfo = false;
    private PlayEventReporter playbackController;
    private Bundle ubcBundle;
    private String playTypeTag = "";

    /**
     * Handles a player error code. When the experiment config loads and is enabled and the code is
     * 31341 of either sign, playback is re-initialised through message 10003; otherwise the error
     * goes to the panel, the info callback and the speed button.
     */
    private void handleVastError(int errorNo) {
        ExperimentConfigLoader configLoader = new ExperimentConfigLoader();
        VideoExperimentConfig config = configLoader
                .load(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_EXPERIMENT_CONFIG));

        // Math.abs makes 31341 and -31341 take the same path. A null config, or one that is not
        // enabled, always falls through to the error branch.
        if (config != null && config.isEnabled() && Math.abs(errorNo) == 31341) {
            handler.sendEmptyMessage(10003);
            printUbcLog("vast return errorNo is 31341, online play origin",
                    "send msg EVENT_INIT_ORIGIN_VAST_VIEW");
            KernelLog.d("VideoPlayerPresenter", "vast return errorNo is 31341, online play origin");
        } else {
            if (videoPanelView != null) { // videoPanelView may be null after quit
                videoPanelView.onErrorCompletion(errorNo);
            }
            if (infoCallBack != null) {
                infoCallBack.onPlayFailed(System.currentTimeMillis(), 0);
            }
            // 出错的时候禁用倍速按钮点击
            if (getSpeedUpPresent() != null) {
                // This uses the field directly after the null check was made through the getter,
                // so it relies on getSpeedUpPresent() returning mSpeedUpPresent.
                mSpeedUpPresent.showSpeedBtnClickEnable(false);
            }
        }
    }

    @Override
    public void onVastSeekComplete(int viewId) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewSeekComplete viewId: " + viewId);
        switch (viewId) {
            case 102:
            case 103:
            case 104:
                videoPanelView.onSeekComplete();
                break;
            case 111:
            case 112:
            case 113:
            case 114: // 1080P 播放
                videoPanelView.onSeekComplete();
                break;
        }
    }

    @Override
    public void onVastBufferingStatus(int viewId, int status, int extra) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewBufferingStatus viewId: " + viewId + " status:" + status);
        switch (viewId) {
            case 101:
                // Status 0 means the view has started buffering, and any other status means it has
                // stopped. Every view id keeps its own flag, so a background view's state is
                // remembered when the user switches to it.
                buffering101 = status == 0;
                break;
            case 102:
                buffering102 = status == 0;
                break;
            case 103:
                buffering103 = status == 0;
                break;
            case 111: // 360P
                buffering111 = status == 0;
                break;
            case 112: // 480P
                buffering112 = status == 0;
                break;
            case 113: // 720P
                buffering113 = status == 0;
                break;
            case 114: // 1080P
                buffering114 = status == 0;
                break;
        }

        // Only the flag of the view now on screen drives the loading indicator; callbacks from the
        // other views just update their stored flags.
        if (currentViewId == 101) {
            setLoading(buffering101);
        }
        if (currentViewId == 102) {
            setLoading(buffering102);
        }
        if (currentViewId == 103) {
            setLoading(buffering103);
        }
        if (currentViewId == 114) {
            setLoading(buffering114);
        }
        if (currentViewId == 113) {
            setLoading(buffering113);
        }
        if (currentViewId == 112) {
            setLoading(buffering112);
        }
        if (currentViewId == 111) {
            setLoading(buffering111);
        }

        if (infoCallBack != null) {
            // Buffering start and end are reported only when extra is 0. A buffering start is
            // suppressed while the quality-change layout is shown, or when the stutter tip takes
            // its place.
            if (extra == 0) { // extra为0才算数
                // videoPanelView is dereferenced here without a null check, unlike the checks in
                // the play and pause handlers.
                if (status == 0 && !videoPanelView.isChangQualityLayout()) {
                    if (!tryShowCartonTip()) {
                        infoCallBack.onBufferingStart(System.currentTimeMillis(), getProgress());
                    }
                } else {
                    infoCallBack.onBufferingEnd();
                }
            }
        }
    }

    private void setLoading(boolean buffering) {
        if (buffering) {
            videoPanelView.onLoadingStart();
            videoPanelView.showCheckNetworkToast();
        } else {
            videoPanelView.onLoadingEnd();
        }
    }

    @Override
    public void onVastLoadingProgress(int viewId, int param1, int param2) {
        // param2 表示progress值
        boolean isShowProgress = false;
        switch (viewId) {
            case 101:
                isShowProgress = isViewActive(101, buffering101);
                break;
            case 102:
                isShowProgress = isViewActive(102, buffering102);
                break;
            case 103:
                isShowProgress = isViewActive(103, buffering103);
                break;
            case 111:
                isShowProgress = isViewActive(111, buffering111);
                break;
            case 112:
                isShowProgress = isViewActive(112, buffering112);
                break;
            case 113:
                isShowProgress = isViewActive(113, buffering113);
                break;
            case 114:
                isShowProgress = isViewActive(114, buffering114);
                break;

        }

        if (isShowProgress) {
            // Progress is capped at 100, so a value of 130 shows as 100. Values below 0 are passed
            // through unchanged.
            int progress = param2 > 100 ? 100 : param2;
            videoPanelView.onLoadingStartWithText(progress);
        }
    }

    /**
     * This is true only when the callback's view is the current one and that view is buffering.
     * Progress from any other view is ignored.
     */
    private boolean isViewActive(int playType, boolean buffering) {
        return currentViewId == playType && buffering;
    }

    @Override
    public void onVastPlay(int viewId) {
        if (videoPanelView != null) {
            videoPanelView.onPlayButtonStateChange(false);
        }
        // This restarts the play-time clock. accumulatePlayTime measures from this value, so the
        // order matters: it has to be set before any later pause.
        lastPlayStartTime = SystemClock.elapsedRealtime();
        playbackController.onVastPlay(viewId);
        KernelLog.d("VideoPlayerPresenter", "onVastViewPlay mStartPlayTime " + lastPlayStartTime);
        startUbcFlow();
    }

    @Override
    public void onVastPause(int viewId) {
        if (videoPanelView != null) {
            videoPanelView.onPlayButtonStateChange(true);
        }
        // The accumulated time is added before the clock is reset. Swapping these two lines would
        // make each pause count as zero seconds.
        if (lastPlayStartTime > 0) {
            accumulatePlayTime();
            recordPauseTime();
            lastPlayStartTime = SystemClock.elapsedRealtime();
            KernelLog.d("VideoPlayerPresenter", "onVastViewPause mPauseTime " + lastPlayStartTime);
            // The duration event is sent once per flow. reportPlayDuration clears ubcBundle, so a
            // second pause without a new play reports nothing.
            reportPlayDuration(viewId, isLandscape, isInPip);
        }
    }

    private void startUbcFlow() {
        // A new UBC flow starts each time play begins. reportPlayDuration records into it once and
        // then drops it.
        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3788", new JSONObject());
    }

    private void reportPlayDuration(int viewId, boolean isLandscape, boolean isInPip) {
        // There is no open flow, either because it was already reported or because play never
        // started, so nothing is sent.
        if (ubcBundle == null) {
            return;
        }
        String videoSource = "video";
        //数据来源页
        String page = "videoplayer";
        //分级taskFlow类型参数
        String type = "duration";
        // 横屏播放或竖屏播放
        String value;
        // 播放来源：画中画、音频或普通播放
        String source;
        JSONObject json = new JSONObject();
        try {
            json.put("from", videoSource);
            json.put("page", page);
            json.put("type", type);
            value = isLandscape ? "land_play" : "por_play";
            // Picture-in-picture wins over the view type. View 101 is reported as audio, and every
            // other view as normal.
            source = isInPip ? "pip"
                    : (viewId == 101
                    ? "audio" : "normal");
            json.put("source", source);
            json.put("value", value);
            json.put("ext", VideoStatsUtil.buildExtJsonFromSource(videoInfo, mSource));
            UBCStatistics.recordBundleEvent(ubcBundle, json.toString());
            // 该statistics event只需要上报一次
            ubcBundle = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频焦点改变
     */
    @Override
    public void onAudioFocusChange(int viewId, int focusChange) {
        KernelLog.d("VideoPlayerPresenter", "focusChange=" + focusChange);
        VastView vastView = getCurrentVastView();
        // Focus changes for views other than the current one are ignored.
        if (viewId != currentViewId || vastView == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 失去焦点又重新有焦点了
                if (wasPausedByFocus && vastView.isPaused()) {
                    // A user pause in the panel blocks auto-resume, except on the audio view.
                    if (!videoPanelView.isPaused() || vastView instanceof AudioVastView) {
                        vastView.play();
                        if (videoPanelView != null) {
                            videoPanelView.onVideoResume();
                        }
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    pausePlayer();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    wasPausedByFocus = true;
                    pausePlayer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVastP2pUsed(int viewId, int param) {
        KernelLog
                .d("VideoPlayerPresenter", "onVastViewUsedP2pListener viewId= " + viewId + " isUsed" + param);
        // The view id is stored in changeCount, and isInitialized is true only when param is 1.
        // Every call bumps the overall P2P count, and known view ids also bump their per-quality
        // count.
        changeCount = viewId;
        isInitialized = param == 1;
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_play_count");
        if (changeCount == 102) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_original_play_count");
        } else if (changeCount == 103) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_smooth_play_count");
        } else if (changeCount == 111) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_360P_play_count");
        } else if (changeCount == 112) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_480P_play_count");
        } else if (changeCount == 113) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_720P_play_count");
        } else if (changeCount == 114) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_p2p_1080P_play_count");
        }
    }

    /**
     * 解码方式返回
     */

    @Override
    public void onVastDecodeModeState(int viewId, int result, int param) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewDecodeModeState result= " + result + " mode= " + param);
        boolean isUserChange = false;
        // A pending decode-mode change request is consumed here, so only the first state callback
        // after the request is marked as user-initiated.
        if (decodeModeChanging) {
            decodeModeChanging = false;
            isUserChange = true;
        }
        VastView vastView = getCurrentVastView();
        if (vastView != null && playerView != null) {
            // Any result other than -1 counts as success. The mode reported to the view comes from
            // the current view's actual decode mode, not from param.
            boolean result_boolean = result != -1;
            if (vastView.getDecodeMode() == ISettingConstant.DecodeMode.DECODE_SW) {
                playerView.onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode.SW_DECODE, result_boolean, isUserChange);
            } else {
                playerView.onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode.HW_DECODE, result_boolean, isUserChange);
            }
        }
    }

    /**
     * 硬解错误回调，切换为软解重新初始化播放
     */
    @Override
    public void onVastHardDecodeError(int viewId, ISettingConstant.HardDecodeErrorType type) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewHardDecodeError");
        // The switch to software decoding is skipped while a decode change or an initialisation is
        // already under way. The hardDecodeErrorHandled flag also gates it, though nothing shown
        // here sets it.
        if (hardDecodeErrorHandled || decodeModeChanging || initPending) {
            return;
        }
        ToastUtils2.showToast(R.string.change_decode_mode_SW);
        Message message = handler.obtainMessage();
        // Online playback restarts the original (102) or smooth (103) view. Offline playback maps
        // views 111 to 114 onto messages 10010 to 10013. For any other view id, message.what stays
        // at its default from obtainMessage.
        if (!isOfflinePlayback()) { // 在线播放
            if (currentViewId == 102) {
                message.what = 10003;
            } else if (currentViewId == 103) {
                message.what = 10004;
            }
        } else { // 本地播放
            if (currentViewId == 111) {
                message.what = 10010;
            } else if (currentViewId == 112) {
                message.what = 10011;
            } else if (currentViewId == 113) {
                message.what = 10012;
            } else if (currentViewId == 114) {
                message.what = 10013;
            }
        }
        mVideoStatsRecorder.recordEvent("other_start",
                System.currentTimeMillis());
        if (playerView != null) {
            playerView.setVastStartPlayType("start_play_type_other");
        }
        recordFailureStage("hard_decode_error");
        Bundle bundle = new Bundle();
        // The resume position is added only when it is positive. Otherwise the key is absent and
        // the re-initialised player uses its own default.
        if (lastPositionRecorder.getSeekPosition() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecorder.getSeekPosition());
        }
        bundle.putInt("msg_key_decode_mode",
                ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        message.setData(bundle);
        if (videoPanelView != null) { // videoPanelView may be null after quit
            videoPanelView.onLoadingStart();
        }
        recordClientPhaseTime("send_event_init_vast");
        handler.sendMessage(message);
    }

    @Override
    public void onVideoSizeChanged(Boolean landscape) {
        isLandscape = landscape;
        videoPanelView.videoSizeChange(landscape);
    }

    public void onOrientationChange(boolean isLandscape) {
        this.isLandscape = isLandscape;
        VastView vastView = getCurrentVastView();
        if (vastView != null && vastView.isPlaying()) {
            // The flow is reported with the previous orientation, so the time just played is
            // tagged as it was before the rotation. A new flow then starts for the new
            // orientation.
            if (ubcBundle != null) {
                reportPlayDuration(currentViewId, !isLandscape, isInPip);
            }
            startUbcFlow();
        }
    }

    public void onPictureInPictureModeChanged(boolean isInPip) {
        this.isInPip = isInPip;
        VastView vastView = getCurrentVastView();
        if (vastView != null && vastView.isPlaying()) {
            if (ubcBundle != null) {
                // Same as the orientation case: the finished flow uses the previous
                // picture-in-picture state before a new flow begins.
                reportPlayDuration(currentViewId, isLandscape, !isInPip);
            }
            startUbcFlow();
        }
    }

    private void accumulatePlayTime() {
        // Whole seconds, truncated: 2.9 s adds 2. Each pause therefore drops up to one second, and
        // the remainder is lost when lastPlayStartTime is reset.
        long accumulate = (SystemClock.elapsedRealtime() - lastPlayStartTime) / 1000;
        if (currentViewId == 102) {
            originalPlayDuration += accumulate;
        } else if (currentViewId == 103) {
            playTime103 += accumulate;
        } else if (currentViewId == 111) {
            playTime111 += accumulate;
        } else if (currentViewId == 112) {
            playTime112 += accumulate;
        } else if (currentViewId == 113) {
            playTime113 += accumulate;
        } else if (currentViewId == 114) {
            playTime114 += accumulate;
        }
        VastView vastView = getCurrentVastView();
        // Videos longer than 600000 ms (10 minutes) also add the time to longPlayDuration. This
        // counts on top of the per-view total.
        if (vastView != null && vastView.getDuration() > 600000L) {
            longPlayDuration += accumulate;
        }
    }

    @Override
    public VideoStatsRecorder getVideoStatsRecorder() {
        return mVideoStatsRecorder;
    }

    @Override
    public void setPlayTypeTag(String playTypeTag) {
        this.playTypeTag = playTypeTag;
    }

    @Override
    public int getErrorRetryCount() {
        if (videoPanelView != null) {
            return videoPanelView.getErrorRetryNumber();
        }
        return 0;
    }

    @Override
    public String getPlayUrl() {
        // 未就绪时返回空
        if (!isPlayUrlReady()) {
            return "";
        }
        if (videoInfo != null) {
            return videoInfo.getOnlineUrl();
        } else if (mSource != null) {
            return mSource.getOnlineSmoothPath(mContext);
        } else {
            return "";
        }
    }

    @Override
    public String getVastStartPlayType() {
        if (playerView != null) {
            return playerView.getVastStartPlayType();
        }
        return "";
    }

    public String getFromPage() {
        if (playerView != null) {
            return playerView.getFromPage();
        }
        return "";
    }

    public void resolveHighDefinitionSource() {
        printUbcLog("finishDownload1080M3u8()", "");
        VideoCacheConfig config = new VideoCacheConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        // If the 1080 download is enabled and the m3u8 is already cached, videoInfo is pointed at
        // it and playback switches through message 10013. This path assumes videoInfo and mSource
        // are non-null.
        if (config.enable1080Download && VideoCacheManager.getInstance().isM3u8Cached(mSource.getVideoMd5(mContext))) {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地已有高清转码m3u8，开始切换原画播放");
            videoInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Path(
                    mSource.getVideoMd5(mContext)));
            videoInfo.setAdFinished(true);
            handler.sendEmptyMessage(10013);
        } else if (!hasOriginalInfo && isEnterpriseMode()) {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地还是没有高清转码m3u8，开始获取dlink");
            isOriginalAllowed = true;
            mController.requestOriginalInfo(this);
        } else {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地还是没有高清转码m3u8，直接用dlink播放");
            handler.sendEmptyMessage(10013);
        }
    }

}
