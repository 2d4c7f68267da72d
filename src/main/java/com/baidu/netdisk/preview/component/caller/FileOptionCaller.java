/*
 * Passes file save requests and save-path updates to an MFileOptionProviderGen created through the
 * CommunicationManager proxy; when none is created, both calls return without doing anything.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {

    /**
     * opView and cloudFiles go to the provider as given; with no provider this method reports
     * nothing to opView, so no result reaches the view.
     */
    public static void saveFile(String filePath, String fsId, String fileName, IFileOpView opView, ArrayList<CloudFile> cloudFiles) {
        final MFileOptionProviderGen provider = CommunicationManager.getInstance().getProxy()
                .create(MFileOptionProviderGen.class);
        if (provider != null) {
            provider.saveFile(filePath, fsId, fileName, opView, cloudFiles);
        }
    }

    public static void updateSavePath(String path) {
        final MFileOptionProviderGen provider = CommunicationManager.getInstance().getProxy()
                .create(MFileOptionProviderGen.class);
        if (provider != null) {
            provider.updateSavePath(path);
        }
    }
}
