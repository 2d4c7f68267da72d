/*
 * Supplies seven string values (local, scan, netdisk, friends, PMall, link and history) by reading
 * each one from a DocumentConstantApiGen that the CommunicationManager proxy creates. Each getter
 * repeats the proxy lookup, and each returns null when create returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Description : 文件打开来源接口调用
 */
public final class DocumentOpenSourceCaller {

    /**
     * A null result means no provider. Because all seven getters share that fallback, two such
     * results compare equal with Objects.equals even though they come from different getters.
     */
    public static String getOpenFromLocal() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromLocal();
        }
        return null;
    }


    public static String getOpenFromScan() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromScan();
        }
        return null;
    }


    public static String getOpenFromNetdisk() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromNetdisk();
        }
        return null;
    }


    public static String getOpenFromFriends() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromFriends();
        }
        return null;
    }


    public static String getOpenFromPMall() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromPMall();
        }
        return null;
    }


    /**
     * Different from DocumentConstantCaller.getFromLink, which reads through DCConstantApiGen
     * instead of DocumentConstantApiGen.
     */
    public static String getOpenFromLink() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromLink();
        }
        return null;
    }

    public static String getOpenFromHistory() {
        DocumentConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
        if (provider != null) {
            return provider.getOpenFromHistory();
        }
        return null;
    }
}
