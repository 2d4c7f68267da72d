package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.service.media.DownloadUrls;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.PlayPositionSeeker;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;

import java.lang.ref.WeakReference;

// Presenter of the video player; its handler starts, sets up and plays the video views.
public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener, IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    public static final String TAG = "VideoPlayerPresenter";

    private static final int EVENT_INIT_ORIGIN_VAST_VIEW = 10003;           // 用户的原始清晰度初始化
    private static final int EVENT_INIT_SMOOTH_VAST_VIEW = 10004;           // 流畅度初始化

    private static final int EVENT_PLAY_ORIGIN_VAST_VIEW = 10001;           // 原始清晰度播放准备
    private static final int EVENT_PLAY_SMOOTH_VAST_VIEW = 10002;           // 流畅度播放准备

    private static final int EVENT_START_PLAY = 10000;                      // 开始播放
    private static final int EVENT_INIT_AUDIO_VAST_VIEW = 10014;           // 音频初始化

    private static final int EVENT_ORIGIN_PLAY = 10007;                      // 原始清晰度播放
    private static final int EVENT_SMOOTH_PLAY = 10006;                      // 流畅度播放
    private static final int EVENT_SHOW_LAST_POSITION_HIT = 10005; //显示上次播放命中

    private static final int EVENT_ON_START_LOADING = 10010;
    private static final int EVENT_ON_LOADING = 10011;
    private static final int EVENT_ON_STOP_LOADING = 10012;
    private static final int EVENT_ON_LOADING_PROGRESS = 10013;

    private static final int EVENT_PLAY_360P_VAST_VIEW = 10020;
    private static final int EVENT_360P_PLAY = 10030;

    private static final int EVENT_PLAY_480P_VAST_VIEW = 10021;
    private static final int EVENT_480P_PLAY = 10031;

    private static final int EVENT_PLAY_720P_VAST_VIEW = 10022;
    private static final int EVENT_720P_PLAY = 10032;

    private static final int EVENT_PLAY_1080P_VAST_VIEW = 10023;
    private static final int EVENT_1080P_PLAY = 10033;

    private static final int EVENT_PLAY_AUDIO_VAST_VIEW = 10024;
    private static final int EVENT_AUDIO_PLAY = 10034;

    private VideoVastView primaryVideoView;
    private VideoVastView secondaryVideoView;
    private VideoVastView videoView1080p;
    private VideoVastView videoView720p;
    private VideoVastView videoView480p;
    private VideoVastView videoView360p;
    private AudioVastView audioVastView;
    private int currentViewId = 0; //当前播放的VAST VIEW id
    private boolean hardDecodeErrorHandled = false;
    private boolean isChangingResolution = false;
    private FinalVideoPlayInfo playInfo = null;
    public PlayPositionSeeker lastPositionRecorder = new PlayPositionSeeker();
    private ISettingConstant.DecodeMode decodeMode = ISettingConstant.DecodeMode.DECODE_HW;
    private Context mContext;
    private IVideoPlayerView playerView;
    private IVideoPlayerPanelView panelView;
    private VideoStatsRecorder mVideoStatsRecorder;

    /**
     * Dispatches every player event; each case reads the presenter through a weak reference, so a
     * queued message never keeps a destroyed presenter alive.
     */
    private static class PlayerHandler extends Handler {

        private WeakReference<VideoPlayerPresenter> mWeakReference;

        @Override
        public void handleMessage(Message msg) {
            // If the presenter has already been collected, the message is dropped silently and
            // nothing is played or reported.
            VideoPlayerPresenter presenter = mWeakReference.get();
            if (presenter == null) {
                return;
            }
            FinalVideoPlayInfo data = presenter.playInfo;
            // Every event needs the play info, so with none set the panel gets
            // FINAL_VIDEO_PLAY_INFO_NULL with code -100007, and the event number is put in the
            // message to show which event came too early.
            if (data == null) {
                presenter.panelView.onError(VideoPlayerConstants.VideoInfoError.FINAL_VIDEO_PLAY_INFO_NULL, -100007, "handleMessage: " + String.valueOf(msg.what));
                return;
            }
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Builds or reuses the original-quality view (id 102), configures it, sets its
                // source and starts it; the steps run in this order because start() comes last and
                // uses the settings made before it.
                case EVENT_INIT_ORIGIN_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_INIT_ORIGIN_VAST_VIEW");
                    presenter.printUbcLog("handle EVENT_START_PLAY", "info:" + data);
                    // The view is created once and reused; on a later init it is stopped first, so
                    // the same view never loads two sources at once.
                    if (presenter.primaryVideoView == null) {
                        presenter.recordPhaseValue("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        presenter.primaryVideoView = new VideoVastView(presenter.mContext);
                        presenter.primaryVideoView.initVastView(102, presenter);
                    } else {
                        presenter.primaryVideoView.stop();
                        presenter.recordPhaseValue("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    presenter.primaryVideoView.setmVastStartPlayType(presenter.getVastStartPlayType());
                    presenter.primaryVideoView.setFromPage(presenter.getFromPage());
                    presenter.primaryVideoView.setLogRelationIds(AppConfig2.getInstance().getString("key_start_seesion_id"), "2143", presenter.getLogTaskId());
                    presenter.primaryVideoView.setLogLevel(presenter.getLogLevel());
                    presenter.primaryVideoView.setVideoVastViewSetting();
                    // Custom HLS stays off for the original-quality source, and it is set again
                    // after the frame-drop setting below; the smooth view turns it on instead.
                    presenter.primaryVideoView.setEnableCustomHls(false);
                    presenter.primaryVideoView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);

                    // An SVIP account always gets the subtitle option; other accounts get it only
                    // when the file has an inline subtitle. Both paths pass the same subtitle URL
                    // built from the server path.
                    if (AccountVipUtil.isSVip()) {
                        presenter.primaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.buildSubtitleUrl(data.getServerPath()));
                    }
                    if (!AccountVipUtil.isSVip() && data.getIsHaveInlineSubtitle()) {
                        presenter.primaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.buildSubtitleUrl(data.getServerPath()));
                    }

                    boolean playPositionSet = false;
                    // Only a position greater than 0 counts as given; a missing key or 0 falls
                    // through to the saved position further down. While the resolution is
                    // changing, the view is already playing, so it seeks; otherwise the value
                    // becomes the start position.
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        playPositionSet = true;
                        if (presenter.isChangingResolution) {
                            presenter.seek(bundle.getInt("msg_key_play_position"));
                        } else {
                            presenter.setStartPosition(bundle.getInt("msg_key_play_position"));
                        }
                    }

                    // The decode mode is changed only when the message carries the key, and it
                    // stays in effect for later inits. A missing value falls back to the default
                    // mode, and a null result from getEnum leaves the view's decoder untouched.
                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int mode = bundle.getInt("msg_key_decode_mode", presenter.getDefaultDecodeMode());
                        presenter.decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
                        Logger2.d(TAG, "set decode mode " + mode);
                    }
                    if (presenter.decodeMode != null) {
                        presenter.primaryVideoView.setDecodeMode(presenter.decodeMode);
                    }

                    presenter.primaryVideoView.setFrameDrop(presenter.getFrameDropSetting());
                    presenter.primaryVideoView.setEnableCustomHls(false);

                    // 在线播放
                    if (data.isOnline()) {
                        presenter.printUbcLog("origin vast view is online play", "info:" + data);
                        presenter.prepareOnlineSource(presenter.primaryVideoView);

                        // P2P and its cache are configured unless the message opts out with
                        // msg_key_not_use_p2p; they are set before the file path.
                        if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            Logger2.d(TAG, "not use p2p ");
                        } else {
                            presenter.configureP2p(presenter.primaryVideoView);
                            presenter.configureP2pCache(presenter.primaryVideoView);
                        }

                        // 设置sdk播放地址
                        String adToken = data.getAdToken();
                        String dlink = data.getDlink();
                        if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(dlink)
                                && dlink.contains("adToken=") == false) {
                            dlink += dlink.contains("?") ? "&" : "?";
                            dlink += "adToken=" + Uri.encode(adToken, "utf-8");
                        }

                        presenter.primaryVideoView.setFilePath(dlink);
                        presenter.recordPhaseValue("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordPhaseValue("set_file_path", dlink);
                        presenter.notifyFilePathSet(dlink);
                        presenter.printUbcLog("origin vast view is online play", "dlink:" + dlink);
                        Logger2.d(TAG, "origin url: " + dlink);
                    } else {
                        String videoPath = data.getUrl();
                        presenter.primaryVideoView.setFilePath(videoPath);
                        presenter.recordPhaseValue("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordPhaseValue("set_file_path", videoPath);

                        presenter.primaryVideoView.setIsUploadOrBackup(data.isUploadOrBackup());
                        presenter.printUbcLog("origin vast view is local play", "localPath:" + videoPath);
                        Logger2.d(TAG, "origin localPath: " + videoPath);
                    }

                    // View id 101 is treated as the view currently on screen (an ad, per the note
                    // below). The new view auto-plays and is laid out only when that view is not
                    // showing and no resolution change is running; otherwise it is queued and
                    // waits without auto-play.
                    if (presenter.currentViewId != 101 && presenter.isChangingResolution == false) {
                        //当前可能正在展示广告，或者需要等待继续播放
                        presenter.primaryVideoView.setAutoPlay(true); //需要加载完立即播放
                        presenter.addViewToLayout(presenter.primaryVideoView);

                        presenter.enableSpeedUpButton();
                        presenter.loadPauseSubtitle();

                        // The saved last position is applied only when the message gave no
                        // explicit position, so an explicit position is never overridden.
                        if (!playPositionSet) {
                            presenter.seekSavedPositionDefault();
                        }
                        presenter.printUbcLog("add origin VastView To Layout", "");
                    } else {
                        presenter.printUbcLog("origin vast view to play, current is adView or changing resolution", "currentvast id:" + presenter.currentViewId + ", isChangingResolution:" + presenter.isChangingResolution);
                        presenter.primaryVideoView.setAutoPlay(false);
                        //队列
                        presenter.queueViewForPlay(presenter.primaryVideoView);
                    }
                    // md5 and fsid are optional; null values are skipped rather than passed to the
                    // view.
                    if (data.getMd5() != null) {
                        presenter.primaryVideoView.setFileMd5(data.getMd5());
                    }

                    if (data.getFsid() != null) {
                        presenter.primaryVideoView.setFsid(data.getFsid());
                    }

                    presenter.applyViewOptions(presenter.primaryVideoView);

                    presenter.applyViewSettings(presenter.primaryVideoView);

                    presenter.primaryVideoView.setUid(AccountUtils.getInstance().getUid());
                    presenter.primaryVideoView.setClientType(RequestCommonParams.getClientType());
                    presenter.primaryVideoView.setMediaFrom(data.getmMediaFrom());

                    presenter.recordPhaseValue("fsid", data.getFsid());
                    presenter.recordPhaseValue("vast_view_type", "origin");
                    // The phase log and the client_time_part5 stamp are taken just before start(),
                    // so the client phase time handed to the view covers all of the setup above.
                    presenter.logStartPhase();
                    presenter.recordClientPhaseTime("client_time_part5");
                    presenter.primaryVideoView.setClientPhaseTime(presenter.mVideoStatsRecorder.getClientPhaseTime());
                    presenter.primaryVideoView.start();
                    presenter.printUbcLog("origin VastView start", "");
                    break;

                // Same flow for the smooth view (id 103), with these differences: custom HLS is
                // on, a local m3u8 cache can be used, the play cache can be set, and the view is
                // never queued.
                case EVENT_INIT_SMOOTH_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_INIT_SMOOTH_VAST_VIEW");
                    presenter.printUbcLog("handle EVENT_START_PLAY", "info:" + data);
                    if (presenter.secondaryVideoView == null) {
                        presenter.recordPhaseValue("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        presenter.secondaryVideoView = new VideoVastView(presenter.mContext);
                        presenter.secondaryVideoView.initVastView(103, presenter);
                    } else {
                        presenter.secondaryVideoView.stop();
                        presenter.recordPhaseValue("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    presenter.secondaryVideoView.setmVastStartPlayType(presenter.getVastStartPlayType());
                    presenter.secondaryVideoView.setFromPage(presenter.getFromPage());
                    presenter.secondaryVideoView.setLogRelationIds(AppConfig2.getInstance().getString("key_start_seesion_id"), "2143", presenter.getLogTaskId());
                    presenter.secondaryVideoView.setLogLevel(presenter.getLogLevel());
                    presenter.secondaryVideoView.setVideoVastViewSetting();
                    presenter.secondaryVideoView.setEnableCustomHls(true);
                    presenter.secondaryVideoView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);
                    if (AccountVipUtil.isSVip()) {
                        presenter.secondaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.buildSubtitleUrl(data.getServerPath()));
                    }
                    if (!AccountVipUtil.isSVip() && data.getIsHaveInlineSubtitle()) {
                        presenter.secondaryVideoView.setPaninsideSubtitleOption(true, DownloadUrls.buildSubtitleUrl(data.getServerPath()));
                    }

                    // Reuses the flag declared in the original-view case, because both cases share
                    // one switch scope; it must be reset here.
                    playPositionSet = false;
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        playPositionSet = true;
                        if (presenter.isChangingResolution) {
                            presenter.seek(bundle.getInt("msg_key_play_position"));
                        } else {
                            presenter.setStartPosition(bundle.getInt("msg_key_play_position"));
                        }
                    }

                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int mode = bundle.getInt("msg_key_decode_mode", presenter.getDefaultDecodeMode());
                        presenter.decodeMode = ISettingConstant.DecodeMode.getEnum(mode);
                        Logger2.d(TAG, "set decode mode " + mode);
                    }
                    if (presenter.decodeMode != null) {
                        presenter.secondaryVideoView.setDecodeMode(presenter.decodeMode);
                    }

                    presenter.secondaryVideoView.setFrameDrop(presenter.getFrameDropSetting());

                    // 在线播放
                    if (data.isOnline()) {
                        presenter.printUbcLog("smooth vast view is online play", "info:" + data);
                        presenter.prepareOnlineSource(presenter.secondaryVideoView);

                        if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            Logger2.d(TAG, "not use p2p ");
                        } else {
                            presenter.configureP2p(presenter.secondaryVideoView);
                            presenter.configureP2pCache(presenter.secondaryVideoView);
                        }

                        // 设置sdk播放地址
                        String adToken = data.getAdToken();
                        String url = data.getUrl();

                        // A url without an http or https scheme is a locally cached m3u8. The
                        // online url is also given to the SDK, and no ad token is appended to a
                        // local path. This assumes getUrl() is non-null for online play.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            // 命中本地缓存
                            Logger2.d(TAG, "命中了本地缓存的m3u8文件, 把在线的m3u8地址也传给sdk : " + data.getOnlineUrl());
                            presenter.secondaryVideoView.setOnlineUrl(data.getOnlineUrl());
                            presenter.recordPhaseValue("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                            presenter.recordPhaseValue("set_update_url", data.getOnlineUrl());
                            presenter.printUbcLog("smooth vast view is m3u8 play", "setOnlineUrl:" + data.getOnlineUrl());
                        } else {
                            // 未命中本地缓存
                            if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(url)
                                    && url.contains("adToken=") == false) {
                                url += url.contains("?") ? "&" : "?";
                                url += "adToken=" + Uri.encode(adToken, "utf-8");
                            }
                        }
                        Logger2.d(TAG, "视频sdk在线播放地址：" + url);
                        presenter.printUbcLog("smooth vast view play url:" + url, "");
                        presenter.secondaryVideoView.setFilePath(url);
                        presenter.recordPhaseValue("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordPhaseValue("set_file_path", url);
                        presenter.notifyFilePathSet(url);
                        Logger2.d(TAG, "smooth url: " + url);
                    } else {
                        String videoPath = data.getUrl();
                        Logger2.d(TAG, "视频sdk播放地址：" + videoPath);
                        presenter.secondaryVideoView.setFilePath(videoPath);
                        presenter.recordPhaseValue("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordPhaseValue("set_file_path", videoPath);
                        Logger2.d(TAG, "smooth localPath: " + videoPath);

                        presenter.secondaryVideoView.setIsUploadOrBackup(data.isUploadOrBackup());
                        presenter.printUbcLog("smooth vast view local play", "localpath:" + videoPath);
                    }
                    //cache path

                    if (presenter.isPlayCacheEnabled()) {
                        String cachePath = VideoCacheManager.getInstance().getCacheDir();
                        presenter.secondaryVideoView.setPlayCachePath(cachePath, presenter.getCachePlayKey());
                    }

                    // Unlike the original view, this check uses the hard-decode error flag instead
                    // of the resolution-change flag. When the view is blocked, it only turns off
                    // auto-play; it is not added to the layout and not queued.
                    if (presenter.currentViewId != 101 && presenter.hardDecodeErrorHandled == false) {
                        //当前可能正在展示广告
                        presenter.secondaryVideoView.setAutoPlay(true); //需要加载完立即播放
                        presenter.addViewToLayout(presenter.secondaryVideoView);
                        presenter.enableSpeedUpButton();
                        presenter.loadPauseSubtitle();
                        if (!playPositionSet) {
                            presenter.seekSavedPositionDefault();
                        }
                    } else {
                        presenter.secondaryVideoView.setAutoPlay(false);
                    }

                    if (data.getMd5() != null) {
                        presenter.secondaryVideoView.setFileMd5(data.getMd5());
                    }

                    if (data.getFsid() != null) {
                        presenter.secondaryVideoView.setFsid(data.getFsid());
                    }

                    presenter.applyViewOptions(presenter.secondaryVideoView);

                    presenter.applyViewSettings(presenter.secondaryVideoView);

                    presenter.secondaryVideoView.setUid(AccountUtils.getInstance().getUid());
                    presenter.secondaryVideoView.setClientType(RequestCommonParams.getClientType());
                    presenter.secondaryVideoView.setMediaFrom(data.getmMediaFrom());

                    presenter.recordPhaseValue("fsid", data.getFsid());
                    presenter.recordPhaseValue("vast_view_type", "smooth");
                    presenter.logStartPhase();
                    presenter.recordClientPhaseTime("client_time_part5");
                    presenter.secondaryVideoView.setClientPhaseTime(presenter.mVideoStatsRecorder.getClientPhaseTime());
                    presenter.secondaryVideoView.start();
                    presenter.printUbcLog("smooth VastView start", "");

                    // The current md5 is recorded with the cache manager only for online play that
                    // does not skip the ad.
                    if (data.isOnline() && !data.isSkipAd()) {
                        VideoCacheManager.getInstance().setCurrentPlayVideoMd5(data.getMd5());
                    }
                    break;

                case EVENT_INIT_AUDIO_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_INIT_AUDIO_VAST_VIEW");
                    presenter.initAudioVastView(bundle, data);
                    break;

                case EVENT_START_PLAY:
                    presenter.handleStartPlay(data);
                    break;

                // The PLAY_* events go through handleEventPlay with the matching *_PLAY event,
                // which then calls play() on that view. Every *_PLAY case checks for null, because
                // the view may never have been created.
                case EVENT_PLAY_ORIGIN_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_ORIGIN_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.primaryVideoView, EVENT_ORIGIN_PLAY);
                    break;

                case EVENT_ORIGIN_PLAY:
                    Logger2.d(TAG, "EVENT_ORIGIN_PLAY");
                    if (presenter.primaryVideoView != null) {
                        presenter.primaryVideoView.play();
                    }
                    break;

                case EVENT_PLAY_SMOOTH_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_SMOOTH_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.secondaryVideoView, EVENT_SMOOTH_PLAY);
                    break;

                case EVENT_PLAY_1080P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_1080P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView1080p, EVENT_1080P_PLAY);
                    break;
                case EVENT_PLAY_720P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_720P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView720p, EVENT_720P_PLAY);
                    break;
                case EVENT_PLAY_480P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_480P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView480p, EVENT_480P_PLAY);
                    break;
                case EVENT_PLAY_360P_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_360P_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.videoView360p, EVENT_360P_PLAY);
                    break;

                case EVENT_SMOOTH_PLAY:
                    Logger2.d(TAG, "EVENT_SMOOTH_PLAY");
                    if (presenter.secondaryVideoView != null) {
                        presenter.secondaryVideoView.play();
                    }
                    break;
                case EVENT_SHOW_LAST_POSITION_HIT:
                    Logger2.d(TAG, "EVENT_SHOW_LAST_POSITION_HIT");
                    // The resume hint shows only when a last position greater than 0 exists and a
                    // player view is attached.
                    if (presenter.lastPositionRecorder != null
                            && presenter.lastPositionRecorder.getLastPosition() > 0
                            && presenter.playerView != null) {
                        presenter.playerView.showLastPostionRecorderHint();
                    }
                    break;

                case EVENT_1080P_PLAY:
                    Logger2.d(TAG, "EVENT_1080P_PLAY");
                    if (presenter.videoView1080p != null) {
                        presenter.videoView1080p.play();
                    }
                    break;
                case EVENT_720P_PLAY:
                    Logger2.d(TAG, "EVENT_720P_PLAY");
                    if (presenter.videoView720p != null) {
                        presenter.videoView720p.play();
                    }
                    break;
                case EVENT_480P_PLAY:
                    Logger2.d(TAG, "EVENT_480P_PLAY");
                    if (presenter.videoView480p != null) {
                        presenter.videoView480p.play();
                    }
                    break;
                case EVENT_360P_PLAY:
                    Logger2.d(TAG, "EVENT_360P_PLAY");
                    if (presenter.videoView360p != null) {
                        presenter.videoView360p.play();
                    }
                    break;

                case EVENT_PLAY_AUDIO_VAST_VIEW:
                    Logger2.d(TAG, "EVENT_PLAY_AUDIO_VAST_VIEW");
                    presenter.handleEventPlay(presenter, presenter.audioVastView, EVENT_AUDIO_PLAY);
                    break;
                case EVENT_AUDIO_PLAY:
                    Logger2.d(TAG, "EVENT_AUDIO_PLAY");
                    if (presenter.audioVastView != null) {
                        presenter.audioVastView.play();
                    }
                    break;

                // All four loading events share one handler; the event number is passed along so
                // it can tell them apart.
                case EVENT_ON_START_LOADING:
                case EVENT_ON_LOADING:
                case EVENT_ON_STOP_LOADING:
                case EVENT_ON_LOADING_PROGRESS:
                    presenter.handleViewEvent(bundle, false, data, msg.what);
                    break;
                default:
                    break;
            }
        }
    }

}
