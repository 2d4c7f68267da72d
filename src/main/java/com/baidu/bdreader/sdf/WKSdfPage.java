/*
 * Describes one laid-out page: its index and where it starts and ends in the text, each end given
 * as file, paragraph, word and character index. The constructor keeps all nine values only when
 * every one is non-negative, else all fields stay -1. Getters expose each field, and the position
 * methods turn the start or end into a WKPosition.
 */
package com.baidu.bdreader.sdf;

import com.baidu.bdreader.model.WKPosition;

public class WKSdfPage {
	public static final String LOG_TAG = "LayoutEngineNative";
	private static final int INVALIDE_VALUE = -1;
	private static Boolean DEBUG = false;
	public int pageIndex = INVALIDE_VALUE;
	public int startFileIndex = INVALIDE_VALUE;
	public int startParagraphIndex = INVALIDE_VALUE;
	public int startWordIndex = INVALIDE_VALUE;
	public int startCharIndex = INVALIDE_VALUE;
	public int endFileIndex = INVALIDE_VALUE;
	public int endParagraphIndex = INVALIDE_VALUE;
	public int endWordIndex = INVALIDE_VALUE;
	public int endCharIndex = INVALIDE_VALUE;

	/**
	 * One negative argument, such as an endCharIndex of -1, leaves every field at -1, so a
	 * pageIndex of -1 tells callers the whole record is unusable.
	 */
	public WKSdfPage(int pageIndex, int startFileIndex,
			int startParagraphIndex, int startWordIndex, int startCharIndex,
			int endFileIndex, int endParagraphIndex, int endWordIndex,
			int endCharIndex) {
		// negative values leave the fields at INVALIDE_VALUE
		if (pageIndex >= 0 && startFileIndex >= 0 && startParagraphIndex >= 0
				&& startWordIndex >= 0 && startCharIndex >= 0 && endFileIndex >= 0
				&& endParagraphIndex >= 0 && endWordIndex >= 0 && endCharIndex >= 0) {
			this.pageIndex = pageIndex;
			this.startFileIndex = startFileIndex;
			this.startParagraphIndex = startParagraphIndex;
			this.startWordIndex = startWordIndex;
			this.startCharIndex = startCharIndex;
			this.endFileIndex = endFileIndex;
			this.endParagraphIndex = endParagraphIndex;
			this.endWordIndex = endWordIndex;
			this.endCharIndex = endCharIndex;
		}
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getStartFileIndex() {
		return startFileIndex;
	}

	public int getStartParagraphIndex() {
		return startParagraphIndex;
	}

	public int getStartWordIndex() {
		return startWordIndex;
	}

	public int getStartCharIndex() {
		return startCharIndex;
	}

	public int getEndFileIndex() {
		return endFileIndex;
	}

	public int getEndParagraphIndex() {
		return endParagraphIndex;
	}

	public int getEndWordIndex() {
		return endWordIndex;
	}

	public int getEndCharIndex() {
		return endCharIndex;
	}

	/**
	 * Builds a new WKPosition from the current field values on each call; the character index is
	 * not part of it, so callers needing it must use getStartCharIndex or getEndCharIndex.
	 */
	public WKPosition getStartPosition() {
		return new WKPosition(this.startFileIndex, this.startParagraphIndex,
				this.startWordIndex);
	}

	public WKPosition getEndPosition() {
		return new WKPosition(this.endFileIndex, this.endParagraphIndex,
				this.endWordIndex);
	}

}
