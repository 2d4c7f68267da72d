package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.text.TextUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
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
import com.baidu.netdisk.video.stats.VideoStatsUtil;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPlayViewModel;

public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {
    private static final String TAG = "VideoPlayerPresenter";
    private boolean hardDecodeErrorHandled = false;
    private boolean isLoaded = false; // 全局变量保存用户点击了“继续播放”
    private FinalVideoPlayInfo playInfo = null;
    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();
    private IVideoPlayerView playerView;
    private long startTimeMillis;//媒体信息响应时间

    private String sourceType = "online_video";//播放的视频源类型
    private VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    private VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    private IVideoPlayerPanelView panelView;
    private IVideoSource mSource;
    private IVideoOperation mOperation;
    private VideoStatsRecorder mVideoStatsRecorder;
    private boolean hasOriginalInfo = false;//是否已获取原画信息
    private SpeedUpPresent mSpeedUpPresent;
    private String mVideoPath;
    private Context mContext;
    private long lastPlayPosition;//分享/p2p 广告信息响应时间


    private PlayerHandler handler;

    @Override
    public void onVideoInfoReady(FinalVideoPlayInfo info) {
        KernelLog.d(TAG, "onGetVideoInfoFinish");
        recordClientPhaseTime("get_video_info_finish");
        printUbcLog("info:" + info, "");

        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("vast_get_video_info_success");
        mVideoStatsRecorder.recordTime("get_video_info_end", System.currentTimeMillis());
        String format = "";
        // Enterprise mode keeps its play state here; the other modes reset it before new info is
        // applied.
        if (!isEnterpriseMode()) {
            resetPlayState();
        }
        // Nothing is touched once the page has exited, since the panel and player views would be
        // gone.
        if (panelView != null && !panelView.checkPageHasExit()) {
            if (info != null) {
                this.playInfo = info;
                //更新在线观看 or 离线观看
                panelView.onUpdateIsOnlinePlay(this.playInfo.isOnline());
                //启用字幕
                panelView.onUpdateSubtitleEnable(true);
                panelView.onGetInfo(info);
                if (getSpeedUpPresent() != null) {
                    mSpeedUpPresent.refreshSpeedUpState();
                }
                //更新标题栏
                playerView.showVideoTitle(info.getTitle());
                //更新播放位置
                int playPosition = panelView.getVideoProcessInitialized();
                // A start position passed in by the caller wins; 0 or less falls back to the last
                // position stored with the video info.
                if (playPosition > 0) {
                    KernelLog.d("OpenFile_Tag", "使用传入的起播位置 -> " + playPosition);
                    printUbcLog("use record start position to play", "processInitialized : " + playPosition);
                    lastPositionRecorder.setStartPosition(playPosition);
                } else {
                    KernelLog.d("OpenFile_Tag", "传入的起播位置为0，使用默认的起播位置");
                    printUbcLog("record start position is 0, use default position to play", "LastPosition : " + info.getLastPosition());
                    lastPositionRecorder.setStartPosition(info.getLastPosition());
                }
                this.mVideoPath = info.getUrl();
                //更新当前画质
                currentQuality = info.getQuality();
                panelView.onUpdateQuality(currentQuality);
                VideoPlayViewModel videoPlayViewModel = playerView.getVideoPlayViewModel();
                // Without a view model, context or source the resolution falls back to 480P.
                if (videoPlayViewModel != null
                        && mContext != null
                        && mSource != null) {
                    currentResolution = videoPlayViewModel.chooseResolution(mContext, mSource);
                } else {
                    currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
                }
                panelView.onUpdateResolution(currentResolution);
                if (info.isOnline()) {
                    sourceType = "online_video";
                } else {
                    sourceType = "offline_video";
                    UBCStatistics.onEventStatistics("2386", "video",
                            "clk", "video_page", "play_offline", "",
                            VideoStatsUtil.buildExtJsonFromSource(playInfo, mSource));
                }
                // Online playback reports the resolution as the format, offline the quality; if
                // neither is set the format stays empty.
                if (info.isOnline() && currentResolution != null) {
                    format = currentResolution.toString();
                } else if (currentQuality != null) {
                    format = currentQuality.toString();
                }
                printUbcLog("video play format:" + format, "isOnline:" + info.isOnline());
                NetdiskStatisticsLogForMutilFields.getInstance().countEventWithFields("vast_video_play_count", format, sourceType);
                printUbcLog("network status" + NetworkState.isWifiConnected(BaseApplication.getInstance()), "isOnline:" + info.isOnline());
            }
            //【必须放在播放前面】是否需要弹出流量弹框?true弹框显示 false弹框隐藏
            if (NetworkState.isWifiConnected(BaseApplication.getInstance())
                    || info == null
                    || !info.isOnline()
                    || isLoaded) {
                //wifi环境、离线播放、点击了继续后开始播放
                startPlay2("get_video_info_finish");
            } else {
                panelView.onStartForbid();
            }

            // info may be null here; the operation types and controls are built from it as given.
            playerView.initControlOperation(mOperation.getVideoOperationTypes(info), mOperation, info);

            // Runs after currentResolution was chosen above, which getFormat reads.
            clearSmoothCacheForFormat(getFormat());
            KernelLog.d("VideoPreview", "onGetVideoInfoFinish()");
            KernelLog.d("VideoPreview", "onGetVideoInfoFinish()  getMediaDuration = " + getMediaDuration());
            if(playInfo != null &&  playInfo.isOnline()){
                if(playerView != null){
                    playerView.resetVideoPreviewInfo();
                }
            }
        } else {
            printUbcLog("mVideoPlayPanelView is null or Page Has Exit", "");
        }
    }


    private String getFormat() {
        String format = "";
        final VideoPlayerConstants.VideoPlayResolutionUI maxResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        // Returns the cache key suffix. 720P and 480P get "_hd" only when they are the highest
        // resolution the source offers; 1080P is always "_hd"; unknown values give an empty
        // suffix.
        switch (currentResolution) {
            case RESOLUTION_1080P:
                format = "_hd";
                break;
            case RESOLUTION_720P:
                //不是最高清晰度才会有标签
                if (maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    format = "_hd";
                } else {
                    format = "_720p";
                }
                break;
            case RESOLUTION_480P:
                if (maxResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    format = "_hd";
                } else {
                    format = "_480p";
                }
                break;
            case RESOLUTION_360P:
                format = "_360p";
                break;

            default:
                break;
        }
        return format;
    }

    // 在线 1080P 播放时，在后台处理 md5 + 格式 对应的缓存
    private void clearSmoothCacheForFormat(String format) {
        // Only online 1080P playback clears the smooth cache, for the key md5 plus format, e.g.
        // md5 "abc" with 1080P gives "abc_hd".
        if (playInfo != null
                && playInfo.isOnline()
                && currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            // Cache clearing runs off the calling thread.
            new CompatAsyncTask<String, Void, Void>() {

                @Override
                protected Void doInBackground(String... params) {
                    // An empty key is skipped so no cache entry is cleared by a blank key.
                    if (params != null && !TextUtils.isEmpty(params[0])) {
                        VideoCacheManager.getInstance().clearSmoothVideoCache(params[0]);
                    }
                    return null;
                }
            }.execute(playInfo.getMd5() + format);
        }
    }


    @Override
    public void onGetOriginalInfo(FinalVideoPlayInfo playInfo) {
        KernelLog.d(TAG, "获取dlink成功");
        hasOriginalInfo = true;
        this.playInfo = playInfo;
        KernelLog.d(TAG, "开始切换原画，使用dlink播放");
        // When 720p is the top resolution the dlink play uses a separate message from the general
        // original quality switch.
        if (mSource.getOnlinePlayDefaultResolutionUI(mContext)
                == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
            KernelLog.d(TAG, "最高画质是720p，请求dlink成功后，通知用dlink播");
            recordClientPhaseTime("send_event_init_vast");
            handler.sendEmptyMessage(10012);
        }else {
            handler.sendEmptyMessage(10003);
        }
    }

    @Override
    public void onGetOriginalInfoError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError errorType, int errorCode, String msg) {
        KernelLog.d(TAG, "获取dlink失败");
        // Lets a later hard decode error be handled again after the dlink request failed.
        hardDecodeErrorHandled = false;
        //隐藏原画周围的菊花
        if (panelView != null) {
            // The spinner around the original quality option is hidden.
            panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, 12);
        }
        //恢复音频焦点
        setAudioFocusListener(true);
    }


    @Override
    public void onTimedEvent(String key, long eventTime) {
        mVideoStatsRecorder.recordTime(key, eventTime);
    }

    @Override
    public void onStepStarted(long entryTimeMillis, String vastGatlueUrl) {
        mVideoStatsRecorder.putParam("request_media_info_time", String.valueOf(entryTimeMillis));
        mVideoStatsRecorder.putParam("request_url", vastGatlueUrl);
    }

    @Override
    public void onStepFinished(long receiveInfoTimeMillis, String vastAdToken) {
        // needUpdateAdToken and recordSetSdkFilePath measure elapsed time from this value, so it
        // must be the receive time in milliseconds.
        startTimeMillis = receiveInfoTimeMillis;
        mVideoStatsRecorder.putParam("response_media_info_time", String.valueOf(receiveInfoTimeMillis));
        mVideoStatsRecorder.putParam("response_ad_token", vastAdToken);
    }

    @Override
    public void onAdvertiseInfo(long receiveInfoTimeMillis, String vastAdToken) {
        // lastPlayPosition holds the ad info response time here, not a playback position;
        // needUpdateAdToken and recordSetSdkFilePath read it as that time.
        lastPlayPosition = receiveInfoTimeMillis;
        mVideoStatsRecorder.putParam("response_share/p2p_ad_info_time", String.valueOf(receiveInfoTimeMillis));
        mVideoStatsRecorder.putParam("response_ad_token", vastAdToken);
    }


    private void recordTriggerStartPlayType(String triggerStartPlayType) {
        mVideoStatsRecorder.putParam("trigger_start_play_type", triggerStartPlayType);
    }

    private void recordSetSdkFilePath(String file) {
        long setTime = System.currentTimeMillis();
        long nanoTime = System.nanoTime();
        //单位改成秒
        int intervalFromActivityCreateToNow = (int) ((nanoTime - playerView.getEnterTime()) / 1000000000L);
        mVideoStatsRecorder.putParam("activity enter nano time", String.valueOf(playerView.getEnterTime()));
        mVideoStatsRecorder.putParam("interval_form_activity_create_to_now", String.valueOf(intervalFromActivityCreateToNow));
        int intervalFromMediaReceive = (int) (setTime - startTimeMillis) / 1000;
        int intervalFromMediaAdResponseToNow;
        // For share videos the interval runs from the ad info response; for others it reuses the
        // media info interval.
        if (isShareVideo()) {
            intervalFromMediaAdResponseToNow = (int) (setTime - lastPlayPosition) / 1000;
        } else {
            intervalFromMediaAdResponseToNow = intervalFromMediaReceive;
        }
        mVideoStatsRecorder.putParam("interval_form_media/ad_info_response_to_now", String.valueOf(intervalFromMediaAdResponseToNow));
        mVideoStatsRecorder.putParam("set_sdk_file_path_time", String.valueOf(setTime));
        mVideoStatsRecorder.putParam("set_sdk_file_path", file);
        mVideoStatsRecorder.markSetSdkFilePath();
        mVideoStatsRecorder.commitSetSdkFilePath();
    }

    /**
     * Share videos age the token from the ad info response time held in lastPlayPosition; other
     * videos age it from the media info response time in startTimeMillis.
     */
    public boolean needUpdateAdToken() {
        //判断share视频
        if (isShareVideo()) {
            KernelLog.d(TAG, "checkIsNeedUpdateAdtoken----- share video" + "-----adResponseTime:" + lastPlayPosition + "-----mediaResponseTime:" + startTimeMillis);
            // 超过 8 小时视为过期
            if (lastPlayPosition == 0 || System.currentTimeMillis() - lastPlayPosition <= 28800000L) {
                return false;
            }
            return true;
        } else {
            KernelLog.d(TAG, "checkIsNeedUpdateAdtoken----- normal video" + "-----adResponseTime:" + lastPlayPosition + "-----mediaResponseTime:" + startTimeMillis);
            // Same 8-hour rule, measured from the media info response time; zero means that
            // response has not arrived.
            if (startTimeMillis == 0 || System.currentTimeMillis() - startTimeMillis <= 28800000L) {
                return false;
            }
            return true;
        }
    }

    //广告token过期问题
    public void updateAdToken(final onUpdateAdTokenListener onUpdateAdTokenListener) {
        KernelLog.d(TAG, "updateAdToken" + "-----");
        printUbcLog("updateAdToken()", "");
        // Offline videos need no token refresh; the listener is told at once. With a null listener
        // an offline video still goes on to the online request.
        if (playInfo != null && !playInfo.isOnline() && onUpdateAdTokenListener != null) {
            //离线视频播放
            printUbcLog("is not online video, dont need update adtoken", "");
            onUpdateAdTokenListener.onUpdateAdTokenFinish();
            return;
        }
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, new VideoTaskCallbackAdapter(){
            @Override
            public void onOnlineVideoInfoFinish(String jsonData) {
                // The new token is copied from the source into the current play info; if either is
                // gone the refresh is only logged.
                if (playInfo != null && mSource != null) {
                    playInfo.setAdToken(mSource.getAdToken());
                    playInfo.setAdResultCode(mSource.getAdResultCode());
                    playInfo.setAdLTime(mSource.getLTime());
                    playInfo.setAdTime(mSource.getAdTime());
                    playInfo.setAdToken(mSource.getAdToken());
                    KernelLog.d(TAG, "updateAdToken" + "-----renew adtoken--" + mSource.getAdToken());
                    printUbcLog("updateAdToken, renew adtoken:" +
                            mSource.getAdToken(),"");
                }else {
                    printUbcLog("updateAdToken, mFinalVideoPlayInfo or mSource is null",
                            "mFinalVideoPlayInfo : " + playInfo + ", mSource : " + mSource);
                }

                // The listener is told on success and on error alike, so a caller waiting for the
                // refresh always continues.
                if (onUpdateAdTokenListener != null) {
                    onUpdateAdTokenListener.onUpdateAdTokenFinish();
                }
            }

            @Override
            public void onOnlineInfoError(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError errorType, int errorCode, String msg) {
                printUbcLog("updateAdToken, error","");
                if (onUpdateAdTokenListener != null) {
                    onUpdateAdTokenListener.onUpdateAdTokenFinish();
                }
            }

            @Override
            public void onStepFinished(long entryTime, String jsonData) {
                VideoPlayerPresenter.this.onStepFinished(entryTime, jsonData);
            }
        });
    }

    public interface onUpdateAdTokenListener {
        void onUpdateAdTokenFinish();
    }

    private void putStatsParam(String key, String value) {
        mVideoStatsRecorder.putExtParam(key, value);
    }

    private void recordStartVastView() {
        putStatsParam("start_vast_view_time", String.valueOf(System.currentTimeMillis()));
        mVideoStatsRecorder.markStartVastView();
        mVideoStatsRecorder.commitStartVastView();
    }

    @Override
    public void onSvipGetOnlineVideoInfoFinish() {
        printUbcLog("onSvipGetOnlineVideoInfoFinish()", "");
        if (playInfo != null && mSource != null) {
            // 秒级时间戳转为毫秒
            playInfo.setCTime(String.valueOf(mSource.getCTime()).length() != 13 ? mSource.getCTime() * 1000L
                    : mSource.getCTime());
            playInfo.setSize(mSource.getSize());
            playerView.onGetInfo(playInfo);
        }
        int lastResolution = AppConfig4.getInstance().getInt("video_player_last_resolution", -1);
        boolean autoPlayRecord = AppConfig4.getInstance().getBoolean("auto_play_record", true);
        // The playInfo update above still runs with a null source skipped; everything below needs
        // mSource.
        if (mSource == null) {
            return;
        }
        VideoPlayerConstants.VideoPlayResolution resolution = mSource.getOnlinePlayDefaultResolution(mContext);
        KernelLog.d(TAG, "svip接口请求完成后的 onSvipGetOnlineVideoInfoFinish = " + resolution);
        // The remembered resolution wins only when auto play record is on, one was saved (-1 means
        // none) and its ordinal is not above the source default's ordinal.
        if (autoPlayRecord && lastResolution >= 0 && resolution != null && resolution.ordinal() >= lastResolution) {
            resolution = VideoPlayerConstants.VideoPlayResolution.getVideoPlayResolution(lastResolution);
        }
        panelView.onUpdateResolution(resolution);
        currentResolution = resolution;
        VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUI = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        // This must use the same condition as the resolution choice above, so the UI label and the
        // chosen resolution stay in step.
        VideoPlayerConstants.VideoPlayResolutionUI resolutionUI = autoPlayRecord && lastResolution >= 0 && resolution != null
                && resolution.ordinal() >= lastResolution
                ? VideoPlayerConstants.VideoPlayResolution.getVideoPlayResolutionUI(lastResolution) : defaultResolutionUI;
        panelView.onUpdateResolutionUI(resolutionUI);
        panelView.onUpdateResolutionChecked(currentResolution);
        // Runs after currentResolution is set, since both getFormat and the cache clear read it.
        clearSmoothCacheForFormat(getFormat());
        playerView.initControlOperation(mOperation.getVideoOperationTypes(null), mOperation, null);
        // Reset comes after the new resolution and operations are applied.
        resetPlayState();
        KernelLog.d("VideoPreview", "onSvipGetOnlineVideoInfoFinish()");
        KernelLog.d("VideoPreview", "onSvipGetOnlineVideoInfoFinish()  getMediaDuration = " + getMediaDuration());
        if (playInfo != null && playInfo.isOnline()) {
            if (playerView != null) {
                playerView.resetVideoPreviewInfo();
            }
        }
    }

    @Override
    public void onAdExit() {
        printUbcLog("onAdExit()", "");
        KernelLog.d(TAG, "onAdExit");
        // The token is saved only when present, so an empty one never replaces the stored token.
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getAdToken())) {
            AppConfig2.getInstance().putString("LAST_VIDEO_AD_TOKEN", playInfo.getAdToken());
            AppConfig2.getInstance().asyncCommit();
        }
        panelView.onIntoAd(0);
    }

    @Override
    public void onAdProgress(int percent) {
        KernelLog.d(TAG, "onAdProgress percent:" + percent);
        panelView.onPreloadProgress(percent);
    }

    @Override
    public void onAdTimeout() {
        printUbcLog("onAdTimeout()", "");
        KernelLog.d(TAG, "onAdTimeout");
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("vast_ad_timeout_count");
        // Same token saving as on ad exit, so a timed out ad also keeps its token.
        if (playInfo != null && !TextUtils.isEmpty(playInfo.getAdToken())) {
            AppConfig2.getInstance().putString("LAST_VIDEO_AD_TOKEN", playInfo.getAdToken());
            AppConfig2.getInstance().asyncCommit();
        }
        panelView.onPreloadTimeout();
    }

    @Override
    public void onPreloadLoopTimes(int times) {
        KernelLog.d(TAG, "preload loop times = " + times);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_loop_times", true, String.valueOf(times));
    }

    @Override
    public void onPlayNext() {
        KernelLog.d(TAG, "onPlayNext");
        printUbcLog("onPlayNext()", "");
        // This message is sent first for every play next, before the mode checks below.
        handler.sendEmptyMessage(10005);
        // Audio in resolution mode uses its own message and skips the resolution messages.
        if (isResolutionMode() && getVideoPlayType().isAudioType()) {
            handler.sendEmptyMessage(10024);
            return;
        }
        // Quality mode picks the message by quality; resolution mode by resolution. Any other
        // value sends nothing more.
        if (!isResolutionMode()) {
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                handler.sendEmptyMessage(10001);
            } else if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                handler.sendEmptyMessage(10002);
            }
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            handler.sendEmptyMessage(10020);
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            handler.sendEmptyMessage(10021);
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            handler.sendEmptyMessage(10022);
        } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            handler.sendEmptyMessage(10023);
        }
    }

}
