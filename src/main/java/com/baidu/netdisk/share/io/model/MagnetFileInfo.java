/*
 * Holds a magnet entry's name and size, mapped by Gson from file_name and size, and passed between
 * components as a Parcelable.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MagnetFileInfo implements Parcelable {

    /**
     * 磁力名称
     */
    @SerializedName("file_name")
    public String fileName;

    /**
     * 磁力大小
     */
    @SerializedName("size")
    public long size;

    /**
     * Reads a string then a long, the order writeToParcel uses; the two must change together.
     */
    protected MagnetFileInfo(final Parcel in) {
        fileName = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(fileName);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hook Android uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MagnetFileInfo> CREATOR = new Creator<MagnetFileInfo>() {
        @Override
        public MagnetFileInfo createFromParcel(final Parcel in) {
            return new MagnetFileInfo(in);
        }

        @Override
        public MagnetFileInfo[] newArray(final int size) {
            return new MagnetFileInfo[size];
        }
    };

    @Override
    public String toString() {
        // Example: fileName "a.mp4" and size 1024 give "[fileName:a.mp4 ,size:1024]".
        final StringBuilder buf = new StringBuilder();

        buf.append("[fileName:");
        buf.append(fileName);
        buf.append(" ,size:");
        buf.append(size);
        buf.append("]");
        return buf.toString();
    }
}
