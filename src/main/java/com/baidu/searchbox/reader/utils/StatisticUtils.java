/*
 * Builds reader analytics events and sends them to the host app. Most public helpers fix an event
 * id, type and page name, then delegate to ubcLiteReaderStat. That method reads the current book
 * from ReaderBookRepository, derives a book id, two source tags and an extra map, and hands
 * everything to StatisticsProxy.ubc. TTS button events go through the lighter
 * ubcLiteReaderStatForTTS instead, and ubcTtsMonitor reads speech settings from SpeechDataHelper.
 * Most senders look up the current reader activity first and send nothing when there is none.
 */
package com.baidu.searchbox.reader.utils;

import android.text.TextUtils;

import com.baidu.searchbox.reader.BaseActivity;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.interfaces.ReaderBaseLibrary;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics
 */
public class StatisticUtils {

    /**
     * Private constructor: every member is static, so the class is never instantiated.
     */
    private StatisticUtils() {
    }

    /**
     * slog 字段包含的子字段：page
     */
    public static String getValueFromSlog(String slog, String defaultValue) {
        // Returns the "page" value of a JSON string, looking first at the top level and then
        // inside a nested "slog" field that itself holds a JSON string; null or empty input yields
        // defaultValue.
        if (TextUtils.isEmpty(slog)) {
            return defaultValue;
        }
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(slog);

            value = jsonObject.optString("page", "");
            if (TextUtils.isEmpty(value)) {
                // Example: {"slog":"{\"page\":\"shelf\"}"} has no top-level page, so the nested
                // string is parsed and "shelf" is returned.
                String slog2 = jsonObject.optString("slog", "");
                if (!TextUtils.isEmpty(slog2)) {
                    value = new JSONObject(slog2).optString("page", "");
                }
            }
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
        } catch (JSONException e) {
            // Malformed outer or nested JSON lands here, so a parse failure gives defaultValue
            // rather than a partial result.
            e.printStackTrace();
            return defaultValue;
        }
        return value;
    }

    /**
     * False when no FBReader instance is available, so a missing reader counts as background.
     */
    public static boolean isReaderForeground() {
        FBReader fbReader = ReaderUtility.getFbReader();
        return fbReader != null && fbReader.isReaderForeground();
    }

    /**
     * Forwards to the listener registered with StatisticManager; the event is dropped when none is
     * set.
     */
    public static void logUbcStatisticEvent(StatisticEvent event, String... value) {
        StatisticListener listener = StatisticManager.getInstance().getListener();
        if (listener != null) {
            listener.onStatisticEvent(event, value);
        }
    }

    /**
     * Reports the add-to-shelf click as event 1053 on reader_setting with source as the value.
     * Pirated-site books are tagged novel_hijack/novelhijack; other books use novel_encode plus
     * the book's stat-from string, falling back to aladdin_zhuanma when the book or that string is
     * missing.
     */
    public static void ubcAddShelfOnClick(BookInfo bookInfo, String source) {
        BaseActivity activity = ((ZLAndroidLibrary) ReaderBaseLibrary.Instance()).getActivity();
        if (activity == null) {
            return;
        }
        if (bookInfo == null) {
            return;
        }
        String slog;
        String from;
        if (bookInfo.getPiratedWebsiteReadExp()) {
            from = "novel_hijack";
            slog = "novelhijack";
        } else {
            Book book = ReaderBookRepository.getInstance().getBook();
            String from1 = "";
            if (book != null) {
                from1 = book.getStatFrom();
            }
            if (TextUtils.isEmpty(from1)) {
                from1 = "aladdin_zhuanma";
            }
            from = "novel_encode";
            slog = from1;
        }
        if (activity == null) {
            return;
        }
        StatisticsProxy.ubc(activity, "1053", "click", "reader_setting", source, from, slog, null);
    }

    /**
     * 目录页面点击
     */
    public static void ubcCatalogPageClick(String value) {
        ubcLiteReaderStat("1053", "click", "catalog_bookmark", value, "", "");
    }

    /**
     * 目录页面展现
     */
    public static void ubcCatalogPageShow() {
        ubcLiteReaderStat("1053", "show", "catalog_bookmark", "", "", "");
    }

    /**
     * 文内链接点击
     */
    public static void ubcChapterLinkTextClick(int chapterIndex) {
        // The current pirated chapter's provider becomes cpid and the id of the chapter at
        // chapterIndex becomes cid; each stays empty when its lookup returns null.
        // ubcChapterLinkTextShow, ubcOpenReader and ubcReadChapter repeat this lookup.
        String cpid = "", cid = "";

        PiratedChapterExtra piratedChapterExtra = ReaderBookRepository.getInstance().getPiratedChapterExtra();
        if (piratedChapterExtra != null) {
            cpid = piratedChapterExtra.provider;
        }

        ChapterList.ChapterEntry entry = ReaderUtility.getChapterInfo(chapterIndex);
        if (entry != null) {
            cid = entry.getChapterId();
        }
        // Passing textlink as from replaces the slog-derived second source in ubcLiteReaderStat.
        ubcLiteReaderStat("1024", "click", "reader_content", "operating", cpid, cid, "textlink");
    }

    /**
     * 文内链接曝光
     */
    public static void ubcChapterLinkTextShow(int chapterIndex) {
        String cpid = "", cid = "";

        PiratedChapterExtra piratedChapterExtra = ReaderBookRepository.getInstance().getPiratedChapterExtra();
        if (piratedChapterExtra != null) {
            cpid = piratedChapterExtra.provider;
        }

        ChapterList.ChapterEntry entry = ReaderUtility.getChapterInfo(chapterIndex);
        if (entry != null) {
            cid = entry.getChapterId();
        }
        ubcLiteReaderStat("1024", "show", "reader_content", "operating", cpid, cid, "textlink");
    }

    /**
     * 内容区域点击
     */
    public static void ubcContentAreaClick(String value) {
        ubcLiteReaderStat("1053", "click", "reader_content", value, "", "");
    }

    /**
     * 异常页面点击
     */
    public static void ubcExceptionPageClick(String value, String page) {
        // The page name comes from the caller here, unlike the fixed pages of the neighbouring
        // 1053 helpers.
        ubcLiteReaderStat("1053", "click", page, value, "", "");
    }

    /**
     * 异常页面展现
     */
    public static void ubcExceptionPageShow(String page) {
        ubcLiteReaderStat("1053", "show", page, "", "", "");
    }

    /**
     * 曝光
     * @param level 字体大小级别
     */
    public static void ubcFontLevel(String from, int level){
        // Uses the full reader activity as the context; ubcLiteFontLevel differs only in using the
        // lite reader activity. The level is sent as its decimal string, so 3 becomes "3".
        ZLAndroidLibrary zlAndroidLibrary = (ZLAndroidLibrary) ReaderBaseLibrary.Instance();
        if (zlAndroidLibrary == null) {
            return;
        }
        BaseActivity activity = zlAndroidLibrary.getActivity();

        if (activity == null) {
            return;
        }
        StatisticsProxy.ubc(activity, "753", "show", "font_size", ""+level, from, null, null);
    }

    /**
     * 曝光
     * @param level 字体大小级别
     */
    public static void ubcLiteFontLevel(String from, int level){
        ZLAndroidLibrary zlAndroidLibrary = (ZLAndroidLibrary) ReaderBaseLibrary.Instance();
        if (zlAndroidLibrary == null) {
            return;
        }
        LiteReaderActivity liteReaderActivity = zlAndroidLibrary.getLiteReader();
        if (liteReaderActivity == null) {
            return;
        }
        StatisticsProxy.ubc(liteReaderActivity, "753", "show", "font_size", ""+level, from, null,
                null);
    }

    public static void ubcLiteReaderStat(String eventID, String type, String pageName, String value, String cpid,
            String cid) {
        // A null from lets the full overload fall back to the book-derived second source.
        ubcLiteReaderStat(eventID, type, pageName, value, cpid, cid, null);
    }

    /**
     * 兜底统计
     */
    public static void ubcLiteReaderStat(String eventID, String type, String pageName, String value, String cpid,
            String cid, String from) {

        // Shared path for most events. It reads the current book, derives the book id and two
        // source tags, builds the extra map and sends it. Nothing is sent when there is no reader
        // activity.
        BaseActivity activity = ((ZLAndroidLibrary) ReaderBaseLibrary.Instance()).getActivity();
        if (activity == null) {
            return;
        }
        Book book = ReaderBookRepository.getInstance().getBook();
        String gid = "";
        String slog = "";
        String slog2 = "";
        if (book != null) {
            gid = book.getNovelId();
            slog = book.getStatFrom();
            // The book's stat-from string is parsed as JSON for its page field; when the string is
            // not JSON, slog2 stays empty and the defaults below apply.
            try {
                slog2 = new JSONObject(slog).optString("page");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ReaderManagerCallback readerManagerCallback = ReaderManager.getInstance(activity).getReaderManagerCallback();
        String from2 = "novel_encode";

        // Pirated-site books with no novel id get a gid generated by the host callback from title
        // and author, and use the novel_hijack/novelhijack tags; other books default both tags to
        // novel_encode.
        if (book != null && book.getPiratedWebsiteReadExp()) {
            // 生成 gid 传给统计
            if (readerManagerCallback != null && book != null && TextUtils.isEmpty(gid)) {
                gid = readerManagerCallback.createPiratedGid(book.getDisplayName(), book.getPiratedWebsiteAuthor());
            }
            if (TextUtils.isEmpty(slog2)) {
                slog2 = "novelhijack";
            }
            from2 = "novel_hijack";
        } else {
            if (TextUtils.isEmpty(slog2)) {
                slog2 = "novel_encode";
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("bookid", gid);
        // cid is stored even when empty; chapterid is added only for a non-empty cid, so in that
        // case both keys carry the same value.
        map.put("cid", cid);
        if (!TextUtils.isEmpty(cid)) {
            map.put("chapterid", cid);
        }
        if (readerManagerCallback != null && !TextUtils.isEmpty(readerManagerCallback.getTraceLog())) {
            map.put("trace_log", readerManagerCallback.getTraceLog());
        }
        if (book != null) {
            if (!TextUtils.isEmpty(book.getDisplayName())) {
                map.put("bookname", book.getDisplayName());
            }
            String author = "";
            // For pirated books the author comes from the pirated-site field; for others it comes
            // from the author key of the aux-info JSON. Unparseable aux info leaves the author
            // empty, and the key is then omitted.
            if (book.getPiratedWebsiteReadExp()) {
                if (!TextUtils.isEmpty(book.getPiratedWebsiteAuthor())) {
                    author = book.getPiratedWebsiteAuthor();
                }
            } else {
                String aux_info = book.getAuxInfo();
                if (!TextUtils.isEmpty(aux_info)) {
                    try {
                        JSONObject jsonObject = new JSONObject(aux_info);
                        author = jsonObject.optString("author", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(author)) {
                map.put("author", author);
            }
        }
        if (!TextUtils.isEmpty(cpid)) {
            map.put("cpid", cpid);
        }
        // A non-empty from replaces slog2. Example: a non-pirated book with stat-from
        // {"page":"shelf"} and from null sends novel_encode and shelf; with from textlink the
        // second source becomes textlink.
        StatisticsProxy.ubc(activity, eventID, type, pageName, value, from2, TextUtils.isEmpty(from) ? slog2 : from, map);
    }

    /**
     * TTS 使用的统计
     */
    public static void ubcLiteReaderStatForTTS(String eventID, String type, String pageName, String value,
            String cpid, String cid) {
        // TTS variant: sends only bookid, cid and an optional cpid, and always uses novel_encode
        // as the first source.
        BaseActivity activity = ((ZLAndroidLibrary) ReaderBaseLibrary.Instance()).getActivity();
        if (activity == null) {
            return;
        }
        Book book = ReaderBookRepository.getInstance().getBook();
        String gid = "";
        String slog = "";
        if (book != null) {
            gid = book.getNovelId();
            // An empty cid falls back to the book's current chapter id; with no book, cid is
            // forced to empty.
            if (TextUtils.isEmpty(cid)) {
                cid = book.getChapterId();
            }
            String aux_info = book.getAuxInfo();
            // The second source is the page inside the aux-info slog field, resolved by
            // getValueFromSlog with novel_encode as default. Missing aux info, slog or page also
            // ends at novel_encode.
            if (!TextUtils.isEmpty(aux_info)) {
                try {
                    JSONObject jsonObject = new JSONObject(aux_info);
                    if (aux_info != null) {
                        String slog2 = jsonObject.optString("slog", "");
                        if (!TextUtils.isEmpty(slog2)) {
                            slog = StatisticUtils.getValueFromSlog(slog2, "novel_encode");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            cid = "";
        }
        String from = "novel_encode";
        if (TextUtils.isEmpty(slog)) {
            slog = from;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("bookid", gid);
        map.put("cid", cid);
        if (!TextUtils.isEmpty(cpid)) {
            map.put("cpid", cpid);
        }
        StatisticsProxy.ubc(activity, eventID, type, pageName, value, from, slog, map);
    }

    /**
     * 菜单内按钮点击
     */
    public static void ubcMenuItemClick(String value) {
        ubcLiteReaderStat("1053", "click", "reader_setting", value, "", "");
    }

    /**
     * 更多设置内按钮点击
     */
    public static void ubcMenuMoreSettingItemClick(String value, String pageName) {
        ubcLiteReaderStat("1053", "click", pageName, value, "", "");
    }

    /**
     * 更多设置面板展现
     */
    public static void ubcMenuMoreSettingShow() {
        ubcLiteReaderStat("1053", "show", "more_setting", "", "", "");
    }

    /**
     * 菜单展现
     */
    public static void ubcMenuShow() {
        ubcLiteReaderStat("1053", "show", "reader_setting", "", "", "");
    }

    /**
     * 打开阅读器
     */
    public static void ubcOpenReader(int chapterIndex) {
        String cpid = "", cid = "";

        PiratedChapterExtra piratedChapterExtra = ReaderBookRepository.getInstance().getPiratedChapterExtra();
        if (piratedChapterExtra != null) {
            cpid = piratedChapterExtra.provider;
        }

        ChapterList.ChapterEntry entry = ReaderUtility.getChapterInfo(chapterIndex);
        if (entry != null) {
            cid = entry.getChapterId();
        }

        ubcLiteReaderStat("933", "show", "encodereader", "", cpid, cid);
    }

    /**
     * 阅读章节
     */
    public static void ubcReadChapter(int chapterIndex) {
        String cpid = "", cid = "";

        PiratedChapterExtra piratedChapterExtra = ReaderBookRepository.getInstance().getPiratedChapterExtra();
        if (piratedChapterExtra != null) {
            cpid = piratedChapterExtra.provider;
        }

        ChapterList.ChapterEntry entry = ReaderUtility.getChapterInfo(chapterIndex);
        if (entry != null) {
            cid = entry.getChapterId();
        }

        ubcLiteReaderStat("856", "online", "free_chapter", "zhuanma", cpid, cid);
    }

    /**
     * searchbox 点击
     */
    public static void ubcSearchboxClick(String value) {
        ubcLiteReaderStat("1053", "click", "searchbox", value, "", "");
    }

    /**
     * searchbox 展现
     */
    public static void ubcSearchboxShow() {
        ubcLiteReaderStat("1053", "show", "searchbox", "", "", "");
    }

    /**
     * ubs 语音按钮
     */
    public static void ubcTTSOnClick(String element, String cid) {
        StatisticUtils.ubcLiteReaderStatForTTS("1053", "click", "reader_content", element, "", cid);
    }

    /**
     * ubs 语音按钮 曝光
     */
    public static void ubcTTSOnShow(String element, String cid) {
        StatisticUtils.ubcLiteReaderStatForTTS("1053", "show", "reader_content", element, "", cid);
    }

    /**
     * 语音播报监控
     */
    public static void ubcTtsMonitor() {
        // Sends TTS monitoring event 1145. The type reflects whether the reader is in the
        // foreground, the page slot carries online/offline synthesis, the value carries the
        // speaker gender, and the second source carries the tone setting.
        BaseActivity activity = ((ZLAndroidLibrary) ReaderBaseLibrary.Instance()).getActivity();
        if (activity == null) {
            return;
        }
        // Book and chapter come from FBReaderApp here, not from ReaderBookRepository as in the
        // other helpers; both stay empty when the app instance is null.
        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        String bookId = "";
        String chapterId = "";
        if (fbReaderApp != null) {
            Book book = fbReaderApp.getBook();
            if (book != null) {
                bookId = book.getNovelId();
            }
            chapterId = fbReaderApp.getCurrentReadCid();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        // Speed and timer selection are stringified from SpeechDataHelper's current settings.
        map.put("voicespeed", "" + SpeechDataHelper.getSpeedData());
        map.put("timeswitch", "" + SpeechDataHelper.selectedTimeNum);
        StatisticsProxy.ubc(activity, "1145", StatisticUtils.isReaderForeground() ?
                        "frontend" : "backend",
                SpeechDataHelper.isSynthesizerOffline() ? "offline" : "online",
                SpeechDataHelper.isSpeakerFemale() ? "women" : "man",
                "novel",
                "" + SpeechDataHelper.getToneData(),
                map);
    }
}
