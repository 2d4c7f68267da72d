/*
 * Keeps a book's chapters in order in one list and looks them up by list position, by chapter
 * index, by an id ending in that index, or by title. Most methods lock on the instance. The index
 * and id lookups rely on the chapters being stored in ascending index order.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 小说章节列表操作类
 * 
 */
public class ChapterList {
	private final static int INITIAL_CAPACITY = 200;
	private ArrayList<Chapter2> chapters = new ArrayList<Chapter2>(INITIAL_CAPACITY);
	private String mVersion = "";

	/**
	 * 返回章节数量
	 */
	public synchronized int size() {
		return chapters.size();
	}

	/**
	 * 向列表添加一个章节
	 */
	public synchronized void add(Chapter2 chapter) {
		chapters.add(chapter);
	}

	/**
	 * 向列表添加多个章节
	 */
	public synchronized void addAll(ArrayList<Chapter2> chapters) {
		if (chapters == null) {
			return;
		}

		this.chapters.addAll(chapters);
	}

	/**
	 * 返回某章节
	 */
	public synchronized Chapter2 getChapter(int position) {
		// Out-of-range positions, negative ones included, give null instead of an exception.
		int size = size();
		if (position >= 0 && position < size) {
			return chapters.get(position);
		}
		return null;
	}

	/**
	 * 通过id返回章节位置
	 */
	public int findPositionById(String id) {
		if (TextUtils.isEmpty(id)) {
			return -1;
		}

		// Only the part after the last underscore counts, e.g. "book_12" gives index 12; an id
		// with no underscore or a non-numeric tail gives -1.
		String[] ids = id.split("_");
		if (ids != null && ids.length > 1) {
			String index = ids[ids.length - 1];
			try {
				int pos = Integer.parseInt(index);
				return findPositionByIndex(pos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * 通过序号返回章节位置
	 */
	public synchronized int findPositionByIndex(int id) {
		int size = size();
		int bottom = 0;
		int top = size - 1;
		int mid;
		while (bottom <= top) {
			// Binary search over positions, e.g. five chapters indexed 0 to 4 and id 3 test
			// position 2, then 3, and return 3.
			mid = (top + bottom) / 2;
			Chapter2 chapter = getChapter(mid);
			if (chapter == null) {
				return -1;
			} else if (chapter != null && chapter.getIndex() == id) {
				return mid;
			} else if (id < chapter.getIndex()) {
				top = mid - 1;
			} else {
				bottom = mid + 1;
			}
		}
		return -1;
	}

	/**
	 * 通过章节名称返回章节位置
	 */
	public synchronized int findPositionByTitle(String title) {
		if (title == null) {
			return -1;
		}

		int size = size();
		for (int i = 0; i < size; i++) {
			Chapter2 chapter = chapters.get(i);
			if (chapter != null) {
				String chapterTitle = chapter.getTitle();
				if (chapterTitle == null) {
					chapterTitle = "";
				} else {
					chapterTitle = chapterTitle.trim();
				}

				// Both sides are trimmed and a null chapter title counts as empty, so " 第一章 "
				// matches "第一章".
				if (chapterTitle.equals(title.trim())) {
					return i;
				}
			}
		}
		return -1;
	}

	public ArrayList<Chapter2> getChapters() {
		// The same list object the other methods use is returned, and callers use it without the
		// instance lock.
		return chapters;
	}

	public void clear() {
		if (chapters != null) {
			chapters.clear();
		}
	}
}
