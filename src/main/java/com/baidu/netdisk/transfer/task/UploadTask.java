package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.misc.FileListPreferenceKeys;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.transmitter.ActivityCallback;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * An upload of a local file to a cloud path: new, as the upload processors store it in the task
 * list (state, size and date are set when it is stored), or made from its row by the upload
 * scheduler, which runs it through the upload transmitter; its progress and end go into the row.
 */
public class UploadTask extends TransferTask4 {

    private String mBduss;

    private volatile ActivityCallback mTransmitter;

    private final CountDownLatch mEnded = new CountDownLatch(1);

    public UploadTask(Context context, String localPath, String remotePath, String bduss, String uid,
            int conflictStrategy, int quality) {
        mFilePath = localPath;
        mRemoteUrl = remotePath;
        mSize = new File(localPath).length();
        mConflictStrategy = conflictStrategy;
        mQuality = quality;
    }

    public UploadTask(Context context, Cursor cursor, String bduss, String uid, ITransferCalculable transferCalculable) {
        this(context, cursor.getString(cursor.getColumnIndex("local_url")),
                cursor.getString(cursor.getColumnIndex("remote_url")), bduss, uid,
                cursor.getInt(cursor.getColumnIndex("need_override")), 0);
        mTaskId = cursor.getInt(cursor.getColumnIndex("_id"));
        mBduss = bduss;
    }

    /**
     * Sends the file to the remote path's folder under its name, overwriting a file of that name
     * when the row says so (need_override) and going on with the row's upload id, and waits until
     * the upload ends or is paused; the row keeps the bytes done, the speed and the upload id, and
     * ends finished (110) or failed (106, the fail code in extra_info_num).
     */
    @Override
    public void transfer(final ContentResolver resolver, P2pTransmitter p2pTransmitter) {
        final TransferStorageOperator storage = new TransferStorageOperator(mBduss);
        IStatusCallback callback = new IStatusCallback() {
            @Override
            public int onProgress(long transferSize, long speed) {
                ContentValues values = new ContentValues();
                values.put("offset_size", transferSize);
                values.put("rate", speed);
                values.put("upload_id", mTransmitter.getUploadId());
                return storage.updateTask(resolver, UploadContract.UploadTasks.processingUri(mBduss), mTaskId, values);
            }

            @Override
            public void onSuccess(String response) {
                storage.updateTaskState(resolver, mTaskId, 110, 0);
                // the file list's next total diff is not held back by its frequency control
                AppConfig4.getInstance().putBoolean(FileListPreferenceKeys.uploadSuccessRefreshFileList, true);
                mEnded.countDown();
            }

            @Override
            public void onFailed(int transferType, int failCode, String error) {
                storage.updateTaskState(resolver, mTaskId, 106, failCode);
                mEnded.countDown();
            }
        };
        mTransmitter = new ActivityCallback(mTaskId, mFilePath, mRemoteUrl, mRemoteUrl.substring(mRemoteUrl.lastIndexOf('/') + 1),
                new TransmitterConfig.TransmitterConfigBuilder().setUploadEnabled(true).setStatusCallback(callback)
                        .setRateCalculator(new RateCalculator()).build(),
                null, null, mBduss, null);
        mTransmitter.setOverwrite(mConflictStrategy != 0);
        mTransmitter.setUploadId(mUploadId);
        mTransmitter.start();
        try {
            mEnded.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void pause() {
        ActivityCallback transmitter = mTransmitter;
        if (transmitter != null) {
            transmitter.remove(false);
        }
        mEnded.countDown();
    }
}
