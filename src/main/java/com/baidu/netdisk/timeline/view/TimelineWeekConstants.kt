/*
 * Declares a file-private days-per-week constant.
 */
package com.baidu.netdisk.timeline.view

private const val DAYS_PER_WEEK = 7
