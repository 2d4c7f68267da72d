/*
 * Forwards mobile-data alert and wifi-only dialog requests to FlowAlertDialogManager, and the
 * Singkil dialog request to SingkilDialogCaller, keeping no state of its own. Every method fetches
 * the manager through getInstance() on each call instead of caching it, so queries such as
 * isShowing and isCanShowNonWifiAlertDialog read whatever state that manager holds at that moment.
 */
package com.baidu.netdisk.ui.transfer.provider;

import android.app.Activity;

import com.baidu.netdisk.component.transfer.caller.SingkilDialogCaller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;

/**
 * 流量相关接口 之 M版接口
 */

public class MFlowAndSingkillApi {

    public boolean isCanShowNonWifiAlertDialog() {
        return FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog();
    }

    public void showNonWiFiAlertDownloadDialog(DialogCtrListener dialogCtrListener) {
        FlowAlertDialogManager.getInstance().showNonWiFiAlertDownloadDialog(dialogCtrListener);
    }

    public void showNonWiFiAlertUploadDialog(DialogCtrListener dialogCtrListener) {
        FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadDialog(dialogCtrListener);
    }

    public boolean isShowing() {
        return FlowAlertDialogManager.getInstance().isShowing();
    }

    public void showSingkilDialog(ITaskStateCallback listener) {
        // The dialog type is chosen by SingkilDialogCaller at call time and handed straight back
        // to it, so the type and the show request always come from the same call.
        int dialogType = SingkilDialogCaller.whichDialogToShow();
        SingkilDialogCaller.showDialog(dialogType, listener);
    }

    public void showNonWiFiAlertDownloadBottomDialog(DialogCtrListener dialogCtrListener) {
        FlowAlertDialogManager.getInstance().showNonWiFiAlertDownloadBottomDialog(dialogCtrListener);
    }

    public void showNonWiFiAlertUploadBottomDialog(DialogCtrListener dialogCtrListener) {
        FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadBottomDialog(dialogCtrListener);
    }

    public void setFlowAlertStateByTranferNotificationSize() {
        FlowAlertDialogManager.getInstance().setFlowAlertStateByTranferNotificationSize();
    }

    public boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        return FlowAlertDialogManager.getInstance().isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
    }

    /**
     * This overload passes no Activity; the overload below takes one and refuses a null one.
     */
    public void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isDownload, DialogCtrListener dialogCtrListener,boolean handWave) {
        FlowAlertDialogManager.getInstance().showWiFiOnlyDialogByAddTaskOn2G3G(isDownload, dialogCtrListener,handWave);
    }
    public void showWiFiOnlyDialogByAddTaskOn2G3G(Activity activity,boolean isDownload, DialogCtrListener dialogCtrListener,boolean handWave) {
        // A null activity returns here without reaching the manager, so no dialog is shown and
        // this code never calls the listener.
        if(activity == null){
            return;
        }
        FlowAlertDialogManager.getInstance().showWiFiOnlyDialogByAddTaskOn2G3G(activity, isDownload, dialogCtrListener, handWave);
    }

    /**
     * Unlike the other show methods, this one returns the manager's boolean result to the caller.
     */
    public boolean showWifiOnlyDialog(boolean isDownload) {
        return FlowAlertDialogManager.getInstance().showWifiOnlyDialog(isDownload);
    }

    public void showPersistSettingBottomDialog(DialogCtrListener dialogCtrListener) {
        FlowAlertDialogManager.getInstance().showPersistSettingBottomDialog(dialogCtrListener);
    }

    public boolean isShowWifiOnlyConfigDialog(boolean isDownload) {
        return FlowAlertDialogManager.getInstance().isShowWifiOnlyConfigDialog(isDownload);
    }
}
