/*
 * Holds the size, modification time and directory flag of one file, which travel through Parcels
 * and are printed by toString. With no SerializedName annotations, Gson matches JSON keys to these
 * field names.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileMetaInfo implements Parcelable {

    public long size;

    public long mtime;

    public int isdir;

    private static final String TAG = "FileMetaInfo";

    /**
     * Reads long, long, int, the same order and types that writeToParcel uses.
     */
    public FileMetaInfo(Parcel in) {
        size = in.readLong();
        mtime = in.readLong();
        isdir = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(size);
        parcel.writeLong(mtime);
        parcel.writeInt(isdir);
    }

    /**
     * Builds a summary with quoted keys; for example, size 10, mtime 5 and isdir 1 give
     * {'size':10, 'mtime':5, 'isdir':1}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("'size':").append(size);
        builder.append(", 'mtime':").append(mtime);
        builder.append(", 'isdir':").append(isdir);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileMetaInfo> CREATOR = new Creator<FileMetaInfo>() {
        @Override
        public FileMetaInfo createFromParcel(Parcel parcel) {
            return new FileMetaInfo(parcel);
        }

        @Override
        public FileMetaInfo[] newArray(int i) {
            return new FileMetaInfo[i];
        }
    };
}
