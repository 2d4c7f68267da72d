/*
 * Drives the on-screen controls of the video player page. The host activity must implement
 * IVideoPlayerView, and onActivityCreated builds a VideoPlayerPresenter that reports playback back
 * through the IVideoPlayerPanelView callbacks. Most of those callbacks post a code to UIHandler,
 * which makes the matching view change on the main thread. The CODE_1 message re-posts itself
 * every 200 ms to refresh progress until playComplete or the exit code removes it. Subtitle
 * search, selection, download and time adjustment share mSubTitleList, mSelectedPosition,
 * mDownloadingPosition and mCurrentAdjust, while a SafeHandler ticks the auto-play-next countdown
 * once a second and picture-in-picture buttons arrive as broadcasts carrying a control type.
 */
package com.baidu.netdisk.video.ui.preview.video;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.presenter.EnjoyGuidePresenter;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.presenter.SvipGuidePresenter;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.PullDownFooterView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.preview.video.cursor.VideoColumnIndexes;
import com.baidu.netdisk.ui.preview.video.cursor.VideoCursorParser;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoSubtitleTaskLoader;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoFeedbackPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoSubtitlePresenter;
import com.baidu.netdisk.video.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.video.ui.preview.video.view.FeedbackView;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkFloatView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoProgressMarkView;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.vast.VastView;
import java.util.ArrayList;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.helper.FeedBackHelper;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.lifecycle.ViewModelProvider;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkSeekbar;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.AudioProbationViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.PauseGuideViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModelFactory;
import android.widget.ListView;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import android.widget.RelativeLayout;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.ui.cloudp2p.UrlFileNameUtils;
import com.baidu.netdisk.util.DeviceUtils2;
import android.app.AppOpsManager;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoDLinkSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoServerPathSource;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;
import android.provider.Settings;
import android.widget.Toast;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastUtils2;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.animation.TranslateAnimation;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.base.storage.config.VideoPreloadConfig;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;
import android.util.TypedValue;
import com.baidu.netdisk.base.storage.config.AlertTextConfig;
import com.baidu.netdisk.base.storage.config.VideoError;
import com.baidu.netdisk.video.ui.preview.video.error.ErrorInfoProvider;
import com.baidu.netdisk.video.ui.preview.video.view.CountdownChoiceView;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.db.cursor.CursorUtils;
import java.io.File;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.ActivityInfo;
import androidx.loader.content.Loader;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.media_base.main.caller.DownloadApiCaller;
import com.baidu.netdisk.media_base.main.caller.DownloadFactoryCaller;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.utils.path.PathConfig;
import android.media.AudioManager;
import androidx.annotation.Nullable;
import com.baidu.netdisk.base.storage.config.ServerConfigSwitch;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.router.ActivityRouterCallback;
import com.baidu.netdisk.router.Router;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * video播放&相关逻辑业务代码实现
 * 视频的操作控制界面。
 * 云端点播视频播放界面
 * 用于云端点播视频播放界面的视图
 * Video player panel, which was added to {@link VideoPlayerActivity}
 *
 * @归类 视频播放
 * Video player panel fragment. It routes every control click in onClick by view id, drives
 * picture-in-picture, and holds the subtitle state (selected position, time adjust, search type).
 * Several listener roles share this one class.
 * 视频播放控制面板
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView, VideoSubtitleTaskListener, SafeHandler.IHandlerHost,
        ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    public static final String TAG = "VideoPlayerPanelView";

    /**
     * Main-looper handler used only by showSeekToast. That method clears every pending runnable
     * here before posting a new 3-second hide, so showing the seek toast again restarts its timer
     * instead of letting an older hide cut it short.
     */
    private final Handler mSeekHandler = new Handler(Looper.getMainLooper());

    // 上下文
    private Context context;

    /**
     * Created in initFeedBackReport at the end of onActivityCreated, together with the presenter
     * that drives it, so it is null until the activity has been created.
     */
    public FeedbackView mFeedbackView;
    // 音频播放页面
    // Audio play view which is UI for video to audio
    private AudioPlayView mAudioPlayView;
    /**
     * The panel helpers below wrap views inside the inflated root. Most are bound lazily: code
     * calls initViews or bindViews on a panel right before touching its views, so those fields may
     * still be null until then.
     */
    private PlayNextPanel mPlayNextPanel;
    private ViewGroup mOverdueResidentGuideContainer;
    private ViewStub mOverdueResidentGuideStub;
    private FreeIspLayout mFreeIspLayout;
    /**
     * Center overlay showing the current time, total duration and the preview image while seeking;
     * initCenterTimeView binds it before each use.
     */
    private VideoCenterTimePanel mVideoCenterTimePanel;
    // 视频错误页面
    private VideoPlayErrorPanel mVideoPlayErrorPanel;
    // 底部控制条
    // video controllers on the preview interface
    private VideoControlBar mVideoControlBar;
    /**
     * 视频贴片信息view
     */
    // 视频广告面板
    // 广告控制面板
    private VideoAdInfoPanel mVideoAdInfoPanel;
    /**
     * Card that announces and counts down the next video. The visibility of its rootView is the
     * state isPlayNextRootViewVisible reads, so show and hide go through showAutoPlayNextRootView
     * and hideAutoPlayNextRootView.
     */
    private VideoContinuityPanel mVideoContinuityPanel;

    /**
     * Hidden when seek-bar tracking starts, on every click routed through onClick, and whenever
     * fullScreenMode changes.
     */
    private VideoMarkFloatView mVideoMarkFloatView;
    private FloatLayoutPanel mFloatLayoutPanel;

    // player view
    private IVideoPlayerView mVideoPlayerView;

    /**
     * Source of the video now playing. It is taken from the player view in onActivityCreated and
     * replaced by sourceDataChange in playNextVideo; its concrete type decides in onClick whether
     * the quality and resolution panels may open.
     */
    private IVideoSource mSource;

    /**
     * Rebuilt on every showFlowAlertDialog call and kept here so it can be dismissed by the
     * continue path, on entering picture-in-picture, and in onDestroy.
     */
    private Dialog mFlowAlertDialog;
    /**
     * Text shown inside the picture-in-picture window instead of the flow dialog, because the
     * dialog path returns early while in that mode.
     */
    private TextView mPIPFlowTip;

    /**
     * Normally taken from the player view in onActivityCreated, but setRecorder can set it
     * earlier; recordClientPhaseTime skips timing while it is still null, as it is during
     * onCreateView unless setRecorder ran first.
     */
    private VideoStatsRecorder mVideoStatsRecorder;
    // player presenter
    private VideoPlayerPresenter mVideoPlayerPresenter;
    /**
     * Obtained from the activity's ViewModelProvider in initVideoMark, so the instance is shared
     * with other fragments of the same activity.
     */
    private VideoMarkViewModel mVideoMarkViewModel;
    private EnjoyGuidePresenter mEnjoyGuidePresenter;
    private SvipGuidePresenter mSvipGuidePresenter;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;

    /**
     * Created on the first updatePicInPicActions call and reused; enterPicInPic calls
     * initPicInPicActions first so the builder exists before build() is called.
     */
    private PictureInPictureParams.Builder mPipBuilder;

    /**
     * Row URI returned when the latest subtitle download was added to the provider. onCreateLoader
     * queries exactly that row; when it is null the loader falls back to the whole preview task
     * table for the account.
     */
    private Uri mDownloadTaskUri;

    /**
     * Set only in onActivityCreated, so closeVideoPauseGuide checks for null before using it.
     */
    @Nullable
    private PauseGuideViewModel mPauseGuideViewModel;

    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private AudioProbationViewModel mAudioProbationViewModel;

    /**
     * Server path of the cached subtitle that onLoadPauseSubtitle put at index 0.
     * revertSubtitleList drops server rows with the same path so the entry is not listed twice,
     * and an edit reload clears it along with the list.
     */
    private String mPreloadInfoPath;

    /**
     * Created lazily by playTrialEndTip with one stream and released in onDestroy.
     */
    private SoundPool mSoundPool;

    private LayToastPanel mLayToastPanel;
    private NetworkPaySuccessToast mNetworkPaySuccessToast;

    /**
     * Filled lazily by getSpeedUpPresent; callers check the getter for null and then use this
     * field directly, which works because the getter has just stored the value.
     */
    private SpeedUpPresent mSpeedUpPresent;

    private VideoFeedbackPresenter mVideoFeedbackPresent;
    private FeedBackHelper mFeedBackHelper;

    /**
     * SafeHandler that hands messages to this fragment's handleMessage. It carries only the
     * auto-play-next countdown ticks and is set to null in onDestroy, after which the send and
     * remove helpers do nothing.
     */
    private SafeHandler mAutoPlayNextHandler;

    /**
     * Same value as PlaybackConstants.CODE_1. On mAutoPlayNextHandler it is a countdown tick; when
     * the seek-bar listener sends it to mUIHandler it lands on the CODE_1 branch and restarts the
     * progress refresh loop.
     */
    public static final int MSG_REFRESH_PLAYNEXT_DELAYTIME = 1;

    /**
     * pip
     */
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Action and extra key used by the picture-in-picture intents; updatePicInPicActions and
     * onPicInPicChange spell the same strings as literals.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    /**
     * Types 1 and 2 both make the receiver call pauseOrPlay; the type only decides which icon the
     * toggle action shows afterwards.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;

    // 上一个视频请求
    private static final int REQUEST_TYPE_LAST = 3;
    // 下一个视频请求
    private static final int REQUEST_TYPE_NEXT = 4;
    // 上一个视频图标
    private static final int CONTROL_TYPE_LAST = 3;
    // 下一个视频图标
    private static final int CONTROL_TYPE_NEXT = 4;
    /**
     * 200 ms matches the literal delay refreshUIProgress uses when it re-posts CODE_1.
     */
    private static final long REFRESH_DIVIDER = 200L;
    /**
     * Matches the literal tick threshold in refreshUIProgress after which the controls auto-hide
     * during playback.
     */
    private static final int REFRESH_COUNT = 60;
    /**
     * Matches the 15-second jump used by the picture-in-picture rewind and forward actions and by
     * setVideoForwardOrBackwardQuarterSecond.
     */
    public static final int PIP_LAST_NEXT_SECONDS = 15;

    /**
     * Same text as the bundle key that onComplete writes and UIHandler reads for CODE_7.
     */
    private static final String KEY_RELEASE_WAKELOCK = "releaseWakeLock";
    private static final String POWER_LOCK = "VideoPlayerActivity";
    /**
     * Created unheld in onCreate. WakeLock counts references by default, so acquireWakeLock and
     * releaseWakeLock check isHeld to keep repeated calls from stacking or over-releasing.
     */
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * video params
     */
    private static final int VIDEO_STEP_VALUE_TWO = 2;
    /**
     * These constants carry the same values that setVideoStepValue writes as literals: 2, 4, 8 and
     * 15 for the short-video steps and divisors, 30 and 60 for the divisors used on long videos.
     */
    private static final int VIDEO_STEP_VALUE_FOUR = 4;
    private static final int VIDEO_STEP_VALUE_EIGHT = 8;
    private static final int VIDEO_STEP_VALUE_FIFTEEN = 15;
    private static final int VIDEO_FORWARD_BACKWARD_SECONDS = 15;
    private static final int VIDEO_STEP_VALUE_SIXTY = 60;
    private static final int VIDEO_STEP_VALUE_THIRTY = 30;
    /**
     * Step handed to lastPositionRecorder for each scroll move; recomputed by setVideoStepValue
     * before every use, so it follows the current orientation and duration.
     */
    private int videoStepValue;
    /**
     * Larger step used for a fling; recomputed together with videoStepValue.
     */
    private int videoStepValueWhenFlying;

    /**
     * Same text as the literal uploadVideoLog passes to activeUpload.
     */
    private static final String VIDEO_ACTIVE_UPLOAD_SOURCE_VIDEO_PLAYER = "video_player";
    public final static int SECONDS_FOR_ONE_MIN = 60;

    /**
     * Search type carried in arg2 of subtitle message 0. Full search hides the full-search entry
     * and the empty tip and switches the description text in revertSubtitleList.
     */
    private static int SEARCH_TYPE_NORMAL = 0;
    private static int SEARCH_TYPE_FULL = 1;
    // def 默认, full   全部模式
    private int mCurrentSearchType = SEARCH_TYPE_NORMAL;
    private TextView fullSearchView;

    /**
     * Start position handed in by setVideoProgressInitialized and read back by the presenter
     * through getVideoProcessInitialized.
     */
    private int videoProgressInitialized;

    // show loading progress
    private static final String DEFAULT_VIDEO_NAME = "default_loading";
    /**
     * Two loading boxes exist; showVideoLoading shows exactly one of them depending on the
     * high-speed channel privilege, and isNeedShowBack treats either being visible as loading.
     */
    private View videoLoadingBoxSvip;
    private View videoLoadingBoxNotSvip;
    private ImageView mPrepareStatus;
    private LottieAnimationView mPrepareStatusSvip;
    private ImageView mPrepareStatusLineSvip;
    /**
     * Frame animation taken from the line image's background in onCreateView, so that background
     * must be an AnimationDrawable; it runs only while the privileged box is shown.
     */
    private AnimationDrawable mPrepareStatusLineSvipDrawable;
    private View mProcessTimeBackgroundView;
    private ViewStub mVideoResidentGuide;
    private ViewStub mVideoSvipGuide;
    private View mBackgroundView;
    /**
     * Inflated from transcodingToastPanel on the first showSeekToast and reused after that.
     */
    private LinearLayout transcodingToast;
    private TextView mDescription;
    /**
     * Its text doubles as state: isSwitchingQuality compares it with the two switch-mode strings.
     */
    private TextView mProgressHint;
    /**
     * Replay box, made visible only for an album-local video when the last item has finished.
     */
    private LinearLayout replayMiddleLayout;
    private TextView reloadBtn;
    private ImageView mSubtitleEmptyImg;
    private TextView mSubtitleEmptyTip;
    private TextView mSubtitleRetryBtn;
    private TextView mSubtitleEmptyView;
    private VideoUbcLog mVideoUbcLogger;

    private Bitmap mFloatResource;
    private FrameLayout mVastViewLayout;
    private static final String VIDEO_NAME_TAG = "videoName";

    /**
     * Created in onCreate only when both context and activity exist; enabled in onResume and
     * disabled in onPause unless audio playback returns early there.
     */
    private OrientationDetector mOrientationDetector;

    private final static int VIDEO_DURATION_START = 0;
    private final static int VIDEO_DURATION_FIVE_SECONDS = 5;
    /**
     * 600 seconds, the same bound setVideoDuration counts as a long video with the literal 10 *
     * 60.
     */
    private final static int VIDEO_DURATION_TEN_MINUTES = 10 * 60;
    /**
     * Same value as REQUEST_OVERDUE_GUIDE_CLICK, the request code passed when the trial buy link
     * opens a page.
     */
    private final static int VIDEO_TOAUDIO_REQUEST = 10001;
    /**
     * Same 500 that the subtitle arrows add to or subtract from mCurrentAdjust per click.
     */
    private final static int ADJUST_INTERVAL_VALUE = 500;

    /**
     * Subtitle message handler. Message 0 loads the list, with arg1 as the edit-reload flag and
     * arg2 as the search type; message 1 loads the subtitle at mSelectedPosition.
     */
    private final Handler mSubtitleHandler = new SubtitleMsgHandler(this);

    /**
     * 字幕检索
     */
    private VideoSubtitleTaskLoader subtitleTask;

    /**
     * Created on the first fix-point click and reused, so later clicks only show it again when it
     * is neither showing nor added.
     */
    private VideoMarkManagerFragment mVideoMarkManagerFragment;

    // seek超出可播放时长时的提示
    private ViewStub transcodingToastPanel;

    /**
     * Rotation for the ad load-percent ring, separate from the loading spinner's so the two can
     * run and stop independently; mIsStart keeps it from being restarted while already running.
     */
    private Animation mLoadAnimationRotate;

    /**
     * Last position pushed by setVideoProgress, used to skip setting the bars when nothing
     * changed; getVideoDuration returns this value.
     */
    private int currPositon;

    /**
     * Seek-bar progress last seen by onProgressChanged, returned by getCurrentSeekbarPos.
     */
    private int mCurrentSeekbarPos;

    private final static int result = 1;

    /**
     * 字幕相关
     */
    private boolean isFromRecent;

    /**
     * Panel handed in by setSubtitleView. While it is visible, showProgressView keeps the loading
     * spinner hidden and only remembers that it should come back.
     */
    private View videoSubtitleView;

    /**
     * 字幕相关
     */
    private PullWidgetListView mSubtitleListView;
    private CheckBox mSubtitleCheckBtn;
    private TextView mSubtitleAdjustValue;
    private ImageView mSubtitleAdjustRightBtn;
    private ImageView mSubtitleAdjustLeftBtn;
    private PullDownFooterView mSubtitleFooterView;

    /**
     * Rows shown by mSubtitleListAdapter. List-view positions are one above indexes here, so
     * onItemClick maps position p to index p - 1; the list is created in initSubtitleView.
     */
    private ArrayList<SubtitleInfo> mSubTitleList;
    private VideoSubtitleListAdapter mSubtitleListAdapter;

    // 主线程handler，处理UI消息
    private UIHandler mUIHandler;

    /**
     * 字幕中各按钮
     */
    private int mChoiceMode = 0;
    /**
     * 1 and 2 are also the request codes the play and pause PendingIntents use, kept apart from
     * the 3 and 4 of rewind and forward.
     */
    private static final int REQUEST_TYPE_PLAY = 1;
    private static final int REQUEST_TYPE_PAUSE = 2;

    /**
     * -1 means no subtitle row is selected. mDownloadingPosition uses the same value to mean
     * nothing is downloading.
     */
    //字幕中选中item的位置
    private int mSelectedPosition = -1;
    //是否加载完所有的数据
    private boolean isAllData = false;// 代表不需要load下一页了
    /**
     * True from showProgressView until hideProgressView; hideSubtitleViewLayout reads it to bring
     * back a spinner that the subtitle panel hid.
     */
    private boolean mShowLoading = false;
    /**
     * Set when the subtitle panel is in front of a pending spinner, cleared once
     * hideSubtitleViewLayout has dealt with it.
     */
    private boolean mHideLoadingBySubtitleView = false;
    //字幕调整
    //识别字幕的微调
    private int mCurrentAdjust = 0;
    /**
     * Counts refresh ticks while playing with controls shown. The post-increment test "mBtnCount++
     * > 60" first passes on the 62nd tick, about 12 seconds at 200 ms, and then turns on
     * full-screen mode, which hides the controls.
     */
    private int mBtnCount = 0;
    /**
     * Type last sent to the presenter by refreshAutoPlayNextView; getAutoPlayExtJson reports 1 as
     * "1" and anything else, including the initial -1, as "0".
     */
    public int mAutoPlayType = -1;

    /**
     * True from the first speedVideoTime call until the gesture completes or is cancelled. While
     * it is true refreshUIProgress only re-posts itself, and onProgressChanged treats changes as
     * user moves.
     */
    private boolean mIsInScrollingGesture = false;
    /**
     * Guards loadSubtitleListFromServer against a second load while one is running;
     * revertSubtitleList clears it when results arrive.
     */
    private boolean isLoadData = false;

    /**
     * Set when checkSwithLandscape turns the screen on its own; the first manual switch made from
     * portrait clears it and logs that event once.
     */
    private boolean isDefaultVertical = false;

    private ImageButton mSwitchOrientationBtn;

    // 是否使用用户设置的方向
    /**是否为用户主动设置过屏幕方向*/
    private boolean userSetupOrientation = false;

    //用户是否点击过字幕按钮
    private boolean clickSubtitleBtn = false;
    //是否是字幕按钮
    private boolean selectSubtitleBtn = false;
    /**
     * With clickSubtitleBtn and selectSubtitleBtn, decides in localVideoClickSubtitleShowToast
     * whether subtitles could not be shown; all three are reset there after each check.
     */
    private boolean cancelSubtitleBtn = false;

    /**
     * 按钮震动
     */
    private ArrayList<Integer> mVibratorList = new ArrayList<>();

    // 横竖屏相关变量
    private boolean isLandscape = true;

    // 在线播放的标识符
    private boolean mIsOnlinePlay = false;
    /**
     * True while the ad load-percent animation runs. checkSwithLandscape only turns the screen
     * when it is false, so no rotation happens during an ad.
     */
    private boolean mIsStart = false;
    /**
     * Duration last passed to setVideoDuration and returned by getTotalTime; refreshUIProgress
     * declares a local with the same name, so assignments there do not touch this field.
     */
    private int totalTime = 0;

    /**
     * Play-time counting is only turned on when the configured task score type is positive; a
     * missing key gives -1 and leaves it off.
     */
    // 视频播放时长任务
    private boolean isNeedRecordVideoPlayTime = GlobalConfig.getInstance().getInt("key_task_score_type_video", -1) > 0;
    /**
     * Seconds of real playback, growing by 0.2 per playing refresh tick; refreshUIProgress divides
     * it by 60 to compare it in minutes with videoNeedPlayTime.
     */
    private float videoRealPlayTime = 0.0F;
    /**
     * Read once at construction. With the default of 0, the test "videoRealPlayTime / 60 < 0" is
     * false from the start, so play time is never counted.
     */
    private final float videoNeedPlayTime = GlobalConfig.getInstance().getFloat("key_task_score_video_play_time", 0.0F);
    private float videoPreViewLastTime = 0.0F;

    /**
     * receiver
     */
    // 收到选中的视频后，在当前播放列表里找到它并播放
    BroadcastReceiver mSelectReceiver = new BroadcastReceiver() {
        // Registered in onCreate for both the play action and the feedback-item action. Only
        // intents carrying a CloudFile under DATA_VIDEO_SERVICE_PLAY get past the second check;
        // the search for that file in the current list runs on a background task.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            printUbcLog("recieve broadcast ", "action:" + intent.getAction());
            final CloudFile selectedFile = intent.getParcelableExtra("DATA_VIDEO_SERVICE_PLAY");
            if (selectedFile == null) {
                printUbcLog("recieve broadcast ", "select file is null");
                return;
            }
            final VideoSource sourceInfo = mVideoPlayerView.getMediaSourceInfo();
            if (sourceInfo == null) {
                printUbcLog("recieve broadcast ", "MediaSourceInfo is null");
                return;
            }
            // Multi-source lists are matched by file id against cloudFiles; the index found is the
            // position handed to playTargetVideo.
            if (sourceInfo.isMultiSource) {
                printUbcLog("source from video service or cloudp2p multi",
                        "sameDirFiles:" + (sourceInfo.cloudFiles != null ? sourceInfo.cloudFiles.size() : "null"));
                if (sourceInfo.cloudFiles != null && sourceInfo.cloudFiles.size() > 0) {
                    // The scan runs off the main thread, and the match is posted back to the main
                    // looper because playTargetVideo touches views and the presenter.
                    new BackgroundTask("VideoPlayerPanelFragment") {
                        @Override
                        protected void performExecute() throws Exception {
                            // break stops at the first equal id; when nothing matches, nothing is
                            // posted and playback continues unchanged.
                            for (int i = 0; i < sourceInfo.cloudFiles.size(); i++) {
                                if (selectedFile.id == sourceInfo.cloudFiles.get(i).id) {
                                    final int targetIndex = i;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            playTargetVideo(targetIndex);
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                    }.start();
                }
            } else {
                printUbcLog("source from other types", "");
                // moveToFirst runs here on the calling thread before the task starts, so the
                // do-while in the task reads the first row before its first moveToNext. The task
                // moves the source's own shared cursor.
                if (sourceInfo.mCursor != null && sourceInfo.mCursor.moveToFirst()) {
                    new BackgroundTask("VideoPlayerPanelFragment") {
                        @Override
                        protected void performExecute() throws Exception {
                            // Counts rows from 0 in cursor order, which is the index
                            // playTargetVideo receives.
                            int i = 0;
                            do {
                                CloudFile cloudFile = new VideoCursorParser(VideoColumnIndexes.fromCursor(sourceInfo.mCursor))
                                        .getCloudFile(sourceInfo.mCursor);
                                // && binds tighter than ||, so a row matches when its non-empty
                                // path equals the selected path or its non-empty md5 equals the
                                // selected md5.
                                if (!TextUtils.isEmpty(cloudFile.path) && cloudFile.path.equals(selectedFile.path)
                                        || !TextUtils.isEmpty(cloudFile.md5) && cloudFile.md5.equals(selectedFile.md5)) {
                                    final int targetIndex = i;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            playTargetVideo(targetIndex);
                                        }
                                    });
                                    // Returning ends the scan at the first matching row; a cursor
                                    // with no match posts nothing.
                                    return;
                                }
                                i++;
                            } while (sourceInfo.mCursor.moveToNext());
                        }
                    }.start();
                }
            }
        }
    };

    /**
     * Both switch helpers go through switchQuality, which changes the mode on the presenter and
     * counts a statistics event named after the entry point.
     */
    public void switch2Original() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, "video_switch_original");
    }

    public void switch2Smooth() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.SMOOTH, "video_switch_smooth");
    }

    /**
     * Resolution changes go straight to the presenter; the UI follows through changeResolutionMode
     * callbacks.
     */
    public void switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        mVideoPlayerPresenter.changeVideoResolutionMode(resolution);
    }

    private void switchQuality(VideoPlayerConstants.VideoPlayQuality quality, String from) {
        mVideoPlayerPresenter.changeVideoQualityMode(quality);
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(from);
    }

    /**
     * Delegates to the presenter, so it needs onActivityCreated to have run; the
     * picture-in-picture seek actions and recordVideoPlayTime both use it.
     */
    @Override
    public VastView getCurrentVastView() {
        return mVideoPlayerPresenter.getCurrentVastView();
    }

    /**
     * 异常播放
     * Counts error-retry clicks; onConvertSuccess reports it as "retry_bnt" plus the count and
     * then resets it to 0, so each successful conversion reports the retries before it only once.
     */
    // 记录重发次数
    public int mClickErrorRetryTimes = 0;

    /**
     * 视频字幕
     */
    private SubtitleInfo downloadingSubtitleInfo;

    /**
     * Same text as the bundle key onLoadingStartWithText writes and the CODE_13 branch reads.
     */
    private static final String LOADING_KEY = "loading_key";
    /**
     * True until the subtitle panel is first opened for the current video; resetSubtitleInfo sets
     * it back so the next video loads its list again on open.
     */
    private boolean isLoadDataByOpenSubtitleView = true;
    /**
     * False until the first revertSubtitleList call, which keeps error toasts quiet for the first
     * list load.
     */
    private boolean isLoadDataCompletedByActivity = false;

    /**
     * Spinner rotation for the non-privileged loading box, started by showVideoLoading and cleared
     * by hideVideoLoading.
     */
    private Animation myAnimationRotate;
    /**
     * True means the controls are hidden. refreshUIProgress compares it with mLastFullScreenMode
     * so the player view is told once per change, not on every tick.
     */
    private boolean mIsFullScreenMode = false;
    private boolean mLastFullScreenMode = true;

    /**
     * Thin progress bar kept in step with the seek bar. fullScreenMode shows it only when controls
     * are off because the screen is locked.
     */
    private ProgressBar mPbFullScreen;

    /**
     * Seek-bar listener. Tracking start saves the position and pauses the progress loop; a release
     * beyond the duration known to lastPositionRecorder snaps back to the saved position and shows
     * a toast instead of seeking.
     */
    private final SeekBar.OnSeekBarChangeListener videoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress at touch start, restored when the release position is past the limit.
        int pos = 0;
        // Recomputed on every progress change and reset after each release, so only the final
        // position decides.
        boolean pastLimit = false;

        // Removing the pending mUIHandler message with code 1, the CODE_1 refresh, stops the loop
        // from moving the bar under the finger; each release path below sends it again.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mVideoMarkFloatView.setVisibility(View.GONE);

            pos = seekBar.getProgress();
            closeVideoPauseGuide();

            showVideoCurrentTime(true);

            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("video_seek");
            if (mVideoPlayerView != null && mUIHandler != null) {
                mUIHandler.removeMessages(MSG_REFRESH_PLAYNEXT_DELAYTIME);
            }
            stopShowAutoPlayNextView();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_prog_bar", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }

        // Updates the center time, the thin bar and the time labels for every change, but looks
        // for a mark under the thumb only when the change comes from the user or a scroll gesture.
        @Override
        public void onProgressChanged(final SeekBar seekBar, final int offsetX,
                                      final boolean fromUser) {
            initCenterTimeView();

            // A mark under the thumb shows the preview frame except in audio mode; no mark hides
            // the frame.
            if (fromUser || mIsInScrollingGesture) { // 对应视频手势
                mVideoCenterTimePanel.progressMarkView.updateProgressMark(offsetX, mVideoMarkViewModel.getPlayerModel().getValue(), mVibratorList,
                        new VideoProgressMarkView.IsShowVideoMarkListener() {
                            @Override
                            public void onMarkFound() {
                                if (!isAudioPlayType()) {
                                    showVideoPreviewImage(offsetX);
                                }
                            }

                            @Override
                            public void onMarkMissing() {
                                hideVideoPreviewImage();
                            }
                        });
            } else if (!mIsFullScreenMode) {
                KernelLog.d(TAG, "ready show videomark float view");
            }
            mCurrentSeekbarPos = offsetX;

            mPbFullScreen.setProgress(offsetX);
            updateCurrentTime(offsetX);

            // Example: with 600 known to lastPositionRecorder, dragging to 650 sets pastLimit and
            // the release snaps back.
            pastLimit = offsetX > mVideoPlayerPresenter.lastPositionRecorder.getDuration();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            showVideoCurrentTime(false);
            mVibratorList.clear();
            // Past the limit: the recorder and bar go back to the start position, the seek toast
            // shows, and the refresh loop restarts since no seek will trigger it.
            if (pastLimit) {
                mVideoPlayerPresenter.lastPositionRecorder.setLastPos(pos);
                seekBar.setProgress(pos);
                showSeekToast();
                if (mUIHandler != null) {
                    mUIHandler.sendEmptyMessage(MSG_REFRESH_PLAYNEXT_DELAYTIME);
                }
            } else {
                // -9 is the value the recorder returns when no seek should happen; the loop is
                // then restarted by hand, as onSeekComplete will not fire.
                int seekSpot = mVideoPlayerPresenter.lastPositionRecorder.seekTo(seekBar.getProgress());
                if (seekSpot == -9) {
                    if (mUIHandler != null) {
                        mUIHandler.sendEmptyMessage(MSG_REFRESH_PLAYNEXT_DELAYTIME);
                    }
                } else {
                    // Step from the current player progress, recorded for statistics before the
                    // presenter seeks.
                    int seekStep = seekSpot - mVideoPlayerPresenter.getProgress();
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_seek_bar_video_seek_step", true, String.valueOf(seekStep));
                    mVideoPlayerPresenter.seek(seekSpot);
                }
            }
            pastLimit = false;
        }
    };

    // 正在下载字幕的位置，选中字幕，但是没有下载
    private int mDownloadingPosition = -1;

    /**
     * feedback
     */
    private boolean canFeedbackDetailInfo = false;
    private int errorCodeToUpdate = 0;
    private String errorMsgToUpdate = "";
    private View feedBackDialog;
    private VideoFeedBackItemInfo selectFeedBackItem;
    private boolean isFeedBackManual = false;

    private View mRootView;
    // error message
    private boolean isNeedShowErrorView;

    private boolean isLocalVideoFromAlbum;

    public static final int VAST_VIEW_720P_RESULT = 100;
    public static final int VAST_VIEW_1080P_RESULT = 101;
    public static final int SVIP_BUY_SUCCESS_BY_CARTON = 102;
    public static final int VAST_VIEW_ORIGIN_RESULT = 103;

    public static final int TYPE_ONEMINUTE_ABOVE_VIDEO = 1;
    public static final int TYPE_ONEMINUTE_UNDER_VIDEO = 2;

    /** guide from svip feedback or not */
    public static final String SVIP_FEOM = "from=feedback";

    private BroadcastReceiver mPipReceiver;
    private boolean mIsRegisterPipReceiver;

    /**
     * Holds the fragment weakly, so queued subtitle messages do not keep a destroyed fragment in
     * memory. Messages go to handleSubtitleMsg on the owner.
     * Holds the fragment through WeakFragmentHandler so pending subtitle messages do not keep a
     * destroyed fragment alive.
     */
    // subtitle handler
    // 将字幕消息转交给 fragment 处理
    private static class SubtitleMsgHandler extends WeakFragmentHandler<VideoPlayerPanelFragment> {

        /**
         * The base class gets the fragment; both handling hooks below forward to
         * handleSubtitleMsg, so either one delivers a queued subtitle message to the fragment.
         */
        public SubtitleMsgHandler(VideoPlayerPanelFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleReferencedMessage(VideoPlayerPanelFragment fragment, Message msg) {
            fragment.handleSubtitleMsg(msg);
        }

        protected void handleFragmentMessage(VideoPlayerPanelFragment fragment, Message msg) {
            fragment.handleSubtitleMsg(msg);
        }
    }

    /**
     * Code values known only by number, apart from the ad timeout and the two cache events. 4 and
     * 5 mark the start and end of buffering.
     * Message codes for UIHandler. CACHE_START and CACHE_END use 4 and 5, inside the CODE_n range,
     * so new codes must not reuse those values.
     */
    interface PlaybackConstants {
        // code 1 刷新播放进度
        int CODE_1 = 1;
        // code 2 退出界面
        int CODE_2 = 2;
        // code 7 播放结束
        int CODE_7 = 7;
        // code 8 播放失败
        int CODE_8 = 8;
        // code 10 界面重置
        int CODE_10 = 10;
        int CODE_11 = 11;
        // code 12 流量提醒
        int CODE_12 = 12;
        // code 13 加载进度百分比
        int CODE_13 = 13;
        // code 14 未登录
        int CODE_14 = 14;
        // ad code 15 广告播放
        int CODE_15 = 15;
        // ad code 16 广告刷新播放进度
        int CODE_16 = 16;
        // ad code 17 广告播放超时
        int AD_TIMEOUT = 17;
        // code 18 流量提醒
        int CODE_18 = 18;

        /**
         * 开始缓存
         */
        //视频开始缓冲
        // 缓冲
        int CACHE_START = 4;
        /**
         * 缓存完成
         */
        //视频结束缓冲
        int CACHE_END = 5;
    }

    /**
     * Countdown tick delivered through mAutoPlayNextHandler. Each tick shows arg1 seconds and
     * schedules the next one second later with arg1 - 1 until the value falls below 0, and the
     * tick with 0 stops the card and plays the next video.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH_PLAYNEXT_DELAYTIME:
                // Skips ticks that arrive after the activity finishes or the fragment detaches, so
                // no view or presenter work happens on a dead page.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    if (getFragmentManager() != null) {
                        final int countDown = msg.arg1;
                        showAutoPlayNextViewDelayTime(countDown);

                        KernelLog.d("VideoPlayerPanelView", "处理自动连播倒计时:" + countDown);

                        // Example: a tick with 2 schedules 1, then 1 schedules 0, and the 0 tick
                        // schedules nothing further because -1 fails the check, but runs the
                        // completion block below.
                        final int delayTime = countDown - 1;
                        if (delayTime >= 0) {
                            sendPlayNextDelayTimeMessage(delayTime);
                        }

                        // 延时结束时
                        if (countDown <= 0) {
                            stopShowAutoPlayNextView();
                            // The auto-next setting is read again at 0, so turning it off during
                            // the countdown only hides the card.
                            if (isAutoPlayNextOpend()) {
                                UBCStatistics.onEventStatistics("1464", "videoplay",
                                        "autoplay", "autoplay", "short", "");
                                if (isAudioPlayType()) {
                                    UBCStatistics.onEventStatistics(
                                            "2027", "video", "", "", "", "");
                                } else if (isFromRecent) {
                                    UBCStatistics.onEventStatistics(
                                            "3808", "video", "clk",
                                            "autoplay", "recent_autoplay", "");
                                }
                                playNextVideo();
                            }
                            if (mAudioPlayView != null && isAudioPlayType()) {
                                mAudioPlayView.playComplete();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * pageOnLive returns false for a null activity, so the && chain stops before isUserSurveyShow
     * is called on a missing activity.
     */
    @Override
    public boolean canShowGuide() {
        final VideoPlayerActivity activity = getVideoActivity();
        return pageOnLive(activity)
                && !isPlayNextRootViewVisible()
                && !activity.isUserSurveyShow();
    }

    /**
     * Runs on mSubtitleHandler. Message 0 sets the search type from arg2 and loads the list;
     * message 1 loads the subtitle at mSelectedPosition.
     */
    private void handleSubtitleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                mCurrentSearchType = msg.arg2;
                // A message from sendMsgLoadSubtitleData leaves arg2 at 0 (a freshly obtained
                // Message starts with zeroed args), so those loads reset the search type to
                // normal. The first argument passes the full-search flag and the second the
                // edit-reload flag from arg1.
                loadSubtitleListFromServer(msg.arg2 == 1, msg.arg1 == 1);
                break;
            // Posted by onLoadPauseSubtitle after it selects index 0 for the cached subtitle.
            case 1:
                if (mSubTitleList != null && mSubTitleList.size() > mSelectedPosition) {
                    mVideoSubtitlePresenter.loadNetSubtitle(mSubTitleList.get(mSelectedPosition));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Guarded with isHeld so the many callers, onResume among them, hold at most one reference.
     */
    private void acquireWakeLock() {
        printUbcLog("video panel fragment acquireWakeLock", "");
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * 出现3g/2g网络下，提示用户。
     */
    private void showFlowAlertDialog(boolean isPlaying) {
        // Warns before playing on a metered network. The flag tells whether playback was already
        // running, as it is when Wi-Fi drops mid-play (CODE_18), and decides whether continue
        // resumes or starts fresh.
        printUbcLog("showFlowAlertDialog", "isPlaying:" + isPlaying);
        mVideoStatsRecorder.putClientTime("showFlowAlertDialog", System.currentTimeMillis());
        DialogBuilder builder = new DialogBuilder();

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // End-of-play overlays are hidden first so they do not sit under or beside the dialog.
        mPlayNextPanel.initViews(VideoPlayerPanelFragment.this);
        mPlayNextPanel.playNextMiddleView.setVisibility(View.GONE);
        replayMiddleLayout.setVisibility(View.GONE);
        ((VideoPlayerActivity)getActivity()).freshGestureGuide();
        // In picture-in-picture only the inline tip is shown and no dialog is built; leaving that
        // mode calls this method again through onPictureInPictureModeChanged.
        if (isPicInPicMode()) {
            mPIPFlowTip.setVisibility(View.VISIBLE);
            return;
        }

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_video_flow_alert_dialog");
        final int flowPrompt = R.string.videoplayer_flow_alert_2g3g;
        final int continuePlayText = R.string.videoplayer_go_on_play;
        final int dialogLayoutRes = R.layout.video_player_flow_alert_dialog;
        // Built anew on every call and stored in mFlowAlertDialog so other paths can dismiss it.
        mFlowAlertDialog = builder.buildCustomDialog(getActivity(), -1, -1, -1, -1, dialogLayoutRes, true);
        TextView flowView = (TextView) mFlowAlertDialog.findViewById(R.id.flow_alert_text);
        flowView.setText(flowPrompt);
        ImageButton backBtn = (ImageButton) mFlowAlertDialog.findViewById(R.id.back_btn);
        // Back sends CODE_2, whose branch stops the progress loop and finishes the activity.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printUbcLog("on flow alert dialog back btn click", "");
                mVideoStatsRecorder.putClientTime("flowAlertDialogBack", System.currentTimeMillis());
                mUIHandler.sendEmptyMessage(PlaybackConstants.CODE_2);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_cancel_video_flow_alert_dialog");
            }
        });

        Button continuePlayBtn = (Button) mFlowAlertDialog
                .findViewById(R.id.continue_play_by_flow);
        continuePlayBtn.setBackgroundResource(R.drawable.new_chain_dialog_btn_selector);
        continuePlayBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        continuePlayBtn.setText(continuePlayText);
        // allowFlowPlay runs first so the presenter lets metered playback go ahead, whichever
        // branch follows.
        continuePlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoPlayerPresenter.allowFlowPlay();
                printUbcLog("on flow alert dialog click playBtn", "isPlaying:" + isPlaying);
                if (isPlaying) {
                    mVideoPlayerPresenter.resumeVideo();
                    printUbcLog("on flow alert dialog click playBtn", "performResumeVideo");
                    flowAlertDialogStartPlay();
                } else {
                    showProgressView();
                    mVideoStatsRecorder.putClientTime("other_start", System.currentTimeMillis());
                    if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.needUpdateAdToken()) {
                        printUbcLog("Need Update Adtoken", "");
                        // The ad token refresh is asynchronous; starting playback and dismissing
                        // the dialog both wait for onAdTokenUpdated.
                        mVideoPlayerPresenter.updateAdToken(() -> onAdTokenUpdated());
                    } else if (mVideoPlayerPresenter != null) {
                        printUbcLog("No Need Update Adtoken", "startPlay");
                        mVideoPlayerPresenter.startPlay2("flow_alert_dialog_click_play");
                        flowAlertDialogStartPlay();
                    }
                }
            }

            private void onAdTokenUpdated() {
                printUbcLog("updateAdToken finish", "startPlay");
                if (mVideoPlayerPresenter != null) {
                    mVideoPlayerPresenter.startPlay2("flow_alert_dialog_click_play");
                }
                flowAlertDialogStartPlay();
            }
        });

        // Not cancelable, so only the two buttons close it.
        mFlowAlertDialog.setCancelable(false);
        mFlowAlertDialog.show();
    }

    private void flowAlertDialogStartPlay() {
        printUbcLog("on flow alert dialog click playBtn", "flowAlertDialog Start Play");
        mVideoStatsRecorder.putClientTime("flowAlertDialogStartPlay", System.currentTimeMillis());
        Activity activity = getActivity();
        // Dismissing on a finishing or destroyed activity is skipped, as the window may already be
        // gone.
        if (mFlowAlertDialog != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            printUbcLog("mFlowAlertDialog dismiss", "");
            mFlowAlertDialog.dismiss();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_play_video_flow_alert_dialog");
    }

    /**
     * Checks isHeld so a release without a matching acquire does nothing.
     */
    private void releaseWakeLock() {
        printUbcLog("video panel fragment releaseWakeLock", "");
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * Sets up the orientation detector, creates the wake lock without acquiring it, and registers
     * mSelectReceiver with the local broadcast manager; onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        if (getContext() != null && getActivity() != null) {
            mOrientationDetector = new OrientationDetector(getContext(), getActivity());
            mOrientationDetector.setChangeOrientationListener(this);
        }
        // get the wake lock
        PowerManager localPowerManager = (PowerManager) getActivity().getSystemService(
                "power");
        // The lock is only created here; onResume and the play paths acquire it, and pause, error
        // and last-item completion release it.
        mWakeLock = localPowerManager.newWakeLock(10,
                "VideoPlayerActivity");
        // 监听视频播放与反馈选项选中的广播
        IntentFilter intentFilter = new IntentFilter(
                "com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY");
        // Feedback-item broadcasts reach the same receiver, which returns early for them unless
        // they carry the play extra.
        intentFilter.addAction("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT");
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mSelectReceiver, intentFilter);
    }

    /**
     * Saves play history with the selected subtitle row, or null when none is selected, before
     * stopping the player, then releases handlers, receivers, the sound pool and the flow dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mVideoPlayerPresenter != null) {
            // -1 in mSelectedPosition means no subtitle row is selected, so null is saved in that
            // case.
            mVideoPlayerPresenter.savePlayHistory(
                    mSelectedPosition != -1 ? mSubTitleList.get(mSelectedPosition) : null, false);
            mVideoPlayerPresenter.stopPlay();
            mVideoPlayerPresenter.onDestroy();
        }

        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.resetSpeedRate();
        }

        // A selected subtitle row means feedback is pending, so the helper is told playback
        // stopped with the row's callback text.
        if (isLoadingSubtitle()) {
            mFeedBackHelper.onPlayStopped(getSubtitleCallBackForFeedback());
        }

        if (mFloatResource != null && !mFloatResource.isRecycled()) {
            mFloatResource.recycle();
            mFloatResource = null;
        }

        // Clearing pending countdown ticks and nulling the handler makes later countdown sends and
        // removes no-ops.
        if (mAutoPlayNextHandler != null) {
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
            mAutoPlayNextHandler = null;
        }
        if (mAudioPlayView != null) {
            mAudioPlayView.destroyView();
        }

        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mSelectReceiver);

        if (mSoundPool != null) {
            mSoundPool.release();
        }

        if (mFlowAlertDialog != null) {
            printUbcLog("mFlowAlertDialog dismiss when fragment destroy", "");
            mFlowAlertDialog.dismiss();
        }
        //UI handler release to avoid leak
        if (null != mUIHandler) {
            // Pending progress, ad and error messages would otherwise run against a destroyed
            // fragment.
            mUIHandler.removeCallbacksAndMessages(null);
        }
    }

    private TextView mAudioTrailBuyGuideView;

    /**
     * Inflates the panel without attaching it, binds views and panel helpers, and creates both
     * handlers. The presenter does not exist yet: it is built in onActivityCreated, so nothing
     * here may call it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recordClientPhaseTime("fragment_onCreateView_start");
        KernelLog.v("VideoFrameTime", "fragment inflate 开始");
        recordClientPhaseTime("fragment_inflate_start");
        // Inflated with a null root, so the layout params of the top view are not taken from the
        // container.
        View rootView = inflater.inflate(R.layout.video_player_panel_view, null, false);
        recordClientPhaseTime("fragment_inflate_end");
        KernelLog.v("VideoFrameTime", "fragment inflate 结束");
        mRootView = rootView;
        // Application context, used for strings and network checks; since it is never an Activity,
        // requestPicInPicSettings always adds FLAG_ACTIVITY_NEW_TASK.
        context = getActivity().getApplicationContext();
        // Two animation objects from the same resource, each with its own linear interpolator, so
        // the loading spinner and the ad ring can start and clear independently.
        myAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        mLoadAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        LinearInterpolator lir = new LinearInterpolator();
        myAnimationRotate.setInterpolator(lir);
        LinearInterpolator lir1 = new LinearInterpolator();
        mLoadAnimationRotate.setInterpolator(lir1);
        // Both handlers are created here, so player callbacks must not arrive before onCreateView;
        // several paths still check mUIHandler for null.
        mUIHandler = new UIHandler(this);
        mAutoPlayNextHandler = new SafeHandler(this);
        // The control bar gets the seek listener here; its views are bound lazily by bindViews
        // before each use.
        mVideoControlBar = new VideoControlBar(rootView, videoSeekBarChangeListener);
        mPbFullScreen = (ProgressBar) rootView.findViewById(R.id.video_pb_full_screen_progress);
        mVideoCenterTimePanel = new VideoCenterTimePanel(rootView);
        videoLoadingBoxNotSvip = rootView
                .findViewById(R.id.video_loading_box_not_svip);
        videoLoadingBoxSvip = rootView.findViewById(R.id.video_loading_box_svip);
        mPrepareStatus = (ImageView) rootView.findViewById(R.id.showprepare);
        mProgressHint = (TextView) rootView.findViewById(R.id.cachehint);
        mPrepareStatusSvip = (LottieAnimationView) rootView.findViewById(R.id.showprepare_vip);
        mPrepareStatusLineSvip = (ImageView) rootView.findViewById(R.id.showprepare_vip_line);
        // The cast requires the line image's background in the layout to be an AnimationDrawable.
        mPrepareStatusLineSvipDrawable = (AnimationDrawable) mPrepareStatusLineSvip.getBackground();
        mPIPFlowTip = (TextView) rootView.findViewById(R.id.pip_flow_alert);
        // 广告view
        mVastViewLayout = (FrameLayout) rootView.findViewById(R.id.vast_view_layout);
        mBackgroundView = rootView.findViewById(R.id.view_black_bg);
        mProcessTimeBackgroundView = rootView.findViewById(R.id.process_time_black_bg);
        mVideoPlayErrorPanel = new VideoPlayErrorPanel(rootView);
        // 字幕 view
        mVideoSubtitlePresenter = new VideoSubtitlePresenter(this);
        // Loader for subtitle lists; results come back through the VideoSubtitleTaskListener
        // methods this fragment implements.
        subtitleTask = new VideoSubtitleTaskLoader(getActivity(), this);
        // The spinner shows from the start and stays until CACHE_END, CODE_10 or an error hides
        // it.
        showProgressView();
        mFeedBackHelper = new FeedBackHelper(getContext());

        mFloatLayoutPanel = new FloatLayoutPanel(rootView);
        mVideoAdInfoPanel = new VideoAdInfoPanel(rootView);
        mLayToastPanel = new LayToastPanel(rootView);
        mNetworkPaySuccessToast = new NetworkPaySuccessToast(rootView);
        mFreeIspLayout = new FreeIspLayout(rootView);

        transcodingToastPanel = (ViewStub) rootView.findViewById(R.id.video_transcoding_toast);

        replayMiddleLayout = (LinearLayout) rootView.findViewById(R.id.replayMiddleBox);
        (rootView.findViewById(R.id.btn_replay_middle)).setOnClickListener(this);

        mPlayNextPanel = new PlayNextPanel(rootView);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_to_play_video");
        mVideoContinuityPanel = new VideoContinuityPanel(rootView);
        mVideoMarkFloatView = rootView.findViewById(R.id.bottom_video_mark_float_view);
        mAudioTrailBuyGuideView = rootView.findViewById(R.id.tv_audio_trail_buy_guide);
        mAudioPlayView = rootView.findViewById(R.id.view_video_to_audio_play);
        // The audio view reports pause, close and countdown clicks; close returns to video mode
        // through changePlayType.
        mAudioPlayView.setListener(new AudioPlayView.AudioPlayListener() {
            @Override
            public void onPause() {
                mVideoPlayerPresenter.pauseVideo();
            }

            @Override
            public void onClose() {
                mVideoPlayerView.onControlViewStateChanged(false);
                changePlayType(VideoPlayType.VIDEO);
            }

            @Override
            public void onCountdownClick() {
                mVideoPlayerView.onControlViewStateChanged(false);
            }

            @Override
            public void onPlayStateChange(boolean isPlaying) {
                // The trial buy hint is visible only while audio is playing.
                if (isPlaying)
                    mAudioTrailBuyGuideView.setVisibility(View.VISIBLE);
                else mAudioTrailBuyGuideView.setVisibility(View.GONE);
            }
        });

        // Fragment-scoped view model; when the trial is limited, the hint text gets link handling
        // with a transparent highlight.
        mAudioProbationViewModel = new ViewModelProvider(this).get(AudioProbationViewModel.class);
        if (mAudioProbationViewModel.isTrialLimited()) {
            mAudioTrailBuyGuideView.setMovementMethod(LinkMovementMethod.getInstance());
            mAudioTrailBuyGuideView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        }
        initFeedBackDialog();
        mVideoResidentGuide = (ViewStub) rootView.findViewById(R.id.video_resident_guide);
        mVideoSvipGuide = (ViewStub) rootView.findViewById(R.id.video_svip_guide);
        mOverdueResidentGuideContainer = (ViewGroup) rootView.
                findViewById(R.id.container_video_overdue_resident_guide);
        mOverdueResidentGuideStub = (ViewStub) rootView.findViewById(R.id.vs_video_overdue_resident_guide);
        // Must run after the control bar exists, because the observer binds its views.
        initVideoMark();
        recordClientPhaseTime("fragment_onCreateView_end");
        return rootView;
    }

    /**
     * Gets the activity-scoped mark view model and observes it with the view lifecycle, so updates
     * stop with the view. Each update rebinds the control bar and passes the mark seconds to the
     * seek bar when it is a VideoMarkSeekbar.
     */
    private void initVideoMark() {
        UseCaseRouter useCaseRouter = new UseCaseRouter<>();
        mVideoMarkViewModel = new ViewModelProvider(getActivity(),
                new VideoMarkViewModelFactory(this, useCaseRouter)).get(VideoMarkViewModel.class);
        mVideoMarkViewModel.getPlayerModel().observe(getViewLifecycleOwner(), videoMarkMoreInfo -> {
            mVideoControlBar.bindViews(this);
            if (mVideoControlBar.progressBar instanceof VideoMarkSeekbar) {
                ((VideoMarkSeekbar) mVideoControlBar.progressBar)
                        .setDotList(videoMarkMoreInfo.getVideoMarks().getMarkSecondTimes());
            }
        });

    }

    /**
     * Needs the presenter, so it is called last in onActivityCreated.
     */
    private void initFeedBackReport() {
        mFeedbackView = new FeedbackView(getActivity());
        mVideoFeedbackPresent = new VideoFeedbackPresenter(getContext(),
                mFeedbackView, mVideoPlayerPresenter);
    }


    /**
     * Connects the fragment to the activity: takes the player view, source and stats recorder from
     * it, builds and starts the presenter, then the guide presenters, and finally sets the initial
     * duration and the feedback report.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recordClientPhaseTime("fragment_onActivityCreated_start");
        getActivity().getIntent();
        // Activity-scoped, so the pause guide state is shared with the activity.
        mPauseGuideViewModel = new ViewModelProvider(getActivity()).get(PauseGuideViewModel.class);
        KernelLog.v("VideoFrameTime", "fragment onActivityCreated 开始");
        // The lines after this check use mVideoPlayerView without a null test, so the activity has
        // to implement IVideoPlayerView.
        if (getActivity() instanceof IVideoPlayerView) {
            mVideoPlayerView = (IVideoPlayerView) getActivity();
            mVideoPlayerView.onFragmentViewCreated();
            mVideoUbcLogger = mVideoPlayerView.getVideoUbcLogger();
        }
        mVideoControlBar.setVideoPlayerView(mVideoPlayerView);
        mSource = mVideoPlayerView.getCurrSource();
        mVideoStatsRecorder = mVideoPlayerView.getVideoStatsRecorder();
        mVideoStatsRecorder.putClientTime("fragment_create_view", System.currentTimeMillis());
        // The source is also passed as IVideoOperation when it implements that interface,
        // otherwise null.
        mVideoPlayerPresenter = new VideoPlayerPresenter(getActivity(),
                (IVideoPlayerView) getActivity(), this,
                    mSource,mSource instanceof IVideoOperation ? (IVideoOperation) mSource : null);
        // initPlayer runs before the presenter is registered with PresentManager and before the
        // guide presenters exist.
        mVideoPlayerPresenter.initPlayer();
        PresentManager.setVideoViewPresent(getActivity(), mVideoPlayerPresenter);
        mEnjoyGuidePresenter = new EnjoyGuidePresenter(getActivity(), this, 1, mVideoResidentGuide);
        mSvipGuidePresenter = new SvipGuidePresenter(getActivity(), this, 1, mVideoSvipGuide);
        mOverdueResidentGuidePresenter = new OverdueResidentGuidePresenter(this, mOverdueResidentGuideContainer, mOverdueResidentGuideStub);

        mVideoControlBar.setVideoPlayerPresenter(mVideoPlayerPresenter);

        initShowLocalVideoBottomOperation();
        // Shows the media duration known before playback so the bars have a maximum from the
        // start.
        setVideoDuration(mVideoPlayerPresenter.getMediaDuration());

        initFeedBackReport();

        KernelLog.v("VideoFrameTime", "fragment onActivityCreated 结束");
        recordClientPhaseTime("fragment_onActivityCreated_end");
    }

    /**
     * Speed button setup goes through getSpeedUpPresent so the presenter is fetched lazily.
     */
    private void initSpeedBtn(View view) {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.initSpeedButton(view);
        }
    }

    /**
     * Binds the lag panel and sets one of three tip texts at random; nothing changes when the
     * panel view is missing or no text comes back.
     */
    @Override
    public void setCartonTipText() {
        mLayToastPanel.initViews(this);
        if (mLayToastPanel.weakHintSvip == null) {
            return;
        }
        String tipContent = randomCartonTip();
        KernelLog.d("VideoPlayerPanelView", "设置卡顿toast文案" + tipContent);
        if (!TextUtils.isEmpty(tipContent)) {
            mLayToastPanel.weakHintSvip.setText(tipContent);
        }
    }

    /**
     * Returns null once the activity is finishing or the fragment is detached, as reading
     * resources then fails.
     */
    private String randomCartonTip() {
        // Activity已经finish或者detached时,getResources会报错
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return null;
        }
        String tips[] = {getResources().getString(R.string.network_carton_text_one),
            getResources().getString(R.string.network_carton_text_two),
            getResources().getString(R.string.network_carton_text_three)};
        // Math.random() lies in [0, 1), so the cast gives 0, 1 or 2 with equal chance and never
        // runs past the array.
        return tips[(int) (Math.random() * 3)];
    }

    /**
     * The lag tip is skipped in audio mode and in enterprise space; otherwise it shows for 5
     * seconds.
     */
    @Override
    public void showCartonTip() {
        if (!isAudioPlayType() && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mLayToastPanel.initViews(this);
            showView(mLayToastPanel.weakHintView, 5000);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_show_carton_to_svip");
        }
    }

    public void hideCartonTip() {
        mLayToastPanel.initViews(this);
        hideView(mLayToastPanel.weakHintView);
    }

    /**
     * The pay-success toast shows for 2 seconds.
     */
    public void showCartonPaySuccess() {
        mNetworkPaySuccessToast.init();
        showView(mNetworkPaySuccessToast.paySuccessToastView, 2000);
    }

    /**
     * Shows a view and hides it after the delay. Each call posts its own hide and none is
     * cancelled, so the earliest pending hide decides when the view goes.
     */
    private void showView(final View view, long delayTime) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            }, delayTime);
        }
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 视频对应字幕展示
     */
    public void setSubtitleView(View subtitlePanel) {
        // Needs the activity and the subtitle presenter from onCreateView; when either is missing
        // the panel is ignored and no subtitle views are bound.
        if (getActivity() == null) {
            return;
        }
        if (mVideoSubtitlePresenter == null) {
            return;
        }
        videoSubtitleView = subtitlePanel;
        initSubtitleView();
    }


    /**
     * Binds the subtitle panel, builds a fresh list and adapter, restores the switch from the
     * saved setting, and installs the switch and load-result listeners.
     */
    private void initSubtitleView() {

        // A fresh list each time the panel is set; the adapter below is bound to this instance.
        mSubTitleList = new ArrayList<SubtitleInfo>();
        videoSubtitleView.setOnClickListener(this);
        mSubtitleListView = (PullWidgetListView) videoSubtitleView.findViewById(R.id.listview_objectlist);
        fullSearchView = (TextView) videoSubtitleView.findViewById(R.id.full_search);
        mSubtitleEmptyView = (TextView) videoSubtitleView.findViewById(R.id.empty_view);
        mSubtitleEmptyImg = (ImageView) videoSubtitleView.findViewById(R.id.empty_loading);
        mSubtitleEmptyTip = (TextView) videoSubtitleView.findViewById(R.id.full_search_empty);
        mSubtitleEmptyTip.setOnClickListener(this);

        reloadBtn = (TextView) videoSubtitleView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(this);
        // Disabled until the first list result arrives, and again while each reload is running.
        reloadBtn.setEnabled(false);

        mSubtitleRetryBtn = (TextView) videoSubtitleView.findViewById(R.id.retry_view);
        mSubtitleRetryBtn.setOnClickListener(this);

        mSubtitleListAdapter = new VideoSubtitleListAdapter(this, mSubTitleList, mSubtitleListView);
        mSubtitleListView.setAdapter(mSubtitleListAdapter);
        initListViewListener();

        mSubtitleCheckBtn = (CheckBox) videoSubtitleView.findViewById(R.id.subtitle_checkbox);
        mDescription = (TextView) videoSubtitleView.findViewById(R.id.description);

        // 初始化时间轴调节的View
        mSubtitleAdjustValue = (TextView) videoSubtitleView.findViewById(R.id.adjust_value);
        mSubtitleAdjustLeftBtn = (ImageView) videoSubtitleView.findViewById(R.id.arrow_left);
        mSubtitleAdjustRightBtn = (ImageView) videoSubtitleView.findViewById(R.id.arrow_right);
        mSubtitleAdjustLeftBtn.setOnClickListener(this);
        mSubtitleAdjustRightBtn.setOnClickListener(this);
        // The offset text and arrow state follow mCurrentAdjust and mSelectedPosition as they
        // stand when the panel is set.
        setSubtitleAdjustValue();
        refreshSubtitleAdjustBtnState();

        // The switch is stored in AppConfig4 under subtitle_switch_button and defaults to on.
        if (AppConfig4.getInstance().getBoolean("subtitle_switch_button", true)) {
            mSubtitleCheckBtn.setChecked(true);
            // setChoiceMode returns early when the mode is unchanged; mChoiceMode starts at 0,
            // which is CHOICE_MODE_NONE, so the off branch's call changes nothing on a first
            // setup.
            setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            mSubtitleCheckBtn.setChecked(false);
            setChoiceMode(ListView.CHOICE_MODE_NONE);
            reloadBtn.setVisibility(View.GONE);
        }

        videoSubtitleView.setOnClickListener(this);
        // Saves the new switch state, turns the presenter on or off, and swaps the panel between
        // list, loading and closed views; the commit at the end writes the setting.
        mSubtitleCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printUbcLog("on video subtitle check btn click", "");
                NetdiskStatisticsLogForMutilFields.getInstance().addField("subtitle_switch_click",
                        new String[]{((CheckBox) v).isChecked() ? "1" : "0"});

                // When switched on with no rows yet, a refresh load starts; with rows, the list
                // returns with single choice.
                if (((CheckBox) v).isChecked()) {
                    AppConfig4.getInstance().putBoolean("subtitle_switch_button", true);
                    mVideoSubtitlePresenter.setSubtitleEnabled(true);

                    if (mSubTitleList.isEmpty()) {
                        mSubtitleListView.setVisibility(View.GONE);
                        fullSearchView.setVisibility(View.GONE);

                        mSubtitleEmptyView.setVisibility(View.VISIBLE);
                        mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);

                        mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                        startEmptyImgAnim();
                        mSubtitleRetryBtn.setVisibility(View.GONE);
                        // true becomes arg1 = 1, the edit flag, so the list is cleared before the
                        // new load.
                        sendMsgLoadSubtitleData(true);
                    } else {
                        mSubtitleListView.setVisibility(View.VISIBLE);
                        if (mCurrentSearchType == SEARCH_TYPE_FULL) {
                            fullSearchView.setVisibility(View.GONE);
                        } else {
                            fullSearchView.setVisibility(View.VISIBLE);
                        }
                        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        mSubtitleEmptyView.setVisibility(View.GONE);
                        mSubtitleEmptyTip.setVisibility(View.GONE);
                        stopEmptyImgAnim();
                    }
                    // A selected row means subtitles are in use, so the feedback helper's loading
                    // overlay is resumed or paused with the switch.
                    if (isLoadingSubtitle()) {
                        // 显示字幕加载进度浮层
                        mFeedBackHelper.onResume();
                    }
                    reloadBtn.setVisibility(View.VISIBLE);
                    cancelSubtitleBtn = false;
                } else {
                    // Switching off saves the setting, drops single choice and shows the closed
                    // text; the selection itself is kept.
                    AppConfig4.getInstance().putBoolean("subtitle_switch_button", false);
                    setChoiceMode(ListView.CHOICE_MODE_NONE);
                    mVideoSubtitlePresenter.setSubtitleEnabled(false);

                    mSubtitleListView.setVisibility(View.GONE);
                    fullSearchView.setVisibility(View.GONE);

                    mSubtitleEmptyView.setVisibility(View.VISIBLE);
                    mSubtitleEmptyTip.setVisibility(View.GONE);
                    stopEmptyImgAnim();
                    mSubtitleRetryBtn.setVisibility(View.GONE);
                    mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
                    if (isLoadingSubtitle()) {
                        //关闭字幕 ，取消显示字幕浮层
                        mFeedBackHelper.onPause();
                    }
                    reloadBtn.setVisibility(View.GONE);
                    cancelSubtitleBtn = true;
                }
                // One commit writes whichever value the branch above stored.
                AppConfig4.getInstance().commit();
            }
        });

        // Reports whether loading the chosen subtitle worked. Success restores the offset saved on
        // that row; failure clears the selection and resets the offset to 0.
        mVideoSubtitlePresenter.setResultListener(new VideoSubtitlePresenter.SubtitleLoadResultListener() {
            @Override
            public void onResult(boolean isLoadingSuccess) {
                if (getActivity() == null
                        || getActivity().isFinishing()
                        || !isAdded()) {
                    return;
                }

                if (isLoadingSuccess) {
                    // Bounds checked because the list can be cleared by a reload between the
                    // request and this result.
                    if (mSelectedPosition >= 0 && mSubTitleList != null
                            && mSelectedPosition < mSubTitleList.size()) {
                        SubtitleInfo subtitleInfo = mSubTitleList.get(mSelectedPosition);
                        resetSubtitleAdjustByTitleInfo(subtitleInfo);
                    }
                } else {
                    // 表示没有选中字幕
                    mSelectedPosition = -1;
                    // 重新取为未选中字幕的值
                    mCurrentAdjust = 0;
                    // 刷新未选中字幕对应的界面（选中状态）
                    setSubtitleAdjustValue();
                    // The adapter reads the selected position through getSelectedPosition, so it
                    // must redraw after the selection is cleared.
                    mSubtitleListAdapter.notifyDataSetChanged();
                }
                // 根据字幕开关刷新时间轴调节按钮的状态
                if (AppConfig4.getInstance().getBoolean("subtitle_switch_button", true)) {
                    refreshSubtitleAdjustBtnState();
                } else {
                    refreshSubtitleAdjustViewByCheckBtn(false);
                }

            }
        });

        // The empty view's text follows the switch as restored above.
        if (mSubtitleCheckBtn.isChecked()) {
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
        } else {
            mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
        }
    }

    /**
     * Routes row clicks to onItemClick and adds a footer whose tap shows a spinner and starts a
     * refresh load.
     */
    private void initListViewListener() {
        mSubtitleListView.setOnItemClickListener(this);

        mSubtitleFooterView = (PullDownFooterView) getActivity().getLayoutInflater().inflate(
                R.layout.feedlist_footer, null);
        mSubtitleFooterView.setOnFooterViewClickListener(new PullDownFooterView.OnFooterViewClickListener() {
            @Override
            public void onFooterClick() {
                mSubtitleFooterView.showFooterRefreshing();
                // true makes the load an edit reload, which clears the list first.
                sendMsgLoadSubtitleData(true);
            }

            @Override
            public void onFooterHide() {
            }
        });
        mSubtitleListView.addFooterView(mSubtitleFooterView);
        // Pulling only shows the footer spinner, and does nothing if it is already refreshing;
        // loading starts from the footer click.
        mSubtitleListView.setOnPullListener(new PullWidgetListView.IPullListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                if (mSubtitleFooterView.isRefreshing()) {
                    return;
                }
                mSubtitleFooterView.showFooterRefreshing();
            }
        });

        // Pull-to-refresh stays off; the footer is the way to load again.
        mSubtitleListView.setIsRefreshable(false);
        mSubtitleListView.setSelection(0);
        fullSearchView.setOnClickListener(this);
    }

    /**
     * 进入字幕搜索界面加载字幕
     */
    private void loadSubtitleDataByOpenSubtitleView() {
        // Loads the list the first time the panel opens for a video. The flag is cleared even when
        // the switch is off, so later opens do not load by themselves.
        if (isLoadDataByOpenSubtitleView) {
            // 确认设置开关打开了，才让加载字幕
            if (AppConfig4.getInstance().getBoolean("subtitle_switch_button", true)) {
                mSubtitleEmptyView.setVisibility(View.VISIBLE);
                startEmptyImgAnim();
                mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                mSubtitleListView.setVisibility(View.GONE);
                fullSearchView.setVisibility(View.GONE);

                if (mSubtitleCheckBtn.isChecked()) {
                    mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
                } else {
                    mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
                }
                // false keeps the list, so a cached subtitle already placed at index 0 stays;
                // revertSubtitleList then drops its duplicate from the server rows.
                sendMsgLoadSubtitleData(false);
            }
            isLoadDataByOpenSubtitleView = false;
        }
    }

    /**
     * 从服务器加载字幕列表
     *
     * @param isEdit     重新加载字幕
     */
    private void loadSubtitleListFromServer(boolean isLoadData, boolean isEdit) {
        // Ignores a second request while a load runs; the flag is cleared in revertSubtitleList.
        if (this.isLoadData) {
            return;
        }
        this.isLoadData = true;
        // An edit reload clears the rows and the cached path, so the next result replaces the
        // list.
        if (isEdit) {
            mSubTitleList.clear();
            mPreloadInfoPath = null;
        }
        KernelLog.d("VideoPlayerPanelView", "loadSubtitleListFromServer "
                + "检索数据库");
        // The list is looked up by the video's server path from the presenter.
        String videoServerPath = mVideoPlayerPresenter.getVideoServerPath();
        subtitleTask.loadSubtitles(isLoadData, videoServerPath);
    }

    /**
     * Applies pending speed-up and a free chance, takes the wake lock, re-lays out the subtitle
     * list and turns the orientation detector back on.
     */
    @Override
    public void onResume() {
        printUbcLog("fragment onResume", "");
        recordClientPhaseTime("fragment_onResume_start");
        super.onResume();
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.handlePendingSpeedUp();
            mSpeedUpPresent.useFreeChance();
        }

        printUbcLog("fragment onResume", "try to acquireWakeLock");
        // Taken again on every resume; the isHeld check keeps it to one reference.
        acquireWakeLock();

        if (null != mSubtitleListView) {
            this.mSubtitleListView.requestLayout();
        }

        if (null != mOrientationDetector) {
            this.mOrientationDetector.enable();
        }

        if (AccountVipUtil.isAVEnjoyUser()) {
            setEnjoyTheme();
        }
        recordClientPhaseTime("fragment_onResume_end");
    }

    /**
     * Audio playback returns early, keeping the wake lock and the orientation detector while the
     * page is in the background.
     */
    @Override
    public void onPause() {
        printUbcLog("video panel fragment onPause", "");
        super.onPause();

        if (isAudioPlayType()) {
            return;
        }

        printUbcLog("video panel fragment onPause", "try to release wake lock");
        releaseWakeLock();

        if (null != mOrientationDetector) {
            this.mOrientationDetector.disable();
        }
    }

    /**
     * Auto-play of the next item is allowed only in landscape.
     */
    public void setIsOrientationLandscape() {
        if (null != mVideoPlayerPresenter) {
            mVideoPlayerPresenter.setAutoPlay(isOrientationLandscape());
        }

    }

    /**
     * Before the presenter exists this reports not paused.
     */
    public boolean isPlayerPaused() {
        if (null != mVideoPlayerPresenter) {
            return mVideoPlayerPresenter.isPaused();
        }
        return false;
    }

    /**
     * Pauses and saves play history; the history step runs only when the subtitle list exists and
     * the selected index is within it, and saves null for -1.
     */
    @Override
    public void pausePlayer() {
        mVideoPlayerPresenter.pauseVideo();
        if (mSubTitleList != null && mSelectedPosition < mSubTitleList.size()) {
            mVideoPlayerPresenter.savePlayHistory(mSelectedPosition != -1 ? mSubTitleList.get(mSelectedPosition) : null, true);
        }
    }

    /**
     * False until onActivityCreated has created the presenter.
     */
    public boolean isAudioPlayType() {
        return null != mVideoPlayerPresenter && mVideoPlayerPresenter.getPlayType().isAudioType();
    }

    @Override
    public FrameLayout getVastViewLayout() {
        return mVastViewLayout;
    }

    /**
     * Runs on each CODE_1 tick and re-posts CODE_1 after 200 ms on every path that returns; the
     * argument is not read. It syncs durations, progress, the auto-hide counter, the auto-next
     * card and the guide presenters.
     */
    public void refreshUIProgress(int duration) {
        mVideoControlBar.bindViews(this);
        // During a scroll gesture the gesture owns the bar, so the method only re-posts itself.
        if (mIsInScrollingGesture) {
            Logger2.d("VideoPlayerPanelView", "Return refreshUIProgress method during scrolling gesture.");
            if (null != mUIHandler) {
                mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                mUIHandler.sendEmptyMessageDelayed(PlaybackConstants.CODE_1, 200);
            }
            return;
        }
        long start = System.currentTimeMillis();
        // The player view hears about control visibility once per change, here rather than where
        // the flag is set.
        if (mLastFullScreenMode != mIsFullScreenMode) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(!mIsFullScreenMode);
            }
            mLastFullScreenMode = mIsFullScreenMode;
        }
        // Counting happens only while playing; controls already hidden reset the count.
        if (mVideoPlayerPresenter.isPlaying()) {
            if (mIsFullScreenMode) {
                mBtnCount = 0;
            } else if (mBtnCount++ > 60) {
                mBtnCount = 0;
                mIsFullScreenMode = true;
                Logger2.v("VideoPlayerPanelView", "handleMessage set mbIsBtnShow = false");
            }
        }
        // Locals shadow the fields of the same names; the fields are changed only through
        // setVideoDuration and setVideoProgress.
        int totalTime = mVideoPlayerPresenter.lastPositionRecorder.getDuration();
        int currPositon = mVideoPlayerPresenter.getProgress();
        // Counts play time only while the target, in minutes, is not yet reached.
        if (isNeedRecordVideoPlayTime && (videoRealPlayTime / 60.0F) < videoNeedPlayTime) {
            recordVideoPlayTime();
        }
        // Snapshot taken before the duration fix below, compared later to detect a change in the
        // player's duration.
        int secondTotalTime = mVideoPlayerPresenter.lastPositionRecorder.getDuration();
        // A zero recorded duration is filled from the presenter and shown; when no media duration
        // is known, the same value also becomes the secondary progress.
        if (totalTime == 0) {
            totalTime = mVideoPlayerPresenter.getDuration();
            mVideoPlayerPresenter.lastPositionRecorder.setDuration(totalTime);
            setVideoDuration(totalTime);
            if (!mVideoPlayerPresenter.hasMediaDuration()) {
                mVideoPlayerPresenter.lastPositionRecorder.setDuration(totalTime);
                setVideoSecondDuration(totalTime);
            }
        }
        // The recorder follows the player position only when isCurrent1080 is false.
        if (!mVideoPlayerPresenter.isCurrent1080()) {
            mVideoPlayerPresenter.lastPositionRecorder.setLastPos(currPositon);
        }
        if (mVideoPlayerPresenter.isPlaying()) {
            // While isCurrent1080 is true (logged here as ad playback), raw progress and duration
            // are shown and the rest of the update is skipped.
            if (mVideoPlayerPresenter.isCurrent1080()) {
                Logger2.d("VideoPlayerPanelView", "Video player is playing Ad: " + currPositon);
                setVideoProgress(currPositon);
                setVideoDuration(mVideoPlayerPresenter.getDuration());
                if (null != mUIHandler) {
                    mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                    mUIHandler.sendEmptyMessageDelayed(PlaybackConstants.CODE_1, 200);
                }
                return;
            }
            // The bar maximum only grows: the media duration is tried first, then the presenter's
            // duration if that is larger.
            if (!mVideoPlayerPresenter.isCurrent1080() && mVideoPlayerPresenter.hasMediaDuration()) {
                if (mVideoControlBar.progressBar.getMax() < mVideoPlayerPresenter.getMediaDuration()) {
                    int mediaDuration = mVideoPlayerPresenter.getMediaDuration();
                    mVideoPlayerPresenter.lastPositionRecorder.setDuration(mediaDuration);
                    Logger2.d("VideoPlayerPanelView", "设置播放总时长 getMediaDuration");
                    setVideoDuration(mediaDuration);
                } else if (mVideoControlBar.progressBar.getMax() < mVideoPlayerPresenter.getDuration()) {
                    int presenterDuration = mVideoPlayerPresenter.getDuration();
                    mVideoPlayerPresenter.lastPositionRecorder.setDuration(presenterDuration);
                    Logger2.d("VideoPlayerPanelView", "设置播放总时长 getDuration");
                    setVideoDuration(presenterDuration);
                }
            }
            // A change in the player's duration becomes the secondary progress while a media
            // duration is known.
            if (secondTotalTime != mVideoPlayerPresenter.getDuration()
                    && !mVideoPlayerPresenter.isCurrent1080() && mVideoPlayerPresenter.hasMediaDuration()) {
                secondTotalTime = mVideoPlayerPresenter.getDuration();
                mVideoPlayerPresenter.lastPositionRecorder.setDuration(secondTotalTime);
                setVideoSecondDuration(secondTotalTime);
                Logger2.d("VideoPlayerPanelView", "更新转码进度" + secondTotalTime);
            }
            // The bar shows the recorder's position, not the raw player progress.
            setVideoProgress(mVideoPlayerPresenter.lastPositionRecorder.getLastPos());
            if (null != mUIHandler) {
                mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                mUIHandler.sendEmptyMessageDelayed(PlaybackConstants.CODE_1, 200);
            }

            // When the presenter says so, the card shows the seconds left; example: 600 total at
            // 590 gives 10.
            if (mVideoPlayerPresenter.shouldShowAutoPlayNext(totalTime, currPositon)) {
                int remainingTime = totalTime - currPositon;
                refreshAutoPlayNextView(1, remainingTime);
            }

            mEnjoyGuidePresenter.onPositionChanged(currPositon);
            mSvipGuidePresenter.onPositionChanged(currPositon);
        } else {
            // Not playing: the loop keeps polling so the bar follows as soon as playback starts.
            Logger2.d("VideoPlayerPanelView", "Video Player is not playing.");
            Logger2.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - start));
            if (null != mUIHandler) {
                mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                mUIHandler.sendEmptyMessageDelayed(PlaybackConstants.CODE_1, 200);
            }
            return;
        }
        Logger2.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - start));
        // The progress view is hidden only after a full playing update.
        mVideoControlBar.progressView.setVisibility(View.GONE);
    }

    /**
     * Adds 0.2 s for each tick on which the current view is playing; nothing without a view.
     * Example: 300 playing ticks add 60 s, one minute.
     */
    private void recordVideoPlayTime() {
        float playTime;

        VastView vastView = getCurrentVastView();
        if (vastView == null) {
            return;
        }

        // Progress is refreshed every 200 ms, so each playing tick adds 0.2 seconds.
        if (vastView.isPlaying()) {
            playTime = 0.2f;
        } else {
            playTime = 0.0f;
        }

        videoRealPlayTime += playTime;
    }

    /**
     * Binds the panel first, since its views may not have been looked up yet.
     */
    private boolean isPlayNextRootViewVisible() {
        mVideoContinuityPanel.initViews(this);
        return mVideoContinuityPanel.rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Skipped when auto-next is off or the user closed the card. A visible card only gets new
     * text; otherwise the presenter is asked to show it, and the type is kept for statistics.
     */
    private void refreshAutoPlayNextView(int type, int remainingTime) {
        if (!isAutoPlayNextOpend()) {
            return;
        }

        if (mVideoPlayerPresenter.isUserCloseAutoPlayNext()) {
            return;
        }

        if (isPlayNextRootViewVisible()) {
            showAutoPlayNextViewDelayTime(remainingTime);
        } else {
            mAutoPlayType = type;
            mVideoPlayerPresenter.showAutoPlayNextView(type, remainingTime);
        }
    }

    /**
     * Adjusts the view's own layout params: right margin 26 dp, bottom margin 70 dp when the
     * controls are shown, else 12 dp on tablets and 8 dp on phones. A gone page leaves them
     * unchanged.
     */
    private RelativeLayout.LayoutParams getRootViewMarginBottomRp(boolean isMarginHasMore, View rootView) {
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {
            if(isMarginHasMore) {
                rootLayoutParams.setMargins(0, 0, DimensionUtils.dip2px(getActivity(), 26), DimensionUtils.dip2px(activity, 70));
            } else {
                rootLayoutParams.setMargins(0, 0, DimensionUtils.dip2px(getActivity(), 26), DimensionUtils.dip2px(getActivity(),
                        DeviceUtils2.isTablet(activity) ? 12 : 8));
            }
        }

        return rootLayoutParams;
    }

    /**
     * Showing the card also makes the overdue guide recheck its visibility.
     */
    private void showAutoPlayNextRootView() {
        mVideoContinuityPanel.initViews(this);
        mVideoContinuityPanel.rootView.setVisibility(View.VISIBLE);
        mOverdueResidentGuidePresenter.refreshGuideVisibility();
    }

    public void hideAutoPlayNextRootView() {
        mVideoContinuityPanel.initViews(this);
        mVideoContinuityPanel.rootView.setVisibility(View.GONE);
    }

    private void sendRemovePlayNextDelayTimeMessage() {
        if (null != mAutoPlayNextHandler) {
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ticks are a second apart; arg1 carries the seconds left.
     */
    private void sendPlayNextDelayTimeMessage(int delayTime) {
        if (null != mAutoPlayNextHandler) {
            Message msg = Message.obtain();
            msg.what = MSG_REFRESH_PLAYNEXT_DELAYTIME;
            msg.arg1 = delayTime;
            // Only posts when the handler still exists, which is until onDestroy.
            mAutoPlayNextHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Shows the next-item card with its title and thumbnail, except in picture-in-picture. Type 2
     * starts its own countdown; type 1 only displays, its number refreshed by later updates.
     */
    @Override
    public void startShowAutoPlayNextView(int type, int remainingTime, CloudFile cloudFile) {
        if (isPicInPicMode()) {
            return;
        }

        showAutoPlayNextRootView();
        showAutoPlayNextViewDelayTime(remainingTime);
        showAutoPlayNextViewTitle(cloudFile);
        showAutoPlayNextViewImage(cloudFile);
        if (type == 2) {
            // Pending ticks are removed first so only one countdown chain runs.
            sendRemovePlayNextDelayTimeMessage();
            sendPlayNextDelayTimeMessage(remainingTime - 1);
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "short", "");
        } else if (type == 1) {
            // Example: type 2 with 5 shows 5 now and posts 4 a second later, reaching the 0 tick
            // about 5 seconds in, which plays the next item.
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "long", "");
        }
    }

    /**
     * Clears the error flag before hiding, so isNeedShowBack and hideFeedbackDialog see the error
     * as gone.
     */
    @Override
    public void hideVideoErrorView() {
        isNeedShowErrorView = false;
        mVideoPlayErrorPanel.bindViews(this);
        mVideoPlayErrorPanel.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public int getErrorRetryNumber() {
        return mClickErrorRetryTimes;
    }

    /**
     * Pending ticks are removed only when the card was visible.
     */
    public void stopShowAutoPlayNextView() {
        if (isPlayNextRootViewVisible()) {
            hideAutoPlayNextRootView();
            sendRemovePlayNextDelayTimeMessage();
        }
    }

    /**
     * Negative values are ignored, so the last tick does not show -1.
     */
    private void showAutoPlayNextViewDelayTime(int remainingTime) {
        if (remainingTime < 0) {
            return;
        }
        if (null != context) {
            mVideoContinuityPanel.initViews(this);
            mVideoContinuityPanel.playNextDelayTime.setText(context.getString(R.string.video_delay_playnext, remainingTime));
        }
    }

    private void showAutoPlayNextViewTitle(CloudFile cloudFile) {
        if (cloudFile != null) {
            mVideoContinuityPanel.initViews(this);
            mVideoContinuityPanel.playNextTitle.setText(cloudFile.getFileName());
        }
    }

    /**
     * With a thumbnail URL the image loads by URL; otherwise by path and server md5, or with a
     * null request when no file is given, which shows the placeholder color.
     */
    private void showAutoPlayNextViewImage(CloudFile file) {
        mVideoContinuityPanel.initViews(this);
        if (file != null && !TextUtils.isEmpty(file.getThumbUrl())) {
            String fileName = UrlFileNameUtils.toSmallThumbUrl(file.getThumbUrl());
            ImageLoader.getInstance().displayImage(file.getThumbUrl(), fileName, R.color.card_guide_dialog_lint,
                    0, 0, true, mVideoContinuityPanel.videoImage, null);
        } else {
            ImageLoadRequest request = file == null ? null
                    : new ImageLoadRequest(file.getFilePath(), file.getServerMD5());
            ImageLoader.getInstance().displayImage(request, R.color.card_guide_dialog_lint,
                    R.color.card_guide_dialog_lint, R.color.card_guide_dialog_lint, true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE, mVideoContinuityPanel.videoImage, null);
        }
    }

    /**
     * Set by setOnBackListener; when absent, the back button finishes the activity.
     */
    private View.OnClickListener mBackListener;

    /**
     * Dispatches every click by view id. The control bar is bound and the mark view hidden first,
     * whichever button was pressed.
     */
    @Override
    public void onClick(View v) {
        mVideoControlBar
                .bindViews(this);
        int id = v.getId();
        mVideoMarkFloatView.setVisibility(View.GONE);
        // The first click hides the new tag for good; sources with quality choice banned, and
        // direct-link sources, return without opening the panel.
        if (id == R.id.resolution_layout) {
            printUbcLog("on video fragment resolution layout btn click","");
            //点击切换清晰度按钮，隐藏 Tip
            if (!GlobalConfig.getInstance().getBoolean("video_player_resolution_new_has_clicked")) {
                GlobalConfig.getInstance().putBoolean("video_player_resolution_new_has_clicked", true);
                GlobalConfig.getInstance().asyncCommit();
                if (null != mVideoControlBar.resolutionNewTag) {
                    mVideoControlBar.resolutionNewTag.setVisibility(View.GONE);
                }
            }
            // Only a PluginVideoDLinkSource without the ban flag, or a source of another type,
            // gets past this test.
            if (!(mSource instanceof PluginVideoDLinkSource) || !((PluginVideoDLinkSource) mSource).mIsBanQualitySelect) {
                if ((mSource instanceof PluginVideoServerPathSource) && ((PluginVideoServerPathSource) mSource).mIsBanQualitySelect) {
                    return;
                }
                if (!(mSource instanceof DlinkVideoSource)) {
                    // The resolution panel opens only with both the player view and source
                    // present; statistics are recorded either way.
                    if (!(mVideoPlayerView == null || mSource == null)) {
                        mVideoPlayerView.showRightBar(true);
                        mVideoPlayerView.showRightBarResolution(true);
                        // The source picks the default resolution layout for this context.
                        VideoPlayerConstants.VideoPlayResolutionUI resolution = mSource.getOnlinePlayDefaultResolutionUI(context);
                        KernelLog.Logger.d("VideoPlayerPanelView", "resolution = " + resolution.toString());
                        mVideoPlayerView.updateResolutionUI(resolution);
                    }

                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_quality_button_click");
                    UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
                    return;
                }
                return;
            }
            return;
        }
        else if (id == R.id.quality_btn) {
            // Same ban checks as the resolution button, then the quality panel opens on the right
            // bar.
            printUbcLog("on video fragment quality btn click","");
            if (!(mSource instanceof PluginVideoDLinkSource) || !((PluginVideoDLinkSource) mSource).mIsBanQualitySelect) {
                if ((mSource instanceof PluginVideoServerPathSource) && ((PluginVideoServerPathSource) mSource).mIsBanQualitySelect) {
                    return;
                }
                if (mSource instanceof DlinkVideoSource) {
                    return;
                }
                if (null != getActivity() && (getActivity() instanceof VideoPlayerActivity)) {
                    ((VideoPlayerActivity) getActivity()).showRightBar(true);
                    ((VideoPlayerActivity) getActivity()).showRightBarQuality(true);
                }
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_quality_button_click");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
                return;
            }
            return;
        }
        else if (id == R.id.pause) {
            // Records the click and toggles through pauseOrPlay.
            printUbcLog("on video fragment pause btn click","");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "video_pause", "", VideoStatsUtil
                    .buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
            pauseOrPlay();
        }
        else if (id == R.id.btn_play_next_middle) {
            printUbcLog("on video fragment play next middle btn click","");
            playNextVideo();
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_status_finish_play_next_middle");
        }
        else if (id == R.id.subtitle_btn) {
            // Opens the subtitle panel, starts the first-open load, hides the controls, and marks
            // the click for localVideoClickSubtitleShowToast.
            printUbcLog("on video fragment subtitle btn click","");
            clickSubtitleBtn = true;
            showSubtitleViewLayout();
            loadSubtitleDataByOpenSubtitleView();
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(false);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("subtitle_button_click");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "subtitle_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
        }
        else if (id == R.id.select_btn ) {
            // Opens the selection list on the right bar; audio mode also records its own event.
            printUbcLog("on video fragment select videos btn click","");
            if (null != getActivity() && (getActivity() instanceof VideoPlayerActivity)) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_playing_page_click_select_btn");
                ((VideoPlayerActivity) getActivity()).showRightBar(true);
                ((VideoPlayerActivity) getActivity()).showRightSelectionInfo(true);

                if (isAudioPlayType()) {
                    // 音频相关点击
                    UBCStatistics.onEventStatistics("2029", "video","","","","");
                }
            }

            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "select_set", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
        }
        else if (id == R.id.retry_view) {
            //点击“重试” 按钮
            mSubtitleListView.setVisibility(View.GONE);
            // Retry hides the list, shows the loading text and animation, and starts a refresh
            // load.
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            sendMsgLoadSubtitleData(true);
        }
        else if (id == R.id.arrow_left) {
            // Each click moves the offset 500 ms earlier and stores it on the selected row;
            // without a selection nothing happens. Example: two clicks from 0 give -1000, shown as
            // 1.0 with the negative text.
            printUbcLog("on video fragment subtitle arrow left btn click","");
            //字幕调整左箭头
            if (mSelectedPosition >= 0) {
                // The offset is sent to the presenter before the text and the row are updated.
                mCurrentAdjust -= 500;
                mVideoSubtitlePresenter.setSubtitleOffset(mCurrentAdjust);
                setSubtitleAdjustValue();
                updateSubtitleInfo();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_subtitle_adjust");
            }
        }
        else if (id == R.id.arrow_right) {
            printUbcLog("on video fragment subtitle arrow right btn click","");
            //字幕调整右箭头
            if (mSelectedPosition >= 0) {
                // Mirror of the left arrow: +500 per click, stored on the row.
                mCurrentAdjust += 500;
                mVideoSubtitlePresenter.setSubtitleOffset(mCurrentAdjust);
                setSubtitleAdjustValue();
                updateSubtitleInfo();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_subtitle_adjust");
            }
        }
        else if (id == R.id.ad_timeout_btn) {
            // Hides the timeout screen, leaves ad mode, shows loading, and asks the presenter to
            // fetch video info again.
            printUbcLog("on video fragment ad timeout btn click","");
            mVideoStatsRecorder.putClientTime("other_start", System.currentTimeMillis());
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_advertise_timeout_retry");
            mVideoAdInfoPanel.adTimeoutBackground.setVisibility(View.GONE);
            handleIntoAd(0);
            onLoadingStart();
            mVideoPlayerPresenter.initVideoInfo("ad_time_out_retry");
        }
        // 以下按钮在此不做处理
        else if (id == R.id.skip_ad_btn) {

        }
        else if (id == R.id.promotion_layout) {

        }
        else if (id == R.id.bind_btn) {

        }
        else if (id == R.id.play_next) {
            // Records the click (with audio's own event), plays the next item and closes any
            // auto-next card.
            printUbcLog("on video fragment play next btn click","");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page"
                    , "next_set", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));

            if(mVideoPlayerPresenter.isPlaying()){
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_status_playing_play_next_left_bottom");
            }

            // 点播播放下一集
            if(isAudioPlayType()){
                // 音频相关点击
                UBCStatistics.onEventStatistics("2028", "video","","","","");
            }

            playNextVideo();
            stopShowAutoPlayNextView();
        }

        else if (id == R.id.pip_btn) {
            // Enters picture-in-picture when the app-op allows it; otherwise a dialog offers the
            // settings page.
            UBCStatistics.onEventStatistics("3814", "video", "clk", "picinpic_page", "PIP_videoname", "", getVideoTitleExtJson());
            UBCStatistics.onEventStatistics("3814", "video", "clk", "picinpic_page", "button_clk", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            if (isPicInPicAllowed()) {
                enterPicInPic();
            } else {
                showPicInPicDialog();
            }
        }
        else if (id == R.id.switch_orientation_btn) {
            // Marks the orientation as user-chosen so video size stops turning the screen, and
            // logs the first switch away from an automatic portrait.
            printUbcLog("on video fragment switch orientation btn click","");
            userSetupOrientation = true;
            if (!isOrientationLandscape() && isDefaultVertical) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .recordEvent("default_vertical_swith_horizontal_screen");
                isDefaultVertical = false;
            }
            // 点播切换全屏、半屏
            if(isAudioPlayType()){
                // 音频相关点击
                UBCStatistics.onEventStatistics("2013", "video","","","","");
            }
            swithClickBtn();

            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_butt", "", VideoStatsUtil.buildExtJsonFromSource(this.getFinalVideoInfo(), this.mSource));
        }
        else if (id == R.id.reload_btn) {
            // Clears the selection and the presenter's subtitle, disables reload until results
            // arrive, then reloads directly with the edit flag, keeping the current search type.
            printUbcLog("on video fragment subtitle reload btn click","");
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSelectedPosition = -1;
            mVideoSubtitlePresenter.disableSubtitle();
            reloadBtn.setEnabled(false);
            loadSubtitleListFromServer(mCurrentSearchType == SEARCH_TYPE_FULL,true);
        }
        else if (id == R.id.new_network_weak_cancel_icon) {
            printUbcLog("on video fragment network weak cancel btn click","");
            hideCartonTip();
        }
        else if (id == R.id.new_network_weak_svip) {
            printUbcLog("on video fragment network weak svip btn click","");
        }
        else if (id == R.id.full_search) {
            // Clears the selection and posts message 0 with the edit flag and the full search
            // type, so the list is replaced by full search results.
            printUbcLog("on video fragment subtitle full search btn click","");
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSelectedPosition = -1;
            mVideoSubtitlePresenter.disableSubtitle();

            final Message msg = mSubtitleHandler.obtainMessage(0);
            msg.arg1 = 1;
            msg.arg2 = SEARCH_TYPE_FULL;
            mSubtitleHandler.sendMessage(msg);
        }
        else if (id == R.id.full_search_empty) {
            // Same full search as the full_search button, started from the empty tip, with its own
            // statistics.
            printUbcLog("on video fragment subtitle full search empty btn click","");
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setText(R.string.subtitle_find_view_txt);
            startEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSelectedPosition = -1;
            mVideoSubtitlePresenter.disableSubtitle();

            final Message msg = mSubtitleHandler.obtainMessage(0);
            msg.arg1 = 1;
            msg.arg2 = SEARCH_TYPE_FULL;
            mSubtitleHandler.sendMessage(msg);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("subtitle_select_scan_all");
        }
        else if (id == R.id.tv_playnext) {
            // Plays the next item at once and closes the countdown card.
            printUbcLog("on video fragment auto play next btn click","");
            playNextVideo();
            stopShowAutoPlayNextView();

            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "next", "", getAutoPlayExtJson());
        }
        else if (id == R.id.iv_close) {
            // Marks auto-next as closed by the user so refreshAutoPlayNextView stops showing it,
            // then counts the close.
            printUbcLog("on video fragment close auto play next btn click","");
            mVideoPlayerPresenter.setUserCloseAutoPlayNextView(true);
            stopShowAutoPlayNextView();

            closeAutoPlayNextViewTips();
        }
        else if (id == R.id.fix_point_btn) {
            // Clears the mark change flag, hides the red dot, shows the mark manager if it is not
            // already up, and pauses playback.
            if (mVideoMarkManagerFragment == null) {
                mVideoMarkManagerFragment = new VideoMarkManagerFragment();
            }
            GlobalConfig.getInstance().putBoolean("video_mark_change_key", false);
            mVideoControlBar.fixPointRedPoint.setVisibility(View.GONE);

            if (!mVideoMarkManagerFragment.isShowing() && !mVideoMarkManagerFragment.isAdded()) {
                mVideoMarkManagerFragment.show(getParentFragmentManager(),
                        "VideoMarkManagerFragment");
            }
            pausePlayer();
        }
        else if (id == R.id.ad_info_shower) {
            // Clicking the ad info area closes the right bar when it is open.
            clickAdVideo();
        }
        else if (id == R.id.back_btn) {
            // A listener set through setOnBackListener takes over back; without one the activity
            // finishes.
            printUbcLog("on video fragment back btn click","");
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_back_ad_status");
            if (null != mBackListener) {
                mBackListener.onClick(v);
            }
            else {
                getActivity().finish();
            }
        }
        else if (id == R.id.video_error_retry_btn) {
            // The three error buttons each go to their own handler method.
            dealPlayErrorViewRetry();
        }
        else if (id == R.id.video_error_feedback_btn) {
            dealPlayErrorViewFeedback();
        }
        else if (id == R.id.video_error_netcheck_btn) {
            dealPlayErrorViewNetCheck();
        }
    }

    /**
     * Counts the retry, shows loading and asks the presenter to fetch video info again;
     * onConvertSuccess and stopRefreshUi report the count.
     */
    private void dealPlayErrorViewRetry() {
        printUbcLog("on video error retry btn click","");
        mClickErrorRetryTimes++;
        UBCStatistics.onEventStatistics("2090", "video", "clk"
                , "", "retry_bnt", "");
        if (mVideoPlayerPresenter != null) {
            KernelLog.Logger.d("VideoPlayerPanelView", "video error, click replay");
            mVideoStatsRecorder.putClientTime("other_start", System.currentTimeMillis());
            onLoadingStart();
            mVideoPlayerPresenter.initVideoInfo("error_view_retry");
        }
    }

    /**
     * Opens feedback as not manual; showFeedbackView pauses playback if needed.
     */
    private void dealPlayErrorViewFeedback() {
        printUbcLog("on video error feed back btn click","");
        UBCStatistics.onEventStatistics("2090", "video", "clk"
                , "", "", "");
        showFeedbackView(false);
    }

    private void dealPlayErrorViewNetCheck() {
        Intent netCheckIntent = new Intent(getActivity(), NetCheckActivity.class);
        startActivity(netCheckIntent);
    }

    /**
     * Reads the picture-in-picture app-op for this package; before Android O the answer is always
     * false.
     */
    public static boolean isPicInPicAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) BaseApplication.mContext.getSystemService(Context.APP_OPS_SERVICE);
            int code = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    BaseApplication.mContext.getApplicationInfo().uid, BaseApplication.mContext.getPackageName());
            return (code == AppOpsManager.MODE_ALLOWED);
        } else {
            return false;
        }
    }

    /**
     * Builds the actions first so mPipBuilder exists, then enters the mode and stores that the
     * page has used it; a failure to enter is logged, not thrown.
     */
    private void enterPicInPic() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FragmentActivity fragmentActivity = getActivity();
            if (null == fragmentActivity) {
                return;
            }
            initPicInPicActions();
            try {
                fragmentActivity.enterPictureInPictureMode(mPipBuilder.build());
                AppConfig.getInstance().put("key_video_page_has_changed_to_pip", true);
            } catch (Exception e) {
                KernelLog.Logger.e("VideoPlayerPanelView", e.getMessage(), e);
            }
        } else {
            KernelLog.Logger.d("VideoPlayerPanelView", "android 8.0 以下不支持画中画 enterPictureInPicture");
        }
    }

    /**
     * Picks the toggle action from the current state: pause icon with type and request 2 while
     * playing, play icon with type and request 1 otherwise.
     */
    private void initPicInPicActions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mVideoPlayerPresenter.isPlaying()) {
                updatePicInPicActions(R.drawable.video_pip_pause, "", 2, 2);
            } else {
                updatePicInPicActions(R.drawable.video_pip_play, "", 1, 1);
            }
        } else {
            KernelLog.Logger.d("VideoPlayerPanelView", "android 8.0 以下不支持画中画 initPictureInPictureActions");
        }
    }

    // 消息类型
    interface HandlerMessage {
        int CACHE_END = 5;
        int CACHE_START = 4;
        int MSG_PLAY_COMPLETE = 10;
        int MSG_UPDATE_PROGRESS = 1;
        int MSG_HIDE_CONTROL = 2;
        int MSG_SHOW_LOADING = 7;
        int MSG_HIDE_LOADING = 8;
        int MSG_SHOW_GUIDE = 11;
        int MSG_HIDE_GUIDE = 12;
        int MSG_SHOW_TIPS = 13;
        int MSG_HIDE_TIPS = 14;
        int MSG_AUTO_PLAY_NEXT = 15;
        int MSG_SHOW_SPEED_TIPS = 16;
        int MSG_HIDE_SPEED_TIPS = 17;
        int MSG_REFRESH_SUBTITLE = 18;
    }

    /**
     * 画中画模式覆盖动作集合
     *
     * @param actionIcon 动作图标
     * @param actionTitle 动作标题
     * @param actionType 广播类型
     * @param requestCode 请求码
     */
    private void updatePicInPicActions(int actionIcon, String actionTitle, int actionType, int requestCode) {
        // Builds three remote actions in order rewind, toggle, fast forward, and applies them to
        // the activity at once, so the icons update even while the window is already in
        // picture-in-picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mPipBuilder == null) {
                mPipBuilder = new PictureInPictureParams.Builder();
            }
            List<RemoteAction> actions = new ArrayList<>();

            // PendingIntent matching ignores extras, so these three intents of the same action
            // differ only by request code; 3, the 1 or 2 of the toggle, and 4 keep them apart.
            PendingIntent rewindActionIntent = PendingIntent.getBroadcast(
                    getActivity(), 3,
                    new Intent("media_control").putExtra("control_type", 3),
                    PendingIntent.FLAG_IMMUTABLE);
            RemoteAction rewindAction = new RemoteAction(Icon.createWithResource(getActivity(),
                    R.drawable.video_pip_rewind_quarter),
                    "",
                    "",
                    rewindActionIntent);
            actions.add(rewindAction);

            // The toggle action's icon and type come from the caller.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getActivity(), requestCode,
                    new Intent("media_control").putExtra("control_type", actionType),
                    PendingIntent.FLAG_IMMUTABLE);
            RemoteAction action = new RemoteAction(Icon.createWithResource(getActivity(), actionIcon),
                    actionTitle,
                    "",
                    pendingIntent);
            actions.add(action);

            PendingIntent fastForwardActionIntent = PendingIntent.getBroadcast(
                    getActivity(), 4,
                    new Intent("media_control").putExtra("control_type", 4),
                    PendingIntent.FLAG_IMMUTABLE);
            RemoteAction fastForwardAction = new RemoteAction(Icon.createWithResource(getActivity(),
                    R.drawable.video_pip_fast_quarter),
                    "",
                    "",
                    fastForwardActionIntent);
            actions.add(fastForwardAction);
            // setPictureInPictureParams replaces the whole action list each call.
            mPipBuilder.setActions(actions);
            getActivity().setPictureInPictureParams(mPipBuilder.build());
        } else {
            Logger2.d("VideoPlayerPanelView", "android 8.0 以下不支持画中画 updatePictureInPictureActions");
        }
    }

    /**
     * pip模式变化时回调
     *
     * @param isInPipMode 是否是pip模式
     */
    private void onPicInPicChange(boolean isInPipMode) {
        // Created once per picture-in-picture session and handles the control_type extra from the
        // window's buttons.
        if (mPipReceiver == null) {
            mPipReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "media_control".equals(intent.getAction())) {
                        int controlType = intent.getIntExtra("control_type", 0);
                        switch (controlType) {
                            // Both toggle types call pauseOrPlay; then the icon is swapped: a play
                            // tap leaves pause with type 2, a pause tap leaves play with type 1.
                            case 1:
                            case 2:
                                try {
                                    pauseOrPlay();
                                    if (controlType == 1) {
                                        updatePicInPicActions(R.drawable.video_pip_pause, "",
                                                2, 2);
                                    } else {
                                        updatePicInPicActions(R.drawable.video_pip_play, "",
                                                1, 1);
                                    }
                                } catch (Exception e) {
                                    Logger2.e("VideoPlayerPanelView", e.getLocalizedMessage());
                                }
                                break;
                            case 3:
                                try {
                                    // getCurrentPlayPosition is read twice here, once for the
                                    // label and once for the seek. Example: at 40 s the label
                                    // shows 00:25; below 15 s formatTime shows 00:00 for the
                                    // negative value.
                                    int currentTime = getCurrentPlayPosition() - 15;
                                    getCurrentVastView().seekTo((getCurrentPlayPosition() - 15) * 1000);
                                    updateCurrentTime(currentTime);
                                } catch (Exception e) {
                                    Logger2.e("VideoPlayerPanelView", e.getLocalizedMessage());
                                }
                                break;
                            case 4:
                                try {
                                    // Mirror of rewind, 15 s forward with no upper clamp here.
                                    int currentTime = getCurrentPlayPosition() + 15;
                                    getCurrentVastView().seekTo((getCurrentPlayPosition() + 15) * 1000);
                                    updateCurrentTime(currentTime);
                                } catch (Exception e) {
                                    Logger2.e("VideoPlayerPanelView", e.getLocalizedMessage());
                                }
                                break;
                            default:
                                break;
                        }

                    }

                }
            };
        }

        FragmentActivity activity = getActivity();
        // Registered on entering the mode; mIsRegisterPipReceiver keeps a later unregister from
        // touching a receiver never registered.
        if (isInPipMode) {
            if (activity != null) {
                activity.registerReceiver(mPipReceiver, new IntentFilter("media_control"));
                mIsRegisterPipReceiver = true;
            }
        } else {
            if (activity != null && mIsRegisterPipReceiver) {
                activity.unregisterReceiver(mPipReceiver);
                mIsRegisterPipReceiver = false;
            }
            // Dropped on leaving so the next session builds a fresh one.
            mPipReceiver = null;
        }
    }

    /**
     * 当前播放界面是否处于PIP模式
     *
     * @return 该方法仅在Android 7.0以上机型有效；结果true表示处于PIP模式，false表示非PIP模式
     */
    private boolean isPicInPicMode() {
        // Before Android N, or without an activity, this reports not in the mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null) {
            return getActivity().isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * 打开PIP权限设置页
     */
    private void requestPicInPicSettings() {
        // Opens this package's picture-in-picture settings; context is the application context, so
        // FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS);
        if (!(context instanceof Activity)) {// Context对象非Activity实例时，需创建新的task来启动Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 提供PIP功能启动弹窗提示
     */
    private void showPicInPicDialog() {
        // The dialog closes on both buttons; OK then opens the settings page.
        CommonDialog2 dialogHelper = new CommonDialog2();
        final Dialog ddd = dialogHelper.createDialog(getActivity(),
                R.string.dialog_title_prompt, R.string.video_pic_in_pic_enable_tip,
                R.string.video_pic_in_pic_enable_ok, R.string.video_pic_in_pic_enable_cancel);
        dialogHelper.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                ddd.dismiss();
                requestPicInPicSettings();
            }

            @Override
            public void onCancelBtnClick() {
                ddd.dismiss();
            }
        });
        ddd.show();
    }
    
    /**
     * Only closes an open right bar; other ad click handling is not done here.
     */
    private void clickAdVideo() {
        if (getActivity() instanceof VideoPlayerActivity) {
            VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) getActivity();
            if (videoPlayerActivity.isRightBarShow())
                videoPlayerActivity.showRightBar(false);
        }
    }

    /**
     * Builds the ad id extra for the ad display event; a JSON failure is logged and an empty
     * object returned.
     */
    private JSONObject getUbcAdExtJson(String adId) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("ad_id", adId);
        } catch (JSONException e) {
            Logger2.e("VideoPlayerPanelView", "getUbcAdExtJson error:", e);
        }

        return extJson;
    }

    /**
     * length is "1" only when the last auto-next type was 1.
     */
    private JSONObject getAutoPlayExtJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("length", mAutoPlayType == 1 ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void closeAutoPlayNextViewTips() {
        // 累计用户关闭自动连播的次数，第3次关闭时弹出toast提示
        int configNum = AppConfig4.getInstance().getInt("key_user_close_auto_playnext_count");
        // Pre-increment stores and tests the new count. Example: a stored 2 becomes 3 and triggers
        // the toast; 4 and above do not, so it appears once.
        AppConfig4.getInstance().putInt("key_user_close_auto_playnext_count", ++configNum);
        AppConfig4.getInstance().commit();
        if (configNum == 3) {
            // 显示toast
            Toast.makeText(getActivity(), R.string.show_close_autoplaynext_tips, Toast.LENGTH_SHORT).show();
            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close_toast", "",
                    getAutoPlayExtJson());
        }
        // Every close is reported, with or without the toast.
        UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close", "",
                getAutoPlayExtJson());
    }

    /**
     * Locks or unlocks the orientation detector and passes the lock state to the overdue guide.
     */
    public void setDetector(boolean enable) {
        if (mOrientationDetector != null && getActivity() != null) {
            mOrientationDetector.setLock(enable);
            mOverdueResidentGuidePresenter.getLockLiveData().setValue(enable);
        }
    }

    /**
     * Switches orientation through the detector, logs it, refreshes the UI and broadcasts an
     * orientation check; skipped once the activity is finishing.
     */
    void swithClickBtn() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            OrientationDetector orientationDetector = mOrientationDetector;
            if (orientationDetector != null) {
                orientationDetector.switchOrientation();
            }
            orientationStatistics();
            changeOrientationUI();
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                    new Intent("com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION"));
        }
    }

    /**
     * Defaults to landscape when the page is gone, so callers on a dying page take the landscape
     * branch.
     */
    private boolean isOrientationLandscape() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && this.isAdded()) {
            return DeviceUtils2.isLandscape(activity);
        }
        return true;
    }
    
    /**
     * Rebinds the control bar, picks online or local controls, sets landscape bars and icons for
     * the current orientation, reapplies the album-local hiding, and hides audio controls in audio
     * mode.
     */
    private void controlViewsSwitchOrientation() {
        if (getActivity() != null && !getActivity().isFinishing() && this.isAdded()) {
            mVideoControlBar.bindViews(this);
            mVideoControlBar.onOrientationChange();
            if (mIsOnlinePlay) {
                mVideoControlBar.onlinePlayView.setVisibility(View.VISIBLE);
                mVideoControlBar.localPlayView.setVisibility(View.GONE);
            } else {
                mVideoControlBar.onlinePlayView.setVisibility(View.GONE);
                mVideoControlBar.localPlayView.setVisibility(View.VISIBLE);
            }

            if (isOrientationLandscape()) {
                //横屏
                mVideoControlBar.landscapeTopBar.setVisibility(View.VISIBLE);
                mVideoControlBar.landscapeBottomBar.setVisibility(View.VISIBLE);
                mVideoControlBar.mSwitchOrientationBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.switch_landscape_to_portrait));
                mVideoControlBar.pipBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.video_pip_landscape));
            } else {
                mVideoControlBar.landscapeTopBar.setVisibility(View.GONE);
                mVideoControlBar.landscapeBottomBar.setVisibility(View.GONE);
                mVideoControlBar.mSwitchOrientationBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.switch_portrait_to_landscape));
                mVideoControlBar.pipBtn.setImageDrawable(
                        getResources().getDrawable(R.drawable.video_pip_portrait));
            }

            initShowLocalVideoBottomOperation();
            
            if (isAudioPlayType()) {
                goneAudioControlViews();
            }
        }
    }

    /**
     * Hides the select button whenever orientation UI is refreshed.
     */
    private void setSelectButton() {
        mVideoControlBar.bindViews(this);
        if(mVideoControlBar.selectBtn != null) {
            mVideoControlBar.selectBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新mark按钮：支持该功能且配置开关打开时显示，否则隐藏。
     */
    public void refreshMarkButton() {
        // The mark button shows only when both the control-bar mark views exist, the player
        // supports marks, and the saved mark switch is on.
        mVideoControlBar.bindViews(this);
        if(mVideoControlBar.markLayout == null) return;

        if (mVideoControlBar.fixPointBtn == null) {
            return;
        }

        boolean isMarkIconShow = mVideoPlayerView.isSupportMark()
                && AppConfig4.getInstance().getBoolean("video_mark_change_key", false);

        mVideoControlBar.fixPointBtn.setVisibility(isMarkIconShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Logs the direction from the orientation now in effect.
     */
    private void orientationStatistics() {
        if (isOrientationLandscape()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_click_switch_orientation", "PORTRAIT_TO_LANDSCAPE");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toheng", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_click_switch_orientation", "LANDSCAPE_TO_PORTRAIT");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toshu", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
    }
    
    /**
     * Orientation detector callback; the change counts as user-chosen, so videoSizeChange stops
     * turning the screen afterwards.
     */
    @Override
    public void changeOrientation(int mode) {
        userSetupOrientation = true;
        changeOrientationUI();
        //UBC统计切换横竖屏
        UBCStatistics.onEventStatistics("2094", "video", "revolve", "videoplayer", "", "");
        if (isOrientationLandscape()) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toheng", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "revolve_toshu", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
    }
    
    /**
     * Each orientation change refreshes buttons, control views, the player view and audio view,
     * closes the subtitle panel, and tells the presenter and overdue guide the new orientation.
     */
    private void changeOrientationUI() {
        setSelectButton();
        refreshMarkButton();
        controlViewsSwitchOrientation();
        mVideoPlayerView.onOrientationChange();
        setAudioViewOrientation();
        hideSubtitleViewLayout();
        mVideoPlayerPresenter.onOrientationChange(isOrientationLandscape());
        mOverdueResidentGuidePresenter.getLandLiveData().setValue(isOrientationLandscape());
    }

    /**
     * Shows mCurrentAdjust in seconds: grey for 0, blue with a sign text otherwise. Example: 1500
     * is shown as 1.5 and -500 as 0.5 with the negative text.
     */
    private void setSubtitleAdjustValue() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mCurrentAdjust == 0) {
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_zero)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#B5B5B5"));
        } else if (mCurrentAdjust > 0){
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_positive), String.valueOf((float)mCurrentAdjust / 1000)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#409be4"));
        }
        else {
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_negative), String.valueOf(Math.abs((float)mCurrentAdjust) / 1000)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#409be4"));
        }
    }


    /**
     * Both arrows are always enabled or disabled together.
     */
    private void setSubtitleAdjustBtnEnable(boolean enabled) {
            mSubtitleAdjustLeftBtn.setEnabled(enabled);
            mSubtitleAdjustRightBtn.setEnabled(enabled);


    }

    /**
     * Arrows work only with a subtitle row selected.
     */
    private void refreshSubtitleAdjustBtnState() {
        if(mSelectedPosition >=0){
            setSubtitleAdjustBtnEnable(true);
        }
        else{
            setSubtitleAdjustBtnEnable(false);
        }
    }

    /**
     * Switch on refreshes arrows and text from the current state; off disables them and shows zero
     * without changing mCurrentAdjust.
     */
    private void refreshSubtitleAdjustViewByCheckBtn(boolean isSubtitleSwitchChecked) {
        if (isSubtitleSwitchChecked) {
            refreshSubtitleAdjustBtnState();
            setSubtitleAdjustValue();
        }
        else {
            setSubtitleAdjustBtnEnable(false);
            mSubtitleAdjustValue.setText(String.format(getString(R.string.subtitle_adjust_value_zero)));
            mSubtitleAdjustValue.setTextColor(Color.parseColor("#B5B5B5"));
        }
    }

    /**
     * Saves the offset on the selected row so choosing that row again restores it through
     * resetSubtitleAdjustByTitleInfo.
     */
    private void updateSubtitleInfo() {
        if(mSelectedPosition >= 0 && mSubTitleList != null && mSelectedPosition < mSubTitleList.size()){
            SubtitleInfo info = mSubTitleList.get(mSelectedPosition);
            if(info != null){
                info.adjust = mCurrentAdjust;
            }
        }
    }

    /**
     * Takes the row's saved offset as current and sends it to the presenter.
     */
    private void resetSubtitleAdjustByTitleInfo(SubtitleInfo info){
        if(info == null){
            return ;
        }
        mCurrentAdjust = info.adjust;
        mVideoSubtitlePresenter.setSubtitleOffset(mCurrentAdjust);
        setSubtitleAdjustValue();
    }

    /**
     * Closes the panel and shows again the spinner it hid, if loading is still under way.
     */
    public void hideSubtitleViewLayout() {
        if (getActivity() == null) {
            return;
        }
        ((VideoPlayerActivity) getActivity()).showRightSubtitle(false);
        if (mShowLoading && mHideLoadingBySubtitleView) {
            showVideoLoading();
        }
        mHideLoadingBySubtitleView = false;
    }

    /**
     * Opening the panel hides the spinner and remembers that the panel hid it.
     */
    public void showSubtitleViewLayout() {
        if (getActivity() == null) {
            return;
        }
        ((VideoPlayerActivity) getActivity()).showRightBar(true);
        ((VideoPlayerActivity) getActivity()).showRightSubtitle(true);
        hideVideoLoading();
        mHideLoadingBySubtitleView = true;
    }

    /**
     * Toasts that subtitles cannot show for a local video played at SMOOTH quality, when the
     * subtitle button was clicked without a row chosen, or a row was chosen and the switch then
     * turned off.
     */
    void localVideoClickSubtitleShowToast(){
        boolean isNoSubtitleToast = (clickSubtitleBtn && !selectSubtitleBtn) || ((selectSubtitleBtn && cancelSubtitleBtn));
        VideoPlayerConstants.VideoPlayQuality quality = getCurrentQuality();
        boolean showToast = quality != null && quality.equals(VideoPlayerConstants.VideoPlayQuality.SMOOTH);
        if (showToast && !mIsOnlinePlay && isNoSubtitleToast)  {
            ToastUtils2.showToast(R.string.subtitle_not_loading);
            UBCStatistics.onEventStatistics("4566", "video", "",
                    "subtitle_page", "cant_display", "");
        }

        // The three flags reset after every check, so each toast needs a fresh click sequence.
        clickSubtitleBtn = false;
        selectSubtitleBtn = false;
        cancelSubtitleBtn = false;
    }

    /**
     * Writes the time to the bar label and the center label only when both are bound.
     */
    public void updateCurrentTime(int currentTime) {
        mVideoControlBar.bindViews(this);
        if (mVideoControlBar.currentTimeText != null && mVideoCenterTimePanel.currentTimeText != null) {
            String time = formatTime(currentTime);
            mVideoControlBar.currentTimeText.setText(time);
            mVideoCenterTimePanel.currentTimeText.setText(time);
        }
    }

    /**
     * Formats seconds, clamped at 0. Example: 3725 gives 01:02:05; 125 gives 02:05 without hours.
     */
    private String formatTime(int timeSeconds) {
        if (timeSeconds < 0) {
            timeSeconds = 0;
        }
        int totalSeconds = timeSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        String timeStr;
        if (hours != 0) {
            timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeStr = String.format("%02d:%02d", minutes, seconds);
        }
        return timeStr;
    }

    /**
     * Skips setting the bars when the position has not changed.
     */
    public void setVideoProgress(int position) {
        mVideoControlBar.bindViews(this);

        if (currPositon != position) {
            mVideoControlBar.progressBar.setProgress(position);
            mPbFullScreen.setProgress(position);
        }
        currPositon = position;
    }

    /**
     * Sets both bars' maximum, the time texts and the guide presenters' duration, and with a
     * positive duration refreshes the source's operation buttons. Nothing happens before the
     * fragment is added or the center panel is bound.
     */
    public void setVideoDuration(int duration) {
        initCenterTimeView();

        if (!isAdded() || mVideoCenterTimePanel.durationText == null) {
            return;
        }

        if (mVideoControlBar.progressBar != null) {
            mVideoControlBar.progressBar.requestLayout();
            mVideoControlBar.progressBar.setMax(duration);
        }
        mPbFullScreen.setMax(duration);

        if (mVideoControlBar.totalTimeText != null) {
            mVideoControlBar.totalTimeText.setText(formatTime(duration));
        }

        mVideoCenterTimePanel.durationText.setText(BaseApplication.getInstance().getString(
                R.string.video_center_duration, formatTime(duration)));
        // Stores the duration for getTotalTime.
        totalTime = duration;

        if (mEnjoyGuidePresenter != null) {
            mEnjoyGuidePresenter.setDuration(duration);
        }

        if (mSvipGuidePresenter != null) {
            mSvipGuidePresenter.setDuration(duration);
        }

        // Durations over 600 are counted as long-video plays; the check runs on every call with
        // such a duration.
        if (duration > 10 * 60) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_more_than_ten_minutes_user");
        }

        FragmentActivity activity = getActivity();
        // Operation buttons refresh only for a positive duration on a live page whose activity is
        // an IVideoPlayerView.
        if (duration > 0 && pageOnLive(activity)
                && activity instanceof IVideoPlayerView) {
            if (mSource != null) {
                IVideoOperation operation = mSource instanceof IVideoOperation ? (IVideoOperation) mSource : null;
                if (operation != null) {
                    ((IVideoPlayerView) activity).initControlOperation(operation.getVideoOperationTypes(null), operation, null);
                }
            }
        }
    }

    /**
     * Jumps 15 s with an accurate seek and updates the label. Forward stops 5 s before the end of
     * the larger known duration; back stops at 0. Example: duration 100 at 90 goes to 95, not 105.
     */
    public void setVideoForwardOrBackwardQuarterSecond(Boolean isForward) {

        int duration = Math.max(mVideoPlayerPresenter.getMediaDuration(), mVideoPlayerPresenter.lastPositionRecorder.getDuration());

        if (isForward) {
            int currentPosition = getCurrentPlayPosition() + 15;
            if (currentPosition >= duration) {
                currentPosition = duration - 5;
            }
            getCurrentVastView().accurateSeek(currentPosition * 1000L);
            updateCurrentTime(currentPosition);
            return;
        }

        int currentPosition = getCurrentPlayPosition() - 15;
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        getCurrentVastView().accurateSeek(currentPosition * 1000L);
        updateCurrentTime(currentPosition);
    }

    /**
     * Sets the secondary progress on both bars once the fragment is added and the bar is bound.
     */
    public void setVideoSecondDuration(int second) {
        mVideoControlBar.bindViews(this);

        if (!isAdded() || mVideoControlBar.progressBar == null) {
            return;
        }

        mVideoControlBar.progressBar.setSecondaryProgress(second);
        mPbFullScreen.setSecondaryProgress(second);
    }

    /**
     * While the subtitle panel is up the spinner waits, remembered through
     * mHideLoadingBySubtitleView.
     */
    @Override
    public void showProgressView() {
        mShowLoading = true;

        if (videoSubtitleView != null && videoSubtitleView.getVisibility() == View.VISIBLE) {
            mHideLoadingBySubtitleView = true;
            return;
        }

        // Without the high-speed privilege and with the plain box not yet shown, any old hint text
        // is hidden before the spinner appears.
        if (BooleanExtKt.isNotTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())
                && videoLoadingBoxNotSvip.getVisibility() == View.GONE
        ) {
            mProgressHint.setVisibility(View.GONE);
        }

        showVideoLoading();
    }

    /**
     * Toasts only for a probationary video with no network at all.
     */
    @Override
    public void showCheckNetworkToast() {
        if (getContext() == null) {
            return;
        }
        if (!NetworkUtil.getInstance().isConnectedToAnyNetwork(getContext()) && mVideoPlayerPresenter != null
                && mVideoPlayerPresenter.isProbationary()) {
            ToastUtils2.showToast(R.string.probationary_net_error);
        }
    }

    /**
     * The quality button is toggled only during online play.
     */
    @Override
    public void setQualityBtnEnable(boolean isEnable) {
        mVideoControlBar.bindViews(this);

        if (mVideoControlBar.qualityBtn == null || !mIsOnlinePlay) {
            return;
        }
        mVideoControlBar.qualityBtn.setEnabled(isEnable);
    }

    /**
     * Quality switching is detected by comparing the hint text with the two switch strings.
     */
    public boolean isSwitchingQuality() {
        String progressHint = mProgressHint.getText().toString();
        if (progressHint
                .equals(BaseApplication.getInstance().getString(R.string.video_switch_original_mode))
                || progressHint
                .equals(BaseApplication.getInstance().getString(R.string.video_switch_smooth_mode))) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Refreshes the play button only if a loading box was still visible; the back button is hidden
     * in every case.
     */
    @Override
    public void hideProgressView() {
        mShowLoading = false;
        hideVideoLoading();
        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE
                || videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
            updatePlayButtonState();
        }
        mVideoPlayerView.showBackButton(false);
    }

    /**
     * Allows or forbids detector-driven orientation switching; handleIntoAd forbids it during ads.
     */
    @Override
    public void allowVideoSwitch() {
        if (mOrientationDetector != null) {
            mOrientationDetector.isAllowSwitch(true);
        }
    }

    @Override
    public void forbidVideoSwitch() {
        if (mOrientationDetector != null) {
            mOrientationDetector.isAllowSwitch(false);
        }
    }

    @Override
    public void showUserSurvey() {
        mVideoPlayerView.showUserSurvey();
    }

    /**
     * true and false pick the two icons; false also hides the end-of-play overlays and the pause
     * guide. Callers pass the inverse of playing state: playComplete and onVideoPause pass true,
     * onVideoResume and CODE_10 false.
     */
    @Override
    public void onPlayButtonStateChange(boolean isPlay) {
        mVideoControlBar.bindViews(this);
        if (isPlay) {
            mVideoControlBar.pauseBtn
                    .setImageResource(R.drawable.video_stop_icon_youth);
        } else {
            mVideoControlBar.pauseBtn
                    .setImageResource(R.drawable.video_play_playing_icon_youth);
            mPlayNextPanel.initViews(this);
            mPlayNextPanel.playNextMiddleView.setVisibility(View.GONE);

            replayMiddleLayout.setVisibility(View.GONE);

            closeVideoPauseGuide();
        }
    }

    /**
     * Null button views are caught and logged rather than checked in advance.
     */
    public void setVideoPlayerPanelViewEnable(boolean isEnable) {
        mVideoControlBar.bindViews(this);
        try {
            mVideoControlBar.progressBar.setEnabled(isEnable);
            mVideoControlBar.pauseBtn.setEnabled(isEnable);
        } catch (NullPointerException e) {
            Logger2.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setVideoPlayerNextPanelViewEnable(boolean isEnable) {
        mVideoControlBar.bindViews(this);
        try {
            mVideoControlBar.playNextBtn.setEnabled(isEnable);
        } catch (NullPointerException e) {
            Logger2.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setUserCloseAutoPlayNextView(boolean isCloseAutoPlayNext) {
        mVideoPlayerPresenter.setUserCloseAutoPlayNextView(isCloseAutoPlayNext);
    }

    /**
     * true hides the controls, the center time and the thin bar; false shows either the controls
     * or the thin bar, depending on screen lock. Then margins are set for the visible controls and
     * end-of-play overlays decided.
     */
    public void fullScreenMode(boolean isFullScreen) {
        if (getActivity() == null) {
            return;
        }
        mVideoControlBar.bindViews(this);

        // setEnjoyTheme is empty in this class, so this branch has no effect here.
        if (AccountVipUtil.isAVEnjoyUser()) {
            setEnjoyTheme();
        }

        // The speed button is set up on every mode change, inside the control bar view.
        initSpeedBtn(mVideoControlBar.controlBarView);
        mIsFullScreenMode = isFullScreen;
        mVideoMarkFloatView.setVisibility(View.GONE);

        // With the screen locked the controls stay hidden and only the thin bar shows.
        boolean isScreenLocked = mVideoPlayerView.isScreenLocked();
        if (!isFullScreen) {
            mVideoControlBar.controlBarView.setVisibility(isScreenLocked ? View.GONE : View.VISIBLE);
            mPbFullScreen.setVisibility(isScreenLocked ? View.VISIBLE : View.GONE);
            mOverdueResidentGuidePresenter.refreshGuideVisibility();
        } else {
            mVideoControlBar.controlBarView.setVisibility(View.GONE);
            initCenterTimeView();
            mVideoCenterTimePanel.rootView.setVisibility(View.GONE);
            mPbFullScreen.setVisibility(View.GONE);
            hideFloatLayout();
            mOverdueResidentGuidePresenter.getLandLiveData().setValue(true);
        }

        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.fullScreen(isFullScreen);
        }

        mVideoContinuityPanel.initViews(this);

        // Margins depend on whether the controls ended up visible, so the card and hint sit above
        // them.
        RelativeLayout.LayoutParams lp = getRootViewMarginBottomRp(
                mVideoControlBar.controlBarView.getVisibility() == View.VISIBLE,
                mVideoContinuityPanel.rootView);
        if (lp != null) {
            mVideoContinuityPanel.rootView.setLayoutParams(lp);
        }

        RelativeLayout.LayoutParams audioTipTextLp = getRootViewMarginBottomRp(
                mVideoControlBar.controlBarView.getVisibility() == View.VISIBLE,
                mAudioTrailBuyGuideView);
        if (audioTipTextLp != null) {
            mAudioTrailBuyGuideView.setLayoutParams(audioTipTextLp);
        }

        // After completion, when not playing, not locked and no right bar coming, the next button
        // shows unless this is the last item, where only album-local videos get replay.
        if (mVideoPlayerPresenter.lastPositionRecorder.checkCompleted()
                && !mVideoPlayerPresenter.isPlaying() && !isScreenLocked
                && getActivity() != null && !getActivity().isFinishing()
                && !((VideoPlayerActivity) getActivity()).isRightBarGoingShow()) {
            if (!mVideoPlayerView.isLast()) {
                mPlayNextPanel.initViews(this);
                mPlayNextPanel.playNextMiddleView.setVisibility(View.VISIBLE);
            } else {
                if (isLocalVideoFromAlbum) {
                    replayMiddleLayout.setVisibility(View.VISIBLE);
                }
            }
            mBackgroundView.setVisibility(View.VISIBLE);
        } else {
            mPlayNextPanel.initViews(this);
            mPlayNextPanel.playNextMiddleView.setVisibility(View.GONE);
            mBackgroundView.setVisibility(View.GONE);

            replayMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the inverse of the current playing state to onPlayButtonStateChange.
     */
    public void updatePlayButtonState() {
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        Logger2.d("VideoPlayerPanelView", " DBG isPlaying:" + isPlaying);
        onPlayButtonStateChange(!isPlaying);
    }

    /**
     * An empty text hides the hint.
     */
    public void updateLoadingPersent(String persent) {
        if (!TextUtils.isEmpty(persent)) {
            mProgressHint.setText(persent);
            mProgressHint.setVisibility(View.VISIBLE);
        } else {
            mProgressHint.setVisibility(View.GONE);
        }
    }

    /**
     * 0 hides the hint; skipped once the activity is finishing.
     */
    @Override
    public void updateLoadingText(int stringResId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (stringResId != 0) {
            mProgressHint.setText(getResources().getString(stringResId));
            mProgressHint.setVisibility(View.VISIBLE);
        } else {
            mProgressHint.setVisibility(View.GONE);
        }
    }

    private void showVideoPreviewImage(int position) {
        if (null != mVideoPlayerView) {
            initCenterTimeView();
            mVideoPlayerView.showVideoPreviewImage(position);
        }
    }

    private void initCenterTimeView() {
        mVideoCenterTimePanel.initViews(this);
    }

    /**
     * Showing the time overlay darkens the background; hiding it also removes the preview frame.
     */
    public void showVideoCurrentTime(boolean isShow) {
        initCenterTimeView();
        if (isShow) {
            mProcessTimeBackgroundView.setVisibility(View.VISIBLE);
            mVideoCenterTimePanel.rootView.setVisibility(View.VISIBLE);
        } else {
            mProcessTimeBackgroundView.setVisibility(View.GONE);
            mVideoCenterTimePanel.rootView.setVisibility(View.GONE);
            hideVideoPreviewImage();
        }

    }

    protected VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        return mVideoPlayerPresenter.getCurrentQuality();
    }

    /**
     * Null before the presenter exists.
     */
    protected VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        if (mVideoPlayerPresenter == null) {
            return null;
        }
        return mVideoPlayerPresenter.getCurrentResolution();
    }

    /**
     * Reports pending retries, then sends CODE_2, whose branch stops the progress loop and
     * finishes the activity.
     */
    public void stopRefreshUi() {
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090",
                    "video", "clk",
                    "", "retry_bnt" + mClickErrorRetryTimes, "");
        }
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessage(PlaybackConstants.CODE_2);
        }
    }

    /**
     * A positive state enters ad mode and shows the ad panel with its promotion animation, and 2
     * switches to the error image; 0 leaves ad mode, stops the ring and re-allows orientation
     * switching.
     */
    private void handleIntoAd(int adDisplaySate) {

        mVideoAdInfoPanel.initViews(this);

        if (adDisplaySate > 0) {
            mIsFullScreenMode = true;
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(false);
            }
            // Matching the last mode here keeps refreshUIProgress from notifying the player view a
            // second time.
            mLastFullScreenMode = mIsFullScreenMode;
            mVideoAdInfoPanel.rootLayout.setVisibility(View.VISIBLE);
            // Enterprise space hides the promotion but keeps the panel.
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
            } else {
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.VISIBLE);
            }
            // The promotion slides in from its own width to the right over 500 ms.
            TranslateAnimation mPaopaoAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            mPaopaoAnim.setDuration(500);
            mVideoAdInfoPanel.promotionLayout.startAnimation(mPaopaoAnim);

            // The preload config decides whether the panel is clickable and whether the promotion
            // has button text and a URL.
            String promotionConfig = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD);
            VideoPreloadConfig videoPreloadConfig = new VideoPreloadConfig(promotionConfig);
            if (videoPreloadConfig.isAdClickable()) {
                mVideoAdInfoPanel.rootLayout.setOnClickListener(this);
            }

            if (mVideoPlayerPresenter.getCurrentVastView() instanceof AdVastView) {
                AdVastView vastView = (AdVastView) mVideoPlayerPresenter.getCurrentVastView();
                // Ad views with the default loading id are not reported.
                if (!"default_loading".equals(vastView.getAdId())) {
                    UBCStatistics.onEventStatistics("3636",
                            "video", "display",
                            "Videostart", "ads_show", null,
                            getUbcAdExtJson(vastView.getAdId()));
                }
            }

            // The promotion needs both button text and a URL, or it stays invisible.
            if (TextUtils.isEmpty(videoPreloadConfig.buttonText)
                    || TextUtils.isEmpty(videoPreloadConfig.actionUrl)) {
                Logger2.d("VideoPlayerPanelView", "ad button is empty or url is empty, hide promotion layout");
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
            }

            mVideoAdInfoPanel.reloadLayout.setVisibility(View.VISIBLE);
            // mIsStart keeps the ring from restarting while it already runs.
            if (!mIsStart) {
                mVideoAdInfoPanel.loadPercentAnimation.startAnimation(mLoadAnimationRotate);
                mIsStart = true;
            }

            // state 2 shows the error background instead of the ad
            if (adDisplaySate == 2) {
                // The error image loads from the configured URL with a local drawable as
                // placeholder.
                mVideoAdInfoPanel.adErrBackground.setVisibility(View.VISIBLE);
                StorageConfig storageConfig = StorageConfig.getInstance();
                ImageLoader.getInstance().displayImage(
                        storageConfig.adErrorImageUrl,
                        R.drawable.ad_error_bg,
                        true, mVideoAdInfoPanel.adErrImage, null);
                hideVideoLoading();
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
            } else {
                mVideoAdInfoPanel.adErrBackground.setVisibility(View.GONE);
            }
            // Orientation stays fixed while an ad shows.
            forbidVideoSwitch();
        } else {
            mVideoAdInfoPanel.loadPercentAnimation.clearAnimation();
            mIsStart = false;
            mVideoAdInfoPanel.rootLayout.setVisibility(View.GONE);
            allowVideoSwitch();
            // Leaving the ad applies any orientation the video size asked for meanwhile.
            checkSwithLandscape();
        }
    }

    /**
     * Turns the screen to match the video's orientation, only while no ad ring runs; the rotation
     * is counted and marked as automatic.
     */
    private void checkSwithLandscape() {
        if (!mIsStart) {
            if (isLandscape != isOrientationLandscape()) {
                swithClickBtn();
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("default_vertical_screen_play");
                isDefaultVertical = true;
            }
        }
    }

    /**
     * Shows the ad preload percent, bound lazily.
     */
    public void refreshProgress(int progress) {
        mVideoAdInfoPanel.initViews(this);
        mVideoAdInfoPanel.loadPercentText.setText(progress + "%");
    }

    /**
     * Tells the presenter the ad failed, then shows the timeout screen without the reload ring,
     * spinner or promotion.
     */
    public void handleAdTimeout() {
        mVideoPlayerPresenter.onAdLoadFailed();
        mVideoAdInfoPanel.initViews(this);
        mVideoAdInfoPanel.rootLayout.setVisibility(View.VISIBLE);
        mVideoAdInfoPanel.adTimeoutBackground.setVisibility(View.VISIBLE);
        mVideoAdInfoPanel.reloadLayout.setVisibility(View.GONE);
        hideVideoLoading();
        mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 处理播放错误信息
     *
     * @param errType
     * @param errNo
     * @param message
     */
    @Override
    public void onError(VideoPlayerConstants.VideoInfoError errType, int errNo, String message) {
        // Shows the error screen for a code: the ad panel and spinner go, playback is stopped
        // through playComplete, and the text comes from ErrorInfoProvider. Audio mode only toasts.
        printUbcLog("video play error", "errType: " + errType + ", errNo: " + errNo);
        // Set before anything else so isNeedShowBack treats the page as showing an error.
        isNeedShowErrorView = true;
        mVideoAdInfoPanel.initViews(this);
        mVideoAdInfoPanel.rootLayout.setVisibility(View.GONE);
        // playComplete with the error flag stops the player and resets the bars; it runs even when
        // the fragment is detached.
        hideProgressView();
        playComplete(true, true);
        if (!isAdded()) {
            return;
        }
        if (context == null) {
            return;
        }
        ErrorInfoProvider errorResolver = new ErrorInfoProvider(context);
        VideoError errorInfo = errorResolver.getErrorInfo(errNo);
        String errorMsg = errorInfo.getVideoeErrorMsgTitle();

        // 当type为audio时，使用toast提示
        if (isAudioPlayType()) {
            // Audio errors toast and pass the play type to the activity's conversion error
            // handler.
            ToastUtils2.showToast(errorMsg);
            onConvertError(mVideoPlayerPresenter.getPlayType());
            return;
        }

        // 视频播放错误
        mVideoPlayErrorPanel.bindViews(this);
        mVideoPlayErrorPanel.errorLayout.setVisibility(View.VISIBLE);
        // 意见反馈
        UBCStatistics.onEventStatistics("2091",
                "video", "display", "", "feedback", "");

        // 显示重试按钮
        if (errorInfo.getCanRetry()) {
            // Retry shows only when the error allows it.
            mVideoPlayErrorPanel.retryBtn.setVisibility(View.VISIBLE);
            UBCStatistics.onEventStatistics("2091",
                    "video", "display", "", "retry_btn", "");
        } else {
            mVideoPlayErrorPanel.retryBtn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            UBCStatistics.onEventStatistics("2091",
                    "video", "display", "", "errcode_msg", "");
        }
        // Kept so feedback can report the last error code and message.
        errorCodeToUpdate = errNo;
        errorMsgToUpdate = message;
        // An empty title falls back to the unknown error text; the guide shows the description
        // with the code, or only the code.
        mVideoPlayErrorPanel.errorTitle.setText(TextUtils.isEmpty(errorMsg) ? context.getResources().getString(R.string.video_unknow_error) : errorMsg);
        mVideoPlayErrorPanel.titleGuide.setText(TextUtils.isEmpty(errorInfo.getVideoeErrorMsgDescription()) ? context.getResources().getString(R.string.video_play_error_no, errNo) :
                context.getResources().getString(R.string.video_play_error_no_explain, errorInfo.getVideoeErrorMsgDescription(), errNo));

        // getTextSize returns pixels, so the normal view reapplies the value in COMPLEX_UNIT_PX.
        float textSize = mVideoPlayErrorPanel.errorTitle.getTextSize();
        if (isForbiddenError(errNo)) {
            showForbiddenView();
        } else {
            showNormalErrorView(textSize);
        }
    }

    private boolean isForbiddenError(int errNo) {
        // The absolute value means the code matches with either sign.
        int result = Math.abs(errNo);
        return (31391 == result);
    }

    /**
     * Normal errors enable feedback and network check and show retry and guide text.
     */
    private void showNormalErrorView(float textSize) {
        mVideoPlayErrorPanel.bindViews(this);
        mVideoPlayErrorPanel.forbiddenLayout.setVisibility(View.GONE);
        mVideoPlayErrorPanel.errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mVideoPlayErrorPanel.feedbackBtn.setEnabled(true);
        mVideoPlayErrorPanel.titleGuide.setVisibility(View.VISIBLE);
        mVideoPlayErrorPanel.retryBtn.setVisibility(View.VISIBLE);
        mVideoPlayErrorPanel.netCheckBtn.setEnabled(true);
        mVideoPlayErrorPanel.netCheckBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The forbidden view hides and disables feedback, retry and network check and uses a fixed 16
     * dp title.
     */
    private void showForbiddenView() {
        mVideoPlayErrorPanel.bindViews(this);
        mVideoPlayErrorPanel.forbiddenLayout.setVisibility(View.VISIBLE);
        mVideoPlayErrorPanel.errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        mVideoPlayErrorPanel.titleGuide.setVisibility(View.GONE);
        mVideoPlayErrorPanel.feedbackBtn.setVisibility(View.GONE);
        mVideoPlayErrorPanel.retryBtn.setVisibility(View.GONE);
        mVideoPlayErrorPanel.feedbackBtn.setEnabled(false);
        mVideoPlayErrorPanel.netCheckBtn.setEnabled(false);
        mVideoPlayErrorPanel.netCheckBtn.setVisibility(View.GONE);
    }

    /**
     * 进入广告时
     *
     * @param duration
     */
    @Override
    public void onIntoAd(int duration) {
        // Ad state goes through CODE_15 on the UI handler; the player view hears at once, and a
        // positive duration hides the trial hint.
        Message message = new Message();
        message.what = PlaybackConstants.CODE_15;
        message.arg1 = duration;
        mUIHandler.sendMessage(message);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onAdStateChanged(duration > 0);
            if (duration > 0) {
                mAudioTrailBuyGuideView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 预加载进度
     *
     * @param progress
     */
    @Override
    public void onPreloadProgress(int progress) {
        // Preload percent goes to the ad panel through CODE_16.
        Message message = new Message();
        message.what = PlaybackConstants.CODE_16;
        message.arg1 = progress;
        mUIHandler.sendMessage(message);
    }

    /**
     * 预加载超时
     */
    @Override
    public void onPreloadTimeout() {
        // Timeout goes through AD_TIMEOUT to handleAdTimeout.
        Message message = new Message();
        message.what = PlaybackConstants.AD_TIMEOUT;
        mUIHandler.sendMessage(message);
    }

    /**
     * 判断界面是否不是表示在最前方
     *
     * @return
     */
    @Override
    public boolean isPaused() {
        // Any state other than resumed counts as paused.
        return !isResumed();
    }

    /**
     * 自动播放下一个设置是否打开
     *
     * @return
     */
    private boolean isAutoPlayNextOpend() {
        // The saved setting defaults to on; in audio mode, a countdown choice of VIDEO_END turns
        // auto-next off.
        AppConfig4 storage = AppConfig4.getInstance();
        if (storage.getBoolean("auto_play_record", true)) {
            if (mAudioPlayView != null
                    && isAudioPlayType()
                    && mAudioPlayView.getCurrentCountdownChoice() == CountdownChoiceView.CountdownChoice.VIDEO_END) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 重置进度条及自动播放下一个的等待图标，自动播放下一个打开时不显示包含文字信息的PlayNextPanel
     */
    private void checkAutoPlayNextWhenComplete() {
        // On completion: the last item shows replay for album-local videos; otherwise a pay guide
        // starts a 5-second countdown, or auto-next plays the next at once when on and not closed
        // by the user.
        if (mVideoPlayerView == null) {
            return;
        }

        if (mVideoPlayerView.isLast()) {
            if (isLocalVideoFromAlbum) {
                replayMiddleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 播放下一个时的倒计时界面
            mPlayNextPanel.initViews(this);
            // The hint row shows only when auto-next is off.
            mPlayNextPanel.playNextHintLayout.setVisibility(isAutoPlayNextOpend() ? View.GONE : View.VISIBLE);
            // With a pay guide, type 2 and 5 seconds start the card's own countdown.
            if (mVideoPlayerPresenter.shouldShowPayGuide(mVideoPlayerPresenter.lastPositionRecorder.getDuration())) {
                //引导界面
                refreshAutoPlayNextView(2, 5);
            } else {
                stopShowAutoPlayNextView();
                // Auto-next here plays immediately, without a countdown.
                if (isAutoPlayNextOpend() && !mVideoPlayerPresenter.isUserCloseAutoPlayNext()) { // 如果自动下一项没有被设置为false
                    UBCStatistics.onEventStatistics("1464", "videoplay",
                            "autoplay", "autoplay", "long", "");
                    playNextVideo();
                    if (isAudioPlayType()) {
                        // 如果audio播放完毕后，下一首歌自动播放，记录UBC
                        UBCStatistics.onEventStatistics("2027",
                                "video", "", "", "", "");
                    } else if (isFromRecent) {
                        UBCStatistics.onEventStatistics("3808",
                                "video", "clk", "autoplay", "recent_autoplay", "");
                    }
                }
                if (mAudioPlayView != null && isAudioPlayType()) {
                    mAudioPlayView.playComplete();
                }
            }
        }
    }

    /**
     * 该方法只在播放完成或播放出错时调用
     *
     * @param isNeedReleaseScreenOn 当完成集合的最后一个或者播放错误时需要释放屏幕常亮Flag
     * @param isError 是否播放错误
     */
    private void playComplete(boolean isNeedReleaseScreenOn, boolean isError) {
        // Shared end path for completion and error. Errors reset the bars and stop the player;
        // normal completion fills the bar and checks auto-next. Both reset the play button and
        // report the paused state to the overdue guide.
        printUbcLog("video panel fragment playCompleteco", "toReleaseWakeLock: " + isNeedReleaseScreenOn +
                ", fromError: " + isError);
        // The screen lock is released and the controls shown, except after an error.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onScreenLockStateChanged(false);
            mVideoPlayerView.onControlViewStateChanged(!isError);
        }
        // The progress loop stops here; CODE_10 restarts it on the next start.
        if (mUIHandler != null) {
            mUIHandler.removeMessages(PlaybackConstants.CODE_1);
        }
        if (isError) {
            setVideoProgress(0);
            setVideoSecondDuration(mVideoPlayerPresenter.lastPositionRecorder.getDuration());
            mVideoPlayerPresenter.stopPlay();
        } else {
            // The bar is set to the end and auto-next checked only when the recorder counts
            // playback as completed.
            if (mVideoPlayerPresenter.lastPositionRecorder.checkCompleted()) {
                setVideoProgress(mVideoPlayerPresenter.lastPositionRecorder.getDuration());
                checkAutoPlayNextWhenComplete();
            }
        }
        onPlayButtonStateChange(true);

        // After normal completion the wake lock goes only at the last item and when asked; after
        // an error it goes whenever asked.
        if (!isError) {
            if (mVideoPlayerView != null && mVideoPlayerView.isLast()) {
                if (isNeedReleaseScreenOn) {
                    printUbcLog("video panel fragment play last toReleaseWakeLock", "try to releaseWakeLock");
                    releaseWakeLock();
                }
            }
        } else {
            if (isNeedReleaseScreenOn) {
                printUbcLog("video panel fragment play error toReleaseWakeLock", "try to releaseWakeLock");
                releaseWakeLock();
            }
            // The next button is re-enabled after an error so the user can move on.
            setVideoPlayerNextPanelViewEnable(true);
        }
        mOverdueResidentGuidePresenter.getPausedLiveData().setValue(true);
    }

    /**
     * 视频播放时，点击一些按钮等之后，弹出toast
     *
     * @param resId
     *            资源id
     */
    @Override
    public void showError(int resId) {
        ToastUtils2.showToast(resId);
    }

    @Override
    public void showSuccess(int resId) {
        ToastUtils2.showToast(resId);
    }

    /**
     * 用户未主动设置过屏幕方向时，随视频尺寸切换横竖屏
     */
    @Override
    public void videoSizeChange(boolean isLandscape) {
        // Once the user picked an orientation, video size no longer turns the screen.
        if (userSetupOrientation) {
            return;
        }
        this.isLandscape = isLandscape;
        checkSwithLandscape();
    }

    /**
     * 视频准备完成
     */
    @Override
    public void onPrepared() {
        // CODE_10 resets the UI, restarts the progress loop and clears the user's auto-next close.
        mUIHandler.sendEmptyMessage(PlaybackConstants.CODE_10);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onPrepared();
        }
        closeVideoPauseGuide();
    }

    /**
     * 播放完毕
     */
    @Override
    public void onComplete(boolean isNeedReleaseScreenOn) {
        // The wake-lock flag travels in the message bundle to the CODE_7 branch.
        Message message = mUIHandler.obtainMessage();
        message.what = PlaybackConstants.CODE_7;
        Bundle bundle = new Bundle();
        bundle.putBoolean("releaseWakeLock", isNeedReleaseScreenOn);
        message.setData(bundle);
        mUIHandler.sendMessage(message);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onComplete();
        }
        closeVideoPauseGuide();
    }

    /**
     * 暂停后停止音频旋转
     */
    @Override
    public void onVideoPause() {
        // Pausing updates the button, pauses subtitle feedback, ends loading, hides the auto-next
        // card and pauses the audio animation.
        onPlayButtonStateChange(true);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.onPause();
        }
        onLoadingEnd();
        stopShowAutoPlayNextView();
        // 暂停音频播放的动画
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.pausePlayAnimation();
        }
    }

    /**
     * 继续播放后启动音频旋转
     */
    @Override
    public void onVideoResume() {
        // Resuming reverses onVideoPause, except that loading and the auto-next card are left
        // alone.
        onPlayButtonStateChange(false);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.onResume();
        }
        // 继续音频播放的动画
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.resumePlayAnimation();
        }

        closeVideoPauseGuide();
    }

    /**
     * 开始播放违规视频时通知界面
     */
    @Override
    public void onStartForbid() {
        // CODE_12 hides the spinner and shows the flow dialog as not playing.
        mUIHandler.sendEmptyMessage(PlaybackConstants.CODE_12);
    }

    /**
     * 开始缓冲
     */
    @Override
    public void onLoadingStart() {
        // Buffering start and end go through CACHE_START and CACHE_END so the spinner changes on
        // the main thread.
        mUIHandler.sendEmptyMessage(PlaybackConstants.CACHE_START);
    }

    /**
     * 结束缓冲
     */
    @Override
    public void onLoadingEnd() {
        mUIHandler.sendEmptyMessage(PlaybackConstants.CACHE_END);
    }

    /**
     * 判断视频缓冲上显示缓冲等待
     *
     * @param percentage
     *            百分比
     */
    @Override
    public void onLoadingStartWithText(int percentage) {
        // Picks the text before posting it: equal progress and secondary progress count as
        // second-level buffering with its own text. Example: 120 and 120 use the second text, 120
        // and 300 the normal one.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        mVideoControlBar.bindViews(this);
        boolean isSecond;
        String loadingText;
        // 两个进度条一致，则视为二级缓冲，文字需修改
        isSecond = mVideoControlBar.progressBar.getProgress() == mVideoControlBar.progressBar.getSecondaryProgress();
        loadingText = isSecond ? getResources().getString(R.string.video_second_laoding, percentage)
                : getResources().getString(R.string.video_loading, percentage);
        // The text travels in the bundle under loading_key to the CODE_13 branch.
        Message message = new Message();
        message.what = PlaybackConstants.CODE_13;
        Bundle bundle = new Bundle();
        bundle.putString("loading_key", loadingText);
        message.setData(bundle);
        mUIHandler.sendMessage(message);
    }

    /**
     * seek完成
     */
    @Override
    public void onSeekComplete() {
        // Resets the auto-hide count so controls stay after a seek, and refreshes progress at
        // once.
        mBtnCount = 0;
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessage(PlaybackConstants.CODE_1);
        }
    }

    /**
     * Maps one code to FORBIDDEN_PLAY_VIDEO and every other to UNKNOW_ERROR, then posts CODE_8
     * with the enum ordinal in arg1 and the raw code in arg2.
     */
    @Override
    public void onErrorCompletion(int errCode) {
        Message message = new Message();
        message.what = PlaybackConstants.CODE_8;
        VideoPlayerConstants.VideoInfoError videoInfoError;
        if (errCode == 31426) {
            videoInfoError = VideoPlayerConstants.VideoInfoError.FORBIDDEN_PLAY_VIDEO;
            AlertTextConfig alertTextInfoConfig = new AlertTextConfig(
                    ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.ALERT_TEXT_INFO));
        } else {
            videoInfoError = VideoPlayerConstants.VideoInfoError.UNKNOW_ERROR;
        }
        // The ordinal is turned back into the enum with values()[arg1] in UIHandler.
        message.arg1 = videoInfoError.ordinal();
        message.arg2 = errCode;
        mUIHandler.sendMessage(message);
    }

    /**
     * 手指开始滑动滚动条或者屏幕的回调
     */
    public void onGestureBegin() {
        // Lets the recorder note where the gesture starts.
        mVideoPlayerPresenter.lastPositionRecorder.onGestureBegin();
    }

    /**
     * 手指滑动滚动条或者屏幕中断的回调
     */
    public void onGestureCancel() {
        // Cancel and complete both end the gesture and clear the vibration marks; neither seeks.
        mIsInScrollingGesture = false;
        mVibratorList.clear();
    }

    /**
     * 手指滑动滚动条或者屏幕结束的回调
     */
    public void onGestureComplete() {
        mIsInScrollingGesture = false;
        mVibratorList.clear();
    }

    /**
     * One scroll step: the direction statistic is logged only on the first step of a gesture, then
     * the recorder moves its scroll position and the bar follows when asked and within the
     * duration.
     */
    public void speedVideoTime(boolean isForward, boolean isNeedSetPos) {
        if (!mIsInScrollingGesture && isForward) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "right_slide", "", 
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else if (!mIsInScrollingGesture) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "left_slide", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
        // Set after the logging, so later steps of the same gesture do not log again.
        mIsInScrollingGesture = true;
        // Step size is recomputed each step from the duration and orientation.
        setVideoStepValue();
        int target = mVideoPlayerPresenter.lastPositionRecorder.stepScrollPos(isForward, videoStepValue);
        mVideoControlBar.bindViews(this);
        // 只有当目标时间在总时间以内时,才会更新时间和进度条
        if (isNeedSetPos && target < mVideoPlayerPresenter.lastPositionRecorder.getDuration()) {
            mVideoControlBar.progressBar.setProgress(target);
            showVideoCurrentTime(true);
        }
    }

    /**
     * 横向滑动屏幕时,需要根据总时间和当前已滑动的距离来加视频进度
     */
    public void seekVideoWhenScroll() {
        // Applies the recorder's accumulated scroll position; -9 means no seek.
        final int currentPos = mVideoPlayerPresenter.lastPositionRecorder.applyScrollPos();
        if (currentPos == -9) { // 错误的结果不seek
            return;
        }
        // The step from the current progress is recorded for statistics before seekValidate.
        final int currentMediaPlayerPos = mVideoPlayerPresenter.getProgress();
        NetdiskStatisticsLogForMutilFields.getInstance()
                .updateCount("vast_slide_video_seek_step", true,
                        String.valueOf(currentPos - currentMediaPlayerPos));
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "gesture_prog", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        seekValidate(currentPos);
    }

    /**
     * 超出可播放时长时给出提示，否则进行seek操作并设置视频进度
     * @param position
     */
    private void seekValidate(int position) {
        // A target past the recorder's duration shows the toast and puts the scroll position back
        // to the bar's progress; otherwise it seeks and moves the bar.
        if (position > mVideoPlayerPresenter.lastPositionRecorder.getDuration()) {
            showSeekToast();
            mVideoControlBar.bindViews(this);
            mVideoPlayerPresenter.lastPositionRecorder.setScrollPosition(mVideoControlBar.progressBar.getProgress());
        } else {
            mVideoPlayerPresenter.seek(position);
            setVideoProgress(position);
        }
    }

    /**
     * Inflates the toast on first use, hides the quality hint, and hides the toast after 3 s.
     */
    private void showSeekToast() {
        if (transcodingToast == null) {
            transcodingToast = (LinearLayout) transcodingToastPanel.inflate();
        }
        if (transcodingToast != null) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.hideChangeQualityHint();
            }
            mSeekHandler.removeCallbacksAndMessages(null);
            transcodingToast.setVisibility(View.VISIBLE);
            mSeekHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    transcodingToast.setVisibility(View.GONE);
                }
            }, 3000L);
        }
    }

    /**
     * 左右滑加速seek
     * @param direction true快进，false快退
     */
    public void seekVideoWhenFling(boolean direction) {
        // A fling moves by the larger fling step; -9 means no seek.
        setVideoStepValue();
        int toPos = mVideoPlayerPresenter.lastPositionRecorder.stepPos(direction, videoStepValueWhenFlying);
        if (toPos == -9) {
            return;
        }
        int currentMediaPlayerPos = mVideoPlayerPresenter.getProgress();
        NetdiskStatisticsLogForMutilFields.getInstance()
                .updateCount("vast_fling_video_seek_step", true,
                        String.valueOf(toPos - currentMediaPlayerPos));
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "gesture_prog", "",
                VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        seekValidate(toPos);
    }

    /**
     * Videos up to 600 use fixed steps: 2 or 4 for scroll, 4 or 8 for fling, landscape first.
     * Longer ones take a quarter of the duration, rounded up, divided by 60 or 30 for scroll and
     * 30 or 15 for fling. Example: 3600 gives 900, so 15 and 30 in landscape.
     */
    private void setVideoStepValue() {
        int mediaDuration = Math.max(mVideoPlayerPresenter.getMediaDuration(),
                mVideoPlayerPresenter.lastPositionRecorder.getDuration());
        if (mediaDuration <= 600) {
            videoStepValue = isOrientationLandscape() ? 2
                    : 4;
            videoStepValueWhenFlying = isOrientationLandscape() ? 4
                    : 8;
        } else {
            int stepValue = (int) Math.ceil(mediaDuration / 4.0);
            videoStepValue = stepValue / (isOrientationLandscape() ? 60
                    : 30);
            videoStepValueWhenFlying = stepValue / (isOrientationLandscape() ? 30
                    : 15);
        }
    }

    /**
     * Resumes after a pay flow unless the current view is paused; without a presenter it does
     * nothing.
     */
    private void resumeVideo() {
        if (mVideoPlayerPresenter == null) {
            return;
        }
        Logger2.d("VideoPlayerPanelView", "付费失败，播放原视频");
        if (getCurrentVastView() != null && getCurrentVastView().isPaused()) {
            return;
        }
        mVideoPlayerPresenter.resumePlay();
    }

    /**
     * Request codes 100, 101 and 103 match the VAST_VIEW constants: when the account now
     * qualifies, the paid resolution is applied, otherwise playback resumes; 102 shows the pay
     * toast for SVIP accounts and resumes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d("VideoPlayerPanelView", "requestCode = " + requestCode);
        Logger2.d("VideoPlayerPanelView", "resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) { // 切换720P回调
            Logger2.d("VideoPlayerPanelView", "切换720P回调");
            if (AccountVipUtil.isNotVip()) {
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionAfterPayVip(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
            }
        } else if (requestCode == 101) { // 切换1080P回调
            Logger2.d("VideoPlayerPanelView", "切换1080P回调");
            if (AccountVipUtil.isNotVip()) {
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionAfterPayVip(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
            }
        } else if (requestCode == 103) { // 切换无损画质回调
            Logger2.d("VideoPlayerPanelView", "切换无损画质回调");
            if (!AccountVipUtil.isSVip()) {
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionAfterPayVip(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN);
            }
        } else if (requestCode == 102) {
            if (AccountVipUtil.isSVip()) {
                showCartonPaySuccess();
            }
            resumeVideo();
        } else {
            // Any other result only resumes.
            resumeVideo();
        }
    }

    @Override
    public void initPlayer() {
        // Fetches video info again unless the ad reload ring or the flow dialog is showing, since
        // either is waiting on the user.
        View adRetryLayout = mVideoAdInfoPanel.reloadLayout;
        if (adRetryLayout == null || View.VISIBLE != adRetryLayout.getVisibility()) {
            if (mFlowAlertDialog == null || !mFlowAlertDialog.isShowing()) {
                printUbcLog("mVideoPlayerPresenter performInitVideoInfo", "");
                mVideoPlayerPresenter.initVideoInfo("resume_init_player");
                return;
            }
        }
        printUbcLog("ad retry layout or flow alert dialog is shown,  do not perform init video", "");
        KernelLog.d("VideoPlayerPanelView", "ad retry layout or flow alert dialog is shown,  do not perform init video");
    }

    @Override
    public void pauseOrPlay() {
        // Toggles on the presenter's current state. Pausing releases the wake lock; starting takes
        // it, records a start time and hides any error view.
        printUbcLog("video panel fragment pauseOrPlay", "");
        if (null == mVideoPlayerPresenter) {
            return;
        }
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        printUbcLog("video panel fragment pauseOrPlay", "isPlaying: " + isPlaying);
        // The button changes before the toggle, as the comment in the else branch notes.
        onPlayButtonStateChange(!isPlaying);
        if (isPlaying) {
            mVideoPlayerPresenter.pauseVideo();
            printUbcLog("isPlaying, change to pause", "try to releaseWakeLock");
            releaseWakeLock();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_pause");
        } else {
            //现在按钮已切到播放状态(即那个更新UI的代码在这个if分支之前执行）
            mVideoStatsRecorder.putClientTime("other_start", System.currentTimeMillis());
            mVideoPlayerPresenter.startPlay2("pause_to_play");
            printUbcLog("is not playing, change to play", "try to acquireWakeLock");
            acquireWakeLock();
            isNeedShowErrorView = false;
            mVideoPlayErrorPanel.bindViews(this);
            mVideoPlayErrorPanel.errorLayout.setVisibility(View.GONE);
        }
        //音频UBC
        if (isAudioPlayType()) {
            UBCStatistics.onEventStatistics("2012", "video", "", "", "", "");
        }
    }

    /**
     * A missing or finishing activity counts as exited, and so does a NullPointerException while
     * checking.
     */
    @Override
    public boolean checkPageHasExit() {
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return true;
            }
            if (activity.isFinishing()) {
                return true;
            }
        } catch (NullPointerException e) {
            KernelLog.e("VideoPlayerPanelView", e.getMessage(), e);
            return true;
        }

        return false;
    }

    @Override
    public boolean checkPageAvailable() {
        // Available means not exited and still added.
        return !checkPageHasExit() && isAdded();
    }

    /**
     * Stops local playback for casting and releases the wake lock first.
     */
    public void stopPlayForDlna() {
        printUbcLog("fragment stopPlayForDlna", "try to releaseWakeLock");
        releaseWakeLock();
        mVideoPlayerPresenter.stopPlay();
    }


    public int getDuration() {
        return mVideoPlayerPresenter.getDuration();
    }

    /**
     * 获取实际媒体文件的duration，取不到时返回getDuration()的值
     */
    public int getMediaDuration() {
        // Falls back to the presenter's duration when the media duration is 0; returns 0 without a
        // presenter.
        if (mVideoPlayerPresenter == null) {
            return 0;
        }
        int mediaDuration = mVideoPlayerPresenter.getMediaDuration();
        return mediaDuration == 0 ? mVideoPlayerPresenter.getDuration() : mediaDuration;
    }

    /**
     * 点击字幕列表展开的各个item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selects a subtitle row. Ignored with the switch off, an empty list, no choice mode, an
        // out-of-range position or the row already selected; otherwise loads the file if present
        // or starts its download.
        if (!AppConfig4.getPreferences().getBoolean("subtitle_switch_button", true)) {
            return; // 关闭字幕开关
        }
        if (mSubTitleList == null || mSubTitleList.size() == 0) {
            return; //列表项为空
        }
        if (mChoiceMode == ListView.CHOICE_MODE_NONE) {
            return; // 处于点击取消的状态，不做操作
        }
        // Valid positions run from 1 to the list size, one above the index.
        if (position < 1 || position > mSubTitleList.size()) {
            KernelLog.d("VideoPlayerPanelView", "mSelectedPosition : " + mSelectedPosition + " is not position of subTitleList");
            return;
        }
        SubtitleInfo info = mSubTitleList.get(position - 1);
        KernelLog.d("VideoPlayerPanelView", "info :" + info.toString());
        KernelLog.d("VideoPlayerPanelView", "position :" + position);
        // Choosing the selected row again does nothing, so the offset is not reset.
        if (mSelectedPosition == (position - 1)) {
            KernelLog.d("VideoPlayerPanelView", " mSelectedPosition:" + mSelectedPosition + " is selected ,return");
            return;
        }
        //判断某一条字幕文件是否下载
        String fullFilePath = PathConfig.getPreviewDefaultSaveDir() + info.filePath;
        // A downloaded file is loaded at once.
        if ((new File(fullFilePath)).exists()) {
            //已经下载完直接去识别文字
            doLoadSubtitle(info);
        } else {
            // Only one download at a time: while another row is downloading, the click is ignored
            // and the selection stays.
            if (mDownloadingPosition > -1) {
                return; // 有其他item正在下载
            }
            // Only a started download marks the row as downloading; a failed start still leaves it
            // selected below.
            if (downloadSubtitleFile(info)) {
                mDownloadingPosition = position - 1;
                mSubtitleListAdapter.notifyDataSetChanged();
            }
        }
        selectSubtitleBtn = true;
        mFeedBackHelper.onPlayFinished(isLoadingSubtitle(), getSubtitleCallBackForFeedback());
        // The selection changes even while a download runs; onLoadFinished loads it when done.
        mSelectedPosition = position - 1;
        KernelLog.d("VideoPlayerPanelView", "mSelectedPosition :" + mSelectedPosition);
        //点击item进行选择
        int value = 1; // 0:关，1：开
        // Index 0 is counted as the off item in the statistics.
        if (0 == mSelectedPosition) {
            value = 0; // 关闭item
        }
        // 点击字幕切换按钮统计
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_subtitle_item_clicked", String.valueOf(value));
    }

    /**
     * Applies the choice mode to the list; the footer shows only in single choice while more data
     * can load, and the arrows follow the mode.
     */
    private void setChoiceMode(int choiceMode) {
        if (mChoiceMode == choiceMode) {
            return;
        }
        mChoiceMode = choiceMode;
        mSubtitleListView.setChoiceMode(mChoiceMode);
        mSubtitleListAdapter.notifyDataSetChanged();
        if (mChoiceMode == ListView.CHOICE_MODE_SINGLE && !isAllData) {
            mSubtitleFooterView.setVisibility(View.VISIBLE);
        } else {
            mSubtitleFooterView.setVisibility(View.GONE);
            mSubtitleListView.setIsRefreshable(false);
        }

        if (mChoiceMode == ListView.CHOICE_MODE_SINGLE) {
            refreshSubtitleAdjustViewByCheckBtn(true);

        } else {
            refreshSubtitleAdjustViewByCheckBtn(false);
        }
    }

    /**
     * Receives a list load result. State 0 adds rows and ends paging, 2 ends paging, 1 and 3 are
     * failures with toasts (3 also a network error); then the panel is set to list, empty, error
     * or closed.
     */
    @Override
    public void revertSubtitleList(ArrayList<SubtitleInfo> datas, int state) {
        boolean isError = false;
        switch (state) {
            // Rows matching the cached subtitle's path are removed before adding, so the preloaded
            // entry at index 0 is not listed twice.
            case 0:
                ArrayList<SubtitleInfo> preloadDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(mPreloadInfoPath)) {
                    for (SubtitleInfo subtitleInfo : datas) {
                        if (TextUtils.equals(mPreloadInfoPath, subtitleInfo.filePath)) {
                            preloadDatas.add(subtitleInfo);
                        }
                    }
                }
                datas.removeAll(preloadDatas);
                mSubTitleList.addAll(datas);
                //刷新全部，footerViewHide
                mSubtitleFooterView.showFooterRefreshMore();
                // All data loaded: pull refresh off and the footer removed from the list.
                mSubtitleListView.setIsRefreshable(false);
                mSubtitleFooterView.setVisibility(View.GONE);
                mSubtitleListView.removeFooterView(mSubtitleFooterView);
                isAllData = true;
                break;
            case 1:
                //如果打开字幕开关的时候，才弹Toast
                if (mSubtitleCheckBtn.isChecked() && isLoadDataCompletedByActivity) {
                    // Error toasts only when the switch is on and a previous load has completed.
                    ToastUtils2.showToast(R.string.subtitle_error_view_txt);
                }
                mSubtitleFooterView.showFooterRefreshMore();
                mSubtitleFooterView.setVisibility(View.VISIBLE);
                break;
            case 2:
                //已加载全部，footerViewHide
                mSubtitleListView.setIsRefreshable(false);
                mSubtitleFooterView.setVisibility(View.GONE);
                mSubtitleListView.removeFooterView(mSubtitleFooterView);
                isAllData = true;
                break;
            case 3:
                //如果打开字幕开关的时候，才弹Toast
                if (mSubtitleCheckBtn.isChecked() && isLoadDataCompletedByActivity) {
                    ToastUtils2.showToast(R.string.subtitle_error_network);
                }
                mSubtitleFooterView.showFooterRefreshMore();
                mSubtitleFooterView.setVisibility(View.VISIBLE);
                // Only state 3 counts as an error for the empty view below.
                isError = true;
                break;
            default:
                break;
        }
        // The refresh spinner ends and the adapter redraws for every state.
        mSubtitleListView.onRefreshComplete(true);
        mSubtitleListAdapter.notifyDataSetChanged();
        // An empty list shows retry after an error, or the no-data image otherwise.
        if (mSubTitleList.isEmpty()) {
            if (isError) {
                //加载失败，显示网络错误重试
                mSubtitleListView.setVisibility(View.GONE);
                fullSearchView.setVisibility(View.GONE);
                mSubtitleEmptyView.setVisibility(View.VISIBLE);
                mSubtitleEmptyView.setText(R.string.subtitle_network_error_retry);
                stopEmptyImgAnim();
                mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                mSubtitleRetryBtn.setVisibility(View.VISIBLE);
            } else {
                mSubtitleListView.setVisibility(View.GONE);
                fullSearchView.setVisibility(View.GONE);
                mSubtitleEmptyView.setVisibility(View.VISIBLE);
                mSubtitleEmptyView.setText(R.string.subtitle_empty_view_txt);
                showEmptyImgNoData();
                mSubtitleEmptyTip.setVisibility(View.VISIBLE);
                mSubtitleRetryBtn.setVisibility(View.GONE);
            }

        } else {
            mSubtitleListView.setVisibility(View.VISIBLE);
            fullSearchView.setVisibility(View.VISIBLE);
            mSubtitleEmptyView.setVisibility(View.GONE);
            stopEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.GONE);
            mSubtitleRetryBtn.setVisibility(View.GONE);

            if (mSubtitleCheckBtn.isChecked()) {
                setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            } else {
                setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
        }
        // With the switch off, the closed text wins over whatever was set above.
        if (!mSubtitleCheckBtn.isChecked()) {
            mSubtitleListView.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mSubtitleEmptyView.setVisibility(View.VISIBLE);
            stopEmptyImgAnim();
            mSubtitleEmptyTip.setVisibility(View.VISIBLE);
            mSubtitleRetryBtn.setVisibility(View.GONE);
            mSubtitleEmptyView.setText(R.string.subtitle_close_view_txt);
        }
        // Full search hides the full-search entry and changes the description.
        if (mCurrentSearchType == SEARCH_TYPE_FULL) {
            mSubtitleEmptyTip.setVisibility(View.GONE);
            fullSearchView.setVisibility(View.GONE);
            mDescription.setText(R.string.subtitle_description_full_search);
        }
        // Clears the loading guard and marks the first load as complete, which enables the error
        // toasts and the reload button.
        isLoadData = false;
        isLoadDataCompletedByActivity = true;
        reloadBtn.setEnabled(true);
    }

    /**
     * A cached subtitle of this video is put first in the list and selected when nothing else is,
     * but only when the switch is on, the list is empty and the file is found in the cloud file
     * database.
     */
    @Override
    public void onLoadPauseSubtitle(SubtitleInfo sinfo) {
        KernelLog.d("VideoPlayerPanelView", "onLoadPauseSubtitle 读取缓存 sinfo : " + sinfo.filePath);
        if (AppConfig4.getPreferences().getBoolean("subtitle_switch_button", true)) {
            // The player view sets up its subtitle display before the list changes.
            mVideoPlayerView.initSubTitle();
            if (mSubTitleList != null && mSubTitleList.isEmpty()) {
                String uid = AccountUtils.getInstance().getBduss();
                CloudFileProviderHelper cfdha = new CloudFileProviderHelper(uid);
                // The file is looked up by its server path under the current account.
                Cursor cursor = cfdha.queryFileByServerPath(getContext(), sinfo.filePath);
                if (cursor != null && cursor.getCount() > 0) {
                    mPreloadInfoPath = sinfo.filePath;
                    mSubTitleList.add(0, sinfo);
                    // Selecting index 0 posts message 1, which loads that subtitle.
                    if (mSelectedPosition == -1) {
                        mSelectedPosition = 0;
                        Message msg = mSubtitleHandler.obtainMessage(1);
                        mSubtitleHandler.sendMessage(msg);
                    }
                    mSubtitleListAdapter.notifyDataSetChanged();
                }
                // The cursor is closed whether it had rows or not.
                if (cursor != null) {
                    CursorUtils.closeCursor(cursor);
                }
            }
            if (AppConfig4.getPreferences().getBoolean("subtitle_switch_button", true)) {
                mFeedBackHelper.onPlayFinished(false, null);
            }
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public int getDownloadingPosition() {
        return mDownloadingPosition;
    }

    /**
     * arg1 carries the refresh flag; arg2 stays 0, so the search type resets to normal.
     */
    public void sendMsgLoadSubtitleData(boolean isRefresh) {
        Message msg = mSubtitleHandler.obtainMessage(0);
        msg.arg1 = isRefresh ? 1 : 0;
        mSubtitleHandler.sendMessage(msg);
    }

    /**
     * 获取字幕的回调进行反馈
     */
    private String getSubtitleCallBackForFeedback() {
        // The selected row's callback plus the offset and a fixed result. Example: callback
        // "x?id=7" with -500 gives "x?id=7&adjust=-500&result=1"; no selection or no callback
        // gives an empty string.
        if (mSelectedPosition >= 0 && mSubTitleList != null) {
            if (mSelectedPosition < mSubTitleList.size()) {
                SubtitleInfo subtitleInfo = mSubTitleList.get(mSelectedPosition);
                if (subtitleInfo != null && !TextUtils.isEmpty(subtitleInfo.callback)) {
                    String url = subtitleInfo.callback + "&adjust=" + mCurrentAdjust + "&result=1";
                    KernelLog.d("VideoPlayerPanelView", "subtitle feed back :" + url);
                    return url;
                }
            }
        }
        return "";
    }

    /**
     * Counts as loading whenever a row is selected.
     */
    private boolean isLoadingSubtitle() {
        if (mSelectedPosition >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onUpdateIsOnlinePlay(boolean playOnlineState) {
        mIsOnlinePlay = playOnlineState;
    }

    /**
     * 清晰度显示
     */
    @Override
    public void onUpdateQuality(VideoPlayerConstants.VideoPlayQuality videoPlayQuality) {
        // Skipped for album-local videos. null hides and disables the button; otherwise the label
        // follows the quality, and the button is enabled only for online play.
        if (isLocalVideoFromAlbum) {
            return;
        }
        mVideoControlBar.bindViews(this);
        if (mVideoControlBar.qualityBtn == null) {
            return;
        }

        if (getActivity() != null && getActivity() instanceof IVideoPlayerView) {
            ((IVideoPlayerView) getActivity()).onQualityUpdate(videoPlayQuality);
        }

        if (videoPlayQuality == null) { // 清晰度消失
            mVideoControlBar.qualityBtn.setText(R.string.origin_quality);
            mVideoControlBar.qualityBtn.setVisibility(View.GONE);
            mVideoControlBar.qualityBtn.setEnabled(false);
        } else {
            // Local playback shows the button but keeps it disabled.
            if (!mIsOnlinePlay) {
                mVideoControlBar.qualityBtn.setVisibility(View.VISIBLE);
            }
            switch (videoPlayQuality) {
                case ORIGINAL: // "原画";
                    mVideoControlBar.qualityBtn.setText(R.string.origin_quality);
                    break;
                case SMOOTH: // "流畅";
                    mVideoControlBar.qualityBtn.setText(R.string.low_quality);
                    break;
                default: // 不显示
                    break;
            }
            if (mIsOnlinePlay) {
                mVideoControlBar.qualityBtn.setEnabled(true);
            } else {
                mVideoControlBar.qualityBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onUpdateResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        // Audio mode shows no resolution. Local play hides resolution and shows a disabled quality
        // button; online play labels the resolution button.
        if (isAudioPlayType()) { // 音频文件不显示清晰度切换
            return;
        }
        mVideoControlBar.bindViews(this);
        if (!mIsOnlinePlay) {
            mVideoControlBar.resolutionBtn.setVisibility(View.GONE);
            mVideoControlBar.qualityBtn.setVisibility(View.VISIBLE);
            mVideoControlBar.qualityBtn.setEnabled(false);

        } else {
            if (isLocalVideoFromAlbum) {
                return;
            }

            if (mVideoControlBar.resolutionBtn == null) {
                return;
            }
            if (mVideoControlBar.resolutionBtn == null) {
                return;
            }

            if (mVideoPlayerView != null) {
                mVideoPlayerView.onResolutionUpdate(resolution);
            }

            // null hides and disables the button.
            if (resolution == null) {
                mVideoControlBar.resolutionBtn.setText(R.string.resolution_480p_text);
                mVideoControlBar.resolutionBtn.setVisibility(View.GONE);
                mVideoControlBar.resolutionBtn.setEnabled(false);
            } else {
                mVideoControlBar.resolutionBtn.setVisibility(View.VISIBLE);
                switch (resolution) {
                    case RESOLUTION_360P:
                        mVideoControlBar.resolutionBtn.setText(R.string.resolution_360p_text);
                        break;
                    case RESOLUTION_480P:
                        mVideoControlBar.resolutionBtn.setText(R.string.resolution_480p_text);
                        break;
                    case RESOLUTION_720P:
                        mVideoControlBar.resolutionBtn.setText(R.string.resolution_720p_text);
                        break;
                    case RESOLUTION_1080P:
                        mVideoControlBar.resolutionBtn.setText(R.string.resolution_1080p_text);
                        break;
                    case RESOLUTION_ORIGIN:
                        mVideoControlBar.resolutionBtn.setText(R.string.resolution_origin_text);
                        break;
                }
                // The button is enabled only for online play.
                if (mIsOnlinePlay) {
                    mVideoControlBar.resolutionBtn.setEnabled(true);
                } else {
                    mVideoControlBar.resolutionBtn.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onUpdateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI visibility) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.updateResolutionUI(visibility);
        }
    }

    @Override
    public void onUpdateResolutionChecked(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onResolutionUpdate(resolution);
        }
    }

    @Override
    public boolean isChangQualityLayout() {
        if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
            return ((VideoPlayerActivity) getActivity()).isChangQualityLayout();
        }
        return false;
    }

    @Override
    public void onUpdateSubtitleEnable(boolean enable) {
        mVideoControlBar.bindViews(this);
        if (mVideoControlBar.subtitleBtn == null) {
            return;
        }
        if (enable) {
            mVideoControlBar.subtitleBtn.setEnabled(true);
        } else {
            mVideoControlBar.subtitleBtn.setEnabled(false);
        }

    }

    private void hideFloatLayout() {
        mFloatLayoutPanel.init();
        if (mFloatLayoutPanel.floatLayout != null) {
            mFloatLayoutPanel.floatLayout.setVisibility(View.GONE);
        }
        if (mFloatLayoutPanel.closeIcon != null) {
            mFloatLayoutPanel.closeIcon.setVisibility(View.GONE);
        }
        if (mFloatLayoutPanel.adMarkText != null) {
            mFloatLayoutPanel.adMarkText.setVisibility(View.GONE);
        }

    }

    protected String getLogTaskId() {
        return mVideoPlayerPresenter.getLogTaskId();
    }

    @Override
    public void onPlayingWifiClosed() {
        mUIHandler.sendEmptyMessage(PlaybackConstants.CODE_18);
    }

    /**
     * 保存video拓展信息
     *
     * @param data　拓展信息封装实体类
     */
    @Override
    public void onGetInfo(FinalVideoPlayInfo data) {
        // Passes the info to the player view.
        mVideoPlayerView.onGetInfo(data);
    }

    /**
     * 获取播放地址前的准备工作，重置UI准备播放
     */
    @Override
    public void onGetInfoStart() {
        // Resets duration and progress to 0 before new info arrives and hides the audio view.
        setVideoDuration(0);
        setVideoProgress(0);

        if (mAudioPlayView != null) {
            mAudioPlayView.onGone();
        }
    }

    /**
     * 判断当前界面是否需要显示返回按钮
     */
    public boolean isNeedShowBack() {
        // Back shows while loading with no hint text, or while an error shows, and only when no ad
        // panel is visible.
        int adVisibility = View.GONE;
        if (mVideoAdInfoPanel.rootLayout != null) {
            adVisibility = mVideoAdInfoPanel.rootLayout.getVisibility();
        }
        return (((videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE
                || videoLoadingBoxSvip.getVisibility() == View.VISIBLE)
                && mProgressHint.getVisibility() == View.GONE)
                || isNeedShowErrorView)
                && adVisibility == View.GONE;
    }

    /**
     * 获取加速弹层
     */
    public SpeedUpPresent getSpeedUpPresent() {
        // Fetched from PresentManager on first use and cached.
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = PresentManager.getSpeedUpView(getActivity());
        }
        return mSpeedUpPresent;
    }

    /**
     * 播放指定位置的视频
     */
    private void playTargetVideo(int index) {

        // Plays the item at index by setting the player view's source index one below it and then
        // taking the same path as the next button, playNextVideo.
        printUbcLog("index:" + index, "");

        // Negative indexes are ignored.
        if (index < 0) {
            return;
        }

        // 直接移动播放源
        mVideoPlayerView.setSourceIndex(index - 1);
        mVideoPlayerView.setFromPage();
        playNextVideo();
    }


    /**
     * 下一个播放源
     */
    private void playNextVideo() {

        // Plays the next source. Without a network it only toasts, and at the last item it shows
        // the last-item hint; otherwise it saves history, turns to landscape and asks the view for
        // the next source.
        mVideoControlBar.bindViews(this);

        // context is the application context set in onCreateView.
        if (!NetworkState.isConnected(context)) {
            printUbcLog("network error:", "");
            // 没有网络则直接弹出toast不能直接连网播放
            ToastUtils2.showToast(R.string.audio_play_net_error);
            return;
        } else {
            // 判断是否是最后一个源
            if (mVideoPlayerView.isLast()) {
                mVideoPlayerView.showPlayLastHint();
                KernelLog.d("VideoPlayerPanelView", "last one");
                printUbcLog("last one", "");
                return;
            } else {
                // Auto-play is kept for landscape only, measured before the rotation below.
                printUbcLog("playNextVideo, network is ok", "");
                // 记录本集是否需要续播（横屏下自动续播，竖屏下不续播）
                mVideoPlayerPresenter.setAutoPlay(isOrientationLandscape());
                // 竖屏时切换为横屏
                if (!isOrientationLandscape()) {
                    // Rotation happens only on a live, added page; the control views and player
                    // view are updated right after.
                    Activity activity = getActivity();
                    // 播放页面Activity已经finish或被回收时不再切换屏幕方向
                    if (null != activity && !activity.isFinishing() && !activity.isDestroyed() && isAdded()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        controlViewsSwitchOrientation();
                        mVideoPlayerView.onOrientationChange();
                    }
                }

                // 清零加速
                if (null != getSpeedUpPresent()) {
                    // Non-SVIP accounts lose speed-up; the speed-up view is marked showing in both
                    // cases.
                    if (!AccountVipUtil.isSVip()) {
                        mSpeedUpPresent.resetSpeedRate();
                    }
                    mSpeedUpPresent.setSpeedUpShowing(true);
                }

                //播放下一集，这里需要先保存历史记录到数据库
                mVideoPlayerPresenter.savePlayHistory(mSelectedPosition != -1 ? mSubTitleList.get(mSelectedPosition) : null, false);

                // sourceDataChange gives the next source, or null, which only toasts.
                mSource = mVideoPlayerView.sourceDataChange();
                if (mSource != null) {
                    // The next button stays disabled until CODE_10 or an error enables it again.
                    setVideoPlayerNextPanelViewEnable(false);
                    this.mVideoPlayerPresenter.playNext(mSource);
                } else {
                    ToastUtils2.showToast(R.string.video_play_find_no_source);
                    KernelLog.d("VideoPlayerPanelView", "no next can play");
                }
                // 更新按钮状态
                if (mVideoPlayerView.isLast()) {
                    // The icon follows whether the new item is the last.
                    mVideoControlBar.playNextBtn.setImageResource(R.drawable.video_play_next_pressed);
                } else {
                    mVideoControlBar.playNextBtn.setImageResource(R.drawable.video_play_next);
                }
            }
        }
    }

    /**
     * 重新加载字幕文本
     */
    @Override
    public void reloadSubtitle() {
        // Reloads the selected row when its index is valid.
        if (mSelectedPosition >= 0 && mSubTitleList != null && mSelectedPosition < mSubTitleList.size()) {
            SubtitleInfo tmpSubtitle = mSubTitleList.get(mSelectedPosition);
            if (tmpSubtitle != null) {
                mVideoSubtitlePresenter.loadNetSubtitle(tmpSubtitle);
            }
        }
    }

    @Override
    public void changeQualityMode(VideoPlayerConstants.VideoPlayQuality modeQuality, int type) {
        // Type 10 disables the quality button, 11 relabels it from the current quality, 12 enables
        // it; the player view gets every type.
        printUbcLog("status: " + type, "");

        mVideoControlBar.bindViews(this);

        switch (type) {
            case 10:// 显示全屏画质面板
                if (mVideoControlBar.qualityBtn != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.qualityBtn.setEnabled(false);
                }
                break;
            case 11:// 隐藏画质面板
                onUpdateQuality(mVideoPlayerPresenter.getCurrentQuality());
                break;
            case 12:
                if (mVideoControlBar.qualityBtn != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.qualityBtn.setEnabled(true);
                }
                break;
            default:
                break;
        }

        if (null != mVideoPlayerView) {
            mVideoPlayerView.changeQualityView(modeQuality, type);
        }
    }


    /**
     * 更换分辨率的回调状态
     */
    @Override
    public void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution targetResolution, int type) {
        // Type 10 disables the resolution button, 11 relabels it and saves the resolution, 12
        // enables it; the player view is told only when the presenter can change to the target.
        printUbcLog("status: " + type, "targetResolution: " + targetResolution.name());

        mVideoControlBar.bindViews(this);

        switch (type) {
            case 10:// 显示全屏画质面板
                if (mVideoControlBar.resolutionBtn != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.resolutionBtn.setEnabled(false);
                }
                break;
            case 11:// 选中清晰度后隐藏画质面板
                onUpdateResolution(mVideoPlayerPresenter.getCurrentResolution());
                // Only resolutions up to 1080P are saved as the last choice, compared by ordinal.
                if ((mVideoPlayerPresenter != null && mVideoPlayerPresenter.getCurrentResolution() != null) && mVideoPlayerPresenter.getCurrentResolution().ordinal() <= VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P.ordinal()) {
                    AppConfig4.getInstance().putInt("video_player_last_resolution", mVideoPlayerPresenter.getCurrentResolution().ordinal());
                }

                // For origin resolution the default layout tells whether a 4K or 2K switch
                // succeeded.
                VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUI = mSource.getOnlinePlayDefaultResolutionUI(getContext());
                if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.getCurrentResolution() == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
                    if (defaultResolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_change_to_4k_succeed");
                        break;
                    } else if (defaultResolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_change_to_2k_succeed");
                    }
                }

                break;
            case 12:
                if (mVideoControlBar.resolutionBtn != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.resolutionBtn.setEnabled(true);
                }
                break;
            default:
                break;
        }

        if (mVideoPlayerPresenter != null && mVideoPlayerView != null) {
            // A target the presenter cannot switch to leaves the player view unchanged.
            if (!mVideoPlayerPresenter.canChangeResolution(targetResolution)) {
                return;
            }
            mVideoPlayerView.changeResolutionView(targetResolution, type);
        }
    }

    /**
     * 清理字幕列表
     */
    @Override
    public void resetSubtitleInfo() {
        // Clears the rows and selection, lets the next panel open load again, and resets the
        // presenter's subtitle.
        if (null != mSubTitleList) {
            mSubTitleList.clear();
        }
        mSelectedPosition = -1;
        isLoadDataByOpenSubtitleView = true;
        mVideoSubtitlePresenter.resetSubtitleInfo();
    }

    /**
     * switch codec
     */
    public void switchDecodeMode(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        if (null != mVideoPlayerPresenter) {
            mVideoPlayerPresenter.changeDecodeMode(decodeMode);
        }
    }

    /**
     * 刷新control操作区域状态
     */
    public void refreshControlOperation() {
        if (null != mVideoPlayerPresenter) {
            mVideoPlayerPresenter.refreshControlOperation();
        }
    }

    /**
     * 获取当前视频播放进度
     */
    public int getVideoDuration() {
        // Returns the last position set by setVideoProgress.
        return currPositon;
    }

    /**
     * 获取当前seekbar进度
     */
    public int getCurrentSeekbarPos() {
        return mCurrentSeekbarPos;
    }

    /**
     * 获取当前总时长
     */
    public int getTotalTime() {
        return totalTime;
    }

    public void setLocalVideoFromAlbum(boolean isLocalVideoFromAlbum) {
        this.isLocalVideoFromAlbum = isLocalVideoFromAlbum;
    }

    /**
     * 如果是本地的相册或者音乐打开的，则屏蔽其他操作，只显示时间进度条
     */
    public void initShowLocalVideoBottomOperation() {
        // Album-local videos hide the bottom operations, quality, resolution and extra controls.
        if (isLocalVideoFromAlbum) {
            mVideoControlBar.bindViews(this);
            mVideoControlBar.bottomOperationView.setVisibility(View.GONE);
            mVideoControlBar.qualityBtn.setVisibility(View.GONE);
            mVideoControlBar.resolutionBtn.setVisibility(View.GONE);
            mVideoControlBar.extraOperationView.setVisibility(View.GONE);
        }
    }

    private void showVideoLoading() {
        //如果是画中画模式,视频loading菊花不显示菊花
        if (isPicInPicMode()) {
            // No spinner in picture-in-picture.
            return;
        }

        // Outside enterprise space with the high-speed privilege, the animated privileged box
        // shows; otherwise the plain box with its rotating image. The other box and its animations
        // are stopped either way.
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()
                && BooleanExtKt.isTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())) {
            if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxNotSvip.setVisibility(View.GONE);
            }

            videoLoadingBoxNotSvip.clearAnimation();
            videoLoadingBoxSvip.setVisibility(View.VISIBLE);
            if (mPrepareStatusSvip.isAnimating()) {
                mPrepareStatusSvip.cancelAnimation();
            }

            // Assets and the JSON animation are set each time before playing in a loop.
            mPrepareStatusSvip.setImageAssetsFolder("images/");
            mPrepareStatusSvip.setAnimation("svip_video_loading.json");
            mPrepareStatusSvip.loop(true);

            if (!mPrepareStatusLineSvipDrawable.isRunning()) {
                mPrepareStatusLineSvipDrawable.start();
            }

            mPrepareStatusSvip.playAnimation();
        } else {
            if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxSvip.setVisibility(View.GONE);
            }

            if (mPrepareStatusLineSvipDrawable.isRunning()) {
                mPrepareStatusLineSvipDrawable.stop();
            }

            if (mPrepareStatusSvip.isAnimating()) {
                mPrepareStatusSvip.cancelAnimation();
            }

            // The plain box uses the rotation loaded in onCreateView.
            videoLoadingBoxNotSvip.setVisibility(View.VISIBLE);
            mPrepareStatus.startAnimation(myAnimationRotate);
        }
    }

    private void hideVideoLoading() {
        // Hides both boxes and stops their animations, whichever was shown.
        if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
            videoLoadingBoxNotSvip.setVisibility(View.GONE);
        }
        mPrepareStatus.clearAnimation();

        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE) {
            videoLoadingBoxSvip.setVisibility(View.GONE);
        }
        if (mPrepareStatusSvip.isAnimating()) {
            mPrepareStatusSvip.cancelAnimation();
        }
    }

    @Override
    public void showVideoQualityGuide(int type) {
        Activity activity = getActivity();

        // Only hides the controls.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onControlViewStateChanged(false);
        }
    }

    //开始加载字幕loading
    private void startEmptyImgAnim() {
        // Loads a new animation each call and starts it on the empty image.
        mSubtitleEmptyImg.setVisibility(View.VISIBLE);
        Animation mAnimationStart = AnimationUtils.loadAnimation(getContext(), R.drawable.video_subtitle_anim_loading);
        mSubtitleEmptyImg.setAnimation(mAnimationStart);
        mSubtitleEmptyImg.startAnimation(mAnimationStart);
    }

    //停止加载字幕loading
    private void stopEmptyImgAnim() {
        // Stopping also hides the image; showEmptyImgNoData shows it with a still image instead.
        mSubtitleEmptyImg.clearAnimation();
        mSubtitleEmptyImg.setVisibility(View.GONE);
    }

    private void showEmptyImgNoData() {
        mSubtitleEmptyImg.clearAnimation();
        mSubtitleEmptyImg.setVisibility(View.VISIBLE);
        mSubtitleEmptyImg.setImageResource(R.drawable.ic_video_subtitle_no_data);
    }

    /**
     * 加载字幕资源
     */
    private void doLoadSubtitle(SubtitleInfo subtitleInfo) {
        // Loads the subtitle and redraws the list to show the selection.
        mVideoSubtitlePresenter.loadNetSubtitle(subtitleInfo);
        //刷新Adapt
        mSubtitleListAdapter.notifyDataSetChanged();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("subtitle_listitem_click");
    }

    /**
     * Adds a preview download for the subtitle file and starts or restarts loader 0 to watch its
     * row. Returns true only when the provider gave a positive task id.
     */
    private boolean downloadSubtitleFile(SubtitleInfo mSubtitleInfo) {
        downloadingSubtitleInfo = mSubtitleInfo;

        // 下载字幕文件
        ContentResolver resolver = getContext().getContentResolver();
        // The file is saved under the preview directory at its server path, the same place
        // onItemClick checks for an existing file.
        String filePath = mSubtitleInfo.filePath;
        String savePath = PathConfig.getPreviewDefaultSaveDir() + filePath;
        DownloadTask task = DownloadFactoryCaller.createDownloadTask(savePath,
                filePath, mSubtitleInfo.size, mSubtitleInfo.md5);
        task.setFromType("1");
        task.setPreviewMode(true);
        KernelLog.d("VideoPlayerPanelView", "addDownloadingTask");
        mDownloadTaskUri = DownloadApiCaller.addDownloadTaskToProvider(task, true, true);
        KernelLog.d("VideoPlayerPanelView", "mDownloadTaskUri : " + mDownloadTaskUri);
        if (mDownloadTaskUri != null) {
            // The task id is the last segment of the returned URI.
            task.mTaskId = (int) ContentUris.parseId(mDownloadTaskUri);
            KernelLog.d("VideoPlayerPanelView", "mTaskId : " + task.mTaskId);
        }
        if (task.mTaskId > 0) {
            // Loader 0 belongs to the activity's loader manager; restarting makes it query the new
            // mDownloadTaskUri.
            if ((Loader) getActivity().getSupportLoaderManager().getLoader(0) == null) {
                getActivity().getSupportLoaderManager().initLoader(0, null, this);
            } else {
                getActivity().getSupportLoaderManager().restartLoader(0, null, this);
            }
            return true;
        }
        return false;
    }

    /**
     * Queries the progress, state and extra info columns of the download row, or of all preview
     * tasks when no row URI is known.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri downloadUri = mDownloadTaskUri;
        if (downloadUri == null) {
            final String bduss = AccountUtils.getInstance().getBduss();
            downloadUri = PreviewContract.PreviewTasks.buildTasksUri(bduss);
        }
        // 按照 ID 查询单个任务，以可以获得任务状态
        return new DatabaseCursorLoader(getContext(),
                downloadUri,
                new String[]{
                        "offset_size",
                        "size",
                        "rate",
                        "state",
                        "extra_info_num",
                        "extra_info",
                        "_id",
                },
                null, null, null);

    }

    /**
     * Reacts to the download row's state. One state loads the subtitle and clears
     * mDownloadingPosition; another clears it and redraws as failed; others wait. Errors reading
     * the cursor are logged.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        KernelLog.d("VideoPlayerPanelView", "onLoadFinished data : " + data);
        try {
            if (!CursorUtils.hasData(data)) {
                KernelLog.d("VideoPlayerPanelView", "data为空");
                return;
            }
            // Reads the first row; CursorUtils.hasData has approved the cursor.
            int status = data.getInt(data.getColumnIndex("state"));
            int extraInfoNum = data.getInt(data.getColumnIndex("extra_info_num"));
            KernelLog.d("VideoPlayerPanelView", "onLoadFinished file status:" + status);
            switch (status) {
                // Finished download: the row stored in downloadingSubtitleInfo is loaded.
                case 110:
                    KernelLog.d("VideoPlayerPanelView", "下载完成");
                    mDownloadingPosition = -1;
                    doLoadSubtitle(downloadingSubtitleInfo);
                    break;
                case 106:
                    // With that extra info number the failure text from the row is logged.
                    if (extraInfoNum == 9) {
                        KernelLog.d("VideoPlayerPanelView", "下载失败 : " + data.getString(data.getColumnIndex("extra_info")));
                    } else {
                        KernelLog.d("VideoPlayerPanelView", "下载失败");
                    }
                    mDownloadingPosition = -1;
                    mSubtitleListAdapter.notifyDataSetChanged();
                    break;
                default:
                    if (null == mDownloadTaskUri) {
                        return;
                    } else {
                        KernelLog.d("VideoPlayerPanelView", "开始下载");
                    }
                    break;
            }
        } catch (Exception e) {
            KernelLog.w("VideoPlayerPanelView", "onLoadFinished", e);
        }
    }

    /**
     * 切换播放类型
     *
     * @param type                视频/音频
     */
    public void changePlayType(VideoPlayType type, boolean isHandToClick) {

        // Notifies onConverting, empty in this class, then asks the presenter for the new type.
        onConverting(type, isHandToClick);

        mVideoPlayerPresenter.changePlayType(type);
    }

    public void changePlayType(VideoPlayType type) {
        changePlayType(type, true);
    }

    /**
     * A live page is a non-null activity that is not finishing.
     */
    private boolean pageOnLive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }


    /**
     * Request code passed with the trial buy link.
     */
    private static final int REQUEST_OVERDUE_GUIDE_CLICK = 10001;



    /**
     * Null unless the activity is live and a VideoPlayerActivity.
     */
    @Nullable
    private VideoPlayerActivity getVideoActivity() {
        FragmentActivity activity = getActivity();
        if (pageOnLive(activity) && activity instanceof VideoPlayerActivity) {
            return (VideoPlayerActivity) activity;
        }
        return null;
    }

    /**
     * Shows the audio view in the current orientation with the title, using the thumbnail bitmap
     * when present and the URL otherwise.
     */
    private void initAudioPlayView(FinalVideoPlayInfo videoPlayInfo) {
        FragmentActivity activity = getActivity();
        if (!pageOnLive(activity) || null == mAudioPlayView || videoPlayInfo == null) {
            return;
        }
        mAudioPlayView.show(activity.getRequestedOrientation());
        mAudioPlayView.title(getString(R.string.video_info_title, videoPlayInfo.getTitle()));
        if (videoPlayInfo.getThumb() != null) {
            mAudioPlayView.setBackground(videoPlayInfo.getThumb());
        } else {
            mAudioPlayView.setBackground(videoPlayInfo.getThumbUrl());
        }
    }

    /**
     * Turns the audio view with the screen and, with a limited trial, moves the trial marker on
     * the bar for the larger known duration.
     */
    private void setAudioViewOrientation() {
        FragmentActivity activity = getActivity();
        // 音频播放播放，设置音频按钮在播放过程按屏幕旋转时的状态
        if (!isAudioPlayType() || mAudioPlayView == null || !pageOnLive(activity)) {
            return;
        }
        mAudioPlayView.onOrientationChange(activity.getRequestedOrientation());

        int durationInt = Math.max(mVideoPlayerPresenter.getMediaDuration(), mVideoPlayerPresenter.lastPositionRecorder.getDuration());
        if (mAudioProbationViewModel.isTrialLimited()) {
            mVideoControlBar.bindViews(this);
            mAudioProbationViewModel.positionProgressMarker(mVideoControlBar.audioTrailView, activity.getRequestedOrientation(), durationInt);
            return;
        }
    }

    public void retryPlayAudio() {
        changePlayType(VideoPlayType.AUDIO);
    }

    private void goneAudioControlViews() {
        mVideoControlBar.bindViews(this);
        mVideoControlBar.audioPlayIcon.setVisibility(View.GONE);
        mVideoControlBar.audioNameView.setVisibility(View.GONE);
    }

    /**
     * Passes conversion errors to the activity when it is live.
     */
    @Override
    public void onConvertError(VideoPlayType playType) {
        VideoPlayerActivity videoPlayerActivity = getVideoActivity();
        if (videoPlayerActivity == null) {
            return;
        }
        videoPlayerActivity.onConvertError(playType);
    }

    /**
     * Hides the trial hint and marker; audio conversion ends loading, shows the audio view and,
     * with a limited trial, shows the marker and a buy link. Retries are reported and the activity
     * told.
     */
    @Override
    public void onConvertSuccess(FinalVideoPlayInfo videoPlayInfo, VideoPlayType playType) {
        mVideoControlBar.bindViews(this);
        mAudioTrailBuyGuideView.setVisibility(View.GONE);
        mVideoControlBar.audioTrailView.setVisibility(View.GONE);

        if (playType.isAudioType()) {
            onLoadingEnd();
            // 音频播放转码成功
            initAudioPlayView(videoPlayInfo);

            if (mAudioProbationViewModel.isTrialLimited()) {
                // 音频试看
                int durationInt = Math.max(mVideoPlayerPresenter.getMediaDuration(), mVideoPlayerPresenter.lastPositionRecorder.getDuration());
                FragmentActivity activity = getActivity();
                if (pageOnLive(activity)) {
                    mAudioProbationViewModel.positionProgressMarker(mVideoControlBar.audioTrailView, activity.getRequestedOrientation(), durationInt);
                }
                UBCStatistics.onEventStatistics("2026", "video", "", "", "", "");
                mAudioTrailBuyGuideView.setVisibility(View.VISIBLE);
                // The link invokes onBuyClick, which logs and opens the VIP page with
                // REQUEST_OVERDUE_GUIDE_CLICK.
                mAudioProbationViewModel.showTrialTip(mAudioTrailBuyGuideView, new Function0() {
                    public  Object  invoke() {
                        return onBuyClick();
                    }


                    public Unit onBuyClick() {
                        UBCStatistics.onEventStatistics("2007", "video", "", "", "", "");
                        Router.INSTANCE.open("bdnetdisk://router/netdisk/native/VipActivity?from=videoToaudio&to=132",
                                new ActivityRouterCallback(getActivity(), REQUEST_OVERDUE_GUIDE_CLICK, null)
                        );
                        return null;
                    }
                });
            }
        }

        // Reporting resets the count, so each success reports the retries before it once.
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090", "video", "clk", "", "retry_bnt" + mClickErrorRetryTimes, "");
            mClickErrorRetryTimes = 0;
        }
        VideoPlayerActivity videoPlayerActivity = getVideoActivity();
        if (videoPlayerActivity == null) {
            return;
        }
        videoPlayerActivity.onConvertSuccess(videoPlayInfo, playType);
    }

    /**
     * Plays the trial-end sound once it has loaded; a status of 0 with a sample id means success.
     * Errors are printed.
     */
    private void playTrialEndTip() {
        try {
            if (mSoundPool == null) {
                mSoundPool =
                        new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }
            mSoundPool.load(getContext(), R.raw.video_to_audio_trial_end_tip, 1);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0 && sampleId != 0) {
                        soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets feedback values, pauses playing video, hides activity views and controls, and shows
     * the feedback dialog.
     */
    public void showFeedbackView(boolean isShowManual) {
        if (getActivity() == null) {
            return;
        }

        initValues();

        this.isFeedBackManual = isShowManual;

        if (null != mVideoPlayerPresenter && mVideoPlayerPresenter.isPlaying()) {

            pauseOrPlay();
        }
        if (null != mVideoPlayerView) {

            mVideoPlayerView.hideAllActivityView();
            mVideoPlayerView.onControlViewStateChanged(false);
            mVideoPlayerView.onFeedBackDialogShow(true);
            closeVideoPauseGuide();
        }

        UBCStatistics.onEventStatistics("2088", "video", "display", "", "", "");
    }

    private void initValues() {
        // Detail info is allowed when the config does not ask for the privacy tip; the privacy
        // icon's selected state follows.
        canFeedbackDetailInfo = !new ServerConfigSwitch(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_FEEDBACK_DIALOG_CONFIG)).getShowPrivacyTip();
        isFeedBackManual = false;
        mRootView.findViewById(R.id.video_feedback_private_icon).setSelected(canFeedbackDetailInfo);
    }

    /**
     * Controls come back unless an error view is showing; a local broadcast resets the feedback
     * items.
     */
    private void hideFeedbackDialog() {
        if (null != mVideoPlayerView) {

            if (!isNeedShowErrorView) {
                mVideoPlayerView.onControlViewStateChanged(true);
            }

            mVideoPlayerView.onFeedBackDialogShow(false);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT"));
    }

    public void setIsFromRecent(boolean isFromRecent) {
        Logger2.d("VideoPlayerPanelView", "setIsFromRecent " + isFromRecent);
        this.isFromRecent = isFromRecent;
    }

    public void setVideoProgressInitialized(int videoProgressInitialized) {
        Logger2.d("OpenFile_Tag", "播放页面收到的视频起播位置 -> " + videoProgressInitialized);
        this.videoProgressInitialized = videoProgressInitialized;
    }

    @Override
    public int getVideoProcessInitialized() {
        return videoProgressInitialized;
    }

    /**
     * Writes both strings joined with " , " as one log line; no logger means no log.
     */
    private void printUbcLog(String videoResolution, String videoBitRate) {
        if (null == mVideoUbcLogger) {
            return;
        }

        mVideoUbcLogger.writeUbcLog(1, videoResolution + " , " + videoBitRate);
    }

    /**
     * Uploads through the current logger, or a new one when none is set.
     */
    public String uploadVideoLog() {
        VideoUbcLog videoUbcLog = (null == mVideoUbcLogger ? new VideoUbcLog() : mVideoUbcLogger);

        return videoUbcLog.activeUpload("video_player");
    }

    public boolean isVideoErrorViewShow() {
        return isNeedShowErrorView;
    }

    /**
     * @return current play progress
     */
    public int getCurrentPlayPosition() {
        return mVideoPlayerPresenter.getProgress();
    }

    /**
     * @param resolutionIndex resolution index
     */
    public String getVideoResolutionUrl(int resolutionIndex) {

        // Empty URL without a presenter.
        if (null == mVideoPlayerPresenter) {
            return "";
        }

        return mVideoPlayerPresenter.buildResolutionUrl(resolutionIndex);
    }

    private void hideVideoPreviewImage() {

        // Both views must exist before hiding.
        if (null == mVideoCenterTimePanel.previewImage || null == mBackgroundView) return;
        mVideoCenterTimePanel.previewImage.setVisibility(View.GONE);
        mBackgroundView.setVisibility(View.GONE);
    }

    private void closeVideoPauseGuide() {
        if (mPauseGuideViewModel != null) {
            mPauseGuideViewModel.hideGuide();
        }
    }

    public void setOnBackListener(View.OnClickListener backListener) {
        mBackListener = backListener;
    }

    /**
     * Keeps the control receiver in step with the mode and tells the presenter. On a non-Wi-Fi
     * network, for a playable video not yet started, the flow warning moves between the inline tip
     * and the dialog.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        onPicInPicChange(isInPictureInPictureMode);

        if (null != mVideoPlayerPresenter) {
            mVideoPlayerPresenter.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }

        if (isInPictureInPictureMode) {
            closeVideoPauseGuide();
        }
        boolean isInitialized = false;
        boolean isPlayable = true;
        if (null != mVideoPlayerPresenter) {
            isInitialized = mVideoPlayerPresenter.isInitialized();
            isPlayable = mVideoPlayerPresenter.isPlayable();
        }
        // Wi-Fi or an already started or unplayable video hides the tip.
        if (!NetworkState.isWifiConnected(BaseApplication.getAppContext()) && isPlayable && !isInitialized) {// 当前网络不是wifi
            // Entering the mode closes the dialog; leaving it builds the dialog again.
            if (isInPictureInPictureMode) {//如果是pictureinpicture模式，
                mPIPFlowTip.setVisibility(View.VISIBLE);
                if (null != mFlowAlertDialog) {
                    mFlowAlertDialog.dismiss();
                }
            } else {
                mPIPFlowTip.setVisibility(View.GONE);
                showFlowAlertDialog(false);
            }
        } else {
            mPIPFlowTip.setVisibility(View.GONE);
        }

    }


    /**
     * The overdue guide is released with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOverdueResidentGuidePresenter.onDestroy();
    }


    public void setRecorder(VideoStatsRecorder recorder) {
        mVideoStatsRecorder = recorder;
    }

    /**
     * Records a timestamp for a phase when a recorder is set.
     */
    private void recordClientPhaseTime(String eventName) {
        if (mVideoStatsRecorder == null) {
            return;
        }
        mVideoStatsRecorder.putClientTime(eventName, System.currentTimeMillis());
    }

    public void onCheckLocalFromDbFinish(String path) {
        if (null == mVideoPlayerPresenter) {
            return;
        }

        mVideoPlayerPresenter.onCheckLocalFromDbFinish(path);
    }

    public void onCheckTitleAndHistoryFinish(String videoName, int duration, SubtitleLocalInfo subtitleLocalInfo) {

        if (null == mVideoPlayerPresenter) {
            return;
        }

        mVideoPlayerPresenter.onCheckTitleAndHistoryFinish(videoName, duration, subtitleLocalInfo);
    }

    /**
     * Null when the source or its title is missing or empty, or building the JSON fails.
     */
    private JSONObject getVideoTitleExtJson() {
        if (mSource == null || mSource.getTitle() == null || TextUtils.isEmpty(mSource.getTitle())) {
            return null;
        }
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("videoName", mSource.getTitle());
        } catch (Exception e) {
            Logger2.d("VideoPlayerPanelView", "chang to pip mode error, " + e.getMessage());
            return null;
        }
        return extJson;
    }

    public FinalVideoPlayInfo getFinalVideoInfo() {
        return mVideoPlayerPresenter != null ? mVideoPlayerPresenter.getFinalVideoInfo() : null;
    }

    /**
     * Runs player events on the thread that created it, which is onCreateView's. The fragment is
     * held weakly, so a message after the fragment is collected does nothing.
     */
    static class UIHandler extends Handler {

        private final WeakReference<VideoPlayerPanelFragment> mWeakReference;

        public UIHandler(VideoPlayerPanelFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerPanelFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // The progress loop; refreshUIProgress posts the next tick.
                case PlaybackConstants.CODE_1:
                    fragment.refreshUIProgress(PlaybackConstants.CODE_1);
                    break;
                // Stops the progress loop and finishes the activity; skipped when the handler
                // field is already null.
                case PlaybackConstants.CODE_2:// 退出界面
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                    break;
                case PlaybackConstants.CACHE_START:// 缓冲开始
                    fragment.showProgressView();
                    break;
                case PlaybackConstants.CACHE_END:// 缓冲结束
                    fragment.hideProgressView();
                    break;
                // The spinner is kept while the quality is switching, since playback restarts.
                case PlaybackConstants.CODE_7:// 播放结束
                    Bundle data = msg.getData();
                    boolean releaseWakeLock = data.getBoolean("releaseWakeLock");
                    if (!fragment.isSwitchingQuality()) {
                        fragment.hideProgressView();
                    }
                    fragment.playComplete(releaseWakeLock, false);
                    break;
                // Prepared: resets the UI, enables buttons, restarts progress and clears the
                // user's auto-next close.
                case PlaybackConstants.CODE_10:// 界面重置
                    fragment.hideFreeISPTip();
                    fragment.hideProgressView();
                    fragment.setVideoPlayerPanelViewEnable(true);
                    fragment.setVideoPlayerNextPanelViewEnable(true);
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                    }
                    fragment.refreshUIProgress(PlaybackConstants.CODE_10);
                    fragment.onPlayButtonStateChange(false);
                    fragment.setUserCloseAutoPlayNextView(false);
                    break;
                // Hides the spinner and shows the flow dialog as not playing.
                case PlaybackConstants.CODE_12:// 流量提示
                    fragment.hideFreeISPTip();
                    fragment.hideProgressView();
                    fragment.showFlowAlertDialog(false);
                    break;
                case PlaybackConstants.CODE_13:// 加载进度
                    String percent = msg.getData().getString("loading_key");
                    fragment.updateLoadingPersent(percent);
                    break;
                case PlaybackConstants.CODE_14:// 未登录
                    fragment.onPlayButtonStateChange(false);
                    if (null != fragment.mVideoPlayerView) {
                        fragment.mVideoPlayerView.onPauseWithUnLogin();
                    }
                    break;
                // arg1 is the ad state or duration for handleIntoAd.
                case PlaybackConstants.CODE_15:// ad video begin
                    int duration = msg.arg1;
                    fragment.handleIntoAd(duration);
                    break;
                case PlaybackConstants.CODE_16:// ad video
                    int position = msg.arg1;
                    fragment.refreshProgress(position);
                    break;
                case PlaybackConstants.AD_TIMEOUT:// ad timeout
                    fragment.handleAdTimeout();
                    break;
                case PlaybackConstants.CODE_18: {
                    fragment.showFlowAlertDialog(true);
                    break;
                }
                // arg1 is the enum ordinal; the message's what, 8, is passed as the message text.
                case PlaybackConstants.CODE_8:
                    fragment.onError(VideoPlayerConstants.VideoInfoError.values()[msg.arg1], msg.arg2, String.valueOf(msg.what));
                    fragment.hideFreeISPTip();
                    break;
            }
        }
    }

    /**
     * onLoadFinished keeps no reference to the cursor, so there is nothing to drop when the loader
     * resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void initFeedBackDialog() {

    }

    private void showEnterpriseQualityGuide(final FragmentActivity activity, final int position) {
    }

    private void setEnjoyTheme() {
    }


    @Override
    public void onConverting(VideoPlayType videoPlayType, boolean isCancel) {

    }

    @Override
    public void showSingkilTip() {

    }

    @Override
    public void hideFreeISPTip() {

    }

    @Override
    public void updateP2pStatus(int statusCode) {

    }

    @Override
    public void showBindSingkilTip() {

    }

    @Override
    public void showBuySingKilTip() {

    }

    public void onDoVideoToAudio(IVideoOperation videoOperation) {
    }

    private void onAudioProbationEnd() {
    }
}
