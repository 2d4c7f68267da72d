package com.baidu.netdisk.video.ui.preview.video.presenter;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.common.util.CommonParam;
import com.baidu.library.P2P;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoPreloadConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.IVideoViewPresent;
import com.baidu.netdisk.media.video.playerutil.VideoPlayerUtil;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.p2p.CloudP2PPathUtils;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.video.main.account.AccountVipUtil;
import com.baidu.netdisk.video.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.video.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.video.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.video.ui.preview.video.view.VideoVastView;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Presenter for the preview player. Each quality, the ad and the audio track get their own
 * VastView, but the layout holds only one at a time, and currentViewId records which. Every lookup
 * goes through that id, so it has to change only when the layout changes.
 */
public class VideoPlayerPresenter implements IVideoViewPresent, IGetOriginalInfoListener,
        IVideoStatusListener, IAdProgressCallback, IVastViewCallback {

    private NetWorkMonitor networkMonitor;
    private PlayerHandler handler;
    private AdVastView adVastView;
    private VideoVastView primaryVideoView;
    private VideoVastView secondaryVideoView;
    private VideoVastView videoView1080p;
    private VideoVastView videoView720p;
    private VideoVastView videoView480p;
    private VideoVastView videoView360p;
    private AudioVastView audioVastView;
    private P2PManager mP2PManager;
    private FrameLayout mVastViewLayout;
    private String mVideoPath;
    private int currentViewId = 0;
    private boolean isViewSwitchLocked = false;
    private boolean isLoaded = false;
    private FinalVideoPlayInfo videoInfo = null;
    private long lastPlayStartTime = SystemClock.elapsedRealtime();
    private VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    private VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    private Context mContext;
    private IVideoSource mSource;
    private IVideoOperation mOperation;
    private IVideoPlayerPanelView videoPanelView;
    private VideoStatsRecorder mVideoStatsRecorder;
    private PlaybackController playbackController;

    /**
     * Builds or reuses the VastView for one resolution event (10010 to 10013 map to view ids 111
     * to 114). Any other event builds nothing but still runs the switch check below.
     */
    private void initResolutionVastView(Bundle bundle, boolean autoPlay, FinalVideoPlayInfo playInfo, int event) {
        KernelLog.v("VideoFrameTime", "\u6536 EVENT_INIT_xxP_VAST_VIEW \u6d88\u606f \u5f00\u59cb");
        recordClientPhaseTime("receive_event_init_Pvast");
        switch (event) {
            case 10010:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_360P_VAST_VIEW");
                videoView360p = createVideoVastView(bundle, autoPlay, playInfo, videoView360p, 111);
                break;
            case 10011:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_480P_VAST_VIEW");
                videoView480p = createVideoVastView(bundle, autoPlay, playInfo, videoView480p, 112);
                break;
            case 10012:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_720P_VAST_VIEW");
                videoView720p = createVideoVastView(bundle, autoPlay, playInfo, videoView720p, 113);
                break;
            case 10013:
                KernelLog.d("VideoPlayerPresenter", "EVENT_INIT_1080P_VAST_VIEW");
                videoView1080p = createVideoVastView(bundle, autoPlay, playInfo, videoView1080p, 114);
                break;
            default:
                break;
        }
        // Does not switch while id 101 is showing or while switching is locked. Replacing the
        // layout at those times would stop the playing view.
        if (currentViewId != 101 && !isViewSwitchLocked) {
            checkAndSwitchVastView();
        }
    }

    /**
     * Only the 360p and 480p views have a pending message (10030 and 10031). A higher resolution
     * or no current view sends nothing.
     */
    public void sendPendingResolutionMessage() {
        if (videoView360p != null && videoView360p.getId() == currentViewId) {
            handler.sendEmptyMessage(10030);
        } else if (videoView480p != null && videoView480p.getId() == currentViewId) {
            handler.sendEmptyMessage(10031);
        }
    }

    /**
     * Swaps the layout to show only vastView. Nothing happens if the layout or the view is null,
     * or if the view is already current, so calling it twice is harmless.
     */
    private void addViewToLayout(VastView vastView) {
        if (mVastViewLayout != null && vastView != null && currentViewId != vastView.getId()) {
            VastView currentView = getCurrentVastView();
            // The old view is stopped before removeAllViews, so it does not keep decoding audio or
            // video after it leaves the screen. A view that is neither paused nor playing is left
            // alone.
            if (currentView != null && (currentView.isPaused() || currentView.isPlaying())) {
                currentView.stop();
                recordPhaseValue("add_to_layout_vast_view_stop_time",
                        String.valueOf(System.currentTimeMillis()));
            }

            KernelLog.d("VideoPlayerPresenter", "add view id is " + vastView.getId());
            mVastViewLayout.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            vastView.setLayoutParams(lp);
            mVastViewLayout.addView(vastView);
            String videoType;
            // These ids are also used by attachViewToLayout and applyP2pParams. Adding a new view
            // id means updating all three switches.
            switch (vastView.getId()) {
                case 111:
                    videoType = "360p_vast";
                    break;
                case 112:
                    videoType = "480p_vast";
                    break;
                case 113:
                    videoType = "720p_vast";
                    break;
                case 114:
                    videoType = "1080p_vast";
                    break;
                case 102:
                    videoType = "origin_vast";
                    break;
                case 103:
                    videoType = "smooth_vast";
                    break;
                default:
                    videoType = "other_vast";
                    break;
            }

            mVideoStatsRecorder.recordTime(videoType + "_add_to_layout",
                    System.currentTimeMillis());
            // For audio play types every view except 101 is added hidden, so the player still runs
            // but shows no picture.
            if (vastView.getId() != 101
                    && getPlayType().isAudioType()) {
                vastView.setVisibility(View.INVISIBLE);
            }
            // Set last, after the view is in the layout. Until then getCurrentVastView still
            // returns the old view, which the stop step above depends on.
            currentViewId = vastView.getId();
        }
    }

    /**
     * 添加vastview但不设置播放器可见
     */
    public void attachViewToLayout(VastView vastView) {
        // Unlike addViewToLayout, this keeps the existing children and does not change
        // currentViewId. Because of that, the same view can be attached again as long as it is not
        // current.
        if (mVastViewLayout != null && vastView != null && currentViewId != vastView.getId()) {
            KernelLog.d("VideoPlayerPresenter", "add view id is " + vastView.getId());
            // A view with a parent cannot be added again. Android throws if addView is given a
            // child that is still attached elsewhere.
            ViewGroup parent = (ViewGroup) vastView.getParent();
            if (parent != null) {
                parent.removeView(vastView);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            vastView.setLayoutParams(lp);
            vastView.setVisibility(View.INVISIBLE);
            mVastViewLayout.addView(vastView);

            String videoType;
            switch (vastView.getId()) {
                case 111:
                    videoType = "360p_vast";
                    break;
                case 112:
                    videoType = "480p_vast";
                    break;
                case 113:
                    videoType = "720p_vast";
                    break;
                case 114:
                    videoType = "1080p_vast";
                    break;
                case 103:
                    videoType = "smooth_vast";
                    break;
                case 102:
                    videoType = "origin_vast";
                    break;
                default:
                    videoType = "other_vast";
                    break;
            }
            mVideoStatsRecorder.recordTime(videoType + "_add_to_layout",
                    System.currentTimeMillis());
        }
    }

   /**
    * Stops and removes the view that is current now, not the one passed in. The argument only
    * works as a guard: nothing happens if it is null or is already current. currentViewId is left
    * unchanged, so it still names the removed view.
    */
   public void removeCurrentViewFromLayout(VastView vastView) {
        if (mVastViewLayout != null && vastView != null && currentViewId != vastView.getId()) {
            VastView currentView = getCurrentVastView();
            if (currentView != null && (currentView.isPaused() || currentView.isPlaying())) {
                currentView.stop();
                recordPhaseValue("add_to_layout_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
            }

            mVastViewLayout.removeView(currentView);
        }
   }

    public void clearLayout() {
        if (mVastViewLayout == null) {
            return;
        }

        mVastViewLayout.removeAllViews();
        // 0 matches no view id, so after this getCurrentVastView returns null and the next
        // addViewToLayout always goes ahead.
        currentViewId = 0;
    }

    @Override
    public String getVideoFsid() {
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }

        return null;
    }

    @Override
    public String getVideoMd5() {
        if (hasVideoInfo()) {
            return videoInfo.getMd5();
        }

        return null;
    }

    @Override
    public String getFilePath() {
        return mVideoPath;
    }

    @Override
    public boolean isOnlineVideo() {
        // Without play info the video counts as online.
        return videoInfo == null ? true : videoInfo.isOnline();
    }

    @Override
    public String getPath() {
        if (hasVideoInfo()) {
            return videoInfo.getServerPath();
        }

        return null;
    }

    @Override
    public void setPlayRate(float rate, int type, IPlayer.IPlaySpeedStatsListener listener) {
        VastView currentVastView = getCurrentVastView();

        if (currentVastView == null) {
            return;
        }

        // for collecting play speed statistics
        currentVastView.addListener(listener);

        currentVastView.setPlayRate(rate);
    }

    /**
     * Returns -1 when no view is current. Callers need to tell this apart from a real rate.
     */
    public float getPlayRate() {
        VastView currentVastView = getCurrentVastView();

        if (currentVastView == null) {
            return -1;
        }

        return currentVastView.getPlayRate();
    }

    public boolean isShareVideo() {
        return mOperation != null && mOperation.isShareVideo();
    }

    public IVideoOperation.VideoSourceFromType getVideoFromType() {
        return mOperation != null ? mOperation.getVideoFromType() : IVideoOperation.VideoSourceFromType.NORMAL;
    }

    @Override
    public boolean isPlaying() {
        VastView vastView = getCurrentVastView();
        return vastView != null ? vastView.isPlaying() : false;
    }

    public boolean isPaused() {
        VastView vastView = getCurrentVastView();
        return vastView != null ? vastView.isPaused() : false;
    }

    @Override
    public void pausePlayer() {
        pauseVideo();
    }

    @Override
    public void resumePlayer() {
        resumeVideo();
    }

    @Override
    public void togglePlayPause() {
        videoPanelView.pauseOrPlay();
    }

    @Override
    public String getVideoQualityType() {
        String type = "";

        // A downloaded file reports an empty type. Otherwise anything other than an explicit
        // ORIGINAL quality, including null info or null quality, counts as smooth.
        if (!VideoPlayerUtil.isVideoDownloaded(mContext, getFilePath())) {
            if (videoInfo == null
                    || videoInfo.getQuality() == null
                    || videoInfo.getQuality() != VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                type = "smooth";
            } else {
                type = "original";
            }
        }

        return type;
    }

    @Override
    public void onPlayOnceFinished() {
        // lastPlayStartTime is set on construction and reset here, so each reported duration
        // covers the time since the previous finished pass, in elapsed milliseconds.
        accumulatePlayTime();

        long playDuration = SystemClock.elapsedRealtime() - lastPlayStartTime;
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                "vast_video_play_once_duration", true, String.valueOf(playDuration));
        lastPlayStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void forbidVideoSwitch() {
        if (videoPanelView != null) {
            videoPanelView.forbidVideoSwitch();
        }
    }

    @Override
    public void allowVideoSwitch() {
        if (videoPanelView != null) {
            videoPanelView.allowVideoSwitch();
        }
    }

    @Override
    public int getPlayRateAsInt() {
        // The fractional part is dropped, so 1.5 becomes 1 and 0.75 becomes 0. The -1 meaning no
        // current view comes through unchanged.
        return (int) getPlayRate();
    }

    public void setLoaded() {
        isLoaded = true;
    }

    public void onDestroy() {
        KernelLog.d("VideoPlayerPresenter","onDestroy");
        // Clears the current-play md5 first, so the cache manager stops treating this video as
        // playing while the players are torn down.
        VideoCacheManager.getInstance().setCurrentPlayVideoMd5("");
        reportPlayStatistics();

        if (handler != null) {
            // Pending messages are removed before the views are destroyed, so no queued event
            // reaches a released player.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (networkMonitor != null) {
            networkMonitor.unregisterMonitor(mContext);
            networkMonitor = null;
        }

        if (adVastView != null) {
            adVastView.destroyPlayer();
            adVastView = null;
        }
        destroyVastView(secondaryVideoView);
        destroyVastView(primaryVideoView);
        destroyVastView(videoView360p);
        destroyVastView(videoView480p);
        destroyVastView(videoView720p);
        destroyVastView(videoView1080p);
        destroyVastView(audioVastView);
        // playbackController is used without a null check, so it must have been set before
        // onDestroy runs.
        playbackController.release();
        playbackController.removeListener();
    }

    private void destroyVastView(VastView vastView) {
        if (vastView != null) {
            vastView.destroyPlayer();
        }
    }

    private boolean hasVideoInfo() {
        return videoInfo != null;
    }

    /**
     * Checks views in a fixed order: ad first, then audio, then the others. Two views sharing an
     * id would resolve to whichever comes first in this order.
     */
    public VastView getCurrentVastView() {
        if (adVastView != null && adVastView.getId() == currentViewId) {
            return adVastView;
        } else if (audioVastView != null && audioVastView.getId() == currentViewId) {
            return audioVastView;
        } else if (primaryVideoView != null && primaryVideoView.getId() == currentViewId) {
            return primaryVideoView;
        } else if (secondaryVideoView != null && secondaryVideoView.getId() == currentViewId) {
            return secondaryVideoView;
        } else if (videoView360p != null && videoView360p.getId() == currentViewId) {
            return videoView360p;
        } else if (videoView480p != null && videoView480p.getId() == currentViewId) {
            return videoView480p;
        } else if (videoView720p != null && videoView720p.getId() == currentViewId) {
            return videoView720p;
        } else if (videoView1080p != null && videoView1080p.getId() == currentViewId) {
            return videoView1080p;
        } else {
            return null;
        }
    }

    private void applyHttpHeaders(VastView vastView) {
        if (vastView == null) {
            return;
        }
        String sc = CookieUtils.getCookieHeader();
        if (mContext != null) {
            // With a context, a vip entry is added to the cookie header, joined with "; " only
            // when the cookie is not empty. Without a context, CRLF is added only to a non-empty
            // cookie, so an empty cookie stays empty.
            sc = sc + (TextUtils.isEmpty(sc) ? "" : "; ") + "vip" + ":" + AccountVipUtil.getAccountLevel() + "\r\n";
        } else {
            if (!TextUtils.isEmpty(sc)) {
                sc = sc + "\r\n";
            }
        }
        vastView.setCustomHttpHeader(sc);
        vastView.setUserAgent(RequestCommonParams.getUserAgent());
    }

    private void applyAdInfo(VastView vastView) {
        if (vastView == null) {
            return;
        }

        VideoPreloadConfig videoPreloadConfig = new VideoPreloadConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
        // Only ad views take ad timing, and only once play info exists.
        if (videoInfo != null && vastView instanceof AdVastView) {
            ((AdVastView) vastView).setAdInfo(videoInfo.getAdTime(), videoPreloadConfig.adPreloadTime);
        }
    }

    private void applyP2pParams(VastView vastView) {
        if (vastView == null) {
            return;
        }

        String localPort = null;
        String localIp = null;
        String path = null;
        String fsid = null;
        int webtype = 0;
        String ver = null;
        String sdkVer = null;

        if (videoInfo != null) {
            int port = -1;
            String[] uks = getUkAndPuk();
            // The P2P proxy is used only for online videos or SDK smooth downloads. It is started
            // on demand here so the player can reach it.
            if (videoInfo != null && (videoInfo.isOnline() || mSource.isOfflineSmoothDownloadBySDK(mContext)) && mP2PManager != null) {
                if (!mP2PManager.isInited()) {
                    KernelLog.d("VideoPlayerPresenter", "init p2p now then video player can use p2p");
                    // p2p has unstarted, then start it here.
                    mP2PManager.init(BaseApplication.getInstance());
                }

                try {
                    // A port that is missing or not a number becomes -1. Both P2P branches below
                    // need port > 0, so this turns P2P off for this view.
                    port = Integer.parseInt(mP2PManager.getHttpServerPort());
                } catch (Exception ex) {
                    port = -1;
                }

                // This string is built even when the port failed to parse, but it is only used
                // once port > 0 has been checked.
                localPort = "127.0.0.1:" + mP2PManager.getHttpServerPort();
                fsid = getFsid();
                path = Uri.encode(getServerPath());
                webtype = videoInfo.getP2pWebType();
                KernelLog.d("VideoPlayerPresenter", "p2p ip port: " + localPort);
            }

            boolean isNeedSmoothP2pPlay = false;
            boolean isNeedOriginP2pPlay = false;

            // The smooth stream (103) and the resolution views 111 to 114 can use smooth P2P.
            switch (vastView.getId()) {
                case 103:
                case 111:
                case 112:
                case 113:
                case 114:
                    isNeedSmoothP2pPlay = true;
                    break;
            }

            boolean isHdLink = false;

            // Only 720p (113) takes its HD-link flag from needsHdLink(). Original (102) always
            // counts as HD. Every other view never does.
            switch (vastView.getId()) {
                case 113:
                    isHdLink = needsHdLink();
                    break;

                case 102:
                    isHdLink = true;
                    break;
            }

            // Original P2P takes priority over smooth P2P and also needs a live port and the
            // account privilege.
            if ((vastView.getId() == 102 || isHdLink)
                    && port > 0 && BooleanExtKt.isTrue(AccountContext.privilegeVideoOriginalP2pPlayEnabled()) ) {
                isNeedOriginP2pPlay = true;
            }

            if (isNeedOriginP2pPlay) {
                localIp = localPort;
                ver = AppInfo.versionName;
                sdkVer = P2P.getInstance().getVersion();

                KernelLog.d("VideoPlayerPresenter", "origin setP2pParams, path:" + path);
                KernelLog.d("VideoPlayerPresenter", "origin setP2pParams, fsid:" + fsid);
                KernelLog.d("VideoPlayerPresenter", "origin setP2pParams, uk:" + uks[0]);
                KernelLog.d("VideoPlayerPresenter", "smooriginoth setP2pParams, puk:" + uks[1]);
                vastView.setP2pCommonParam(localIp, path, fsid, webtype, uks[0], uks[1]);
                vastView.setP2pOriginParam(ver, sdkVer);
                KernelLog.d("VideoPlayerPresenter", "after setP2pOriginParam, ver:" + ver + ", sdkVer: " + sdkVer);
            } else if (videoInfo != null
                    && isNeedSmoothP2pPlay
                    && port > 0
                    &&  (mSource.isOfflineSmoothDownloadBySDK(mContext) || BooleanExtKt.isTrue(AccountContext.privilegeVideoSmoothP2pPlayEnabled()))) {
                // There is no fixed type for 480p (112) and smooth (103), so they fall back to
                // CloudP2PPathUtils.getSmoothType(false).
                String type = getP2pVideoType(vastView.getId());

                localIp = localPort;
                KernelLog.d("onVastViewUsedP2pListener", "type" + type);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, path:" + path);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, fsid:" + fsid);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, uk:" + uks[0]);
                KernelLog.d("VideoPlayerPresenter", "smooth setP2pParams, puk:" + uks[1]);
                vastView.setP2pCommonParam(localIp, path, fsid, webtype, uks[0], uks[1]);
                vastView.setP2pSmoothParam(type, getVideoMd5());
                KernelLog.d("VideoPlayerPresenter", "after setP2pSmoothParam, type:" + type + ", md5: " + getVideoMd5());
            }
        }

    }

    private String getP2pVideoType(int videoViewId) {
        String type = "";
        if (videoViewId == 111) {
            type = "M3U8_AUTO_360";
        } else if (videoViewId == 113) {
            type = "M3U8_AUTO_720";
        } else if (videoViewId == 114) {
            type = "M3U8_AUTO_1080";
        } else {
            type = CloudP2PPathUtils.getSmoothType(false);
        }
        return type;
    }

    private void applyUincomParam(VastView vastView) {
        if (vastView == null) {
            return;
        }
        String sn = IpAddressUtils.getUincomParam();
        // The CUID is URI-encoded so characters such as & or = cannot break the query string it is
        // added to.
        sn += "&cuid=" + Uri.encode(CommonParam.getCUID(BaseApplication.getInstance()));
        vastView.setUincomParam(sn);
    }

    /**
     * Always returns two elements, which are null without play info, so indexing [0] and [1] is
     * always within bounds.
     */
    private String[] getUkAndPuk() {
        if (hasVideoInfo()) {
            return new String[]{videoInfo.getP2pUk(), videoInfo.getP2pPuk()};
        }

        return new String[]{null, null};
    }

    public VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        return currentQuality;
    }

    public VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        return currentResolution;
    }

    public String getServerPath() {
        if (hasVideoInfo()) {
            return videoInfo.getServerPath();
        }

        return null;
    }

    public String getFsid() {
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }

        return null;
    }
}
