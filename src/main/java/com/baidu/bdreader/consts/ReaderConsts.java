/*
 * Holds layout margins and page-count limits. FULL_PAGE_IN_SDF is not final: the static block sets
 * it to 1000 below API 11 and to 2000 otherwise.
 */
package com.baidu.bdreader.consts;

import com.baidu.bdreader.utils.DeviceUtils;

public class ReaderConsts {
    /**
     * 页边距
     */
    public final static int PADDING_LEFT = 24;
    public final static int PADDING_RIGHT = 24;
    public final static int PADDING_TOP = 48;
    public final static int PADDING_BOTTOM = 48;
    /**
     * 短代缓存的页数，API 11以下为1000页，否则为2000页
     */
    public static int FULL_PAGE_IN_SDF = 1000;
    public final static int PAGE_IN_LDF = 13;
    public final static int PARTIAL_PAGE_IN_SDF = PAGE_IN_LDF;//短代缓存在长代中的缓存页数
    /**
     * 100 times 13, i.e. 1300 pages.
     */
    public final static int PARTIAL_SAVE_PAGE_IN_SDF = 100 * PARTIAL_PAGE_IN_SDF;//记录阅读历史的页数
    public final static int VALIDATE_FULL_PAGE_NUMBERS = 3;
    static {
        if (!DeviceUtils.API_11) {
            FULL_PAGE_IN_SDF = 1000;
        } else {
            FULL_PAGE_IN_SDF = 2000;
        }
    }
    
    public final static int CLICKIMAGEPADDING = 4;
    public final static int JinGuBangImageMinScale = 6;
    
}
