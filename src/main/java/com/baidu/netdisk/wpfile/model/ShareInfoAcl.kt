/*
 * Defines share status codes and the acl values, here only 1, that isExportPermitted requires; a
 * null acl returns false.
 */
package com.baidu.netdisk.wpfile.model

/**
 *@类描述: 分享基本信息的acl的取值范围
 */
val requiredAcl = arrayListOf(
    /**
     *@介绍: 允许导出
     */
    1
)

/**
 *@类描述: 分享基本信息的status的取值范围
 */
const val STATUS_NONE = 0

const val STATUS_ON = 1

const val STATUS_OFF = 0

const val STATUS_EXPIRED = 2

fun ShareInfo.isExportPermitted(): Boolean {
    return acl?.let {
        requiredAcl.all {
            acl.contains(it)
        }
    } ?: false
}
