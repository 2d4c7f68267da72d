/*
 * A FeedVideoSource for a shared video that needs no login check and reports itself as a share
 * video of the SHARE origin. It can be passed between components as a Parcelable: the Parcel
 * constructor and writeToParcel move nine fields in one fixed order. The operations it offers
 * depend on isFeedByMyself. doDownloadOperation checks the network and the required fields, builds
 * a CloudFile from the stored fields, and queues a download. Its progress listener records each
 * task as an offline transfer resource under the current account's bduss.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.audio.binaryapi.caller.DownloadManagerCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.TransferObjectCaller;
import com.baidu.netdisk.extra.R;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.media.video.source.IVideoOperation.VideoOperationType;
import com.baidu.netdisk.media.video.source.IVideoOperation.VideoSourceFromType;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.task.process.download.ShareDownloadTask;
import com.baidu.netdisk.transfer.task.process.download.SmoothVideoFileInfo;
import com.baidu.netdisk.util.ToastUtils;

/**
 * 处理分享视频
 */
public class WapVideoSource extends FeedVideoSource {
    private static final String TAG = "WapVideoSource";

    /**
     * Rebuilds instances through the Parcel constructor. The creator is typed as FeedVideoSource,
     * but every object and array it makes is a WapVideoSource.
     */
    public static final Parcelable.Creator<FeedVideoSource> CREATOR =
        new Parcelable.Creator<FeedVideoSource>() {
            @Override
            public FeedVideoSource createFromParcel(Parcel source) {
                return new WapVideoSource(source);
            }

            @Override
            public FeedVideoSource[] newArray(int size) {
                return new WapVideoSource[size];
            }
        };

    @SuppressWarnings("ConstantConditions")
    public WapVideoSource(Parcel in) {
        mServerPath = in.readString();
        mTitle = in.readString();
        mFsId = in.readString();
        mSize = in.readLong();
        mDlink = in.readString();
        mUk = in.readString();
        mShareId = in.readString();
        mAlbumId = in.readString();
        mSeKey = in.readString();

    }

    public WapVideoSource(String serverPath, String dlink, String uk,
                          String shareId, String fileName, String albumId, String fsid, long size,
                          String seKey) {
        // Duration is always passed as 0L, so the download's file info generator receives whatever
        // mDuration then holds.
        super(serverPath, dlink, uk, shareId, fileName, albumId, fsid, size, seKey, 0L);
    }

    @Override
    public boolean getNeedCheckLogin(Context context) {
        return false;
    }

    @Override
    public VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo videoPlayInfo) {
        // If isFeedByMyself is true, only DLNA is offered. Otherwise SAVE, DOWNLOAD and DLNA are
        // offered, in that order.
        if (isFeedByMyself()) {
            return new VideoOperationType[]{VideoOperationType.DLNA};
        }
        return new VideoOperationType[]{VideoOperationType.SAVE, VideoOperationType.DOWNLOAD,
            VideoOperationType.DLNA};
    }

    @Override
    public VideoSourceFromType getVideoFromType() {
        return VideoSourceFromType.SHARE;
    }

    @Override
    public void doDownloadOperation(final Activity activity,
                                    VideoPlayQuality videoPlayQuality) {
        // The network is checked first, and this is the only failure the user sees as a toast.
        if (!NetworkState.isConnected(activity)) {
            ToastUtils.showLongResToast(activity, R.string.network_exception_message);
            return;
        }
        // Returns without any message if the download link, title, server path, uk or file id is
        // empty, so nothing is queued and no toast appears.
        if (TextUtils.isEmpty(mDlink) || TextUtils.isEmpty(mTitle) || TextUtils.isEmpty(mServerPath) || TextUtils
            .isEmpty(mUk) || TextUtils
            .isEmpty(mTitle) || TextUtils.isEmpty(mFsId)) {
            return;
        }
        Logger.d(TAG, " RF_DBG video download Uri.decode(resource.getPath()):" + Uri.decode(mServerPath));
        // The server path is stored encoded and decoded here before use, for example "/a%20b.mp4"
        // becomes "/a b.mp4". The decoded path goes into cloudFile.path.
        final String filePath = Uri.decode(mServerPath);
        final VideoPlayQuality videoPlayQuality1 = VideoPlayQuality.SMOOTH;
        CloudFile cloudFile = new CloudFile();
        cloudFile.dlink = mDlink;
        cloudFile.filename = mTitle;
        cloudFile.size = mSize;
        cloudFile.path = filePath;
        try {
            // A file id that is not a valid long, such as "abc", throws. The exception is only
            // logged, cloudFile.id keeps its default, and the download is still queued.
            cloudFile.id = Long.valueOf(mFsId);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        // Both generators take this source's uk and shareId. The file info generator also gets
        // mDuration and mSeKey, so the key travels with the download.
        final IFileInfoGenerator fileInfoGenerator =
            TransferObjectCaller.createPersonalDlinkFileInfoGenerator(mUk, mShareId, null, mDuration,
                1, 3, false, mSeKey);
        final ITaskGenerator taskGenerator =
            TransferObjectCaller.createPersonalDlinkTaskGenerator(null, mUk, mShareId, null,
                1);
        // The bduss is read once, when the download is queued. The listener captures it, so later
        // progress is recorded under that account.
        final String bduss = AccountUtils.getInstance().getBduss();
        AccountUtils.getInstance().getUid();
        DownloadManagerCaller.addDownloadTaskNoToastAndPermission(cloudFile,
            TransferObjectCaller.createOtherFileDownloadProcessorFactory(fileInfoGenerator,
                taskGenerator, new OnProcessListener() {
                    @Override
                    public void onStateChanged(int state) {
                    }

                    @Override
                    public void onProgressUpdate(int id, DownloadFileInfo download) {
                        // A progress update with no file info is ignored.
                        if (download == null) {
                            return;
                        }
                        // A ShareDownloadTask is recorded with its own path, uk, share id, fid and
                        // resource type. The seKey comes from this source, not from the task.
                        if (download instanceof ShareDownloadTask) {
                            ShareDownloadTask shareDownloadTask = (ShareDownloadTask) download;
                            new OfflineResourcesProviderHelper(bduss)
                                .addTransferFileResourceWithSeckey(activity,
                                    id, shareDownloadTask.serverPath,
                                    shareDownloadTask.uk,
                                    shareDownloadTask.shareId,
                                    shareDownloadTask.fid,
                                    shareDownloadTask.resourceType,
                                    mSeKey);
                        } else if (download instanceof SmoothVideoFileInfo) {
                            SmoothVideoFileInfo info = (SmoothVideoFileInfo) download;
                            // Maps the video type to a resource type: a videoType of 3 gives 2,
                            // and any other value, such as 0 or 1, gives 1.
                            int resourceType = info.videoType == 3 ? 2 : 1;
                            new OfflineResourcesProviderHelper(bduss)
                                .addTransferFileResourceWithSeckey(activity, id, info.serverPath,
                                    info.mUk, info.mShareId, info.mFid, resourceType, mSeKey);
                        }
                    }
                }), null, 0);
        // This toast appears as soon as the task is handed to the download manager, not when the
        // download finishes.
        ToastUtils.showToast(R.string.personalpage_datail_album_download);
    }

    @Override
    protected boolean isAlbumVideo() {
        return false;
    }

    @Override
    public boolean isOnlinePlayNeedSmoothUrl() {
        return false;
    }

    @Override
    public boolean isShareVideo() {
        return true;
    }

    @Override
    public int getType() {
        // Returns the same constant type code for every instance.
        return 9;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field. Adding, removing or reordering a
        // write without the matching read shifts every later value.
        dest.writeString(mServerPath);
        dest.writeString(mTitle);
        dest.writeString(mFsId);
        dest.writeLong(mSize);
        dest.writeString(mDlink);
        dest.writeString(mUk);
        dest.writeString(mShareId);
        dest.writeString(mAlbumId);
        dest.writeString(mSeKey);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Only the title, server path and download link are shown. Share ids and the key are left
        // out.
        return "[WapVideoSource] mTitle:" + mTitle + ",mServerPath :" + mServerPath + ",mDlink:" + mDlink;
    }
}
