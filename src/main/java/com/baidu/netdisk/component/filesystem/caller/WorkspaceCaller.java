/*
 * Routes workspace operations to a WorkspaceProviderGen proxy from CommunicationManager. These
 * cover querying and opening the workspace, path lookups and display conversion, fast post, and
 * posting cloud, local or id-based file lists. They also cover uploading and copying into the
 * quick-transfer folder, delete alerts, upload reporting and restoring file history. Each method
 * fetches a new proxy per call and shares no state. Without a proxy, boolean queries give false,
 * String queries give null, and void calls do nothing, so their receivers and callbacks are never
 * notified.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.baidu.netdisk.cloudp2p.network.model.ShareFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transferlist.AddUploadCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every member follows the same steps: create the proxy, check it for null, delegate, with no
 * caching between calls.
 */
public final class WorkspaceCaller {
    public static void workspaceUseQuery(Context context) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // context is forwarded as is; the query's outcome is not returned here.
            proxy.workspaceUseQuery(context);
        }
    }

    public static boolean isWorkspaceOpen() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        // The && short-circuits, so isWorkspaceOpen is only called on a non-null proxy, and the
        // answer is false without one.
        return proxy != null && proxy.isWorkspaceOpen();
    }

    @Nullable
    public static String getWorkSpacePath() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.getWorkSpacePath();
        }
        // Null covers both the missing proxy and a provider that has no path.
        return null;
    }

    @Nullable
    public static String getKeyQueryStatus() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.getKeyQueryStatus();
        }
        return null;
    }

    public static boolean isWorkspaceFile(String filePath) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        // Without a proxy, every path, including null, is reported as outside the workspace.
        return proxy != null && proxy.isWorkspaceFile(filePath);
    }

    @Nullable
    public static String workspaceRootPath() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.workspaceRootPath();
        }
        // Null without a proxy, so callers building child paths from it must check first.
        return null;
    }

    @Nullable
    public static String convertToDisplayPath(Context context, String actualPath) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.convertToDisplayPath(context, actualPath);
        }
        // Returns null, not actualPath, when there is no proxy, so the caller has nothing to
        // display unless it falls back to actualPath itself.
        return null;
    }

    public static void openWorkSpace(String bizFrom) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // bizFrom is forwarded without validation.
            proxy.openWorkSpace(bizFrom);
        }
    }

    public static void cannotUploadBigFileToWorkSpace() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // Takes no arguments and returns nothing; all of its effect lives in the provider.
            proxy.cannotUploadBigFileToWorkSpace();
        }
    }

    @Nullable
    public static String workSpaceFastPostFilePath() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.workSpaceFastPostFilePath();
        }
        return null;
    }

    public static void openWorkSpaceFastPost(Activity activity) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // activity goes to the provider unchanged; without a proxy nothing opens.
            proxy.openWorkSpaceFastPost(activity);
        }
    }

    public static void startPostFileToPcWaySelectActivityWithShareFile(Context context,
                                                                       ArrayList<ShareFile> fileList) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // This and the next two methods differ only in the element type of the list:
            // ShareFile, Long ids or FileItem. Each passes context and the list through unchanged.
            proxy.startPostFileToPcWaySelectActivityWithShareFile(context, fileList);
        }
    }

    public static void startPostFileToPcWaySelectActivityWithFids(Context context,
                                                                  ArrayList<Long> fileId) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.startPostFileToPcWaySelectActivityWithFids(context, fileId);
        }
    }

    public static void startPostFileToPcWaySelectActivityWithLocalFile(Context context,
                                                                       ArrayList<FileItem> fileList) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.startPostFileToPcWaySelectActivityWithLocalFile(context, fileList);
        }
    }

    public static void showDeleteAlert(FragmentManager activity, Function0<Unit> callback) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // The callback is given to the provider. With no proxy, no alert appears and the
            // callback never runs.
            proxy.showDeleteAlert(activity, callback);
        }
    }


    /**
     * 向快速投送workspace保存收藏到目标子文件夹。
     * @param context 上下文
     * @param localPaths 本地文件的列表
     * @param resultReceiver 文件上传结果回调
     * @param addUploadCallback 添加到上传结果回调
     */
    public static void postLocalFileToQuickTransferPath(Context context,
                                                        ArrayList<FileItem> localPaths,
                                                        TaskResultReceiver resultReceiver,
                                                        AddUploadCallback addUploadCallback) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // resultReceiver and addUploadCallback both go to the provider. Without a proxy
            // neither fires, so the caller gets no upload outcome.
            proxy.postLocalFileToQuickTransferPath(context, localPaths, resultReceiver,
                    addUploadCallback);
        }
    }

    /**
     * 把选中的云端文件复制到快速投送的文件夹下
     * @param context 上下文
     * @param fsIds 待复制的云端文件fsId
     * @param resultReceiver 文件复制结果回调
     */
    public static void copyShareFileToQuickTransferPath(Context context,
                                                        ArrayList<Long> fsIds,
                                                        ResultReceiver resultReceiver) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // fsIds go through as given, including an empty list. Without a proxy, resultReceiver
            // gets no result.
            proxy.copyShareFileToQuickTransferPath(context, fsIds, resultReceiver);
        }
    }

    //快速投送上传成功后记录上传次数
    public static void reportUploadFileToPcSuccess() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // Takes no arguments; any counting is done by the provider.
            proxy.reportUploadFileToPcSuccess();
        }
    }

    public static void restoreFileHistory(Context context,
                                          String historyId,
                                          String fileName,
                                          String clientTime,
                                          String filePath,
                                          String currentDirPath,
                                          String createdTimeOnServer,
                                          ResultReceiver receiver) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(
                WorkspaceProviderGen.class);
        if (proxy != null) {
            // All seven values are forwarded in their declared order as raw strings, with no
            // parsing here. Without a proxy, receiver is never notified.
            proxy.restoreFileHistory(context, historyId, fileName, clientTime, filePath,
                    currentDirPath, createdTimeOnServer, receiver);
        }
    }

}
