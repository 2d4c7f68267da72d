/*
 * Reply to the free-privilege query. Gson fills the request id and the data block from JSON, and
 * the error code comes from BaseResponse. Parcelable support lets the whole reply, including the
 * nested data, be passed between Android components.
 */
package com.baidu.netdisk.speed.io.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 免费特权查询响应体
 * 
 */
public class FreePrivilegeInfoResponse extends BaseResponse implements
		Parcelable {

	private static final String TAG = "FreePrivilegeInfoResponse";

	/**
	 * 
	 * 请求id
	 */
	@SerializedName("request_id")
	public long mRequestId;

	@SerializedName("data")
	public FreePrivilegeData mData;


	/**
	 * Reads fields in the order writeToParcel writes them; CREATOR uses it to rebuild instances.
	 */
	public FreePrivilegeInfoResponse(Parcel parcel) {
		mRequestId = parcel.readLong();
		// The nested object needs FreePrivilegeData's class loader to be rebuilt; an mData written
		// as null comes back as null.
		mData = parcel.readParcelable(FreePrivilegeData.class.getClassLoader());
	}

	@Override
	public String toString() {
		return "[mRequestId:" + mRequestId + " mData:" + mData + "]";
	}

	/**
	 * 以下为parcel序列化实现
	 */

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mRequestId);
		// Writes the class of mData along with its contents, which is why the read side needs a
		// class loader.
		dest.writeParcelable(mData, flags);
	}

	public static final Creator<FreePrivilegeInfoResponse> CREATOR = new Creator<FreePrivilegeInfoResponse>() {

		@Override
		public FreePrivilegeInfoResponse createFromParcel(Parcel source) {
			return new FreePrivilegeInfoResponse(source);
		}

		@Override
		public FreePrivilegeInfoResponse[] newArray(int size) {
			return new FreePrivilegeInfoResponse[size];
		}
	};
}
