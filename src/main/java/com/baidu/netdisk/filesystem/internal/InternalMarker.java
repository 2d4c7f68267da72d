package com.baidu.netdisk.filesystem.internal;

/**
 * 内部用接口
 */
interface InternalMarker {
}
