/*
 * Refreshes the stored listing of one safe-box directory from the server, one page at a time. It
 * first checks the account and cancellation state and asks SafeBoxApiHelper whether a refresh may
 * go ahead. It then deletes the directory's stored rows and requests pages sorted by time,
 * descending, with thumbnails, saving each page through SafeBoxProviderHelper. The first page is
 * small, and after it is saved the receiver gets code 1 so the caller can show it early. Any
 * failure ends the job, reported as code 2 or by one of the shared error handlers.
 */
package com.baidu.netdisk.secondpwd.safebox.network.job;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class GetDirectoryFileListSafeBoxJob extends ServiceJob {

    private static final String TAG = "GetDirectoryFileListSafeBoxJob";

    public static final int INVALID_ID = -1;

    /**
     * Directory path being refreshed; it is passed unchanged to the busy check, the cache delete
     * and every page request.
     */
    private final String safeBoxDir;

    public GetDirectoryFileListSafeBoxJob(BindStatusCallback callback, final String path) {
        super(TAG, callback);

        safeBoxDir = path;
    }

    @Override
    protected void performExecute() throws Exception {
        // 检测帐号是否被切换
        if (mBduss == null || !mBduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger2.d(TAG, "action cancel");
            return;
        }
        SafeBoxProviderHelper providerHelper = new SafeBoxProviderHelper(mBduss);

        if (isCancelled()) {
            return;
        }

        try {
            // A true return stops the job with no further reporting from it. An
            // IllegalStateException from the helper is reported as code 2.
            if (SafeBoxApiHelper.abortRefreshIfBusy(mContext, mResultReceiver, safeBoxDir, providerHelper))
                return;
        } catch (IllegalStateException e) {
            Logger2.e(TAG, "", e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        final int NETDISK_BATCH_OPERATION_FILES_LIMIT = 400;
        // 第一次请求的数量较少，之后每次请求NETDISK_BATCH_OPERATION_FILES_LIMIT条
        final int NETDISK_FILES_LIMIT = 50;

        // 在开始发起请求前，先清除该目录的缓存
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>(2);
        // A failed delete batch is only logged, so the listing still goes ahead over whatever rows
        // remain.
        try {
            // 不通知ui线程查询
            ops.add(providerHelper.buildDeleteDirectoryNoNotifyOperation(safeBoxDir));
            ContentProviderResult[] cpr = mContext.getContentResolver().applyBatch(
                    SafeBoxContract.CONTENT_AUTHORITY, ops);
            if (cpr.length > 0) {
                Logger2.d(TAG, "清除" + safeBoxDir + "缓存成功");
            }
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }

        // 初始化变量
        boolean isFirst = true;// 第一次刷新
        int limit = NETDISK_FILES_LIMIT;
        int fileNumber;
        int start = 0;
        int requestCount = 1;
        List<CloudFile> newAllCloudFileList = new LinkedList<CloudFile>();
        // Each pass asks for limit entries from offset start and repeats while a full page came
        // back and the job is not cancelled. For example, 50 entries on the first pass give start
        // 50 and a next limit of 400. Another 400 give start 450, and a pass that returns 120 ends
        // the loop.
        do {
            if (!isFirst) {
                limit = NETDISK_BATCH_OPERATION_FILES_LIMIT;
            }
            try {
                // IOException and the network RemoteException come out of this call and are handed
                // to the shared error handlers, which report to the receiver before the job
                // returns.
                List<CloudFile> tempList = getDirectoryFileList(safeBoxDir, start, limit, "time", true, true);
                if (tempList != null) {
                    fileNumber = tempList.size();
                    newAllCloudFileList.addAll(tempList);
                } else {
                    // Null means getDirectoryFileList swallowed a key or JSON failure. The job
                    // reports code 2 and returns without signalling success.
                    fileNumber = -1;
                    if (mResultReceiver != null) {
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
            } catch (IOException e) {
                Logger2.w(TAG, "", e);
                ServiceErrorHandler.handleError(e, mResultReceiver);
                return;
            } catch (com.baidu.netdisk.network.exception.RemoteException e) {
                Logger2.w(TAG, "", e);
                NetworkErrorHandler.handleError(e, mResultReceiver);
                return;
            }

            Logger2.d(TAG, "getDirectoryFileList 第" + requestCount + "次请求结束");
            requestCount++;

            // 第一次请求的结果先存库并通知ui
            if (isFirst) {
                try {
                    saveToStorage(providerHelper, newAllCloudFileList);
                    if (mResultReceiver != null) {
                        mResultReceiver.send(1, Bundle.EMPTY);
                        isFirst = false;
                    }
                } catch (IllegalStateException e) {
                    if (mResultReceiver != null) {
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
            }
            // 请求失败，退出
            if (fileNumber == -1) {
                return;
            }
            // start advances by the count actually returned, so the next request begins right
            // after the last entry received.
            start = start + fileNumber;
            try {
                // On the first pass the earlier save has already emptied the list, so this call
                // returns at once; on later passes it writes that page. An IllegalStateException
                // ends the job without a result code.
                saveToStorage(providerHelper, newAllCloudFileList);
            } catch (IllegalStateException e) {
                return;
            }
        } while ((limit == fileNumber) && !isCancelled());
    }

    /**
     * 把List<CloudFile>保存到数据库
     * 
     * @param files
     */
    private void saveToStorage(SafeBoxProviderHelper providerHelper, List<CloudFile> files) {
        // Empty input returns before touching storage, so two saves in a row on the same list are
        // harmless.
        if (files.isEmpty()) {
            return;
        }
        providerHelper.saveFiles(BaseApplication.getContext(), files);
        // The job appends every page to this same list, so clearing it after the save means each
        // page is written only once.
        files.clear();
    }

    /**
     * 获取分页的文件数据
     * 
     * @param dir
     * @param start
     * @param limit
     * @param order
     * @param desc
     * @param useThumb
     * @return
     * @throws com.baidu.netdisk.network.exception.RemoteException
     * @throws IOException
     */
    private List<CloudFile> getDirectoryFileList(String dir, int start, int limit, String order, boolean desc,
            boolean useThumb) throws com.baidu.netdisk.network.exception.RemoteException, IOException {
        // A new SecondPwdApi is built for each page from the job's current mBduss and mUid.
        try {
            SecondPwdApi activitySecondPwdApi = new SecondPwdApi(mBduss, mUid);
            return activitySecondPwdApi.listSafeBoxFiles(dir, start, limit, order, desc, useThumb);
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
        // Null stands for a key-setup or JSON failure that was only logged; performExecute turns
        // it into code 2.
        return null;
    }

}
