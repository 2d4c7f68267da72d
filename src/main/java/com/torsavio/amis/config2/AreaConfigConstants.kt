package com.torsavio.amis.config2

/**
 * These names are the map keys in every entry from getAreaVersions.
 */
object AreaConfigConstants {
    /** 项目的配置中，每个区域使用 cfg_category_key 获取该区域的配置信息 */
    const val CATEGORY_KEY = "cfg_category_key"

    /** 项目的配置中，每个区域使用 cfg_version 获取该区域的配置版本信息 */
    const val VERSION_KEY = "cfg_version"
}
