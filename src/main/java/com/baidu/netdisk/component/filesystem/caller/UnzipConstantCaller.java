/*
 * Reads unzip-related constants from the UnzipConstantApiGen implementation that
 * CommunicationManager's proxy supplies, looking it up on each call. When no implementation is
 * returned, the int getters fall back to -1 and the String getter to null, so callers should check
 * for those values before use.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 解压公用常量
 */

public final class UnzipConstantCaller {

    public static int getUnzipListType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipListType();
        }
        // -1 is the fallback shared by all three int type getters when no implementation is
        // available.
        return -1;
    }

    public static int getUnzipCopyType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipCopyType();
        }
        return -1;
    }

    public static int getUnzipDownloadType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipDownloadType();
        }
        return -1;
    }

    public static String getUnzipGuideDialogActivityType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipGuideDialogActivityType();
        }
        // Null here means no implementation answered, and callers must handle it before using the
        // value as a type string.
        return null;
    }

}
