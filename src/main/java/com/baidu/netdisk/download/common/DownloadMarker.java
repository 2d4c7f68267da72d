/*
 * Declares no methods and is visible only within its package.
 */
package com.baidu.netdisk.download.common;

interface DownloadMarker {
}
