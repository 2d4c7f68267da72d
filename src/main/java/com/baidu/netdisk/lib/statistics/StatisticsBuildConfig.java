/*
 * Release build settings for statistics; these compile-time constants are inlined, so branches on
 * DEBUG can be removed at compile time.
 */
package com.baidu.netdisk.lib.statistics;

public final class StatisticsBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.statistics";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
