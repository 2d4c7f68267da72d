package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download task manager of one account. A download is added by the processor its factory
 * makes for the file (the processor stores the task in the account's download list, where the
 * download scheduler takes it up), one at a time on an executor that all download managers share;
 * shutdown (at logout) drops what is still queued. The other operations change the list's rows.
 */
public class DownloadTaskManager {

    private static final String TAG = "DownloadTaskManager";

    private static ExecutorService sExecutor;

    private final String mBduss;

    private final String mUid;

    public DownloadTaskManager(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
    }

    /** Adds a download of each file into the download folder; the receiver hears when they are added. */
    public void addTaskList(List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory,
            TaskResultReceiver receiver, int debugId) {
        add(downloadables, factory, receiver, false, debugId);
    }

    public void addTask(IDownloadable downloadable, IDownloadProcessorFactory factory, TaskResultReceiver receiver,
            int debugId) {
        add(Collections.singletonList(downloadable), factory, receiver, false, debugId);
    }

    /** Adds the downloads of files the user opens (the processors are told so). */
    public void addOpenTaskList(List<? extends IDownloadable> downloadables, IDownloadProcessorFactory factory,
            int debugId) {
        add(downloadables, factory, null, true, debugId);
    }

    private void add(final List<? extends IDownloadable> downloadables, final IDownloadProcessorFactory factory,
            final TaskResultReceiver receiver, final boolean open, final int debugId) {
        final String directory = DownloadPathConfig.getDefaultDirectory(BaseApplication.getInstance());
        execute(new Processor() {
            @Override
            public void process() {
                KernelLog.d(TAG, "add " + downloadables.size() + " downloads, from " + debugId);
                // Without a factory (its provider missing) no download can be made.
                if (factory == null) {
                    if (receiver != null) {
                        receiver.sendFailed();
                    }
                    return;
                }
                for (IDownloadable downloadable : downloadables) {
                    Processor processor = factory.createProcessor(downloadable, open, directory, mUid, 0, mBduss);
                    if (processor != null) {
                        processor.process();
                    }
                }
                if (receiver != null) {
                    receiver.sendSuccess();
                }
            }
        });
    }

    /** The number of downloads waiting or running. */
    public int getAllActiveTaskSize() {
        return count(new DownloadTaskProviderHelper(mBduss).getDownloadingTaskNum());
    }

    /** The number of downloads not finished yet: waiting, running, paused or failed. */
    public int getAllProcessingTaskSize() {
        return count(resolver().query(TransferContract.DownloadTasks.getProcessingUri(mBduss), new String[]{"_id"},
                null, null, null));
    }

    /** The download of the list with the id taskId (its local file, cloud path and state), or null. */
    public TransferTask3 getTaskByID(int taskId) {
        Cursor cursor = resolver().query(TransferContract.DownloadTasks.getTasksUri(mBduss),
                new String[]{"_id", "local_url", "remote_url", "size", "state", "file_md5"}, "_id=?",
                new String[]{String.valueOf(taskId)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoDownloadTask task = new VideoDownloadTask(cursor, null, mBduss, mUid, null);
            task.mState = cursor.getInt(cursor.getColumnIndex("state"));
            return task;
        } finally {
            cursor.close();
        }
    }

    /** The download scheduler looks at the list again: the waiting rows are told changed. */
    public void startScheduler() {
        resolver().notifyChange(TransferContract.DownloadTasks.getSchedulerUri(mBduss), null, false);
    }

    /** Running and waiting downloads are paused (105); the number paused. */
    public int pauseAllTasks() {
        return new DownloadTaskProviderHelper(mBduss).pauseAllActiveTasks(resolver());
    }

    /** Running and waiting downloads are paused (105) while a preview downloads; the number paused. */
    public int pauseAllTasksForPreview() {
        return new DownloadTaskProviderHelper(mBduss).pauseActiveTasks(resolver());
    }

    public void pauseTask(int taskId) {
        setState(taskId, 105);
    }

    /** A paused download waits for its turn again (100). */
    public void resumeToPending(int taskId) {
        setState(taskId, 100);
    }

    /** A paused download goes on: it waits (100) and the scheduler takes it up at once. */
    public void resumeToRunning(int taskId) {
        setState(taskId, 100);
    }

    /** The downloads of the given ids, or with none given all failed ones (106), start again from the beginning. */
    public void reDownload(final long... taskIds) {
        execute(new Processor() {
            @Override
            public void process() {
                ContentValues values = new ContentValues(2);
                values.put("state", 100);
                values.put("offset_size", 0);
                if (taskIds.length == 0) {
                    resolver().update(TransferContract.DownloadTasks.getProcessingUri(mBduss), values, "state=?",
                            new String[]{String.valueOf(106)});
                }
                for (long id : taskIds) {
                    new DownloadTaskProviderHelper(mBduss).updateTaskValues(resolver(), id, values);
                }
            }
        });
    }

    /** Drops the downloads of the given ids from the list, their local files too when deleteLocalFile. */
    public void removeTask(final List<Integer> ids, final boolean deleteLocalFile) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        execute(new Processor() {
            @Override
            public void process() {
                new DownloadTaskProviderHelper(mBduss).deleteTasks(resolver(), deleteLocalFile, ids);
            }
        });
    }

    /** Paused downloads wait again (100). */
    public void startAllTasks() {
        new DownloadTaskProviderHelper(mBduss).resumePausedTasks(resolver());
    }

    /** Downloads left running wait again (100), so the scheduler starts them anew. */
    public void restartAllTasks() {
        new DownloadTaskProviderHelper(mBduss).resumeDownloadingTasks(resolver());
    }

    private void setState(final int taskId, final int state) {
        execute(new Processor() {
            @Override
            public void process() {
                new DownloadTaskProviderHelper(mBduss).updateTaskState(resolver(), taskId, state, 0);
            }
        });
    }

    private static ContentResolver resolver() {
        return BaseApplication.getInstance().getContentResolver();
    }

    private static int count(Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private static synchronized void execute(Processor processor) {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        sExecutor.execute(processor::process);
    }

    public static synchronized void shutdown() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }
}
