/*
 * Forwards save requests to the MFileOptionProviderGen implementation that the
 * CommunicationManager proxy supplies, looking it up again on each call. If no implementation
 * comes back, both methods return without acting, so the caller gets no sign that the request was
 * dropped.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class FileOptionCaller {

    public static void saveFile(String str, String str2, String str3, com.baidu.netdisk.module.sharelink.IFileOpView iFileOpView, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> arrayList) {
        MFileOptionProviderGen mFileOptionProviderGen = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (mFileOptionProviderGen != null) {
            mFileOptionProviderGen.saveFile(str, str2, str3, iFileOpView, arrayList);
        }
    }

    public static void updateSavePath(String path) {
        MFileOptionProviderGen mFileOptionProviderGen = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (mFileOptionProviderGen != null) {
            mFileOptionProviderGen.updateSavePath(path);
        }
    }
}
