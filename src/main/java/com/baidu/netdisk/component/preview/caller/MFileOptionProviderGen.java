/*
 * Declares two calls on the provider named in the @Caller annotation: one saves a selected list of
 * CloudFile entries from a share through an IFileOpView, and one updates a save path.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

/**
 * A component api gen class.
 */
@Caller(value = "com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    /**
     * The three share Strings come first, in the order id, key, bdstoken; swapping them still
     * compiles.
     */
    void saveFile(String shareId, String shareKey, String shareBdstoken, IFileOpView fileOperator, ArrayList<CloudFile> selectedList);

    void updateSavePath(String path);
}
