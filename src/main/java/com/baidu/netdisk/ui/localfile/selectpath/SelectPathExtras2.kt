/*
 * Holds the intent extra keys that switch the space-selection choices on or off and pass the
 * action type when a path is being selected.
 */
package com.baidu.netdisk.ui.localfile.selectpath

/**
 * Keys only: each value is a string constant with no default behaviour of its own.
 */
object SelectPathExtras2 {

    /** 开关：开启空间选择 */
    const val EXTRA_SHOW_NORMAL_SPACE = "extra_show_normal_space"

    /** 开关：开启工作空间选择 */
    const val EXTRA_SHOW_WORK_SPACE = "extra_show_work_space"

    /** 开关：开启企业空间 */
    const val EXTRA_SHOW_ENTERPRISE = "extra_show_enterprise"

    /** 开关：企业空间过滤 */
    const val EXTRA_FILTER_ENTERPRISE = "extra_filter_enterprise"

    /** 开关：企业空间展示管控引导 */
    const val EXTRA_SHOW_CERTIFICATION_INVALID_GUIDE: String = "extra_show_certification_invalid_guide"

    /** 操作类型 */
    const val EXTRA_ACTION_TYPE: String = "extra_action_type"
}
