/*
 * Declares getters for a content Uri, a download state string, a default status int and an extra
 * key, each obtained by call rather than as a constant.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {
    Uri getContentUri();
    String getDownloadState();
    int getDefaultStatue();

    String getExtraInfoNum();
}
