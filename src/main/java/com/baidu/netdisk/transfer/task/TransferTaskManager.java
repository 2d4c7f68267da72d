package com.baidu.netdisk.transfer.task;

import android.database.Cursor;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.storage.db.UploadContract;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The upload task manager of one account. Its task operations run as processors, one at a time,
 * on an executor that all managers share; shutDown (at logout) drops what is still queued.
 */
public class TransferTaskManager {

    private static ExecutorService sExecutor;

    private final String mBduss;

    public TransferTaskManager(String bduss, String uid) {
        mBduss = bduss;
    }

    /** The upload of the given id is paused (105). */
    public void pauseTask(int id) {
        setState(id, 105);
    }

    /** A paused upload goes on: it waits (100) and the scheduler takes it up at once. */
    public void resumeToRunning(int id) {
        setState(id, 100);
    }

    /** A paused upload waits for its turn again (100). */
    public void resumeToPending(int id) {
        setState(id, 100);
    }

    /** A failed upload waits to be tried again (100). */
    public void retryTask(int id) {
        setState(id, 100);
    }

    /** The upload scheduler looks at the list again: the waiting rows are told changed. */
    public void startScheduler() {
        BaseApplication.getInstance().getContentResolver().notifyChange(
                UploadContract.UploadTasks.schedulerUri(mBduss), null, false);
    }

    /** The upload of the given cloud path (its local file, id and state), or null when there is none. */
    public TransferTask4 getTaskByServerPath(String serverPath) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                UploadContract.UploadTasks.uriForBduss(mBduss), null, "remote_url=?", new String[]{serverPath}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UploadTask task = new UploadTask(BaseApplication.getInstance(),
                    cursor.getString(cursor.getColumnIndex("local_url")), serverPath, mBduss, null, 0, 0);
            task.mTaskId = cursor.getInt(cursor.getColumnIndex("_id"));
            task.mState = cursor.getInt(cursor.getColumnIndex("state"));
            return task;
        } finally {
            cursor.close();
        }
    }

    /** The local files of this account's uploads; for EImage only the images among them. */
    public HashSet<String> getTaskPaths(FilterType type) {
        HashSet<String> paths = new HashSet<>();
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                UploadContract.UploadTasks.uriForBduss(mBduss), new String[]{"local_url"}, null, null, null);
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (type != FilterType.EImage || FileType.isImage(path)) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    private void setState(final int id, final int state) {
        execute(new Processor() {
            @Override
            public void process() {
                new TransferStorageOperator(mBduss).updateTaskState(
                        BaseApplication.getInstance().getContentResolver(), id, state, 0);
            }
        });
    }

    public static synchronized void execute(Processor processor) {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        sExecutor.execute(processor::process);
    }

    public static synchronized void shutDown() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }
}
