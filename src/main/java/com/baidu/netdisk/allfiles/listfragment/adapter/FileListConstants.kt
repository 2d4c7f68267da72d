/*
 * Holds shared sentinel values; NONE (-1) marks a count that has not been set.
 */
package com.baidu.netdisk.allfiles.listfragment.adapter

object FileListConstants {
	// 无效值为-1
	const val NONE = -1
}
