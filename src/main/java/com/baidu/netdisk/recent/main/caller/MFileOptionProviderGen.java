/*
 * Declares two calls routed through the provider named in @Caller: saveFile, taking three Strings,
 * an IFileOpView and an ArrayList<CloudFile>, and updateSavePath, taking one String; neither
 * returns a value.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {

    void saveFile(
            java.lang.String fromList,
            java.lang.String savePath,
            java.lang.String fileName,
            com.baidu.netdisk.module.sharelink.IFileOpView fileList,
            java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles
    );

    void updateSavePath(
            java.lang.String fileList
    );
}
