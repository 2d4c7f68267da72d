/*
 * Holds a parsed reading theme as a fixed tree of plain objects with public fields: font sizes,
 * layout spacing and reading backgrounds. Each constructor creates all its children, so a new pool
 * has no null nodes and every number is 0 until BDBookThemeParser overwrites it. Lookup methods
 * turn integer levels into a stored node. An unrecognized level yields a newly created default
 * node that is not kept, so writes to it do not reach the pool.
 */
package com.baidu.bdreader.theme;

public class BDBookThemePool {

    public FontSizePool mFontSizePool;

    public LayoutSpacingPool mLayoutSpacingPool;

    public ReadBackgroundPool mReadBackgroundPool;

    public BDBookThemePool() {
        mFontSizePool = new FontSizePool();
        mLayoutSpacingPool = new LayoutSpacingPool();
        mReadBackgroundPool = new ReadBackgroundPool();
    }

    /**
     * textColor holds an ARGB int from Color.parseColor and stays at the int default 0 when the
     * theme gives none.
     */
    public static class ReadBackground {

        public int textColor; //文本颜色

        public ReadBackground() {
        }

        public int getTextColor() {
            return textColor;
        }

    }

    public static class ReadBackgroundPool {

        public ReadBackground readBgn1; //夜间阅读模式背景

        public ReadBackground readBg0;

        public ReadBackground readBg1;

        public ReadBackground readBg2;

        public ReadBackground readBg3;

        public ReadBackground readBg4;

        public ReadBackgroundPool() {
            readBgn1 = new ReadBackground();
            readBg0 = new ReadBackground();
            readBg1 = new ReadBackground();
            readBg2 = new ReadBackground();
            readBg3 = new ReadBackground();
            readBg4 = new ReadBackground();
        }

        /**
         * Indexes 0 to 4 return the matching slot; any other value, -1 included, returns a fresh
         * ReadBackground with textColor 0 rather than the night slot.
         */
        public ReadBackground getReadBackground(int index) {
            if (index == 0) {
                return readBg0;
            }
            if (index == 1) {
                return readBg1;
            }
            if (index == 2) {
                return readBg2;
            }
            if (index == 3) {
                return readBg3;
            }
            if (index == 4) {
                return readBg4;
            }
            return new ReadBackground();
        }

        public ReadBackground getNightReadBackground() {
            return readBgn1;
        }

    }

    public static class LayoutSpacing {

        public double kerning; //字间距

        public double lineSpacing; //行间距

        public double paragraphSpacing; //段间距

        public LayoutSpacing() {
            kerning = 0.;
            lineSpacing = 0.;
            paragraphSpacing = 0.;
        }

        public double getKerning() {
            return kerning;
        }

        public double getLineSpacing() {
            return lineSpacing;
        }

        public double getParagraphSpacing() {
            return paragraphSpacing;
        }

        /**
         * Overlays the given spacing field by field, taking only non-zero values, so 0 means not
         * set. Example: {kerning 1, lineSpacing 1.5, paragraphSpacing 2} inheriting {0, 2.0, 0}
         * becomes {1, 2.0, 2}. A null argument leaves this unchanged.
         */
        public void inherit(LayoutSpacing spacing) {
            if (spacing == null) {
                return;
            }
            if (spacing.kerning != 0.) {
                this.kerning = spacing.kerning;
            }
            if (spacing.lineSpacing != 0.) {
                this.lineSpacing = spacing.lineSpacing;
            }
            if (spacing.paragraphSpacing != 0.) {
                this.paragraphSpacing = spacing.paragraphSpacing;
            }
        }

    }

    /**
     * Spacing per font face within one size band, filled from the bold, tahoma, verdana and
     * default keys.
     */
    public static class LayoutFontFamilySpacing {

        public LayoutSpacing bold;

        public LayoutSpacing tahoma;

        public LayoutSpacing verdana;

        public LayoutSpacing _default;

        public LayoutFontFamilySpacing() {
            bold = new LayoutSpacing();
            tahoma = new LayoutSpacing();
            verdana = new LayoutSpacing();
            _default = new LayoutSpacing();
        }

        public LayoutSpacing getLayoutSpacing(String font_type) {
            return bold;
        }

        public LayoutSpacing getDefaultLayoutSpacing() {
            return _default;
        }

    }

    public static class LayoutFontSizeSpacing {

        // 字体间距
        public LayoutFontFamilySpacing small;

        // 字体间距
        public LayoutFontFamilySpacing middle;

        // 字体间距
        public LayoutFontFamilySpacing large;

        public LayoutSpacing _default;

        public LayoutFontSizeSpacing() {
            small = new LayoutFontFamilySpacing();
            middle = new LayoutFontFamilySpacing();
            large = new LayoutFontFamilySpacing();
            _default = new LayoutSpacing();
        }

        /**
         * Levels -1, 0 and 1 select small, middle and large; any other level gets an unsaved
         * all-zero tree.
         */
        public LayoutFontFamilySpacing getLayoutFontFamilySpacing(int font_level) {
            if (font_level == -1) {
                return small;
            }
            if (font_level == 0) {
                return middle;
            }
            if (font_level == 1) {
                return large;
            }
            return new LayoutFontFamilySpacing();
        }

        public LayoutSpacing getDefaultLayoutSpacing() {
            return _default;
        }

    }

    public static class LayoutSpacingPool {

        public LayoutFontSizeSpacing standard; //标准间距

        public LayoutFontSizeSpacing tight; //紧凑间距

        public LayoutFontSizeSpacing loose; //宽松间距

        public LayoutSpacingPool() {
            standard = new LayoutFontSizeSpacing();
            tight = new LayoutFontSizeSpacing();
            loose = new LayoutFontSizeSpacing();
        }

        /**
         * Ordered by density: -1 is tight, 0 standard, 1 loose; other values give a fresh all-zero
         * tree.
         */
        public LayoutFontSizeSpacing getLayoutFontSizeSpacing(int layout_level) {
            if (layout_level == 0) {
                return standard;
            }
            if (layout_level == -1) {
                return tight;
            }
            if (layout_level == 1) {
                return loose;
            }
            return new LayoutFontSizeSpacing();
        }

    }

    public static class FontSize {

        public double bold;

        public double tahoma;

        public double verdana;

        public FontSize() {
            bold = 0.;
            tahoma = 0.;
            verdana = 0.;
        }

        public double getFontSize() {
            return bold;
        }

    }

    public static class FontSizePool {

        public FontSize size0;

        public FontSize size1;

        public FontSize size2;

        public FontSize size3;

        public FontSize size4;

        public FontSize size5;

        public FontSize size6;

        public FontSize size7;

        /**
         * Plain number from the fontSizes default key, kept apart from the eight FontSize slots.
         */
        public double _default;

        public FontSizePool() {
            size0 = new FontSize();
            size1 = new FontSize();
            size2 = new FontSize();
            size3 = new FontSize();
            size4 = new FontSize();
            size5 = new FontSize();
            size6 = new FontSize();
            size7 = new FontSize();
            _default = 0.;
        }

        /**
         * Levels -1 to 6 select size0 to size7, so slot n serves level n-1; e.g. level 3 returns
         * size4, filled from the sizeIV key. Anything outside that range yields a new all-zero
         * FontSize that is not stored.
         */
        public FontSize getFontSize(int level) {
            if (level == -1) {
                return size0;
            }
            if (level == 0) {
                return size1;
            }
            if (level == 1) {
                return size2;
            }
            if (level == 2) {
                return size3;
            }
            if (level == 3) {
                return size4;
            }
            if (level == 4) {
                return size5;
            }
            if (level == 5) {
                return size6;
            }
            if (level == 6) {
                return size7;
            }
            // 默认字体
            return new FontSize();
        }

        public double getDefaultFontSize() {
            return _default;
        }

    }

}
