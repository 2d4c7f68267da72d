/*
 * Forwards file-saving requests to an MFileOptionProviderGen implementation obtained from the
 * CommunicationManager proxy. Each method looks the implementation up again, and when that lookup
 * yields null the request is silently dropped.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {
    /**
     * Arguments are passed through unchanged and in order. If the lookup fails, iFileOpView is
     * never handed on, so nothing reports back through it.
     */
    public static void saveFile(String str, String str2, String str3, IFileOpView iFileOpView, ArrayList<CloudFile> list) {
        MFileOptionProviderGen mFileOptionProviderGen = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (mFileOptionProviderGen != null) {
            mFileOptionProviderGen.saveFile(str, str2, str3, iFileOpView, list);
        }
    }

    public static void updateSavePath(String str) {
        MFileOptionProviderGen mFileOptionProviderGen = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (mFileOptionProviderGen != null) {
            mFileOptionProviderGen.updateSavePath(str);
        }
    }
}
