/*
 * Keeps the app's local provider tables in step with server data: cached cloud file rows, per-file
 * permission rows, share-directory rows, image rows, search recognition and operator rows, and the
 * baby and travel directory attribute tables. Each instance is tied to one account token, mBduss,
 * which most methods bake into the URIs they build. Some methods only return
 * ContentProviderOperation objects for a caller to batch. Others apply their operations through
 * applyOperationsToAuthority, which turns provider failures into JSONException, or call insert,
 * update, delete and bulkInsert directly; bulk writers first probe the provider with canBulkInsert
 * and fall back to batched operations when it refuses. The search methods build whole SQL
 * statements out of UNION ALL sub-queries and hand each one to a search URI as the selection
 * argument.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.netdisk.StatisticsReporter;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.SearchRecognition;
import com.baidu.netdisk.cloudfile.io.model.SearchRecognitionOperator;
import com.baidu.netdisk.cloudfile.io.model.SearchTerm;
import com.baidu.netdisk.cloudfile.io.model.Thumbs;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils;
import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.LikeEscapeUtils;
import com.baidu.netdisk.utils.SpanUtils;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds no state besides the account token, so one instance can serve any number of calls for that
 * account.
 */
public class CloudFileProviderHelper {
    private static final String TAG = "CloudFileProviderHelper";
    private static final int MAX_BATCH_SIZE = 4;
    /**
     * Account token set once by the constructor and passed to the contract URI builders, so rows
     * written or read through one instance belong to that account; a few methods use AccountUtils'
     * current token instead.
     */
    private String mBduss;

    /**
     * The token is stored as given; nothing here checks it for null or empty.
     */
    public CloudFileProviderHelper(String bduss) {
        mBduss = bduss;
    }

    /**
     * Builds an insert of a single directory row into the directory URI of parentPath; the row
     * carries only path, name, fid and the four times. isDir is passed as true, so every row built
     * here is recorded as a directory.
     */
    public ContentProviderOperation newFileInsertOperation(String serverPath, String filename,
                                               String fid, long ctime, long mtime, long serCtime, long serMtime,
                                               String parentPath) {
        Logger2.d(TAG, "parentPath:" + parentPath + ", serverPath:" + serverPath + ", fileName:" + filename);
        int widthInt = -1;
        int heightInt = -1;
        long clientTime = -1;
        int realCategory = 0;
        long ownerUk = 0L;
        // For a share-directory path the owner is the first of the two ids parsed from the path;
        // for any other path ownerUk stays 0, and fillFileValues then leaves owner_uk out.
        if(ShareDirectoryContract.Directories.isSharePath(serverPath)){
            ownerUk = ShareDirectoryContract.Directories.parseShareIds(serverPath).first;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                CloudFileContract.CloudFileUris.getDirectoryUri(parentPath, mBduss));
        // The locals land in fillFileValues' positional slots: widthInt -1 becomes category,
        // heightInt -1 becomes property, null is md5, clientTime -1 is size, and realCategory 0
        // fills extentTiny while real_category gets null. So file_category and file_property are
        // -1, both property flags are written as 0, and file_md5 and file_size are left out.
        return fillFileValues(serverPath, filename, true, widthInt,
                heightInt, fid, ctime, mtime, serCtime, serMtime,
                null, clientTime, parentPath, ownerUk,
                0L, 0, 0, null, realCategory, builder);

    }


    /**
     * Turns each file with a non-empty path into one permission insert at uri with priority 2 and
     * sends them as one batch. Returns true only when the batch ran and gave at least one result;
     * an empty list, all paths empty, or a logged failure all give false.
     */
    public boolean insertFilePermissions(Context context, Uri uri, CloudFile[] files) {
        ArrayList<ContentProviderOperation> opts = new ArrayList<>(files.length);
        for (CloudFile file : files) {
            if (TextUtils.isEmpty(file.path)) {
                continue;
            }
            // Sets permissionsCode to 300 when the file's owner is the current account, or when it
            // has no code and no owner and lies directly under the enterprise root path. The
            // passed CloudFile objects are changed in place, so callers see the new code
            // afterwards.
            if (file.ownerId == AccountUtils.getInstance().getUk()) {
                file.permissionsCode = 300;
            } else if (file.permissionsCode == 0 && file.ownerId == 0
                    && TextUtils.equals(EnterpriseSpaceUtils.getEnterpriseRootPath(), FileUtils2.getParentPath(file.path))) {
                file.permissionsCode = 300;
            }
            opts.add(buildPermissionOperation(String.valueOf(file.id), file.path, String.valueOf(file.permissionsCode)
                    , String.valueOf(file.permissionsSource), file.ownerId
                    , 2
                    , ContentProviderOperation.newInsert(uri)));
        }
        try {
            // applyOperations sends the batch to CloudFileContract's authority whatever authority
            // uri itself carries.
            return applyOperations(context, opts);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }

    /**
     * Same permission rows as insertFilePermissions, written in one bulkInsert when the provider
     * accepts bulk inserts and through the batched path otherwise. Null entries and entries
     * without a path are skipped.
     */
    public void insertFilePermissionList(Context context, Uri uri, List<CloudFile> files) {
        if (canBulkInsert(context, uri)) {
            List<ContentValues> valuesList = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                CloudFile file = files.get(i);
                if (file == null || TextUtils.isEmpty(file.path)) {
                    continue;
                }
                // Same 300 rule as insertFilePermissions, again written back into the caller's
                // CloudFile objects.
                if (file.ownerId == AccountUtils.getInstance().getUk()) {
                    file.permissionsCode = 300;
                } else if (file.permissionsCode == 0 && file.ownerId == 0
                        && TextUtils.equals(EnterpriseSpaceUtils.getEnterpriseRootPath(), FileUtils2.getParentPath(file.path))) {
                    file.permissionsCode = 300;
                }
                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(file.id));
                values.put("server_path", file.path);
                values.put("permissions_code", String.valueOf(file.permissionsCode));
                values.put("permissions_source", String.valueOf(file.permissionsSource));
                values.put("owner_uk", file.ownerId);
                // Rows written by the list and array paths carry priority 2; applyPermissionBatch
                // writes priority 1.
                values.put("permissions_priority", 2);
                valuesList.add(values);
            }
            // The array is sized from the kept values only, so it holds exactly one entry per file
            // that passed the checks.
            ContentValues[] permissionValues = new ContentValues[valuesList.size()];
            valuesList.toArray(permissionValues);
            context.getContentResolver().bulkInsert(uri, permissionValues);
        } else {
            // The fallback converts the list to an array and reuses the batched writer, including
            // its 300 rule.
            insertFilePermissions(context, uri, files.toArray(new CloudFile[files.size()]));
        }
    }

    /**
     * Fills the six permission columns into the given builder and builds it; fid, code and source
     * are stored as strings while owner_uk and priority stay numeric. Yield is allowed so a long
     * batch can let the provider yield between operations.
     */
    public ContentProviderOperation buildPermissionOperation(String fid, String serverPath
            , String permissionsCode, String permissionsSource, long ownerUk
            , int priority, ContentProviderOperation.Builder builder) {
        builder.withValue("fid", fid);
        builder.withValue("server_path", serverPath);
        builder.withValue("permissions_code", permissionsCode);
        builder.withValue("permissions_source", permissionsSource);
        builder.withValue("owner_uk", ownerUk);
        builder.withValue("permissions_priority", priority);
        return builder.withYieldAllowed(true).build();
    }


    /**
     * Inserts one full file row per CloudFile with a path, through fillFileValues, and applies
     * them to uri's own authority. The file's server times go to the ctime and mtime slots and its
     * local times to the slots that fillFileValues writes as client_ctime and client_mtime.
     */
    public boolean insertFileOperations(Context context, Uri uri, CloudFile[] files) {
        // Owner uk is only filled in when uri belongs to the share-directory provider.
        boolean isSharedDir = ShareDirectoryContract.CONTENT_AUTHORITY.equals(uri.getAuthority());
        ArrayList<ContentProviderOperation> opts = new ArrayList<>(files.length);
        long ownerUk = 0;
        for (CloudFile file : files) {
            if (TextUtils.isEmpty(file.path)) {
                continue;
            }
            // ownerUk is parsed once, from the first file whose own owner uk is 0, and then reused
            // for every later file. Example: files A (owner 0, path under share ids (42, x)) then
            // B (owner 7) both get 42; a first file with nonzero owner leaves ownerUk 0 and its
            // owner_uk is left out.
            if(isSharedDir && ownerUk == 0 && file.getOwnerUK() == 0) {
                ownerUk = ShareDirectoryContract.Directories.
                        parseShareIds(file.getFilePath()).first;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            opts.add(fillFileValues(file.path, file.filename,
                    CloudFileContract.isDirectory(file.isDir), file.category,
                    file.property, String.valueOf(file.id), file.serverCTime, file.serverMTime,
                    file.localCTime, file.localMTime, file.md5, file.size,
                    FileUtils2.getParentPath(file.path),
                    ownerUk, file.wpFile, file.pl, file.tkbindId,
                    file.realCategory, file.extentTiny, builder));

        }
        try {
            // Unlike insertFilePermissions, the batch goes to uri's authority, so share-directory
            // inserts reach the share provider.
            return applyOperationsToAuthority(context, uri.getAuthority(), opts);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }

    /**
     * Writes one share-directory row per file with a path and applies all of them to the
     * share-directory authority. Returns true only when the batch gave results.
     */
    public boolean insertShareDirectoryFiles(Context context, CloudFile[] files) {

        ArrayList<ContentProviderOperation> opts = new ArrayList<>(files.length);
        for (CloudFile file : files) {
            if (TextUtils.isEmpty(file.path)) {
                continue;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                    ShareDirectoryContract.Directories.buildServerPathUri(file.getFilePath(), mBduss));
            builder.withValue("server_path", file.path);
            // fid is stored as the raw id value here, while the other writers store
            // String.valueOf(id).
            builder.withValue("fid", file.id);
            builder.withValue("file_name", file.filename);
            builder.withValue("parent_path", FileUtils2.getParentPath(file.path));
            builder.withValue("isdir", CloudFileContract.isDirectory(file.isDir));
            builder.withValue("server_ctime", file.serverCTime);
            builder.withValue("server_mtime", file.serverMTime);
            builder.withValue("file_md5", file.md5);
            builder.withValue("file_size", file.size);
            // file_property is always 0 for rows written here, and owner_uk is the file's own
            // owner uk with no path parsing.
            builder.withValue("file_property", 0);
            builder.withValue("owner_uk", file.getOwnerUK());
            opts.add(builder.build());
        }
        try {
            return applyOperationsToAuthority(context, ShareDirectoryContract.CONTENT_AUTHORITY, opts);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }



    /**
     * Main writer for cached file rows. It uses one bulkInsert when the provider accepts it,
     * otherwise the batched insertFileOperations, and in both cases ends with applyPermissionBatch
     * for enterprise space. Null entries and entries without a path are skipped.
     */
    public void insertCloudFiles(Context context, Uri uri, List<CloudFile> files) {
        boolean isSharedDir = ShareDirectoryContract.CONTENT_AUTHORITY.equals(uri.getAuthority());
        // Read once before the loop, so every file in the call is treated the same way.
        boolean isEnterpriseSpace = EnterpriseSpaceUtils.isEnterpriseSpace();
        if (canBulkInsert(context, uri)) {
            ContentValues[] valuesArray = new ContentValues[files.size()];
            long ownerUk = 0;
            int i = 0;
            for (int size = 0; size < files.size(); size++) {
                CloudFile file = files.get(size);
                if (file == null || TextUtils.isEmpty(file.path)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(file.id));
                values.put("server_path", file.path);
                values.put("file_name", file.filename);
                // isdir is stored as the raw server value, while the batched path stores
                // CloudFileContract.isDirectory(isDir).
                values.put("isdir", file.isDir);
                values.put("file_category", file.category);
                values.put("file_property", file.property);
                values.put("wp_file", file.wpFile);
                values.put("pl", file.pl);
                values.put("tkbind_id", file.tkbindId);
                values.put("real_category", file.realCategory);
                values.put("extent_tinyint7", file.extentTiny);
                // A property of -1 writes both derived flags as 0. Otherwise bit 1 gives the
                // shared-root flag and bit 8 the collection flag; property 9 gives 1 and 1,
                // property 2 gives 0 and 0.
                if (-1 == file.property) {
                    values.put("is_my_shared_root_directory", 0);
                } else {
                    values.put("is_my_shared_root_directory", getMySharedRootFlag(file.property));
                }
                if (-1 == file.property) {
                    values.put("file_is_collection", 0);
                } else {
                    values.put("file_is_collection", getFileCollectionFlag(file.property));
                }
                values.put("parent_path",
                        FileUtils2.getParentPath(file.path));
                // A null md5 becomes an empty string, whereas fillFileValues leaves file_md5 out
                // when md5 is empty.
                values.put("file_md5", file.md5 == null ? "" : file.md5);
                values.put("file_size", file.size);
                values.put("server_ctime", file.serverCTime);
                values.put("server_mtime", file.serverMTime);
                values.put("client_ctime", file.localCTime);
                values.put("client_mtime", file.localMTime);
                // owner_uk is only written for the share-directory authority. In enterprise space
                // each file's ownerId is used as is. Otherwise the first value parsed from a share
                // path sticks for the rest of the list, as in insertFileOperations.
                if(isSharedDir) {
                    if(isEnterpriseSpace) {
                        ownerUk = file.ownerId;
                    } else if (ownerUk == 0 && file.getOwnerUK() == 0) {
                        ownerUk = ShareDirectoryContract.Directories.
                                parseShareIds(file.getFilePath()).first;
                    }
                    values.put("owner_uk", ownerUk);
                }
                // server_atime is only written when positive; a 0 or negative access time leaves
                // the column out of the values.
                if (file.serverATime > 0) {
                    values.put("server_atime", file.serverATime);
                }
                valuesArray[i++] = values;
            }
            context.getContentResolver().bulkInsert(uri, valuesArray);
        } else {
            // The fallback writes through fillFileValues, which has no server_atime column and
            // takes owner uk only from share-path parsing.
            insertFileOperations(context, uri, files.toArray(new CloudFile[files.size()]));
        }
        // Permissions are written after the file rows, whichever branch wrote them.
        applyPermissionBatch(context, uri, files);
    }

    /**
     * Writes a priority-1 permission row for each file, but only in enterprise space and only when
     * uri has an authority. The inserts go in one batch to uri's authority. Failures are logged
     * and not reported to the caller.
     */
    private void applyPermissionBatch(Context context, Uri uri, List<CloudFile> files) {
        String uriAuthority = uri.getAuthority();
        if (TextUtils.isEmpty(uriAuthority)) {
            return;
        }
        if(!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return;
        }
        // Only the first entry is checked: when its path starts with the no-permission root, the
        // whole list is skipped.
        if(files.size() > 0 && files.get(0) != null && files.get(0).path != null && files.get(0).path
                .startsWith(EnterpriseSpaceUtils.getNoPermissionRootPath())) {
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(files.size());
        boolean isShareDirectory = ShareDirectoryContract.CONTENT_AUTHORITY.equals(uriAuthority);
        // Share-directory permission rows use AccountUtils' current token; other rows go to the
        // account file permissions table of mBduss.
        Uri insertUri = isShareDirectory ?
                ShareDirectoryContract.SharedFilesPermissions.
                        buildFilesPermissionsUri(AccountUtils.getInstance().getBduss()) : CloudFileContract.FilePermissionsTable.getUriWithBduss(mBduss);
        for (CloudFile file : files) {
            if(file == null || TextUtils.isEmpty(file.path)) {
                continue;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(insertUri)
                    .withValue("server_path", file.path)
                    .withValue("fid", file.id)
                    .withValue("permissions_code", file.permissionsCode)
                    .withValue("permissions_source", file.permissionsSource)
                    .withValue("permissions_priority", 1);
            // owner_uk is written only to the non-share permissions table.
            if (!isShareDirectory) {
                builder.withValue("owner_uk", file.ownerId);
            }
            operations.add(builder.build());
        }

        try {
            context.getContentResolver().applyBatch(uriAuthority, operations);
        } catch (RemoteException | SQLiteException | OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
        }
    }

    // The provider answers the probe with -2 when it cannot take a bulk insert.
    private boolean canBulkInsert(Context context, Uri uri) {
        // The provider receives real probe values through a real bulkInsert call; any answer other
        // than -2, including 0, counts as support.
        int rows = context.getContentResolver().bulkInsert(uri, DatabaseChecks.buildProbeValues());

        Logger2.d(TAG, "canInsertRows " + rows);
        return rows != -2;
    }

    /**
     * Builds a delete on the DirectoryUris directory URI of parentPath; which rows it removes is
     * decided by that URI in the provider. Yield is not allowed for this operation.
     */
    public ContentProviderOperation newDeleteCloudFileOperation(String parentPath)
            throws RemoteException, OperationApplicationException {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(CloudFileContract.DirectoryUris.getDirectoryUri(parentPath, mBduss))
                .withYieldAllowed(false);
        return builder.build();
    }
    /**
     * Same as newDeleteCloudFileOperation but through CloudFileUris.getDirectoryUri, the builder
     * newFileInsertOperation uses as its insert target.
     */
    public ContentProviderOperation newDeleteByServerPathOperation(String key)
            throws RemoteException, OperationApplicationException {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(CloudFileContract.CloudFileUris.getDirectoryUri(key, mBduss))
                .withYieldAllowed(false);
        return builder.build();
    }

    /**
     * Builds an insert into the account's search files table with the core file columns and the
     * two property flags. md5 is left out when empty, size when negative, and show_priority when
     * negative; the flags follow the same -1 and bit 1 and bit 8 rules as fillFileValues.
     */
    public ContentProviderOperation newFileValuesOperation(String serverPath, String fileName,
            boolean isDir, int category, int property, String fid, long ctime, long mtime,
            long serCtime, long serMtime, String md5, long size, String parentPath,
            int showPriority) {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(CloudFileContract.CloudSearchContract.getSearchFilesUri(mBduss))
                .withValue("server_path", serverPath)
                .withValue("parent_path", parentPath)
                .withValue("file_name", fileName)
                .withValue("isdir", isDir)
                .withValue("file_category", category)
                .withValue("file_property", property)
                .withValue("server_ctime", ctime)
                .withValue("server_mtime", mtime)
                .withValue("client_ctime", serCtime)
                .withValue("client_mtime", serMtime)
                .withValue("fid", fid);
        if(!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }
        if (size >= 0) {
            builder.withValue("file_size", size);
        }
        if (-1 == property) {
            builder.withValue("is_my_shared_root_directory", 0);
        } else {
            builder.withValue("is_my_shared_root_directory"
                    ,getMySharedRootFlag(property));
        }
        if (-1 == property) {
            builder.withValue("file_is_collection", 0);
        } else {
            builder.withValue("file_is_collection"
                    , getFileCollectionFlag(property));
        }
        if (showPriority >= 0) {
            builder.withValue("show_priority", showPriority);
        }
        return builder.withYieldAllowed(true).build();
    }

    /**
     * Adds server_atime, falling back to mtime when serverATime is 0 or negative, then delegates
     * the other columns to fillFileValues with a null realCategory. Example: serverATime 0 and
     * mtime 1700 give server_atime 1700.
     */
    public ContentProviderOperation fillFileValuesWithAtime(String serverPath, String fileName,
                                               boolean isDir, int category, int property, String fid, long ctime, long mtime,
                                               long serCtime, long serMtime, String md5, long size, String parentPath,
                                               long ownerUk, long serverATime, int wpFile, int pl, int tkbindId, int extentTiny,
                                               ContentProviderOperation.Builder builder) {
        if (serverATime > 0) {
            builder.withValue("server_atime", serverATime);
        } else {
            // Without an access time the modification time is used.
            builder.withValue("server_atime", mtime);
        }
        return fillFileValues(serverPath, fileName, isDir, category, property, fid, ctime, mtime, serCtime,
                serMtime, md5, size, parentPath, ownerUk, wpFile, pl, tkbindId, null, extentTiny, builder);
    }

    /**
     * Shared filler behind most file inserts; it writes into the caller's builder and returns the
     * built operation. Every listed column is written, even when null. md5 is left out when empty,
     * size when negative, owner_uk unless positive. The two flags are 0 for property -1 and
     * otherwise bits 1 and 8: property 5 gives shared root 1 (5 & 1) and collection 0 (5 & 8).
     */
    public ContentProviderOperation fillFileValues(String serverPath, String fileName,
            boolean isDir, int category, int property, String fid, long ctime, long mtime,
            long serCtime, long serMtime, String md5, long size, String parentPath, long ownerUk,
            long wpFile, int pl, int tkbindId, String realCategory, int extentTiny,
            ContentProviderOperation.Builder builder) {
        builder.withValue("server_path", serverPath)
                .withValue("parent_path", parentPath)
                .withValue("file_name", fileName)
                .withValue("isdir", isDir)
                .withValue("file_category", category)
                .withValue("file_property", property)
                .withValue("server_ctime", ctime)
                .withValue("server_mtime", mtime)
                .withValue("client_ctime", serCtime)
                .withValue("client_mtime", serMtime)
                .withValue("fid", fid)
                .withValue("wp_file", wpFile)
                .withValue("pl", pl)
                .withValue("tkbind_id", tkbindId)
                .withValue("real_category", realCategory)
                .withValue("extent_tinyint7", extentTiny);
        if(!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }
        if (size >= 0) {
            builder.withValue("file_size", size);
        }
        if (-1 == property) {
            builder.withValue("is_my_shared_root_directory", 0);
        } else {
            builder.withValue("is_my_shared_root_directory"
                    ,getMySharedRootFlag(property));
        }
        if (-1 == property) {
            builder.withValue("file_is_collection", 0);
        } else {
            builder.withValue("file_is_collection",
                    getFileCollectionFlag(property));
        }
        if (ownerUk > 0) {
            builder.withValue("owner_uk", ownerUk);
        }
        return builder.withYieldAllowed(true).build();
    }

    /**
     * Like fillFileValues without the owner and extra columns and without the derived flags, but
     * with thumbnail URLs and left_time. A null thumbs object stores null for both URLs; otherwise
     * the small URL is url1 and the large one comes from getLargeThumb().
     */
    public ContentProviderOperation fillFileValuesWithThumbs(String serverPath, String fileName,
                                                 boolean isDir, int category, int property, String fid, long ctime, long mtime,
                                                 long serCtime, long serMtime, String md5, long size, String parentPath, Thumbs thumbs,
                                                 int leftTime, ContentProviderOperation.Builder builder) {
        String smallThumb = null;
        String largeThumb = null;
        if (thumbs != null) {
            smallThumb = thumbs.url1;
            largeThumb = thumbs.getLargeThumb();
        }
        builder.withValue("server_path", serverPath)
                .withValue("parent_path", parentPath)
                .withValue("file_name", fileName)
                .withValue("isdir", isDir)
                .withValue("file_category", category)
                .withValue("file_property", property)
                .withValue("server_ctime", ctime)
                .withValue("server_mtime", mtime)
                .withValue("client_ctime", serCtime)
                .withValue("client_mtime", serMtime)
                .withValue("fid", fid)
                .withValue("small_thumb_url", smallThumb)
                .withValue("large_thumb_url", largeThumb)
                .withValue("left_time", leftTime);
        if(!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }
        if (size >= 0) {
            builder.withValue("file_size", size);
        }
        return builder.withYieldAllowed(true).build();
    }

    /**
     * Writes only fid, server_path and parent_path for each file with a path, in one bulkInsert
     * when the provider accepts it and as a batch to CloudFileContract's authority otherwise.
     * Batch failures are logged, not returned.
     */
    public void insertFileBasics(Context context, Uri uri, List<CloudFile> files) {
        if (canBulkInsert(context, uri)) {
            ContentValues[] valuesArray = new ContentValues[files.size()];
            int i = 0;
            for (int size = 0; size < files.size(); size++) {
                CloudFile file = files.get(size);
                if (file == null || TextUtils.isEmpty(file.path)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(file.id));
                values.put("server_path", file.path);
                values.put("parent_path",
                        FileUtils2.getParentPath(file.path));
                valuesArray[i++] = values;
            }
            context.getContentResolver().bulkInsert(uri, valuesArray);
        } else {
            ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(files.size());
            for (CloudFile file : files) {
                if (file == null || TextUtils.isEmpty(file.path)) {
                    continue;
                }
                opts.add(newFileBasicOperation(uri, file.path, String.valueOf(file.id),
                        FileUtils2.getParentPath(file.path)));
            }
            try {
                applyOperations(context, opts);
            } catch (JSONException e) {
                Logger2.e(TAG, "", e);
            }

            // applyOperationsToAuthority clears the list only on success; this also empties it
            // after a failure.
            opts.clear();
        }
    }

    /**
     * Minimal row insert with the path, its parent and the fid, yield allowed.
     */
    private ContentProviderOperation newFileBasicOperation(Uri uri, String serverPath, String fid,
                                               String parentPath) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("server_path", serverPath)
                .withValue("parent_path",
                        parentPath).withValue("fid", fid);
        return builder.withYieldAllowed(true).build();
    }

    /**
     * The statistics event is reported each time the operation is built, not when it is applied.
     * The delete has no selection, so applied it clears every cached file row of the account.
     */
    public ContentProviderOperation newClearCloudFilesOperation() {
        StatisticsReporter.report("cloudfile_base", "104001",
                "Clear cloud file");
        return ContentProviderOperation
                .newDelete(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss)).build();
    }

    /**
     * Clears the cached files outside the enterprise personal space.
     */
    public ContentProviderOperation newClearEnterpriseAllOperation(){
        // Logs the full current stack at error level under the diff_checker tag on each call, so
        // the caller of this clear shows up in the logs.
        Logger2.e("diff_checker", "\u8c03\u7528\u4e86 -> \u6e05\u9664\u4f01\u4e1a\u5168\u5458Tab\u7684\u6587\u4ef6\u7f13\u5b58" +
                Log.getStackTraceString(new Throwable()));
        // Removes every row of the account's file table except those whose server_path matches the
        // enterprise personal prefix pattern.
        return ContentProviderOperation
                .newDelete(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                .withSelection("server_path NOT LIKE '/_pcs_.appdata/ent/personal/%'",null).build();
    }

    /**
     * Clears the cached files inside the enterprise personal space.
     */
    public ContentProviderOperation newClearEnterprisePersonalOperation(){
        // Also logs the current stack on each call, under the diff_checker tag.
        Logger2.e("diff_checker", "\u8c03\u7528\u4e86 -> \u6e05\u9664\u4f01\u4e1a\u4e2a\u4ebaTab\u7684\u6587\u4ef6\u7f13\u5b58" +
                Log.getStackTraceString(new Throwable()));
        // The reverse of newClearEnterpriseAllOperation: only rows whose server_path matches the
        // personal prefix pattern are removed.
        return ContentProviderOperation
                .newDelete(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                .withSelection("server_path LIKE '/_pcs_.appdata/ent/personal/%'",null).build();
    }

    /**
     * Deletes every row of the account's file permissions table, with no selection.
     */
    public ContentProviderOperation newClearShareFilesOperation() {
        return ContentProviderOperation.newDelete(CloudFileContract.FilePermissionsTable.getUriWithBduss(mBduss)).build();
    }
    /**
     * Deletes every recognition row of the account's search tables.
     */
    public ContentProviderOperation newClearFileSearchOperation() {
        return ContentProviderOperation
                .newDelete(CloudFileContract.CloudSearchContract.getRecognitionsUri(mBduss)).build();
    }

    /**
     * Deletes every row of the account's search files table.
     */
    public ContentProviderOperation newClearFileRecordsOperation() {
        return ContentProviderOperation
                .newDelete(CloudFileContract.CloudSearchContract.getSearchFilesUri(mBduss)).build();
    }

    /**
     * Deletes through the account's search URI with no selection; isNotified is passed as the
     * is_notify query parameter, as "true" or "false". Returns the provider's count.
     */
    public int deleteAllFiles(Context context, boolean isNotified) {
        Uri uri = CloudFileContract.CloudSearchContract.getSearchUri(mBduss).buildUpon()
                .appendQueryParameter("is_notify"
                        , String.valueOf(isNotified)).build();
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Shortcut that always targets CloudFileContract's authority.
     */
    boolean applyOperations(Context context, ArrayList<ContentProviderOperation> opts) throws JSONException {
        return applyOperationsToAuthority(context,
                CloudFileContract.CONTENT_AUTHORITY, opts);
    }

    /**
     * Applies the caller's list as one batch. An empty list or empty authority skips the call and
     * returns false; otherwise the result is true when the batch gave at least one result. Each of
     * the three provider failures is logged and rethrown as JSONException with the same message,
     * so callers only catch JSONException.
     */
    boolean applyOperationsToAuthority(Context context, String authority,
                                       ArrayList<ContentProviderOperation> opts) throws JSONException {
        ContentProviderResult[] results = null;
        if (!opts.isEmpty() && !TextUtils.isEmpty(authority)) {
            try {
                results = context.getContentResolver().applyBatch(authority, opts);
                // Only a successful batch empties the caller's list; after a failure its
                // operations stay in it.
                opts.clear();
            } catch (RemoteException e) {
                Logger2.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            } catch (SQLiteException e) {
                Logger2.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            } catch (OperationApplicationException e) {
                Logger2.e(TAG, "flush", e);
                throw new JSONException(e.getMessage());
            }
        }
        return results != null && results.length != 0;
    }

    /**
     * Removes rows of the file permissions table, not of the file table, whose server_path is one
     * of the given paths.
     */
    private ContentProviderOperation newDeleteByPathsOperation(List<String> pathList) {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newDelete(CloudFileContract.FilePermissionsTable.getUriWithBduss(mBduss))
                .withSelection(buildInSelection(pathList), new String[0]);
        return builder.build();
    }

    /**
     * Applies that permission delete alone, as a one-operation batch, to CloudFileContract's
     * authority; provider errors reach the caller.
     */
    public void deleteFilesByPath(Context context, List<String> pathList)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(1);
        opts.add(newDeleteByPathsOperation(pathList));
        context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, opts);
    }

    /**
     * Builds a delete of cached file rows whose server_path is one of the given paths. When the
     * list contains the root "/" itself, a statistics event is reported with at most the first
     * 1000 characters of the current stack trace.
     */
    public ContentProviderOperation newDeleteFilesOperation(List<String> pathList) {
        try {
            // contains("/") matches only an element equal to the root path, not every path that
            // contains a slash.
            if (pathList != null && pathList.contains("/")) {
                String trace = Log.getStackTraceString(new RuntimeException());
                // The trace is cut to 1000 characters so the report stays bounded.
                if (trace.length() >= 1000) {
                    trace = trace.substring(0, 1000);
                }
                StatisticsReporter.report("cloudfile_base",
                        "104001", "Deleting root path! " + trace);
            }
        } catch (Exception e) {
        }
        // Any exception from building the trace or the report is swallowed above, so reporting
        // never blocks building the delete.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                .withSelection(buildInSelection(pathList), new String[0]);

        return builder.build();
    }

    /**
     * One batch deletes the file rows and then the download task rows with the same path
     * selection. Both operations go to CloudFileContract's authority, and provider errors
     * propagate.
     */
    public void deleteFilesAndTasks(Context context, List<String> pathList)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(1);
        opts.add(newDeleteFilesOperation(pathList));
        opts.add(ContentProviderOperation.newDelete(TransferContract.DownloadTaskFiles.buildUri(mBduss))
                .withSelection(buildInSelection(pathList), new String[0]).build());
        context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, opts);
    }

    /**
     * Applies the notify-aware delete alone to CloudFileContract's authority.
     */
    public void deleteFilesWithNotify(Context context, List<String> pathList, boolean isNotify)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(1);
        opts.add(newDeleteFilesNotifyOperation(pathList, isNotify));
        context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, opts);
    }

    public ContentProviderOperation newDeleteFilesNotifyOperation(List<String> pathList, boolean isNotify) {
        try {
            if (pathList != null && pathList.contains("/")) {
                String trace = Log.getStackTraceString(new RuntimeException());
                if (trace.length() >= 1000) {
                    trace = trace.substring(0, 1000);
                }
            }
        } catch (Exception e) {
        }
        // isNotify travels to the provider as the is_notify query parameter on the file table URI;
        // the selection is the same path IN list as newDeleteFilesOperation.
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss).buildUpon()
                .appendQueryParameter("is_notify", String.valueOf(isNotify))
                .build();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri).
                withSelection(buildInSelection(pathList), new String[0]);
        return builder.build();
    }

    /**
     * Deletes cached file rows by fid, then asks SearchFtsUtils to remove the same ids from the
     * full-text index in the background. Lists over 10000 ids are reported as a statistics event,
     * but the delete still runs.
     */
    public void deleteFilesByFsIds(Context context, List<Long> list, boolean isNotify) {
        if(list != null && list.size() > 10000) {
            StatisticsReporter.report("cloudfile_base",
                    "104001", "Deleting " +
                            list.size() + " files once by server paths");
        }
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss).buildUpon()
                .appendQueryParameter("is_notify", String.valueOf(isNotify))
                .build();
        // The ids are Long values joined with commas, so they go straight into the IN list without
        // quoting; [12, 34] gives fid IN (12,34).
        context.getContentResolver().delete(uri, "fid IN (" + TextUtils.join(",", list) + ")", null);
        SearchFtsUtils.deleteFtsAsync(context, mBduss, list);
    }

    /**
     * Same as deleteFilesByFsIds but with no is_notify parameter on the URI.
     */
    public void deleteFilesByFsIdsQuietly(Context context, List<Long> list) {
        if(list != null && list.size() > 10000) {
            StatisticsReporter.report("cloudfile_base",
                    "104001", "Deleting " +
                            list.size() + " files once by server paths");
        }
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        context.getContentResolver().delete(uri, "fid IN (" + TextUtils.join(",", list) + ")", null);
        SearchFtsUtils.deleteFtsAsync(context, mBduss, list);
    }

    /**
     * Sets the state column of every cached row whose path is in the list, in a one-operation
     * batch. Returns the row count of that operation, or -1 when the batch gave no results.
     */
    private int updateFilesState(Context context, List<String> pathList, int state)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(1);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                .withValue("state", state).withSelection(
                        buildInSelection(pathList), new String[0]);
        opts.add(builder.build());

        ContentProviderResult[] res = context.getContentResolver().applyBatch(
                CloudFileContract.CONTENT_AUTHORITY, opts);
        if (res.length > 0) {
            return res[0].count;
        }
        return -1;
    }

    /**
     * Writes state_is_refreshing on the directory state URI by calling CloudFileProvider's static
     * method directly instead of going through the ContentResolver.
     */
    private int updateRefreshingState(Context context, String path, boolean refreshing) {
        ContentValues values = new ContentValues(1);
        values.put("state_is_refreshing", refreshing);
        return CloudFileProvider.updateRefreshingState(CloudFileContract.DirectoryUris.getDirectoryStateUri(
                path, mBduss), values, mBduss);
    }

    /**
     * Returns the state column of the row at path, or 0 when the query gives no cursor or no row.
     */
    public int getOperatingState(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.CloudFileUris.getServerPathUri(path, mBduss),
                new String[] { "state" }, null, null, null);
        if (null == cursor) {
            Logger2.d(TAG, "isOperatingState cursor is null");
            return 0;
        }

        try {
            // A missing row reads as 0, the same as an idle file.
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(cursor
                    .getColumnIndex("state"));
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns state_is_refreshing of the directory at path; a missing cursor or row gives 0.
     */
    public int getRefreshingState(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(CloudFileContract.DirectoryUris.getDirectoryStateUri(
                path, mBduss), new String[] { "state_is_refreshing" },
                null, null, null);
        if (null == cursor) {
            Logger2.d(TAG, "isOperatingState cursor is null");
            return 0;
        }

        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(cursor
                    .getColumnIndex("state_is_refreshing"));
        } finally {
            cursor.close();
        }
    }

    /**
     * Marks every listed path with state 1, which isOperating treats as operating.
     */
    public void markFilesOperating(Context context, List<String> list)
            throws RemoteException, OperationApplicationException {
        updateFilesState(context, list, 1);
    }

    /**
     * Puts the listed paths back to state 0.
     */
    public void markFilesIdle(Context context, List<String> list)
            throws RemoteException, OperationApplicationException {
        updateFilesState(context, list, 0);
    }

    /**
     * Sets the directory's refreshing flag to true; the declared exceptions are never thrown by
     * the call it makes.
     */
    public void markDirectoryRefreshing(Context context, String path) throws RemoteException,
            OperationApplicationException {
        updateRefreshingState(context, path, true);
    }

    /**
     * Clears the directory's refreshing flag.
     */
    public void markDirectoryIdle(Context context, String path) throws RemoteException,
            OperationApplicationException {
        updateRefreshingState(context, path, false);
    }

    /**
     * True whenever any row exists at that server path; the isdir column is not checked, so a file
     * row also counts.
     */
    public boolean isDirectoryExist(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.CloudFileUris.getServerPathUri(path, mBduss),
                new String[] { "_id" }, null, null, null);
        if (null == cursor) {
            Logger2.d(TAG, "isDirectoryExist cursor is null");
            return false;
        }

        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The argument goes to getFsidUri, so it is looked up as an fsid, not a path. Returns the
     * first row as a CloudFile, or null when there is no cursor or row or when reading throws (the
     * exception is logged).
     */
    public CloudFile queryCloudFile(Context context, String path) {

        Uri uri = CloudFileContract.CloudFileUris.getFsidUri(path);

        Cursor cursor = context.getContentResolver().query(
                uri, CloudFileContract.Query.PROJECTION
                , null, null, null);

        try {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    CloudFile file = new CloudFile().createFormCursor(cursor);
                    return file;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG,e.getMessage(), e);
            return null;

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The fsid argument is used as a server path: its parent picks the share-directory URI and the
     * exact value matches server_path. shareUid fills the token slot of the URI builder. All
     * columns are read.
     */
    public CloudFile queryShareDirectoryFile(Context context, String shareUid, String fsid) {

        Uri uri = ShareDirectoryContract.Directories.buildServerPathUri(
                FileUtils2.getParentPath(fsid),shareUid);

        Cursor cursor = context.getContentResolver().query(uri
                , null, "server_path=?", new String[]{fsid}, null);

        try {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    CloudFile file = new CloudFile().createFormCursor(cursor);
                    return file;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG,e.getMessage(), e);
            return null;

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads the safe box row for fsid with the safe box column set; null when missing or when
     * reading throws.
     */
    public CloudFile querySafeBoxFile(Context context, String fsid) {

        Uri uri = SafeBoxContract.SafeBoxFiles.buildFsidUri(fsid, mBduss);

        Cursor cursor = context.getContentResolver().query(uri
                , SafeBoxContract.FileColumns.columns, null, null, null);

        try {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    CloudFile file = new CloudFile().createFormCursor(cursor);
                    return file;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG,e.getMessage(), e);
            return null;

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /** The file of this account's file table with the given fsid, or null. */
    public CloudFile getFileByFsid(Context context, String fsid) {
        // Exceptions from the query or from building the CloudFile reach the caller, unlike
        // queryCloudFile, which catches them.
        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),
                CloudFileContract.Query.PROJECTION, "fid=?", new String[]{fsid}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return new CloudFile().createFormCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public CloudFile queryCloudFileByPath(Context context, String path) {
        // Uses AccountUtils' current token rather than mBduss, so the lookup follows the signed-in
        // account.
        Uri uri = CloudFileContract.CloudFileUris.getServerPathUri(path, AccountUtils.getInstance().getBduss());

        Cursor cursor = context.getContentResolver().query(uri, CloudFileContract.Query.PROJECTION, null,
                null, null);
        try {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    CloudFile file = new CloudFile().createFormCursor(cursor);
                    return file;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG,e.getMessage(), e);
            return null;

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Builds a "server_path IN(...)" selection with escaped paths.
     */
    private String buildInSelection(List<String> pathList) {
        StringBuilder selectString = new StringBuilder();
        selectString.append("server_path");
        selectString.append(" IN(");

        // Each path is quoted by DatabaseUtils.sqlEscapeString, which wraps it in single quotes
        // and doubles inner quotes: ["/a", "/b'c"] gives server_path IN('/a','/b''c').
        for (String path : pathList) {
            selectString.append(DatabaseUtils.sqlEscapeString(path));
            selectString.append(",");
        }
        // Drops the trailing comma left by the loop.
        if (selectString.lastIndexOf(",") != -1) {
            selectString.deleteCharAt(selectString.length() - 1);
        }
        selectString.append(")");

        return selectString.toString();
    }

    /**
     * Returns the contract's collection selection unchanged.
     */
    private String getCollectionFilterSelection(){
        StringBuilder select = new StringBuilder();
        select.append(CloudFileContract.CloudFileUris.COLLECTION_SELECTION);
        return select.toString();
    }

    /**
     * Updates only the row whose path matches oldPath ignoring case; rows of children under a
     * renamed directory are not touched here.
     */
    public ContentProviderOperation newRenameOperation(String oldPath, String newPath,
            String newName) {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                .withValue("server_path", newPath)
                .withValue("file_name", newName)
                .withSelection("server_path=? COLLATE NOCASE",
                        new String[] { oldPath });
        return builder.build();
    }

    /**
     * Mirrors a rename or move in the image table, using the application context. For a directory,
     * the rows under oldPath's directory URI get parent_path set to newParentPath. For a file,
     * only an image or video name counts: if the new name is still one, newParentPath is written
     * to server_path with the new name; otherwise the old image row is deleted. Non-media files
     * change nothing.
     */
    public void updateImagePaths(String oldPath, String newParentPath, String newName, boolean isDir) {
        ContentValues values = new ContentValues();
        ContentResolver cr = BaseApplication.getContext().getContentResolver();
        if (isDir) {
            values.put("parent_path", newParentPath);
            Uri imagesUri = BaseCloudImageContract.BaseCloudImageFileTable.buildDirectoryUri(oldPath, mBduss);
            cr.update(imagesUri, values, null, null);
        } else {
            if (FileType.isImageOrVideo(oldPath)) {
                if (FileType.isImageOrVideo(newName)) {
                    values.put("server_path", newParentPath);
                    values.put("file_name", newName);
                    Uri imagesUri = BaseCloudImageContract.BaseCloudImageFileTable.buildImagesUri(mBduss);
                    cr.update(imagesUri, values, "server_path=?", new String[] { oldPath });
                } else {
                    List<String> deletePathList = new ArrayList<>(1);
                    deletePathList.add(oldPath);
                    deleteImagesByPath(BaseApplication.getContext(), deletePathList);
                }
            }
        }
    }

    public ContentProviderOperation newMovePathOperation(String oldPath, String newParentPath) {
        // The root needs no separator: oldPath "/a/b.jpg" with newParentPath "/" gives "/b.jpg",
        // and with "/c" gives "/c" + PATH_CONNECTOR + "b.jpg".
        String path = "/".equals(newParentPath) ? newParentPath + FileUtils2.getFileName(oldPath) :
                newParentPath + FileUtils2.PATH_CONNECTOR
                        + FileUtils2.getFileName(oldPath);
        // parent_path is the new parent directory of the moved file, ending with '/' as stored.
        String parentPath = FileUtils2.getParentPath(path);
        // Targets the image table, matching the old path ignoring case.
        Uri uri = BaseCloudImageContract.BaseCloudImageFileTable.buildImagesUri(mBduss);
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(uri)
                .withValue("parent_path", parentPath)
                .withValue("server_path", path)
                .withSelection("server_path=? COLLATE NOCASE", new String[]{oldPath});
        return builder.build();
    }

    /**
     * Computes the moved directory's new path the same way as newMovePathOperation and writes it
     * as parent_path on the image rows found under the old directory URI.
     */
    public ContentProviderOperation newUpdateParentOperation(String path, String newParentPath) {
        String newPath = !"/".equals(newParentPath) ? newParentPath + FileUtils2.PATH_CONNECTOR +
                FileUtils2.getFileName(path) : newParentPath + FileUtils2.getFileName(path);
        Uri uri = BaseCloudImageContract.BaseCloudImageFileTable.buildDirectoryUri(path, mBduss);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri)
                .withValue("parent_path", newPath);
        return builder.build();
    }

    /**
     * Same path arithmetic as newMovePathOperation, applied to the cached file table: the one row
     * matching path, ignoring case, gets the new server_path and its parent.
     */
    public ContentProviderOperation newMoveOperation(String path, String newParentPath) {
        String newPath = !"/".equals(newParentPath) ? newParentPath + FileUtils2.PATH_CONNECTOR +
                FileUtils2.getFileName(path) : newParentPath + FileUtils2.getFileName(path);
        String parentPath = FileUtils2.getParentPath(newPath);
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                .withValue("parent_path", parentPath)
                .withValue("server_path", newPath)
                .withSelection("server_path=? COLLATE NOCASE",
                        new String[] {path});
        return builder.build();
    }

    /**
     * Builds one failed-list row of failed_type 2 from a task response, under accountId's table
     * rather than mBduss. The ctime columns are filled from the mtime of each side's metadata.
     */
    public ContentProviderOperation newTransferFailureOperation(String accountId, long taskId,
            FileManagerTaskListInfoResponse response) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("from_file_path", response.from);
        values.put("from_file_size",
                response.from_meta.size);
        values.put("from_file_ctime",
                response.from_meta.mtime);
        values.put("from_file_isdir",
                response.from_meta.isdir);
        values.put("to_file_path", response.to);
        values.put("to_file_size", response.to_meta.size);
        values.put("to_file_ctime", response.to_meta.mtime);
        values.put("to_file_isdir",
                response.to_meta.isdir);
        values.put("failed_type", 2);
        return ContentProviderOperation.newInsert(CloudFileContract.FileManagerFailedListTable.getUriWithBduss(accountId))
                .withValues(values).build();
    }

    /**
     * Records every path as failed; paths found in the file cache keep their directory flag,
     * the others are stored as files.
     */
    public ArrayList<ContentProviderOperation> newTransferFailureOperations(String accountId,
            long taskId, ArrayList<String> pathList) {
        ContentValues values;
        Context context = BaseApplication.getContext();
        String[] projection = new String[] { "server_path",
                "isdir" };
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
        // Looks up which of the failed paths exist in the cache. With no cursor the method returns
        // an empty list and leaves pathList untouched.
        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),
                projection, buildInSelection(pathList), null, null);
        if (null == cursor) {
            return opts;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    values = new ContentValues();
                    String path = cursor.getString(0);
                    // Each found path is removed from the caller's list, so the loop below only
                    // covers paths that were not in the cache.
                    pathList.remove(path);
                    values.put("task_id", taskId);
                    values.put("from_file_path", path);
                    values.put("from_file_isdir",
                            cursor.getInt(1));
                    // Both kinds of failure rows built here use failed_type 1, unlike the 2 used
                    // by newTransferFailureOperation.
                    values.put("failed_type", 1);
                    opts.add(ContentProviderOperation
                            .newInsert(
                                    CloudFileContract.FileManagerFailedListTable.getUriWithBduss(accountId))
                            .withValues(values).build());
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // Paths missing from the cache are recorded as files, with from_file_isdir 0.
        for (String path : pathList) {
            values = new ContentValues();
            values.put("task_id", taskId);
            values.put("from_file_path", path);
            values.put("from_file_isdir", 0);
            values.put("failed_type", 1);
            opts.add(ContentProviderOperation.newInsert(CloudFileContract.FileManagerFailedListTable.getUriWithBduss(accountId))
                    .withValues(values).build());
        }
        // The caller's list is left empty once all its paths are turned into operations.
        pathList.clear();
        return opts;
    }

    /**
     * Reads the fsid column for the given paths from the image table's fsid query URI. Returns
     * null, not an empty list, when there is no cursor or no row.
     */
    public List<String> queryFsIdsByPaths(Context context, List<String> pathList) {
        List<String> fsIds = null;
        Cursor cursor = context.getContentResolver().query(
                BaseCloudImageContract.BaseCloudImageFileTable.buildFsidQueryUri(mBduss),
                BaseCloudImageContract.FsidQuery.PROJECTION,
                buildInSelection(pathList), null, null);
        try {
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // The first row is read before the loop because moveToFirst already positioned
                    // the cursor on it.
                    fsIds = new ArrayList<>(cursor.getCount());
                    fsIds.add(cursor.getString(0));
                    while (cursor.moveToNext()) {
                        fsIds.add(cursor.getString(0));
                    }
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return fsIds;
    }

    /**
     * Returns the open cursor of fid, server_path and file_category for the paths; the caller must
     * close it.
     */
    public Cursor queryFileIdsAndPaths(Context context, List<String> pathList) {
        return context.getContentResolver().query(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),
                new String[] { "fid",
                        "server_path", "file_category" },
                buildInSelection(pathList), null, null);
    }

    /**
     * Returns null for an empty keyword. Otherwise the complete statement from buildSearchSql goes
     * in the selection slot of a query on the account's search URI.
     */
    public Cursor searchFiles(String keyword, ArrayList<SearchTerm> terms, int[] searchCategory, boolean isFileOnly, String targetParentPath, int searchFlag) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        Uri uri = CloudFileContract.CloudSearchContract.getSearchUri(mBduss);
        Logger2.d(TAG, "uri = " + uri.toString());
        String where = buildSearchSql(keyword, terms, searchCategory, isFileOnly, targetParentPath, searchFlag);
        Context context = BaseApplication.getContext();
        return context.getContentResolver().query(uri, null, where, null, null);
    }

    /**
     * Same statement as searchFiles, but sent as the where of an update with null values on the
     * local search URI. Returns the provider's count, or -1 for an empty keyword.
     */
    public int updateSearchResults(String keyword, ArrayList<SearchTerm> terms, int[] searchCategory, boolean isFileOnly, String targetParentPath, int searchFlag) {
        if (TextUtils.isEmpty(keyword)) {
            return -1;
        }
        Uri uri = CloudFileContract.CloudSearchContract.getLocalUri(mBduss);
        Logger2.d(TAG, "uri = " + uri.toString());
        String where = buildSearchSql(keyword, terms, searchCategory, isFileOnly, targetParentPath, searchFlag);
        Context context = BaseApplication.getContext();
        return context.getContentResolver().update(uri, null, where, null);
    }

    private String buildSearchSql(String keyword, ArrayList<SearchTerm> terms, int[] searchCategory, boolean isFileOnly, String targetParentPath, int searchFlag) {
        // Flag 1 searches only recognition results, flag 0 only file names, anything else both.
        boolean searchNormal = searchFlag != 1;
        boolean searchRcds = searchFlag != 0;

        // The file-name part reads the cachefilelist table and marks its rows with show_priority
        // 0.
        StringBuilder normalInputSql = searchNormal ? buildSubQuerySql(keyword,
                "cachefilelist", "file_name",
                getSearchColumns() + ", 0 as show_priority, null as term_operator, null as content_operator",
                searchCategory, isFileOnly, targetParentPath) : null;

        // Recognition-text parts run only when the keyword's display width from SpanUtils is at
        // least 4; a keyword 2 wide searches names only, whatever the flag.
        StringBuilder contentInputSql = searchRcds &&
                SpanUtils.getDisplayWidth(keyword) >= 4 ?
                buildSubQuerySql(keyword,
                        "v_search_recognition_result",
                        "recognition_result",
                        getSearchColumns() + ", 1 as show_priority, null as term_operator, operator_id as content_operator",
                        searchCategory, isFileOnly,
                        targetParentPath) : null;

        StringBuilder normalTermSql = null;
        StringBuilder contentTermSql = null;
        // Term sub-queries are only added when the caller passes terms; each side gets its own
        // term query with term_operator taken from the term's source.
        if (terms != null && terms.size() > 0) {
            normalTermSql = searchNormal ? buildTermSql(terms, "cachefilelist",
                    "file_name",
                    getSearchColumns() + ", 0 as show_priority, source as term_operator, null as content_operator",
                    searchCategory, isFileOnly,
                    targetParentPath) : null;
            contentTermSql = searchRcds &&
                    SpanUtils.getDisplayWidth(keyword) >= 4 ?
                    buildTermSql(terms, "v_search_recognition_result",
                            "recognition_result",
                            getSearchColumns() + ", 1 as show_priority, source as term_operator, operator_id as content_operator",
                            searchCategory, isFileOnly,
                            targetParentPath) : null;
        }

        // The parts are joined in a fixed order: name input, name terms, content input, content
        // terms. When no part is built, a part that matches no row takes their place.
        StringBuilder sb = new StringBuilder();
        if (normalInputSql != null) {
            sb.append(normalInputSql);
        }
        if (normalTermSql != null) {
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(normalTermSql);
            } else {
                sb.append(normalTermSql);
            }
        }
        if (contentInputSql != null){
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(contentInputSql);
            } else {
                sb.append(contentInputSql);
            }
        }
        if (contentTermSql != null) {
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(contentTermSql);
            } else {
                sb.append(contentTermSql);
            }
        }
        if (sb.length() == 0) {
            sb.append("SELECT " + getSearchColumns() + ", 1 as show_priority, null as term_operator, operator_id as content_operator FROM v_search_recognition_result WHERE 0");
        }
        // Each part is already capped at 500 rows inside, and the outer LIMIT caps the combined
        // union at 500.
        return "SELECT * FROM (" + sb + ") LIMIT 500";
    }

    /**
     * Runs buildFtsSearchSql on the account's search files URI; null for an empty keyword.
     */
    public Cursor searchFtsFiles(String keyword, ArrayList<SearchTerm> terms, int[] searchCategory, boolean isFileOnly, String targetParentPath, int searchFlag) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        Uri uri = CloudFileContract.CloudSearchContract.getSearchFilesUri(mBduss);
        Logger2.d(TAG, "uri = " + uri.toString());
        String where = buildFtsSearchSql(keyword, terms, searchCategory, isFileOnly, targetParentPath, searchFlag);
        Context context = BaseApplication.getContext();
        return context.getContentResolver().query(uri, null, where, null, null);
    }

    /**
     * Sends the FTS search statement as the where of an update on the cloud search URI, logs how
     * long it took, and returns the provider's count, or -1 for an empty keyword.
     */
    public int insertSearchFiles(String keyword, ArrayList<SearchTerm> terms, int[] searchCategory, boolean isFileOnly, String targetParentPath, int searchFlag) {
        if (TextUtils.isEmpty(keyword)) {
            return -1;
        }

        Uri uri = CloudFileContract.CloudSearchContract.getCloudUri(mBduss);
        Logger2.d(TAG, "uri = " + uri.toString());
        String where = buildFtsSearchSql(keyword, terms, searchCategory, isFileOnly, targetParentPath, searchFlag);
        Logger2.d("Search-Module", "insertCloudFile \u5f00\u59cb");
        long start = System.currentTimeMillis();
        Context context = BaseApplication.getContext();
        int rst = context.getContentResolver().update(uri, null, where, null);
        Logger2.d("Search-Module", "insertCloudFile \u7ed3\u675f cost = " + (System.currentTimeMillis() - start) + " result = " + rst);
        return rst;
    }

    private String buildFtsSearchSql(String keyword, ArrayList<SearchTerm> terms, int[] searchCategory, boolean isFileOnly, String targetParentPath, int searchFlag) {
        // Flag 1 searches only recognition results, flag 0 only file names, anything else both.
        boolean searchNormal = searchFlag != 1;
        boolean searchRcds = searchFlag != 0;

        // The first part differs from buildSearchSql: it reads the search_result table with no
        // keyword filter, and it is only added when names are searched.
        StringBuilder normalResultSql = searchNormal ? buildRecentFilesSql("search_result",
                getSearchColumns() + ", 0 as show_priority, null as term_operator, null as content_operator") : null;

        StringBuilder normalInputSql = searchNormal ? buildSubQuerySql(keyword,
                "cachefilelist", "file_name",
                getSearchColumns() + ", 0 as show_priority, null as term_operator, null as content_operator",
                searchCategory, isFileOnly, targetParentPath) : null;

        StringBuilder contentInputSql = searchRcds &&
                SpanUtils.getDisplayWidth(keyword) >= 4 ?
                buildSubQuerySql(keyword,
                        "v_search_recognition_result",
                        "recognition_result",
                        getSearchColumns() + ", 1 as show_priority, null as term_operator, operator_id as content_operator",
                        searchCategory, isFileOnly,
                        targetParentPath) : null;

        StringBuilder normalTermSql = null;
        StringBuilder contentTermSql = null;
        if (terms != null && terms.size() > 0) {
            normalTermSql = searchNormal ? buildTermSql(terms, "cachefilelist",
                    "file_name",
                    getSearchColumns() + ", 0 as show_priority, source as term_operator, null as content_operator",
                    searchCategory, isFileOnly,
                    targetParentPath) : null;
            contentTermSql = searchRcds &&
                    SpanUtils.getDisplayWidth(keyword) >= 4 ?
                    buildTermSql(terms, "v_search_recognition_result",
                            "recognition_result",
                            getSearchColumns() + ", 1 as show_priority, source as term_operator, operator_id as content_operator",
                            searchCategory, isFileOnly,
                            targetParentPath) : null;
        }

        // Parts join in a fixed order: stored results, name input, name terms, content input,
        // content terms.
        StringBuilder sb = new StringBuilder();
        if (normalResultSql != null) {
            sb.append(normalResultSql);
        }

        if (normalInputSql != null) {
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(normalInputSql);
            } else {
                sb.append(normalInputSql);
            }
        }

        if (normalTermSql != null) {
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(normalTermSql);
            } else {
                sb.append(normalTermSql);
            }
        }

        if (contentInputSql != null){
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(contentInputSql);
            } else {
                sb.append(contentInputSql);
            }
        }

        if (contentTermSql != null) {
            if (sb.length() > 0) {
                sb.append(" UNION ALL ");
                sb.append(contentTermSql);
            } else {
                sb.append(contentTermSql);
            }
        }
        // An empty union gets a part whose WHERE 0 matches no row, so the statement stays valid.
        if (sb.length() == 0) {
            sb.append("SELECT " + getSearchColumns() + ", 1 as show_priority, null as term_operator, operator_id as content_operator FROM v_search_recognition_result WHERE 0");
        }
        return "SELECT * FROM (" + sb + ") LIMIT 500";
    }

    private StringBuilder buildRecentFilesSql(String tableName, String columns) {
        // SELECT * FROM (SELECT [columns] FROM [tableName] ORDER BY server_mtime LIMIT 500)
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * ");
        sb.append(" FROM ");
        sb.append("(SELECT ");
        sb.append(columns);
        sb.append(" FROM ");
        sb.append(tableName);
        // ORDER BY without DESC sorts ascending, so rows with the lowest server_mtime come first
        // within the 500.
        sb.append(" ORDER BY ");
        sb.append("server_mtime");
        sb.append(" LIMIT 500");
        sb.append(")");
        return sb;
    }

    private StringBuilder buildSubQuerySql(String key, String tableName, String serachColumns, String columns,
                                           int[] searchCategory, boolean isFileOnly, String targetParentPath) {
        // SELECT * FROM (SELECT [columns] FROM [tableName] WHERE [serachColumns] like [key] ORDER BY server_mtime LIMIT 500)
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * ");
        sb.append(" FROM ");
        sb.append("(SELECT ");
        sb.append(columns);
        sb.append(" FROM ");
        sb.append(tableName);
        sb.append(" WHERE ");
        // Callers reject an empty keyword first, so buildFilterSql does not return null here.
        sb.append(buildFilterSql(key, serachColumns, searchCategory, isFileOnly,
                targetParentPath));
        sb.append(" ORDER BY ");
        sb.append("server_mtime");
        sb.append(" LIMIT 500");
        sb.append(")");
        return sb;
    }

    /**
     * Scores files by how many terms they match. The inner union gives one row per term hit;
     * grouping by server_path counts them as ct, and the outer select keeps the requested columns.
     * Files hit by more terms come first, then higher weight; returns null without terms.
     */
    private StringBuilder buildTermSql(ArrayList<SearchTerm> terms, String tableName,
                                       String searchColumn, String columns, int[] searchCategory,
                                       boolean isFileOnly, String parentPath) {
        if (terms == null || terms.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append(columns);
        sb.append(" FROM (");
        sb.append("SELECT ");
        sb.append("source");
        sb.append(", ");
        sb.append("weight");
        sb.append(", ");
        sb.append("keyword");
        sb.append(", ");
        // COUNT(file_name) per server_path group is the number of terms that matched that file.
        sb.append("COUNT(file_name) as ct, *");
        sb.append(" FROM (");
        sb.append(buildTermUnionSql(terms, tableName, searchColumn, searchCategory, isFileOnly,
                parentPath));
        sb.append(") as tmp ");
        sb.append("GROUP BY ");
        sb.append("server_path");
        sb.append(" ORDER BY ct DESC , weight DESC LIMIT 500");
        sb.append(")");
        return sb;
    }

    /**
     * One SELECT per term, each adding the term's weight, text and source as literal columns and
     * filtering searchColumn by a contains match on the term. Two terms give two SELECTs joined by
     * a single UNION ALL.
     */
    private String buildTermUnionSql(ArrayList<SearchTerm> terms, String tableName,
                                     String searchColumn, int[] searchCategory, boolean isFileOnly, String parentPath) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < terms.size(); i++) {
            SearchTerm term = terms.get(i);
            sb.append("SELECT *, ");
            // Weight goes in unquoted as a number; the term text is escaped, and the source is
            // placed between quotes without escaping.
            sb.append(term.getWeight());
            sb.append(" as weight, ");
            sb.append("'");
            sb.append(escapeSqlLiteral(term.getTerm()));
            sb.append("' as keyword, ");
            sb.append("'");
            sb.append(term.getSource());
            sb.append("' as source ");
            sb.append(" FROM ");
            sb.append(tableName);
            sb.append(" WHERE ");
            sb.append(searchColumn);
            sb.append(" like '%");
            sb.append(escapeSqlLiteral(term.getTerm()));
            sb.append("%'");
            // The category filter string starts with " AND ", so it extends the LIKE condition
            // directly; it is empty when there is no filter.
            sb.append(buildCategoryFilterSql(searchCategory, isFileOnly, parentPath));
            if (i < terms.size() - 1) {
                sb.append(" UNION ALL ");
            }
        }
        return sb.toString();
    }

    // Doubles single quotes so that a value stays inside its SQL string literal.
    private static String escapeSqlLiteral(String value) {
        // Null passes through as null; "it's" becomes "it''s". Only quotes change, so % and _ in
        // the value keep their LIKE meaning.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the WHERE body for buildSubQuerySql. Example: key "cat", column file_name, categories
     * {3, 0, 1}, file-only, parent "/a" gives: file_name like '%cat%' AND ( file_category = 3 OR
     * file_category = 1) AND isdir = 0 AND parent_path like '%/a%'. An empty key returns null.
     */
    private String buildFilterSql(String key, String searchColumn, int[] searchCategory, boolean isFileOnly, String targetParentPath) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(searchColumn + " like '%");
        sb.append(escapeSqlLiteral(key));
        sb.append("%'");
        // A category list that holds only values of 0 or less adds no category clause at all.
        if (searchCategory != null && searchCategory.length > 0) {
            StringBuilder tempBuilder = new StringBuilder();
            for (int i = 0; i < searchCategory.length; i++) {
                int category = searchCategory[i];

                // Categories of 0 or less are skipped; " OR " is written only between kept
                // categories.
                if (category > 0) {
                    if (tempBuilder.length() > 0) {
                        tempBuilder.append(" OR ");
                    }
                    tempBuilder.append(" file_category = ");
                    tempBuilder.append(category);
                }
            }
            if (!TextUtils.isEmpty(tempBuilder)) {
                sb.append(" AND (");
                sb.append(tempBuilder);
                sb.append(")");
            }
        }

        if (isFileOnly) {
            if (sb.length() > 0) {
                sb.append(" AND ");
                sb.append("isdir = 0");
            } else {
                sb.append("isdir = 0");
            }
        } else {
            // A category list of exactly {0}, when not file-only, restricts the results to
            // directories.
            if (searchCategory != null && searchCategory.length == 1 && searchCategory[0] == 0) {
                if (sb.length() > 0) {
                    sb.append(" AND ");
                    sb.append("isdir = 1");
                } else {
                    sb.append("isdir = 1");
                }
            }
        }

        // The parent path is matched anywhere in parent_path, so "/a" also matches "/b/a/".
        if (!TextUtils.isEmpty(targetParentPath)) {
            if (sb.length() > 0) {
                sb.append(" AND parent_path like '%" + escapeSqlLiteral(targetParentPath) + "%'");
            } else {
                sb.append("parent_path like '%" + escapeSqlLiteral(targetParentPath) + "%'");
            }
        }

        return sb.toString();
    }

    /**
     * Same filters as buildFilterSql without the keyword, each clause prefixed by " AND " so it
     * can follow an existing condition. Returns an empty string when no filter applies.
     */
    private String buildCategoryFilterSql(int[] searchCategory, boolean isFileOnly, String targetParentPath) {
        StringBuilder sb = new StringBuilder();
        if (searchCategory != null && searchCategory.length > 0) {
            StringBuilder tempBuilder = new StringBuilder();
            for (int i = 0; i < searchCategory.length; i++) {
                int category = searchCategory[i];

                if (category > 0) {
                    if (tempBuilder.length() > 0) {
                        tempBuilder.append(" OR ");
                    }
                    tempBuilder.append(" file_category = ");
                    tempBuilder.append(category);
                }
            }
            if (!TextUtils.isEmpty(tempBuilder)) {
                sb.append(" AND (");
                sb.append(tempBuilder);
                sb.append(")");
            }
        }

        if (isFileOnly) {
            sb.append(" AND ");
            sb.append("isdir = 0");
        } else {
            if (searchCategory != null && searchCategory.length == 1 && searchCategory[0] == 0) {
                sb.append(" AND ");
                sb.append("isdir = 1");
            }
        }

        if (!TextUtils.isEmpty(targetParentPath)) {
            sb.append(" AND parent_path like '%" + escapeSqlLiteral(targetParentPath) + "%'");
        }

        return sb.toString();
    }

    /**
     * The array goes in the selectionArgs slot; the projection slot is null. The caller owns the
     * returned cursor.
     */
    public Cursor queryTermFiles(String[] projection) {
        Uri uri = CloudFileContract.CloudSearchContract.getTermUri(mBduss);
        Logger2.d("Search-Module", "queryTermFile uri = " + uri.toString());
        Context context = BaseApplication.getContext();

        Cursor cursor = context.getContentResolver().query(uri, null, null, projection, null);
        return cursor;
    }


    /**
     * Returns _id and file_name for rows with no file_sort_name yet; the caller closes the cursor.
     */
    public Cursor queryAllFileNames() {
        String where = "file_sort_name IS NULL";
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        String[] projection = new String[] { "_id", "file_name" };
        Context context = BaseApplication.getContext();
        Cursor cursor = context.getContentResolver().query(uri, projection, where, null, null);
        Logger2.d(TAG, "queryAllCloudFiles cursor count: " + (cursor == null ? "null" : cursor.getCount()));
        return cursor;
    }

    /**
     * Returns all cached rows that match the contract's collection selection, in the contract's
     * default order; the caller closes the cursor.
     */
    public Cursor queryAllCloudFiles() {
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        Logger2.d(TAG, "uri = " + uri.toString());

        String[] projection = CloudFileContract.Query.PROJECTION;
        Context context = BaseApplication.getContext();
        Cursor cursor = context.getContentResolver().query(uri, projection, getCollectionFilterSelection(), null
                , CloudFileContract.CloudFileUris.SORT_ORDER_DEFAULT);
        Logger2.d(TAG, "cursor.getCount() = " + cursor.getCount());
        return cursor;
    }

    /**
     * Single-id wrapper around updateFileCollectionList.
     */
    public void updateFileCollection(Context context, long fileId, boolean result) {
        ArrayList<Long> list = new ArrayList<>();
        list.add(fileId);
        updateFileCollectionList(context, list, result);
    }

    /**
     * Sets the collection flag on every cached row whose fid is in the list, in one update.
     * server_mtime is set to TimeUtils2.getTime() divided by 1000.
     */
    public void updateFileCollectionList(Context context, ArrayList<Long> list, boolean isCollection) {

        Logger2.d(TAG, "updateFileCollection values.size()  = " + list.size() + " collection = " + isCollection);

        int index = 0;

        ContentValues values = new ContentValues();
        values.put("file_is_collection", isCollection ? 1 : 0);
        values.put("server_mtime", TimeUtils2.getTime() / 1000);
        // Long ids join into the IN list without quoting; an update count is only logged.
        index = context.getContentResolver().update(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss), values,
                "fid IN (" + TextUtils.join(",", list) + ")", null);

        Logger2.d(TAG, "index= " + index);
    }

    /**
     * Returns a cursor of fid, path and category for an exact server_path match, or null for an
     * empty path; the caller closes it.
     */
    public Cursor queryFileByServerPath(Context context, String serverPath) {
        if (TextUtils.isEmpty(serverPath)) {
            return null;
        }
        String where = "server_path" + "=?";
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        String[] projection = new String[] { "fid",
                "server_path",
                "file_category"};

        return context.getContentResolver().query(uri, projection, where, new String[]{serverPath}, null);
    }

    /**
     * Deletes image rows by the image table's fs_id column and reports whether any row went.
     */
    public boolean deleteImagesByFsIds(Context context, List<Long> fsIdList) {
        String where = "fs_id IN "
                + "(" + TextUtils.join(",", fsIdList) + ")";
        return context.getContentResolver().delete(BaseCloudImageContract.BaseCloudImageFileTable.buildImagesUri(mBduss),
                where, null) > 0;
    }

    /**
     * Generic form of the fs_id delete for any resolver and URI; the selection is fs_id IN (ids),
     * and the result is true when a row was deleted.
     */
    public boolean deleteByFsIds(ContentResolver contentResolver, Uri uri, List<Long> fsIdList) {
        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append("fs_id");
        whereBuilder.append(" IN ");
        String fsIds = TextUtils.join(",", fsIdList);
        whereBuilder.append("(").append(fsIds).append(")");
        String where = whereBuilder.toString();
        return contentResolver.delete(uri, where, null) > 0;
    }

    /**
     * Image rows whose server_path is in the list; true when any was deleted.
     */
    public boolean deleteImagesByPath(Context context, List<String> pathList) {
        String where = buildInSelection(pathList);
        return context.getContentResolver().delete(BaseCloudImageContract.BaseCloudImageFileTable.buildImagesUri(mBduss),
                where, null) > 0;
    }

    /**
     * Same path delete against the videos URI.
     */
    public boolean deleteVideosByPath(Context context, List<String> pathList) {
        String where = buildInSelection(pathList);
        return context.getContentResolver().delete(BaseCloudImageContract.BaseCloudImageFileTable.buildVideosUri(mBduss),
                where, null) > 0;
    }

    /**
     * Same path delete against the account's share-directory server path URI.
     */
    public boolean deleteShareDirectoriesByPath(Context context, List<String> pathList) {
        String where = buildInSelection(pathList);
        return context.getContentResolver().delete(ShareDirectoryContract.Directories.buildServerPathBdussUri(mBduss),
                where, null) > 0;
    }


    /**
     * Reads file_property of the row at serverPath and reduces it with
     * CloudFileContract.getStateFlag. Returns -1 when there is no cursor or no row.
     */
    public int getFilePropertyType(Context context, String serverPath){

        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getServerPathUri(serverPath,
                        mBduss), new String[]{"file_property"}
                , null, null, null);
        int type = -1;
        if(cursor != null){
            if(cursor.moveToNext()){
                type = CloudFileContract.getStateFlag(cursor.getInt(0));
            }
            cursor.close();
        }
        Logger2.d(TAG,"type= " + type);
        return type;
    }

    /**
     * Same as getFilePropertyType, looked up by fid through getFsidUri.
     */
    public int getFilePropertyTypeById(Context context, long fid){

        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getFsidUri(String.valueOf(fid)),
                new String[]{"file_property"}
                , null, null, null);
        int type = -1;
        if(cursor != null){
            if(cursor.moveToNext()){
                type = CloudFileContract.getStateFlag(cursor.getInt(0));
            }
            cursor.close();
        }
        Logger2.d(TAG,"type= " + type);
        return type;
    }

    /**
     * Reads the current file_property, merges targetType into it with buildStateWithFlag, and
     * writes the result back to the rows matching serverPath, ignoring case. A null cursor ends
     * the call with no update; a missing row writes targetType unmerged.
     */
    public void setFileProperty(Context context, String serverPath, int targetType){

        Logger2.d(TAG,"type= " + targetType);
        Logger2.d(TAG,"serverPath= " + serverPath);

        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getServerPathUri(serverPath,
                        mBduss), new String[]{"file_property"}
                , null, null, null);
        if(cursor == null){
            return;
        }
        if(cursor.moveToNext()){
            // The merge keeps the existing property bits that buildStateWithFlag preserves, rather
            // than overwriting the whole value.
            targetType = CloudFileContract.buildStateWithFlag(cursor.getInt(0),targetType);
        }
        cursor.close();
        Logger2.d(TAG,"type= " + targetType);

        int index = 0;

        ContentValues values = new ContentValues();
        values.put("file_property", targetType);

        index = context.getContentResolver().update(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),values,
                "server_path=? COLLATE NOCASE",new String[]{serverPath});

        Logger2.d(TAG,"index= " + index);
    }

    /**
     * Same read-merge-write as setFileProperty, keyed by fid in the account file table. Returns
     * the updated row count, or 0 when the read gives no cursor.
     */
    public int setFilePropertyById(Context context, long fsid, int targetType){
        Logger2.d(TAG,"type= " + targetType);
        Logger2.d(TAG,"fsid= " + fsid);

        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),
                new String[]{"file_property"}
                , "fid=?", new String[]{String.valueOf(fsid)}
                , null);
        if(cursor == null){
            return 0;
        }
        if(cursor.moveToNext()){
            targetType = CloudFileContract.buildStateWithFlag(cursor.getInt(0),targetType);
        }
        cursor.close();
        Logger2.d(TAG,"type= " + targetType);

        int index = 0;

        ContentValues values = new ContentValues();
        values.put("file_property", targetType);
        index = context.getContentResolver().update(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss),values,
                "fid=?",new String[]{String.valueOf(fsid)});
        Logger2.d(TAG,"index= " + index);
        return index;
    }
    /**
     * Read-merge-write of file_property on the share-directories table, matching both fid and
     * owner_uk. Returns the updated count, or 0 with no cursor.
     */
    public int setShareFilePropertyById(Context context, long fsId, int targetType, long ownerUk){
        Logger2.d(TAG,"type= " + targetType);
        Logger2.d(TAG,"fsid= " + fsId);

        Cursor cursor = context.getContentResolver().query(ShareDirectoryContract
                        .Directories.buildDirectoriesUri(mBduss),
                new String[]{"file_property"}
                , "fid=? AND owner_uk =?"
                , new String[]{String.valueOf(fsId), String.valueOf(ownerUk)}
                , null);
        if(cursor == null){
            return 0;
        }
        if(cursor.moveToNext()){
            targetType = CloudFileContract.buildStateWithFlag(cursor.getInt(0),targetType);
        }
        cursor.close();
        Logger2.d(TAG,"type= " + targetType);

        int index = 0;

        ContentValues values = new ContentValues();
        values.put("file_property", targetType);
        index = context.getContentResolver().update(ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss),values,
                "fid=? AND owner_uk =?",
                new String[]{String.valueOf(fsId), String.valueOf(ownerUk)});
        Logger2.d(TAG,"index= " + index);
        return index;
    }

    /**
     * Marks a directory with flag 3 and stores its baby attributes, in one batch per provider.
     * Shared directories also record root_fid and owner_uk, update the share-directories row
     * matching fid and owner, and insert into the share baby type table. Others update the account
     * file row and insert into its baby type table. Provider errors propagate; the result is
     * always null.
     */
    public Uri insertBabyDirectory(Context context, BabyDirectoryAttribute value,
                                   boolean isShareDir, long rootId, long ownerId)
            throws RemoteException, OperationApplicationException {

        ContentValues values = new ContentValues();
        if(isShareDir){
            values.put("root_fid", rootId);
            values.put("owner_uk", ownerId);
        }
        values.put("fid", value.fileId);
        values.put("m_time", value.mTime);
        values.put("c_time", value.cTime);
        values.put("baby_name", value.babyName);
        values.put("baby_gender", value.babyGender);
        values.put("baby_birthday", value.babyBirthday);
        values.put("baby_relationship", value.babyRelationShip);
        values.put("cover_image_fid", value.coverImageFid);

        // The old property is read from the account file table by fid in both branches; a missing
        // row yields -1 before the flag is merged.
        int oldType = getFilePropertyTypeById(context, value.fileId);
        int type = CloudFileContract.buildStateWithFlag(oldType, 3);

        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
        if(isShareDir){
            opts.add(ContentProviderOperation.newUpdate(ShareDirectoryContract.
                    Directories.buildDirectoriesUri(mBduss))
                    .withSelection("fid=? AND owner_uk =?",
                            new String[]{String.valueOf(value.fileId), String.valueOf(ownerId)})
                    .withValue("file_property", type).build());

            opts.add(ContentProviderOperation.newInsert(ShareDirectoryContract.BabyTypes.
                    buildBabyTypeUri(mBduss)).
                    withValues(values).build());

            // Both operations go in one batch, so the property change and the attribute insert are
            // applied together.
            context.getContentResolver().applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY,opts);
        }else{
            opts.add(ContentProviderOperation.newUpdate(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss)).withSelection(
                    "fid=?",new String[]{String.valueOf(value.fileId)})
                    .withValue("file_property", type).build());
            opts.add(ContentProviderOperation.newInsert(CloudFileContract.BabyTypeTable.
                    getUriWithBduss(mBduss)).
                    withValues(values).build());
            context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY,opts);
        }

        Logger2.d(TAG,"values= " + values.toString());
        return null;
    }

    /**
     * Removes the baby attribute row of the given fid; returns the deleted count.
     */
    public int deleteFileById(Context context, long fsid){
        int index = context.getContentResolver().delete(CloudFileContract.BabyTypeTable
                        .getUriWithBduss(mBduss),
                "fid=?",
                new String[]{String.valueOf(fsid)});
        Logger2.d(TAG,"index=" + index);
        return index;
    }

    /**
     * Same flow as insertBabyDirectory with flag 2 and the travel tables; only fid, times and
     * cover image are stored.
     */
    public Uri insertTravelDirectory(Context context, TravelDirectoryAttribute value,
                                     boolean isShareDir, long rootId, long ownerId) throws RemoteException, OperationApplicationException {

        ContentValues values = new ContentValues();
        if(isShareDir){
            values.put("root_fid", rootId);
            values.put("owner_uk", ownerId);
        }
        values.put("fid", value.fileId);
        values.put("m_time", value.mTime);
        values.put("c_time", value.cTime);
        values.put("cover_image_fid", value.coverImageFid);

        int oldType = getFilePropertyTypeById(context, value.fileId);
        int type = CloudFileContract.buildStateWithFlag(oldType, 2);

        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
        if(isShareDir){
            opts.add(ContentProviderOperation.newUpdate(ShareDirectoryContract.
                    Directories.buildDirectoriesUri(mBduss))
                    .withSelection("fid=? AND owner_uk =?",
                            new String[]{String.valueOf(value.fileId), String.valueOf(ownerId)})
                    .withValue("file_property", type).build());

            opts.add(ContentProviderOperation.newInsert(ShareDirectoryContract.TravelTypes.
                    buildTravelTypeUri(mBduss)).
                    withValues(values).build());

            context.getContentResolver().applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY,opts);

        }else{
            opts.add(ContentProviderOperation.newUpdate(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))
                    .withSelection(
                            "fid=?",new String[]{String.valueOf(value.fileId)})
                    .withValue("file_property", type).build());

            opts.add(ContentProviderOperation.newInsert(CloudFileContract.TravelTypeTable
                    .getUriWithBduss(mBduss)).
                            withValues(values).build());
            context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY,opts);
        }

        Logger2.d(TAG,"values= " + values.toString());
        return null;
    }

    /**
     * Removes the travel attribute row of the given fid; returns the deleted count.
     */
    public int deleteTravelFileById(Context context, long fsid){
        int index = context.getContentResolver().delete(CloudFileContract.TravelTypeTable
                        .getUriWithBduss(mBduss),
                "fid=?",
                new String[]{String.valueOf(fsid)});
        Logger2.d(TAG,"index=" + index);
        return index;
    }

    /**
     * Counts rows with file_category 3 whose server_path starts with serverPath, using the current
     * account's token. escapeLike supplies the whole pattern with a trailing %, so the match is by
     * prefix.
     */
    public int countImagesInDirectory(Context context, String serverPath){

        String selection = "server_path LIKE "
                + LikeEscapeUtils.escapeLike(serverPath, "%")
                + " AND file_category=3";
        Cursor cursor = context.getContentResolver().query(
                CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss())
                , new String[]{"COUNT(server_path)"}
                , selection, null, null);
        int count = 0;
        // Zero is returned when there is no cursor or no row.
        if(cursor != null && cursor.moveToFirst()){
            count = cursor.getInt(0);
            cursor.close();
            Logger2.d(TAG, "count:" + count);
        }
        return count;
    }

    /**
     * Counts cached rows whose file_property is one of 2 to 7, in the current account's table,
     * through BaseApplication's static context.
     */
    public int countMediaFiles(){

        final String countColumnName = "COUNT(file_property)";
        String[] projection = new String[]{countColumnName};
        String where = "file_property in (2, 3, 4, 5, 6, 7)";

        Cursor cursor = BaseApplication.mContext.getContentResolver()
                .query(CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss()),
                        projection, where, null, null);
        Logger2.d(TAG, "projection= " + countColumnName);
        Logger2.d(TAG, "where= " + where);

        int count = 0;
        if(cursor != null){
            Logger2.d(TAG,"count= " + cursor.getCount());
            Logger2.d(TAG,"column count= " + cursor.getColumnCount());
            if(cursor.moveToNext()){
                count = cursor.getInt(0);
                Logger2.d(TAG,"count= " + count);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Counts directories with file_property 2 to 7 that are either in the list or below one of its
     * paths.
     */
    public int countFilesInDirectories(Context context, ArrayList<String> serverPathList){

        String withIn = null;
        String like = null;
        if(!CollectionUtils.isEmpty(serverPathList)){
            withIn = buildInSelection(serverPathList);
            Logger2.d(TAG, withIn);

            StringBuilder sb = new StringBuilder();
            int size = serverPathList.size();
            for(int i=0; i<size; i++){
                String serverPath = serverPathList.get(i);
                // A '/' is appended before the prefix match so "/a" matches "/a/x" but not "/ab".
                if(!serverPath.endsWith("/")){
                    serverPath += FileUtils2.PATH_CONNECTOR;
                }
                sb.append("server_path");
                sb.append(" LIKE ");
                sb.append(LikeEscapeUtils.escapeLike(serverPath, "%"));
                if(i<size - 1){
                    sb.append(" OR ");
                }
            }
            like = sb.toString();
            Logger2.d(TAG, like);
        }

        final String countColumnName = "COUNT(file_property)";
        String[] projection = new String[]{countColumnName};
        // With ["/a"] the condition is server_path IN('/a') OR server_path LIKE (the pattern for
        // "/a/" plus %). With a null or empty list both parts are the literal null, so the
        // condition matches no row and the count is 0.
        String where = "file_property in (2, 3, 4, 5, 6, 7) AND isdir=1"
                    +" AND " + "(" + withIn + " OR " + like + ")";
        Cursor cursor = context.getContentResolver()
                .query(CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss()),
                        projection, where, null , null);

        int count = 0;
        if(cursor != null){
            Logger2.d(TAG,"count= " + cursor.getCount());
            Logger2.d(TAG,"column count= " + cursor.getColumnCount());
            if(cursor.moveToNext()){
                count = cursor.getInt(0);
                Logger2.d(TAG,"count= " + count);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Counts non-directory rows whose category is neither 3 nor 1 anywhere below serverPath,
     * subfolders included. Empty paths and query errors give 0.
     */
    public int countDocumentsInDirectory(Context context, String serverPath) {

        int count = 0;
        if(TextUtils.isEmpty(serverPath)){
            return count;
        }

        // The separator is appended so the parent_path prefix match stays inside that directory.
        if(!serverPath.endsWith(File.separator)){
            serverPath += File.separator;
        }

        Cursor cursor = null;
        try {
            String selection = "parent_path LIKE "
                    + LikeEscapeUtils.escapeLike(serverPath, "%")
                    + " AND file_category!=3 AND file_category!=1 AND isdir=0";

            cursor = context.getContentResolver().query(
                    CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss())
                    , new String[]{"server_path","file_name"}
                    , selection, null, null);

            if ((null != cursor) && (cursor.moveToFirst())) {
                // The count is the cursor's row count; all matching rows are fetched to get it.
                count = cursor.getCount();
            }
        }catch(Exception e){
            Logger2.d(TAG, "e:" + e.toString());
        }finally{
            CursorUtils.closeCursor(cursor);
        }

        Logger2.d(TAG, "count:" + count);
        return count;
    }

    /**
     * Counts rows of category 3 or 1 anywhere below serverPath; unlike countDocumentsInDirectory
     * there is no isdir filter. Empty paths and errors give 0.
     */
    public int countImageOrVideoInDirectory(Context context, String serverPath) {

        int count = 0;
        if(TextUtils.isEmpty(serverPath)){
            return count;
        }

        if(!serverPath.endsWith(File.separator)){
            serverPath += File.separator;
        }

        Cursor cursor = null;
        try {
            String selection = "parent_path LIKE "
                    + LikeEscapeUtils.escapeLike(serverPath, "%")
                    + " AND ( file_category=3 OR file_category=1) ";

            cursor = context.getContentResolver().query(
                    CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss())
                    , new String[]{"server_path","file_name"}
                    , selection, null, null);

            if ((null != cursor) && (cursor.moveToFirst())) {
                count = cursor.getCount();
            }
        }catch(Exception e){
            Logger2.d(TAG, "e:" + e.toString());
        }finally{
            CursorUtils.closeCursor(cursor);
        }

        Logger2.d(TAG, "getFileNumImageOrVideo count:" + count);
        return count;
    }

    /**
     * Same lookup as queryCloudFileByPath, but the query itself also runs inside the try, so a
     * failing query is logged and gives null.
     */
    public CloudFile queryCloudFileSafely(Context context, String path) {

        Uri uri = CloudFileContract.CloudFileUris.getServerPathUri(path, AccountUtils.getInstance().getBduss());

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, CloudFileContract.Query.PROJECTION, null,
                    null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    CloudFile file = new CloudFile().createFormCursor(cursor);
                    return file;
                }
            }
        } catch (Exception e) {
           Logger2.e(TAG, e.getMessage(), e);

        } finally {
            CursorUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Renames a share-directory entry only when a row matching oldPath, ignoring case, exists; the
     * update sets the new path and name on the same selection. Errors are logged, not thrown.
     */
    public void renameShareDirectoryFile(Context context, String oldPath, String newPath, String name) {

        Cursor cursor = null;
        try {
        cursor = context.getContentResolver().query(ShareDirectoryContract.ShareFileEntries.buildRefreshFilesUri(mBduss),
                    null, "server_path=? COLLATE NOCASE" , new String[]{oldPath}, null);

            if(CursorUtils.hasData(cursor)) {

                ContentValues values = new ContentValues();
                values.put("server_path", newPath);
                values.put("file_name", name);

                context.getContentResolver().update(ShareDirectoryContract.ShareFileEntries.buildRefreshFilesUri(mBduss),
                            values, "server_path=? COLLATE NOCASE" , new String[]{oldPath});
            }

        } catch(Exception e){
            Logger2.e(TAG,e.getMessage(), e);
        } finally {
            CursorUtils.closeCursor(cursor);
        }
    }

    /**
     * Writes recognition rows to the recognition table and the same rows to the full-text URI.
     * Entries that are null, have a negative fid or operator, or have empty text are skipped. Only
     * the recognition URI is probed; without bulk support both tables are written by
     * insertSearchRecognitionsBatch.
     */
    public void insertSearchRecognitions(Context context, List<SearchRecognition> searchRecognitions) {
        Uri uri = CloudFileContract.CloudSearchContract.getRecognitionsUri(mBduss);
        Uri ftsUri = SearchFtsUtils.buildRecognitionUri(mBduss);
        if (canBulkInsert(context, uri)) {
            ContentValues[] searchRecognitionValues = new ContentValues[searchRecognitions.size()];
            int i = 0;
            for (int index = 0; index < searchRecognitions.size(); index++) {
                SearchRecognition recognition = searchRecognitions.get(index);
                if (recognition == null
                        || recognition.getFsId() < 0
                        || recognition.getOperator() < 0
                        || TextUtils.isEmpty(recognition.getRecognitions())) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("fid", String.valueOf(recognition.getFsId()));
                values.put("operator_id", recognition.getOperator());
                values.put("recognition_result", recognition.getRecognitions());
                searchRecognitionValues[i++] = values;
            }

            // The primary bulk insert is not guarded, so its errors reach the caller.
            context.getContentResolver().bulkInsert(uri, searchRecognitionValues);
            try {
                // A full-text failure is logged only and leaves the primary rows in place.
                context.getContentResolver().bulkInsert(ftsUri, searchRecognitionValues);
            } catch (Exception e) {
                Logger2.e(TAG, "insertSearchRecognitions", e);
            }

        } else {
            insertSearchRecognitionsBatch(context,
                    searchRecognitions.toArray(new SearchRecognition[searchRecognitions.size()]));
        }

    }

    /**
     * Builds a primary and a full-text insert for each valid recognition and applies the two lists
     * as separate batches. The result reflects only the primary batch; full-text errors are
     * logged.
     */
    public boolean insertSearchRecognitionsBatch(Context context, SearchRecognition[] recognitions) {
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(recognitions.length);
        ArrayList<ContentProviderOperation> ftsOpts = new ArrayList<>(recognitions.length);
        boolean result = false;
        for (SearchRecognition recognition : recognitions) {
            if (recognition == null
                    || recognition.getFsId() < 0
                    || recognition.getOperator() < 0
                    || TextUtils.isEmpty(recognition.getRecognitions())) {
                continue;
            }
            opts.add(newSearchRecognitionOperation(String.valueOf(recognition.getFsId()),
                    recognition.getOperator(), recognition.getRecognitions()));
            ftsOpts.add(newSearchRecognitionFtsOperation(String.valueOf(recognition.getFsId()),
                    recognition.getOperator(), recognition.getRecognitions()));
        }
        try {
            result = applyOperations(context, opts);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        try {
            applyOperationsToAuthority(context, SearchFtsUtils.getAuthority(), ftsOpts);
        } catch (Exception e) {
            Logger2.e(TAG, "insertSearchRecognitions", e);
        }
        return result;
    }

    /**
     * Primary recognition insert with yield allowed.
     */
    public ContentProviderOperation newSearchRecognitionOperation(String fsId, int operatorId, String recognitionResult) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                CloudFileContract.CloudSearchContract.getRecognitionsUri(mBduss))
            .withValue("fid", fsId)
            .withValue("operator_id", operatorId)
            .withValue("recognition_result", recognitionResult);
        return builder.withYieldAllowed(true).build();
    }

    /**
     * Full-text copy of the same row, without the yield flag.
     */
    public ContentProviderOperation newSearchRecognitionFtsOperation(String fsId, int operatorId, String recognitionResult) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(SearchFtsUtils.buildRecognitionUri(mBduss))
                .withValue("fid", fsId)
                .withValue("operator_id", operatorId)
                .withValue("recognition_result", recognitionResult);
        return builder.build();
    }

    /**
     * Builds one delete of recognition rows matching any given (fid, operator) pair, plus the same
     * condition as a plain string as the pair's second element. Returns null for an empty list or
     * when every entry is skipped.
     */
    public Pair<ContentProviderOperation, String> buildRecognitionDeleteOperation(ArrayList<SearchRecognition> recognitions) {
        StringBuilder select = new StringBuilder();
        if (CollectionUtils.isEmpty(recognitions)){
            return null;
        }

        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                CloudFileContract.CloudSearchContract.getRecognitionsUri(mBduss));
        StringBuilder ftsSelect = new StringBuilder();
        for (int i = 0; i < recognitions.size(); i++) {
            long fsId = recognitions.get(i).getFsId();
            int operatorId = recognitions.get(i).getOperator();
            // Entries with a negative fid or operator are skipped; " or " is written only between
            // kept entries.
            if (fsId < 0 || operatorId < 0) {
                continue;
            }
            // Example: entries (5, 2), (-1, 3), (7, 1) give "fid = 5 and operator_id = 2 or fid =
            // 7 and operator_id = 1"; AND binds tighter than OR, so each pair stays together.
            if (select.length() > 0) {
                select.append(" or ");
                ftsSelect.append(" or ");
            }

            select.append("fid");
            select.append(" = ");
            select.append(fsId);
            select.append(" and ");
            select.append("operator_id");
            select.append(" = ");
            select.append(operatorId);

            ftsSelect.append("fid");
            ftsSelect.append(" = ");
            ftsSelect.append(fsId);
            ftsSelect.append(" and ");
            ftsSelect.append("operator_id");
            ftsSelect.append(" = ");
            ftsSelect.append(operatorId);

        }
        if (select.length() == 0) {
            return null;
        }
        return Pair.create(builder.withSelection(select.toString(), new String[0]).build(),
                ftsSelect.toString());
    }

    /**
     * Inserts search operators in one batch to CloudFileContract's authority. An empty list
     * returns false; entries that are null or have a negative id are skipped. Returns true when
     * the batch gave results.
     */
    public boolean insertSearchOperators(Context context, List<SearchRecognitionOperator> operators, boolean clear) {
        if (CollectionUtils.isEmpty(operators)){
            return false;
        }

        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>(operators.size());
        if (clear) {
            // The clear goes at index 0 so it runs before the inserts, making the batch replace
            // the table; it still runs when every entry is skipped.
            opts.add(0, newClearSearchOperatorsOperation());
        }
        for (SearchRecognitionOperator operator : operators) {
            if (operator == null
                    || operator.getOperatorId() < 0) {
                continue;
            }
            opts.add(newSearchOperatorOperation(operator.getOperatorId(), operator.getWeight(),
                    operator.getDescription(), operator.isEnable()));
        }

        try {
            return applyOperations(context, opts);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }

    /**
     * Operator row insert with yield allowed; is_enable is stored as the int passed in.
     */
    public ContentProviderOperation newSearchOperatorOperation(int operatorId, int weight,
        String description, int isEnable) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                CloudFileContract.CloudSearchContract.getOperatorsUri(mBduss))
            .withValue("operator_id", operatorId)
            .withValue("weight", weight)
            .withValue("description", description)
            .withValue("is_enable", isEnable);
        return builder.withYieldAllowed(true).build();
    }

    /**
     * Delete with no selection over the account's operators table.
     */
    public ContentProviderOperation newClearSearchOperatorsOperation() {
        return ContentProviderOperation.newDelete(CloudFileContract.CloudSearchContract.getOperatorsUri(mBduss))
                .build();
    }

    /**
     * The long parameter is used as an fsid through getFsidUri. Returns file_is_collection, or 0
     * when there is no cursor or no row.
     */
    public int getFileCollectionState(Context context, long serverPath) {
        Cursor cursor = context.getContentResolver().query(CloudFileContract.CloudFileUris.getFsidUri(
                String.valueOf(serverPath)),
                        new String[] { "file_is_collection" }, null, null, null);
        if (null == cursor) {
            return 0;
        }
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(cursor.getColumnIndex("file_is_collection"));
        } finally {
            cursor.close();
        }
    }

    /**
     * Pure mapping of a CloudImage to image-table values; nothing is written here.
     */
    public ContentValues buildCloudImageValues(CloudImage cloudImage) {
        ContentValues values = new ContentValues();
        values.put("fs_id", cloudImage.fsId);
        values.put("file_md5", cloudImage.md5);
        values.put("file_name", cloudImage.filename);
        values.put("server_path", cloudImage.path);
        values.put("image_width", cloudImage.getWidth());
        values.put("image_height", cloudImage.getHeight());
        values.put("file_category", cloudImage.category);
        values.put("duration", cloudImage.duration);
        values.put("image_orientation", cloudImage.orientation);
        return values;
    }

    /**
     * Finds the file at serverPath through a URI that carries its ancestor chain for permission
     * lookup. Share-directory paths use a root share-directory URI or a permissions URI with
     * ancestors counted from the share prefix. Other paths add IS_QUERY_PERMISSION and one
     * PARENT_PATH_PERMISSION parameter per ancestor counted from the enterprise root. Errors are
     * printed and give null.
     */
    public CloudFile queryPermissionFileByPath(Context context, String serverPath) {
        Cursor cursor = null;
        String parentPath = getParentPath(serverPath);
        Logger2.d(TAG, "getPermissionsFileByPath parentPath:" + parentPath);
        Uri uri;
        if(serverPath.startsWith("/_pcs_.appdata/ent/sharedir/")){
            List<String> dirPermissionsList = buildParentPathList(parentPath,
                    "/_pcs_.appdata/ent/sharedir/");
            // A root share directory is looked up in the plain directories URI with no ancestor
            // chain.
            if(EnterpriseSpaceUtils.UserInfoHolder.isRootShareDirectory(serverPath)) {
                uri = ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss);
            } else {
                uri = ShareDirectoryContract.Directories.buildServerPathPermissionsUri(parentPath, mBduss, dirPermissionsList);
            }
        } else {
            List<String> dirPermissionsList = buildParentPathList(parentPath,
                    EnterpriseSpaceUtils.getEnterpriseRootPath());
            Uri.Builder builder = CloudFileContract.CloudFileUris.getDirectoryFilesUri(parentPath, mBduss)
                    .buildUpon().appendQueryParameter("IS_QUERY_PERMISSION", "true");
            // The parameter is repeated, once per ancestor, in the order buildParentPathList
            // returns them.
            for(String path : dirPermissionsList) {
                builder.appendQueryParameter("PARENT_PATH_PERMISSION", path);
            }
            uri = builder.build();
        }
        Logger2.d(TAG, "getPermissionsFileByPath uri: " + uri.toString());
        try {
            cursor = context.getContentResolver()
                    .query(uri, null, "server_path=?",
                            new String[]{serverPath}, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    CloudFile file = new CloudFile().createFormCursor(cursor);
                    return file;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Keeps the trailing slash: "/a/b/c" gives "/a/b/". "/a" has its only slash at index 0 and
     * gives "/", and a path ending in '/' also gives "/".
     */
    private String getParentPath(String key) {
        int lastSlashIndex = key.lastIndexOf("/");
        if (lastSlashIndex > 0 && lastSlashIndex < key.length() - 1) {
            return key.substring(0, lastSlashIndex + 1);
        } else {
            return "/";
        }
    }

    /**
     * Lists the prefix followed by each deeper ancestor down to serverPath. Example: prefix "/p/",
     * serverPath "/p/x/y/" gives ["/p/", "/p/x", "/p/x/y"]; entries after the prefix have no
     * trailing slash. A path no longer than the prefix yields only the prefix.
     */
    public List<String> buildParentPathList(String serverPath, String prefix) {
        List<String> dirList = new ArrayList<>();
        StringBuilder dirPath = new StringBuilder(prefix);
        dirList.add(dirPath.toString());
        if(serverPath.length() <= prefix.length()) {
            return dirList;
        }
        // String.split drops trailing empty strings, so a trailing '/' on serverPath adds no empty
        // entry.
        String[] folders = serverPath.substring(prefix.length()).split("/");
        for(String tmp : folders) {
            dirPath.append(tmp);
            dirList.add(dirPath.toString());
            dirPath.append("/");
        }
        return dirList;
    }

    /**
     * The same 17 columns open every part of a search union, so their columns line up for UNION
     * ALL.
     */
    private String getSearchColumns() {
        return "fid, state, isdir, file_size, server_ctime, server_mtime, client_ctime, client_mtime, server_path, file_name, file_md5, file_property, parent_path, file_category, is_my_shared_root_directory, file_is_collection, server_atime";
    }

    /**
     * Exact comparison of the whole value, unlike the bit tests below.
     */
    public static boolean isFilePropertyOne(int fileProperty) {
        return 1 == fileProperty;
    }

    /**
     * Bit 1 of the property: 9 gives 1, 8 gives 0.
     */
    public int getMySharedRootFlag(int fileProperty){
        return  1 == (fileProperty & 1) ? 1 : 0;
    }

    /**
     * Bit 8 of the property: 9 gives 1, 6 gives 0.
     */
    public int getFileCollectionFlag(int fileProperty){
        return  8 == (fileProperty & 8) ? 1 : 0;
    }

    public boolean isFilePropertyTwo(int fileProperty) {
        return 2 == fileProperty;
    }

    public boolean isFilePropertyThree(int fileProperty) {
        return 3 == fileProperty;
    }

    /**
     * A file's state is 1 while a file operation on it has not ended.
     */
    public static boolean isOperating(int state) {
        return 1 == state;
    }

    /**
     * A directory's state_is_refreshing is 1 while it is being force-refreshed.
     */
    public boolean isRefreshing(int state) {
        return 1 == state;
    }
}
