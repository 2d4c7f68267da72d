/*
 * Single callback signalling that local media information has been obtained.
 */
package com.baidu.netdisk.cloudimage.ui.album

interface IGetLocalMediaInfoListener {
    fun onSuccess()
}
