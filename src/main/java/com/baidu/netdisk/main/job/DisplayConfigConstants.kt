/*
 * Shared keys and limits for the display configuration jobs; PersonalConfigJob appends
 * OTHER_TOOLS_KEY to the requested tool keys.
 */
package com.baidu.netdisk.main.job

const val MAX_RETRY_COUNT = 4

const val OTHER_TOOLS_KEY = "other_tools"

const val DISPLAY_TOOLS_FIRST_KEY = "display_tools_first"

// 个人配置数据拉取成功
const val PERSONAL_CONFIG_JOB_SUCCEED = "personal_config_job_succeed"

// 个人配置数据拉取失败
const val PERSONAL_CONFIG_JOB_FAILED = "personal_config_job_failed"
