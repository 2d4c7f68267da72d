/*
 * Switches the account's face and object classification on or off through
 * CloudImageApi.setAdvancedFunc. When the server reports success, it brings local data and
 * AppConfig4 in line with the new setting. Turning it on clears the two person tables and removes
 * four AppConfig4 keys. Turning it off clears persons through the helper and records
 * clear_personal_face_time. Both paths store the new state under support_face_and_things.
 * IOException and RemoteException are handed to the service and network error handlers; every
 * other outcome ends in code 1 or 2 on resultReceiver.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class SetClassificationSupportJob extends CloudImageJob {

    private static final String TAG = "SetClassificationSupportJob";

    /**
     * 0开启人脸识别 1关闭人脸识别
     */
    private boolean classificationSupported;

    public SetClassificationSupportJob(BindStatusCallback config, boolean support) {
        super("SetClassificationSupportJob", config);
        classificationSupported = support;
    }

    @Override
    protected void execute() throws Exception {
        boolean success = false;
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            // The local changes below run only when result is true; the result code that is
            // sent back also depends on result.
            boolean result = api.setAdvancedFunc(mUid, classificationSupported ? 0 : 1);
            if (result) {
                if (classificationSupported) {
                    clearClassificationData(); //本地也清除一次数据。
                } else {
                    CloudImageProviderHelper helper = new CloudImageProviderHelper(mBduss);
                    helper.clearPersons(mContext);
                    AppConfig4.getInstance().putLong("clear_personal_face_time", System.currentTimeMillis());
                }
                // Stored only after the server call returned true, so a failed call keeps the
                // previous value.
                AppConfig4.getInstance().putBoolean("support_face_and_things", classificationSupported);
                AppConfig4.getInstance().commit();
            }
            // success stays false when any of the logged exceptions below is caught, which leads
            // to code 2.
            success = result;
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleError(e, resultReceiver);
            // Returns without sending code 1 or 2 here; the error handler receives resultReceiver
            // instead.
            return;
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, resultReceiver);
            return;
        }
        // With no receiver the outcome is not reported, but the local changes above have already
        // been made.
        if (resultReceiver == null) {
            return;
        }
        if (success) {
            resultReceiver.send(1, Bundle.EMPTY);
        } else {
            resultReceiver.send(2, Bundle.EMPTY);
        }
    }

    /**
     * 清除人脸相关数据
     */
    private void clearClassificationData() {
        // Both deletes go to the provider in one batch through
        // CloudImageProviderHelper.flushOperations.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // 先清除数据
        ContentProviderOperation cloudImageDeleteOperation = ContentProviderOperation.newDelete(CloudImageContract
                .CloudImageContractUris.buildPersonUri(mBduss)).build();
        operations.add(cloudImageDeleteOperation);
        ContentProviderOperation dataCodeCacheDeleteOperation = ContentProviderOperation.newDelete(CloudImageContract.CloudImageContractExtras
                .buildPersonsUri(mBduss)).build();
        operations.add(dataCodeCacheDeleteOperation);
        try {
            CloudImageProviderHelper helper = new CloudImageProviderHelper(mBduss);
            helper.flushOperations(mContext, operations);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        // These four removals take effect with the single commit below.
        AppConfig4.getInstance().remove("get_person_list_time");
        AppConfig4.getInstance().remove("cloud_image_diff_cursor");
        AppConfig4.getInstance().remove("is_diff_cloud_image_success");
        AppConfig4.getInstance().remove("has_merged_to_cloud_image");

        AppConfig4.getInstance().commit();
    }
}
