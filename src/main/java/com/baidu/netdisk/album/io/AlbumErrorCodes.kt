/*
 * Keeps the album error code 10030 as a single shared constant.
 */
package com.baidu.netdisk.album.io

object AlbumErrorCodes {

    const val ERROR_CODE = 10030

}
