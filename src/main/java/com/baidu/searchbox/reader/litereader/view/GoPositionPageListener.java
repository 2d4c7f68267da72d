/*
 * Receives the chapter-page build result for a jump to a position. A success with pages hands them
 * to GoPositionLoadRunnable on the UI thread, and an empty or null list reports error -2 to the
 * jump listener. A build error schedules GoPositionRetryRunnable. Both paths first clear the
 * view's goPositionLoading flag.
 */
package com.baidu.searchbox.reader.litereader.view;

import com.baidu.searchbox.reader.litereader.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

/**
 * 跳转章节的listener实现
 */
class GoPositionPageListener implements TextRenderEngine.BuildChapterPageListener {

    final LiteReaderView liteReaderView;
    final LiteReaderView.IGoPositionListener listener;
    /**
     * In GoPositionLoadRunnable, lastPosition, position and loadType together decide whether the
     * new pages are appended or replace the adapter data; source feeds the page-index adjustment.
     */
    final int lastPosition;
    final int position;
    final int loadType;
    final String source;

    GoPositionPageListener(LiteReaderView liteReaderView, LiteReaderView.IGoPositionListener listener, int lastPosition,
                                  int position, int loadType,String source) {
        this.liteReaderView = liteReaderView;
        this.listener = listener;
        this.lastPosition = lastPosition;
        this.position = position;
        this.loadType = loadType;
        this.source=source;
    }

    @Override
    public void onError(String msg) {
        ReaderLog.d("LiteReaderView", "goToPosition onError:" + msg);
        liteReaderView.goPositionLoading = false;
        // The retry runs 100 ms later through the view's own message queue, so it executes on the
        // UI thread.
        this.liteReaderView.postDelayed(new GoPositionRetryRunnable(this), 100);

    }

    @Override
    public void onSuccess(List<ZLTextPage> list) {
        this.liteReaderView.goPositionLoading = false;
        if (list == null || list.size() == 0) {
            //data is empty
            if (listener != null) {
                listener.onError(-2, "data is empty");
            }
            if (this.liteReaderView.voicePlaying) {
                this.liteReaderView.notifyMoreDataLoadFailed();
            }
        } else {
            ThreadUtils.runOnUiThread(new GoPositionLoadRunnable(this, list));
        }
    }

}
