/*
 * Reads and changes the app's skin through a ChainSkinApiGen fetched from CommunicationManager's
 * proxy on every call. Without a provider, the void methods do nothing. The value methods then
 * fall back to null for the skin id and the downloaded list, and to -1 for each status number.
 * Results of downloading or switching a skin arrive through the Kotlin callbacks passed in, not
 * through return values.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import java.util.ArrayList;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChainSkinFacade {

    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            call.startChainSkinManageActivity(context);
        }
    }

    /**
     * function2 is only passed on. If no provider is found it is never invoked, so a caller
     * waiting on it gets no callback at all.
     */
    public static void downloadThemeSkin(String s, Function2<String, Boolean, Unit> function2) {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            call.downloadThemeSkin(s, function2);
        }
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            return call.getCurrentSkinId();
        }
        // Callers must handle null here, and they also get null if the provider itself returns
        // null.
        return null;
    }

    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            return call.getDownloadedSkinList();
        }
        return null;
    }

    /**
     * Compare the result with the three getSkinStatus methods below rather than with fixed
     * numbers. Without a provider all of them return -1, so getCurrentSkinStatus(s) ==
     * getSkinStatusDefault() is then true.
     */
    public static int getCurrentSkinStatus(String s) {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            return call.getCurrentSkinStatus(s);
        }
        return -1;
    }

    /**
     * As with downloadThemeSkin, function3 stays uncalled when no provider is found.
     */
    public static void setCurrentSkinId(String s, Function3<String, Boolean, String, Unit> function3) {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            call.setCurrentSkinId(s, function3);
        }
    }

    public static int getSkinStatusDefault() {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            return call.getSkinStatusDefault();
        }
        return -1;
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            return call.getSkinStatusDownloading();
        }
        return -1;
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen call = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (call != null) {
            return call.getSkinStatusDownloaded();
        }
        return -1;
    }
}
