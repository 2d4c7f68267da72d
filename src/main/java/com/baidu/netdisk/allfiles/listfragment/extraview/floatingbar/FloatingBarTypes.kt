/*
 * Shared integer constants for the floating-bar views' state codes and the default guide interval
 * in days.
 */
@file:JvmName("FloatingBarTypes")

package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

const val TYPE_BACKUP = 1
const val TYPE_SHARE_TIP = 2
const val TYPE_BACKUP_COUNT = 2
const val TYPE_BACKUP_RUNNING = 3
const val INTERVAL_DAYS = 14
