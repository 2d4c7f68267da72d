/*
 * Declares a file-private minimum asset count of five.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

private const val MIN_ASSET_COUNT = 5
