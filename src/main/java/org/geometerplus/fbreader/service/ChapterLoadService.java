/*
 * Runs a background request for the available sources of one chapter and passes them to a
 * ChapterLoadListener. loadChapter cancels any running thread before it starts a new
 * ChapterLoadThread. That thread reads the chapter entry from the model list's directory, waits on
 * the resource service callback, then calls onSuccess, onFailure or onCancelled. The most recently
 * built service is kept as a static instance: the constructor sets it, and release clears it.
 */
package org.geometerplus.fbreader.service;

import android.text.TextUtils;

import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterSourceInfo;
import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.service.ZLResourceServiceCallback;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public class ChapterLoadService {
    /**
     * Holds the last service built. Each constructor call overwrites it, so getInstance returns
     * only the newest one.
     */
    private static ChapterLoadService instance = null;
    private ZLResourceServiceCallback callback;
    private ChapterLoadThread loadThread = null;

    public ChapterLoadService(ZLResourceServiceCallback resourceCallback) {
        this.callback = resourceCallback;
        setInstance(this);
    }

    public static void setInstance(ChapterLoadService i) {
        instance = i;
    }

    public static ChapterLoadService getInstance() {
        return instance;
    }

    /**
     * Cancelling sets the thread's flag and notifies the callback but does not wait for the
     * thread. The dropped thread may still call its listener afterwards.
     */
    public void cancelLoading() {
        if (loadThread != null) {
            loadThread.cancel();
        }
        loadThread = null;
    }

    /**
     * The previous load is cancelled, not awaited, so its listener may get onCancelled while the
     * new request runs.
     */
    public void loadChapter(Book book, ZLTextModelList modelList, int position, ChapterLoadListener listener) {
        if (loadThread != null) {
            loadThread.cancel();
        }
        loadThread = new ChapterLoadThread(book, modelList, position, listener);
        loadThread.start();
    }

    public void release() {
        if (loadThread != null) {
            loadThread.cancel();
        }
        // The callback is dropped after cancelling, so getCallback on this service returns null
        // from now on.
        callback = null;
        loadThread = null;
        // Clears the static instance only if no other service replaced it after this one was built.
        if (instance == this) {
            instance = null;
        }
    }

    public ZLResourceServiceCallback getCallback() {
        return callback;
    }

    /**
     * Each run that gets past the library and activity check makes at most one of these calls, and
     * a run that stops at that check makes none.
     */
    public interface ChapterLoadListener {
        void onSuccess(List<ChapterSourceInfo> sources, String selectedId);
        void onFailure();
        void onCancelled();
    }

    private static class ChapterLoadThread extends Thread {
        private final Book book;
        private final ZLTextModelList modelList;
        private final int chapterIndex;
        private final ChapterLoadListener listener;
        /**
         * Set by cancel and read by run once the wait for sources returns.
         */
        private boolean cancelled;

        public ChapterLoadThread(Book book, ZLTextModelList modelList,
                int chapterIndex, ChapterLoadListener listener) {
            this.book = book;
            this.modelList = modelList;
            this.chapterIndex = chapterIndex;
            this.listener = listener;
            this.cancelled = false;
        }

        /**
         * The flag is set before the callback is notified, so a run woken by that notification
         * finds it set. When the library, activity, service or callback is missing, only the flag
         * changes.
         */
        public void cancel() {
            this.cancelled = true;
            ZLAndroidLibrary zLib = (ZLAndroidLibrary) ZLibrary.Instance();
            if (zLib == null || zLib.getActivity() == null) {
                return;
            }
            ChapterLoadService loadService = ReaderServiceHelper.getLoadResourceListService(
                    zLib.getActivity().getActivity());
            if (loadService == null) {
                return;
            }
            ZLResourceServiceCallback callback = loadService.getCallback();
            if (callback != null) {
                // let the callback stop waiting for data
                callback.notifyLoadDataFinished();
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            // Without the library or its activity, the run ends with no listener call.
            ZLAndroidLibrary zLib = (ZLAndroidLibrary) ZLibrary.Instance();
            if (zLib == null || zLib.getActivity() == null) {
                return;
            }

            ChapterLoadService loadService = ReaderServiceHelper.getLoadResourceListService(
                    zLib.getActivity().getActivity());
            if (loadService == null) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }

            ZLResourceServiceCallback callback = loadService.getCallback();
            if (callback == null) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }

            if (book == null || TextUtils.isEmpty(book.getNovelId()) || modelList == null) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }

            ChapterList bookDirectory = modelList.getBookDirectory();

            if (bookDirectory == null) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }

            if (chapterIndex < 0 || chapterIndex >= bookDirectory.getChapterCount()) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }

            // The index was checked above against getChapterCount. The request chapter carries the
            // entry's id, title and extra info, plus extras that ReaderUtility copies from the
            // entry.
            ChapterList.ChapterEntry entry = bookDirectory.getChapterEntry(chapterIndex);
            Chapter chapter = new Chapter(entry.getChapterId(), entry.getChapterTitle(), null, entry.getExtraInfo());
            ReaderUtility.setExtrasFromInfoToChapter(chapter, entry);

            callback.waitToLoadChapterSources(book.createBookInfo(),
                    new Catalog(bookDirectory.getCatalogId(),bookDirectory.isCatalogStable(),bookDirectory.getCatalogExtraInfo()), chapter);

            // A cancelled run reports onCancelled without reading the callback's result, whatever
            // that result is.
            if (isCancelled()) {
                if (listener != null) {
                    listener.onCancelled();
                }
                return;
            }

            if (callback.getResultCode() == 0) {
                Object[] objects = callback.getResultObject();
                // Only objects[0] is checked to be a List; objects[1], when present, is then cast to
                // String for the selected source id.
                if (objects != null && objects.length > 0 && objects[0] instanceof List) {
                    List objList = (List) objects[0];
                    // When the result holds only one element, the selected id is null.
                    String selectedId = objects.length > 1 ? (String) objects[1] : null;
                    List<ChapterSourceInfo> list = new ArrayList<ChapterSourceInfo>();
                    // Elements that are not ChapterSourceInfo are dropped, so onSuccess may
                    // receive fewer sources than were returned, or an empty list.
                    for (int i = 0; i < objList.size(); i++) {
                        Object obj = objList.get(i);
                        if (obj != null && obj instanceof ChapterSourceInfo) {
                            list.add((ChapterSourceInfo) obj);
                        }
                    }
                    if (listener != null) {
                        listener.onSuccess(list, selectedId);
                    }
                    return;
                }
            }
            // Reached for a non-zero result code, or when objects[0] is not a List.
            if (listener != null) {
                listener.onFailure();
            }
        }

    }
}
