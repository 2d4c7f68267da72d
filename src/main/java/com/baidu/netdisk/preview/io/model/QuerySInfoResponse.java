/*
 * Carries the reply listing a shared torrent's files. Gson fills torrentInfo from the torrent_info
 * key and total from total, and the Parcelable half lets the object move between Android
 * components. A parcel stores no field names, so writeToParcel and the Parcel constructor must
 * keep the same order: torrentInfo first, then total.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * 种子分享文件列表解析协议
 *
 */
public class QuerySInfoResponse extends RestResponse implements Parcelable {
    
    @SerializedName("torrent_info")
    public TorrentInfo torrentInfo;
    public int total;
    
    public static final Parcelable.Creator<QuerySInfoResponse> CREATOR = new Parcelable.Creator<QuerySInfoResponse>() {

        @Override
        public QuerySInfoResponse[] newArray(int size) {
            return new QuerySInfoResponse[size];
        }

        @Override
        public QuerySInfoResponse createFromParcel(Parcel source) {
            return new QuerySInfoResponse(source);
        }
    };
    
    public QuerySInfoResponse() {

    }
    
    public QuerySInfoResponse(Parcel in) {
        // A null torrentInfo written on the sending side is read back as null here, and the
        // TorrentInfo class loader lets the nested object be rebuilt.
        torrentInfo = in.readParcelable(TorrentInfo.class.getClassLoader());
        total = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(torrentInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeInt(total);
    }
}
