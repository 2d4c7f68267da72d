/*
 * Forwards audio-circle show, hide and visibility requests, plus a data-usage alert dialog, to
 * whatever implementation CommunicationManager returns for ViewApiGen. Each static method looks up
 * the proxy on its own call and keeps no state. When the lookup yields null, the method does
 * nothing and the caller gets no signal that the request was dropped.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 来自 ViewApiGen
 */
public final class AudioCircleApi {

    /**
     * 显示 AudioCircle
     */
    public static void showAudioCircle(Activity activity) {
        ViewApiGen proxy = CommunicationManager.getInstance().getProxy().create(ViewApiGen.class);
        if (proxy != null) {
            proxy.showAudioCircle(activity);
        }
    }

    /**
     * 隐藏 AudioCircle
     */
    public static void hideAudioCircle(Activity activity) {
        ViewApiGen proxy = CommunicationManager.getInstance().getProxy().create(ViewApiGen.class);
        if (proxy != null) {
            proxy.hideAudioCircle(activity);
        }
    }

    /**
     * 设置 AudioCircle 可见性
     */
    public static void setAudioCircleVisible(boolean visible) {
        ViewApiGen proxy = CommunicationManager.getInstance().getProxy().create(ViewApiGen.class);
        if (proxy != null) {
            proxy.setAudioCircleVisible(visible);
        }
    }

    /**
     * 流量提醒弹窗
     */
    public static void showFlowAlertDialog(Activity activity, IAudioDialogResult dialogResult) {
        ViewApiGen proxy = CommunicationManager.getInstance().getProxy().create(ViewApiGen.class);
        // With no proxy the dialog is never shown, and dialogResult is never handed on, so it is
        // never called back.
        if (proxy != null) {
            proxy.showFlowAlertDialog(activity, dialogResult);
        }
    }

}
