/*
 * Deferred task that refreshes the reader's top title for the wrapper's chapter index when it
 * runs.
 */
package com.baidu.searchbox.reader.litereader.view;

class UpdateTopTitleRunnable implements Runnable {


    final ChapterPageWrapperListener wrapper;

    UpdateTopTitleRunnable(ChapterPageWrapperListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.liteReaderView.updateTopTitle(wrapper.chapterIndex);
    }
}
