/*
 * Fetches the album's label modification config, serializes it back to JSON with Gson and stores
 * the string under image_modify_tags in AppConfig2. Security and JSON errors are logged and leave
 * the stored value unchanged, while RemoteException and IOException propagate out of execute.
 */
package com.baidu.netdisk.cloudimage.service;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ModifyTagConfig;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * @fileoverview 获取相册修改标签配置
 */

public class GetModifyTagsConfigJob extends CloudImageJob {
    private static final String TAG = "GetModifyTagsConfigJob";

    public GetModifyTagsConfigJob(BindStatusCallback callback) {
        super(TAG, callback);
    }

    @Override
    protected void execute() throws Exception {
        fetchModifyTagsConfig();
    }

    private void fetchModifyTagsConfig() throws RemoteException, IOException {
        try {
            final CloudImageApi cloudImageApi = new CloudImageApi(mBduss, mUid);

            ModifyTagConfig tagConfig = cloudImageApi.getLabelTagConfig(mContext);
            Gson gson = new Gson();
            // Gson turns a null config into the string "null", which is then stored as is.
            String json = gson.toJson(tagConfig);
            KernelLog.d(TAG, "config json = " + json);
            AppConfig2.getInstance().putString("image_modify_tags", json);
            AppConfig2.getInstance().commit();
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
    }
}
