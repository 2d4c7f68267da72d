/*
 * Debug build settings; DEBUG is obtained from Boolean.parseBoolean, so it is read at run time
 * rather than inlined by javac.
 */
package com.baidu.netdisk.lib.terminalcalc;

public final class TerminalCalcBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.lib.terminalcalc";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
