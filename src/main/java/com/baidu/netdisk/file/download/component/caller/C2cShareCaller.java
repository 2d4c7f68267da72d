/*
 * Fetches the list from an MC2cApiGen proxy, or returns null when the proxy is null, so callers
 * must null-check the result.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class C2cShareCaller {

    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen c2c = CommunicationManager.getInstance().getProxy()
                .create(MC2cApiGen.class);
        if (c2c != null) {
            return c2c.getAndResetC2cShareFileList();
        }
        return null;
    }
}
