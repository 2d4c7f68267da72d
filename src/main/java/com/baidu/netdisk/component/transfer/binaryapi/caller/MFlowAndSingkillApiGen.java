/*
 * Declares the operations that MFlowAndSingkillApiCaller forwards to, one method per static
 * wrapper with identical names and parameters. The Caller annotation records the fully qualified
 * name of a provider class as a string. The interface itself holds no logic and no state.
 */
package com.baidu.netdisk.component.transfer.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.ui.transfer.provider.MFlowAndSingkillApi")
public interface MFlowAndSingkillApiGen {

    boolean isCanShowNonWifiAlertDialog();

    void showNonWiFiAlertDownloadDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener);

    void showNonWiFiAlertUploadDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener);

    boolean isShowing();

    void showSingkilDialog(com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback task);

    void showNonWiFiAlertDownloadBottomDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener);

    void showNonWiFiAlertUploadBottomDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener);

    void setFlowAlertStateByTranferNotificationSize();

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    /**
     * Two overloads share this name and differ only by the leading Activity; each Caller wrapper
     * forwards to the one with its own parameter list.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isDownload, com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener, boolean isPersistTaskOn2G3G);

    void showWiFiOnlyDialogByAddTaskOn2G3G(android.app.Activity activity, boolean isDownload, com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener, boolean isPersistTaskOn2G3G);

    boolean showWifiOnlyDialog(boolean isDownload);

    void showPersistSettingBottomDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener);

    boolean isShowWifiOnlyConfigDialog(boolean isDownload);

}
