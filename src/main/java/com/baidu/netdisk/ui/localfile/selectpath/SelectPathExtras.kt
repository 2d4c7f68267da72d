/*
 * Constant intent-extra keys for the path-selection screens. They carry the space type, the
 * enterprise cid, the preselected target path and tab, and the enterprise folder configuration
 * with its type, each with its expected value type noted.
 */
package com.baidu.netdisk.ui.localfile.selectpath

object SelectPathExtras {
    /** 选择路径的空间类型参数 (Int) */
    const val EXTRA_SPACE_TYPE: String = "extra_space_type"
    /** 选择网盘层级的企业cid参数*/
    const val EXTRA_ENTERPRISE_CID: String = "extra_enterprise_cid"
    /** 选择路径的默认选中路径(String) */
    const val EXTRA_TARGET_PATH: String = "extra_target_path"
    /** 选择路径的默认选中的标签 (Int) */
    const val EXTRA_TARGET_TAB: String = "extra_target_tab"
    /** 企业空间：企业配置信息 */
    const val EXTRA_ENTERPRISE_FOLDER_CONFIG: String = "extra_enterprise_folder_config"
    /** 企业空间：企业配置信息类型 */
    const val EXTRA_ENTERPRISE_FOLDER_TYPE: String = "extra_enterprise_folder_type"
}
