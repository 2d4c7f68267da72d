/*
 * Shows the prompts that ask whether file transfers may use mobile data when the device is not on
 * Wi-Fi, and applies the user's answer. The public show methods pick a form: a bottom action
 * sheet, a centered image dialog, an alert built by DialogBuilder, a system notification, or a
 * window overlay. Button callbacks set the Wi-Fi-only setting through NetConfigUtil, restart the
 * transfer schedulers through NetdiskService when mobile data is allowed, and log statistics
 * events. One shared instance holds isShowing, which blocks a second prompt, and isShownFlowAlert,
 * which stops repeat alerts until dismissDialog, a task-less call or
 * setFlowAlertStateByTranferNotificationSize clears it.
 */
package com.baidu.netdisk.youth.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.doubleclick.ClickUtils2;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog;
import com.baidu.netdisk.utils.ActivityInfoUtil;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.youth.main.R;
import com.baidu.netdisk.youth.notification.NotificationUtil;
import com.baidu.netdisk.youth.service.NetdiskService;

/**
 * Every field is read and written without locking; only the creation of the instance is
 * synchronized.
 */
public class FlowAlertDialogManager {

    private static final String TAG = "FlowAlertDialogManager";

    /**
     * Sentinel checked by isValidType; passing it as a resource id leaves that part of the
     * centered dialog unset.
     */
    private static final int INVALID_RES_ID = -1;

    /**
     * Task type codes passed to the log methods. The ISP codes 2 and 4 share the wait and cancel
     * events of 1 and 3 but log their own confirm events.
     */
    private static final int TASK_TYPE_DOWNLOAD = 1;

    private static final int TASK_TYPE_DOWNLOAD_ISP = 2;

    private static final int TASK_TYPE_UPLOAD = 3;

    private static final int TASK_TYPE_UPLOAD_ISP = 4;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FlowAlertDialogManager instance;

    /**
     * Only dismissDialog uses this builder, closing it when it is showing.
     */
    private final DialogBuilder flowDialog;

    /**
     * Shared by showWiFiOnlyDialogByAddTaskOn2G3G and showWifiOnlyDialog; each call shows it again
     * and replaces its listener.
     */
    private final DialogBuilder wifiOnlyDialog;

    /**
     * Application context from getInstance; used to start the service, post the notification and
     * build the overlay view.
     */
    private final Context mContext;

    /**
     * Adds the overlay view in showWifiOnlyDialog and removes it in dismissDialog.
     */
    private final WindowManager mWindowManager;

    /**
     * True while a centered dialog, a DialogBuilder alert or the overlay is up, and new prompts
     * are refused. The bottom action sheets check it but never set it.
     */
    private boolean isShowing;

    /**
     * 流量提醒对话框。
     */
    private FlowAlertDialog flowAlertDialog;

    // 是否已展示过流量告警，避免重复弹出。
    private boolean isShownFlowAlert = false;

    /**
     * When true, isShowWifiOnlyConfigDialog clears it and returns false, skipping one prompt.
     */
    private boolean dialogShownOnce;

    private FlowAlertDialogManager(Context context) {
        mContext = context;
        // The WindowManager comes from the application context, so the overlay is not tied to any
        // activity.
        mWindowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        flowDialog = new DialogBuilder();
        wifiOnlyDialog = new DialogBuilder();
    }

    public static FlowAlertDialogManager getInstance() {
        // The check and the creation share one lock, so racing first calls still build a single
        // instance.
        synchronized (FlowAlertDialogManager.class) {
            if (instance == null) {
                instance = new FlowAlertDialogManager(BaseApplication.mContext);
            }
        }
        return instance;
    }

    /**
     * 是否能够显示2g/3g弹窗提示
     */
    public boolean isCanShowNonWifiAlertDialog() {
        // False while a dialog is up, when Wi-Fi-only is off, or when Wi-Fi is connected.
        return !isShowing && shouldShowNonWifiAlert();
    }

    /**
     * 是否需要显示2g/3g的提示框
     *
     * @return true 需要显示 false 不要显示
     */
    private boolean shouldShowNonWifiAlert() {
        // Uses isWifiConnected, while the other checks in this class use NetworkState.isWifi.
        return NetConfigUtil.isWiFiOnlyChecked()
                && !NetworkState.isWifiConnected(BaseApplication.getInstance());
    }

    /**
     * 添加下载任务时弹出底部流量提示框
     */
    public void showNonWiFiAlertDownloadBottomDialog(
            final DialogCtrListener dialogListener) {

        // TASK_TYPE_DOWNLOAD makes the sheet's clicks log the download event names.
        showNonWiFiAlertBottomDialogInternal(dialogListener,
                R.string.traffic_alert_dialog_content_download, R.string.traffic_alert_dialog_mobile_download,
                R.string.traffic_alert_dialog_wifi_download,
                TASK_TYPE_DOWNLOAD);
    }

    /**
     * 添加上传任务时弹出底部流量提示框
     */
    public void showNonWiFiAlertUploadBottomDialog(
            final DialogCtrListener dialogListener) {

        showNonWiFiAlertBottomDialogInternal(dialogListener,
                R.string.traffic_alert_dialog_content_upload, R.string.traffic_alert_dialog_mobile_upload,
                R.string.traffic_alert_dialog_wifi_upload,
                TASK_TYPE_UPLOAD);
    }

    /**
     * 添加任务时弹出底部流量提示框
     *
     * @param dialogListener 流量弹出框回调
     * @param contentResId   弹出框主标题
     * @param mobileResId    第一个按钮标题
     * @param wifiResId      第二个按钮标题
     * @param type           弹出框任务类型（1：下载，3：上传）
     */
    private void showNonWiFiAlertBottomDialogInternal(
            final DialogCtrListener dialogListener, int contentResId, int mobileResId, int wifiResId, final int type) {
        // With no usable top activity, or while isShowing is set, nothing is shown and the
        // listener is never called.
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity != null && !isShowing) {
            // The sheet does not set isShowing, so it does not block the other prompts.
            ActionSheetDialog actionSheet = new ActionSheetDialog(topActivity);
            actionSheet.addItem(
                    mobileResId,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A second tap soon after the first is dropped, so the setting is not
                            // changed and the listener not called twice.
                            if (ClickUtils2.isFastDoubleClick()) {
                                return;
                            }
                            // Wi-Fi-only is switched off before the caller hears OK, and the
                            // schedulers are restarted after, so queued tasks can run on mobile
                            // data.
                            NetConfigUtil.setWiFiOnlyChecked(false);
                            if (dialogListener != null) {
                                dialogListener.onOkBtnClick();
                            }
                            restartScheduler();
                            logConfirmClick(type);
                        }
                    });
            actionSheet.addItem(
                    wifiResId,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (ClickUtils2.isFastDoubleClick()) {
                                return;
                            }
                            // Waiting for Wi-Fi leaves the setting as it is and only reports
                            // cancel.
                            if (dialogListener != null) {
                                dialogListener.onCancelBtnClick();
                            }
                            logWaitWifiClick(type);
                        }
                    });
            // The cancel button only logs; the caller's listener is not told.
            actionSheet.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils2.isFastDoubleClick()) {
                        return;
                    }
                    logCancelClick(type);
                }
            });
            // Touches outside do not close the sheet; the title text passes through
            // removeSpecialSuffix.
            actionSheet.setTitleRes(contentResId).setDismissOnTouch(false).createDialog(
                            WpFileUtils::removeSpecialSuffix)
                    .show();
        }
    }

    /**
     * 选择使用流量或仅wifi传输的底部提示框
     *
     * @param listener 选择及取消的回调
     */
    public void showPersistSettingBottomDialog(final DialogCtrListener listener) {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity == null || isShowing) {
            return;
        }
        ActionSheetDialog actionSheet = new ActionSheetDialog(topActivity);
        // A state of -1 or 1 checks the Wi-Fi item; any other value, for example 0, checks the
        // mobile item instead.
        int state = NetConfigUtil.getWifiOnlyConfig();
        boolean isWifiChecked = (state == -1) || (state == 1);
        boolean is2G3GChecked = !isWifiChecked;
        actionSheet.addCheckableItem(R.string.upload_download_by_traffic, is2G3GChecked,
                (v) -> onMobileAllowClick(listener, v));
        actionSheet.addCheckableItem(R.string.upload_download_upon_wifi,
                isWifiChecked, (v) -> onWifiOnlyAllowClick(listener, v));
        actionSheet.setCancelListener((v) -> onCancelClick(listener, v));
        actionSheet.setTitleRes(R.string.backup_all_files_network).setDismissOnTouch(false)
                .createDialog(WpFileUtils::removeSpecialSuffix).show();
    }

    // 移动网络允许点击响应
    private void onMobileAllowClick(final DialogCtrListener listener, View v) {
        // Stores the persistent choice through setPersistWiFiOnly, not setWiFiOnlyChecked;
        // dismissDialog then closes wifiOnlyDialog if isShowing is set and clears
        // isShownFlowAlert.
        NetConfigUtil.setPersistWiFiOnly(false);
        listener.onOkBtnClick();
        dismissDialog();
    }

    // wifi网络允许点击响应
    private void onWifiOnlyAllowClick(final DialogCtrListener listener, View v) {
        NetConfigUtil.setPersistWiFiOnly(true);
        listener.onOkBtnClick();
        dismissDialog();
    }

    //取消按钮点击响应
    private static void onCancelClick(final DialogCtrListener listener, View v) {
        // Static and touches no state; it only forwards the cancel.
        listener.onCancelBtnClick();
    }

    /**
     * 下载时弹出流量提示框
     */
    public void showNonWiFiAlertDownloadDialog(
            final DialogCtrListener dialogListener) {
        // The statistics event is logged even when the dialog returned early because no activity
        // was available or another prompt was up.
        showNonWiFiAlertCenterDialog(dialogListener,
                R.string.traffic_alert_dialog_content_download, R.string.traffic_alert_dialog_mobile_download,
                R.string.traffic_alert_dialog_wifi_download, TASK_TYPE_DOWNLOAD);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "show_download_flow_alert_dialog");

    }

    /**
     * 上传任务时弹出流量提示框
     */
    public void showNonWiFiAlertUploadDialog(
            final DialogCtrListener dialogListener) {


        showNonWiFiAlertCenterDialog(dialogListener,
                R.string.traffic_alert_dialog_content_upload, R.string.traffic_alert_dialog_mobile_upload,
                R.string.traffic_alert_dialog_wifi_upload, TASK_TYPE_UPLOAD);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "show_upload_flow_alert_dialog");
    }

    /**
     * 添加任务时弹出流量提示框
     *
     * @param listener      流量弹出框回调
     * @param contentResId  弹出框主标题
     * @param mobileResId   第一个按钮标题
     * @param wifiResId     第二个按钮标题
     * @param task_type     弹出框任务类型（1:下载,3:上传）
     */
    private void showNonWiFiAlertCenterDialog(
            final DialogCtrListener listener, int contentResId, int mobileResId, int wifiResId,
            final int task_type) {

        // Both early returns leave the listener uncalled.
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity == null || isShowing) {
            return;
        }
        // Set before the dialog is built so a second call returns early; each of the three
        // callbacks below clears it.
        isShowing = true;
        ExpandDialogBuilder expandBuilder = new ExpandDialogBuilder();
        expandBuilder.setImageResId(R.drawable.popup_4g_photo).setCancelResId(
                R.drawable.popup_4g_close);

        // Each part is set only when its id is not INVALID_RES_ID.
        if (isValidType(contentResId)) {
            expandBuilder.setContentInfoResId(contentResId);
        }

        if (isValidType(mobileResId)) {
            expandBuilder.setConfirmResId(mobileResId)
                    .setConfirmBackgroundResId(R.drawable.new_chain_dialog_btn_selector)
                    .setConfirmTextColorResId(R.color.white);
        }

        if (isValidType(wifiResId)) {
            expandBuilder.setChainResId(wifiResId).setChainTextColorResId(R.color.light_blue);
        }

        NewExpandDialogCtrListener newDialogCtrListener;
            // The callbacks clear isShowing themselves instead of calling dismissDialog, so
            // isShownFlowAlert is left as it was.
            newDialogCtrListener = new NewExpandDialogCtrListener() {

                @Override
                public void onSecondConfirmClick() {
                    // Waiting for Wi-Fi turns Wi-Fi-only on and reports cancel to the caller.
                    NetConfigUtil.setWiFiOnlyChecked(true);
                    if (listener != null) {
                        listener.onCancelBtnClick();
                    }
                    isShowing = false;

                    logWaitWifiClick(task_type);
                }

                @Override
                public void onOkBtnClick() {
                    // Confirming turns Wi-Fi-only off, reports OK, then restarts the schedulers.
                    NetConfigUtil.setWiFiOnlyChecked(false);
                    if (listener != null) {
                        listener.onOkBtnClick();
                    }
                    restartScheduler();
                    isShowing = false;

                    logConfirmClick(task_type);
                }

                @Override
                public void onCancelBtnClick() {
                    // The close icon only clears the flag and logs; the caller is not told.
                    isShowing = false;
                    logCancelClick(task_type);
                }
            };

        expandBuilder.setListener(newDialogCtrListener);
        // With cancelling off, the three callbacks above are the ways isShowing gets cleared.
        expandBuilder.setCancelable(false);
        expandBuilder.build(topActivity).show();
    }

    /**
     * 点击等待wifi的统计日志
     *
     * @param task_type 1:下载,2:下载(运营商),3:上传,4:上传(运营商)
     */
    private void logWaitWifiClick(int task_type) {
        // Stays null for an unknown type, and TextUtils.isEmpty(null) is true, so nothing is
        // logged.
        String value = null;
        switch (task_type) {
            case TASK_TYPE_DOWNLOAD:
            case TASK_TYPE_DOWNLOAD_ISP:
                value = "click_wait_wifi_for_download";
                break;
            case TASK_TYPE_UPLOAD:
            case TASK_TYPE_UPLOAD_ISP:
                value = "click_wait_wifi_for_upload";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(value)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(value);
        }
    }

    /**
     * 点击确定的统计日志
     *
     * @param task_type 1:下载,2:下载(运营商),3:上传,4:上传(运营商)
     */
    private void logConfirmClick(int task_type) {
        // Unlike the wait and cancel logs, each of the four types maps to its own confirm event.
        String value = null;
        switch (task_type) {
            case TASK_TYPE_DOWNLOAD:
                value = "click_confirm_download_mobile_flow";
                break;
            case TASK_TYPE_UPLOAD:
                value = "click_confirm_upload_mobile_flow";
                break;
            case TASK_TYPE_DOWNLOAD_ISP:
                value = "confirm_download_for_isp";
                break;
            case TASK_TYPE_UPLOAD_ISP:
                value = "confirm_upload_for_isp";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(value)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(value);
        }
    }

    /**
     * 点击取消的统计日志
     *
     * @param task_type 1:下载,2:下载(运营商),3:上传,4:上传(运营商)
     */
    private void logCancelClick(int task_type) {
        // Same grouping as logWaitWifiClick: types 1 and 2 log the download event, 3 and 4 the
        // upload event.
        String value = null;
        switch (task_type) {
            case TASK_TYPE_DOWNLOAD:
            case TASK_TYPE_DOWNLOAD_ISP:
                value = "click_cancel_download_flow_alert_dialog";
                break;
            case TASK_TYPE_UPLOAD:
            case TASK_TYPE_UPLOAD_ISP:
                value = "click_cancel_upload_flow_alert_dialog";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(value)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(value);
        }
    }

    public void showWiFiOnlyDialogByAddTaskOn2G3G(final boolean hasTask,
                                                  final DialogCtrListener dialogListener, final boolean isPersist) {
        // A null activity makes the other overload fall back to the top available activity.
        showWiFiOnlyDialogByAddTaskOn2G3G(null, hasTask, dialogListener,
                isPersist);
    }

    public void showWiFiOnlyDialogByAddTaskOn2G3G(Activity activity,
                                                  final boolean hasTask, final DialogCtrListener dialogListener,
                                                  final boolean isPersist) {

        Logger2.d(TAG, "hasTask:" + hasTask);

        // A call with no tasks re-arms the alert, so the next batch of tasks may be prompted
        // again.
        if (!hasTask) {
            isShownFlowAlert = false;
        }

        Logger2.d(TAG, "mIsShownFlowAlert:" + isShownFlowAlert);

        // Once shown, the alert stays suppressed until dismissDialog, a call with hasTask false,
        // or setFlowAlertStateByTranferNotificationSize clears the flag.
        if (isShownFlowAlert) {
            return;
        }

        Logger2.d(TAG, "isShowing:" + isShowing);

        if (isShowing) {
            return;
        }

        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):"
                + NetworkState.isWifi(BaseApplication.getInstance()));

        // On Wi-Fi there is nothing to warn about, and no flags change.
        if (NetworkState.isWifi(BaseApplication.getInstance())) {
            return;
        }

        if (activity == null) {
            // The caller's activity wins; the top available activity is used only when none is
            // passed.
            activity = BaseActivity.getTopAvailableActivity();
        }

        Logger2.d(TAG, "topAvaliableActivity:" + activity);

        if (activity == null) {
            return;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());

        Logger2.d(TAG, "isPersist:" + isPersist);
        Logger2.d(TAG, "PersonalConfigKey.ALERT_WIFI_ONLY_CHECKED, true:"
                + AppConfig4.getInstance().getBoolean("alert_wifi_only_checked", true));
        Logger2.d(TAG, "PersonalConfigKey.ALERT_WIFI_ONLY_UNCHECKED, true:"
                + AppConfig4.getInstance().getBoolean("alert_wifi_only_unchecked", true));

        // First branch: Wi-Fi-only is on and either the call is not persistent or
        // alert_wifi_only_checked is still true (default true). Example: on, isPersist false,
        // shows here.
        if (NetConfigUtil.isWiFiOnlyChecked()
                && (!isPersist || AppConfig4.getInstance().getBoolean(
                "alert_wifi_only_checked", true))) {
            // OK keeps Wi-Fi-only on; Cancel turns it off and restarts the schedulers.
            wifiOnlyDialog.showDialog(activity,
                    R.string.alert_title,
                    R.string.wifi_dialog_contents_2g3g_add,
                    R.string.on_wifi_dialog_know,
                    R.string.on_wifi_dialog_to_change_setting);
            wifiOnlyDialog.setCancelable(false);
            wifiOnlyDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // In persistent mode either button clears alert_wifi_only_checked, so later
                    // persistent calls with Wi-Fi-only on return early in the else branch.
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_checked",
                                false);
                        AppConfig4.getInstance().asyncCommit();
                    }

                    // Wi-Fi-only is set on before dismissDialog, and the caller's listener is
                    // called last.
                    NetConfigUtil.setWiFiOnlyChecked(true);
                    NetdiskStatisticsLog
                            .logEvent("reject_notwifi");
                    dismissDialog();
                    if (dialogListener != null) {
                        dialogListener.onOkBtnClick();
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_checked",
                                false);
                        AppConfig4.getInstance().asyncCommit();
                    }

                    NetdiskStatisticsLog
                            .logEvent("accept_notwifi");
                    // Wi-Fi-only must be off before the restart so the schedulers see mobile data
                    // as allowed.
                    NetConfigUtil.setWiFiOnlyChecked(false);
                    restartScheduler();
                    dismissDialog();
                    if (dialogListener != null) {
                        dialogListener.onCancelBtnClick();
                    }
                }
            });
        } else {
            // Example: Wi-Fi-only on, isPersist true, alert_wifi_only_checked false returns here;
            // Wi-Fi-only off, isPersist true, alert_wifi_only_unchecked false also returns; off
            // and not persistent goes on to the dialog.
            if (NetConfigUtil.isWiFiOnlyChecked()
                    || (isPersist && !AppConfig4.getInstance().getBoolean(
                    "alert_wifi_only_unchecked", true))) {
                Logger2.d(TAG, "return");
                return;
            }
            // Prompt for the state where mobile data is allowed; OK turns Wi-Fi-only on, Cancel
            // keeps it off and restarts the schedulers.
            wifiOnlyDialog.showDialog(activity,
                    R.string.alert_title,
                    R.string.wifi_dialog_contents_conniction_change,
                    R.string.wifi_dialog_confirm,
                    R.string.on_wifi_dialog_to_turn_on);
            wifiOnlyDialog.setCancelable(false);
            wifiOnlyDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // In persistent mode either button clears alert_wifi_only_unchecked, so this
                    // prompt is not repeated for later persistent calls.
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_unchecked",
                                false);
                        AppConfig4.getInstance().asyncCommit();
                    }

                    NetdiskStatisticsLog
                            .logEvent("reject_notwifi");
                    NetConfigUtil.setWiFiOnlyChecked(true);
                    dismissDialog();
                    if (dialogListener != null) {
                        dialogListener.onOkBtnClick();
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_unchecked",
                                false);
                        AppConfig4.getInstance().asyncCommit();
                    }

                    NetConfigUtil.setWiFiOnlyChecked(false);
                    NetdiskStatisticsLog
                            .logEvent("accept_notwifi");
                    restartScheduler();
                    dismissDialog();
                    if (dialogListener != null) {
                        dialogListener.onCancelBtnClick();
                    }
                }
            });
        }

        // Set only after a dialog was shown; every early return leaves both flags as they were.
        // The button callbacks clear both through dismissDialog.
        isShowing = true;
        isShownFlowAlert = true;
    }

    private void restartScheduler() {
        // Asks NetdiskService to restart its schedulers so queued transfers pick up the new
        // network setting.
        mContext.startService(new Intent(mContext, NetdiskService.class)
                .setAction("com.baidu.netdisk.ACTION_RESTART_SCHEDULERS"));
    }

    /**
     * 在顶部Activity弹出仅wifi提示，否则以通知或悬浮框提示。
     *
     * @param hasTask whether has Tasks.
     * @return 是否进行了提示
     */
    public boolean showWifiOnlyDialog(final boolean hasTask) {
        // Returns true when the user was prompted in any form, false when nothing was shown.
        Logger2.d(TAG, "isShowing:" + isShowing);

        if (isShowing) {
            return false;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):"
                + NetworkState.isWifi(BaseApplication.getInstance()));

        // With Wi-Fi-only on, or on Wi-Fi, there is no prompt and no flag changes.
        if (NetConfigUtil.isWiFiOnlyChecked()
                || NetworkState.isWifi(BaseApplication.getInstance())) {
            return false;
        }

        Logger2.d(TAG, "hasTask:" + hasTask);

        // A call with no tasks re-arms the alert and shows nothing.
        if (!hasTask) {
            isShownFlowAlert = false;
            return false;
        }

        Logger2.d(TAG, "mIsShownFlowAlert:" + isShownFlowAlert);

        if (isShownFlowAlert) {
            return false;
        }


            Logger2.d(TAG, "ActivityInfoUtil.isActivityOnTop():" + ActivityInfoUtil.isOwnAppOnTop());
            Logger2.d(TAG, "com.baidu.netdisk.BaseActivity.getTopActivity():"
                    + BaseActivity.getTopActivity());

            // The in-app dialog is used only when this app is in front and has a top activity;
            // otherwise the user is reached outside the app.
            if (ActivityInfoUtil.isOwnAppOnTop()
                    && BaseActivity.getTopActivity() != null) {


                wifiOnlyDialog.showDialog(BaseActivity.getTopActivity(),
                        R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change,
                        R.string.wifi_dialog_start_wifi_only,
                        R.string.wifi_dialog_continue);
                wifiOnlyDialog.setCancelable(false);
                wifiOnlyDialog
                        .setOnDialogCtrListener(new DialogCtrListener() {
                            // OK turns Wi-Fi-only off and restarts the schedulers; Cancel turns it
                            // on. Both close through dismissDialog, which clears the flags.
                            @Override
                            public void onOkBtnClick() {
                                Logger2.d(TAG, "onOkBtnClick");
                                NetdiskStatisticsLog
                                        .logEvent("accept_notwifi");
                                NetConfigUtil.setWiFiOnlyChecked(false);
                                restartScheduler();
                                dismissDialog();
                            }

                            @Override
                            public void onCancelBtnClick() {
                                Logger2.d(TAG, "onCancelBtnClick");
                                NetdiskStatisticsLog
                                        .logEvent("reject_notwifi");
                                NetConfigUtil.setWiFiOnlyChecked(true);
                                dismissDialog();
                            }
                        });

                // The overlay path below sets the same flags. The notification path marks only
                // isShownFlowAlert and returns true without marking isShowing.
                isShowing = true;
                isShownFlowAlert = true;

            } else {

                Logger2.d(TAG, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN:"
                        + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN));

                // On API 16 and above a notification is posted instead of the overlay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationUtil.showFlowAlertNotification(mContext);
                    isShownFlowAlert = true;
                } else {
                    // The overlay view is built once and reused for later alerts.
                    if (flowAlertDialog == null) {
                        flowAlertDialog = new FlowAlertDialog(mContext);
                    }

                    DialogCtrListener dialogCtrListener = new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            Logger2.d(TAG, "onOkBtnClick");
                            NetdiskStatisticsLog
                                    .logEvent("accept_notwifi");
                            NetConfigUtil.setWiFiOnlyChecked(false);
                            restartScheduler();
                            dismissDialog();
                        }

                        @Override
                        public void onCancelBtnClick() {
                            Logger2.d(TAG, "onCancelBtnClick");
                            NetdiskStatisticsLog
                                    .logEvent("reject_notwifi");
                            NetConfigUtil.setWiFiOnlyChecked(true);
                            dismissDialog();
                        }
                    };

                    // Same texts and button effects as the in-app dialog above.
                    flowAlertDialog.setupDialog(R.string.alert_title,
                            R.string.wifi_dialog_contents_conniction_change,
                            R.string.wifi_dialog_start_wifi_only,
                            R.string.wifi_dialog_continue,
                            dialogCtrListener);

                    // The overlay is added straight to the window manager; dismissDialog removes
                    // it when it is shown.
                    mWindowManager.addView(flowAlertDialog,
                            flowAlertDialog.getWindowManagerParams());
                    isShowing = true;
                    isShownFlowAlert = true;

                }

            }


        // Reached on all three paths: in-app dialog, notification or overlay.
        return true;
    }

    public void setFlowAlertStateByTranferNotificationSize() {
            // Re-arms the alert so the next check may prompt again.
            isShownFlowAlert = false;
    }

    /**
     * Runs the same guards as showWifiOnlyDialog without showing anything, but it can still change
     * state: no tasks clears isShownFlowAlert, and a set dialogShownOnce is cleared.
     */
    public boolean isShowWifiOnlyConfigDialog(final boolean hasTask) {
        Logger2.d(TAG, "isShowing:" + isShowing);

        if (isShowing) {
            return false;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):"
                + NetworkState.isWifi(BaseApplication.getInstance()));

        if (NetConfigUtil.isWiFiOnlyChecked()
                || NetworkState.isWifi(BaseApplication.getInstance())) {
            return false;
        }

        Logger2.d(TAG, "hasTask:" + hasTask);

        if (!hasTask) {
            isShownFlowAlert = false;
            return false;
        }

        Logger2.d(TAG, "mIsShownFlowAlert:" + isShownFlowAlert);

        if (isShownFlowAlert) {
            return false;
        }

        Logger2.d(TAG, "dialogShowOneTime:" + dialogShownOnce);

        // Skips exactly one prompt and clears the flag so the next call can pass.
        if (this.dialogShownOnce) {
            dialogShownOnce = false;
            return false;
        }

        return true;
    }

    /**
     * Tells whether a persistent call to showWiFiOnlyDialogByAddTaskOn2G3G would prompt, but
     * checks neither tasks nor the activity.
     */
    public boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        Logger2.d(TAG, "mIsShownFlowAlert:" + isShownFlowAlert);

        if (isShownFlowAlert) {
            return false;
        }

        Logger2.d(TAG, "isShowing:" + isShowing);

        if (isShowing) {
            return false;
        }

        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):"
                + NetworkState.isWifi(BaseApplication.getInstance()));

        if (NetworkState.isWifi(BaseApplication.getInstance())) {
            return false;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "ALERT_WIFI_ONLY_CHECKED:"
                + AppConfig4.getInstance().getBoolean("alert_wifi_only_checked", true));
        Logger2.d(TAG, "NALERT_WIFI_ONLY_UNCHECKED:"
                + AppConfig4.getInstance().getBoolean("alert_wifi_only_unchecked",
                true));

        // Uses the flag for the current state. Example: Wi-Fi-only off and
        // alert_wifi_only_unchecked false gives false; Wi-Fi-only on and alert_wifi_only_checked
        // unset gives true.
        if ((NetConfigUtil.isWiFiOnlyChecked() && AppConfig4.getInstance().getBoolean(
                "alert_wifi_only_checked", true))
                || (!NetConfigUtil.isWiFiOnlyChecked() && AppConfig4.getInstance()
                .getBoolean("alert_wifi_only_unchecked",
                        true))) {
            return true;
        }

        return false;
    }

    /**
     * dismiss dialog
     */
    private void dismissDialog() {
        // The builders are closed only while isShowing is set.
        if (isShowing) {

            if (flowDialog != null && flowDialog.isShowing()) {
                flowDialog.dismissDialog();
            }

            if (wifiOnlyDialog != null && wifiOnlyDialog.isShowing()) {
                wifiOnlyDialog.dismissDialog();
            }

            isShowing = false;
        }

        // Always cleared, so any button that ends in dismissDialog re-arms the alert.
        isShownFlowAlert = false;

        // The overlay is removed whether or not isShowing is set, as long as it is on screen.
        if (flowAlertDialog != null && flowAlertDialog.isShown()) {
            mWindowManager.removeView(flowAlertDialog);
        }
    }

    /**
     * Callers read this to avoid stacking their own prompts on an open one.
     */
    public boolean isShowing() {
        return isShowing;
    }

    private boolean isValidType(int type) {
        // Any id other than -1 counts as set.
        return type != INVALID_RES_ID;
    }
}
