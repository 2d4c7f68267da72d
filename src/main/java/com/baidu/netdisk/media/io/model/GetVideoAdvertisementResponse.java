/*
 * Holds the server's reply to a video advertisement request, filled from JSON by Gson through the
 * serialized names and passed inside a Bundle as a Parcelable. The Parcel constructor and
 * writeToParcel must use the same field order: the inherited errno, then requestId, adTime,
 * adToken and ltime.
 */
package com.baidu.netdisk.media.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetVideoAdvertisementResponse extends BaseResponse implements Parcelable {
    private static final String TAG = "GetVideoAdvertisementResponse";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("adTime")
    public int adTime;

    @SerializedName("adToken")
    public String adToken;

    @SerializedName("ltime")
    public int ltime;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * only one side shifts every later read onto the wrong value.
     */
    public GetVideoAdvertisementResponse(Parcel parcel) {
        errno = parcel.readInt();
        requestId = parcel.readLong();
        adTime = parcel.readInt();
        adToken = parcel.readString();
        ltime = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(errno);
        out.writeLong(requestId);
        out.writeInt(adTime);
        out.writeString(adToken);
        out.writeInt(ltime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Bundle use this to rebuild the response that GetVideoAdvertisementJob stores with
     * putParcelable.
     */
    public static final Parcelable.Creator<GetVideoAdvertisementResponse> CREATOR = new Parcelable
            .Creator<GetVideoAdvertisementResponse>() {

        @Override
        public GetVideoAdvertisementResponse createFromParcel(Parcel parcel) {
            return new GetVideoAdvertisementResponse(parcel);
        }

        @Override
        public GetVideoAdvertisementResponse[] newArray(int size) {
            return new GetVideoAdvertisementResponse[size];
        }
    };

}
