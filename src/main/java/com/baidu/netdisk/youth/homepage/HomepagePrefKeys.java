/*
 * String constants, each used as a key name, with no methods or state. The literal value, not the
 * constant name, is what any lookup matches, and in places the two differ, so search for the value
 * when tracing stored data. Most values are lower snake case, a few are upper case, and some end
 * in an underscore.
 */
package com.baidu.netdisk.youth.homepage;

/**
 * Not final, and it keeps the implicit public constructor, but an instance has no members of its
 * own, so the constants are used statically.
 */
public class HomepagePrefKeys {

    /**
     * The value is the name itself in upper case. String keys compare case-sensitively, so a
     * lower-case spelling would not match.
     */
    public static final String FIRST_OPEN_IMAGE_VIEW = "FIRST_OPEN_IMAGE_VIEW";

    public static final String KEY_HAS_SHOW_IMAGE_DETAIL_GUIDE = "key_has_show_image_detail_guide";

    /**
     *  图片"更多"红点是否已点击
     */
    public static final String KEY_IMAGE_MORE_RED_DOT_CLICK = "key_image_more_red_dot_click";

    /**
     *  图片页打印引导是否已展示
     */
    public static final String KEY_IMAGE_PAGE_PRINT_GUIDE_SHOW = "key_image_page_print_guide_show";

    public static final String KEY_LAST_TIME_SHOW_IMAGE_PREVIEW_GUIDE = "key_last_time_show_image_preview_guide";

    /**
     * Download and upload thread counts live under two separate keys, so changing one leaves the
     * other untouched.
     */
    public static final String KEY_DOWNLOAD_TASK_THREAD_COUNT = "key_download_task_thread_count";
    public static final String KEY_UPLOAD_TASK_THREAD_COUNT = "key_upload_task_thread_count";
    public static final String KEY_DOWNLOAD_PROCESSING = "key_download_processing";

    /**
     * The value is the lower-case name with no key_ prefix, so the prefix does not tell you
     * whether a constant belongs to this class.
     */
    public static final String CLOUD_IMAGE_VIDEO_INFO_COMPLETE = "cloud_image_video_info_complete";
    /**
     * 文档扫描引导
     */
    public static final String WORD_SCAN_GUIDE_SHOWN = "word_scan_guide_show_key";

    /**
     * 运营活动上次展示和关闭的位置
     */
    public static final String OPERATIONAL_ACTIVITY_SHOW_LAST_TIME_POSITION = "key_operational_activity_show_last_time_position_";
    /**
     * This value and the show-position value above both end in an underscore that is part of the
     * literal. Code that appends text to them to build a longer key depends on that underscore
     * staying.
     */
    public static final String OPERATIONAL_ACTIVITY_CLOSE_LAST_TIME_POSITION = "key_operational_activity_close_last_time_position_";


    /**
     * 是否是云相册的用户
     */
    public static final String IS_CLOUD_IMAGE_USER = "key_is_cloud_image_user";

    /**
     * 是否第一次导入
     */
    public static final String IS_FIRST_IMPORTED = "key_is_first_imported";

    /**
     * 是否需要显示引导
     */
    public static final String IS_SHOW_GUIDE = "key_is_show_guide";

    /**
     * Checked and unchecked wifi-only alerts use two distinct keys rather than one flag, so each
     * can be read or written on its own.
     */
    public static final String ALERT_WIFI_ONLY_UNCHECKED = "alert_wifi_only_unchecked";

    public static final String ALERT_WIFI_ONLY_CHECKED = "alert_wifi_only_checked";

    public static final String ON_WIFI_CONFIG_SWITCH_TIPS = "on_wifi_config_switch_tips";

    public static final String IS_BATTERY_OPTIMIZATION_SHOW = "is_battery_optimization_show";

    /**
     * Also ends in an underscore, like the operational-activity position keys.
     */
    public static final String HOLIDAY_SERVER_CONFIG = "holiday_server_config_";

    public static final String QUICK_SETTING_USER_INSTRUCTION = "quick_setting_user_instruction";

    /**
     * This key and the next one store their names verbatim in upper case, unlike the lower snake
     * case of most keys.
     */
    public static final String KEY_SHOW_11_VIDEO_GUIDE = "KEY_SHOW_11_VIDEO_GUIDE";

    public static final String IS_DOWNLOAD_FORM_WAP_VERSION  = "IS_DOWNLOAD_FORM_WAP_VERSION";

    /**
     * 忆客红点上次点击时间
     */
    public static final String KEY_IMPRINT_YIKE_RED_DOT_LAST_TIME = "key_imprint_yike_red_dot_last_time";

    public static final String KEY_LAST_CLICK_HOME_TITLEBAR_OPERATION_REDPOINT = "key_last_click_home_titlebar_operation_redpoint";

    //首页新用户照片引导
    public static final String KEY_IS_SHOWN_NEW_USER_PHOTO_TIP = "key_is_shown_new_user_photo_tip";

    //首页新用户传输引导
    public static final String KEY_IS_SHOWN_NEW_USER_TRANSFER_TIP = "key_is_shown_new_user_transfer_tip";

    //首页新用户上传引导
    public static final String KEY_IS_SHOWN_NEW_USER_UPLOAD_TIP = "key_is_shown_new_user_upload_tip";

    //首页新用户文件引导
    public static final String KEY_IS_SHOWN_NEW_USER_FILE_TIP = "key_is_shown_new_user_file_tip";
    /**
     *  消息通知引导版本
     */
    public static final String KEY_MESSAGE_NOTIFICATION_TIP_VERSION = "key_message_notification_tip_version";

    /**
     *  提醒引导版本
     */
    public static final String KEY_ALERT_TIP_VERSION = "key_alert_tip_version";

    public static final String KEY_DOWNLOAD_PLAY_ALERT_SWITCH = "key_download_play_alert_switch";

    /**
     * The two alert-tone keys share the key_alert_tone_ prefix and differ only in their last word.
     */
    public static final String KEY_ALERT_TONE_USING = "key_alert_tone_using";

    public static final String KEY_ALERT_TONE_DOWNLOAD = "key_alert_tone_download";

    /**
     * 展示主页文字轮播卡片
     */
    public static final String KEY_SHOW_HOME_TEXT_BANNER_CARD = "key_show_home_text_banner_card";


    /**
     * Gallery guide state is split into a closed flag and a show count under two keys. Nothing
     * here links them, so code reading one must cope with the other being unset.
     */
    public static final String FILELIST_GALLERY_GUIDE_CLOSED = "filelist_gallery_guide_closed";
    public static final String FILELIST_GALLERY_GUIDE_SHOW_COUNT = "filelist_gallery_guide_show_count";

    /**
     * The permission guide uses a close count and a last-time key, the same count-plus-time split
     * used for other guides here.
     */
    public static final String HOME_PERMISSION_GUIDE_CLOSE_COUNT = "home_permission_guide_close_count";
    public static final String HOME_PERMISSION_GUIDE_LAST_TIME = "home_permission_guide_last_time";

    /**
     * 媒体库更新提示是否已关闭
     */
    public static final String KEY_MEDIALIBRARYUPDATE_CLOSE = "key_media_library_update_close";

    /**
     * 更多提示上次展示时间
     */
    public static final String KEY_MORE_TIP_LAST_SHOW_TIME = "key_more_tip_last_show_time";

    /**
     * 共享文件夹引导提示是否已经关闭了
     */
    public static final String KEY_SHARE_DIR_GUIDE_TIP_CLOSED = "key_share_dir_guide_tip_closed";
    /**
     * 是否已经将相册导入到忆客
     */
    public static final String KEY_HAS_IMPORTED_ALBUM_TO_YIKE = "key_has_imported_album_to_yike";

    /**
     * The value spells local_version where the name runs LOCALVERSION together. The media library,
     * avatar and recycle bin keys likewise differ from their names.
     */
    public static final String KEY_SHOW_SAFE_ABILITY_IMG_LOCALVERSION = "key_show_safe_ability_img_local_version";

    /**
     * 头像时间戳
     */
    public static final String KEY_AVATAR_TIMESTAMP = "avatar_timestamp";

    /**
     * 时间线排序方式记录
     */
    public static final String KEY_TIMELINE_SORT_TYPE = "key_timeline_sort_type";

    /**
     * 相册分类是否点击过
     */
    public static final String KEY_ALBUM_CLASSIFICATION_HAS_CLICKED = "key_album_classification_has_clicked";

    public static final String KEY_LAST_FOREGROUND_ALL_BACKUP_STATUS_VALUE = "key_last_foreground_all_backup_status_value";

    /**
     * 个人签名
     */
    public static final String KEY_PERSONAL_SIGNATURE_INFO = "key_personal_signature_info";

    /**
     * 照片分享提示
     */
    public static final String KEY_IMAGE_SHARE_TIP_DATE = "key_image_share_tip_date";
    /**
     * Together with the date key above, the share tip keeps a date, a times count and a close date
     * under three keys that share the key_image_share_tip_ prefix.
     */
    public static final String KEY_IMAGE_SHARE_TIP_TIMES = "key_image_share_tip_times";
    public static final String KEY_IMAGE_SHARE_TIP_CLOSE_DATE = "key_image_share_tip_close_date";

    /**
     * Video page ordering is stored as two keys, order type and sequence, so either can change
     * alone.
     */
    public static final String KEY_VIDEO_PAGE_ORDER_TYPE = "key_video_page_order_type";
    public static final String KEY_VIDEO_PAGE_ORDER_SEQUENCE = "key_video_page_order_sequence";
    public static final String KEY_USER_GUIDE_VIDEO_MARK_NEW = "key_user_guide_video_mark_new";

    /**
     * 回忆详情添加图片引导版本
     */
    public static final String STORY_DETAIL_ADD_PIC_GUIDE_VERSION = "story_detail_add_pic_guide_version";

    /**
     * Current and last quick setting frequency are separate keys. The last_ value only contains
     * the other as a substring, so a prefix search on quick_setting_frequency misses it.
     */
    public static final String QUICK_SETTING_FREQUENCY = "quick_setting_frequency";
    public static final String LAST_QUICK_SETTING_FREQUENCY = "last_quick_setting_frequency";

    public static final String CLICK_CHECK_IN_ADVANCE_PERMISSION = "click_check_in_advance_permission";

    /**
     * Ribbon and red point versions use parallel key_version_of_ values.
     */
    public static final String KEY_VERSION_OF_RIBBON = "key_version_of_ribbon";

    public static final String KEY_VERSION_OF_RED_POINT = "key_version_of_red_point";

    /**
     * FRONTDESK, ACCOUNT_SYNC, JOB_SCHEDULE and GEO_FENCE hold short lower-case values with no
     * key_ prefix.
     */
    public static final String FRONTDESK = "frontdesk";

    public static final String ACCOUNT_SYNC = "account_sync";

    public static final String JOB_SCHEDULE = "job_schedule";

    public static final String SHOW_STORY_ENTER_IS_OPEN_AGAIN = "show_story_enter_is_open_again";

    public static final String GEO_FENCE = "geo_fence";

    /**
     * 微信自动备份上次上传成功时间
     */
    public static final String KEY_WECHAT_UPLOAD_SUCCESS_TIME = "key_wechat_upload_success_time";

    /**
     * 我的积分文案
     */
    public static final String KEY_MY_POINT_TEXT_SHOW = "key_my_point_text_show";
    /**
     * Point text and point number are separate keys, both starting key_my_point_.
     */
    public static final String KEY_MY_POINT_NUMBER_SHOW = "key_my_point_number_show";

    /**
     * The value carries a key_ prefix that the constant name lacks.
     */
    public static final String WECHAT_AUTO_BACKUP_ADD_FILE = "key_wechat_auto_backup_add_file";

    public static final String SHOW_WECHAT_AUTO_BACKUP_SETTINGS_RED_DOT = "show_wechat_auto_backup_settings_red_dot";

    public static final String KEY_NEWEST_SCAN_RECORD = "key_newest_scan_record";

    /**
     * 开启消息通知设置的引导提示
     */
    public static final String KEY_CLOUDP2P_OFFICIAL_NOTIFICATION_SETTING_TIP = "key_cloudp2p_official_notification_setting_tip";

    /**
     * 新用户弹窗
     */
    public static final String NEW_USER_POPOP_ACTION = "new_user_popop_action";
    /**
     * The new user popop keys, from the action key above to the photo key below, all share the
     * new_user_popop_ prefix, spelled exactly as in the names.
     */
    public static final String NEW_USER_POPOP_URL = "new_user_popop_url";
    public static final String NEW_USER_POPOP_SHOW_STATE = "new_user_popop_show_state";

    /**
     * Exit and cancel-pay retention times are two keys with the same _trigger_retention_time
     * ending.
     */
    public static final String KEY_EXIT_TRIGGER_RETENTION_TIME = "key_exit_trigger_retention_time";
    public static final String KEY_CANCEL_PAY_TRIGGER_RETENTION_TIME = "key_cancel_pay_trigger_retention_time";

    public static final String NEW_USER_POPOP_TID = "new_user_popop_tid";
    public static final String NEW_USER_POPOP_PHOTO = "new_user_popop_photo";

    public static final String KEY_HAS_DISPLAYED_TAB_NEW_USER_GUIDE = "key_has_displayed_tab_new_user_guide";

    public static final String KEY_IS_FIRST_SHOW_BACKUP_TIP = "key_is_first_show_backup_tip";

    /**
     * The album page close time and the two has-shown dialog flags are separate keys. The dialog
     * flags differ only in ignore versus import.
     */
    public static final String KEY_ALBUM_PAGE_CLOSE_CLICK_TIME = "key_album_page_close_click_time";
    public static final String KEY_HAS_SHOWN_IGNORE_CONFIRM_DIALOG = "key_has_shown_ignore_confirm_dialog";
    public static final String KEY_HAS_SHOWN_IMPORT_CONFIRM_DIALOG = "key_has_shown_import_confirm_dialog";

    /**
     * 业务卡片配置信息
     */
    public static final String BUSINESS_CARD_CONFIG_INFO = "business_card_config_info";

    /**
     * 新用户卡片关闭状态
     */
    public static final String KEY_NEW_USER_CARD_CLOSED = "key_new_user_card_closed";
    /**
     * Two check keys named after the new user card; each value is its name in lower case.
     */
    public static final String CHECK_SAFE_PAGE_BY_NEW_USER_CARD = "check_safe_page_by_new_user_card";
    public static final String CHECK_NEW_USER_VIDEO_BY_NEW_USER_CARD = "check_new_user_video_by_new_user_card";
    /**
     * 相册tab是否点击过
     */
    public static final String KEY_ALBUM_TAB_HAS_CLICKED = "key_album_tab_has_clicked";
    /**
     * 是否点击过"空间回收站"
     */
    public static final String KEY_ALREADY_CLICK_SPACE_RECYCLE_ENTRY = "key_already_click_space_recycle_entry";

    /**
     * 上一次检查回收站的时间
     */
    public static final String LAST_CHECKRECYCLEBINTIME = "last_check_recycle_bin_time";

    public static final String KEY_SHARE_SETTING_TIP_CLOSE = "key_share_setting_tip_close";
    public static final String QUICK_SETTINGS_IS_SHOWING = "quick_settings_is_showing";
    public static final String SHARE_TAB_ADD_SCAN_CLICK = "share_tab_add_scan_click";
    public static final String USER_ACTIVITIES_SHOW_TIME = "user_activities_show_time";
    public static final String KEY_CLICK_CREATE_SHARE_COUNT = "key_click_create_share_count";
    public static final String KEY_MY_SHARE_GUIDED = "key_my_share_guided";

    /**
     * Nine guide-checked flags, one per backup or guide kind. Each value is its name in lower case
     * and ends in _guide_checked.
     */
    public static final String ALBUM_USER_GUIDE_CHECKED = "album_user_guide_checked";
    public static final String VIDEO_BACKUP_GUIDE_CHECKED = "video_backup_guide_checked";
    public static final String VIDEO_BACKUP_ORIGINAL_GUIDE_CHECKED = "video_backup_original_guide_checked";
    public static final String AUDIO_BACKUP_GUIDE_CHECKED = "audio_backup_guide_checked";
    public static final String WECHAT_BACKUP_GUIDE_CHECKED = "wechat_backup_guide_checked";
    public static final String DOCUMENT_FILE_BACKUP_GUIDE_CHECKED = "document_file_backup_guide_checked";
    public static final String FILE_BACKUP_GUIDE_CHECKED = "file_backup_guide_checked";
    public static final String VIDEO_USER_GUIDE_CHECKED = "video_user_guide_checked";
    public static final String APP_BACKUP_GUIDE_CHECKED = "app_backup_guide_checked";

    /**
     * Sync counts come in cloud and local pairs for call log, contact and SMS/MMS, but the pairs
     * are not listed together. The call log local count comes first and its cloud count comes
     * last.
     */
    public static final String SYN_CALLLOG_LOCAL_COUNT = "syn_calllog_local_count";
    /**
     * These pim_ keys sit between the sync counts and share the pim_ prefix.
     */
    public static final String PIM_CONTACT_TIME_MACHINE_LAST_DATE = "pim_contact_time_machine_last_date";
    public static final String PIM_CONTACT_LAST_GET_TIME_MACHINE_TIME = "pim_contact_last_get_time_machine_time";
    public static final String PIM_DEFAULT_SMS_APP_PACKAGENAME = "pim_default_sms_app_packagename";
    public static final String SYN_CONTACT_CLOUD_COUNT = "syn_contact_cloud_count";
    public static final String SYN_CONTACT_LOCAL_COUNT = "syn_contact_local_count";
    public static final String SYN_SMSMMS_CLOUD_COUNT = "syn_smsmms_cloud_count";
    public static final String SYN_SMSMMS_LOCAL_COUNT = "syn_smsmms_local_count";
    public static final String SYN_CALLLOG_CLOUD_COUNT = "syn_calllog_cloud_count";

    /**
     * This value and KEY_IS_QUICK_SETTING_SHOWN below are upper case like their names. The other
     * keys in this block are lower case.
     */
    public static final String SHARE_TAB_NEW_TAG = "SHARE_TAB_NEW_TAG";
    public static final String PUSH_MESSAGE_MATKREAD_TYPE_SYSTEM = "push_message_matkread_type_system";
    public static final String IS_INPUTPASSWORD_CORRECT = "is_inputpassword_correct";
    public static final String REMAIN_RETRY_TIMES = "remain_retry_times";
    public static final String SETTING_NO_IMAGE = "setting_no_image";
    public static final String KEY_IS_QUICK_SETTING_SHOWN = "KEY_IS_QUICK_SETTING_SHOWN";
    public static final String TRANSFER_SET_DEVICE_FAILED = "transfer_set_device_failed";
    public static final String TRANSFER_DIALOG_AGREE_BTN_CLICKED = "transfer_dialog_agree_btn_clicked";

    /**
     * New user guide shown and closed are two keys, as are the home common card close time and its
     * closed flag.
     */
    public static final String KEY_NEW_USER_GUIDE_SHOW = "key_new_user_guide_show";
    public static final String KEY_NEW_USER_GUIDE_CLOSED = "key_new_user_guide_closed";
    public static final String KEY_HOME_COMMON_CARD_CLOSE_TIME = "key_home_common_card_close_time";
    public static final String KEY_HOME_COMMON_CARD_CLOSED = "key_home_common_card_closed";
    public static final String HOME_STORY_ENTER_CLOSE_STORY_TIME = "home_story_enter_close_story_time";
    public static final String STORY_DETAIL_LIKE_GUIDE_LAST_SHOW = "story_detail_like_guide_last_show";
    /**
     * An upper-case value equal to its name, unlike the lower-case keys around it.
     */
    public static final String ONE_SPACE_ACTIVITY_POPUP_INFO = "ONE_SPACE_ACTIVITY_POPUP_INFO";
    public static final String STORY_DETAIL_LIKE_CLICK_COUNT = "story_detail_like_click_count";
    /**
     * Video and audio speed keys differ only in their first word.
     */
    public static final String VIDEO_SPEED_HAS_FREE = "video_speed_has_free";
    public static final String AUDIO_SPEED_HAS_FREE = "audio_speed_has_free";
    public static final String STORY_GUIDE_CLOSE_COUNT = "story_guide_close_count";
    public static final String KEY_RECENT_HAS_LOCAL_DATA = "key_recent_has_local_data";
    public static final String SHOW_ACTIVITY_GUIDE = "show_activity_guide";
    public static final String SHOW_PROBATIONARY_ACTIVITY = "show_probationary_activity";
    public static final String KEY_SHOW_AUTO_BACKUP_ALBUM_GUIDE = "key_show_auto_backup_album_guide";
    public static final String KEY_SHOW_QUICK_SET_BECAUSE_THE_CHOSEN_FEW = "key_show_quick_set_because_the_chosen_few";
    /**
     * Recent diff state is spread over cursor, finish and display count keys, all under
     * key_recent_.
     */
    public static final String KEY_RECENT_DIFF_CURSOR = "key_recent_diff_cursor";
    public static final String KEY_RECENT_DIFF_FINISH = "key_recent_diff_finish";
    public static final String KEY_RECENT_DISPLAYCOUNT = "key_recent_displaycount";
    public static final String IS_CLICK_OPEN_IN_QUICK_SETTINGS = "is_click_open_in_quick_settings";
    public static final String CLEAN_CLOUDP2P_CONTRACT = "clean_cloudp2p_contract";
    public static final String IS_SHOWN_ABOUT_ME_TO_MORE_GUIDE = "is_shown_about_me_to_more_guide";
    public static final String SHOW_NEWS_FEED_NEW_TIPS = "show_news_feed_new_tips";
    public static final String BIND_BANKCARD_ORDER_INFO = "bind_bankcard_order_info";
    public static final String RECENT_TAB_NAMES = "recent_tab_names";
    public static final String THEME_SKIN_ACTIVE_USED_ID = "theme_skin_active_used_id";
    public static final String IS_WECHAT_VIDEO_TIPS_SHOWN = "is_wechat_video_tips_shown";
    public static final String IS_NEED_UPGRADE = "is_need_upgrade";

    public static final String SUBTITLE_SWITCH_BUTTON = "subtitle_switch_button";
    public static final String KEY_USER_CLOSE_AUTO_PLAYNEXT_COUNT = "key_user_close_auto_playnext_count";
    /**
     * The carton tip uses a last-show-time key and a today-shown key with different prefixes.
     */
    public static final String CARTON_TIP_LAST_SHOW_TIME = "carton_tip_last_show_time";
    public static final String VIDEOS_TODAY_HAS_SHOWED_CARTON_TIP = "videos_today_has_showed_carton_tip";
    public static final String KEY_SUPER_RESOLUTION_TIME = "key_super_resolution_time";
    /**
     * The start value spells resolutionn with a doubled n, and any lookup must match that spelling
     * exactly.
     */
    public static final String KEY_SUPER_RESOLUTION_START = "key_super_resolutionn_start";

}
