package com.baidu.netdisk.extra;

/**
 * Marker interface.
 */
interface ExtraMarker {
}
