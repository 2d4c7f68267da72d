package com.baidu.bdreader.entity;

/**
 * The measures of one character of a font: its side bearings and bounds, in pixels.
 */
public class FontGlyphInfo {

    private final String code;
    private final int leftSpace;
    private final int rightSpace;
    private final int boundWidth;
    private final int boundHeight;
    private final int fontHeight;

    public FontGlyphInfo(String code, int leftSpace, int rightSpace, int boundWidth, int boundHeight, int fontHeight) {
        this.code = code;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
        this.fontHeight = fontHeight;
    }

    public String getCode() {
        return code;
    }

    public int getLeftSpace() {
        return leftSpace;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    public int getBoundWidth() {
        return boundWidth;
    }

    public int getBoundHeight() {
        return boundHeight;
    }

    public int getFontHeight() {
        return fontHeight;
    }
}
