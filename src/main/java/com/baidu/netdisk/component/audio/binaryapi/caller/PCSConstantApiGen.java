package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 产品化信息接口
 */
@Caller("com.baidu.netdisk.component.preview.provider.PCSConstantApi")
public interface PCSConstantApiGen {

    /**
     * 默认状态值
     */
    int getDefaultStatue();

    /**
     * 已下载状态
     */
    String getDownloadState();

    /**
     * 已下载状态id
     */
    String getExtraInfoNum();

    /**
     * 音频播放记录接口
     */
    Uri getContentUri();
}
