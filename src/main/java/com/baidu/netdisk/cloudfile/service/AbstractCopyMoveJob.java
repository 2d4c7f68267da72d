/*
 * Runs a batch copy or move of cloud files and brings the local content-provider tables in line
 * with the server's result. performExecute first aborts if a refresh or share-directory operation
 * on the source is busy, then calls the subclass's executeCopyMove; an immediate result updates
 * the local tables and answers the result receiver, while a positive task id with errno 0 switches
 * to polling. getErrorCode hands each task response it receives to applyTaskResponse, which
 * rebuilds the local rows, clears image caches and broadcasts progress. Subclasses supply the
 * request itself and the provider operations for each table, so the shared code only decides which
 * table each file belongs to.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.CloudFileBaseHelper;
import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabaseContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for copy and move jobs; mMoveFiles, srcDir and destDir are read by both the immediate path
 * in performExecute and the polled path in applyTaskResponse, so they must stay unchanged while a
 * task is being polled.
 */
abstract class AbstractCopyMoveJob extends BaseFileManagerJob {
    private static final String TAG = "AbstractCopyMoveJob";
    /**
     * Target folder for every file in the batch; "/" is treated specially when child paths are
     * built.
     */
    protected final String destDir;
    /**
     * Files the user picked; the size of this list is the count reported in every result bundle.
     */
    protected ArrayList<MoveCopyFile> mMoveFiles;
    /**
     * Folder the files come from; it may be empty, in which case the busy checks in performExecute
     * are skipped.
     */
    protected String srcDir;
    /**
     * Passed unchanged to executeCopyMove; its meaning is left to the subclass.
     */
    private int copyMode;

    AbstractCopyMoveJob(BindStatusCallback bindStatusCallback, ArrayList<MoveCopyFile> moveFiles, String srcDir,
                        String desDir, int copyMode, int taskType) {
        super(bindStatusCallback);
        mMoveFiles = moveFiles;
        this.srcDir = srcDir;
        destDir = desDir;
        this.copyMode = copyMode;
        mTaskType = taskType;
    }

    /**
     * A null response skips all local updates: a status of 4 is broadcast and 0 is returned.
     * Otherwise the status comes from applyTaskResponse.
     */
    @Override
    protected int getErrorCode(FileManagerTaskResponse response) {
        if (response == null) {
            reportStatus(null, 4);
            return 0;
        }
        return applyTaskResponse(response);
    }

    /**
     * The result receiver gets code 2 when the request yields no result, code 3 when a task id is
     * returned, and code 1 or an error bundle once the local tables have been updated.
     */
    @Override
    protected void performExecute() {
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        SecondPwdInfoCatchHelper securityHelper = new SecondPwdInfoCatchHelper();

        // Either busy helper returning true ends the job early; the helpers are given the receiver
        // and are expected to answer it themselves.
        if (!TextUtils.isEmpty(srcDir)
                && (CloudFileServiceHelper.abortIfForceRefreshing(mContext, mResultReceiver, srcDir, cloudFileProviderHelper)
                || SafeBoxApiHelper.abortRefreshIfBusy(mContext, mResultReceiver, srcDir, safeBoxProviderHelper))) {
            return;
        }

        // A share-directory source with an operation still running ends the job when
        // cancelOngoingOperation reports true.
        if (!TextUtils.isEmpty(srcDir)
                && ShareDirectoryContract.Directories.isSharePath(srcDir)) {
            ShareDirectoryHelper helper = new ShareDirectoryHelper(mContext, srcDir, mBduss
                    , mResultReceiver);
            if (helper.cancelOngoingOperation()) {
                return;
            }
        }
        FileManagerResult result;

        try {
            result = executeCopyMove(mMoveFiles, destDir, copyMode);

        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            Bundle data = new Bundle();
            data.putInt("extra_file_manager_numbers", mMoveFiles.size());
            sendError(e, mResultReceiver, data);
            return;
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            Bundle data = new Bundle();
            data.putInt("extra_file_manager_numbers", mMoveFiles.size());
            sendResult(mResultReceiver, data);
            return;
        }

        // A null result is answered with code 2 and leaves the local tables untouched.
        if (result == null) {
            if (null != mResultReceiver) {
                Bundle data = new Bundle();
                data.putInt("extra_file_manager_numbers", mMoveFiles.size());
                mResultReceiver.send(2, data);
            }
            return;
        }

        // Each InfoResponse names a path the server did not handle; those paths are kept out of
        // the local updates below.
        ArrayList<InfoResponse> infoList = result.getInfoResponses();

        // Stored before the branch so later broadcasts and failure rows use the same task id.
        mTaskId = result.getTaskId();

        // A positive task id with errno 0 means the work continues asynchronously: code 3 is sent
        // and pollTaskStatus takes over, so no local rows change here. For example, taskId 57 and
        // errno 0 reach this branch, while taskId 0 with errno 0 falls through to the immediate
        // update.
        if (result.getTaskId() > 0
                && result.getErrno() == 0) {
            if (null != mResultReceiver) {
                mResultReceiver.send(3, Bundle.EMPTY);
            }
            pollTaskStatus(mMoveFiles, destDir, null, null, null);
            return;
        } else if (result.getErrno() != 0
                && infoList.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.RESULT_FAILED", result.getNumLimit());
            bundle.putString(
                    "extra_file_manager_error_path", result.getErrorPath());
            bundle.putInt("extra_file_manager_numbers", mMoveFiles.size());
            NetworkErrorHandler.sendResponseError(result.getRawResponse(), mResultReceiver, bundle);
            return;
        }

        // Workspace destinations skip every local table update below; only the outcome is
        // reported.
        if (CloudFileContext.getInstance().isWorkspaceFile(destDir)) {
            if (mResultReceiver == null) {
                return;
            }
            if (result.getErrno() == 0) {
                mResultReceiver.send(1, Bundle.EMPTY);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("com.torsavio.RESULT", infoList);
                bundle.putString("com.baidu.netdisk.EXTRA_DEST", destDir);
                bundle.putString(
                        "extra_file_manager_error_path", result.getErrorPath());
                bundle.putInt("extra_file_manager_numbers", mMoveFiles.size());
                NetworkErrorHandler.sendResponseError(result.getRawResponse(), mResultReceiver, bundle);
            }

            return;
        }

        // Files whose paths appear here are skipped, so only those the server accepted change
        // locally.
        ArrayList<String> failedList = new ArrayList<String>();
        for (InfoResponse infoResponse : infoList) {
            failedList.add(infoResponse.path);
        }

        ArrayList<String> safeBoxPaths = new ArrayList<String>();
        ArrayList<CloudFile> addList = new ArrayList<CloudFile>();
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        ArrayList<ContentProviderOperation> safeBoxOperations = new ArrayList<ContentProviderOperation>();
        ArrayList<ContentProviderOperation> shareDirCloudFileOperations = new ArrayList<>();
        ArrayList<ContentProviderOperation> cloudImageOperations = new ArrayList<>();
        ArrayList<ContentProviderOperation> shareCloudImageOperations = new ArrayList<>();

        // The destination test is made once, but the source test is made per file and is sticky:
        // once any file is found in the safe box, the flag stays true for every later file.
        boolean isDestInSafeBox = securityHelper.isSafeBoxPath(destDir);
        ArrayList<String> mediaTypeSafeBoxFiles = new ArrayList<>();
        Uri directoryUri = ShareDirectoryContract.Directories.buildServerPathUri(srcDir, mBduss);

        boolean isSrcInSafeBox = false;
        boolean isSrcInShareDir = false;
        // Because of the else-if, the share-directory flag is not tested on the same pass in which
        // the safe-box flag first turns true.
        for (MoveCopyFile file : mMoveFiles) {
            if (!isSrcInSafeBox && securityHelper.isSafeBoxPath(file.path)) {
                isSrcInSafeBox = true;
            } else if (!isSrcInShareDir && ShareDirectoryContract.Directories.isSharePath(file.path)) {
                isSrcInShareDir = true;
            }
            if (!failedList.contains(file.path)) {
                // Safe box to safe box is a single move operation. Safe box to the regular drive
                // copies the safe-box row into addList with a rebased path and queues the old path
                // for deletion from the safe box.
                if (isSrcInSafeBox) {
                    if (isDestInSafeBox) {
                        safeBoxOperations.add(safeBoxProviderHelper.buildMoveOperation(file.path, destDir));
                    } else {
                        CloudFile cloudFile = safeBoxProviderHelper.queryFileByPath(mContext, file.path);
                        if (cloudFile != null) {
                            addList.add(rebaseCloudFile(cloudFile, destDir));
                        }
                        safeBoxPaths.add(file.path);
                    }
                } else if (isSrcInShareDir) {
                    ContentProviderOperation shareDirOperation = createShareDirOperation(directoryUri, file);
                    if (shareDirOperation != null) {
                        shareDirCloudFileOperations.add(shareDirOperation);
                    }
                    ContentProviderOperation shareCloudImageOperation = createCloudImageOperation(file.path, destDir, file.isDir);
                    if (shareCloudImageOperation != null) {
                        shareCloudImageOperations.add(shareCloudImageOperation);
                    }
                } else {
                    ContentProviderOperation imageOperation = null;
                    // Moving into the safe box only queues the path so the regular rows can be
                    // deleted in bulk; images and videos are also tracked so the image side can be
                    // purged.
                    if (isDestInSafeBox) {
                        safeBoxPaths.add(file.path);
                        if (FileType.isImage(file.name) || FileType.isVideo(file.name)) {
                            mediaTypeSafeBoxFiles.add(file.path);
                        }
                    } else {
                        // Plain moves inside the regular drive use the subclass's file and image
                        // operations; either may return null and is then skipped.
                        ContentProviderOperation fileOperation = createFileOperation(cloudFileProviderHelper, file.path, destDir);
                        if (fileOperation != null) {
                            operations.add(fileOperation);
                        }
                        imageOperation = createImageOperation(cloudFileProviderHelper, file.path, destDir, file.isDir);
                    }
                    if (imageOperation != null) {
                        cloudImageOperations.add(imageOperation);
                    }
                }
            }
        }

        // When at least one image or video enters the safe box, image records are purged for every
        // path in safeBoxPaths, not only for the media files.
        if (mediaTypeSafeBoxFiles.size() > 0) {
            deleteImageFiles(cloudFileProviderHelper, safeBoxPaths);
            cloudFileProviderHelper.deleteImagesByPath(mContext, safeBoxPaths);
        }

        // Only cross-boundary moves need the bulk delete and insert: safe-box rows of files that
        // left are deleted and their rebuilt rows are inserted into the regular table; regular
        // rows of files that entered the safe box are deleted.
        if (isSrcInSafeBox && !isDestInSafeBox) {
            if (safeBoxPaths.size() > 0) {
                safeBoxOperations.add(safeBoxProviderHelper.buildDeleteFilesOperation(safeBoxPaths));
            }
            if (addList.size() > 0) {
                cloudFileProviderHelper.insertCloudFiles(mContext, CloudFileContract.CloudFileUris.getUriWithBduss(mBduss), addList);
            }
        } else if (!isSrcInSafeBox && isDestInSafeBox) {
            if (safeBoxPaths.size() > 0) {
                operations.add(cloudFileProviderHelper.newDeleteFilesOperation(safeBoxPaths));
            }
        }

        // Each authority gets its own batch, applied in this order; an exception in one batch
        // skips all the batches after it, because they share one try block.
        try {
            if (operations.size() > 0) {
                mContext.getContentResolver().applyBatch(
                        CloudFileContract.CONTENT_AUTHORITY, operations);
            }
            if (safeBoxOperations.size() > 0) {
                mContext.getContentResolver().applyBatch(
                        SafeBoxContract.CONTENT_AUTHORITY, safeBoxOperations);
            }

            if (!shareDirCloudFileOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(
                        ShareDirectoryContract.CONTENT_AUTHORITY, shareDirCloudFileOperations);
            }

            if (!cloudImageOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(
                        BaseCloudImageContract.CONTENT_AUTHORITY, cloudImageOperations);
            }

            if (!shareCloudImageOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(CloudFileDatabaseContract.CONTENT_AUTHORITY,
                        shareCloudImageOperations);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }

        if (mResultReceiver == null) {
            return;
        }

        // Code 1 signals full success; otherwise the info list, destination, error path and count
        // are sent through the error handler.
        if (result.getErrno() == 0) {
            mResultReceiver.send(1, Bundle.EMPTY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("com.torsavio.RESULT", infoList);
            bundle.putString("com.baidu.netdisk.EXTRA_DEST", destDir);
            bundle.putString("extra_file_manager_error_path", result.getErrorPath());
            bundle.putInt("extra_file_manager_numbers", mMoveFiles.size());
            NetworkErrorHandler.sendResponseError(result.getRawResponse(), mResultReceiver, bundle);
        }
    }

    /**
     * Reconciles the local tables with a finished task response and returns the status that was
     * broadcast. Failed entries that carry both metas and both paths get a detailed failure row
     * each; the others are collected and turned into rows in bulk. Worked example: three failed
     * entries, one missing to_meta, give two detailed operations; if the bulk call returns one
     * operation, successCount is 1 and status becomes 3. With no bulk operations, status becomes
     * 2, and if the response is not "failed" or its list is empty, status stays 0.
     */
    private int applyTaskResponse(FileManagerTaskResponse response) {
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        SecondPwdInfoCatchHelper securityHelper = new SecondPwdInfoCatchHelper();
        int successCount = 0;
        int status = 0;
        ArrayList<ContentProviderOperation> failedOperations =
                new ArrayList<ContentProviderOperation>();
        ArrayList<String> failedList = new ArrayList<String>();
        ArrayList<String> noRecordsList = new ArrayList<String>();
        if ("failed".equals(response.status)
                && response.list != null
                && response.list.size() > 0) {
            for (FileManagerTaskListInfoResponse info : response.list) {
                // Entries without a source path are ignored entirely; they are neither skipped
                // below nor given a failure row.
                if (TextUtils.isEmpty(info.from)) {
                    continue;
                }
                failedList.add(info.from);
                // Entries lacking either meta or either path cannot build a detailed row and go
                // into the bulk list instead.
                if (info.from_meta == null || info.to_meta == null
                        || info.from == null || info.to == null) {
                    noRecordsList.add(info.from);
                    continue;
                }
                ContentProviderOperation failedOpeartion =
                        cloudFileProviderHelper.newTransferFailureOperation(
                                mBduss, mTaskId, info);
                failedOperations.add(failedOpeartion);
            }

            if (!noRecordsList.isEmpty()) {
                ArrayList<ContentProviderOperation> noRecordsOperations =
                        cloudFileProviderHelper.newTransferFailureOperations(
                                mBduss, mTaskId, noRecordsList);
                // successCount takes the number of rows produced for entries without full
                // metadata, and it feeds the status choice and the broadcast.
                successCount = noRecordsOperations.size();
                if (successCount > 0 && failedOperations.size() > 0) {
                    status = 3;
                } else if (successCount > 0) {
                    status = 1;
                } else if (failedOperations.size() > 0) {
                    status = 2;
                }
                // The bulk rows are appended after the detailed ones, so both sets are written in
                // the same batch.
                failedOperations.addAll(noRecordsOperations);
            }
        }

        ArrayList<ContentProviderOperation> operations =
                new ArrayList<ContentProviderOperation>();
        ArrayList<ContentProviderOperation> safeBoxOperations
                = new ArrayList<ContentProviderOperation>();
        ArrayList<ContentProviderOperation> shareDirCloudFileOperations = new ArrayList<>();
        ArrayList<ContentProviderOperation> cloudImageOperations = new ArrayList<>();
        ArrayList<ContentProviderOperation> shareCloudImageOperations = new ArrayList<>();
        ArrayList<String> safeBoxPaths = new ArrayList<String>();
        ArrayList<CloudFile> addList = new ArrayList<CloudFile>();
        boolean isDestInSafeBox = securityHelper.isSafeBoxPath(destDir);

        // The share-directory URI is built only when a source folder is known; without it,
        // share-directory files fall through to the plain-move branch.
        Uri directoryUri = null;
        if (!TextUtils.isEmpty(srcDir)) {
            directoryUri = ShareDirectoryContract.Directories.buildServerPathUri(srcDir, mBduss);
        }

        ArrayList<String> mediaTypeSafeBoxFiles = new ArrayList<>();

        // callList starts from the subclass's choice and is forced true by any overwrite or
        // newcopy file below.
        boolean callList = isCallbackNeeded();
        ArrayList<String> transferedList = new ArrayList<String>();
        KernelLog.d(TAG, "move done");
        boolean isSrcInSafeBox = false;
        boolean isSrcInShareDir = false;
        for (MoveCopyFile file : mMoveFiles) {
            String filePath = file.path;
            if (!isSrcInSafeBox && new SecondPwdInfoCatchHelper().isSafeBoxPath(filePath)) {
                isSrcInSafeBox = true;
            } else if (!isSrcInShareDir && ShareDirectoryContract.Directories.isSharePath(file.path)) {
                isSrcInShareDir = true;
            }
            if (failedList.contains(file.path)) {
                continue;
            }

            // Files resolved by overwrite or newcopy get no per-file operations; they rely on the
            // bulk removal of transferedList further down.
            if ("overwrite".equals(file.ondup)
                    || "newcopy".equals(file.ondup)) {
                callList = true;
            } else {
                if (isSrcInSafeBox) {
                    if (isDestInSafeBox) {
                        KernelLog.d(TAG, "隐藏空间内移动");
                        //如果是移动到隐藏空间,做一次指令的移动
                        safeBoxOperations.add(safeBoxProviderHelper.buildMoveOperation(file.path, destDir));
                    } else {
                        KernelLog.d(TAG, "隐藏空间移动到网盘");
                        CloudFile cloudFile = safeBoxProviderHelper.queryFileByPath(mContext, file.path);
                        if (cloudFile != null) {
                            addList.add(rebaseCloudFile(cloudFile, destDir));
                        }
                        safeBoxPaths.add(file.path);
                    }
                } else {
                    if (isDestInSafeBox) {
                        KernelLog.d(TAG, "网盘移动到隐藏空间");
                        safeBoxPaths.add(file.path);
                        if (FileType.isImage(file.name) || FileType.isVideo(file.name)) {
                            mediaTypeSafeBoxFiles.add(file.path);
                        }
                    } else {
                        if (isSrcInShareDir && directoryUri != null) {
                            ContentProviderOperation shareDirOperation = createShareDirOperation(directoryUri, file);
                            if (shareDirOperation != null) {
                                shareDirCloudFileOperations.add(shareDirOperation);
                            }
                            ContentProviderOperation shareCloudImageOperation = createCloudImageOperation(file.path, destDir, file.isDir);
                            if (shareCloudImageOperation != null) {
                                shareCloudImageOperations.add(shareCloudImageOperation);
                            }
                            KernelLog.d(TAG, "共享目录文件移动");
                        } else {
                            KernelLog.d(TAG, "网盘内移动");
                            ContentProviderOperation fileOperation = createFileOperation(cloudFileProviderHelper, file.path, destDir);
                            if (fileOperation != null) {
                                operations.add(fileOperation);
                            }
                            ContentProviderOperation cloudImageOperation = createImageOperation(cloudFileProviderHelper, file.path, destDir, file.isDir);
                            if (cloudImageOperation != null) {
                                cloudImageOperations.add(cloudImageOperation);
                            }
                        }
                    }
                }
            }

            // Every file that did not fail, whether handled per file or not, is recorded for the
            // bulk removal and has the image cache for its new path cleared.
            transferedList.add(filePath);
            String changedPath;
            // Share-directory paths always join destDir and the name with the connector, while the
            // other branch avoids a doubled separator at the root: destDir "/" with file
            // "/x/a.jpg" gives "/a.jpg".
            if (isSrcInShareDir) {
                changedPath = destDir + FileUtils2.PATH_CONNECTOR + FileUtils2.getFileName(file.path);
            } else {
                changedPath = ("/".equals(destDir) ? destDir : destDir + FileUtils2.PATH_CONNECTOR) + FileUtils2.getFileName(filePath);
            }
            CloudFileCacheManager.getGlide().clearGlideCache(changedPath);
        }

        // Same media purge as in performExecute, over all paths entering the safe box.
        if (mediaTypeSafeBoxFiles.size() > 0) {
            deleteImageFiles(cloudFileProviderHelper, safeBoxPaths);
            cloudFileProviderHelper.deleteImagesByPath(mContext, safeBoxPaths);
        }

        if (isSrcInSafeBox && !isDestInSafeBox) {
            if (safeBoxPaths.size() > 0) {
                safeBoxOperations.add(safeBoxProviderHelper.buildDeleteFilesOperation(safeBoxPaths));
            }
            if (addList.size() > 0) {
                cloudFileProviderHelper.insertCloudFiles(mContext, CloudFileContract.CloudFileUris.getUriWithBduss(mBduss), addList);
            }
        } else if (!isSrcInSafeBox && isDestInSafeBox) {
            if (safeBoxPaths.size() > 0) {
                operations.add(cloudFileProviderHelper.newDeleteFilesOperation(safeBoxPaths));
                // The album is refreshed only when regular rows are actually removed because files
                // went into the safe box.
                CloudFileBaseHelper.getImage().refreshAlbum();
            }
        }

        // Bulk removal covers every transferred path; when the destination is the safe box,
        // callList is cleared, so the broadcast does not ask for a list reload.
        if (callList) {
            if (isSrcInSafeBox) {
                safeBoxOperations.add(safeBoxProviderHelper.buildDeleteFilesOperation(transferedList));
                if (isDestInSafeBox) {
                    callList = false;
                }
            } else {
                ContentProviderOperation removeOperation = createRemoveOperation(cloudFileProviderHelper, transferedList);
                if (removeOperation != null) {
                    operations.add(removeOperation);
                }
                if (isDestInSafeBox) {
                    callList = false;
                }
            }
        }
        KernelLog.d(TAG, "callList: " + callList);

        KernelLog.d(TAG, "start db move");
        // The failed-list table is emptied before this task's failure rows are appended to the
        // same batch, so only the latest task's failures remain.
        operations.add(ContentProviderOperation.newDelete(
                CloudFileContract.FileManagerFailedListTable.getUriWithBduss(mBduss)).build());

        operations.addAll(failedOperations);

        // Here the safe-box batch runs before the regular batch; as in performExecute, any failure
        // skips the batches that follow and is only logged.
        try {
            if (safeBoxOperations.size() > 0) {
                mContext.getContentResolver().applyBatch(
                        SafeBoxContract.CONTENT_AUTHORITY, safeBoxOperations);
            }
            if (operations.size() > 0) {
                mContext.getContentResolver().applyBatch(
                        CloudFileContract.CONTENT_AUTHORITY, operations);
            }


            if (!shareDirCloudFileOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(
                        ShareDirectoryContract.CONTENT_AUTHORITY, shareDirCloudFileOperations);
            }

            if (!cloudImageOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(
                        BaseCloudImageContract.CONTENT_AUTHORITY, cloudImageOperations);
            }

            KernelLog.d(TAG, "shareCloudImageOperations:" + shareCloudImageOperations.size());

            if (!shareCloudImageOperations.isEmpty()) {
                mContext.getContentResolver().applyBatch(CloudFileDatabaseContract.CONTENT_AUTHORITY,
                        shareCloudImageOperations);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
        KernelLog.d(TAG, "db move done");
        // The broadcast uses the total of failed source paths, including those later written
        // through the bulk path.
        broadcastMoveResult(response, successCount, failedList.size(), status, destDir, callList);
        return status;
    }

    /**
     * Looks up the fsids of the given paths and, if any are found, broadcasts them locally so that
     * listeners can drop those images. The lookup must run before deleteImagesByPath removes the
     * records it reads from.
     */
    protected void deleteImageFiles(CloudFileProviderHelper cloudFileProviderHelper, ArrayList<String> filePaths) {
        List<String> fsidList = cloudFileProviderHelper.queryFsIdsByPaths(mContext, filePaths);
        if (CollectionUtils.isNotEmpty(fsidList)) {
            KernelLog.d(TAG, "delete image fsid:" + fsidList.toString());
            Intent intent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
            ArrayList arrayList = new ArrayList(fsidList);
            intent.putStringArrayListExtra("extra_delete_image_list", arrayList);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Seeds callList in applyTaskResponse, which is then passed on in the broadcast.
     */
    protected abstract boolean isCallbackNeeded();

    /**
     * Sends the copy or move request; a null return is reported to the receiver as code 2.
     */
    protected abstract FileManagerResult executeCopyMove(List<MoveCopyFile> moveFiles, String destDir, int copyMode) throws
            RemoteException, IOException;

    /**
     * Builds the regular-table change for one file; a null return means no row is changed.
     */
    protected abstract ContentProviderOperation createFileOperation(CloudFileProviderHelper cloudFileProviderHelper, String filePath, String destDir);

    /**
     * Builds the image-table change for one regular file; a null return is skipped.
     */
    protected abstract ContentProviderOperation createImageOperation(CloudFileProviderHelper cloudFileProviderHelper, String filePath, String destDir, boolean isDir);

    /**
     * Builds one operation that removes all the given paths; a null return is skipped.
     */
    protected abstract ContentProviderOperation createRemoveOperation(CloudFileProviderHelper cloudFileProviderHelper, List<String> deleteArray);

    /**
     * Builds the share-directory table change for one file under the given directory URI; a null
     * return is skipped.
     */
    protected abstract ContentProviderOperation createShareDirOperation(Uri uri, MoveCopyFile mMoveFile);

    /**
     * Builds the image change for a share-directory file, applied under the database-contract
     * authority; a null return is skipped.
     */
    protected abstract ContentProviderOperation createCloudImageOperation(String path, String destDir, boolean isDir);

    /**
     * Broadcasts a bare status with zero counts, no destination and no list reload.
     */
    @Override
    protected void reportStatus(FileManagerTaskResponse response, int status) {
        broadcastMoveResult(response, 0, 0, status, null, false);
    }

    /**
     * Shows the task tip for every call, and records a statistics event only when the response is
     * null or "failed"; a null response is logged with errno 0 together with the batch size.
     */
    protected void broadcastMoveResult(FileManagerTaskResponse response, int successCount, int failCount, int status,
                                       String destDir, boolean callList) {
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(mTaskId, mTaskType,
                response, successCount, failCount, status, destDir, callList);
        KernelLog.d("TaskQueryTip", "发送移动复制异步条 进度" + bean.progress);
        KernelLog.d("TaskQueryTip", "发送移动复制异步条 status =  " + bean.taskStatus);
        KernelLog.d("TaskQueryTip", "发送移动复制异步条 taskError =  " + bean.taskError);
        TaskQueryTipManager.getNotification()
                .showTaskQueryTip(bean);
        if (response == null || "failed".equals(response.status)) {
            DbStatistics.getInstance().recordEvent("move_files_failed", String.valueOf(response == null ? 0 : response.errno), String.valueOf(mMoveFiles
                    .size()));
        }
    }

    /**
     * Changes the path of the given CloudFile in place and returns that same object: "/x/b.mp4"
     * moved to "/" becomes "/b.mp4", and moved elsewhere it becomes destDir, the connector, then
     * "b.mp4".
     */
    private CloudFile rebaseCloudFile(CloudFile cloudFile, String destDir) {
        cloudFile.path = ("/".equals(destDir) ? destDir : destDir + FileUtils2.PATH_CONNECTOR)
                + FileUtils2.getFileName(cloudFile.path);
        KernelLog.d(TAG, "change path: " + cloudFile.path);
        return cloudFile;
    }

}
