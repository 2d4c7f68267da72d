/*
 * Supplies online-unzip type constants by creating an UnzipConstantApiGen through
 * CommunicationManager's proxy on each call and delegating to it. The three int getters fall back
 * to -1 and the string getter falls back to null when create returns null. Callers should check
 * for those values before comparing types.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 在线解压常量类的通信Caller
 *
 */
public final class UnzipConstantCaller {

    /**
     * 获取"列表"类型
     * @return 类型值，服务不可用时返回 -1
     */
    public static int getUnzipListType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().
                getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipListType();
        }
        // With no implementation, getUnzipListType, getUnzipCopyType and getUnzipDownloadType all
        // return -1, so in that case any two of them compare equal.
        return -1;
    }

    /**
     * 获取"复制"类型
     * @return 类型值，服务不可用时返回 -1
     */
    public static int getUnzipCopyType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().
                getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipCopyType();
        }
        return -1;
    }

    /**
     * 获取"下载"类型
     * @return 类型值，服务不可用时返回 -1
     */
    public static int getUnzipDownloadType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().
                getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipDownloadType();
        }
        return -1;
    }

    /**
     * 获取解压引导页类型
     * @return 类型值，服务不可用时返回 null
     */
    public static String getUnzipGuideDialogActivityType() {
        UnzipConstantApiGen unzipConstantApiGen = CommunicationManager.getInstance().
                getProxy().create(UnzipConstantApiGen.class);
        if (unzipConstantApiGen != null) {
            return unzipConstantApiGen.getUnzipGuideDialogActivityType();
        }
        // Unlike the three int getters, this one falls back to null, so a caller that calls equals
        // on the result needs a null check first.
        return null;
    }
}
