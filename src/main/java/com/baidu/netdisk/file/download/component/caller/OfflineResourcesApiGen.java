/*
 * Declares offline-resource queries, deletions, a server URL lookup and an image preview for the
 * class named in its @Caller annotation; most methods take a Context.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.share.component.provider.OfflineResourcesApi
 */
@Caller("com.baidu.netdisk.share.component.provider.OfflineResourcesApi")
public interface OfflineResourcesApiGen {

    boolean updateOfflineResourceByServerPath(Context context , ArrayList<CloudFile> listInfo) ;

    String getServerUrl(Context context, Bundle bundle);

    /**
     * Deleting one id returns nothing, while the list and type deletions just below return a
     * boolean.
     */
    void deleteOfflineResourceByTaskId(Context context, String sourceId);

    int getTaskSizeByStatus(Context context);

    boolean deleteOfflineResourceByTaskIds(Context context,List<String> ids);

    boolean deleteOfflineResourceByTaskType(Context context,int type);

    ArrayList<String> getOfflineResourcesIdByStatus(Context context,OfflineResourceEnum type);

    /**
     * IOfflineLoaderCallBack is not imported, so it resolves from this same package.
     */
    void openImagePreviewActivity(Context context , String module , List<String> url , IOfflineLoaderCallBack resultCallBack) ;

    /**
     * These two counts take no Context, unlike the rest of the interface.
     */
    int getOfflineBtTask();

    int getOfflineTransferTask();

}
