/*
 * Holds the string keys of the app's settings module as constants; the strings, not the constant
 * names, are the keys, so a value must keep its exact spelling even where it differs from its
 * name.
 */
package com.baidu.netdisk.base.utils;

/**
 * 定义App setting 模块的 所有的key键位
 */
public class SettingKeys {

    public static final String KEY_SHARE_DIALOG_PC_TIPS_SHOW = "key_share_dialog_pc_tips_show";
    /**
     * The value keeps its mixed case and the spelling form, unlike other keys here.
     */
    public static final String KEY_FORM_COMPUTER_DIALOG_SHOW = "KEY_form_computer_dialog_show";
    public static final String KEY_LAST_LOGIN_CATEGORY = "KEY_LAST_LOGIN_CATEGORY";
    public static final String KEY_FIRST_USE_P2P_SHARE = "key_first_use_p2pshare";

    public static final String KEY_P2P_SHARE_USER_SET_NAME = "key_p2p_share_user_set_name";

    /**
     * The value differs from the name: it has no key_ prefix and reads recenet_connected_wifi_id.
     */
    public static final String KEY_CONNECTED_WIFI_ID = "recenet_connected_wifi_id";
    public static final String KEY_P2P_FIRST_RECEIVER_FILE = "p2pshare_first_receiver_file";

    public static final String KEY_MOBILE_DATA_OPEN = "is_mobile_data_open";

    // 会员提示版本
    public static final String KEY_VIP_TIPS_VERSION = "key_vip_tips_version";

    // techain push uid
    public static final String KEY_TECHAIN_PUSH_UID = "key_techain_push_uid";

    // 用户是否同意并使用隐私数据
    public static final String KEY_PRIVACY_DIALOG_AGREE_CLICKED = "privacy_dialog_agree_btn_clicked";
    // 是否是在新版协议更新后第一次启动
    public static final String KEY_PRIVACY_NEW_VERSION_FIRST_START = "privacy_new_version_first_start";

    //小程序排序
    public static final String KEY_SWAN_RECOMMEND_SORT_CONFIG = "key_swan_recommend_list_sort_config";

    // 红点是否已展示
    public static final String KEY_HAS_SHOW_RED_DOT = "key_has_show_red_dot";

    //基础网络速度
    public static final String KEY_BASIC_SPEED = "key_basic_speed";

    public static final String KEY_IS_DISABLE_LOCK = "key_is_disable_lock";//是否禁止锁屏

}
