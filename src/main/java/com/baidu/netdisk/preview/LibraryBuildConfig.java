/*
 * Fixed build constants for this library: package name, debug flag, version and build type.
 */
package com.baidu.netdisk.preview;

public final class LibraryBuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.preview";


    /**
     * Parses the literal "false", so DEBUG is always false.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("false");


    public static final String VERSION_NAME = "1.0";


    public static final int VERSION_CODE = 1;


    public static final String BUILD_TYPE = "release";
}
