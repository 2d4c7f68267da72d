/*
 * Exposes skin management from ChainSkinApiGen as static methods and fetches the provider through
 * CommunicationManager on each call. Void methods do nothing when the provider is null. Methods
 * that return values fall back to null for the skin id and the list, and to -1 for every status.
 * The three status getters supply the values to compare getCurrentSkinStatus against, so those
 * numbers come from the provider and not from constants here.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Static callers for ChainSkinApiGen; calls are skipped when no provider is available.
 */
public final class ChainSkinCaller {
    public static void startChainSkinManageActivity(final Context context) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            provider.startChainSkinManageActivity(context);
        }
    }

    /**
     * Only the provider invokes the listener; when there is none, no download starts and the
     * listener never fires.
     */
    public static void downloadThemeSkin(final String skinId, final Function2 < String, Boolean, Unit > listener) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            provider.downloadThemeSkin(skinId, listener);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            return provider.getCurrentSkinId();
        }
        // A null result cannot be told apart from a provider that itself returns null.
        return null;
    }

    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            return provider.getDownloadedSkinList();
        }
        // Returns null rather than an empty list when no provider exists, so check for null before
        // iterating.
        return null;
    }

    public static int getCurrentSkinStatus(final String skinId) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            return provider.getCurrentSkinStatus(skinId);
        }
        // With no provider this -1 equals the -1 from each status getter below, so
        // getCurrentSkinStatus(id) == getSkinStatusDownloaded() evaluates -1 == -1 and is true.
        return -1;
    }

    /**
     * As with downloadThemeSkin, the listener is never called when the provider is null.
     */
    public static void setCurrentSkinId(final String skinId, final Function3 < String, Boolean, String, Unit > listener) {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            provider.setCurrentSkinId(skinId, listener);
        }
    }

    public static int getSkinStatusDefault() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            return provider.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            return provider.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen provider = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (provider != null) {
            return provider.getSkinStatusDownloaded();
        }
        return -1;
    }
}
