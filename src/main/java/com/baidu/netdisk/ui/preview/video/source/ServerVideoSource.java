/*
 * Represents a video already on the server, identified by server path and size with an optional
 * title, and offers DLNA casting as its only player operation. Offline info is reported as an
 * empty string, and only path, size and title pass through the Parcel, in that order.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;

public class ServerVideoSource extends NormalVideoSource {
	private static final String TAG = "TransmitVideoSource";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int getType() {
		// Fixed type code for this source, distinct from the others in this package.
		return 7;
	}

	@Override
	public boolean isOnlinePlayNeedSmoothUrl() {
		return false;
	}

	@Override
	public void getOfflineVideoInfo(Context context,
			IVideoAsynTaskFinishCallbacker callbacker) {
		printUbcLog("getOfflineVideoInfo()", "");
		// The callbacker is used without a null check, so callers must pass one.
		callbacker.onOfflineVideoInfoFinish("");
	}
	

	/**
	 * 仅支持dlna投放
	 */
	@Override
	public IVideoOperation.VideoOperationType[] getVideoOperationTypes(
			FinalVideoPlayInfo video) {
		
		// The played video is not consulted; the list is the same for every call.
		return new IVideoOperation.VideoOperationType[] {IVideoOperation.VideoOperationType.DLNA};
	}
	
	/**
	 * 
	 * @param serverPath 传输视频服务器路径
	 * @param size 传输视频大小
	 * @param title 传输视频名称
	 */
	public ServerVideoSource(String serverPath,long size,String title) {
		this.mServerPath = serverPath;
		this.mSize = size;
		this.mTitle = title;
	}

	/**
	 * Same as above but with no title set.
	 */
	public ServerVideoSource(String serverPath,long size) {
		this.mServerPath = serverPath;
		this.mSize = size;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three values in the same order; mFsId is not part of
        // the parcel.
        dest.writeString(this.mServerPath);
        dest.writeLong(this.mSize);
        dest.writeString(this.mTitle);
	}
	
	public ServerVideoSource(Parcel in) {		
        this.mServerPath = in.readString();
        this.mSize = in.readLong();
        this.mTitle = in.readString();
	}

	// This interface must be matched.
	public static final Parcelable.Creator<ServerVideoSource> CREATOR = new
			Parcelable.Creator<ServerVideoSource>() {
				public ServerVideoSource createFromParcel(Parcel in) {
					return new ServerVideoSource(in);
				}

				public ServerVideoSource[] newArray(int size) {
					return new ServerVideoSource[size];
				}
			};
			
	/**
	 * Debug text with the file id and server path; after unparceling the id is not restored from
	 * the parcel.
	 */
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("[TransmitVideoSource]");
		b.append(" mFsId:");
		b.append(mFsId);
		b.append(",");
		b.append("mServerPath :");
		b.append(mServerPath);
		return b.toString();
	}
}
