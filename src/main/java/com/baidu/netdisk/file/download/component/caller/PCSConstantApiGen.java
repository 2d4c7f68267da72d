/*
 * Exposes a content Uri, two String values and an int default, all read without arguments, for the
 * class named in its @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.component.preview.provider.PCSConstantApi
 */
@Caller("com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {

    Uri getContentUri();

    String getDownloadState();

    String getExtraInfoNum();

    int getDefaultStatue();

}
