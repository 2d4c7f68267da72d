/*
 * Compile-time constants for this library's build: debug flag off, release build type, package
 * name and version fields.
 */
package com.baidu.netdisk.media;

/**
 * Build configuration of the media library.
 */
public final class MediaBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.media";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
