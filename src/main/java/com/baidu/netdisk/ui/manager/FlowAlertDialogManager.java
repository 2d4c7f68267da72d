/*
 * Decides when to warn that a transfer would run without Wi-Fi, and shows one of several prompts
 * for it: a bottom action sheet, an expandable dialog, a transfer-file dialog, the reused
 * wifiDialog builder, or, when the app is not in front, a notification or a window overlay. One
 * lazily created instance holds the shared flags isShowing (a prompt is up, so other show calls
 * bail out) and isShownFlowAlert (a flow alert was already shown and is not repeated until reset).
 * Button handlers write the Wi-Fi-only setting through NetConfigUtil, forward to the caller's
 * DialogCtrListener, restart the transfer schedulers when mobile data is allowed, and count a
 * statistics event chosen by a TYPE_* value. The is... query methods apply the same gates as the
 * show methods, and dismissDialog leaves both flags false and removes the overlay.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.component.transfer.caller.ComponentFactory;
import com.baidu.netdisk.component.transfer.caller.NotificationCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilStatusCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.youth.transfer.FlowAlertDialog;
import com.baidu.netdisk.ui.widget.dialog.ActionSheetDialog;
import com.baidu.netdisk.ui.widget.dialog.MenuItemCreator;
import com.baidu.netdisk.utils.ActivityInfoUtil;
import com.baidu.netdisk.wpfile.WpFileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FlowAlertDialogManager {
    private static final String TAG = "FlowAlertDialogManager";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FlowAlertDialogManager sInstance;
    /**
     * statType values handed to the report methods; TYPE_NONE, or any value other than 1 to 4,
     * hits their default case and logs nothing.
     */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_DOWNLOAD = 1;//非wifi环境下点击下载
    private static final int TYPE_DOWNLOAD_ISP = 2;//非wifi环境下点击下载,在免流地区
    private static final int TYPE_UPLOAD = 3;//非wifi环境下点击上传
    private static final int TYPE_UPLOAD_ISP = 4;//非wifi环境下点击上传,在免流地区
    private final Context mContext;
    /**
     * Set true by showTransferFileDialog, showExpandDialog and the wifiDialog paths, and cleared
     * by their button handlers or dismissDialog; while true, the show methods display nothing and
     * the query methods return false.
     */
    private boolean isShowing;// 是否正在显示对话框
    /**
     * Built on first use in the overlay branch of showWifiOnlyDialog, then reused; it is attached
     * through mWindowManager and detached in dismissDialog.
     */
    private FlowAlertDialog flowAlertDialog; //低版本系统使用的悬浮窗提示
    private final WindowManager mWindowManager;
    private final DialogBuilder flowDialog; /* 流量对话框 */
    /**
     * One builder shared by showWiFiOnlyDialogByAddTaskOn2G3G and showWifiOnlyDialog; each call
     * sets its text and listener again before it is used.
     */
    private final DialogBuilder wifiDialog; /* WIFI对话框 */
    /**
     * Set when wifiDialog is shown, and cleared by dismissDialog, by
     * setFlowAlertStateByTranferNotificationSize and whenever a caller reports hasTask as false,
     * so each run of flow tasks shows the alert at most once.
     */
    private boolean isShownFlowAlert = false;// 是否已提示过流量弹框
    /**
     * When true, the next isShowWifiOnlyConfigDialog call that reaches this check returns false
     * and clears it, so one prompt is skipped.
     */
    private boolean dialogShowOneTime;//流量版任务弹出一次

    /**
     * Receives BaseApplication.mContext. The WindowManager comes from the application context
     * because the overlay in showWifiOnlyDialog is added outside any activity.
     */
    private FlowAlertDialogManager(Context applicationContext) {
        mContext = applicationContext;
        mWindowManager = (WindowManager) applicationContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        flowDialog = new DialogBuilder();
        wifiDialog = new DialogBuilder();
    }

    /**
     * The class lock means that two threads making the first call at the same time still produce a
     * single instance.
     */
    public static FlowAlertDialogManager getInstance() {
        synchronized (FlowAlertDialogManager.class) {
            if (sInstance == null) {
                sInstance = new FlowAlertDialogManager(BaseApplication.mContext);
            }

        }
        return sInstance;
    }

    /**
     * 是否可以显示非wifi提示框
     */
    public boolean isCanShowNonWifiAlertDialog() {
        // True only when no prompt is up, Wi-Fi-only is on and Wi-Fi is not connected.
        if (!isShowing && shouldAlertNonWifi()) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要提示非wifi环境
     */
    private boolean shouldAlertNonWifi() {
        // Uses isWifiConnected, while the later checks in this class use NetworkState.isWifi.
        if (NetConfigUtil.isWiFiOnlyChecked() && !NetworkState.isWifiConnected(BaseApplication.getInstance())) {
            return true;
        }

        return false;
    }

    /**
     * 显示非wifi状态下进行下载
     */
    public void showNonWiFiAlertDownloadBottomDialog(final DialogCtrListener listener) {
        // Under a free ISP plan the ISP text and TYPE_DOWNLOAD_ISP are used, so the confirm click
        // is counted under its own ISP event; the Wi-Fi button text is the same in both cases.
        final int alertMsgId, mobileFlowId, type;
        if (SingkilStatusCaller.isFreeISP()) {
            alertMsgId = R.string.traffic_alert_dialog_content_download_isp;
            mobileFlowId = R.string.traffic_alert_dialog_mobile_download_isp;
            type = TYPE_DOWNLOAD_ISP;
        } else {
            alertMsgId = R.string.traffic_alert_dialog_content_download;
            mobileFlowId = R.string.traffic_alert_dialog_mobile_download;
            type = TYPE_DOWNLOAD;
        }
        showBottomDialog(listener, alertMsgId, mobileFlowId, R.string.traffic_alert_dialog_wifi_download, type);
    }

    /**
     * 显示非wifi状态下进行上传
     */
    public void showNonWiFiAlertUploadBottomDialog(DialogCtrListener listener) {
        final int alertMsgId, mobileFlowId, type;
        if (SingkilStatusCaller.isFreeISP()) {
            alertMsgId = R.string.traffic_alert_dialog_content_upload_isp;
            mobileFlowId = R.string.traffic_alert_dialog_mobile_upload_isp;
            type = TYPE_UPLOAD_ISP;
        } else {
            alertMsgId = R.string.traffic_alert_dialog_content_upload;
            mobileFlowId = R.string.traffic_alert_dialog_mobile_upload;
            type = TYPE_UPLOAD;
        }
        showBottomDialog(listener, alertMsgId, mobileFlowId, R.string.traffic_alert_dialog_wifi_upload, type);
    }

    /**
     * Builds a two-item sheet on the top activity. The first item allows mobile data: it clears
     * Wi-Fi-only, tells the listener OK, restarts the schedulers and reports a confirm. The second
     * item only tells the listener cancel and reports a wait-for-Wi-Fi; it does not touch the
     * setting. The sheet's own cancel only reports. This path never sets isShowing, so the guard
     * here blocks it only while another kind of prompt is up.
     */
    private void showBottomDialog(final DialogCtrListener listener, int alertMsgId, final int mobileFlowId, final int wiFiId, final int statType) {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity == null || isShowing) {
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(topActivity);
        actionSheetDialog.addItem(mobileFlowId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetConfigUtil.setWiFiOnlyChecked(false);
                DialogCtrListener dialogCtrListener = listener;
                if (dialogCtrListener != null) {
                    dialogCtrListener.onOkBtnClick();
                }
                // Runs after the Wi-Fi-only flag is cleared, so the restarted schedulers see the
                // new setting.
                restartTransferSchedulers();
                reportConfirmClick(statType);
            }
        });
        actionSheetDialog.addItem(wiFiId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCtrListener dialogCtrListener = listener;
                if (dialogCtrListener != null) {
                    dialogCtrListener.onCancelBtnClick();
                }
                reportWaitWifiClick(statType);
            }
        });
        actionSheetDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCancelClick(statType);
            }
        });
        actionSheetDialog.setCancelable(false);
        // The callback lets the sheet pass each title through WpFileUtils.removeSpecialSuffix
        // while building its items.
        actionSheetDialog.setTitleRes(alertMsgId).createDialog(new MenuItemCreator.TitleSpecialSuffix() {
            @Override
            public String removeSpecialSuffix(String title) {
                return WpFileUtils.removeSpecialSuffix(title);
            }
        }).show();
    }

    /**
     * 弹出底部抽屉，可以让用户选择是否在仅wifi的设置下，允许自动上传
     * 设置仅wifi上传的开关
     */
    public void showPersistSettingBottomDialog(final DialogCtrListener listener) {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity == null || isShowing) {
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(topActivity);
        boolean wifiCB, trafficCB;
        int type = NetConfigUtil.getWifiOnlyConfig();
        // Stored config -1 or 1 checks the Wi-Fi item, and any other value checks the traffic
        // item; for example, a stored 0 opens with "by traffic" checked.
        if (type == -1 || type == 1) {
            wifiCB = true;
            trafficCB = false;
        } else {
            wifiCB = false;
            trafficCB = true;
        }
        actionSheetDialog.addCheckableItem(R.string.upload_download_by_traffic, trafficCB, view -> clickUseTraffic(listener, view));
        actionSheetDialog.addCheckableItem(R.string.upload_download_upon_wifi, wifiCB, view -> clickUseWifi(listener, view));
        actionSheetDialog.setCancelListener(view -> clickCancel(listener, view));
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.setTitle("网络设置").createDialog(new MenuItemCreator.TitleSpecialSuffix() {
            @Override
            public String removeSpecialSuffix(String title) {
                return WpFileUtils.removeSpecialSuffix(title);
            }
        }).show();
    }

    /**
     * 用户点击底部抽屉，选择了使用流量上传
     */
    private void clickUseTraffic(DialogCtrListener listener, View view) {
        // Both items report onOkBtnClick, and only the persisted value differs. dismissDialog then
        // also resets isShownFlowAlert, so a later flow alert may show again.
        NetConfigUtil.setPersistWiFiOnly(false);
        listener.onOkBtnClick();
        dismissDialog();
    }

    /**
     * 用户点击底部抽屉，选择了使用wifi上传
     */
    private void clickUseWifi(DialogCtrListener listener, View view) {
        NetConfigUtil.setPersistWiFiOnly(true);
        listener.onOkBtnClick();
        dismissDialog();
    }

    /**
     * 用户点击底部抽屉，选择了取消上传
     */
    private static void clickCancel(DialogCtrListener listener, View view) {
        // Leaves the persisted setting unchanged and does not call dismissDialog.
        listener.onCancelBtnClick();
    }

    /**
     * 显示非wifi状态下进行下载
     */
    public void showNonWiFiAlertDownloadDialog(final DialogCtrListener listener) {
        // The cases are tried in order: a free ISP plan takes the ISP expand dialog, then an
        // available free-traffic offer takes the transfer-file dialog (type 0), and otherwise the
        // plain download expand dialog is shown. The show counter at the end is bumped even when
        // the chosen dialog bails out because isShowing is set or there is no activity.
        final FreeTrafficManager freeTrafficManager = new FreeTrafficManager();
        if (SingkilStatusCaller.isFreeISP()) {
            showExpandDialog(listener, R.string.traffic_alert_dialog_content_download_isp,
                    R.string.traffic_alert_dialog_mobile_download_isp,
                    R.string.traffic_alert_dialog_wifi_download,
                    TYPE_DOWNLOAD_ISP);
        } else if (freeTrafficManager.canUseFreeTraffic()) {
            showTransferFileDialog(0, listener);
        } else {
            showExpandDialog(listener, R.string.traffic_alert_dialog_content_download,
                    R.string.traffic_alert_dialog_mobile_download,
                    R.string.traffic_alert_dialog_wifi_download,
                    TYPE_DOWNLOAD);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_download_flow_alert_dialog");
    }

    /**
     * 显示非wifi状态下进行上传
     */
    public void showNonWiFiAlertUploadDialog(final DialogCtrListener listener) {
        // Mirrors the download version, with type 1 passed to the transfer-file dialog and the
        // upload strings and counter.
        final FreeTrafficManager freeTrafficManager = new FreeTrafficManager();
        if (SingkilStatusCaller.isFreeISP()) {
            showExpandDialog(listener, R.string.traffic_alert_dialog_content_upload_isp,
                    R.string.traffic_alert_dialog_mobile_upload_isp,
                    R.string.traffic_alert_dialog_wifi_upload,
                    TYPE_UPLOAD_ISP);
        } else if (freeTrafficManager.canUseFreeTraffic()) {
            showTransferFileDialog(1, listener);
        } else {
            showExpandDialog(listener, R.string.traffic_alert_dialog_content_upload,
                    R.string.traffic_alert_dialog_mobile_upload,
                    R.string.traffic_alert_dialog_wifi_upload,
                    TYPE_UPLOAD);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_upload_flow_alert_dialog");
    }

    /**
     * type 0 means download and 1 means upload, and it is mapped onto the TYPE_* codes for
     * reporting. Every callback clears isShowing, so the dialog does not block later prompts once
     * any of its buttons is used.
     */
    private void showTransferFileDialog(final int type, final DialogCtrListener listener) {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity == null || isShowing) {
            return;
        }
        // 1表示下载 3表示上传
        final int statType = (type == 0) ? TYPE_DOWNLOAD : TYPE_UPLOAD;
        // Set before the dialog is built, so a second call made while this one is up returns at
        // the guard above.
        isShowing = true;

        FlowAlertTransferFileDialog transferFileDialog = new FlowAlertTransferFileDialog(topActivity);
        transferFileDialog.setType(type)
                .setOnCancelClickListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        isShowing = false;
                        reportCancelClick(statType);
                        return null;
                    }
                })
                .setOnClickUseTraffic(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Allowing mobile data clears Wi-Fi-only and restarts the schedulers. The
                        // Wi-Fi choice below sets it instead and tells the listener cancel.
                        NetConfigUtil.setWiFiOnlyChecked(false);
                        if (null != listener) {
                            listener.onOkBtnClick();
                        }
                        restartTransferSchedulers();
                        isShowing = false;
                        reportConfirmClick(statType);
                        return null;
                    }
                })
                .setOnClickUseWifi(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        NetConfigUtil.setWiFiOnlyChecked(true);
                        if (null != listener) {
                            listener.onCancelBtnClick();
                        }
                        isShowing = false;
                        reportWaitWifiClick(statType);
                        return null;
                    }
                })
                .setOnClickFreeTraffic(() -> clearShowingFlag())
                .show();
    }

    /**
     * Used by the free-traffic button. It only clears the flag, with no setting change and no
     * report, and returns null to satisfy Function0<Unit>.
     */
    private Unit clearShowingFlag() {
        isShowing = false;
        return null;
    }

    /**
     * Each optional part is applied only when its resource id is not -1, so a caller can leave out
     * the body, the confirm button or the chain button. Here the chain button means waiting for
     * Wi-Fi and sets Wi-Fi-only to true, unlike the bottom sheet's wait item, which leaves the
     * setting alone.
     */
    private void showExpandDialog(final DialogCtrListener listener, int alertMsgId, int mobileFlowId, int wiFiId, final int statType) {
        FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topActivity:" + topActivity);
        if (topActivity == null || isShowing) {
            return;
        }
        // Set before the dialog exists, so a repeat call returns at the guard above until one of
        // the three listener methods clears it.
        isShowing = true;
        ExpandDialogBuilder expandDialogBuilder = new ExpandDialogBuilder();
        expandDialogBuilder.setIcon(R.drawable.popup_4g_photo)
                .setCloseIcon(R.drawable.popup_4g_close);
        if (isValidResId(alertMsgId)) {
            expandDialogBuilder.setContent(alertMsgId);
        }
        if (isValidResId(mobileFlowId)) {
            expandDialogBuilder.setConfirmResId(mobileFlowId)
                    .setBackground(R.drawable.new_chain_dialog_btn_selector)
                    .setTextColor(R.color.white);
        }
        if (isValidResId(wiFiId)) {
            expandDialogBuilder.setChainResId(wiFiId).setChainTextColorResId(R.color.light_blue);
        }

        expandDialogBuilder.setListener(new NewExpandDialogCtrListener() {
            @Override
            public void onSecondConfirmClick() {
                NetConfigUtil.setWiFiOnlyChecked(true);
                DialogCtrListener dialogCtrListener = listener;
                if (dialogCtrListener != null) {
                    dialogCtrListener.onCancelBtnClick();
                }
                isShowing = false;
                reportWaitWifiClick(statType);
            }

            @Override
            public void onOkBtnClick() {
                NetConfigUtil.setWiFiOnlyChecked(false);
                DialogCtrListener dialogCtrListener = listener;
                if (dialogCtrListener != null) {
                    dialogCtrListener.onOkBtnClick();
                }
                restartTransferSchedulers();
                isShowing = false;
                reportConfirmClick(statType);
            }

            @Override
            public void onCancelBtnClick() {
                isShowing = false;
                reportCancelClick(statType);
            }

        });
        expandDialogBuilder.setCancelable(false);
        expandDialogBuilder.create(topActivity).show();
    }

    /**
     * Download and upload each share one event whether or not it is the ISP variant; for example,
     * TYPE_UPLOAD_ISP (4) logs click_wait_wifi_for_upload.
     */
    private void reportWaitWifiClick(int statType) {
        String eventName = null;
        switch (statType) {
            case TYPE_DOWNLOAD:
            case TYPE_DOWNLOAD_ISP:
                eventName = "click_wait_wifi_for_download";
                break;
            case TYPE_UPLOAD:
            case TYPE_UPLOAD_ISP:
                eventName = "click_wait_wifi_for_upload";
                break;

            default:
                break;
        }
        // Catches the default case, where eventName stays null, so that unknown types are not
        // counted.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(eventName);
    }

    /**
     * Unlike the wait and cancel reports, the ISP variants get separate confirm events here; for
     * example, TYPE_DOWNLOAD_ISP (2) logs confirm_download_for_isp.
     */
    private void reportConfirmClick(int statType) {
        String eventName = null;
        switch (statType) {
            case TYPE_UPLOAD:
                eventName = "click_confirm_upload_mobile_flow";
                break;
            case TYPE_DOWNLOAD:
                eventName = "click_confirm_download_mobile_flow";
                break;
            case TYPE_DOWNLOAD_ISP:
                eventName = "confirm_download_for_isp";
                break;
            case TYPE_UPLOAD_ISP:
                eventName = "confirm_upload_for_isp";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(eventName);
    }

    /**
     * ISP and non-ISP types share one cancel event per direction.
     */
    private void reportCancelClick(int statType) {
        String eventName = null;
        switch (statType) {
            case TYPE_UPLOAD:
            case TYPE_UPLOAD_ISP:
                eventName = "click_cancel_upload_flow_alert_dialog";
                break;
            case TYPE_DOWNLOAD:
            case TYPE_DOWNLOAD_ISP:
                eventName = "click_cancel_download_flow_alert_dialog";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount(eventName);
    }

    /**
     * 2/3/4g网络下，新增流量任务弹出的提示框
     */
    public void showWiFiOnlyDialogByAddTaskOn2G3G(final boolean hasTask, final DialogCtrListener listener, final boolean isPersist) {
        // Passing a null activity makes the full overload fall back to the top available activity.
        showWiFiOnlyDialogByAddTaskOn2G3G(null, hasTask, listener, isPersist);
    }

    /**
     * 2/3/4g网络下，跟踪activity触发，新增流量任务弹出的提示框
     */
    public void showWiFiOnlyDialogByAddTaskOn2G3G(Activity activity, final boolean hasTask, final DialogCtrListener listener, final boolean isPersist) {

        Logger2.d(TAG, "hasTask:" + hasTask);
        if (!hasTask) {
            isShownFlowAlert = false;
        }
        Logger2.d(TAG, "mIsShownFlowAlert:" + isShownFlowAlert);
        if (isShownFlowAlert) {
            return;
        }
        Logger2.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return;
        }

        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):" + NetworkState.isWifi(BaseApplication.getInstance()));
        if (NetworkState.isWifi(BaseApplication.getInstance())) {
            return;
        }

        Activity topAvaliableActivity = activity != null ? activity : BaseActivity.getTopAvailableActivity();
        Logger2.d(TAG, "topAvaliableActivity:" + topAvaliableActivity);
        if (null == topAvaliableActivity) {
            return;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "isPersist:" + isPersist);
        Logger2.d(TAG, "PersonalConfigKey.ALERT_WIFI_ONLY_CHECKED, true:" + AppConfig4.getInstance().getBoolean("alert_wifi_only_checked", true));
        Logger2.d(TAG, "PersonalConfigKey.ALERT_WIFI_ONLY_UNCHECKED, true:" + AppConfig4.getInstance().getBoolean("alert_wifi_only_unchecked", true));
        // The outer branch is taken when Wi-Fi-only is off, or when Wi-Fi-only is on and a
        // persisted call has muted its variant. Examples: off with isPersist false leads to the
        // connection-change prompt; on with alert_wifi_only_checked still true leads to the else
        // branch and the 2G/3G add prompt; on with isPersist true and that key false reaches the
        // inner return.
        if (!NetConfigUtil.isWiFiOnlyChecked()
                || (isPersist && !AppConfig4.getInstance().getBoolean("alert_wifi_only_checked", true))) {

            // This exits every case where Wi-Fi-only is on, since that case was let in only
            // because its variant is muted. It also exits when Wi-Fi-only is off and a persisted
            // call has muted the unchecked variant.
            if (NetConfigUtil.isWiFiOnlyChecked()
                    || (isPersist && !AppConfig4.getInstance().getBoolean("alert_wifi_only_unchecked", true))) {
                Logger2.d(TAG, "return");
                return;
            }

            if (SingkilStatusCaller.isFreeISP()) {
                wifiDialog.showDialog(topAvaliableActivity, R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change_singkil,
                        R.string.on_wifi_dialog_know_free_isp,
                        R.string.on_wifi_dialog_to_turn_on_free_isp);
            } else {
                wifiDialog.showDialog(topAvaliableActivity, R.string.alert_title,
                        R.string.wifi_dialog_contents_conniction_change,
                        R.string.wifi_dialog_confirm, R.string.on_wifi_dialog_to_turn_on);
            }

            wifiDialog.setCancelable(false);
            wifiDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Either button writes this key to false for persisted calls, so that later
                    // persisted calls stop showing this variant.
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_unchecked", false);
                        AppConfig4.getInstance().asyncCommit();
                    }
                    NetdiskStatisticsLog.logEvent("reject_notwifi");
                    NetConfigUtil.setWiFiOnlyChecked(true);
                    // dismissDialog runs before the listener, so isShowing and isShownFlowAlert
                    // are already false by the time the caller is told.
                    dismissDialog();
                    if (listener != null) {
                        listener.onOkBtnClick();
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_unchecked", false);
                        AppConfig4.getInstance().asyncCommit();
                    }
                    // Choosing mobile data clears Wi-Fi-only and restarts the schedulers so queued
                    // transfers run on the current connection.
                    NetConfigUtil.setWiFiOnlyChecked(false);
                    NetdiskStatisticsLog.logEvent("accept_notwifi");
                    restartTransferSchedulers();
                    dismissDialog();
                    if (listener != null) {
                        listener.onCancelBtnClick();
                    }
                }
            });

        } else {
            wifiDialog.showDialog(topAvaliableActivity, R.string.alert_title,
                    R.string.wifi_dialog_contents_2g3g_add, R.string.on_wifi_dialog_know,
                    R.string.on_wifi_dialog_to_change_setting);
            wifiDialog.setCancelable(false);
            wifiDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    if (isPersist) {
                        // This branch writes the checked key, while the branch above writes the
                        // unchecked key.
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_checked", false);
                        AppConfig4.getInstance().asyncCommit();
                    }
                    NetConfigUtil.setWiFiOnlyChecked(true);
                    NetdiskStatisticsLog.logEvent("reject_notwifi");
                    dismissDialog();
                    if (listener != null) {
                        listener.onOkBtnClick();
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (isPersist) {
                        AppConfig4.getInstance().putBoolean("alert_wifi_only_checked", false);
                        AppConfig4.getInstance().asyncCommit();
                    }
                    NetdiskStatisticsLog.logEvent("accept_notwifi");
                    NetConfigUtil.setWiFiOnlyChecked(false);
                    restartTransferSchedulers();
                    dismissDialog();
                    if (listener != null) {
                        listener.onCancelBtnClick();
                    }
                }
            });
        }

        // Reached only when a dialog was shown, since every gate above returns first; both flags
        // then block repeats until a button or dismissDialog clears them.
        isShowing = true;
        isShownFlowAlert = true;
    }

    private void restartTransferSchedulers() {
        // Uses the stored application context, so it does not depend on any activity that is still
        // alive.
        ComponentFactory.restartSchedulers(mContext);
    }

    /**
     * 仅wifi传输开关设置，新增类型为流量的任务，弹出提示框
     *
     * @param hasTask 是否有未完成的流量任务
     */
    public boolean showWifiOnlyDialog(boolean hasTask) {
        Logger2.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return false;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):" + NetworkState.isWifi(BaseApplication.getInstance()));
        if (NetConfigUtil.isWiFiOnlyChecked() || NetworkState.isWifi(BaseApplication.getInstance())) {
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

        Logger2.d(TAG, "ActivityInfoUtil.isOwnAppOnTop():" + ActivityInfoUtil.isOwnAppOnTop());
        Logger2.d(TAG, "com.baidu.netdisk.BaseActivity.getTopActivity():" + BaseActivity.getTopActivity());
        // The dialog is used only when the app is in front and has a top activity; otherwise the
        // user is reached through a notification or an overlay.
        if (ActivityInfoUtil.isOwnAppOnTop() && BaseActivity.getTopActivity() != null) {
            if (SingkilStatusCaller.isFreeISP()) {
                wifiDialog.showDialog(BaseActivity.getTopActivity(), R.string.alert_title, R.string.wifi_dialog_contents_conniction_change_singkil, R.string.wifi_dialog_start_wifi_only, R.string.wifi_dialog_continue);

            } else {
                wifiDialog.showDialog(BaseActivity.getTopActivity(), R.string.alert_title, R.string.wifi_dialog_contents_conniction_change, R.string.wifi_dialog_start_wifi_only, R.string.wifi_dialog_continue);
            }
            wifiDialog.setCancelable(false);
            wifiDialog.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    Logger2.d(TAG, "onOkBtnClick");
                    NetdiskStatisticsLog.logEvent("accept_notwifi");
                    NetConfigUtil.setWiFiOnlyChecked(false);
                    restartTransferSchedulers();
                    dismissDialog();
                }

                @Override
                public void onCancelBtnClick() {
                    Logger2.d(TAG, "onCancelBtnClick");
                    NetdiskStatisticsLog.logEvent("reject_notwifi");
                    NetConfigUtil.setWiFiOnlyChecked(true);
                    dismissDialog();
                }
            });
            // The notification and overlay paths below leave isShowing and isShownFlowAlert as
            // they were, yet still return true.
            isShowing = true;
            isShownFlowAlert = true;
        } else {
            Logger2.d(TAG, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN:" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN));
            // JELLY_BEAN is API 16; from that level on, a notification replaces the window
            // overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationCaller.showFlowAlertNotification(mContext);

            } else {
                // The overlay view is kept across calls; setupDialog re-binds its text and
                // listener each time.
                if (flowAlertDialog == null) {
                    flowAlertDialog = new FlowAlertDialog(mContext);
                }
                DialogCtrListener dialogListener = new DialogCtrListener() {

                    @Override
                    public void onOkBtnClick() {
                        Logger2.d(TAG, "onOkBtnClick");
                        NetdiskStatisticsLog.logEvent("accept_notwifi");
                        NetConfigUtil.setWiFiOnlyChecked(false);
                        restartTransferSchedulers();
                        dismissDialog();
                    }

                    @Override
                    public void onCancelBtnClick() {
                        Logger2.d(TAG, "onCancelBtnClick");
                        NetdiskStatisticsLog.logEvent("reject_notwifi");
                        NetConfigUtil.setWiFiOnlyChecked(true);
                        dismissDialog();

                    }
                };

                if (SingkilStatusCaller.isFreeISP()) {
                    flowAlertDialog.setupDialog(R.string.alert_title, R.string.wifi_dialog_contents_conniction_change_singkil, R.string.wifi_dialog_start_wifi_only, R.string.wifi_dialog_continue, dialogListener);

                } else {
                    flowAlertDialog.setupDialog(R.string.alert_title, R.string.wifi_dialog_contents_conniction_change, R.string.wifi_dialog_start_wifi_only, R.string.wifi_dialog_continue, dialogListener);
                }

                // addView is skipped while the view is already attached, so the overlay that is up
                // keeps showing with its buttons re-bound.
                if (flowAlertDialog.getParent() == null) {
                    mWindowManager.addView(flowAlertDialog, flowAlertDialog.getWindowManagerParams());
                }
            }
        }
        return true;
    }

    /**
     * 重置流量弹框的已提示状态
     */
    public void setFlowAlertStateByTranferNotificationSize() {
        // Only re-arms the flow alert, so the next show or query call can pass the
        // isShownFlowAlert gate.
        isShownFlowAlert = false;
    }

    /**
     * 仅wifi传输开关设置，是否弹出提示框
     *
     * @param hasTask 是否有未完成的流量任务
     * @return true提示用户
     */
    public boolean isShowWifiOnlyConfigDialog(boolean hasTask) {
        Logger2.d(TAG, "isShowing:" + isShowing);
        if (isShowing) {
            return false;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):" + NetworkState.isWifi(BaseApplication.getInstance()));
        if (NetConfigUtil.isWiFiOnlyChecked() || NetworkState.isWifi(BaseApplication.getInstance())) {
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

        Logger2.d(TAG, "dialogShowOneTime:" + dialogShowOneTime);
        if (dialogShowOneTime) {
            dialogShowOneTime = false;
            return false;
        }

        return true;
    }

    /**
     * 2/3/4g网络下，新增流量任务弹出的提示框是否显示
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

        Logger2.d(TAG, "ConnectivityState.isWifi(BaseApplication.getInstance()):" + NetworkState.isWifi(BaseApplication.getInstance()));
        if (NetworkState.isWifi(BaseApplication.getInstance())) {
            return false;
        }

        Logger2.d(TAG, "NetConfigUtil.isWiFiOnlyChecked():" + NetConfigUtil.isWiFiOnlyChecked());
        Logger2.d(TAG, "ALERT_WIFI_ONLY_CHECKED:" + AppConfig4.getInstance().getBoolean("alert_wifi_only_checked", true));
        Logger2.d(TAG, "NALERT_WIFI_ONLY_UNCHECKED:" + AppConfig4.getInstance().getBoolean("alert_wifi_only_unchecked", true));
        return NetConfigUtil.isWiFiOnlyChecked() && AppConfig4.getInstance().getBoolean("alert_wifi_only_checked", true)
                || (!NetConfigUtil.isWiFiOnlyChecked() && AppConfig4.getInstance().getBoolean("alert_wifi_only_unchecked", true));

    }

    /**
     * Closes whichever builder is up only while isShowing is true, but always resets
     * isShownFlowAlert. The overlay is removed outside the isShowing check because the overlay
     * path never sets isShowing.
     */
    private void dismissDialog() {
        if (isShowing) {
            if (flowDialog != null && flowDialog.isShowing()) {
                flowDialog.dismissDialog();
            }

            if (wifiDialog != null && wifiDialog.isShowing()) {
                wifiDialog.dismissDialog();
            }

            isShowing = false;
        }
        isShownFlowAlert = false;
        // isShown keeps removeView from running on a view that is not attached.
        if (flowAlertDialog != null && flowAlertDialog.isShown()) {
            mWindowManager.removeView(flowAlertDialog);
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * -1 marks a part that was left out; any other id, 0 included, counts as present.
     */
    private boolean isValidResId(int resId) {
        return resId != -1;
    }
}
