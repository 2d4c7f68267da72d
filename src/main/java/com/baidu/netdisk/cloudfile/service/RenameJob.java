/*
 * Renames one cloud entry on the server and then mirrors the new name into the local
 * content-provider tables. performExecute first stops early when the share path's directory is
 * busy, then calls renameRemote. A positive task id means the server works asynchronously, so
 * pollTaskStatus runs and the polled response later arrives in getErrorCode, which calls
 * renameLocal on success. A zero task id means the rename is already done, so renameLocal runs at
 * once. Outcomes reach mResultReceiver as code 1 for success and code 2 for failure, or go through
 * the network and service error handlers.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabaseContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils;
import com.baidu.netdisk.common.db.base.CommonDBConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.PathUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 
 * 文件重命名
 * 
 */
class RenameJob extends BaseFileManagerJob {

    private static final String TAG = "RenameJob";

    /**
     * Current server path of the entry; the new path is its parent path followed by mFileName.
     */
    private String mPath;

    /**
     * New bare name, not a full path, appended to the parent path of mPath.
     */
    private String mFileName;

    /**
     * Share context of the entry; when empty, all busy checks in performExecute are skipped, and
     * renameLocal tests it for a share root.
     */
    private String mSharePath;

    /**
     * Passed unchanged as the method argument of CloudFileApi.renameFile.
     */
    private int mRenameMode;

    /**
     * Passed unchanged as the target directory of CloudFileApi.renameFile.
     */
    private String mTargetDir;

    /**
     * Chooses between rewriting children's parent_path and updating image rows in updateDbRecords,
     * and controls cache clearing in updateCache.
     */
    private boolean mIsDir;

    RenameJob(BindStatusCallback callback, String path, String fileName, String sharePath, int renameMode,
            String targetDir, boolean isDir) {
        super(callback);
        mPath = path;
        mFileName = fileName;
        mSharePath = sharePath;
        mRenameMode = renameMode;
        mTargetDir = targetDir;
        mTaskType = 2;
        mIsDir = isDir;
    }

    @Override
    protected void performExecute() {

        CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        // Because of short-circuiting, the safe box check runs only when the cloud-file check
        // returned false. Either check returning true ends the job without this method sending any
        // result.
        if (!TextUtils.isEmpty(mSharePath)
                && (CloudFileServiceHelper.abortIfForceRefreshing(mContext, mResultReceiver, mSharePath,
                        providerHelper) || SafeBoxApiHelper.abortRefreshIfBusy(mContext, mResultReceiver, mSharePath,
                        safeBoxProviderHelper))) {
            return;
        }

        // Share-directory paths get one more gate: when cancelOngoingOperation returns true, the
        // rename is not started.
        if (!TextUtils.isEmpty(mSharePath) && ShareDirectoryContract.Directories.isSharePath(mSharePath)) {
            ShareDirectoryHelper helper = new ShareDirectoryHelper(mContext, mSharePath, mBduss, mResultReceiver);
            if (helper.cancelOngoingOperation()) {
                return;
            }
        }

        try {
            // renameRemote turns key-store and JSON failures into (0, false), so those cases end
            // here with code 2 and no local change.
            Pair<Long, Boolean> pair = renameRemote(mPath, mFileName, mRenameMode, mTargetDir);
            boolean isSuccess = pair.second;
            mTaskId = pair.first;
            if (!isSuccess) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, mResultReceiver);
            return;
        }

        // A positive id starts polling with the old path and new name, and the outcome is handled
        // in getErrorCode. A zero id means the server finished synchronously.
        if (mTaskId > 0) {
            pollTaskStatus(null, null, null, mPath, mFileName);
        } else {
            String path = null;
            String parentPath = PathUtils.getParentPath(mPath);
            // No separator is inserted, so the result relies on how the parent path ends. String
            // concatenation never yields null, so the check below fires only when both parts are
            // empty strings.
            path = parentPath + mFileName;
            if (TextUtils.isEmpty(path)) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            // renameLocal recomputes the new path itself; the value above serves only as the
            // emptiness check.
            renameLocal();

            if (mResultReceiver == null) {
                return;
            }
            mResultReceiver.send(1, Bundle.EMPTY);
        }
    }

    /**
     * Builds a fresh CloudFileApi for each call and pairs the server task id with true. Key,
     * trust-store and JSON exceptions are only logged and give (0, false), while RemoteException
     * and IOException propagate to performExecute.
     */
    private Pair<Long, Boolean> renameRemote(String file, String newFile, int method, String targetDir)
            throws RemoteException, IOException {
        CloudFileApi api = null;
        try {
            api = new CloudFileApi(mBduss, mUid);
            long taskId = api.renameFile(file, newFile, method, targetDir);
            return new Pair<Long, Boolean>(taskId, true);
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
        return new Pair<Long, Boolean>(0l, false);
    }

    /*
     * 提供用于返回结果数据，用与刷新文件列表显示使用
     */
    @Override
    protected int getErrorCode(FileManagerTaskResponse response) {
        // Receives the polled task response. A null response goes through reportStatus with status
        // 4, which sends an IOException-based error. The return value is 0 on every path.
        if (response == null) {
            reportStatus(null, 4);
            return 0;
        }

        String status = response.status;
        // Only the exact status "success" updates the local tables. Otherwise the error_code of
        // the first list entry is wrapped in a RemoteException so NetworkErrorHandler can map it,
        // and code 2 is the fallback when no usable entry exists.
        if ("success".equals(status)) {
            renameLocal();
            if (mResultReceiver != null) {
                mResultReceiver.send(1, Bundle.EMPTY);
            }
        } else {
            if (response.list != null && !response.list.isEmpty() && response.list.get(0) != null) {
                int errorCode = response.list.get(0).error_code;
                RemoteException exception = new RemoteException(errorCode, null);
                NetworkErrorHandler.handleError(exception, mResultReceiver);
            } else {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            }
        }
        return 0;
    }

    /**
     * Applies the new path to one store only, chosen by the first matching test: safe box path,
     * user root path, share path, then ordinary cloud files. Provider exceptions are only logged,
     * so callers still send code 1 after a failed local update.
     */
    private void renameLocal() {

        String path = null;
        CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        String parentPath = PathUtils.getParentPath(mPath);
        // A share root's entry ("/<share>UK-FID") is named by its ids, so its path stays.
        path = ShareDirectoryContract.Directories.isShareRootPath(mSharePath) ? mPath : parentPath + mFileName;
        // In the share-root case the path is mPath itself, so this returns only when that is
        // empty.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The cache entry keyed by the new path is cleared for images and videos, so a stale
        // thumbnail under that name is not shown.
        if (FileType.isImageOrVideo(mFileName)) {
            CloudFileCacheManager.getGlide().clearGlideCache(path);
        }
        try {
            // For safe box entries a single rename operation is applied as a batch to the safe box
            // authority. No image, share or search tables are touched.
            if (new SecondPwdInfoCatchHelper().isSafeBoxPath(mPath)) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
                ContentProviderOperation operation = safeBoxProviderHelper.buildRenameOperation(mPath, path, mFileName);
                operations.add(operation);
                mContext.getContentResolver().applyBatch(SafeBoxContract.CONTENT_AUTHORITY, operations);
            } else if (ShareDirectoryContract.Directories.isUserRootPath(mPath)) {
                ContentValues values = new ContentValues(2);
                values.put("server_path", path);
                values.put("file_name", mFileName);
                int result = mContext.getContentResolver().update(
                        ShareDirectoryContract.Directories.buildSharedToMeDirectoriesUri(mBduss), values,
                        "server_path=? COLLATE NOCASE", new String[] { mPath });
                KernelLog.d(TAG, "isSharedToMeEnterpriseSubRootDirectory result:" + result);
            } else if (ShareDirectoryContract.Directories.isSharePath(mPath)) {
                ContentValues values = new ContentValues(2);
                values.put("server_path", path);
                values.put("file_name", mFileName);
                int result = mContext.getContentResolver().update(
                        ShareDirectoryContract.Directories.buildDirectoriesUri(mSharePath, mBduss), values,
                        "server_path=? COLLATE NOCASE", new String[] { mPath });
                KernelLog.d(TAG, "result:" + result);
                updateDbRecords(mPath, path, mFileName, mIsDir);
                updateCache(mPath, mIsDir);
            } else {
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
                ContentProviderOperation operation = providerHelper.newRenameOperation(mPath, path, mFileName);
                operations.add(operation);
                // The batch must be applied before updateSearchIndex runs, because that method
                // finds the row by its new server_path.
                mContext.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations);
                providerHelper.updateImagePaths(mPath, path, mFileName, mIsDir);
                providerHelper.renameShareDirectoryFile(mContext, mPath, path, mFileName);
                // 同时更新搜索结果表
                updateSearchIndex(path);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }

    /**
     * Runs only when the custom SQLite build is enabled. It reads the fid of the first row now
     * stored at newPath and sets file_name in the full-text table on the row whose ROWID equals
     * that fid. No match means no update. Any exception is logged and swallowed, and the cursor is
     * always closed in finally.
     */
    private void updateSearchIndex(String newPath) {
        if (!CommonDBConfig.getEnabledCustomSQLite()) {
            return;
        }
        KernelLog.d(TAG, "rename fts file:" + mPath);
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    CloudFileContract.CloudFileUris.getUriWithBduss(mBduss), new String[] {
                            "fid"
                    },
                    "server_path=? COLLATE NOCASE", new String[] {
                        newPath
                    },
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                String fid = cursor.getString(0);
                KernelLog.d(TAG, "rename fts file fid " + fid);
                ContentValues values = new ContentValues(1);
                values.put("file_name", mFileName);
                KernelLog.d(TAG, "rename fts file mFileName " + mFileName);
                mContext.getContentResolver().update(SearchFtsUtils.buildNameUri(mBduss),
                        values,
                        "ROWID=?", new String[] {
                            fid
                        });
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "rename fts file", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void reportStatus(FileManagerTaskResponse response, int status) {
        // Only status 4, a failed or empty poll, produces a result here. Other statuses are
        // ignored because getErrorCode reports success and failure itself.
        if (status == 4) {
            ServiceErrorHandler.handleError(new IOException(), mResultReceiver);
        }
    }

    private void updateDbRecords(String oldPath, String newPath, String newFileName, boolean isDir) {
        ContentValues values = new ContentValues();
        ContentResolver contentResolver = mContext.getContentResolver();
        // For a directory, every row returned under the parent-path URI for oldPath gets newPath
        // as its parent_path. For an image file, the image row is moved when the new name is still
        // an image and deleted otherwise. Any other file changes nothing. Rows are matched on
        // server_path exactly, without the NOCASE collation used in renameLocal.
        if (isDir) {
            values.put("parent_path", newPath);
            int result = contentResolver.update(
                    CloudFileDatabaseContract.buildParentPathUri(oldPath, mBduss),
                    values, null, null);
            KernelLog.d(TAG, "result:" + result);
        } else if (FileType.isImage(oldPath)) {
            if (FileType.isImage(newFileName)) {
                values.put("server_path", newPath);
                values.put("file_name", newFileName);
                int result = contentResolver.update(
                        CloudFileDatabaseContract.buildImageFilesUri(mBduss),
                        values, "server_path=?", new String[] {
                            oldPath
                        });
                KernelLog.d(TAG, "result:" + result);
            } else {
                contentResolver.delete(
                        CloudFileDatabaseContract.buildImageFilesUri(mBduss),
                        "server_path=?", new String[] {
                            oldPath
                        });
            }
        }
    }

    /**
     * 刷新缓存逻辑重命名时也要修改缓存
     */
    private void updateCache(String filePath, boolean isDir) {
        // Clears the cache entry keyed by the old path, for directories and image files only.
        if (isDir) {
            CloudFileCacheManager.getGlide().clearGlideCache(filePath);
        } else if (FileType.isImage(filePath)) {
            // 更新的是图片文件的cache
            CloudFileCacheManager.getGlide().clearGlideCache(filePath);
        }
    }
}
