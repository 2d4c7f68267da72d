/*
 * Data block of a free-privilege reply, filled by Gson from the JSON keys in its annotations. It
 * is also Parcelable, so it can be passed between Android components inside the response that
 * holds it.
 */
package com.baidu.netdisk.speed.io.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 免费特权数据
 * 
 */
public class FreePrivilegeData implements Parcelable {
	/**
	 * 免费特权剩余个数
	 */
	@SerializedName("overcount")
	public int mOvercount;

	/***
	 * 是否可以播放
	 */
	@SerializedName("isplay")
	public int mIsplay;

	@SerializedName("sign")
	public String mSign;
	
	@SerializedName("played_fmd5list")
	public String[] mMd5List;
	

	@Override
	public String toString() {
		// mMd5List is left out of the string form.
		return "[mOvercount:" + mOvercount + " mIsplay:" + mIsplay
				+ " mSign = " + mSign + "]";
	}

	public static final Creator<FreePrivilegeData> CREATOR = new Creator<FreePrivilegeData>() {

		@Override
		public FreePrivilegeData createFromParcel(Parcel source) {
			return new FreePrivilegeData(source);
		}

		@Override
		public FreePrivilegeData[] newArray(int size) {
			return new FreePrivilegeData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in the same order the Parcel constructor reads them; changing one
		// order without the other puts values into the wrong fields.
		dest.writeInt(mOvercount);
		dest.writeInt(mIsplay);
		dest.writeString(mSign);
		dest.writeStringArray(mMd5List);
	}

	protected FreePrivilegeData(Parcel parcel) {
		mOvercount = parcel.readInt();
		mIsplay = parcel.readInt();
		mSign = parcel.readString();
		// createStringArray yields null when a null array was written, so mMd5List may stay null.
		mMd5List = parcel.createStringArray();
	}

}
