/*
 * Supplies the current book, with forced reload and a cache reset.
 */
package com.baidu.bdreader.tts.provider;

import com.baidu.bdreader.tts.modle.Book;

public interface IBookProvider {
    Book getBookInfo();

    Book getBookInfo(boolean isForce);

    void reset();
}
