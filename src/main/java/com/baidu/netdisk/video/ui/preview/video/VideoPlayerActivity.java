/*
 * Runs full-screen video playback around a VideoPlayerPanelFragment. startVideoPlayerActivity
 * stores a VideoSource in a static field; onCreate wraps it in a VideoSourceHelper, picks the
 * current IVideoSource and adds the fragment, which then calls back into the many view interfaces
 * implemented here. Around the fragment the activity builds the title bar, a slide-in side panel
 * (info, quality, resolution, share, speed, subtitles), prompts and hints, and drives them from
 * gestures reported by VideoGestureObserve and from delayed messages on a weakly referencing
 * handler. Side-panel sections are inflated lazily, so most show methods call their init method
 * first. Lifecycle callbacks pause or resume the player, broadcast the playing state locally, and
 * release presenters, dialogs and cached mark thumbnails on destroy.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.AppExecutors;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.FileAppealSettings;
import com.baidu.netdisk.base.storage.config.ProjectionConfig;
import com.baidu.netdisk.base.storage.config.ProjectionConfigReader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheConfig;
import com.baidu.netdisk.base.storage.config.VideoQualityConfig;
import com.baidu.netdisk.base.storage.config.VideoSpeedUpConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.component.audio.binaryapi.caller.SecondPwdApiCaller;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseGroup;
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.IActivtyViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.ISpeedUpView;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.partition.ScopedStorageHelper;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoProcessStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.TaskScoreFloatView;
import com.baidu.netdisk.util.DeviceUtils2;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.DateUtils;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.ScreenBrightnessUtils;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.appeal.IAppealUp;
import com.baidu.netdisk.video.appeal.model.AppealInfoResponse;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.dialog.DialogBuilderExpand;
import com.baidu.netdisk.video.ui.preview.video.domain.common.CleanScreenshotUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.InitVideoPreviewUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.UpdateVideoMarkUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.VideoMarkPlayUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.VideoMarkUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.VideoPreviewImageUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.VideoScreenshotUseCase;
import com.baidu.netdisk.video.ui.preview.video.domain.common.VipGuideVideoMarkUseCase;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoSourceHelper;
import com.baidu.netdisk.video.ui.preview.video.presenter.UserSurveyPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoOperationPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.IAVConvertView;
import com.baidu.netdisk.video.ui.preview.video.view.IUserSurveyView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoMoreOperationView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.view.VideoSpeedUpView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoToAudioTipsView;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.PauseGuideViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModelFactory;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPlayViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPreviewViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPreviewViewModelFactory;
import com.baidu.netdisk.video.ui.widget.VideoGestureObserve;
import com.baidu.vast.VastView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bralatec.themeskin.util.StatusBarUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener, IActivtyViewPresent,
        IVideoProcessStatusListener, IAVConvertView, IUserSurveyView, IVideoPlayerView, VideoGestureObserve.VideoGestureListener {

    /**
     * Intent extra read into isFromRecent in onCreate; when it is true, onDestroy reports how many
     * whole seconds the page stayed open.
     */
    public static final String EXTRA_FROM_RECENT = "extra_from_recent";

    /**
     * Intent extra; when it is true, onCreate skips the source check entirely and onActivityResult
     * forwards unrelated results to the projection fragment instead of the player fragment.
     */
    public static final String EXTRA_IS_FROM_HOME_PAGE_FLOW_BAR = "extra_is_from_home_page_flow_bar";

    /**
     * Intent extra read into isReport in onCreate, defaulting to true when the extra is absent.
     */
    public static final String EXTRA_IS_REPORT = "extra_is_report";

    /**
     * Log tag, also used by isUserSurveyShow as the fragment tag it looks up.
     */
    static final String TAG = "VideoPlayerActivity";

    /**
     * Handler message: marks the gesture guide as seen in AppConfig2 and hides it through
     * freshGestureGuide.
     */
    public static final int GESTURE_GUIDE_FRESH = 1092;

    /**
     * Handler message: makes the gesture guide root clickable; showGestureGuide posts it
     * GESTURE_SHOWN_MIN_TIME after showing the guide.
     */
    public static final int GESTURE_GUIDECLICKABLE = 1093;

    /**
     * Milliseconds the gesture guide stays unclickable, so a tap that arrives right after it
     * appears cannot dismiss it.
     */
    private static final long GESTURE_SHOWN_MIN_TIME = 3000;

    /**
     * Handler message that hides the volume or brightness control prompt.
     */
    private static final int HIDE_PROMPT_MSG = 1095;

    /**
     * Handler message sent 3000 ms after a quality or resolution change succeeds or fails, to hide
     * the change hint.
     */
    private static final int HIDE_QUALITY_CHANGE_HINT = 1097;

    /**
     * Handler message that shows mTipsView with the "last item" text; it shares the animation path
     * with VIDEO_RECORDER_HINT.
     */
    private static final int VIDEO_PLAY_LAST_HINT = 1096;

    private static final int SECOND_TO_MILLINONSEC = 1000;

    /**
     * Upper bound of the volume percentage shown in the control prompt; see
     * showVideoPlayerVoiceControlPrompt.
     */
    private static final int MAX_PERCENTVALUE = 100;

    /**
     * Handler message that shows mTipsView with the "resume from last position" text.
     */
    private static final int VIDEO_RECORDER_HINT = 1094;

    /**
     * resetVideoPreviewInfo only requests preview images when the fragment reports a media
     * duration at least this large.
     */
    private static final int VIDEO_PREVIEW_LIMIT_TIME = 180;

    /**
     * Channel name passed with every appeal submitted from the more-operation view.
     */
    private static final String APPEAL_CHANNEL = "video_play";

    private LinearLayout mDecodeView;

    private View mRightBarInfo;

    private View mRightBarQuality;

    private View mRightBarResolution;

    private View mRightBarShare;

    private View mRightSelectionInfo;

    private RadioGroup mRightBarDecodeRadio;

    private View mImvBackSingle;

    private ImageButton backwardFifteenBtn;

    private ImageButton forwardFifteenBtn;

    private RadioGroup mRightBarRgQuality;

    private RadioGroup mRightBarRgShare;

    private RadioButton mRightBarResolution360P;

    private RadioButton mRightBarResolution480P;

    private RadioButton mRightBarResolution720P;

    private RadioButton mRightBarResolution1080P;

    private RadioButton mRightBarResolution2K;

    private TextView mRightBarOriginTitle;

    private RadioGroup mRightBarRgResolution;

    private LinearLayout mResolution1080PLayout;

    private LinearLayout mResolution720PLayout;

    private TextView mResolution1080PText;

    private TextView mResolution720PText;

    private LinearLayout mResolution2KLayout;

    private TextView mResolution2KText;

    private LinearLayout mResolution480PLayout;

    private LinearLayout mResolution360PLayout;

    private SeekBar mSbBright;

    private SeekBar mSbVoice;

    /**
     * Player fragment created and added in initFragment; many methods dereference it without a
     * null check, so they rely on onCreate having run initFragment.
     */
    private VideoPlayerPanelFragment mPlayPanelFragment;

    private Fragment mProjectionFragment;

    /**
     * Save prompt view; initControls hides it and nothing shown here makes it visible again.
     */
    private View mSavePromptView = null;

    /**
     * Wraps the title bar views found in the decor view; its init is called before each use, so
     * callers do not depend on when it was first bound.
     */
    private TopTitleBarPanel mTopTitleBarPanel = null;

    private ImageButton mScreenLock;
    private RelativeLayout videoQuarterSpeedBtn;

    /**
     * True while the playback controls are shown; showFullScreenMode sets it to the inverse of its
     * argument and onConfigurationChanged uses it to restore the status bar.
     */
    private boolean mOperatPanelShow = true;

    private TextView mTvTitle;

    private TextView mTvUploadTime;

    private TextView mTvSize;

    private TextView mTipsView;

    private String mTitle = null;

    /**
     * Set when the page enters picture-in-picture; onResume then resumes a paused player instead
     * of re-initialising it, and the handler skips the tip animations.
     */
    private boolean isPlayFromPIP = false;

    /**
     * Time of the last accepted tap, also reset in onResume; changeFullScreenMode ignores taps
     * that arrive within 300 ms of it.
     */
    private long mLastTouchTime = System.currentTimeMillis();

    /**
     * Screen-lock state; while true, gestures other than single taps are ignored and the title
     * bar, float bar and quarter-speed button stay hidden.
     */
    private boolean mIsScreenLocked = false;

    private ISpeedUpView mVideoSpeedUpView;
    private VideoControlPromptLayout mVideoControlPromptLayout;
    private VideoControlGuidePanel mVideoControlGuidePanel;
    private VideoQualityHintLayout mVideoQualityHintLayout;
    /**
     * Set at each gesture begin and cleared after the first scroll statistic, so a single drag
     * reports brightness or volume adjustment at most once.
     */
    private boolean mGestureStatisticSwitch = false;
    private RightBarPanel mRightBarPanel;
    public VideoRightFloatBar mVideoRightFloatBar;

    private TaskScoreFloatView mTaskScoreFLowView;

    /**
     * Source now playing; replaced through initSource, which leaves it unchanged when it gets
     * null.
     */
    private IVideoSource mSource;

    private VideoSourceHelper mVideoSourceHelper;

    public VideoPlayViewModel mVideoPlayViewModel;
    /**
     * Created lazily by initVideoMarkUsecase through a ViewModelProvider scoped to this activity,
     * so a second call returns the same instance.
     */
    private VideoMarkViewModel mVideoMarkViewModel;

    private VideoPreviewViewModel mVideoPreviewViewModel;

    private static final int APPEAL_ERRNO = 9001;

    private IAppealUp mVideoAppealManager;

    /**
     * Last appeal response, written by VideoAppealResultReceiver before it branches on its errno.
     */
    private AppealInfoResponse mAppealInfoResponse;

    public static final String TASK_SCORE_TYPE_VIDEO_PREVIEW = "52";

    private VideoMoreOperationView mMoreOperationView;

    /**
     * Source info handed over by {@link #startVideoPlayerActivity}.
     */
    private static VideoSource mMediaSourceInfo;

    /**
     * Returns the logger created in onCreate; before that it is null.
     */
    @Override
    public VideoUbcLog getVideoUbcLogger() {
        return mVideoUbcLogger;
    }

    private AudioManager audioManage;

    private FrameLayout mPauseAdContainer;

    /**
     * Set by onAdStateChanged; while true, showFullScreenMode refuses to show controls and every
     * gesture is ignored.
     */
    private boolean mIsInAd = false;

    /**
     * Set by onPrepared and cleared whenever the source changes; taps, double taps and horizontal
     * gestures wait until the new item is prepared.
     */
    private boolean mHasPrepared = false;

    /**
     * True from the start of a side-panel open animation until any side-panel animation ends.
     */
    private boolean mIsRightBarGoingShow = false;

    /**
     * Handler for delayed UI messages; ActivityHandler only holds the activity weakly, so pending
     * messages do not keep a finished page alive.
     */
    private final Handler mReFreshHandler = new ActivityHandler(this);

    private VideoOperationPresenter mVideoOperationPresenter;

    /**
     * Loading dialog created by showDialog and dismissed by dismissDialog or the appeal receiver.
     */
    private Dialog mProgressDialog;

    /**
     * System.nanoTime() taken late in onCreate; returned by getEnterTime and used for the stay
     * duration in onDestroy.
     */
    private long enterTimeStamp;
    private Dialog mChainInfoDialog;
    private Dialog mDlnaDialog;
    /**
     * Appended unchanged to the appeal page URL built by getBundleUrl.
     */
    private int category = 1;

    private boolean isFromRecent;
    private boolean isReport;

    private VideoUbcLog mVideoUbcLogger;

    private VideoStatsRecorder mVideoStatsRecorder;

    private boolean isFromHomeFlowBar;

    private View mUserSurveyView;

    private UserSurveyPresenter mUserSurveyPresenter;

    private IVideoOperation mOperation;

    private PauseGuideViewModel mPauseGuideViewModel;

    private VideoToAudioTipsView mVideoToAudioTipsView;
    private String mProjectionVideoName;
    private View mSubtitleBar;
    private View mRightFLoatBar;

    /**
     * Set in onPause when the player was already paused; the next onResume clears it and skips
     * initPlayer, so a paused video stays paused after returning.
     */
    private boolean isPausedOnHome = false;

    /**
     * True when the handed-over source has a non-empty episode list; enables the episode-change
     * broadcast in sourceDataChange.
     */
    private boolean isSupportSelect = false;

    /**
     * Set by enableMark; isSupportMark also requires a tablet before marks are offered.
     */
    private boolean isSupportMark = false;

    /**
     * Start-play type read by the player through getVastStartPlayType; reset to the enter-activity
     * value in onCreate and changed to "change_decode" when the user switches decoder.
     */
    private String mVastStartPlayType = "start_play_type_enter_activity";

    /**
     * Page the player was entered from, read once from AppConfig3 by setFromPage.
     */
    private String mFromPage = "";

    /**
     * Whether the m3u8 of the episode list has already been preloaded.
     */
    private boolean mHasPreloadAnthologyM3u8 = false;

    public static final String EXTRA_PROJECTION_VIDEO_NAME = "extra_projection_video_name";

    /**
     * Flow-event bundle started in statisticsAutoPlayStatus; onDestroy adds its page parameters.
     */
    private Bundle ubcBundle;


    /**
     * Opens the page in projection mode: the home-flow-bar extra makes onCreate skip the static
     * source, and a non-activity context gets NEW_TASK so startActivity can run outside an
     * activity task.
     */
    public static void startVideoPlayerActivityWithProjection(Context context, String fileName) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra(EXTRA_IS_FROM_HOME_PAGE_FLOW_BAR, true);
        intent.putExtra(EXTRA_PROJECTION_VIDEO_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        KernelLog.v(TAG, "onCreate()");
        KernelLog.v("VideoFrameTime", "activity create \u5f00\u59cb");
        // The recorder is created first because recordClientPhaseTime silently does nothing while
        // it is null.
        mVideoStatsRecorder = new VideoStatsRecorder();
        recordClientPhaseTime("client_time_part1");
        recordClientPhaseTime("activity_create_start");
        mVideoStatsRecorder.putClientTime("activity_create_time", System.currentTimeMillis());
        // Created before the first printUbcLog call, which returns without logging while the
        // logger is null.
        mVideoUbcLogger = new VideoUbcLog();
        printUbcLog("onCreate()", "");
        showStatusBar(true);

        Intent intent = getIntent();
        isFromHomeFlowBar = intent.getBooleanExtra(VideoPlayerActivity.EXTRA_IS_FROM_HOME_PAGE_FLOW_BAR, false);
        mProjectionVideoName = intent.getStringExtra(EXTRA_PROJECTION_VIDEO_NAME);
        // Outside projection mode a static source is required; moveAndGetSource(false) yields the
        // start item. finish() does not leave onCreate, so the remaining setup still runs with
        // mSource possibly null and later steps must tolerate that.
        if (!isFromHomeFlowBar && mMediaSourceInfo != null) {
            mVideoSourceHelper = new VideoSourceHelper(mVideoUbcLogger);
            mVideoSourceHelper.setData(mMediaSourceInfo);
            isSupportSelect = !CollectionUtils.isEmpty(mMediaSourceInfo.cloudFiles);
            if (!initSource(mVideoSourceHelper.moveAndGetSource(false))) {
                ToastUtils2.showToast(getContext(), getContext().getResources().getString(R.string.video_play_find_no_source));
                finish();
            }
        } else if (!isFromHomeFlowBar) {
            ToastUtils2.showToast(getContext(), getContext().getResources().getString(R.string.video_play_find_no_source));
            finish();
        }

        // Results of the local and history checks come back through onCheckLocalFromDbFinish and
        // onCheckTitleAndHistoryFinish, which null-check the fragment because initFragment runs
        // further down.
        if (mSource != null) {
            mSource.checkLocalFromDbResult(this, this);
            mSource.checkTitleAndPlayHistory(this, this);
            if (mVideoPlayViewModel == null) {
                mVideoPlayViewModel = new VideoPlayViewModel(mVideoUbcLogger);
            }
            // Privileged accounts start playback through the view model before the layout is even
            // set.
            if (mVideoPlayViewModel.isFhdPrivileged()) {
                mVideoPlayViewModel.play(this, mSource);
            }
        }

        KernelLog.v("VideoFrameTime", "activity setContentView \u5f00\u59cb");
        recordClientPhaseTime("activity_setContentView_start");
        // Every panel helper and view lookup below searches this layout, so they must run after
        // it.
        setContentView(R.layout.video_player_main_youth);
        recordClientPhaseTime("activity_setContentView_end");
        KernelLog.v("VideoFrameTime", "activity setContentView \u7ed3\u675f");
        // Registers this activity so presenters such as SpeedUpPresent can be found through
        // PresentManager; PresentManager.release undoes it in onDestroy.
        PresentManager.setActivityViewPresent(this, this);
        isFromRecent = intent.getBooleanExtra(EXTRA_FROM_RECENT, false);
        isReport = intent.getBooleanExtra(EXTRA_IS_REPORT, true);
        new ProjectionConfigReader().parseConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.PROJECTION_CONFIG));
        setVastStartPlayType("start_play_type_enter_activity");
        setFromPage();
        mVideoStatsRecorder.setActivityStacksInfo(getActivityStacksInfo());
        audioManage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mVideoAppealManager = new VideoAppealManager();
        // The decor view is shared by the panel helper objects, each of which finds its own views
        // inside it.
        View v = getWindow().getDecorView();
        mTopTitleBarPanel = new TopTitleBarPanel(v);
        mVideoControlPromptLayout = new VideoControlPromptLayout(v);
        initControls();

        initPauseContainer();
        initTaskScoreFlowView();

        mRightBarPanel = new RightBarPanel(v);
        mVideoRightFloatBar = new VideoRightFloatBar(v);

        mVideoQualityHintLayout = new VideoQualityHintLayout(v);

        // The fragment is added after the panels it calls back into, and before initGesture and
        // the guide that sit over it.
        initFragment();
        initGesture();
        mVideoControlGuidePanel = new VideoControlGuidePanel(v);
        showGestureGuide();

        initVideoToAudioTipsView();
        NetdiskStatisticsLogForMutilFields.getInstance().record("video_play_page_create");
        enterTimeStamp = System.nanoTime();

        initUserSurvey();

        initVideoMarkUsecase();

        initVideoPreviewUseCase();

        setQuarterSecondButton();

        // Any exception from the cursor is caught and only logged, so a closed or short cursor
        // cannot break onCreate.
        try {
            if (mMediaSourceInfo != null && mMediaSourceInfo.sortOrder == 2
                    && mMediaSourceInfo.mCursor != null && !mMediaSourceInfo.mCursor.isClosed()
                    && mMediaSourceInfo.mCursor.moveToPosition(mMediaSourceInfo.startOffset)) {
                if (!TextUtils.equals(mMediaSourceInfo.fromType, "3")) {
                    // the path column sits at index 2
                    mMediaSourceInfo.mCursor.getString(2);
                }
            }
        } catch (Exception e) {
            KernelLog.d("recent_report", "\u6ca1\u6709\u83b7\u53d6 PATH \u8fd9\u4e00\u5217");
        }

        // Permission requests use codes 12 and 11; in both callbacks the page finishes when the
        // callback receives true.
        if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)) {
            if (!ScopedStorageHelper.hasAllFilesAccess()) {
                PermissionContext.requestPermission(this, IPermission.MANAGE_EXTERNAL_STORAGE_PERMISSION, 12, aBoolean -> {
                    if (aBoolean) {
                        finish();
                    }
                    return null;
                });
            }
        }

        PermissionContext.requestPermission(this, IPermission.STORAGE_PERMISSIONS, 11, aBoolean -> {
            if (aBoolean) {
                finish();
            }
            return null;
        });
        statisticsAutoPlayStatus();

        // forward the player sdk logs to ubc
        VastView.setPlayerLogListener(message -> new VideoUbcLog().writeUbcLogWithJsonMsg(message));

        // Stores when the player was last entered, committed asynchronously.
        AppConfig2.getInstance().putLong("key_last_time_enter_video_play_activity", System.currentTimeMillis());
        AppConfig2.getInstance().asyncCommit();
        recordClientPhaseTime("activity_create_end");

        // Clears the picture-in-picture flag on entry; onDestroy clears it again.
        AppConfig3.getInstance().put("key_video_page_has_changed_to_pip", false);
    }

    /**
     * Reports whether auto-play of the next episode is on (the preference defaults to true) to
     * both statistics channels, then begins a flow event whose bundle onDestroy completes.
     */
    private void statisticsAutoPlayStatus() {
        if (AppConfig4.getInstance().getBoolean("auto_play_record", true)) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("play_video_with_auto");
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "episode-select", "switchopen", "");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().record("play_video_with_close_auto");
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "episode-select", "switchclose", "");
        }
        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3792", new JSONObject());
    }

    /**
     * Builds the side panel once: a non-null rightBarLayout means it already exists.
     * initRightBarSelection inflates the panel, the resolution section is placed as a right bar in
     * landscape and a bottom bar in portrait, and the speed section is created last.
     */
    private void initRightBarLayout() {
        if (mRightBarPanel != null && mRightBarPanel.rightBarLayout != null) {
            return;
        }

        initRightBarSelection();
        initRightBarResolution(!isOrientationPortrait());
        initRightBarSpeedUp(this);

        // keep touches on the panel from reaching the player below
        mRightBarPanel.rightBarLayout.setOnTouchListener(mConsumeTouchEventListener);
    }

    /**
     * Called on every onResume. For sortOrder 14 (the same value that marks album videos in
     * initFragment) it hides the float bar, projection, share, download and delete entries; in
     * enterprise space it hides the float bar and the projection button.
     */
    private void initShowVideoOperation() {
        if (mMediaSourceInfo != null && mMediaSourceInfo.sortOrder == 14) {
            mTopTitleBarPanel.init(VideoPlayerActivity.this);
            if (mVideoRightFloatBar.panelLayout != null) {
                mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);
            }

            mTopTitleBarPanel.dlnaBtn.setVisibility(View.GONE);
            mTopTitleBarPanel.shareBtn.setVisibility(View.GONE);
            mTopTitleBarPanel.downloadBtn.setVisibility(View.GONE);
            initRightBarInfo();
            mMoreOperationView.hideDelete();
            mTopTitleBarPanel.dlnaBtn.setVisibility(View.GONE);
        }
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mTopTitleBarPanel.init(VideoPlayerActivity.this);
            if (mVideoRightFloatBar.panelLayout != null) {
                mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);
            }

            mTopTitleBarPanel.dlnaBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the mark use cases once, keyed 0 to 4; key 3 runs the VIP guide and then the mark
     * update as one group. Marks load immediately only when the source has an fsid;
     * sourceDataChange reloads them for each new item.
     */
    private void initVideoMarkUsecase() {
        if (mVideoMarkViewModel != null) {
            return;
        }
        UseCaseRouter useCaseRouter = new UseCaseRouter<>();
        useCaseRouter.getCaseList(0).addCase(new VideoMarkUseCase(this));
        useCaseRouter.getCaseList(1).addCase(new VideoScreenshotUseCase());
        useCaseRouter.getCaseList(2).addCase(new CleanScreenshotUseCase());
        useCaseRouter.getCaseList(3).addCase(new UseCaseGroup<VideoMarkViewModel>().
                addUseCases(new VipGuideVideoMarkUseCase(), new UpdateVideoMarkUseCase(this)));
        useCaseRouter.getCaseList(4).addCase(new VideoMarkPlayUseCase(this));

        ViewModelProvider provider = new ViewModelProvider(this, new VideoMarkViewModelFactory(this,
                useCaseRouter));
        mVideoMarkViewModel = provider.get(VideoMarkViewModel.class);
        if (mSource != null && !TextUtils.isEmpty(mSource.getFsId())) {
            mVideoMarkViewModel.loadVideoMarks(mSource.getFsId());
        }
    }

    /**
     * Has no guard, unlike initVideoMarkUsecase; registers use cases under keys 9 and 10 and
     * starts the view model's handler threads, which onDestroy stops.
     */
    private void initVideoPreviewUseCase() {
        KernelLog.d("VideoPreview", "initVideoPreviewUseCase");
        UseCaseRouter useCaseRouter = new UseCaseRouter<>();
        useCaseRouter.getCaseList(9).addCase(new InitVideoPreviewUseCase(this));
        useCaseRouter.getCaseList(10).addCase(new VideoPreviewImageUseCase(this));

        ViewModelProvider provider = new ViewModelProvider(this, new VideoPreviewViewModelFactory(this,
                useCaseRouter));
        mVideoPreviewViewModel = provider.get(VideoPreviewViewModel.class);
        mVideoPreviewViewModel.startHandlerThreads();
    }

    /**
     * Clears the previous preview state, then requests preview images only for long videos with
     * both md5 and server path; for example a duration of 120 is below 180, so nothing is posted
     * and the preview stays empty.
     */
    @Override
    public void resetVideoPreviewInfo() {
        KernelLog.d("VideoPreview", "resetVideoPreviewInfo");
        mVideoPreviewViewModel.setVideoPreview(null);
        mVideoPreviewViewModel.setMd5(null);
        mVideoPreviewViewModel.setMessageWhat(null);
        int duration = mPlayPanelFragment.getMediaDuration();
        KernelLog.d("VideoPreview", "duration = " + duration);
        if (mSource != null && duration >= VIDEO_PREVIEW_LIMIT_TIME
                && !TextUtils.isEmpty(mSource.getVideoMd5(this))
                && !TextUtils.isEmpty(mSource.getServerPath())) {
            KernelLog.d("VideoPreview", "md5 = " + mSource.getVideoMd5(this));
            KernelLog.d("VideoPreview", "path = " + mSource.getServerPath());
            KernelLog.d("VideoPreview", "duration = " + mSource.getDuration());
            mVideoPreviewViewModel.postVideoInfo(mSource.getVideoMd5(this), mSource.getServerPath());
        }
    }

    /**
     * Produces one JSON object per FragmentActivity in the app stack, with its class name and its
     * fragments' class names joined as "[a.B][c.D]"; other activities are skipped and an empty
     * stack gives an empty array. The result goes to the stats recorder in onCreate.
     */
    public static JsonArray getActivityStacksInfo() {
        JsonArray activityArray = new JsonArray();
        List<Activity> activityStack = getActivityStack();
        if (CollectionUtils.isEmpty(activityStack)) {
            return activityArray;
        }

        for (Activity stackActivity : activityStack) {
            if (!(stackActivity instanceof FragmentActivity)) {
                continue;
            }
            FragmentActivity activity = (FragmentActivity) stackActivity;
            String activityName = activity.getClass().getName();
            JsonObject object = new JsonObject();
            object.addProperty("activity_name", activityName);
            String fragments = "";
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            if (CollectionUtils.isEmpty(fragmentList)) {
                object.addProperty("fragments", fragments);
                activityArray.add(object);
                continue;
            }

            for (Fragment tempFragment : fragmentList) {
                if (tempFragment != null) {
                    fragments += "[" + tempFragment.getClass().getName() + "]";
                }
            }
            object.addProperty("fragments", fragments );
            activityArray.add(object);
        }
        return activityArray;
    }

    /**
     * Inflates the side panel if needed, then the share stub exactly once; every share button
     * shares one listener that tells them apart by view id.
     */
    private void initRightBarShare() {
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        if (mRightBarShare != null) {
            return;
        }
        ViewStub shareStub = (ViewStub) findViewById(R.id.video_right_bar_share);
        mRightBarShare = shareStub.inflate();
        findViewById(R.id.video_share_to_wechat).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_qq).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_qq_zone).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_sina).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.vide_share_to_wechat_circle).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_friend).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_link).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_by_qr_code).setOnClickListener(mRightBarShareTypeListener);
    }

    /**
     * Inflates the quality stub once and binds only the two quality buttons, whose touch listener
     * performs the switch.
     */
    private void initRightBarQuality() {
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        if (mRightBarQuality != null) {
            return;
        }
        ViewStub qualityStub = (ViewStub) findViewById(R.id.video_right_bar_quality);
        mRightBarQuality = qualityStub.inflate();
        mRightBarRgQuality = (RadioGroup) findViewById(R.id.video_right_rg_quality);
        findViewById(R.id.video_rb_original).setOnTouchListener(mQualityOnTouchListener);
        findViewById(R.id.video_rb_smooth).setOnTouchListener(mQualityOnTouchListener);
    }

    /**
     * Inflates the resolution panel, as a right bar or as a bottom bar.
     */
    private void initRightBarResolution(boolean isRightBar) {
        // Unlike the other section initialisers this one is not guarded: each call inflates
        // another resolution layout attached to the panel, so onOrientationChange removes the old
        // resolution root before calling it again.
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View rightBarResolution;
        if (isRightBar){
            rightBarResolution = inflater.inflate(R.layout.video_right_bar_resolution_youth, mRightBarPanel.rightBarLayout, true);
        }else {
            rightBarResolution = inflater.inflate(R.layout.video_bottom_bar_resolution, mRightBarPanel.rightBarLayout, true);
        }
        mRightBarResolution = rightBarResolution.findViewById(R.id.resolution_root_view);

        // The origin title starts at the 480P text; updateResolutionUI later replaces it with the
        // source's top resolution.
        mRightBarOriginTitle = (TextView) rightBarResolution.findViewById(R.id.resolution_origin_text);
        mRightBarOriginTitle.setText(getResources().getString(R.string.resolution_origin_quality_text,
                getResources().getString(R.string.resolution_480P_text)));
        mRightBarRgResolution = (RadioGroup) rightBarResolution.findViewById(R.id.video_right_rg_resolution);
        mRightBarResolution360P = (RadioButton) rightBarResolution.findViewById(R.id.video_rb_resolution_360p);
        mRightBarResolution480P = (RadioButton) rightBarResolution.findViewById(R.id.video_rb_resolution_480p);
        mRightBarResolution720P = (RadioButton) rightBarResolution.findViewById(R.id.video_rb_resolution_720p);
        mRightBarResolution1080P = (RadioButton) rightBarResolution.findViewById(R.id.video_rb_resolution_1080p);
        mRightBarResolution2K = (RadioButton) rightBarResolution.findViewById(R.id.video_rb_resolution_2k);
        mResolution720PText = (TextView) rightBarResolution.findViewById(R.id.resolution_720p_text);
        mResolution1080PText = (TextView) rightBarResolution.findViewById(R.id.resolution_1080p_text);
        mResolution2KText = (TextView) rightBarResolution.findViewById(R.id.resolution_2k_text);
        mResolution2KLayout = (LinearLayout) rightBarResolution.findViewById(R.id.video_rb_resolution_2k_layout);
        mResolution1080PLayout = (LinearLayout) rightBarResolution.findViewById(R.id.video_rb_resolution_1080p_layout);
        mResolution720PLayout = (LinearLayout) rightBarResolution.findViewById(R.id.video_rb_resolution_720p_layout);
        mResolution480PLayout = (LinearLayout) rightBarResolution.findViewById(R.id.video_rb_resolution_480p_layout);
        mResolution360PLayout = (LinearLayout) rightBarResolution.findViewById(R.id.video_rb_resolution_360p_layout);

        setSvipResolutionPressedColor();

        mRightBarResolution360P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution480P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution720P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution1080P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution2K.setOnTouchListener(mResolutionOnTouchListener);
        // Syncs the checked button with the fragment's current resolution so a freshly inflated
        // section does not show a stale choice.
        if (mPlayPanelFragment != null && mPlayPanelFragment.getCurrentResolution() != null)
            onResolutionUpdate(mPlayPanelFragment.getCurrentResolution());
    }

    /**
     * Shows the configured tag texts next to the 720p, 1080p and original resolutions.
     */
    private void rightResolutionText() {
        // Enterprise space hides all three tag texts and skips the configuration entirely.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            if (mResolution720PText != null)
                mResolution720PText.setVisibility(View.GONE);
            if (mResolution1080PText != null)
                mResolution1080PText.setVisibility(View.GONE);
            if (mResolution2KText != null)
                mResolution2KText.setVisibility(View.GONE);
            return;
        }

        VideoQualityConfig qualityConfig = new VideoQualityConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_QUALITY_CONFIG));
        // Tags are only applied when all three tag views are bound, i.e. after
        // initRightBarResolution.
        if (mResolution720PText != null && mResolution1080PText != null && mResolution2KText != null) {
            String text720 = null, text1080 = null, text2k = null;
            // Tiers are tried in order AV product, SVIP, VIP, normal, and only the first matching
            // tier's texts are used; an empty configured text leaves that tag's text and
            // visibility unchanged.
            if (AccountVipUtil.isAVProductUser()) {
                if (!TextUtils.isEmpty(qualityConfig.avText720)) {
                    text720 = qualityConfig.avText720;
                }
                if (!TextUtils.isEmpty(qualityConfig.avText1080)) {
                    text1080 = qualityConfig.avText1080;
                }
                if (!TextUtils.isEmpty(qualityConfig.avText2k)) {
                    text2k = qualityConfig.avText2k;
                }
            }
            else if (AccountVipUtil.isSVip()) {
                if (!TextUtils.isEmpty(qualityConfig.svipText720)) {
                    text720 = qualityConfig.svipText720;
                }
                if (!TextUtils.isEmpty(qualityConfig.svipText1080)) {
                    text1080 = qualityConfig.svipText1080;
                }
                if (!TextUtils.isEmpty(qualityConfig.svipText2k)) {
                    text2k = qualityConfig.svipText2k;
                }
            }
            else if (AccountVipUtil.isVip()) {
                if (!TextUtils.isEmpty(qualityConfig.vipText720)) {
                    text720 = qualityConfig.vipText720;
                }
                if (!TextUtils.isEmpty(qualityConfig.vipText1080)) {
                    text1080 = qualityConfig.vipText1080;
                }
                if (!TextUtils.isEmpty(qualityConfig.vipText2k)) {
                    text2k = qualityConfig.vipText2k;
                }
            }
            else {
                if (!TextUtils.isEmpty(qualityConfig.normalText720)) {
                    text720 = qualityConfig.normalText720;
                }
                if (!TextUtils.isEmpty(qualityConfig.normalText1080)) {
                    text1080 = qualityConfig.normalText1080;
                }
                if (!TextUtils.isEmpty(qualityConfig.normalText2k)) {
                    text2k = qualityConfig.normalText2k;
                }
            }
            if (!TextUtils.isEmpty(text720)) {
                mResolution720PText.setText(text720);
                mResolution720PText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(text1080)) {
                mResolution1080PText.setText(text1080);
                mResolution1080PText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(text2k)) {
                mResolution2KText.setText(text2k);
                mResolution2KText.setVisibility(View.VISIBLE);
            }

        }
    }

    private void initRightBarSelection() {
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        // Finds the episode-selection section so hideRightBarAllContent can hide it; nothing shown
        // here makes it visible.
        mRightSelectionInfo = findViewById(R.id.video_right_bar_selection);
    }

    /**
     * Creates the speed-up view once and hands it the current title and server path; it
     * dereferences mSource, so it needs a source to have been set.
     */
    private void initRightBarSpeedUp(FragmentActivity activity) {
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        if (mVideoSpeedUpView != null) {
            return;
        }
        mVideoSpeedUpView = new VideoSpeedUpView(activity);
        mVideoSpeedUpView.initSpeedContent(activity.getWindow().getDecorView());
        mVideoSpeedUpView.getVideoInfo(mSource.getTitle(), mSource.getServerPath());
    }

    @Override
    public void showSpeedUpContent(boolean isShow) {
        // Opens or closes the panel, clears all sections and then shows only the speed section;
        // the speed-up presenter is notified whether or not isShow is true.
        showRightBar(isShow);
        hideRightBarAllContent();
        mVideoSpeedUpView.showSpeedContentShow(isShow);
        SpeedUpPresent speedUpPresent = PresentManager.getSpeedUpView(this);
        if (speedUpPresent != null) {
            speedUpPresent.showSpeedUpView();
            speedUpPresent.useFreeChance();
        }
        if (isShow && mPlayPanelFragment != null && mPlayPanelFragment.isAudioPlayType()) {
            UBCStatistics.onEventStatistics("2030", "video", "", "", "", "");
        }
    }


    @Override
    public void hideAllActivityView() {
        // Passes isEnd true, so when the close animation ends showFullScreenMode(true) hides the
        // controls as well instead of restoring them.
        initRightBarLayout();
        showRightBar(false, true);
    }

    @Override
    public long getEnterTime() {
        return enterTimeStamp;
    }

    @Override
    public void showUserSurvey() {
        mUserSurveyPresenter.checkAndShowSurvey();
    }

    private void titleBack() {
        printUbcLog("on back pressed", "title back icon click");
        // showChainInfoDialog returns false, so the title back button always goes on to
        // exitPlayer.
        if (showChainInfoDialog()) {
            return;
        }
        exitPlayer();
    }

    private void exitPlayer() {
        // Playback refreshing stops before the exit statistics read the fragment's times, then the
        // page finishes.
        if (mPlayPanelFragment != null) {
            mPlayPanelFragment.setIsOrientationLandscape();
            mPlayPanelFragment.stopRefreshUi();
        }
        playInfoForExit();
        finish();
    }

    /**
     * Audio-only playback keeps running when the page asks for a pause.
     */
    public void pausePlayer() {
        if (!mPlayPanelFragment.isAudioPlayType()) {
            mPlayPanelFragment.pausePlayer();
        }
    }

    /**
     * Delegates to the fragment's pauseOrPlay; audio-only playback is left untouched.
     */
    public void resumePlayer() {
        if (!mPlayPanelFragment.isAudioPlayType()) {
            mPlayPanelFragment.pauseOrPlay();
        }
    }

    /**
     * Returns null when no source has been set.
     */
    public String getFsid() {
        if (mSource == null) {
            return null;
        }
        return mSource.getFsId();
    }

    @Override
    public void onBackPressed() {
        printUbcLog("on back pressed", "back key click");
        // An IllegalStateException during exit is logged instead of crashing the back press.
        try {
            if (showChainInfoDialog()) {
                return;
            }
            exitPlayer();
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends the exit statistic as JSON; the fsid key is spelled "fisd" as the receiving side reads
     * it, and missing source or fragment just leaves those keys out.
     */
    private void playInfoForExit() {
        HashMap<String, String> exitInfoMap = new HashMap<String, String>();
        if (mSource != null) {
            exitInfoMap.put("fisd", mSource.getFsId());
            exitInfoMap.put("size", String.valueOf(mSource.getSize()));
            exitInfoMap.put("type", String.valueOf(mSource.getType()));
        }

        if (mPlayPanelFragment != null) {
            exitInfoMap.put("duration", String.valueOf(mPlayPanelFragment.getTotalTime()));
            exitInfoMap.put("playtime", String.valueOf(mPlayPanelFragment.getVideoDuration()));
        }

        StatsManager.getInstance().setType(StatisticsType.JSON).log("video_exit_click", (new Gson()).toJson(exitInfoMap));

    }

    private boolean showChainInfoDialog() {
        return false;
    }

    /**
     * Binds the always-present controls: the back button, the tips view and the screen-lock
     * button, which stays hidden until showFullScreenMode shows the controls.
     */
    private void initControls() {
        mSavePromptView = findViewById(R.id.save_prompt);
        mSavePromptView.setVisibility(View.GONE);

        mTipsView = (TextView) findViewById(R.id.videoplayer_recorder_hint_prompt);
        mImvBackSingle = findViewById(R.id.view_back_single);
        mImvBackSingle.setOnClickListener(this);
        String text = getResources().getString(R.string.videoplayer_recorder_prompt);
        mTipsView.setText(text);

        mScreenLock = (ImageButton) findViewById(R.id.video_player_screen_lock);
        mScreenLock.setVisibility(View.GONE);
        mScreenLock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                printUbcLog("screen lock click", "");
                // After toggling the lock the controls are shown again, so their visibility is
                // recomputed against the new lock state.
                onScreenLockStateChanged(!mIsScreenLocked);
                showFullScreenMode(false);
                NetdiskStatisticsLogForMutilFields.getInstance().record("video_lock_click");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "lock_screen", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            }
        });

        videoQuarterSpeedBtn = (RelativeLayout) findViewById(R.id.video_quarter_speed_btn);

        // Hidden until showFullScreenMode shows the controls while unlocked.
        videoQuarterSpeedBtn.setVisibility(View.GONE);
    }

    private void onProjectionClick() {
    }


    @Override
    public void initControlOperation(IVideoOperation.VideoOperationType[] ops, IVideoOperation operaion, FinalVideoPlayInfo videoInfo) {
        // A null or empty operation list leaves the title bar untouched.
        if (ops == null || ops.length < 1) {
            return;
        }

        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        for (int i = 0; i < ops.length; i++) {

            IVideoOperation.VideoOperationType type = ops[i];
            switch (type) {
                case SHARE:
                    // The share button ends up hidden in this branch whatever the path lookup
                    // finds.
                    String serPath = mOperation.getVideoServerPath();
                    new SecondPwdInfoCatchHelper().isSafeBoxPath(serPath);
                    mTopTitleBarPanel.shareBtn.setVisibility(View.GONE);
                    break;
                case DELETE:
                    // The delete entry lives in the info section, so that section is inflated
                    // before the entry is shown.
                    initRightBarInfo();
                    mMoreOperationView.showDelete();
                    mMoreOperationView.setDeleteListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            mVideoOperationPresenter.onDeleteClick(VideoPlayerActivity.this, mOperation, true);
                            NetdiskStatisticsLogForMutilFields.getInstance().record("video_delete_click");
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "delete_butt", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        }
                    });

                    break;
                case DLNA:
                    enableDLNAOperation();
                    break;
                case SAVE:
                    mTopTitleBarPanel.saveBtn.setVisibility(View.VISIBLE);
                    mTopTitleBarPanel.saveBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            printUbcLog("on video save btn click", "");
                            mVideoOperationPresenter.onSaveClick(VideoPlayerActivity.this, mOperation);
                            NetdiskStatisticsLogForMutilFields.getInstance().record("video_save_click");
                        }
                    });
                    break;
                case DOWNLOAD:
                    mTopTitleBarPanel.downloadBtn.setVisibility(View.VISIBLE);
                    mTopTitleBarPanel.downloadBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            printUbcLog("on video download btn click", "");
                            // The download request carries the fragment's current quality.
                            mVideoOperationPresenter.onDownloadClick(VideoPlayerActivity.this, mOperation,
                                    mPlayPanelFragment.getCurrentQuality());
                            NetdiskStatisticsLogForMutilFields.getInstance().record("video_download_click");
                        }
                    });
                    break;
                case MARK:
                    UBCStatistics.onEventStatistics("2395", "video", "display", "", "", "");
                    // Marks are offered only outside enterprise space, and enableMark also needs
                    // an fsid.
                    if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
                        enableMark();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVideoDelete(boolean success, int errorCode) {
        // A successful delete closes the page unless it is already finishing; error code 142 gets
        // the no-permission message, any other failure the generic one.
        if (success) {
            if (!isFinishing()) {
                finish();
            }
        } else {
            if (142 == errorCode) {
                ToastUtils2.showToast(this, R.string.filemanager_delete_no_operation_permission);
            } else {
                ToastUtils2.showToast(this, R.string.file_delete_failed);
            }
        }
    }

    @Override
    public boolean isScreenLocked() {
        return mIsScreenLocked;
    }

    @Override
    public void onScreenLockStateChanged(boolean isLock) {
        // The fragment's gesture detector is switched along with the lock state, and the lock icon
        // follows it.
        mIsScreenLocked = isLock;
        if (mPlayPanelFragment != null) {
            mPlayPanelFragment.setDetector(isLock);
        }
        mScreenLock.setImageResource(isLock ? R.drawable.video_player_lock_selector
                : R.drawable.video_player_unlock_selector);
    }

    @Override
    public void onResolutionUpdate(VideoPlayerConstants.VideoPlayResolution resolution) {
        // Requires the resolution group bound by initRightBarResolution; RESOLUTION_ORIGIN checks
        // the 2K button, which updateResolutionUI relabels as 4K or 2K.
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_360p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_480p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_720p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_1080p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_2k);
        }
    }

    @Override
    public void onQualityUpdate(VideoPlayerConstants.VideoPlayQuality quality) {
        // The quality section is inflated first because the radio group may not exist yet.
        initRightBarQuality();
        if (quality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
            mRightBarRgQuality.check(R.id.video_rb_smooth);
        } else {
            mRightBarRgQuality.check(R.id.video_rb_original);
        }
    }

    /**
     * Acts on ACTION_DOWN only; it switches quality and returns true when the pressed button is
     * not already checked, otherwise returns false so the radio button handles the touch normally.
     */
    private View.OnTouchListener mQualityOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                    && mPlayPanelFragment != null
                    && mPlayPanelFragment.isAdded()) {

                if (mRightBarRgQuality.getCheckedRadioButtonId() != view.getId()) {
                    int originId = view.getId();
                    if (originId == R.id.video_rb_original) {
                        printUbcLog("video change resolution btn click", "original");
                        mPlayPanelFragment.switch2Original();
                    } else if (originId == R.id.video_rb_smooth) {
                        printUbcLog("video change resolution btn click", "smooth");
                        mPlayPanelFragment.switch2Smooth();
                    }
                    showRightBar(false);
                    return true;
                }
            }
            return false;
        }
    };

    private View.OnTouchListener mResolutionOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Also inflates the quality section, though only the resolution group is compared
                // below.
                initRightBarQuality();
                if (mPlayPanelFragment != null
                        && mPlayPanelFragment.isAdded()) {

                    // This compares against the resolution group, so a press on the resolution
                    // that is already checked does not switch resolution again.
                    if (mRightBarRgResolution.getCheckedRadioButtonId() != view.getId()) {
                        int originId = view.getId();
                        if (originId == R.id.video_rb_resolution_360p) {
                            printUbcLog("video change resolution btn click", "360p");
                            mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P);
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi360", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        } else if (originId == R.id.video_rb_resolution_480p) {
                            printUbcLog("video change resolution btn click", "480p");
                            mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P);
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi480", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        } else if (originId == R.id.video_rb_resolution_720p) {
                            printUbcLog("video change resolution btn click", "720p");
                            mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi720", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        } else if (originId == R.id.video_rb_resolution_1080p) {
                            printUbcLog("video change resolution btn click", "1080p");
                            mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi1080", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        } else if (originId == R.id.video_rb_resolution_2k) {
                            mPlayPanelFragment.switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN);
                            // the original resolution is reported as 4k or 2k depending on the source
                            VideoPlayerConstants.VideoPlayResolutionUI resolutionUI = mSource.getOnlinePlayDefaultResolutionUI(getContext());
                            if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
                                printUbcLog("video change resolution btn click", "4k");
                                NetdiskStatisticsLogForMutilFields.getInstance().record("video_click_4k_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
                                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi4k", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                            } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
                                printUbcLog("video change resolution btn click", "2k");
                                NetdiskStatisticsLogForMutilFields.getInstance().record("video_click_2k_painting", String.valueOf(AccountVipUtil.getAccountLevel()));
                                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "legi2k", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                            }
                        }
                        // Closes the panel with isEnd true, so the controls also hide once the
                        // animation ends.
                        hideAllActivityView();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Hides the appeal entry for album videos (sortOrder 14) and shows it otherwise.
     */
    private void initShowVideoAppealView() {
        boolean isAlbum = mMediaSourceInfo != null &&
                mMediaSourceInfo.sortOrder == 14;
        if (isAlbum) {
            mMoreOperationView.hideAppeal();
        } else {
            mMoreOperationView.showAppeal();
        }
    }

    private void initShowVideoDecodeView() {
        boolean isAlbum = mMediaSourceInfo != null &&
                mMediaSourceInfo.sortOrder == 14;
        // Safe to call from inside initRightBarInfo: mRightBarInfo is already set there, so this
        // call returns early instead of inflating again.
        initRightBarInfo();
        if (isAlbum) {
            mDecodeView.setVisibility(View.GONE);
        } else {
            mDecodeView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the info section once. Brightness runs 0 to 255 and starts from the stored value
     * only when one exists; the volume bar spans the music stream's range and starts at its
     * current volume.
     */
    private void initRightBarInfo() {
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        if (mRightBarInfo != null) {
            return;
        }
        ViewStub infoStub = (ViewStub) findViewById(R.id.video_right_bar_info);
        mRightBarInfo = infoStub.inflate();

        mSbVoice = (SeekBar) findViewById(R.id.video_sb_voice);
        mSbBright = (SeekBar) findViewById(R.id.video_sb_brightness);
        mTvTitle = (TextView) findViewById(R.id.video_tv_title);
        mTvUploadTime = (TextView) findViewById(R.id.video_tv_time);
        mTvSize = (TextView) findViewById(R.id.video_tv_size);

        mSbBright.setMax(255);
        if (AppConfig2.getInstance().has("KEY_SCREEN_BRITNESS")) {
            mSbBright.setProgress(getScreenBritness());
        }
        mSbBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showVideoPlayerControlPrompt(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                NetdiskStatisticsLogForMutilFields.getInstance().record("video_brightness_adjust_by_seek");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "light_butt", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Passes !fromUser, so the brightness prompt appears for programmatic changes such
                // as brightenScreen from a gesture, while dragging the bar itself shows no prompt.
                setScreenBritness(position, !fromUser);
            }
        });
        mSbVoice.setMax(audioManage.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mSbVoice.setProgress(audioManage.getStreamVolume(AudioManager.STREAM_MUSIC));
        mSbVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showVideoPlayerControlPrompt(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                NetdiskStatisticsLogForMutilFields.getInstance().record("video_volume_adjust_by_seek");
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "voice_butt", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                printUbcLog("mSbVoice bar onProgressChanged, progress: " + position +
                        ", fromUser: " + fromUser, "");

                // Same inversion as brightness: gesture-driven progress changes show the volume
                // prompt, user drags do not.
                setVolume(position, !fromUser);
            }
        });

        mDecodeView = (LinearLayout) findViewById(R.id.decode_view);

        mRightBarDecodeRadio = (RadioGroup) findViewById(R.id.video_right_decode);
        findViewById(R.id.hw_decode).setOnTouchListener(mDecodeModeOnTouchListener);
        findViewById(R.id.sw_decode).setOnTouchListener(mDecodeModeOnTouchListener);

        if (mMediaSourceInfo != null && mMediaSourceInfo.sortOrder == 14) {
            initShowVideoDecodeView();
        }

        mMoreOperationView = (VideoMoreOperationView) findViewById(R.id.view_more_operation);
        // sortOrder 11 never offers an appeal; other sources follow the server's appeal switch.
        boolean isNoAppealSource = mMediaSourceInfo != null &&
                mMediaSourceInfo.sortOrder == 11;
        FileAppealSettings appealSettings = new FileAppealSettings(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.FILE_APPEAL));
        if (!appealSettings.openAppealVideo || isNoAppealSource) {
            mMoreOperationView.hideAppeal();
        } else {
            mMoreOperationView.showAppeal();
        }


        mMoreOperationView.setAppealListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closes the panel before submitting; the loading dialog shown next is dismissed
                // by the appeal receiver when the result arrives.
                if (isRightBarShow()) {
                    showRightBar(false);
                }
                String content = getString(R.string.video_appeal_dialog_loading);
                showDialog(content);
                String md5 = mSource.getVideoMd5(getContext());
                mVideoAppealManager.submitAppeal(getActivity(), APPEAL_CHANNEL,
                        md5, new VideoAppealResultReceiver(VideoPlayerActivity.this, new Handler()),
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "appeal_butt", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            }
        });

        mMoreOperationView.showFeedBack();
        mMoreOperationView.setFeedBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllActivityView();
                UBCStatistics.onEventStatistics("2089", "video", "clk", "", "", "");
                mPlayPanelFragment.showFeedbackView(true);
                UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "problem_feadb", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            }
        });
        if (mMediaSourceInfo != null && mMediaSourceInfo.sortOrder == 14) {
            initShowVideoAppealView();
        }

    }

    @Override
    public void onCheckLocalFromDbFinish(String filePath) {
        // Forwards the local lookup result; the check can start in onCreate before the fragment
        // exists, hence the null check.
        if (mPlayPanelFragment != null) {
            mPlayPanelFragment.onCheckLocalFromDbFinish(filePath);
        }

    }

    @Override
    public void onCheckTitleAndHistoryFinish(String localPath, int breakpoint, SubtitleLocalInfo localSubtitleInfo) {
        if (mPlayPanelFragment != null) {
            mPlayPanelFragment.onCheckTitleAndHistoryFinish(localPath, breakpoint, localSubtitleInfo);
        }

    }

    /**
     * Builds the appeal page address with the server path and title URL-encoded; the
     * single-argument URLEncoder.encode uses the platform default charset, and ishasappeal tells
     * the page whether an appeal was just accepted.
     */
    private String getBundleUrl(boolean ishasappeal) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://appeal.example/wap/videoappeal?")
                .append("from=android")
                .append("&fsid=").append(mSource.getFsId())
                .append("&md5=").append(mSource.getVideoMd5(getContext()))
                .append("&path=").append(URLEncoder.encode(mSource.getServerPath()))
                .append("&category=").append(category)
                .append("&filetitle=").append(URLEncoder.encode(String.valueOf(mSource.getTitle())))
                .append("&ishasappeal=").append(ishasappeal);
        return builder.toString();
    }

    /**
     * Receives the appeal result for the page; the base class is handed the activity and passes it
     * back as context to each callback.
     */
    private static class VideoAppealResultReceiver extends BaseResultReceiver<VideoPlayerActivity> {

        private VideoAppealResultReceiver(VideoPlayerActivity context, Handler handler) {
            super(context, handler, null);
        }

        @Override
        protected void onSuccess(VideoPlayerActivity context, Bundle resultData) {
            super.onSuccess(context, resultData);
            if (resultData != null && resultData.containsKey("com.torsavio.RESULT")) {
                context.mAppealInfoResponse = resultData.getParcelable("com.torsavio.RESULT");
                KernelLog.d(TAG, "resultData == " + context.mAppealInfoResponse);

                // errno 0 opens the appeal page with ishasappeal true and finishes the player; any
                // other errno closes the info section and shows an error toast.
                if (context.mAppealInfoResponse.errno == 0) {
                    Router router = Router.INSTANCE;
                    router.open(Uri.parse("bdnetdisk://router/netdisk/native/FileAppealActivity").buildUpon()
                            .appendQueryParameter("extra_url", context.getBundleUrl(true)).toString());
                    context.mProgressDialog.dismiss();
                    context.finish();
                } else {
                    context.showRightBarInfo(false);
                    ToastUtils2.showToast(context.getString(R.string.file_info_error));
                    context.mProgressDialog.dismiss();
                }
            }
        }

        @Override
        protected boolean onFailed(VideoPlayerActivity context, ErrorType errorType, int resultCode, Bundle resultData) {
            // A network error dismisses the loading dialog and stops before reading any response.
            if (resultData.containsKey("com.torsavio.ERROR_NETWORK") && resultData.getBoolean("com.torsavio.ERROR_NETWORK")) {
                context.mProgressDialog.dismiss();
                ToastUtils2.showToast(R.string.network_exception_message);
                return super.onFailed(context, errorType, resultCode, resultData);
            }
            if (resultData.containsKey("com.torsavio.RESULT")) {
                context.mAppealInfoResponse = resultData.getParcelable("com.torsavio.RESULT");
                // Errno 1 pauses and offers the appeal-limit dialog, 2 shows a toast, 3 and 4 show
                // a feedback-only toast with their own text, anything else gets the generic error;
                // the base class result is returned in every path.
                if (context.mAppealInfoResponse != null)
                switch (context.mAppealInfoResponse.errno) {
                    case 1:
                        context.showRightBarInfo(false);
                        context.mPlayPanelFragment.pausePlayer();
                        context.showAppealLimitDialog();
                        break;
                    case 2:
                        context.showRightBarInfo(false);
                        ToastUtils2.showToast(context.getString(R.string.video_appeal_errno));
                        context.mProgressDialog.dismiss();
                        break;
                    case 3:
                        context.showRightBarInfo(false);
                        context.mPlayPanelFragment.mFeedbackView.showFeedbackOnlyToast();
                        context.mPlayPanelFragment.mFeedbackView.setContent(context.getString(R.string.video_appeal_toast_no));
                        context.mPlayPanelFragment.mFeedbackView.mFeedbackViewCallBack.reportFeedback();
                        context.mProgressDialog.dismiss();
                        break;
                    case 4:
                        context.showRightBarInfo(false);
                        context.mPlayPanelFragment.mFeedbackView.showFeedbackOnlyToast();
                        context.mPlayPanelFragment.mFeedbackView.setContent(context.getString(R.string.video_appeal_toast_hasCommit));
                        context.mPlayPanelFragment.mFeedbackView.mFeedbackViewCallBack.reportFeedback();
                        context.mProgressDialog.dismiss();
                        break;
                    default:
                        context.showRightBarInfo(false);
                        ToastUtils2.showToast(context.getString(R.string.video_appeal_errno));
                        context.mProgressDialog.dismiss();
                        break;
                }
            }
            return super.onFailed(context, errorType, resultCode, resultData);
        }

    }

    private void showAppealLimitDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder();
        Dialog dialog = dialogBuilder.createDialog(this, null,
                getString(R.string.video_appeal_toast_limit), getString(R.string.video_appeal_dialog_right),
                getString(R.string.video_appeal_dialog_left));
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // dismissDialog closes the loading dialog in mProgressDialog, not this dialog.
                dismissDialog();
            }

            @Override
            public void onCancelBtnClick() {
                // Opens the appeal page with ishasappeal false and closes the player.
                Router router1 = Router.INSTANCE;
                router1.open(Uri.parse("bdnetdisk://router/netdisk/native/FileAppealActivity").buildUpon()
                        .appendQueryParameter("extra_url", getBundleUrl(false)).toString());
                dismissDialog();
                finish();
            }
        });
        dialog.show();
    }

    private void initPauseContainer() {
        mPauseAdContainer = (FrameLayout) findViewById(R.id.pause_ad_container);
        // The pause-guide view model is scoped to this activity and is told about resume, pause
        // and configuration changes.
        mPauseGuideViewModel = new ViewModelProvider(this).get(PauseGuideViewModel.class);
        mPauseGuideViewModel.attachGuideContainer(this, mPauseAdContainer);
    }

    /**
     * Inflates the subtitle stub once and hands it to the fragment, so the fragment must already
     * exist.
     */
    private void initRightSubTitleBar() {
        if (mRightBarPanel.rightBarLayout == null) {
            mRightBarPanel.inflate(VideoPlayerActivity.this);
        }
        if (mSubtitleBar != null) {
            return;
        }
        mSubtitleBar = ((ViewStub) findViewById(R.id.subtitle_view)).inflate();
        mPlayPanelFragment.setSubtitleView(mSubtitleBar);
    }

    private void refreshProjectionNewTag() {
        AppConfig4 pref = AppConfig4.getInstance();
        boolean hasPlayed = pref.getBoolean("new_projection_successful_played", false);
        boolean isShow = !hasPlayed;
        String text =  getResources().getString(R.string.privilege_only_for_free);

        ProjectionConfigReader configReader = new ProjectionConfigReader();
        ProjectionConfig projectConfig = configReader.parseConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.PROJECTION_CONFIG));

        if (projectConfig != null) {
            // The tag shows only until a projection has played and while now lies inside the
            // configured window; the times are in seconds and multiplied by 1000L to compare with
            // milliseconds, so a start of 1,700,000,000 becomes 1,700,000,000,000 ms. Without
            // config only the played flag counts.
            isShow = isShow && projectConfig.getProjectionNewTagStartTime() * 1000L <= System.currentTimeMillis()
                    && projectConfig.getProjectionNewTagEndTime() * 1000L >= System.currentTimeMillis();
            text =  projectConfig.getProjectionNewTagText();
        }
        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        // Without the tag view the text and visibility are simply not applied.
        if (mTopTitleBarPanel.dlnaNewTag == null) {
            return;
        }
        mTopTitleBarPanel.dlnaNewTag.setText(text);
        mTopTitleBarPanel.dlnaNewTag.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    private void initTaskScoreFlowView() {
    }

    private void showTaskScoreFlowView() {
    }

    private void initGesture() {
        ViewGroup group = (ViewGroup) findViewById(R.id.video_player_mian);
        if (group != null) {
            // The observer gets mode 1 in portrait and 0 in landscape; onOrientationChange calls
            // this again so the mode follows the orientation.
            if (isOrientationPortrait()) {
                group.setOnTouchListener(new VideoGestureObserve(this, this, 1, mVideoUbcLogger));
            } else {
                group.setOnTouchListener(new VideoGestureObserve(this, this, 0, mVideoUbcLogger));
            }
            group.setLongClickable(true);
        }
    }

    /**
     * The fragment is fully configured before it is added, since the settings apply to its first
     * playback. commitAllowingStateLoss avoids an exception if the state was already saved; the
     * tag is "VideoPlayerPanelView".
     */
    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mPlayPanelFragment = new VideoPlayerPanelFragment();
        mPlayPanelFragment.setRecorder(mVideoStatsRecorder);
        if (mMediaSourceInfo != null && mMediaSourceInfo.sortOrder == 14) {
            mPlayPanelFragment.setLocalVideoFromAlbum(true);
        }

        if (mMediaSourceInfo != null) {
            mPlayPanelFragment.setVideoProgressInitialized(mMediaSourceInfo.progressInitialized);
        }
        mPlayPanelFragment.setIsFromRecent(isFromRecent);
        mPlayPanelFragment.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBack();
            }
        });
        ft.add(R.id.videoplayer_fragment, mPlayPanelFragment, "VideoPlayerPanelView");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    protected void addMongoliaView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        KernelLog.d(TAG, "onStart()");
        // Tells listeners inside the app that a video is playing; onStop and onDestroy send false.
        Intent intent = new Intent("com.baidu.netdisk.p2p.video_play_status_change");
        intent.putExtra("extra_is_video_playing", true);
        LocalBroadcastManager.getInstance(VideoPlayerActivity.this).sendBroadcast(intent);
    }

    @Override
    public void onPauseWithUnLogin() {

    }

    @Override
    protected void onResume() {
        KernelLog.v("VideoFrameTime", "activity onResume \u5f00\u59cb");

        recordClientPhaseTime("activity_onResume_start");
        // Resetting the tap time means a tap within 300 ms of returning does not toggle the
        // controls.
        mLastTouchTime = System.currentTimeMillis();
        KernelLog.d(TAG, "onResume()");
        printUbcLog("onResume()", "");

        initRightBarLayout();
        if(mPauseGuideViewModel!=null){
            mPauseGuideViewModel.onResume();
        }

        if (mPlayPanelFragment != null) {
            // Audio playback needs no restart: super.onResume still runs, but the tips view and
            // end timing are skipped.
            if (mPlayPanelFragment.isAudioPlayType()) {
                super.onResume();
                initShowVideoOperation();
                return;
            } else if (isPausedOnHome) {
                isPausedOnHome = false;
            } else {
                KernelLog.d(TAG, "onResume isPlayFromPIP=" + isPlayFromPIP);
                // Normally the player is rebuilt on resume; after picture-in-picture it is only
                // unpaused.
                if (!isPlayFromPIP) {
                    mPlayPanelFragment.initPlayer();
                }else{
                    if(mPlayPanelFragment.isPlayerPaused()) {
                        mPlayPanelFragment.pauseOrPlay();
                    }
                }
            }
        }
        super.onResume();
        initShowVideoOperation();
        KernelLog.d(TAG, "onResume()   mWakeLock");

        mTipsView.setVisibility(View.GONE);

        recordClientPhaseTime("activity_onResume_end");
        KernelLog.v("VideoFrameTime", "activity onResume \u7ed3\u675f");
    }



    @Override
    protected void onPause() {

        super.onPause();
        KernelLog.d(TAG, "onPause() ");
        printUbcLog("onPause()", "");

        if(mPauseGuideViewModel!=null){
            mPauseGuideViewModel.onPause();
        }

        if (mPlayPanelFragment != null) {
            // A paused player is remembered so onResume does not restart it; audio playback is
            // left running.
            if (mPlayPanelFragment.isPlayerPaused()) {
                isPausedOnHome = true;
            } else if (!mPlayPanelFragment.isAudioPlayType()) {
                // From API 24 on, a page in picture-in-picture keeps playing instead of pausing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {
                    // keep playing in picture-in-picture mode
                    return;
                } else {
                    mPlayPanelFragment.pausePlayer();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        KernelLog.d(TAG, "onStop() ");
        Intent intent = new Intent("com.baidu.netdisk.p2p.video_play_status_change");
        intent.putExtra("extra_is_video_playing", false);
        LocalBroadcastManager.getInstance(VideoPlayerActivity.this).sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KernelLog.d(TAG, "onDestroy() ");
        printUbcLog("onDestroy()", "");
        Intent intent = new Intent("com.baidu.netdisk.p2p.video_play_status_change");
        intent.putExtra("extra_is_video_playing", false);
        LocalBroadcastManager.getInstance(VideoPlayerActivity.this).sendBroadcast(intent);
        UBCStatistics.putBundleParam(ubcBundle, "netdisk", "video_play_page");

        if (isFromRecent) {
            long curPlayTime = System.nanoTime();
            // Integer division truncates to whole seconds, e.g. 90,500,000,000 ns gives 90.
            long duration = (curPlayTime - enterTimeStamp) / 1000_000_000L; // seconds
            KernelLog.i(TAG, "\u505c\u7559\u65f6\u957f:" + duration);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recent_view_video_time", true, String.valueOf(duration));
        }

        if (mVideoSpeedUpView != null) {
            mVideoSpeedUpView.cancelHintSpeed();
        }
        dismissDialog();

        if (mDlnaDialog != null && mDlnaDialog.isShowing()) {
            mDlnaDialog.dismiss();
        }

        // Dereferences the presenter created in initView, so initView must have run.
        mVideoOperationPresenter.releaseDlna();

        if (mOperation != null) {
            mOperation.doDestroy();
        }

        if (mRightBarPanel.rightBarLayout != null) {
            mRightBarPanel.rightBarLayout.clearAnimation();
        }

        PresentManager.release(this);

        if (mVideoSourceHelper != null) {
            mVideoSourceHelper.clear();
        }

        if (mVideoPreviewViewModel != null) {
            mVideoPreviewViewModel.stopHandlerThread();
        }

        AppConfig3.getInstance().put("key_video_page_has_changed_to_pip", false);

        // The mark thumbnail cache is deleted on the IO executor, off the main thread.
        AppExecutors.IO_EXECUTOR.execute(() -> {
            File videoMarkDir = new File(getContext().getCacheDir().getPath(), "videomark_thumbs");
            FileUtils2.deleteDirectory(videoMarkDir, false);
        });
    }

    /**
     * Null leaves the previous source and operation in place and returns false; otherwise the
     * source is reported and, when it also implements IVideoOperation, becomes mOperation under
     * the class lock.
     */
    public boolean initSource(IVideoSource source) {
        printUbcLog("source:" + source, "");

        if (source == null) {
            return false;
        }

        mSource = source;

        ubcStatisticsVideoMsg();

        if (mSource instanceof IVideoOperation) {
            synchronized (VideoPlayerActivity.class) {
                mOperation = (IVideoOperation) mSource;
            }
        }
        return true;
    }

    @Override
    public IVideoSource getCurrSource() {
        // Returns null before a helper exists, i.e. in projection mode.
        return (mVideoSourceHelper == null) ? null : mVideoSourceHelper.getCurrentSource();
    }

    @Override
    public VideoSource getMediaSourceInfo() {
        return (mVideoSourceHelper == null) ? null : mVideoSourceHelper.getMediaSourceInfo();
    }

    @Override
    public int getIndex() {
        // -1 means no helper, as in projection mode.
        return (mVideoSourceHelper == null) ? -1 : mVideoSourceHelper.getIndex();
    }

    @Override
    public void setSourceIndex(int index) {
        if (mVideoSourceHelper == null) {
            return;
        }
        mVideoSourceHelper.setIndex(index);
    }

    /**
     * Moves the helper to the next item; a null result leaves mSource on the previous item, for
     * which speed-up info and marks are then refreshed. mHasPrepared is cleared so gestures wait
     * for the new item's onPrepared, and the new item's server path is broadcast when episodes are
     * supported and the path is non-empty.
     */
    @Override
    public IVideoSource sourceDataChange() {
        printUbcLog("sourceDataChange()", "");

        if (mVideoSourceHelper == null) {
            return null;
        }

        IVideoSource source = mVideoSourceHelper.moveAndGetSource(true);
        initSource(source);
        mVideoSpeedUpView.getVideoInfo(mSource.getTitle(), mSource.getServerPath());
        if (mSource != null && !TextUtils.isEmpty(mSource.getFsId())) {
            mVideoMarkViewModel.loadVideoMarks(mSource.getFsId());
        }
        mVideoUbcLogger.refreshTaskId();
        mHasPrepared = false;
        if (isSupportSelect) {
            // tell the video service which episode is now playing
            Intent intent = new Intent("com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_CHANGE_PLAY");
            String serverPath = null;
            if (mVideoSourceHelper.getCurrentSource() != null) {
                serverPath = mVideoSourceHelper.getCurrentSource().getServerPath();
            }
            printUbcLog("Support Select, send broadcast", "serverPath:" + serverPath);
            if (!TextUtils.isEmpty(serverPath)) {
                intent.putExtra("DATA_VIDEO_SERVICE_CHANGE_PLAY", serverPath);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
        return source;
    }

    @Override
    public boolean isLast() {
        // Without a helper the page reports itself as the last and only item, so no next item is
        // requested.
        return mVideoSourceHelper == null ? true : mVideoSourceHelper.isLast();
    }

    @Override
    public boolean isOnlyOne() {
        return mVideoSourceHelper == null ? true : mVideoSourceHelper.isOnlyOne();
    }

    public void showFullScreenMode(boolean isFullScreen) {
        // Picture-in-picture always forces full screen; during an ad or while the projection
        // layout is visible, requests to show the controls are ignored.
        if (isPIPMode()) {
            isFullScreen = true;
        }
        if (mIsInAd && !isFullScreen) {
            return;
        }
        if (findViewById(R.id.dlna_layout_view).getVisibility() == View.VISIBLE && !isFullScreen) {

            return;
        }

        mOperatPanelShow = !isFullScreen;
        mPlayPanelFragment.fullScreenMode(isFullScreen);

        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        initVideoRightFloatBar();

        // The float bar shows only when unlocked and in landscape; e.g. locked in landscape leaves
        // the lock button visible and hides the title bar, float bar, quarter-speed button and
        // status bar. Audio playback hides all of them.
        if (!isFullScreen) {
            mScreenLock.setVisibility(View.VISIBLE);
            mTopTitleBarPanel.mVideoTitle.requestFocus();
            mVideoRightFloatBar.panelLayout.setVisibility(!isScreenLocked() && !isOrientationPortrait() ? View.VISIBLE : View.GONE);
            videoQuarterSpeedBtn.setVisibility((!isScreenLocked() ? View.VISIBLE : View.GONE));
            if (mPlayPanelFragment.isAudioPlayType()) {
                mTopTitleBarPanel.titleBarLayout.setVisibility(View.GONE);
                mScreenLock.setVisibility(View.GONE);
                mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);
                videoQuarterSpeedBtn.setVisibility(View.GONE);
            } else {
                mTopTitleBarPanel.titleBarLayout.setVisibility(isScreenLocked() ? View.GONE : View.VISIBLE);
            }
            showStatusBar(!isScreenLocked());

            initRightBarSpeedUp(this);
            mVideoSpeedUpView.cancelHintSpeed();
            showTaskScoreFlowView();
        } else {
            mScreenLock.setVisibility(View.GONE);
            mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);
            mTopTitleBarPanel.titleBarLayout.setVisibility(View.GONE);
            showStatusBar(false);
            videoQuarterSpeedBtn.setVisibility(View.GONE);
        }

        // The single back button's visibility follows the fragment's decision in both branches.
        showBackButton(mPlayPanelFragment.isNeedShowBack());
    }

    /**
     * Binds the 15 seconds forward and backward buttons.
     */
    public void setQuarterSecondButton() {
        // The skip buttons are bound only when both exist in the layout; each press seeks through
        // the fragment.
        forwardFifteenBtn = (ImageButton) findViewById(R.id.forward_fifteen);
        backwardFifteenBtn = (ImageButton) findViewById(R.id.backward_fifteen);
        if (forwardFifteenBtn != null && backwardFifteenBtn != null) {
            forwardFifteenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UBCStatistics.onEventStatistics("3806", "video", "clk", "progress_page", "fwd_15_clk", "");
                    mPlayPanelFragment.setVideoForwardOrBackwardQuarterSecond(true);
                }
            });
            backwardFifteenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UBCStatistics.onEventStatistics("3806", "video", "clk", "progress_page", "back_15_clk", "");
                    mPlayPanelFragment.setVideoForwardOrBackwardQuarterSecond(false);
                }
            });
        }
    }

    /**
     * Picture-in-picture exists only from API 24, so older devices always report false.
     */
    private boolean isPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getActivity().isInPictureInPictureMode();
        }
        return false;
    }

    public void showStatusBar(boolean isShow) {
        // Below API 23 the system bars are left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        View decorView = getWindow().getDecorView();
        // Both branches hide the navigation bar with sticky immersive mode; only the false branch
        // adds FULLSCREEN, which hides the status bar too.
        if (isShow) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Shows the name without its last extension: "movie.part1.mp4" becomes "movie.part1", a name
     * without a dot is kept, and ".clip" becomes an empty title. The shown text is also handed to
     * the presenter as the video name.
     */
    private void setVideoTitle(String name) {
        if (name == null) {
            return;
        }
        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        if (mTopTitleBarPanel.mVideoTitle != null) {
          int pos = name.lastIndexOf('.');
          if (pos != -1) {
              mTopTitleBarPanel.mVideoTitle.setText(name.substring(0, pos));
          } else {
              mTopTitleBarPanel.mVideoTitle.setText(name);
          }
        }
        if (mTopTitleBarPanel.mVideoTitle != null) {
            mVideoOperationPresenter.setVideoName(mTopTitleBarPanel.mVideoTitle.getText().toString());
        }

    }

    /**
     * Rebinds the mark button and asks the view model to refresh, run before most clicks so a
     * pending screenshot view is cleared.
     */
    private void cleanScreenShotView() {
        if (mVideoMarkViewModel != null) {
            mVideoRightFloatBar.markEntranceView.setOnClickListener((v) -> onMarkViewClick());
            mVideoMarkViewModel.requestMarkRefresh(this);
        }
    }

    /**
     * Binds the float bar and (re)installs the mark click handler each time it is called.
     */
    public void initVideoRightFloatBar() {
        mVideoRightFloatBar.init(VideoPlayerActivity.this);
        mVideoRightFloatBar.markEntranceView.setOnClickListener((v) -> onMarkViewClick());
    }

    public String getVideoTitle() {
        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        return mTopTitleBarPanel.mVideoTitle.getText().toString();
    }

    /**
     * Pauses first, then names the new mark after the formatted current seek-bar position and
     * records that the mark guide has been seen.
     */
    private void onMarkViewClick() {
        UBCStatistics.onEventStatistics("2395", "video", "clk", "", "", "");
        pausePlayer();
        mVideoMarkViewModel.renameVideoMark(this, DateUtils.formatPosition(mPlayPanelFragment.getCurrentSeekbarPos()), mSource.getFsId(), true);
        cleanScreenShotView();
        AppConfig4.getInstance().putBoolean("key_user_guide_video_mark_new", true);
    }

    /**
     * Needs a source with an fsid; the float bar and mark use cases are set up before the fragment
     * redraws its mark button.
     */
    public void enableMark() {
        if (mSource == null || TextUtils.isEmpty(mSource.getFsId())) {
            return;
        }
        initVideoRightFloatBar();
        initVideoMarkUsecase();
        isSupportMark = true;
        mPlayPanelFragment.refreshMarkButton();
    }

    /**
     * Same ACTION_DOWN pattern as the quality listener; the click time and the "change_decode"
     * start type are recorded before the switch, so the player's stats see the decoder change.
     */
    private View.OnTouchListener mDecodeModeOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                initRightBarInfo();
                if (mPlayPanelFragment != null
                        && mPlayPanelFragment.isAdded()) {

                    if (mRightBarDecodeRadio.getCheckedRadioButtonId() != view.getId()) {
                        mVideoStatsRecorder.putClientTime("click_change_decode", System.currentTimeMillis());
                        setVastStartPlayType("change_decode");
                        int originId = view.getId();
                        if (originId == R.id.hw_decode) {
                            printUbcLog("vast video click hw decode", "");
                            mPlayPanelFragment.switchDecodeMode(VideoPlayerConstants.VideoDecodeMode.HW_DECODE);
                            NetdiskStatisticsLogForMutilFields.getInstance().record("vast_video_click_hw_decode");
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "hard_solution", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        } else if (originId == R.id.sw_decode) {
                            printUbcLog("vast video click sw decode", "");
                            mPlayPanelFragment.switchDecodeMode(VideoPlayerConstants.VideoDecodeMode.SW_DECODE);
                            NetdiskStatisticsLogForMutilFields.getInstance().record("vast_video_click_sw_decode");
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "soft_solution", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
                        }

                        showRightBar(false);
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Every branch closes the panel and calls the same presenter method with the clicked view;
     * only the log label differs, so the presenter tells the targets apart by view id.
     */
    private View.OnClickListener mRightBarShareTypeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showRightBar(false);
            cleanScreenShotView();
            int id = v.getId();
            if (id == R.id.video_share_to_friend) {
                printUbcLog("video share type click", "video_share_to_friend");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.video_share_to_link) {
                printUbcLog("video share type click", "video_share_to_link");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.video_share_to_wechat) {
                printUbcLog("video share type click", "video_share_to_wechat");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.vide_share_to_wechat_circle) {
                printUbcLog("video share type click", "vide_share_to_wechat_circle");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.video_share_by_qr_code) {
                printUbcLog("video share type click", "video_share_by_qr_code");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.video_share_to_qq) {
                printUbcLog("video share type click", "video_share_to_qq");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.video_share_to_qq_zone) {
                printUbcLog("video share type click", "video_share_to_qq_zone");
                mVideoOperationPresenter.onShareClick(v);

            } else if (id == R.id.video_share_to_sina) {
                printUbcLog("video share type click", "video_share_to_sina");
                mVideoOperationPresenter.onShareClick(v);

            }
        }
    };

    /**
     * Clears the other sections first so only the info section can be visible.
     */
    public void showRightBarInfo(boolean isShow) {
        hideRightBarAllContent();
        initRightBarInfo();
        mRightBarInfo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only inflates the share section; it sets no visibility.
     */
    public void showRightBarShare(boolean isShow) {
        if (isShow) {
            initRightBarShare();
        }
    }

    @Override
    public void showBackButton(boolean isShow) {
        mImvBackSingle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showRightSelectionInfo(boolean isShow) {
    }

    /**
     * Applies and stores the screen brightness (0 to 255).
     */
    private void setScreenBritness(int position, boolean isFromSeekBar) {
        // Applies the brightness to the window and persists it, so later pages and gestures start
        // from this value.
        ScreenBrightnessUtils.setBrightness(position, this);
        saveScreenBritness(position);

        if (isFromSeekBar) {
            showVideoPlayerBrightnessControlPrompt(position);
        }
    }

    private void setVolume(int position, boolean isFromSeekBar) {
        printUbcLog("audioManage set Stream Volume, position: " + position, "");

        // Flag 0 changes the music stream without showing the system volume UI.
        audioManage.setStreamVolume(AudioManager.STREAM_MUSIC, position, 0);
        if (isFromSeekBar) {
            printUbcLog("set volume show Prompt", "");
            showVideoPlayerVoiceControlPrompt(position);
        }
    }

    public void showRightBar(boolean isShow, final boolean isEnd) {

        // The hidden offset is the panel's measured height in portrait (it slides down) or width
        // in landscape (it slides right), e.g. a 600 px wide panel hides at translationX 600; 0
        // shows it. rightBarLayout must already be inflated.
        int direction = 0;
        if (isOrientationPortrait()) {
            direction = isShow ? 0
                    : mRightBarPanel.rightBarLayout.getMeasuredHeight();
        } else {
            direction = isShow ? 0
                    : mRightBarPanel.rightBarLayout.getMeasuredWidth();
        }

        // A panel already in the requested state is not animated again.
        if (isRightBarShow() == isShow) {
            return;
        }

        ViewPropertyAnimator animation = mRightBarPanel.rightBarLayout.animate();
        animation.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                // Opening the panel hides the controls as soon as the animation starts.
                if (isShow) {
                    mIsRightBarGoingShow = true;
                    showFullScreenMode(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                mIsRightBarGoingShow = false;
                // isEnd keeps the controls hidden after closing; a plain close brings them back.
                if (isEnd) {
                    showFullScreenMode(true);
                } else if (!isShow) {
                    showFullScreenMode(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animation.setInterpolator(mRightBarShowInterpolator);
        if (isOrientationPortrait()) {
            animation.translationY(direction);
        } else {
            animation.translationX(direction);
        }
        animation.start();
    }

    @Override
    public void showRightBar(boolean isShow) {
        // Ensures the panel exists before the two-argument overload reads its size.
        initRightBarLayout();
        showRightBar(isShow, false);
    }

    private void saveScreenBritness(int brightness) {
        AppConfig2.getInstance().putInt("KEY_SCREEN_BRITNESS", brightness);
        // Committed synchronously, unlike the asynchronous commits used elsewhere here.
        AppConfig2.getInstance().commit();
    }

    private int getScreenBritness() {
        // With no stored value full brightness, 255, is assumed.
        int oldBrightness = AppConfig2.getInstance().getInt("KEY_SCREEN_BRITNESS", 255);
        return oldBrightness;
    }

    private void showBusinessGuide() {
    }

    private void showChangeQualityIcon(boolean isShow) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the status-bar style and restores the status bar only when the controls are
        // showing.
        customStatusBar();
        showStatusBar(mOperatPanelShow);
        mVideoOperationPresenter.refreshShareDialog(newConfig.orientation);
        if (mPauseGuideViewModel != null) {
            mPauseGuideViewModel.dispatchConfigurationChanged(newConfig);
        }
    }

    /**
     * Holds the activity weakly; each case checks for null so messages arriving after the page is
     * gone do nothing, except that GESTURE_GUIDE_FRESH still saves the guide-seen flag.
     */
    public static class ActivityHandler extends Handler {

        private final WeakReference<VideoPlayerActivity> activityReference;

        public ActivityHandler(VideoPlayerActivity activity) {
            this.activityReference = new WeakReference<>(activity);
        }

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPlayerActivity activity = activityReference.get();
            switch (msg.what) {
                case HIDE_PROMPT_MSG:
                    if (activity != null) {
                        activity.showVideoPlayerControlPrompt(false);
                    }
                    break;
                case GESTURE_GUIDE_FRESH:
                    AppConfig2.getInstance().putBoolean("key_video_long_press_gesture_show", true);
                    AppConfig2.getInstance().asyncCommit();
                    if (activity != null) {
                        activity.freshGestureGuide();
                    }
                    break;
                case GESTURE_GUIDECLICKABLE:
                    if (activity != null) {
                        activity.gestureGuideClickable(true);
                    }
                    break;

                case VIDEO_PLAY_LAST_HINT:
                case VIDEO_RECORDER_HINT:
                    if (activity == null) {
                        return;
                    }
                    // Tips are not shown in picture-in-picture or after it has been used.
                    if (activity.isPIPMode() || activity.isPlayFromPIP) {
                        return;
                    }
                    if (msg.what == VIDEO_PLAY_LAST_HINT) {
                        activity.mTipsView.setText(R.string.play_next_button_text_last);
                    } else {
                        activity.mTipsView.setText(R.string.videoplayer_recorder_prompt);
                    }
                    final Animation anim = AnimationUtils.loadAnimation(activity,
                            R.anim.anim_hint);
                    activity.mTipsView.setAnimation(anim);
                    activity.mTipsView.setVisibility(View.VISIBLE);

                    Animation.AnimationListener listener = new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override

                        public void onAnimationEnd(Animation animation) {
                            activity.mTipsView.setVisibility(View.GONE);
                        }
                    };

                    // The animation end hides the tip; if no animation loads, a plain 2000 ms
                    // delay hides it instead.
                    if (anim != null) {
                        anim.setAnimationListener(listener);
                        anim.startNow();
                    } else {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                activity.mTipsView.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                    break;
                case HIDE_QUALITY_CHANGE_HINT:
                    if (activity != null) {
                        activity.hideChangeQualityHint();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Hides the other sections, inflates quality if needed, then sets its visibility.
     */
    public void showRightBarQuality(boolean isShow) {
        hideRightBarAllContent();
        initRightBarQuality();
        mRightBarQuality.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRightBarResolution(boolean isShow) {
        // Requires the resolution section bound by initRightBarResolution; tag texts and colours
        // are refreshed each time it opens, since the account tier may have changed.
        hideRightBarAllContent();
        if (isShow) {
            rightResolutionText();
            setSvipResolutionPressedColor();
        }
        mRightBarResolution.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSvipResolutionPressedColor() {

        // Does nothing until the resolution buttons are bound. Enterprise space recolours the HD
        // buttons; SVIP accounts recolour 360P and 480P.
        if (mRightBarResolution360P == null || mRightBarResolution480P == null)
            return;

        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mRightBarResolution720P.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.blue_white_reverse_drawable));
            mRightBarResolution1080P.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.blue_white_reverse_drawable));
            mRightBarResolution2K.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.blue_white_reverse_drawable));
            return;
        }

        if (AccountVipUtil.isSVip()) {
            mRightBarResolution360P.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.blue_white_reverse_drawable));
            mRightBarResolution480P.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.blue_white_reverse_drawable));
        }
    }

    public void showRightSubtitle(boolean isShow) {
        hideRightBarAllContent();
        initRightSubTitleBar();
        mSubtitleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Hides every inflated section; sections not yet inflated are skipped.
     */
    public void hideRightBarAllContent() {
        if (mRightBarInfo != null) {
            mRightBarInfo.setVisibility(View.GONE);
        }
        if (mRightBarQuality != null) {
            mRightBarQuality.setVisibility(View.GONE);
        }
        if (mRightBarResolution != null) {
            mRightBarResolution.setVisibility(View.GONE);
        }
        if (mRightBarShare != null) {
            mRightBarShare.setVisibility(View.GONE);
        }
        if (mVideoSpeedUpView != null) {
            mVideoSpeedUpView.showSpeedContentShow(false);
        }
        if (mRightSelectionInfo != null) {
            mRightSelectionInfo.setVisibility(View.GONE);
        }
        if (mSubtitleBar != null) {
            mSubtitleBar.setVisibility(View.GONE);
        }
    }

    private Interpolator mRightBarShowInterpolator = new AccelerateDecelerateInterpolator();

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Runs before the click is dispatched, so any click here clears a pending screenshot view.
        cleanScreenShotView();
        if (viewId == R.id.imv_more) {
            printUbcLog("video click right more btn", "");
            showRightBar(true);
            showRightBarInfo(true);
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_more_click");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "more_butt", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else if (viewId == R.id.image_title8_arrow) {
            titleBack();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "video_back", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else if (viewId == R.id.view_back_single) {
            titleBack();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "video_back", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
    }

    protected boolean isRightBarShow() {
        // The panel counts as shown only when its translation on the axis for the current
        // orientation is exactly 0, so during an animation it is neither shown nor fully hidden.
        if (isOrientationPortrait()) {
            return mRightBarPanel.rightBarLayout != null
                    && mRightBarPanel.rightBarLayout.getTranslationY() == 0f;
        } else {
            return mRightBarPanel.rightBarLayout != null
                    && mRightBarPanel.rightBarLayout.getTranslationX() == 0f;
        }

    }

    protected boolean isRightBarGoingShow() {
        return mIsRightBarGoingShow;
    }

    /**
     * True once the gesture guide has been dismissed; showGestureGuide checks it.
     */
    private boolean getGestureGuide() {
        return AppConfig2.getInstance().getBoolean("key_video_long_press_gesture_show");
    }

    private void showGestureGuide() {
        // The long-press guide background is set only when the speed-up config's blacklist check
        // is true, and the guide becomes clickable after GESTURE_SHOWN_MIN_TIME.
        if (!getGestureGuide()) {
            mVideoControlGuidePanel.init();
            mVideoControlGuidePanel.rootView.setVisibility(View.VISIBLE);
            mVideoControlGuidePanel.screenGuideView.setBackgroundResource(R.drawable.video_player_gesture_screen_bg);
            if (VideoSpeedUpConfig.Companion.parse(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_SPEEDUP)).isInBlackList()) {
                mVideoControlGuidePanel.longPressGuideView.setBackgroundResource(R.drawable.video_player_gesture_long_press_bg);
            }
            mVideoControlGuidePanel.voiceGuideView.setBackgroundResource(R.drawable.video_player_gesture_voice_bg);
            mReFreshHandler.sendMessageDelayed(mReFreshHandler.obtainMessage(GESTURE_GUIDECLICKABLE), GESTURE_SHOWN_MIN_TIME);
            UBCStatistics.onEventStatistics("2022", "video", "", "", "", "");
        }
    }

    /**
     * Goes through the handler, which saves the seen flag before hiding the guide.
     */
    public void onClickGestureGuide(View view) {
        KernelLog.d(TAG, "onClickGestureGuide::" + view);
        mReFreshHandler.sendMessage(mReFreshHandler.obtainMessage(GESTURE_GUIDE_FRESH));
    }

    public void freshGestureGuide() {
        mVideoControlGuidePanel.init();
        mVideoControlGuidePanel.rootView.setVisibility(View.GONE);
        // Resource 0 clears the backgrounds so the hidden guide no longer holds its images.
        mVideoControlGuidePanel.screenGuideView.setBackgroundResource(0);
        mVideoControlGuidePanel.longPressGuideView.setBackgroundResource(0);
        mVideoControlGuidePanel.voiceGuideView.setBackgroundResource(0);
    }

    public void gestureGuideClickable(boolean clickable) {
        mVideoControlGuidePanel.init();
        mVideoControlGuidePanel.rootView.setClickable(clickable);
    }

    /**
     * Toggles the control panel, ignoring taps within 300ms of the last one.
     */
    private void changeFullScreenMode() {
        // With 300 ms spacing, a tap 250 ms after the last accepted one is ignored and one after
        // 400 ms toggles the controls.
        if (System.currentTimeMillis() - mLastTouchTime > 300) {
            mOperatPanelShow = !mOperatPanelShow;
            showFullScreenMode(!mOperatPanelShow);
            mLastTouchTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open panel and consumes the key, so onBackPressed only runs when
        // the panel is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            printUbcLog("onKeyDown back", "");
            if (isRightBarShow()) {
                showRightBar(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the open pages of the given class.
     */
    private static void closeVideoPage(Class<? extends Activity> pageClass) {
        // Iterates over a copy, so the stack may change while pages finish; pages already
        // finishing are skipped.
        for (Activity activity : new ArrayList<Activity>(getActivityStack())) {
            if (activity != null && activity.getClass() == pageClass && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes any open player first. The cache is cleared on the IO executor when the config asks
     * for it and the cleaned flag is unset; with a null source nothing is started. The source is
     * stored statically before starting because onCreate reads it from there.
     */
    public static void startVideoPlayerActivity(Context context, VideoSource AM_MediaNodeInfo, boolean isFromRecent, boolean isReport) {
        closeVideoPage(VideoPlayerActivity.class);

        boolean isNeedClean = new VideoCacheConfig(ServerConfigKey.getConfigValue(
                ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG)).videoCacheNeedClean;
        boolean alreadyClean = AppConfig4.getInstance().getBoolean("key_has_cleaned_video_cache", false);
        if (isNeedClean && !alreadyClean) {
            AppExecutors.IO_EXECUTOR.execute(() -> VideoCacheManager.getInstance().clearAllCache());
        }

        if (AM_MediaNodeInfo != null) {
            Intent intent = new Intent("com.baidu.netdisk.p2p.video_play_status_change");
            intent.putExtra("extra_is_video_playing", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            mMediaSourceInfo = AM_MediaNodeInfo;
            Intent i = new Intent(context, VideoPlayerActivity.class);
            if (!(context instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            i.putExtra(EXTRA_FROM_RECENT, isFromRecent);
            i.putExtra(EXTRA_IS_REPORT, isReport);
            context.startActivity(i);
        }
    }

    @Override
    public void onControlViewStateChanged(boolean isShowing) {
        // Controls shown by the fragment mean the page leaves full screen, and the reverse.
        showFullScreenMode(!isShowing);
    }

    @Override
    public void onAdStateChanged(boolean isStart) {
        mIsInAd = isStart;
    }


    @Override
    public void onPrepared() {
        // Preparing enables taps and horizontal gestures, loads the mark list when marks are set
        // up, and triggers the one-time episode preload.
        mHasPrepared = true;
        if (mVideoMarkViewModel != null) {
            mVideoRightFloatBar.markEntranceView.setOnClickListener((v) -> onMarkViewClick());
            mVideoMarkViewModel.requestMarkList(this);
        }
        preloadVideos();
    }

    /**
     * Preloads the m3u8 of the episode list once per page.
     */
    private void preloadVideos() {
        // The flag is set even when the source type is not 0, so the preload is attempted at most
        // once per page.
        if (mHasPreloadAnthologyM3u8) {
            return;
        }
        VideoSource mediaSource = mVideoSourceHelper.getMediaSourceInfo();
        if (mediaSource == null) {
            return;
        }
        List<CloudFile> episodeFiles = mediaSource.cloudFiles;
        if (episodeFiles == null || episodeFiles.isEmpty()) {
            return;
        }
        if (mSource != null && mSource.getType() == 0 && mVideoPlayViewModel != null) {
            mVideoPlayViewModel.preloadVideos(this, episodeFiles);
        }
        mHasPreloadAnthologyM3u8 = true;
    }

    @Override
    public boolean isSupportMark() {
        // Marks are offered only on tablets, and only after enableMark.
        return isSupportMark && DeviceUtils2.isTablet(getActivity());
    }

    @Override
    public void onComplete() {
        showRightBar(false);
    }

    @Override
    public boolean isOrientationPortrait() {
        // Uses the requested orientation, not the current configuration; any value other than the
        // two portrait constants counts as landscape.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    @Override
    public void onGetInfo(FinalVideoPlayInfo fileInfo) {
        // Inflates the info section first; online and local files get different time labels.
        initRightBarInfo();
        String title = fileInfo.getTitle();
        mTvTitle.setText(getString(R.string.video_info_title, title));
        if (fileInfo.isOnline()) {
            mTvUploadTime.setText(getString(R.string.video_info_time_network, TimeUtils.formatDateTime(fileInfo.getmCTime())));
        } else {
            mTvUploadTime.setText(getString(R.string.video_info_time_local, TimeUtils.formatDateTime(fileInfo.getmCTime())));
        }
        mTvSize.setText(getString(R.string.video_info_size, FileSizeUtils.formatFileSize(fileInfo.getmSize())));
    }

    @Override
    public void showShareView() {
        showRightBarShare(true);

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void showVideoPlayerControlPrompt(boolean isShow) {
        // init binds the prompt views on demand before their visibility changes.
        mVideoControlPromptLayout.init();
        printUbcLog("showVideoPlayerControlPrompt(), isShow: " + isShow, "");
        if (isShow) {
            mVideoControlPromptLayout.rootView.setVisibility(View.VISIBLE);
        } else {
            mVideoControlPromptLayout.rootView.setVisibility(View.GONE);
        }
    }

    private void showVideoPlayerVoiceControlPrompt(int i) {
        printUbcLog("showVideoPlayerVoiceControlPrompt(), voice:" + i, "");

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A maximum of 0 would divide by zero, so the prompt is skipped.
        if (maxVoice == 0) {
            KernelLog.e(TAG, "getStreamMaxVolume return 0");
            printUbcLog("getStreamMaxVolume return 0", "");
            return;
        }
        // volume as a percentage clamped to 0..100
        int voicePercent = i * MAX_PERCENTVALUE / maxVoice;
        if (voicePercent > MAX_PERCENTVALUE) {
            voicePercent = MAX_PERCENTVALUE;
        } else if (voicePercent < 0) {
            voicePercent = 0;
        }

        mVideoControlPromptLayout.init();
        mVideoControlPromptLayout.promptIcon.setImageResource(R.drawable.video_large_vioce);
        printUbcLog("videoPlayerControlPromptProgress setProgress voicePercent: " + voicePercent, "");
        mVideoControlPromptLayout.promptProgress.setProgress(voicePercent);
        showVideoPlayerControlPrompt(true);
    }

    private void showVideoPlayerBrightnessControlPrompt(int i) {
        mVideoControlPromptLayout.init();
        mVideoControlPromptLayout.promptIcon.setImageResource(R.drawable.video_large_brigthness);
        // Converts 0..255 to a percentage, e.g. 128 / 2.55 = 50.19, shown as 50; 255 gives 100.
        mVideoControlPromptLayout.promptProgress.setProgress((int) (i / 2.55f));
        showVideoPlayerControlPrompt(true);
    }

    @Override
    public void onScrollMoveToUpLeftScreen() {
        // The statistic is sent before the permission check, once per gesture.
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_brightness_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_light", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            mGestureStatisticSwitch = false;
        }

        printUbcLog("onScrollMoveToUpLeftScreen()", "");

        if (cannotVerticalGesture()) {
            printUbcLog("cannot Vertical Gesture", "");
            return;
        }

        printUbcLog("try to add Screen brighten", "");
        brightenScreen(true);
    }

    /**
     * Steps brightness by 11 out of 255 from the stored value, or the system value if none is
     * stored, clamped to 0..255 (e.g. 250 + 11 becomes 255). Setting the seek-bar progress fires
     * its listener, which applies and stores the brightness and shows the prompt.
     */
    private void brightenScreen(boolean mInc) {
        int oldBrightness = ScreenBrightnessUtils.getBrightness(this);
        if (AppConfig2.getInstance().has("KEY_SCREEN_BRITNESS")) {
            oldBrightness = getScreenBritness();
        }
        if (mInc) {
            oldBrightness += 11;
            if (oldBrightness > 255) {
                oldBrightness = 255;
            }
        } else {
            oldBrightness -= 11;
            if (oldBrightness < 0) {
                oldBrightness = 0;
            }
        }
        initRightBarInfo();
        mSbBright.setProgress(oldBrightness);
    }

    @Override
    public void onScrollMoveToDownLeftScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_brightness_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_light", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            mGestureStatisticSwitch = false;
        }

        printUbcLog("onScrollMoveToDownLeftScreen()", "");

        if (cannotVerticalGesture()) {
            printUbcLog("cannot Vertical Gesture", "");
            return;
        }

        printUbcLog("try to minus Screen brighten", "");

        brightenScreen(false);
    }

    @Override
    public void onScrollMoveToUpRightScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_volume_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_voice", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            mGestureStatisticSwitch = false;
        }

        printUbcLog("onScrollMoveToUpRightScreen()", "");

        if (cannotVerticalGesture()) {
            printUbcLog("cannot Vertical Gesture", "");
            return;
        }
        printUbcLog("try to increase volume", "");

        increaseVolume(true);
    }

    /**
     * Moves the music volume one step, clamped to 0..max; setting the seek-bar progress fires its
     * listener, which applies the volume and shows the prompt.
     */
    private void increaseVolume(boolean mInc) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

        printUbcLog("increaseVolume(), get currentVolume: " + currentVolume, "");
        if (mInc) {
            currentVolume++;
            printUbcLog("increaseVolume(), currentVolume add", "");
            if (currentVolume > am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                currentVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        } else {
            currentVolume--;
            printUbcLog("increaseVolume(), currentVolume minuse", "");
            if (currentVolume < 0) {
                currentVolume = 0;
            }
        }

        printUbcLog("increaseVolume(), set mSbVoice bar progress: " + currentVolume, "");

        initRightBarInfo();
        mSbVoice.setProgress(currentVolume);
    }

    @Override
    public void onScrollMoveToDownRightScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_volume_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_voice", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
            mGestureStatisticSwitch = false;
        }

        printUbcLog("onScrollMoveToDownRightScreen()", "");

        if (cannotVerticalGesture()) {
            printUbcLog("cannot Vertical Gesture", "");
            return;
        }

        printUbcLog("try to decrease volume", "");

        increaseVolume(false);
    }

    @Override
    public void onScrollMoveToLeft() {
        if (cannotHorizontalGesture()) {
            printUbcLog("onScrollMoveToLeft, cannotHorizontalGesture", "");
            return;
        }
        KernelLog.d(TAG, " VG DBG onScrollMoveToLeft");
        printUbcLog("onScrollMoveToLeft()", "");
        // Scrolling moves the shown target time; the seek happens in onHorizontalScrollComplete.
        mPlayPanelFragment.speedVideoTime(false, true);
    }

    @Override
    public void onScrollMoveToRight() {
        if (cannotHorizontalGesture()) {
            printUbcLog("onScrollMoveToRight, cannotHorizontalGesture", "");
            return;
        }
        KernelLog.d(TAG, " VG DBG onScrollMoveToRight");
        printUbcLog("onScrollMoveToRight()", "");
        mPlayPanelFragment.speedVideoTime(true, true);
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "right_slide", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
    }

    @Override
    public void onFlingToLeft() {
        // The seek statistic is recorded even when the fling is then ignored.
        NetdiskStatisticsLogForMutilFields.getInstance().record("video_seek");

        if (cannotHorizontalGesture()) {
            printUbcLog("on Fling left, cannotHorizontalGesture", "");
            return;
        }

        KernelLog.d(TAG, " VG DBG onFlingToLeft");

        printUbcLog("onFlingToLeft()", "");

        mPlayPanelFragment.seekVideoWhenFling(false);

    }

    @Override
    public void onFlingToRight() {
        NetdiskStatisticsLogForMutilFields.getInstance().record("video_seek");

        if (cannotHorizontalGesture()) {
            printUbcLog("on Fling right, cannotHorizontalGesture", "");
            return;
        }

        KernelLog.d(TAG, " VG DBG onFlingToRight");

        printUbcLog("onFlingToRight()", "");

        mPlayPanelFragment.seekVideoWhenFling(true);

    }

    @Override
    public void onGestureComplete() {
        mGestureStatisticSwitch = false;
        // Ends the gesture in the fragment, hides the prompts and ends any long-press speed-up.
        mPlayPanelFragment.onGestureComplete();
        KernelLog.d(TAG, " VG DBG onGestureComplete");
        printUbcLog("onGestureComplete()", "");

        showVideoPlayerControlPrompt(false);
        mPlayPanelFragment.showVideoCurrentTime(false);
        if (mVideoSpeedUpView != null && mVideoSpeedUpView instanceof VideoSpeedUpView) {
            KernelLog.d(TAG, "videoNormalSpeed");
            printUbcLog("triple speed", "on Gesture Complete, check triple speed end");

            ((VideoSpeedUpView) mVideoSpeedUpView).checkPressSpeedEnd();
        }

    }

    @Override
    public void onGestureCancel() {
        mGestureStatisticSwitch = false;
        // Cancelling hides the prompts but does not end speed-up.
        mPlayPanelFragment.onGestureCancel();
        KernelLog.d(TAG, " VG DBG onGestureCancel");
        printUbcLog("onGestureCancel()", "");
        showVideoPlayerControlPrompt(false);
        mPlayPanelFragment.showVideoCurrentTime(false);
    }

    @Override
    public void onGestureBegin() {
        // The statistic switch is set before the check, so vertical drags still report once even
        // when horizontal gestures are blocked.
        mGestureStatisticSwitch = true;

        if (cannotHorizontalGesture()) {
            printUbcLog("onGestureBegin(), cannotHorizontalGesture", "");
            return;
        }

        KernelLog.d(TAG, " VG DBG onGestureBegin");

        printUbcLog("onGestureBegin()", "");

        mPlayPanelFragment.hideSubtitleViewLayout();
        mPlayPanelFragment.onGestureBegin();

    }

    @Override
    public void onHorizontalScrollComplete() {
        NetdiskStatisticsLogForMutilFields.getInstance().record("video_seek");

        if (cannotHorizontalGesture()) {
            printUbcLog("onHorizontalScrollComplete(), cannotHorizontalGesture", "");
            return;
        }
        KernelLog.d(TAG, " VG DBG onHorizontalScrollComplete");
        printUbcLog("onHorizontalScrollComplete()", "");

        mPlayPanelFragment.seekVideoWhenScroll();
    }

    @Override
    public void onDoubleClick() {
        // An open panel closes on a double tap even when play and pause are not allowed.
        if (isRightBarShow()) {
            showRightBar(false);
        }
        if (mIsInAd || !mHasPrepared || mIsScreenLocked || isErrorViewShow()) {
            printUbcLog("onDoubleClick in valid status cannot work", "");
            return;
        }
        KernelLog.d(TAG, "onDoubleClick");
        mPlayPanelFragment.pauseOrPlay();
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "double_clk", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
    }

    @Override
    public void onSingleTapConfirmed() {
        // An open panel closes on a single tap, and the screen-lock state does not block the
        // control toggle below.
        if (isRightBarShow()) {
            showRightBar(false);
            mPlayPanelFragment.localVideoClickSubtitleShowToast();
        }

        if (mIsScreenLocked) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_screen_click_in_lock_state");
        }

        if (mIsInAd || !mHasPrepared || isErrorViewShow()) {
            return;
        }

        changeFullScreenMode();

        cleanScreenShotView();
    }

    @Override
    public void onLongPress() {

        printUbcLog("onLongPress()", "");

        // Speed-up by long press is not offered for audio playback or where vertical gestures are
        // blocked.
        if (cannotVerticalGesture()
                || (mPlayPanelFragment != null && mPlayPanelFragment.isAudioPlayType())) {
            printUbcLog("cannotVerticalGesture or is audio play", "");
            return;
        }

        SpeedUpPresent speedUpPresent = PresentManager.getSpeedUpView(VideoPlayerActivity.this);
        if (speedUpPresent != null) {
            speedUpPresent.useFreeChance();
        }

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 30 ms vibration confirms that speed-up started.
        vibrator.vibrate(30);
        if (mVideoSpeedUpView != null && mVideoSpeedUpView instanceof VideoSpeedUpView) {
            KernelLog.d(TAG, "onLongPress");
            printUbcLog("triple speed", "on long press, start triple speed play");

            ((VideoSpeedUpView) mVideoSpeedUpView).onPressSpeed();
        }
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "press_continue", "", VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
    }

    /**
     * Vertical gestures (brightness, volume, long press) are blocked in portrait but do not wait
     * for preparation.
     */
    private boolean cannotVerticalGesture() {
        return mIsInAd || mIsScreenLocked || isRightBarShow() ||
                isOrientationPortrait() || isErrorViewShow();
    }

    /**
     * Horizontal seeking works in portrait but waits for the player to be prepared.
     */
    private boolean cannotHorizontalGesture() {
        return mIsInAd || mIsScreenLocked || isRightBarShow() || !mHasPrepared || isErrorViewShow();
    }

    @Override
    public void onOrientationChange() {
        initGesture();

        // The old resolution layout is removed first because initRightBarResolution appends a new
        // one for the new side.
        View resolutionView = mRightBarPanel.rightBarLayout.findViewById(R.id.resolution_root_view);
        if (resolutionView != null){
            mRightBarPanel.rightBarLayout.removeView(resolutionView);
        }

        if (isOrientationPortrait()) {
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_portrait_show");
            setBottomBarUI();
            showRightBar(false);

            mUserSurveyPresenter.checkAndShowSurvey();
        }else {
            setRightBarUI();
        }
    }

    /**
     * Anchors the panel to the right edge, full height, and moves it 307 dp off screen on X so
     * isRightBarShow reports it hidden.
     */
    private void setRightBarUI() {
        initVideoRightFloatBar();
        if (!mPlayPanelFragment.isAudioPlayType() && mOperatPanelShow) {
            mVideoRightFloatBar.panelLayout.setVisibility(View.VISIBLE);
        } else {
        mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);
        }
        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        mTopTitleBarPanel.moreBtn.setVisibility(View.VISIBLE);
        mPlayPanelFragment.refreshControlOperation();
        RelativeLayout.LayoutParams rightBarPanelParam
                = (RelativeLayout.LayoutParams) mRightBarPanel.rightBarLayout.getLayoutParams();
        rightBarPanelParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightBarPanelParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rightBarPanelParam.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rightBarPanelParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mRightBarPanel.rightBarLayout.setLayoutParams(rightBarPanelParam);
        mRightBarPanel.rightBarLayout.setTranslationX(DimensionUtils.dip2px(getContext(), 307.0f));
        mRightBarPanel.rightBarLayout.setTranslationY(0);

        hideRightBarAllContent();

        initRightBarResolution(true);

    }

    /**
     * Anchors the panel to the bottom, full width, and moves it 307 dp down on Y; the download,
     * save and more buttons are hidden in portrait.
     */
    private void setBottomBarUI() {
        initVideoRightFloatBar();

        mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);

        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        mTopTitleBarPanel.downloadBtn.setVisibility(View.GONE);
        mTopTitleBarPanel.saveBtn.setVisibility(View.GONE);
        mTopTitleBarPanel.moreBtn.setVisibility(View.GONE);

        RelativeLayout.LayoutParams rightBarPanelParam
                = (RelativeLayout.LayoutParams) mRightBarPanel.rightBarLayout.getLayoutParams();
        rightBarPanelParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rightBarPanelParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightBarPanelParam.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBarPanelParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRightBarPanel.rightBarLayout.setLayoutParams(rightBarPanelParam);
        mRightBarPanel.rightBarLayout.setTranslationX(0);
        mRightBarPanel.rightBarLayout.setTranslationY(DimensionUtils.dip2px(getContext(), 307.0f));

        hideRightBarAllContent();

        initRightBarResolution(false);
    }

    @Override
    public boolean isSupportSelect(){
        return isSupportSelect;
    }


    private void showProjectionView(boolean isShow)
    {

    }


    @Override
    public void showVideoTitle(String title) {
        setVideoTitle(title);
    }

    @Override
    public void showLastPostionRecorderHint() {
        // Posted through the handler so the tip animation runs on the main thread.
        mReFreshHandler.sendMessage(mReFreshHandler.obtainMessage(VIDEO_RECORDER_HINT));
    }

    @Override
    public void showPlayLastHint() {
        mReFreshHandler.sendMessage(mReFreshHandler.obtainMessage(VIDEO_PLAY_LAST_HINT));
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public boolean customStatusBar() {
        mTopTitleBarPanel.init(VideoPlayerActivity.this);
        StatusBarUtils2.applyStatusBarStyle(this, false, mTopTitleBarPanel.titleBarLayout);
        // Pushes the single back button below the status bar by its height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImvBackSingle.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(params.leftMargin, StatusBarUtils2.getStatusBarHeight(this),
                params.rightMargin, params.bottomMargin);
        mImvBackSingle.setLayoutParams(params);
        return true;
    }

    @Override
    public boolean customNavigationBar() {
        // Transparent, dark-style navigation bar with translucent navigation, so playback can draw
        // behind it.
        StatusBarUtils2.setNavigationBarColor(this, 0);
        StatusBarUtils2.setNavigationBarLight(this, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return true;
    }

    @Override
    public VideoStatsRecorder getVideoStatsRecorder() {
        return mVideoStatsRecorder;
    }

    @Override
    public void changeQualityView(VideoPlayerConstants.VideoPlayQuality quality, int state) {
        // State 10 shows "changing" with the quality name and stays; 11 and 12 show success or
        // error and hide after 3000 ms; other values keep the previous text.
        String qualityName = quality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL ? getString(R.string.origin_quality)
                : getString(R.string.low_quality);
        mVideoQualityHintLayout.init();
        mVideoQualityHintLayout.mRootView.setVisibility(View.VISIBLE);

        showChangeQualityIcon(false);
        showFullScreenMode(true);
        switch (state) {
            case 10:
                mVideoQualityHintLayout.changeQualityHint.setText(getString(R.string.quality_changing_hint , qualityName));
            	break;
            case 11:
                mVideoQualityHintLayout.changeQualityHint.setText(getString(R.string.quality_change_success));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
            	break;
            case 12:
                mVideoQualityHintLayout.changeQualityHint.setText(getString(R.string.quality_change_error));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            default:
            	break;
        }
    }

    @Override
    public void changeResolutionView(VideoPlayerConstants.VideoPlayResolution resolution, int state) {
        mVideoQualityHintLayout.init();
        String resolutionName = null;
        // 720P and above count as HD for the quality icon; the state codes work as in
        // changeQualityView.
        boolean isTargetHD = false;
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            resolutionName = getString(R.string.resolution_360p_text);
            isTargetHD = false;
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            resolutionName = getString(R.string.resolution_480p_text);
            isTargetHD = false;
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            resolutionName = getString(R.string.resolution_720p_text);
            isTargetHD = true;
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            resolutionName = getString(R.string.resolution_1080p_text);
            isTargetHD = true;
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            resolutionName = getString(R.string.resolution_origin_text);
            isTargetHD = true;
        }

        mVideoQualityHintLayout.mRootView.setVisibility(View.VISIBLE);

        showChangeQualityIcon(isTargetHD);
        showFullScreenMode(true);
        switch (state) {
            case 10:
                mVideoQualityHintLayout.changeQualityHint.setText(getString(R.string.quality_changing_hint , resolutionName));
                break;
            case 11:
                mVideoQualityHintLayout.changeQualityHint.setText(getString(R.string.quality_change_success));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            case 12:
                mVideoQualityHintLayout.changeQualityHint.setText(getString(R.string.quality_change_error));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI resolutionUI){
        // 360P and 480P always show. 4K and 2K show every layout and relabel the top button; 1080P
        // hides the top layout; 720P also hides 1080P; anything else leaves only the two low
        // resolutions.
        mRightBarResolution360P.setVisibility(View.VISIBLE);
        mRightBarResolution480P.setVisibility(View.VISIBLE);
        if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.VISIBLE);
            mResolution2KLayout.setVisibility(View.VISIBLE);
            mRightBarOriginTitle.setText(getResources().getString(R.string.resolution_origin_quality_text,
                    getResources().getString(R.string.resolution_4K_text)));
            mRightBarResolution2K.setText(R.string.resolution_4k);
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_show_4k_resolution");
        } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {

            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.VISIBLE);
            mResolution2KLayout.setVisibility(View.VISIBLE);
            mRightBarOriginTitle.setText(getResources().getString(R.string.resolution_origin_quality_text,
                    getResources().getString(R.string.resolution_2K_text)));
            mRightBarResolution2K.setText(R.string.resolution_2k);
            NetdiskStatisticsLogForMutilFields.getInstance().record("video_show_2k_resolution");
        } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P){
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.VISIBLE);
            mResolution2KLayout.setVisibility(View.GONE);
            mRightBarOriginTitle.setText(getResources().getString(R.string.resolution_origin_quality_text,
                    getResources().getString(R.string.resolution_1080P_text)));
        } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P){
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.GONE);
            mResolution2KLayout.setVisibility(View.GONE);
            mRightBarOriginTitle.setText(getResources().getString(R.string.resolution_origin_quality_text,
                    getResources().getString(R.string.resolution_720P_text)));
        } else {
            mResolution720PLayout.setVisibility(View.GONE);
            mResolution1080PLayout.setVisibility(View.GONE);
            mResolution2KLayout.setVisibility(View.GONE);
            mRightBarOriginTitle.setText(getResources().getString(R.string.resolution_origin_quality_text,
                    getResources().getString(R.string.resolution_480P_text)));
        }
    }

    public boolean isChangQualityLayout(){
        // True while the quality or resolution change hint is visible.
        return  mVideoQualityHintLayout.mRootView != null && mVideoQualityHintLayout.mRootView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void initView() {
        // The presenter used by share, delete, save, download and projection release is created
        // here.
        mVideoOperationPresenter = new VideoOperationPresenter(this);

    }

    @Override
    public void onFragmentViewCreated() {

    }

    @Override
    public void onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode mode, boolean result, boolean isFromSetting) {
        initRightBarInfo();
        // Any mode other than software decoding checks the hardware button; a failure is only
        // reported when the change came from settings.
        if (mode == VideoPlayerConstants.VideoDecodeMode.SW_DECODE) {
            mRightBarDecodeRadio.check(R.id.sw_decode);
        } else {
            mRightBarDecodeRadio.check(R.id.hw_decode);
        }

        if (!result && isFromSetting) {
            ToastUtils2.showToast(this, R.string.decode_mode_change_error);
        }
    }

    @Override
    public void hideChangeQualityHint() {
        if (mVideoQualityHintLayout.mRootView != null) {
            mVideoQualityHintLayout.mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 351 confirms a delete, which is then run without asking again (the button path
        // passes true).
        if (requestCode == 351) {
            if (resultCode == Activity.RESULT_OK) {
                mVideoOperationPresenter.onDeleteClick(this, mOperation, false);
            }
        } else if (isFromHomeFlowBar) {
            mProjectionFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            mPlayPanelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initVideoToAudioTipsView() {
        mVideoToAudioTipsView = (VideoToAudioTipsView) findViewById(R.id.view_video_to_audio_tips);
        // Closing the tips flips playback between video and audio, passing on whether to save that
        // choice.
        mVideoToAudioTipsView.setTipsListener(new VideoToAudioTipsView.IVideoToAudioTips() {
            @Override
            public void onCloseClick(boolean isSaveStatus) {
                if (mPlayPanelFragment != null) {

                    if (mPlayPanelFragment.isAudioPlayType()) {
                        mPlayPanelFragment.changePlayType(VideoPlayType.VIDEO, isSaveStatus);
                    } else {
                        mPlayPanelFragment.changePlayType(VideoPlayType.AUDIO, isSaveStatus);
                    }
                }
            }

            @Override
            public void onRetry() {
                if (mPlayPanelFragment != null) {
                    mPlayPanelFragment.retryPlayAudio();
                }
            }
        });
        // Consumes touches so taps on the tips do not reach the gesture layer.
        mVideoToAudioTipsView.setOnTouchListener(mConsumeTouchEventListener);
    }

    /**
     * Consumes every touch event it receives.
     */
    private View.OnTouchListener mConsumeTouchEventListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    };

    private void initUserSurvey() {
        // The survey container is the view with id content; onUserSurveyViewShow and
        // onUserSurveyViewHide toggle it.
        mUserSurveyPresenter = new UserSurveyPresenter(this);
        mUserSurveyView = findViewById(R.id.content);
    }

    @Override
    public void onUserSurveyViewShow() {
        initUserSurveyView();
    }


    private void initUserSurveyView() {
        mUserSurveyView.setVisibility(View.VISIBLE);
        initUserSurveyFragment();
    }


    private void initUserSurveyFragment() {

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Entering picture-in-picture forces full screen and is persisted; leaving it pauses a
        // playing video unless audio is playing.
        showFullScreenMode(isInPictureInPictureMode);
        AppConfig4.getInstance().putBoolean("key_is_pic_in_pic_mode", isInPictureInPictureMode
                );
        if (isInPictureInPictureMode) {
            isPlayFromPIP = true;

        }else {
            if(mPlayPanelFragment!=null && !mPlayPanelFragment.isPlayerPaused() && !mPlayPanelFragment.isAudioPlayType()) {
                mPlayPanelFragment.pausePlayer();
            }
        }
    }

    @Override
    public void onUserSurveyViewHide() {
        mUserSurveyView.setVisibility(View.GONE);
    }

    /**
     * Returns true when the fragment tagged with the activity TAG exists and has a view that is
     * VISIBLE.
     */
    public boolean isUserSurveyShow() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VideoPlayerActivity.TAG);
        if (fragment != null && fragment.getView() != null) {
            int visibility = fragment.getView().getVisibility();
            return visibility == View.VISIBLE;
        } else {
            return false;
        }
    }

    @Override
    public void onConverting(VideoPlayType playType, boolean isAtBegin) {
        // Only the start of a conversion updates the tips, with a headset icon for audio and a
        // converting icon for video.
        if (!isAtBegin) {
            return;
        }
        if (playType.isAudioType()) {
            mVideoToAudioTipsView.onConverting(R.drawable.ic_video_to_audio_voice_headset, false);
        } else {
            mVideoToAudioTipsView.onConverting(R.drawable.ic_audio_to_video_converting, false);

        }
    }

    @Override
    public void onConvertError(VideoPlayType playType) {
        // Errors are shown only for conversions to audio.
        if (playType.isAudioType()) {
            mVideoToAudioTipsView.onError();
        }
    }

    @Override
    public void onConvertSuccess(FinalVideoPlayInfo videoInfo, VideoPlayType playType) {
        mVideoToAudioTipsView.onSuccessEnd();

        initVideoRightFloatBar();

        // Audio playback hides all video controls; back in video mode they return only if the
        // controls were showing, with the float bar in landscape only.
        if (playType.isAudioType()) {
            mTopTitleBarPanel.init(VideoPlayerActivity.this);
            mTopTitleBarPanel.titleBarLayout.setVisibility(View.GONE);
            mScreenLock.setVisibility(View.GONE);
            mVideoRightFloatBar.panelLayout.setVisibility(View.GONE);
            videoQuarterSpeedBtn.setVisibility(View.GONE);
        }else {
            if (mOperatPanelShow) {
                mTopTitleBarPanel.init(VideoPlayerActivity.this);
                mTopTitleBarPanel.titleBarLayout.setVisibility(View.VISIBLE);
                mScreenLock.setVisibility(View.VISIBLE);
                mVideoRightFloatBar.panelLayout.setVisibility(isOrientationPortrait() ? View.GONE : View.VISIBLE);
                videoQuarterSpeedBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    public VastView getCurrentVastView() {
        // Null until the fragment exists.
        if(null == mPlayPanelFragment) {
            return null;
        }
        return mPlayPanelFragment.getCurrentVastView();
    }

    @Override
    public void showDlnaEnableLoading() {
        showDialog(getResources().getString(R.string.video_plugin_dlna_connect_process));
    }

    @Override
    public void dismissDlnaEnableLoading() {
        dismissDialog();
    }

    private void showDialog(String title) {
        // No dialog is created while finishing, so mProgressDialog keeps any previous dialog.
        if (isFinishing()) {
            KernelLog.d(TAG, "context is not topactivity");
            return;
        }
        mProgressDialog = LoadingDialog.show(this, title);

    }

    private void dismissDialog() {
        // Only a dialog that is still showing is dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void dlnaRenderlistEnable() {
        mPlayPanelFragment.stopPlayForDlna();
    }

    @Override
    public void enableDLNAOperation() {

    }

    /**
     * The first call builds and stores the dialog; later calls show the stored one again.
     */
    @Override
    public void showDlnaOperationPrompt() {
        if (isFinishing()) {
            return;
        }
        DialogBuilderExpand builder = new DialogBuilderExpand();
        if (mDlnaDialog == null) {
            Dialog htmlDialog = builder.showHtmlDialog(getActivity(), getString(R.string.video_plugin_dlna_prompt_title),
                    Uri.decode(getString(R.string.video_plugin_dlna_prompt_content)),
                    getString(android.R.string.ok), null, false);
            mDlnaDialog = htmlDialog;
        } else {
            mDlnaDialog.show();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().record("vast_dlna_show_dlna_prompt_dialog");
    }

    @Override
    public void hideDlnaOperationPrompt() {
        if (mDlnaDialog != null && mDlnaDialog.isShowing()) {
            mDlnaDialog.dismiss();
        }
    }

    @Override
    public boolean isDlnaOperationDialogShowing() {
        return mDlnaDialog != null && mDlnaDialog.isShowing();
    }

    /**
     * Writes at level 1 as "from , msg"; nothing is logged before onCreate creates the logger.
     */
    private void printUbcLog(String from, String msg) {
        if (mVideoUbcLogger == null) {
            return;
        }
        mVideoUbcLogger.writeUbcLog(1, from + " , " + msg);
    }

    /**
     * Sent once per source by initSource; a JSON error is logged and the event is still sent with
     * whatever fields were added.
     */
    public void ubcStatisticsVideoMsg() {

        if (mSource == null) {
            return;
        }

        JSONObject ext = new JSONObject();

        try {
            ext.put("fsid", mSource.getFsId());
            ext.put("file_md5", mSource.getVideoMd5ByUbc(getContext()));
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        UBCStatistics.onEventStatistics("3795", "netdisk", "display", "video_play_page", "", "", ext);
    }

    @Override
    public VideoPlayViewModel getVideoPlayViewModel() {
        return mVideoPlayViewModel;
    }

    /**
     * False when there is no fragment, so gestures are not blocked by it.
     */
    private boolean isErrorViewShow() {
        if (mPlayPanelFragment != null) {
            return mPlayPanelFragment.isVideoErrorViewShow();
        }
        return false;
    }

    @Override
    public void showVideoPreviewImage(int duration) {
        // Preview seeking needs both md5 and server path, like resetVideoPreviewInfo.
        if (mSource != null && !TextUtils.isEmpty(mSource.getVideoMd5(this)) && !TextUtils.isEmpty(mSource.getServerPath())) {
            mVideoPreviewViewModel.sendSeek(this, duration);
	    }
    }

    @Override
    public void removePreviewHandler(){
        if(mVideoPreviewViewModel!=null){
            mVideoPreviewViewModel.cancelPending();
        }
    }

    @Override
    public void setVastStartPlayType(String type) {
        mVastStartPlayType = type;
	}

    @Override
    public String getVastStartPlayType() {
        return mVastStartPlayType;
    }

    @Override
    public void initSubTitle() {
        initRightSubTitleBar();
    }

    /**
     * Reads and clears the page the player was entered from.
     */
    @Override
    public void setFromPage() {
        // The stored value is removed after reading, so each entry page is used by only one player
        // start.
        mFromPage = AppConfig3.getInstance().get("key_from_page_to_enter_video_play", "");
        AppConfig3.getInstance().remove("key_from_page_to_enter_video_play");
    }

    @Override
    public String getFromPage() {
        return mFromPage;
    }

    @Override
    public void onFeedBackDialogShow(boolean isShow) {

    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    private void recordClientPhaseTime(String tag) {
        // No-op while the recorder is null, i.e. before the start of onCreate.
        if (mVideoStatsRecorder == null) {
            return;
        }
        mVideoStatsRecorder.putClientPhaseTime(tag, System.currentTimeMillis());
    }

    /**
     * Null without a fragment; the statistics builders receive that null as is.
     */
    public FinalVideoPlayInfo getFinalVideoInfo(){
        if(mPlayPanelFragment != null){
            return mPlayPanelFragment.getFinalVideoInfo();
        }
        return null;
    }

    public IVideoSource getVideoSource(){
        return mSource;
    }
}
