/*
 * Runs on the UI thread after a jump's chapter pages are built. It puts the pages into the
 * adapter, moves to the resolved page, updates the page being read aloud, and reports the result
 * to the jump listener before scheduling voice playback to resume.
 */
package com.baidu.searchbox.reader.litereader.view;

import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.List;

/**
 * 跳转章节runnable
 */
class GoPositionLoadRunnable implements Runnable {
    final GoPositionPageListener pageListener;
    final List list;

    GoPositionLoadRunnable(GoPositionPageListener listener, List list) {
        this.pageListener = listener;
        this.list = list;
    }

    @Override
    public void run() {
        // With no RecyclerView the jump fails with code -4. The voice-failure notice is nested
        // inside the listener check, so it is skipped when there is no listener.
        if (this.pageListener.liteReaderView.recyclerView == null) {
            if (this.pageListener.listener != null) {
                this.pageListener.listener.onError(-4, "recyclerView is null");
                if (this.pageListener.liteReaderView.voicePlaying) {
                    this.pageListener.liteReaderView.notifyMoreDataLoadFailed();
                }
            }
            return;
        }
        LiteReaderActivity liteReaderActivity = ReaderUtility.getLightReader();
        if (liteReaderActivity != null) {
            liteReaderActivity.getBookInfo();
        }
        // Example: a jump from position 5 to 6 with loadType 0 appends to the current data, while
        // a jump to 8, or any jump with loadType 1, replaces it.
        if (Math.abs(this.pageListener.lastPosition - this.pageListener.position) <= 1 && this.pageListener.loadType != 1) {
            //小于等于一章内的跳转原来的数据后追加
            this.pageListener.liteReaderView.adapter.addListData(list);
        } else {
            this.pageListener.liteReaderView.adapter.setData(list);
        }
        int pageIndex = pageListener.liteReaderView.getAdjustedPosition(pageListener.position, pageListener.source);
        this.pageListener.liteReaderView.positionToPage(pageIndex);
        if (this.pageListener.liteReaderView.voicePlaying) {
            // previousPage keeps the page that was being read aloud before playback switches to
            // the adapter page at the new index.
            this.pageListener.liteReaderView.previousPage = this.pageListener.liteReaderView.playingTTSPage;
            this.pageListener.liteReaderView.playingTTSPage = this.pageListener.liteReaderView.adapter.getTextPage(pageIndex);
        }
        if (this.pageListener.listener != null) {
            this.pageListener.listener.onSuccess(this.pageListener.position, pageIndex);
        }
        pageListener.liteReaderView.scheduleVoiceResume();
    }
}
