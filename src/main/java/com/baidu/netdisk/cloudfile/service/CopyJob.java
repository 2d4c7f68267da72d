/*
 * Copies cloud files into a destination through CloudFileApi.copyFiles after first guarding an
 * album size limit. performExecute compares the local media count, plus the number of files inside
 * any directories being copied, against a configured maximum. It either reports an error to the
 * result receiver or passes control to the base class's execution. Every provider-operation hook
 * returns null, and isCallbackNeeded returns true.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CopyJob extends AbstractCopyMoveJob {
    private static final String TAG = "CopyJob";

    CopyJob(BindStatusCallback callback,
            ArrayList<MoveCopyFile> moveFiles, String bduss, String uid, int conflictPolicy) {
        super(callback, moveFiles, bduss, uid, conflictPolicy, 5);
    }

    @Override
    protected void performExecute() {
        final CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        // 获取相册 限制的最大值
        final int imageLimitCount = AppConfig2.getInstance().getInt("album_config_max_dir_number", 500);
        final int localCount = helper.countMediaFiles(); // 本地相册文件总数

        KernelLog.d(TAG, "local count:" + localCount + " limit count:" + imageLimitCount);
        // 本地文件数量只要大于max/2 且需要复制的文件中包含目录 就才需要查询云端的文件数量
        if (localCount > imageLimitCount / 2) {
            ArrayList<String> directorys = collectDirectoryPaths();
            // When no directories are being copied, the check is skipped and the copy runs, so
            // single files are never counted against the limit here.
            if (!directorys.isEmpty()) {
                int copyCount = helper.countFilesInDirectories(mContext, directorys);
                KernelLog.d(TAG, " copy count:" + copyCount);
                // Example: limit 500, local 300 and 250 files inside the copied directories gives
                // 550 > 500, so code 2 with ERROR -2 is sent and the method returns without
                // copying. If there is no receiver, the copy is still refused but silently.
                if (localCount + copyCount > imageLimitCount) {
                    if (mResultReceiver != null) {
                        Bundle result = new Bundle();
                        result.putInt("com.torsavio.ERROR", -2);
                        mResultReceiver.send(2, result);
                    }
                    return;
                }
            }

        }
        super.performExecute();
    }

    /**
     * Returns the paths of the directory entries in their original order, or an empty list when
     * CollectionUtils reports mMoveFiles as empty.
     */
    private ArrayList<String> collectDirectoryPaths() {
        ArrayList<String> directorys = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mMoveFiles)) {
            for (MoveCopyFile moveCopyFile : mMoveFiles) {
                if (moveCopyFile.isDir) {
                    directorys.add(moveCopyFile.path);
                }
            }
        }
        return directorys;
    }

    @Override
    protected ContentProviderOperation createRemoveOperation(CloudFileProviderHelper helper, List<String> oldPaths) {
        // Each of these provider-operation hooks returns null rather than building an operation
        // for this copy.
        return null;
    }

    @Override
    protected ContentProviderOperation createFileOperation(CloudFileProviderHelper helper,
            String oldPath, String newPath) {
        return null;
    }

    @Override
    protected ContentProviderOperation createImageOperation(CloudFileProviderHelper helper, String oldPath,
            String newPath, boolean isDirectoryImage) {
        return null;
    }

    @Override
    protected ContentProviderOperation createShareDirOperation(Uri uri, MoveCopyFile moveCopyFile) {
        return null;
    }

    @Override
    protected ContentProviderOperation createCloudImageOperation(String oldPath, String newPath, boolean isDir) {
        return null;
    }

    @Override
    protected boolean isCallbackNeeded() {
        return true;
    }

    @Override
    protected FileManagerResult executeCopyMove(List<MoveCopyFile> moveFiles, String dest, int policy) throws
            RemoteException, IOException {
        // A new CloudFileApi is built per call from the job's bduss and uid. RemoteException and
        // IOException propagate to the caller.
        try {
            return new CloudFileApi(mBduss, mUid).copyFiles(moveFiles, dest, policy);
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
        // Reached only after one of the key, TLS-setup or JSON exceptions above has been logged,
        // so the caller receives null instead of a result.
        return null;
    }
}
