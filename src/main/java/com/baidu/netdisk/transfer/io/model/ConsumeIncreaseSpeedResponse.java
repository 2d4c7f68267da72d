/*
 * Holds the JSON reply of a speed-increase consume request, with each public field bound by Gson
 * to the key named in its annotation. It also implements Parcelable, so an instance can be
 * flattened into an Android Parcel and rebuilt from one. A Parcel stores no field names, so the
 * Parcel constructor and writeToParcel must handle the five fields in the same order and with the
 * same types.
 */
package com.baidu.netdisk.transfer.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConsumeIncreaseSpeedResponse implements Parcelable {

    private static final String TAG = "ConsumeIncreaseSpeedResponse";

    @SerializedName("error_code")
    public int mErrorCode;
    @SerializedName("request_id")
    public long mRequestId;
    @SerializedName("error_msg")
    public String mErrorMsg;
    @SerializedName("timestamp")
    public String mTimestamp;
    @SerializedName("token")
    public String mToken;

    /**
     * The framework calls this to rebuild instances. createFromParcel and newArray only delegate
     * to the two helper methods declared below.
     */
    public static final Creator<ConsumeIncreaseSpeedResponse> CREATOR = new Creator<ConsumeIncreaseSpeedResponse>() {
        @Override
        public ConsumeIncreaseSpeedResponse createFromParcel(Parcel source) {
            return createResponse(source);
        }

        @Override
        public ConsumeIncreaseSpeedResponse[] newArray(int size) {
            return createArray(size);
        }

        public ConsumeIncreaseSpeedResponse[] createArray(int size) {
            return new ConsumeIncreaseSpeedResponse[size];
        }

        public ConsumeIncreaseSpeedResponse createResponse(Parcel source) {
            return new ConsumeIncreaseSpeedResponse(source);
        }
    };


    public ConsumeIncreaseSpeedResponse(){

    }

    /**
     * Reads an int, a long, then three strings, which is exactly the order writeToParcel writes
     * them. A new field must be added at the same position in both methods.
     */
    public ConsumeIncreaseSpeedResponse(Parcel source) {
        mErrorCode = source.readInt();
        mRequestId = source.readLong();
        mErrorMsg = source.readString();
        mTimestamp = source.readString();
        mToken = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mErrorCode);
        dest.writeLong(mRequestId);
        dest.writeString(mErrorMsg);
        dest.writeString(mTimestamp);
        dest.writeString(mToken);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only the request id, error code and message are printed. The timestamp and token are
        // left out.
        builder.append("[").append("mRequestId:").append(mRequestId);
        builder.append(" ").append("mErrorCode:").append(mErrorCode);
        builder.append(" ").append("mErrorMsg:").append(mErrorMsg);
        builder.append("]");
        return builder.toString();
    }
}
