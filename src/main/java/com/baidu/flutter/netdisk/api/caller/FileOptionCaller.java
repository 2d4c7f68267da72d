/*
 * Forwards file-save and save-path requests to an MFileOptionProviderGen implementation, which is
 * looked up through the CommunicationManager proxy on every call; when the lookup yields null,
 * nothing happens.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {

    public static void saveFile(String str, String str2, String str3, IFileOpView iFileOpView, ArrayList<CloudFile> arrayList) {
        MFileOptionProviderGen provider = CommunicationManager.getInstance().getProxy().create(
                MFileOptionProviderGen.class);
        // A null provider makes the call a silent no-op, and this code never notifies iFileOpView.
        if (provider != null) {
            provider.saveFile(str, str2, str3, iFileOpView, arrayList);
        }
    }

    public static void updateSavePath(String str) {
        MFileOptionProviderGen provider = CommunicationManager.getInstance().getProxy().create(
                MFileOptionProviderGen.class);
        if (provider != null) {
            provider.updateSavePath(str);
        }
    }
}
