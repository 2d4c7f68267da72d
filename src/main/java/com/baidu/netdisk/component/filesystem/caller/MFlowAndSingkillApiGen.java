/*
 * Declares dialog and flow-alert calls on a provider named through @Caller. Boolean methods report
 * whether a dialog is showing or may be shown, and the void ones take a DialogCtrListener or
 * ITaskStateCallback. The outcome of a dialog can reach the caller only through those listener
 * arguments.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.ui.transfer.provider.MFlowAndSingkillApi")
public interface MFlowAndSingkillApiGen {

    void setFlowAlertStateByTranferNotificationSize();

    boolean showWifiOnlyDialog(boolean isSetting);

    boolean isShowing();

    void showSingkilDialog(ITaskStateCallback iTaskStateCallback);

    /**
     * Overloaded by a later version without the leading Activity. Both take the download flag, the
     * listener and the create-directory flag in the same order.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(Activity activity, boolean isDownload, DialogCtrListener dialogCtrListener, boolean createDirTask);

    void showPersistSettingBottomDialog(DialogCtrListener dialogCtrListener);

    void showNonWiFiAlertUploadDialog(DialogCtrListener dialogCtrListener);

    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isDownload, DialogCtrListener dialogCtrListener, boolean createDirTask);

    /**
     * The query methods return booleans and take at most one flag, so a caller can check whether a
     * dialog applies before calling the matching show method.
     */
    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void showNonWiFiAlertUploadBottomDialog(DialogCtrListener dialogCtrListener);

    boolean isCanShowNonWifiAlertDialog();

    void showNonWiFiAlertDownloadDialog(DialogCtrListener dialogCtrListener);

    boolean isShowWifiOnlyConfigDialog(boolean isSetting);

    void showNonWiFiAlertDownloadBottomDialog(DialogCtrListener dialogCtrListener);
}
