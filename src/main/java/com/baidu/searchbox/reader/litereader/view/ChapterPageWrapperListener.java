/*
 * Wraps a chapter-page build listener and forwards each result to it first. For the item at
 * position 0 only, it also refreshes the reader's top title for chapterIndex, and on success it
 * records StatisticUtils.ubcChapterLinkTextShow for that chapter. Nothing at all happens when the
 * wrapped listener is null.
 */
package com.baidu.searchbox.reader.litereader.view;

import com.baidu.searchbox.reader.litereader.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.utils.StatisticUtils;

import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

class ChapterPageWrapperListener implements TextRenderEngine.BuildChapterPageListener {


    final LiteReaderView liteReaderView;
    final TextRenderEngine.BuildChapterPageListener listener;
    final int position;
    final int chapterIndex;

    ChapterPageWrapperListener(LiteReaderView liteReaderView, TextRenderEngine.BuildChapterPageListener listener, int position, int chapterIndex) {
        this.liteReaderView = liteReaderView;
        this.listener = listener;
        this.position = position;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onError(String msg) {
        if (listener != null) {
            listener.onError(msg);
            if (position == 0) {
                liteReaderView.updateTopTitle(chapterIndex);
            }
        }
    }

    @Override
    public void onSuccess(List<ZLTextPage> list) {
        if (listener != null) {
            listener.onSuccess(list);
            if (position == 0) {
                // On success the title refresh is posted to the UI thread with a 300 ms delay
                // through UpdateTopTitleRunnable, whereas onError updates the title directly on
                // the calling thread.
                ThreadUtils.runOnUiThread(new UpdateTopTitleRunnable(this), 300);
                StatisticUtils.ubcChapterLinkTextShow(chapterIndex);
            }
        }
    }
}
