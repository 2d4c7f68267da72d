/*
 * Holds the result of a collection request: the ids that succeeded and those that failed, mapped
 * from the JSON keys "success" and "fail". Only the two lists are parcelled, so requestId and any
 * BaseResponse fields come back at their defaults after a Parcel round trip.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionResponse extends BaseResponse implements Parcelable{
    @SerializedName("request_id")
    public long requestId;
    @SerializedName("success")
    public ArrayList<Long> successList;
    @SerializedName("fail")
    public ArrayList<Long> failList;

    /**
     * Reads the lists in the same order writeToParcel writes them, resolving elements with Long's
     * class loader.
     */
    private CollectionResponse(Parcel source) {
        successList = source.readArrayList(Long.class.getClassLoader());
        failList = source.readArrayList(Long.class.getClassLoader());
    }

    public static final Creator<CollectionResponse> CREATOR = new Creator<CollectionResponse>() {

        @Override
        public CollectionResponse[] newArray(int size) {
            return new CollectionResponse[size];
        }

        @Override
        public CollectionResponse createFromParcel(Parcel source) {
            return new CollectionResponse(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(successList);
        dest.writeList(failList);
    }
}
