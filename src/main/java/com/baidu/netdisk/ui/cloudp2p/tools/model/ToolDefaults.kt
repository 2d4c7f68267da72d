/*
 * Holds shared zero defaults for tool type and click time.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

/**
 * @description 工具实体类使用的一些默认常量
 **/
object ToolDefaults {

    const val defaultType = 0

    const val defaultClickTime = 0L

}
