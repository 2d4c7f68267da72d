/*
 * Constants for reader menus: spacing choices, request codes and page-background indexes.
 */
package com.baidu.bdreader.bdnetdisk.util;

public class MenuConstant {

    public  static final class SpacingIndex {
        /**
         * TIGHT is -1 because PaintContext.resetLineSpace checks for -1 to choose tight spacing.
         */
        public static final int TIGHT = -1;
        public static final int STANDARD = 0;
        public static final int LOOSE = 1;
    }

    public static final int REQ_CODE_BAIDU_LOGIN = 5;
    public static final int REQ_CODE_ADD_BOOKMARK = 6;

    /** 背景 */
    public static final int STYLE_BACKGROUND_CLIP_1 = 0; // 普通
    /**
     * Backgrounds 0 to 4 index ReaderConfig's colour arrays.
     */
    public static final int STYLE_BACKGROUND_CLIP_2 = 1; // 流沙
    public static final int STYLE_BACKGROUND_CLIP_3 = 2; // 护眼
    public static final int STYLE_BACKGROUND_CLIP_4 = 3; // 昨日
    public static final int STYLE_BACKGROUND_CLIP_5 = 4; // 漫寻

}
