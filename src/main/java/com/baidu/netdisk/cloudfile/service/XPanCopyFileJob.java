/*
 * Copy job for a multimedia device. It keeps the inherited copy flow and replaces only the server
 * call, sending the file list and target directory through CloudFileApi.multimediaFileManager with
 * the device id from the constructor and the fixed operation "copy".
 */
package com.baidu.netdisk.cloudfile.service;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 *  XPan复制文件或文件夹的任务
 *
 */
public  class XPanCopyFileJob extends CopyJob {

    public static final String TAG = "CopyXPanCustomizeFileJob";

    private static final String COPY_OPERATION = "copy";

    /**
     * Device id passed unchanged to every copy request made by this job.
     */
    private final String mDeviceId;

    XPanCopyFileJob(final BindStatusCallback callback, final ArrayList<MoveCopyFile> copyFiles,
                             final String targetDirectory, final String name, final int action,
                             String deviceId) {
        super(callback, copyFiles, targetDirectory, name, action);

        this.mDeviceId = deviceId;
    }

    /**
     * Remote and IO errors propagate to the caller. Key-store, algorithm and JSON errors are only
     * logged and produce null, which the inherited flow then receives as the result.
     */
    @Override
    protected FileManagerResult executeCopyMove(List<MoveCopyFile> copyFiles,
                                                String targetDirectory, int timeOut)
            throws RemoteException, IOException {
        try {
            return new CloudFileApi(mBduss, mUid).multimediaFileManager(mDeviceId,COPY_OPERATION,
                    copyFiles, targetDirectory, timeOut);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return null;
    }
}
