/*
 * Singleton data store for the lite reader. It holds the open Book, its ZLTextModelList and a
 * cached PiratedChapterExtra. init must run first: each loader reports error 2 while the book or
 * model list is null, and also when ReaderManager has no data service. loadPiratedDirectory
 * fetches the catalog, merges saved progress into the Book when needed, and installs the built
 * directories in the model list. loadPiratedChapter then picks an entry from that directory by
 * index, adjusts its id for pirated-website reading, and fetches the content. The content is
 * written to a temporary file, parsed into a text model and handed to the model list under that
 * index. saveReaderProgress reads the same model list back to report the reading position, and
 * clear drops all held state.
 */
package com.baidu.searchbox.reader.litereader.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.litereader.util.BookDataUtils;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.ReaderCleanHelper;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.b;
import org.geometerplus.fbreader.fbreader.r;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.model.i;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极速版阅读器界面数据管理
 */

public class ReaderBookRepository {

    private static final String TAG = "ReaderBookRepository";

    private static ReaderBookRepository instance;

    /**
     * Negative codes reach callers through LoadDataCallback.onError from the chapter path. The
     * guard failures elsewhere pass the literal 2, which equals ERROR_WEB_NOVEL_DATA_ERROR.
     */
    public static final int ERROR_CHAPTER_DATA_CHAPTER_UNSHELVE = -101;
    public static final int ERROR_CHAPTER_DATA_BOOK_UNSHELVE = -102;
    public static final int ERROR_CHAPTER_DATA_CONTENT_EMPTY = -103;
    public static final int ERROR_CHAPTER_WRITE_CHAPTER_DATA = -104;
    public static final int ERROR_CHAPTER_PARSE_CONTENT_DATA = -105;
    public static final int ERROR_WEB_NOVEL_DATA_ERROR = 2;

    /**
     * mBook and mTextModelList are set together by init and cleared together by clear; every
     * loader checks both before doing work.
     */
    private Book mBook;
    private ZLTextModelList mTextModelList;
    /**
     * Filled by the first successful getPiratedChapterExtra load and dropped by clear.
     */
    private PiratedChapterExtra mPiratedChapterExtra;

    /**
     * The instance lives for the rest of the process; clear() resets its data but keeps the
     * object.
     */
    public static ReaderBookRepository getInstance() {
        if (instance == null) {
            instance = new ReaderBookRepository();
        }
        return instance;
    }

    /** 清理数据 */
    public void clear() {
        mBook = null;
        // e() is called on the old list before the reference is dropped; a null list is skipped.
        if (mTextModelList != null) {
            mTextModelList.e();
            mTextModelList = null;
        }
        mPiratedChapterExtra = null;
    }

    public Book getBook() {
        return mBook;
    }

    public PiratedChapterExtra getPiratedChapterExtra(){
        return mPiratedChapterExtra;
    }

    /**
     * A cached value is returned at once only when a listener is given. Otherwise the method goes
     * on to the checks and starts a fresh load.
     */
    public void getPiratedChapterExtra(final IReaderDataService.LoadDataCallback<PiratedChapterExtra> listener) {
        if (mPiratedChapterExtra != null && listener != null) {
            listener.onSuccess(mPiratedChapterExtra);
            return;
        }
        if (mBook == null || mTextModelList == null) {
            listener.onError(2, "mBook or modelList is null");
            return;
        }
        IReaderDataService dataService = ReaderManager.getInstance(null).getReaderDataService();
        if (dataService == null) {
            listener.onError(2, "no readerDataService");
            return;
        }

        ReaderLog.d(TAG, "getPiratedChapterExtra start:" + mBook.getNovelId());
        dataService.loadPiratedChapterExtra(mBook.createBookInfo(), true, new IReaderDataService.LoadDataCallback<PiratedChapterExtra>(){
            @Override
            public void onSuccess(PiratedChapterExtra extra) {
                // The cache takes whatever the service returns, so a later call returns straight
                // away only once a non-null extra has been stored.
                mPiratedChapterExtra = extra;
                if (listener != null) {
                    listener.onSuccess(extra);
                }
            }

            @Override
            public void onError(int errCode, String message) {
                if (listener != null) {
                    listener.onError(errCode, message);
                }
            }
        });
    }

    public ZLTextModelList getTextModelList(){
        return mTextModelList;
    }

    public void init(Book book) {
        mBook = book;
        // The model list is keyed by the novel id, "zh" and the book's read type.
        mTextModelList = new i(book.getNovelId(), "zh", book.getReadType());
    }

    /**
     * 获取盗版书章节目录
     */
    public void loadPiratedDirectory(final IReaderDataService.LoadDataCallback<Catalog> listener,
                                     final String progressJson) {
        if (mBook == null || mTextModelList == null) {
            listener.onError(2, "mBook or modelList is null");
            return;
        }
        IReaderDataService dataService = ReaderManager.getInstance(null).getReaderDataService();
        if (dataService == null) {
            listener.onError(2, "no readerDataService");
            return;
        }

        ReaderLog.d(TAG, "loadPiratedDirectory start:" + mBook.getNovelId());
        dataService.loadPiratedCatalog(mBook.createBookInfo(), true, new IReaderDataService.LoadDataCallback<Catalog>() {
            @Override
            public void onSuccess(Catalog catalog) {
                // Checked again because clear() may run while the request is in flight.
                if (mBook == null || mTextModelList == null) {
                    onError(2, "mBook or modelList is null");
                    return;
                }
                // 尝试读取上次阅读进度
                if ((mBook != null && TextUtils.isEmpty(mBook.getChapterId()))
                        || (mBook != null && !TextUtils.isEmpty(progressJson))) {
                    tryToLoadReadProgress(mBook, catalog, progressJson);
                }

                // Must run after the merge, because applyCatalogToModelList reads the book's
                // chapter index and goto-last flag.
                boolean isCataLogFormatRight = applyCatalogToModelList(mBook, mTextModelList,
                        catalog);
                if (isCataLogFormatRight) {
                    if (listener != null) {
                        listener.onSuccess(catalog);
                    }
                } else {
                    // This is the anonymous callback's own onError, so the failure is logged and
                    // forwarded like a service error.
                    onError(2, "result data is invalid");
                }
            }

            @Override
            public void onError(int code, String msg) {
                ReaderLog.d(TAG, "loadPiratedDirectory onError code:" + code + "-msg:" + msg);
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    /**
     * 获取盗版书章节
     * @param readChapterIndex 章节索引
     * @param listener 回调
     * @param type 通过0上次阅读进度，1点击上一章，2点击下一章，3为自动预加载
     */
    public void loadPiratedChapter(final int readChapterIndex,
                                   final IReaderDataService.LoadDataCallback<Chapter> listener,
                                   final int type, final String progressJson) {
        if (mBook == null || mTextModelList == null) {
            listener.onError(2, "mBook or modelList is null");
            return;
        }
        IReaderDataService dataService = ReaderManager.getInstance(null).getReaderDataService();
        if (dataService == null) {
            listener.onError(2, "no readerDataService");
            return;
        }

        g directory = mTextModelList.getBookDirectory();
        if (directory == null) {
            listener.onError(2, "directory is null");
            return;
        }

        // The entry at readChapterIndex must already exist, so the directory has to be loaded
        // first; the Chapter sent to the service is built from that entry.
        g.a_2 chapterInfo = directory.a(readChapterIndex);
        if (chapterInfo == null) {
            listener.onError(2, "chapterInfo is null");
            return;
        }

        Chapter chapter = chapterInfo.a(readChapterIndex);

        LiteReaderActivity liteReader = ReaderUtility.getLightReader();
        // The id is adjusted only when a lite reader is open and its BookInfo has pirated-website
        // reading on; otherwise the chapter is requested as built.
        if(liteReader != null && liteReader.getBookInfo().getPiratedWebsiteReadExp()){
            BookInfo bookInfo = liteReader.getBookInfo();
            // Type 1 (previous chapter) takes g() from the entry one index back as the id. It
            // updates the activity's BookInfo, not the BookInfo sent with the request, which is
            // created fresh from mBook.
            if (type == 1){
                chapterInfo = ReaderUtility.
                        getChapterInfo(readChapterIndex - 1);
                if (chapterInfo != null) {
                    chapter.setId(chapterInfo.g());
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getPiratedWebsiteJsParam())) {
                        bookInfo.setChapterId(chapterInfo.c());
                        bookInfo.setCurrentChapterName(chapterInfo.d());
                    }
                }
            }else if (type == 2){
                // Type 2 (next chapter): uses the entry one index ahead, when there is one.
                chapterInfo = ReaderUtility.
                        getChapterInfo(readChapterIndex + 1);
                if (chapterInfo != null) {
                    // Where the previous-chapter case reads g(), this case reads h() from the
                    // following entry.
                    chapter.setId(chapterInfo.h());
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getPiratedWebsiteJsParam())) {
                        bookInfo.setChapterId(chapterInfo.c());
                        bookInfo.setCurrentChapterName(chapterInfo.d());
                    }
                }
            }else if (type == 0) {
                // 从盗版website目录里取
                g chapterList = ReaderUtility.getPiratedDirectory();
                g.a_2 piratedChapterInfo = chapterList.a(readChapterIndex);
                if (piratedChapterInfo != null && TextUtils.isEmpty(chapter.getId())) {
                    chapter.setId(piratedChapterInfo.c());
                }
                // 获取chapterId后，使用该id向服务器请求数据
                if (!TextUtils.isEmpty(progressJson)) {
                    try {
                        JSONObject progressObject = new JSONObject(progressJson);
                        //进度所在id
                        String currentId = progressObject.optString("lastReadChapterId", "");
                        if (!TextUtils.isEmpty(currentId)) {
                            chapter.setId(currentId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if (type == 3){
                // Preload tries g() of the previous entry first and falls back to h() of the next
                // entry. It fails only if the chapter has no id at all, including the id it was
                // built with.
                String chapterId;
                chapterInfo = ReaderUtility.
                        getChapterInfo(readChapterIndex - 1);
                if (chapterInfo != null && !TextUtils.isEmpty(chapterInfo.g())) {
                    chapterId = chapterInfo.g();
                    chapter.setId(chapterId);
                } else {
                    chapterInfo = ReaderUtility.
                            getChapterInfo(readChapterIndex + 1);
                    if (chapterInfo != null && !TextUtils.isEmpty(chapterInfo.h())) {
                        chapterId = chapterInfo.h();
                        chapter.setId(chapterId);
                    }
                }

                if (TextUtils.isEmpty(chapter.getId())) {
                    listener.onError(2, "chapterInfo is null");
                    return;
                }
            }
        }
        ReaderLog.d(TAG, "loadPiratedChapter start:" + readChapterIndex);
        dataService.loadPiratedChapter(mBook.createBookInfo(), chapter, readChapterIndex,true,
                new IReaderDataService.LoadDataCallback<Chapter>(){
                    @Override
                    public void onSuccess(Chapter result) {
                        ReaderLog.d(TAG, "loadPiratedChapter onSuccess:" + readChapterIndex);
                        if (result != null) {
                            // The status is checked here from the raw result;
                            // processChapterResultData checks it again through BookDataUtils.
                            int piratedChapterStatus = result.getmBookAndChapterStatus();
                            if (piratedChapterStatus == -1) {
                                ReaderLog.d(TAG, "book unshelve");
                                listener.onError(ERROR_CHAPTER_DATA_BOOK_UNSHELVE, "book unshelve");
                                return;
                            }
                            if (piratedChapterStatus == -2) {
                                ReaderLog.d(TAG, "chapter unshelve");
                                listener.onError(ERROR_CHAPTER_DATA_CHAPTER_UNSHELVE, "chapter unshelve");
                                return;
                            }
                        }
                        // A null result still goes on; processChapterResultData then reports
                        // ERROR_WEB_NOVEL_DATA_ERROR.
                        processChapterResultData(mBook, readChapterIndex, mTextModelList, result, type, listener);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ReaderLog.d(TAG, "loadPiratedChapter onError:" + code + "-" + msg);
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                });
    }


    /**
     * Returns silently on a negative index, a null context, a missing model list or directory, or
     * an index at or past directory.c(). For example, with c() returning 20, index 20 is rejected.
     */
    public void saveReaderProgress(Context context, int chapterIndex, String chapterOffset, boolean async) {
        if (chapterIndex < 0 || context == null) {
            return;
        }

        chapterOffset = TextUtils.isEmpty(chapterOffset) ?
                i.b(0, 0, 0) : chapterOffset;
        ZLTextModelList textModelList =
                ReaderBookRepository.getInstance().getTextModelList();
        if (textModelList == null) {
            return;
        }
        g directory = textModelList.getBookDirectory();
        if (directory == null || chapterIndex < 0 || chapterIndex >= directory.c()) {
            return;
        }

        //保存当前阅读进度
        float percentage = textModelList.b(chapterIndex, chapterOffset);

        String chapterName = null;
        int chapterType = 0;
        g.a_2 chapterEntry = directory.a(chapterIndex);
        if (chapterEntry != null) {
            chapterName = chapterEntry.d();
            chapterType = chapterEntry.e();
        }
        BookInfo bookInfo = mBook.createBookInfo();
        bookInfo.setChapterIndex(chapterIndex);
        bookInfo.setChapterOffset(chapterOffset);
        bookInfo.setPercentage(percentage);
        bookInfo.setCurrentChapterName(chapterName);
        bookInfo.setCurrentChapterType(chapterType);
        bookInfo.setCurrentChapterProgress(r.a(bookInfo.getPercentage(), bookInfo.getChapterIndex()));
        bookInfo.setCurrentChapterId(r.a(bookInfo.getChapterIndex()));

        // mBook gets the same index and offset, so the in-memory book matches what was reported.
        mBook.setChapterIndex(chapterIndex);
        mBook.setChapterOffset(chapterOffset);
        ReaderManagerCallback managerCallback = ReaderManager.getInstance(context).getReaderManagerCallback();
        if (managerCallback != null) {
            // async is passed through unchanged to the callback's saveReadProgress.
            managerCallback.saveReadProgress(bookInfo, async);
        }

        // Uses the entry's c(), or "" when there is no entry at this index.
        ReaderCleanHelper.setCurrentModelSite(mBook.getReadType(), mBook.getNovelId(), chapterIndex, (chapterEntry != null ? chapterEntry.c() : ""));
    }

    /**
     * The mBook parameter shadows the field. Checks run in order: status, then the three required
     * strings, then the file write, then the parse. Each failure calls onError once and stops.
     */
    private void processChapterResultData(Book mBook, int readChapterIndex, ZLTextModelList modelList, Chapter result, final int type,
                                          IReaderDataService.LoadDataCallback<Chapter> listener) {
        if (mBook != null && modelList != null && result != null) {
            int piratedChapterStatus = BookDataUtils.getPiratedChapterStatus(result);
            if (piratedChapterStatus == -1) { // 书下架
                ReaderLog.d(TAG, "book unshelve");
                listener.onError(ERROR_CHAPTER_DATA_BOOK_UNSHELVE, "book unshelve");
                return;
            }
            if (piratedChapterStatus == -2) { // 章节下架
                ReaderLog.d(TAG, "chapter unshelve");
                listener.onError(ERROR_CHAPTER_DATA_CHAPTER_UNSHELVE, "chapter unshelve");
                return;
            }

            String chapterId = result.getId();
            String chapterTitle = result.getTitle();
            String chapterContent = result.getContent();

            if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty(chapterTitle) || TextUtils.isEmpty(chapterContent)) {
                ReaderLog.d(TAG, "content|title|id is empty");
                listener.onError(ERROR_CHAPTER_DATA_CONTENT_EMPTY, "content|title|id is empty");
                return;
            }
            g modelDirectory = modelList.getBookDirectory();
            g.a_2 prevChapterEntry = modelDirectory.a(readChapterIndex);
            // The timestamp keys the temporary file: the same value is used to write, locate and
            // delete it.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            if (BookDataUtils.writeOnlineChapterContentToFile(timeStamp, chapterTitle, chapterContent) >= 0) {
                ReaderLog.d(TAG, "write content to file success!");
                String modelSite = BookDataUtils.getOnlineChapterModelSite(mBook.getReadType(),
                        mBook.getNovelId(), readChapterIndex, BookDataUtils.getMD5String(chapterId));
                ZLFile model = ZLFile.createFileByPath(BookDataUtils.getOnlineChapterFilePath(timeStamp));
                Book temBook = new Book(model, modelSite);
                ZLTextModel textModel = null;
                try {
                    // On a parse exception the chapter state is set to FAILED_NETWORK_DATA_ERROR.
                    // textModel stays null, so the listener also gets
                    // ERROR_CHAPTER_PARSE_CONTENT_DATA. The finally block deletes the temporary
                    // file on both paths.
                    textModel = b.createModel(temBook, true).getTextModel();
                } catch (Exception e) {
                    modelList.a(readChapterIndex, 1, ZLTextModelList.ChapterState.FAILED_NETWORK_DATA_ERROR);
                    ReaderLog.d(TAG, "parse chapter content error:" + e.getMessage());
                } finally {
                    BookDataUtils.deleteOnlineChapterFileIfExists(timeStamp);
                }
                if (textModel != null) {
                    String extraInfo = result.getExtraInfo();
                    // Carries sourceUrl from the previous entry's b() JSON into the new extra
                    // info. If the old JSON lacks it, optString puts "". If either JSON fails to
                    // parse, the result's extra info is used unchanged.
                    if (prevChapterEntry != null && prevChapterEntry.b() != null) {
                        try {
                            JSONObject oldJson = new JSONObject(prevChapterEntry.b());
                            JSONObject newJson = new JSONObject(result.getExtraInfo());
                            newJson.put("sourceUrl", oldJson.optString("sourceUrl"));
                            extraInfo = newJson.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The directory entry is updated first, then the text model is stored and the
                    // state set to READY; onSuccess fires only after all three.
                    modelDirectory.a(readChapterIndex, result, chapterTitle, extraInfo, Long.valueOf(-1L), mBook.getReadType(), prevChapterEntry.e(), result.getFree());
                    modelList.a(readChapterIndex, 1, textModel, mBook.getReadType(), modelSite, null);
                    modelList.a(readChapterIndex, 1, ZLTextModelList.ChapterState.READY);
                    listener.onSuccess(result);
                    ReaderLog.d(TAG, "parse chapter content success");
                } else {
                    ReaderLog.d(TAG, "parse chapter content to bookmodel error");
                    listener.onError(ERROR_CHAPTER_PARSE_CONTENT_DATA, "parse chapter content to bookmodel error");
                }
            } else {
                listener.onError(ERROR_CHAPTER_WRITE_CHAPTER_DATA, "write chapter content error");
                ReaderLog.d(TAG, "write chapter content error");
            }
        } else {
            ReaderLog.d(TAG, "processChapterResultData param is invalid");
            listener.onError(ERROR_WEB_NOVEL_DATA_ERROR, "processChapterResultData param is invalid");
        }
    }

    private boolean applyCatalogToModelList(Book book,
                                            ZLTextModelList modelList, Catalog catalog) {
        if (catalog == null) {
            return false;
        }
        // In pirated-website mode every non-null item is added to both directories, with flag
        // false and true. Otherwise only items with a non-empty cid are added; the cid comes from
        // the chapter extra when present, else from the chapter id.
        g directory = new g(catalog.getId(), book.getDisplayName(), -1L,
                book.getReadType(), String.valueOf(catalog.getOfflineNum()), catalog.isStable());
        g piratedDirectory = null;
        CatalogItem item = null;
        int count = catalog.length();
        for (int index = 0; index < count; index++) {
            item = catalog.getItem(index);
            if (item != null) {
                String cuid;
                if (item.getChapterExtra() != null) {
                    cuid = item.getChapterExtra().getCid();
                } else {
                    cuid = item.getChapterId();
                }
                if (book.getPiratedWebsiteReadExp()) {
                    if (piratedDirectory == null) {
                        piratedDirectory = new g(catalog.getId(), book.getDisplayName(), -1L,
                                book.getReadType(), String.valueOf(catalog.getOfflineNum()), catalog.isStable());
                    }
                    directory.a(item, book.getReadType(), false);
                    piratedDirectory.a(item, book.getReadType(), true);
                } else if (!TextUtils.isEmpty(cuid)) {
                    directory.a(item, book.getReadType());
                }
            }
        }
        // The catalog is accepted only when directory.c() equals catalog.length(); otherwise
        // nothing touches the model list and false is returned.
        if (catalog.length() == directory.c()) {
            // The model list's e() is called here only when ReaderManager asks for cached
            // organized data to be cleared.
            if (ReaderManager.getInstance(null).isClearCachedOrganizedData()) {
                modelList.e();
            }

            directory.b(true);
            if (piratedDirectory != null) {
                piratedDirectory.b(true);
            }
            modelList.f(false);
            modelList.a(directory);
            if (book.getPiratedWebsiteReadExp() && piratedDirectory != null) {
                modelList.b(piratedDirectory);
            }
            // An index at or past the end marks goto-last. Example: with 50 chapters, index 50
            // sets it.
            if (catalog.length() <= book.getChapterIndex()) {
                book.setGotoLast(true);
            }
            if (book.getChapterIndex() < 0) {
                // A negative index is resolved through checkJumpChapterId, using the field mBook's
                // chapter id and goto-last flag.
                book.setChapterIndex(BookDataUtils.checkJumpChapterId(directory, mBook.getChapterId(),
                        mBook.getGotoLast()));
            }
            return true;
        }
        return false;
    }

    private void tryToLoadReadProgress(Book book, Catalog catalog, String progressJson) {
        if (book == null) {
            return;
        }
        ReaderManagerCallback managerCallback = ReaderManager.getInstance(null).getReaderManagerCallback();
        if (managerCallback == null) {
            return;
        }
        BookInfo bookInfo = managerCallback.loadReadProgress(book.createBookInfo());
        if (bookInfo == null) {
            return;
        }

        ReaderLog.d(TAG, "tryToLoadReadProgress" + bookInfo.getJSONObject().toString());

        // Stored progress replaces the book's position only when it has an index of 0 or more and
        // a non-empty offset, and the book lacks either its index or its offset.
        if (bookInfo.getChapterIndex() >= 0
                && !TextUtils.isEmpty(bookInfo.getChapterOffset())
                && (book.getChapterIndex() < 0 || TextUtils.isEmpty(book.getChapterOffset()))) {
            book.setChapterIndex(bookInfo.getChapterIndex());
            book.setChapterOffset(bookInfo.getChapterOffset());
        }
        // goto-last is always overwritten from the stored progress, even when the position above
        // was kept.
        book.setGotoLast(bookInfo.getGotoLast());
        if (bookInfo.getOldReadPositionType() != -1 && !TextUtils.isEmpty(bookInfo.getOldReadPosition())) {
            book.setOldReadPosition(bookInfo.getOldReadPositionType(), bookInfo.getOldReadPosition());
        }

        if (!TextUtils.isEmpty(bookInfo.getChapterId())) {
            book.setChapterId(bookInfo.getChapterId());
        }

        // 进度json数据
        if (!TextUtils.isEmpty(progressJson)) {
            try {
                JSONObject progressInfo = new JSONObject(progressJson);
                // 进度章节索引
                int progressChapterIndex = progressInfo.optInt("lastReadChapterIndex", 0);
                // The index is applied only when the key is present. The optInt default of 0 still
                // picks the catalog item below: a JSON with only lastReadChapterId updates catalog
                // item 0.
                if (progressInfo.has("lastReadChapterIndex")) {
                    book.setChapterIndex(progressChapterIndex);
                }
                // 章节内阅读进度
                String chapterProgress = progressInfo.optString("chapterProgress", "");
                if (!TextUtils.isEmpty(chapterProgress)) {
                    book.setChapterOffset(chapterProgress);
                }

                // 将lastReadChapterId放到piratedWebsite章节信息中
                String lastReadChapterId = progressInfo.optString("lastReadChapterId", "");
                if (!TextUtils.isEmpty(lastReadChapterId)) {
                    book.setChapterId(lastReadChapterId);
                    // This tests the stored BookInfo's pirated-website flag, not the Book's; the
                    // item's current URL, cid and url all get the same chapter id.
                    if (bookInfo.getPiratedWebsiteReadExp() && catalog != null) {
                        CatalogItem item = catalog.getItem(progressChapterIndex);
                        if (item != null) {
                            item.setPiratedWebsiteCurrentCatalogUrl(lastReadChapterId);
                            ChapterExtra chapterExtra = item.getChapterExtra();
                            if (chapterExtra != null) {
                                chapterExtra.setCid(lastReadChapterId);
                                chapterExtra.setUrl(lastReadChapterId);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
