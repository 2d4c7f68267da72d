/*
 * Holds compile-time constants for the audio library package: debugging off, release build type,
 * and its package name and version fields.
 */
package com.baidu.netdisk.audio;

public final class AudioBuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.audio";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
