/*
 * Fetches one page of operation history for a shared directory and stores it locally.
 * queryOperationLog calls getHistory, which returns both a list of provider operations and the
 * parsed response. performExecute applies the operations to the share-directory authority before
 * it notifies the receiver. The callback carries code 1 with the response's ltime and count. A
 * null result, from a swallowed security or JSON failure, sends code 2.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryOperationLogResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 获取共享目录操作记录
 *
 */
public class GetShareDirectoryOperationLogJob extends BaseReportJob {
    private static final String TAG = "GetShareDirectoryOperationLogJob";
    private final String mBduss;
    private final String mUid;
    /**
     * gid, fid, ltime, page and pageSize go to getHistory unchanged.
     */
    private final long mGid;
    private final long mFid;
    private final long mLtime;
    private final int mPage;
    private final int pageSize;
    private final ResultReceiver receiver;
    private final Context mContext;

    public GetShareDirectoryOperationLogJob(Context context, ResultReceiver receiver,
            long gid, long fid, long ltime, int page, int pageSize, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.receiver = receiver;

        this.mBduss = bduss;
        this.mUid = uid;
        this.mGid = gid;
        this.mFid = fid;
        this.mLtime = ltime;
        this.mPage = page;
        this.pageSize = pageSize;
    }

    @Override
    protected void performExecute() throws Exception {
        try {
            Pair<ArrayList<ContentProviderOperation>, ShareDirectoryOperationLogResponse> result =
                    queryOperationLog(mGid, mFid, mLtime, mPage, pageSize);
            if (result != null) {
                // 更新数据库
                mContext.getContentResolver().applyBatch(
                        ShareDirectoryContract.CONTENT_AUTHORITY, result.first);
                ShareDirectoryOperationLogResponse response = result.second;
                // 回调上次更新操作日志的时间和获取操作日志的个数
                if (receiver != null) {
                    // The TIME and COUNT keys are written only when the response is non-null;
                    // otherwise code 1 arrives with an empty bundle.
                    Bundle bundle = new Bundle();
                    if (response != null) {
                        bundle.putLong("com.baidu.netdisk.extra.TIME", response.ltime);
                    }
                    if (response != null) {
                        bundle.putInt("com.baidu.netdisk.extra.COUNT", response.count);
                    }
                    receiver.send(1, bundle);
                }
            } else {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (IOException e) {
            Logger.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } catch (RemoteException e) {
            Logger.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Security and JSON exceptions are logged and become null; RemoteException and IOException
     * propagate to performExecute.
     */
    private Pair<ArrayList<ContentProviderOperation>, ShareDirectoryOperationLogResponse>
            queryOperationLog(
            long gid, long fid, long ltime,
            int page, int pageSize) throws RemoteException, IOException {
        try {
            return new ShareDirectoryApi(mBduss, mUid).getHistory(gid, fid, ltime, page, pageSize);
        } catch (KeyManagementException e) {
            Logger.w(TAG, "getShareDirectoryOperationLog", e);
        } catch (UnrecoverableKeyException e) {
            Logger.w(TAG, "getShareDirectoryOperationLog", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, "getShareDirectoryOperationLog", e);
        } catch (KeyStoreException e) {
            Logger.w(TAG, "getShareDirectoryOperationLog", e);
        } catch (JSONException e) {
            Logger.w(TAG, "getShareDirectoryOperationLog", e);
        }
        return null;
    }
}
