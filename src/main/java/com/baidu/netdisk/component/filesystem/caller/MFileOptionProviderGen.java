/*
 * Declares two calls on a provider named through @Caller: one hands a save path, share id and uk,
 * a view for feedback and the shared CloudFile list, and the other sets the save path.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {

    void saveFile(String filePath, String shareId, String mShareUk, IFileOpView fileOpView, ArrayList<CloudFile> shareFileList);

    void updateSavePath(String savePath);
}
