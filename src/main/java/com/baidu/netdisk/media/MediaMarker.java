package com.baidu.netdisk.media;

/**
 * 本module的标记接口
 */

interface MediaMarker {
}
