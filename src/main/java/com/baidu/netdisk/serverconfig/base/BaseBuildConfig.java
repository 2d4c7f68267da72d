/*
 * Build-time constants for this module: the debug flag parses to true, the build type is debug,
 * the version name is empty and the version code is -1.
 */
package com.baidu.netdisk.serverconfig.base;

public final class BaseBuildConfig {

    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.serverconfig.base";
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;
}
