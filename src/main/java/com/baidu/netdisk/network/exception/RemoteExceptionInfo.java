package com.baidu.netdisk.network.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a refused request's RemoteException says, as it travels to the screen in a result bundle
 * (BaseExtras.ERROR_INFO): the server's errno and its text for it.
 */
public class RemoteExceptionInfo implements Parcelable {

    private final int mErrorCode;

    private final String mMessage;

    public RemoteExceptionInfo(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mErrorCode);
        dest.writeString(mMessage);
    }

    public static final Creator<RemoteExceptionInfo> CREATOR = new Creator<RemoteExceptionInfo>() {
        @Override
        public RemoteExceptionInfo createFromParcel(Parcel source) {
            return new RemoteExceptionInfo(source.readInt(), source.readString());
        }

        @Override
        public RemoteExceptionInfo[] newArray(int size) {
            return new RemoteExceptionInfo[size];
        }
    };
}
