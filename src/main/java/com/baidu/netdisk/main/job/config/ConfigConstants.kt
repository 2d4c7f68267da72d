/*
 * String constants for config requests; MainConfigApi compares its mode against SET.
 */
package com.baidu.netdisk.main.job.config

object ConfigConstants {
    const val GET = "get"
    const val SET = "set"
    const val CFG_CATEGORY_KEYS = "cfg_category_keys"
    private const val EMPTY_ARRAY_JSON = "[]"
}
