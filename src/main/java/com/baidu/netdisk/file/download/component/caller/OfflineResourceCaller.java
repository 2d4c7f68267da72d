/*
 * Offline-resource operations are wrapped as static calls forwarded to an OfflineResourcesApiGen
 * implementation from the communication proxy. They count tasks, list resource ids by status,
 * delete by id, type or id list, update by server path, build a server URL and open an image
 * preview. The implementation is looked up again on every call and never cached, so the class
 * shares no state. When the lookup yields null, each method falls back to a fixed value instead of
 * throwing: -1 for counts, null for lists and strings, false for boolean results, and no action
 * for void methods.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线资源组件接口调用
 */
public final class OfflineResourceCaller {

    /**
     * A result of -1 means no implementation was found, so a caller adding counts must test for it
     * first; otherwise -1 plus a real count of 3 would wrongly give 2.
     */
    public static int getTaskSizeByStatus(Context context) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.getTaskSizeByStatus(context);
        }
        return -1;
    }

    /**
     * Null here means the lookup failed, so callers must check for null before iterating the list.
     */
    public static ArrayList<String> getOfflineResourcesIdByStatus(Context context,
                                                                  OfflineResourceEnum offlineResourceEnum) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.getOfflineResourcesIdByStatus(context, offlineResourceEnum);
        }
        return null;
    }

    /**
     * Returns nothing to the caller, so a missing implementation and a completed delete look the
     * same from outside.
     */
    public static void deleteOfflineResourceByTaskId(Context context, String taskId) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
             impl.deleteOfflineResourceByTaskId(context, taskId);
        }
    }

    /**
     * A false result covers both a missing implementation and a false answer from the
     * implementation.
     */
    public static boolean deleteOfflineResourceByTaskType (Context context, int taskType) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.deleteOfflineResourceByTaskType(context, taskType);
        }
        return false;
    }

    /**
     * The id list is passed on as given, and false again stands for either failure or no
     * implementation.
     */
    public static boolean deleteOfflineResourceByTaskIds (Context context,
                                                          List<String> taskIds) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.deleteOfflineResourceByTaskIds(context, taskIds);
        }
        return false;
    }

    /**
     * Uses the same -1 fallback as getTaskSizeByStatus, so the value cannot be used directly as a
     * count.
     */
    public static int getOfflineTransferTask() {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.getOfflineTransferTask();
        }
        return -1;
    }

    /**
     * Also returns -1 when no implementation is found, so it needs the same check before being
     * added to other counts.
     */
    public static int getOfflineBtTask() {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.getOfflineBtTask();
        }
        return -1;
    }

    public static String getServerUrl(Context context, Bundle bundle) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.getServerUrl(context, bundle);
        }
        return null;
    }

    public static boolean updateOfflineResourceByServerPath(Context context,
                                                            ArrayList<CloudFile> resultFileList) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            return impl.updateOfflineResourceByServerPath(context, resultFileList);
        }
        return false;
    }

    /**
     * The callback is handed to the implementation as is and is never invoked here, so when no
     * implementation is found it is never called.
     */
    public static void openImagePreviewActivity(Context context, String filePath,
                                                List<String> screenshotList,
                                                IOfflineLoaderCallBack callBack) {
        OfflineResourcesApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OfflineResourcesApiGen.class);
        if (impl != null) {
            impl.openImagePreviewActivity(context, filePath, screenshotList, callBack);
        }
    }
}
