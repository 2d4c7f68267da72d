/*
 * Defines the string keys, values and URL templates used to read and build launch links for the
 * app. Each entry is a field of an interface, so it is implicitly public, static and final.
 * Callers use these names so that every link reader and link builder spells the same key the same
 * way. Several names hold the same string: KEY_FROM and KEY_FROM_SOURCE are both "from", KEY_TYPE
 * and KEY_TYPE_CODE are both "type", VALUE_ONE and VALUE_ONE_ALT are both "1", and KEY_LOG_ARGS
 * and KEY_LOG_ARGS_ALT are both "logargs".
 */
package com.baidu.netdisk.wap.launch;

public interface WapLaunchConstants {

    String KEY_FROM = "from";
    String KEY_TYPE = "type";
    String KEY_PAGE = "page";
    String KEY_URL = "url";
    String KEY_USERNAME = "username";
    String KEY_PATH = "path";
    String KEY_FSID = "fsid";
    String KEY_SHARE_ID = "shareid";
    String KEY_FRAME_TYPE = "frametype";
    String KEY_ID = "id";
    /**
     * Holds the same key as KEY_FROM, so reading either name gives the same query parameter.
     */
    String KEY_FROM_SOURCE = "from";

    String KEY_SHOW_APP = "showapp";
    String KEY_WP_FROM_ID = "wpfromid";
    String KEY_PWD = "pwd";

    String KEY_ALBUM = "album";
    String KEY_ADD_GROUP = "add_group";
    String KEY_WHEEL_LOTTERY = "WheelLottery";
    String KEY_CASHIER = "cashier";
    String KEY_INVITATION ="invitation";
    String KEY_CHECK_INVITATION ="checkInvitation";
    String KEY_TYPE_PARTNER ="typePartner";
    /**
     * The explicit public static final here changes nothing, because every field of an interface
     * already has these modifiers.
     */
    public static final String KEY_HONGBAO = "hongbao";    //红包类型
    public static final String KEY_HONGBAO_HUODONG_FROM_DOWN = "type_hongbao_huodong_from_down";
    String KEY_INVITE_UK = "invite_uk";
    String KEY_INVITE_FID = "invite_fid";
    String KEY_INVITE_TT = "invite_tt";
    String KEY_INVITE_INVITOR = "invite_invitor";
    String KEY_INVITE_SIGN = "invite_sign";
    String KEY_INVITE_FILENAME = "invite_filename";
    String KEY_INVITE_AVATAR_URL = "invite_avatar_url";
    String KEY_INVITE_UNAME = "invite_uname";
    String KEY_INVITE_RELATION = "invite_relation";
    String KEY_INVITE_STATUS = "invite_status";
    String KEY_ANALYTICS_NA = "analyticsna";
    String KEY_LOG_ARGS = "logargs";
    String KEY_LINK_SOURCE = "linksource";
    String KEY_SURL = "surl";
    String KEY_UK = "uk";
    String KEY_LOGIN_UK = "loginUK";
    String KEY_ALBUM_ID = "albumid";

    String KEY_PRIVATE_KEY = "privateKey";
    String KEY_GROUP_ID = "groupid";
    String KEY_INVITE_TIME = "inviteTime";
    String KEY_USER_NAME = "userName";
    String KEY_SIGN = "sign";

    String KEY_BAIDUYUN = "baiduyun";
    String KEY_YUN_DOWNLOAD = "yundownload";
    String KEY_YUN_ACCEPT_INVITE = "yunacceptinvite";
    String KEY_BDNETDISK_WAP = "bdnetdiskwap";
    /**
     * Base prefix for a local link in the bdnetdiskwap scheme; the host is the loopback address,
     * and the trailing slash means a path can be appended directly.
     */
    String KEY_BDNETDISK_WAP_LOCAL_URL = "bdnetdiskwap://127.0.0.1/";
    String KEY_BAIDUYUN_LOCAL_URL = "baiduyun://127.0.0.1/";
    String KEY_IS_FROM_LOGIN = "is_from_login";
    String KEY_IS_FROM_FILE_NAME = "is_from_file_name";

    String KEY_BDNETDISK = "bdnetdisk";
    /**
     * Same string as KEY_TYPE, so both names address one parameter.
     */
    String KEY_TYPE_CODE = "type";
    String KEY_CATEGORY = "category";

    String KEY_SOURCE = "source";
    String KEY_NEED_LOG = "needlog";
    String KEY_IS_FROM_PUSH = "is_from_push";
    /**
     * Flag values are compared as strings, so a parameter counts as set only when its text equals
     * "true" or "1".
     */
    String VALUE_TRUE = "true";
    String VALUE_ONE = "1";

    String KEY_QUERY = "query";

    String KEY_SWAN_APP_KEY = "swan_app_key";
    String KEY_SWAN_PATH = "swan_path";
    String KEY_SWAN_TYPE = "swan_type";

    String KEY_IS_FROM_PASTE_BOARD = "isFromPasteBoard";
    String KEY_IS_ADVERT_FILTER = "is_advert_filter";
    String VALUE_ONE_ALT = "1";

    /**
     * A complete link in the bdnetdisk scheme, and not a key.
     */
    String PASS_LOGIN_URL = "bdnetdisk://passlogin";
    // 自动登录地址模板，参数依次为用户名与密码
    String AUTO_LOGIN_URL_TEMPLATE = "https://autologin-host.example:8090/autologin/main.html?user=%s&password=%s&business=megep&osName=android";
    /**
     * Duplicate of KEY_LOG_ARGS with the same value.
     */
    String KEY_LOG_ARGS_ALT = "logargs";


    /**
     * Lower-case constants; they are still implicitly static and final like the rest, and hold the
     * parameter names "username" and "password".
     */
    String user = "username";
    String password = "password";
}
