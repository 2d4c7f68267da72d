/*
 * Names the Intent extra keys that ProcessManager puts on each binding Intent and that
 * OperatorService reads back when it is bound.
 */
package com.baidu.netdisk.compute.operator.service

const val KEY_LOG_ENABLE = "extra_log_enable"

/** 任务启动的时间 */
const val KEY_START_TIME = "extra_start_time"

const val KEY_XRAY_KEY = "extra_xray_key"
/** xray的属性uid */
const val KEY_XRAY_UID = "extra_xray_uid"
const val KEY_CUID = "extra_cuid"
const val KEY_UID = "extra_uid"
/** 登录账户的username */
const val KEY_USERNAME = "extra_username"
/** 渠道 */
const val KEY_CHANNEL = "extra_channel"
