/*
 * Rebuilds the local list of shared directories received by the account, page by page from the
 * server, and removes whatever the server no longer returns. performExecute takes one timestamp
 * and runs four steps in a fixed order: an optional reset of per-directory cloud-image flags, the
 * paged sync, deletion of file rows and diff preferences for stale directories, and deletion of
 * the stale directory rows themselves. A row counts as stale when its update_timestamp differs
 * from that timestamp. Success sends code 1; I/O and network errors go to the shared handlers, and
 * any other failure sends code 2.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract.Directories;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.TimeUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * 获取所有协同目录集合
 */
class ListRootJob extends BaseReportJob {
    private static final String TAG = "ListRootJob";

    /**
     * Number of directories requested per page in syncPages.
     */
    private static final int PAGE_SIZE = 50;

    private final Context mContext;
    private final ContentResolver mContentResolver;
    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;

    ListRootJob(Context context, ResultReceiver resultReceiver, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.mContentResolver = context.getContentResolver();
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        // If the signed-in account's bduss no longer matches the one this job was built with, the
        // job stops without touching the provider and without sending any result code.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger2.d(TAG, "action cancel");
            return;
        }

        // The same value is handed to every page request and then used as the staleness marker, so
        // rows whose update_timestamp differs after the sync are deleted.
        final long now_timestamp = TimeUtils2.getTime();

        try {
            // 判断下云相册缓存是否需要重置
            resetCloudImageCache();

            syncPages(now_timestamp);

            // 删除脏数据
            deleteStaleEntries(now_timestamp);

            deleteStaleRecords(now_timestamp);

            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, resultReceiver);
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, resultReceiver);
        } catch (Exception e) {
            Logger2.w(TAG, "", e);
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    private void syncPages(long now) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException,
            JSONException, RemoteException, android.os.RemoteException,
            OperationApplicationException {
        ShareDirectoryApi shareDirectoryApi = new ShareDirectoryApi(mBduss, mUid);

        // pageNo++ requests pages 0, 1, 2 and so on; the loop ends after the first page whose
        // Boolean flag is false.
        int pageNo = 0;
        while (true) {
            Pair<ArrayList<ContentProviderOperation>, Boolean> currentPage =
                    shareDirectoryApi.listReceivedDirectories(pageNo++, PAGE_SIZE, now);
            // Each page is applied in its own batch, so if a later page fails, the earlier pages
            // stay written and the stale deletes are skipped.
            ContentProviderResult[] results = mContentResolver.applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, currentPage.first);
            Logger2.d(TAG, "results:" + Arrays.toString(results));
            if (!currentPage.second) {
                break;
            }
        }
    }

    private void deleteStaleEntries(long now) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri uri = Directories.buildDirectoriesUri(mBduss);
            // Selects directories whose stamp was not set to now. With no stale rows the cursor is
            // empty, and nothing is deleted or committed.
            String where = "update_timestamp<>?";
            cursor = mContentResolver.query(
                    uri,
                    new String[]{
                            "server_path"
                    },
                    where,
                    new String[]{
                            String.valueOf(now)
                    },
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(0);
                    ops.add(ContentProviderOperation.newDelete(Directories.buildServerPathUri(path, mBduss)).build());
                    // 删除server path对应的diff记录
                    AppConfig4.getInstance().remove("diff_result_" + path);
                } while (cursor.moveToNext());

                // Preferences are committed before the batch runs, so the diff records are gone
                // even if the file-row deletes fail.
                AppConfig4.getInstance().commit();
                ContentProviderResult[] results = mContentResolver.applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, ops);
                Logger2.d(TAG, "results:" + Arrays.toString(results));
            }
        } catch (Exception e) {
            Logger2.w(TAG, "deleteFiles", e);
            // Rethrown unchecked so that performExecute reports code 2 and deleteStaleRecords does
            // not run.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void deleteStaleRecords(long timestamp) {
        Uri uri = Directories.buildDirectoriesUri(mBduss);
        String where = "update_timestamp<>?";
        // Deletes the stale directory rows themselves; the returned count is only logged.
        int result = mContentResolver.delete(uri, where, new String[]{String.valueOf(timestamp)});
        Logger2.d(TAG, "delete " + result);
    }

    /**
     * 重置协同目录的云相册的缓存
     */
    private void resetCloudImageCache() {
        // The whole reset, including the clear-all service start, happens only while this
        // preference key exists.
        if (!AppConfig4.getInstance().has("need_reset_share_cloud_image")) {
            return;
        }

        Cursor cursor = null;
        try {
            Uri uri = Directories.buildDirectoriesUri(mBduss);
            cursor = mContentResolver.query(
                    uri,
                    new String[]{
                            "server_path"
                    },
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(0);
                    // 清除当前目录下的is diff cloud image success匹配规则的key
                    String allMatchKey = "is_diff_cloud_image_success_" + path;
                    AppConfig4.getInstance().remove(allMatchKey);

                    // 清除当前目录下的has diffed cloud image success匹配规则的key
                    String hasDiffMatchKey = "has_diffed_cloud_image_success_" + path;
                    AppConfig4.getInstance().remove(hasDiffMatchKey);
                    Logger2.d(TAG, "清除" + path + "云图diff标识");
                } while (cursor.moveToNext());

                AppConfig4.getInstance().commit();
            }
        } catch (Exception e) {
            // Errors while clearing the flags are only logged; the service below is started
            // regardless.
            Logger2.w(TAG, "deleteFiles", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The intent carries only the bduss, service type 27 and the clear-all action; uid and
        // receiver are passed as null.
        Intent intent = ServiceErrorHandler.createIntent(mContext, mBduss, null, null)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 27)
                .setAction("com.baidu.netdisk.share_cloud_image.ACTION_CLEAR_ALL_DATA");
        mContext.startService(intent);
    }
}
