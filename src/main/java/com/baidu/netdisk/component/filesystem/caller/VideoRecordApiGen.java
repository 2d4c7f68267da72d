/*
 * Declares lookups for the video playback record store: a column index, a projection array, and a
 * URI keyed by md5, returned as a String, not an android.net.Uri.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.preview.component.provider.VideoRecordApi")
public interface VideoRecordApiGen {

    // 获取视频播放记录数据库存储位置列索引
    int getVideoPositionColumnIndex();

    // 获取视频播放记录数据库行数据的数组
    String[] getVideoRecorderProjection();

    //获取视频播放记录数据库uri
    String getVideoRecorderUriByMd5(String md5);
}
