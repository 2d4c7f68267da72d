/*
 * Forwards file-save requests to an MFileOptionProviderGen implementation that it looks up through
 * the CommunicationManager proxy on every call. When that lookup yields null, each method returns
 * without doing anything, so a dropped request gives the caller no signal.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {
    
    /**
     * All five arguments pass through unchanged; this method does no null check on fileList or
     * fileOptView.
     */
    public static void saveFile(String targetDir, String targetName, String type, IFileOpView fileOptView,
            ArrayList<CloudFile> fileList) {
        MFileOptionProviderGen generator = CommunicationManager.getInstance().getProxy()
                .create(MFileOptionProviderGen.class);
        if (generator != null) {
            generator.saveFile(targetDir, targetName, type, fileOptView, fileList);
        }
    }

    /**
     * Nothing is stored here; the new path is only handed to the provider when one is found.
     */
    public static void updateSavePath(String savePath){
        MFileOptionProviderGen generator = CommunicationManager.getInstance().getProxy()
                .create(MFileOptionProviderGen.class);
        if (generator != null) {
            generator.updateSavePath(savePath);
        }
    }
}
