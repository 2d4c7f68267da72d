/*
 * Describes one file inside a shared torrent: its name from the file_name key and its size. Gson
 * fills it from JSON. The Parcel constructor reads fileName and then size, the same order
 * writeToParcel writes them, so changing one method without the other would misread the parcel.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * 种子文件内的单个文件信息
 *
 */
public class TorrentFileInfo implements Parcelable {
    
    @SerializedName("file_name")
    public String fileName;
    
    public long size;
    
    public static final Parcelable.Creator<TorrentFileInfo> CREATOR = new Parcelable.Creator<TorrentFileInfo>() {

        @Override
        public TorrentFileInfo[] newArray(int size) {
            return new TorrentFileInfo[size];
        }

        @Override
        public TorrentFileInfo createFromParcel(Parcel source) {
            return new TorrentFileInfo(source);
        }
    };
    
    public TorrentFileInfo() {

    }
    
    public TorrentFileInfo(Parcel in) {
        fileName = in.readString();
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeLong(size);
    }
    

}
