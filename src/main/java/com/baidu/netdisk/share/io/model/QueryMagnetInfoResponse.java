/*
 * Carries a magnet link's file list and total count, filled by Gson from the named JSON keys. It
 * moves both across Parcels: total as an int, then the list inside a Bundle. The inherited
 * RestResponse fields are not written, so a copy read from a Parcel has them at their defaults.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 磁力链接的文件列表信息
 */
public class QueryMagnetInfoResponse extends RestResponse implements Parcelable{

    @SerializedName("total")
    public int total;

    // 文件列表信息
    @SerializedName("magnet_info")
    public ArrayList<MagnetFileInfo> magnetInfos;


    /**
     * Reads in the order writeToParcel writes, the int first and then the Bundle; swapping either
     * side breaks decoding.
     */
    protected QueryMagnetInfoResponse(Parcel parcel) {
        total = parcel.readInt();
        Bundle bundle = parcel.readBundle();
        magnetInfos = (ArrayList<MagnetFileInfo>) bundle.getSerializable(MAGNET_INFO_LIST);
    }

    @Override
    public String toString() {
        return "[total:" + total + " ,magnetInfos:" + magnetInfos + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MAGNET_INFO_LIST, magnetInfos);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QueryMagnetInfoResponse> CREATOR = new Parcelable.Creator<QueryMagnetInfoResponse>() {
        @Override
        public QueryMagnetInfoResponse createFromParcel(final Parcel parcel) {
            return new QueryMagnetInfoResponse(parcel);
        }

        @Override
        public QueryMagnetInfoResponse[] newArray(final int size) {
            return new QueryMagnetInfoResponse[size];
        }
    };

    /**
     * The same key is used to put and to get the list, so both sides must keep it unchanged.
     */
    private static final String MAGNET_INFO_LIST = "MAGNET_INFO_LIST";
}
