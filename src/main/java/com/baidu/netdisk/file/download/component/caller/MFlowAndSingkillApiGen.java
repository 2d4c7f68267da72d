/*
 * Declares dialog calls and boolean checks bound through @Caller to the named provider. The show
 * methods take a DialogCtrListener or an ITaskStateCallback to hear back from, and the is methods
 * return booleans.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

@Caller("com.baidu.netdisk.ui.transfer.provider.MFlowAndSingkillApi")
public interface MFlowAndSingkillApiGen {

    void showSingkilDialog(ITaskStateCallback callback);

    void setFlowAlertStateByTranferNotificationSize();

    /**
     * This overload takes an Activity first. The one below has the same remaining parameters in
     * the same order without it.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(Activity activity, boolean flag, DialogCtrListener listener, boolean secondFlag);

    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean flag, DialogCtrListener listener, boolean secondFlag);

    boolean isCanShowNonWifiAlertDialog();

    void showNonWiFiAlertDownloadDialog(DialogCtrListener listener);

    void showNonWiFiAlertUploadDialog(DialogCtrListener listener);

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    boolean isShowWifiOnlyConfigDialog(boolean flag);

    /**
     * Unlike the other show methods, this one returns a boolean, which the caller can check.
     */
    boolean showWifiOnlyDialog(boolean flag);

    void showPersistSettingBottomDialog(DialogCtrListener listener);

    void showNonWiFiAlertDownloadBottomDialog(DialogCtrListener listener);

    void showNonWiFiAlertUploadBottomDialog(DialogCtrListener listener);

    boolean isShowing();
}
