package com.baidu.netdisk.minosagent.config;

/**
 * Type codes accepted by MinosConfigFactory.create. Any other value makes it throw.
 */
public interface ConfigType {

    // 初始化配置项
    int INIT = 1;

    // 日志打印配置项
    int PRINT = 2;

    // 日志Cache写入磁盘配置项
    int CACHE = 3;

    // 日志上传配置项
    int UPLOAD = 4;

    // 日志上传相关的公共参数
    int COMMON = 5;
}
