package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * The task rows a scheduler runs and how it makes their tasks, for one account.
 */
public abstract class ApkDownloadSchedulerFactory {

    protected final ContentResolver contentResolver;

    protected final String mBduss;

    protected final String mUid;

    public ApkDownloadSchedulerFactory(ContentResolver resolver, String bduss, String uid) {
        contentResolver = resolver;
        mBduss = bduss;
        mUid = uid;
    }

    /**
     * The task rows; changes to their state are notified here.
     */
    public abstract Uri getContentUri();

    public abstract String[] getProjection();

    /**
     * How many tasks run at once.
     */
    public abstract int getConcurrency();

    /**
     * The task for the cursor's row, or null to skip the row.
     */
    public abstract TransferTask3 createTask(Context context, Cursor cursor, IRateLimitable rateLimiter,
            ITransferCalculable transferLog);

    public String getGroupBy() {
        return null;
    }

    /**
     * The order in which the waiting rows are started (an ORDER BY clause), or null.
     */
    public String getSortOrder() {
        return null;
    }

    /**
     * Whether its tasks can be paused and resumed.
     */
    public boolean isPausable() {
        return false;
    }

    public abstract boolean isRetryable();

    /**
     * Fills the task's fields that the row keeps besides those it was made from.
     */
    public abstract void readTaskFields(TransferTask3 newTask, Cursor cursor);

    /**
     * Whether a task that was running when the scheduler stopped goes on from its offset.
     */
    public abstract boolean isResumable();

    public abstract Uri getFallbackUri();

    public boolean isSilent() {
        return false;
    }
}
