/*
 * Supplies the string values for where a document was opened from: local, scan, netdisk, friends,
 * PMall, link and history. Each value is read from a DocumentConstantApiGen resolved through the
 * CommunicationManager proxy on every call. The values are not defined here, so callers get them
 * through these methods instead of hard-coding them. Every getter returns null when the lookup
 * fails, so comparisons should start from a known non-null value or check for null first.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 文档类型来源值
 */
public final class DocumentOpenSourceCaller {

    /**
     * Like the other getters, this returns null without an implementation, so calling equals on
     * the result would then throw NullPointerException.
     */
    public static String getOpenFromLocal() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromLocal();
        }
        return null;
    }

    public static String getOpenFromScan() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromScan();
        }
        return null;
    }

    public static String getOpenFromNetdisk() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromNetdisk();
        }
        return null;
    }


    public static String getOpenFromFriends() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromFriends();
        }
        return null;
    }

    public static String getOpenFromPMall() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromPMall();
        }
        return null;
    }

    public static String getOpenFromLink() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromLink();
        }
        return null;
    }


    /**
     * All seven getters share the same lookup-and-forward shape. A new source value needs both a
     * matching method on DocumentConstantApiGen and a getter here.
     */
    public static String getOpenFromHistory() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                DocumentConstantApiGen.class);
        if (documentConstantApiGen != null) {
            return documentConstantApiGen.getOpenFromHistory();
        }
        return null;
    }
}
