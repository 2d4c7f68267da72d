package com.baidu.netdisk.audio;

/**
 * 音频标记接口
 */
interface AudioMarker {
}
