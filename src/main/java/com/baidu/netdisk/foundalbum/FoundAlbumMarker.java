package com.baidu.netdisk.foundalbum;

/**
 * 空的标记接口
 */
interface FoundAlbumMarker {

}
