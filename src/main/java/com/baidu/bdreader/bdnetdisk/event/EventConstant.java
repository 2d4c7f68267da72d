/*
 * Declares the int codes that name application events, as public static final constants in one
 * class. Each value here is distinct, so any two of them can be case labels in the same switch or
 * separate keys, such as the int event type EventDispatcher keys its subscriber lists by. Values
 * are declared out of numeric order and leave gaps, so a new code must be checked against the
 * whole list rather than the last line.
 */
package com.baidu.bdreader.bdnetdisk.event;

/**
 * Every field is a static final int set from a literal, so javac copies the values into calling
 * classes; changing a number means recompiling every user of it.
 */
public class EventConstant {

    /**
     * 173 is the second-largest value yet is declared first; the list is not sorted, so scan every
     * line before reusing a number.
     */
    public static final int EVENT_APP_THEME_CHANGED = 173;

    /**
     * 148 and 149 are declared here, away from the 140s block further down, so searching that
     * block alone would miss them.
     */
    public static final int EVENT_DISABLE_VP_SCROLL = 148;
    public static final int EVENT_ENABLE_VP_SCROLL = 149;

    /**
     * -99 is the only negative code, so it cannot clash with the positive values every other
     * constant uses.
     */
    public static final int EVENT_NETWORK_CHANGED = -99;

    /**
     * No constant here uses 0 or 1; 2 is the lowest positive code.
     */
    public static final int EVENT_BOOK_IMPORTED_REFRESH = 2;

    public static final int EVENT_BOOK_INFO_UPDATE = 3;

    public static final int EVENT_SWITCH_MY_YUEDU_MODE = 5;//我的悦读模式切换

    public static final int EVENT_LOGOUT = 6;//退出登入

    public static final int EVENT_PAGE_LOAD_SUCCESS = 10;

    public static final int EVENT_COLLECT_BOOK = 11;

    public static final int EVENT_BUY_BOOK_SUCCESS = 12;

    public static final int EVENT_UPDATE_BOOKSHELF = 13;

    public static final int EVENT_LOGON = 14;//登入

    public static final int EVENT_PAGE_LOAD_FAIL = 15;

    public static final int EVENT_BUY_BOOK_DOWNLOAD = 16;

    public static final int EVENT_H5_TO_CART = 17;

    public static final int EVENT_DELETE_BOOK_FROM_CART = 18;

    public static final int EVENT_REFRESH_CART_DIALOG_NUM = 19;

    public static final int EVENT_REFRESH_CART_SHOP_NUMBER = 20;

    public static final int EVENT_REFRESH_H5_CART_STATUS = 21;

    public static final int EVENT_REFRESH_CART = 22;

    public static final int EVENT_REFRESH_FROM_LOCAL_DB = 23;

    public static final int EVENT_SUIT_DETAIL_TO_BOOKSELF = 24;

    public static final int EVENT_SUIT_DETAIL_BUY = 25;

    public static final int EVENT_REFRESH_BDREADER_CART_STATUS = 26;

    public static final int EVENT_REFRESH_BDREADER_CONTENT = 27;

    public static final int EVENT_REFRESH_SEND_BOOK = 28;

    public static final int EVENT_JUMP_TAB = 30;

    public static final int EVENT_REFRESH_TOPIC_DETAIL = 31;

    public static final int EVENT_REFRESH_IMPORT_BD_CLOUD_BOOK = 32;

    /**
     * 69 is placed between 32 and 33, while its numeric neighbours 68 and 70 are declared much
     * lower in the class.
     */
    public static final int EVENT_START_CHECK_UPDATE = 69; //检查更新

    /**
     * 33 through 38 are consecutive, and 40 continues after 39, which is taken by the constant
     * declared in between.
     */
    public static final int EVENT_FONT_MANAGE_RE_LOAD_FROM_LOCAL = 33;//字体管理从本地重新加载

    public static final int EVENT_FONT_DOWNLOAD_FINISH = 34;//字体下载完成

    public static final int EVENT_FONT_DOWNLOAD_ING = 35;//字体下载中

    public static final int EVENT_FONT_DOWNLOAD_WAITING = 36;//字体下载等待中

    public static final int EVENT_FONT_DOWNLOAD_FAIL = 37;//字体下载失败

    public static final int EVENT_FONT_MANAGE_VIEW_DOWN_FINISH = 38;//字体管理页面还包含下载中的页面下载完成

    public static final int EVENT_ACTIVITY_DIALOG_SHOW = 39;

    public static final int EVENT_FONT_MANAGER_TO_USED = 40;//字体管理去使用

    public static final int EVENT_REFRESH_BOOK_HISTORY = 41; // 刷新书城历史记录

    public static final int EVENT_H5_NOTIFY_NATIVE = 42;// 通知native兑换礼包码

    public static final int EVENT_H5_NOTIFY_SHARE = 43;// 通知native分享

    public static final int EVENT_H5_NOTIFY_OPEN = 44;// 通知native其他跳转

    /**
     * 46 and 47 are not assigned to any constant, nor is 50 a little further down.
     */
    public static final int HUODONG_MSG_HAD_GET = 45;


    public static final int EVEN_TO_REOPEN_DETAIL_PAGE = 48;//重新打开详情页命令

    public static final int EVEN_TO_CLOSE_DETAIL_PAGE = 49;//关闭详情页

    public static final int EVENT_CLOSE_CHAPTER_ACTIVITY = 51;//关闭章节页面

    public static final int EVENT_EXCHANGE_COUPON = 52; //兑换优惠券

    public static final int EVENT_CHECK_SIGN_IN_STATE = 53; //检查签到状态

    public static final int EVENT_UNLOGIN_SIGN_IN = 54; //未登录签到

    public static final int EVENT_REFRESH_BONUS = 55; //刷新红包

    public static final int EVENT_SWITCH_SIGN_IN_MODE = 56; //切换签到方式

    public static final int EVENT_OPEN_SHELF_BOOK = 57; //点击书架中的书籍

    public static final int EVENT_START_CART_ANIMATION = 58; //开始购物车动画

    public static final int EVENT_AUTO_BUY_CHANGE = 59; //自动购买按钮切换

    public static final int EVENT_H5_REFRESH_JF = 60; //H5刷新积分

    public static final int EVENT_H5_REFRESH_CART_TITLE_COUNT = 61; //H5刷新购物车总数

    public static final int EVENT_REFRESH_READBI = 62; //刷新阅读币接口

    /**
     * 63 is skipped, so the sequence jumps from 62 to 64 here.
     */
    public static final int EVENT_REFRESH_SHOUCANG_LIST = 64; //刷新收藏列表

    public static final int EVENT_REFRESH_SHOPCART_DETAIL = 65; //刷新购物车详情
    public static final int EVENT_ADD_FREE_TIME_BOOK = 66; //增加限免书籍到书架

    public static final int EVENT_NEW_USER_PRESENT_CHANGE = 67; //用户赠送书籍数量发生变化

    public static final int EVENT_UPDATE_SHOW_DIALOG_FROM_MAIN = 68; //首页刷新更新弹窗信息

    public static final int EVENT_UPDATE_SHOW_DIALOG_SETTINGS = 70;

    public static final int EVENT_NANDA_ACCOUNT_INFO_SUCCESS = 71;//获取账户信息成功

    public static final int EVENT_NANDA_ACCOUNT_INFO_REFRESH = 72; //更新账户信息

    public static final int EVENT_AUTO_BUY_TO_UPDATE_CATALOG = 73; //自动购买刷新目录

    public static final int EVENT_ZHUANLAN_IMAGE_PREVIEW = 75; //专栏图片预览

    public static final int EVENT_ZHUANLAN_PAY = 76;//专栏支付

    public static final int EVENT_ZHUANLAN_ACCUSE = 77;//专栏举报

    public static final int EVENT_H5PAGE_SET_TITLE = 78;//设置h5页面标题

    public static final int EVENT_ZHUANLAN_SUBSCRIBE = 79;//专栏订阅

    public static final int EVENT_ZHUANLAN_SUBSCRIBE_WEBVIEW = 80;

    public static final int EVENT_EXCHANGE_COUPON_SUCCESS = 81; //兑换优惠券成功

    public static final int EVENT_READ_EXCHANGE_CODE_SUCCESS = 82;

    public static final int EVENT_UPDATE_SIGN_CALENDAR = 83;//更新签到日历

    public static final int EVENT_CHNAGE_VOICE_BAG = 84;

    public static final int EVENT_SHARE_SENDBOOK_FAIL = 85; //分享赠送书籍失败

    /**
     * 86 through 91, 93, 95 and 96 are unassigned, so 92, 94 and 97 do not follow on from 85.
     */
    public static final int EVENT_REFRESH_CREATE_FOLDER = 92;

    public static final int EVENT_START_UPLOAD_PIC = 94;

    public static final int EVENT_REFLASH_SIGN_CANLENDAR = 97; // 刷新日历


    public static final int EVENT_NOTIFY_SIGN_CALENDER_LOGIN = 98;


    public static final int EVENT_SEND_BOOK_TO_BOOKSHELF_FOR_NEW_USER = 99;

    /**
     * 100 is unassigned, so this code follows 99 directly.
     */
    public static final int EVENT_OPEN_BOOK_TO_BOOKSHELF = 101; // 进入阅读页，更新书架书目

    public static final int EVENT_ADD_VIP_BOOK = 102; // vip限免书籍

    public static final int EVENT_REFRESH_USER_VIP = 103;

    public static final int EVENT_RETURN_RESULT_OF_VIP_BUY = 104;

    public static final int EVENT_RETURN_RESULT_OF_CHECK_INVITE_EXCHANGE = 105; // 返回邀请信息

    public static final int EVENT_SHOW_TRANSPARENT_TITLE = 106; // 设置透明标题栏

    public static final int EVENT_NOTE_THINK_LIKE_CHANGE = 107;

    public static final int EVENT_REFRESH_TASK_LIST = 108;

    public static final int EVENT_THINK_FIRST_COMMENT_DELETE = 109;

    public static final int EVENT_THINK_SECOND_COMMENT_DELETE = 110;

    public static final int EVENT_ONLINEBOOK_SWITCH_TAB_NEW = 111; // 书城切换tab

    public static final int EVENT_COMMENT_DETAIL_DELETE = 112; // 点评详情页评论删除成功

    public static final int EVENT_COMMENT_DETAIL_REPLY = 113; // 点评详情页回复成功

    public static final int EVENT_DUERVOICE_LOVED_DATA_REMOVE = 114; // 删除喜爱里的内容后的广播

    public static final int EVENT_DUERVOICE_LOVED_DATA_REMOVE_PLAYER = 115;

    public static final int EVENT_DUERVOICE_UPDATE_RECOMMEND_CENTER_RADIO = 116;

    public static final int EVENT_DUERVOICE_PAUSE_AUDIO_PLAY = 117;

    /**
     * 118 is unassigned; 117 is followed directly by 119.
     */
    public static final int EVENT_TINGYIN_OPEN_PAGE_TPYE = 119;

    public static final int EVENT_TINGYIN_SUBSCRIBE_REMOVE = 120;

    public static final int EVENT_TINGYIN_SUBSCRIBE_ADD = 121;

    public static final int EVENT_TINGYIN_ALBUM_BUY = 122;

    public static final int EVENT_TIME_EXCHANGE_TIP = 123;

    public static final int EVENT_CLOSE_CATALOG_PAGE_FOR_UNLOGIN = 124;

    public static final int EVENT_REFRESH_TIME_EXCHANGE = 125;

    public static final int EVENT_SWITCH_SEARCH_REASULT = 126;

    public static final int EVENT_TINGYIN_PLAY_ACTION = 127;

    public static final int EVENT_H5_ACTION_REFRESH_FINISH = 129;

    public static final int EVENT_COMIC_PAY_SUCCESS = 130;

    public static final int EVENT_COMIC_UP_RECOMMEND_BY_READ = 131;

    public static final int EVENT_ADD_COMIC_TO_FROM_READ = 132;

    public static final int EVENT_ADD_COMIC_ADD_SUCCESS = 133;

    public static final int EVENT_CLICK_COMMENT_THEN_RESPONSE = 134;

    public static final int EVENT_CLICK_AVATAR_THEN_ENTER_USER_DETAILS = 135;

    public static final int EVENT_CLICK_STAR_BUTTON = 136;

    public static final int EVENT_CLICK_UNSTAR_BUTTON = 137;

    public static final int EVENT_CLICK_FIND_MORE_FRIENDS_BUTTON = 138;

    public static final int EVENT_SAVE_PATCH_INFO = 139;

    public static final int EVENT_PATCH_INSTALL_FAILED = 140;

    public static final int EVENT_DISMISS_ANIMATION_TOAST = 141;

    public static final int EVENT_DUERVOICE_OPEN_HOME_FIND = 142; // 跳转到传说找书页面

    public static final int EVENT_COMMUNITY_ADD_FRIEND = 143;

    public static final int EVENT_COMMUNITY_DELETE_FRIEND = 144;

    public static final int EVENT_ACCOUNT_INFO_MODIFY = 145;

    public static final int EVENT_MODIFY_COMMENT = 146;

    public static final int EVENT_REFREASH_CARD = 147;

    /**
     * 128 is declared after 147 even though it falls between 127 and 129 numerically.
     */
    public static final int EVENT_H5_PAUSE_SWIPE_ACTION = 128;

    /**
     * 150, 151 and 154 are unassigned, while 152 sits at the end of the class and 153 near the
     * end, so the 150s are split across three places.
     */
    public static final int EVENT_NEED_SYNC_SHELF = 155;

    public static final int EVENT_LIST_OPEN_FOLDER = 156;

    public static final int EVENT_LIST_OPENED_FOLDER_SET_TITLE = 157;

    public static final int EVENT_LIST_OPENED_FOLDER_CLOSE = 158;

    public static final int EVENT_LIST_CLOSE_FOLDER = 159;

    @Deprecated
    public static final int EVENT_REQUEST_PRESENT_VOUCHER = 160;

    @Deprecated
    public static final int EVENT_REFREASH_CHANNEL = 161;

    public static final int EVENT_SHOW_REDPACKET_COIN_NUM = 162;

    public static final int EVENT_REFREASH_BOOK_POPUPWINDOW = 163;

    public static final int EVENT_FORCE_REFRESH_NEW_BOOK_STORE = 164;

    public static final int EVENT_FORCE_REFRESH_WELFARE_STATUS = 165;

    public static final int EVENT_BARRIER_FREE_VERIFY_STATUS = 166;

    public static final int EVENT_SHOW_PUSH_SWITCH_DIALOG = 167;

    public static final int EVENT_BARRIR_FREE_SHARE_SUCESS = 168;

    public static final int EVENT_VIDEO_AD_UNLOCK_REQUEST = 169;

    public static final int EVENT_REFRESH_SUIT_UI = 170;

    public static final int EVENT_REFRESH_BOOKSHELF_FOR_LAST_READ = 171;

    /**
     * 153 is declared out of order, between 171 and 172.
     */
    public static final int EVENT_OPEN_BOOK_READER = 153;

    public static final int EVENT_BUY_SUIT_BOOKS_SUCCESS = 172;

    public static final int EVENT_GET_CLIP_ACTIVITY_PRESENT = 174;

    public static final int EVENT_SEND_BOOK_TO_BOOKSHELF_FOR_6SIX = 175;

    /**
     * 176 is the highest code in the class, so 177 is the first free value above the range.
     */
    public static final int EVENT_CHNAGE_SLEEP_TIME_END = 176;

    /**
     * 从剪切板复制书籍到书架
     */
    public static final int EVENT_SEND_BOOK_TO_BOOKSHELF_FOR_CLIP_TEXT = 152;

}
