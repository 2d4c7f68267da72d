/*
 * Holds one entry of a size task's result list, read from JSON and carried as a Parcelable: folder
 * count, file count, path and total size. The Parcel constructor and writeToParcel must keep the
 * same field order and types (int, int, string, long), or the values shift on read.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetDirectorySizeTaskListInfoResponse implements Parcelable {

    /**
     * DEBUG
     */
    private static final String TAG = "FileManagerTaskListInfoResponse";

    /**
     * 文件夹数目
     */
    @SerializedName("dirnum")
    public int dirNum;

    /**
     * 文件数目.
     */
    @SerializedName("filenum")
    public int fileNum;

    /**
     * 文件夹路径.
     */
    @SerializedName("path")
    public String path;

    /**
     * size.
     */
    @SerializedName("size")
    public long size;


    /**
     * Construction.
     * @param in 目录文件信息
     */
    public GetDirectorySizeTaskListInfoResponse(Parcel in) {
        // The order here mirrors writeToParcel; reading size as an int or swapping the two counts
        // would misread every later value.
        dirNum = in.readInt();
        fileNum = in.readInt();
        path = in.readString();
        size = in.readLong();

    }

    /**
     * 数据序列化.
     *
     * @param parcel 文件信息
     * @param i 标志位
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(dirNum);
        parcel.writeInt(fileNum);
        parcel.writeString(path);
        parcel.writeLong(size);
    }

    /**
     * 获取对象的内容.
     *
     * @return 对象的内容.
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and a string, with no file
        // descriptors.
        return 0;
    }

    /**
     * Parcelable 构造器.
     */
    public static final Creator<GetDirectorySizeTaskListInfoResponse> CREATOR = new Creator<GetDirectorySizeTaskListInfoResponse>() {
        /**
         * 数据反序列化.
         *
         * @param parcel 目录文件信息
         */
        @Override
        public GetDirectorySizeTaskListInfoResponse createFromParcel(Parcel parcel) {
            return new GetDirectorySizeTaskListInfoResponse(parcel);
        }

        /**
         * 目录文件信息列表.
         *
         * @param i 数组长度
         */
        @Override
        public GetDirectorySizeTaskListInfoResponse[] newArray(int i) {
            return new GetDirectorySizeTaskListInfoResponse[i];
        }
    };

}
