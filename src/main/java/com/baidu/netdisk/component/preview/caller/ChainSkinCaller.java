/*
 * Manages theme skins through a ChainSkinApiGen taken from the CommunicationManager proxy on every
 * call. It can open the manage screen, download a skin, read and set the current skin, and list
 * downloaded skins. Skin statuses are plain ints: getCurrentSkinStatus returns one, and the
 * default, downloading and downloaded getters supply the values to compare it against, so callers
 * read those rather than hard-code numbers. Without a provider, actions are skipped and queries
 * return null or -1.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChainSkinCaller {

    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            router.startChainSkinManageActivity(context);
        }
    }

    /**
     * The callback is invoked only by the provider. With no provider the download never starts and
     * the callback is never called.
     */
    public static void downloadThemeSkin(String skinId, Function2<String, Boolean, Unit> callback) {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            router.downloadThemeSkin(skinId, callback);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            return router.getCurrentSkinId();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when no provider exists, so iterate only after a null
     * check.
     */
    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            return router.getDownloadedSkinList();
        }
        return null;
    }

    /**
     * Returns -1 with no provider, and the three status getters below also return -1 then. For
     * example, getCurrentSkinStatus(id) == getSkinStatusDefault() evaluates -1 == -1, which is
     * true, when the skin component is absent.
     */
    public static int getCurrentSkinStatus(String skinId) {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            return router.getCurrentSkinStatus(skinId);
        }
        return -1;
    }

    /**
     * The callback fires only from the provider; without one the current skin is left unchanged
     * and no result is delivered.
     */
    public static void setCurrentSkinId(String skinId, Function3<String, Boolean, String, Unit> callback) {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            router.setCurrentSkinId(skinId, callback);
        }
    }

    public static int getSkinStatusDefault() {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            return router.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            return router.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen router = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (router != null) {
            return router.getSkinStatusDownloaded();
        }
        return -1;
    }
}
