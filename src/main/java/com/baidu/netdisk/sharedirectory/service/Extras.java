/*
 * Keys for intent extras that carry arguments to the share-directory service operations, added to
 * the base set in BaseExtras; a sender and a reader must use the same key and value type.
 */
package com.baidu.netdisk.sharedirectory.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {

    public static final String PAGE = "com.baidu.netdisk.extra.PAGE";

    public static final String SIGN = "com.baidu.netdisk.extra.SIGN";

    public static final String TIME = "com.baidu.netdisk.extra.TIME";
    
    public static final String EXTRA_FID = "com.baidu.netdisk.extra.FID";
    
    public static final String EXTRA_COUNT = "com.baidu.netdisk.extra.COUNT";
    
    public static final String EXTRA_PEOPLE_UK = "com.baidu.netdisk.extra.PEOPLE_UK";
    
    public static final String EXTRA_LIMIT = "com.baidu.netdisk.extra.LIMIT";
    
    /**
     * CancelJob stores a long under this key, so a reader has to use the long getter to get it
     * back.
     */
    public static final String EXTRA_UK = "com.baidu.netdisk.extra.UK";
    
    public static final String EXTRA_RELATION = "com.baidu.netdisk.extra.RELATION";

    /**
     * CancelJob stores an ArrayList of String fids here with putStringArrayListExtra, so it is
     * read back as a string list.
     */
    public static final String EXTRA_FIDS = "com.baidu.netdisk.extra.FIDS";
    
    public static final String EXTRA_GID = "com.baidu.netdisk.extra.GID";

    public static final String EXTRA_IS_OVERLAY = "com.baidu.netdisk.extra.IS_OVERLAY";

    /**
     * 邀请人UK
     */
    public static final String EXTRA_INVITOR_UK = "com.baidu.netdisk.extra.INVITOR_UK";

    public static final String EXTRA_DELETE_MEMBERS = "com.baidu.netdisk.extra.DELETE_MEMBERS";

    public static final String EXTRA_IS_DELETE_FILES = "com.baidu.netdisk.extra.IS_DELETE_FILES";

    /**
     * 接口是否过于频繁
     */
    public static final String EXTRA_IS_FREQUENCY_CTRL = "com.baidu.netdisk.extra.IS_FREQUENCY_CTRL";

    public static final String EXTRA_UKS = "com.baidu.netdisk.extra.UKS";

    public static final String EXTRA_PATH = "com.baidu.netdisk.extra.PATH";

}
