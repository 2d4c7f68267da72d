/*
 * Steps through little-endian UTF-16 bytes two at a time, forward or backward, over an
 * EncodeConvertArg cursor.
 */
package com.baidu.bdreader.bdnetdisk.epub.model.encoding;

/**
 * UTF16LE类
 *
 *
 */
public class UTF16LEEncoding implements IEncoding {
	/**
	 * This holds the FF FE byte order that detectEncoder checks for UTF-16LE.
	 */
	public static final byte[] FLAG = { -1, -2 };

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
		// Needs two bytes before mEndPos, and the low byte comes first, so 41 00 gives 'A' and
		// mStartPos moves on by 2.
		if (offset >= args.mEndPos - 1) {
			return false;
		}

		args.mRt = EncodeUtils.byte2char(fromBuff[offset], fromBuff[offset + 1]);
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
		// Reads the pair just before mStartPos, low at mStartPos-2 and high at mStartPos-1, then
		// steps back 2; below 2 it returns false.
		if (n < 1) {
			return false;
		}

		args.mRt = EncodeUtils.byte2char(fromBuff[n - 1], fromBuff[n--]);
		args.mStartPos -= 2;

		return true;
	}

	@Override
	public String getEncodingName() {
		return "UTF-16LE";
	}

	public byte[] getFlagBytes() {
		return FLAG;
	}

	public int getFlagSize() {
		return 2;
	}

}
