package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Calls are routed by this string to the download component provider, so it must match that class
 * name exactly.
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen {

    /**
     *  注册下载事件
     * @param activity
     * @param packageName
     */
    void registerDownloadEvent(Activity activity, Function1<Activity, Unit> packageName);

    /**
     *  注销下载事件
     * @param activity
     */
    void unregisterDownloadEvent(Activity activity);

    /**
     * 根据 从H5 下载 dlink
     * @param context
     * @param isAutoStartTask
     * @param serverFileName
     * @param localFilePath
     * @param uk
     * @param shareTime
     * @param commodityId
     */
    void startDownloadFromH5(Activity context, boolean isAutoStartTask, String serverFileName, String localFilePath, String uk, String shareTime,  long commodityId);

    /**
     * 下载任务加入到任务队列
     * @param task
     * @param isAutoStartTask
     * @param isUseDLink
     * @return
     */
    Uri addDownloadTaskToProvider(DownloadTask task, boolean isAutoStartTask, boolean isUseDLink);

    /**
     * 下载任务更新p2p加密sk
     * @param p2pEncodeSK
     */
    void setP2PEncodeSK(String p2pEncodeSK);


    /**
     * 下载列表删除并取消指定task
     * @param delete
     * @param mImageDownloadTaskId
     * @param deleteFile
     */
    void deleteDownloadTaskToProvider(boolean delete, List<Integer> mImageDownloadTaskId, boolean deleteFile);

    /**
     * 停止 下载线程
     */
    void shutdownDownloadTaskExecutor();


    /**
     * 获取下载 已经完成了  全部文件的 cursor
     * @param b
     * @return
     */
    Cursor queryAllFinishedDownloadTasks(boolean b);


    /**
     * Returns an int from the provider, passed back unchanged to the caller.
     */
    int updateDownloadTaskToProvider(Uri uri, long taskId, ContentValues updateTaskStatusAndProgress);

    /**
     * 通过服务端路径获取文件的cursor
     * @param mServerPath
     * @return
     */
    Cursor getDownloadFileCursorByServerPath(String mServerPath);

    /**
     * 是存在下载 任务
     * @param remoteUrl
     * @return
     */
    boolean isDownloadTaskExist( String remoteUrl);

    /**
     * 通过任务id更新下载中任务的远程url
     * @param taskId
     * @param remoteUrl
     * @return
     */
    int updateDownloadingRemoteUrlbyTaskId(long taskId,  String remoteUrl);

    /**
     * Returns a cursor the caller is responsible for closing.
     */
    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> cloudFiles);

    /**
     * 本地数据库根据serverPath 获取文件的任务状态，下载中，下载完成，下载取消
     */
    int getDownloadTaskStateByServerPath(String photoServerPath);

    /**
     * 通过 服务端path获取 下载完成 文件cursor
     */
    Cursor getDownloadFinishedFileCursorByServerPath(String photoServerPath);

    /**
     * 获取用于展示的文件名
     */
    String getFileNameDisplay(String mServerPath);

    /**
     * Applies the given operations as a batch.
     */
    void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> contentProviderOperations);


    /**
     *  获取下载完成的文件的cursor
     */
    Cursor getDownloadFinishFilesCursorByLocalUrl(String localPath, String serverFileName);

    /**
     *  获取本地图片文件的路径
     */
    String getLocalImagePath(String fsId);

    /**
     * Despite the name, this returns a cursor rather than a count; callers must read and close it.
     */
    Cursor getDownloadingTaskNum();

    /**
     * Returns a cursor rather than a count; callers must read and close it.
     */
    Cursor getPausingTaskNum();

    /**
     * Returns nothing, so any result reaches the caller some other way.
     */
    void getDeviceOverrun();

    /**
     * Signals completion; takes no task identity.
     */
    void notifyDownloadDone();

    /**
     * The argument is the number of tasks created.
     */
    void notifyDownloadStart(int downloadTaskNumByFsId);

}
