package com.baidu.netdisk.video.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.presenter.EnjoyGuidePresenter;
import com.baidu.netdisk.media.presenter.OverdueResidentGuidePresenter;
import com.baidu.netdisk.media.presenter.SvipGuidePresenter;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.sns.ui.widget.util.DpUtils;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudp2p.UrlFileNameUtils;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.DeviceUtils2;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.vast.VastView;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, IAVGuideView, VideoSubtitleTaskListener, SafeHandler.IHandlerHost, ChangeOrientationListener, ISubtitleView, IVideoPlayerPanelView {

    private VideoContinuityPanel mVideoContinuityPanel;
    private VideoPlayErrorPanel mVideoPlayErrorPanel;
    private VideoControlBar mVideoControlBar;
    private SafeHandler mAutoPlayNextHandler;

    private Context context;

    private IVideoPlayerView mVideoPlayerView;

    private int mBtnCount = 0;

    private boolean isNeedShowErrorView;

    private boolean mIsInScrollingGesture = false;

    /**
     * Play-time counting is only turned on when the configured task score type is positive; a
     * missing key gives -1 and leaves it off.
     */
    private boolean isNeedRecordVideoPlayTime = AppConfig.getInstance().getInt("key_task_score_type_video", -1) > 0;
    private float videoRealPlayTime = 0.0F;
    private final float videoNeedPlayTime = AppConfig.getInstance().getFloat("key_task_score_video_play_time", 0.0F);

    public int mClickErrorRetryTimes = 0;

    private VideoPlayerPresenter mVideoPlayerPresenter;
    private OverdueResidentGuidePresenter mOverdueResidentGuidePresenter;
    private EnjoyGuidePresenter mEnjoyGuidePresenter;
    private SvipGuidePresenter mSvipGuidePresenter;

    private UIHandler mUIHandler;

    public int mAutoPlayType = -1;

    private boolean mIsFullScreenMode = false;

    private boolean mLastFullScreenMode = true;

    public void refreshUIProgress(int duration) {
        mVideoControlBar.bindFragment(this);
        // While the user drags the seek bar, the displayed progress must not be overwritten, so
        // the loop only reschedules itself and skips the update.
        if (mIsInScrollingGesture) {
            Logger2.d("VideoPlayerPanelView", "Return refreshUIProgress method during scrolling gesture.");
            if (null != mUIHandler) {
                mUIHandler.removeMessages(1);
                mUIHandler.sendEmptyMessageDelayed(1, 200);
            }
            return;
        }
        long start = System.currentTimeMillis();
        // The control overlay is told about a change in full-screen state once per transition
        // rather than on every tick; mLastFullScreenMode starts true so the first tick in
        // non-full-screen mode reports it.
        if (mLastFullScreenMode != mIsFullScreenMode) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(!mIsFullScreenMode);
            }
            mLastFullScreenMode = mIsFullScreenMode;
        }
        if (mVideoPlayerPresenter.isPlaying()) {
            if (mIsFullScreenMode) {
                mBtnCount = 0;
            } else if (mBtnCount++ > 60) {
                mBtnCount = 0;
                mIsFullScreenMode = true;
                Logger2.v("VideoPlayerPanelView", "handleMessage set mbIsBtnShow = false");
            }
        }
        int totalTime = mVideoPlayerPresenter.lastPositionRecorder.getDuration();
        int currPositon = mVideoPlayerPresenter.getProgress();
        // Play time is kept in seconds and the configured target is in minutes, so dividing by 60
        // compares like units; once the target is reached, counting stops for the rest of this
        // fragment's life.
        if (isNeedRecordVideoPlayTime && (videoRealPlayTime / 60.0F) < videoNeedPlayTime) {
            recordVideoPlayTime();
        }
        int secondTotalTime = mVideoPlayerPresenter.lastPositionRecorder.getTranscodeDuration();
        // A zero recorded duration means none is known yet, so the presenter's duration is taken
        // and stored, and is also used as the transcode duration when no media duration exists.
        if (totalTime == 0) {
            totalTime = mVideoPlayerPresenter.getDuration();
            mVideoPlayerPresenter.lastPositionRecorder.setDuration(totalTime);
            setVideoDuration(totalTime);
            if (!mVideoPlayerPresenter.hasMediaDuration()) {
                mVideoPlayerPresenter.lastPositionRecorder.setTranscodeDuration(totalTime);
                setVideoSecondDuration(totalTime);
            }
        }
        // Progress from the 1080 branch is kept out of the recorder so it cannot overwrite the
        // saved position of the main video.
        if (!mVideoPlayerPresenter.isCurrent1080()) {
            mVideoPlayerPresenter.lastPositionRecorder.setProgress(currPositon);
        }
        if (mVideoPlayerPresenter.isPlaying()) {
            // In the 1080 branch the bar shows that stream's own position and duration, and the
            // rest of the tick (duration growth, auto-play-next, guide updates) is skipped.
            if (mVideoPlayerPresenter.isCurrent1080()) {
                Logger2.d("VideoPlayerPanelView", "Video player is playing Ad: " + currPositon);
                setVideoProgress(currPositon);
                setVideoDuration(mVideoPlayerPresenter.getDuration());
                if (null != mUIHandler) {
                    mUIHandler.removeMessages(1);
                    mUIHandler.sendEmptyMessageDelayed(1, 200);
                }
                return;
            }
            if (!mVideoPlayerPresenter.isCurrent1080() && mVideoPlayerPresenter.hasMediaDuration()) {
                // The bar's maximum only grows: a longer media or presenter duration raises it,
                // while a shorter one leaves it, so reported durations that drop back do not
                // shrink the bar.
                if (mVideoControlBar.seekBar.getMax() < mVideoPlayerPresenter.getMediaDuration()) {
                    int mediaDuration = mVideoPlayerPresenter.getMediaDuration();
                    mVideoPlayerPresenter.lastPositionRecorder.setDuration(mediaDuration);
                    Logger2.d("VideoPlayerPanelView", "设置播放总时长 getMediaDuration");
                    setVideoDuration(mediaDuration);
                } else if (mVideoControlBar.seekBar.getMax() < mVideoPlayerPresenter.getDuration()) {
                    int presenterDuration = mVideoPlayerPresenter.getDuration();
                    mVideoPlayerPresenter.lastPositionRecorder.setDuration(presenterDuration);
                    Logger2.d("VideoPlayerPanelView", "设置播放总时长 getDuration");
                    setVideoDuration(presenterDuration);
                }
            }
            // The secondary progress tracks how far transcoding has got, and is refreshed only
            // when the presenter's duration differs from the stored transcode duration.
            if (secondTotalTime != mVideoPlayerPresenter.getDuration()
                    && !mVideoPlayerPresenter.isCurrent1080() && mVideoPlayerPresenter.hasMediaDuration()) {
                secondTotalTime = mVideoPlayerPresenter.getDuration();
                mVideoPlayerPresenter.lastPositionRecorder.setTranscodeDuration(secondTotalTime);
                setVideoSecondDuration(secondTotalTime);
                Logger2.d("VideoPlayerPanelView", "更新转码进度" + secondTotalTime);
            }
            setVideoProgress(mVideoPlayerPresenter.lastPositionRecorder.getCurrentPosition());
            if (null != mUIHandler) {
                mUIHandler.removeMessages(1);
                mUIHandler.sendEmptyMessageDelayed(1, 200);
            }

            if (mVideoPlayerPresenter.shouldShowAutoPlayNext(totalTime, currPositon)) {
                // Both values come from the same tick, so the countdown shown matches the position
                // used in the shouldShowAutoPlayNext check.
                int remainingTime = totalTime - currPositon;
                refreshAutoPlayNextView(1, remainingTime);
            }

            mEnjoyGuidePresenter.updateProgress(currPositon);
            mSvipGuidePresenter.updateProgress(currPositon);
        } else {
            Logger2.d("VideoPlayerPanelView", "Video Player is not playing.");
            Logger2.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - start));
            if (null != mUIHandler) {
                mUIHandler.removeMessages(1);
                mUIHandler.sendEmptyMessageDelayed(1, 200);
            }
            return;
        }
        Logger2.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - start));
        // Reached only after a normal playing tick, so the loading indicator is hidden once real
        // progress has been drawn.
        mVideoControlBar.progressView.setVisibility(View.GONE);
    }

    private void recordVideoPlayTime() {
        float playTime;

        // Without a current view nothing is added, so play time is never counted while no view is
        // attached.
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

    private boolean isPlayNextRootViewVisible() {
        mVideoContinuityPanel.bindFragment(this);
        return mVideoContinuityPanel.rootView.getVisibility() == View.VISIBLE;
    }

    private void refreshAutoPlayNextView(int type, int remainingTime) {
        if (!isAutoPlayNextOpend()) {
            return;
        }

        if (mVideoPlayerPresenter.isUserCloseAutoPlayNext()) {
            return;
        }

        // If the panel is already showing, only the countdown text is updated; the presenter is
        // asked to show it only on first display, which also records the type.
        if (isPlayNextRootViewVisible()) {
            showAutoPlayNextViewDelayTime(remainingTime);
        } else {
            mAutoPlayType = type;
            mVideoPlayerPresenter.showAutoPlayNextView(type, remainingTime);
        }
    }

    /**
     * Margins are changed only while the fragment is attached to an activity that is not
     * finishing, since converting dp needs that activity; otherwise the params come back
     * unchanged.
     */
    private RelativeLayout.LayoutParams getRootViewMarginBottomRp(boolean isMarginHasMore, View rootView) {
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {
            if(isMarginHasMore) {
                rootLayoutParams.setMargins(0, 0, DpUtils.dip2px(getActivity(), 26.0), DpUtils.dip2px(activity, 70.0));
            } else {
                rootLayoutParams.setMargins(0, 0, DpUtils.dip2px(getActivity(), 26.0), DpUtils.dip2px(getActivity(),
                        DeviceUtils2.isTabletDevice(activity) ? 12.0 : 8.0));
            }
        }

        return rootLayoutParams;
    }

    private void showAutoPlayNextRootView() {
        mVideoContinuityPanel.bindFragment(this);
        mVideoContinuityPanel.rootView.setVisibility(View.VISIBLE);
        mOverdueResidentGuidePresenter.show();
    }

    public void hideAutoPlayNextRootView() {
        mVideoContinuityPanel.bindFragment(this);
        mVideoContinuityPanel.rootView.setVisibility(View.GONE);
    }

    private void sendRemovePlayNextDelayTimeMessage() {
        if (null != mAutoPlayNextHandler) {
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each message carries the seconds left and fires one second later, giving a one-per-second
     * countdown; with no handler nothing is sent.
     */
    private void sendPlayNextDelayTimeMessage(int delayTime) {
        if (null != mAutoPlayNextHandler) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = delayTime;
            mAutoPlayNextHandler.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void startShowAutoPlayNextView(int type, int remainingTime, CloudFile cloudFile) {
        // The auto-play-next panel is never shown in picture-in-picture mode.
        if (isPicInPicMode()) {
            return;
        }

        showAutoPlayNextRootView();
        showAutoPlayNextViewDelayTime(remainingTime);
        showAutoPlayNextViewTitle(cloudFile);
        showAutoPlayNextViewImage(cloudFile);
        // Only type 2 starts the self-driven countdown; earlier countdown messages are cleared
        // first so two countdowns never run at once. It starts from remainingTime - 1 because the
        // current second is already on screen.
        if (type == 2) {
            sendRemovePlayNextDelayTimeMessage();
            sendPlayNextDelayTimeMessage(remainingTime - 1);
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "short", "");
        } else if (type == 1) {
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "long", "");
        }
    }

    @Override
    public void hideVideoErrorView() {
        isNeedShowErrorView = false;
        mVideoPlayErrorPanel.bindFragment(this);
        mVideoPlayErrorPanel.errorView.setVisibility(View.GONE);
    }

    @Override
    public int getErrorRetryNumber() {
        return mClickErrorRetryTimes;
    }

    /**
     * The countdown is cancelled together with hiding, so a pending message cannot bring the next
     * video in after the panel is closed.
     */
    public void stopShowAutoPlayNextView() {
        if (isPlayNextRootViewVisible()) {
            hideAutoPlayNextRootView();
            sendRemovePlayNextDelayTimeMessage();
        }
    }

    private void showAutoPlayNextViewDelayTime(int remainingTime) {
        // A negative remaining time leaves the current text as it is.
        if (remainingTime < 0) {
            return;
        }
        if (null != context) {
            mVideoContinuityPanel.bindFragment(this);
            mVideoContinuityPanel.delayTimeText.setText(context.getString(R.string.video_delay_playnext, remainingTime));
        }
    }

    private void showAutoPlayNextViewTitle(CloudFile cloudFile) {
        if (cloudFile != null) {
            mVideoContinuityPanel.bindFragment(this);
            mVideoContinuityPanel.titleText.setText(cloudFile.getFileName());
        }
    }

    private void showAutoPlayNextViewImage(CloudFile file) {
        mVideoContinuityPanel.bindFragment(this);
        // A thumbnail URL is loaded from the network; otherwise a local thumbnail is requested
        // from path and MD5, and a null file gives a null request that shows the placeholder
        // color.
        if (file != null && !TextUtils.isEmpty(file.getThumbUrl())) {
            String fileName = UrlFileNameUtils.getFileNameFromUrl(file.getThumbUrl());
            ImageLoader.getInstance().loadThumbnail(file.getThumbUrl(), fileName, R.color.card_guide_dialog_lint,
                    0, 0, true, mVideoContinuityPanel.thumbnailView, null);
        } else {
            ImageLoadRequest request = file == null ? null
                    : new ImageLoadRequest(file.getFilePath(), file.getServerMD5());
            ImageLoader.getInstance().loadLocalThumbnail(request, R.color.card_guide_dialog_lint,
                    R.color.card_guide_dialog_lint, R.color.card_guide_dialog_lint, true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE, mVideoContinuityPanel.thumbnailView, null);
        }
    }
}
