package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "info" array of a file-manage answer (move, copy, rename, delete): the path it
 * concerns and that path's own errno, 0 when it succeeded.
 */
public class InfoResponse implements Parcelable {

    @SerializedName("errno")
    public int errno;

    @SerializedName("path")
    public String path;

    @Override
    public String toString() {
        return "InfoResponse{errno=" + errno + ", path=" + path + "}";
    }

    public InfoResponse() {
    }

    protected InfoResponse(Parcel in) {
        errno = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InfoResponse> CREATOR = new Creator<InfoResponse>() {
        @Override
        public InfoResponse createFromParcel(Parcel in) {
            return new InfoResponse(in);
        }

        @Override
        public InfoResponse[] newArray(int size) {
            return new InfoResponse[size];
        }
    };
}
