/*
 * Declares a book strategy: choose the play chapter from a Book and a position string, load one
 * chapter or a chapter with its successor by href, prepare lines, and release.
 */
package com.baidu.bdreader.tts.strategy;

import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;

public interface IBookStrategy {

    void getPlayChapter(Book book, String position);

    void loadChapter(String bookId, String filePath, String href, Chapter chapter);

    void loadChapter(String bookId, String filePath, String href, String nextHref, Chapter chapter, Chapter nextChapter);

    void prepareLine();

    void release();
}
