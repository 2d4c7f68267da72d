/*
 * Holds a file path and a file name and moves them between components as a Parcelable, with the
 * path written first and then the name. Both fields start null and stay null through a round trip
 * if never set.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishFileInfoBean implements Parcelable {
    private String mFilePath;

    public void setFilePath(String path) {
        mFilePath = path;
    }

    public String getFilePath() {
        return mFilePath;
    }

    private String mFileName;

    public void setFileName(String name) {
        mFileName = name;
    }

    public String getFileName() {
        return mFileName;
    }

    private static final String TAG = "PublishFileInfoBean";

    public PublishFileInfoBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: path, then name.
     */
    public PublishFileInfoBean(Parcel parcel) {
        mFilePath = parcel.readString();
        mFileName = parcel.readString();
    }

    /**
     * Used by the platform to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<PublishFileInfoBean> CREATOR = new Creator<PublishFileInfoBean>() {
        @Override
        public PublishFileInfoBean[] newArray(int size) {
            return new PublishFileInfoBean[size];
        }

        @Override
        public PublishFileInfoBean createFromParcel(Parcel parcel) {
            return new PublishFileInfoBean(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(mFilePath);
        parcel.writeString(mFileName);
    }
}
