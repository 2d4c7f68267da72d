/*
 * Answers cloud-unzip questions by fetching the cloud_unzip business privilege on each call and
 * passing the check to its inclusive limit checks. When that privilege is missing or is not a
 * CloudUnzipPrivilege, the checks return false and the limits return 0.
 */
package com.baidu.netdisk.business.privillege.feature

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.model.ConfigCloudUnzip
import com.baidu.netdisk.business.privillege.CloudUnzipPrivilege

object UnzipPrivilege {

    @JvmStatic
    fun canUnzip(packageSize: Long): Boolean {
        val cloudUnzipPrivilege = getCloudUnzipPrivilege()
        return cloudUnzipPrivilege != null && cloudUnzipPrivilege.canUnzip(packageSize)
    }

    @JvmStatic
    fun getSVipUnzipFileSize(): Long = ConfigCloudUnzip.SVipUnzipFileSize

    @JvmStatic
    fun getNoVipUnzipFileSize(): Long {
        // A fixed 8 GiB: 8 × 1024³ = 8,589,934,592; the L suffixes keep the product in Long and
        // avoid Int overflow.
        return 8L * 1024L * 1024L * 1024L
    }

    @JvmStatic
    fun getCloudUnzipLimitPackageSize(): Long {
        val cloudUnzipPrivilege = getCloudUnzipPrivilege()
        return cloudUnzipPrivilege?.limitPackageSize ?: 0L
    }

    @JvmStatic
    fun isInsideFileSizeAllowed(insideFileSize: Long): Boolean {
        return getCloudUnzipPrivilege()?.isInsideFileSizeAllowed(insideFileSize) == true
    }

    @JvmStatic
    fun getCloudUnzipLimitInsideFileSize(): Long {
        return getCloudUnzipPrivilege()?.limitInsideFileSize ?: 0L
    }

    @JvmStatic
    private fun getCloudUnzipPrivilege(): CloudUnzipPrivilege? {
        // as? turns any other type into null instead of throwing.
        return MemberManager.getBusinessPrivilege("cloud_unzip") as? CloudUnzipPrivilege
    }
}
