/*
 * Turns reader lifecycle callbacks into statistics events. Resume stores the uptime and reports
 * that reading started, with the current book's read type. Pause reports the time since that
 * resume as reading time. Start queues an open-reader report on a background thread, and a page
 * turn into another chapter reports a chapter read. Pause relies on a resume having come before
 * it, since both use resumeTime.
 */
package com.baidu.searchbox.reader.litereader;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.searchbox.reader.interfaces.LiteReaderLifecycleAdapter;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;
import com.baidu.searchbox.reader.utils.StatisticUtils;

import org.geometerplus.fbreader.book.Book;

/**
 * @Description 阅读器生命周期统计
 */

public final class LiteReaderLifecycleStat extends LiteReaderLifecycleAdapter {

    @Override
    public void onActivityPause(Context activity) {
        super.onActivityPause(activity);
        pauseTime = SystemClock.uptimeMillis();
        // The duration is a plain subtraction: a resume at 10000 and a pause at 25000 give
        // "15000ms". With no earlier resume, resumeTime is still 0, so the whole uptime is
        // reported.
        String duration = (pauseTime - resumeTime) + "ms";
        StatisticListener listener = StatisticManager.getInstance().getListener();
        if (listener != null) {
            listener.onStatisticEvent(StatisticEvent.EVENT_LOG_READING_TIME, duration, "" + 1);
        }
    }

    @Override
    public void onActivityResume(Context activity) {
        super.onActivityResume(activity);
        resumeTime = SystemClock.uptimeMillis();
        Book book = ReaderBookRepository.getInstance().getBook();
        StatisticListener listener = StatisticManager.getInstance().getListener();
        // With no book loaded the event still fires, carrying an empty read type.
        String readType = "";
        if (book != null) {
            readType = book.getReadType() + "";
        }
        if (listener != null) {
            listener.onStatisticEvent(StatisticEvent.UBC_EVENT_START_READING, readType, "");
        }

    }

    @Override
    public void onActivityStart(Context activity) {
        super.onActivityStart(activity);
        // The report runs off the calling thread after a 300 ms delay, so onActivityStart returns
        // at once.
        ThreadUtils.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                StatisticUtils.ubcOpenReader(-1);
            }
        }, 300);
    }

    /**
     * Both hold SystemClock.uptimeMillis values, which stop while the device is in deep sleep, so
     * sleep time is not counted as reading.
     */
    private long pauseTime = 0;
    private long resumeTime = 0;

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        super.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
        // Turns within one chapter report nothing; only a change of chapter index sends the
        // report.
        if (oldChapterIndex != newChapterIndex) {
            StatisticUtils.ubcReadChapter(newPageIndex);
        }

    }

}
