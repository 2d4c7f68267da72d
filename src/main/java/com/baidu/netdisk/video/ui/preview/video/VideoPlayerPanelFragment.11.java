package com.baidu.netdisk.video.ui.preview.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.common.PresentManager;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.view.IAVGuideView;
import com.baidu.netdisk.media_base.main.caller.DownloadApiCaller;
import com.baidu.netdisk.media_base.main.caller.DownloadFactoryCaller;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.callback.VideoSubtitleTaskListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.video.ui.preview.video.presenter.VideoSubtitlePresenter;
import com.baidu.netdisk.video.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.video.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import java.util.ArrayList;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 视频播放控制面板
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        IAVGuideView,
        VideoSubtitleTaskListener,
        SafeHandler.IHandlerHost,
        ChangeOrientationListener,
        ISubtitleView,
        IVideoPlayerPanelView {

    // 主线程handler，处理UI消息
    private UIHandler mUIHandler;
    // 底部控制条
    private VideoControlBar mVideoControlBar;
    // 广告控制面板
    private VideoAdInfoPanel mVideoAdInfoPanel;
    private int mCurrentSeekbarPos;

    // player presenter
    private VideoPlayerPresenter mVideoPlayerPresenter;
    // player view
    private IVideoPlayerView mVideoPlayerView;

    private SpeedUpPresent mSpeedUpPresent;
    // 在线播放的标识符
    private boolean mIsOnlinePlay = false;

    private IVideoSource mSource;

    // 上下文
    private Context context;
    private Animation myAnimationRotate;
    private TextView mProgressHint;
    private boolean isNeedShowErrorView;//标识是否需要显示出错面板
    private AudioPlayView mAudioPlayView;//音频界面
    private int currPositon;
    private int totalTime = 0;
    private boolean isLoadDataByOpenSubtitleView = true;
    private ArrayList<SubtitleInfo> mSubTitleList;//字幕列表数据
    private VideoSubtitleListAdapter mSubtitleListAdapter;
    private int mSelectedPosition = -1;//当前选中行的索引位置
    private ImageView mPrepareStatus;//视频loading区域的旋转动画
    private View videoLoadingBoxNotSvip;//未开启svip高速通道时的视频loading区域
    private View videoLoadingBoxSvip;//开启svip高速通道后的视频loading区域
    private AnimationDrawable mPrepareStatusLineSvipDrawable;
    private LottieAnimationView mPrepareStatusSvip;
    private ImageView mSubtitleEmptyImg;
    private VideoSubtitlePresenter mVideoSubtitlePresenter;
    private int mDownloadingPosition = -1;
    private SubtitleInfo downloadingSubtitleInfo;
    private Uri mDownloadTaskUri;
    private boolean isLocalVideoFromAlbum;//标识是否来自于相册本地视频

    protected String getLogTaskId() {
        return mVideoPlayerPresenter.getLogTaskId();
    }

    @Override
    public void onPlayingWifiClosed() {
        // Message 18 is posted to the UI handler, so the reaction runs on the main thread whatever
        // thread reported the Wi-Fi loss.
        mUIHandler.sendEmptyMessage(18);
    }

    /**
     * 保存video拓展信息
     *
     * @param data　拓展信息封装实体类
     */
    @Override
    public void onGetInfo(FinalVideoPlayInfo data) {
        mVideoPlayerView.onGetInfo(data);
    }

    /**
     * 获取播放地址前的准备工作，重置UI准备播放
     */
    @Override
    public void onGetInfoStart() {
        // Duration and progress are reset to 0 so the previous video's time is not shown while the
        // new address loads.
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
        int adVisibility = View.GONE;
        if (mVideoAdInfoPanel.adPanelView != null) {
            adVisibility = mVideoAdInfoPanel.adPanelView.getVisibility();
        }
        // The back button shows when the loading box is visible but the progress hint is hidden,
        // or when the error panel is up. In either case no ad panel may be visible. An ad panel
        // that was never created counts as gone.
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
        // The speed-up view is created lazily the first time it is needed and reused after that. A
        // null return makes the caller skip speed-up handling.
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = PresentManager.getSpeedUpView(getActivity());
        }
        return mSpeedUpPresent;
    }

    /**
     * 播放指定位置的视频
     */
    private void playTargetVideo(int index) {

        printUbcLog("index:" + index, "");

        // A negative index plays nothing. Only the index is logged before this check.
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

        mVideoControlBar.ensureInit(this);

        // With no network the method returns at once: no history is saved, the orientation stays
        // the same and the source is not advanced.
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
                printUbcLog("playNextVideo, network is ok", "");
                // 记录本集是否需要续播（横屏下自动续播，竖屏下不续播）
                mVideoPlayerPresenter.setAutoPlay(isOrientationLandscape());
                // 竖屏时切换为横屏
                if (!isOrientationLandscape()) {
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
                    // Non-SVIP accounts have their speed-up rate reset on every new episode. SVIP
                    // accounts keep their rate.
                    if (!AccountVipUtil.isSVip()) {
                        mSpeedUpPresent.resetSpeedRate();
                    }
                    mSpeedUpPresent.setSpeedUpShowing(true);
                }

                //播放下一集，这里需要先保存历史记录到数据库
                mVideoPlayerPresenter.savePlayHistory(mSelectedPosition != -1 ? mSubTitleList.get(mSelectedPosition) : null, false);

                mSource = mVideoPlayerView.sourceDataChange();
                if (mSource != null) {
                    // The next button is disabled while the presenter starts the new source, which
                    // stops repeated taps from queueing more switches.
                    setVideoPlayerNextPanelViewEnable(false);
                    this.mVideoPlayerPresenter.playNext(mSource);
                } else {
                    ToastUtils2.showToast(R.string.video_play_find_no_source);
                    KernelLog.d("VideoPlayerPanelView", "no next can play");
                }
                // 更新按钮状态
                if (mVideoPlayerView.isLast()) {
                    mVideoControlBar.nextButton.setImageResource(R.drawable.video_play_next_pressed);
                } else {
                    mVideoControlBar.nextButton.setImageResource(R.drawable.video_play_next);
                }
            }
        }
    }

    /**
     * 重新加载字幕文本
     */
    @Override
    public void reloadSubtitle() {
        // The index is checked against both bounds because the list can be cleared by
        // resetSubtitleInfo while a selection is still pending.
        if (mSelectedPosition >= 0 && mSubTitleList != null && mSelectedPosition < mSubTitleList.size()) {
            SubtitleInfo tmpSubtitle = mSubTitleList.get(mSelectedPosition);
            if (tmpSubtitle != null) {
                mVideoSubtitlePresenter.loadSubtitle(tmpSubtitle);
            }
        }
    }

    @Override
    public void changeQualityMode(VideoPlayerConstants.VideoPlayQuality modeQuality, int type) {
        printUbcLog("status: " + type, "");

        mVideoControlBar.ensureInit(this);

        switch (type) {
            case 10:// 显示全屏画质面板
                if (mVideoControlBar.qualityButton != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.qualityButton.setEnabled(false);
                }
                break;
            case 11:// 隐藏画质面板
                onUpdateQuality(mVideoPlayerPresenter.getCurrentQuality());
                break;
            case 12:
                if (mVideoControlBar.qualityButton != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.qualityButton.setEnabled(true);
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
        printUbcLog("status: " + type, "targetResolution: " + targetResolution.name());

        mVideoControlBar.ensureInit(this);

        switch (type) {
            case 10:// 显示全屏画质面板
                if (mVideoControlBar.resolutionButton != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.resolutionButton.setEnabled(false);
                }
                break;
            case 11:// 选中清晰度后隐藏画质面板
                onUpdateResolution(mVideoPlayerPresenter.getCurrentResolution());
                // Only resolutions at or below 1080P, by enum order, are saved as the last choice.
                // Higher choices such as origin are not stored for later sessions.
                if ((mVideoPlayerPresenter != null && mVideoPlayerPresenter.getCurrentResolution() != null) && mVideoPlayerPresenter.getCurrentResolution().ordinal() <= VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P.ordinal()) {
                    AppConfig4.getInstance().putInt("video_player_last_resolution", mVideoPlayerPresenter.getCurrentResolution().ordinal());
                }

                // This uses mSource without a null check, so type 11 needs a source already set by
                // playNextVideo.
                VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUI = mSource.getOnlinePlayDefaultResolutionUI(getContext());
                if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.getCurrentResolution() == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
                    // The 4K case leaves the switch early. This only skips the 2K branch, because
                    // the view update after the switch still runs.
                    if (defaultResolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_change_to_4k_succeed");
                        break;
                    } else if (defaultResolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_change_to_2k_succeed");
                    }
                }

                break;
            case 12:
                if (mVideoControlBar.resolutionButton != null
                        && mIsOnlinePlay) {
                    mVideoControlBar.resolutionButton.setEnabled(true);
                }
                break;
            default:
                break;
        }

        if (mVideoPlayerPresenter != null && mVideoPlayerView != null) {
            // The view is refreshed only for resolutions the presenter allows. Otherwise the
            // control bar state set above stays without a view change.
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
        if (null != mSubTitleList) {
            mSubTitleList.clear();
        }
        // Setting the index to -1 means no subtitle is selected. playNextVideo relies on this
        // value to pass a null subtitle to savePlayHistory.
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
        // This returns the stored playback position, not the total length; getTotalTime returns
        // the length.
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
        // Album or music launches hide every control except the progress bar. The control bar must
        // be set up before its child views are accessed.
        if (isLocalVideoFromAlbum) {
            mVideoControlBar.ensureInit(this);
            mVideoControlBar.bottomOperationView.setVisibility(View.GONE);
            mVideoControlBar.qualityButton.setVisibility(View.GONE);
            mVideoControlBar.resolutionButton.setVisibility(View.GONE);
            mVideoControlBar.extraOperationView.setVisibility(View.GONE);
        }
    }

    private void showVideoLoading() {
        //如果是画中画模式,视频loading菊花不显示菊花
        if (isPicInPicMode()) {
            return;
        }

        // The SVIP loading style is used only outside enterprise space and only when the
        // high-speed channel privilege is true. Every other case shows the plain spinner.
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()
                && BooleanExtKt.isTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())) {
            if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxNotSvip.setVisibility(View.GONE);
            }

            // Any running rotation on the plain box is cleared before the SVIP box is shown, so
            // only one loading animation runs at a time.
            videoLoadingBoxNotSvip.clearAnimation();
            videoLoadingBoxSvip.setVisibility(View.VISIBLE);
            if (mPrepareStatusSvip.isAnimating()) {
                mPrepareStatusSvip.cancelAnimation();
            }

            // The image folder and animation file are set again on every call because the
            // animation is cancelled above and must be reloaded before playAnimation.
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

            videoLoadingBoxNotSvip.setVisibility(View.VISIBLE);
            mPrepareStatus.startAnimation(myAnimationRotate);
        }
    }

    /**
     * Both loading styles are hidden and their animations stopped, because the caller does not
     * track which style showShowVideoLoading picked.
     */
    private void hideVideoLoading() {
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

        if (mVideoPlayerView != null) {
            mVideoPlayerView.onControlViewStateChanged(false);
        }
    }

    //开始加载字幕loading
    private void startEmptyImgAnim() {
        mSubtitleEmptyImg.setVisibility(View.VISIBLE);
        Animation mAnimationStart = AnimationUtils.loadAnimation(getContext(), R.drawable.video_subtitle_anim_loading);
        mSubtitleEmptyImg.setAnimation(mAnimationStart);
        mSubtitleEmptyImg.startAnimation(mAnimationStart);
    }

    //停止加载字幕loading
    private void stopEmptyImgAnim() {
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
        mVideoSubtitlePresenter.loadSubtitle(subtitleInfo);
        //刷新Adapt
        mSubtitleListAdapter.notifyDataSetChanged();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("subtitle_listitem_click");
    }

    private boolean downloadSubtitleFile(SubtitleInfo mSubtitleInfo) {
        downloadingSubtitleInfo = mSubtitleInfo;

        // 下载字幕文件
        ContentResolver resolver = getContext().getContentResolver();
        String filePath = mSubtitleInfo.filePath;
        String savePath = PathConfig.getPreviewDefaultSaveDir() + filePath;
        DownloadTask task = DownloadFactoryCaller.createDownloadTask(savePath,
                filePath, mSubtitleInfo.size, mSubtitleInfo.md5);
        // The task is marked as a preview task of type 1, so the subtitle download goes into the
        // preview task store instead of the normal download list.
        task.setTaskType("1");
        task.setPreviewTask(true);
        KernelLog.d("VideoPlayerPanelView", "addDownloadingTask");
        mDownloadTaskUri = DownloadApiCaller.addDownloadTaskToProvider(task, true, true);
        KernelLog.d("VideoPlayerPanelView", "mDownloadTaskUri : " + mDownloadTaskUri);
        if (mDownloadTaskUri != null) {
            // The task id comes from the inserted row URI. When no URI comes back, mTaskId keeps
            // its default, and the check below returns false.
            task.mTaskId = (int) ContentUris.parseId(mDownloadTaskUri);
            KernelLog.d("VideoPlayerPanelView", "mTaskId : " + task.mTaskId);
        }
        if (task.mTaskId > 0) {
            // Loader id 0 is created the first time and restarted on later downloads, so the
            // cursor follows the newest task URI.
            if ((Loader) getActivity().getSupportLoaderManager().getLoader(0) == null) {
                getActivity().getSupportLoaderManager().___7(0, null, this);
            } else {
                getActivity().getSupportLoaderManager().__(0, null, this);
            }
            return true;
        }
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Once a download is queued the loader watches that single task row. Before that it falls
        // back to the whole preview task table for the current account.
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

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        KernelLog.d("VideoPlayerPanelView", "onLoadFinished data : " + data);
        try {
            // An empty or missing cursor is ignored. The task keeps its current state until the
            // next load.
            if (!CursorUtils.hasData(data)) {
                KernelLog.d("VideoPlayerPanelView", "data为空");
                return;
            }
            int status = data.getInt(data.getColumnIndex("state"));
            int extraInfoNum = data.getInt(data.getColumnIndex("extra_info_num"));
            KernelLog.d("VideoPlayerPanelView", "onLoadFinished file status:" + status);
            switch (status) {
                // State 110 means the download finished: clear the downloading row marker and load
                // the subtitle file that downloadSubtitleFile stored in downloadingSubtitleInfo.
                case 110:
                    KernelLog.d("VideoPlayerPanelView", "下载完成");
                    mDownloadingPosition = -1;
                    doLoadSubtitle(downloadingSubtitleInfo);
                    break;
                // State 106 means the download failed. Clear the downloading marker and refresh
                // the list so the row stops showing progress. The extra_info text is logged only
                // when extra_info_num is 9.
                case 106:
                    if (extraInfoNum == 9) {
                        KernelLog.d("VideoPlayerPanelView", "下载失败 : " + data.getString(data.getColumnIndex("extra_info")));
                    } else {
                        KernelLog.d("VideoPlayerPanelView", "下载失败");
                    }
                    mDownloadingPosition = -1;
                    mSubtitleListAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Any other state with no task URI set means the loader is still querying the
                    // whole preview task table from onCreateLoader, so nothing is done.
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

        // The UI is converted before the presenter switches the play type, so the panel shows the
        // new mode while playback changes.
        onConverting(type, isHandToClick);

        mVideoPlayerPresenter.changePlayType(type);
    }

    public void changePlayType(VideoPlayType type) {
        changePlayType(type, true);
    }

    private boolean pageOnLive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }

}
