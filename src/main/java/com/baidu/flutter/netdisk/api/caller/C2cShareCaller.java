/*
 * Hands back the list returned by getAndResetC2cShareFileList on an MC2cApiGen proxy from
 * CommunicationManager, or null when no proxy is available.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class C2cShareCaller {

    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen proxy = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (proxy != null) {
            return proxy.getAndResetC2cShareFileList();
        }

        return null;
    }

}
