/*
 * Collects the string names of stored preference entries for many app features, such as
 * pull-to-refresh times, guide and tip flags, NEW-tag markers, share password settings and
 * transfer save paths. Each member is a public static final String, and the class has no methods
 * and no state. Reads and writes of one entry must pass the same constant, because the string, not
 * the Java name, identifies the entry. The values are compile-time constants, so javac copies them
 * into every class that references them, and changing a value needs those classes rebuilt. Editing
 * a value also leaves anything written under the old string unreachable through the constant.
 */
package com.baidu.netdisk.base.utils;

/**
 * 存储的key汇总
 */
public class PreferenceKeys {

    /**
     * The value is the constant name in lowercase. Renaming the Java constant leaves stored data
     * untouched, but editing the string points the constant at a different entry.
     */
    public static final String PLAY_ORDER = "play_order";

    // 下发的服务渠道灰度配置
    public static final String SERVICE_CHANNEL_NEW_CONFIG = "service_channel_new_config";

    // 记录下拉刷新详情页面的时间
    public static final String PULL_TO_REFRESH_TIME_DETAIL_LIST = "pull_to_refresh_time_detail_list";

    // 记录下拉刷新 下载和离线下载的时间
    public static final String PULL_TO_REFRESH_TIME_OFFLINE_RESOURCE = "pull_to_refresh_time_offline_resource";

    // 记录下拉刷新粉丝列表的时间
    public static final String PULL_TO_REFRESH_TIME_FANS = "pull_to_refresh_time_fans";

    /**
     * Shares the pull_to_refresh_time_ prefix with the detail-list, offline-resource, fans,
     * subtitle and share-list keys. Only the suffix tells them apart, so a new key in this family
     * needs a suffix not already used.
     */
    public static final String PULL_TO_REFRESH_TIME_DYNAMIC = "pull_to_refresh_time_dynamic";

    // 最近拉取热门用户的时间
    public static final String LAST_GET_HOTUSER_TIME = "last_get_hotuser_time";

    /**
     * Its string differs from PULL_TO_REFRESH_TIME_DYNAMIC, so the two entries are read and
     * written separately even though both names mention dynamic.
     */
    public static final String LATEST_DYNAMIC_FEED_TIME = "latest_dynamic_feed_time";

    /**
     * The value is uppercase, exactly matching the constant name. Java strings compare
     * case-sensitively, so "refresh_count" would name a different entry.
     */
    public static final String REFRESH_COUNT = "REFRESH_COUNT";

    // 记录下拉刷新字幕的时间
    public static final String PULL_TO_REFRESH_TIME_SUBTITLE = "pull_to_refresh_time_subtitle";

    // P2PShareSettingActivity能力，是否自动接收好友分享文件
    public static final String P2PSHARE_AUTO_RECEIVE = "p2pshare_auto_receive";

    // P2PShareSettingActivity能力，文件接收成功的提示音
    public static final String P2PSHARE_NOTIFICATION_SOUND = "p2pshare_notification_sound";

    // 下拉刷新传输列表页时间
    public static final String PUSH_TRANSFER_LIST_PULL_TIME = "push_transfer_list_pull_time";

    // 标记已读消息的时间
    public static final String MARK_READ_MSG_CTIME = "mark_read_msg_ctime";

    // 记录下拉刷新分享列表的时间
    public static final String PULL_TO_REFRESH_TIME_SHARELIST = "pull_to_refresh_time_sharelist";

    // 黑名单的下拉刷新
    public static final String PULL_TO_REFRESH_BLACK_LIST = "pull_to_refresh_black_list";

    // "自动备份"的NEW标记
    public static final String BACKUP_NEW_TAG = "BACKUP_NEW_TAG";

    // "好友共享"的NEW标记
    public static final String SHARED_RESOURCES_NEW_TAG = "SHARED_RESOURCES_NEW_TAG";

    // "任务中心"的NEW标记
    public static final String MISSION_CENTER_NEW_TAG = "MISSION_CENTER_NEW_TAG";

    // "我的积分"的NEW标记
    public static final String MY_INTEGRAL_NEW_TAG = "MY_INTEGRAL_NEW_TAG";

    // 页面右上角展开arraylist中的"新鲜事儿"的NEW标记
    public static final String NEW_TASK_NEW_TAG = "NEW_TASK_NEW_TAG";

    // 下发的配置信息
    public static final String CONFIG_MOBILE_FORGET = "config_mobile_forget";

    // 红包任务下载上报
    public static final String REPORT_HONGBAO_TASK_DOWNLOAD = "report_hongbao_task_download";
    // 红包任务分享上报
    public static final String REPORT_HONGBAO_TASK_SHARE = "report_hongbao_task_share";

    // 用于传递保存路径
    public static final String SAVE_PATH_TRANSFER = "save_path_transfer";

    // 个人保存路径
    public static final String PERSIONAL_SAVE_PATH_TRANSFER = "persional_save_path_transfer";

    // 个人保存FSID
    public static final String PERSIONAL_SAVE_FSID_TRANSFER = "persional_save_fsid_transfer";

    // 项目协作保存路径
    public static final String WORK_SPACE_SAVE_PATH_TRANSFER = "work_space_save_path_transfer";

    // 项目协作保存FSID
    public static final String WORK_SPACE_SAVE_FSID_TRANSFER = "work_space_save_fsid_transfer";

    // 企业认证保存路径
    public static final String ENTERPRISE_SAVE_PATH_TRANSFER = "enterprise_save_path_transfer";

    // 企业认证保存FSID
    public static final String ENTERPRISE_SAVE_FSID_TRANSFER = "enterprise_save_fsid_transfer";

    // 企业认证保存分类
    public static final String ENTERPRISE_SAVE_TAB_TRANSFER = "enterprise_save_tab_transfer";

    // 保存空间
    public static final String SAVE_SPACE_TYPE_TRANSFER = "save_space_type_transfer";

    // 传递保存cid
    public static final String SAVE_CID_TRANSFER = "save_cid_transfer";

    // 用于传递"发送设置"的结果
    public static final String CLOUDP2P_SEND_MODE = "cloudp2p_send_mode";

    // 上次弹出扩容提示时间
    public static final String EXPANSION_TIP_SHOW_TIME = "expansion_tip_show_time";

    /**
     * Has no heading comment. The stored string is the constant name in lowercase, the convention
     * most keys in this class follow.
     */
    public static final String MIUI_CONTACT_SYNC_FAIL_NOTIFY = "miui_contact_sync_fail_notify";

    // 银行卡绑定状态值
    public static final String BIND_BANKCARD_STATE = "bind_bankcard_state";

    // 请求银行卡绑定状态的时间
    public static final String BIND_BANKCARD_LAST_REQUEST_TIME = "bind_bankcard_last_request_time";

    // 视频输出质量结果上报
    public static final String VIDEO_CLUTTER_COUNT = "video_clutter_count_key";
    /**
     * The three video-quality counter strings follow no single pattern: the first ends in _key,
     * while this one and the next end in _count. Callers must use each constant by name rather
     * than build the string.
     */
    public static final String VIDEO_CLUTTER_MOCK_COUNT = "video_clutter_mock_count";
    /**
     * Its string differs from the mock counter above only in the middle segment, so the two counts
     * stay separate entries.
     */
    public static final String VIDEO_CLUTTER_NATURE_COUNT = "video_clutter_nature_count";

    //记录进程号
    public static final String PROGRESS_PID = "key_progress_pid";

    //短信产品权限检查时间
    public static final String SMS_PERMISSION_CHECK_TIME = "key_sms_permission_check_time";

    //通话记录产品权限检查时间
    public static final String CALL_LOG_PERMISSION_CHECK_TIME = "key_call_log_permission_check_time";

    //通讯录产品权限检查时间
    public static final String CONTRACT_PERMISSION_CHECK_TIME = "key_contract_permission_check_time";

    // 是否要显示时光机New Tag标识
    public static final String SHOW_SINGKIL_NEW_TAG_TIPS = "show_singkil_new_tag_tips";

    // 时光机New Tag标识是否已显示过
    public static final String HAS_SHOW_SINGKIL_NEW_TAG_TIPS = "has_show_singkil_new_tag_tips";

    // 是否已显示过绑定银行卡提示
    public static final String HAS_SHOWN_BIND_CARD_TIPS = "has_shown_bind_card_tips";

    // 应用程序备份的NEW标记
    public static final String APP_BACKUP = "app_backup";

    // 音频备份的NEW标记
    public static final String AUDIO_BACKUP = "audio_backup";

    // 新功能介绍
    public static final String NEW_VERSION_GUIDE = "new_version_guide";

    // 文件夹设置界面是否显示卡包
    public static final String FOLDERS_SETTING_SHOW_CARD_PACKAGE = "key_folders_setting_show_card_package";

    // 是否启用人脸识别
    public static final String USE_FACE_ID = "key_use_face_id";

    // 是否允许其他app搜索云盘上的账号
    public static final String GET_ACCOUNT_SWITCH = "key_get_account_switch";

    // 显示最近最少使用引导
    public static final String SHOW_LEAST_RECENTLY_USED_GUIDE = "show_least_recently_used_guide";

    // 用户关闭试用活动的时间
    public static final String CLOSE_PROBATIONARY_ACTIVITY_TIME_BY_USER = "close_probationary_activity_time_by_user";

    // 故事引导最后显示时间
    public static final String STORY_GUIDE_LAST_SHOW_TIME = "story_guide_last_show_time";

    // 一空间活动id, 用于再次显示的判断
    public static final String ONE_SPACE_ACTIVITY_ID_LAST_SHOW = "ONE_SPACE_ACTIVITY_ID_LAST_SHOW";

    // 文件夹设置界面是否显示已购买的内容
    public static final String FOLDERS_SETTING_SHOW_PURCHASED = "key_folders_setting_show_purchased";

    // “好友文件”的引导页
    public static final String SHARE_TO_ME_GUIDE = "key_share_to_me_guide";

    // “我的分享”的引导页
    public static final String MY_SHARE_GUIDE = "key_my_share_guide";

    // 手机Home Fragment的主页面下标
    public static final String HOMEPAGE_FRAGMENT_INDEX = "key_homepage_fragment_index";

    // 显示交易平台消息的引导
    public static final String SHOW_TRADE_PLATFORM_NEWS_GUIDE = "key_show_trade_platform_news_guide";

    // 显示开启自动备份照片的引导弹窗
    public static final String SHOW_BACKUP_PHOTO_GUIDE = "key_show_backup_photo_guide";

    // 首页图片分类按钮的tips气泡是否已经显示过
    public static final String HOMEPAGE_CATEGORY_PHOTO_TIPS_SHOWN = "key_homepage_category_photo_tips_shown";

    // 首页图片分类按钮的引导页是否已经显示过
    public static final String HOMEPAGE_CATEGORY_PHOTO_GUIDE_SHOWN = "key_homepage_category_photo_guide_shown";

    // 首页通知栏浮窗信息权限的引导页是否已经显示过
    public static final String IS_SHOWN_GUIDE_FOR_NOTIFICATION = "is_shown_guide_for_notification";

    // 上一次显示tips气泡的时间
    public static final String LAST_SHOWN_TIP_TIME_FOR_NOTIFICATION = "last_shown_tip_time_for_notification";

    // 是否使用网络音频播放
    public static final String USE_INTERNET_AUDIO_PLAY = "key_use_internet_audio_play";

    // 首页视频分类按钮的tips气泡是否已经显示过
    public static final String HOMEPAGE_CATEGORY_VIDEO_TIPS_SHOWN = "homepage_category_video_tips_shown";

    // 记事检查开关
    public static final String NOTE_CHECK_ENABLE = "key_note_check_enable";

    //TODO service channel 配置默认值
    public static final String SERVICE_CHANNEL_CONFIG_DEFAULT = "service_channel_config_default";

    //清理相似照片服务专用 tip
    public static final String CLEAN_ALBUM_SERVICE_COMPLETE_TIP = "key_clean_album_service_complete_tip";
    /**
     * No heading of its own. The string carries a 'key_' prefix that the constant name lacks, so
     * the stored name is not simply the lowercased constant name.
     */
    public static final String NOTE_SERVICE_HAS_NEW = "key_note_service_has_new";
    /**
     * Also 'key_'-prefixed. It follows the similar-photo cleanup tip entry but is a separate entry
     * with its own string.
     */
    public static final String SIMILARITY_CLUSTER_TIME = "key_similarity_cluster_time";
    /**
     * Third key in this unheaded run. Like the two above, it must keep its exact string for values
     * stored earlier to stay readable.
     */
    public static final String SIMILARITY_SHOW_TOAST = "key_similarity_show_toast";

    // 首页-小说分类编辑
    public static final String HOMEPAGE_CATEGORY_NOVEL_EDIT = "homepage_category_novel_edit";

    // 首页-时间轴展开按钮的引导气泡展示后的状态值
    public static final String ALBUM_TIMELINE_MORE_HAS_CLICKED = "album_timeline_more_has_clicked";

    // 首页-时间轴“展开”按钮的引导气泡展示后状态值
    public static final String ALBUM_TIMELINE_MORE_SHORTCUT_HAS_CLICKED = "album_timeline_more_shortcut_has_clicked";

    //个人中心的NEW标签点击配置
    public static final String PERSONAL_TAG_CONFIG = "key_personal_tag_config";
    // 记录最后一次显示相册关闭页面的时间
    public static final String LAST_SHOW_ALBUM_CLOSE_PAGE_TIME = "key_last_show_album_close_page_time";
    /** 记录相册服务是否点击过 */
    public static final String ALBUM_SERVICE_HAS_CLICKED = "key_album_service_has_clicked";
    /** 标记是否已经显示了权限引导弹窗*/
    public static final String HAS_SHOW_CONTACT_PERMISSION_GUIDE_PAGE = "key_has_show_contact_permission_guide_page";
    /** 是否自定义了指定服务*/
    public static final String ALL_SERVICE_USER_EDITED = "key_all_service_user_edited";
    /** 导出为pdf格式时，是否设置导出为A4大小*/
    public static final String OCR_EXPORT_PDF_SIZE_A4 = "key_ocr_export_pdf_size_a4";
    // 是否显示过新用户引导
    public static final String HAS_SHOWN_NEW_USER_GUIDE = "key_has_shown_new_user_guide";
    // SVIP功能体验引导，展示次数
    public static final String SVIP_ICON_GUIDE_COUNT = "svip_icon_guide_count";
    // SVIP功能体验引导，上次展示时间
    public static final String SVIP_ICON_GUIDE_LAST_TIME = "svip_icon_guide_last_time";
    // App Icon换肤
    public static final String APP_ICON_SETTINGS = "app_icon_settings";
    // App备份时成功的图片个数
    public static final String BACKUP_SUCCESS_IMAGE_COUNT = "key_backup_success_image_count";
    // App备份时成功的视频个数
    public static final String BACKUP_SUCCESS_VIDEO_COUNT = "key_backup_success_video_count";
    // 反作弊接口检查结果
    public static final String DEVICE_ANTI_CHECK = "key_device_anti_check";
    // 认证状态
    public static final String CERTIFICATION_STATUS = "key_certification_status";
    // 迁移任务id
    public static final String MIGRATE_TASK_ID = "migrate_task_id";
    // 新投屏是否成功播放过
    public static final String NEW_PROJECTION_SUCCESSFUL_PLAYED = "new_projection_successful_played";
    // 广告中心标签版本
    public static final String ADVERTISES_TAB_VERSION = "KEY_ADVERTISES_TAB_VERSION";
    // 备份卡片权限引导 上一次展示时间
    public static final String BACKUP_CARD_GUIDE_LAST_SHOW_TIME = "key_backup_card_guide_last_show_time";
    // 分享反馈成功
    public static final String SHARE_FEEDBACK_SUCCESS = "key_share_feedback_success";
    // 网盘下发分享密码设置模式
    public static final String SHARE_PASSWORD_SETTING_MODE = "key_share_password_setting_mode";
    // 网盘下发企业版公开分享密码模式
    public static final String ENTER_PRISE_PUBLIC_PASSWORD_MODE = "key_enter_prise_public_password_mode";
    // 网盘下发企业版私密分享密码模式
    public static final String ENTER_PRISE_SAFE_PASSWORD_MODE = "key_enter_prise_safe_password_mode";
    // 网盘下发分享内容模板模式
    public static final String SHARE_CARD_INFO_MODE = "key_share_card_info_mode";
    // 网盘下发分享密码长度
    public static final String SHARE_PASSWORD_NUMBER = "key_share_password_number";
    // 网盘下发企业版公开分享密码长度
    public static final String ENTER_PRISE_PUBLIC_PASSWORD_NUMBER = "key_enter_prise_public_password_number";
    // 网盘下发企业版私密分享密码长度
    public static final String ENTER_PRISE_SAFE_PASSWORD_NUMBER = "key_enter_prise_safe_password_number";
    // 网盘下发tab pdf转换活动
    public static final String PDF_CONVERT_ACTIVITY = "key_pdf_convert_activity";
    // 对话推送条跳转提示
    public static final String LAST_CONVERSATION_PUSH_GUIDE_TIME = "key_last_conversation_push_guide_time";
    /**
     * Pairs with the time entry above under the same push-guide heading. Because the strings
     * differ, a count and a time can be stored side by side without overwriting each other.
     */
    public static final String CONVERSATION_PUSH_GUIDE_COUNT = "key_conversation_push_guide_count";
    // 网盘下发分享页展示消息推送“授权提示条”
    public static final String IS_SHARE_TAB_SHOW_PUSH_TIP = "key_is_share_tab_show_push_tip";
    // 足迹流cursor
    public static final String IMPRINT_CURSOR = "key_imprint_cursor";

    // TODO 回收站预检查气泡提示
    public static final String LAST_HOME_PAGE_PUSH_RECYCLE_GUIDE_TIME = "last_home_page_push_recycle_guide_time";

    // 暂停播放时，显示VIP弹窗展示次数
    public static final String VIDEO_PAUSE_VIP_GUIDE_CNT = "key_video_pause_vip_guide_cnt";

    // 绑定的uid
    public static final String BIND_UID = "bind_uid";
    // 上次绑定推送的设备id
    public static final String LAST_BIND_PUSH_DEVUID = "last_bind_push_devuid";

    // 文档最近备份时间
    public static final String LAST_DOCUMENT_BACKUP_TIME = "key_last_document_backup_time";
    // 是否有压缩配置
    public static final String IS_QUICK_SETTING_PAGE_FINISH_HAS_VIDEO_COMPRESS_CONFIG = "key_is_quick_setting_page_finish_has_video_compress_config";

    // 时光机会员状态信息
    public static final String SINGKIL_HAS_PACKAGE_STATUS = "singkil_has_package_status";
    // 地址用户引导勾选状态
    public static final String ADDRESS_USER_GUIDE_CHECKED = "address_user_guide_checked";
    // 项目协作流量20%提醒上次展示时间
    public static final String LAST_TIME_HOME_WORK_SPACE_FLOW_20_SHOW = "last_time_home_work_space_flow_20_show";
    // 项目协作流量80%提醒上次展示时间
    public static final String LAST_TIME_HOME_WORK_SPACE_FLOW_80_SHOW = "last_time_home_work_space_flow_80_show";

    /**
     * No heading comment describes it. The string adds a 'key_' prefix that the constant name does
     * not have.
     */
    public static final String USER_CURRENT_THEME_SKIN = "key_user_current_theme_skin";
    // 云听
    public static final String SHOW_LOCATE_AUDIO_GUID = "key_show_locate_audio_guid";
    /**
     * Unlike most keys here, the string has no feature or 'key_' prefix. Any other entry stored
     * under the plain string "current_position" in the same store would share it.
     */
    public static final String CURRENT_POSITION = "current_position";
    /**
     * This key and the following ones through the audio doc tip entry have no 'key_' prefix. The
     * locate-audio key under the same heading does have one.
     */
    public static final String HAS_SHOW_AUDIO_CIRCLE_GUIDE = "has_show_audio_circle_guide";
    /**
     * Its string differs from the next key's only in the leading word. Using the constants rather
     * than typed strings keeps the two entries from being mixed up.
     */
    public static final String HAS_AUDIO_PLAY_HISTORY = "has_audio_play_history";
    /**
     * A separate entry from has_audio_play_history, so reading one never returns a value written
     * under the other.
     */
    public static final String CAN_AS_AUDIO_PLAY_HISTORY = "can_as_audio_play_history";
    /**
     * Unprefixed like its neighbours; stored as the lowercase constant name.
     */
    public static final String IS_MANUAL_CLOSE_AUDIO_CIRCLE = "is_manual_close_audio_circle";
    /**
     * Shares the audio_doc_ prefix with the next key. Each has its own full string, so they are
     * stored independently.
     */
    public static final String AUDIO_DOC_GUIDE_SHOW = "audio_doc_guide_show";
    /**
     * The second audio_doc_ key, set and read apart from the guide entry above.
     */
    public static final String AUDIO_DOC_TIP_DIALOG_CHECKED = "audio_doc_tip_dialog_checked";

    // 足迹流banner上次展示时间
    public static final String IMPRINT_BANNER_LAST_TIME = "key_imprint_banner_last_time";
    // 足迹流banner上次展示时间追加活动id
    public static final String IMPRINT_BANNER_LAST_TIME_SUFFIX = "key_imprint_banner_last_time_";

    // 是否显示过文件夹属性变更提示
    public static final String IS_SHOWN_FOLDER_PROPERTY_CHANGE_TIP = "key_is_shown_folder_property_change_tip";

    //网盘企业版分享页顶部条幅点击关闭按钮
    public static final String SHARE_ENTERPRISE_BANNER_CLICK_CLOSE = "key_share_enterprise_banner_click_close";
    /**
     * Differs from the entry above by the extra "link" segment in both name and string, so the two
     * close states are stored independently.
     */
    public static final String SHARE_LINK_ENTERPRISE_BANNER_CLICK_CLOSE = "key_share_link_enterprise_banner_click_close";

    // 项目协作文件历史参数
    public static final String WORK_SPACE_FILE_HISTORY_PARAMS = "key_work_space_file_history_params";
    // 显示企业版群发文件入口活动文案，显示活动则为true
    public static final String SHOW_GROUP_SEND_ACTIVE = "key_show_group_send_active";
    // 个人版首页群发文件红点提示，显示红点则为true
    public static final String SHOW_GROUP_SEND_RED_DOT = "key_show_group_send_red_dot";

    // VIP通道下载限制日期
    public static final String VIP_CHANNEL_DOWNLIMIT_DATE = "key_vip_channel_downlimit_date";

    // 是否已上报appid
    public static final String IS_APPID_REPORT = "is_appid_report";

    //删除本地下载缓存文件
    public static final String IS_DELETE_LOCAL_DOWNLOAD_FILE = "is_delete_local_download_file";

    // 语音需要下载的提示
    public static final String VOICE_NEED_DOWNLOAD_TIPS = "voice_need_download_tips";

    // 记录本次启动APP有没有上报过CPU信息，true表示上报过，false表示没有上报过
    public static final String DEVICE_CPU_REPORT = "device_cpu_report";

    /**
     * Carries the 'key_' prefix and has no heading comment, standing between the CPU report flag
     * and the switch-space tips flag.
     */
    public static final String DOWNLOAD_PROCESSING = "key_download_processing";

    // 是否显示切换空间提示
    public static final String SHOW_SWITCH_SPACE_TIPS = "show_switch_space_tips";

    // 是否已经显示企业版官方红包弹窗
    public static final String ENTERPRISE_OFFICIAL_PACKAGE_GUIDE = "enterprise_official_package_guide";
    // 显示企业版官方红包banner
    public static final String ENTERPRISE_OFFICIAL_PACKAGE_BANNER = "enterprise_official_package_banner";
    // 企业版权限清理标记
    public static final String ENTERPRISE_PERMISSIONS_CLEAR_11_18 = "ENTERPRISE_PERMISSIONS_CLEAR_11_18";

    // 是否已获取过视频和图像的详细信息
    public static final String CLOUD_IMAGE_VIDEO_INFO_COMPLETE = "cloud_image_video_info_complete";

    // 上次显示企业版试用弹窗的时间
    public static final String LAST_TIME_ENTERPRISE_TRIAL_DIALOG_SHOW = "key_last_time_enterprise_trial_dialog_show";

    // 语音常驻入口引导显示
    public static final String WU_LEI_VOICE_RESIDENT_GUIDE_SHOW = "key_wu_lei_voice_resident_guide_show";
    // dxm红点点击配置
    public static final String DXM_RED_DOT_CLICK_CONFIG = "key_dxm_red_dot_click_config";

    // 产品推荐配置
    public static final String PRODUCT_RECOMMAND_CONFIG = "key_product_recommand_config";

    // APP备份的图片成功备份的总数量
    public static final String BACKUP_SUCCESS_IMAGE_COUNT_FOR_IMPRINT = "key_backup_success_image_count_for_imprint";
    /**
     * The stored string puts "key" in the middle (personal_config_key_backup_timestamp), while the
     * constant name has no KEY part, so the string cannot be rebuilt from the name.
     */
    public static final String PERSONAL_CONFIG_BACKUP_TIMESTAMP = "personal_config_key_backup_timestamp";

    // 删除操作提示
    public static final String DELETE_OPERATE_NOTICE = "key_delete_operate_notice";
    // TV大屏引导显示次数
    public static final String IS_SHOW_TV_BIG_GUIDE_COUNT = "key_is_show_tv_big_guide_count";
    // TV大屏模式 投屏说明、常见问题、投屏异常点击次数
    public static final String CLICK_COMMON_ABOUT_COUNT = "key_click_common_about_count";
    /**
     * The second click counter under the TV mode heading above. Each counter has its own string,
     * so the counts are kept separately.
     */
    public static final String CLICK_DEVICE_ABOUT_COUNT = "key_click_device_about_count";
    /**
     * Falls under the same TV mode heading, but its string names a single has-clicked state rather
     * than a count.
     */
    public static final String HAS_CLICKED_HISTORY_BTN = "key_has_clicked_history_btn";
    // 网盘全局投屏关闭弹框弹出时间（点击跳过的时间戳）及相关按钮
    public static final String PROJECTION_TV_GUIDE_CLOSE_TIME = "key_projection_tv_guide_close_time";
    /**
     * Goes with the close-time key above, whose heading comment groups it with related button
     * entries. This key and the next are those entries.
     */
    public static final String PROJECTION_TV_GUIDE_CLOSE = "key_projection_tv_guide_close";
    /**
     * The third key with the 'key_projection_tv_guide_' prefix. The three differ only in the final
     * segment.
     */
    public static final String PROJECTION_TV_GUIDE_NOT_APPERA = "key_projection_tv_guide_not_appera";
    // 视频大屏激活区按钮展示
    public static final String PROJECTION_TV_BIG_ACTIVE_AREA = "key_projection_tv_big_active_area";
    // 积分任务视频类型及播放时间
    public static final String TASK_SCORE_TYPE_VIDEO = "key_task_score_type_video";
    /**
     * The play-time half of the score-task pair under the heading above. The video type is stored
     * separately under TASK_SCORE_TYPE_VIDEO.
     */
    public static final String TASK_SCORE_VIDEO_PLAY_TIME = "key_task_score_video_play_time";
    // 新空间提示弹窗是否展示
    public static final String NEW_SPACE_LIMIT_DIALOG_SHOW = "key_new_space_limit_dialog_show";

    // 上传列表底部引导展示时间和次数
    public static final String UPLOAD_LIST_BOTTOM_GUIDE_SHOW_TIME = "key_upload_list_bottom_guide_show_time";
    /**
     * The count half of the upload-list guide pair. It is kept apart from the time key so that
     * both values can be stored.
     */
    public static final String UPLOAD_LIST_BOTTOM_GUIDE_SHOW_COUNT = "key_upload_list_bottom_guide_show_count";

    // 备份列表底部引导展示时间和次数
    public static final String BACKUP_LIST_BOTTOM_GUIDE_SHOW_TIME = "key_backup_list_bottom_guide_show_time";
    /**
     * The count half of the backup-list guide pair. It is independent of the time key above and of
     * the matching upload-list keys.
     */
    public static final String BACKUP_LIST_BOTTOM_GUIDE_SHOW_COUNT = "key_backup_list_bottom_guide_show_count";

    // 足迹流列表上次时间
    public static final String IMPRINT_LIST_LAST_TIME = "key_imprint_list_last_time";

    // 创作者频道订阅tip提示
    public static final String SUBSCRIBE_TIP = "key_subscribe_tip";
    // schema启动时不展示push
    public static final String SCHEMA_LAUNCH_NOT_SHOW_PUSH = "key_schema_launch_not_show_push";

    /**
     * No prefix and no heading; stored as the lowercase constant name.
     */
    public static final String IS_SHOW_PLAYBAR = "is_show_playbar";
    // 扫一扫tab配置
    public static final String SCAN_TAB_CONFIG = "key_scan_tab_config";
    // OCR运营配置
    public static final String OCR_OPERATOR_CONFIG = "key_ocr_operator_config";

    /**
     * Opens an unheaded pair whose strings share the 'key_anti_' prefix.
     */
    public static final String ANTI_SHARED_ACCOUNT_INFO = "key_anti_shared_account_info";
    /**
     * Its string adds only a 'key_' prefix to the lowercased constant name, giving
     * key_anti_freezetime.
     */
    public static final String ANTI_FREEZETIME = "key_anti_freezetime";

    // 是否显示过空间入口提示
    public static final String IS_SHOWN_SPACE_ENTRY_TIP = "key_is_shown_space_entry_tip";

    // 首页VIP tab指示器
    public static final String HOME_VIP_TAB_INDICATOR = "key_home_vip_tab_indicator";
    // 首页VIP tab引导
    public static final String HOME_VIP_TAB_GUIDE = "key_home_vip_tab_guide";

    // 企业版弹窗已展示的版本
    public static final String HAS_SHOW_ENTERPRISE_DIALOG_VERSION = "key_has_show_enterprise_dialog_version";

    // 企业版试用弹窗是否展示
    public static final String ENTERPRISE_TRIAL_DIALOG_HAS_SHOW = "key_enterprise_trial_dialog_has_show";

    // 企业版试用弹窗标题
    public static final String ENTERPRISE_TRIAL_DIALOG_TITLE = "key_enterprise_trial_dialog_title";

    // 企业版保留信息弹窗是否展示
    public static final String ENTERPRISE_KEEP_INFO_DIALOG_HAS_SHOW = "key_enterprise_keep_info_dialog_has_show";

    // 企业版保留信息弹窗标题
    public static final String ENTERPRISE_KEEP_INFO_DIALOG_TITLE = "key_enterprise_keep_info_dialog_title";

    // 相似人物提示最近展示时间
    public static final String SIMILAR_PERSON_TIP_LAST_SHOW_TIME = "key_similar_person_tip_last_show_time";
}
