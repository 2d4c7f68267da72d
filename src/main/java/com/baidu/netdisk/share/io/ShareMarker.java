package com.baidu.netdisk.share.io;

/**
 * 标识接口
 */
interface ShareMarker {
	
}
