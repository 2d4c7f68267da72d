/*
 * Holds the intent-extra key for enterprise tab info and private tab defaults.
 */
package com.baidu.netdisk.ui.localfile.selectpath

object TabInfoConstants {
    const val EXTRA_ENTERPRISE_TAB_INFO: String = "extra_enterprise_tab_info"

    /** 默认描述版本 */
    private const val DEFAULT_TAB_VERSION: Int = 1
    /** 默认支持的标签数量 */
    private const val DEFAULT_TAB_COUNT: Int = 3
    /** 默认选中的标签 */
    private const val DEFAULT_SELECTED_TAB: Int = 1
}
