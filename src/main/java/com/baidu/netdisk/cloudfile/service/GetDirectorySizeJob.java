/*
 * Asks the server for the total size of a list of cloud directories as an asynchronous task and
 * reports the outcome to the caller's ResultReceiver. performExecute submits the paths to get a
 * task id, then pollDirectorySize queries that task in a loop until its status is "success" or
 * "failed". Between queries it sleeps for a span that computeSleepTime derives from the change in
 * progress. Success sends code 1 with the returned list under the directory-size extra. An empty
 * task id, a null query result or a "failed" status sends code 2 with an empty bundle, while
 * network and IO exceptions go to the shared error handlers. Each server call builds a fresh
 * CloudFileApi from the uid and bduss copied out of the binder at construction.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 获取文件夹及子文档大小的job
 *
 */
class GetDirectorySizeJob extends BaseReportJob {
    private static final String TAG = "GetDirectorySizeJob";
    protected final Context mContext;
    protected final String mUid;
    protected final String mBduss;
    protected final ResultReceiver mResultReceiver;
    /**
     * Kept as passed, not copied; a null or empty list makes performExecute return at once without
     * any receiver message.
     */
    private ArrayList<String> mPaths;

    /**
     * Copies the context, receiver and credentials out of the binder up front, so the running job
     * reads only its own fields.
     */
    GetDirectorySizeJob(BindStatusCallback binder,
                        ArrayList<String> path) {
        super(TAG);
        mContext = binder.getContext();
        mResultReceiver = binder.mResultReceiver;
        mBduss = binder.mBduss;
        mUid = binder.mUid;
        mPaths = path;
    }

    @Override
    protected void performExecute() {
        if (mPaths == null || mPaths.size() < 1) {
            return;
        }
        String taskId;
        try {
            taskId = submitDirectorySizeTask(mPaths);
            // An empty id also covers the null that submitDirectorySizeTask returns after it logs
            // a key-store, TLS-setup or JSON exception.
            if (TextUtils.isEmpty(taskId)) {
                if (null != mResultReceiver) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, mResultReceiver);
            return;
        }
        if (!TextUtils.isEmpty(taskId)) {
            pollDirectorySize(taskId);
        }
    }

    /**
     * 根据taskid轮询获取目录大小
     *
     * @param taskId
     */
    private void pollDirectorySize(String taskId) {
        try {
            // Starts at 0, so the first offset equals the first reported progress; for example, a
            // first report of 30 gives an offset of 30.
            int lastProgress = 0;
            long sleep;
            int progress;
            // The loop ends only by return: on a null result, a terminal status, an interrupt, or
            // an exception from the query. Any status other than "failed" or "success" falls
            // through to the sleep and another query.
            while (true) {
                GetDirectorySizeTaskResponse result = fetchDirectorySizeTask(taskId);
                if (result == null) {
                    Logger2.d(TAG, " DS DBG " + "result null");
                    if (null != mResultReceiver) {
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
                Logger2.d(TAG, " DS DBG " + "progress:" + result.progress);
                progress = result.progress;
                Logger2.d(TAG, " DS DBG " + "status:" + result.status);
                if ("failed".equals(result.status)) {
                    if (null != mResultReceiver) {
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
                if ("success".equals(result.status)) {
                    if (null != mResultReceiver) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("com.baidu.netdisk.EXTRA_DIR_SIZE", result.list);
                        mResultReceiver.send(1, bundle);
                    }
                    return;
                }
                // An interrupt is logged, the interrupt status is restored and polling stops.
                try {
                    sleep = computeSleepTime(lastProgress, progress);
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    Logger2.e(TAG, "", e);
                    Thread.currentThread().interrupt();
                    return;
                }
                // Updated after the sleep, so the next offset measures the change between two
                // consecutive queries.
                lastProgress = progress;
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, mResultReceiver);
            return;
        }

    }

    /**
     * 查询文件夹大小
     *
     * @param taskId 提交任务返回的id
     * @throws RemoteException
     * @throws IOException
     */
    private GetDirectorySizeTaskResponse fetchDirectorySizeTask(String taskId) throws RemoteException,
            IOException {
        // Key-store, TLS-setup and JSON exceptions are logged and mapped to null, which
        // pollDirectorySize treats as failure (code 2). RemoteException and IOException propagate
        // to the caller's handlers.
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            return cloudFileApi.queryDirectorySizeTask(taskId);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
            return null;
        }
    }

    /**
     * 提交文件夹大小任务
     *
     * @param path 文件夹路径
     * @throws RemoteException
     * @throws IOException
     */
    private String submitDirectorySizeTask(ArrayList<String> path) throws RemoteException, IOException {
        // Uses the same null mapping as the query method; performExecute's empty-id check turns
        // that null into code 2.
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            return cloudFileApi.getDirectorySize(path);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            return null;
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
            return null;
        }
    }

    /**
     * 计算休眠的时间
     *
     * @param lastProgress 上次进度
     * @param progress     此次进度
     * @return 休眠的时间[1～10]秒
     */
    private long computeSleepTime(int lastProgress, int progress) {
        // Every branch yields at most 1000, and the floor below lifts anything smaller to 1000, so
        // the result is 1000 ms for every input. For example, lastProgress 40 and progress 55 give
        // an offset of 15, a sleep of -1000, and then 1000 after the floor.
        long sleep = 0;

        //progress below 98
        if (progress < 98) {
            int offset = progress - lastProgress;
            if (offset > 5) {
                if (offset >= 10) {
                    //offset >= 10, sleep 1s
                    sleep = -1000;
                } else {
                    //offset > 5 && < 10, sleep 1s
                    sleep = 0;
                }
            } else {
                //offset <= 5
                sleep = 1000;
            }
        } else {
            //progress 98 and above
            sleep = 1000;
        }

        // This floor turns the -1000 and 0 branches into 1000.
        if (sleep < 1000) {
            sleep = 1000;
        }

        if (sleep > 10000) {
            sleep = 10000;
        }
        Logger2.d(TAG, " DS DBG " + "computeSleepTime " + lastProgress + " " + progress + " " + sleep);
        return sleep;
    }
}
