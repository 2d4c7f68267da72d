/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.baidu.netdisk.filetag;

interface FileTagMarker {
}
