/*
 * Restores recycle-bin entries by id on the server and reports the outcome, either as receiver
 * codes or as progress tips, depending on mShowResult. performExecute drops the job if the account
 * changed, then calls doRestore. A positive task id starts polling, preceded by code 3 when
 * results are shown; a zero id sends code 1, and a null result sends code 2 with the file count.
 * The polled response reaches getErrorCode and handleRestoreResult. Failures are logged to
 * statistics and then either thrown in quiet mode or broadcast. Success deletes the local
 * recycle-bin rows for the requested ids.
 */
package com.baidu.netdisk.cloudfile.service;

import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.TaskQueryApiCaller;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.recyclerbin.service.RecycleBinApi;
import com.baidu.recyclerbin.service.RecycleBinDb;
import com.baidu.recyclerbin.service.RecycleBinServiceHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 还原回收站的文件
 */
public class RestoreRecycleBinFilesJob extends BaseFileManagerJob {
    public static final int INVALID_ID = -1;
    private static final String TAG = "RestoreRecycleBinFilesJob";
    /**
     * Server ids to restore; its size is the "extra_file_manager_numbers" value in every failure
     * bundle.
     */
    private ArrayList<Long> mFileIds;
    /**
     * True for any nonzero showResult. When false, broadcastProgress sends nothing and
     * getErrorCode reports through the receiver instead.
     */
    private boolean mShowResult;
    /**
     * Passed to restoreFiles and RecycleBinDb; the value 0 also triggers a recycle-bin list reload
     * after a failed task.
     */
    private final int from;

    public RestoreRecycleBinFilesJob(BindStatusCallback callback, ArrayList<Long> fileIds, int showResult, int from) {
        super(callback);
        mFileIds = fileIds;
        mShowResult = (showResult != 0);
        mTaskType = 3;
        this.from = from;
    }

    @Override
    protected void performExecute() {
        KernelLog.d(TAG, "RestoreRecycleBinFilesJob");
        // mBduss must be non-null here. If the current account differs, the job ends without
        // sending any result.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            KernelLog.d(TAG, "action cancel");
            return;
        }
        try {
            FileManagerResult result = doRestore(mFileIds);
            // The server request has already been sent. Without a receiver the job returns before
            // polling, so no local rows are deleted and no progress tip is sent.
            if (null == mResultReceiver) {
                return;
            }
            if (null != result) {
                mTaskId = result.getTaskId();
                // A positive id means the server restores asynchronously; a zero or negative id is
                // treated as finished, with code 1.
                if (mTaskId > 0) {
                    if (mShowResult) {
                        mResultReceiver.send(3, Bundle.EMPTY);
                    }
                    pollTaskStatus(null, null, null, null, null);
                } else {

                    mResultReceiver.send(1, Bundle.EMPTY);
                }
            } else {
                Bundle resultData = new Bundle();
                resultData.putInt("extra_file_manager_numbers", mFileIds.size());
                mResultReceiver.send(2, resultData);
            }
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            Bundle resultData = new Bundle();
            resultData.putInt("extra_file_manager_numbers", mFileIds.size());
            sendError(e, mResultReceiver, resultData);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            Bundle resultData = new Bundle();
            resultData.putInt("extra_file_manager_numbers", mFileIds.size());
            sendResult(mResultReceiver, resultData);
        }
    }

    /**
     * 还原回收站
     */
    private FileManagerResult doRestore(ArrayList<Long> fileIds) throws RemoteException, IOException {
        FileManagerResult result;
        try {
            RecycleBinApi api = new RecycleBinApi(mBduss, mUid);
            result = api.restoreFiles(fileIds, from);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
            result = null;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
            result = null;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
            result = null;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
            result = null;
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
            result = null;
        }
        return result;
    }

    @Override
    protected int getErrorCode(FileManagerTaskResponse response) {
        // A missing poll result is a failure: quiet mode sends the file count through sendResult,
        // while show mode broadcasts status 4, which also counts a network-error statistic.
        if (response == null) {
            if (!mShowResult) {
                Bundle resultData = new Bundle();
                resultData.putInt("extra_file_manager_numbers", mFileIds.size());
                sendResult(mResultReceiver, resultData);
            } else {
                reportStatus(null, 4);
            }
            return 0;
        }
        try {
            // This throws only in quiet mode on a "failed" status; the exception becomes a
            // receiver error carrying the file count.
            handleRestoreResult(response);
        } catch (RemoteException e) {
            Bundle resultData = new Bundle();
            resultData.putInt("extra_file_manager_numbers", mFileIds.size());
            sendError(e, mResultReceiver, resultData);
            return 0;
        }
        // In quiet mode the bundle always carries mTaskType. "success" sends code 1, and any other
        // status that did not throw above sends code 2 with the count. In show mode the broadcast
        // tips are the only report.
        if (!mShowResult) {
            if (mResultReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.baidu.netdisk.EXTRA_FILEMANAGER_TASK_TYPE", mTaskType);
                if ("success".equals(response.status)) {
                    mResultReceiver.send(1, bundle);
                } else {
                    bundle.putInt("extra_file_manager_numbers", mFileIds.size());
                    mResultReceiver.send(2, bundle);
                }
            }
        }
        return 0;
    }

    /**
     * 处理回收站还原的结果信息
     * 
     * @param response 请求的网络返回的数据
     * @throws RemoteException
     */
    private void handleRestoreResult(FileManagerTaskResponse response) throws RemoteException {
        // A "failed" status first updates statistics: errno -32 counts one event; otherwise the
        // list is scanned and counted once at the first entry with error_code -9. Quiet mode then
        // throws a RemoteException built from taskErrno. Show mode reloads the list when from is 0
        // and broadcasts status 1. Any non-failed status deletes the local rows for all requested
        // ids and broadcasts status 0.
        String status = response.status;
        if ("failed".equals(status)) {
            int errno = response.taskErrno;
            if (errno == -32) {
                // 空间不足
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_restore_no_space");
            } else {
                List<FileManagerTaskListInfoResponse> list = response.list;
                if (list != null) {
                    for (FileManagerTaskListInfoResponse fileManagerTaskListInfoResponse : list) {
                        if (fileManagerTaskListInfoResponse.error_code == -9) {
                            // 文件不存在
                            NetdiskStatisticsLogForMutilFields.getInstance()
                                    .updateCount("recycle_bin_restore_file_not_exists");
                            KernelLog.e(TAG, "restore file not exist");
                            break;
                        }
                    }

                }
            }
            // 如果不需要结果, 则还是抛出一个异常出去
            if (!mShowResult) {
                throw NetworkErrorHandler.createException(response.taskErrno, "", response);
            }
            int count = 0;
            if (from == 0) {
                RecycleBinServiceHelper.getRecycleBinFileList(mContext, 0, 50, null);
            }
            if (response.list != null) {
                count = response.list.size();
            }
            // The list size is used as both total and completed count; with a null list both are
            // 0.
            broadcastProgress(response, count, count, 1, null, false);

        } else {
            // 删除本地回收站数据
            RecycleBinDb recycleBinDb = new RecycleBinDb(mBduss, from);
            recycleBinDb.deleteByIds(mFileIds);
            reportStatus(response, 0);
        }
    }

    /**
     * 发送进度广播
     */
    @Override
    protected void reportStatus(FileManagerTaskResponse response, int status) {
        // Status-only broadcast with zero counts; it has no effect when mShowResult is false.
        broadcastProgress(response, 0, 0, status, null, false);
    }

    /**
     * 发送进度广播
     * 
     * @param totalCount 总共需要的任务个数
     * @param completeCount 任务已经完成的文件个数
     */
    private void broadcastProgress(FileManagerTaskResponse response, int totalCount, int completeCount, int status,
                                   String taskError, boolean isPreload) {
        if (!mShowResult) {
            // 如果不需要显示结果, 则表示不要发送广播和弹Toast, 直接返回
            return;
        }
        // Status 4 counts a network-error statistic before the tip is built and shown.
        if (status == 4) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_restore_net_error");
        }
        final FileManagerBroadcastBean taskQueryTip = new FileManagerBroadcastBean(mTaskId, mTaskType, response,
                totalCount, completeCount, status, taskError, isPreload);
        KernelLog.d("TaskQueryTip", "发送回收站 还原 异步条 进度" + taskQueryTip.progress);
        KernelLog.d("TaskQueryTip", "发送回收站 还原 异步条 taskStatus" + taskQueryTip.taskStatus);
        KernelLog.d("TaskQueryTip", "发送回收站 还原 异步条 taskError" + taskQueryTip.taskError);
        TaskQueryApiCaller.showTaskQueryTip(taskQueryTip);
        // Failure statistics record the response errno, or "0" when the response is null, together
        // with the number of requested files.
        if (response == null || "failed".equals(response.status)) {
            String error = response == null ? "0" : String.valueOf(response.errno);
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .updateCount("restore_recycle_bin_files_failed", error, String.valueOf(mFileIds.size()));
        }
    }
}
