package com.baidu.netdisk.plugins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cloud file picked for a plugin: its path, server MD5, file id and size, handed back in the
 * picker's result broadcast.
 */
public class PluginCloudFile implements Parcelable {

    public final String path;
    public final String md5;
    public final long fid;
    public final long size;

    public PluginCloudFile(String path, String md5, long fid, long size) {
        this.path = path;
        this.md5 = md5;
        this.fid = fid;
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(md5);
        dest.writeLong(fid);
        dest.writeLong(size);
    }

    public static final Creator<PluginCloudFile> CREATOR = new Creator<PluginCloudFile>() {
        @Override
        public PluginCloudFile createFromParcel(Parcel in) {
            return new PluginCloudFile(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public PluginCloudFile[] newArray(int size) {
            return new PluginCloudFile[size];
        }
    };
}
