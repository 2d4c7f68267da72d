/*
 * Parcelable form of a device-bind reply, so it can travel inside a Bundle to a ResultReceiver.
 * Only requestId crosses the parcel, so after a round trip errorCode reads back as 0 and errorMsg
 * as null.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBindResponse extends DeviceResponse implements Parcelable {
    private static final String TAG = "DeviceBindResponse";

    public DeviceBindResponse() {
    }

    /**
     * Reads back the single long that writeToParcel writes; nothing else is restored.
     */
    public DeviceBindResponse(Parcel parcel) {
        requestId = parcel.readLong();
    }

    public static final Creator<DeviceBindResponse> CREATOR = new Creator<DeviceBindResponse>() {
        @Override
        public DeviceBindResponse[] newArray(int size) {
            return new DeviceBindResponse[size];
        }

        @Override
        public DeviceBindResponse createFromParcel(Parcel parcel) {
            return new DeviceBindResponse(parcel);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeLong(requestId);
    }
}
