package com.baidu.netdisk.cloudfile.base;

/**
 * cloudfile 模块内的标记接口
 */
interface CloudFileMarker {
}
