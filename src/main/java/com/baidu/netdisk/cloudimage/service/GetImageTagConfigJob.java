/*
 * Downloads the list of image tags and replaces the tag tables of two content providers with it:
 * the cloud image provider and the share image provider. CloudImageProviderHelper builds the cloud
 * image batch, and buildTagOperations builds the share image batch. The content resolver applies
 * them in that order. has_inserted_image_tags is set only after both batches have been applied.
 * Security, JSON and provider failures are logged and end the job quietly, while the network
 * RemoteException and IOException propagate.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * @file GetImageTagConfigJob.java
 * @fileoverview 获取云图片标识配置信息
 */

public class GetImageTagConfigJob extends CloudImageJob {
    private static final String TAG = "GetImageTagConfigJob";

    public GetImageTagConfigJob(BindStatusCallback callback) {
        super(TAG, callback);
    }

    @Override
    protected void execute() throws Exception {
        insertImageTags();
    }

    private void insertImageTags() throws RemoteException, IOException {
        try {
            // 拉取Tags列表
            final CloudImageApi cloudImageApi = new CloudImageApi(mBduss, mUid);
            final ArrayList<ImageTag> tags = cloudImageApi.getImageTags(mContext);

            // 构建数据库Batch操作
            CloudImageProviderHelper cloudImageProviderHelper = new CloudImageProviderHelper(mBduss);
            ArrayList<ContentProviderOperation> cloudImageOperations = cloudImageProviderHelper
                    .buildImageTagOperations(
                            CloudImageContract.ImageTagContentUris.buildTagConfigUri(mBduss),
                            tags);
            ArrayList<ContentProviderOperation> shareImageOperations = buildTagOperations(ShareImageUris
                    .buildTagConfigUri(mBduss), tags);

            // 更新数据库
            mContext.getContentResolver().applyBatch(CloudImageContract.CONTENT_AUTHORITY, cloudImageOperations);
            // The cloud image batch is already applied when this one runs; a failure here is
            // logged and leaves has_inserted_image_tags unset.
            mContext.getContentResolver().applyBatch(ShareImageUris.CONTENT_AUTHORITY, shareImageOperations);
            // 持久标识，是否获取过图片标识列表
            AppConfig4.getInstance().putBoolean("has_inserted_image_tags", true);
            AppConfig4.getInstance().commit();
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
    }

    /**
     * Builds a replace-all batch for uri. It is one delete with no selection, then one insert per
     * tag with tag_id, tag_name and is_show, so three tags give four operations. For null or empty
     * tags it returns an empty list, so the existing rows stay in place rather than being deleted.
     */
    private ArrayList<ContentProviderOperation> buildTagOperations(Uri uri, ArrayList<ImageTag> tags) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (tags == null || tags.size() == 0) {
            return operations;
        }

        operations.add(ContentProviderOperation.newDelete(uri).build());
        for (ImageTag tag : tags) {
            ContentValues cv = new ContentValues();
            cv.put("tag_id", tag.tagId);
            cv.put("tag_name", tag.tagName);
            cv.put("is_show", tag.isShow);
            operations.add(ContentProviderOperation.newInsert(uri).withValues(cv).build());
        }
        return operations;
    }
}
