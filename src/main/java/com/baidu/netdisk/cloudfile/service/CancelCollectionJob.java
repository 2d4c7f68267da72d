/*
 * Cancels collection marks on the server for the ids in collectionIds, mirrors the accepted ids
 * into the local provider, and reports through an optional ResultReceiver. performExecute builds a
 * CloudFileApi from the stored credential and uid, then sends one of three replies. It sends code
 * 1 with the parsed response on full success. It sends code 2 with an error bundle when any id
 * failed. It sends code 2 with an empty bundle when the response is null or a listed exception was
 * thrown.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class CancelCollectionJob extends BaseReportJob {

  private static final String TAG = "CancelCollectionJob";

  private final ResultReceiver receiver;

  private final Context mContext;

  private final String mBduss;

  private final String mUid;

  /**
   * Id string passed unchanged to cancelFileCollection; its format is left to that API.
   */
  private final String collectionIds;

  CancelCollectionJob(Context context, ResultReceiver resultReceiver, String bduss, String uid, String ids) {
    super(TAG);
    this.mContext = context;
    this.receiver = resultReceiver;
    this.mBduss = bduss;
    this.mUid = uid;
    this.collectionIds = ids;
  }

  @Override
  protected void performExecute() throws Exception {
    CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
    try {
      CollectionResponse response = cloudFileApi.cancelFileCollection(collectionIds);
      if (response != null) {
        KernelLog.d(TAG, "collection server response = " + response.toString());
        // Successful ids are written locally before the fail list is checked. A partial failure
        // therefore still leaves those rows updated even though the caller gets code 2.
        if (CollectionUtils.isNotEmpty(response.successList)) {
          CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
          helper.updateFileCollectionList(mContext, response.successList, false);
        }
        if (CollectionUtils.isNotEmpty(response.failList)) {
          Bundle bundle = new Bundle();
          bundle.putInt("com.torsavio.ERROR", 10002);
          if (receiver != null) {
            receiver.send(2, bundle);
          }
          return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torsavio.RESULT", response);
        if (receiver != null) {
          receiver.send(1, bundle);
        }
      } else {
        if (receiver != null) {
          receiver.send(2, Bundle.EMPTY);
        }
      }
    } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException
      | IOException | JSONException | RemoteException e) {
      // Each listed exception, network ones included, is logged and turned into the same empty
      // code-2 reply. Other exception types propagate out of performExecute.
      KernelLog.e(TAG, e.getMessage(), e);
      if (receiver != null) {
        receiver.send(2, Bundle.EMPTY);
      }
    }
  }
}
