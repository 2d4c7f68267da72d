/*
 * Deletes a mixed selection of cloud paths grouped under the numeric type keys 1, 16 and 256,
 * sending the groups to the server one after another and stopping at the first group that does not
 * succeed. For each group, deletePaths marks the local rows as operating and calls requestDelete,
 * retrying once in mode 2 after a server error. It then either hands off to task polling when the
 * server returns a task id, or removes the deleted paths from the share-directory, file, image and
 * search tables. Polled results come back through getErrorCode, and handleTaskResponse filters
 * them before reporting through reportStatus or sendFailure. The paths and deleteMode fields are
 * shared state: each deletePaths call replaces paths, and deleteMode stays 2 once a retry has
 * happened.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.base.CloudFileBaseHelper;
import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.parser.DeleteParser;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;

/**
 * Inherits mContext, mBduss, mUid, mResultReceiver, mTaskId, mTaskType and pollTaskStatus from
 * BaseFileManagerJob, and overrides its performExecute, getErrorCode and reportStatus hooks.
 */
class DeleteMixEnterpriseFileJob extends BaseFileManagerJob {
    private static final String TAG = "DeleteMixEnterpriseFileJob";

    private final String dirPath;
    /**
     * Keyed by the type codes 1, 16 and 256; SparseArray.get returns null for a missing key, and
     * deletePaths treats null as nothing to delete.
     */
    private final SparseArray<ArrayList<String>> pathsByType;
    /**
     * Points at the same list object as the group being deleted, not a copy, so the removeAll in
     * deletePaths shrinks the caller's list to the paths that were not deleted.
     * handleTaskResponse, sendFailure and reportStatus later read whichever group was stored last.
     */
    private ArrayList<String> paths;
    /**
     * Not final because a server error switches it to 2 for the retry; it then stays 2 for later
     * groups and makes sendFailure report through the task tip instead of the receiver.
     */
    private int deleteMode;
    private final String sourceTag;
    private final String token;
    private final String extraParam;
    /**
     * Only created in performExecute, so handleTaskResponse relies on performExecute having run
     * first.
     */
    private ShareDirectoryHelper shareDirectoryUpdater;

    DeleteMixEnterpriseFileJob(final BindStatusCallback bindStatusCallback, final String dirPath, final SparseArray<ArrayList<String>> pathsByType,
                               int deleteMode, final String sourceTag, final String token, final String extraParam) {
        super(bindStatusCallback);
        this.dirPath = dirPath;
        this.pathsByType = pathsByType;
        this.deleteMode = deleteMode;
        this.sourceTag = sourceTag;
        this.token = token;
        this.extraParam = extraParam;
        // Task type 1 is passed into every FileManagerBroadcastBean built by reportStatus.
        mTaskType = 1;
    }

    @Override
    protected void performExecute() {
        final ArrayList<String> groupPaths = pathsByType.get(1);
        final ArrayList<String> trendPaths = pathsByType.get(16);
        final ArrayList<String> alubmPaths = pathsByType.get(256);
        shareDirectoryUpdater = new ShareDirectoryHelper(mContext, dirPath, mBduss, mResultReceiver);
        // Each later group runs only if the previous one returned true; a failed group has already
        // reported its own error to the receiver inside deletePaths.
        boolean deleteGroupSuccess = deletePaths(groupPaths, false);
        boolean deleteTrendSuccess = false;
        boolean deleteAlubmSuccess = false;
        if (deleteGroupSuccess) {
            // The key-16 group skips local marking, cleanup and rollback, so only the server and
            // the share-directory tables are touched for it.
            deleteTrendSuccess = deletePaths(trendPaths, true);
        }
        if (deleteTrendSuccess) {
            deleteAlubmSuccess = deletePaths(alubmPaths, false);
        }
        // Result code 1 is sent only after all three groups return true, and null or empty groups
        // count as true, so an empty selection still sends 1. When polling starts, deletePaths
        // returns false, so neither code 1 nor the remaining groups are sent from here.
        if (deleteGroupSuccess && deleteTrendSuccess && deleteAlubmSuccess) {
            mResultReceiver.send(1, Bundle.EMPTY);
        }

    }

    /**
     * @param paths          path list
     * @param skipLocalClear true:跳过本地更新操作，false：本地更新操作
     * @return true 表示全部删除成功或无需删除
     */
    private boolean deletePaths(ArrayList<String> paths, boolean skipLocalClear) {
        // Returning true keeps the chain in performExecute going when a group is absent.
        if (paths == null || paths.isEmpty()) {
            return true;
        }
        this.paths = paths;
        Logger2.d(TAG, "paths.size():" + paths.size());

        boolean isSuccess = false;
        boolean isServerError = false;
        FileManagerResult result = null;

        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);

        try {

            // Locks the job so that the force-refresh check and the marking of rows as operating
            // happen as one step for other code that synchronizes on it.
            synchronized (this) {
                // The check runs only when dirPath is set; the finally block still marks this
                // group idle on this early return.
                if (!TextUtils.isEmpty(dirPath) &&
                        CloudFileServiceHelper.abortIfForceRefreshing(mContext, mResultReceiver, dirPath,
                                cloudFileProviderHelper)) {
                    Logger2.w(TAG, "取消删除," + "目录" + dirPath + "正在强制刷新");
                    return false;
                }
                // delete file from local
                if (!skipLocalClear) {
                    // Every exit from this method passes through the finally block, which marks
                    // the remaining paths idle again.
                    cloudFileProviderHelper.markFilesOperating(mContext, this.paths);
                }
            }

            // 服务端出错时以模式 2 重试一次
            do {
                try {
                    // requestDelete returns null after key-store or JSON exceptions, which leads
                    // to result code 2 below instead of a retry.
                    result = requestDelete(this.paths, deleteMode, sourceTag, token, extraParam);
                    isServerError = false;
                } catch (IOException exception) {
                    rollbackPaths(this.paths, cloudFileProviderHelper);
                    Logger2.w(TAG, "", exception);
                    Bundle bundle = new Bundle();
                    int deleteCount = this.paths == null ? 0 : this.paths.size();
                    bundle.putInt("extra_file_manager_numbers", deleteCount);
                    sendResult(mResultReceiver, bundle);
                    return false;
                } catch (RemoteException exception) {
                    // The auth-widget case is neither retried nor rolled back here; its
                    // safe-template fields travel with the error so that the receiver can show
                    // verification.
                    if (exception instanceof DeleteParser.NeedAuthWidgetException) {
                        DeleteParser.NeedAuthWidgetException needAuthWet = (DeleteParser.NeedAuthWidgetException) exception;

                        Logger2.d("AuthWidget", "Clean recycle bin - " + "Need auth widget, catch and handle");

                        if (mResultReceiver != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("safetpl", needAuthWet.safeTpl);
                            bundle.putString("saferand", needAuthWet.safeRand);
                            bundle.putString("safesign", needAuthWet.safeSign);
                            NetworkErrorHandler.handleError(exception, mResultReceiver, bundle);
                        }
                        return false;
                    }
                    if (this.deleteMode != 2) {
                        isServerError = true;
                    } else {
                        rollbackPaths(this.paths, cloudFileProviderHelper);
                        Logger2.w(TAG, "", exception);
                        Bundle bundle = new Bundle();
                        int deleteCount = this.paths == null ? 0 : this.paths.size();
                        bundle.putInt("extra_file_manager_numbers", deleteCount);
                        sendError(exception, mResultReceiver, bundle);
                        return false;
                    }
                }
                if (isServerError) {
                    deleteMode = 2;
                }
            } while (isServerError);

            // A null result is reached only when requestDelete swallowed an exception; it is
            // reported as code 2 with the requested count.
            if (result == null) {
                if (mResultReceiver != null) {
                    Bundle bundle = new Bundle();
                    int deleteCount = this.paths == null ? 0 : this.paths.size();
                    bundle.putInt("extra_file_manager_numbers", deleteCount);
                    mResultReceiver.send(2, bundle);
                }
                return false;
            } else {
                List<String> deletedSuccessPaths = result.getPaths();

                // 这是轮询向
                mTaskId = result.getTaskId();
                // A positive task id with errno 0 means the server deletes asynchronously: code 3
                // is sent, polling takes over with this group's paths, and false stops
                // performExecute from sending code 1 or deleting later groups.
                if ((result.getTaskId() > 0) && (result.getErrno() == 0)) {
                    if (mResultReceiver != null) {
                        mResultReceiver.send(3, Bundle.EMPTY);
                    }
                    pollTaskStatus(null, null, this.paths, null, null);
                    return false;
                }

                // errno!=0 且没有成功路径(文件操作失败)
                if ((result.getErrno() != 0) && (deletedSuccessPaths.isEmpty())) {
                    if (mResultReceiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("com.torsavio.RESULT_FAILED", result.getNumLimit());
                        bundle.putString("extra_file_manager_error_path", result.getErrorPath());
                        int deleteCount = this.paths == null ? 0 : this.paths.size();
                        bundle.putInt("extra_file_manager_numbers", deleteCount);
                        if (result.needVerifyCode()
                                && result.getVerifyParam() != null) {
                            bundle.putParcelable("key_verify_result", result.getVerifyParam());
                        }
                        NetworkErrorHandler.sendResponseError(result.getRawResponse(),
                                mResultReceiver, bundle);
                    }
                    return false;
                }

                if (CollectionUtils.isNotEmpty(deletedSuccessPaths)) {

                    Logger2.d(TAG, "deletedSuccessPaths.size():" + deletedSuccessPaths.size());

                    // 分享目录部分
                    ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
                    ArrayList<String> shareDirectory = new ArrayList();

                    for (String path : deletedSuccessPaths) {

                        final boolean is_normal_sd_dir = ShareDirectoryContract.Directories.isSharePath(path);
                        // A share path that is not a user root yields two delete operations, one
                        // for the path and one for FileUtils2.getParentPath(path).
                        final boolean has_sd_ancestor = (ShareDirectoryContract.Directories.isSharePath(path) && !ShareDirectoryContract.Directories.isUserRootPath(path));

                        // delete share dir in rights center
                        if (is_normal_sd_dir) {
                            opts.add(ContentProviderOperation.newDelete(
                                    ShareDirectoryContract.Directories.buildServerPathUri(path, mBduss)).build());
                            shareDirectory.add(path);
                        }

                        // delete ancestor in rights center
                        if (has_sd_ancestor) {
                            opts.add(ContentProviderOperation.newDelete(ShareDirectoryContract.Directories.buildServerPathUri
                                    (FileUtils2.getParentPath(path), mBduss)).build());
                        }

                    }

                    // Batch failures are only logged, so the local database cleanup below still
                    // runs.
                    if (!opts.isEmpty()) {
                        try {
                            mContext.getContentResolver().applyBatch(
                                    ShareDirectoryContract.CONTENT_AUTHORITY, opts);
                        } catch (android.os.RemoteException | OperationApplicationException e) {
                            Logger2.e(TAG, "", e);
                        }
                    }

                    // Only share paths are passed to the cache update, not every deleted path.
                    if (!shareDirectory.isEmpty()) {
                        // update share directory
                        shareDirectoryUpdater
                                .deleteShareFilesCache(ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss),
                                        shareDirectory);
                    }

                    // Skipped for the key-16 group, whose rows were never marked as operating.
                    if (!skipLocalClear) {
                        // update local db
                        try {
                            cloudFileProviderHelper.deleteFilesAndTasks(mContext, deletedSuccessPaths);
                        } catch (android.os.RemoteException | OperationApplicationException e) {
                            Logger2.e(TAG, "", e);
                        }
                        // The fs IDs are read before the image rows for the same paths are deleted
                        // on the next line; they feed the broadcast and the search-index deletion
                        // below.
                        List<String> imageFsIds = cloudFileProviderHelper.queryFsIdsByPaths(mContext, deletedSuccessPaths);
                        cloudFileProviderHelper.deleteImagesByPath(mContext, deletedSuccessPaths);
                        cloudFileProviderHelper.deleteVideosByPath(mContext, deletedSuccessPaths);
                        cloudFileProviderHelper.deleteShareDirectoriesByPath(mContext, deletedSuccessPaths);
                        CloudFileBaseHelper.getImage().refreshAlbum();

                        // delete image file in local album table
                        if (CollectionUtils.isNotEmpty(imageFsIds)) {
                            Logger2.d(TAG, "delete image fsid:" + imageFsIds.toString());
                            Intent deleteImage = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
                            deleteImage.putStringArrayListExtra("extra_delete_image_list",
                                    new ArrayList<String>(imageFsIds));
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(deleteImage);
                            // 删除fts索引库中的对应数据
                            SearchFtsUtils.deleteFtsAsync(mContext, mBduss, imageFsIds);
                        }
                    }

                }
                // Without a receiver the group counts as failed even after a successful deletion,
                // so later groups are skipped.
                if (mResultReceiver == null) {
                    return false;
                }
                // removeAll returns true when at least one requested path was deleted, so partial
                // deletion counts as success. Example: request [a, b, c], server deletes [a, b];
                // paths becomes [c], the method returns true, and the finally block marks only c
                // idle.
                isSuccess = ((deletedSuccessPaths != null) && (this.paths != null)
                        && this.paths.removeAll(deletedSuccessPaths));
                // Also reached when errno is 0 but the server lists no deleted paths; the count
                // sent is then the full group.
                if (!isSuccess) {
                    Bundle bundle = new Bundle();
                    int deleteCount = this.paths == null ? 0 : this.paths.size();
                    bundle.putInt("extra_file_manager_numbers", deleteCount);
                    bundle.putString("extra_file_manager_error_path", result.getErrorPath());
                    NetworkErrorHandler.sendResponseError(result.getRawResponse(), mResultReceiver, bundle);
                    return false;
                } else {
                    return true;
                }
            }
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, "", e);
            sendLocalUpdateFailure();
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
            sendLocalUpdateFailure();
        } finally {
            // At this point paths holds only what was not deleted, or the whole group on failure,
            // so only those rows are returned to idle.
            if (!skipLocalClear) {
                rollbackPaths(this.paths, cloudFileProviderHelper);
            }
        }
        // Reached only after a provider or batch exception, which are logged and reported to
        // the receiver as code 2.
        return false;
    }

    /**
     * Sends code 2 with the size of the current group, or 0 when no group has been stored yet.
     */
    private void sendLocalUpdateFailure() {
        if (mResultReceiver != null) {
            Bundle bundle = new Bundle();
            int deleteCount = this.paths == null ? 0 : this.paths.size();
            bundle.putInt("extra_file_manager_numbers", deleteCount);
            mResultReceiver.send(2, bundle);
        }
    }

    /**
     * Failures while marking rows idle are only logged, so callers continue with their own error
     * reporting.
     */
    private void rollbackPaths(ArrayList<String> paths, CloudFileProviderHelper cloudFileProviderHelper) {
        try {
            cloudFileProviderHelper.markFilesIdle(mContext, paths);
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
    }

    /**
     * RemoteException and IOException reach deletePaths for retry and rollback handling; the
     * key-store and JSON exceptions are logged and turn into a null return.
     */
    FileManagerResult requestDelete(List<String> paths, int deleteMode, final String sourceTag,
                                    final String token, final String extraParam) throws RemoteException, IOException {
        FileManagerResult result = null;
        try {
            // 请求服务器删除文件
            result = new CloudFileApi(mBduss, mUid).deleteFiles(paths, deleteMode, sourceTag, token, extraParam);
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
        return result;
    }

    /**
     * Always returns 0; the outcome is reported as a side effect, through sendFailure for a
     * missing response or handleTaskResponse otherwise.
     */
    @Override
    protected int getErrorCode(FileManagerTaskResponse response) {
        if (response == null) {
            sendFailure(null);
        } else {
            handleTaskResponse(response);
        }
        return 0;
    }

    private void handleTaskResponse(FileManagerTaskResponse response) {
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);

        // 成功删除的paths
        ArrayList<String> delPaths = new ArrayList<>();
        if (this.paths != null && this.paths.size() > 0) {
            delPaths.addAll(this.paths);
        }

        // 如果状态失败，并且文件整体呗删除，由于服务端返回错误码-9，走失败流程
        if ("failed".equals(response.status)
                && response.list != null
                && response.list.size() > 0) {
            // 这里进行失败列表过滤
            for (FileManagerTaskListInfoResponse model : response.list) {
                if (delPaths.contains(model.path)) {
                    // 错误码不是 -9 的失败路径不算删除成功
                    if (model.error_code != -9) {
                        delPaths.remove(model.path);
                    }
                }
            }
        }

        // 如果此时服务端操作成功的存在，这里做了修改上报的状态为成功，所以这里做了handle
        if (delPaths.size() > 0) {
            // The status is rewritten before reportStatus, so its failure statistic is not
            // recorded when any path was deleted.
            response.status = "success";
            reportStatus(response, 0);
        } else {
            sendFailure(response);
        }

        // delete file from local
        ArrayList<String> deletedSuccessPaths = new ArrayList<String>();
        try {
            ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
            for (String path : delPaths) {

                final boolean is_normal_sd_dir = ShareDirectoryContract.Directories.isSharePath(path);
                // Unlike the synchronous path, parent rights-center rows are not deleted here, and
                // paths below a share directory stay in the local file table.
                final boolean has_sd_ancestor = (ShareDirectoryContract.Directories.isSharePath(path) && !ShareDirectoryContract.Directories.isUserRootPath(path));

                // delete share dir in rights center
                if (is_normal_sd_dir) {
                    opts.add(ContentProviderOperation.newDelete(
                            ShareDirectoryContract.Directories.buildServerPathUri(path, mBduss)).build());
                }

                // 包含分享目录祖先的路径不从本地删除
                if (!has_sd_ancestor) {
                    deletedSuccessPaths.add(path);
                }
            }
            // The share cache update receives all of delPaths, but only when at least one
            // share-path operation was queued.
            if (!opts.isEmpty()) {
                mContext.getContentResolver().applyBatch(
                        ShareDirectoryContract.CONTENT_AUTHORITY, opts);
                // update share directory
                shareDirectoryUpdater
                        .deleteShareFilesCache(ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss),
                                delPaths);
            }

            // Shares the try block with applyBatch, so a batch failure also skips deleting the
            // local file and task rows.
            cloudFileProviderHelper.deleteFilesAndTasks(mContext, deletedSuccessPaths);
        } catch (android.os.RemoteException | OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }

        // Image rows, the album refresh, the image broadcast and the search-index deletion run
        // only for paths removed from the local table above.
        if (CollectionUtils.isNotEmpty(deletedSuccessPaths)) {
            List<String> imageFsIds = cloudFileProviderHelper.queryFsIdsByPaths(mContext, deletedSuccessPaths);
            cloudFileProviderHelper.deleteImagesByPath(mContext, deletedSuccessPaths);
            CloudFileBaseHelper.getImage().refreshAlbum();

            // delete image file in local album table
            if (CollectionUtils.isNotEmpty(imageFsIds)) {
                Logger2.d(TAG, "delete image fsid:" + imageFsIds.toString());
                Intent deleteImage = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
                deleteImage.putStringArrayListExtra("extra_delete_image_list",
                        new ArrayList<String>(imageFsIds));
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(deleteImage);
                // 删除fts索引库中的对应数据
                SearchFtsUtils.deleteFtsAsync(mContext, mBduss, imageFsIds);
            }
        }
    }

    /**
     * In mode 2 the failure goes to the task tip with failure handler 1; otherwise the receiver
     * gets code 2 with the task errno when a response exists and the size of the current group.
     */
    private void sendFailure(FileManagerTaskResponse response) {
        if (this.deleteMode == 2){
            reportStatus(response, 1);
        } else if (mResultReceiver != null) {
            Bundle bundle = new Bundle();
            if (response != null) {
                bundle.putInt("com.torsavio.ERROR", response.taskErrno);
            }
            final int deleteCount = paths.size();
            bundle.putInt("extra_file_manager_numbers", deleteCount);
            mResultReceiver.send(2, bundle);
        }
    }

    @Override
    protected void reportStatus(FileManagerTaskResponse response, int failureHandler) {
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(mTaskId, mTaskType,
                response, 0, 0, failureHandler, null, false);
        Logger2.d("TaskQueryTip", "发送删除异步条 进度" + bean.progress);
        Logger2.d("TaskQueryTip", "发送删除异步条 taskStatus" + bean.taskStatus);
        Logger2.d("TaskQueryTip", "发送删除异步条 taskError" + bean.taskError);
        TaskQueryTipManager.getNotification().showTaskQueryTip(bean);
        if (response == null || "failed".equals(response.status)) {
            int errno = response == null ? 0 : response.errno;
            DbStatistics.getInstance().recordEvent("delete_files_failed",
                    String.valueOf(errno), String.valueOf(paths.size()));
        }
    }

}
