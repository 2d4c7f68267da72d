/*
 * Groups the reader's fixed settings: a debug switch, the bitmap format for pages, a prefetch
 * count, defaults for automatic day/night switching and rest reminders, the action for opening
 * settings, and the tag that ends TXT chapter titles. The day and night defaults are millisecond
 * counts: 6 h gives 21,600,000 and 23 h 30 min gives 84,600,000.
 */
package org.geometerplus.fbreader.fbreader;

import android.graphics.Bitmap;

import com.baidu.searchbox.reader.NoProGuard;

/**
 * FBReader相关常量
 */
public final class FBReaderConstant implements NoProGuard {
    /**
     * The private constructor stops the class from being instantiated, so it only exposes static
     * constants.
     */
    private FBReaderConstant() {
    }
    /**
     * 是否是debug模式
     */
    public static final boolean READER_DEBUG = false;

    /**
     * RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
     */
    public static final Bitmap.Config READER_BITMAP_CONFIG = Bitmap.Config.RGB_565;

    public static final int DEFAULT_PREFETCH_NUMBER = 6;

    /**---------------------------------设置相关-----------------------------------**/
    // 设置自动切换日间模式时间的默认值
    public static final long AUTO_SWITCH_DAY_DEFAULT = 6 * 60 * 60 * 1000;
    //设置自动切换夜间模式时间的默认值
    public static final long AUTO_SWITCH_NIGHT_DEFAULT = (23 * 60 + 30) * 60 * 1000;
    //休息提醒默认值
    public static final long DEFAULT_REST_TIME = -1;

    //打开设置界面时的启动action
    public static final String SHOW_PREFERENCE_ACTION = "com.baidu.searchbox.reader.action.SHOW_PREFERENCE";
    //打开设置界面时的活动id标志
    public static final String SHOW_PREFERENCE_KEY_GID = "";
    /**---------------------------------TXT相关----------------------------------**/

    // txt章节标题的结束标志
    public static final String CHAPTER_TITLE_END_TAG = "   \n";
}
