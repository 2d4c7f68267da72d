/*
 * Describes a plugin-supplied video known by its server path rather than by a direct URL. It
 * reports empty strings for both offline and online info and does not resolve any URL itself;
 * getOnlineSmoothPath and the other path getters come from the parent classes. It carries the same
 * default-quality and quality-lock settings as the dlink variant, plus the parent's shown and
 * custom operations, and moves them through a Parcel in a fixed field order.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.share.ShareOption;

public class PluginVideoServerPathSource extends PluginVideoSource {

    private static final String TAG = "PluginVideoServerPathSource";

    /**
     * Default quality code from the caller: 0 means original, any other value smooth.
     */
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
        Logger2.d(TAG, "getOnlineVideoInfo PluginVideoServerPathSource ");
        printUbcLog("getOnlineVideoInfo()", "");
        if (callbacker != null) {
            // Empty result, since this source holds no direct link; the dlink variant passes its
            // link here instead.
            callbacker.onOnlineVideoInfoFinish("");
        }
    }

    @Override
    public VideoPlayerConstants.VideoPlayQuality getOnlinePlayDefaultQuality(Context context) {
        // Example: mPlayModel 0 gives ORIGINAL, while 2 gives SMOOTH.
        if (mPlayModel == 0) { // 原画
            return VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
        } else {
            return VideoPlayerConstants.VideoPlayQuality.SMOOTH;
        }
    }

    @Override
    public String[] getVideoDLNAOnlineUrls() {
        // The original slot stays null; the smooth slot is whatever the inherited
        // getOnlineSmoothPath returns for a null context.
        return new String[] { null, getOnlineSmoothPath(null) };
    }

    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }

    @Override
    public int getType() {
        // Fixed type code for this source, distinct from the 4, 6, 7 and 8 used by the other
        // sources here.
        return 5;
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The server path goes first here, unlike the dlink class; the Parcel constructor below
        // reads the same seven values in this exact order, so both must change together.
        dest.writeString(mServerPath);
        dest.writeString(mTitle);
        dest.writeStringArray(mViewShow);
        dest.writeInt(mPlayModel);
        dest.writeByte((byte) (mIsBanQualitySelect ? 1 : 0));
        dest.writeStringArray(mOperationListen);
        dest.writeParcelable(mCustomOperationResultReceiver, flags);
    }

    public PluginVideoServerPathSource(Parcel in) {
        this.mServerPath = in.readString();
        this.mTitle = in.readString();
        this.mViewShow = in.createStringArray();
        this.mPlayModel = in.readInt();
        this.mIsBanQualitySelect = in.readByte() != 0;
        this.mOperationListen = in.createStringArray();
        // Reading with this class's loader lets the concrete ResultReceiver type be resolved.
        this.mCustomOperationResultReceiver = in.readParcelable(getClass().getClassLoader());
    }

    // This interface must be matched.
    public static final Parcelable.Creator<PluginVideoServerPathSource> CREATOR = new
            Parcelable.Creator<PluginVideoServerPathSource>() {
                public PluginVideoServerPathSource createFromParcel(Parcel in) {
                    return new PluginVideoServerPathSource(in);
                }

                public PluginVideoServerPathSource[] newArray(int size) {
                    return new PluginVideoServerPathSource[size];
                }
            };

    /**
     *
     * @param serverPath
     *            必选：视频服务器路径。
     * @param title
     *            可选：视频标题。
     * @param viewShow
     *            必选：用于定制MoreView显示。
     * @param defaultQuality
     *            默认画质，0为原画，其余为流畅
     *
     */
    public PluginVideoServerPathSource(String serverPath, String title, String[] viewShow, int defaultQuality,
                                       boolean isBanQualitySelect, String[] customOperation, ResultReceiver receiver) {

        // Only stores the references; nothing is checked or copied.
        this.mServerPath = serverPath;
        this.mTitle = title;
        this.mViewShow = viewShow;
        this.mPlayModel = defaultQuality;
        this.mIsBanQualitySelect = isBanQualitySelect;
        this.mOperationListen = customOperation;
        this.mCustomOperationResultReceiver = receiver;
    }
}
