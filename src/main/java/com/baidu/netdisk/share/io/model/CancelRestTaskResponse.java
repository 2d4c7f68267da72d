/*
 * Holds the reply to cancelling a Rest offline download task, with Gson filling taskId from
 * task_id. It is Parcelable: writeToParcel and the Parcel constructor carry the same single field,
 * and CREATOR rebuilds instances.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 取消Rest离线下载任务
 */
public class CancelRestTaskResponse extends RestResponse implements Parcelable {

    private static final String TAG = "CancelTaskRestResponse";

    /**
     * 任务ID
     */
    @SerializedName("task_id")
    public String taskId;

    public CancelRestTaskResponse() {
        super();
    }

    /**
     * Restores only taskId, matching writeToParcel; unlike the add-task reply, requestId and any
     * other inherited state are not carried across.
     */
    public CancelRestTaskResponse(Parcel in) {
        taskId = in.readString();
    }

    public static final Creator<CancelRestTaskResponse> CREATOR = new Creator<CancelRestTaskResponse>() {

        @Override
        public CancelRestTaskResponse[] newArray(int size) {
            return new CancelRestTaskResponse[size];
        }

        @Override
        public CancelRestTaskResponse createFromParcel(Parcel source) {
            return new CancelRestTaskResponse(source);
        }
    };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like "TAG:CancelTaskRestResponse,<parent text>,task_id:t1".
        sb.append("TAG:").append(TAG).append(",")
                .append(super.toString()).append(",")
                .append("task_id:").append(taskId);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
