/*
 * Fixed build constants for the download library: a debug flag that parses to true, its package
 * name, a "debug" build type, version code -1 and an empty version name.
 */
package com.baidu.netdisk.file.download;

public final class DownloadBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.file.download";
    public static final String BUILD_TYPE = "debug";

    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
