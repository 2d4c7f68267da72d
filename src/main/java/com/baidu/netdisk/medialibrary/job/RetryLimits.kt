/*
 * Holds a file-private retry limit of 5, not visible outside this file.
 */
package com.baidu.netdisk.medialibrary.job

private const val maxRetries = 5
