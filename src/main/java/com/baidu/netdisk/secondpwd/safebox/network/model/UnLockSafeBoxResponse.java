/*
 * Holds the server's reply to an unlock-safe-box request. Gson fills retry and errno_captcha from
 * their JSON keys. The Parcel constructor, writeToParcel and CREATOR move errno, retry and
 * errNoCaptcha between processes, always in that order.
 */
package com.baidu.netdisk.secondpwd.safebox.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 解锁安全箱Response
 * 
 */
public class UnLockSafeBoxResponse extends BaseResponse implements Parcelable {
    
    /**
     * needVcode compares errno with this code to decide whether a verification code must be asked
     * for.
     */
    private static final int NEED_VCODE = -20;
    private static final String TAG = "UnLockSafeBoxResponse";

    @SerializedName("retry")
    public int retry;

    @SerializedName("errno_captcha")
    public int errNoCaptcha;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one side without the
     * other shifts every value.
     */
    public UnLockSafeBoxResponse(Parcel in) {
        errno = in.readInt();
        retry = in.readInt();
        errNoCaptcha = in.readInt();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean needVcode() {
        return errno == NEED_VCODE;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeInt(retry);
        dest.writeInt(errNoCaptcha);
    }

    public static final Creator<UnLockSafeBoxResponse> CREATOR = new Creator<UnLockSafeBoxResponse>() {
        @Override
        public UnLockSafeBoxResponse[] newArray(int size) {
            return new UnLockSafeBoxResponse[size];
        }

        @Override
        public UnLockSafeBoxResponse createFromParcel(Parcel in) {
            return new UnLockSafeBoxResponse(in);
        }
    };

}
