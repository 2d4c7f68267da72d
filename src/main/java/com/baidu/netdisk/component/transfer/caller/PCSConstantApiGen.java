/*
 * Exposes constant values through the provider named in @Caller: a content Uri, two strings and a
 * default int status.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {
    Uri getContentUri();
    String getDownloadState();
    String getExtraInfoNum();
    int getDefaultStatue();
}
