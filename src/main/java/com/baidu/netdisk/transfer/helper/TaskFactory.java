package com.baidu.netdisk.transfer.helper;

import android.database.Cursor;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;

import java.io.File;

/**
 * Makes the tasks of the download list's rows.
 */
public class TaskFactory {

    /**
     * The account's download of the server path, with its row's state; null when it has none.
     */
    public static TransferTask3 getTaskByServerPath(String serverPath, String bduss, String uid) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTasks.getTasksUri(bduss),
                new String[]{"_id", "local_url", "remote_url", "size", "state", "file_md5"},
                "remote_url=?", new String[]{serverPath}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoDownloadTask task = new VideoDownloadTask(cursor, null, bduss, uid, null);
            task.mState = cursor.getInt(cursor.getColumnIndex("state"));
            return task;
        } finally {
            cursor.close();
        }
    }

    /**
     * The folder a download's local file is kept in (a compressed download keeps its config there).
     */
    public static String getTaskDir(String localPath) {
        return new File(localPath).getParent();
    }

    /**
     * A download link without its query (the signature and time that change from one request to
     * the next), which is what its row's remote_url keeps; null stays null.
     */
    public static String trimDlink(String dlink) {
        if (dlink == null) {
            return null;
        }
        int query = dlink.indexOf('?');
        return query < 0 ? dlink : dlink.substring(0, query);
    }

    /** The account's download whose remote_url holds the link, with its row's state; null when none. */
    public static VideoDownloadTask createTaskByUrl(String url, String bduss, String uid) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTasks.getTasksUri(bduss),
                TransferContract.DownloadTasks.Query.PROJECTION,
                "remote_url LIKE ?", new String[]{"%" + url + "%"}, null);
        try {
            return createTaskFromCursor(cursor, url, bduss, uid);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The download of the cursor's first row (of the link url), with its state; null when none. */
    public static VideoDownloadTask createTaskFromCursor(Cursor cursor, String url, String bduss, String uid) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        VideoDownloadTask task = new VideoDownloadTask(cursor, null, bduss, uid, null);
        task.mState = cursor.getInt(cursor.getColumnIndex("state"));
        return task;
    }
}
