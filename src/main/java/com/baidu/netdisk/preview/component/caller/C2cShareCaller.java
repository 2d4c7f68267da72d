/*
 * Single forwarder that returns the C2C share file list from the MC2cApiGen proxy; null stands for
 * an unavailable proxy.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * C2C分享外部模块caller实现
 */
public final class C2cShareCaller {
    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen api = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (api != null) {
            return api.getAndResetC2cShareFileList();
        }
        return null;
    }
}
