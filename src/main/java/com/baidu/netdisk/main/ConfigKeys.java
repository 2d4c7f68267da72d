/*
 * Holds the string keys for configuration entries, switches, counters and cached settings. Every
 * member is a public static final String, which makes each one a compile-time constant. The
 * compiler copies such constants into any class that reads them, so a changed value takes effect
 * only once those classes are rebuilt. Keys match only by exact string equality, so case, spelling
 * and spacing in a value are all part of the key. The values for the ANR-monitor, recent-card and
 * enterprise-buy keys end in a space that belongs to the key. A few keys join a stage name with a
 * shared suffix, giving one cost-time key and one count key per stage.
 */
package com.baidu.netdisk.main;

/**
 * Declares only static constants and no constructor, so Java supplies a public no-argument one; no
 * member depends on an instance.
 */
public class ConfigKeys {
    /**
     * Most values are the constant name in lower case. Data stored under a key is found only by
     * this exact string, so renaming the constant changes nothing for that data, but editing the
     * literal changes the key itself.
     */
    public static final String KEY_DXM_RED_DOT_CLICK_CONFIG = "key_dxm_red_dot_click_config";

    /**
     * The wu_lei segment is part of the key exactly as written; any reader and writer of this
     * entry must use the same literal.
     */
    public static final String KEY_WU_LEI_VOICE_RESIDENT_GUIDE_SHOW = "key_wu_lei_voice_resident_guide_show";

    /**
     * The value spells recommand the same way the constant does; a corrected spelling would be a
     * different key, so the literal must stay as it is.
     */
    public static final String KEY_PRODUCT_RECOMMAND_CONFIG = "key_product_recommand_config";

    // 印迹使用的备份成功图片数量
    public static final String KEY_BACKUP_SUCCESS_IMAGE_COUNT_FOR_IMPRINT = "key_backup_success_image_count_for_imprint";

    // TV助手大活动入口配置key
    public static final String KEY_PROJECTION_TV_BIG_ACTIVE_AREA = "key_projection_tv_big_active_area";

    /**
     * Suffix appended to a stage name to form that stage's time key; for example key_diff_connect
     * plus this suffix gives key_diff_connect_cost_time.
     */
    public static final String COST_TIME_SUFFIX = "_cost_time";
    /**
     * Suffix appended to a stage name to form that stage's counter key; for example key_diff_read
     * plus this suffix gives key_diff_read_count.
     */
    public static final String COUNT_SUFFIX = "_count";

    // 差异接口各阶段耗时、次数统计：
    public static final String KEY_DIFF_SCHEDULE = "key_diff_schedule";
    /**
     * The five stage names are schedule, connect, read, parse and save. Each has a bare key in
     * this group and two derived keys further down, so every stage owns three distinct strings.
     */
    public static final String KEY_DIFF_CONNECT = "key_diff_connect";
    public static final String KEY_DIFF_READ = "key_diff_read";
    public static final String KEY_DIFF_PARSE = "key_diff_parse";
    public static final String KEY_DIFF_SAVE = "key_diff_save";

    /**
     * The stage name is repeated as a literal here rather than taken from KEY_DIFF_SCHEDULE, so an
     * edit to a stage name must be repeated in its derived keys. Both operands are constants, so
     * Java folds the concatenation at compile time into the single constant
     * key_diff_schedule_cost_time.
     */
    public static final String KEY_DIFF_SCHEDULE_COST_TIME = "key_diff_schedule"+ COST_TIME_SUFFIX;
    /**
     * Folds to key_diff_schedule_count, the count partner of the time key above, so one stage has
     * a time entry and a count entry side by side.
     */
    public static final String KEY_DIFF_SCHEDULE_COUNT = "key_diff_schedule"+ COUNT_SUFFIX;
    /**
     * Folds to key_diff_connect_cost_time, distinct from the bare key_diff_connect above.
     */
    public static final String KEY_DIFF_CONNECT_COST_TIME = "key_diff_connect"+ COST_TIME_SUFFIX;
    /**
     * Folds to key_diff_connect_count.
     */
    public static final String KEY_DIFF_CONNECT_COUNT = "key_diff_connect"+ COUNT_SUFFIX;
    /**
     * Folds to key_diff_read_cost_time; the read stage follows the same two-key pattern as
     * schedule and connect.
     */
    public static final String KEY_DIFF_READ_COST_TIME = "key_diff_read"+ COST_TIME_SUFFIX;
    /**
     * Folds to key_diff_read_count.
     */
    public static final String KEY_DIFF_READ_COUNT = "key_diff_read"+ COUNT_SUFFIX;

    /**
     * Sits among the diff keys but takes no suffix and is not one of the five stages; it is a
     * standalone key.
     */
    public static final String KEY_CLOUD_FILE_HAS_MORE = "key_cloud_file_has_more";


    /**
     * Folds to key_diff_parse_cost_time. Together with the save pair below, this completes a time
     * key and a count key for all five stages.
     */
    public static final String KEY_DIFF_PARSE_COST_TIME = "key_diff_parse"+ COST_TIME_SUFFIX;
    /**
     * Folds to key_diff_parse_count.
     */
    public static final String KEY_DIFF_PARSE_COUNT= "key_diff_parse"+ COUNT_SUFFIX;

    /**
     * Folds to key_diff_save_cost_time.
     */
    public static final String KEY_DIFF_SAVE_COST_TIME = "key_diff_save"+ COST_TIME_SUFFIX;
    /**
     * Folds to key_diff_save_count, the last of the ten derived keys.
     */
    public static final String KEY_DIFF_SAVE_COUNT = "key_diff_save"+ COUNT_SUFFIX;

    // 智能scanner上传宽度key
    public static final String KEY_OCR_SCAN_COMPRESS_WIDTH= "key_ocr_scan_compress_width";
    // 智能scanner上传高度key
    public static final String KEY_OCR_SCAN_COMPRESS_HEIGHT= "key_ocr_scan_compress_height";
    // ocr自动边缘识别标志位
    public static final String OCR_AUTO_EDGE_RECOGNIZE_FLAG = "ocr_auto_edge_recognize_flag";

    /**
     * 个人中心认证用户入口显示配置
     */
    public static final String CERTIFICATION_USER_ENTER_TIPS = "certification_user_enter_tips";
    /**
     * 个人中心认证用户入口配置开关
     */
    public static final String CERTIFICATION_USER_ENTER_SWITCH = "certification_user_enter_switch";
    /**
     * 个人中心企业空间入口开关
     */
    public static final String ENTERPRISE_ENTRANCE_SWITCH = "enterprise_entrance_switch";
    /**
     * 企业空间领券弹窗内容配置
     */
    public static final String ENTERPRISE_COUPON_DIALOG_CONTENT = "enterprise_coupon_dialog_content";
    /**
     * 企业空间领券弹窗标题配置
     */
    public static final String ENTERPRISE_COUPON_DIALOG_TITLE = "enterprise_coupon_dialog_title";
    /**
     * 个人中心企业空间入口显示文案配置
     */
    public static final String ENTERPRISE_DESCRIPTION = "enterprise_description";
    /**
     * 企业空间个人提示文案配置
     */
    public static final String ENTERPRISE_PERSONAL_TIPS = "enterprise_personal_tips";
    /**
     * 企业空间空间内入口购买路由
     */
    public static final String ENTERPRISE_ENTRANCE_BUY_URL = "enterprise_entrance_buy_url";
    /**
     * 企业空间tab上的入口购买路由
     */
    public static final String ENTERPRISE_ENTRANCE_TIPS_BUY_URL = "enterprise_entrance_tips_buy_url";
    // TV助手活动入口配置key
    public static final String KEY_PROJECTION_TV_ACTIVE_OPEN = "key_projection_tv_active_open";
    /**
     * Forms a group of three with the open key above and the area key below, all sharing the
     * key_projection_tv_active prefix.
     */
    public static final String KEY_PROJECTION_TV_ACTIVE_LOGIN = "key_projection_tv_active_login";
    /**
     * This string differs from key_projection_tv_big_active_area, so the two area entries are
     * stored and looked up independently.
     */
    public static final String KEY_PROJECTION_TV_ACTIVE_AREA = "key_projection_tv_active_area";
    /**
     * 个人中心企业空间入口开关配置
     */
    public static final String KEY_ENTERPRISE_SAPCE_ENTER_SWITCH = "key_enterprise_sapce_enter_switch";
    /**
     * 个人中心卡片状态文案
     */
    public static final String KEY_CERTIFICATION_USER_ENTER_STATUS_TEXT = "key_certification_user_enter_status_text";
    /**
     * 个人中心卡片划线价格
     */
    public static final String KEY_CERTIFICATION_USER_ENTER_UNDERLINED_PRICE = "key_certification_user_enter_underlined_price";
    /**
     * 个人中心卡片标签文案
     */
    public static final String KEY_CERTIFICATION_USER_ENTER_LABEL_TEXT = "key_certification_user_enter_label_text";
    /**
     * 个人中心设置管理区域配置key
     */
    public static final String KEY_ACCOUNT_SETTING_AREA_CONFIG = "key_account_setting_area_config";

    /**
     * The name marks an on/off switch, but a key fixes no value type, so every reader and writer
     * of this entry must agree on the type stored.
     */
    public static final String KEY_VIDEO_COMPRESS_DETECT_SWITCH_OPEN = "key_video_compress_detect_switch_open";

    /**
     * The value is the constant name in lower case; nothing in this class links it to any other
     * key.
     */
    public static final String KEY_WPS_EXCHANGE_USERS = "key_wps_exchange_users";
    /**
     * 分享模块配置
     */
    public static final String KEY_SHARE_MODULE_CONFIG = "key_share_module_config";
    /**
     * 云图配置
     */
    public static final String KEY_CLOUD_IMAGE_CONFIG = "key_cloud_image_config";
    /**
     * 关于我们页面配置
     */
    public static final String KEY_ABOUTME_SERVER_CONFIG = "key_aboutme_server_config";
    /**
     * 消息通知设置
     */
    public static final String KEY_MESSAGE_NOTIFICATION_SETTING = "key_message_notification_setting";

    /**
     * 网络诊断功能开关设置
     */
    public static final String NETWORK_CHECK_SWITCH = "network_check_switch";

    /**
     * 网络诊断功能Host列表
     */
    public static final String NETWORK_CHECK_HOST_LIST_INFO = "network_check_host_list_info";

    /**
     * 我的分享区域配置
     */
    public static final String MY_SHARE_AREA = "my_share_area";

    /**
     * 闪屏广告配置
     */
    public static final String KEY_SPLASH_ADVERTISE_CONFIG = "key_splash_advertise_config";
    /**
     * 印迹tab配置
     */
    public static final String KEY_IMPRINT_TAB_CONFIG = "key_imprint_tab_config";
    /**
     * 印迹tab 全部配置
     */
    public static final String KEY_IMPRINT_TAB_ALL_CONFIG = "key_imprint_tab_all_config";
    /**
     * 印迹tab 创建配置
     */
    public static final String KEY_IMPRINT_TAB_CREATE_CONFIG = "key_imprint_tab_create_config";
    // ============企业空间===================
    /**
     * 企业空间结构信息本地持久化 key
     */
    public static final String ENTERPRISE_SPACE_AREA_CONFIG = "enterprise_space_area_config";

    /**
     * 企业空间分享文件本地持久化 key
     */
    public static final String ENTERPRISE_SHARE_FILE_CONFIG = "enterprise_share_file_config";

    /**
     * 首页顶部功能区配置
     */
    public static final String KEY_HOME_AREA_CONFIG = "key_home_area_config";

    /**
     * ocr自动识别开关
     */
    public static final String OCR_AUTO_RECOGNIZE_SWITCH = "ocr_auto_recognize_switch";
    /**
     * ocr自动边缘识别开关
     */
    public static final String OCR_AUTO_EDGE_RECOGNIZE_SWITCH = "ocr_auto_edge_recognize_switch";
    /**
     * 自动扫是否开启
     */
    public static final String KEY_OCR_AUTO_SCAN_SWITCH = "key_ocr_auto_scan_switch";
    /**
     * 拍摄滤镜选择索引
     */
    public static final String KEY_OCR_SCAN_FILTER_INDEX = "key_ocr_scan_filter_index";
    /**
     * 我页我的任务中心Card配置
     */
    public static final String KEY_ME_MISSION_CENTER_CARD = "key_me_mission_center_card";
    /**
     * 崩溃次数
     */
    public static final String CRASH_TIMES = "crash_times";
    /**
     * 崩溃小时数
     */
    public static final String CRASH_HOURS = "crash_hours";
    /**
     * 新建文档入口是否显示
     */
    public static final String CREATE_WORD_SHOW = "create_word_show";
    // geofence 是否开启
    public static final String KEY_GEO_FENCE_SWITCH = "key_geo_fence_switch";
    // geofence 采集时间间隔
    public static final String KEY_GEO_FENCE_INTERVAL = "key_geo_fence_interval";
    // 用户信息在后台是否主动同步到本地
    public static final String ENABLE_ACCOUNT_SYNC = "enable_account_sync";
    // 用户信息在后台主动同步到本地时间间隔
    public static final String ACCOUNT_SYNC_INTERVAL = "account_sync_interval";
    // JobScheduler 在后台的运行时间间隔
    public static final String JOB_SCHEDULER_INTERVAL = "job_scheduler_interval";


    /**
     * These two keys are separate from key_geo_fence_switch and key_geo_fence_interval above. A
     * flag or interval stored here leaves those entries untouched, and the reverse also holds.
     */
    public static final String ENABLE_HUAWEI_GEO_FENCE = "enable_huawei_geo_fence";
    /**
     * Interval partner of the enable key above; the unit of the stored number is not fixed by this
     * class.
     */
    public static final String HUAWEI_GEO_FENCE_INTERVAL = "huawei_geo_fence_interval";

    // 常驻通知栏类型
    public static final String PERMANENT_NOTIFICATION_TYPE = "permanent_notification_type";
    // 网盘自启动引导
    public static final String SELFSTARTING_PERMISSION_GUIDE = "selfstarting_permission_guide";

    /**
     * 本地捕获崩溃信息的统计时间间隔
     */
    public static final String LOCAL_CRASH_TIME_INTERVEL = "local_crash_time_intervel";

    /**
     * 本地捕获崩溃信息，在一段时间内最多崩溃次数
     */
    public static final String LOCAL_CRASH_TIMES = "local_crash_times";

    /**
     * 本地捕获崩溃信息的崩溃时间记录
     */
    public static final String LOCAL_CRASH_TIME_ARRAY = "local_crash_time_array";

    /**
     * 活动配置
     */
    public static final String KEY_WU_LEI_ACTIVITY_CONFIG = "key_wu_lei_activity_config";


    /**
     * 保活时是否需要备份
     */
    public static final String IS_KEEP_ALIVE_NEED_BACKUP = "is_keep_alive_need_backup";

    /**
     * 首页引导展示间隔
     */
    public static final String KEY_HOME_GUIDE_INTERVAL = "key_home_guide_interval";

    /**
     * The big-file switch and the running-task-number key below are independent entries.
     */
    public static final String KEY_UPLOAD_BIG_FILE_SWITCH = "key_upload_big_file_switch";
    /**
     * The number stored under this key has no range enforced here; any bounds must be checked
     * where it is read.
     */
    public static final String KEY_UPLOAD_ADJUST_RUNNING_TASK_NUM = "key_upload_adjust_running_task_num";
    // 常驻工具配置
    public static final String KEY_PERMANENT_TOOLS_CONFIG = "key_permanent_tools_config";

    /**
     * Standalone key with no derived variants.
     */
    public static final String KEY_REFRESH_WORKSPACE_FILELIST = "key_refresh_workspace_filelist";

    /**
     * 添加设备功能入口点击次数记录
     */
    public static final String KEY_FORM_COMPUTER_CLICK = "key_form_computer_click";

    //个人中心选中Tab标签
    public static final String PERSONAL_CONFIG_KEY_ENTERPRISE_SELECTED_TAB = "personal_config_key_enterprise_selected_tab";

    /**
     * The value begins with upper-case KEY_ while the rest is lower case. Lookups are
     * case-sensitive, so key_form_computer_dialog_show would be a different key.
     */
    public static final String KEY_FORM_COMPUTER_DIALOG_SHOW = "KEY_form_computer_dialog_show";

    // 地理围栏之后触发业务最多延迟存活时长 配置
    public static final String KEY_GEO_FENCE_DELAY_ALIVE = "key_geo_fence_delay_alive";

    /**
     * 相册备份引导开关
     */
    public static final String ALBUMBACKUP_GUIDE_SWITCH = "albumbackup_guide_switch";
    /**
     * 相册备份引导间隔时长
     */
    public static final String ALBUMBACKUP_GUIDE_INTERVAL = "albumbackup_guide_interval";
    /**
     * 相册备份引导弹框最大次数
     */
    public static final String ALBUMBACKUP_GUIDE_MAX_COUNT = "albumbackup_guide_max_count";
    /**
     * 首页底部引导区域key
     */
    public static final String KEY_BOTTOM_AREA = "key_bottom_area";

    // 三星工具置前配置key
    public static final String KEY_PUT_SAMSUNG_TOOL_FIRST = "key_put_samsung_tool_first";
    // push新安装开关配置
    public static final String KEY_PUSH_NEW_INSTALL_OPEN = "key_push_new_install_open";
    // push活动开关配置
    public static final String KEY_PUSH_ACTIVE_OPEN = "key_push_active_open";
    // push活动区域配置
    public static final String KEY_PUSH_ACTIVE_AREA = "key_push_active_area";

    //pdf列表常驻活动入口显示开关key
    public static final String KEY_PDF_ACTIVITY_SWITCH = "key_pdf_activity_switch";
    //pdf列表常驻活动跳转路由key
    public static final String KEY_PDF_ACTIVITY_URL = "key_pdf_activity_url";

    /**
     * 备份权限引导开关
     */
    public static final String BACKUP_PERMISSION_GUIDE_SWITCH = "backup_permission_guide_switch";
    /**
     * 备份权限引导间隔时长
     */
    public static final String BACKUP_PERMISSION_GUIDE_INTERVAL = "backup_permission_guide_interval";
    /**
     * 备份权限引导弹框最大次数
     */
    public static final String BACKUP_PERMISSION_GUIDE_MAX_COUNT = "backup_permission_guide_max_count";
    /**
     * 内容分享tab配置
     */
    public static final String KEY_SHARED_TAB_AREA = "key_shared_tab_area";

    /**
     * 搜索零输入关键词配置
     */
    public static final String KEY_SEARCH_STATIC_WORDS_AREA = "key_search_static_words_area";

    /**
     * 运营活动飘窗信息spf key
     */
    public static final String KEY_OPERATIONAL_ACTIVITIES_AREA= "key_operational_activities_area";

    /**
     * 搜索跳应用开关配置
     */
    public static final String SEARCH_TO_BAIDUAPP_SWITCH = "search_to_baiduapp_switch";

    /**
     * 搜索跳转flutter搜索开关配置
     */
    public static final String SEARCH_TO_FLT_SEARCH_SWITCH = "search_to_flt_search_switch";

    /**
     * flutter amis页面数据替换配置
     */
    public static final String FLUTTER_AMIS_CONFIG = "flutter_amis_config";

    /**
     * 请求小说的最大搜索结果数
     */
    public static final String MAX_SEARCH_RESULT_COUNT_TO_REQUEST_NOVELS = "max_search_result_count_to_request_novels";

    /**
     * 搜索跳转应用逻辑距离上次跳转应用离开网盘的间隔时长
     */
    public static final String SEARCH_TIME_INTERVAL = "search_time_interval";

    public static final String WP_DOCUMENT_CONFIG_INFO = "wp_document_config_info";

    /**
     * 相册页面失效时间
     */
    public static final String KEY_ALBUM_PAGE_EXPIRED_TIME = "key_album_page_expired_time";


    /**
     * 首页通用卡片配置
     */
    public static final String HOME_COMMON_CARD_CONFIG_INFO = "home_common_card_config_info";

    /**
     * 首页新用户卡片配置
     */
    public static final String NEW_USER_CARD_CONFIG_INFO = "new_user_card_config_info";

    /**
     * 首页新用户卡片消费数据
     */
    public static final String NEW_USER_CARD_INFO = "new_user_card_info";

    /**
     * 个人中心认证用户入口显示使用文本
     */
    public static final String CERTIFICATION_USER_ENTER_VALUE_TEXT = "certification_user_enter_value_text";

    /**
     * 自动填充密码开关
     */
    public static final String KEY_AUTO_FILL_PASSWORD_CONFIG = "key_auto_fill_password_config";

    /**
     * 商品弹框跳转更多配置
     */
    public static final String KEY_GOODS_MORE_JUMP_URL = "key_goods_more_jump_url";
    /**
     * 首页Vip tab皮肤配置
     */
    public static final String KEY_MAIN_VIP_TAB_SKIN_CONFIG = "key_main_vip_tab_skin_config";

    /**
     * 视频上传业务引导弹框数据
     */
    public static final String KEY_UPLOAD_VIDEO_BUSINESS_GUIDE = "key_upload_video_business_guide";

    public static final String KEY_DARK_APP_LIST = "key_dark_app_list";

    /**
     * 音频服务配置
     */
    public static final String KEY_AUDIO_SERVICE_CONFIG = "key_audio_service_config";

    /**
     * schema是否直接启动
     */
    public static final String KEY_SCHEMA_LUNCH_DIRECTLY = "key_schema_lunch_directly";

    /**
     * 超出容量限制引导弹窗
     */
    public static final String KEY_QUOTA_LIMIT_BUSINESS_GUIDE = "key_quota_limit_business_guide";

    /**
     * 企业产品介绍文档开关与链接
     */
    public static final String KEY_ENTERPRISE_PRODUCT_INTRODUCE_DOC_SWITCH = "key_enterprise_product_introduce_doc_switch";
    /**
     * Pairs with the switch key above, but the switch and the link are two separate entries, so
     * either one can be present without the other.
     */
    public static final String KEY_ENTERPRISE_PRODUCT_INTRODUCE_DOC_LINK = "key_enterprise_product_introduce_doc_link";

    /**
     * 是否需要初始化anr监控
     */
    public static final String IS_NEED_INIT_ANR_MONITOR = "is_need_init_anr_monitor ";

    //首页标题gif次数配置
    public static final String HOME_PAGE_TITLE_GIF_COUNT_CONFIG = "home_page_title_gif_count_config";

    //个人中心，企业认证调整链接
    public static final String ENTERPRISE_CERTIFICATION_ADJUSTMENT_URL = "enterprise_certification_adjustment_url";

    //追听开关
    public static final String KEY_CURRENT_CHASE_LISTEN_SWITCH = "key_current_chase_listen_switch";

    /**
     * Read counterpart of the listen switch above, kept as its own entry.
     */
    public static final String KEY_CURRENT_CHASE_READ_SWITCH = "key_current_chase_read_switch";
    /**
     * Lower-case value like most keys in this class.
     */
    public static final String KEY_VIP_CHANNEL_PROMOTION = "key_vip_channel_promotion";
    /**
     * Separate from the OCR scan keys earlier in the class; the value shares no prefix with them.
     */
    public static final String KEY_CARD_SCAN_AREA_CONFIG = "key_card_scan_area_config";

    /**
     * From here down, several values are the upper-case constant name rather than lower case; that
     * case is part of each key and must be kept.
     */
    public static final String KEY_WECHAT_APPLET_STARTUP_PATH = "KEY_WECHAT_APPLET_STARTUP_PATH";
    /**
     * Lower-case value among upper-case neighbours. It and the OPEN, ON_OR_OFF and
     * SWITCH_OPEN_UNSELECT keys below are four distinct strings.
     */
    public static final String KEY_BACKGROUND_BACKUP_SWITCH = "key_background_backup_switch";
    /**
     * Upper-case value; it differs from key_background_backup_switch in case and in its extra
     * segments.
     */
    public static final String KEY_BACKGROUND_BACKUP_SWITCH_OPEN_UNSELECT = "KEY_BACKGROUND_BACKUP_SWITCH_OPEN_UNSELECT";
    /**
     * Value is the constant name in upper case, spelled exactly as written.
     */
    public static final String KEY_BACKORFORGROUND_BACKUP = "KEY_BACKORFORGROUND_BACKUP";
    /**
     * Distinct from key_geo_fence_switch and the other geofence keys; only the upper-case value
     * matches this entry.
     */
    public static final String KEY_GEO_FENCE_BACKUP = "KEY_GEO_FENCE_BACKUP";
    /**
     * Distinct from enable_account_sync earlier in the class, even though the names are close.
     */
    public static final String KEY_ENABLE_ACCOUNT_BACKUP = "KEY_ENABLE_ACCOUNT_BACKUP";
    /**
     * Upper-case value; it is not the same key as key_background_backup_switch above.
     */
    public static final String KEY_BACKGROUND_BACKUP_OPEN = "KEY_BACKGROUND_BACKUP_OPEN";
    /**
     * The last of the upper-case background-backup keys; each of them is looked up independently.
     */
    public static final String KEY_BACKGROUND_BACKUP_ON_OR_OFF = "KEY_BACKGROUND_BACKUP_ON_OR_OFF";

    /**
     * 可用路由列表区域配置
     */
    public static final String KEY_ENABLE_ROUTER_LIST_AREA = "key_enable_router_list_area";

    /**
     * pdf服务端预览开关key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_SWITCH = "key_pdf_office_preview_h5_switch";

    /**
     * 服务端预览编辑开关key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_EDIT_SWITCH = "key_pdf_office_preview_h5_edit_switch";

    /**
     * 服务端预览文档打开类型开关key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_OPEN_TYPE_SWITCH = "key_pdf_office_preview_h5_open_type_switch";

    /**
     * ppt配置key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_PPT = "key_pdf_office_preview_h5_ppt";

    /**
     * pdf配置key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_PDF = "key_pdf_office_preview_h5_pdf";

    /**
     * word配置key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_WORD = "key_pdf_office_preview_h5_word";

    /**
     * excel配置key
     */
    public static final String KEY_PDF_OFFICE_PREVIEW_H5_EXCEL = "key_pdf_office_preview_h5_excel";

    // 应用初始化启动激励视频开关
    public static final String APP_INIT_INCENTIVE_VIDEO_SWITCH = "app_init_incentive_video_switch";

    // 钱包SDK初始化配置
    public static final String WALLET_SDK_SWITCH = "wallet_sdk_switch";

    // Push SDK初始化开关
    public static final String PUSH_SDK_INIT_SWITCH = "push_sdk_init_switch";

    // 应用id配置
    public static final String APP_ID_CONFIG = "app_id_config";

    // 隐藏文件投射设备开关
    public static final String KEY_HIDDEN_FILES_SMART_DEVICES_SWITCH = "key_hidden_files_smart_devices_switch";

    // 最大分片长度配置
    public static final String KEY_MAX_CHUNK_LENGTH = "KEY_MAX_CHUNK_LENGTH";

    // 最近使用卡片是否使用新版
    public static final String RECENT_CARD_USE_NEW = "recent_card_use_new ";

    /*
        群发入口开关配置
     */
    public static final String KEY_GROUP_SEND_CONFIG = "key_group_send_config";

    /**
     * 企业购买入口
     */
    public static final String ENTERPRISE_BUY_ENTER = "enterprise_buy_enter ";
    
    /**
     * 新建excel文档入口是否显示
     */
    public static final String CREATE_EXCEL_SHOW = "create_excel_show";
    /**
     * 新建ppt文档入口是否显示
     */
    public static final String CREATE_PPT_SHOW = "create_ppt_show";
    /**
     * Grouped with the create-document keys but stored as its own entry. create_word_show,
     * create_excel_show, create_ppt_show and this key are each set independently.
     */
    public static final String CREATE_EDIT_SHOW = "create_edit_show";
    
    // 主题皮肤活动配置
    public static final String KEY_THEME_SKIN_ACTIVITY_CONFIG = "key_theme_skin_activity_config";

    //商业化礼品卡配置
    public static final String BDNC_COMMERCE_GIFT_CARD_CONFIG_NODE = "bdnc_commerce_gift_card_config_node";

    /**
     * Independent of default_video_auto_switch below.
     */
    public static final String VIDEO_DASH_SWITCH = "video_dash_switch";

    /**
     * Separate from video_dash_switch above; either entry can change without the other.
     */
    public static final String DEFAULT_VIDEO_AUTO_SWITCH = "default_video_auto_switch";

    /**
     * Standalone lower-case key.
     */
    public static final String KEY_DATA_PACK_AREA = "key_data_pack_area";

    // 超出设备最大登录数提示下线配置
    public static final String KEY_DEVICE_OVERRUN_SWITCH = "key_device_overrun_switch";

    // 超出设备最大登录数配置数量
    public static final String KEY_DEVICE_OVERRUN_COUNT = "key_device_overrun_count";

    // 青少年模式下的下载配置
    public static final String KEY_YOUTH_DOWNLOAD_CONFIG = "key_youth_download_config";

    // 企业未认证跳转链接
    public static final String ENTERPRISE_CERTIFICATION_NOT_UNAUTHENTICATED_URL = "enterprise_certification_not_unauthenticated_url";
    // 个人页企业认证入口标题
    public static final String PERSONAL_PAGE_ENTERPRISE_UNAUTHENTICATED_TITLE = "personal_page_enterprise_unauthenticated_title";
    /**
     * Each authenticated key in this block is the counterpart of the unauthenticated key on the
     * line above it. The two differ only by the un prefix in the value, so the comment above each
     * pair covers both.
     */
    public static final String PERSONAL_PAGE_ENTERPRISE_AUTHENTICATED_TITLE = "personal_page_enterprise_authenticated_title";
    // 个人页企业认证入口副标题
    public static final String PERSONAL_PAGE_ENTERPRISE_UNAUTHENTICATED_SUBTITLE = "personal_page_enterprise_unauthenticated_subtitle";
    /**
     * Authenticated counterpart of the unauthenticated subtitle key above.
     */
    public static final String PERSONAL_PAGE_ENTERPRISE_AUTHENTICATED_SUBTITLE = "personal_page_enterprise_authenticated_subtitle";
    // 个人页企业认证入口点击落地页
    public static final String PERSONAL_PAGE_ENTERPRISE_UNAUTHENTICATED_JUMP_CONTENT = "personal_page_enterprise_unauthenticated_jump_content";
    /**
     * Authenticated counterpart of the unauthenticated jump-content key above.
     */
    public static final String PERSONAL_PAGE_ENTERPRISE_AUTHENTICATED_JUMP_CONTENT = "personal_page_enterprise_authenticated_jump_content";
    // 个人页企业认证入口icon链接
    public static final String PERSONAL_PAGE_ENTERPRISE_UNAUTHENTICATED_ICON = "personal_page_enterprise_unauthenticated_icon";
    /**
     * Authenticated counterpart of the unauthenticated icon key above, which closes the four
     * pairs.
     */
    public static final String PERSONAL_PAGE_ENTERPRISE_AUTHENTICATED_ICON = "personal_page_enterprise_authenticated_icon";
}
