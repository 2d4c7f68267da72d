/*
 * Lays out every chapter of a txt book into pages ahead of time and caches the page lists by
 * chapter index, so that a page can later be found in the cache by its end position.
 * buildTxtAllChapterPages runs on a background thread. For each directory entry it builds a
 * Chapter, then getTxtChapterContent loads and parses the chapter text into a ZLTextModel. After
 * that, generatePageList creates a starting cursor and fillPageList walks it page by page. Results
 * go into the shared static chapterPages map, which clear empties and getCachePageWithEnd
 * searches. A rebuild clears the map first, so lookups miss until each chapter is stored again.
 */
package com.baidu.searchbox.reader.view;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.litereader.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.BookDataUtils;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.b;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.l;
import org.geometerplus.zlibrary.text.view.w;
import org.geometerplus.zlibrary.text.view.z;

/**
 * 构建并缓存txt各章节的分页列表
 */
public class NovelTxtPageNumberUtil {
    private static String logTag = "NovelTxtPageNumberUtil--xyl--txt--page--";

    // 调试日志开关
    public static boolean mIsDebug;

    private static String placeholder = "";
    /**
     * Counts calls to buildTxtAllChapterPages; it is read only by the debug log and is not
     * synchronized.
     */
    private static int buildCount = 0;

    // 存储各章节的分页列表
    private static ConcurrentHashMap<Integer, List<ZLTextPage>> chapterPages = new ConcurrentHashMap<Integer, List<ZLTextPage>>();

    /**
     * Builds the Chapter passed to the content loader for directory entry chapterIndex. The id
     * comes from chapterEntry.a().getCid() and falls back to chapterEntry.c() when a() is null or
     * the cid is empty; a null entry gives null.
     */
    private static Chapter createChapter(g.a_2 chapterEntry, int chapterIndex) {
        if (chapterEntry == null) {
            return null;
        }
        String cid = "";
        if (chapterEntry.a() != null) {
            cid = chapterEntry.a().getCid();
        }
        if (TextUtils.isEmpty(cid)) {
            cid = chapterEntry.c();
        }

        Chapter chapter = new Chapter(cid, chapterEntry.d(), null, chapterEntry.b(), chapterIndex, chapterEntry.f());
        // Extra data from the entry is copied onto the chapter before it is handed to
        // getTxtChapterContent.
        ReaderUtility.setExtrasFromInfoToChapter(chapter, chapterEntry);
        return chapter;
    }

    /**
     * Returns the full page list for one chapter model, or null in several cases: the model is
     * null, chapterIndex is negative, the reader application is missing, no cursor could be made,
     * or any exception is thrown. An exception's message is logged, not rethrown.
     */
    private static List<ZLTextPage> generatePageList(ZLPaintContext paintContext, int chapterIndex,
            ZLTextModel textModel) {
        if (textModel == null) {
            return null;
        }

        try {
            if (chapterIndex < 0) {
                if (mIsDebug) {
                    Log.d(logTag, "generatePageList - currentChapterIndex is invalid");
                }
                return null;
            }

            FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
            if (fbReaderApp == null) {
                if (mIsDebug) {
                    Log.d(logTag, "generatePageList - fbReaderApp is invalid");
                }
                return null;
            }

            // 构建TextCursor
            z layoutCursor = createLayoutCursor(chapterIndex, textModel);
            if (layoutCursor == null) {
                return null;
            }

            // 开始页面布局
            ZLTextPage currentTextPage = new ZLTextPage();
            // The page's f field carries the chapter index; fillPageList sets the same on every
            // following page, and getCachePageWithEnd uses it as the map key.
            currentTextPage.f = chapterIndex;
            // fbReaderApp.W() supplies the view that does the layout; fillPageList returns null if
            // it is null.
            return fillPageList(paintContext, fbReaderApp.W(), chapterIndex, currentTextPage, layoutCursor);
        } catch (Exception e) {
            ReaderLog.e(logTag, e.getMessage());
        }
        return null;
    }

    /**
     * Lays out pages in order from layoutCursor until the b of the last page reports h() as true.
     * Each new page's a is copied from the previous page's b, so the pages chain end to start. A
     * chapter that fits in three pages yields the first page plus two loop passes. Every page gets
     * chapterIndex in f, the Ready state, and an index from the text model list in g when one is
     * set.
     */
    private static List<ZLTextPage> fillPageList(ZLPaintContext paintContext, w textView, int chapterIndex,
            ZLTextPage page, z layoutCursor) {
        if (textView == null || paintContext == null || page == null || layoutCursor == null) {
            return null;
        }

        textView.a(paintContext);

        List<ZLTextPage> pageList = new ArrayList<ZLTextPage>();
        page.a.c(layoutCursor);

        textView.a(page);

        textView.a(page, page.a, page.b);

        ZLTextModelList textModelList = ReaderBookRepository.getInstance().getTextModelList();
        // g is filled only when page.a.j() is false and the repository has a model list; otherwise
        // it stays unset.
        if (!page.a.j() && textModelList != null) {
            ZLTextModelList.a_2 elementIndex =
                    textModelList.a(page.f, page.a);
            page.g = elementIndex;
        }

        page.h = ZLTextPage.PageDataState.Ready;
        pageList.add(page);
        // The loop ends only once h() on the b of the page just added becomes true.
        while (!page.b.h()) {
            ZLTextPage nextTextPage = new ZLTextPage();
            nextTextPage.f = chapterIndex;
            // The next page starts from the previous page's b, so no text falls between two pages.
            nextTextPage.a.c(page.b);

            textView.a(nextTextPage);

            textView.a(nextTextPage, nextTextPage.a, nextTextPage.b);

            if (!page.a.j() && textModelList != null) {
                ZLTextModelList.a_2 elementIndex =
                        textModelList.a(chapterIndex, nextTextPage.a);
                nextTextPage.g = elementIndex;
            }
            nextTextPage.h = ZLTextPage.PageDataState.Ready;
            pageList.add(nextTextPage);
            page = nextTextPage;
        }

        return pageList;
    }

    /**
     * Builds the starting cursor at offset 0 of the model. The inner cursor from l.a(textModel, 0)
     * receives chapterIndex through d and 1 through c, and the wrapping z is set with a(0, 0).
     * Returns null only for a null model.
     */
    private static z createLayoutCursor(int chapterIndex, ZLTextModel textModel) {
        if (textModel == null) {
            return null;
        }
        final l startCursor = l.a(textModel, 0);

        startCursor.d(chapterIndex);
        startCursor.c(1);
        final z layoutCursor = new z();
        layoutCursor.a(startCursor);
        layoutCursor.a(0, 0);
        return layoutCursor;
    }

    /**
     * Rebuilds the whole cache in the background and reports through callback, which may be null.
     * onError(null) is sent only when the reader application or the directory is missing.
     * Otherwise onSuccess(null) follows the loop even if some chapters produced no pages; those
     * chapters are simply absent from chapterPages.
     */
    public static void buildTxtAllChapterPages(final TextRenderEngine.BuildChapterPageListener callback) {
        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        if (fbReaderApp == null) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        if (mIsDebug) {
            Log.d(logTag, "计算次数 = " + buildCount + " 线程 = " + Thread.currentThread().getId());
        }
        buildCount++;

        // The paint context is made on the calling thread from a fresh Canvas and shared by every
        // chapter laid out in the background task.
        final ZLPaintContext paintContext = TextPageView.getPaintContext(new Canvas(), fbReaderApp.I());

        final Runnable postAction = new Runnable() {

            @Override
            public void run() {
                final g directory = ReaderUtility.getDirectory();
                if (directory == null) {
                    if (callback != null) {
                        callback.onError(null);
                    }
                    return;
                }
                if (chapterPages == null) {
                    chapterPages = new ConcurrentHashMap<Integer, List<ZLTextPage>>();
                }
                // Old entries are dropped before rebuilding, so getCachePageWithEnd returns null
                // for a chapter until its new list is stored.
                chapterPages.clear();
                for (int i = 0; i < directory.c(); i++) {
                    g.a_2 chapterEntry = directory.a(i);
                    if (null != chapterEntry) {
                        Chapter chapter = createChapter(chapterEntry, i);
                        ZLTextModel textModel = getTxtChapterContent(i, chapter);
                        if (null != textModel) {
                            List<ZLTextPage> pageList = generatePageList(paintContext, i, textModel);
                            if (pageList != null) {
                                // A chapter with no model or no page list leaves no key, which is
                                // why lookups go by key and not by position.
                                chapterPages.put(i, pageList);
                                if (mIsDebug) {
                                    Log.d(logTag, "构建章节是 =  " + i + " 章节长度是 = " + pageList.size());
                                    for (int j = 0; j < pageList.size(); j++) {
                                        ZLTextPage page = pageList.get(j);
                                        if (page != null) {
                                            Log.d(logTag, "第 " + i + " 章 - " + j + " 坐标 = (" + page.a.e() + " : "
                                                    + page.a.d() + ") - (" + page.b.e() + " : "
                                                    + page.b.d() + ")");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };

        // The loop runs on the thread that ThreadUtils provides, so this method returns before any
        // chapter is built.
        ThreadUtils.runOnAsyncThread(postAction);
    }

    /**
     * Empties the cache; getCachePageWithEnd returns null until the next build stores pages.
     */
    public static void clear() {
        if (chapterPages != null) {
            chapterPages.clear();
        }
    }

    /**
     * 根据页尾位置查询单页缓存
     */
    public static ZLTextPage getCachePageWithEnd(ZLTextPage page) {
        // Returns null for a null page, for an end whose j() is true, for an empty cache, or for a
        // chapter index f that is negative or not cached.
        if (page == null) {
            return null;
        }

        z end = page.b;
        if (end.j()) {
            return null;
        }

        if (chapterPages == null || chapterPages.size() <= 0) {
            return null;
        }

        // The chapter index is looked up as a key, so chapters skipped during the build do not
        // affect the lookup of later chapters.
        if (page.f < 0 || !chapterPages.containsKey(page.f)) {
            return null;
        }

        List<ZLTextPage> chapterPageList = chapterPages.get(page.f);
        if (chapterPageList == null || chapterPageList.size() <= 0) {
            return null;
        }

        int targetEnd_elementIndex = end.e();
        int targetEnd_charIndex = end.d();

        // 逆向查找单页
        for (int i = chapterPageList.size() - 1; i >= 0; i--) {
            ZLTextPage tmp = chapterPageList.get(i);
            if (tmp == null) {
                continue;
            }

            int tmpStart_elementIndex = tmp.a.e();
            int tmpStart_charIndex = tmp.a.d();

            int tmpEnd_elementIndex = tmp.b.e();
            int tmpEnd_charIndex = tmp.b.d();

            // A page whose start equals the target end counts as equalsStart and is rejected.
            // The target end must lie after the page start and no later than the page end.
            boolean equalsStart = (targetEnd_elementIndex == tmpStart_elementIndex && targetEnd_charIndex == tmpStart_charIndex);

            boolean behindStart = (targetEnd_elementIndex > tmpStart_elementIndex || (targetEnd_elementIndex == tmpStart_elementIndex && targetEnd_charIndex >= tmpStart_charIndex));

            boolean aheadEnd = (targetEnd_elementIndex < tmpEnd_elementIndex || (targetEnd_elementIndex == tmpEnd_elementIndex && targetEnd_charIndex <= tmpEnd_charIndex));

            // Positions compare as (element index, char index) pairs, element first. Example: a
            // cached page from (3, 0) to (5, 10) matches a target end of (5, 10) or (4, 2), but
            // not (3, 0), which equals its start. Neighbouring pages share a boundary and the
            // search runs from the last page backwards. So a target end on a boundary is rejected
            // by the later page and matched by the earlier page that ends there.
            if (behindStart && aheadEnd && !equalsStart) {
                return tmp;
            }
        }

        // No cached page of this chapter covers the end position.
        return null;
    }

    public static String getPageNumber(ZLTextModelList.a_2 wordIndex) {
        return "";
    }

    /**
     * Loads one chapter's text through the model service and parses it into a ZLTextModel, or
     * returns null. The chapter must be in the directory's range and the service result code must
     * be 0. The first result object must be a Chapter with a non-empty id, title and content. The
     * content is written to a temporary file, parsed with b.createModel, and the file is removed
     * afterwards.
     */
    public static ZLTextModel getTxtChapterContent(int currentChapterIndex, Chapter chapter) {
        ZLTextModel textModel = null;

        if (chapter == null) {
            return null;
        }

        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        if (fbReaderApp == null) {
            return null;
        }

        final ZLService modelService = ReaderServiceHelper
                .getModelService(fbReaderApp.I());
        if (modelService == null) {
            return null;
        }

        final ZLModelServiceCallback serviceCallback = modelService.getServiceCallback();
        if (serviceCallback == null) {
            return null;
        }

        Book book = fbReaderApp.A();
        BookInfo bookInfo = book.createBookInfo();
        bookInfo.setReadMode(2);

        final g directory = ReaderUtility.getDirectory();

        if (directory != null && currentChapterIndex >= 0 && currentChapterIndex < directory.c()) {
            Catalog catalog = new Catalog(directory.d(), directory.i(),
                    directory.g());
            // The outcome is read right after this call, so the code depends on the call having
            // finished by the time it returns.
            serviceCallback.waitToLoadOrganizedChapter(bookInfo, catalog, chapter, false);
            int resultCode = serviceCallback.getResultCode();
            if (resultCode != 0) {
                return null;
            }

            Object[] resultObject = serviceCallback.getResultObject();
            if (resultObject != null && resultObject.length > 0) {
                if (resultObject[0] instanceof Chapter) {
                    Chapter cachedChapter = (Chapter) resultObject[0];
                    String chapterId = cachedChapter.getId();
                    String chapterTitle = cachedChapter.getTitle();
                    String chapterContent = cachedChapter.getContent();

                    // 判断是否合法
                    if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty(chapterTitle) || TextUtils.isEmpty(chapterContent)) {
                        return null;
                    }

                    // 写入文件
                    String temp_chapterId = String.valueOf(System.currentTimeMillis());
                    int ret = BookDataUtils.writeOnlineChapterContentToFile2(temp_chapterId, chapterTitle, chapterContent);

                    if (ret >= 0) {
                        String modelSite =
                                BookDataUtils.getOnlineChapterModelSite(book.getReadType(), book.getNovelId(), currentChapterIndex, BookDataUtils.getMD5String(chapterId));
                        final Book tempBook =
                                new Book(ZLFile.createFileByPath(BookDataUtils.getOnlineChapterFilePath(temp_chapterId)), modelSite);
                        try {
                            // A parse failure is logged in debug mode and leaves textModel null,
                            // so the method returns null.
                            org.geometerplus.fbreader.bookmodel.b bookTextModel = b.createModel(tempBook, true);
                            textModel = bookTextModel.getTextModel();
                        } catch (Exception e) {
                            if (mIsDebug) {
                                Log.d(logTag, "解析章节数据异常 - " + currentChapterIndex + " error = " + e.getMessage());
                            }
                        } finally {
                            // 删除写入的文件
                            BookDataUtils.deleteOnlineChapterFileIfExists(temp_chapterId);
                        }
                    } else {
                        if (mIsDebug) {
                            Log.d(logTag, "写入章节数据失败 - " + currentChapterIndex);
                        }
                        return null;
                    }
                }
            }
        }
        // Also null when the directory is missing, the index is out of range, or the first result
        // object is not a Chapter.
        return textModel;
    }
}
