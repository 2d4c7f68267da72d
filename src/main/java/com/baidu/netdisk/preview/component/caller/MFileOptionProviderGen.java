/*
 * Declares two calls on the provider named in @Caller: saving a list of shared files to a path
 * with progress reported to an IFileOpView, and setting a save path.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

/**
 * 模块提供的接口class类，业务方使用@apt自动生成实现类
 */
@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    /**
     * shareId and uk are Strings here, while MCommonApiGen uses long share ids.
     */
    void saveFile(String shareId, String uk, String savePath, IFileOpView view, ArrayList<CloudFile> files);

    void updateSavePath(String path);
}
