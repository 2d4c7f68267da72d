/*
 * Holds the torrent-level part of the reply: an in_bdyy value, two file counts, a sha1 string and
 * the TorrentFileInfo entries under file_info. Writing and reading the parcel follow one fixed
 * order, files, sha1, fileCount, realFileCount, inBdyy, so both methods must change together.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 
 * 分享种子的信息
 *
 */
public class TorrentInfo implements Parcelable {
    
    @SerializedName("in_bdyy")
    public int inBdyy; 

    @SerializedName("file_count")
    public int fileCount; 

    public String sha1;

    @SerializedName("real_file_count")
    public int realFileCount;

    @SerializedName("file_info")
    public ArrayList<TorrentFileInfo> files; 
    
    public static final Parcelable.Creator<TorrentInfo> CREATOR = new Parcelable.Creator<TorrentInfo>() {

        @Override
        public TorrentInfo[] newArray(int size) {
            return new TorrentInfo[size];
        }

        @Override
        public TorrentInfo createFromParcel(Parcel source) {
            return new TorrentInfo(source);
        }
    };
    
    public TorrentInfo() {

    }
    
    public TorrentInfo(Parcel in) {
        // The list is created before readList because readList appends into an existing list. Each
        // element is rebuilt with the TorrentFileInfo class loader.
        files = new ArrayList<TorrentFileInfo>();
        in.readList(files, TorrentFileInfo.class.getClassLoader());
        sha1 = in.readString();
        fileCount = in.readInt();
        realFileCount = in.readInt();
        inBdyy = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(files);
        dest.writeString(sha1);
        dest.writeInt(fileCount);
        dest.writeInt(realFileCount);
        dest.writeInt(inBdyy);
    }
}
