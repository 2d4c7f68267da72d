/*
 * Removes a tag name from a set of cloud images on the server via CloudImageApi.removeTag, then
 * deletes the matching rows locally. The type chosen at construction picks the local table:
 * TYPE_DEFAULT goes through deleteTagsByFsIds and TYPE_SECONDARY through deletePersonsByFsIds.
 * With errno 10004, only the response's successList is removed locally and a RemoteException
 * carrying the errno and message is thrown. For any other errno, every requested id is removed and
 * code 1 is sent.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.RemoveTagResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class RemoveTagJob extends CloudImageJob {

    /**
     * 从默认标签中移除图片
     */
    public static final int TYPE_DEFAULT  = 0;

    /**
     * 从二级标签中移除图片
     */
    public static final int TYPE_SECONDARY = 1;

    private static final String TAG = "RemoveTagJob";

    private final ArrayList<Long> fsIds;

    private final String tagName;

    private final int mType;

    public RemoveTagJob(BindStatusCallback callback, int type, ArrayList<Long> ids, String name) {
        super("RemoveTagJob", callback);
        this.mType = type;
        this.fsIds = ids;
        this.tagName = name;
    }

    @Override
    protected void execute() throws Exception {
        RemoveTagResponse response = requestRemoveTags();
        // requestRemoveTags yields null after logging a security, unsupported-operation or JSON
        // exception; code 2 is sent and nothing local changes.
        if (response == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        if (response.errno == 10004) {
            removeFromLocalDb(response.successList);
            // The local rows for the ids the server did handle are removed before the throw, and
            // no result code is sent from this branch.
            throw new RemoteException(response.errno, response.errmsg);
        } else {
            removeFromLocalDb(fsIds);
            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }
        }

    }

    private boolean removeFromLocalDb(ArrayList<Long> ids) {
        // An empty id list is logged and reported as false before any helper is built, so the type
        // check below is never reached.
        if (CollectionUtils.isEmpty(ids)) {
            KernelLog.d(TAG, "remove from db fsId is empty!");
            return false;
        }

        switch (mType) {
            case TYPE_DEFAULT:
                CloudImageProviderHelper helper = new CloudImageProviderHelper(mBduss);
                return helper.deleteTagsByFsIds(mContext, ids, tagName);
            case TYPE_SECONDARY:
                CloudImageProviderHelper helper2 = new CloudImageProviderHelper(mBduss);
                return helper2.deletePersonsByFsIds(mContext, ids, tagName);
            default:
                // Any type other than the two constants ends the job with this exception.
                throw new IllegalArgumentException("type is error! type = " + mType);
        }
    }

    private RemoveTagResponse requestRemoveTags() throws IOException, RemoteException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            return api.removeTag(fsIds, tagName);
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
        return null;
    }
}
