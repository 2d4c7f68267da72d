package com.baidu.netdisk.video.ui.preview.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ServerConfigSwitch;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.router.ActivityRouterCallback;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.AudioProbationViewModel;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.PauseGuideViewModel;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

/**
 * Video player panel, which was added to {@link VideoPlayerActivity}
 *
 */
public class VideoPlayerPanelFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView, VideoSubtitleTaskListener, SafeHandler.IHandlerHost, ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {


    private static final int REQUEST_OVERDUE_GUIDE_CLICK = 10001;


    private Context context;

    /**
     * Counts error-retry clicks; onConvertSuccess reports it as "retry_bnt" plus the count and
     * then resets it to 0, so each successful conversion reports the retries before it only once.
     */
    public int mClickErrorRetryTimes = 0;


    private View mRootView, mBackgroundView;

    // video controllers on the preview interface
    private VideoControlBar mVideoControlBar;
    private VideoCenterTimePanel mVideoCenterTimePanel;

    // error message
    private boolean isNeedShowErrorView;

    // Audio play view which is UI for video to audio
    private AudioPlayView mAudioPlayView;
    private SoundPool mSoundPool;

    private IVideoPlayerView mVideoPlayerView;

    private IVideoSource mSource;


    private boolean isFromRecent;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;

    private VideoPlayerPresenter mVideoPlayerPresenter;

    private boolean canFeedbackDetailInfo = false;
    private boolean isFeedBackManual = false;

    private int videoProgressInitialized;

    private Dialog mFlowAlertDialog;

    private TextView mPIPFlowTip;

    private TextView mAudioTrailBuyGuideView;

    private AudioProbationViewModel mAudioProbationViewModel;

    @Nullable
    private PauseGuideViewModel mPauseGuideViewModel;

    private VideoUbcLog mVideoUbcLogger;

    private VideoStatsRecorder mVideoStatsRecorder;

    private UIHandler mUIHandler;
    private View.OnClickListener mBackListener;



    /**
     * Returns null when the page is not live or the host is another activity, so callers must
     * null-check before forwarding callbacks.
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
     * Holds the fragment through WeakFragmentHandler so pending subtitle messages do not keep a
     * destroyed fragment alive.
     */
    private static class SubtitleMsgHandler extends WeakFragmentHandler<VideoPlayerPanelFragment> {
        public SubtitleMsgHandler(VideoPlayerPanelFragment videoPlayerPanelFragment) {
            super(videoPlayerPanelFragment);
        }

        @Override
        protected void onHandleMessage(VideoPlayerPanelFragment fragment, Message msg) {
            fragment.handleSubtitleMsg(msg);
        }
    }

    /**
     * Does nothing if the page is gone, the audio view is missing or there is no play info. A
     * decoded thumbnail takes priority over the thumbnail URL.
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
     * Only applies in audio play mode. The trial marker is placed against the larger of the
     * player's duration and the recorded duration, so a 0 from one source does not collapse the
     * marker.
     */
    private void setAudioViewOrientation() {
        FragmentActivity activity = getActivity();
        // 音频播放播放，设置音频按钮在播放过程按屏幕旋转时的状态
        if (!isAudioPlayType() || mAudioPlayView == null || !pageOnLive(activity)) {
            return;
        }
        mAudioPlayView.onOrientationChange(activity.getRequestedOrientation());

        // For example, a media duration of 0 and a recorded duration of 3600 gives 3600.
        int durationInt = Math.max(mVideoPlayerPresenter.getMediaDuration(), mVideoPlayerPresenter.lastPositionRecorder.getDuration());
        if (mAudioProbationViewModel.isTrialEnabled()) {
            // attachTo binds the control bar's child views to this fragment; it must run before
            // audioTrailView is used.
            mVideoControlBar.attachTo(this);
            mAudioProbationViewModel.updateTrialPosition(mVideoControlBar.audioTrailView, activity.getRequestedOrientation(), durationInt);
            return;
        }
    }

    public void retryPlayAudio() {
        changePlayType(VideoPlayType.AUDIO);
    }

    private void goneAudioControlViews() {
        mVideoControlBar.attachTo(this);
        mVideoControlBar.audioPlayIcon.setVisibility(View.GONE);
        mVideoControlBar.audioNameView.setVisibility(View.GONE);
    }

    @Override
    public void onConvertError(VideoPlayType playType) {
        VideoPlayerActivity videoPlayerActivity = getVideoActivity();
        if (videoPlayerActivity == null) {
            return;
        }
        videoPlayerActivity.onConvertError(playType);
    }

    /**
     * Trial views are hidden first so that a conversion back to video does not leave audio trial
     * UI on screen. They are shown again below only for an audio type with the trial enabled.
     */
    @Override
    public void onConvertSuccess(FinalVideoPlayInfo videoPlayInfo, VideoPlayType playType) {
        mVideoControlBar.attachTo(this);
        mAudioTrailBuyGuideView.setVisibility(View.GONE);
        mVideoControlBar.audioTrailView.setVisibility(View.GONE);

        if (playType.isAudioType()) {
            onLoadingEnd();
            // 音频播放转码成功
            initAudioPlayView(videoPlayInfo);

            if (mAudioProbationViewModel.isTrialEnabled()) {
                // 音频试看
                int durationInt = Math.max(mVideoPlayerPresenter.getMediaDuration(), mVideoPlayerPresenter.lastPositionRecorder.getDuration());
                FragmentActivity activity = getActivity();
                if (pageOnLive(activity)) {
                    mAudioProbationViewModel.updateTrialPosition(mVideoControlBar.audioTrailView, activity.getRequestedOrientation(), durationInt);
                }
                UBCStatistics.onEventStatistics("2026", "video", "", "", "", "");
                mAudioTrailBuyGuideView.setVisibility(View.VISIBLE);
                // Function0 bridge for the Kotlin view model; the click reports a statistic and
                // opens the VIP page. The returned null stands for Unit.
                mAudioProbationViewModel.setBuyGuideClickListener(mAudioTrailBuyGuideView, new Function0() {
                    public  Object  invoke() {
                        return onBuyClick();
                    }


                    public Unit onBuyClick() {
                        UBCStatistics.onEventStatistics("2007", "video", "", "", "", "");
                        Router.INSTANCE.open("bdnetdisk://router/netdisk/native/VipActivity?from=videoToaudio&to=132",
                                new ActivityRouterCallback(getActivity(), REQUEST_OVERDUE_GUIDE_CLICK, null), null
                        );
                        return null;
                    }
                });
            }
        }

        // Reports retries only when at least one happened, then clears the counter.
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090", "video", "clk", "", "retry_bnt" + mClickErrorRetryTimes, "");
            mClickErrorRetryTimes = 0;
        }
        // The activity is told last, after the fragment's own views are updated; if the activity
        // is no longer live, that step is skipped.
        VideoPlayerActivity videoPlayerActivity = getVideoActivity();
        if (videoPlayerActivity == null) {
            return;
        }
        videoPlayerActivity.onConvertSuccess(videoPlayInfo, playType);
    }

    /**
     * The pool holds one stream and is created lazily, then reused. The listener plays only on
     * load status 0 with a nonzero sample id. Every call loads the sample again. Exceptions are
     * printed, not rethrown, so a sound failure never breaks playback.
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
     * Resets the feedback flags before setting the manual flag; reversing that order would let
     * initValues clear isFeedBackManual. Playback is paused and the other overlays are hidden
     * while the dialog shows.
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
        // Detail feedback is preselected when the server switch is off. The icon's selected state
        // mirrors canFeedbackDetailInfo.
        canFeedbackDetailInfo = !new ServerConfigSwitch(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_FEEDBACK_DIALOG_CONFIG)).isEnabled();
        isFeedBackManual = false;
        mRootView.findViewById(R.id.video_feedback_private_icon).setSelected(canFeedbackDetailInfo);
    }

    /**
     * Control views come back only when no error view is pending. The broadcast asks the feedback
     * item list to reset.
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

    /**
     * Start position chosen by the opener, passed back through getVideoProcessInitialized.
     */
    public void setVideoProgressInitialized(int videoProgressInitialized) {
        Logger2.d("OpenFile_Tag", "播放页面收到的视频起播位置 -> " + videoProgressInitialized);
        this.videoProgressInitialized = videoProgressInitialized;
    }

    @Override
    public int getVideoProcessInitialized() {
        return videoProgressInitialized;
    }

    private void printUbcLog(String videoResolution, String videoBitRate) {
        if (null == mVideoUbcLogger) {
            return;
        }

        mVideoUbcLogger.writeUbcLog(1, videoResolution + " , " + videoBitRate);
    }

    /**
     * Falls back to a fresh logger when none was set, so an upload can still be triggered.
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

        if (null == mVideoPlayerPresenter) {
            return "";
        }

        return mVideoPlayerPresenter.getResolutionUrl(resolutionIndex);
    }

    private void hideVideoPreviewImage() {

        // Skips hiding when either view is missing, so both are hidden together or neither is.
        if (null == mVideoCenterTimePanel.previewImageView || null == mBackgroundView) return;
        mVideoCenterTimePanel.previewImageView.setVisibility(View.GONE);
        mBackgroundView.setVisibility(View.GONE);
    }

    private void closeVideoPauseGuide() {
        if (mPauseGuideViewModel != null) {
            mPauseGuideViewModel.dismiss();
        }
    }

    public void setOnBackListener(View.OnClickListener backListener) {
        mBackListener = backListener;
    }

    /**
     * Entering picture-in-picture closes the pause guide. Off Wi-Fi, for a playable video that has
     * not started, the traffic warning moves into the small PIP tip, and the dialog is dismissed
     * because it cannot show in that window. Leaving PIP swaps back to the dialog.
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
        // Defaults when there is no presenter: treated as playable and not initialized, so the
        // traffic warning can still show.
        boolean isInitialized = false;
        boolean isPlayable = true;
        if (null != mVideoPlayerPresenter) {
            isInitialized = mVideoPlayerPresenter.isInitialized();
            isPlayable = mVideoPlayerPresenter.isPlayable();
        }
        if (!NetworkState.isWifiConnected(BaseApplication.getAppContext()) && isPlayable && !isInitialized) {// 当前网络不是wifi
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOverdueResidentGuidePresenter.onDestroy();
    }


    public void setRecorder(VideoStatsRecorder recorder) {
        mVideoStatsRecorder = recorder;
    }

    /**
     * Stamps wall-clock milliseconds; silently skipped until setRecorder has been called.
     */
    private void recordClientPhaseTime(String eventName) {
        if (mVideoStatsRecorder == null) {
            return;
        }
        mVideoStatsRecorder.recordTime(eventName, System.currentTimeMillis());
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
     * Returns null for a missing or empty title, or if building the JSON fails.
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
     * Weakly held so queued playback messages cannot leak the fragment; a message that arrives
     * after the fragment is collected is dropped.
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
                case PlaybackConstants.CODE_1:
                    fragment.refreshUIProgress(PlaybackConstants.CODE_1);
                    break;
                case PlaybackConstants.CODE_2:// 退出界面
                    if (fragment.mUIHandler != null) {
                        // Stops pending progress refreshes before finishing, so none runs against
                        // the closing activity.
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
                case PlaybackConstants.CODE_7:// 播放结束
                    Bundle data = msg.getData();
                    boolean releaseWakeLock = data.getBoolean("releaseWakeLock");
                    // While the quality is switching, the buffering spinner stays up across the
                    // completion of the old stream.
                    if (!fragment.isSwitchingQuality()) {
                        fragment.hideProgressView();
                    }
                    fragment.playComplete(releaseWakeLock, false);
                    break;
                case PlaybackConstants.CODE_10:// 界面重置
                    fragment.hideFreeISPTip();
                    fragment.hideProgressView();
                    fragment.setVideoPlayerPanelViewEnable(true);
                    fragment.setVideoPlayerNextPanelViewEnable(true);
                    if (fragment.mUIHandler != null) {
                        // Clears queued progress ticks before the reset redraws the progress at
                        // its reset state.
                        fragment.mUIHandler.removeMessages(PlaybackConstants.CODE_1);
                    }
                    fragment.refreshUIProgress(PlaybackConstants.CODE_10);
                    fragment.onPlayButtonStateChange(false);
                    fragment.setUserCloseAutoPlayNextView(false);
                    break;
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
                case PlaybackConstants.CODE_8:
                    // arg1 is used as an ordinal into VideoInfoError, so a sender must pass a
                    // valid ordinal or this throws ArrayIndexOutOfBoundsException; arg2 carries
                    // the error code.
                    fragment.onError(VideoPlayerConstants.VideoInfoError.values()[msg.arg1], msg.arg2, String.valueOf(msg.what));
                    fragment.hideFreeISPTip();
                    break;
            }
        }
    }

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


    /**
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
        // 缓冲
        int CACHE_START = 4;
        int CACHE_END = 5;
    }

}
