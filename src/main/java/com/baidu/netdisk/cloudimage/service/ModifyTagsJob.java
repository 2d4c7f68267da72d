/*
 * Changes the tag list of one cloud image, first on the server through CloudImageApi.updateTags
 * and then in the local provider through CloudImageProviderHelper. Both steps use the mBduss and
 * mUid fields inherited from CloudImageJob. execute runs the two steps in order and stops at the
 * first one that reports false, so the local database changes only after the server accepted the
 * change. When resultReceiver is set, execute sends code 2 for a failure at either step and code 1
 * when both succeed.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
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

public class ModifyTagsJob extends CloudImageJob {

    /**
     * Tag ids to apply; the constructor stores the caller's list itself, so later changes to that
     * list are seen when the job runs.
     */
    private final ArrayList<String> tagIds;

    private final long mFsId;

    private static final String TAG = "ModifyTagsJob";

    public ModifyTagsJob(BindStatusCallback config, long fsId, ArrayList<String> ids) {
        super("ModifyTagsJob", config);
        mFsId = fsId;
        tagIds = ids;
    }

    @Override
    protected void execute() throws Exception {
        boolean modifyOnCloudResult = modifyTagsOnServer();
        if (!modifyOnCloudResult) {
            KernelLog.d(TAG, "modify tag in server failed!");
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        boolean modifyOnDbResult = modifyTagsLocally();
        if (!modifyOnDbResult) {
            KernelLog.d(TAG, "modify tag in local failed!");
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        if (resultReceiver != null) {
            resultReceiver.send(1, Bundle.EMPTY);
        }
    }

    /**
     * Returns the API's own result. The security, unsupported-operation and JSON exceptions below
     * are logged and turned into false, which execute reports as code 2. IOException and
     * RemoteException are not caught, so they leave execute before any code is sent.
     */
    private boolean modifyTagsOnServer() throws IOException, RemoteException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            return api.updateTags(mFsId, tagIds);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return false;
    }

    private boolean modifyTagsLocally() {
        CloudImageProviderHelper helper = new CloudImageProviderHelper(mBduss);
        try {
            // A JSONException while building or flushing the operations is logged as a warning and
            // yields false, which execute reports as code 2.
            ArrayList<ContentProviderOperation> operations = helper.buildTagOperations(mContext, mFsId,
                    tagIds);
            return helper.flushOperations(mContext, operations);
        } catch (JSONException e) {
            KernelLog.w(TAG, e.getMessage(), e);
        }
        return false;
    }
}
