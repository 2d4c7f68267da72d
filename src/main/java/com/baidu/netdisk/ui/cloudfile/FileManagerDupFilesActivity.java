/*
 * Walks the user through the name conflicts a move or copy task left behind, one dialog per
 * conflict row, and then submits every choice in one batch. A loader reads the conflict rows
 * (failed_type=2) from the failed-list table, and onLoadFinished takes the destination folder from
 * the first row before opening the first dialog. showDupFileDialog fills the dialog through
 * DupFileViewHolder. Each button adds a MoveCopyFile with an overwrite or newcopy choice to
 * mMoveFiles and passes the same cursor to showNext. showNext either advances to the next row,
 * applies one choice to all remaining rows when the box is ticked, or sends mMoveFiles to a move
 * or copy call whose result reaches one of the two receivers.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.NotificationCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 父目录下存在同名文件时，弹出对话框进行处理
 * （移动/复制时，目标目录下已存在同名文件时弹出该窗口提示进行处理）
 */
public class FileManagerDupFilesActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "FileManagerDupFilesActivity";
    /**
     * Intent key for the task kind; onCreate uses 5 when the extra is absent, and any value other
     * than 0 makes showNext copy rather than move.
     */
    public static final String EXTRA_TASK_TYPE = "extra_task_type";
    /**
     * 是否是从通知栏跳转进来的
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    /**
     * Formats the source and destination times in bindData; the cursor holds those times in
     * seconds, so they are multiplied by 1000 before reaching Date.
     */
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    private static final int LOADER_ID_DUP = 1;
    /**
     * When this is 0 the loader query has no task_id filter and reads conflict rows of every task.
     */
    private long mTaskId;
    /**
     * 0 selects a move in showNext and the move wording in bindData; any other value selects a
     * copy.
     */
    private int mTaskType;
    /**
     * Parent folder of the first row's destination path, set in onLoadFinished; every collected
     * file is sent to this one folder.
     */
    private String mDestPath;

    /**
     * Gets one entry per row the user resolved, in cursor order; rows skipped with the top close
     * button are never added, and an empty list at the end means no service call.
     */
    private ArrayList<MoveCopyFile> mMoveFiles;  // 待移动/复制的文件

    /**
     * 移动操作的结果接收器实例
     */
    private final MoveResultReceiver mMoveResultReceiver =
            new MoveResultReceiver(this, new Handler());
    /**
     * 复制操作的结果接收器实例
     */
    private final CopyResultReceiver mCopyResultReceiver =
            new CopyResultReceiver(this, new Handler());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // If either read throws, the fields keep their Java defaults, so mTaskType stays 0 and
            // a move is assumed; the fallback 5 applies only when the extra is simply absent.
            mTaskId = getIntent().getLongExtra("extra_file_manager_task_id", 0);
            mTaskType = getIntent().getIntExtra(EXTRA_TASK_TYPE, 5);
        }catch(Exception e){
            Logger.w(TAG, "onCreate", e);
        }
        Logger.d(TAG, "onCreate " + mTaskId);
        // showNext sends this list once, after the last row has been decided.
        mMoveFiles = new ArrayList<MoveCopyFile>();
        // onLoadFinished either opens the first dialog or finishes the activity when no rows
        // exist.
        getSupportLoaderManager().initLoader(LOADER_ID_DUP, null, this);
        NotificationCaller.clearFileManagerNotification(this);

        // 从通知栏跳过来的转化率统计
        try{
            boolean isFromNotification = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
            if (isFromNotification) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "view_filemanager_failed_task_from_notification");
            }
        }catch (Exception e){
            Logger.w(TAG, "onCreate", e);
        }

        // 统计重名对话框的显示次数
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "show_filemanager_duplicate_files_dlg");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.empty_layout_activity;
    }


    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示 重名处理 对话框，并处理相关逻辑
     */
    private void showDupFileDialog(final Cursor cursor) {
        // Expects the cursor to sit on the row being shown; the handlers and showNext keep moving
        // this same cursor object. File onto file offers overwrite on ok and new copy on cancel. A
        // source folder gets the folder title and new copy on ok, with -1 as the cancel text. A
        // file onto a folder keeps the file title and gets the same single new copy label.
        CommonDialog2 d = new CommonDialog2();
        int srcIsdir = cursor.getInt(cursor.getColumnIndex("from_file_isdir"));
        final boolean fromIsDir = CloudFileContract.isDirectory(srcIsdir);
        int destIsdir = cursor.getInt(cursor.getColumnIndex("to_file_isdir"));
        final boolean toIsDir = CloudFileContract.isDirectory(destIsdir);
        int titleRes = R.string.filemanager_dup_file_title;
        int okBtnTextRes = R.string.filemanager_dup_overwrite;
        int cancelBtnTextRes = R.string.filemanager_dup_newcopy;
        if (fromIsDir) { // from is dir
            titleRes = R.string.filemanager_dup_dir_title;
            okBtnTextRes = R.string.filemanager_dup_newcopy;
            cancelBtnTextRes = -1;
        } else if (toIsDir) { // to is dir
            okBtnTextRes = R.string.filemanager_dup_newcopy;
            cancelBtnTextRes = -1;
        }
        final Dialog dialog = d.createDialog(this, titleRes, okBtnTextRes, cancelBtnTextRes,
                 -1, R.layout.file_manager_dup_file_layout);
        // The handlers use these values instead of re-reading the cursor.
        final String srcPath = cursor.getString(cursor.getColumnIndex("from_file_path"));
        final String srcFileName = FileUtils2.getFileName(srcPath);
        // Its tick state is read when a button is pressed and reaches showNext as checkValue.
        final CheckBox allCheckbox = (CheckBox) dialog.findViewById(R.id.all_checkbox);
        DupFileViewHolder vh = new DupFileViewHolder();
        vh.bindViews(dialog);
        vh.bindData(cursor, fromIsDir, toIsDir);

        // 设置顶部关闭按钮处理逻辑
        ImageView topClose = (ImageView) dialog.findViewById(R.id.dialog_top_cancel);
        topClose.setVisibility(View.VISIBLE);
        // Closing skips this row: nothing is added, and showNext gets a null type. If the box is
        // ticked, no further rows are added and what was already chosen is submitted; if it is
        // not, the next row is shown.
        topClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showNext(cursor, allCheckbox.isChecked(), null);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "filemanager_ondup_cancel");
            }
        });
        Button cancelBottonBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        cancelBottonBtn.setTextColor(ContextCompat.getColor(this, R.color.normal_dialog_confirm_button_selector));

        d.setOnDialogCtrListener(new DialogCtrListener() { // 中间确定、取消按钮处理逻辑

            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                // 目录同名，不比较overwrite，直接 newcopy
                String conflictType;
                // Folders cannot be overwritten, so whenever either side is a folder the ok
                // button, labelled new copy above, records newcopy.
                if (fromIsDir || toIsDir) {
                    conflictType = "newcopy";
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "filemanager_ondup_newcopy");
                } else {
                    conflictType = "overwrite";
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "filemanager_ondup_overwrite");
                }

                mMoveFiles.add(new MoveCopyFile(srcPath, srcFileName, conflictType, fromIsDir));
                // Passing the chosen type lets a ticked box apply it to the remaining rows.
                showNext(cursor, allCheckbox.isChecked(), conflictType);
            }

            @Override
            public void onCancelBtnClick() {
                // Records newcopy and calls showNext before dismissing; showNext may already call
                // finish at this point.
                mMoveFiles.add(new MoveCopyFile(srcPath, srcFileName,
                        "newcopy", fromIsDir));
                showNext(cursor, allCheckbox.isChecked(), "newcopy");
                dialog.dismiss();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "filemanager_ondup_newcopy");
            }
        });

        d.setCancelable(false);
        dialog.show();
    }

    /**
     * 处理下一条同名文件记录
     * @param cursor 查询重名记录时返回的游标
     * @param checkValue 勾选框是否被选中
     * @param conflictType 冲突处理方式（覆盖/新副本）
     */
    private void showNext(Cursor cursor, boolean checkValue, String conflictType) {
        // When the box is not ticked, it advances one row and shows it, returning before anything
        // is submitted. When the box is ticked with a type, it adds every remaining row with that
        // type; with a null type (top close) it adds nothing more. At the end it submits
        // mMoveFiles, or clears the task status if the list is empty, then finishes. Example: with
        // three rows, a ticked box and newcopy on row 0 add rows 1 and 2 as newcopy, giving three
        // entries and one call.
        if (checkValue) {
            if (conflictType != null) {
                // The loop stops as soon as the cursor is closed or runs out of rows.
                while (!cursor.isClosed() && cursor.moveToNext()) {
                    final String srcPath = cursor.getString(cursor.getColumnIndex("from_file_path"));
                    // The name is the text after the last slash; a path with no slash keeps the
                    // whole path because lastIndexOf returns -1.
                    String srcFileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
                    int srcIsdir = cursor.getInt(cursor.getColumnIndex("from_file_isdir"));
                    final boolean fromIsDir = CloudFileContract.isDirectory(srcIsdir);
                    if (conflictType.equals("overwrite")) {
                        // An overwrite choice cannot apply to a folder row, so the loop stops
                        // there and shows a new dialog for that row, and later rows are decided
                        // from that dialog. A newcopy choice has no such check and is applied to
                        // folders as well.
                        int destIsdir = cursor.getInt(cursor.getColumnIndex("to_file_isdir"));
                        final boolean toIsDir = CloudFileContract.isDirectory(destIsdir);
                        // 目录同名不能覆盖，重新弹窗处理
                        if (fromIsDir || toIsDir) {
                            showDupFileDialog(cursor);
                            return;
                        }
                    }
                    mMoveFiles.add(new MoveCopyFile(srcPath, srcFileName, conflictType, fromIsDir));
                }
            }

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "filemanager_ondup_check_all");

        } else {
            if (!cursor.isClosed() && cursor.moveToNext()) { // 还有下一条同名记录，继续弹窗提示处理
                showDupFileDialog(cursor);
                return;
            }
        }


        // Both calls take the collected list and mDestPath; the matching receiver later shows a
        // toast and finishes.
        if (mMoveFiles.size() > 0) {
            if (mTaskType == 0) {
                CloudFileServiceHelper.moveFiles(BaseApplication.getAppContext(), mMoveResultReceiver, mMoveFiles, mDestPath,
                        null, 2, null);
            } else {
                CloudFileServiceHelper.copy(BaseApplication.getAppContext(), mCopyResultReceiver, mMoveFiles, mDestPath, null,
                        2);
            }
        } else {
            // Nothing was chosen, for example when the top close button was used on the only row,
            // so the task status is cleared and no service call is made.
            final CloudFileCacheCleaner mCloudFileCacheCleaner = new CloudFileCacheCleaner();
            mCloudFileCacheCleaner.clearTaskStatus();
        }
        // Finishes right after submitting; the result still arrives through the receiver field of
        // this activity.
        finish();
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_ID_DUP:
                // Only conflict rows are loaded, narrowed to mTaskId when it is non-zero; for id
                // 42 the selection is "failed_type=2 AND task_id=42". Rows are sorted by the
                // source folder flag, then the destination folder flag, both ascending, so rows
                // with the same flags sit together.
                String selectionStr = "failed_type=2";
                if(mTaskId != 0){
                    selectionStr += " AND task_id=" + mTaskId;
                }
                return new DatabaseCursorLoader(this, CloudFileContract.FileManagerFailedListTable.getUriWithBduss(AccountUtils.getInstance().getBduss()),
                new String[] { "_id", "from_file_path", "from_file_size",
                        "from_file_ctime", "from_file_isdir",
                        "to_file_path", "to_file_size",
                        "to_file_ctime", "to_file_isdir"},
                selectionStr, null , "from_file_isdir ASC,to_file_isdir ASC");
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_ID_DUP:
                if(CursorUtils.hasData(data)) { // 如果 未执行操作的重名记录存在，则弹窗处理显示
                    // The destination folder comes from the first row only; for a to_file_path of
                    // /a/b.txt, mDestPath becomes the parent of that path.
                    mDestPath = data.getString(data.getColumnIndex("to_file_path"));
                    mDestPath = FileUtils2.getParentPath(mDestPath);
                    showDupFileDialog(data);
                } else {
                    // With no conflict rows there is nothing to show.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * 重名文件 item 视图持有者
     */
    private class DupFileViewHolder {
        TextView destDesc;
        TextView destFilename;
        TextView destFilesize;
        TextView destFilemtime;
        TextView srcDesc;
        TextView srcFilename;
        TextView srcFilesize;
        TextView srcFilemtime;
        TextView allCheckDesc;
        ImageView srcIcon;
        ImageView destIcon;
        View allCheckLayout;

        /**
         * Looks up the dialog's views once; it must run before bindData, which writes into these
         * fields.
         */
        public void bindViews(Dialog dialog) {
            srcDesc = (TextView) dialog.findViewById(R.id.src_desc);
            srcIcon = (ImageView) dialog.findViewById(R.id.src_fileicon);
            srcFilename = (TextView) dialog.findViewById(R.id.src_filename);
            srcFilesize = (TextView) dialog.findViewById(R.id.src_filesize);
            srcFilemtime = (TextView) dialog.findViewById(R.id.src_filemtime);

            destDesc = (TextView) dialog.findViewById(R.id.dest_desc);
            destIcon = (ImageView) dialog.findViewById(R.id.dest_fileicon);
            destFilename = (TextView) dialog.findViewById(R.id.dest_filename);
            destFilesize = (TextView) dialog.findViewById(R.id.dest_filesize);
            destFilemtime = (TextView) dialog.findViewById(R.id.dest_filemtime);
            allCheckDesc = (TextView) dialog.findViewById(R.id.all_check_desc);
            allCheckLayout = dialog.findViewById(R.id.all_check_layout);
        }

        /**
         * Fills the views from the cursor's current row and uses the row's position to size the
         * apply-to-all text.
         */
        public void bindData(Cursor data, boolean fromIsDir, boolean toIsDir) {
            String srcFullFileName = data.getString(data.getColumnIndex("from_file_path"));
            String srcFileName = FileUtils2.getFileName(srcFullFileName);
            srcFilename.setText(srcFileName);
            int srcIcon = CloudFileHelper.getFileIcon(srcFileName, fromIsDir,
                    FileUtils2.getFilePath(srcFullFileName, srcFullFileName), 0, false);
            // Images and videos load a thumbnail from the path, with the type icon also passed in;
            // other files show only the icon resource.
            if (FileType.isImageOrVideo(srcFileName)) {
                ImageLoader.getInstance().loadThumbnail(srcFullFileName, srcIcon, 0, 0, true,
                        ThumbnailSizeType.LIST_THUMBNAIL_SIZE, this.srcIcon, null);
            } else {
                ImageLoader.getInstance().loadResource(srcIcon, this.srcIcon);
            }
            // Folders hide the size line; the description uses the move wording when mTaskType is
            // 0 and the copy wording otherwise.
            if (fromIsDir) {
                srcFilesize.setVisibility(View.GONE);
                if (mTaskType == 0) {
                    srcDesc.setText(R.string.filemanager_src_folder_desc);
                } else {
                    srcDesc.setText(R.string.filemanager_src_copy_folder_desc);
                }
            } else {
                String srcFileSize = FileSizeUtils.formatFileSize(data.getLong(data.getColumnIndex("from_file_size")));
                this.srcFilesize.setText(srcFileSize);
                if (mTaskType == 0) {
                    srcDesc.setText(R.string.filemanager_src_file_desc);
                } else {
                    srcDesc.setText(R.string.filemanager_src_copy_file_desc);
                }
            }
            long srcMtime = data.getLong(data.getColumnIndex("from_file_ctime"));
            // A time of 0 or less leaves the text unset.
            if (srcMtime > 0) {
                String srcFileMTime = sDateFormat.format(new Date(srcMtime * 1000));
                srcFilemtime.setText(srcFileMTime);
            }

            String destFullFileName = data.getString(data.getColumnIndex("to_file_path"));
            // The destination name is the text after the last slash, as in showNext, while the
            // source name comes from FileUtils2.getFileName.
            String destFileName = destFullFileName.substring(destFullFileName.lastIndexOf("/") + 1);
            int destIcon = CloudFileHelper.getFileIcon(destFileName, toIsDir,
                    FileUtils2.getFilePath(destFullFileName, destFullFileName), 0, false);
            if (FileType.isImageOrVideo(destFileName)) {
                ImageLoader.getInstance().loadThumbnail(destFullFileName, destIcon, 0, 0, true,
                        ThumbnailSizeType.LIST_THUMBNAIL_SIZE, this.destIcon, null);
            } else {
                ImageLoader.getInstance().loadResource(destIcon, this.destIcon);
            }
            destFilename.setText(destFileName);
            if (toIsDir) {
                destFilesize.setVisibility(View.GONE);
                destDesc.setText(R.string.filemanager_dest_folder_desc);
            } else {
                String destFileSize = FileSizeUtils.formatFileSize(data.getLong(data.getColumnIndex("to_file_size")));
                destFilesize.setText(destFileSize);
                destDesc.setText(R.string.filemanager_dest_file_desc);
            }
            long destMtime = data.getLong(data.getColumnIndex("to_file_ctime"));
            if (destMtime > 0) {
                String destFileMTime = sDateFormat.format(new Date(destMtime * 1000));
                destFilemtime.setText(destFileMTime);
            }

            // Counts the rows after this one: with 5 rows and the cursor at position 1, 3 remain
            // and the text shows 3. On the last row the apply-to-all area is hidden.
            final int leftCount = data.getCount() - data.getPosition() - 1;
            if (leftCount <= 0) {
                allCheckLayout.setVisibility(View.GONE);
            } else {
                allCheckDesc.setText(getString(R.string.filemanager_same_operations_left, leftCount));
            }
        }
    }

    /**
     * 移动操作的结果接收器
     */
    private static class MoveResultReceiver extends WeakRefResultReceiver<FileManagerDupFilesActivity> {

        MoveResultReceiver(FileManagerDupFilesActivity reference, Handler handler) {
            super(reference, handler);
        }

        /**
         * Code 3 is ignored and code 1 shows the success toast. A network error gets its own
         * toast, and other errors go first to AccountErrorHandler. If that handler takes the
         * error, the method returns without finishing this activity or the progress page; every
         * other path finishes both.
         */
        @Override
        protected void onResult(FileManagerDupFilesActivity reference, int resultCode, Bundle resultData) {
            // 操作进行中，不处理
            if (resultCode == 3) {
                return;
            }
            if (resultCode == 1) {
                ToastUtils2.showToast(reference, R.string.filemanager_move_sucess);
            } else if (ServiceErrorHandler.isNetworkError(resultData)) {
                // 网络异常
                ToastUtils2.showToast(reference, R.string.network_exception_message);
            } else {
                final RemoteExceptionInfo currentExceptionInfo = resultData
                        .getParcelable("com.torsavio.ERROR_INFO");
                final AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
                final boolean isHandled = accountErrorHandler.handleError(reference,
                        currentExceptionInfo);
                // 异常是否已被处理
                if (isHandled) {
                    return;
                }
                ToastUtils2.showToast(reference, R.string.move_failed);
            }
            reference.finish();

            // 结束进度页面
            FileManagerProgressActivity.finishActivity(reference);
        }
    }

    /**
     * 复制操作的结果接收器
     */
    private static class CopyResultReceiver extends WeakRefResultReceiver<FileManagerDupFilesActivity> {

        public CopyResultReceiver(FileManagerDupFilesActivity reference, Handler handler) {
            super(reference, handler);
        }

        /**
         * Same flow as the move receiver, with copy messages.
         */
        @Override
        protected void onResult(FileManagerDupFilesActivity reference, int resultCode, Bundle resultData) {
            // 操作进行中，不处理
            if (resultCode == 3) {
                return;
            }
            if (resultCode == 1) {
                ToastUtils2.showToast(reference, R.string.filemanager_copy_sucess);
            } else if (ServiceErrorHandler.isNetworkError(resultData)) {
                // 网络异常
                ToastUtils2.showToast(reference, R.string.network_exception_message);
            } else {
                final RemoteExceptionInfo currentExceptionInfo = resultData
                        .getParcelable("com.torsavio.ERROR_INFO");
                final AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
                final boolean isHandled = accountErrorHandler.handleError(reference,
                        currentExceptionInfo);
                if (isHandled) {
                    return;
                }
                ToastUtils2.showToast(reference, R.string.copy_failed);
            }
            reference.finish();

            // 结束进度页面
            FileManagerProgressActivity.finishActivity(reference);
        }
    }

}
