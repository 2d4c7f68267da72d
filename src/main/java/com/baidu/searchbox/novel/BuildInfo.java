/*
 * Compile-time build constants: version strings, package names, build and host type, two empty
 * extra parameters and a debug flag fixed to false.
 */
package com.baidu.searchbox.novel;

public final class BuildInfo {

    public static final String VERSION = "4.40.0.0";

    public static final String PLUGIN_VERSION = "10.1.4";

    public static final String PACKAGE = "com.baidu.searchbox.novel";

    public static final String BUILD_TYPE = "plugin";

    public static final String HOST_APP_TYPE = "lite";

    public static final String NETDISK_PACKAGE = "com.baidu.netdisk";

    public static final String EXTRA_PARAM_1 ="";
    public static final String EXTRA_PARAM_2 ="";
    public static final Boolean DEBUG = false;
}
