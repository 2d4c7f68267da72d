/*
 * Handles the bottom-bar actions on a list of cloud files. Most action methods read the current
 * selection from the IOptionBarView and check it: empty, single-item, running or failed background
 * tasks, and the per-operation count limit. They then pass the work to a helper (delete, rename,
 * move, download, collect, clean, print, play list), or open the share panel or a folder picker.
 * Copy runs end to end here: copyFiles opens a picker with request code 101, onActivityResult
 * routes the chosen folder into copyFile, and copyFile calls CloudFileServiceHelper.copy with
 * mCopyResultReceiver. CopyResultReceiver and CopyResultView then close the shared loading dialog
 * and report back through mView.onMoveFinished.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.ShareCreateCaller;
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller;
import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.document.DocumentConfigEntrance;
import com.baidu.netdisk.document.DocumentConfigHelper;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.types.ShareConfigHelper;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.PrintSelectionHelper;
import com.baidu.netdisk.uiframe.containerimpl.ViewParentDirHelper;
import com.baidu.netdisk.uiframe.containerimpl.AddToPlayListHelper;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext;

/**
 * 操作各种按钮事件
 */
public class CloudFileOperationHelper implements ICloudFileOperationHelper, Serializable {

    /**
     * Log tag used by every Logger2 call in this class.
     */
    private static final String TAG = "uiframe";

    /**
     * Move-type codes that dealMove forwards unchanged to MoveFileHelper.onMoveRequested;
     * dealMoveToSafeBox is the only method here that picks one itself.
     */
    public static final int MOVE_FILE_IN_SAFE_BOX = 1;                 // 将外部文件移入隐藏空间
    public static final int MOVE_FILE_OUT_SAFE_BOX = 2;                // 将隐藏空间内文件移出隐藏空间
    public static final int MOVE_FILE_INSIDE_SAFE_BOX = 3;             // 将隐藏空间内文件移入隐藏空间
    public static final int MOVE_FILE_INSIDE_NETDISK = 4;              // 将外部文件移入外部

    /**
     * The move, delete and rename helpers and their receivers are built once in the constructor
     * and kept for the helper's whole life.
     */
    private final MoveFileHelper mMoveHelper;
    private final DeleteFileHelper.DeleteFileResultReceiver mDeleteFileResultReceiver;
    private final DeleteFileHelper.DeleteResultView mDeleteFileResultView;
    private final DeleteFileHelper mDeleteHelper;
    /**
     * The rename receiver is also handed to the details dialog in dealDetail, so renames started
     * from that dialog report through the same toast view.
     */
    private final RenameFileHelper.RenameFileToastReceiver mRenameResultView;
    private final RenameFileHelper.RenameResultReceiver mRenameResultReceiver;
    /**
     * Every CloudFileServiceHelper.copy call in this class passes this receiver, so all copy
     * outcomes arrive in CopyResultReceiver.
     */
    private CopyResultReceiver mCopyResultReceiver;
    private BottomBarDownloadHelper mDownloadHelper;
    /**
     * Stays null until shareFiles runs; refreshShareDialog checks for null, but the 11/12 branch
     * of onActivityResult uses it directly.
     */
    private IFileShareController mShareController;
    private Context mContext;
    /**
     * The one loading dialog shown while a copy runs; showLoadingDialog will not stack a second
     * one, and both copy result classes close it through dismissLoadingDialog.
     */
    private Dialog mProgressDialog;
    private RenameFileHelper mRenameHelper;
    private PrintSelectionHelper mPrintFileHelper;
    private SecondPwdCheckHelper mSecondPwdCheckHelper;
    private ICleanRecordHelper mCleanHelper;
    private ICollectFileHelper mCollectHelper;
    private ViewParentDirHelper mShowFileDirHelper;
    private AddToPlayListHelper mAddAudioToListHelper;

    public int mCurrentPage = -1;

    /**
     * Static receiver that gets its owner as a callback argument instead of holding an
     * outer-instance reference. It also keeps its own soft reference to the result view.
     */
    private static class CopyResultReceiver extends BaseResultReceiver<CloudFileOperationHelper> {

        SoftReference<ReceiverCallback> softResultView;

        public CopyResultReceiver(CloudFileOperationHelper owner,
                                  Handler handler, ReceiverCallback view) {
            super(owner, handler, view);
            // Second handle on the view, used by getResultView when the base class returns none;
            // as a SoftReference it may still be cleared under memory pressure.
            softResultView = new SoftReference<>(view);
        }

        @Override
        protected ReceiverCallback getResultView() {
            ReceiverCallback receiverCallback = super.getResultView();
            // Falls back to the soft reference only when the base lookup gives null, so a view
            // known to the base class always wins.
            if (receiverCallback == null && softResultView != null) {
                receiverCallback = softResultView.get();
            }
            return receiverCallback;
        }

        @Override
        protected boolean onFailed(CloudFileOperationHelper owner, ErrorType errorType, int result,
                                   Bundle resultData) {
            // The loading dialog is closed before anything else so it never stays on screen after
            // a failed copy.
            owner.dismissLoadingDialog();

            if (owner.mView != null) {
                final Activity activity = owner.mView.getViewActivity();
                // A zero result is not passed on. Nonzero codes reach onMoveFinished with status 2
                // and the code, and only while the activity is alive and not finishing.
                if (result != 0
                        && activity != null && !activity.isFinishing()) {
                    owner.mView.onMoveFinished(2, result);
                }
            }
            // The base failure handling still runs afterwards, and its return value is passed
            // through unchanged.
            return super.onFailed(owner, errorType, result, resultData);
        }

        @Override
        protected void onSuccess(CloudFileOperationHelper owner, Bundle resultData) {
            // Success reports status 1 with code 0, again only to a live activity.
            super.onSuccess(owner, resultData);
            owner.dismissLoadingDialog();

            if (owner.mView != null) {
                final Activity activity = owner.mView.getViewActivity();
                if (activity != null && !activity.isFinishing()) {
                    owner.mView.onMoveFinished(1, 0);
                }
            }
        }

        @Override
        protected void onOperating(CloudFileOperationHelper owner, Bundle resultData) {
            super.onOperating(owner, resultData);
            owner.dismissLoadingDialog();
            if (owner.mView == null) {
                return;
            }

            // With a non-empty bundle this only toasts a refresh action when getResultView finds
            // no view, since CopyResultView.onOperating has its own toast for that case. With a
            // null or empty bundle the view gets status 3 instead.
            if (resultData != null && !resultData.isEmpty()) {
                final ReceiverCallback view = getResultView();
                final String action = resultData.getString("com.torsavio.RESULT");
                if (view == null && CloudFileServiceHelper.isRefreshAction(action)) {
                    ToastUtils2.showToast(R.string.is_refreshing_try_later);
                }
            } else {
                final Activity activity = owner.mView.getViewActivity();
                if (activity != null && !activity.isFinishing()) {
                    owner.mView.onMoveFinished(3, 0);
                }
            }
        }
    }

    /**
     * Inner class rather than static so that dismissLoading can reach the outer
     * dismissLoadingDialog; it supplies the failure dialogs and the error text for copy.
     */
    private class CopyResultView extends ReceiverCallback {

        public CopyResultView(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(final Activity activity, FailedViewManager manager) {
            // Sets a plain placeholder, then registers dialog builders for two error numbers:
            // 31075 gets a single-button dialog, and -2 gets a dialog with its own confirm text.
            // Both use the copy-failed title.
            manager.setPlaceholder(new FailedViewManager.FailedViewPlaceholder());

            NewVersionDialog.NewVersionDialogBuilder blockBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            blockBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know);
            blockBuilder
                    .setTitleRes(R.string.copy_link_failed);
            manager.setErrorNoView(31075,
                    new FailedViewManager.FailedViewPlaceholder(blockBuilder));

            NewVersionDialog.NewVersionDialogBuilder defaultBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            defaultBuilder
                    .setTitleRes(R.string.copy_link_failed).
                    setConfirmTextRes(R.string.know_it);
            manager.setErrorNoView(-2, new FailedViewManager.FailedViewPlaceholder(defaultBuilder));
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int result, Bundle resultData, Activity activity) {
            // Builds the message from two fallbacks. The config value falls back to 500, and the
            // limit code falls back to 2000 when the bundle lacks that key. Both are passed to
            // getCopyFailedMessage with the error type and result.
            final int defaultMax = AppConfig2.getInstance().getInt("album_config_max_dir_number", 500);
            final int limitCode = resultData.getInt("com.torsavio.RESULT_FAILED", 2000);
            return ErrorMessagesKt.getCopyFailedMessage(errorType,
                    result, limitCode, defaultMax, activity);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            // Base handling runs first, then the shared loading dialog is closed.
            super.onSuccess(resultData);
            dismissLoading();
        }

        @Override
        protected void onOperating(Bundle resultData) {
            super.onOperating(resultData);
            dismissLoading();
            // A refresh action reported while operating is shown as a try-later toast; any other
            // action only closes the loading dialog.
            if (resultData != null && !resultData.isEmpty()) {
                String action = resultData.getString("com.torsavio.RESULT");
                if (CloudFileServiceHelper.isRefreshAction(action)) {
                    ToastUtils2.showToast(R.string.is_refreshing_try_later);
                }
            }
        }
    }

    /**
     * Public because CopyResultReceiver, being static, reads it through its owner argument.
     */
    public IOptionBarView mView;

    /**
     * Order matters here. The second-password helper exists before the move and delete helpers
     * that take it, and each receiver exists before the helper it is passed to. Every new
     * Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one, normally the main thread. The download helper gets null for its second
     * argument.
     */
    public CloudFileOperationHelper(IOptionBarView view, Context context) {
        mView = view;
        mContext = context;
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(view.getViewActivity());
        mDeleteFileResultView = new DeleteFileHelper.DeleteResultView(mView.getViewActivity());
        mDeleteFileResultReceiver = new DeleteFileHelper
                .DeleteFileResultReceiver(CloudFileOperationHelper.this,
                new Handler(), mDeleteFileResultView);
        mRenameResultView = new RenameFileHelper.RenameFileToastReceiver(mView.getViewActivity());
        mRenameResultReceiver = new RenameFileHelper.RenameResultReceiver(CloudFileOperationHelper.this,
                    new Handler(), mRenameResultView);
        mCopyResultReceiver = new CopyResultReceiver(CloudFileOperationHelper.this, new Handler(),
                    new CopyResultView(mView.getViewActivity()));
        mCleanHelper = ComponentFactory.createCleanRecordHelper(mView);
        mRenameHelper = new RenameFileHelper(mView, mRenameResultReceiver);
        mMoveHelper = new MoveFileHelper(view, mSecondPwdCheckHelper);
        mDeleteHelper = new DeleteFileHelper(mView, false, mSecondPwdCheckHelper,
                mDeleteFileResultReceiver);
        mDownloadHelper = new BottomBarDownloadHelper(mView, null);
        mCollectHelper = ComponentFactory.createCollectFileHelper(mView);
        mShowFileDirHelper = new ViewParentDirHelper(mView);
        mAddAudioToListHelper = new AddToPlayListHelper(mView);
        mPrintFileHelper = new PrintSelectionHelper();
    }

    // 下载多个文件
    @Override
    public void dealDownload() {
        Logger2.d(TAG, "CloudFileOperationHelper， 下载");

        // Download goes ahead only when the default download directory exists or can be created.
        // Passing false keeps folders in the selection.
        if (ensureDirExists(DownloadPathConfig.getDefaultDirectory(mContext))) {
            downloadSelectedFiles(false);
        }
    }

    //分享文件
    @Override
    public void dealShare() {
        // Share type built from two packed values; it reaches ShareCreateCaller unchanged.
        final int shareType = ShareConfigHelper.pack2(2, 9);
        Logger2.d(TAG, "CloudFileOperationHelper， 分享");
        List<CloudFile> fileListTemp = mView.getSelectedFiles();
        // The selection is captured before edit mode is cancelled, and the share works from that
        // captured list.
        mView.cancelEditMode();

        if (CollectionUtils.isEmpty(fileListTemp)) {
            return;
        }

        shareFiles(fileListTemp, shareType);
    }

    @Override
    public void dealDelete(boolean isDeleteLink) {
        Logger2.d(TAG, "CloudFileOperationHelper， 删除");
        // Unlike share and rename, delete leaves edit mode on when there is a selection; edit mode
        // is cancelled here only for an empty one.
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(selectedFiles)) {
            mView.cancelEditMode();
            return;
        }

        // A running background task blocks the delete; hasRunningTask has already shown the toast.
        boolean isRunningTask = hasRunningTask();
        if (isRunningTask) {
            return;
        }

        FileOperationLimitHelper helper = new FileOperationLimitHelper();
        int fileCountLimit = helper.getMaxSelectCount();
        // A limit of zero or less means no limit. Example: 250 selected with a limit of 200 shows
        // the over-limit dialog, and OK deletes only the first 200.
        if (selectedFiles.size() > fileCountLimit && fileCountLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(mView.getViewActivity(),
                    0,
                    fileCountLimit, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            // subList is a view over the first fileCountLimit entries of the
                            // captured selection.
                            mDeleteHelper.deleteFiles(selectedFiles.subList(0, fileCountLimit), isDeleteLink);
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    });

            // These counters record which path was taken: over the limit or within it.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_more_than_limit");
        } else {
            mDeleteHelper.deleteFiles(selectedFiles, isDeleteLink);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_less_than_limit");
        }
    }

    @Override
    public void dealRename() {
        Logger2.d(TAG, "CloudFileOperationHelper， 重命名");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();

        // Edit mode is cancelled before any check, so even a rejected rename leaves edit mode.
        mView.cancelEditMode();
        if (CollectionUtils.isEmpty(selectedFiles)) {
            return;
        }

        // Rename needs exactly one file; a multi-selection is dropped silently.
        if (selectedFiles.size() > 1) {
            return;
        }

        boolean isRunningTask = hasRunningTask();
        if (isRunningTask) {
            return;
        }

        final CloudFile file = selectedFiles.get(0);
        if (file == null) {
            return;
        }

        // The path is adjusted by getCurrentPath(CloudFile). A result of exactly "/apps" is
        // refused with a system-folder toast.
        final String currentPath = getCurrentPath(file);
        String newName = file.getFileName();
        int category = file.getCategory();
        if ("/apps".equals(currentPath)) {
            ToastUtils2.showToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err);
            return;
        }
        // The rename helper is given the current name, the directory flag and the category, and
        // its result goes to mRenameResultReceiver.
        mRenameHelper.createFolder(currentPath, newName, file.isDirectory(), category);
    }

    @Override
    public void dealMore() {
        Logger2.d(TAG, "CloudFileOperationHelper， 更多");
        mView.showMore();
    }

    // 移入隐藏空间 用同一个接口
    @Override
    public void dealMove(final int moveType, final boolean isDirectory, final CloudFile shareTodirectory,
                         final String existedDir) {
        Logger2.d(TAG, "CloudFileOperationHelper， 移动");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(selectedFiles)) {
            mView.cancelEditMode();
            return;
        }

        FileOperationLimitHelper helper = new FileOperationLimitHelper();
        int fileCountLimit = helper.getMaxSelectCount();
        // A new MoveFileHelper is made per call for the non-directory branch; it shares
        // mSecondPwdCheckHelper with the long-lived mMoveHelper.
        final MoveFileHelper helper2 = new MoveFileHelper(mView, mSecondPwdCheckHelper);
        if (selectedFiles.size() > fileCountLimit && fileCountLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(mView.getViewActivity(),
                    1,
                    fileCountLimit, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            // The directory branch moves into shareTodirectory through
                            // moveSelectedFile and ignores moveType and existedDir.
                            if (isDirectory) {
                                moveSelectedFile(shareTodirectory);
                            } else {
                                helper2.onMoveRequested(moveType, selectedFiles.subList(0, fileCountLimit), existedDir);
                            }
                        }
                        @Override
                        public void onCancelBtnClick() {
                        }
                    });

            // Same limit rule and counters as delete, under move-specific counter names.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("move_more_than_limit");
        } else {
            if (isDirectory) {
                moveSelectedFile(shareTodirectory);
            } else {
                helper2.onMoveRequested(moveType, selectedFiles, existedDir);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("move_less_than_limit");
        }
    }

    @Override
    public void dealCopy(boolean isDirectory, CloudFile cloudFile) {
        Logger2.d(TAG, "CloudFileOperationHelper， 复制");

        // The one-element array lets the lambda write a result. The copy is blocked only if the
        // callback has set true before showBottomEnterpriseCertificationInvalidDialog returns,
        // since flag is read straight after the call.
        Boolean[] flag = new Boolean[1];
        flag[0] = false;
        EnterpriseContext.showBottomEnterpriseCertificationInvalidDialog(mView.getViewActivity(), null, item -> {
            flag[0] = item;
            return null;
        });
        if (flag[0]) {
            return;
        }

        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(selectedFiles)) {
            mView.cancelEditMode();
            return;
        }

        FileOperationLimitHelper helper = new FileOperationLimitHelper();
        int fileCountLimit = helper.getMaxSelectCount();
        // Same limit rule as delete, with no statistics counter. On OK, copyFiles is not given a
        // sublist, because copyFile trims the selection to the limit itself.
        if (selectedFiles.size() > fileCountLimit && fileCountLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(mView.getViewActivity(),
                    3,
                    fileCountLimit, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            if (isDirectory) {
                                copySelectedFile(cloudFile);
                            } else {
                                copyFiles();
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
        } else {
            if (isDirectory) {
                copySelectedFile(cloudFile);
            } else {
                copyFiles();
            }
        }
    }

    @Override
    public void dealDetail() {

        Logger2.d(TAG, "CloudFileOperationHelper， 查看详细信息");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();

        // Details are shown only when exactly one file is selected; otherwise the call does
        // nothing.
        if (isEditSingleFile()) {
            SubShareDirectorOrFileInfoDialog.Companion.showInfoDialog(mView.getViewActivity(), selectedFiles.get(0),
                    mRenameResultReceiver);
        }
    }

    @Override
    public void dealMoveToSafeBox() {
        Logger2.d(TAG, "CloudFileOperationHelper， 移入隐藏空间");
        dealMove(CloudFileOperationHelper.MOVE_FILE_IN_SAFE_BOX, false, null, null);
    }

    @Override
    public void cleanRecord(int type) {
        Logger2.d(TAG, "CloudFileOperationHelper， 清除记录");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        // The counter records whether the whole list was selected, passed as the string "true" or
        // "false".
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_service_clean_recent_record_all", String.valueOf(mView.isSelectAllFiles()));
        // Record ids are the file ids as strings, in selection order.
        List<String> ids = new ArrayList<>();
        for (CloudFile file : selectedFiles) {
            ids.add(String.valueOf(file.getFileId()));
        }
        mView.cancelEditMode();
        // A processing dialog is shown before cleaning starts; its dismissal is left to the clean
        // helper's flow.
        mView.showProcessingDialog(R.string.delete_recent_loading_text);
        mCleanHelper.onRecordsCleaned(type, ids, false);

    }

    @Override
    public void openDir() {
        Logger2.d(TAG, "CloudFileOperationHelper， 打开目录");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(selectedFiles)) {
            return;
        }

        OpenFileSystemHelper openFileSystemHelper = new OpenFileSystemHelper();
        // Opens the parent directory of the first selected file, even when several are selected.
        openFileSystemHelper.openDirActivity(mView.getViewActivity(), selectedFiles.get(0).getParent(), true);
    }

    @Override
    public void collectFile() {
        Logger2.d(TAG, "CloudFileOperationHelper， 收藏");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        mView.cancelEditMode();

        if (CollectionUtils.isEmpty(selectedFiles)) {
            return;
        }

        // Collecting takes a single file only; edit mode is already cancelled before these checks.
        if (selectedFiles.size() > 1) {
            return;
        }

        mCollectHelper.onFilesCollected(selectedFiles);
    }

    @Override
    public void unCollectFile() {
        Logger2.d(TAG, "CloudFileOperationHelper， 取消收藏");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        mView.cancelEditMode();

        if (CollectionUtils.isEmpty(selectedFiles)) {
            return;
        }

        if (selectedFiles.size() > 1) {
            return;
        }

        mCollectHelper.onFilesUncollected(selectedFiles);

    }

    @Override
    public void showFileDir() {
        Logger2.d(TAG, "CloudFileOperationHelper， 查看所在目录");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();

        if (CollectionUtils.isEmpty(selectedFiles)) {
            return;
        }

        // Showing a file's directory needs exactly one selection.
        if (selectedFiles.size() > 1) {
            return;
        }

        mShowFileDirHelper.openParentDirectory(selectedFiles.get(0));
    }

    private void moveSelectedFile(CloudFile fileTemp) {
        // Shared directories skip the path and album checks in moveToDir and move straight to
        // their file path with no second (pcs) path.
        if (fileTemp.isSharedToMeDirectory() || fileTemp.isMySharedDirectory()) {
            //不可选择可移动位置，没有pcs文件路径
            mMoveHelper.moveFile(fileTemp.getFilePath(), null);
        } else {
            moveToDir(fileTemp.getFilePath(), null, fileTemp.getDirectoryType());
        }
    }

    public void moveToDir(String targetDir, String targetDirPcs, int phototype) {
        Logger2.d(TAG, "CloudFileOperationHelper， 移动到指定目录");
        if (targetDir == null) {
            return;
        }

        // Despite its name, the flag is true when the target's type is a property album; such
        // targets need a confirmation before the move.
        boolean isSharedToMe = CloudFileContract.CloudFileSelection.isPropertyAlbum(phototype);
        final MoveFileHelper helper = this.mMoveHelper;
        if (isSharedToMe) {
            showAlbumMoveDialog(targetDir, targetDirPcs, helper);
            return;
        }

        helper.moveFile(targetDir, targetDirPcs);
    }

    @Override
    public void addAudioList() {
        Logger2.d(TAG, "CloudFileOperationHelper， 添加音频到播单");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        mView.cancelEditMode();

        // The whole selection is passed on with no emptiness check here.
        mAddAudioToListHelper.addToPlayList(selectedFiles);
    }

    // 只显示图片时候相册弹出的提示Dialog(移动)
    private void showAlbumMoveDialog(final String targetDir, final String targetDirPcs, final MoveFileHelper moveFileHelper) {
        int messageId = R.string.move_property_album_only_show_image;
        // The album_video_diff_open flag switches the message from the image-only text to the
        // media text; the title and buttons stay the same.
        boolean isAlbumAndVideoDiff = AppConfig4.getInstance().getBoolean("album_video_diff_open");
        if (isAlbumAndVideoDiff) {
            messageId = R.string.move_property_album_only_show_media;
        }
        CommonDialog2 commonDialog = new CommonDialog2();
        final Dialog dialog = commonDialog.createDialog(mView.getViewActivity(), R.string.dest_dir_is_property_album,
                messageId, R.string.quick_action_move, R.string.cancel);
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                // The dialog is dismissed before the move starts, and cancel only dismisses it.
                moveFileHelper.moveFile(targetDir, targetDirPcs);
            }

            @Override
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 只显示图片时候相册弹出的提示Dialog（复制）
    private void showOnlyShowImageDialog(final String targetDir) {
        // Mirror of showAlbumMoveDialog for copy: the confirm button runs copyFile(targetDir),
        // which skips the album check a second time.
        int messageId = R.string.copy_property_album_only_show_image;
        boolean isAlbumAndVideoDiff = AppConfig4.getInstance().getBoolean("album_video_diff_open");
        if (isAlbumAndVideoDiff) {
            messageId = R.string.copy_property_album_only_show_media;
        }
        CommonDialog2 commonDialog = new CommonDialog2();
        final Dialog dialog = commonDialog.createDialog(mView.getViewActivity(), R.string.dest_dir_is_property_album,
                messageId, R.string.quick_action_copy, R.string.cancel);
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                copyFile(targetDir);
            }

            @Override
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private boolean ensureDirExists(String dirPath) {
        boolean res = false;
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            res = true;
        } else {
            // mkdir creates only the last path element, so it returns false when a parent is
            // missing, and the toast below then fires.
            res = dir.mkdir();
        }

        if (!res) {
            ToastUtils2.showToast(mContext, R.string.download_folder_not_exist);
        }

        return res;
    }

    private boolean hasRunningTask() {
        CloudFileCacheCleaner mHelper = new CloudFileCacheCleaner();
        // A new cleaner is made per check; only the exact status "running" counts as busy, and it
        // shows a toast.
        String cleanStatus = mHelper.getTaskStatus();
        boolean result = false;
        if ("running".equals(cleanStatus)) {
            result = true;
            ToastUtils2.showToast(R.string.filemanager_has_task_running);
        }
        return result;
    }

    /**
     * 当重命名/新建文件夹时，文件路径做调整，用于获取关联名称的路径
     */
    private String getCurrentPath(CloudFile cloudFile) {
        String fileName = cloudFile.getFileName();
        // Returns the path CloudFileHelper prefers for this file name; rename and copy both use it
        // as the file's source path.
        return CloudFileHelper.getFilePreferPath(cloudFile.getFilePath(), fileName);
    }

    private String getCurrentPath() {
        // Null when the view has no current directory; copyFile passes this as the source
        // directory for listings with no category.
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath().getFilePath();
    }

    private void downloadSelectedFiles(boolean justFile) {

        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(selectedFiles)) {
            mView.cancelEditMode();
            return;
        }

        ArrayList<CloudFile> selectedFile = new ArrayList<>();
        ArrayList<CloudFile> selectedFolder = new ArrayList<>();
        int fileNum = 0;
        int folderNum = 0;
        for (CloudFile cloudFile : selectedFiles) {
            // Null entries are skipped and not counted in either total.
            if (cloudFile == null) {
                continue;
            }

            if (cloudFile.isDirectory()) {
                // With justFile true, folders are left out entirely. Example: two files and one
                // folder with justFile false give fileNum 2 and folderNum 1.
                if (justFile) {
                    continue;
                }
                folderNum++;
                selectedFolder.add(cloudFile);
            } else {
                fileNum++;
                selectedFile.add(cloudFile);
            }
        }

        mDownloadHelper.downloadFiles(selectedFile, selectedFolder, fileNum, folderNum);

        // Edit mode is cancelled only after the download helper has received the lists.
        mView.cancelEditMode();
    }

    private void shareFiles(List<CloudFile> fileTemps, int shareType) {
        int mode = 1;

        ArrayList<CloudFile> selectedList = new ArrayList<>();
        // The array is sized for the raw list but filled by position in selectedList, so null
        // entries compact it. Example: [a, null, dirB] gives selectedList [a, dirB] and
        // isDirectory [false, true, false].
        boolean[] isDirectory = new boolean[fileTemps.size()];
        boolean isWorkFile = false;
        boolean isAlbumFile = false;
        for (int i = 0; i < fileTemps.size(); ++i) {
            CloudFile fileTemp = fileTemps.get(i);
            if (fileTemp == null) {
                continue;
            }
            if (!isWorkFile) {
                // Once any file is a workspace file the flag stays true, and later files are not
                // checked.
                isWorkFile = WorkspaceCaller.isWorkspaceFile(fileTemp.path);
            }
            selectedList.add(fileTemp);
            isDirectory[selectedList.size() - 1] = fileTemp.isDirectory();
            // Set when any selected directory has type 1, 2 or 3; that flag triggers the
            // confirmation dialog before sharing.
            if (!isAlbumFile && fileTemp.isDirectory()) {
                int directoryType = fileTemp.getDirectoryType();
                if (directoryType == 2 ||
                        directoryType == 1 ||
                        directoryType == 3) {
                    isAlbumFile = true;
                }
            }
        }
        // Share channel options are added in a fixed order, and the order of these calls is the
        // order the builder receives them.
        ShareOption.ShareOptionBuilder builder = new ShareOption.ShareOptionBuilder(mContext, mode)
                .addWeixinOption()
                .addQqOption()
                .addSinaOption()
                .addWeixinQuanOption()
                .addQqZoneOption()
                .addSecretLinkOption();

        builder.addQrCodeOption()
                .setSelectList(selectedList)
                .setIsDirectory(isDirectory)
                .setNeedPeriod(true)
                .ignoreFlag(true)
                .setNeedPassword(true);

        // Workspace files get neither the friends option nor the PC option; both depend on the
        // same flag.
        if (!isWorkFile) {
            builder.addFriendsOption();
        }

        builder.addViewLimitOption();

        if (!isWorkFile) {
            builder.addPcOption();
        }

        // The long-picture option appears only for a single PDF, and only when DocumentOpenCaller
        // reports support.
        if (selectedList.size() == 1 && FileType.isPDF(selectedList.get(0).getFileName())
                && DocumentOpenCaller.isSupportPdfLongPic(mContext)) {
            builder.addPdfLongPicOption();
        }

        // Office-to-PDF entries are looked up only for a single non-workspace file.
        if (selectedList.size() == 1 && !isWorkFile) {
            DocumentConfigHelper documentConfigHelper = new DocumentConfigHelper();
            List<DocumentConfigEntrance> entranceList = documentConfigHelper.getEntranceList(mContext, selectedList,
                    6, false);
            if (entranceList != null && entranceList.size() > 0) {
                for (DocumentConfigEntrance entrance:entranceList) {
                    int cfgId = entrance.getConvertOption();
                    // Trace of the statistics label: cfgId 7 gives office_Excel, 5 gives
                    // office_Word, and 6 keeps office_Ppt. Other values add nothing.
                    if (cfgId == 5
                            || cfgId == 7
                            || cfgId == 6) {
                        builder.addOfficeToPdfOption();
                        String statArgu = "office_Ppt";
                        if (cfgId == 7) {
                            statArgu = "office_Excel";
                        } else if (cfgId == 5) {
                            statArgu = "office_Word";
                        }
                        UBCStatistics.onEventStatistics("1575", "doc", "display", "share_panel", "SaveAsPdf_disp", statArgu);
                    }
                }
            }
        }

        builder.addOtherOption();

        ShareOption option = builder.build();
        // The controller is created before any confirmation, so the confirm listener below can
        // call it.
        mShareController = ShareCreateCaller.createFileShareController(mView.getViewActivity(), option, null, shareType);
        // For album-type folders the share dialog opens only after the user confirms; otherwise it
        // opens at once.
        if (isAlbumFile) {
            int messageId = R.string.confirm_share_property_album_context;
            boolean isAlbumAndVideoDiff = AppConfig4.getInstance().getBoolean("album_video_diff_open");
            if (isAlbumAndVideoDiff) {
                messageId = R.string.confirm_share_property_media_context;
            }
            new NewVersionDialog.NewVersionDialogBuilder(mView.getViewActivity())
                    .setTitleRes(R.string.confirm_share_property_album)
                    .setContentTextRes(messageId)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmTextRes(R.string.tab_share_confirm)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            mShareController.showShareDialog();
                        }
                    }).show();
        } else {
            mShareController.showShareDialog();
        }
    }

    @Override
    public void refreshShareDialog(int refreshCode) {
        if (mShareController != null) {
            // Passes the refresh code to the share panel when one has been created; before any
            // share this does nothing.
            mShareController.refreshShareDialog(refreshCode);
        }
    }

    private void copyFiles() {
        // Any failed or running task blocks the copy before the folder picker opens.
        boolean hasTask = hasRunningOrFailedTask();
        if (hasTask) {
            return;
        }
        final List<CloudFile> fileInfos = mView.getSelectedFiles();
        String json = "";
        try {
            // The first selected file is sent to the picker as Gson JSON. On any exception it is
            // logged and json stays empty.
            json = new Gson().toJson(fileInfos.get(0));
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        // In enterprise space the picker gets the enterprise cid and name and the enterprise space
        // type. Otherwise it gets the default space type with empty cid and name.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            OpenActivityCaller.startSelectFolderDialogActivity(mView.getViewActivity(),
                    101, "copy", false,
                    false, true, EnterpriseConfig.INSTANCE.getCid(),
                    EnterpriseConfig.INSTANCE.getName(), json,
                    fileInfos.size(), false, NetworkSpaceType.ENTERPRISE.getTypeValue(), null, null, 0);
        } else {
            int defaultSpaceType = NetworkSpaceType.DEFAULT.getTypeValue();
            if (WorkspaceCaller.isWorkspaceOpen()) {
                // When the workspace is open, -1 replaces the default space type.
                defaultSpaceType = -1;
            }
            OpenActivityCaller.startSelectFolderDialogActivity(mView.getViewActivity(),
                    101, "copy", true,
                    true, false, "", "", json,
                    fileInfos.size(), false, defaultSpaceType, null, null, 0);
        }
    }

    private boolean hasRunningOrFailedTask() {
        CloudFileCacheCleaner helpker = new CloudFileCacheCleaner();
        final int failedType = helpker.getFailedTaskType();
        String cleanStatus = helpker.getTaskStatus();

        // A nonzero failed type shows a blocking dialog and returns true, so running status is not
        // checked in that case.
        if (failedType != 0) {
            int msgId = R.string.filemanager_has_failed_task;
            CommonDialog2 commonDialog = new CommonDialog2();
            final Dialog dialog = commonDialog.createDialog(mView.getViewActivity(), R.string.filemanager_cannot_start_task,
                    msgId, R.string.filemanager_view_failed_files, R.string.cancel);
            commonDialog.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    Intent intent;
                    // Failed type 2 opens the duplicate-files screen; any other nonzero type opens
                    // the failed-list screen with that type. Both get task type 5.
                    if (failedType == 2) {
                        intent = new Intent(mView.getViewActivity(), FileManagerDupFilesActivity.class);
                        intent.putExtra("extra_task_type", 5);
                        mView.getViewActivity().startActivity(intent);
                    } else {
                        intent = new Intent(mView.getViewActivity(), FileManagerFailedListActivity.class);
                        intent.putExtra("extra_file_manager_failed_type", failedType);
                        intent.putExtra("extra_file_manager_task_type", 5);
                        mView.getViewActivity().startActivity(intent);
                    }
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filemanager_unhandled_task_dlg_click_view");
                }

                @Override
                public void onCancelBtnClick() {
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filemanager_unhandled_task_dlg_click_cancel");
                }
            });
            dialog.show();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_filemanager_unhandled_task_dlg");

            return true;
        }

        // Without a failed task, a running task still blocks, with a toast instead of a dialog.
        if ("running".equals(cleanStatus)) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    protected boolean isEditSingleFile() {
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        // True only for a selection of exactly one; null and multi-selections both give false.
        if (selectedFiles == null || selectedFiles.size() != 1) {
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 11 and 12 belong to the share controller; 101 is the copy folder picker
        // started by copyFiles; 110 is a move folder picker.
        if (requestCode == 11 || requestCode == 12) {
            mShareController.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == 101) {
            // A cancelled pick does nothing; any other result reads the chosen folder from
            // SELECT_PATH.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            CloudFile targetFile = data.getParcelableExtra("SELECT_PATH");
            // The folder's directory type goes to copyFile so the property-album confirmation can
            // apply.
            copyFile(targetFile.getFilePath(), targetFile.getDirectoryType()); // 复制
        } else if (requestCode == 110) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            CloudFile targetFile = data.getParcelableExtra("SELECT_PATH");
            // The move branch checks the picked folder for null before moving to it.
            if (targetFile != null) {
                moveToDir(targetFile.getFilePath(), null, targetFile.getDirectoryType());
            }
        }
    }

    private void copySelectedFile(CloudFile fileTemp) {
        // Shared directories copy straight to their path with no album check. Other folders pass
        // their property field, not their directory type, to the album check.
        if (fileTemp.isSharedToMeDirectory() || fileTemp.isMySharedDirectory()) {
            //不可选择可复制位置
            copyFile(fileTemp.getFilePath());
        } else {
            copyFile(fileTemp.getFilePath(), fileTemp.property);
        }
    }

    /**
     * 复制到某个位置
     */
    public void copyFile(String targetDir, int phototype) {

        if (TextUtils.isEmpty(targetDir)) {
            return;
        }

        // A property-album target first shows the confirmation, whose OK runs copyFile(targetDir).
        boolean isSharedToMe = CloudFileContract.CloudFileSelection.isPropertyAlbum(phototype);
        if (isSharedToMe) {
            showOnlyShowImageDialog(targetDir);
            return;
        }

        copyFile(targetDir);
    }


    private void copyFile(String targetDir) {

        if (TextUtils.isEmpty(targetDir)) {
            return;
        }

        String destPath = targetDir;
        // One trailing path connector is removed unless the target is exactly "/". The connector
        // is then added back in destPathTemp for the prefix test below.
        if (!"/".equals(destPath) && destPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            destPath = destPath.substring(0, destPath.length() - 1);
        }
        String destPathTemp = destPath + FileUtils2.PATH_CONNECTOR;

        List<CloudFile> copySrcFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(copySrcFiles)) {
            return;
        }

        FileOperationLimitHelper helper = new FileOperationLimitHelper();
        int fileCountLimit = helper.getMaxSelectCount();

        // Unlike delete and move, copy trims silently to the first fileCountLimit files here,
        // without a dialog.
        if (copySrcFiles.size() > fileCountLimit && fileCountLimit > 0) {
            copySrcFiles = copySrcFiles.subList(0, fileCountLimit);
        }

        ArrayList<MoveCopyFile> files = new ArrayList<MoveCopyFile>();
        int count = 0;
        for (CloudFile fileTemp : copySrcFiles) {
            if (fileTemp == null) {
                continue;
            }

            boolean isDirectory = fileTemp.isDirectory();
            final String path = getCurrentPath(fileTemp);
            String oldPath = FileUtils2.getFileDirectory(path);
            // A share path whose parent is the root is treated as being under "/<share>", so it
            // does not count as sitting in "/".
            if (ShareDirectoryContract.Directories.isSharePath(path) && "/".equals(oldPath)) {
                oldPath = "/<share>";
            }
            // The source directory is trimmed the same way as destPath, so the equality test
            // compares matching forms.
            if (!"/".equals(oldPath) && oldPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                oldPath = oldPath.substring(0, oldPath.length() - 1);
            }

            // Files already in the target folder are counted and skipped, not copied.
            if (destPath.equals(oldPath)) {
                count++;
                continue;
            }
            // Copying a folder into itself or one of its subfolders aborts the whole copy with a
            // toast, and nothing is sent.
            if (isDirectory && destPathTemp.startsWith(path + FileUtils2.PATH_CONNECTOR)) {
                ToastUtils2.showToast(R.string.copy_failed_to_subdirectory);
                return;
            }
            files.add(new MoveCopyFile(path, fileTemp.getFileName(), null, isDirectory));
        }
        // Example: three selected, all already in the target, gives count 3, which equals the
        // size, so only the already-exists toast shows. If two of three match, the third is
        // copied.
        if (count == copySrcFiles.size()) {
            ToastUtils2.showToast(R.string.copy_exist);
            return;
        }
        // The loading dialog goes up just before the service call; the copy receiver and result
        // view close it.
        showLoadingDialog(R.string.copy_loading);
        // 复制到普通目录
        CloudFileServiceHelper.copy(mView.getViewActivity().getApplicationContext(), mCopyResultReceiver,
                files, destPath, mView.getCurrentCategory() > 0 ? null : getCurrentPath(), 2);
    }

    private void showLoadingDialog(int msgId) {
        // A dialog that is already showing is kept, so repeated copies never stack a second one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = LoadingDialog.show(mView.getViewActivity(), mView.getViewActivity().getString(msgId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for BACK consumes the key, so the user cannot close the loading
                // dialog with it.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void dismissLoadingDialog() {
        // Safe to call when no dialog exists or it is already hidden; both copy result classes
        // rely on this.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /*
      * 打印
      */
    @Override
    public void printFiles(boolean isPrintPicture) {
        List<CloudFile> files = mView.getSelectedFiles();
        // The full selection and the picture flag go to the print helper with no checks here.
        mPrintFileHelper.printSelected(files, mView.getViewActivity(), isPrintPicture);
    }

}
