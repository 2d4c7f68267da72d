/*
 * Exposes skin management by forwarding to a ChainSkinApiGen proxy looked up from
 * CommunicationManager on every call. Besides launching the manage screen and triggering download
 * and selection with Kotlin callbacks, it obtains the status constants through getters rather than
 * defining them, so a value from getCurrentSkinStatus can be compared against those getters. With
 * no proxy, void methods do nothing and their callbacks are never invoked, the String and list
 * getters return null, and the int getters return -1.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import java.util.ArrayList;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChainSkinFacade {

    public static void startChainSkinManageActivity(Context context) {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return;
        }
        service.startChainSkinManageActivity(context);
    }

    /**
     * function2 receives a String and a Boolean from the provider; if the proxy is null it is
     * never called, so code waiting on it to learn a download's outcome gets no answer.
     */
    public static void downloadThemeSkin(String skinName, Function2<String, Boolean, Unit> function2) {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return;
        }
        service.downloadThemeSkin(skinName, function2);
    }

    public static String getCurrentSkinId() {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getCurrentSkinId();
    }

    /**
     * Returns null, not an empty list, when the proxy is missing, so iterating the result needs a
     * null check first.
     */
    public static ArrayList<String> getDownloadedSkinList() {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getDownloadedSkinList();
    }

    /**
     * With no provider this returns -1, and so does each status getter below, so an equality test
     * against any of them yields true in that case; compare only while the provider is present.
     */
    public static int getCurrentSkinStatus(String skinName) {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.getCurrentSkinStatus(skinName);
    }

    /**
     * callback takes values in the order String, Boolean, String; it is skipped entirely when the
     * proxy is absent.
     */
    public static void setCurrentSkinId(String id, Function3<String, Boolean, String, Unit> callback) {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return;
        }
        service.setCurrentSkinId(id, callback);
    }

    public static int getSkinStatusDefault() {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.getSkinStatusDefault();
    }

    public static int getSkinStatusDownloading() {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.getSkinStatusDownloading();
    }

    public static int getSkinStatusDownloaded() {
        ChainSkinApiGen service = CommunicationManager.getInstance().getProxy().create(ChainSkinApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.getSkinStatusDownloaded();
    }

}
