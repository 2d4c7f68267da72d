/*
 * Sets up online play for one player variant on top of the default controller. It marks the
 * advertisement step as done at once, checks that a smooth-play URL can be built, and asks the
 * video source for online info with itself as the callback. The smoothPathMissing flag links the
 * two halves. startOnlineStep sets it when the source has no smooth path yet.
 * onOnlineVideoInfoFinish then rebuilds the smooth URL and asks the parent to finish once all load
 * steps are done. Online-info errors go to the listener given through requestOriginalInfo, and the
 * status listener only gets a time mark.
 */
package com.baidu.netdisk.preview.video.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;

public class SvipVideoPlayerController extends DefaultVideoPlayerController {

    private static final String TAG = "SvipVideoPlayerController";
    /**
     * Set by startOnlineStep when the source has no smooth path. Read and cleared by
     * onOnlineVideoInfoFinish, which then completes the deferred step.
     */
    private boolean smoothPathMissing = false;

    /**
     * Stays null until requestOriginalInfo is called. While it is null, onOnlineInfoError does not
     * forward the error.
     */
    private IGetOriginalInfoListener originalInfoListener;

    @Override
    public void onInitPlayer(Context context, IVideoSource sSource, IVideoStatusListener videoStatusListener,
            VideoPlayerConstants.VideoPlayQuality userPreferQuality) {
        printUbcLog("SvipVideoPlayerController onInitPlayer", "");
        super.onInitPlayer(context, sSource, videoStatusListener, userPreferQuality);
        // Set after super.onInitPlayer, so the advertisement step counts as done whatever the
        // parent left in this field.
        isVideoAdvertisementFinish = true;
        printUbcLog("set mIsGetVideoAdvertisementFinish = true", "");
    }

    @Override
    public void onOfflineVideoInfoFinish(String path) {
        super.onOfflineVideoInfoFinish(path);
    }

    @Override
    protected void startOnlineStep() {
        isVideoAdvertisementFinish = true;
        /**记录起始播放时间**/
        if (statusListener != null) {
            statusListener.onClientTimeMark("check_online_info_start");
        }
        // Built from the current videoInfo before the source is queried. Here the result only
        // decides whether play may go on.
        String smoothPath = buildOnlineSmoothUrl(videoInfo);
        // An empty smooth URL reports an error and stops here without requesting online info.
        if (mSource.isOnlinePlayNeedSmoothUrl() && TextUtils.isEmpty(smoothPath)) {
            // 通知controller发生了网络视频ui错误
            // 如果是流畅播放链接为空，则不能播放播放，直接回调出错就好
            if (statusListener != null) {
                Logger2.d(TAG, "parserSmoothUrl result is null, should show error");
                statusListener.onPlayerError(
                        VideoPlayerConstants.VideoType.TYPE_NORMAL,
                        VideoPlayerConstants.VideoInfoError.NO_SERVER_PATH,
                        -100001, "online play but no server path");
            }
            return;
        }
        /**检测在线视频信息 */
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, this);
        // 判断是否需要取比特率的地址
        if (TextUtils.isEmpty(mSource.getOnlineSmoothPath(mContext))) {
            // The step is deferred: isVideoInfoFinish is left as it is, and
            // onOnlineVideoInfoFinish finishes it when the info arrives.
            smoothPathMissing = true;
            Logger2.d(TAG, "流畅播放链接为空");
        } else {
            // A smooth path already exists, so the video-info step counts as done now.
            isVideoInfoFinish = true;
        }
    }

    @Override
    public void onOnlineVideoInfoFinish(String path) {
        Logger2.d(TAG, "svip  onGetOnlineVideoInfoFinish");
        printUbcLog("onGetOnlineVideoInfoFinish()", "");
        // On every online-info result, the order is max resolution, then dlink, then onVideoReady.
        loadMaxResolution();

        /**解析dlink地址**/
        resolveDlink(videoInfo);

        statusListener.onVideoReady();
        // Only runs when startOnlineStep deferred the step. The flag is cleared first so a later
        // result does not repeat this block. Then the smooth URL is rebuilt from videoInfo and the
        // parent checks whether every step is done.
        if (smoothPathMissing) {
            printUbcLog("mSmooth Path Is Null", "will do parse smooth url");
            smoothPathMissing = false;
            isVideoInfoFinish = true;
            buildOnlineSmoothUrl(videoInfo);
            super.finishIfAllLoaded();
        }
    }

    @Override
    public void onVideoTitleFinish(String title) {
        super.onVideoTitleFinish(title);
    }

    @Override
    public void onVideoHistoryFinish(int lastPostion, SubtitleLocalInfo lastSubtitleInfo) {
        super.onVideoHistoryFinish(lastPostion, lastSubtitleInfo);
    }

    /**
     * Left empty, so advertisement info is ignored; the advertisement step was already marked
     * finished.
     */
    @Override
    public void onAdvertiseInfoFinish(int advertiseType, long show_time, String color) {

    }

    /**
     * Only records the end time mark and forwards the error to originalInfoListener. No player
     * error is raised here.
     */
    @Override
    public void onOnlineInfoError(VideoPlayerConstants.VideoType onlineType, VideoPlayerConstants.VideoInfoError
            errorCode, int jsonErrorCode, String message) {

        //结束客户端视频播放步骤记录
        if (statusListener != null) {
            statusListener.onClientTimeMark("check_online_info_end");
        }

        if (originalInfoListener != null) {
            originalInfoListener.onGetOriginalInfoError(onlineType, errorCode, jsonErrorCode, message);
        }

    }

    /**
     * Keeps the listener for later errors and starts another online-info request with this
     * controller as callback. The result comes back through onOnlineVideoInfoFinish or
     * onOnlineInfoError.
     */
    @Override
    public void requestOriginalInfo(IGetOriginalInfoListener getOriginalInfoListener) {
        this.originalInfoListener = getOriginalInfoListener;
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, this);
    }
}
