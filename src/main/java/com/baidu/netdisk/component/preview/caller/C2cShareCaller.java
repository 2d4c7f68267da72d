/*
 * Fetches a list of strings from an MC2cApiGen implementation found through CommunicationManager's
 * proxy, and returns null when none is found, so callers must handle a null list.
 */
package com.baidu.netdisk.component.preview.caller;

import java.util.ArrayList;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class C2cShareCaller {

    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        ArrayList<String> list = null;
        if (apiGen != null) {
            list =  apiGen.getAndResetC2cShareFileList();
        }
        return list;
    }
}
