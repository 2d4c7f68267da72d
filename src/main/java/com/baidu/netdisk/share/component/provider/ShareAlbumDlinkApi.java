/*
 * Gets a fresh download link for a task. It reads the task's share row (server path, uk, share id,
 * fsid), lists files at that path through ShareApi and takes the first file's dlink. On success
 * the link is written into downloadTask.mRemoteUrl and into the downloading record through
 * DownloadCaller. The method returns an empty string when no row is found, null when the listing
 * fails, and the new link otherwise.
 */
package com.baidu.netdisk.share.component.provider;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.component.caller.DownloadCaller;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;
import com.baidu.netdisk.utils.CollectionUtils;

import java.text.MessageFormat;
import java.util.List;

public class ShareAlbumDlinkApi {

    private static final String TAG = "ShareAlbumDlinkApi";

    public String getDlink(DownloadTask downloadTask, String accessToken, String uid) {
        String dlink = null;
        Cursor cursor = null;
        // Only positive task ids are looked up. For zero or negative ids the cursor stays null and
        // the method returns an empty string.
        if (downloadTask.mTaskId>0) {
            cursor = BaseApplication.getContext().getContentResolver().query(
                    OfflineResourcesContract.TransferFileUri.getBdussTaskUri(accessToken,downloadTask.mTaskId), null, null, null, null);
        } else {
            Logger2.e(TAG, MessageFormat.format("Task id: {0}.task id 不能小于0。该任务的本地路径是{1}，服务器路径是{2}",
                    downloadTask.mTaskId, downloadTask.mFilePath, downloadTask.mRemoteUrl));
        }
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String remoteSharePath = cursor.getString(cursor.getColumnIndex("server_path"));
                String uk = cursor.getString(cursor.getColumnIndex("uk"));
                String shareId = cursor.getString(cursor.getColumnIndex("share_id"));
                String fid = cursor.getString(cursor.getColumnIndex("fsid"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                // The log shows type as 1 when fid is empty. The type variable itself is not
                // changed.
                Logger2.d(TAG, "remoteSharePath = " + remoteSharePath + " uk = "
                        + uk + " shareId = " + shareId + " fid = " + fid + " type = " + (TextUtils.isEmpty(fid) ? 1 : type));

                List<CloudFile> fileList = null;
                try {
                    fileList = new ShareApi(accessToken, uid).listFilesAtPath(uk, shareId, fid, remoteSharePath, "");
                    if (CollectionUtils.isEmpty(fileList)) {
                        Logger2.d(TAG, "transmit handleFault handleSharelist is null::CollectionUtils.isEmpty(fileList)");
                        // An empty listing counts as failure, with code -10017.
                        throw new StopRequestException(-10017, "get dlink list empty");
                    }
                    dlink = fileList.get(0).dlink;
                } catch (RemoteException e) {
                    if (-7 == e.getErrorCode()) {
                        Logger2.e(TAG, "transmit handleFault handleDlinkExpireTime::getDlink RemoteException errorcode = " + e.getErrorCode(), e);
                    }
                    Logger2.e(TAG, "transmit handleFault handleDlinkExpireTime::getDlink RemoteException errorcode = " + e.getErrorCode(), e);
                } catch (Exception e) {
                    Logger2.e(TAG, "transmit handleFault handleDlinkExpireTime::getDlink Exception", e);
                }

                // Failure returns here, before mRemoteUrl and the database are touched, so the
                // task keeps its old link.
                if (TextUtils.isEmpty(dlink)) {
                    Logger2.d(TAG, "transmit handleFault handleDlinkExpireTime::TextUtils.isEmpty(dlink)");
                    return dlink;
                }
            } else {
                Logger2.d(TAG, "transmit handleFault handleDlinkExpireTime::cursor==null||!cursor.moveToFirst()");
                return "";
            }
        } finally {
            // Runs on every exit, including the early returns, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }

        // 更新数据库中的remoteUrl
        downloadTask.mRemoteUrl = dlink;

        int rowcount = DownloadCaller.updateDownloadingRemoteUrlbyTaskId(downloadTask.mTaskId, dlink);
        // An update count below 1 is only logged. mRemoteUrl has already changed and the new dlink
        // is still returned.
        if (rowcount < 1) {
            Logger2.d(TAG, "transmit handleFault handleDlinkExpireTime::update task remoteUrl failed");
        }

        return dlink;
    }
}
