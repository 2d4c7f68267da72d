/*
 * Passes file-save actions to an MFileOptionProviderGen implementation looked up through
 * CommunicationManager on each call. If the lookup yields null, both methods return without acting
 * and without reporting the failure.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {

    /**
     * All five arguments, including the filesToSave list object itself, are passed on unchanged.
     */
    public static void saveFile(String dest, String filePath, String originFilePath, IFileOpView view, ArrayList<CloudFile> filesToSave) {
        MFileOptionProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (apiGen != null) {
            apiGen.saveFile(dest, filePath, originFilePath, view, filesToSave);
            return;
        }
    }

    public static void updateSavePath(String path) {
        MFileOptionProviderGen apiGen = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (apiGen != null) {
            apiGen.updateSavePath(path);
            return;
        }
    }
}
