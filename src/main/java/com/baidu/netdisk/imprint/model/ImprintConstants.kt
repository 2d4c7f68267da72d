/*
 * Declares one file-private integer flag for the imprint model package.
 */
package com.baidu.netdisk.imprint.model

private const val DEFAULT_FLAG = 1
