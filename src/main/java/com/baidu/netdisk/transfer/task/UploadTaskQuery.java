/*
 * Supplies the upload-specific settings the superclass uses to load upload tasks from a
 * per-account content provider: the column projection, the content and fallback URIs keyed by the
 * bduss, the sort order, the concurrency and the flags. createTask turns a cursor row into an
 * UploadTask, and readTaskFields copies the state, the offset and, when those columns exist, the
 * quality and upload id onto an existing task. The mBduss and mUid values given to the constructor
 * feed both the URIs and each new task.
 */
package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class UploadTaskQuery extends ApkDownloadSchedulerFactory {

    public UploadTaskQuery(final ContentResolver contentResolver, final String bduss, final String uid) {
        super(contentResolver, bduss, uid);
    }

    @Override
    public String[] getProjection() {
        // readTaskFields looks up state, offset_size, quality and upload_id by name, so removing
        // them from this list changes what it can read.
        return new String[]{"_id",
                "local_url",
                "transmitter_type",
                "state",
                "type",
                "size",
                "offset_size",
                "remote_url",
                "date",
                "priority",
                "need_override",
                "extra_info_num",
                "quality",
                "upload_id"

        };
    }

    public boolean isNotificationEnabled() {
        return true;
    }

    @Override
    public Uri getContentUri() {
        return UploadContract.UploadTasks.uriForBduss(mBduss);
    }

    @Override
    public TransferTask3 createTask(final Context context, final Cursor cursor,
                    final IRateLimitable rateLimiter, final ITransferCalculable transferCalculable) {
        return new UploadTask(context, cursor, mBduss, mUid, transferCalculable);
    }

    @Override
    public boolean isResumable() {
        return true;
    }

    @Override
    public void readTaskFields(final TransferTask3 task, final Cursor cursor) {
        // State and offset are read without an index check, so the cursor must contain both
        // columns, as this projection does.
        final int state = cursor.getInt(cursor.getColumnIndex("state"));
        final long offset = cursor.getLong(cursor.getColumnIndex("offset_size"));
        final int qualityIndex = cursor.getColumnIndex("quality");
        // getColumnIndex returns -1 when the cursor lacks the column, and the task then keeps its
        // current quality; upload_id below is guarded the same way.
        if(qualityIndex >= 0) {
            ((TransferTask4)task).mQuality = cursor.getInt(qualityIndex);
        }
        int uploadUidIndex = cursor.getColumnIndex("upload_id");
        if(uploadUidIndex >=0){
            ((TransferTask4)task).mUploadId = cursor.getString(uploadUidIndex);
        }

        task.mState = state;
        task.mOffset = offset;
    }

    @Override
    public Uri getFallbackUri() {
        return UploadContract.UploadTasks.processingUri(mBduss);
    }

    /**
     * Whether video backup content is included: always in the youth app,
     * otherwise according to the account's video backup privilege.
     */
    public boolean shouldIncludeVideoBackup() {
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            return true;
        }
        return BooleanExtKt.isTrue(AccountContext.privilegeBackupVideoEnable());
    }

    /**
     * Example: rows (priority 2), (priority 1, date 100) and (priority 1, date 200) sort as the
     * priority 2 row, then date 200, then date 100; other priorities all get 0 in the CASE, so
     * date does not order them.
     */
    @Override
    public String getSortOrder() {
        // Highest priority first; tasks with priority 1 are further ordered by newest date
        return "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC";
    }

    public int getQueryFlags() {
        return 0;
    }

    @Override
    public int getConcurrency() {
        // Caps how many upload tasks run at once at the shared scheduler limit.
        return IMultiTaskScheduler.MAX_CONCURRENT_TASKS;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
