/*
 * A stateless facade over the download storage, scheduler and event classes. Most methods build a
 * fresh DownloadTaskProviderHelper from the current getBduss value and pass it the application
 * ContentResolver, so each call works on whichever account is signed in at that moment. Cursor
 * results are handed back unclosed and belong to the caller. Event methods forward to
 * DownloadEventManager: start and done notifications go through new notifier objects, and
 * registration goes through its INSTANCE.
 */
package com.baidu.netdisk.file.download.component.provider;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.file.download.component.DownloadStartListener;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.DownloadEventManager;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.download.SingleFileDownloadHelper;
import com.baidu.netdisk.transfer.scheduler.DeviceOverrunScheduler;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.DownloadTaskManager;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 下载模块 公共接口
 */

public class FDCommonApi {

    /**
     * 设置P2P加密sk
     */
    public void setP2PEncodeSK(String sk) {
        // A new P2PManager is created on every call; this facade keeps no reference to it.
        new P2PManager().setP2PEncodeSK(sk);
    }

    /**
     * 根据任务ID更新下载链接
     */
    public int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl) {
        // The task is found by taskId alone, and the int from updateRemoteUrl is returned
        // unchanged.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss())
                .updateRemoteUrl(BaseApplication.getInstance().getContentResolver(), taskId, remoteUrl);
    }

    /**
     * 根据服务端路径获取下载任务的状态
     *
     * @return 任务状态，任务不存在时返回 -100
     */
    public int getDownloadTaskStateByServerPath(String serverPath) {
        // The lookup uses both the getBduss and the getUid values of the current account.
        TransferTask3 taskExists = TaskFactory.getTaskByServerPath(serverPath,
                AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid());
        // -100 marks a missing task; an unknown serverPath gives -100 instead of any mState value.
        if (taskExists == null) {
            return -100;
        }
        return taskExists.mState;
    }

    /**
     * 获取用于显示的文件名称
     */
    public String getFileNameDisplay(String serverPath) {
        return FileNameUtils.getFileNameDisplay(serverPath);
    }

    /**
     * 根据服务端地址获取游标数据
     */
    public Cursor getDownloadFileCursorByServerPath(String serverPath) {
        // The returned Cursor is not closed here, so the caller must close it after reading.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).queryTaskFilesByServerPath(
                BaseApplication.getInstance().getContentResolver(),
                serverPath);

    }

    /**
     * 根据服务端地址获取已经完成的下载任务游标数据
     */
    public Cursor getDownloadFinishedFileCursorByServerPath(String serverPath) {
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).
                queryFinishedTaskByRemoteUrl(BaseApplication.getInstance().getContentResolver(),
                        serverPath);
    }

    /**
     * 根据CloudFile获取下载任务的游标数据
     */
    public Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFileList) {
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).
                queryTaskFilesByPaths(BaseApplication.getInstance().getContentResolver(),
                        cloudFileList);
    }

    /**
     * 根据路径获取下载完成的任务游标数据
     */
    public Cursor getDownloadFinishFilesCursorByLocalUrl(String serverPath, String filePath) {
        // Both serverPath and filePath go to queryFinishedTasksByLocalPath in that order.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).queryFinishedTasksByLocalPath(BaseApplication.getInstance().getContentResolver(), serverPath,
                filePath);
    }

    /**
     * 判断任务是否存在
     */
    public boolean isDownloadTaskExist(String serverPath) {
        DownloadTaskProviderHelper storage = new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss());
        // Because of ||, the preview query runs only when the first query returns false, and a
        // match in either makes the result true; serverPath goes to both WithLocalUrl queries.
        return storage.hasTaskWithLocalUrl(BaseApplication.getInstance().getContentResolver(),
                serverPath)
                || storage.hasPreviewTaskWithLocalUrl(
                BaseApplication.getInstance().getContentResolver(),
                serverPath);
    }

    /**
     * 添加一个新的下载任务到数据库中
     */
    public Uri addDownloadTaskToProvider(DownloadTask task, boolean uiHasDone, boolean isPin) {
        // uiHasDone and isPin pass straight to insertDownloadTask, and its Uri is returned
        // unchanged.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).insertDownloadTask(
                BaseApplication.getInstance().getContentResolver(),
                task, uiHasDone, isPin);
    }

    /**
     * 获取进行中的任务总数
     */
    public Cursor getDownloadingTaskNum() {
        // The count comes back as a Cursor, not a number; the caller reads it and closes it.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).getDownloadingTaskNum();
    }

    /**
     * 获取等待和暂停的任务总数
     */
    public Cursor getPausingTaskNum() {
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).getPausingTaskNum();
    }

    /**
     * 更新数据库的下载任务
     *
     * @param taskid  任务ID
     * @param values  数据库的数据
     */
    public int updateDownloadTaskToProvider(Uri seches, long taskid, ContentValues values) {
        // seches is passed as the target Uri together with taskid and values; the int result comes
        // from updateTaskValuesAt.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).updateTaskValuesAt(BaseApplication.getInstance().getContentResolver(), seches, taskid, values);
    }

    /**
     * 删除任务
     */
    public void deleteDownloadTaskToProvider(boolean delThumbfiles, List<Integer> taskIds, boolean isUserDelete) {
        // The ids here are Integer, unlike the long taskId used by
        // updateDownloadingRemoteUrlbyTaskId.
        new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).deleteTasksForType(BaseApplication.getInstance().getContentResolver(),
                delThumbfiles, taskIds,
                isUserDelete);
    }

    /**
     * 关闭下载任务执行器
     */
    public void shutdownDownloadTaskExecutor() {
        // DownloadTaskManager.shutdown is called statically, so no account values are involved.
        DownloadTaskManager.shutdown();
    }

    /**
     * 获取本地图片路径
     */
    public String getLocalImagePath(String serverPath) {
        return new SingleFileDownloadHelper().getLocalImagePath(serverPath);
    }

    /**
     * 从H5页面发起下载
     */
    public void startDownloadFromH5(Activity activity, boolean isFolder, String serverfilename,
                                    String remoteurl, String cookies, String md5, long sizeLong) {
        // A new DownloadStartListener is built on each call from activity and isFolder, and its
        // onDownloadStart receives the remaining arguments in order.
        DownloadStartListener downloadListener = new DownloadStartListener(activity, isFolder);
        downloadListener.onDownloadStart(serverfilename, remoteurl, cookies,
                md5, sizeLong);
    }

    /**
     * 获取设备超限信息
     */
    public void getDeviceOverrun() throws Throwable {
        // Any Throwable from getDeviceOverrun reaches the caller unchanged.
        new DeviceOverrunScheduler(BaseApplication.getInstance()).getDeviceOverrun();
    }

    /**
     * 查询所有已下载完成的任务
     */
    public Cursor queryAllFinishedDownloadTasks(boolean filterDeletedfile) {
        // filterDeletedfile goes to queryFinishedTasks as given, and the Cursor must be closed by
        // the caller.
        return new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).queryFinishedTasks(filterDeletedfile);
    }

    /**
     * 更新已下载完成的任务，用于标记为用户主动删除的数据
     */
    public void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations) {
        // The operations list is handed over as a whole to the helper.
        new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).updateFinishedTaskAsDeleted(operations);
    }

    /**
     * 下载开始回调
     */
    public void notifyDownloadStart(final int policy) {
        // The policies sent by FDDownloadManagerApi are 1 and 0, chosen from the network state.
        new DownloadEventManager.DownloadStartNotifier().notifyDownloadStart(policy);
    }

    public void notifyDownloadDone() {
        new DownloadEventManager.DownloadDoneNotifier().notifyDownloadDone();
    }

    /**
     * 注册下载开始事件
     */
    public void registerDownloadEvent(Activity context, Function1<Activity, Unit> callback) {
        // Registration goes to the shared INSTANCE, not to this facade object, so
        // unregisterDownloadEvent works through any FDCommonApi object with the same Activity.
        DownloadEventManager.INSTANCE.registerDownloadEvent(context, callback);
    }

    /**
     * 解除注册下载开始事件
     */
    public void unregisterDownloadEvent(Activity context) {
        DownloadEventManager.INSTANCE.unregisterDownloadEvent(context);
    }

}
