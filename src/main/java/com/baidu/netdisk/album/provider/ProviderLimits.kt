/*
 * File-private batch size cap of 1000, visible only inside this file.
 */
package com.baidu.netdisk.album.provider

private const val MAX_BATCH_SIZE = 1000
