package com.baidu.netdisk.cloudfile.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.cloudfile.base";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
