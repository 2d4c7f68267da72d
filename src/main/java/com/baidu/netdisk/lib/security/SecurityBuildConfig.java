/*
 * Release build settings; every field is a compile-time constant, so javac copies its value into
 * each class that reads it.
 */
package com.baidu.netdisk.lib.security;

public final class SecurityBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.security";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
