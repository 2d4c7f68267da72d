/*
 * Deletes a list of paths on a given device through the cloud file API and reports to the result
 * receiver with code 1 for done, 2 for failed and 3 for queued. When the request returns a
 * positive task id with errno 0, performExecute sends code 3 and starts polling; getErrorCode,
 * which takes a task response, judges it through checkDeleteResult. If the server demands the auth
 * widget during the request, that error is sent at once and flagged so that the null-result branch
 * does not send a second failure.
 */
package com.baidu.netdisk.cloudfile.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.parser.DeleteParser;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class CustomizeFileDeleteJob extends BaseFileManagerJob {
    private static final String TAG = "DeleteXPanCustomizeFileJob";

    private final String mDeviceId;
    private final ArrayList<String> mPaths;
    private final String dirPath;
    private int opType;
    /**
     * Set only when the auth-widget error was delivered to a receiver, so a null result is not
     * reported twice.
     */
    private boolean mAuthErrorSent;

    /**
     * 构造函数
     * 
     * @param callback
     *            服务绑定的回调类接口
     * @param paths
     *            要删除的路径
     */
    CustomizeFileDeleteJob(BindStatusCallback callback, String deviceId, ArrayList<String> paths, int opType, String dirPath) {
        super(callback);
        mDeviceId = deviceId;
        mPaths = paths;
        this.opType = opType;
        this.dirPath = dirPath;
        mTaskType = 1;
    }

    /**
     * Empty here, so a success found by checkDeleteResult only rewrites the response status and
     * sends nothing further.
     */
    @Override
    protected void reportStatus(FileManagerTaskResponse response, int state) {
    }

    @Override
    protected void performExecute() {
        Logger2.d(TAG, "paths.size():" + mPaths.size());
        try {
            FileManagerResult result = null;
            // 删除
            try {
                // IO and remote failures both report the full path count and end the job; other
                // request failures come back as a null result.
                result = requestDelete(mPaths, opType, dirPath);
            } catch (IOException e) {
                Logger2.w(TAG, "", e);
                Bundle extraData = new Bundle();
                extraData.putInt("extra_file_manager_numbers", mPaths.size());
                sendResult(mResultReceiver, extraData);
                return;
            } catch (RemoteException e) {
                Logger2.w(TAG, "", e);
                Bundle extraData = new Bundle();
                extraData.putInt("extra_file_manager_numbers", mPaths.size());
                sendError(e, mResultReceiver, extraData);
                return;
            }

            // 返回错误消息
            if (result == null) {
                if (mResultReceiver != null && !mAuthErrorSent) {
                    Bundle extraData = new Bundle();
                    extraData.putInt("extra_file_manager_numbers", mPaths.size());
                    mResultReceiver.send(2, extraData);
                }
                return;
            }

            // 获取删除的路径
            List<String> deletedPaths = result.getPaths();

            mTaskId = result.getTaskId();

            // 判断结果
            if (result.getTaskId() > 0 && result.getErrno() == 0) {
                // 返回任务待处理的消息
                if (mResultReceiver != null)
                    mResultReceiver.send(3, Bundle.EMPTY);

                pollTaskStatus(null, null, mPaths, null, null);
            } else if (result.getErrno() != 0 && deletedPaths.isEmpty()) {
                if (mResultReceiver != null) {
                    Bundle extraData = new Bundle();
                    extraData.putInt("com.torsavio.RESULT_FAILED", result.getNumLimit());
                    extraData.putInt("extra_file_manager_numbers", mPaths.size());
                    NetworkErrorHandler.sendResponseError(result.getRawResponse(), mResultReceiver, extraData);
                }
            } else {
                if (mResultReceiver == null)
                    return;
                
                boolean isAllSuccess = false;
                
                // removeAll returns true when at least one reported path was in mPaths, so code 1
                // is sent on any overlap. Example: mPaths [a, b] and deleted [a] give true, mPaths
                // becomes [b], and code 1 is sent. With no overlap, mPaths stays whole and its
                // full size goes with the error.
                if (deletedPaths != null && mPaths.removeAll(deletedPaths))
                    isAllSuccess = true;

                if (isAllSuccess) {
                    mResultReceiver.send(1, Bundle.EMPTY);
                } else {
                    Bundle extraData = new Bundle();
                    extraData.putInt("extra_file_manager_numbers", mPaths.size());
                    NetworkErrorHandler.sendResponseError(result.getRawResponse(), mResultReceiver, extraData);
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
        }
    }

    /**
     * 请求删除文件
     */
    FileManagerResult requestDelete(List<String> paths, int opType, String dirPath) throws RemoteException, IOException {
        FileManagerResult fileManagerResponse = null;
        try {
            fileManagerResponse = new CloudFileApi(mBduss, mUid).deleteMultimediaFiles(mDeviceId, paths,
                    opType, dirPath);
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
        } catch (DeleteParser.NeedAuthWidgetException e) {
            // The exception's safetpl, saferand and safesign values go to the receiver, and the
            // sent flag is set only when a receiver exists.
            Logger2.d("AuthWidget", "Clean recycle bin - Need auth widget, catch and handle");
            if (mResultReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putString("safetpl", e.safeTpl);
                bundle.putString("saferand", e.safeRand);
                bundle.putString("safesign", e.safeSign);
                NetworkErrorHandler.handleError(e, mResultReceiver, bundle);
                mAuthErrorSent = true;
            }
        }

        return fileManagerResponse;
    }

    @Override
    protected int getErrorCode(FileManagerTaskResponse response) {
        // 查询失败视作删除全部失败
        if (null == response) {
            notifyError(null);
        } else {
            checkDeleteResult(response);
        }

        return 0;
    }

    /**
     * 删除结果校验
     * 
     * @param response
     */
    private void checkDeleteResult(FileManagerTaskResponse response) {
        // 复制一份原始路径避免删除原始路径集合中的数据
        ArrayList<String> filePaths = new ArrayList<String>();
        if (mPaths != null && mPaths.size() > 0) {
            filePaths.addAll(mPaths);
        }
        // 返回失败的被循环
        if ("failed".equals(response.status)
                && response.list != null && response.list.size() > 0) {
            for (FileManagerTaskListInfoResponse fileManagerResult : response.list) {
                if (filePaths.contains(fileManagerResult.path)
                        && fileManagerResult.error_code != -9) {
                    // 除 -9 外的错误计入失败
                    filePaths.remove(fileManagerResult.path);
                }
            }
        }
        // 仍有未失败的路径，视为删除成功
        if (filePaths.size() > 0) {
            response.status = "success";
            reportStatus(response, 0);
        } else {
            notifyError(response);
        }
    }

    /**
     * 通知删除失败
     * 
     * @param response
     */
    private void notifyError(FileManagerTaskResponse response) {
        if (mResultReceiver != null) {
            Bundle data = new Bundle();
            if (null != response) {
                data.putInt("com.torsavio.ERROR", response.taskErrno);
            }
            data.putInt("extra_file_manager_numbers", mPaths.size());
            mResultReceiver.send(2, data);
        }
    }
}
