/*
 * Backup task list adapter that shows failed, in-progress and finished backup tasks as three
 * expandable groups, filling a shared ViewHolder from each cursor row according to the row's
 * state. Group header views are cached when their headers bind, so the retry-all, pause/start-all
 * and open-directory buttons can be refreshed later. The pause/start label follows an all-paused
 * flag that is accumulated as in-progress children bind. Video compression progress arrives
 * through ICompressListener and is posted to the main thread, which rewrites the description of
 * the most recently bound running row. addCompressListener registers with BackupManager,
 * removeCompressListener unregisters and drops the handler, and a later percent callback recreates
 * the handler.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.backup.BackupManager;
import com.baidu.netdisk.backup.ICompressListener;
import com.baidu.netdisk.backup.IMediaBackupManageable;
import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCompressConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.constant.CloudConstants;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.transfer.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.SecondPwdCaller;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.vip.account.SvipChecker;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.transfer.subtransfer.SubTransferFile;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.util.ToastUtil;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.storage.StorageUtils;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileUtils2;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.Map;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

class BackUpTaskAdapter extends TransferTaskAdapter implements ICompressListener {
    public static final String TAG = "BackUpTaskAdapter";
    private static final int MIN_CLICK_INTERVAL = 500;
    /**
     * Starts at -1, meaning no percent has arrived yet; the updater ignores any value outside
     * 0..100, so a run before the first callback changes nothing.
     */
    private int compressPercent = -1;
    /**
     * Holder of the last running row bound; each bindRunningView overwrites it, so only that one
     * row gets compression percent text. It stays null until the first running row binds, and
     * onCompressPercentChanged checks for that before posting.
     */
    private TransferTaskAdapter.ViewHolder viewHolder;
    public AlbumBackupChecker albumBackupState;
    /**
     * Main-looper handler that delivers compression updates to the UI thread;
     * removeCompressListener sets it to null and onCompressPercentChanged creates it again on
     * demand.
     */
    private Handler mainHandler;
    private IMediaBackupManageable mPhotoBackupManager;
    /**
     * Time of the last accepted start/pause-all tap, read by the debounce in startOrPauseAll; it
     * starts at 0, so the first tap always gets through.
     */
    private long mLastClickTime;
    /**
     * Runs on the main thread and reads compressPercent when it runs, not when it was posted. It
     * rewrites the text only while the description still contains the compressing string. If the
     * holder has since been rebound to show transfer progress, the percent is not stamped over it.
     * Text that already carries an older percent still matches, so repeated updates keep replacing
     * it, e.g. percent 42 gives the compressing string followed by " 42%".
     */
    private Runnable compressProgressUpdater = new Runnable() {
        @Override
        public void run() {
            KernelLog.d(BackUpTaskAdapter.TAG, "视频压缩进度：。。。" + BackUpTaskAdapter.this.compressPercent);
            if (BackUpTaskAdapter.this.viewHolder.descView != null && BackUpTaskAdapter.this.compressPercent >= 0 && BackUpTaskAdapter.this.compressPercent <= 100) {
                String content = BackUpTaskAdapter.this.viewHolder.descView.getText().toString();
                String isCompressing = BackUpTaskAdapter.this.mActivity.getResources().getString(R.string.video_is_compressing);
                if (content.contains(isCompressing)) {
                    String compressContent = isCompressing + " " + BackUpTaskAdapter.this.compressPercent + "%";
                    BackUpTaskAdapter.this.viewHolder.descView.setText(compressContent);
                }
            }
        }
    };
    private IMediaBackupManageable mVideoBackupManager;

    @Override
    protected void adjustOrder(int[] descStringRes) {
        // Maps the title resources passed by the constructor (failed, backing up, complete, in
        // that order) to group ids 106, 109 and 110; every later group check compares against
        // these ids.
        this.mFailedGroupItem = new Pair<>(106, Integer.valueOf(descStringRes[0]));
        this.mProcessingGroupItem = new Pair<>(109, Integer.valueOf(descStringRes[1]));
        this.mFinishedGroupItem = new Pair<>(110, Integer.valueOf(descStringRes[2]));
    }

    BackUpTaskAdapter(Activity activity, ITransferListView view) {
        super(activity, new int[]{R.string.backup_failed, R.string.backuping, R.string.backup_complete}, view);
        this.albumBackupState = new AlbumBackupChecker();
        // Created with the main looper so that compression callbacks can update views on the UI
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mPhotoBackupManager = AlbumBackupCaller.createPhotoBackupManager();
        this.mVideoBackupManager = AlbumBackupCaller.createVideoBackupManager();
    }

    public void addCompressListener() {
        KernelLog.d(TAG, "BackUpTaskAdapter addCompressListener ");
        // Must be paired with removeCompressListener, which also clears the handler used by the
        // callbacks this registration enables.
        BackupManager.getInstance().addCompressListener(this);
    }

    public void removeCompressListener() {
        KernelLog.d(TAG, "BackUpTaskAdapter removeCompressListener ");
        BackupManager.getInstance().removeCompressListener(this);
        // Drops any queued progress update before the handler is released, so no pending runnable
        // touches the holder after unregistering.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler = null;
    }

    @Override
    protected void bindRunningView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        // Task id is recorded in mRunningTasks for every running row bound, and the holder is kept
        // for compression updates.
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.mRunningTasks.add(Integer.valueOf(_id));
        this.viewHolder = holder;
        long rate = cursor.getLong(cursor.getColumnIndex("rate"));
        String localUrlIndex = cursor.getString(cursor.getColumnIndex("local_url"));
        // A negative rate is clamped to 0 before it is used in the compression test and in the
        // speed text.
        if (rate < 0) {
            rate = 0;
        }
        int extraInfo = cursor.getInt(cursor.getColumnIndex("extra_info"));
        KernelLog.d("video_compress_tag", "UploadTaskAdapter bindBackupView extraInfo:" + extraInfo + " speed:" + rate);
        int progress = 0;
        // A video row with extra_info 117 and no transfer rate is shown as compressing and its
        // status is hidden. The progress bar is left untouched in this branch, and the compressing
        // text is what the compression updater looks for.
        if (FileType.isVideo(localUrlIndex) && extraInfo == 117 && rate <= 0) {
            holder.descView.setText(R.string.video_is_compressing);
            holder.statusView.setVisibility(View.GONE);
        } else {
            long offsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
            long totalSize = cursor.getLong(cursor.getColumnIndex("size"));
            // Both sizes must be positive, which also prevents division by zero. A tiny but
            // non-zero share rounds up to 1, e.g. offset 5 of size 1000 gives 100*5/1000 = 0,
            // raised to 1, so a started transfer never shows 0%.
            if (offsetSize > 0 && totalSize > 0) {
                progress = (int) ((100 * offsetSize) / totalSize);
                if (progress <= 0) {
                    progress = 1;
                }
            }
            // The bar is made invisible but its progress is still set, so it shows the right value
            // if made visible again.
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressBar.setProgress(progress);
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_pause, 8, 8);
            holder.descView.setText(formatDesc(context, offsetSize, totalSize, rate));
            holder.statusView.setText(context.getString(R.string.transferlist_item_state, FileSizeUtils.formatSpeed(rate)));
            holder.statusView.setVisibility(View.VISIBLE);
        }
        WpFileUtils2.setWpFileText(holder.descView, localUrlIndex);
        // The action button is hidden but still tagged with the task id, state 104 and local path,
        // with this adapter as listener, keeping reused holders consistent with this row.
        holder.btnBoxView.setVisibility(View.GONE);
        holder.btnBoxView.setTag(R.id.TAG_ID, Integer.valueOf(_id));
        holder.btnBoxView.setTag(R.id.TAG_STATE, 104);
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, localUrlIndex);
        holder.btnBoxView.setOnClickListener(this);
    }

    @Override
    protected void bindPauseView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        long offsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("size"));
        long rate = cursor.getLong(cursor.getColumnIndex("rate"));
        // A zero total gives 0%; unlike the running view there is no minimum of 1, e.g. offset 250
        // of size 1000 gives 25, offset 5 of size 1000 gives 0.
        int progress = totalSize == 0 ? 0 : (int) ((100 * offsetSize) / totalSize);
        String localPathIndex = cursor.getString(cursor.getColumnIndex("local_url"));
        holder.progressBar.setVisibility(View.GONE);
        holder.progressBar.setProgress(progress);
        holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_upload, 13, 13);
        WpFileUtils2.setWpFileText(holder.descView, localPathIndex);
        holder.descView.setText(formatDesc(context, offsetSize, totalSize, rate));
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(getStatusTextRes());
        holder.btnBoxView.setVisibility(View.GONE);
        holder.btnBoxView.setTag(R.id.TAG_ID, Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
        holder.btnBoxView.setTag(R.id.TAG_STATE, 105);
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, localPathIndex);
        holder.btnBoxView.setOnClickListener(this);
    }

    @Override
    protected int getAllItemSize() {
        int count = 0;
        int fileCount = getGroupCount();
        for (int i = 0; i < fileCount; i++) {
            Pair<Integer, Integer> group = getGroup(i);
            if (group != null && 109 != group.first.intValue()) {
                count += getChildrenCount(i);
            }
        }
        return count;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Cursor cursor = getChild(groupPosition, childPosition);
        if (cursor != null && !cursor.isClosed()) {
            if (getGroupId(groupPosition) == 109) {
                return -1L;
            }
            // Moves the shared child cursor, so callers must not rely on its earlier position.
            if (cursor.moveToPosition(childPosition)) {
                return cursor.getInt(cursor.getColumnIndex("_id"));
            }
            return -1L;
        }
        return -1L;
    }

    @Override
    public SubTransferFile getChildTaskFile(int groupPosition, int childPosition) {
        boolean isDir;
        Cursor cursor = getChild(groupPosition, childPosition);
        String sourcePath = null;
        if (cursor != null && !cursor.isClosed()) {
            if (getGroupId(groupPosition) == 109) {
                return null;
            }
            if (cursor.moveToPosition(childPosition)) {
                int idIndex = cursor.getColumnIndex("_id");
                int isdirIndex = cursor.getColumnIndex("isdir");
                int sourceDirPathIndex = cursor.getColumnIndex("source_dir_path");
                int remoteUrlIndex = cursor.getColumnIndex("remote_url");
                int localUrlIndex = cursor.getColumnIndex("local_url");
                int extraInfoNumIndex = cursor.getColumnIndex("extra_info_num");
                int extraInfoOriginalNumIndex = cursor.getColumnIndex("extra_info_original_num");
                if (idIndex == -1) {
                    return null;
                }
                // Only an isdir value of exactly 1 marks a directory; a missing column or any
                // other value means a file.
                if (isdirIndex >= 0 && 1 == cursor.getInt(isdirIndex)) {
                    isDir = true;
                } else {
                    isDir = false;
                }
                if (sourceDirPathIndex >= 0) {
                    sourcePath = cursor.getString(sourceDirPathIndex);
                }
                String remoteUrl = null;
                if (remoteUrlIndex >= 0) {
                    remoteUrl = cursor.getString(remoteUrlIndex);
                }
                String localUrl = null;
                if (localUrlIndex >= 0) {
                    localUrl = cursor.getString(localUrlIndex);
                }
                int dateIndex = cursor.getColumnIndex("date");
                long date = 0;
                if (dateIndex >= 0) {
                    date = cursor.getLong(dateIndex);
                }
                int extraInfoNum = 0;
                if (extraInfoNumIndex > 0) {
                    extraInfoNum = cursor.getInt(extraInfoNumIndex);
                }
                // The original count is read whenever its column exists, and is 0 otherwise.
                int originalExtraInfoNum = extraInfoOriginalNumIndex != -1 ? cursor.getInt(extraInfoOriginalNumIndex) : 0;
                int taskId = cursor.getInt(idIndex);
                return new SubTransferFile(Integer.valueOf(taskId), isDir, sourcePath, remoteUrl, localUrl, date, Integer.valueOf(extraInfoNum), originalExtraInfoNum);
            }
            return null;
        }
        return null;
    }

    @Override
    protected void bindGroupView(View view, int groupPosition) {
        // The header title is the group's string resource formatted with the group's item count,
        // so the resource must accept one numeric argument.
        int stringRet = getGroup(groupPosition).second.intValue();
        String title = this.mContext.getString(stringRet, Integer.valueOf(getGroupItemCount(groupPosition)));
        TextView leftText = (TextView) view.findViewById(R.id.left_text);
        leftText.setText(title);
        TextView tvRightBtn = (TextView) view.findViewById(R.id.transfer_right_btn);
        // Each header view is cached by group id so later refreshes can reach it. The in-progress
        // header's right button is configured by updatePauseButton when that group's children
        // bind, not here.
        if (109 == ((int) getGroupId(groupPosition))) {
            this.mProcessingGroupView = view;
        } else if (106 == ((int) getGroupId(groupPosition))) {
            this.mFailGroupView = view;
            onShowFailGroupView();
        } else if (110 == ((int) getGroupId(groupPosition))) {
            this.mFinishedGroupView = view;
            updateFinishedGroupView();
        } else {
            // Any other group id gets no right button.
            tvRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onShowFailGroupView() {
        // Does nothing until the failed group's header has bound and been cached.
        if (this.mFailGroupView == null) {
            return;
        }
        TextView tvRightBtn = (TextView) this.mFailGroupView.findViewById(R.id.transfer_right_btn);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText(R.string.all_redownload);
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackUpTaskAdapter.this.retryAllFailedTasks(v);
            }
        });
    }

    /**
     * Runs the network, connection, SD card and Wi-Fi checks in order; the first one that matches
     * shows its error code and stops. Only when none matches is the reload requested from the list
     * view.
     */
    private void retryAllFailedTasks(View v) {
        if (NetWorkVerifier.getNetWorkAvailable()) {
            showErrorForCode(2);
        } else if (!NetworkState.isConnected(BaseApplication.getInstance())) {
            showErrorForCode(2);
        } else if (!StorageUtils.isSdcardAvailable()) {
            showErrorForCode(3);
        } else if (!wifiAvaiable()) {
            showErrorForCode(1);
        } else {
            this.mView.onReloadBtnClick();
        }
    }

    protected void updateFinishedGroupView() {
        // Does nothing until the finished group's header has bound and been cached.
        if (this.mFinishedGroupView == null) {
            return;
        }
        TextView tvRightBtn = (TextView) this.mFinishedGroupView.findViewById(R.id.transfer_right_btn);
        tvRightBtn.setText(R.string.backup_finished_show_detail);
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackUpTaskAdapter.this.openBackupDirectory(v);
            }
        });
    }

    private void openBackupDirectory(View v) {
        // Opens the fixed backup directory path in the cloud file browser.
        CloudFile cloudFile = new CloudFile(CloudConstants.BACKUP_DIR_PATH);
        CommonApiFacade.openDirActivity(this.mActivity, cloudFile);
    }

    /**
     * Sets the in-progress header's title and button label from isTasksAllPause(), which
     * bindChildView updates through updatePauseStateByChildType before calling this. The listener
     * captures groupPosition, so a tap acts on the position as it was at bind time.
     */
    protected void updatePauseButton(final int groupPosition) {
        if (this.mProcessingGroupView == null) {
            return;
        }
        TextView tvRightBtn = (TextView) this.mProcessingGroupView.findViewById(R.id.transfer_right_btn);
        if (!isTasksAllPause()) {
            refreshRunningText(groupPosition);
            tvRightBtn.setText(R.string.all_pause_upload);
        } else {
            showPausedText(groupPosition);
            tvRightBtn.setText(R.string.all_start_pause_upload);
        }
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackUpTaskAdapter.this.toggleAllTasks(groupPosition, v);
            }
        });
    }

    private void toggleAllTasks(final int groupPosition, View v) {
        // When everything is paused, a background query for in-progress backup paths decides
        // whether starting is possible; otherwise tasks are paused at once.
        if (isTasksAllPause()) {
            try {
                new CompatAsyncTask<Void, Void, Cursor>() {
                    @Override
                    protected Cursor doInBackground(Void[] executeParam) {
                        return AlbumBackupCaller.queryTaskInprogressPathBackupList();
                    }

                    @Override
                    protected void onPostExecute(Cursor cursor) {
                        onQueryResult(cursor);
                    }

                    protected void onQueryResult(Cursor cursor) {
                        // Only the row count is needed, so the cursor is closed before branching.
                        // A null or empty result shows a toast and starts nothing.
                        boolean isEmpty = cursor == null || cursor.getCount() == 0;
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (isEmpty) {
                            ToastUtil.showToast("该文件没有开启自动备份，请开启后再试！");
                        } else {
                            BackUpTaskAdapter.this.startOrPauseAll(true, groupPosition);
                        }
                    }
                }.execute(new Void[0]);
                return;
            } catch (Exception e) {
                // Any exception thrown while starting the background query is reported with a
                // toast instead of propagating to the click handler.
                ToastUtil.showToast("备份异常，请稍后再试！");
                return;
            }
        }
        startOrPauseAll(false, groupPosition);
    }

    private void refreshRunningText(int groupPosition) {
        Pair<Integer, Integer> groupIdAndComment = getGroup(groupPosition);
        if (groupIdAndComment != null) {
            int stringRet = groupIdAndComment.second.intValue();
            // Restores the normal title; it reads mProcessingGroupView, which is assigned when the
            // in-progress header binds.
            String title = this.mContext.getString(stringRet, Integer.valueOf(getGroupItemCount(groupPosition)));
            TextView leftText = (TextView) this.mProcessingGroupView.findViewById(R.id.left_text);
            leftText.setText(title);
        }
    }

    private void showPausedText(int groupPosition) {
        // The paused title is formatted with the group's item count passed as a string.
        String title = this.mContext.getString(R.string.backup_paush, String.valueOf(getGroupItemCount(groupPosition)));
        TextView leftText = (TextView) this.mProcessingGroupView.findViewById(R.id.left_text);
        leftText.setText(title);
    }

    private void startOrPauseAll(boolean startOrPause, int groupPosition) {
        // Returns without any action when isStorgePermission reports true for the current
        // activity.
        if (this.mActivity != null && CommonApiFacade.isStorgePermission(this.mActivity)) {
            return;
        }
        TextView tvRightBtn = null;
        // Same check chain as retryAllFailedTasks; any matching condition shows its error and
        // stops before the tap is debounced.
        if (NetWorkVerifier.getNetWorkAvailable()) {
            showErrorForCode(2);
            return;
        } else if (!NetworkState.isConnected(BaseApplication.getInstance())) {
            showErrorForCode(2);
            return;
        } else if (!StorageUtils.isSdcardAvailable()) {
            showErrorForCode(3);
            return;
        } else if (!wifiAvaiable()) {
            showErrorForCode(1);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - this.mLastClickTime;
        // ignore repeated taps within a short interval
        if (0 < interval && interval < 500) {
            KernelLog.i("UploadTaskAdapter", "startAllTasks to fast");
            SafeToast.makeText(this.mContext, R.string.upload_backup_too_much, Toast.LENGTH_LONG).show();
        } else {
            this.mLastClickTime = currentTimeMillis;
            tvRightBtn = (TextView) this.mProcessingGroupView.findViewById(R.id.transfer_right_btn);
            if (startOrPause) {
                // The hand-stopped flag is cleared and committed before the managers start; the
                // pause branch sets it to true in the same way.
                AppConfig.getInstance().putBoolean("backup_stop_by_hand", false);
                AppConfig.getInstance().asyncCommit();
                // Starting applies only to media types whose backup AlbumBackupChecker reports as
                // enabled, while pausing below applies to both managers; a null manager is skipped
                // either way.
                if (this.albumBackupState.isPhotoBackupEnabled() && this.mPhotoBackupManager != null) {
                    this.mPhotoBackupManager.startAllTasks();
                }
                if (this.albumBackupState.isVideoBackupEnabled() && this.mVideoBackupManager != null) {
                    this.mVideoBackupManager.startAllTasks();
                }
                tvRightBtn.setText(R.string.all_pause_upload);
                refreshRunningText(groupPosition);
            } else {
                AppConfig.getInstance().putBoolean("backup_stop_by_hand", true);
                AppConfig.getInstance().asyncCommit();
                if (this.mPhotoBackupManager != null) {
                    this.mPhotoBackupManager.pauseAllTasks();
                }
                if (this.mVideoBackupManager != null) {
                    this.mVideoBackupManager.pauseAllTasks();
                }
                tvRightBtn.setText(R.string.all_start_pause_upload);
                showPausedText(groupPosition);
            }
        }
    }

    /**
     * Code 1 shows a dialog built from the no-Wi-Fi backup layout with go-open and cancel buttons,
     * code 2 a no-network toast and code 3 a no-SD-card toast; other codes are only logged.
     */
    private void showErrorForCode(int errorCode) {
        KernelLog.d(TAG, "errorCode: " + errorCode);
        switch (errorCode) {
            case 1:
                Dialog alertDialog = new DialogBuilder().createWithLayout(this.mActivity, R.string.backup_no_flow_title, R.string.backup_dialog_go_open, R.string.backup_dialog_cannel, R.layout.guide_dialog_backup_no_wifi);
                Button dialog_ok = (Button) alertDialog.findViewById(R.id.dialog_button_ok);
                Button dialog_cancel = (Button) alertDialog.findViewById(R.id.dialog_button_cancel);
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BackUpTaskAdapter.this.onOpenSettingsClick(alertDialog, v);
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BackUpTaskAdapter.this.onCancelDialogClick(alertDialog, v);
                    }
                });
                // The dialog is shown only while the activity is not finishing.
                if (!this.mActivity.isFinishing()) {
                    alertDialog.show();
                    return;
                }
                return;
            case 2:
                ToastUtil.showToast(R.string.backup_no_network);
                return;
            case 3:
                ToastUtil.showToast(R.string.backup_no_sdcard);
                return;
            default:
                return;
        }
    }

    private boolean wifiAvaiable() {
        // True on Wi-Fi, or when either the photo or the video mobile-data backup setting is on;
        // both settings default to false.
        return NetworkState.isWifi(BaseApplication.getInstance()) || AppConfig.getInstance().getBoolean("key_use_internet_backup_photo", false) || AppConfig.getInstance().getBoolean("key_use_internet_backup_video", false);
    }

    private void onOpenSettingsClick(Dialog dialog, View v) {
        // Opens the backup settings screen, then dismisses the dialog only while the activity is
        // still alive.
        AlbumBackupCaller.startCommonBackupSettingActivity(this.mActivity);
        if (!this.mActivity.isFinishing()) {
            dialog.dismiss();
        }
    }

    private void onCancelDialogClick(Dialog alertDialog, View v) {
        if (!this.mActivity.isFinishing()) {
            alertDialog.dismiss();
        }
    }

    protected void updateItemBackground(long groupId, TransferTaskAdapter.ViewHolder holder) {
        // In-progress rows get a plain white background; all other rows use the list item
        // background drawable.
        if (groupId == 109) {
            holder.itemBoxView.setBackgroundResource(R.color.white);
        } else {
            holder.itemBoxView.setBackgroundResource(R.drawable.list_item_white_gray_background);
        }
    }

    @Override
    protected void bindFailedView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder viewHolder) {
        // Visibility, click listener and colour are reset first because holders are reused across
        // rows of different states.
        viewHolder.descView.setVisibility(View.VISIBLE);
        viewHolder.descView.setOnClickListener(null);
        viewHolder.descView.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc38));
        final int extra_info = cursor.getInt(cursor.getColumnIndex("extra_info"));
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        final String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
        // Picks a message for the failure code in extra_info; codes not listed fall through to the
        // generic message without a code.
        switch (extra_info) {
            case -29:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_no_storage_svip));
                break;
            case -10013:
                viewHolder.descView.setText(context.getString(R.string.local_file_exception_please_retry));
                break;
            case -9:
                viewHolder.descView.setText(mContext.getString(R.string.upload_file_or_dir_not_exist));
                break;
            case -6:
            case -5:
            case -4:
            case -3:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case -1:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 2:
                // A remote path starting with "/<share>" gets the share-creator storage message;
                // otherwise the message depends on whether SvipChecker reports an SVIP account.
                if (!TextUtils.isEmpty(remoteUrl) && remoteUrl.startsWith("/<share>")) {
                    viewHolder.descView.setText(context.getString(R.string.upload_failed_share_creator_no_storage_space));
                } else if (SvipChecker.isSvip()) {
                    viewHolder.descView.setText(context.getString(R.string.upload_failed_no_storage_svip));
                } else {
                    viewHolder.descView.setText(context.getString(R.string.upload_failed_no_storage_normal));
                }
                // Set only for code 2. Holders are reused, so the listener is cleared at the start
                // of every failed-row bind.
                viewHolder.descView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the message repeats the share-path test: shared uploads get a
                        // tip dialog built on the top available activity, and other rows open the
                        // space-limit guide only when the adapter's activity is a
                        // FragmentActivity.
                        if (!TextUtils.isEmpty(remoteUrl) && remoteUrl.startsWith("/<share>")) {
                            DialogBuilder builder = new DialogBuilder();
                            FragmentActivity mActivity = BaseActivity.getTopAvailableActivity();
                            builder.createWithTitle(mActivity, mActivity.getString(R.string.dialog_tip_fail_title), mActivity.getString(R.string.dialog_tip_fail_share_upload_description), mActivity.getString(R.string.dialog_tip_fail_i_know)).setCanceledOnTouchOutside(false);
                        } else if (BackUpTaskAdapter.this.mActivity instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) BackUpTaskAdapter.this.mActivity;
                            BusinessGuideCaller.showSpaceLimitGuideDialog(fragmentActivity, "na_space_full_47", fragmentActivity.getString(R.string.business_guide_space_upload_title), null);
                        }
                    }
                });
                break;
            case 5:
                // Code 5 on a video shows the waiting text; on other files it shows the generic
                // message with the code, e.g. a message ending in 5.
                if (FileType.isVideo(localUrl)) {
                    viewHolder.descView.setText(context.getString(R.string.upload_video_waiting));
                    break;
                } else {
                    viewHolder.descView.setText(context.getString(R.string.upload_failed_normal_errorcode, Integer.valueOf(extra_info)));
                    break;
                }
            case 6:
                viewHolder.descView.setText(context.getString(R.string.local_file_imperfect));
                break;
            case 7:
                viewHolder.descView.setText(context.getString(R.string.server_ban_upload_list));
                break;
            case 8:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_name_illegal));
                break;
            case 9:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_parameter_error));
                break;
            case 10:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_more_number));
                break;
            case 11:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 13:
                viewHolder.descView.setText(mContext.getString(R.string.upload_failed_file_size_max_limit));
                break;
            case 14:
                // Code 14 has no dedicated message and is shown with its number in the generic
                // error string.
                viewHolder.descView.setText(context.getString(R.string.upload_failed_normal_errorcode, Integer.valueOf(extra_info)));
                break;
            case 102:
                viewHolder.descView.setText(context.getString(R.string.network_error_please_check_state));
                break;
            case 104:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 105:
                viewHolder.descView.setText(context.getString(R.string.network_security_error_please_check_state));
                break;
            case 112:
                viewHolder.descView.setText(context.getString(R.string.source_file_not_found));
                break;
            case 113:
                viewHolder.descView.setText(context.getString(R.string.network_exception));
                break;
            case 114:
                viewHolder.descView.setText(context.getString(R.string.network_error_msg));
                break;
            case 115:
                viewHolder.descView.setText(context.getString(R.string.file_backup_prompt_low_power));
                break;
            case 116:
                viewHolder.descView.setText(context.getString(R.string.app_backup_waiting_wifi));
                break;
            case 2003:
                viewHolder.descView.setText(context.getString(R.string.low_power_please_hold_on));
                break;
            case 2004:
                viewHolder.descView.setText(context.getString(R.string.local_file_change_please_retry));
                break;
            case 31041:
            case 31042:
            case 31044:
            case 31045:
            case 31047:
                viewHolder.descView.setText(context.getString(R.string.account_abnormal_login_again));
                break;
            default:
                viewHolder.descView.setText(context.getString(R.string.upload_failed_normal_errorcode_nocode));
                break;
        }
        // The retry icon and tags are set, state 106 and the local path included, even though the
        // button and its icon are hidden on failed rows.
        viewHolder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_retry, 13, 13);
        viewHolder.btnBoxView.setTag(R.id.TAG_ID, Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
        viewHolder.btnBoxView.setTag(R.id.TAG_STATE, 106);
        viewHolder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, localUrl);
        viewHolder.btnBoxView.setVisibility(View.GONE);
        viewHolder.btnSrcView.setVisibility(View.GONE);
        viewHolder.btnBoxView.setOnClickListener(this);
    }

    @Override
    protected int getStatusTextRes() {
        // Used by bindPauseView as the status text of paused rows.
        return R.string.backup_pause;
    }

    @Override
    protected int getIcon(String localPath, String tempUrl, String mimeType, String fileName) {
        // Paths recognised as safe-box paths get the safe-box icon; any other path gets an icon
        // chosen from the file name. The temp URL and MIME type are not consulted.
        SecondPwdInfoCatchHelper secondPwdHelper = new SecondPwdInfoCatchHelper();
        if (secondPwdHelper.isSafeBoxPath(localPath)) {
            return R.drawable.icon_list_in_safe_box;
        }
        return FileType.getListDrawableId(fileName);
    }

    @Override
    protected void displayImage(int id, RoundedImageView iconView, String mimeType, String localPath, String tempUrl, String fileName) {
        // Always loads the thumbnail from the local path with the generic image placeholder; the
        // other parameters are not used.
        ImageLoader.getInstance().displayImage(localPath, R.drawable.icon_list_image, false, iconView, null);
    }

    @Override
    protected void bindFinishedView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder viewHolder) {
        viewHolder.descView.setVisibility(View.VISIBLE);
        String path = cursor.getString(cursor.getColumnIndex("local_url"));
        // Documents recognised by WpFileUtils show only the formatted date; every other row shows
        // the localized size, a space, then the date.
        if (WpFileUtils.isWpDocument(path)) {
            viewHolder.descView.setText(TimeUtils.formatDate(cursor.getLong(cursor.getColumnIndex("date"))));
            return;
        }
        viewHolder.descView.setText(FileSizeUtils.formatFileSizeLocalized(context, cursor.getLong(cursor.getColumnIndex("size"))) + " " + TimeUtils.formatDate(cursor.getLong(cursor.getColumnIndex("date"))));
    }

    @Override
    protected void bindPendingView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        // The superclass binds the row first; for videos the status text is then replaced.
        super.bindPendingView(context, cursor, holder);
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        if (FileType.isVideo(localUrl)) {
            VideoCompressConfig config = new VideoCompressConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_COMPRESS_UPLOAD));
            // isNotTrue treats a null privilege as not granted; the waiting text appears only when
            // the account lacks the video backup privilege and the server compression config is
            // unsupported. Otherwise the status is blanked.
            if (BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable()) && !config.isSupported) {
                holder.statusView.setText(R.string.upload_video_waiting);
            } else {
                holder.statusView.setText("");
            }
        }
        // Set after the superclass bind so the button always carries this row's local path.
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, localUrl);
    }

    @Override
    protected TransferTaskAdapter.ViewHolder bindChildView(View view, int groupPosition, Cursor cursor) {
        // For in-progress children the pause flag is updated before the header button, so each
        // bind refreshes the header with the flag accumulated up to that child.
        TransferTaskAdapter.ViewHolder viewHolder = super.bindChildView(view, groupPosition, cursor);
        long groupId = getGroupId(groupPosition);
        if (groupId == 109) {
            viewHolder.btnBoxView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.GONE);
            updatePauseStateByChildType(cursor, groupPosition);
            updatePauseButton(groupPosition);
        }
        updateItemBackground(groupId, viewHolder);
        return viewHolder;
    }

    // pending or running children clear the all-paused flag, paused ones keep it
    private void updatePauseStateByChildType(Cursor cursor, int groupPosition) {
        // The child type is read at the cursor's current position; types other than 2, 3 and 4
        // leave the flag unchanged.
        int childType = getChildType(groupPosition, cursor.getPosition());
        if (4 == childType) {
            mIsTasksAllPause &= false;
            KernelLog.d(TAG, "TYPE_PENDING mIsTasksAllPause is " + mIsTasksAllPause);
        } else if (2 == childType) {
            mIsTasksAllPause &= false;
            KernelLog.d(TAG, "TYPE_RUNNING mIsTasksAllPause is " + mIsTasksAllPause);
        } else if (3 == childType) {
            mIsTasksAllPause &= true;
            KernelLog.d(TAG, "TYPE_PAUSE mIsTasksAllPause is " + mIsTasksAllPause);
        }
    }

    @Override
    protected void onShowProcessingGroupView() {
    }

    @Override
    protected void addGroups(Pair<Integer, Integer>[] mGroups, int type) {
        // Places each group in a fixed slot, failed 0, in-progress 1, finished 2, whatever order
        // the types arrive in; an unmatched type changes nothing.
        if (type == this.mFailedGroupItem.first.intValue()) {
            mGroups[0] = this.mFailedGroupItem;
        } else if (type == this.mProcessingGroupItem.first.intValue()) {
            mGroups[1] = this.mProcessingGroupItem;
        } else if (type == this.mFinishedGroupItem.first.intValue()) {
            mGroups[2] = this.mFinishedGroupItem;
        }
    }

    public int getGroupItemCount(int groupPosition) {
        // Children cursors are keyed by group id, not position; a missing or closed cursor counts
        // as 0.
        Cursor childrenCursor = this.mChildrenCursors.get((int) getGroupId(groupPosition));
        if (childrenCursor == null || childrenCursor.isClosed()) {
            return 0;
        }
        // the processing group's cursor carries the total in its COUNT column
        if (getGroupId(groupPosition) == 109 && childrenCursor.getCount() > 0) {
            // For example, an in-progress cursor with one row whose COUNT is 57 gives 57, not 1;
            // other groups return their row count.
            childrenCursor.moveToFirst();
            return childrenCursor.getInt(childrenCursor.getColumnIndex("COUNT"));
        }
        return childrenCursor.getCount();
    }

    @Override
    ArrayList<Integer> getCheckedFailList() {
        long group_id;
        ArrayList<Integer> failTaskList = new ArrayList<>();
        // mCheckedMap is keyed by group position, so each key is turned into a group id; only the
        // failed group 106 contributes task ids, and null lists are skipped.
        for (Map.Entry<Integer, ArrayList<SubTransferFile>> entry : this.mCheckedMap.entrySet()) {
            int groupPosition = entry.getKey().intValue();
            group_id = getGroupId(groupPosition);
            if (entry.getValue() != null && group_id == 106) {
                for (SubTransferFile subTransferFile : entry.getValue()) {
                    failTaskList.add(subTransferFile.getTaskId());
                }
            }
        }
        KernelLog.i(TAG, "getCheckedFailList ,checkedList fail size " + failTaskList.size());
        return failTaskList;
    }

    @Override
    ArrayList<Integer> getCheckedSuccessList() {
        long group_id;
        ArrayList<Integer> failTaskList = new ArrayList<>();
        // Same walk as getCheckedFailList, but collects task ids only from the finished group 110.
        for (Map.Entry<Integer, ArrayList<SubTransferFile>> entry : this.mCheckedMap.entrySet()) {
            int groupPosition = entry.getKey().intValue();
            group_id = getGroupId(groupPosition);
            if (entry.getValue() != null && group_id == 110) {
                for (SubTransferFile subTransferFile : entry.getValue()) {
                    failTaskList.add(subTransferFile.getTaskId());
                }
            }
        }
        KernelLog.i(TAG, "getCheckedFailList ,checkedList success size " + failTaskList.size());
        return failTaskList;
    }

    @Override
    void performCheckedItemClick(int groupPosition, int childPosition) {
        super.performCheckedItemClick(groupPosition, childPosition);
        // getChildId returns a negative id for in-progress children, so checking one shows a
        // task-running toast after the superclass handles the click.
        int childId = (int) getChildId(groupPosition, childPosition);
        if (childId < 0) {
            SafeToast.makeText(this.mContext, R.string.backup_task_running_text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompressPercentChanged(int percent) {
        KernelLog.d(TAG, "BackUpTaskAdapter onCompressPercentChange : " + percent);
        // The percent is stored even when no update is posted, so the next run shows it.
        this.compressPercent = percent;
        // A post happens only once a running holder exists and the value is within 0..100.
        if (this.viewHolder != null && percent >= 0 && percent <= 100) {
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            // Pending updates are cleared first, so at most one is queued; since the runnable
            // reads the field when it runs, quick calls with 10 then 20 produce one update showing
            // 20.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler.post(this.compressProgressUpdater);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
