/*
 * Builds and sends the analytics events for incentive ads in the novel reader: shows and clicks
 * for the sound toggle, close, back, the ad link and download, and the end-frame page. Each
 * scene-based public method turns a scene code (1000, 2000 or 3000) into a fixed set of tag,
 * jilitype, chapter status, chapter id and source values. It then hands them to the private
 * sendUbc, which packs them with the current book gid and sends them under event id 948 through
 * NovelUbcLogger.sendStatFull. sendEncourageAd takes its own path through sendStatWithFrom. The
 * class holds no state of its own, and the book id is read from NovelUtility each time an event is
 * sent.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import java.util.HashMap;

public class NovelAdUbcStats {
    /**
     * Page values passed to sendUbc: AD_BANNER for the in-video banner show, DOWNLOAD and AD_URL
     * for the two clicks that sendAdUrlClick tells apart by title.
     */
    private static final String AD_BANNER = "adbanner";
    private static final String DOWNLOAD = "download";
    private static final String AD_URL = "adurl";

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    /**
     * Source values: scenes 1000 and 2000 send ENCOURAGE_AD as ubcFrom, and scene 3000 sends
     * SIGN_IN.
     */
    public static final String CHAPTER_BUY = "chapterbuy";
    public static final String AD_PAGE = "adpage";
    public static final String ENCOURAGE_AD = "encouragead";
    public static final String SIGN_IN = "qiandao";

    /**
     * Keys of the ext map attached to each event; every value is a string, so chapter status and
     * the book gid are converted with String.valueOf before they are stored.
     */
    private static final String JILI_TYPE_KEY = "jilitype";
    public static final String PAY_JILI = "payjili";
    public static final String AD_JILI = "adjili";
    public static final String UBC_FROM_NOVEL = "novel";
    private static final String BOOK_ID_KEY = "bookid";
    private static final String CHAPTER_ID_KEY = "chapterid";
    private static final String CHAPTER_STATUS_KEY = "chaptestatus";
    private static final String AD_TYPE_KEY = "adtype";

    /**
     * Layout values stored under the adtype key; sendEncourageAd always writes VERTICAL, while
     * sendUbc writes whatever layout the caller passes, or nothing for null.
     */
    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";
    public static final String PAY = "pay";//解锁类型
    public static final String AD = "ad";//解锁类型
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    /**
     * Event ids; of these, only UBC_ID_NOVEL_AD is sent by the methods here, through sendUbc.
     */
    public static final String UBC_ID_AD_CLICK = "819";
    public static final String UBC_ID_VIDEO_AD = "420";
    public static final String UBC_ID_NOVEL_AD = "948";// 视频广告打点

    /**
     * Passed as the tag argument of sendStatWithFrom in sendEncourageAd; it holds the same text as
     * ENCOURAGE_AD.
     */
    private static final String ENCOURAGE_AD_TAG = "encouragead";

    /**
     * 视频广告的展现和点击事件
     */
    private static final String OPEN_VOICE = "openvoice";
    private static final String CLOSE_VOICE = "closevoice";
    private static final String CLOSE_AD = "closead";
    /**
     * BACK and UN_BACK are the page values of sendBackClick and sendUnBackClick.
     */
    private static final String BACK = "back";
    private static final String UN_BACK = "unback";


    /**
     * 激励广告尾帧的展现和点击
     */
    private static final String LAST_PAGE = "lastpage";
    /**
     * End-frame counterparts of the adurl, download and closead pages, used only by the
     * sendLastPage methods.
     */
    private static final String LAST_PAGE_DOWNLOAD = "lastpagedownload";
    private static final String LAST_PAGE_AD_URL = "lastpageadurl";
    private static final String LAST_PAGE_CLOSE_AD = "lastpageclosead";


    /**
     * Sends through sendStatWithFrom rather than sendUbc, so no chapter status key is attached and
     * adtype is fixed to VERTICAL. When the reader repository holds a book whose
     * getPiratedWebsiteReadExp is true, the caller's chapterId is dropped and the reader's current
     * chapter id is sent instead. With no book, or with that flag false, chapterId is stored as
     * given, null included, since HashMap accepts null values.
     */
    public static void sendEncourageAd(String page, String value, String from,String jiliType,String chapterId ) {
        HashMap<String, String> ext = new HashMap<String, String>();
        BookInfo bookInfo =  ReaderDataRepository.getInstance().getBookInfo();
        if(null != bookInfo && bookInfo.getPiratedWebsiteReadExp()){
            chapterId = bookInfo.getCurrentChapterId(); //章id以阅读器读取的数据为基准，重新赋值
        }
        ext.put(JILI_TYPE_KEY, jiliType);
        ext.put(BOOK_ID_KEY,String.valueOf(NovelUtility.getCurrentNovelGid()));
        ext.put(CHAPTER_ID_KEY,chapterId);
        ext.put(AD_TYPE_KEY, VERTICAL);
        NovelUbcLogger.sendStatWithFrom(page, value, from, ENCOURAGE_AD_TAG, UBC_FROM_NOVEL, ext);
    }

    /**
     * Sends a SHOW event with an empty page; unlike the scene-based methods, the caller supplies
     * tag, jilitype, chapter status, chapter id and source directly, and they pass through to
     * sendUbc unchanged.
     */
    public static void sendAdShow(String adlayout,String tag,String jiliType , int chapterStatus, String chapterId,String from) {
        sendUbc("", NovelAdUbcStats.SHOW, adlayout, tag, jiliType, chapterStatus,chapterId,from);
    }

    /**
     * 开启或关闭声音
     */
    public static void sendOpenVoiceClick(int sceneName, String layout, String chapterId, String ubcFrom) {
        // Scene 1000 logs the pay unlock (tag pay, PAY_JILI, chapter status 1, caller's chapter
        // id), and scene 2000 logs the ad unlock (tag ad, AD_JILI, status 0). Scene 3000 logs the
        // sign-in entry: the caller's ubcFrom as tag, AD_JILI, status -1, an empty chapter id and
        // source SIGN_IN. Any other scene code sends nothing, and the same layout is passed
        // through in every case.
        switch (sceneName) {
            case 1000:
                sendUbc(OPEN_VOICE, NovelAdUbcStats.CLICK, layout, "pay", PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(OPEN_VOICE, NovelAdUbcStats.CLICK, layout, "ad", AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000: //-1代表从签到进入的
                sendUbc(OPEN_VOICE, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * Same scene mapping as sendOpenVoiceClick; only the page differs, closevoice here, so the two
     * together record which way the user flipped the sound.
     */
    public static void sendCloseVoiceClick(int sceneName, String layout, String chapterId, String ubcFrom) {
        switch (sceneName) {
            case 1000:
                sendUbc(CLOSE_VOICE, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(CLOSE_VOICE, NovelAdUbcStats.CLICK, layout, "ad", AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000:
                sendUbc(CLOSE_VOICE, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭广告
     */
    public static void sendCloseAdClick(int sceneName, String layout, String chapterId, String ubcFrom) {
        // Logged when the close button on the remaining-time view is used; scene mapping as in
        // sendOpenVoiceClick, page closead.
        switch (sceneName) {
            case 1000:
                sendUbc(CLOSE_AD, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(CLOSE_AD, NovelAdUbcStats.CLICK, layout, "ad", AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000:
                sendUbc(CLOSE_AD, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * Scene mapping as in sendOpenVoiceClick with page back; sendUnBackClick below is identical
     * apart from its page, unback.
     */
    public static void sendBackClick(int sceneName, String layout, String chapterId, String ubcFrom) {
        switch (sceneName) {
            case 1000:
                sendUbc(BACK, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(BACK, NovelAdUbcStats.CLICK, layout, "ad", AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000:
                sendUbc(BACK, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    public static void sendUnBackClick(int sceneName, String layout, String chapterId, String ubcFrom) {
        switch (sceneName) {
            case 1000:
                sendUbc(UN_BACK, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(UN_BACK, NovelAdUbcStats.CLICK, layout, "ad", AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000:
                sendUbc(UN_BACK, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * 展现广告
     */
    public static void sendAdBannerShow(int sceneName, String layout, String chapterId, String ubcFrom) {
        // Show event for the in-video banner. In scene 3000 the tag is the fixed AD value rather
        // than ubcFrom, so the ubcFrom argument has no effect on any branch of this method.
        switch (sceneName) {
            case 1000:
                sendUbc(AD_BANNER, NovelAdUbcStats.SHOW, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(AD_BANNER, NovelAdUbcStats.SHOW, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000:
                sendUbc(AD_BANNER, NovelAdUbcStats.SHOW, layout, AD, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * 点击广告
     */
    public static void sendAdUrlClick(int sceneName, String layout, String chapterId, String title, String ubcFrom) {
        // Only a title of exactly check or download produces an event: check goes to the adurl
        // page and download to the download page, both as clicks. A null, empty or any other title
        // sends nothing in every scene. Scene values otherwise follow sendOpenVoiceClick,
        // including the caller's ubcFrom as tag in scene 3000.
        switch (sceneName) {
            case 1000:
                if (!TextUtils.isEmpty(title)) {
                    if ("check".equals(title)) {
                        sendUbc(AD_URL, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                    } else if ("download".equals(title)) {
                        sendUbc(DOWNLOAD, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 1, chapterId, ENCOURAGE_AD);
                    }
                }
                break;
            case 2000:
                if (!TextUtils.isEmpty(title)) {
                    if ("check".equals(title)) {
                        sendUbc(AD_URL, NovelAdUbcStats.CLICK, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                    } else if ("download".equals(title)) {
                        sendUbc(DOWNLOAD, NovelAdUbcStats.CLICK, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                    }
                }
                break;
            case 3000:
                if (!TextUtils.isEmpty(title)) {
                    if ("check".equals(title)) {
                        sendUbc(AD_URL, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                    } else if ("download".equals(title)) {
                        sendUbc(DOWNLOAD, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 尾帧相关的打点
     */
    public static void sendLastPageShow(int sceneName, String layout, String chapterId, String ubcFrom) {
        // End-frame show; unlike the in-video events, scene 1000 sends chapter status 0 here, the
        // same value as scene 2000, while scene 3000 still sends -1.
        switch (sceneName) {
            case 1000:
                sendUbc(LAST_PAGE, NovelAdUbcStats.SHOW, layout, PAY, PAY_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(LAST_PAGE, NovelAdUbcStats.SHOW, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000: //-1代表从签到进入的
                sendUbc(LAST_PAGE, NovelAdUbcStats.SHOW, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * 点击尾帧上的下载或广告链接
     */
    public static void sendLastPageClick(int sceneName, String layout, String chapterId, String title, String ubcFrom) {
        // Same title filter as sendAdUrlClick, mapped to the lastpageadurl and lastpagedownload
        // pages, with chapter status 0 for both scenes 1000 and 2000.
        switch (sceneName) {
            case 1000:
                if (!TextUtils.isEmpty(title)) {
                    if ("check".equals(title)) {
                        sendUbc(LAST_PAGE_AD_URL, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 0, chapterId, ENCOURAGE_AD);
                    } else if ("download".equals(title)) {
                        sendUbc(LAST_PAGE_DOWNLOAD, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 0, chapterId, ENCOURAGE_AD);
                    }
                }
                break;
            case 2000:
                if (!TextUtils.isEmpty(title)) {
                    if ("check".equals(title)) {
                        sendUbc(LAST_PAGE_AD_URL, NovelAdUbcStats.CLICK, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                    } else if ("download".equals(title)) {
                        sendUbc(LAST_PAGE_DOWNLOAD, NovelAdUbcStats.CLICK, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                    }
                }
                break;
            case 3000:
                if (!TextUtils.isEmpty(title)) {
                    if ("check".equals(title)) {
                        sendUbc(LAST_PAGE_AD_URL, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                    } else if ("download".equals(title)) {
                        sendUbc(LAST_PAGE_DOWNLOAD, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击尾帧上的关闭按钮
     */
    public static void sendLastPageCloseAdClick(int sceneName, String layout, String chapterId, String ubcFrom) {
        // Close on the end frame; scene values match sendLastPageShow, including status 0 for
        // scene 1000.
        switch (sceneName) {
            case 1000:
                sendUbc(LAST_PAGE_CLOSE_AD, NovelAdUbcStats.CLICK, layout, PAY, PAY_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 2000:
                sendUbc(LAST_PAGE_CLOSE_AD, NovelAdUbcStats.CLICK, layout, AD, AD_JILI, 0, chapterId, ENCOURAGE_AD);
                break;
            case 3000: //-1代表从签到进入的
                sendUbc(LAST_PAGE_CLOSE_AD, NovelAdUbcStats.CLICK, layout, ubcFrom, AD_JILI, -1, "", SIGN_IN);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the ext map shared by all scene-based events: jilitype, chapter status as text (for
     * example -1 becomes "-1"), the current book gid and the chapter id. adtype is added only for
     * a non-null layout, so a null layout leaves the key out rather than storing null. The map
     * goes to sendStatFull with page, behavior, source and tag under event id 948, with novel as
     * the fixed from value.
     */
    private static void sendUbc(String page, String behavior, String layout, String tag, String jiliType, int chapterStatus, String chapterId,String ubcFrom) {
        HashMap<String, String> ext = new HashMap<String, String>();
        ext.put(JILI_TYPE_KEY, jiliType);
        ext.put(CHAPTER_STATUS_KEY, String.valueOf(chapterStatus));
        ext.put(BOOK_ID_KEY, String.valueOf(NovelUtility.getCurrentNovelGid()));
        ext.put(CHAPTER_ID_KEY, chapterId);
        if (null != layout) {
            ext.put(AD_TYPE_KEY, layout);
        }
        NovelUbcLogger.sendStatFull(UBC_ID_NOVEL_AD, behavior, ubcFrom, page, UBC_FROM_NOVEL, tag,ext  );
    }

}
