/*
 * Debug build settings; DEBUG is set through Boolean.parseBoolean, so readers load it at run time
 * while the other fields are inlined.
 */
package com.baidu.netdisk.lib.personal.configkey;

public final class PersonalConfigKeyBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.personal.configkey";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
