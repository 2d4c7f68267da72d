/*
 * Holds the result code that the permission flow treats as success.
 */
package com.baidu.netdisk.permission

const val RESULT_OK_CODE = 1
