/*
 * Defines the string key for each configurable area and the fixed, ordered list of areas whose
 * versions are reported. AreaConfigManager uses each key as-is as an AppConfig4 key, both when
 * saving a version and when building the version list, so a value here is also the name under
 * which that area's version is stored. getAllAreas hands out ALL_AREAS, and
 * AreaConfigManager.getAreaConfigList walks it in order to build one map per area. Declaring a
 * constant does not put it in that list; it must also be added to ALL_AREAS.
 */
package com.baidu.netdisk.main.job.areaconfig

object AreaKeys {
    /**
     * Changing a value changes the stored key. A version saved under the old string is then no
     * longer read back, and getAreaConfigList reports 0 for that area until a new version is
     * saved.
     */
    const val TOOL_AREA = "tool_area"
    const val APPLICATION_AREA = "application_area"
    const val UNIVERSAL_CARD_AREA = "universal_card_area"
    /**
     * ADD_AREA is declared but absent from ALL_AREAS, so getAllAreas never returns it and
     * getAreaConfigList reports no version for it; saveVersion can still store a version under
     * this key.
     */
    const val ADD_AREA = "add_area"
    const val NEW_USER_CARD = "new_user_card"
    const val MY_SETTINGS = "my_settings"
    const val MY_PERSONAL_ASSETS = "my_personal_assets"
    const val AGILE_RESEARCH = "agile_research"
    const val FILE_TAG_AREA = "file_tag_area"
    const val ALBUM_CARD_AREA = "album_card_area"
    const val WP_DOCUMENT_AREA = "wp_document_area"
    const val SEARCH = "search_area"
    const val CERTIFICATION_USER_AREA = "certification_user_area"
    const val HOME_CARDS_AREA = "home_cards_area"
    const val SHARED_TAB_AREA = "shared_tab_area"
    const val MY_SHARE_TOOLS = "my_share_tools"
    const val STATIC_WORD_AREA = "static_word_area"
    const val OPERATIONAL_ACTIVITIES_AREA = "operational_activities_area"
    const val PUBLIC_GUIDE_CONFIG = "public_guide_config"
    const val PUSH_ACTIVE_AREA = "push_active_area"
    const val PDF_WORD_FISSION = "pdf_word_fission"
    const val PERSONAL_ACTIVITY_AREA = "personal_activity_area"
    const val BOTTOM_AREA = "bottom_area"
    const val MY_SHARE_TAG_AREA = "my_share_tag_area"
    const val CRASH_AREA = "crash_area"
    /**
     * PERSONAL_TOOL_AREA is likewise left out of ALL_AREAS, so it has no entry in
     * getAreaConfigList's output.
     */
    const val PERSONAL_TOOL_AREA = "personal_tool_area"
    const val PLUS_PANEL_ENTRANCE_CONFIG = "plus_panel_entrance_config"
    const val KEEP_ALIVE_CONFIG = "keep_alive_config"
    const val GEO_FENCE_CONFIG = "geo_fence_config"
    const val BRAND_CONFIG_LIST = "brand_config_list"
    const val OCR_AUTO_RECOGNIZE = "ocr_auto_recognize"
    /**
     * Declared next to OCR_AUTO_RECOGNIZE but placed near the end of ALL_AREAS, after
     * GROUP_SEND_CONFIG_AREA; list order, not declaration order, decides its position in
     * getAreaConfigList.
     */
    const val OCR_EDGE_AUTO_RECOGNIZE = "ocr_edge_auto_recognize"
    const val NETWORK_CHECK_AREA = "network_check_area"
    const val SPLASH_ADVERTISE_FETCH_CONFIG_AREA = "splash_advertise_fetch_config_area"
    const val WU_LEI_ACTIVITY_AREA = "wu_lei_activity_area"
    const val PUBLIC_IMPRINT_CONFIG = "public_imprint_config"
    const val ENTERPRISE_SPACE_AREA = "enterprise_space_area"
    const val ENTERPRISE_PRODUCT_INTRODUCE_AREA = "enterprise_product_introduce_area"
    const val ENTERPRISE_SHARE_FILE_LIST = "enterprise_share_file_list"
    const val PUBLIC_HOME_CONFIG = "public_home_config"
    const val ACCOUNT_SETTING_AREA = "account_setting_area"
    const val PROJECTION_TV_GUIDE = "projection_tv_guide"
    const val VIDEO_COMPRESS_AREA = "video_compress_area"
    const val WPS_EXCHANGE_USERS = "wps_exchange_users"
    const val AMIS_SHARE_MODULE_CONFIG = "amis_share_module_config"
    const val PUBLIC_ALBUM_CONFIG = "public_album_config"
    const val DIFF_PROCESS_SETTING = "diff_processs_setting"
    const val DATABASE = "database"
    const val MESSAGE_NOTIFICATION_SETTING_AREA = "message_notification_setting_area"
    const val ABOUNTME_SERVICE_CONFIG = "abountme_service_config"
    const val BUSINESS_AD_CONFIG_AREA = "business_ad_config_area"
    const val ANDROID_CRASH_CATCHER_AREA = "android_crash_catcher_area"
    const val NOTIFICATION_PERMANENT_TOOLS = "notification_permanent_tools"
    const val HOME_TOOL_AREA_ALL_TOOL_ITEM_AREA = "home_tool_area_all_tool_item_area"
    const val UPLOAD_CONFIG_AREA = "upload_config_area"
    const val BACKGROUND_BACKUP_CONFIG_AREA = "background_backup_config_area"
    const val AUTO_BACKUP_CONFIG_AREA = "auto_backup_config_area"
    const val ENABLE_ROUTER_LIST = "enable_router_list"
    const val PDF_OFFICE_PREVIEW_H5_CONFIG_AREA = "pdf_office_preview_h5_config_area"
    const val PROJECTION_CONFIG_AREA = "projection_config_area"
    const val DOVE_CONFIG_AREA = "dove_config_area"
    const val BUSINESS_UPLOAD_VIDEO_GUIDE_AREA = "business_upload_video_guide_area"
    const val MAIN_VIP_TAB_CONFIG_AREA = "main_vip_tab_config_area"
    const val THEME_SKIN_ACTIVE_AREA = "theme_skin_active_area"
    const val ANDROID_SWITCH_CONFIG_AREA = "android_switch_config_area"
    const val PDF_OFFICE_PREVIEW_H5_OPEN_AREA = "pdf_office_preview_h5_open_area"
    const val BUSINESS_QUOTA_LIMIT_GUIDE_AREA = "business_quota_limit_guide_area"
    const val VIP_CHANNEL_COUPON_ALERT_AREA = "vip_channel_coupon_alert_area"
    const val APP_LIST_AREA = "app_list_area"
    const val SCHEME_LAUNCH_DIRECTLY_AREA = "scheme_launch_directly_area"
    const val SHARE_FILL_PASSWORD_CONFIG_AREA = "share_fill_password_config_area"
    const val HIDDEN_FILES_CONFIG_AREA = "hidden_files_config_area"
    const val DOWNLOAD_CONFIG_AREA = "download_config_area"
    const val AUDIO_SERVICE_CONFIG_AREA = "audio_service_config_area"
    const val CONFIG_WECHAT_APPLET_STARTUP_PATH = "config_wechat_applet_startup_path"
    const val APPID_SETTING_AREA = "appid_setting_area"
    const val TASK_CARD_MORE_AREA = "task_card_more_area"
    const val GROUP_SEND_CONFIG_AREA = "group_send_config_area"
    const val SCAN_LIST_AREA = "scan_list_area"
    const val FLUTTER_BUSINESS_AREA = "flutter_business_area"
    const val YOUTH_DOWNLOAD_AREA = "youth_download_area"
    const val CLOUD_IMAGE_SCAN_AREA = "cloud_image_scan_area"
    /**
     * These two strings equal the map keys that AreaConfigManager.getAreaConfigList writes as
     * literals; being private, they cannot be referred to from outside this object.
     */
    private const val CFG_CATEGORY_KEY = "cfg_category_key"
    private const val CFG_VERSION = "cfg_version"

    /**
     * Holds 80 entries: every declared area constant except ADD_AREA and PERSONAL_TOOL_AREA, with
     * no duplicates. listOf builds it once when the object is first initialized, and its order is
     * the order of the reported version list.
     */
    private val ALL_AREAS = listOf(
        TOOL_AREA,
        APPLICATION_AREA,
        UNIVERSAL_CARD_AREA,
        NEW_USER_CARD,
        MY_SETTINGS,
        MY_PERSONAL_ASSETS,
        AGILE_RESEARCH,
        FILE_TAG_AREA,
        ALBUM_CARD_AREA,
        WP_DOCUMENT_AREA,
        SEARCH,
        CERTIFICATION_USER_AREA,
        HOME_CARDS_AREA,
        SHARED_TAB_AREA,
        MY_SHARE_TOOLS,
        STATIC_WORD_AREA,
        OPERATIONAL_ACTIVITIES_AREA,
        PUBLIC_GUIDE_CONFIG,
        PUSH_ACTIVE_AREA,
        PDF_WORD_FISSION,
        PERSONAL_ACTIVITY_AREA,
        BOTTOM_AREA,
        MY_SHARE_TAG_AREA,
        CRASH_AREA,
        PLUS_PANEL_ENTRANCE_CONFIG,
        KEEP_ALIVE_CONFIG,
        GEO_FENCE_CONFIG,
        BRAND_CONFIG_LIST,
        OCR_AUTO_RECOGNIZE,
        NETWORK_CHECK_AREA,
        SPLASH_ADVERTISE_FETCH_CONFIG_AREA,
        WU_LEI_ACTIVITY_AREA,
        PUBLIC_IMPRINT_CONFIG,
        ENTERPRISE_SPACE_AREA,
        ENTERPRISE_PRODUCT_INTRODUCE_AREA,
        ENTERPRISE_SHARE_FILE_LIST,
        PUBLIC_HOME_CONFIG,
        ACCOUNT_SETTING_AREA,
        PROJECTION_TV_GUIDE,
        VIDEO_COMPRESS_AREA,
        WPS_EXCHANGE_USERS,
        AMIS_SHARE_MODULE_CONFIG,
        PUBLIC_ALBUM_CONFIG,
        DIFF_PROCESS_SETTING,
        DATABASE,
        MESSAGE_NOTIFICATION_SETTING_AREA,
        ABOUNTME_SERVICE_CONFIG,
        BUSINESS_AD_CONFIG_AREA,
        ANDROID_CRASH_CATCHER_AREA,
        NOTIFICATION_PERMANENT_TOOLS,
        HOME_TOOL_AREA_ALL_TOOL_ITEM_AREA,
        UPLOAD_CONFIG_AREA,
        BACKGROUND_BACKUP_CONFIG_AREA,
        AUTO_BACKUP_CONFIG_AREA,
        ENABLE_ROUTER_LIST,
        PDF_OFFICE_PREVIEW_H5_CONFIG_AREA,
        PROJECTION_CONFIG_AREA,
        DOVE_CONFIG_AREA,
        BUSINESS_UPLOAD_VIDEO_GUIDE_AREA,
        MAIN_VIP_TAB_CONFIG_AREA,
        THEME_SKIN_ACTIVE_AREA,
        ANDROID_SWITCH_CONFIG_AREA,
        PDF_OFFICE_PREVIEW_H5_OPEN_AREA,
        BUSINESS_QUOTA_LIMIT_GUIDE_AREA,
        VIP_CHANNEL_COUPON_ALERT_AREA,
        APP_LIST_AREA,
        SCHEME_LAUNCH_DIRECTLY_AREA,
        SHARE_FILL_PASSWORD_CONFIG_AREA,
        HIDDEN_FILES_CONFIG_AREA,
        DOWNLOAD_CONFIG_AREA,
        AUDIO_SERVICE_CONFIG_AREA,
        CONFIG_WECHAT_APPLET_STARTUP_PATH,
        APPID_SETTING_AREA,
        TASK_CARD_MORE_AREA,
        GROUP_SEND_CONFIG_AREA,
        OCR_EDGE_AUTO_RECOGNIZE,
        SCAN_LIST_AREA,
        FLUTTER_BUSINESS_AREA,
        YOUTH_DOWNLOAD_AREA,
        CLOUD_IMAGE_SCAN_AREA
    )

    /**
     * Returns the same list instance on every call rather than a copy, so callers always see one
     * stable order; the List type exposes no mutators.
     */
    fun getAllAreas() = ALL_AREAS

}
