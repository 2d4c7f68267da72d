/*
 * Passes share-link file operations to an MFileOptionProviderGen implementation that it gets from
 * CommunicationManager's proxy on every call; when the proxy returns null, both methods return
 * without doing anything.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {
    /**
     * bduss, shareId, fromUk and trasferList are passed on unchanged; any result reaches the
     * caller only through iFileOpView.
     */
    public static void saveFile(String bduss, String shareId, String fromUk, IFileOpView iFileOpView, ArrayList<CloudFile> trasferList) {
        MFileOptionProviderGen component = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (component != null) {
            component.saveFile(bduss, shareId, fromUk, iFileOpView, trasferList);
        }
    }

    public static void updateSavePath(String savePath) {
        MFileOptionProviderGen component = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (component != null) {
            component.updateSavePath(savePath);
        }
    }
}
