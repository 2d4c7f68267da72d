/*
 * Specializes AbstractCopyMoveJob for importing files by overriding its hooks. The two execute
 * methods send the file list to CloudFileApi along with the stored appId and space type.
 * onTaskFinished forwards each result id and bundle to the inherited result receiver, and the five
 * local-operation builders all return null. In both execute methods, security-setup and JSON
 * exceptions are logged and yield null, while RemoteException and IOException propagate.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class ImportJob extends AbstractCopyMoveJob {
    private static final String TAG = "ImportJob";

    /**
     * Both fields are set once in the constructor and passed with both kinds of request, so
     * imports and the follow-up move/copy calls target the same app and space.
     */
    private String appId;
    private NetworkSpaceType spaceType;

    ImportJob(BindStatusCallback callback, ArrayList<MoveCopyFile> moveCopyFiles, String bduss, String uid, String appId, int switchTaskInterval, NetworkSpaceType spaceType) {
        // mBduss, mUid and mResultReceiver, which are used below, are inherited from the base
        // class, not declared here.
        super(callback, moveCopyFiles, bduss, uid, switchTaskInterval, 7);

        this.appId = appId;
        this.spaceType = spaceType;
    }

    @Override
    protected boolean isCallbackNeeded() {
        return true;
    }

    @Override
    protected void onTaskFinished(int id, Bundle resultData) {
        // When there is no receiver the result is dropped silently instead of raising an error.
        if (mResultReceiver != null) {
            mResultReceiver.send(id, resultData);
        }
    }

    @Override
    protected FileManagerResult executeCopyMove(List<MoveCopyFile> filesList, String dest, int switchTaskInterval) throws RemoteException, IOException {
        // Builds a new CloudFileApi on each call and passes importFiles the batch, dest, the
        // stored appId, the interval and the space type. A null return from this method means a
        // security or JSON failure was swallowed.
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            return cloudFileApi.importFiles(filesList, dest, appId, switchTaskInterval, spaceType);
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
        return null;
    }

    @Override
    protected FileManagerTaskResponse executeMoveCopy(long serial, List<MoveCopyFile> filesList, String path,
                                                      ArrayList<String> dest, String opera, String ondup) throws RemoteException, IOException {
        // Unlike executeCopyMove, this hands moveCopyFiles the serial, path, dest list, opera and
        // ondup strings, with appId placed after spaceType. Each log message names the exception
        // type.
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            return cloudFileApi.moveCopyFiles(serial, filesList, path, dest, opera, ondup, spaceType, appId);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "KeyStoreException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "JSONException", e);
        }
        return null;
    }

    @Override
    protected ContentProviderOperation createShareDirOperation(Uri builderUri,
                                                               MoveCopyFile moveCopyFile) {
        // Returns null, as do the other four builders below, so an import never builds a
        // ContentProviderOperation of its own.
        return null;
    }

    @Override
    protected ContentProviderOperation createFileOperation(
            CloudFileProviderHelper cloundFileHelper, String destPath,
            String fileName) {
        return null;
    }

    @Override
    protected ContentProviderOperation createImageOperation(
            CloudFileProviderHelper cloudFileHelper, String destPath,
            String fileName, boolean hasThumb) {
        return null;
    }

    @Override
    protected ContentProviderOperation createRemoveOperation(
            CloudFileProviderHelper cloudFileHelper, List<String> paths) {
        return null;
    }

    @Override
    protected ContentProviderOperation createCloudImageOperation(String destPath, String fileName, boolean hasThumb) {
        return null;
    }

}
