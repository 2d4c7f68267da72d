/*
 * Sends reader statistics through NovelUbcLogger: a page view per chapter, built from a
 * colon-separated chapter string, and a reader show event per book. Chapter page views carry the
 * book id, membership, trace log, current cid, book name and author. When the book info has the
 * pirated-website reading flag, the book id, page and auto-buy source change. A concurrent map
 * from chapter id to a permission source, filled by putPermSource, supplies a chapter's auto-buy
 * source before falling back to ReaderAdBridge. mLastReaderPvCid remembers the last reported
 * chapter, to drop repeats in page-scroll mode and to request an ad cache on a chapter change.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.operatingactivities.NovelAdNativeManager;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelReaderPvUtils {

    private static final String STAT_ID_SHOW = "933";
    private static final String READER_TYPE = "reader";

    public static final String TAG = "NovelReaderPvUtils";
    public static final String READER_CHAPTER_PV_STAT = "readerpv";
    public static final String DOC_SEPARATOR = ":";
    public static final String FREE_CHAPTER_TYPE = "free_chapter";
    public static final String PAID_CHAPTER_TYPE = "paid_chapter";
    public static final String OFFLINE_SOURCE = "offline";
    public static final String ONLINE_SOURCE = "online";
    public static final String BOOK_ID_KEY = "bookid";
    public static final String SOURCE_KEY = "source";

    private static NovelReaderPvUtils sInstance;
    private String mLastReaderPvCid = "";
    private ConcurrentHashMap<String, String> mPermSourceMap = new ConcurrentHashMap<>();

    private NovelReaderPvUtils() {
    }

    /**
     * Created on the first call; the class lock keeps two threads that both see null from each
     * building an instance.
     */
    public static NovelReaderPvUtils getInstance() {
        if (sInstance == null) {
            synchronized (NovelReaderPvUtils.class) {
                if (sInstance == null) {
                    sInstance = new NovelReaderPvUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Needs at least three colon-separated parts: chapter id, a free flag ("1" means free) and an
     * offline flag ("1" means offline). Example: "c12:1:0" reports chapter c12 as free and online.
     * Fewer parts report nothing, and extra parts are ignored.
     */
    public void reportChapterPv(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        if (cid.split(DOC_SEPARATOR).length >= 3) {
            String[] results = cid.split(DOC_SEPARATOR);
            long bid = NovelUtility.getCurrentNovelGid();
            String cidString = results[0];
            // Only in page-scroll mode is a repeat of the last chapter dropped; other modes report
            // it again.
            if (NovelUtility.isPageScrollAnimation() && TextUtils.equals(mLastReaderPvCid, cidString)) {
                NovelLog.d(TAG, "return ! duplicate cid pv in vertical mode cid = " + cidString
                + ", mLastReaderPvCid = " + mLastReaderPvCid);
                return ;
            }

            // Only a change from one non-empty chapter to another requests ad caching; the first
            // report does not.
            if (!TextUtils.isEmpty(mLastReaderPvCid) && !mLastReaderPvCid.equals(cidString)){
                NovelAdNativeManager.getInstance().forceCacheAdRequest();
            }

            mLastReaderPvCid = cidString;
            String chapterType = FREE_CHAPTER_TYPE;
            if (!TextUtils.equals(results[1], "1")) {
                chapterType = PAID_CHAPTER_TYPE;
            }
            String source = ONLINE_SOURCE;
            if (TextUtils.equals(results[2], "1")) {
                source = OFFLINE_SOURCE;
            }
            String page = "novel";
            BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
            HashMap<String, String> params = new HashMap<>();
            // For flagged books with an empty id, a gid made by createPiratedGid from the display
            // name and author is reported instead of the current gid.
            if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                if (TextUtils.isEmpty(bookInfo.getId())) {
                    ReaderManagerCallbackImpl manager = new ReaderManagerCallbackImpl(
                            NovelAppContext.getAppContext()
                    );
                    String gid = manager.createPiratedGid(
                            bookInfo.getDisplayName(),
                            bookInfo.getPiratedWebsiteAuthor()
                    );
                    params.put(BOOK_ID_KEY, gid);
                } else {
                    params.put(BOOK_ID_KEY, String.valueOf(bid));
                }
            } else {
                params.put(BOOK_ID_KEY, String.valueOf(bid));
            }
            String from = PayFrom.getFrom();
            params.put(("membership"), AdAuthRuleManager.getInstance().getMembershipType());
            // A permission source recorded for this chapter wins over the book-level auto-buy
            // status.
            String autoBuySource = getPermSourceByCid(cidString);
            if (TextUtils.isEmpty(autoBuySource)) {
                autoBuySource = ReaderAdBridge.getAutoBuyStatus(bid);
            }
            // For flagged books the auto-buy source and page are replaced by fixed values,
            // whatever was found above.
            if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                autoBuySource = "aladdin_zhuanma";
            }
            if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                page = "novel_hijack";
            }
            if (!TextUtils.isEmpty(NovelUtility.getTraceLog())) {
                params.put("trace_log", NovelUtility.getTraceLog());
            }

            // This cid comes from ReaderManager's current read cid, not from the argument.
            String currentReadCid = ReaderManager.getInstance(NovelAppContext.getAppContext()).getCurrentReadCid();
            if (!TextUtils.isEmpty(currentReadCid)) {
                params.put("cid", currentReadCid);
            }

            if (bookInfo != null) {
                if (!TextUtils.isEmpty(bookInfo.getDisplayName())) {
                    params.put("bookname", bookInfo.getDisplayName());
                }
                String author = "";
                // Flagged books use the pirated-website author; others read "author" from the
                // extra-info JSON. Unparsable extra info leaves the author empty, so the param is
                // left out.
                if (bookInfo.getPiratedWebsiteReadExp()) {
                    if (!TextUtils.isEmpty(bookInfo.getPiratedWebsiteAuthor())) {
                        author = bookInfo.getPiratedWebsiteAuthor();
                    }
                } else {
                    String extInfo = bookInfo.getExtraInfo();
                    if (!TextUtils.isEmpty(extInfo)) {
                        try {
                            JSONObject extInfoJson = new JSONObject(extInfo);
                            author = extInfoJson.optString("author", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!TextUtils.isEmpty(author)) {
                    params.put("author", author);
                }
            }
            NovelUbcLogger.sendStatFull("856",
                    source,
                    chapterType,
                    autoBuySource,
                    page,
                    from,
                    params);
        }
    }

    /**
     * An empty cid or source is ignored; a second put for the same cid replaces the first.
     */
    public void putPermSource(String cid, String permSource) {
        if (mPermSourceMap == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(permSource)) {
            return;
        }
        NovelLog.d(TAG, "putPermSource cid = " + cid + ", permission = " + permSource);
        mPermSourceMap.put(cid, permSource);
    }

    /**
     * Returns null when nothing is recorded, so reportChapterPv falls back to ReaderAdBridge.
     */
    public String getPermSourceByCid(String cid) {
        if (mPermSourceMap == null || TextUtils.isEmpty(cid) || mPermSourceMap.get(cid) == null) {
            return null;
        }
        NovelLog.d(TAG, "getPermSourceByCid cid = " + cid + ", permission = " + mPermSourceMap.get(cid));
        return mPermSourceMap.get(cid) ;
    }

    /**
     * from and page come from PayFrom and default to "novel", and ext is always empty. Flagged
     * books switch page, from value and type to fixed values. Their gid argument is replaced only
     * when the book id is empty.
     */
    public void reportShowPv(String gid) {
        HashMap<String, String> params = new HashMap<>();
        String fromValue = "novel";
        String page = "novel";
        String from = PayFrom.getFrom();
        if (!TextUtils.isEmpty(from)) {
            fromValue = from;
        }
        String value = PayFrom.getValue();
        if (!TextUtils.isEmpty(value)) {
            page = value;
        }
        String ext = "";
        String type = READER_TYPE;
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            if (TextUtils.isEmpty(bookInfo.getId())) {
                ReaderManagerCallbackImpl manager = new ReaderManagerCallbackImpl(
                        NovelAppContext.getAppContext()
                );
                gid = manager.createPiratedGid(
                        bookInfo.getDisplayName(),
                        bookInfo.getPiratedWebsiteAuthor()
                );
            }
            page = "aladdin_zhuanma";
            fromValue = "novel_hijack";
            type = "encodereader";
        }
        params.put(BOOK_ID_KEY, gid);
        params.put(("membership"), AdAuthRuleManager.getInstance().getMembershipType());
        NovelUbcLogger.sendStatFull(STAT_ID_SHOW,
                "show",
                type,
                ext,
                page,
                fromValue,
                params);
    }

    /**
     * mLastReaderPvCid is kept, so duplicate-chapter filtering still applies after clearing.
     */
    public void clearPermSourceMap() {
        NovelLog.d(TAG, "resetMap");
        if (mPermSourceMap != null) {
            mPermSourceMap.clear();
        }
    }


    /**
     * The next getInstance builds a new instance with an empty map and no last chapter.
     */
    public static void release() {
        if (sInstance != null) {
            sInstance = null;
        }
    }
}
