/*
 * Declares numeric limits and default counts; being private, they are visible only inside this
 * file.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

private const val SECOND_MILLIS = 1000L

private const val QUEUE_CAPACITY = 5

private const val DEFAULT_SMART_COUNT = 3

private const val DEFAULT_RECENT_COUNT = 2

private const val DEFAULT_OTHER_COUNT = 1
