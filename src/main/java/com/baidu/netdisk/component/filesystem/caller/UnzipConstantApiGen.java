/*
 * Exposes the unzip type codes and a guide-dialog type String as getters, so none of them is a
 * compile-time constant.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.provider.UnzipConstantApi")
public interface UnzipConstantApiGen {

    int getUnzipListType();

    String getUnzipGuideDialogActivityType();

    //下载解压
    int getUnzipDownloadType();
    //网盘内解压
    int getUnzipCopyType();

}
