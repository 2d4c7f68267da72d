/*
 * Submits a transfer of shared files into the user's space and follows it to completion.
 * performExecute reads share identity, paths, destination, enterprise cid, coupon and ondup
 * options from the intent and calls ShareApi.transferShareFiles. A positive task id with errno 0
 * means the server queued the work: the receiver gets code 3 and the base class's queryTaskStatus
 * takes over, with executeMoveCopy, getErrorCode and reportStatus overridden to query the
 * transfer, show progress and record statistics. Otherwise the response is settled at once, as a
 * duplicate-name list or a per-file success and failure split, optionally storing the saved files'
 * metadata in the database.
 */
package com.baidu.netdisk.share.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.SaveLogger;
import com.baidu.netdisk.backup.main.caller.MCommonApiCompManager;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager;
import com.baidu.netdisk.cloudfile.io.CloudFileApiClient;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.BaseFileManagerJob;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享文件转存任务
 *
 */
class FileTransferJob extends BaseFileManagerJob {
    private static final String TAG = "FileTransferJob";

    private final Intent intent;
    /**
     * dest, targetCid and useCoupon are set in performExecute and read again by reportStatus,
     * executeMoveCopy and getErrorCode, so they must be assigned before queryTaskStatus runs.
     */
    String dest;
    String targetCid;
    boolean useCoupon;
    String ondup;

    FileTransferJob(BindStatusCallback bindCallback, Intent intent) {
        super(bindCallback);
        this.intent = intent;
        // 转存任务类型
        mTaskType = 6;
    }

    @Override
    protected void performExecute() {
        SaveLogger.log("save", "", "FileTransferJob performExecute");
        targetCid = intent.getStringExtra("com.baidu.netdisk.EXTRA_ENTERPRISE_SPACE_CID");
        ArrayList<String> filePathList = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        String shareUk = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
        dest = intent.getStringExtra("com.baidu.netdisk.EXTRA_DEST");
        String privateKey = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");
        //判断是否需要插入数据库
        boolean isNeedInsertDB = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_NEED_INSERT_DB", false);
        // Share file ids sent alongside the paths; they are passed to the API and echoed back in
        // the duplicate-name result.
        ArrayList<String> filePathFsIdsList = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");
        useCoupon = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_USE_COUPON", false);
        ondup = intent.getStringExtra("com.baidu.netdisk.EXTRA_ONDUP");
        try {
            ManageResponse response = submitSaveTask(filePathList, dest, shareUk, shareId,
                    privateKey, filePathFsIdsList, useCoupon, targetCid, ondup);
            // Null means submitSaveTask logged a security or JSON exception, reported as code 2
            // with an empty bundle.
            if (response == null) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            // Stored in the base field before the check so broadcasts from reportStatus carry this
            // task id.
            mTaskId = response.saveTaskid;
            if (mTaskId > 0 && response.errno == 0) {
                // 发送提交任务排队成功消息
                if (mResultReceiver != null) {
                    mResultReceiver.send(3, Bundle.EMPTY);
                }
                // All five arguments are null; executeMoveCopy, the override that queries the
                // transfer, uses only its taskId and the stored targetCid.
                queryTaskStatus(null, null, null, null, null);
                return;
            }

            // Errno 4 with a duplicate list returns code 2 with the conflicting files, the
            // original paths, share file ids, destination and the server's total as a String.
            if (response.errno == 4 && response.mduplicated!=null) {
                // 存在重名文件，返回重名文件列表
                Bundle data = new Bundle();
                ArrayList fileDuplicatedList = new ArrayList();
                // The copy goes into an ArrayList because putParcelableArrayList takes that type.
                fileDuplicatedList.addAll(response.mduplicated.list);
                data.putParcelableArrayList("com.baidu.netdisk.EXTRA_ONDUP", fileDuplicatedList);
                data.putInt("com.torsavio.RESULT_FAILED", response.errno);
                data.putStringArrayList("com.baidu.netdisk.EXTRA_PATH", filePathList);
                data.putStringArrayList("com.baidu.netdisk.EXTRA_FILE_SHARE_ID", filePathFsIdsList);
                data.putString("com.baidu.netdisk.EXTRA_ONDUP_DEST", dest);
                data.putString("com.baidu.netdisk.EXTRA_FILE_COUNT", response.mduplicated.total);

                if (mResultReceiver != null) {
                    mResultReceiver.send(2, data);
                }
                return;
            }

            // Neither queued nor carrying per-file results, so the transfer is reported as a plain
            // failure.
            if (response.info == null) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            ArrayList<String> successList = new ArrayList<>();
            ArrayList<InfoResponse> failedList = new ArrayList<>();

            // Files are split by their own errno; errnos 0, 0 and -8 give two successes and one
            // failure, which is reported as a partial code 2.
            for (InfoResponse info : response.info) {
                if (info.errno == 0) {
                    successList.add(info.path);
                    continue;
                }
                failedList.add(info);
            }

            // Database insertion happens only when some file succeeded and the intent asked for
            // it.
            if (!successList.isEmpty() && isNeedInsertDB) {
                //获取转存到文件的路径
                ArrayList<String> toRemoterPaths = buildDestPaths(successList, dest);
                //获取meta
               GetMetaResponse metaData = fetchMetaInfo(toRemoterPaths, mBduss, mUid);

                //插入数据库
               OfflineResourcesProviderHelper offlineResourcesProviderHelper = new OfflineResourcesProviderHelper(mBduss);
               // The destination paths are computed here rather than taken from the response, so
               // they assume each file kept its name under dest.
               offlineResourcesProviderHelper.insertOfflineResourcesFromMeta(mContext,metaData,toRemoterPaths);

                // The limit is 10 * 60 * 1000 = 600000, so durations are compared as milliseconds;
                // a 12-minute and a 5-minute video give a count of 1.
                if (metaData != null && metaData.info !=null && metaData.info.length > 0) {
                    int countVideoMoreThanTenMin = 0;
                    for (CloudFile cloudfile : metaData.info) {
                        if (FileType.isVideo(cloudfile.getFileName()) && cloudfile.getDuration() > 10 * 60 * 1000) {
                            //视频文件并且时长大于十分钟
                            countVideoMoreThanTenMin++;
                        }
                    }
                    if (countVideoMoreThanTenMin > 0) {
                        // The counter is updated only when at least one long video was found.
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("save_more_than_ten_minutes_video_nums", true, String.valueOf(countVideoMoreThanTenMin));
                    }
                }
            }

            // Database work and statistics are already done here, so a missing receiver skips only
            // the reporting.
            if(mResultReceiver == null) {
                return;
            }
            // Success means no file failed; an empty info array leaves both lists empty and is
            // reported as code 1 with an empty list.
            boolean isSuccess = failedList.isEmpty();
            Bundle data = new Bundle();
            // The coupon flag is included in both outcomes.
            data.putBoolean("com.baidu.netdisk.EXTRA_USE_COUPON", useCoupon);
            if(isSuccess){
                data.putStringArrayList("com.torsavio.RESULT", successList);
                mResultReceiver.send(1, data);
            } else {
                // Here the file count extra is an int, while the duplicate-name branch stores a
                // String under the same key.
                data.putInt("com.baidu.netdisk.EXTRA_FILE_COUNT", response.fileNumber);
                data.putStringArrayList("com.torsavio.RESULT_SUCCESS", successList);
                data.putParcelableArrayList("com.torsavio.RESULT_FAILED", failedList);
                mResultReceiver.send(2, data);
            }
        } catch (RemoteException remoteException) {
            Logger2.w(TAG, "", remoteException);
            NetworkErrorHandler.handleError(remoteException, mResultReceiver);
        } catch (IOException ioException) {
            Logger2.w(TAG, "", ioException);
            ServiceErrorHandler.handleError(ioException, mResultReceiver);
        }
    }

    /**
     * Joins dest with the last name of each successful source path, keeping input order and size.
     */
    private ArrayList<String> buildDestPaths(ArrayList<String> successList, String dest) {
        ArrayList<String> arrayList = new ArrayList<String>(successList.size());
        for (String file : successList) {
            String path = FileUtils2.getFilePath(dest, FileUtils2.getFileName(file));
            arrayList.add(path);
        }
        return arrayList;
    }

    /**
     * Ignores the move-copy arguments and asks ShareApi for the transfer task's state by taskId
     * and targetCid; any exception is logged and yields null.
     */
    @Override
    protected FileManagerTaskResponse executeMoveCopy(long taskId, List<MoveCopyFile> moveCopyFiles, String targetDir,
                                                      ArrayList<String> batchErrorList, String ondup, String uid) {
        try {
            Logger2.d(TAG, "queryFileManagerTask share/taskquery 接口");
            ShareApi apiClient = new ShareApi(mBduss, mUid);
            return apiClient.queryTransferTask(taskId, targetCid);
        } catch (Exception e) {
            Logger2.w(TAG, "", e);
        }
        return null;
    }

    /**
     * The security and JSON exceptions are logged and yield null; RemoteException and IOException
     * propagate to performExecute.
     */
    private ManageResponse submitSaveTask(List<String> fidList, String dest, String shareUK, String shareFid,
                                          String privateKey, List<String> fidListF, boolean useCoupon, String targetCid, String ondup) throws RemoteException, IOException {

        try {
            ShareApi apiClient = new ShareApi(mBduss, mUid);
            return apiClient.transferShareFiles(fidList, dest, shareUK, shareFid, privateKey,
                    fidListF, useCoupon,targetCid, ondup);
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "", e);
        }
        return null;
    }

    /**
     * Catches every exception, including the declared ones, and returns null; its parameters
     * shadow the fields of the same names.
     */
    public GetMetaResponse fetchMetaInfo(List<String> toRemoterPaths, String mBduss, String mUid) throws RemoteException, IOException {
        GetMetaResponse response = null;
        try {
            CloudFileApiClient apiClient = new  CloudFileApiClient(mBduss,mUid);
            response = apiClient.getMeta(toRemoterPaths, false);
        }catch (Exception e) {
            Logger2.e(TAG,"",e);
        }
        return response;
    }

    /**
     * Always returns 0. A null response is reported with error code 4; for any other response the
     * coupon guide is shown on the top activity when a coupon was used, then its task errno is
     * reported.
     */
    @Override
    protected int getErrorCode(FileManagerTaskResponse taskResponse) {
        if (taskResponse == null) {
            reportStatus(null, 4);
            return 0;
        }

        if (useCoupon) {
            MCommonApiCompManager.showUserCouponGuide(BaseActivity.getTopActivity());
        }
        reportStatus(taskResponse, taskResponse.taskErrno);
        return 0;
    }

    /**
     * Builds a broadcast bean from the task id, task type, response, error code, destination and
     * target cid, shows it as the task tip, and records statistics from its status.
     */
    @Override
    protected void reportStatus(FileManagerTaskResponse taskResponse, int errorCode) {
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(mTaskId, mTaskType, taskResponse, 0, 0, errorCode,
                dest, false, targetCid);

        Logger2.d("TaskQueryTip", "发送转存异步条 进度" + bean.progress);
        Logger2.d("TaskQueryTip", "发送转存异步条 taskStatus" + bean.taskStatus);
        Logger2.d("TaskQueryTip", "发送转存异步条 taskError" + bean.taskError);

        TaskQueryTipManager.getInstance().showTaskQueryTip(bean);

        // Statuses other than failed and success, such as an unfinished task, record no
        // statistics.
        if (TextUtils.equals(bean.taskStatus, "failed")) {
            statSaveFailed("Saved_fail", bean.taskError);
        } else if (TextUtils.equals(bean.taskStatus, "success")) {
            statSaveSucceeded("Saved_success");
        }
    }

    /**
     * The error code goes under reason; if that put fails, the failure is logged and the event is
     * still sent with an empty object.
     */
    private void statSaveFailed(String key, int value) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("reason", value);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        UBCStatistics.onEventStatistics("5113", "share", "clk",
                "External_chain_transfer_page", key, "", ext);
    }

    private void statSaveSucceeded(String key) {
        UBCStatistics.onEventStatistics("5113", "share", "clk",
                "External_chain_transfer_page", key, "");
    }
}
