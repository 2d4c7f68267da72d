/*
 * Declares two root path constants that are visible only within this file.
 */
@file:JvmName("DocumentPaths")

package com.baidu.netdisk.document.ui.view

private const val CUSTOMIZE_PATH_PREFIX = "/_pcs_.appdata/xpan"

private const val DEFAULT_SAFE_BOX_PATH = "/_pcs_.safebox"
