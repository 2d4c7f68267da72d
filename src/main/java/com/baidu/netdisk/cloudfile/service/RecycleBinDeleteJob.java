/*
 * Deletes recycle-bin entries by file id and keeps the local recycle-bin table in step. Rows are
 * marked state 1 before the request and reset to 0 in the finally block on any failure. A result
 * with no positive task id sends code 1, while a positive id sends code 3 and starts polling.
 * getErrorCode takes a task response: a success deletes the rows locally, and a failure refreshes
 * the list when from is 0. Both paths end in a task-tip broadcast, and a failure also adds a
 * statistics count.
 */
package com.baidu.netdisk.cloudfile.service;

import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.TaskQueryApiCaller;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.recyclerbin.service.RecycleBinServiceHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 
 * 删除回收站文件
 * 
 */
public class RecycleBinDeleteJob extends BaseFileManagerJob {
    private static final String TAG    = "GetDirectoryFileListJob";
    // 表示put进来的参数没有指定，取默认值
    public static final int     NONE   = -1;

    private ArrayList<Long>     fileIds;

    private int                 opType;

    /**
     * Source selector passed to RecycleBinDb and RecycleBinApi; the value 0 also triggers a list
     * refresh after a failed task.
     */
    private final int           from;

    public RecycleBinDeleteJob(BindStatusCallback bindStatusCallback, ArrayList<Long> fileIds,
            int opType, int from) {
        super(bindStatusCallback);
        this.fileIds = fileIds;
        this.opType = opType;
        mTaskType = 4;
        this.from = from;
    }

    @Override
    protected void performExecute() {
        Logger2.d(TAG, "DeleteRecycleBinFilesJob");
        // Stops without any receiver message when the job's bduss no longer matches the current
        // account's.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger2.d(TAG, "action cancel");
            return;
        }

        boolean isFailed = false;
        try {
            // 执行数据库状态更新
            new com.baidu.recyclerbin.service.RecycleBinDb(mBduss, from).updateState(fileIds, 1);

            FileManagerResult result = requestRecycleDelete(fileIds, opType, from);

            // 如果网络请求的结果为空，返回错误消息
            isFailed = (result == null);

            // With no receiver, a successful request neither records the task id nor polls; only
            // the failure rollback still happens.
            if (mResultReceiver != null) {
                if (isFailed) {
                    Bundle data = new Bundle();
                    data.putInt("extra_file_manager_numbers", fileIds.size());
                    mResultReceiver.send(2, data);
                    return;
                }

                if (null != result)
                    mTaskId = result.getTaskId();

                if (mTaskId > 0) {
                    mResultReceiver.send(3, Bundle.EMPTY);
                    pollTaskStatus(null, null, null, null, null);
                } else {
                    mResultReceiver.send(1, Bundle.EMPTY);
                }
            }
        } catch (com.baidu.netdisk.cloudfile.io.parser.DeleteParser.NeedAuthWidgetException e) {
            isFailed = true;
            Logger2.d("AuthWidget", "Delete recycle bin files - Need auth widget, catch and handle");
            if (mResultReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putString("safetpl", e.safeTpl);
                bundle.putString("saferand", e.safeRand);
                bundle.putString("safesign", e.safeSign);
                sendError(e, mResultReceiver, bundle);
            }
        } catch (RemoteException e) {
            isFailed = true;
            Logger2.e(TAG, e.getMessage(), e);
            Bundle extraData = new Bundle();
            extraData.putInt("extra_file_manager_numbers", fileIds.size());
            sendError(e, mResultReceiver, extraData);
        } catch (IOException e) {
            isFailed = true;
            Logger2.e(TAG, e.getMessage(), e);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_file_manager_numbers", fileIds.size());
            sendResult(mResultReceiver, bundle);
        } finally {
            // This also runs after the early return for a null result, so the state-1 marks are
            // undone there too.
            if (isFailed) {
                // 执行数据库状态更新
                new com.baidu.recyclerbin.service.RecycleBinDb(mBduss, from).updateState(fileIds, 0);
            }
        }
    }
    
    /**
     * 删除回收站文件
     * 
     * @param fileIds
     * @param opType
     * @param from
     * @return
     */
    private FileManagerResult requestRecycleDelete(ArrayList<Long> fileIds, int opType, int from)
            throws RemoteException, IOException {
        FileManagerResult response = null;
        try {
            response = new com.baidu.recyclerbin.service.RecycleBinApi(mBduss, mUid).deleteFiles(fileIds, opType, from);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return response;
    }

    @Override
    protected int getErrorCode(FileManagerTaskResponse response) {
        // 查询不出结果报批量失败
        if (null == response)
            reportStatus(null, 4);
        else
            handleTaskResult(response);

        return 0;
    }

    private void handleTaskResult(FileManagerTaskResponse response) {
        // On failure every listed entry counts as both attempted and completed, so 3 entries give
        // opNum 3 and opCompletion 3 with task status 1. getRecycleBinFileList is called with 0
        // and 50 only when from is 0.
        if ("failed".equals(response.status)) {
            // 返回状态为失败的情况
            int opCompletion = 0, opNum = 0;
            opCompletion = (null != response.list) ? response.list.size() : 0;
            opNum = opCompletion;
            // 刷新回收站
            if (from == 0) {
                RecycleBinServiceHelper.getRecycleBinFileList(mContext, 0, 50, null);
            }
            sendProgressBroadcast(response, opNum, opCompletion, 1, null, false);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_delete_failed");
        } else {
            // 返回状态为成功的情况
            // 更新数据库
            com.baidu.recyclerbin.service.RecycleBinDb recycleBinDb = new com.baidu.recyclerbin.service.RecycleBinDb(
                    mBduss, from);
            recycleBinDb.deleteByIds(fileIds);
            reportStatus(response, 0);
        }
    }

    @Override
    protected void reportStatus(FileManagerTaskResponse response, int state) {
        int opNum = 0, opCompletion = 0;
        sendProgressBroadcast(response, opNum, opCompletion, state, null, false);
    }

    private void sendProgressBroadcast(FileManagerTaskResponse response, int opNum,
            int opCompletion, int taskStatus, String taskError, boolean delay) {
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(mTaskId, mTaskType, response,
                opNum, opCompletion, taskStatus, taskError, delay);
        Logger2.d("TaskQueryTip", "发送回收站 删除 异步条 进度" + bean.progress);
        Logger2.d("TaskQueryTip", "发送回收站 删除 异步条 taskStatus" + bean.taskStatus);
        Logger2.d("TaskQueryTip", "发送回收站 删除 异步条 taskError" + bean.taskError);
        TaskQueryApiCaller.showTaskQueryTip(bean);
        // Failure statistics record the errno, or 0 when there is no response, together with the
        // number of ids in this job.
        if (null == response || "failed".equals(response.status)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_recycle_bin_files_failed",
                    String.valueOf((null == response) ? 0 : response.errno), String.valueOf(fileIds.size()));
        }
    }
}
