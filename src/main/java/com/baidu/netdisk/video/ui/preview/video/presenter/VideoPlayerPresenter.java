package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.BaseVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.DefaultVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.controller.SvipVideoPlayerController;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.OnInfoCallBack;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    /**
     * 1080 m3u8 请求结果回调，成功或失败都会继续处理播放源
     */
    public static class Video1080M3u8ResultReceiver extends BaseResultReceiver<VideoPlayerPresenter> {

        public Video1080M3u8ResultReceiver(VideoPlayerPresenter object, Handler handler, ReceiverCallback callback) {
            super(object, handler, callback);
        }

        @Override
        protected void onSuccess(VideoPlayerPresenter object, Bundle resultData) {
            super.onSuccess(object, resultData);
            if (null == object) {
                return;
            }
            object.resolveHighDefinitionSource();
        }

        @Override
        protected boolean onFailed(VideoPlayerPresenter arg0, ErrorType errType, int errCode, Bundle resultData) {
            if (null != arg0) {
                arg0.resolveHighDefinitionSource();
            }
            // resolveHighDefinitionSource runs before the base failure handling, so the source is
            // resolved regardless of what the base returns.
            return super.onFailed(arg0, errType, errCode, resultData);
        }
    }

    private static final String TAG = "VideoPlayerPresenter";
    public static final int STATE_101 = 101;
    public static final int STATE_102 = 102;
    public static final int STATE_103 = 103;
    public static final int STATE_104 = 104;
    public static final int STATE_111 = 111;
    public static final int STATE_112 = 112;
    public static final int STATE_113 = 113;
    public static final int STATE_114 = 114;

    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    private static final int INVALID_VALUE = -1;

    private static final int VALUE_ZERO = 0;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;

    private NetWorkMonitor networkMonitor;

    private int changeCount = 0;

    private int playState = 0;

    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();

    private long startTimeMillis;

    private String videoStatsType = "online_video";

    private int originalPlayDuration = 0;
    private int playTime103 = 0;
    private int playTime111 = 0;
    private int playTime112 = 0;
    private int playTime113 = 0;
    private int playTime114 = 0;
    private int longPlayDuration = 0;
    private long lastPlayTimestamp = SystemClock.elapsedRealtime();

    //发送broadcast时需要的数据
    private VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    private VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    private String mVideoPath;
    private ISettingConstant.DecodeMode decodeMode = ISettingConstant.DecodeMode.DECODE_HW;

    private static final int PLAYER_TYPE_DEFAULT = 1;

    private static final String KEY_CAST_TYPE = "casttype";

    private static final int MSG_START_PLAY = 10000;
    private static final int MSG_EVENT_10001 = 10001;
    private static final int MSG_EVENT_10002 = 10002;
    private static final int MSG_EVENT_10003 = 10003;
    private static final int MSG_EVENT_10004 = 10004;
    private static final int MSG_EVENT_10005 = 10005;
    private static final int MSG_EVENT_10006 = 10006;
    private static final int MSG_EVENT_10007 = 10007;
    private static final int MSG_EVENT_10010 = 10010;
    private static final int MSG_EVENT_10011 = 10011;
    private static final int MSG_EVENT_10012 = 10012;
    private static final int MSG_EVENT_10013 = 10013;
    private static final int MSG_EVENT_10014 = 10014;
    private static final int MSG_EVENT_10020 = 10020;
    private static final int MSG_EVENT_10021 = 10021;
    private static final int MSG_EVENT_10022 = 10022;
    private static final int MSG_EVENT_10023 = 10023;
    private static final int MSG_EVENT_10024 = 10024;
    private static final int MSG_EVENT_10030 = 10030;
    private static final int MSG_EVENT_10031 = 10031;
    private static final int MSG_EVENT_10032 = 10032;
    private static final int MSG_EVENT_10033 = 10033;
    private static final int MSG_EVENT_10034 = 10034;

    private static final String KEY_PLAY_POSITION = "msg_key_play_position";
    private static final String KEY_DECODE_MODE = "msg_key_decode_mode";

    private static final String KEY_NOT_USE_P2P = "msg_key_not_use_p2p";

    private static final long DELAY_MS = 300L;

    private static final int ERROR_CODE_UNKNOWN = -1200001;
    public static final int REQUEST_CODE = 123346;
    private static final String LOCAL_HOST = "127.0.0.1";

    private long allPlayTime;

    private boolean autoPlay = false;

    private boolean buffering101 = false;
    private boolean buffering102 = false;
    private boolean buffering103 = false;
    private boolean buffering111 = false;
    private boolean buffering112 = false;
    private boolean buffering113 = false;
    private boolean buffering114 = false;
    private boolean isSeeking = false;
    private boolean isCompleted = false;
    private boolean isSurfaceDestroyed = false;
    private boolean isSwitchingResolution = false;
    private boolean isBackground = false;
    private boolean isLoaded = false;
    private boolean isDestroyed = false;

    private boolean isReleased;
    private boolean isStopped;

    private WeakRefResultReceiver<VideoPlayerPresenter> speedUpResultReceiver = null;

    private Video1080M3u8ResultReceiver m3u8ResultReceiver;

    private SpeedUpPresent mSpeedUpPresent;
    private P2PManager mP2PManager;
    private PlayEventReporter durationReporter;

    private BaseVideoPlayerController mController;
    private PlayerHandler eventHandler;

    private AdVastView adVastView;
    private VideoVastView firstVideoVastView;
    private VideoVastView secondVideoVastView;
    private VideoVastView thirdVideoVastView;
    private VideoVastView fourthVideoVastView;
    private VideoVastView fifthVideoVastView;
    private VideoVastView sixthVideoVastView;
    private AudioVastView audioVastView;

    public OnInfoCallBack onInfoCallBack;

    private FinalVideoPlayInfo playInfo = null;

    private Boolean hasStartedPlay = false;
    private long phaseStartTime = 0L;
    private Bundle ubcBundle;

    private boolean hasOriginalInfo = false;
    private VideoPlayType videoPlayType = VideoPlayType.VIDEO;
    private String playTypeTag = "";
    public boolean needReplay = false;

    private Context mContext;

    private FrameLayout mVastViewLayout;

    private IVideoSource mSource;
    private IVideoOperation mOperation;

    private IVideoPlayerPanelView panelView;
    private IVideoPlayerView playerView;
    private VideoStatsRecorder mVideoStatsRecorder;
    private VideoUbcLog mVideoUbcLogger;

    private AtomicBoolean isInitDone = new AtomicBoolean(false);

    public VideoPlayerPresenter(Context context, IVideoPlayerView videoPlayerView, IVideoPlayerPanelView panelView,
                                IVideoSource source, IVideoOperation operation) {
        this.mContext = context;
        this.mSource = source;
        this.mOperation = operation;
        this.playerView = videoPlayerView;
        this.panelView = panelView;
        this.mVideoStatsRecorder = videoPlayerView.getVideoStatsRecorder();
        // This receiver is built with new Handler(), so the constructor must run on a thread with
        // a Looper. Results are then delivered on that thread.
        m3u8ResultReceiver = new Video1080M3u8ResultReceiver(this, new Handler(), null);
        durationReporter = new PlayEventReporter();
        // The decode mode starts from the stored setting. DECODE_HW in the field initializer is
        // immediately overwritten.
        decodeMode = ISettingConstant.DecodeMode.getEnum(getStoredDecodeMode());
        mVideoUbcLogger = videoPlayerView.getVideoUbcLogger();
    }

    public void initPlayer() {
        // Every step here is guarded or idempotent except the handler and network monitor. Those
        // two are recreated on each call, replacing any earlier instances.
        if (mP2PManager == null) {
            mP2PManager = new P2PManager();
        }

        if (mVastViewLayout == null) {
            mVastViewLayout = panelView.getVastViewLayout();
        }

        // phaseStartTime is set only once. It stays as the reference point for phase timing across
        // repeated initPlayer calls.
        if (0L == phaseStartTime) {
            phaseStartTime = SystemClock.elapsedRealtime();
        }

        initHandler();
        initNetworkMonitor();
    }

    public void pauseVideo() {
        KernelLog.d(TAG, "performPauseVideo");

        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.pause();
        }

        if (panelView != null) {
            panelView.onVideoPause();
        }

        // The duration reporter is flushed on pause, so time played up to the pause is recorded
        // even if playback never resumes.
        durationReporter.flushDuration();
    }

    public void resumeVideo() {
        KernelLog.d(TAG, "performResumeVideo");

        VastView vastView = getCurrentVastView();
        printUbcLog("performResumeVideo()", "");
        if (vastView != null) {
            printUbcLog("vastView != null", "vastView play");
            vastView.play();
        }

        if (panelView != null) {
            panelView.onVideoResume();
        }
    }

    /**
     * 初始化完成时直接开始播放，否则通过 controller 初始化播放器
     */
    public void initVideoInfo(String playType) {
        KernelLog.d(TAG, "performInitVideoInfo");
        printUbcLog("performInitVideoInfo()", "");
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.forbidVideoSwitch();
        }

        playTypeTag = "";

        // 清除之前的md5信息
        VideoCacheManager.getInstance().setCurrentPlayVideoMd5(null);

        if (!isVideoInitFinished()) {
            // Retries after an ad timeout or an error view are tagged before a full init, the same
            // way startPlay2 tags them.
            if (playType.equals("ad_time_out_retry") || playType.equals("error_view_retry")) {
                if (playerView != null) {
                    playerView.setVastStartPlayType("start_play_type_other");
                }
            }

            KernelLog.d(TAG, "VideoPlayerPresenter performInitVideoInfo controller:" + mController + " isSvip:" + AccountVipUtil.isSVip());
            printUbcLog("VideoPlayerPresenter performInitVideoInfo controller: " + mController, "isSvip:" + AccountVipUtil.isSVip());

            // Enterprise space counts the same as a VIP account here. Both select
            // SvipVideoPlayerController.
            boolean isSvip = isEnterpriseMode();

            // The controller is rebuilt whenever its type no longer matches the current identity.
            // This covers an account or space change between calls. Otherwise the existing
            // controller, and its state, is reused.
            if (null == mController) {
                // 第一次初始化播放器,需要为 mController 赋值
                if (isSvip) {
                    mController = new SvipVideoPlayerController();
                } else {
                    mController = new DefaultVideoPlayerController();
                }
            } else {
                // controller 类型与当前身份不符时重新创建
                if (isSvip && !(mController instanceof SvipVideoPlayerController)) {
                    mController = new SvipVideoPlayerController();
                } else if (!isSvip && !(mController instanceof DefaultVideoPlayerController)) {
                    mController = new DefaultVideoPlayerController();
                }
            }

            // This flag is cleared before initPlayer, so original-quality info from a previous
            // source is not reused for the new one.
            hasOriginalInfo = false;
            printUbcLog("mController.performInitPlayer", "mSource:" + mSource);
            mController.setUbcLog(mVideoUbcLogger);
            // The presenter passes itself as the listener. onStatusReset and onPlayerError are
            // called back through it.
            mController.initPlayer(mContext, mSource, this);
        } else {
            printUbcLog("VideoPlayInitFinished, start play", "playType:" + playType);
            startPlay2(playType);
        }
    }

    private boolean isEnterpriseMode() {
        boolean isSvip = EnterpriseSpaceUtils.isEnterpriseSpace() || isVipAccount();
        return isSvip;
    }

    /**
     * 开始播放视频
     */
    public void startPlay2(String playType) {
        KernelLog.d(TAG, "startPlay");
        recordClientPhaseTime("presenter_start_play");
        printUbcLog("playType" + playType, "isVideoPlayInitFinish():" + isVideoInitFinished());

        // Nothing happens until initialization has finished. Callers that are not yet initialized
        // must go through initVideoInfo, which builds the controller first.
        if (isVideoInitFinished()) {
            VastView vastView = getCurrentVastView();
            printUbcLog("VideoPlayInitFinished", "vastView:" + vastView);
            // A paused view is only resumed. resetPlayState, prepareStartPlay and the start event
            // are skipped, so tapping play on a paused video keeps its position and state.
            if (vastView != null && vastView.isPaused()) {
                printUbcLog("vastView is paused", "vastView to play");
                vastView.play();
                // transfer UI for paused video to UI for playing
                if (panelView != null) {
                    panelView.onVideoResume();
                }
            } else {
                // These play types are all user retries or resumes. They mark the start type as
                // "start_play_type_other" so it is not counted as an ordinary first start.
                if (playType.equals("flow_alert_dialog_click_play")
                        || playType.equals("pause_to_play")
                        || playType.equals("refresh_m3u8_replay")
                        || playType.equals("error_view_retry")
                        || playType.equals("ad_time_out_retry")) {
                    if (playerView != null) {
                        playerView.setVastStartPlayType("start_play_type_other");
                    }
                }

                resetPlayState();
                if (panelView != null) {
                    panelView.onLoadingStart();
                    panelView.onPlayButtonStateChange(false);
                }

                prepareStartPlay(playType);

                if (needsAdTokenUpdate()) {
                    // When the ad token must be refreshed, the start event is deferred until
                    // updateAdToken calls back. Starting before that would run handleStartPlay
                    // before the token update completes.
                    updateAdToken(() -> sendStartPlayEvent());
                } else {
                    printUbcLog("vastView is null or is not paused", "send msg EVENT_START_PLAY");
                    KernelLog.v("VideoFrameTime", "发 EVENT_START_PLAY 消息 开始");
                    recordClientPhaseTime("send_event_start_play");
                    // 主线程直接处理，其他线程转到 handler
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        handleStartPlay(playInfo);
                    } else {
                        if (null != eventHandler) {
                            eventHandler.removeMessages(MSG_START_PLAY);
                            eventHandler.sendEmptyMessage(MSG_START_PLAY);
                        }
                    }
                }

                KernelLog.d("VideoPreview", "startPlay()");
                KernelLog.d("VideoPreview", "startPlay()  getMediaDuration = " + getMediaDuration());
            }
        }
    }

    private void sendStartPlayEvent() {
        printUbcLog("vastView is null or is not paused", "update adtoken then send msg EVENT_START_PLAY");
        KernelLog.v("VideoFrameTime", "发 EVENT_START_PLAY 消息 开始");
        recordClientPhaseTime("send_event_start_play");
        // 主线程直接处理，其他线程转到 handler
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleStartPlay(playInfo);
        } else {
            if (null != eventHandler) {
                eventHandler.removeMessages(MSG_START_PLAY);
                eventHandler.sendEmptyMessage(MSG_START_PLAY);
            }
        }
    }

    public void stopPlay() {
        KernelLog.d(TAG, "stopPlay");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.stop();
        }
    }

    public void seek(int second) {
        KernelLog.d(TAG, "seek second is " + second);
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            // Seconds are converted to milliseconds in long arithmetic, so large positions do not
            // overflow int. For example, 7200 s becomes 7,200,000 ms.
            vastView.seekTo(second * 1000l);
        }
    }

    public void seekVastView(int second, VastView vastView) {
        KernelLog.d(TAG, "seek second is " + second);
        if (vastView != null) {
            vastView.seekTo(second * 1000l);
        }
    }

    public void setStartPosition(int second){
        KernelLog.d(TAG, "seek second is " + second);
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            // setStartPos only sets the position playback will begin from; unlike seek it does not
            // move current playback. The seconds are converted to ms as in seek.
            vastView.setStartPos(second * 1000l);
        }
    }

    public void setStartPositionForView(int second, VastView vastView){
        KernelLog.d(TAG, "seek second is " + second);
        if (vastView != null) {
            vastView.setStartPos(second * 1000l);
        }
    }

    private void initHandler() {
        // The handler is bound to the activity's main looper, so messages it handles run on the UI
        // thread. playerView.getActivity() must be non-null when this runs.
        eventHandler = new PlayerHandler(playerView.getActivity().getMainLooper(), this);
    }

    private void initNetworkMonitor() {
        networkMonitor = new NetWorkMonitor(new NetWorkMonitor.NetWorkChangeListener() {
            @Override
            public void onNetworkChanged(boolean isConnected, boolean isWiFiConnected) {
                // 在线播放时切到非 wifi 网络则暂停
                if (isConnected && !isWiFiConnected) {
                    // Only online playback that is not already loaded is paused on a switch to
                    // mobile data. A disconnect, or a switch to Wi-Fi, does nothing. playInfo must
                    // be non-null whenever isPlaying() is true.
                    if (isPlaying() && !isLoaded && playInfo.isOnline()) {
                        pauseVideo();
                        panelView.onPlayingWifiClosed();
                    }
                }
            }

            @Override
            public void onNetworkStateUpdate() {
            }
        }, mContext);
    }

    @Override
    public void onClientTimeMark(String nodeKey) {
        recordClientPhaseTime(nodeKey);
    }

    @Override
    public void onStatusReset(String playType) {
        KernelLog.d(TAG, "onGetVideoInfoStart");
        printUbcLog("onGetVideoInfoStart()", "");

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_start");
        mVideoStatsRecorder.recordTime("get_video_info_start", System.currentTimeMillis());

        // Stats are recorded before this check, so they are logged even when the view or operation
        // is missing. The UI reset after it is skipped in that case.
        if (playerView == null || mOperation == null) {
            printUbcLog("mVideoPlayView or mOperation is null", "mVideoPlayView:" + playerView + "; mOperation" + mOperation);
            return;
        }

        // The saved play position is cleared at the start of fetching video info, so a new video
        // does not resume at the old one's position.
        lastPositionRecorder.reset();

        panelView.onGetInfoStart();
        panelView.showProgressView();
    }

    @Override
    public void onPlayerError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError error,
                              int errorNo, String errorMsg) {
        KernelLog.d(TAG, "onGetVideoInfoError error:" + error + "   msg:" + errorMsg);
        printUbcLog("videoPlayerPresenter onGetVideoInfoError", "errorType: " + videoType + ", errorNo: " + errorNo + ", msg: " + errorMsg);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_failed", videoType.name(), error.name());

        mVideoStatsRecorder.recordTime("get_video_info_end", System.currentTimeMillis());

        mVideoStatsRecorder.recordSummaryInfo(
                "netdisk_without_sdk_summary_info", getVideoFromType(),
                mSource.getServerPath(), ISettingConstant.MediaSourceEnum.NETDISK_SOURCE,
                mSource.getVideoMd5(mContext), mSource.getFsId(), mSource.getmMediaFrom(),
                getLogTaskId()
        );
        // The summary is recorded, saved and reported before the error reaches the UI. This way
        // the failure is logged even if the panel reacts by closing.
        mVideoStatsRecorder.setSummaryData(mVideoStatsRecorder.getSummaryData());
        mVideoStatsRecorder.saveSummary();

        mVideoStatsRecorder.recordPlayError(
                "netdisk_get_media_info_play_error",
                getVideoFromType(), mSource.getServerPath(), mSource.getFsId(),
                errorNo, errorMsg);

        mVideoStatsRecorder.setRetryNumber(panelView.getErrorRetryNumber());
        mVideoStatsRecorder.flushRecord();
        mVideoStatsRecorder.reportRecord();
        // UNKNOW_ERROR and UN_LOGIN are only logged here and never shown to the user. Every other
        // error type is passed on to panelView.onError.
        switch (error) {
            case UNKNOW_ERROR:
            case UN_LOGIN:
                break;
            default:
                panelView.onError(error, errorNo, "onGetVideoInfoError: " + errorMsg);
                break;
        }

    }
}
