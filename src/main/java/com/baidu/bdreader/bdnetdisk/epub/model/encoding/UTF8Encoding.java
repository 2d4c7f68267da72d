/*
 * Decodes UTF-8 one character at a time over a byte window held in an EncodeConvertArg. nextChar
 * steps forward and prevChar steps backward. Both read mFromBuff around the cursor mStartPos,
 * store the decoded value in mRt and move the cursor past the bytes used, so calls can alternate
 * directions on the same arg. A byte that cannot take its place in a sequence decodes to a space
 * rather than failing. The remaining methods report fixed facts about the format to the IEncoding
 * caller.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

/**
 * UTF8 <br>
 * bytes     <br>
 * char        <br>
 * 1     0xxxxxxx<br>
 * 2     110xxxxx 10xxxxxx<br>
 * 3     1110xxxx 10xxxxxx 10xxxxxx<br>
 * 4     11110xxx 10xxxxxx 10xxxxxx 10xxxxxx<br>
 * 5     111110xx 10xxxxxx 10xxxxxx 10xxxxxx 10xxxxxx<br>
 * 6     1111110x 10xxxxxx 10xxxxxx 10xxxxxx 10xxxxxx 10xxxxxx<br>
 */

@SuppressWarnings("WeakerAccess")
public class UTF8Encoding implements IEncoding {
    private static final String LOG_TAG = "IEncoding";
    /**
     * getFlagBytes returns this same array, not a copy, and getFlagSize reports its length, 3.
     */
    public static final byte[] FLAG = new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    /**
     * Decodes the sequence starting at mStartPos and advances past it. It returns false without
     * moving the cursor when the arg or buffer is null, the window is empty, or fewer bytes remain
     * before mEndPos than the lead byte announces. Trailing bytes are not checked for a 10 prefix;
     * only their low six bits are used.
     */
    public boolean nextChar(EncodeConvertArg arg) {
        if (null == arg)
            return false;
        if (null == arg.mFromBuff)
            return false;
        if (arg.mStartPos >= arg.mEndPos)
            return false;
        // first bits
        int firstByte = arg.mFromBuff[arg.mStartPos] & 0xff;
        if ((firstByte & 0x80) == 0) {
            arg.mRt = EncodeUtils.byte2char(arg.mFromBuff[arg.mStartPos], (byte) 0);
            arg.mStartPos++;
        } else {
            // Prefixes are tested longest first because each mask only checks that the top bits
            // are ones. For example, 0xF0 also passes the 0xE0 test, so checking the three-byte
            // case first would misread a four-byte lead.
            if ((firstByte & 0xfc) == 0xfc) {
                if ((arg.mEndPos - arg.mStartPos) < 6)
                    return false;
                arg.mRt = (char) (((firstByte & 0x01) << 30)
                        + ((arg.mFromBuff[arg.mStartPos + 1] & 0x3F) << 24)
                        + ((arg.mFromBuff[arg.mStartPos + 2] & 0x3F) << 18)
                        + ((arg.mFromBuff[arg.mStartPos + 3] & 0x3F) << 12)
                        + ((arg.mFromBuff[arg.mStartPos + 4] & 0x3F) << 6) + ((arg.mFromBuff[arg.mStartPos + 5] & 0x3F)));
                arg.mStartPos += 6;
            } else if ((firstByte & 0xf8) == 0xf8) {
                if ((arg.mEndPos - arg.mStartPos) < 5)
                    return false;
                arg.mRt = (char) (((firstByte & 0x03) << 24) + ((arg.mFromBuff[arg.mStartPos + 1] & 0x3F) << 18)
                        + ((arg.mFromBuff[arg.mStartPos + 2] & 0x3F) << 12)
                        + ((arg.mFromBuff[arg.mStartPos + 3] & 0x3F) << 6) + ((arg.mFromBuff[arg.mStartPos + 4] & 0x3F)));
                arg.mStartPos += 5;
            } else if ((firstByte & 0xf0) == 0xf0) {
                if ((arg.mEndPos - arg.mStartPos) < 4)
                    return false;
                arg.mRt = (char) (((firstByte & 0x07) << 18) + ((arg.mFromBuff[arg.mStartPos + 1] & 0x3F) << 12)
                        + ((arg.mFromBuff[arg.mStartPos + 2] & 0x3F) << 6) + ((arg.mFromBuff[arg.mStartPos + 3] & 0x3F)));
                arg.mStartPos += 4;
            } else if ((firstByte & 0xe0) == 0xe0) {
                if ((arg.mEndPos - arg.mStartPos) < 3)
                    return false;
                // For E4 B8 AD: (0x4 << 12) + (0x38 << 6) + 0x2D = 0x4000 + 0xE00 + 0x2D = 0x4E2D,
                // and the cursor moves 3.
                arg.mRt = (char) (((firstByte & 0x0f) << 12) + ((arg.mFromBuff[arg.mStartPos + 1] & 0x3F) << 6)
                        + ((arg.mFromBuff[arg.mStartPos + 2] & 0x3F)));
                arg.mStartPos += 3;
            } else if ((firstByte & 0xc0) == 0xc0) {
                if ((arg.mEndPos - arg.mStartPos) < 2)
                    return false;
                arg.mRt = (char) (((firstByte & 0x1f) << 6) + ((arg.mFromBuff[arg.mStartPos + 1] & 0x3F)));
                arg.mStartPos += 2;
            } else {
                // A 10xxxxxx byte cannot lead a sequence, so it becomes a space and only one byte
                // is skipped; decoding picks up again at the next byte.
                arg.mRt = (char) 0x20;
                arg.mStartPos++;
            }
        }
        return true;
    }

    /**
     * Decodes the sequence ending just before mStartPos and moves the cursor back to its lead
     * byte. It returns false, leaving the cursor, at position 0 or when the walk back reaches the
     * buffer start before a lead byte; mEndPos is not consulted.
     */
    public boolean prevChar(EncodeConvertArg arg) {
        if (null == arg)
            return false;
        if (null == arg.mFromBuff)
            return false;
        if (arg.mStartPos - 1 < 0)
            return false;
        // first bits
        int firstByte = arg.mFromBuff[arg.mStartPos - 1];
        if ((firstByte & 0x80) == 0) {
            arg.mRt = EncodeUtils.byte2char(arg.mFromBuff[arg.mStartPos - 1], (byte) 0);
            arg.mStartPos--;
        } else {
            int code = 0;
            // Walks back at most six bytes, adding each continuation payload at 6*i bits; the
            // first non-continuation byte, at distance i, leads a sequence of i + 1 bytes. For E4
            // B8 AD it adds 0x2D, then 0x38 << 6, then at i = 2 the lead adds 0x4 << 12, giving
            // 0x4E2D, and steps back 3.
            for (int i = 0; i < 6; ++i) {
                if (arg.mStartPos - 1 - i < 0)
                    return false;
                int n = arg.mFromBuff[arg.mStartPos - 1 - i];
                if ((n & 0xc0) == 0x80) {
                    code += (n & 0x7f) << 6 * i;
                } else {
                    switch (i) {
                    case 0:
                        // A lead byte directly before the cursor, with nothing after it, yields a
                        // space and one step back.
                        arg.mRt = (char) 0x20;
                        arg.mStartPos--;
                        break;
                    case 1:
                        // When the lead's prefix does not fit the length found, a space is
                        // returned but the cursor still steps back the full i + 1 bytes.
                        if ((n & 0xc0) == 0xc0)
                            arg.mRt = (char) (code + ((n & 0x1f) << 6));
                        else
                            arg.mRt = (char) 0x20;
                        arg.mStartPos -= 2;
                        break;
                    case 2:
                        if ((n & 0xe0) == 0xe0)
                            arg.mRt = (char) (code + ((n & 0x0f) << 12));
                        else
                            arg.mRt = (char) 0x20;
                        arg.mStartPos -= 3;
                        break;
                    case 3:
                        if ((n & 0xf0) == 0xf0)
                            arg.mRt = (char) (code + ((n & 0x07) << 18));
                        else
                            arg.mRt = (char) 0x20;
                        arg.mStartPos -= 4;
                        break;
                    case 4:
                        if ((n & 0xf8) == 0xf8)
                            arg.mRt = (char) (code + ((n & 0x03) << 24));
                        else
                            arg.mRt = (char) 0x20;
                        arg.mStartPos -= 5;
                        break;
                    case 5:
                        if ((n & 0xfc) == 0xfc)
                            arg.mRt = (char) (code + ((n & 0x01) << 30));
                        else
                            arg.mRt = (char) 0x20;
                        // This step back is 6 bytes, matching the sequence here, which spans six
                        // bytes (one lead and five continuations).
                        arg.mStartPos -= 6;
                        break;
                    }
                    return true;
                }
            }
            // Six continuation bytes in a row leave no lead in reach, so a space is returned and
            // the cursor steps back six.
            arg.mRt = (char) 0x20;
            arg.mStartPos -= 6;
        }
        return true;
    }

    public byte[] getFlagBytes() {
        return FLAG;
    }

    public int getFlagSize() {
        return FLAG.length;
    }

    @Override
    public String getEncodingName() {
        return "UTF-8";
    }

    /**
     * Sequences run from one to six bytes, so callers cannot step by a fixed width; maxBytesCount
     * gives the bound, matching nextChar's longest branch.
     */
    public boolean isFixedBytes() {
        return false;
    }

    public boolean isAdaptable() {
        return true;
    }

    public int maxBytesCount() {
        return 6;
    }

}
