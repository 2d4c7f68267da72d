/*
 * Asks the server whether space has been recycled and reports the answer on the receiver: code 1
 * for true, 2 for false. performExecute calls querySpaceRecycled and records the current time in
 * PersonalConfig only after a query returns. RemoteException and IOException are routed to the
 * shared network and service error handlers.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class QuerySpaceRecycledJob extends BaseReportJob {

  private static final String TAG = "QuerySpaceRecycledJob";
  private final Context context;
  private final ResultReceiver receiver;
  private final String bduss;
  private final String mUid;

  public QuerySpaceRecycledJob(Context context, ResultReceiver receiver, String bduss, String uid) {
    super(TAG);
    this.context = context;
    this.receiver = receiver;
    this.bduss = bduss;
    this.mUid = uid;
  }

  @Override
  protected void performExecute() throws Exception {
    try {
      boolean hasRecycled = querySpaceRecycled();
      // Reached only when the query returned, so a failed check leaves the previous timestamp in
      // place; commit persists the new one.
      PersonalConfig.getInstance().putLong("last_check_space_recycled_time", System.currentTimeMillis());
      PersonalConfig.getInstance().commit();
      receiver.send(hasRecycled ? 1 : 2, Bundle.EMPTY);
    } catch (RemoteException ex) {
      NetworkErrorHandler.handleError(ex, receiver);
    } catch (IOException ex) {
      ServiceErrorHandler.handleError(ex, receiver);
    }
  }

  /**
   * Setup and JSON failures are logged and then rethrown as RemoteException(-1, ""). They reach
   * NetworkErrorHandler like a server error rather than being reported as a false answer.
   */
  private boolean querySpaceRecycled() throws RemoteException, IOException {
    try {
      CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
      return cloudFileApi.checkSpace();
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
    throw new RemoteException(-1, "");
  }
}
