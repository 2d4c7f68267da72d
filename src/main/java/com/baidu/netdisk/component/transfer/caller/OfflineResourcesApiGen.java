/*
 * Declares offline-resource calls for the provider named in @Caller. They update entries from
 * CloudFile lists, delete by task id, id list or task type, and return ids for an
 * OfflineResourceEnum status. They also return task counts, and one opens an image preview that
 * reports through IOfflineLoaderCallBack.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线资源接口
 */
@Caller("com.baidu.netdisk.share.component.provider.OfflineResourcesApi")
public interface OfflineResourcesApiGen {

    boolean updateOfflineResourceByServerPath(Context context, ArrayList<CloudFile> cloudFiles);

    void openImagePreviewActivity(Context context, String imageClient, List<String> localFiles,
                                         IOfflineLoaderCallBack callback);

    /**
     * Unlike deleteOfflineResourceByTaskIds and deleteOfflineResourceByTaskType, the single-id
     * delete returns no success flag.
     */
    void deleteOfflineResourceByTaskId(Context context, String taskId);

    boolean deleteOfflineResourceByTaskIds(Context context, List<String> taskIds);

    boolean deleteOfflineResourceByTaskType(Context context, int taskType);

    ArrayList<String> getOfflineResourcesIdByStatus(Context context, OfflineResourceEnum status);

    int getOfflineTransferTask();

    int getOfflineBtTask();

    int getTaskSizeByStatus(Context context);

    String getServerUrl(Context context, Bundle bundle);
}
