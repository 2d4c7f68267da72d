/*
 * Holds album configuration limits and flags read from a server response through Gson field names,
 * and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR calls that constructor.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回相册相关配置
 */
public class AlbumConfigureInformation extends BaseResponse implements Parcelable {

    @SerializedName("maxFileNum")
    public int maxFileNum;

    @SerializedName("maxDirNum")
    public int maxDirNum;

    @SerializedName("newversion")
    public boolean newVersion;

    @SerializedName("showDepth")
    public boolean isShowDepth;

    @SerializedName("hasNewPrint")
    public boolean hasNewPrint;

    /**
     * Reads in exactly the order writeToParcel writes, two ints and then three bytes; reordering
     * either side shifts every later value.
     */
    protected AlbumConfigureInformation(Parcel in) {
        maxFileNum = in.readInt();
        maxDirNum = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 written for each flag.
        newVersion = in.readByte() != 0;
        isShowDepth = in.readByte() != 0;
        hasNewPrint = in.readByte() != 0;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxFileNum);
        dest.writeInt(maxDirNum);
        dest.writeByte((byte) (newVersion ? 1 : 0));
        dest.writeByte((byte) (isShowDepth ? 1 : 0));
        dest.writeByte((byte) (hasNewPrint ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<AlbumConfigureInformation> CREATOR = new Creator<AlbumConfigureInformation>() {
        @Override
        public AlbumConfigureInformation createFromParcel(Parcel in) {
            return new AlbumConfigureInformation(in);
        }

        @Override
        public AlbumConfigureInformation[] newArray(int size) {
            return new AlbumConfigureInformation[size];
        }
    };


}
