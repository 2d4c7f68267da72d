/*
 * Exposes the workspace business to preview code: path queries, open-state checks, the fast-post
 * transfer flows and history restore. Each static method creates a WorkspaceProviderGen through
 * CommunicationManager's proxy and forwards its arguments unchanged, and no instance is kept
 * between calls. Asynchronous actions report through a ResultReceiver, TaskResultReceiver,
 * AddUploadCallback or Function0 supplied by the caller. When create returns null, void methods do
 * nothing, string getters return null and boolean checks return false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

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
 * 数据空间业务通信Caller
 */
public final class WorkspaceCaller {

    /**
     * 查询空间是否使用
     *
     * @param context
     */
    public static void workspaceUseQuery(Context context) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // The query result is not returned here; this call only triggers the query inside the
            // provider.
            workspaceProviderGen.workspaceUseQuery(context);
        }
    }

    /**
     * 获取空间是否开启
     *
     * @return
     */
    public static boolean isWorkspaceOpen() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Returns false when create returns null, so a missing provider reads the same as a
            // closed workspace.
            return workspaceProviderGen.isWorkspaceOpen();
        }
        return false;
    }

    /**
     * 获取空间目录
     *
     * @return
     */
    public static String getWorkSpacePath() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Returns null when no provider exists, so callers building paths from this value need
            // a null check.
            return workspaceProviderGen.getWorkSpacePath();
        }
        return null;
    }

    /**
     * 获取查询状态的key
     *
     * @return
     */
    public static String getKeyQueryStatus() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Falls back to null, so a caller that uses this as a key in a map or a Bundle should
            // guard against it.
            return workspaceProviderGen.getKeyQueryStatus();
        }
        return null;
    }

    /**
     * 判断是否在空间目录下
     *
     * @param path
     * @return
     */
    public static boolean isWorkspaceFile(String path) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Without a provider, every path, including null, is reported as outside the
            // workspace.
            return workspaceProviderGen.isWorkspaceFile(path);
        }
        return false;
    }

    /**
     * 获取空间根目录
     *
     * @return
     */
    public static String workspaceRootPath() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Returns null when create returns null, like getWorkSpacePath. This class does not
            // relate the two results.
            return workspaceProviderGen.workspaceRootPath();
        }
        return null;
    }

    /**
     * 获取空间路径的显示路径
     *
     * @param context
     * @param path
     * @return
     */
    public static String convertToDisplayPath(Context context, String path) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // The path is handed to the provider as is. With no provider, the display path is null
            // rather than the input path.
            return workspaceProviderGen.convertToDisplayPath(context, path);
        }
        return null;
    }

    /**
     * 打开个人云空间首页
     *
     * @param uk
     */
    public static void openWorkSpace(String uk) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // uk is forwarded unchanged, and nothing opens without a provider.
            workspaceProviderGen.openWorkSpace(uk);
        }
    }

    /**
     * 提示不能将大文件上传至空间
     */
    public static void cannotUploadBigFileToWorkSpace() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Only the provider shows the prompt, so with no provider the caller gets no feedback
            // at all.
            workspaceProviderGen.cannotUploadBigFileToWorkSpace();
        }
    }

    /**
     * 获取快速收发存储路径
     *
     * @return
     */
    public static String workSpaceFastPostFilePath() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Falls back to null, so callers must not append to it without checking.
            return workspaceProviderGen.workSpaceFastPostFilePath();
        }
        return null;
    }

    /**
     * 打开快速收发首页
     *
     * @param context
     */
    public static void openWorkSpaceFastPost(Activity context) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Takes an Activity rather than a Context, unlike most methods in this class.
            workspaceProviderGen.openWorkSpaceFastPost(context);
        }
    }

    /**
     * 跳转到传输方式选择界面（分享文件）
     *
     * @param context
     * @param shareFiles
     */
    public static void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> shareFiles) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // This variant takes ShareFile objects. The Fids and LocalFile variants below pass
            // Long ids and FileItem objects to their own provider methods.
            workspaceProviderGen.startPostFileToPcWaySelectActivityWithShareFile(context, shareFiles);
        }
    }

    /**
     * 跳转到传输方式选择界面（文件id）
     *
     * @param context
     * @param fids
     */
    public static void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> fids) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // The id list is passed on as is, so an empty or null list reaches the provider
            // unchanged.
            workspaceProviderGen.startPostFileToPcWaySelectActivityWithFids(context, fids);
        }
    }

    /**
     * 跳转到传输方式选择界面（本地文件）
     *
     * @param context
     * @param shareFiles
     */
    public static void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> shareFiles) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Despite the parameter name shareFiles, this list holds local FileItem objects.
            workspaceProviderGen.startPostFileToPcWaySelectActivityWithLocalFile(context, shareFiles);
        }
    }

    /**
     * 显示删除文件提示
     *
     * @param fragmentManager
     * @param callback
     */
    public static void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> callback) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // callback is never run when create returns null.
            workspaceProviderGen.showDeleteAlert(fragmentManager, callback);
        }
    }

    /**
     * 上传本地文件到快速收发
     *
     * @param context
     * @param fileItems
     * @param receiver
     * @param callback
     */
    public static void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> fileItems, TaskResultReceiver receiver, AddUploadCallback callback) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Results go to receiver and callback. With no provider, neither is called and nothing
            // is handed on for upload.
            workspaceProviderGen.postLocalFileToQuickTransferPath(context, fileItems, receiver, callback);
        }
    }

    /**
     * 复制文件到快速收发目录
     *
     * @param context
     * @param shareFiles
     * @param receiver
     */
    public static void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> shareFiles, ResultReceiver receiver) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // shareFiles holds Long ids rather than ShareFile objects, and receiver is never
            // called when create returns null.
            workspaceProviderGen.copyShareFileToQuickTransferPath(context, shareFiles, receiver);
        }
    }

    /**
     * 上报文件发送到电脑成功
     */
    public static void reportUploadFileToPcSuccess() {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Reporting is skipped without notice when create returns null.
            workspaceProviderGen.reportUploadFileToPcSuccess();
        }
    }

    /***
     * 创建恢复历史版本的任务
     * @param context  上下文
     * @param server_filename 服务器文件名
     * @param subpath 保存到的路径
     * @param filePath 文件路径
     * @param fileId 文件id
     * @param createTime 文件版本的create_time
     * @param versionId 文件的版本id
     * @param receiver 结果回调
     */
    public static void restoreFileHistory(Context context, String server_filename, String subpath,
                                   String filePath, String fileId,
                                   String createTime, String versionId, ResultReceiver receiver) {
        WorkspaceProviderGen workspaceProviderGen = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (workspaceProviderGen != null) {
            // Arguments pass through in the declared order. Six of them are Strings, so the
            // compiler would not catch two of them being swapped. receiver is not called when
            // create returns null.
            workspaceProviderGen.restoreFileHistory(context, server_filename, subpath,
                    filePath, fileId,
                    createTime, versionId, receiver);
        }
    }
}
