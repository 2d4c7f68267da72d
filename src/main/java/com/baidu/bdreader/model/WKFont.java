/*
 * Carries a font's family, size, bold and italic flags, and color. The field defaults never
 * survive, because the only constructor sets every field.
 */
package com.baidu.bdreader.model;

public class WKFont {

    public String mFamily;

    public int mSize = 30;

    public boolean mBold;

    public boolean mItalic;

    public int mColor = 0xff000000;

    public WKFont(String family, int size, boolean bold, boolean italic, int color) {
        mFamily = family;
        mSize = size;
        mBold = bold;
        mItalic = italic;
        mColor = color;
    }
}
