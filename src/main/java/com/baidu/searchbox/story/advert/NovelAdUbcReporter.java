/*
 * Sends UBC statistics for novel reader ads, operating banners, encoded-reader pages and AFD ad
 * events. Most methods read the current book from ReaderDataRepository and the current gid from
 * NovelUtility, build an ext map, and pass a fixed-order argument list (id, type, page, source,
 * from, value, ext) to NovelUbcLogger.logUbcEvent. AFD events go through NovelStatLogger instead,
 * and the request-time reports finish an INovelFlow. A recurring rule applies when the book uses
 * the pirated-website reading experience: from becomes "novel_hijack", value becomes
 * VALUE_PIRATED_ZHUANMA, and an empty book id is replaced by one built from the display name and
 * pirated author.
 */
package com.baidu.searchbox.story.advert;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.ubc.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.ad.NovelAdInfoProvider;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新广告系统、全局配置UBC上报类
 */
public class NovelAdUbcReporter {

    /**
     * 来源
     */
    public static final String UBC_FROM_NOVEL = "novel";
    /**
     * 阅读器页面
     */
    private static final String PAGE_READER = "reader";
    /**
     * 各种广告事件
     */
    public static final String UBC_ID_NOVEL_AD = "1022";

    /**
     * 广告内容数据来源
     */
    public static final String SOURCE_NOAD = "noad";

    /**
     * 运营配置
     */
    public static final String UBC_ID_OPERATING = "1024";

    /**
     * 来源--运营
     */
    public static final String SOURCE_OPERATING = "operating";

    /**
     * 来源--afd
     */
    public static final String SOURCE_AFD = "afd";

    /**
     * Event id used by reportDibar, reportEncodeChapter and reportEncodeDibar.
     */
    @Deprecated
    public static final String UBC_ID_ENCODE_AD = "819";

    /**
     * 阅读页用的UBC ID
     */
    public static final String UBC_ID_READER = "932";

    /**
     * Sent in the source position by reportAdPageBanner.
     */
    private static final String BANNER_SOURCE = "banner";

    /**
     * 底栏
     */
    public static final String VALUE_DIBAR = "dibar";

    public static final String BANNER_AREA = "banner";
    public static final String VALUE_YUNYING_MOBANNER = "yunying_mobanner";
    public static final String VALUE_PIRATED_ZHUANMA = "aladdin_zhuanma";
    public static final String AREA_MOBANNER = "mobanner";
    /**
     * Sent in the page position by reportAdPageBanner.
     */
    private static final String VALUE_AD_PAGE_BANNER = "adpagebanner";

    public static final String AREA_DOWNLOAD = "download";

    public static final String FROM_NOVEL_ENCODE_PUBLIC = "novel_encode";

    /**
     * Default from value for encoded-reader reports, replaced by "novel_hijack" on the pirated
     * path.
     */
    private static final String FROM_NOVEL_ENCODE = "novel_encode";

    // 广告状态
    public static final String EVENT_AD_SUCCESS = "adsuccess";
    public static final String EVENT_AD_FAIL = "adfail";
    public static final String EVENT_PRELOADING = "preloading";
    public static final String EVENT_AD_PRESHOW = "adpreshow";
    public static final String EVENT_AD_ENCODE_CHAPTER = "adencodechapter";
    public static final String EVENT_AD_REQUEST_TIME = "adrequesttime";

    // 内容有误
    public static final String EVENT_AD_CONTENT_ERROR = "adcontenterror";

    /**
     * Passed in the page position by reportYunyingEncodeEnd.
     */
    private static final String EVENT_YUNYING_ENCODE_END = "yunyingencodeend";

    // 运营
    public static final String SOURCE_YUNYING = "yunying";

    private static final String SOURCE_MOULD = "mould";

    public static final String AREA_BUTTON = "button";

    public static final String AREA_BUY_OVER = "buyover";

    /**
     * Ext map keys; the encode reports put the pirated chapter provider under KEY_CPID_ALT.
     */
    public static final String KEY_CPID_ALT = "cpid";
    public static final String KEY_CID_ALT = "cid";

    private static final String UBC_ID_NOVEL_AD_ALT = "1022";

    /**
     * Sent in the page position by the ad-page button, popup, buy-over and buy-again reports.
     */
    private static final String PAGE_AD = "adpage";

    public static final String AREA_BUY_OVERTIME = "buyovertime";

    public static final String AREA_BUY_OVERTIME_CANCEL = "buyovertimecancel";//用户点击取消阅读按钮

    public static final String AREA_YUNYING_ENCODE_TITLE = "yunyingencodetitle";

    public static final String AREA_YUNYING_ENCODE_CHAPTER = "yunyingencodechapter";

    public static final String AREA_BUY_OVERTIME_YES = "buyovertimeyes";//用户点击继续阅读按钮

    public static final String AREA_BUY_AGAIN = "buyagain";

    public static final String AREA_BUY_AGAIN_CANCEL = "buyagaincancel";//用户点击取消按钮

    public static final String AREA_BUY_AGAIN_YES = "buyagainyes";//用户点击继续按钮

    public static final String EVENT_YUNYING_ENCODE_END_PUBLIC = "yunyingencodeend";

    public static final String ACTION_OPEN_VOICE = "openvoice";
    public static final String ACTION_CLOSE_VOICE = "closevoice";
    public static final String UBC_EXTRA_KEY_AUTHOR = "author";
    public static final String UBC_EXTRA_KEY_BOOKNAME = "bookname";

    /**
     * 章节cid
     */
    public static final String KEY_CID = "cid";

    /**
     * 上报广告获取成功的UBC接口
     */
    public static void reportAdSuccess() {
        reportAdEvent(EVENT_AD_SUCCESS);
    }

    /**
     * 上报广告获取失败的UBC接口
     */
    public static void reportAdFail() {
        reportAdEvent(EVENT_AD_FAIL);
    }

    /**
     * 上报广告预加载的UBC接口
     */
    public static void reportPreloading() {
        reportAdEvent(EVENT_PRELOADING);
    }

    /**
     * 上报广告预显示的UBC接口
     */
    public static void reportAdPreshow() {
        reportAdEvent(EVENT_AD_PRESHOW);
    }

    /**
     * 上报广告内容有误的UBC接口
     */
    public static void reportAdContentError() {
        reportAdEvent(EVENT_AD_CONTENT_ERROR);
    }

    /**
     * Completes a timed flow for a reader ad request. The map carries source, page, from and
     * value, plus an ext JSON string holding the current book id and the elapsed time. For
     * example, a flow started at 10000 ms and ended at 10450 ms reports a duration of 450. Params
     * are set before end() so they go out with the finished flow, and flow must not be null.
     */
    public static void reportAdRequestTime(INovelFlow flow) {
        HashMap<String, String> extValue = new HashMap<String, String>();
        extValue.put("source", EVENT_AD_REQUEST_TIME);
        extValue.put("page", PAGE_READER);
        extValue.put("from", "novel");
        extValue.put("value", PayFrom.getValue());

        JSONObject baseExt = new JSONObject();
        try {
            baseExt.put("bookid", String.valueOf(NovelUtility.getCurrentNovelGid()));
            baseExt.put("duration", System.currentTimeMillis() - flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extValue.put("ext", baseExt.toString());
        flow.setParams(extValue);
        flow.end();
    }

    /**
     * 由eventId产生事件数据
     *
     * @param eventId 事件标识
     */
    private static void reportAdEvent(String eventId) {
        // Starts as "novel", becomes "novel_hijack" on the pirated path, and is sent in the from
        // position.
        String source = UBC_FROM_NOVEL;
        HashMap<String, String> ext = new HashMap<String, String>();

        String bookId = String.valueOf(NovelUtility.getCurrentNovelGid());
        String value = PayFrom.getValue();
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        // Pirated path: an empty book id is replaced by a gid built from the display name and
        // pirated author, and value switches to VALUE_PIRATED_ZHUANMA.
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            if (TextUtils.isEmpty(bookId)) {
                ReaderManagerCallbackImpl readerManagerCallback = new ReaderManagerCallbackImpl(NovelAppContext.getAppContext());
                String displayName = bookInfo.getDisplayName();
                String author = bookInfo.getPiratedWebsiteAuthor();
                bookId = readerManagerCallback.createPiratedGid(displayName, author);
            }

            bookInfo.getChapterId();
            source = "novel_hijack";
            value = VALUE_PIRATED_ZHUANMA;
        }

        ext.put("bookid", bookId);
        // The event id goes in the position other calls use for source, the type is empty and the
        // page is always "reader".
        NovelUbcLogger.logUbcEvent(UBC_ID_READER, "", PAGE_READER, eventId, source, value, ext);
    }


    /**
     * Logs an AFD event under id "1498", attaching the ad info that NovelAdInfoProvider returns
     * for this cmd.
     */
    public static void reportAfdWithAdInfo(String actionId, String bookId, String cmd) {
        NovelStatLogger.logEvent(
                "novel",
                actionId,
                "afd",
                "1498",
                bookId,
                cmd,
                NovelAdInfoProvider.getAdInfo(cmd)
        );
    }
  /**
   * Same as reportAfdWithAdInfo, but it attaches the provider's default ad info instead of looking
   * it up by cmd.
   */
  public static void reportAfdEvent(String actionId, String bookId, String cmd) {
        NovelStatLogger.logEvent(
                "novel",
                actionId,
                SOURCE_AFD,
                "1498",
                bookId,
                cmd,
                NovelAdInfoProvider.getDefaultAdInfo()
        );
    }




    public static final String PAGE_READ = "readpage";

    public static final String AREA_AD_DETAIL = "addetail";
    public static final String AREA_LAST_CHAPTER = "lastchapter";

    public static final String PAGE_LAST = "lastpage";

    public static final String AREA_LAST_PAGE_ICON = "lastpageicon";

    public static final String AREA_LAST_PAGE_TITLE = "lastpagetitle";

    public static final String AREA_LAST_PAGE_HOT = "lastpagehotarea";

    public static final String KEY_AD_URL = "adurl";
    public static final String KEY_AD_DETAIL_URL = "addetailurl";

    public static final String ACTION_OPEN_VOICE_ALT = "openvoice";
    public static final String ACTION_CLOSE_VOICE_ALT = "closevoice";

    public static final String AREA_MIDDLE_DOWNLOAD = "middldownload";
    public static final String AREA_BOTTOM_DOWNLOAD = "bottomdownload";
    public static final String EVENT_DOWNLOAD_SUCCESS= "downloadsuccess";

    public static final String AREA_FORCE_VIDEO = "forcevideo";
    public static final String AREA_REPLAY = "replay";

    public static final String AREA_NEXT_PAGE = "nextpage";

    public static final String AREA_CARD_CLOSE = "cardclose";
    public static final String KEY_AD_URL_ALT = "adurl";

    public static final String AREA_POPUP = "popup";

    public static final String AREA_CLOSE_DIBAR = "closedibar";
    public static final String AREA_CLOSE_BY = "closeby";

    public static final String PAGE_ENCODE_READER = "encodereader";
    public static final String PAGE_ENCODE_READER_ALT = "encodereader";

    public static final String AREA_BY = "by";

    public static final String AREA_KJ = "kj";

    public static final String KEY_AD_DETAIL_URL_ALT = "addetailurl";

    public static final String AREA_POPUP_YES = "popupyes";

    public static final String AREA_POPUP_CANCEL = "popupcancel";

    /**
     * 章节ID
     */
    public static final String KEY_CHAPTER_ID = "chapterid";

    /**
     * 上报无广告相关的ubc事件
     */
    public static void reportNovelAd(String event, String area, String flag) {
        // Sends no ext map. Callers pass a page constant as area and an area constant as flag,
        // because of how reportNovelAdEvent places them.
        reportNovelAdEvent(event, area, flag, null);
    }

    /**
     * 上报ubc event
     */
    private static void reportNovelAdEvent(String event, String area, String flag, HashMap extValue) {
        String ubcId = UBC_ID_NOVEL_AD;
        String source = SOURCE_NOAD;
        String from = UBC_FROM_NOVEL;
        // area fills the page position and flag the value position, with source fixed to "noad"
        // and from to "novel" under id 1022.
        NovelUbcLogger.logUbcEvent(ubcId, event, area, source, from, flag, extValue);
    }

    /**
     * Ad-page button events carry the current book id and the chapter id stored for that book in
     * NovelAdRepository, or an empty chapter id when nothing is stored.
     */
    private static void reportAdButton(String event) {
        String bookId = String.valueOf(NovelUtility.getCurrentNovelGid());
        NovelAdChapterInfo chapterInfo = NovelAdRepository.getInstance().getChapterInfo(bookId);
        String chapterId = chapterInfo != null ? chapterInfo.chapterId : "";
        HashMap<String, String> extValue = new HashMap<String, String>();
        extValue.put("bookid", bookId);
        extValue.put(KEY_CHAPTER_ID, chapterId);
        // PAGE_AD lands in the page position and AREA_BUTTON in the value position.
        reportNovelAdEvent(event, PAGE_AD, AREA_BUTTON, extValue);
    }

    public static void reportAdButtonShow() {
        reportAdButton("show");
    }

    public static void reportAdButtonClick() {
        reportAdButton("click");
    }

    /**
     * This and the following wrappers differ only in the event ("show" or "click"), the page
     * (PAGE_AD or PAGE_READ) and the area constant.
     */
    public static void reportBuyOverClick() {
        reportNovelAd("click", PAGE_AD, AREA_BUY_OVER);
    }

    public static void reportPopupShow() {
        reportNovelAd("show", PAGE_AD, AREA_POPUP);
    }

    public static void reportPopupYesClick() {
        reportNovelAd("click", PAGE_AD, AREA_POPUP_YES);
    }

    public static void reportPopupCancelClick() {
        reportNovelAd("click", PAGE_AD, AREA_POPUP_CANCEL);
    }

    public static void reportBuyOvertimeShow() {
        reportNovelAd("show", PAGE_READ, AREA_BUY_OVERTIME);
    }

    public static void reportBuyOvertimeYesClick() {
        reportNovelAd("click", PAGE_READ, AREA_BUY_OVERTIME_YES);
    }

    public static void reportBuyOvertimeCancelClick() {
        reportNovelAd("click", PAGE_READ, AREA_BUY_OVERTIME_CANCEL);
    }

    public static void reportBuyAgainShow() {
        reportNovelAd("show", PAGE_AD, AREA_BUY_AGAIN);
    }

    public static void reportBuyAgainYesClick() {
        reportNovelAd("click", PAGE_AD, AREA_BUY_AGAIN_YES);
    }

    public static void reportBuyAgainCancelClick() {
        reportNovelAd("click", PAGE_AD, AREA_BUY_AGAIN_CANCEL);
    }

    /**
     * Operating-banner event under id 1024, with page "adpagebanner" and source "banner". from is
     * "novel" unless the pirated path applies, which also replaces value and may generate a book
     * id.
     */
    public static void reportAdPageBanner(String type) {
        HashMap<String, String> ext = new HashMap<String, String>();
        String bookId = String.valueOf(NovelUtility.getCurrentNovelGid());
        String value = PayFrom.getValue();
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        String from;
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            if (TextUtils.isEmpty(bookId)) {
                bookId = new ReaderManagerCallbackImpl(NovelAppContext.getAppContext())
                        .createPiratedGid(bookInfo.getDisplayName(), bookInfo.getPiratedWebsiteAuthor());
            }
            from = "novel_hijack";
            value = VALUE_PIRATED_ZHUANMA;
        } else {
            from = UBC_FROM_NOVEL;
        }
        ext.put("bookid", bookId);
        NovelUbcLogger.logUbcEvent(UBC_ID_OPERATING, type, VALUE_AD_PAGE_BANNER, BANNER_SOURCE, from, value, ext);
    }

    /**
     * Ad-free operating event: id 1022, page readpage, source noad, from novel, value yunying, no
     * ext.
     */
    public static void reportYunyingNoAd(String type) {
        NovelUbcLogger.logUbcEvent(UBC_ID_NOVEL_AD, type, PAGE_READ, SOURCE_NOAD, UBC_FROM_NOVEL, SOURCE_YUNYING, null);
    }

    /**
     * Mobanner operating event under id 1024 with value yunying_mobanner and no ext;
     * reportEncodeOperatingMobanner is the encoded-reader variant.
     */
    public static void reportOperatingMobanner(String type) {
        NovelUbcLogger.logUbcEvent(UBC_ID_OPERATING, type, PAGE_READ, SOURCE_OPERATING, UBC_FROM_NOVEL,
                VALUE_YUNYING_MOBANNER, null);
    }

    @Deprecated
    public static void reportOperating(String type, String value) {
        NovelUbcLogger.logUbcEvent(UBC_ID_OPERATING, type, PAGE_READ, SOURCE_OPERATING, UBC_FROM_NOVEL, value, null);
    }

    /**
     * Bottom-bar AFD event under id 819 with from "novel", value "dibar" and no ext, followed by a
     * debug log line.
     */
    public static void reportDibar(String type) {
        NovelUbcLogger.logUbcEvent(UBC_ID_ENCODE_AD, type, PAGE_READ, SOURCE_AFD, UBC_FROM_NOVEL, VALUE_DIBAR, null);
        NovelLog.d("bannerals",
                "ubc = id =819, type = " + type + ", page = readpage,source = operatingfrom = novel, value = dibar");
    }

    /**
     * Shared builder for encoded-reader reports. cid comes from the current chapter's ChapterExtra
     * and cpId from the pirated chapter extra's provider, each left empty when its source object
     * is null. With no BookInfo the ext map stays empty, but the event is still sent with from
     * novel_encode and the caller's value.
     */
    public static void reportEncodeEvent(String ubcId, String type, String page, String source, String value) {
        HashMap<String, String> ext = new HashMap<String, String>();
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        Chapter chapter = ReaderDataRepository.getInstance().getChapter();
        PiratedChapterExtra piratedExtra = ReaderDataRepository.getInstance().getPiratedChapterExtra();
        String cpId = "";
        String cid = "";
        if (chapter != null) {
            ChapterExtra chapterExtra = chapter.getChapterExtra();
            if (chapterExtra != null) {
                cid = chapterExtra.getCid();
            }
        }
        if (piratedExtra != null) {
            cpId = piratedExtra.provider;
        }
        String from = FROM_NOVEL_ENCODE;
        if (bookInfo != null) {
            // Pirated path: gid is the book id, or a generated one when that is empty. cid comes
            // from the BookInfo rather than the chapter, and from and value are overridden, so the
            // caller's value is not sent.
            if (bookInfo.getPiratedWebsiteReadExp()) {
                String id = bookInfo.getId();
                ext.put("gid",
                        TextUtils.isEmpty(id)
                        ? new ReaderManagerCallbackImpl(NovelAppContext.getAppContext())
                        .createPiratedGid(bookInfo.getDisplayName(), bookInfo.getPiratedWebsiteAuthor()) : id);
                ext.put(KEY_CID, bookInfo.getChapterId());
                from = "novel_hijack";
                value = VALUE_PIRATED_ZHUANMA;
            } else {
                ext.put(KEY_CID, cid);
                ext.put("gid", bookInfo.getId());
            }
            // cpid is added on both paths whenever a BookInfo exists, even as an empty string.
            ext.put(KEY_CPID_ALT, cpId);
        }
        NovelUbcLogger.logUbcEvent(ubcId, type, page, source, from, value, ext);
    }

    /**
     * Passes EVENT_AD_ENCODE_CHAPTER in the page position and PAGE_ENCODE_READER in the source
     * position, under id 819.
     */
    public static void reportEncodeChapter(String type, String value) {
        reportEncodeEvent(UBC_ID_ENCODE_AD, type, EVENT_AD_ENCODE_CHAPTER, PAGE_ENCODE_READER, value);
    }

    /**
     * source is empty for "show" and "encodereader" for any other type, and value is the current
     * PayFrom value. type must not be null, because equals is called on it.
     */
    public static void reportEncodeOperating(String type, String page) {
        reportEncodeEvent(UBC_ID_OPERATING, type, page, type.equals("show") ? "" : PAGE_ENCODE_READER,
                PayFrom.getValue());
    }

    /**
     * Encoded-reader counterpart of reportAdRequestTime, with page encodereader and from
     * novel_encode. The ext JSON gets gid and cid only when a BookInfo exists, plus the duration
     * since the flow started; no pirated handling applies here.
     */
    public static void reportEncodeAdRequestTime(INovelFlow flow) {
        HashMap<String, String> extValue = new HashMap<String, String>();
        extValue.put("source", EVENT_AD_REQUEST_TIME);
        extValue.put("page", PAGE_ENCODE_READER);
        extValue.put("from", FROM_NOVEL_ENCODE);
        extValue.put("value", PayFrom.getValue());
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        Chapter chapter = ReaderDataRepository.getInstance().getChapter();
        String cid = "";
        if (chapter != null) {
            ChapterExtra chapterExtra = chapter.getChapterExtra();
            if (chapterExtra != null) {
                cid = chapterExtra.getCid();
            }
        }

        JSONObject baseExt = new JSONObject();
        try {
            if (bookInfo != null) {
                baseExt.put("gid", bookInfo.getId());
                baseExt.put(KEY_CID, cid);
            }
            baseExt.put("duration", System.currentTimeMillis() - flow.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extValue.put("ext", baseExt.toString());
        flow.setParams(extValue);
        flow.end();
    }

    /**
     * Sends a reader event under id 932 on page encodereader with an empty type, putting the given
     * source in the source position.
     */
    public static void reportEncodeReaderEvent(String source) {
        HashMap<String, String> ext = new HashMap<String, String>();
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        Chapter chapter = ReaderDataRepository.getInstance().getChapter();
        String bookId = "";
        String cid = "";
        if (chapter != null) {
            ChapterExtra chapterExtra = chapter.getChapterExtra();
            if (chapterExtra != null) {
                cid = chapterExtra.getCid();
            }
        }
        if (bookInfo != null) {
            bookId = bookInfo.getId();
        }
        String value = PayFrom.getValue();
        String from;
        // The pirated path mirrors reportEncodeEvent: a generated gid when the id is empty, the
        // chapter id from the BookInfo, and overridden value and from.
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            if (TextUtils.isEmpty(bookId)) {
                bookId = new ReaderManagerCallbackImpl(NovelAppContext.getAppContext())
                        .createPiratedGid(bookInfo.getDisplayName(), bookInfo.getPiratedWebsiteAuthor());
            }
            cid = bookInfo.getChapterId();
            value = VALUE_PIRATED_ZHUANMA;
            from = "novel_hijack";
        } else {
            from = FROM_NOVEL_ENCODE;
        }
        // gid is added only when non-empty, but cid is added whenever a BookInfo exists, possibly
        // as an empty string. With no BookInfo the ext map is empty.
        if (bookInfo != null) {
            if (!TextUtils.isEmpty(bookId)) {
                ext.put("gid", bookId);
            }
            ext.put(KEY_CID, cid);
        }
        NovelUbcLogger.logUbcEvent(UBC_ID_READER, "", PAGE_ENCODE_READER, source, from, value, ext);
    }

    /**
     * from is novel_hijack on the pirated path and novel_encode otherwise. value is always
     * yunying_mobanner and no ext is sent.
     */
    public static void reportEncodeOperatingMobanner(String type) {
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        NovelUbcLogger.logUbcEvent(UBC_ID_OPERATING, type, PAGE_READ, SOURCE_OPERATING,
                bookInfo != null && bookInfo.getPiratedWebsiteReadExp() ? "novel_hijack" : FROM_NOVEL_ENCODE,
                VALUE_YUNYING_MOBANNER, null);
    }

    /**
     * Reports the end of an operating encode under id 1024 with page yunyingencodeend. On the
     * pirated path the caller's from and value are overridden, cid comes from the BookInfo and an
     * empty bookId is generated; otherwise the caller's cid is used.
     */
    public static void reportYunyingEncodeEnd(String type, String from, String value, String bookId, String cid,
            String cpId, String source) {
        HashMap<String, String> ext = new HashMap<String, String>();
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            if (TextUtils.isEmpty(bookId)) {
                bookId = new ReaderManagerCallbackImpl(NovelAppContext.getAppContext())
                        .createPiratedGid(bookInfo.getDisplayName(), bookInfo.getPiratedWebsiteAuthor());
            }
            ext.put("bookid", bookId);
            ext.put(KEY_CID, bookInfo.getChapterId());
            from = "novel_hijack";
            value = VALUE_PIRATED_ZHUANMA;
        } else {
            ext.put(KEY_CID, cid);
        }
        // bookid and cpid are set on both paths, so on the pirated path the earlier bookid put is
        // repeated with the same id.
        ext.put("bookid", bookId);
        ext.put(KEY_CPID_ALT, cpId);
        // source is sent only for "click"; any other type, including null, sends an empty source.
        NovelUbcLogger.logUbcEvent(UBC_ID_OPERATING, type, EVENT_YUNYING_ENCODE_END,
                !"click".equals(type) ? "" : source, from, value, ext);
    }

    /**
     * Bottom-bar event under id 819 with source afd and no ext. value and from are "dibar" and
     * novel_encode, or VALUE_PIRATED_ZHUANMA and novel_hijack on the pirated path.
     */
    public static void reportEncodeDibar(String type) {
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        String bookId = bookInfo != null ? bookInfo.getId() : null;
        String from;
        String value;
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            if (!TextUtils.isEmpty(bookId)) {
                new ReaderManagerCallbackImpl(NovelAppContext.getAppContext())
                        .createPiratedGid(bookInfo.getDisplayName(), bookInfo.getPiratedWebsiteAuthor());
            }
            bookInfo.getChapterId();
            from = "novel_hijack";
            value = VALUE_PIRATED_ZHUANMA;
        } else {
            value = VALUE_DIBAR;
            from = FROM_NOVEL_ENCODE;
        }
        NovelUbcLogger.logUbcEvent(UBC_ID_ENCODE_AD, type, PAGE_READ, SOURCE_AFD, from, value, null);
        NovelLog.d("bannerUBC",
                "ubc = id =819, type = " + type + ", page = readpage, source = afd, from = novel_encode, value = dibar");
    }

    /**
     * The reader-page popup, bottom-bar close, "by" and "kj" wrappers all go through reportNovelAd
     * with page PAGE_READ.
     */
    public static void reportReadPagePopupYesShow() {
        reportNovelAd("show", PAGE_READ, AREA_POPUP_YES);
    }

    public static void reportReadPagePopupYesClick() {
        reportNovelAd("click", PAGE_READ, AREA_POPUP_YES);
    }

    public static void reportReadPagePopupCancelClick() {
        reportNovelAd("click", PAGE_READ, AREA_POPUP_CANCEL);
    }

    public static void reportCloseDibarShow() {
        reportNovelAd("show", PAGE_READ, AREA_CLOSE_DIBAR);
    }

    public static void reportCloseDibarClick() {
        reportNovelAd("click", PAGE_READ, AREA_CLOSE_DIBAR);
    }

    public static void reportByShow() {
        reportNovelAd("show", PAGE_READ, AREA_BY);
    }

    public static void reportByClick() {
        reportNovelAd("click", PAGE_READ, AREA_BY);
    }

    public static void reportCloseByClick() {
        reportNovelAd("click", PAGE_READ, AREA_CLOSE_BY);
    }

    public static void reportKjShow() {
        reportNovelAd("show", PAGE_READ, AREA_KJ);
    }

    public static void reportKjClick() {
        reportNovelAd("click", PAGE_READ, AREA_KJ);
    }
  
}
