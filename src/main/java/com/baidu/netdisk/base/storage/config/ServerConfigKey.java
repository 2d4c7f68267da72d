/*
 * Looks up a server-distributed configuration string, chosen by a ConfigType constant, in
 * ConfigPreferences. getConfigValue switches on the constant and picks one storage key from the
 * nested Private or Public key interfaces. It passes that key to
 * ConfigPreferences.getInstance().getString and returns the result unchanged. The enum, the switch
 * and the key strings have to be kept in step by hand: a constant with no case falls to the
 * default and yields an empty string, and changing a key string makes the lookup read a different
 * stored entry. Nothing is cached here, so every call asks ConfigPreferences again.
 */
package com.baidu.netdisk.base.storage.config;

import com.baidu.netdisk.config.ConfigPreferences;

/**
 * 服务端分发参数key
 */
public class ServerConfigKey {

    private static final String TAG = "ServerConfigKey";

    /**
     * Turns a ConfigType into its storage key and reads that key's string. For example,
     * ConfigType.STORY selects Private.STORY and reads the entry stored under "story", while
     * ConfigType.HOLIDAY selects Public.HOLIDAY and reads "public_holiday_key". Only one branch
     * runs, so each call makes exactly one getString call. The result is whatever getString
     * returns for that key, or "" from the default branch. What comes back for a key that was
     * never stored is up to ConfigPreferences.
     */
    public static String getConfigValue(ConfigType configType){
        // Declared without an initial value. Every branch, the default included, assigns it before
        // leaving the switch, so Java's definite-assignment check accepts the return below. A new
        // case that broke out without assigning it would be rejected at compile time instead of
        // returning a leftover value.
        String configValue;
        // Switching on a null configType throws NullPointerException before any branch runs, so
        // callers must pass a real constant. Case labels match by constant, not by position, so
        // the order of cases here does not have to follow the declaration order in ConfigType.
        switch(configType) {
            // The branches share one shape: a single getString call with a key taken from Private
            // or Public, followed by break. The key string decides which stored entry is read, not
            // the enum name.
            case SYSTEM_LIMIT:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SYSTEM_LIMIT);
                // The break ends the branch. Without it, control would fall into the next case and
                // overwrite configValue with a value read under a different key. For example,
                // SYSTEM_LIMIT would then return the entry stored under "private_level_privilege"
                // instead of "private_system_limit".
                break;
            // LEVEL_PRIVILEGE reads "private_level_privilege". FREE_PRIVILEGE and
            // USER_CENTER_PRIVILEGE further down read their own keys, "private_free_privilege" and
            // "private_user_center_privilege", so the three values are independent.
            case LEVEL_PRIVILEGE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.LEVEL_PRIVILEGE);
                break;
            // The key string is "buy_vip_guide", with no "private_" prefix even though the
            // constant sits in Private. Whether a key belongs to Private or Public depends on
            // where it is declared, not on how its string begins.
            case BUY_VIP_GUIDE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BUY_VIP_GUIDE);
                break;
            // Reads "buy_vip_resources", another Private key stored without the "private_" prefix,
            // next to BUY_VIP_GUIDE above.
            case BUY_VIP_RESOURCES:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BUY_VIP_RESOURCES);
                break;
            // One of the cases that read from Public. Its key "public_launch_permission" is a
            // separate entry from "public_launch_app_permission", which LAUNCH_APP_PERMISSION
            // reads below, so setting one does not affect the other.
            case LAUNCH_PERMISSION:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.LAUNCH_PERMISSION);
                break;
            // QUICK_SETTING_NEW reads "private_quick_setting_new". QUICK_SETTING_NEW_TEXT_CONFIG
            // reads "private_quick_setting_new_text_config", whose string begins with the first
            // one's. They are still two distinct key strings, so each case gets its own entry.
            case QUICK_SETTING_NEW:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.QUICK_SETTING_NEW);
                break;
            case QUICK_SETTING_NEW_TEXT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.QUICK_SETTING_NEW_TEXT_CONFIG);
                break;
            // NEWS_FEED reads "private_news_feed_new". The stored key carries a "_new" suffix that
            // the enum name does not have.
            case NEWS_FEED:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.NEWS_FEED);
                break;
            // Maps to "public_launch_app_permission". Like LAUNCH_PERMISSION, it reads from
            // Public, although the cases around it read Private keys.
            case LAUNCH_APP_PERMISSION:
                //public
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.LAUNCH_APP_PERMISSION);
                break;
            case MINOS_AGENT:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.MINOS_AGENT);
                break;
            // PERFORMANCE_TRACE, GUIDE_TIP, SAMPLE_CONFIG and VIDEO_PRELOAD follow the plain
            // pattern: "private_" plus the lower-cased enum name, for example
            // "private_performance_trace".
            case PERFORMANCE_TRACE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PERFORMANCE_TRACE);
                break;
            case GUIDE_TIP:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.GUIDE_TIP);
                break;
            case SAMPLE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SAMPLE_CONFIG);
                break;
            case VIDEO_PRELOAD:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_PRELOAD);
                break;
            // The enum constant and the key constant have different names here. SHIXIANG_CONFIG
            // reads Private.SHIXIANG_PLUGIN, whose string is "private_shixiang_plugin", so
            // searching for the enum name will not lead to the key.
            case SHIXIANG_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SHIXIANG_PLUGIN);
                break;
            case SEARCH_BOX:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SEARCH_BOX);
                break;
            case MISSION_CENTER:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.MISSION_CENTER);
                break;
            case WEB_VIEW:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WEB_VIEW);
                break;
            case SPLASH_SCREEN:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SPLASH_SCREEN);
                break;
            case CLOUD_IMAGE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.CLOUD_IMAGE);
                break;
            // SHARE_INFO and WECHAT_INFO read Private keys ("private_share_info",
            // "private_wechat_info"). LOGIN_INFO just below reads from Public instead.
            case SHARE_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SHARE_INFO);
                break;
            case WECHAT_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WECHAT_INFO);
                break;
            // Reads "public_login_info" from Public. LOGIN_PHOTO_CONFIG further down reads the
            // Private key "private_login_photo_config", so login-related values come from both
            // interfaces.
            case LOGIN_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.LOGIN_INFO);
                break;
            // MORETOOLS_CONFIG resolves to "private_setting_config". The stored string shares
            // nothing with the enum name, so this case is where the two are linked.
            case MORETOOLS_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.MORETOOLS_CONFIG);
                break;
            case LONG_IMAGE_DEF:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.LONG_IMAGE_DEF);
                break;
            case DEVICE_MODEL:
                //public
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.DEVICE_MODEL);
                break;
            case PERMISSION_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PERMISSION_INFO);
                break;
            // NEW_GRIDLAYOUT_CONFIG reads "private_new_gridlayout_config", keeping the "new" of
            // its enum name in the key.
            case NEW_GRIDLAYOUT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.NEW_GRIDLAYOUT_CONFIG);
                break;
            // NEW_MORE_SERVICE_CONFIG reads "private_more_service_config". The "NEW" in the enum
            // name does not appear in the key, unlike NEW_GRIDLAYOUT_CONFIG just above.
            case NEW_MORE_SERVICE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.NEW_MORE_SERVICE_CONFIG);
                break;
            // VIP_CENTER reads "private_vip_center". PERSONAL_VIP_CENTER further down reads the
            // separate "personal_vip_center" entry, so the two values never mix.
            case VIP_CENTER:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIP_CENTER);
                break;
            // COVER_INSTALL_CONFIG and BACKUP_CONFIG read "cover_install_config" and
            // "backup_config". These are also Private keys without the "private_" prefix.
            case COVER_INSTALL_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.COVER_INSTALL_CONFIG);
                break;
            case BACKUP_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BACKUP_CONFIG);
                break;
            case ALERT_TEXT_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.ALERT_TEXT_INFO);
                break;
            case DOWNLOAD_SDK_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOWNLOAD_SDK_CONFIG);
                break;
            case ACTIVITY_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.ACTIVITY_INFO);
                break;
            case SMART_DEVICE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SMART_DEVICE);
                break;
            case ACTIVITY_SETTINGS:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.ACTIVITY_SETTINGS);
                break;
            case CHAIN_SHARE_TEXT:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.CHAIN_SHARE_TEXT);
                break;
            case FREE_PRIVILEGE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FREE_PRIVILEGE);
                break;
            case FILE_APPEAL:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FILE_APPEAL);
                break;
            case PUSH_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PUSH_INFO);
                break;
            // GIVE_FREE_SPACE_ACTIVITY reads "private_give_free_space_activity". It is distinct
            // from ACTIVITY_INFO ("private_activity_info") and ACTIVITY_SETTINGS
            // ("private_activity_settings") above.
            case GIVE_FREE_SPACE_ACTIVITY:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.GIVE_FREE_SPACE_ACTIVITY);
                break;
            // STORY reads the bare key "story", with no prefix at all.
            case STORY:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.STORY);
                break;
            case MY_POINTS:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.MY_POINTS);
                break;
            // PERSONAL_VIP_CENTER reads "personal_vip_center". That key has no "private_" prefix
            // and is a different entry from the one VIP_CENTER reads.
            case PERSONAL_VIP_CENTER:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PERSONAL_VIP_CENTER);
                break;
            // HOLIDAY and DYNAMIC_TIPS read Public keys whose strings end in "_key":
            // "public_holiday_key" and "public_dynamic_tips_key". The enum names do not carry that
            // suffix.
            case HOLIDAY:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.HOLIDAY);
                break;
            case DYNAMIC_TIPS:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.DYNAMIC_TIPS);
                break;
            // WECHAT_BACKUP reads "private_wechat_backup" from Private, while WECHAT_SCAN just
            // below reads "public_wechat_scan_config" from Public. Constants with related names
            // can still come from different interfaces.
            case WECHAT_BACKUP:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WECHAT_BACKUP);
                break;
            case WECHAT_SCAN:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.WECHAT_SCAN);
                break;
            case CRASH_LOG:
                //public
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.CRASH_LOG);
                break;
            // AIAPPS reads the bare key "aiapps".
            case AIAPPS:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.AIAPPS);
                break;
            // BUY_VIP_PAY_RESULT reads "private_buy_vip_pay_result". PAY_RESULT_CONFIG further
            // down reads "private_pay_result_config", so the two pay-result entries are separate.
            case BUY_VIP_PAY_RESULT:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BUY_VIP_PAY_RESULT);
                break;
            case DIALOG_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DIALOG_CONFIG);
                break;
            case ADVERTISE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.ADVERTISE_CONFIG);
                break;
            case FILE_COLLECTION:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FILE_COLLECTION);
                break;
            case ACCOUNT_MANAGER:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.ACCOUNT_MANAGER);
                break;
            // THUMBNAIL_PRELOAD reads "private_thumbnail_preload". It is independent of
            // VIDEO_PRELOAD ("private_video_preload") and PRE_LOAD_WEB_DATA
            // ("private_pre_load_web_data").
            case THUMBNAIL_PRELOAD:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.THUMBNAIL_PRELOAD);
                break;
            case LOCAL_PUSH_FOR_AUTO_BACKUP:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.LOCAL_PUSH_FOR_AUTO_BACKUP);
                break;
            // TERMINAL_COMPRESS_IMAGE_CONFIG reads "public_generate_assetthumbnail_settings" from
            // Public. The key text shares no words with the enum constant, so this case carries
            // the link.
            case TERMINAL_COMPRESS_IMAGE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.TERMINAL_COMPRESS_IMAGE_CONFIG);
                break;
            // INCENTIVE_VIDEO_CONFIG reads Public.PUBLIC_INCENTIVE_VIDEO_CONFIG,
            // "public_incentive_video_config". INCENTIVE_VIDEO_PRIVATE_CONFIG below reads
            // "private_incentive_video_config". The two keys differ only in their prefix, so they
            // are two stored values, and an empty one is not filled from the other.
            case INCENTIVE_VIDEO_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.PUBLIC_INCENTIVE_VIDEO_CONFIG);
                break;
            // SMALL_PROGRAME_PLANE reads "private_small_programe_plane", with the same spelling in
            // the identifier and in the key string.
            case SMALL_PROGRAME_PLANE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SMALL_PROGRAME_PLANE);
                break;
            case JOINT_VIP:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.JOINT_VIP);
                break;
            // VIDEO_COMPRESS_UPLOAD reads "private_video_compress_upload".
            case VIDEO_COMPRESS_UPLOAD:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_COMPRESS_UPLOAD);
                break;
            case INCENTIVE_VIDEO_PRIVATE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.INCENTIVE_VIDEO_PRIVATE_CONFIG);
                break;
            case PRE_LOAD_WEB_DATA:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PRE_LOAD_WEB_DATA);
                break;
            // SERVICE_CHANNEL_CONFIG and EXTERNAL_COMPONENT_CONFIG read
            // "private_service_channel_config" and "private_external_component_config".
            case SERVICE_CHANNEL_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SERVICE_CHANNEL_CONFIG);
                break;
            case EXTERNAL_COMPONENT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.EXTERNAL_COMPONENT_CONFIG);
                break;
            case FEEDBACK_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FEEDBACK_CONFIG);
                break;
            case IMAGE_SHARE_TIP_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.IMAGE_SHARE_TIP_CONFIG);
                break;
            case SAME_IMAGE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SAME_IMAGE_CONFIG);
                break;

            // WALLET_DOMAINS_CONFIG reads "private_wallet_domains_config". The cases from here
            // through BUSINESS_CLOUD_UNZIP_CONFIG use "private_" plus the lower-cased enum name.
            case WALLET_DOMAINS_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WALLET_DOMAINS_CONFIG);
                break;
            case ICE_BREAKING_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.ICE_BREAKING_CONFIG);
                break;
            case BUSINESS_CLOUD_UNZIP_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BUSINESS_CLOUD_UNZIP_CONFIG);
                break;
            case NOVEL_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.NOVEL_CONFIG);
                break;
            // CAPACITY_BAR_CONFIG reads "private_new_capacity_bar_config". The "new" in that key
            // is not in the enum name.
            case CAPACITY_BAR_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.CAPACITY_BAR_CONFIG);
                break;
            // YOUA_GUIDE reads "private_youa_guide_config". The key adds a "_config" suffix the
            // enum name lacks.
            case YOUA_GUIDE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.YOUA_GUIDE);
                break;
            case SAFE_BOX_SPACE_INFO_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SAFE_BOX_SPACE_INFO_CONFIG);
                break;
            case DISCERN_IMAGE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DISCERN_IMAGE_CONFIG);
                break;
            case VIDEO_RESOLUTION:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_RESOLUTION);
                break;
            // GARBAGE_FILE_CONFIG comes before CHAIN_FRIEND here but after it in ConfigType. Case
            // order has no effect on which branch runs.
            case GARBAGE_FILE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.GARBAGE_FILE_CONFIG);
                break;
            case CHAIN_FRIEND:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.CHAIN_FRIEND);
                break;
            case VIDEO_CACHE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_CACHE_CONFIG);
                break;
            // PAY_RESULT_CONFIG reads "private_pay_result_config". It is separate from the
            // BUY_VIP_PAY_RESULT entry above.
            case PAY_RESULT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PAY_RESULT_CONFIG);
                break;
            case BAIDU_SEARCH_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BAIDU_SEARCH_CONFIG);
                break;
            // VIDEO_QUALITY_CONFIG reads "private_video_switch_v10". The whole string, suffix
            // included, must match the stored key exactly for the lookup to find it.
            case VIDEO_QUALITY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_QUALITY_CONFIG);
                break;
            // USER_PERSONALITY_LABEL_CONFIG reads "private_personality_label_guide". The key drops
            // "user" and ends in "guide" rather than "config".
            case USER_PERSONALITY_LABEL_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.USER_PERSONALITY_LABEL_CONFIG);
                break;
            case SEARCH_LABEL_RECOMMED_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SEARCH_LABEL_RECOMMED_CONFIG);
                break;
            // H5_OFFLINE_SETTING_CONFIG reads "hybrid_h5_pkg_setting", and H5_DOMAIN_WHITE_CONFIG
            // below reads "hybrid_h5_domain_white". Both are Private keys that start with
            // "hybrid_" instead of "private_".
            case H5_OFFLINE_SETTING_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.H5_OFFLINE_SETTING_CONFIG);
                break;

            case H5_DOMAIN_WHITE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.H5_DOMAIN_WHITE_CONFIG);
                break;
            case SEARCH_LABEL_ENTRY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SEARCH_LABEL_ENTRY_CONFIG);
                break;
            case IMAGE_BOTTOM_MORE_OPERATION:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.IMAGE_BOTTOM_MORE_OPERATION);
                break;
            // QUOTA_LIMIT_CONFIG reads "private_quota_limit", without the enum name's "_config"
            // suffix.
            case QUOTA_LIMIT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.QUOTA_LIMIT_CONFIG);
                break;
            case NOVEL_SHELF_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.NOVEL_SHELF_CONFIG);
                break;
            case QUICK_SETTING_SAFE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.QUICK_SETTING_SAFE_CONFIG);
                break;
            // The four *_READ_CONFIG cases map one-to-one onto "private_pdf_read_config",
            // "private_word_read_config", "private_ppt_read_config" and
            // "private_excel_read_config".
            case PDF_READ_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PDF_READ_CONFIG);
                break;
            case WORD_READ_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WORD_READ_CONFIG);
                break;
            case PPT_READ_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PPT_READ_CONFIG);
                break;
            case EXCEL_READ_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.EXCEL_READ_CONFIG);
                break;
            // PDF_SWITCH_WORD_CONFIG reads "private_160_pdf2word". DOCUMENT_PDF_SWITCH_WORD_CONFIG
            // below reads "private_document_pdf_switch_word_config", so the similar enum names
            // lead to unrelated entries.
            case PDF_SWITCH_WORD_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PDF_SWITCH_WORD_CONFIG);
                break;
            case FILE_BACKUP_FREE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FILE_BACKUP_FREE_CONFIG);
                break;
            case C2C_RELEASE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.C2C_RELEASE_CONFIG);
                break;
            // From here through DOCUMENT_PDF_SWITCH_IMAGE_CONFIG, each key is "private_" plus the
            // lower-cased enum name, for example "private_document_main_switch_config".
            case DOCUMENT_MAIN_SWITCH_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_MAIN_SWITCH_CONFIG);
                break;
            case DOCUMENT_MORE_SHOW_TIME_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_MORE_SHOW_TIME_CONFIG);
                break;
            case DOCUMENT_PICTURE_TO_WORD_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PICTURE_TO_WORD_CONFIG);
                break;
            case DOCUMENT_PDF_SWITCH_WORD_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_SWITCH_WORD_CONFIG);
                break;
            case DOCUMENT_PDF_SWITCH_PPT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_SWITCH_PPT_CONFIG);
                break;
            case DOCUMENT_PDF_SWITCH_EXCEL_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_SWITCH_EXCEL_CONFIG);
                break;
            case DOCUMENT_PDF_SWITCH_IMAGE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_SWITCH_IMAGE_CONFIG);
                break;
            // QQ_INFO reads "private_qq_info" from Private. Its string follows the same pattern as
            // WECHAT_INFO's.
            case QQ_INFO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.QQ_INFO);
                break;
            // PDF_CONVERSION_SINGLE_PAY_CONFIG reads "private_180_pdf2word".
            case PDF_CONVERSION_SINGLE_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PDF_CONVERSION_SINGLE_PAY_CONFIG);
                break;
            // RECYCLE_BIN_GUIDE_CONFIG reads "recycle_bin_guide_config", a Private key without the
            // "private_" prefix.
            case RECYCLE_BIN_GUIDE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.RECYCLE_BIN_GUIDE_CONFIG);
                break;
            // SHARE_LINK_CONFIG and CLIENT_COMPUTE_CONFIG read the Public keys "public_share_link"
            // and "public_client_compute". Both drop the enum's "_config" suffix.
            case SHARE_LINK_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.SHARE_LINK_CONFIG);
                break;
            case CLIENT_COMPUTE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.CLIENT_COMPUTE_CONFIG);
                break;
            // SHOW_SAFE_ABILITY reads the bare key "show_safe_ability".
            case SHOW_SAFE_ABILITY:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SHOW_SAFE_ABILITY);
                break;
            // The three *_SWITCH_PDF_PAY_CONFIG cases read "private_word2pdf_pay_config",
            // "private_excel2pdf_pay_config" and "private_ppt2pdf_pay_config". In each key, the
            // enum name's "SWITCH" becomes "2".
            case WORD_SWITCH_PDF_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WORD_SWITCH_PDF_PAY_CONFIG);
                break;
            case EXCEL_SWITCH_PDF_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.EXCEL_SWITCH_PDF_PAY_CONFIG);
                break;
            case PPT_SWITCH_PDF_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PPT_SWITCH_PDF_PAY_CONFIG);
                break;
            // OFFICE_TO_PDF_COMMON_CONFIG reads "private_office2pdf_free_config". The key says
            // "free" where the enum name says "COMMON".
            case OFFICE_TO_PDF_COMMON_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.OFFICE_TO_PDF_COMMON_CONFIG);
                break;
            // TYPE_OCR_PAY_CONFIG reads "private_ocr_layout_pop". TYPE_VIDEO_TO_AUDIO and
            // TYPE_VIDEO_MARK below drop the "TYPE_" part and read "private_video_to_audio" and
            // "private_video_mark".
            case TYPE_OCR_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.TYPE_OCR_PAY_CONFIG);
                break;
            case TYPE_VIDEO_TO_AUDIO:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.TYPE_VIDEO_TO_AUDIO);
                break;
            case TYPE_VIDEO_MARK:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.TYPE_VIDEO_MARK);
                break;
            case DOCUMENT_TRANSLATE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_TRANSLATE);
                break;
            case DOCUMENT_TOOLS_GRID_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_TOOLS_GRID_CONFIG);
                break;
            case DOCUMENT_PICTURE_TO_PDF_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PICTURE_TO_PDF_CONFIG);
                break;
            // VIDEO_FEEDBACK_DIALOG_CONFIG reads "private_video_feedback_dialog_config". It is
            // independent of the FEEDBACK and FEEDBACK_CONFIG entries further down.
            case VIDEO_FEEDBACK_DIALOG_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_FEEDBACK_DIALOG_CONFIG);
                break;
            case VIDEO_DECODE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_DECODE_CONFIG);
                break;
            case IDENTITY_MARK:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.IDENTITY_MARK);
                break;
            // DOCUMENT_PDF_MERGE and DOCUMENT_PDF_MERGE_PAY_CONFIG read two separate keys,
            // "private_document_pdf_merge" and "private_document_pdf_merge_pay_config".
            case DOCUMENT_PDF_MERGE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_MERGE);
                break;
            case DOCUMENT_PDF_MERGE_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_MERGE_PAY_CONFIG);
                break;
            case SVIP_FIX_AD:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SVIP_FIX_AD);
                break;
            case MY_BIRTHDAY:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.MY_BIRTHDAY);
                break;
            case APP_ICON_SET:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.APP_ICON_SET);
                break;
            case USER_CENTER_PRIVILEGE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.USER_CENTER_PRIVILEGE);
                break;
            // LIMIT_SHARE_ENTRY_CONFIG reads "private_limit_share_entry", without the enum name's
            // "_config" suffix.
            case LIMIT_SHARE_ENTRY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.LIMIT_SHARE_ENTRY_CONFIG);
                break;
            case UFO_ENTER_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.UFO_ENTER_CONFIG);
                break;
            // UBC_LOG_CONFIG reads the Public key "public_ubc_log". It sits among cases that read
            // Private keys.
            case UBC_LOG_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.UBC_LOG_CONFIG);
                break;
            case THIRD_PARTY_LINK_SOURCE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.THIRD_PARTY_LINK_SOURCE);
                break;
            case USER_ACTIVITIES:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.USER_ACTIVITIES);
                break;
            case CHAIN_SKIN_GUIDE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.CHAIN_SKIN_GUIDE);
                break;
            // VIDEO_ERRNO_MSG_CONFIG and SEARCH_RECOGNITION_OPERATOR_CONFIG both read from Public:
            // "public_video_errno_msg" and "public_search_recognition_operator_config".
            case VIDEO_ERRNO_MSG_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.VIDEO_ERRNO_MSG_CONFIG);
                break;
            case SEARCH_RECOGNITION_OPERATOR_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.SEARCH_RECOGNITION_OPERATOR_CONFIG);
                break;
            case TRANSFER_LIST_TITLE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.TRANSFER_LIST_TITLE);
                break;
            case LOGIN_PHOTO_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.LOGIN_PHOTO_CONFIG);
                break;
            // VIDEO_SPEEDUP reads "private_video_speed_config".
            case VIDEO_SPEEDUP:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_SPEEDUP);
                break;
            // The two AUDIO_VIDEO guide cases read "private_audio_video_enjoy_guide" and
            // "private_audio_video_svip_guide" as separate entries.
            case AUDIO_VIDEO_ENJOY_GUIDE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.AUDIO_VIDEO_ENJOY_GUIDE);
                break;
            case AUDIO_VIDEO_SVIP_GUIDE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.AUDIO_VIDEO_SVIP_GUIDE);
                break;
            // WP_DOCUMENT_CONFIG reads "private_wp_document_config". WP_DOCUMENT_SHARE_SWITCH
            // further down reads its own "private_wp_document_share_switch" key.
            case WP_DOCUMENT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WP_DOCUMENT_CONFIG);
                break;
            // PROJECTION_CONFIG reads the bare key "projection_config".
            case PROJECTION_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PROJECTION_CONFIG);
                break;
            // BLOCK_UPLOAD_CONFIG reads the Public key "public_block_upload_config". The cases
            // around it read Private keys.
            case BLOCK_UPLOAD_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Public.BLOCK_UPLOAD_CONFIG);
                break;
            case FEEDBACK_QUOTA_ERROR_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FEEDBACK_QUOTA_ERROR_CONFIG);
                break;
            case MEMBER_DISTRIBUTE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.MEMBER_DISTRIBUTE_CONFIG);
                break;
            case PAYMENT_RETENTION_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PAYMENT_RETENTION_CONFIG);
                break;
            case BACKUP_CARD_GUIDE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.BACKUP_CARD_GUIDE);
                break;
            // VIDEO_NETWORK_SETTING_CONFIG reads "private_video_network_setting", without the
            // "_config" suffix.
            case VIDEO_NETWORK_SETTING_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_NETWORK_SETTING_CONFIG);
                break;
            case VIDEO_EXPERIMENT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.VIDEO_EXPERIMENT_CONFIG);
                break;
            case PDF_EXTRACT_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.PDF_EXTRACT_CONFIG);
                break;
            // DOCUMENT_PDF_EXTRACT_PAY_CONFIG reads "private_document_pdf_extract_pay_config".
            // This is a separate entry from PDF_EXTRACT_CONFIG's "private_pdf_extract_config" just
            // above.
            case DOCUMENT_PDF_EXTRACT_PAY_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.DOCUMENT_PDF_EXTRACT_PAY_CONFIG);
                break;
            case SHARE_PRIVACY_PERIOD:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.SHARE_PRIVACY_PERIOD);
                break;
            case TRANSFER_DOWNLOAD_MODE:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.TRANSFER_DOWNLOAD_MODE);
                break;
            case WP_DOCUMENT_SHARE_SWITCH:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.WP_DOCUMENT_SHARE_SWITCH);
                break;
            // FEEDBACK reads "private_feedback". It is distinct from FEEDBACK_CONFIG's
            // "private_feedback_config" and FEEDBACK_QUOTA_ERROR_CONFIG's
            // "private_feedback_quota_error_config".
            case FEEDBACK:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.FEEDBACK);
                break;
            case GRAPH_FILE_CONFIG:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.GRAPH_FILE_CONFIG);
                break;
            // IMPRINT reads "private_imprint". In ConfigType it is the last constant, declared
            // after FEEDBACK.
            case IMPRINT:
                configValue = ConfigPreferences.getInstance().getString(GlobalServerEncryptConfigKey.Private.IMPRINT);
                break;
            // Every ConfigType constant currently has its own case, so this branch runs only if a
            // constant is added to ConfigType without a matching case here. The caller then gets
            // "" rather than an error, which cannot be told apart from an empty stored value.
            default:
                configValue = "";
                break;
        }

        // Returned exactly as read. There is no trimming, parsing or null check here, so callers
        // must handle whatever getString produced, as well as the "" from the default branch.
        return configValue;
    }

     /**
      * Holds the storage key strings that getConfigValue passes to ConfigPreferences.getString.
      * Fields in an interface are implicitly public static final, and the nested Private and
      * Public interfaces are implicitly public and static. Other code can therefore reference, for
      * example, ServerConfigKey.GlobalServerEncryptConfigKey.Private.STORY directly. Changing any
      * string points every lookup of that key at a different stored entry.
      */
     public interface GlobalServerEncryptConfigKey {
         // 服务端规定的 私 参前缀
         interface Private {
            /**
             * Declaration order here is unrelated to the order of ConfigType or of the switch
             * cases. A new key can go anywhere in this interface as long as a case refers to it.
             */
            String NEW_GRIDLAYOUT_CONFIG = "private_new_gridlayout_config";

            String QUICK_SETTING_NEW = "private_quick_setting_new";

            String QUICK_SETTING_NEW_TEXT_CONFIG = "private_quick_setting_new_text_config";

            String PDF_READ_CONFIG = "private_pdf_read_config";

            String WORD_READ_CONFIG = "private_word_read_config";

            String PPT_READ_CONFIG = "private_ppt_read_config";

            String EXCEL_READ_CONFIG = "private_excel_read_config";

            String PDF_SWITCH_WORD_CONFIG = "private_160_pdf2word";

            String FILE_BACKUP_FREE_CONFIG = "private_file_backup_free";

            String QUICK_SETTING_SAFE_CONFIG = "private_quick_setting_safe_config";

            /**
             * Differs from PDF_SWITCH_WORD_CONFIG's "private_160_pdf2word" only in the digits, but
             * the two strings are different keys, so each stores and returns its own value.
             */
            String PDF_CONVERSION_SINGLE_PAY_CONFIG = "private_180_pdf2word";

            String C2C_RELEASE_CONFIG = "private_c2c_release_config";

            String H5_DOMAIN_WHITE_CONFIG = "hybrid_h5_domain_white";

            String DOCUMENT_MAIN_SWITCH_CONFIG = "private_document_main_switch_config";

            String DOCUMENT_MORE_SHOW_TIME_CONFIG = "private_document_more_show_time_config";

            String DOCUMENT_PICTURE_TO_WORD_CONFIG = "private_document_picture_to_word_config";

            String DOCUMENT_PDF_SWITCH_WORD_CONFIG = "private_document_pdf_switch_word_config";

            String DOCUMENT_PDF_SWITCH_PPT_CONFIG = "private_document_pdf_switch_ppt_config";

            String DOCUMENT_PDF_SWITCH_EXCEL_CONFIG = "private_document_pdf_switch_excel_config";

            String DOCUMENT_PDF_SWITCH_IMAGE_CONFIG = "private_document_pdf_switch_image_config";

            String SHOW_SAFE_ABILITY = "show_safe_ability";

            String WORD_SWITCH_PDF_PAY_CONFIG = "private_word2pdf_pay_config";

            String EXCEL_SWITCH_PDF_PAY_CONFIG = "private_excel2pdf_pay_config";

            String PPT_SWITCH_PDF_PAY_CONFIG = "private_ppt2pdf_pay_config";

            String OFFICE_TO_PDF_COMMON_CONFIG = "private_office2pdf_free_config";

            String TYPE_OCR_PAY_CONFIG = "private_ocr_layout_pop";

            String TYPE_VIDEO_TO_AUDIO = "private_video_to_audio";

            String TYPE_VIDEO_MARK = "private_video_mark";

            String DOCUMENT_TRANSLATE = "private_document_translate";

            String DOCUMENT_TOOLS_GRID_CONFIG = "private_document_tools_grid_config";

            String DOCUMENT_PICTURE_TO_PDF_CONFIG = "private_document_picture_to_pdf_config";

            String VIDEO_FEEDBACK_DIALOG_CONFIG = "private_video_feedback_dialog_config";

            String VIDEO_DECODE_CONFIG = "private_video_decode_config";

            String DOCUMENT_PDF_MERGE = "private_document_pdf_merge";

            String DOCUMENT_PDF_MERGE_PAY_CONFIG = "private_document_pdf_merge_pay_config";

            String SVIP_FIX_AD = "private_svip_fix_ad";

            String MY_BIRTHDAY = "private_my_birthday";


             String APP_ICON_SET = "private_app_icon_set" ;

            String USER_CENTER_PRIVILEGE = "private_user_center_privilege";

            String LIMIT_SHARE_ENTRY_CONFIG = "private_limit_share_entry";
            String UFO_ENTER_CONFIG = "private_ufo_enter_config";

            String LEVEL_PRIVILEGE = "private_level_privilege";

            String SYSTEM_LIMIT = "private_system_limit";

            String STORY = "story";

            String BUY_VIP_GUIDE = "buy_vip_guide";

            String BUY_VIP_RESOURCES = "buy_vip_resources";

            String NEWS_FEED = "private_news_feed_new" ;

            String MINOS_AGENT = "private_minos_agent";

            String PERFORMANCE_TRACE = "private_performance_trace";

            String NEW_MORE_SERVICE_CONFIG = "private_more_service_config";

            String SAMPLE_CONFIG = "private_sample_config";

            String VIDEO_PRELOAD = "private_video_preload";

            String SHIXIANG_PLUGIN = "private_shixiang_plugin";

            String GUIDE_TIP = "private_guide_tip";

            String SEARCH_BOX = "private_search_box";

            String MISSION_CENTER = "private_mission_center";

            String WEB_VIEW = "private_web_view";

            String SPLASH_SCREEN = "private_splash_screen";

            String CLOUD_IMAGE = "private_cloud_image";

            String SHARE_INFO = "private_share_info";

            String WECHAT_INFO = "private_wechat_info";

            String MORETOOLS_CONFIG = "private_setting_config";

            String LONG_IMAGE_DEF = "private_long_image_def";

            String PERMISSION_INFO = "private_permission_info";

            String VIP_CENTER = "private_vip_center";

            String ALERT_TEXT_INFO = "private_alert_text_info";

            String COVER_INSTALL_CONFIG = "cover_install_config";

            String BACKUP_CONFIG = "backup_config";

            String DOWNLOAD_SDK_CONFIG = "private_download_sdk_config";

            String ACTIVITY_INFO = "private_activity_info";

            String SMART_DEVICE = "private_smart_device";

            String ACTIVITY_SETTINGS = "private_activity_settings";

            String CHAIN_SHARE_TEXT = "private_chain_share_text";

            String FREE_PRIVILEGE = "private_free_privilege";

            String FILE_APPEAL = "private_file_appeal";

            String PUSH_INFO = "private_push_info";

            String GIVE_FREE_SPACE_ACTIVITY = "private_give_free_space_activity";

            String MY_POINTS = "private_my_points";

            String PERSONAL_VIP_CENTER = "personal_vip_center";

            String WECHAT_BACKUP = "private_wechat_backup";

            String AIAPPS = "aiapps";

            String DIALOG_CONFIG = "private_dialog_config";

            String FILE_COLLECTION = "private_file_collection";

            String ADVERTISE_CONFIG = "private_advertise_config";

            String BUY_VIP_PAY_RESULT = "private_buy_vip_pay_result";

            String THUMBNAIL_PRELOAD = "private_thumbnail_preload";

            String ACCOUNT_MANAGER = "private_account_manager";

            String IDENTITY_MARK = "private_identity_mark";
            String LOCAL_PUSH_FOR_AUTO_BACKUP = "private_local_push_for_auto_backup";

            String SMALL_PROGRAME_PLANE = "private_small_programe_plane";

            String JOINT_VIP = "private_joint_vip";

            String VIDEO_COMPRESS_UPLOAD = "private_video_compress_upload";

            /**
             * Shares the "incentive_video_config" ending with
             * Public.PUBLIC_INCENTIVE_VIDEO_CONFIG. The prefix alone keeps the two entries apart.
             */
            String INCENTIVE_VIDEO_PRIVATE_CONFIG = "private_incentive_video_config";

            String PRE_LOAD_WEB_DATA = "private_pre_load_web_data";

            String SERVICE_CHANNEL_CONFIG="private_service_channel_config";

            String EXTERNAL_COMPONENT_CONFIG="private_external_component_config";

            String FEEDBACK_CONFIG = "private_feedback_config";

            String IMAGE_SHARE_TIP_CONFIG = "private_image_share_tip_config";

            String SAME_IMAGE_CONFIG = "private_same_image_config";

            String WALLET_DOMAINS_CONFIG = "private_wallet_domains_config";

            String ICE_BREAKING_CONFIG = "private_ice_breaking_config";

            String BUSINESS_CLOUD_UNZIP_CONFIG = "private_business_cloud_unzip_config";

            String NOVEL_CONFIG = "private_novel_config";

            String CAPACITY_BAR_CONFIG = "private_new_capacity_bar_config";

            String YOUA_GUIDE = "private_youa_guide_config";

            String SAFE_BOX_SPACE_INFO_CONFIG = "private_safe_box_space_info_config";

            String DISCERN_IMAGE_CONFIG = "private_discern_image_config";

            String VIDEO_RESOLUTION = "private_video_resolution_config";
             String GRAPH_FILE_CONFIG = "private_graph_file_config";

             String GARBAGE_FILE_CONFIG = "private_garbage_file_config";

            String CHAIN_FRIEND = "private_chain_friend_config";

            String VIDEO_CACHE_CONFIG = "private_video_cache_config";

            String PAY_RESULT_CONFIG = "private_pay_result_config";

            String BAIDU_SEARCH_CONFIG = "private_baidu_search_config";

            String VIDEO_QUALITY_CONFIG = "private_video_switch_v10";

            String USER_PERSONALITY_LABEL_CONFIG = "private_personality_label_guide";

            String SEARCH_LABEL_RECOMMED_CONFIG = "private_search_label_recommend";

            String H5_OFFLINE_SETTING_CONFIG = "hybrid_h5_pkg_setting";

            String SEARCH_LABEL_ENTRY_CONFIG = "private_search_label_entry";

            String NOVEL_SHELF_CONFIG = "private_novel_shelf_config";

            String IMAGE_BOTTOM_MORE_OPERATION = "private_image_bottom_more_operation";

            String QUOTA_LIMIT_CONFIG = "private_quota_limit";

            String THIRD_PARTY_LINK_SOURCE = "private_third_party_link_source";

            String QQ_INFO = "private_qq_info";

            String USER_ACTIVITIES = "private_user_activities";

            String CHAIN_SKIN_GUIDE = "private_chain_skin_guide";

            String TRANSFER_LIST_TITLE = "private_transfer_list_title";

            String LOGIN_PHOTO_CONFIG = "private_login_photo_config";

            String RECYCLE_BIN_GUIDE_CONFIG = "recycle_bin_guide_config";

            String VIDEO_SPEEDUP = "private_video_speed_config";

            String AUDIO_VIDEO_ENJOY_GUIDE = "private_audio_video_enjoy_guide";

            String AUDIO_VIDEO_SVIP_GUIDE = "private_audio_video_svip_guide";

            String PROJECTION_CONFIG = "projection_config";

            String WP_DOCUMENT_CONFIG = "private_wp_document_config";

            String MEMBER_DISTRIBUTE_CONFIG = "private_member_distribute_config";

            String FEEDBACK_QUOTA_ERROR_CONFIG = "private_feedback_quota_error_config";

            String PAYMENT_RETENTION_CONFIG = "private_payment_retention_config";

            String BACKUP_CARD_GUIDE = "private_backup_card_guide";

            String VIDEO_NETWORK_SETTING_CONFIG = "private_video_network_setting";

            String VIDEO_EXPERIMENT_CONFIG = "private_video_experiment_config";

            String PDF_EXTRACT_CONFIG = "private_pdf_extract_config";

            String DOCUMENT_PDF_EXTRACT_PAY_CONFIG = "private_document_pdf_extract_pay_config";

            String SHARE_PRIVACY_PERIOD = "private_share_privacy_period";

            String TRANSFER_DOWNLOAD_MODE = "private_transfer_download_mode";

            String WP_DOCUMENT_SHARE_SWITCH = "private_wp_document_share_switch";

            String IMPRINT = "private_imprint";

            String FEEDBACK = "private_feedback";

        }
        // 服务端规定的 公 参前缀
        interface Public {

            /**
             * Every string in Public begins with "public_". In Private that prefix is not uniform:
             * some keys use "private_", some use "hybrid_", and some have no prefix at all.
             */
            String LAUNCH_PERMISSION = "public_launch_permission";
            String LAUNCH_APP_PERMISSION = "public_launch_app_permission";
            String ANDROID_PATH = "public_android_path";

            String DEVICE_MODEL = "public_device_model";

            String LOGIN_INFO = "public_login_info";

            String TERMINAL_COMPRESS_IMAGE_CONFIG = "public_generate_assetthumbnail_settings";

            /**
             * The only Public identifier that itself begins with PUBLIC_. The
             * INCENTIVE_VIDEO_CONFIG case reads it.
             */
            String PUBLIC_INCENTIVE_VIDEO_CONFIG = "public_incentive_video_config";

            String BLOCK_UPLOAD_CONFIG = "public_block_upload_config";

            String HOLIDAY = "public_holiday_key";

            String DYNAMIC_TIPS = "public_dynamic_tips_key";

            String WECHAT_SCAN = "public_wechat_scan_config";

            String CRASH_LOG = "public_crash_log";

            String SHARE_LINK_CONFIG = "public_share_link";

            String CLIENT_COMPUTE_CONFIG = "public_client_compute";

            String UBC_LOG_CONFIG = "public_ubc_log";

            String VIDEO_ERRNO_MSG_CONFIG = "public_video_errno_msg";

            String SEARCH_RECOGNITION_OPERATOR_CONFIG = "public_search_recognition_operator_config";
        }
    }

    /**
     * Names each configuration entry that getConfigValue can resolve. Every constant here has its
     * own case in the switch above. A constant added without a case resolves to "". Reordering
     * constants changes ordinal() and the iteration order of values(), EnumSet and EnumMap, but
     * not what getConfigValue returns.
     */
    public enum ConfigType {
        SYSTEM_LIMIT,
        LEVEL_PRIVILEGE,
        LAUNCH_PERMISSION,
        QUICK_SETTING_NEW,
        QUICK_SETTING_NEW_TEXT_CONFIG,
        BUY_VIP_GUIDE,
        BUY_VIP_RESOURCES,
        NEWS_FEED,
        LAUNCH_APP_PERMISSION,
        MINOS_AGENT,
        PERFORMANCE_TRACE,
        GUIDE_TIP,
        SAMPLE_CONFIG,
        VIDEO_PRELOAD,
        /**
         * Resolved through Private.SHIXIANG_PLUGIN, not through a key constant of the same name.
         */
        SHIXIANG_CONFIG,
        SEARCH_BOX,
        MISSION_CENTER,
        WEB_VIEW,
        SPLASH_SCREEN,
        CLOUD_IMAGE,
        SHARE_INFO,
        WECHAT_INFO,
        LOGIN_INFO,
        MORETOOLS_CONFIG,
        LONG_IMAGE_DEF,
        DEVICE_MODEL,
        PERMISSION_INFO,
        NEW_GRIDLAYOUT_CONFIG,
        NEW_MORE_SERVICE_CONFIG,
        VIP_CENTER,
        ALERT_TEXT_INFO,
        COVER_INSTALL_CONFIG,
        BACKUP_CONFIG,
        DOWNLOAD_SDK_CONFIG,
        ACTIVITY_INFO,
        SMART_DEVICE,
        ACTIVITY_SETTINGS,
        CHAIN_SHARE_TEXT,
        FREE_PRIVILEGE,
        FILE_APPEAL,
        GIVE_FREE_SPACE_ACTIVITY,
        PUSH_INFO,
        STORY,
        MY_POINTS,
        PERSONAL_VIP_CENTER,
        HOLIDAY,
        //动态加载口令
        DYNAMIC_TIPS,
        //微信备份
        WECHAT_BACKUP,
        WECHAT_SCAN,
        CRASH_LOG,
        AIAPPS,
        DIALOG_CONFIG,
        FILE_COLLECTION,
        ACCOUNT_MANAGER,
        ADVERTISE_CONFIG,
        BUY_VIP_PAY_RESULT,
        THUMBNAIL_PRELOAD,
        LOCAL_PUSH_FOR_AUTO_BACKUP,
        //asset图片压缩
        TERMINAL_COMPRESS_IMAGE_CONFIG,
           //激励性视频
        INCENTIVE_VIDEO_CONFIG,
        //小程序插件
        SMALL_PROGRAME_PLANE,
        //联合会员
        JOINT_VIP,
        //激励视频(私参)
        INCENTIVE_VIDEO_PRIVATE_CONFIG,
        //视频文件压缩上传
        VIDEO_COMPRESS_UPLOAD,
        //预加载Web数据
        PRE_LOAD_WEB_DATA,
        SERVICE_CHANNEL_CONFIG,
        EXTERNAL_COMPONENT_CONFIG,
        FEEDBACK_CONFIG,
        IMAGE_SHARE_TIP_CONFIG,
        SAME_IMAGE_CONFIG,
        WALLET_DOMAINS_CONFIG,
        ICE_BREAKING_CONFIG,
        BUSINESS_CLOUD_UNZIP_CONFIG,
        NOVEL_CONFIG,
        CAPACITY_BAR_CONFIG,
        YOUA_GUIDE,
        SAFE_BOX_SPACE_INFO_CONFIG,
        DISCERN_IMAGE_CONFIG,
        VIDEO_RESOLUTION,
        CHAIN_FRIEND,
        GARBAGE_FILE_CONFIG,
        VIDEO_CACHE_CONFIG,
        PAY_RESULT_CONFIG,
        BAIDU_SEARCH_CONFIG,
        VIDEO_QUALITY_CONFIG,
        USER_PERSONALITY_LABEL_CONFIG,
        SEARCH_LABEL_RECOMMED_CONFIG,
        H5_OFFLINE_SETTING_CONFIG,
        SEARCH_LABEL_ENTRY_CONFIG,
        NOVEL_SHELF_CONFIG,
        IMAGE_BOTTOM_MORE_OPERATION,
        QUOTA_LIMIT_CONFIG,
        QUICK_SETTING_SAFE_CONFIG,
        PDF_READ_CONFIG,
        WORD_READ_CONFIG,
        PPT_READ_CONFIG,
        EXCEL_READ_CONFIG,
        PDF_SWITCH_WORD_CONFIG,
        FILE_BACKUP_FREE_CONFIG,
        C2C_RELEASE_CONFIG,

        H5_DOMAIN_WHITE_CONFIG,
        DOCUMENT_MAIN_SWITCH_CONFIG,
        DOCUMENT_MORE_SHOW_TIME_CONFIG,
        DOCUMENT_PICTURE_TO_WORD_CONFIG,
        DOCUMENT_PDF_SWITCH_WORD_CONFIG,
        DOCUMENT_PDF_SWITCH_PPT_CONFIG,
        DOCUMENT_PDF_SWITCH_EXCEL_CONFIG,
        DOCUMENT_PDF_SWITCH_IMAGE_CONFIG,
        QQ_INFO,
        PDF_CONVERSION_SINGLE_PAY_CONFIG,
        RECYCLE_BIN_GUIDE_CONFIG,

        SHARE_LINK_CONFIG,
        CLIENT_COMPUTE_CONFIG,
        SHOW_SAFE_ABILITY,
        WORD_SWITCH_PDF_PAY_CONFIG,
        EXCEL_SWITCH_PDF_PAY_CONFIG,
        PPT_SWITCH_PDF_PAY_CONFIG,
        OFFICE_TO_PDF_COMMON_CONFIG,
        TYPE_OCR_PAY_CONFIG,
        TYPE_VIDEO_TO_AUDIO,
        TYPE_VIDEO_MARK,
        DOCUMENT_TRANSLATE,
        DOCUMENT_TOOLS_GRID_CONFIG,
        DOCUMENT_PICTURE_TO_PDF_CONFIG,
        VIDEO_FEEDBACK_DIALOG_CONFIG,
        VIDEO_DECODE_CONFIG,
        IDENTITY_MARK,
        DOCUMENT_PDF_MERGE,
        DOCUMENT_PDF_MERGE_PAY_CONFIG,
        SVIP_FIX_AD,

        //我的生日
        MY_BIRTHDAY,

        APP_ICON_SET,

        USER_CENTER_PRIVILEGE,

        LIMIT_SHARE_ENTRY_CONFIG,
        UFO_ENTER_CONFIG,

        UBC_LOG_CONFIG,
        THIRD_PARTY_LINK_SOURCE,
        USER_ACTIVITIES,
        CHAIN_SKIN_GUIDE,
        VIDEO_ERRNO_MSG_CONFIG,
        SEARCH_RECOGNITION_OPERATOR_CONFIG,
        TRANSFER_LIST_TITLE,
        LOGIN_PHOTO_CONFIG,

        VIDEO_SPEEDUP,
        AUDIO_VIDEO_ENJOY_GUIDE,
        AUDIO_VIDEO_SVIP_GUIDE,
        WP_DOCUMENT_CONFIG,

        PROJECTION_CONFIG,
        BLOCK_UPLOAD_CONFIG,
        FEEDBACK_QUOTA_ERROR_CONFIG,
        MEMBER_DISTRIBUTE_CONFIG,
        PAYMENT_RETENTION_CONFIG,
        BACKUP_CARD_GUIDE,
        VIDEO_NETWORK_SETTING_CONFIG,

        VIDEO_EXPERIMENT_CONFIG,

        PDF_EXTRACT_CONFIG,
        DOCUMENT_PDF_EXTRACT_PAY_CONFIG,
        SHARE_PRIVACY_PERIOD,
        TRANSFER_DOWNLOAD_MODE,
        GRAPH_FILE_CONFIG,
        WP_DOCUMENT_SHARE_SWITCH,
        FEEDBACK,
        /**
         * The trailing comma after the last constant is legal in Java. New constants can follow
         * it, and each one needs a matching case in getConfigValue to avoid falling to the
         * default.
         */
        IMPRINT,
    }
}
