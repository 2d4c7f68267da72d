/*
 * Plain holder for one reading theme that ThemeManager fills field by field from the themes XML.
 * mThemeIndex is the value matched against the saved theme preference.
 */
package com.baidu.bdreader.bdnetdisk.txt.style;

public class BDBookTheme {
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_4 = 3;

    @SuppressWarnings("unused")
    public int mTextColor;
    public String mFontFamily;
    public int mThemeIndex = THEME_DEFAULT;
    public float mLineSpace = 120;
    @SuppressWarnings("unused")
    public float mParagraphSpace = 0;
    @SuppressWarnings("unused")
    public float mWordSpace = 0;
}
