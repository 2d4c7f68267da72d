/*
 * Shared base for the person jobs: each helper sends one change to the cloud image API and, only
 * when a response comes back, applies the same change to the local provider, so local data changes
 * only after the server has accepted it. Security setup, JSON and UnsupportedOperationException
 * failures are logged and become a null return, while IOException and RemoteException reach the
 * subclass, which decides what to report.
 */
package com.baidu.netdisk.cloudimage.service;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 合并全部下的人物到一个人物下
 *
 */
public abstract class MergeUpdatePersonJob extends CloudImageJob {

    private static final String TAG = "MergeUpdatePersonJob";

    public MergeUpdatePersonJob(String name, BindStatusCallback callback) {
        super(name, callback);
    }

    // 更新人物信息的人物和相册
    protected SimpleResponse updatePerson(ImagePerson newPerson) throws IOException, RemoteException {
        try {
            // The provider helper's updatePerson writes the new person fields locally after the
            // remote call returns; a null response skips the local write and is returned as is.
            final SimpleResponse response = new CloudImageApi(mBduss, mUid).updatePerson(newPerson);
            if (response != null) {
                new CloudImageProviderHelper(mBduss).updatePerson(mContext, newPerson);
            }
            return response;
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

    /**
     * 合并全部谁下的人物到一个人物下
     */
    protected SimpleResponse mergePerson2(String personId, String targetPersonId,
                                          String source) throws IOException, RemoteException {
        try {
            // mergeCluster sends personId, targetPersonId and source; on a response,
            // updatePersonId is called locally with the same old and target ids so the provider's
            // records follow the merge.
            final SimpleResponse response = new CloudImageApi(mBduss, mUid).mergeCluster(personId, targetPersonId, source);
            if (response != null) {
                new CloudImageProviderHelper(mBduss).updatePersonId(mContext, personId, targetPersonId);
            }
            return response;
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
