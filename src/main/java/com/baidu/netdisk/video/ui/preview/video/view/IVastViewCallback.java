/*
 * Callback surface for VastView-based players: ad events keyed by a view id, the player's own
 * events, stats hooks and a few getters the views read. AdVastView calls onAdPrepared,
 * onAdBufferingStatus, onAdBufferingUpdate, onAdCompletion and onAdError, passing its getId()
 * value as adId. It reads getVideoStatsRecorder once, in initVastView.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.vast.ISettingConstant;

public interface IVastViewCallback {
    void onVastUrlReady(String url);

    void onAdPrepared(int adId);

    void onAdCompletion(int adId);

    void onAdStart(int adId);

    void onAdPause(int adId);

    void onAdSkip(int adId);

    void onAdBufferingStatus(int adId, int bufferingStart, int status);

    void onAdBufferingUpdate(int adId, int currentPercent, int totalDuration);

    void onAdBufferingEnd(int adId, int autoPlay, int networkWeak);

    void onHardDecodeError(int adId, ISettingConstant.HardDecodeErrorType hardDecodeErrorType);

    void onAdVideoStats(int adId, int what, int extra, String type);

    int getAdPlayTime();

    String getAdTagUrl();

    void onAdError(int adId, int errorType);

    void onAdPrepareError(int adId, int prepareErrorType);

    void onAdRenderError(int adId, int renderErrorType);

    void onAdAutoPlayChanged(Boolean isAutoPlay);

    String getVastStartPlayType();

    /**
     * Must not return null for AdVastView: initVastView writes a timestamp to it at once, and its
     * stats listeners use it unchecked.
     */
    VideoStatsRecorder getVideoStatsRecorder();

    // The player's own events, forwarded with the id of the view that plays (VideoVastView, AudioVastView).
    void onVastViewPrepared(int viewId);

    void onVastViewCompletion(int viewId);

    void onVastViewError(int viewId, int error);

    void onVastSeekComplete(int viewId);

    void onVastBufferingStatus(int viewId, int status, int extra);

    void onVastLoadingProgress(int viewId, int param1, int param2);

    void onVastPlay(int viewId);

    void onVastPause(int viewId);

    void onVastP2pUsed(int viewId, int param);

    void onVastDecodeModeState(int viewId, int result, int param);

    void onVastHardDecodeError(int viewId, ISettingConstant.HardDecodeErrorType type);

    void onAudioFocusChange(int viewId, int focusChange);

    void onPlaySpeedStats(int viewId, int bufferingCount, int totalDuration, String super425LogString);

    void onSummaryInfoStats(String stats);

    String getPlayErrorInfo();

    String getUpdatedM3u8();

    void onLandscapeChanged(boolean isLandscape);
}
