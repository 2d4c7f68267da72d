/*
 * Declares two file operations that the main app's provider exposes through the @Caller string.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 提供和MFileOptionProvider映射
 *
 * **/
@Caller(value = "com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {

    /**
     * Three Strings, a view callback and an ArrayList of CloudFile, with no return value.
     */
    void saveFile(java.lang.String string0, java.lang.String string1, java.lang.String string2, com.baidu.netdisk.module.sharelink.IFileOpView iFileOpView0, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFileArrayList0);

    void updateSavePath(java.lang.String string0);

}
