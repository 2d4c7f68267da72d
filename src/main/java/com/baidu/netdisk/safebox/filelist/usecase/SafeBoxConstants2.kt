/*
 * Declares a file-private constant holding an intent extra key string.
 */
package com.baidu.netdisk.safebox.filelist.usecase

private const val DIR_PATH_EXTRA = "dir_path_extra"
