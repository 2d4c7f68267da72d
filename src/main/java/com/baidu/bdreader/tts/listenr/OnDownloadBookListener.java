/*
 * Callback requesting a book download by id, with its chapter count.
 */
package com.baidu.bdreader.tts.listenr;

public interface OnDownloadBookListener {
    void download(String bookId, int chapterCount);
}
