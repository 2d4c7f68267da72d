/*
 * Serves the reader's catalog, chapter and chapter extra requests for a book. Each load first
 * checks the book info and id. A missing id or a negative value from safeToLong is reported at
 * once through callback.onError with code 2 on the calling thread. When getPiratedWebsiteReadExp
 * is true, the catalog or chapter is built synchronously from data the repository or chapter
 * already holds. Otherwise a task posted to ElasticTaskExecutor tries ReaderDataRepository's cache
 * first, unless forceUpdate is set, and then falls back to the server. Callbacks can therefore
 * arrive either on the caller's thread or on a background thread.
 */
package com.baidu.searchbox.story.reader;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.piratedwebsite.PiratedWebsiteManager;

public class ReaderDataService implements IReaderDataService {
    private static final String TAG = "ReaderDataService";

    @Override
    public void updatePiratedCatalog() {
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        // With no book info the URL is empty, so the isEmpty check below skips the catalog fetch.
        String catalogUrl = bookInfo != null ? bookInfo.getmPiratedWebsiteWebSiteCatalogUrl() : "";
        if (!TextUtils.isEmpty(catalogUrl)) {
            PiratedWebsiteManager.getInstance().fetchCatalog("getMenu", catalogUrl);
        }
    }

    @Override
    public void loadPiratedCatalog(final BookInfo bookInfo, final boolean forceUpdate, final LoadDataCallback<Catalog> callback) {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.getId())) {
            NovelLog.d(TAG, "loadPiratedCatalog: bookid is empty");
            callback.onError(2, "bookid is empty");
            return;
        }
        final long bookId = NovelUtility.safeToLong(bookInfo.getId());
        if (bookId < 0) {
            NovelLog.d(TAG, "loadPiratedCatalog: bookid is invalid");
            callback.onError(2, " bookid is invalid");
            return;
        }
        // This branch answers synchronously from catalog data the repository already holds for
        // this book id and never goes to the cache or the server.
        if (bookInfo.getPiratedWebsiteReadExp()) {
            Catalog catalog = NovelUtility.toCatalog(ReaderDataRepository.getInstance().getCatalogData(bookId));
            // 从点击到获取目录的耗时统计
            NovelStatistics2.record("start_reader_hijack", "",
                    System.currentTimeMillis() - NovelJavaScriptInterface.clickTimeStamp + "", bookId + "", "");
            callback.onSuccess(catalog);
        } else {
            // The book info is stored in the repository before the background task is queued.
            ReaderDataRepository.getInstance().saveBookInfo(bookInfo);
            // 优先从缓存获取目录数据
            ElasticTaskExecutor.postOnElastic(new Runnable() {
                @Override
                public void run() {
                    // With forceUpdate set, the cache is skipped and the server is always asked. A
                    // null cache result falls through to the server load as well.
                    if (!forceUpdate) {
                        Catalog cachedCatalog = ReaderDataRepository.getInstance().getCachedCatalog(bookInfo);
                        if (cachedCatalog != null) {
                            NovelLog.d(TAG, "loadPiratedCatalog: get from cache success");
                            callback.onSuccess(cachedCatalog);
                            return;
                        }
                    }
                    ReaderDataRepository.getInstance().loadCatalogFromServer(bookId, callback);
                }
            }, "loadPiratedCatalog", 1);
        }
    }

    @Override
    public void loadPiratedChapter(final BookInfo bookInfo, final Chapter chapter, final int index, final boolean forceUpdate, final LoadDataCallback<Chapter> callback) {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.getId()) || chapter == null) {
            NovelLog.d(TAG, "loadPiratedChapter: input params is invalid");
            callback.onError(2, "input params is invalid");
            return;
        }
        // bookId检查
        long bookId = NovelUtility.safeToLong(bookInfo.getId());
        if (bookId < 0) {
            NovelLog.d(TAG, "loadPiratedChapter: bookid is invalid");
            callback.onError(2, "bookid is invalid");
            return;
        }

        NovelLog.d(TAG, "loadPiratedChapter: bookId " + bookInfo.getId() + "-chapterId" + chapter.getId()
                + "-chapterIndex" + chapter.getChapterIndex() + "forceUpdate: " + forceUpdate);

        if (bookInfo.getPiratedWebsiteReadExp()) {
            // 处理网页拿到的阅读内容，解码正文并补全换行符
            String chapterTitle = chapter.getTitle();
            String chapterContent = chapter.getContent();
            // Empty content is handed to the repository's loadChapter along with the index. The
            // return keeps the post-processing below from running on that chapter.
            if (TextUtils.isEmpty(chapterContent)) {
                ReaderDataRepository.getInstance().loadChapter(chapter, index, callback);
                return;
            }

            // Content is known to be non-empty at this point, so only the title decides. With an
            // empty title, the content is stored as is, without decoding or a trailing line break.
            // If the decoded text is "line", it becomes "line\r\n", while text already ending in
            // "\r\n" is left unchanged.
            if (!TextUtils.isEmpty(chapterTitle) && !TextUtils.isEmpty(chapterTitle) && !TextUtils.isEmpty(chapterContent)) {
                chapterTitle = chapterTitle.trim();
                chapterContent = NovelUtility.decode(chapterContent);
                if (!chapterContent.endsWith("\r\n")) {
                    chapterContent += "\r\n";
                }
            }

            // The passed-in chapter is modified in place and returned as the result: marked free
            // with "1", day-night value 0 and normal status.
            chapter.setTitle(chapterTitle);
            chapter.setContent(chapterContent);
            chapter.setFree("1");
            chapter.setDayNight(0);
            chapter.setStatus(Chapter.StatusType.STATUS_NORMAL);
            callback.onSuccess(chapter);
        } else {
            ElasticTaskExecutor.postOnElastic(new Runnable() {
                @Override
                public void run() {
                    if (!forceUpdate) {
                        // The cache lookup uses only the chapter id, not the book id.
                        Chapter cachedChapter = ReaderDataRepository.getInstance().getCachedChapter(chapter.getId());
                        if (cachedChapter != null) {
                            NovelLog.d(TAG, "loadPiratedChapter: get from cache success");
                            callback.onSuccess(cachedChapter);
                            return;
                        }
                    }
                    // Reached on a cache miss or a forced update, and the repository reports the
                    // result to the same callback.
                    ReaderDataRepository.getInstance().loadChapterFromServer(bookInfo, chapter, callback);
                }
            }, "loadPiratedChapter", 1);
        }
    }

    @Override
    public void loadPiratedChapterExtra(final BookInfo bookInfo, final boolean forceUpdate, final LoadDataCallback<PiratedChapterExtra> callback) {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.getId())) {
            NovelLog.d(TAG, "loadPiratedChapterExtra: bookid is empty");
            callback.onError(2, "bookid is empty");
            return;
        }
        final long bookId = NovelUtility.safeToLong(bookInfo.getId());
        if (bookId < 0) {
            NovelLog.d(TAG, "loadPiratedChapterExtra: bookid is invalid");
            callback.onError(2, " bookid is invalid");
            return;
        }
        NovelLog.d(TAG, "loadPiratedChapterExtra:" + bookInfo.getId());
        // Queued with priority 2, while the catalog and chapter loads above use priority 1.
        ElasticTaskExecutor.postOnElastic(new Runnable() {
            @Override
            public void run() {
                if (!forceUpdate) {
                    // 优先从本地获取
                    PiratedChapterExtra chapterExtra = ReaderDataRepository.getInstance().getChapterExtra(bookInfo);
                    if (chapterExtra != null) {
                        callback.onSuccess(chapterExtra);
                        return;
                    }
                }
                ReaderDataRepository.getInstance().loadChapterExtra(bookId, callback);
            }
        }, "loadPiratedChapterExtra", 2);
    }
}
