/*
 * Declares two file-option calls bound through @Caller: one stores a save path, and the other
 * saves a list of CloudFile objects given an id, a key, a path and an IFileOpView.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {

    void updateSavePath(String savePath);

    void saveFile(String id, String key, String path, IFileOpView fileOpView, ArrayList<CloudFile> files);
}
