/*
 * Gson target for the latest-version endpoint: errno comes from BaseResponse and the number from
 * the version field. The object can also be passed through a Parcel.
 */
package com.baidu.netdisk.strengthenapp.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

public class ResourceVersionResponse extends BaseResponse implements Parcelable {
    private static final String TAG = "ResourceVersion";

    public long version;

    public static final Parcelable.Creator<ResourceVersionResponse> CREATOR = new Creator<ResourceVersionResponse>() {
        @Override
        public ResourceVersionResponse createFromParcel(Parcel source) {
            return new ResourceVersionResponse(source);
        }

        @Override
        public ResourceVersionResponse[] newArray(int size) {
            return new ResourceVersionResponse[size];
        }
    };

    public ResourceVersionResponse() {
    }

    /**
     * Reads back only version, matching writeToParcel. errno is not part of the parcel, so it does
     * not survive a round trip.
     */
    public ResourceVersionResponse(Parcel in) {
        version = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TAG:" + TAG + "errno:" + errno + ",version:" + version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(version);
    }
}
