/*
 * Holds the offline acceleration task quota reply: the task and total quotas plus two maps from
 * string to count. writeToParcel writes the two longs and then packs both maps into one Bundle as
 * Serializable values under fixed keys. The Parcel constructor reads them back in that same order.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 描述：离线云加速任务查询信息的数据结构
 * 
 */
public class TaskQuota extends BaseResponse implements Parcelable {

    private static final String TAG = "TaskQuota";

	@SerializedName("task_quota")
    public long taskQuota;

    @SerializedName("total_quota")
    public long totalQuota;

    /**
     * Counts keyed by string; Gson fills them from the task_detail and task_times JSON objects.
     */
    @SerializedName("task_detail")
    public HashMap<String, Integer> taskDetail;

    @SerializedName("task_times")
    public HashMap<String, Integer> taskTimes;

    private static final String KEY_DETAL = "taskDetail";
    private static final String KEY_TIMES = "taskTimes";

    public TaskQuota() {

    }

    @Override
    public String toString() {
        // Prints the two quotas and taskDetail; taskTimes is left out.
        StringBuilder builder = new StringBuilder("TaskQuota [taskQuota=");
        builder.append(taskQuota);
        builder.append(", totalQuota=");
        builder.append(totalQuota);
        builder.append(", taskDetail=");
        builder.append(taskDetail);
        builder.append("]");
        return builder.toString();
    }

    public TaskQuota(Parcel source) {
        taskQuota = source.readLong();
        totalQuota = source.readLong();
        // The two longs are read before the Bundle, in write order; a map written as null comes
        // back as null.
        Bundle bundle = source.readBundle();
        taskDetail = (HashMap<String, Integer>) bundle.getSerializable(KEY_DETAL);
        taskTimes = (HashMap<String, Integer>) bundle.getSerializable(KEY_TIMES);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskQuota);
        dest.writeLong(totalQuota);
        // A new Bundle is made for each write; HashMap is Serializable, so each map is stored
        // whole under its key.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DETAL, taskDetail);
        bundle.putSerializable(KEY_TIMES, taskTimes);
        dest.writeBundle(bundle);
    }

    public static final Creator<TaskQuota> CREATOR = new Creator<TaskQuota>() {

        @Override
        public TaskQuota[] newArray(int size) {
            return new TaskQuota[size];
        }

        @Override
        public TaskQuota createFromParcel(Parcel source) {
            return new TaskQuota(source);
        }
    };
}
