package com.baidu.netdisk.config;

/**
 * 本类作为标记
 */
interface ConfigMarker {
}
