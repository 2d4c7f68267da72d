/*
 * Build-time constants for the compute module: a release build of the platform flavor with
 * debugging off, plus its package name, version code and version name.
 */
package com.baidu.netdisk.compute;

public final class ComputeBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.compute";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "platform";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.1.12_netdisk-K1.4";
}
