/*
 * Shows a non-cancelable progress dialog for a background file task and reacts to progress
 * broadcasts until the task ends. The task is move, delete, copy or transfer copy, picked by an
 * integer task type from the launch intent. onCreate reads the type, starting percent and page
 * extras, registers the receiver at priority 100 under a broadcast permission, then builds the
 * dialog. Each broadcast carries a result bean. Running updates the percent text, success
 * refreshes the destination listing and shows a toast, and failure leads to a toast, a guide
 * dialog, the duplicate-files screen or an error dialog. Hiding the dialog finishes the activity
 * and hands the current percent to an ongoing notification, and onDestroy unregisters the receiver
 * and dismisses the dialog.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.business.guide.PrivilegeGuideCallback;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.filesystem.caller.NotificationCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.permission.Permissions;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * @ClassName: FileManagerProgressActivity.java
 * @Description: 文件管理任务进度显示activity
 * 
 */

public class FileManagerProgressActivity extends BaseActivity {

    private static final String TAG = "FileManagerProgressActivity";
    /**
     * Last known percent: seeded from the launch intent in onCreate, overwritten by every
     * broadcast, and read by the hide button when it posts the ongoing notification.
     */
    private int mProgress;
    // 进度显示对话框
    private Dialog mProgressDialog;
    // 进度百分比
    private TextView mProgressText;
    // 当前任务类型，分为移动，删除，复制等
    private int mTaskType;
    /**
     * Extra from the launch intent, -1 when absent; only the value 1 is checked, to count a
     * statistic when the space-limit guide is shown.
     */
    private int mCurrentPage = -1;
    /**
     * Description: the receiver for the file manager task progress and result.
     */
    private BroadcastReceiver mFileManagerReceiver = new BroadcastReceiver() {
        // Belongs to this receiver instance, so the notification is cleared once per activity, on
        // the first broadcast that reaches a live activity.
        private boolean mFirstBroadcast = true;

        /**
         * {@inheritDoc}
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts arriving while the activity is being torn down are dropped before any
            // view is touched; returning here also skips abortBroadcast at the end.
            if (isDestroying()) {
                return;
            }

            // Only the first delivered broadcast clears the file-manager notification, since the
            // flag is set false on every call.
            if (mFirstBroadcast) {
                NotificationCaller.clearFileManagerNotification(context);
            }
            mFirstBroadcast = false;
            
            // The bean under this extra holds status, percent, destination and failure details;
            // the whole raw extras bundle is also forwarded to the follow-up screens below.
            FileManagerBroadcastBean broadcastBean = (FileManagerBroadcastBean) intent.getParcelableExtra("extra_file_manager_result");
            String progressState = broadcastBean.taskStatus;
            mProgress = broadcastBean.progress;
            KernelLog.d(TAG, "progress " + mProgress + " " + progressState);

            // Only running, success and failed are handled; any other status just updates
            // mProgress and reaches abortBroadcast.
            if ("running".equals(progressState)) { // 进度更新
                // set percent value
                mProgressText.setText(mProgress + "%");
            } else if ("success".equals(progressState)) { // 任务完成
                // The destination is refreshed only when callList is set: a shared path goes
                // through the share-directory service with the current account's credentials, any
                // other path is re-listed through the cloud file service.
                if (broadcastBean.callList) {
                    // 如果目标目录是共享目录，需刷新共享目录的缓存数据
                    if(ShareDirectoryContract.Directories.isSharePath(broadcastBean.destDir)) {
                        ((IShareDirectory)getService("share_directory_service")).deleteDirectory(
                                getApplicationContext(),
                                broadcastBean.destDir,
                                false,
                                null,
                                AccountUtils.getInstance().getBduss(),
                                AccountUtils.getInstance().getUid());
                    }else {//不是共享目录
                        // 请求目标文件夹更新
                        CloudFileServiceHelper.getDirectoryFileList(context, null, broadcastBean.destDir, false);
                    }
                }

                // Types 0, 1, 5 and 6 each get their own success toast, matching the strings
                // picked in showDialog; any other type finishes without a toast.
                if (mTaskType == 0) {
                    ToastUtils2.showToast(context,
                            R.string.filemanager_move_sucess);
                } else if (mTaskType == 1) {
                    ToastUtils2.showToast(context,
                            R.string.filemanager_delete_sucess);
                } else if (mTaskType == 5) {
                    ToastUtils2.showToast(context,
                            R.string.filemanager_copy_sucess);
                } else if (mTaskType == 6) {
                    ToastUtils2.showToast(context,
                            R.string.filemanager_trans_copy_sucess);
                }
                // 完成任务，退出进度显示
                finish();
            } else if ("failed".equals(progressState)) { // 任务失败
                // Failure branches are tested in order, so earlier ones win: failedType 2 with
                // totalFailedCount 0, for example, gets the plain failure toast, not the
                // duplicate-files screen.
                final int failedType = broadcastBean.failedType;
                final int totalFailedCount = broadcastBean.totalFailedCount;
                final int taskError = broadcastBean.taskError;
                // Tested first, so failedType 4 shows the network toast whatever the counts or
                // error code are.
                if (failedType == 4) {
                    ToastUtils2.showToast(context, R.string.network_exception);
                    finish();
                } else if (totalFailedCount <= 0) {
                    if (mTaskType == 0) {
                        ToastUtils2.showToast(context,
                                R.string.filemanager_move_failed_title);
                    } else if (mTaskType == 1) {
                        ToastUtils2.showToast(context,
                                R.string.filemanager_delete_failed_title);
                    } else if (mTaskType == 5) {
                        ToastUtils2.showToast(context,
                                R.string.filemanager_copy_failed_title);
                    } else if (mTaskType == 6) {
                        ToastUtils2.showToast(context,
                                R.string.filemanager_trans_copy_failed_title);
                    }
                    finish();
                } else if (2 == failedType) {

                    // The duplicate-files screen gets every extra of the broadcast plus the task
                    // type under extra_task_type.
                    Intent dupFileIntent = new Intent(FileManagerProgressActivity.this,
                            FileManagerDupFilesActivity.class);
                    dupFileIntent.putExtras(intent.getExtras());
                    dupFileIntent.putExtra("extra_task_type", mTaskType);
                    startActivity(dupFileIntent);

                    finish();
                } else if (taskError == 36009
                        || taskError == -32
                        || taskError == -10) {
                    // 空间不足
                    BusinessGuideCaller.showSpaceLimitGuideDialog(
                            FileManagerProgressActivity.this,
                            "na_space_full_54",
                            getString(R.string.business_guide_space_copy_title), null,
                            new PrivilegeGuideCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    // In the space-limit branch the activity finishes only when
                                    // the guide reports onDismiss, not when the guide opens.
                                    finish();
                                }
                            });
                    // Counted only when the launch intent marked page 1.
                    if (mCurrentPage == 1) {
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ubc_show_create_space_noenough");
                    }

                } else if (taskError == -19) {
                    // Here the progress dialog is dismissed before the safe-box guide opens;
                    // finishing again waits for the guide's onDismiss.
                    if(null != mProgressDialog){
                        mProgressDialog.dismiss();
                    }

                    BusinessGuideCaller.showSafeBoxSpaceLimitGuideDialog(FileManagerProgressActivity.this,
                            getString(R.string.safe_box_no_space_move_in), new PrivilegeGuideCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    finish();
                                }
                            });
                } else {
                    // Fallback for any other failure: the file-not-exist title and content, with
                    // type 5 swapping in its copy content; the content string is formatted with
                    // failedCount.
                    int title = R.string.filemanager_file_not_exist_title;
                    int message = R.string.filemanager_file_not_exist_content;
                    if (mTaskType == 5) {
                        message = R.string.filemanager_copy_file_not_exist_content;
                    } else if (mTaskType == 6) {
                        // close the page and show toast instead of the dialog
                        ToastUtils2.showToast(context, R.string.filemanager_trans_copy_failed_notice);
                        // Type 6 leaves with a toast; this return also skips abortBroadcast, so
                        // lower-priority receivers of an ordered broadcast still get this one.
                        finish();
                        return;
                    }

                    // show error dialog for other error
                    CommonDialog2 errorDialog = new CommonDialog2();
                    // The ok button carries the view-detail label and the cancel button the
                    // acknowledge label, by the order they are passed.
                    final Dialog errorDlg = errorDialog.createDialog(
                            FileManagerProgressActivity.this, getString(title), getString(message,
                                    broadcastBean.failedCount),
                            getString(R.string.filemanager_view_detail),
                            getString(R.string.filemanager_i_know));
                    errorDialog.setOnDialogCtrListener(new DialogCtrListener() {
                        
                        @Override
                        public void onOkBtnClick() {
                            Intent detailIntent = new Intent(
                                    FileManagerProgressActivity.this,
                                    FileManagerFailedListActivity.class);
                            // Broadcast extras go in first, then this activity's launch extras;
                            // bundle copying lets a launch extra replace a broadcast extra with
                            // the same key.
                            detailIntent.putExtras(intent.getExtras());
                            detailIntent.putExtras(getIntent());
                            startActivity(detailIntent);
                            finish();
                        }
                        
                        @Override
                        public void onCancelBtnClick() {
                            // Acknowledge closes dialog and activity, then opens the
                            // duplicate-files screen for failedType 3 or clears cached task status
                            // for every other type.
                            errorDlg.dismiss();
                            finish();
                            if (failedType == 3) {

                                Intent dupFileIntent = new Intent(FileManagerProgressActivity.this,
                                        FileManagerDupFilesActivity.class);
                                dupFileIntent.putExtras(intent.getExtras());
                                dupFileIntent.putExtra("extra_task_type", mTaskType);
                                startActivity(dupFileIntent);
                            } else {
                                //清理可能导致目录/文件不存在的缓存
                                new CloudFileCacheCleaner().clearTaskStatus();
                            }
                        }
                    });
                }
            }

            // For an ordered broadcast this stops receivers of lower priority than 100 from
            // getting it.
            abortBroadcast();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the extra throws, mTaskType keeps its field default 0 and the activity goes
        // on as a type-0 task.
        try {
            mTaskType = getIntent().getIntExtra("extra_file_manager_task_type", -1);
        } catch (Exception e) {
            KernelLog.w(TAG, "onCreate", e);
        }
        KernelLog.d(TAG, "onCreate " + mTaskType);
        // A missing type reads -1 and ends here; the receiver is nulled so onDestroy does not
        // unregister one never registered, which would throw.
        if (mTaskType < 0) {
            mFileManagerReceiver = null;
            finish();
            return;
        }
        // If this throws, whichever extra was not yet read keeps its default.
        try {
            mProgress = getIntent().getIntExtra("extra_file_manager_progress", 0);
            mCurrentPage = getIntent().getIntExtra("extra_file_manager_with_page", -1);
        } catch (Exception e) {
            KernelLog.w(TAG, "onCreate", e);
        }

        // Registered before showDialog, yet onReceive cannot run until onCreate returns, since
        // with a null handler broadcasts arrive on the main thread; mProgressText is set by then.
        IntentFilter filter = new IntentFilter("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        filter.setPriority(100);
        // Only senders holding Permissions.BROADCAST_PERMISSION can reach this receiver.
        registerReceiver(mFileManagerReceiver, filter, Permissions.BROADCAST_PERMISSION, null);

        showDialog();
        
        // Opening the dialog is counted only for types 0 and 1.
        if(mTaskType == 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_filemanager_move_progress_dlg");
        }else if (mTaskType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_filemanager_delete_progress_dlg");
        }
    }

    @Override
    protected void initView() {
    }

    /**
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Null when onCreate returned early without registering.
        if (mFileManagerReceiver != null) {
            unregisterReceiver(mFileManagerReceiver);
        }
        // Dismissing here keeps the dialog window from outliving the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.empty_layout_activity;
    }

    /**
     * 显示任务进度对话框
     */
    private void showDialog() {
        // The switch picks the title and the running text that the hide button later passes to the
        // notification; types it does not list fall back to the move strings.
        CommonDialog2 progressDialog = new CommonDialog2();

        final int titleId;
        final int runningText;
        switch (mTaskType) {
            case 0:
                titleId = R.string.filemanage_move;
                runningText = R.string.filemanager_move_running;
                break;
            case 1:
                titleId = R.string.filemanage_delete;
                runningText = R.string.filemanager_delete_running;
                break;
            case 5:
                titleId = R.string.filemanage_copy;
                runningText = R.string.filemanager_copy_running;
                break;
            case 6:
                titleId = R.string.filemanage_trans_copy;
                runningText = R.string.filemanager_trans_copy_running;
                break;
            default:
                titleId = R.string.filemanage_move;
                runningText = R.string.filemanager_move_running;
                break;
        }

        // The hide string labels the ok button, and the custom layout supplies the percent,
        // description and icon views looked up below.
        mProgressDialog = progressDialog.createProgressDialog(this, titleId, R.string.filemanage_hide_dialog, -1, R.layout.file_manager_progress_dialog_layout);
        mProgressText = (TextView) mProgressDialog.findViewById(R.id.progress_text);

        // The first percent uses the progress_percent format; later running broadcasts write
        // mProgress followed by a percent sign directly.
        mProgressText.setText(getString(R.string.progress_percent, mProgress));
        TextView descriptionText = (TextView) mProgressDialog.findViewById(R.id.desc_text);
        ImageView rightIcon = (ImageView) mProgressDialog.findViewById(R.id.right_image);
        // Type 1 gets its own description and the delete icon; types 5, 6 and the move fallback
        // use the folder icon.
        if (mTaskType == 1) {
            descriptionText.setText(R.string.filemanager_delete_running_desc);
            rightIcon.setImageResource(R.drawable.filemanager_delete_icon);
        } else if (mTaskType == 5) {
            descriptionText.setText(R.string.filemanager_copy_running_desc);
            rightIcon.setImageResource(R.drawable.filemanager_folder_icon);
        } else if (mTaskType == 6) {
            descriptionText.setText(R.string.filemanager_trans_copy_running_desc);
            rightIcon.setImageResource(R.drawable.filemanager_folder_icon);
        } else {
            descriptionText.setText(R.string.filemanager_move_running_desc);
            rightIcon.setImageResource(R.drawable.filemanager_folder_icon);
        }

        // Hide finishes the activity and posts the ongoing notification with mProgress as it
        // stands at click time, e.g. 40 if the last broadcast said 40; cancel does nothing.
        progressDialog.setOnDialogCtrListener(new DialogCtrListener() {

            /**
             * @Description: 点击隐藏执行操作
             * 
             */
            @Override
            public void onOkBtnClick() {
                // 返回到任务发起页面
                finish();
                // 进行通知栏显示
                NotificationCaller.showFileManagerOngoingNotify(FileManagerProgressActivity.this, getString(runningText),
                        mProgress, mTaskType);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("hide_filemanager_progress_dlg");
            }

            /**
             * @Description: 点击取消执行操作
             */
            @Override
            public void onCancelBtnClick() {
            }
        });
        // Back or outside taps cannot dismiss it, which leaves ending it to the hide button, the
        // result handling or onDestroy.
        progressDialog.setCancelable(false);
        mProgressDialog.show();
    }
    
    /**
     * Relaunches this activity with FLAG_ACTIVITY_CLEAR_TOP and no task-type extra; an instance
     * created from this intent reads -1 in onCreate and finishes at once.
     */
    public static void finishActivity(Context context){
        Intent intent = new Intent(context, FileManagerProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
