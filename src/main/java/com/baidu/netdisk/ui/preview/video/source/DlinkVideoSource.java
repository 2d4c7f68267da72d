/*
 * Plays a video from one direct link string held in mDlink. Every online path getter returns that
 * link, or null when it is empty. The info requests answer the callback at once without any
 * lookup: offline info with an empty string, online info with the raw link. Downloading queues the
 * same link as an external link task with the inherited size. The source reports itself as a share
 * video with original default quality, no share option and no extra operations.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.component.filedownload.binaryapi.caller.FDCommonApiHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ExternalDownloadHelper;

/**
 * dlink视频源，播放方式为在线播放
 */
public class DlinkVideoSource extends NormalVideoSource {

    private static final String TAG = "DlinkVideoSource";

    /**
     * Public and may be null or empty. The path getters turn an empty link into null, while
     * getDlink and the online info callback pass it through unchanged.
     */
    public String mDlink;

    public DlinkVideoSource(String dlink, String title) {
        mTitle = title;
        mDlink = dlink;
    }

    @Override
    public String[] getVideoDLNAOnlineUrls() {
        // Slot 0 is the link and slot 1 is the smooth path, which here is the same link; an empty
        // link gives {null, null}.
        String[] urls = new String[2];
        if (!TextUtils.isEmpty(mDlink)) {
            urls[0] = mDlink;
        } else {
            urls[0] = null;
        }
        // A null context is fine here because this class's override ignores it.
        urls[1] = getOnlineSmoothPath(null);
        return urls;
    }

    @Override
    public String getOnlineSmoothPath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        } else {
            return null;
        }
    }

    @Override
    public String getOnlineSmoothProjectionPath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        } else {
            return null;
        }
    }

    @Override
    public String getSmoothOnlinePath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        } else {
            return null;
        }
    }

    @Override
    public void getOfflineVideoInfo(Context context, IVideoAsynTaskFinishCallbacker callBacker) {
        printUbcLog("getOfflineVideoInfo()", "");
        if (callBacker != null) {
            callBacker.onOfflineVideoInfoFinish("");
        }
    }

    @Override
    public void getOnlineVideoInfo(Context context, IVideoSource.MediaType formatType,
                                   IVideoAsynTaskFinishCallbacker callBacker) {
        Logger2.d(TAG, "getOnlineVideoInfo  DlinkVideoSource");
        printUbcLog("getOnlineVideoInfo()", "");

        if (callBacker != null) {
            callBacker.onOnlineVideoInfoFinish(mDlink);
        }
    }


    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        // Callers must handle a null share option.
        return null;
    }

    @Override
    public void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality videoPlayQuality) {
        // Uses the link and the size inherited from NormalVideoSource. The quality argument is
        // ignored because there is only one link.
        ExternalDownloadHelper helper = new ExternalDownloadHelper();
        helper.addLinkDownloadTask(mDlink, mSize, null);
        FDCommonApiHelper.notifyDownloadStart(0);
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public String getDlink(Context context) {
        return mDlink;
    }
    @Override
    public IVideoOperation.VideoSourceFromType getVideoFromType() {
        return IVideoOperation.VideoSourceFromType.SHARE;
    }

    @Override
    public boolean isShareVideo() {
        return true;
    }

    @Override
    public IVideoOperation.VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo mSizeQualityInfo) {
        // Returns an empty array, so no operations are offered whatever the quality info.
        return new IVideoOperation.VideoOperationType[]{};
    }
}
