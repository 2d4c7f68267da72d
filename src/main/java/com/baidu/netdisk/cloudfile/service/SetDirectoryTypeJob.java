/*
 * Changes the type of one cloud directory, mirrors the change into the local provider, and answers
 * on the result receiver with code 1 or 2. performExecute rejects a null attribute and an
 * over-limit album count, then dispatches on attribute.type. Types 0 and 1 set a directory mark by
 * file id; types 2 and 3 upload travel or baby attributes and insert a matching local row.
 * Credential, receiver and context come from the BindStatusCallback; the API client and provider
 * helper are built once in the constructor and reused.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

class SetDirectoryTypeJob extends BaseReportJob {

  private static final String TAG = "SetDirectoryTypeInformationJob";
  private final String mBduss;
  private final Context mContext;
  private final ResultReceiver mResultReceiver;
  private final String mUid;
  private final DirectoryAttribute attribute;
  private final CloudFileApi cloudFileClient;
  private final CloudFileProviderHelper mCloudFileProviderHelper;
  /**
   * Error values placed under the ERROR key before the server is contacted; server and I/O errors
   * go through the shared handlers instead.
   */
  private static final int ALBUM_NUMBER_OVERFLOW = -2;
  private static final int INVALID_ATTRIBUTE_ERROR = -1;
  private static final int SERVER_ERROR = 1;


  SetDirectoryTypeJob(BindStatusCallback bindStatusCallback, DirectoryAttribute attribute) {
    super(TAG);
    mBduss = bindStatusCallback.mBduss;
    mContext = bindStatusCallback.getContext();
    mResultReceiver = bindStatusCallback.mResultReceiver;
    mUid = bindStatusCallback.mUid;
    this.attribute = attribute;
    cloudFileClient = new CloudFileApi(mBduss, mUid);
    mCloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
  }

  @Override
  protected void performExecute() {
    Bundle resultData = new Bundle();
    // A null attribute is answered immediately, since every later step reads attribute.type or
    // attribute.fileId.
    if (attribute == null) {
      resultData.putInt("com.torsavio.ERROR", INVALID_ATTRIBUTE_ERROR);
      mResultReceiver.send(2, resultData);
      return;
    }
    if (isDirectoryCountExceeded()) {
      resultData.putInt("com.torsavio.ERROR", ALBUM_NUMBER_OVERFLOW);
      mResultReceiver.send(2, resultData);
      return;
    }
    try {
      boolean result = false;
      // Any type outside 0..3 leaves result false and is reported as code 2 without calling the
      // server.
      switch (attribute.type) {
        case 0:
          result = setDirectoryType(0);
          break;
        case 1:
          result = setDirectoryType(1);
          break;
        case 2:
          result = changeTravelType();
          break;
        case 3:
          result = changeBabyType();
          break;
        default:
          break;
      }
      if (result) {
        mResultReceiver.send(1, Bundle.EMPTY);
      } else {
        mResultReceiver.send(2, Bundle.EMPTY);
      }
    } catch (RemoteException ex) {
      KernelLog.d(TAG, "error=" + ex.getMessage());
      NetworkErrorHandler.handleError(ex, mResultReceiver);
    } catch (IOException ex) {
      KernelLog.d(TAG, "error=" + ex.getMessage());
      ServiceErrorHandler.handleError(ex, mResultReceiver);
    }
  }

  /**
   * Type 0 skips the limit. Other types compare the local media-file count with the configured
   * maximum, 500 when unset. With 500 allowed, a count of 500 passes and 501 is rejected, because
   * the test is strictly greater.
   */
  private boolean isDirectoryCountExceeded() {
    if (attribute.type
      == 0) {
      return false;
    }
    KernelLog.d(TAG, "max dir number=" + GlobalConfig.getInstance()
      .getInt("album_config_max_dir_number", 500));
    return mCloudFileProviderHelper.countMediaFiles() > GlobalConfig.getInstance()
      .getInt("album_config_max_dir_number", 500);
  }

  /**
   * Sends a one-element set holding the file id together with the given type, and writes the local
   * row only when the server reports success. Security and JSON failures are logged and return
   * false, which leads to code 2.
   */
  private boolean setDirectoryType(int type) throws IOException, RemoteException {
    KernelLog.d(TAG, "change directory type :" + attribute.type);
    boolean result = false;
    try {
      Set<String> fileIds = new HashSet<String>(1);
      fileIds.add(String.valueOf(attribute.fileId));
      result = cloudFileClient.setDirectoryMark(fileIds, type);
      if (result) {
        saveTypeToDatabase();
      }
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
    return result;
  }

  private void saveTypeToDatabase() {
    KernelLog.d(TAG, "save type to database:" + attribute.type);
    CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
    // Stores attribute.type, which equals the type sent to the server because performExecute
    // passes it through for 0 and 1.
    int result = cloudFileProviderHelper.setFilePropertyById(mContext, attribute.fileId, attribute.type);
    KernelLog.d(TAG, "index=" + result);
  }

  /**
   * The server call runs before the instanceof check. A type-3 attribute that is not a
   * BabyDirectoryAttribute is still sent, but the job reports false and writes nothing locally. A
   * successful call counts as success whatever the local insert does, because saveBabyAttribute
   * only logs provider errors.
   */
  private boolean changeBabyType() throws IOException, RemoteException {
    KernelLog.d(TAG, "change Baby type :" + attribute.type);
    boolean result = false;
    try {
      cloudFileClient.setDirectoryAttribute(attribute);
      if (attribute instanceof BabyDirectoryAttribute) {
        saveBabyAttribute((BabyDirectoryAttribute) attribute);
        result = true;
      }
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
    return result;
  }

  /**
   * Mirrors changeBabyType for type 2 and TravelDirectoryAttribute, with the same call order and
   * success rule.
   */
  private boolean changeTravelType() throws IOException, RemoteException {
    KernelLog.d(TAG, "change travel type :" + attribute.type);
    boolean result = false;
    try {
      cloudFileClient.setDirectoryAttribute(attribute);
      if (attribute instanceof TravelDirectoryAttribute) {
        saveTravelAttribute((TravelDirectoryAttribute) attribute);
        result = true;
      }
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
    return result;
  }

  /**
   * Provider batch and binder failures are logged and swallowed here, so the server-side change
   * stands even when the local copy is not written.
   */
  private void saveBabyAttribute(BabyDirectoryAttribute attribute) throws RemoteException {
    try {
      mCloudFileProviderHelper.insertBabyDirectory(mContext, attribute, false, -1L, -1L);
    } catch (OperationApplicationException e) {
      KernelLog.e(TAG, "", e);
    } catch (android.os.RemoteException e) {
      KernelLog.e(TAG, "", e);
    }
  }

  private void saveTravelAttribute(TravelDirectoryAttribute attribute) throws RemoteException {
    try {
      mCloudFileProviderHelper.insertTravelDirectory(mContext, attribute, false, -1L, -1L);
    } catch (OperationApplicationException e) {
      KernelLog.e(TAG, "", e);
    } catch (android.os.RemoteException e) {
      KernelLog.e(TAG, "", e);
    }
  }
}
