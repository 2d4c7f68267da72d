/*
 * Records the ShareDirectory database version, 4, the highest version the upgrader maps.
 */
package com.baidu.netdisk.sharedirectory.provider

/**
 * ShareDirectory的版本定义
 */
internal object ShareDirectoryVersions {

    private const val databaseVersion = 4 // 数据库版本
}
