/*
 * Describes a video still being transferred, holding an online server path and an offline path.
 * Before offline info is loaded it flags the source as upload or backup unless the transfer type
 * is 1, then hands off to the parent's offline lookup. The operations offered shrink to audio-only
 * when the current play is offline, and the transfer type travels through the Parcel along with
 * both paths and the size.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;

public class TransmitVideoSource extends NormalVideoSource {
	private static final String TAG = "TransmitVideoSource";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public boolean isOnlinePlayNeedSmoothUrl() {
		// Unlike the other sources in this package, online play here asks for a smooth URL.
		return true;
	}

	/**
	 * 传输类型不为1时视为上传/备份
	 */
	@Override
	public void getOfflineVideoInfo(Context context,
			IVideoAsynTaskFinishCallbacker callbacker) {
		printUbcLog("getOfflineVideoInfo()", "");
		// The flag must be set before the parent call so the parent's lookup sees it. Example:
		// type 0 or 2 gives true, type 1 gives false; the two-argument constructor leaves the type
		// at 0, so such sources count as upload or backup.
		setmIsUploadOrBackup(mTransferSourceType != 1);
		super.getOfflineVideoInfo(context, callbacker);
	}
	
	/**
	 * 预览传输中视频
	 * @param serverPath 在线视频服务器路径
	 * @param offlineOriginalPath 离线视频服务器路径
	 */
	public TransmitVideoSource(String serverPath,String offlineOriginalPath) {
		this.mServerPath = serverPath;
		this.mOfflineOriginalPath = offlineOriginalPath;
	}
	
	/**
	 * 预览传输中视频
	 * @param serverPath 在线视频服务器路径
	 * @param offlineOriginalPath 离线视频服务器路径
	 * @param size 视频文件大小
	 * @param fsid 视频文件fid
	 * @param transmitType 传输类型，为1时不视为上传/备份
	 */
	public TransmitVideoSource(String serverPath,String offlineOriginalPath,long size,String fsid,int transmitType) {
		this.mServerPath = serverPath;
		this.mOfflineOriginalPath = offlineOriginalPath;
		this.mSize = size;
		this.mFsId = fsid;
		this.mTransferSourceType = transmitType;
	}

	@Override
	public IVideoOperation.VideoOperationType[] getVideoOperationTypes(
			FinalVideoPlayInfo video) {
		
		// A null video counts as online and gets the full list.
		if (video != null && !(video.isOnline())) {
			return new IVideoOperation.VideoOperationType[] {IVideoOperation.VideoOperationType.TO_AUDIO};
		}
		
		// Online play adds marking and DLNA casting to the audio option.
		return new IVideoOperation.VideoOperationType[] {IVideoOperation.VideoOperationType.TO_AUDIO,IVideoOperation.VideoOperationType.MARK,IVideoOperation.VideoOperationType.DLNA};
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Four values, read back in the same order by the Parcel constructor; mFsId is not
        // written, so a restored instance lacks it.
        dest.writeString(mServerPath);
        dest.writeString(mOfflineOriginalPath);
        dest.writeLong(mSize);
        dest.writeInt(mTransferSourceType);
	}
	
	public TransmitVideoSource(Parcel in) {		
        mServerPath = in.readString();
        mOfflineOriginalPath = in.readString();
        mSize = in.readLong();
        mTransferSourceType = in.readInt();
	}

	// This interface must be matched.
	public static final Parcelable.Creator<TransmitVideoSource> CREATOR = new
			Parcelable.Creator<TransmitVideoSource>() {
				public TransmitVideoSource createFromParcel(Parcel in) {
					return new TransmitVideoSource(in);
				}

				public TransmitVideoSource[] newArray(int size) {
					return new TransmitVideoSource[size];
				}
			};
			
			public String toString() {
				StringBuilder b = new StringBuilder();
				b.append("[TransmitVideoSource]");
				b.append(" mOfflineOriginalPath:");
				b.append(mOfflineOriginalPath);
				b.append(",");
				b.append("mServerPath :");
				b.append(mServerPath);
				return b.toString();
			}

    /**
     * 传输类型，为1时不视为上传/备份
     */
    private int mTransferSourceType;
}
