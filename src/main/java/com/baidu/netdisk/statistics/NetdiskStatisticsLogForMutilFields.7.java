package com.baidu.netdisk.statistics;

/**
 * 统计用日志<br>
 * 特点：<br>
 * 每个值的数据统计唯一。即：一个值在数据分析时只使用单独的分析功能，单一的统计规则。<br>
 * 如：无论哪个地方收集到此值，统计的口径是完全一致的。统计值的数值累加规则唯一，单位唯一 等。
 *
 */
public class NetdiskStatisticsLogForMutilFields {

    public static interface StatisticsKeys {

        /*
         * 成功申请进入搜索框并打开网页
         */
        String LAUNCH_SEARCH_BOX_SUCCESS = "launch_search_box_success";

        /*
         * 进入搜索框H5页面
         */
        String ENTER_SEARCH_BOX_H5 = "enter_search_box_h5";

        /*
         * 打开pdf文件数
         */
        String OPEN_PDF_FILE_COUNT = "open_pdf_file_count";

        /*
         * 启动搜索框的pdf文件数
         */
        String OPEN_SEARCH_BOX_WITH_DEFAULT_PDF = "open_search_box_with_default_pdf";

        /*
         * 点击“其他软件打开”按钮进入系统其他pdf标签布局统计
         */
        String OPEN_OTHER_DEFAULT_PDF_READER = "open_other_default_pdf_reader";

        /*
         * 启动预览app推荐列表
         */
        String OPEN_RECOMMEND_PDF_APP_LIST = "open_recommend_pdf_app_list";

        /*
         * 无预览app启动搜索框的pdf文件数
         */
        String OPEN_SEARCH_BOX_WHEN_NO_DEFAULT_PDF = "open_search_box_when_no_default_pdf";

        /*
         * 在系统预览应用列表页面点击搜索框
         */
        String DOWNLOAD_SEARCH_BOX_IN_PDF_RECOMMEND = "download_search_box_in_pdf_recommend";

        /**
         * 打开搜索框的pdf文件数。
         */
        String OPEN_PDF_BY_SEARCH_BOX = "open_pdf_by_search_box";

        /*
         * 搜索框入口展示
         */
        String SEARCH_BOX_ENTRANCE_SHOWN = "search_box_entrance_shown";

        // 从下载任务列表中点击进入分享目录页面
        String CLICK_SHARE_DIR_OPERATION_LOG_FROM_QUICK_ADD = "click_share_dir_operation_log_from_quick_add";
        // 发起人在群聊/朋友聊天列表中的点击解散分享目录
        String CLICK_DISMISS_SHARE_DIRECTORY_FROM_QUICK_ADD = "click_dismiss_share_directory_from_quick_add";
        // 分享目录成员在群聊、下载任务列表中点击退出分享目录
        String CLICK_QUIT_SHARE_DIRECTORY_FROM_QUICK_ADD = "click_quit_share_directory_from_quick_add";
        // 在快速添加界面选择添加分享目录成员
        String CLICK_ADD_SHARE_DIR_MEMBER_FROM_QUICK_ADD = "click_add_share_dir_member_from_quick_add";
        // 在快速添加界面选择将已选分享目录成员移出群
        String CLICK_REMOVE_SHARE_DIR_MEMBER_FROM_QUICK_ADD =
            "click_remove_share_dir_member_from_quick_add";
        // 未加入群的人点击进入分享目录页面添加目录成员
        String CLICK_ADD_SHARE_DIRECTORY_MEMBER_OUTSIDE = "click_add_share_directory_member_outside";

        // 在邀请加入群聊的弹窗中点击忽略
        String CLICK_IGNORE_IN_APPLY_RECOGNITION_VIEW = "click_ignore_in_apply_recognition_view";

        // 在邀请加入群聊的弹窗中点击介绍
        String CLICK_INTRODUCE_IN_APPLY_RECOGNITION_VIEW =
            "click_introduce_in_apply_recognition_view";

        // 在邀请加入群聊的弹窗中点击申请
        String CLICK_APPLY_IN_APPLY_RECOGNITION_VIEW = "click_apply_in_apply_recognition_view";

        /**
         * 首次安装授权结果弹窗显示
         */
        String FIRST_INSTALL_PERMISSION_RESULT_DIALOG_SHOW = "first_install_permission_result_dialog_show";

        /**
         * 覆盖安装授权结果弹窗显示
         */
        String COVER_INSTALL_PERMISSION_RESULT_DIALOG_SHOW = "cover_install_permission_result_dialog_show";

        /**
         * 首次安装授权结果弹窗点击开启控件
         */
        String FIRST_INSTALL_PERMISSION_RESULT_DIALOG_CONFIRM_BTN_CLICK =
            "first_install_permission_result_dialog_confirm_btn_click";

        /**
         * 覆盖安装授权结果弹窗点击开启控件
         */
        String COVER_INSTALL_PERMISSION_RESULT_DIALOG_CONFIRM_BTN_CLICK =
            "cover_install_permission_result_dialog_confirm_btn_click";

        /**
         * 首次安装授权结果弹窗点击取消控件
         */
        String FIRST_INSTALL_PERMISSION_RESULT_DIALOG_CANCEL_BTN_CLICK =
            "first_install_permission_result_dialog_cancel_btn_click";

        /**
         * 覆盖安装授权结果弹窗点击取消控件
         */
        String COVER_INSTALL_PERMISSION_RESULT_DIALOG_CANCEL_BTN_CLICK =
            "cover_install_permission_result_dialog_cancel_btn_click";

        /**
         * 首次安装授权请求弹窗显示
         */
        String FIRST_INSTALL_PERMISSION_REQUEST_DIALOG_SHOW = "first_install_permission_request_dialog_show";

        /**
         * 覆盖安装授权请求弹窗显示
         */
        String COVER_INSTALL_PERMISSION_REQUEST_DIALOG_SHOW = "cover_install_permission_request_dialog_show";

        /**
         * 首次安装授权请求弹窗点击知道了控件
         */
        String FIRST_INSTALL_PERMISSION_REQUEST_DIALOG_KNOW_BTN_CLICK =
            "first_install_permission_request_dialog_know_btn_click";

        /**
         * 覆盖安装授权请求弹窗点击知道了控件
         */
        String COVER_INSTALL_PERMISSION_REQUEST_DIALOG_KNOW_BTN_CLICK =
            "cover_install_permission_request_dialog_know_btn_click";

        /*
         * 进入钱包信贷模块的入口统计
         */
        String ENTER_WALLET_LOAN = "enter_wallet_loan";

        /**
         * 免流商视频播放量
         */
        String VIDEO_PLAY_COUNT_FREE_ISP = "video_play_count_free_isp";

        /**
         * 免流商默认流畅版视频播放量
         */
        String VIDEO_DEFAULT_PLAY_COUNT_FREE_ISP = "video_default_play_count_free_isp";

        /**
         * 从原画切换流畅版成功
         */
        String VIDEO_SWITCH_SMOOTH_SUCCESS_FREE_ISP = "video_switch_smooth_success_free_isp";

        /**
         * 从流畅版切换原画成功
         */
        String VIDEO_SWITCH_ORIGINAL_SUCCESS_FREE_ISP = "video_switch_original_success_free_isp";

        /**
         * 删除卡片相关操作统计,删除几张统计几次
         */
        String VERIFY_CARD_DELETE_CARD_COUNT = "verify_card_delete_card_count";

        /**
         * 自动发现图片操作次数统计,编辑+导入都统计为自动发现图片操作
         */
        String AUTO_SCAN_AND_IMPORT_CLICK_COUNT = "auto_scan_and_import_click_count";

        /**
         * 旅行相册封面修改次数统计
         */
        String TRAVEL_ALBUM_CHANGE_COVER_CLICK_COUNT = "travel_album_change_cover_click_count";

        /**
         * 宝宝成长相册封面修改次数统计
         */
        String BABY_ALBUM_CHANGE_COVER_CLICK_COUNT = "baby_album_change_cover_click_count";

        /**
         * 图片时间线页面对标签进行编辑的次数
         */
        String MODIFY_TAGS_FROM_TIMELINE = "modify_tags_from_timeline";

        /**
         * 图片大图预览页面对标签编辑的次数
         */
        String MODIFY_TAGS_FROM_PREVIEW = "modify_tags_from_preview";

        /**
         * 统计每一次修改了标签的图片总数
         */
        String MODIFIED_TAGS = "modified_tags";
        /**
         * 成功修改标签的次数
         */
        String MODIFY_TAGS_SUCCESS = "modify_tags_success";

        /**
         * 我-个人中心页面展示次数
         */
        String USER_INFO_PAGE_SHOW = "user_info_page_show";
        /**
         * （SCHEME）直接保存页面展示
         */
        String WAP_LINK_SAVE_PAGE_SHOW = "wap_link_save_page_show";
        /**
         * （SCHEME）直接保存页面，保存至网盘按钮点击
         */
        String WAP_LINK_SAVE_PAGE_CLICK_SAVE = "wap_link_save_page_click_save";
        /**
         * (SCHEME)直接下载页面展示
         */
        String WAP_LINK_DOWN_PAGE_SHOW = "wap_link_down_page_show";
        /**
         * （SCHEME）下载页面点击直接下载按钮
         */
        String WAP_LINK_DOWN_PAGE_CLICK_DOWN = "wap_link_down_page_click_down";

        /**
         * 预览页面商品缩略图点击—track日志
         */
        String PREVIEW_TRADE_PRODUCT_THUMBNAIL = "preview_trade_product_thumbnail";
        /**
         * 千人千面
         * “我”页面会员icon和钱包下方活动icon定位推荐日志-曝光日志
         */
        String ABOUT_ME_PERSONAL_MEMBER_AND_ACTIVITY_BAR_ILEVEL_SHOW = "about_me_personal_member_and_activity_bar_ilevel_show";

        /**
         * 千人千面
         * “我”页面会员icon和钱包下方活动icon定位推荐日志-点击日志
         */
        String ABOUT_ME_PERSONAL_MEMBER_AND_ACTIVITY_BAR_ILEVEL_CLICK = "about_me_personal_member_and_activity_bar_ilevel_click";

        /**
         * 开会员会场页面曝光日志
         */
        String OPEN_LOCAL_ASSET_VIP_PAGE = "open_local_asset_vip_page";

        /**
         * 任务中心
         * 点击没有完成任务，去做任务按钮
         */
        String TASK_NOT_COMPLETE_DO_TASK = "task_not_complete_do_task";

        /**
         * 首页故事卡片中广告关闭位点。
         */
        String HOME_STORY_CARD_AD_CLOSE = "home_story_card_ad_close";

        /**
         * 首页故事卡片中广告在content中曝光。
         */
        String HOME_STORY_CARD_AD_SHOW = "home_story_card_ad_show";

        /**
         * p2p引擎绑定下载服务失败
         */
        String P2P_BIND_DOWNLOAD_SERVICE_FAIL = "p2p_bind_download_service_fail";

        /**
         * 快速设置页，相册备份开启提示弹窗展示
         */
        String QUICK_SETTINGS_ALBUM_BACKUP_DIALOG_SHOW = "quick_settings_album_backup_dialog_show";

        /**
         * 快速设置页，相册备份开启提示弹窗给自己请假按钮点击
         */
        String QUICK_SETTINGS_ALBUM_BACKUP_DIALOG_CANCEL_CLICK = "quick_settings_album_backup_dialog_cancel_click";

        /**
         * 快速设置页，相册备份开启提示弹窗去上班按钮点击
         */
        String QUICK_SETTINGS_ALBUM_BACKUP_DIALOG_START_CLICK = "quick_settings_album_backup_dialog_start_click";

        /**
         * 快速设置页，通用版相册备份开启提示弹窗展示
         */
        String NEW_QUICK_SETTINGS_ALBUM_BACKUP_DIALOG_SHOW = "new_quick_settings_album_backup_dialog_show";

        /**
         * 快速设置页，通用版相册备份开启提示弹窗取消按钮点击
         */
        String NEW_QUICK_SETTINGS_ALBUM_BACKUP_DIALOG_CANCEL_CLICK = "new_quick_settings_album_backup_dialog_cancel_click";

        /**
         * 快速设置页，通用版相册备份开启提示弹窗确定按钮点击
         */
        String NEW_QUICK_SETTINGS_ALBUM_BACKUP_DIALOG_START_CLICK = "new_quick_settings_album_backup_dialog_start_click";

        /*
         * 备份界面，云空间中“空间管理”曝光
         */
        String CAPACITY_BAR_MANAGE_SPACE_SHOW = "capacity_bar_manage_space_show";

        /*
         * 备份界面，云空间中“空间管理”点击
         */
        String CAPACITY_BAR_MANAGE_SPACE_CLICK = "capacity_bar_manage_space_click";

        /*
         * 故事详情页触发有啊引导
         */
        String STORY_DETAIL_YOUA_GUIDE_CLICK = "story_detail_youa_guide_click";

        /*
         * 故事列表触发有啊引导
         */
        String STORY_LIST_YOUA_GUIDE_CLICK = "story_list_youa_guide_click";

        /*
         * 图片预览触发有啊引导
         */
        String IMAGE_PAGER_YOUA_GUIDE_CLICK = "image_pager_youa_guide_click";

        /*
         * 查看会员权益按钮展示
         */
        String VIP_RIGHT_BUTTON_SHOW = "vip_right_button_show";

        /*
         * 查看会员权益按钮点击
         */
        String VIP_RIGHT_BUTTON_CLICK = "vip_right_button_click";

        /*
         * 新建播放列表统计
         */
        String PLAY_LIST_CREATE = "play_list_create";

        /*
         * 播放列表进入编辑模式统计
         */
        String PLAY_LIST_EDIT_MODE = "play_list_edit_mode";

        /*
         * 播放列表内音频被点击一次就统计一次
         */
        String PLAY_LIST_PLAY_AUDIO = "play_list_play_audio";

        /*
         * 播放列表每打开一次播放列表详情页面就统计一次
         */
        String PLAY_LIST_OPEN_DETAIL_PAGE = "play_list_open_detail_page";

        /*
         * 打开音频列表页面
         */
        String AUDIO_PLAYER_OPEN_AUDIO_LIST = "audio_player_open_audio_list";

        /*
         * 在音频页面设置定时 闹钟 弹窗取消
         */
        String AUDIO_PLAYER_SET_ALARM_DIALOG_CANCEL = "audio_player_set_alarm_dialog_cancel";

        // 切换日夜间模式
        String SKIN_SWITCH_TO_DARK = "skin_switch_to_dark";
        /**
         * Second half of the day/night pair introduced by the comment above SKIN_SWITCH_TO_DARK.
         * Switching to day mode is counted under its own value, apart from switching to dark, so
         * each direction has its own total.
         */
        String SKIN_SWITCH_TO_DAY = "skin_switch_to_day";

        /**
         * 服务器没有下发视频转码的配置，但是该设备支持视频转码成功
         */
        String QUICK_SETTINGS_HAS_NO_VIDEO_COMPRESS_CONFIG_BUT_SUPPORT_VIDEO_COMPRESS = "quick_settings_has_no_video_compress_config_but_support_video_compress";

        /*
         * 首页最近使用展示一键打开入口
         */
        String HOME_PAGE_RECENT_SHOW_ONE_SWAN_INFO = "home_page_recent_show_one_swan_info";

        /*
         * 点击首页最近使用入口
         */
        String HOME_PAGE_RECENT_CLICK_OPEN_ONE_SWAN = "home_page_recent_click_open_one_swan";

        /*
         * 清理时点击P+ URL
         */
        String P2P_ASSISTANT_PMALL_URL_CLICK = "p2p_assistant_pmall_url_click";

        /*
         * 搜索列表出现阿拉丁卡片
         */
        String SEARCH_ALADDIN_SHOW_INFO = "search_aladdin_show_info";

        /*
         * P+ 启动详情页成功的次数
         */
        String OPEN_TRADE_PRODUCT_DETAIL_PAGE_BY_PCODE = "open_trade_product_detail_page_by_pcode";

        /*
         * 任务积分消息打开后跳转原生页面
         */
        String TASK_SCORE_MESSAGE_OPEN_TURN_NA = "task_score_message_open_turn_na";

        /*
         * 图片预览页分享提示展示
         */
        String IMAGE_PAGER_SHARE_TIP_SHOW = "image_pager_share_tip_show";

        /*
         * 通过故事详情页进入分享引导弹窗
         */
        String IMAGE_PAGER_SHARE_FROM_STORY = "image_pager_share_from_story";

        /*
         * 弹出应用账号选择弹窗
         */
        String LAUNCH_APP_ACCOUNT_DIALOG = "launch_app_account_dialog";

        /*
         * 新反馈入口展示
         */
        String SHOW_NEW_FEED_BACK = "show_new_feed_back";

        /*
         * 点击添加到播放列表按钮
         */
        String ADD_TO_PLAY_LIST_BUTTON_CLICK = "add_to_play_list_button_click";

        /*
         * 选择添加到播放列表按钮
         */
        String SELECT_ADD_TO_PLAY_LIST_BUTTON_CLICK = "select_add_to_play_list_button_click";

        /*
         * 音频超过1000个的用户数
         */
        String AUDIO_NUMBER_OVER_1000 = "audio_number_over_1000";

        /*
         * 点击音频编辑模式中更多按钮
         */
        String AUDIO_EDIT_MORE_CLICK = "audio_edit_more_click";

        /*
         * 音频编辑添加到播放列表功能
         */
        String EDIT_ADD_TO_PLAY_LIST = "edit_add_to_play_list";

        /*
         * 删除音频播放列表功能
         */
        String DELETE_AUDIO_PLAY_LIST = "delete_audio_play_list";


        /**
         * 好友界面加好友引导push点击
         */
        String ADD_FRIEND_PUSH_CLICK = "add_friend_push_click";


        /**
         * 书架更多图标点击
         */
        String NOVEL_SHELF_MORE_CLOCK = "novel_shelf_more_clock";

        /**
         * 书架空页面的展示
         */
        String NOVEL_SHELF_EMPTY_PAGE_SHOW = "novel_shelf_empty_page_show";

        /**
         * 书架空页面添加小说点击
         */
        String NOVEL_SHELF_EMPTY_PAGE_ADD_NOVEL_CLOCK = "novel_shelf_empty_page_add_novel_clock";

        /**
         * 书架搜索框点击
         */
        String NOVEL_SHELF_SEARCH_CLICK = "novel_shelf_search_click";

        /*
        *  时间线菜单添加至桌面的次数
        */
        String ALBUM_TIMELINE_MORE_ADD_SHORTCUT = "album_timeline_more_add_shortcut";

        /**
         * 通过桌面快捷方式启动时间线
         */
        String ALBUM_TIMELINE_ACTIVITY_FROM_SHORTCUT = "album_timeline_activity_from_shortcut";
        /**
         * 我的书架-本地小说点击
         */
        String OPEN_LOCAL_NOVEL_CLICK = "open_local_novel_click";
        /**
         * 我的书架-云端小说点击
         */
        String OPEN_CLOUD_NOVEL_CLICK = "open_cloud_novel_click";
        /**
         * 我的书架-本地云端点击
         */
        String OPEN_CLOUD_AND_LOCAL_NOVEL_CLICK = "open_cloud_and_local_novel_click";
        /**
         * 书架加小说-本地小说tab下点击添加
         */
        String ADD_LOCAL_NOVEL_CLICK = "add_local_novel_click";
        /**
         * 书架加小说-本地小说tab下点击多选添加
         */
        String ADD_LOCAL_NOVEL_MULTIPLE_CLICK = "add_local_novel_multiple_click";
        /**
         * 书架加小说-本地小说tab没有小说文件的曝光
         */
        String ADD_LOCAL_NOVEL_SHOW_EMPTY = "add_local_novel_show_empty";
        /**
         * 书架加小说-云端小说tab下点击添加
         */
        String ADD_NETDISK_NOVEL_CLICK = "add_netdisk_novel_click";
        /**
         * 书架加小说-云端小说tab下点击多选添加
         */
        String ADD_NETDISK_NOVEL_MULTIPLE_CLICK = "add_netdisk_novel_multiple_click";
        /**
         * 书架加小说-云端小说tab没有小说文件的曝光
         */
        String ADD_NETDISK_NOVEL_SHOW_EMPTY = "add_netdisk_novel_show_empty";

        /**
         * 通过pcode打开音专页面。
         */
        String OPEN_ALBUM_OR_PRODUCT_DETAIL_PAGE_BY_PCODE = "open_album_or_product_detail_page_by_pcode";

        /**
         * 通过pcode打开商铺页面。
         */
        String OPEN_STORE_DETAIL_PAGE_BY_PCODE = "open_store_detail_page_by_pcode";

        /**
         * This key carries no description. The recorded event is identified only by the string
         * "similarity_open", so the value must stay as written for its counts to continue under
         * the same key.
         */
        String SIMILARITY_OPEN = "similarity_open";

        /**
         * Separate key from SIMILARITY_OPEN just above, with its own value. Events recorded here
         * never add to the "similarity_open" total.
         */
        String SIMILARITY_FILTER_IMAGES = "similarity_filter_images";

        /*
        * 点击vast 视频乐投按钮
        */
        String VAST_VIDEO_DLNA_CLICK = "vast_video_dlna_click";

        /*
        * vast页面DLNA设备空
        */
        String VAST_DLNA_RENDER_EMPTY = "vast_dlna_render_empty";

        /*
        * vast页面DLNA设备列表
        */
        String VAST_DLNA_RENDER_LIST = "vast_dlna_render_list";

        /**
         * 显示"可投屏给电视进行播放"
         */
        String VAST_DLNA_SHOW_DLNA_PROMPT_DIALOG = "vast_dlna_show_dlna_prompt_dialog";
        /**
         * 显示选择投屏页面
         */
        String VAST_DLNA_SHOW_DEVICE_LIST_DIALOG = "vast_dlna_show_device_list_dialog";
        /**
         * 点击投屏页面的<确认>按钮
         */
        String VAST_DLNA_CLICK_DEVICE_LIST_DIALOG_OK_BUTTON = "vast_dlna_click_device_list_dialog_ok_button";
        /**
         * 点击投屏页面的<取消>按钮
         */
        String VAST_DLNA_CLICK_DEVICE_LIST_DIALOG_CANCEL_BUTTON = "vast_dlna_click_device_list_dialog_cancel_button";


        /**
         * 小说阅读器--进入目录页次数
         */
        String NOVEL_READER_CONTENTS_SHOW = "novel_reader_contents_show";


        /**
         * 小说阅读器--进入目录点击部分次数
         */
        String NOVEL_READER_CONTENTS_CLICK = "novel_reader_contents_click";


        /**
         * 小说阅读器--书签tab点击次数
         */
        String NOVEL_READER_BOOKMARK_TAB_CLICK = "novel_reader_bookmark_tab_click";


        /**
         * 小说阅读器--目录页点击添加书签次数
         */
        String NOVEL_READER_BOOKMARKS_CLICK = "novel_reader_bookmarks_click";


        /**
         * 小说阅读器--中间菜单“开启自动翻页”按钮点击次数
         */
        String NOVEL_READER_MORE_AUTO_TRANS_CLICK = "novel_reader_more_auto_trans_click";


        /**
         * 小说阅读器--全文搜索按钮点击次数
         */
        String NOVEL_READER_MORE_FULL_SEARCH_CLICK = "novel_reader_more_full_search_click";


        /**
         * 小说阅读器--日/夜间按钮点击次数
         */
        String NOVEL_READER_DAY_OR_NIGHT_MODE_CLICK = "novel_reader_day_or_night_mode_click";


        /**
         * 小说阅读器--护眼模式按钮点击次数
         */
        String NOVEL_READER_EYE_PEOTECTION_MODE_CLICK = "novel_reader_eye_peotection_mode_click";


        /**
         * 小说阅读器--更多设置点击次数
         */
        String NOVEL_READER_SETTING_CLICK = "novel_reader_setting_click";


        /**
         * 小说阅读器--设置页“放大字号”点击次数
         */
        String NOVEL_READER_SETTING_PLUS_TEXT_SIZE_CLICK = "novel_reader_setting_plus_text_size_click";


        /**
         * 小说阅读器--设置页“缩小字号”点击次数
         */
        String NOVEL_READER_SETTING_REDUCE_TEXT_SIZE_CLICK = "novel_reader_setting_reduce_text_size_click";


        /**
         * 小说阅读器--设置页“行间距”点击次数
         */
        String NOVEL_READER_SETTING_SPACING_CLICK = "novel_reader_setting_spacing_click";


        /**
         * 小说阅读器--设置页"亮度"拖动次数
         */
        String NOVEL_READER_SETTING_BRIGHTNESS_BAR_SLIDING = "novel_reader_setting_brightness_bar_sliding";


        /**
         * 小说阅读器--设置页"背景色"点击次数
         */
        String NOVEL_READER_SETTING_BACKGROUND_CLICK = "novel_reader_setting_background_click";


        /**
         * 小说阅读器--设置页"按照百分比阅读"点击次数
         */
        String NOVEL_READER_SETTING_READ_PERCENT_CLICK = "novel_reader_setting_read_percent_click";


        /**
         * 我的书架-书架页面显示
         */
        String NOVEL_SHELF_SHOW = "novel_shelf_show";
        /**
         * 我的书架-小说列表点击
         */
        String NOVEL_SHELF_NOVEL_CLICK = "novel_shelf_novel_click";

        /**
         * 我的书架-小说列表点击:本地
         */
        String NOVEL_SHELF_LOCAL_NOVEL_CLICK = "novel_shelf_local_novel_click";

        /**
         * 我的书架-小说列表点击:云端
         */
        String NOVEL_SHELF_CLOUD_NOVEL_CLICK = "novel_shelf_cloud_novel_click";

        /**
         * 我的书架-编辑-分享点击
         */
        String NOVEL_SHELF_EDIT_SHARE_CLICK = "novel_shelf_edit_share_click";

        /**
         * 我的书架-编辑-上传点击
         */
        String NOVEL_SHELF_EDIT_UPLOAD_CLICK = "novel_shelf_edit_upload_click";

        /**
         * 我的书架-编辑-重命名点击
         */
        String NOVEL_SHELF_EDIT_RENAME_CLICK = "novel_shelf_edit_rename_click";

        /**
         * 我的书架-编辑-删除点击
         */
        String NOVEL_SHELF_EDIT_REMOVE_CLICK = "novel_shelf_edit_remove_click";

        /**
         * 书架页右下角的加小说点击
         */
        String NOVEL_ADD_BTN_CLICK = "novel_add_btn_click";

        /**
         * 书架加本地小说页本地tab的点击
         */
        String NOVEL_ADD_LOCAL_BTN_CLICK = "novel_add_local_btn_click";

        /**
         * 书架加本地小说页云端tab的点击
         */
        String NOVEL_ADD_NETDISK_BTN_CLICK = "novel_add_netdisk_btn_click";

        /*
        * 透传隐私空间体验包packageId 展示
        */
        String HIDDEN_QUOTA_GUIDE_PAY_SHOW = "hidden_quota_guide_pay_show";
        /*
        * 透传隐私空间体验包packageId 点击
        */
        String HIDDEN_QUOTA_GUIDE_PAY_CLICK = "hidden_quota_guide_pay_click";
        /*
        * 透传隐私空间体验包packageId 支付成功
        */
        String HIDDEN_QUOTA_GUIDE_PAY_SUCCEED = "hidden_quota_guide_pay_succeed";

        /*
        * 隐私空间容量小时，弹出补充补充隐私空间容量弹窗展示
        */
        String HIDDEN_QUOTA_POP_SHOW = "hidden_quota_pop_show";
        /*
        * 弹出补充隐私空间容量弹窗点击购买按钮
        */
        String HIDDEN_QUOTA_POP_CLICK = "hidden_quota_pop_click";
        /*
        * 弹出补充隐私空间容量弹窗支付大于0元并支付成功
        */
        String HIDDEN_QUOTA_POP_PAY_SUCCEED = "hidden_quota_pop_pay_succeed";

        /*
        * 试用码界面
        * 点击使用按钮
        */
        String PROBATIONARY_GUIDE_USE_CLICK = "probationary_guide_use_click";

        /*
        * 试用码界面
        * 当前流量使用，关闭按钮
        */
        String PROBATIONARY_GUIDE_RUNNING_CLOSE = "probationary_guide_running_close";

        /**
         * 小说阅读器-阅读器单次时长百分比
         */
        String READER_DURATION_PER_TIME = "reader_duration_per_time";
        /**
         * 小说阅读器-阅读器单次阅读时长在0-1分钟
         */
        String READER_DURATION_BETWEEN_0_AND_1_MIN = "reader_duration_between_0_and_1_min";
        /**
         * 小说阅读器-阅读器单次阅读时长在1-5分钟
         */
        String READER_DURATION_BETWEEN_1_AND_5_MINS = "reader_duration_between_1_and_5_mins";
        /**
         * 小说阅读器-阅读器单次阅读时长在5-10分钟
         */
        String READER_DURATION_BETWEEN_5_AND_10_MINS = "reader_duration_between_5_and_10_mins";
        /**
         * 小说阅读器-阅读器单次阅读时长在10-30分钟
         */
        String READER_DURATION_BETWEEN_10_AND_30_MINS = "reader_duration_between_10_and_30_mins";
        /**
         * 小说阅读器-阅读器单次阅读时长在30-60分钟
         */
        String READER_DURATION_BETWEEN_30_AND_60_MINS = "reader_duration_between_30_and_60_mins";
        /**
         * 小说阅读器-阅读器单次阅读时长大于1小时
         */
        String READER_DURATION_MORE_THAN_60_MINS = "reader_duration_more_than_60_mins";

        /**
         * 小说阅读器-阅读器-点击“添加至书架”
         */
        String READER_CLICK_ADD_SHELF = "reader_click_add_shelf";

        /**
         * 小说阅读器-阅读器-点击“移除书架”
         */
        String READER_CLICK_MOVE_SHELF = "reader_click_move_shelf";


        /**
         * 小说阅读器-阅读器-点击“更多”更多设置
         */
        String READER_CLICK_MORE_READER = "reader_click_more_reader";

        /**
         * 书架上小说列表变成网格或列表类型的切换。
         */
        String SWITCH_SHELF_VIEW = "switch_shelf_view";

        /**
         * 点击开启阅读按钮或小说条目到阅读器activity
         */
        String GO_TO_BDREADER_ACTIVITY = "go_to_bdreader_activity";

        /**
         * 阅读器上下文阅读结束展示
         */
        String SHOW_NOVEL_CONTEXT_OVER = "show_novel_context_over";

        /**
         * 打开阅读器成功或失败
         */
        String OPEN_BDREADER_FAILED_OR_SUCESSED = "open_bdreader_failed_or_sucessed";

        /**
         * 视频播放页点击切换视频次数
         */
        String VIDEO_PLAYING_PAGE_SWITCH_VIDEO = "video_playing_page_switch_video";

        /**
         * 用户点击音圈，进入音频详情页
         */
        String ENTER_AUDIO_PLAYER_FROM_AUDIO_CIRCLE = "enter_audio_player_from_audio_circle";
        /**
         * 用户拖动音圈
         */
        String MOVE_AUDIO_CIRCLE = "move_audio_circle";
        /**
         * 用户单击音圈播放按钮
         */
        String CLICK_AUDIO_CIRCLE_PLAY_BTN = "click_audio_circle_play_btn";

        /**
         * 乐投 展示悬浮按键
         */
        String VAST_DLNA_SHOW_CONTROLLER_ACTIVITY = "vast_dlna_show_controller_activity";

        /**
         * 乐投 设置电视url成功
         */
        String VAST_DLNA_SET_DEVICE_URL_SUCCESS = "vast_dlna_set_device_url_success";
        /**
         * 乐投 设置电视url失败
         */
        String VAST_DLNA_SET_DEVICE_URL_FAIL = "vast_dlna_set_device_url_fail";

        /**
         * 乐投 电视播放成功
         */
        String VAST_DLNA_PLAY_SUCCESS = "vast_dlna_play_success";

        /**
         * 乐投 电视播放失败
         */
        String VAST_DLNA_PLAY_FAIL = "vast_dlna_play_fail";
        /**
         * 乐投 电视暂停成功
         */
        String VAST_DLNA_PAUSE_SUCCESS = "vast_dlna_pause_success";
        /**
         * 乐投 电视暂停失败
         */
        String VAST_DLNA_PAUSE_FAIL = "vast_dlna_pause_fail";
        /**
         * 乐投 电视关闭成功
         */
        String VAST_DLNA_STOP_SUCCESS = "vast_dlna_stop_success";
        /**
         * 乐投 电视关闭失败
         */
        String VAST_DLNA_STOP_FAIL = "vast_dlna_stop_fail";
        /**
         * 乐投 点击播放按钮
         */
        String VAST_DLNA_CLICK_PLAY = "vast_dlna_click_play";
        /**
         * 乐投 点击暂停按钮
         */
        String VAST_DLNA_CLICK_PAUSE = "vast_dlna_click_pause";
        /**
         * 乐投 点击增大音量按钮
         */
        String VAST_DLNA_CLICK_VOLUME_UP = "vast_dlna_click_volume_up";
        /**
         * 乐投 点击降低音量按钮
         */
        String VAST_DLNA_CLICK_VOLUME_DOWN = "vast_dlna_click_volume_down";
        /**
         * 乐投 调整播放进度增大按钮
         */
        String VAST_DLNA_CLICK_SEEK_UP = "vast_dlna_click_seek_up";
        /**
         * 乐投 调整播放进度减小按钮
         */
        String VAST_DLNA_CLICK_SEEK_DOWN = "vast_dlna_click_seek_down";
        /**
         * 乐投 用户拖动进度条
         */
        String VAST_DLNA_TRACK_SEEK_BAR = "vast_dlna_track_seek_bar";

        /**
         * 从系统通知栏点击进入分享列表
         */
        String CLOUDP2P_SHARELIST_CLICK_SYSTEM_NOTIFICATION = "cloudp2p_sharelist_click_system_notification";

        /**
         * 从系统通知栏点击进入群聊天
         */
        String CLOUDP2P_CONVERSATION_CLICK_SYSTEM_NOTIFICATION = "cloudp2p_conversation_click_system_notification";

        /**
         * 扫描群二维码进群聊页面
         */
        String CLOUDP2P_SCAN_GROUP_QR_CODE = "cloudp2p_scan_group_qr_code";

        /**
         * 点击入群按钮加入群聊
         */
        String CLOUDP2P_CLICK_JOIN_GROUP_BTN = "cloudp2p_click_join_group_btn";

        /**
         * 网页群二维码扫码成功统计
         */
        String CLOUDP2P_ADD_GROUP_FROM_WAP = "cloudp2p_add_group_from_wap";

        /**
         * 网页个人二维码扫码成功统计
         */
        String CLOUDP2P_ADD_FRIEND_FROM_WAP = "cloudp2p_add_friend_from_wap";

        /*
        *隐私空间容量不足引导弹窗显示
        */
        String FILELIST_HIDDEN_QUOTA_SHOW = "filelist_hidden_quota_show";

        /*
        *隐私空间容量不足引导弹窗确定点击
        */
        String FILELIST_HIDDEN_QUOTA_CLICK = "filelist_hidden_quota_click";

        /*
        *隐私空间容量不足弹窗成功显示隐私空间
        */
        String HIDDEN_QUOTA_PAGE_SHOW = "hidden_quota_page_show";

        /**
         * 在隐私密码首次输入页面成功显示隐私空间。
         */
        String HIDDEN_QUOTA_USE = "hidden_quota_use";

        /*
        * 退出时加入书架聚合页点击下次再说按钮
        */
        String EXIT_READER_ADD_SHELF_DIALOG_SHOW_NEXT_CLICK = "exit_reader_add_shelf_dialog_show_next_click";

        /*
        * PDF/ppt预览超过免费转换大小展示
        */
        String SHELF_PREVIEW_OVER_SIZE_DIALOG_SHOW = "shelf_preview_over_size_dialog_show";

        /*
        * PDF/ppt预览超过免费转换大小弹窗提示开通会员点击
        */
        String SHELF_PREVIEW_DIALOG_ALERT_OPEN_CLICK = "shelf_preview_dialog_alert_open_click";

        /*
        * PDF/ppt预览超过免费转换大小弹窗提示敬请期待点击
        */
        String SHELF_PREVIEW_DIALOG_WAITFOR_NEXT_VERSION_CLICK = "shelf_preview_dialog_waitfor_next_version_click";

        /*
        * 关闭service-novel
        */
        String SERVICE_NOVEL_CLOSE_CLICK = "service_novel_close_click";

        /*
        * 关闭service-audio
        */
        String SERVICE_AUDIO_CLOSE_CLICK = "service_audio_close_click";

        /*
        * 关闭service-video
        */
        String SERVICE_VIDEO_CLOSE_CLICK = "service_video_close_click";

        /**
         * 拍照翻译识别图片成功
         */
        String DISCERN_IMAGE_SUCCESS = "discern_image_success";

        /**
         * 视频播放p2p启动出错次数
         */
        String VIDEO_PLAY_P2P_START_ERROR = "video_play_p2p_start_error";

        /**
         * 网盘内wap搜索结果页点击次数统计
         */
        String NETDISK_SEARCH_CLICK = "netdisk_search_click";

        /**
         * 网盘内wap搜索结果页点击条目次数统计
         */
        String NETDISK_SEARCH_RESULT_CLICK = "netdisk_search_result_click";

        /**
         * 互联网搜索入口点击次数
         */
        String WEB_SEARCH_CLICK = "bai_du_search_click";

        /**
         * 互联网搜索更多点击统计
         */
        String WEB_SEARCH_MORE_CLICK = "bai_du_search_more_click";

        /**
         * 互联网搜索中复制粘贴次数统计
         */
        String WEB_SEARCH_COPY_VISIT_RESTORE = "bai_du_search_copy_visit_restore";

        /**
         * 互联网搜索web条目展示统计
         */
        String WEB_SEARCH_RESULT_COUNT = "bai_du_search_result_count";


        /**
         * 商业下载，试用提速
         */
        String BUSINESS_DOWNLOAD_PROBATIONARY_SPEED = "business_download_probationary_speed";

        /**
         * 新书架合法书源点击
         */
        String NOVEL_SHELF_LEGAL_NOVEL_CLICK = "novel_shelf_legal_novel_click";

        /**
         * 从新书架、外部 -》阅读器页面统计
         */
        String BOOK_READER_OPEN_FROM = "book_reader_open_from";

        /**
         * PMALL 打开pmall 小说页面
         */
        String OPEN_PMALL_NOVEL_CLICK = "open_pmall_novel_click";

        /**
         * 从首页进入我的精选集。
         */
        String ENTER_MY_ALBUM = "enter_my_album";

        /**
         * 出现本地精选集入口。
         */
        String SHOW_LOCAL_ALBUM_ENTRANCE = "show_local_album_entrance";

        /**
         * 从空状态下点击进入本地精选集。
         */
        String CLICK_ENTER_LOCAL_ALBUM = "click_enter_local_album";

        /**
         * 点击首页左上角按钮我的精选。
         */
        String CLICK_MY_FEATURED = "click_my_featured";

        /**
         * 通过删除控件删除精选集
         */
        String LOCAL_ALBUM_LIST_DELETE_CLICK = "local_album_list_delete_click";

        /**
         * 本地精选页面点击创建按钮
         */
        String LOCAL_ALBUM_LIST_CREATE_CLICK = "local_album_list_create_click";

        /**
         * 精选集进入预览页
         */
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_CLICK = "local_album_list_image_preview_click";


        /**
         * 用户单击音圈暂停按钮
         */
        String CLICK_AUDIO_CIRCLE_PAUSE_BTN = "click_audio_circle_pause_btn";

        /**
         * 用户单击音圈关闭按钮
         */
        String CLICK_AUDIO_CIRCLE_CLOSE_BTN = "click_audio_circle_close_btn";

        /*
         * 跳到第三方app下载小说
         */
        String JUMP_TO_THIRD_PARTY_APP = "jump_to_third_party_app";


        /*
        * 上传小说
        */
        String NOVEL_UPLOAD_CLICK = "novel_upload_click";

        /**
         * 长连接成功统计
         */
        String SOCKET_CONNECT_SUCCESS = "socket_connect_success";

        /**
         * 长连接失败统计
         */
        String SOCKET_CONNECT_FAIL = "socket_connect_fail";

        /**
         * 长连接推送数据超出容量
         */
        String SOCKET_PUSH_DATA_BEYOND_CAPACITY = "socket_push_data_beyond_capacity";

        /**
         * 加链接页面展示
         */
        String CHAIN_VERIFY_PAGE_SHOW = "chain_verify_page_show";


        /**
         * 加链接点击发送
         */
        String CHAIN_VERIFY_PAGE_SEND_CLICK = "chain_verify_page_send_click";

        /**
         * 加链接直接添加
         */
        String CHAIN_VERIFY_PAGE_ADD_CLICK = "chain_verify_page_add_click";

        /**
         * 添加验证信息展示
         */
        String CHAIN_DETAIL_INFO_PAGE_SHOW = "chain_detail_info_page_show";


        /**
         * 添加验证信息点击发送
         */
        String CHAIN_DETAIL_INFO_PAGE_SEND_CLICK = "chain_detail_info_page_send_click";

        /**
         * 添加验证信息点击添加
         */
        String CHAIN_DETAIL_INFO_PAGE_ADD_CLICK = "chain_detail_info_page_add_click";

        // 点击添加好友发起聊天
        String CLICK_P2P_CHATTING = "click_p2p_chatting";
        // 点击好友聊天界面底部快捷键的独享按钮
        String CLICK_P2P_SHARE_FILE_BUTTON = "click_p2p_share_file_button";

        // 点击群聊发起聊天
        String CLICK_GROUP_CHATTING = "click_group_chatting";
        // 点击群聊天界面底部快捷键的独享按钮
        String CLICK_GROUP_SHARE_FILE_BUTTON = "click_group_share_file_button";

        // 展示朋友聊天页面
        String SHOW_PAGE_P2P_CONVERSATION = "show_page_p2p_conversation";

        // 展示群聊天页面
        String SHOW_PAGE_GROUP_CONVERSATION = "show_page_group_conversation";

        /**
         * 在新版设置页面点击进入相册备份首页 or 强制跳转
         * 此位点记录用户在设置页面点击【相册备份】项或用户在设置页面设置备份被迫跳转的次数
         */
        String ENTER_BACKUP_SETTING = "enter_backup_setting";

        /**
         * 用户点击是否进入相册备份首页警告弹窗出现
         * 备份新版本中，点击设置页面的相册备份需要先弹出警告框再进入备份首页
         * 此位点记录警告弹窗出现的次数
         */
        String ENTER_BACKUP_SETTING_VERIFY_DIALOG = "enter_backup_setting_verify_dialog";

        /**
         * 用户在是否进入相册备份首页的弹窗中点击确定
         * 备份新版本中，用户在点击设置页面的相册备份会弹出警告框提示并询问是否进入相册备份首页，用户选择后记录此位点
         * 用户最终选择进入到备份首页的次数
         */
        String ENTER_BACKUP_SETTING_VERIFY_DIALOG_CLICK_OK = "enter_backup_setting_verify_dialog_click_ok";

        /*
        * 加入书架弹窗展示
        */
        String EXIT_READER_ADD_SHELF_DIALOG_SHOW = "exit_reader_add_shelf_dialog_show";

        /*
        * 加入书架弹窗加入书架点击
        */
        String EXIT_READER_ADD_SHELF_DIALOG_CLICK = "exit_reader_add_shelf_dialog_click";

        /*
        * 加入书架弹窗不再提醒点击
        */
        String EXIT_READER_ADD_SHELF_DIALOG_NO_MORE_REMINDERS_CLICK = "exit_reader_add_shelf_dialog_no_more_reminders_click";

        //点击群组详情页的入群按钮
        String SEARCH_RESULT_JOIN_GROUP_CLICK = "search_result_join_group_click";

        //点击群组详情页面的聊天按钮。
        String SEARCH_RESULT_GROUP_SEND_MESSAGE_CLICK = "search_result_group_send_message_click";

        //显示群主页的次数
        String GROUP_HOME_PAGE_SHOW = "group_home_page_show";

        /**
         * Sits with the group keys that follow GROUP_HOME_PAGE_SHOW but has no description of its
         * own. Its value is distinct from the other group keys, so it is counted apart from them.
         */
        String GROUP_MEMBERS_ADD_MEMBER = "group_members_add_member";

        /**
         * Group-creation key with its own value. It does not share a total with
         * CREATE_GROUP_QRCODE_CLICK below, even though both values start with "create_group".
         */
        String CREATE_GROUP_OK_CLICK = "create_group_ok_click";

        /**
         * Separate from CREATE_GROUP_OK_CLICK above. The two values differ, so each is counted on
         * its own.
         */
        String CREATE_GROUP_QRCODE_CLICK = "create_group_qrcode_click";


        /**
         * 文件列表页点击阅读小说
         */
        String FILE_LIST_OPEN_NOVEL = "file_list_open_novel";


        /**
         * 新版搜索页分享tab阅读小说
         */
        String SHARE_LIST_OPEN_NOVEL = "share_list_open_novel";


        /**
         * 新版搜索页我的网盘tab阅读小说
         */
        String SEARCH_LIST_OPEN_NOVEL = "search_list_open_novel";


        /**
         * 保险箱页阅读小说
         */
        String SAFEBOX_LIST_OPEN_NOVEL = "safebox_list_open_novel";

        /**
         * 传输页阅读小说
         */
        String TRANSFER_LIST_OPEN_NOVEL = "transfer_list_open_novel";


        /**
         * 传输页最近阅读小说
         */
        String RECENT_LIST_OPEN_NOVEL = "recent_list_open_novel";


        /**
         * 传输页朋友阅读小说
         */
        String FRIEND_P2P_OPEN_NOVEL = "friend_p2p_open_novel";


        /**
         * 传输页朋友群组阅读小说
         */
        String FRIEND_GROUP_OPEN_NOVEL = "friend_group_open_novel";


        /**
         * 文档列表页阅读小说
         */
        String DOCUMENT_LIST_OPEN_NOVEL = "document_list_open_novel";


        /*
        * 进入书城页面
        */
        String NOVEL_BOOK_STORE_CLICK = "novel_book_store_click";

        /*
        * 书架上小说管理类型的切换
        */
        String SWITCH_MANAGER_SHELF_VIEW = "switch_manager_shelf_view";

        /**
         * 点击播放器的字幕的次数
         */
        String VIDEO_SUBTITLE_ITEM_CLICKED = "video_subtitle_item_clicked";

         /**
         * 链分享选项无提取码
         */
        String CHAIN_NO_EXTRACTION_CODE = "chain_no_extraction_code";

        /**
         * 链分享选项无验证方式
         */
        String CHAIN_NO_VERIFY_CODE = "chain_no_verify_code";


        /**
         * 小说阅读器-阅读器-点击“开启书架”
         */
        String READER_CLICK_OPEN_SHELF = "reader_click_open_shelf";

        /**
         * 视频播放界面所有来源的完整视频播放总数size
         */
        String VIDEO_SOURCE_FROM_ALL = "video_source_from_all";

        /**
         * 视频播放界面来源小于1分钟完整视频播放总数size
         */
        String VIDEO_SOURCE_FROM_LESS_THAN_ONE_MINUTE = "video_source_from_less_than_one_minute";

        /**
         * 视频播放界面来源小于10分钟完整视频播放总数size
         */
        String VIDEO_SOURCE_FROM_LESS_THAN_TEN_MINUTE = "video_source_from_less_than_ten_minute";

        /**
         * 视频播放界面来源大于10分钟完整视频播放总数size
         */
        String VIDEO_SOURCE_FROM_MORE_THAN_TEN_MINUTE = "video_source_from_more_than_ten_minute";

        /*
        * 添加关注页搜索框点击
        */
        String ADD_FOLLOW_PAGE_SEARCH_LABEL_BTN_CLICK = "add_follow_page_search_label_btn_click";

        /**
         * 图片预览界面“详情”按钮的点击次数
         */
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_DETAIL_CLICK = "local_album_list_image_preview_detail_click";

        /** 在精选页面的图片预览页按删除按钮的次数 */
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_DELETE_CLICK = "local_album_list_image_preview_delete_click";

        /** 在精选页面的图片预览页按创建按钮的次数 */
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_CREATE_CLICK = "local_album_list_image_preview_create_click";

        /*
        *地图小程序入口展示的次数
        */
        String MAP_MIN_PROGRAM_ENTRANCE_SHOW = "map_min_program_entrance_show";

        /*
        *点击地图小程序入口的次数
        */
        String MAP_MIN_PROGRAM_ENTRANCE_CLICK = "map_min_program_entrance_click";

        /*
        * 备份一下 引导
        * 点击时光列表引导
        */
        String ALBUM_CLASSIFICATION_FRAGMENT_BACKUP_CLICK = "album_classification_fragment_backup_click";

        /*
        * 备份一下 引导
        * 点击时光故事引导
        */
        String ALBUM_STORY_FRAGMENT_BACKUP_CLICK = "album_story_fragment_backup_click";

        /*
        * 有啊引导
        * 点击头部有啊引导
        */
        String ALBUM_YIKE_GUIDE_HEADER_CLICK = "album_yike_guide_header_click";

        /*
        * 有啊引导
        * 关闭头部有啊引导
        */
        String ALBUM_YIKE_GUIDE_CLOSE_CLICK = "album_yike_guide_close_click";

        /**
         * 音频点播放成功
         */
        String AUDIO_PLAY_SUCCESS = "audio_play_success";

        /**
         * 根据视频长度设界定点：大于10分钟，小于10分钟，从播放时长做两个界定点
         * 播放大于10分钟视频的用户
         */
        String VIDEO_PLAY_MORE_THAN_TEN_MINUTES_USER = "video_play_more_than_ten_minutes_user";

        /**
         * 播放大于10分钟视频总时长
         */
        String VIDEO_PLAY_MORE_THAN_TEN_MINUTES_DURATION = "video_play_more_than_ten_minutes_duration";

        /**
         * 保存播放大于10分钟视频到网盘个数
         */
        String SAVE_MORE_THAN_TEN_MINUTES_VIDEO_NUMS = "save_more_than_ten_minutes_video_nums";

        /**
         * 触发质量引导次数
         */
        String VIDEO_QUALITY_GUIDE_SHOW_COUNT = "video_quality_guide_show_count";


        /**
         * 点击立即开通按钮次数
         */
        String VIDEO_QUALITY_BUY_SVIP_CLICK = "video_quality_buy_svip_click";

        /**
         * Distinct from VIDEO_SHOW_CARTON_TO_SVIP further down. That key has the value
         * "video_show_carton_to_svip" and a description of when its button appears, while this
         * value has no "video_show" prefix. Events recorded under one never add to the other.
         */
        String CARTON_TO_SVIP = "carton_to_svip";

        /**
         * 搜索标签页展示次数
         */
        String SEARCH_LABEL_PAGE_SHOW_COUNT = "search_label_page_show_count";

        /**
         * 搜索标签页列表展现次数
         */
        String SEARCH_LABEL_PAGE_LIST_SHOW_COUNT = "search_label_page_list_show_count";

        /**
         * 复制群号行为
         */
        String GROUP_DETAIL_COPY_NUMBER_CLICK = "group_detail_copy_number_click";

        /**
         * 点击添加关注页点击搜索按钮次数
         */
        String ADD_FOLLOW_PAGE_SEARCH_CLICK = "add_follow_page_search_click";

        /**
         * 点击搜索页点击搜索按钮次数
         */
        String SEARCH_PAGE_SEARCH_CLICK = "search_page_search_click";

        /**
         * 点击添加关注页搜索按钮后的搜索结果页展示次数
         */
        String SEARCH_RESULT_PAGE_SHOW = "search_result_page_show";

        /**
         * 复制群号行为
         * 搜索页面
         */
        String GROUP_DETAIL_COPY_NUMBER_CLICK_2 = "group_detail_copy_number_click";

        /**
         * 搜索页有群名称,有昵称或者标签群用户数占昵称或者标签搜索页面总数的比例
         */
        String SEARCH_RESULT_CONTAINS_GROUP_USER = "search_result_contains_group_user";

        /**
         * 点击标签人物用户详情页添加好友
         */
        String SEARCH_RESULT_ADD_FRIEND_CLICK = "search_result_add_friend_click";

        /**
         * 点击标签人物用户详情页发送消息
         */
        String SEARCH_RESULT_FRIEND_SEND_MESSAGE_CLICK = "search_result_friend_send_message_click";


        /**
         * 消费端流量超限次数 -- 本次播放显示
         */
        String AUDIO_SHOW_FLOW_DIALOG_THIS_TIME_PLAY_COUNT = "audio_show_flow_dialog_this_time_play_count";


        /**
         * 消费端流量超限次数 -- 不再提醒显示
         */
        String AUDIO_SHOW_FLOW_DIALOG_CLOSE_PLAY_COUNT = "audio_show_flow_dialog_close_play_count";

        /**
         * 体验5次无限畅享流量后，展示“开通SVIP立即无限制畅享VIP视频”的文字按钮
         */
        String VIDEO_SHOW_CARTON_TO_SVIP = "video_show_carton_to_svip";

        /**文件列表页转属性**/
        String SHOW_FILELIST_TO_PROPERTY_COUNT = "show_filelist_to_property_count";
        /**
         * Belongs to the file-list property group named in the comment above
         * SHOW_FILELIST_TO_PROPERTY_COUNT. It forms a show/click pair with that key, with separate
         * values, so shows and clicks are counted apart.
         */
        String CLICK_FILELIST_TO_PROPERTY_COUNT = "click_filelist_to_property_count";

        /**普通转属性**/
        String SHOW_NORMAL_PROPERTY_COUNT = "show_normal_property_count";
        /**
         * Belongs to the normal property group named in the comment above
         * SHOW_NORMAL_PROPERTY_COUNT. The click value names "albumtimeline" while the show value
         * does not, so the pair cannot be matched by a shared stem in their values.
         */
        String CLICK_NORMAL_PROPERTY_TO_ALBUMTIMELINE_COUNT = "click_normal_property_to_albumtimeline_count";

        /**旅行转属性**/
        String CLICK_TRAVEL_PROPERTY_TO_ALBUMTIMELINE_COUNT = "click_travel_property_to_albumtimeline_count";

        /**宝宝转属性**/
        String CLICK_BABY_PROPERTY_TO_ALBUMTIMELINE_COUNT = "click_baby_property_to_albumtimeline_count";

        /**云备份中分类属性使用点击情况**/
        String CLICK_PROPERTY_TO_FILELIST_COUNT = "click_property_to_filelist_count";

        /**通用版相册备份设置页全选点击**/
        String COMMON_BACKUP_SETTING_SELECT_ALL_CLICK = "common_backup_setting_select_all_click";

        /**
         * 相册tab时间线页面，刷新头部卡片的展示
         */
        String SHOW_ALBUM_REFRESH_HEADER_CARD = "show_album_refresh_header_card";

        /**
         * 相册tab时间线页面，刷新头部卡片的点击
         */
        String CLICK_ALBUM_REFRESH_HEADER_CARD = "click_album_refresh_header_card";

        /**
         * 有啊关闭页tip弹窗展示
         */
        String ALBUM_YIKE_CLOSE_PAGE_DIALOG_SHOW = "album_yike_close_page_dialog_show";

        /**
         * 有啊关闭页tip弹窗确认按钮点击
         */
        String ALBUM_YIKE_CLOSE_PAGE_DIALOG_CONFIRM = "album_yike_close_page_dialog_confirm";

        /**
         * 有啊关闭页tip弹窗取消按钮点击
         */
        String ALBUM_YIKE_CLOSE_PAGE_DIALOG_CANCEL = "album_yike_close_page_dialog_cancel";

        /**
         * 首页 有啊分流页曝光
         */
        String HOMEPAGE_YIKE_BRANCH_SHOW = "homepage_yike_branch_show";

        /**
         * 首页 有啊分流页点击
         */
        String HOMEPAGE_YIKE_BRANCH_CLICK = "homepage_yike_branch_click";

        /**
         * 点击侧滑页面，有啊引导条出现
         */
        String TRANSFER_LIST_YOUA_GUIDE_SHOW = "transfer_list_youa_guide_show";

        /**
         * 点击有啊引导条
         */
        String TRANSFER_LIST_YOUA_GUIDE_CLICK = "transfer_list_youa_guide_click";

        /**
         * 关闭有啊引导条
         */
        String TRANSFER_LIST_YOUA_GUIDE_CLOSE = "transfer_list_youa_guide_close";

        /**
         * 点击网盘好友tab页搜索按钮点击次数。
         */
        String FRIEND_TAB_PAGE_CLICK_SEARCH_BOX = "friend_tab_page_click_search_box";

        /**
         * 在网盘好友tab搜索输入框输入内容后搜索点击次数。
         */
        String FRIEND_TAB_SEARCH_BOX_PAGE_INPUT_CLICK_SEARCH = "friend_tab_search_box_page_input_click_search";

        /**
         * 图片预览底部更多按钮的Tips首次展示
         */
        String IMAGE_PAGE_BOTTOM_MORE_TIPS_SHOW = "image_page_bottom_more_tips_show";

        /**
         * 相册引导页进入好友详情的次数
         */
        String GUIDE_NEWFRIEND_ENTRANCE = "guide_newfriend_entrance";

        /**
         * 设置相册引导页昵称个数
         */
        String GUIDE_SETNICKNAME_ENTRANCE = "guide_setnickname_entrance";


        /**
         * 用户信息页点击搜索标签的次数
         */
        String USER_INFO_PAGE_CLICK_SEARCH_LABEL = "user_info_page_click_search_label";

        /**
         * 音频列表页进入播放页次数
         */
        String AUDIO_SOURCE_FROM_PLAY_LISTS = "audio_source_from_play_lists";
        /**
         * 发现页专辑进入播放页次数
         */
        String AUDIO_SOURCE_FROM_FIND_PLAY_LISTS = "audio_source_from_find_play_lists";
        /**
         * 全部音频页进入播放页次数
         */
        String AUDIO_SOURCE_FROM_ALL_AUDIOS = "audio_source_from_all_audios";

        /**
         * H5书架调用打开新书架
         */
        String OPEN_NOVEL_SHELF_BY_HYBRID = "open_novel_shelf_by_hybrid";

        /**
         * H5书架调用打开新阅读器
         */
        String OPEN_NOVEL_READER_BY_HYBRID = "open_novel_reader_by_hybrid";

        /**
         * 小说阅读器--听书按钮点击次数
         */
        String NOVEL_READER_LISTEN_CLICK = "novel_reader_listen_click";

        /**
         * 小说阅读器--听书菜单点击次数
         */
        String NOVEL_READER_LISTEN_MENU_CLICK = "novel_reader_listen_menu_click";

        /**
         * 小说阅读器--切换音色点击次数
         */
        String NOVEL_READER_CHANGE_VOICE_CLICK = "novel_reader_change_voice_click";

        /**
         * 小说阅读器--开始听书时长
         */
        String NOVEL_READER_LISTEN_TIME = "novel_reader_listen_time";

        /**
         * 小说阅读器--切换音色
         */
        String NOVEL_READER_SELECT_VOICE_CLICK = "novel_reader_select_voice_click";

        /**
         * 小说阅读器--取消定时器
         */
        String NOVEL_READER_TIMER_CLOSE_CLICK = "novel_reader_timer_close_click";

        /**
         * 小说阅读器--后台听书
         */
        String NOVEL_READER_LISTEN_BACKGROUND = "novel_reader_listen_background";

        /**
         * 小说阅读器--复制
         */
        String NOVEL_READER_COPY = "novel_reader_copy";

        // 扫码一唤直接开启PC免密登录端
        String SWEEP_QR_CODE_UNLOCK_PC = "sweep_qr_code_unlock_pc";
        // 扫码一唤PC端操作成功
        String SWEEP_QR_CODE_UNLOCK_PC_SUCCESS = "sweep_qr_code_unlock_pc_success";
        // 扫码一唤PC端操作失败
        String SWEEP_QR_CODE_UNLOCK_PC_FAILED = "sweep_qr_code_unlock_pc_failed";

        // 完成页面加载
        String HYBRID_PERFORMANCE = "hybrid_performance";

        // hybrid_error_code类埋点
        String HYBRID_ERROR = "hybrid_error";

        /**
         * 全部分类页文件型总数点击
         */
        String CLASSIFICATION_ALL_THINGS_CLICK = "classification_all_things_click";

        /**
         * 全部分类页文件型item点击
         */
        String CLASSIFICATION_THING_ITEM_CLICK = "classification_thing_item_click";

        /**
         * 全部分类页列表item滚动
         */
        String CLASSIFICATION_ITEM_LIST_SCROLLED = "classification_item_list_scrolled";

        // 音频流量提示弹窗总共的展示次数
        String AUDIO_SHOW_FLOW_ALERT_DIALOG_COUNT = "audio_show_flow_alert_dialog_count";
        // 音频流量错误提示，点击开启设置页使用手机流量播放
        String CLICK_TO_OPEN_SETTING_PAGE_USE_PHONE_NETWORK_AUDIO_PLAY = "click_to_open_setting_page_use_phone_network_audio_play";
        // 音频流量错误提示，点击关闭设置页使用手机流量播放
        String CLICK_TO_CLOSE_SETTING_PAGE_USE_PHONE_NETWORK_AUDIO_PLAY = "click_to_close_setting_page_use_phone_network_audio_play";
        // 流量超限时，点击总是使用流量播放的次数
        String AUDIO_SHOW_FLOW_DIALOG_ALWAYS_PLAY_COUNT = "audio_show_flow_dialog_always_play_count";

        // 智能备份中点击备份tip上的整个布局，下同
        String AUTO_BACKUP_TIP_CLICK = "auto_backup_tip_click";

        /**
         * Per the comment above AUTO_BACKUP_TIP_CLICK, which says the same applies below, this is
         * another click on the smart-backup tip. It is recorded under its own value, not under
         * "auto_backup_tip_click".
         */
        String AUTO_BACKUP_TIP_QUESTION_CLICK = "auto_backup_tip_question_click";

        /**
         * Another smart-backup tip click covered by the comment above AUTO_BACKUP_TIP_CLICK. It
         * has a separate value, so it does not merge with the question or whole-layout clicks.
         */
        String AUTO_BACKUP_TIP_OK_CLICK = "auto_backup_tip_ok_click";

        /**
         * Last key in the smart-backup tip group covered by the comment above
         * AUTO_BACKUP_TIP_CLICK. It has its own value, apart from the three tip-click keys before
         * it.
         */
        String AUTO_BACKUP_VIEW_PROCESS_CLICK = "auto_backup_view_process_click";

        /**
         * APP表现智能化改版，应用页面打点。
         */
        String APP_BACKUP_PAGE_FILE_BACKUP_CLICK = "app_backup_page_file_backup_click";
        /**
         * APP表现智能化改版，应用页面点击文件备份打点。
         */
        String FILE_BACKUP_PAGE_OPEN_AUTO_BACKUP_CLICK = "file_backup_page_open_auto_backup_click";

        /**
         * 保存到我的网盘
         */
        String SAVE_TO_MY_NETDISK_IMAGE_COUNT = "save_to_my_netdisk_image_count";

        /**
         * Part of the save-to-my-netdisk group described above SAVE_TO_MY_NETDISK_IMAGE_COUNT,
         * split by file kind. Each kind has its own value, so a save recorded under one kind never
         * appears in another kind's total.
         */
        String SAVE_TO_MY_NETDISK_VIDEO_COUNT = "save_to_my_netdisk_video_count";

        /**
         * Save-to-my-netdisk key for the document kind, in the same per-kind split as the image
         * and video keys above.
         */
        String SAVE_TO_MY_NETDISK_DOC_COUNT = "save_to_my_netdisk_doc_count";

        /**
         * Save-to-my-netdisk key for the zip kind, in the same per-kind split as the keys above.
         */
        String SAVE_TO_MY_NETDISK_ZIP_COUNT = "save_to_my_netdisk_zip_count";

        /**
         * Save-to-my-netdisk key for the "other" kind, closing the per-kind split. Its value is
         * separate from the image, video, doc and zip values.
         */
        String SAVE_TO_MY_NETDISK_OTHER_COUNT = "save_to_my_netdisk_other_count";

        /**
         * 分享不同的Item
         */
        String SHARE_TO_DIFFERENT_ITEM = "share_to_different_item";

        /**
         * 文件列表页面-我接受的分享
         */
        String FILELIST_SHARE_TO_ME_DIRECTORY_CLICK = "filelist_share_to_me_directory_click";

        /**
         * 文件列表页面-我已分享
         */
        String FILELIST_MY_SHARE_DIRECTORY_CLICK = "filelist_my_share_directory_click";


        /**
         * 文件列表页面-接受的 分享  文档预览
         */
        String FILELIST_SHARE_PREVIEW_CLICK = "filelist_share_preview_click";


        /**
         * 文件列表页面-共享目录弹出层显示
         */
        String FILELIST_SHARE_DIRECTOR_INFO_SHOW = "filelist_share_director_info_show";

        /**
         * 预览引导不再提示
         */
        String OPEN_FILE_DO_NOT_REMIND = "open_file_do_not_remind";
        /**
         * 文档预览失败
         */
        String PREVIEW_OPEN_FILE_FAIL = "preview_open_file_fail";

        /**
         * 用其他应用打开文件
         */
        String OPEN_FILE_APP = "open_file_app";

        /**
         * 文件分享
         */
        String SHARE_FILE = "share_file";

        /**
         * 文件删除
         */
        String DELETE_FILE = "delete_file";

        /**
         * 文件重命名
         */
        String RENAME_FILE = "rename_file";

        /**
         * 文件的移动
         */
        String MOVE_FILE = "move_file";

        /**
         * 文件的复制
         */
        String COPY_FILE = "copy_file";

        /**
         * 文档打印
         */
        String PRINT_FILE = "print_file";

        /**
         * 文件的收藏
         */
        String COLLECTION_FILE = "collection_file";

        /**
         * 设置标签引导
         * 相册引导页进入设置标签引导页的次数
         * 设置标签页保存次数
         */
        String GUIDE_SETLABLE_ENTRANCE = "guide_setlable_entrance";

        /**
         * 网盘好友TAB页官方tab按钮点击次数。
         */
        String FRIEND_TAB_OFFICIAL_CLICK = "friend_tab_official_click";

        /**
         * 视频播放页面设置4K画质次数
         */
        String VIDEO_CLICK_4K_PAINTING = "video_click_4k_painting";
        /**
         * 视频播放页面设置2K画质次数
         */
        String VIDEO_CLICK_2K_PAINTING = "video_click_2k_painting";
        /**
         * 视频切画质4K成功
         */
        String VIDEO_CHANGE_TO_4K_SUCCEED = "video_change_to_4k_succeed";
        /**
         * 视频切画质2K成功
         */
        String VIDEO_CHANGE_TO_2K_SUCCEED = "video_change_to_2k_succeed";
        /**
         * 展示4K画质按钮次数
         */
        String VIDEO_SHOW_4K_RESOLUTION = "video_show_4k_resolution";
        /**
         * 展示2K画质按钮次数
         */
        String VIDEO_SHOW_2K_RESOLUTION = "video_show_2k_resolution";

        /**
         * 点击本地文件分类子列表条目次数。
         */
        String LOCAL_FILE_CATEGORY_ITEM_CLICK = "local_file_category_item_click";

        /**
         * 点击本地文件分类子列表--分享次数
         */
        String LOCAL_FILE_CATEGORY_SHARE_CLICK = "local_file_category_share_click";

        /**
         * 微信小飞机调起后，进行展示记录
         */
        String ITEM_NAME_WX_XIAOFEIJI_SHOW = "item_name_wx_xiaofeiji_show";

        /**
         * 文库入口上传文件后，记录上传成功文件个数
         */
        String HOME_PAGE_ENTRY_UPLOAD_DOC_COUNT = "home_page_entry_upload_doc_count";

        /*
        * 未上传备份进入page展示
        */
        String UPDATE_SELECT_PAGE_SHOW_COUNT = "update_select_page_show_count";

        /*
        * 未上传备份进入page,点击未备份单次统计下
        */
        String UPDATE_SELECT_PAGE_TAB_UNUPLOADED_CLICK = "update_select_page_tab_unuploaded_click";

        /*
        * 未上传备份进入page,点击全部单次统计下
        */
        String UPDATE_SELECT_PAGE_TAB_ALL_CLICK = "update_select_page_tab_all_click";

        /*
        * 未上传备份进入page,点击路径选择统计
        */
        String UPDATE_SELECT_PAGE_SELECT_PATH_CLICK = "update_select_page_select_path_click";

        /*
        * 记录选中路径在根目录中的次数
        */
        String UPDATE_SELECT_PAGE_SELECT_PATH_IS_ROOT = "update_select_page_select_path_is_root";

        /*
        *  进入page点击上传统计
        */
        String UPDATE_SELECT_PAGE_UPLOAD_BTN_CLICK = "update_select_page_upload_btn_click";

        /**
         * 未上传备份进入page,点击全选统计
         */
        String UPDATE_SELECT_PAGE_SELECT_ALL_CLICK = "update_select_page_select_all_click";

        /*
         * 云备份文件数统计
         */
        String FILE_BACKUP_COUNT = "file_backup_count";

        /*
         * 云备份中图片统计次数统计
         */
        String FILE_BACKUP_IMAGE_COUNT = "file_backup_image_count";

        /*
         * 云备份中视频统计次数统计
         */
        String FILE_BACKUP_VIDEO_COUNT = "file_backup_video_count";


        /*
         * 云备份中文档统计次数统计
         */
        String FILE_BACKUP_DOC_COUNT = "file_backup_doc_count";

        /*
         * 云备份中压缩包文件统计次数统计
         */
        String FILE_BACKUP_ZIP_COUNT = "file_backup_zip_count";

        /*
         * 云备份中其他文件统计次数统计
         */
        String FILE_BACKUP_OTHER_COUNT = "file_backup_other_count";

        /*
        * 未上传备份根据app开关数据进行上传
        */
        String QUICK_SETTING_PAGE_FILE_BACKUP_CLICK = "quick_setting_page_file_backup_click";

        /**
         * 文档页打开成功
         */
        String DOCUMENT_PAGE_OPEN_SUCCEED = "document_page_open_succeed";

        /**
         * 文档页打开失败
         */
        String DOCUMENT_PAGE_OPEN_FAILED = "document_page_open_failed";
        /**
         * 文档页打开失败各类错误码及错误信息
         */
        String DOCUMENT_PAGE_OPEN_FAILED_DETAIL = "document_page_open_failed_detail";
        /*
        文档页打开缓存，下载文件平均大小 单位 byte
        */
        String DOCUMENT_PAGE_OPEN_SIZE = "document_page_open_size";
        /**
         * 文档页打开大文档平均时间 单位 MS
         */
        String DOCUMENT_PAGE_OPEN_TIME = "document_page_open_time";
        /**
         * 文档页阅读各种文件类型平均时间 单位 MS
         */
        String DOCUMENT_PAGE_READ_TIME = "document_page_read_time";
        /**
         * 文档页滑块模式拖动滑块
         */
        String DOCUMENT_PAGE_SLIDE_MODE_SEEK = "document_page_slide_mode_seek";
        /**
         * 文档页文本长按
         */
        String DOCUMENT_PAGE_LONG_PRESS = "document_page_long_press";
        /**
         * 文档页旋转屏幕
         */
        String DOCUMENT_PAGE_ORIENTATION = "document_page_orientation";
        /**
         * 文档页点击excel工作表
         */
        String DOCUMENT_PAGE_EXCEL_TAB = "document_page_excel_tab";

        /**
         * 预览打开文件成功。
         */
        String PREVIEW_OPEN_FILE_SUCCESS = "preview_open_file_success";
        /**
         * 预览打开文件成功时长。
         */
        String PREVIEW_OPEN_FILE_SUCCESS_TIME = "preview_open_file_success_time";
        /**
         * 文档预览失败详情
         */
        String PREVIEW_OPEN_FILE_FAIL_DETAIL = "preview_open_file_fail_detail";


        /**
         * 无水印原图下载点击
         */
        String ORIGINAL_IMAGE_PREVIEW_CLICK = "original_image_preview_click";

        /**
         * 无水印原图弹窗取消
         */
        String ORIGINAL_IMAGE_CANCEL_CLICK = "original_image_cancel_click";

        /**
         * 无水印原图弹窗确认下载
         */
        String ORIGINAL_IMAGE_PREVIEW_SUCCESS = "original_image_preview_success";

        /**
         * 管理我的分享链接点击
         */
        String MANAGE_MY_SHARE_LINK = "manage_my_share_link";

        /**
         * 取消我的分享链接
         */
        String CANCEL_MY_SHARE_LINK = "cancel_my_share_link";

        /**
         * 复制我的分享链接
         */
        String COPY_MY_SHARE_LINK = "copy_my_share_link";

        /**
         * 分享链接详情点击
         */
        String SHARE_LINK_DETAIL_PAGE_CLICK = "share_link_detail_page_click";

        /**
         * 分享链接详情有效
         */
        String SHARE_LINK_DETAIL_PAGE_VALID = "share_link_detail_page_valid";

        /**
         * 分享链接详情过期
         */
        String SHARE_LINK_DETAIL_PAGE_EXPIRE = "share_link_detail_page_expire";

        /**
         * 查看分享链接详情
         */
        String SHARE_LINK_DETAIL_PAGE_DETAIL_VIEW_CLICK = "share_link_detail_page_detail_view_click";

        /**
         * 分享链接详情-过期取消分享
         */
        String SHARE_LINK_DETAIL_PAGE_EXPIRE_CANCEL_SHARE_CLICK = "share_link_detail_page_expire_cancel_share_click";

        /**
         * 分享链接详情-未过期取消分享
         */
        String SHARE_LINK_DETAIL_PAGE_CANCEL_SHARE_CLICK = "share_link_detail_page_cancel_share_click";

        /**
         * 分享链接详情-未过期取消分享
         */
        String SHARE_LINK_DETAIL_PAGE_CANCEL_SHARE_CLICK_2 = "share_link_detail_page_cancel_share_click";

        /**
         * 移动到保险箱
         */
        String MOVE_TO_SAFEBOX_FILE = "move_to_safebox_file";

        /*
        * 最近列表-下载
        */
        String RECENT_DOWNLOAD_FILE = "recent_download_file";

        /*
        * 最近列表-分享
        */
        String RECENT_SHARE_FILE = "recent_share_file";

        /*
        * 最近列表打印
        */
        String RECENT_PRINT_FILE = "recent_print_file";

        /*
        * 最近列表-删除
        */
        String RECENT_DELETE_FILE = "recent_delete_file";

        /**
         * 最近列表-预览文档
         */
        String RECENT_PREVIEW_DOCUMENT = "recent_preview_document";

        /**
         * 一键扫描
         */
        String SUBTITLE_SELECT_SCAN_ALL = "subtitle_select_scan_all";

        /**
         * 全局搜索页开打pdf
         */
        String SEARCH_FILE_LIST_CHOOSE_PDF = "search_file_list_choose_pdf";

        /*
        * 文件页开打pdf
        */
        String FILE_LIST_CHOOSE_PDF = "file_list_choose_pdf";

        /**
         * 文档预览下载失败。
         */
        String PREVIEW_PAGE_DOWNLOAD_FAIL = "preview_page_download_fail";

        /**
         * 文档预览页详情tab点击次数
         */
        String DOCUMENT_PAGE_CLICK_DETAIL = "document_page_click_detail";

        /**
         * 文档预览页目录tab点击次数
         */
        String DOCUMENT_PAGE_CLICK_BOOKMARK = "document_page_click_bookmark";

        /**
         * 文档预览页PDF转文档点击次数
         */
        String DOCUMENT_PAGE_CLICK_PDF_TO_WORD = "document_page_click_pdf_to_word";

        /**
         * 文档预览页顶部分享点击次数
         */
        String DOCUMENT_PAGE_CLICK_SHARE = "document_page_click_share";

        /**
         * 文档预览页打开方式点击次数
         */
        String DOCUMENT_PAGE_CLICK_OPEN_WAY = "document_page_click_open_way";

        /**
         * 文档预览页设置更换打开方式点击次数
         */
        String DOCUMENT_PAGE_CLICK_CHANGE_OPEN_WAY = "document_page_click_change_open_way";

        /**
         * 文档预览页文档左上角更多-收藏至网盘根目录点击次数
         */
        String DOCUMENT_PAGE_CLICK_MORE_OPTION_DOWNLOAD = "document_page_click_more_option_download";

        /**
         * 文档预览页文档左上角更多-删除点击次数
         */
        String DOCUMENT_PAGE_CLICK_MORE_OPTION_DELETE = "document_page_click_more_option_delete";

        /**
         * 文档阅读器阅读方式点击切换翻页模式
         */
        String DOCUMENT_PAGE_FLIP_MODE = "document_page_flip_mode";

        /**
         * 文档阅读器阅读方式点击切换滑动模式
         */
        String DOCUMENT_PAGE_SLIDE_MODE = "document_page_slide_mode";

        /**
         * 文档阅读器翻页模式拖动滑块
         */
        String DOCUMENT_PAGE_FLIP_MODE_SEEK = "document_page_flip_mode_seek";
    }
}
