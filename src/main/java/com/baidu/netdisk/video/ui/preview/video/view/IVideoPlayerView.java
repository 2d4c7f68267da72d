/*
 * Declares the contract a video preview screen offers to the code that drives playback. One group
 * of methods are callbacks fired on events such as a new quality or resolution, fetched play info,
 * player readiness, decode-mode switches, completion, deletion, and ad or screen-lock changes.
 * Another group answers queries about the playlist and supported features. The rest issue UI
 * commands or expose the hosting Activity, view model, logger and stats recorder.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import android.app.Activity;

import com.baidu.netdisk.kernel.architecture.ui.IView;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPlayViewModel;

public interface IVideoPlayerView extends IView {

    /**
     * 清晰度更新回调
     */
    void onQualityUpdate(VideoPlayerConstants.VideoPlayQuality videoPlayQuality);

    /**
     * 刷新码率回调
     */
    void onResolutionUpdate(VideoPlayerConstants.VideoPlayResolution videoPlayResolution);

    /**
     * 获取到播放信息后的回调
     */
    void onGetInfo(FinalVideoPlayInfo bean);

    /**
     * 播放器组件初始化完成的回调
     */
    void onPrepared();

    /**
     * 切换解码模式的回调
     */
    void onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode videoDecodeMode, boolean disabled, boolean withError);

    /**
     * 横竖屏切换的回调
     */
    void onOrientationChange();

    /**
     * 播放完成的回调
     */
    void onComplete();

    /**
     * 控制栏显示状态变化的回调
     */
    void onControlViewStateChanged(boolean shown);

    /**
     * 视频删除回调
     */
    void onVideoDelete(boolean succeed, int originPosition);

    /**
     * 去登录需要暂停视频播放的回调
     */
    void onPauseWithUnLogin();

    /**
     * 屏幕锁定回调
     */
    void onScreenLockStateChanged(boolean screenLock);

    /**
     * 是否支持收藏功能
     */
    boolean isSupportMark();

    /**
     * 是否支持选中功能
     */
    boolean isSupportSelect();

    /**
     * 是否是最后一个视频
     */
    boolean isLast();

    /**
     * 是否只有一个视频
     */
    boolean isOnlyOne();

    int getIndex();

    /**
     * 获取当前播放源
     */
    IVideoSource getCurrSource();

    /**
     * Counterpart to getIndex; it accepts any int, as no range is declared here.
     */
    void setSourceIndex(int sourceIndex);

    /**
     * 显示上次播放位置提示
     */
    void showLastPostionRecorderHint();

    void showPlayLastHint();

    void hideChangeQualityHint();

    /**
     * Takes no argument, so an implementation must determine the origin page itself before
     * getFromPage can return it.
     */
    void setFromPage();

    String getFromPage();

    String getVastStartPlayType();

    /**
     * Paired with getVastStartPlayType; how a null value is handled is left to the implementation.
     */
    void setVastStartPlayType(String vastStartPlayType);

    void setSvipResolutionPressedColor();

    /**
     * Receives the operation types together with the handler and the play info they act on, so the
     * controls are built for one specific video.
     */
    void initControlOperation(IVideoOperation.VideoOperationType[] videoOperationType,
                              IVideoOperation iVideoOperation, FinalVideoPlayInfo finalVideoPlayInfo);

    void resetVideoPreviewInfo();

    void removePreviewHandler();

    void initSubTitle();

    void showRightBar(boolean show);

    void onAdStateChanged(boolean adShowing);

    void showRightBarResolution(boolean show);

    /**
     * Takes the quality together with an int position, unlike onQualityUpdate, which takes the
     * quality alone.
     */
    void changeQualityView(VideoPlayerConstants.VideoPlayQuality quality, int position);

    void showVideoTitle(String title);

    void updateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI videoPlayResolutionUI);

    /**
     * The int coverType selects the kind of preview image; its values are not defined in this
     * interface.
     */
    void showVideoPreviewImage(int coverType);

    void showUserSurvey();

    /**
     * Declared as a pair with dismissDlnaEnableLoading.
     */
    void showDlnaEnableLoading();

    void dismissDlnaEnableLoading();

    void showDlnaOperationPrompt();

    void hideDlnaOperationPrompt();

    void onFeedBackDialogShow(boolean dialog);

    void showShareView();

    /**
     * 切换码率视图
     */
    void changeResolutionView(
            VideoPlayerConstants.VideoPlayResolution videoPlayResolution, int resolutionTotalCount);

    void dlnaRenderlistEnable();

    boolean isDlnaOperationDialogShowing();

    void showBackButton(boolean show);

    void enableDLNAOperation();

    void onFragmentViewCreated();

    Activity getActivity();

    VideoSource getMediaSourceInfo();

    /**
     * 获取进入播放页的时间
     */
    long getEnterTime();

    /**
     * These accessors let collaborators reach the view model, logger and stats recorder through
     * this view alone.
     */
    VideoPlayViewModel getVideoPlayViewModel();

    VideoUbcLog getVideoUbcLogger();

    boolean isScreenLocked();

    IVideoSource sourceDataChange();

    VideoStatsRecorder getVideoStatsRecorder();

    void hideAllActivityView();
}
