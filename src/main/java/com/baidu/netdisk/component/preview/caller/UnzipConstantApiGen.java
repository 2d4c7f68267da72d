/*
 * Declares getters for unzip type values, three of them int and one String. The @Caller value
 * names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.provider.UnzipConstantApi")
public interface UnzipConstantApiGen {
    int getUnzipCopyType();

    int getUnzipDownloadType();

    String getUnzipGuideDialogActivityType();

    int getUnzipListType();
}
