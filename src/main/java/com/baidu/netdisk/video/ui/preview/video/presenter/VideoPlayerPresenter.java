/*
 * Drives the video preview player. It keeps one player view per stream (pre-roll ad, original,
 * smooth, audio-only and the 360P to 1080P resolutions) and shows one of them at a time in the
 * panel's layout. Video info arrives from a controller through onVideoInfoReady or onVideoReady.
 * startPlay2, which acts only after setLoaded, and handleStartPlay then decide on an ad and post
 * an init message to PlayerHandler, whose cases build, configure and start the chosen view. Two
 * ids track the screen: currentViewId, which addViewToLayout sets and every getCurrentVastView
 * lookup uses, and currentVastId, which the swap paths set and the callbacks check to see whether
 * the ad still holds the screen. Quality and resolution switches end in a prepared callback that
 * either only reports readiness or, while a switch flag is set, carries the position over and
 * swaps the new view in. Play time is added up per view on each pause and reported as statistics
 * on destroy.
 */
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
import android.text.TextUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPlayViewModel;
import android.view.View;
import com.baidu.netdisk.kernel.log.Logger2;
import android.media.AudioManager;
import android.os.Message;
import com.baidu.netdisk.base.storage.config.ExperimentConfigLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheConfig;
import com.baidu.netdisk.base.storage.config.VideoExperimentConfig;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.video.R;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.Uri;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessAdvertiseCaller;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;
import android.util.Pair;
import com.baidu.netdisk.base.storage.config.VideoResolutionConfig;
import com.baidu.netdisk.business.extension.StringExtKt;
import com.baidu.netdisk.preload.service.media.DownloadUrls;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoSourceHelper;
import android.view.Gravity;
import android.view.ViewGroup;
import com.baidu.android.common.util.CommonParam;
import com.baidu.library.P2P;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.storage.config.VideoPreloadConfig;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.media.video.playerutil.VideoPlayerUtil;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.vast.IPlayer;
import android.app.Activity;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.io.service.MediaIoLauncher;
import com.baidu.netdisk.preload.service.helper.PreloadServiceHelper;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.preview.video.model.VideoPlayInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.video.ui.preview.video.VideoContentInfo;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoPlayRecordHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.utils.DateUtils;
import org.json.JSONArray;
import com.baidu.netdisk.base.storage.config.VideoDecodeConfig;
import com.baidu.netdisk.base.storage.config.NetworkSettingConfig;
import com.baidu.netdisk.base.storage.config.NetworkSettingReader;
import com.baidu.netdisk.media.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.ubc.SpaceLogSetting;
import com.baidu.netdisk.ubc.UbcLogConfig;
import com.baidu.netdisk.ubc.log.LogLevel;
import com.baidu.netdisk.utils.CollectionUtils;
import com.google.gson.JsonObject;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Presenter that drives video playback: player callbacks for buffering, seeking, audio focus,
// decode mode and errors, along with the usage reporting for playback time.
/**
 * Presenter that drives several VastView players (ad, original, smooth, 360p to 1080p, audio) and
 * swaps the one on screen. View ids route callbacks: 101 ad, 102 original, 103 smooth, 104 audio,
 * 111 to 114 for 360p, 480p, 720p and 1080p.
 * Presenter for the preview player. Each quality, the ad and the audio track get their own
 * VastView, but the layout holds only one at a time, and currentViewId records which. Every lookup
 * goes through that id, so it has to change only when the layout changes.
 * Presenter类,包含播放业务逻辑
 */
// Presenter of the video player; its handler starts, sets up and plays the video views.
public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    /**
     * 1080 m3u8 请求结果回调，成功或失败都会继续处理播放源
	 * 1080 m3u8 请求结果回调，成功或失败都继续处理高清源
     */
    public static class Video1080M3u8ResultReceiver extends BaseResultReceiver<VideoPlayerPresenter> {

        /**
         * The Handler given here is the one the presenter constructor creates, so results are
         * delivered on that thread's looper; no ReceiverCallback is passed, so both outcomes act
         * only through resolveHighDefinitionSource.
         */
        public Video1080M3u8ResultReceiver(VideoPlayerPresenter object, Handler handler, ReceiverCallback callback) {
            super(object, handler, callback);
        }

		/**
		 * A null presenter is possible (the check below guards it); in that case only the base
		 * class's success handling runs and no source is resolved.
		 */
		@Override
		protected void onSuccess(VideoPlayerPresenter obj, Bundle resultData) {
			super.onSuccess(obj, resultData);
			if (obj == null) {
				return;
			}
			obj.resolveHighDefinitionSource();
		}

        /**
         * Failure is treated like success on purpose: a missing 1080 m3u8 still ends in
         * resolveHighDefinitionSource, which then falls back to the dlink or the 1080P view
         * without the cached file.
         */
        @Override
        protected boolean onFailed(VideoPlayerPresenter arg0, ErrorType errType, int errCode, Bundle resultData) {
            if (null != arg0) {
                arg0.resolveHighDefinitionSource();
            }
			// Resolution happens before the base handler's failure handling runs.
            // resolveHighDefinitionSource runs before the base failure handling, so the source is
            // resolved regardless of what the base returns.
            return super.onFailed(arg0, errType, errCode, resultData);
        }
    }

    private static final String TAG = "VideoPlayerPresenter";
    /**
     * Public copies of the view ids from the class comment; the callbacks in this class compare
     * against the literal numbers (101, 102, 111 and so on), so these constants must be kept equal
     * to them if either side changes.
     */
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

    /**
     * Created in initPlayer and unregistered, then set to null, in onDestroy; it pauses online
     * playback when the connection drops to a non-WiFi network.
     */
    private NetWorkMonitor networkMonitor;

    /**
     * Holds the id of the last view that reported P2P use; onVastP2pUsed picks the per-view P2P
     * counter from it right after setting it.
     */
    private int changeCount = 0;

    /**
     * Reported through getPlayerState; resetPlayState sets it back to 0 before each new start and
     * whenever the player state is reset from outside.
     */
    private int playState = 0;

    // 上次视频播放进度
    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();

    /**
     * Wall-clock time the media info (with its ad token) arrived, from onStepFinished; non-share
     * videos age their ad token from it, and recordSetSdkFilePath measures the media interval from
     * it. It stays 0 until the first arrival, which needUpdateAdToken treats as no token yet.
     */
    private long startTimeMillis;

    private String videoStatsType = "online_video";

    /**
     * Seconds of play per view: original (102), then 103 and 111 to 114. accumulatePlayTime adds
     * to the counter of the current view, and reportPlayStatistics reports every non-zero one and
     * zeroes them all.
     */
    private int originalPlayDuration = 0;
    private int playTime103 = 0;
    private int playTime111 = 0;
    private int playTime112 = 0;
    private int playTime113 = 0;
    private int playTime114 = 0;
    /**
     * Seconds played on views whose media lasts more than 600000 ms (ten minutes), counted
     * alongside the per-view counters and reported under its own statistic name.
     */
    private int longPlayDuration = 0;
    /**
     * Elapsed-realtime mark reset by reportPlayStatistics after each report.
     */
    private long lastPlayTimestamp = SystemClock.elapsedRealtime();

    //发送broadcast时需要的数据
    // 当前视频播放的画质
    private VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    // 当前视频播放的分辨率
    private VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    /**
     * The info url stored by onVideoInfoReady; getFilePath returns it, and getVideoQualityType
     * checks it to tell a downloaded file from an online one.
     */
    private String mVideoPath;
    /**
     * 默认硬解模式
     */
    private ISettingConstant.DecodeMode decodeMode = ISettingConstant.DecodeMode.DECODE_HW;

    private static final int PLAYER_TYPE_DEFAULT = 1;

    private static final String KEY_CAST_TYPE = "casttype";

    /**
     * Same value as EVENT_START_PLAY (10000), the code PlayerHandler switches on; startPlay2 and
     * sendStartPlayEvent post the literal 10000 when they run off the main thread.
     */
    private static final int MSG_START_PLAY = 10000;
    /**
     * Numeric aliases of the handler's message codes; the EVENT_ constants at the end of the class
     * carry the names PlayerHandler actually switches on, and both sets share values.
     */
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

    /**
     * Bundle keys for init messages: the play position in seconds, the decode mode value and a
     * flag that skips P2P setup. The handler and the init methods read the literal strings, which
     * equal these values, so renaming a key means changing both.
     */
    private static final String KEY_PLAY_POSITION = "msg_key_play_position";
    private static final String KEY_DECODE_MODE = "msg_key_decode_mode";

    private static final String KEY_NOT_USE_P2P = "msg_key_not_use_p2p";

    private static final long DELAY_MS = 300L;

    /**
     * The same value handleResolutionVastError tests for: a resolution view failing with -1200001
     * refreshes its m3u8 and replays instead of showing an error.
     */
    private static final int ERROR_CODE_UNKNOWN = -1200001;
    public static final int REQUEST_CODE = 123346;
    private static final String LOCAL_HOST = "127.0.0.1";

    private long allPlayTime;

    /**
     * Set from outside through setAutoPlay; reportPlayStatistics reads it to pick between the
     * 'play_hengping' and 'play_shuping' counters for long plays.
     */
    private boolean autoPlay = false;

    /**
     * Set once by allowFlowPlay when the user accepts mobile data, and read back through
     * isInitialized; nothing in this class clears it.
     */
    private boolean flowPlayAllowed = false;

    /**
     * Per-view buffering flags from onVastBufferingStatus, true while the last status was 0. Only
     * the flag of the view named by currentViewId drives the loading spinner and the load-progress
     * text, so a view buffering in the background stays silent. The audio view (104) has no flag.
     */
    private boolean buffering101 = false;
    private boolean buffering102 = false;
    private boolean buffering103 = false;
    private boolean buffering111 = false;
    private boolean buffering112 = false;
    private boolean buffering113 = false;
    private boolean buffering114 = false;
    /**
     * isSeeking and isCompleted are cleared by resetPlayState before each start so a finished or
     * seeking state does not leak into the next play.
     */
    private boolean isSeeking = false;
    private boolean isCompleted = false;
    private boolean isSurfaceDestroyed = false;
    private boolean isSwitchingResolution = false;
    private boolean isBackground = false;
    /**
     * Set by setLoaded. While it is false, initVideoInfo goes through the controller and
     * startPlay2 does nothing; once true, initVideoInfo plays straight away. onVideoSourceChanged
     * clears it for a new source.
     */
    private boolean isLoaded = false;
    private boolean isDestroyed = false;

    private boolean isReleased;
    private boolean isStopped;

    private WeakRefResultReceiver<VideoPlayerPresenter> speedUpResultReceiver = null;

    /**
     * Receives the result of the 1080 m3u8 download that changeVideoQualityMode starts for
     * privileged users switching to the original quality.
     */
    private Video1080M3u8ResultReceiver m3u8ResultReceiver;

    /**
     * Fetched lazily by getSpeedUpPresent; the code calls that getter first and then uses the
     * field, so the getter's null check also guards the field access that follows.
     */
    private SpeedUpPresent mSpeedUpPresent;
    /**
     * Created in initPlayer; applyP2pParams starts it on first use if it is not yet inited and
     * reads its HTTP server port from it.
     */
    private P2PManager mP2PManager;
    /**
     * Collaborator used for saving play time on pause and destroy and for the VPP checks and state
     * of the 480P view (112).
     */
    private PlayEventReporter durationReporter;

    /**
     * Chosen by initVideoInfo from the account mode: an enterprise space or SVIP account gets
     * SvipVideoPlayerController, any other a DefaultVideoPlayerController, and the controller is
     * replaced when the mode no longer matches its type.
     */
    private BaseVideoPlayerController mController;
    /**
     * Created by initHandler on the activity's main looper. handler and mPlayerHandler are set to
     * the same instance, so whichever field a method posts through, the message lands in one
     * queue.
     */
    private PlayerHandler eventHandler;

    /**
     * The pre-roll ad view, id 101; handleStartPlay creates it on the first start that carries an
     * ad and reuses it after that.
     */
    private AdVastView adVastView;
    private VideoVastView firstVideoVastView;
    private VideoVastView secondVideoVastView;
    private VideoVastView thirdVideoVastView;
    private VideoVastView fourthVideoVastView;
    private VideoVastView fifthVideoVastView;
    private VideoVastView sixthVideoVastView;
    /**
     * Audio-only view, id 104, built by initAudioVastView; that method sets it to null when the
     * info or the play url is missing.
     */
    private AudioVastView audioVastView;

    public OnInfoCallBack onInfoCallBack;

    /**
     * Current play info; onVideoInfoReady and onGetOriginalInfo set it together with videoInfo.
     * PlayerHandler reads it for every message and drops the message with an error while it is
     * null.
     */
    private FinalVideoPlayInfo playInfo = null;

    private Boolean hasStartedPlay = false;
    /**
     * Elapsed-realtime start of the play session, set on the first initPlayer;
     * reportPlayStatistics reports its age and sets it back to 0 so the next initPlayer starts a
     * new session.
     */
    private long phaseStartTime = 0L;
    /**
     * The open UBC flow from startUbcFlow; reportPlayDuration writes one event into it and then
     * sets it to null, so each flow reports at most once.
     */
    private Bundle ubcBundle;

    /**
     * True once the dlink info arrived through onGetOriginalInfo; resolveHighDefinitionSource asks
     * the controller for it only while it is false, and initVideoInfo and onVideoSourceChanged
     * reset it.
     */
    private boolean hasOriginalInfo = false;
    private VideoPlayType videoPlayType = VideoPlayType.VIDEO;
    /**
     * Fallback text for getPlaySummaryInfo when the current view has no summary; initVideoInfo
     * clears it so a tag from the previous play is not reused.
     */
    private String playTypeTag = "";
    public boolean needReplay = false;

    private Context mContext;

    /**
     * Container for the player views, taken from the panel in initPlayer. addViewToLayout keeps
     * exactly one view in it, while attachViewToLayout adds a view next to what is there.
     */
    private FrameLayout mVastViewLayout;

    /**
     * Source of the current video; playNext replaces it after resetting the per-video state.
     */
    private IVideoSource mSource;
    private IVideoOperation mOperation;

    private IVideoPlayerPanelView panelView;
    private IVideoPlayerView playerView;
    private VideoStatsRecorder mVideoStatsRecorder;
    private VideoUbcLog mVideoUbcLogger;

    /**
     * Holds the user's choice to close the auto-play-next view; setUserCloseAutoPlayNextView
     * writes it and isUserCloseAutoPlayNext reads it. The atomic wrapper makes a write from one
     * thread visible to a read from another.
     */
    private AtomicBoolean isInitDone = new AtomicBoolean(false);

    /**
     * Stores the collaborators. The panel is kept under three fields (panelView, videoPanelView,
     * mPanelView) that different methods use for the same object. videoPlayerView must not be
     * null: the stats recorder and the UBC logger are taken from it here.
     */
    public VideoPlayerPresenter(Context context, IVideoPlayerView videoPlayerView, IVideoPlayerPanelView panelView,
                                IVideoSource source, IVideoOperation operation) {
        this.mContext = context;
        this.mSource = source;
        this.mOperation = operation;
        this.playerView = videoPlayerView;
        this.panelView = panelView;
        this.videoPanelView = panelView;
        this.mPanelView = panelView;
        this.mVideoStatsRecorder = videoPlayerView.getVideoStatsRecorder();
        // new Handler() binds to the looper of the thread running the constructor, so the
        // presenter must be built on a thread that has a Looper, normally the main thread;
        // otherwise the Handler constructor throws.
        m3u8ResultReceiver = new Video1080M3u8ResultReceiver(this, new Handler(), null);
        durationReporter = new PlayEventReporter();
        // The decode mode starts from the server decode config; bundles in init messages and the
        // VPP check of view 112 can replace it later.
        decodeMode = ISettingConstant.DecodeMode.getEnum(readDecodeMode());
        mVideoUbcLogger = videoPlayerView.getVideoUbcLogger();
    }

    /**
     * Prepares the collaborators playback needs; call it before initVideoInfo so the layout,
     * handler and network monitor exist. Repeated calls keep the P2P manager, the layout and the
     * session start, but build a new handler and a new network monitor each time.
     */
    public void initPlayer() {
        if (mP2PManager == null) {
            mP2PManager = new P2PManager();
        }

        if (mVastViewLayout == null) {
            mVastViewLayout = panelView.getVastViewLayout();
        }

        // Only the first call marks the session start; because reportPlayStatistics sets it back
        // to 0, a later initPlayer after a report starts a fresh session.
        if (0L == phaseStartTime) {
            phaseStartTime = SystemClock.elapsedRealtime();
        }

        initHandler();
        initNetworkMonitor();
    }

    /**
     * Pauses whichever view currentViewId names, switches the panel to its paused UI and saves
     * play time through the reporter; with no current view the panel and the reporter are still
     * updated.
     */
    public void pauseVideo() {
        KernelLog.d(TAG, "performPauseVideo");

        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.pause();
        }

        if (panelView != null) {
            panelView.onVideoPause();
        }

        durationReporter.saveVideoPlayTime();
    }

    /**
     * Resumes the current view and the panel's playing UI. Unlike startPlay2 it neither resets the
     * play state nor builds a view, so it only helps a view that already exists.
     */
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
        // Entry point for loading a video. The error view is hidden and quality switching blocked
        // first, so nothing can switch while the info loads. Before the info is loaded the
        // controller takes over, and its callbacks (onStatusReset, onVideoInfoReady,
        // onPlayerError) continue the flow; afterwards it goes straight to startPlay2.
        KernelLog.d(TAG, "performInitVideoInfo");
        printUbcLog("performInitVideoInfo()", "");
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.forbidVideoSwitch();
        }

        // Cleared so a stale tag from the previous play does not become this play's summary.
        playTypeTag = "";

        // 清除之前的md5信息
        VideoCacheManager.getInstance().setCurrentPlayVideoMd5(null);

        // playType is compared with equals below, so callers must pass a non-null tag.
        if (!isLoaded()) {
            // Starts from a retry after an ad timeout or an error view are recorded with the start
            // type 'start_play_type_other' instead of the view's default.
            if (playType.equals("ad_time_out_retry") || playType.equals("error_view_retry")) {
                if (playerView != null) {
                    playerView.setVastStartPlayType("start_play_type_other");
                }
            }

            KernelLog.d(TAG, "VideoPlayerPresenter performInitVideoInfo controller:" + mController + " isSvip:" + AccountVipUtil.isSVip());
            printUbcLog("VideoPlayerPresenter performInitVideoInfo controller: " + mController, "isSvip:" + AccountVipUtil.isSVip());

            // isEnterpriseMode is true for an enterprise space as well as for an SVIP account, so
            // both get the SVIP controller.
            boolean isSvip = isEnterpriseMode();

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

            // Reset so that, for this load, resolveHighDefinitionSource asks for the dlink again
            // instead of assuming it arrived earlier.
            hasOriginalInfo = false;
            printUbcLog("mController.performInitPlayer", "mSource:" + mSource);
            mController.setUbcLog(mVideoUbcLogger);
            // The controller calls back into this presenter through the listener interfaces the
            // class implements; the UBC logger is set first so the controller's first steps are
            // logged.
            mController.initPlayer(mContext, mSource, this);
        } else {
            printUbcLog("VideoPlayInitFinished, start play", "playType:" + playType);
            startPlay2(playType);
        }
    }

    private boolean isEnterpriseMode() {
        boolean isSvip = EnterpriseSpaceUtils.isEnterpriseSpace() || AccountVipUtil.isSVip();
        return isSvip;
    }

    /**
     * 开始播放视频
     */
    public void startPlay2(String playType) {
        // Acts only after isLoaded. A paused current view is resumed in place; otherwise the play
        // state is reset, the loading UI shown, and the start routed to handleStartPlay, first
        // refreshing the ad token when it is more than 28800000 ms old.
        KernelLog.d(TAG, "startPlay");
        recordClientPhaseTime("presenter_start_play");
        printUbcLog("playType" + playType, "isVideoPlayInitFinish():" + isLoaded());

        if (isLoaded()) {
            VastView vastView = getCurrentVastView();
            printUbcLog("VideoPlayInitFinished", "vastView:" + vastView);
            // A paused view keeps its stream, so resuming it skips the whole start path, including
            // the ad check and the rebuilding of the view.
            if (vastView != null && vastView.isPaused()) {
                printUbcLog("vastView is paused", "vastView to play");
                vastView.play();
                // transfer UI for paused video to UI for playing
                if (panelView != null) {
                    panelView.onVideoResume();
                }
            } else {
                // These retries, resumes and refreshes are recorded with the start type
                // 'start_play_type_other' so the start statistics keep them apart from a first
                // open.
                if (playType.equals("flow_alert_dialog_click_play")
                        || playType.equals("pause_to_play")
                        || playType.equals("refresh_m3u8_replay")
                        || playType.equals("error_view_retry")
                        || playType.equals("ad_time_out_retry")) {
                    if (playerView != null) {
                        playerView.setVastStartPlayType("start_play_type_other");
                    }
                }

                // Clearing the state before the loading UI keeps a completed or seeking flag from
                // the last play out of this start.
                resetPlayState();
                if (panelView != null) {
                    panelView.onLoadingStart();
                    panelView.onPlayButtonStateChange(false);
                }

                prepareStartPlay(playType);

                // A stale token is refreshed first and sendStartPlayEvent runs from the refresh
                // callback; because that callback may arrive on another thread, sendStartPlayEvent
                // repeats the looper check below.
                if (needUpdateAdToken()) {
                    updateAdToken(() -> sendStartPlayEvent());
                } else {
                    printUbcLog("vastView is null or is not paused", "send msg EVENT_START_PLAY");
                    KernelLog.v("VideoFrameTime", "发 EVENT_START_PLAY 消息 开始");
                    recordClientPhaseTime("send_event_start_play");
                    // 主线程直接处理，其他线程转到 handler
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // On the main thread the start runs synchronously with the current
                        // playInfo; off it, a queued 10000 is removed before a new one is posted
                        // so repeated starts collapse into one.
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

    /**
     * Same dispatch as the tail of startPlay2, used as the listener after an ad token refresh; it
     * also records the send time so the phase timings stay comparable.
     */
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

    /**
     * Stops the view named by currentViewId; the view stays in the layout and currentViewId is
     * unchanged.
     */
    public void stopPlay() {
        KernelLog.d(TAG, "stopPlay");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.stop();
        }
    }

    /**
     * Converts seconds to milliseconds with a long literal, so large values cannot overflow int;
     * e.g. 90 becomes seekTo(90000). It acts on the view named by currentViewId.
     */
    public void seek(int second) {
        KernelLog.d(TAG, "seek second is " + second);
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.seekTo(second * 1000l);
        }
    }

    /**
     * Same conversion for a given view, used while that view is not yet the current one, such as a
     * new view during a switch.
     */
    public void seekVastView(int second, VastView vastView) {
        KernelLog.d(TAG, "seek second is " + second);
        if (vastView != null) {
            vastView.seekTo(second * 1000l);
        }
    }

    /**
     * Sets where the current view's next start begins instead of seeking a running stream; e.g. 30
     * gives setStartPos(30000).
     */
    public void setStartPosition(int second){
        KernelLog.d(TAG, "seek second is " + second);
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.setStartPos(second * 1000l);
        }
    }

    /**
     * Same as setStartPosition for a given view, used on a newly built view before it starts.
     */
    public void setStartPositionForView(int second, VastView vastView){
        KernelLog.d(TAG, "seek second is " + second);
        if (vastView != null) {
            vastView.setStartPos(second * 1000l);
        }
    }

    /**
     * Binds a new PlayerHandler to the activity's main looper, so every message runs on the UI
     * thread. The three handler fields must be refreshed together because different methods post
     * through different names.
     */
    private void initHandler() {
        eventHandler = new PlayerHandler(playerView.getActivity().getMainLooper(), this);
        handler = eventHandler;
        mPlayerHandler = eventHandler;
    }

    /**
     * The listener pauses online playback when the network moves off WiFi; network state updates
     * are ignored.
     */
    private void initNetworkMonitor() {
        networkMonitor = new NetWorkMonitor(new NetWorkMonitor.NetWorkChangeListener() {
            @Override
            public void onNetworkChanged(boolean isConnected, boolean isWiFiConnected) {
                // 在线播放时切到非 wifi 网络则暂停
                if (isConnected && !isWiFiConnected) {
                    // Short-circuiting means playInfo is read only when a view is playing and
                    // isLoaded is false; then an online play is paused and the panel shows its
                    // WiFi-closed state.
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

    /**
     * Called by the controller when an info request begins: logs and times the start, clears the
     * saved position and shows the panel's loading state. Without a player view or an operation it
     * returns before touching the position or the panel.
     */
    @Override
    public void onStatusReset(String playType) {
        KernelLog.d(TAG, "onGetVideoInfoStart");
        printUbcLog("onGetVideoInfoStart()", "");

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_start");
        mVideoStatsRecorder.putClientTime("get_video_info_start", System.currentTimeMillis());

        if (playerView == null || mOperation == null) {
            printUbcLog("mVideoPlayView or mOperation is null", "mVideoPlayView:" + playerView + "; mOperation" + mOperation);
            return;
        }

        // Clearing the recorder here keeps the previous video's position from being applied to the
        // one now loading.
        lastPositionRecorder.reset();

        panelView.onGetInfoStart();
        panelView.showProgressView();
    }

    /**
     * Info request failure. It closes the summary stats for this attempt, uploads the play error
     * with the panel's retry count, and shows the error UI for every error except UNKNOW_ERROR and
     * UN_LOGIN, which end here without an error view.
     */
    @Override
    public void onPlayerError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError error,
                              int errorNo, String errorMsg) {
        KernelLog.d(TAG, "onGetVideoInfoError error:" + error + "   msg:" + errorMsg);
        printUbcLog("videoPlayerPresenter onGetVideoInfoError", "errorType: " + videoType + ", errorNo: " + errorNo + ", msg: " + errorMsg);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_failed", videoType.name(), error.name());

        mVideoStatsRecorder.putClientTime("get_video_info_end", System.currentTimeMillis());

        // The summary and the play error both read mSource, so this callback assumes a source is
        // set.
        mVideoStatsRecorder.putSummaryWithSource(
                "netdisk_without_sdk_summary_info", getVideoFromType(),
                mSource.getServerPath(), ISettingConstant.MediaSourceEnum.NETDISK_SOURCE,
                mSource.getVideoMd5(mContext), mSource.getFsId(), mSource.getmMediaFrom(),
                getLogTaskId()
        );
        // Upload then clear, so the next attempt starts with an empty summary; the play error
        // below follows the same order.
        mVideoStatsRecorder.uploadSummaryInfo(mVideoStatsRecorder.getClientPhaseTimes());
        mVideoStatsRecorder.clearSummaryInfo();

        mVideoStatsRecorder.putPlayErrorInfo(
                "netdisk_get_media_info_play_error",
                getVideoFromType(), mSource.getServerPath(), mSource.getFsId(),
                errorNo, errorMsg);

        mVideoStatsRecorder.setErrorRetryTimes(panelView.getErrorRetryNumber());
        mVideoStatsRecorder.uploadPlayError();
        mVideoStatsRecorder.clearPlayError();
        switch (error) {
            case UNKNOW_ERROR:
            case UN_LOGIN:
                break;
            default:
                panelView.onError(error, errorNo, "onGetVideoInfoError: " + errorMsg);
                break;
        }

    }

    /**
     * While true, onVastHardDecodeError ignores new errors, the smooth view is built without auto
     * play in the handler, and the 103 prepare path swaps the smooth view in. The error paths and
     * onGetOriginalInfoError clear it.
     */
    private boolean hardDecodeErrorHandled = false;

    /**
     * 下面的数据主要是用来做统计的
     */
    private String sourceType = "online_video";
    /**
     * Holds the wall-clock time the share or P2P ad info arrived (set in onAdvertiseInfo); share
     * videos age their ad token from it, and recordSetSdkFilePath measures the ad interval from
     * it.
     */
    private long lastPlayPosition;//分享/p2p 广告信息响应时间


    /**
     * Same PlayerHandler instance as eventHandler; onDestroy clears its queue and sets this field
     * to null.
     */
    private PlayerHandler handler;

    /**
     * Main success path of the info request. It stores the info, updates the panel's title,
     * subtitle, quality and resolution, picks the start position, counts the play by format, and
     * calls startPlay2 unless a mobile-data prompt is needed. When the panel is gone or the page
     * has exited only the statistics run.
     */
    @Override
    public void onVideoInfoReady(FinalVideoPlayInfo info) {
        KernelLog.d(TAG, "onGetVideoInfoFinish");
        recordClientPhaseTime("get_video_info_finish");
        printUbcLog("info:" + info, "");

        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("vast_get_video_info_success");
        mVideoStatsRecorder.putClientTime("get_video_info_end", System.currentTimeMillis());
        String format = "";
        // Outside enterprise or SVIP mode the play state is reset here; in that mode it is left
        // for onVideoReady, which resets it.
        if (!isEnterpriseMode()) {
            resetPlayState();
        }
        if (panelView != null && !panelView.checkPageHasExit()) {
            if (info != null) {
                // Both fields get the same object here; some getters read playInfo and others
                // videoInfo, so both must be updated together.
                this.playInfo = info;
                this.videoInfo = info;
                //更新在线观看 or 离线观看
                panelView.onUpdateIsOnlinePlay(this.playInfo.isOnline());
                //启用字幕
                panelView.onUpdateSubtitleEnable(true);
                panelView.onGetInfo(info);
                if (getSpeedUpPresent() != null) {
                    mSpeedUpPresent.refreshSpeedUpState();
                }
                //更新标题栏
                playerView.showVideoTitle(info.getTitle());
                //更新播放位置
                int playPosition = panelView.getVideoProcessInitialized();
                if (playPosition > 0) {
                    KernelLog.d("OpenFile_Tag", "使用传入的起播位置 -> " + playPosition);
                    printUbcLog("use record start position to play", "processInitialized : " + playPosition);
                    lastPositionRecorder.setHistoryPos(playPosition);
                } else {
                    KernelLog.d("OpenFile_Tag", "传入的起播位置为0，使用默认的起播位置");
                    printUbcLog("record start position is 0, use default position to play", "LastPosition : " + info.getLastPosition());
                    lastPositionRecorder.setHistoryPos(info.getLastPosition());
                }
                this.mVideoPath = info.getUrl();
                //更新当前画质
                currentQuality = info.getQuality();
                panelView.onUpdateQuality(currentQuality);
                // The resolution comes from the view model when it, the context and the source all
                // exist; otherwise 480P is used.
                VideoPlayViewModel videoPlayViewModel = playerView.getVideoPlayViewModel();
                if (videoPlayViewModel != null
                        && mContext != null
                        && mSource != null) {
                    currentResolution = videoPlayViewModel.chooseResolution(mContext, mSource);
                } else {
                    currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
                }
                panelView.onUpdateResolution(currentResolution);
                // Offline plays also send a UBC click event with the source's ext JSON, and mark
                // the source type used by later statistics.
                if (info.isOnline()) {
                    sourceType = "online_video";
                } else {
                    sourceType = "offline_video";
                    UBCStatistics.onEventStatistics("2386", "video",
                            "clk", "video_page", "play_offline", "",
                            VideoStatsUtil.buildExtJsonFromSource(playInfo, mSource));
                }
                // The counted format is the resolution's name for online plays and the quality's
                // name for offline ones; it stays empty when the chosen one is null.
                if (info.isOnline() && currentResolution != null) {
                    format = currentResolution.toString();
                } else if (currentQuality != null) {
                    format = currentQuality.toString();
                }
                printUbcLog("video play format:" + format, "isOnline:" + info.isOnline());
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("vast_video_play_count", format, sourceType);
                printUbcLog("network status" + NetworkState.isWifiConnected(BaseApplication.getInstance()), "isOnline:" + info.isOnline());
            }
            //【必须放在播放前面】是否需要弹出流量弹框?true弹框显示 false弹框隐藏
            if (NetworkState.isWifiConnected(BaseApplication.getInstance())
                    || info == null
                    || !info.isOnline()
                    || isLoaded) {
                //wifi环境、离线播放、点击了继续后开始播放
                startPlay2("get_video_info_finish");
            } else {
                // On mobile data with an online video and nothing loaded yet, the panel blocks the
                // start until the user answers the traffic prompt.
                panelView.onStartForbid();
            }

            // Runs whether or not info is null, so the control list is rebuilt even for a failed
            // info; getVideoOperationTypes then receives null.
            playerView.initControlOperation(mOperation.getVideoOperationTypes(info), mOperation, info);

            // Only online 1080P plays clear anything; getFormat supplies the suffix that, together
            // with the md5, names the cache entry.
            clearSmoothCacheForFormat(getFormat());
            KernelLog.d("VideoPreview", "onGetVideoInfoFinish()");
            KernelLog.d("VideoPreview", "onGetVideoInfoFinish()  getMediaDuration = " + getMediaDuration());
            if(playInfo != null &&  playInfo.isOnline()){
                if(playerView != null){
                    playerView.resetVideoPreviewInfo();
                }
            }
        } else {
            printUbcLog("mVideoPlayPanelView is null or Page Has Exit", "");
        }
    }


    /**
     * Maps the current resolution to a cache suffix: the top resolution the server offers gets
     * '_hd'. 1080P is always '_hd', 720P and 480P get '_hd' only when the server's maximum is that
     * resolution, and 360P is always '_360p'. E.g. 720P with a 720P maximum gives '_hd', with a
     * 1080P maximum '_720p'.
     */
    private String getFormat() {
        String format = "";
        final VideoPlayerConstants.VideoPlayResolutionUI maxResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        // currentResolution must be set here; a switch on a null enum throws NullPointerException.
        // Other values such as the original resolution give an empty suffix.
        switch (currentResolution) {
            case RESOLUTION_1080P:
                format = "_hd";
                break;
            case RESOLUTION_720P:
                //不是最高清晰度才会有标签
                if (maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    format = "_hd";
                } else {
                    format = "_720p";
                }
                break;
            case RESOLUTION_480P:
                if (maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    format = "_hd";
                } else {
                    format = "_480p";
                }
                break;
            case RESOLUTION_360P:
                format = "_360p";
                break;

            default:
                break;
        }
        return format;
    }

    // 在线 1080P 播放时，在后台处理 md5 + 格式 对应的缓存
    private void clearSmoothCacheForFormat(String format) {
        if (playInfo != null
                && playInfo.isOnline()
                && currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            // The clear runs as a background task so disk work stays off the UI thread; the key is
            // the md5 plus the suffix, e.g. md5 'abc' with '_hd' clears 'abc_hd', and an empty key
            // is skipped.
            new CompatAsyncTask<String, Void, Void>() {

                @Override
                protected Void doInBackground(String... params) {
                    if (params != null && !TextUtils.isEmpty(params[0])) {
                        VideoCacheManager.getInstance().clearSmoothVideoCache(params[0]);
                    }
                    return null;
                }
            }.execute(playInfo.getMd5() + format);
        }
    }


    /**
     * The dlink info arrived: it replaces both info fields, and the view that plays it is built by
     * message. When the server's top resolution is 720P the 720P view is rebuilt (10012), where
     * needsHdLink can choose the dlink; otherwise the original view is built (10003).
     */
    @Override
    public void onGetOriginalInfo(FinalVideoPlayInfo playInfo) {
        KernelLog.d(TAG, "获取dlink成功");
        hasOriginalInfo = true;
        this.playInfo = playInfo;
        this.videoInfo = playInfo;
        KernelLog.d(TAG, "开始切换原画，使用dlink播放");
        if (mSource.getOnlinePlayDefaultResolutionUI(mContext)
                == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
            KernelLog.d(TAG, "最高画质是720p，请求dlink成功后，通知用dlink播");
            recordClientPhaseTime("send_event_init_vast");
            handler.sendEmptyMessage(10012);
        }else {
            handler.sendEmptyMessage(10003);
        }
    }

    /**
     * Ends an original-quality attempt that failed. The panel marks ORIGINAL with 12, the code the
     * error paths in this class pass (10 starts a switch, 11 marks success), and the audio focus
     * listener is put back on the view named by currentVastId.
     */
    @Override
    public void onGetOriginalInfoError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError errorType, int errorCode, String msg) {
        KernelLog.d(TAG, "获取dlink失败");
        hardDecodeErrorHandled = false;
        //隐藏原画周围的菊花
        if (panelView != null) {
            panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, 12);
        }
        //恢复音频焦点
        setAudioFocusListener(true);
    }


    @Override
    public void onTimedEvent(String key, long eventTime) {
        mVideoStatsRecorder.putClientTime(key, eventTime);
    }

    /**
     * Records when and from which url the media info was requested, for the ad-token statistics
     * uploaded later.
     */
    @Override
    public void onStepStarted(long entryTimeMillis, String vastGatlueUrl) {
        mVideoStatsRecorder.putAdTokenInfo("request_media_info_time", String.valueOf(entryTimeMillis));
        mVideoStatsRecorder.putAdTokenInfo("request_url", vastGatlueUrl);
    }

    /**
     * Besides the statistics, it stores the arrival time in startTimeMillis, the reference for the
     * eight-hour token age check of non-share videos.
     */
    @Override
    public void onStepFinished(long receiveInfoTimeMillis, String vastAdToken) {
        startTimeMillis = receiveInfoTimeMillis;
        mVideoStatsRecorder.putAdTokenInfo("response_media_info_time", String.valueOf(receiveInfoTimeMillis));
        mVideoStatsRecorder.putAdTokenInfo("response_ad_token", vastAdToken);
    }

    /**
     * Ad info of share or P2P videos; its arrival time goes to lastPlayPosition, which share
     * videos age their token from.
     */
    @Override
    public void onAdvertiseInfo(long receiveInfoTimeMillis, String vastAdToken) {
        lastPlayPosition = receiveInfoTimeMillis;
        mVideoStatsRecorder.putAdTokenInfo("response_share/p2p_ad_info_time", String.valueOf(receiveInfoTimeMillis));
        mVideoStatsRecorder.putAdTokenInfo("response_ad_token", vastAdToken);
    }


    private void recordTriggerStartPlayType(String triggerStartPlayType) {
        mVideoStatsRecorder.putAdTokenInfo("trigger_start_play_type", triggerStartPlayType);
    }

    /**
     * Records, uploads and then clears the ad-token stats for the url just handed to a view.
     * Intervals are whole seconds: nano time minus getEnterTime over 1e9 (so the enter time is
     * treated as a System.nanoTime value), and wall time minus the info or ad arrival over 1000;
     * e.g. 9500 ms gives 9.
     */
    private void recordSetSdkFilePath(String file) {
        long setTime = System.currentTimeMillis();
        long nanoTime = System.nanoTime();
        //单位改成秒
        int intervalFromActivityCreateToNow = (int) ((nanoTime - playerView.getEnterTime()) / 1000000000L);
        mVideoStatsRecorder.putAdTokenInfo("activity enter nano time", String.valueOf(playerView.getEnterTime()));
        mVideoStatsRecorder.putAdTokenInfo("interval_form_activity_create_to_now", String.valueOf(intervalFromActivityCreateToNow));
        // The cast applies to the millisecond difference before the division, so the result is
        // truncated toward zero.
        int intervalFromMediaReceive = (int) (setTime - startTimeMillis) / 1000;
        int intervalFromMediaAdResponseToNow;
        // Share videos measure from the ad info arrival; others reuse the media info interval.
        if (isShareVideo()) {
            intervalFromMediaAdResponseToNow = (int) (setTime - lastPlayPosition) / 1000;
        } else {
            intervalFromMediaAdResponseToNow = intervalFromMediaReceive;
        }
        mVideoStatsRecorder.putAdTokenInfo("interval_form_media/ad_info_response_to_now", String.valueOf(intervalFromMediaAdResponseToNow));
        mVideoStatsRecorder.putAdTokenInfo("set_sdk_file_path_time", String.valueOf(setTime));
        mVideoStatsRecorder.putAdTokenInfo("set_sdk_file_path", file);
        mVideoStatsRecorder.uploadAdTokenInfo();
        mVideoStatsRecorder.clearAdTokenInfo();
    }

    /**
     * The token is stale only when its reference time is set and more than 28800000 ms old; a zero
     * time means no token yet and never asks for a refresh. Share videos use the ad info time,
     * others the media info time. E.g. a token received nine hours ago: 32400000 > 28800000, so
     * true.
     */
    public boolean needUpdateAdToken() {
        //判断share视频
        if (isShareVideo()) {
            KernelLog.d(TAG, "checkIsNeedUpdateAdtoken----- share video" + "-----adResponseTime:" + lastPlayPosition + "-----mediaResponseTime:" + startTimeMillis);
            // 超过 8 小时视为过期
            if (lastPlayPosition == 0 || System.currentTimeMillis() - lastPlayPosition <= 28800000L) {
                return false;
            }
            return true;
        } else {
            KernelLog.d(TAG, "checkIsNeedUpdateAdtoken----- normal video" + "-----adResponseTime:" + lastPlayPosition + "-----mediaResponseTime:" + startTimeMillis);
            if (startTimeMillis == 0 || System.currentTimeMillis() - startTimeMillis <= 28800000L) {
                return false;
            }
            return true;
        }
    }

    //广告token过期问题
    public void updateAdToken(final onUpdateAdTokenListener onUpdateAdTokenListener) {
        // Refetches the online info to renew the token, result code, times and l-time on playInfo,
        // then calls the listener. Offline plays return at once, and both the finish and the error
        // callbacks call the listener, so the start or switch waiting on it continues either way.
        KernelLog.d(TAG, "updateAdToken" + "-----");
        printUbcLog("updateAdToken()", "");
        if (playInfo != null && !playInfo.isOnline() && onUpdateAdTokenListener != null) {
            //离线视频播放
            printUbcLog("is not online video, dont need update adtoken", "");
            onUpdateAdTokenListener.onUpdateAdTokenFinish();
            return;
        }
        // The step callback forwards to this presenter's onStepFinished, which also moves
        // startTimeMillis, so the refreshed token is aged from its own arrival.
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, new VideoTaskCallbackAdapter(){
            @Override
            public void onOnlineVideoInfoFinish(String jsonData) {
                // Without play info or a source nothing is copied, but the listener below still
                // runs.
                if (playInfo != null && mSource != null) {
                    playInfo.setAdToken(mSource.getAdToken());
                    playInfo.setAdResultCode(mSource.getAdResultCode());
                    playInfo.setAdLTime(mSource.getLTime());
                    playInfo.setAdTime(mSource.getAdTime());
                    playInfo.setAdToken(mSource.getAdToken());
                    KernelLog.d(TAG, "updateAdToken" + "-----renew adtoken--" + mSource.getAdToken());
                    printUbcLog("updateAdToken, renew adtoken:" +
                            mSource.getAdToken(),"");
                }else {
                    printUbcLog("updateAdToken, mFinalVideoPlayInfo or mSource is null",
                            "mFinalVideoPlayInfo : " + playInfo + ", mSource : " + mSource);
                }

                if (onUpdateAdTokenListener != null) {
                    onUpdateAdTokenListener.onUpdateAdTokenFinish();
                }
            }

            @Override
            public void onOnlineInfoError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError errorType, int errorCode, String msg) {
                printUbcLog("updateAdToken, error","");
                if (onUpdateAdTokenListener != null) {
                    onUpdateAdTokenListener.onUpdateAdTokenFinish();
                }
            }

            @Override
            public void onStepFinished(long entryTime, String jsonData) {
                VideoPlayerPresenter.this.onStepFinished(entryTime, jsonData);
            }
        });
    }

    /**
     * Callback run once a token refresh finishes or fails; callers use it to resume the start,
     * switch or decode change they held back.
     */
    public interface onUpdateAdTokenListener {
        void onUpdateAdTokenFinish();
    }

    private void putStatsParam(String key, String value) {
        mVideoStatsRecorder.putAdTokenInfo(key, value);
    }

    /**
     * Stamps the view start time, then uploads and clears the ad-token stats gathered for this
     * start so they are sent once.
     */
    private void recordStartVastView() {
        putStatsParam("start_vast_view_time", String.valueOf(System.currentTimeMillis()));
        mVideoStatsRecorder.uploadAdTokenInfo();
        mVideoStatsRecorder.clearAdTokenInfo();
    }

    /**
     * Second info stage for SVIP flows. It fills the creation time and size on the info, chooses
     * the resolution (a remembered one when it is not above the server default), updates the
     * panel, clears the old cache, rebuilds the controls and resets the play state. Nothing after
     * the info update runs without a source.
     */
    @Override
    public void onVideoReady() {
        printUbcLog("onSvipGetOnlineVideoInfoFinish()", "");
        // A creation time whose decimal form is not 13 digits is taken as seconds and multiplied
        // by 1000; e.g. the 10-digit 1234567890 becomes 1234567890000, while a 13-digit value
        // passes through unchanged.
        if (playInfo != null && mSource != null) {
            // 秒级时间戳转为毫秒
            playInfo.setmCTime(String.valueOf(mSource.getCTime()).length() != 13 ? mSource.getCTime() * 1000L
                    : mSource.getCTime());
            playInfo.setmSize(mSource.getSize());
            playerView.onGetInfo(playInfo);
        }
        // The remembered resolution is stored as an ordinal, with -1 meaning none, and auto play
        // record defaults to true.
        int lastResolution = AppConfig4.getInstance().getInt("video_player_last_resolution", -1);
        boolean autoPlayRecord = AppConfig4.getInstance().getBoolean("auto_play_record", true);
        if (mSource == null) {
            return;
        }
        VideoPlayerConstants.VideoPlayResolution resolution = mSource.getOnlinePlayDefaultResolution(mContext);
        KernelLog.d(TAG, "svip接口请求完成后的 onSvipGetOnlineVideoInfoFinish = " + resolution);
        // The remembered resolution applies only when auto play record is on and its ordinal is
        // not above the default's; e.g. default ordinal 3 with remembered 2 picks 2, while
        // remembered 4 keeps the default.
        if (autoPlayRecord && lastResolution >= 0 && resolution != null && resolution.ordinal() >= lastResolution) {
            resolution = VideoPlayerConstants.VideoPlayResolution.getVideoPlayResolution(lastResolution);
        }
        panelView.onUpdateResolution(resolution);
        currentResolution = resolution;
        VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUI = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        // The UI value follows the same rule, so the checked label in the panel matches the
        // resolution just chosen.
        VideoPlayerConstants.VideoPlayResolutionUI resolutionUI = autoPlayRecord && lastResolution >= 0 && resolution != null
                && resolution.ordinal() >= lastResolution
                ? VideoPlayerConstants.VideoPlayResolution.getVideoPlayResolutionUI(lastResolution) : defaultResolutionUI;
        panelView.onUpdateResolutionUI(resolutionUI);
        panelView.onUpdateResolutionChecked(currentResolution);
        // Uses the resolution set just above, so the cache cleared is the one of the resolution
        // about to play.
        clearSmoothCacheForFormat(getFormat());
        playerView.initControlOperation(mOperation.getVideoOperationTypes(null), mOperation, null);
        resetPlayState();
        KernelLog.d("VideoPreview", "onSvipGetOnlineVideoInfoFinish()");
        KernelLog.d("VideoPreview", "onSvipGetOnlineVideoInfoFinish()  getMediaDuration = " + getMediaDuration());
        if (playInfo != null && playInfo.isOnline()) {
            if (playerView != null) {
                playerView.resetVideoPreviewInfo();
            }
        }
    }

    /**
     * Saves the ad token under LAST_VIDEO_AD_TOKEN with an asynchronous commit, then tells the
     * panel the ad loaded with onIntoAd(0); elsewhere 1 marks an ad start, 2 an ad error and -1 no
     * ad.
     */
    @Override
    public void onAdLoadSucceeded() {
        printUbcLog("onAdExit()", "");
        KernelLog.d(TAG, "onAdExit");
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getAdToken())) {
            AppConfig2.getInstance().putString("LAST_VIDEO_AD_TOKEN", playInfo.getAdToken());
            AppConfig2.getInstance().asyncCommit();
        }
        panelView.onIntoAd(0);
    }

    @Override
    public void onAdPlayFinished() {
        finishAdPlay();
    }

    @Override
    public void onAdProgressTick(int percent) {
        KernelLog.d(TAG, "onAdProgress percent:" + percent);
        panelView.onPreloadProgress(percent);
    }

    /**
     * Counts the ad timeout, keeps the token as a successful load does, and lets the panel handle
     * the preload timeout.
     */
    @Override
    public void onAdLoadFailed() {
        printUbcLog("onAdTimeout()", "");
        KernelLog.d(TAG, "onAdTimeout");
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("vast_ad_timeout_count");
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getAdToken())) {
            AppConfig2.getInstance().putString("LAST_VIDEO_AD_TOKEN", playInfo.getAdToken());
            AppConfig2.getInstance().asyncCommit();
        }
        panelView.onPreloadTimeout();
    }

    @Override
    public void onAdLoopFinished(int times) {
        KernelLog.d(TAG, "preload loop times = " + times);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_loop_times", true, String.valueOf(times));
    }

    /**
     * Posts the last-position hint, then the attach message for the current mode. Audio in
     * resolution mode goes to 10024; quality mode picks 10001 or 10002 for original or smooth;
     * resolution mode picks 10020 to 10023 for 360P to 1080P. Those handlers attach the view,
     * restore the position and then post the matching play code.
     */
    public void onPlayNext() {
        KernelLog.d(TAG, "onPlayNext");
        printUbcLog("onPlayNext()", "");
        handler.sendEmptyMessage(10005);
        // isResolutionMode is true whenever currentResolution is set, so an audio play in that
        // mode goes to the audio view and returns.
        if (isResolutionMode() && getPlayType().isAudioType()) {
            handler.sendEmptyMessage(10024);
            return;
        }
        if (!isResolutionMode()) {
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                handler.sendEmptyMessage(10001);
            } else if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                handler.sendEmptyMessage(10002);
            }
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            handler.sendEmptyMessage(10020);
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            handler.sendEmptyMessage(10021);
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            handler.sendEmptyMessage(10022);
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            handler.sendEmptyMessage(10023);
        }
    }

    /**
     * Views the prepare handlers, playVideoAfterAd and setAudioFocusListener look up.
     * initResolutionVastView assigns thirdVastView to sixthVastView together with videoView360p to
     * videoView1080p, so both names reach the same object.
     */
    private VideoVastView firstVastView;
    private VideoVastView secondVastView;
    private VideoVastView sixthVastView;
    private VideoVastView fifthVastView;
    private VideoVastView fourthVastView;
    private VideoVastView thirdVastView;

    /**
     * Id of the view that is playing now. While it is 101 the ad still holds the screen, so
     * prepare and error callbacks only update the ad's loading state.
     * 当前播放的Vast ID.
     */
    private int currentVastId = 0;

    /**
     * Set by onVastP2pUsed when the player reports P2P use (param 1); the error counters pick
     * their 'p2p' or 'not_p2p' name from it.
     */
    private boolean isInitialized = false;

    /**
     * Set while a switch of resolution is waiting for its prepare callback. The prepare handlers
     * that take over and the error handlers clear it, so a late callback is not treated as a
     * switch.
     * 标记是否正在切换分辨率
     */
    private boolean isChangingResolution = false;

    // 标记要切换为软解
    private boolean decodeModeChanging = false;
    // 当前视频播放模式，默认为视频播放
    private VideoPlayType currentPlayType = VideoPlayType.VIDEO;

    /**
     * Set when the ad view fails; the next resolution prepare without a switch then finishes the
     * ad and plays the main view in its place. handleStartPlay clears it when an ad starts.
     */
    public boolean adPlayPending = false;

    /**
     * Routes each view's prepared event by id. The panel hears onConvertSuccess whenever the ad is
     * not current, and a pending quality or resolution switch ends on any non-ad prepare. The ad
     * only ends the loading UI, 102 and 103 either report readiness or swap themselves in, 104
     * plays only in audio mode, and 111 to 114 go to their handlers.
     */
    @Override
    public void onVastViewPrepared(int viewId) {
        printUbcLog("", "viewId:" + viewId);

        if (currentVastId != 101) {
            panelView.onConvertSuccess(playInfo, currentPlayType);
        }

        // A switch that has reached its prepare lets the controls and later switches through again.
        if (viewId != 101 && (mIsChangingResolution || mIsChangingQuality)) {
            mIsChangingResolution = false;
            mIsChangingQuality = false;
            setControlsEnabled(true);
        }

        switch (viewId) {
            case 101:
                panelView.onLoadingEnd();
                break;
            case 102:
                Logger2.d("VideoPlayerPresenter", "onVastViewPrepared---- ORIGIN_VIEW");
                mVideoStatsRecorder.putClientTime("origin_vast_prepared", System.currentTimeMillis());
                // While the ad plays, the main view's readiness goes to the ad view with
                // setLoadingVideoStatus(true, true); the error paths pass false instead.
                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }

                // Without a pending resolution switch the panel only learns the view is ready; the
                // swap below runs only while isChangingResolution is set.
                if (firstVastView == null || !isChangingResolution) {
                    if (panelView != null) {
                        panelView.onPrepared();
                    }
                } else {
                    // The order matters: pause the old view and read its position first, then seek
                    // the new view there before it enters the layout, so playback continues at the
                    // same moment; e.g. an old view at 65000 ms gives seekTo(65000).
                    VastView currentVastView = getCurrentVastView();
                    long currentPosition = 0;
                    if (currentVastView != null) {
                        currentVastView.pause();
                        currentPosition = currentVastView.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }
                    firstVastView.seekTo(currentPosition);
                    // addViewToLayout stops the old view and sets currentViewId; currentVastId is
                    // set by hand a few lines below.
                    addViewToLayout(firstVastView);
                    firstVastView.setVisibility(View.VISIBLE);
                    if(firstVastView.getId() != 101 && getPlayType().isAudioType()){
                        // audio playback keeps the video view hidden
                        firstVastView.setVisibility(View.INVISIBLE);
                    }
                    currentVastId = firstVastView.getId();
                    firstVastView.play();

                    Logger2.d("VideoPlayerPresenter", "mOriginVastView play");
                    startUpdateProgress();
                    updatePlayStatus();
                    isChangingResolution = false;
                    // The switch is over: the original resolution is recorded and the panel marks
                    // it with 11 before switching is allowed again.
                    currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
                    if (panelView != null) {
                        panelView.changeResolutionMode(
                                VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN,
                                11);
                        panelView.onVideoResume();
                    }
                    allowVideoSwitch();
                }
                break;
            case 103:
                mVideoStatsRecorder.putClientTime("smooth_vast_prepared", System.currentTimeMillis());
                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }

                // The smooth view swaps in only while hardDecodeErrorHandled is set; otherwise its
                // prepare just reports readiness.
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
                    // views use addViewToLayout and set visibility by hand.
                    replaceVastView(secondVastView);
                    // Played after replaceVastView made it visible and current, so the progress
                    // and play-state updates below see the new view.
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
                    allowVideoSwitch();
                }
                break;
            case 104:
                // The audio view's prepare is ignored unless audio mode is on;
                // handleAudioVastPrepared does the swap.
                if (getPlayType().isAudioType()) {
                    handleAudioVastPrepared();
                }
                break;
            case 111:
                Logger2.d("VideoPlayerPresenter", "on360PVastViewPrepared");
                mVideoStatsRecorder.putClientTime("360p_vast_prepared", System.currentTimeMillis());
                handle360pVastPrepared();
                break;
            case 112:
                Logger2.d("VideoPlayerPresenter", "on480PVastViewPrepared");
                mVideoStatsRecorder.putClientTime("480p_vast_prepared", System.currentTimeMillis());
                handle480pVastPrepared();
                break;
            case 113:
                Logger2.d("VideoPlayerPresenter", "on720PVastViewPrepared");
                mVideoStatsRecorder.putClientTime("720p_vast_prepared", System.currentTimeMillis());
                handle720pVastPrepared();
                break;
            case 114:
                Logger2.d("VideoPlayerPresenter", "on1080PVastViewPrepared");
                mVideoStatsRecorder.putClientTime("1080p_vast_prepared", System.currentTimeMillis());
                handle1080pVastPrepared();
                break;
            default:
                break;
        }
    }

    /**
     * General form of the resolution prepare handlers: readiness only, unless a switch is pending.
     * Then the old view is paused, its position moved to vastView, and vastView swapped in, played
     * and recorded as resolution with the panel marked 11.
     */
    private void handleResolutionPrepared(VideoVastView vastView, VideoPlayerConstants.VideoPlayResolution resolution) {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        // A missing view or no pending switch ends here after onPrepared, leaving the current view
        // untouched.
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
        allowVideoSwitch();
    }

    /**
     * 360P prepare. Without a switch, a pending ad failure makes this view take over at once
     * (prepareVideoAfterAd, then playVideoAfterAd); otherwise the panel only hears onPrepared.
     * With a switch, the old view's position carries over and the 360P view becomes current.
     */
    private void handle360pVastPrepared() {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (thirdVastView == null || !isChangingResolution) {

            if(this.adPlayPending && thirdVastView != null && panelView != null){
                // Set before playVideoAfterAd, which selects the view to play from
                // currentResolution.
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
        // Milliseconds straight from getCurrentPosition; seekTo takes the same unit, so no
        // conversion is needed.
        thirdVastView.seekTo(currentPosition);
        addViewToLayout(thirdVastView);
        thirdVastView.setVisibility(View.VISIBLE);
        if(thirdVastView.getId() != 101 && getPlayType().isAudioType()){
            // audio playback keeps the video view hidden
            thirdVastView.setVisibility(View.INVISIBLE);

        }
        // currentVastId is set by hand because addViewToLayout only updates currentViewId.
        currentVastId = thirdVastView.getId();
        Logger2.d("VideoPlayerPresenter", "111 addVastViewToLayout");
        thirdVastView.play();
        Logger2.d("VideoPlayerPresenter", "111 play");
        printUbcLog("360 prepared, add to layout, play", "");
        startUpdateProgress();
        updatePlayStatus();
        // Cleared only after the new view plays, so a second prepare arriving in between still
        // sees the switch.
        isChangingResolution = false;
        currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
        if (panelView != null) {
            panelView.changeResolutionMode(
                    VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P,
                    11);
            panelView.onVideoResume();
        }
        allowVideoSwitch();
    }

    /**
     * Same steps as the 360P handler, for view 112 and fourthVastView.
     */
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
        addViewToLayout(fourthVastView);
        fourthVastView.setVisibility(View.VISIBLE);
        if(fourthVastView.getId() != 101 && getPlayType().isAudioType()){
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
        allowVideoSwitch();
    }

    /**
     * Same steps as the 360P handler, for view 113 and fifthVastView.
     */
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
        addViewToLayout(fifthVastView);
        fifthVastView.setVisibility(View.VISIBLE);
        if(fifthVastView.getId() != 101 && getPlayType().isAudioType()){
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
        allowVideoSwitch();
    }

    /**
     * Same steps as the 360P handler, for view 114 and sixthVastView.
     */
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
        addViewToLayout(sixthVastView);
        sixthVastView.setVisibility(View.VISIBLE);
        if(sixthVastView.getId() != 101 && getPlayType().isAudioType()){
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
        allowVideoSwitch();
    }

    /**
     * Audio prepare: the audio view takes over only when there is no ad view or the ad has ended;
     * in every case the panel hears onPrepared at the end. Unlike the video paths it does not call
     * onVideoPause on the panel.
     */
    private void handleAudioVastPrepared() {
        Logger2.d("VideoPlayerPresenter", "onAudioVastViewPrepared");
        if (adVastView != null && currentVastId == 101) {
            Logger2.d("VideoPlayerPresenter", "onAudioVastViewPrepared setLoadingVideoStatus");
            adVastView.setLoadingVideoStatus(true, true);
        }

        if (audioVastView != null) {
            // While the ad is still running the audio view stays prepared in the background and is
            // not swapped in.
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
                allowVideoSwitch();
            }
        }
        if(panelView != null){
            panelView.onPrepared();
        }
    }

    /**
     * Completion of any main view (not the ad) stops the position recorder, shows the completed UI
     * and resets speed-up: non-SVIP users lose the raised rate, and the free speed data is set up
     * again.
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
                panelView.onComplete(true);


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
     * Routes a view's error by id. Ad errors end the ad and set adPlayPending so the main view
     * takes over when it prepares. Main-view errors while the ad is current only tell the ad view.
     * The original and smooth views fall back after a failed decode recovery; everything else goes
     * to the common error handling.
     */
    @Override
    public void onVastViewError(int viewId, int error) {
        Logger2.d("VideoPlayerPresenter", "onVastViewError viewId: " + viewId + " error " + error);
        printUbcLog("video play error", "viewId" + viewId + ", error:" + error);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_error", sourceType);

        switch (viewId) {
            case 101:
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_fail_count");
                panelView.onIntoAd(2);
                if(adVastView != null) {
                    adVastView.stopTimerProgress();
                }
                finishAdPlay();
                // Set after finishAdPlay so the next resolution prepare plays the main view
                // instead of waiting for the ad.
                adPlayPending = true;
                break;
            case 102:
                // The error counter's name depends on whether the player reported P2P use for this
                // play.
                if (isInitialized) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_original_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_original_not_p2p_play_error");
                }
                if (adVastView != null && currentVastId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    return;
                }

                // A failure while a hard-decode recovery runs keeps the current view: the panel
                // marks the failure with 12 and switching is allowed again, without an error
                // screen.
                if (hardDecodeErrorHandled) {
                    hardDecodeErrorHandled = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(
                                VideoPlayerConstants.VideoPlayQuality.ORIGINAL,
                                12);
                    }
                    allowVideoSwitch();
                    return;
                }

                // Both flags are cleared after the error so later decode errors and user decode
                // changes are handled again.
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
                    allowVideoSwitch();
                    return;
                }

                handleVastError(error);
                decodeModeChanging = false;
                hardDecodeErrorHandled = false;
                break;
            // The audio view has its own handler so the ad check applies before the common error
            // path.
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
     * Resolution view errors. They are counted by P2P use, deferred to the ad view while it plays,
     * and end a pending switch with the panel marked 12. Error -1200001 refreshes the m3u8 and
     * replays at that resolution; any other error goes to handleVastError.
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

        if (isChangingResolution) {
            isChangingResolution = false;
            if (panelView != null) {
                panelView.changeResolutionMode(resolution, 12);
            }
            allowVideoSwitch();
            return;
        }

        // -1200001 equals ERROR_CODE_UNKNOWN; it is answered with a fresh m3u8 and a replay rather
        // than an error screen.
        if(error == -1200001){
            replayWithRefreshedM3u8(resolution);
        }else{
            handleVastError(error);
            decodeModeChanging = false;
            isChangingResolution = false;
        }
    }

    /**
     * Same ad deferral as the video views, then the common error handling; there is no switch to
     * cancel for audio.
     */
    private void handleAudioVastError(int errorCode) {
        if (adVastView != null && currentVastId == 101) {
            adVastView.setLoadingVideoStatus(true, false);
            return;
        }

        handleVastError(errorCode);
    }

    /**
     * Same object as panelView, set in the constructor; the buffering, seek and error callbacks
     * use this name.
     */
    private IVideoPlayerPanelView videoPanelView;

    // buffering状态 运行状态
    private int currentViewId = 0;

    private boolean initPending = false; // 这个标记用以表示初始化中，避免在初始化过程中处理硬解错误消息
    /**
     * Orientation and picture-in-picture flags fill the value and source fields of the duration
     * report.
     */
    private boolean isLandscape;
    private boolean isInPip;

    public OnInfoCallBack infoCallBack;
    /**
     * Set when resolveHighDefinitionSource asks the controller for the dlink.
     */
    private boolean isOriginalAllowed = false;
    /**
     * Same info as playInfo; the getters for fsid, md5, server path and the P2P user keys read
     * this field.
     */
    private FinalVideoPlayInfo videoInfo = null;
    /**
     * Set only on a transient focus loss, so regaining focus resumes only a pause that focus
     * itself caused.
     */
    private boolean wasPausedByFocus = false;
    /**
     * Elapsed-realtime start of the current play stretch; onVastPause adds the stretch to the
     * counters and restarts it.
     */
    private long lastPlayStartTime = SystemClock.elapsedRealtime();
    private PlayEventReporter playbackController;

    /**
     * Common error path. When the experiment config allows it, error 31341 (by absolute value)
     * switches to the original view (10003) instead of failing. Otherwise the panel shows the
     * error, the info callback gets a zero-position time report and the speed button is disabled.
     */
    private void handleVastError(int errorNo) {
        ExperimentConfigLoader configLoader = new ExperimentConfigLoader();
        VideoExperimentConfig config = configLoader
                .parseVideoExperiment(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_EXPERIMENT_CONFIG));

        if (config != null && config.getChangeToOriginWhenTranscoding() && Math.abs(errorNo) == 31341) {
            handler.sendEmptyMessage(10003);
            printUbcLog("vast return errorNo is 31341, online play origin",
                    "send msg EVENT_INIT_ORIGIN_VAST_VIEW");
            KernelLog.d("VideoPlayerPresenter", "vast return errorNo is 31341, online play origin");
        } else {
            if (videoPanelView != null) { // videoPanelView may be null after quit
                videoPanelView.onErrorCompletion(errorNo);
            }
            if (infoCallBack != null) {
                infoCallBack.onTimeReported(System.currentTimeMillis(), 0);
            }
            // 出错的时候禁用倍速按钮点击
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.showSpeedBtnClickEnable(false);
            }
        }
    }

    /**
     * Every main view reports seek completion the same way; the ad view (101) and unknown ids are
     * ignored.
     */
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

    /**
     * Status 0 sets the view's buffering flag and any other status clears it. Only the current
     * view's flag drives the loading UI. With extra 0, a buffering start outside the quality
     * layout first tries the stutter tip and records a stutter time only when the tip was not
     * shown; anything else refreshes the info.
     */
    @Override
    public void onVastBufferingStatus(int viewId, int status, int extra) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewBufferingStatus viewId: " + viewId + " status:" + status);
        switch (viewId) {
            case 101:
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

        // Each check compares against currentViewId, so at most one of them matches and the
        // spinner follows the visible view only.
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
            if (extra == 0) { // extra为0才算数
                if (status == 0 && !videoPanelView.isChangQualityLayout()) {
                    if (!tryShowCartonTip()) {
                        infoCallBack.onTimeRecorded(System.currentTimeMillis(), getProgress());
                    }
                } else {
                    infoCallBack.onInfoRefresh();
                }
            }
        }
    }

    /**
     * Turning loading on also shows the check-network toast; turning it off only ends the loading
     * UI.
     */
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

        // Progress shows only for the current view while it buffers; param2 is capped at 100, e.g.
        // 130 shows 100.
        if (isShowProgress) {
            int progress = param2 > 100 ? 100 : param2;
            videoPanelView.onLoadingStartWithText(progress);
        }
    }

    /**
     * True only when the view is the current one and its buffering flag is set.
     */
    private boolean isViewActive(int playType, boolean buffering) {
        return currentViewId == playType && buffering;
    }

    /**
     * Starts a play stretch: shows the pause button, stamps lastPlayStartTime, tells the reporter
     * and opens a new UBC flow for the duration report.
     */
    @Override
    public void onVastPlay(int viewId) {
        if (videoPanelView != null) {
            videoPanelView.onPlayButtonStateChange(false);
        }
        lastPlayStartTime = SystemClock.elapsedRealtime();
        durationReporter.onVastViewPlay(viewId);
        KernelLog.d("VideoPlayerPresenter", "onVastViewPlay mStartPlayTime " + lastPlayStartTime);
        startUbcFlow();
    }

    /**
     * Closes the play stretch: seconds played go to the view's counter, the pause time is
     * recorded, and the start is restamped so the next stretch does not count this one again; then
     * the open duration flow is reported.
     */
    @Override
    public void onVastPause(int viewId) {
        if (videoPanelView != null) {
            videoPanelView.onPlayButtonStateChange(true);
        }
        if (lastPlayStartTime > 0) {
            accumulatePlayTime();
            recordPauseTime();
            lastPlayStartTime = SystemClock.elapsedRealtime();
            KernelLog.d("VideoPlayerPresenter", "onVastViewPause mPauseTime " + lastPlayStartTime);
            reportPlayDuration(viewId, isLandscape, isInPip);
        }
    }

    /**
     * Each call replaces any open flow without reporting it, so callers report first when one is
     * open.
     */
    private void startUbcFlow() {
        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3788", new JSONObject());
    }

    /**
     * Writes one duration event with the orientation as value and pip, audio or normal as source.
     * Returns at once when no flow is open, so a second pause without a new play reports nothing.
     */
    private void reportPlayDuration(int viewId, boolean isLandscape, boolean isInPip) {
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
            // The orientation passed in is used as given; the orientation and pip callbacks pass
            // the state being left.
            value = isLandscape ? "land_play" : "por_play";
            // Picture-in-picture wins over the view type. View 104 is reported as audio, and every
            // other view as normal.
            source = isInPip ? "pip"
                    : (viewId == 104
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
        // Only the current view's focus events count. Permanent loss pauses without the flag, so a
        // later gain does not restart it; transient loss sets wasPausedByFocus so a gain resumes.
        // A gain resumes unless the user paused the panel, except for the audio view, which
        // resumes anyway. Ducking losses fall to the default case and keep playing.
        KernelLog.d("VideoPlayerPresenter", "focusChange=" + focusChange);
        VastView vastView = getCurrentVastView();
        if (viewId != currentViewId || vastView == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 失去焦点又重新有焦点了
                if (wasPausedByFocus && vastView.isPaused()) {
                    if (!videoPanelView.isPaused() || vastView instanceof AudioVastView) {
                        vastView.play();
                        if (videoPanelView != null) {
                            videoPanelView.onVideoResume();
                        }
                    }
                }
                wasPausedByFocus = false;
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

    /**
     * Records which view reported P2P and whether it was used (param 1), and counts the P2P play
     * overall and for that view.
     */
    @Override
    public void onVastP2pUsed(int viewId, int param) {
        KernelLog
                .d("VideoPlayerPresenter", "onVastViewUsedP2pListener viewId= " + viewId + " isUsed" + param);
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
        // Reports the decode mode the current view ended up with; a result of -1 is passed on as
        // false. isUserChange is true only for the first report after changeDecodeMode set
        // decodeModeChanging, which this clears.
        KernelLog.d("VideoPlayerPresenter", "onVastViewDecodeModeState result= " + result + " mode= " + param);
        boolean isUserChange = false;
        if (decodeModeChanging) {
            decodeModeChanging = false;
            isUserChange = true;
        }
        VastView vastView = getCurrentVastView();
        if (vastView != null && playerView != null) {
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
        // A hard-decode failure rebuilds the current view in software decoding at the saved
        // position. It is ignored while a recovery or user decode change runs, or during init.
        // Online plays map 102 and 103 to 10003 and 10004; other plays map 111 to 114 to 10010 to
        // 10013.
        KernelLog.d("VideoPlayerPresenter", "onVastViewHardDecodeError");
        if (hardDecodeErrorHandled || decodeModeChanging || initPending) {
            return;
        }
        ToastUtils2.showToast(R.string.change_decode_mode_SW);
        Message message = handler.obtainMessage();
        if (isOnlineVideo()) { // 在线播放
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
        mVideoStatsRecorder.putClientTime("other_start",
                System.currentTimeMillis());
        if (playerView != null) {
            playerView.setVastStartPlayType("start_play_type_other");
        }
        recordTriggerStartPlayType("hard_decode_error");
        Bundle bundle = new Bundle();
        // The position is kept only when positive, so a play at 0 uses the view's default start.
        if (lastPositionRecorder.getResumePos() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecorder.getResumePos());
        }
        // The bundle always carries DECODE_SW, which the rebuilt view reads before it starts.
        bundle.putInt("msg_key_decode_mode",
                ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        message.setData(bundle);
        // The loading UI appears before the message is sent so the rebuild does not look like a
        // freeze.
        if (videoPanelView != null) { // videoPanelView may be null after quit
            videoPanelView.onLoadingStart();
        }
        recordClientPhaseTime("send_event_init_vast");
        handler.sendMessage(message);
    }

    /**
     * Stores the orientation for the duration report and lets the panel resize.
     */
    public void onVideoSizeChanged(Boolean landscape) {
        isLandscape = landscape;
        videoPanelView.videoSizeChange(landscape);
    }

    /**
     * If playing, the open flow is closed with the orientation being left (the negation of the new
     * value) and a new flow opened for the new one.
     */
    public void onOrientationChange(boolean isLandscape) {
        this.isLandscape = isLandscape;
        VastView vastView = getCurrentVastView();
        if (vastView != null && vastView.isPlaying()) {
            if (ubcBundle != null) {
                reportPlayDuration(currentViewId, !isLandscape, isInPip);
            }
            startUbcFlow();
        }
    }

    /**
     * Same as the orientation change: the open flow reports the mode being left (!isInPip) before
     * a new one starts.
     */
    public void onPictureInPictureModeChanged(boolean isInPip) {
        this.isInPip = isInPip;
        VastView vastView = getCurrentVastView();
        if (vastView != null && vastView.isPlaying()) {
            if (ubcBundle != null) {
                reportPlayDuration(currentViewId, isLandscape, !isInPip);
            }
            startUbcFlow();
        }
    }

    /**
     * Adds whole seconds since lastPlayStartTime to the counter of the current view; e.g. 45.8 s
     * adds 45. Views whose media runs past 600000 ms also add the same amount to longPlayDuration.
     * The ad and audio views have no counter.
     */
    private void accumulatePlayTime() {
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
        if (vastView != null && vastView.getDuration() > 600000L) {
            longPlayDuration += accumulate;
        }
    }

    @Override
    public VideoStatsRecorder getVideoStatsRecorder() {
        return mVideoStatsRecorder;
    }

    public void setPlayTypeTag(String playTypeTag) {
        this.playTypeTag = playTypeTag;
    }

    public int getErrorRetryCount() {
        if (videoPanelView != null) {
            return videoPanelView.getErrorRetryNumber();
        }
        return 0;
    }

    /**
     * Empty until the info is loaded; then the info's online url, or the source's smooth path when
     * there is no info.
     */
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

    /**
     * Chooses the high-definition source after the 1080 m3u8 download. With 1080 download enabled
     * and the m3u8 cached, the cached path becomes the smooth path, the ad is marked finished and
     * the 1080P view is built (10013). Otherwise enterprise or SVIP mode asks for the dlink once,
     * and any other case posts 10013 without the cached file.
     */
    public void resolveHighDefinitionSource() {
        printUbcLog("finishDownload1080M3u8()", "");
        VideoCacheConfig config = new VideoCacheConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        // videoInfo is written below, so this path expects the info to be loaded.
        if (config.enable1080Download && VideoCacheManager.getInstance().isM3u8Cached(mSource.getVideoMd5(mContext))) {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地已有高清转码m3u8，开始切换原画播放");
            videoInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Path(
                    mSource.getVideoMd5(mContext)));
            videoInfo.setAdFinished(true);
            handler.sendEmptyMessage(10013);
        } else if (!hasOriginalInfo && isEnterpriseMode()) {
            // isOriginalAllowed is set before the request so the flag is in place when the dlink
            // arrives.
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地还是没有高清转码m3u8，开始获取dlink");
            isOriginalAllowed = true;
            mController.requestOriginalInfo(this);
        } else {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地还是没有高清转码m3u8，直接用dlink播放");
            handler.sendEmptyMessage(10013);
        }
    }

    /**
     * Set when an ad starts; handleStartPlay tries the ad only while it is false.
     */
    private boolean adStarted = false;

    /**
     * Start dispatcher. It rebuilds the handler, shows a pre-roll ad when an online info carries
     * ad code 133 and a positive ad time, and delays the main view by the ad's l-time. Then it
     * posts the init message: audio mode plays audio, offline plays pick original or smooth by
     * quality, and online plays pick a resolution view, or the original view for ad result 31341
     * when the experiment allows.
     */
    private void handleStartPlay(final FinalVideoPlayInfo info) {
        Logger2.d("VideoPlayerPresenter", "EVENT_START_PLAY");
        recordClientPhaseTime("recieve_event_start_play");
        Logger2.v("VideoFrameTime", "收 EVENT_START_PLAY 消息 开始");
        printUbcLog("handle EVENT_START_PLAY", "info:"+info);
        // A fresh handler binds to the activity's main looper; the previous instance still
        // delivers what it already had queued.
        initHandler();
        int delayTimeMillis = 0;  // 启播延迟，默认不延迟
        if (info.isOnline() && !adStarted) {
            // 若在线播放则尝试加载广告, 单次播放只尝试加载广告一次
            // 若当前设置为展示广告，为已经获取过广告页面资源则显示在线广告
            if (info.getAdResultCode() == 133 && info.getAdTime() > 0) {
                // 对应视频前贴广告打点
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_play_count");
                // 广告播放
                if (adVastView == null) {
                    // The ad view is created once and reused; a reused one is stopped before it is
                    // set up again.
                    adVastView = new AdVastView(mContext);
                    adVastView.initVastView(101,  this, this);
                } else {
                    adVastView.stop();
                }
                String sessionId = AppConfig2.getInstance().getString("key_start_seesion_id");
                adVastView.setLogRelationIds(sessionId, "2143", getLogTaskId());
                adVastView.setLogLevel(resolveLogLevel());
                adVastView.setUid(AccountUtils.getInstance().getUid());
                adVastView.setClientType(RequestCommonParams.getClientType());
                adVastView.setAdVastViewSetting();
                applyAdInfo(adVastView);
                // attachViewToLayout adds the ad hidden; addViewToLayout below then clears the
                // layout, re-adds it and sets currentViewId to 101, which the main view's
                // callbacks check.
                attachViewToLayout(adVastView);
                adVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AD_SOURCE);
                adVastView.setAutoPlay(true);
                adVastView.setAdId(BusinessAdvertiseCaller.getVideoAdvertiseId());
                adVastView.setFilePath(BusinessAdvertiseCaller.getVideoAdvertisePath());
                // 开始广告，界面回调
                panelView.onIntoAd(1);
                addViewToLayout(adVastView);
                adVastView.start();
                adPlayPending = false;
                adStarted = true;
                // getAdLTime is in seconds; e.g. 5 delays the main view's init message by 5000 ms.
                delayTimeMillis = info.getAdLTime() * 1000;
                printUbcLog("adCode 133, play ad", "start play delaytime:"+delayTimeMillis);
            } else {
                // 手动重置为不播放广告状态
                panelView.onIntoAd(-1);
                // No ad: the panel is told with -1 and the last-position hint is posted right
                // away.
                eventHandler.sendEmptyMessage(10005);
                printUbcLog("AD_STATUS_NONE", "send msg EVENT_SHOW_LAST_POSITION_HIT");
            }
        }
        // Offline plays never show the ad; they only post the last-position hint.
        if (!info.isOnline()) {
            eventHandler.sendEmptyMessage(10005);
            printUbcLog("info not online", "send msg EVENT_SHOW_LAST_POSITION_HIT");
        }
        Logger2.d("VideoPlayerPresenter","delayTime is "+delayTimeMillis);
        // 如果当前播放的是音频则初始化音频播放
        if (getPlayType().isAudioType() && isAudioPlayEnabled()) {
            Logger2.d("VideoPlayerPresenter", "EVENT_START_PLAY init audio");
            printUbcLog("EVENT_START_PLAY init audio", "");
            playAudioOnly();
        } else if (!info.isOnline()) {
            // An offline quality that is neither ORIGINAL nor SMOOTH posts no init message.
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                sendInitVastMessage(10003, delayTimeMillis);
                printUbcLog("not online play", "send msg EVENT_INIT_ORIGIN_VAST_VIEW");
            } else if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                sendInitVastMessage(10004, delayTimeMillis);
                printUbcLog("not online play", "send msg EVENT_INIT_SMOOTH_VAST_VIEW");
            }
        } else {
            Logger2.d("VideoPlayerPresenter", "当前播放的清晰度" + currentResolution);
            printUbcLog("online play", "mCurrentResolution:" + currentResolution);

            VideoCacheConfig videoCacheConfig = new VideoCacheConfig(
                            ServerConfigKey.getConfigValue(
                                    ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
            //svip并且开启本地cache
            if (isCacheEnabled() && videoCacheConfig.videoUseCache) {
                Logger2.d("VideoPlayerPresenter", "启播，缓存开关打开，检查是否本地命中m3u8");
                printUbcLog("svip & can use cache", "check is m3u8 available");
                // applyResolutionSource may point playInfo at a cached stream and sets skipAd to
                // match before the view reads them.
                applyResolutionSource(currentResolution);
            }

            ExperimentConfigLoader configLoader = new ExperimentConfigLoader();
            VideoExperimentConfig experimentConfig = configLoader.parseVideoExperiment(
                            ServerConfigKey.getConfigValue(
                                    ServerConfigKey.ConfigType.VIDEO_EXPERIMENT_CONFIG));
            //线上播放失败 使用原画兜底
            if(null!= experimentConfig && experimentConfig.getChangeToOriginWhenTranscoding()
                    && Math.abs(info.getAdResultCode()) == 31341){
                sendInitVastMessage(10003, delayTimeMillis);
                printUbcLog("errorNo is 31341, online play origin", "send msg EVENT_INIT_ORIGIN_VAST_VIEW");
                Logger2.d("VideoPlayerPresenter", "errorNo is 31341, online play origin");
            }else{
                // 在线播放按当前分辨率初始化
                if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10010, delayTimeMillis);
                } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10011, delayTimeMillis);
                } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10012, delayTimeMillis);
                } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10013, delayTimeMillis);
                } else {
                    // 兜底，若当前清晰度参数不在支持范围内则默认为480P
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    // Any other value, null or the original resolution, falls back to 480P.
                    printUbcLog("not support start play resolution", "default send msg EVENT_INIT_480P_VAST_VIEW");
                    sendInitVastMessage(10011, delayTimeMillis);
                }
            }
        }
    }

    /**
     * Resolution inits (10010 to 10013) with no delay on the main thread are built inline;
     * everything else, including ad-delayed starts, is posted to eventHandler with the delay.
     */
    private void sendInitVastMessage(int eventId, int delay) {
        recordClientPhaseTime("send_event_init_vast");
        // 无延迟且在主线程时直接初始化各分辨率的播放器
        if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper() && (
                eventId == 10010
                        || eventId == 10011
                        || eventId == 10012
                        || eventId == 10013)
                ) {
            Logger2.v("VideoFrameTime", "VideoFrameTim" +
                    "EVENT_INIT_xxP_VAST_VIEW 消息在主线程");
            // Inline builds pass no bundle, so no position or decode-mode override applies to
            // them.
            initResolutionVastView(null, false, playInfo, eventId);
        } else if (eventHandler != null){
            Logger2.v("VideoFrameTime", "VideoFrameTim" +
                    "EVENT_INIT_xxP_VAST_VIEW 消息在子线程");
            eventHandler.sendEmptyMessageDelayed(eventId, delay);
        }
    }

    /**
     * Shared body of the EVENT_PLAY_* messages: makes the view current, records its duration,
     * starts speed-up, loads the pause subtitle, seeks to the saved position, then posts the plain
     * play code. seek and getDuration act on the current view, so the view must be in the layout
     * first.
     */
    private void handleEventPlay(VideoPlayerPresenter videoPlayerPresenter,
                                 VastView newVastView, int eventId) {
        if (videoPlayerPresenter == null) {
            return;
        }
        videoPlayerPresenter.addViewToLayout(newVastView);
        printUbcLog("handle eventPlay, add vast view to layout", "vastViewId:"+eventId);
        lastPositionRecorder.setDuration(getDuration());
        videoPlayerPresenter.enableSpeedUp();
        videoPlayerPresenter.loadPauseSubtitle();
        videoPlayerPresenter.seekToSavedPosition();
        videoPlayerPresenter.eventHandler.sendEmptyMessage(eventId);
        IVideoPlayerPanelView presenterPanelView = videoPlayerPresenter.panelView;
        if (presenterPanelView != null) {
            presenterPanelView.onConvertSuccess(videoPlayerPresenter.playInfo, currentPlayType);
        }
    }

    /**
     * Decides whether the 720P view plays the dlink instead of the 720P m3u8: only for users
     * without the HD privilege, mp4 files, pixel counts above 409920 up to 921600, a known size
     * and duration, and size*8/duration at most 3E06. E.g. 1280x720 = 921600 passes the pixel
     * check, 1920x1080 = 2073600 does not.
     */
    private boolean needsHdLink(){
        if (BooleanExtKt.isTrue(AccountContext.privilegeVideoPlayHdEnabled())) {
            return false;
        }

        String suffix = mSource.getFormatName();
        if(TextUtils.isEmpty(suffix) || !(suffix.contains("mp4"))){
            return false;
        }

        int width = mSource.getWidth();
        int height = mSource.getHeight();
        long size = mSource.getSize();
        long duration = mSource.getDuration();
        int pixel = width*height;
        if(pixel <= 409920 || pixel > 921600){
            return false;
        }

        if(size <= 0 || duration <=0 ){
            return false;

        }
        // Integer division; e.g. 300000000 bytes over a duration of 1000 gives 2400000, under the
        // 3E06 limit.
        long br = size*8/duration;
        if(br > 3E06F){
            return false;
        }
        Logger2.d("VideoPlayerPresenter", "720分辨率下，检查，符合播dlink情况");
        return true;
    }

    /**
     * Adds an encoded adToken query parameter unless the token or the url is empty or the url
     * already has one; e.g. 'a?x=1' gets '&adToken=', 'a' gets '?adToken='.
     */
    private String appendAdToken(String url, String adToken) {
        if (TextUtils.isEmpty(adToken)) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("adToken=")) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // 如果没有参数就说明是第一个参数 否则说明已经使用了参数
        sb.append(url.contains("?") ? "&" : "?");
        sb.append("adToken=");
        sb.append(Uri.encode(adToken, "utf-8"));
        return sb.toString();
    }

    /**
     * Finds the value of the source's type query parameter and replaces that text with target.
     * String.replace works on the whole url, so every occurrence of that text changes. An empty
     * value or target leaves the url as is.
     */
    private String replaceTypeParam(String source, String target) {
        Uri uri = Uri.parse(source);
        String secondTargetTypeValue = uri.getQueryParameter(mSource.getTypeParam());
        if (!TextUtils.isEmpty(secondTargetTypeValue) && !TextUtils.isEmpty(target)) {
            source = source.replace(secondTargetTypeValue, target);
        }
        return source;
    }

    /**
     * 根据传入的清晰度优先级替换直链中的转码类型
     */
    public String getM3u8Url(String link, int priority) {
        // Rewrites the link's type parameter for a view id: 111 gives M3U8_AUTO_360, 113
        // M3U8_AUTO_720, 114 M3U8_AUTO_1080. 112 uses M3U8_MP4_265_360 when VPP can be enabled,
        // else the smooth type. Other ids pass an empty target, which leaves the link unchanged.
        if(TextUtils.isEmpty(link)){
            return link;
        }
        String targetTypeValue = "";
        if (priority == 111) { // 流畅
            targetTypeValue = "M3U8_AUTO_360";
        } else if (priority == 112) { // 高清
            if(durationReporter.canEnableVpp(getCurrentVastView(), priority)){
                Logger2.d("VideoPlayerPresenter", "isvppenable = true");
                targetTypeValue = "M3U8_MP4_265_360";
            }else {
                Logger2.d("VideoPlayerPresenter", "isvppenable = " + "false");
                targetTypeValue = CloudP2PPathUtils.getSmoothType(false);
            }
        } else if (priority == 113) { // 超清
            targetTypeValue = "M3U8_AUTO_720";
        } else if (priority == 114) { // 蓝光
            targetTypeValue = "M3U8_AUTO_1080";
        }
        return replaceTypeParam(link, targetTypeValue);
    }

    /**
     * Builds or reuses a resolution view and starts it; a reused view is stopped first. It applies
     * logging, subtitle, decode mode, frame drop, network and P2P settings, picks the play url
     * (the dlink for a qualifying 720P, else the m3u8, a local one first), sets the cache path,
     * and decides whether the view enters the layout now. Returns null after reporting the error
     * when the info or url is missing.
     */
    private VideoVastView createVideoVastView(final Bundle bundle,
            boolean isDataChanged, final FinalVideoPlayInfo info, VideoVastView videoVastView, final int vastViewId) {
        printUbcLog("handle EVENT_INIT_xxxP_VAST_VIEW", "info:" + info + ", vastViewId:" + vastViewId);

        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.FINAL_VIDEO_PLAY_INFO_NULL, -100007,
                    "eventInitPVastView, vastViewId:" + vastViewId);
            return null;
        }
        if (videoVastView == null) {
            putStatsParam("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            videoVastView = new VideoVastView(mContext);
            videoVastView.initVastView(vastViewId, this);
            printUbcLog("new vastview, init vastview", "");
        } else {
            printUbcLog("has vastview, stop vastview", "");
            videoVastView.stop();
            putStatsParam("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }
        videoVastView.setmVastStartPlayType(getVastStartPlayType());
        videoVastView.setFromPage(getFromPage());
        videoVastView.setLogRelationIds(AppConfig2.getInstance().getString(
                "key_start_seesion_id"), "2143", getLogTaskId());
        videoVastView.setLogLevel(resolveLogLevel());
        videoVastView.setVideoVastViewSetting();
        videoVastView.setEnableCustomHls(true);
        videoVastView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);
        // SVIP users always get the in-pan subtitle option; others only when the file has an
        // inline subtitle.
        if (AccountVipUtil.isSVip()) {
            videoVastView.setPaninsideSubtitleOption(true, DownloadUrls.getSubtitleSrtUrl(info.getServerPath()));
        }
        if (!AccountVipUtil.isSVip() && info.getIsHaveInlineSubtitle()) {
            videoVastView.setPaninsideSubtitleOption(true, DownloadUrls.getSubtitleSrtUrl(info.getServerPath()));
        }
        if (info.getMd5() != null) {
            videoVastView.setFileMd5(info.getMd5());
        }
        videoVastView.setMediaFrom(info.getmMediaFrom());
        if (info.getFsid() != null) {
            videoVastView.setFsid(info.getFsid());
        }
        applyPlayerSettings(videoVastView);
        applyNetworkSettings(videoVastView);
        videoVastView.setUid(AccountUtils.getInstance().getUid());
        videoVastView.setClientType(RequestCommonParams.getClientType());


        // A positive bundle position seeks the new view during a switch and sets its start
        // position otherwise; isDataChanged then keeps the saved position from overriding it.
        if (bundle != null && bundle.getInt(
                "msg_key_play_position", 0) > 0) {
            if (isChangingResolution) {
                seekVastView(bundle.getInt(
                        "msg_key_play_position"), videoVastView);
            } else {
                setStartPositionForView(bundle.getInt(
                        "msg_key_play_position"), videoVastView);
            }
            isDataChanged = true;
        }

        // A decode mode in the bundle wins; otherwise view 112 may take the reporter's VPP mode.
        // The choice stays in decodeMode, so views built later inherit it.
        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int mode = bundle.getInt("msg_key_decode_mode", getDecodeModeValue());
            decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
            Logger2.d("VideoPlayerPresenter", "set decode mode " + mode);
        } else if (vastViewId == 112 && durationReporter.canEnableVpp(
                videoVastView, vastViewId)) {
            decodeMode = durationReporter.getDecodeMode();
        }
        if (decodeMode != null) {
            videoVastView.setDecodeMode(decodeMode);
        }

        int mFrameDrop = getFrameDropValue();
        videoVastView.setFrameDrop(mFrameDrop);

        // For 480P the VPP state is updated with the final decode mode before the view starts.
        if (vastViewId == 112) {
            durationReporter.updateVppState(videoVastView, vastViewId, decodeMode);
            durationReporter.onVastViewPlay(vastViewId);
        }

        // Custom HLS is turned off when the 720P view will play the dlink rather than an m3u8.
        if (vastViewId == 113 && needsHdLink()) {
            printUbcLog("720 can play dlink", "setEnableCustomHls false");
            videoVastView.setEnableCustomHls(false);
        }

        printUbcLog("is in online play:" + info.isOnline(), "");
        String md5Name = "";

        VideoResolutionConfig videoResolutionConfig = new VideoResolutionConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_RESOLUTION));
        if (info.isOnline()) {
            applyHttpHeaders(videoVastView);
            // The not-use-P2P flag skips both P2P steps, the parameters and the uincom parameter.
            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                Logger2.d("VideoPlayerPresenter", "not use p2p ");
                printUbcLog("not use p2p", "");
            } else {
                applyP2pParams(videoVastView);
                configureP2pSettings(videoVastView);
            }
            String adToken = info.getAdToken();
            if (vastViewId == 113 && needsHdLink()) {
                Logger2.d("VideoPlayerPresenter", "720分辨率中符合条件的用dlink播");
                printUbcLog("720分辨率中符合条件的用dlink播", "");
                String fileUrl = info.getDlink();
                // The token is appended only when both strings are set and the dlink has none, the
                // same rule appendAdToken follows.
                if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(fileUrl)
                        && !fileUrl.contains("adToken=")) {
                    fileUrl += fileUrl.contains("?") ? "&" : "?";
                    fileUrl += "adToken=" + Uri.encode(adToken, "utf-8");
                }
                videoVastView.setFilePath(fileUrl);
                putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                putStatsParam("set_file_path", fileUrl);
                recordSetSdkFilePath(fileUrl);
                printUbcLog("720 use dlink to play",
                        "dlink:" + fileUrl);
                Logger2.d("VideoPlayerPresenter", "origin url: " +fileUrl);
            } else {
                String fileUrl = getM3u8Url(info.getUrl(), vastViewId);
                // A local m3u8 replaces the remote url; the remote one still reaches the player as
                // the online url below.
                if (info.hasLocalM3u8()) {
                    fileUrl = info.getSmoothPath();
                    Logger2.d("VideoPlayerPresenter", "命中本地m3u8, url: " +fileUrl);
                }
                String onlineUrl = StringExtKt.addUrlParam(getM3u8Url(info.getOnlineUrl(), vastViewId), "isplayer", "1");
                if (TextUtils.isEmpty(fileUrl)) {
                    onPlayerError(VideoPlayerConstants.VideoType.TYPE_NORMAL, VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH, -100001, "online play but no url");
                    return null;
                }
                // A path without an http or https scheme is a local file, so the player also gets
                // the online url; remote urls instead get the ad token and isplayer=1.
                if (!fileUrl.startsWith("http://") && !fileUrl.startsWith("https://")) {
                    videoVastView.setOnlineUrl(onlineUrl);
                    putStatsParam("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                    putStatsParam("set_update_url", onlineUrl);
                    printUbcLog("setOnlineUrl: " + onlineUrl, "");
                } else {
                    printUbcLog("url add adtoken", "adtoken: " + adToken);
                    fileUrl = StringExtKt.addUrlParam(appendAdToken(fileUrl, adToken), "isplayer", "1");
                }
                printUbcLog("play url:" + fileUrl, "");
                Logger2.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + fileUrl);
                printUbcLog("当前播放的清晰度：" + toPlayResolution(vastViewId), "");
                Logger2.d("VideoPlayerPresenter", "当前播放的清晰度：" + toPlayResolution(vastViewId));
                // 获取SDK缓存对应的清晰度的M3U8地址
                 if (videoResolutionConfig.autoChangeEnabled && canAutoChangeResolution()) {
                     Logger2.d("VideoPlayerPresenter", "允许自动切换分辨率，且符合超会权益");
                     printUbcLog("允许自动切换分辨率，且符合超会权益", "");
                     // With auto change on and the privilege, a cached m3u8 of the target
                     // resolution wins, then the first cached resolution found (with the target
                     // type and cache name passed to the view), then the plain url. md5Name ends
                     // as the cache name of whatever is played.
                     String targetM3u8 = new VideoSourceHelper(mVideoUbcLogger).getCachedPathForResolution(getVideoMd5(), toPlayResolution(vastViewId));
                     Pair<VideoPlayerConstants.VideoPlayResolution, String> findAvailableM3u8Pair
                             = new VideoSourceHelper(mVideoUbcLogger).findFirstAvailableResolution(getVideoMd5());
                     md5Name = appendResolutionSuffix(getVideoMd5(), toPlayResolution(vastViewId));

                    if (!TextUtils.isEmpty(targetM3u8)) {
                        Logger2.d("VideoPlayerPresenter", "找到了目标m3u8: " + targetM3u8);
                        printUbcLog("找到了目标m3u8: " + targetM3u8, "");
                        Logger2.d("VideoPlayerPresenter", "onlineUrl: " + onlineUrl);
                        printUbcLog("onlineUrl: " + onlineUrl, "");
                        videoVastView.setFilePath(targetM3u8);

                        UBCStatistics.onEventStatistics("2257", "video", "auto_change_resolution", "", "find_target_m3u8", "");
                    } else if (findAvailableM3u8Pair != null && !TextUtils.isEmpty(findAvailableM3u8Pair.second)) {
                        Logger2.d("VideoPlayerPresenter", "没有目标m3u8，但有可用m3u8: " + findAvailableM3u8Pair.toString());
                        printUbcLog("没有目标m3u8，但有可用m3u8: " + findAvailableM3u8Pair.toString(), "");
                        videoVastView.setFilePath(findAvailableM3u8Pair.second);
                        videoVastView.setOnlineUrl(onlineUrl);
                        Logger2.d("VideoPlayerPresenter", "onlineUrl: " + onlineUrl);
                        String availableMd5Name = appendResolutionSuffix(getVideoMd5(), findAvailableM3u8Pair.first);
                        // target info keeps the target resolution's cache name; the cache path below uses the available one
                        videoVastView.setTargetInfo(toResolutionType(vastViewId), md5Name);
                        Logger2.d("VideoPlayerPresenter", "targetType: " + toResolutionType(vastViewId).name());
                        Logger2.d("VideoPlayerPresenter", "targetResolutionPlayCacheName: " + md5Name);
                        printUbcLog("targetType: " + toResolutionType(vastViewId).name(), "");
                        printUbcLog("targetResolutionPlayCacheName: " + md5Name, "");

                        UBCStatistics.onEventStatistics("2257", "video", "auto_change_resolution", "", "has_usable_m3u8", "");
                        md5Name = availableMd5Name;
                    } else {
                        Logger2.d("VideoPlayerPresenter", "没有任何m3u8, 设置url:" + fileUrl);
                        printUbcLog("没有任何m3u8, 设置url:" + fileUrl, "");
                        videoVastView.setFilePath(fileUrl);
                        UBCStatistics.onEventStatistics("2257", "video", "auto_change_resolution", "", "no_m3u8", "");
                    }
                } else {
                    Logger2.d("VideoPlayerPresenter", "不允许自动切换分辨率，或不符合超会权益");
                    printUbcLog("不允许自动切换分辨率，或不符合超会权益", "");
                     Logger2.d("VideoPlayerPresenter", "setFilePath就设置个url: " + fileUrl);
                     printUbcLog("setFilePath就设置个url: " + fileUrl, "");
                     videoVastView.setFilePath(fileUrl);
                     UBCStatistics.onEventStatistics("2257", "video", "cant_auto_change_resolution", "", "set_url", "");
                }

                putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                putStatsParam("set_file_path", fileUrl);
                recordSetSdkFilePath(fileUrl);
            }
        }
        // With the privilege, the cache path is set: under auto change from the name built above
        // (md5 plus suffix, e.g. 'abc_480p'), otherwise by setPlayCacheByResolution from the
        // server's top resolution.
        if (canAutoChangeResolution()) {
            final String cacheDir = VideoCacheManager.getInstance().getCacheDir();
            if (videoResolutionConfig.autoChangeEnabled) {
                if (!TextUtils.isEmpty(cacheDir) && !TextUtils.isEmpty(md5Name)) {
                    Logger2.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + md5Name + "，路径：" + cacheDir);
                    videoVastView.setPlayCachePath(cacheDir, md5Name);
                    printUbcLog("svip setPlayCachePath", "cacheDir: " + cacheDir + ", md5Name: " + md5Name);
                }
            } else {
                setPlayCacheByResolution(info, vastViewId, videoVastView, cacheDir);
            }
        }

        // During the ad the view loads without playing; during a switch it also stays out of the
        // layout until its prepare swaps it in. Otherwise it is attached hidden with auto play,
        // and the saved position applies unless the bundle gave one.
        if (currentViewId == 101) {
            videoVastView.setAutoPlay(false);
        } else {
            if (isChangingResolution) {
                videoVastView.setAutoPlay(false);
                //切换分辨率
                deferVastViewAttach(videoVastView);
            } else {
                videoVastView.setAutoPlay(true);
                attachViewToLayout(videoVastView);

                loadPauseSubtitle();
                if (!isDataChanged) {
                    seekSavedPositionOnSecondView(videoVastView);
                }
                printUbcLog("add Vast View To Layout", "");
            }
        }

        Logger2.d("VideoPlayerPresenter", "准备完毕，开始播放");
        printUbcLog("准备完毕，开始播放", "");

        putStatsParam("fsid", info.getFsid());
        putStatsParam("vast_view_type", String.valueOf(vastViewId));
        // Frame, stutter and seek statistics start fresh for this view.
        resetPlaybackStats();

        Logger2.v("VideoFrameTime", "videoVastView start");
        recordClientPhaseTime("client_time_part5");
        videoVastView.setClientPhaseTime(mVideoStatsRecorder.getClientPhaseTimes());
        videoVastView.start();
        printUbcLog("Vast View start", "");

        // Without a local m3u8 the video's md5 goes to the cache manager as the one now playing.
        if (info.isOnline() && !info.hasLocalM3u8()) {
            VideoCacheManager.getInstance().setCurrentPlayVideoMd5(info.getMd5());
            Logger2.d("VideoPlayerPresenter", "未命中缓存");
            printUbcLog("视频sdk开始准备流畅播放时，若是在线播放，且未命中m3u8缓存，把当前播放视频的md5设置给缓存管理器", "");
        }

        return videoVastView;
    }

    /**
     * 音频播放中初始化AudioVastView
     *
     * @param bundle
     * @param info
     */
    private void initAudioVastView(final Bundle bundle,
            final FinalVideoPlayInfo info) {
        // Audio counterpart of createVideoVastView for view 104. It prefers the info's online play
        // url when set, else the source url with the type rewritten, and caches under the md5 plus
        // '_audio'. Missing info or url sets audioVastView to null and returns without starting.
        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.FINAL_VIDEO_PLAY_INFO_NULL, -100007,
                    "eventInitAudioVastView");
            audioVastView = null;
            return;
        }
        if (audioVastView == null)  {
            putStatsParam("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            audioVastView = new AudioVastView(mContext);
            audioVastView.init(104, this);
        } else {
            audioVastView.stop();
            putStatsParam("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }
        //统一log
        audioVastView.setLogRelationIds(AppConfig2.getInstance().getString(
                "key_start_seesion_id"), "2143", getLogTaskId());
        audioVastView.setLogLevel(resolveLogLevel());
        audioVastView.setEnableCustomHls(true);
        //使用枚举传入源地址类型
        audioVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AUDIO_FILE_SOURCE);
        audioVastView.setPlayErrorEnable(true);
        audioVastView.setFrameShowStatsEnable(true);
        audioVastView.setVideoStutterStatsEnable(true);

        if (info.getMd5() != null)
            audioVastView.setFileMd5(info.getMd5());
        audioVastView.setMediaFrom(info.getmMediaFrom());
        if (info.getFsid() != null)
            audioVastView.setFsid(info.getFsid());
        applyPlayerSettings(audioVastView);
        applyNetworkSettings(audioVastView);
        audioVastView.setUid(AccountUtils.getInstance().getUid());
        audioVastView.setClientType(RequestCommonParams.getClientType());

        boolean isDataChanged = false;
        // The audio view always seeks when the bundle carries a position; there is no
        // start-position branch for it.
        if (bundle != null && bundle.getInt(
                "msg_key_play_position", 0) > 0) {
            seekVastView(bundle.getInt(
                    "msg_key_play_position"), audioVastView);
            isDataChanged = true;
        }

        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int mode = bundle.getInt("msg_key_decode_mode", getDecodeModeValue());
            decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
            Logger2.d("VideoPlayerPresenter", "set decode mode " + mode);
        }
        if (decodeMode != null) {
            audioVastView.setDecodeMode(decodeMode);
        }

        audioVastView.setFrameDrop(getFrameDropValue());

        if (info.isOnline()) {
            applyHttpHeaders(audioVastView);

            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                //不使用P2P
                Logger2.d("VideoPlayerPresenter", "not use p2p ");
            } else {
                applyP2pParams(audioVastView);
                configureP2pSettings(audioVastView);
            }
            String adToken = info.getAdToken();
            String fileUrl = replaceTypeParam(info.getUrl(), CloudP2PPathUtils.getTypeParam());
            String onlineUrl = info.getOnlinePlayUrl();
            // A non-empty online play url, which prepareAudioOnlyInfo can set, is used as is and
            // the cache manager is not told.
            if (!TextUtils.isEmpty(onlineUrl)) {
                fileUrl = onlineUrl;
                Logger2.d("VideoPlayerPresenter", "命中本地m3u8, url: " +fileUrl);
            } else {
                VideoCacheManager.getInstance().setCurrentPlayVideoMd5(info.getMd5());
                Logger2.d("VideoPlayerPresenter", "未命中缓存");
            }
            onlineUrl = replaceTypeParam(info.getOnlineUrl(), CloudP2PPathUtils.getTypeParam());
            if (TextUtils.isEmpty(fileUrl)) {
                //no server path,no url play
                audioVastView = null;
                return;
            }
            // Remote urls get the ad token; a local path instead passes the online url to the
            // player.
            if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
                fileUrl = appendAdToken(fileUrl, adToken);
            } else {
                audioVastView.setOnlineUrl(onlineUrl);
                putStatsParam("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                putStatsParam("set_update_url", onlineUrl);
            }
            Logger2.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + fileUrl);
            audioVastView.setFilePath(fileUrl);
            putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
            putStatsParam("set_file_path", fileUrl);
            recordSetSdkFilePath(fileUrl);
        }

        // e.g. md5 'abc' caches as 'abc_audio'; an empty md5 sets no cache path.
        if (canAutoChangeResolution()) {
            final String cacheDir = VideoCacheManager.getInstance().getCacheDir();
            String currentKey = getVideoMd5();
            if (!TextUtils.isEmpty(currentKey)) {
                String cacheName = currentKey + "_audio";
                Logger2.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + cacheName);
                audioVastView.setPlayCachePath(cacheDir, cacheName);
            }
        }

        // During the ad the audio view loads without playing and is not attached.
        if (currentViewId == 101) {
            audioVastView.setAutoPlay(false);
        } else {
            audioVastView.setAutoPlay(true);
            attachViewToLayout(audioVastView);
            enableSpeedUp();
            if (!isDataChanged) {
                seekSavedPositionOnView(audioVastView);
            }
            Logger2.d("VideoPlayerPresenter", " audio 准备完毕，开始播放");
        }
        putStatsParam("fsid", info.getFsid());
        putStatsParam("vast_view_type", "audio");

        resetPlaybackStats();
        audioVastView.start();
    }

    /**
     * Views built by the handler and the init methods; getCurrentVastView and onDestroy use these.
     * primaryVideoView is id 102, secondaryVideoView 103, and the resolution views 111 to 114.
     */
    private VideoVastView primaryVideoView;
    private VideoVastView secondaryVideoView;
    private VideoVastView videoView1080p;
    private VideoVastView videoView720p;
    private VideoVastView videoView480p;
    private VideoVastView videoView360p;
    /**
     * When set, initResolutionVastView skips sendPendingResolutionMessage.
     */
    private boolean isViewSwitchLocked = false;

    /**
     * Builds the view for message 10010 to 10013 (360P to 1080P) and stores it in both field
     * families, so the prepare handlers and getCurrentVastView see the same object. A null result
     * from createVideoVastView clears both fields.
     */
    private void initResolutionVastView(Bundle bundle, boolean autoPlay, FinalVideoPlayInfo playInfo, int event) {
        KernelLog.v("VideoFrameTime", "\u6536 EVENT_INIT_xxP_VAST_VIEW \u6d88\u606f \u5f00\u59cb");
        recordClientPhaseTime("receive_event_init_Pvast");
        switch (event) {
            case 10010:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_360P_VAST_VIEW");
                thirdVastView = videoView360p = createVideoVastView(bundle, autoPlay, playInfo, videoView360p, 111);
                break;
            case 10011:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_480P_VAST_VIEW");
                fourthVastView = videoView480p = createVideoVastView(bundle, autoPlay, playInfo, videoView480p, 112);
                break;
            case 10012:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_720P_VAST_VIEW");
                fifthVastView = videoView720p = createVideoVastView(bundle, autoPlay, playInfo, videoView720p, 113);
                break;
            case 10013:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_1080P_VAST_VIEW");
                sixthVastView = videoView1080p = createVideoVastView(bundle, autoPlay, playInfo, videoView1080p, 114);
                break;
            default:
                break;
        }
        // Unless the ad is current, a 360P or 480P view that is already current is played again
        // through its play message.
        if (currentViewId != 101 && !isViewSwitchLocked) {
            sendPendingResolutionMessage();
        }
    }

    /**
     * Covers 360P and 480P only: it posts 10030 or 10031 when that view is the current one.
     */
    public void sendPendingResolutionMessage() {
        if (videoView360p != null && videoView360p.getId() == currentViewId) {
            handler.sendEmptyMessage(10030);
        } else if (videoView480p != null && videoView480p.getId() == currentViewId) {
            handler.sendEmptyMessage(10031);
        }
    }

    /**
     * Makes vastView the only child of the layout and the current view; a view that is already
     * current is left alone. The previous view is stopped if paused or playing, and in audio mode
     * a non-ad view is hidden. currentViewId changes last, so getCurrentVastView still returns the
     * old view while it is stopped.
     */
    private void addViewToLayout(VastView vastView) {
        if (mVastViewLayout != null && vastView != null && currentViewId != vastView.getId()) {
            VastView currentView = getCurrentVastView();
            if (currentView != null && (currentView.isPaused() || currentView.isPlaying())) {
                currentView.stop();
                putStatsParam("add_to_layout_vast_view_stop_time",
                        String.valueOf(System.currentTimeMillis()));
            }

            KernelLog.d("VideoPlayerPresenter", "add view id is " + vastView.getId());
            mVastViewLayout.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            vastView.setLayoutParams(lp);
            mVastViewLayout.addView(vastView);
            String videoType;
            switch (vastView.getId()) {
                case 111:
                    videoType = "360p_vast";
                    break;
                case 112:
                    videoType = "480p_vast";
                    break;
                case 113:
                    videoType = "720p_vast";
                    break;
                case 114:
                    videoType = "1080p_vast";
                    break;
                case 102:
                    videoType = "origin_vast";
                    break;
                case 103:
                    videoType = "smooth_vast";
                    break;
                default:
                    videoType = "other_vast";
                    break;
            }

            mVideoStatsRecorder.putClientTime(videoType + "_add_to_layout",
                    System.currentTimeMillis());
            if (vastView.getId() != 101
                    && getPlayType().isAudioType()) {
                vastView.setVisibility(View.INVISIBLE);
            }
            currentViewId = vastView.getId();
        }
    }

    /**
     * 添加vastview但不设置播放器可见
     */
    public void attachViewToLayout(VastView vastView) {
        // Adds vastView hidden next to whatever the layout holds, without stopping anything or
        // changing currentViewId. It is detached from any parent first, since an Android view can
        // have only one.
        if (mVastViewLayout != null && vastView != null && currentViewId != vastView.getId()) {
            KernelLog.d("VideoPlayerPresenter", "add view id is " + vastView.getId());
            ViewGroup parent = (ViewGroup) vastView.getParent();
            if (parent != null) {
                parent.removeView(vastView);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            vastView.setLayoutParams(lp);
            vastView.setVisibility(View.INVISIBLE);
            mVastViewLayout.addView(vastView);

            String videoType;
            switch (vastView.getId()) {
                case 111:
                    videoType = "360p_vast";
                    break;
                case 112:
                    videoType = "480p_vast";
                    break;
                case 113:
                    videoType = "720p_vast";
                    break;
                case 114:
                    videoType = "1080p_vast";
                    break;
                case 103:
                    videoType = "smooth_vast";
                    break;
                case 102:
                    videoType = "origin_vast";
                    break;
                default:
                    videoType = "other_vast";
                    break;
            }
            mVideoStatsRecorder.putClientTime(videoType + "_add_to_layout",
                    System.currentTimeMillis());
        }
    }

   public void removeCurrentViewFromLayout(VastView vastView) {
        // Stops and removes the current view unless vastView is it; currentViewId keeps its value.
        if (mVastViewLayout != null && vastView != null && currentViewId != vastView.getId()) {
            VastView currentView = getCurrentVastView();
            if (currentView != null && (currentView.isPaused() || currentView.isPlaying())) {
                currentView.stop();
                putStatsParam("add_to_layout_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
            }

            mVastViewLayout.removeView(currentView);
        }
   }

    /**
     * Empties the layout and sets currentViewId to 0, so getCurrentVastView returns null until a
     * view is added again.
     */
    public void clearLayout() {
        if (mVastViewLayout == null) {
            return;
        }

        mVastViewLayout.removeAllViews();
        currentViewId = 0;
    }

    @Override
    public String getVideoFsid() {
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }

        return null;
    }

    @Override
    public String getVideoMd5() {
        if (hasVideoInfo()) {
            return videoInfo.getMd5();
        }

        return null;
    }

    @Override
    public String getFilePath() {
        return mVideoPath;
    }

    /**
     * Without info the video counts as online, so the hard-decode path picks the online mapping.
     */
    public boolean isOnlineVideo() {
        return videoInfo == null ? true : videoInfo.isOnline();
    }

    @Override
    public String getPath() {
        if (hasVideoInfo()) {
            return videoInfo.getServerPath();
        }

        return null;
    }

    /**
     * The statistics listener is added before the rate is set; with no current view nothing
     * happens.
     */
    @Override
    public void setPlaySpeed(float rate, int type, IPlayer.IPlaySpeedStatsListener listener) {
        VastView currentVastView = getCurrentVastView();

        if (currentVastView == null) {
            return;
        }

        // for collecting play speed statistics
        currentVastView.addListener(listener);

        currentVastView.setPlayRate(rate);
    }

    /**
     * -1 signals no current view; getPlayRateAsInt truncates the rate, e.g. 1.5 gives 1.
     */
    public float getPlayRate() {
        VastView currentVastView = getCurrentVastView();

        if (currentVastView == null) {
            return -1;
        }

        return currentVastView.getPlayRate();
    }

    public boolean isShareVideo() {
        return mOperation != null && mOperation.isShareVideo();
    }

    public IVideoOperation.VideoSourceFromType getVideoFromType() {
        return mOperation != null ? mOperation.getVideoFromType() : IVideoOperation.VideoSourceFromType.NORMAL;
    }

    @Override
    public boolean isPlaying() {
        VastView vastView = getCurrentVastView();
        return vastView != null ? vastView.isPlaying() : false;
    }

    public boolean isPaused() {
        VastView vastView = getCurrentVastView();
        return vastView != null ? vastView.isPaused() : false;
    }

    @Override
    public void pausePlayer() {
        pauseVideo();
    }

    @Override
    public void resumePlayer() {
        resumeVideo();
    }

    public void togglePlayPause() {
        videoPanelView.pauseOrPlay();
    }

    /**
     * Empty for downloaded files; otherwise 'original' only when the info's quality is ORIGINAL,
     * and 'smooth' in every other case, including missing info.
     */
    public String getVideoQualityType() {
        String type = "";

        if (!VideoPlayerUtil.isVideoDownloaded(mContext, getFilePath())) {
            if (videoInfo == null
                    || videoInfo.getQuality() == null
                    || videoInfo.getQuality() != VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                type = "smooth";
            } else {
                type = "original";
            }
        }

        return type;
    }

    /**
     * Adds the stretch to the per-view counters, reports its length in milliseconds, and restarts
     * the stretch.
     */
    public void onPlayOnceFinished() {
        accumulatePlayTime();

        long playDuration = SystemClock.elapsedRealtime() - lastPlayStartTime;
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "vast_video_play_once_duration", true, String.valueOf(playDuration));
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void forbidVideoSwitch() {
        if (videoPanelView != null) {
            videoPanelView.forbidVideoSwitch();
        }
    }

    @Override
    public void allowVideoSwitch() {
        if (videoPanelView != null) {
            videoPanelView.allowVideoSwitch();
        }
    }

    public int getPlayRateAsInt() {
        return (int) getPlayRate();
    }

    public void setLoaded() {
        isLoaded = true;
    }

    /**
     * Teardown: clears the cache manager's playing md5, reports the session statistics, drops
     * queued messages, unregisters the network monitor, destroys the ad, main and audio views,
     * then saves play time and removes the reporter's listener.
     */
    public void onDestroy() {
        KernelLog.d("VideoPlayerPresenter","onDestroy");
        VideoCacheManager.getInstance().setCurrentPlayVideoMd5("");
        reportPlayStatistics();

        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every pending message and runnable of this
            // handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (networkMonitor != null) {
            networkMonitor.unregisterMonitor(mContext);
            networkMonitor = null;
        }

        if (adVastView != null) {
            adVastView.destroyPlayer();
            adVastView = null;
        }
        destroyVastView(secondaryVideoView);
        destroyVastView(primaryVideoView);
        destroyVastView(videoView360p);
        destroyVastView(videoView480p);
        destroyVastView(videoView720p);
        destroyVastView(videoView1080p);
        destroyVastView(audioVastView);
        durationReporter.saveVideoPlayTime();
        durationReporter.removeListener();
    }

    private void destroyVastView(VastView vastView) {
        if (vastView != null) {
            vastView.destroyPlayer();
        }
    }

    private boolean hasVideoInfo() {
        return videoInfo != null;
    }

    /**
     * Finds the view whose id equals currentViewId (set by addViewToLayout, 0 after clearLayout),
     * checking ad, audio, original, smooth, then 360P to 1080P. Returns null when none matches.
     */
    public VastView getCurrentVastView() {
        if (adVastView != null && adVastView.getId() == currentViewId) {
            return adVastView;
        } else if (audioVastView != null && audioVastView.getId() == currentViewId) {
            return audioVastView;
        } else if (primaryVideoView != null && primaryVideoView.getId() == currentViewId) {
            return primaryVideoView;
        } else if (secondaryVideoView != null && secondaryVideoView.getId() == currentViewId) {
            return secondaryVideoView;
        } else if (videoView360p != null && videoView360p.getId() == currentViewId) {
            return videoView360p;
        } else if (videoView480p != null && videoView480p.getId() == currentViewId) {
            return videoView480p;
        } else if (videoView720p != null && videoView720p.getId() == currentViewId) {
            return videoView720p;
        } else if (videoView1080p != null && videoView1080p.getId() == currentViewId) {
            return videoView1080p;
        } else {
            return null;
        }
    }

    /**
     * Builds the custom header: the encoded cookie, then with a context '; vip:' plus the account
     * level and CRLF, without one the cookie and CRLF (nothing when empty). E.g. cookie 'a=1' and
     * level 2 give 'a=1; vip:2\r\n'.
     */
    private void applyHttpHeaders(VastView vastView) {
        if (vastView == null) {
            return;
        }
        String sc = CookieUtils.getEncodedCookieHeader();
        if (mContext != null) {
            sc = sc + (TextUtils.isEmpty(sc) ? "" : "; ") + "vip" + ":" + AccountVipUtil.getAccountLevel() + "\r\n";
        } else {
            if (!TextUtils.isEmpty(sc)) {
                sc = sc + "\r\n";
            }
        }
        vastView.setCustomHttpHeader(sc);
        vastView.setUserAgent(RequestCommonParams.getUserAgent());
    }

    /**
     * Only ad views get ad info: the ad time from the info and the preload time from the server
     * config.
     */
    private void applyAdInfo(VastView vastView) {
        if (vastView == null) {
            return;
        }

        VideoPreloadConfig videoPreloadConfig = new VideoPreloadConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
        if (videoInfo != null && vastView instanceof AdVastView) {
            ((AdVastView) vastView).setAdInfo(videoInfo.getAdTime(), videoPreloadConfig.adPreloadTime);
        }
    }

    /**
     * Passes P2P parameters to the player. For online plays (or offline smooth downloads by the
     * SDK) it starts the P2P manager if needed and reads its port. The original view and a
     * qualifying 720P dlink take the origin parameters with the app and P2P versions; smooth and
     * resolution views take smooth parameters with the type and md5. Each branch needs its
     * privilege.
     */
    private void applyP2pParams(VastView vastView) {
        if (vastView == null) {
            return;
        }

        String localPort = null;
        String localIp = null;
        String path = null;
        String fsid = null;
        int webtype = 0;
        String ver = null;
        String sdkVer = null;

        if (videoInfo != null) {
            int port = -1;
            String[] uks = getUkAndPuk();
            if (videoInfo != null && (videoInfo.isOnline() || mSource.isOfflineSmoothDownloadBySDK(mContext)) && mP2PManager != null) {
                if (!mP2PManager.isInited()) {
                    KernelLog.d("VideoPlayerPresenter", "init p2p now then video player can use p2p");
                    // p2p has unstarted, then start it here.
                    mP2PManager.init(BaseApplication.getInstance());
                }

                // A port that does not parse leaves -1, which fails the port > 0 checks below and
                // disables both branches.
                try {
                    port = Integer.parseInt(mP2PManager.getHttpServerPort());
                } catch (Exception ex) {
                    port = -1;
                }

                localPort = "127.0.0.1:" + mP2PManager.getHttpServerPort();
                fsid = getFsid();
                path = Uri.encode(getServerPath());
                webtype = videoInfo.getP2pWebType();
                KernelLog.d("VideoPlayerPresenter", "p2p ip port: " + localPort);
            }

            boolean isNeedSmoothP2pPlay = false;
            boolean isNeedOriginP2pPlay = false;

            switch (vastView.getId()) {
                case 103:
                case 111:
                case 112:
                case 113:
                case 114:
                    isNeedSmoothP2pPlay = true;
                    break;
            }

            boolean isHdLink = false;

            switch (vastView.getId()) {
                case 113:
                    isHdLink = needsHdLink();
                    break;

                case 102:
                    isHdLink = true;
                    break;
            }

            // The origin branch needs a positive port and the original-P2P privilege; it is
            // checked first and wins over the smooth branch.
            if ((vastView.getId() == 102 || isHdLink)
                    && port > 0 && BooleanExtKt.isTrue(AccountContext.privilegeVideoOriginalP2pPlayEnabled()) ) {
                isNeedOriginP2pPlay = true;
            }

            if (isNeedOriginP2pPlay) {
                localIp = localPort;
                ver = AppInfo.versionName;
                sdkVer = P2P.getInstance().getVersion();

                KernelLog.d("VideoPlayerPresenter", "origin setP2pParams, path:" + path);
                KernelLog.d("VideoPlayerPresenter", "origin setP2pParams, fsid:" + fsid);
                KernelLog.d("VideoPlayerPresenter", "origin setP2pParams, uk:" + uks[0]);
                KernelLog.d("VideoPlayerPresenter", "smooriginoth setP2pParams, puk:" + uks[1]);
                vastView.setP2pCommonParam(localIp, path, fsid, webtype, uks[0], uks[1]);
                vastView.setP2pOriginParam(ver, sdkVer);
                KernelLog.d("VideoPlayerPresenter", "after setP2pOriginParam, ver:" + ver + ", sdkVer: " + sdkVer);
            } else if (videoInfo != null
                    && isNeedSmoothP2pPlay
                    && port > 0
                    &&  (mSource.isOfflineSmoothDownloadBySDK(mContext) || BooleanExtKt.isTrue(AccountContext.privilegeVideoSmoothP2pPlayEnabled()))) {
                String type = getP2pVideoType(vastView.getId());

                localIp = localPort;
                KernelLog.d("onVastViewUsedP2pListener", "type" + type);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, path:" + path);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, fsid:" + fsid);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, uk:" + uks[0]);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, puk:" + uks[1]);
                vastView.setP2pCommonParam(localIp, path, fsid, webtype, uks[0], uks[1]);
                vastView.setP2pSmoothParam(type, getVideoMd5());
                KernelLog.d("VideoPlayerPresenter", "after setP2pSmoothParam, type:" + type + ", md5: " + getVideoMd5());
            }
        }

    }

    /**
     * The type names match getM3u8Url for 111, 113 and 114; any other id, 112 included, gets the
     * smooth type.
     */
    private String getP2pVideoType(int videoViewId) {
        String type = "";
        if (videoViewId == 111) {
            type = "M3U8_AUTO_360";
        } else if (videoViewId == 113) {
            type = "M3U8_AUTO_720";
        } else if (videoViewId == 114) {
            type = "M3U8_AUTO_1080";
        } else {
            type = CloudP2PPathUtils.getSmoothType(false);
        }
        return type;
    }

    /**
     * The common parameters plus the URI-encoded CUID, passed to the player as one string.
     */
    private void applyUincomParam(VastView vastView) {
        if (vastView == null) {
            return;
        }
        String sn = IpAddressUtils.getCommonParams();
        sn += "&cuid=" + Uri.encode(CommonParam.getCUID(BaseApplication.getInstance()));
        vastView.setUincomParam(sn);
    }

    /**
     * Always a two-element array, so callers can read [0] and [1]; both are null without info.
     */
    private String[] getUkAndPuk() {
        if (hasVideoInfo()) {
            return new String[]{videoInfo.getP2pUk(), videoInfo.getP2pPuk()};
        }

        return new String[]{null, null};
    }

    public VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        return currentQuality;
    }

    public VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        return currentResolution;
    }

    public String getServerPath() {
        if (hasVideoInfo()) {
            return videoInfo.getServerPath();
        }

        return null;
    }

    public String getFsid() {
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }

        return null;
    }

    private PlayerHandler mPlayerHandler;
    public OnInfoCallBack mOnInfoCallBack;
    private int mPlayState = 0;
    private int mRetryCount = 0;
    private boolean mIsRetrying = false;
    private WeakRefResultReceiver<VideoPlayerPresenter> mAdvertisementReceiver = null;
    private boolean mIsChangingQuality = false;
    private boolean mIsChangingResolution = false;
    private boolean mHasStartedPlay = false;
    private boolean mHasShownAd = false;
    private boolean mIsSmoothQuality = false;
    private VideoPlayInfo mVideoInfo = null;
    public VideoContentInfo mContentInfo = new VideoContentInfo();
    private Boolean mIsShowing = false;
    private VideoPlayerConstants.VideoPlayQuality mCurrentQuality = null;
    private VideoPlayerConstants.VideoPlayResolution mCurrentResolution = null;
    private boolean mHasGetOriginalInfoSuccess = false;
    public boolean mIsPlayCompleted = false;
    private IVideoPlayerView mVideoPlayerView;
    private IVideoPlayerPanelView mPanelView;
    private Video1080M3u8ResultReceiver mVideo1080M3u8ResultReceiver;
    private VideoAdHelper mVideoAdHelper = new VideoAdHelper();

    /**
     * User switch of resolution. The same or already-playing resolution only re-marks it, and a
     * switch in flight ignores the click. 360P and 480P need no privilege; other targets without
     * it show the upgrade guide and end the switch. Allowed targets post their init message, after
     * a token refresh when the token is stale.
     */
    public void changeVideoResolutionMode(VideoPlayerConstants.VideoPlayResolution resolution) {
        KernelLog.d(TAG, "changeVideoResolutionMode，目标resolution：" + resolution);

        printUbcLog("resolution:" + resolution, "mCurrentResolution:" + mCurrentResolution);

        // 避免无效切换
        if (resolution == mCurrentResolution
                || resolution == toPlayResolution(mPlayState)) {
            // toPlayResolution(mPlayState) gives null unless the state is 111 to 114; the panel is
            // re-marked with 11.
            onResolutionUnchanged(resolution);
            return;
        }

        // 已经至少一次切换中，
        if (mIsChangingResolution) {
            return;
        }

        // Set before any posting; onVastViewPrepared and playNext clear it, and the privilege
        // branches below clear it when the guide is shown instead.
        mIsChangingResolution = true;
        mVideoStatsRecorder.putClientTime("click_change_resolution", System.currentTimeMillis());
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVastStartPlayType("change_resolution");
        }

        boolean isSvip = canChangeResolution(resolution);
        if (isSvip) {
            if (mPanelView != null) {
                printUbcLog("can change, changeResolutionMode", "");
                mPanelView.changeResolutionMode(resolution, 10);
            }
        }

        // Any target other than 480P cancels the ad helper's automatic ad load.
        if (resolution != VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            mVideoAdHelper.cancelAutoLoadAd();
        }

        // The quality button stays disabled until a prepare of the new view enables it again.
        setControlsEnabled(false);

        VideoCacheConfig esConfig = new VideoCacheConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        switch (resolution) {
            case RESOLUTION_1080P:
                if (isSvip) {
                    // The cache setup needs both the privilege and the server's cache switch.
                    if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                        KernelLog.d(TAG, "切换1080P播放，是Svip，走缓存开关打开");
                        cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
                    }
                    recordClientPhaseTime("change_resolution");

                    if (needUpdateAdToken()) {
                        updateAdToken(this::send1080PResolutionMessage);
                    } else {
                        recordClientPhaseTime("send_event_init_vast");
                        mPlayerHandler.sendEmptyMessage(10013);
                    }
                } else {
                    // The guide code is 101 for 1080P, 100 for 720P and 103 for the original; the
                    // switch flag is cleared since nothing is posted.
                    showVideoQualityGuide(
                            101);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_resolution_click_to_vip",
                            String.valueOf(AccountVipUtil.getAccountLevel()));
                    mIsChangingResolution = false;
                }
                // 记录用户点击1080P按钮事件
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "video_click_1080P_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
                break;
            case RESOLUTION_720P:
                if (isSvip) {
                    if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                        KernelLog.d(TAG, "切换720P播放，是Svip，走缓存开关打开");
                        cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
                    }
                    recordClientPhaseTime("change_resolution");

                    if (needUpdateAdToken()) {
                        updateAdToken(this::send720PResolutionMessage);
                    } else {
                        recordClientPhaseTime("send_event_init_vast");
                        mPlayerHandler.sendEmptyMessage(
                                10012);
                    }
                } else {
                    showVideoQualityGuide(
                            100);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_resolution_click_to_vip",
                            String.valueOf(AccountVipUtil.getAccountLevel()));
                    mIsChangingResolution = false;
                }
                // 记录用户点击720P按钮事件
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "video_click_720P_painting",
                        String.valueOf(AccountVipUtil.getAccountLevel()));
                break;
            case RESOLUTION_480P:
                // 480P and 360P skip the privilege check; only the cache setup depends on it.
                if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                    KernelLog.d(TAG, "切换480P播放，是Svip，走缓存开关打开");
                    cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P);
                }
                recordClientPhaseTime("change_resolution");

                // On the direct path the click is counted here; on the deferred path
                // send480PResolutionMessage counts it.
                if (needUpdateAdToken()) {
                    updateAdToken(this::send480PResolutionMessage);
                } else {
                    recordClientPhaseTime("send_event_init_vast");
                    mPlayerHandler.sendEmptyMessage(10011);
                    // 记录用户点击480P按钮事件
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_click_480P_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
                }
                break;
            case RESOLUTION_360P:
                if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                    KernelLog.d(TAG, "切换360P播放，是Svip，走缓存开关打开");
                    cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P);
                }
                recordClientPhaseTime("change_resolution");

                if (needUpdateAdToken()) {
                    updateAdToken(this::send360PResolutionMessage);
                } else {
                    recordClientPhaseTime("send_event_init_vast");
                    mPlayerHandler.sendEmptyMessage(10010);
                    // 记录用户点击360P按钮事件
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_click_360P_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
                }
                break;
            case RESOLUTION_ORIGIN:
                KernelLog.d(TAG, "切换原画质播放");
                if (isSvip) {
                    recordClientPhaseTime("change_resolution");
                    if (needUpdateAdToken()) {
                        updateAdToken(this::sendOriginResolutionMessage);
                    } else {
                        recordClientPhaseTime("send_event_init_vast");
                        mPlayerHandler.sendEmptyMessage(10003);
                    }
                } else {
                    showVideoQualityGuide(
                            103);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_resolution_click_to_vip",
                            String.valueOf(AccountVipUtil.getAccountLevel()));
                    mIsChangingResolution = false;
                }
                break;
            default:
                break;
        }
    }

    // 原画
    private void sendOriginResolutionMessage() {
        // The deferred senders run after the token refresh; each checks for a null handler before
        // posting.
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10003);
        }
    }

    // 1080
    private void send1080PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10013);
        }
    }

    // 720
    private void send720PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10012);
        }
    }

    // 480
    private void send480PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10011);
        }
        // 记录用户点击480P按钮事件
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "video_click_480P_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
    }

    // 360
    private void send360PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10010);
        }
        // 记录用户点击360P按钮事件
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "video_click_360P_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
    }

    // 引导
    private void showVideoQualityGuide(int paintingTypeViper480) {
        mPanelView.showVideoQualityGuide(paintingTypeViper480);
    }

    public void checkPlayerActivity(int currentPosition) {
        Activity activity = mVideoPlayerView.getActivity();
    }

    /**
     * Switch after an upgrade: no privilege check, since the purchase just granted it. Only 720P,
     * 1080P and the original post an init message, directly or after a token refresh.
     */
    public void changeResolutionAfterPayVip(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (resolution == mCurrentResolution || mIsChangingResolution) {
            return;
        }
        mVideoStatsRecorder.putClientTime("click_change_resolution_buy_vip", System.currentTimeMillis());
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVastStartPlayType("change_resolution_pay_vip");
        }

        mIsChangingResolution = true;
        if (mPanelView != null) {
            mPanelView.changeResolutionMode(resolution, 10);
        }
        printUbcLog("result resolution:" + resolution, "mCurrentResolution:" + mCurrentResolution);
        setControlsEnabled(false);
        recordClientPhaseTime("change_resolution_pay_vip");

        if (needUpdateAdToken()) {
            updateAdToken(() -> sendPayVipResolutionMessage(resolution));
        } else {
            recordClientPhaseTime("send_event_init_vast");
            if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                mPlayerHandler.sendEmptyMessage(10012);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                mPlayerHandler.sendEmptyMessage(10013);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
                mPlayerHandler.sendEmptyMessage(10003);
            }
        }
    }

    /**
     * Same mapping as the direct path of changeResolutionAfterPayVip, run from the token refresh
     * callback.
     */
    private void sendPayVipResolutionMessage(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (mPlayerHandler == null) return;
        recordClientPhaseTime("send_event_init_vast");
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            mPlayerHandler.sendEmptyMessage(10012);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            mPlayerHandler.sendEmptyMessage(10013);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            mPlayerHandler.sendEmptyMessage(10003);
        }
    }

    /**
     * User switch between original and smooth. The same quality or a switch in flight is ignored.
     * Smooth posts 10004. Original posts 10003 for users without the privilege; privileged users
     * use a cached 1080 m3u8 when present, else start its download, whose receiver calls
     * resolveHighDefinitionSource, and ask for the dlink when it has not arrived.
     */
    public void changeVideoQualityMode(VideoPlayerConstants.VideoPlayQuality quality) {
        KernelLog.d(TAG, "changeVideoQualityMode");
        KernelLog.d(TAG,
                "VideoPlayerPresenter changeVideoQualityMode quality:" + quality
                        + " mCurrentQuality:" + mCurrentQuality
                        + " isChangingQuality:" + mIsChangingQuality);

        printUbcLog("changeVideoQuality, quality:" + quality, "mCurrentQuality:" + mCurrentQuality);

        // 避免无效切换
        if (quality == mCurrentQuality) {
            return;
        }

        //已经至少一次切换中，
        if (mIsChangingQuality) {
            return;
        }
        mIsChangingQuality = true;
        if (mPanelView != null) {
            mPanelView.changeQualityMode(quality, 10);
        }

        // Disabled before posting so the user cannot start a second switch while this one loads.
        setControlsEnabled(false);
        switch (quality) {
            case ORIGINAL:
                mIsSmoothQuality = false;
                KernelLog.d(TAG, "VideoPlayerPresenter changeVideoQualityMode is高速通道特权用户:" + isSpeedPrivilegeUser()
                        + " dlink:" + mSource.getDlink(mContext)
                        + " mHasGetOriginalInfoSuccess:" + mHasGetOriginalInfoSuccess);
                if (!isSpeedPrivilegeUser()) {
                    KernelLog.d("Video1080M3u8DownloadJob", "切换原画播放，不是高速通道特权用户");
                    mPlayerHandler.sendEmptyMessage(10003);
                } else {
                    KernelLog.d("Video1080M3u8DownloadJob", "切换原画播放，是高速通道特权用户");
                    // 已经下载好1080 m3u8
                    if (VideoCacheManager.getInstance().isM3u8Cached(mSource.getVideoMd5(mContext))) {
                        KernelLog.d("Video1080M3u8DownloadJob", "本地已有高清转码m3u8，开始切换原画播放");
                        // 更换播放url原画播放
                        mVideoInfo.setPlayUrl(VideoCacheManager.getInstance().getM3u8Path(mSource.getVideoMd5(mContext)));
                        mVideoInfo.setUse1080M3u8(true);
                        mPlayerHandler.sendEmptyMessage(10003);
                        printUbcLog("change ORIGINAL VideoQuality, use 1080 m3u8",
                                "1080 m3u8 url:" + VideoCacheManager.getInstance().getM3u8Path(mSource.getVideoMd5(mContext)));
                        // 没有下载好，则去下载
                    } else {
                        // Without a server path no download starts and nothing is posted for this
                        // branch.
                        if (mSource.getServerPath() != null) {
                            mVideoInfo.setUse1080M3u8(false);
                            KernelLog.d("Video1080M3u8DownloadJob", "本地没有高清转码m3u8，开始请求获取");
                            printUbcLog("change ORIGINAL VideoQuality, to download 1080 m3u8", "");
                            PreloadServiceHelper preloadServiceHelper = new PreloadServiceHelper();
                            preloadServiceHelper.download1080M3u8(mContext, m3u8ResultReceiver,
                                    mSource.getServerPath(), mSource.getVideoMd5(mContext));
                        }
                    }

                    if (!mHasGetOriginalInfoSuccess) {
                        printUbcLog("ORIGINAL mode, svip if has no dlink, will get dlink again",
                                "mController getOriginalInfo");
                        mController.requestOriginalInfo(this);
                    }
                }
                // 记录用户点击原画按钮事件
                NetdiskStatisticsLog.logEvent(
                        "video_click_original_painting");
                break;
            case SMOOTH:
                mPlayerHandler.sendEmptyMessage(10004);
                // 记录用户点击流畅按钮事件
                NetdiskStatisticsLog.logEvent(
                        "video_click_smooth_painting");
                break;
            default:
                break;
        }
    }

    /**
     * 获取视频已经播放的进度
     *
     * @return 进度 正在播放返回播放位置，其它返回0
     */
    public int getProgress() {
        // Whole seconds, truncated; e.g. 65900 ms gives 65, and no current view gives 0.
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            return (int) (vastView.getCurrentPosition() / 1000L);
        }
        return 0;
    }

    /**
     * The current view's duration in whole seconds; 0 without a current view.
     */
    public int getDuration() {
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            return (int) (vastView.getDuration() / 1000L);
        } else {
            return 0;
        }
    }

    /**
     * The source's duration, cast to int without conversion.
     */
    public int getMediaDuration() {
        if (mSource != null) {
            return (int) (mSource.getDuration());
        }
        return 0;
    }

    public String getVideoServerPath() {
        if (mVideoInfo != null) {
            return mVideoInfo.getServerPath();
        } else {
            return null;
        }
    }

    @Override
    public String getVideoTitle() {
        if (hasVideoInfo()) {
            return mVideoInfo.getTitle();
        } else {
            return null;
        }
    }

    public void savePlayHistory(SubtitleInfo subtitleInfo, boolean isSubtitleOn) {
        // 保存历史记录
        KernelLog.d(TAG, "savePlayHistory");
        if (mVideoInfo != null) {
            // update contentInfo
            mContentInfo.updateContentInfo();
            VideoPlayRecordHelper.getInstance().recordPlayWithMd5(
                    BaseApplication.getInstance(), mVideoInfo.getTitle(), mVideoInfo.getMd5(), getProgress(), null);
        }
    }

    /**
     * True only while mPlayState is 101.
     */
    public boolean isPlayStateError() {
        return mPlayState == 101;
    }

    /**
     * 获取广告资源
     */
    public void requestVideoAdvertisement() {
        // Requests ad info for the online smooth path: adds the account and context parameters,
        // the common parameters, nom3u8=1 and the last saved ad token. The receiver copies the
        // response onto playInfo. Nothing is sent without a source or a smooth path.
        if (mAdvertisementReceiver == null) {
            mAdvertisementReceiver = new GetVideoAdvertisementReceiver(this);
        }
        if (mSource != null) {
            String onlineSmoothPath = mSource.getOnlineSmoothPath(mContext);
            if (!TextUtils.isEmpty(onlineSmoothPath)) {
                String server_url = IpAddressUtils.buildUrlWithAccount(onlineSmoothPath,
                        AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());

                if (mContext != null) {
                    server_url = IpAddressUtils.buildUrlWithContext(mContext, server_url);
                }

                // '&' or '?' is chosen by whether the url already has a query, so the parameters
                // join correctly either way.
                server_url = server_url + (server_url.contains("?") ? "&" : "?") + IpAddressUtils.getCommonParams();
                String adToken = GlobalConfig.getInstance().getString(
                        "LAST_VIDEO_AD_TOKEN");
                server_url = server_url + (server_url.contains("?") ? "&" : "?");
                String request_ad_url;
                if (TextUtils.isEmpty(adToken)) {
                    request_ad_url = server_url + "nom3u8=1";
                } else {
                    request_ad_url = server_url + "nom3u8=1"
                            + "&" + "adToken=" + Uri.encode(adToken);
                }
                // the url carries account credentials, so it is not logged
                KernelLog.d(TAG, "request_ad_url built");
                MediaIoLauncher.getVideoAdvertisement(mContext, mAdvertisementReceiver, request_ad_url,
                        mVideoUbcLogger);
            }
        }
    }

    /**
     * Switches to another source: stops the current view, resets speed-up, content and switch
     * state, then drops the old info and loads the new source through initVideoInfo. synchronized
     * keeps two calls from interleaving the reset and the reload.
     */
    public synchronized void playNext(IVideoSource videoSource) {
        printUbcLog("play next", "source:" + videoSource);
        mVideoStatsRecorder.putClientTime("change_play_source", System.currentTimeMillis());
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVastStartPlayType("play_next");
        }

        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.stop();
            putStatsParam("change_source_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.stopSpeedUp();
            if (!AccountVipUtil.isVip()) {
                mSpeedUpPresent.hideGuide();
            }
            mSpeedUpPresent.resetState();
        }
        mContentInfo.reset();
        mVideoInfo = null;

        mHasShownAd = false;
        mIsPlayCompleted = false;

        mRetryCount = 0;
        mIsRetrying = false;

        mHasStartedPlay = false;
        mIsChangingQuality = false;
        mIsChangingResolution = false;

        if (mPanelView != null) {
            mPanelView.resetSubtitleInfo();
        }

        // The new source is assigned only after the reset; onVideoSourceChanged and
        // initVideoInfo read it.
        mSource = videoSource;
        KernelLog.d("VideoPreview", "修改数据, 播放下一个 sourceDataChange");
        KernelLog.d("VideoPreview",
                "修改数据, 播放下一个 getMediaDuration = "
                        + getMediaDuration());
        // Clears isLoaded and the info fields so initVideoInfo goes through the controller for the
        // new source.
        onVideoSourceChanged();
        initVideoInfo("play_next");
        if (vastView != null) {
            printUbcLog("performInitVideoInfo", "vastview:" + vastView.getId());
        }
        // 上报客户端启动阶段指标
        recordClientPhaseTime("play_next");

    }

    public void setShowing(boolean isShow) {
        mIsShowing = isShow;
    }

    public void setOnInfoCallBack(OnInfoCallBack onInfoCallBack) {
        this.infoCallBack = onInfoCallBack;
    }

    // 获取加速插件
    public SpeedUpPresent getSpeedUpPresent() {
        // mContext is cast to Activity here, so the presenter must be built with an Activity
        // context.
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = PresentManager.getSpeedUpView(
                    (Activity) mContext);
        }
        return mSpeedUpPresent;
    }

    /**
     * Starts speed-up and enables its button; error handling disables the button again.
     */
    private void enableSpeedUp() {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.startSpeedUp();
            mSpeedUpPresent.showSpeedBtnClickEnable(true);
        }
    }

    private void loadPauseSubtitle() {
        if (hasVideoInfo() && mVideoInfo.getPauseSubtitle() != null) {
            mPanelView.onLoadPauseSubtitle(mVideoInfo.getPauseSubtitle());
        }
    }

    private void seekToSavedPosition() {
        // 恢复播放位置
        int position = lastPositionRecorder.getResumePos();
        // Seeks the current view to the recorder's resume position in seconds; without one (-1 or
        // 0) the recorder is marked as starting from the beginning.
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            seek(position);
        } else {
            lastPositionRecorder.setPosToStart();
        }
    }

    private void seekSavedPositionOnView(VastView vastView) {
        // 恢复播放位置
        int position = lastPositionRecorder.getResumePos();
        // Same rule as seekToSavedPosition, seeking the given view instead of the current one.
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            seekVastView(position, vastView);
        } else {
            lastPositionRecorder.setPosToStart();
        }
    }

    private void seekSavedPositionDefault() {
        // Same rule, but sets the current view's start position instead of seeking.
        int position = lastPositionRecorder.getResumePos();
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            setStartPosition(position);
        } else {
            lastPositionRecorder.setPosToStart();
        }
    }

    private void seekSavedPositionOnSecondView(VastView vastView) {
        // 恢复播放位置
        int position = lastPositionRecorder.getResumePos();
        // Same rule, setting the start position of the given view.
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            setStartPositionForView(position, vastView);
        } else {
            lastPositionRecorder.setPosToStart();
        }
    }

    private void reloadPanelSubtitle() {
        if (panelView != null) {
            panelView.reloadSubtitle();
        }
    }

    private void reportPlayStatistics() {

        // Reports the session: its elapsed milliseconds, seconds per quality and resolution, the
        // total and the long-video time, then zeroes every counter so the next session starts from
        // 0.
        if (phaseStartTime > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_duration", true, String.valueOf((SystemClock.elapsedRealtime() - phaseStartTime)));
        }
        if (playTime103 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime103), VideoPlayerConstants.VideoPlayQuality.SMOOTH.toString(), sourceType);
        }
        if (originalPlayDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(originalPlayDuration), VideoPlayerConstants.VideoPlayQuality.ORIGINAL.toString(), sourceType);
        }
        if (playTime111 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime111), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P.toString(), sourceType);
        }
        if (playTime112 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime112), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P.toString(), sourceType);
            // 480P time also goes to the duration reporter.
            durationReporter.recordPlayDuration(playTime112);
        }
        if (playTime113 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime113), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P.toString(), sourceType);
        }
        if (playTime114 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime114), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P.toString(), sourceType);
        }

        int totalTime = originalPlayDuration + playTime103 + playTime111 + playTime112 + playTime113 + playTime114;
        if (totalTime > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(totalTime), "TOTAL", sourceType);
        }
        Logger2.d("VideoPlayerPresenter", "total Time = " + totalTime + "横屏 ： " + autoPlay);
        //横竖屏交互的统计
        if ((totalTime >= 300) && autoPlay) {
            // A total of 300 s or more with autoPlay counts 'play_hengping'; above 300 s without
            // it counts 'play_shuping'. Exactly 300 s without autoPlay counts neither.
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "play_hengping", "", VideoStatsUtil.buildExtJsonFromSource(playInfo, mSource));
        } else if (totalTime > 300) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "play_shuping", "", VideoStatsUtil.buildExtJsonFromSource(playInfo, mSource));
        }

        if (longPlayDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_more_than_ten_minutes_duration", true, String.valueOf(longPlayDuration), sourceType);
        }
        lastPlayTimestamp = SystemClock.elapsedRealtime();
        phaseStartTime = 0;
        originalPlayDuration = 0;
        playTime103 = 0;
        playTime111 = 0;
        playTime112 = 0;
        playTime113 = 0;
        playTime114 = 0;
        longPlayDuration = 0;
    }

    /**
     * 为当前使用中的VastView设置或清除音频焦点监听
     **/
    public void setAudioFocusListener(boolean open) {
        // Applies to the first view whose id equals currentVastId; nothing happens when none
        // matches.
        if (firstVastView != null && firstVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, firstVastView);
        } else if (secondVastView != null && secondVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, secondVastView);
        } else if (thirdVastView != null && thirdVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, thirdVastView);
        } else if (fourthVastView != null && fourthVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, fourthVastView);
        } else if (fifthVastView != null && fifthVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, fifthVastView);
        } else if (sixthVastView != null && sixthVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, sixthVastView);
        }
    }

    private void applyAudioFocusListener(boolean open, VideoVastView videoVastView) {
        if (open) {
            videoVastView.putAudioFocusListener();
        } else {
            videoVastView.cleanAudioFocusListener();
        }
    }

    /**
     * Stops the current view, points playInfo at fresh urls (and any cached stream) for the
     * resolution, then starts again as 'refresh_m3u8_replay'; startPlay2 acts only while isLoaded
     * is set.
     */
    private void replayWithRefreshedM3u8(VideoPlayerConstants.VideoPlayResolution selectedResolution) {
        Logger2.d("VideoPlayerPresenter", "refresh M3u8 then Replay");
        printUbcLog("refresh M3u8 then Replay", "resolution:" + selectedResolution);
        mVideoStatsRecorder.putClientTime("other_start", System.currentTimeMillis());
        stopPlay();
        applyResolutionSource(selectedResolution);
        startPlay2("refresh_m3u8_replay");
    }

    private void prepareAudioOnlyInfo() {
        // When the cache reports the ts expired for the md5, the ts file name becomes the online
        // play url, which initAudioVastView prefers; both play urls then point at the audio
        // stream.
        if (VideoCacheManager.getInstance().isTsExpired(mSource.getVideoMd5(mContext))) {
            playInfo.setOnlinePlayUrl(VideoCacheManager.getInstance().getTsFileName(mSource.getVideoMd5(mContext)));
        }
        playInfo.setUrl(mSource.getAudioOnlineSmoothPath(mContext));
        playInfo.setOnlineUrl(mSource.getAudioOnlineSmoothPath(mContext));
    }

    /**
     * 按所选清晰度设置缓存的m3u8，并设置在线播放地址
     */
    public void applyResolutionSource(VideoPlayerConstants.VideoPlayResolution selectedResolution) {
        // Points playInfo at a cached stream for the chosen resolution when one is valid, and sets
        // skipAd to match: cached streams skip the ad. 1080P, and 720P or 480P when they are the
        // server's top, use the cached m3u8; other 720P, 480P and 360P use the ts-based checks.
        // Both urls are then reset to the source's online smooth path. playInfo must be set.
        VideoPlayerConstants.VideoPlayResolutionUI serverResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        printUbcLog("resolution:" + selectedResolution, "resolutionUI:" + serverResolution);
        switch (selectedResolution) {
            case RESOLUTION_1080P:
                if (VideoCacheManager.getInstance().isM3u8Valid(mSource.getVideoMd5(mContext))) {
                    playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                    playInfo.setSkipAd(true);
                    printUbcLog("1080p has cache m3u8", "hd m3u8 url:" + VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                } else {
                    playInfo.setSkipAd(false);
                }
                break;
            case RESOLUTION_720P:
                if (serverResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    if (VideoCacheManager.getInstance().isM3u8Valid(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("720p has cache m3u8", "hd m3u8 url:" + VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                } else {
                    if (VideoCacheManager.getInstance().isTsCached(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Md5(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("720p has cache m3u8", "720 m3u8 url:" + VideoCacheManager.getInstance().getM3u8Md5(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                }
                break;
            case RESOLUTION_480P:
                if (serverResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    if (VideoCacheManager.getInstance().isM3u8Valid(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("480p has cache m3u8", "hd m3u8 url:" + VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                } else {
                    if (VideoCacheManager.getInstance().isTsValid(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getTsPath(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("480p has cache m3u8", "480 m3u8 url:" + VideoCacheManager.getInstance().getTsPath(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                }
                break;
            case RESOLUTION_360P:
                if (VideoCacheManager.getInstance().isTsComplete(mSource.getVideoMd5(mContext))) {
                    playInfo.setSmoothPath(VideoCacheManager.getInstance().getTsUrl(mSource.getVideoMd5(mContext)));
                    playInfo.setSkipAd(true);
                    printUbcLog("360p has cache m3u8", "360 m3u8 url:" + VideoCacheManager.getInstance().getTsUrl(mSource.getVideoMd5(mContext)));
                } else {
                    playInfo.setSkipAd(false);
                }
                break;
            default:
                break;
        }

        playInfo.setUrl(mSource.getOnlineSmoothPath(mContext));
        playInfo.setOnlineUrl(mSource.getOnlineSmoothPath(mContext));
        printUbcLog("set final info url:" + mSource.getOnlineSmoothPath(mContext), "set final info online url:" + mSource.getOnlineSmoothPath(mContext));
    }

    /**
     * User change of decoder: sets decodeModeChanging so the next decode report counts as the
     * user's, and rebuilds the current view in the new mode, after a token refresh when stale.
     */
    public void changeDecodeMode(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        Logger2.d("VideoPlayerPresenter", "changeDecodeMode");
        printUbcLog("changeDecodeMode", "mode:" + decodeMode);
        decodeModeChanging = true;
        recordTriggerStartPlayType("change_decode");
        //广告token更新后再切换解码器
        if (needUpdateAdToken()) {
            updateAdToken(() -> changeDecodeModeDirectly(decodeMode));
        } else {
            sendDecodeModeMessage(decodeMode);
        }
    }

    private void changeDecodeModeDirectly(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        sendDecodeModeMessage(decodeMode);
    }

    /**
     * Picks the init code from the current view: 102 and 103 map to 10003 and 10004 outside
     * audio-only mode, then 111 to 114 to 10010 to 10013. The bundle carries the last position and
     * the mode.
     */
    private void sendDecodeModeMessage(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.onLoadingStart();
        }
        if (eventHandler == null) {
            return;
        }

        Message msg = eventHandler.obtainMessage();
        if (!isAudioOnly()) {
            if (currentViewId == 102) {
                msg.what = 10003;
            } else if (currentViewId == 103) {
                msg.what = 10004;
            }
        }
        // obtainMessage starts with what 0, so 0 here means the original and smooth branch picked
        // nothing.
        if (msg.what == 0) {
            if (currentViewId == 111) {
                msg.what = 10010;
            } else if (currentViewId == 112) {
                msg.what = 10011;
            } else if (currentViewId == 113) {
                msg.what = 10012;
            } else if (currentViewId == 114) {
                msg.what = 10013;
            }
        }
        Bundle bundle = new Bundle();
        // Uses the last position, while the hard-decode path uses the resume position.
        if (lastPositionRecorder.getLastPos() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecorder.getLastPos());
        }
        if (decodeMode == VideoPlayerConstants.VideoDecodeMode.SW_DECODE) {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        } else {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_HW.valueOf());
        }
        msg.setData(bundle);
        recordClientPhaseTime("send_event_init_vast");
        eventHandler.sendMessage(msg);
    }

    /**
     * 刷新控制面板
     */
    public void refreshControlOperation() {
        // Rebuilds the control list from the current info; skipped when the page has exited or
        // there is no operation or info.
        if (panelView == null || panelView.checkPageHasExit()) {
            return;
        }
        if (mOperation == null || playInfo == null) {
            return;
        }
        Logger2.d("VideoPlayerPresenter", "refreshControlOperation");
        playerView.initControlOperation(mOperation.getVideoOperationTypes(playInfo), mOperation, playInfo);
    }

    /**
     * 显示卡顿提示
     */
    public boolean tryShowCartonTip() {
        if (panelView == null) {
            return false;
        }
        // The tip shows for users without the privilege when needShowCartonTip allows; the return
        // value lets the buffering callback skip its stutter record.
        if (!isCartonTipBlocked() && needShowCartonTip()) {
            panelView.setCartonTipText();
            panelView.showCartonTip();
            Logger2.d("VideoPlayerPresenter", "显示卡顿付费引导toast");
            return true;
        }
        return false;
    }

    /**
     * Compares now with the stored last-show time. On a new day it clears the list of videos shown
     * today and stores now as the last-show time, so this check also rolls the day over.
     */
    private boolean isSameDayAsLastTip() {
        long currentTimeMillis = System.currentTimeMillis();
        // 上次显示卡顿toast的时间
        long lastShowTime = AppConfig4.getInstance().getLong("carton_tip_last_show_time", 0L);
        // 判断这次显示时间和上次显示时间相比，是否是同一天
        boolean isSameDay = DateUtils.isSameDay(currentTimeMillis, lastShowTime);
        if (!isSameDay) {
            AppConfig4.getInstance().putString("videos_today_has_showed_carton_tip", null);
            AppConfig4.getInstance().putLong("carton_tip_last_show_time", currentTimeMillis);
            AppConfig4.getInstance().asyncCommit();
        }
        return isSameDay;
    }

    /**
     * 判断今天是否显示过卡顿toast
     * 使用 JSONArray 存储一天中显示过toast的视频的md5
     */
    private boolean checkCartonTipShownToday() {
        // Keeps today's md5 list as a JSON array string. A missing md5 or unreadable JSON count as
        // shown; an md5 not yet in the list is added and reported as not shown, so the next check
        // for it returns true.
        String md5 = getVideoMd5();
        JSONArray md5Array = new JSONArray();
        String md5ArrayJsonStr = AppConfig4.getInstance().getString("videos_today_has_showed_carton_tip", null);
        //如果没有获取当前视频的md5，默认为播放过
        if (TextUtils.isEmpty(md5)) {
            Logger2.d("VideoPlayerPresenter", "md5为空");
            return true;
        } else {
            if (TextUtils.isEmpty(md5ArrayJsonStr)) {//以今天为起点，第一次播放新的视频或者今天第一次播放
                Logger2.d("VideoPlayerPresenter", "今天第一次显示卡顿付费toast");
                md5Array.put(md5);
                Logger2.d("VideoPlayerPresenter", "将该视频的md5写入数组" + md5Array.toString());
                AppConfig4.getInstance().putString("videos_today_has_showed_carton_tip", md5Array.toString());
                AppConfig4.getInstance().asyncCommit();
                return false;
            } else {
                try {
                    JSONArray savedMd5Array = new JSONArray(md5ArrayJsonStr);
                    for (int i = 0; i < savedMd5Array.length(); i++) {
                        if (TextUtils.equals((String) savedMd5Array.get(i), md5)) {
                            Logger2.d("VideoPlayerPresenter", "显示过卡顿付费toast");
                            Logger2.d("VideoPlayerPresenter", "显示过卡顿付费toast md5 = " + md5);
                            return true;
                        }
                    }
                    savedMd5Array.put(md5);
                    AppConfig4.getInstance().putString("videos_today_has_showed_carton_tip", savedMd5Array.toString());
                    AppConfig4.getInstance().asyncCommit();
                    Logger2.d("VideoPlayerPresenter", "没有显示过卡顿付费toast");
                    Logger2.d("VideoPlayerPresenter", "没有显示过卡顿付费toast" + md5Array.toString());
                    return false;
                } catch (Exception e) {
                    // Parse errors and non-string entries land here and count as shown, so a
                    // broken list only hides the tip.
                    return true;
                }

            }
        }
    }

    /**
     * 是否需要显示卡顿提示
     */
    private boolean needShowCartonTip() {
        // A new day always allows the tip; the same day allows it only for videos not yet in
        // today's list.
        boolean sameDayAsLastTip = isSameDayAsLastTip();
        //是相同的天数
        if (sameDayAsLastTip) {
            Logger2.d("VideoPlayerPresenter", "同一天");
            boolean shownToday = checkCartonTipShownToday();
            //今天显示过，就不再显示
            return !shownToday;
        } else {
            Logger2.d("VideoPlayerPresenter", "不是同一天");
            return true;
        }
    }

    /***
     * 存在下一个文件时显示自动播放下一个的提示
     */
    public void showAutoPlayNextView(int maxCountDownSeconds, int minCountDownSeconds) {
        // Offers the next file of the list with the countdown bounds; nothing happens when this is
        // the last file, there is no list, or the next index is past its end.
        if (playerView == null) {
            return;
        }
        if (playerView.isLast()) {
            return;
        }

        if (playerView.getMediaSourceInfo() == null || playerView.getMediaSourceInfo().cloudFiles == null) {
            return;
        }
        int currentIndex = playerView.getIndex();
        int nextPlayIndex = currentIndex + 1;

        if (nextPlayIndex >= playerView.getMediaSourceInfo().cloudFiles.size()) {
            return;
        }
        CloudFile nextPlayInfo = playerView.getMediaSourceInfo().cloudFiles.get(nextPlayIndex);
        panelView.startShowAutoPlayNextView(maxCountDownSeconds, minCountDownSeconds, nextPlayInfo);
    }

    public boolean isUserCloseAutoPlayNext() {
        return isInitDone.get();
    }

    public void setUserCloseAutoPlayNextView(boolean swipType) {
        isInitDone.set(swipType);
    }

    public VideoPlayType getPlayType() {
        return currentPlayType;
    }

    /**
     * Switches between watching and listening. To video: the audio view is paused and playback
     * restarts through 10000, while a video view is simply shown again. To audio: audio-only mode
     * starts the audio view, otherwise the video view is hidden and keeps playing.
     */
    public void changePlayType(VideoPlayType type) {
        printUbcLog("changePlayType", "type:" + type);
        if (type == VideoPlayType.VIDEO) {//听->看
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            // The type is set before the message so handleStartPlay takes the video path.
            currentPlayType = VideoPlayType.VIDEO;
            if (vastView instanceof AudioVastView) {
                vastView.pause();
                //本次开始播放时间
                mVideoStatsRecorder.putClientTime("other_start", System.currentTimeMillis());
                if (playerView != null) {
                    playerView.setVastStartPlayType("start_play_type_other");
                }
                recordTriggerStartPlayType("audio_change_to_video_play");
                eventHandler.sendEmptyMessage(10000);
            } else if (vastView instanceof VideoVastView) {
                vastView.setVisibility(View.VISIBLE);
                panelView.onConvertSuccess(playInfo, type);
            }
        } else {//看->听
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            currentPlayType = VideoPlayType.AUDIO;
            if (isAudioOnly()) {//听音频
                playAudioOnly();
            } else {//隐藏播放器
                panelView.onConvertSuccess(playInfo, type);
                vastView.setVisibility(View.INVISIBLE);
            }
        }
    }


	/**
	 * 纯音频播放
	 */
	public void playAudioOnly() {
		// Marks the start, points playInfo at the audio stream when the cache switch is on, and
		// posts 10014 to build the audio view.
		mVideoStatsRecorder.putClientTime("other_start",
				System.currentTimeMillis());
		if (playerView != null) {
			playerView.setVastStartPlayType("start_play_type_other");
		}

		VideoCacheConfig videoCacheConfig = new VideoCacheConfig(
				ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));

		if (isAudioPlayEnabled() && videoCacheConfig.videoUseCache) {
			KernelLog.d(TAG, "audio 启播，缓存开关打开，检查是否本地命中m3u8");
			prepareAudioOnlyInfo();
		}
		recordTriggerStartPlayType("play_only_audio");
		eventHandler.sendEmptyMessage(10014);
	}

	/**
	 * 获取视频摘要信息，取不到时用文件md5和fsid拼装
	 * @return
	 */
	public String getPlaySummaryInfo() {
		// Prefers the current view's summary, then playTypeTag, then a JSON of the source's md5
		// and fsid.
		VastView currentVastView = getCurrentVastView();
		String summaryInfo = "";
		if (currentVastView != null) {
			summaryInfo = currentVastView.getSummaryInfo();
			if (TextUtils.isEmpty(summaryInfo)) {
				summaryInfo = playTypeTag;
			}
			KernelLog.d(TAG, "getSummaryInfo---" + summaryInfo);
		}
		if (TextUtils.isEmpty(summaryInfo)) {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("file_md5", mSource.getVideoMd5(mContext));
			jsonObject.addProperty("file_fsid", mSource.getFsId());
			summaryInfo = jsonObject.toString();
		}
		return summaryInfo;
	}

	/**
	 * 返回最终的视频播放信息
	 * @return
	 */
	public FinalVideoPlayInfo getFinalVideoInfo() {
		return playInfo;
	}

	/**
	 * Server decode mode 2 gives software, 1 or anything else hardware; it is the default for
	 * reading the bundle's decode key.
	 */
	private int getDecodeModeValue() {
		int decode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();
		VideoDecodeConfig decodeConfig = new VideoDecodeConfig(
				ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));
		if (decodeConfig.getDecodeMode() == 2) {
			decode = ISettingConstant.DecodeMode.DECODE_SW.valueOf();
		} else if (decodeConfig.getDecodeMode() == 1){
			decode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();
		}
		return decode;
	}

	private int readDecodeMode() {
		VideoDecodeConfig decodeConfig = new VideoDecodeConfig(ServerConfigKey
				.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));
		return decodeConfig.getDecodeMode();
	}

	/**
	 * Writes 'key , value' at level 1; silent without a logger.
	 */
	private void printUbcLog(String keyName, String value) {
		if (null == mVideoUbcLogger) {
			return;
		}

		mVideoUbcLogger.writeUbcLog(1
				, keyName + " , " + value);
	}



	/**
	 * 获取上报的id, 如果VideoUbcLogger为空则用当前时间
	 */
	public String getLogTaskId() {
		return (null == mVideoUbcLogger) ? String.valueOf(System.currentTimeMillis())
				: mVideoUbcLogger.getTaskId();
	}

	/**
	 * Starts at debug and scans the server's space settings; each 'video' entry with a known level
	 * overrides it, so the last one wins. VERBOSE maps to trace, ERROR, WARN and INFO to their own
	 * levels, and other values leave the level as is.
	 */
	private ISettingConstant.LogLevel resolveLogLevel() {
		ISettingConstant.LogLevel level = ISettingConstant.LogLevel.LT_DEBUG;

		UbcLogConfig ubcLogConfig = new UbcLogConfig(ServerConfigKey
				.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG));
		ArrayList<SpaceLogSetting> settings = ubcLogConfig.getSpaceLogSettings();

		if (CollectionUtils.isEmpty(settings)) {
			return level;
		}

		for (SpaceLogSetting setting : settings) {
			if (setting == null || TextUtils.isEmpty(setting.getSpaceName())) {
				continue;
			}

			if (!"video".equalsIgnoreCase(setting.getSpaceName())) {
				continue;
			}

			if (LogLevel.VERBOSE.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_TRACE;
			} else if (LogLevel.ERROR.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_ERROR;
			} else if (LogLevel.WARN.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_WARNING;
			} else if (LogLevel.INFO.getLevel().equalsIgnoreCase(setting.getLogLevel())) {
				level = ISettingConstant.LogLevel.LT_INFO;
			}
		}

		return level;
	}

	/**
	 * 记录原始视频的大小、时长和宽高
	 */
	private void recordOriginalVideoInfo() {
		// Replaces the transcoding statistics with the source's size, duration, width and height.
		if (mVideoStatsRecorder == null) {
			return;
		}

		mVideoStatsRecorder.clearTranscodingInfo();

		mVideoStatsRecorder.putTranscodingInfo("original_video_size",
				String.valueOf(mSource.getSize()));
		mVideoStatsRecorder.putTranscodingInfo("original_video_duration",
				String.valueOf(mSource.getDuration()));
		mVideoStatsRecorder.putTranscodingInfo("original_video_width",
				String.valueOf(mSource.getWidth()));
		mVideoStatsRecorder.putTranscodingInfo("original_video_height",
				String.valueOf(mSource.getHeight()));
	}

	/**
	 * Holds the presenter only through a WeakReference, so messages still queued on the looper do
	 * not keep a closed player screen alive.
     * Dispatches every player event; each case reads the presenter through a weak reference, so a
     * queued message never keeps a destroyed presenter alive.
	 */
	private static class PlayerHandler extends Handler {
		private WeakReference<VideoPlayerPresenter> mWeakReference;

		PlayerHandler(Looper looper, VideoPlayerPresenter playerImpl) {
			super(looper);
			mWeakReference = new WeakReference<>(playerImpl);
		}

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerPresenter presenter = mWeakReference.get();
            if (presenter == null) {
                return;
            }
            // Every message needs the presenter and its playInfo; without info the panel shows
            // FINAL_VIDEO_PLAY_INFO_NULL with -100007 and the message is dropped.
            FinalVideoPlayInfo data = presenter.playInfo;
            if (data == null) {
                presenter.panelView.onError(VideoPlayerConstants.VideoInfoError.FINAL_VIDEO_PLAY_INFO_NULL, -100007, "handleMessage: " + String.valueOf(msg.what));
                return;
            }
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Builds or reuses the original view (102). It plays the dlink with the ad token
                // online and the local url otherwise, turns off custom HLS, and enters the layout
                // at once unless the ad is current or a switch is pending.
                case EVENT_INIT_ORIGIN_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_INIT_ORIGIN_VAST_VIEW");
                    presenter.printUbcLog("handle EVENT_START_PLAY", "info:" + data);
                    if (presenter.primaryVideoView == null) {
                        presenter.putStatsParam("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        presenter.primaryVideoView = new VideoVastView(presenter.mContext);
                        presenter.primaryVideoView.initVastView(102, presenter);
                    } else {
                        presenter.primaryVideoView.stop();
                        presenter.putStatsParam("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    presenter.primaryVideoView.setmVastStartPlayType(presenter.getVastStartPlayType());
                    presenter.primaryVideoView.setFromPage(presenter.getFromPage());
                    presenter.primaryVideoView.setLogRelationIds(AppConfig2.getInstance().getString("key_start_seesion_id"), "2143", presenter.getLogTaskId());
                    presenter.primaryVideoView.setLogLevel(presenter.resolveLogLevel());
                    presenter.primaryVideoView.setVideoVastViewSetting();
                    presenter.primaryVideoView.setEnableCustomHls(false);
                    presenter.primaryVideoView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);

                    if (AccountVipUtil.isSVip()) {
                        presenter.primaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.getSubtitleSrtUrl(data.getServerPath()));
                    }
                    if (!AccountVipUtil.isSVip() && data.getIsHaveInlineSubtitle()) {
                        presenter.primaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.getSubtitleSrtUrl(data.getServerPath()));
                    }

                    boolean playPositionSet = false;
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        playPositionSet = true;
                        if (presenter.isChangingResolution) {
                            presenter.seek(bundle.getInt("msg_key_play_position"));
                        } else {
                            presenter.setStartPosition(bundle.getInt("msg_key_play_position"));
                        }
                    }

                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int mode = bundle.getInt("msg_key_decode_mode", presenter.getDecodeModeValue());
                        presenter.decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
                        Logger2.d(TAG, "set decode mode " + mode);
                    }
                    if (presenter.decodeMode != null) {
                        presenter.primaryVideoView.setDecodeMode(presenter.decodeMode);
                    }

                    presenter.primaryVideoView.setFrameDrop(presenter.getFrameDropValue());
                    presenter.primaryVideoView.setEnableCustomHls(false);

                    // 在线播放
                    if (data.isOnline()) {
                        presenter.printUbcLog("origin vast view is online play", "info:" + data);
                        presenter.applyHttpHeaders(presenter.primaryVideoView);

                        if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            Logger2.d(TAG, "not use p2p ");
                        } else {
                            presenter.applyP2pParams(presenter.primaryVideoView);
                            presenter.configureP2pSettings(presenter.primaryVideoView);
                        }

                        // 设置sdk播放地址
                        String adToken = data.getAdToken();
                        String dlink = data.getDlink();
                        // e.g. 'd?x=1' becomes 'd?x=1&adToken=' plus the encoded token.
                        if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(dlink)
                                && dlink.contains("adToken=") == false) {
                            dlink += dlink.contains("?") ? "&" : "?";
                            dlink += "adToken=" + Uri.encode(adToken, "utf-8");
                        }

                        presenter.primaryVideoView.setFilePath(dlink);
                        presenter.putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.putStatsParam("set_file_path", dlink);
                        presenter.recordSetSdkFilePath(dlink);
                        presenter.printUbcLog("origin vast view is online play", "dlink:" + dlink);
                        Logger2.d(TAG, "origin url: " + dlink);
                    } else {
                        String videoPath = data.getUrl();
                        presenter.primaryVideoView.setFilePath(videoPath);
                        presenter.putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.putStatsParam("set_file_path", videoPath);

                        // Local plays pass whether the file is an upload or backup.
                        presenter.primaryVideoView.setIsUploadOrBackup(data.isUploadOrBackup());
                        presenter.printUbcLog("origin vast view is local play", "localPath:" + videoPath);
                        Logger2.d(TAG, "origin localPath: " + videoPath);
                    }

                    if (presenter.currentViewId != 101 && presenter.isChangingResolution == false) {
                        //当前可能正在展示广告，或者需要等待继续播放
                        presenter.primaryVideoView.setAutoPlay(true); //需要加载完立即播放
                        presenter.addViewToLayout(presenter.primaryVideoView);

                        presenter.enableSpeedUp();
                        presenter.loadPauseSubtitle();

                        // The saved position applies only when the bundle gave none.
                        if (!playPositionSet) {
                            presenter.seekSavedPositionDefault();
                        }
                        presenter.printUbcLog("add origin VastView To Layout", "");
                    } else {
                        presenter.printUbcLog("origin vast view to play, current is adView or changing resolution", "currentvast id:" + presenter.currentViewId + ", isChangingResolution:" + presenter.isChangingResolution);
                        // The view loads without playing and waits; a prepare during a switch
                        // swaps it in.
                        presenter.primaryVideoView.setAutoPlay(false);
                        //队列
                        presenter.deferVastViewAttach(presenter.primaryVideoView);
                    }
                    if (data.getMd5() != null) {
                        presenter.primaryVideoView.setFileMd5(data.getMd5());
                    }

                    if (data.getFsid() != null) {
                        presenter.primaryVideoView.setFsid(data.getFsid());
                    }

                    presenter.applyPlayerSettings(presenter.primaryVideoView);

                    presenter.applyNetworkSettings(presenter.primaryVideoView);

                    presenter.primaryVideoView.setUid(AccountUtils.getInstance().getUid());
                    presenter.primaryVideoView.setClientType(RequestCommonParams.getClientType());
                    presenter.primaryVideoView.setMediaFrom(data.getmMediaFrom());

                    presenter.putStatsParam("fsid", data.getFsid());
                    presenter.putStatsParam("vast_view_type", "origin");
                    // The ad-token stats are uploaded before the start so this start's info is
                    // sent once.
                    presenter.recordStartVastView();
                    presenter.recordClientPhaseTime("client_time_part5");
                    presenter.primaryVideoView.setClientPhaseTime(presenter.mVideoStatsRecorder.getClientPhaseTimes());
                    presenter.primaryVideoView.start();
                    presenter.printUbcLog("origin VastView start", "");
                    break;

                // Builds or reuses the smooth view (103) with custom HLS on. Online plays take the
                // info url: a local m3u8 also passes the online url, a remote one gets the ad
                // token. The play cache applies when allowed, and the view enters the layout
                // unless the ad is current or a hard-decode recovery is running.
                case EVENT_INIT_SMOOTH_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_INIT_SMOOTH_VAST_VIEW");
                    presenter.printUbcLog("handle EVENT_START_PLAY", "info:" + data);
                    if (presenter.secondaryVideoView == null) {
                        presenter.putStatsParam("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        presenter.secondaryVideoView = new VideoVastView(presenter.mContext);
                        presenter.secondaryVideoView.initVastView(103, presenter);
                    } else {
                        presenter.secondaryVideoView.stop();
                        presenter.putStatsParam("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    presenter.secondaryVideoView.setmVastStartPlayType(presenter.getVastStartPlayType());
                    presenter.secondaryVideoView.setFromPage(presenter.getFromPage());
                    presenter.secondaryVideoView.setLogRelationIds(AppConfig2.getInstance().getString("key_start_seesion_id"), "2143", presenter.getLogTaskId());
                    presenter.secondaryVideoView.setLogLevel(presenter.resolveLogLevel());
                    presenter.secondaryVideoView.setVideoVastViewSetting();
                    presenter.secondaryVideoView.setEnableCustomHls(true);
                    presenter.secondaryVideoView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);
                    if (AccountVipUtil.isSVip()) {
                        presenter.secondaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.getSubtitleSrtUrl(data.getServerPath()));
                    }
                    if (!AccountVipUtil.isSVip() && data.getIsHaveInlineSubtitle()) {
                        presenter.secondaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.getSubtitleSrtUrl(data.getServerPath()));
                    }

                    playPositionSet = false;
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        playPositionSet = true;
                        if (presenter.isChangingResolution) {
                            presenter.seek(bundle.getInt("msg_key_play_position"));
                        } else {
                            presenter.setStartPosition(bundle.getInt("msg_key_play_position"));
                        }
                    }

                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int mode = bundle.getInt("msg_key_decode_mode", presenter.getDecodeModeValue());
                        presenter.decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
                        Logger2.d(TAG, "set decode mode " + mode);
                    }
                    if (presenter.decodeMode != null) {
                        presenter.secondaryVideoView.setDecodeMode(presenter.decodeMode);
                    }

                    presenter.secondaryVideoView.setFrameDrop(presenter.getFrameDropValue());

                    // 在线播放
                    if (data.isOnline()) {
                        presenter.printUbcLog("smooth vast view is online play", "info:" + data);
                        presenter.applyHttpHeaders(presenter.secondaryVideoView);

                        if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            Logger2.d(TAG, "not use p2p ");
                        } else {
                            presenter.applyP2pParams(presenter.secondaryVideoView);
                            presenter.configureP2pSettings(presenter.secondaryVideoView);
                        }

                        // 设置sdk播放地址
                        String adToken = data.getAdToken();
                        String url = data.getUrl();

                        // A url without an http or https scheme is a local m3u8, so the online url
                        // also goes to the player.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            // 命中本地缓存
                            Logger2.d(TAG, "命中了本地缓存的m3u8文件, 把在线的m3u8地址也传给sdk : " + data.getOnlineUrl());
                            presenter.secondaryVideoView.setOnlineUrl(data.getOnlineUrl());
                            presenter.putStatsParam("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                            presenter.putStatsParam("set_update_url", data.getOnlineUrl());
                            presenter.printUbcLog("smooth vast view is m3u8 play", "setOnlineUrl:" + data.getOnlineUrl());
                        } else {
                            // 未命中本地缓存
                            if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(url)
                                    && url.contains("adToken=") == false) {
                                url += url.contains("?") ? "&" : "?";
                                url += "adToken=" + Uri.encode(adToken, "utf-8");
                            }
                        }
                        Logger2.d(TAG, "视频sdk在线播放地址：" + url);
                        presenter.printUbcLog("smooth vast view play url:" + url, "");
                        presenter.secondaryVideoView.setFilePath(url);
                        presenter.putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.putStatsParam("set_file_path", url);
                        presenter.recordSetSdkFilePath(url);
                        Logger2.d(TAG, "smooth url: " + url);
                    } else {
                        String videoPath = data.getUrl();
                        Logger2.d(TAG, "视频sdk播放地址：" + videoPath);
                        presenter.secondaryVideoView.setFilePath(videoPath);
                        presenter.putStatsParam("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.putStatsParam("set_file_path", videoPath);
                        Logger2.d(TAG, "smooth localPath: " + videoPath);

                        presenter.secondaryVideoView.setIsUploadOrBackup(data.isUploadOrBackup());
                        presenter.printUbcLog("smooth vast view local play", "localpath:" + videoPath);
                    }
                    //cache path

                    if (presenter.isPlayCacheEnabled()) {
                        String cachePath = VideoCacheManager.getInstance().getCacheDir();
                        presenter.secondaryVideoView.setPlayCachePath(cachePath, presenter.getCachePlayKey());
                    }

                    // During a recovery the view loads without playing; its prepare on 103 swaps
                    // it in.
                    if (presenter.currentViewId != 101 && presenter.hardDecodeErrorHandled == false) {
                        //当前可能正在展示广告
                        presenter.secondaryVideoView.setAutoPlay(true); //需要加载完立即播放
                        presenter.addViewToLayout(presenter.secondaryVideoView);
                        presenter.enableSpeedUp();
                        presenter.loadPauseSubtitle();
                        if (!playPositionSet) {
                            presenter.seekSavedPositionDefault();
                        }
                    } else {
                        presenter.secondaryVideoView.setAutoPlay(false);
                    }

                    if (data.getMd5() != null) {
                        presenter.secondaryVideoView.setFileMd5(data.getMd5());
                    }

                    if (data.getFsid() != null) {
                        presenter.secondaryVideoView.setFsid(data.getFsid());
                    }

                    presenter.applyPlayerSettings(presenter.secondaryVideoView);

                    presenter.applyNetworkSettings(presenter.secondaryVideoView);

                    presenter.secondaryVideoView.setUid(AccountUtils.getInstance().getUid());
                    presenter.secondaryVideoView.setClientType(RequestCommonParams.getClientType());
                    presenter.secondaryVideoView.setMediaFrom(data.getmMediaFrom());

                    presenter.putStatsParam("fsid", data.getFsid());
                    presenter.putStatsParam("vast_view_type", "smooth");
                    presenter.recordStartVastView();
                    presenter.recordClientPhaseTime("client_time_part5");
                    presenter.secondaryVideoView.setClientPhaseTime(presenter.mVideoStatsRecorder.getClientPhaseTimes());
                    presenter.secondaryVideoView.start();
                    presenter.printUbcLog("smooth VastView start", "");

                    // Online plays that do not skip the ad register the md5 as the one now
                    // playing.
                    if (data.isOnline() && !data.isSkipAd()) {
                        VideoCacheManager.getInstance().setCurrentPlayVideoMd5(data.getMd5());
                    }
                    break;

                case EVENT_INIT_AUDIO_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_INIT_AUDIO_VAST_VIEW");
                    presenter.initAudioVastView(bundle, data);
                    break;

                case EVENT_START_PLAY:
                    presenter.handleStartPlay(data);
                    break;

                // The EVENT_PLAY_* codes attach a view and post its play code; the play codes only
                // call play() on an existing view.
                case EVENT_PLAY_ORIGIN_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_ORIGIN_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.primaryVideoView, EVENT_ORIGIN_PLAY);
                    break;

                case EVENT_ORIGIN_PLAY:
                    Logger2.d(TAG, "EVENT_ORIGIN_PLAY");
                    if (presenter.primaryVideoView != null) {
                        presenter.primaryVideoView.play();
                    }
                    break;

                case EVENT_PLAY_SMOOTH_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_SMOOTH_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.secondaryVideoView, EVENT_SMOOTH_PLAY);
                    break;

                case EVENT_PLAY_1080P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_1080P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView1080p, EVENT_1080P_PLAY);
                    break;
                case EVENT_PLAY_720P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_720P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView720p, EVENT_720P_PLAY);
                    break;
                case EVENT_PLAY_480P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_480P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView480p, EVENT_480P_PLAY);
                    break;
                case EVENT_PLAY_360P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_360P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView360p, EVENT_360P_PLAY);
                    break;

                case EVENT_SMOOTH_PLAY:
                    Logger2.d(TAG, "EVENT_SMOOTH_PLAY");
                    if (presenter.secondaryVideoView != null) {
                        presenter.secondaryVideoView.play();
                    }
                    break;
                // The hint shows only for a positive saved position and a player view.
                case EVENT_SHOW_LAST_POSITION_HIT:
                    Logger2.d(TAG, "EVENT_SHOW_LAST_POSITION_HIT");
                    if (presenter.lastPositionRecorder != null
                            && presenter.lastPositionRecorder.getLastPos() > 0
                            && presenter.playerView != null) {
                        presenter.playerView.showLastPostionRecorderHint();
                    }
                    break;

                case EVENT_1080P_PLAY:
                    Logger2.d(TAG, "EVENT_1080P_PLAY");
                    if (presenter.videoView1080p != null) {
                        presenter.videoView1080p.play();
                    }
                    break;
                case EVENT_720P_PLAY:
                    Logger2.d(TAG, "EVENT_720P_PLAY");
                    if (presenter.videoView720p != null) {
                        presenter.videoView720p.play();
                    }
                    break;
                case EVENT_480P_PLAY:
                    Logger2.d(TAG, "EVENT_480P_PLAY");
                    if (presenter.videoView480p != null) {
                        presenter.videoView480p.play();
                    }
                    break;
                case EVENT_360P_PLAY:
                    Logger2.d(TAG, "EVENT_360P_PLAY");
                    if (presenter.videoView360p != null) {
                        presenter.videoView360p.play();
                    }
                    break;

                case EVENT_PLAY_AUDIO_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_AUDIO_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.audioVastView, EVENT_AUDIO_PLAY);
                    break;
                case EVENT_AUDIO_PLAY:
                    Logger2.d(TAG, "EVENT_AUDIO_PLAY");
                    if (presenter.audioVastView != null) {
                        presenter.audioVastView.play();
                    }
                    break;

                // These four codes (10010 to 10013) build the 360P to 1080P views.
                case EVENT_ON_START_LOADING:
                case EVENT_ON_LOADING:
                case EVENT_ON_STOP_LOADING:
                case EVENT_ON_LOADING_PROGRESS:
                    presenter.initResolutionVastView(bundle, false, data, msg.what);
                    break;
                default:
                    break;
            }
        }
	}

	/**
	 * Copies the ad response (result code, times, token) onto playInfo, saves a non-empty token,
	 * and stops the ad view when 1080P is current.
	 */
	private static class GetVideoAdvertisementReceiver extends WeakRefResultReceiver<VideoPlayerPresenter> {

		public GetVideoAdvertisementReceiver(final VideoPlayerPresenter presenter) {
			super(presenter, new Handler());
		}

		@Override
		protected void onHandlerSuccessResult(VideoPlayerPresenter presenter, Bundle resultData) {
			super.onHandlerSuccessResult(presenter, resultData);
			if (resultData == null) {
				return;
			}
			GetVideoAdvertisementResponse response = resultData.getParcelable("com.torsavio.RESULT");
			if (response == null) {
				return;
			}

			if (presenter.playInfo != null) {
				presenter.playInfo.setAdResultCode(response.errno);
				presenter.playInfo.setAdTime(response.adTime);
				presenter.playInfo.setAdLTime(response.ltime);
				presenter.playInfo.setAdToken(response.adToken);
			}
			if (!TextUtils.isEmpty(response.adToken)) {
				AppConfig2.getInstance().putString("LAST_VIDEO_AD_TOKEN",
						response.adToken);
				AppConfig2.getInstance().asyncCommit();
			}
			if (presenter.adVastView != null && presenter.isCurrent1080()) {
				presenter.adVastView.stop();
			}
		}

		@Override
		protected void onHandlerFailedResult(VideoPlayerPresenter presenter, Bundle resultData) {
			super.onHandlerFailedResult(presenter, resultData);
		}
	}

	/**
	 * 设置VV SDK网络兜底设置
	 * @param vastView
	 */
	private void applyNetworkSettings(VastView vastView) {
		// 开启网络质量统计
		vastView.setNetworkInfoStatsEnable(true);
		// Network fallback options from the server config; without a config only the statistics
		// flag is set.
		NetworkSettingReader reader = new NetworkSettingReader();
		NetworkSettingConfig settingConfig = reader.parseVideoNetworkSetting(ServerConfigKey
				.getConfigValue(ServerConfigKey.ConfigType.VIDEO_NETWORK_SETTING_CONFIG));
		if (settingConfig == null) {
			return;
		}
		KernelLog.d(TAG, "vastView set NetworkSettings ---- getBackHostIoTimeout:"
				+ settingConfig.getBackHostIoTimeout());
		vastView.setBackhostOption(settingConfig.getEnableBackhost(), settingConfig.getBackHostIoTimeout(),
				settingConfig.getBackHostDnsTimeout());
		vastView.setHttpsRollbackOption(settingConfig.getEnableHttpsRollback(), settingConfig.getAllUseHttp(),
				settingConfig.getHttpsRollbackTime(), settingConfig.getHttpsRollbackMaxCount());
		vastView.setHttpdnsOption(settingConfig.getEnableHttpDns(), settingConfig.getHttpDnsIpv4(),
				settingConfig.getHttpDnsIpv6());
		vastView.setDnsCacheOption(settingConfig.getDnsCacheTimeout());
		vastView.setNoblockaddrinfoOption(settingConfig.getAddrinfoTimeout());
	}

	private void applyExperimentSettings(VastView vastView) {
		ExperimentConfigLoader experimentConfigLoader = new ExperimentConfigLoader();
		VideoExperimentConfig experimentConfig = experimentConfigLoader
				.parseVideoExperiment(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.
						VIDEO_EXPERIMENT_CONFIG));

		if (experimentConfig == null) {
			return;
		}

		// Host type 2 turns on the control backhost with the configured host; any other type turns
		// it off with an empty host.
		if (experimentConfig.getUseNewHostType() == 2) {
			vastView.setControlBackhostOption(true, experimentConfig.getNewVideoHost());
		} else {
			vastView.setControlBackhostOption(false, "");
		}
	}


	/**
	 * 拼接客户端需要的分辨率参数
	 *
	 * @param resolution
	 * @return
	 */
	public String buildResolutionUrl(int resolution) {
		// Projection url from the info url, with the type for the resolution id and the isplayer,
		// from and thirdtoken parameters.
		if (null == playInfo) {
			return "";
		}
		String url = playInfo.getUrl();
		url = appendResolutionParam(url, resolution);
		url = StringExtKt.addUrlParam(url, "isplayer", "1");
		url = StringExtKt.addUrlParam(url, "from", "third");
		url = StringExtKt.addUrlParam(url,
				"thirdtoken", mSource.getThirdToken());
		return url;
	}

	/**
	 * 构建M3U8流化播放url
	 * @return
	 */
	public String buildSmoothUrl(int resolution) {
		// Same as buildResolutionUrl but from the source's projection path, plus casttype.
		if (null == mSource) {
			return "";
		}
		String url = mSource.getOnlineSmoothProjectionPath(mContext);
		url = appendResolutionParam(url, resolution);
		url = appendCastType(url, resolution);
		url = StringExtKt.addUrlParam(url, "isplayer", "1");
		url = StringExtKt.addUrlParam(url, "from", "third");
		url = StringExtKt.addUrlParam(url,
				"thirdtoken", mSource.getThirdToken());

		return url;
	}


	/**
	 * 为视频链接添加投屏对应的分辨率
	 *
	 * @param url
	 * @param resolution
	 * @return
	 */
	public String appendCastType(String url, int resolution) {

		// 114, 113 and 111 map to their auto cast types; 112 and any other id fall to
		// m3u8_auto_480.
		if (TextUtils.isEmpty(url)) {
			return url;
		}

		String castType;
		switch (resolution) {
			case 114:
				castType = "m3u8_auto_1080";
				break;
			case 113:
				castType = "m3u8_auto_720";
				break;
			case 111:
				castType = "m3u8_auto_360";
				break;
			case 112:
			default:
				castType = "m3u8_auto_480";
		}
		return StringExtKt.addUrlParam(url,
				"casttype",
				castType);
	}


	/**
	 * 为视频链接添加分辨率参数
	 * @param url
	 * @param resolution
	 * @return
	 */
	public String appendResolutionParam(String url, int resolution) {
		// Unknown ids give an empty name, which replaceTypeParam ignores, so the url stays
		// unchanged.
		if (TextUtils.isEmpty(url)) {
			return url;
		}

		String resolutionName;
		switch (resolution) {
			case 114:
				resolutionName = "M3U8_AUTO_1080";
				break;
			case 113:
				resolutionName = "M3U8_AUTO_720";
				break;
			case 111:
				resolutionName = "M3U8_AUTO_360";
				break;
			case 112:
				resolutionName = "M3U8_AUTO_480";
				break;
			default:
				resolutionName = "";
		}

		return replaceTypeParam(url, resolutionName);
	}

	/**
	 * 记录时间
	 * @param key
	 */
	private void recordClientPhaseTime(String key) {
		if (mVideoStatsRecorder == null) {
			return;
		}
		mVideoStatsRecorder.putClientPhaseTime(key, System.currentTimeMillis());
	}

	/**
	 * 拉取结果回调
	 * @param subtitleUrl
	 */
	public void onCheckLocalFromDbFinish(String subtitleUrl) {
		if (null != mController) {
			mController.onOfflineVideoInfoFinish(subtitleUrl);
		}
	}

	public void onCheckTitleAndHistoryFinish(String fileName,int headerLength , SubtitleLocalInfo subtitleInfo) {
		if (null != mController) {
			mController.onTitleAndHistoryFinish(fileName,headerLength,subtitleInfo);
		}
	}



	/**
	 * 将分辨率转换为{@link VideoPlayerConstants.VideoPlayResolution}
	 *
	 * @param resolution
	 * @return
	 */
	private VideoPlayerConstants.VideoPlayResolution toPlayResolution(int resolution) {
		// Null for any id outside 111 to 114.
		VideoPlayerConstants.VideoPlayResolution playResolution = null;
		if (resolution == 111) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
		} else if (resolution == 112) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
		} else if (resolution == 113) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
		} else if (resolution == 114) {
			playResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
		}
		return playResolution;
	}

	/**
	 * 将int型分辨率转换为{@link ISettingConstant.ResolutionType}
	 * @param resolution
	 * @return
	 */
	private ISettingConstant.ResolutionType toResolutionType(int resolution) {
		// UNKNOWN for any id outside 111 to 114.
		if (resolution == 111) {
			return ISettingConstant.ResolutionType.RESOLUTION_360P;
		}
		if (resolution == 112) {
			return ISettingConstant.ResolutionType.RESOLUTION_480P;
		}
		if (resolution == 113) {
			return ISettingConstant.ResolutionType.RESOLUTION_720P;
		}
		if (resolution == 114) {
			return ISettingConstant.ResolutionType.RESOLUTION_1080P;
		}
		return ISettingConstant.ResolutionType.RESOLUTION_UNKNOWN;
	}

	/**
	 * 强制在缓存名称后面添加分辨率后缀
	 * @param cacheName
	 * @param playResolution
	 * @return
	 */
	private String appendResolutionSuffix(String cacheName, VideoPlayerConstants.VideoPlayResolution playResolution) {
		// Unlike getFormat, the suffix ignores the server's top resolution: 1080P is always '_hd'
		// and the others their own name; e.g. 'abc' at 720P gives 'abc_720p'. playResolution must
		// be non-null for the switch.
		if (TextUtils.isEmpty(cacheName)) {
			return cacheName;
		}

		switch (playResolution) {
			case RESOLUTION_1080P:
				cacheName += "_hd";
				break;

			case RESOLUTION_720P:
				cacheName += "_720p";
				break;

			case RESOLUTION_480P:
				cacheName += "_480p";
				break;

			case RESOLUTION_360P:
				cacheName += "_360p";
				break;

			default:
				break;
		}
		return cacheName;
	}

	/**
	 * SVIPSDK 缓存的相关改造
	 */
	private void setPlayCacheByResolution(FinalVideoPlayInfo playInfo,
	                                      int resolution, VideoVastView vastView,
	                                      String cacheDir) {
		// Names the cache md5 plus a suffix chosen as in getFormat, but from the info's top
		// resolution: 480P or 720P get '_hd' when they are the top. Nothing is set without an md5.
		KernelLog.d(TAG, "根据最大分辨率设置边下边播");
		printUbcLog("根据最大分辨率设置边下边播", "");

		if (TextUtils.isEmpty(getCacheFileName())) {
			return;
		}
		String md5Name = getCacheFileName();

		switch (resolution) {
			case 111:
				md5Name += "_360p";
				break;
			case 112:
				if (playInfo.getResolutionUi()
						== VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
					md5Name += "_hd";
				} else {
					md5Name += "_480p";
				}
				break;

			case 113:
				if (playInfo.getResolutionUi()
						== VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
					md5Name += "_hd";
				} else {
					md5Name += "_720p";
				}
				break;

			case 114:
				md5Name += "_hd";
				break;

			default:

				break;
		}

		KernelLog.d(TAG, "视频边下边播根据分辨率给sdk缓存路径，名称：" + md5Name);
		vastView.setPlayCachePath(cacheDir, md5Name);
		printUbcLog("svip setPlayCachePath", "cacheDir: " + cacheDir + ", md5Name: " + md5Name);
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	/**
	 * 设置分辨率
	 */
	private void setCurrentResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
		currentResolution = resolution;
		panelView.onUpdateResolution(resolution);
		panelView.onUpdateResolutionChecked(currentResolution);
	}

	/**
	 * 当前是否允许纯音频播放
	 *
	 * @return
	 */
	private boolean isAudioPlayEnabled() {
		return true;
	}

	private void clearPendingState() {
	}

	public void onGetOriginalInfoError(int errType, int errCode, int errTimes, String traceId) {

	}

	public boolean isResolutionSupported(VideoPlayerConstants.VideoPlayResolution resolution) {
		return true;
	}

	/**
	 * 是否快播完了
	 *
	 * @param duration: 秒为级别
	 * @param timeMillis 秒为级别
	 */
	public boolean isAlmostFinished(int duration, int timeMillis) {
		// True in the last 5 seconds before the end of a video of 60 s or more; e.g. 120 and 116
		// give true, 120 and 120 false.
		return duration >= 60
				&& (duration - timeMillis <= 5
				&& duration - timeMillis > 0);
	}

	@Override
	public int getType() {
		return 0;
	}

	/**
	 * 是否小于60秒
	 *
	 * @param duration
	 * @return
	 */
	public boolean isShortVideo(int duration) {
		return duration < 60;
	}

    @Override
    public void onVastUrlReady(String url) {
        printUbcLog("vast url ready", url);
    }

    @Override
    public void onAdPrepared(int adId) {
        if (playInfo != null) {
            playInfo.setAdPlaying(true);
        }
    }

    @Override
    public void onAdStart(int adId) {
        if (playInfo != null) {
            playInfo.setAdPlaying(true);
        }
    }

    @Override
    public void onAdCompletion(int adId) {
        finishAdPlay();
    }

    @Override
    public void onAdSkip(int adId) {
        finishAdPlay();
    }

    @Override
    public void onAdPause(int adId) {
        printUbcLog("ad pause", "adId:" + adId);
    }

    @Override
    public void onAdBufferingStatus(int adId, int bufferingStart, int status) {
        // bufferingStart 1 shows loading; any other value hides it.
        setLoading(bufferingStart == 1);
    }

    @Override
    public void onAdBufferingUpdate(int adId, int currentPercent, int totalDuration) {
        if (panelView != null) {
            panelView.onPreloadProgress(currentPercent);
        }
    }

    @Override
    public void onAdBufferingEnd(int adId, int autoPlay, int networkWeak) {
        setLoading(false);
    }

    @Override
    public void onHardDecodeError(int adId, ISettingConstant.HardDecodeErrorType hardDecodeErrorType) {
        // Forwarded with the ad's id to onVastHardDecodeError, which picks its message from
        // currentViewId.
        onVastHardDecodeError(adId, hardDecodeErrorType);
    }

    @Override
    public void onAdVideoStats(int adId, int what, int extra, String type) {
        printUbcLog("ad video stats " + type, "what:" + what + ", extra:" + extra);
    }

    @Override
    public int getAdPlayTime() {
        return playInfo == null ? 0 : playInfo.getAdTime();
    }

    @Override
    public String getAdTagUrl() {
        return playInfo == null ? "" : playInfo.getOnlineUrl();
    }

    /**
     * The ad's errors go the way of any error of the ad view (101): the ad ends and the video
     * plays without it.
     */
    @Override
    public void onAdError(int adId, int errorType) {
        onVastViewError(adId, errorType);
    }

    @Override
    public void onAdPrepareError(int adId, int prepareErrorType) {
        onVastViewError(adId, prepareErrorType);
    }

    @Override
    public void onAdRenderError(int adId, int renderErrorType) {
        onVastViewError(adId, renderErrorType);
    }

    @Override
    public void onAdAutoPlayChanged(Boolean isAutoPlay) {
        printUbcLog("ad auto play", String.valueOf(isAutoPlay));
    }

    @Override
    public void onPlaySpeedStats(int viewId, int bufferingCount, int totalDuration, String super425LogString) {
        printUbcLog("play speed stats", "viewId:" + viewId + ", buffering:" + bufferingCount
                + ", duration:" + totalDuration);
    }

    @Override
    public void onSummaryInfoStats(String stats) {
        printUbcLog("summary info", stats);
    }

    @Override
    public String getPlayErrorInfo() {
        return getPlaySummaryInfo();
    }

    /**
     * The m3u8 cached on the device for this video, which the player takes in place of the one it
     * holds; null (nothing new) without one.
     */
    @Override
    public String getUpdatedM3u8() {
        // Reads the whole cached file as UTF-8 into an array sized by the file length; an IO
        // failure returns null like a missing cache.
        String md5 = getVideoMd5();
        if (TextUtils.isEmpty(md5) || !VideoCacheManager.getInstance().isM3u8Cached(md5)) {
            return null;
        }
        java.io.File file = new java.io.File(VideoCacheManager.getInstance().getM3u8Path(md5));
        byte[] content = new byte[(int) file.length()];
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
            in.readFully(content);
            return new String(content, "UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public void onLandscapeChanged(boolean isLandscape) {
        onVideoSizeChanged(isLandscape);
    }

    /** The user accepted playing over mobile data; the traffic prompt does not come back. */
    public void allowFlowPlay() {
        flowPlayAllowed = true;
    }

    /** Whether playback was cleared to start on mobile data (the traffic prompt was answered). */
    public boolean isInitialized() {
        return flowPlayAllowed;
    }

    /** Whether there is a video to play. */
    public boolean isPlayable() {
        return mSource != null;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean hasMediaDuration() {
        return getMediaDuration() > 0;
    }

    /**
     * The next video is offered near the end of a video of a minute or more, unless the user
     * closed the offer.
     */
    public boolean shouldShowAutoPlayNext(int duration, int position) {
        return isAlmostFinished(duration, position) && !isUserCloseAutoPlayNext();
    }

    /** Playback without the speed-up privilege is a trial of the paid features. */
    public boolean isProbationary() {
        return !isSpeedPrivilegeUser();
    }

    /** The end of a video of a minute or more shows the upgrade guide to users without the privilege. */
    public boolean shouldShowPayGuide(int duration) {
        return !isSpeedPrivilegeUser() && !isShortVideo(duration);
    }

    public void resumePlay() {
        resumePlayer();
    }

    @Override
    public int getPlayerState() {
        return playState;
    }

    @Override
    public void resetPlayerState() {
        resetPlayState();
    }

    @Override
    public boolean isOfflineVideo() {
        return !isOnlineVideo();
    }

    @Override
    public String getVideoUrl() {
        return getPlayUrl();
    }

    @Override
    public String getDownloadUrl() {
        return mSource == null ? "" : mSource.getDlink(mContext);
    }

    @Override
    public void prepareVideoSwitch() {
        forbidVideoSwitch();
    }

    /**
     * Clears the state of the last playback (its state code, completion and seeking) before a new
     * start.
     */
    private void resetPlayState() {
        playState = 0;
        isCompleted = false;
        isSeeking = false;
    }

    /**
     * Records what started this playback for the start statistics.
     */
    private void prepareStartPlay(String playType) {
        recordTriggerStartPlayType(playType);
    }

    /**
     * Resolution mode once a resolution is chosen (online m3u8 streams); quality mode otherwise.
     */
    private boolean isResolutionMode() {
        return currentResolution != null;
    }

    /**
     * The position recorder follows the newly playing view, which has its duration by now.
     */
    private void startUpdateProgress() {
        lastPositionRecorder.setDuration(getDuration());
    }

    /**
     * The panel shows the pause button: the view has just started playing.
     */
    private void updatePlayStatus() {
        if (panelView != null) {
            panelView.onPlayButtonStateChange(false);
        }
    }

    /**
     * Shows vastView alone in the layout and makes it the current view.
     */
    private void replaceVastView(VastView vastView) {
        // addViewToLayout swaps only when the id differs, while visibility and currentVastId are
        // set either way.
        addViewToLayout(vastView);
        vastView.setVisibility(View.VISIBLE);
        currentVastId = vastView.getId();
    }

    /**
     * The ad is over (ended or failed): the info no longer waits for it.
     */
    private void finishAdPlay() {
        if (playInfo != null) {
            playInfo.setAdPlaying(false);
            playInfo.setAdFinished(true);
        }
    }

    /**
     * The main video takes over from the ad that failed.
     */
    private void prepareVideoAfterAd() {
        finishAdPlay();
        adPlayPending = false;
    }

    /**
     * Plays the prepared view of the current resolution in the ad's place.
     */
    private void playVideoAfterAd() {
        // Only the four resolutions have a view here; the original resolution or null returns
        // without playing.
        VastView vastView = null;
        if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            vastView = thirdVastView;
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            vastView = fourthVastView;
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            vastView = fifthVastView;
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            vastView = sixthVastView;
        }
        if (vastView == null) {
            return;
        }
        replaceVastView(vastView);
        vastView.play();
        startUpdateProgress();
        updatePlayStatus();
    }

    private void recordPauseTime() {
        mVideoStatsRecorder.putClientTime("pause_time", System.currentTimeMillis());
    }

    /**
     * A play address can be given once the video's info is loaded.
     */
    private boolean isPlayUrlReady() {
        return isLoaded;
    }

    /**
     * The speed-up privilege (fast channel, caches, 720P and up) belongs to SVIP accounts.
     */
    private boolean isSpeedPrivilegeUser() {
        return BooleanExtKt.isTrue(AccountContext.isSVip());
    }

    /**
     * Playing from the local cache is a privilege of the speed-up users.
     */
    private boolean isCacheEnabled() {
        return isSpeedPrivilegeUser();
    }

    /**
     * Switching resolution by itself as the network changes is a privilege of the speed-up users.
     */
    private boolean canAutoChangeResolution() {
        return isSpeedPrivilegeUser();
    }

    /**
     * The users who hold the privilege the stutter tip sells are not shown it.
     */
    private boolean isCartonTipBlocked() {
        return isSpeedPrivilegeUser();
    }

    /**
     * 360P and 480P are open to all; 720P, 1080P and the original need the privilege.
     */
    public boolean canChangeResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        return resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P
                || resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P
                || isSpeedPrivilegeUser();
    }

    /**
     * 11 re-marks the resolution as active without a switch.
     */
    private void onResolutionUnchanged(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (panelView != null) {
            panelView.changeResolutionMode(resolution, 11);
        }
    }

    private void setControlsEnabled(boolean enabled) {
        if (panelView != null) {
            panelView.setQualityBtnEnable(enabled);
        }
    }

    /**
     * Gives the view of the resolution switched to its download-while-play cache.
     */
    private void cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        // Only 1080P and 720P views are updated, and only when already built; other resolutions
        // change nothing here.
        int viewId = 0;
        VideoVastView vastView = null;
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            viewId = 114;
            vastView = videoView1080p;
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            viewId = 113;
            vastView = videoView720p;
        }
        if (vastView != null && playInfo != null) {
            setPlayCacheByResolution(playInfo, viewId, vastView, VideoCacheManager.getInstance().getCacheDir());
        }
    }

    public boolean isCurrent1080() {
        return currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
    }

    private boolean isAudioOnly() {
        return getPlayType().isAudioType() && isAudioPlayEnabled();
    }

    /**
     * The play cache is used when the user may use caches and the server's cache switch is on.
     */
    private boolean isPlayCacheEnabled() {
        return isCacheEnabled() && new VideoCacheConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG)).videoUseCache;
    }

    private String getCachePlayKey() {
        return getCacheFileName();
    }

    /**
     * The play cache files are named by the video's md5.
     */
    private String getCacheFileName() {
        return getVideoMd5();
    }

    /**
     * Frames the player may drop to keep up, from the server's decode config.
     */
    private int getFrameDropValue() {
        return new VideoDecodeConfig(ServerConfigKey.getConfigValue(
                ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG)).getFrameDrop();
    }

    private void applyPlayerSettings(VastView vastView) {
        applyExperimentSettings(vastView);
    }

    private void configureP2pSettings(VastView vastView) {
        applyUincomParam(vastView);
    }

    /**
     * During a resolution switch the new view stays out of the layout; its prepared callback
     * swaps it in.
     */
    private void deferVastViewAttach(VastView vastView) {
        printUbcLog("defer attach until prepared", "vastViewId:" + vastView.getId());
    }

    /**
     * The frame, stutter and seek stats of the last playback are not carried into this one.
     */
    private void resetPlaybackStats() {
        mVideoStatsRecorder.clearFrameShow();
        mVideoStatsRecorder.clearVideoStutter();
        mVideoStatsRecorder.clearSeekInfo();
    }

    /**
     * A new source: its info is loaded anew (initVideoInfo starts with the controller).
     */
    private void onVideoSourceChanged() {
        // Clearing isLoaded makes initVideoInfo go through the controller for the new source.
        isLoaded = false;
        hasOriginalInfo = false;
        videoInfo = null;
        playInfo = null;
    }

    /**
     * Message codes PlayerHandler switches on: 10000 starts; 10003, 10004 and 10014 build the
     * original, smooth and audio views; 10001, 10002 and 10020 to 10024 attach a view; 10006,
     * 10007 and 10030 to 10034 play it.
     */
    private static final int EVENT_INIT_ORIGIN_VAST_VIEW = 10003;           // 用户的原始清晰度初始化
    private static final int EVENT_INIT_SMOOTH_VAST_VIEW = 10004;           // 流畅度初始化

    private static final int EVENT_PLAY_ORIGIN_VAST_VIEW = 10001;           // 原始清晰度播放准备
    private static final int EVENT_PLAY_SMOOTH_VAST_VIEW = 10002;           // 流畅度播放准备

    private static final int EVENT_START_PLAY = 10000;                      // 开始播放
    private static final int EVENT_INIT_AUDIO_VAST_VIEW = 10014;           // 音频初始化

    private static final int EVENT_ORIGIN_PLAY = 10007;                      // 原始清晰度播放
    private static final int EVENT_SMOOTH_PLAY = 10006;                      // 流畅度播放
    private static final int EVENT_SHOW_LAST_POSITION_HIT = 10005; //显示上次播放命中

    private static final int EVENT_ON_START_LOADING = 10010;
    private static final int EVENT_ON_LOADING = 10011;
    private static final int EVENT_ON_STOP_LOADING = 10012;
    private static final int EVENT_ON_LOADING_PROGRESS = 10013;

    private static final int EVENT_PLAY_360P_VAST_VIEW = 10020;
    private static final int EVENT_360P_PLAY = 10030;

    private static final int EVENT_PLAY_480P_VAST_VIEW = 10021;
    private static final int EVENT_480P_PLAY = 10031;

    private static final int EVENT_PLAY_720P_VAST_VIEW = 10022;
    private static final int EVENT_720P_PLAY = 10032;

    private static final int EVENT_PLAY_1080P_VAST_VIEW = 10023;
    private static final int EVENT_1080P_PLAY = 10033;

    private static final int EVENT_PLAY_AUDIO_VAST_VIEW = 10024;
    private static final int EVENT_AUDIO_PLAY = 10034;
}
