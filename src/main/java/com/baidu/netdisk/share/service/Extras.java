/*
 * Intent extra keys for share service requests; extending BaseExtras makes those keys reachable
 * through this interface as well.
 */
package com.baidu.netdisk.share.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * 分享服务使用的Intent extra键。
 */
public interface Extras extends BaseExtras {

    String EXTRA_SHARE_UK = "com.baidu.netdisk.share.extra.SHARE_UK";

    String EXTRA_SHARE_ID = "com.baidu.netdisk.share.extra.SHARE_ID";

    String EXTRA_SHARE_SEC_KEY = "com.baidu.netdisk.share.extra.SHARE_SEC_KEY";

    /**
     * The key string ends in COOKIE_KEY, not COOKIE as the field name does, so use the constant
     * rather than retyping the string.
     */
    String EXTRA_SHARE_COOKIE = "com.baidu.netdisk.share.extra.SHARE_COOKIE_KEY";

    String EXTRA_DECODED_PAN_CODE = "com.baidu.netdisk.share.extra.DECODED_PAN_CODE";

    String EXTRA_LINK_INFO = "com.baidu.netdisk.share.link_info";

    String EXTRA_SHARE_COVER_THUMBNAIL = "com.baidu.netdisk.share.extra.SHARE_COVER_THUMBNAIL";
    String EXTRA_SHARE_COVER = "com.baidu.netdisk.share.extra.SHARE_COVER";

}
