/*
 * Manages themed skins through a ChainSkinApiGen proxy created from CommunicationManager on each
 * call: opening the skin manager, downloading and selecting skins, and reading the current skin
 * and status values. The status codes come from the proxy through getSkinStatusDefault,
 * getSkinStatusDownloading and getSkinStatusDownloaded, so comparing getCurrentSkinStatus against
 * them needs no numbers fixed in this class. Every int method returns -1 and every object getter
 * null when no proxy exists.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 皮肤的feature接口
 */
public final class SkinCaller {
    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            proxy.startChainSkinManageActivity(context);
        }
    }

    /**
     * The result is delivered through the Kotlin Function2 callback; with no proxy the callback is
     * never invoked.
     */
    public static void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> callback) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            proxy.downloadThemeSkin(skinId, callback);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getCurrentSkinId();
        }
        return null;
    }

    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getDownloadedSkinList();
        }
        return null;
    }

    /**
     * Returns -1 with no proxy; since the status getters below also return -1 then,
     * getCurrentSkinStatus(id) == getSkinStatusDownloaded() evaluates as -1 == -1, which is true.
     */
    public static int getCurrentSkinStatus(String skinId) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getCurrentSkinStatus(skinId);
        }
        return -1;
    }

    /**
     * The Function3 callback receives the outcome from the proxy and is never called when the
     * proxy is missing.
     */
    public static void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callback) {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            proxy.setCurrentSkinId(skinId, callback);
        }
    }

    public static int getSkinStatusDefault() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen proxy = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (proxy != null) {
            return proxy.getSkinStatusDownloaded();
        }
        return -1;
    }
}
