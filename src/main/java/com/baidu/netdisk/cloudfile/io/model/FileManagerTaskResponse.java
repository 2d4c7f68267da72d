/*
 * Holds a task status reply on top of BaseResponse: a status string, a task error number, progress
 * and total counts, and the per-item list. Only these five fields go into the parcel. Fields
 * inherited from BaseResponse are not written, so they are not carried across.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FileManagerTaskResponse extends BaseResponse implements Parcelable {

    @SerializedName("status")
    public String status;

    @SerializedName("task_errno")
    public int taskErrno;

    @SerializedName("progress")
    public int progress;

    @SerializedName("total")
    public int total;

    @SerializedName("list")
    public ArrayList<FileManagerTaskListInfoResponse> list;

    private static final String TAG = "FileManagerTaskResponse";

    public FileManagerTaskResponse(Parcel in) {
        status = in.readString();
        taskErrno = in.readInt();
        progress = in.readInt();
        total = in.readInt();
        // readArrayList returns a raw ArrayList whose items are rebuilt by
        // FileManagerTaskListInfoResponse's CREATOR through the given class loader; a null list
        // written with writeList reads back as null.
        list = in.readArrayList(FileManagerTaskListInfoResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeInt(taskErrno);
        parcel.writeInt(progress);
        parcel.writeInt(total);
        // writeList stores each item as a Parcelable value, the form readArrayList above expects.
        parcel.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileManagerTaskResponse> CREATOR = new Creator<FileManagerTaskResponse>() {
        @Override
        public FileManagerTaskResponse createFromParcel(Parcel parcel) {
            return new FileManagerTaskResponse(parcel);
        }

        @Override
        public FileManagerTaskResponse[] newArray(int i) {
            return new FileManagerTaskResponse[i];
        }
    };
}
