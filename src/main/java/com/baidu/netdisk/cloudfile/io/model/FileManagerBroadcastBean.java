package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One progress report of an asynchronous file-manager task (move, delete, copy, transfer, restore),
 * sent to the task tip bar and the progress screen. The status, progress, error and per-file list
 * come from the server's task response; failedType is the job's own failure kind (2 and 3 name
 * clashes, 4 network).
 */
public class FileManagerBroadcastBean implements Parcelable {

    public long taskId;
    public int taskType;
    /** "running", "success" or "failed"; "failed" when there is no response. */
    public String taskStatus;
    public int progress;
    public int taskError;
    public ArrayList<FileManagerTaskListInfoResponse> list;
    public int successCount;
    public int failedCount;
    public int totalFailedCount;
    public int failedType;
    public String destDir;
    public boolean callList;
    /** The enterprise space the files went to; empty for the personal space. */
    public String targetCid;

    public FileManagerBroadcastBean(long taskId, int taskType, FileManagerTaskResponse response,
                                    int successCount, int failedCount, int failedType, String destDir,
                                    boolean callList) {
        this.taskId = taskId;
        this.taskType = taskType;
        this.taskStatus = response == null || response.status == null ? "failed" : response.status;
        this.progress = response == null ? 0 : response.progress;
        this.taskError = response == null ? 0 : response.taskErrno;
        this.list = response == null ? null : response.list;
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.totalFailedCount = failedCount;
        this.failedType = failedType;
        this.destDir = destDir;
        this.callList = callList;
    }

    protected FileManagerBroadcastBean(Parcel in) {
        taskId = in.readLong();
        taskType = in.readInt();
        taskStatus = in.readString();
        progress = in.readInt();
        taskError = in.readInt();
        list = in.createTypedArrayList(FileManagerTaskListInfoResponse.CREATOR);
        successCount = in.readInt();
        failedCount = in.readInt();
        totalFailedCount = in.readInt();
        failedType = in.readInt();
        destDir = in.readString();
        callList = in.readInt() != 0;
        targetCid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeInt(taskType);
        dest.writeString(taskStatus);
        dest.writeInt(progress);
        dest.writeInt(taskError);
        dest.writeTypedList(list);
        dest.writeInt(successCount);
        dest.writeInt(failedCount);
        dest.writeInt(totalFailedCount);
        dest.writeInt(failedType);
        dest.writeString(destDir);
        dest.writeInt(callList ? 1 : 0);
        dest.writeString(targetCid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileManagerBroadcastBean> CREATOR = new Creator<FileManagerBroadcastBean>() {
        @Override
        public FileManagerBroadcastBean createFromParcel(Parcel in) {
            return new FileManagerBroadcastBean(in);
        }

        @Override
        public FileManagerBroadcastBean[] newArray(int size) {
            return new FileManagerBroadcastBean[size];
        }
    };
}
