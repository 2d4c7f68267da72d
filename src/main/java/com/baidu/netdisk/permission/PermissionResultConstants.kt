/*
 * Result codes and bundle key exchanged through ResultReceiver by the permission check and recheck
 * paths.
 */
package com.baidu.netdisk.permission

const val resultTypeDefault = 0
const val resultTypeGranted = 1
const val resultTypeDeclined = 2
const val resultTypeKey = "result_type"
