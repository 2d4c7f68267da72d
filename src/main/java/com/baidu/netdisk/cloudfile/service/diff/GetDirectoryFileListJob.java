/*
 * Lists one remote directory page by page into a content provider, either the regular cloud file
 * store or the share-directory store, depending on the path. A run checks the account, skips
 * repeat lists of the same path within a time interval, marks the directory as refreshing, and,
 * when forceRefresh is false, deletes the cached rows before paging. Pages of up to 400 items are
 * fetched and written by the parser until a short page, a failure or cancellation. The first
 * page's time and path are saved in AppConfig4 for the next run's frequency check. Afterwards it
 * clears the refreshing mark and may start a diff; the receiver gets 1 on success and 2 on
 * failure.
 */
package com.baidu.netdisk.cloudfile.service.diff;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryFileListParser;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ShareDirectoryHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * TV版 获取一个目录的列表
 *
 */
public class GetDirectoryFileListJob extends BaseReportJob {

    public static final String TAG = "GetDirectoryFileListJobTV";

    /**
     * Marks a listing that did not complete. It equals the -1 that requestFileListPage returns on
     * failure, so a failed page also reads as NONE.
     */
    public static final int NONE = -1;

    private final Context context;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    private final String directoryPath;

    /**
     * When false, the job deletes the cached rows for the directory before and after listing; when
     * true, current rows are kept while pages arrive.
     */
    private final boolean forceRefresh;

    /**
     * Server path relative to the share root, or null for a regular directory; it also feeds the
     * diff flag key and the share diff intent.
     */
    private final String sharePath;
    /**
     * Null for a regular directory; every use sits inside an isShareDirectory branch.
     */
    private final ShareDirectoryHelper shareDirectoryHelper;

    private final boolean isShareDirectory;


    public GetDirectoryFileListJob(Context context, String serverPath, boolean forceRefresh,
                                   ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
        this.directoryPath = serverPath;
        this.forceRefresh = forceRefresh;
        // Whether the path is a share path decides which store, URIs and refresh marker the whole
        // job uses, and it is fixed at construction.
        isShareDirectory = ShareDirectoryContract.Directories.isSharePath(serverPath);
        if (isShareDirectory) {
            sharePath = ShareDirectoryContract.Directories.getRelativeServerPath(directoryPath);
            shareDirectoryHelper = new ShareDirectoryHelper(context, directoryPath, bduss, receiver);
        } else {
            sharePath = null;
            shareDirectoryHelper = null;
        }
    }

    @Override
    protected void performExecute() {
        KernelLog.d(TAG, "getDirectoryFileList: " + directoryPath + ", force: " + !forceRefresh);

        // The job carries the bduss it was created with; if the signed-in account has changed, it
        // stops without marking anything or notifying the receiver.
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            // 帐号已变化
            KernelLog.d(TAG, "action cancel");
            return;
        }

        CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(bduss);

        // Each share directory has its own diff flag, e.g. the key "diff_result_" followed by the
        // relative share path, while all regular directories share one key.
        String diffResultKey;
        if (ShareDirectoryContract.Directories.isSharePath(directoryPath)) {
            diffResultKey = "diff_result" + "_" + sharePath;
        } else {
            diffResultKey = "diff_result";
        }

        // 如果diff已成功过，并且离上次list的时间小于设定，就不重复list
        if (AppConfig4.getInstance().getBoolean(diffResultKey)) {
            // Frequency control only applies once the diff flag is set and this same path was the
            // last one listed.
            final String lastListPath = AppConfig4.getInstance().getString("last_list_path");
            if (!TextUtils.isEmpty(lastListPath) && TextUtils.equals(lastListPath, directoryPath)) {
                long lastTime = AppConfig4.getInstance().getLong("last_list_time");
                final long nowTime = System.currentTimeMillis();

                // 默认间隔设置为10秒
                long intervalTime = 10000;
                // A positive remote interval replaces the 10000 ms default; zero or a negative
                // value keeps the default.
                long remoteIntervalTime = CloudFileConfig3.getInstance().getListIntervalTime();
                if (0 < remoteIntervalTime) {
                    intervalTime = remoteIntervalTime;
                }

                // 是否满足调用频率控制
                boolean mIsCanRequest = (lastTime == -1) || (nowTime - lastTime >= intervalTime);
                // Example: with a 10000 ms interval and a last list 4000 ms ago, 4000 < 10000, so
                // the request is skipped; a stored time of -1 always allows it.
                if (!mIsCanRequest) {
                    KernelLog.d(TAG, " 已经list成功过，并且 "
                            + "距上次list时间小于控制" + intervalTime + " 不再进行list请求");

                    // The refreshing mark is cleared here only when forceRefresh is false.
                    if (!forceRefresh) {
                        // 取消刷新状态
                        if (isShareDirectory) {
                            shareDirectoryHelper.setRefreshing(false);
                        } else {
                            clearDirectoryCache(directoryPath, providerHelper);
                        }
                    }
                    if (receiver != null) {
                        //list过于频繁，相当于没做，直接让其成功
                        Bundle data = new Bundle();
                        // Blocks this worker thread for one second before reporting success with
                        // an empty bundle, although no request was made.
                        SystemClock.sleep(1000);
                        receiver.send(1, data);
                    }
                    KernelLog.d(TAG, "List canceled by frequency control");
                    return;
                }
            }
        }

        // Checked after frequency control and before any refresh marking, so a cancelled job
        // leaves the stores untouched.
        if (isCancelled()) {
            return;
        }

        try {
            if (isShareDirectory) {
                // If the helper reports true, the job stops here without setting the refreshing
                // state or notifying the receiver.
                if (shareDirectoryHelper.cancelOngoingOperation()) {
                    return;
                }
                shareDirectoryHelper.setRefreshing(true);
            } else {
                // When this returns true, the job stops before marking the directory, so no
                // refresh mark is left behind.
                if (CloudFileServiceHelper.abortIfForceRefreshing(context, receiver,
                        directoryPath, providerHelper)) {
                    return;
                }
                //标记正在更新
                providerHelper.markDirectoryRefreshing(context, directoryPath);
            }
        } catch (RemoteException exp) {
            // Any failure while marking refresh state ends the job with result 2 before the cache
            // is touched or a request is sent.
            KernelLog.e(TAG, "", exp);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        // The read mode is used only when building the share-directory conflict URI.
        int readMode;
        if (forceRefresh) {
            readMode = 4;
        } else {
            readMode = 5;
        }

        Uri cloudFileUri;
        Uri directoryUri;
        if (isShareDirectory) {
            cloudFileUri = ShareDirectoryContract.Directories.buildServerPathConflictUri(directoryPath, bduss, readMode);
            directoryUri = ShareDirectoryContract.ShareFileEntries.buildRefreshFilesUri(bduss);
        } else {
            cloudFileUri = CloudFileContract.CloudFileUris.getUriWithBduss(bduss);
            directoryUri = CloudFileContract.DirectoryUris.getUriWithBduss(bduss);
        }
        // The parser writes each page's rows into these two URIs and returns the page's item
        // count, which drives the paging loop.
        GetDirectoryFileListParser parser
                = new GetDirectoryFileListParser(bduss, forceRefresh, cloudFileUri, directoryUri);

        // Capacity 2 fits the two deletes of the final cleanup, which reuses this list after
        // clear().
        final ArrayList<ContentProviderOperation> mOperations
                = new ArrayList<ContentProviderOperation>(2);
        //对于Refresh，保留当前的数据
        if (!forceRefresh) {
            // 清除缓存
            try {
                String contentAuthority;
                if (isShareDirectory) {
                    contentAuthority = ShareDirectoryContract.CONTENT_AUTHORITY;
                    ContentProviderOperation operation = ContentProviderOperation
                            .newDelete(ShareDirectoryContract.ShareFileEntries.buildRefreshFileUri(directoryPath, bduss))
                            .build();
                    mOperations.add(operation);
                } else {
                    contentAuthority = CloudFileContract.CONTENT_AUTHORITY;
                    ContentProviderOperation operation = providerHelper
                            .newDeleteCloudFileOperation(directoryPath);
                    mOperations.add(operation);
                }
                // The pre-list delete runs in one batch; on failure the refreshing mark is cleared
                // and result 2 is sent, so no request is made.
                context.getContentResolver().applyBatch(contentAuthority, mOperations);
            } catch (RemoteException exp) {
                KernelLog.e(TAG, "", exp);
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                if (receiver != null) {
                    receiver.send(
                            2,
                            Bundle.EMPTY
                    );
                }
                return;
            } catch (OperationApplicationException e) {
                KernelLog.e(TAG, "", e);
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                if (receiver != null) {
                    receiver.send(
                            2,
                            Bundle.EMPTY
                    );
                }
                return;
            } catch (IllegalStateException e) {
                KernelLog.e(TAG, "", e);
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                if (receiver != null) {
                    receiver.send(
                            2,
                            Bundle.EMPTY
                    );
                }
                return;
            }
        }
        KernelLog.d(TAG, "getDirectoryFileList 清空缓存结束");

        // appendCount is the offset of the next page and the running total of items listed.
        int appendCount = 0;
        // count starts at 1 and is raised before each request, so the log shows 1 for the first
        // page.
        int count = 1;
        boolean firstTime = true;//完成一次list，就认为最低必须的数据备齐了，需要抛出成功
        // 完整list结束时为已获取的总数，否则为NONE
        int listedCount = NONE;
        while (true) {
            ++count;
            // The account is checked again before every page; on a change the refresh state is
            // cleared and the job returns without a result or diff.
            if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
                // 帐号已变化
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }

                KernelLog.d(TAG, "action cancel");
                return;
            }

            int itemCount;
            try {
                // Each page asks for up to 400 items from offset appendCount, ordered by time,
                // descending.
                itemCount = requestFileListPage(directoryPath,
                        appendCount,
                        400 /* limit */,
                        "time" /* order */,
                        true /* desc */,
                        true,
                        parser
                );
            } catch (IOException e) {
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                KernelLog.w(TAG, "", e);
                CloudFileServiceHelper.handleError(e, receiver);
                return;
            } catch (com.baidu.netdisk.network.exception.RemoteException e) {
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                KernelLog.w(TAG, "", e);
                NetworkErrorHandler.handleError(e, receiver);
                return;
            }

            KernelLog.d(TAG, "getDirectoryFileList(" + directoryPath + ") 第"
                    + (count - 1) + "次请求结束");
            // Only the first page decides the receiver result: 2 if it failed, otherwise 1 as soon
            // as one page is stored, before later pages arrive.
            if (firstTime) {
                if (itemCount < 0) {
                    // 一次请求失败，直接退出
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    break;
                } else {
                    try {
                        // 给主线程发送有数据消息
                        if (receiver != null) {
                            receiver.send(1, Bundle.EMPTY);
                        }

                        // 记录本次list的时间和路径
                        AppConfig4.getInstance().putLong("last_list_time", System.currentTimeMillis());
                        AppConfig4.getInstance().putString("last_list_path", directoryPath);
                        // Committing here makes the time and path visible to the frequency check
                        // of the next run for this path.
                        AppConfig4.getInstance().commit();

                        firstTime = false;
                    } catch (IllegalStateException e) {
                        // A failure while reporting or saving the list time sends 2 and stops
                        // paging, leaving listedCount at NONE.
                        KernelLog.e(TAG, "isFileExist", e);
                        if (receiver != null) {
                            receiver.send(2, Bundle.EMPTY);
                        }
                        break;
                    }
                }
            }

            // A failed later page stops paging with listedCount still NONE, so the final cleanup
            // is skipped.
            if (itemCount == NONE) {
                // 请求失败
                break;
            }

            // 移动请求起始位置
            appendCount += itemCount;
            // A page shorter than the 400 limit is taken as the last page, so the listing counts
            // as complete. For example, pages of 400, 400 and 37 give listedCount 837. Cancelling
            // after a full page stops paging with listedCount left at NONE, so a cancelled list is
            // not treated as complete.
            if (400 != itemCount || isCancelled()) {
                listedCount = (400 != itemCount) ? appendCount : NONE;
                break;
            }
        }

        // 非强刷且list完成时，清除目录及缓存的列表
        // The listed rows stay: only when forceRefresh (the caller's isNotForceRefresh) is false
        // does the parser also write them to the refresh list, which this delete keeps.
        if (!forceRefresh && listedCount >= 0) {
            // Clearing drops the pre-list delete so only the two cleanup deletes below are
            // applied.
            mOperations.clear();
            try {
                final String contentAuthority;
                if (isShareDirectory) {
                    contentAuthority = ShareDirectoryContract.CONTENT_AUTHORITY;
                    mOperations.add(ContentProviderOperation
                            .newDelete(ShareDirectoryContract.Directories
                                    .buildServerPathUri(directoryPath, bduss))
                            .build());
                    mOperations.add(ContentProviderOperation
                            .newDelete(ShareDirectoryContract.ShareFileEntries
                                    .buildRefreshFileUri(directoryPath, bduss))
                            .build());

                } else {
                    contentAuthority = CloudFileContract.CONTENT_AUTHORITY;
                    mOperations.add(providerHelper.newDeleteByServerPathOperation(directoryPath));
                    // 删除缓存的列表
                    mOperations.add(providerHelper.newDeleteCloudFileOperation(directoryPath));
                }
                ContentProviderResult[] results = context.getContentResolver().
                        applyBatch(contentAuthority, mOperations);
                // An empty result array only skips the log line; it is not treated as a failure.
                if (results.length > 0) {
                    KernelLog.d(TAG, "清除强刷" + directoryPath + "缓存成功");
                }
            } catch (RemoteException exp) {
                // A failed cleanup batch clears the refresh state and returns, so no diff is
                // started and the receiver gets no further result.
                KernelLog.e(TAG, "", exp);
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                return;
            } catch (OperationApplicationException e) {
                KernelLog.e(TAG, "", e);
                if (isShareDirectory) {
                    shareDirectoryHelper.setRefreshing(false);
                } else {
                    clearDirectoryCache(directoryPath, providerHelper);
                }
                return;
            }
        }

        // 取消刷新状态
        if (isShareDirectory) {
            // Reached after every loop exit by break, including a failed first page, so the
            // refreshing mark is always cleared there.
            shareDirectoryHelper.setRefreshing(false);
        } else {
            clearDirectoryCache(directoryPath, providerHelper);
        }

        // 启动diff操作
        if (!AppConfig4.getInstance().getBoolean(diffResultKey)) {
            // A diff is started on every list while the diff flag for this key is false; share
            // directories use a sub-directory diff on the relative path.
            if (isShareDirectory) {
                final Intent i = ServiceErrorHandler.createIntent(
                        context,
                        bduss,
                        mUid,
                        receiver)
                        .putExtra(
                                "com.torsavio.EXTRA_SERVICE_TYPE",
                                25)
                        .putExtra("com.baidu.netdisk.extra.PATH", sharePath)
                        .setAction("com.baidu.netdisk.share_directory.ACTION_DIFF_SUB_DIRECTORY");
                context.startService(i);
            } else {
                KernelLog.d(TAG, "start diff by list");
                CloudFileServiceHelper.startDiff(context, null);
            }
        }
        KernelLog.d(TAG, "getDirectoryFileList finish");
    }

    /**
     * 取消目录的刷新标记
     */
    private void clearDirectoryCache(String serverPath, CloudFileProviderHelper providerHelper) {
        // Only marks the directory idle; failures are logged and swallowed so callers on error
        // paths still go on to report their own result.
        try {
            providerHelper.markDirectoryIdle(context, serverPath);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }

    /**
     * 请求文件列表，发回调数据
     *
     * @param serverPath        文件相对路径
     * @param start             起始数
     * @param limit             每次请求文件个数
     * @param order             排序字段
     * @param desc              是否降序
     * @param folder            请求参数标志
     * @param parseable         回调数据
     * @return 成功返回文件个数， 失败返回-1
     * @throws com.baidu.netdisk.network.exception.RemoteException 　网络出错
     */
    private int requestFileListPage(final String serverPath, final int start,
                                    final int limit, final String order,
                                    final boolean desc, final boolean folder,
                                    final IApiResultParseable<Integer> parseable)
            throws com.baidu.netdisk.network.exception.RemoteException, IOException {
        try {
            // A new API client is built for each page from the job's bduss and uid.
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
            return cloudFileApi.getDirectoryItemCount(
                    serverPath,
                    start,
                    limit,
                    order,
                    desc,
                    folder,
                    parseable);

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
        // Security and JSON failures are logged and mapped to -1, which the caller treats as a
        // failed page, while IOException and the network RemoteException reach the caller.
        return -1;
    }
}
