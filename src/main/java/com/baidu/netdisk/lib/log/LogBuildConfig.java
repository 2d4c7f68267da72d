/*
 * Release build settings; all fields are compile-time constants, so javac inlines them and checks
 * on DEBUG compile away.
 */
package com.baidu.netdisk.lib.log;

public final class LogBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.log";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
