/*
 * Build-time constants for the upgrade module: its package name, a debug flag parsed from a
 * string, the build type, version code and version name.
 */
package com.baidu.netdisk.component.upgrade;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class UpgradeBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.component.upgrade";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
