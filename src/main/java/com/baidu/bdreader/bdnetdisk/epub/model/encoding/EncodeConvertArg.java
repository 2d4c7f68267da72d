/*
 * Cursor for nextChar and prevChar: source bytes, position bounds and the decoded char.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

/**
 * 编码转换参数
 */
public final class EncodeConvertArg {
    public char mRt;

    public byte[] mFromBuff;
    public int mEndPos;
    public int mStartPos;
}
