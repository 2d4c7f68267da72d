/*
 * Adds one file, given by its fs id, to the account's collection on the server, then reports the
 * outcome through a ResultReceiver. performExecute builds a CloudFileApi from the bduss and uid
 * and calls addFileCollection. When the response is non-null, any items in its successList are
 * first written to the local cloud-file provider, and then code 1 is sent with the response. A
 * null response, or any of the caught key-store, IO, JSON or remote exceptions, sends code 2 with
 * an empty bundle.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class AddCollectionJob extends BaseReportJob {

    private static final String TAG = "AddCollectionJob";

    private final Context mContext;
    private final String mBduss;
    private final String mUid;
    private final long mFsId;
    /**
     * Dereferenced on every path of performExecute without a null check, so the caller must supply
     * a non-null receiver.
     */
    private final ResultReceiver resultReceiver;

    AddCollectionJob(Context context, ResultReceiver resultReceiver, String bduss, String uid, long mFsId) {
        super(TAG);
        this.mContext = context;
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mFsId = mFsId;
    }

    @Override
    protected void performExecute() throws Exception {
        CloudFileApi api = new CloudFileApi(mBduss, mUid);
        try {
            CollectionResponse response = api.addFileCollection(mFsId);
            if (response != null) {
                // The local database is touched only when the server accepted at least one item;
                // an empty or null successList skips the provider write but still sends code 1.
                if (CollectionUtils.isNotEmpty(response.successList)) {
                    CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
                    helper.updateFileCollectionList(mContext, response.successList, true);
                }

                // Code 1 means the server answered. The full response travels under
                // "com.torsavio.RESULT", so the caller can inspect per-item success itself.
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.torsavio.RESULT", response);
                resultReceiver.send(1, resultData);
                Logger2.d(TAG, "collection server response = " + response.toString());
            } else {
                // A null response is reported with the same code 2 and empty bundle as a thrown
                // failure, so the receiver cannot tell these cases apart.
                resultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            resultReceiver.send(2, Bundle.EMPTY);
        }
    }

}
