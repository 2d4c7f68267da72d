/*
 * Both constants are private to this file, so other files use the key as a literal string.
 */
package com.baidu.netdisk.youth.home

private const val GUIDE_SHOW_LIMIT = 5

private const val KEY_HOME_IMPORT = "key_home_import"
