/*
 * Wraps a single direct video URL handed in by a plugin caller as a playable source. Every URL
 * query (online info, smooth path, projection path, DLNA urls, download link) answers with mDlink,
 * and offline info reports an empty string, so nothing is fetched here. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, which lets the object cross an
 * Intent or process boundary intact. The plugin extras (shown operations, custom operations and
 * their result receiver) are held and handled by the parent PluginVideoSource.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.component.filedownload.binaryapi.caller.FDCommonApiHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.ExternalDownloadHelper;

public class PluginVideoDLinkSource extends PluginVideoSource {
    private static final String TAG = "PluginVideoDLinkSource";

    /**
     * Link played as-is; it may be null or empty, in which case the path getters below return
     * null.
     */
    public String mDlink;

    public int mPlayModel;

    public boolean mIsBanQualitySelect;

    @Override
    public void getOfflineVideoInfo(Context context,
            IVideoAsynTaskFinishCallbacker callbacker) {
        printUbcLog("getOfflineVideoInfo()", "");
        if (callbacker != null) {
            callbacker.onOfflineVideoInfoFinish("");
        }
    }

    @Override
    public void getOnlineVideoInfo(Context context,
            IVideoSource.MediaType mediaType, IVideoAsynTaskFinishCallbacker callbacker) {
        Logger2.d(TAG, "getOnlineVideoInfo PluginVideoDLinkSource ");
        printUbcLog("getOnlineVideoInfo()", "");
        if (callbacker != null) {
            // The link itself is the online info result, so the callback fires at once without any
            // request; with a null callbacker the result is dropped.
            callbacker.onOnlineVideoInfoFinish(mDlink);
        }
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        // Example: mPlayModel 0 gives ORIGINAL, while 1 or -1 both give SMOOTH.
        if (mPlayModel == 0) { // 原画
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        } else {
            return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        }
    }

    @Override
    public String getOnlineSmoothPath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        }
        return null;
    }

    @Override
    public String[] getVideoDLNAOnlineUrls() {
        if (!TextUtils.isEmpty(mDlink)) {
            // When mDlink is set both slots hold the same URL, since getOnlineSmoothPath also
            // returns mDlink; otherwise both slots are null.
            return new String[] { mDlink, getOnlineSmoothPath(null) };
        }
        return new String[] { null, getOnlineSmoothPath(null) };
    }

    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }

    @Override
    public String getDlink(Context context) {
        return mDlink;
    }

    @Override
    public String getOnlineSmoothProjectionPath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        }
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code for this source; the other sources in this package use 5 to 8.
        return 4;
    }

    @Override
    public void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality sourceQuality) {
        // Queues mDlink as a link download task sized by the inherited mSize, then reports that a
        // download has started.
        ExternalDownloadHelper externalHelper = new ExternalDownloadHelper();
        externalHelper.addLinkDownloadTask(mDlink, this.mSize, null);
        FDCommonApiHelper.notifyDownloadStart(0);
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        return null;
    }

    @Override
    public String getSmoothOnlinePath(Context context) {
        if (!TextUtils.isEmpty(mDlink)) {
            return mDlink;
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeStringArray(mViewShow);
        dest.writeString(mDlink);
        dest.writeInt(mPlayModel);
        dest.writeByte((byte) (mIsBanQualitySelect ? 1 : 0));
        dest.writeStringArray(mOperationListen);
        dest.writeParcelable(mCustomOperationResultReceiver, flags);
    }

    public PluginVideoDLinkSource(Parcel in) {
        mTitle = in.readString();
        mViewShow = in.createStringArray();
        mDlink = in.readString();
        mPlayModel = in.readInt();
        mIsBanQualitySelect = in.readByte() != 0;
        mOperationListen = in.createStringArray();
        // Reading with this class's loader lets the concrete ResultReceiver type be resolved on
        // the receiving side.
        mCustomOperationResultReceiver = in.readParcelable(getClass().getClassLoader());
    }

    // This interface must be matched.
    public static final Parcelable.Creator<PluginVideoDLinkSource> CREATOR = new
            Parcelable.Creator<PluginVideoDLinkSource>() {
                // Android looks up this static CREATOR field by name to rebuild instances from a
                // Parcel.
                public PluginVideoDLinkSource createFromParcel(Parcel in) {
                    return new PluginVideoDLinkSource(in);
                }

                public PluginVideoDLinkSource[] newArray(int size) {
                    return new PluginVideoDLinkSource[size];
                }
            };

    /**
     *
     * @param dlink
     *            必选：用于播放的视频原画url。
     * @param title
     *            可选：视频标题。
     * @param viewShow
     *            必选：用于定制MoreView显示。
     * @param defaultQuality
     *            默认画质，0为原画，其余为流畅
     *
     */
    public PluginVideoDLinkSource(String dlink, String title, String[] viewShow, int defaultQuality,
                               boolean isBanQualitySelect, String[] customOperation, ResultReceiver receiver) {

        // Only stores the references; nothing is checked, so a null dlink is accepted and later
        // shows up as null paths.
        this.mTitle = title;
        this.mViewShow = viewShow;
        this.mDlink = dlink;
        this.mPlayModel = defaultQuality;
        this.mIsBanQualitySelect = isBanQualitySelect;
        this.mOperationListen = customOperation;
        this.mCustomOperationResultReceiver = receiver;
    }
}
