/*
 * Fetches cloud file metadata for subclass jobs. Each helper builds a fresh CloudFileApiClient
 * from bduss and mUid and calls a different lookup: by path, by fsid, by path including hidden
 * entries, or by tag. The first three log key-store, TLS-setup and JSON failures and return null,
 * while RemoteException and IOException reach the caller. Callers must therefore handle both a
 * null result and a thrown error.
 */
package com.baidu.netdisk.cloudfile.service;

import com.baidu.netdisk.cloudfile.io.CloudFileApiClient;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

public abstract class BaseCloudFileJob extends BaseReportJob {

  private static final String TAG = "BaseCloudFileJob";
  /**
   * Credential and user id passed unchanged to every CloudFileApiClient built below; set once in
   * the constructor and never reassigned.
   */
  protected final String bduss;
  protected final String mUid;

  public BaseCloudFileJob(String jobName, String bduss, String uid) {
    super(jobName);
    this.bduss = bduss;
    this.mUid = uid;
  }

  /**
   * Looks up metadata by path list and forwards isDlink to the client. Setup and JSON failures end
   * as a logged null; network and I/O failures propagate.
   */
  protected GetMetaResponse fetchMeta(List<String> sourcePaths, boolean isDlink)
      throws RemoteException, IOException {
    GetMetaResponse metaResponse = null;
    try {
      CloudFileApiClient cloudFileApiClient = new CloudFileApiClient(bduss, mUid);
      metaResponse = cloudFileApiClient.getMetas(sourcePaths, isDlink);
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
    return metaResponse;
  }

  /**
   * Follows the same pattern as fetchMeta, but looks files up by the fsid strings in list and
   * always passes false as the client flag.
   */
  protected GetMetaResponse fetchMetaList(List<String> list) throws RemoteException, IOException {
    GetMetaResponse metaResponse = null;
    try {
      CloudFileApiClient cloudFileApiClient = new CloudFileApiClient(bduss, mUid);
      metaResponse = cloudFileApiClient.getMetasByFsids(list, false);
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
    return metaResponse;
  }

  /**
   * Path lookup through getMetasWithHidden, with the flag fixed to false and sourceDirectory
   * passed through. Error handling matches fetchMeta.
   */
  protected GetMetaResponse fetchMetaByPath(List<String> sourcePaths, String sourceDirectory)
      throws RemoteException, IOException {
    GetMetaResponse metaResponse = null;
    try {
      CloudFileApiClient cloudFileApiClient = new CloudFileApiClient(bduss, mUid);
      metaResponse = cloudFileApiClient.getMetasWithHidden(sourcePaths, false, sourceDirectory);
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
    return metaResponse;
  }

  protected GetMetaResponse fetchMetaWithTag(List<String> sourcePaths, String tag)
          throws RemoteException, IOException {
    GetMetaResponse metaResponse = null;
    try {
      CloudFileApiClient cloudFileApiClient = new CloudFileApiClient(bduss, mUid);
      metaResponse = cloudFileApiClient.getEnterpriseMetas(sourcePaths, tag);
    } catch (Exception e) {
      KernelLog.e(TAG, "", e);
    }
    return metaResponse;
  }
}
