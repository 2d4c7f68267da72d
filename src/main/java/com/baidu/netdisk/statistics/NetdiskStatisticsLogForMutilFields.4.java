package com.baidu.netdisk.statistics;

/**
 * Has no state or behaviour of its own. It exists only to hold the nested key interface below.
 */
public class NetdiskStatisticsLogForMutilFields {

    /**
     * Used only as a namespace for String constants. Every field in an interface is implicitly
     * public, static and final, and each one here is initialised with a literal, so it is a
     * compile-time constant. Java copies such literals into every class that reads them, which
     * means a changed value reaches a caller only after that caller is recompiled. What callers
     * pass on is the string value, not the constant name: renaming a constant is checked by the
     * compiler, but editing a value is not. Two constants holding equal strings are
     * indistinguishable to whatever receives them. Values must keep their exact spelling and case.
     * Most are lower snake case, but some blocks are upper case and some mixed case, and they stay
     * as written even where the constant name spells them differently.
     */
    public interface StatisticsKeys {
        /*
         * 新加key都按功能或模块分类
         */

        /*
         * 会员免广告
         */
        public static final String PROBATIONARY_GUIDE_PURCHASE_END_BUY_PRIVILEGE_CLICK = "probationary_guide_purchase_end_buy_privilege_click";
        /**
         * Close-click key of the probationary guide group. All three keys in the group share the
         * same value prefix.
         */
        public static final String PROBATIONARY_GUIDE_PURCHASE_END_CLOSE_CLICK = "probationary_guide_purchase_end_close_click";
        /**
         * Third probationary guide key. It shares the group prefix but records whether there is a
         * task, not a click.
         */
        public static final String PROBATIONARY_GUIDE_PURCHASE_END_HAS_TASK = "probationary_guide_purchase_end_has_task";

        /********************* 网盘XP数据分析 ***********************/

        // 笔记编辑页展示
        public static final String NOTE_EDITOR_PAGE_SHOW = "note_editor_page_show";
        // 从首页笔记的菜单创建的笔记数量
        public static final String CREATE_NOTE_FROM_HOME_ENTRY = "create_note_from_home_entry";
        // 首页标题点击
        public static final String NOTE_HOME_TITLE_CLICK = "note_home_title_click";

        // 标签切换
        public static final String NOTE_MAIN_SWITCH_TAG = "note_main_switch_tag";
        // 点击标签管理按钮
        public static final String NOTE_MAIN_TOOLS_EDIT_TAG_CLICK = "note_main_tools_edit_tag_click";
        // 标签管理页，点击“编辑标签”按钮
        public static final String NOTE_TAG_SHEETS_MANAGE_BUTTON_CLICK = "note_tag_sheets_manage_button_click";
        // 标签管理页，点击单个标签的“删除”按钮
        public static final String NOTE_TAG_DELETE = "note_tag_delete";
        // 标签管理页，确认删除标签
        public static final String NOTE_TAG_DELETE_DIALOG_CONFIRM = "note_tag_delete_dialog_confirm";
        // 创建新标签
        public static final String NOTE_TAG_CREATE = "note_tag_create";

        // 点击更多标签管理按钮 "note_editor_page_more_tag_manage_click"
        public static final String NOTE_EDITOR_PAGE_MORE_TAG_MANAGE_CLICK = "note_editor_page_more_tag_manage_click";
        // 编辑笔记页，点击标签管理页的“编辑标签”按钮
        public static final String NOTE_TAG_SHEETS_UPDATE_BUTTON_CLICK = "note_tag_sheets_update_button_click";

        // 点击查看详情页面的"全文"按钮
        public static final String NOTE_FAVORITE_VIEW_ORIGIN_CLICK = "note_favorite_view_origin_click";

        /********************** 开启视频压缩备份成功次数，视频压缩备份成功数量，压缩后视频大小总和，压缩后失败次数统计 **********************/
        // 开启视频备份并开启视频压缩备份成功的数量
        public static final String OPEN_VIDEO_COMPRESS_BACKUP_COUNT = "open_video_compress_backup_count";
        // 视频压缩备份上传成功的文件数量，key=success_file_count
        public static final String VIDEO_COMPRESS_BACKUP_SUCCESS_COUNT = "video_compress_backup_success_count";
        // 上传成功的压缩后视频的大小总和，单位字节，key=success_file_size
        public static final String VIDEO_COMPRESS_BACKUP_SUCCESS_SIZE = "video_compress_backup_success_size";
        // 失败次数总和，key=failed_file_count
        public static final String VIDEO_COMPRESS_BACKUP_COMPRESS_FAILED_COUNT = "video_compress_backup_compress_failed_count";
        // 展示视频压缩快速设置的次数, key=used_times
        public static final String QUICK_SETTINGS_VIDEO_COMPRESS_SHOW_COUNT = "quick_settings_video_compress_show_count";
        // 开启视频压缩备份, key=video_compress_backup_switch
        public static final String QUICK_SETTINGS_OPEN_VIDEO_COMPRESS_COUNT = "quick_settings_open_video_compress_count";
        // 在备份页面点击视频“究级画质”进行原画质备份， key=video_original_backup_click_gt_1080p
        public static final String QUICK_SETTINGS_VIDEO_ORIGINAL_BACKUP_CLICK_COUNT = "quick_settings_video_original_backup_click_count";
        // 在备份页面点击视频“究级画质”进行原画质备份时，点击开通超级会员, key=video_original_backup_click_gt_1080p_buy_vip_survey
        public static final String QUICK_SETTINGS_VIDEO_ORIGINAL_BACKUP_BUY_VIP_COUNT = "quick_settings_video_original_backup_buy_vip_count";

        // 在备份设置页面满足条件展示视频压缩快速设置的次数, key=backup_settings_used_times
        public static final String BACKUP_SETTINGS_VIDEO_COMPRESS_SHOW_COUNT = "backup_settings_video_compress_show_count";
        // 在备份页面，点击开启视频压缩备份， key=backup_settings_video_compress_backup_switch
        public static final String BACKUP_SETTINGS_OPEN_VIDEO_COMPRESS_COUNT = "backup_settings_open_video_compress_count";
        // 在备份页面点击视频“究级画质”进行原画质备份的次数， key=backup_settings_video_original_backup_click_gt_1080p
        public static final String BACKUP_SETTINGS_ORIGINAL_BACKUP_CLICK_COUNT = "backup_settings_original_backup_click_count";
        // 在备份页面点击视频“究级画质”进行原画质备份时，点击开通超级会员的次数，
        // key=backup_settings_video_original_backup_click_gt_1080p_buy_vip_survey
        public static final String BACKUP_SETTINGS_VIDEO_ORIGINAL_BACKUP_BUY_VIP_COUNT = "backup_settings_video_original_backup_buy_vip_count";

        // 移动端视频转码耗时，单位毫秒
        public static final String VIDEO_COMPRESS_STATS = "video_compress_stats";

        // 提取码页面的复制链接(多处)，提取码，提取码的提示语
        public static final String PAN_CODE_COPY_LINK_TEXT = "pan_code_copy_link_text";

        // 在微信/手百小程序中被动拉活离线APP，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_LAUNCH_APP_PAGE = "wap_small_program_launch_app_page";
        // 在微信/手百小程序中，被动拉活离线APP后落地页，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_PCODE_LAUNCH_APP_PAGE = "wap_small_program_pcode_launch_app_page";
        // 在微信/手百小程序中，被动拉活离线APP后落地页点击，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_PCODE_LAUNCH_APP_PAGE_CLICK = "wap_small_program_pcode_launch_app_page_click";
        // 在微信/手百小程序中，主题为某账号“xxx”，是否立即打开？弹出页面，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_SCHEME_LAUNCH_APP_ACCOUNT_DIALOG = "wap_small_program_scheme_launch_app_account_dialog";
        // 在微信/手百小程序中，点击某用户分享，主题为某账号“xxx”，是否立即打开？弹出页面，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_PCODE_LAUNCH_APP_ACCOUNT_DIALOG = "wap_small_program_pcode_launch_app_account_dialog";
        // 在微信/手百小程序中，主题为某账号“xxx”，是否立即打开？弹出页面点击，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_SCHEME_LAUNCH_APP_ACCOUNT_DIALOG_CLICK = "wap_small_program_scheme_launch_app_account_dialog_click";
        // 在微信/手百小程序中，点击某用户分享，主题为某账号“xxx”，是否立即打开？弹出页面点击，1为微信打开，2为手百打开
        public static final String WAP_SMALL_PROGRAM_PCODE_LAUNCH_APP_ACCOUNT_DIALOG_CLICK = "wap_small_program_pcode_launch_app_account_dialog_click";
        /*
         * 扫一扫
         */
        public static final String ABOUT_ME_LEFT_TOP_SCAN = "about_me_left_top_scan";
        /**
         * Declared under the scan heading, but it is a separate key for the settings entry beside
         * it.
         */
        public static final String ABOUT_ME_RIGHT_TOP_SETTING = "about_me_right_top_setting";
        /*
         * vip_hybrid接口统计打点
         */
        public static final String VIP_HYBRID_FUNCNAME_ERROR = "vip_hybrid_funcname_error";
        /**
         * VIP hybrid error keys, one per failure kind: function name, parameter, and action
         * parameter.
         */
        public static final String VIP_HYBRID_PARAM_ERROR = "vip_hybrid_param_error";
        public static final String VIP_HYBRID_ACTION_PARAM_ERROR = "vip_hybrid_action_param_error";

        /*
         * Dlna成功和失败的Encoded和msg打点
         */
        public static final String DLNA_SELECT_DEVICE_RENDER_SUCCESS = "dlna_select_device_render_success";
        /**
         * DLNA render and media results come in success/failed pairs. Keep each pair's values
         * identical apart from the outcome word.
         */
        public static final String DLNA_SELECT_DEVICE_RENDER_FAILED = "dlna_select_device_render_failed";
        /**
         * Success half of the set-media pair. The failed half follows on the next line.
         */
        public static final String DLNA_SET_DEVICE_MEDIA_SUCCESS = "dlna_set_device_media_success";
        public static final String DLNA_SET_DEVICE_MEDIA_FAILED = "dlna_set_device_media_failed";
        public static final String DLNA_DEVICE_BEGIN_PLAY_VIDEO = "dlna_device_begin_play_video";

        /**
         * Pause and resume keys for a DLNA device. No stop key is declared alongside them.
         */
        public static final String DLNA_DEVICE_PAUSE_VIDEO = "dlna_device_pause_video";
        public static final String DLNA_DEVICE_RESUME_VIDEO = "dlna_device_resume_video";

        /**
         * Play callback outcome pair, separate from the begin-play key above.
         */
        public static final String DLNA_DEVICE_PLAY_CALLBACK_SUCCESS = "dlna_device_play_callback_success";
        public static final String DLNA_DEVICE_PLAY_CALLBACK_FAILED = "dlna_device_play_callback_failed";

        /*
         * 音频
         */
        public static final String AUDIO_HOME_PLAY = "audio_home_play";
        /**
         * Pause counterpart of AUDIO_HOME_PLAY.
         */
        public static final String AUDIO_HOME_PAUSE = "audio_home_pause";

        // 排序
        public static final String AUDIO_SERVICE_SORT_CLICK = "audio_service_sort_click";
        // 名称排序
        public static final String FILE_SORT_BY_NAME = "file_sort_by_name";
        // 时间排序
        public static final String FILE_SORT_BY_TIME = "file_sort_by_time";

        // 进入播放列表详情
        public static final String AUDIO_SERVICE_ENTRY_PLAYLIST_DETAIL_CLICK = "audio_service_entry_playlist_detail_click";
        // 进入所有播放列表
        public static final String AUDIO_SERVICE_ENTRY_ALL_PLAYLIST_CLICK = "audio_service_entry_all_playlist_click";
        // 创建播放列表
        public static final String AUDIO_SERVICE_ENTRY_CREATE_PLAYLIST = "audio_service_entry_create_playlist";
        /*
         * 音频播放列表
         */
        // top menu点击
        public static final String SERVICE_MENU_MORE_CLICK = "service_menu_more_click";
        // 歌单入口
        public static final String AUDIO_INTO_PLAYLIST = "audio_into_playlist";
        // 创建播放列表-加歌至播放列表-新建歌单
        public static final String CREATE_PLAYLIST_IN_AUDIO_INTO_PLAYLIST = "create_playlist_in_audio_into_playlist";

        // 播放列表-歌单详细页-播放全部
        public static final String PLAY_ALL_IN_PLAYLIST_DETAIL = "play_all_in_playlist_detail";
        // 播放列表-歌单详细页-下载全部
        public static final String DOWNLOAD_ALL_IN_PLAYLIST_DETAIL = "download_all_in_playlist_detail";
        // 播放列表-歌单详细页-排序-时间排序
        public static final String SORT_BY_TIME_IN_PLAYLIST_DETAIL = "sort_by_time_in_playlist_detail";
        // 播放列表-歌单详细页-排序-名称排序
        public static final String SORT_BY_NAME_IN_PLAYLIST_DETAIL = "sort_by_name_in_playlist_detail";
        // 播放列表-歌单详细页-移出删除
        public static final String MOVE_DELETE_FROM_PLAYLIST_DETAIL = "move_delete_from_playlist_detail";
        // 播放列表-歌单详细页-添加文件
        public static final String ADD_FILE_IN_PLAYLIST_DETAIL = "add_file_in_playlist_detail";

        /*
         * 笔记
         */
        // 分享
        public static final String NOTE_FAVORITE_MENU_SHARE_CLICK = "note_favorite_menu_share_click";
        /**
         * Same string as NOTE_FAVORITE_MENU_SHARE_CLICK. Either constant yields the identical key,
         * so events logged through the two cannot be told apart in the recorded data. Changing
         * only this value would split them into separate keys.
         */
        public static final String NOTE_FAVORITE_MENU_SHARE_CLICK_2 = "note_favorite_menu_share_click";

        // 文本字体点击
        public static final String NOTE_EDITOR_FONT_CLICK = "note_editor_font_click";
        // 文本加粗点击
        public static final String NOTE_EDITOR_FONT_BOLD_CLICK = "note_editor_font_bold_click";
        // 小标题点击
        public static final String NOTE_EDITOR_FONT_HEAD_CLICK = "note_editor_font_head_click";
        // 列表点击
        public static final String NOTE_EDITOR_FONT_LIST_CLICK = "note_editor_font_list_click";
        // 居中点击
        public static final String NOTE_EDITOR_FONT_CENTER_CLICK = "note_editor_font_center_click";
        // 创建桌面入口
        public static final String NOTE_CREATE_SHORTCUT_CLICK = "note_create_shortcut_click";
        // 桌面入口点击
        public static final String NOTE_SHORTCUT_CLICK = "note_shortcut_click";
        // 笔记分享到微信
        public static final String NOTE_SHARE_FAVORITE_TO_WEIXIN = "note_share_favorite_to_weixin";
        // 笔记分享朋友圈
        public static final String NOTE_SHARE_FAVORITE_TO_WEIXIN_CIRCLE = "note_share_favorite_to_weixin_circle";
        // 笔记分享到QQ
        public static final String NOTE_SHARE_FAVORITE_TO_QQ = "note_share_favorite_to_qq";
        // 笔记分享到QQ空间
        public static final String NOTE_SHARE_FAVORITE_TO_QQZONE = "note_share_favorite_to_qqzone";
        // 笔记分享复制链接
        public static final String NOTE_SHARE_FAVORITE_COPY_LINK = "note_share_favorite_copy_link";
        // 笔记分享到新浪微博
        public static final String NOTE_SHARE_FAVORITE_SINA_WEIBO = "note_share_favorite_sina_weibo";

        /*
         * 首页广告卡片位PV
         */
        public static final String HOME_STORY_AD_CARD_LAUNCH_PAGE = "home_story_ad_card_launch_page";

        /*
         * Scheme 做任务
         */
        public static final String SCHEME_DO_TASK = "scheme_do_task";

        /*
         * Dlna
         */
        public static final String DLNA_SET_URLS_ERROR = "dlna_set_urls_error";
        public static final String DLNA_ENABLE_OPERATION = "dlna_enable_operation";
        /**
         * Same string as DLNA_ENABLE_OPERATION. Both constants produce one key, and anything
         * receiving the value cannot tell which constant a caller used.
         */
        public static final String DLNA_ENABLE_OPERATION_2 = "dlna_enable_operation";

        /*
         * Dlna
         */
        public static final String DLNA_SCAN_DEVICE_COUNT = "dlna_scan_device_count";
        /**
         * Declared next to the scan count under a second DLNA heading. It is a separate key from
         * DLNA_SCAN_DEVICE_COUNT.
         */
        public static final String DLNA_FIND_DEVICE_SIZE = "dlna_find_device_size";
        
        /**
         * Device list dialog keys: shown, confirmed and cancelled each have their own key.
         */
        public static final String DLNA_SHOW_DEVICE_LIST_DIALOG = "dlna_show_device_list_dialog";
        public static final String DLNA_CLICK_DEVICE_LIST_DIALOG_OK_BUTTON = "dlna_click_device_list_dialog_ok_button";
        public static final String DLNA_CLICK_DEVICE_LIST_DIALOG_CANCEL_BUTTON = "dlna_click_device_list_dialog_cancel_button";
        /**
         * Controller activity shown. This is separate from the device list dialog keys above.
         */
        public static final String DLNA_SHOW_CONTROLLER_ACTIVITY = "dlna_show_controller_activity";
        /*
         * 第三方登录.
         */
        public static final String THIRD_LOGIN_WEIXIN_AUTH_SUCCESS = "third_login_weixin_auth_success";
        /*
         * 照片备份
         */
        // 通知栏跳转传输tab
        public static final String NOTIFICATION_TO_TRANSFERTAB = "NOTIFICATION_TO_TRANSFERTAB";
        // 通知栏跳转到备份主界面
        public static final String NOTIFICATION_ALBUM_BACK_UP = "NOTIFICATION_ALBUM_BACK_UP";
        // 通知栏跳转到备份配置页
        public static final String NOTIFICATION_TO_ALBUM_SETTING = "NOTIFICATION_TO_ALBUM_SETTING";
        // 关闭备份
        public static final String MTJ_5_2_0_9 = "Mtj_5_2_0_9";
        // 备份设置，包括仅WIFI、柔性备份等
        public static final String MTJ_5_2_0_10 = "Mtj_5_2_0_10";
        // 关闭图片缩小开关
        public static final String MTJ_5_2_0_11 = "Mtj_5_2_0_11";

        /*
         * 网盘
         */
        // ‘+’-create_folder
        public static final String MYNETDISKACTIVITY_PLUS_CREATE_FOLDER_BUTTON_CLICK = "MYNETDISKACTIVITY_PLUS_CREATE_FOLDER_BUTTON_CLICK";
        // 网盘列表排序按钮
        public static final String MYNETDISKACTIVITY_SORT_BUTTON_CLICK = "MYNETDISKACTIVITY_SORT_BUTTON_CLICK";
        // 以文件名排序
        public static final String MYNETDISKACTIVITY_SORT_FILENAME_BUTTON_CLICK = "MYNETDISKACTIVITY_SORT_FILENAME_BUTTON_CLICK";
        // 以日期排序
        public static final String MYNETDISKACTIVITY_SORT_DATE_BUTTON_CLICK = "MYNETDISKACTIVITY_SORT_DATE_BUTTON_CLICK";

        /*
         * 照片备份
         */
        // 开启备份
        public static final String FILE_BACK_UP_TURN_ON = "FILE_BACK_UP_TURN_ON";
        // 关闭备份
        public static final String FILE_BACK_UP_TURN_OFF = "FILE_BACK_UP_TURN_OFF";
        // 开始备份
        public static final String FILE_BACK_UP_START = "FILE_BACK_UP_START";
        // 备份成功
        public static final String FILE_BACK_UP_SUCCESS = "FILE_BACK_UP_SUCCESS";
        // 备份失败
        public static final String FILE_BACK_UP_FAIL = "FILE_BACK_UP_FAIL";

        /*
         * 视频
         */
        // 视频下载
        public static final String DOWNLOAD_VIDEO = "DOWNLOAD_VIDEO";
        // 视频下载原画
        public static final String DOWNLOAD_ORIGINAL_VIDEO = "DOWNLOAD_ORIGINAL_VIDEO";
        // 视频下载流畅
        public static final String DOWNLOAD_SMOOTH_VIDEO = "DOWNLOAD_SMOOTH_VIDEO";

        // 媒体下载原画
        public static final String DOWNLOAD_ORIGINAL_CLICK = "DOWNLOAD_ORIGINAL_CLICK";
        // 媒体下载流畅
        public static final String DOWNLOAD_SMOOTH_CLICK = "DOWNLOAD_SMOOTH_CLICK";

        /*
         * 离线下载
         */
        // 新建下载任务提交服务器
        public static final String CLICK_OFFLINE_DOWNLOAD = "CLICK_OFFLINE_DOWNLOAD";
        // 新建普通下载任务
        public static final String OFFLINE_CREATE_NORMAL_TASK = "OFFLINE_CREATE_NORMAL_TASK";
        // 新建BT下载任务
        public static final String OFFLINE_CREATE_BT_TASK = "OFFLINE_CREATE_BT_TASK";
        // 建立BT下载任务时，从本地Wifi环境进行扫描
        public static final String OFFLINE_SCANNING_BT = "OFFLINE_SCANNING_BT";
        // 建立BT下载任务时，从本地Wifi环境添加Torrent文件
        public static final String OFFLINE_ADD_BT = "OFFLINE_ADD_BT";

        /* 云相册 */
        // 时间线
        public static final String CLOUD_IMAGE_TIMILINE_TAB_CLICK = "CLOUD_IMAGE_TIMILINE_TAB_CLICK";
        /*
         * privilege相关
         */
        public static final String STRENGTHEN_APP_DOWNLOAD = "strengthen_app_download";
        /**
         * Second privilege key, paired with STRENGTHEN_APP_DOWNLOAD.
         */
        public static final String STRENGTHEN_APP_ADDED = "strengthen_app_added";
        /*
         * 图片处理
         */

        public static final String IAMGE_TOOLS_APP = "iamge_tools_app";

        /*
         * 资源推荐
         */
        // 网盘文件浏览 - 多选下载
        public static final String NETDISK_BTN_MUTIL_SELECTED_CLICK = "NetDisk_Btn_Mutil_Selected_Click";
        // 传输记录查看
        public static final String NETDISK_TRANSFER_UPLOAD_LIST_CLICK = "NetDisk_Transfer_Upload_List_Click";
        /**
         * Download-list counterpart of the upload-list key above. Its mixed-case value must be
         * matched exactly, case included.
         */
        public static final String NETDISK_TRANSFER_DOWNLOAD_LIST_CLICK = "NetDisk_Transfer_Download_List_Click";
        // 首次上传/下载推荐
        public static final String RESOURCE_NOTICE_CLICK = "Resource_Notice_Click";
        // 分享列表-详情页 下载
        public static final String PERSONALPAGE_SHARE_DETAIL_DOWNLOAD_CLICK = "PersonalPage_Share_Detail_Download_Click";
        // 分享列表-详情页 转存
        public static final String PERSONALPAGE_SHARE_DETAIL_TRANSFER_CLICK = "PersonalPage_Share_Detail_Transfer_Click";
        // 转存-已登录-保存
        public static final String TRANSFER_TAB_LOGINED_SAVE_CLICK = "Transfer_Tab_Logined_Save_Click";
        // 分享列表-转存
        public static final String SHARE_CATEGORY_TRANSFER_CLICK = "Share_Category_Transfer_Click";
        // 分享列表-下载
        public static final String SHARE_CATEGORY_DOWNLOAD_CLICK = "Share_Category_Download_Click";
        // 他人分享列表-转存
        public static final String PERSONALPAGE_CATEGORY_TRANSFER_CLICK = "PersonalPage_Category_Transfer_Click";
        // 他人分享列表-下载
        public static final String PERSONALPAGE_CATEGORY_DOWNLOAD_CLICK = "PersonalPage_Category_Download_Click";
        // 他人分享列表-预览
        public static final String PERSONALPAGE_CATEGORY_PREVIEW_CLICK = "PersonalPage_Category_Preview_Click";
        // 网盘文件点击-转存
        public static final String NETDISK_CATEGORY_TRANSFER_CLICK = "NetDisk_Category_Transfer_Click";

        // 累计传输文件数量下载类型
        // 下载文件总数
        public static final String TOTAL_FILE_REST = "TOTAL_FILE_REST";
        // 下载文件是普通文件
        public static final String INPUT_FILE_REST = "INPUT_FILE_REST";
        // 云添加种子文件
        public static final String BT_YUN_FILE_REST = "BT_YUN_FILE_REST";
        // 本地种子文件
        public static final String BT_LOCAL_FILE_REST = "BT_LOCAL_FILE_REST";

        // 字幕点击
        public static final String SUBTITLE_LISTITEM_CLICK = "subtitle_listitem_click";


        // stats for clouldp2p

        // 收到多少次推送
        public static final String CLOUDP2P_RECEIVE_PUSH_TIMES = "cloudp2p_receive_push_times";

        // 朋友圈点击加关注
        public static final String CLOUDP2P_RECOMMAND_ADDFOLLOW_CLICK = "cloudp2p_recommand_addfollow_click";
        // 朋友圈推荐列表点击
        public static final String CLOUDP2P_RECOMMAND_USERINFO_CLICK = "cloudp2p_recommand_userinfo_click";

        // 搜索百度用户加关注
        public static final String CLOUDP2P_ADDFOLLOW_SEARCH_USER = "cloudp2p_addfollow_search_user";

        // 搜索联系人加关注
        public static final String CLOUDP2P_ADDFOLLOW_SEARCH_CONTACT = "cloudp2p_addfollow_search_contact";

        // 联系人点击加关注
        public static final String CLOUDP2P_CONTACT_ADDFOLLOW_CLICK = "cloudp2p_contact_addfollow_click";

        // 联系人点击邀请
        public static final String CLOUDP2P_CONTACT_INVITATION_CLICK = "cloudp2p_contact_invitation_click";

        // 关注列表点击讨论组
        public static final String CLOUDP2P_FOLLOW_LIST_GROUP_CLICK = "cloudp2p_follow_list_group_click";

        // 关注列表点击用户
        public static final String CLOUDP2P_FOLLOW_LIST_USERINFO_CLICK = "cloudp2p_follow_list_userinfo_click";

        // 设置页面阻止接收陌生人消息
        public static final String CLOUDP2P_SETTING_BLOCK_STRANGER_MESSAGE = "cloudp2p_setting_block_stranger_message";
        // 设置页面允许接收陌生人消息
        public static final String CLOUDP2P_SETTING_UNBLOCK_STRANGER_MESSAGE = "cloudp2p_setting_unblock_stranger_message";

        // 设置页面阻止通过手机号搜索到我
        public static final String CLOUDP2P_SETTING_BLOCK_SEARCH_ME_BY_PHONE_NUMBER = "cloudp2p_setting_block_search_me_by_phone_number";
        // 设置页面允许接收通过手机号搜索到我
        public static final String CLOUDP2P_SETTING_UNBLOCK_SEARCH_ME_BY_PHONE_NUMBER = "cloudp2p_setting_unblock_search_me_by_phone_number";


        // 设置页面阻止消息新消息通知
        public static final String CLOUDP2P_SETTING_BLOCK_NEW_MESSAGE_NOTIFICATION = "cloudp2p_setting_block_new_message_notification";
        // 设置页面允许消息新消息通知
        public static final String CLOUDP2P_SETTING_UNBLOCK_NEW_MESSAGE_NOTIFICATION = "cloudp2p_setting_unblock_new_message_notification";
        // 列表项右键进入黑名单
        public static final String ENTER_BLACKLIST = "enter_blacklist";
        // 列表项右键移出黑名单
        public static final String REMOVE_BLACKLIST = "remove_blacklist";

        // 好友的个人资料页面的查看信息按钮点击
        public static final String VIEW_USERINFO = "view_userinfo";
        // 好友的个人资料页面的分享文件按钮点击
        public static final String SHARE_FILE_BUTTON_CLICK = "share_file_button_click";
        // 好友的个人资料页面的加关注按钮点击
        public static final String ADD_FOLLOW_BUTTON_CLICK = "add_follow_button_click";
        // 好友的个人资料页面的不再关注按钮点击
        public static final String REMOVE_FOLLOW_BUTTON_CLICK = "remove_follow_button_click";
        // 好友的个人资料页面加入黑名单按钮点击
        public static final String ADD_BLACKLIST_CLICK = "add_blacklist_click";

        // 更新备注，头像，昵称的统计点
        public static final String UPDATE_MARKNAME = "update_markname";
        /**
         * Nickname key from the update group described above.
         */
        public static final String UPDATE_NICKNAME = "update_nickname";
        /**
         * Avatar key from the update group described above.
         */
        public static final String UPDATE_AVATAR = "update_avatar";

        // 时间线 最新图片的tab点击
        public static final String CLOUD_IMAGE_LASTEST_IMAGE_TAB_CLICK = "CLOUD_IMAGE_LASTEST_IMAGE_TAB_CLICK";

        // 网盘云相册图片点击
        public static final String NETDISK_TAB_CLOUD_IMAGE_PREVIEW = "NETDISK_TAB_CLOUD_IMAGE_PREVIEW";
        // 时间线图片点击
        public static final String CLOUD_IMAGE_TIMILINE_IMAGE_PREVIEW = "CLOUD_IMAGE_TIMILINE_IMAGE_PREVIEW";
        // 最新图片的tab点击
        public static final String CLOUD_IMAGE_LASTEST_IMAGE_TAB_PREVIEW = "CLOUD_IMAGE_LASTEST_IMAGE_TAB_PREVIEW";

        public static final String VIDEO_NOT_TF = "video_not_tf";

        // 引导用户开启通话记录备份
        public static final String GUIDE_OPEN_CALLLOG_BACKUP = "guide_open_calllog_backup";
        // 引导用户拒绝开启通话记录备份
        public static final String GUIDE_REFUSE_CALLLOG_BACKUP = "guide_refuse_calllog_backup";
        // 开启通话记录自动备份
        public static final String OPEN_CALLLOG_AUTO_BACKUP = "open_calllog_auto_backup";
        // 关闭通话记录自动备份
        public static final String CLOSE_CALLLOG_AUTO_BACKUP = "close_calllog_auto_backup";
        // 自动备份
        public static final String CALLOG_AUTO_BACKUP = "callog_auto_backup";
        // 自动备份成功
        public static final String CALLOG_AUTO_BACKUP_SUCCESS = "callog_auto_backup_success";
        // 自动备份失败
        public static final String CALLOG_AUTO_BACKUP_FAIL = "callog_auto_backup_fail";
        // 手动备份
        public static final String CALLOG_MANUAL_BACKUP = "callog_manual_backup";
        // 手动备份成功
        public static final String CALLOG_MANUAL_BACKUP_SUCCESS = "callog_manual_backup_success";
        // 手动备份失败
        public static final String CALLOG_MANUAL_FAIL = "callog_manual_fail";
        // 手动备份点击取消
        public static final String CALLOG_MANUAL_BACKUP_CANCEL = "callog_manual_backup_cancel";
        // 查看已备份通话记录
        public static final String CHECK_BACKUPED_CALLLOG = "check_backuped_calllog";
        // 更换设备后查询记录
        public static final String QUERY_CALLLOG_BY_CHANGE_DEVICE = "query_calllog_by_change_device";

        // 分享文件到pc
        public static final String PUBLISH_FILE_TO_PC = "publish_file_to_pc";
        // 分享文件到路由器
        public static final String PUBLISH_FILE_TO_HUAWI_ROUTER = "publish_file_to_huawi_router";
        // 分享文件到小米电视
        public static final String PUBLISH_FILE_TO_MITV = "publish_file_to_mitv";
        // 分享文件到好友,群的成功次数
        public static final String PUBLISH_FILE_SUCCESS = "publish_file_success";
        // Privilege
        public static final String ADD_DEVICE_ONCLICK = "add_device_onclick";
        /**
         * Device binding keys under the Privilege heading: choosing a register code and a
         * successful bind.
         */
        public static final String SELECT_REGISTERCODE_TO_BIND = "select_registercode_to_bind";
        public static final String BIND_DEVICE_REGISTERCODE_SUCCESS = "bind_device_registercode_success";

        // 字幕按钮点击
        public static final String SUBTITLE_BUTTON_CLICK = "subtitle_button_click";
        /**
         * Multi-file delete key. The single-file counterpart,
         * CLOUDP2P_SHAREFILE_DELETE_SINGLE_FILE, is declared further down among the message keys.
         */
        public static final String CLOUDP2P_SHAREFILE_DELETE_MULTIPLE_FILE = "cloudp2p_sharefile_delete_multiple_file";
        /**
         * File detail actions: open, transfer and download each have their own key.
         */
        public static final String CLOUDP2P_FILE_DETAIL_OPEN = "cloudp2p_file_detail_open";
        public static final String CLOUDP2P_FILE_DETAIL_TRANSFER = "cloudp2p_file_detail_transfer";
        public static final String CLOUDP2P_FILE_DETAIL_DOWNLOAD = "cloudp2p_file_detail_download";
        /**
         * Single-conversation actions. The group-conversation keys below repeat these with "group"
         * in place of "single".
         */
        public static final String CLOUDP2P_SINGLE_CONVERSATION_OPEN_USERINFO = "cloudp2p_single_conversation_open_userinfo";
        public static final String CLOUDP2P_SINGLE_CONVERSATION_ADD_MEMBER = "cloudp2p_single_conversation_add_member";
        public static final String CLOUDP2P_SINGLE_CONVERSATION_CLICK_MYSHAREFILE = "cloudp2p_single_conversation_click_mysharefile";
        public static final String CLOUDP2P_SINGLE_CONVERSATION_CLOSE_NOTIFATION = "cloudp2p_single_conversation_close_notifation";
        public static final String CLOUDP2P_SINGLE_CONVERSATION_CLEAN_MESSAGE = "cloudp2p_single_conversation_clean_message";

        /**
         * Group-conversation actions. SAVE_RECORDS and QUIT_GROUP have no single-conversation
         * counterpart.
         */
        public static final String CLOUDP2P_GROUP_CONVERSATION_OPEN_USERINFO = "cloudp2p_group_conversation_open_userinfo";
        public static final String CLOUDP2P_GROUP_CONVERSATION_ADD_MEMBER = "cloudp2p_group_conversation_add_member";
        public static final String CLOUDP2P_GROUP_CONVERSATION_CLICK_MYSHAREFILE = "cloudp2p_group_conversation_click_mysharefile";
        public static final String CLOUDP2P_GROUP_CONVERSATION_CLOSE_NOTIFATION = "cloudp2p_group_conversation_close_notifation";
        /**
         * Group-only key. There is no single-conversation equivalent.
         */
        public static final String CLOUDP2P_GROUP_CONVERSATION_SAVE_RECORDS = "cloudp2p_group_conversation_save_records";
        public static final String CLOUDP2P_GROUP_CONVERSATION_CLEAN_MESSAGE = "cloudp2p_group_conversation_clean_message";
        /**
         * Group-only key for leaving the group.
         */
        public static final String CLOUDP2P_GROUP_CONVERSATION_QUIT_GROUP = "cloudp2p_group_conversation_quit_group";

        // 我的网盘，出现分类tab，则+1
        public static final String MYNETDISK_FILE_CATEGORY_SHOW = "mynetdisk_file_category_show";

        // /////////////////////////////////////////////////////////
        // /////////////消息统计点////////////////////////
        // /////////////////////////////////////////////////////////

        // 打开传输列表
        public static final String OPEN_TRANSFERLIST = "open_transferlist";
        // 点击搜索按钮
        public static final String CLICK_SEARCH_BUTTON = "click_search_button";
        // 多选后下载
        public static final String MULTIPLE_CHOICE_DOWNLOAD = "multiple_choice_download";
        // 多选后操作-分享
        public static final String MULTIPLE_CHOICE_SHARE = "multiple_choice_share";
        // 多选后操作-推送
        public static final String MULTIPLE_CHOICE_PUSH = "multiple_choice_push";
        // 多选后删除
        public static final String MULTIPLE_CHOICE_DELETE = "multiple_choice_delete";
        // 多选后移动
        public static final String MULTIPLE_CHOICE_MOVE = "multiple_choice_move";
        // 多选后重命名
        public static final String MULTIPLE_CHOICE_RENAME = "multiple_choice_rename";
        // 多选点击
        public static final String LIST_MULTIPLE_CLICK = "list_multiple_click";
        // 显示设置昵称对话框
        public static final String SHOW_SETNICKNAME_DLG = "show_setnickname_dlg";
        // 会话中发送文本
        public static final String SEND_TEXT_MSG = "send_text_msg";
        // 会话中发送文件
        public static final String SEND_FILE_MSG = "send_file_msg";
        // 会话中发送文件的次数
        public static final String SEND_FILE_TYPE_COUNT = "send_file_type_count";
        // 会话中发送不同类型消息的次数
        public static final String SEND_FILE_TYPE_TIMES = "send_file_type_times";
        // 进入单聊会话
        public static final String SINGLE_CONVERSATION = "single_conversation";
        // 进入群聊会话
        public static final String GROUP_CONVERSATION = "group_conversation";
        // 查看会话详情
        public static final String VIEW_CONVERSATION_DETAIL = "view_conversation_detail";
        // 查看文件库
        public static final String VIEW_FILE_LIB = "view_file_lib";
        // 在消息时查看用户资料
        public static final String VIEW_USERINFO_FROM_CONVERATION = "view_userinfo_from_converation";
        // 打开分享的文件详情
        public static final String OPEN_FILE_DETAIL = "open_file_detail";
        // 与小助手会话中发送文本消息
        public static final String SEND_TEXT_MSG_TO_ASSISTANT = "send_text_msg_to_assistant";
        // 与小助手会话中发送分享文件
        public static final String SEND_FILE_MSG_TO_ASSISTANT = "send_file_msg_to_assistant";
        // 从小助手打开文件详情
        public static final String OPEN_FILE_DETAIL_FROM_ASSISTANT = "open_file_detail_from_assistant";

        // 点击关于我页面的tab
        public static final String ABOUT_ME_TAB = "about_me_tab";
        // 点击我的网盘页面的tab
        public static final String NETDISK_TAB = "netdisk_tab";
        // 点击分享列表页面的tab
        public static final String SHARE_LIST_TAB = "share_list_tab";
        // 点击会话页面
        public static final String CONVERSATION_PAGE = "conversation_page";
        // 点击分享列表中推广入口
        public static final String CLOUDP2P_SHARELIST_CLICK_RECOMMEND = "cloudp2p_sharelist_click_recommend";
        // 点击分享列表中小助手入口
        public static final String CLOUDP2P_SHARELIST_CLICK_ASSISTANT = "cloudp2p_sharelist_click_assistant";
        // 点击分享列表中会话入口
        public static final String CLOUDP2P_SHARELIST_CLICK_OPEN_CONVERSATION_ACTIVITY = "cloudp2p_sharelist_click_open_conversation_activity";
        // 右键删除分享列表Item
        public static final String CLOUDP2P_SHARELIST_CLICK_DELETE_CONVERSATION = "cloudp2p_sharelist_click_delete_conversation";
        // 新的消息通知
        public static final String CLOUDP2P_NOTIFICATION = "cloudp2p_notification";
        // 用户点击新的消息通知
        public static final String CLOUDP2P_CLICK_NOTIFICATION = "cloudp2p_click_notification";
        // 在文件列表页点击文件详情
        public static final String CLOUDP2P_SHAREFILE_CLICK_DETAIL = "cloudp2p_sharefile_click_detail";
        // 右键删除单个分享的文件
        public static final String CLOUDP2P_SHAREFILE_DELETE_SINGLE_FILE = "cloudp2p_sharefile_delete_single_file";

        // 单聊中上传文件失败
        public static final String CLOUDP2P_UPLOAD_FAILED_PEOPLE = "cloudp2p_upload_failed_people";
        // 群聊中上传文件失败
        public static final String CLOUDP2P_UPLOAD_FAILED_GROUP = "cloudp2p_upload_failed_group";
        // 单聊中上传多文件时出现失败文件
        public static final String CLOUDP2P_UPLOAD_FAILED_FILES_PEOPLE = "cloudp2p_upload_failed_files_people";
        // 群聊中上传多文件时出现失败文件
        public static final String CLOUDP2P_UPLOAD_FAILED_FILES_GROUP = "cloudp2p_upload_failed_files_group";
        // 单聊中取消文件上传
        public static final String CLOUDP2P_UPLOAD_CANCEL_PEOPLE = "cloudp2p_upload_cancel_people";
        // 群聊中取消文件上传
        public static final String CLOUDP2P_UPLOAD_CANCEL_GROUP = "cloudp2p_upload_cancel_group";
        // 单聊中打开上传详情页面
        public static final String CLOUDP2P_UPLOAD_DETAIL_PEOPLE = "cloudp2p_upload_detail_people";
        // 群聊中打开上传详情页面
        public static final String CLOUDP2P_UPLOAD_DETAIL_GROUP = "cloudp2p_upload_detail_group";
        // 单聊中上传详情页面取消上传文件
        public static final String CLOUDP2P_UPLOAD_DETAIL_CANCEL_PEOPLE = "cloudp2p_upload_detail_cancel_people";
        // 群聊中上传详情页面取消上传文件
        public static final String CLOUDP2P_UPLOAD_DETAIL_CANCEL_GROUP = "cloudp2p_upload_detail_cancel_group";
        // 单聊中上传详情页面忽略失败文件
        public static final String CLOUDP2P_UPLOAD_DETAIL_IGNORE_PEOPLE = "cloudp2p_upload_detail_ignore_people";
        // 群聊中上传详情页面忽略失败文件
        public static final String CLOUDP2P_UPLOAD_DETAIL_IGNORE_GROUP = "cloudp2p_upload_detail_ignore_group";
        // 单聊中上传详情页面重试失败文件
        public static final String CLOUDP2P_UPLOAD_DETAIL_RETRY_PEOPLE = "cloudp2p_upload_detail_retry_people";
        // 群聊中上传详情页面重试失败文件
        public static final String CLOUDP2P_UPLOAD_DETAIL_RETRY_GROUP = "cloudp2p_upload_detail_retry_group";

        /**
         * Download process keys for the netdisk type, one per path a new download request can
         * take. There are eight netdisk variants here. The share type has four below, and its
         * pending-state key is declared further down, next to the upload keys.
         */
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_NEW_TASK = "download_process_netdisk_type_new_task";
        /**
         * Differs from the plain new-task key only by the removal of a previous task. The two must
         * stay distinct strings, or the two paths merge in the data.
         */
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_NEW_TASK_AND_REMOVE_LAST_TASK = "download_process_netdisk_type_new_task_and_remove_last_task";
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_NEW_FINISHED_TASK = "download_process_netdisk_type_new_finished_task";
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_NEW_FINISHED_TASK_AND_COPY_TO_NEW_PATH = "download_process_netdisk_type_new_finished_task_and_copy_to_new_path";
        /**
         * Netdisk pending-state key. The share-type equivalent is
         * DOWNLOAD_PROCESS_SHARE_TYPE_SET_TASK_STATE_TO_PENDING, declared lower in the file.
         */
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_SET_TASK_STATE_TO_PENDING = "download_process_netdisk_type_set_task_state_to_pending";
        /**
         * A second constant with this exact value exists lower down, under the name ending in 2.
         */
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_START_SCHEDULER = "download_process_netdisk_type_start_scheduler";
        /**
         * The rename-backup variants exist only for the netdisk type. No share-type or upload key
         * mirrors them.
         */
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_NEW_TASK_RENAME_BACKUP = "download_process_netdisk_type_new_task_rename_backup";
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_NEW_TASK_AND_REMOVE_LAST_TASK_AND_RENAME_BACKUP = "download_process_netdisk_type_new_task_and_remove_last_task_and_rename_backup";
        /**
         * Share-type counterparts of the first four netdisk download keys. Each value differs from
         * its netdisk twin only in the "share" segment.
         */
        public static final String DOWNLOAD_PROCESS_SHARE_TYPE_NEW_TASK = "download_process_share_type_new_task";
        public static final String DOWNLOAD_PROCESS_SHARE_TYPE_NEW_TASK_AND_REMOVE_LAST_TASK = "download_process_share_type_new_task_and_remove_last_task";
        public static final String DOWNLOAD_PROCESS_SHARE_TYPE_NEW_FINISHED_TASK = "download_process_share_type_new_finished_task";
        public static final String DOWNLOAD_PROCESS_SHARE_TYPE_NEW_FINISHED_TASK_AND_COPY_TO_NEW_PATH = "download_process_share_type_new_finished_task_and_copy_to_new_path";

        // 点击加入
        public static final String WAP_JOIN_CLICK = "wap_join_click";
        // 加入成功 已经在群里的例外
        public static final String WAP_JOIN_SUCCESS_ALREADY_IN_GROUP = "wap_join_success_already_in_group";
        // 加入成功
        public static final String WAP_JOIN_SUCCESS = "wap_join_success";

        // //////////////////////////////////////////////////////////////////////////////////////
        // /////////////本地文件分享统计点，以及各种类型文件分享通道统计点////////////////////////
        // //////////////////////////////////////////////////////////////////////////////////////

        // 进入和朋友之间的会话传本地文件的次数
        public static final String CLOUDP2P_LOCAL_FILE_SHARE_FOR_PEOPLE_MESSAGES = "cloudp2p_local_file_share_for_people_messages";
        // 通过朋友之间的会话传本地文件的数量
        public static final String CLOUDP2P_LOCAL_FILE_SHARE_FOR_PEOPLE_MESSAGES_COUNT = "cloudp2p_local_file_share_for_people_messages_count";
        // 进入群聊会话传本地文件的次数
        public static final String CLOUDP2P_LOCAL_FILE_SHARE_FOR_GROUP_MESSAGES = "cloudp2p_local_file_share_for_group_messages";

        /**
         * Batch transfer keys split by how many of the offered files were taken: one, some or all.
         */
        public static final String CLOUDP2P_BATCHTRANSFER_ONE_FILE = "cloudp2p_batchtransfer_one_file";
        public static final String CLOUDP2P_BATCHTRANSFER_SOME_FILES = "cloudp2p_batchtransfer_some_files";
        public static final String CLOUDP2P_BATCHTRANSFER_ALL_FILES = "cloudp2p_batchtransfer_all_files";

        // 通过群聊会话传本地文件的数量
        public static final String CLOUDP2P_LOCAL_FILE_SHARE_FOR_GROUP_MESSAGES_COUNT = "cloudp2p_local_file_share_for_group_messages_count";

        /**
         * Keys for sharing netdisk files: one overall key, then one each for people and for
         * groups. Each has a _files variant alongside it.
         */
        public static final String CLOUDP2P_NETDISK_SHARE = "cloudp2p_netdisk_share";
        /**
         * The _files variant of the overall netdisk share key.
         */
        public static final String CLOUDP2P_NETDISK_SHARE_FILES = "cloudp2p_netdisk_share_files";
        /**
         * Netdisk share to people. The matching _files variant follows on the next line.
         */
        public static final String CLOUDP2P_NETDISK_SHARE_PEOPLE = "cloudp2p_netdisk_share_people";
        public static final String CLOUDP2P_NETDISK_SHARE_FILES_PEOPLE = "cloudp2p_netdisk_share_files_people";
        /**
         * Netdisk share to groups. The matching _files variant follows on the next line.
         */
        public static final String CLOUDP2P_NETDISK_SHARE_GROUP = "cloudp2p_netdisk_share_group";
        public static final String CLOUDP2P_NETDISK_SHARE_FILES_GROUP = "cloudp2p_netdisk_share_files_group";

        /**
         * Local-file share keys, parallel one for one with the netdisk share keys above. They
         * differ only in "local" versus "netdisk", which keeps the two sources comparable key by
         * key.
         */
        public static final String CLOUDP2P_LOCAL_SHARE = "cloudp2p_local_share";
        public static final String CLOUDP2P_LOCAL_SHARE_FILES = "cloudp2p_local_share_files";
        public static final String CLOUDP2P_LOCAL_SHARE_PEOPLE = "cloudp2p_local_share_people";
        public static final String CLOUDP2P_LOCAL_SHARE_FILES_PEOPLE = "cloudp2p_local_share_files_people";
        public static final String CLOUDP2P_LOCAL_SHARE_GROUP = "cloudp2p_local_share_group";
        public static final String CLOUDP2P_LOCAL_SHARE_FILES_GROUP = "cloudp2p_local_share_files_group";

        // 单聊中上传文件成功
        public static final String CLOUDP2P_UPLOAD_SUCCESS_PEOPLE = "cloudp2p_upload_success_people";
        // 群聊中上传文件成功
        public static final String CLOUDP2P_UPLOAD_SUCCESS_GROUP = "cloudp2p_upload_success_group";
        // 单聊中上传多文件成功
        public static final String CLOUDP2P_UPLOAD_SUCCESS_FILES_PEOPLE = "cloudp2p_upload_success_files_people";
        // 群聊中上传多文件成功
        public static final String CLOUDP2P_UPLOAD_SUCCESS_FILES_GROUP = "cloudp2p_upload_success_files_group";

        // //////////////////////////////////////////////////////////////////////////////////////
        // ///////////////////////////////离互传配对相关的统计点。////////////
        // //////////////////////////////////////////////////////////////////////////////////////

        // 离互传在主动探测方式时配对成功。
        public static final String DATALINE_PUSH_CONNECT_OK = "dataline_push_connect_ok";
        // 探测PC的耗时
        public static final String DATALINE_DETECTION_TIME_LENGTH = "dataline_detection_time_length";
        // 探测时间小于18毫秒
        public static final String DETECTION_LESS_18_MILLISECOND = "detection_less_18_millisecond";
        // 探测时间大于18毫秒小于25毫秒
        public static final String DETECTION_OVER_18_LESS_25_MILLISECOND = "detection_over_18_less_25_millisecond";
        // 探测时间大于25毫秒
        public static final String DETECTION_OVER_25_MILLISECOND = "detection_over_25_millisecond";
        // 双WIFI耗时
        public static final String DATALINE_WIFI_TIME_LENGTH = "dataline_wifi_time_length";
        // 耗时小于10毫秒
        public static final String WIFI_LESS_10_MILLISECOND = "wifi_less_10_millisecond";
        // 耗时10毫秒~15毫秒
        public static final String WIFI_OVER_10_LESS_15_MILLISECOND = "wifi_over_10_less_15_millisecond";
        // 耗时大于15毫秒
        public static final String WIFI_OVER_15_MILLISECOND = "wifi_over_15_millisecond";
        // 推送耗时
        public static final String DATALINE_PUSH_TIME_LENGTH = "dataline_push_time_length";
        // 耗时小于10毫秒
        public static final String PUSH_LESS_10_MILLISECOND = "push_less_10_millisecond";
        // 耗时10毫秒~15毫秒
        public static final String PUSH_OVER_10_LESS_15_MILLISECOND = "push_over_10_less_15_millisecond";
        // 耗时大于15毫秒
        public static final String PUSH_OVER_15_MILLISECOND = "push_over_15_millisecond";

        // 离互传让PC发起的单次发送文件请求。
        public static final String DATALINE_SEND_FILES_TIMES = "dataline_send_files_times";
        // 发送文件个数
        public static final String DATALINE_SEND_FILES_COUNT = "dataline_send_files_count";

        // 移动端发起多文件发送请求。
        public static final String DATALINE_SEND_MULTI_FILES_TIMES = "dataline_send_multi_files_times";

        // 移动端发起文件夹文件发送请求。
        public static final String DATALINE_SEND_FOLDERS_TIMES = "dataline_send_folders_times";
        // 发送文件夹内文件个数
        public static final String DATALINE_SEND_FOLDER_FILES_COUNT = "dataline_send_folder_files_count";
        /**
         * Bucket keys for a file count. The values carry only the bounds named in them. Whether a
         * count of exactly 50, 100 or 500 falls into the lower or the upper bucket is decided
         * wherever a bucket is chosen, not here. COUNT_500_ has no upper bound in its name.
         */
        public static final String COUNT_50 = "count_50";
        /**
         * Middle bucket shared by 50 and 100. A count at either bound may land here or in a
         * neighbouring bucket, depending on the caller's comparison.
         */
        public static final String COUNT_50_100 = "count_50_100";
        /**
         * Bucket between 100 and 500. The same boundary caution applies as for the buckets on
         * either side.
         */
        public static final String COUNT_100_500 = "count_100_500";
        /**
         * Open-ended top bucket. The trailing underscore is part of the value and must be kept.
         */
        public static final String COUNT_500_ = "count_500_";

        // 收到文件成功的接口调用总次数。
        public static final String DATALINE_RECEIVE_FILES_SUCCESS = "dataline_receive_files_success";
        // 收到文件失败的接口调用总次数。
        public static final String DATALINE_RECEIVE_FILES_FAILED = "dataline_receive_files_failed";

        // 离互传要删除的任务个数。
        public static final String DATALINE_DELETE_TASKS_COUNT = "dataline_delete_tasks_count";

        public static final String DATALINE_SEND_FILE_TYPES = "dataline_send_file_types";

        /**
         * Share-type pending-state key. It completes the share download family started above, even
         * though it sits among the upload keys.
         */
        public static final String DOWNLOAD_PROCESS_SHARE_TYPE_SET_TASK_STATE_TO_PENDING = "download_process_share_type_set_task_state_to_pending";
        /**
         * Despite the trailing 2, this holds the same string as
         * DOWNLOAD_PROCESS_NETDISK_TYPE_START_SCHEDULER. Both names record under one key.
         */
        public static final String DOWNLOAD_PROCESS_NETDISK_TYPE_START_SCHEDULER2 = "download_process_netdisk_type_start_scheduler";

        /**
         * Upload process keys mirror the download ones without the netdisk/share split. There is
         * no copy-to-new-path or rename-backup variant for uploads.
         */
        public static final String UPLOAD_PROCESS_TYPE_NEW_TASK = "upload_process_type_new_task";
        /**
         * Upload new-task key with removal of the previous task. It must stay distinct from the
         * plain new-task key.
         */
        public static final String UPLOAD_PROCESS_TYPE_NEW_TASK_AND_REMOVE_LAST_TASK = "upload_process_type_new_task_and_remove_last_task";
        public static final String UPLOAD_PROCESS_TYPE_NEW_FINISHED_TASK = "upload_process_type_new_finished_task";
        /**
         * Upload pending-state key, the upload counterpart of the download pending keys.
         */
        public static final String UPLOAD_PROCESS_TYPE_SET_TASK_STATE_TO_PENDING = "upload_process_type_set_task_state_to_pending";
        /**
         * Upload scheduler key. Unlike the netdisk download scheduler value, no second constant
         * shares this string.
         */
        public static final String UPLOAD_PROCESS_TYPE_START_SCHEDULER = "upload_process_type_start_scheduler";

        // 我的关注页, 我的关注页-文件库列表按分享者
        public static final String FILE_CATEGORY_BY_SHARER = "file_category_by_sharer";
        // 我的关注页, 我的关注页-文件库列表按时间
        public static final String FILE_CATEGORY_BY_TIME = "file_category_by_time";
        // 我的关注页, 我的关注页-文件库列表按文件类型
        public static final String FILE_CATEGORY_BY_FILETYPE = "file_category_by_filetype";
        // 我的关注页, 我的关注页-单人分桶点击的用户个数
        public static final String FILE_CATEGORY_PEOPLE = "file_category_people";
        // 我的关注页, 我的关注页-文件库列表按群组
        public static final String FILE_CATEGORY_GROUP = "file_category_group";
        // 关注-文件列表点击, 在关注-文件列表tab点击不同分桶联系人/不同时间/不同类型/群组/百度用户/离线下载列表
        public static final String CLOUDP2P_FILE_CATEGORY_CLICK = "cloudp2p_file_category_click";
        // 关注-文件列表打开多文件转发
        public static final String CLOUDP2P_FILE_CATEGORY_BATCHTRANSFER = "cloudp2p_file_category_batchtransfer";
        // 关注-文件列表点击查看详情
        public static final String CLOUDP2P_FILE_CATEGORY_DETAIL = "cloudp2p_file_category_detail";

        // 创建标签成功
        public static final String TAG_CREATE_SUCCESS = "tag_create_success";
        // 移动标签成功
        public static final String TAG_MOVE_SUCCESS = "tag_move_success";
        // 移出标签成功
        public static final String TAG_REMOVE_SUCCESS = "tag_remove_success";

        // 打开离互传界面总人数
        public static final String OPEN_DATALINE_PAGE_COUNT = "open_dataline_page_count";
        // 打开离互传界面点击探测PC按钮
        public static final String DATALINE_DETECTION_PC_BUTTON_COUNT = "dataline_detection_pc_button_count";
        // 帐号不一致导致传输失败，
        public static final String DATALINE_CONNECT_FAILD_ACCOUNT_DIFFERENT_COUNT = "dataline_connect_faild_account_different_count";
        // PC和多台移动设备双连导致传输失败，
        public static final String DATALINE_CONNECT_FAILD_MULTI_PHONE_COUNT = "dataline_connect_faild_multi_phone_count";
        // 原因不明导致传输失败
        public static final String DATALINE_CONNECT_FAILD_UNKOWN_COUNT = "dataline_connect_faild_unkown_count";
        // 离互传两端双wifi连接成功次数
        public static final String DATALINE_CONNECT_COUNT = "dataline_connect_count";
        // 离互传手动断开连接次数
        public static final String DATALINE_MANUAL_DISCONNECT_COUNT = "dataline_manual_disconnect_count";
        // 离互传的双wifi连成功
        public static final String DATALINE_WIFI_CONNECT_OK = "dataline_wifi_connect_ok";

        // 分享到第三方app
        public static final String RICHMEDIA_SHARE_TO_OTHER_APP = "richmedia_share_to_other_app";
        // 分享到百度好友
        public static final String RICHMEDIA_SHARE_TO_BAIDU_FRIENDS = "richmedia_share_to_baidu_friends";
        // 引导用户分享资源到云人脉进入
        public static final String GUIDE_SHAREFILE_ENTRANCE = "guide_sharefile_entrance";
        // 引导分享页面启动文件选择
        public static final String GUIDE_SHAREFILE_START_SELECT = "guide_sharefile_start_select";
        // 引导分享文件完成返回会话页面
        public static final String GUIDE_SHAREFILE_BACK_CONVERSATION_PAGE = "guide_sharefile_back_conversation_page";
        // 引导分享文件分享网盘文件成功
        public static final String GUIDE_SHAREFILE_PAN_OK = "guide_sharefile_pan_ok";
        // 引导分享文件分享本地文件成功
        public static final String GUIDE_SHAREFILE_LOCAL_OK = "guide_sharefile_local_ok";

        // 打开红包页面
        public static final String WALLET_OPEN_HONGBAO_PAGE = "wallet_open_hongbao_page";
        // 网页启动红包活动
        public static final String WAP_START_HONGBAO_HUODONG = "wap_start_hongbao_huodong";
        // 下载启动红包活动
        public static final String DOWNLOAD_START_HONGBAO_HUODONG = "download_start_hongbao_huodong";

        // 收到富媒体消息
        public static final String RECEIVE_RICH_TEXT_MESSAGE = "receive_rich_text_message";
        // 通知栏跳转启动富媒体消息展示页面
        public static final String LAUNCH_RICH_TEXT_WEBVIEW_FROM_NOTIFICATION = "launch_rich_text_webview_from_notification";
        // 从好友会话中启动富媒体消息展示页面
        public static final String LAUNCH_RICH_TEXT_WEBVIEW_FROM_CONVERSATION = "launch_rich_text_webview_from_conversation";

        // 通过添加关注生成系统消息
        public static final String ADD_FOLLOW_AND_GENERATE_SYSTEM_MSG = "add_follow_and_generate_system_msg";
        // 通过打招呼生成系统消息
        public static final String SAY_HI = "say_hi";
        // 由联系人Tab进入联系人关注列表
        public static final String CLOUDP2P_FOLLOW_LIST_TAB_SELECT_TAB_CONTACT = "cloudp2p_follow_list_tab_select_tab_contact";
        // 关注列表联系人Tab栏点击联系人
        public static final String CLOUDP2P_FOLLOW_LIST_TAB_CONTACT_USERINFO_CLICK = "cloudp2p_follow_list_tab_contact_userinfo_click";
        // 加载联系人关注列表为空
        public static final String CLOUDP2P_FOLLOW_LIST_TAB_CONTACT_DATA_EMPTY = "cloudp2p_follow_list_tab_contact_data_empty";
        // 加载联系人关注列表失败
        public static final String CLOUDP2P_FOLLOW_LIST_TAB_CONTACT_DATA_ERROR = "cloudp2p_follow_list_tab_contact_data_error";
        // 从关注列表-联系人Tab分享文件
        public static final String CLOUDP2P_SHARE_FILE_FROM_FOLLOW_LIST_TAB_CONTACT = "cloudp2p_share_file_from_follow_list_tab_contact";
        // 从关注列表-关注Tab分享文件
        public static final String CLOUDP2P_SHARE_FILE_FROM_FOLLOW_LIST_TAB_FOLLOW = "cloudp2p_share_file_from_follow_list_tab_follow";
        // 分组列表或关注列表为空
        public static final String CLOUDP2P_SHARE_FILE_FOLLOW_LIST_DATA_EMPTY = "cloudp2p_share_file_follow_list_data_empty";
        // 点击新建分组
        public static final String CLOUDP2P_SHARE_FILE_SHARE_EMPTY_GROUP_CLICK = "cloudp2p_share_file_share_empty_group_click";
        // 新建分组成功
        public static final String CLOUDP2P_SHARE_FILE_SHARE_EMPTY_GROUP_SUCCESS = "cloudp2p_share_file_share_empty_group_success";
        // 由联系人Tab进入联系人关注列表页面
        public static final String CLOUDP2P_CREATE_GROUP_FROM_FOLLOW_LIST_TAB_CONTACT = "cloudp2p_create_group_from_follow_list_tab_contact";
        // 由关注Tab进入联系人关注列表页面
        public static final String CLOUDP2P_CREATE_GROUP_FROM_FOLLOW_LIST_TAB_FOLLOW = "cloudp2p_create_group_from_follow_list_tab_follow";
        // 与PC传输次数
        public static final String DATALINE_CONNECT_TIMES = "dataline_connect_times";

        // 搜索用户单聊界面添加关注
        public static final String CONVERSATION_ADD_FOLLOW = "conversation_add_follow";
        // 搜索用户单聊界面加入黑名单
        public static final String CONVERSATION_ADD_BLACK = "conversation_add_black";

        // 点击购买超级会员
        public static final String VIP_BUY_VIP = "vip_buy_vip";
        // 购买超级会员成功
        public static final String VIP_BUY_VIP_SUCCESS = "vip_buy_vip_success";
        // 购买超级会员失败
        public static final String VIP_BUY_VIP_FAILED = "vip_buy_vip_failed";
        // 购买续费成功
        public static final String VIP_RENEW_SUCCESS = "vip_renew_success";
        // 当有第三帐号即时通信工具在手机进行登录之后, 展示会员购买tip的次数
        public static final String VIP_THIRD_ACCOUNT_SHOW_TIPS = "vip_third_account_show_tips";
        // 分享文件列表--》分享
        public static final String CLOUDP2P_SHARE_FROM_FILELIST = "cloudp2p_share_from_filelist";
        // 分享--》添加关注列表
        public static final String CLOUDP2P_ADD_FOLLOWLIST_FROM_SHARE_FILE = "cloudp2p_add_followlist_from_share_file";
        // 从会员购买页返回
        public static final String VIP_BACK_FROM_BUY = "vip_back_from_buy";
        // 本地照片的日期分组分享次数
        public static final String CLOUDP2P_LOCAL_FILE_SHARE_PHOTO_SECTION_COUNT = "cloudp2p_local_file_share_photo_section_count";
        // 网盘照片的日期分组分享次数
        public static final String CLOUDP2P_NETDISK_FILE_SHARE_PHOTO_SECTION_COUNT = "cloudp2p_netdisk_file_share_photo_section_count";
        // 从联系人列表加关注
        public static final String CLOUDP2P_RECOMMAND_ADDFOLLOW_CONTACT = "cloudp2p_recommand_addfollow_contact";
        // 从首页加关注
        public static final String CLOUDP2P_RECOMMAND_ADDFOLLOW_HOMEPAGE = "cloudp2p_recommand_addfollow_homepage";
        // 从p2p列表加关注
        public static final String CLOUDP2P_RECOMMAND_ADDFOLLOW_P2P = "cloudp2p_recommand_addfollow_p2p";
        // 从发送入口加关注
        public static final String CLOUDP2P_RECOMMAND_ADDFOLLOW_SEND = "cloudp2p_recommand_addfollow_send";

        // 手机端忘记PC连接成功
        public static final String PHONE_FORGET_PC_CONNECT_SUCCESS = "phone_forget_pc_connect_success";

        public static final String VIDEO_PLUGIN_INSTALL_WIFINETWORK = "video_plugin_install_wifinetwork";

        // 分享页面显示引导
        public static final String GUIDE_SHAREFILE_BAIDUYUNFOLLOWS_SHOW = "guide_sharefile_baiduyunfollows_show";
        // 分享页面引导确认完成
        public static final String GUIDE_SHAREFILE_BAIDUYUNFOLLOWS_CONFIRM = "guide_sharefile_baiduyunfollows_confirm";
        // 分享页面显示引导
        public static final String GUIDE_SHAREFILE_CONTACTFOLLOWS_SHOW = "guide_sharefile_contactfollows_show";
        // 分享页面引导确认完成
        public static final String GUIDE_SHAREFILE_CONTACTFOLLOWS_CONFIRM = "guide_sharefile_contactfollows_confirm";

        // 显示添加关注的引导统计
        public static final String GUIDE_SHAREFILE_ADDFOLLOWS_SHOW = "guide_sharefile_addfollows_show";
        // 分享红包记录
        public static final String RICHMEDIA_SHARE_HONGBAO = "richmedia_share_hongbao";
        // 分享到微信
        public static final String RICHMEDIA_SHARE_TO_WEIXIN = "richmedia_share_to_weixin";

        // 从首页tab点击 获取帐号信息
        public static final String USERINFO_TAB = "userinfo_tab";


        // 云人脉聊天界面头像旁边操作提示的展示
        public static final String CLOUDP2P_CONVERSATION_QUICK_OPERATION_SHOW = "cloudp2p_conversation_quick_operation_show";
        // 头像旁边的保存到网盘的功能入口被点击
        public static final String CLOUDP2P_CONVERSATION_QUICK_SAVE = "cloudp2p_conversation_quick_save";
        // 单个图片被点击保存到网盘的功能
        public static final String CLOUDP2P_CONVERSATION_QUICK_SAVE_SINGLE_PICTURE = "cloudp2p_conversation_quick_save_single_picture";
        // 多个图片被点击保存到网盘的功能
        public static final String CLOUDP2P_CONVERSATION_QUICK_SAVE_MULTI_PICTURE = "cloudp2p_conversation_quick_save_multi_picture";
        // 其他文件被点击保存到网盘的功能
        public static final String CLOUDP2P_CONVERSATION_QUICK_SAVE_OTHER = "cloudp2p_conversation_quick_save_other";

        // 头像旁边的下载到本地的功能入口被点击
        public static final String CLOUDP2P_CONVERSATION_QUICK_DOWNLOAD = "cloudp2p_conversation_quick_download";
        // 单个图片被点击下载到本地的功能
        public static final String CLOUDP2P_CONVERSATION_QUICK_DOWNLOAD_SINGLE_PICTURE = "cloudp2p_conversation_quick_download_single_picture";
        // 多个图片被点击下载到本地的功能
        public static final String CLOUDP2P_CONVERSATION_QUICK_DOWNLOAD_MULTI_PICTURE = "cloudp2p_conversation_quick_download_multi_picture";

    }
}
