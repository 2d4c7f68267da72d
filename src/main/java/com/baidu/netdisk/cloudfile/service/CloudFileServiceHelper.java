/*
 * Static entry points that turn app requests about cloud files into background work: diffs,
 * directory listings, search, quota, delete, move, copy, rename, directory attributes, collections
 * and a few one-off tasks. Most methods run the same guard first: checkNetwork, then the bduss and
 * uid from AccountUtils, returning with no callback message if either is empty. A request that
 * passes goes one of two ways. Either createIntent builds an Intent carrying the credentials and
 * the ResultReceiver, an action string and extras are added, and it is started through
 * ServiceErrorHandler.startService. Or a job object is handed to getJobExecutor(context), usually
 * wrapped with a BindStatusCallback that ties the receiver to the uid and bduss read at call time.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig;
import com.baidu.netdisk.cloudfile.base.ServerConfigProvider;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkSpaceType;

import java.util.ArrayList;

/**
 * Every method here is static. The helpers it calls without qualification (checkNetwork,
 * checkAccount, createIntent, getJobExecutor, startCreateTask) are declared in no shown type, so
 * they come from BaseCloudFileServiceHelper or its ancestors.
 */
public class CloudFileServiceHelper extends BaseCloudFileServiceHelper {

    /**
     * Log tag passed to KernelLog by abortIfForceRefreshing, setAlbumProperty and getAlbumConfig.
     */
    private static final String TAG = "CloudFileServiceHelper";

    /**
     * FLAG_ONE, FLAG_SIXTEEN and FLAG_TWO_FIFTY_SIX are single bits (bit 0, bit 4, bit 8), so any
     * mix of them can be joined with bitwise OR without overlap, e.g. FLAG_ONE |
     * FLAG_TWO_FIFTY_SIX is 257.
     */
    public static final int FLAG_ONE = 1;

    public static final int FLAG_SIXTEEN = 1 << 4;

    public static final int FLAG_TWO_FIFTY_SIX = 1 << 8;

    /**
     * Sent under the error key when the collection count has reached its limit. The value sits outside
     * the small negative error codes used elsewhere in this class.
     */
    public static final int ERROR_COLLECTION_FULL = 10001;

    /**
     * Error code one above ERROR_COLLECTION_FULL, in the same range outside the small negative
     * codes.
     */
    public static final int ERROR_INVALID_STATE = 10002;

    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * Starts a diff with no root path, so startDiffWithRoot adds no root-path extra to the intent.
     */
    public static void startDiff2(Context context, ResultReceiver callback) {
        startDiffWithRoot(context, callback, null);
    }

    /**
     * Sends ACTION_DIFF to the service. The receiver learns the outcome only from the service; the
     * early returns below send it nothing from this method.
     */
    public static void startDiffWithRoot(Context context, ResultReceiver callback, String rootPath) {
        // A false result from checkNetwork ends the request here. Any report to the callback in
        // that case is left to checkNetwork, since nothing is sent from this method.
        if (!checkNetwork(context, callback)) {
            return;
        }

        // A missing bduss or uid returns quietly. Unlike copyForWorkSpace and
        // moveFilesInSpaceType, the callback is not told, so a caller waiting on it gets no reply.
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback).setAction("com.baidu.netdisk.ACTION_DIFF");
        // The root path is added only when it is non-empty, so null and "" both produce an intent
        // with no EXTRA_CURRENT_ROOT_PATH. getDirectoryFileListWithRoot, by contrast, always puts
        // the extra, even when it is null.
        if (!TextUtils.isEmpty(rootPath)) {
            intent.putExtra("com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH", rootPath);
        }
        // Both diff variants pass 1 as the first startService argument; directory listings use 3,
        // quota requests 2 and creating a directory 5.
        ServiceErrorHandler.startService(1, context, intent);
    }

    /**
     * Drops what is known of the file list (the diff's cursor and result), so that the list is
     * fetched anew from the start.
     */
    public static void clearCache(Context context, ResultReceiver callback) {
        // The stored diff state is cleared before the new diff is started, so the request is
        // issued only after the old cursor and result are gone. Reversing the two calls would
        // start the diff while that state still exists. The network and account guards run inside
        // startDiff2, after the clear, so the state is dropped even if no diff is started.
        CloudFileDiffState.clearState();
        startDiff2(context, callback);
    }

    /**
     * Same guard and dispatch as startDiffWithRoot, but with ACTION_DIFF_TV and never a root-path
     * extra.
     */
    public static void startDiffTv2(Context context, ResultReceiver callback) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_DIFF_TV");
        ServiceErrorHandler.startService(1, context, intent);
    }

    /**
     * 删除文件列表.
     */
    public static void deleteFileList(Context context, ResultReceiver callback, ArrayList<String> fileList, String
            remoteDir, int enterpriseId, String spaceType, String cid, String tid) {
        // Deletes the listed paths through a DeleteFileJob. Two statistics counters are updated
        // before the job is queued, so they count attempts, not successful deletes.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // delete_files grows by the number of paths and delete_times by one per call. Example: a
        // list of 3 paths adds 3 and 1. A null list skips the first counter, but delete_times is
        // still incremented and the job is still submitted with the null list.
        if (fileList != null) {
            DbStatistics.getInstance().addCount("delete_files", fileList.size());
        }
        DbStatistics.getInstance().incrementCount("delete_times");

        // The handler captures the uid and bduss read above, so the job is bound to the account
        // that was signed in when the request was made.
        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new DeleteFileJob(
                handler, remoteDir, fileList, enterpriseId, spaceType, cid, tid));
    }

    /**
     * Passes empty strings, not null, for cid and tid to deleteFileList.
     */
    public static void deleteFileListInRoot(Context context, ResultReceiver callback, ArrayList<String> fileList,
                                            String remoteDir, int enterpriseId, String spaceType) {
        deleteFileList(context, callback, fileList, remoteDir, enterpriseId, spaceType, "", "");
    }

    /**
     * 删除文件列表.
     */
    public static void deleteFiles(Context context, ResultReceiver callback, ArrayList<String> fileList) {
        // Deletes with no remote directory, enterprise id 0 and no space type, the plainest form
        // of deleteFileList.
        deleteFileListInRoot(context, callback, fileList, null, 0, null);
    }

    /**
     * 删除分组的文件列表.
     */
    public static void deleteFileGroups(Context context, ResultReceiver callback,
                                        SparseArray<ArrayList<String>> fileMixList, String remoteDir, int enterpriseId, String spaceType) {
        // Passes "" for both cid and tid, in the same way deleteFileListInRoot does for single
        // lists.
        deleteFileGroupsWithArgs(context, callback, fileMixList,
                remoteDir, enterpriseId, spaceType, "", "");
    }

    /**
     * Group-based counterpart of deleteFileList, using a SparseArray of path lists and a
     * DeleteMixEnterpriseFileJob.
     */
    public static void deleteFileGroupsWithArgs(Context context, ResultReceiver callback,
                                                SparseArray<ArrayList<String>> fileMixList, String remoteDir,
                                                int enterpriseId, String spaceType, String cid, String tid) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // size() of a SparseArray is its number of keys, not its number of paths. Example: 2 keys
        // holding 5 paths in total add 2 to delete_files. The same counter in deleteFileList
        // counts paths, so the two methods add differently for the same files.
        if (fileMixList != null) {
            DbStatistics.getInstance().addCount("delete_files", fileMixList.size());
        }
        DbStatistics.getInstance().incrementCount("delete_times");

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new DeleteMixEnterpriseFileJob(
                handler, remoteDir, fileMixList, enterpriseId, spaceType, cid, tid));
    }

    /**
     * 獲取云端服务配额情况.
     */
    public static void requestQuota(Context context, ResultReceiver callback) {
        // Asks for quota with isNeedQuota true, no app id and no space type.
        requestQuotaFlag(context, callback, true);
    }

    /**
     * isNeedQuota is a boxed Boolean that requestQuotaFull unboxes with !, so it must not be null.
     */
    public static void requestQuotaFlag(Context context, ResultReceiver callback, Boolean isNeedQuota) {
        requestQuotaWithAppId(context, callback, isNeedQuota, null);
    }

    /**
     * Adds an app id and passes a null space type on to requestQuotaFull.
     */
    public static void requestQuotaWithAppId(Context context, ResultReceiver callback, Boolean isNeedQuota
            , String appId) {
        requestQuotaFull(context, callback, isNeedQuota, appId, null);
    }

    /**
     * appId不为空时,请求中附带appId.
     */

    public static void requestQuotaFull(Context context, ResultReceiver callback, Boolean isNeedQuota,
                                        String appId, NetworkSpaceType spaceType) {
        // Each optional value becomes an extra only when it differs from the default, so the
        // service sees only what the caller set.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_QUOTA");
        // Only false is written. True is left out, so a missing is_need_quota extra stands for
        // true. Example: requestQuota passes true and the intent carries no such key;
        // requestQuotaFlag(..., false) adds is_need_quota=false.
        if (!isNeedQuota) {
            intent.putExtra("is_need_quota", isNeedQuota);
        }

        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("EXTRA_APPID", appId);
        }

        // spaceType goes in as the NetworkSpaceType object itself under extra_space_type, the same
        // key the directory-list and create-directory intents use.
        if (spaceType != null) {
            intent.putExtra("extra_space_type", spaceType);
        }

        ServiceErrorHandler.startService(2, context, intent);
    }

    /**
     * Uses its own action, ACTION_REFRESH_QUOTA, and 222 as the first startService argument,
     * instead of the 2 used by the other quota requests.
     */
    public static void refreshQuota(Context context, ResultReceiver callback) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_REFRESH_QUOTA");
        ServiceErrorHandler.startService(222, context, intent);
    }

    /**
     * Sends the same ACTION_GET_QUOTA as requestQuotaFull, but with the safe_box and cal_quota
     * ints and none of the is_need_quota, app id or space type extras.
     */
    public static void requestSafeBoxQuota(Context context, ResultReceiver callback,
            int safeBox, int calQuota) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_QUOTA");
        intent.putExtra("safe_box", safeBox);
        intent.putExtra("cal_quota", calQuota);
        ServiceErrorHandler.startService(2, context, intent);
    }

    /**
     * 移动文件.
     */
    public static void moveFiles(Context context, ResultReceiver callback,
                                 ArrayList<MoveCopyFile> list, String destPath, String remoteDir, int enterpriseId, String spaceType) {
        // Builds MoveJob with remoteDir before destPath, the reverse of this method's parameter
        // order, so swapping arguments here changes which path is which.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new MoveJob(
                handler, list, remoteDir, destPath, enterpriseId, spaceType));
    }

    /**
     * 复制文件.
     */
    public static void copy(Context context, ResultReceiver callback,
                            ArrayList<MoveCopyFile> list, String destPath, String remoteDir, int enterpriseId) {
        // Copy through CopyJob. There is no space-type argument, and remoteDir again comes before
        // destPath in the job constructor.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new CopyJob(
                handler, list, remoteDir, destPath, enterpriseId));
    }

    /**
     * 复制文件.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver callback,
                            ArrayList<MoveCopyFile> list, String destPath, String remoteDir, int enterpriseId) {
        // Unlike most methods here, a missing credential is reported back rather than dropped. It
        // needs a non-null callback, because callback.send is called on it directly.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            // Code 2 with -6 under com.torsavio.ERROR tells the receiver that the account data was
            // missing. The same bundle is built for an empty bduss and for an empty uid, so the
            // receiver cannot tell the two apart.
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", -6);
            callback.send(2, bundle);
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torsavio.ERROR", -6);
            callback.send(2, bundle);
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new MoveCopyFileJob(
                handler, list, remoteDir, destPath, enterpriseId));
    }

    /**
     * Passes a null NetworkSpaceType on to moveFilesInSpaceType.
     */
    public static void moveFilesInSpace(Context context, ResultReceiver callback, ArrayList<MoveCopyFile> list,
                                        String destPath, String rootPath, String spaceType, int enterpriseId) {
        moveFilesInSpaceType(context, callback, list, destPath, rootPath, spaceType, enterpriseId, null);
    }

    /**
     * Moves through an ImportJob. A missing bduss or uid sends code 2 with an empty bundle and no
     * error key, unlike the -6 error from copyForWorkSpace. callback must therefore be non-null.
     */
    public static void moveFilesInSpaceType(Context context, ResultReceiver callback, ArrayList<MoveCopyFile> list,
                                            String destPath, String rootPath, String spaceType, int enterpriseId,
                                            NetworkSpaceType type) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            callback.send(2, Bundle.EMPTY);
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            callback.send(2, Bundle.EMPTY);
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new ImportJob(handler, list, rootPath,
                destPath, spaceType, enterpriseId, type));
    }

    /**
     * Sends fsIds as a single string. The int cid goes under the ..._SYNC key and isHidden under
     * ..._OPTION, and the intent is started through the startService overload without a leading
     * int.
     */
    public static void setHiddenFiles(Context context, ResultReceiver callback, String fsIds, int cid, boolean isHidden) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_ADD_OR_REMOVE_HIDDEN_FILES")
                .putExtra("com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_FSID", fsIds)
                .putExtra("com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_SYNC", cid)
                .putExtra("com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_OPTION", isHidden);
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * Uses submitAsync where most other jobs in this class use submit; the meta arrives as one
     * JSON string together with an int option.
     */
    public static void syncFileMeta(Context context, ResultReceiver callback, String jsonMeta, int option, String
            spaceType) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submitAsync(new SyncFileMetaJob(
                handler, jsonMeta, option, spaceType));
    }

    /**
     * Rename through RenameJob. needCheckPath is passed through unchanged, and remoteDir comes
     * between destPath and enterpriseId in the constructor.
     */
    public static void updateFileEntry(Context context, ResultReceiver callback, String srcPath, String destPath,
                                       String remoteDir, int enterpriseId, String spaceType, boolean needCheckPath) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new RenameJob(
                handler, srcPath, destPath, remoteDir, enterpriseId, spaceType, needCheckPath));
    }

    /**
     * 刷新目录.
     * 
     * @param isNotForce 是否不强刷目录. true表示不强刷目录
     */
    public static void getDirectoryFileList(Context context, ResultReceiver callback, String dirName,
            boolean isNotForce) {
        // Lists a directory with a null root path, which getDirectoryFileListWithRoot still writes
        // to the intent.
        getDirectoryFileListWithRoot(context, callback, dirName, null, isNotForce);
    }

    /**
     * Unlike startDiffWithRoot, all three extras are put every time, so a null dirName or rootPath
     * reaches the intent as an explicit null entry.
     */
    public static void getDirectoryFileListWithRoot(Context context, ResultReceiver callback,
            String dirName, String rootPath, boolean isNotForce) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST");
        // isNotForce true means the directory is not force-refreshed; false asks for a forced
        // refresh.
        intent.putExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", isNotForce);
        intent.putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", dirName);
        intent.putExtra("com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH", rootPath);
        ServiceErrorHandler.startService(3, context, intent);
    }

    /**
     * 刷新TV目录.
     *
     * @param isNotForce 是否不强刷目录. true表示不强刷目录
     */
    public static void getDirectoryFileListTv(Context context, ResultReceiver callback,
                                              String dirName, boolean isNotForce) {
        // TV counterpart of getDirectoryFileListWithRoot, with its own action and without the
        // root-path extra. It also passes 3 to startService.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST_TV");
        intent.putExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", isNotForce);
        intent.putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", dirName);
        ServiceErrorHandler.startService(3, context, intent);
    }

    /**
     * Lists a directory with directoryType 0.
     */
    public static void getDirectoryList(Context context, ResultReceiver callback, NetworkSpaceType spaceType,
                                        String remoteDir, boolean onlyDirectory, String groupType, String order, boolean isDesc) {
        getDirectoryListFull(context, callback, spaceType, remoteDir, onlyDirectory, groupType, order, isDesc, 0);
    }

    /**
     * The values are stored under keys other than their parameter names: remoteDir under
     * extra_enterprise_cid and groupType under EXTRA_FILE_NAME. The service reads them by key, so
     * renaming a parameter changes nothing, but changing a key does.
     */
    public static void getDirectoryListFull(Context context, ResultReceiver callback, NetworkSpaceType spaceType,
                                            String remoteDir, boolean onlyDirectory, String groupType,
                                            String order, boolean isDesc, int directoryType) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_DIRECTORY_LIST");
        intent.putExtra("extra_space_type", spaceType);
        intent.putExtra("extra_enterprise_cid", remoteDir);
        intent.putExtra("com.baidu.netdisk.EXTRA_ONLY_DIRECTORY", onlyDirectory);
        intent.putExtra("com.baidu.netdisk.EXTRA_DIRECTORY_TYPE", directoryType);
        intent.putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", groupType);
        intent.putExtra("com.baidu.netdisk.EXTRA_ORDER", order);
        intent.putExtra("com.baidu.netdisk.EXTRA_DESC", isDesc);
        ServiceErrorHandler.startService(3, context, intent);
    }

    /**
     * 搜索文件, 只使用 category 的第一个值.
     */
    public static void search(Context context, ResultReceiver callback, String key, int[] category,
            boolean isFilterDir, String searchSDCardPath, int flag) {
        // Only one category is sent, even though the caller passes an array.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_SEARCH");
        intent.putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", key);
        // A null or empty array becomes -1; otherwise only element 0 is used. Example: {3, 5}
        // sends 3 and drops 5.
        intent.putExtra("com.baidu.netdisk.EXTRA_CATEGORY", category == null || category.length == 0 ? -1 : category[0]);
        intent.putExtra("extra_filter_dir", isFilterDir);
        intent.putExtra("extra_search_dir", searchSDCardPath);
        // The int flag is sent under EXTRA_TASK_TYPE exactly as given, with no check on its value.
        intent.putExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", flag);

        ServiceErrorHandler.startService(4, context, intent);
    }

    /**
     * Sends the search key with a local-search flag, through the startService overload without a
     * leading int.
     */
    public static void searchTerms(Context context, ResultReceiver callback, String key, boolean isLocal) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_SEARCH_TERMS");
        intent.putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", key);
        intent.putExtra("extra_is_local_search", isLocal);
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * 云盘类型查询.
     */
    public static void getCategoryFileList(Context context, ResultReceiver callback, int type) {
        // The only method here that calls context.startService directly instead of going through
        // ServiceErrorHandler, so an exception thrown by startService reaches the caller.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_CATEGORY_FILE_LIST");
        intent.putExtra("com.baidu.netdisk.EXTRA_CATEGORY", type);
        context.startService(intent);
    }

    /**
     * 創建目录.
     */
    public static void createDirectory(Context context, ResultReceiver callback,
            String path, boolean isNoRename, String dirName, boolean is2Share) {
        // dirName goes under EXTRA_DIRECTORY and path under EXTRA_PATH. createDirectoryFull uses
        // the same keys and the same 5 for startService.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_CREATE_DIRECTORY");
        intent.putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", dirName);
        intent.putExtra("com.baidu.netdisk.EXTRA_PATH", path);
        intent.putExtra("com.baidu.netdisk.EXTRA_IS_NORE_NAME", isNoRename);
        intent.putExtra("com.baidu.netdisk.EXTRA_IS_SHARE", is2Share);
        ServiceErrorHandler.startService(5, context, intent);
    }

    /**
     * Uses submitCreate and hands the raw callback, bduss and uid to CreateShareDirectoryJob,
     * instead of a BindStatusCallback.
     */
    public static void createDirectoryWithAttr(Context context, ResultReceiver callback,
                String path, DirectoryAttribute directoryAttribute) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        getJobExecutor(context).submitCreate(new CreateShareDirectoryJob(context, path,
                callback, bduss, uid, directoryAttribute));
    }

    /**
     * createDirectory plus the space type under extra_space_type and remoteDir under
     * extra_enterprise_cid, the same keys getDirectoryListFull uses.
     */
    public static void createDirectoryFull(Context context, ResultReceiver callback,
            String path, boolean isNoRename, String dirName, boolean is2Share, NetworkSpaceType spaceType,
                                           String remoteDir) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_CREATE_DIRECTORY");
        intent.putExtra("com.baidu.netdisk.EXTRA_DIRECTORY", dirName);
        intent.putExtra("com.baidu.netdisk.EXTRA_PATH", path);
        intent.putExtra("com.baidu.netdisk.EXTRA_IS_NORE_NAME", isNoRename);
        intent.putExtra("com.baidu.netdisk.EXTRA_IS_SHARE", is2Share);
        intent.putExtra("extra_space_type", spaceType);
        intent.putExtra("extra_enterprise_cid", remoteDir);
        ServiceErrorHandler.startService(5, context, intent);
    }

    /**
     * 判断文件路径是否存在.
     * 
     * @param path
     */
    public static void isFilePathExist(Context context, String path, ResultReceiver resultReceiver) {
        // There is no checkNetwork here, so the request is started offline too. Only the
        // credential checks can stop it. The receiver is the last parameter, not the second as in
        // most methods.
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_FILE_PATH_EXISTS");
        intent.putExtra("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST", path);
        ServiceErrorHandler.startService(6, context, intent);
    }

    /**
     * 是否是删除操作
     */
    public static boolean isDeleteAction(String action) {
        // The constant is the receiver of equals, so a null action returns false instead of
        // throwing.
        return "com.baidu.netdisk.ACTION_DELETE".equals(action);
    }

    /**
     * 目录正在操作或刷新时,取消本次刷新.
     */
    public static boolean abortIfForceRefreshing(Context context, ResultReceiver callback, String directory, CloudFileProviderHelper helper) {
        // Returns true, and the caller should stop, when the directory is being operated on or
        // refreshed; false means nothing is busy. Both states are read through the helper for the
        // same directory.
        int dirOperatingState = helper.getOperatingState(context, directory);
        int dirRefreshingState = helper.getRefreshingState(context, directory);

        boolean isFileOperating = CloudFileProviderHelper.isOperating(dirOperatingState);
        boolean isFileRefreshing = helper.isRefreshing(dirRefreshingState);

        // Non-short-circuit | on two values already computed, so it gives the same result as ||.
        boolean abort = isFileOperating | isFileRefreshing;
        if (abort) {
            if (callback != null) {
                Bundle data = new Bundle();
                // An ongoing operation takes priority: if the directory is both operating and
                // refreshing, RESULT is ACTION_DELETE, whatever the operation is. Refreshing alone
                // sends the default operation from CloudFileConfig. Both cases go out as code 3.
                data.putString("com.torsavio.RESULT",
                        isFileOperating ?
                                "com.baidu.netdisk.ACTION_DELETE" :
                                CloudFileConfig.getInstance().getDefaultOperation());
                callback.send(3, data);
            }
            // The log line is written even when callback is null, so every abort is logged.
            KernelLog.d(TAG, "正在强刷" + directory + ",本次刷新取消");
        }

        return abort;
    }

    /**
     * 获取视频分辨率信息.
     */
    public static void getVideoResolution(Context context, ResultReceiver resultReceiver, ArrayList<String> pathList) {
        // Both credentials are read before any check, and checkAccount then decides. There is no
        // separate network check in this method. When checkAccount returns false, nothing is
        // started.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GETVIDEO_PCS_RESULOTION");
        // The paths use the EXTRA_PATH key, which getFileMeta also uses for its list of fs ids.
        intent.putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", pathList);
        ServiceErrorHandler.startService(7, context, intent);
    }

    /**
     * 获取文件的元信息.
     *
     * @param fsIdList
     */
    public static void getFileMeta(Context context, ResultReceiver callback, ArrayList<String> fsIdList) {
        // Despite the key name, the list sent under EXTRA_PATH is whatever the caller passes as
        // fsIdList. The service action alone tells this request apart from getVideoResolution.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETA");
        intent.putStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH", fsIdList);
        ServiceErrorHandler.startService(8, context, intent);
    }

    /**
     * Sends ACTION_GET_FREE_QUOTA with no extras and 13 as the first startService argument.
     */
    public static void getFreeQuota(Context context, ResultReceiver callback) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_GET_FREE_QUOTA");
        ServiceErrorHandler.startService(13, context, intent);
    }

    /**
     * Starts task 7 unless the stored status is exactly 1. A missing key reads as 0, so it starts
     * in that case, and also for -1 or any other value.
     */
    public static void triggerTask7(Context context, ResultReceiver mReceiver) {
        int status = AppConfig.getInstance().getInt("com.baidu.netdisk.ACTION_CREATE_TASK7", 0);
        if (1 == status) {
            return;
        }

        startCreateTask(context, mReceiver, 7);
    }

    /**
     * The reverse test: task 7 starts only when the stored status is exactly -1. A missing key
     * reads as 0, so it does not start then. Together with triggerTask7, a status of -1 lets
     * either method start the task, and 1 lets neither.
     */
    public static void triggerTask7WhenUnset(Context context, ResultReceiver mReceiver) {
        int status = AppConfig.getInstance().getInt("com.baidu.netdisk.ACTION_CREATE_TASK7", 0);
        if (-1 != status) {
            return;
        }

        startCreateTask(context, mReceiver, 7);
    }

    /**
     * Same rule as triggerTask7WhenUnset but for the task 9 key: only a stored -1 starts task 9.
     */
    public static void triggerTask9(Context context, ResultReceiver mReceiver) {
        int status = AppConfig.getInstance().getInt("com.baidu.netdisk.ACTION_CREATE_TASK9", 0);
        if (-1 != status) {
            return;
        }

        startCreateTask(context, mReceiver, 9);
    }

    /**
     * 查詢活動.
     */
    static void queryActivity(Context context, ResultReceiver callback) {
        // Package-private. The credentials are read but never checked for empty; they go straight
        // into createIntent after the network check.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkNetwork(context, callback)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_QUERY_ACTIVITY");
        ServiceErrorHandler.startService(15, context, intent);
    }

    /**
     * Returns true once the intent has been handed to startService and false when checkAccount
     * rejects. true does not mean the space was checked. There is no network check here.
     */
    public static boolean checkSpaceRecycled(Context context, ResultReceiver callback) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        if (!checkAccount(context, callback, bduss, uid)) {
            return false;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_CHECK_SPACE_RECYCLED");
        ServiceErrorHandler.startService(16, context, intent);
        return true;
    }

    /**
     * 修改文件夹属性
     */
    public static void updateDirectoryAttribute(Context context, ResultReceiver resultReceiver, DirectoryAttribute attribute) {
        // Submits SetDirectoryTypeJob with the whole DirectoryAttribute after the usual guard.
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getJobExecutor(context).submit(new SetDirectoryTypeJob(
                handler, attribute));
    }

    /**
     * 更改文件的创建时间或修改时间
     */
    public static void updateTimestamps(Context context, ResultReceiver resultReceiver, long fsId,
                                        boolean createTime, long originalTimes, long category1) {
        // Passes fsId, the createTime flag, originalTimes and category1 to
        // GetDirectoryTypeInformationJob unchanged, with no range check.
        if (!checkNetwork(context, resultReceiver)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getJobExecutor(context).submit(new GetDirectoryTypeInformationJob(
                handler, fsId, createTime, originalTimes, category1));
    }

    /**
     * 设置相册目录属性
     */
    public static void setAlbumProperty(Context context, ArrayList<String> titleList, int attr, ResultReceiver callback
    ) {
        // A SecurityException from starting the service is logged and swallowed, so the callback
        // then gets nothing. Other exceptions still reach the caller.
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .putStringArrayListExtra("com.baidu.netdisk.EXTRA_DIR_PATH_LIST", titleList)
                .putExtra("com.baidu.netdisk.EXTRA_DIR_PROPERTY", attr)
                .setAction("com.baidu.netdisk.action_set_album_property");

        try {
            ServiceErrorHandler.startService(17, context, intent);
        } catch (SecurityException se) {
            KernelLog.w(TAG, "setAlbumProperty", se);
        }
    }

    /**
     * Same SecurityException handling as setAlbumProperty, with 19 as the first startService
     * argument.
     */
    public static void getAlbumConfig(Context context, ResultReceiver callback) {

        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }



        Intent intent = createIntent(context, bduss, uid, callback).setAction("com.baidu.netdisk.action_query_album_configure");

        try {
            ServiceErrorHandler.startService(19, context, intent);
        } catch (SecurityException se) {
            KernelLog.w(TAG, "getAlbumConfig", se);
        }
    }

    /**
     * Submits GetDirectorySizeJob through submitAsync with the given file names.
     */
    public static void removeFromRecycle(Context context, ResultReceiver callback,
                                         ArrayList<String> fileNames) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submitAsync(new GetDirectorySizeJob(
                handler, fileNames));
    }

    /**
     * A null cloudFile returns before even the network check, so checkNetwork never runs and the
     * callback gets nothing.
     */
    public static void collectEvidence(Context context, ResultReceiver callback, CloudFile cloudFile, String reason) {
        if (cloudFile == null) {
            return;
        }

        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // This job receives an Evidence built from uid and bduss instead of a BindStatusCallback.
        Evidence evidence = new Evidence(uid, bduss);
        // callback is passed straight to AppealFileJob along with the reason text.
        getJobExecutor(context).submitAsync(new AppealFileJob(
                evidence, callback, cloudFile, reason));
    }

    /**
     * Checks run in this order: network, credentials, id sign, then the collection limit. Each
     * failure except the limit returns silently.
     */
    public static void addCollection(Context context, ResultReceiver callback, long privateInfoId) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Only negative ids are rejected; 0 passes.
        if (privateInfoId < 0) {
            return;
        }

        // The count covers every row returned by queryAllCloudFiles. The check rejects when that
        // count has already reached the limit. With a limit of 100, 99 rows still submit the job
        // and 100 rows are rejected.
        int collectionLimit = ServerConfigProvider.getServerConfig().getDownloadConfig().getAddCollectionLimit();
        CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
        // When the query returns no cursor, the limit check is skipped and the job is still
        // submitted.
        Cursor cursor = helper.queryAllCloudFiles();
        if (cursor != null) {
            int count = cursor.getCount();
            // The cursor is closed right after counting, before the compare, so the early return
            // below leaves no cursor open.
            cursor.close();
            if (count >= collectionLimit) {
                Bundle data = new Bundle();
                data.putInt("com.torsavio.ERROR",
                        ERROR_COLLECTION_FULL);
                // This path calls callback.send directly, so a null callback throws here once the
                // limit is reached.
                callback.send(2, data);
                return;
            }
        }

        getJobExecutor(context).submitAsync(new AddCollectionJob(
                context, callback, bduss, uid, privateInfoId));
    }

    /**
     * After the usual guard, an empty or null id string returns without submitting
     * CancelCollectionJob.
     */
    public static void cancelCollection(Context context, ResultReceiver callback, String notInfoIds) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (TextUtils.isEmpty(notInfoIds)) {
            return;
        }

        getJobExecutor(context).submitAsync(new CancelCollectionJob(
                context, callback, bduss, uid, notInfoIds));
    }

    /**
     * Sends ACTION_QUERY_QUOTA_OVERRUN_INFO with no extras, through the startService overload
     * without a leading int.
     */
    public static void queryQuotaOverrun(Context context, ResultReceiver callback) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, callback)
                .setAction("com.baidu.netdisk.ACTION_QUERY_QUOTA_OVERRUN_INFO");
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * Submits XPanCopyFileJob, with targetDir passed last even though it is the third parameter
     * here.
     */
    public static void moveFilesWithTarget(Context context, ResultReceiver callback,
                                           String targetDir, ArrayList<MoveCopyFile> list,
                                           String destPath, String spaceType, int enterpriseId) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new XPanCopyFileJob(
                handler, list, spaceType, destPath, enterpriseId, targetDir));
    }

    /**
     * Like moveFilesWithTarget, but the job also gets the context and the extra Ext string, placed
     * after targetDir.
     */
    public static void copyFilesWithContext(Context context, ResultReceiver callback,
                                            String targetDir, ArrayList<MoveCopyFile> list,
                                            String destPath, String spaceType, int enterpriseId, String Ext) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new MoveXPanCustomizeFileJob(
                context, handler, list, spaceType, destPath, enterpriseId, targetDir, Ext));
    }


    /**
     * Submits CustomizeFileDeleteJob with remoteDir and fileList in the same order as this
     * method's parameters.
     */
    public static void updateFileNames(Context context, ResultReceiver callback, String remoteDir, ArrayList<String> fileList,
                                        int enterpriseId, String spaceType) {
        if (!checkNetwork(context, callback)) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        BindStatusCallback handler = new BindStatusCallback(context, callback, uid, bduss);
        getJobExecutor(context).submit(new CustomizeFileDeleteJob(
                handler, remoteDir, fileList, enterpriseId, spaceType));
    }

    /**
     * 生成文件排序名.
     */
    public static void generateFileSortName(Context context) {
        // Runs without a network check and without a receiver: createIntent gets null, so no
        // result comes back to the caller through a ResultReceiver.
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, null)
                .setAction("com.baidu.netdisk.ACTION_GENERATE_FILE_SORT_NAME");
        ServiceErrorHandler.startService(context, intent);
    }
}
