package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkUtil;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.debug.NetDiskLog;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.common.MediaPluginFactory;
import com.baidu.netdisk.media.io.service.VideoServiceHelper;
import com.baidu.netdisk.media.speedup.SpeedUpPresent;
import com.baidu.netdisk.media.video.VideoUbcLog;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.preload.m3u8.M3u8CacheManager;
import com.baidu.netdisk.preload.service.helper.PreloadServiceHelper;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.controller.VideoPlayerController;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.preview.video.model.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.video.main.account.VideoAccountHelper;
import com.baidu.netdisk.video.ui.preview.video.VideoContentInfo;
import com.baidu.netdisk.video.ui.preview.video.helper.PlayHistoryHelper;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.video.ui.preview.video.view.OnInfoCallBack;
import com.baidu.vast.VastView;

/**
 * Presenter类,包含播放业务逻辑
 */
public class VideoPlayerPresenter implements IVideoViewPresent,
        IGetOriginalInfoListener, IVideoStatusListener,
        IAdProgressCallback, IVastViewCallback {

    private static final String TAG = "VideoPlayerPresenter";

    private VideoPlayerController mController;
    private PlayerHandler mPlayerHandler;
    public OnInfoCallBack mOnInfoCallBack;
    private SpeedUpPresent mSpeedUpPresent;
    private int mPlayState = 0;
    private int mRetryCount = 0;
    private boolean mIsRetrying = false;
    private WeakRefResultReceiver<VideoPlayerPresenter> mAdvertisementReceiver = null;
    private boolean mIsChangingQuality = false;
    private boolean mIsChangingResolution = false;
    private boolean mHasStartedPlay = false;
    private boolean mHasShownAd = false;
    private boolean mIsSmoothQuality = false;
    private VideoPlayInfo mVideoInfo = null;
    public VideoContentInfo mContentInfo = new VideoContentInfo();
    private Boolean mIsShowing = false;
    private VideoPlayerConstants.VideoPlayQuality mCurrentQuality = null;
    private VideoPlayerConstants.VideoPlayResolution mCurrentResolution = null;
    private boolean mHasGetOriginalInfoSuccess = false;
    public boolean mIsPlayCompleted = false;
    private Context mContext;
    private IVideoSource mSource;
    private IVideoPlayerView mVideoPlayerView;
    private IVideoPlayerPanelView mPanelView;
    private VideoStatsRecorder mVideoStatsRecorder;
    private Video1080M3u8ResultReceiver mVideo1080M3u8ResultReceiver;
    private VideoAdHelper mVideoAdHelper;
    private VideoUbcLog mVideoUbcLogger;

    @Override
    public void changeVideoResolutionMode(VideoPlayerConstants.VideoPlayResolution resolution) {
        NetDiskLog.d(TAG, "changeVideoResolutionMode，目标resolution：" + resolution);

        printUbcLog("resolution:" + resolution, "mCurrentResolution:" + mCurrentResolution);

        // 避免无效切换
        if (resolution == mCurrentResolution
                || resolution == resolutionOf(mPlayState)) {
            onResolutionUnchanged(resolution);
            return;
        }

        // 已经至少一次切换中，
        if (mIsChangingResolution) {
            return;
        }

        // The flag is set before any branch runs, so every branch that does not post a player
        // message must clear it again, as the non-privileged branches below do.
        mIsChangingResolution = true;
        mVideoStatsRecorder.recordActionTime("click_change_resolution", System.currentTimeMillis());
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVastStartPlayType("change_resolution");
        }

        // The result decides both whether the panel shows the switch and whether the 1080P, 720P
        // and original branches start playback or show the upgrade guide instead; 480P and 360P
        // ignore it.
        boolean isSvip = canChangeResolution(resolution);
        if (isSvip) {
            if (mPanelView != null) {
                printUbcLog("can change, changeResolutionMode", "");
                mPanelView.changeResolutionMode(resolution, 10);
            }
        }

        // Any target other than 480P cancels the pending automatic ad load.
        if (resolution != VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            mVideoAdHelper.cancelAutoLoadAd();
        }

        // Controls stay disabled while the switch runs; the branches that return early in the
        // switch do not turn them back on here.
        setControlsEnabled(false);

        // The cache config is read fresh from the server config on every switch, so a changed
        // cache switch takes effect on the next tap.
        VideoCacheConfig esConfig = new VideoCacheConfig(
                ServerConfigKey.getConfig(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        switch (resolution) {
            case RESOLUTION_1080P:
                if (isSvip) {
                    if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                        NetDiskLog.d(TAG, "切换1080P播放，是Svip，走缓存开关打开");
                        cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
                    }
                    startClientPhase("change_resolution");

                    // When the ad token must be refreshed, the player message is posted from the
                    // callback after the refresh; otherwise it is posted at once. Both paths post
                    // the same message code, so the switch ends in the same player state either
                    // way.
                    if (needUpdateAdToken()) {
                        updateAdToken(this::send1080PResolutionMessage);
                    } else {
                        recordClientPhaseTime("send_event_init_vast");
                        mPlayerHandler.sendEmptyMessage(10013);
                    }
                } else {
                    showVideoQualityGuide(
                            101);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_resolution_click_to_vip",
                            String.valueOf(VideoAccountHelper.getAccountLevel()));
                    // The switch never started, so the in-flight flag is cleared here to let the
                    // user tap again after the guide.
                    mIsChangingResolution = false;
                }
                // 记录用户点击1080P按钮事件
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "video_click_1080P_painting", String.valueOf(VideoAccountHelper.getAccountLevel()));
                break;
            case RESOLUTION_720P:
                if (isSvip) {
                    if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                        NetDiskLog.d(TAG, "切换720P播放，是Svip，走缓存开关打开");
                        cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
                    }
                    startClientPhase("change_resolution");

                    if (needUpdateAdToken()) {
                        updateAdToken(this::send720PResolutionMessage);
                    } else {
                        recordClientPhaseTime("send_event_init_vast");
                        mPlayerHandler.sendEmptyMessage(
                                10012);
                    }
                } else {
                    showVideoQualityGuide(
                            100);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_resolution_click_to_vip",
                            String.valueOf(VideoAccountHelper.getAccountLevel()));
                    mIsChangingResolution = false;
                }
                // 记录用户点击720P按钮事件
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "video_click_720P_painting",
                        String.valueOf(VideoAccountHelper.getAccountLevel()));
                break;
            case RESOLUTION_480P:
                // 480P and 360P have no membership check: any user may switch to them, and caching
                // is tied only to the speed privilege and the cache switch.
                if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                    NetDiskLog.d(TAG, "切换480P播放，是Svip，走缓存开关打开");
                    cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P);
                }
                startClientPhase("change_resolution");

                if (needUpdateAdToken()) {
                    updateAdToken(this::send480PResolutionMessage);
                } else {
                    recordClientPhaseTime("send_event_init_vast");
                    // The 480P click count is recorded here only on the direct path; on the token
                    // path send480PResolutionMessage records it, so each tap is counted once.
                    mPlayerHandler.sendEmptyMessage(10011);
                    // 记录用户点击480P按钮事件
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_click_480P_painting", String.valueOf(VideoAccountHelper.getAccountLevel()));
                }
                break;
            case RESOLUTION_360P:
                if (isSpeedPrivilegeUser() && esConfig.isNetdiskVideoCacheOpen) {
                    NetDiskLog.d(TAG, "切换360P播放，是Svip，走缓存开关打开");
                    cacheVideoResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P);
                }
                startClientPhase("change_resolution");

                if (needUpdateAdToken()) {
                    updateAdToken(this::send360PResolutionMessage);
                } else {
                    recordClientPhaseTime("send_event_init_vast");
                    mPlayerHandler.sendEmptyMessage(10010);
                    // 记录用户点击360P按钮事件
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_click_360P_painting", String.valueOf(VideoAccountHelper.getAccountLevel()));
                }
                break;
            case RESOLUTION_ORIGIN:
                NetDiskLog.d(TAG, "切换原画质播放");
                if (isSvip) {
                    startClientPhase("change_resolution");
                    if (needUpdateAdToken()) {
                        updateAdToken(this::sendOriginResolutionMessage);
                    } else {
                        recordClientPhaseTime("send_event_init_vast");
                        mPlayerHandler.sendEmptyMessage(10003);
                    }
                } else {
                    showVideoQualityGuide(
                            103);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                            "video_resolution_click_to_vip",
                            String.valueOf(VideoAccountHelper.getAccountLevel()));
                    // The original-resolution switch does not cache anything; non-members only see
                    // the guide and the flag is cleared.
                    mIsChangingResolution = false;
                }
                break;
            default:
                break;
        }
    }

    // 原画
    private void sendOriginResolutionMessage() {
        // The callback may run after the handler is gone, so the message is skipped when it is
        // null. This matches the direct path in changeVideoResolutionMode, which posts the same
        // code.
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10003);
        }
    }

    // 1080
    private void send1080PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10013);
        }
    }

    // 720
    private void send720PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10012);
        }
    }

    // 480
    private void send480PResolutionMessage() {
        // The click count below is recorded even when the handler is null, since the tap itself
        // happened.
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10011);
        }
        // 记录用户点击480P按钮事件
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "video_click_480P_painting", String.valueOf(VideoAccountHelper.getAccountLevel()));
    }

    // 360
    private void send360PResolutionMessage() {
        if (mPlayerHandler != null) {
            recordClientPhaseTime("send_event_init_vast");
            mPlayerHandler.sendEmptyMessage(10010);
        }
        // 记录用户点击360P按钮事件
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "video_click_360P_painting", String.valueOf(VideoAccountHelper.getAccountLevel()));
    }

    // 引导
    private void showVideoQualityGuide(int paintingTypeViper480) {
        mPanelView.showVideoQualityGuide(paintingTypeViper480);
    }

    @Override
    public void checkPlayerActivity(int currentPosition) {
        Activity activity = mVideoPlayerView.getActivity();
    }

    @Override
    public void changeResolutionAfterPayVip(VideoPlayerConstants.VideoPlayResolution resolution) {
        // Unlike changeVideoResolutionMode there is no membership check: the caller has just
        // completed payment, so the panel switch is applied directly.
        if (resolution == mCurrentResolution || mIsChangingResolution) {
            return;
        }
        mVideoStatsRecorder.recordActionTime("click_change_resolution_buy_vip", System.currentTimeMillis());
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVastStartPlayType("change_resolution_pay_vip");
        }

        mIsChangingResolution = true;
        if (mPanelView != null) {
            mPanelView.changeResolutionMode(resolution, 10);
        }
        printUbcLog("result resolution:" + resolution, "mCurrentResolution:" + mCurrentResolution);
        setControlsEnabled(false);
        startClientPhase("change_resolution_pay_vip");

        if (needUpdateAdToken()) {
            updateAdToken(() -> sendPayVipResolutionMessage(resolution));
        } else {
            recordClientPhaseTime("send_event_init_vast");
            // Only 720P, 1080P and original post a message; any other resolution leaves the
            // controls disabled and the in-flight flag set.
            if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                mPlayerHandler.sendEmptyMessage(10012);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                mPlayerHandler.sendEmptyMessage(10013);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
                mPlayerHandler.sendEmptyMessage(10003);
            }
        }
    }

    private void sendPayVipResolutionMessage(VideoPlayerConstants.VideoPlayResolution resolution) {
        // Same mapping as the direct branch above, run from the ad-token callback after the
        // refresh.
        if (mPlayerHandler == null) return;
        recordClientPhaseTime("send_event_init_vast");
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            mPlayerHandler.sendEmptyMessage(10012);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            mPlayerHandler.sendEmptyMessage(10013);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            mPlayerHandler.sendEmptyMessage(10003);
        }
    }

    @Override
    public void changeVideoQualityMode(VideoPlayerConstants.VideoPlayQuality quality) {
        NetDiskLog.d(TAG, "changeVideoQualityMode");
        NetDiskLog.d(TAG,
                "VideoPlayerPresenter changeVideoQualityMode quality:" + quality
                        + " mCurrentQuality:" + mCurrentQuality
                        + " isChangingQuality:" + mIsChangingQuality);

        printUbcLog("changeVideoQuality, quality:" + quality, "mCurrentQuality:" + mCurrentQuality);

        // 避免无效切换
        if (quality == mCurrentQuality) {
            return;
        }

        //已经至少一次切换中，
        if (mIsChangingQuality) {
            return;
        }
        mIsChangingQuality = true;
        if (mPanelView != null) {
            mPanelView.changeQualityMode(quality, 10);
        }

        setControlsEnabled(false);
        switch (quality) {
            case ORIGINAL:
                mIsSmoothQuality = false;
                NetDiskLog.d(TAG, "VideoPlayerPresenter changeVideoQualityMode is高速通道特权用户:" + isSpeedPrivilegeUser()
                        + " dlink:" + mSource.getDlink(mContext)
                        + " mHasGetOriginalInfoSuccess:" + mHasGetOriginalInfoSuccess);
                // Users without the speed privilege play the original source directly; privileged
                // users go through the 1080 m3u8 cache first.
                if (!isSpeedPrivilegeUser()) {
                    NetDiskLog.d("Video1080M3u8DownloadJob", "切换原画播放，不是高速通道特权用户");
                    mPlayerHandler.sendEmptyMessage(10003);
                } else {
                    NetDiskLog.d("Video1080M3u8DownloadJob", "切换原画播放，是高速通道特权用户");
                    // 已经下载好1080 m3u8
                    if (M3u8CacheManager.getInstance().has1080M3u8(mSource.getVideoMd5(mContext))) {
                        NetDiskLog.d("Video1080M3u8DownloadJob", "本地已有高清转码m3u8，开始切换原画播放");
                        // 更换播放url原画播放
                        mVideoInfo.setPlayUrl(M3u8CacheManager.getInstance().get1080M3u8Path(mSource.getVideoMd5(mContext)));
                        mVideoInfo.setUse1080M3u8(true);
                        mPlayerHandler.sendEmptyMessage(10003);
                        printUbcLog("change ORIGINAL VideoQuality, use 1080 m3u8",
                                "1080 m3u8 url:" + M3u8CacheManager.getInstance().get1080M3u8Path(mSource.getVideoMd5(mContext)));
                        // 没有下载好，则去下载
                    } else {
                        // Without a server path the download cannot be requested; the m3u8 flag is
                        // left as it was and no message is posted here, so playback waits for the
                        // result receiver.
                        if (mSource.getServerPath() != null) {
                            mVideoInfo.setUse1080M3u8(false);
                            NetDiskLog.d("Video1080M3u8DownloadJob", "本地没有高清转码m3u8，开始请求获取");
                            printUbcLog("change ORIGINAL VideoQuality, to download 1080 m3u8", "");
                            PreloadServiceHelper preloadServiceHelper = new PreloadServiceHelper();
                            preloadServiceHelper.download1080M3u8(mContext, mVideo1080M3u8ResultReceiver,
                                    mSource.getServerPath(), mSource.getVideoMd5(mContext));
                        }
                    }

                    // The original info is requested again only until it has once succeeded, so
                    // repeated switches do not repeat the request.
                    if (!mHasGetOriginalInfoSuccess) {
                        printUbcLog("ORIGINAL mode, svip if has no dlink, will get dlink again",
                                "mController getOriginalInfo");
                        mController.getOriginalInfo(this);
                    }
                }
                // 记录用户点击原画按钮事件
                NetdiskStatisticsLog.updateCount(
                        "video_click_original_painting");
                break;
            case SMOOTH:
                mPlayerHandler.sendEmptyMessage(10004);
                // 记录用户点击流畅按钮事件
                NetdiskStatisticsLog.updateCount(
                        "video_click_smooth_painting");
                break;
            default:
                break;
        }
    }

    /**
     * 获取视频已经播放的进度
     *
     * @return 进度 正在播放返回播放位置，其它返回0
     */
    @Override
    public int getProgress() {
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            // The view reports milliseconds; the result is whole seconds, truncated, e.g. 65999 ms
            // gives 65.
            return (int) (vastView.getCurrentPosition() / 1000L);
        }
        return 0;
    }

    @Override
    public int getDuration() {
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            // Milliseconds to whole seconds, as in getProgress; 0 when no view exists yet.
            return (int) (vastView.getDuration() / 1000L);
        } else {
            return 0;
        }
    }

    @Override
    public int getMediaDuration() {
        if (mSource != null) {
            // The source duration is cast as it is, without the division by 1000 used for the view
            // values.
            return (int) (mSource.getDuration());
        }
        return 0;
    }

    @Override
    public String getVideoServerPath() {
        if (mVideoInfo != null) {
            return mVideoInfo.getServerPath();
        } else {
            return null;
        }
    }

    @Override
    public String getVideoTitle() {
        if (hasVideoInfo()) {
            return mVideoInfo.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public void savePlayHistory(SubtitleInfo subtitleInfo, boolean isSubtitleOn) {
        // 保存历史记录
        NetDiskLog.d(TAG, "savePlayHistory");
        if (mVideoInfo != null) {
            // update contentInfo
            mContentInfo.updateContentInfo();
            PlayHistoryHelper.getInstance().savePlayHistory(
                    BaseApplication.getInstance(), mVideoInfo.getTitle(), mVideoInfo.getMd5(), mContentInfo.toJson(), null);
        }
    }

    @Override
    public boolean isPlayStateError() {
        // The state value 101 is the one treated as the error state here.
        return mPlayState == 101;
    }

    /**
     * 获取广告资源
     */
    @Override
    public void requestVideoAdvertisement() {
        // One receiver is created lazily and reused for every later request.
        if (mAdvertisementReceiver == null) {
            mAdvertisementReceiver = new GetVideoAdvertisementReceiver(this);
        }
        if (mSource != null) {
            String onlineSmoothPath = mSource.getOnlineSmoothPath(mContext);
            if (!TextUtils.isEmpty(onlineSmoothPath)) {
                String server_url = NetworkUtil.appendAccountParams(onlineSmoothPath,
                        AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());

                if (mContext != null) {
                    server_url = NetworkUtil.appendDeviceParams(mContext, server_url);
                }

                // Each parameter group is joined with "?" when the url has no query yet and "&"
                // otherwise, so appends stay valid whatever the source path already carries.
                server_url = server_url + (server_url.contains("?") ? "&" : "?") + NetworkUtil.getCommonParams();
                String adToken = GlobalConfig.getInstance().getString(
                        "LAST_VIDEO_AD_TOKEN");
                // A separator is appended up front so the fixed nom3u8 parameter can follow
                // directly.
                server_url = server_url + (server_url.contains("?") ? "&" : "?");
                String request_ad_url;
                // The last saved ad token is sent, url-encoded, only when one exists; nom3u8=1 is
                // always present.
                if (TextUtils.isEmpty(adToken)) {
                    request_ad_url = server_url + "nom3u8=1";
                } else {
                    request_ad_url = server_url + "nom3u8=1"
                            + "&" + "adToken=" + Uri.encode(adToken);
                }
                // the url carries account credentials, so it is not logged
                NetDiskLog.d(TAG, "request_ad_url built");
                VideoServiceHelper.getVideoAdvertisement(mContext, mAdvertisementReceiver, request_ad_url,
                        mVideoUbcLogger);
            }
        }
    }

    @Override
    public synchronized void playNext(IVideoSource videoSource) {
        printUbcLog("play next", "source:" + videoSource);
        mVideoStatsRecorder.recordActionTime("change_play_source", System.currentTimeMillis());
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setVastStartPlayType("play_next");
        }

        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            // The current view is stopped before the state is cleared so no callbacks from the old
            // source act on the new state.
            vastView.stop();
            addUbcExtra("change_source_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.stopSpeedUp();
            if (!VideoAccountHelper.isVip()) {
                mSpeedUpPresent.hideGuide();
            }
            mSpeedUpPresent.resetState();
        }
        // All per-video state, including retry and in-flight switch flags, is reset so a switch
        // pending on the old video cannot block the new one.
        mContentInfo.reset();
        mVideoInfo = null;

        mHasShownAd = false;
        mIsPlayCompleted = false;

        mRetryCount = 0;
        mIsRetrying = false;

        mHasStartedPlay = false;
        mIsChangingQuality = false;
        mIsChangingResolution = false;

        if (mPanelView != null) {
            mPanelView.resetSubtitleInfo();
        }

        // The new source is assigned only after the reset; onVideoSourceChanged and
        // performInitVideoInfo read it.
        mSource = videoSource;
        NetDiskLog.d("VideoPreview", "修改数据, 播放下一个 sourceDataChange");
        NetDiskLog.d("VideoPreview",
                "修改数据, 播放下一个 getMediaDuration = "
                        + getMediaDuration());
        onVideoSourceChanged();
        performInitVideoInfo();
        if (vastView != null) {
            printUbcLog("performInitVideoInfo", "vastview:" + vastView.getId());
        }
        // 上报客户端启动阶段指标
        reportClientPhase("play_next");

    }

    @Override
    public void setShowing(boolean isShow) {
        mIsShowing = isShow;
    }

    @Override
    public void setOnInfoCallBack(OnInfoCallBack onInfoCallBack) {
        this.mOnInfoCallBack = onInfoCallBack;
    }

    // 获取加速插件
    public SpeedUpPresent getSpeedUpPresent() {
        // Created on first use; the context is cast to Activity, so this requires the presenter to
        // be built with an Activity context.
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = MediaPluginFactory.createSpeedUpPresent(
                    (Activity) mContext);
        }
        return mSpeedUpPresent;
    }

    private void enableSpeedUp() {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.startSpeedUp();
            mSpeedUpPresent.showSpeedBtnClickEnable(true);
        }
    }

    private void loadPauseSubtitle() {
        // The panel is called only when video info exists and carries a pause subtitle.
        if (hasVideoInfo() && mVideoInfo.getPauseSubtitle() != null) {
            mPanelView.onLoadPauseSubtitle(mVideoInfo.getPauseSubtitle());
        }
    }

}
