/*
 * Declares two methods under @Caller naming a provider class: one taking a source, target path,
 * share id, an IFileOpView and an ArrayList of CloudFile, and one taking a single save path
 * string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    void saveFile(String from, String targetPath, String shareId, IFileOpView saveFileIFileOpView, ArrayList<CloudFile> timingTaskItems);

    void updateSavePath(String savePath);
}
