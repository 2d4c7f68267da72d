/*
 * Drives a cloud file list screen by turning the user's selection into service requests and
 * routing the results back to the view. Most operations start by reading the selected positions
 * from the INetdiskFileView into selectedPositions, then build file or path lists and hand them to
 * CloudFileServiceHelper, the share-directory service, download callers or routers. Replies arrive
 * through ResultReceiver subclasses: the static ones update the view through their presenter
 * target, and the inner ReceiverCallback classes show toasts, failed views and loading dialogs.
 * Some state spans calls: diffRunning, moveDestPath, deletingSystemFolder and
 * mTmpSelectedToDeleteFiles. refresh consults the stored diff state before deciding whether to
 * list a directory, start a diff or list by category.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.business.guide.PrivilegeGuideCallback;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.VideoRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.QuotaGuideRouter;
import com.baidu.netdisk.component.filesystem.caller.ShareCreateCaller;
import com.baidu.netdisk.component.filesystem.caller.VipPageCaller;
import com.baidu.netdisk.component.filesystem.caller.DCCommonCaller;
import com.baidu.netdisk.component.filesystem.caller.DPCommonCaller;
import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller;
import com.baidu.netdisk.component.filesystem.caller.FileTransferFactory;
import com.baidu.netdisk.component.filesystem.caller.DownloadManagerCaller;
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.device.devicepush.network.model.PublishFileInfoBean;
import com.baidu.netdisk.document.DocumentConfigEntrance;
import com.baidu.netdisk.document.DocumentConfigHelper;
import com.baidu.netdisk.document.DocumentFileChecker;
import com.baidu.netdisk.document.DocumentResHelper;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filelist.account.AccountInfoKt;
import com.baidu.netdisk.filelist.business.vip.info.VipInfoHelper;
import com.baidu.netdisk.filenum.service.FileNumServiceHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.network.NetworkErrorTips;
import com.baidu.netdisk.open.contract.OpenContract;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.secondpwd.SetSecondPwdActivity;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileViewAdapter;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy;
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.open.NetdiskOpenFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideShower;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;
import com.baidu.netdisk.util.DownloadNotifier;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.FailedViewManager.FailedViewPlaceholder;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.util.receiver.SimpleResultReceiver;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.swan.model.SwanCloudFile;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Presenter Impl of FileListView.
 */
public class NetdiskFilePresenter implements INetdiskFilePresenter {

    private static final String TAG = "NetdiskFilePresenter";
    /**
     * Upper bound on how many selected positions filterPlayableMusic inspects: with 2500 selected,
     * only positions 0 to 1999 are checked for playable audio and the rest are ignored without any
     * notice to the user.
     */
    private static final int MAX_MUSIC_COUNT = 2000;
    /**
     * Publishing refuses larger selections outright: 500 items pass, while 501 shows a toast and
     * collectPublishFiles returns an empty list, so publishToDevice then does nothing.
     */
    private static final int MAX_PUBLISH_COUNT = 500;
    /**
     * Activity captured from the view once at construction and reused for toasts, dialogs, service
     * calls and startActivity; this field is never re-read from view.getActivity() afterwards.
     */
    private final Activity mContext;
    private final INetdiskFileView view;
    /**
     * List fetch pair. The callback supplies error text and dismisses loading, while the receiver
     * reports success, failure and progress to the view. The same pair serves directory, category,
     * share-directory and safe-box listings.
     */
    final ListOperationCallback listCallback;
    final GetDirectoryFileListResultReceiver listReceiver;
    /**
     * Diff pair shared by setLoadingVisible and runShareDirectoryDiff. Its receiver clears
     * diffRunning on both success and failure, so the flag depends on a result arriving here.
     */
    final LoadingOperationCallback diffCallback;
    final DiffResultReceiver diffReceiver;
    /**
     * Delete pair. The receiver tells the view how the delete ended, and the callback picks the
     * toast from deletingSystemFolder.
     */
    private final DeleteOperationCallback deleteCallback;
    private final DeleteFileResultReceiver deleteReceiver;
    /**
     * Share-directory service, taken from the hosting BaseActivity by its registered name, or a
     * proxy when the host is another activity type.
     */
    private final IShareDirectory mShareDirectoryManager;
    /**
     * Moves keep only their callback in a field; moveFile builds a fresh MoveResultReceiver for
     * each request so that the receiver can carry that request's destination path.
     */
    private final MoveOperationCallback moveCallback;
    private final RenameOperationCallback renameCallback;
    private final RenameResultReceiver renameReceiver;
    private IFileShareController mFileShareController;
    private SchedulerManager scheduler;
    /**
     * Set by setLoadingVisible and cleared by DiffResultReceiver. While it is true, refresh in a
     * category list does not start another diff.
     */
    private boolean diffRunning = false;
    /**
     * Paths of the last delete sent, kept so that onEnterEditMode can send the same delete again.
     */
    private ArrayList<String> mTmpSelectedToDeleteFiles;
    private SecondPwdCheckHelper mSecondPwdCheckHelper;
    /**
     * Fallback loading dialog, used only when the view has no empty view. The list, diff and move
     * callbacks dismiss it through dismissLoadingDialog.
     */
    private Dialog mProgressDialog;
    // 删除时选中了 /apps 系统文件夹
    private boolean deletingSystemFolder = false;
    /**
     * 当前选中项的位置
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * 记录移动操作的目标路径
     */
    private String moveDestPath;
    /**
     * Created lazily on the first refresh of the root and reused for every later switch-status
     * request.
     */
    private GetSwitchStatusReceiver switchStatusReceiver;
    /**
     * Guide stored by showDownloadGuide and shown by taskStateCallback when a queued download
     * starts. It is never cleared, so later selection downloads show it again.
     */
    private DownloadGuideInfo downloadGuide;
    /**
     * Files whose local copies setSelectedPositions deletes. The constructor makes it non-null,
     * and each call clears and refills it.
     */
    private ArrayList<CloudFile> cachedFiles;
    /**
     * Turns the result of the local-delete job into one of two toasts.
     */
    private DeleteLocalFileResultReceiver deleteLocalFileReceiver;

    /**
     * When false, ListOperationCallback returns no message for response code 31034 instead of the
     * busy text.
     */
    private boolean showBusyError = true;

    private boolean needRefresh;

    private boolean optionEnabled = true;

    // safebox dialog
    private IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    /**
     * From-type handed to SecondPwdCheckHelper.refreshInfo when a move into the safe box first has
     * to refresh the second-password info.
     */
    private ISecondPwdType mSafeBoxType = new ISecondPwdType() {
        @Override
        public int getFromType() {
            return 1;
        }
    };

    /**
     * Receives the user's choice from the m3u8 download dialog that showDownloadResult may open.
     * Both download branches repeat showDownloadResult's queueing. They differ from each other
     * only in the operation value, 1 or 2, given to the download factory and to downloadDirectory.
     */
    private final IM3u8PcsFileDownloadDialogCallback m3u8Callback = new IM3u8PcsFileDownloadDialogCallback() {
        @Override
        public void onDownloadStart(ArrayList<CloudFile> files,
                                    ArrayList<CloudFile> diffFiles,
                                    Object filesSizeObj,
                                    Object diffFilesSizeObj,
                                    Object ohterFiles,
                                    Object otherFileSizeObj) {
            // The size arguments arrive as Object and must hold Integer values; a null would throw
            // when unboxed.
            int filesSize = (Integer) filesSizeObj;
            int diffFilesSize = (Integer) diffFilesSizeObj;
            NetWorkVerifier.reset();
            // Plain files are queued here straight away; selected directories are expanded later
            // by downloadDirectory, which queries the local table for their files.
            if (!CollectionUtils.isEmpty(files)) {
                IDownloadProcessorFactory downloadProcessorFactory =
                        FileTransferFactory.createCloudFileDownloadProcessorFactory(files, 1,
                                                                                    null, new DownloadProcessorListener());
                DownloadManagerCaller.addDownloadListTask(mContext, true, files, downloadProcessorFactory, null, 0,
                                                          taskStateCallback);
            }
            // Defaults to the global diff state. The loop below replaces it with the state of the
            // first directory that has a path, so a shared-to-me directory is judged by its root's
            // own flag.
            boolean diffResult = CloudFileDiffState.isSuccessful();

            for (CloudFile diff : diffFiles) {
                if (diff == null || TextUtils.isEmpty(diff.getFilePath())) {
                    continue;
                }
                diffResult = isDiffFinish(diff);
                break;
            }

            // Directories are expanded only when their diff is done. Otherwise the refreshing
            // toast appears only if nothing was queued: files 0 and directories 2 shows the toast,
            // while files 3 and directories 2 stays silent.
            if (diffResult) {
                if (diffFilesSize > 0) {
                    // filesSize is passed as downloadDirectory's showToast argument, so the
                    // empty-directory toast appears only when no plain files were queued.
                    downloadDirectory(diffFiles, 1, filesSize);
                }
            } else if (filesSize <= 0 && diffFilesSize > 0) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
            view.cancelEditMode();
        }

        @Override
        public void onDownloadConfirm(ArrayList<CloudFile> files,
                                      ArrayList<CloudFile> diffFiles,
                                      Object filesSizeObj,
                                      Object diffFilesSizeObj,
                                      Object ohterFiles,
                                      Object otherFileSizeObj) {
            // Mirrors onDownloadStart step for step; only the operation value passed to the
            // factory and to downloadDirectory changes.
            int filesSize = (Integer) filesSizeObj;
            int diffFilesSize = (Integer) diffFilesSizeObj;
            NetWorkVerifier.reset();
            if (!CollectionUtils.isEmpty(files)) {
                IDownloadProcessorFactory downloadProcessorFactory =
                        FileTransferFactory.createCloudFileDownloadProcessorFactory(files, 2,
                                null, new DownloadProcessorListener());
                DownloadManagerCaller.addDownloadListTask(mContext, true, files, downloadProcessorFactory, null, 0,
                                                          taskStateCallback);
            }
            boolean diffResult = CloudFileDiffState.isSuccessful();

            for (CloudFile diff : diffFiles) {
                if (diff == null || TextUtils.isEmpty(diff.getFilePath())) {
                    continue;
                }
                diffResult = isDiffFinish(diff);
                break;
            }

            if (diffResult) {
                if (diffFilesSize > 0) {
                    // The same applies here, with operation 2.
                    downloadDirectory(diffFiles, 2, filesSize);
                }
            } else if (filesSize <= 0 && diffFilesSize > 0) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
            view.cancelEditMode();
        }

        // Cancelling the dialog queues nothing and leaves edit mode on.
        @Override
        public void onDownloadCancel() {

        }
    };

    /**
     * Passed when queueing selected plain files. onStart shows the stored download guide.
     * Directory files queued by downloadDirectory use the overload without this callback, so they
     * never trigger the guide.
     */
    private ITaskStateCallback taskStateCallback = new ITaskStateCallback() {
        @Override
        public void onStart() {
            // 下载任务开始后展示下载引导
            if (mContext != null && downloadGuide != null) {
                new DownloadGuideShower().show(mContext, downloadGuide);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Path as preferred by CloudFileHelper from the file's path and name. Delete, move and rename
     * compare and send this value rather than getFilePath directly.
     */
    private String getCurrentPath(CloudFile file) {
        String filename = file.getFileName();
        return CloudFileHelper.getFilePreferPath(file.getFilePath(), filename);
    }

    // 下载选中文件，ignoreSafeBox 为 true 时跳过目录
    private void downloadSelected(final boolean ignoreSafeBox) {
        // Refreshes the selection from the view; an empty selection returns before any background
        // work starts.
        selectedPositions = view.getSelectedItemsPosition();
        if (isSelectedEmpty()) {
            return;
        }
        // One-element arrays act as mutable counters that both the background loop and
        // onPostExecute can reach, because the anonymous task can only capture effectively final
        // locals.
        final int[] dnum = {0}; //目录的数目
        final int[] fnum = {0}; //文件的数目
        final ArrayList<CloudFile> flist = new ArrayList<CloudFile>();
        final ArrayList<CloudFile> dlist = new ArrayList<CloudFile>(); //目录的列表
        // Snapshot of the positions, so the background loop keeps the selection as it was when the
        // task started.
        final ArrayList<Integer> positions = new ArrayList<Integer>(selectedPositions);
        new CompatAsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // 在子线程中过滤选中项，文件ID为0的跳过
                boolean containOpenType = false;
                for (int i = 0; i < positions.size(); i++) {
                    CloudFile cloudFile = view.getItem(positions.get(i));
                    if (cloudFile == null || cloudFile.getFileId() == 0) {
                        continue;
                    }
                    if (cloudFile.isDirectory()) {
                        // When ignoreSafeBox is true, directories are dropped and only files go
                        // ahead; the safe-box continue dialog uses this. Each kept file is logged,
                        // checked for a live-photo prompt and tested for the pand type.
                        if (!ignoreSafeBox) {
                            dnum[0] = dnum[0] + 1;
                            dlist.add(cloudFile);
                        }
                    } else {
                        flist.add(cloudFile);
                        fnum[0] = fnum[0] + 1;
                        DownloadNotifier.promptForLivePhoto(mContext, cloudFile.getFileName(), false);
                        CloudFileEventReporter.logFileOperation(1, cloudFile);
                        if (!containOpenType && FileType.isPand(cloudFile.filename)) {
                            containOpenType = true;
                        }
                    }
                }
                // A single statistics event is sent if any kept file is of the pand type, not one
                // event per file.
                if (containOpenType) {
                    UBCStatistics.onEventStatistics("2407", "doc",
                            "", "mul_choice", "mul_choice_down",
                            "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread with the filtered lists. showDownloadResult may open the
                // m3u8 dialog instead of queueing, and edit mode ends either way.
                showDownloadResult(flist, dlist, fnum[0], dnum[0]);
                view.cancelEditMode();
            }
        }.execute();

    }


    public String getString(int id) {
        return mContext.getString(id);
    }

    /**
     * True for a null or empty cache. setSelectedPositions checks it right after refilling the
     * cache.
     */
    public boolean isCachedFilesEmpty() {
        return cachedFiles == null || cachedFiles.isEmpty();
    }

    public boolean isSelectedEmpty() {
        if (view == null) {
            return true;
        }

        // Always re-reads selectedPositions from the view. Callers that skip the read in view mode
        // therefore still hold the view's current selection once this check has run.
        selectedPositions = view.getSelectedItemsPosition();
        return selectedPositions == null || selectedPositions.isEmpty();
    }


    private void dismissLoadingDialog() {
        // Exceptions thrown by dismiss are caught and logged rather than propagated, so every
        // callback can call this whatever the dialog's state.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Hands control to the m3u8 dialog when TransferApiCaller reports that it showed one, and
     * m3u8Callback then does the queueing. Otherwise files are queued here with operation 1, and
     * directories are expanded only when the relevant diff has finished.
     */
    private void showDownloadResult(ArrayList<CloudFile> fileList, ArrayList<CloudFile> dirList, int fileNum, int dirNum) {

        if (TransferApiCaller.showM3u8FileDownloadDialog(view.getActivity(), m3u8Callback, fileList, dirList,
                fileNum, dirNum, null, null)) {
            return;
        }

        NetWorkVerifier.reset();
        if (!CollectionUtils.isEmpty(fileList)) {
            IDownloadProcessorFactory downloadProcessorFactory =
                    FileTransferFactory.createCloudFileDownloadProcessorFactory(fileList, 1,
                            null, new DownloadProcessorListener());
            DownloadManagerCaller.addDownloadListTask(mContext, true, fileList, downloadProcessorFactory, null, 0,
                                                      taskStateCallback);
        }
        // Directory expansion reads the local file table through downloadDirectory, so it waits
        // for the diff state; isDiffFinish decides which flag a given directory uses.
        boolean diffResult = CloudFileDiffState.isSuccessful();

        for (CloudFile diff : dirList) {
            if (diff == null || TextUtils.isEmpty(diff.getFilePath())) {
                continue;
            }

            diffResult = isDiffFinish(diff);
            break;
        }

        if (diffResult) {
            if (dirNum > 0) {
                // Plain files go through the factory with operation 1, and so do directories.
                // fileNum is passed as showToast, so the empty-directory toast appears only when
                // no plain files were queued.
                downloadDirectory(dirList, 1, fileNum);
            }
        } else if (fileNum <= 0 && dirNum > 0) {
            // Shown only when no plain file was queued. A mixed selection queues its files
            // silently and leaves its directories.
            ToastUtils2.showToast(R.string.is_refreshing_data_try_later);
        }
        view.cancelEditMode();
    }

    /**
     * 检查传入的路径是否存在，如果不存在则尝试创建。创建失败时返回false。
     */
    private boolean ensureDownloadDir(String dirPath) {
        // mkdir creates only the last path component. If a parent directory is missing it returns
        // false, and the not-exist toast is shown.
        File file = new File(dirPath);
        if ((file.exists() && file.isDirectory()) || file.mkdir()) {
            return true;
        } else {
            ToastUtils2.showToast(mContext, R.string.download_folder_not_exist);
        }
        return false;
    }

    /**
     * Wraps an image view in NetdiskFileViewAdapter so it meets the file-view interface, then runs
     * the main constructor.
     */
    public NetdiskFilePresenter(INetdiskImageView view) {
        this(new NetdiskFileViewAdapter(view));
    }

    /**
     * Each receiver gets a Handler built on the calling thread's Looper. The presenter must
     * therefore be created on a Looper thread, normally the main thread, and results are delivered
     * there.
     */
    public NetdiskFilePresenter(INetdiskFileView view) {
        this.view = view;
        mContext = view.getActivity();

        // The share-directory service is looked up by name from a BaseActivity host; any other
        // host gets a ShareDirectoryServiceProxy.
        if (mContext instanceof BaseActivity) {
            mShareDirectoryManager = (IShareDirectory) ((BaseActivity) mContext)
                    .getService("share_directory_service");
        } else {
            mShareDirectoryManager = new ShareDirectoryServiceProxy();
        }

        mSecondPwdCheckHelper = new SecondPwdCheckHelper(this.view.getActivity());

        // Each operation pairs a ReceiverCallback, which shows toasts and failed views, with a
        // receiver that updates the view and holds this presenter as its target.
        listCallback = new ListOperationCallback(this.view.getActivity());
        listReceiver = new GetDirectoryFileListResultReceiver(this, new Handler(), listCallback);

        diffCallback = new LoadingOperationCallback(this.view.getActivity());
        diffReceiver = new DiffResultReceiver(this, new Handler(), diffCallback);

        deleteCallback = new DeleteOperationCallback(this.view.getActivity());
        deleteReceiver = new DeleteFileResultReceiver(this, new Handler(), deleteCallback);
        moveCallback = new MoveOperationCallback(this.view.getActivity());
        renameCallback = new RenameOperationCallback(this.view.getActivity());
        renameReceiver = new RenameResultReceiver(this, new Handler(), renameCallback);

        // Startup side effects: the file-number scan and the cloud image guide start only if their
        // stored flags are already set.
        checkDiffResultService();
        checkCloudImageGuide();

        // cachedFiles is created here and afterwards only cleared, so setSelectedPositions can
        // rely on it.
        cachedFiles = new ArrayList<>();
        deleteLocalFileReceiver = new DeleteLocalFileResultReceiver(new Handler());
    }

    /**
     * 打印选中的文件，超过9个时提示只打印前9个
     */
    @Override
    public void setPullEnabled(final boolean isImage) {
        // Prints the selection. Up to 9 items print directly. With 12 selected a limit dialog
        // appears, and its confirm prints positions 0 to 8 only.
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }
        if (selectedPositions.size() > 9) {
            new NewVersionDialog.NewVersionDialogBuilder(view.getActivity())
                    .setTitleRes(R.string.file_manager_over_limit_title)
                    .setContentTextRes(R.string.print_over_limit)
                    .setConfirmTextRes(R.string.print_over_limit_confirm)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Reads selectedPositions when the button is pressed, so a selection
                            // that changes while the dialog is open changes what gets printed.
                            printFiles(selectedPositions.subList(0, 9),isImage, null);
                            NetdiskStatisticsLogForMutilFields.getInstance()
                                    .logEvent(isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm()
                                                      : ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm());
                        }
                    })
                    .setCancelListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            NetdiskStatisticsLogForMutilFields.getInstance()
                                    .logEvent(isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel()
                                                      : ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel());
                        }
                    })
                    .show();
            // The show event is logged as soon as the dialog is requested, whichever button is
            // pressed later.
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent(isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow()
                                      : ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow());
        } else {
            printFiles(selectedPositions,isImage, null);
        }
    }

    /**
     * 以指定入口打印选中的文件
     */
    @Override
    public void showLoading(final boolean isImage, final String entranceKey){
        // Same flow as setPullEnabled with the caller's entrance key passed on. An empty key falls
        // back to the default image or file entrance in printFiles.
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }
        if (selectedPositions.size() > 9) {
            new NewVersionDialog.NewVersionDialogBuilder(view.getActivity())
                    .setTitleRes(R.string.file_manager_over_limit_title)
                    .setContentTextRes(R.string.print_over_limit)
                    .setConfirmTextRes(R.string.print_over_limit_confirm)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            printFiles(selectedPositions.subList(0, 9),isImage,entranceKey);
                            NetdiskStatisticsLogForMutilFields.getInstance()
                                    .logEvent(isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm()
                                                      : ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm());
                        }
                    })
                    .setCancelListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            NetdiskStatisticsLogForMutilFields.getInstance()
                                    .logEvent(isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel()
                                                      : ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel());
                        }
                    })
                    .show();
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent(isImage ? ConstantApiFacade.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow()
                                      : ConstantApiFacade.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow());
        } else {
            printFiles(selectedPositions,isImage, entranceKey);
        }
    }

    /**
     * Forwards activity results to the share controller made by the last onShareClick or
     * shareAllFiles call.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        mFileShareController.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the print list from view positions and opens the AiApps selection dialog with the
     * chosen entrance key.
     */
    private void printFiles(List<Integer> printIndexes, boolean isImage, String entranceKey){
        ArrayList<SwanCloudFile>  printFiles = new ArrayList<>();
        for(Integer index :printIndexes){
            CloudFile file = view.getItem(index);
            // In image mode, one item with file ID 0 shows a toast and abandons the whole print,
            // including items already collected.
            if (isImage && file.id == 0) {
                ToastUtils2.showToast(mContext,R.string.print_not_backup);
                return;
            }
            printFiles.add(new SwanCloudFile(file.path,file.id,file.size));
            CloudFileEventReporter.logFileOperation(7,file);
        }
        // A non-empty entranceKey wins. Otherwise image mode uses the image multiple-print
        // entrance and file mode uses the file multiple-print entrance.
        String key = TextUtils.isEmpty(entranceKey) ? isImage? ConstantApiFacade.getAiAppsContract2AiApps2EntranceImageMultiplePrint()
                                                        :ConstantApiFacade.getAiAppsContract2AiApps2EntranceFileMultiplePrint():entranceKey;
        UiRouterHelper.startAiAppsSelectDialog(mContext,
                printFiles,
                key );
    }

    @Override
    public void convertDocument(CloudFile file) {
        // Opens the same AiApps selection dialog for a single file with the convert entrance.
        UiRouterHelper.startAiAppsSelectDialog(mContext,
                file,
                ConstantApiFacade.getAiAppsContract2AiApps2EntranceFileConvert());
    }

    /**
     * 将选中的图片和视频添加到云相册
     */
    @Override
    public void onMoreClick() {
        // Collects the selected non-directory items that have a file ID and category 1 or 3, then
        // opens the cloud album dialog with them. An empty selection ends edit mode instead.
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (CollectionUtils.isEmpty(selectedPositions)) {
            view.cancelEditMode();
            return;
        }
        ArrayList<CloudFile> images = new ArrayList<>();
        for (Integer i : selectedPositions) {
            CloudFile file = view.getItem(i);
            if (file != null && file.getFileId() != 0 && !file.isDirectory() && (file.category == 3 || file.category == 1)) {
                images.add(file);
            }
        }
        Activity activity = view.getActivity();
        // The dialog needs a live BaseActivity. Otherwise nothing opens, and edit mode is left on.
        if (activity == null || activity.isFinishing() || !(activity instanceof BaseActivity)) {
            return;
        }
        UiRouterHelper.showCloudAlbumListDialog((BaseActivity) activity, images, "");
    }

    /**
     * 通知开放平台获取所选路径的下载链接
     */
    public void requestDownloadLinks(String sessionId, CallbackParams callbackParams, ArrayList<String> paths) {
        // An empty path list ends edit mode and sends nothing. Otherwise a local broadcast carries
        // the session, callback params, paths and the current account's credentials to receivers
        // registered for that action.
        if (CollectionUtils.isEmpty(paths)) {
            view.cancelEditMode();
            return;
        }
        Intent intent = new Intent("com.baidu.netdisk.action.GET_DLINK")
                .putExtra("CALLBACK_PARAMS", callbackParams)
                .putExtra("SESSION_ID", sessionId)
                .putStringArrayListExtra("PATH", paths)
                .putExtra("com.torsavio.extra.BDUSS", AccountUtils.getInstance().getBduss())
                .putExtra("com.torsavio.extra.UID", AccountUtils.getInstance().getUid());
        LocalBroadcastManager.getInstance(view.getActivity()).sendBroadcast(intent);
        // callbackParams must be non-null here, because its package name is logged.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_get_dlink_request_on_click",
                callbackParams.packageName);
    }

    /**
     * Queues the selected items as an open-platform download. For an open fragment view it also
     * records, under the session, each item's local and remote path in the open contract table.
     */
    public void openMultiFileDownload(String sessionId, CallbackParams callbackParams, String remoteLinkFlag) {
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (CollectionUtils.isEmpty(selectedPositions)) {
            view.cancelEditMode();
            return;
        }
        ArrayList<CloudFile> filelist = new ArrayList<CloudFile>();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(selectedPositions.size());

        // Each row's local path is the default download directory with the remote path appended:
        // directory D and remote /a/b.txt give D followed by /a/b.txt.
        String downloadEntrence = DownloadPathConfig.getDefaultDirectory(mContext);

        for (Integer i : selectedPositions) {
            CloudFile file = view.getItem(i);
            if (file == null) {
                continue;
            }
            operations.add(buildOpenInsert(sessionId, downloadEntrence + file.getFilePath(), file.getFilePath()));
            filelist.add(file);
        }
        // The download is queued whatever the view type; only the bookkeeping rows depend on the
        // view being a NetdiskOpenFragment.
        IDownloadProcessorFactory downloadProcessorFactory =
                FileTransferFactory.createCloudFileDownloadProcessorFactory(filelist, 1, null,
                        new DownloadProcessorListener());
        DownloadManagerCaller.addOpenDownloadListTask(mContext, filelist, downloadProcessorFactory, 1);
        if (view instanceof NetdiskOpenFragment) {
            applyOpenBatch(operations);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_multi_file_download_request",
                                                                      callbackParams.packageName);
        }
    }

    /**
     * Sends all inserts in one batch to the open contract authority. An empty list skips the call,
     * and any exception from applyBatch is caught and dropped.
     */
    private void applyOpenBatch(ArrayList<ContentProviderOperation> operations) {
        if (!operations.isEmpty()) {
            try {
                view.getActivity().getContentResolver().applyBatch(OpenContract.CONTENT_AUTHORITY, operations);
            } catch (Exception e) {
            }
        }
    }

    /**
     * One insert row holding remote_url, local_url and session_id; the initial capacity of 3
     * matches those three keys.
     */
    private ContentProviderOperation buildOpenInsert(String sessionId, String local, String remote) {
        ContentValues values = new ContentValues(3);
        values.put("remote_url", remote);
        values.put("local_url", local);
        values.put("session_id", sessionId);
        return ContentProviderOperation.newInsert(OpenContract.TaskTable.DOWNLOADS_URI).withValues(values).build();
    }

    /**
     * support DownloadGuide
     *
     * @param guide DownloadGuideInfo
     */
    @Override
    public void showDownloadGuide(DownloadGuideInfo guide) {
        // Skipped entirely when the permission-group check passes. Otherwise the guide is stored
        // for taskStateCallback and the selection download starts.
        if (!PrivilegeApiCaller.isPermissionGroupPermission(view.getActivity())) {
            this.downloadGuide = guide;
            checkIsDownloadableAndStart();
        }
    }

    /**
     * 打开企业空间中所选目录的权限设置
     */
    @Override
    public void toggleCollectionMode() {
        // Acts only when exactly one item is selected. The owner id passed on depends on the path
        // prefix: root items use ownerId, shared-space items use getOwnerUK, and personal-space
        // items return without opening anything.
        ArrayList<Integer> selectedItemsPosition = view.getSelectedItemsPosition();
        if (null != selectedItemsPosition && 1 == selectedItemsPosition.size()) {
            int accountType = 0;
            CloudFile cloudFile = view.getItem(selectedItemsPosition.get(0));
            if (null == cloudFile) {
                return;
            }
            // The two prefixes cannot both match, so the second check never overrides the first.
            if (cloudFile.path.startsWith("/_pcs_.appdata/ent/personal/")) {
                // 标识个人空间中的目录
                accountType = 1;
            }
            if (cloudFile.path.startsWith("/_pcs_.appdata/ent/sharedir/")) {
                // 标识共享空间中的目录
                accountType = 2;
            }
            long uk = 0;
            switch (accountType) {
                case 0:
                    // 企业根目录
                    uk = cloudFile.ownerId;
                    break;
                case 1:
                    // 企业个人目录
                    return;
                case 2:
                    // 企业共享目录
                    uk = cloudFile.getOwnerUK();
                    break;
            }
            EnterpriseContext.openPermissionsSetFromBottomBar(view.getActivity(), uk, cloudFile.getFilePath(), cloudFile.id);
        }
    }

    /**
     * 移动选中的文件（移入、移出隐藏空间或在其内部移动）
     */
    @Override
    public void sortByName(final int moveType) {
        // moveType chooses how handleMoveTarget picks the destination, and value 4 starts the
        // picker at the share root or at /. In view mode the stored selection is kept until
        // isSelectedEmpty re-reads it.
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }

        if (CollectionUtils.isEmpty(selectedPositions)) {
            view.cancelEditMode();
            return;
        }

        // A limit of 0 or less means no limit. With a limit of 100 and 150 selected, the dialog
        // offers to go on with the first 100 positions only.
        final int deleteLimit = new FileOperationLimitHelper().getMaxSelectCount();
        if (selectedPositions.size() > deleteLimit && deleteLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(view.getActivity(), 1, deleteLimit,
                    new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            handleMoveTarget(moveType, selectedPositions.subList(0, deleteLimit));
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_more_than_limit");
        } else {
            handleMoveTarget(moveType, selectedPositions);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_less_than_limit");
        }
        // The counts record the full selection size, even when the limit dialog later truncates
        // it.
        if (moveType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue("move_file_in_safe_box", selectedPositions.size());
        } else if (moveType == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue("move_file_out_safe_box", selectedPositions.size());
        } else if (moveType == 3) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue("move_file_inside_safe_box", selectedPositions.size());
        }
    }


    /**
     * 分享选中的文件
     *
     * @param shareEntrance
     */
    @Override
    public void onShareClick(final int shareEntrance) {
        // Logged before the selection is checked, so a click on an empty selection is still
        // counted.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_entrance_click", Integer.toString(shareEntrance));

        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }

        if (isSelectedEmpty()) {
            return;
        }

        ArrayList<CloudFile> selectList = new ArrayList<CloudFile>();
        // isDir is sized to the selection but filled by selectList index. With 4 selected and 1
        // skipped, slots 0 to 2 describe the kept items and slot 3 stays false.
        boolean[] isDir = new boolean[selectedPositions.size()];
        boolean containPropertyAlbum = false;
        CloudFile cloudFile;
        for (int i = 0; i < selectedPositions.size(); i++) {
            cloudFile = view.getItem(selectedPositions.get(i));
            if (cloudFile != null && cloudFile.getFileId() != 0) {
                selectList.add(cloudFile);
                isDir[selectList.size() - 1] = cloudFile.isDirectory();
                if (!containPropertyAlbum && cloudFile.isDirectory()) {
                    int directoryType = cloudFile.getDirectoryType();
                    // Directory types 1, 2 and 3 count as property albums. Once one is found,
                    // later directories are not checked.
                    containPropertyAlbum = directoryType == 2
                                           || directoryType == 1
                                           || directoryType == 3;
                }

                CloudFileEventReporter.logFileOperation(2, cloudFile);
            }
        }
        // In view mode the share controller gets no handler.
        Handler handler = null;
        if (!view.isViewMode()) {
            handler = view.getHandler();
        }

        ShareOption.ShareOptionBuilder builder = new ShareOption.ShareOptionBuilder(mContext, 1)
                .addWeixinOption().addFriendsOption().addQqOption().addSinaOption().addWeixinQuanOption()
                .addQqZoneOption().addSecretLinkOption().addQrCodeOption()
                .setSelectList(selectList)
                .setIsDirectory(isDir)
                .setNeedPeriod(true)
                .ignoreFlag(true)
                .setNeedPassword(true);
        builder.addViewLimitOption();

        builder.addPcOption();
        // The PDF long-picture option needs exactly one kept item with a PDF name, plus device
        // support.
        if (selectList.size() == 1 && FileType.isPDF(selectList.get(0).getFileName())
                && DocumentOpenCaller.isSupportPdfLongPic(mContext)) {
            builder.addPdfLongPicOption();
        }

        // For a single item, each entrance whose convert option is 5, 7 or 6 adds the
        // office-to-PDF option and logs its source as Word, Excel or Ppt.
        if (selectList.size() == 1) {
            List<DocumentConfigEntrance> entrances =
                    new DocumentConfigHelper().getEntranceList(mContext, selectList, 6, false);
            if (entrances != null && entrances.size() > 0) {
                for (DocumentConfigEntrance documentConfigEntrance : entrances) {
                    int option = documentConfigEntrance.getConvertOption();
                    if (option == 5 || option == 7 || option == 6) {
                        builder.addOfficeToPdfOption();
                        String source = "office_Word";
                        if (option == 7) {
                            source = "office_Excel";
                        } else if (option == 6) {
                            source = "office_Ppt";
                        }
                        UBCStatistics.onEventStatistics("1575", "doc",
                                "display", "share_panel",
                                "SaveAsPdf_disp", source);
                    }
                }
            }
        }
        builder.addOtherOption();
        ShareOption shareOption = builder.ignoreFlag(true).build();
        // The controller is kept in mFileShareController so that onResult and onActivityResume can
        // reach it later.
        mFileShareController = ShareCreateCaller.createFileShareController(mContext, shareOption, handler, shareEntrance);
        // A property album in the selection asks for confirmation first. The dialog text switches
        // to the media wording when album_video_diff_open is set.
        if (containPropertyAlbum) {
            int albumCommRes = R.string.confirm_share_property_album_context;
            if (AppConfig4.getInstance().getBoolean("album_video_diff_open")) {
                albumCommRes = R.string.confirm_share_property_media_context;
            }
            final int albumCommResTemp = albumCommRes;
            new NewVersionDialog.NewVersionDialogBuilder(mContext)
                    .setTitleRes(R.string.confirm_share_property_album)
                    .setContentTextRes(albumCommResTemp)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmTextRes(R.string.tab_share_confirm)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Cancelling this dialog leaves the controller built, but the share
                            // panel is never shown.
                            mFileShareController.showShareDialog();
                        }
                    })
                    .show();

        } else {
            mFileShareController.showShareDialog();
        }
    }

    /**
     * 分享当前列表中的全部文件
     *
     * @param shareEntrance
     */
    @Override
    public void shareAllFiles(int shareEntrance) {
        // Shares every non-null item in the adapter, not just the selection, with a shorter list
        // of options.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_entrance_click", Integer.toString(shareEntrance));
        ArrayList<CloudFile> selectList = new ArrayList<CloudFile>();
        int size = view.getAdapterCount();
        boolean[] isDir = new boolean[size];
        for (int i = 0; i < size; i++) {
            CloudFile cloudFile = view.getItem(i);
            if (cloudFile != null) {
                selectList.add(cloudFile);
                // Every slot is false, so all items go out as non-directories; the slots of null
                // items also stay false.
                isDir[i] = false;
            }
        }
        Handler handler = null;
        if (!view.isViewMode()) {
            handler = view.getHandler();
        }
        ShareOption shareOption = new ShareOption.ShareOptionBuilder(mContext, 1)
                .addWeixinOption().addQqOption().addFriendsOption().addSinaOption().addWeixinQuanOption().addQqZoneOption().addSecretLinkOption().addQrCodeOption().addOtherOption()
                .setSelectList(selectList)
                .setIsDirectory(isDir)
                .setNeedPeriod(true)
                .ignoreFlag(true)
                .setNeedPassword(true)
                .build();

        mFileShareController = ShareCreateCaller.createFileShareController(mContext, shareOption, handler, shareEntrance);
        mFileShareController.showShareDialog();
    }

    /**
     * Returns an empty list, never null, for an empty selection or one above MAX_PUBLISH_COUNT.
     * Only the name and path of each item are copied.
     */
    public ArrayList<PublishFileInfoBean> collectPublishFiles() {
        ArrayList<PublishFileInfoBean> pulishFiles = new ArrayList<>();
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }

        if (isSelectedEmpty()) {
            return pulishFiles;
        }

        if (selectedPositions.size() > MAX_PUBLISH_COUNT) {
            ToastUtils2.showToast(R.string.publish_exceed_max_task);
            return pulishFiles;
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            CloudFile file = view.getItem(selectedPositions.get(i));
            if (file != null) {
                PublishFileInfoBean publishFileInfoBean = new PublishFileInfoBean();
                publishFileInfoBean.setFileName(file.getFileName());
                publishFileInfoBean.setFilePath(file.getFilePath());
                pulishFiles.add(publishFileInfoBean);
            }
        }
        return pulishFiles;
    }

    public void publishToDevice() {
        // Publishing needs the stored device-bind flag. Without it a toast is shown, and the
        // selection and edit mode are left as they are.
        if (!AppConfig4.getInstance().getBoolean("dss_device_bind", false)) {
            ToastUtils2.showToast(R.string.current_device_never_bind);
            return;
        }
        // On success the device selector receives the list as a parcelable extra, and edit mode
        // ends.
        ArrayList<PublishFileInfoBean> pulishFiles = collectPublishFiles();
        if (CollectionUtils.isNotEmpty(pulishFiles)) {
            // 打开设备选择页面
            Intent intent = new Intent(mContext, DPCommonCaller.getOnlineDeviceSelectorActivity());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(DPCommonCaller.getOnlineDeviceSelectorActivity2BundleFileList(), pulishFiles);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            view.cancelEditMode();
        }
    }

    @Override
    public void onDownloadClick() {
        // Delegates to onShareClickInternal, which opens the parent directory of the single
        // selected item.
        onShareClickInternal();
    }

    // 打开所选文件所在的目录
    @Override
    public void onShareClickInternal() {

        // Works only with exactly one selected item; a larger selection returns silently.
        selectedPositions = view.getSelectedItemsPosition();
        if (isSelectedEmpty() || selectedPositions.size() > 1) {
            return;
        }

        CloudFile cloudFile = view.getItem(selectedPositions.get(0));
        if (cloudFile == null) {
            return;
        }
        // The parent path comes from FileUtils2. An empty result falls back to a CloudFile built
        // from the path separator, which is the root.
        String dirPath = FileUtils2.getFileDirectoryWithOutSlash(cloudFile.getFilePath());
        CloudFile dir = TextUtils.isEmpty(dirPath) ? new CloudFile(FileUtils2.PATH_CONNECTOR)
                : new CloudFile(dirPath);
        // Request code 10080 identifies this result in the host activity's onActivityResult.
        new OpenFileSystemHelper().openDirActivityForResult(view.getActivity(), dir, false, 10080);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_view_dir_dialog_click_view_dir_button");
    }

    @Override
    public void showFileDetail(CloudFile file) {
        // renameReceiver is passed so that a rename made from the info dialog arrives at
        // RenameResultReceiver like any other rename.
        SubShareDirectorOrFileInfoDialog.Companion.showInfoDialog(mContext, file, renameReceiver);
    }

    /**
     * Chooses how to reload the current list: safe-box and share-root paths have their own
     * listing, and other paths depend on whether the diff has completed and whether a category is
     * shown.
     */
    @Override
    public void refresh() {
        if (handleSafeBoxRefresh()) {
            return;
        }

        final String path = view.getCurrentPath();

        // Share roots are listed straight through the share-directory service and skip the diff
        // checks.
        if (ShareDirectoryContract.Directories.isShareRootPath(path)) {
            listRootShareDirectories();
            return;
        }

        if (ShareDirectoryContract.Directories.isMyShareRootPath(path)) {
            refreshShareDirectoryList();
            return;
        }

        boolean diffresult;

        // The root also requests the account switch and the switch status; the status reply
        // refreshes the list header. The fetch below still runs.
        if ("/".equals(path)) {
            requestP2PAccountSwitch();
            requestSwitchStatus();
        }

        // Diff completion is stored per share path under diff_result_ followed by the path, and
        // globally for other paths.
        if (ShareDirectoryContract.Directories.isSharePath(path)) {
            diffresult = AppConfig4.getInstance().getBoolean("diff_result_" + path);
        } else {
            diffresult = CloudFileDiffState.isSuccessful();
        }
        // Until the diff completes, the list is read through setRefreshEnabled(false), which
        // passes true as the service's last flag.
        if (!diffresult) {
            // diff 尚未完成
            if (view.getAdapterCount() == 0) {
                showLoadingDialog(R.string.is_refreshing);
            }
            setRefreshEnabled(false);
        } else {
            // Category lists start a diff through setLoadingVisible(false) when none is running,
            // which uses startDiff, not startDiff2. A running diff means nothing new is sent.
            if (view.getCurrentCategory() > 0) {
                // 分类列表：没有正在进行的 diff 时再发起
                if (!diffRunning) {
                    if (view.getAdapterCount() == 0) {
                        showLoadingDialog(R.string.is_refreshing);
                    }
                    setLoadingVisible(false);
                }

            } else {
                if (view.getAdapterCount() == 0) {
                    showLoadingDialog(R.string.is_refreshing);
                }
                // 请求刷新当前的目录
                if (ShareDirectoryContract.Directories.isSharePath(path)) {
                    // On share paths the service's deleteDirectory is called with the list
                    // receiver and false as its boolean flag.
                    mShareDirectoryManager.deleteDirectory(mContext.getApplicationContext(), path, false,
                            listReceiver,
                            AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid());
                } else {
                    CloudFileServiceHelper.getDirectoryFileList(mContext.getApplicationContext(), listReceiver, path,
                            false);
                    // At the root the service's getConversationLink is also called, with no
                    // receiver.
                    if ("/".equals(path)) {
                        mShareDirectoryManager.getConversationLink(mContext.getApplicationContext(), null,
                                AccountUtils.getInstance().getBduss(),
                                AccountUtils.getInstance().getUid());
                    }
                }
            }
        }
        Logger2.d(TAG, "refresh()");
    }

    @Override
    public void setLoadingVisible(boolean showLoading) {
        // diffRunning is set before the request. It is cleared only by DiffResultReceiver's
        // success or failure handlers.
        diffRunning = true;
        if (ShareDirectoryContract.Directories.isSharePath(view.getCurrentPath())) {
            runShareDirectoryDiff(showLoading);
        } else {
            if (showLoading) {
                CloudFileServiceHelper.startDiff2(mContext.getApplicationContext(), diffReceiver);
            } else {
                CloudFileServiceHelper.startDiff(mContext.getApplicationContext(), diffReceiver);
            }
        }
        Logger2.d(TAG, "Search-Diff runDiff");
        // The search and TV diffs start on every call with no receiver, so their results never
        // reach the view.
        CloudFileServiceHelper.startSearchDiffFileList(mContext.getApplicationContext(), null);
        CloudFileServiceHelper.startDiffTv2(mContext.getApplicationContext(), null);
    }

    /**
     * Lists the share root through the service with the shared list receiver.
     */
    public void listRootShareDirectories() {
        mShareDirectoryManager
                .getConversationLink(mContext.getApplicationContext(), listReceiver,
                        AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());
    }

    private void runShareDirectoryDiff(boolean showLoading) {
        String path = view.getCurrentPath();
        // The album id sent to the service is the root path derived from the current share path.
        String albumId = ShareDirectoryContract.Directories.getRootPath(path);
        mShareDirectoryManager.listDirectories(mContext.getApplicationContext(), albumId, showLoading, diffReceiver,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }

    // diff 完成后再启动文件数扫描
    public void checkDiffResultService() {
        // The file-number scan starts only once a diff has been recorded as successful.
        if (AppConfig4.getInstance().getBoolean("diff_result", false)) {
            FileNumServiceHelper.runScanFileNumber(mContext, null);
        }
    }

    /**
     * Both flags must already be stored as true; otherwise this does nothing.
     */
    public void checkCloudImageGuide() {
        // 确保只有在diff后才开始运行人像识别
        if (AppConfig4.getInstance().getBoolean("is_diff_cloud_image_success", false)
            //保证已经拿到了人像识别的配置
            && AppConfig4.getInstance().getBoolean("config_get_person_face_finish", false)) {
            ImageApiCaller.runCloudImageServiceHelperGuideBabyFile(mContext, null);
        }
    }

    /**
     * 文件列表刷新
     */
    @Override
    public void setRefreshEnabled(boolean isLoadingDlb) {
        // Category lists fetch by category and ignore isLoadingDlb. Directory lists pass its
        // negation to the service.
        final int mCategory = view.getCurrentCategory();
        if (mCategory > 0) {
            CloudFileServiceHelper.getCategoryFileList(mContext.getApplicationContext(), listReceiver, mCategory);
        } else {
            String path = view.getCurrentPath();

            if (ShareDirectoryContract.Directories.isSharePath(path)) {
                mShareDirectoryManager.deleteDirectory(mContext.getApplicationContext(), path, !isLoadingDlb,
                        listReceiver,
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            } else {
                CloudFileServiceHelper.getDirectoryFileList(mContext.getApplicationContext(), listReceiver, path,
                        !isLoadingDlb);
            }
            Logger2.v(TAG, "list currentpath = " + path);
        }
    }

    private void deleteFilesNow(final ArrayList<String> files) {
        // Null or empty input sends nothing and leaves edit mode on.
        if (files == null || files.isEmpty()) {
            return;
        }
        Logger2.d(TAG, "start call delete");
        // The delete is first sent through deleteFileListInRoot with a wrapping receiver. The
        // function given to the wrapper, when called with a signature and timestamp, sends the
        // same paths through deleteFileList to deleteReceiver.
        final ResultReceiver wrappedReceiver = FileSystemCaller.createDeleteWrapResultReceiver(
                view.getActivity(), "2354", new Handler(), deleteReceiver,
                new Function2<String, String, Unit>() {
                    @Override
                    public Unit invoke(String signature, String timestamp) {
                        // In category lists the current-path argument is null; otherwise it is the
                        // view's path.
                        CloudFileServiceHelper.deleteFileList(BaseApplication.getInstance().getApplicationContext(), deleteReceiver,
                                files, view.getCurrentCategory() > 0 ? null : view.getCurrentPath(),
                                1, "fail", signature, timestamp);
                        return null;
                    }
                });
        CloudFileServiceHelper.deleteFileListInRoot(BaseApplication.getInstance().getApplicationContext(), wrappedReceiver,
                files, view.getCurrentCategory() > 0 ? null : view.getCurrentPath(),
                1, "fail");
        // Edit mode ends as soon as the request is sent, before any result comes back.
        view.cancelEditMode();
    }

    /**
     * The default download directory must exist or be creatable. A safe-box directory in the
     * selection asks before downloading files only.
     */
    private void checkIsDownloadableAndStart() {
        selectedPositions = view.getSelectedItemsPosition();
        if (isSelectedEmpty()) {
            Logger2.d(TAG, "mSelectItems is null");
            return;
        }
        if (ensureDownloadDir(DownloadPathConfig.getDefaultDirectory(view.getActivity()))) {
            if (hasSafeBoxDirectorySelected()) {
                showSafeBoxDownloadDirDialog();
            } else {
                downloadSelected(false);
            }
        }
    }

    /**
     * Prefers the view's empty view. The dialog fallback is shown at most once at a time and
     * swallows the back key, so only the callbacks can dismiss it.
     */
    private void showLoadingDialog(int messageId) {
        if (view.getEmptyView() != null) {
            view.getEmptyView().setLoading(messageId);
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog = LoadingDialog.show(mContext, getString(messageId));
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Static, so it holds no presenter reference. Result codes other than the two checked are
     * ignored.
     */
    private static class DeleteLocalFileResultReceiver extends ResultReceiver {
        public DeleteLocalFileResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == ImageApiCaller.getDeleteLocalFileJob2LocalFileDeleteSuccess()) {
                ToastUtils2.showToast(R.string.delete_local_file_seccuss);
            } else if (resultCode == ImageApiCaller.getDeleteLocalFileJob2LocalFileDeleteFail()) {
                ToastUtils2.showToast(R.string.delete_local_file_fail);
            }
        }
    }

    /**
     * List results. Each branch checks that the activity is alive before touching the view.
     */
    private static class GetDirectoryFileListResultReceiver
            extends BaseResultReceiver<NetdiskFilePresenter> {

        private GetDirectoryFileListResultReceiver(NetdiskFilePresenter target, Handler handler,
                                                   ReceiverCallback callback) {
            super(target, handler, callback);
        }


        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            Logger2.i(TAG, "mGetDirectoryFileListResultReceiver::SUCCESS");
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onGetDirectoryFinished();
                presenter.view.setRefreshComplete(true);
            }
        }

        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode,
                                   Bundle resultData) {
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onGetDirectoryFinished();
                presenter.view.setRefreshComplete(false);
            }

            // Second-password errors are tried first; when handled, the base failure handling and
            // its message are skipped.
            boolean handled = SecondPwdErrorHandler.handleError(presenter.view.getActivity(), responseCode);

            if (handled) {
                return true;
            }
            Logger2.i(TAG, "mGetDirectoryFileListResultReceiver::FAILED");
            return super.onFailed(presenter, errorType, responseCode, resultData);
        }

        @Override
        protected void onOperating(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onOperating(presenter, resultData);
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onGetDirectoryFinished();
                // A progress result whose action is a delete does not mark the refresh complete. A
                // null bundle does mark it complete.
                if (resultData == null
                        || !CloudFileServiceHelper.isDeleteAction(resultData.getString("com.torsavio.RESULT"))) {
                    presenter.view.setRefreshComplete(true);
                }
            }
        }
    }

    /**
     * Diff results. Both handlers clear diffRunning before anything else, even if the activity is
     * finishing.
     */
    private static class DiffResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private DiffResultReceiver(NetdiskFilePresenter target, Handler handler, ReceiverCallback callback) {
            super(target, handler, callback);
        }


        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode,
                                   Bundle resultData) {
            presenter.diffRunning = false;
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onDiffFinished(2, resultData);
                presenter.view.setRefreshComplete(false);
            }

            // Network failures are always reported as handled. The tip shows only while
            // network_exception_tips_switcher is true; it is then set false and committed, so it
            // appears once across launches.
            if (errorType == ErrorType.NETWORK_ERROR) {
                // 网络异常提示只弹一次
                if (AppConfig2.getInstance().getBoolean("network_exception_tips_switcher", true)) {
                    AppConfig2.getInstance().putBoolean("network_exception_tips_switcher", false);
                    AppConfig2.getInstance().asyncCommit();
                    if (!presenter.mContext.isFinishing()) {
                        NetworkErrorTips.show(101, 0, 0,
                                presenter.mContext);
                    }
                }
                return true;
            } else {
                return super.onFailed(presenter, errorType, responseCode, resultData);
            }
        }

        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            presenter.diffRunning = false;
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onDiffFinished(1, resultData);
            }
        }
    }

    /**
     * Delete results. Success and failure report status 1 to the view, and an empty progress
     * bundle reports status 3.
     */
    private static class DeleteFileResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private DeleteFileResultReceiver(NetdiskFilePresenter target, Handler handler, ReceiverCallback callback) {
            super(target, handler, callback);
        }


        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onDeleteSuccess(1);
            }
        }

        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode,
                                   Bundle resultData) {
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onDeleteFailed(1);
            }
            // An account error with code 353 and the safetpl, saferand and safesign fields is
            // tried first. When that handles it, the failure counts as handled and is not logged.
            if (new AccountErrorHandler().handleAccountError(presenter.view.getActivity(), responseCode,
                    353,
                    resultData.getString("safetpl"),
                    resultData.getString("saferand"),
                    resultData.getString("safesign"))) {
                Logger2.d("AuthWidget", "Clear recycle bin handled by auth widget");
                return true;
            }
            // The failure is logged with the response code and the number of files from the
            // result, which defaults to 0.
            int numbers = resultData.getInt("extra_file_manager_numbers", 0);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_files_failed", String.valueOf(responseCode), String.valueOf(numbers));


            // Next come account errors with code 351, then second-password errors; together they
            // decide whether the failure counts as handled.
            boolean accountHandled = new AccountErrorHandler().handleAccountError(presenter.view.getActivity(),
                    responseCode, 351);
            if (accountHandled) {
                return true;
            }
            return SecondPwdErrorHandler.handleError(presenter.view.getActivity(), responseCode);
        }

        @Override
        protected void onOperating(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onOperating(presenter, resultData);
            // A null or empty progress bundle is treated as a finished delete with status 3.
            if ((resultData == null || resultData.isEmpty()) && presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onDeleteSuccess(3);
            }
        }

    }

    /**
     * Inner class, so it can read deletingSystemFolder and mContext from the presenter.
     */
    private class DeleteOperationCallback extends ReceiverCallback {

        private DeleteOperationCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager builder) {
            builder.setPlaceholder(new FailedViewPlaceholder());
            NewVersionDialog.NewVersionDialogBuilder versionDialogBuilder =
                    new NewVersionDialog.NewVersionDialogBuilder(activity);
            versionDialogBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know);
            versionDialogBuilder.setTitleRes(R.string.delete_failed);
            // Error 31075 gets its own one-button dialog instead of the default failed view.
            builder.setErrorNoView(31075, new FailedViewPlaceholder(versionDialogBuilder));
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int responseCode, Bundle resultData,
                                         Activity activity) {
            // When the result lacks RESULT_FAILED, 2000 is passed as the errno.
            return ErrorMessagesKt.getDeleteFailedMessage(errorType, responseCode,
                    resultData.getInt("com.torsavio.RESULT_FAILED", 2000), activity);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            // deletingSystemFolder is true when an exact /apps entry was selected; that entry was
            // never sent, so the toast reports the system folder instead of plain success.
            if (deletingSystemFolder) {
                ToastUtils2.showToast(mContext, R.string.file_delete_system_folder_error);
            } else {
                ToastUtils2.showToast(mContext, R.string.file_delete_success);
            }
        }

        @Override
        protected void onFailed(Bundle resultData) {
            super.onFailed(resultData);
            if (CloudFileServiceHelper.isRefreshAction(resultData.getString("com.torsavio.RESULT"))) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
        }

        /**
         * Deletes never show the loading dialog, so there is nothing to dismiss.
         */
        @Override
        protected void dismissLoading() {
        }
    }

    /**
     * Used for diffs. It supplies no error message and dismisses the loading dialog on success and
     * whenever the base class asks.
     */
    private class LoadingOperationCallback extends ReceiverCallback {

        private LoadingOperationCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager builder) {
            builder.setPlaceholder(new FailedViewPlaceholder());
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int responseCode, Bundle resultData,
                                         Activity activity) {
            return null;
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            dismissLoadingDialog();
        }

    }

    private class ListOperationCallback extends ReceiverCallback {

        private ListOperationCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager builder) {
            builder.setPlaceholder(new FailedViewPlaceholder());
            builder.setPlaceholder(new FailedViewPlaceholder());
        }

        /**
         * Network errors and unlisted codes give the network text. -9 gives not found and 142
         * gives invalid share directory. 31034 gives the busy text unless showBusyError is false,
         * which yields null.
         */
        @Override
        protected String getErrorMessage(ErrorType errorType, int responseCode, Bundle resultData,
                                         Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {

                return activity.getString(R.string.network_exception_message);
            } else if (responseCode == -9) {
                return activity.getString(R.string.file_or_dir_not_exist);
            } else if (responseCode == 31034) {
                return showBusyError ? activity.getString(R.string.error_busy_info) : null;
            } else if (responseCode == 142) {
                return activity.getString(R.string.share_dir_invalid);
            }
            return activity.getString(R.string.network_exception_message);
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        protected void onFailed(Bundle resultData) {
            super.onFailed(resultData);
            dismissLoading();

            // A failure whose action is a delete tells the user to try again later.
            if (resultData != null && CloudFileServiceHelper.isDeleteAction(
                    resultData.getString("com.torsavio.RESULT"))) {
                ToastUtils2.showToast(R.string.is_deleting_try_later);
            }
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            dismissLoading();
        }
    }

    /**
     * Move callback. It dismisses loading on both outcomes and supplies dialogs for two error
     * codes.
     */
    private class MoveOperationCallback extends ReceiverCallback {

        private MoveOperationCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager builder) {
            builder.setPlaceholder(new FailedViewPlaceholder());
            NewVersionDialog.NewVersionDialogBuilder versionDialogBuilder =
                    new NewVersionDialog.NewVersionDialogBuilder(activity);
            versionDialogBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know);
            versionDialogBuilder.setTitleRes(R.string.move_failed);
            builder.setErrorNoView(31075, new FailedViewPlaceholder(versionDialogBuilder));
            NewVersionDialog.NewVersionDialogBuilder versionDialogBuilder1 =
                    new NewVersionDialog.NewVersionDialogBuilder(activity);
            // Error 31401 offers to continue. Confirm runs moveFile again with moveDestPath and
            // whatever is selected at that moment; cancel reports move status 2 to the view.
            versionDialogBuilder1.setTitleRes(R.string.move_failed_dialog_title)
                    .setContentTextRes(R.string.move_failed_dialog_content_nest)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmTextRes(R.string.continuation)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // 以保存的目标路径重新移动
                            moveFile(moveDestPath, null);
                        }
                    }).setCancelListener(new NewVersionDialog.OnClickListener() {
                @Override
                public void onClick() {
                    view.onMoveFinished(2);
                }
            });

            builder.setErrorNoView(31401, new FailedViewPlaceholder(versionDialogBuilder1));
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int responseCode, Bundle resultData,
                                         Activity activity) {
            int errno = resultData.getInt("com.torsavio.RESULT_FAILED", 2000);
            // Response 143 yields an empty message instead of the mapped move error.
            if (responseCode == 143) {
                return "";
            }
            return ErrorMessagesKt.getMoveFailedMessage(errorType, responseCode, errno, activity);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            dismissLoading();
            ToastUtils2.showToast(mContext.getApplicationContext(), R.string.move_success);
        }

        @Override
        protected void onFailed(Bundle resultData) {
            super.onFailed(resultData);
            dismissLoading();

            if (resultData != null && CloudFileServiceHelper.isRefreshAction(
                    resultData.getString("com.torsavio.RESULT"))) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
        }

    }

    /**
     * Static and built once per move so that it can keep the destination; MoveOperationCallback
     * still runs through the base class.
     */
    private static class MoveResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private String mDestPath;


        private MoveResultReceiver(NetdiskFilePresenter target, Handler handler, ReceiverCallback callback,
                                   String destPath) {
            super(target, handler, callback);
            mDestPath = destPath;
        }

        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            NetdiskStatisticsLog.logEvent("move_file_success");
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                SecondPwdInfoCatchHelper secondPwdInfoCache = new SecondPwdInfoCatchHelper();
                // A move into the safe box quietly cancels the collection of the items still
                // selected.
                boolean isSafeBoxPath = secondPwdInfoCache.isSafeBoxPath(mDestPath);
                if (isSafeBoxPath) {
                    presenter.cancelCollectionQuietly();
                }
                presenter.view.onMoveFinished(1);
            }
        }


        @Override
        protected void onOperating(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onOperating(presenter, resultData);
            if ((resultData == null || resultData.isEmpty()) && presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onMoveFinished(3);
            }
        }

        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode,
                                   Bundle resultData) {
            String fail_path = resultData.getString("extra_file_manager_error_path");
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {

                // Status 2 is reported only when neither the 31401 dialog nor the failed-list
                // dialog will follow.
                if (responseCode != 31401 && TextUtils.isEmpty(fail_path)) {
                    presenter.view.onMoveFinished(2);
                }
            }
            // Called even when the activity is finishing; an empty path returns at once.
            showFailedListDialog(fail_path, presenter, responseCode);
            if (resultData != null) {
                int numbers = resultData.getInt("extra_file_manager_numbers", 0);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_files_failed", String.valueOf(responseCode), String.valueOf(numbers));
            }
            return SecondPwdErrorHandler.handleError(presenter.view.getActivity(), responseCode);
        }

        private void showFailedListDialog(String path, NetdiskFilePresenter presenter, int responseCode) {
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // Looks up the failed path in the current account's local cloud file table; nothing is
            // shown if it is missing.
            CloudFile file = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss())
                    .queryCloudFileSafely(BaseApplication.getInstance(), path);
            if (file == null) {
                return;
            }
            final TaskQueryFailedListDialog dialog =
                    new TaskQueryFailedListDialog(presenter.mContext, 0, responseCode, file);
            dialog.setButtonText(BaseApplication.getInstance().getString(R.string.button_iknow));
            dialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    dialog.dismiss();
                }

                @Override
                public void onCancelBtnClick() {
                }
            });
            dialog.show();

        }
    }

    /**
     * Rename results. The view is told of success with status 1 and with the old path, new path
     * and new name.
     */
    private static class RenameResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private RenameResultReceiver(NetdiskFilePresenter target, Handler handler, ReceiverCallback callback) {
            super(target, handler, callback);
        }

        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            NetdiskStatisticsLog.logEvent("rename_file_success");
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onRenameSuccess(1);
            }


            // The path-based callback runs whenever a bundle is present, even when the activity is
            // finishing.
            if (null != resultData) {
                String oldpath = resultData.getString("rename_oldPath");
                String newpath = resultData.getString("rename_newPath");
                String newfilename = resultData.getString("rename_newFileName");
                presenter.view.onRenameSuccess(oldpath, newpath, newfilename);
            }
        }

        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode, Bundle resultData) {
            // Only second-password errors are marked handled; any other failure returns false.
            return SecondPwdErrorHandler.handleError(presenter.view.getActivity(), responseCode);
        }
    }

    /**
     * Renames never show the loading dialog, so dismissLoading does nothing. Success toasts
     * through the application context.
     */
    private class RenameOperationCallback extends ReceiverCallback {

        private RenameOperationCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager builder) {
            builder.setPlaceholder(new FailedViewPlaceholder());
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int responseCode, Bundle resultData,
                                         Activity activity) {
            return ErrorMessagesKt.getRenameFailedMessage(errorType, responseCode);
        }

        @Override
        protected void dismissLoading() {
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            ToastUtils2.showToast(mContext.getApplicationContext(), R.string.rename_success);
        }

        @Override
        protected void onFailed(Bundle resultData) {
            super.onFailed(resultData);
            if (resultData == null) {
                return;
            }

            if (CloudFileServiceHelper.isRefreshAction(
                    resultData.getString("com.torsavio.RESULT"))) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
        }

    }

    /**
     * Add-to-collection result. There is no callback; the toast is chosen from the failure fields.
     */
    private static class CollectionReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        CollectionReceiver(NetdiskFilePresenter target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            ToastUtils2.showToast(R.string.add_collection_success);
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.onCollectionSuccess(1);
            }
        }

        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode, Bundle resultData) {
            int errno = resultData.getInt("com.torsavio.ERROR");
            // The network flag takes priority over errno. Errno 10001 shows the over-limit text,
            // and any other value shows the generic failure.
            if (resultData.getBoolean("com.torsavio.ERROR_NETWORK")) {
                ToastUtils2.showToast(R.string.network_error);
            } else {
                if (errno == 10001) {
                    ToastUtils2.showToast(R.string.add_collection_fail_exceed_upper_limit);
                } else {
                    ToastUtils2.showToast(R.string.add_collection_fail);
                }
            }
            return super.onFailed(presenter, errorType, responseCode, resultData);
        }
    }

    /**
     * Cancel-collection result. It mirrors CollectionReceiver, and errno 10002 shows the
     * partial-failure text.
     */
    private static class CancelCollectionReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        CancelCollectionReceiver(NetdiskFilePresenter target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            ToastUtils2.showToast(R.string.cancel_collection_success);
            if (presenter.view.getActivity() != null && !presenter.view.getActivity().isFinishing()) {
                presenter.view.cancelCollectionSuccess(1);
            }
        }

        @Override
        protected boolean onFailed(NetdiskFilePresenter presenter, ErrorType errorType, int responseCode, Bundle resultData) {
            int errno = resultData.getInt("com.torsavio.ERROR");
            if (resultData.getBoolean("com.torsavio.ERROR_NETWORK")) {
                ToastUtils2.showToast(R.string.network_error);
            } else {
                if (errno == 10002) {
                    ToastUtils2.showToast(R.string.cancel_collection_fail_partial_fail);
                } else {
                    ToastUtils2.showToast(R.string.cancel_collection_fail);
                }
            }
            return super.onFailed(presenter, errorType, responseCode, resultData);
        }
    }

    /**
     * Switch状态同步的接收器
     */
    private static class GetSwitchStatusReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private GetSwitchStatusReceiver(NetdiskFilePresenter target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        protected void onSuccess(NetdiskFilePresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);

            // Only a BaseNetdiskFragment view refreshes its list header; any other view type
            // ignores the result.
            if (resultData != null && presenter.view != null && presenter.view instanceof BaseNetdiskFragment) {
                ((BaseNetdiskFragment) (presenter.view)).refreshListHeaderView();
            }
        }
    }

    @Override
    public void deleteFile(CloudFile mChoiceCloudFile) {
        // Plays the given item as a video in a one-item list through the video router.
        ArrayList<CloudFile> cloudFiles = new ArrayList<>();
        cloudFiles.add(mChoiceCloudFile);
        VideoRouterHelper.playVideoFile(VideoRouterHelper.getVideoType(), cloudFiles, mChoiceCloudFile);
    }

    @Override
    public void moveFile2(CloudFile mChoiceCloudFile) {
        // Plays the item as a local video in the view's activity.
        VideoRouterHelper.playSingleLocalVideoFile(view.getActivity(), mChoiceCloudFile);
    }

    public void playAudioFiles(final List<CloudFile> list, final CloudFile choiceMusic) {
        // Edit mode ends before playback starts, and each call logs one event.
        view.cancelEditMode();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_patch_play_list_count");
        AudioPlayApiCaller.playAudioFile(AudioPlayApiCaller.getAudioType(), list, choiceMusic);
    }

    /**
     * 删除选中的文件
     */
    @Override
    public void setEmptyViewVisible(final boolean sharedToMe) {
        // Deletes the selection. sharedToMe forces the shared-to-me confirmation whatever the
        // items are.
        Logger2.d(TAG, "Delete button clicked");
        // Reset for each delete, so the success toast reflects only this selection.
        deletingSystemFolder = false;
        if (!view.isViewMode()) {
            Logger2.d(TAG, "delete In Edit Mode");
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }
        // Refuses while a cache-cleaner task reports running; hasRunningTask shows the toast.
        if (hasRunningTask()) {
            return;
        }

        // Same limit rule as moves: a limit of 0 or less means no limit, and confirm deletes only
        // the first deleteLimit positions.
        final int deleteLimit = new FileOperationLimitHelper().getMaxSelectCount();
        if (selectedPositions.size() > deleteLimit && deleteLimit > 0) {
            DialogCtrListener listener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    deleteFiles(selectedPositions.subList(0, deleteLimit), sharedToMe);
                }

                @Override
                public void onCancelBtnClick() {

                }
            };
            FileOperationLimitHelper.showOverLimitDialog(view.getActivity(), 0, deleteLimit, listener);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_more_than_limit");
        } else {
            deleteFiles(selectedPositions, sharedToMe);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_less_than_limit");
        }
    }

    /**
     * Builds the path list and flags from the items, then confirms with the matching dialog. If
     * any selected item has file ID 0, the paths are sent with no dialog.
     */
    private void deleteFiles(List<Integer> selectedItems, boolean shareToMe) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }

        boolean includeSafeBox = false;
        boolean includeAppSystem = false;
        boolean includeApps = false;
        boolean sharetToMe = false;
        boolean includeAlbum = false;
        final ArrayList<String> deletePaths = new ArrayList<>();
        CloudFile cloudFile;
        // Null items and items with file ID 0 never reach deletePaths.
        for (Integer index : selectedItems) {
            cloudFile = view.getItem(index);
            if (cloudFile == null || cloudFile.getFileId() == 0) {
                continue;
            }
            String filePath = getCurrentPath(cloudFile);
            // An exact "/apps" is never deleted and only sets flags. Any path under the "/apps"
            // root, such as "/apps/x", switches to the system-file dialog.
            if ("/apps".equals(filePath)) {
                includeApps = true;
                deletingSystemFolder = true;
                continue;
            }

            if (filePath.startsWith("/apps/")) {
                includeAppSystem = true;
            }
            // Once a safe-box path is found, later items skip that check and go straight to the
            // shared test, so both flags can end up set.
            if (!includeSafeBox && new SecondPwdInfoCatchHelper().isSafeBoxPath(filePath)) {
                includeSafeBox = true;
            } else if (cloudFile.isMySharedDirectory() || cloudFile.isSharedToMeRootAndSubDirectory()) {
                sharetToMe = true;
            }

            // includeAlbum stays true from the first property-album directory onward.
            if (!includeAlbum) {
                if (cloudFile.isDirectory()) {
                    int type = cloudFile.getDirectoryType();
                    includeAlbum = CloudFileContract.CloudFileSelection.isPropertyAlbum(type);
                } else {
                    includeAlbum = false;
                }
            }
            deletePaths.add(filePath);
            CloudFileEventReporter.logFileOperation(3, cloudFile);
        }
        // 根目录下没有可删除的文件（只选中了系统文件夹）
        if (view.getCurrentPath().equals("/") && deletePaths.isEmpty()) {
            ToastUtils2.showToast(view.getActivity(), R.string.delete_sysfolder_err);
            return;
        }
        // hasUnsavedFiles reads the selectedPositions field, not selectedItems, so it looks at the
        // whole selection even when the limit dialog truncated it.
        if (hasUnsavedFiles()) {
            mTmpSelectedToDeleteFiles = deletePaths;
            deleteFilesNow(deletePaths);
        } else {
            DialogCtrListener listener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    mTmpSelectedToDeleteFiles = deletePaths;
                    deleteFilesNow(deletePaths);
                }

                @Override
                public void onCancelBtnClick() {
                    deletingSystemFolder = false;
                }
            };
            // Dialog priority: safe box first, then shared-to-me whether passed in or detected,
            // then the folder dialog.
            if (includeSafeBox) {
                showSafeBoxFileDeleteDialog(view.getActivity(), listener);
            } else {
                if (shareToMe || sharetToMe) {
                    showDeleteShareToMeFilesDialog(view.getActivity(), listener);
                } else {
                    showFolderDeleteDialog(view.getActivity(), listener, includeApps,
                            includeAppSystem, includeAlbum);
                }
            }
        }
        // The pand event is sent for a single path whether or not a confirmation is still pending.
        if (deletePaths.size() == 1 && FileType.isPand(deletePaths.get(0))) {
            UBCStatistics.onEventStatistics("2406", "doc",
                    "", "op_pand", "op_pand_delete", "");
        }
    }

    /**
     * Deletes local copies of the given positions through a scheduled job. The toast appears
     * before any check, even when the method then returns.
     */
    @Override
    public void setSelectedPositions(HashSet<Integer> positions) {
        ToastUtils2.showToast(R.string.deleting_local_file);

        if (cachedFiles == null) {
            return;
        }

        cachedFiles.clear();

        // The cache is filled only in edit mode; in view mode it stays empty, and the method
        // returns.
        if (!view.isViewMode()) {
            CloudFile cloudFile;
            for (Integer index : positions) {
                cloudFile = view.getItem(index);
                cachedFiles.add(cloudFile);
            }
        }
        if (isCachedFilesEmpty()) {
            return;
        }
        if (hasRunningTask()) {
            return;
        }
        if (view != null && !view.getActivity().isFinishing()) {
            Context context = view.getActivity().getApplicationContext();
            // The application context must be a BaseApplication to supply the scheduler; the job
            // reports back to deleteLocalFileReceiver.
            scheduler = ((BaseApplication) context).getScheduler();
            scheduler.scheduleJob(ImageApiCaller.createDeleteLocalFileJob("NetdiskFilePresenter", cachedFiles,
                    deleteLocalFileReceiver));
        }
    }

    /**
     * The static dialog helpers build a CommonDialog2 and attach the listener; the listener's OK
     * is what sends the delete.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.create(activity,
                R.string.delete_file_dialog_title,
                R.string.delete_safe_box_file_dialog_content,
                R.string.file_delete_confirm,
                R.string.cancel);
        dialog.setOnDialogCtrListener(listener);
    }

    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.create(activity,
                R.string.delete_file_dialog_title,
                R.string.delete_share_to_me_files_content,
                R.string.file_delete_confirm,
                R.string.cancel);
        dialog.setOnDialogCtrListener(listener);
    }

    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean includeApps,
                                              boolean includeAppSystem, boolean includeAlbum) {
        // A path under /apps alone gives the system-file dialog. An exact /apps gives a combined
        // message with the cannot-delete line. Anything else goes to the standard delete dialog.
        if (!includeApps && includeAppSystem) {
            showSysFileDeleteDialog(activity, listener);
        } else if (includeApps) {
            // 选中了 /apps 时提示该目录不能删除
            String confirm = activity.getString(R.string.my_netdisk_edit_delete);
            String cancel = activity.getString(R.string.cancel);
            StringBuffer message = new StringBuffer()
                    .append(activity.getString(R.string.delete_file_dialog_confirm))
                    .append("\n\r")
                    .append(activity.getString(R.string.can_not_delete_apps));
            String title = activity.getString(R.string.delete_file_dialog_title);
            CommonDialog2 commonDialog2 = new CommonDialog2();
            commonDialog2.showTwoButtonDialog(activity, title, message.toString(), confirm, cancel);
            commonDialog2.setOnDialogCtrListener(listener);
        } else {
            showDeleteDialog(activity, listener, includeAlbum);
        }
    }

    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.create(activity,
                R.string.delete_file_dialog_title,
                R.string.delete_system_file_dialog_content,
                R.string.ok,
                R.string.cancel);
        dialog.setOnDialogCtrListener(listener);
    }

    /**
     * Chooses one of several delete confirmations. The listener is attached to commonDialog2 in
     * the first and last branches; the first-time guides call it through their own callbacks.
     */
    public static void showDeleteDialog(final Activity activity, final DialogCtrListener listener, boolean includeAlbum) {
        boolean enterpriseSpace = EnterpriseSpaceUtils.isEnterpriseSpace();
        CommonDialog2 commonDialog2 = new CommonDialog2();
        // A null keep period becomes 0 days, and enterprise space always shows 30.
        Integer keepPeriod = AccountContext.privilegeRecycleBinCurrentKeepPeriod();
        int keepDays;
        if (keepPeriod == null) {
            keepDays = 0;
        } else {
            keepDays = keepPeriod;
        }
        if (enterpriseSpace) {
            keepDays = Integer.valueOf(30);
        }
        String alert = activity.getString(R.string.file_delete_alert, String.valueOf(keepDays));
        // With the VIP guide disabled, a fixed guide text replaces the keep-days alert, and the
        // link is hidden.
        if (PackageChecks.isVipGuideDisabled(BaseApplication.getInstance())) {
            Dialog dialog = commonDialog2.createSimpleDialog(activity, R.string.delete_file_dialog_title,
                    R.string.file_delete_confirm, R.string.cancel,
                    R.layout.dialog_delete_file_with_vip_guide);
            commonDialog2.setOnDialogCtrListener(listener);
            String guide = activity.getString(R.string.file_delete_guide);
            if (dialog != null) {
                TextView textView = (TextView) dialog.findViewById(R.id.text_des);
                textView.setVisibility(View.VISIBLE);
                textView.setText(guide);
                dialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        } else if (!enterpriseSpace && !AppConfig4.getInstance().getBoolean("shown_delete_file_vip_guide", false)
                && !CommonApiCaller.isVideoPlayerDelete(activity)) {
            // 首次删除时展示会员回收站引导
            if (AccountInfoKt.isSVip()) {
                // SVIP users get the recycle-bin guide. Other users get the business guide when
                // the host is a FragmentActivity; any other host gets no dialog.
                showSvipRecycleBinGuide(activity, listener, keepDays);
            } else if (activity instanceof FragmentActivity) {
                JsonObject extra = new JsonObject();
                extra.addProperty("action", 1);
                BusinessGuideCaller.showGuide((FragmentActivity) activity, 11, 0,
                        "deletefile0", null, null, extra, new PrivilegeGuideCallback() {
                            @Override
                            public void onDialogShown(Dialog dialog) {
                                // Showing this guide is what marks it as seen. The flag is stored
                                // here without an asyncCommit call.
                                AppConfig4.getInstance().putBoolean("shown_delete_file_vip_guide", true);
                            }

                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                listener.onOkBtnClick();
                            }

                            @Override
                            public void onClose() {
                                super.onClose();
                                listener.onCancelBtnClick();
                            }
                        });
            }
        } else {
            // Outside enterprise space, a selection with a property album gets its own dialog
            // text; the listener is attached after this branch.
            if (!enterpriseSpace && includeAlbum) {
                showPropertyAlbumDeleteDialog(activity, commonDialog2, keepDays);
            } else {
                Dialog dialog = commonDialog2.createSimpleDialog(activity, R.string.delete_file_dialog_title,
                        R.string.file_delete_confirm, R.string.cancel,
                        R.layout.dialog_delete_file_with_vip_guide);
                if (dialog != null) {
                    TextView textView = (TextView) dialog.findViewById(R.id.text_des);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(alert);
                    // Non-SVIP users outside enterprise space get a link to the product page; for
                    // everyone else the link is hidden.
                    if (!AccountInfoKt.isSVip()) {
                        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
                            dialog.findViewById(R.id.text_link).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VipPageCaller.openProductPage(activity, "deletefile");
                                }
                            });
                        } else {
                            dialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                        }
                    } else {
                        dialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                    }
                    if (!activity.isFinishing()) {
                        dialog.show();
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_delete_file_vip_guide");
                    }
                }
            }
            commonDialog2.setOnDialogCtrListener(listener);
        }
    }

    /**
     * Both confirm callbacks map to the listener's OK, so either button sends the delete.
     */
    private static void showSvipRecycleBinGuide(Activity activity, final DialogCtrListener listener, int keepDays) {
        String message = activity.getString(R.string.guide_recycler_bin_privilege_svip,
                VipInfoHelper.getVipName(), Integer.valueOf(keepDays));
        ExpandDialogBuilder builder = new ExpandDialogBuilder();
        Dialog dialog = builder.setTopImage(R.drawable.dialog_guide_svip_recycle_bin)
                .setContent(message)
                .setConfirmText(R.string.file_delete_confirm)
                .setConfirmBackground(R.drawable.dialog_yellow_button_selector)
                .setTextColor(-1)
                .setCloseIcon(R.drawable.dialog_guide_yellow_close_icon)
                .build(activity);
        builder.setListener(new NewExpandDialogCtrListener() {
            @Override
            public void onSecondConfirmClick() {
                if (listener != null) {
                    listener.onOkBtnClick();
                }
            }

            @Override
            public void onOkBtnClick() {
                if (listener != null) {
                    listener.onOkBtnClick();
                }
            }

            @Override
            public void onCancelBtnClick() {
                if (listener != null) {
                    listener.onCancelBtnClick();
                }
            }
        });
        // The seen flag is set and committed only when the dialog is actually shown.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
            AppConfig4.getInstance().putBoolean("shown_delete_file_vip_guide", true);
            AppConfig4.getInstance().asyncCommit();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_delete_file_vip_guide_first_time");
        }
    }

    private static void showPropertyAlbumDeleteDialog(Activity activity, CommonDialog2 commonDialog2, int keepDays) {
        String title = activity.getString(R.string.delete_file_dialog_title);
        String imageContent = activity.getString(R.string.delete_property_album_dialog_content,
                Integer.valueOf(keepDays));
        // The text switches to the media wording when album_video_diff_open is set; both versions
        // embed keepDays.
        Dialog dialog = commonDialog2.showTwoButtonDialog(activity, title,
                AppConfig4.getInstance().getBoolean("album_video_diff_open")
                        ? activity.getString(R.string.delete_property_media_dialog_content, Integer.valueOf(keepDays))
                        : imageContent,
                activity.getString(R.string.file_delete_confirm),
                activity.getString(R.string.cancel));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onEnterEditMode() {
        // Sends the last recorded delete again when there is one; this call does not clear the
        // stored paths.
        if (!CollectionUtils.isEmpty(mTmpSelectedToDeleteFiles)) {
            deleteFilesNow(mTmpSelectedToDeleteFiles);
        }
    }


    /**
     * Safe-box paths skip the normal refresh: loading shows for an empty list, and the listing
     * goes through the password check.
     */
    private boolean handleSafeBoxRefresh() {
        if (!new SecondPwdInfoCatchHelper().isSafeBoxPath(view.getCurrentPath())) {
            return false;
        }
        if (view.getAdapterCount() == 0) {
            showLoadingDialog(R.string.is_refreshing);
        }
        listSafeBox();
        Logger2.v(TAG, "list safe box currentpath = " + view.getCurrentPath());
        return true;
    }

    /**
     * Checks the safe-box password for the current path, with listReceiver wrapped in a
     * BindStatusCallback.
     */
    public void listSafeBox() {
        SafeBoxApiHelper.checkSafeBoxPasswd(
                new BindStatusCallback(mContext.getApplicationContext(), listReceiver),
                view.getCurrentPath());
    }

    // 在隐藏空间中且选中项包含目录
    private boolean hasSafeBoxDirectorySelected() {
        // Relies on selectedPositions having been read just before, as checkIsDownloadableAndStart
        // does.
        if (!new SecondPwdInfoCatchHelper().isSafeBoxPath(view.getCurrentPath())) {
            return false;
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            CloudFile file = view.getItem(selectedPositions.get(i));
            if (file != null && file.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Continue downloads the selected files only; directories are dropped by
     * downloadSelected(true).
     */
    private void showSafeBoxDownloadDirDialog() {
        CommonDialog2 commonDialog2 = new CommonDialog2();
        commonDialog2.showTwoButtonDialog(view.getActivity(), getString(R.string.dialog_title_prompt),
                getString(R.string.safe_box_download_dir_dialog_content), getString(R.string.continuation),
                getString(R.string.cancel));
        commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                downloadSelected(true);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }


    public void openPropertyAlbum(CloudFile file) {
        // Reports the open, then routes to the property album screen with request code 103, either
        // inside the MyNetdisk activity or as its own activity.
        Logger2.d(TAG, "打开属性相册");

        if (file == null || file.getFilePath() == null) {
            return;
        }

        CommonApiCaller.reportOpenDir(file.getFilePath(), String.valueOf(file.id));
        if (CommonApiCaller.isMyNetdiskActivity(view.getActivity())) {
            UiRouterHelper.startMyNetdiskActivityPropertyAlbumFragmentForResult(view.getActivity(), file, 103);
        } else {
            ImageApiCaller.startPropertyAlbumActivityForResult(view.getActivity(), file, 103);
        }
    }

    /**
     * Shared-to-me items use their root's flag, diff_result_ followed by the root path; all others
     * use the global diff state.
     */
    private boolean isDiffFinish(CloudFile file) {
        boolean diffresult;
        if (file.isSharedToMeRootAndSubDirectory()) {
            diffresult = AppConfig4.getInstance().getBoolean("diff_result_" + file.getSharedToMeDirectoryRootPath());
        } else {
            diffresult = CloudFileDiffState.isSuccessful();
        }
        return diffresult;
    }

    /**
     * Returns true for a single video whatever else holds. For other selections, 1 to 9 items pass
     * only when every item is a non-null image.
     */
    public boolean canPreviewSelection() {
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return false;
        }
        // 只选中一个视频时不考虑数量直接可用
        if (selectedPositions.size() == 1 && selectedPositions.get(0) != null && view.getItem(selectedPositions.get(0)) != null && FileType.isVideo(view.getItem(selectedPositions.get(0)).getFileName())) {
            return true;
        }
        boolean canPreview = false;
        // More than 9 items fail, and any null or non-image item fails too.
        if (selectedPositions.size() > 9) {
            return false;
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            CloudFile mCloudFile = view.getItem(selectedPositions.get(i));
            if (mCloudFile != null && FileType.isImage(mCloudFile.getFileName())) {
                canPreview = true;
            } else {
                return false;
            }
        }
        return canPreview;
    }

    /**
     * Reads the cache cleaner's status. running shows the toast and blocks the operation.
     */
    private boolean hasRunningTask() {
        CloudFileCacheCleaner cleaner = new CloudFileCacheCleaner();
        String taskName = cleaner.getTaskStatus();
        if ("running".equals(taskName)) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * 如果有运行中或者失败的任务，提示用户等任务结束后再移动
     * @return
     */
    private boolean hasRunningOrFailedTask() {
        // A recorded failed task type blocks the move with a dialog. Type 2 opens the
        // duplicate-files page; other types open the failed list with the type.
        CloudFileCacheCleaner cleaner = new CloudFileCacheCleaner();
        final int failedType = cleaner.getFailedTaskType();
        String taskName = cleaner.getTaskStatus();
        if (failedType != 0) {
            CommonDialog2 commonDialog2 = new CommonDialog2();
            final Dialog dialog = commonDialog2.create(view.getActivity(), R.string.filemanager_cannot_start_task
                    , R.string.filemanager_has_failed_task, R.string.filemanager_view_failed_files, R.string.cancel);
            commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    if (failedType == 2) {
                        // 文件重名的任务跳转到重名文件页面
                        Intent intent = new Intent(view.getActivity(), FileManagerDupFilesActivity.class);
                        intent.putExtra("extra_task_type", 0);
                        view.getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(view.getActivity(), FileManagerFailedListActivity.class);
                        intent.putExtra("extra_file_manager_failed_type", failedType);
                        view.getActivity().startActivity(intent);
                    }
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_view");
                }

                @Override
                public void onCancelBtnClick() {
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_cancel");
                }
            });
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_unhandled_task_dlg");
            return true;
        } else if ("running".equals(taskName)) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * Escapes LIKE wildcards for the ESCAPE clause. Backslashes are doubled first so the added
     * escapes are not escaped again: /a_b becomes /a\_b, and 50% becomes 50\%.
     */
    private static String escapeLike(String value) {
        return value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    /**
     * 查询所选目录下的全部文件并加入下载列表
     */
    public void downloadDirectory(final List<CloudFile> directories, final int operation, final int showToast) {

        // showToast 0 means the caller queued no plain files; only then does an empty result show
        // the empty-directory toast.
        if (CollectionUtils.isEmpty(directories)) {
            return;
        }

        // The account is read on the calling thread and used for the content URIs in the
        // background.
        final String bduss = AccountUtils.getInstance().getBduss();
        new CompatAsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                // Matches every nested file under each directory. For "/a" and "/b" the result is
                // "isdir=0 AND (server_path LIKE ? ESCAPE '\' OR server_path LIKE ? ESCAPE '\' )"
                // with the args "/a/%" and "/b/%".
                StringBuilder selection = new StringBuilder("isdir=0 AND (");
                final int DIRECTORY_NUM = directories.size();
                CloudFile cloudFile = null;
                List<String> args = new ArrayList<>();
                boolean sharetomeDir = false;
                for (int i = 0; i < DIRECTORY_NUM; i++) {
                    cloudFile = directories.get(i);
                    if (cloudFile == null || TextUtils.isEmpty(cloudFile.getFilePath())) {
                        continue;
                    }
                    // If any directory is shared-to-me, the whole query runs against the
                    // share-directory table instead of the cloud file table.
                    if (!sharetomeDir) {
                        sharetomeDir = cloudFile.isSharedToMeDirectory();
                    }
                    if (!args.isEmpty()) {
                        selection.append(" OR ");
                    }
                    selection.append("server_path LIKE ? ESCAPE '\\'");
                    args.add(escapeLike(cloudFile.getFilePath()) + "/%");
                }
                // When every directory is null or has no path, the task returns 0 without
                // querying.
                if (args.isEmpty()) {
                    return 0;
                }
                selection.append(" )");
                String selectionStr = selection.toString();
                String[] selectionArgs = args.toArray(new String[args.size()]);
                Logger2.d(TAG, "addFolder2DownloadList::selection = " + selectionStr);

                List<CloudFile> results = new ArrayList<>();
                ObjectCursor<CloudFile> objectCursor = null;
                try {
                    Uri uri = null;
                    String[] projection = null;
                    if (sharetomeDir) {
                        uri = ShareDirectoryContract.Directories.buildServerPathBdussUri(bduss);
                        projection = ShareDirectoryContract.Query.PROJECTION;
                    } else {
                        uri = CloudFileContract.CloudFileUris.getUriWithBduss(bduss);
                        projection = CloudFileContract.Query.PROJECTION;
                    }
                    Cursor c = BaseApplication.getInstance().getContentResolver().query(uri, projection, selectionStr, selectionArgs, null);

                    // A null cursor returns 0 after a warning.
                    if (c == null) {
                        Logger2.w(TAG, "查找目下文件出错。");
                        return results.size();
                    }

                    objectCursor = new ObjectCursor<>(c, CloudFile.FACTORY);
                    while (objectCursor.moveToNext()) {
                        CloudFile file = objectCursor.createObject();
                        if (file == null) {
                            continue;
                        }
                        results.add(file);
                        CloudFileEventReporter.logFileOperation(1, file);
                    }
                    NetdiskStatisticsLog.logEvent("download_dir");
                    NetWorkVerifier.reset();
                    // Directory files are queued without taskStateCallback, so no download guide
                    // appears for them.
                    if (!CollectionUtils.isEmpty(results)) {
                        IDownloadProcessorFactory downloadProcessorFactory =
                                FileTransferFactory.createCloudFileDownloadProcessorFactory(results, operation, null,
                                        new DownloadProcessorListener());
                        DownloadManagerCaller.addDownloadListTask(mContext, true, results, downloadProcessorFactory,
                                null, 0);
                    }

                } finally {
                    if (objectCursor != null) {
                        objectCursor.close();
                    }
                }
                return results.size();
            }

            // Runs on the main thread with the number of files queued.
            @Override
            protected void onPostExecute(Integer resultSize) {
                showResult(resultSize);
            }

            protected void showResult(Integer resultSize) {
                if (resultSize == 0 && showToast == 0) {
                    ToastUtils2.showToast(R.string.download_empty_dir);
                }
            }
        }.execute();

    }

    /**
     * Opens the preview with a window of items around index. The quota check runs when the clicked
     * item has a path.
     */
    @Override
    public void previewImage(int index, PreviewBeanLoaderParams defaultParams, ImagePreviewExtras extras) {

        ArrayList<CloudFile> previewList = new ArrayList<>();
        PreviewBeanLoaderParams loaderParams = collectPreviewList(index, defaultParams, previewList);

        ImageApiCaller.openImagePreviewActivity(view.getActivity(), loaderParams, previewList, extras);
        CloudFile file = view.getItem(index);
        if (file != null && !TextUtils.isEmpty(file.path)) {
            // 查询图片quota情况
            QuotaGuideRouter.checkQuotaStatus("pic");
        }
    }


    @Override
    public void startImagePreview(int index, PreviewBeanLoaderParams defaultParams, int requestCode, ImagePreviewExtras extras) {
        // Same window as previewImage, opened for a result under requestCode.
        ArrayList<CloudFile> previewList = new ArrayList<>();
        PreviewBeanLoaderParams loaderParams = collectPreviewList(index, defaultParams, previewList);
        ImageApiCaller.openImagePreviewActivityForResult(view.getActivity(), loaderParams, previewList, requestCode, extras);
    }

    @Override
    public void previewImageSelection(int index, PreviewBeanLoaderParams defaultParams,
                                      HashSet<Integer> selectedItems, int requestCode, ImagePreviewExtras extras) {
        // Opens the share preview with the window, the selected positions and the starting index.
        ArrayList<CloudFile> previewList = new ArrayList<>();
        PreviewBeanLoaderParams loaderParams = collectPreviewList(index, defaultParams, previewList);
        ImageApiCaller.openShareImagePreviewActivity(view.getActivity(), loaderParams, previewList,
                selectedItems, requestCode, index, extras);
    }

    @Override
    public void previewImageWithPaths(int index, PreviewBeanLoaderParams defaultParams, HashSet<Integer> selectedItems,
                                      int requestCode, ImagePreviewExtras extras, int maxCount, String bduss, ArrayList<String> selectedPaths) {

        ArrayList<CloudFile> previewList = new ArrayList<>();
        // Same as previewImageSelection, also passing the count limit, account and paths already
        // chosen.
        PreviewBeanLoaderParams loaderParams = collectPreviewList(index, defaultParams, previewList);
        ImageApiCaller.openShareImagePreviewActivity(view.getActivity(), loaderParams, previewList,
                selectedItems, requestCode, index, extras, maxCount, bduss, selectedPaths);
    }

    private PreviewBeanLoaderParams collectPreviewList(final int previewIndex, final PreviewBeanLoaderParams defaultParams,
                                                       ArrayList<CloudFile> previewList) {
        int startIndex;
        int endIndex;// 取maxOffset个加上自身所在的index
        int maxOffset = ImageApiCaller.getBaseImagePreviewBeanLoader2MaxOffset();// 当前项前后各取的数量
        // Taking maxOffset as 5: previewIndex 10 gives startIndex 6, and with 20 items endIndex
        // 15, so items 6 to 14 are collected, four on each side. previewIndex 2 clamps startIndex
        // to 0.
        if (previewIndex > maxOffset - 1) {
            startIndex = previewIndex - maxOffset + 1;
        } else {
            startIndex = 0;
        }
        int totalCount = view.getAdapterCount();

        // End is exclusive and capped at the item count: with 12 items, previewIndex 10 gives 12,
        // not 15.
        endIndex = previewIndex + maxOffset < totalCount ? previewIndex + maxOffset : totalCount;

        CloudFile cloudFile;
        for (int i = startIndex; i < endIndex; i++) {
            cloudFile = view.getItem(i);
            if (cloudFile != null) {
                previewList.add(cloudFile);
            }
        }

        //修正endIndex，指向预览范围内最后一项的位置
        endIndex--;
        // After the decrement the end is inclusive, so the example sets 6 and 14. These are
        // adapter positions; null items are left out of previewList, which can be shorter.
        defaultParams.setForAndBackwardPos(startIndex, endIndex);
        return defaultParams;
    }

    /**
     * Falls back to the application singleton when the view has no activity.
     */
    private Context getApplicationContext() {
        Activity activity = view.getActivity();
        return activity == null ? BaseApplication.getInstance() : activity.getApplicationContext();
    }

    private void requestP2PAccountSwitch() {
        // The numeric arguments are passed through unchanged, and the reply goes to a
        // SimpleResultReceiver with no callback.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(mContext,
                new SimpleResultReceiver(this, new Handler(Looper.getMainLooper()), null), 1048576, 1);
    }

    private void requestSwitchStatus() {
        if (switchStatusReceiver == null) {
            switchStatusReceiver = new GetSwitchStatusReceiver(this, new Handler(Looper.getMainLooper()));
        }
        // The reply goes to GetSwitchStatusReceiver on the main Looper.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(mContext, switchStatusReceiver, 6160384);
    }

    /**
     * Keeps the playable audio among the first MAX_MUSIC_COUNT positions. Null or empty input
     * gives an empty list.
     */
    private ArrayList<CloudFile> filterPlayableMusic(List<Integer> selectedItems) {
        ArrayList<CloudFile> playableMusic = new ArrayList<>();
        CloudFile cloudFile;
        if (selectedItems != null && selectedItems.size() > 0) {
            int size = selectedItems.size() > MAX_MUSIC_COUNT ? MAX_MUSIC_COUNT : selectedItems.size();
            for (int i = 0; i < size; i++) {
                cloudFile = view.getItem(selectedItems.get(i));
                if (cloudFile != null && FileType.isCanPlayMusic(cloudFile.getFilePath())) {
                    playableMusic.add(cloudFile);
                }
            }
        }
        return playableMusic;
    }

    public ArrayList<CloudFile> getSelectedMusicFiles() {
        return filterPlayableMusic(view.getSelectedItemsPosition());
    }

    // 选中项是否全部为分类 2 的文件
    @Override
    public boolean isEditMode() {
        // Returns true when every non-null selected item has category 2. An empty selection, or
        // one of only null items, also returns true.
        if (view == null || view.getSelectedItemsPosition() == null) {
            return false;
        }
        CloudFile file;
        int size = view.getSelectedItemsPosition().size();
        for (int i = 0; i < size; i++) {
            file = view.getItem(view.getSelectedItemsPosition().get(i));
            if (file != null && file.category != 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ArrayList<String> getSelectedPaths() {
        // Each entry is the decimal file ID of a playable audio item with a positive ID; other
        // items are skipped.
        ArrayList<String> result = new ArrayList<>();
        if (view == null || view.getSelectedItemsPosition() == null) {
            return result;
        }
        CloudFile file;
        int size = view.getSelectedItemsPosition().size();
        for (int i = 0; i < size; i++) {
            file = view.getItem(view.getSelectedItemsPosition().get(i));
            if (file != null && FileType.isCanPlayMusic(file.getFilePath()) && file
                    .getFileId() > 0) {
                result.add(String.valueOf(file.getFileId()));
            }
        }
        return result;
    }

    /**
     * The files chosen were added to the play list: the selection is done with.
     */
    public void refreshAfterPlayList() {
        view.cancelEditMode();
    }

    /**
     * A folder's attributes changed on the server (it became or stopped being an album): its row
     * is fetched again.
     */
    public void updateFileWrapper(CloudFile file) {
        if (file == null) {
            return;
        }
        ArrayList<String> fsIds = new ArrayList<>();
        fsIds.add(String.valueOf(file.getFileId()));
        CloudFileServiceHelper.getFileMeta(mContext.getApplicationContext(), null, fsIds);
    }

    /**
     * Whether the list is to be fetched again when its screen comes back; the screen clears it
     * once it has refreshed.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Whether the list offers the operations on its items (a category list of documents offers
     * none).
     */
    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public void addToPlaylist() {
        // Opens the add-to-playlist screen with the selected file IDs for a result.
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }
        ArrayList<String> fileIds = new ArrayList<>();
        CloudFile cloudFile;
        // Null items are skipped, but items with file ID 0 are still added.
        for (Integer pos : selectedPositions) {
            cloudFile = view.getItem(pos);
            if (cloudFile != null) {
                fileIds.add(String.valueOf(cloudFile.id));
            }
        }

        if (fileIds.size() == 0) {
            return;
        }

        // A single item logs 1 and several items log 2.
        if (fileIds.size() == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_into_playlist","1");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_into_playlist","2");
        }

        // The add-to-playlist screen returns through the request code from ConstantApiFacade.
        Intent intent = new Intent(mContext, ConstantApiFacade.getAddToPlayListActivity());
        intent.putStringArrayListExtra(ConstantApiFacade.getAddToPlayListActivity2ParamFileIds(), fileIds);
        mContext.startActivityForResult(intent, ConstantApiFacade.getAddToPlayListActivity2ResultCode());
    }

    /**
     * Confirms playback when only part of the selection can play.
     */
    private void showAudioPlayDialog(final ArrayList<CloudFile> readyToPlayFiles) {
        CommonDialog2 commonDialog2 = new CommonDialog2();
        commonDialog2.create(view.getActivity(),
                R.string.audio_play_multi_select_dialog_title, R.string.audio_play_multi_select_dialog_content, R.string.videoplayer_go_on_play, R.string.cancel);
        commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Playback starts at the first playable selected item.
                playAudioFiles(readyToPlayFiles, readyToPlayFiles.get(0));
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }

    private void playAudioFirst(int i) {
        // Takes the first i positions. With i 5: 0 playable shows a toast, 5 playable play at
        // once, and 3 playable ask first through showAudioPlayDialog.
        ArrayList<CloudFile> readyToPlayFiles = filterPlayableMusic(selectedPositions.subList(0, i));
        int size = readyToPlayFiles.size();
        if (size == 0) {
            ToastUtils2.showToast(BaseApplication.getInstance(), R.string.audio_play_sysfolder_err);
        } else if (size == i) {
            playAudioFiles(readyToPlayFiles, readyToPlayFiles.get(0));
        } else {
            showAudioPlayDialog(readyToPlayFiles);
        }
    }

    /**
     * Plays the selection's audio. A selection over the limit offers to play from the first
     * deleteLimit positions, using limit dialog code 4.
     */
    public void playAudioSelected() {
        if (!view.isViewMode()) {
            selectedPositions = view.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }

        final int deleteLimit = new FileOperationLimitHelper().getMaxSelectCount();
        if (selectedPositions.size() > deleteLimit && deleteLimit > 0) {
            DialogCtrListener listener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    playAudioFirst(deleteLimit);
                }

                @Override
                public void onCancelBtnClick() {

                }
            };
            FileOperationLimitHelper.showOverLimitDialog(view.getActivity(), 4, deleteLimit, listener);
        } else {
            playAudioFirst(selectedPositions.size());
        }

    }

    /**
     * 检查选中的文件能否移动，再选择移动目标
     */
    private void handleMoveTarget(final int moveDirection, final List<Integer> positions) {

        // Checks the items before opening the folder picker. An earlier failed task or a running
        // task stops everything.
        if (hasRunningOrFailedTask()) {
            return;
        }

        final HashSet<Integer> moveFailSet = new HashSet<>();
        CloudFile cloudFile;
        ArrayList<CloudFile> failList = new ArrayList<>();
        for (Integer index : positions) {
            cloudFile = view.getItem(index);
            if (cloudFile == null || cloudFile.getFileId() == 0) {
                continue;
            }

            String filePath = getCurrentPath(cloudFile);
            boolean isDir = cloudFile.isDirectory();
            // /apps itself, and at the root any directory with the special prefix, cannot move;
            // they are collected for the failed-list dialog.
            if ("/apps".equals(filePath)
                    || ("/".equals(view.getCurrentPath()) && isDir && filePath.startsWith("/来自："))) {
                moveFailSet.add(index);
                if (!TextUtils.isEmpty(cloudFile.path)) {
                    failList.add(cloudFile);
                }
            }
            CloudFileEventReporter.logFileOperation(5, cloudFile);
            // Direction 1 logs an extra event per item, and the pand event is sent only for a
            // single-item selection.
            if (moveDirection == 1) {
                CloudFileEventReporter.logFileOperation(9, cloudFile);
            }
            if (positions.size() == 1 && FileType.isPand(cloudFile.filename)) {
                reportPandMove(moveDirection);
            }
        }

        // The destination picker opens only when no item failed.
        if (moveFailSet.isEmpty()) {
            CloudFile destDir = null;
            switch (moveDirection) {
                case 1:
                    // Moving into the safe box needs a second password. If one is set, the confirm
                    // dialog opens. Otherwise the info is refreshed, then confirm, phone binding
                    // without a bound contact, or password setup with request code 1000.
                    if (new SecondPwdInfoCatchHelper().isSecondPwdSet()) {
                        moveToSafeBoxDialog();
                    } else {
                        mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                            @Override
                            public void onSecondPwdInfoRefreshed(int result) {
                                if (new SecondPwdInfoCatchHelper().isSecondPwdSet()) {
                                    moveToSafeBoxDialog();
                                } else {
                                    if (!mSecondPwdCheckHelper.hasBoundContact()) {
                                        UiRouterHelper.startBindPhoneActivityForResult(view.getActivity(),
                                                result,
                                                ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode());
                                    } else {
                                        SetSecondPwdActivity.startSetPasswdSafeBoxActivity(view.getActivity(),
                                                result, 1000);
                                    }
                                }
                            }
                        };
                        mSecondPwdCheckHelper.refreshInfo(view.getActivity(), mSafeBoxType, mIRefreshSecondPwdInfoListener);
                    }
                    // Direction 1 ends here and never opens the folder picker.
                    return;
                case 2:
                    destDir = new CloudFile("/");
                    break;
                case 3:
                    destDir = new CloudFile(new SecondPwdInfoCatchHelper().getSafeBoxPath());
                    break;
                // Direction 4 starts at the share root on share paths and at / elsewhere. Unknown
                // directions pass a null starting directory.
                case 4:
                    String currentPath = view.getCurrentPath();
                    destDir = ShareDirectoryContract.Directories.isSharePath(currentPath)
                            ? new CloudFile(ShareDirectoryContract.Directories.getRootPath(currentPath))
                            : new CloudFile("/");
                    break;
                default:
                    break;
            }
            // Request codes 102 and 110 are passed through; the picker's result is not handled in
            // this method.
            SelectFolderActivity.startActivityForResult(view.getActivity(), destDir, 102, 110);

        } else {
            final TaskQueryFailedListDialog dialog = new TaskQueryFailedListDialog(view.getActivity(), 0, failList);

            // When every position failed, only an OK button is offered. Otherwise skip passes the
            // failed positions to handleCannotMoveFiles and restarts sortByName with the same
            // direction.
            if (moveFailSet.size() == positions.size()) {
                dialog.setButtonText(getString(R.string.button_iknow));
                dialog.setOnDialogCtrListener(new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }
                });
            } else {

                dialog.setButtonText(getString(R.string.flash_screen_skip));
                dialog.setOnDialogCtrListener(new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        view.handleCannotMoveFiles(moveFailSet);
                        sortByName(moveDirection);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * pand 文件的移动操作上报
     *
     * @param moveDirection
     */
    private void reportPandMove(int moveDirection) {
        // Direction 1 is reported as a hide and any other direction as a move.
        if (moveDirection == 1) {
            UBCStatistics.onEventStatistics("2406", "doc",
                    "", "op_pand", "op_pand_hide", "");
        } else {
            UBCStatistics.onEventStatistics("2406", "doc",
                    "", "op_pand", "op_pand_move", "");
        }
    }

    // 移入隐藏空间前的确认弹窗
    private void moveToSafeBoxDialog() {
        // If any item has file ID 0, the timeline dialog layout is used. Confirm moves to the
        // safe-box path with no original pane path.
        CommonDialog2 commonDialog2 = new CommonDialog2();
        Dialog dialog;
        if (hasUnsavedFiles()) {
            dialog = commonDialog2.createSimpleDialog(view.getActivity(), R.string.timeline_move_title_dialog,
                    R.string.timeline_move_button_dialog, R.string.timeline_move_cannal_dialog,
                    R.layout.timeline_move_dialog_context);
        } else {
            dialog = commonDialog2.showTwoButtonDialog(view.getActivity(), getString(R.string.move_in_to_safe_box_title),
                    getString(R.string.move_in_to_safe_box), getString(R.string.quick_action_move),
                    getString(R.string.cancel));
        }

        commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                moveFile(new SecondPwdInfoCatchHelper().getSafeBoxPath(), null);
                UBCStatistics.onEventStatistics("4186", "file",
                        "display", "Move_files_to_hidden_space_page",
                        "Continue_m_c", "");
            }

            @Override
            public void onCancelBtnClick() {
                UBCStatistics.onEventStatistics("4186", "file",
                        "display", "Move_files_to_hidden_space_page",
                        "Cancel_m_c", "");
            }
        });

        // The display event is logged each time this dialog is shown.
        dialog.show();
        UBCStatistics.onEventStatistics("4186", "file",
                "display", "Move_files_to_hidden_space_page",
                "files_h_p_d", "");
    }

    /**
     * 重命名选中的文件
     */
    @Override
    public void onCreateFolderClick() {
        // Renames the single selected item; a larger selection, or a running cache-cleaner task,
        // returns silently.
        this.selectedPositions = view.getSelectedItemsPosition();
        if (isSelectedEmpty() || this.selectedPositions.size() > 1) {
            return;
        }

        if (hasRunningTask()) {
            return;
        }
        CloudFile cloudFile = view.getItem(this.selectedPositions.get(0));
        if (cloudFile == null) {
            return;
        }

        String path = getCurrentPath(cloudFile);
        String filename = cloudFile.getFileName();
        int category = cloudFile.getCategory();

        // /apps cannot be renamed; a toast explains and nothing is sent.
        if ("/apps".equals(path)) {
            ToastUtils2.showToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err);
            return;
        }

        // CreateFolderHelper gets renameReceiver, so the result arrives at RenameResultReceiver.
        // The parent-path argument is null in category lists.
        CreateFolderHelper helper = new CreateFolderHelper(mContext,
                renameReceiver, path, filename, -1);
        helper.handleRenameResult(view.getCurrentCategory() > 0 ? null : view.getCurrentPath(),
                cloudFile.isDirectory(), category);

        CloudFileEventReporter.logFileOperation(4, cloudFile);
        if (FileType.isPand(cloudFile.filename)) {
            UBCStatistics.onEventStatistics("2406", "doc", "",
                    "op_pand", "op_pand_name", "");
        }
    }

    @Override
    public void openFileWithType(String path, String selectedPanPath, int openFileType) {
        // Moves the selection to path. A destination whose type marks a property album asks for
        // confirmation first.
        if (path == null) {
            return;
        }
        if (CloudFileContract.CloudFileSelection.isPropertyAlbum(openFileType)) {
            showAlbumMoveDialog(path, selectedPanPath);
            return;
        }
        moveFile(path, selectedPanPath);
    }

    /**
     * 移动到属性相册前的确认弹窗
     */
    private void showAlbumMoveDialog(final String path, final String selectedPanPath) {
        // The wording switches to media when album_video_diff_open is set; confirm dismisses the
        // dialog before the move starts.
        final CommonDialog2 dialog = new CommonDialog2();
        int commRes = R.string.move_property_album_only_show_image;
        if (AppConfig4.getInstance().getBoolean("album_video_diff_open")) {
            commRes = R.string.move_property_album_only_show_media;
        }
        final Dialog showDialog = dialog.create(view.getActivity(),
                R.string.dest_dir_is_property_album, commRes,
                R.string.quick_action_move, R.string.cancel);
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                showDialog.dismiss();
                moveFile(path, selectedPanPath);
            }

            @Override
            public void onCancelBtnClick() {
                showDialog.dismiss();
            }
        });
        showDialog.show();
    }

    /**
     * 移动
     *
     * @param destPath         目标目录
     * @param originalPanePath
     */
    public void moveFile(String destPath, String originalPanePath) {
        // An empty destination does nothing. Otherwise the selection is checked and sent as one
        // move request.
        if (TextUtils.isEmpty(destPath)) {
            return;
        }
        // 去掉末尾的路径分隔符（根目录除外）
        if (!"/".equals(destPath) && destPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            // /docs/ becomes /docs, so comparisons with each source's parent line up; / itself is
            // left as it is.
            destPath = destPath.substring(0, destPath.length() - 1);
        }
        //传入目录后拼接的内容
        String contactDestPath = destPath + FileUtils2.PATH_CONNECTOR;
        // The selection is always re-read here, so the retry from the 31401 dialog moves whatever
        // is selected at that moment.
        selectedPositions = view.getSelectedItemsPosition();
        if (isSelectedEmpty()) {
            return;
        }
        int moveLimit = new FileOperationLimitHelper().getMaxSelectCount();

        List<Integer> positions;

        // A limit of 0 or less moves everything. Otherwise the first moveLimit positions are kept
        // without asking, unlike sortByName, which shows a dialog.
        if (selectedPositions.size() > moveLimit && moveLimit > 0) {
            positions = selectedPositions.subList(0, moveLimit);
        } else {
            positions = selectedPositions;
        }

        //当前是否属于全部文件的分类列表
        boolean isAllCategory = view.getCurrentCategory() <= 0;
        int currentCategory = isAllCategory ? 0 : view.getCurrentCategory();

        CloudFile cloudFile;
        ArrayList<MoveCopyFile> fileToMoveList = new ArrayList<MoveCopyFile>();
        int sameDirectoryCount = 0;
        // Null items and items with file ID 0 are skipped without being counted.
        for (int i = 0; i < positions.size(); i++) {
            cloudFile = view.getItem(positions.get(i));
            if (cloudFile == null || cloudFile.getFileId() == 0) {
                continue;
            }
            final boolean isDir = cloudFile.isDirectory();
            String srcFilePath = getCurrentPath(cloudFile);

            if (srcFilePath.startsWith("/来自：")) {
                NetdiskStatisticsLog.logEvent("move_from_special_folders");
            }

            String dirSrc = FileUtils2.getFileDirectory(srcFilePath);
            // The parent loses a trailing separator, except for /, so it compares with destPath in
            // the same form.
            if (!"/".equals(dirSrc) && dirSrc.endsWith(FileUtils2.PATH_CONNECTOR)) {
                dirSrc = dirSrc.substring(0, dirSrc.length() - 1);
            }

            // In the all-files list, one item already in the destination aborts the whole move. In
            // a category list it is skipped and counted.
            if (destPath.equals(dirSrc)) {
                // 在“全部文件”目录，有同目录文件，前端提示错误
                if (isAllCategory) {
                    ToastUtils2.showToast(R.string.move_exist);
                    return;
                } else {
                    ++sameDirectoryCount;
                    continue;
                }
            }
            // 不允许将目录移动到它自己的子目录中
            if (isDir && contactDestPath.startsWith(srcFilePath + FileUtils2.PATH_CONNECTOR)) {
                // The separator appended on both sides keeps /ab from counting as inside /a, while
                // /a and /a/b are both refused for source /a.
                ToastUtils2.showToast(R.string.move_failed_to_subdirectory);
                return;
            }
            MoveCopyFile moveCopyFile =
                    new MoveCopyFile(srcFilePath, cloudFile.getFileName(), null, isDir);
            fileToMoveList.add(moveCopyFile);
        }

        // 所选文件都已在目标目录下
        if (sameDirectoryCount == positions.size()) {
            // Skipped items still count in positions.size(), so this toast needs every position to
            // be a same-directory item.
            ToastUtils2.showToast(R.string.move_exist);
            return;
        }

        showLoadingDialog(R.string.move_loading);
        // Kept for the 31401 continue dialog, which calls moveFile again with it.
        this.moveDestPath = destPath;
        // The receiver built here holds destPath. Move type 2 and the original pane path are
        // passed through unchanged.
        CloudFileServiceHelper.moveFiles(mContext.getApplicationContext(),
                new MoveResultReceiver(this, new Handler(), moveCallback, destPath),
                fileToMoveList, destPath, view.getCurrentCategory() > 0 ? null : view.getCurrentPath(), 2,
                originalPanePath);
    }

    /**
     * 收藏或取消收藏指定位置的文件
     */
    public void toggleCollection(int position) {
        // Cancel sends the ID as a JSON array string, and add sends the single ID.
        CloudFile cloudFile = view.getItem(position);

        ArrayList<Long> ids = new ArrayList<>();
        ids.add(cloudFile.getFileId());

        if(cloudFile.isCollectionFile()){
            //取消收藏
            JSONArray jsonArray = new JSONArray(ids);
            String str = jsonArray.toString();
            CloudFileServiceHelper.cancelCollection(view.getActivity(),
                    new CancelCollectionReceiver(this, new Handler()), str);
        }else{
            //收藏
            if(view.getCurrentCategory() == 4){
                // Category 4 lists also log a collect event.
                UBCStatistics.onEventStatistics("3193","doc",
                        "","","list_collect","");
            }
            CloudFileServiceHelper.addCollection(view.getActivity(),
                    new CollectionReceiver(this, new Handler()), ids.get(0));
        }
    }

    @Override
    public void onSelectAllClick() {
        // Collects IDs of selected items that are not yet collected; null when nothing is
        // selected.
        ArrayList<Long> fileids = collectSelectedIds(false);
        // 收藏选中文件中的第一个未收藏文件
        if(CollectionUtils.isNotEmpty(fileids)){
            CloudFileServiceHelper.addCollection(view.getActivity(),
                    new CollectionReceiver(this, new Handler()), fileids.get(0));

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("tab_file_collection");
        }
        // Edit mode ends before the reporting loop reads the selection again.
        view.cancelEditMode();

        // 上报对选中文件的收藏操作
        selectedPositions = view.getSelectedItemsPosition();
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return;
        }
        CloudFile cloudFile;
        for (Integer position: selectedPositions) {
            cloudFile = view.getItem(position);
            if (cloudFile == null) {
                continue;
            }
            CloudFileEventReporter.logFileOperation(8, cloudFile);
            if (selectedPositions.size() == 1 && FileType.isPand(cloudFile.filename)) {
                UBCStatistics.onEventStatistics("2406", "doc", "",
                        "op_pand", "op_pand_collect", "");
            }
        }
    }

    @Override
    public void onEnterEditModeCancel(){
        // Cancels every selected item that is already collected, in one request.
        ArrayList<Long> fileids = collectSelectedIds(true);
        //取消收藏
        if(CollectionUtils.isNotEmpty(fileids)){
            JSONArray jsonArray = new JSONArray(fileids);
            String str = jsonArray.toString();
            CloudFileServiceHelper.cancelCollection(view.getActivity(),
                    new CancelCollectionReceiver(this, new Handler()), str);
        }
        view.cancelEditMode();
    }

    /**
     * 静默取消选中文件的收藏
     */
    private void cancelCollectionQuietly(){
        // No receiver, so no toast and no view update follow.
        ArrayList<Long> fileids = collectSelectedIds(true);
        //取消收藏
        if(CollectionUtils.isNotEmpty(fileids)){
            JSONArray jsonArray = new JSONArray(fileids);
            String str = jsonArray.toString();
            CloudFileServiceHelper.cancelCollection(view.getActivity(),
                    null, str);
        }
    }

    /**
     * @return 已选中文件中是否有文件ID为0的文件
     */
    private boolean hasUnsavedFiles() {
        CloudFile cloudFile;
        // Reads the selectedPositions field, which must be non-null; the callers refresh it just
        // before.
        for (Integer position: selectedPositions) {
            cloudFile = view.getItem(position);
            if (cloudFile != null && cloudFile.getFileId() == 0) {
                return true;
            }
        }
        return false;
    }

    // 收集收藏状态与 isdeselect 相同的选中文件ID
    private ArrayList<Long> collectSelectedIds(boolean isdeselect){
        // Returns null, not an empty list, for an empty selection; the callers test the result
        // with isNotEmpty.
        ArrayList<Long> fileids = new ArrayList<>();
        ArrayList<Integer> selectedItemsPosition = view.getSelectedItemsPosition();
        if(null == selectedItemsPosition || selectedItemsPosition.isEmpty()){
            return null;
        }
        for(Integer position:selectedItemsPosition){
            final CloudFile item = view.getItem(position);
            if(item == null){
                continue;
            }
            // Keeps items whose collection state equals isdeselect: true gathers collected items
            // to cancel, false gathers uncollected items to add.
            boolean shouldAdd = item.isCollectionFile() == isdeselect;
            if(shouldAdd){
                fileids.add(view.getItem(position).id);
            }
        }
        return fileids;
    }

    /**
     * 刷新分享目录列表
     */
    public void refreshShareDirectoryList() {
        // Lists the current account's share links through the shared list receiver.
        mShareDirectoryManager.getLinkInfo(view.getActivity(), listReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }


    public void setShowBusyError(boolean showBusyError) {
        // Takes effect on the next list error with code 31034.
        this.showBusyError = showBusyError;
    }

    /**
     * 获取文件管理勾选文件
     *
     * @return 文件管理勾选文件
     */
    public List<CloudFile> getSelectAllFiles() {
        // Re-reads the selection and returns its non-null items; the result is never null.
        List<CloudFile> selectedFiles = new ArrayList<>();
        selectedPositions = view.getSelectedItemsPosition();
        if (CollectionUtils.isEmpty(selectedPositions)) {
            return selectedFiles;
        }
        for (int position : selectedPositions) {
            CloudFile cloudFile = view.getItem(position);
            if (cloudFile == null) {
                continue;
            }
            selectedFiles.add(cloudFile);
        }
        return selectedFiles;
    }

    public void onActivityResume() {
        Logger2.d(TAG, "onActivityResume");
        // Only a share controller made by an earlier share is resumed.
        if (mFileShareController != null) {
            mFileShareController.onResume(view.getActivity(), true);
        }
    }

    public void doConvertByNative(int convertOption, CloudFile cloudFile) {
        // Returns unless the checker accepts the option. The status check gets an empty local
        // path, vip type 1 and empty trailing strings.
        DocumentFileChecker checker = new DocumentFileChecker();
        if (!checker.isConvertOption(convertOption)) {
            return;
        }
        final String localPath = "";
        String vipType = "1";
        String fileId = "" + cloudFile.getFileId();
        DCCommonCaller.checkStatus(view.getActivity(), convertOption, vipType, fileId, localPath, cloudFile, "", "");

    }

    /**
     * Options 1 to 7 and 12 map to their resources; any other value falls back to MULTI.
     */
    public DocumentResHelper.FileListResources getResByOption(int option) {
        DocumentResHelper.FileListResources res;
        switch (option) {
            case 1:
                res = DocumentResHelper.FileListResources.PDF_TO_WORD;
                break;
            case 2:
                res = DocumentResHelper.FileListResources.PDF_TO_PPT;
                break;
            case 3:
                res = DocumentResHelper.FileListResources.PDF_TO_EXCEL;
                break;
            case 4:
                res = DocumentResHelper.FileListResources.PDF_TO_IMAGE;
                break;
            case 5:
                res = DocumentResHelper.FileListResources.WORD_TO_PDF;
                break;
            case 6:
                res = DocumentResHelper.FileListResources.PPT_TO_PDF;
                break;
            case 7:
                res = DocumentResHelper.FileListResources.EXCEL_TO_PDF;
                break;
            case 12:
                res = DocumentResHelper.FileListResources.PAND_WORD;
                break;
            default:
                res = DocumentResHelper.FileListResources.MULTI;
                break;

        }
        return res;
    }

    /**
     * Only options 1 to 4 have pop-window resources; every other value returns null, which callers
     * must handle.
     */
    public DocumentResHelper.PopWindowResources getPopResByOption(int option) {
        DocumentResHelper.PopWindowResources res = null;
        switch (option) {
            case 1:
                res = DocumentResHelper.PopWindowResources.PDF_TO_WORD;
                break;
            case 2:
                res = DocumentResHelper.PopWindowResources.PDF_TO_PPT;
                break;
            case 3:
                res = DocumentResHelper.PopWindowResources.PDF_TO_EXCEL;
                break;
            case 4:
                res = DocumentResHelper.PopWindowResources.PDF_TO_IMAGE;
                break;
        }
        return res;
    }
}
