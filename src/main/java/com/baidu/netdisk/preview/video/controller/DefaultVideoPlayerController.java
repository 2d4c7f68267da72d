/*
 * Loads everything a video needs before playback and hands it to the status listener as one
 * FinalVideoPlayInfo. onInitPlayer resets the info and four completion flags, then asks the source
 * for offline info and for the title. The offline callback either picks a local file by quality or
 * starts the online step, which requests online info and, when a server path exists, the
 * advertisement in parallel. The title callback triggers the history request. Every completion
 * callback ends in finishIfAllLoaded, which acts only once the info, title, history and advert
 * flags are all true, then copies source metadata into the info and calls onVideoInfoReady.
 */
package com.baidu.netdisk.preview.video.controller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.preview.video.source.IVideoSource.MediaType;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

/**
 * 默认播放控制, 统一处理播放流程
 */
public class DefaultVideoPlayerController extends BaseVideoPlayerController {

    private static final String TAG = "DefualtVideoPlayerController";
    /**
     * Rebuilt on each onInitPlayer call and filled step by step by the callbacks below.
     */
    protected FinalVideoPlayInfo videoInfo;
    protected IVideoStatusListener statusListener;
    protected Context mContext;
    protected IVideoSource mSource;
    /**
     * Kept across init calls when a later call passes a null preSelect; null means the quality is
     * chosen by what is stored locally.
     */
    private VideoPlayQuality selectedQuality;
    /**
     * The four completion flags below gate finishIfAllLoaded; a local file sets both the info and
     * advert flags at once, since no online or advert request follows.
     */
    protected boolean isVideoInfoFinish = false;
    private boolean isVideoTitleFinish = false;
    private boolean isVideoHistoryFinish = false;
    protected boolean isVideoAdvertisementFinish = false;
    /**
     * Set when startOnlineStep requests the advert, so onOnlineVideoInfoFinish does not request it
     * a second time.
     */
    protected boolean isAdvertisementRequested = false;

    @Override
    public void onInitPlayer(Context context, IVideoSource source, IVideoStatusListener listener,
                             VideoPlayQuality preSelect) {
        Logger2.d(TAG, "video RF_DBG onInitPlayer!");
        printUbcLog("DefaultVideoPlayerController onInitPlayer", "");
        // Only non-null arguments replace the stored values, so a repeat call with nulls keeps the
        // earlier context, source, listener and quality.
        if (null != context) {
            mContext = context;
        }
        if (null != source) {
            mSource = source;
        }
        if (null != listener) {
            statusListener = listener;
        }
        if (null != preSelect) {
            selectedQuality = preSelect;
        }

        // A fresh info object and cleared flags must be in place before the source requests start,
        // because their callbacks write into them.
        videoInfo = new FinalVideoPlayInfo();
        // Notifies the argument listener rather than the stored one, so a null argument skips the
        // reset notice even if an earlier listener is kept.
        if (listener != null) {
            listener.onStatusReset("");
        }
        isVideoInfoFinish = false;
        isVideoTitleFinish = false;
        isVideoHistoryFinish = false;
        isVideoAdvertisementFinish = false;
        isAdvertisementRequested = false;
        printUbcLog("check source", "souce : " + source);
        if (listener != null) {
            listener.onClientTimeMark("client_time_part2");
        }
        // The title request runs alongside the offline check; its callback in turn asks for the
        // play history.
        if (null != source) {
            source.getOfflineVideoInfo(mContext, this);
            source.getVideoTitle(mContext, this);
        } else {
            printUbcLog("onInitPlayer no video source", "");
        }
    }

    @Override
    public void requestOriginalInfo(IGetOriginalInfoListener listener) {
    }

    /**
     * Chooses between local and online playback. Without a preselected quality, a local original
     * file wins over a local smooth one, and having neither means online. With a preselected
     * quality, only that quality's local copy is checked.
     */
    @Override
    public void onOfflineVideoInfoFinish(String offlinePath) {
        if (statusListener != null) {
            statusListener.onClientTimeMark("check_local_info_end");
        }
        Logger2.d("VideoClientTime", "controller----onGetOfflineVideoInfoFinish offlinePath:" + offlinePath);
        Logger2.d(TAG, "onGetOfflineVideoInfoFinish offlinePath:" + offlinePath);
        printUbcLog("onGetOfflineVideoInfoFinish", "offlinePath : " + offlinePath);
        if (selectedQuality == null) {
            printUbcLog("no select quality", "offlinePath : " + offlinePath);
            // The original quality needs a non-empty offline path; the smooth check receives the
            // path as is, and a smooth hit takes its URL from getOfflineSmoothPath instead.
            if (!TextUtils.isEmpty(offlinePath) && mSource.checkOfflineFileExistByQuality(mContext, offlinePath, VideoPlayQuality.ORIGINAL)) {
                // 有原生离线
                printUbcLog("can play offline origin", "");
                videoInfo.setQuality(VideoPlayQuality.ORIGINAL);
                videoInfo.setUrl(offlinePath);
                isVideoInfoFinish = true;
                isVideoAdvertisementFinish = true;
                videoInfo.setOnline(false);
                printUbcLog("set info param: quality = ORIGINAL; url = " + videoInfo.getUrl(),
                        "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish + "; IsOnline : " + videoInfo.isOnline());
            } else if (mSource.checkOfflineFileExistByQuality(mContext, offlinePath, VideoPlayQuality.SMOOTH)) {
                // 有流畅本离线
                videoInfo.setQuality(VideoPlayQuality.SMOOTH);
                videoInfo.setUrl(mSource.getOfflineSmoothPath(mContext));
                videoInfo.setAdPlaying(mSource.isOfflineSmoothDownloadBySDK(mContext));
                isVideoInfoFinish = true;
                isVideoAdvertisementFinish = true;
                videoInfo.setOnline(false);
                printUbcLog("set info param: quality = SMOOTH; url = " + videoInfo.getUrl(),
                        "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish + "; IsOnline : " + videoInfo.isOnline());

            } else {
                // 没有离线
                videoInfo.setOnline(true);
                printUbcLog("set online paly", "IsOnline : " + videoInfo.isOnline());
            }
        } else {
            printUbcLog("has select quality", "mSelectedQuality : " + selectedQuality);
            // The chosen quality is recorded even when playback ends up online.
            videoInfo.setQuality(selectedQuality);
            switch (selectedQuality) {
                case SMOOTH:
                    if (mSource.checkOfflineFileExistByQuality(mContext, offlinePath, selectedQuality)) {
                        // 流畅本有离线
                        videoInfo.setUrl(mSource.getOfflineSmoothPath(mContext));
                        videoInfo.setAdPlaying(mSource.isOfflineSmoothDownloadBySDK(mContext));
                        isVideoInfoFinish = true;
                        isVideoAdvertisementFinish = true;
                        videoInfo.setOnline(false);
                        printUbcLog("set info param: quality = SMOOTH; url = " + videoInfo.getUrl(),
                                "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish + "; IsOnline : " + videoInfo.isOnline());
                    } else {
                        // 流畅本没有离线
                        videoInfo.setOnline(true);
                        printUbcLog("set online play", "IsOnline : " + videoInfo.isOnline());
                    }
                    break;
                case ORIGINAL:
                    if (!TextUtils.isEmpty(offlinePath) && mSource.checkOfflineFileExistByQuality(mContext, offlinePath, selectedQuality)) {
                        // 原生有离线
                        videoInfo.setUrl(offlinePath);
                        isVideoInfoFinish = true;
                        isVideoAdvertisementFinish = true;
                        videoInfo.setOnline(false);
                        printUbcLog("set info param: quality = ORIGINAL; url = " + videoInfo.getUrl(),
                                "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish + "; IsOnline : " + videoInfo.isOnline());
                    } else {
                        // 原生没有离线
                        videoInfo.setOnline(true);
                        printUbcLog("set online paly", "IsOnline : " + videoInfo.isOnline());
                    }
                    break;
                // Other qualities set neither the URL nor the online flag here, so the online step
                // runs only if the info already reports online.
                default:
                    break;
            }
        }
        if (statusListener != null) {
            statusListener.onTimedEvent("offline_info_finish", System.currentTimeMillis());
        }
        printUbcLog("before doing online step", "IsOnline : " + videoInfo.isOnline());
        if (statusListener != null) {
            statusListener.onClientTimeMark("client_time_part3");
        }
        // Online playback fetches its info remotely; local playback instead records whether the
        // source is an upload or backup.
        if (videoInfo.isOnline()) {
            startOnlineStep();
        } else {
            videoInfo.setmIsUploadOrBackup(mSource.isUploadOrBackup());
        }
        printUbcLog("before doing after get all", "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoTitleFinish : " + isVideoTitleFinish + "; mIsGetVideoHistoryFinish : " + isVideoHistoryFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish);
        // Local branches have already set the info flag, so this event fires for them; the online
        // branch leaves the flag false unless onOnlineVideoInfoFinish has already run.
        if (isVideoInfoFinish) {
            if (statusListener != null) {
                statusListener.onTimedEvent("online_info_finish", System.currentTimeMillis());
            }
        }
        // The check is needed here because a local file may complete the last outstanding step.
        finishIfAllLoaded();
    }

    /**
     * Issues the online info request and, when the source has a server path, sends the
     * advertisement request right after it without waiting. With no server path, the advert is
     * requested later from onOnlineVideoInfoFinish.
     */
    protected void startOnlineStep() {
        // 初始化获取online
        if (statusListener != null) {
            statusListener.onClientTimeMark("check_online_info_start");
        }
        printUbcLog("onlineStep()", "");
        mSource.getOnlineVideoInfo(mContext, MediaType.VIDOE, this);
        if (!TextUtils.isEmpty(mSource.getServerPath())) {
            printUbcLog("has server path, getVideoAdvertisement", "");
            isAdvertisementRequested = true;
            mSource.getVideoAdvertisement(mContext, this);
            // online和广告接口并发请求
        }
    }

    /**
     * The url argument is only logged; the play URL is built from the source's online smooth path,
     * and the download link from its dlink.
     */
    @Override
    public void onOnlineVideoInfoFinish(String url) {
        loadMaxResolution();
        loadDefaultResolution();
        Logger2.d(TAG, "video RF_DBG onGetOnlineVideoInfoFinish url:" + url);
        resolveDlink(videoInfo);
        buildOnlineSmoothUrl(videoInfo);

        isVideoInfoFinish = true;
        // Covers the case where startOnlineStep skipped the advert because there was no server
        // path.
        if (!isAdvertisementRequested) {
            mSource.getVideoAdvertisement(mContext, this);
        }
        printUbcLog("before doing after get all", "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoTitleFinish : " + isVideoTitleFinish + "; mIsGetVideoHistoryFinish : " + isVideoHistoryFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish);
        // The flag was just set, so the online_info_finish event always fires on this path.
        if (isVideoInfoFinish) {
            if (statusListener != null) {
                statusListener.onTimedEvent("online_info_finish", System.currentTimeMillis());
            }
        }
        if (statusListener != null) {
            statusListener.onClientTimeMark("check_online_info_end");
        }
        finishIfAllLoaded();
    }

    /**
     * These three callbacks forward source timing steps to the current listener and do nothing
     * when no listener is set.
     */
    @Override
    public void onStepStarted(long mTime, String mDebugStep) {
        if (statusListener != null) {
            statusListener.onStepStarted(mTime, mDebugStep);
        }
    }

    @Override
    public void onStepFinished(long mTime, String mDebugStep) {
        if (statusListener != null) {
            statusListener.onStepFinished(mTime, mDebugStep);
        }
    }

    @Override
    public void onClientTimeMark(String mClientTimeMark) {
        if (statusListener != null) {
            statusListener.onClientTimeMark(mClientTimeMark);
        }
    }

    /**
     * Reads the source's default resolution UI and default resolution into the info as its default
     * values.
     */
    private void loadDefaultResolution() {
        VideoPlayResolutionUI resolutionUi = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        videoInfo.setDefaultResolutionUi(resolutionUi);
        Logger2.d(TAG, "原视频分辨率UI = " + resolutionUi);
        VideoPlayResolution resolution = mSource.getOnlinePlayDefaultResolution(mContext);
        videoInfo.setResolution(resolution);
        Logger2.d(TAG, "原视频分辨率 = " + resolution);
    }

    /**
     * Stores the source's default resolution UI as the info's resolution UI; in the online
     * callback it runs before loadDefaultResolution.
     */
    protected void loadMaxResolution() {
        VideoPlayResolutionUI resolutionUi = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        videoInfo.setResolutionUi(resolutionUi);
        Logger2.d(TAG, "原视频最高分辨率 = " + resolutionUi);
    }

    /**
     * History is requested only once the title is known, because the title is passed to
     * getVideoPlayHistory; the history callback then sets the history flag.
     */
    @Override
    public void onVideoTitleFinish(String title) {
        Logger2.d(TAG, "video RF_DBG onGetVideoTitleFinish title:" + title);
        videoInfo.setTitle(title);
        isVideoTitleFinish = true;
        mSource.getVideoPlayHistory(mContext, title, this);
        if (statusListener != null) {
            statusListener.onTimedEvent("get_title_finish", System.currentTimeMillis());
        }
        printUbcLog("before doing after get all",
                "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoTitleFinish : " + isVideoTitleFinish + "; mIsGetVideoHistoryFinish : " + isVideoHistoryFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish);
        finishIfAllLoaded();
    }

    @Override
    public void onVideoHistoryFinish(int lastPosition, SubtitleLocalInfo lastSubtitle) {
        Logger2.d(TAG, "video RF_DBG onGetVideoHistoryFinish lastPosition:" + lastPosition + "   lastSubtitle:" + lastSubtitle);
        videoInfo.setLastPosition(lastPosition);
        videoInfo.setLastSubtitle(lastSubtitle);
        isVideoHistoryFinish = true;
        if (statusListener != null) {
            statusListener.onTimedEvent("get_history_finish", System.currentTimeMillis());
        }
        printUbcLog("before doing after get all",
                "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoTitleFinish : " + isVideoTitleFinish + "; mIsGetVideoHistoryFinish : " + isVideoHistoryFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish);
        finishIfAllLoaded();
    }

    /**
     * Combined form of the title and history callbacks: sets both flags at once, with no separate
     * history request and no timed events.
     */
    @Override
    public void onTitleAndHistoryFinish(String title, int lastPosition, SubtitleLocalInfo lastSubtitle) {
        Logger2.d("VideoClientTime", "controller---onGetVideoTittleAndHistoryFinish");
        videoInfo.setTitle(title);
        isVideoTitleFinish = true;
        videoInfo.setLastPosition(lastPosition);
        videoInfo.setLastSubtitle(lastSubtitle);
        isVideoHistoryFinish = true;
        finishIfAllLoaded();
    }

    /**
     * Reports the error to the listener and sets no completion flag, so on its own it never leads
     * to onVideoInfoReady.
     */
    @Override
    public void onOnlineInfoError(VideoType type, VideoInfoError error, int errorCode, String message) {
        if (statusListener != null) {
            statusListener.onClientTimeMark("check_online_info_end");
            statusListener.onPlayerError(type, error, errorCode, message);
        }
    }

    /**
     * Marks the advert step done whatever the result code, and passes the advert time and token to
     * the listener.
     */
    @Override
    public void onAdvertiseInfoFinish(int resultCode, long time, String token) {
        isVideoAdvertisementFinish = true;
        if (statusListener != null) {
            statusListener.onTimedEvent("advertise_info_finish", System.currentTimeMillis());
            statusListener.onAdvertiseInfo(time, token);
        }
        printUbcLog("before doing after get all",
                "mIsGetVideoInfoFinish : " + isVideoInfoFinish + "; mIsGetVideoTitleFinish : " + isVideoTitleFinish + "; mIsGetVideoHistoryFinish : " + isVideoHistoryFinish + "; mIsGetVideoAdvertisementFinish : " + isVideoAdvertisementFinish);
        finishIfAllLoaded();
    }

    /**
     * Returns null and leaves the info URL untouched when the source has no online smooth path.
     * Only http or https paths get extra query parameters; other paths are stored as is.
     */
    protected String buildOnlineSmoothUrl(FinalVideoPlayInfo info) {
        String url = mSource.getOnlineSmoothPath(mContext);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            info.setSkipAd(false);
            url = url + (url.contains("?") ? "&" : "?") + "esl=1&isplayer=1"; // 增加参数
            url = IpAddressUtils.buildUrlWithAccount(url,
                    AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            if (mContext != null) {
                url = IpAddressUtils.buildUrlWithContext(mContext, url);
            }
            // The separator is chosen again because the earlier steps may have changed the URL.
            url = url + (url.contains("?") ? "&" : "?") + IpAddressUtils.getCommonParams();
        }
        info.setUrl(url);
        // The online URL keeps the source path without the added parameters, fetched again from
        // the source.
        info.setOnlineUrl(mSource.getOnlineSmoothPath(mContext));
        return url;
    }

    /**
     * Leaves the info's dlink unchanged when the source has none.
     */
    protected void resolveDlink(FinalVideoPlayInfo info) {
        String dlink = mSource.getDlink(mContext);
        String destDlink = null;
        if (TextUtils.isEmpty(dlink)) {
            Logger2.d(TAG, "解析dlink, mSource里dlink为空");
        } else {
            // Example before encoding: "d?x=1" becomes "d?x=1&user=1", and "d" becomes "d?user=1".
            destDlink = dlink + (dlink.contains("?") ? "&" : "?") + "user=1";
            destDlink = FileNameUtils.encodeUrl(destDlink);
            // The separator is chosen on the encoded string; the common parameters and the
            // URI-encoded CUID follow it.
            destDlink += (destDlink.contains("?") ? "&" : "?");
            destDlink += IpAddressUtils.getCommonParams();
            destDlink = destDlink + "&cuid=" + Uri.encode(CommonParam.getCUID(BaseApplication.getInstance()));
            info.setDlink(destDlink);
            Logger2.d(TAG, "解析dlink---" + destDlink);
        }
    }

    /**
     * Called at the end of each completion callback; it does nothing until info, title, history
     * and advert are all done, and nothing at all without a listener.
     */
    protected void finishIfAllLoaded() {
        printUbcLog("onAfterGetAll()", "");
        if (isVideoInfoFinish && isVideoTitleFinish && isVideoHistoryFinish && isVideoAdvertisementFinish) {
            if (statusListener != null) {
                statusListener.onClientTimeMark("client_time_part4");
            }
            printUbcLog("all step finish", "listener : " + statusListener + "; mInfo : " + videoInfo);
            if (null != statusListener) {
                // Fills the info from the source at delivery time. The source's title replaces the
                // one stored by the title callback, and the viewer's own uk comes from the current
                // account.
                if (null != videoInfo) {
                    videoInfo.setMd5(mSource.getVideoMd5(mContext));
                    videoInfo.setFsid(mSource.getFsId());
                    videoInfo.setmMediaFrom(mSource.getmMediaFrom());
                    videoInfo.setServerPath(mSource.getServerPath());
                    videoInfo.setSmoothFormat(mSource.getSmoothFormat());
                    videoInfo.setP2pUk(mSource.getOwnerUk(mContext));
                    videoInfo.setP2pPuk(String.valueOf(AccountUtils.getInstance().getUk()));
                    videoInfo.setP2pWebType(mSource.getP2pWebType());
                    videoInfo.setThumb(mSource.getThumb());
                    videoInfo.setmSize(mSource.getSize());
                    videoInfo.setThumbUrl(mSource.getThumbUrl());
                    videoInfo.setTitle(mSource.getTitle());
                    videoInfo.setAdResultCode(mSource.getAdResultCode());
                    videoInfo.setAdLTime(mSource.getLTime());
                    videoInfo.setAdTime(mSource.getAdTime());
                    videoInfo.setAdToken(mSource.getAdToken());
                    videoInfo.setIsHaveInlineSubtitle(mSource.getIsHaveInlineSubtitle());
                    // c_time不是13位毫秒值时按秒处理，转换为毫秒
                    String cTimeStr = String.valueOf(mSource.getCTime());
                    long ctimeMillis;
                    if (cTimeStr.length() != 13) {
                        ctimeMillis = mSource.getCTime() * 1000l;
                    } else {
                        ctimeMillis = mSource.getCTime();
                    }
                    videoInfo.setmCTime(ctimeMillis);
                    statusListener.onVideoInfoReady(videoInfo);
                } else {
                    // A null info at this point yields an unknown-type error with code 0 instead
                    // of a ready callback.
                    statusListener.onPlayerError(VideoType.TYPE_UNKNOW, VideoInfoError.UNKNOW_ERROR, 0, "null info");
                }
            }
        }
    }
}
