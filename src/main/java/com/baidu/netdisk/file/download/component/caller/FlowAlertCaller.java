/*
 * Routes non-Wi-Fi traffic alerts, Wi-Fi-only settings and singkil dialog requests to
 * MFlowAndSingkillApiGen. The class holds no fields, so every method fetches that interface again
 * from the CommunicationManager proxy. Void methods do nothing when the lookup gives null. Boolean
 * methods fall back to false in that case. Listeners and the unnamed flags pass straight through,
 * so what they mean is decided by the provider, not here.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FlowAlertCaller {

    /**
     * A false result can come from the provider or from a failed lookup, and a caller cannot tell
     * which one happened.
     */
    public static boolean isCanShowNonWifiAlertDialog() {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return api != null ? api.isCanShowNonWifiAlertDialog() : false;
    }

    public static void showNonWiFiAlertDownloadDialog(@Nullable DialogCtrListener dialogCtrListener) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showNonWiFiAlertDownloadDialog(dialogCtrListener);
        }
    }

    public static void showNonWiFiAlertUploadDialog(@Nullable DialogCtrListener dialogCtrListener) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showNonWiFiAlertUploadDialog(dialogCtrListener);
        }
    }

    /**
     * With no provider this reports false, so a check made before opening another dialog reads as
     * "nothing showing" in that case.
     */
    public static boolean isShowing() {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return api != null ? api.isShowing() : false;
    }

    /**
     * The task state callback is only forwarded, never called here. If the provider is missing, it
     * is never invoked.
     */
    public static void showSingkilDialog(@Nullable ITaskStateCallback iTaskStateCallback) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showSingkilDialog(iTaskStateCallback);
        }
    }

    public static void showNonWiFiAlertDownloadBottomDialog(@Nullable DialogCtrListener dialogCtrListener) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showNonWiFiAlertDownloadBottomDialog(dialogCtrListener);
        }
    }

    public static void showNonWiFiAlertUploadBottomDialog(@Nullable DialogCtrListener dialogCtrListener) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showNonWiFiAlertUploadBottomDialog(dialogCtrListener);
        }
    }

    /**
     * Nothing is passed in, so any state this call acts on lives on the provider's side.
     */
    public static void setFlowAlertStateByTranferNotificationSize() {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.setFlowAlertStateByTranferNotificationSize();
        }
    }

    /**
     * Falls back to false without a provider, just like the other boolean queries.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return api != null ? api.isShowWifiOnlyConfigDialogByAddTaskOn2G3G() : false;
    }

    /**
     * Same provider method name as the overload below, but without an Activity. Both keep
     * firstFlag before the listener and secondFlag after it.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean firstFlag, @Nullable DialogCtrListener dialogCtrListener, boolean secondFlag) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showWiFiOnlyDialogByAddTaskOn2G3G(firstFlag, dialogCtrListener, secondFlag);
        }
    }

    /**
     * The Activity goes first and is forwarded even when null. The flags and listener keep the
     * same order as in the shorter overload.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(@Nullable Activity activity, boolean firstFlag, @Nullable DialogCtrListener dialogCtrListener, boolean secondFlag) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showWiFiOnlyDialogByAddTaskOn2G3G(activity, firstFlag, dialogCtrListener, secondFlag);
        }
    }

    /**
     * Unlike the other show methods, this one returns the provider's boolean. It becomes false
     * when no provider is found, whatever the flag is.
     */
    public static boolean showWifiOnlyDialog(boolean flag) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return api != null ? api.showWifiOnlyDialog(flag) : false;
    }

    public static void showPersistSettingBottomDialog(@Nullable DialogCtrListener dialogCtrListener) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (api != null) {
            api.showPersistSettingBottomDialog(dialogCtrListener);
        }
    }

    /**
     * The flag is forwarded as is. With a missing provider the result is false for both true and
     * false inputs.
     */
    public static boolean isShowWifiOnlyConfigDialog(boolean flag) {
        MFlowAndSingkillApiGen api = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return api != null ? api.isShowWifiOnlyConfigDialog(flag) : false;
    }
}
