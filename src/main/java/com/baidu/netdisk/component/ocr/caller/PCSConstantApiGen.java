/*
 * Supplies a content Uri, two String values and an int from the preview component's provider named
 * in @Caller.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {

    Uri getContentUri();

    String getExtraInfoNum();

    int getDefaultStatue();

    String getDownloadState();
}
