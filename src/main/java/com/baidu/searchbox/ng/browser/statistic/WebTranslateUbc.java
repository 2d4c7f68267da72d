/*
 * Reports web translation bar and settings panel events through one entry point, logEvent. Each
 * public method fixes all four arguments: an event ID, an event type, the source "search", and a
 * trigger value. Bar events use ID 988 with an "auto" or "click" trigger. Settings panel events
 * use ID 989 with an empty trigger. logEvent has an empty body, so none of the calls has an
 * observable effect.
 */
package com.baidu.searchbox.ng.browser.statistic;

/**
 * web 翻译 UBC
 *
 */
public class WebTranslateUbc
{
    public static final boolean DEBUG = false;
    public static final String TAG = "WebTranslateUbc";
    /**
     * Event ID for the translation bar itself: show, translate, return and close.
     */
    public static final String UBC_ID_TRANSLATE = "988";
    /**
     * Event ID for the translation settings panel; its events carry an empty ext.
     */
    public static final String UBC_ID_TRANSLATE_SET = "989";

    /*
     * 触发场景
     */
    // 浏览器内搜索
    public static final String SOURCE_SEARCH = "search";

    /*
     * 事件类型 type
     */

    // 展示
    public static final String VALUE_SHOW = "show";
    // 点击翻译
    public static final String VALUE_CLICK_TRANS = "click_trans";
    // 点击返回
    public static final String VALUE_CLICK_RETURN = "click_return";
    // 关闭翻译条
    public static final String VALUE_CLOSE = "close";
    // 点击取消
    public static final String VALUE_CLICK_CANCEL = "click_cancel";
    // 点击设置
    public static final String VALUE_CLICK_SET = "click_set";

    /*
     *  触发方式 ext
     */

    // 自动触发
    public static final String TRIGGER_AUTO = "auto";
    // 手动触发
    public static final String TRIGGER_CLICK = "click";

    /**
     * A private constructor, so the class is only used through its static methods.
     */
    private WebTranslateUbc(){}

    /**
     * 浏览器翻译条被显示（自动触发）
     */
    public static void showAuto() {
        // The Auto and Click method pairs differ only in the last argument, TRIGGER_AUTO or
        // TRIGGER_CLICK, so one event type can be split by how the bar appeared.
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_SHOW, SOURCE_SEARCH,
                TRIGGER_AUTO);
    }

    /**
     * 浏览器翻译条被显示（手动触发）
     */
    public static void showClick() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_SHOW, SOURCE_SEARCH,
                TRIGGER_CLICK);
    }

    /**
     * 点击浏览器翻译条上的“翻译”
     */
    public static void clickTransAuto() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_CLICK_TRANS,
                SOURCE_SEARCH, TRIGGER_AUTO);
    }

    /**
     * 点击浏览器翻译条上的“翻译”
     */
    public static void clickTransClick() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_CLICK_TRANS,
                SOURCE_SEARCH, TRIGGER_CLICK);
    }

    /**
     * 点击浏览器翻译条上的“返回”
     */
    public static void clickReturnAuto() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE,
                VALUE_CLICK_RETURN, SOURCE_SEARCH, TRIGGER_AUTO);
    }

    /**
     * 点击浏览器翻译条上的“返回”
     */
    public static void clickReturnClick() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_CLICK_RETURN,
                SOURCE_SEARCH, TRIGGER_CLICK);
    }

    /**
     * 关闭浏览器翻译条
     */
    public static void closeAuto() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_CLOSE,
                SOURCE_SEARCH, TRIGGER_AUTO);
    }

    /**
     * 关闭浏览器翻译条
     */
    public static void closeClick() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE, VALUE_CLOSE,
                SOURCE_SEARCH, TRIGGER_CLICK);
    }

    /**
     * 翻译设置面板点击“取消”按钮
     */
    public static void clickCancel() {

        // The settings panel has no trigger mode, so an empty string is passed as ext instead of a
        // trigger constant.
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE_SET, VALUE_CLICK_CANCEL,
                SOURCE_SEARCH, "");

    }

    /**
     * 翻译设置面板点击“设置”按钮
     */
    public static void clickSet() {
        WebTranslateUbc.logEvent(UBC_ID_TRANSLATE_SET, VALUE_CLICK_SET,
                SOURCE_SEARCH, "");

    }

    /**
     * UBC 事件上报入口，当前为空实现。
     */
    public static void logEvent(String eventId, String type, String source, String ext) {
    }

}
