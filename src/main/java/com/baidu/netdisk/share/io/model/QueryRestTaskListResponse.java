/*
 * Holds the server's task-info map, keyed by task id, which OfflineResource turns into records.
 * The map crosses Parcels inside a Bundle under a fixed key. Only the map is written, so
 * requestId, errorCode and errorMsg from RestResponse come back at their defaults after
 * unparcelling.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * query task info
 */
public class QueryRestTaskListResponse extends RestResponse implements Parcelable {

    private static final String TAG = "QueryTaskRestInfoResponse";

    @SerializedName("task_info")
    public HashMap<String, RestTaskInfo> restTaskList;

    public QueryRestTaskListResponse() {
    }

    /**
     * Must read exactly what writeToParcel wrote: one Bundle that holds the map under
     * REST_TASK_LIST.
     */
    public QueryRestTaskListResponse(Parcel parcel) {
        Bundle bundle = parcel.readBundle();
        restTaskList = (HashMap<String, RestTaskInfo>) bundle.getSerializable(REST_TASK_LIST);
    }

    @Override
    public String toString() {
        // A null map is reported as size 0 instead of throwing.
        return super.toString() + " restTaskList.size() " + (restTaskList == null ? 0 : restTaskList.size());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(REST_TASK_LIST, restTaskList);
        dest.writeBundle(bundle);
    }

    private static final String REST_TASK_LIST = "rest_task_list";

    public static final Creator<QueryRestTaskListResponse> CREATOR = new Creator<QueryRestTaskListResponse>() {
        @Override
        public QueryRestTaskListResponse createFromParcel(final Parcel parcel) {
            return new QueryRestTaskListResponse(parcel);
        }

        @Override
        public QueryRestTaskListResponse[] newArray(final int size) {
            return new QueryRestTaskListResponse[size];
        }
    };

}
