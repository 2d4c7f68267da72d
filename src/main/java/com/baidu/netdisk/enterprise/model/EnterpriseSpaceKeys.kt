/*
 * Holds the JSON key that EnterpriseSpaceFileTabNode uses for its free-space field.
 */
package com.baidu.netdisk.enterprise.model

/**
 * 企业空间相关的字段 key。
 */
object EnterpriseSpaceKeys {
    const val SPACE_FREE_KEY = "enterprise_space_free"
}
