/*
 * Contract the player panel implements for its presenter, extending IAVConvertView. It covers
 * progress and loading UI, play or pause state, quality and resolution changes, subtitles,
 * autoplay of the next file, network and free-traffic tips, and errors. It also has page checks
 * the presenter can query before touching the UI. Most methods are one-way notifications with no
 * result; the boolean and int getters report panel state back.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import android.widget.FrameLayout;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;

/**
 * 视屏播放器MVP接口定义
 *
 */
public interface IVideoPlayerPanelView extends IAVConvertView {

    void showProgressView();

    void hideProgressView();

    FrameLayout getVastViewLayout();

    void pauseOrPlay();

    void videoSizeChange(boolean isStartFullScreen);

    boolean checkPageHasExit();

    boolean isChangQualityLayout();

    int getErrorRetryNumber();

    void updateP2pStatus(int totalUpload);

    void showUserSurvey();

    boolean checkPageAvailable();

    void initPlayer();

    void pausePlayer();

    boolean isPaused();

    int getVideoProcessInitialized();

    void onUpdateResolutionChecked(VideoPlayerConstants.VideoPlayResolution type);

    void onPreloadTimeout();

    void onPlayButtonStateChange(boolean play);

    void onUpdateResolution(VideoPlayerConstants.VideoPlayResolution resolution);

    void onUpdateQuality(VideoPlayerConstants.VideoPlayQuality quality);

    void onStartForbid();

    /**
     * Takes the new mode plus an int count; changeResolutionMode below takes the same pair.
     */
    void changeQualityMode(VideoPlayerConstants.VideoPlayQuality mode, int retailedNum);

    void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution mode, int retailedNum);

    void showVideoQualityGuide(int type);

    void onPrepared();

    void onErrorCompletion(int retainedNum);

    void forbidVideoSwitch();

    void allowVideoSwitch();

    void onLoadPauseSubtitle(SubtitleInfo subtitleInfo);

    void onLoadingStart();

    void onLoadingStartWithText(int loadingText);

    void updateLoadingText(int loadingText);

    void onLoadingEnd();

    void onPlayingWifiClosed();

    void onIntoAd(int position);

    void onComplete(boolean autoContinuePlay);

    void onGetInfoStart();

    void onGetInfo(FinalVideoPlayInfo videoPlayInfo);

    /**
     * Gets a countdown value, an int view type and the CloudFile to play next.
     */
    void startShowAutoPlayNextView(int countDown, int nextViewType, CloudFile nextVideoFile);

    void showCartonTip();

    void setCartonTipText();

    void reloadSubtitle();

    void onSeekComplete();

    void resetSubtitleInfo();

    void onVideoPause();

    void onVideoResume();

    void showSingkilTip();

    void showBindSingkilTip();

    void showBuySingKilTip();

    void hideFreeISPTip();

    /**
     * Receives the error kind, an int time value and a message string.
     */
    void onError(VideoPlayerConstants.VideoInfoError type, int time, String msg);

    void hideVideoErrorView();

    void setQualityBtnEnable(boolean enable);

    void onPreloadProgress(int progress);

    void onUpdateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI resolutionUI);

    void onUpdateSubtitleEnable(boolean isShow);

    void onUpdateIsOnlinePlay(boolean isOnlinePlay);

    void showCheckNetworkToast();
}
