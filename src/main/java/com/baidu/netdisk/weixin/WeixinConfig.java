/*
 * Constants for Weixin sharing and mini-program use: IDs, image and thumbnail sizes, and a byte
 * limit. Also holds a helper that appends a loginUK parameter read from AccountUtils to a URL.
 */
package com.baidu.netdisk.weixin;

import com.baidu.netdisk.account.AccountUtils;

public class WeixinConfig {
    public static final String ORIGIN_ID_PRIMARY = "YOUR_PRIMARY_ORIGIN_ID";
    public static final String ORIGIN_ID_SECONDARY = "YOUR_SECONDARY_ORIGIN_ID";

    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";

    public static final int THUMB_WIDTH = 150;
    public static final int IMAGE_WIDTH = 420;
    public static final int IMAGE_HEIGHT = 336;
    /**
     * 32 * 1024 = 32768 bytes.
     */
    public static final int MAX_THUMB_BYTES = 32 * 1024;

    public static final int PREVIEW_WIDTH = 280;
    public static final int PREVIEW_HEIGHT = 356;

    public static final int MAX_BITMAP_SIZE = 1024;

    public static final int MINI_PROGRAM_TYPE = 0x21020001;

    /**
     * Always appends with '&', so the URL needs an existing query string; for example, "a?x=1"
     * becomes "a?x=1&loginUK=" followed by the uk value.
     */
    public static String appendLoginUk(String url) {
        return url + "&loginUK=" + AccountUtils.getInstance().getUk();
    }
}
