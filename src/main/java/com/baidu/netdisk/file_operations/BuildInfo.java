/*
 * Holds fixed build metadata for this library as compile-time constants: package name, version
 * fields, build type and debug flag.
 */
package com.baidu.netdisk.file_operations;

public final class BuildInfo {

    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.file_operations";
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
