/*
 * Declares a file-private item-click interval constant of 500, visible only within this file.
 */
package com.baidu.netdisk.youth.allfiles.usecases

private const val ITEM_CLICK_INTERVAL = 500L
