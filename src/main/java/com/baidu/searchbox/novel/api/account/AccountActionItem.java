/*
 * Carries one account action as three strings (action, type and source) and converts them between
 * Parcel, JSON and plain-field forms. Constructors take a raw action string, a UserAccountAction
 * whose getName supplies that string, or a JSON object whose missing keys leave fields null.
 * buildUserStatInfo turns the fields back into JSON, and toString reuses it, so an item with no
 * action prints as an empty string. Parcel writing and reading both follow the order action, type,
 * source, and the two sides must stay matched.
 */
package com.baidu.searchbox.novel.api.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.novel.api.NoProGuard;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActionItem implements Parcelable,
        NoProGuard {

    /**
     * Keys shared by the JSON constructor and buildUserStatInfo; renaming one changes both the
     * parsed and the produced format.
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SRC = "src";

    public static final String SHARE_TYPE_SILENT_DEAD = "silent_dead";
    public static final String SHARE_TYPE_SILENT_ALIVE = "silent_alive";

    // LoginType，支持value LOGIN_TYPE_NATIVE , LOGIN_TYPE_WEBVIEW, LOGIN_TYPE_PLUGIN
    public static final String LOGIN_TYPE_NATIVE = "native";
    public static final String LOGIN_TYPE_WEBVIEW = "webview";
    public static final String LOGIN_TYPE_PLUGIN = "plugin";
    /**
     * LOGIN_TYPE_QRCODE and LOGIN_TYPE_NATIVE_SRC_QRCODE hold the same string, so only the field a
     * value sits in tells a type from a source.
     */
    public static final String LOGIN_TYPE_QRCODE = "qrcode";

    // 登录/注册的具体来源，由native传入，支持如下
    public static final String LOGIN_TYPE_NATIVE_SRC_NOVEL = "novel";
    public static final String LOGIN_TYPE_NATIVE_SRC_UNKNOWN = "unknown";
    public static final String LOGIN_TYPE_NATIVE_SRC_QRCODE = "qrcode";
    public static final String LOGIN_TYPE_NATIVE_SRC_HISYNC = "hisync";
    public static final String LOGIN_TYPE_NATIVE_SRC_STAR = "star"; //明星模块
    public static final String LOGIN_TYPE_NATIVE_SRC_PLUGIN = "plugin";
    public static final String LOGIN_TYPE_NATIVE_SRC_MODIFYPWD = "account_modifypwd";
    public static final String LOGIN_TYPE_NATIVE_SRC_USER_INFO = "account_user_info";
    public static final String LOGIN_TYPE_NATIVE_SRC_RN = "rn_baidu_";
    public static final String LOGIN_TYPE_NATIVE_SRC_WEB_SSO_LOGIN = "web_sso_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_SETPORTRAIT = "account_setportrait";
    // 评论
    public static final String LOGIN_TYPE_NATIVE_SRC_COMMENT = "comment";
    // 评论 点赞
    public static final String LOGIN_TYPE_NATIVE_SRC_REPLY = "comment_rename";
    public static final String LOGIN_TYPE_NATIVE_SRC_PERSONAL_HEADER = "personal_header";
    public static final String LOGIN_TYPE_NATIVE_SRC_SKIN_CENTER_LOGIN = "skin_center_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_TICKET_COUPON = "ticket_coupon";
    public static final String LOGIN_TYPE_NATIVE_SRC_LIGHTAPP_BAIDU = "lightapp_baidu_";
    public static final String LOGIN_TYPE_NATIVE_SRC_ORDER_CENTER = "order_center";
    public static final String LOGIN_TYPE_NATIVE_SRC_MANAGE_SPACE = "manage_space";
    public static final String LOGIN_TYPE_NATIVE_SRC_LIGHTBROWSER = "light_browser";
    public static final String LOGIN_TYPE_NATIVE_SRC_SAPI_ACCOUNT_CENTER = "multi_account";
    // 账号中心-扫码：
    public static final String LOGIN_TYPE_NATIVE_SRC_ACCOUNTRECORD = "account_record";
    // 短信登录（短信nalogin）：
    public static final String LOGIN_TYPE_NATIVE_SRC_SMS_NALOGIN = "sms_nalogin";

    public static final String LOGIN_TYPE_NATIVE_SRC_LIGHTAPP_THIRD = "lightapp_third";

    public static final String LOGIN_TYPE_NATIVE_SRC_BINDEMAIL = "account_bindemail";
    public static final String LOGIN_TYPE_NATIVE_SRC_BINDPHONE = "account_bindphone";

    public static final String LOGIN_TYPE_NATIVE_SRC_COOKIELOGINSYNC = "cookie_login_sync";
    public static final String LOGIN_TYPE_NATIVE_SRC_VIDEO = "account_video";
    public static final String LOGIN_TYPE_NATIVE_SRC_YUN = "dl_yun";

    public static final String LOGIN_TYPE_NATIVE_SRC_VERIRYPHONENUMBER = "verify_phone_num";
    public static final String LOGIN_TYPE_NATIVE_SRC_SSO = "sso";
    public static final String LOGIN_TYPE_NATIVE_SRC_COOKIEDIFFSYNC = "cookie_diff_sync";
    public static final String LOGIN_TYPE_NATIVE_SRC_COOKIELOGOUTSYNC = "cookie_logout_sync";

    public static final String LOGIN_TYPE_NATIVE_SRC_WEBVIEW = "webview_baidu_";
    public static final String LOGIN_TYPE_NATIVE_SRC_SOCIALITY_ADDFRIEND = "social_addfriend";
    public static final String LOGIN_TYPE_NATIVE_SRC_CREATE_GROUP = "social_create_group";
    public static final String LOGIN_TYPE_NATIVE_SRC_WALLET = "wallet";
    public static final String LOGIN_TYPE_NATIVE_SRC_DISCOVERY_FAVORITE = "discovery_favorite";
    public static final String LOGIN_TYPE_NATIVE_SRC_IM_SUBSCRIBE = "im_subscribe";
    //收藏夹同步
    public static final String LOGIN_TYPE_NATIVE_SRC_BOOKMARK_MANAGER_SYNC_LOGIN = "bookmark_manager_sync_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_HOME_LOGIN = "baiduhome_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_HOME_SYNC_LOGIN = "home_sync_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_HOME_ADDCARD_SYNC_LOGIN = "home_addcard_sync_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_SETTINGS_SYNC_LOGIN = "settings_sync_login";
    public static final String LOGIN_TYPE_NATIVE_SRC_CARD_MANAGER_SYNC_LOGIN = "card_manager_sync_login";


    public static final String INTENT_EXTRA_KEY_LOGIN_SRC = "intent_extra_key_login_src";

    public static final String LOGIN_TYPE_UPGRADE = "upgrade";

    // LogoutType，使用以下常量
    public static final String LOGOUT_TYPE_NATIVE = "native";
    /**
     * These logout type strings equal the login ones ("native", "plugin", "webview"), so only the
     * action field tells a login item from a logout item.
     */
    public static final String LOGOUT_TYPE_PLUGIN = "plugin";
    public static final String LOGOUT_TYPE_WEBVIEW = "webview";
    // 登出的具体来源，由native传入，支持如下
    public static final String LOGOUT_TYPE_NATIVE_SRC_SETTINGS = "settings";
    public static final String LOGOUT_TYPE_NATIVE_SRC_OTHERS = "others";
    public static final String LOGOUT_TYPE_NATIVE_SRC_SYNC = "account_sync";
    public static final String LOGOUT_TYPE_NATIVE_SRC_PLUGIN = "plugin";
    public static final String LOGOUT_TYPE_NATIVE_SRC_MODIFYPWD = "modify_pwd";

    public static final String LOGOUT_TYPE_NATIVE_SRC_BDUSS_EXPIRED = "bduss_expired";
    public static final String LOGOUT_TYPE_NATIVE_SRC_PASSPORT_BDUSS_EXPIRED = "passport_bduss_expired";
    public static final String LOGOUT_TYPE_NATIVE_SRC_WEBVIEW_BDUSS_EXPIRED = "web_bduss_expired";

    //用户行为的行为类型
    public enum UserAccountAction {
        /**
         * getName supplies the lowercase string stored in mAction by the enum constructor
         * overload; for example LOGOUT becomes "logout".
         */
        LOGIN("login"),
        SHARE("share"),
        LOGOUT("logout");

        /**
         * Set once by the enum constructor and never changed.
         */
        private String mName;

        UserAccountAction(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Any of the three may be null: the JSON constructor leaves absent keys unset, and a Parcel
     * can carry null strings.
     */
    private String mAction;
    private String mType;
    private String mSrc;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order action, type, source must match the Parcel constructor's read order;
        // changing one side alone silently shuffles the fields.
        parcel.writeString(mAction);
        parcel.writeString(mType);
        parcel.writeString(mSrc);
    }

    /**
     * create account action item
     *
     * @param action see {@link UserAccountAction}
     * @param type   see {@link #LOGIN_TYPE_NATIVE} ,{@link #LOGIN_TYPE_PLUGIN}
     * @param src    see {@link #LOGIN_TYPE_NATIVE_SRC_COMMENT}
     */
    public AccountActionItem(String action, String type, String src) {
        mAction = action;
        mType = type;
        mSrc = src;
    }

    /**
     * create account action item
     *
     * @param action see {@link UserAccountAction}
     * @param type   see {@link #LOGIN_TYPE_NATIVE} ,{@link #LOGIN_TYPE_PLUGIN}
     * @param src    see {@link #LOGIN_TYPE_NATIVE_SRC_COMMENT}
     */
    public AccountActionItem(UserAccountAction action, String type, String src) {
        // A null action throws NullPointerException here, because getName is called on it before
        // delegation.
        this(action.getName(), type, src);
    }

    public AccountActionItem(JSONObject jsAIJson) throws JSONException {
        // A null object is rejected with a JSONException that carries no message text, so callers
        // handle a single exception type.
        if (jsAIJson == null) {
            throw new JSONException("");
        }
        // Each key is read only if present, so {"action":"login"} yields an item whose type and
        // source stay null.
        if (jsAIJson.has(KEY_ACTION)) {
            mAction = jsAIJson.getString(KEY_ACTION);
        }
        if (jsAIJson.has(KEY_TYPE)) {
            mType = jsAIJson.getString(KEY_TYPE);
        }
        if (jsAIJson.has(KEY_SRC)) {
            mSrc = jsAIJson.getString(KEY_SRC);
        }
    }

    public JSONObject buildUserStatInfo() throws JSONException {
        JSONObject jsUserStatInfo = new JSONObject();
        // Without an action the method returns null. With one, a null type goes to JSONObject.put,
        // which drops that key, while a null source is written as "". For example, action "login"
        // with no type or source gives {"action":"login","src":""}.
        if (null != mAction) {
            jsUserStatInfo.put(KEY_ACTION, mAction);
            jsUserStatInfo.put(KEY_TYPE, mType);
            jsUserStatInfo.put(KEY_SRC, mSrc == null ? "" : mSrc);
        } else {
            return null;
        }
        return jsUserStatInfo;
    }

    /**
     * Parcelable factory; createFromParcel goes through createItem to the package-private Parcel
     * constructor.
     */
    public static final Creator<AccountActionItem> CREATOR = new
            Creator<AccountActionItem>() {
                @Override
                public AccountActionItem[] newArray(int size) {
                    return createItemArray(size);
                }

                @Override
                public AccountActionItem createFromParcel(Parcel parcel) {
                    return createItem(parcel);
                }

                public AccountActionItem createItem(Parcel in) {
                    return new AccountActionItem(in);
                }

                public AccountActionItem[] createItemArray(int size) {
                    return new AccountActionItem[size];
                }
            };

    /**
     * Package-private, so only CREATOR and same-package code rebuild items from a Parcel.
     */
    AccountActionItem(Parcel parcel) {
        mAction = parcel.readString();
        mType = parcel.readString();
        mSrc = parcel.readString();
    }

    public String getAction() {
        return mAction;
    }

    public String getType() {
        return mType;
    }

    public String getSrc() {
        return mSrc;
    }

    @Override
    public String toString() {
        JSONObject jsStatInfo = null;
        // A JSONException is printed and swallowed, falling through to the empty-string result,
        // the same as for an item with no action.
        try {
            jsStatInfo = buildUserStatInfo();
        } catch (JSONException jsonE) {
            jsonE.printStackTrace();
        }
        if (jsStatInfo != null) {
            return jsStatInfo.toString();
        }
        return "";
    }
}
