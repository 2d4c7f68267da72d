/*
 * Wraps skin operations around a ChainSkinApiGen proxy from CommunicationManager: opening the skin
 * manager, downloading and applying a theme, and reading the current skin id, the downloaded list
 * and the status codes. Each call creates its own proxy and holds no state. Without a proxy,
 * object results are null, int results are -1, and void calls do nothing, so their callbacks never
 * run.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChainSkinCaller {
    /**
     * 跳转皮肤管理页面
     * @param context 上下文
     */
    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            // context goes to the provider unchanged; without a proxy no page opens.
            proxy.startChainSkinManageActivity(context);
        }
    }

    /**
     * 下载主题皮肤
     * @param themeID 主题ID
     * @param callBack 下载状态回调，参数1：skinID；参数2：下载是否成功
     */
    public static void downloadThemeSkin(@NonNull String themeID, @Nullable Function2<String, Boolean, Unit> callBack) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            // Without a proxy, callBack is never invoked, so the caller gets no download result at
            // all, not even a failure.
            proxy.downloadThemeSkin(themeID, callBack);
        }
    }

    /**
     * 获取当前皮肤的id
     */
    public static String getCurrentSkinId() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getCurrentSkinId();
        }
        // Null can mean no proxy or no skin id from the provider.
        return null;
    }

    /**
     * 获取下载完的主题列表
     */
    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getDownloadedSkinList();
        }
        // Returns null rather than an empty list, so iterating the result needs a null check.
        return null;
    }

    /**
     * 获取当前皮肤状态
     * @param skinId 皮肤id
     */
    public static int getCurrentSkinStatus(String skinId) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getCurrentSkinStatus(skinId);
        }
        // -1 marks the no-proxy case. Real status values are whatever the provider defines,
        // exposed through the three getters below.
        return -1;
    }

    /**
     * 设置当前"皮肤"主题样式值
     * @param id 皮肤id
     * @param callBack 使用主题回调，参数1：skinId；参数2：最新是否下载成功；参数3：accessContext 是否使用成功
     */
    public static void setCurrentSkinId(String id, @Nullable Function3<String, Boolean, String, Unit> callBack) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            // callBack receives a String, a Boolean and a String from the provider; with no proxy
            // it is never called.
            proxy.setCurrentSkinId(id, callBack);
        }
    }

    /**
     * This getter and the two after it read status codes from the provider instead of defining
     * constants here. Each one falls back to -1.
     */
    public static int getSkinStatusDefault() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(
                ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getSkinStatusDownloaded();
        }
        return -1;
    }

}
