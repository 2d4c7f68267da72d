/*
 * Reads the pending C2C share file list through an MC2cApiGen proxy, returning null when none is
 * available.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * C2C分享入口
 */
public final class C2cShareCaller {

    public static java.util.ArrayList<java.lang.String> getAndResetC2cShareFileList() {
        MC2cApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (apiGen != null) {
            return apiGen.getAndResetC2cShareFileList();
        }
        return null;
    }
}
