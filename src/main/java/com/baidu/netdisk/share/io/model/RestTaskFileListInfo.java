/*
 * Describes one file entry from a task's file list, with name and size kept as the strings the
 * server JSON sends, and parcels them as two strings in a fixed order. In a one-entry list,
 * OfflineResource treats a name without a parent folder as a single-file BitTorrent task.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestTaskFileListInfo implements Parcelable {

    private static final String TAG = "RestTaskFileListInfo";

    @SerializedName("file_name")
    public String fileName;

    /**
     * The size stays a string as parsed; nothing here converts it to a number.
     */
    @SerializedName("file_size")
    public String fileSize;

    public RestTaskFileListInfo() {
    }

    /**
     * Reads fileName and then fileSize, the order writeToParcel uses.
     */
    public RestTaskFileListInfo(Parcel parcel) {
        fileName = parcel.readString();
        fileSize = parcel.readString();
    }

    @Override
    public String toString() {
        return "TAG:" + TAG + ", " + "fileName:" + fileName + ",fileSize:" + fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileSize);
    }

    public static final Creator<RestTaskFileListInfo> CREATOR = new Creator<RestTaskFileListInfo>() {

        @Override
        public RestTaskFileListInfo[] newArray(final int size) {
            return new RestTaskFileListInfo[size];
        }

        @Override
        public RestTaskFileListInfo createFromParcel(final Parcel parcel) {
            return new RestTaskFileListInfo(parcel);
        }
    };

}
