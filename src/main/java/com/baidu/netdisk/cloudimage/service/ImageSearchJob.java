/*
 * Runs one page of a keyword image search, writes the results into the cloud image content
 * provider and reports how many were written. execute calls applySearchResults, which returns the
 * number of operations received or NO_RESULT; on NO_RESULT the local table is emptied before code
 * 2 is sent. IOException and the network RemoteException thrown by the search call are not caught
 * and leave execute before the clear and before any receiver call.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class ImageSearchJob extends CloudImageJob {
    private static final String TAG = "ImageSearchJob";
    public static final int NO_RESULT = -1;
    public static final int RESULT_OK = 1;
    public static final int TYPE_WORD = 2;
    public static final int PAGE_SIZE = 100;

    private final String keyword;
    /**
     * Offset passed to the search; 0 marks the first page.
     */
    private final int mStart; // 记录已经更新的数量

    public ImageSearchJob(BindStatusCallback callback, String keyword, int start) {
        super(TAG, callback);
        this.keyword = keyword;
        this.mStart = start;
    }

    @Override
    protected void execute() throws Exception {
        int resultCount = applySearchResults();

        if (resultReceiver == null) {
            return;
        }

        // A count of 0 still counts as success and is sent with code 1.
        if (resultCount >= 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.RESULT", resultCount);
            resultReceiver.send(1, bundle);
        } else {
            // 出错时清空表
            clearCloudImages();
            resultReceiver.send(2, Bundle.EMPTY);
        }
    }

    private int applySearchResults() throws RemoteException, IOException {
        try {
            final ArrayList<ContentProviderOperation> ops = new CloudImageApi(mBduss, mUid)
                    .searchImages(keyword, TYPE_WORD, mStart, PAGE_SIZE);

            // Only the first page (mStart of 0 or less) applies totalOps, a clear operation
            // followed by the results, so the old table is replaced in one batch; later pages
            // apply ops alone and append. For example, start 0 with 37 hits applies 38 operations
            // and reports 37.
            final ArrayList<ContentProviderOperation> totalOps = new ArrayList<>(ops.size() + 1);// 应用到处理的所有ops
            totalOps.add(new CloudImageProviderHelper(mBduss).buildClearOperation());
            totalOps.addAll(ops);
            mContext.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, mStart > 0 ? ops : totalOps);
            return ops.size();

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
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
        return NO_RESULT;
    }

    /**
     * Failures while deleting are only logged, so code 2 is still sent afterwards.
     */
    private void clearCloudImages() {
        try {
            new CloudImageProviderHelper(mBduss).deleteAllFiles(mContext);
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }
}
