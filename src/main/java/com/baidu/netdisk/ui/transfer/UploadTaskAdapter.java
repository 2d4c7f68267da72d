/*
 * Binds the upload section of the transfer list from a Cursor: rows for running, paused, failed,
 * pending and finished uploads, plus one album-backup row whose title, text and progress come from
 * the photo and video backup managers. During binding each row's button is tagged with a task id,
 * a state value and a local path, and onClick reads those tags to pause, resume or retry the task
 * through a TransferTaskManager. The nested photo and video listeners store the latest backup
 * status and error code in static fields that every instance shares, then call handleBackupError
 * and refreshRightTopText, which read those fields to choose the backup row's text and the group
 * header's mobile-data hint. Video compression progress reaches the backup row that was bound last
 * (currentHolder) through a main-looper Handler. registerBackupListeners/unregisterBackupListeners
 * and addCompressListener/removeCompressListener attach and detach this adapter.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.backup.BackupManager;
import com.baidu.netdisk.backup.ICompressListener;
import com.baidu.netdisk.backup.IMediaBackupManageable;
import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.transfer.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.CommonFileApiFacade;
import com.baidu.netdisk.component.transfer.caller.SecondPwdCaller;
import com.baidu.netdisk.component.transfer.caller.TransferCaller;
import com.baidu.netdisk.component.transfer.caller.WorkspaceCaller;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.vip.account.SvipChecker;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.widget.CenterImageSpan;
import com.baidu.netdisk.ui.widget.RoundBackgroundSpan;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.SizeUtils;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.storage.StorageUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileUtils2;
import com.baidu.pass.biometrics.base.utils.ResUtils;
import com.google.gson.JsonObject;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 上传的汇总列表
 */
class UploadTaskAdapter extends TransferTaskAdapter implements ICompressListener  {

    /**
     * Minimum gap between two accepted taps on the backup row; startOrPauseBackup refuses a tap
     * that comes sooner than this after the last accepted one.
     */
    private static final int CLICK_INTERVAL_MS =  500;                // 点击间隔
    private Context mContext;                                         // 上下文

    private static final String TAG = "UploadTaskAdapter";            // 本类TAG

    /**
     * Shared checker that tells whether photo and video backup are switched on; the state tests,
     * handleBackupError and startOrPauseBackup all consult it.
     */
    public static AlbumBackupChecker albumBackupConfig = new AlbumBackupChecker();

    /**
     * These four static fields are shared by every adapter instance and are written by the nested
     * listeners. A state of -1 means no status callback has arrived yet, and each new adapter
     * reseeds both error codes from BackupManager in its constructor.
     */
    private static int mPhotoBackupState = -1;                             // 照片备份状态.
    private static int mPhotoBackupErrNo = 0;                              // 照片备份错误码.
    private static int mVideoBackupState = -1;                             // 视频备份状态.
    private static int mVideoBackupErrNo = 0;                              // 视频备份错误码.

    /**
     * Labels put into the wait-for-wifi and mobile-data texts to name the media type; LABEL_3 and
     * LABEL_4 are matched against the start of the header text in recordRightTopClick.
     */
    private static final String LABEL_1 = "图片";                             // 指明网络的类型：图片.
    private static final String LABEL_2 = "视频";                             // 指明网络的类型：视频.
    private static final String LABEL_3 = "正在使用";                         // 使用语言匹配的关键词—正在使用.
    private static final String LABEL_4 = "开启";                             // 使用语言匹配的关键词—开启.

    /**
     * Values for noWifiReason. getRightTopText, appendErrorMessage and handleBackupError set them,
     * and checkNonWifiAllowed reads them to decide which mobile-data setting must be on and which
     * guide layout to show.
     */
    private static final int REASON_NONE = 0;   // 没有等待wifi的原因.
    private static final int REASON_PHOTO_WIFI = 1; // 图片没有wifi.
    private static final int REASON_VIDEO_WIFI = 2; // 视频没有wifi.
    private static final int REASON_NO_FLOW = 3;   // 手机无流量.

    /**
     * Main-looper handler for compression progress; removeCompressListener clears and nulls it,
     * and onCompressPercentChanged creates a new one when it is null.
     */
    private Handler mainHandler;
    /**
     * Either manager may be null; every use in this class checks for null first.
     */
    private IMediaBackupManageable mPhotoBackupManager = AlbumBackupCaller.createPhotoBackupManager();               // 图片IBackupManagable接口
    private IMediaBackupManageable mVideoBackupManager = AlbumBackupCaller.createVideoBackupManager();               // 视频IBackupManagable接口

    private View.OnClickListener mListener;                           // 备份分组的点击回调

    /**
     * Backup row bound most recently by bindBackupView. The compression runnable and
     * handleBackupError write into it, so neither changes anything on screen until a backup row
     * has been bound.
     */
    private TransferTaskAdapter.ViewHolder currentHolder;

    /**
     * Each listener keeps a reference to this adapter and forwards status and error callbacks to
     * it.
     */
    private UploadTaskAdapter.PhotoBackupListener photoBackupListener = new UploadTaskAdapter.PhotoBackupListener(this);
    private UploadTaskAdapter.VideoBackupListener videoBackupListener = new UploadTaskAdapter.VideoBackupListener(this);

    /**
     * Header view of backup group type 200, stored by bindGroupView; setRightTopText does nothing
     * while this is null.
     */
    protected View groupView;

    /**
     * Latest compression percentage. It is -1 until the first callback, and only values from 0 to
     * 100 are shown.
     */
    private int compressPercent = -1; // 视频压缩进度.

    /**
     * -1 means no REASON value has been chosen yet, and in that case checkNonWifiAllowed lets the
     * tap through.
     */
    private int noWifiReason = -1; // 等待wifi的原因.

    /**
     * Tag passed to WorkspaceCaller.openWorkSpace when the workspace location of a finished row is
     * tapped.
     */
    private static final String FRAGMENT_TAG = "transfer_upload_fragment_adapter";

    /**
     * 备份项的点击时间
     */
    private long mLastClickTime;

    /**
     * Arrow icon drawn at the end of the finished-row location text; bindFinishedView loads it
     * once and reuses it for every row.
     */
    private Drawable backupArrowDrawable;


    /**
     * Seeds the shared photo error code from BackupManager's primary code and the video error code
     * from its secondary code. This overwrites whatever an earlier instance or a listener had
     * stored.
     */
    UploadTaskAdapter(Activity context,
                      ITransferListView listView) {
        super(context, getStatusResIds(), listView);
        mContext = context;
        mPhotoBackupErrNo = BackupManager.getInstance().getPrimaryErrorCode();
        mVideoBackupErrNo = BackupManager.getInstance().getSecondaryErrorCode();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Gives the base adapter four string ids in the order failed, running, complete, backup; the
     * youth package swaps in its own running and complete texts.
     */
    private static int[] getStatusResIds() {
        if (TransferListFragment.isYouthPackage) {
            return new int[] {R.string.upload_failed, R.string.youth_uploading,
                    R.string.youth_transfer_complete, R.string.backup_describe};
        } else {
            return new int[] {R.string.upload_failed, R.string.uploading,
                    R.string.upload_complete, R.string.backup_describe};
        }
    }

    /**
     * Attaches both listeners so status and error callbacks reach handleBackupError and the header
     * hint; unregisterBackupListeners removes the same two instances.
     */
    public void registerBackupListeners() {
        if (mPhotoBackupManager != null) {
            mPhotoBackupManager.addBackupListener(photoBackupListener);
        }
        if (mVideoBackupManager != null) {
            mVideoBackupManager.addBackupListener(videoBackupListener);
        }
    }

    public void unregisterBackupListeners() {
        if (mPhotoBackupManager != null) {
            mPhotoBackupManager.removeBackupListener(photoBackupListener);
        }
        if (mVideoBackupManager != null) {
            mVideoBackupManager.removeBackupListener(videoBackupListener);
        }
    }

    /**
     * 注册视频压缩监听
     */
    public void addCompressListener() {
        KernelLog.d(TAG, "UploadTaskAdapter " + "addCompressListener ");
        // Registers this adapter with BackupManager so onCompressPercentChanged receives video
        // compression progress.
        BackupManager.getInstance().addCompressListener(this);
    }

    /**
     * 反注册视频压缩监听
     */
    public void removeCompressListener() {
        KernelLog.d(TAG, "UploadTaskAdapter " + "removeCompressListener ");
        BackupManager.getInstance().removeCompressListener(this);
        // Pending progress updates are removed before the handler is released, so a queued
        // runnable does not write to the row after detaching.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    /**
     * 视频压缩回调.
     *
     * @param progress 进度
     */
    @Override
    public void onCompressPercentChanged(int progress) {
        KernelLog.d(TAG, "UploadTaskAdapter " + "onCompressPercentChange : " + progress);
        compressPercent = progress;
        // Posts only when a backup row has been bound and the value is within 0..100. Removing
        // pending callbacks first means that a burst of callbacks results in one update showing
        // the newest percentage.
        if (currentHolder != null && compressPercent >= 0 && compressPercent <= 100) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.post(updateCompressPercentRunnable);
        }
    }

    /**
     * Rewrites the backup row text only while it still contains the compressing label, so a row
     * showing another message is left alone. For example, progress 42 gives the label followed by
     * " 42%". That text still contains the label, so the next update matches again.
     */
    private Runnable updateCompressPercentRunnable = new Runnable() {
        @Override
        public void run() {
            KernelLog.d(TAG, "视频压缩进度：。。。" + compressPercent);
            if (currentHolder.descView != null && compressPercent >= 0 && compressPercent <= 100) {
                String descOrigin = currentHolder.descView.getText().toString();
                String compressDesc = mContext.getResources().getString(R.string.video_is_compressing);
                if (descOrigin.contains(compressDesc)) {
                    String compressRateStr = compressDesc + " " + compressPercent + "%";
                    currentHolder.descView.setText(compressRateStr);
                }
            }
        }
    };

    /**
     * 绑定进行中的文件
     * @param context Context
     * @param cursor Cursor
     * @param holder ViewHolder
     */
    @Override
    protected void bindRunningView(final Context context, Cursor cursor,
                                   TransferTaskAdapter.ViewHolder holder) {
        // Running rows read the cursor by fixed position: 1 local path, 2 offset, 3 size, 5 rate,
        // 7 state. The id is also added to mRunningTasks, and resumeTask counts that collection
        // against the thread limit.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        mRunningTasks.add(id);

        long offset = cursor.getLong(2);
        long size = cursor.getLong(3);

        int progress;
        String local_url = cursor.getString(1);

        // Progress is a percentage raised to at least 1 once any bytes are sent. For example,
        // offset 512 of size 100000 gives 100*512/100000 = 0, which is shown as 1. A zero offset
        // or size shows 0.
        if (offset > 0 && size > 0) {
            progress = (int) ((100 * offset / size));
            if (progress <= 0) {
                progress = 1;
            }
        } else {
            progress = 0;
        }


        long rate = cursor.getLong(5);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(progress);
        KernelLog.d(TAG, "绑定运行view的时候，进度条可见，进度为：。。。" + holder.progressBar.getProgress());

        // Youth builds show the speed in rateView and hide statusView; other builds show it in
        // statusView. A zero rate clears the text, while a negative rate leaves the previous text
        // in place.
        if (TransferListFragment.isYouthPackage) {
            holder.btnSrcView.setImageResource(R.drawable.ic_transfer_list_pause_youth);
            holder.statusView.setVisibility(View.GONE);
            if (rate > 0) {
                holder.rateView.setText(context.getString(R.string.transferlist_item_state,
                        FileSizeUtils.formatFileSize(rate)));
            } else if (rate == 0) {
                holder.rateView.setText(null);
            }
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_pause, 10, 10);
            if (rate > 0) {
                holder.statusView.setText(context.getString(R.string.transferlist_item_state,
                        FileSizeUtils.formatFileSize(rate)));
            } else if (rate == 0) {
                holder.statusView.setText(null);
            }
        }

        WpFileUtils2.setWpFileText(holder.descView, local_url);
        holder.descView.setText(formatDesc(context, offset, size, rate));

        int state = cursor.getInt(7);

        // State tag 104 makes onClick pause this task; interceptVideoBackupClick reads the local
        // path tag.
        holder.btnBoxView.setVisibility(View.VISIBLE);
        holder.btnBoxView.setTag(R.id.TAG_ID, id);
        holder.btnBoxView.setTag(R.id.TAG_STATE, 104);
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, local_url);
        holder.btnBoxView.setOnClickListener(this);
    }

    @Override
    protected void bindPauseView(final Context context, Cursor cursor,
                                 TransferTaskAdapter.ViewHolder holder) {

        // Paused rows look columns up by name rather than by position.
        long offset = cursor.getLong(cursor.getColumnIndex("offset_size"));
        long size = cursor.getLong(cursor.getColumnIndex("size"));
        long rate = cursor.getLong(cursor.getColumnIndex("rate"));
        // When size is 0 the progress bar keeps whatever value it already had.
        if (size != 0) {
            long progress = (100 * offset / size);
            holder.progressBar.setProgress((int) progress);
        }
        String local_url = cursor.getString(cursor.getColumnIndex("local_url"));

        holder.progressBar.setVisibility(View.VISIBLE);
        KernelLog.d(TAG, "绑定暂停view的时候，进度条可见，进度为：。。。" + holder.progressBar.getProgress());

        // Youth builds hide the speed view for paused rows and use their own resume icon.
        if (TransferListFragment.isYouthPackage) {
            holder.rateView.setVisibility(View.GONE);
            holder.btnSrcView.setImageResource(R.drawable.ic_transfer_list_upload_youth);
        } else {
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_upload, 10, 10);
        }

        WpFileUtils2.setWpFileText(holder.descView, local_url);
        holder.descView.setText(formatDesc(context, offset, size, rate));
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(getStatusTextRes());

        // State tag 105 makes onClick resume the task through resumeTask, unless
        // interceptVideoBackupClick takes the tap first.
        holder.btnBoxView.setVisibility(View.VISIBLE);
        holder.btnBoxView.setTag(R.id.TAG_ID, cursor.getInt(cursor.getColumnIndex("_id")));
        holder.btnBoxView.setTag(R.id.TAG_STATE, 105);
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, local_url);
        holder.btnBoxView.setOnClickListener(this);
    }

    @Override
    protected void bindFailedView(final Context context, Cursor cursor,
                                  TransferTaskAdapter.ViewHolder holder) {
        // The description listener is cleared first so that only error code 2 below installs one
        // on a reused row. Failed rows read the error code at cursor position 2, the local path at
        // 1 and the share path at 6.
        holder.progressAnimationView.setVisibility(View.GONE);
        holder.descView.setVisibility(View.VISIBLE);
        holder.descView.setOnClickListener(null);
        holder.descView.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc38));
        final int errorCode = cursor.getInt(2);
        final String local_url = cursor.getString(1);
        final String sharePath = cursor.getString(6);
        switch (errorCode) {
            case -10027:
                holder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case -10013:
                holder.descView.setText(context.getString(R.string.local_file_exception_please_retry));
                break;
            case -29:
                // getSpaceFullText picks the youth or the normal full-space text.
                holder.descView.setText(getSpaceFullText().toString());
                break;
            case -9:
                holder.descView.setText(mContext.getString(R.string.upload_file_or_dir_not_exist));
                break;
            case -1:
                holder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 100:
                holder.descView.setText(context.getString(R.string.upload_failed_normal));
                break;
            case 102:
                holder.descView.setText(context.getString(R.string.network_error_please_check_state));
                break;
            case 31047:
                holder.descView.setText(context.getString(R.string.account_abnormal_login_again));
                break;
            case 90003:
                holder.descView.setText(context.getString(R.string.download_fail_file_no_permissions_no_code));
                break;
            case -3:
            case -4:
            case -5:
            case -6:
                holder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 1:
                KernelLog.d("GGGGG", "bindFailedView.....本地文件不存在");
                holder.descView.setText(context.getString(R.string.source_file_not_found));
                break;
            case 2:
                // A share path starting with "/<share>" selects the share-owner message and, on
                // tap, a share dialog on the top activity. Any other path shows the space-full
                // text and, on tap, the space-limit guide.
                if (!TextUtils.isEmpty(sharePath) && sharePath.startsWith("/<share>")) {
                    holder.descView.setText(context.getString(R.string.upload_failed_share_creator_no_storage_space));
                } else {
                    holder.descView.setText(handleAlbumBackupLackOfRemoteSpace().toString());
                }
                holder.descView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(sharePath) || !sharePath.startsWith("/<share>")) {
                            if (mActivity instanceof FragmentActivity) {
                                showSpaceLimitGuide((FragmentActivity) mActivity);
                            }
                        } else {

                            DialogBuilder builder = new DialogBuilder();
                            FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
                            builder.buildShareDialog(topActivity,
                                    topActivity.getString(R.string.dialog_tip_fail_title),
                                    topActivity.getString(R.string.dialog_tip_fail_share_upload_description),
                                    topActivity.getString(R.string.dialog_tip_fail_i_know))
                                    .setCanceledOnTouchOutside(false);
                        }
                    }
                });
                // Posts to the activity's TransferFeedbackViewModel every time a row with code 2
                // is bound.
                markNoSpace();
                break;
            case 104:
                holder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 105:
                holder.descView.setText(context.getString(R.string.network_security_error_please_check_state));
                break;
            case 2003:
                holder.descView.setText(context.getString(R.string.low_power_please_hold_on));
                break;
            case 2004:
                holder.descView.setText(context.getString(R.string.local_file_change_please_retry));
                break;
            case 31041:
            case 31042:
            case 31044:
            case 31045:
                holder.descView.setText(context.getString(R.string.account_abnormal_login_again));
                break;
            case 5:
                // Code 5 on a video file outside enterprise space shows the video waiting text;
                // otherwise the generic failure text with the code filled in.
                if (FileType.isVideo(local_url) && !EnterprisePrivilegeHelper.isEnterpriseSpace()) {
                    holder.descView.setText(context.getString(R.string.upload_video_waiting));
                } else {
                    holder.descView.setText(context.getString(R.string.upload_failed_normal_errorcode, errorCode));
                }
                break;
            case 6:
                holder.descView.setText(context.getString(R.string.local_file_imperfect));
                break;
            case 7:
                holder.descView.setText(context.getString(R.string.server_ban_upload_list));
                break;
            case 8:
                holder.descView.setText(context.getString(R.string.upload_failed_name_illegal));
                break;
            case 9:
                holder.descView.setText(context.getString(R.string.upload_failed_parameter_error));
                break;
            case 10:
                holder.descView.setText(context.getString(R.string.upload_failed_more_number));
                break;
            case 11:
                holder.descView.setText(context.getString(R.string.upload_failed_default));
                break;
            case 12:
                // 文件大小超过添加进保险箱的限制
                holder.descView.setText(context.getString(R.string.safe_box_upload_failed_file_size_limit));
                // Code 12 puts its listener on the whole item row, not on the description. The
                // listener returns early when the activity is gone or finishing, and opens the
                // safe-box space guide only for a FragmentActivity.
                holder.itemBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (mActivity instanceof FragmentActivity) {
                            BusinessGuideCaller.showSafeBoxSpaceLimitGuideDialog(
                                    (FragmentActivity) mActivity, ResUtils.getString(R.string.safe_box_no_space_upload), null);
                        }
                    }
                });
                break;
            case 13:
                holder.descView.setText(mContext.getString(R.string.upload_failed_file_size_max_limit));
                break;
            // Codes not listed show the generic failure text with the numeric code inserted.
            default:
                holder.descView.setText(context.getString(R.string.upload_failed_normal_errorcode, errorCode));
                break;
        }
        // The retry icon uses a 13x13 size, while the pause and upload icons elsewhere use 10x10.
        if (TransferListFragment.isYouthPackage) {
            holder.btnSrcView.setImageResource(R.drawable.ic_transfer_list_retry_youth);
        } else {
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_retry, 13, 13);
        }
        // State tag 106 makes onClick retry the task through onProcessFailedTask.
        holder.btnBoxView.setTag(R.id.TAG_ID, cursor.getInt(cursor.getColumnIndex("_id")));
        holder.btnBoxView.setTag(R.id.TAG_STATE, 106);
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, local_url);
        holder.btnBoxView.setVisibility(View.VISIBLE);
        holder.btnBoxView.setOnClickListener(this);
    }

    /**
     * 上传失败原因为空间不足时，弹出扩容引导.
     *
     * @param activity fragment所属Activity
     */
    private void showSpaceLimitGuide(FragmentActivity activity) {
        EnterpriseSpaceUtils enterpriseSpaceUtils = EnterpriseSpaceUtils.INSTANCE;
        // Enterprise space requests the privilege guide with an action value in the business
        // object; personal space shows the space-limit dialog with the upload title.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // 企业空间扩容引导页
            JsonObject businessObject = new JsonObject();
            businessObject.addProperty("action", 38);
            BusinessGuideCaller.checkToShowPrivilegeGuide(activity, 3, -1,
                    businessObject);
        } else {
            BusinessGuideCaller.showSpaceLimitGuideDialog(activity, "na_space_full_47",
                    activity.getString(R.string.business_guide_space_upload_title), null);
        }
    }

    @Override
    protected int getStatusTextRes() {
        return R.string.upload_pause;
    }

    @Override
    protected int getIcon(String filePath, String fileName, String mimeType, String ext) {
        SecondPwdInfoCatchHelper helper = new SecondPwdInfoCatchHelper();
        // Paths that SecondPwdInfoCatchHelper recognises as safe-box paths get the safe-box icon
        // whatever their extension; other files are looked up by extension.
        if (helper.isSafeBoxPath(filePath)) {
            return R.drawable.icon_list_in_safe_box;
        }
        return FileType.getListDrawableId(ext);
    }

    @Override
    protected void displayImage(int position, RoundedImageView imageView, String filePath, String thumbnail,
                                String mimeType,
                                String ext) {
        // Only the thumbnail argument is used; the list image icon is the placeholder.
        ImageLoader.getInstance().displayImage(thumbnail, R.drawable.icon_list_image, false, imageView, null);
    }

    @Override
    public void onClick(View view) {
        final TransferTaskManager transferManager = new TransferTaskManager(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());

        // Only the row button (btn_box) is handled. The tap is dropped when
        // CommonApiFacade.isStorgePermission returns true for the activity. The state tag set
        // during binding picks the action: 100 or 104 pause, 105 resume, 106 retry, and any other
        // state does nothing.
        if (view.getId() == R.id.btn_box) {
            if ((mActivity != null) && CommonApiFacade.isStorgePermission(mActivity)) {
                return;
            }
            // The tags must have been set by one of the bind methods; both casts expect Integer
            // values.
            final int id = (Integer) view.getTag(R.id.TAG_ID);
            int state = (Integer) view.getTag(R.id.TAG_STATE);
            switch (state) {
                case 100:
                case 104:
                    // 暂停任务
                    transferManager.pauseTask(id);
                    // Each handled action logs its own click statistic after acting.
                    ubcTransferClickStatistics("time_out");
                    break;
                case 105: {
                    // 开始任务
                    if (interceptVideoBackupClick(view)) {
                        return;
                    }
                    resumeTask(id);
                    ubcTransferClickStatistics("go_on");
                    break;
                }
                case 106: {
                    // 处理失败任务
                    if (interceptVideoBackupClick(view)) {
                        return;
                    }
                    onProcessFailedTask(id);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void resumeTask(final int id) {
        final TransferTaskManager transferManager = new TransferTaskManager(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        NetWorkVerifier.reset();
        int taskThreadCount = GlobalConfig.getInstance().get("key_upload_task_thread_count", 2);
        // The number of uploads running at once is capped by the global config value, which
        // defaults to 2. With two ids already in mRunningTasks, or with storage unavailable, the
        // task is moved to pending instead. When running is allowed and the non-wifi alert is due,
        // the resume waits for the user's OK, and cancelling leaves the task as it was.
        if ((mRunningTasks.size() < taskThreadCount)
                && StorageUtils.isStorageAvailable()) {
            DialogCtrListener outerCtrListener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    transferManager.resumeToRunning(id);
                    // Recording the id at once counts it against the cap for any further resume
                    // taps.
                    mRunningTasks.add(id);
                }

                @Override
                public void onCancelBtnClick() { }
            };
            if (FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog()) {
                FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadBottomDialog(outerCtrListener);
            } else {
                transferManager.resumeToRunning(id);
                mRunningTasks.add(id);
            }
        } else {
            transferManager.resumeToPending(id);
        }
    }

    private void onProcessFailedTask(final int id) {
        final TransferTaskManager transferManager = new TransferTaskManager(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        DialogCtrListener outerCtrListener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                transferManager.retryTask(id);
            }

            @Override
            public void onCancelBtnClick() { }
        };
        // The retry runs at once unless FlowAlertDialogManager wants to show the non-wifi alert,
        // in which case it runs only after OK.
        if (FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog()) {
            FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadBottomDialog(outerCtrListener);
        } else {
            transferManager.retryTask(id);
        }
    }

    @Override
    protected void bindFinishedView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        // Finished rows read the local path at position 1, the size at 2 and the remote path at 4
        // (passed through getFilePath). Youth builds show only the size and an open-folder button.
        // Other builds show size, upload-to text and location, ending in an arrow, and a tap opens
        // the destination.
        holder.progressAnimationView.setVisibility(View.GONE);
        WpFileUtils2.setWpFileText(holder.descView, cursor.getString(1));

        String sizeStr = FileSizeUtils.formatFileSizeLocalized(context, cursor.getLong(2));

        final String filePath = getFilePath(cursor.getString(4));
        final boolean inWorkSpace;
        if (TransferListFragment.isYouthPackage) {
            holder.openDirView.setVisibility(View.VISIBLE);
            holder.descView.setText(sizeStr);
            // The folder is built once here and captured by the click lambda.
            final CloudFile cloudDir = new CloudFile(filePath);
            // 打开目录
            holder.openDirView.setOnClickListener(v -> openFileDirOnClick(filePath, cloudDir, v));
            // Youth builds log this statistics event at bind time, once for each row bound.
            UBCStatistics.onEventStatistics("3805",
                    "netdisk",
                    "clk",
                    "transfer_page",
                    "new_list",
                    "");
        } else {
            // Both bounds use the minimum width, so the arrow is square.
            if (backupArrowDrawable == null) {
                backupArrowDrawable = mContext.getResources().
                        getDrawable(R.drawable.backup_right);
                backupArrowDrawable.setBounds(0, 0, backupArrowDrawable.getMinimumWidth(), backupArrowDrawable.getMinimumWidth());
            }

            // span的icon.
            CenterImageSpan imgText = new CenterImageSpan(backupArrowDrawable);
            String locationStr;
            // 判断这个文件是不是在当前的工作空间上传的.
            inWorkSpace = isInWorkSpace(filePath);
            boolean isEnableSpace = EnterpriseSpaceUtils.isEnterpriseSpace();
            SpannableString ss;
            // The location text has three forms. Workspace uploads show the workspace label and
            // folder name with a rounded-background span. Enterprise share-directory or
            // personal-root paths go through getEnterpriseDisplayPath. Any other path goes through
            // getDisplayPath, with "/" shown as the netdisk string.
            if (inWorkSpace) {
                String workSpace =
                        mContext.getResources().getString(R.string.upload_work_space_location_text);
                String workFolderName = getWorkSpaceDisplayName(filePath);
                int txtColor = SkinResourcesUtils.getColor(R.color.ui_color_gc18);
                RoundBackgroundSpan workSpanText =
                        new RoundBackgroundSpan(txtColor, SizeUtils.dp2px(4f),
                                SizeUtils.dp2px(6f),
                                SizeUtils.dp2px(3f));

                locationStr = sizeStr + workSpace + workFolderName + ">";
                ss =  new SpannableString(locationStr);
                // The rounded background covers the four characters that end one before the end of
                // the workspace label. With a size text of 5 characters and a label of 10, it
                // spans indices 10 to 14. The label therefore needs at least five characters.
                ss.setSpan(workSpanText, sizeStr.length() + workSpace.length() - 5, sizeStr.length() + workSpace.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (isEnableSpace && (isShareDirPath(filePath) || filePath.startsWith(EnterpriseSpaceUtils.getPersonalRootPath()))) {
                String path = getEnterpriseDisplayPath(filePath);
                String uploadTo = mContext.getResources().
                        getString(R.string.upload_location_text);
                locationStr = sizeStr + uploadTo + path + ">";
                ss =  new SpannableString(locationStr);
            } else {
                String uploadTo = mContext.getResources().
                        getString(R.string.upload_location_text);
                String path =  "/".equals(filePath) ? mContext.getResources().getString(R.string.netdisk): getDisplayPath(filePath);
                locationStr = sizeStr + uploadTo + path + ">";
                ss =  new SpannableString(locationStr);
            }
            // The trailing ">" character is drawn as the arrow image through this span.
            ss.setSpan(imgText, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // inWorkSpace is captured for the lambda, so a tap opens either the workspace or the
            // destination folder.
            holder.descView.setText(ss);
            // 前往文件夹
            holder.descView.setOnClickListener((v -> onLocationClick(filePath, inWorkSpace, v)));
        }
        // Finished rows hide the action button but keep its space, and show the selection
        // checkbox.
        holder.btnBoxView.setVisibility(View.INVISIBLE);
        holder.checkBox.setVisibility(View.VISIBLE);
    }

    private void openFileDirOnClick(String filePath, CloudFile cloudDir, View view) {
        // Empty paths and safe-box paths are ignored, so no folder screen opens for them.
        if (!TextUtils.isEmpty(filePath) && !filePath.startsWith("/_pcs_.safebox")) {
            CommonFileApiFacade.openDirActivity(mActivity, cloudDir, false, cloudDir.isSharedToMeDirectory(), true);
        }
    }

    private void onLocationClick(String filePath, boolean inWorkSpace, View view) {
        // The same path guard applies to the location tap. Workspace files open the workspace
        // page; other files open their folder. Each branch logs its own event.
        if (!TextUtils.isEmpty(filePath) && !filePath.startsWith("/_pcs_.safebox")) {
            if (inWorkSpace) {
                UBCStatistics.onEventStatistics("4255",
                        "working_space",
                        "clk",
                        "upload_page",
                        "upload_work_clk",
                        "");
                WorkspaceCaller.openWorkSpace(FRAGMENT_TAG);
            } else {
                CloudFile cloudFile = new CloudFile(filePath);
                CommonFileApiFacade.openDirActivity(mActivity, cloudFile, false, cloudFile.isSharedToMeDirectory(), true);
                UBCStatistics.onEventStatistics("3805",
                        "netdisk",
                        "clk",
                        "transfer_page",
                        "list",
                        "");
            }
        }
    }

    /**
     * A prefix test against the workspace root; an empty root means that no path counts as being
     * in the workspace.
     */
    private boolean isInWorkSpace(String filePath) {
        String workSpace = WorkspaceCaller.workspaceRootPath();
        if (TextUtils.isEmpty(workSpace)) {
            return false;
        } else {
            return filePath.startsWith(workSpace);
        }
    }

    private String getWorkSpaceDisplayName(String filePath) {
        String textStr;
        String workSpacePath = WorkspaceCaller.workspaceRootPath();
        String workSpacePathWithSlash = workSpacePath + "/";
        // The root itself, with or without a trailing slash, shows the "my workspace" text.
        // Otherwise the last path segment is used: "/ws/a/b" splits into ["", "ws", "a", "b"] and
        // gives "b".
        if (filePath.equals(workSpacePath) || filePath.equals(workSpacePathWithSlash)) {
            textStr = mContext.getResources().getString(R.string.mine_work_space_text);
        } else {
            // 获取子目录的名字.
            String[] splitText = filePath.split("/");
            int length = splitText.length;
            // Paths that split into two parts or fewer, such as "/x", also fall back to the
            // workspace text.
            if (length > 2) {
                textStr = splitText[length - 1];
            } else {
                textStr = mContext.getResources().getString(R.string.mine_work_space_text);
            }
        }
        return textStr;
    }

    /**
     * Enterprise share-directory paths are recognised only by this prefix.
     */
    private boolean isShareDirPath(String path) {
        return path.startsWith("/_pcs_.appdata/ent/sharedir");
    }

    private String getEnterpriseDisplayPath(String filePath) {
        // In a share-directory path, the root taken from ShareDirectoryContract is replaced by the
        // share tab name. In a personal path, the personal root is replaced by the personal tab
        // name, followed by "/" unless the path is exactly the root.
        if (isShareDirPath(filePath)) {
            // 企业空间共享目录
            String shareTabDetail = mActivity.getResources().getString(R.string.enterprise_display_name_tab_share);
            String rootPath = ShareDirectoryContract.Directories.getRootPath(filePath);
            return filePath.replace(rootPath, shareTabDetail);
        } else {
            // 企业空间个人目录
            String ROOT_PATH = EnterpriseSpaceUtils.getPersonalRootPath();
            String
                    tabDetailPersonalUpload =
                    mActivity.getResources().getString(R.string.enterprise_display_name_tab_personal);
            if (filePath.length() != ROOT_PATH.length()) {
                tabDetailPersonalUpload += "/";
            }
            return filePath.replace(ROOT_PATH, tabDetailPersonalUpload);
        }
    }

    private String getDisplayPath(String filePath) {
        String currentPath = filePath;
        if (filePath != null) {
            if (filePath.contains("/_pcs_.safebox")) {
                String nameReplacer ;
                // A 15-character path such as "/_pcs_.safebox/" is replaced as a whole. Longer
                // paths have only the 14-character prefix replaced, so "/_pcs_.safebox/docs"
                // becomes the safe-box name plus "/docs". A null path, or a path without the
                // prefix, is returned unchanged.
                if (filePath.length() == 15){
                    nameReplacer = "/_pcs_.safebox/";
                } else {
                    nameReplacer = "/_pcs_.safebox";
                }
                String safeBoxName = ResUtils.getString(R.string.safe_box);

                currentPath = filePath.replace(nameReplacer, safeBoxName);
            }
        }
        KernelLog.d(TAG,"current path is -->"+currentPath+",origin path is -->"+filePath);
        return currentPath;
    }

    @Override
    protected void bindBackupView(final Context context, Cursor cursor,
                                  final TransferTaskAdapter.ViewHolder holder) {
        // The backup row summarises the whole cursor, so it always reads the first row.
        // mBackUpType selects the layout: 201 and 202 per the comment below, 203 shows the error
        // text from extra_info, and 204 shows the finished count and date.
        cursor.moveToFirst();
        holder.descView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressBgView.setVisibility(View.GONE);
        holder.btnSrcView.setVisibility(View.GONE);

        StringBuffer showBuffer = new StringBuffer();
        StringBuffer extraBuffer = new StringBuffer();
        KernelLog.i(TAG, "mBackUpType = " + mBackUpType);
        // This row becomes the target of later compression updates and of every handleBackupError
        // message until another backup row is bound.
        currentHolder = holder;
        if (mBackUpType == 201 ||
                mBackUpType == 202) {
            // 备份进行中或已暂停

            long count = cursor.getLong(cursor.getColumnIndex("COUNT"));
            // A count of zero or less is shown as 1 in the running and paused titles.
            if (count <= 0) {
                count = 1;
            }

            long singleOffsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
            long singleSize = cursor.getLong(cursor.getColumnIndex("size"));

            holder.btnSrcView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBgView.setVisibility(View.VISIBLE);
            int progress = 0;
            // Same progress rule as running rows: any sent bytes show at least 1%, and a missing
            // offset or size shows 0.
            if (singleOffsetSize > 0 && singleSize > 0) {
                progress = (int) ((100 * singleOffsetSize / singleSize));
                if (progress <= 0) {
                    progress = 1;
                }
            }

            KernelLog.i(TAG, "singleSize = " + singleSize + " singleOffsetSize = " + singleOffsetSize + " singleSize = " + singleSize + " progress = " + progress );
            holder.progressBar.setProgress(progress);
            KernelLog.d(TAG, "进度条设置为：。。。。" + progress);

            String localUrl = "";
            int extraInfo = 0;
            long sumRate = 0;
            if (mBackUpType == 201) {
                holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_pause, 10, 10);
                showBuffer.append(context.getResources().getString(R.string.upload_backup_name, count + ""));

                localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
                extraInfo = cursor.getInt(cursor.getColumnIndex("extra_info"));
                sumRate = cursor.getLong(cursor.getColumnIndex("SUM_RATE"));

                KernelLog.d("video_compress_tag", "UploadTaskAdapter bindBackupView " +
                        "extraInfo:" + extraInfo + " speed:" + sumRate);
                // A video with extra_info 117 and no speed yet shows the compressing label, which
                // the compression runnable later extends with a percentage. Otherwise the total
                // size is shown, followed by the speed.
                if (FileType.isVideo(localUrl) && extraInfo == 117 && sumRate <= 0) {
                    extraBuffer.append(mContext.getResources().getString(R.string.video_is_compressing));
                    holder.descRateView.setVisibility(View.GONE);
                } else {
                    extraBuffer.append(FileSizeUtils.formatFileSizeLocalized(context, cursor.getLong(cursor.getColumnIndex("SUM_SIZE"))));

                    // A positive SUM_RATE is cached on descRateView under BACKUP_SPEED. A zero
                    // rate reuses the cached speed, so the last known speed stays on screen.
                    if (sumRate > 0) {
                        holder.descRateView.setTag(R.id.BACKUP_SPEED, sumRate);
                    } else {
                        sumRate = 0;
                        try {
                            // When no speed has ever been cached, the tag is null and unboxing it
                            // throws. The catch keeps sumRate at 0, which hides the speed view.
                            sumRate = (Long) holder.descRateView.getTag(R.id.BACKUP_SPEED);
                        } catch (Exception e) {
                            // 没有记录过速度时保持为0
                        }
                    }
                    holder.descRateView.setVisibility(sumRate == 0 ? View.GONE : View.VISIBLE);
                    String transferlistStateStr = context.getString(R.string.transferlist_item_state,
                            FileSizeUtils.formatFileSize(sumRate));
                    holder.descRateView.setText(transferlistStateStr);
                }
                // While backup is running, a tap on the row pauses all backup. In the paused and
                // stopped layouts, a tap starts all backup once checkNonWifiAllowed passes.
                holder.progressBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startOrPauseBackup(false, holder);
                    }
                });
            } else {
                holder.descRateView.setVisibility(View.GONE);
                holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_upload, 10, 10);
                showBuffer.append(context.getResources().getString(R.string.auto_upload_backup_name, count + ""));
                extraBuffer.append(mContext.getResources().getString(R.string.backup_pause_show));
                // The paused layout resets the bar that was set above, so a paused backup always
                // shows 0%.
                holder.progressBar.setProgress(0);
                holder.progressBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkNonWifiAllowed()) {
                            return;
                        }
                        startOrPauseBackup(true, holder);
                    }
                });
            }
        } else if (mBackUpType == 203) {
            holder.descRateView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0);
            holder.progressBgView.setVisibility(View.VISIBLE);
            holder.btnSrcView.setVisibility(View.VISIBLE);
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_upload, 10, 10);

            long count = cursor.getLong(cursor.getColumnIndex("COUNT"));
            // The error text for extra_info comes from appendErrorMessage. A zero or negative
            // count shows the finished-auto title instead of the remaining count.
            appendErrorMessage(extraBuffer, cursor.getInt(cursor.getColumnIndex("extra_info")));

            if (count <= 0) {
                showBuffer.append(context.getResources().getString(R.string.upload_backup_name_finish_auto));
            } else {
                showBuffer.append(context.getResources().getString(R.string.auto_upload_backup_name, "" + count));
            }

            holder.progressBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkNonWifiAllowed()) {
                        return;
                    }
                    startOrPauseBackup(true, holder);
                }
            });
        } else if (mBackUpType == 204) {
            holder.descRateView.setVisibility(View.GONE);

            long count = cursor.getLong(cursor.getColumnIndex("COUNT"));
            long date = cursor.getLong(cursor.getColumnIndex("date"));

            // Only a count of exactly 0 uses the finished-auto title; any other count, including a
            // negative one, is formatted into the finished title.
            if (count == 0) {
                showBuffer.append(context.getResources().getString(R.string.upload_backup_name_finish_auto));
            } else {
                showBuffer.append(context.getResources().getString(R.string.upload_backup_name_finish, count + ""));
            }

            // 一周内没有新的备份
            if (System.currentTimeMillis() - date >= 604800000L) {
                // 604800000 ms is seven days. A last backup at least that old shows the no-file
                // text; a newer one shows its formatted date.
                extraBuffer.append(context.getResources().getString(R.string.upload_backup_no_file));
            } else {
                extraBuffer.append(mContext.getResources()
                        .getString(R.string.wechat_auto_backup_status_finished_des, TimeUtils.formatDate(date)));
            }

            if (holder.progressBgView.getVisibility() == View.VISIBLE) {
                holder.progressBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkNonWifiAllowed()) {
                            return;
                        }
                        startOrPauseBackup(true, holder);
                    }
                });
            }

            // A type column value of 1 calls the base adapter's finished-group hook.
            int callFro = cursor.getInt(cursor.getColumnIndex("type"));
            if (callFro == 1) {
                onShowAutoBackupFinishedGroupView();
            }
        }

        // The texts are set first. handleBackupError may then replace the description on the main
        // thread with a message for BackupManager's current error code, and the header hint is
        // recomputed.
        holder.descView.setText(extraBuffer.toString());
        holder.title.setText(showBuffer.toString());
        int currentErrorCode = BackupManager.getInstance().getErrorCode();
        // 判断当前错误码
        boolean forbit = false;
        handleBackupError(currentErrorCode, forbit);
        refreshRightTopText();
    }

    /**
     * 开始或者暂停全部备份.
     * @param isWifiOnly true 时开始全部备份，false 时暂停全部备份.
     * @param holder     备份项的ViewHolder.
     */
    private void startOrPauseBackup(boolean isWifiOnly, TransferTaskAdapter.ViewHolder holder) {
        // SDCARD 权限判断
        if ((mActivity != null) && CommonApiFacade.isStorgePermission(mActivity)) {
            return;
        }
        // Each failed precondition ends the call early: network verifier, connection, wifi or a
        // mobile-data option, then storage. Only after that is the tap throttled, so a refused tap
        // does not move mLastClickTime.
        if (NetWorkVerifier.getNetWorkAvailable()) {
            handleBackupError(2, false);
            refreshRightTopText();
            showBackupErrorTip(2, -1);
            return;
        }
        if (!NetworkState.isConnected(BaseApplication.getInstance())) {
            handleBackupError(2, false);
            refreshRightTopText();
            showBackupErrorTip(2, -1);
            return;
        }

        // 没有wifi，也没有开启手机网络备份
        if (!NetworkState.isWifi(BaseApplication.getInstance())
                && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)
                && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false)) {
            // Without wifi and with both mobile-data options off, the header is refreshed first so
            // the hint is current, and then error 1 is handled with a toast of the resulting
            // message.
            refreshRightTopText();
            handleBackupError(1, true);
            return;
        }

        if (!StorageUtils.isStorageAvailable()) {
            handleBackupError(3, false);
            showBackupErrorTip(3, -1);
            refreshRightTopText();
            return;
        }

        long currentClickTime = System.currentTimeMillis();
        long span = currentClickTime - mLastClickTime;
        // Taps closer together than CLICK_INTERVAL_MS are refused with a toast. If the last
        // accepted tap was at 1000 ms, a tap at 1300 ms gives a span of 300 and is refused, while
        // a tap at 1600 ms passes. The first tap always passes because mLastClickTime starts at 0.
        if (span > 0 && span < CLICK_INTERVAL_MS) {
            KernelLog.i(TAG, "startAllTasks to fast");
            SafeToast.makeText(mContext, R.string.upload_backup_too_much, Toast.LENGTH_LONG).show();
            return;
        }

        mLastClickTime = currentClickTime;

        if (isWifiOnly) {
            //布局上的图标置为暂停的图标
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_pause, 10, 10);

            // backup_stop_by_hand is cleared on start and set on pause; getRightTopText returns no
            // header hint while it is set.
            PersonalConfig.getInstance().putBoolean("backup_stop_by_hand", false);
            PersonalConfig.getInstance().asyncCommit();

            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("backup_item_upload_page_restart_count");
            // Starting resumes only the media types that are enabled in the checker, whereas
            // pausing pauses both managers.
            if (albumBackupConfig.isPhotoBackupEnabled()) {
                if (mPhotoBackupManager != null) {
                    mPhotoBackupManager.startAllTasks();
                }
            }
            if (albumBackupConfig.isVideoBackupEnabled()) {
                if (mVideoBackupManager != null) {
                    mVideoBackupManager.startAllTasks();
                }
            }
        } else {
            //布局上的图标置为上传的图标
            holder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_upload, 10, 10);
            //清空原来的进度
            holder.progressBar.setProgress(0);
            KernelLog.d(TAG, "进度条重置为0");

            PersonalConfig.getInstance().putBoolean("backup_stop_by_hand", true);
            PersonalConfig.getInstance().asyncCommit();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("backup_item_upload_page_pause_count");
            if (mPhotoBackupManager != null) {
                mPhotoBackupManager.pauseAllTasks();
            }
            if (mVideoBackupManager != null) {
                mVideoBackupManager.pauseAllTasks();
            }
        }
    }

    /**
     * 手机网络的判断.
     * @return true.使用手机网络备份，或者wifi备份.
     */
    private boolean checkNonWifiAllowed() {
        // On wifi the tap always passes. Off wifi, noWifiReason decides which mobile-data setting
        // must be on: either one for REASON_NO_FLOW, the photo one for REASON_PHOTO_WIFI, the
        // video one for REASON_VIDEO_WIFI. If that setting is off, a matching guide dialog opens
        // and the tap is refused; any other reason, including -1, lets it through.
        if (!NetworkState.isWifi(BaseApplication.getInstance())) {
            if (noWifiReason == REASON_NO_FLOW) {
                if (!(PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)
                        || PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false))) {
                    showBackupErrorTip(1, R.layout.guide_dialog_backup_no_flow);
                    return false;
                }
            } else if (noWifiReason == REASON_PHOTO_WIFI) {
                if (!PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)) {
                    showBackupErrorTip(1, R.layout.guide_dialog_backup_no_flow_phone);
                    return false;
                }
            } else if (noWifiReason == REASON_VIDEO_WIFI) {
                if (!PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false)) {
                    showBackupErrorTip(1, R.layout.guide_dialog_backup_no_flow_video);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 备份的时候弹出的提示.
     * @param errorCode 错误码.
     */
    private void showBackupErrorTip(int errorCode, int id) {
        KernelLog.d(TAG, "errorCode: " + errorCode);
        // Codes 2 and 3 only show toasts and ignore id. Code 1 builds an OK/cancel dialog from
        // layout id, whose OK button opens backup settings. Other codes do nothing.
        switch (errorCode) {
            case 2:
                ToastHelper.showToast(R.string.backup_no_network);
                break;
            case 3:
                ToastHelper.showToast(R.string.backup_no_sdcard);
                break;
            case 1:
                final Dialog okcancelDialog = new DialogBuilder().create(mActivity,
                        R.string.backup_no_flow_title, R.string.backup_dialog_flow_setting,
                        R.string.backup_dialog_cannel, id);

                Button button = (Button) okcancelDialog
                        .findViewById(R.id.dialog_button_ok);
                Button cancelButton = (Button) okcancelDialog
                        .findViewById(R.id.dialog_button_cancel);
                button.setOnClickListener(v -> onGoSettingClick(okcancelDialog, v));
                cancelButton.setOnClickListener(v -> onDialogCancelClick(okcancelDialog, v));
                // The dialog is shown only while the activity is not finishing, and the dismiss
                // handlers below check the same condition.
                if (!mActivity.isFinishing()) {
                    okcancelDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void onGoSettingClick(Dialog dialog, View v) {
        AlbumBackupCaller.startCommonBackupSettingActivity(mActivity);
        if (!mActivity.isFinishing()) {
            dialog.dismiss();
        }
    }

    private void onDialogCancelClick(Dialog dialog, View v) {
        if (!mActivity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Both helpers return a new buffer on each call, so callers can replace extraBuffer without
     * sharing one instance.
     */
    private StringBuffer getStringBuffer(int id) {
        return new StringBuffer().append(mContext.getResources().getString(id));
    }

    private StringBuffer getFormattedStringBuffer(int id, String param) {
        return new StringBuffer().append(mContext.getResources().getString(id, param));
    }

    /**
     * Appends the text for a backup extra_info code; codes not listed get the generic text without
     * a number. Codes 113, 114 and 116 also refresh the header hint, and 116 records noWifiReason
     * for checkNonWifiAllowed.
     */
    private void appendErrorMessage(StringBuffer buffer, int errorCode) {
        switch (errorCode) {
            case -10013:
                buffer.append(mContext.getString(R.string.local_file_exception_please_retry));
                break;
            case -29:
                buffer.append(getSpaceFullText().toString());
                break;
            case -9:
                buffer.append(mContext.getString(R.string.upload_file_or_dir_not_exist));
                break;
            case 100:
                buffer.append(mContext.getString(R.string.upload_failed_normal));
                break;
            case 102:
                buffer
                        .append(mContext.getString(R.string.network_error_please_check_state));
                break;
            case 31047:
                buffer.append(mContext.getString(R.string.account_abnormal_login_again));
                break;
            case -1:
            case -6:
            case -5:
            case -4:
            case -3:
            case 104:
            case 11:
                buffer.append(mContext.getString(R.string.upload_failed_default));
                break;
            case 1:
                KernelLog.d("GGGGG", "handleErrorCode.....本地文件不存在");
                buffer.append(mContext.getString(R.string.source_file_not_found));
                break;
            case 2:
                buffer.append(handleAlbumBackupLackOfRemoteSpace().toString());
                break;
            case 13:
                buffer.append(mContext.getString(R.string.upload_failed_file_size_max_limit));
                break;
            case 14:
                buffer.append(mContext.getString(R.string.upload_failed_normal_errorcode, errorCode));
                break;
            case 105:
                buffer.append(mContext
                        .getString(R.string.network_security_error_please_check_state));
                break;
            case 2003:
                buffer.append(mContext.getString(R.string.low_power_please_hold_on));
                break;
            case 2004:
                buffer.append(mContext.getString(R.string.local_file_change_please_retry));
                break;
            case 31041:
            case 31042:
            case 31044:
            case 31045:
                buffer.append(mContext.getString(R.string.account_abnormal_login_again));
                break;
            case 6:
                buffer.append(mContext.getString(R.string.local_file_imperfect));
                break;
            case 7:
                buffer.append(mContext.getString(R.string.server_ban_upload_list));
                break;
            case 8:
                buffer.append(mContext.getString(R.string.upload_failed_name_illegal));
                break;
            case 9:
                buffer.append(mContext.getString(R.string.upload_failed_parameter_error));
                break;
            case 10:
                buffer.append(mContext.getString(R.string.upload_failed_more_number));
                break;
            case 113:
                buffer.append(mContext.getString(R.string.backup_no_networks));
                refreshRightTopText();
                break;
            case 114:
                buffer.append(mContext.getString(R.string.backup_no_networks));
                refreshRightTopText();
                break;
            case 115:
                buffer.append(mContext.getString(R.string.album_backup_prompt_low_power));
                break;
            case 116:
                // With no connection, 116 shows the no-network text. When exactly one side waits
                // for wifi, that side's label is used, with photo checked first. Otherwise the
                // plain wait-for-wifi text is shown and REASON_NO_FLOW is recorded.
                if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                    refreshRightTopText();
                    buffer.append(mContext.getString(R.string.backup_no_networks));
                } else if (isWaitingForWifi()) {
                    if (mPhotoBackupErrNo == 1) {
                        buffer.append(getWaitForWifiText(LABEL_1));
                        KernelLog.d(TAG, "接收到handleErrorCode，没wifi，提示：图片等wifi");
                        noWifiReason = REASON_PHOTO_WIFI;
                    } else if (mVideoBackupErrNo == 1) {
                        buffer.append(getWaitForWifiText(LABEL_2));
                        KernelLog.d(TAG, "接收到handleErrorCode，没wifi，提示：视频等wifi");
                        noWifiReason = REASON_VIDEO_WIFI;
                    }
                } else {
                    buffer.append(mContext.getString(R.string.wait_for_wifi));
                    KernelLog.d(TAG, "接收到handleErrorCode，没wifi，提示：等wifi");
                    noWifiReason = REASON_NO_FLOW;
                }
                break;
            default:
                buffer.append(mContext.getString(
                        R.string.upload_failed_normal_errorcode_nocode));
                break;
        }
    }

    /**
     * 通知页面备份空间不足
     */
    private void markNoSpace() {
        // Skipped unless the activity is a FragmentActivity that is not finishing.
        // ViewModelProvider scoped to the activity returns the same TransferFeedbackViewModel to
        // everything in that activity that asks for it.
        if (mActivity instanceof FragmentActivity && !mActivity.isFinishing()) {
            FragmentActivity activity = (FragmentActivity) mActivity;
            TransferFeedbackViewModel transferFeedbackViewModel = new ViewModelProvider(activity)
                    .get(TransferFeedbackViewModel.class);
            transferFeedbackViewModel.getRewardCompleted().postValue(true);
            KernelLog.d(TAG, "setNoSpace");
        }
    }

    @Override
    protected void bindPendingView(Context context, Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        // Pending video rows without the backup-video privilege, outside enterprise space and
        // outside the youth build, have the base status text replaced by the video waiting text.
        super.bindPendingView(context, cursor, holder);
        final String localPath = cursor.getString(cursor.getColumnIndex("local_url"));
        if (FileType.isVideo(localPath) &&
                BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable()) &&
                !EnterprisePrivilegeHelper.isEnterpriseSpace() &&
                !TransferListFragment.isYouthPackage) {
            holder.statusView.setText(R.string.upload_video_waiting);
        }

        // The local path tag is what interceptVideoBackupClick reads when the button is tapped.
        holder.btnBoxView.setTag(R.id.TAG_LOCAL_PATH, localPath);
    }

    private boolean interceptVideoBackupClick(View view) {
        // Enterprise space and youth builds never intercept. For video files without the privilege
        // the method returns true and consumes the tap. The guide opens only when mView is
        // non-null, but the tap is consumed either way.
        if (EnterprisePrivilegeHelper.isEnterpriseSpace()) {
            return false;
        }

        if (TransferListFragment.isYouthPackage) {
            return false;
        }

        final String localPath = (String)view.getTag(R.id.TAG_LOCAL_PATH);
        if (FileType.isVideo(localPath) &&
                BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable())) {
            if (mView != null) {
                showVideoBackupGuide();
            }
            return true;
        }
        return false;
    }

    /**
     * 显示视频备份的引导弹框
     */
    private void showVideoBackupGuide() {
        // Uses the top available activity rather than mActivity, and does nothing if there is none
        // or it is finishing.
        FragmentActivity activity = BaseActivity.getTopAvailableActivity();
        if (activity != null && !activity.isFinishing()) {
            JsonObject businessObject = new JsonObject();
            businessObject.addProperty(getGuideAction(), TransferCaller.getGuideRequestVideoUploadSelectAll());
            BusinessGuideCaller.showGuide(activity, 6,
                    R.drawable.ic_video_backup, "buyvideo", "", "",
                    businessObject, null);
        }
    }

    protected String getGuideAction() {
        String guideAction = TransferCaller.getGuideRequestGuideAction();
        // Falls back to the key "action" when TransferCaller supplies no key.
        if (guideAction == null || TextUtils.isEmpty(guideAction)) {
            return "action";
        }
        return guideAction;
    }

    // 备份的错误处理，结果展示在列表的备份项上
    public StringBuffer handleBackupError(int errorNo, final boolean showToast) {
        // Maps a backup error number to a description, shows it on currentHolder and returns it.
        // In the wifi-related cases later checks override earlier ones: first the no-wifi tip,
        // then a one-side wait-for-wifi text, then no-network when disconnected. An empty result,
        // as for unlisted codes, leaves the row untouched.
        KernelLog.i(TAG, "handleAlbumBackupEnd error = " + errorNo);
        KernelLog.d("tagbackup", "监听到错误");
        StringBuffer extraBuffer = new StringBuffer();
        switch (errorNo) {
            case 12:
                extraBuffer = handleLockError();
                break;
            case 0:
                if (shouldShowWifiTip()) {
                    extraBuffer = getNoWifiText();
                }
                if (isWaitingForWifi()) {
                    if (mPhotoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_1);
                    } else if (mVideoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_2);
                    }
                }
                if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                    refreshRightTopText();
                    extraBuffer = handleNoNetwork();
                }
                break;
            case 3:
                extraBuffer = handleAlbumBackupExplain();
                break;
            case 1:
                if (shouldShowWifiTip()) {
                    extraBuffer = getNoWifiText();
                    noWifiReason = REASON_NO_FLOW;
                }
                // WIFI问题
                if (isWaitingForWifi()) {
                    if (mPhotoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_1);
                        noWifiReason = REASON_PHOTO_WIFI;
                    } else if (mVideoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_2);
                        noWifiReason = REASON_VIDEO_WIFI;
                    }
                }
                if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                    refreshRightTopText();
                    extraBuffer = handleNoNetwork();
                }
                break;
            case 2: // 网络问题
                refreshRightTopText();
                extraBuffer = handleNoNetwork();
                break;
            case 6:
                // Running out of remote space also notifies the activity's feedback ViewModel
                // through markNoSpace.
                extraBuffer = handleAlbumBackupLackOfRemoteSpace();
                markNoSpace();
                break;
            case 5:
                extraBuffer = handleLowPower();
                break;
            case 4:
                KernelLog.d("tagbackup", "手动关闭");
                // Case 4 with mobile data but no wifi: a side that is enabled and not allowed on
                // mobile data has its shared code changed from 4 to 1, so the tests below, and
                // later calls, treat it as waiting for wifi.
                if (NetworkState.isConnected(BaseApplication.getInstance()) && !NetworkState.isWifi(BaseApplication.getInstance())) {
                    // 调整错误码.有流量，切换成等待wifi的错误码
                    if (mVideoBackupErrNo == 4 && albumBackupConfig.isVideoBackupEnabled() && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video")) {
                        mVideoBackupErrNo = 1;
                    }
                    if (mPhotoBackupErrNo == 4 && albumBackupConfig.isPhotoBackupEnabled() && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo")) {
                        mPhotoBackupErrNo = 1;
                    }
                }

                if (shouldShowWifiTip()) {
                    extraBuffer = getNoWifiText();
                    KernelLog.d("tagbackup", "展示 isShowNoWifiTip");
                }
                // WIFI问题
                if (isWaitingForWifi()) {
                    if (mPhotoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_1);
                    } else if (mVideoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_2);
                    }
                }
                // Disconnected means the no-network text. Off wifi, the branches below are tried,
                // and each of them may end the switch early.
                if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                    refreshRightTopText();
                    extraBuffer = handleNoNetwork();
                    KernelLog.d("tagbackup", "展示无网络");
                } else if (!NetworkState.isWifi(BaseApplication.getInstance())) {
                    // 当前没有wifi,手动暂停了;
                    if (mPhotoBackupErrNo == 4
                            && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)
                            && PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false)
                            && mVideoBackupState == 3) {
                        // Photo was paused by hand, photo may not use mobile data but video may,
                        // and video is in state 3 with code 7, 0 or 2. In that case the photo wait
                        // text is chosen and the switch is left at once.
                        if (((mVideoBackupErrNo == 7)
                                || (mVideoBackupErrNo == 0)
                                || (mVideoBackupErrNo == 2))
                                && (mPhotoBackupErrNo != 7)) {
                            extraBuffer = getWaitForWifiText(LABEL_1);
                            break;
                        }
                    }
                    if (mVideoBackupErrNo == 4
                            && PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)
                            && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false)
                            && mPhotoBackupState == 3) {
                        // The mirror case: video was paused by hand and photo is allowed on mobile
                        // data and settled, so the video wait text is chosen.
                        if (((mPhotoBackupErrNo == 7)
                                || (mPhotoBackupErrNo == 0)
                                || (mPhotoBackupErrNo == 2))
                                && (mVideoBackupErrNo != 7)) {
                            extraBuffer = getWaitForWifiText(LABEL_2);
                            break;
                        }
                    }
                    // When neither side may use mobile data, the no-wifi text replaces whatever
                    // was chosen above.
                    if (!PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)
                            && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false)) {
                        extraBuffer = getNoWifiText();
                    }
                }
                break;
            case 11:
                extraBuffer = handleServerBan();
                break;
            case 13:
                extraBuffer = handleLockFailed();
                break;
            case 7:
                // When both sides are in state 3, the no-file text is used unless the description
                // already shows the finished text. The wifi and network checks after it may still
                // override it.
                if ((mPhotoBackupState == 3) &&
                        (mVideoBackupState == 3)) {
                    if (currentHolder != null && currentHolder.descView != null && currentHolder.descView.getText() != null &&
                            !(currentHolder.descView.getText().toString().contains(mContext.getResources().getString(R.string.auto_backup_file_finish_text)))) {
                        extraBuffer = getNoFileText();
                    }
                }
                if (shouldShowWifiTip()) {
                    extraBuffer = getNoWifiText();
                }
                if (isWaitingForWifi()) {
                    if (mPhotoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_1);
                    } else if (mVideoBackupErrNo == 1) {
                        extraBuffer = getWaitForWifiText(LABEL_2);
                    }
                }
                if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                    refreshRightTopText();
                    extraBuffer = handleNoNetwork();
                }
                break;
            default:
                break;
        }
        final StringBuffer finalExtraBuffer = extraBuffer;
        // A non-empty message is applied on the main thread. The row switches to its stopped look
        // with a start listener, and a "backing up" title, or one ending in the finished text, is
        // rewritten to the finished-auto title.
        if (currentHolder != null && extraBuffer.length() > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    currentHolder.descView.setText(finalExtraBuffer.toString());

                    KernelLog.d(TAG, "因备份中的错误打断的，描述文案为：。。。" + finalExtraBuffer.toString());
                    currentHolder.progressBar.setVisibility(View.VISIBLE);
                    currentHolder.progressBar.setProgress(0);
                    currentHolder.progressBgView.setVisibility(View.VISIBLE);
                    currentHolder.progressBgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!checkNonWifiAllowed()) {
                                return;
                            }
                            startOrPauseBackup(true, currentHolder);
                        }
                    });
                    currentHolder.btnSrcView.setVisibility(View.VISIBLE);
                    currentHolder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_upload, 10, 10);
                    currentHolder.descRateView.setVisibility(View.GONE);

                    String titleText = currentHolder.title.getText().toString();
                    if (titleText.contains(mContext.getResources().getString(R.string.upload_backup_name_backing))) {
                        titleText = titleText.replace(
                                mContext.getResources().getString(R.string.upload_backup_name_backing),
                                mContext.getResources().getString(R.string.upload_backup_name_finish_auto));
                        currentHolder.title.setText(titleText);
                    } else if (titleText
                            .endsWith(mContext.getResources().getString(R.string.app_backup_finished))) {
                        titleText = mContext.getResources()
                                .getString(R.string.upload_backup_name_finish_auto);
                        currentHolder.title.setText(titleText);
                    }

                    // A title containing "剩余" together with the no-file message is also reset to
                    // the finished-auto title.
                    if (finalExtraBuffer.toString().equals(mContext.getResources().getString(R.string.upload_backup_no_file))
                            && titleText.contains("剩余")) {
                        titleText = mContext.getResources()
                                .getString(R.string.upload_backup_name_finish_auto);
                        currentHolder.title.setText(titleText);
                    }

                    System.currentTimeMillis();
                    long lastClickTime = mLastClickTime;
                    // Only the manual-start path passes showToast as true; listener and bind calls
                    // update the row without a toast.
                    if (showToast) {
                        SafeToast.makeText(mContext, finalExtraBuffer.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        return extraBuffer;
    }

    /**
     * 判断是否展示无wifi的提示.
     *
     * @return 展示这个提示.
     */
    public boolean shouldShowWifiTip() {
        // Returns true when both types are enabled, both are in state 3 and both have code 1.
        if (albumBackupConfig.isPhotoBackupEnabled() && (mPhotoBackupState == 3)
                && (mPhotoBackupErrNo == 1)
                && albumBackupConfig.isVideoBackupEnabled() && (mVideoBackupState == 3)
                && (mVideoBackupErrNo == 1)) {
            return true;
        }

        // Photo is waiting (state 3, code 1). Because the photo code is already 1 here, the rest
        // comes down to the video state not being 2, or video backup being off.
        if (albumBackupConfig.isPhotoBackupEnabled() && (mPhotoBackupState == 3)
                && (mPhotoBackupErrNo == 1)
                && ((mVideoBackupState != 2)
                && (mPhotoBackupErrNo != 7)
                && (mPhotoBackupErrNo != 0) || !albumBackupConfig.isVideoBackupEnabled())) {
            return true;
        }

        // The video case also requires that photo is not in state 2 and that its code is neither 7
        // nor 0, unless photo backup is off.
        if (albumBackupConfig.isVideoBackupEnabled() && (mVideoBackupState == 3)
                && (mVideoBackupErrNo == 1)) {
            if (((mPhotoBackupState != 2)
                    && (mPhotoBackupErrNo != 7)
                    && (mPhotoBackupErrNo != 0)) || (!albumBackupConfig.isPhotoBackupEnabled())) {
                return true;
            }
        }
        // Code 14 on either side always asks for the tip.
        if (mPhotoBackupErrNo == 14
                || mVideoBackupErrNo == 14) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前的错误码，是否只有图片或视频一方处于等待wifi状态.
     * @return true, 处于等wifi状态.
     */
    public boolean isWaitingForWifi() {
        // True only when both types are enabled and in state 3, one side has code 1 and the other
        // has code 7 or 0. Callers then use the photo label if the photo code is 1, else the video
        // label.
        if (albumBackupConfig.isVideoBackupEnabled() && (mVideoBackupState == 3)
                && (mVideoBackupErrNo == 1) && (albumBackupConfig.isPhotoBackupEnabled())
                && (mPhotoBackupState == 3)
                && ((mPhotoBackupErrNo == 7)
                || (mPhotoBackupErrNo == 0))) {
            return true;
        }
        if (albumBackupConfig.isPhotoBackupEnabled() && (mPhotoBackupState == 3)
                && (mPhotoBackupErrNo == 1) && (albumBackupConfig.isVideoBackupEnabled())
                && (mVideoBackupState == 3)
                && ((mVideoBackupErrNo == 7)
                || (mVideoBackupErrNo == 0))) {
            return true;
        }
        return false;
    }

    // 服务器封禁
    private StringBuffer handleServerBan() {
        return getStringBuffer(R.string.server_ban_backup_page);
    }

    // 无WiFi提示
    private StringBuffer getNoWifiText() {
        return getStringBuffer(R.string.backup_no_wifi_network);
    }

    // 网络错误
    private StringBuffer handleNoNetwork() {
        return getStringBuffer(R.string.backup_no_networks);
    }

    // 等待WiFi，保留不同类型参数，实现等待图片wifi/等待视频wifi
    private StringBuffer getWaitForWifiText(String LabelType) {
        return getFormattedStringBuffer(R.string.one_type_wait_for_wifi, LabelType);
    }

    // 没有可以备份的文件
    private StringBuffer getNoFileText() {
        return getStringBuffer(R.string.upload_backup_no_file);
    }

    private StringBuffer handleLockFailed() {
        return getStringBuffer(R.string.album_backup_lock_failed_nologo);
    }

    private StringBuffer handleLockError() {
        return getStringBuffer(R.string.album_backup_lock_error);
    }

    // 手机电量不足
    private StringBuffer handleLowPower() {
        return getStringBuffer(R.string.album_backup_prompt_low_power);
    }

    // 空间不足
    private StringBuffer handleAlbumBackupLackOfRemoteSpace() {
        // Youth builds get their own text; otherwise the text depends on whether SvipChecker
        // reports an SVIP account.
        if (TransferListFragment.isYouthPackage) {
            return getStringBuffer(R.string.youth_space_full_text);
        } else if (SvipChecker.isSvip()) {
            return getStringBuffer(R.string.upload_failed_no_storage_svip);
        } else {
            return getStringBuffer(R.string.upload_failed_no_storage_normal);
        }
    }

    private StringBuffer getSpaceFullText() {
        // Youth builds use the enterprise full-space text; all others use the SVIP no-storage
        // text.
        int resId = TransferListFragment.isYouthPackage ? R.string.enterprise_space_full_text
                : R.string.upload_failed_no_storage_svip;
        return getStringBuffer(resId);
    }

    // 您的SD卡不可用,查看帮助
    private StringBuffer handleAlbumBackupExplain() {
        return getStringBuffer(R.string.album_backup_no_sd_card);
    }

    @Override
    protected void bindGroupView(View view, int groupPosition) {
        // Youth builds keep only the base binding, with no backup entry.
        super.bindGroupView(view, groupPosition);
        if (TransferListFragment.isYouthPackage) {
            // 青少年空间,不显示备份入口
            return;
        }
        // Only the backup group (type 200) is stored as groupView and wired. Taps on the title
        // area and on the header hint both go to mListener, and a hint tap is first counted by its
        // text.
        int backupType = getGroup(groupPosition).first;
        if (backupType == 200) {
            groupView = view;
            ((ImageView) view.findViewById(R.id.left_icon)).setImageResource(R.drawable.transfer_backup_group_icon);
            RelativeLayout leftTextAndIconLayout = (RelativeLayout) view.findViewById(R.id.left_text_and_icon_layout);
            leftTextAndIconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
            });
            ((TextView) view.findViewById(R.id.transfer_right_text)).setText(getRightTopText());
            ((TextView) view.findViewById(R.id.transfer_right_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = ((TextView) v.findViewById(R.id.transfer_right_text)).getText().toString();
                    recordRightTopClick(text);
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 点击上传备份的入口.
     * 按点击文字的不同进行统计
     */
    public void recordRightTopClick(String text) {
        // Counts header taps by the start of the text, LABEL_3 or LABEL_4; empty or other texts
        // are not counted.
        if (!TextUtils.isEmpty(text) && text.startsWith(LABEL_3)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_using_phone_network_backup");
        } else if (!TextUtils.isEmpty(text) && text.startsWith(LABEL_4)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_to_open_use_phone_network_backup");
        }
    }


    // 设置备份分组的点击监听
    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 非wifi网络下，备份分组右上角的流量备份文案.
     * @return 右上角的文案.
     */
    public String getRightTopText() {
        KernelLog.d(TAG, "判断右上角文案，图片备份状态： " + mPhotoBackupState + " 图片备份错误码： " + mPhotoBackupErrNo);
        KernelLog.d(TAG, "判断右上角文案，视频备份状态： " + mVideoBackupState + " 视频备份错误码： " + mVideoBackupErrNo);
        String text = null;
        // A hint is produced only when some backup type is enabled and the device is connected but
        // not on wifi. Otherwise the method returns null.
        if ((new AlbumBackupChecker().isPhotoBackupEnabled() || new AlbumBackupChecker().isVideoBackupEnabled())
                && !NetworkState.isWifi(BaseApplication.getInstance()) && NetworkState.isConnected(BaseApplication.getInstance())) {
            // After a manual pause no hint is shown.
            if (PersonalConfig.getInstance().getBoolean("backup_stop_by_hand", false)) {
                return null;
            }
            // A side with code 7 or 0 whose other type is disabled gives no hint, and the mirror
            // check below does the same for video.
            if (!(mPhotoBackupErrNo == 7
                    || mPhotoBackupErrNo == 0)
                    || new AlbumBackupChecker().isVideoBackupEnabled()) {
                if (!(mVideoBackupErrNo == 7
                        || mVideoBackupErrNo == 0)
                        || new AlbumBackupChecker().isPhotoBackupEnabled()) {
                    // Both codes 7 or 0 means neither side is waiting, so text is still null here.
                    if ((mPhotoBackupErrNo == 7 ||
                            mPhotoBackupErrNo == 0) &&
                            (mVideoBackupErrNo == 7 ||
                                    mVideoBackupErrNo == 0)) {
                        return text;
                    }
                    // A side in state 3 with one of the listed codes suppresses the hint. After
                    // these checks one of four hints is chosen in order, and each one except the
                    // first records noWifiReason for the next tap on the backup row.
                    if (mPhotoBackupState == 3) {
                        if (mPhotoBackupErrNo == 3
                                || mPhotoBackupErrNo == 5
                                || mPhotoBackupErrNo == 6
                                || mPhotoBackupErrNo == 9
                                || mPhotoBackupErrNo == 10
                                || mPhotoBackupErrNo == 11) {
                            return null;
                        }
                    }
                    if (mVideoBackupState == 3) {
                        if (mVideoBackupErrNo == 3) {
                            return null;
                        }
                        if (mVideoBackupErrNo == 5
                                || mVideoBackupErrNo == 6
                                || mVideoBackupErrNo == 9
                                || mVideoBackupErrNo == 10
                                || mVideoBackupErrNo == 11) {
                            return null;
                        }
                    }

                    // 1. 正在使用流量备份图片或视频
                    if ((PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false)
                            && (mPhotoBackupState == 2))
                            || (PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false)
                            && (mVideoBackupState == 2))) {
                        // First hint: some side is backing up (state 2) while its mobile-data
                        // option is on.
                        text = mContext.getString(R.string.transfer_backup_right_text_using_internet);
                        // 2. 视频在等待wifi，提示开启视频流量备份
                    } else if (!PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video",false)
                            && albumBackupConfig.isPhotoBackupEnabled() && mPhotoBackupState == 3
                            && (mPhotoBackupErrNo == 7 || mPhotoBackupErrNo == 0)
                            && albumBackupConfig.isVideoBackupEnabled() && (mVideoBackupErrNo == 1)) {
                        // For example, photo is done (state 3, code 7), video has code 1 and video
                        // mobile data is off: this gives the video hint and REASON_VIDEO_WIFI.
                        text = mContext.getString(R.string.transfer_backup_right_text_to_use_internet, LABEL_2);
                        noWifiReason = REASON_VIDEO_WIFI;
                        // 3. 图片在等待wifi，提示开启图片流量备份
                    } else if (!PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo",false)
                            && albumBackupConfig.isVideoBackupEnabled() && mVideoBackupState == 3
                            && (mVideoBackupErrNo == 7 || mVideoBackupErrNo == 0)
                            && albumBackupConfig.isPhotoBackupEnabled() && mPhotoBackupErrNo == 1) {
                        // Mirror of the previous case, with photo waiting and video settled.
                        text = mContext.getString(R.string.transfer_backup_right_text_to_use_internet, LABEL_1);
                        noWifiReason = REASON_PHOTO_WIFI;
                        // 4. 有网络，提示开启所有的流量备份
                    } else if (NetworkState.isConnected(BaseApplication.getInstance())
                            && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo",false)
                            && !PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video",false)) {
                        // Last choice, when both mobile-data options are off: the hint with an
                        // empty label, and REASON_NO_FLOW.
                        text = mContext.getString(R.string.transfer_backup_right_text_to_use_internet, "");
                        noWifiReason = REASON_NO_FLOW;
                    }
                }
            }
        }
        return text;
    }

    /**
     * 重置右上角的文案内容.
     */
    public void refreshRightTopText() {
        // Recomputes the hint from the shared state and hands it to setRightTopText.
        setRightTopText(getRightTopText());
    }

    /**
     * 设置右上角的文案内容.
     * @param text  流量备份的文案.
     */
    public void setRightTopText(final String text) {
        KernelLog.d(TAG, "右上角文案设置为：...." + text);
        // The update is posted to the main looper, so it runs there whatever thread calls this,
        // and nothing happens before bindGroupView has stored the header.
        if (groupView != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    KernelLog.d(TAG, "右上角显示文案更改为：...." + text);
                    ((TextView) groupView.findViewById(R.id.transfer_right_text)).setText(text);
                }
            });
        }
    }

    /**
     * 图片自动备份监听器.
     */
    private static class PhotoBackupListener extends BackupListener {

        /**
         * A static nested class has no hidden outer reference, so it keeps an explicit one in
         * adapter.
         */
        private UploadTaskAdapter adapter;
        PhotoBackupListener(UploadTaskAdapter child) {
            super(child);
            adapter = child;
        }

        @Override
        protected void dispatchStatus(Object obj, final int errorNo) {
            // Casts obj to the adapter and treats the value as the photo status.
            handlePhotoStatus((UploadTaskAdapter) obj, errorNo);
        }

        protected void handlePhotoStatus(UploadTaskAdapter obj, final int status) {
            KernelLog.d(TAG, "图片备份，状态 :  : " + status);
            KernelLog.d("tagbackup", "图片监听 onStatusChanged state" + status);
            mPhotoBackupState = status;
            // Statuses 2 and 1 reset the photo error code to -1, so a stale error no longer
            // affects the hint or the wifi tests. Status 2 also refreshes the header.
            if (status == 2 || status == 1) {
                mPhotoBackupErrNo = -1;
            }
            if (status == 2) {
                if (adapter != null) {
                    adapter.refreshRightTopText();
                }
            }
        }

        @Override
        public void onErrorCode(int errorCode) {
            KernelLog.d(TAG, "图片备份，错误码 : " + errorCode);
            KernelLog.d("tagbackup", "图片监听 errorNo:" + errorCode);
            // The code is stored before handleBackupError runs, because that method and
            // getRightTopText read the shared fields.
            mPhotoBackupErrNo = errorCode;
            super.onErrorCode(errorCode);
            if (adapter != null) {
                adapter.handleBackupError(errorCode, false);
                adapter.refreshRightTopText();
            }
        }
    }

    /**
     * 视频自动备份监听器.
     */
    private static class VideoBackupListener extends BackupListener {

        private UploadTaskAdapter adapter;
        VideoBackupListener(UploadTaskAdapter child) {
            super(child);
            adapter = child;
        }

        @Override
        protected void dispatchStatus(Object obj, final int errorNo) {
            handleVideoStatus((UploadTaskAdapter) obj, errorNo);
        }

        protected void handleVideoStatus(UploadTaskAdapter obj, final int stauts) {
            KernelLog.d(TAG, "视频备份，状态 :  : " + stauts);
            KernelLog.d("tagbackup", "视频监听 onStatusChanged state" + stauts);
            mVideoBackupState = stauts;
            // For video only status 2 resets the error code; status 1 leaves it in place.
            if (stauts == 2) {
                mVideoBackupErrNo = -1;
            }
            if (stauts == 2) {
                if (adapter != null) {
                    adapter.refreshRightTopText();
                }
            }
        }

        @Override
        public void onErrorCode(int errorCode) {
            KernelLog.d(TAG, "视频备份，错误码 : " + errorCode);
            KernelLog.d("tagbackup", "视频监听 errorNo:"+errorCode);
            // Stored before the base call and before handleBackupError and the header refresh,
            // which read the shared fields.
            mVideoBackupErrNo = errorCode;
            super.onErrorCode(errorCode);
            if (adapter != null) {
                adapter.handleBackupError(errorCode, false);
                adapter.refreshRightTopText();
            }
        }
    }
}
