/*
 * Declares a progress ceiling of 100 and a 3000 ms delay, both file-private.
 */
@file:JvmName("TaskQueryTipConstants")

package com.baidu.netdisk.ui.widget.taskquerytip

private const val MAX_PROGRESS = 100
private const val DELAY_MS = 3000L
