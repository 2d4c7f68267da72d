/*
 * Fetches the recycle bin file list for one account in a background job, page after page when
 * needed, and reports the last page result through an optional ResultReceiver. performExecute
 * drops the job when its bduss no longer matches the signed-in account, then loops over fetchPage,
 * using getLocalFileCount to decide whether another page is wanted. fetchPage turns key and JSON
 * failures into -1, while RemoteException and IOException go to the shared error handlers. After
 * the loop or a caught exception, observers of both bduss-scoped content URIs are notified.
 */
package com.baidu.recyclerbin.service.job;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.recyclerbin.service.RecycleBinApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetRecycleBinFileListJob extends BaseReportJob {
    public static final int ERROR_CODE = -1;
    private static final String TAG = "GetRecycleBinFileListJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public GetRecycleBinFileListJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("GetRecycleBinFileListJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        Logger2.d(TAG, "GetRecycleBinFileListJob");
        // A mismatched account returns before any request and before the change notifications at
        // the end.
        if(!bduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger2.d(TAG, "action cancel");
            return;
        }

        // The limit defaults to 50 rows and the start offset to 0 when the intent carries no
        // value.
        int limit = intent.getIntExtra("com.baidu.netdisk.EXTRA_LIST_LIMIT", 50);
        int lastStart = intent.getIntExtra("com.baidu.netdisk.EXTRA_LIST_START", 0);
        int start = lastStart;
        int res;
        try{
            while (true) {
                res = fetchPage(start, limit);
                // Paging goes on only while the page result is positive, the offset is above zero
                // and the local row count still equals the starting offset. Example: lastStart 50,
                // limit 50: offset 50 is fetched, and if the result is positive and 50 rows are
                // stored locally, offset 100 follows; a start of 0 stops after one page.
                if (res <= 0 || start <= 0 || getLocalFileCount() != lastStart) {
                    break;
                }
                start += limit;
            }

            if (receiver != null) {
                // res holds the last page's result; -1 from fetchPage gives result code 2, and any
                // other value, including 0, is sent with result code 1 under the result key.
                if (res == -1) {
                    receiver.send(2, Bundle.EMPTY);
                } else {
                    Bundle data = new Bundle();
                    data.putInt("com.torsavio.RESULT", res);
                    receiver.send(1, data);
                }
            }
        } catch(RemoteException e){
            Logger2.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e,receiver);
        } catch (IOException e){
            Logger2.e(TAG, e.getMessage(), e);
            CloudFileServiceHelper.handleError(e, receiver);
        }
        // Reached after success or a caught exception, so list and album observers refresh either
        // way.
        context.getContentResolver()
                .notifyChange(CloudFileContract.CloudFileContractUris.getUriWithBduss(bduss),
                        null);
        context.getContentResolver()
                .notifyChange(CloudFileContract.CloudFileContractUris.getAlbumUriWithBduss(bduss),
                        null);
    }

    /**
     * Each call builds a new RecycleBinApi from bduss and mUid and returns its result, or -1 on
     * the five checked key and parse exceptions, which performExecute reports as result code 2.
     */
    private int fetchPage(int start, int limit) throws RemoteException, IOException {
        try {
            RecycleBinApi api = new RecycleBinApi(bduss, mUid);
            return api.getRecycleBinList(start,limit);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
            return -1;
        }
    }

    /**
     * Counts rows behind the bduss file URI with a COUNT(*) projection; a null cursor or an empty
     * one yields 0, and a cursor once obtained is closed in every case.
     */
    private int getLocalFileCount() {
        Cursor cursor = context.getContentResolver()
                .query(CloudFileContract.CloudFileContractUris.getUriWithBduss(bduss),
                        new String[] {
                                "COUNT(*)"
                        }, null, null, null);
        if (cursor == null) {
            return 0;
        }

        int itemCount = 0;
        try {
            if (cursor.moveToFirst())
                itemCount = cursor.getInt(0);
        } finally {
            cursor.close();
        }

        Logger2.d(TAG, "getRecycleBinFilesCount " + itemCount);
        return itemCount;
    }
}
