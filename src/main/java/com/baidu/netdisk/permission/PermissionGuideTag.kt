/*
 * Holds a file-private log tag string for permission guide code.
 */
package com.baidu.netdisk.permission

private const val TAG = "PermissonGuideActivity"
