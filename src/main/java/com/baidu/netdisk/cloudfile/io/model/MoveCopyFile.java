/*
 * Describes one file or folder to move or copy: its path, its name and the ondup policy string, so
 * it can be passed between Android components through Parcel. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

public class MoveCopyFile extends BaseResponse implements Parcelable {
    public String path;
    public String name;
    public String ondup;
    public boolean isDir;

    public MoveCopyFile(String path, String name, String ondup, boolean isDir) {
        this.path = path;
        this.name = name;
        this.ondup = ondup;
        this.isDir = isDir;
    }

    protected MoveCopyFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        ondup = in.readString();
        // isDir travels as a single byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isDir = in.readByte() != 0;
    }

    public static final Creator<MoveCopyFile> CREATOR = new Creator<MoveCopyFile>() {
        @Override
        public MoveCopyFile createFromParcel(Parcel in) {
            return new MoveCopyFile(in);
        }

        @Override
        public MoveCopyFile[] newArray(int size) {
            return new MoveCopyFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four fields are written, and their order here must match the Parcel
        // constructor.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(ondup);
        dest.writeByte((byte) (isDir ? 1 : 0));
    }
}
