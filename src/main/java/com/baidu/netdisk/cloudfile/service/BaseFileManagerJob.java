/*
 * Polls a server-side move or copy task until it reports success or failure, and records the
 * outcome in a local cache. Each poll builds a fresh API client and sends the same request with
 * mTaskId. The wait between polls grows or shrinks with how fast progress rises. Subclasses supply
 * the error-code extraction and the status reporting, and may override the onTaskFinished hook,
 * which is empty here. mTaskId and mTaskType are read but never assigned in this class, so they
 * hold whatever a subclass stored before pollTaskStatus runs.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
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
import java.util.List;

import org.json.JSONException;

public abstract class BaseFileManagerJob extends BaseReportJob {
    private static final String TAG = "BaseFileManagerJob";

    protected long mTaskId;

    protected int mTaskType;

    /**
     * Current delay between polls in milliseconds; it carries over from one poll to the next and
     * computeSleepTime keeps it within 1000 to 10000.
     */
    private long sleepTime = 1000L;

    protected final String mUid;

    protected final Context mContext;

    protected final String mBduss;

    protected final ResultReceiver mResultReceiver;

    /**
     * The callback must be non-null; the context, receiver, bduss and uid are copied from it once
     * and never changed.
     */
    public BaseFileManagerJob(BindStatusCallback callback) {
        super("BaseFileManagerJob");
        this.mContext = callback.getContext();
        this.mResultReceiver = callback.mResultReceiver;

        this.mBduss = callback.mBduss;
        this.mUid = callback.mUid;
    }

    /**
     * Returns null when a key-store, key-management, algorithm or JSON exception is caught and
     * logged, and pollTaskStatus treats that null as the end of polling; RemoteException and
     * IOException reach the caller instead.
     */
    protected FileManagerTaskResponse executeMoveCopy(long taskId, List<MoveCopyFile> mRequest, String newPath, ArrayList<String> newNames, String rename, String type)
            throws RemoteException, IOException {
        CloudFileApi api = null;
        try {
            api = new CloudFileApi(mBduss, mUid);

            return api.moveCopy(taskId, mRequest, newPath, newNames, rename, type);

        } catch (KeyManagementException e) {
            Logger2.e(TAG, "KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "KeyStoreException", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "JSONException", e);
        }
        return null;
    }

    /**
     * Slow progress lengthens the wait and fast progress shortens it. From 2000 ms, going 20 to 23
     * (gain 3, at most 5) gives 3000; going 20 to 35 (gain 15) gives 1000; a gain of 6 to 9 leaves
     * it unchanged; progress 98 or more resets it to 1000.
     */
    private long computeSleepTime(int lastProgress, int progress) {
        if (progress >= 98) {
            sleepTime = 1000l;
        } else if ((progress - lastProgress) <= 5) {
            sleepTime += 1000l;
        } else if ((progress - lastProgress) >= 10) {
            sleepTime -= 1000l;
        }
        if (sleepTime < 1000L) {
            sleepTime = 1000L;
        }
        if (sleepTime > 10000L) {
            sleepTime = 10000L;
        }
        Logger2.d(TAG, "computeSleepTime " + lastProgress + " " + progress + " " + sleepTime);
        return sleepTime;
    }

    protected void pollTaskStatus(List<MoveCopyFile> mRequest, String newPath, ArrayList<String> newNames, String rename, String type) {
        int lastProgress = 0;
        FileManagerTaskResponse response;
        int errorCode = 0;
        String status = "";
        boolean isNetworkError = false;
        CloudFileCacheCleaner cloudFileCacheCleaner = new CloudFileCacheCleaner();
        // The task type is saved before the first request, so it is stored even if polling fails
        // straight away.
        cloudFileCacheCleaner.saveTaskType(mTaskType);
        try {
            try {
                while (true) {
                    response = executeMoveCopy(mTaskId, mRequest, newPath, newNames, rename, type);

                    // A null response leaves the loop without calling onTaskFinished, and the
                    // status is then recorded as "failed".
                    if (response == null) {
                        Logger2.d(TAG, "result == null: return");

                        break;
                    }

                    Logger2.d(TAG, "progress =: " + response.progress);
                    if ("success".equals(response.status)) {
                        Logger2.d(TAG, "异步任务状态 status =: " + response.status);

                        onTaskFinished(1, Bundle.EMPTY);
                        break;
                    } else if ("failed".equals(response.status)) {
                        Logger2.d(TAG, "异步任务状态 status =: " + response.status);

                        onTaskFinished(2, Bundle.EMPTY);

                        break;
                    }

                    // Only responses that are neither "success" nor "failed" are reported, with
                    // what = 0, before the next wait.
                    reportStatus(response, 0);

                    try {
                        Thread.sleep(computeSleepTime(lastProgress, response.progress));
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and polling goes on with the next request.
                        Logger2.e(TAG, "", e);
                    }

                    lastProgress = response.progress;
                }

                // getErrorCode may receive null here when the loop ended on a null response.
                errorCode = getErrorCode(response);
                if (response != null) {
                    status = response.status;
                } else {
                    status = "failed";
                }
            } catch (RemoteException e) {
                Logger2.w(TAG, "", e);
                // Network failures are reported with what = 4 and a null response, and they end
                // polling at once.
                reportStatus(null, 4);
                isNetworkError = true;
            } catch (IOException e) {
                Logger2.w(TAG, "", e);
                reportStatus(null, 4);
                isNetworkError = true;
            }
        } catch (Throwable e) {
            // an unexpected failure still clears the stored task state before propagating
            CloudFileCacheCleaner cleaner = new CloudFileCacheCleaner();
            cleaner.clearTaskStatus();
            throw e;
        }
        CloudFileCacheCleaner cleaner = new CloudFileCacheCleaner();
        // Network errors and success clear the stored task state. A "failed" status, or a null
        // response, keeps the state and saves the error code instead.
        if (isNetworkError || "success".equals(status)) {
            cleaner.clearTaskStatus();
        } else {
            cleaner.saveErrorCode(errorCode);
        }
    }

    protected void onTaskFinished(int what, Bundle bundle) {

    }

    protected abstract int getErrorCode(FileManagerTaskResponse response);

    protected abstract void reportStatus(FileManagerTaskResponse result, int what);

    protected void sendResult(ResultReceiver receiver, Bundle bundle) {
        // The first argument to the shared handler is always null here, and the last is always
        // true.
        ServiceErrorHandler.sendResult(null, receiver, bundle, true);
    }

    protected void sendError(RemoteException e, ResultReceiver receiver, Bundle bundle) {
        NetworkErrorHandler.handleError(e, receiver, bundle);
    }
}
