/*
 * Reports whether night mode is on by asking the skin manager.
 */
package com.baidu.searchbox.novel.common.utils;

import com.baidu.searchbox.skin.SkinManager;

/**
 * 使用这个类判断当前是否为夜间模式
 */
public class NovelNightModeUtils {
    public static boolean isNightMode() {
        return SkinManager.isNightModeEnabled();
    }
}
