/*
 * Keeps the parsed style themes and the active theme name. load parses theme JSON through the
 * shared BDBookStyleParser, then loadCommonTheme reads the night-mode setting and calls
 * setTheme(COMMON). setTheme may add a "common" entry to the map by copying the current theme's
 * styles, so load must run first. Until then mThemeMap is null and no copy is made.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;

import java.util.HashMap;
import java.util.Map;

public class BDBookThemeManager {
    public enum ThemeNameDefine {
        COMMON("common");
        private String tag;

        ThemeNameDefine(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    public enum ThemeLevelDefine {
        BIG,
        MEDIUM,
        SMALL
    }

    private static BDBookThemeManager instance = null;

    public static BDBookThemeManager getInstance() {
        if (instance == null) {
            instance = new BDBookThemeManager();
        }
        return instance;
    }
    private Map<String, Map<String, BDBookStyle>> mThemeMap = null;
    private ThemeNameDefine mCurrentThemeName = ThemeNameDefine.COMMON;
    private boolean isNight = false;

    private BDBookThemeManager() {
    }

    public void loadCommonTheme() {
        loadNewThemeParameters();
    }

    /**
     * Replaces the whole theme map on each call. Bad JSON leaves an empty map, not null.
     */
    public void load(String themeStr) {
        mThemeMap = BDBookStyleParser.getInstance().parseTheme(themeStr);

        loadCommonTheme();

    }

    public void setNightMode(boolean isNight) {
        this.isNight = isNight;
    }

    public void setTheme(ThemeNameDefine theme) {
        if (theme == ThemeNameDefine.COMMON) {
            // 需要判断当前的顶层字段是否已经有 COMMON, 如果没有, 就需要预先处理好
            if (mThemeMap != null && !mThemeMap.containsKey(ThemeNameDefine.COMMON.getTag())) {
                // 不包含 COMMON, 需要设置基本模板
                if (mThemeMap.containsKey(mCurrentThemeName.getTag())) {
                    // 有老的模板
                    setCommonTheme(mThemeMap.get(mCurrentThemeName.getTag()));
                }
            }
        }
        mCurrentThemeName = theme;
    }

    // 设置 COMMON 模板
    private void setCommonTheme(Map<String, BDBookStyle> cur) {
        Map<String, BDBookStyle> styles = copyTheme(cur);
        mThemeMap.put(ThemeNameDefine.COMMON.getTag(), styles);
    }

    /**
     * Builds a new map with a new BDBookStyle for each class, filled by cover from the old one, so
     * the common entry does not hold the same style objects as its source map.
     */
    private Map<String, BDBookStyle> copyTheme(Map<String, BDBookStyle> cur) {
        Map<String, BDBookStyle> styles = new HashMap<String, BDBookStyle>();
        // 拷贝一份各个类不同的config
        for (String key : cur.keySet()) {
            BDBookStyle config = new BDBookStyle();
            BDBookStyle old = cur.get(key);
            config.cover(old);
            styles.put(key, config);
        }
        return styles;
    }

    private void loadNewThemeParameters() {
        // 昼夜
        boolean nightMode = BDReaderBrightnessManager.instance().getNightMode(BDReaderOpenHelper.mContext);
        setTheme(ThemeNameDefine.COMMON);
        setNightMode(nightMode);
    }
}
