/*
 * Moves cloud files on the server and supplies the local database operations that mirror the move.
 * MoveJob plugs into AbstractCopyMoveJob by overriding its hooks. executeCopyMove calls the move
 * API with the extra command string. The create*Operation methods build ContentProviderOperations
 * for the file table, the image tables and shared directories, and getErrorCode reports the server
 * task status to the bound receiver before deferring to the base class. Image hooks return null
 * for files they do not handle.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabaseContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class MoveJob extends AbstractCopyMoveJob {

    /**
     * log tag
     */
    private static final String TAG = "MoveJob";

    /**
     * Command string from the constructor, passed unchanged as the last argument of moveFiles.
     */
    private final String mExtra;

    MoveJob(BindStatusCallback receiver, ArrayList<MoveCopyFile> sourcePaths, String targetPath,
            String prefixTargetPath, int conflictStrategy, String cmds) {
        // The last argument is fixed at 0 for moves.
        super(receiver, sourcePaths, targetPath, prefixTargetPath, conflictStrategy, 0);
        mExtra = cmds;
    }

    @Override
    protected ContentProviderOperation createShareDirOperation(Uri uri, MoveCopyFile moveCopyFile) {
        // The moved row keeps its name but sits under destDir; its parent_path is then the parent
        // of that new path.
        String updatePath = destDir + FileUtils2.PATH_CONNECTOR + FileUtils2.getFileName(moveCopyFile.path);
        String updateParentPath = FileUtils2.getParentPath(updatePath);
        return ContentProviderOperation.newUpdate(uri).withValue("parent_path", updateParentPath)
                        .withValue("server_path", updatePath)
                        .withSelection("server_path=? COLLATE NOCASE", new String[] {moveCopyFile.path}).build();
    }

    @Override
    protected ContentProviderOperation createFileOperation(CloudFileProviderHelper helper, String filename,
            String targetFilename) {
        return helper.newMoveOperation(filename, targetFilename);
    }

    @Override
    protected ContentProviderOperation createRemoveOperation(CloudFileProviderHelper helper, final List<String> mSettingsMap) {
        return helper.newDeleteFilesOperation(mSettingsMap);
    }

    @Override
    protected ContentProviderOperation createImageOperation(CloudFileProviderHelper helper, String filename,
            String targetFilename, boolean isDir) {
        /* 这个是移动 */
        if (isDir) {
            // Directories update the parent path of entries in the image table; images and videos
            // get their own path moved; any other file yields null.
            return helper.newUpdateParentOperation(filename, targetFilename);
        } else if (FileType.isImage(FileUtils2.getFileName(filename))
                || FileType.isVideo(FileUtils2.getFileName(filename))) {
            return helper.newMovePathOperation(filename, targetFilename);
        }
        return null;
    }

    @Override
    protected ContentProviderOperation createCloudImageOperation(String filename, String targetFilename,
            boolean isDir) {
        /* 这个是移动 */
        if (isDir) {
            // For a directory, the Glide cache for the old path is cleared before its rows are
            // repointed. Only images, not videos, are updated below; other files yield null.
            CloudFileCacheManager.getGlide().clearGlideCache(filename);
            return buildParentPathUpdate(filename, targetFilename);
        }
        if (FileType.isImage(FileUtils2.getFileName(filename))) {
            CloudFileCacheManager.getGlide().clearGlideCache(filename);
            return buildLocalUpdate(filename, targetFilename);
        }
        return null;
    }

    @Override
    protected FileManagerResult executeCopyMove(List<MoveCopyFile> moveCopyFiles, String targetDir, int mode)
            throws RemoteException, IOException {
        try {
            return new CloudFileApi(mBduss, mUid).moveFiles(moveCopyFiles, targetDir, mode, mExtra);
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
        // Only key-store, TLS setup and JSON failures are swallowed here and give null;
        // RemoteException and IOException propagate to the caller.
        return null;
    }

    /**
     * 根据filename和targetFilename构建update本地文件数据库的移动
     *
     * @param filename 文件源路径
     * @param targetFilename 文件移动后的路径
     * @return ContentProviderOperation
     */
    private ContentProviderOperation buildLocalUpdate(String filename, String targetFilename) {
        // The new server path joins the target directory with the old file name; rows are matched
        // on the old path case-insensitively.
        String targetPath = targetFilename + FileUtils2.PATH_CONNECTOR + FileUtils2.getFileName(filename);
        // The parent is taken from targetPath, so the stored parent_path is targetFilename.
        String targetParentPath = FileUtils2.getParentPath(targetPath);
        return ContentProviderOperation.newUpdate(CloudFileDatabaseContract.buildImageFilesUri(mBduss))
                .withValue("parent_path", targetParentPath)
                .withValue("server_path", targetPath)
                .withSelection("server_path=? COLLATE NOCASE", new String[] {filename}).build();
    }

    /**
     * 需要移动parent path的，都跟这个路径走
     */
    public ContentProviderOperation buildParentPathUpdate(String filename, String targetFilename) {
        // Only parent_path is written, set to the moved directory's new full path, on the rows
        // addressed by buildParentPathUri for the old path; server_path is left as it is.
        String path = targetFilename + FileUtils2.PATH_CONNECTOR + FileUtils2.getFileName(filename);
        return ContentProviderOperation.newUpdate(CloudFileDatabaseContract.buildParentPathUri(filename, mBduss))
                .withValue("parent_path", path).build();
    }

    @Override
    protected int getErrorCode(FileManagerTaskResponse copyResultData) {
        // Success or running sends result code 1 with an empty bundle.
        if ("success".equals(copyResultData.status)
                || "running".equals(copyResultData.status)) {
            if (null != mResultReceiver) {
                mResultReceiver.send(1, Bundle.EMPTY);
            }
        } else if (null != copyResultData.list && !copyResultData.list.isEmpty()
                && null != copyResultData.list.get(0)) {
            // This branch is checked before the failed status, so a failed task with a per-file
            // entry reports that entry's error code rather than taskErrno.
            NetworkErrorHandler.handleError(new RemoteException(copyResultData.list.get(0).error_code, null),
                    mResultReceiver);
        } else if ("failed".equals(copyResultData.status)) {
            if (mResultReceiver != null) {
                Bundle bundle = new Bundle();
                // The task errno goes out under "com.torsavio.ERROR" with result code 2.
                bundle.putInt("com.torsavio.ERROR", copyResultData.taskErrno);
                mResultReceiver.send(2, bundle);
            }
        }
        // Whatever was reported, the returned code comes from the base class; a status that
        // matches no branch sends nothing to the receiver.
        return super.getErrorCode(copyResultData);
    }

    @Override
    protected boolean isCallbackNeeded() {
        return false;
    }
}
