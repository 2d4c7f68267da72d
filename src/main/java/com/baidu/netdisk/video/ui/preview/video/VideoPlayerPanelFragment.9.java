package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.base.storage.config.AlertTextInfoConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoErrorInfo;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.error.ErrorInfoResolver;
import com.baidu.netdisk.video.ui.preview.video.helper.FeedBackHelper;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.video.ui.preview.video.view.CountdownChoiceView;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import java.util.ArrayList;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView, VideoSubtitleTaskListener, SafeHandler.IHandlerHost, ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    private Context context;
    private LinearLayout transcodingToast;
    private int videoStepValue;
    private int videoStepValueWhenFlying;
    private PlayNextPanel mPlayNextPanel;
    private boolean mIsInScrollingGesture = false;
    private boolean isFromRecent;
    private LinearLayout replayMiddleLayout;
    private IVideoSource mSource;
    private boolean isLocalVideoFromAlbum; //是否是本地相册的视频
    // 音频播放页面
    private AudioPlayView mAudioPlayView;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;
    private boolean isNeedShowErrorView; //错误时是否显示错误页面
    private TextView mAudioTrailBuyGuideView;
    private UIHandler mUIHandler;
    private VideoControlBar mVideoControlBar;
    // 视频错误页面
    private VideoPlayErrorPanel mVideoPlayErrorPanel;
    // 视频广告面板
    private VideoAdInfoPanel mVideoAdInfoPanel;
    private VideoPlayerPresenter mVideoPlayerPresenter;
    private IVideoPlayerView mVideoPlayerView;
    // seek超出可播放时长时的提示
    private ViewStub transcodingToastPanel;
    private FeedBackHelper mFeedBackHelper;
    private int mBtnCount = 0;
    // 横竖屏相关变量
    private boolean isLandscape = true;
    /**是否为用户主动设置过屏幕方向*/
    private boolean userSetupOrientation = false;
    private ArrayList<Integer> mVibratorList = new ArrayList<Integer>();
    private final Handler mSeekHandler = new Handler(Looper.getMainLooper());
    private int errorCodeToUpdate = 0;
    private String errorMsgToUpdate = "";

    /**
     * 处理播放错误信息
     *
     * @param errType
     * @param errNo
     * @param message
     */
    @Override
    public void onError(VideoPlayerConstants.VideoInfoError errType, int errNo, String message) {
        printUbcLog("video play error", "errType: " + errType + ", errNo: " + errNo);
        isNeedShowErrorView = true;
        mVideoAdInfoPanel.attachTo(this);
        mVideoAdInfoPanel.adInfoLayout.setVisibility(View.GONE);
        hideProgressView();
        // Playback is torn down and the wake lock released before the isAdded and context checks.
        // This way a detached fragment still stops the player even though no error UI is shown.
        playComplete(true, true);
        if (!isAdded()) {
            return;
        }
        if (context == null) {
            return;
        }
        ErrorInfoResolver errorResolver = new ErrorInfoResolver(context);
        VideoErrorInfo errorInfo = errorResolver.resolve(errNo);
        String errorMsg = errorInfo.getMessage();

        // 当type为audio时，使用toast提示
        if (isAudioPlayType()) {
            ToastUtils2.showToast(errorMsg);
            onConvertError(mVideoPlayerPresenter.getPlayType());
            return;
        }

        // 视频播放错误
        mVideoPlayErrorPanel.attachTo(this);
        mVideoPlayErrorPanel.errorLayout.setVisibility(View.VISIBLE);
        // 意见反馈
        UBCStatistics.onEventStatistics("2091",
                "video", "display", "", "feedback", "");

        // 显示重试按钮
        if (errorInfo.isRetryable()) {
            mVideoPlayErrorPanel.retryButton.setVisibility(View.VISIBLE);
            UBCStatistics.onEventStatistics("2091",
                    "video", "display", "", "retry_btn", "");
        } else {
            mVideoPlayErrorPanel.retryButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            UBCStatistics.onEventStatistics("2091",
                    "video", "display", "", "errcode_msg", "");
        }
        // The raw player message is kept, not the resolved text, together with the code for a
        // later update.
        errorCodeToUpdate = errNo;
        errorMsgToUpdate = message;
        // An empty resolved message falls back to the generic unknown error string. The code line
        // shows the explanation only when one exists.
        mVideoPlayErrorPanel.errorMessageText.setText(TextUtils.isEmpty(errorMsg) ? context.getResources().getString(R.string.video_unknow_error) : errorMsg);
        mVideoPlayErrorPanel.errorCodeText.setText(TextUtils.isEmpty(errorInfo.getExplain()) ? context.getResources().getString(R.string.video_play_error_no, errNo) :
                context.getResources().getString(R.string.video_play_error_no_explain, errorInfo.getExplain(), errNo));

        // The current size is read before branching. The normal view reapplies it in pixels, which
        // undoes a 16dp size left by an earlier forbidden error.
        float textSize = mVideoPlayErrorPanel.errorMessageText.getTextSize();
        if (isForbiddenError(errNo)) {
            showForbiddenView();
        } else {
            showNormalErrorView(textSize);
        }
    }

    private boolean isForbiddenError(int errNo) {
        // The comparison uses the absolute value, so both signs of this code select the forbidden
        // view.
        int result = Math.abs(errNo);
        return (31391 == result);
    }

    private void showNormalErrorView(float textSize) {
        mVideoPlayErrorPanel.attachTo(this);
        mVideoPlayErrorPanel.forbiddenLayout.setVisibility(View.GONE);
        mVideoPlayErrorPanel.errorMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mVideoPlayErrorPanel.feedbackButton.setEnabled(true);
        mVideoPlayErrorPanel.errorCodeText.setVisibility(View.VISIBLE);
        mVideoPlayErrorPanel.retryButton.setVisibility(View.VISIBLE);
        mVideoPlayErrorPanel.helpButton.setEnabled(true);
        mVideoPlayErrorPanel.helpButton.setVisibility(View.VISIBLE);
    }

    private void showForbiddenView() {
        mVideoPlayErrorPanel.attachTo(this);
        mVideoPlayErrorPanel.forbiddenLayout.setVisibility(View.VISIBLE);
        mVideoPlayErrorPanel.errorMessageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        mVideoPlayErrorPanel.errorCodeText.setVisibility(View.GONE);
        mVideoPlayErrorPanel.feedbackButton.setVisibility(View.GONE);
        mVideoPlayErrorPanel.retryButton.setVisibility(View.GONE);
        mVideoPlayErrorPanel.feedbackButton.setEnabled(false);
        mVideoPlayErrorPanel.helpButton.setEnabled(false);
        mVideoPlayErrorPanel.helpButton.setVisibility(View.GONE);
    }

    /**
     * 进入广告时
     *
     * @param duration
     */
    @Override
    public void onIntoAd(int duration) {
        // Player callbacks only post messages. The UI work is done by mUIHandler on its own
        // thread, identified by the what value.
        Message message = new Message();
        message.what = 15;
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
        Message message = new Message();
        message.what = 16;
        message.arg1 = progress;
        mUIHandler.sendMessage(message);
    }

    /**
     * 预加载超时
     */
    @Override
    public void onPreloadTimeout() {
        Message message = new Message();
        message.what = 17;
        mUIHandler.sendMessage(message);
    }

    /**
     * 判断界面是否不是表示在最前方
     *
     * @return
     */
    @Override
    public boolean isPaused() {
        return !isResumed();
    }

    /**
     * 自动播放下一个设置是否打开
     *
     * @return
     */
    private boolean isAutoPlayNextOpend() {
        AppConfig4 storage = AppConfig4.getInstance();
        // Autoplay defaults to on when nothing is stored. It is still off for audio whose
        // countdown choice stops at the end of the current item.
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
        if (mVideoPlayerView == null) {
            return;
        }

        // On the last item nothing plays next. Only album local videos show the replay layout.
        if (mVideoPlayerView.isLast()) {
            if (isLocalVideoFromAlbum) {
                replayMiddleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 播放下一个时的倒计时界面
            mPlayNextPanel.attachTo(this);
            // The text hint is hidden when autoplay is on, so only the countdown shows.
            mPlayNextPanel.playNextHintLayout.setVisibility(isAutoPlayNextOpend() ? View.GONE : View.VISIBLE);
            if (mVideoPlayerPresenter.shouldShowPayGuide(mVideoPlayerPresenter.lastPositionRecorder.getDuration())) {
                //引导界面
                refreshAutoPlayNextView(2, 5);
            } else {
                stopShowAutoPlayNextView();
                // Autoplay needs both the stored setting and no per-session user opt-out.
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
        // This runs for both normal completion and errors. On error the progress resets to 0 and
        // the player stops. On normal completion the bar is filled to the full duration only when
        // the recorder says playback reached the end.
        printUbcLog("video panel fragment playCompleteco", "toReleaseWakeLock: " + isNeedReleaseScreenOn +
                ", fromError: " + isError);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onScreenLockStateChanged(false);
            mVideoPlayerView.onControlViewStateChanged(!isError);
        }
        if (mUIHandler != null) {
            // Pending messages with what 1 are dropped so a late seek completion cannot update the
            // bar after completion.
            mUIHandler.removeMessages(1);
        }
        if (isError) {
            setVideoProgress(0);
            setVideoSecondDuration(mVideoPlayerPresenter.lastPositionRecorder.getAvailableDuration());
            mVideoPlayerPresenter.stopPlay();
        } else {
            if (mVideoPlayerPresenter.lastPositionRecorder.isPlayToEnd()) {
                setVideoProgress(mVideoPlayerPresenter.lastPositionRecorder.getDuration());
                checkAutoPlayNextWhenComplete();
            }
        }
        onPlayButtonStateChange(true);

        // Without an error, the wake lock is released only after the last item, so autoplay of the
        // next item keeps the screen on. An error always releases it when requested.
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
            setVideoPlayerNextPanelViewEnable(true);
        }
        mOverdueResidentGuidePresenter.onPlayComplete();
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
        // Once the user picks an orientation, video size changes no longer rotate the screen.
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
        mUIHandler.sendEmptyMessage(10);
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
        // The release flag travels in the bundle because arg fields are not used for this message.
        Message message = mUIHandler.obtainMessage();
        message.what = 7;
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
        onPlayButtonStateChange(true);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.onVideoPause();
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
        onPlayButtonStateChange(false);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.onVideoResume();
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
        mUIHandler.sendEmptyMessage(12);
    }

    /**
     * 开始缓冲
     */
    @Override
    public void onLoadingStart() {
        mUIHandler.sendEmptyMessage(4);
    }

    /**
     * 结束缓冲
     */
    @Override
    public void onLoadingEnd() {
        mUIHandler.sendEmptyMessage(5);
    }

    /**
     * 判断视频缓冲上显示缓冲等待
     *
     * @param percentage
     *            百分比
     */
    @Override
    public void onLoadingStartWithText(int percentage) {
        // The method returns early while the activity is finishing or the fragment is detached,
        // because getResources would need an attached fragment.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        mVideoControlBar.attachTo(this);
        boolean isSecond;
        String loadingText;
        // 两个进度条一致，则视为二级缓冲，文字需修改
        isSecond = mVideoControlBar.seekBar.getProgress() == mVideoControlBar.seekBar.getSecondaryProgress();
        loadingText = isSecond ? getResources().getString(R.string.video_second_laoding, percentage)
                : getResources().getString(R.string.video_loading, percentage);
        Message message = new Message();
        message.what = 13;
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
        // A finished seek resets the button press count.
        mBtnCount = 0;
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onErrorCompletion(int errCode) {
        Message message = new Message();
        message.what = 8;
        VideoPlayerConstants.VideoInfoError videoInfoError;
        // Only 31426 maps to the forbidden error type. Every other code is reported as unknown.
        if (errCode == 31426) {
            videoInfoError = VideoPlayerConstants.VideoInfoError.FORBIDDEN_PLAY_VIDEO;
            AlertTextInfoConfig alertTextInfoConfig = new AlertTextInfoConfig(
                    ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.ALERT_TEXT_INFO));
        } else {
            videoInfoError = VideoPlayerConstants.VideoInfoError.UNKNOW_ERROR;
        }
        // The error type crosses the handler as its ordinal in arg1 and the raw code in arg2. The
        // receiver must map arg1 back with the same enum order.
        message.arg1 = videoInfoError.ordinal();
        message.arg2 = errCode;
        mUIHandler.sendMessage(message);
    }

    /**
     * 手指开始滑动滚动条或者屏幕的回调
     */
    public void onGestureBegin() {
        mVideoPlayerPresenter.lastPositionRecorder.onGestureBegin();
    }

    /**
     * 手指滑动滚动条或者屏幕中断的回调
     */
    public void onGestureCancel() {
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

    public void speedVideoTime(boolean isForward, boolean isNeedSetPos) {
        // The left or right slide statistic fires once per gesture, on the first step while the
        // flag is still false. Setting the flag afterwards suppresses repeats until
        // onGestureCancel or onGestureComplete clears it.
        if (!mIsInScrollingGesture && isForward) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "right_slide", "", 
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        } else if (!mIsInScrollingGesture) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "left_slide", "",
                    VideoStatsUtil.buildExtJsonFromSource(getFinalVideoInfo(), mSource));
        }
        mIsInScrollingGesture = true;
        setVideoStepValue();
        int target = mVideoPlayerPresenter.lastPositionRecorder.computeScrollPosition(isForward, videoStepValue);
        mVideoControlBar.attachTo(this);
        // 只有当目标时间在总时间以内时,才会更新时间和进度条
        if (isNeedSetPos && target < mVideoPlayerPresenter.lastPositionRecorder.getAvailableDuration()) {
            mVideoControlBar.seekBar.setProgress(target);
            showVideoCurrentTime(true);
        }
    }

    /**
     * 横向滑动屏幕时,需要根据总时间和当前已滑动的距离来加视频进度
     */
    public void seekVideoWhenScroll() {
        final int currentPos = mVideoPlayerPresenter.lastPositionRecorder.getScrollTargetPosition();
        // The value -9 is treated as an invalid scroll result and ends the gesture without a seek
        // or statistics.
        if (currentPos == -9) { // 错误的结果不seek
            return;
        }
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
        // Positions past the available (playable) duration are refused. The recorder's scroll
        // position is reset to the seek bar's current progress, so the next gesture starts from
        // what is shown instead of the rejected target.
        if (position > mVideoPlayerPresenter.lastPositionRecorder.getAvailableDuration()) {
            showSeekToast();
            mVideoControlBar.attachTo(this);
            mVideoPlayerPresenter.lastPositionRecorder.setScrollPosition(mVideoControlBar.seekBar.getProgress());
        } else {
            mVideoPlayerPresenter.seek(position);
            setVideoProgress(position);
        }
    }

    private void showSeekToast() {
        // The stub is inflated only on first use, and the inflated layout is kept for later
        // toasts.
        if (transcodingToast == null) {
            transcodingToast = (LinearLayout) transcodingToastPanel.inflate();
        }
        if (transcodingToast != null) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.hideChangeQualityHint();
            }
            // Pending hide callbacks are cleared first, so repeated rejections restart the 3
            // second window instead of an older timer hiding the new toast early.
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
        setVideoStepValue();
        int toPos = mVideoPlayerPresenter.lastPositionRecorder.computeFlingPosition(direction, videoStepValueWhenFlying);
        // The same -9 result as for scrolling means no fling seek happens.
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
     * Recomputes both gesture step sizes from the current duration and orientation. It runs before
     * every scroll or fling computation, so a rotation mid-gesture takes effect on the next step.
     */
    private void setVideoStepValue() {
        // The larger of the player's duration and the recorded duration is used, so one source
        // reporting 0 before preparation does not shrink the step.
        int mediaDuration = Math.max(mVideoPlayerPresenter.getMediaDuration(),
                mVideoPlayerPresenter.lastPositionRecorder.getDuration());
        // Durations up to 600 use fixed steps, and fling steps are always twice the scroll step.
        // Portrait steps are double the landscape ones in both branches.
        if (mediaDuration <= 600) {
            videoStepValue = isOrientationLandscape() ? 2
                    : 4;
            videoStepValueWhenFlying = isOrientationLandscape() ? 4
                    : 8;
        } else {
            // Above 600 the step scales with duration. For example, 1200 gives stepValue 300, so
            // landscape uses 300/60 = 5 and 300/30 = 10, and portrait uses 300/30 = 10 and 300/15
            // = 20. Integer division truncates, so 601 gives ceil(150.25) = 151 and a landscape
            // step of 2.
            int stepValue = (int) Math.ceil(mediaDuration / 4.0);
            videoStepValue = stepValue / (isOrientationLandscape() ? 60
                    : 30);
            videoStepValueWhenFlying = stepValue / (isOrientationLandscape() ? 30
                    : 15);
        }
    }

    private void resumeVideo() {
        if (mVideoPlayerPresenter == null) {
            return;
        }
        Logger2.d("VideoPlayerPanelView", "付费失败，播放原视频");
        // Playback does not resume when the current view is paused.
        if (getCurrentVastView() != null && getCurrentVastView().isPaused()) {
            return;
        }
        mVideoPlayerPresenter.resumePlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.d("VideoPlayerPanelView", "requestCode = " + requestCode);
        Logger2.d("VideoPlayerPanelView", "resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Each quality request resumes the original video unless the account now has the required
        // tier. 720P and 1080P require VIP, and origin quality requires SVIP.
        if (requestCode == 100) { // 切换720P回调
            Logger2.d("VideoPlayerPanelView", "切换720P回调");
            if (AccountVipUtil.isNotVip()) {
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionAndPayVip(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
            }
        } else if (requestCode == 101) { // 切换1080P回调
            Logger2.d("VideoPlayerPanelView", "切换1080P回调");
            if (AccountVipUtil.isNotVip()) {
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionAndPayVip(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
            }
        } else if (requestCode == 103) { // 切换无损画质回调
            Logger2.d("VideoPlayerPanelView", "切换无损画质回调");
            if (!AccountVipUtil.isSVip()) {
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionAndPayVip(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN);
            }
        } else if (requestCode == 102) {
            if (AccountVipUtil.isSVip()) {
                showCartonPaySuccess();
            }
            resumeVideo();
        } else {
            resumeVideo();
        }
    }
}
