/*
 * Holds the server's per-task progress map, keyed by task id, and carries it across Parcels inside
 * a Bundle. getFinishTaskSize compares this server view with the local offline-resource records
 * read through OfflineResourcesProviderHelper. It counts tasks the server reports as complete that
 * the local record does not yet mark complete, and it queries synchronously on the calling thread.
 */
package com.baidu.netdisk.share.io.model;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * query task info
 */
public class QueryRestTaskProgressResponse extends RestResponse implements Parcelable {


    private static final String TAG = "QueryTaskRestInfoResponse";

    @SerializedName("task_info")
    public HashMap<String, RestTaskProgressInfo> restTaskProgressList;

    public QueryRestTaskProgressResponse() {
    }

    /**
     * Mirrors writeToParcel, reading a single Bundle with the map under REST_TASK_PROGRESS_LIST;
     * the inherited response fields are not restored.
     */
    public QueryRestTaskProgressResponse(Parcel parcel) {
        Bundle bundle = parcel.readBundle();
        restTaskProgressList = (HashMap<String, RestTaskProgressInfo>) bundle.getSerializable(REST_TASK_PROGRESS_LIST);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(REST_TASK_PROGRESS_LIST, restTaskProgressList);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entries with no local row are not counted. For example, take A (server complete, local
     * downloading), B (server complete, no local row) and C (server downloading): only A counts,
     * so the result is 1. A null or empty map returns 0 without touching the database.
     */
    public int getFinishTaskSize() {
        int size = 0;
        if (restTaskProgressList == null || restTaskProgressList.size() == 0) {
            return size;
        }
        for (Map.Entry<String, RestTaskProgressInfo> temp : restTaskProgressList.entrySet()) {
            RestTaskProgressInfo progressInfo = temp.getValue();
            Logger2.d(TAG, "RESULT=" + progressInfo + " status=" + progressInfo.status);
            // A new helper is built for each entry, using the current account's getBduss value.
            final OfflineResourcesProviderHelper providerHelper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
            // 统计服务端已完成、但本地记录尚未标记为完成的任务
            if (progressInfo.status == OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf()) {
                Cursor cursor = providerHelper.getOfflineResourceCursorByTaskId(BaseApplication.getInstance(), temp.getKey());
                // The cursor is closed whether or not moveToFirst succeeds.
                if (cursor != null && cursor.moveToFirst()) {
                    // Reads the status column of the first matching row only.
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() != status) {
                        size++;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return size;
    }

    private static final String REST_TASK_PROGRESS_LIST = "rest_task_progress_list";

    public static final Creator<QueryRestTaskProgressResponse> CREATOR = new Creator<QueryRestTaskProgressResponse>() {
        @Override
        public QueryRestTaskProgressResponse createFromParcel(final Parcel parcel) {
            return new QueryRestTaskProgressResponse(parcel);
        }

        @Override
        public QueryRestTaskProgressResponse[] newArray(final int size) {
            return new QueryRestTaskProgressResponse[size];
        }
    };

}
