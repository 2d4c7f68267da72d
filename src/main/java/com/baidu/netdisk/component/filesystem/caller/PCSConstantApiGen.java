/*
 * Declares four getters for fixed values, two String, an int and a content Uri, read from a
 * provider named by the @Caller string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {
    String getExtraInfoNum();

    String getDownloadState();

    int getDefaultStatue();

    Uri getContentUri();

}
