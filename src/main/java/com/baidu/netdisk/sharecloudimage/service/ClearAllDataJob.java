/*
 * Deletes the account's tag, cloud image and difference rows in one provider batch. Only if that
 * batch applies does it remove the need_reset_share_cloud_image preference. ShareCloudImageDiffJob
 * refuses to diff while that preference exists, so this job is what unblocks diffing. A failed
 * batch is only logged, and the preference then stays set for a later run.
 */
package com.baidu.netdisk.sharecloudimage.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.util.ArrayList;

final class ClearAllDataJob extends BaseReportJob {

    private static final String TAG = "ClearAllDataJob";
    private final String mBduss;
    private final Context mContext;
    /**
     * Set only by flushOperations, when applyBatch returns without throwing. performExecute reads
     * it right after the flush, so clearing the preference depends on the flush coming first.
     */
    private boolean mFlushed;

    ClearAllDataJob(Context context, String bduss) {
        super(TAG);
        mContext = context;
        mBduss = bduss;
    }

    @Override
    protected void performExecute() throws Exception {
        // All three deletes go to the provider in a single applyBatch call, and the capacity of 3
        // matches them.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(3);
        operations.add(ContentProviderOperation.newDelete(ShareImageUris.buildTagsUri(mBduss)).build());
        operations.add(ContentProviderOperation.newDelete(ShareImageUris.buildCloudImagesUri(mBduss)).build());
        operations.add(ContentProviderOperation.newDelete(ShareImageUris.buildDifferencesUri(mBduss)).build());
        flushOperations(operations);
        if (!mFlushed) {
            return;
        }

        // 清除标志
        AppConfig4.getPrefs().remove("need_reset_share_cloud_image");
        // commit persists the removal, so the next diff job sees the preference gone.
        AppConfig4.getPrefs().commit();
    }

    /**
     * Failures are logged and swallowed; the flag is only cleared when the deletes were applied.
     */
    private void flushOperations(ArrayList<ContentProviderOperation> operations) {
        if (operations.isEmpty()) {
            return;
        }

        try {
            ContentProviderResult[] results = mContext.getContentResolver().applyBatch(ShareImageUris.CONTENT_AUTHORITY, operations);
            Logger2.d(TAG, "results:" + results);
            mFlushed = true;
        } catch (RemoteException e) {
            Logger2.w(TAG, "flush", e);
        } catch (OperationApplicationException e) {
            Logger2.w(TAG, "flush", e);
        }
    }
}
