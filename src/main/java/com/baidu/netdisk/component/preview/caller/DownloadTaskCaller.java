/*
 * Forwards download-task queries and updates, download-service notifications and Activity event
 * registration to an FDCommonApiGen instance that it looks up through CommunicationManager on each
 * call. No state is kept between calls. When no instance is available, int methods return -1,
 * boolean methods return false, Cursor, Uri and String methods return null, and void methods do
 * nothing. Query methods return a Cursor as the api produced it. registerDownloadEvent hands a
 * Kotlin callback over to the api, and unregisterDownloadEvent takes the same kind of Activity.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Comp调PA模块提供的方法 包含Common模块
 */
public final class DownloadTaskCaller {

    /**
     * 设置下载SK
     * 
     * @param sSK
     */
    public static void setP2PEncodeSK(String sSK) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // sSK is forwarded unchanged; with no instance, the key is not set anywhere.
            api.setP2PEncodeSK(sSK);
        }
    }

    /**
     * update the downloading tasks info. (take a specified server_path to
     * replace the DOWNLOADING task's remote_url attribute with that).
     * 
     * @param task_id
     * @param server_path
     */
    public static int updateDownloadingRemoteUrlbyTaskId(long task_id, String server_path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // task_id identifies the row, and server_path becomes its new remote URL. The int
            // result comes from the api.
            return api.updateDownloadingRemoteUrlbyTaskId(task_id, server_path);
        }
        // -1 is the only value this method produces itself, and it means no instance was
        // available.
        return -1;
    }

    /**
     * 通过服务器路径获取文件的下载任务状态
     * 
     * @param path
     */
    public static int getDownloadTaskStateByServerPath(String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // -1 is returned here only when no instance exists; every other state value comes from
            // the api.
            return api.getDownloadTaskStateByServerPath(path);
        }
        return -1;
    }

    /**
     * 获取文件下载地址的展示文件名
     * 
     * @param path 下载地址
     */
    public static String getFileNameDisplay(String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // With no instance, callers get null instead of a display name, so they must
            // null-check before showing it.
            return api.getFileNameDisplay(path);
        }
        return null;
    }

    /**
     * 根据文件路径获取当前文件下载任务的Cursor
     * 
     * @param path 服务器文件路径
     */
    public static Cursor getDownloadFileCursorByServerPath(String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // A non-null Cursor holds resources until it is closed, and the caller owns it. null
            // means no instance was available.
            return api.getDownloadFileCursorByServerPath(path);
        }
        return null;
    }

    /**
     * 获取文件已下载完的cursor
     * 
     * @param path thisFile server path
     */
    public static Cursor getDownloadFinishedFileCursorByServerPath(String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // Like the previous query, but for finished downloads only. The same close and null
            // rules apply.
            return api.getDownloadFinishedFileCursorByServerPath(path);
        }
        return null;
    }

    /**
     * 查询文件是否已经添加到下载任务当中
     * 
     * @param pathList
     */
    public static Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> pathList) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // The same pathList object is passed on, not a copy. The Cursor is returned as the api
            // produced it.
            return api.getDownloadFilesCursorByCloudFileList(pathList);
        }
        return null;
    }

    /**
     * 通过localUrl和savePath获得下载的cursor
     * 
     * @param localurl
     * @param savepath
     */
    public static Cursor getDownloadFinishFilesCursorByLocalUrl(String localurl, String savepath) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // localurl and savepath are adjacent Strings; swapping them still compiles.
            return api.getDownloadFinishFilesCursorByLocalUrl(localurl, savepath);
        }
        return null;
    }

    /**
     * 查询当前文件是否下载
     * 
     * @param path
     */
    public static boolean isDownloadTaskExist(String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // false covers both "no such task" and "no instance available".
            return api.isDownloadTaskExist(path);
        }
        return false;
    }

    /**
     * 把当前下载的文件加入到Provider
     * 
     * @param task
     * @param isAppExit
     * @param origin
     */
    public static Uri addDownloadTaskToProvider(DownloadTask task, boolean isAppExit, boolean origin) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // The returned Uri comes from the api. null means no instance was available, so the
            // task was not added.
            return api.addDownloadTaskToProvider(task, isAppExit, origin);
        }
        return null;
    }

    /**
     * 获取正在下载的数目
     */
    public static Cursor getDownloadingTaskNum() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // The result is a Cursor, not an int, and is handed back as the api returned it. null
            // means no instance was available.
            return api.getDownloadingTaskNum();
        }
        return null;
    }

    /**
     * 获取暂停下载的数目
     */
    public static Cursor getPausingTaskNum() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // Same shape as getDownloadingTaskNum: a Cursor or null, never a plain count.
            return api.getPausingTaskNum();
        }
        return null;
    }

    /**
     * 更新下载列表
     * 
     * @param uri
     * @param taskId
     * @param value
     */
    public static int updateDownloadTaskToProvider(Uri uri, long taskId, ContentValues value) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // -1 is returned only when no instance exists; any other value is the api's own
            // result.
            return api.updateDownloadTaskToProvider(uri, taskId, value);
        }
        return -1;
    }
    
    /**
     * 删除下载任务
     * 
     * @param isFullMatch
     * @param excludePositions
     * @param IsFinishOnly
     */
    public static void deleteDownloadTaskToProvider(boolean isFullMatch, List<Integer> excludePositions,
            boolean IsFinishOnly) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // excludePositions is passed as the same list object. isFullMatch and IsFinishOnly are
            // adjacent booleans whose order the compiler cannot check.
            api.deleteDownloadTaskToProvider(isFullMatch, excludePositions, IsFinishOnly);
        }
    }

    /**
     * 关闭下载任务执行器
     */
    public static void shutdownDownloadTaskExecutor() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // With no instance, nothing is shut down and the call returns quietly.
            api.shutdownDownloadTaskExecutor();
        }
    }

    /**
     * Get download start cloud image path.
     * 
     * @param path
     */
    public static String getLocalImagePath(String path) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // null when no instance is available, otherwise whatever path the api maps from path.
            return api.getLocalImagePath(path);
        }
        return null;
    }

    /**
     * Start download task from h5.
     * 
     * @param activity
     * @param supportBDUSS switch
     * @param fsid
     * @param saneType
     * @param requestId
     * @param mdlink
     * @param size
     */
    public static void startDownloadFromH5(Activity activity, boolean supportBDUSS, String fsid, String saneType,
            String requestId, String mdlink, long size) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // fsid, saneType, requestId and mdlink are four adjacent Strings forwarded in order; a
            // swap still compiles.
            api.startDownloadFromH5(activity, supportBDUSS, fsid, saneType, requestId, mdlink, size);
        }
    }
    
    /**
     * 下载设备超限
     */
    public static void getDeviceOverrun() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // Returns nothing to the caller; any outcome of the overrun handling stays inside the
            // api.
            api.getDeviceOverrun();
        }
    }

    /**
     * 取出所有处于“下载成功”状态的task
     * 
     * @param isFullMatch
     */
    public static Cursor queryAllFinishedDownloadTasks(boolean isFullMatch) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // The Cursor is owned by the caller once returned; null means no instance was
            // available.
            return api.queryAllFinishedDownloadTasks(isFullMatch);
        }
        return null;
    }

    /**
     * 将已下载完成的任务标记为删除状态
     * 
     * @param operations
     */
    public static void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // The operations list is handed over as is. With no instance, none of the operations
            // are applied.
            api.updateFinishedTaskAsDeleted(operations);
        }
    }

    /**
     * Comp发送消息给服务，用来控制PA模块里的下载模块
     * 
     * @param event 事件类型
     */
    public static void notifyDownloadStart(int event) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // event is passed as a raw int; this method checks no range or value.
            api.notifyDownloadStart(event);
        }
    }

    /**
     * Comp发送消息给服务，用来控制PA模块里的下载模块,通知退出
     */
    public static void notifyDownloadDone() {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // Takes no arguments; with no instance, the done notice is simply not sent.
            api.notifyDownloadDone();
        }
    }

    /**
     * 下载调PA注册事件
     * 
     * @param activity
     * @param run
     */
    public static void registerDownloadEvent(Activity activity, Function1<Activity, Unit> run) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // run is a Kotlin Function1. A Java caller supplying it must return Unit.INSTANCE from
            // invoke.
            api.registerDownloadEvent(activity, run);
        }
    }

    /**
     * 下载调PA反注册事件
     * 
     * @param activity
     */
    public static void unregisterDownloadEvent(Activity activity) {
        FDCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FDCommonApiGen.class);
        if (api != null) {
            // Takes only the Activity; the callback registered earlier is not passed again.
            api.unregisterDownloadEvent(activity);
        }
    }

}
