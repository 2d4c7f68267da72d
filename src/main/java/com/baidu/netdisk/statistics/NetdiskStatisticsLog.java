/*
 * Passes statistics events on to PageStatistics and declares the keys for them. Every method here
 * is static, returns void, and forwards its arguments unchanged and in the same order to the
 * PageStatistics method of the same name, so any checking, counting or sending happens there. The
 * nested StatisticsKeys interface holds only String constants set from literals. Those are
 * compile-time constants that the compiler copies into each class that uses them, so a changed
 * value reaches a caller only once that caller is recompiled.
 */
package com.baidu.netdisk.statistics;

/**
 * Has no instance fields, so an instance gains nothing; the static methods are called through the
 * class name.
 */
public class NetdiskStatisticsLog {

    /**
     * A public static final boolean set to a literal is a compile-time constant. Any block it
     * guards in another class is dropped when that class is compiled, so setting it to true takes
     * effect there only after that class is rebuilt.
     */
    public static final boolean DEBUG = false;

    private static final String TAG = "NetdiskStatisticsLog";

    /**
     * Passes only the key. logEventSimple and logEventOnly take the same single String, so
     * choosing among the three only decides which PageStatistics method receives it.
     */
    public static void logEvent(String s) {
        PageStatistics.logEvent(s);
    }

    /**
     * The count goes through as given, with no range check here, so zero or a negative number
     * reaches PageStatistics unchanged.
     */
    public static void logEventWithCount(String s, int i) {
        PageStatistics.logEventWithCount(s, i);
    }

    public static void logEventSimple(String s) {
        PageStatistics.logEventSimple(s);
    }

    /**
     * As a varargs method, a call with only s passes an empty array, while an explicit (String[])
     * null passes null. The array is handed on without being copied here, so PageStatistics
     * receives the caller's own array.
     */
    public static void logEventWithArgs(String s, String... argu) {
        PageStatistics.logEventWithArgs(s, argu);
    }

    /**
     * Forwards one key and one value; logEventWithArgs and logEventWithList take several values as
     * varargs instead.
     */
    public static void logEventPair(String s, String aValue) {
        PageStatistics.logEventPair(s, aValue);
    }

    public static void logEventOnly(String s) {
        PageStatistics.logEventOnly(s);
    }

    /**
     * Has the same signature as logEventWithArgs, so the same varargs rules apply; the two differ
     * only in the PageStatistics method they reach.
     */
    public static void logEventWithList(String s, String... argu) {
        PageStatistics.logEventWithList(s, argu);
    }

    /**
     * Takes the same parameters as logEventWithCount, and the int again passes through unchecked.
     */
    public static void logEventCountAlt(String s, int i) {
        PageStatistics.logEventCountAlt(s, i);
    }

    /**
     * The value and the count keep their order, value then count, in the PageStatistics call.
     */
    public static void logEventWithValueAndCount(String s, String aValue,
            int count) {
        PageStatistics.logEventWithValueAndCount(s, aValue, count);
    }

    /**
     * Members are String constants only. The value, not the field name, is what a caller passes
     * on, and many values differ from their names in case: DTSHARESMS holds DTShareSMS and
     * MTJ_5_1_0_1 holds Mtj_5_1_0_1. Java String comparison is case-sensitive, so two values that
     * differ only in case count as different keys.
     */
    public interface StatisticsKeys {
        /**
         * The value equals the field name, upper case included, unlike most keys in this stretch,
         * whose values are lower case.
         */
        public static final String QUICK_DIFF_FINISH_2 = "QUICK_DIFF_FINISH_2";

        /**
         * Belongs with the upload_failed_ failure keys further down, such as
         * UPLOAD_FAILED_FILE_NOT_EXIST and UPLOAD_FAILED_SPACE_FULL, which share its prefix.
         */
        public static final String UPLOAD_FAILED_USER_CANCEL = "upload_failed_user_cancel"; // 上传失败上传失败用户取消上传

        /**
         * Starts a run of seven upload_file_type_ keys, one per kind of file, with
         * upload_file_type_other as the catch-all; which one applies to a given file is decided
         * outside this class.
         */
        public static final String UPLOAD_FILE_TYPE_IMAGE = "upload_file_type_image"; // 上传失败文件类型为图片

        public static final String UPLOAD_FILE_TYPE_VIDEO = "upload_file_type_video"; // 上传失败文件类型为视频

        public static final String UPLOAD_FILE_TYPE_AUDIO = "upload_file_type_audio"; // 上传失败文件类型为音频

        public static final String UPLOAD_FILE_TYPE_DOC = "upload_file_type_doc"; // 上传失败文件类型为文档

        public static final String UPLOAD_FILE_TYPE_BT = "upload_file_type_bt"; // 上传失败文件类型为bt

        public static final String UPLOAD_FILE_TYPE_APP = "upload_file_type_app"; // 上传失败文件类型为应用

        public static final String UPLOAD_FILE_TYPE_OTHER = "upload_file_type_other"; // 上传失败文件类型为其他

        public static final String APP_BACKSTAGE_ACTIVE = "app_backstage_active"; // 后台下载上传心跳

        public static final String FILEDOWNLOAD_ERROR_FILE_NOT_EXISTS = "filedownload_error_file_not_exists"; // 文件下载失败：服务端文件不存在

        public static final String FILEDOWNLOAD_ERROR_SERVER_ERROR = "filedownload_error_server_error"; // 文件下载失败：服务器错误

        public static final String FILEDOWNLOAD_OPEN_FILE = "filedownload_open_file"; // 下载成功打开文件

        public static final String FILEUPLOAD_CHANGE_PATH = "fileupload_change_path"; // 上传文件更换上传目录

        public static final String FILECREATE_FOLDER = "filecreate_folder"; // 上传文件弹出框中新建目录

        /**
         * FILEPAUSE_ALL is a separate key from the TOTAL_PAUSE_DOWNLOAD_ALL and
         * TOTAL_PAUSE_UPLOAD_ALL pair, so pausing everything and pausing one direction are counted
         * apart.
         */
        public static final String FILEPAUSE_ALL = "filepause_all"; // 暂停所有上传下载任务

        public static final String TOTAL_PAUSE_DOWNLOAD_ALL = "total_pause_download_all"; // 下载管理暂停所有下载任务

        public static final String TOTAL_PAUSE_UPLOAD_ALL = "total_pause_upload_all"; // 上传管理暂停所有上传任务

        public static final String FILESEARCH_ALL = "filesearch_all"; // 进入搜索页面

        public static final String ACCEPT_NOTWIFI = "accept_notwifi"; // 非wifi仍要操作

        public static final String REJECT_NOTWIFI = "reject_notwifi"; // 非wifi暂不操作

        /**
         * Starts three PIM entry keys: first entry, refusal from the guide, and accepting. Their
         * failure and cancel counterparts follow as PIM_ERROR_ALL, PIM_ERROR_ALL_REASON and
         * PIM_CANCEL_ALL.
         */
        public static final String ACCEPT_PIM_FIRST = "accept_pim_first"; // 首次进入通讯录备份

        public static final String GUIDE_REFUSE_PIM_BACKUP = "guide_refuse_pim_backup"; // 未开启通讯录备份引导上方X图标拒绝开启

        public static final String ACCEPT_PIM = "accept_pim"; // 现在开启通讯录备份

        public static final String PIM_ERROR_ALL = "pim_error_all"; // 通讯录备份总失败

        public static final String PIM_ERROR_ALL_REASON = "pim_error_all_reason"; // 通讯录备份总失败原因

        public static final String PIM_CANCEL_ALL = "pim_cancel_all"; // 通讯录备份总取消

        /**
         * The value mixes cases, a lower-case prefix with an upper-case CNNIC suffix, as does
         * APIUPLOAD_NET_CNNIC. It therefore does not equal an all-lower-case spelling of the same
         * text.
         */
        public static final String APIGETLIST_NET_CNNIC = "apigetlist_net_CNNIC"; // 联网超时的次数

        public static final String APIUPLOAD_NET_CNNIC = "apiupload_net_CNNIC"; // 上传超时的次数

        /**
         * Four share_by_ keys split shares by channel, and two share_from_ keys split them by
         * content type. DTSHARESMS, DTSHAREEMAIL, SHARE_TO_WEIXIN and SHARE_TO_WEIXIN_QUAN further
         * down are separate keys with different values.
         */
        public static final String SHARE_BY_SMS = "share_by_sms"; // xx条来自短信的分享次数

        public static final String SHARE_BY_EMAIL = "share_by_email"; // xx条来自Email的分享次数

        public static final String SHARE_BY_LINK = "share_by_link"; // xx条来自复制链接的分享次数

        public static final String SHARE_BY_OTHER = "share_by_other"; // xx条来自其它的分享次数

        public static final String SHARE_FROM_PIC = "share_from_pic"; // xx条来自图片的uk次数

        public static final String SHARE_FROM_VIDEO = "share_from_video"; // xx条来自视频的uk次数

        /**
         * Its _new and _success siblings sit in the login block further down, next to the same
         * three-key sets for renren and qq.
         */
        public static final String LOGIN_BY_SINA = "login_by_sina";

        public static final String BACK_UPLOAD_AND_DOWN_FINISH_TIMES = "back_upload_and_down_finish_times"; // 传后台上传和下载完成时间

        public static final String APIGET_ALL = "apiget_all"; // 所有列表的统计

        public static final String APIGET_ERROR = "apiget_error"; // 网络问题统计

        /**
         * Failure keys come in families: not-exist has a plain and a _dcim form, and network error
         * has a plain, a _wifi and a _2g3g form. The download network-error keys further down
         * repeat that same three-way split.
         */
        public static final String UPLOAD_FAILED_FILE_NOT_EXIST = "upload_failed_file_not_exist";// 上传失败，文件不存在

        public static final String UPLOAD_FAILED_FILE_NOT_EXIST_DCIM = "upload_failed_file_not_exist_dcim";// 上传失败，文件不存在dcim

        public static final String UPLOAD_FAILED_NETWORK_ERROR = "upload_failed_network_error";// 上传失败，网络异常

        public static final String UPLOAD_FAILED_NETWORK_ERROR_WIFI = "upload_failed_network_error_wifi";// 上传失败，网络异常wifi

        public static final String UPLOAD_FAILED_NETWORK_ERROR_2G3G = "upload_failed_network_error_2g3g";// 上传失败，网络异常2G,3G

        /**
         * Precreate, the old and new upload endpoints, and create each get their own failure key,
         * with UPLOAD_FAILED_OTHER below for anything else.
         */
        public static final String UPLOAD_FAILED_PRECREATE_ERROR = "upload_failed_precreate_error";// 上传失败precreate错误

        public static final String UPLOAD_FAILED_PCS_ERROR = "upload_failed_pcs_error";// 上传失败接口：/file?method=upload错误(旧)(HomeGuide断点上传接口)

        public static final String UPLOAD_NEW_FAILED_PCS_ERROR = "upload_new_failed_pcs_error";// 上传失败接口：/file?method=upload错误（新）

        public static final String UPLOAD_FAILED_CREATE_ERROR = "upload_failed_create_error";// 上传失败上传失败create错误

        public static final String UPLOAD_FAILED_SPACE_FULL = "upload_failed_space_full";// 上传失败，空间不足

        public static final String UPLOAD_FAILED_OTHER = "upload_failed_other";// 上传失败，其它错误

        public static final String FILEUPLOAD_DIALOG_OPEN = "fileupload_dialog_open";// 上传按钮下打开弹出框

        public static final String FILEUPLOAD_OPEN_FILE = "fileupload_open_file";// 上传成功打开文件

        public static final String FILEUPLOAD_TIMES = "fileupload_times";// 每次上传数量次数

        /** Download statistics **/
        public static final String TOTAL_QUEUE_DOWNLOAD = "total_queue_download";// 总下载量包括队列（个）

        /**
         * Queue and preview downloads each get a total key and a matching success key, four keys
         * in all.
         */
        public static final String TOTAL_QUEUE_DOWNLOAD_SUCCUSS = "total_queue_download_succuss";// 总下载量包括队列成功（个）

        public static final String TOTAL_PREVIEW_DOWNLOAD = "total_preview_download";// 总下载量包括预览（个）

        public static final String TOTAL_PREVIEW_DOWNLOAD_SUCCUSS = "total_preview_download_succuss";// 总下载量包括预览成功（个）

        /**
         * Download error reasons share the filedownload_error_ prefix with FILE_NOT_EXISTS and
         * SERVER_ERROR near the top of the interface.
         */
        public static final String FILEDOWNLOAD_ERROR_SPACE_FULL = "filedownload_error_space_full";// 文件下载失败：空间不足

        public static final String FILEDOWNLOAD_ERROR_USER_CANCEL = "filedownload_error_user_cancel";// 文件下载失败：用户取消下载

        public static final String FILEDOWNLOAD_ERROR_NETWORK_ERROR = "filedownload_error_network_error";// 文件下载失败：网络异常

        public static final String FILEDOWNLOAD_ERROR_NETWORK_ERROR_WIFI = "filedownload_error_network_error_wifi";// 文件下载失败：网络异常WIFI

        public static final String FILEDOWNLOAD_ERROR_NETWORK_ERROR_2G3G = "filedownload_error_network_error_2g3g";// 文件下载失败：网络异常2G,3G

        /** Photo and video backup statistics **/
        public static final String ACCEPT_ALBUM_BACKUP_ALL = "accept_album_backup_all";// 相册引导开启备份

        /**
         * Photos, videos or both each have a choose_ key, and the two cancel_ keys cover
         * unticking, so enabling and disabling are counted under different keys.
         */
        public static final String CHOOSE_ALBUM_BACKUP = "choose_album_backup";// 开启备份（设置中开启）

        public static final String CANCEL_BACKUP_PHOTO = "cancel_backup_photo";// 开启备份后去掉所有勾（包含视频）

        public static final String CHOOSE_BACKUP_PHOTO = "choose_backup_photo";// 备份照片

        public static final String CANCEL_BACKUP_VIDEO = "cancel_backup_video";// 开启备份后去掉所有勾（不含视频）

        public static final String CHOOSE_BACKUP_VIDEO = "choose_backup_video";// 备份视频

        public static final String CHOOSE_BACKUP_VIDEO_PHOTO = "choose_backup_video_photo";// 视照全备

        public static final String ALBUM_BACKUP_SUCCESS = "album_backup_success";// 相册备份成功

        public static final String ALBUM_BACKUP_FAILED = "album_backup_failed";// 相册备份失败

        public static final String GUIDE_OPEN_FILE_BACKUP = "guide_open_file_backup";// 带网盘推荐页面的上传首次开启备份引导右上角点击开启上传

        /**
         * The guide_open_ and guide_refuse_ keys pair up per feature. More such pairs for sms and
         * video setup follow further down, and GUIDE_REFUSE_PIM_BACKUP sits above.
         */
        public static final String GUIDE_OPEN_PHOTO_BACKUP = "guide_open_photo_backup";// 开启照片备份引导上方X图标点击开启

        public static final String GUIDE_OPEN_VIDEO_BACKUP = "guide_open_video_backup";// 开启视频备份引导上方X图标点击开启

        public static final String GUIDE_REFUSE_ALBUM_BACKUP = "guide_refuse_album_backup";// 关闭相册备份引导上方X图标拒绝开启

        public static final String VIDEO_BACKUP_CLICK_PRIVILEGE_SUCCESS = "video_backup_click_privilege_success";// 视频备份-点击特权成功

        /** Auto code lock statistics **/
        public static final String OPEN_CODE_LOCK = "open_code_lock";

        /**
         * The code lock group has three keys: open, close and a total.
         */
        public static final String CLOSE_CODE_LOCK = "close_code_lock";

        public static final String TOTAL_CODE_LOCK = "total_code_lock";

        /** SMS/MMS backup and restore statistics **/
        public static final String MANUAL_BACKUP_SMS_NULL = "manual_backup_sms_null";// 手动点击短信备份后，如果备份短信数量为0

        public static final String MANUAL_BACKUP_SMS = "manual_backup_sms"; // 短信备份统计

        public static final String MANUAL_BACKUP_SMS_SUCCESS = "manual_backup_sms_success"; // 手动点击短信备份后的成功统计

        public static final String MANUAL_BACKUP_SMS_FAILED = "manual_backup_sms_failed"; // 手动点击短信备份后的失败统计

        public static final String AUTO_SMS_BACK_TIMES = "auto_sms_back_times"; // 自动上传短信/彩信次数

        public static final String AUTO_SMS_BACK_SUCCESS = "auto_sms_back_success"; // 自动上传短信/彩信成功

        public static final String AUTO_SMS_BACK_FAILED = "auto_sms_back_failed"; // 自动上传短信/彩信失败

        /**
         * Choosing sms and choosing mms are two separate keys.
         */
        public static final String CHOOSE_BACKUP_SMS = "choose_backup_sms"; // 选择 备份短信

        public static final String CHOOSE_BACKUP_MMS = "choose_backup_mms";// 选择 备份彩信

        /** New user statistics **/
        public static final String LOGIN_BY_SINA_NEW = "login_by_sina_new";

        /**
         * Each of sina, renren and qq has a plain, a _new and a _success login key; weixin has
         * only LOGIN_BY_WEIXIN_SUCCESS here.
         */
        public static final String LOGIN_BY_SINA_SUCCESS = "login_by_sina_success";

        public static final String LOGIN_BY_RENREN = "login_by_renren";

        public static final String LOGIN_BY_RENREN_NEW = "login_by_renren_new";

        public static final String LOGIN_BY_RENREN_SUCCESS = "login_by_renren_success";

        public static final String LOGIN_BY_QQ = "login_by_qq";

        public static final String LOGIN_BY_QQ_NEW = "login_by_qq_new";

        public static final String LOGIN_BY_QQ_SUCCESS = "login_by_qq_success";

        public static final String LOGIN_BY_WEIXIN_SUCCESS = "login_by_weixin_success";

        /**
         * Starts eight bind keys, a silent and a non-silent one for each of sina, qq, renren and
         * weixin. The silent values contain 3rd_silent and the others contain 3rd only.
         */
        public static final String LOGIN_3RD_SILENT_BIND_BY_SINA = "login_3rd_silent_bind_by_sina";// 通过
                                                                             // 3rd_silent
                                                                             // 登录和绑定（新浪微博）

        public static final String LOGIN_3RD_SILENT_BIND_BY_QQ = "login_3rd_silent_bind_by_qq";// 通过
                                                                           // 3rd_silent
                                                                           // 登录和绑定（QQ）

        public static final String LOGIN_3RD_SILENT_BIND_BY_RENREN = "login_3rd_silent_bind_by_renren";// 通过
                                                                               // 3rd_silent
                                                                               // 登录和绑定（RENREN）

        public static final String LOGIN_3RD_SILENT_BIND_BY_WEIXIN = "login_3rd_silent_bind_by_weixin";// 通过
                                                                               // 3rd_silent
                                                                               // 登录和绑定（WEIXIN）

        public static final String LOGIN_3RD_BIND_BY_SINA = "login_3rd_bind_by_sina";// 通过
                                                                       // 3rd
                                                                       // 登录和绑定（新浪微博）

        public static final String LOGIN_3RD_BIND_BY_QQ = "login_3rd_bind_by_qq";// 通过
                                                                     // 3rd
                                                                     // 登录和绑定（QQ）

        public static final String LOGIN_3RD_BIND_BY_RENREN = "login_3rd_bind_by_renren";// 通过
                                                                         // 3rd
                                                                         // 登录和绑定（RENREN）

        public static final String LOGIN_3RD_BIND_BY_WEIXIN = "login_3rd_bind_by_weixin";// 通过
                                                                         // 3rd
                                                                         // 登录和绑定（WEIXIN）

        /** 视频播放 **/
        public static final String VIDEO_CLICK_ORIGINAL_PAINTING = "video_click_original_painting";// 点击"原画模式"测试

        /**
         * The two painting-mode keys differ only in original versus smooth, and VIDEO_CLICK_DELETE
         * is a separate key.
         */
        public static final String VIDEO_CLICK_SMOOTH_PAINTING = "video_click_smooth_painting";// 点击 "流畅模式"测试

        public static final String VIDEO_CLICK_DELETE = "video_click_delete";// 视频删除点击测试

        /** 视频插件 **/
        public static final String VIDEO_PLUGIN_DOWNLOAD = "video_plugin_download";

        /** 注销功能 **/
        public static final String LOGOUT_COUNT = "logout_count";

        /** 设置页上传和下载中被忽略的文件个数统计 **/
        public static final String UPLOAD_FILE_IGNORE = "upload_file_ignore";// 上传中被忽略的文件个数

        /**
         * Upload and download ignore counts form a pair with matching names.
         */
        public static final String DOWNLOAD_FILE_IGNORE = "download_file_ignore";// 下载中被忽略的文件个数

        public static final String DOWNLOAD_FILE_CREATE_BACKUP_FAILE = "download_file_create_backup_faile";

        /** 其它相关 **/
        public static final String KEEP_OPEN_BACKUP = "keep_open_backup";

        /**
         * Six click_category_ keys start here. The seventh, CLICK_CATEGORY_IMAGE, is declared
         * further down, so the full set spans both places.
         */
        public static final String CLICK_CATEGORY_DOCUMENT = "click_category_document";// 点击分类入口文档（含图片）的次数

        public static final String CLICK_CATEGORY_APPLICATION = "click_category_application";// 点击分类入口应用的次数

        public static final String CLICK_CATEGORY_AUDIO = "click_category_audio";// 点击分类入口音频的次数

        public static final String CLICK_CATEGORY_VIDEO = "click_category_video";// 点击分类入口视频的次数

        public static final String CLICK_CATEGORY_OTHER = "click_category_other";// 点击分类入口其他的次数

        public static final String CLICK_CATEGORY_BT = "click_category_bt";// 点击分类入口BT的次数

        /** 后台开启功能的人群 **/
        public static final String ANDROID_ACTIVE_BACKGROUND_ALBUMBACKUP = "ANDROID_ACTIVE_BACKGROUND_ALBUMBACKUP";// 相册备份

        /**
         * The ANDROID_ACTIVE_BACKGROUND_ and REPORT_USER_BACKGROUND_ values are upper case and
         * equal to their names. Related keys come later: ANDROID_ACTIVE_SHARE_DIRECTORY and
         * REPORT_USER_BACKGROUND_DOCUMENT are also upper case, while
         * REPORT_USER_BACKGROUND_VIDEO_COMPRESS_BACKUP holds a lower-case value.
         */
        public static final String ANDROID_ACTIVE_BACKGROUND_PIM = "ANDROID_ACTIVE_BACKGROUND_PIM";// 通讯录

        public static final String ANDROID_ACTIVE_BACKGROUND_UPLOAD_AND_DOWNLOAD = "ANDROID_ACTIVE_BACKGROUND_UPLOAD_AND_DOWNLOAD";// 上传下载

        public static final String ANDROID_ACTIVE_BACKGROUND_UPLOAD = "ANDROID_ACTIVE_BACKGROUND_UPLOAD";// 上传

        public static final String ANDROID_ACTIVE_BACKGROUND_DOWNLOAD = "ANDROID_ACTIVE_BACKGROUND_DOWNLOAD";// 下载

        public static final String REPORT_USER_BACKGROUND_FILE_BACK_UP = "REPORT_USER_BACKGROUND_FILE_BACK_UP";// 至少开启了一项用户

        public static final String ANDROID_ACTIVE_BACKGROUND_CALL_LOG = "ANDROID_ACTIVE_BACKGROUND_CALL_LOG";// 通话记录

        public static final String ANDROID_ACTIVE_BACKGROUND_SMS = "ANDROID_ACTIVE_BACKGROUND_SMS";// 短信

        public static final String ANDROID_ACTIVE_BACKGROUND_APPLIST = "ANDROID_ACTIVE_BACKGROUND_APPLIST";// 应用

        public static final String REPORT_USER_BACKGROUND_WECHAT = "REPORT_USER_BACKGROUND_WECHAT";// 微信

        /** 主页100G logo点击次数（自带登录的logo） **/
        public static final String _100G_CLICK = "100G_click";

        /** 启动查询空间信息页面的次数 **/
        public static final String QUERY_QUOTA_PAGE_START = "query_quota_page_start";

        /** 快捷设置 **/
        public static final String CLICK_QUICK_SETTING_BUTTON = "click_quick_setting_button";

        /** 一键登录 **/
        public static final String CLICK_ALL_LOGIN = "click_all_login";// 一键：点击登录

        /**
         * Each login entry point has a click key and a click-and-success key. CLICK_LOGIN and
         * CLICK_PHONE_LOGIN below pair the same way, while CLICK_REGIST_AND_SUCCESS, the
         * counterpart of CLICK_REGIST, is declared much later.
         */
        public static final String CLICK_ALL_LOGIN_AND_SUCCESS = "click_all_login_and_success";// 一键：点击登录并成功

        /** 帐号登录 **/
        public static final String CLICK_LOGIN = "click_login";// 帐号：点击登录

        public static final String CLICK_LOGIN_AND_SUCCESS = "click_login_and_success";// 帐号：点击登录并成功

        /** 快捷登录 **/
        public static final String CLICK_PHONE_LOGIN = "click_phone_login";// 快捷登录：点击登录

        public static final String CLICK_PHONE_LOGIN_AND_SUCCESS = "click_phone_login_and_success";// 快捷登录：点击登录并成功

        /** 手机号注册 **/
        public static final String CLICK_REGIST = "click_regist";// 快捷登录注册

        /** 短信彩信备份恢复主页面 **/
        public static final String USE_SMS_MMS_BACKUP = "use_sms_mms_backup";// 使用短信彩信备份的用户数

        public static final String USE_SMS_MMS_RESTORE_ALL = "use_sms_mms_restore_all";// 使用从云端恢复的用户数

        public static final String USE_SMS_MMS_RESTORE_DEVICE = "use_sms_mms_restore_device";// 使用从设备中恢复的用户数

        /**
         * Backup and restore each have success, failed, cancel and netdis_error keys, four per
         * direction, so the two outcome sets line up one to one.
         */
        public static final String SMS_MMS_BACKUP_SUCCESS = "sms_mms_backup_success";// 短信彩信备份成功的用户数

        public static final String SMS_MMS_BACKUP_CANCEL = "sms_mms_backup_cancel";// 短信彩信取消备份的用户数

        public static final String SMS_MMS_BACKUP_NETDIS_ERROR = "sms_mms_backup_netdis_error";// 短信彩信备份云端失败的用户数

        public static final String SMS_MMS_BACKUP_FAILED = "sms_mms_backup_failed";// 短信彩信备份设备失败的用户数

        public static final String SMS_MMS_RESTORE_SUCCESS = "sms_mms_restore_success";// 短信彩信恢复成功的用户数

        public static final String SMS_MMS_RESTORE_FAILED = "sms_mms_restore_failed";// 短信彩信恢复失败的用户数

        public static final String SMS_MMS_RESTORE_CANCEL = "sms_mms_restore_cancel";// 短信彩信取消恢复的用户数

        public static final String SMS_MMS_RESTORE_NETDIS_ERROR = "sms_mms_restore_netdis_error";// 短信彩信云端恢复失败的用户数

        /**
         * These four _num keys follow the same backup/restore and success/failed split as the keys
         * above, as keys of their own.
         */
        public static final String SMS_MMS_BACKUP_SUCCESS_NUM = "sms_mms_backup_success_num";// 短信彩信成功备份条数（云端备份+设备备份）

        public static final String SMS_MMS_BACKUP_FAILED_NUM = "sms_mms_backup_failed_num";// 短信彩信备份失败条数（云端备份+设备备份）

        public static final String SMS_MMS_RESTORE_SUCCESS_NUM = "sms_mms_restore_success_num";// 短信彩信成功恢复条数（云端恢复+设备恢复）

        public static final String SMS_MMS_RESTORE_FAILED_NUM = "sms_mms_restore_failed_num";// 短信彩信恢复失败条数（云端恢复+设备恢复）

        // android短信备份引导统计需求开始
        public static final String GUIDE_OPEN_SMS_BACKUP = "guide_open_sms_backup";// 开启短信备份引导上方X图标点击开启

        /**
         * Pairs with GUIDE_OPEN_SMS_BACKUP; CLOSE_SMSMMS_AUTO_BACKUP is a separate setting key.
         */
        public static final String GUIDE_REFUSE_SMS_BACKUP = "guide_refuse_sms_backup";// 关闭短信备份引导上方X图标拒绝开启

        public static final String CLOSE_SMSMMS_AUTO_BACKUP = "close_smsmms_auto_backup";// 在高级设置中关闭自动上传短信/彩信统计

        // 文件夹视图状态下，视频备份开关弹出的引导统计
        public static final String GUIDE_OPEN_VIDEO_SETUP = "guide_open_video_setup";// 开启视频备份引导上方X图标点击开启

        /**
         * Pairs with GUIDE_OPEN_VIDEO_SETUP. These setup keys are distinct from
         * GUIDE_OPEN_VIDEO_BACKUP above and have different values.
         */
        public static final String GUIDE_REFUSE_VIDEO_SETUP = "guide_refuse_video_setup";// 开启视频备份引导上方X图标拒绝开启

        // 从登录注册页开始的统计需求开始
        /** 从首次引导页跳转登录 */
        public static final String OPEN_LOGIN_IN_FIRST_PAGE = "open_login_in_first_page";

        /** 从尾页跳转登录 */
        public static final String OPEN_LOGIN_IN_LAST_PAGE = "open_login_in_last_page";

        /** 从首次引导页跳转注册 */
        public static final String OPEN_REG_IN_FIRST_PAGE = "open_reg_in_first_page";

        /** 从尾页跳转注册 */
        public static final String OPEN_REG_IN_LAST_PAGE = "open_reg_in_last_page";

        // 从登录注册页开始的统计需求结束

        /** 问题反馈 */
        public static final String CLICK_FEEDBACK = "click_feedback";

        /** 点击分类入口图片的总数 */
        public static final String CLICK_CATEGORY_IMAGE = "click_category_image";

        /**
         * 分享给好友通过来自短信
         */
        public static final String DTSHARESMS = "DTShareSMS";

        /**
         * 分享给好友通过来自EMAIL
         */
        public static final String DTSHAREEMAIL = "DTShareEmail";

        /** 抢先体验：选择即时开启 */
        public static final String WAPURLOPEN_OPEN_SAVE = "wapurlopen_open_save";

        /** 抢先体验：更改目录 */
        public static final String WAPURLOPEN_CHANGE_PATH = "wapurlopen_change_path";

        /** 抢先体验：稍后开启 */
        public static final String WAPURLOPEN_CANCEL_SAVE = "wapurlopen_cancel_save";

        /** 抢先体验：保存失败提示 */
        public static final String WAPURLPLAY_FAILE_NO_SPACE = "wapurlplay_faile_no_space";

        /** 抢先体验：更新版本 */
        public static final String WAPURLPLAY_UPDATE = "wapurlplay_update";

        /** 抢先体验：更新版本成功 */
        public static final String WAPURLPLAY_UPDATE_SUCCESS = "wapurlplay_update_success";

        /** 下拉刷新被点击 */
        public static final String USE_PULL_REFRESH = "use_pull_refresh";

        /** 相册自动续传状态 */
        public static final String ALBUM_CONTINUE = "album_continue";

        /** 分享给微信好友 */
        public static final String SHARE_TO_WEIXIN = "share_to_weixin";

        /** 分享到微信朋友圈 */
        public static final String SHARE_TO_WEIXIN_QUAN = "share_to_weixin_quan";

        /** 清理空间删除app */
        public static final String REMOVE_APP = "remove_app";

        /** 打开工具图标 */
        public static final String CLICK_IMAGE_TOOLS = "click_image_tools";

        /** 网盘是否被应用市场拉起 */
        public static final String CHANGE_APP_WAP_OPEN = "change_app_wap_open";

        /**
         * Each MTJ_L_ value is its field name in lower case; for example, MTJ_L_1 holds mtj_l_1.
         */
        public static final String MTJ_L_1 = "mtj_l_1";

        public static final String MTJ_L_2 = "mtj_l_2";

        public static final String MTJ_L_3 = "mtj_l_3";

        public static final String MTJ_L_4 = "mtj_l_4";

        public static final String MTJ_L_6 = "mtj_l_6";

        public static final String MTJ_L_7 = "mtj_l_7";

        public static final String MTJ_L_8 = "mtj_l_8";

        public static final String MTJ_L_9 = "mtj_l_9";

        public static final String MTJ_L_10 = "mtj_l_10";

        public static final String MTJ_L_11 = "mtj_l_11";

        /**
         * Also holds a lower-case value, like the other MTJ_W_ keys declared further down.
         */
        public static final String MTJ_W_01 = "mtj_w_01";

        /**
         * The success counterpart of CLICK_REGIST, declared far from it.
         */
        public static final String CLICK_REGIST_AND_SUCCESS = "click_regist_and_success";

        public static final String QUOTA_GO_TO = "quota_go_to";

        public static final String QUOTA_I_KONW = "quota_i_konw";

        public static final String MOVE_FILE_SUCCESS = "move_file_success";

        /**
         * Folder creation success has a total key plus one key each for the menu, upload and move
         * paths.
         */
        public static final String TOTAL_CREATE_FOLDER_SUCCESS = "total_create_folder_success";

        public static final String MENU_CREATE_FOLDER_SUCCESS = "menu_create_folder_success";

        public static final String UPLOAD_CREATE_FOLDER_SUCCESS = "upload_create_folder_success";

        public static final String MOVE_CREATE_FOLDER_SUCCESS = "move_create_folder_success";

        public static final String MOVE_FROM_SPECIAL_FOLDERS = "move_from_special_folders";
        
        public static final String RENAME_FILE_SUCCESS = "rename_file_success";

        /**
         * Turning the mobile searcher on, getting system authorisation and receiving an alert are
         * counted under three separate keys.
         */
        public static final String TURN_ON_MOBILE_SEARCHER = "turn_on_mobile_searcher";
        
        public static final String GET_MOBILE_SEARCHER_SYSTEM_AUTHORIZE = "get_mobile_searcher_system_authorize";
        
        public static final String RECEIVE_MOBILE_SEARCH_ALERT = "receive_mobile_search_alert";
        
        /**
         * Pairs with CALL_FROM_OTHER, splitting calls into wx and other.
         */
        public static final String CALL_FROM_WX = "call_from_wx";
        
        public static final String CALL_FROM_OTHER = "call_from_other";

        /**
         * The DT keys hold mixed-case values that differ from their all-upper-case names; for
         * example, DTUPLOADFILES holds DTUploadFiles. DTSHARESMS and DTSHAREEMAIL, declared
         * earlier, follow the same pattern.
         */
        public static final String DTUPLOADFILES = "DTUploadFiles";

        public static final String DTUPLOADFILESMANUAL = "DTUploadFilesManual";

        public static final String DTUPLOADFILESAUTO = "DTUploadFilesAuto";

        public static final String DTIMAGEPREVIEW = "DTImagePreview";

        public static final String DTDOWNLOADFILES = "DTDownloadFiles";

        public static final String DTPIMSMSBACKUP = "DTPIMSMSBackUp";

        public static final String DTPIMSMSRESUME = "DTPIMSMSResume";

        public static final String DTPIMCONTACTSSYNC = "DTPIMContactsSync";

        public static final String DTSHARE = "DTShare";

        public static final String DTSHAREPUBLIC = "DTSharePublic";

        public static final String DTSHAREPRIVATE = "DTSharePrivate";

        /**
         * From here on, MTJ_6_2_0_ keys are spread over the rest of the interface out of numeric
         * order; for example, MTJ_6_2_0_021 is near the end. Look them up by name, not position.
         */
        public static final String MTJ_6_2_0_003 = "MTJ_6_2_0_003";

        public static final String MTJ_6_2_0_004 = "MTJ_6_2_0_004";

        public static final String MTJ_6_2_0_005_1 = "MTJ_6_2_0_005_1";

        public static final String MTJ_6_2_0_006 = "MTJ_6_2_0_006";

        public static final String MTJ_6_2_0_007 = "MTJ_6_2_0_007";

        public static final String MTJ_6_2_0_008 = "MTJ_6_2_0_008";

        public static final String MTJ_6_2_0_009 = "MTJ_6_2_0_009";

        public static final String MTJ_6_2_0_010 = "MTJ_6_2_0_010";

        public static final String MTJ_6_2_0_011 = "MTJ_6_2_0_011";

        public static final String MTJ_6_2_0_012 = "MTJ_6_2_0_012";

        public static final String MTJ_6_2_0_013 = "MTJ_6_2_0_013";

        public static final String MTJ_6_2_0_015 = "MTJ_6_2_0_015";

        public static final String MTJ_6_2_0_016 = "MTJ_6_2_0_016";

        public static final String MTJ_6_2_0_017 = "MTJ_6_2_0_017";

        public static final String MTJ_6_2_0_018 = "MTJ_6_2_0_018";

        public static final String MTJ_6_2_0_019 = "MTJ_6_2_0_019";

        public static final String MTJ_6_2_0_020 = "MTJ_6_2_0_020";

        public static final String MTJ_6_2_0_022 = "MTJ_6_2_0_022";

        public static final String MTJ_6_2_0_023 = "MTJ_6_2_0_023";

        public static final String MTJ_6_2_0_024 = "MTJ_6_2_0_024";
        
        /**
         * Differs from MTJ_6_2_0_024 by one letter and is a separate key with its own value.
         */
        public static final String MTJD_6_2_0_024 = "MTJD_6_2_0_024";

        public static final String MTJ_6_2_0_025 = "MTJ_6_2_0_025";

        public static final String MTJ_6_2_0_026 = "MTJ_6_2_0_026";

        public static final String MTJ_6_2_0_027 = "MTJ_6_2_0_027";

        public static final String MTJ_6_2_0_028 = "MTJ_6_2_0_028";

        public static final String MTJ_6_2_0_029 = "MTJ_6_2_0_029";

        public static final String MTJ_W_02 = "mtj_w_02";

        public static final String MTJ_W_03 = "mtj_w_03";

        public static final String MTJ_W_04 = "mtj_w_04";

        public static final String MTJ_W_05 = "mtj_w_05";

        public static final String MTJ_W_06 = "mtj_w_06";

        public static final String MTJ_W_08 = "mtj_w_08";

        public static final String MTJ_W_10 = "mtj_w_10";

        public static final String MTJ_W_11 = "mtj_w_11";

        public static final String MTJ_W_12 = "mtj_w_12";

        public static final String MTJ_W_13 = "mtj_w_13";
        
        /**
         * Previewing files in a zip and downloading from one are separate keys, both distinct from
         * DOWNLOAD_DIR.
         */
        public static final String PREVIEW_ZIP_FILES = "preview_zip_files";
        
        public static final String DOWNLOAD_FROM_ZIP = "download_from_zip";

        public static final String DOWNLOAD_DIR = "download_dir";
        
        /**
         * The Mtj_5_ values start with Mtj_ in mixed case while the field names start with MTJ_,
         * so only the value gives the exact text.
         */
        public static final String MTJ_5_1_0_1 = "Mtj_5_1_0_1";
        
        public static final String MTJ_5_1_0_2 = "Mtj_5_1_0_2";
        
        public static final String MTJ_5_1_0_4 = "Mtj_5_1_0_4";
        
        public static final String MTJ_5_1_0_5 = "Mtj_5_1_0_5";
        
        public static final String MTJ_5_1_0_6 = "Mtj_5_1_0_6";
        
        public static final String MTJ_5_2_0_1 = "Mtj_5_2_0_1";
        
        public static final String MTJ_5_2_0_2 = "Mtj_5_2_0_2";
        
        public static final String MTJ_5_2_0_3 = "Mtj_5_2_0_3";
        
        public static final String MTJ_5_2_0_5 = "Mtj_5_2_0_5";
        
        public static final String MTJ_5_2_0_6 = "Mtj_5_2_0_6";
        
        public static final String MTJ_5_2_0_7 = "Mtj_5_2_0_7";
        
        public static final String MTJ_5_2_0_8 = "Mtj_5_2_0_8";
        
        public static final String MTJ_6_2_0_002 = "MTJ_6_2_0_001";
        
        public static final String MTJ_6_2_0_054 = "MTJ_6_2_0_054";
        
        public static final String MTJ_6_2_0_055 = "MTJ_6_2_0_055";
        
        public static final String MTJ_6_2_0_056 = "MTJ_6_2_0_056";

        public static final String MTJ_6_2_0_057 = "MTJ_6_2_0_057";

        public static final String MTJ_6_2_0_058 = "MTJ_6_2_0_058";

        public static final String MTJ_6_2_0_059 = "MTJ_6_2_0_059";

        public static final String MTJ_6_2_0_059_1 = "MTJ_6_2_0_059_1";

        public static final String MTJ_6_2_0_060 = "MTJ_6_2_0_060";

        public static final String MTJ_6_2_0_061 = "MTJ_6_2_0_061";

        public static final String MTJ_6_2_0_062 = "MTJ_6_2_0_062";

        public static final String MTJ_6_2_0_063 = "MTJ_6_2_0_063";

        public static final String MTJ_6_2_0_064 = "MTJ_6_2_0_064";

        public static final String MTJ_6_2_0_065 = "MTJ_6_2_0_065";

        public static final String MTJ_6_2_0_066 = "MTJ_6_2_0_066";

        public static final String MTJ_6_2_0_067 = "MTJ_6_2_0_067";
        
        /**
         * These _1 variants are separate keys from their unsuffixed counterparts above, each with
         * its own value.
         */
        public static final String MTJ_6_2_0_063_1 = "MTJ_6_2_0_063_1";

        public static final String MTJ_6_2_0_064_1 = "MTJ_6_2_0_064_1";

        public static final String MTJ_6_2_0_065_1 = "MTJ_6_2_0_065_1";

        public static final String MTJ_6_2_0_066_1 = "MTJ_6_2_0_066_1";

        public static final String MTJ_6_2_0_067_1 = "MTJ_6_2_0_067_1";

        public static final String MTJ_6_2_0_068 = "MTJ_6_2_0_068";

        public static final String MTJ_6_2_0_069 = "MTJ_6_2_0_069";

        public static final String MTJ_6_2_0_070 = "MTJ_6_2_0_070";

        public static final String MTJ_6_2_0_071 = "MTJ_6_2_0_071";

        public static final String MTJ_6_2_0_072 = "MTJ_6_2_0_072";

        public static final String MTJ_6_2_0_073 = "MTJ_6_2_0_073";

        public static final String MTJ_6_2_0_029_1 = "MTJ_6_2_0_029_1";

        public static final String MTJ_6_2_0_029_2 = "MTJ_6_2_0_029_2";

        public static final String MTJ_6_2_0_030 = "MTJ_6_2_0_030";

        public static final String MTJ_6_2_0_031 = "MTJ_6_2_0_031";

        public static final String MTJ_6_2_0_032 = "MTJ_6_2_0_032";

        public static final String MTJ_6_2_0_033 = "MTJ_6_2_0_033";

        public static final String MTJ_6_2_0_034 = "MTJ_6_2_0_034";

        public static final String MTJ_6_2_0_035 = "MTJ_6_2_0_035";

        public static final String MTJ_6_2_0_036 = "MTJ_6_2_0_036";

        public static final String MTJ_6_2_0_037 = "MTJ_6_2_0_037";

        public static final String MTJ_6_2_0_038 = "MTJ_6_2_0_038";

        public static final String MTJ_6_2_0_039 = "MTJ_6_2_0_039";

        public static final String MTJ_6_2_0_040 = "MTJ_6_2_0_040";

        public static final String MTJ_6_2_0_041 = "MTJ_6_2_0_041";

        public static final String MTJ_6_2_0_042 = "MTJ_6_2_0_042";

        public static final String MTJ_6_2_0_043 = "MTJ_6_2_0_043";

        public static final String MTJ_6_2_0_044 = "MTJ_6_2_0_044";

        public static final String MTJ_6_2_0_045 = "MTJ_6_2_0_045";

        public static final String MTJ_6_2_0_046 = "MTJ_6_2_0_046";

        public static final String MTJ_6_2_0_047 = "MTJ_6_2_0_047";

        public static final String MTJ_6_2_0_048 = "MTJ_6_2_0_048";

        public static final String MTJ_6_2_0_049 = "MTJ_6_2_0_049";

        public static final String MTJ_6_2_0_050 = "MTJ_6_2_0_050";

        public static final String MTJ_6_2_0_051 = "MTJ_6_2_0_051";

        public static final String MTJ_6_2_0_052 = "MTJ_6_2_0_052";

        public static final String MTJ_6_2_0_053 = "MTJ_6_2_0_053";

        /**
         * MTJ_830_1 and the DMTJ_830_ keys share a number but differ in prefix, so they are
         * distinct keys. The DMTJ_860_ and DMTJ_810_ keys use the same D prefix.
         */
        public static final String MTJ_830_1 = "MTJ_830_1";
        
        public static final String DMTJ_830_1 = "DMTJ_830_1";
        
        public static final String DMTJ_830_2 = "DMTJ_830_2";
        
        public static final String DMTJ_830_3 = "DMTJ_830_3";
        
        public static final String ANDROID_ACTIVE_SHARE_DIRECTORY = "ANDROID_ACTIVE_SHARE_DIRECTORY";
        
        public static final String DMTJ_860_1 = "DMTJ_860_1";
        
        public static final String DMTJ_860_2 = "DMTJ_860_2";
        
        /**
         * Holds a lower-case value, unlike REPORT_USER_BACKGROUND_WECHAT above, which is upper
         * case; the two are separate keys.
         */
        public static final String REPORT_UESR_CLOSE_WECHAT_BACKUP = "report_uesr_close_wechat_backup";
        
        public static final String REPORT_USER_OPEN_PHONE_NETWORK_BACKUP_PHOTO = "report_user_open_phone_network_backup_photo";
        
        public static final String REPORT_USER_OPEN_PHONE_NETWORK_BACKUP_VIDEO = "report_user_open_phone_network_backup_video";
        
        public static final String REPORT_USER_BACKGROUND_VIDEO_COMPRESS_BACKUP = "report_user_background_video_compress_backup";
        
        /** GA to flash start */
        public static final String MTJ_10_0_180_1 = "MTJ_10_0_180_1";
        
        public static final String MTJ_10_0_180_2 = "MTJ_10_0_180_2";
        
        public static final String MTJ_10_0_180_5 = "MTJ_10_0_180_5";
        
        public static final String MTJ_10_0_180_6 = "MTJ_10_0_180_6";
        
        public static final String MTJ_10_0_180_7 = "MTJ_10_0_180_7";
        
        public static final String MTJ_10_0_180_9 = "MTJ_10_0_180_9";
        
        public static final String MTJ_10_0_180_10 = "MTJ_10_0_180_10";

        /** GA to flash end */
        
        public static final String REPORT_USER_BACKGROUND_DOCUMENT = "REPORT_USER_BACKGROUND_DOCUMENT";
        
        /**
         * These keys hold upper-case values equal to their names, unlike SQLITEDISKEXCEPTION
         * below, whose value is lower case.
         */
        public static final String USER_CLICK_DIFF_PATH = "USER_CLICK_DIFF_PATH";
        
        public static final String BUILD_SECTION_CURSOR = "BUILD_SECTION_CURSOR";
        
        public static final String REPORT_USER_PLAY_AUDIO = "REPORT_USER_PLAY_AUDIO";
        
        public static final String UPLOAD_CAL_FILEMD5 = "UPLOAD_CAL_FILEMD5";
        
        public static final String MTJ_6_2_0_074 = "MTJ_6_2_0_074";
        
        public static final String MTJ_6_2_0_075 = "MTJ_6_2_0_075";
        
        public static final String MTJ_6_2_0_076 = "MTJ_6_2_0_076";
        
        public static final String MTJ_6_2_0_077 = "MTJ_6_2_0_077";
        
        public static final String MTJ_6_2_0_078 = "MTJ_6_2_0_078";
        
        public static final String MTJ_6_2_0_079 = "MTJ_6_2_0_079";
        
        public static final String MTJ_6_2_0_080 = "MTJ_6_2_0_080";

        public static final String MTJ_6_2_0_081 = "MTJ_6_2_0_081";
        
        public static final String MTJ_6_2_0_083 = "MTJ_6_2_0_083";

        public static final String MTJ_6_2_0_084 = "MTJ_6_2_0_084";
        
        public static final String MTJ_6_2_0_088 = "MTJ_6_2_0_088";

        public static final String MTJ_6_2_0_089 = "MTJ_6_2_0_089";
        
        public static final String MTJ_6_2_0_090 = "MTJ_6_2_0_090";
        
        public static final String MTJ_7_12_0_001 = "MTJ_7_12_0_001";
        
        public static final String SQLITEDISKEXCEPTION = "sqlitediskexception";
        
        public static final String MTJ_7_0_0_1 = "MTJ_7_0_0_1";
        
        /**
         * Sits apart from the rest of its family. Interface constants are found by name, so where
         * one is declared has no effect on its use.
         */
        public static final String MTJ_6_2_0_021 = "MTJ_6_2_0_021";
        
        /**
         * Nine DMTJ_810_ keys, numbered 1 to 9, close the interface, and each value equals its
         * field name.
         */
        public static final String DMTJ_810_1 = "DMTJ_810_1";
        
        public static final String DMTJ_810_2 = "DMTJ_810_2";
        
        public static final String DMTJ_810_3 = "DMTJ_810_3";
        
        public static final String DMTJ_810_4 = "DMTJ_810_4";
        
        public static final String DMTJ_810_5 = "DMTJ_810_5";
        
        public static final String DMTJ_810_6 = "DMTJ_810_6";
        
        public static final String DMTJ_810_7 = "DMTJ_810_7";
        
        public static final String DMTJ_810_8 = "DMTJ_810_8";
        
        public static final String DMTJ_810_9 = "DMTJ_810_9";
    }
}
