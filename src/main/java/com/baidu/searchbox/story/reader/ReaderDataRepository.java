/*
 * Keeps the reader's book data in memory and fetches what is missing through NovelHttpManager.
 * Catalogs are keyed by numeric book id, chapter extras by the same id, and chapters by their
 * string id. Lookups read these maps first, and catalog lookups fall back to a catalog file. Load
 * methods send a named request; on success they store the parsed result in the matching map and
 * then pass it to the caller's callback. Pirated chapters come back through a LoadChapterCallback
 * that loadPiratedChapter installs before sending its request, so that callback and
 * contentDelivered are shared between the request and its reply.
 */
package com.baidu.searchbox.story.reader;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.operate.litereader.LiteReaderManager;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.interfaces.NovelRequestListener;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.net.ContentDecoder;
import com.baidu.searchbox.story.net.base.NovelHttpManager;
import com.baidu.searchbox.story.piratedwebsite.LoadChapterCallback;
import com.baidu.searchbox.story.piratedwebsite.PiratedWebsiteConfig;
import com.baidu.searchbox.story.piratedwebsite.PiratedWebsiteManager;
import com.baidu.searchbox.story.reader.model.ChapterCatalogResult;
import com.baidu.searchbox.story.reader.model.ChapterContentResult;
import com.baidu.searchbox.story.reader.model.ChapterExtraApiResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内存缓存
 */
public class ReaderDataRepository {

    private static final String TAG = "ReaderDataRepository";
    /**
     * Request names passed to NovelHttpManager: PIRATED_CHAPTER for catalogs, PIRATED_CONTENT for
     * chapter text, HIJACK_GID for loadHijackGid, and PIRATED_CONTENT_EXTRA for chapter extras.
     */
    private static final String PIRATED_CHAPTER = "piratedchapter";
    private static final String PIRATED_CONTENT = "piratedcontent";
    private static final String HIJACK_GID = "hijackgid";
    private static final String PIRATED_CONTENT_EXTRA = "piratedcontentextra";
    /**
     * Placed in front of the request time in loadHijackGid and hashed with MD5 to form the sign
     * parameter.
     */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";
    /**
     * Number of placeholder chapters on each side of the current chapter in loadPiratedCatalog, so
     * that catalog holds 1000 + 1 + 1000 = 2001 items with the real one at index 1000.
     */
    public static final int CHAPTER_PAD_COUNT = 1000;

    /**
     * Set once a pirated chapter has reached the caller and reset to false by each
     * loadPiratedChapter call, so only the first onChapterLoaded after a request reports success.
     */
    private boolean contentDelivered = false;
    /**
     * Catalogs by book id, filled by cacheCatalog and by getCatalogById when it reads the catalog
     * file; clear() leaves this map alone.
     */
    private ConcurrentHashMap<Long, BookDirectory> catalogCache = new ConcurrentHashMap<>();
    /**
     * Pirated chapter extras by book id, filled only through cacheChapterExtra from
     * loadChapterExtraFromServer.
     */
    private ConcurrentHashMap<Long, PiratedChapterExtra> chapterExtraCache = new ConcurrentHashMap<>();
    /**
     * Loaded chapters keyed by chapter id; a later chapter with the same id replaces the earlier
     * one.
     */
    private ConcurrentHashMap<String, Chapter> chapterCache = new ConcurrentHashMap<>();
    /**
     * Installed by loadPiratedChapter, read back through getChapterCallback and dropped by
     * clear().
     */
    private LoadChapterCallback chapterCallback;
    private Chapter currentChapter;
    private BookInfo bookInfo;


    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final ReaderDataRepository INSTANCE = new ReaderDataRepository();
    }

    private ReaderDataRepository() {

    }

    public static ReaderDataRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Parses the book id and converts the cached or file-stored directory into a Catalog; an id
     * whose parsed value is not above zero gives null without touching the cache or the file.
     */
    public Catalog getCatalog(BookInfo book) {
        Catalog catalog = null;
        long gid = NovelUtility.safeToLong(book.getId());
        if (gid > 0) {
            catalog = NovelUtility.toCatalog(getCatalogById(gid));
        }
        return catalog;
    }

    /**
     * Builds a catalog for a pirated book that holds only currentItem, with CHAPTER_PAD_COUNT free
     * placeholder items before and after it, so the reader can page both ways from index 1000. The
     * directory is marked pirated, kept in memory only, and replaces any catalog cached under gid.
     */
    public void loadPiratedCatalog(long gid, BookInfo book, ChapterItem currentItem) {
        NovelLog.d(TAG, "loadCatalogFromPiratedWebSite");
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<ChapterItem> chapterItems = new ArrayList<>();
        // Placeholders carry no chapter data; only their free flag is set, to "1".
        for (int i = 0; i < CHAPTER_PAD_COUNT; i++) {
            ChapterItem chapterItem = new ChapterItem();
            chapterItem.setFree("1");
            chapterItems.add(chapterItem);
        }
        chapterItems.add(currentItem);
        for (int i = 0; i < CHAPTER_PAD_COUNT; i++) {
            ChapterItem chapterItem = new ChapterItem();
            chapterItem.setFree("1");
            chapterItems.add(chapterItem);
        }
        BookDirectory book1 = new BookDirectory();
        book1.setPirated(true);
        book1.setChapterList(chapterItems);
        book1.setId(String.valueOf(gid));
        cacheCatalog(book1);
    }

    /**
     * Requests the catalog for gid and merges it with the catalog already cached or saved for that
     * id. The merged result is stored in memory and in the catalog file before a Catalog goes to
     * the callback, and every failure is reported with code 2.
     */
    public void loadCatalogFromServer(long gid, final IReaderDataService.LoadDataCallback<Catalog> callback) {
        NovelLog.d(TAG, "loadCatalogFromServer");
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelHttpManager.getInstance().request(PIRATED_CHAPTER, params,
                ChapterCatalogResult.class,
                new NovelHttpManager.DataCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleCatalogResult((ChapterCatalogResult) object);
                    }

                    public void handleCatalogResult(ChapterCatalogResult catalogApiResult) {
                        if (catalogApiResult != null && catalogApiResult.getBookDirectory() != null) {
                            NovelLog.d(TAG, "load server ChapterList success");
                            BookDirectory srcBook = catalogApiResult.getBookDirectory();
                            // The existing directory comes from getCatalogById(gid) and may be
                            // null when neither memory nor file has one; a null merge result is
                            // reported as an error.
                            BookDirectory destBook = NovelUtility.updateBookDirectory(
                                    getCatalogById(gid),
                                    "",
                                    "",
                                    srcBook,
                                    srcBook.getBookStatus(),
                                    true,
                                    srcBook.isStable(),
                                    false);
                            if (destBook == null) {
                                callback.onError(2, "updateBookDirectory error");
                                return;
                            }
                            // The cache and the file are keyed by gid, so the id is forced to gid
                            // before storing, whatever id the server sent.
                            destBook.setId(String.valueOf(gid));
                            Catalog catalog = NovelUtility.toCatalog(destBook);
                            cacheCatalog(destBook);
                            // Lets a later getCatalogById reload this catalog from the file when
                            // the memory map has no entry for gid.
                            saveCatalogToFile(destBook);
                            callback.onSuccess(catalog);
                        } else {
                            callback.onError(2, "server return catalogApiResult is null");
                        }
                    }
                },
                new NovelHttpManager.ErrorCallback() {
                    @Override
                    public void onError(Exception e) {
                        NovelLog.d(TAG, "loadChapterList error:" + e.getMessage());
                        callback.onError(2, e == null ? "unknown error" : e.getMessage());
                    }
                }
        );
    }

    /**
     * Reads only the memory cache: an empty id or a missing entry gives null and never starts a
     * load.
     */
    public Chapter getChapterById(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        Chapter chapter = getChapterFromCache(chapterId);
        if (chapter == null) {
            return null;
        }
        return chapter;
    }

    /**
     * Scans the cached chapters for one whose chapter index matches; a negative index gives null.
     */
    public Chapter getChapterByIndex(int chapterIndex) {
        if (chapterIndex < 0) {
            return null;
        }
        Chapter chapter = getChapterFromCacheByIndex(chapterIndex);
        if (chapter == null) {
            return null;
        }
        return chapter;
    }

    public Chapter getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(Chapter currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }


    /**
     * Returns the cached extra for the book set through setBookInfo, or null when no book is set
     * or no extra has been cached for it.
     */
    public PiratedChapterExtra getPiratedChapterExtra() {
        if (bookInfo == null) {
            return null;
        }
        return getChapterExtraFromCache(bookInfo);
    }

    /**
     * Asks the pirated website for a chapter's content and answers through a LoadChapterCallback
     * stored here, which replaces any earlier one. Arriving content is merged into the given
     * chapter and cached. The first delivery after this call reports success and any later one
     * reports code 0, so one request gives at most one onSuccess.
     */
    public void loadPiratedChapter(Chapter chapter, int readMode, final IReaderDataService.LoadDataCallback<Chapter> callback) {
        setChapterCallback(new LoadChapterCallback() {
            @Override
            public void onChapterLoaded(ChapterContent data) {
                if (chapter == null) {
                    callback.onError(2, "fe return chapter is null");
                    return;
                }
                // Merges the delivered content into the requested chapter; the result is what gets
                // cached under the chapter id and returned.
                Chapter chapter1 = NovelUtility.applyChapterContent(chapter, data);
                cacheChapter(chapter1);
                if (!contentDelivered) {
                    callback.onSuccess(chapter1);
                    contentDelivered = true;
                } else {
                    callback.onError(0, "fe return error");
                }
            }

            @Override
            public void onFail(int errorCode) {
                callback.onError(errorCode, "fe return error");
            }
        });

        // Reset after the new callback is installed and before the request goes out, so the first
        // reply to this request counts as the first delivery.
        contentDelivered = false;
        PiratedWebsiteManager.getInstance().request("getContent", chapter.getId());
    }

    /**
     * Fetches chapter text using the book id and the cid from the chapter's ChapterExtra; a
     * chapter without an extra is requested with a null cid. The content is tagged with that cid,
     * its preload data goes to LiteReaderManager, and the chapter built from it is cached and
     * delivered. A missing result reports code 2 and a request error reports code 0.
     */
    public void loadChapterFromServer(BookInfo book, final Chapter chapter,
                                      final IReaderDataService.LoadDataCallback<Chapter> callback) {
        final long gid = NovelUtility.safeToLong(book.getId());
        ChapterExtra chapterExtra = chapter.getChapterExtra();
        String cid = null;
        if (chapterExtra != null) {
            cid = chapterExtra.getCid();
        }
        // cid is assigned twice, so it is not effectively final; this final copy lets the
        // anonymous callback capture it.
        final String chapterCid = cid;
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            params.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelLog.d(TAG, "NovelHttpManagerKt.request");
        NovelHttpManager.getInstance().request(PIRATED_CONTENT, params,
                ChapterContentResult.class,
                new NovelHttpManager.DataCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleContentResult((ChapterContentResult) object);
                    }

                    public void handleContentResult(ChapterContentResult chapterApiResult) {
                        NovelLog.d(TAG, "loadChapterFromServer:invoke success");
                        if (chapterApiResult != null && chapterApiResult.getChapterContent() != null) {
                            ChapterContent chapterContent = chapterApiResult.getChapterContent();
                            chapterContent.setCid(chapterCid);
                            LiteReaderManager.getInstance().preload(chapterContent.getPreloadData());
                            String content = chapterContent.getContent();
                            // Plain text takes priority: only when it is empty is the encoded
                            // content decoded with its range. The decoded text is stored back so
                            // the chapter built next carries it.
                            if (TextUtils.isEmpty(content)) {
                                content = decodeChapterContent(chapterContent);
                                chapterContent.setContent(content);
                            }
                            Chapter chapter1 = NovelUtility.applyChapterContent(chapter, chapterContent);
                            cacheChapter(chapter1);
                            callback.onSuccess(chapter1);
                            NovelLog.d(TAG, "load server Chapter success");
                        } else {
                            NovelLog.d(TAG, "server return chapterApiResult is null");
                            callback.onError(2, "server return chapterApiResult is null");
                        }
                    }
                },
                new NovelHttpManager.ErrorCallback() {
                    @Override
                    public void onError(Exception e) {
                        NovelLog.d(TAG, "loadChapterFromServer:" + e.getMessage());
                        callback.onError(0, e == null ? "unknown error" : e.getMessage());
                    }
                }
        );
    }

    /**
     * Reads the extra cached for the book's numeric id; a negative id or an uncached book gives
     * null.
     */
    public PiratedChapterExtra getChapterExtraFromCache(BookInfo book) {
        long gid = NovelUtility.safeToLong(book.getId());
        if (gid < 0) {
            return null;
        }
        PiratedChapterExtra aPiratedChapterExtra = null;
        ConcurrentHashMap<Long, PiratedChapterExtra> cache = chapterExtraCache;
        if (cache != null) {
            aPiratedChapterExtra = cache.get(gid);
            if (aPiratedChapterExtra != null) {
                NovelLog.d(TAG, "loadChapterExtraInfoFromLocal success");
            }
        }
        return aPiratedChapterExtra;
    }

    /**
     * Requests the adbanner, popup and ttsad extras for gid and caches the parsed
     * PiratedChapterExtra under gid before passing it on. When the current book has the pirated
     * website read experience, the request names the book by author and display name, with an
     * empty gid and fromaction "hijack". Even then the result is cached under the gid argument.
     */
    public void loadChapterExtraFromServer(final long gid, final IReaderDataService.LoadDataCallback<PiratedChapterExtra> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
            // Pipe-separated list of the extra kinds requested.
            params.put("infos", "adbanner|popup|ttsad");
            if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()){
                // Replaces the gid put above, so the server matches the book by author and query
                // instead.
                params.put("gid", "");
                params.put("author", bookInfo.getPiratedWebsiteAuthor());
                params.put("query", bookInfo.getDisplayName());
                params.put("fromaction", "hijack");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelHttpManager.getInstance().request(PIRATED_CONTENT_EXTRA, params,
                ChapterExtraApiResult.class,
                new NovelHttpManager.DataCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleExtraResult((ChapterExtraApiResult) object);
                    }

                    public void handleExtraResult(ChapterExtraApiResult chapterExtraApiResult) {
                        if (chapterExtraApiResult != null && chapterExtraApiResult.getChapterExtra() != null) {
                            NovelLog.d(TAG, "load server ChapterExtra success");
                            PiratedChapterExtra piratedChapterExtra =
                                    chapterExtraApiResult.getChapterExtra().getPiratedChapterExtra();
                            // If the nested extra is null, cacheChapterExtra stores nothing, but
                            // the callback still receives that null as a success.
                            cacheChapterExtra(gid, piratedChapterExtra);
                            callback.onSuccess(piratedChapterExtra);
                        } else {
                            callback.onError(2, "server return chapterExtraApiResult is null");
                        }
                    }
                },
                new NovelHttpManager.ErrorCallback() {
                    @Override
                    public void onError(Exception e) {
                        NovelLog.d(TAG, "load server ChapterExtra error");
                        callback.onError(2, e==null ? "unknown error" : e.getMessage());
                    }
                }
        );
    }

    /**
     * Decodes the chapter's encoded content with its range string through ContentDecoder.
     */
    private String decodeChapterContent(ChapterContent chapterContent) {
        NovelLog.d(TAG, "loadChapterContentFromServer" +
                chapterContent.getCid() + "-" + chapterContent.getTitle());
        String content;
        String range = chapterContent.getRange();
        String srcContent = chapterContent.getEncodedContent();
        content = ContentDecoder.decodeContent(srcContent, range);
        return content;
    }


    /**
     * Writes the directory to the catalog file named by its id and returns whether the write
     * succeeded.
     */
    private boolean saveCatalogToFile(BookDirectory book) {
        boolean result = NovelUtility.writeCatalogInfo(book,
                book.getId());
        return result;
    }

    /**
     * Stores the directory under its numeric id and replaces any earlier entry; an id parsed below
     * zero is skipped.
     */
    public void cacheCatalog(BookDirectory book) {
        long gid = NovelUtility.safeToLong(book.getId());
        if (gid >= 0 && book != null) {
            catalogCache.put(gid, book);
        }
    }

    /**
     * The id is the map key, so chapters without one are not cached.
     */
    public void cacheChapter(Chapter chapter) {
        if (chapter == null || TextUtils.isEmpty(chapter.getId())) {
            return;
        }
        chapterCache.put(chapter.getId(), chapter);
    }

    /**
     * Stores an extra only when the id is not negative and the extra is not null, since
     * ConcurrentHashMap rejects null values.
     */
    private void cacheChapterExtra(long gid, PiratedChapterExtra aPiratedChapterExtra) {
        ConcurrentHashMap<Long, PiratedChapterExtra> cache = chapterExtraCache;
        if (cache != null && gid >= 0 && aPiratedChapterExtra != null) {
            cache.put(gid, aPiratedChapterExtra);
        }
    }

    /**
     * Returns the directory cached for gid, or loads it from the catalog file and caches it. When
     * neither has one it returns null and caches nothing, so a later call tries the file again.
     */
    public BookDirectory getCatalogById(long gid) {
        BookDirectory catalog = catalogCache.get(gid);
        if (catalog == null) {
            catalog = NovelUtility.loadCatalogInfo(String.valueOf(gid));
            NovelLog.d(TAG, "getCatalogFromLocalCatalogFile");
            if (catalog != null) {
                catalogCache.put(gid, catalog);
            }
        }
        return catalog;
    }

    private Chapter getChapterFromCache(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        Chapter chapter = chapterCache.get(chapterId);
        if (chapter != null) {
            NovelLog.d(TAG, "getChapterFromMemoryCache success: by chapterId" + chapterId);
        }
        return chapter;
    }

    /**
     * Linear scan that returns the first chapter with a matching index. ConcurrentHashMap
     * iteration has no fixed order, so if two cached chapters share an index, either may be
     * returned.
     */
    private Chapter getChapterFromCacheByIndex(int cid) {
        Chapter result = null;
        if (cid < 0) {
            return result;
        }
        if (chapterCache.size() == 0) {
            return result;
        }
        for (Map.Entry<String, Chapter> chapterEntry : chapterCache.entrySet()) {
            Chapter chapter = chapterEntry.getValue();
            if (chapter != null) {
                if (chapter.getChapterIndex() == (cid)) {
                    result = chapter;
                    break;
                }
            }
        }
        if (result != null) {
            NovelLog.d(TAG, "getChapterFromMemoryCache success by chapterIndex" + cid);
        }
        return result;
    }

    /**
     * Sends the book details with the current time and a signature, then reports the hijack gid
     * from the reply to the listener. An empty gid in the reply or a request error is reported
     * through onFail.
     */
    public void loadHijackGid(String bookName, String cpName,
                              String author, String category, String coverImage,
                              final NovelRequestListener listener) {
        JSONObject params = new JSONObject();
        try {
            long reqTime = System.currentTimeMillis();
            params.put("book_name", bookName);
            params.put("cp_name", cpName);
            params.put("author", author);
            params.put("category", category);
            params.put("cover_image", coverImage);
            params.put("req_time", reqTime);
            // The signature is the MD5 of SIGN_SALT followed by req_time in milliseconds, so it
            // changes with every request and must be sent together with that same req_time.
            String token = SIGN_SALT + reqTime;
            params.put("sign", MD5Utils.toMd5(token.getBytes(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelHttpManager.getInstance().request(HIJACK_GID, params,
                PiratedWebsiteConfig.class,
                new NovelHttpManager.DataCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleHijackResult((PiratedWebsiteConfig) object);
                    }

                    public void handleHijackResult(PiratedWebsiteConfig config) {
                        NovelLog.d(TAG, "LoadHijackGid:invoke success");
                        if (!TextUtils.isEmpty(config.getHijackGid())) {
                            NovelLog.d(TAG, "load server hijackgid success");
                            listener.onSuccess(config.getHijackGid());
                        } else {
                            listener.onFail("load server hijackgid fail");
                        }
                    }
                },
                new NovelHttpManager.ErrorCallback() {
                    @Override
                    public void onError(Exception e) {
                        NovelLog.d(TAG, "loadHijackGidFromServer:" + e.getMessage());
                        listener.onFail(e.getMessage());
                    }
                }
        );
    }

    /**
     * Drops the per-book reading state; catalogCache, bookInfo and contentDelivered keep their
     * values.
     */
    public void clear() {
        chapterExtraCache.clear();
        chapterCache.clear();
        currentChapter = null;
        chapterCallback = null;
    }

    public void setChapterCallback(LoadChapterCallback callback) {
        chapterCallback = callback;
    }

    public LoadChapterCallback getChapterCallback() {
        return chapterCallback;
    }
}
