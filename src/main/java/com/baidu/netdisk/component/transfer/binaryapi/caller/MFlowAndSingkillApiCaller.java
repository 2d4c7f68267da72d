/*
 * Wraps each method of MFlowAndSingkillApiGen in a static method, so callers need no instance.
 * Each call asks CommunicationManager's proxy for an implementation of that interface. If one is
 * returned, the call forwards its arguments unchanged; otherwise it falls back. Nothing is cached,
 * so the lookup is repeated on every call and no state is shared between methods. Boolean queries
 * fall back to false, and void actions fall back to doing nothing.
 */
package com.baidu.netdisk.component.transfer.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points forwarding to MFlowAndSingkillApiGen; each returns a default value when no implementation is available.
 */
public final class MFlowAndSingkillApiCaller {

    /**
     * Returns false in the fallback case, so a caller cannot tell a missing implementation from
     * one that answered false; both read as "do not show".
     */
    public static boolean isCanShowNonWifiAlertDialog() {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        boolean result;
        // This null check is the only guard, and the same create-then-check sequence is repeated
        // in every method below, so changing the fallback policy means editing each one.
        if(generated!= null){
            result = generated.isCanShowNonWifiAlertDialog();
        }else{
            result= false;
        }
        return result;
    }

    /**
     * When no implementation is returned, the listener is never handed on, so none of its
     * callbacks can come from this path; code that waits on the listener to continue must not
     * assume it will be called.
     */
    public static void showNonWiFiAlertDownloadDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showNonWiFiAlertDownloadDialog(dialogListener);
        }
    }

    public static void showNonWiFiAlertUploadDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showNonWiFiAlertUploadDialog(dialogListener);
        }
    }

    /**
     * Also falls back to false, which callers read as "no dialog showing" even though nothing was
     * checked.
     */
    public static boolean isShowing() {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.isShowing();
        }else{
            result= false;
        }
        return result;
    }

    /**
     * The task callback is only passed through; with no implementation the call does nothing and
     * the task receives nothing from here.
     */
    public static void showSingkilDialog(com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback task) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showSingkilDialog(task);
        }
    }

    public static void showNonWiFiAlertDownloadBottomDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showNonWiFiAlertDownloadBottomDialog(dialogListener);
        }
    }

    public static void showNonWiFiAlertUploadBottomDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showNonWiFiAlertUploadBottomDialog(dialogListener);
        }
    }

    /**
     * Takes no arguments and returns nothing, so the caller gets no sign of whether the state
     * update ran.
     */
    public static void setFlowAlertStateByTranferNotificationSize() {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.setFlowAlertStateByTranferNotificationSize();
        }
    }

    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }else{
            result= false;
        }
        return result;
    }

    /**
     * The two overloads differ only by the leading Activity; each forwards to the interface
     * overload with the same parameter list, keeping the argument order unchanged.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isDownload, com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener, boolean isPersistTaskOn2G3G) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showWiFiOnlyDialogByAddTaskOn2G3G(isDownload, dialogCtrListener, isPersistTaskOn2G3G);
        }
    }

    public static void showWiFiOnlyDialogByAddTaskOn2G3G(android.app.Activity activity, boolean isDownload, com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener, boolean isPersistTaskOn2G3G) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showWiFiOnlyDialogByAddTaskOn2G3G(activity, isDownload, dialogCtrListener, isPersistTaskOn2G3G);
        }
    }

    /**
     * Unlike the other show methods, this one returns a boolean; its fallback is false, the same
     * as an implementation's own false result.
     */
    public static boolean showWifiOnlyDialog(boolean isDownload) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.showWifiOnlyDialog(isDownload);
        }else{
            result= false;
        }
        return result;
    }

    public static void showPersistSettingBottomDialog(com.baidu.netdisk.ui.manager.DialogCtrListener dialogListener) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        if(generated!= null){
            generated.showPersistSettingBottomDialog(dialogListener);
        }
    }

    /**
     * Takes the same isDownload flag as showWifiOnlyDialog and also answers false when no
     * implementation is found.
     */
    public static boolean isShowWifiOnlyConfigDialog(boolean isDownload) {
        MFlowAndSingkillApiGen generated = CommunicationManager.getInstance().getProxy().create(MFlowAndSingkillApiGen.class);
        boolean result;
        if(generated!= null){
            result = generated.isShowWifiOnlyConfigDialog(isDownload);
        }else{
            result= false;
        }
        return result;
    }

}
