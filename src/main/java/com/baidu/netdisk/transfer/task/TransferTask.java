package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the task rows of a task source: those waiting (state 100), and at start those a resumable
 * source left running (104), at most the source's concurrency at once, each on its own thread. It
 * marks a row running before its task starts and looks at the rows again whenever they change: a
 * running task whose row is no longer running (paused or removed from the list) is paused.
 * Stopped, it pauses its running tasks and starts none until it is started again; paused, it
 * starts no more tasks.
 */
public class TransferTask implements IMultiTaskScheduler {

    private static final String TAG = "TransferTask";

    private static final int STATE_PENDING = 100;

    private static final int STATE_RUNNING = 104;

    private static final int STATE_FINISHED = 110;

    private final Context context;

    private final ContentResolver resolver;

    private final ApkDownloadSchedulerFactory source;

    private final P2pTransmitter p2pTransmitter;

    private final ITransferCalculable transferLog;

    private final Map<Integer, TransferTask3> running = new HashMap<>();

    /** Above 0, how many tasks run at once instead of the source's number. */
    private int maxConcurrency;

    private volatile boolean paused;

    private HandlerThread thread;

    private ContentObserver observer;

    private int taskType;

    /** The tasks that ended finished, and the bytes they moved. */
    private int fileNum;

    private long transferSize;

    private Handler handler;

    private TransferTask(Context context, ApkDownloadSchedulerFactory source,
            P2pTransmitter p2pTransmitter, ITransferCalculable transferLog) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.source = source;
        this.p2pTransmitter = p2pTransmitter;
        this.transferLog = transferLog;
    }

    /**
     * The notification listener and the trial-speed service (transfer part) are taken by the
     * download schedulers; the scheduler here runs without them.
     */
    public static TransferTask create(Context context, ApkDownloadSchedulerFactory source,
            OnTransferNotificationListener listener, Object probationary, P2pTransmitter p2pTransmitter,
            ITransferCalculable transferLog) {
        return new TransferTask(context, source, p2pTransmitter, transferLog);
    }

    /**
     * The kind of tasks this scheduler runs; its worker threads carry it in their names.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public synchronized void start() {
        if (handler != null) {
            return;
        }
        thread = new HandlerThread(TAG + taskType);
        thread.start();
        handler = new Handler(thread.getLooper());
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                schedule(false);
            }
        };
        resolver.registerContentObserver(source.getContentUri(), true, observer);
        handler.post(() -> schedule(source.isResumable()));
    }

    @Override
    public synchronized void setMaxConcurrency(int maxConcurrency) {
        this.maxConcurrency = maxConcurrency;
    }

    /** Started again after a stop; when it runs, it looks at the rows again. */
    @Override
    public synchronized void restart() {
        if (handler == null) {
            start();
        } else {
            handler.post(() -> schedule(false));
        }
    }

    @Override
    public synchronized void stop(boolean stopDueTo) {
        if (handler == null) {
            return;
        }
        resolver.unregisterContentObserver(observer);
        thread.quitSafely();
        handler = null;
        synchronized (running) {
            for (TransferTask3 task : running.values()) {
                task.pause();
            }
        }
    }

    @Override
    public synchronized void setPaused(boolean isPaused) {
        paused = isPaused;
        if (!isPaused) {
            post(() -> schedule(false));
        }
    }

    /**
     * The upload task count set again (the adjust broadcast): above 0, the new number of tasks that
     * run at once, and the rows are looked at again; the count of tasks that were working is not
     * needed, since the running tasks go on.
     */
    public void adjustTaskCount(int newMaxPoolCount, int preWorkCount) {
        if (newMaxPoolCount > 0) {
            setMaxConcurrency(newMaxPoolCount);
            post(() -> schedule(false));
        }
    }

    private synchronized void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    private int concurrency() {
        return maxConcurrency > 0 ? maxConcurrency : source.getConcurrency();
    }

    private void schedule(boolean resume) {
        synchronized (running) {
            for (Map.Entry<Integer, TransferTask3> task : running.entrySet()) {
                if (stateOf(task.getKey()) != STATE_RUNNING) {
                    task.getValue().pause();
                }
            }
        }
        if (paused) {
            return;
        }
        String selection = resume ? "state=? OR state=?" : "state=?";
        String[] args = resume ? new String[]{String.valueOf(STATE_PENDING), String.valueOf(STATE_RUNNING)}
                : new String[]{String.valueOf(STATE_PENDING)};
        Cursor cursor = resolver.query(source.getContentUri(), source.getProjection(), selection, args,
                source.getSortOrder());
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext() && runningCount() < concurrency()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                if (isRunning(id)) {
                    continue;
                }
                TransferTask3 task = source.createTask(context, cursor, null, transferLog);
                if (task == null) {
                    continue;
                }
                source.readTaskFields(task, cursor);
                run(id, task);
            }
        } finally {
            cursor.close();
        }
    }

    private void run(final int id, final TransferTask3 task) {
        synchronized (running) {
            running.put(id, task);
        }
        ContentValues values = new ContentValues();
        values.put("state", STATE_RUNNING);
        resolver.update(source.getContentUri(), values, "_id=?", new String[]{String.valueOf(id)});
        new Thread(() -> {
            try {
                long offset = task.mOffset;
                task.transfer(resolver, p2pTransmitter);
                if (stateOf(id) == STATE_FINISHED) {
                    countFinished(task.mSize - offset);
                }
            } catch (RuntimeException e) {
                KernelLog.e(TAG, "task " + id, e);
            } finally {
                synchronized (running) {
                    running.remove(id);
                }
                post(() -> schedule(false));
            }
        }, TAG + taskType + "-" + id).start();
    }

    private int stateOf(int id) {
        Cursor cursor = resolver.query(source.getContentUri(), new String[]{"state"}, "_id=?",
                new String[]{String.valueOf(id)}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private synchronized void countFinished(long bytes) {
        fileNum++;
        transferSize += bytes;
    }

    /** How many of its tasks ended finished. */
    public synchronized int getFileNum() {
        return fileNum;
    }

    /** The bytes its finished tasks moved. */
    public synchronized long getTransferSize() {
        return transferSize;
    }

    private boolean isRunning(int id) {
        synchronized (running) {
            return running.containsKey(id);
        }
    }

    private int runningCount() {
        synchronized (running) {
            return running.size();
        }
    }
}
