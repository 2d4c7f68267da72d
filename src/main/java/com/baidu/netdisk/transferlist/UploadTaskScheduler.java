package com.baidu.netdisk.transferlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.base.IUploadInfoGenerator;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadSourceInfo;
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.transfer.task.UploadTask;
import com.baidu.netdisk.transfer.task.UploadParams;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds uploads to one account's transfer list. The files are checked and turned into upload
 * sources on the caller's thread; the factory's processors then store one task each, in turn, on
 * the transfer managers' executor.
 */
public class UploadTaskScheduler {

    private static final int RESULT_SUCCESS = 1;

    private static final int RESULT_FAILED = 2;

    private final String mBduss;

    private final String mUid;

    private ITransferInterceptor mInterceptor;

    public UploadTaskScheduler(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
    }

    /**
     * The interceptor hears when this scheduler's tasks start to be added.
     */
    public UploadTaskScheduler(String bduss, String uid, ITransferInterceptor interceptor) {
        this(bduss, uid);
        mInterceptor = interceptor;
    }

    public void addToUploadList(IUploadInfoGenerator generator, IUploadProcessorFactory factory,
            TaskResultReceiver receiver, AddUploadCallback callback) {
        addTask(generator, factory, receiver, callback);
    }

    /**
     * Over mobile data the callback's alert is shown first, when it may be and no alert is on
     * screen: confirming adds the tasks, cancelling adds none. Otherwise the tasks are added at
     * once. The receiver, when given, hears whether the sources could be made.
     */
    public void addTask(final IUploadInfoGenerator generator, final IUploadProcessorFactory factory,
            final TaskResultReceiver receiver, final AddUploadCallback callback) {
        Context context = BaseApplication.getInstance();
        if (NetworkState.isNetworkConnected(context) && !NetworkState.isWifiConnected(context)
                && callback.isCanShowNonWifiAlertDialog() && !callback.isShowing()) {
            callback.showNonWiFiAlertUploadDialog(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    enqueue(generator, factory, receiver);
                    callback.onUploadAdded();
                }

                @Override
                public void onCancelBtnClick() {
                }
            });
            return;
        }
        callback.onUploadDialogSkipped();
        enqueue(generator, factory, receiver);
        callback.onUploadAdded();
    }

    /** Paused uploads (105) wait again (100). */
    public void startAllTasks() {
        new TransferStorageOperator(mBduss).resumePausingTasks(BaseApplication.getInstance().getContentResolver());
    }

    /** Running and waiting uploads are paused (105). */
    public void pauseAllTasks() {
        new TransferStorageOperator(mBduss).pauseActiveTasks(BaseApplication.getInstance().getContentResolver());
    }

    /** Failed uploads (106) wait to be tried again (100). */
    public void resumeAllTasks() {
        ContentValues values = new ContentValues(1);
        values.put("state", 100);
        BaseApplication.getInstance().getContentResolver().update(UploadContract.UploadTasks.processingUri(mBduss),
                values, "state=?", new String[]{String.valueOf(106)});
    }

    /** Drops the upload tasks of the given ids from the list; the local files stay. */
    public void removeTask(ArrayList<Integer> ids, boolean isNotNotify) {
        if (ids != null && !ids.isEmpty()) {
            new TransferStorageOperator(mBduss).deleteTasksByIds(BaseApplication.getInstance().getContentResolver(),
                    isNotNotify, ids);
        }
    }

    /** The number of uploads not finished yet: waiting, running, paused or failed. */
    public int getAllProcessingTaskSize() {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                UploadContract.UploadTasks.processingUri(mBduss), new String[]{"_id"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private void enqueue(IUploadInfoGenerator generator, final IUploadProcessorFactory factory,
            final TaskResultReceiver receiver) {
        if (mInterceptor != null) {
            mInterceptor.onTransferStart();
        }
        final List<UploadSourceInfo> sources = generator.generateUploadInfos();
        TransferTaskManager.execute(new Processor() {
            @Override
            public void process() {
                if (sources != null) {
                    // A task of the same file and cloud path replaces the earlier one.
                    UploadParams params = new UploadParams(true);
                    for (UploadSourceInfo source : sources) {
                        factory.createProcessor(source, params, false).process();
                    }
                }
                if (receiver != null) {
                    receiver.send(sources != null ? RESULT_SUCCESS : RESULT_FAILED, null);
                }
            }
        });
    }

    /** The upload task of the list with the id taskId (its local file, cloud path and state), or null. */
    public TransferTask3 getTaskByID(int taskId) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                UploadContract.UploadTasks.uriForBduss(mBduss), new String[]{"local_url", "remote_url", "state"},
                "_id=?", new String[]{String.valueOf(taskId)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UploadTask task = new UploadTask(BaseApplication.getInstance(), cursor.getString(0), cursor.getString(1),
                    mBduss, mUid, 0, 0);
            task.mTaskId = taskId;
            task.mState = cursor.getInt(2);
            return task;
        } finally {
            cursor.close();
        }
    }
}
