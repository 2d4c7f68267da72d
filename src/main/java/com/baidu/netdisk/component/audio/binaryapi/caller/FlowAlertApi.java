/*
 * Static facade that passes flow-alert and Wi-Fi-only dialog requests to an MFlowAndSingkillApiGen
 * implementation supplied by the CommunicationManager proxy. Each method gets the singleton
 * manager, asks its proxy to create the interface, and calls the method of the same name with its
 * arguments unchanged. The class keeps no state. The implementation is looked up again on every
 * call, so nothing is cached and the class needs no call order. When the proxy returns null, void
 * methods do nothing and boolean queries answer false. Callers therefore see a missing
 * implementation as "no dialog" rather than as an exception.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Has only static methods and no fields, so callers use it without holding an instance.
 */
public final class FlowAlertApi {


    /**
     * Answers false when no implementation can be reached, so a caller that gates a non-Wi-Fi
     * prompt on this check just skips the prompt.
     */
    public static boolean isCanShowNonWifiAlertDialog() {
        // The proxy lookup is repeated in every method instead of being stored in a field, so each
        // call sees whatever implementation the manager provides at that moment.
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return null != caller ? caller.isCanShowNonWifiAlertDialog() :
                false;
    }

    /**
     * The listener is passed on as it is. If no implementation exists, the call returns silently
     * and this code never invokes the listener, so callers must not wait on it to continue.
     */
    public static void showNonWiFiAlertDownloadDialog(final DialogCtrListener listener) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showNonWiFiAlertDownloadDialog(listener);
        }
    }

    public static void showNonWiFiAlertUploadDialog(final DialogCtrListener listener) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showNonWiFiAlertUploadDialog(listener);
        }
    }

    /**
     * Returns false when the proxy gives null, so a missing implementation is treated the same as
     * no dialog currently on screen.
     */
    public static boolean isShowing() {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return null != caller ? caller.isShowing() : false;
    }

    /**
     * Uses the same null guard as the dialog methods but takes a task state callback instead of a
     * dialog listener. Without an implementation, the callback receives nothing.
     */
    public static void showSingkilDialog(final ITaskStateCallback stateCallaback) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showSingkilDialog(stateCallaback);
        }
    }

    /**
     * Bottom-dialog counterpart of showNonWiFiAlertDownloadDialog, with the same guard and the
     * same silent no-op.
     */
    public static void showNonWiFiAlertDownloadBottomDialog(final DialogCtrListener listener) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showNonWiFiAlertDownloadBottomDialog(listener);
        }
    }

    /**
     * Bottom-dialog counterpart of showNonWiFiAlertUploadDialog. The listener is dropped when no
     * implementation answers.
     */
    public static void showNonWiFiAlertUploadBottomDialog(final DialogCtrListener listener) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showNonWiFiAlertUploadBottomDialog(listener);
        }
    }

    /**
     * Takes no arguments and returns nothing, so its whole effect lives in the implementation.
     * With no implementation it is a no-op.
     */
    public static void setFlowAlertStateByTranferNotificationSize() {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.setFlowAlertStateByTranferNotificationSize();
        }
    }


    /**
     * A false result covers both a negative answer and an absent implementation, and the two
     * cannot be told apart here.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return null != caller ? caller.isShowWifiOnlyConfigDialogByAddTaskOn2G3G() :
                false;
    }

    /**
     * This overload takes no Activity. The three arguments go through in the same order.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(final boolean wifiOnly,
                                                         final DialogCtrListener listener,
                                                         final boolean isEnterDia) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showWiFiOnlyDialogByAddTaskOn2G3G(wifiOnly, listener, isEnterDia);
        }
    }

    /**
     * Same as the three-argument overload, but an explicit Activity is passed ahead of the others.
     * With no implementation, neither overload does anything.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(final Activity activity,
                                                         final boolean wifiOnly,
                                                         final DialogCtrListener listener,
                                                         final boolean isEnterDia) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showWiFiOnlyDialogByAddTaskOn2G3G(activity, wifiOnly, listener, isEnterDia);
        }
    }

    /**
     * Unlike the other show methods, this one returns a boolean, which falls back to false when no
     * implementation answers.
     */
    public static boolean showWifiOnlyDialog(final boolean impictNet) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return null != caller ? caller.showWifiOnlyDialog(impictNet) : false;
    }

    public static void showPersistSettingBottomDialog(final DialogCtrListener listener) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if (null != caller) {
            caller.showPersistSettingBottomDialog(listener);
        }
    }

    /**
     * headMsg is forwarded as given. The false fallback matches the other boolean queries in this
     * class.
     */
    public static boolean isShowWifiOnlyConfigDialog(final boolean headMsg) {
        MFlowAndSingkillApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager
                        .getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        return null != caller ? caller.isShowWifiOnlyConfigDialog(headMsg) : false;
    }

}
