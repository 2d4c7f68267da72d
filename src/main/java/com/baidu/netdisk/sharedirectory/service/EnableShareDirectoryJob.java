/*
 * Requests a share link for one directory and, when one comes back, mirrors the share in the local
 * databases. performExecute calls requestShareLink, forwarding isEnable and the relation string to
 * createLink. A non-empty link is sent to the receiver with code 1 under the RESULT key. Then
 * updateLocalCache flags the cloud-file row and addLocalShareRecord inserts a share-directory row
 * copied from it. Last, a ListMyShareJob runs for the current account. A missing or empty link
 * sends code 2 and writes nothing locally.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryLinkResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.TimeUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 启动共享目录
 *
 */
public class EnableShareDirectoryJob extends BaseReportJob {
    private static final String TAG = "EnableShareDirectoryJob";

    private final String mBduss;
    private final String mUid;
    private final long mFid;
    /**
     * Forwarded unchanged to createLink together with mRelation.
     */
    private final boolean isEnable;
    private final String mRelation;
    private final ResultReceiver receiver;

    public EnableShareDirectoryJob(ResultReceiver receiver, long fid,
            boolean isEnable, String relation, String bduss, String uid) {
        super(TAG);
        this.receiver = receiver;

        this.mBduss = bduss;
        this.mUid = uid;
        this.mFid = fid;
        this.isEnable = isEnable;
        this.mRelation = relation;
    }


    @Override
    protected void performExecute() {
        try {
            ShareDirectoryLinkResponse response = requestShareLink(mFid, isEnable, mRelation);
            // A null response also covers the security and JSON failures that requestShareLink
            // swallows; an empty link is treated the same as a failure.
            if (response != null && !TextUtils.isEmpty(response.link)) {
                // The receiver hears of the link before any local writes, and cache errors below
                // are only logged, so the caller sees success even if caching fails.
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("com.torsavio.RESULT", response.link);
                    receiver.send(1, bundle);
                }
                updateLocalCache();
                // Runs synchronously on this thread with no receiver, using the account signed in
                // now rather than mBduss and mUid.
                new ListMyShareJob(BaseApplication.mContext,
                        null, AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid()).performExecute();
            } else {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (IOException e) {
            Logger.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } catch (RemoteException e) {
            Logger.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Security and JSON failures are logged and return null; RemoteException and IOException
     * propagate to performExecute.
     */
    private ShareDirectoryLinkResponse requestShareLink(long fid,
            boolean isEnable, String relation) throws RemoteException, IOException {
        try {
            return new ShareDirectoryApi(mBduss, mUid).createLink(
                    fid, isEnable, relation, true);
        } catch (KeyManagementException e) {
            Logger.w(TAG, "enableShare", e);
        } catch (UnrecoverableKeyException e) {
            Logger.w(TAG, "enableShare", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, "enableShare", e);
        } catch (KeyStoreException e) {
            Logger.w(TAG, "enableShare", e);
        } catch (JSONException e) {
            Logger.w(TAG, "enableShare", e);
        }
        return null;
    }

    /**
     * Looks up the cloud-file row by fid; if none exists, neither the flag update nor the share
     * record is written. The update sets is_my_shared_root_directory to 1 on every row with that
     * fid, and its count is only logged.
     */
    private void updateLocalCache() {
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        ContentResolver resolver = BaseApplication.getInstance().getApplicationContext()
                .getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(uri, new String[] {
                    "server_path", "file_name", "parent_path", "isdir",
                    "server_ctime", "server_mtime", "file_property"
            }, "fid=?", new String[] {
                    String.valueOf(mFid)
            }, null);
            if (c != null && c.moveToFirst()) {
                // 更新数据
                ContentValues values = new ContentValues(1);
                values.put("is_my_shared_root_directory", 1);
                int result = resolver.update(uri, values,
                        "fid=?", new String[] {
                                String.valueOf(mFid)
                        });
                Logger.d(TAG, "update result:" + result);
                // The cursor still points at its first row, so this must run before the finally
                // block closes it.
                addLocalShareRecord(resolver, c);
            }
        } catch (Exception e) {
            Logger.w(TAG, "updateLocalCache", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Builds one insert from the seven columns queried in updateLocalCache, plus fid, the current
     * account's uk and user name, and a timestamp. getColumnIndex depends on those names being in
     * that projection, so change both places together. A failed batch is logged and printed but
     * not reported.
     */
    private void addLocalShareRecord(ContentResolver resolver, Cursor c) {
        Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        try {
            // insert share directory
            operations.add(ContentProviderOperation.newInsert(uri)
                    .withValue("server_path",
                            c.getString(c.getColumnIndex("server_path")))
                    .withValue("fid", mFid)
                    .withValue("file_name", c.getString(c.getColumnIndex(
                            "file_name")))
                    .withValue("parent_path", c.getString(c.getColumnIndex(
                            "parent_path")))
                    .withValue("isdir", c.getInt(c.getColumnIndex(
                            "isdir")))
                    .withValue("server_ctime", c.getLong(c.getColumnIndex(
                            "server_ctime")))
                    .withValue("server_mtime", c.getLong(c.getColumnIndex(
                            "server_mtime")))
                    .withValue("file_property", c.getInt(c.getColumnIndex(
                            "file_property")))
                    .withValue("owner_uk",
                            AccountUtils.getInstance().getUk())
                    .withValue("owner_uname",
                            AccountUtils.getInstance().getUserName())
                    .withValue("update_timestamp",
                            TimeUtils2.getTime())
                    .build());
            // The single insert is applied as a batch under the share-directory authority, the
            // same one used by buildDirectoriesUri.
            resolver.applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, operations);
            Logger.d(TAG, "add local my share success");
        } catch (Exception e) {
            Logger.d(TAG, "add local my share failed");
            e.printStackTrace();
        }
    }
}
