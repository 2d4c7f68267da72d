/*
 * Lays out every page of one book chapter and caches the result by chapter index.
 * buildChapterTextPages answers from the cache when it can. Otherwise a background task runs
 * createChapterPages, which checks the chapter in the repository's text model list, gets its start
 * cursor and hands off to createPagesFromCursor. There each new page is chained from the previous
 * one until the loop's end test holds. A non-empty list is cached and passed to onSuccess;
 * anything else ends in onError. drawTextPage renders a single page, and clear empties the cache.
 */
package com.baidu.searchbox.reader.litereader;

import reader.engine.core.app.action.ReaderActionDispatcher;

import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.i;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.w;
import org.geometerplus.zlibrary.text.view.z;

/**
 * @ClassName TextRenderEngine
 */
public class TextRenderEngine {
    private static TextRenderEngine instance = null;
    /**
     * Defaults to READER_TYPE_OLD (1); the setter accepts any int, since ReaderType declares no
     * allowed values.
     */
    private int readerType = READER_TYPE_OLD;
    public static final int READER_TYPE_LITE = 0;
    public static final int READER_TYPE_OLD = 1;
    @ReaderType
    public int getReaderType() {
        return readerType;
    }

    public void setReaderType(@ReaderType int readerType) {
        this.readerType = readerType;
    }

    /**
     * reader type
     */
    public @interface ReaderType {

    }

    /**
     * onSuccess may arrive on the caller's thread for a cache hit or on the worker thread after a
     * build; onError only arrives on the worker thread.
     */
    public interface BuildChapterPageListener {
        void onSuccess(List<ZLTextPage> textPageList);
        void onError(String error);

    }

    /**
     * 生成章节的所有page缓存，Integer代表章节index，保存当前章节所有的Page
     */
    private ConcurrentHashMap<Integer, List<ZLTextPage>> chapterPagesCache = new ConcurrentHashMap<>();

    public static TextRenderEngine getInstance() {
        if (instance == null) {
            instance = new TextRenderEngine();
        }
        return instance;
    }

    /**
     * Returns null, never an empty list, in these cases: a negative index, a missing application,
     * a missing text model list or one whose m() is 0, a chapter state of
     * FAILED_NETWORK_DATA_ERROR, no start cursor, or any exception.
     */
    private List<ZLTextPage> createChapterPages(ZLPaintContext paintContext, int currentChapterIndex) {
        try {
            if (currentChapterIndex < 0) {
                ReaderLog.d("TextRenderEngine","currentChapterIndex is invalid");
                return null;
            }
            // If this cast fails it throws ClassCastException, which the catch below turns into a
            // null result.
            FBReaderApp fbReaderApp = (FBReaderApp)ReaderBaseApplication.Instance();
            if (fbReaderApp == null) {
                ReaderLog.d("TextRenderEngine","fbReaderApp is invalid");
                return null;
            }
            ZLTextModelList textModelList = ReaderBookRepository.getInstance().getTextModelList();
            if (textModelList == null || textModelList.m() == 0) {
                ReaderLog.d("TextRenderEngine","chapter content is empty");
                return null;
            } else {
                ZLTextModelList.ChapterState state = textModelList.a(currentChapterIndex);
                if(state == ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR) {
                    ReaderLog.d("TextRenderEngine","ChapterState is error");
                    return null;
                }

                z currentPageStartCursor = textModelList.a(currentChapterIndex, i.b(0, 0, 0));
                if (currentPageStartCursor == null) {
                    ReaderLog.d("TextRenderEngine","currentPageStartCursor is null");
                    return null;
                }
                ZLTextPage page = new ZLTextPage();
                // page.f is set to the chapter index before the call, because the first-page
                // lookup in createPagesFromCursor reads it back.
                page.f = currentChapterIndex;
                List<ZLTextPage> list = createPagesFromCursor(paintContext, fbReaderApp.W(), currentChapterIndex, page, currentPageStartCursor);
                return list;
            }
        } catch (Exception e) {
            ReaderLog.e("TextRenderEngine",e.getMessage());
            return null;
        }

    }

    /**
     * Any null argument gives null. Otherwise the list holds the first page, plus one more page
     * for each pass of the loop.
     */
    private List<ZLTextPage> createPagesFromCursor(ZLPaintContext paintContext, w mTextView, int currentChapterIndex, ZLTextPage page, z currentPageStartCursor) {
        if (mTextView == null || paintContext == null || page == null || currentPageStartCursor == null) {
            return null;
        }
        mTextView.a(paintContext);
        List<ZLTextPage> pageList = new ArrayList<>();
        page.a.c(currentPageStartCursor);
        mTextView.a(page);
        mTextView.a(page, page.a, page.b);
        ZLTextModelList textModelList = ReaderBookRepository.getInstance().getTextModelList();
        // g is filled only when j() on the page's a returns false and a model list exists;
        // otherwise it keeps its default.
        if (!page.a.j() && textModelList != null) {
            page.g = textModelList.a(page.f, page.a);
        }
        page.h = ZLTextPage.PageDataState.Ready;
        pageList.add(page);
        // The loop ends once h() on the last page's b returns true, so ending the loop depends on
        // that call alone.
        while (!page.b.h()) {

            ZLTextPage nextPage = new ZLTextPage();
            nextPage.f = currentChapterIndex;
            // Each new page is seeded from the previous page's b, which chains the pages in order.
            nextPage.a.c(page.b);
            mTextView.a(nextPage);
            mTextView.a(nextPage, nextPage.a, nextPage.b);
            // The check is on nextPage's own start cursor.
            if (!nextPage.a.j() && textModelList != null) {
                nextPage.g = textModelList.a(currentChapterIndex, nextPage.a);
            }
            nextPage.h = ZLTextPage.PageDataState.Ready;
            page = nextPage;
            pageList.add(page);

        }
        return pageList;

    }

    /**
     * Returns false when the dispatcher, current view or page is missing. Returns true when
     * zlView.a gives data, and also when it gives null but j() on the page's b is true.
     */
    public boolean drawTextPage(ZLPaintContext paintContext, ZLTextPage textPage) {
        ReaderActionDispatcher dispatcher = (ReaderActionDispatcher)ReaderBaseApplication.Instance();
        if (dispatcher == null) {
            return false;
        }
        ZLView zlView = dispatcher.getCurrentView();
        if (zlView == null) {
            return false;
        }
        if (textPage == null) {
            return false;
        }
        ZLTextModelList.a_2 currentPageData = zlView.a(paintContext, textPage);
        if (currentPageData == null && textPage.b.j()) {
            // This placeholder only changes the returned boolean and is not kept or passed on. For
            // example, a null result with b.j() false returns false.
            currentPageData = new ZLTextModelList.a_2(null, -1, i.b(0, 0, 0));
        }
        if (currentPageData != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A hit returns the cached list itself, so every caller shares the same instance.
     */
    private List<ZLTextPage> getCachedPages(int chapterIndex) {
        if (chapterPagesCache != null) {
            return chapterPagesCache.get(chapterIndex);
        }
        return null;
    }

    /**
     * 构建当前章节所有Page的PageData数据
     * @param chapterIndex
     */
    public void buildChapterTextPages(final ZLPaintContext paintContext, final int chapterIndex, final BuildChapterPageListener listener) {
        ReaderLog.d("TextRenderEngine","buildChapterTextPages:" + chapterIndex);
        // The cache is used only when a listener is given. With a null listener, the chapter is
        // rebuilt in the background and replaces the cached list.
        final List<ZLTextPage> cacheList = getCachedPages(chapterIndex);
        if (cacheList != null && listener != null) {
            ReaderLog.d("TextRenderEngine","match chapter pages cache, chapterindex:" + chapterIndex);
            listener.onSuccess(cacheList);
            return;
        }

        // Nothing tracks a build already running, so two calls for the same uncached chapter both
        // lay it out, and the later put wins.
        ThreadUtils.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                List<ZLTextPage> pageList = createChapterPages(paintContext, chapterIndex);
                // Null or empty results are not cached, so the next call for this chapter tries
                // again.
                if (pageList != null && pageList.size() > 0) {
                    chapterPagesCache.put(chapterIndex, pageList);
                    if (listener != null) {
                        listener.onSuccess(pageList);
                    }
                    ReaderLog.d("TextRenderEngine","buildChapterTextPages onSuccess pagelist size:" + pageList.size());
                } else {
                    if (listener != null) {
                        listener.onError("no textpage list");
                    }
                    ReaderLog.d("TextRenderEngine","buildChapterTextPages onError:" + "no textpage list");

                }

            }
        });

    }

    /**
     * Drops only the map entries; lists already passed to listeners stay usable by whoever holds
     * them.
     */
    public void clear() {
        if (chapterPagesCache != null) {
            chapterPagesCache.clear();
        }
    }
}
