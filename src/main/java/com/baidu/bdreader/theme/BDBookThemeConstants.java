package com.baidu.bdreader.theme;

import android.graphics.Color;

import com.baidu.bdreader.utils.FileUtil;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;

public interface BDBookThemeConstants {

    /**
     * Fixed ARGB literals for image backgrounds; the top byte ff makes each one fully opaque.
     */
    public static final int IMAGE_BACKGROUND_DOWN_API11 = 0xff000000;
    public static final int IMAGE_BACKGROUND_NIGHT_PREVIEW_COLOR = 0xff888888;
    public static final int IMAGE_BACKGROUND_NIGHT_COLOR = 0xff484848;
    public static final int IMAGE_BACKGROUND_DAY_COLOR = 0xffffffff;
    /**
     * Unlike the literals above, this value and the ones below come from Color.parseColor at class
     * initialization, which accepts #RRGGBB and #AARRGGBB strings.
     */
    public static final int IMAGE_FORCEGROUND_NIGHT_COVER = Color
            .parseColor("#66000000");

    /**
     * base color
     */
    public static final int[] STYLE_HEADER_COLORS = new int[]{
            Color.parseColor("#66000000"), Color.parseColor("#aba9a8"),
            Color.parseColor("#aba9a8"), Color.parseColor("#7f4a18"),
            Color.parseColor("#7f4a18")};

    /**
     * Single header color for night mode, separate from the five-entry STYLE_HEADER_COLORS array
     * above.
     */
    public static final int STYLE_HEADER_NIGHT_COLOR = Color
            .parseColor("#484848");

    public static final String STYLE_COMMON_FILENAME = "assets://style/commonStyle.json";
    public static final String STYLE_GENERAL_FILENAME = "assets://style/generalStyle.json";
    public static final String STYLE_FONTPRIORITY_FILENAME = "assets://style/fontpriority.json";
    public static final String STYLE_DEFINE_FILENAME = "assets://style/defineStyle.json";
    public static final String THEME_POOL_FILENAME = "assets://style/layoutTheme";

    /**
     * Resolved once from FileUtil at class initialization; if storage changes later, paths built
     * from this value are not recomputed.
     */
    public static final String ExtRootFolder = FileUtil
            .getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_FOLDER_NAME = "/BaiduYuedu";
    public static final String DEFAULT_FOLDER = ExtRootFolder
            + DEFAULT_FOLDER_NAME;

    public static final String DEFAULT_UPDATE_FOLDER = DEFAULT_FOLDER
            + "/.update";
    /**
     * Checked first by BDBookThemeManager.init before it falls back to the bundled asset.
     */
    public static final String ONLINE_THEME_POOL_FILENAME = DEFAULT_UPDATE_FOLDER
            + "/layoutTheme";
    public static final String ONLINE_STYLE_COMMON_FILENAME = DEFAULT_UPDATE_FOLDER
            + "/commonStyle";
    public static final String ONLINE_STYLE_GENERAL_FILENAME = DEFAULT_UPDATE_FOLDER
            + "/generalStyle";
    /**
     * Preferred by initFontPriority only when the file exists and passes its content check.
     */
    public static final String ONLINE_FONTPRIORITY_COMMON_FILENAME = DEFAULT_UPDATE_FOLDER
            + "/fontpriority";
    public static final String ONLINE_STYLE_DEFINE_FILENAME = DEFAULT_UPDATE_FOLDER
            + "/defineStyle";
    public static final String DEFINEFILE_FOLODER = DEFAULT_FOLDER
            + "/definefile";
    /**
     * Obtained from BaseApplication once at interface initialization and returned unchanged by
     * BDBookThemeManager.getHyphenPath.
     */
    public static final String HYPHEN_DIR = BaseApplication
            .getHyphenDir();
}
