package com.baidu.netdisk.cloudfile.constant;

/**
 * 存放云文件路径常量
 */
public interface CloudFileDir {
    /**
     * 云上rootDir
     */
    String ROOT_SEPARATOR = "/";

    /**
     * apps目录名
     */
    String APPS_DIR_NAME = "apps";

    /**
     * apps目录完整路径
     */
    String APPS_DIR_PATH = ROOT_SEPARATOR + APPS_DIR_NAME;

}
