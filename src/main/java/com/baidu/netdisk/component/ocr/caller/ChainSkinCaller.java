/*
 * Forwards chain-skin operations to a ChainSkinApiGen resolved fresh from the CommunicationManager
 * proxy in every method: opening the management screen, downloading and selecting skins, and
 * reading the current skin and its status codes. Nothing is cached, so each call does its own
 * lookup. When the lookup yields null, void methods do nothing, String and list getters return
 * null, and int getters return -1.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * caller for component chainskin
 */
public final class ChainSkinCaller {

    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            chainSkinApiGen.startChainSkinManageActivity(context);
        }
    }

    /**
     * The callback is handed to the implementation unchanged; if no implementation resolves, this
     * method does not invoke it.
     */
    public static void downloadThemeSkin(String id, Function2<String, Boolean, Unit> func) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            chainSkinApiGen.downloadThemeSkin(id, func);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getCurrentSkinId();
        }
        return null;
    }

    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getDownloadedSkinList();
        }
        return null;
    }

    /**
     * Compare the result with getSkinStatusDefault, getSkinStatusDownloading and
     * getSkinStatusDownloaded rather than fixed numbers, since the status values come from the
     * implementation; -1 means the lookup failed.
     */
    public static int getCurrentSkinStatus(String id) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getCurrentSkinStatus(id);
        }
        return -1;
    }

    public static void setCurrentSkinId(String id, Function3<String, Boolean, String, Unit> func) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            chainSkinApiGen.setCurrentSkinId(id, func);
        }
    }

    /**
     * The status constants are fetched at runtime rather than declared here, so these three
     * getters also fall back to -1. All three are then equal when the lookup fails.
     */
    public static int getSkinStatusDefault() {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getSkinStatusDownloaded();
        }
        return -1;
    }
}
