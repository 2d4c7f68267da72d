/*
 * Fetches one recommended app's detail and stores it in the local content provider, then reports
 * the outcome. performExecute reads the id from the intent, calls applyStrengthenAppDetail, and
 * maps its boolean to result code 1 or 2 on the receiver. Network and IO exceptions thrown by the
 * fetch skip that mapping and go to the shared error handlers instead.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.strengthenapp.io.StrengthenAppApi;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

class GetStrengthenAppDetailJob extends BaseReportJob {

    private static final String TAG = "GetStrengthenAppDetailJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    public GetStrengthenAppDetailJob(final Context context, final Intent intent,
                                     final ResultReceiver receiver, final String bduss,final String uid) {
        super(TAG);

        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {
        // A missing EXTRA_ID yields id 0, which is still sent to the fetch; the app type is fixed
        // at 1.
        int id = intent.getIntExtra(StrengthenAppExtras.EXTRA_ID, 0);
        int appType = 1;
        try {
            boolean suc = applyStrengthenAppDetail(id, appType, bduss, mUid);
            // The fetch and store still run when no receiver was supplied; only the reply is
            // skipped.
            if (receiver == null) {
                return;
            }
            if (suc) {
                receiver.send(1, Bundle.EMPTY);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (final RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (final IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Returns true only after the single operation from fetchAppDetail is applied. A null
     * operation, or any key-store, JSON, binder or batch failure, is logged and becomes false, so
     * those cases reach the receiver as code 2 rather than going to an error handler.
     */
    boolean applyStrengthenAppDetail(int id,int appType,String bduss,String uid)
            throws RemoteException, IOException {

        try {
            StrengthenAppApi strengthenAppApi = new StrengthenAppApi(bduss, uid);
            ContentProviderOperation operation = strengthenAppApi.fetchAppDetail(id, appType);
            if (operation == null) {
                return false;
            }
            // applyBatch takes a list, so the one operation is wrapped in a list sized 1.
            final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
            operations.add(operation);
            context.getContentResolver().applyBatch(StrengthenAppContract.CONTENT_AUTHORITY, operations);
            return true;
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return false;
    }
}
