/*
 * Takes the current user out of one shared directory on the server, then tidies up local state.
 * performExecute calls leaveDirectory, which reports key, algorithm and JSON errors as false. On
 * success it sends code 1, clears the local directory and file rows and the diff preference in
 * clearLocalCache, and then starts a cleanup service for the same fid and uk. I/O and network
 * errors skip both cleanup steps and go to the shared error handlers.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract.Directories;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 退出目录
 */
class LeaveShareJob extends BaseReportJob {
    private static final String TAG = "LeaveJob";

    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;
    private final long mUk;

    private final String mPath;
    private final long mFid;

    private final boolean mIsDeleteFiles;   // 退出目录时是否删除网盘文件

    private final ContentResolver resolver;

    /**
     * The owner uk and fid are not passed in but derived from the path through
     * Directories.parseShareIds, with the pair's first value as uk and its second as fid. The path
     * is kept as well, because the file rows and the diff preference are keyed by it.
     */
    LeaveShareJob(ContentResolver resolver, ResultReceiver resultReceiver, String path, boolean isDeleteFiles, String bduss, String uid) {
        super(TAG);
        this.resolver = resolver;
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mPath = path;
        Pair<Long, Long> pair = Directories.parseShareIds(path);
        this.mUk = pair.first;
        this.mFid = pair.second;
        this.mIsDeleteFiles = isDeleteFiles;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            boolean result = leaveDirectory();
            if (result) {
                if (resultReceiver != null) {
                    // The success code is sent before local cleanup, so the receiver may react
                    // while cached rows for this directory still exist.
                    resultReceiver.send(1, Bundle.EMPTY);
                }

                // 执行后续的清理工作
                clearLocalCache();

                // Runs only after clearLocalCache returns; clearLocalCache swallows its own batch
                // errors, so a failed local delete does not stop this service from starting.
                startCleanService(mFid, mUk);
            } else {
                if (resultReceiver != null) {
                    resultReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, resultReceiver);
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, resultReceiver);
        }
    }

    private boolean leaveDirectory() throws RemoteException, IOException {
        ShareDirectoryApi shareDirectoryApi = new ShareDirectoryApi(mBduss, mUid);
        try {
            // Argument order here is fid then uk, the reverse of the pair order parsed in the
            // constructor.
            shareDirectoryApi.leaveDirectory(mFid, mUk, mIsDeleteFiles);
            return true;
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "leave", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "leave", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "leave", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "leave", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "leave", e);
        }
        // Reached only when one of the caught exceptions fired; performExecute then sends code 2
        // and skips all cleanup.
        return false;
    }

    /**
     * 执行后续的清理工作
     */
    private void clearLocalCache() {
        ArrayList<ContentProviderOperation> cops = new ArrayList<ContentProviderOperation>(2);
        // Order matches the placeholders in the selection below: fid first, owner_uk second.
        String[] fidUkArgs = {String.valueOf(mFid), String.valueOf(mUk)};

        // 删除当前目录
        cops.add(ContentProviderOperation.newDelete(Directories.buildDirectoriesUri(mBduss))
                .withSelection("fid=? AND owner_uk=?", fidUkArgs).build());

        // 删除文件目录表中属于当前目录的文件
        cops.add(ContentProviderOperation.newDelete(Directories.buildServerPathUri(mPath, mBduss)).build());

        try {
            // Both deletes go in one batch against the same authority; any exception is logged and
            // ignored, so the preference cleanup below still runs.
            ContentProviderResult[] result = resolver.applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, cops);
            Logger2.d(TAG, "update result:" + result.length);
        } catch (Exception e) {
            Logger2.w(TAG, "updateLocalCache", e);
        }

        // 删除 shared preference 里的diff结果
        AppConfig4.getInstance().remove("diff_result_" + mPath);
        // The remove above is only staged until this commit persists it.
        AppConfig4.getInstance().commit();
    }

    /**
     * Uses the application context because the job holds no other Context. The intent carries
     * service type 5, the fid and uk of the directory that was left, and the job's own receiver.
     */
    private void startCleanService(long fid, long uk) {
        Intent intent = ServiceErrorHandler.createIntent(BaseApplication.getInstance().getApplicationContext(),
                mBduss, mUid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 5)
                .putExtra("com.baidu.netdisk.extra.FID", fid)
                .putExtra("com.baidu.netdisk.extra.UK", uk)
                .setAction("com.baidu.netdisk.CLEAN_LOCAL_MEMBER");
        BaseApplication.getInstance().getApplicationContext().startService(intent);
    }
}
