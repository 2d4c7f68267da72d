/*
 * Runs a server-side file search described by intent extras and reports the number of matches.
 * performExecute reads keyword, category, directory filter, task type and search directory; type 0
 * replaces the directory with the safe box path. searchFiles returns the count from CloudFileApi,
 * or -1 after a key-store or JSON error. A count of 0 or more is sent as code 1 under the
 * "com.torsavio.RESULT" key; -1 sends code 2; remote and IO errors go through the error handlers.
 * When mReleaseOnFinish is set, startDiff runs in finally on every path, including the early
 * return when no receiver exists.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * Search cloud file action handler.
 */
class SearchJob extends BaseReportJob {

    private static final String TAG = "SearchJob";

    /**
     * Default category when the intent carries no category extra.
     */
    public static final int INVALID_ID = -1;

    private final Context context;

    private final Intent intent;

    private final String mUid;

    /**
     * When true, performExecute's finally block calls CloudFileServiceHelper.startDiff whatever
     * the search outcome.
     */
    private final boolean mReleaseOnFinish;

    private final String bduss;

    private final ResultReceiver receiver;

    /**
     * Set in performExecute before searchFiles reads it, so searchFiles depends on running after
     * that assignment.
     */
    private int mType;

    public SearchJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid,
            boolean releaseOnFinish) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
        mReleaseOnFinish = releaseOnFinish;
    }

    @Override
    protected void performExecute() {
        String fileName = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME");
        int category = intent.getIntExtra("com.baidu.netdisk.EXTRA_CATEGORY", INVALID_ID);
        boolean filterDir = intent.getBooleanExtra("extra_filter_dir", false);
        // Defaults to 1 when the extra is missing, which keeps the directory from the intent.
        mType = intent.getIntExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", 1);
        String searchDir = null;
        searchDir = intent.getStringExtra("extra_search_dir");
        if (mType == 0) {
            searchDir = new SecondPwdInfoCatchHelper().getSafeBoxPath();
        }
        try {
            int count = -1;
            count = searchFiles(fileName, category, filterDir, searchDir, true);
            // Returning here still runs the finally block, so startDiff is not skipped.
            if (receiver == null) {
                return;
            }
            if (count >= 0) {
                Bundle data = new Bundle();
                data.putInt("com.torsavio.RESULT", count);
                receiver.send(1, data);
                
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } finally {
            if (mReleaseOnFinish) {
                CloudFileServiceHelper.startDiff(context, null);
            }
        }
    }

    /**
     * search server files and get the count of found files.
     * 
     * @return the count of found files, or -1 on a key store or JSON error.
     */
    private int searchFiles(final String keyword, int category, boolean filterDir, String directory, boolean recursive)
            throws RemoteException, IOException {
        int count = -1;
        try {
            CloudFileApi api = new CloudFileApi(bduss, mUid);
            count = api.searchFiles(keyword, category, filterDir, directory, recursive, mType, context.getContentResolver());
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return count;
    }
}
