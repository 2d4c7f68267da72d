/*
 * Fetches the C2c share file list through the MC2cApiGen proxy created by CommunicationManager and
 * returns null when no provider is available, so callers must check for null before iterating.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 跨模块调用->MC2cApiGen
 */
public final class C2cCaller {

    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen provider = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (provider != null) {
            return provider.getAndResetC2cShareFileList();
        }
        return null;
    }

}
