package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.presenter.EnjoyGuidePresenter;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.presenter.SvipGuidePresenter;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.helper.FeedBackHelper;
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
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkSeekbar;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.AudioProbationViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.PauseGuideViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModelFactory;

/**
 * 视频的操作控制界面。
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        IAVGuideView, VideoSubtitleTaskListener,
        SafeHandler.IHandlerHost,
        ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    private IVideoPlayerView mVideoPlayerView;

    private VideoAdInfoPanel mVideoAdInfoPanel;

    private FloatLayoutPanel mFloatLayoutPanel;

    private LayToastPanel mLayToastPanel;

    private NetworkPaySuccessToast mNetworkPaySuccessToast;

    private FreeIspLayout mFreeIspLayout;

    private ViewStub transcodingToastPanel;

    private TextView mPIPFlowTip;

    private LinearLayout replayMiddleLayout;

    private PlayNextPanel mPlayNextPanel;

    private ProgressBar mPbFullScreen;

    private SpeedUpPresent mSpeedUpPresent;

    private Context context;

    private Animation myAnimationRotate;
    private Animation mLoadAnimationRotate;
    private AnimationDrawable mPrepareStatusLineSvipDrawable;
    private VideoMarkFloatView mVideoMarkFloatView;
    private FeedBackHelper mFeedBackHelper;
    public FeedbackView mFeedbackView;
    private VideoFeedbackPresenter mVideoFeedbackPresent;

    private SafeHandler mAutoPlayNextHandler;
    private View mBackgroundView;
    private EnjoyGuidePresenter mEnjoyGuidePresenter;
    private ViewGroup mOverdueResidentGuideContainer;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;
    private ViewStub mOverdueResidentGuideStub;
    private ImageView mPrepareStatus;
    private ImageView mPrepareStatusLineSvip;
    private LottieAnimationView mPrepareStatusSvip;
    private View mProcessTimeBackgroundView;
    private TextView mProgressHint;
    private SvipGuidePresenter mSvipGuidePresenter;
    private UIHandler mUIHandler;
    private FrameLayout mVastViewLayout;
    private VideoCenterTimePanel mVideoCenterTimePanel;
    private VideoContinuityPanel mVideoContinuityPanel;
    private VideoControlBar mVideoControlBar;
    private VideoPlayErrorPanel mVideoPlayErrorPanel;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private ViewStub mVideoResidentGuide;
    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private ViewStub mVideoSvipGuide;
    private VideoUbcLog mVideoUbcLogger;
    private VideoSubtitleTaskLoader subtitleTask;
    private View videoLoadingBoxNotSvip;
    private View videoLoadingBoxSvip;
    private View videoSubtitleView;

    interface PlaybackConstants {
        /**
         * 开始缓存
         */
        int CACHE_START = 4;
        /**
         * 缓存完成
         */
        int CACHE_END = 5;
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
    }

    private View mRootView;
    private IVideoSource mSource;

    private VideoStatsRecorder mVideoStatsRecorder;
    private AudioPlayView mAudioPlayView;
    private TextView mAudioTrailBuyGuideView;
    private VideoMarkViewModel mVideoMarkViewModel;
    private AudioProbationViewModel mAudioProbationViewModel;
    private PauseGuideViewModel mPauseGuideViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recordClientPhaseTime("fragment_onCreateView_start");
        KernelLog.v("VideoFrameTime", "fragment inflate 开始");
        recordClientPhaseTime("fragment_inflate_start");
        // Inflated with no parent and attachToRoot false; the returned view is attached by the
        // fragment framework.
        View rootView = inflater.inflate(R.layout.video_player_panel_view, null, false);
        recordClientPhaseTime("fragment_inflate_end");
        KernelLog.v("VideoFrameTime", "fragment inflate 结束");
        mRootView = rootView;
        // The application context is kept so that animations and helpers don't hold on to the
        // activity.
        context = getActivity().getApplicationContext();
        // Two separate animation instances are loaded, so the two rotating views can start and
        // stop on their own.
        myAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        mLoadAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        LinearInterpolator lir = new LinearInterpolator();
        myAnimationRotate.setInterpolator(lir);
        LinearInterpolator lir1 = new LinearInterpolator();
        mLoadAnimationRotate.setInterpolator(lir1);
        mUIHandler = new UIHandler(this);
        mAutoPlayNextHandler = new SafeHandler(this);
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
        // The line view's background must be an AnimationDrawable, or this cast throws.
        mPrepareStatusLineSvipDrawable = (AnimationDrawable) mPrepareStatusLineSvip.getBackground();
        mPIPFlowTip = (TextView) rootView.findViewById(R.id.pip_flow_alert);
        // 广告view
        mVastViewLayout = (FrameLayout) rootView.findViewById(R.id.vast_view_layout);
        mBackgroundView = rootView.findViewById(R.id.view_black_bg);
        mProcessTimeBackgroundView = rootView.findViewById(R.id.process_time_black_bg);
        mVideoPlayErrorPanel = new VideoPlayErrorPanel(rootView);
        // 字幕 view
        mVideoSubtitlePresenter = new VideoSubtitlePresenter(this);
        subtitleTask = new VideoSubtitleTaskLoader(getActivity(), this);
        // The progress view is shown as soon as the views are found, before playback has started.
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

        NetdiskStatisticsLogForMutilFields.getInstance().log("click_to_play_video");
        mVideoContinuityPanel = new VideoContinuityPanel(rootView);
        mVideoMarkFloatView = rootView.findViewById(R.id.bottom_video_mark_float_view);
        mAudioTrailBuyGuideView = rootView.findViewById(R.id.tv_audio_trail_buy_guide);
        mAudioPlayView = rootView.findViewById(R.id.view_video_to_audio_play);
        mAudioPlayView.setListener(new AudioPlayView.AudioPlayListener() {
            @Override
            public void onPause() {
                // mVideoPlayerPresenter is created in onActivityCreated; this callback relies on
                // that having already run.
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
                // The buy guide is visible only while audio is playing.
                if (isPlaying)
                    mAudioTrailBuyGuideView.setVisibility(View.VISIBLE);
                else mAudioTrailBuyGuideView.setVisibility(View.GONE);
            }
        });

        // Scoped to this fragment, so the probation state lives as long as the fragment does.
        mAudioProbationViewModel = new ViewModelProvider(this).get(AudioProbationViewModel.class);
        if (mAudioProbationViewModel.isProbationActive()) {
            // Link taps in the buy-guide text only work with LinkMovementMethod, which is set just
            // while probation is active.
            mAudioTrailBuyGuideView.setMovementMethod(LinkMovementMethod.getInstance());
            mAudioTrailBuyGuideView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        }
        initFeedBackDialog();
        mVideoResidentGuide = (ViewStub) rootView.findViewById(R.id.video_resident_guide);
        mVideoSvipGuide = (ViewStub) rootView.findViewById(R.id.video_svip_guide);
        mOverdueResidentGuideContainer = (ViewGroup) rootView.
                findViewById(R.id.container_video_overdue_resident_guide);
        mOverdueResidentGuideStub = (ViewStub) rootView.findViewById(R.id.vs_video_overdue_resident_guide);
        initVideoMark();
        recordClientPhaseTime("fragment_onCreateView_end");
        return rootView;
    }

    private void initVideoMark() {
        UseCaseRouter useCaseRouter = new UseCaseRouter<>();
        // Scoped to the activity, so the mark data is shared with other users of the same activity
        // rather than tied to this fragment.
        mVideoMarkViewModel = new ViewModelProvider(getActivity(),
                new VideoMarkViewModelFactory(this, useCaseRouter)).get(VideoMarkViewModel.class);
        // Observed with the view lifecycle owner, so updates stop when the fragment's view is
        // destroyed.
        mVideoMarkViewModel.getMarkInfo().observe(getViewLifecycleOwner(), videoMarkMoreInfo -> {
            mVideoControlBar.attachFragment(this);
            // Dots are only set when the control bar's seek bar is a VideoMarkSeekbar; other seek
            // bars ignore mark data.
            if (mVideoControlBar.seekBar instanceof VideoMarkSeekbar) {
                ((VideoMarkSeekbar) mVideoControlBar.seekBar)
                        .setDotList(videoMarkMoreInfo.getMarks().getDotList());
            }
        });

    }

    private void initFeedBackReport() {
        mFeedbackView = new FeedbackView(getActivity());
        mVideoFeedbackPresent = new VideoFeedbackPresenter(getContext(),
                mFeedbackView, mVideoPlayerPresenter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recordClientPhaseTime("fragment_onActivityCreated_start");
        getActivity().getIntent();
        mPauseGuideViewModel = new ViewModelProvider(getActivity()).get(PauseGuideViewModel.class);
        KernelLog.v("VideoFrameTime", "fragment onActivityCreated 开始");
        if (getActivity() instanceof IVideoPlayerView) {
            mVideoPlayerView = (IVideoPlayerView) getActivity();
            mVideoPlayerView.onFragmentViewCreated();
            mVideoUbcLogger = mVideoPlayerView.getVideoUbcLogger();
        }
        // mVideoPlayerView is only set when the activity implements IVideoPlayerView; if it
        // doesn't, the calls from here on dereference null.
        mVideoControlBar.setPlayerView(mVideoPlayerView);
        // The source, stats recorder and presenter all come from the player view, so they must be
        // read after the check above.
        mSource = mVideoPlayerView.getCurrSource();
        mVideoStatsRecorder = mVideoPlayerView.getVideoStatsRecorder();
        mVideoStatsRecorder.recordTime("fragment_create_view", System.currentTimeMillis());
        // The source is passed a second time as IVideoOperation only when it implements that
        // interface, otherwise null.
        mVideoPlayerPresenter = new VideoPlayerPresenter(getActivity(),
                (IVideoPlayerView) getActivity(), this,
                    mSource,mSource instanceof IVideoOperation ? (IVideoOperation) mSource : null);
        // The player is initialised before the presenter is registered and handed to the control
        // bar, so later callers see a ready player.
        mVideoPlayerPresenter.initPlayer();
        PresentManager.setVideoViewPresent(getActivity(), mVideoPlayerPresenter);
        mEnjoyGuidePresenter = new EnjoyGuidePresenter(getActivity(), this, 1, mVideoResidentGuide);
        mSvipGuidePresenter = new SvipGuidePresenter(getActivity(), this, 1, mVideoSvipGuide);
        mOverdueResidentGuidePresenter = new OverdueResidentGuidePresenter(this, mOverdueResidentGuideContainer, mOverdueResidentGuideStub);

        mVideoControlBar.setPresenter(mVideoPlayerPresenter);

        initShowLocalVideoBottomOperation();
        // The duration is read from the presenter, so this must come after initPlayer().
        setVideoDuration(mVideoPlayerPresenter.getMediaDuration());

        // The feedback presenter takes mVideoPlayerPresenter, so it is built last; it would get
        // null if called from onCreateView.
        initFeedBackReport();

        KernelLog.v("VideoFrameTime", "fragment onActivityCreated 结束");
        recordClientPhaseTime("fragment_onActivityCreated_end");
    }

    /**
     * The speed button is only set up when a speed-up presenter is available.
     */
    private void initSpeedBtn(View view) {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.initSpeedButton(view);
        }
    }

    @Override
    public void setCartonTipText() {
        mLayToastPanel.attachFragment(this);
        // The carton tip view may not exist after attaching; without this check setText would
        // throw.
        if (mLayToastPanel.cartonTipView == null) {
            return;
        }
        String tipContent = randomCartonTip();
        KernelLog.d("VideoPlayerPanelView", "设置卡顿toast文案" + tipContent);
        // Skips setText when no tip was picked, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(tipContent)) {
            mLayToastPanel.cartonTipView.setText(tipContent);
        }
    }

    private String randomCartonTip() {
        // Activity已经finish或者detached时,getResources会报错
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return null;
        }
        String tips[] = {getResources().getString(R.string.network_carton_text_one),
            getResources().getString(R.string.network_carton_text_two),
            getResources().getString(R.string.network_carton_text_three)};
        // Math.random() is in [0, 1), so the index is always 0, 1 or 2 and never runs past the
        // three tips; e.g. 0.999 * 3 = 2.997, which casts to 2.
        return tips[(int) (Math.random() * 3)];
    }

    @Override
    public void showCartonTip() {
        if (!isAudioPlayType() && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
            mLayToastPanel.attachFragment(this);
            // The carton toast stays visible for 5000 ms and is never shown in audio mode or in an
            // enterprise space.
            showView(mLayToastPanel.cartonToastView, 5000);
            NetdiskStatisticsLogForMutilFields.getInstance().log("video_show_carton_to_svip");
        }
    }

    public void hideCartonTip() {
        mLayToastPanel.attachFragment(this);
        hideView(mLayToastPanel.cartonToastView);
    }

    public void showCartonPaySuccess() {
        mNetworkPaySuccessToast.init();
        // The pay-success toast is shown for 2000 ms, after init() has set it up.
        showView(mNetworkPaySuccessToast.paySuccessView, 2000);
    }

    /**
     * Shows the view, then hides it after delayTime milliseconds; a null view is ignored.
     */
    private void showView(final View view, long delayTime) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The hide is posted on a new Handler; a second showView before the delay ends does
            // not cancel the first, so the view can disappear earlier than the latest delay.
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
        // Ignored while detached from an activity or before the subtitle presenter exists.
        if (getActivity() == null) {
            return;
        }
        if (mVideoSubtitlePresenter == null) {
            return;
        }
        videoSubtitleView = subtitlePanel;
        initSubtitleView();
    }

    // 将字幕消息转交给 fragment 处理
    private static class SubtitleMsgHandler extends WeakFragmentHandler<VideoPlayerPanelFragment> {
        public SubtitleMsgHandler(VideoPlayerPanelFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleFragmentMessage(VideoPlayerPanelFragment fragment, Message msg) {
            fragment.handleSubtitleMsg(msg);
        }

    }
}
