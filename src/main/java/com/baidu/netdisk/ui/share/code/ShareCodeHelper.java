package com.baidu.netdisk.ui.share.code;

/**
 * The code a share request carries to tell where it was started: the kind of share, the page
 * and, for a category page, the category, two decimal digits each (1, 8 gives 108; 1, 4, 12 gives
 * 10412).
 */
public class ShareCodeHelper {

    public static int getShareCode(int kind, int page) {
        return kind * 100 + page;
    }

    public static int getCategoryShareCode(int kind, int page, int category) {
        return getShareCode(kind, page) * 100 + category;
    }
}
