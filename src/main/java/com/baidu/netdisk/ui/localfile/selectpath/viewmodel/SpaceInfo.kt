/*
 * Describes one selectable storage space and its quota. Enterprise entries also get product fields
 * after construction, and needsProductUpgrade reads those fields.
 */
package com.baidu.netdisk.ui.localfile.selectpath.viewmodel

import com.baidu.netdisk.network.NetworkSpaceType

data class SpaceInfo(
    val spaceType: NetworkSpaceType,
    val id: String?, // 企业CID
    val avatarUrl: String?, // 头像链接
    val name: String?, // 空间名称
    val usedQuota: Long,
    val totalQuota: Long,
    val hasCertified: Boolean // 是否已认证
) {
    // 企业空间专用字段
    var productType: Int? = null
    var productStatus: Int? = null
    var ciduk: String? = null

    // 判断是否需要开通产品
    val needsProductUpgrade: Boolean
        get() = when {
            // Only uncertified enterprise spaces can need an upgrade. For example, productType 1
            // with productStatus null gives true, because null != 0.
            hasCertified -> false // 已认证时不需要
            spaceType == NetworkSpaceType.ENTERPRISE -> {
                // productType为0，或productStatus不为0
                productType == 0 || productStatus != 0
            }
            else -> false
        }
}
