/*
 * Forwards file saving and save-path updates to MFileOptionProviderGen, which it looks up through
 * the CommunicationManager proxy on every call. When that lookup gives null, both methods return
 * without doing anything.
 */
package com.baidu.netdisk.file.download.component.caller;

import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

public final class FileOptionCaller {

    /**
     * All five arguments, including the list of CloudFile items and the view callback, pass
     * through unchanged, so any null handling happens in the provider.
     */
    public static void saveFile(@Nullable String first, @Nullable String second, @Nullable String third, @Nullable IFileOpView iFileOpView, @Nullable ArrayList<CloudFile> files) {
        MFileOptionProviderGen api = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (api != null) {
            api.saveFile(first, second, third, iFileOpView, files);
        }
    }

    public static void updateSavePath(@Nullable String path) {
        MFileOptionProviderGen api = CommunicationManager.getInstance().getProxy().create(MFileOptionProviderGen.class);
        if (api != null) {
            api.updateSavePath(path);
        }
    }
}
