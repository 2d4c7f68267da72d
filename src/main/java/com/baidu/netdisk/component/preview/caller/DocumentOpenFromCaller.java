/*
 * Reads the open-from values, the kind of value the openDocument methods take as openFrom, from a
 * DocumentConstantApiGen instance that it looks up on each call. No value is cached, so every call
 * repeats the lookup. When no instance is available, each getter returns null, and a caller that
 * passes the result straight on as openFrom hands over null.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Comp调PA模块提供的方法，文档打开方式
 */
public final class DocumentOpenFromCaller {

    /**
     * 本地打开方式
     */
    public static String getOpenFromLocal() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        // This check keeps a missing instance from throwing NullPointerException; the getter falls
        // back to null instead.
        if (api != null) {
            return api.getOpenFromLocal();
        }
        // null is the only value this class produces on its own. Any non-null string comes from
        // the api.
        return null;
    }

    /**
     * 扫一扫打开方式
     */
    public static String getOpenFromScan() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (api != null) {
            return api.getOpenFromScan();
        }
        return null;
    }

    /**
     * 网盘内打开方式
     */
    public static String getOpenFromNetdisk() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (api != null) {
            return api.getOpenFromNetdisk();
        }
        return null;
    }

    /**
     * 朋友打开方式
     */
    public static String getOpenFromFriends() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (api != null) {
            return api.getOpenFromFriends();
        }
        return null;
    }

    /**
     * 平台调用方式
     */
    public static String getOpenFromPMall() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (api != null) {
            // The PMall value is read the same way as the others, with the same null fallback.
            return api.getOpenFromPMall();
        }
        return null;
    }

    /**
     * 链接打开方式
     */
    public static String getOpenFromLink() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (api != null) {
            return api.getOpenFromLink();
        }
        return null;
    }

    /**
     * 历史版本打开方式
     */
    public static String getOpenFromHistory() {
        DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (api != null) {
            // The history value follows the same lookup path and null fallback as every other
            // getter here.
            return api.getOpenFromHistory();
        }
        return null;
    }
}
