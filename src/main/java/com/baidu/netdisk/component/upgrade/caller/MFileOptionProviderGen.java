/*
 * Declares two file-saving calls served by another module: updateSavePath takes a target path, and
 * saveFile takes a key, an id, a path, an IFileOpView and a list of CloudFile items.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    void updateSavePath(String path);
    void saveFile(String key,String id,String path,IFileOpView view,ArrayList<CloudFile> files);
}
