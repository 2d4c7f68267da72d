/*
 * Queues the cloud files and folders selected in the bottom bar for download. downloadFiles first
 * requests download permissions, then hands the selection to the M3U8 prompt call; when that call
 * returns false it queues everything itself, otherwise m3u8DialogCallback repeats the same queuing
 * when its methods are invoked, with download type 1 on start and 2 on confirm. Folders are
 * expanded only when the diff state reports success: addFolderToDownloadList queries the local
 * provider on a background task for every file under them and queues those files.
 * taskStateCallback, attached only to directly selected files, shows the download guide when a
 * task starts.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.component.filesystem.caller.FileTransferFactory;
import com.baidu.netdisk.component.filesystem.caller.DownloadManagerCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideShower;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomBarDownloadHelper {
    private static final String TAG = "uiframe";
    /**
     * View that supplies the activity for permissions, prompts and queuing, and whose edit mode is
     * cancelled once a download is dispatched.
     */
    private IOptionBarView mView;
    /**
     * Guide handed to DownloadGuideShower when a task starts; when it is null, onStart shows
     * nothing.
     */
    private DownloadGuideInfo downloadGuide;
    
    public BottomBarDownloadHelper(IOptionBarView view, DownloadGuideInfo downloadGuide) {
        mView = view;
        this.downloadGuide = downloadGuide;
    }

    /**
     * 下载所选择的文件列表
     */
    public void downloadFiles(final ArrayList<CloudFile> files, final ArrayList<CloudFile> dirs, final int fileCount,
                              final int dirCount) {
        // 权限申请
        if (mView.getViewActivity() != null && !mView.getViewActivity().isFinishing()
                && CommonApiCaller.requesetpermissions(mView.getViewActivity(), IPermission.DOWNLOAD_PERMISSIONS, 11)) {
            // A true result from the permission request ends the call with nothing queued. When
            // the activity is null or finishing, the check is skipped entirely and queuing
            // proceeds without it.
            return;
        }
        // M3U8类型文件进行下载的时候需要提示用户
        if (!TransferApiCaller.showM3u8FileDownloadDialog(mView.getViewActivity(), m3u8DialogCallback, files, dirs,
                fileCount, dirCount, null, null)) {
            // 非M3U8出口
            NetWorkVerifier.reset();
            // 下载普通文件
            if (!CollectionUtils.isEmpty(files)) {
                // Directly selected files are queued with taskStateCallback, so the download guide
                // can appear for them; folder contents queued later get no such callback.
                IDownloadProcessorFactory factory = FileTransferFactory.createCloudFileDownloadProcessorFactory(files,
                        1, null, new DownloadProcessorListener());
                DownloadManagerCaller.addDownloadListTask(mView.getViewActivity(), true, files, factory,
                        null, 0, taskStateCallback);
            }
            
            // 下载文件夹
            boolean isDiffSuccessful = CloudFileDiffState.isSuccessful();
            // Only the first folder with a non-empty path decides the diff state: under a
            // shared-to-me root its per-root flag is read, otherwise the global result is used.
            // With no such folder, the global result set just above stands. Example: for dirs
            // [null, /x], only /x is checked.
            for (CloudFile dir : dirs) {
                if (dir != null && !TextUtils.isEmpty(dir.getFilePath())) {
                    isDiffSuccessful = isDiffFinish(dir);
                    break;
                }
            }
            // When the diff has not finished, folders are not expanded at all. The toast appears
            // only when the selection holds folders alone (fileCount 0), because any files were
            // already queued above.
            if (isDiffSuccessful) {
                if (dirCount > 0) {
                    addFolderToDownloadList(dirs, fileCount, 1);
                }
            } else if (fileCount <= 0 && dirCount > 0) {
                // 目录下没有文件同步
                ToastUtils2.showToast(R.string.is_refreshing_data_try_later);
            }
            // Edit mode ends on this path whether or not anything was queued. It does not end here
            // when the permission request stopped the call or when the M3U8 call returned true; in
            // that case the callbacks end it.
            mView.cancelEditMode();
        }
    }
    
    /**
     * Tells whether the local file list for this folder is up to date. A shared-to-me folder reads
     * a boolean stored under "diff_result_" plus its shared root path; any other folder uses the
     * global diff state.
     */
    private boolean isDiffFinish(CloudFile cloudFile) {
        if (cloudFile.isSharedToMeRootAndSubDirectory()) {
            return AppConfig4.getInstance().getBoolean("diff_result_" + cloudFile.getSharedToMeDirectoryRootPath());
        } else {
            return CloudFileDiffState.isSuccessful();
        }
    }
    
    /**
     * 将目录内的文件加到下载列表
     * 
     */
    public void addFolderToDownloadList(final List<CloudFile> srcFolder, final int fileCount, final int downloadType) {
        // A null or empty folder list returns before any task starts, so no empty-folder toast is
        // shown either.
        if (CollectionUtils.isEmpty(srcFolder)) {
            return;
        }
        // Read on the calling thread and captured by the task; it picks the account-scoped
        // provider URI.
        final String uid = AccountUtils.getInstance().getBduss();
        // The query and the queuing run in doInBackground. The number of files found is delivered
        // to onPostExecute, which decides on the empty toast.
        new CompatAsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return queryAndDownload(params);
            }

            @Override
            protected void onPostExecute(Integer result) {
                showEmptyToast(result);
            }

            /**
             * 查找文件，过滤后加入下载队列
             */
            protected Integer queryAndDownload(Void... params) {
                StringBuilder builder = new StringBuilder();
                builder.append("isdir=0 AND (");
                int length = srcFolder.size();
                List<String> selectionArgs = new ArrayList<String>();
                // Becomes true at the first accepted folder that is shared-to-me and then stays
                // true. A single such folder therefore switches the whole query to the
                // share-directory provider and projection.
                boolean isSharedToMeDir = false;
                // The selection is built as one LIKE clause per folder, joined with OR. For
                // folders /a and /b this gives "isdir=0 AND (server_path LIKE ? ESCAPE '\' OR
                // server_path LIKE ? ESCAPE '\' )" with args "/a/%" and "/b/%" (wildcards in the
                // paths escaped), which matches all files nested under either folder.
                for (int i = 0; i < length; i++) {
                    CloudFile file = srcFolder.get(i);
                    if (file == null || TextUtils.isEmpty(file.getFilePath())) {
                        continue;
                    }
                    if (!isSharedToMeDir) {
                        isSharedToMeDir = file.isSharedToMeDirectory();
                    }
                    // The separator is decided by how many folders were already accepted, so a
                    // skipped null or empty entry adds neither clause text nor an argument.
                    if (!selectionArgs.isEmpty()) {
                        builder.append(" OR ");
                    }
                    builder.append("server_path LIKE ? ESCAPE '\\'");
                    // 拼接 server_path LIKE ? 的参数
                    selectionArgs.add(file.getFilePath().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%");
                }
                // Every folder was null or had no path, so no query is made and 0 is returned.
                // This leads to the empty toast when fileCount is also 0.
                if (selectionArgs.isEmpty()) {
                    return 0;
                }
                builder.append(" )");
                String selection = builder.toString();
                String[] args = selectionArgs.toArray(new String[selectionArgs.size()]);

                Logger.d(TAG, "addFolder2DownloadList::selection = " + selection);
                // 查找到的目录内的文件
                List<CloudFile> downloadfiles = new ArrayList<CloudFile>();
                ObjectCursor<CloudFile> objectCursor = null;
                try {
                    Uri uri;
                    String[] projection;
                    // The same selection and arguments are sent to whichever provider is chosen;
                    // only the URI and projection differ.
                    if (isSharedToMeDir) {
                        uri = ShareDirectoryContract.Directories.buildServerPathBdussUri(uid);
                        projection = ShareDirectoryContract.Query.PROJECTION;
                    } else {
                        uri = CloudFileContract.CloudFileUris.getUriWithBduss(uid);
                        projection = CloudFileContract.Query.PROJECTION;
                    }
                    Cursor cursor = BaseApplication.getInstance().getContentResolver()
                            .query(uri, projection, selection, args, null);

                    // A null cursor ends with a warning and returns 0, so the caller sees the same
                    // result as for empty folders.
                    if (cursor == null) {
                        Logger.w(TAG, "\u67e5\u627e\u76ee\u4e0b\u6587\u4ef6\u51fa\u9519\u3002");
                        return downloadfiles.size();
                    }
                    
                    // 对查找到的文件进行过滤？加入下载队列。
                    objectCursor = new ObjectCursor<CloudFile>(cursor, CloudFile.FACTORY);
                    while (objectCursor.moveToNext()) {
                        CloudFile file = objectCursor.createObject();
                        if (file == null) {
                            //创建文件对象失败时，忽略该记录。
                            continue;
                        }
                        downloadfiles.add(file);
                    }
                    // The statistics event is logged after every non-null query, even when the
                    // folders held no files.
                    NetdiskStatisticsLog.logEvent("download_dir");
                    
                    NetWorkVerifier.reset();
                    // 下载文件夹内的文件
                    if (!CollectionUtils.isEmpty(downloadfiles)) {
                        IDownloadProcessorFactory factory = FileTransferFactory.createCloudFileDownloadProcessorFactory(downloadfiles,
                                downloadType, null, new DownloadProcessorListener());
                        // Unlike the direct file path, no task-state callback is passed here, so
                        // queuing folder contents does not trigger the download guide through this
                        // helper.
                        DownloadManagerCaller.addDownloadListTask(mView.getViewActivity(), true, downloadfiles,
                            factory, null, 0);
                    }
                } finally {
                    // Closing in finally covers an exception thrown while mapping or queuing. The
                    // null-cursor return happens before the wrapper exists, so objectCursor is
                    // still null then.
                    if (objectCursor != null) {
                        objectCursor.close();
                    }
                }

                // The number of files handed to the download list, 0 when the folders held none.
                return downloadfiles.size();
            }

            protected void showEmptyToast(Integer count) {
                // The toast shows only when the folders yielded nothing and no loose files were
                // selected. Folders alone with no files give 0 and 0, so the toast shows; one file
                // plus an empty folder gives fileCount 1, so it does not.
                if (count.intValue() == 0 && fileCount == 0) {
                    ToastUtils2.showToast(R.string.download_empty_dir);
                }
            }
        }.execute();
    }
    
    /**
     * M3U8类型文件下载的回调方法
     */
    private final IM3u8PcsFileDownloadDialogCallback m3u8DialogCallback = new IM3u8PcsFileDownloadDialogCallback() {

        // Same flow as downloadFiles after the permission step, with download type 1 for both the
        // files and the folder contents.
        @Override
        public void onDownloadStart(final ArrayList<CloudFile> pcsFileList, final ArrayList<CloudFile> dirs,
                                    Object param, Object cookie, Object data1, Object data2) {
            // M3U8类型文件异步任务结束后的回调
            int fileCount = (Integer) param;
            // The counts arrive boxed in param and cookie and are unboxed here as fileCount and
            // dirCount.
            int dirCount = (Integer) cookie;
            NetWorkVerifier.reset();

            if (!CollectionUtils.isEmpty(pcsFileList)) {
                IDownloadProcessorFactory factory = FileTransferFactory.createCloudFileDownloadProcessorFactory(pcsFileList,
                        1, null, new DownloadProcessorListener());
                DownloadManagerCaller.addDownloadListTask(mView.getViewActivity(), true, pcsFileList,
                        factory, null, 0, taskStateCallback);
            }
            
            // 下载文件夹
            boolean isDiffSuccessful = CloudFileDiffState.isSuccessful();
            for (CloudFile dir : dirs) {
                if (dir != null && !TextUtils.isEmpty(dir.getFilePath())) {
                    isDiffSuccessful = isDiffFinish(dir);
                    break;
                }
            }
            if (isDiffSuccessful) {
                if (dirCount > 0) {
                    addFolderToDownloadList(dirs, fileCount, 1);
                }
            } else if (fileCount <= 0 && dirCount > 0) {
                // 目录下没有文件同步
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
            mView.cancelEditMode();
        }

        // Identical to onDownloadStart, except that files and folder contents are queued with
        // download type 2.
        @Override
        public void onDownloadConfirm(final ArrayList<CloudFile> pcsFileList, final ArrayList<CloudFile> dirs,
                                      Object param, Object cookie, Object data1, Object data2) {
            // M3U8类型文件异步任务结束后的回调
            int fileCount = (Integer) param;
            int dirCount = (Integer) cookie;
            NetWorkVerifier.reset();

            if (!CollectionUtils.isEmpty(pcsFileList)) {
                IDownloadProcessorFactory factory = FileTransferFactory.createCloudFileDownloadProcessorFactory(pcsFileList,
                        2, null, new DownloadProcessorListener());
                DownloadManagerCaller.addDownloadListTask(mView.getViewActivity(), true, pcsFileList,
                        factory, null, 0, taskStateCallback);
            }
            
            // 下载文件夹
            boolean isDiffSuccessful = CloudFileDiffState.isSuccessful();
            for (CloudFile dir : dirs) {
                if (dir != null && !TextUtils.isEmpty(dir.getFilePath())) {
                    isDiffSuccessful = isDiffFinish(dir);
                    break;
                }
            }
            if (isDiffSuccessful) {
                if (dirCount > 0) {
                    addFolderToDownloadList(dirs, fileCount, 2);
                }
            } else if (fileCount <= 0 && dirCount > 0) {
                // 目录下没有文件同步
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
            mView.cancelEditMode();
        }

        // Cancelling queues nothing and leaves edit mode as it is.
        @Override
        public void onDownloadCancel() {
        }
    };

    private ITaskStateCallback taskStateCallback = new ITaskStateCallback() {
        @Override
        public void onStart() {
            // The guide is shown only when the view, its activity and the guide are all present. A
            // new DownloadGuideShower is built on each start.
            if (mView != null && mView.getViewActivity() != null && downloadGuide != null) {
                DownloadGuideShower downloadGuideDialog = new DownloadGuideShower();
                downloadGuideDialog.show(mView.getViewActivity(), downloadGuide);
            }
        }

        // Nothing happens when a task is cancelled.
        @Override
        public void onCancel() {

        }

    };
}
