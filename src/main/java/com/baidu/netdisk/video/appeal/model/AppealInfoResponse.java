/*
 * Holds the appeal check result; Gson maps request_id, banned and result onto the fields. It is
 * Parcelable so AppealVideoJob can put it in a Bundle.
 */
package com.baidu.netdisk.video.appeal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class AppealInfoResponse extends BaseResponse implements Parcelable {


    @SerializedName("request_id")
    public long requestId;

    @SerializedName("banned")
    public int banned;

    @SerializedName("result")
    public String result;


    /**
     * Reads in the same order writeToParcel writes: long, int, then string, and changing one
     * without the other scrambles the fields. Inherited fields such as errno are not written, so a
     * copy rebuilt from a parcel has only these three set.
     */
    protected AppealInfoResponse(Parcel in) {
        requestId = in.readLong();
        banned = in.readInt();
        result = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeInt(banned);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppealInfoResponse> CREATOR = new Parcelable.Creator<AppealInfoResponse>() {

        @Override
        public AppealInfoResponse createFromParcel(Parcel in) {
            return new AppealInfoResponse(in);
        }

        @Override
        public AppealInfoResponse[] newArray(int size) {
            return new AppealInfoResponse[size];
        }
    };

}
