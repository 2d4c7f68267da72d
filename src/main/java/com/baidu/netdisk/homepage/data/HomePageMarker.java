package com.baidu.netdisk.homepage.data;

/**
 * 空的标记接口
 */
interface HomePageMarker {

}
