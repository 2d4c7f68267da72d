/*
 * On/off state values. Being private, they are visible only inside this file.
 */
package com.baidu.netdisk.filelist.selectionfunction

private const val STATE_ON = 1

private const val STATE_OFF = 0
