/*
 * Steps through big-endian UTF-16 bytes two at a time, forward or backward, over an
 * EncodeConvertArg cursor.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

/**
 * UTF16BE类
 *
 *
 */
public class UTF16BEEncoding implements IEncoding {
	public static final byte[] FLAG = { -2, -1 };

	public boolean isAdaptable() {
		return true;
	}

	public boolean isFixedBytes() {
		return true;
	}

	public int maxBytesCount() {
		return 2;
	}

	public boolean nextChar(EncodeConvertArg args) {

		if (args == null) {
			return false;
		}

		byte[] fromBuff = args.mFromBuff;
		if (fromBuff == null) {
			return false;
		}

		int offset = args.mStartPos;
		// Two bytes must remain before mEndPos: bytes 00 41 read from 0 to 2 give 'A' and move
		// mStartPos to 2.
		if (offset >= args.mEndPos - 1) {
			return false;
		}

		args.mRt = EncodeUtils.byte2char(fromBuff[offset + 1], fromBuff[offset]);
		args.mStartPos += 2;
		return true;
	}

	public boolean prevChar(EncodeConvertArg args) {

		if (args == null) {
			return false;
		}

		byte[] fromBuff = args.mFromBuff;
		if (fromBuff == null) {
			return false;
		}

		int n = args.mStartPos - 1;
		if (n < 1) {
			return false;
		}

		// n-- yields n and then decrements, so the low byte is at mStartPos-1 and the high byte at
		// mStartPos-2; mStartPos must be at least 2.
		args.mRt = EncodeUtils.byte2char(fromBuff[n--], fromBuff[n]);
		args.mStartPos -= 2;

		return true;
	}

	@Override
	public String getEncodingName() {
		return "UTF-16BE";
	}

	public byte[] getFlagBytes() {
		return FLAG;
	}

	public int getFlagSize() {
		return 2;
	}

}
