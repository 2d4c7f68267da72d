/*
 * Names one page by a WKLayoutStyle, an LDF index and a page index. The constructor sets all three
 * once, and they are exposed only through getters.
 */
package com.baidu.bdreader.model;

public class WKLdfPage {

    private WKLayoutStyle mLayoutStyle;

    private int mLdfIndex;

    private int mPageIndex;

    public WKLayoutStyle getLayoutStyle() {
        return mLayoutStyle;
    }

    public int getLdfIndex() {
        return mLdfIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public WKLdfPage(WKLayoutStyle layoutStyle, int ldfIndex, int pageIndex) {
        mLayoutStyle = layoutStyle;
        mLdfIndex = ldfIndex;
        mPageIndex = pageIndex;
    }
}
