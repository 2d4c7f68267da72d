/*
 * Build-time constants for the binary API module: package name, a debug flag parsed from a string,
 * build type, a version code of -1 and a version name.
 */
package com.baidu.netdisk.component.upgrade.binaryapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BinaryApiBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.component.upgrade.binaryapi";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
