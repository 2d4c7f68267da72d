/*
 * Reads and clears the c2c shared-file list through an MC2cApiGen looked up via
 * CommunicationManager's proxy, and gives null when that lookup fails.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class C2cShareFileProvider {

    /**
     * 返回c2c 分享的文件列表，并清空
     */
    public static ArrayList<String> getAndResetC2cShareFileList() {
        MC2cApiGen c2cProviderApi = CommunicationManager.getInstance().getProxy().create(MC2cApiGen.class);
        if (c2cProviderApi != null) {
            return c2cProviderApi.getAndResetC2cShareFileList();
        }
        return null;
    }

}
