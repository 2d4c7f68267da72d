/*
 * Declares calls bound by @Caller to a provider for transfer dialogs. These include the non-Wi-Fi
 * data-use dialogs for upload and download, in centered and bottom forms, the Wi-Fi-only dialogs
 * and a persist-setting dialog. Several boolean queries tell the caller whether such a dialog
 * should or can be shown.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 下载2g/3g时流量弹窗
 */
@Caller("com.baidu.netdisk.ui.transfer.provider.MFlowAndSingkillApi")
public interface MFlowAndSingkillApiGen {

    /**
     * 显示非wifi下的下载弹窗
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(Activity activity, boolean isUpload, DialogCtrListener ctrListener,
                                           boolean isShowSize);

    /**
     * 显示非wifi下的下载弹窗
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isUpload, DialogCtrListener ctrListener, boolean isShowSize);

    /**
     * 是否显示2/3/4g下载弹窗
     */
    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    /**
     * 根据传输列表通知数量设置流量弹窗标识
     */
    void setFlowAlertStateByTranferNotificationSize();

    /**
     * Receives an ITaskStateCallback, so the dialog can report task state back to the caller.
     */
    void showSingkilDialog(ITaskStateCallback iTaskStateCallback);

    boolean isShowing();

    void showNonWiFiAlertUploadDialog(DialogCtrListener dialogCtrListener);

    void showNonWiFiAlertDownloadDialog(DialogCtrListener dialogCtrListener);

    void showNonWiFiAlertUploadBottomDialog(DialogCtrListener dialogCtrListener);

    void showNonWiFiAlertDownloadBottomDialog(DialogCtrListener dialogCtrListener);

    /**
     * Unlike the show methods that take a DialogCtrListener, this one takes only isUpload and
     * returns a boolean to the caller.
     */
    boolean showWifiOnlyDialog(boolean isUpload);

    /**
     * Same isUpload switch as showWifiOnlyDialog, but it only answers whether the config dialog
     * applies.
     */
    boolean isShowWifiOnlyConfigDialog(boolean isUpload);

    boolean isCanShowNonWifiAlertDialog();

    void showPersistSettingBottomDialog(DialogCtrListener dialogCtrListener);
}
