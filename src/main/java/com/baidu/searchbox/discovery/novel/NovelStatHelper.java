/*
 * Builds UBC statistics events for the novel feature and sends each through UbcHolder under the
 * single event id UBC_ID. Every report method creates a fresh JSONObject and fills some of the
 * from, page, source, type, value and ext keys. The values come from its arguments, fixed
 * constants, or static state read at call time (PayFrom, NovelUbcLogger.currentPage,
 * NovelNewUserBonusView.sFrom). The object is then serialized to a string for onEvent. A
 * JSONException while filling is only printed, and the event is still sent with whatever keys were
 * put before it. None of the methods writes any field, so calls do not depend on one another's
 * order.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusView;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelStatHelper {

    /**
     * JSON key names shared by the report methods; UBC_ID is the id that every call passes to
     * onEvent.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PAGE = "page";
    private static final String KEY_VALUE = "value";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_EXT = "ext";
    private static final String UBC_ID = "420";

    /* common */
    public static final String FROM_NOVEL = "novel";
    public static final String FEED_TAB_NOVEL = "feedtabnovel";
    public static final String BOTTOM_BAR_NOVEL = "bottom_bar_novel";
    public static final String FEED_NOVEL_ERROR = "feednovelerror";
    /*   -----------------   shelf  -----------------   */
    public static final String FEED_NOVEL_NA_SHELF = "feednovelna_shelf";
    public static String FEED_NOVEL_NA_TOP = "feednovelna_top";
    public static final String ALADIN = "aladin";

    // 首页
    public static final String NOVEL_HOME = "novel_home";
    public static final String COUPON_REMINDER = "coupon_reminder";
    public static final String READ_TASK = "read_task";
    public static final String TTS_TASK = "tts_task";
    public static final String H5_START = "h5start";
    public static final String DETAIL = "detail";
    public static final String READER = "reader";
    public static final String GIFT_SEVENDAYS_READER = "gift_sevendays_reader";
    public static final String GIFT_SEVENDAYS_HOME = "gift_sevendays_home";
    public static final String GIFT_SEVENDAYS_DETAIL = "gift_sevendays_detail";
    public static final String GIFT_SEVENDAYS_FEED = "gift_sevendays_feed";
    public static final String NOVEL_SHELF = "novel_shelf";
    // 推荐tab栏的入口source，对应具体的类型
    public static final String NOVEL_BOY = "novel_boy";
    public static final String NOVEL_GIRL = "novel_girl";
    public static final String NOVEL_TOP = "novel_top";
    public static final String NOVEL_CATEGORY = "novel_category";
    public static final String NOVEL_FREE = "novel_free";
    public static final String NOVEL_RECOMMEND = "novel_recommend";
    public static final String NOVEL_SEARCH = "novel_search";

    // 事件类型及书架相关
    public static final String SHOW = "show";
    public static final int SHOW_DURATION = 1000;
    public static final String CLICK = "click";
    public static final String SHELF = "shelf";
    public static final String POP_MENU = "popmenu";
    public static final String EDIT = "edit";
    public static final String POP_MENU_SHORTCUT = "popmenushortcut";
    public static final String ADD_NOVEL = "add_novel";
    public static final String REMOVE_NOVEL = "remove_novel";
    public static final String KEY_GID = "gid";
    public static final String DOWNLOAD = "download";
    public static final String BUY = "buy";
    public static final String SHELF_EDIT = "shelf_edit";

    // 自动滚动菜单项
    private static final String MENU_AUTO_SCROLL = "9";
    /**
     * Reader menu codes matched in reportAutoScrollClick; MENU_AUTO_SCROLL_STOP has no case there,
     * so a stop click sends nothing.
     */
    private static final String MENU_AUTO_SCROLL_STOP = "10";
    private static final String MENU_AUTO_SCROLL_SPEED = "11";

    // 小说新手任务卡片（分享、领福利）相关
    /**
     * 点击确认
     */
    public static final String CONFIRM_BUTTON = "confirm_button";
    /**
     * 点击取消
     */
    public static final String CANCEL_BUTTON = "cancel_button";
    /**
     * 点击查看任务列表
     */
    public static final String CHECK_TASK_LIST = "check_task_list";
    /**
     * 点击关闭
     */
    public static final String CLOSE = "close";
    /**
     * 失败，网络异常
     */
    public static final String FAIL_NET_ERROR = "fail_net_error";
    /**
     * 失败，非新用户
     */
    public static final String FAIL_OLD_USER = "fail_old_user";
    /**
     * 失败，已领取过
     */
    public static final String FAIL_ALREADY_ADOPTED = "fail_already_adopted";
    /**
     * 失败，未知
     */
    public static final String FAIL_UNKNOWN = "fail_unknown";
    /**
     * 成功，用户点击领取
     */
    public static final String ADOPTED = "adopted";
    public static final String ROLLBACK = "rollback";
    public static final String SHARE_CANCEL = "share_cancel";
    public static final String COMMENT_BUTTON = "commentbutton";
    public static final String READER_TAIL = "readertail";
    public static final String SEVENFREE_ERROR = "7free_error";
    /**
     * Private source values chosen by reportAutoScrollClick for the start and speed codes.
     */
    private static final String AUTOSTART = "autostart";
    private static final String AUTOSPEED = "autospeed";

    /**
     * 分享奖励卡片
     */
    public static final String SHARE_CONFIRM = "share_confirm";

    //设置自动滚动速度
    public static final String  MENU_AUTO_SCROLL_SPEED_SEEK_BAR = "12";
    /**
     * The seek-bar code shares the autospeed source with code 11, while the volume code gets its
     * own source, autospeedvolume.
     */
    public static final String  MENU_AUTO_SCROLL_SPEED_VOLUME = "13";
    public static final String UBC_SOURCE_MENU_AUTO_SCROLL_SPEED_VOLUME = "autospeedvolume";

    /**
     * Reports a show of the novel home page; from falls back to novel when null or empty, and loc
     * picks the source.
     */
    public static void reportNovelShow(String from, int loc) {
        JSONObject json = new JSONObject();
        String mFrom = from;
        String source = NOVEL_SHELF;
        if (TextUtils.isEmpty(from)) {
            mFrom = FROM_NOVEL;
        }
        // 首页按钮类型对应的source
        switch (loc) {
            // Example: loc 1003 gives novel_top; any loc without a case, such as 1006, keeps the
            // novel_shelf default set above.
            case 1001:
                source = NOVEL_BOY;
                break;
            case 1002:
                source = NOVEL_GIRL;
                break;
            case 1003:
                source = NOVEL_TOP;
                break;
            case 1004:
                source = NOVEL_CATEGORY;
                break;
            case 1005:
                source = NOVEL_FREE;
                break;
            case 1009:
                source = NOVEL_RECOMMEND;
                break;
        }
        try {
            json.put(KEY_FROM, mFrom);
            json.put(KEY_PAGE, NOVEL_HOME);
            json.put(KEY_SOURCE, source);
            json.put(KEY_TYPE, SHOW);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, json.toString());
    }

    /**
     * Like reportNovelShow, but the caller passes the source directly as type, with no mapping or
     * default. A null type leaves the source key out, because JSONObject.put with a null value
     * removes the key.
     */
    public static void reportHomeShow(String from, String type) {
        JSONObject json = new JSONObject();
        String mFrom = from;
        if (TextUtils.isEmpty(from)) {
            mFrom = FROM_NOVEL;
        }
        try {
            json.put(KEY_FROM, mFrom);
            json.put(KEY_PAGE, NOVEL_HOME);
            json.put(KEY_SOURCE, type);
            json.put(KEY_TYPE, SHOW);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, json.toString());
    }

    /* 小说 接入 ubc 相关内容 */

    /**
     * 书架页面通用ubc，type为值
     */
    public static void reportShelfAction(String type, String source) {
        JSONObject jsObj = new JSONObject();
        try {
            // source is written only when non-empty, while type, page shelf and from novel are
            // always written.
            if (!TextUtils.isEmpty(source))
                jsObj.put(KEY_SOURCE, source);
            jsObj.put(KEY_TYPE, type);
            jsObj.put(KEY_PAGE, SHELF);
            jsObj.put(KEY_FROM, FROM_NOVEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsObj.toString());
    }


    /**
     * page is fixed to coupon_reminder and from to novel; source and type come straight from the
     * caller without checks.
     */
    public static void reportCouponReminder(String type, String source) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(KEY_SOURCE, source);
            jsObj.put(KEY_TYPE, type);
            jsObj.put(KEY_PAGE, COUPON_REMINDER);
            jsObj.put(KEY_FROM, FROM_NOVEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsObj.toString());
    }


    /**
     * 新手任务卡片的统计
     *
     * @param type   click or show
     */
    public static void reportNewUserTask(String type, String pageId, String source) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(KEY_SOURCE, source);
            jsObj.put(KEY_TYPE, type);
            jsObj.put(KEY_PAGE, pageId);
            jsObj.put(KEY_FROM, FROM_NOVEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is also logged through NovelLog under the tag newUserTaskUbc before it is
        // sent.
        NovelLog.d("newUserTaskUbc", jsObj.toString());
        UbcHolder.getInstance().onEvent(UBC_ID, jsObj.toString());
    }

    /**
     * 添加或者删除书籍会收藏列表的接口
     */
    public static void reportAddNovel(String type, String source, String value, String gid) {
        JSONObject jsobj = new JSONObject();
        try {
            // The source key is always the empty string here; the caller's source argument is
            // stored under page instead, and value is passed through unchanged.
            jsobj.put(KEY_SOURCE, "");
            jsobj.put(KEY_TYPE, type);
            jsobj.put(KEY_PAGE, source);
            jsobj.put(KEY_FROM, FROM_NOVEL);
            jsobj.put(KEY_VALUE, value);
            JSONObject extJson = new JSONObject();
            extJson.put(KEY_GID, gid);
            // region from NovelUbcLogger.currentPage is added only for add_novel events and only
            // when that page is non-empty; other types carry gid alone in ext.
            if (ADD_NOVEL.equals(type) && !TextUtils.isEmpty(NovelUbcLogger.currentPage)) {
                extJson.put("region", NovelUbcLogger.currentPage);
            }
            jsobj.put(KEY_EXT, extJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    /**
     * h5start页面展示的统计
     */
    public static void reportH5Start() {
        JSONObject jsobj = new JSONObject();
        try {
            // Only page and type are sent; unlike the other reports this payload has no from key.
            jsobj.put(KEY_PAGE, H5_START);
            jsobj.put(KEY_TYPE, SHOW);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    public static void reportPayClick(String source, String from) {
        JSONObject jsobj = new JSONObject();
        try {
            // from comes from PayFrom.getFrom() rather than the argument; the from argument is
            // stored as source, and the source argument becomes page.
            jsobj.put(KEY_FROM, PayFrom.getFrom());
            jsobj.put(KEY_PAGE, source);
            jsobj.put(KEY_SOURCE, from);
            jsobj.put(KEY_TYPE, CLICK);
            JSONObject extJsonObject = new JSONObject();
            // region is put without an emptiness check, unlike reportAddNovel; a null currentPage
            // leaves region out of ext, since put with null removes the key.
            extJsonObject.put("region", NovelUbcLogger.currentPage);
            jsobj.put(KEY_EXT, extJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    /**
     * 阅读器内点击评论按钮
     */
    public static void reportCommentClick() {
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(KEY_FROM, FROM_NOVEL);
            // value is read from PayFrom at call time, so it reflects whatever PayFrom holds when
            // the click is reported.
            jsobj.put(KEY_VALUE, PayFrom.getValue());
            jsobj.put(KEY_PAGE, READER);
            jsobj.put(KEY_SOURCE, COMMENT_BUTTON);
            jsobj.put(KEY_TYPE, CLICK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    /**
     * 阅读器内点击章节尾部评论
     */
    public static void reportReaderTailClick() {
        // Same payload as reportCommentClick except that source is readertail.
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(KEY_FROM, FROM_NOVEL);
            jsobj.put(KEY_VALUE, PayFrom.getValue());
            jsobj.put(KEY_PAGE, READER);
            jsobj.put(KEY_SOURCE, READER_TAIL);
            jsobj.put(KEY_TYPE, CLICK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    /**
     * 中间页事件统计
     */
    public static void intervalPageUbc(String type) {
        // Every interval page event uses page reader and source 7free_error; only type comes from
        // the caller.
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(KEY_FROM, FROM_NOVEL);
            jsobj.put(KEY_PAGE, READER);
            jsobj.put(KEY_SOURCE, SEVENFREE_ERROR);
            jsobj.put(KEY_TYPE, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    /**
     * Maps a reader menu code to a source and reports a click; a code without a case returns
     * before any JSON is built.
     */
    public static void reportAutoScrollClick(String code) {
        String source;
        // Example: 9 gives autostart, 11 or 12 gives autospeed, 13 gives autospeedvolume, and 10
        // or any other code sends nothing; a null code throws NullPointerException from the string
        // switch.
        switch (code) {
            case MENU_AUTO_SCROLL:
                source = AUTOSTART;
                break;

            case MENU_AUTO_SCROLL_SPEED:
            case MENU_AUTO_SCROLL_SPEED_SEEK_BAR:
                source = AUTOSPEED;
                break;
            case MENU_AUTO_SCROLL_SPEED_VOLUME:
                source = UBC_SOURCE_MENU_AUTO_SCROLL_SPEED_VOLUME;
                break;
            default:
                return;
        }
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(KEY_FROM, FROM_NOVEL);
            jsobj.put(KEY_VALUE, PayFrom.getValue());
            jsobj.put(KEY_PAGE, READER);
            jsobj.put(KEY_SOURCE, source);
            jsobj.put(KEY_TYPE, CLICK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }

    /**
     * 阅读新手任务ubc
     */
    public static void reportNewUserBonusShow(String source, String type) {
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put(KEY_FROM, FROM_NOVEL);
            // page is whatever NovelNewUserBonusView.sFrom holds at call time, so the page follows
            // the last value stored there.
            jsobj.put(KEY_PAGE, NovelNewUserBonusView.sFrom);
            jsobj.put(KEY_SOURCE, source);
            jsobj.put(KEY_TYPE, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getInstance().onEvent(UBC_ID, jsobj.toString());
    }
    /* ubc end */
}
