/*
 * Background job that cancels sharing of the given fids through ShareDirectoryApi.cancelInvites
 * and, when that call returns, brings local state in line. It clears is_my_shared_root_directory
 * on the matching cloud file rows, then starts the service with ACTION_CLEAN_LOCAL_MEMBER for
 * those fids and the uk from AccountUtils, then deletes the matching rows from the share directory
 * roots table. A caught key-store or JSON error sends code 2 instead. An IOException goes to
 * ServiceErrorHandler and a RemoteException to NetworkErrorHandler.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class CancelJob extends BaseReportJob {
    
    private final static String TAG = "CancelJob";

    private final ContentResolver mResolver;

    private final ResultReceiver mReceiver;

    private final String mBduss, mUid;

    private final ArrayList<String> mFids;

    CancelJob(ContentResolver resolver, ResultReceiver receiver, ArrayList<String> fids,
            String bduss, String uid) {
        super(TAG);
        mResolver = resolver;
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
        mFids = fids;
    }

    /**
     * On success no code is sent from here; the receiver travels in the clean-member intent
     * instead. Exceptions other than IOException and RemoteException, including any from
     * startService, leave performExecute.
     */
    @Override
    protected void performExecute() throws Exception {
        try {
            boolean result = cancelShareDirectory();
            if (result) {
                updateLocalCache();
                startCleanLocalMember(mFids, AccountUtils.getInstance().getUk());
                deleteLocalMyShareCache(mFids);
            } else {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, mReceiver);
        }
    }

    /**
     * True only when cancelInvites returns; the five checked key-store and JSON exceptions are
     * logged and give false.
     */
    private boolean cancelShareDirectory() throws RemoteException, IOException {
        try {
            ShareDirectoryApi api = new ShareDirectoryApi(mBduss, mUid);
            api.cancelInvites(mFids);
            return true;
        } catch (KeyManagementException e) {
            KernelLog.w(TAG, "cancelShareDirectory", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.w(TAG, "cancelShareDirectory", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.w(TAG, "cancelShareDirectory", e);
        } catch (KeyStoreException e) {
            KernelLog.w(TAG, "cancelShareDirectory", e);
        } catch (JSONException e) {
            KernelLog.w(TAG, "cancelShareDirectory", e);
        }
        return false;
    }

    /**
     * 更新本地数据库
     */
    private void updateLocalCache() {
        // The query only tests whether any cloud file row matches the fids; when at least one
        // does, every matching row gets is_my_shared_root_directory set to 0. Any exception is
        // logged and swallowed, and the cursor is closed in finally.
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        Cursor cursor = null;
        try {
            cursor = mResolver.query(
                    uri, 
                    new String[] { "file_property" }, 
                    buildFidSelection(mFids),
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.getInt(0);
                ContentValues values = new ContentValues(1);
                values.put("is_my_shared_root_directory", 0);
                int updateResult = mResolver.update(
                        uri, 
                        values, 
                        buildFidSelection(mFids),
                        null);
                KernelLog.d(TAG, "update result:" + updateResult);
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "updateLocalCache", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
    
    /**
     * Hands the fids and uk to the service as a new request, with the same bduss, uid and
     * receiver, instead of doing the cleanup inside this job.
     */
    private void startCleanLocalMember(ArrayList<String> fids, long uk) {
        Intent intent = ServiceErrorHandler.createIntent(BaseApplication.getInstance().getApplicationContext(),
                    mBduss, mUid, mReceiver);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 5);
        intent.putStringArrayListExtra(Extras.EXTRA_FIDS, fids);
        intent.putExtra(Extras.EXTRA_UK, uk);
        intent.setAction(Actions.ACTION_CLEAN_LOCAL_MEMBER);
        BaseApplication.getInstance().getApplicationContext().startService(intent);
    }

    /**
     * Returns the number of root rows deleted, or -1 when the delete threw; the directories URI is
     * built from mBduss.
     */
    private int deleteLocalMyShareCache(List<String> fids) {
        int result = -1;
        try {
            Uri directories = ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss);
            result = mResolver.delete(directories, buildFidSelection(fids), null);
        } catch (Exception e) {
            KernelLog.w(TAG, "updateLocalMyShareCache", e);
        }
        return result;
    }

    /**
     * 生成 fid IN (...) 条件, 对单引号转义
     */
    private static String buildFidSelection(List<String> fids) {
        // Example: fids 12 and o'k give fid IN ('12','o''k'); doubling the quote keeps each fid
        // inside its literal. A null element becomes the text null through String.valueOf, and a
        // null list throws at size().
        List<String> escaped = new ArrayList<String>(fids.size());
        for (String fid : fids) {
            escaped.add(String.valueOf(fid).replace("'", "''"));
        }
        return "fid IN ('" + TextUtils.join("','", escaped) + "')";
    }
}
