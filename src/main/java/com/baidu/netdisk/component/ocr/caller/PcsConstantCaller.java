/*
 * Exposes the PCS download state, default status, extra info number and content Uri values. Each
 * is read from PCSConstantApiGen, resolved through the CommunicationManager proxy on every call,
 * so none of them is hard-coded here.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * PCS相关常量属性Caller
 */
public final class PcsConstantCaller {

    public static String getDownloadState() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getDownloadState();
        }
        return null;
    }

    /**
     * Falls back to -1 when the lookup fails, while the String and Uri getters fall back to null.
     */
    public static int getDefaultStatue() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getDefaultStatue();
        }
        return -1;
    }

    public static String getExtraInfoNum() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getExtraInfoNum();
        }
        return null;
    }


    /**
     * Check a null Uri before using it in a ContentResolver query.
     */
    public static Uri getContentUri() {
        PCSConstantApiGen pcsConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                PCSConstantApiGen.class);
        if (pcsConstantApiGen != null) {
            return pcsConstantApiGen.getContentUri();
        }
        return null;
    }
}
