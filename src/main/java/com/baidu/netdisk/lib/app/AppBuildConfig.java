/*
 * Release build settings; all fields are compile-time constants, so classes reading them must be
 * recompiled after a change.
 */
package com.baidu.netdisk.lib.app;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
