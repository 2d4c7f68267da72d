package com.baidu.netdisk.media_base;

/**
 * media_base模块的标记接口
 */

interface MediaBaseMarker {
}
