/*
 * Lets callers save files from a share and set the save path by delegating to
 * MFileOptionProviderGen, which is looked up through the CommunicationManager proxy on every call.
 * Both methods return without doing anything when the lookup yields null, and as void methods
 * neither can report that to the caller.
 */
package com.baidu.netdisk.component.upgrade.caller;

/**
 * Forwards calls to the {@link MFileOptionProviderGen} component when it is available.
 */
public final class FileOptionCaller {
    public final static void saveFile(java.lang.String shareId, java.lang.String ownerId, java.lang.String savePath,
            com.baidu.netdisk.module.sharelink.IFileOpView view,
            java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files) {
        MFileOptionProviderGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (api != null) {
            api.saveFile(shareId,ownerId,savePath,view,files);
        }

    }

    /**
     * The path is passed on without any check, so whatever string the caller gives, null included,
     * reaches the implementation.
     */
    public final static void updateSavePath(java.lang.String path) {
        MFileOptionProviderGen api = com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (api != null) {
            api.updateSavePath(path);
        }

    }
}
