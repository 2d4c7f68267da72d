/*
 * Fetches the C2c share file list through an MC2cApiGen implementation obtained from the
 * CommunicationManager proxy.
 */
package com.baidu.netdisk.component.ocr.caller;

import java.util.ArrayList;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller impl to communicate with MC2c component.
 */
public final class C2cCaller {
    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen mc2cApiGen = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (mc2cApiGen != null) {
            return mc2cApiGen.getAndResetC2cShareFileList();
        }
        // Null here means no implementation was found, so callers must null-check before
        // iterating.
        return null;
    }
}
