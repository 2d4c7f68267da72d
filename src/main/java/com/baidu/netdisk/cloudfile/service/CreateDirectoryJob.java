/*
 * Creates a folder on the server for the path in the intent, mirrors it into the matching local
 * table, and reports to the result receiver. performExecute reads the extras and stops early if
 * the parent directory is being force-refreshed, then calls requestCreateDirectory.
 * updateLocalDatabase then chooses the store by path: safe box, share directory, share-marker
 * path, or the regular cloud file table. When the share extra is set, enableShareServer and
 * markSharedRootDirectory run afterwards. The receiver gets 1 with the new path and fid, or 2 for
 * a missing response or a failed local write. Network and IO errors go through their error
 * handlers.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * 新建文件夹操作任务
 *
 */
class CreateDirectoryJob extends BaseReportJob {

    private static final String TAG = "CreateDirectoryJob";
    /**
     * Service运行时的上下文
     */
    private final Context context;
    /**
     * 客户端传递过来的Intent
     */
    private final Intent intent;
    /**
     * 客户端传递过来的ResultReceiver
     */
    private final ResultReceiver receiver;
    /**
     * 新建文件夹操作时需要的用户信息
     */
    private final String bduss, mUid;

    CreateDirectoryJob(Context context, Intent intent, ResultReceiver receiver,
            String name, String userId) {
        super("CreateDirectoryJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        // The name argument is stored as bduss; it keys every provider helper, content URI and API
        // object built below.
        this.bduss = name;
        this.mUid = userId;
    }

    @Override
    protected void performExecute() {
        final boolean isNoName = intent.getBooleanExtra(
                "com.baidu.netdisk.EXTRA_IS_NORE_NAME", false);
        final String path = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        final String directory = intent.getStringExtra(
                "com.baidu.netdisk.EXTRA_DIRECTORY");
        // The enterprise cid is read only when the space type is ENTERPRISE, so it stays null for
        // any other or missing space type.
        NetworkSpaceType spaceType = null;
        String enterpriseCid = null;
        if (intent.hasExtra("extra_space_type")) {
            spaceType  = (NetworkSpaceType)
                intent.getSerializableExtra("extra_space_type");
            if (spaceType == NetworkSpaceType.ENTERPRISE) {
                enterpriseCid = intent.getStringExtra("extra_enterprise_cid");
            }
        }
        // With no receiver there is nowhere to report, so the job returns before any network or
        // database work.
        if (receiver == null) {
            return;
        }

        final boolean isSafeBoxPath = new SecondPwdInfoCatchHelper().isSafeBoxPath(path);
        final boolean isWorkspaceFile = CloudFileContext.getInstance().isWorkspaceFile(path);

        final CloudFileProviderHelper cloudFileProviderHelper
                = new CloudFileProviderHelper(bduss);
        final SafeBoxProviderHelper safeBoxProviderHelper
                = new SafeBoxProviderHelper(bduss);

        // The busy check runs only when a directory extra is present. Safe box paths use the safe
        // box helper and all others use the cloud file helper. Each helper gets the receiver, and
        // when it returns true the job ends without sending anything itself.
        synchronized (this) {
            if (!TextUtils.isEmpty(directory)) {
                if (isSafeBoxPath) {
                    if (SafeBoxApiHelper.abortRefreshIfBusy(context, receiver,
                            directory, safeBoxProviderHelper)) {
                        return;
                    }
                } else {
                    if (CloudFileServiceHelper.abortIfForceRefreshing(context, receiver,
                            directory, cloudFileProviderHelper)) {
                        return;
                    }
                }
            }
        }

        try {
            Logger2.d(TAG, "path:" + path);

            final CreateFileResponse response = requestCreateDirectory(path, isNoName,
                    spaceType, enterpriseCid);

            Logger2.d(TAG, "response:" + response);

            // A null response also covers the security and JSON errors that requestCreateDirectory
            // swallows. A response with no path cannot be stored locally, so both cases send 2.
            if (response == null || TextUtils.isEmpty(response.path)) {
                receiver.send(2, Bundle.EMPTY);

                return;
            }

            boolean success = false;

            try {
                // Workspace paths count as success without writing to any local table.
                if (isWorkspaceFile) {
                    success = true;
                } else {
                    success = updateLocalDatabase(isSafeBoxPath, cloudFileProviderHelper,
                            safeBoxProviderHelper, response);
                }
            } catch (android.os.RemoteException exception) {
                // Provider errors leave success false, so they become code 2 instead of leaving
                // the method.
                Logger2.w(TAG, "updateLocal", exception);
            } catch (OperationApplicationException exception) {
                Logger2.w(TAG, "updateLocal", exception);
            }

            if (!success) {
                receiver.send(2, Bundle.EMPTY);

                return;
            }

            final boolean shouldEnableShareServer =
                    intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_SHARE", false);

            // Sharing is tried only when the server returned a positive fid. If enableShareServer
            // returns false, the folder is still reported as created. If it rethrows a
            // RemoteException, the job reports that error instead of success.
            if (shouldEnableShareServer && response.fid > 0) {
                try {
                    final boolean isSucceed = enableShareServer(response.fid);

                    if (isSucceed) {
                        markSharedRootDirectory(response.path);
                    }
                } catch (RemoteException exception) {
                    Logger2.w(TAG, "enableShareServer", exception);
                    NetworkErrorHandler.handleError(exception, receiver);

                    return;
                }
            }

            // Sized for its two entries: the server path returned by the request and the new fid.
            final Bundle data = new Bundle(2);
            data.putString("com.torsavio.RESULT", response.path);
            data.putLong("com.baidu.netdisk.EXTRA_FID", response.fid);

            receiver.send(1, data);
        } catch (RemoteException exception) {
            // Network errors from the create request reach the receiver through
            // NetworkErrorHandler and IO errors through ServiceErrorHandler; code 1 is never sent
            // on these paths.
            Logger2.w(TAG, "createDirectory", exception);
            NetworkErrorHandler.handleError(exception, receiver);

            return;
        } catch (IOException exception) {
            Logger2.w(TAG, "createDirectory", exception);
            ServiceErrorHandler.handleError(exception, receiver);

            return;
        }
    }

    /**
     * Writes the new folder into the store chosen by its path and reports whether the write
     * produced a result. The safe box and cloud file branches need a non-empty batch result; the
     * two share branches need a non-null insert URI. The safe box check is tested first, then the
     * share-directory path check, then the share-marker check.
     */
    private boolean updateLocalDatabase(boolean isSafeBoxPath,
            CloudFileProviderHelper cloudFileProviderHelper,
            SafeBoxProviderHelper safeBoxProviderHelper, CreateFileResponse response)
            throws android.os.RemoteException, OperationApplicationException {
        final String fileName = FileUtils2.getFileName(response.path);
        Logger2.i(TAG, "fileName:" + fileName);
        // The safe box and cloud file branches pass mtime for all four time arguments, so
        // replacing a zero mtime with the current time in seconds keeps those rows from carrying
        // 0.
        if (response.mtime == 0) {
            Logger2.v(TAG, "the Server_mtime to create folder is 0.");
            response.mtime = System.currentTimeMillis() / 1000;
        }
        final ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>(1);

        if (isSafeBoxPath) {
            operations.add(safeBoxProviderHelper.buildCreateDirectoryOperation(response.path,
                    fileName,
                    String.valueOf(response.fid),
                    response.mtime,
                    response.mtime,
                    response.mtime,
                    response.mtime,
                    getParentPath(response.path)));

            final ContentProviderResult[] results = context.getContentResolver().applyBatch(
                    SafeBoxContract.CONTENT_AUTHORITY, operations);

            return results.length > 0;
        } else if (ShareDirectoryContract.Directories.isShareDirectoryPath(response.path)) {
            // Share-directory paths skip the batch and insert straight into the directories table,
            // with group_id 0 and update_timestamp set to the current time.
            final ContentValues values = new ContentValues();
            values.put("server_path", response.path);
            values.put("parent_path",
                    getParentPath(response.path));
            values.put("file_name", fileName);
            values.put("isdir", 1);

            values.put("server_ctime", response.ctime);
            values.put("server_mtime", response.mtime);
            values.put("client_ctime", response.ctime);
            values.put("client_mtime", response.mtime);
            values.put("fid", response.fid);
            values.put("group_id", 0);
            values.put("update_timestamp",
                    TimeUtils2.getTime());
            // 填充创建者uk 和 uname
            values.put("owner_uk", AccountUtils.getInstance().getUk());
            values.put("owner_uname",
                    AccountUtils.getInstance().getUserName());
            final Uri uri = context.getContentResolver().insert(
                    ShareDirectoryContract.Directories.buildDirectoriesUri(bduss), values);
            // In enterprise space a permission row with code 300 and priority 1 is inserted for
            // the new path. Its insert result is not checked, so only the directory insert decides
            // the return value.
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                ContentValues enterprisePermissionValues = new ContentValues();
                enterprisePermissionValues.put("server_path",
                        response.path);
                enterprisePermissionValues.put("fid",
                        response.fid);
                enterprisePermissionValues.put(
                        "permissions_code",
                        300);
                enterprisePermissionValues.put(
                        "permissions_priority", 1);
                context.getContentResolver().insert(
                        ShareDirectoryContract.SharedFilesPermissions.buildFilesPermissionsUri(bduss),
                        enterprisePermissionValues);
            }
            return uri != null;
        } else if (ShareDirectoryContract.Directories.containsShareMarker(response.path)) {
            // The owner comes from the path rather than the account. The row is inserted through a
            // conflict URI built from the parent path, bduss and 4.
            final ContentValues values = new ContentValues();
            values.put("server_path", response.path);
            String parentPath = getParentPath(response.path);
            values.put("parent_path", parentPath);
            values.put("file_name", fileName);
            values.put("isdir", 1);

            values.put("server_ctime", response.ctime);
            values.put("server_mtime", response.mtime);
            values.put("client_ctime", response.ctime);
            values.put("client_mtime", response.mtime);
            values.put("fid", response.fid);
            // 创建者uk 从路径中解析
            values.put("owner_uk",
                    ShareDirectoryContract.Directories.parseShareIds(response.path).first);

            final Uri uri = context.getContentResolver().insert(
                    ShareDirectoryContract.Directories.buildServerPathConflictUri(parentPath, bduss, 4), values);

            return uri != null;
        }

        // Default case: one cloud file insert operation, followed by at most one permission
        // operation, all applied as a single batch.
        operations.add(cloudFileProviderHelper.newFileInsertOperation(response.path,
                fileName,
                String.valueOf(response.fid),
                response.mtime,
                response.mtime,
                response.mtime,
                response.mtime,
                getParentPath(response.path)));

        // The permission operation is added only in enterprise space and only for paths outside
        // the "/_pcs_.appdata/ent/personal/" prefix. It uses code 300 with the current account's
        // uk.
        if (!TextUtils.isEmpty(response.path) && EnterpriseSpaceUtils.isEnterpriseSpace() &&
                !response.path.startsWith("/_pcs_.appdata/ent/personal/")) {
            operations.add(cloudFileProviderHelper.buildPermissionOperation(String.valueOf(response.fid),
                    response.path,
                    String.valueOf(300),
                    "0",
                    AccountUtils.getInstance().getUk(),
                    0,
                    ContentProviderOperation.newInsert(
                        CloudFileContract.FilePermissionsTable.getUriWithBduss(bduss))));
        }

        final ContentProviderResult[] results = context.getContentResolver().applyBatch(
                CloudFileContract.CONTENT_AUTHORITY,
                operations);

        return results.length > 0;
    }

    /**
     * Flags the row whose server path matches, ignoring case, as the user's shared root directory.
     * The updated-row count is only logged, so the caller never learns whether a row matched.
     */
    private void markSharedRootDirectory(String path) {
        final ContentValues values = new ContentValues(1);
        values.put("is_my_shared_root_directory", 1);

        String where = "server_path=? COLLATE NOCASE";

        int result = context.getContentResolver().update(
                CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                values,
                where,
                new String[] {path});

        Logger2.d(TAG, "result:" + result);
    }

    /**
     * Returns true only when createLink returns without throwing. Security, JSON and IO errors are
     * logged and give false, as does any RemoteException except codes 18203, 18201 and 18221.
     * Those three codes are rethrown so performExecute reports them through NetworkErrorHandler.
     */
    private boolean enableShareServer(long fid) throws RemoteException {
        try {
            new ShareDirectoryApi(bduss, mUid).createLink(fid, false, null, false);

            return true;
        } catch (KeyManagementException exception) {
            Logger2.w(TAG, "enableShareServer", exception);
        } catch (UnrecoverableKeyException exception) {
            Logger2.w(TAG, "enableShareServer", exception);
        } catch (NoSuchAlgorithmException exception) {
            Logger2.w(TAG, "enableShareServer", exception);
        } catch (KeyStoreException exception) {
            Logger2.w(TAG, "enableShareServer", exception);
        } catch (JSONException exception) {
            Logger2.w(TAG, "enableShareServer", exception);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
        } catch (RemoteException e) {
            Logger2.w(TAG, "enableShareServer", e);
            if (18203
                    == e.getErrorCode() || 18201
                    == e.getErrorCode() || 18221
                    == e.getErrorCode()) {
                throw e;
            }
        }

        return false;
    }

    /**
     * The client time is sent in seconds, and the upload id list is always empty. RemoteException
     * and IOException reach the caller; security and JSON errors are logged and turned into null,
     * which performExecute reports as code 2.
     */
    private CreateFileResponse requestCreateDirectory(String path, boolean isNoName,
            NetworkSpaceType spaceType, String enterpriseCid) throws
            RemoteException, IOException {
        long clientTime = System.currentTimeMillis() / 1000;
        final List<String> uploadids = Collections.emptyList();
        try {
            return new CloudFileApi(bduss, mUid)
                .createDirectory(path, clientTime, uploadids, isNoName, spaceType, enterpriseCid);
        } catch (KeyManagementException exception) {
            Logger2.e(TAG, "", exception);
        } catch (UnrecoverableKeyException exception) {
            Logger2.e(TAG, "", exception);
        } catch (NoSuchAlgorithmException exception) {
            Logger2.e(TAG, "", exception);
        } catch (KeyStoreException exception) {
            Logger2.e(TAG, "", exception);
        } catch (JSONException exception) {
            Logger2.e(TAG, "", exception);
        }

        return null;
    }

    /**
     * Takes the directory part of the path and keeps everything up to and including its last
     * connector, dropping any prefix up to the first colon. With no connector, the result is the
     * connector alone. For example, with a connector of "/" and a directory part of "a:/x/y", the
     * colon index is 1 and the last connector is at 4, so substring(2, 5) gives "/x/".
     */
    private String getParentPath(String path) {
        String parentPath;
        String path2Parse = FileUtils2.getFileDirectory(path);

        int index = path2Parse.lastIndexOf(FileUtils2.PATH_CONNECTOR);
        int colonIndex = path2Parse.indexOf(":");
        if (index != -1 && colonIndex != -1) {
            parentPath = path2Parse.substring(colonIndex + 1, index + 1).trim();
        } else if (index > -1) {
            parentPath = path2Parse.substring(0, index + 1).trim();
        } else {
            parentPath = FileUtils2.PATH_CONNECTOR;
        }
        Logger2.i(TAG, "CreateDirectoryParser parentPath:" + parentPath);
        return parentPath;
    }
}
