/*
 * Drives the audio playback screen: title, play/pause, previous/next, 15-second skips, seek bar,
 * play-order switch, sleep-timer dialog, speed-up panel, download and jump-to-folder. The host
 * calls setInitParams before the view is built and onDataInit once an AudioPlayService and
 * AudioPlayerPresenter exist. initData does its work only when both the presenter and the views
 * are ready, whichever arrives last. Presenter callbacks only post numbered messages to a
 * SafeHandler, and handleMessage makes all the matching view changes. mDuration and
 * mCurrentProgress are shared by progress reports, the skip buttons and refreshUIProgress, while a
 * one-second runnable refreshes the timer countdown between onResume and onStop.
 */
package com.baidu.netdisk.audio.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audio.AudioUbcLog;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.helper.AudioPlayListHelper;
import com.baidu.netdisk.audio.service.AudioPlayService;
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.audio.ui.AudioPlayListActivity;
import com.baidu.netdisk.audio.ui.AudioPlayerActivity;
import com.baidu.netdisk.audio.ui.player.AudioPlayerPresenter;
import com.baidu.netdisk.audio.ui.player.SvipRedPointPopup;
import com.baidu.netdisk.audio.ui.player.SvipRedPointTracker;
import com.baidu.netdisk.audio.ui.view.AudioSpeedUpView;
import com.baidu.netdisk.audio.ui.view.IAudioPlayerView;
import com.baidu.netdisk.audio.ui.widget.AudioPlayModeToast;
import com.baidu.netdisk.audio.ui.widget.SpeedUpDialog;
import com.baidu.netdisk.base.storage.config.ServerConfigBuilder;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.audio.binaryapi.caller.DownloadManagerCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.OpenActivityApiCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.TransferObjectCaller;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.component.ocr.caller.CommonApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IActivtyViewPresent;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.presenter.EnjoyGuidePresenter;
import com.baidu.netdisk.media.presenter.GuideHelper;
import com.baidu.netdisk.media.presenter.SvipGuidePresenter;
import com.baidu.netdisk.media.speedup.ISpeedUpView;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.media.video.source.XpanCustomizeVideoSource;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.partition.ScopedStorageHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.ui.view.OnCheckDoubleClickListener;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.vast.ISettingConstant;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext;

/**
 * Serves as the presenter's view, the SafeHandler host and the seek-bar listener. Every tappable
 * view, including the rows of the timer dialog, shares one OnCheckDoubleClickListener that
 * forwards taps to onCheckDoubleClick.
 */
public class AudioPlayerFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener,
        IAudioPlayerView, IActivtyViewPresent, IAVGuideView, SafeHandler.IHandlerHost,
        OnCheckDoubleClickListener.OnCheckDoubleClick {

    private static final String TAG = "AudioPlayFragment";

    /**
     * Passed to OnCheckDoubleClickListener as its interval in milliseconds, so every registered
     * control goes through the same 300 ms click filter before onCheckDoubleClick sees the tap.
     */
    private final static int MIN_CLICK_DELAY_TIME = 300; // 300ms

    // 定时关闭默认时长
    private final static int ALARM_10_MINS = 10 * 60;
    // 定时关闭默认时长
    private final static int ALARM_20_MINS = 20 * 60;
    // 定时关闭默认时长
    private final static int ALARM_30_MINS = 30 * 60;
    // 定时关闭默认时长
    private final static int ALARM_60_MINS = 60 * 60;
    // 定时关闭默认时长
    private final static int ALARM_90_MINS = 90 * 60;

    /**
     * Delay in milliseconds between the transcoding message 3 and the slow-transcoding toast
     * message 4. onAudioTranSuccess and the prepared message 1 both remove message 4, so the toast
     * only appears if neither arrives within this time.
     */
    private static final int AUDIO_TRAN_TIMEOUT = 3000;

    // 主要界面
    private ImageView playerFilmView;
    private View playerFilmLayout;
    private ImageView vChangeMode;
    private ImageView vPlay;
    private ImageView vNext;
    private ImageView vPrev;
    private ImageView fifteenSecondsLess;
    private ImageView fifteenSecondsMore;
    private ImageView vPlayAnimation;
    private SeekBar mSeekBar;
    private View mLayoutAudioName;
    private TextView audioFileNameView;
    private View download;
    private View audioPlayList;

    // 中间UI
    private View vCenterTime;
    private TextView tvCenterCurrentPos;
    private TextView tvCenterTotalPos;

    // 定时关闭
    public Dialog mAlarmDialog;
    /**
     * Timer entry shown while no countdown is displayed. timeRunable hides it and shows
     * alarmLeftTime on its first non-negative tick, and the "no timer" option swaps the two back.
     */
    private LinearLayout closeAlarmLayout;
    private TextView alarmLeftTime;
    private TextView closeAfterThisFinish;
    /**
     * These row fields are bound in showAlarmDialog to the close_after_10m, _20m, _30m, _60m and
     * _90m rows, in that order, and are highlighted for timer modes 2 to 6 respectively.
     */
    private TextView closeAfter30mins;
    private TextView closeAfter1hour;
    private TextView closeAfter2hour;
    private TextView closeAfter3hour;
    private TextView closeAfter5hour;
    private TextView notSetAlarm;
    private TextView cacelBtn;
    /**
     * Runs once a second while mAlarmHandler exists, recomputes the time left on the sleep timer
     * from the service and shows it in alarmLeftTime. It reposts itself at the end of each run, so
     * the loop ends only through removeCallbacks or when onStop sets mAlarmHandler to null.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (mAudioPlayService != null) {
                int remindTime = -1;
                // 按时长定时关闭
                if (mAudioPlayService.getTimerMode() == 2
                        || mAudioPlayService.getTimerMode() == 3
                        || mAudioPlayService.getTimerMode() == 4
                        || mAudioPlayService.getTimerMode() == 5
                        || mAudioPlayService.getTimerMode() == 6) {
                    // Modes 2 to 6 count down from the chosen length. The elapsed milliseconds
                    // since getTimerStartTime are reduced to whole seconds and subtracted.
                    // Example: with a length of 600, a start at 100000 ms and a current time of
                    // 165500 ms, 65 is subtracted and 535 is shown.
                    remindTime = mAudioPlayService.getTimerMinutes() - (int) Math.floor((getCurrentSystemRunTime() -
                            mAudioPlayService.getTimerStartTime()) / 1000);
                } else if (mAudioPlayService.getTimerMode() == 1) {
                    // 播完当前关闭
                    Logger2.d(TAG, "mDuration: " + mDuration + "mCurrentProgress: " + mCurrentProgress);
                    // Mode 1 shows what is left of the current track. For example, a duration of
                    // 240 and a progress of 100 show 140. On the first tick after a resume, the
                    // service's getRemainingTime replaces this value, because the local progress
                    // may still be from before the screen was hidden.
                    remindTime = mDuration - mCurrentProgress;
                    if (isResumeAlarm) {
                        remindTime = mAudioPlayService.getRemainingTime();
                    }
                }
                // Cleared on every tick, so only the first run after onResume or initData reads
                // the service's remaining time.
                isResumeAlarm = false;
                // Mode 0 leaves remindTime at -1, and an overrun countdown goes negative; in both
                // cases the label and the entry are left as they are.
                if (remindTime >= 0) {
                    alarmLeftTime.setVisibility(View.VISIBLE);
                    alarmLeftTime.setText(AudioPlayerActivity.formatTime(remindTime));
                    closeAlarmLayout.setVisibility(View.GONE);
                }
            }

            // After onStop the handler is null, and that is what breaks the repost loop.
            if (mAlarmHandler != null) {
                mAlarmHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Set when the countdown is restarted from onResume or initData. It makes the first tick read
     * the service's remaining time, and it stops initData from posting the runnable again while
     * that first tick is still pending.
     */
    private boolean isResumeAlarm = false;
    /**
     * Created lazily on the calling thread, which here is the UI thread, and set to null in
     * onStop. A null value means no countdown is scheduled, and it also ends timeRunable's loop.
     */
    private Handler mAlarmHandler;

    /**
     * True from the start of a seek-bar drag until message 9 arrives after the seek completes; the
     * prepared message also clears it. While it is set, refreshUIProgress does not move the seek
     * bar, so the thumb stays under the finger.
     */
    private boolean isSeekBarChanging = false;
    private boolean isScrolling = false;
    private boolean isInTouchMode = false;
    private boolean isStopVideo = false;
    private boolean isCurrentPage = false;
    /**
     * Set by the 15-second buttons. updateProgress then drops any reported position that differs
     * from the position the click chose, and clears the flag once the player reports that
     * position.
     */
    private boolean isChangeCurrentPosByClick = false;
    /**
     * Taken from onDataInit. initData restores the film rotation only when this is true.
     */
    private boolean isContinuePlay = false;

    // 播放器专辑转动动画
    private ObjectAnimator playerFilmAnimator;
    // 暂停动画时，获取动画的当前进度
    private float animatorProgress = 0;
    // 动效的进度变化监听
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Updated on every animation frame so the pre-KitKat resume path knows where to
            // continue. endPlayerFilmRotateAnimation resets it to 0.
            animatorProgress = (float) animation.getAnimatedValue();
        }
    };
    // 暂停动画，如果抽象动画已经暂停，为防止二次操作暂停，因此判断逻辑
    private boolean isAnimatorPause = false;

    /**
     * Spinner on vPlayAnimation shown while a track loads, buffers or transcodes. startTrans
     * creates it once and reuses it after that.
     */
    private ObjectAnimator transAnimator;

    /**
     * Both values use the units reported by updateProgress. The skip buttons add or subtract 15 of
     * those units, and refreshUIProgress uses the pair as the seek bar's max and progress.
     */
    private int mDuration; // 歌曲总时长
    private int mCurrentProgress; // 当前播放进度

    /**
     * Delivers message codes 1 to 9 to handleMessage. onDestroy removes all pending messages and
     * then sets it to null, and every callback checks for null, so nothing is posted after
     * destruction.
     */
    private SafeHandler mSafeHandler;

    private AudioPlayerPresenter mAudioPlayerPresenter;
    private EnjoyGuidePresenter mEnjoyGuidePresenter;
    private SvipGuidePresenter mSvipGuidePresenter;
    private AudioPlayService mAudioPlayService;

    private OnCheckDoubleClickListener mOnCheckDoubleClickListener;

    private ViewStub mAudioResidentGuide;
    private ViewStub mAudioSvipGuide;

    private ISpeedUpView mAudioSpeedUpView;
    public SpeedUpDialog mSpeedUpDialog;

    private SpeedUpPresent mSpeedUpPresent;
    private AudioPlayModeToast mPlayModeToast;

    /**
     * Set by setInitParams. initViews compares it with the workspace source to hide the mode and
     * download controls, so it must be set before onViewCreated.
     */
    private int mAudioFrom;

    /**
     * Metadata of the file being played, supplied by onDataInit or generateCloudFile. While it is
     * null, download shows a toast, and tapping the title reports why the file cannot be located.
     */
    private CloudFile cloudFile;

    private boolean isFirstCome = true;

    /**
     * Makes onPlayingBufferCache send the show-loading message once per buffering stretch, not on
     * every update below 100 percent.
     */
    private boolean isShowBufferView = false;

    // svip重点推荐气泡
    private SvipRedPointPopup mRedTagPresenter;

    /**
     * Title used by the click statistics. It may be filled in later by the asynchronous title
     * lookup, and ubcStatisticsClick substitutes the default title string while it is empty.
     */
    private String playTitle;

    private AudioUbcLog mAudioUbcLogger;

    /**
     * Must run before onViewCreated for mAudioFrom to affect initViews. Until a logger is supplied
     * here, printUbcLog does nothing.
     */
    public void setInitParams(int audioFrom, AudioUbcLog audioUbcLog) {
        this.mAudioFrom = audioFrom;
        this.mAudioUbcLogger = audioUbcLog;
    }

    /**
     * isCurrentPage gates onRecordToast, so the record reminder can only appear between onResume
     * and onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        isCurrentPage = false;
    }

    /**
     * Stops the countdown and drops the handler so timeRunable cannot repost while the screen is
     * not visible. onResume builds a new handler if the service still has a timer running.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mAlarmHandler != null) {
            mAlarmHandler.removeCallbacks(timeRunable);
            mAlarmHandler = null;
        }
        isResumeAlarm = false;
    }

    /**
     * Reloads the play order from AudioPlayListHelper so the mode icon matches the shared value.
     * It then applies any pending speed-up and uses a free chance, and restarts the countdown with
     * isResumeAlarm set.
     */
    @Override
    public void onResume() {
        super.onResume();
        setOrderModeImage(AudioPlayListHelper.getInstance().getPlayOrderType());
        // The getter fills mSpeedUpPresent on demand; the non-null check guarantees the field is
        // set before it is used directly. The same pattern appears wherever mSpeedUpPresent is
        // used.
        if (getSpeedUpViewPresent() != null) {
            mSpeedUpPresent.handlePendingSpeedUp();
            mSpeedUpPresent.useFreeChance();
        }
        isCurrentPage = true;
        // Timer mode 0 means no sleep timer is set, so no countdown is scheduled.
        if (mAudioPlayService != null && mAudioPlayService.getTimerMode() != 0) {
            Logger2.v(TAG,"AudioPlayerActivity onResume, 音频服务不为空，且在计时");
            if (mAlarmHandler == null) {
                mAlarmHandler = new Handler();
            }
            isResumeAlarm = true;
            mAlarmHandler.removeCallbacks(timeRunable);
            mAlarmHandler.post(timeRunable);
        }
        setEnjoyTheme();
    }

    /**
     * Dismisses the speed-up dialog while the fragment is still attached. Setting the presenter
     * and service to null makes the later initData and click paths return early or skip their
     * work.
     */
    @Override
    public void onDestroy() {
        if (mSpeedUpDialog != null && mSpeedUpDialog.isShowing()) {
            mSpeedUpDialog.dismiss();
        }
        super.onDestroy();
        // Removing every pending message first means a late prepared or progress message cannot
        // reach views that are being destroyed.
        if (mSafeHandler != null) {
            mSafeHandler.removeCallbacksAndMessages(null);
            mSafeHandler = null;
        }
        mAudioPlayerPresenter = null;
        mAudioPlayService = null;
        // Resets the playback speed held by the speed-up presenter when this screen is destroyed.
        if (getSpeedUpViewPresent() != null) {
            mSpeedUpPresent.resetSpeedRate();
        }
        // Cancels both rotation animators so neither keeps updating its view after destruction.
        cancelPlayerFilmRotateAnimation();
        if (transAnimator != null) {
            transAnimator.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(R.layout.fragment_audio_play, container, false);
        return mLayoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initParams registers this fragment with PresentManager. initViews builds
        // the controls, handler and guide presenters that initData and refreshUIProgress rely on.
        // initData then applies any state already passed in by onDataInit.
        initParams();
        initViews();
        initData();
    }

    /**
     * Registers this fragment with PresentManager for the hosting activity, as the
     * IActivtyViewPresent it implements.
     */
    private void initParams() {
        PresentManager.setActivityViewPresent(getActivity(), this);
    }

    /**
     * The SafeHandler and the click filter are created first because the listeners set below all
     * point at them.
     */
    private void initViews() {
        mSafeHandler = new SafeHandler(this);
        mOnCheckDoubleClickListener = new OnCheckDoubleClickListener(this, MIN_CLICK_DELAY_TIME);
        audioFileNameView = findViewById(R.id.audio_file_name);
        mLayoutAudioName = findViewById(R.id.layout_audio_file_name);
        playerFilmView = findViewById(R.id.play_film);
        playerFilmLayout = findViewById(R.id.film_layout);
        download = findViewById(R.id.download);
        audioPlayList = findViewById(R.id.audio_play_list);
        vChangeMode = findViewById(R.id.iv_change_mode);
        // Opening from the workspace hides the whole container of the mode button, so any siblings
        // in that container disappear too, along with the download button.
        if (mAudioFrom == AudioApiCaller.getOpenFromWorkspace()) {
            // 从工作空间打开时不显示播放模式按钮
            ViewGroup parent = (ViewGroup) vChangeMode.getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);

            }
            // 从工作空间打开时不显示下载按钮
            download.setVisibility(View.GONE);
        }
        vPlay = findViewById(R.id.v_play);
        vPlayAnimation = findViewById(R.id.v_play_animation);
        vPrev = findViewById(R.id.v_prev);
        vNext = findViewById(R.id.v_next);
        mSeekBar = findViewById(R.id.sb_audio);

        // 中间UI
        vCenterTime = findViewById(R.id.ll_center_time);
        tvCenterCurrentPos = findViewById(R.id.tv_center_current);
        tvCenterTotalPos = findViewById(R.id.tv_center_total);

        fifteenSecondsLess = findViewById(R.id.v_15s_less);
        fifteenSecondsMore = findViewById(R.id.v_15s_more);

        // Every control shares the one filtered listener. onCheckDoubleClick tells them apart by
        // view identity or id.
        fifteenSecondsLess.setOnClickListener(mOnCheckDoubleClickListener);
        fifteenSecondsMore.setOnClickListener(mOnCheckDoubleClickListener);

        closeAlarmLayout = findViewById(R.id.colse_alarm_layout);
        alarmLeftTime = findViewById(R.id.iv_alarm_left_time);

        closeAlarmLayout.setOnClickListener(mOnCheckDoubleClickListener);
        alarmLeftTime.setOnClickListener(mOnCheckDoubleClickListener);

        // initBottomPopWindow must run first, because initSpeedUp reads the dialog's root view to
        // place the speed content.
        initBottomPopWindow();
        initSpeedUp();

        vChangeMode.setOnClickListener(mOnCheckDoubleClickListener);
        vPlay.setOnClickListener(mOnCheckDoubleClickListener);
        vPrev.setOnClickListener(mOnCheckDoubleClickListener);
        vNext.setOnClickListener(mOnCheckDoubleClickListener);
        audioPlayList.setOnClickListener(mOnCheckDoubleClickListener);
        download.setOnClickListener(mOnCheckDoubleClickListener);
        mLayoutAudioName.setOnClickListener(mOnCheckDoubleClickListener);

        mSeekBar.setOnSeekBarChangeListener(this);

        mAudioResidentGuide = findViewById(R.id.vs_audio_resident_guide);
        mAudioSvipGuide = findViewById(R.id.vs_audio_svip_guide);
        FragmentActivity activity = getActivity();
        // The guide presenters are created only while an activity is attached. refreshUIProgress
        // passes them the position and duration on every refresh.
        if (activity != null) {
            mEnjoyGuidePresenter = new EnjoyGuidePresenter(activity, this,
                    2, mAudioResidentGuide);
            mSvipGuidePresenter = new SvipGuidePresenter(activity, this,
                    2, mAudioSvipGuide);
        }
        // Lets a downward fling on the film area close the screen.
        setupFilmLayoutGesture();
    }

    /**
     * Runs from onViewCreated and from onDataInit. It returns early until both the presenter and
     * the title view exist, so whichever of the two calls comes last does the setup.
     */
    private void initData() {
        if (mAudioPlayerPresenter == null) {
            return;
        }

        if (audioFileNameView == null) {
            return;
        }
        setPlayTitle(mAudioPlayerPresenter.getCurrentSource());
        // 设置界面
        onPlayButtonStateChange(!mAudioPlayerPresenter.isPlaying());
        // Starts the countdown if the service already has a timer, unless onResume has just
        // scheduled it. isResumeAlarm makes the first tick read the service's remaining time.
        if (!isResumeAlarm && mAudioPlayService.getTimerMode() != 0) {
            if (mAlarmHandler == null) {
                mAlarmHandler = new Handler();
            }
            isResumeAlarm = true;
            mAlarmHandler.removeCallbacks(timeRunable);
            mAlarmHandler.post(timeRunable);
        }
        // 播放器旋转动画
        if (!isContinuePlay) {
            return;
        }

        // A paused track still gets a restart followed by a pause. This leaves the animator built
        // and sitting at the start of a turn, ready for resumePlayerFilmRotateAnimation.
        if (mAudioPlayerPresenter.isPlaying()) {
            // 播放状态
            restartPlayerFilmRotateAnimation();
        } else {
            // 暂停状态
            restartPlayerFilmRotateAnimation();
            pausePlayerFilmRotateAnimation();
        }
    }

    /**
     * Supplies the service, presenter and file from the host. It may arrive before or after the
     * view is created, because initData checks for both.
     */
    public void onDataInit(AudioPlayService audioPlayService, AudioPlayerPresenter audioPlayerPresenter,
                           CloudFile file, Boolean continuePlay) {
        this.mAudioPlayService = audioPlayService;
        this.mAudioPlayerPresenter = audioPlayerPresenter;
        this.cloudFile = file;
        this.isContinuePlay = continuePlay;
        initData();
    }

    /**
     * Main-screen controls are matched by identity, and the timer-dialog rows and some other views
     * by id. The mode, download, timer and playlist branches report positions 1, 2, 3 and 5 to
     * SvipRedPointTracker, the same numbers initAudioRedTagView uses to choose the control for the
     * red point.
     */
    @Override
    public void onCheckDoubleClick(View v) {
        if (v == vChangeMode) {
            SvipRedPointTracker.onPositionReached(mRedTagPresenter, 1);

            // 循环方式点击事件，包括 歌曲循环、列表循环、随机播放
            switchPlayOrder();
            printUbcLog("audio type click", "vChangeMode");
        } else if (v == vPlay) {
            // 播放/暂停
            pauseOrPlay();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_pause_button_click");
            printUbcLog("audio type click", "vPlay");
        } else if (v == vPrev) {
            printUbcLog("audio type click", "vPrev");
            // 上一个
            if (!NetworkState.isNetworkConnected(getContext())) {
                SafeToast.makeText(getContext(), R.string.audio_play_net_error, Toast.LENGTH_SHORT).show();
                printUbcLog("audio type vPrev", "NetWorkError");
                return;
            }
            // The switch is skipped while isScrolling is set, but the statistics below are still
            // sent.
            if (mAudioPlayerPresenter != null && !isScrolling) {
                isInTouchMode = false;
                mAudioPlayerPresenter.onPrevAudio();
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_previous_button_click");
            ubcStatisticsClick("SwitchPrevious");
        } else if (v == vNext) {
            printUbcLog("audio type click", "vNext");
            // 下一个
            if (!NetworkState.isNetworkConnected(getContext())) {
                SafeToast.makeText(getContext(), R.string.audio_play_net_error, Toast.LENGTH_SHORT).show();
                printUbcLog("audio type vNext", "NetWorkError");
                return;
            }
            if (mAudioPlayerPresenter != null && !isScrolling) {
                isInTouchMode = false;
                mAudioPlayerPresenter.onSwitchNext();
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_next_button_click");
            ubcStatisticsClick("SwitchNext");
        } else if (v == fifteenSecondsLess) {
            isChangeCurrentPosByClick = true;
            // 减15秒
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_click_minus_15_seconds");
            ubcStatisticsClick("BackClk");
            printUbcLog("audio type click", "BackClk");
            if (mAudioPlayerPresenter != null) {
                // Skipping back stops at zero: from 10, subtracting 15 gives -5, which is stored
                // as 0. The UI is refreshed before seekTo so the new time shows at once, and
                // isChangeCurrentPosByClick keeps older progress reports from overwriting it.
                mCurrentProgress -= 15;
                if (mCurrentProgress <= 0) {
                    mCurrentProgress = 0;
                }
                refreshUIProgress();

                mAudioPlayerPresenter.seekTo(mCurrentProgress);
                printUbcLog("audio type BackClk", "mCurrentProgress " + mCurrentProgress);
                // A skip made while paused also starts playback, through onNextAudio, the same
                // call pauseOrPlay uses to resume.
                if (!mAudioPlayerPresenter.isPlaying()) {
                    mAudioPlayerPresenter.onNextAudio();
                    printUbcLog("audio type BackClk", "pause to playing ");
                }
            }
        } else if (v == fifteenSecondsMore) {
            Logger2.d("BasePlayerPresenter", "onclick........... + 15 ");
            Logger2.d("BasePlayerPresenter", "onclick mCurrentProgress : " + mCurrentProgress);
            isChangeCurrentPosByClick = true;
            // 加15秒
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_click_add_15_seconds");
            ubcStatisticsClick("GoClk");
            printUbcLog("audio type click", "GoClk");
            if (mAudioPlayerPresenter != null) {
                // Skipping forward stops at the duration: with a duration of 200 and a position of
                // 190, 205 would pass the end, so 200 is used.
                if (mCurrentProgress + 15 >= mDuration) {
                    mCurrentProgress = mDuration;
                } else {
                    mCurrentProgress += 15;
                }
                refreshUIProgress();
                mAudioPlayerPresenter.seekTo(mCurrentProgress);
                printUbcLog("audio type GoClk", "mCurrentProgress " + mCurrentProgress);
                if (!mAudioPlayerPresenter.isPlaying()) {
                    mAudioPlayerPresenter.onNextAudio();
                    printUbcLog("audio type GoClk", "pause to playing ");
                }
            }
        } else if (v == closeAlarmLayout || v == alarmLeftTime) {
            SvipRedPointTracker.onPositionReached(mRedTagPresenter, 3);

            // 开启定时关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_click_alarm");
            ubcStatisticsClick("TimeClk");
            printUbcLog("audio type click", "TimeClk");
            // Cancels the speed hint and any play-mode toast first so neither overlaps the timer
            // dialog.
            mAudioSpeedUpView.cancelHintSpeed();
            if (mPlayModeToast != null) {
                mPlayModeToast.cancel();
            }
            showAlarmDialog();
        } else if (v.getId() == R.id.close_after_this_finish) {
            // 播完当前关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_set_alarm_finish_this");
            ubcStatisticsClick("TimeNow");
            printUbcLog("audio type click", "TimeNow");
            // Picking stop-after-current while mode 1 is already active changes nothing, but the
            // dialog still closes. The countdown is posted at once because mode 1 reads the
            // remaining track time and needs no start time.
            if (mAudioPlayService != null && mAudioPlayService.getTimerMode() != 1) {
                mAudioPlayService.setTimerMode(1);
                mAudioPlayService.enableStopAfterCurrent();
                if (mAlarmHandler == null) {
                    mAlarmHandler = new Handler();
                }
                mAlarmHandler.removeCallbacks(timeRunable);
                mAlarmHandler.post(timeRunable);
            }
            closeAlarmDialog();
        } else if (v.getId() == R.id.close_after_10m) {
            // 10分钟后关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_set_alarm_finish_after_10_min");
            ubcStatisticsClick("Time1");
            printUbcLog("audio type click", "Time1");
            // The mode is set before setPeriodTimeAlarm so that the first tick, one second later,
            // takes the fixed-length branch. Modes 2 to 6 go with 10, 20, 30, 60 and 90 minutes,
            // passed as minutes times 60.
            if (mAudioPlayService != null) {
                mAudioPlayService.setTimerMode(2);
            }
            setPeriodTimeAlarm(ALARM_10_MINS);
        } else if (v.getId() == R.id.close_after_20m) {
            // 20分钟后关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_set_alarm_finish_after_20_min");
            ubcStatisticsClick("Time2");
            printUbcLog("audio type click", "Time2");
            if (mAudioPlayService != null) {
                mAudioPlayService.setTimerMode(3);
            }
            setPeriodTimeAlarm(ALARM_20_MINS);
        } else if (v.getId() == R.id.close_after_30m) {
            // 30分钟后关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_set_alarm_finish_after_30_min");
            ubcStatisticsClick("Time3");
            printUbcLog("audio type click", "Time3");
            if (mAudioPlayService != null) {
                mAudioPlayService.setTimerMode(4);
            }
            setPeriodTimeAlarm(ALARM_30_MINS);
        } else if (v.getId() == R.id.close_after_60m) {
            // 60分钟后关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_set_alarm_finish_after_60_min");
            ubcStatisticsClick("Time6");
            printUbcLog("audio type click", "Time6");
            if (mAudioPlayService != null) {
                mAudioPlayService.setTimerMode(5);
            }
            setPeriodTimeAlarm(ALARM_60_MINS);
        } else if (v.getId() == R.id.close_after_90m) {
            // 90分钟后关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_set_alarm_finish_after_90_min");
            ubcStatisticsClick("Time9");
            printUbcLog("audio type click", "Time9");
            if (mAudioPlayService != null) {
                mAudioPlayService.setTimerMode(6);
            }
            setPeriodTimeAlarm(ALARM_90_MINS);
        } else if (v.getId() == R.id.audio_not_set_alarm) {
            // 不设置定时关闭
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_page_cancel_set_alarm");
            ubcStatisticsClick("CancelTime");
            printUbcLog("audio type click", "CancelTime");
            // Turns the timer off in the service and swaps the countdown label back to the timer
            // entry. The cancel row below only closes the dialog and leaves any running timer
            // alone.
            closeAlarmDialog();
            if (mAudioPlayService != null) {
                mAudioPlayService.cancelTimer();
            }
            alarmLeftTime.setVisibility(View.GONE);
            closeAlarmLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.audio_cancel) {
            // 取消定时关闭
            closeAlarmDialog();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_player_set_alarm_dialog_cancel");
            ubcStatisticsClick("NoTime");
            printUbcLog("audio type click", "NoTime");
        } else if (v.getId() == R.id.audio_play_list) {
            SvipRedPointTracker.onPositionReached(mRedTagPresenter, 5);

            // 调起播放列表
            AudioPlayListActivity.startPlayListActivity(getActivity(), mAudioFrom);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_player_open_audio_list");
            ubcStatisticsClick("list_clk");
            printUbcLog("audio type click", "PlayListClk");
        } else if (v.getId() == R.id.download) {
            printUbcLog("audio type click", "DownLoad");
            SvipRedPointTracker.onPositionReached(mRedTagPresenter, 2);
            // On scoped-storage targets without all-files access, the manage-storage request runs
            // first. The one-element array lets the callback store its result for the check right
            // after the call, and a true value ends the click there.
            if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)
                 && !ScopedStorageHelper.hasAllFilesAccess()) {
                final boolean[] permission = new boolean[1];
                PermissionContext.requestManageExternalStoragePermission(getActivity(),
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                permission[0] = aBoolean;
                                return null;
                            }
                        });
                if (permission[0]) {
                    return;
                }
            }
            // The callback value from the storage check goes straight to onClickDownload, which
            // treats true as missing permission and stops.
            PermissionContext.isStorgePermission(getActivity(), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    onClickDownload(aBoolean);
                    return null;
                }
            });
        } else if (v.getId() == R.id.layout_audio_file_name) {
            printUbcLog("audio type click", "audio_file_name");
            // Without file metadata the folder cannot be opened, so a toast is shown and the media
            // source is reported instead.
            if (cloudFile == null) {
                SafeToast.makeText(getContext(), R.string.file_store_in, Toast.LENGTH_SHORT).show();
                reportCantLocateReason();
                return;
            }
            openDir();
        }
    }

    /**
     * Queues the current file as a one-item download list with the audio download type. A null
     * cloudFile, meaning the metadata is not yet known, gets a toast instead, and a true argument
     * ends the call with only a log line.
     */
    private void onClickDownload(boolean noPermission) {
        if (noPermission) {
            printUbcLog("audio type download", "Permission None");
            return;
        }
        if (cloudFile == null) {
            SafeToast.makeText(getContext(), "正在获取音频信息", Toast.LENGTH_SHORT).show();
            printUbcLog("audio type download", "cloudFile null");
            return;
        }
        ubcStatisticsClick("DownLoad1");
        ArrayList<CloudFile> cloudFiles = new ArrayList<>();
        cloudFiles.add(cloudFile);
        IDownloadProcessorFactory factory = TransferObjectCaller.createCloudFileDownloadProcessorFactory(
                cloudFiles,
                AudioApiCaller.getAudioDownloadType(),
                null,
                new DownloadProcessorListener());
        DownloadManagerCaller.addDownloadListTask(getActivity(), true, cloudFiles, factory, null, 0, null);
    }

    /**
     * All UI reactions to presenter callbacks are handled here. The codes come from onPrepared
     * (1), updateProgress (2), onAudioTraning (3 and 4), onAudioTranSuccess (5),
     * onPlayStateChanged (6), onPlayingBufferCache and onStartUrl (7 and 8), hideLoadingView (8)
     * and onSeekComplete (9).
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 准备完成
                printUbcLog("audio handleMessage", "CMD_PREPARED");
                // Preparation ends any drag lock left from the previous track, drops the pending
                // slow-transcoding toast, hides the spinner and restarts the film rotation from
                // the start of a turn.
                isSeekBarChanging = false;
                if (mSafeHandler != null) {
                    mSafeHandler.removeMessages(4);
                }
                // 取消加载动画
                stopTrans();
                restartPlayerFilmRotateAnimation();

                if (isFirstCome) {
                    isFirstCome = false;
                }
                break;
            // Sent by updateProgress after it accepts a new position.
            case 2: // 刷新进度
                refreshUIProgress();
                break;
            case 3: // 转码中
                printUbcLog("audio handleMessage", "CMD_TRANING");
                startTrans();
                break;
            // Shown only if neither the success message 5 nor the prepared message 1 arrived
            // within AUDIO_TRAN_TIMEOUT, since both remove this message.
            case 4: // 转码超时提示
                SafeToast.makeText(getContext(), R.string.audioplayer_traning, Toast.LENGTH_SHORT).show();
                break;
            case 5: // 转码成功
                printUbcLog("audio handleMessage", "CMD_TRAN_SUCCESS");
                // 取消加载动画
                stopTrans();
                break;
            case 6: // 播放状态变化
                printUbcLog("audio handleMessage", "CMD_PLAYSTATE_CHANGE");
                if (mAudioPlayerPresenter != null) {
                    // 变化播放按钮的显示
                    onPlayButtonStateChange(!mAudioPlayerPresenter.isPlaying());
                }
                break;
            // Sent for buffering and for a new URL. Besides showing the spinner, it refreshes the
            // play button from the presenter's current state.
            case 7: // 显示加载动画
                startTrans();
                if (mAudioPlayerPresenter != null) {
                    // 变化播放按钮的显示
                    onPlayButtonStateChange(!mAudioPlayerPresenter.isPlaying());
                }
                break;
            case 8: // 隐藏加载动画
                stopTrans();
                break;
            // Arrives 300 ms after onSeekComplete. Clearing the flag here and in the service lets
            // progress reports move the seek bar again.
            case 9: // 拖动完成
                printUbcLog("audio handleMessage", "CMD_SEEKCOMPLETE");
                isSeekBarChanging = false;
                if (mAudioPlayService != null) {
                    mAudioPlayService.setSeekBarChanging(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the speed-up bottom dialog once. Without a context the dialog stays null, and
     * showBottomWindow then ignores any request.
     */
    private void initBottomPopWindow() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mSpeedUpDialog = new SpeedUpDialog(context, R.style.BaiduNetDiskDialogTheme);
        final View dialogContent = LayoutInflater.from(context).inflate(com.baidu.netdisk.audio.R.layout.audio_player_panel_buttom_bar, null, false);
        mSpeedUpDialog.setContentView(dialogContent);
    }

    /**
     * Connects the speed button from the activity's decor view and the speed content from the
     * dialog, and starts with the panel hidden. It refreshes the free-speed state and reapplies
     * the last saved rate only when AccountContext reports an SVIP account.
     */
    private void initSpeedUp() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mAudioSpeedUpView = new AudioSpeedUpView(activity);
        mAudioSpeedUpView.initSpeedBtn(activity.getWindow().getDecorView());
        mAudioSpeedUpView.initSpeedContent(mSpeedUpDialog.getRootView());
        showSpeedUpContent(false);
        if (getSpeedUpViewPresent() != null) {
            mSpeedUpPresent.refreshFreeSpeed();
        }
        if (hasSpeedPrivilege() && mSpeedUpPresent != null) {
            mSpeedUpPresent.applySpeedUp(AudioSpeedUpView.getSpeedRecord());
        }
    }

    /**
     * Showing the panel clears the speed hint and any play-mode toast, then lets the presenter
     * render the speed view and use a free chance. Hiding only closes the dialog and the content.
     */
    @Override
    public void showSpeedUpContent(boolean isShow) {
        showBottomWindow(isShow);
        mAudioSpeedUpView.showSpeedContentShow(isShow);
        if (getSpeedUpViewPresent() != null && isShow) {
            mSpeedUpPresent.cancelHintSpeed();
            if (mPlayModeToast != null) {
                mPlayModeToast.cancel();
            }
            mSpeedUpPresent.showSpeedUpView();
            mSpeedUpPresent.useFreeChance();
        }
    }

    /**
     * Hides the speed panel and any play-mode toast.
     */
    @Override
    public void hideAllActivityView() {
        showSpeedUpContent(false);
        if (mPlayModeToast != null) {
            mPlayModeToast.cancel();
        }
    }

    /**
     * Opens the dialog only when it is closed and the speed view reports no business dialog
     * showing. It closes the dialog only when it is open, so repeated calls in either direction
     * change nothing.
     */
    private void showBottomWindow(boolean isShow) {
        if (mSpeedUpDialog == null) {
            return;
        }
        boolean isEnd = true;
        if (mAudioSpeedUpView != null && mAudioSpeedUpView.isBusinessDialogShowing()) {
            isEnd = false;
        }
        if (isShow && !mSpeedUpDialog.isShowing() && isEnd) {
            mSpeedUpDialog.show();
        } else if (!isShow && mSpeedUpDialog.isShowing()){
            mSpeedUpDialog.close();
        }
    }

    /**
     * Fetches the presenter from PresentManager on first use and caches it. If the activity has
     * none, the field stays null and the fetch is tried again on the next call.
     */
    public SpeedUpPresent getSpeedUpViewPresent() {
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = PresentManager.getSpeedUpView(getActivity());
        }
        return mSpeedUpPresent;
    }

    private boolean hasSpeedPrivilege() {
        return BooleanExtKt.isTrue(AccountContext.isSVip());
    }

    /**
     * Closes the activity on a fast, mostly vertical downward fling across the film area. Example:
     * a vertical velocity of 800 with a drop of 250 px closes the screen. A mostly horizontal
     * fling, a vertical speed under 100, or an upward or short movement does nothing.
     */
    private void setupFilmLayoutGesture() {
        GestureDetector.OnGestureListener onGestureListener =
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        Logger2.d(TAG, "触发 fling");
                        if (Math.abs(velocityX) > Math.abs(velocityY)) {
                            Logger2.d(TAG, "横向移动，不触发关闭页面");
                            return true;
                        }

                        if (Math.abs(velocityY) < 100) {
                            Logger2.d(TAG, "纵向移动，速度不达标，不触发关闭页面");
                            return true;
                        }
                        if (e2.getRawY() - e1.getRawY() > 200) {
                            Logger2.d(TAG, "纵向移动距离达标，触发关闭页面");
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        return true;
                    }

                    // onDown must return true for GestureDetector to keep following the gesture
                    // and report onFling.
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }
                };

        final GestureDetector gestureDetector = new GestureDetector(getActivity(), onGestureListener);

        playerFilmLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Reads the hot-tip switch and tab from the server config. When the switch is on and guides
     * are enabled, it places the SVIP red point on the control chosen by the tab: 1 mode, 2
     * download, 3 timer, 5 playlist, anything else the speed button. The popup is also handed to
     * the speed view.
     */
    private void initAudioRedTagView() {
        ServerConfigBuilder serverConfig = new ServerConfigBuilder().updateFromJson(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AUDIO_VIDEO_SVIP_GUIDE));

        if (serverConfig.getAudioHotTipSwitch() && GuideHelper.isGuideEnabled()) {
            View target;
            switch (serverConfig.getAudioHotTipTab()) {
                case 1:
                    target = vChangeMode;
                    break;
                case 2:
                    target = download;
                    break;
                case 3:
                    target = closeAlarmLayout;
                    break;
                case 5:
                    target = audioPlayList;
                    break;
                default:
                    target = findViewById(R.id.speed_btn);
                    break;
            }

            // The speed button is looked up by id and may be absent, in which case no popup is
            // created.
            if (target == null) {
                return;
            }
            mRedTagPresenter = new SvipRedPointPopup(target, (ViewGroup) mLayoutView);
            ((AudioSpeedUpView) mAudioSpeedUpView).setRedTagPresenter(mRedTagPresenter);
        }
    }

    /**
     * A missing title shows the default text and asks the source for its title asynchronously; the
     * callback then updates both the view and playTitle. The speed view gets getVideoInfo only
     * when the title is already present.
     */
    public void setPlayTitle(NormalVideoSource video) {
        if (video == null) {
            return;
        }
        playTitle = (video.getTitle() != null) ? video.getTitle() : "";
        initXPanCustomizeStyle(video);
        if (TextUtils.isEmpty(video.getTitle())) {
            // 设置默认名称
            audioFileNameView.setText(R.string.audio_play_empty_title_default_title);
            video.getVideoTitle(getContext(), new VideoTaskCallbackAdapter() {
                @Override
                public void onVideoTitleFinish(String title) {
                    super.onVideoTitleFinish(title);
                    playTitle  = title;
                    audioFileNameView.setText(title);
                    marquee();
                }
            });
            return;
        }
        // 设置名称
        audioFileNameView.setText(video.getTitle());
        marquee();
        if (mAudioSpeedUpView != null) {
            mAudioSpeedUpView.getVideoInfo(video.getTitle(), video.getServerPath());
        }
    }

    /**
     * Disables the title view for files that CommonApiCaller reports as inside an XPan customize
     * folder, and enables it otherwise, since the same view is reused from track to track.
     */
    private void initXPanCustomizeStyle(NormalVideoSource video) {
        if (video == null) {
            return;
        }
        if (CommonApiCaller.isFileInXPanCustomize(video.getServerPath())) {
            audioFileNameView.setEnabled(false);
        } else {
            audioFileNameView.setEnabled(true);
        }
    }

    /**
     * A TextView marquee scrolls only on a single-line view that is selected or focused, which is
     * why these flags are set together.
     */
    private void marquee() {
        if (audioFileNameView == null) {
            return;
        }
        audioFileNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        audioFileNameView.setSingleLine(true);
        audioFileNameView.setSelected(true);
        audioFileNameView.setFocusable(true);
        audioFileNameView.setFocusableInTouchMode(true);
    }

    @Override
    public void onPlayButtonStateChange(boolean isPause) {
        setPlayBtn(isPause);
    }

    /**
     * isPause true shows the play icon, and false shows the stop icon.
     */
    private void setPlayBtn(boolean isPause) {
        if (isPause) {
            vPlay.setImageResource(R.drawable.audio_play_selector);
        } else {
            vPlay.setImageResource(R.drawable.audio_stop_selector);
        }
    }

    /**
     * Builds the film animator only once. cancelPlayerFilmRotateAnimation sets it to null, so the
     * next start builds a new one.
     */
    private void initPlayerFilmRotateAnimation() {
        // 创建播放器的旋转动画
        if (playerFilmAnimator == null) {
            // Only the end value 360 is given, so each cycle starts from the view's current
            // rotation.
            playerFilmAnimator = ObjectAnimator.ofFloat(playerFilmView, "rotation", 360); // 旋转动画
            setupPlayerFilmRotateAnimation();
        }
    }

    private void setupPlayerFilmRotateAnimation() {
        // 设置专辑动画参数
        playerFilmAnimator.addUpdateListener(animatorUpdateListener); // 关联进度监听
        playerFilmAnimator.setRepeatMode(ValueAnimator.RESTART); // 重复播放的时候，为从头开始模式
        playerFilmAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限重复
        playerFilmAnimator.setInterpolator(new LinearInterpolator()); // 线性插值器，变速不发生
        // One full turn takes 18 seconds, at constant speed, and repeats without end.
        playerFilmAnimator.setDuration(18000); // 动画时长
    }


    /**
     * Ending and then starting puts the film back at the start of a turn. This runs when a track
     * is prepared and when initData restores playback.
     */
    private void restartPlayerFilmRotateAnimation() {
        Logger2.d(TAG, "重启动画");
        endPlayerFilmRotateAnimation();
        startPlayerFilmRotateAnimation();
    }

    private void startPlayerFilmRotateAnimation() {
        initPlayerFilmRotateAnimation();
        Logger2.d(TAG, "开启动画");
        playerFilmAnimator.start(); // 立即播放动画
    }

    /**
     * On KitKat and later, the animator's own pause keeps its position. Older releases cancel
     * instead, and isAnimatorPause prevents a second cancel.
     */
    private void pausePlayerFilmRotateAnimation() {
        if (playerFilmAnimator == null) {
            Logger2.d(TAG, "pause 动画出错拉");
            return;
        }
        Logger2.d(TAG, "暂停动画 ");
        // 暂停动画，4.4以后使用系统暂停功能，4.4以前使用进度条断开方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            playerFilmAnimator.pause();
        } else if (!isAnimatorPause) {
            playerFilmAnimator.cancel();
            isAnimatorPause = true;
        }
    }

    /**
     * On older releases, resuming restarts the animator from the value captured by
     * animatorUpdateListener.
     */
    private void resumePlayerFilmRotateAnimation() {
        if (playerFilmAnimator == null) {
            Logger2.d(TAG, "resume 动画出错拉");
            return;
        }
        Logger2.d(TAG, "恢复动画 -->  进度 : " + animatorProgress);
        // 恢复动画，4.4以后使用系统恢复功能，4.4以前使用进度条重新订阅方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            playerFilmAnimator.resume();
        } else {
            playerFilmAnimator.setFloatValues(animatorProgress, 1);
            playerFilmAnimator.start();
        }
    }

    /**
     * end() jumps the animator to its final value. The pause flag and the stored progress are
     * reset so the next start begins from a known state.
     */
    private void endPlayerFilmRotateAnimation() {
        if (playerFilmAnimator == null) {
            Logger2.d(TAG, "end 动画出错拉");
            return;
        }
        Logger2.d(TAG, "结束动画");
        playerFilmAnimator.end();
        isAnimatorPause = false;
        animatorProgress = 0;
    }

    /**
     * Used on destroy. It clears the view's animation, cancels the animator and sets it to null.
     */
    private void cancelPlayerFilmRotateAnimation() {
        if (playerFilmAnimator == null) {
            Logger2.d(TAG, "cancel 动画出错拉");
            return;
        }
        Logger2.d(TAG, "取消动画");
        playerFilmView.clearAnimation();
        playerFilmAnimator.cancel();
        playerFilmAnimator = null;
    }

    /**
     * Writes the tag and message joined by a space at level 1. It does nothing until setInitParams
     * provides a logger.
     */
    private void printUbcLog(String tag, String msg) {
        if (mAudioUbcLogger == null) {
            return;
        }
        mAudioUbcLogger.writeUbcLog(1, tag + " " + msg);
    }

    /**
     * Sends a click event for the playback page with the given type and the file name as JSON. An
     * empty playTitle is replaced by the default title string so the event always carries a name.
     */
    private void ubcStatisticsClick(String type) {
        String fileName = playTitle;
        if (TextUtils.isEmpty(fileName)) {
            fileName = getString(
                    R.string.audio_play_empty_title_default_title);
        }
        UBCStatistics.onEventStatistics(
                "5020",
                "home",
                "clk",
                "audio_playback_page",
                type, "",
                new PlaybackUbcParams()
                        .buildFileNameJson(fileName));
    }

    /**
     * Cycles the shared order value 0 → 2 → 1 → 0, and any unknown value falls into the branch
     * that sets 0. Each step updates AudioPlayListHelper, the icon, a toast, the saved preference
     * and the statistics.
     */
    private void switchPlayOrder() {
        int order = AudioPlayListHelper.getInstance().getPlayOrderType();
        switch (order) {
            case 0:
                // 切换到随机播放
                AudioPlayListHelper.getInstance().setPlayOrderType(2);
                setOrderModeImage(2);
                toastPlayMode(R.drawable.ic_audio_random_toast, R.string.audio_play_switch_mode_random);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_switch_mode_random");
                // 保存播放模式
                savePlayOrder(2);
                ubcStatisticsClick("Random");
                printUbcLog("audio type vChangeMode", "Random");
                break;
            case 1:
            default:
                // 切换到列表循环
                AudioPlayListHelper.getInstance().setPlayOrderType(0);
                setOrderModeImage(0);
                toastPlayMode(R.drawable.ic_audio_order_toast, R.string.audio_play_switch_mode_order);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_switch_mode_order");
                // 保存播放模式
                savePlayOrder(0);
                ubcStatisticsClick("Turn");
                printUbcLog("audio type vChangeMode", "Turn");
                break;
            case 2:
                // 切换到单曲循环
                AudioPlayListHelper.getInstance().setPlayOrderType(1);
                setOrderModeImage(1);
                toastPlayMode(R.drawable.ic_audio_single_toast, R.string.audio_play_switch_mode_single);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_switch_mode_single");
                // 保存播放模式
                savePlayOrder(1);
                ubcStatisticsClick("SingleCycle");
                printUbcLog("audio type vChangeMode", "SingleCycle");
                break;
        }
    }

    /**
     * Saves the value under play_order with an asynchronous commit, so the choice is persisted
     * without blocking the click.
     */
    private void savePlayOrder(int playOrder) {
        AppConfig4.getInstance().putInt("play_order", playOrder);
        AppConfig4.getInstance().asyncCommit();
    }

    /**
     * Values 1 and 2 get their own icons. 0 and any other value get the order icon, which matches
     * switchPlayOrder's fallback.
     */
    private void setOrderModeImage(int order) {
        switch (order) {
            case 1:
                vChangeMode.setImageDrawable(
                        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_single_selector_new));
                break;
            case 2:
                vChangeMode.setImageDrawable(
                        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_random_selector_new));
                break;
            default:
                vChangeMode.setImageDrawable(
                        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_audio_order_selector_new));
                break;
        }
    }

    /**
     * Hides the speed panel and the speed hint first, then replaces any showing toast with a new
     * one, so only one mode toast is visible at a time.
     */
    private void toastPlayMode(int resId, int strId) {
        showSpeedUpContent(false);
        mAudioSpeedUpView.cancelHintSpeed();
        if (mPlayModeToast != null) {
            mPlayModeToast.cancel();
            mPlayModeToast = null;
        }
        mPlayModeToast = new AudioPlayModeToast(getContext());
        mPlayModeToast.setImageResource(resId);
        mPlayModeToast.setTipTextRes(strId);
        mPlayModeToast.show();
    }

    /**
     * Reads the playing state once and sets the button to the opposite state right away. It then
     * asks the presenter to stop or continue, and pauses or resumes the rotation to match.
     */
    void pauseOrPlay() {
        if (mAudioPlayerPresenter == null) {
            printUbcLog("audio type vPlay", "mAudioPlayerPresenter null");
            return;
        }
        boolean isPlaying = mAudioPlayerPresenter.isPlaying();
        ubcStatisticsClick(isPlaying ? "PauseClk" : "BeginClk");
        printUbcLog("audio type vPlay", isPlaying ? "PauseClk" : "BeginClk");
        // 设置界面
        onPlayButtonStateChange(!isPlaying);
        // 设置动画
        if (isPlaying) {
            mAudioPlayerPresenter.onPlayStopped();
            pausePlayerFilmRotateAnimation();
        } else {
            mAudioPlayerPresenter.onNextAudio();
            resumePlayerFilmRotateAnimation();
        }
    }

    /**
     * The duration is always taken. While a skip click is pending, a reported position is dropped
     * unless it equals the position the click chose. Example: at 100, a +15 tap sets 115; a report
     * of 101 is dropped, and a report of 115 is accepted and clears the flag. An accepted position
     * sends message 2 to redraw.
     */
    @Override
    public void updateProgress(int currentProgress, int duration) {
        Logger2.d("BasePlayerPresenter", "updateProgress: current: " + currentProgress);
        mDuration = duration;
        if (isChangeCurrentPosByClick && currentProgress != mCurrentProgress) {
            return;
        }

        mCurrentProgress = currentProgress;
        isChangeCurrentPosByClick = false;
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Updates the total-time label, while the current-time label follows the seek bar through
     * onProgressChanged. It also feeds both guide presenters and moves the seek bar unless a drag
     * is in progress. Secondary progress is drawn 3 units ahead of the current position.
     */
    private void refreshUIProgress() {
        String currentTime = AudioPlayerActivity.formatTime(mCurrentProgress);
        String totleTime = AudioPlayerActivity.formatTime(mDuration);
        // The total is written only while the position does not exceed the duration.
        if (currentTime != null && totleTime != null && mDuration >= mCurrentProgress) {
            tvCenterTotalPos.setText(totleTime);
        }

        mEnjoyGuidePresenter.onPositionChanged(mCurrentProgress);
        mEnjoyGuidePresenter.setDuration(mDuration);
        mSvipGuidePresenter.onPositionChanged(mCurrentProgress);
        mSvipGuidePresenter.setDuration(mDuration);
        if (mSeekBar != null && !isSeekBarChanging) {
            mSeekBar.setMax(mDuration);
            mSeekBar.setProgress(mCurrentProgress);
            mSeekBar.setSecondaryProgress(mCurrentProgress + 3);
        }
    }

    /**
     * Builds the timer dialog once and reuses it on later calls. On each show it resets the
     * duration rows to normal style and bolds the row that matches the service's timer mode.
     */
    public void showAlarmDialog() {
        Logger2.d(TAG, "定时关闭弹窗");

        if (mAlarmDialog == null) {
            mAlarmDialog = new Dialog(getContext(), R.style.BaiduNetDiskDialogTheme);
            mAlarmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = mAlarmDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                // With the decor padding removed and a MATCH_PARENT width, the sheet spans the
                // full width at the bottom of the screen.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp == null) {
                    lp = new WindowManager.LayoutParams();
                }
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);
            }
            View view = LayoutInflater.from(getContext()).inflate(com.baidu.netdisk.audio.R.layout.dialog_audio_alarm_layout, null, false);
            closeAfterThisFinish = view.findViewById(R.id.close_after_this_finish);
            closeAfter30mins = view.findViewById(R.id.close_after_10m);
            closeAfter1hour = view.findViewById(R.id.close_after_20m);
            closeAfter2hour = view.findViewById(R.id.close_after_30m);
            closeAfter3hour = view.findViewById(R.id.close_after_60m);
            closeAfter5hour = view.findViewById(R.id.close_after_90m);
            notSetAlarm = view.findViewById(R.id.audio_not_set_alarm);
            cacelBtn = view.findViewById(R.id.audio_cancel);

            closeAfterThisFinish.setOnClickListener(mOnCheckDoubleClickListener);
            closeAfter30mins.setOnClickListener(mOnCheckDoubleClickListener);
            closeAfter1hour.setOnClickListener(mOnCheckDoubleClickListener);
            closeAfter2hour.setOnClickListener(mOnCheckDoubleClickListener);
            closeAfter3hour.setOnClickListener(mOnCheckDoubleClickListener);
            closeAfter5hour.setOnClickListener(mOnCheckDoubleClickListener);
            notSetAlarm.setOnClickListener(mOnCheckDoubleClickListener);
            cacelBtn.setOnClickListener(mOnCheckDoubleClickListener);

            mAlarmDialog.setContentView(view);
        }

        if (mAudioPlayService != null) {
            // Without a service, no row is reset or highlighted, so the dialog keeps the styling
            // from its last show.
            switch (mAudioPlayService.getTimerMode()) {
                case 1:
                    // 播完当前关闭
                    Logger2.d(TAG, "当前的type是ALARM_TYPE_FINISH_THIS");
                    initAlarmDialogTextColor();
                    closeAfterThisFinish.setTextColor(getResources().getColor(com.baidu.netdisk.audio.R.color.audio_alarm_chosen_text));
                    closeAfterThisFinish.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 2:
                    // 10分钟后关闭
                    Logger2.d(TAG, "当前的type是ALARM_TYPE_FINISH_30m");
                    initAlarmDialogTextColor();
                    closeAfter30mins.setTextColor(getResources().getColor(com.baidu.netdisk.audio.R.color.audio_alarm_chosen_text));
                    closeAfter30mins.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 3:
                    // 20分钟后关闭
                    Logger2.d(TAG, "当前的type是ALARM_TYPE_FINISH_1h");
                    initAlarmDialogTextColor();
                    closeAfter1hour.setTextColor(getResources().getColor(com.baidu.netdisk.audio.R.color.audio_alarm_chosen_text));
                    closeAfter1hour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 4:
                    // 30分钟后关闭
                    Logger2.d(TAG, "当前的type是ALARM_TYPE_FINISH_2h");
                    initAlarmDialogTextColor();
                    closeAfter2hour.setTextColor(getResources().getColor(com.baidu.netdisk.audio.R.color.audio_alarm_chosen_text));
                    closeAfter2hour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 5:
                    // 60分钟后关闭
                    Logger2.d(TAG, "当前的type是ALARM_TYPE_FINISH_3h");
                    initAlarmDialogTextColor();
                    closeAfter3hour.setTextColor(getResources().getColor(com.baidu.netdisk.audio.R.color.audio_alarm_chosen_text));
                    closeAfter3hour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                case 6:
                    // 90分钟后关闭
                    Logger2.d(TAG, "当前的type是ALARM_TYPE_FINISH_5h");
                    initAlarmDialogTextColor();
                    closeAfter5hour.setTextColor(getResources().getColor(com.baidu.netdisk.audio.R.color.audio_alarm_chosen_text));
                    closeAfter5hour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                default:
                    initAlarmDialogTextColor();
                    break;
            }
        }
        mAlarmDialog.show();
    }

    /**
     * Resets the six option rows to normal color and weight. The no-timer and cancel rows are not
     * touched.
     */
    private void initAlarmDialogTextColor() {
        closeAfterThisFinish.setTextColor(SkinResourcesUtils.getColor(com.baidu.netdisk.audio.R.color.bg_dn_lighter_black));
        closeAfterThisFinish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        closeAfter30mins.setTextColor(SkinResourcesUtils.getColor(com.baidu.netdisk.audio.R.color.bg_dn_lighter_black));
        closeAfter30mins.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        closeAfter1hour.setTextColor(SkinResourcesUtils.getColor(com.baidu.netdisk.audio.R.color.bg_dn_lighter_black));
        closeAfter1hour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        closeAfter2hour.setTextColor(SkinResourcesUtils.getColor(com.baidu.netdisk.audio.R.color.bg_dn_lighter_black));
        closeAfter2hour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        closeAfter3hour.setTextColor(SkinResourcesUtils.getColor(com.baidu.netdisk.audio.R.color.bg_dn_lighter_black));
        closeAfter3hour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        closeAfter5hour.setTextColor(SkinResourcesUtils.getColor(com.baidu.netdisk.audio.R.color.bg_dn_lighter_black));
        closeAfter5hour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * timeRunable subtracts getTimerStartTime from this elapsedRealtime value, so the service's
     * start time must be read from the same clock.
     */
    public long getCurrentSystemRunTime() {
        return SystemClock.elapsedRealtime();
    }

    public void closeAlarmDialog() {
        if (mAlarmDialog != null && mAlarmDialog.isShowing()) {
            mAlarmDialog.dismiss();
        }
    }

    /**
     * Writes the full length to the label at once, starts the service timer, and schedules the
     * first countdown tick one second later. The label only becomes visible when that first tick
     * runs.
     */
    public void setPeriodTimeAlarm(int startTime) {
        closeAlarmDialog();
        if (mAudioPlayService != null) {
            alarmLeftTime.setText(AudioPlayerActivity.formatTime(startTime));
            mAudioPlayService.startSleepTimer(startTime);
            if (mAlarmHandler == null) {
                mAlarmHandler = new Handler();
            }
            mAlarmHandler.removeCallbacks(timeRunable);
            mAlarmHandler.postDelayed(timeRunable, 1000);
        }
    }

    /**
     * Maps where the current media came from to a statistics key: web link, transfer, group, or
     * other. Nothing is sent if the presenter, the source or its origin is missing.
     */
    private void reportCantLocateReason() {
        if (mAudioPlayerPresenter == null) {
            return;
        }

        NormalVideoSource normalVideoSource = mAudioPlayerPresenter.getCurrentSource();
        if (normalVideoSource == null) {
            return;
        }

        ISettingConstant.MediaFromEnum mediaFrom = normalVideoSource.getmMediaFrom();
        if (mediaFrom == null) {
            return;
        }

        String key = "FromOthersSum";

        switch (mediaFrom) {
            case MEDIA_FROM_WAP:
                // 外链
                key = "FromLinkSum";
                break;
            case MEDIA_FROM_TRANSMIT:
                // 正在下载
                key = "FromDownSum";
                break;
            case MEDIA_FROM_CLOUDP2P:
                // 群组
                key = "FromGroupSum";
                break;
            default:
                // 其他
                key = "FromOthersSum";
                break;
        }
        Logger2.d(TAG, "media from :" + key);
        UBCStatistics.onEventStatistics("4197", "audio", "display",
                "playlist_page", key, "");
    }

    /**
     * Opens the parent folder of the playing file and highlights the file there. A path with no
     * parent does nothing, and nothing is reported.
     */
    private void openDir() {
        if (cloudFile == null) {
            return;
        }
        String filePath = cloudFile.getFilePath();
        String parentPath = FileUtils2.getParentPath(filePath);
        if (TextUtils.isEmpty(parentPath)) {
            return;
        }
        CloudFile parentFile = new CloudFile(parentPath);
        OpenActivityApiCaller.openDirAndLocateFile(getActivity(), parentFile, filePath);
        UBCStatistics.onEventStatistics("4197",
                "audio",
                "display",
                "playlist_page",
                "PlayLocationClk",
                "");
    }

    /**
     * Shows a spinner that turns once every 500 ms and disables both skip buttons, so no 15-second
     * seek can be issued while the track is loading.
     */
    private void startTrans() {
        if (vPlayAnimation == null) {
            return;
        }
        vPlayAnimation.setVisibility(View.VISIBLE);
        Logger2.d(TAG, "加减15秒设为enabled false");
        fifteenSecondsLess.setEnabled(false);
        fifteenSecondsMore.setEnabled(false);
        if (transAnimator == null) {
            transAnimator = ObjectAnimator.ofFloat(vPlayAnimation, "rotation", 0, 360);
        }
        transAnimator.setDuration(500);
        transAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        transAnimator.start();
    }

    /**
     * Hides the spinner and enables the skip buttons again. INVISIBLE keeps the spinner's layout
     * space, so nearby controls do not shift.
     */
    private void stopTrans() {
        if (vPlayAnimation == null) {
            return;
        }
        vPlayAnimation.setVisibility(View.INVISIBLE);
        Logger2.d(TAG, "加减15秒设为enabled true");
        fifteenSecondsLess.setEnabled(true);
        fifteenSecondsMore.setEnabled(true);
        if (transAnimator != null) {
            transAnimator.cancel();
        }
    }

    /**
     * Presenter callbacks like this one only post a message. Once onDestroy has set mSafeHandler
     * to null, they are dropped.
     */
    @Override
    public void onPrepared() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Below 100 percent, the loading view is requested only once, until buffering reaches 100,
     * which hides it and resets the flag. For example, 20, 40 and 60 send one show message, then
     * 100 sends a hide.
     */
    @Override
    public void onPlayingBufferCache(int percent) {
        if (percent < 100 && !isShowBufferView) {
            isShowBufferView = true;
            if (mSafeHandler != null) {
                mSafeHandler.sendEmptyMessage(7);
            }
        } else if (percent >= 100) {
            isShowBufferView = false;
            if (mSafeHandler != null) {
                mSafeHandler.sendEmptyMessage(8);
            }
        }
    }

    /**
     * Posts the transcoding message now and the slow-transcoding toast message after
     * AUDIO_TRAN_TIMEOUT.
     */
    @Override
    public void onAudioTraning() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(3);
            mSafeHandler.sendEmptyMessageDelayed(4, AUDIO_TRAN_TIMEOUT);
        }
    }

    @Override
    public void onAudioTranSuccess() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(5);
            // Removing message 4 here keeps the slow-transcoding toast from showing after a
            // successful transcode.
            mSafeHandler.removeMessages(4);
        }
    }

    /**
     * Resolves the file metadata before checking for views, so it is current even if the view does
     * not exist yet. For a new track it then stops the film, updates the title, resets progress to
     * zero, shows the spinner until preparation, and tells the speed presenter with null.
     */
    @Override
    public void onPlayDataChange(NormalVideoSource video) {
        generateCloudFile(video);
        if (audioFileNameView == null) {
            return;
        }
        // 播放新文件要重新启动动画
        endPlayerFilmRotateAnimation();
        setPlayTitle(video);
        // 重置时间
        reductionProgressData();
        startTrans();

        if (getSpeedUpViewPresent() != null) {
            mSpeedUpPresent.onUpdateSpeed(null);
        }
    }

    /**
     * Chooses how to get the CloudFile: paths that isSafeBoxPath accepts are queried by fs id,
     * XPan customize sources carry their own file, and all others are looked up by server path.
     */
    private void generateCloudFile(NormalVideoSource source) {
        if (source == null) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        printUbcLog("generateCloudFile", "bduss empty " + TextUtils.isEmpty(bduss));
        // The isSafeBoxPath check comes first, so such a path is queried by fs id even when its
        // source is an XpanCustomizeVideoSource.
        boolean isUnderPrivateDir = new SecondPwdInfoCatchHelper().isSafeBoxPath(source.getServerPath());
        Logger2.d(TAG, "当前音频自来隐藏空间 : " + isUnderPrivateDir);
        if (isUnderPrivateDir) {
            cloudFile = new CloudFileProviderHelper(bduss).querySafeBoxFile(BaseApplication.mContext, source.getFsId());
            Logger2.d(TAG, "隐藏空间的cloudFile : " + cloudFile);
            printUbcLog("generateCloudFile", "safeBox");
        } else if (source instanceof XpanCustomizeVideoSource){
            cloudFile = ((XpanCustomizeVideoSource) source).getCloudFile();
            printUbcLog("generateCloudFile", "XpanCustomizeVideoSource");
        } else {
            cloudFile = new CloudFileProviderHelper(bduss).queryCloudFileByPath(BaseApplication.mContext, source.getServerPath());
            printUbcLog("generateCloudFile", "CloudFileProviderHelper");
        }
    }

    /**
     * Starting from zero keeps the previous track's position and length off the screen while the
     * new track loads.
     */
    private void reductionProgressData() {
        mDuration = 0;
        mCurrentProgress = 0;
        mSeekBar.setMax(0);
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        tvCenterCurrentPos.setText(R.string.audio_play_default_duration);
        tvCenterTotalPos.setText(R.string.audio_play_default_duration);
    }

    @Override
    public void onPlayStateChanged() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(6);
        }
    }

    /**
     * Called for user drags and for programmatic setProgress alike, so the current-time label
     * follows every change to the seek bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateSeekBarTime(progress);
    }

    /**
     * Marks the drag in the fragment and in the service, so refreshUIProgress leaves the bar alone
     * while the finger is down, and shows the large centre time.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekBarChanging = true;
        if (mAudioPlayService != null) {
            mAudioPlayService.setSeekBarChanging(true);
        }
        showCenterTimeView();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_play_seek_bar_drag");
    }

    /**
     * The seek is sent only when the finger lifts. The drag flag stays set until message 9 arrives
     * after onSeekComplete.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        hideCenterTimeView();
        if (mAudioPlayerPresenter != null) {
            mAudioPlayerPresenter.seekTo(seekBar.getProgress());
            ubcStatisticsClick("ScheduleClk");
        }
    }

    /**
     * 更新seekbar对应的时间
     */
    public void updateSeekBarTime(int progress) {
        // An empty formatted time leaves the previous label in place.
        if (!TextUtils.isEmpty(AudioPlayerActivity.formatTime(progress))) {
            tvCenterCurrentPos.setText(AudioPlayerActivity.formatTime(progress));
        }
    }

    /**
     * The centre time appears only once a duration is known.
     */
    private void showCenterTimeView() {
        mAudioSpeedUpView.cancelHintSpeed();
        if (mPlayModeToast != null) {
            mPlayModeToast.cancel();
        }
        if (mDuration > 0) {
            vCenterTime.setVisibility(View.VISIBLE);
        }
    }

    private void hideCenterTimeView() {
        vCenterTime.setVisibility(View.GONE);
    }

    /**
     * Posts to the main looper so the spinner is hidden on the UI thread, whichever thread reports
     * the error.
     */
    @Override
    public void playError() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                stopTrans();
            }
        });
    }

    /**
     * The drag flag is cleared 300 ms after the seek completes, so for that long progress reports
     * still do not move the seek bar.
     */
    @Override
    public void onSeekComplete() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessageDelayed(9, 300);
        }
    }

    @Override
    public void onStartUrl() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Shown only while the page is resumed. The toast is created once and reused, with the image
     * hidden and compact padding.
     */
    @Override
    public void onRecordToast() {
        if (isCurrentPage) {
            if (mPlayModeToast == null) {
                mPlayModeToast = new AudioPlayModeToast(getContext());
            }
            mPlayModeToast.hideImage();
            mPlayModeToast.setCompactPadding(getContext());
            mPlayModeToast.setTipTextRes(R.string.audio_record_remind_text);
            mPlayModeToast.show();
        }
    }

    /**
     * Hides the spinner by posting the same message 8 that a completed buffer sends.
     */
    public void hideLoadingView() {
        if (mSafeHandler != null) {
            mSafeHandler.sendEmptyMessage(8);
        }
    }

    /**
     * Returns 0 before the seek bar exists.
     */
    public int getSeekBarProgress() {
        if (mSeekBar != null) {
            return mSeekBar.getProgress();
        }
        return 0;
    }

    @Override
    public void notifyPlay(int gear) {

    }

    @Override
    public void showFlowAlertDialog(boolean b) {
    }

    /**
     * This view never blocks guides; whether one is shown is left to the guide presenters.
     */
    @Override
    public boolean canShowGuide() {
        return true;
    }

    @Override
    public void showAudioSource(VideoSource videoSource) {
    }

    private void setEnjoyTheme() {
    }
}
