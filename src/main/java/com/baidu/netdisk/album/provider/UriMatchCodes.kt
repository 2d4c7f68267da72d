/*
 * File-private integer codes 0 through 8, of which 0 is named for closing the database; visible
 * only within this file.
 */
package com.baidu.netdisk.album.provider

private const val CLOSE_DATABASE: Int = 0
private const val MATCH_CODE_1: Int = 1
private const val MATCH_CODE_2: Int = 2
private const val MATCH_CODE_3: Int = 3
private const val MATCH_CODE_4: Int = 4
private const val MATCH_CODE_5: Int = 5
private const val MATCH_CODE_6: Int = 6
private const val MATCH_CODE_7: Int = 7
private const val MATCH_CODE_8: Int = 8
