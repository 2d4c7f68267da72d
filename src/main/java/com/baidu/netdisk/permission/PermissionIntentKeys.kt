/*
 * Shared action name and extra key used by the recheck launcher, handler and job.
 */
package com.baidu.netdisk.permission

const val action_recheck_permission = "action_recheck_permission"
const val extra_permission_info = "extra_permission_info"
