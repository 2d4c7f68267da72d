/*
 * Carries two size limits and checks a size against each inclusively, so a size equal to its limit
 * passes.
 */
package com.baidu.netdisk.business.privillege

class CloudUnzipPrivilege(
        val limitPackageSize: Long,
        val limitInsideFileSize: Long
) : Privilege() {
    fun canUnzip(packageSize: Long) = packageSize <= limitPackageSize
    fun isInsideFileSizeAllowed(insideFileSize: Long) = insideFileSize <= limitInsideFileSize
}
