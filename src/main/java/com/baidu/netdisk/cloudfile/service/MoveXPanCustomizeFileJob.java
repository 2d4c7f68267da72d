/*
 * Moves files through the multimedia file manager endpoint for a given device instead of the plain
 * move API, reusing MoveJob's local database hooks. Only executeCopyMove changes. It sends the
 * device id with the fixed mode "move", and when the server returns error code 131 it shows the
 * server message as a toast before rethrowing.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.widget.Toast;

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
 * 处理移动xPan自定义文件的任务
 *
 */
public class MoveXPanCustomizeFileJob extends MoveJob {

    public static final String TAG = "MoveXPanCustomizeFileJob";

    private static final String MODE_MOVE = "move";

    private final Context mContext;
    private final String mDeviceId;

    MoveXPanCustomizeFileJob(Context receiver, BindStatusCallback callback, ArrayList<MoveCopyFile> sourcePaths, String targetPath
            , String filename, int conflict, String deviceId, String sourceDir) {
        // filename reaches MoveJob as prefixTargetPath, and sourceDir as its cmds value, which
        // this class's executeCopyMove does not send.
        super(callback, sourcePaths, targetPath, filename, conflict, sourceDir);
        mDeviceId = deviceId;
        mContext = receiver;
    }

    @Override
    protected FileManagerResult executeCopyMove(List<MoveCopyFile> moveCopyFiles, String targetDir, int mode)
            throws RemoteException, IOException {
        try {
            return new CloudFileApi(mBduss, mUid).multimediaFileManager(mDeviceId, MODE_MOVE, moveCopyFiles, targetDir,
                    mode);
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
        } catch (RemoteException e) {
            // Error code 131 shows the server's message as a short toast; every RemoteException,
            // 131 or not, is rethrown to the caller.
            if (e.getErrorCode() == 131) {
                Toast.makeText(mContext,e.getServerErrorMessage(),Toast.LENGTH_SHORT).show();
            }
            throw e;
        }
        // Reached only after one of the logged key-store, TLS or JSON exceptions.
        return null;
    }
}
