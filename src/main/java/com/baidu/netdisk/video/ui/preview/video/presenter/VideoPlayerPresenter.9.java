package com.baidu.netdisk.video.ui.preview.video.presenter;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.utils.DateUtils;
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    private PlayerHandler eventHandler;

    private Context mContext;
    private IVideoSource mSource;
    private IVideoOperation mOperation;
    private IVideoPlayerView playerView;
    private IVideoPlayerPanelView panelView;
    private int currentVastId = 0;
    private boolean decodeModeChanging = false;
    private FinalVideoPlayInfo playInfo = null;
    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();
    /**
     * 下面的数据主要是用来做统计的
     */
    private String sourceType = "online_video";
    private int originalPlayDuration = 0;
    private int playTime103 = 0;
    private int playTime111 = 0;
    private int playTime112 = 0;
    private int playTime113 = 0;
    private int playTime114 = 0;
    private int longPlayDuration = 0;
    private long lastPlayTimestamp = SystemClock.elapsedRealtime();
    private Boolean autoPlay = false;
    private long phaseStartTime = 0;
    private VideoPlayType currentPlayType = VideoPlayType.VIDEO;
    private PlayEventReporter durationReporter;
    private VideoVastView firstVastView;
    private VideoVastView secondVastView;
    private VideoVastView sixthVastView;
    private VideoVastView fifthVastView;
    private VideoVastView fourthVastView;
    private VideoVastView thirdVastView;

    private AtomicBoolean isInitDone = new AtomicBoolean(false);
    private VideoStatsRecorder mVideoStatsRecorder;

    private void seekToSavedPosition() {
        // 恢复播放位置
        int position = lastPositionRecorder.getSavedPosition();
        // The -1 check is already covered by position > 0; zero and negative values both drop the
        // saved position so that a later restore does not reuse it.
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            seek(position);
        } else {
            lastPositionRecorder.clearSavedPosition();
        }
    }

    /**
     * Same rule as seekToSavedPosition, but it seeks the given view rather than the current one.
     */
    private void seekSavedPositionOnView(VastView vastView) {
        // 恢复播放位置
        int position = lastPositionRecorder.getSavedPosition();
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            seekVastView(position, vastView);
        } else {
            lastPositionRecorder.clearSavedPosition();
        }
    }

    /**
     * Only records a start position for the next start instead of seeking now; non-positive values
     * clear the saved position.
     */
    private void seekSavedPositionDefault() {
        int position = lastPositionRecorder.getSavedPosition();
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            setStartPosition(position);
        } else {
            lastPositionRecorder.clearSavedPosition();
        }
    }

    /**
     * Sets the start position on the given view; non-positive values clear the saved position.
     */
    private void seekSavedPositionOnSecondView(VastView vastView) {
        // 恢复播放位置
        int position = lastPositionRecorder.getSavedPosition();
        if (position != -1 && position > 0) {
            Logger2.d("VideoPlayerPresenter", "seek to: " + position);
            setStartPositionForView(position, vastView);
        } else {
            lastPositionRecorder.clearSavedPosition();
        }
    }

    private void reloadPanelSubtitle() {
        if (panelView != null) {
            panelView.reloadSubtitle();
        }
    }

    private void reportPlayStatistics() {

        // Each counter is reported only when positive, so a zero or unset counter adds no
        // statistics entry.
        if (phaseStartTime > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_duration", true, String.valueOf((SystemClock.elapsedRealtime() - phaseStartTime)));
        }
        if (playTime103 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime103), VideoPlayerConstants.VideoPlayQuality.SMOOTH.toString(), sourceType);
        }
        if (originalPlayDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(originalPlayDuration), VideoPlayerConstants.VideoPlayQuality.ORIGINAL.toString(), sourceType);
        }
        if (playTime111 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime111), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P.toString(), sourceType);
        }
        if (playTime112 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime112), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P.toString(), sourceType);
            // durationReporter is used without a null check, so it must be assigned before any
            // 480P play time is counted.
            durationReporter.reportPlayDuration(playTime112);
        }
        if (playTime113 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime113), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P.toString(), sourceType);
        }
        if (playTime114 > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(playTime114), VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P.toString(), sourceType);
        }

        // The total adds the original-quality time, the smooth time and the four resolution
        // counters before they are reset below, so a session spread over several qualities reports
        // one combined figure; for example 120 + 0 + 0 + 200 + 0 + 0 gives 320.
        int totalTime = originalPlayDuration + playTime103 + playTime111 + playTime112 + playTime113 + playTime114;
        if (totalTime > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true, String.valueOf(totalTime), "TOTAL", sourceType);
        }
        Logger2.d("VideoPlayerPresenter", "total Time = " + totalTime + "横屏 ： " + autoPlay);
        //横竖屏交互的统计
        if ((totalTime >= 300) && autoPlay) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "play_hengping", "", VideoStatsUtil.buildExtJsonFromSource(playInfo, mSource));
        } else if (totalTime > 300) {
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "play_shuping", "", VideoStatsUtil.buildExtJsonFromSource(playInfo, mSource));
        }

        if (longPlayDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_more_than_ten_minutes_duration", true, String.valueOf(longPlayDuration), sourceType);
        }
        // Every counter is reset after reporting, so calling this twice in a row reports nothing
        // the second time; phaseStartTime is set to 0 so the wall-clock duration above is skipped
        // until a new phase starts.
        lastPlayTimestamp = SystemClock.elapsedRealtime();
        phaseStartTime = 0;
        originalPlayDuration = 0;
        playTime103 = 0;
        playTime111 = 0;
        playTime112 = 0;
        playTime113 = 0;
        playTime114 = 0;
        longPlayDuration = 0;
    }

    /**
     * 为当前使用中的VastView设置或清除音频焦点监听
     **/
    public void setAudioFocusListener(boolean open) {
        // Only the view whose id matches currentVastId is changed, and the checks stop at the
        // first match; if no view matches, nothing happens.
        if (firstVastView != null && firstVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, firstVastView);
        } else if (secondVastView != null && secondVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, secondVastView);
        } else if (thirdVastView != null && thirdVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, thirdVastView);
        } else if (fourthVastView != null && fourthVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, fourthVastView);
        } else if (fifthVastView != null && fifthVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, fifthVastView);
        } else if (sixthVastView != null && sixthVastView.getId() == currentVastId) {
            applyAudioFocusListener(open, sixthVastView);
        }
    }

    private void applyAudioFocusListener(boolean open, VideoVastView videoVastView) {
        if (open) {
            videoVastView.putAudioFocusListener();
        } else {
            videoVastView.cleanAudioFocusListener();
        }
    }

    /**
     * The order matters: stop the current play first, then rebuild the sources for the chosen
     * resolution, and only then start playing again.
     */
    private void replayWithRefreshedM3u8(VideoPlayerConstants.VideoPlayResolution selectedResolution) {
        Logger2.d("VideoPlayerPresenter", "refresh M3u8 then Replay");
        printUbcLog("refresh M3u8 then Replay", "resolution:" + selectedResolution);
        mVideoStatsRecorder.markTime("other_start", System.currentTimeMillis());
        stopPlay();
        applyResolutionSource(selectedResolution);
        startPlay2("refresh_m3u8_replay");
    }

    /**
     * The TS name is applied only when the cache reports it as expired; the audio smooth path is
     * always written to both url fields.
     */
    private void prepareAudioOnlyInfo() {
        if (VideoCacheManager.getInstance().isTsExpired(mSource.getVideoMd5(mContext))) {
            playInfo.setOnlinePlayUrl(VideoCacheManager.getInstance().getTsFileName(mSource.getVideoMd5(mContext)));
        }
        playInfo.setUrl(mSource.getAudioOnlineSmoothPath(mContext));
        playInfo.setOnlineUrl(mSource.getAudioOnlineSmoothPath(mContext));
    }

    /**
     * 按所选清晰度设置缓存的m3u8，并设置在线播放地址
     */
    public void applyResolutionSource(VideoPlayerConstants.VideoPlayResolution selectedResolution) {
        // The server default resolution decides which cache lookup is used for 720P and 480P: a
        // matching default uses the cached m3u8 URL, otherwise the TS cache is checked.
        VideoPlayerConstants.VideoPlayResolutionUI serverResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        printUbcLog("resolution:" + selectedResolution, "resolutionUI:" + serverResolution);
        switch (selectedResolution) {
            case RESOLUTION_1080P:
                if (VideoCacheManager.getInstance().isM3u8Valid(mSource.getVideoMd5(mContext))) {
                    playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                    // Ads are skipped only when a cached playlist was applied; every branch
                    // without a cache hit sets skipAd to false so a value from an earlier call is
                    // not kept.
                    playInfo.setSkipAd(true);
                    printUbcLog("1080p has cache m3u8", "hd m3u8 url:" + VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                } else {
                    playInfo.setSkipAd(false);
                }
                break;
            case RESOLUTION_720P:
                if (serverResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    if (VideoCacheManager.getInstance().isM3u8Valid(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("720p has cache m3u8", "hd m3u8 url:" + VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                } else {
                    if (VideoCacheManager.getInstance().isTsCached(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Md5(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("720p has cache m3u8", "720 m3u8 url:" + VideoCacheManager.getInstance().getM3u8Md5(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                }
                break;
            case RESOLUTION_480P:
                if (serverResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    if (VideoCacheManager.getInstance().isM3u8Valid(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("480p has cache m3u8", "hd m3u8 url:" + VideoCacheManager.getInstance().getM3u8Url(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                } else {
                    if (VideoCacheManager.getInstance().isTsValid(mSource.getVideoMd5(mContext))) {
                        playInfo.setSmoothPath(VideoCacheManager.getInstance().getTsPath(mSource.getVideoMd5(mContext)));
                        playInfo.setSkipAd(true);
                        printUbcLog("480p has cache m3u8", "480 m3u8 url:" + VideoCacheManager.getInstance().getTsPath(mSource.getVideoMd5(mContext)));
                    } else {
                        playInfo.setSkipAd(false);
                    }
                }
                break;
            case RESOLUTION_360P:
                if (VideoCacheManager.getInstance().isTsComplete(mSource.getVideoMd5(mContext))) {
                    playInfo.setSmoothPath(VideoCacheManager.getInstance().getTsUrl(mSource.getVideoMd5(mContext)));
                    playInfo.setSkipAd(true);
                    printUbcLog("360p has cache m3u8", "360 m3u8 url:" + VideoCacheManager.getInstance().getTsUrl(mSource.getVideoMd5(mContext)));
                } else {
                    playInfo.setSkipAd(false);
                }
                break;
            // Any other resolution leaves the smooth path and the skipAd flag unchanged.
            default:
                break;
        }

        // The online url is written after the switch for every resolution, so it never depends on
        // whether a cache hit occurred.
        playInfo.setUrl(mSource.getOnlineSmoothPath(mContext));
        playInfo.setOnlineUrl(mSource.getOnlineSmoothPath(mContext));
        printUbcLog("set final info url:" + mSource.getOnlineSmoothPath(mContext), "set final info online url:" + mSource.getOnlineSmoothPath(mContext));
    }

    public void changeDecodeMode(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        Logger2.d("VideoPlayerPresenter", "changeDecodeMode");
        printUbcLog("changeDecodeMode", "mode:" + decodeMode);
        // The flag is set before the switch begins, whether it runs now or is deferred until the
        // ad token is ready.
        decodeModeChanging = true;
        recordChangeEvent("change_decode");
        //广告token更新后再切换解码器
        if (isAdTokenPending()) {
            whenAdTokenReady(() -> changeDecodeModeDirectly(decodeMode));
        } else {
            sendDecodeModeMessage(decodeMode);
        }
    }

    private void changeDecodeModeDirectly(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        sendDecodeModeMessage(decodeMode);
    }

    private void sendDecodeModeMessage(VideoPlayerConstants.VideoDecodeMode decodeMode) {
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.onLoadingStart();
        }
        // The panel is already in the loading state when there is no handler, and no message is
        // sent.
        if (eventHandler == null) {
            return;
        }

        Message msg = eventHandler.obtainMessage();
        // The message code depends on the current view id; for any id not listed, msg.what keeps
        // its default value from obtainMessage.
        if (!isAudioOnly()) {
            if (currentVastId == 102) {
                msg.what = 10003;
            } else if (currentVastId == 103) {
                msg.what = 10004;
            }
        } else {
            if (currentVastId == 111) {
                msg.what = 10010;
            } else if (currentVastId == 112) {
                msg.what = 10011;
            } else if (currentVastId == 113) {
                msg.what = 10012;
            } else if (currentVastId == 114) {
                msg.what = 10013;
            }
        }
        Bundle bundle = new Bundle();
        // The position is added only when positive, so the receiver has to handle a missing key.
        if (lastPositionRecorder.getPosition() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecorder.getPosition());
        }
        // Every mode other than SW_DECODE maps to hardware decoding.
        if (decodeMode == VideoPlayerConstants.VideoDecodeMode.SW_DECODE) {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        } else {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_HW.valueOf());
        }
        msg.setData(bundle);
        recordClientPhaseTime("send_event_init_vast");
        eventHandler.sendMessage(msg);
    }

    /**
     * 刷新控制面板
     */
    public void refreshControlOperation() {
        // This returns without changes once the page has exited or before playInfo and the
        // operation source exist.
        if (panelView == null || panelView.checkPageHasExit()) {
            return;
        }
        if (mOperation == null || playInfo == null) {
            return;
        }
        Logger2.d("VideoPlayerPresenter", "refreshControlOperation");
        // playerView is not null-checked here; only panelView, mOperation and playInfo are.
        playerView.initControlOperation(mOperation.getVideoOperationTypes(playInfo), mOperation, playInfo);
    }

    /**
     * 显示卡顿提示
     */
    public boolean tryShowCartonTip() {
        if (panelView == null) {
            return false;
        }
        // isCartonTipBlocked is evaluated first, so when it returns true needShowCartonTip does
        // not run and its stored date and md5 list are not updated.
        if (!isCartonTipBlocked() && needShowCartonTip()) {
            panelView.setCartonTipText();
            panelView.showCartonTip();
            Logger2.d("VideoPlayerPresenter", "显示卡顿付费引导toast");
            return true;
        }
        return false;
    }

    /**
     * This has a side effect: on a new day it clears the list of md5s that were shown today and
     * stores now as the last show time, so a check on the next day starts with an empty list.
     */
    private boolean isSameDayAsLastTip() {
        long currentTimeMillis = System.currentTimeMillis();
        // 上次显示卡顿toast的时间
        long lastShowTime = AppConfig4.getInstance().getLong("carton_tip_last_show_time", 0L);
        // 判断这次显示时间和上次显示时间相比，是否是同一天
        boolean isSameDay = DateUtils.isSameDay(currentTimeMillis, lastShowTime);
        if (!isSameDay) {
            AppConfig4.getInstance().putString("videos_today_has_showed_carton_tip", null);
            AppConfig4.getInstance().putLong("carton_tip_last_show_time", currentTimeMillis);
            AppConfig4.getInstance().asyncCommit();
        }
        return isSameDay;
    }

    /**
     * 判断今天是否显示过卡顿toast
     * 使用 JSONArray 存储一天中显示过toast的视频的md5
     */
    private boolean checkCartonTipShownToday() {
        // This is not read-only: on a false result the md5 is appended and stored, so a second
        // call for the same video returns true.
        String md5 = getCurrentMd5();
        JSONArray md5Array = new JSONArray();
        String md5ArrayJsonStr = AppConfig4.getInstance().getString("videos_today_has_showed_carton_tip", null);
        //如果没有获取当前视频的md5，默认为播放过
        if (TextUtils.isEmpty(md5)) {
            Logger2.d("VideoPlayerPresenter", "md5为空");
            return true;
        } else {
            if (TextUtils.isEmpty(md5ArrayJsonStr)) {//以今天为起点，第一次播放新的视频或者今天第一次播放
                Logger2.d("VideoPlayerPresenter", "今天第一次显示卡顿付费toast");
                md5Array.put(md5);
                Logger2.d("VideoPlayerPresenter", "将该视频的md5写入数组" + md5Array.toString());
                AppConfig4.getInstance().putString("videos_today_has_showed_carton_tip", md5Array.toString());
                AppConfig4.getInstance().asyncCommit();
                return false;
            } else {
                try {
                    JSONArray savedMd5Array = new JSONArray(md5ArrayJsonStr);
                    for (int i = 0; i < savedMd5Array.length(); i++) {
                        if (TextUtils.equals((String) savedMd5Array.get(i), md5)) {
                            Logger2.d("VideoPlayerPresenter", "显示过卡顿付费toast");
                            Logger2.d("VideoPlayerPresenter", "显示过卡顿付费toast md5 = " + md5);
                            return true;
                        }
                    }
                    savedMd5Array.put(md5);
                    AppConfig4.getInstance().putString("videos_today_has_showed_carton_tip", savedMd5Array.toString());
                    AppConfig4.getInstance().asyncCommit();
                    Logger2.d("VideoPlayerPresenter", "没有显示过卡顿付费toast");
                    Logger2.d("VideoPlayerPresenter", "没有显示过卡顿付费toast" + md5Array.toString());
                    return false;
                } catch (Exception e) {
                    return true;
                }

            }
        }
    }

    /**
     * 是否需要显示卡顿提示
     */
    private boolean needShowCartonTip() {
        // On a different day the tip is always allowed, because isSameDayAsLastTip has just reset
        // the stored list.
        boolean sameDayAsLastTip = isSameDayAsLastTip();
        //是相同的天数
        if (sameDayAsLastTip) {
            Logger2.d("VideoPlayerPresenter", "同一天");
            boolean shownToday = checkCartonTipShownToday();
            //今天显示过，就不再显示
            return !shownToday;
        } else {
            Logger2.d("VideoPlayerPresenter", "不是同一天");
            return true;
        }
    }

    /***
     * 存在下一个文件时显示自动播放下一个的提示
     */
    public void showAutoPlayNextView(int maxCountDownSeconds, int minCountDownSeconds) {
        if (playerView == null) {
            return;
        }
        if (playerView.isLast()) {
            return;
        }

        // No prompt is shown without a media list, when the current file is the last one, or when
        // the next index falls outside the list; for example index 4 in a list of 5 files stops
        // here.
        if (playerView.getMediaSourceInfo() == null || playerView.getMediaSourceInfo().cloudFiles == null) {
            return;
        }
        int currentIndex = playerView.getIndex();
        int nextPlayIndex = currentIndex + 1;

        if (nextPlayIndex >= playerView.getMediaSourceInfo().cloudFiles.size()) {
            return;
        }
        CloudFile nextPlayInfo = playerView.getMediaSourceInfo().cloudFiles.get(nextPlayIndex);
        // panelView is used without a null check, unlike playerView above.
        panelView.startShowAutoPlayNextView(maxCountDownSeconds, minCountDownSeconds, nextPlayInfo);
    }

    /**
     * This reads isInitDone.
     */
    public boolean isUserCloseAutoPlayNext() {
        return isInitDone.get();
    }

    /**
     * This writes swipType into isInitDone; the atomic flag gives a consistent value when it is
     * read from another thread.
     */
    public void setUserCloseAutoPlayNextView(boolean swipType) {
        isInitDone.set(swipType);
    }

    public VideoPlayType getPlayType() {
        return currentPlayType;
    }

    public void changePlayType(VideoPlayType type) {
        printUbcLog("changePlayType", "type:" + type);
        if (type == VideoPlayType.VIDEO) {//听->看
            // When there is no current view, the play type is not changed.
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            currentPlayType = VideoPlayType.VIDEO;
            // An audio view cannot just be made visible, so it is paused and a rebuild is
            // requested through the handler; eventHandler is used here without a null check.
            if (vastView instanceof AudioVastView) {
                vastView.pause();
                //本次开始播放时间
                mVideoStatsRecorder.markTime("other_start", System.currentTimeMillis());
                if (playerView != null) {
                    playerView.setVastStartPlayType("start_play_type_other");
                }
                recordChangeEvent("audio_change_to_video_play");
                eventHandler.sendEmptyMessage(10000);
            } else if (vastView instanceof VideoVastView) {
                vastView.setVisibility(View.VISIBLE);
                panelView.onConvertSuccess(playInfo, type);
            }
        } else {//看->听
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            currentPlayType = VideoPlayType.AUDIO;
            // For audio-only sources a separate audio player is started; otherwise the video view
            // stays alive but is hidden.
            if (isAudioOnly()) {//听音频
                startAudioOnly();
            } else {//隐藏播放器
                panelView.onConvertSuccess(playInfo, type);
                vastView.setVisibility(View.INVISIBLE);
            }
        }
    }


}
