/*
 * Holds one span of laid-out text as a page count plus start and end positions, each given by
 * file, paragraph and word index. The constructor stores all seven values only when every one is
 * non-negative; otherwise every field stays -1. Getters return the fields, and two methods wrap
 * the start and end triples in new WKPosition objects.
 */
package com.baidu.bdreader.sdf;

import com.baidu.bdreader.model.WKPosition;

public class WKIndexPages {
	public static final String LOG_TAG = "LayoutEngineNative";
	private static final int INVALIDE_VALUE = -1;
	private static Boolean DEBUG = false;
	/**
	 * -1 marks a record whose constructor arguments were rejected; the fields are public, so
	 * callers can also overwrite them after construction.
	 */
	public int pageCount = INVALIDE_VALUE;
	public int startFileIndex = INVALIDE_VALUE;
	public int startParagraphIndex = INVALIDE_VALUE;
	public int startWordIndex = INVALIDE_VALUE;
	public int endFileIndex = INVALIDE_VALUE;
	public int endParagraphIndex = INVALIDE_VALUE;
	public int endWordIndex = INVALIDE_VALUE;

	/**
	 * All or nothing: one negative argument discards the rest too, e.g. (5, 0, 0, 0, 1, -1, 0)
	 * leaves pageCount at -1 as well.
	 */
	public WKIndexPages(int pageCount, int startFileIndex,
			int startParagraphIndex, int startWordIndex, int endFileIndex,
			int endParagraphIndex, int endWordIndex) {

		// negative values leave the fields at INVALIDE_VALUE
		if (pageCount >= 0 && startFileIndex >= 0 && startParagraphIndex >= 0
				&& startWordIndex >= 0 && endFileIndex >= 0
				&& endParagraphIndex >= 0 && endWordIndex >= 0) {
			this.pageCount = pageCount;
			this.startFileIndex = startFileIndex;
			this.startParagraphIndex = startParagraphIndex;
			this.startWordIndex = startWordIndex;
			this.endFileIndex = endFileIndex;
			this.endParagraphIndex = endParagraphIndex;
			this.endWordIndex = endWordIndex;
		}
	}

	public int getPageCount() {
		return pageCount;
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

	public int getEndFileIndex() {
		return endFileIndex;
	}

	public int getEndParagraphIndex() {
		return endParagraphIndex;
	}

	public int getEndWordIndex() {
		return endWordIndex;
	}

	public WKPosition getStartPosition() {
		return new WKPosition(this.startFileIndex, this.startParagraphIndex,
				this.startWordIndex);
	}

	public WKPosition getEndPosition() {
		return new WKPosition(this.endFileIndex, this.endParagraphIndex,
				this.endWordIndex);
	}
}
