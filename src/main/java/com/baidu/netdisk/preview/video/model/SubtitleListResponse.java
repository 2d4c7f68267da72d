/*
 * Wraps a subtitle-list reply, with Gson filling total_num, request_id and records, and errno
 * coming from BaseResponse. As a Parcelable it writes totalNum, requestId and then records as a
 * typed list, and each element goes through SubtitleInfo's own parcel code.
 */
package com.baidu.netdisk.preview.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubtitleListResponse extends BaseResponse implements Parcelable {

    private static final String TAG = "SubtitleListResponse";

    @SerializedName("total_num")
    public int totalNum;

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("records")
    public ArrayList<SubtitleInfo> records;

    public SubtitleListResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes: an int, a long, then the list.
     */
    public SubtitleListResponse(Parcel source) {
        totalNum = source.readInt();
        requestId = source.readLong();
        // matches writeTypedList in writeToParcel
        records = source.createTypedArrayList(SubtitleInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(totalNum);
        parcel.writeLong(requestId);
        // writeTypedList accepts a null list, and createTypedArrayList gives null back for it.
        parcel.writeTypedList(records);
    }

    /**
     * Raw Creator, like SubtitleInfo's: the overrides return Object and delegate to the typed
     * helpers.
     */
    public static final Creator<SubtitleListResponse> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return parseSubtitleListResponse(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newSubtitleListResponseArray(size);
        }

        public SubtitleListResponse[] newSubtitleListResponseArray(int size) {
            return new SubtitleListResponse[size];
        }

        public SubtitleListResponse parseSubtitleListResponse(Parcel source) {
            return new SubtitleListResponse(source);
        }
    };
}
