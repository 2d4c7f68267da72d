/*
 * Manages skins by fetching a ChainSkinApiGen from CommunicationManager's singleton proxy on every
 * call and forwarding to the method of the same name. Without a provider, int results fall back to
 * -1 and the skin id and skin list to null. The download and set callbacks are then never invoked.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChainSkinCaller {

    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            provider.startChainSkinManageActivity(context);
        }
    }

    /**
     * The callback gets the provider's String and Boolean results; with no provider it never
     * fires, leaving anything that waits on it pending.
     */
    public static void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> callback) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            provider.downloadThemeSkin(skinId, callback);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        return provider != null ? provider.getCurrentSkinId() : null;
    }

    /**
     * Returns null rather than an empty list when no provider exists, so check for null before
     * iterating.
     */
    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        return provider != null ? provider.getDownloadedSkinList() : null;
    }

    /**
     * With no provider, this and the three status getters below all return -1, so
     * getCurrentSkinStatus(id) == getSkinStatusDefault() is true (-1 == -1) even though no status
     * was read.
     */
    public static int getCurrentSkinStatus(String skinId) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        return provider != null ? provider.getCurrentSkinStatus(skinId) : -1;
    }

    /**
     * Without a provider, callback is never called and the current skin stays unchanged.
     */
    public static void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callback) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            provider.setCurrentSkinId(skinId, callback);
        }
    }

    /**
     * Status values come from the provider rather than being defined here, so compare against
     * these getters rather than literal numbers.
     */
    public static int getSkinStatusDefault() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        return provider != null ? provider.getSkinStatusDefault() : -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        return provider != null ? provider.getSkinStatusDownloading() : -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        return provider != null ? provider.getSkinStatusDownloaded() : -1;
    }

}
