/*
 * Build-time constants for the webview component: a debug flag, the library package name, the
 * build type, a version code of -1 and an empty version name.
 */
package com.baidu.netdisk.component.webview;

public final class WebViewBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.component.webview";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
