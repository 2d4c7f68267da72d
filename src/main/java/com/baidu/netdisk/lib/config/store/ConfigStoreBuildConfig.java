/*
 * Release build settings; each field is a compile-time constant, so javac inlines its value
 * wherever it is read.
 */
package com.baidu.netdisk.lib.config.store;

public final class ConfigStoreBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.config.store";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
