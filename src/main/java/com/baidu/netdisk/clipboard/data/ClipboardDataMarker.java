package com.baidu.netdisk.clipboard.data;

/**
 * Empty package-private marker interface that declares no members.
 */
interface ClipboardDataMarker {
}
