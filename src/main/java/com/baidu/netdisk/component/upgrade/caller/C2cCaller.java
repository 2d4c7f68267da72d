/*
 * Fetches the C2C share file list through an MC2cApiGen proxy from CommunicationManager, returning
 * null rather than an empty list when no proxy exists, so callers must null-check.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * C2C分享文件列表入口
 */
public final class C2cCaller {
    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen proxy = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (proxy != null) {
            return proxy.getAndResetC2cShareFileList();
        }
        return null;
    }
}
