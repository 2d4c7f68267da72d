package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ExperimentConfigLoader;
import com.baidu.netdisk.base.storage.config.VideoExperimentConfig;
import com.baidu.netdisk.base.storage.config.VideoCacheConfig;
import com.baidu.netdisk.component.audio.binaryapi.caller.BusinessAdvertiseCaller;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.util.CloudP2PPathUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoPlayType;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    private IVideoPlayerPanelView panelView;

    private FinalVideoPlayInfo playInfo = null;

    private AdVastView adVastView;

    private boolean adStarted = false;

    private PlayEventReporter durationReporter;

    private PlayerHandler eventHandler;

    // 上次视频播放进度
    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();

    // 当前视频播放的画质
    private VideoPlayerConstants.VideoPlayQuality currentQuality = null;

    // 当前视频播放的分辨率
    private VideoPlayerConstants.VideoPlayResolution currentResolution = null;

    // 当前视频播放模式，默认为视频播放
    private VideoPlayType currentPlayType = VideoPlayType.VIDEO;

    public boolean adPlayPending = false;

    private Context mContext;

    private IVideoSource mSource;

    private void handleStartPlay(final FinalVideoPlayInfo info) {
        Logger2.d("VideoPlayerPresenter", "EVENT_START_PLAY");
        recordClientPhaseTime("recieve_event_start_play");
        Logger2.v("VideoFrameTime", "收 EVENT_START_PLAY 消息 开始");
        printUbcLog("handle EVENT_START_PLAY", "info:"+info);
        // The handler has to exist before anything below posts messages to eventHandler.
        initHandler();
        int delayTimeMillis = 0;  // 启播延迟，默认不延迟
        // adStarted makes sure a single playback tries the pre-roll ad at most once. On later
        // calls for the same playback, the online path skips the ad branch entirely and sends no
        // last-position message.
        if (info.isOnline() && !adStarted) {
            // 若在线播放则尝试加载广告, 单次播放只尝试加载广告一次
            // 若当前设置为展示广告，为已经获取过广告页面资源则显示在线广告
            if (info.getAdResultCode() == 133 && info.getAdTime() > 0) {
                // 对应视频前贴广告打点
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_play_count");
                // 广告播放
                if (adVastView == null) {
                    adVastView = new AdVastView(mContext);
                    adVastView.initVastView(101,  this, this);
                } else {
                    // An existing ad view is stopped and reused instead of being created again.
                    adVastView.stop();
                }
                String sessionId = AppConfig2.getInstance().getString("key_start_seesion_id");
                adVastView.setLogRelationIds(sessionId, "2143", getLogTaskId());
                adVastView.setLogLevel(getLogLevel());
                adVastView.setUid(AccountUtils.getInstance().getUid());
                adVastView.setClientType(RequestCommonParams.getClientType());
                adVastView.setAdVastViewSetting();
                prepareVastView(adVastView);
                attachVastView(adVastView);
                adVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AD_SOURCE);
                adVastView.setAutoPlay(true);
                adVastView.setAdId(BusinessAdvertiseCaller.getVideoAdvertiseId());
                adVastView.setFilePath(BusinessAdvertiseCaller.getVideoAdvertisePath());
                // 开始广告，界面回调
                panelView.onIntoAd(1);
                addVastView(adVastView);
                adVastView.start();
                // These flags are cleared only after start(), so a repeat call takes the non-ad
                // path.
                adPlayPending = false;
                adStarted = true;
                // The main video init is postponed by the ad length. For example, an ad time of 15
                // gives a delay of 15000 ms, so the video is prepared while the ad plays.
                delayTimeMillis = info.getAdLTime() * 1000;
                printUbcLog("adCode 133, play ad", "start play delaytime:"+delayTimeMillis);
            } else {
                // 手动重置为不播放广告状态
                panelView.onIntoAd(-1);
                eventHandler.sendEmptyMessage(10005);
                printUbcLog("AD_STATUS_NONE", "send msg EVENT_SHOW_LAST_POSITION_HIT");
            }
        }
        // Offline playback never shows an ad, so the last-position hint is sent right away, just
        // like the online no-ad case.
        if (!info.isOnline()) {
            eventHandler.sendEmptyMessage(10005);
            printUbcLog("info not online", "send msg EVENT_SHOW_LAST_POSITION_HIT");
        }
        Logger2.d("VideoPlayerPresenter","delayTime is "+delayTimeMillis);
        // 如果当前播放的是音频则初始化音频播放
        if (getPlayType().isAudioType() && isAudioReady()) {
            Logger2.d("VideoPlayerPresenter", "EVENT_START_PLAY init audio");
            printUbcLog("EVENT_START_PLAY init audio", "");
            initAudioPlay();
        } else if (!info.isOnline()) {
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                sendInitVastMessage(10003, delayTimeMillis);
                printUbcLog("not online play", "send msg EVENT_INIT_ORIGIN_VAST_VIEW");
            } else if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                sendInitVastMessage(10004, delayTimeMillis);
                printUbcLog("not online play", "send msg EVENT_INIT_SMOOTH_VAST_VIEW");
            }
        } else {
            Logger2.d("VideoPlayerPresenter", "当前播放的清晰度" + currentResolution);
            printUbcLog("online play", "mCurrentResolution:" + currentResolution);

            VideoCacheConfig videoCacheConfig = new VideoCacheConfig(
                            ServerConfigKey.getConfigValue(
                                    ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
            //svip并且开启本地cache
            if (isCacheEnabled() && videoCacheConfig.cacheEnabled) {
                Logger2.d("VideoPlayerPresenter", "启播，缓存开关打开，检查是否本地命中m3u8");
                printUbcLog("svip & can use cache", "check is m3u8 available");
                applyResolutionSource(currentResolution);
            }

            ExperimentConfigLoader configLoader = new ExperimentConfigLoader();
            VideoExperimentConfig experimentConfig = configLoader.parse(
                            ServerConfigKey.getConfigValue(
                                    ServerConfigKey.ConfigType.VIDEO_EXPERIMENT_CONFIG));
            //线上播放失败 使用原画兜底
            if(null!= experimentConfig && experimentConfig.isOriginFallbackEnabled()
                    && Math.abs(info.getAdResultCode()) == 31341){
                sendInitVastMessage(10003, delayTimeMillis);
                printUbcLog("errorNo is 31341, online play origin", "send msg EVENT_INIT_ORIGIN_VAST_VIEW");
                Logger2.d("VideoPlayerPresenter", "errorNo is 31341, online play origin");
            }else{
                // 在线播放按当前分辨率初始化
                if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10010, delayTimeMillis);
                } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10011, delayTimeMillis);
                } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10012, delayTimeMillis);
                } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    sendInitVastMessage(10013, delayTimeMillis);
                } else {
                    // 兜底，若当前清晰度参数不在支持范围内则默认为480P
                    Logger2.v("VideoFrameTime", "发 EVENT_INIT_xxP_VAST_VIEW 消息 开始");
                    printUbcLog("not support start play resolution", "default send msg EVENT_INIT_480P_VAST_VIEW");
                    sendInitVastMessage(10011, delayTimeMillis);
                }
            }
        }
    }

    private void sendInitVastMessage(int eventId, int delay) {
        recordClientPhaseTime("send_event_init_vast");
        // 无延迟且在主线程时直接初始化各分辨率的播放器
        if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper() && (
                eventId == 10010
                        || eventId == 10011
                        || eventId == 10012
                        || eventId == 10013)
                ) {
            Logger2.v("VideoFrameTime", "VideoFrameTim" +
                    "EVENT_INIT_xxP_VAST_VIEW 消息在主线程");
            // This runs synchronously, so playInfo must already be set by this point.
            initVastViewOnMainThread(null, false, playInfo, eventId);
        } else if (eventHandler != null){
            Logger2.v("VideoFrameTime", "VideoFrameTim" +
                    "EVENT_INIT_xxP_VAST_VIEW 消息在子线程");
            eventHandler.sendEmptyMessageDelayed(eventId, delay);
        }
    }

    private void handleEventPlay(VideoPlayerPresenter videoPlayerPresenter,
                                 VastView newVastView, int eventId) {
        if (videoPlayerPresenter == null) {
            return;
        }
        videoPlayerPresenter.addVastView(newVastView);
        printUbcLog("handle eventPlay, add vast view to layout", "vastViewId:"+eventId);
        // The recorder needs the duration before seekToSavedPosition runs.
        lastPositionRecorder.setDuration(getDuration());
        videoPlayerPresenter.enableSpeedUpButton();
        videoPlayerPresenter.loadPauseSubtitle();
        videoPlayerPresenter.seekToSavedPosition();
        // The event message is sent only after the view is added, the position is sought and the
        // subtitle is loaded, so the handler sees a player that is already positioned.
        videoPlayerPresenter.eventHandler.sendEmptyMessage(eventId);
        IVideoPlayerPanelView presenterPanelView = videoPlayerPresenter.panelView;
        if (presenterPanelView != null) {
            presenterPanelView.onConvertSuccess(videoPlayerPresenter.playInfo, currentPlayType);
        }
    }

    private boolean needsHdLink(){
        // A user with the HD play privilege never takes the direct-link path. The rest of the
        // checks apply only to other users.
        if (BooleanExtKt.isTrue(AccountContext.privilegeVideoPlayHdEnabled())) {
            return false;
        }

        String suffix = mSource.getFormatName();
        // A missing format name, or one without "mp4", ends the check early. The match is
        // case-sensitive.
        if(TextUtils.isEmpty(suffix) || !(suffix.contains("mp4"))){
            return false;
        }

        int width = mSource.getWidth();
        int height = mSource.getHeight();
        long size = mSource.getSize();
        long duration = mSource.getDuration();
        int pixel = width*height;
        // Only mid-range pixel counts pass. 409920 is excluded and 921600 is included. For
        // example, 1280x720 = 921600 passes, while 1920x1080 = 2073600 is rejected.
        if(pixel <= 409920 || pixel > 921600){
            return false;
        }

        // This guard must stay before the bitrate division. A zero duration would throw
        // ArithmeticException there.
        if(size <= 0 || duration <=0 ){
            return false;

        }
        // Bits per unit of duration: size*8/duration. For example, size 3,000,000 and duration 10
        // give 2,400,000, which is under the 3E06 limit and passes. The units are whatever getSize
        // and getDuration return. size*8 is done in long, so large files do not overflow int.
        long br = size*8/duration;
        if(br > 3E06F){
            return false;
        }
        Logger2.d("VideoPlayerPresenter", "720分辨率下，检查，符合播dlink情况");
        return true;
    }

    private String appendAdToken(String url, String adToken) {
        if (TextUtils.isEmpty(adToken)) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A token is appended at most once, so calling this twice on the same URL does not add a
        // second adToken. An empty token or an empty URL returns the input as is.
        if (url.contains("adToken=")) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // 如果没有参数就说明是第一个参数 否则说明已经使用了参数
        sb.append(url.contains("?") ? "&" : "?");
        sb.append("adToken=");
        // The token is percent-encoded so that characters such as & or = cannot break the query
        // string.
        sb.append(Uri.encode(adToken, "utf-8"));
        return sb.toString();
    }

    private String replaceTypeParam(String source, String target) {
        Uri uri = Uri.parse(source);
        String secondTargetTypeValue = uri.getQueryParameter(mSource.getTypeParam());
        if (!TextUtils.isEmpty(secondTargetTypeValue) && !TextUtils.isEmpty(target)) {
            // String.replace swaps every occurrence of the old type value anywhere in the URL, not
            // only inside the type parameter. If the parameter is absent or the target is empty,
            // the link is returned unchanged.
            source = source.replace(secondTargetTypeValue, target);
        }
        return source;
    }

    /**
     * 根据传入的清晰度优先级替换直链中的转码类型
     */
    public String getM3u8Url(String link, int priority) {
        if(TextUtils.isEmpty(link)){
            return link;
        }
        String targetTypeValue = "";
        // An unknown priority leaves targetTypeValue empty, so replaceTypeParam returns the link
        // untouched.
        if (priority == 111) { // 流畅
            targetTypeValue = "M3U8_AUTO_360";
        } else if (priority == 112) { // 高清
            // durationReporter must already be set before priority 112 is requested, since it is
            // dereferenced here without a check.
            if(durationReporter.isVppEnabled(getCurrentVastView(), priority)){
                Logger2.d("VideoPlayerPresenter", "isvppenable = true");
                targetTypeValue = "M3U8_MP4_265_360";
            }else {
                Logger2.d("VideoPlayerPresenter", "isvppenable = " + "false");
                targetTypeValue = CloudP2PPathUtils.getTranscodeType(false);
            }
        } else if (priority == 113) { // 超清
            targetTypeValue = "M3U8_AUTO_720";
        } else if (priority == 114) { // 蓝光
            targetTypeValue = "M3U8_AUTO_1080";
        }
        return replaceTypeParam(link, targetTypeValue);
    }
}
