/*
 * Holds the reply to a video media info request: the inherited errno, a request id and a nested
 * VideoMedia record taken from the JSON "info" key. Gson fills it, and it is carried in a Bundle
 * as a Parcelable.
 */
package com.baidu.netdisk.media.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetVideoMediaInfoResponse extends BaseResponse implements Parcelable {
    private static final String TAG = "GetVideoMediaInfoResponse";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("info")
    public VideoMedia videoMediaInfo;

    public GetVideoMediaInfoResponse(Parcel parcel) {
        errno = parcel.readInt();
        requestId = parcel.readLong();
        // The nested VideoMedia is read with its own class loader so that its CREATOR can be
        // found. If writeParcelable wrote a null, the value comes back as null here.
        videoMediaInfo = parcel.readParcelable(VideoMedia.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(errno);
        out.writeLong(requestId);
        // The nested write is given flags 0, whatever flags this method receives.
        out.writeParcelable(videoMediaInfo, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetVideoMediaInfoResponse> CREATOR = new Parcelable
            .Creator<GetVideoMediaInfoResponse>() {

        @Override
        public GetVideoMediaInfoResponse createFromParcel(Parcel parcel) {
            return new GetVideoMediaInfoResponse(parcel);
        }

        @Override
        public GetVideoMediaInfoResponse[] newArray(int size) {
            return new GetVideoMediaInfoResponse[size];
        }
    };
}
