/*
 * Adds to the base extras one key string for passing a refresh-count value.
 */
package com.baidu.netdisk.share.personalinfo.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    String EXTRA_REFRESH_COUNT = "com.baidu.netdisk.share.personalpage.extras.EXTRAS_REFRESH_COUNT";
}
