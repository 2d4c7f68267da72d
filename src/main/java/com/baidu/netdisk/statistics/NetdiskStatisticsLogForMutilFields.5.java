package com.baidu.netdisk.statistics;

/**
 * 此类为@NetdiskStatisticsLog中提供的多个比较复杂的日志接口类
 * 日志接口功能描述可参见@NetdiskStatisticsLog
 *
 */
public class NetdiskStatisticsLogForMutilFields {
    public interface StatisticsKeys {

        /** {@see #setResult(String)} Cloudp2p会话页面快速下载（其他） */
        String CLOUDP2P_CONVERSATION_QUICK_DOWNLOAD_OTHER = "cloudp2p_conversation_quick_download_other";
        /** {@see #setResult(String)} Cloudp2p从邮件分享 */
        String CLOUDP2P_SHARE_FROM_MAIL = "cloudp2p_share_from_mail";
        /** {@see #setResult(String)} 首次引导页展示 */
        String FIRST_GUIDE_PAGE = "first_guide_page";
        /** {@see #setResult(String)} 第二次引导页展示 */
        String SECOND_GUIDE_PAGE = "second_guide_page";
        /** {@see #setResult(String)} 第三次引导页展示 */
        String THIRD_GUIDE_PAGE = "third_guide_page";
        /** {@see #setResult(String)} 第一次引导页中没有看完整动画就退出的时间间隔 */
        String GUIDE_PAGE_ANIMATION_TIME_INTERVAL_ONE = "guide_page_animation_time_interval_one";
        /** {@see #setResult(String)} 第二次引导页中没有看完整动画就退出的时间间隔 */
        String GUIDE_PAGE_ANIMATION_TIME_INTERVAL_TWO = "guide_page_animation_time_interval_two";
        /** {@see #setResult(String)} 第三次引导页中没有看完整动画就退出的时间间隔 */
        String GUIDE_PAGE_ANIMATION_TIME_INTERVAL_THREE = "guide_page_animation_time_interval_three";
        /** {@see #setResult(String)} 引导页未登录页面的访问次数 */
        String GUIDE_PAGE_VISIT_COUNT = "guide_page_visit_count";
        /** {@see #setResult(String)} 引导页点击登录图标的次数 */
        String GUIDE_PAGE_LOGIN_COUNT = "guide_page_login_count";
        /** {@see #setResult(String)} 引导页点击注册图标的次数 */
        String GUIDE_PAGE_REGISTER_COUNT = "guide_page_register_count";
        /** {@see #setResult(String)} 远程网盘打开文件(记录类型) */
        String BROWSER_SDK_OPEN_FILE = "browser_sdk_open_file";
        /** {@see #setResult(String)} 关注列表里新关注用户信息 */
        String LIST_NEW_FOLLOW_MESSAGE = "list_new_follow_message";
        /** {@see #setResult(String)} 关注列表里新关注用户信息总数*/
        String LIST_NEW_FOLLOW_MESSAGE_COUNT = "list_new_follow_message_count";
        /** {@see #setResult(String)} 会话页面打开新关注页面 */
        String OPEN_NEW_FOLLOW_PAGE_FROM_CONVERSATION_PAGE = "open_new_follow_page_from_conversation_page";
        /** {@see #setResult(String)} 新关注页面关注 */
        String ADD_FOLLOW_IN_NEW_FOLLOW_PAGE = "add_follow_in_new_follow_page";
        /** {@see #setResult(String)} 新关注页面删除关注 */
        String DELETE_FOLLOW_IN_NEW_FOLLOW_PAGE = "delete_follow_in_new_follow_page";
        /** {@see #setResult(String)} 点击创建群聊时关注列表数据为空*/
        String CLOUDP2P_CREATE_GROUP_FOLLOW_LIST_DATA_EMPTY = "cloudp2p_create_group_follow_list_data_empty";
        /** {@see #setResult(String)} 创建群聊分享空群邀请时点击分享 */
        String CLOUDP2P_CREATE_GROUP_SHARE_EMPTY_GROUP_CLICK = "cloudp2p_create_group_share_empty_group_click";
        /** {@see #setResult(String)} 创建群聊分享空群邀请时点击分享且分享成功 */
        String CLOUDP2P_CREATE_GROUP_SHARE_EMPTY_GROUP_SUCCESS = "cloudp2p_create_group_share_empty_group_success";
        /** {@see #setResult(String)} 群单聊分享空群邀请时点击分享 */
        String CLOUDP2P_SINGLE_CONVERSATION_SHARE_EMPTY_GROUP_CLICK = "cloudp2p_single_conversation_share_empty_group_click";
        /** {@see #setResult(String)} 群单聊分享空群邀请时点击分享且分享成功 */
        String CLOUDP2P_SINGLE_CONVERSATION_SHARE_EMPTY_GROUP_SUCCESS = "cloudp2p_single_conversation_share_empty_group_success";
        /** {@see #setResult(String)} 多人群聊分享空群邀请时点击分享 */
        String CLOUDP2P_GROUP_CONVERSATION_SHARE_EMPTY_GROUP_CLICK = "cloudp2p_group_conversation_share_empty_group_click";
        /** {@see #setResult(String)} 多人群聊分享空群邀请时点击分享且分享成功 */
        String CLOUDP2P_GROUP_CONVERSATION_SHARE_EMPTY_GROUP_SUCCESS = "cloudp2p_group_conversation_share_empty_group_success";
        /** {@see #setResult(String)} 引导至关注列表tab */
        String CLOUDP2P_GUIDE_TO_FOLLOW_LIST_TAB = "cloudp2p_guide_to_follow_list_tab";
        /** {@see #setResult(String)} 引导至关注列表高亮tab时空群点击分享 */
        String CLOUDP2P_GUIDE_SHARE_EMPTY_GROUP_CLICK = "cloudp2p_guide_share_empty_group_click";
        /** {@see #setResult(String)} 关注列表中分享空群邀请到微信 */
        String CLOUDP2P_SHARE_EMPTY_GROUP_TO_WEIXIN_SUCCESS = "cloudp2p_share_empty_group_to_weixin_success";
        /** {@see #setResult(String)} 关注列表中分享空群邀请到微信朋友圈 */
        String CLOUDP2P_SHARE_EMPTY_GROUP_TO_WEIXIN_QUAN_SUCCESS = "cloudp2p_share_empty_group_to_weixin_quan_success";
        /** {@see #setResult(String)} 关注列表中分享空群邀请到复制链接 */
        String CLOUDP2P_SHARE_EMPTY_GROUP_TO_COPY_LINK_SUCCESS = "cloudp2p_share_empty_group_to_copy_link_success";
        /** {@see #setResult(String)} 关注列表中分享空群邀请到其他应用成功 */
        String CLOUDP2P_SHARE_EMPTY_GROUP_TO_OTHER_SUCCESS = "cloudp2p_share_empty_group_to_other_success";
        /** {@see #setResult(String)} 上传文件选择云端图片文件页面预览图片 */
        String FILEBASE_IMAGE_PREVIEW = "filebase_image_preview";
        /** {@see #setResult(String)} 分享文件进入网盘动作 */
        String SHARE_FILE_PICK_CLOUD_IMAGE = "share_file_pick_cloud_image";
        /** {@see #setResult(String)} 分享文件进入网盘选择图片个数 */
        String SHARE_FILE_PICK_CLOUD_IMAGE_COUNT = "share_file_pick_cloud_image_count";
        /** {@see #setResult(String)} Cloudp2p发送全部照片数（value:count） */
        String CLOUDP2P_SEND_ALL_IMAGES = "cloudp2p_send_all_images";
        /** {@see #setResult(String)} Cloudp2p查看全部照片照片张数（value:count） */
        String CLOUDP2P_CONVERSATION_SHOW_ALL_IMAGES = "cloudp2p_conversation_show_all_images";
        /** {@see #setResult(String)} Cloudp2p聊天页面点击查看更多图片 */
        String CLOUDP2P_CONVERSATION_CLICK_MORE_PIC = "cloudp2p_conversation_click_more_pic";
        /** {@see #setResult(String)} Cloudp2p转存页面点击更换路径 */
        String CLOUDP2P_TRANSFER_CHANGE_DIR = "cloudp2p_transfer_change_dir";
        /** {@see #setResult(String)} Cloudp2p转存页面直接转存 */
        String CLOUDP2P_DIRECT_TRANSFER = "cloudp2p_direct_transfer";
        /** {@see #setResult(String)} Cloudp2p群聊开启显示群成员名图标 */
        String CLOUDP2P_OPEN_SHOWN_GROUP_NAME = "cloudp2p_open_shown_group_name";
        /** {@see #setResult(String)} Cloudp2p群聊关闭显示群成员名图标 */
        String CLOUDP2P_CLOSE_SHOWN_GROUP_NAME = "cloudp2p_close_shown_group_name";
        /** {@see #setResult(String)} Cloudp2p群聊修改群成员名成功次数*/
        String CLOUDP2P_MODIFY_GROUP_NAME_SUCCESS = "cloudp2p_modify_group_name_success";
        /** {@see #setResult(String)} Cloudp2p聊天页面点击头像，进入好友详情页面 */
        String CLOUDP2P_ENTER_PEOPLE_CONVERSATION_DETAIL = "cloudp2p_enter_people_conversation_detail";
        /** {@see #setResult(String)} Cloudp2p聊天页面点击群名，进入群聊详情页面 */
        String CLOUDP2P_ENTER_GROUP_DETAIL = "cloudp2p_enter_group_detail";
        /** {@see #setResult(String)} 获取本地最近通话记录平均数 */
        String PIM_GET_LOCAL_CALLLOG_COUNT_FAIL = "pim_get_local_calllog_count_fail";
        /** {@see #setResult(String)} lollipop 升级开关 短信默认点开成功功数 */
        String PIM_LOLLIPOP_BECOME_DEFAULT_SMS_APP_OK = "pim_lollipop_become_default_sms_app_ok";
        /** {@see #setResult(String)} lollipop 升级开关 短信默认点开取消次数 */
        String PIM_LOLLIPOP_BECOME_DEFAULT_SMS_APP_CANCLE = "pim_lollipop_become_default_sms_app_cancle";
        /** {@see #setResult(String)} lollipop 升级开关 短信恢复默认提示选择恢复次数 */
        String PIM_LOLLIPOP_REVERT_DEFAULT_SMS_APP_OK = "pim_lollipop_revert_default_sms_app_ok";
        /** {@see #setResult(String)} lollipop 升级开关 短信恢复默认提示取消次数 */
        String PIM_LOLLIPOP_REVERT_DEFAULT_SMS_APP_CANCEL = "pim_lollipop_revert_default_sms_app_cancel";
        /** {@see #setResult(String)} pim时光机入口 使用次数 */
        String PIM_TIME_MACHINE_ENTER = "pim_time_machine_enter";
        /** {@see #setResult(String)} pim时光机恢复 */
        String PIM_TIME_MACHINE_RESTORE = "pim_time_machine_restore";
        /** {@see #setResult(String)} pim时光机恢复成功 */
        String PIM_TIME_MACHINE_RESTORE_SUCCESS = "pim_time_machine_restore_success";
        /** {@see #setResult(String)} pim时光机恢复失败 */
        String PIM_TIME_MACHINE_RESTORE_FAILED = "pim_time_machine_restore_failed";
        /** {@see #setResult(String)} pim时光机恢复后立刻同步 */
        String PIM_TIME_MACHINE_SYNC_AFTER_RESTORE = "pim_time_machine_sync_after_restore";
        /** {@see #setResult(String)} pim时光机恢复后立刻同步成功 */
        String PIM_TIME_MACHINE_SYNC_AFTER_RESTORE_SUCCESS = "pim_time_machine_sync_after_restore_success";
        /** {@see #setResult(String)} pim时光机恢复后立刻同步失败 */
        String PIM_TIME_MACHINE_SYNC_AFTER_RESTORE_FAILED = "pim_time_machine_sync_after_restore_failed";
        /** {@see #setResult(String)}pim时光机列表子项恢复动作的使用次数 */
        String PIM_TIME_MACHINE_RESTORE_BY_ITEM = "pim_time_machine_restore_by_item";
        /** {@see #setResult(String)} pim时光机选择器恢复动作的使用次数 */
        String PIM_TIME_MACHINE_RESTORE_BY_SELECTOR = "pim_time_machine_restore_by_selector";
        /** {@see #setResult(String)} 应用首次启动（iAuthImp.getBdstoken且有网时） */
        String LAUNCH_SUCCESS = "launch_success";
        /** {@see #setResult(String)} mtj 应用首次启动（iAuthImp.getBdstoken且有网时） */
        String MTJ_LAUNCH_SUCCESS = "mtj_launch_success";
        /** {@see #setResult(String)} 展示统一登录页*/
        String LAUNCH_SHOW_AUTHENTICATOR_ACTIVITY = "launch_show_authenticator_activity";
        /** {@see #setResult(String)}mtj 展示统一登录页*/
        String MTJ_LAUNCH_SHOW_AUTHENTICATOR_ACTIVITY = "mtj_launch_show_authenticator_activity";
        /** {@see #setResult(String)} 用该帐号登录另一款产品*/
        String LAUNCH_SAME_ACCOUNT = "launch_same_account";
         /** {@see #setResult(String)} mtj 用该帐号登录另一款产品*/
        String MTJ_LAUNCH_SAME_ACCOUNT = "mtj_launch_same_account";
        /** {@see #setResult(String)} 统一登录页点击回退按钮*/
        String LAUNCH_AUTHENTICATOR_ACTIVITY_CLICK_BACK = "launch_authenticator_activity_click_back";
        /** {@see #setResult(String)} mtj 统一登录页点击回退按钮*/
        String MTJ_LAUNCH_AUTHENTICATOR_ACTIVITY_CLICK_BACK = "mtj_launch_authenticator_activity_click_back";
        /** {@see #setResult(String)} 用其他百度帐号登录*/
        String LAUNCH_LOGIN_EXTRA_ACCOUNT = "launch_login_extra_account";
        /** {@see #setResult(String)} mtj 用其他百度帐号登录*/
        String MTJ_LAUNCH_LOGIN_EXTRA_ACCOUNT = "mtj_launch_login_extra_account";
        /** {@see #setResult(String)} 用百度网盘帐号登录*/
        String LAUNCH_LOGIN_NETDISK_ACCOUNT = "launch_login_netdisk_account";
        /** {@see #setResult(String)} 授权失败重新授权点击数*/
        String LAUNCH_AUTHEN_FAILED = "launch_authen_failed";
        /** {@see #setResult(String)} 网盘选择图片快速发送缩略图预览 */
        String QUICK_SEND_THUMBNAILS_SHOW = "quick_send_thumbnails_show";
        /** {@see #setResult(String)} 网盘选择图片快速发送预览大图 */
        String QUICK_SEND_IMAGE_PREVIEW = "quick_send_image_preview";
        /** {@see #setResult(String)} 网盘选择图片预览页发送信息 */
        String SEND_IN_QUICK_SEND_IMAGE_PREVIEW = "send_in_quick_send_image_preview";
        /** {@see #setResult(String)} 关于我界面扩容带来的功能变化点击"购买"*/
        String EXPANSION_CLICK_IN_ABOUT_ME_PAGE = "expansion_click_in_about_me_page";
        /** {@see #setResult(String)} 关于我界面扩容带来的功能变化弹出"提示"对话框*/
        String EXPANSION_POPUP_IN_ABOUT_ME_PAGE = "expansion_popup_in_about_me_page";
        /** {@see #setResult(String)} 存储空间满提示对话框点击"扩容"按钮*/
        String EXPANSION_CLICK_IN_STORAGE_DIALOG = "expansion_click_in_storage_dialog";
        /** {@see #setResult(String)} 存储空间满提示对话框点击"取消"按钮*/
        String CANCEL_CLICK_IN_STORAGE_DIALOG = "cancel_click_in_storage_dialog";
        /** {@see #setResult(String)} 数据库中是无效的目录项*/
        String DIFF_ERROR_PCS_FILES = "diff_error_pcs_files";
        /** {@see #setResult(String)} 文件管理传输失败后弹出查看失败任务的提醒 */
        String SHOW_FILEMANAGER_UNHANDLED_TASK_DLG = "show_filemanager_unhandled_task_dlg";
        /** {@see #setResult(String)} 文件管理传输失败后提醒里点击去查看 */
        String FILEMANAGER_UNHANDLED_TASK_DLG_CLICK_VIEW = "filemanager_unhandled_task_dlg_click_view";
        /** {@see #setResult(String)} 文件管理传输失败后提醒里点击知道了 */
        String FILEMANAGER_UNHANDLED_TASK_DLG_CLICK_CANCEL = "filemanager_unhandled_task_dlg_click_cancel";
        /** {@see #setResult(String)} 在通知栏点击了文件管理传输失败后的通知栏消息 */
        String VIEW_FILEMANAGER_FAILED_TASK_FROM_NOTIFICATION = "view_filemanager_failed_task_from_notification";
        /** {@see #setResult(String)} 显示文件管理模块移动进度框 */
        String SHOW_FILEMANAGER_MOVE_PROGRESS_DLG = "show_filemanager_move_progress_dlg";
        /** {@see #setResult(String)} 显示文件管理模块删除进度框 */
        String SHOW_FILEMANAGER_DELETE_PROGRESS_DLG = "show_filemanager_delete_progress_dlg";
        /** {@see #setResult(String)} 隐藏文件管理模块加载进度框 */
        String HIDE_FILEMANAGER_PROGRESS_DLG = "hide_filemanager_progress_dlg";
        /** {@see #setResult(String)} 显示文件管理模块重命名/移动重复框 */
        String SHOW_FILEMANAGER_DUPLICATE_FILES_DLG = "show_filemanager_duplicate_files_dlg";
         /** {@see #setResult(String)} 文件管理模块重名 - 取消 */
        String FILEMANAGER_ONDUP_CANCEL = "filemanager_ondup_cancel";
        /** {@see #setResult(String)} 文件管理模块重名 - 保存副本 */
        String FILEMANAGER_ONDUP_NEWCOPY = "filemanager_ondup_newcopy";
         /** {@see #setResult(String)} 文件管理模块重名 - 覆盖文件 */
        String FILEMANAGER_ONDUP_OVERWRITE = "filemanager_ondup_overwrite";
        /** {@see #setResult(String)} 文件管理模块重名 - 覆盖全部 */
        String FILEMANAGER_ONDUP_CHECK_ALL = "filemanager_ondup_check_all";
        /** {@see #setResult(String)} 发消息页面草稿箱条数 */
        String CLOUDP2P_SHOW_DRAFT = "cloudp2p_show_draft";
        /** {@see #setResult(String)} 获取网盘联系人个数 */
        String PIM_GET_CLOUD_CONTACT_COUNT_FAIL = "pim_get_cloud_contact_count_fail";
        /** {@see #setResult(String)} 获取本地联系人个数 */
        String PIM_GET_LOCAL_CONTACT_COUNT_FAIL = "pim_get_local_contact_count_fail";
        /** {@see #setResult(String)} 获取网盘短信个数 */
        String PIM_GET_CLOUD_SMSMMS_COUNT_FAIL = "pim_get_cloud_smsmms_count_fail";
        /** {@see #setResult(String)} 获取本地短信个数 */
        String PIM_GET_LOCAL_SMSMMS_COUNT_FAIL = "pim_get_local_smsmms_count_fail";
        /** {@see #setResult(String)} 获取网盘最近通话记录平均数 */
        String PIM_GET_CLOUD_CALLLOG_COUNT_FAIL = "pim_get_cloud_calllog_count_fail";
        /** {@see #setResult(String)} 展示统一登录页*/
        String MTJ_OPEN_AUTHENTICATOR_ACTIVITY_ENTER_ALL = "mtj_open_authenticator_activity_enter_all";
        /** {@see #setResult(String)}mtj 展示统一登录页*/
        String MTJ_OPEN_AUTHENTICATOR_ACTIVITY_ENTER = "mtj_open_authenticator_activity_enter";
        /** {@see #setResult(String)} 获取dlink*/
        String OPEN_GET_DLINK_REQUEST = "open_get_dlink_request";
        /** {@see #setResult(String)} 通过get接口获取dlink, 而非head方法*/
        String OPEN_GET_DLINK_REQUEST_ON_CLICK = "open_get_dlink_request_on_click";
        /** {@see #setResult(String)} 展示统一登录页*/
        String OPEN_AUTHENTICATOR_ACTIVITY_SHOW_ALL = "open_authenticator_activity_show_all";
        /** {@see #setResult(String)} 展示统一登录页*/
        String OPEN_AUTHENTICATOR_ACTIVITY_SHOW = "open_authenticator_activity_show";
        /** {@see #setResult(String)}mtj 展示统一登录页*/
        String MTJ_OPEN_AUTHENTICATOR_ACTIVITY_SHOW_ALL = "mtj_open_authenticator_activity_show_all";
        /** {@see #setResult(String)}mtj 展示统一登录页*/
        String MTJ_OPEN_AUTHENTICATOR_ACTIVITY_SHOW = "mtj_open_authenticator_activity_show";
        /** {@see #setResult(String)} mtj 授权过程中 跳到输入密码页面*/
        String MTJ_OPEN_ENTER_LOGIN_ACTIVITY_ALL = "mtj_open_enter_login_activity_all";
         /** {@see #setResult(String)}  mtj 授权过程中 跳到输入密码页面*/
        String MTJ_OPEN_ENTER_LOGIN_ACTIVITY = "mtj_open_enter_login_activity";
        /** {@see #setResult(String)} 授权过程中 跳到输入密码页面 */
        String OPEN_ENTER_LOGIN_SUCCESS_ALL = "open_enter_login_success_all";
        /** {@see #setResult(String)} 授权过程中 跳到输入密码页面 */
        String OPEN_ENTER_LOGIN_SUCCESS = "open_enter_login_success";
        /** {@see #setResult(String)} 用该帐号登录另一款产品*/
        String OPEN_LOGIN_EXTRA_ACCOUNT_ALL = "open_login_extra_account_all";
        /** {@see #setResult(String)} 用该帐号登录另一款产品*/
        String OPEN_LOGIN_EXTRA_ACCOUNT = "open_login_extra_account";
        /** {@see #setResult(String)}mtj 用该帐号登录另一款产品*/
        String MTJ_OPEN_LOGIN_EXTRA_ACCOUNT_ALL = "mtj_open_login_extra_account_all";
        /** {@see #setResult(String)}mtj 用该帐号登录另一款产品*/
        String MTJ_OPEN_LOGIN_EXTRA_ACCOUNT = "mtj_open_login_extra_account";
        /** {@see #setResult(String)} 用该帐号登录另一款产品*/
        String OPEN_LOGIN_NETDISK_ACCOUNT_ALL = "open_login_netdisk_account_all";
        /** {@see #setResult(String)} 用该帐号登录另一款产品*/
        String OPEN_LOGIN_NETDISK_ACCOUNT = "open_login_netdisk_account";
        /** {@see #setResult(String)} 授权失败重新授权点击数*/
        String OPEN_AUTHEN_FAILED_ALL = "open_authen_failed_all";
        /** {@see #setResult(String)} 授权失败重新授权点击数*/
        String OPEN_AUTHEN_FAILED = "open_authen_failed";
        /** {@see #setResult(String)} mtj 授权失败重新授权点击数*/
        String MTJ_OPEN_AUTHEN_FAILED_ALL = "mtj_open_authen_failed_all";
        /** {@see #setResult(String)} mtj 授权失败重新授权点击数*/
        String MTJ_OPEN_AUTHEN_FAILED = "mtj_open_authen_failed";
        /** {@see #setResult(String)} 点击清理缓存按钮*/
        String CLICK_CLEAN_CACHE_BUTTON = "click_clean_cache_button";
        /** {@see #setResult(String)} 视频打开播放次数*/
        String VIDEO_PLAY_COUNT = "video_play_count";
        /** {@see #setResult(String)} 视频打开并且播放时当前清晰度*/
        String VIDEO_DEFAULT_PLAY_COUNT = "video_default_play_count";
        /** {@see #setResult(String)} 视频播放的真实时长, 按播放次数, 去除暂停时间*/
        String VIDEO_PLAY_REAL_DURATION = "video_play_real_duration";
        /** {@see #setResult(String)} smooth  mtj 授权失败重新授权点击数*/
        String MTJ_LAUNCH_AUTHEN_FAILED = "mtj_launch_authen_failed";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String QUICK_SETTINGS_ENTER = "quick_settings_enter";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String QUICK_SETTINGS_ALBUM_BACKUP_OPEN = "quick_settings_album_backup_open";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String QUICK_SETTINGS_CALLLOG_BACKUP_OPEN = "quick_settings_calllog_backup_open";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String QUICK_SETTINGS_SMS_BACKUP_OPEN = "quick_settings_sms_backup_open";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String QUICK_SETTINGS_CONTACT_BACKUP_OPEN = "quick_settings_contact_backup_open";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String ALBUM_BACKUP_ENTER = "album_backup_enter";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String ALBUM_BACKUP_OPEN = "album_backup_open";
        /** {@see #setResult(String)} android 快捷设置相关日志*/
        String ALBUM_BACKUP_VIEW_FILE_LIST = "album_backup_view_file_list";
        /** {@see #setResult(String)} Android VIP过期通知*/
        String VIP_OVERDUE_NOTIFICATION = "vip_overdue_notification";
        /** {@see #setResult(String)} 打开 video, music, image, onedoc 类型数量的统计*/
        String OPEN_CLICK_FILE_TYPE = "open_click_file_type";
        /** {@see #setResult(String)} 打开 video, music, image, onedoc 类型时触发前置逻辑, 无论成功与否*/
        String OPEN_SINGLE_FILE_LIST_PAGE = "open_single_file_list_page";
        /** {@see #setResult(String)} 单个文件下载初始化, 进入 download 流程*/
        String OPEN_SINGLE_FILE_DOWNLOAD_REQUEST = "open_single_file_download_request";
        /** {@see #setResult(String)} 单个文件下载结束, 成功/失败 的记录, 关于 downloadKey*/
        String OPEN_FILE_DOWNLOAD_FINISH = "open_file_download_finish";
        /** {@see #setResult(String)} 打开 doc, zip, other 类型*/
        String OPEN_MULTI_FILE_LIST_PAGE = "open_multi_file_list_page";
        /** {@see #setResult(String)} 多个文件下载初始化, 进入 download 流程*/
        String OPEN_MULTI_FILE_DOWNLOAD_REQUEST = "open_multi_file_download_request";
        /** {@see #setResult(String)} 文件上传到网盘, 单个文件的统计*/
        String OPEN_FILE_UPLOAD_REQUEST = "open_file_upload_request";
        /** {@see #setResult(String)} 进入选择目录*/
        String OPEN_FILE_UPLOAD_CATALOG_PAGE = "open_file_upload_catalog_page";
        /** {@see #setResult(String)} 点击上传文件*/
        String OPEN_CLICK_FILE_UPLOAD = "open_click_file_upload";
        /** {@see #setResult(String)} 文件上传完成*/
        String OPEN_FILE_UPLOAD_FINISH = "open_file_upload_finish";
        /** {@see #setResult(String)} 多平台,  打开统一登录页点击回退按钮页面*/
        String OPEN_AUTHENTICATOR_ACTIVITY_CLICK_BACK_ALL = "open_authenticator_activity_click_back_all";
        /** {@see #setResult(String)} 多平台,  打开统一登录页点击回退按钮页面*/
        String OPEN_AUTHENTICATOR_ACTIVITY_CLICK_BACK = "open_authenticator_activity_click_back";
        /** {@see #setResult(String)} 多平台, mtj 打开统一登录页点击回退按钮页面*/
        String MTJ_OPEN_AUTHENTICATOR_ACTIVITY_CLICK_BACK_ALL = "mtj_open_authenticator_activity_click_back_all";
        /** {@see #setResult(String)} 多平台, mtj 打开统一登录页点击回退按钮页面*/
        String MTJ_OPEN_AUTHENTICATOR_ACTIVITY_CLICK_BACK = "mtj_open_authenticator_activity_click_back";
        /** {@see #setResult(String)} 各平台统一登录页入口*/
        String OPEN_AUTHENTICATOR_ACTIVITY_ENTER_ALL = "open_authenticator_activity_enter_all";
        /** {@see #setResult(String)} 各平台统一登录页入口*/
        String OPEN_AUTHENTICATOR_ACTIVITY_ENTER = "open_authenticator_activity_enter";
        /** {@see #setResult(String)} 下载加速百分比(开始加速时根据实际速度值/原始速度)*/
        String DOWNLOAD_SPEED_UP_PERCENT_20_50 = "download_speed_up_percent_20_50";
        /** {@see #setResult(String)} */
        String DOWNLOAD_SPEED_UP_PERCENT_50_100 = "download_speed_up_percent_50_100";
        /** {@see #setResult(String)} */
        String DOWNLOAD_SPEED_UP_PERCENT_100_150 = "download_speed_up_percent_100_150";
        /** {@see #setResult(String)} */
        String DOWNLOAD_SPEED_UP_PERCENT_150_200 = "download_speed_up_percent_150_200";
        /** {@see #setResult(String)} */
        String DOWNLOAD_SPEED_UP_PERCENT_200_MORE = "download_speed_up_percent_200_more";
        /** {@see #setResult(String)} 云解压弹出购买网盘会员弹窗*/
        String CLOUD_UNZIP_SHOW_VIP_BUY_DIALOG = "cloud_unzip_show_vip_buy_dialog";
         /** {@see #setResult(String)} 购买网盘会员弹窗点击取消*/
        String CLOUD_UNZIP_VIP_BUY_DIALOG_CANCEL = "cloud_unzip_vip_buy_dialog_cancel";
        /** {@see #setResult(String)} 购买网盘会员弹窗点击购买*/
        String CLOUD_UNZIP_VIP_BUY_DIALOG_CONFIRM = "cloud_unzip_vip_buy_dialog_confirm";
        /** {@see #setResult(String)} 云解压弹出取出超出2G弹窗*/
        String CLOUD_UNZIP_SHOW_EXCEED_2G_DIALOG = "cloud_unzip_show_exceed_2G_dialog";
        /** {@see #setResult(String)} 云解压文件列表有效*/
        String CLOUD_UNZIP_OPEN_FILE_LIST = "cloud_unzip_open_file_list";
        /** {@see #setResult(String)} 全部解压*/
        String CLOUD_UNZIP_CLICK_UNZIP_ALL_FILES = "cloud_unzip_click_unzip_all_files";
        /** {@see #setResult(String)} 保存到*/
        String CLOUD_UNZIP_CLICK_SAVE_FILE_TO_PATH = "cloud_unzip_click_save_file_to_path";
        /** {@see #setResult(String)} 下载文件*/
        String CLOUD_UNZIP_CLICK_DOWNLOAD_FILE = "cloud_unzip_click_download_file";
        /** {@see #setResult(String)} 预览单元素*/
        String CLOUD_UNZIP_CLICK_PREVIEW_FILE = "cloud_unzip_click_preview_file";
        /** {@see #setResult(String)} 预览单元素超出50M弹窗*/
        String CLOUD_UNZIP_PREVIEW_EXCEED_50M_DIALOG = "cloud_unzip_preview_exceed_50M_dialog";
        /** {@see #setResult(String)} 远程网盘打开视频文件的来源(记录来源字符串)*/
        String VIDEO_PLAY_REMOTE_IP = "video_play_remote_ip";
        /** {@see #setResult(String)} 视频播放页面onCreate()*/
        String VIDEO_PLAY_PAGE_CREATE = "video_play_page_create";
        /** {@see #setResult(String)} 获取视频信息失败*/
        String GET_VIDEO_INFO_FAILED = "get_video_info_failed";
        /** {@see #setResult(String)} 获取视频信息成功*/
        String GET_VIDEO_INFO_SUCCESS = "get_video_info_success";
        /** {@see #setResult(String)} 即将通过网络开始cloudPlay()*/
        String GET_VIDEO_INFO_START = "get_video_info_start";
        /** {@see #setResult(String)} videoView.seekTo(position) playbackPosition > getDuration()时播放器会触发错误*/
        String OLD_VIDEO_SEEK_ERROR_CNT = "old_video_seek_error_cnt";
        /** {@see #setResult(String)} 插件更新成功次数*/
        String VIDEO_PLUGIN_UPDATE_SUCCESS = "video_plugin_update_success";
        /** {@see #setResult(String)} 插件更新失败次数*/
        String VIDEO_PLUGIN_UPDATE_FAILED = "video_plugin_update_failed";
        /** {@see #setResult(String)} 插件安装成功次数*/
        String VIDEO_PLUGIN_INSTALL_SUCCESS = "video_plugin_install_success";
        /** {@see #setResult(String)} 插件安装失败次数*/
        String VIDEO_PLUGIN_INSTALL_FAILED = "video_plugin_install_failed";
        /** {@see #setResult(String)} 视频播放时长*/
        String VIDEO_PLAY_DURATION = "video_play_duration";
        /** {@see #setResult(String)} 视频暂停*/
        String VIDEO_PAUSE = "video_pause";
        /** {@see #setResult(String)} 视频跳转*/
        String VIDEO_SEEK = "video_seek";
        /** {@see #setResult(String)} 切换流畅*/
        String VIDEO_SWITCH_SMOOTH = "video_switch_smooth";
        /** {@see #setResult(String)} 切换原画*/
        String VIDEO_SWITCH_ORIGINAL = "video_switch_original";
        /** {@see #setResult(String)} 点击分享全屏*/
        String VIDEO_SHARE_CLICK = "video_share_click";
        /** {@see #setResult(String)} 点击删除全屏*/
        String VIDEO_DELETE_CLICK = "video_delete_click";
        /** {@see #setResult(String)} 点击DLNA全屏*/
        String VIDEO_DLNA_CLICK = "video_dlna_click";
        /** {@see #setResult(String)} 点击退出全屏*/
        String VIDEO_EXIT_CLICK = "video_exit_click";
        /** {@see #setResult(String)}  后台点击返回键，后台有任务在下载、上传、离线下载*/
        String DOWNLOAD_PROBATIONARY_RUNNING_NO_TASK = "download_probationary_running_no_task";
        /** {@see #setResult(String)} 输入手机号搜索朋友结果*/
        String SEARCH_USER_BY_PHONE_NUMBER = "search_user_by_phone_number";
        /** {@see #setResult(String)} 输入UK搜索朋友*/
        String SEARCH_USER_BY_UK = "search_user_by_uk";
        /** {@see #setResult(String)} 下载试用失败*/
        String PROBATIONARY_FAILED = "probationary_failed";
        /** {@see #setResult(String)} 下载加速引导气泡展示*/
        String NETDISK_FILE_SPEED_UP_GUIDE_BEGIN = "netdisk_file_speed_up_guide_begin";
        /** {@see #setResult(String)} */
        String DOWNLOAD_LIST_SPEED_UP_GUIDE_BEGIN = "download_list_speed_up_guide_begin";
        /** {@see #setResult(String)} */
        String DOWNLOAD_LIST_SPEED_UP_TRY = "download_list_speed_up_try";
        /** {@see #setResult(String)} 下载加速开始加速后关闭气泡*/
        String DOWNLOAD_LIST_SPEED_UP_BEGIN_CLOSE = "download_list_speed_up_begin_close";
        /** {@see #setResult(String)} 下载加速中气泡*/
        String DOWNLOAD_LIST_SPEED_UP_GUIDE_RUNNING = "download_list_speed_up_guide_running";
        /** {@see #setResult(String)} 下载加速中加速结束后气泡关闭*/
        String NETDISK_FILE_SPEED_UP_END_CLOSE = "netdisk_file_speed_up_end_close";
        /** {@see #setResult(String)} 下载加速中加速结束后气泡关闭*/
        String DOWNLOAD_LIST_SPEED_UP_END_CLOSE = "download_list_speed_up_end_close";
        /** {@see #setResult(String)} 下载加速中气泡点击"立即下载"*/
        String DOWNLOAD_LIST_SPEED_UP_END_BTN = "download_list_speed_up_end_btn";
         /** {@see #setResult(String)} 通知栏加速文案*/
        String NOTIFICATION_SPEED_UP_TRY = "notification_speed_up_try";
        /** {@see #setResult(String)} 开通引导气泡展示*/
        String NETDISK_FILE_SPEED_UP_GUIDE_END = "netdisk_file_speed_up_guide_end";
        /** {@see #setResult(String)} 开通引导气泡展示*/
        String DOWNLOAD_LIST_SPEED_UP_GUIDE_END = "download_list_speed_up_guide_end";
        /** {@see #setResult(String)} 开通引导气泡点击开通*/
        String NETDISK_FILE_SPEED_UP_GUIDE_BUY_VIP = "netdisk_file_speed_up_guide_buy_vip";
        /** {@see #setResult(String)} 开通引导气泡点击开通*/
        String DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "download_list_speed_up_guide_buy_vip";
        /** {@see #setResult(String)} 下载加速百分比(开始加速时根据实际速度值/原始速度)*/
        String DOWNLOAD_SPEED_UP_PERCENT_0_20 = "download_speed_up_percent_0_20";
        /** {@see #setResult(String)} */
        String COUNT_100_200 = "count_100_200";
        /** {@see #setResult(String)} */
        String COUNT_200_500 = "count_200_500";
        /** {@see #setResult(String)} */
        String COUNT_500_0 = "count_500_0";
        /** {@see #setResult(String)} 点击音乐条目的次数*/
        String OPEN_CLICK_MUSIC = "open_click_music";
        /** {@see #setResult(String)} 多选工具条-打开项*/
        String MUTILPLE_CHOICE_OPEN = "mutilple_choice_open";
        /** {@see #setResult(String)} 点击网盘文件时对应打开方式的统计*/
        String OPEN_FILE = "open_file";
        /** {@see #setResult(String)} 多选工具条-打开项的统计*/
        String MULTIPLE_CHOICE_OPEN_FILE = "multiple_choice_open_file";
        /** {@see #setResult(String)} 下载文件*/
        String DOWNLOAD_FILE = "download_file";
        /** {@see #setResult(String)} HALF: Fling视频跳转的幅度*/
        String FLING_VIDEO_SEEK_STEP = "fling_video_seek_step";
        /** {@see #setResult(String)} HALF: 滑动手势视频跳转的幅度*/
        String SLIDE_VIDEO_SEEK_STEP = "slide_video_seek_step";
        /** {@see #setResult(String)} HALF: SeekBar视频跳转的幅度*/
        String SEEK_BAR_VIDEO_SEEK_STEP = "seek_bar_video_seek_step";
        /** {@see #setResult(String)} HALF: 成功切换最流畅视频项*/
        String VIDEO_SWITCH_SMOOTH_SUCCESS = "video_switch_smooth_success";
        /** {@see #setResult(String)} HALF: 成功切换最清晰视频项*/
        String VIDEO_SWITCH_ORIGINAL_SUCCESS = "video_switch_original_success";
        /** {@see #setResult(String)} HALF: 成功切换视频清晰度的统计*/
        String VIDEO_PLAY_COUNT_RESOLUTION = "video_play_count_resolution";
        /** {@see #setResult(String)} HALF: 切换视频时的清晰度的统计*/
        String VIDEO_SWITCH_RESOLUTION = "video_switch_resolution";
        /** {@see #setResult(String)} HALF: 切换到流畅视频时的快门time*/
        String SMOOTH_VIDEO_SHUTTER = "smooth_video_shutter";
        /** {@see #setResult(String)} HALF: 切换到高清视频时的快门time*/
        String ORIGINAL_VIDEO_SHUTTER = "original_video_shutter";
        /** {@see #setResult(String)} HALF: 不同清晰度视频播放时的快门time*/
        String VIDEO_SHUTTER_RESOLUTION = "video_shutter_resolution";
        /** {@see #setResult(String)} HALF: 在线视频播放日志*/
        String ONLINE_VIDEO = "online_video";
        /** {@see #setResult(String)} HALF: 本地视频播放日志*/
        String OFFLINE_VIDEO = "offline_video";
        /** {@see #setResult(String)} 显示绑卡tips*/
        String BIND_CARD_IMAGE_DIALOG_SHOW = "bind_card_image_dialog_show";
        /** {@see #setResult(String)} 绑卡点击立即获取*/
        String BIND_CARD_IMAGE_DIALOG_CLICK_GET = "bind_card_image_dialog_click_get";
         /** {@see #setResult(String)}绑卡点击取消*/
        String BIND_CARD_IMAGE_DIALOG_CANCEL = "bind_card_image_dialog_cancel";
        /** {@see #setResult(String)} 显示绑卡失败tips*/
        String BIND_CARD_RETRY_DIALOG_SHOW = "bind_card_retry_dialog_show";
        /** {@see #setResult(String)}绑卡失败取消*/
        String BIND_CARD_RETRY_DIALOG_CANCEL = "bind_card_retry_dialog_cancel";
        /** {@see #setResult(String)}绑卡失败重试*/
        String BIND_CARD_RETRY_DIALOG_RETRY = "bind_card_retry_dialog_retry";
        /** {@see #setResult(String)}打开热门应用推荐对话框*/
        String APP_RECOMMEND_OPEN_DIALOG = "app_recommend_open_dialog";
        /** {@see #setResult(String)}在热门应用推荐对话框中选择应用*/
        String APP_RECOMMEND_SELECT_APP = "app_recommend_select_app";
        /** {@see #setResult(String)}在热门应用推荐对话框中选择"下载应用"*/
        String APP_RECOMMEND_DOWNLOAD_APP = "app_recommend_download_app";
        /** {@see #setResult(String)}在热门应用推荐对话框中选择某一应用为默认打开方式*/
        String APP_RECOMMEND_SELECT_DEFAULT_APP = "app_recommend_select_default_app";
        /** {@see #setResult(String)}从服务模块进入统一登录页*/
        String OPEN_FROM_SERVICE = "open_from_service";
        /** {@see #setResult(String)}进入获取下载地址页面*/
        String OPEN_ENTER_GET_SINGLE_DLINK_ACTIVITY = "open_enter_get_single_dlink_activity";
        /** {@see #setResult(String)}从服务模块进入统一登录页*/
        String MTJ_OPEN_FROM_SERVICE = "mtj_open_from_service";
        /** {@see #setResult(String)} 从安全设置打开回收站*/
        String RECYCLE_BIN_OPEN = "recycle_bin_open";
        /** {@see #setResult(String)} 清空回收站*/
        String RECYCLE_BIN_CLEAR = "recycle_bin_clear";
        /** {@see #setResult(String)} 回收站恢复*/
        String RECYCLE_BIN_EDIT_RESTORE = "recycle_bin_edit_restore";
        /** {@see #setResult(String)} 回收站删除*/
        String RECYCLE_BIN_EDIT_DELETE = "recycle_bin_edit_delete";
        /** {@see #setResult(String)} 回收站打开无法预览文件*/
        String RECYCLE_BIN_VIEW_UNSUPPORTED_FILE = "recycle_bin_view_unsupported_file";
        /** {@see #setResult(String)} 打开回收站预览图片*/
        String RECYCLE_BIN_VIEW_IMAGE = "recycle_bin_view_image";
        /** {@see #setResult(String)} 恢复点击图片预览中的底部恢复按钮*/
        String RECYCLE_BIN_IMAGE_PREVIEW_RESTORE = "recycle_bin_image_preview_restore";
        /** {@see #setResult(String)} 删除点击图片预览中的底部恢复按钮*/
        String RECYCLE_BIN_IMAGE_PREVIEW_DELETE = "recycle_bin_image_preview_delete";
        /** {@see #setResult(String)} 清空回收站或删除记录失败的提示 */
        String RECYCLE_BIN_DELETE_FAILED = "recycle_bin_delete_failed";
        /** {@see #setResult(String)} 回收站恢复"空间不足"提示"*/
        String RECYCLE_BIN_RESTORE_NO_SPACE = "recycle_bin_restore_no_space";
        /** {@see #setResult(String)} 点击"空间不足"提示中的开通VIP按钮"*/
        String RECYCLE_BIN_RESTORE_NO_SPACE_BUY_VIP_CLICK = "recycle_bin_restore_no_space_buy_vip_click";
        /** {@see #setResult(String)} 回收站购买成功"*/
        String RECYCLE_BIN_RESTORE_NO_SPACE_BUY_VIP_SUCCESS = "recycle_bin_restore_no_space_buy_vip_success";
        /** {@see #setResult(String)} 回收站恢复网络请求失败"*/
        String RECYCLE_BIN_RESTORE_NET_ERROR = "recycle_bin_restore_net_error";
        /** {@see #setResult(String)} 回收站恢复文件已经不存在"*/
        String RECYCLE_BIN_RESTORE_FILE_NOT_EXISTS = "recycle_bin_restore_file_not_exists";
        /** {@see #setResult(String)} 回收站恢复文件总个数统计"*/
        String RECYCLE_BIN_RESTORE_FILES_COUNT = "recycle_bin_restore_files_count";
        /** {@see #setResult(String)} 回收站删除文件总个数统计"*/
        String RECYCLE_BIN_DELETE_FILES_COUNT = "recycle_bin_delete_files_count";
        /** {@see #setResult(String)} */
        String COUNT_0_20 = "count_0_20";
        /** {@see #setResult(String)} */
        String COUNT_20_50 = "count_20_50";
        /** {@see #setResult(String)} */
        String COUNT_50_100 = "count_50_100";
        /** {@see #setResult(String)} VIP过期弹窗点取消按钮 */
        String CLICK_VIP_OVERDUE_DIALOG_CANCEL = "click_vip_overdue_dialog_cancel";
        /** {@see #setResult(String)} 不是会员从视频上传页面触发的会员引导 */
        String SHOW_VIP_GUIDE_FROM_UPLOAD_VIDEO = "show_vip_guide_from_upload_video";
        /** {@see #setResult(String)} 不是会员从视频模块触发的会员引导 */
        String SHOW_VIP_GUIDE_VIDEO = "show_vip_guide_video";
        /** {@see #setResult(String)} 不是会员从文件上传页面触发的会员引导 */
        String SHOW_VIP_GUIDE_FILE = "show_vip_guide_file";
        /** {@see #setResult(String)} 下载列表页面加速中的会员广告 */
        String VIP_DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "vip_download_list_speed_up_guide_buy_vip";
        /** {@see #setResult(String)} 上传文件失败原因：超出授权 */
        String UPLOAD_FAILED_OUT_OF_AUTHORIZATION = "upload_failed_out_of_authorization";
        /** {@see #setResult(String)} 上传文件失败原因：文件不完整 */
        String UPLOAD_FAILED_FILE_IS_IMPERFECT = "upload_failed_file_is_imperfect";
        /** {@see #setResult(String)} 升级的安装包签名校验失败次数 */
        String UPGRADE_APK_INVALID = "upgrade_apk_invalid";
        /** {@see #setResult(String)} 未登录情况下进入主界面 */
        String ENTER_MAIN_ACTIVITY_WITHOUT_LOGIN = "enter_main_activity_without_login";
        /** {@see #setResult(String)} 正在加速的时候点击下载列表页面加速中的会员广告 */
        String RUNNING_NETDISK_FILE_SPEED_UP_GUIDE_BUY_VIP = "running_netdisk_file_speed_up_guide_buy_vip";
         /** {@see #setResult(String)} 正在加速的时候点击下载列表页面加速中的会员广告 */
        String RUNNING_DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "running_download_list_speed_up_guide_buy_vip";
        /** {@see #setResult(String)} 快捷设置引导老用户扩容优惠 视频备份 入口 */
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_VIDEO_BACKUP
                = "show_quick_setting_exercise_old_user_discount_video_backup";
        /** {@see #setResult(String)} 快捷设置引导老用户扩容优惠 目录备份 入口 */
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_DIRECTORY_BACKUP
                = "show_quick_setting_exercise_old_user_discount_directory_backup";
        /** {@see #setResult(String)} 快捷设置引导老用户扩容优惠 文件备份 入口 */
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_BANNER
                = "show_quick_setting_exercise_old_user_discount_banner";
        /** {@see #setResult(String)} 权限变化引导老用户扩容优惠 视频备份 入口 */
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_VIDEO_BACKUP
                = "show_privilege_changed_guide_exercise_old_user_discount_video_backup";
        /** {@see #setResult(String)} 权限变化引导老用户扩容优惠 目录备份 入口 */
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_DIRECTORY_BACKUP
                = "show_privilege_changed_guide_exercise_old_user_discount_directory_backup";
        /** {@see #setResult(String)} 权限变化引导老用户扩容优惠 文件备份 入口 */
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_BANNER
                = "show_privilege_changed_guide_exercise_old_user_discount_banner";
        /** {@see #setResult(String)} 开机广告点击原生下载按钮获取到直接下载地址 */
        String FLASH_ADVERTISE_DOWNLOAD = "flash_advertise_download";
        /** {@see #setResult(String)} 云解压弹出购买网盘会员弹窗 */
        String CLOUD_UNZIP_VIP_BUY_DIALOG_SHOW = "cloud_unzip_vip_buy_dialog_show";
        /** {@see #setResult(String)} 回收站恢复"空间不足"提示"*/
        String RECYCLE_BIN_RESTORE_NO_SPACE_BUY_VIP_SHOW = "recycle_bin_restore_no_space_buy_vip_show";
        /** {@see #setResult(String)} MBOX转存到网盘弹出扩容窗口*/
        String MBOX_EXPANSION_DIALOG_SHOW = "mbox_expansion_dialog_show";
        /** {@see #setResult(String)} 系统复制（属于用户行为）转存到网盘 弹窗出现 */
        String COPY_BY_USER_EXPANSION_DIALOG_SHOW = "copy_by_user_expansion_dialog_show";
        /** {@see #setResult(String)} 网盘云解压 打开文件列表 */
        String NETDISK_CLOUD_UNZIP_OPEN_FILE_LIST = "netdisk_cloud_unzip_open_file_list";
        /** {@see #setResult(String)} mbox 云解压 打开文件列表 */
        String MBOX_CLOUD_UNZIP_OPEN_FILE_LIST = "mbox_cloud_unzip_open_file_list";
        /** {@see #setResult(String)} 云解压 点击 查看密码*/
        String CLOUD_UNZIP_SHOW_PASSWORD = "cloud_unzip_show_password";
        /** {@see #setResult(String)}  回收站到期提前3天提示*/
        String SHOW_RECYCLE_BIN_PRE_DEADLINE_TIP = "show_recycle_bin_pre_deadline_tip";
        /** {@see #setResult(String)}  绑卡弹窗后再绑卡成功*/
        String BIND_CARD_SCUCCESS_DIALOG_SHOW = "bind_card_scuccess_dialog_show";
        /** {@see #setResult(String)}  网盘扩容提示框*/
        String BIND_CARD_EXPANSION_DIALOG_SHOW = "bind_card_expansion_dialog_show";
        /** {@see #setResult(String)}  网盘扩容提示"去购买"点击*/
        String BIND_CARD_EXPANSION_DIALOG_BUY = "bind_card_expansion_dialog_buy";
        /** {@see #setResult(String)}  网盘扩容提示"去绑卡"点击*/
        String BIND_CARD_EXPANSION_DIALOG_BIND = "bind_card_expansion_dialog_bind";
        /** {@see #setResult(String)}  添加网盘进入绑定卡页面*/
        String ENTER_WALLET_BIND_CARD = "enter_wallet_bind_card";
        /** {@see #setResult(String)}  网盘钱包页面*/
        String ENTER_WALLET_MAIN = "enter_wallet_main";
        /** {@see #setResult(String)}  Login&Register 成功点击热门应用推荐的跳转按钮*/
        String APP_RECOMMEND_OPEN_APP = "app_recommend_open_app";
        /** {@see #setResult(String)} 快捷设置引导老用户扩容优惠 视频备份必须会员打开 */
        String QUICK_SETTINGS_VIDEO_BACKUP_OPEN = "quick_settings_video_backup_open";
        /** {@see #setResult(String)} 权限变化引导老用户扩容优惠 视频备份必须会员打开 */
        String QUICK_SETTINGS_VIDEO_BACKUP_OPEN_2 = "quick_settings_video_backup_open";
        /** {@see #setResult(String)} 快捷设置引导老用户扩容优惠 文件备份盘开是会员打开 */
        String QUICK_SETTINGS_FILE_BACKUP_OPEN = "quick_settings_file_backup_open";
        /** {@see #setResult(String)} LOG 视频必须是会员才能打开 */
        String VIDEO_BACKUP_CLICK_NO_PRIVILEGE = "video_backup_click_no_privilege";
        /** {@see #setResult(String)} LOG 文件必须是会员才能打开 */
        String FILE_BACKUP_CLICK_NO_PRIVILEGE = "file_backup_click_no_privilege";
        /** {@see #setResult(String)} 从大搜进入关于我界面 */
        String ENTER_ABOUT_ME = "enter_about_me";
        /** {@see #setResult(String)} 关于我界面扩容点击 */
        String CLICK_EXPANSION_TIP = "click_expansion_tip";
        /** {@see #setResult(String)} 进入开通VIP界面 */
        String BUY_VIP = "buy_vip";
        /** {@see #setResult(String)} VIP开通成功次数 */
        String BUY_VIP_SUCCESS = "buy_vip_success";
        /** {@see #setResult(String)} VIP开通失败次数 */
        String BUY_VIP_FAILED = "buy_vip_failed";
        /** {@see #setResult(String)} VIP续费成功次数 */
        String RENEW_VIP_SUCCESS = "renew_vip_success";
        /** {@see #setResult(String)} VIP套餐激活成功时调用 */
        String ACTIVATE_VIP_SUCCESS = "activate_vip_success";
        /** {@see #setResult(String)}  show when PrivilegeChanged after returning to front-end*/
        String SHOW_PRIVILEGE_CHANGED_GUIDE_BACKGROUND = "show_privilege_changed_guide_background";
        /** {@see #setResult(String)} show the quick settings vip guide for video backup*/
        String SHOW_QUICK_SETTINGS_VIDEO_BACKUP = "show_quick_settings_video_backup";
        /** {@see #setResult(String)} show the quick settings vip guide for directory backup*/
        String SHOW_QUICK_SETTINGS_DIRECTORY_BACKUP = "show_quick_settings_directory_backup";
        /** {@see #setResult(String)} sshow the privilege changed vip guide for video backup*/
        String SHOW_PRIVILEGE_CHANGED_GUIDE_VIDEO_BACKUP = "show_privilege_changed_guide_video_backup";
        /** {@see #setResult(String)} show the privilege changed vip guide for directory backup*/
        String SHOW_PRIVILEGE_CHANGED_GUIDE_DIRECTORY_BACKUP = "show_privilege_changed_guide_directory_backup";
        /** {@see #setResult(String)} VIP过期通知*/
        String SHOW_VIP_OVERDUE_NOTIFICATION = "show_vip_overdue_notification";
        /** {@see #setResult(String)} VIP过期弹窗展示 */
        String SHOW_VIP_OVERDUE_DIALOG = "show_vip_overdue_dialog";
        /** {@see #setResult(String)} 发现列表云备份条目点击 */
        String DSP_DISCOVERY_BANNER_CLICK = "dsp_discovery_banner_click";
        /** {@see #setResult(String)} 发现列表云备份条目下载 */
        String DSP_DISCOVERY_BANNER_DOWNLOAD = "dsp_discovery_banner_download";
        /** {@see #setResult(String)} 发现列表云备份条目wap_show */
        String DSP_DISCOVERY_BANNER_WAP_SHOW = "dsp_discovery_banner_wap_show";
        /** {@see #setResult(String)} 发现列表云备份条目请求*/
        String DSP_DISCOVERY_BANNER_REQUEST = "dsp_discovery_banner_request";
        /** {@see #setResult(String)} 发现列表云备份条目请求成功*/
        String DSP_DISCOVERY_BANNER_REQUEST_SUCCESS = "dsp_discovery_banner_request_success";
        /** {@see #setResult(String)} 前贴片广告下载完成展示 */
        String ADVERTISE_DOWNLOAD_COMPLETE = "advertise_download_complete";

        /** {@see #setResult(String)} 底部的解禁陌生人伪IM输入框点击建群时的统计 */
        String CLOUDP2P_SETTING_UNBLOCK_STRANGER_ADD_GROUP = "cloudp2p_setting_unblock_stranger_add_group";
        /** {@see #setResult(String)} 下载m3u8格式视频，手机只支持byterange模式，不支持rename模式 */
        String DOWNLOAD_M3U8_BYTERANGE = "download_m3u8_byterange";
        /** {@see #setResult(String)}下载m3u8格式视频，手机支持byterange模式下载失败的次数 */
        String DOWNLOAD_M3U8_BYTERANGE_FAILED = "download_m3u8_byterange_failed";
        /** {@see #setResult(String)}下载m3u8格式视频，服务器返回的错误码如果是5001，我们另外统计一次；*/
        String DOWNLOAD_M3U8_NOT_BYTERANGE_WHEN_SVIP = "download_m3u8_not_byterange_when_svip";
        /** {@see #setResult(String)}服务器返回的错误码如果是5001，下载*/
        String DOWNLOAD_M3U8_NOT_BYTERANGE_WHEN_SVIP_FAILED = "download_m3u8_not_byterange_when_svip_failed";

        /** {@see #setResult(String)} 混淆期自然杂波统计 */
        String NATURE_CLUTTER = "nature_clutter";
        /** {@see #setResult(String)} 混淆期云解压vip&&!svip补点杂波统计 */
        String MOCK_CLUTTER = "mock_clutter";
        /** {@see #setResult(String)} 混淆期统计结束 */
        String MOCK_CLUTTER_OVER = "mock_clutter_over";

        /** {@see #setResult(String)} 云解压 非会员弹窗展示 */
        String SHOW_CLOUD_UNZIP_GUIDE_BUY_VIP = "show_cloud_unzip_guide_buy_vip";
        /** {@see #setResult(String)} 云解压 非svip弹窗展示 */
        String SHOW_CLOUD_UNZIP_GUIDE_BUY_SVIP = "show_cloud_unzip_guide_buy_svip";
        /** {@see #setResult(String)} 云解压 普通会员弹窗展示处理历史用户*/
        String SHOW_CLOUD_UNZIP_GUIDE_UPGRADE_SVIP = "show_cloud_unzip_guide_upgrade_svip";
        /** {@see #setResult(String)} 云解压 云解压弹窗显示次数 */
        String SHOW_CLOUD_UNZIP_GUIDE_BOTH_SVIP_AND_VIP = "show_cloud_unzip_guide_both_svip_and_vip";
        /** {@see #setResult(String)} 云解压 触发弹窗时云解压弹窗显示次数 */
        String SHOW_CLOUD_UNZIP_GUIDE_BOTH_SVIP_AND_VIP_2 = "show_cloud_unzip_guide_both_svip_and_vip_2";
        /** {@see #setResult(String)} 群聊里成功邀请好友数量 */
        String CLOUDP2P_INVITE_FRIEND_IN_GROUP = "cloudp2p_invite_friend_in_group";
        /** {@see #setResult(String)} 文件详情页，切换文件后缀成功**/
        String UPDATE_FILE_SUFFIX_SUCCESS = "update_file_suffix_success";
        /** {@see #setResult(String)} 文件详情页，切换文件后缀失败**/
        String UPDATE_FILE_SUFFIX_FAILED = "update_file_suffix_failed";
        /** {@see #setResult(String)} 分类模式下，文件详情页，切换文件后缀**/
        String UPDATE_FILE_SUFFIX_IN_CATEGORY_MODE = "update_file_suffix_in_category_mode";
        /** {@see #setResult(String)} 文件详情页，切换文件分类模式**/
        String UPDATE_FILE_CATEGORY = "update_file_category";
        /** {@see #setResult(String)} 搜索结果页，打开动作 **/
        String SEARCH_PAGE_OPERATION_OPEN = "search_page_operation_open";
        /** {@see #setResult(String)} 搜索结果页，下载动作 **/
        String SEARCH_PAGE_OPERATION_DOWNLOAD = "search_page_operation_download";
        /** {@see #setResult(String)} 回收站到期提前3天提示（新用户，在时间到期前进入回收站，并且打开到期tips提示框）*/
        String SHOW_RECYCLE_BIN_DEADLINE_DAY_TIP = "show_recycle_bin_deadline_day_tip";
        /** {@see #setResult(String)} 回收站到期提前3天提示（新用户，在时间到期前进入回收站）*/
        String ENTER_RECYCLE_BIN_BEFORE_DEADLINE = "enter_recycle_bin_before_deadline";
        /** {@see #setResult(String)} 回收站到期提前3天提示（新用户，触发回收站到期通知的第一天进入回收站）*/
        String ENTER_RECYCLE_BIN_ON_DEADLINE_DAY = "enter_recycle_bin_on_deadline_day";
        /** {@see #setResult(String)} 回收站到期提前3天提示（引导动作）*/
        String SHOW_DELETE_FILE_VIP_GUIDE = "show_delete_file_vip_guide";
        /** {@see #setResult(String)} 触发回收站到期通知后删除文件（从未删除过文件的用户）*/
        String SHOW_DELETE_FILE_VIP_GUIDE_FIRST_TIME = "show_delete_file_vip_guide_first_time";
        /** {@see #setResult(String)} 回收站重新激活提醒（出现弹框）*/
        String SHOW_RECYCLE_BIN_RENEWAL_ALERT = "show_recycle_bin_renewal_alert";
        /** {@see #setResult(String)} 回收站重新激活提醒（普通会员弹窗展示）*/
        String SHOW_RECYCLE_BIN_RENEWAL_VIP_GUIDE = "show_recycle_bin_renewal_vip_guide";
        /** {@see #setResult(String)} 回收站重新激活提醒（点击购买网盘会员）*/
        String RECYCLE_BIN_RENEWAL_GUIDE_BUY_VIP = "recycle_bin_renewal_guide_buy_vip";
        /** {@see #setResult(String)} 回收站重新激活提醒（不是超级会员点击购买）*/
        String RECYCLE_BIN_RENEWAL_GUIDE_BUY_SVIP = "recycle_bin_renewal_guide_buy_svip";
        /** {@see #setResult(String)} 空间不足弹窗展示*/
        String SHOW_CLOUD_UNZIP_NO_SPACE_GUIDE = "show_cloud_unzip_no_space_guide";
        /** {@see #setResult(String)} 开启边下边播缓存*/
        String VIDEO_PLAY_CACHE_ENABLED = "video_play_cache_enabled";
        /** {@see #setResult(String)} 全屏幕广告图片展示*/
        String SPLASH_ADVERTISE_FULL_IMAGE_SHOW = "splash_advertise_full_image_show";
        /** {@see #setResult(String)} 全屏幕广告视频播放展示*/
        String SPLASH_ADVERTISE_FULL_VIDEO_SHOW = "splash_advertise_full_video_show";
        /** {@see #setResult(String)} 默认广告图片展示*/
        String SPLASH_ADVERTISE_DEFALT_IMAGE_SHOW = "splash_advertise_defalt_image_show";
        /** {@see #setResult(String)} 命令系列广告展示*/
        String SPLASH_ADVERTISE_SHOW = "splash_advertise_show";
        /** {@see #setResult(String)} 命令系列广告页面打开*/
        String SPLASH_ADVERTISE_CLICK = "splash_advertise_click";
        /** {@see #setResult(String)} 命令系列广告开始下载*/
        String SPLASH_ADVERTISE_DOWNLOAD = "splash_advertise_download";
        /** {@see #setResult(String)} 命令系列广告log标签*/
        String ADVERTISE_LOG_TAG = "advertise_log_tag";
        /** {@see #setResult(String)} 命令系列全屏幕广告点击跳过按钮*/
        String SPLASH_ADVERTISE_SKIP_CLICK = "splash_advertise_skip_click";
        /** {@see #setResult(String)} 命令系列全屏幕广告开屏广告使用wap_show打开*/
        String SPLASH_ADVERTISE_WAP_SHOW = "splash_advertise_wap_show";
        /** {@see #setResult(String)} 命令系列全屏幕广告开屏广告使用wap_show关闭*/
        String SPLASH_ADVERTISE_WAP_CLOSE = "splash_advertise_wap_close";
        /** {@see #setResult(String)} 云备份banner条目展示*/
        String CLOUD_DISCOVERY_BANNER_SHOW = "cloud_discovery_banner_show";
        /** {@see #setResult(String)} 云备份banner条目点击*/
        String CLOUD_DISCOVERY_BANNER_CLICK = "cloud_discovery_banner_click";
        /** {@see #setResult(String)} 云备份banner条目下载*/
        String CLOUD_DISCOVERY_BANNER_DOWNLOAD = "cloud_discovery_banner_download";
        /** {@see #setResult(String)} 云备份banner条目wap_show*/
        String CLOUD_DISCOVERY_BANNER_WAP_SHOW = "cloud_discovery_banner_wap_show";
        /** {@see #setResult(String)} dsp版本的运营banner条目展示*/
        String DSP_DISCOVERY_BANNER_SHOW = "dsp_discovery_banner_show";
        /** {@see #setResult(String)} push方式 VIP过期通知 展示(分布流发送分布，统计其他的)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_OTHER =
                "show_push_vip_overdue_notification_business_other";
        /** {@see #setResult(String)} push方式 VIP点击 通知(分布流发送分布，统计其他的)*/
        String CLICK_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS = "click_push_vip_overdue_notification_business";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (分布流发送分布，有剩余空间的0)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_0 = "show_push_vip_overdue_dialog_business_0";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (分布流发送分布，有剩余空间的100m以内)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS = "show_push_vip_overdue_dialog_business";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (分布流发送分布，有剩余空间的100m至2g)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_2 = "show_push_vip_overdue_dialog_business_2";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (分布流发送分布，有剩余空间的其他)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_OTHER = "show_push_vip_overdue_dialog_business_other";
        /** {@see #setResult(String)} push方式 VIP过期弹窗 点击"开通VIP" (分布发送流分布)*/
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_OK_BUSINESS = "click_push_vip_overdue_dialog_ok_business";
        /** {@see #setResult(String)} push方式 VIP过期弹窗点击"取消" (分布流发送分布)*/
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_CANCEL_BUSINESS = "click_push_vip_overdue_dialog_cancel_business";
        /** {@see #setResult(String)} P2P下载完成*/
        String P2P_DOWNLOAD_SUCCESS = "p2p_download_success";
        /** {@see #setResult(String)} P2P下载失败*/
        String P2P_DOWNLOAD_FAIL = "p2p_download_fail";
        /** {@see #setResult(String)} 备份所有照片*/
        String BACKUP_PHOTO_SUCCESS_ALL = "backup_photo_success_all";
        /** {@see #setResult(String)} 备份全部照片*/
        String BACKUP_PHOTO_FAIL_ALL = "backup_photo_fail_all";
        /** {@see #setResult(String)} 备份照片（除去快传的）*/
        String BACKUP_PHOTO_SUCCESS_NOT_RAPID_UPLOAD = "backup_photo_success_not_rapid_upload";
        /** {@see #setResult(String)} 备份所有照片*/
        String BACKUP_VIDEO_SUCCESS_ALL = "backup_video_success_all";
        /** {@see #setResult(String)} 备份全部照片*/
        String BACKUP_VIDEO_FAIL_ALL = "backup_video_fail_all";
        /** {@see #setResult(String)} 备份照片（除去快传的）*/
        String BACKUP_VIDEO_SUCCESS_NOT_RAPID_UPLOAD = "backup_video_success_not_rapid_upload";
        /** {@see #setResult(String)} 未登录时点击修改密码*/
        String CLICK_TO_CHANGE_PASSWORD = "click_to_change_password";
        /** {@see #setResult(String)} 修改密码成功*/
        String CHANGE_PASSWORD_SUCCESS = "change_password_success";
        /** {@see #setResult(String)} 触发离线BT审核通过后UK所有BT总量数*/
        String OFFLINE_BT_ALL_NUM = "offline_bt_all_num";
        /** {@see #setResult(String)} BT量小于1200个*/
        String OFFLINE_BT_NUM_LESS_1200 = "offline_bt_num_less_1200";
        /** {@see #setResult(String)} BT量大于1200并且小于1400个*/
        String BT_NUM_OVER_1200_LESS_1400 = "bt_num_over_1200_less_1400";
        /** {@see #setResult(String)} */
        String BT_NUM_OVER_1400_LESS_1600 = "bt_num_over_1400_less_1600";
        /** {@see #setResult(String)} */
        String BT_NUM_OVER_1600_LESS_1800 = "bt_num_over_1600_less_1800";
        /** {@see #setResult(String)} */
        String BT_NUM_OVER_1800_LESS_2000 = "bt_num_over_1800_less_2000";
        /** {@see #setResult(String)} */
        String BT_NUM_OVER_2000_LESS_2500 = "bt_num_over_2000_less_2500";
        /** {@see #setResult(String)} */
        String BT_NUM_OVER_2500 = "bt_num_over_2500";
        /** {@see #setResult(String)} 搜索结果页，分享动作 **/
        String SEARCH_PAGE_OPERATION_SHARE = "search_page_operation_share";
        /** {@see #setResult(String)} 搜索结果页，删除动作 **/
        String SEARCH_PAGE_OPERATION_DELETE = "search_page_operation_delete";
        /** {@see #setResult(String)} 搜索结果页，推送动作 **/
        String SEARCH_PAGE_OPERATION_PUSH = "search_page_operation_push";
        /** {@see #setResult(String)} 搜索结果页，重命名动作 **/
        String SEARCH_PAGE_OPERATION_RENAME = "search_page_operation_rename";
        /** {@see #setResult(String)} 搜索结果页，移动动作 **/
        String SEARCH_PAGE_OPERATION_MOVE = "search_page_operation_move";
        /** {@see #setResult(String)} 搜索结果页，查看目录动作**/
        String SEARCH_PAGE_OPERATION_CLICK_VIEW_DIR = "search_page_operation_click_view_dir";
        /** {@see #setResult(String)} 搜索结果页，查看目录提示对话框，取消按钮点击 **/
        String SEARCH_PAGE_VIEW_DIR_DIALOG_CLICK_CANCLE_BUTTON = "search_page_view_dir_dialog_click_cancle_button";
        /** {@see #setResult(String)} 搜索结果页，查看目录提示对话框，查看目录按钮点击 **/
        String SEARCH_PAGE_VIEW_DIR_DIALOG_CLICK_VIEW_DIR_BUTTON =
                "search_page_view_dir_dialog_click_view_dir_button";

        /** {@see #setResult(String)} push方式 VIP过期通知 展示(没有剩余空间的0)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_0 = "show_push_vip_overdue_notification_0";
         /** {@see #setResult(String)} push方式 VIP过期通知 展示(有剩余空间的 100m以内)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION = "show_push_vip_overdue_notification";
        /** {@see #setResult(String)} push方式 VIP过期通知 展示(有剩余空间的 100m至2g)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_2 = "show_push_vip_overdue_notification_2";
        /** {@see #setResult(String)} push方式 VIP过期通知 展示(有剩余空间的 其他)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_OTHER = "show_push_vip_overdue_notification_other";
        /** {@see #setResult(String)} push方式 VIP点击 通知*/
        String CLICK_PUSH_VIP_OVERDUE_NOTIFICATION = "click_push_vip_overdue_notification";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (没有剩余空间的0)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_0 = "show_push_vip_overdue_dialog_0";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (有剩余空间的100m以内)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG = "show_push_vip_overdue_dialog";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (有剩余空间的100m至2g)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_2 = "show_push_vip_overdue_dialog_2";
        /** {@see #setResult(String)} push方式 VIP过期弹窗展示 (有剩余空间的其他)*/
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_OTHER = "show_push_vip_overdue_dialog_other";
        /** {@see #setResult(String)} push方式 VIP过期弹窗 点击"开通VIP"*/
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_OK = "click_push_vip_overdue_dialog_ok";
        /** {@see #setResult(String)} push方式 VIP过期弹窗点击"取消"*/
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_CANCEL = "click_push_vip_overdue_dialog_cancel";
        /** {@see #setResult(String)} push方式 VIP过期个人中心 展示我的会员*/
        String SHOW_PUSH_VIP_OVERDUE_MY_VIP = "show_push_vip_overdue_my_vip";
        /** {@see #setResult(String)} push方式 VIP过期个人中心 点击我的会员*/
        String CLICK_PUSH_VIP_OVERDUE_MY_VIP = "click_push_vip_overdue_my_vip";
        /** {@see #setResult(String)} push方式 VIP过期个人中心 展示我的配额*/
        String SHOW_PUSH_VIP_OVERDUE_QUOTA = "show_push_vip_overdue_quota";
        /** {@see #setResult(String)} push方式 VIP过期个人中心 点击我的配额*/
        String CLICK_PUSH_VIP_OVERDUE_QUOTA = "click_push_vip_overdue_quota";
        /** {@see #setResult(String)} push方式 VIP过期通知 展示(分布流发送分布，没有剩余空间的0)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_0 =
                "show_push_vip_overdue_notification_business_0";
        /** {@see #setResult(String)} push方式 VIP过期通知 展示(分布流发送分布，有剩余空间的 100m以内)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS = "show_push_vip_overdue_notification_business";
        /** {@see #setResult(String)} push方式 VIP过期通知 展示(分布流发送分布，有剩余空间的 100m至2g)*/
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_2 =
                "show_push_vip_overdue_notification_business_2";
        /** {@see #setResult(String)} 下载失败的原因APK校验失败*/
        String DOWNLOAD_FAIL_APK_INVALID = "download_fail_apk_invalid";
        /** {@see #setResult(String)} 下载失APP 下载文件不完整*/
        String DOWNLOAD_FAIL_FILE_INCOMPLETE = "download_fail_file_incomplete";
        /** {@see #setResult(String)} go stoken times*/
        String GET_STOKEN_TIMES = "get_stoken_times";
        /** {@see #setResult(String)} go stoken failed times*/
        String GET_STOKEN_FAIL_TIMES = "get_stoken_fail_times";
        /** {@see #setResult(String)} 用户被封号的次数*/
        String SHOW_INVALID_USER_TIMES = "show_invalid_user_times";
        /** {@see #setResult(String)} 用户被封号的次数*/
        String SHOW_NOT_MATCH_STOKEN_INVALID_TIMES = "show_not_match_stoken_invalid_times";
        /** {@see #setResult(String)} 下载流畅视频时告警的次数*/
        String DOWNLOAD_SMOOTH_VIDEO_OFFSET_MORE_THEN_SIZE = "download_smooth_video_offset_more_then_size";
        /** {@see #setResult(String)} 点击用户被封号弹窗OK键的次数*/
        String CLICK_INVALID_USER_DIALOG_OK = "click_invalid_user_dialog_ok";
        /** {@see #setResult(String)} 点击用户被封号弹窗OK键的次数*/
        String CLICK_INVALID_USER_DIALOG_OK_WITH_TIME = "click_invalid_user_dialog_ok_with_time";
         /** {@see #setResult(String)} stoken和bduess不匹配点击用户被封号弹窗OK键的次数*/
        String CLICK_NOT_MATCH_STOKEN_INVALID_USER_DIALOG_OK =
                "click_not_match_stoken_invalid_user_dialog_ok";
        /** {@see #setResult(String)} stoken和bduess不匹配点击用户被封号弹窗OK键的次数*/
        String CLICK_NOT_MATCH_STOKEN_INVALID_USER_DIALOG_OK_WITH_TIME =
                "click_not_match_stoken_invalid_user_dialog_ok_with_time";
        /** {@see #setResult(String)} 用户被封号的次数*/
        String SHOW_NOT_MATCH_STOKEN_INVALID_TIMES_WITH_TIME = "show_not_match_stoken_invalid_times_with_time";
        /** {@see #setResult(String)} 用户被封号的次数*/
        String SHOW_INVALID_USER_TIMES_WITH_TIME = "show_invalid_user_times_with_time";

        /** {@see #setResult(String)} 微聊保存文件引导购买网盘会员*/
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_VIP_DIALOG_SHOW = "cloudp2p_save_file_guide_buy_vip_dialog_show";
        /** {@see #setResult(String)} 微聊保存文件引导购买网盘超级会员*/
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_SVIP_DIALOG_SHOW = "cloudp2p_save_file_guide_buy_svip_dialog_show";
        /** {@see #setResult(String)} 微聊保存文件引导-普通会员升级超级会员*/
        String CLOUDP2P_SAVE_FILE_GUIDE_UPGRADE_SVIP_DIALOG_SHOW =
                "cloudp2p_save_file_guide_upgrade_svip_dialog_show";

        /** {@see #setResult(String)} 微聊保存文件引导-点击购买网盘会员*/
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_BUY_VIP =
                "cloudp2p_save_file_guide_buy_dialog_click_buy_vip";
    }

}
