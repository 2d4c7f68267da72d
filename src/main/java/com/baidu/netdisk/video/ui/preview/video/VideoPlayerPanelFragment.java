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
import com.baidu.netdisk.kernel.debug.NetDiskLog;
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
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.widget.PullDownFooterView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumns;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileCursorReader;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoFeedBackHelper;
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
import com.baidu.netdisk.video.ui.preview.video.viewmodel.IVideoAudioProbation;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.vast.VastView;
import java.util.ArrayList;

/**
 * video播放&相关逻辑业务代码实现
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView, VideoSubtitleTaskListener, SafeHandler.IHandlerHost,
        ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    public static final String TAG = "VideoPlayerPanelView";

    /**
     * Bound to the main looper, so posted seek work runs on the UI thread no matter which thread
     * posts it.
     */
    private final Handler mSeekHandler = new Handler(Looper.getMainLooper());

    private Context context;

    public FeedbackView mFeedbackView;
    private AudioPlayView mAudioPlayView;
    private PlayNextPanel mPlayNextPanel;
    private ViewGroup mOverdueResidentGuideContainer;
    private ViewStub mOverdueResidentGuideStub;
    private FreeIspLayout mFreeIspLayout;
    private VideoCenterTimePanel mVideoCenterTimePanel;
    private VideoPlayErrorPanel mVideoPlayErrorPanel;
    private VideoControlBar mVideoControlBar;
    private VideoAdInfoPanel mVideoAdInfoPanel;
    private VideoContinuityPanel mVideoContinuityPanel;

    private VideoMarkFloatView mVideoMarkFloatView;
    private FloatLayoutPanel mFloatLayoutPanel;

    private IVideoPlayerView mVideoPlayerView;

    private IVideoSource mSource;

    private Dialog mFlowAlertDialog;
    private TextView mPIPFlowTip;

    private VideoStatsRecorder mVideoStatsRecorder;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private VideoMarkViewModel mVideoMarkViewModel;
    private EnjoyGuidePresenter mEnjoyGuidePresenter;
    private SvipGuidePresenter mSvipGuidePresenter;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;

    private PictureInPictureParams.Builder mPipBuilder;

    private Uri mDownloadTaskUri;

    private com.baidu.netdisk.video.ui.preview.video.viewmodel.PauseGuideViewModel mPauseGuideViewModel;

    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private IVideoAudioProbation mAudioProbationViewModel;

    private String mPreloadInfoPath;

    private SoundPool mSoundPool;

    private LayToastPanel mLayToastPanel;
    private NetworkPaySuccessToast mNetworkPaySuccessToast;

    private SpeedUpPresent mSpeedUpPresent;

    private VideoFeedbackPresenter mVideoFeedbackPresent;
    private VideoFeedBackHelper mFeedBackHelper;

    private SafeHandler mAutoPlayNextHandler;

    public static final int MSG_REFRESH_PLAYNEXT_DELAYTIME = 1;

    /**
     * pip
     */
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    private static final String ACTION_MEDIA_CONTROL = "media_control";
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
     * 200 ms times 60 refreshes gives a 12-second refresh window.
     */
    private static final long REFRESH_DIVIDER = 200L;
    private static final int REFRESH_COUNT = 60;
    public static final int PIP_LAST_NEXT_SECONDS = 15;

    private static final String KEY_RELEASE_WAKELOCK = "releaseWakeLock";
    private static final String POWER_LOCK = "VideoPlayerActivity";
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * video params
     */
    private static final int VIDEO_STEP_VALUE_TWO = 2;
    private static final int VIDEO_STEP_VALUE_FOUR = 4;
    private static final int VIDEO_STEP_VALUE_EIGHT = 8;
    private static final int VIDEO_STEP_VALUE_FIFTEEN = 15;
    private static final int VIDEO_FORWARD_BACKWARD_SECONDS = 15;
    private static final int VIDEO_STEP_VALUE_SIXTY = 60;
    private static final int VIDEO_STEP_VALUE_THIRTY = 30;
    private int videoStepValue;
    private int videoStepValueWhenFlying;

    private static final String VIDEO_ACTIVE_UPLOAD_SOURCE_VIDEO_PLAYER = "video_player";
    public final static int SECONDS_FOR_ONE_MIN = 60;

    private static int SEARCH_TYPE_NORMAL = 0;
    private static int SEARCH_TYPE_FULL = 1;
    private int mCurrentSearchType = SEARCH_TYPE_NORMAL;
    private TextView fullSearchView;

    private int videoProgressInitialized;

    // show loading progress
    private static final String DEFAULT_VIDEO_NAME = "default_loading";
    private View videoLoadingBoxSvip;
    private View videoLoadingBoxNotSvip;
    private ImageView mPrepareStatus;
    private LottieAnimationView mPrepareStatusSvip;// svip缓冲动画
    private ImageView mPrepareStatusLineSvip;
    private AnimationDrawable mPrepareStatusLineSvipDrawable;
    private View mProcessTimeBackgroundView;
    private ViewStub mVideoResidentGuide;
    private ViewStub mVideoSvipGuide;
    private View mBackgroundView;
    private LinearLayout transcodingToast;
    private TextView mDescription;
    private TextView mProgressHint;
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

    private OrientationDetector mOrientationDetector;

    private final static int VIDEO_DURATION_START = 0;
    private final static int VIDEO_DURATION_FIVE_SECONDS = 5;
    /**
     * Ten minutes expressed in seconds, 10 × 60 = 600.
     */
    private final static int VIDEO_DURATION_TEN_MINUTES = 10 * 60;
    private final static int VIDEO_TOAUDIO_REQUEST = 10001;
    private final static int ADJUST_INTERVAL_VALUE = 500;

    /**
     * Created with the fragment. Subtitle messages reach handleSubtitleMsg only through the weak
     * reference in SubtitleMsgHandler.
     */
    private final Handler mSubtitleHandler = new SubtitleMsgHandler(this);

    /**
     * 字幕检索
     */
    private VideoSubtitleTaskLoader subtitleTask;

    private VideoMarkManagerFragment mVideoMarkManagerFragment;

    private ViewStub transcodingToastPanel;

    private Animation mLoadAnimationRotate;

    private int currPositon; // 当前播放位置

    private int mCurrentSeekbarPos;

    private final static int result = 1;

    /**
     * 字幕相关
     */
    private boolean isFromRecent;

    private View videoSubtitleView;

    private PullWidgetListView mSubtitleListView;
    private CheckBox mSubtitleCheckBtn;
    private TextView mSubtitleAdjustValue;
    private ImageView mSubtitleAdjustRightBtn;
    private ImageView mSubtitleAdjustLeftBtn;
    private PullDownFooterView mSubtitleFooterView;

    private ArrayList<SubtitleInfo> mSubTitleList;
    private VideoSubtitleListAdapter mSubtitleListAdapter;

    private UIHandler mUIHandler;

    /**
     * 字幕中各按钮
     */
    private int mChoiceMode = 0;
    private static final int REQUEST_TYPE_PLAY = 1;
    private static final int REQUEST_TYPE_PAUSE = 2;

    /**
     * -1 means no subtitle row is selected. mDownloadingPosition uses the same value to mean
     * nothing is downloading.
     */
    private int mSelectedPosition = -1;
    /**
     * When true, the subtitle list is complete and no further page is loaded.
     */
    private boolean isAllData = false;// 代表不需要load下一页了
    private boolean mShowLoading = false;
    private boolean mHideLoadingBySubtitleView = false;
    private int mCurrentAdjust = 0;
    private int mBtnCount = 0;
    public int mAutoPlayType = -1;

    private boolean mIsInScrollingGesture = false; // 表示当前视频是否处于正在被拖动的状态
    private boolean isLoadData = false;

    private boolean isDefaultVertical = false;

    private ImageButton mSwitchOrientationBtn;

    private boolean userSetupOrientation = false;

    private boolean clickSubtitleBtn = false;
    private boolean selectSubtitleBtn = false;
    private boolean cancelSubtitleBtn = false;

    /**
     * 按钮震动
     */
    private ArrayList<Integer> mVibratorList = new ArrayList<>();

    private boolean isLandscape = true;

    private boolean mIsOnlinePlay = false;
    private boolean mIsStart = false;
    private int totalTime = 0;

    // 视频播放时长任务
    private boolean isNeedRecordVideoPlayTime = GlobalConfig.getInstance().getInt("key_task_score_type_video", -1) > 0;
    private float videoRealPlayTime = 0.0F;
    /**
     * Play time needed for the task, read once from config when the fragment is built. It defaults
     * to 0.0 when the key is missing.
     */
    private final float videoNeedPlayTime = GlobalConfig.getInstance().getFloat("key_task_score_video_play_time", 0.0F);
    private float videoPreViewLastTime = 0.0F;

    /**
     * receiver
     */
    // 收到选中的视频后，在当前播放列表里找到它并播放
    BroadcastReceiver mSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent, a missing DATA_VIDEO_SERVICE_PLAY extra, or no source info all end
            // handling with only a log line.
            if (intent == null) {
                return;
            }
            printUbcLog("recieve broadcast ", "action:" + intent.getAction());
            final CloudFile selectedFile = intent.getParcelableExtra("DATA_VIDEO_SERVICE_PLAY");
            if (selectedFile == null) {
                printUbcLog("recieve broadcast ", "select file is null");
                return;
            }
            final MediaSourceInfo sourceInfo = mVideoPlayerView.getMediaSourceInfo();
            if (sourceInfo == null) {
                printUbcLog("recieve broadcast ", "MediaSourceInfo is null");
                return;
            }
            // Multi-source playlists are matched by file id against sameDirFiles. All other
            // sources are matched by scanning the cursor.
            if (sourceInfo.isMultiSource) {
                printUbcLog("source from video service or cloudp2p multi",
                        "sameDirFiles:" + (sourceInfo.sameDirFiles != null ? sourceInfo.sameDirFiles.size() : "null"));
                if (sourceInfo.sameDirFiles != null && sourceInfo.sameDirFiles.size() > 0) {
                    new BackgroundTask("VideoPlayerPanelFragment") {
                        @Override
                        protected void performExecute() throws Exception {
                            // Runs off the main thread. The first file whose id matches is played.
                            // If nothing matches, nothing happens. Playback is posted back to the
                            // main looper because playTargetVideo touches the UI.
                            for (int i = 0; i < sourceInfo.sameDirFiles.size(); i++) {
                                if (selectedFile.id == sourceInfo.sameDirFiles.get(i).id) {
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
                // moveToFirst also guards against an empty cursor. The loop below moves the shared
                // cursor on a background thread, so the cursor is left at the matched row or after
                // the last row.
                if (sourceInfo.mCursor != null && sourceInfo.mCursor.moveToFirst()) {
                    new BackgroundTask("VideoPlayerPanelFragment") {
                        @Override
                        protected void performExecute() throws Exception {
                            int i = 0;
                            do {
                                CloudFile cloudFile = new CloudFileCursorReader(CloudFileColumns.from(sourceInfo.mCursor))
                                        .getCloudFile(sourceInfo.mCursor);
                                // A row matches on the same non-empty path or, failing that, the
                                // same non-empty md5. Files with an empty path and md5 never
                                // match. The index counts rows from the first row of the cursor.
                                if (!TextUtils.isEmpty(cloudFile.path) && cloudFile.path.equals(selectedFile.path)
                                        || !TextUtils.isEmpty(cloudFile.md5) && cloudFile.md5.equals(selectedFile.md5)) {
                                    final int targetIndex = i;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            playTargetVideo(targetIndex);
                                        }
                                    });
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

    public void switch2Original() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, "video_switch_original");
    }

    public void switch2Smooth() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.SMOOTH, "video_switch_smooth");
    }

    public void switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        mVideoPlayerPresenter.changeResolution(resolution);
    }

    /**
     * Hands the quality change to the presenter, then counts the event under the name passed in
     * from.
     */
    private void switchQuality(VideoPlayerConstants.VideoPlayQuality quality, String from) {
        mVideoPlayerPresenter.changeQualityMode(quality);
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(from);
    }

    @Override
    public VastView getCurrentVastView() {
        return mVideoPlayerPresenter.getCurrentVastView();
    }

    /**
     * 异常播放
     */
    // 记录重发次数
    public int mClickErrorRetryTimes = 0;

    /**
     * 视频字幕
     */
    private SubtitleInfo downloadingSubtitleInfo;

    private static final String LOADING_KEY = "loading_key";
    private boolean isLoadDataByOpenSubtitleView = true;
    private boolean isLoadDataCompletedByActivity = false;

    private Animation myAnimationRotate;
    private boolean mIsFullScreenMode = false;
    private boolean mLastFullScreenMode = true;

    private ProgressBar mPbFullScreen;

    /**
     * Keeps the thumb position from when the drag began and whether the drag has passed the
     * allowed limit. These two fields live in the single listener instance, so they carry over
     * from onStartTrackingTouch to onStopTrackingTouch.
     */
    private final SeekBar.OnSeekBarChangeListener videoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int pos = 0;
        boolean pastLimit = false;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mVideoMarkFloatView.setVisibility(View.GONE);

            pos = seekBar.getProgress();
            closeVideoPauseGuide();

            showVideoCurrentTime(true);

            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("video_seek");
            if (mVideoPlayerView != null && mUIHandler != null) {
                // Pauses the countdown for the next video while the user drags.
                // onStopTrackingTouch sends the message again on every path that does not seek.
                mUIHandler.removeMessages(MSG_REFRESH_PLAYNEXT_DELAYTIME);
            }
            stopShowAutoPlayNextView();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_prog_bar", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int offsetX,
                                      final boolean fromUser) {
            initCenterTimeView();

            // Progress marks and the preview image follow only user drags or the gesture scroll.
            // Progress changes made by code skip them.
            if (fromUser || mIsInScrollingGesture) { // 对应视频手势
                mVideoCenterTimePanel.mProgressMarkView.updateProgressMark(offsetX, mVideoMarkViewModel.getMarkLiveData().getValue(), mVibratorList,
                        new VideoProgressMarkView.IsShowVideoMarkListener() {
                            @Override
                            public void onShowMark() {
                                // A preview frame is shown only for video playback, not when
                                // playing as audio.
                                if (!isAudioPlayType()) {
                                    showVideoPreviewImage(offsetX);
                                }
                            }

                            @Override
                            public void onHideMark() {
                                hideVideoPreviewImage();
                            }
                        });
            } else if (!mIsFullScreenMode) {
                NetDiskLog.d(TAG, "ready show videomark float view");
            }
            mCurrentSeekbarPos = offsetX;

            mPbFullScreen.setProgress(offsetX);
            updateCurrentTime(offsetX);

            // Worked out again on every progress change, so only the last position before release
            // counts. Example: if the limit is 300 and the drag ends at 350, pastLimit is true
            // even if an earlier step went past 300 and came back.
            pastLimit = offsetX > mVideoPlayerPresenter.lastPositionRecorder.getLimitPosition();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            showVideoCurrentTime(false);
            mVibratorList.clear();
            // If the drag ended past the limit, the seek is refused. The recorder and the seek bar
            // both go back to the position from when the drag began, and the auto-play-next
            // refresh restarts.
            if (pastLimit) {
                mVideoPlayerPresenter.lastPositionRecorder.setPosition(pos);
                seekBar.setProgress(pos);
                showSeekToast();
                if (mUIHandler != null) {
                    mUIHandler.sendEmptyMessage(MSG_REFRESH_PLAYNEXT_DELAYTIME);
                }
            } else {
                int seekSpot = mVideoPlayerPresenter.lastPositionRecorder.getSeekPosition(seekBar.getProgress());
                // A seek position of -9 means no seek is made. Only the auto-play-next refresh
                // that was removed in onStartTrackingTouch is restarted.
                if (seekSpot == -9) {
                    if (mUIHandler != null) {
                        mUIHandler.sendEmptyMessage(MSG_REFRESH_PLAYNEXT_DELAYTIME);
                    }
                } else {
                    // The seek step is the distance from the current progress to the target, in
                    // the presenter's progress units. It is negative for a backward seek, for
                    // example 120 - 200 = -80.
                    int seekStep = seekSpot - mVideoPlayerPresenter.getProgress();
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_seek_bar_video_seek_step", true, String.valueOf(seekStep));
                    mVideoPlayerPresenter.seek(seekSpot);
                }
            }
            // Resets the flag so the next drag starts fresh. The saved pos value is overwritten on
            // the next onStartTrackingTouch.
            pastLimit = false;
        }
    };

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
    private boolean isNeedShowErrorView;

    private boolean isLocalVideoFromAlbum;

    /**
     * Result codes 100 to 103 are kept apart from VIDEO_TOAUDIO_REQUEST (10001) so results can be
     * told apart.
     */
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
     */
    private static class SubtitleMsgHandler extends WeakFragmentHandler<VideoPlayerPanelFragment> {

        public SubtitleMsgHandler(VideoPlayerPanelFragment outter) {
            super(outter);
        }

        @Override
        protected void onHandleMessage(VideoPlayerPanelFragment owner, Message msg) {
            owner.handleSubtitleMsg(msg);
        }
    }

    /**
     * Code values known only by number, apart from the ad timeout and the two cache events. 4 and
     * 5 mark the start and end of buffering.
     */
    interface PlaybackConstants {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int AD_TIMEOUT = 17;
        int CODE_18 = 18;

        //视频开始缓冲
        int CACHE_START = 4;
        //视频结束缓冲
        int CACHE_END = 5;
    }
}
