/*
 * Deletes a batch of cloud, safe-box or shared-directory files on the server, then updates the
 * matching local provider records, caches and listeners. performExecute classifies the batch by
 * its first path and aborts if the directory is busy refreshing. Otherwise it marks the paths as
 * operating, sends the delete request with at most one retry, and either hands off to asynchronous
 * task polling or cleans up local data for the paths the server reports as deleted. When the
 * server runs the delete as a task, polling results come back through getErrorCode and
 * handleDeleteResponse, which repeat the same local cleanup. mPaths and attemptState are shared by
 * both phases, and the finally block in performExecute resets the operating state of whatever
 * paths remain in mPaths.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.CloudFileBaseHelper;
import com.baidu.netdisk.cloudfile.base.CloudFileCacheManager;
import com.baidu.netdisk.cloudfile.base.TaskQueryTipManager;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.parser.DeleteParser;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDatabaseContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Keeps one delete request's state across the synchronous request and the later task-status
 * callbacks, so both phases read the same mPaths, attemptState and mTaskId.
 */
class DeleteFileJob extends BaseFileManagerJob {

    private static final String TAG = "DeleteFileJob";
    /**
     * performExecute removes the server-deleted paths from this list, so later idle-marking,
     * counts and statistics cover only the paths that were not deleted.
     */
    private final ArrayList<String> mPaths;
    private final String accessCode;
    private final String token;
    private final String sessionKey;
    private final String directory;
    /**
     * Only built when the first path is a share path; for every other kind it stays null.
     */
    private Uri directoryUri;
    /**
     * Sent to the server as the ondup argument. It is raised to 2 after the first non-auth
     * RemoteException, and notifyDeleteFailed later reads it to choose between a task tip and a
     * receiver message.
     */
    private int attemptState;

    private ShareDirectoryHelper shareDirectoryJob;        // 共享目录Helper

    DeleteFileJob(BindStatusCallback bindStatusCallback, String directory, ArrayList<String> paths, int attemptState,
                  String accessCode, String token, String sessionKey) {
        super(bindStatusCallback);
        this.directory = directory;
        mPaths = paths;
        this.attemptState = attemptState;
        this.accessCode = accessCode;
        this.token = token;
        this.sessionKey = sessionKey;
        // Passed with mTaskId into the FileManagerBroadcastBean built in reportStatus.
        mTaskType = 1;
    }

    @Override
    protected void performExecute() {
        // The whole batch is classified by its first path only; with an empty list all three flags
        // stay false and the plain cloud-file branches are used.
        boolean isSafeBox = false;
        boolean isShareDirectory = false;
        boolean isEnterpriseShareRootFile = false;
        KernelLog.d(TAG, "paths.size():" + mPaths.size());
        if (mPaths != null && mPaths.size() > 0) {
            String path = mPaths.get(0);
            SecondPwdInfoCatchHelper catchHelper = new SecondPwdInfoCatchHelper();
            isSafeBox = catchHelper.isSafeBoxPath(path);

            isShareDirectory = ShareDirectoryContract.Directories.isSharePath(path);
            isEnterpriseShareRootFile = ShareDirectoryContract.Directories.isUserRootPath(path);
            KernelLog.d(TAG, "path:" + path);
        }

        if (isShareDirectory) {
            directoryUri = ShareDirectoryContract.Directories.buildServerPathUri(directory, mBduss);

            // 初始化共享目录的Helper
            shareDirectoryJob = new ShareDirectoryHelper(mContext, directory, mBduss, mResultReceiver);
        }

        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);

        // The finally block resets state on every exit from this try, including the early returns
        // for a busy directory, an auth widget and an exhausted retry.
        try {
            FileManagerResult result = null;
            // Holding the job's monitor keeps the busy check and the marking of paths as operating
            // in one step for any other code that synchronizes on this instance.
            synchronized (this) {
                // 强制刷新时不让操作
                if (!TextUtils.isEmpty(directory)) {
                    if (isSafeBox) {
                        if (SafeBoxApiHelper.abortRefreshIfBusy(mContext,
                                mResultReceiver, directory, safeBoxProviderHelper)) {
                            return;
                        }
                    } else {
                        // For share paths, cancelOngoingOperation returning true aborts before the
                        // force-refresh check is reached.
                        if (isShareDirectory && shareDirectoryJob.cancelOngoingOperation()) return;
                        if (CloudFileServiceHelper.abortIfForceRefreshing(mContext,
                                mResultReceiver, directory, cloudFileProviderHelper)) {
                            KernelLog.w("DeleteFileJob", "取消删除,目录" + directory + "正在强制刷新");
                            return;
                        }
                    }
                }

                // 标记cloudfile为operating
                if (isSafeBox) {
                    // The share-directory branch below writes state 1; the finally block writes it
                    // back to 0.
                    safeBoxProviderHelper.markOperating(mContext, mPaths);
                } else if (isShareDirectory) {
                    shareDirectoryJob.updateShareFilesState(directoryUri, 1, mPaths);
                }else {
                    cloudFileProviderHelper.markFilesOperating(mContext, mPaths);
                }
            }

            // 执行删除,支持重试
            boolean retry = false;
            // At most two requests are made. For example, attemptState 0 fails with a
            // RemoteException, becomes 2, and the request is sent again with ondup 2; a second
            // failure then reports the error instead of looping.
            do {
                try {
                    result = requestDelete(mPaths, attemptState, accessCode, token, sessionKey);
                    retry = false;
                } catch (IOException e) {
                    // An IOException is not retried: the paths are marked idle again and
                    // sendResult reports how many were attempted.
                    if (isSafeBox) {
                        deleteSafeBoxRecords(mPaths, safeBoxProviderHelper);
                    } else {
                        deleteLocalRecords(mPaths, cloudFileProviderHelper);
                    }
                    KernelLog.w(TAG, "", e);
                    Bundle data = new Bundle();
                    data.putInt("extra_file_manager_numbers", (mPaths == null ? 0 : mPaths.size()));
                    sendResult(mResultReceiver, data);
                    return;
                } catch (RemoteException e) {
                    // 处理验证码错误
                    if (e instanceof DeleteParser.NeedAuthWidgetException) {
                        DeleteParser.NeedAuthWidgetException needAuthWidgetException =
                                (DeleteParser.NeedAuthWidgetException) e;
                        KernelLog.d("AuthWidget", "Clean recycle bin - "
                                + "Need auth widget, catch and handle");
                        if (mResultReceiver != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("safetpl",
                                    needAuthWidgetException.safeTpl);
                            bundle.putString("saferand",
                                    needAuthWidgetException.safeRand);
                            bundle.putString("safesign",
                                    needAuthWidgetException.safeSign);
                            NetworkErrorHandler.handleError(e, mResultReceiver, bundle);
                        }
                        return;
                    }

                    // This is the second failure, so the paths are marked idle and the error is
                    // sent with the path count.
                    if (attemptState == 2) {
                        if (isSafeBox) {
                            deleteSafeBoxRecords(mPaths, safeBoxProviderHelper);
                        } else {
                            deleteLocalRecords(mPaths, cloudFileProviderHelper);
                        }
                        KernelLog.w(TAG, "", e);
                        Bundle data = new Bundle();
                        data.putInt("extra_file_manager_numbers", (mPaths == null ? 0 : mPaths.size()));
                        sendError(e, mResultReceiver, data);
                        return;
                    }
                    retry = true;
                    attemptState = 2;
                }
            } while (retry);

            // A null result only comes from requestDelete swallowing a crypto or JSON exception;
            // the receiver then gets code 2 with the full path count.
            if (result == null) {
                if (mResultReceiver != null) {
                    Bundle data = new Bundle();
                    data.putInt("extra_file_manager_numbers", (mPaths == null ? 0 : mPaths.size()));
                    mResultReceiver.send(2, data);
                }
                return;
            }

            List<String> deletedSuccessPaths = result.getPaths();
            // Stored before branching because reportStatus puts it into every task tip it shows.
            mTaskId = result.getTaskId();
            // A positive task id with errno 0 means the server deletes asynchronously: the
            // receiver gets code 3 and pollTaskStatus tracks the original paths.
            if (result.getTaskId() > 0 && result.getErrno() == 0) {
                // 异步删除
                if (mResultReceiver != null) {
                    mResultReceiver.send(3, Bundle.EMPTY);
                }

                pollTaskStatus(null, null, mPaths, null, null);
            } else if (result.getErrno() == 0 || !deletedSuccessPaths.isEmpty()) {
                if (CollectionUtils.isNotEmpty(deletedSuccessPaths)) {
                    KernelLog.d(TAG, "deletedSuccessPaths.size():" + deletedSuccessPaths.size());
                    // 对删除成功的文件删除FileProvider相关记录
                    if (isSafeBox) {
                        safeBoxProviderHelper.deleteFilesWithDownloadTasks(mContext, deletedSuccessPaths);
                    } else if (isEnterpriseShareRootFile) {
                        // For an enterprise root file each deleted path's own server-path row is
                        // removed in one batch, then those paths are dropped from the enterprise
                        // root directory's cached listing.
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        for (String path : deletedSuccessPaths) {
                            operations.add(ContentProviderOperation.newDelete(
                                    ShareDirectoryContract.Directories.buildServerPathUri(path, mBduss)).build());
                        }
                        mContext.getContentResolver().
                                applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, operations);
                        shareDirectoryJob.deleteShareFilesCache(
                                ShareDirectoryContract.Directories.buildServerPathUri(CloudFileContext.getEnterprise().getEnterpriseRoot(), mBduss), deletedSuccessPaths);
                    } else if (isShareDirectory) {
                        shareDirectoryJob.deleteShareFilesCache(directoryUri, deletedSuccessPaths);
                    } else {
                        cloudFileProviderHelper.deleteFilesAndTasks(mContext, deletedSuccessPaths);
                    }

                    if (isShareDirectory) {
                        // 删除相应的图片记录+通知图片预览页关闭相应图片数据库记录
                        boolean deleted = deleteServerPathRows(deletedSuccessPaths);
                        KernelLog.d(TAG, "删除共享目录云图文件:" + deleted);
                        evictImageCache(deletedSuccessPaths);
                    } else {
                        // The fs ids are collected before the delete calls so they can still be
                        // broadcast to the image preview and removed from the FTS index
                        // afterwards.
                        List<String> fsIdList = cloudFileProviderHelper.queryFsIdsByPaths(mContext,
                                deletedSuccessPaths);
                        cloudFileProviderHelper.deleteImagesByPath(mContext, deletedSuccessPaths);
                        cloudFileProviderHelper.deleteVideosByPath(mContext, deletedSuccessPaths);
                        cloudFileProviderHelper.deleteShareDirectoriesByPath(mContext, deletedSuccessPaths);
                        // 如果该文件已经缓存,则删掉相应的缓存记录
                        CloudFileBaseHelper.getImage().clearAlbumCache();
                        // 删除相应的图片记录+通知图片预览页关闭相应图片数据库记录
                        if (CollectionUtils.isNotEmpty(fsIdList)) {
                            KernelLog.d(TAG, "delete image fsid:" + fsIdList.toString());
                            Intent intent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
                            intent.putStringArrayListExtra(
                                    "extra_delete_image_list", new ArrayList<>(fsIdList));
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            // 删除FTS数据库中相关记录
                            SearchFtsUtils.deleteFtsAsync(mContext, mBduss, fsIdList);
                        }
                    }
                }
                if (mResultReceiver != null) {
                    // removeAll mutates mPaths. For example, with paths a, b, c and a, b deleted,
                    // it returns true, code 1 is sent and mPaths becomes just c, which the finally
                    // block marks idle.
                    if (deletedSuccessPaths != null && mPaths != null && mPaths.removeAll(deletedSuccessPaths)) {
                        mResultReceiver.send(1, Bundle.EMPTY);
                    } else {
                        // Reached when nothing was removed, for instance errno 0 with an empty
                        // path list, so the error carries the full path count.
                        Bundle data = new Bundle();
                        data.putInt("extra_file_manager_numbers", (mPaths == null ? 0 : mPaths.size())
                        );
                        data.putString("extra_file_manager_error_path", result.getErrorPath());
                        NetworkErrorHandler.sendResponseError(result.getRawResponse(),
                                mResultReceiver, data);
                    }
                }
            } else {
                // An outright failure passes the server's number limit, error path and path count,
                // plus the verify parameters only when a verify code is needed and they are
                // present.
                if (mResultReceiver != null) {
                    Bundle data = new Bundle();
                    data.putInt("com.torsavio.RESULT_FAILED", result.getNumLimit());
                    data.putString("extra_file_manager_error_path", result.getErrorPath());
                    data.putInt("extra_file_manager_numbers", (mPaths == null ? 0 : mPaths.size()));
                    if (result.needVerifyCode() && result.getVerifyParam() != null) {
                        data.putParcelable("key_verify_result", result.getVerifyParam());
                    }
                    NetworkErrorHandler.sendResponseError(result.getRawResponse(),
                            mResultReceiver, data);
                }
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        } finally {
            // Runs after removeAll, so only paths the server did not report as deleted are reset:
            // safe-box paths to idle, share paths to state 0 and cloud files to idle.
            if (isSafeBox) {
                deleteSafeBoxRecords(mPaths, safeBoxProviderHelper);
            } else if (isShareDirectory) {
                shareDirectoryJob.updateShareFilesState(directoryUri, 0, mPaths);
            } else {
                deleteLocalRecords(mPaths, cloudFileProviderHelper);
            }
        }
    }

    /**
     * Only paths that FileType recognizes as images are reset, so Glide treats them as not loaded.
     */
    private void evictImageCache(List<String> deletedSuccessPaths) {
        for (String path : deletedSuccessPaths) {
            if (FileType.isImage(path)) {
                CloudFileCacheManager.getGlide().setImageLoaded(path, false);
            }
        }
    }

    /**
     * Despite its name this only marks the paths idle. Both provider exceptions are logged and
     * swallowed so callers in catch and finally blocks carry on.
     */
    private void deleteLocalRecords(ArrayList<String> paths, CloudFileProviderHelper cloudFileProviderHelper) {
        try {
            cloudFileProviderHelper.markFilesIdle(mContext, paths);
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }

    /**
     * Marks safe-box paths idle and, like deleteLocalRecords, logs and swallows provider
     * exceptions.
     */
    private void deleteSafeBoxRecords(ArrayList<String> paths, SafeBoxProviderHelper safeBoxProviderHelper) {
        try {
            safeBoxProviderHelper.markIdle(mContext, paths);
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }

    /**
     * Crypto and JSON failures are logged and turned into a null result; RemoteException and
     * IOException propagate so performExecute can retry or report them.
     */
    FileManagerResult requestDelete(List<String> paths, int ondup, String accessCode, String token, String sessionKey)
            throws RemoteException, IOException {
        FileManagerResult result = null;
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            result = cloudFileApi.deleteFiles(paths, ondup, accessCode, token, sessionKey);
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException
                | JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return result;
    }

    @Override
    protected int getErrorCode(FileManagerTaskResponse taskResponse) {
        if (taskResponse == null) {
            notifyDeleteFailed(null);
        } else {
            handleDeleteResponse(taskResponse);
        }

        return 0;
    }

    /**
     * 处理异步删除任务的结果，并刷新本地记录
     * @param taskResponse 删除结果响应体
     */
    private void handleDeleteResponse(FileManagerTaskResponse taskResponse) {
        boolean isSafeBox = false;
        boolean isShareDirectory = false;
        boolean isEnterpriseShareRootFile = false;
        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        // Starts as a copy of every requested path and ends up holding the paths treated as
        // removed on the server, which the cleanup below deletes locally.
        ArrayList<String> failedPaths = new ArrayList<String>();
        if (mPaths != null && mPaths.size() > 0) {
            String path = mPaths.get(0);
            SecondPwdInfoCatchHelper catchHelper = new SecondPwdInfoCatchHelper();
            isSafeBox = catchHelper.isSafeBoxPath(path);
            isShareDirectory = ShareDirectoryContract.Directories.isSharePath(path);
            isEnterpriseShareRootFile = ShareDirectoryContract.Directories.isUserRootPath(path);
            failedPaths.addAll(mPaths);
        }

        // 判断删除结果
        if ("failed".equals(taskResponse.status)) {
            // Only a failed task filters the list. A listed path with error_code -9 stays; any
            // other code removes it. For example, with a, b, c, a listed at -9 and b at another
            // code, a and c remain.
            if (taskResponse.list != null && taskResponse.list.size() > 0) {
                for (FileManagerTaskListInfoResponse response : taskResponse.list) {
                    if (failedPaths.contains(response.path)) {
                        if (response.error_code == -9) {
                            continue;
                        } else {
                            failedPaths.remove(response.path);
                        }
                    }
                }
            }
        }

        // If any path survived, the status is rewritten to success before reporting, so a partly
        // failed task shows as successful; an empty list reports the failure instead.
        if (failedPaths.size() > 0) {
            taskResponse.status = "success";
            reportStatus(taskResponse, 0);
        } else {
            notifyDeleteFailed(taskResponse);
        }

        KernelLog.d(TAG, "ShareDirectoryProvider isEnterpriseShareRootFile:" + isEnterpriseShareRootFile);
        try {
            // 刷新数据库
            if (isSafeBox) {
                // The same per-kind provider cleanup as the synchronous branch, applied to the
                // filtered list.
                safeBoxProviderHelper.deleteFilesWithDownloadTasks(mContext, failedPaths);
            } else if (isEnterpriseShareRootFile) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                for (String path : failedPaths) {
                    operations.add(ContentProviderOperation.newDelete(
                            ShareDirectoryContract.Directories.buildServerPathUri(path, mBduss)).build());
                }
                mContext.getContentResolver().
                        applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, operations);
                shareDirectoryJob.deleteShareFilesCache(
                        ShareDirectoryContract.Directories.buildServerPathUri(CloudFileContext.getEnterprise().getEnterpriseRoot(), mBduss), failedPaths);
            } else if (isShareDirectory) {
                shareDirectoryJob.deleteShareFilesCache(directoryUri, failedPaths);
            } else {
                helper.deleteFilesAndTasks(mContext, failedPaths);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
        // Unlike the synchronous branch, non-share paths only lose their image rows here; video
        // and share-directory rows are not deleted.
        if (CollectionUtils.isNotEmpty(failedPaths)) {
            if (isShareDirectory) {
                deleteServerPathRows(failedPaths);
                evictImageCache(failedPaths);
            } else {
                List<String> fsIdList = helper.queryFsIdsByPaths(mContext, failedPaths);
                helper.deleteImagesByPath(mContext, failedPaths);
                // 如果该文件已经缓存,则删掉相应的缓存记录
                CloudFileBaseHelper.getImage().clearAlbumCache();

                // 删除相应的图片记录+通知图片预览页关闭相应图片数据库记录
                if (CollectionUtils.isNotEmpty(fsIdList)) {
                    KernelLog.d(TAG, "delete image fsid:" + fsIdList.toString());
                    Intent intent = new Intent("com.baidu.netdisk.ACTION_DELETE_IMAGE");
                    intent.putStringArrayListExtra("extra_delete_image_list",
                            new ArrayList<>(fsIdList));
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    // 删除FTS数据库中相关记录
                    SearchFtsUtils.deleteFtsAsync(mContext, mBduss, fsIdList);
                }
            }
        }
    }

    private void notifyDeleteFailed(FileManagerTaskResponse response) {
        // After a retry the failure is shown through the task tip with status 1; otherwise the
        // receiver gets code 2, the task errno when a response exists, and the current path count.
        if (attemptState == 2) {
            reportStatus(response, 1);
        } else if (mResultReceiver != null) {
            Bundle data = new Bundle();
            if (response != null){
                data.putInt("com.torsavio.ERROR", response.taskErrno);
            }
            data.putInt("extra_file_manager_numbers", mPaths.size());
            mResultReceiver.send(2, data);
        }
    }

    @Override
    protected void reportStatus(FileManagerTaskResponse taskResponse, int status) {
        // Progress values are always 0 here; status 0 is sent for a successful task and 1 for a
        // failed one.
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(
                mTaskId, mTaskType, taskResponse, 0, 0,
                status, null, false);
        KernelLog.d("TaskQueryTip", "发送删除异步条 进度" + bean.progress);
        KernelLog.d("TaskQueryTip", "发送删除异步条 taskStatus" + bean.taskStatus);
        KernelLog.d("TaskQueryTip", "发送删除异步条 taskError" + bean.taskError);
        TaskQueryTipManager.getNotification().showTaskQueryTip(bean);

        // 删除失败
        if (taskResponse == null || "failed".equals(taskResponse.status)) {
            // A null response is recorded with errno 0. The count is mPaths.size(), which by now
            // excludes paths deleted synchronously.
            DbStatistics.getInstance().recordEvent("delete_files_failed",
                    String.valueOf(taskResponse == null ? 0 : taskResponse.errno), String.valueOf(mPaths.size()));
        }
    }

    /**
     * Returns true when at least one image row matched.
     */
    private boolean deleteServerPathRows(List<String> serverPaths) {
        ArrayList<String> escapedPaths = new ArrayList<>(serverPaths.size());
        for (String path : serverPaths){
            // sqlEscapeString wraps each path in single quotes and doubles any quote inside it, so
            // the paths can go straight into the SQL text.
            escapedPaths.add(DatabaseUtils.sqlEscapeString(path));
        }

        // For example, paths /a and /b'c give ('/a','/b''c'), used as the IN list of the selection
        // below.
        String escapedPathsStr  = "(" + TextUtils.join(",", escapedPaths) + ")";
        int deletedCount = mContext.getContentResolver().delete(CloudFileDatabaseContract.buildImageFilesUri(
                mBduss), "server_path IN " + escapedPathsStr, null);
        return deletedCount > 0;
    }
}
