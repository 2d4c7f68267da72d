/*
 * Declares two calls routed to the provider named by @Caller: one saves an ArrayList of CloudFiles
 * to a path with an IFileOpView passed along, and one updates the save path alone.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

/**
 * 文件操作
 */

@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    /**
     * Target path comes first and the files last; from and conversationId are plain Strings.
     */
    public void saveFile(
            String savePath, String from, String conversationId, IFileOpView fileOpView, ArrayList<CloudFile> cloudFiles);

    public void updateSavePath(String savePath);
}
