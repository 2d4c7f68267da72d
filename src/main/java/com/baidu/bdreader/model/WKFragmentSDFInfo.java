/*
 * Groups one SDF fragment's start and end bookmarks, SDF index, page count, text and file offset.
 * The only constructor sets all of them once, and they stay public fields.
 */
package com.baidu.bdreader.model;

public class WKFragmentSDFInfo {

    public WKBookmark mStartBookmark;

    public WKBookmark mEndBookmark;

    public int mSdfIndex;

    public int mPageCount;

    public String mSdfText;

    public int mFileOffset;

    public WKFragmentSDFInfo(WKBookmark startBookmark, WKBookmark endBookmark,
                             int sdfIndex, int pageCount, String sdfText, int fileOffset) {
        mStartBookmark = startBookmark;
        mEndBookmark = endBookmark;
        mSdfIndex = sdfIndex;
        mPageCount = pageCount;
        mSdfText = sdfText;
        mFileOffset = fileOffset;
    }
}
