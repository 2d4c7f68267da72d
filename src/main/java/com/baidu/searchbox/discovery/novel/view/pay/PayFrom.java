/*
 * Holds the pay entry source in static fields and turns pay-page events into JSON strings sent
 * through UbcHolder. setFrom and setValue record the first- and second-level source. Every log
 * call reads mFrom at send time, so it must be set before the events it should tag.
 * logEventWithExt builds the common from/page/source/type record, with an optional ext string,
 * under event id 420, and most named helpers only fill in a page and source constant. The paynovel
 * helpers further down build their own records with a fixed value tag and send them under other
 * event ids.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ubc.provider.UbcHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付费来源记录及付费相关统计上报
 */

public class PayFrom {

    /**
     * These are the field names shared by the records built in this class.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PAGE = "page";
    private static final String KEY_VALUE = "value";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_EXT = "ext";

    /**
     * This event id is used by logEventWithExt and logValueEvent; the paynovel helpers below pass
     * their own ids.
     */
    private static final String EVENT_ID_PAY = "420";
    public static final String FROM_NOVEL = "novel";
    public static final String FROM_FEED = "feed";

    public static final String TYPE_SHOW = "show";
    public static final String TYPE_CLICK = "click";
    public static final String PAGE_READER = "reader";

    private static String mFrom = "novel";//是一级来源
    private static String mValue = "";//二级来源

    public static final String BOOK = "book";
    public static final String RECHARGE_BOOK = "rechargebook";
    public static final String TO_BUY = "tobuy";
    public static final String ADVERT = "advert";
    public static final String ADVERT_LIMIT_FREE = "advert_limitfree";
    public static final String TTS = "tts";
    public static final String TTS_COUNTDOWN_15 = "tts_countdown_15";
    public static final String TTS_COUNTDOWN_30 = "tts_countdown_30";
    public static final String TTS_COUNTDOWN_60 = "tts_countdown_60";
    public static final String TTS_COUNTDOWN_120 = "tts_countdown_120";
    public static final String READER_SETTING = "reader_setting";
    public static final String KEY_UITYPE = "uitype";
    public static final String DEFAULT = "default";
    public static final String FESTIVAL = "festival";
    public static final String FLIP_H_TRANSITION = "flip_htransition";
    public static final String FLIP_V_SCROLL = "flip_vscroll";
    public static final String FLIP_SIMULATE = "flip_simulate";
    public static final String FLIP_NONE = "flip_none";
    public static final String KEY_ACTIVITY_ID = "activityid";

    /**
     * An empty or null source falls back to "novel", so mFrom is never empty.
     */
    public static void setFrom(String from) {
        if (!TextUtils.isEmpty(from)) {
            mFrom = from;
        } else {
            mFrom = FROM_NOVEL;
        }
    }

    /**
     * An empty value also falls back to "novel", not to the initial empty string, so after any
     * call mValue is non-empty.
     */
    public static void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            mValue = value;
        } else {
            mValue = FROM_NOVEL;
        }
    }


    public static String getValue() {
        return mValue;
    }

    public static String getFrom() {
        return mFrom;
    }

    /**
     * The search query is kept apart from the sources. setQuery stores whatever it is given, null
     * included, and clearQuery resets it to the empty string.
     */
    private static String query = "";

    public static void setQuery(String newQuery) {
        query = newQuery;
    }

    public static String getQuery() {
        return query;
    }

    public static void clearQuery() {
        query = "";
    }


    public static void logEvent(String page, String source, String type) {
        logEventWithExt(page, source, type, null);
    }

    /**
     * A null ext leaves the key out, and a given ext is stored as a string, not a nested object.
     * For example, with mFrom "novel", page "chapterbuy", source "chapter", type "show" and no
     * ext, the record holds exactly those four fields.
     */
    public static void logEventWithExt(String page, String source, String type, String ext) {
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_FROM, mFrom);
            value.put(KEY_PAGE, page);
            value.put(KEY_SOURCE, source);
            value.put(KEY_TYPE, type);
            if (ext != null) {
                value.put(KEY_EXT, ext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent(EVENT_ID_PAY, value.toString());
    }

    //AD
    public static final String AD = "ad";
    //page
    public static final String PAGE_CHAPTER_BUY = "chapterbuy";
    public static final String PAGE_PUBLISH_BUY = "publishbuy";
    //source
    public static final String CHAPTER = "chapter";
    public static final String RECHARGE_CHAPTER = "rechargechapter";
    public static final String AUTO_BUY = "autobuy";
    public static final String MORE_CHAPTER = "morechapter";
    public static final String MONTHLY = "monthly";
    public static final String WITH_AD = "withad";
    public static final String BACK_AD = "backad";
    public static final String BALANCE = "balance";
    public static final String DISCOUNT = "discount";
    public static final String TAGLINE = "tagline";
    public static final String BANNER = "banner";

    public static void logChapterBuyUi(String type, String uiType) {
        // uiType becomes an ext string: "festival" gives ext {"uitype":"festival"}. An empty
        // uiType gives a null ext, so the record has no ext key.
        logEventWithExt(PAGE_CHAPTER_BUY, CHAPTER, type, buildUiTypeJson(uiType));
    }

    public static void logMoreChapter(String type) {
        // These helpers fix page chapterbuy and one source constant, and the caller supplies the
        // type; logMoreChapter("click") sends source morechapter with type click.
        logEvent(PAGE_CHAPTER_BUY, MORE_CHAPTER, type);
    }

    public static void logRechargeChapter(String type) {
        logEvent(PAGE_CHAPTER_BUY, RECHARGE_CHAPTER, type);
    }

    public static void logAutoBuy(String type) {
        logEvent(PAGE_CHAPTER_BUY, AUTO_BUY, type);
    }

    public static void logPublishBook(String type) {
        // The publish-book helpers use page publishbuy, with source book or rechargebook.
        logEvent(PAGE_PUBLISH_BUY, BOOK, type);
    }

    public static void logPublishRechargeBook(String type) {
        logEvent(PAGE_PUBLISH_BUY, RECHARGE_BOOK, type);
    }

    public static void logMonthly(String page, String type) {
        // These take the page from the caller and fix only the source.
        logEvent(page, MONTHLY, type);
    }

    public static void logWithAd(String page, String type) {
        logEvent(page, WITH_AD, type);
    }

    public static void logBackAd(String page, String type) {
        logEvent(page, BACK_AD, type);
    }

    public static void logBalance(String page, String type) {
        logEvent(page, BALANCE, type);
    }

    public static void logDiscount(String page, String type, String uiType) {
        // Same ext handling as logChapterBuyUi, but with the caller's page and source discount.
        logEventWithExt(page, DISCOUNT, type, buildUiTypeJson(uiType));
    }

    public static void logTagline(String page, String type, String activityid) {
        // The activity id goes into ext as {"activityid":...}. A null id is dropped by
        // JSONObject.put, which leaves ext as "{}".
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_ACTIVITY_ID, activityid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEventWithExt(page, TAGLINE, type, object.toString());
    }

    public static void logBanner(String page, String type, String activityid) {
        // Built the same way as logTagline, with source banner.
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_ACTIVITY_ID, activityid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEventWithExt(page, BANNER, type, object.toString());
    }

    /**
     * Returns null for an empty uiType or if building the JSON fails, and logEventWithExt treats
     * null as no ext.
     */
    private static String buildUiTypeJson(String uiType) {
        if (!TextUtils.isEmpty(uiType)) {
            try {
                JSONObject object = new JSONObject();
                object.put(KEY_UITYPE, uiType);
                return object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Unlike logEvent, the current source moves to the value key and from is always "novel". With
     * mFrom "feed", the record holds value feed and from novel, and never an ext.
     */
    public static void logValueEvent(String page, String source, String type) {
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_VALUE, mFrom);
            value.put(KEY_FROM, FROM_NOVEL);
            value.put(KEY_PAGE, page);
            value.put(KEY_SOURCE, source);
            value.put(KEY_TYPE, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent(EVENT_ID_PAY, value.toString());
    }

    /**
     * 登录触发弹窗
     */
    public static void logLogonShow() {
        // From here on, records carry source paynovel and a value tag and go out under ids other
        // than 420. The login show and click events both use page chapterbuy, value logon and id
        // 1146, and differ only in type.
        JSONObject logon = new JSONObject();
        try {
            logon.put(KEY_FROM, mFrom);
            logon.put(KEY_TYPE, TYPE_SHOW);
            logon.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            logon.put(KEY_SOURCE, "paynovel");
            logon.put(KEY_VALUE, "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1146", logon.toString());
    }

    /**
     * 登录点击
     */
    public static void logLogonClick() {
        JSONObject logonclick = new JSONObject();
        try {
            logonclick.put(KEY_FROM, mFrom);
            logonclick.put(KEY_TYPE, TYPE_CLICK);
            logonclick.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            logonclick.put(KEY_SOURCE, "paynovel");
            logonclick.put(KEY_VALUE, "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1146", logonclick.toString());
    }

    /**
     * 购买页 yhpage 事件
     */
    public static void logYhPageBuy(String type) {
        // The type comes from the caller; page chapterbuy, value yhpage, id 1146.
        JSONObject yhpage = new JSONObject();
        try {
            yhpage.put(KEY_FROM, mFrom);
            yhpage.put(KEY_TYPE, type);
            yhpage.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            yhpage.put(KEY_SOURCE, "paynovel");
            yhpage.put(KEY_VALUE, "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1146", yhpage.toString());
    }

    /**
     * 二级页 yhpage 事件
     */
    public static void logYhPageSecond(String type) {
        // Same record as logYhPageBuy, except the page is secondpage.
        JSONObject secondpage = new JSONObject();
        try {
            secondpage.put(KEY_FROM, mFrom);
            secondpage.put(KEY_TYPE, type);
            secondpage.put(KEY_PAGE, "secondpage");
            secondpage.put(KEY_SOURCE, "paynovel");
            secondpage.put(KEY_VALUE, "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1146", secondpage.toString());
    }

    public static void logBuyValue1022(String type, String value) {
        // The value tag is the caller's. This method, logBuyValue948 and logBuyValue1146 build
        // identical records and differ only in event id: 1022, 948 and 1146.
        JSONObject totalPay = new JSONObject();
        try {
            totalPay.put(KEY_FROM, mFrom);
            totalPay.put(KEY_TYPE, type);
            totalPay.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            totalPay.put(KEY_SOURCE, "paynovel");
            totalPay.put(KEY_VALUE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1022", totalPay.toString());

    }

    /**
     * 自动购买/充值
     */
    public static void logAutoPay(String type) {
        // Fixed value autopay, sent under id 1022.
        JSONObject autoPay = new JSONObject();
        try {
            autoPay.put(KEY_FROM, mFrom);
            autoPay.put(KEY_TYPE, type);
            autoPay.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            autoPay.put(KEY_SOURCE, "paynovel");
            autoPay.put(KEY_VALUE, "autopay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1022", autoPay.toString());
    }

    public static void logBuyValue948(String type, String value) {
        JSONObject autoPay = new JSONObject();
        try {
            autoPay.put(KEY_FROM, mFrom);
            autoPay.put(KEY_TYPE, type);
            autoPay.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            autoPay.put(KEY_SOURCE, "paynovel");
            autoPay.put(KEY_VALUE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("948", autoPay.toString());

    }

    /**
     * 付费章节
     */
    public static void logPayChapters(String type) {
        // Fixed value paychapters on page chapterbuy, sent under id 1022.
        JSONObject paychapters = new JSONObject();
        try {
            paychapters.put(KEY_FROM, mFrom);
            paychapters.put(KEY_TYPE, type);
            paychapters.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            paychapters.put(KEY_SOURCE, "paynovel");
            paychapters.put(KEY_VALUE, "paychapters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1022", paychapters.toString());
    }


    public static void logCxNovel(String type) {
        // Fixed value cxnovel on page chapterbuy, sent under id 1022.
        JSONObject cxnovel = new JSONObject();
        try {
            cxnovel.put(KEY_FROM, mFrom);
            cxnovel.put(KEY_TYPE, type);
            cxnovel.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            cxnovel.put(KEY_SOURCE, "paynovel");
            cxnovel.put(KEY_VALUE, "cxnovel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1022", cxnovel.toString());
    }

    public static void logBuyValue1146(String type, String value) {
        JSONObject totalPay = new JSONObject();
        try {
            totalPay.put(KEY_FROM, mFrom);
            totalPay.put(KEY_TYPE, type);
            totalPay.put(KEY_PAGE, PAGE_CHAPTER_BUY);
            totalPay.put(KEY_SOURCE, "paynovel");
            totalPay.put(KEY_VALUE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1146", totalPay.toString());

    }

    /**
     * 选集
     */
    public static void logChoseChapter(String type) {
        // Fixed value chosechapter on page secondpage, sent under id 1146.
        JSONObject chosechapter = new JSONObject();
        try {
            chosechapter.put(KEY_FROM, mFrom);
            chosechapter.put(KEY_TYPE, type);
            chosechapter.put(KEY_PAGE, "secondpage");
            chosechapter.put(KEY_SOURCE, "paynovel");
            chosechapter.put(KEY_VALUE, "chosechapter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1146", chosechapter.toString());
    }

    /**
     * 二级页购买按钮
     */
    public static void logPayButton(String type) {
        // Fixed value paybutton on page secondpage, sent under id 1022.
        JSONObject secondpage = new JSONObject();
        try {
            secondpage.put(KEY_FROM, mFrom);
            secondpage.put(KEY_TYPE, type);
            secondpage.put(KEY_PAGE, "secondpage");
            secondpage.put(KEY_SOURCE, "paynovel");
            secondpage.put(KEY_VALUE, "paybutton");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1022", secondpage.toString());
    }

    public static void logSecondPageValue1022(String type, String value) {
        // Like logBuyValue1022, but the page is secondpage.
        JSONObject totalPay = new JSONObject();
        try {
            totalPay.put(KEY_FROM, mFrom);
            totalPay.put(KEY_TYPE, type);
            totalPay.put(KEY_PAGE, "secondpage");
            totalPay.put(KEY_SOURCE, "paynovel");
            totalPay.put(KEY_VALUE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("1022", totalPay.toString());
    }
}
