/*
 * Shared keys and values for the enterprise space: request parameter names, space-type and on/off
 * status codes, and the path prefixes of the personal and shared directories.
 */
package com.baidu.netdisk.enterprise

/**
 * 通用常量
 */
object EnterpriseConstants2 {

    const val appIdKey = "app_id"
    const val spaceTypeKey = "space_type"
    const val spaceUidKey = "space_uid"
    const val cidKey = "cid"

    /**
     * 企业空间appId
     */
    const val enterpriseAppId = "24029990"
    const val spaceTypePersonal = 1
    const val spaceTypeEnterprise = 2


    const val statusNone = -1
    const val statusOff = 0
    const val statusOn = 1

    private const val pathSegmentLimit = 6

    const val personalDirPrefix = "/_pcs_.appdata/ent/personal/"

    /**
     * The form without a trailing slash is used in startsWith tests so that the shared root itself
     * matches; the slashed form below builds child paths.
     */
    const val shareDirPrefix = "/_pcs_.appdata/ent/sharedir"

    const val shareDirPrefixWithSlash = "/_pcs_.appdata/ent/sharedir/"
}
