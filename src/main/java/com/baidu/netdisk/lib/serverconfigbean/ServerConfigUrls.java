/*
 * Holds one fixed HTTPS page address as a compile-time constant.
 */
package com.baidu.netdisk.lib.serverconfigbean;

/**
 * 用于存储服务端配置获取资源URL
 */
public class ServerConfigUrls {

    public static final String BAOCUN_GUIDE_URL = "https://pan.baidu.com/component/view/1778?from=baocun1";
}
