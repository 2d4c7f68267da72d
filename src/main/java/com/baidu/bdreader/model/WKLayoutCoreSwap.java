/*
 * Immutable pair of begin and end page indexes. The constructor sets both once, and they are read
 * only through getters.
 */
package com.baidu.bdreader.model;

public class WKLayoutCoreSwap {

    private int mBeginPageIndex;

    private int mEndPageIndex;

    public int getBeginPageIndex() {
        return mBeginPageIndex;
    }

    public int getEndPageIndex() {
        return mEndPageIndex;
    }

    public WKLayoutCoreSwap(int beginPageIndex, int endPageIndex) {
        mBeginPageIndex = beginPageIndex;
        mEndPageIndex = endPageIndex;
    }
}
