/*
 * Follow-up to a failed page build. It requests no new pages itself. It moves the view to the
 * adjusted page for the requested position, reports that page to the jump listener as a success,
 * and signals a failed data load if voice reading is active.
 */
package com.baidu.searchbox.reader.litereader.view;

class GoPositionRetryRunnable implements Runnable {

    final GoPositionPageListener pageListener;

    GoPositionRetryRunnable(GoPositionPageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void run() {
        int pageIndex = pageListener.liteReaderView.getAdjustedPosition(pageListener.position, pageListener.source);
        this.pageListener.liteReaderView.positionToPage(pageIndex);
        if (this.pageListener.listener != null) {
            this.pageListener.listener.onSuccess(this.pageListener.position, pageIndex);
        }
        if (this.pageListener.liteReaderView.voicePlaying) {
            this.pageListener.liteReaderView.notifyMoreDataLoadFailed();
        }
    }
}
