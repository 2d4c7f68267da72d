package com.baidu.netdisk.component.audio.binaryapi.caller;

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
 * FDCommonApi
 */
@Caller("com.baidu.netdisk.file.download.component.provider.FDCommonApi")
public interface FDCommonApiGen {

    /**
     * unregisterDownloadEvent
     *
     * @param activity
     */
    void unregisterDownloadEvent(Activity activity);

    /**
     * 添加下载任务
     *
     * @param download
     * @param fromShareToMe 是否是分享到我
     * @param isTop         是否置顶
     */
    Uri addDownloadTaskToProvider(DownloadTask download, boolean fromShareToMe, boolean isTop);

    /**
     * 删除具体的下载任务
     *
     * @param fromShareToMe
     * @param ids
     * @param deleteLocalFile
     */
    void deleteDownloadTaskToProvider(boolean fromShareToMe, List<Integer> ids, boolean deleteLocalFile);

    /**
     * getDeviceOverrun
     *
     */
    void getDeviceOverrun();

    /**
     * 根据服务端路径获取下载文件信息
     *
     * @param serverPath
     */
    Cursor getDownloadFileCursorByServerPath(String serverPath);

    /**
     * 根据云端文件列表获取下载文件信息
     *
     * @param files
     */
    Cursor getDownloadFilesCursorByCloudFileList(ArrayList<CloudFile> files);

    /**
     * 根据本地地址获取下载完成的任务信息
     *
     * @param localUrl
     * @param filePrefixPath
     */
    Cursor getDownloadFinishFilesCursorByLocalUrl(String localUrl, String filePrefixPath);

    /**
     * 根据服务端路径获取下载完成的文件信息
     *
     * @param serverPath
     */
    Cursor getDownloadFinishedFileCursorByServerPath(String serverPath);

    /**
     * 根据服务端路径，获取任务状态
     *
     * @param serverPath
     */
    int getDownloadTaskStateByServerPath(String serverPath);

    /**
     * getDownloadingTaskNum
     *
     */
    Cursor getDownloadingTaskNum();

    /**
     * 获取文件展示名称
     *
     * @param name
     */
    String getFileNameDisplay(String name);

    /**
     * getLocalImagePath
     *
     * @param remotePath
     */
    String getLocalImagePath(String remotePath);

    /**
     * getPausingTaskNum
     *
     */
    Cursor getPausingTaskNum();

    /**
     * 判断网盘下载目录中是否已经存在相同远端地址的任务
     *
     * @param remotePath
     */
    boolean isDownloadTaskExist(String remotePath);

    /**
     * notifyDownloadDone
     *
     */
    void notifyDownloadDone();

    /**
     * 下载任务开始的通知
     */
    void notifyDownloadStart(int type);

    /**
     * 查询下载完成的任务
     *
     * @param isAllFinish
     */
    Cursor queryAllFinishedDownloadTasks(boolean isAllFinish);

    /**
     * registerDownloadEvent
     *
     * @param activity
     * @param callback
     */
    void registerDownloadEvent(Activity activity, Function1<Activity, Unit> callback);

    /**
     * setP2PEncodeSK
     *
     * @param skey
     */
    void setP2PEncodeSK(String skey);

    /**
     * shutdownDownloadTaskExecutor
     *
     */
    void shutdownDownloadTaskExecutor();

    /**
     * startDownloadFromH5
     *
     * @param activity
     * @param fromShareToMe
     * @param curPath
     * @param filePrefixPath
     * @param result
     * @param md5
     * @param size
     */
    void startDownloadFromH5(Activity activity, boolean fromShareToMe, String curPath, String filePrefixPath,
            String result, String md5, long size);

    /**
     * 更新下载任务的信息到数据库
     *
     * @param uri
     * @param id
     * @param value
     */
    int updateDownloadTaskToProvider(Uri uri, long id, ContentValues value);

    /**
     * 根据任务id，更新正在下载任务的远端地址
     *
     * @param taskId
     * @param remoteUrl
     */
    int updateDownloadingRemoteUrlbyTaskId(long taskId, String remoteUrl);

    /**
     * 将下载完成的任务标记为已删除
     *
     * @param operations
     */
    void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations);
}
