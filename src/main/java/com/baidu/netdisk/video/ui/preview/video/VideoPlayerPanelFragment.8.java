package com.baidu.netdisk.video.ui.preview.video;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.base.imageloader.NetdiskImageLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.base.storage.config.VideoPreloadConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.LogUtil;
import com.baidu.netdisk.media.presenter.EnjoyGuidePresenter;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.presenter.SvipGuidePresenter;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.video.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoMarkFloatView;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        IAVGuideView, VideoSubtitleTaskListener,
        SafeHandler.IHandlerHost,
        ChangeOrientationListener,
        ISubtitleView, IVideoPlayerPanelView {

    private int currPositon;

    private boolean isLocalVideoFromAlbum;

    private VideoControlBar mVideoControlBar;

    private VideoAdInfoPanel mVideoAdInfoPanel;

    private VideoCenterTimePanel mVideoCenterTimePanel;

    private VideoContinuityPanel mVideoContinuityPanel;

    private AudioPlayView mAudioPlayView;

    private TextView mAudioTrailBuyGuideView;

    private View mBackgroundView;

    private EnjoyGuidePresenter mEnjoyGuidePresenter;

    private Animation mLoadAnimationRotate;

    private OrientationDetector mOrientationDetector;

    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;

    private ProgressBar mPbFullScreen;

    private View mProcessTimeBackgroundView;

    private TextView mProgressHint;

    private IVideoSource mSource;

    private SvipGuidePresenter mSvipGuidePresenter;

    private UIHandler mUIHandler;

    private VideoMarkFloatView mVideoMarkFloatView;

    private VideoPlayerPresenter mVideoPlayerPresenter;

    private IVideoPlayerView mVideoPlayerView;

    private View videoLoadingBoxNotSvip;

    private View videoLoadingBoxSvip;

    private View videoSubtitleView;

    private boolean mIsOnlinePlay = false;

    private boolean mIsStart = false;

    private boolean mShowLoading = false;

    private boolean mHideLoadingBySubtitleView = false;

    private boolean isDefaultVertical = false;

    private boolean isLandscape = true;

    private int totalTime = 0;

    private PlayNextPanel mPlayNextPanel;

    private LinearLayout replayMiddleLayout;

    public int mClickErrorRetryTimes = 0;

    private boolean mIsFullScreenMode = false;

    private boolean mLastFullScreenMode = true;

    public void setVideoProgress(int position) {
        mVideoControlBar.initViews(this);

        // The seek bar and the full-screen bar are only written when the position actually
        // changes. The stored position is updated either way.
        if (currPositon != position) {
            mVideoControlBar.seekBar.setProgress(position);
            mPbFullScreen.setProgress(position);
        }
        currPositon = position;
    }

    public void setVideoDuration(int duration) {
        initCenterTimeView();

        // Returns before touching any view when the fragment is detached or the center time panel
        // has no duration text yet. In that case totalTime and the guide presenters keep their old
        // duration.
        if (!isAdded() || mVideoCenterTimePanel.durationText == null) {
            return;
        }

        if (mVideoControlBar.seekBar != null) {
            mVideoControlBar.seekBar.requestLayout();
            mVideoControlBar.seekBar.setMax(duration);
        }
        mPbFullScreen.setMax(duration);

        if (mVideoControlBar.totalTimeText != null) {
            mVideoControlBar.totalTimeText.setText(formatTime(duration));
        }

        mVideoCenterTimePanel.durationText.setText(BaseApplication.getInstance().getString(
                R.string.video_center_duration, formatTime(duration)));
        totalTime = duration;

        if (mEnjoyGuidePresenter != null) {
            mEnjoyGuidePresenter.setDuration(duration);
        }

        if (mSvipGuidePresenter != null) {
            mSvipGuidePresenter.setDuration(duration);
        }

        // Duration is compared in seconds, so 10 * 60 means the count is only bumped for media
        // longer than 600 seconds.
        if (duration > 10 * 60) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_more_than_ten_minutes_user");
        }

        FragmentActivity activity = getActivity();
        // The control operations are only pushed once a positive duration is known and the host
        // activity is both alive and a video player view. A source that is not an IVideoOperation
        // is skipped.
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
     * Seeks 15 seconds forward or back from the current position. Positions here are in seconds
     * and are multiplied by 1000 for the millisecond seek call.
     */
    public void setVideoForwardOrBackwardQuarterSecond(Boolean isForward) {

        // Takes the larger of the player's duration and the recorded duration, so one side
        // reporting 0 or a short value still leaves a usable upper bound.
        int duration = Math.max(mVideoPlayerPresenter.getMediaDuration(), mVideoPlayerPresenter.lastPositionRecorder.getDuration());

        if (isForward) {
            int currentPosition = getCurrentPlayPosition() + 15;
            // A forward jump past the end is pulled back to 5 seconds before the end rather than
            // to the end itself. With duration 100 and position 90, the jump to 105 becomes 95.
            if (currentPosition >= duration) {
                currentPosition = duration - 5;
            }
            getCurrentVastView().accurateSeek(currentPosition * 1000L);
            updateCurrentTime(currentPosition);
            return;
        }

        int currentPosition = getCurrentPlayPosition() - 15;
        // A backward jump before the start clamps to 0. From position 10, the jump to -5 becomes
        // 0.
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        getCurrentVastView().accurateSeek(currentPosition * 1000L);
        updateCurrentTime(currentPosition);
    }

    public void setVideoSecondDuration(int second) {
        mVideoControlBar.initViews(this);

        if (!isAdded() || mVideoControlBar.seekBar == null) {
            return;
        }

        mVideoControlBar.seekBar.setSecondaryProgress(second);
        mPbFullScreen.setSecondaryProgress(second);
    }

    @Override
    public void showProgressView() {
        mShowLoading = true;

        // While the subtitle view is showing, loading is only recorded as requested and flagged as
        // hidden by the subtitle view. The loading UI is not shown.
        if (videoSubtitleView != null && videoSubtitleView.getVisibility() == View.VISIBLE) {
            mHideLoadingBySubtitleView = true;
            return;
        }

        // The hint is hidden only for accounts without the high speed channel, and only while the
        // non-svip loading box is still gone, so a hint already on screen stays.
        if (BooleanExtKt.isNotTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())
                && videoLoadingBoxNotSvip.getVisibility() == View.GONE
        ) {
            mProgressHint.setVisibility(View.GONE);
        }

        showVideoLoading();
    }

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

    @Override
    public void setQualityBtnEnable(boolean isEnable) {
        mVideoControlBar.initViews(this);

        if (mVideoControlBar.qualityButton == null || !mIsOnlinePlay) {
            return;
        }
        mVideoControlBar.qualityButton.setEnabled(isEnable);
    }

    /**
     * Switching is detected by comparing the on-screen hint text with the two switch-mode strings,
     * so any other hint text counts as not switching.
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

    @Override
    public void hideProgressView() {
        mShowLoading = false;
        hideVideoLoading();
        // The play button is refreshed only if one of the loading boxes is still visible after
        // hiding.
        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE
                || videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
            updatePlayButtonState();
        }
        mVideoPlayerView.showBackButton(false);
    }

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

    @Override
    public void onPlayButtonStateChange(boolean isPlay) {
        mVideoControlBar.initViews(this);
        if (isPlay) {
            mVideoControlBar.playButton
                    .setImageResource(R.drawable.video_stop_icon_youth);
        } else {
            mVideoControlBar.playButton
                    .setImageResource(R.drawable.video_play_playing_icon_youth);
            mPlayNextPanel.initViews(this);
            mPlayNextPanel.playNextLayout.setVisibility(View.GONE);

            replayMiddleLayout.setVisibility(View.GONE);

            closeVideoPauseGuide();
        }
    }

    public void setVideoPlayerPanelViewEnable(boolean isEnable) {
        mVideoControlBar.initViews(this);
        // A null seek bar, play or next button after initViews is logged instead of crashing the
        // caller.
        try {
            mVideoControlBar.seekBar.setEnabled(isEnable);
            mVideoControlBar.playButton.setEnabled(isEnable);
        } catch (NullPointerException e) {
            LogUtil.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setVideoPlayerNextPanelViewEnable(boolean isEnable) {
        mVideoControlBar.initViews(this);
        try {
            mVideoControlBar.nextButton.setEnabled(isEnable);
        } catch (NullPointerException e) {
            LogUtil.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setUserCloseAutoPlayNextView(boolean isCloseAutoPlayNext) {
        mVideoPlayerPresenter.setUserCloseAutoPlayNextView(isCloseAutoPlayNext);
    }

    /**
     * Bails out when detached from an activity. In full screen the control bar, center time, thin
     * progress bar and float layout are all hidden. Outside full screen, a locked screen swaps the
     * control bar for the thin progress bar.
     */
    public void fullScreenMode(boolean isFullScreen) {
        if (getActivity() == null) {
            return;
        }
        mVideoControlBar.initViews(this);

        if (AccountVipUtil.isAVEnjoyUser()) {
            setEnjoyTheme();
        }

        initSpeedBtn(mVideoControlBar.rootView);
        mIsFullScreenMode = isFullScreen;
        mVideoMarkFloatView.setVisibility(View.GONE);

        boolean isScreenLocked = mVideoPlayerView.isScreenLocked();
        if (!isFullScreen) {
            mVideoControlBar.rootView.setVisibility(isScreenLocked ? View.GONE : View.VISIBLE);
            mPbFullScreen.setVisibility(isScreenLocked ? View.VISIBLE : View.GONE);
            mOverdueResidentGuidePresenter.showGuideIfNeeded();
        } else {
            mVideoControlBar.rootView.setVisibility(View.GONE);
            initCenterTimeView();
            mVideoCenterTimePanel.timeLayout.setVisibility(View.GONE);
            mPbFullScreen.setVisibility(View.GONE);
            hideFloatLayout();
            mOverdueResidentGuidePresenter.getGuideView().setFullScreen(true);
        }

        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.fullScreen(isFullScreen);
        }

        mVideoContinuityPanel.initViews(this);

        // Bottom margins for the continuity panel and the audio buy guide depend on whether the
        // control bar ended up visible, so they must be computed after the visibility changes
        // above.
        RelativeLayout.LayoutParams lp = getRootViewMarginBottomRp(
                mVideoControlBar.rootView.getVisibility() == View.VISIBLE,
                mVideoContinuityPanel.rootView);
        if (lp != null) {
            mVideoContinuityPanel.rootView.setLayoutParams(lp);
        }

        RelativeLayout.LayoutParams audioTipTextLp = getRootViewMarginBottomRp(
                mVideoControlBar.rootView.getVisibility() == View.VISIBLE,
                mAudioTrailBuyGuideView);
        if (audioTipTextLp != null) {
            mAudioTrailBuyGuideView.setLayoutParams(audioTipTextLp);
        }

        // The end-of-play overlay appears only when playback completed, is not playing, the screen
        // is unlocked and the right bar is not opening. This casts the activity to
        // VideoPlayerActivity, so the fragment must be hosted by one.
        if (mVideoPlayerPresenter.lastPositionRecorder.isCompleted()
                && !mVideoPlayerPresenter.isPlaying() && !isScreenLocked
                && getActivity() != null && !getActivity().isFinishing()
                && !((VideoPlayerActivity) getActivity()).isRightBarGoingShow()) {
            // Not the last item shows play-next. The last item shows replay only for local album
            // videos, though the background is shown in both cases.
            if (!mVideoPlayerView.isLast()) {
                mPlayNextPanel.initViews(this);
                mPlayNextPanel.playNextLayout.setVisibility(View.VISIBLE);
            } else {
                if (isLocalVideoFromAlbum) {
                    replayMiddleLayout.setVisibility(View.VISIBLE);
                }
            }
            mBackgroundView.setVisibility(View.VISIBLE);
        } else {
            mPlayNextPanel.initViews(this);
            mPlayNextPanel.playNextLayout.setVisibility(View.GONE);
            mBackgroundView.setVisibility(View.GONE);

            replayMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the inverse of isPlaying, so a playing video gets the stop icon.
     */
    public void updatePlayButtonState() {
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        LogUtil.d("VideoPlayerPanelView", " DBG isPlaying:" + isPlaying);
        onPlayButtonStateChange(!isPlaying);
    }

    public void updateLoadingPersent(String persent) {
        if (!TextUtils.isEmpty(persent)) {
            mProgressHint.setText(persent);
            mProgressHint.setVisibility(View.VISIBLE);
        } else {
            mProgressHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLoadingText(int stringResId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A resource id of 0 means no hint and hides it.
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

    public void showVideoCurrentTime(boolean isShow) {
        initCenterTimeView();
        if (isShow) {
            mProcessTimeBackgroundView.setVisibility(View.VISIBLE);
            mVideoCenterTimePanel.timeLayout.setVisibility(View.VISIBLE);
        } else {
            mProcessTimeBackgroundView.setVisibility(View.GONE);
            mVideoCenterTimePanel.timeLayout.setVisibility(View.GONE);
            hideVideoPreviewImage();
        }

    }

    protected VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        return mVideoPlayerPresenter.getCurrentQuality();
    }

    protected VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        if (mVideoPlayerPresenter == null) {
            return null;
        }
        return mVideoPlayerPresenter.getCurrentResolution();
    }

    public void stopRefreshUi() {
        // A retry count above zero is reported before the UI handler is stopped, with the count
        // appended to the event value, such as "retry_bnt3" for 3.
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090",
                    "video", "clk",
                    "", "retry_bnt" + mClickErrorRetryTimes, "");
        }
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessage(2);
        }
    }

    /**
     * A positive state enters the ad layout, forces full-screen mode and locks orientation
     * switching. Zero or a negative state leaves the ad, restores switching and checks
     * orientation.
     */
    private void handleIntoAd(int adDisplaySate) {

        mVideoAdInfoPanel.initViews(this);

        if (adDisplaySate > 0) {
            mIsFullScreenMode = true;
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(false);
            }
            // The last full-screen mode is recorded as true so later restore logic sees the
            // ad-forced mode.
            mLastFullScreenMode = mIsFullScreenMode;
            mVideoAdInfoPanel.adLayout.setVisibility(View.VISIBLE);
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
            } else {
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.VISIBLE);
            }
            // The promotion slides in from one full width to the right over 500 ms.
            TranslateAnimation mPaopaoAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            mPaopaoAnim.setDuration(500);
            mVideoAdInfoPanel.promotionLayout.startAnimation(mPaopaoAnim);

            String promotionConfig = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD);
            VideoPreloadConfig videoPreloadConfig = new VideoPreloadConfig(promotionConfig);
            if (videoPreloadConfig.isAdClickable()) {
                mVideoAdInfoPanel.adLayout.setOnClickListener(this);
            }

            if (mVideoPlayerPresenter.getCurrentVastView() instanceof AdVastView) {
                AdVastView vastView = (AdVastView) mVideoPlayerPresenter.getCurrentVastView();
                // The ad display is not reported for the default loading placeholder.
                if (!"default_loading".equals(vastView.getAdId())) {
                    UBCStatistics.onEventStatistics("3636",
                            "video", "display",
                            "Videostart", "ads_show", null,
                            getUbcAdExtJson(vastView.getAdId()));
                }
            }

            // Without both button text and an action url the promotion has nothing to show or
            // open, so it is hidden even after being made visible above.
            if (TextUtils.isEmpty(videoPreloadConfig.buttonText)
                    || TextUtils.isEmpty(videoPreloadConfig.actionUrl)) {
                LogUtil.d("VideoPlayerPanelView", "ad button is empty or url is empty, hide promotion layout");
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
            }

            mVideoAdInfoPanel.loadingLayout.setVisibility(View.VISIBLE);
            // mIsStart guards against restarting the rotate animation on repeated calls, and it is
            // cleared again on leaving the ad.
            if (!mIsStart) {
                mVideoAdInfoPanel.loadingImage.startAnimation(mLoadAnimationRotate);
                mIsStart = true;
            }

            // state 2 shows the error background instead of the ad
            if (adDisplaySate == 2) {
                mVideoAdInfoPanel.errorLayout.setVisibility(View.VISIBLE);
                StorageConfig storageConfig = StorageConfig.getInstance();
                NetdiskImageLoader.getInstance().displayImage(
                        storageConfig.adErrorImageUrl,
                        R.drawable.ad_error_bg, R.drawable.ad_error_bg,
                        R.drawable.ad_error_bg,
                        true, mVideoAdInfoPanel.errorImage, null);
                hideVideoLoading();
                mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
            } else {
                mVideoAdInfoPanel.errorLayout.setVisibility(View.GONE);
            }
            forbidVideoSwitch();
        } else {
            mVideoAdInfoPanel.loadingImage.clearAnimation();
            mIsStart = false;
            mVideoAdInfoPanel.adLayout.setVisibility(View.GONE);
            allowVideoSwitch();
            checkSwithLandscape();
        }
    }

    private void checkSwithLandscape() {
        // The orientation is only corrected after the ad ends. A mismatch between the expected
        // landscape flag and the real orientation flips it once and marks the video as default
        // vertical.
        if (!mIsStart) {
            if (isLandscape != isOrientationLandscape()) {
                swithClickBtn();
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("default_vertical_screen_play");
                isDefaultVertical = true;
            }
        }
    }

    public void refreshProgress(int progress) {
        mVideoAdInfoPanel.initViews(this);
        // Progress is shown as a bare percentage, so 42 displays "42%".
        mVideoAdInfoPanel.progressText.setText(progress + "%");
    }

    /**
     * On timeout the presenter is told first, then the timeout layout replaces the loading layout
     * and the promotion is hidden.
     */
    public void handleAdTimeout() {
        mVideoPlayerPresenter.onAdTimeout();
        mVideoAdInfoPanel.initViews(this);
        mVideoAdInfoPanel.adLayout.setVisibility(View.VISIBLE);
        mVideoAdInfoPanel.timeoutLayout.setVisibility(View.VISIBLE);
        mVideoAdInfoPanel.loadingLayout.setVisibility(View.GONE);
        hideVideoLoading();
        mVideoAdInfoPanel.promotionLayout.setVisibility(View.INVISIBLE);
    }

}
