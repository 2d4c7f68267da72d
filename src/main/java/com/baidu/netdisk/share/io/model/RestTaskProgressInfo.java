/*
 * Carries the progress of a server-side task (sizes, timestamps, status, name, save path and a
 * per-file list), filled from JSON by Gson through the SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair: the
 * constructor reads exactly the sequence the writer emits, and CREATOR hands each incoming Parcel
 * to that constructor.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestTaskProgressInfo implements Parcelable {
    private static final String TAG = "RestTaskProgressInfo";

    /**
     * Entry point the framework uses to unparcel; createFromParcel delegates to the Parcel
     * constructor, and newArray builds a typed array of the requested size with null slots.
     */
    public static final Creator<RestTaskProgressInfo> CREATOR = new Creator<RestTaskProgressInfo>() {

        @Override
        public RestTaskProgressInfo[] newArray(int size) {
            return new RestTaskProgressInfo[size];
        }

        @Override
        public RestTaskProgressInfo createFromParcel(Parcel source) {
            return new RestTaskProgressInfo(source);
        }
    };

    public int result;

    public int status;

    @SerializedName("file_size")
    public long fileSize;

    @SerializedName("finished_size")
    public long finishedSize;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("finish_time")
    public long finishTime;

    @SerializedName("task_name")
    public String taskName;

    @SerializedName("save_path")
    public String savePath;

    @SerializedName("file_list")
    public ArrayList<RestTaskFileListInfo> fileList = null;

    public long fsid;

    @SerializedName("source_url")
    public String sourceUrl;

    public RestTaskProgressInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: two ints, five longs, two strings, then the
     * list. Changing either side without the other shifts every later value.
     */
    public RestTaskProgressInfo(Parcel source) {
        result = source.readInt();
        status = source.readInt();
        fileSize = source.readLong();
        finishedSize = source.readLong();
        createTime = source.readLong();
        startTime = source.readLong();
        finishTime = source.readLong();
        taskName = source.readString();
        savePath = source.readString();
        // The class loader resolves the element classes stored in the list; a list written as null
        // comes back as null.
        fileList = source.readArrayList(RestTaskProgressInfo.class.getClassLoader());
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append("TAG:").append(TAG).append(", result:").append(result);
        info.append(",status:").append(status);
        info.append(",file_size:").append(fileSize);
        info.append(",finished_size:").append(finishedSize);
        info.append(",create_time:").append(createTime);
        info.append(",start_time:").append(startTime);
        info.append(",finish_time:").append(finishTime);
        info.append(",taskName:").append(taskName).append(",savePath:").append(savePath);
        return info.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the matching position in the Parcel constructor.
        dest.writeInt(result);
        dest.writeInt(status);
        dest.writeLong(fileSize);
        dest.writeLong(finishedSize);
        dest.writeLong(createTime);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeString(taskName);
        dest.writeString(savePath);
        dest.writeList(fileList);
    }
}
