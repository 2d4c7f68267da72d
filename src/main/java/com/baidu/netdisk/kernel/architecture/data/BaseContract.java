/*
 * Gathers shared constants for content access; the authority equals the app's package name, and
 * flag values are the strings "1" and "0".
 */
package com.baidu.netdisk.kernel.architecture.data;

import com.baidu.netdisk.kernel.architecture.AppInfo;

public interface BaseContract {

    String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME;

    static final String QUERY_BDUSS ="bduss";

    static final String IS_NOTIFY ="is_notify";
    static final String CONFLICT ="CONFLICT";
    static final String TRUE_VALUE ="1";
    static final String FALSE_VALUE ="0";

}
