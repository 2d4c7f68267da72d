/*
 * Asks an MFlowAndSingkillApiGen, looked up through CommunicationManager's proxy on each call,
 * whether non-Wi-Fi and Wi-Fi-only alerts should appear. It also shows those dialogs and updates
 * the alert state. When the lookup gives null, query methods return false and show methods do
 * nothing, so an unavailable API reads as "no dialog needed". Listeners passed to the show methods
 * are handed over as is. If the lookup fails, a listener is never called, so a task waiting on it
 * will not proceed.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FlowAlertDialogs {

    /**
     * 当前是否可以显示非Wi-Fi下弹窗提醒
     */
    public static boolean isCanShowNonWifiAlertDialog() {
        // A false result from a failed lookup makes callers skip the alert, even when it might
        // have been due.
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            return singkillApi.isCanShowNonWifiAlertDialog();
        }
        return false;
    }

    /**
     * 弹出非Wi-Fi下下载提示弹窗
     */
    public static void showNonWiFiAlertDownloadDialog(DialogCtrListener continueCallBack) {
        // continueCallBack is the caller's only way to learn it may go on. When the lookup fails,
        // the callback is dropped, so this method neither continues nor cancels the download.
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showNonWiFiAlertDownloadDialog(continueCallBack);
        }
    }

    /**
     * 上传非Wi-Fi状态提示弹窗
     */
    public static void showNonWiFiAlertUploadDialog(DialogCtrListener continueCallBack) {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showNonWiFiAlertUploadDialog(continueCallBack);
        }
    }

    /**
     * 提示弹窗是否正在显示
     */
    public static boolean isShowing() {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            return singkillApi.isShowing();
        }
        // Also returns false when the lookup fails, so "not showing" cannot be told apart from
        // "API missing".
        return false;
    }

    /**
     * 显示提示框
     *
     * @param stateCallback 任务状态回调
     */
    public static void showSingkilDialog(ITaskStateCallback stateCallback) {
        // stateCallback is forwarded untouched; whether and when it fires is decided behind the
        // proxy.
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showSingkilDialog(stateCallback);
        }
    }

    /**
     * 弹出非WIFI下下载提示底部弹窗
     */
    public static void showNonWiFiAlertDownloadBottomDialog(DialogCtrListener continueCallBack) {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showNonWiFiAlertDownloadBottomDialog(continueCallBack);
        }
    }

    /**
     * 弹出非Wi-Fi下上传提示底部弹窗
     */
    public static void showNonWiFiAlertUploadBottomDialog(DialogCtrListener continueCallBack) {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showNonWiFiAlertUploadBottomDialog(continueCallBack);
        }
    }

    /**
     * 根据传输通知数量设置流量提醒状态
     */
    public static void setFlowAlertStateByTranferNotificationSize() {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            // Takes no input, because the transfer notification count is read by the
            // implementation rather than passed from here.
            singkillApi.setFlowAlertStateByTranferNotificationSize();
        }
    }

    /**
     * 在2G/3G网络下添加任务时，检测是否需要弹仅Wi-Fi设置的提醒。
     *
     * @return true: 要显示提醒 false: 不需要显示提醒
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            return singkillApi.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
        // A false result from a failed lookup tells callers that no reminder is needed, even on a
        // 2G/3G network.
        return false;
    }

    /**
     * 在2G/3G网络下添加任务时显示仅Wi-Fi弹窗
     *
     * @param isUpload 是否是上传任务
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isUpload, DialogCtrListener continueCallBack, boolean nonWifiDownload) {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showWiFiOnlyDialogByAddTaskOn2G3G(isUpload, continueCallBack, nonWifiDownload);
        }
    }

    /**
     * Same as the three-argument overload, but it also forwards an Activity context to the
     * implementation.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(Activity context, boolean isUpload, DialogCtrListener continueCallBack, boolean nonWifiDownload) {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showWiFiOnlyDialogByAddTaskOn2G3G(context, isUpload, continueCallBack, nonWifiDownload);
        }
    }

    /**
     * 显示仅Wi-Fi提示对话框
     *
     * @param isUpload true 上传 false 下载
     */
    public static boolean showWifiOnlyDialog(boolean isUpload) {
        // Returns false when the lookup fails. What true means beyond the dialog being requested
        // is set by the implementation.
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            return singkillApi.showWifiOnlyDialog(isUpload);
        }
        return false;
    }

    /**
     * 显示设置底部弹窗
     *
     * @param dialogListener 选择回调
     */
    public static void showPersistSettingBottomDialog(DialogCtrListener dialogListener) {
        // dialogListener receives the user's choice; if the API is unavailable, it is never
        // invoked.
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            singkillApi.showPersistSettingBottomDialog(dialogListener);
        }
    }

    /**
     * 是否需要显示仅Wi-Fi设置弹窗
     *
     * @param isUpload true 上传 false 下载
     */
    public static boolean isShowWifiOnlyConfigDialog(boolean isUpload) {
        MFlowAndSingkillApiGen singkillApi = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (singkillApi != null) {
            return singkillApi.isShowWifiOnlyConfigDialog(isUpload);
        }
        // As with every predicate here, false covers both "not needed" and "API unavailable".
        return false;
    }


}
