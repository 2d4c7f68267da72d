/*
 * Forwards card-package requests to a CardPackageProviderApiGen proxy that CommunicationManager
 * supplies: image picking, the card package page and its header view, shooting-switch and face-ID
 * dialogs, import notifications and guide config. Each method fetches a fresh proxy on every call
 * and keeps no state, so the calls can be made in any order. When no proxy comes back, value
 * methods return null or false and void methods do nothing. In that case dialogs, notifications
 * and listeners are silently skipped.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Static-only facade in which every method repeats the same steps: get a proxy, null-check it,
 * delegate. Adding a call means repeating that pattern and choosing a fallback value that callers
 * can test for.
 */
public final class CardPackageCaller {

    /**
     * 选择图片页面
     *
     * @param remainNum 可选图片数目
     * @return Intent
     */
    public static String getSelectImagesPageIntent(int remainNum) {
        // remainNum is passed through without any range check, and the provider's String is
        // returned unchanged.
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            return proxy.getSelectImagesPageIntent(remainNum);
        }
        // Null means no proxy was available, so callers must check the result before using it.
        return null;
    }

    /**
     * 获取我的卡包页面
     *
     * @return Class<?>
     */
    public static Class<?> getMyCardPackageActivity() {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            return proxy.getMyCardPackageActivity();
        }
        // Null here means no page class is known, so code that builds an Intent from this result
        // has to handle that case.
        return null;
    }

    /**
     * 是否是我的卡包页面
     *
     * @param activity 页面
     * @return Boolean 是否是我的卡包页面
     */
    public static boolean isMyCardPackageActivity(Activity activity) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            return proxy.isMyCardPackageActivity(activity);
        }
        // With no proxy, every activity, including null, is reported as not being the card package
        // page.
        return false;
    }

    /**
     * 获取我的卡包页面头部视图
     *
     * @param activity 页面
     * @return View 卡包页面头部视图
     */
    public static View getMyCardPackageHeadView(Context activity) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            return proxy.getMyCardPackageHeadView(activity);
        }
        // Callers that add this view to a layout must skip it when it is null.
        return null;
    }

    /**
     * 拍摄设置弹窗
     */
    public static void showSwitchTurnOnSuccessDialog(Activity activity) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            // The dialog is shown only by the provider; without a proxy nothing appears and the
            // caller gets no feedback.
            proxy.showSwitchTurnOnSuccessDialog(activity);
        }
    }

    /**
     * 拍摄设置-开关未打开弹窗
     */
    public static void showSwitchTurnOnFailDialog(int titleResId,
                                                    int messageResId,
                                                    int resLeftId,
                                                    int resRightId,
                                                    int iconId,
                                                    Activity activity,
                                                    DialogCtrListener dialogCtrListener) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            // The five ints are forwarded in the order they are declared. dialogCtrListener is
            // never called when no proxy exists.
            proxy.showSwitchTurnOnFailDialog(titleResId, messageResId, resLeftId, resRightId, iconId, activity, dialogCtrListener);
        }
    }

    /**
     * 展示faceId引导弹窗
     */
    public static void showFaceIdPromptDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            proxy.showFaceIdPromptDialog(activity, dialogCtrListener);
        }
    }

    /**
     * 展示图片提示弹窗
     */
    public static void buildImageAlertDialog(Activity activity,
                                               int iconId,
                                               int titleId ,
                                               boolean showClose,
                                               int resLeftId,
                                               int resRightId,
                                               int notCloseMessageId,
                                               DialogCtrListener ctrListener) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            // Arguments keep their declared order, and showClose and notCloseMessageId reach the
            // provider unchanged. ctrListener receives no callback when the proxy is null.
            proxy.buildImageAlertDialog(activity, iconId, titleId, showClose, resLeftId, resRightId, notCloseMessageId, ctrListener);
        }
    }

    /**
     * 展示卡包单一按钮的智能扫描的消息通知
     */
    public static void showCardPackageOneBtnImportNotify(Context context, Intent intent) {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            // context and intent are handed over as they are; nothing is posted without a proxy.
            proxy.showCardPackageOneBtnImportNotify(context, intent);
        }
    }

    /**
     * 获取消息通知传递的数据
     */
    public static String getNotificationExtra() {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            // A null result can come from the provider or from the missing proxy, and the caller
            // cannot tell the two apart.
            return  proxy.getNotificationExtra();
        }
        return null;
    }

    /**
     * Delegates the guide-config reset to the provider, with no arguments and no result; it is a
     * no-op when no proxy is available.
     */
    public static void cleanCardPackageGuideConfig() {
        CardPackageProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                CardPackageProviderApiGen.class);
        if (proxy != null) {
            proxy.cleanCardPackageGuideConfig();
        }
    }
}
