package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoResolutionConfig;
import com.baidu.netdisk.business.extension.StringExtKt;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.service.media.DownloadUrls;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.transfer.p2p.CloudP2PPathUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoSourceHelper;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;

public class VideoPlayerPresenter implements IVideoViewPresent,
        IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    /**
     * 当前播放的Vast ID.
     */
    private int currentVastId = 0;

    private Context mContext;

    private AudioVastView audioVastView;

    private IVideoPlayerPanelView panelView;

    /**
     * 标记是否正在切换分辨率
     */
    private boolean isChangingResolution = false;

    /**
     * 默认硬解模式
     */
    private ISettingConstant.DecodeMode decodeMode = ISettingConstant.DecodeMode.DECODE_HW;

    private PlayEventReporter durationReporter;

    private VideoStatsRecorder mVideoStatsRecorder;

    private VideoUbcLog mVideoUbcLogger;

    /**
     * Configures and starts a video view for the given play info. The view passed in is reused
     * after stop(), otherwise a new one is created. Returns null, with an error reported and
     * nothing started, when info is null or an online play has no URL.
     */
    private VideoVastView createVideoVastView(final Bundle bundle,
            boolean isDataChanged, final FinalVideoPlayInfo info, VideoVastView videoVastView, final int vastViewId) {
        printUbcLog("handle EVENT_INIT_xxxP_VAST_VIEW", "info:" + info + ", vastViewId:" + vastViewId);

        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.FINAL_VIDEO_PLAY_INFO_NULL, -100007,
                    "eventInitPVastView, vastViewId:" + vastViewId);
            return null;
        }
        if (videoVastView == null) {
            recordPlayStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            videoVastView = new VideoVastView(mContext);
            videoVastView.initVastView(vastViewId, this);
            printUbcLog("new vastview, init vastview", "");
        } else {
            printUbcLog("has vastview, stop vastview", "");
            videoVastView.stop();
            recordPlayStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }
        videoVastView.setmVastStartPlayType(getVastStartPlayType());
        videoVastView.setFromPage(getFromPage());
        videoVastView.setLogRelationIds(AppConfig2.getInstance().getString(
                "key_start_seesion_id"), "2143", getLogTaskId());
        videoVastView.setLogLevel(getLogLevel());
        videoVastView.setVideoVastViewSetting();
        videoVastView.setEnableCustomHls(true);
        videoVastView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);
        // SVIP users always get the in-pan subtitle option. Others get it only when the file has
        // an inline subtitle, so it is set at most once.
        if (AccountVipUtil.isSVip()) {
            videoVastView.setPaninsideSubtitleOption(true, DownloadUrls.buildSubtitlePath(info.getServerPath()));
        }
        if (!AccountVipUtil.isSVip() && info.getIsHaveInlineSubtitle()) {
            videoVastView.setPaninsideSubtitleOption(true, DownloadUrls.buildSubtitlePath(info.getServerPath()));
        }
        if (info.getMd5() != null) {
            videoVastView.setFileMd5(info.getMd5());
        }
        videoVastView.setMediaFrom(info.getmMediaFrom());
        if (info.getFsid() != null) {
            videoVastView.setFsid(info.getFsid());
        }
        applyPlayerSettings(videoVastView);
        applyNetworkSettings(videoVastView);
        videoVastView.setUid(AccountUtils.getInstance().getUid());
        videoVastView.setClientType(RequestCommonParams.getClientType());


        // Only positions above 0 count; a missing key or 0 leaves the start to the saved position.
        if (bundle != null && bundle.getInt(
                "msg_key_play_position", 0) > 0) {
            // While switching resolution the position is applied as a seek, otherwise as the start
            // position of the fresh playback.
            if (isChangingResolution) {
                seekVastView(bundle.getInt(
                        "msg_key_play_position"), videoVastView);
            } else {
                setStartPositionForView(bundle.getInt(
                        "msg_key_play_position"), videoVastView);
            }
            // An explicit position in the bundle takes priority, so the saved-position seek
            // further down is skipped.
            isDataChanged = true;
        }

        // The decode mode is a field and keeps its last value across calls. It is replaced only by
        // a mode in the bundle or, for view 112, by the mode the reporter saved.
        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int mode = bundle.getInt("msg_key_decode_mode", defaultDecodeMode());
            decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
            Logger2.d("VideoPlayerPresenter", "set decode mode " + mode);
        } else if (vastViewId == 112 && durationReporter.hasSavedDecodeMode(
                videoVastView, vastViewId)) {
            decodeMode = durationReporter.getSavedDecodeMode();
        }
        if (decodeMode != null) {
            videoVastView.setDecodeMode(decodeMode);
        }

        int mFrameDrop = getFrameDropValue();
        videoVastView.setFrameDrop(mFrameDrop);

        // Reported after the decode mode is final so the report carries the mode actually applied.
        if (vastViewId == 112) {
            durationReporter.reportDecodeMode(videoVastView, vastViewId, decodeMode);
            durationReporter.reportPlayStart(vastViewId);
        }

        // The same condition is checked again below for online play; here it only turns custom HLS
        // off so the dlink is played as a plain file.
        if (vastViewId == 113 && needsHdLink()) {
            printUbcLog("720 can play dlink", "setEnableCustomHls false");
            videoVastView.setEnableCustomHls(false);
        }

        printUbcLog("is in online play:" + info.isOnline(), "");
        String md5Name = "";

        VideoResolutionConfig videoResolutionConfig = new VideoResolutionConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_RESOLUTION));
        if (info.isOnline()) {
            prepareOnlineVastView(videoVastView);
            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                Logger2.d("VideoPlayerPresenter", "not use p2p ");
                printUbcLog("not use p2p", "");
            } else {
                enableP2p(videoVastView);
                configureP2pSettings(videoVastView);
            }
            String adToken = info.getAdToken();
            if (vastViewId == 113 && needsHdLink()) {
                Logger2.d("VideoPlayerPresenter", "720分辨率中符合条件的用dlink播");
                printUbcLog("720分辨率中符合条件的用dlink播", "");
                String fileUrl = info.getDlink();
                if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(fileUrl)
                        && !fileUrl.contains("adToken=")) {
                    fileUrl += fileUrl.contains("?") ? "&" : "?";
                    fileUrl += "adToken=" + Uri.encode(adToken, "utf-8");
                }
                videoVastView.setFilePath(fileUrl);
                recordPlayStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                recordPlayStat("set_file_path", fileUrl);
                reportFilePath(fileUrl);
                printUbcLog("720 use dlink to play",
                        "dlink:" + fileUrl);
                Logger2.d("VideoPlayerPresenter", "origin url: " +fileUrl);
            } else {
                String fileUrl = getM3u8Url(info.getUrl(), vastViewId);
                // A locally cached m3u8 replaces the URL from the server; the online URL is still
                // built as a fallback.
                if (info.hasLocalM3u8()) {
                    fileUrl = info.getSmoothPath();
                    Logger2.d("VideoPlayerPresenter", "命中本地m3u8, url: " +fileUrl);
                }
                String onlineUrl = StringExtKt.addUrlParam(getM3u8Url(info.getOnlineUrl(), vastViewId), "isplayer", "1");
                // By this point the view is already stopped and reconfigured but not started;
                // returning null leaves it that way.
                if (TextUtils.isEmpty(fileUrl)) {
                    onPlayerError(VideoPlayerConstants.VideoType.TYPE_NORMAL, VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH, -100001, "online play but no url");
                    return null;
                }
                // A non-HTTP path is a local file, so the player also gets the online URL to fall
                // back to. An HTTP URL instead gets the ad token and isplayer=1 added.
                if (!fileUrl.startsWith("http://") && !fileUrl.startsWith("https://")) {
                    videoVastView.setOnlineUrl(onlineUrl);
                    recordPlayStat("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                    recordPlayStat("set_update_url", onlineUrl);
                    printUbcLog("setOnlineUrl: " + onlineUrl, "");
                } else {
                    printUbcLog("url add adtoken", "adtoken: " + adToken);
                    fileUrl = StringExtKt.addUrlParam(appendAdToken(fileUrl, adToken), "isplayer", "1");
                }
                printUbcLog("play url:" + fileUrl, "");
                Logger2.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + fileUrl);
                printUbcLog("当前播放的清晰度：" + resolveResolution(vastViewId), "");
                Logger2.d("VideoPlayerPresenter", "当前播放的清晰度：" + resolveResolution(vastViewId));
                // 获取SDK缓存对应的清晰度的M3U8地址
                 if (videoResolutionConfig.autoChangeEnabled && canAutoChangeResolution()) {
                     Logger2.d("VideoPlayerPresenter", "允许自动切换分辨率，且符合超会权益");
                     printUbcLog("允许自动切换分辨率，且符合超会权益", "");
                     String targetM3u8 = new VideoSourceHelper(mVideoUbcLogger).findTargetM3u8(getCurrentVideoKey(), resolveResolution(vastViewId));
                     Pair<VideoPlayerConstants.VideoPlayResolution, String> findAvailableM3u8Pair
                             = new VideoSourceHelper(mVideoUbcLogger).findAvailableM3u8(getCurrentVideoKey());
                     // Computed before the branches so setTargetInfo below gets the target
                     // resolution's name even when another cached resolution is played.
                     md5Name = buildResolutionCacheName(getCurrentVideoKey(), resolveResolution(vastViewId));

                    if (!TextUtils.isEmpty(targetM3u8)) {
                        Logger2.d("VideoPlayerPresenter", "找到了目标m3u8: " + targetM3u8);
                        printUbcLog("找到了目标m3u8: " + targetM3u8, "");
                        Logger2.d("VideoPlayerPresenter", "onlineUrl: " + onlineUrl);
                        printUbcLog("onlineUrl: " + onlineUrl, "");
                        videoVastView.setFilePath(targetM3u8);

                        UBCStatistics.onEventStatistics("2257", "video", "auto_change_resolution", "", "find_target_m3u8", "");
                    } else if (findAvailableM3u8Pair != null && !TextUtils.isEmpty(findAvailableM3u8Pair.second)) {
                        Logger2.d("VideoPlayerPresenter", "没有目标m3u8，但有可用m3u8: " + findAvailableM3u8Pair.toString());
                        printUbcLog("没有目标m3u8，但有可用m3u8: " + findAvailableM3u8Pair.toString(), "");
                        videoVastView.setFilePath(findAvailableM3u8Pair.second);
                        videoVastView.setOnlineUrl(onlineUrl);
                        Logger2.d("VideoPlayerPresenter", "onlineUrl: " + onlineUrl);
                        String availableMd5Name = buildResolutionCacheName(getCurrentVideoKey(), findAvailableM3u8Pair.first);
                        // target info keeps the target resolution's cache name; the cache path below uses the available one
                        videoVastView.setTargetInfo(resolveResolutionType(vastViewId), md5Name);
                        Logger2.d("VideoPlayerPresenter", "targetType: " + resolveResolutionType(vastViewId).name());
                        Logger2.d("VideoPlayerPresenter", "targetResolutionPlayCacheName: " + md5Name);
                        printUbcLog("targetType: " + resolveResolutionType(vastViewId).name(), "");
                        printUbcLog("targetResolutionPlayCacheName: " + md5Name, "");

                        UBCStatistics.onEventStatistics("2257", "video", "auto_change_resolution", "", "has_usable_m3u8", "");
                        // From here md5Name names the cache of the resolution actually being
                        // played, so the cache path set later matches the file in setFilePath.
                        md5Name = availableMd5Name;
                    } else {
                        Logger2.d("VideoPlayerPresenter", "没有任何m3u8, 设置url:" + fileUrl);
                        printUbcLog("没有任何m3u8, 设置url:" + fileUrl, "");
                        videoVastView.setFilePath(fileUrl);
                        UBCStatistics.onEventStatistics("2257", "video", "auto_change_resolution", "", "no_m3u8", "");
                    }
                } else {
                    Logger2.d("VideoPlayerPresenter", "不允许自动切换分辨率，或不符合超会权益");
                    printUbcLog("不允许自动切换分辨率，或不符合超会权益", "");
                     Logger2.d("VideoPlayerPresenter", "setFilePath就设置个url: " + fileUrl);
                     printUbcLog("setFilePath就设置个url: " + fileUrl, "");
                     videoVastView.setFilePath(fileUrl);
                     UBCStatistics.onEventStatistics("2257", "video", "cant_auto_change_resolution", "", "set_url", "");
                }

                recordPlayStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                recordPlayStat("set_file_path", fileUrl);
                reportFilePath(fileUrl);
            }
        }
        // md5Name is still empty for local play, the dlink branch and the branch without auto
        // change, so in those cases no per-resolution cache path is set here. When the config has
        // auto change off, applyCachePath decides instead.
        if (canAutoChangeResolution()) {
            final String cacheDir = VideoCacheManager.getInstance().getCacheDir();
            if (videoResolutionConfig.autoChangeEnabled) {
                if (!TextUtils.isEmpty(cacheDir) && !TextUtils.isEmpty(md5Name)) {
                    Logger2.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + md5Name + "，路径：" + cacheDir);
                    videoVastView.setPlayCachePath(cacheDir, md5Name);
                    printUbcLog("svip setPlayCachePath", "cacheDir: " + cacheDir + ", md5Name: " + md5Name);
                }
            } else {
                applyCachePath(info, vastViewId, videoVastView, cacheDir);
            }
        }

        // For view id 101 the view is prepared without autoplay and is not attached here.
        if (currentVastId == 101) {
            videoVastView.setAutoPlay(false);
        } else {
            // During a resolution switch the new view neither autoplays nor attaches yet, so the
            // old view stays visible until the switch completes.
            if (isChangingResolution) {
                videoVastView.setAutoPlay(false);
                //切换分辨率
                deferVastViewAttach(videoVastView);
            } else {
                videoVastView.setAutoPlay(true);
                attachVastView(videoVastView);

                loadPauseSubtitle();
                // Skipped when the bundle supplied a position, so the two seeks never compete.
                if (!isDataChanged) {
                    seekSavedPositionOnSecondView(videoVastView);
                }
                printUbcLog("add Vast View To Layout", "");
            }
        }

        Logger2.d("VideoPlayerPresenter", "准备完毕，开始播放");
        printUbcLog("准备完毕，开始播放", "");

        recordPlayStat("fsid", info.getFsid());
        recordPlayStat("vast_view_type", String.valueOf(vastViewId));
        resetPlaybackStats();

        Logger2.v("VideoFrameTime", "videoVastView start");
        recordClientPhaseTime("client_time_part5");
        // Phase 5 is recorded first so the times handed to the view include it.
        videoVastView.setClientPhaseTime(mVideoStatsRecorder.getClientPhaseTime());
        videoVastView.start();
        printUbcLog("Vast View start", "");

        // Done after start and only on a cache miss, so the cache manager tracks the file now
        // being streamed.
        if (info.isOnline() && !info.hasLocalM3u8()) {
            VideoCacheManager.getInstance().setCurrentPlayVideoMd5(info.getMd5());
            Logger2.d("VideoPlayerPresenter", "未命中缓存");
            printUbcLog("视频sdk开始准备流畅播放时，若是在线播放，且未命中m3u8缓存，把当前播放视频的md5设置给缓存管理器", "");
        }

        return videoVastView;
    }

    /**
     * 音频播放中初始化AudioVastView
     *
     * @param bundle
     * @param info
     */
    private void initAudioVastView(final Bundle bundle,
            final FinalVideoPlayInfo info) {
        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.FINAL_VIDEO_PLAY_INFO_NULL, -100007,
                    "eventInitAudioVastView");
            audioVastView = null;
            return;
        }
        if (audioVastView == null)  {
            recordPlayStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            audioVastView = new AudioVastView(mContext);
            audioVastView.init(104, this);
        } else {
            audioVastView.stop();
            recordPlayStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }
        //统一log
        audioVastView.setLogRelationIds(AppConfig2.getInstance().getString(
                "key_start_seesion_id"), "2143", getLogTaskId());
        audioVastView.setLogLevel(getLogLevel());
        audioVastView.setEnableCustomHls(true);
        //使用枚举传入源地址类型
        audioVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AUDIO_FILE_SOURCE);
        audioVastView.setPlayErrorEnable(true);
        audioVastView.setFrameShowStatsEnable(true);
        audioVastView.setVideoStutterStatsEnable(true);

        if (info.getMd5() != null)
            audioVastView.setFileMd5(info.getMd5());
        audioVastView.setMediaFrom(info.getmMediaFrom());
        if (info.getFsid() != null)
            audioVastView.setFsid(info.getFsid());
        applyPlayerSettings(audioVastView);
        applyNetworkSettings(audioVastView);
        audioVastView.setUid(AccountUtils.getInstance().getUid());
        audioVastView.setClientType(RequestCommonParams.getClientType());

        boolean isDataChanged = false;
        // Unlike video, audio always applies the bundle position as a seek, whether or not a
        // resolution change is under way.
        if (bundle != null && bundle.getInt(
                "msg_key_play_position", 0) > 0) {
            seekVastView(bundle.getInt(
                    "msg_key_play_position"), audioVastView);
            isDataChanged = true;
        }

        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int mode = bundle.getInt("msg_key_decode_mode", defaultDecodeMode());
            decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
            Logger2.d("VideoPlayerPresenter", "set decode mode " + mode);
        }
        if (decodeMode != null) {
            audioVastView.setDecodeMode(decodeMode);
        }

        audioVastView.setFrameDrop(getFrameDropValue());

        if (info.isOnline()) {
            prepareOnlineVastView(audioVastView);

            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                //不使用P2P
                Logger2.d("VideoPlayerPresenter", "not use p2p ");
            } else {
                enableP2p(audioVastView);
                configureP2pSettings(audioVastView);
            }
            String adToken = info.getAdToken();
            String fileUrl = replaceTypeParam(info.getUrl(), CloudP2PPathUtils.getTypeParam());
            String onlineUrl = info.getOnlinePlayUrl();
            // A non-empty online play URL counts as a local m3u8 hit. Otherwise the md5 goes to
            // the cache manager now, before start, not after it as for video.
            if (!TextUtils.isEmpty(onlineUrl)) {
                fileUrl = onlineUrl;
                Logger2.d("VideoPlayerPresenter", "命中本地m3u8, url: " +fileUrl);
            } else {
                VideoCacheManager.getInstance().setCurrentPlayVideoMd5(info.getMd5());
                Logger2.d("VideoPlayerPresenter", "未命中缓存");
            }
            // Reassigned after fileUrl was chosen, so from here it is the fallback online URL, not
            // the play URL.
            onlineUrl = replaceTypeParam(info.getOnlineUrl(), CloudP2PPathUtils.getTypeParam());
            if (TextUtils.isEmpty(fileUrl)) {
                //no server path,no url play
                audioVastView = null;
                return;
            }
            if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
                fileUrl = appendAdToken(fileUrl, adToken);
            } else {
                audioVastView.setOnlineUrl(onlineUrl);
                recordPlayStat("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                recordPlayStat("set_update_url", onlineUrl);
            }
            Logger2.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + fileUrl);
            audioVastView.setFilePath(fileUrl);
            recordPlayStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
            recordPlayStat("set_file_path", fileUrl);
            reportFilePath(fileUrl);
        }

        if (canAutoChangeResolution()) {
            final String cacheDir = VideoCacheManager.getInstance().getCacheDir();
            String currentKey = getCurrentVideoKey();
            if (!TextUtils.isEmpty(currentKey)) {
                // The audio cache name is the video key plus a suffix, for example "k1" gives
                // "k1_audio". An empty key leaves the cache path unset; cacheDir is not checked
                // here.
                String cacheName = currentKey + "_audio";
                Logger2.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + cacheName);
                audioVastView.setPlayCachePath(cacheDir, cacheName);
            }
        }

        // As for video, view id 101 is prepared without autoplay and is not attached.
        if (currentVastId == 101) {
            audioVastView.setAutoPlay(false);
        } else {
            audioVastView.setAutoPlay(true);
            attachVastView(audioVastView);
            enableSpeedUpButton();
            if (!isDataChanged) {
                seekSavedPositionOnView(audioVastView);
            }
            Logger2.d("VideoPlayerPresenter", " audio 准备完毕，开始播放");
        }
        recordPlayStat("fsid", info.getFsid());
        recordPlayStat("vast_view_type", "audio");

        resetPlaybackStats();
        audioVastView.start();
    }
}
