/*
 * Holds the reply to adding a Rest offline download task: Gson fills taskId and rapidDownload from
 * the task_id and rapid_download keys. As a Parcelable it is flattened by writeToParcel and
 * rebuilt through CREATOR and the Parcel constructor, which must read fields in the order they
 * were written.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 添加Rest离线下载任务
 */
public class AddRestTaskResponse extends RestResponse implements Parcelable{

    private static final String TAG = "AddTaskRestResponse";

    /**
     * 任务id
     */
    @SerializedName("task_id")
    public String taskId;

    /**
     * 是否离线秒传成功
     */
    @SerializedName("rapid_download")
    public int rapidDownload;

    public AddRestTaskResponse() {
        super();
    }

    /**
     * Reads a string, a long and an int in the same order writeToParcel writes them; only these
     * three fields cross the parcel.
     */
    public AddRestTaskResponse(Parcel in) {
        taskId = in.readString();
        requestId = in.readLong();
        rapidDownload = in.readInt();
    }

    public static final Creator<AddRestTaskResponse> CREATOR = new Creator<AddRestTaskResponse>() {

        @Override
        public AddRestTaskResponse[] newArray(int size) {
            return new AddRestTaskResponse[size];
        }

        @Override
        public AddRestTaskResponse createFromParcel(Parcel source) {
            return new AddRestTaskResponse(source);
        }
    };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: taskId "t1" and rapidDownload 1 give "TAG:AddTaskRestResponse,<parent
        // text>,task_id:t1,rapid_download:1".
        sb.append("TAG:").append(TAG).append(",")
                .append(super.toString()).append(",")
                .append("task_id:").append(taskId).append(",")
                .append("rapid_download:").append(rapidDownload);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeLong(requestId);
        dest.writeInt(rapidDownload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
