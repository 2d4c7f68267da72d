/*
 * Binds rows and group headers of the download transfer list to cursor data and turns taps on each
 * row's action button into pause, resume or re-download requests. The superclass calls the bind
 * methods; each fills a recycled ViewHolder from a cursor row and tags the button with the task id
 * and a state code (104 running, 105 paused, 106 failed). onClick reads those tags back to choose
 * the action. The shared set mRunningTasks, filled by bindRunningView and by resumes, is compared
 * against a configured limit to decide whether a resumed task starts at once or waits as pending.
 * Two flags limit the SVIP and tkbind display events to one report at a time, and a lifecycle
 * observer re-arms the SVIP flag.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.storage.config.AlertTextConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.DownloadManagerFacade;
import com.baidu.netdisk.component.transfer.caller.TransferCaller;
import com.baidu.netdisk.component.transfer.caller.IDownloadDialogDismissCallBack;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.vip.account.SvipChecker;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.storage.StorageUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileUtils2;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;

/**
 * Builds on TransferTaskAdapter, which supplies mActivity, mContext, mRunningTasks, the ViewHolder
 * type, group and child lookup, and the bind callbacks overridden here.
 */
public class DownloadTaskAdapter extends TransferTaskAdapter {

    private static final String TAG = "DownloadTaskAdapter";

    /**
     * Set to false once the SVIP display event is sent, so it goes out at most once until the
     * lifecycle observer sets it back to true on ON_RESUME.
     */
    private boolean needStaticsSVIPDisplay = true;

    /**
     * Only ever set to false in the shown code, so the tkbind display event is sent at most once
     * for each adapter instance.
     */
    private boolean needStaticsTkbindDisplay = true;

    /**
     * Checked per row in bindChildView; the P2P badge shows only when this manager reports P2P as
     * enabled.
     */
    private final P2PManager mP2PManager = new P2PManager();
    /**
     * Requires an Activity; the lifecycle observer is registered only when it is a BaseActivity,
     * otherwise needStaticsSVIPDisplay is never re-armed after the first report.
     */
    public DownloadTaskAdapter(final Activity context,
                               final ITransferListView listView) {
        super(context, initDownloadTransferStateTitle(), listView);
        mPurchasePrivilegeDrawable = mActivity.getResources().getDrawable(R.drawable.business_platform_icon_speed);
        // setCompoundDrawables draws a drawable within its current bounds, so the bounds are set
        // here to the drawable's minimum size before bindGroupView uses it.
        mPurchasePrivilegeDrawable.setBounds(0, 0, mPurchasePrivilegeDrawable.getMinimumWidth(),
                mPurchasePrivilegeDrawable.getMinimumHeight());
        mVipDrawable = mActivity.getResources().getDrawable(R.drawable.transfer_icon_speed);
        mVipDrawable.setBounds(0, 0, mVipDrawable.getMinimumWidth(),
                mVipDrawable.getMinimumHeight());
        mPurchasePrivilegeColor = mActivity.getResources().getColor(R.color.business_platform_blue);
        // ON_RESUME re-arms the SVIP display event and ON_STOP blocks it, so the event can be
        // reported once for each time the screen comes back to the foreground.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    switch (event) {
                        case ON_RESUME:
                            needStaticsSVIPDisplay = true;
                            break;

                        case ON_STOP:
                            needStaticsSVIPDisplay = false;
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Static because it is evaluated as an argument to super(), before any instance state exists.
     * The array order is failed, downloading, complete, and only the youth build swaps in its own
     * titles for the second and third entries.
     */
    private static int[] initDownloadTransferStateTitle() {
        return TransferListFragment.isYouthPackage ? new int[]{R.string.download_failed, R.string.youth_downloading, R.string.youth_transfer_complete}
                : new int[]{R.string.download_failed, R.string.downloading, R.string.download_complete};
    }

    /**
     * 绑定下载列表的group view
     */
    @Override
    protected void bindGroupView(View rootView, int groupPos) {
        // The superclass sets up the header first, and the code below then adjusts only the
        // right-hand text and the download count area.
        super.bindGroupView(rootView, groupPos);
        final TextView rightText = (TextView) rootView.findViewById(R.id.right_text);
        final View downArea = rootView.findViewById(R.id.ll_down_area);
        final TextView countView = (TextView) rootView.findViewById(R.id.tv_down_cnt);
        final UISVGView arrowView = (UISVGView) rootView.findViewById(R.id.svg_arrow);
        // Group views are recycled, so both optional views are hidden first and are shown again
        // only by the branches below that need them.
        downArea.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        if (TransferListFragment.isYouthPackage) {
            return;
        }
        // Only the group with id 109 gets the alert text or the count setting; every other group
        // keeps both views hidden.
        if ((int) getGroupId(groupPos) != 109) {
            return;
        }
        boolean showConfigDes = false;
        // A logged-in user sees the server alert text in red, and only when the config enables it;
        // showConfigDes then keeps the count area hidden. When not logged in, the branches set the
        // purchase-privilege look but leave the view GONE, and an SVIP user just gets it hidden.
        if (AccountUtils.getInstance().isLogin()) {
            if (mConfigAlertText.enabled) {
                rightText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.red));
                rightText.setText(mConfigAlertText.text);
                rightText.setCompoundDrawables(null, null, null, null);
                rightText.setVisibility(View.VISIBLE);
                showConfigDes = true;
            }
        } else {
            if (SvipChecker.isSvip()) {
                rightText.setVisibility(View.GONE);
            } else if (mIsPurchased) {
                rightText.setCompoundDrawables(mPurchasePrivilegeDrawable, null, null, null);
                rightText.setTextColor(mPurchasePrivilegeColor);
                rightText.setText(R.string.download_list_privilege_tip);
                rightText.setVisibility(View.GONE);
            }
        }

        // The count area and its statistics appear only when no config alert was shown; enterprise
        // space keeps the area hidden, but the click listener and count text are still set.
        if (!showConfigDes) {
            // Used for both the display and click statistics events so that SVIP and non-SVIP
            // users can be told apart.
            String fromId = SvipChecker.isSvip() ? "listrk btn_1" : "listrk btn_0";
            if (!EnterprisePrivilegeHelper.isEnterpriseSpace()) {
                downArea.setVisibility(View.VISIBLE);
            }
            // 可以下载文件个数
            downArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs a FragmentManager, so nothing happens when the activity is
                    // not a FragmentActivity.
                    if (mActivity instanceof FragmentActivity) {
                        final DialogFragment dialogFragment = TransferCaller.showDownloadCountSettingDialog(
                                new IDownloadDialogDismissCallBack() {

                            @Override
                            public void dialogDismissListener(int position) {
                                // The dialog reports the chosen count as a position, and
                                // resetDownloadCnt treats zero or less as "read the stored
                                // config".
                                resetCountView(countView, arrowView, position);
                            }
                        });
                        // TransferCaller may return no dialog; then neither the dialog nor the
                        // click event is shown or sent.
                        if (dialogFragment == null) {
                            return;
                        }
                        dialogFragment.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "DownloadAdapter");
                        UBCStatistics.onEventStatistics("3640", "translist", "clk", "translistrk btn", fromId, null);
                    }
                }

                /**
                 *重新设置可同时下载的文件数
                 */
                private void resetCountView(TextView countView, UISVGView arrowView, int count) {
                    resetDownloadCnt(countView, arrowView, count);
                }
            });
            // Passing 0 makes resetDownloadCnt read the configured count, so the header always
            // reflects the stored setting when it is bound.
            resetDownloadCnt(countView, arrowView, 0);
            UBCStatistics.onEventStatistics("3640", "translist", "display", "translistrk btn", fromId, null);
        }
    }

    /**
     * Colors the count and arrow gold for SVIP users and grey otherwise, then prints the count
     * into the multi-count string.
     */
    private void resetDownloadCnt(TextView countView, UISVGView arrowView, int cnt) {
        if (countView == null || arrowView == null) {
            return;
        }
        if (SvipChecker.isSvip()) {
            countView.setTextColor(mContext.getResources().getColor(R.color.yellow_d6a652));
            arrowView.setSvgColor(mContext.getResources().getColor(R.color.yellow_d6a652));
        } else {
            countView.setTextColor(mContext.getResources().getColor(R.color.ui_color_gc32));
            arrowView.setSvgColor(mContext.getResources().getColor(R.color.ui_color_gc32));
        }

        // A count of zero or less falls back to the stored config value under the key from
        // getDownloadTaskThreadCountKey, with 2 as the default when nothing is stored.
        if (cnt <= 0) {
            cnt = AppConfig3.getInstance().get(getDownloadTaskThreadCountKey(), Integer.valueOf(2)).intValue();
        }
        countView.setText(mContext.getString(R.string.business_platform_download_mutil_cnt, cnt));
    }
    /**
     * 绑定下载列表正在运行的view
     */
    @Override
    protected void bindRunningView(Context context, Cursor cursor,
                                   ViewHolder viewHolder) {
        // 只记录正在运行的任务id
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        // Each bound running row adds its id here; onProcessPausedTask compares the size of this
        // collection against the thread limit.
        mRunningTasks.add(id);
        long offsetSize = cursor.getLong(4);
        long downloadSize = cursor.getLong(5);
        int progress = 0;
        // Progress is a whole percent of column 4 over column 5 and is clamped to at least 1 once
        // any bytes arrived. For example offset 1 and size 1000 gives 1*100/1000 = 0, which
        // becomes 1, so a started download never shows an empty bar.
        if (offsetSize > 0 && downloadSize > 0) {
            progress = (int) (offsetSize * 100 / downloadSize);
            if (progress <= 0) {
                progress = 1;
            }
        }
        String transmitterType = cursor.getString(3);
        int linkStatus = cursor.getInt(8);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.btnBoxView.setVisibility(View.VISIBLE);
        if (TransferListFragment.isYouthPackage) {
            viewHolder.btnSrcView
                    .setImageResource(R.drawable.ic_transfer_list_pause_youth);
        } else {
            viewHolder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_pause, 10, 10);
        }
        viewHolder.descView.setVisibility(View.VISIBLE);
        // 当转码状态是转码ing,显示“等待服务器转码 + 进度“，隐藏statusview
        if ("3".equals(transmitterType) && 5 == linkStatus) {
            // In the transcoding case the bar stays at 0 while the computed percent is shown in
            // the description text beside the "wait for server transcoding" string.
            viewHolder.progressBar.setProgress(0);
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.descView.setText(context.getString(R.string.wait_server_transcoding_m3u8) + " " + progress + "%");
            Logger2.d(TAG, "转码");
        } else {
            long rate = cursor.getLong(7);
            viewHolder.progressBar.setProgress(progress);
            viewHolder.statusView.setVisibility(View.VISIBLE);
            if (WpFileUtils.isWpDocument(cursor.getString(1))) {
                viewHolder.descView
                        .setText(R.string.transferlist_item_downloading);
            } else {
                viewHolder.descView.setText(formatDesc(context, offsetSize,
                        downloadSize, rate));
            }

            // The rate is read from column 7, and only a positive rate fills the status line;
            // otherwise it is cleared below.
            if (rate > 0) {
                // 该列可能不存在，按列名查找下标后再读取
                boolean isTkbind = false;
                int index = cursor.getColumnIndex("is_tkbind");
                if (index >= 0) {
                    int isTkbindValue = cursor.getInt(index);
                    isTkbind = 1 == isTkbindValue;
                    Logger2.d(TAG, "isTkbind:" + isTkbind);
                }
                // For a tkbind task the rate is shown through the ticket string parsed as HTML,
                // and the matching display event is sent once.
                if (isTkbind) {
                    final String content = context.getString(R.string.transferlist_item_ticket_state,
                            FileSizeUtils.formatFileSizeLocalized(context, rate));
                    viewHolder.statusView.setText(Html.fromHtml(content));
                    if (needStaticsTkbindDisplay) {
                        needStaticsTkbindDisplay = false;
                        UBCStatistics.onEventStatistics("3605", "netdisk_tob", "display", "co_coupon",
                                "co_down_show", "");
                    }
                } else {
                    if (TransferListFragment.isYouthPackage) {
                        viewHolder.statusView.setVisibility(View.GONE);
                        viewHolder.rateView.setVisibility(View.VISIBLE);
                        viewHolder.rateView
                                .setText(context
                                        .getString(R.string.transferlist_item_state,
                                                FileSizeUtils.formatFileSizeLocalized(context, rate)));
                    } else {
                        // The SVIP speed line needs full speed to be on, a non-enterprise space
                        // and a positive "key_basic_speed" config value; with any of these missing
                        // the plain rate string is shown.
                        if (mIsFullSpeed && !EnterprisePrivilegeHelper.isEnterpriseSpace()) {
                            int baseSpeed = AppConfig2.getInstance().getInt("key_basic_speed", 0);
                            Logger2.d(TAG, "basicSpeed=》" + baseSpeed);
                            // A base speed of zero or less means the value is not configured, so
                            // the extra-speed figure from formatSVIPSpeed is left out.
                            if (baseSpeed > 0) {
                                final String content = context.getString(R.string.transferlist_item_svip_state,
                                        FileSizeUtils.formatFileSizeLocalized(context, rate), formatSVIPSpeed(context, rate, baseSpeed));
                                viewHolder.statusView.setText(Html.fromHtml(content));
                                if (needStaticsSVIPDisplay) {
                                    needStaticsSVIPDisplay = false;
                                    UBCStatistics.onEventStatistics("2485", "translist", "display",
                                            "", "acceleration", "");
                                }
                            } else {
                                viewHolder.statusView
                                        .setText(context
                                                .getString(R.string.transferlist_item_state,
                                                        FileSizeUtils.formatFileSizeLocalized(context, rate)));
                            }
                        } else {
                            viewHolder.statusView
                                    .setText(context
                                            .getString(R.string.transferlist_item_state,
                                                    FileSizeUtils.formatFileSizeLocalized(context, rate)));
                        }
                    }
                }


            } else {
                // A rate of zero or less clears any text left in this recycled row from an earlier
                // bind.
                viewHolder.statusView.setText(null);
            }
        }

        // State 104 sends a tap on this button to the pause branch of onClick, and the id tag
        // names the task to pause.
        viewHolder.btnBoxView.setTag(R.id.TAG_ID, id);
        viewHolder.btnBoxView.setTag(R.id.TAG_STATE, 104);
        viewHolder.btnBoxView.setOnClickListener(this);
    }

    /**
     * 绑定下载列表停止运行的view
     */
    @Override
    protected void bindPauseView(Context context, Cursor cursor,
                                 ViewHolder viewHolder) {
        // Offset, size and rate are looked up by column name here, while the transmitter type and
        // link status further down still use fixed indexes 3 and 8.
        long offsetSize = cursor.getLong(cursor
                .getColumnIndex("offset_size"));
        long downloadSize = cursor.getLong(cursor
                .getColumnIndex("size"));
        long rate = cursor.getLong(cursor
                .getColumnIndex("rate"));
        int progress = 0;
        // A size of zero gives 0 percent and avoids dividing by zero. Unlike the running view
        // there is no clamp, so 1 byte of 1000 shows 0.
        if (downloadSize == 0) {
            progress = 0;
        } else {
            progress = (int) (offsetSize * 100 / downloadSize);
        }
        String transmitterType = cursor.getString(3);
        int linkStatus = cursor.getInt(8);
        // Same transcoding check as in bindRunningView: type "3" with link status 5 shows the
        // waiting text and hides the status line.
        if ("3".equals(transmitterType) && 5 == linkStatus) {
            viewHolder.progressBar.setProgress(0);
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.descView.setText(context.getString(R.string.wait_server_transcoding_m3u8) + " " + progress + "%");
        } else {
            viewHolder.progressBar.setProgress(progress);
            viewHolder.descView.setText(formatDesc(context, offsetSize, downloadSize, rate));
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText(getStatusTextRes());
        }
        if (TransferListFragment.isYouthPackage) {
            viewHolder.rateView.setVisibility(View.GONE);
            viewHolder.btnSrcView
                    .setImageResource(R.drawable.ic_transfer_list_download_youth);
        } else {
            viewHolder.btnSrcView
                    .setImageResource(R.drawable.svg_s_tans_list_download, 10, 10);
        }
        // Runs after the description text has been set, so any text it writes for the file in
        // column 1 replaces the size description.
        WpFileUtils2.setWpFileText(viewHolder.descView, cursor.getString(1));
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.btnBoxView.setVisibility(View.VISIBLE);
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        viewHolder.btnBoxView.setTag(R.id.TAG_ID, id);
        viewHolder.btnBoxView.setTag(R.id.TAG_STATE, 105);
        viewHolder.btnBoxView.setOnClickListener(this);
    }

    /**
     * 绑定下载列表已失败的view
     */
    @Override
    protected void bindFailedView(Context context, Cursor cursor,
                                  ViewHolder viewHolder) {
        viewHolder.descView.setVisibility(View.VISIBLE);
        viewHolder.descView.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc38));
        // Column 3 is the error number; errno 3 also maps to the no-sdcard-space string in
        // getTextFromErrno and is counted here for statistics.
        final int errno = cursor.getInt(3);
        if (errno == 3) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("no_sdcard_space");
        }
        // The extended error number from column 6 is printed only by the default branch of
        // getTextFromErrno, and the message from column 5 is used only for errno 9 and 50 to 52.
        final int extErrno = cursor.getInt(6);
        final String msg = cursor.getString(5);
        String errStr = getTextFromErrno(errno, msg, extErrno);
        viewHolder.descView.setText(errStr);
        if (TransferListFragment.isYouthPackage) {
            viewHolder.btnSrcView
                    .setImageResource(R.drawable.ic_transfer_list_retry_youth);
        } else {
            viewHolder.btnSrcView.setImageResource(R.drawable.svg_s_tans_list_retry, 13, 13);
        }
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.progressAnimationView.setVisibility(View.GONE);
        int columnIndex = cursor.getColumnIndex("_id");
        int id = cursor.getInt(columnIndex);
        viewHolder.btnBoxView.setTag(R.id.TAG_ID, id);
        viewHolder.btnBoxView.setTag(R.id.TAG_STATE, 106);
        viewHolder.btnBoxView.setVisibility(View.VISIBLE);
        viewHolder.btnBoxView.setOnClickListener(this);
    }

    /**
     * get error text from errno
     */
    public String getTextFromErrno(int errno, String msg, int extErrno) {
        boolean useMsg = false;
        boolean useArg = false;
        int res = R.string.download_failed_normal;
        // Most codes pick a fixed string and ignore msg. Codes with no case of their own, such as
        // 2, 5 or any value above 52, reach default and print extErrno.
        switch (errno) {
            case 1:
                res = R.string.remote_file_not_found;
                break;
            case 3:
                res = R.string.download_failed_no_sdcard_space;
                break;
            case 4:
                res = R.string.share_already_cancelled;
                break;
            case 6:
                res = R.string.file_is_illegal;
                break;
            case 7:
                res = R.string.download_fail_remote_file_has_change;
                break;
            case 8:
                res = R.string.remote_file_imperfect;
                break;
            case 9:
            case 50:
            case 51:
            case 52:
                // For these codes the server message is shown as it is when present, and an empty
                // message falls back to the generic download_failed_normal string.
                if (!TextUtils.isEmpty(msg))
                    useMsg = true;
                break;
            case 10:
                res = R.string.file_transfer_fail;
                break;
            case 11:
                res = R.string.download_fail_network_abnormal;
                break;
            case 12:
                res = R.string.download_fail_file_illegal;
                break;
            case 13:
                res = R.string.download_fail_task_err_dlink_refresh_error;
                break;
            case 14:
                res = R.string.download_fail_task_not_exist;
                break;
            case 15:
            case 17:
                res = R.string.download_fail_clear_and_try;
                break;
            case 16:
                res = R.string.download_fail_file_system_error;
                break;
            case 18:
                res = R.string.download_fail_relogin;
                break;
            case 19:
                res = R.string.download_fail_streaming_convert_failed;
                break;
            case 20:
                res = R.string.download_fail_streaming_duration_too_long;
                break;
            case 21:
                res = R.string.download_fail_streaming_ts_clean_up;
                break;
            case 22:
                res = R.string.download_fail_streaming_video_not_support;
                break;
            case 23:
                res = R.string.download_fail_streaming_code_rate_not_support;
                break;
            case 24:
                res = R.string.download_fail_streaming_file_not_video;
                break;
            case 25:
                res = R.string.download_fail_streaming_other_error;
                break;
            case 26:
                res = R.string.download_fail_pcs_operate_not_allowed;
                break;
            case 27:
                res = R.string.download_fail_pcs_param_error;
                break;
            case 28:
                res = R.string.download_fail_pcs_format_not_support;
                break;
            case 29:
                res = R.string.download_fail_pcs_sign_error;
                break;
            case 30:
                res = R.string.download_fail_streaming_api_param_error;
                break;
            case 31:
                res = R.string.download_fail_streaming_api_safebox_stoken_invalid;
                break;
            case 32:
                res = R.string.download_fail_streaming_api_advertisment;
                break;
            case 33:
                res = R.string.download_fail_streaming_play_no_authority;
                break;
            case 34:
                res = R.string.download_fail_streaming_server_internal_error;
                break;
            case 35:
                res = R.string.download_fail_streaming_no_fsid;
                break;
            case 36:
                res = R.string.download_fail_streaming_file_not_exist;
                break;
            case 37:
                res = R.string.download_fail_streaming_user_no_permission;
                break;
            case 38:
                res = R.string.download_fail_streaming_pcs_return_406;
                break;
            case 39:
                res = R.string.download_fail_streaming_mbox_group_not_exist;
                break;
            case 40:
                res = R.string.download_fail_streaming_mbox_user_not_in_group;
                break;
            case 41:
                res = R.string.download_fail_streaming_mbox_share_not_exist;
                break;
            case 42:
                res = R.string.download_fail_streaming_mbox_share_user_no_permission;
                break;
            case 43:
                res = R.string.download_fail_streaming_pcs_frequency_error;
                break;
            case 44:
                res = R.string.download_fail_streaming_query_timeout;
                break;
            case 45:
                res = R.string.download_fail_streaming_query_error_data;
                break;
            case 46:
                res = R.string.download_fail_pcs_hit_concurrent_too_many;
                break;
            case 47:
                res = R.string.download_fail_gateway_passport_error;
                break;
            case 48:
                res = R.string.download_fail_gateway_rand_param_error;
                break;
            case 49:
                res = R.string.download_fail_share_file_no_dlink_info;
                break;
            // Unknown codes use a string with a format argument, filled with extErrno below. For
            // example errno 99 with extErrno 7 formats download_failed_with_errno with 7.
            default:
                useArg = true;
                res = R.string.download_failed_with_errno;
                break;
        }
        // msg is replaced unless a code from the 9 and 50 to 52 group set useMsg. For example
        // errno 1 with msg "x" still returns the remote_file_not_found text, while errno 9 with
        // msg "x" returns "x".
        if (TextUtils.isEmpty(msg) || !useMsg) {
            if (useArg)
                msg = BaseApplication.getInstance().getString(res, extErrno);
            else
                msg = BaseApplication.getInstance().getString(res);
        }
        return msg;
    }

    @Override
    protected int getStatusTextRes() {
        return R.string.download_pause;
    }

    /**
     * 获取对应的下载文件的图标
     */
    @Override
    protected int getIcon(String thumbnail, String hdThumbnail, String type,
                          String path) {
        // Transmitter type "3" always gets the video icon, even when the path has no video
        // extension; other files get the list icon for their path.
        if ("3".equals(type)
                || FileType.getType(path, false) == FileType.VIDEO) {
            return R.drawable.icon_list_videofile;
        }
        return FileType.getListDrawableId(path);
    }

    @Override
    protected void displayImage(int type, RoundedImageView imageView,
                                String remotePath, String localPath, String thumbnailUrl, String transmitterType) {
        // Type 1 files that are not LIVP are loaded from the local path with the image icon as
        // placeholder.
        if (1 == type && !FileType.isLivp(remotePath)) {
            ImageLoader.getInstance().displayImage(localPath, R.drawable.icon_list_image, false, imageView, null);
        } else if (!TextUtils.isEmpty(thumbnailUrl) && thumbnailUrl.startsWith("/")) {
            // A thumbnail value that starts with "/" is treated as a path and loaded as a
            // list-size thumbnail.
            ImageLoader.getInstance().loadThumbnail(thumbnailUrl,
                    R.drawable.icon_list_large_image_no_shadow, 0, 0, true,
                    ThumbnailSizeType.LIST_THUMBNAIL_SIZE, imageView, null);
        } else {
            // Otherwise a static icon is shown, and getIcon decides it only from the transmitter
            // type and remote path passed in its last two slots.
            ImageLoader.getInstance().loadResource(
                    getIcon(thumbnailUrl, localPath, transmitterType, remotePath),
                    imageView);
        }
    }

    /**
     * Path segment that getDisplayPath replaces with the localized safe box name.
     */
    private static final String DEFAULT_SAFE_BOX_ROUTE = "_pcs_.safebox";

    /**
     * Built once per adapter from the server config, so changes to the config reach bindGroupView
     * only on a new adapter.
     */
    private final AlertTextConfig mConfigAlertText =
            new AlertTextConfig(
                    ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.ALERT_TEXT_INFO));
    /**
     * Set in the constructor after the field initializers have run; bindGroupView reads the
     * drawable and color for the purchased case.
     */
    private Drawable mPurchasePrivilegeDrawable;
    private Drawable mVipDrawable ;
    private int mPurchasePrivilegeColor;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_box) {
            int id;
            if (mActivity != null) {
                // When CommonApiFacade.isStorgePermission returns true for the activity, the tap
                // is dropped before any tag is read.
                if (CommonApiFacade.isStorgePermission(mActivity)) {
                    return;
                }
            }
            // Both tags are set by the bind methods; a btn_box view without them would fail this
            // unboxing.
            id = (Integer) view.getTag(R.id.TAG_ID);
            int state = (Integer) view.getTag(R.id.TAG_STATE);
            switch (state) {
                case 100:
                case 104: {// 暂停下载
                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    ids.add(id);
                    // The id is recorded before the pause request is started in the background
                    // task.
                    FileNameUtils.recordTaskIds(ids);
                    // pauseTask runs in doInBackground, off the UI thread, and nothing is done
                    // after it finishes; the click event is sent at once, without waiting for the
                    // pause.
                    new CompatAsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            DownloadManagerFacade.pauseTask(id);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                        }
                    }.execute();
                    ubcTransferClickStatistics("time_out");
                    break;
                }
                // State 105 comes from bindPauseView; onProcessPausedTask decides between pending
                // and running.
                case 105: {// 恢复下载
                    onProcessPausedTask(id);
                    ubcTransferClickStatistics("go_on");
                    break;
                }
                // State 106 comes from bindFailedView; no click event is sent for a retry.
                case 106: {// 重新下载
                    onProcessFailedTask(id);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    /**
     * Resets the network check first, then resumes the task either as pending or as running,
     * depending on the thread limit and storage.
     */
    private void onProcessPausedTask(final int taskId) {
        NetWorkVerifier.reset();
        // Uses the same key and default of 2 as the count shown in the group header, so the limit
        // matches what the user picked.
        int maxCount = AppConfig3.getInstance().get(getDownloadTaskThreadCountKey(), Integer.valueOf(2)).intValue();
        // With the limit at 2 and two ids already in mRunningTasks, or with storage not available,
        // the task goes to pending instead of starting.
        if (mRunningTasks.size() >= maxCount || !StorageUtils.isStorageAvailable()) {
            DownloadManagerFacade.resumeToPending(taskId);
        } else {
            // The task id is added to mRunningTasks only after resumeToRunning, whether it runs
            // directly or after the non-Wi-Fi dialog is confirmed; cancelling leaves the task
            // paused.
            DialogCtrListener dialogCtrListener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    DownloadManagerFacade.resumeToRunning(taskId);
                    mRunningTasks.add(taskId);
                }

                @Override
                public void onCancelBtnClick() {
                }
            };
            // When the manager allows its non-Wi-Fi alert, the resume waits for the user to
            // confirm in that dialog.
            if (FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog()) {
                FlowAlertDialogManager.getInstance().showNonWiFiAlertDownloadBottomDialog(dialogCtrListener);
            } else {
                DownloadManagerFacade.resumeToRunning(taskId);
                mRunningTasks.add(taskId);
            }
        }
    }

    /**
     * Prefers the key supplied by TransferCaller and falls back to
     * "key_download_task_thread_count" when that key is null or empty.
     */
    private String getDownloadTaskThreadCountKey() {
        String tmpKey = TransferCaller.getDownloadTaskThreadCount();
        if (tmpKey != null && !TextUtils.isEmpty(tmpKey)) {
            return tmpKey;
        }
        return "key_download_task_thread_count";
    }

    /**
     * Starts reDownload at once, or only after the non-Wi-Fi dialog is confirmed when that dialog
     * may be shown; cancelling does nothing.
     */
    private void onProcessFailedTask(final int taskId) {
        DialogCtrListener dialogCtrListener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                DownloadManagerFacade.reDownload(taskId);
            }

            @Override
            public void onCancelBtnClick() {
            }
        };
        if (FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog()) {
            FlowAlertDialogManager.getInstance().showNonWiFiAlertDownloadBottomDialog(dialogCtrListener);
        } else {
            DownloadManagerFacade.reDownload(taskId);
        }
    }

    @Override
    protected void bindFinishedView(Context context, Cursor cursor,
                                    ViewHolder viewHolder) {
        viewHolder.btnBoxView.setVisibility(View.INVISIBLE);
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        viewHolder.descView.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.progressAnimationView.setVisibility(View.GONE);

        // The text is built as size, then " 下载到:", then the display path; WP documents skip the
        // size part and show only the path.
        String text = "";
        boolean showSize = !WpFileUtils.isWpDocument(cursor.getString(
                cursor.getColumnIndex("local_url")));
        if (showSize) {
            long totalSize = cursor.getLong(3);
            text += FileSizeUtils.formatFileSizeLocalized(context, totalSize);
            text += " 下载到:";
        }
        // When an SD path is known, it is replaced by "本地" inside the displayed path; with an
        // empty SD path the path is left unchanged.
        String sdPath = StorageUtils.getSDPath();
        String displayPath = getDisplayPath(cursor.getString(cursor.getColumnIndex("local_url")));
        text += getFilePath(!TextUtils.isEmpty(sdPath)
                ? displayPath.replace(StorageUtils.getSDPath(), "本地") : displayPath);

        viewHolder.descView.setText(text);
    }

    /**
     * Returns the path with the safe box segment swapped for its localized name; null or other
     * paths come back unchanged.
     */
    private String getDisplayPath(String path) {
        if (path != null && path.contains(DEFAULT_SAFE_BOX_ROUTE)) {
            path = path.replace(DEFAULT_SAFE_BOX_ROUTE
                    , BaseApplication.mContext.getString(R.string.safe_box));
        }
        return path;
    }

    @Override
    protected ViewHolder bindChildView(View view, int position, Cursor cursor) {
        // The superclass sets up the row and its ViewHolder tag, which this method then reads
        // back.
        super.bindChildView(view, position, cursor);
        int transmitTypeIndex = cursor
                .getColumnIndex("transmitter_type");
        String transmitType = null;
        if (transmitTypeIndex >= 0) {
            transmitType = cursor.getString(transmitTypeIndex);
        }
        String name = getTaskName(cursor.getString(
                cursor.getColumnIndex("local_url")), transmitType);
        ViewHolder holder = (ViewHolder) view.getTag();
        setVideoType(transmitType, name, holder.videoTypeView);

        // The P2P icon is considered only for child type 2, and only when the cursor has an
        // "is_p2p_task" column.
        int childType = getChildType(position, cursor.getPosition());
        int isP2p = cursor.getColumnIndex("is_p2p_task");
        boolean showP2p = false;
        // Needs the column value to be 1 and P2PManager to be enabled; otherwise the icon stays
        // GONE.
        if(2 == childType && isP2p >= 0) {
            showP2p = 1 == cursor.getInt(isP2p) && mP2PManager.isP2PEnabled();
        }
        // Visibility is set on every bind, so a recycled row never keeps the icon from an earlier
        // task.
        view.findViewById(R.id.task_icon).setVisibility(showP2p ? View.VISIBLE: View.GONE);
        return holder;
    }

    /**
     * Transmitter type "3" gets the low-quality label; other tasks whose name is a video get the
     * original-quality label, and the rest hide the label.
     */
    public void setVideoType(final String transmitType, final String name, final TextView videoTypeView) {
        // 传输类型为3的任务显示低画质标记
        if ("3".equals(transmitType)) {
            showVideoType(videoTypeView, true);
        } else {
            // 后缀名为视频的文件显示原画标记
            if (FileType.getType(name, false) == FileType.VIDEO) {
                showVideoType(videoTypeView, false);
            } else {
                videoTypeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true selects the low-quality text, green color and green background; false selects the
     * original-quality text with blue color and background.
     */
    private void showVideoType(final TextView videoTypeView, boolean isQuaField) {
        videoTypeView.setVisibility(View.VISIBLE);
        int typeStringId = isQuaField ? R.string.low_quality : R.string.origin_quality;
        int colorId = isQuaField ? R.color.green11 : R.color.light_blue;
        int drawableId = isQuaField ? R.drawable.transfer_video_type_green_bg : R.drawable.transfer_video_type_blue_bg;
        videoTypeView.setText(typeStringId);
        videoTypeView.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(colorId));
        videoTypeView.setBackground(BaseApplication.getInstance().getApplicationContext()
                .getResources().getDrawable(drawableId));
    }

    private String formatSVIPSpeed(Context context, long currentSpeed, long basicSpeed) {
        // Subtracts the base speed scaled by a random factor between 0.9 and 1.0 and clamps the
        // result at zero. For example a current speed of 5000 with a base speed of 1000 and factor
        // 0.95 gives 5000 - 950 = 4050, while a current speed below the scaled base gives 0.
        long baseValue = (long) (currentSpeed - basicSpeed * (0.9 + 0.1 * Math.random()));
        baseValue = baseValue <= 0L ? 0L : baseValue;
        return FileSizeUtils.formatFileSizeLocalized(context, baseValue);
    }
}
