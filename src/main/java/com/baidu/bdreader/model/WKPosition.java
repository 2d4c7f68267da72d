/*
 * Mutable position made of a file, paragraph and word index. Each index has its own setter and
 * getter, and toString joins the three with colons.
 */
package com.baidu.bdreader.model;

/**
 * 文件段落位置信息
 *
 */
public class WKPosition {

    private int mFileIndex;

    private int mParagraphIndex;

    private int mWordIndex;

    public void setFileIndex(int fileIndex) {
        mFileIndex = fileIndex;
    }

    public int getFileIndex() {
        return mFileIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        mParagraphIndex = paragraphIndex;
    }

    public int getParagraphIndex() {
        return mParagraphIndex;
    }

    public void setWordIndex(int wordIndex) {
        mWordIndex = wordIndex;
    }

    public int getWordIndex() {
        return mWordIndex;
    }

    public WKPosition(int fileIndex, int paragraphIndex, int wordIndex) {
        mFileIndex = fileIndex;
        mParagraphIndex = paragraphIndex;
        mWordIndex = wordIndex;
    }

    @Override
    public String toString() {
        // For example, file 3, paragraph 12 and word 5 print as "3:12:5".
        return mFileIndex + ":" + mParagraphIndex + ":" + mWordIndex;
    }
}
