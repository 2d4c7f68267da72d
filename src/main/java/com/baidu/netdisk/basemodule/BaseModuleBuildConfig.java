/*
 * Holds fixed build values for this library: debug flag, package name, build type, version code
 * and name.
 */
package com.baidu.netdisk.basemodule;

/**
 * basemodule 的构建配置常量
 */
public final class BaseModuleBuildConfig {
    /**
     * Because parseBoolean runs at class load, DEBUG is not inlined as a compile-time constant.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.basemodule";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
