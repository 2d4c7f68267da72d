/*
 * Holds time constants for smart sorting; WEEK_MILLIS is seven days in milliseconds.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

const val WEEK_MILLIS = 1000L * 60 * 60 * 24 * 7

private const val ONE_MINUTE_MILLIS = 1000L * 60

private const val DEFAULT_LIST_SIZE = 10

private const val DEFAULT_RULE_LEVEL = 3
