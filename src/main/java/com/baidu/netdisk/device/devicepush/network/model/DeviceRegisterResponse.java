/*
 * Holds a register reply with device id, token and register code, which Gson maps from device_id,
 * device_token and register_code. Parcelable support lets it be returned in a Bundle. The parcel
 * holds requestId followed by the three strings; errorCode and errorMsg are not written.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterResponse extends DeviceResponse implements Parcelable {
    private static final String TAG = "DeviceRegisterResponse";

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("register_code")
    public String registerCode;

    public DeviceRegisterResponse() {
    }

    /**
     * Read order must mirror writeToParcel exactly: a long, then deviceId, deviceToken and
     * registerCode. Changing one side alone shifts every later read.
     */
    public DeviceRegisterResponse(Parcel parcel) {
        requestId = parcel.readLong();
        deviceId = parcel.readString();
        deviceToken = parcel.readString();
        registerCode = parcel.readString();
    }

    public static final Creator<DeviceRegisterResponse> CREATOR = new Creator<DeviceRegisterResponse>() {
        @Override
        public DeviceRegisterResponse[] newArray(int size) {
            return new DeviceRegisterResponse[size];
        }

        @Override
        public DeviceRegisterResponse createFromParcel(Parcel parcel) {
            return new DeviceRegisterResponse(parcel);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeLong(requestId);
        parcel.writeString(deviceId);
        parcel.writeString(deviceToken);
        parcel.writeString(registerCode);
    }
}
