/*
 * Gives callers access to skin handling through a ChainSkinApiGen implementation obtained from
 * CommunicationManager's proxy on each call: opening the management screen, downloading, selecting
 * and querying skins. Nothing is cached, so every method does its own lookup and then a null
 * check. Without an implementation, void methods do nothing, string and list getters return null,
 * and int getters return -1.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChainSkinApiCaller {
    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            chainSkinApiGen.startChainSkinManageActivity(context);
        }
    }

    /**
     * onResult goes to the implementation unchanged; when none is found it is not invoked at all.
     */
    public static void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> onResult) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            chainSkinApiGen.downloadThemeSkin(skinId, onResult);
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
     * Callers can compare the result with the values from the getSkinStatus getters below. With no
     * implementation, this method and each of those getters return -1, so any such comparison
     * reads as a match.
     */
    public static int getCurrentSkinStatus(String id) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            return chainSkinApiGen.getCurrentSkinStatus(id);
        }
        return -1;
    }

    /**
     * onDownloadBaseSkin is forwarded as is, and this method does not invoke it when no
     * implementation is found.
     */
    public static void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> onDownloadBaseSkin) {
        ChainSkinApiGen chainSkinApiGen = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (chainSkinApiGen != null) {
            chainSkinApiGen.setCurrentSkinId(skinId, onDownloadBaseSkin);
        }
    }

    /**
     * The status constants are fetched through the proxy rather than held here, so their values
     * come from the implementation.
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
