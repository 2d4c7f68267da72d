/*
 * Forwards skin requests (opening the manage screen, downloading a skin, reading and setting the
 * current skin, and reading status codes) to a ChainSkinApiGen that the CommunicationManager proxy
 * creates anew on every call. The class holds no state and caches nothing between calls. When
 * create returns null, void methods do nothing, methods returning objects return null and methods
 * returning int return -1.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Chain换肤能力
 */
public final class ChainSkinCaller {

    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            api.startChainSkinManageActivity(context);
        }
    }

    /**
     * When no implementation is created, the callback is only held here and never invoked, so a
     * caller waiting on it for completion receives nothing.
     */
    public static void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> call) {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            api.downloadThemeSkin(skinId, call);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            return api.getCurrentSkinId();
        }
        return null;
    }

    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            return api.getDownloadedSkinList();
        }
        return null;
    }

    /**
     * The result can be compared with the values of the three status getters below. With no
     * implementation all four return -1, so getCurrentSkinStatus(id) == getSkinStatusDownloaded()
     * evaluates to true in that case.
     */
    public static int getCurrentSkinStatus(String skinId) {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            return api.getCurrentSkinStatus(skinId);
        }
        return -1;
    }

    /**
     * As in downloadThemeSkin, the three-argument callback is only handed on, and it is dropped
     * without being called when no implementation is found.
     */
    public static void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> call) {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            api.setCurrentSkinId(skinId, call);
        }
    }

    public static int getSkinStatusDefault() {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            return api.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            return api.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen api = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (api != null) {
            return api.getSkinStatusDownloaded();
        }
        return -1;
    }

}
