package com.baidu.netdisk.statistics;

/**
 * 多字段统计
 */
public class NetdiskStatisticsLogForMutilFields {
    private static final String TAG = "NetdiskStatisticsLogForMutilFields";

    /**
     * The field is lazily filled by getInstance, so no instance exists until the first call. It
     * must stay volatile for the double-checked locking below. Without volatile, the Java memory
     * model lets another thread see a non-null reference before the constructor's writes are
     * visible to it. The constructor has no fields today, but volatile keeps the pattern correct
     * if state is added. This private field is assigned only inside getInstance and is never set
     * back to null.
     */
    private static volatile NetdiskStatisticsLogForMutilFields instance;

    /**
     * 获取NetdiskStatisticsLogForMutilFields单例
     *
     * @return 返回单例
     */
    public static NetdiskStatisticsLogForMutilFields getInstance() {
        // This first check runs without a lock. Once the instance exists, every later call returns
        // through here and never touches the monitor. The check alone is not enough, because two
        // threads can both see null here before either one assigns.
        if (instance == null) {
            // The lock is the Class object itself. Any other code that synchronizes on
            // NetdiskStatisticsLogForMutilFields.class shares this monitor and can delay the first
            // creation.
            synchronized (NetdiskStatisticsLogForMutilFields.class) {
                // This second check is what keeps creation to one instance. A thread that waited
                // on the lock while another thread created the instance must see the non-null
                // value here and skip construction. Without this check it would build a second
                // object and overwrite the field, and callers that had already received the first
                // object would hold a different one.
                if (instance == null) {
                    // This is a volatile write. Any thread that later reads a non-null value is
                    // guaranteed to see a fully constructed object.
                    instance = new NetdiskStatisticsLogForMutilFields();
                }
            }
        }
        // This reads the volatile field a second time on the fast path. Because the field is never
        // cleared after assignment, this read returns the same object the checks saw.
        return instance;
    }

    /**
     * The constructor is protected, not private. Subclasses, and classes in the same package, can
     * still call it to create more objects. getInstance never returns those objects, and it always
     * builds the base class, never a subclass.
     */
    protected NetdiskStatisticsLogForMutilFields() {
    }

    /**
     * There are seven labels at indexes 0 to 6. final fixes only the array reference. Any code can
     * overwrite an element, and every reader of this shared array then sees the new value, so
     * treat the contents as read-only. Appending a label keeps every existing index. Inserting or
     * reordering labels shifts every label after the change.
     */
    public static final String[] folderTypeNames = {
            "folder",
            "video",
            "audio",
            "image",
            "doc",
            "app",
            "other"
    };

    /**
     * There are eight labels at indexes 0 to 7. Indexes 1 to 6 hold the same strings as
     * folderTypeNames. Index 0 is "dir" here but "folder" there, and index 7 ("bt") has no
     * counterpart in folderTypeNames. Code that uses one index for both arrays must stay within 1
     * to 6 for the labels to match, and index 7 is out of bounds for folderTypeNames. As with the
     * other arrays, only the reference is final.
     */
    public static final String[] dirTypeNames = {
            "dir",
            "video",
            "audio",
            "image",
            "doc",
            "app",
            "other",
            "bt"
    };

    /**
     * There are three labels at indexes 0 to 2. Strings compare case-sensitively, so a lookup must
     * match these exact lowercase values.
     */
    public static final String[] shareScopes = {
            "one",
            "some",
            "all"
    };

    /**
     * There are seven labels. The first six are closed minute ranges: 0-1, 1-5, 5-10, 10-15, 15-20
     * and 20-30. The last one, "30min", has no upper bound. Boundary values appear in two labels
     * (5 is in both "1_5min" and "5_10min"), so the labels alone do not say which bucket an exact
     * boundary belongs to. Whatever picks the label decides that. For example, a 12-minute
     * duration matches only "10_15min" at index 3, and a 45-minute one can only be "30min" at
     * index 6.
     */
    public static final String[] durationRanges = {
            "0_1min",
            "1_5min",
            "5_10min",
            "10_15min",
            "15_20min",
            "20_30min",
            "30min"
    };

    /**
     * There are eleven labels. Indexes 0 to 4 are the single counts "1" to "5". Indexes 5 to 9 are
     * ranges, and index 10, "100+", is open-ended. These labels join numbers with a hyphen, while
     * the other arrays here use underscores. The value 5 appears in both "5" and "5-10", and each
     * range boundary (10, 20, 30, 50, 100) appears in two labels. So, as with durationRanges, the
     * labels do not settle where a boundary count goes. For example, a count of 7 can only be
     * "5-10" at index 5, and 250 can only be "100+" at index 10. No label covers a count of 0.
     */
    public static final String[] countRanges = {
            "1",
            "2",
            "3",
            "4",
            "5",
            "5-10",
            "10-20",
            "20-30",
            "30-50",
            "50-100",
            "100+"
    };

    /**
     * There are eight labels. "HK_MACAO_pass" mixes upper and lower case while the others are all
     * lowercase. String comparison is case-sensitive, so lookups must use the exact spelling. As
     * with the other arrays, only the reference is final, and the position of each label is its
     * index.
     */
    public static final String[] certificateTypes = {
            "id_license",
            "driver_licence",
            "driving_licence",
            "social_security_card",
            "passport",
            "HK_MACAO_pass",
            "property_ownership_certificate",
            "real_estate_certificate"
    };

    /**
     * There are five labels measured in seconds. The first four are closed ranges and "10s_max" is
     * open-ended. Boundary values are shared between neighbours, for example 3 appears in both
     * "1_3s" and "3_5s". For example, 4 seconds can only be "3_5s" at index 2, and 25 seconds can
     * only be "10s_max" at index 4.
     */
    public static final String[] playDurationRanges = {
            "0_1s",
            "1_3s",
            "3_5s",
            "5_10s",
            "10s_max"
    };

    /**
     * There are ten labels at indexes 0 to 9, used as they stand. Lookups must match these exact
     * strings. Appending keeps existing indexes, while inserting shifts every later label.
     */
    public static final String[] permissionTypes = {
            "basic_permission",
            "quick_setting",
            "sms",
            "contract",
            "location",
            "camera",
            "call_log",
            "phone_forget",
            "mobile_search",
            "p2p_share"
    };

    /**
     * 添加后缀
     *
     * @param key         统计名字
     * @param moreOptions 后缀内容
     */
    public void recordEvent(String key, String... moreOptions) {
        // This delegates straight to StatisticsReporter and adds no logic of its own. When a
        // caller passes no options, Java supplies an empty array, not null. An explicit null
        // argument reaches StatisticsReporter as a null array.
        StatisticsReporter.recordEvent(key, moreOptions);
    }

    /**
     * 计数器计数
     *
     * @param key         统计字段
     * @param allHasKey   是否生成key
     * @param moreOptions key后面的累加值，可不传。
     */
    public void updateCount(String key, boolean allHasKey, String... moreOptions) {
        // allHasKey and the options pass through unchanged. As with recordEvent, omitting the
        // options gives an empty array, while an explicit null passes a null array.
        StatisticsReporter.updateCount(key, allHasKey, moreOptions);
    }

    /**
     * 记录计数
     *
     * @param key         统计字段
     * @param count       计数
     * @param moreOptions key后面的累加值，可不传。
     */
    public void recordEventWithCount(int count, String key, String... moreOptions) {
        // The count comes before the key here. recordValue and recordEventWithValue put the key
        // first, and the Javadoc above lists key before count. Because int and String are
        // different types, swapping the two arguments fails to compile rather than recording the
        // wrong data. The count is an int, so a long total must be narrowed first. For example,
        // (int) 3000000000L becomes -1294967296.
        StatisticsReporter.recordEventWithCount(count, key, moreOptions);
    }

    /**
     * 记录某个数值，比如流量、速率、大小。
     *
     * @param key   统计字段
     * @param value key字段对应的value值
     */

    public void recordValue(String key, int value) {
        // The value is an int, so sizes, rates and traffic totals above Integer.MAX_VALUE
        // (2147483647) cannot be passed without narrowing. Narrowing a long wraps silently. For
        // example, a byte size of 3000000000 cast to int arrives as -1294967296.
        StatisticsReporter.recordValue(key, value);
    }

    /**
     * 记录带数值的统计
     *
     * @param keyPrefix key的前缀
     * @param key       统计字段
     * @param count     记录的计数
     * @param allHasKey 是否生成key
     * @param keyOption 可以选几个参数生成key的后半段
     */

    public void recordEventWithValue(String keyPrefix, String key, int count, boolean allHasKey, String... keyOption) {
        // All five arguments pass through unchanged, in this order. The count is an int with the
        // same narrowing limit as recordValue. Omitting keyOption gives an empty array, while an
        // explicit null passes a null array.
        StatisticsReporter.recordEventWithValue(keyPrefix, key, count, allHasKey, keyOption);
    }

    /**
     * Every field in an interface is implicitly public static final. Each String here is
     * initialized with a literal, so it is a compile-time constant that javac copies into every
     * class that references it. Changing a value therefore requires recompiling those classes, or
     * they keep the old string. The string value is the key handed to the reporting methods above.
     * Renaming a Java field leaves that key unchanged, but editing the string changes it. The int
     * constants below use overlapping values across groups: optionOne, rangeOne, slotOne and
     * stepOne are all 1. The compiler cannot tell the groups apart, so a constant from one group
     * compiles wherever another group's value is expected.
     */
    public interface StatisticsKeys {
        /**
         * 点击“首页 - 我的 - 应用中心 - 云图相册”的位置，使用一次记一次
         */
        String cloudImage = "cloud_image";

        String agreementDialogOkBtnClicked = "agreement_dialog_ok_btn_clicked";

        /**
         *  相册视频详情页面同步完成的总次数
         *  打开此视频就记录次数，无论是从哪边跳转过来的
         */
        String cloudImageVideoInfoComplete = "cloud_image_video_info_complete";
        /**
         * 极速导入接口报错
         */
        String quickFileDiffException = "quick_file_diff_exception";
        /**
         * 极速导入差量请求次数
         */
        String quickFileDiffCall = "quick_file_diff_call";
        /**
         * 极速导入接口请求失败
         */
        String quickFileDiffApiFailed = "quick_file_diff_api_failed";
        /**
         * 极速导入接口has_more
         */
        String quickFileDiffApiHasMore = "quick_file_diff_api_has_more";
        /**
         * 相册首页引导抢占曝光
         */
        String albumYikeGuideHeaderShow = "album_yike_guide_header_show";

        String videoPlayUrl = "video_play_url";


        String httpDnsRequestSuccess = "http_dns_request_success";

        /**
         * 备份中心入口点击次数
         */
        String enterBackupCenter = "enter_backup_center";

        /**
         * 访问属性相册视频的次数,每调用一次播放接口算一次
         */
        String visitVideoFromPropertyAlbumCount = "visit_video_from_property_album_count";

        /**
         * 在线视频次数统计
         */
        String visitVideoOnlineTotalCount = "visit_video_online_total_count";

        /**
         * 离线视频次数统计
         */
        String visitVideoOfflineTotalCount = "visit_video_offline_total_count";

        /**
         * 从文件列表访问视频次数,每调用一次播放接口算一次
         */
        String visitVideoFromFileListCount = "visit_video_from_file_list_count";

        /**
         * 从分类列表访问视频次数,每调用一次播放接口算一次
         */
        String visitVideoFromCategoryListCount = "visit_video_from_category_list_count";

        /**
         * 视频字幕调整
         */
        String videoSubtitleAdjust = "video_subtitle_adjust";


        /**
         * 认证卡片中加图引导按钮点击
         */
        String verifyCardAddMoreImageGuideClick = "verify_card_add_more_image_guide_click";

        /**
         * 显示Singkil硬件让开通svip引导对话框
         */
        String showBuySvipForSingkilGuideDialog = "show_buy_svip_for_singkil_guide_dialog";

        /**
         * 点击Singkil硬件让开通svip引导对话框
         */
        String clickOkBuySvipForSingkilGuideDialog = "click_ok_buy_svip_for_singkil_guide_dialog";

        /**
         * 显示Singkil硬件引导绑定对话框
         */
        String showBindSingkilGuideDialog = "show_bind_singkil_guide_dialog";

        /**
         * 点击Singkil硬件引导绑定对话框
         */
        String clickOkBindSingkilGuideDialog = "click_ok_bind_singkil_guide_dialog";

        /**
         * 显示引导绑定Singkil传输助手对话框-用于首页“上传”按钮
         */
        String showBindSingkilTipUpTransmitter = "show_bind_singkil_tip_up_transmitter";

        /**
         * 点击引导绑定Singkil传输助手对话框-用于首页“上传”按钮
         */
        String clickOkBindSingkilTipUpTransmitter = "click_ok_bind_singkil_tip_up_transmitter";

        /**
         * 点击引导绑定Singkil传输助手对话框关闭-用于首页“上传”按钮
         */
        String clickCloseBindSingkilTipUpTransmitter = "click_close_bind_singkil_tip_up_transmitter";

        /**
         * 显示引导绑定Singkil传输助手对话框-用于文件列表“下载”按钮
         */
        String showBindSingkilTipDlTransmitter = "show_bind_singkil_tip_dl_transmitter";

        /**
         * 点击引导绑定Singkil传输助手对话框-用于文件列表“下载”按钮
         */
        String clickOkBindSingkilTipDlTransmitter = "click_ok_bind_singkil_tip_dl_transmitter";

        /**
         * 点击引导绑定Singkil传输助手对话框关闭-用于文件列表“下载”按钮
         */
        String clickCloseBindSingkilTipDlTransmitter = "click_close_bind_singkil_tip_dl_transmitter";

        /**
         * 显示引导绑定Singkil传输助手时的视频播放界面对话框
         */
        String showBindSingkilTipWhenVideo = "show_bind_singkil_tip_when_video";

        /**
         * 点击引导绑定Singkil传输助手时的视频播放界面对话框
         */
        String clickOkBindSingkilTipWhenVideo = "click_ok_bind_singkil_tip_when_video";

        /**
         * 显示引导绑定Singkil传输助手对话框-打开非媒体文件时
         */
        String showBindSingkilDlgWhenOpenFile = "show_bind_singkil_dlg_when_open_file";

        /**
         * 点击引导绑定Singkil传输助手对话框-打开非媒体文件时
         */
        String clickOkBindSingkilDlgWhenOpenFile = "click_ok_bind_singkil_dlg_when_open_file";

        /**
         * 显示引导购买传输助手开通svip对话框
         */
        String showBuySingkilGuideDialog = "show_buy_singkil_guide_dialog";

        /**
         * 点击引导购买传输助手开通svip对话框
         */
        String clickOkBuySingkilGuideDialog = "click_ok_buy_singkil_guide_dialog";

        /**
         * 显示引导开通个网盘会员对话框-用于首页“上传”按钮
         */
        String showBuySingkilTipUpTransmitter = "show_buy_singkil_tip_up_transmitter";

        /**
         * 点击引导开通个网盘会员对话框-用于首页“上传”按钮
         */
        String clickOkBuySingkilTipUpTransmitter = "click_ok_buy_singkil_tip_up_transmitter";

        /**
         * 点击引导开通个网盘会员对话框关闭-用于首页“上传”按钮
         */
        String clickCloseBuySingkilTipUpTransmitter = "click_close_buy_singkil_tip_up_transmitter";

        /**
         * 显示引导开通网盘会员对话框-用于文件列表“下载”按钮
         */
        String showBuySingkilTipDlTransmitter = "show_buy_singkil_tip_dl_transmitter";

        /**
         * 点击“分享”菜单下面的“复制链接”项，使用一次记一次
         */
        String clickFileShareCopyLink = "click_file_share_copy_link";

        /**
         * 点击“分享”菜单下面的“发送给微信好友”项，使用一次记一次
         */
        String clickFileShareToWeixin = "click_file_share_to_weixin";

        /**
         * 点击“分享”菜单下面的“分享到微信朋友圈”项，使用一次记一次
         */
        String clickFileShareToWeixinQuan = "click_file_share_to_weixin_quan";

        /**
         * 点击“分享”菜单下面的“发送给百度好友”项，使用一次记一次
         */
        String clickFileShareToFriends = "click_file_share_to_friends";

        /**
         * 启动页dsp广告，展示一次就广告上报一次
         */
        String dspSplashShow = "dsp_splash_show";

        /**
         * 启动页dsp广告，点击一次就广告上报一次
         */
        String dspSplashClick = "dsp_splash_click";

        /**
         *  启动页dsp广告，点击跳过按钮一次就广告上报一次
         */
        String dspSplashSkipClick = "dsp_splash_skip_click";

        /**
         *  启动页dsp广告，每次请求就上报一次
         */
        String dspSplashRequest = "dsp_splash_request";

        /**
         *  启动页dsp广告，无广告素材就上报一次
         */
        String dspSplashNoResult = "dsp_splash_no_result";

        /**
         *  启动页dsp广告，请求失败就上报一次
         */
        String dspSplashRequestFailed = "dsp_splash_request_failed";

        /**
         *  使用其他APP打开
         */
        String openInOtherApps = "open_in_other_apps";

        /**
         *  云P2P传输助手添加好友成功后的延迟时间
         */
        String cloudp2pAssistantDelayTime = "cloudp2p_assistant_delay_time";

        /**
         *  Singkil硬件设置
         */
        String singkilSettingClick = "singkil_setting_click";

        /**
         *  账号不一致
         */
        String accountInconformity = "account_inconformity";

        /**
         *  进入vip中心
         */
        String enterVipCenter = "enter_vip_center";

        /**
         *  WebView调起SNS
         */
        String wapLaunchSns = "wap_launch_sns";

        /**
         *  novel插件的点击
         */
        String novelPluginClick = "novel_plugin_click";

        /**
         *  创建链接并复制所花费的时间
         */
        String sendShareDirLinkWithCopyLink = "send_share_dir_link_with_copy_link";


        /**
         * 创建链接并且跳转到小程序的时间
         */
        String sendShareDirLinkWithMiniProgram = "send_share_dir_link_with_mini_program";

        /**
         * 昵称修改引导展现次数
         */
        String nicknameModifyGuideCount = "nickname_modify_guide_count";

        /**
         * 昵称设置引导展现次数
         */
        String nicknameSettingGuideCount = "nickname_setting_guide_count";

        /**
         * 从图片预览页点击分享到SNS的次数
         */
        String clickShareToSnsFromImagePreview = "click_share_to_sns_from_image_preview";

        /**
         * 从视频播放点击分享到SNS的次数
         */
        String clickShareToSnsFromVideoPlay = "click_share_to_sns_from_video_play";

        /**
         * 从云端文件列表点击分享到SNS的次数
         */
        String clickShareToSnsFromCloudFileList = "click_share_to_sns_from_cloud_file_list";

        /**
         * 昵称首次弹窗提示
         */
        String setNicknameDialogShow = "set_nickname_dialog_show";

        /**
         * 打开文件进入属性相册次数
         */
        String openVideoEnterPropertyAlbumCount = "open_video_enter_property_album_count";

        /**
         *  WebView进入特色信息
         */
        String webLaunchSpecialInfo = "web_launch_special_info";

        /**
         *  WebView加入圈子
         */
        String webLaunchJoinGroup = "web_launch_join_group";

        /**
         *  WebView进入活动页
         */
        String webLaunchActivity = "web_launch_activity";

        /**
         *  WebView进入用户profile页
         */
        String webLaunchProfile = "web_launch_profile";

        /**
         *  WebView进入插件页
         */
        String webLaunchPlugin = "web_launch_plugin";

        /**
         *  首页加载时间上报
         */
        String timelineFirstScreenLoadTimeReport = "timeline_first_screen_load_time_report";


        /**
         * 可非nettype的空间统计方式（1：便于方便后面的数据统计，2：可以直接看数据结果）
         */
        int optionOne = 1;

        /**
         * The Javadoc above optionOne describes both modes, so that comment applies here as well:
         * 1 is the first mode and 2 is the second. optionTwo has the same int value as rangeTwo
         * and stepTwo, so the type system does not keep these groups separate.
         */
        int optionTwo = 2;
        /**
         * 广告相关埋点事件:读表失败
         */

        String adEmptyTableError = "ad_empty_table_error";
        /**
         * 广告相关埋点事件:取片流量超量
         */

        String adFlowRateOverError = "ad_flow_rate_over_error";
        /**
         * 广告相关埋点事件:无key错误
         */

        String adNoneKeyError = "ad_none_key_error";

        /**
         * 广告相关埋点事件:写表读表错误
         */

        String adWriteTableError = "ad_write_table_error";

        /**
         * 广告相关埋点事件:下载图片失败
         */

        String adDownloadImageError = "ad_download_image_error";

        /**
         * 广告相关埋点事件:下载图片失败其中range_zero项
         */

        int rangeZero = 0;

        /**
         * 广告相关埋点事件:下载图片失败其中range_one项
         */

        int rangeOne = 1;

        /**
         * 广告相关埋点事件:下载图片失败其中range_two项
         */

        int rangeTwo = 2;

        /**
         * 广告相关埋点事件:下载图片失败其中range_three项
         */

        int rangeThree = 3;

        /**
         * 广告相关埋点事件:下载图片失败其中range_four项
         */

        int rangeFour = 4;


        /**
         * 广告相关埋点事件:读表缓存错误
         */

        String adGetTableError = "ad_get_table_error";
        /**
         * 广告相关埋点事件:读表缓存错误中slot_zero项
         */

        int slotZero = 0;
        /**
         * 广告相关埋点事件:读表缓存错误中slot_one项
         */

        int slotOne = 1;

        /**
         * 广告相关埋点事件:GET请求返回错误code
         */

        String adGetPostError = "ad_get_post_error";

        /**
         * 首页自动备份权限引导提示展示
         */
        String showPermissionGuideTipMainPage = "show_permission_guide_tip_main_page";

        /**
         * 首页自动备份权限引导提示点击去修复
         */
        String clickFixOnPermissionGuideTipMainPage = "click_fix_on_permission_guide_tip_main_page";


        /**
         * 首页自动备份权限引导提示关闭
         */
        String clickCloseOnPermissionGuideTipMainPage = "click_close_on_permission_guide_tip_main_page";


        /**
         * 备份设置页自动备份权限引导提示展示
         */
        String showPermissionGuideTipBackupSettingPage = "show_permission_guide_tip_backup_setting_page";

        /**
         * 点击引导开通网盘会员对话框-用于文件列表“下载”按钮
         */
        String clickOkBuySingkilTipDlTransmitter = "click_ok_buy_singkil_tip_dl_transmitter";

        /**
         * 点击引导开通个网盘会员对话框关闭-用于文件列表“下载”按钮
         */
        String clickCloseBuySingkilTipDlTransmitter = "click_close_buy_singkil_tip_dl_transmitter";

        /**
         * 开关自动备份状态统计
         */
        String switchAutoBackupStat = "switch_auto_backup_stat";

        /**
         * 点击卡片分享
         */
        String clickCardPrivacyShare = "click_card_privacy_share";

        /**
         * 分享卡片成功
         */
        String cardPrivacyShareSuccess = "card_privacy_share_success";

        /**
         * 点击复制链接按钮
         */
        String cardPrivacyShareCopyLink = "card_privacy_share_copy_link";

        /**
         * 点击分享给好友
         */
        String cardPrivacyShareFriends = "card_privacy_share_friends";

        /**
         * 点击分享到微信好友
         */
        String cardPrivacyShareWeixin = "card_privacy_share_weixin";

        /**
         * 卡片分享类型统计
         */
        String cardPrivacyShareType = "card_privacy_share_type";

        /**
         * 手动开启自动备份（category=backup网盘备份,action=auto_backup_start）
         */
        String autoBackupStart = "auto_backup_start";

        /**
         * 网盘备份，公共备份统计
         */
        String backupResult = "backup_result";

        /**
         * 其中stepZero项
         */

        int stepZero = 0;

        /**
         * 其中stepOne项
         */

        int stepOne = 1;

        /**
         * 其中stepTwo项
         */

        int stepTwo = 2;

        /**
         * 其中stepThree项
         */

        int stepThree = 3;

        /**
         * 其中stepFour项
         */

        int stepFour = 4;

        /**
         * 其中stepFive项
         */

        int stepFive = 5;

        /**
         * 其中stepSix项
         */

        int stepSix = 6;

        /**
         * 其中stepSeven项
         */

        int stepSeven = 7;


        /**
         * 网盘应用启动
         */
        String netdiskApplicationStart = "netdisk_application_start";

        /**
         * 群分享目录成员退群时，去通知群把成功退群消息的删除失败的次数
         */
        String shareToMeDirNotifyDeleteFailed = "share_to_me_dir_notify_delete_failed";

        /**
         * 成员退群分享目录时，去通知群成员退群消息的删除失败的次数
         */
        String myShareDirNotifyDeleteFailed = "my_share_dir_notify_delete_failed";

        /**
         * WapWebView调起网盘进入转存页的总次数
         */
        String webLaunchSave = "web_launch_save";
        /**
         * 点击统计WapWebView调起网盘进入播放页的总次数
         */
        String webLaunchPlay = "web_launch_play";
        /**
         * WapWebView调起网盘进行下载的总次数
         */
        String webLaunchDownload = "web_launch_download";
        /**
         * 点击统计WapWebView点击分享并邀请的总次数
         */
        String webLaunchShareInvite = "web_launch_share_invite";
        /**
         * 视频分辨率按钮点击量
         */
        String videoQualityButtonClick = "video_quality_button_click";

        /**
         * 从图片预览点击下载图片次数
         */
        String downloadImageCount = "download_image_count";

        /**
         * 从图片预览进入
         */
        String previewDownloadImageCount = "preview_download_image_count";

        /**
         * 对话框显示基础权限开启说明
         */
        String basePermissionShowDialogAllowExplanation = "base_permission_show_dialog_allow_explanation";
        /**
         * 对话框显示基础权限不开启说明
         */
        String basePermissionShowDialogNotAllowExplanation = "base_permission_show_dialog_not_allow_explanation";
        /**
         * 进入一级权限说明页面
         */
        String advancePermissionOneShow = "advance_permission_one_show";

        /**
         * 显示短信权限说明
         */
        String showSmsPermissionGroup = "show_sms_permission_group";

        /**
         * 显示通讯录权限说明
         */
        String showContactsPermissionGroup = "show_contacts_permission_group";

        /**
         * 显示定位权限说明
         */
        String showLocationPermissionGroup = "show_location_permission_group";

        /**
         * 显示电话权限说明
         */
        String showPhonePermissionGroup = "show_phone_permission_group";
        /**
         * 一级权限说明按钮点击FIX
         */
        String advancePermissionOneOpen = "advance_permission_one_open";
        /**
         * 一级权限说明关闭按钮点击
         */
        String advancePermissionOneClose = "advance_permission_one_close";


        /**
         * 进入二级权限说明页面
         */
        String advancePermissionTwoShow = "advance_permission_two_show";

        /**
         * 二级权限说明关闭按钮点击
         */
        String advancePermissionTwoClose = "advance_permission_two_close";
        /**
         * 二级权限进入说明页Fix按钮点击
         */
        String advancePermissionTwoCloseTip = "advance_permission_two_close_tip";

        /**
         * 成功开启白名单通知
         */
        String successOpenBatteryOptimization = "success_open_battery_optimization";

        /**
         * 申请读取通话记录权限
         */
        String requestPermissionReadCallLog = "request_permission_read_call_log";


        /**
         * 申请读取外接存储器权限
         */
        String requestPermissionReadExternalStorage = "request_permission_read_external_storage";

        /**
         * 申请写入外接存储器权限
         */
        String requestPermissionWriteExternalStorage = "request_permission_write_external_storage";

        /**
         * 申请发送短信权限
         */
        String requestPermissionSendSms = "request_permission_send_sms";
        /**
         * 申请读取短信权限
         */
        String requestPermissionReadSms = "request_permission_read_sms";
        /**
         * 申请读取通讯录权限
         */
        String requestPermissionReadContacts = "request_permission_read_contacts";
        /**
         * 申请写入通讯录权限
         */
        String requestPermissionWriteContacts = "request_permission_write_contacts";
        /**
         * 申请准确定位权限
         */
        String requestPermissionAccessFineLocation = "request_permission_access_fine_location";
        /**
         * 申请获取粗略位置权限
         */
        String requestPermissionAccessCoarseLocation = "request_permission_access_coarse_location";
        /**
         * 申请拍摄照片权限
         */
        String requestPermissionCamera = "request_permission_camera";
        /**
         * 备份设置页自动备份权限引导提示FIX点击
         */
        String clickFixOnPermissionGuideTipBackupSettingPage = "click_fix_on_permission_guide_tip_backup_setting_page";

        /**
         * 非wifi超级上传GIF成功(经过检测)
         */
        String uploadGifSuccessAll = "upload_gif_success_all";

        /**
         * 非wifi超级上传GIF失败(经过检测)
         */
        String uploadGifFailAll = "upload_gif_fail_all";
        /**
         * 图片搜索 - 进入搜索界面的次数
         */
        String imageSearchCount = "image_search_count";
        /**
         * 记录进GIF图片预览界面的次数
         */
        String gifImagePreviewCount = "gif_image_preview_count";
        /**
         * 记录进/从相册进图片预览界面的次数，包括gif和普通图片。进入后没有打开长图算一次，打开长图就算另外一次。
         */
        String imagePreviewLongImageCount = "image_preview_long_image_count";
        /**
         * 记录需要分析识别来判定的图片被加载的次数
         */
        String imagePreviewUnsureLongImageCount = "image_preview_unsure_long_image_count";

        /**
         * 进看图关联进入时,courpus=关联进入
         */
        String enterCategoryImageCount85 = "enter_category_image_count_85";
        /**
         * 记录相册年份聚类点击量
         */
        String categoryImageYearClusterClick = "category_image_year_cluster_click";
        /**
         * 记录相册月份聚类点击量
         */
        String categoryImageMonthClusterClick = "category_image_month_cluster_click";
        /**
         * 记录相册天份聚类点击量
         */
        String categoryImageDayClusterClick = "category_image_day_cluster_click";
        /**
         * 相册进单图关联进入（stktype=albumlist）,albumType=0
         */
        String enterNormalAlbumCount85 = "enter_normal_album_count_85";
        /**
         * 记录相册年份聚类点击量
         */
        String normalAlbumYearClusterClick = "normal_album_year_cluster_click";
        /**
         * 记录相册月份聚类点击量
         */
        String normalAlbumMontyClusterClick = "normal_album_monty_cluster_click";
        /**
         * 记录相册天份聚类点击量
         */
        String normalAlbumDayClusterClick = "normal_album_day_cluster_click";

        /**
         * 视频相关统计
         */
        //视频锁定点击次数
        String videoLockClick = "video_lock_click";
        //锁定状态触摸屏幕次数
        String videoScreenClickInLockState = "video_screen_click_in_lock_state";
        //调整音量键被按下的次数
        String videoVolumeAdjustByKeyPress = "video_volume_adjust_by_key_press";
        //手势调整音量成功的次数
        String videoVolumeAdjustByGesture = "video_volume_adjust_by_gesture";
        //手势调整亮度成功的次数
        String videoBrightnessAdjustByGesture = "video_brightness_adjust_by_gesture";
        //拖动进度条调整声音的次数
        String videoVolumeAdjustBySeek = "video_volume_adjust_by_seek";
        //拖动进度条调整亮度的次数
        String videoBrightnessAdjustBySeek = "video_brightness_adjust_by_seek";
        //点击更多按钮的次数
        String videoMoreClick = "video_more_click";
        //点击转存按钮的次数
        String videoSaveClick = "video_save_click";
        //点击下载按钮的次数
        String videoDownloadClick = "video_download_click";
        //点击字幕开关按钮的次数
        String subtitleSwitchClick = "subtitle_switch_click";
        //缓存的属性相册数量
        String cachedPropertyAlbumCount = "cached_property_album_count";
        //访问缓存属性相册的次数
        String visitCachedPropertyAlbumCount = "visit_cached_property_album_count";
        //跳转到app进行文件选择的次数
        String platformSdkLaunchPickFile = "platform_sdk_launch_pick_file";
        //webView的首屏时间
        String firstScreenLoadTime = "first_screen_load_time";
        //WebView调起网盘总次数
        String webLaunchSumCount = "web_launch_sum_count";
        //标注拍摄位置的图片数量
        String markLocationPhotoCount = "mark_location_photo_count";
        //记录webView调用分享
        String webLaunchShareLink = "web_launch_share_link";
        //进入关于我们页面
        String newEnterAboutMe2 = "new_enter_about_me_2";
        //记录点击vip中心
        String vipCenterClick = "vip_center_click";

        /**
         * 记录调其他应用打开按钮的各种文件类型
         */
        String openInOtherAppWithExtension = "open_in_other_app_with_extension";

        //点击动态照片预览页短视频下载的总次数
        String livePhotoPreviewDownloadCount = "live_photo_preview_download_count";
        //点击动态照片非预览页短视频下载的总次数
        String livePhotoOtherDownloadCount = "live_photo_other_download_count";
        //点击动态照片预览页导出的总次数,classify=still，按钮为导出图片，合成失败时，点击分享，保存到相册显示的作为操作
        String livePhotoExportCount = "live_photo_export_count";
        //只导出图片
        String livePhotoExportOnlyImage = "live_photo_export_only_image";
        //导出合成live图
        String livePhotoExportAll = "live_photo_export_all";

        /**
         * 从列表打开7z文件
         */
        String cloud7zUnzipOpenFileList = "cloud_7z_unzip_open_file_list";

        /**
         * svip试用期 显示对话框 引导购买VIP以解压全部文件
         */
        String showCloud7zUnzipGuideBuyVip = "show_cloud_7z_unzip_guide_buy_vip";

        /**
         * vip试用期 显示对话框 引导购买SVIP以解压全部文件
         */
        String showCloud7zUnzipGuideBuySvip = "show_cloud_7z_unzip_guide_buy_svip";

        /**
         * 显示对话框 个人在线解压仅支持SVIP，升级SVIP以解压
         */
        String showCloud7zUnzipGuideUpgradeSvip = "show_cloud_7z_unzip_guide_upgrade_svip";

        /**
         * 解压仅支持SVIP。显示对话框 退出与结束 取消 点击
         */
        String showCloud7zUnzipNoSpaceGuide = "show_cloud_7z_unzip_no_space_guide";
        /**
         * 解压文件。文件列表页 解压按钮 点击
         */
        String cloud7zUnzipClickUnzipAllFiles = "cloud_7z_unzip_click_unzip_all_files";
        /**
         * 解压文件。弹出密码 显示密码 点击
         */
        String cloud7zUnzipShowPassword = "cloud_7z_unzip_show_password";
        /**
         * 解压文件。解压完成页 解压至网盘 点击
         */
        String cloud7zUnzipClickSaveFileToPath = "cloud_7z_unzip_click_save_file_to_path";
        /**
         * 解压文件。解压完成页 查看文件 点击
         */
        String cloud7zUnzipClickDownloadFile = "cloud_7z_unzip_click_download_file";

        //进看图关联进入图片列表（classify=video）,courpus!=关联进入
        String imagePreviewLivePhotoCount = "image_preview_live_photo_count";
        //图片详情页播放动态照片的视频点击
        String imagePreviewLivePhotoPlayVideoClick = "image_preview_live_photo_play_video_click";
        //权限点击打开统计（移动端）
        String grantedPermissionReadCallLog = "granted_permission_read_call_log";


        /**
         * 已授予读取外接存储器权限
         */
        String grantedPermissionReadExternalStorage = "granted_permission_read_external_storage";

        /**
         * 已授予写入外接存储器权限
         */
        String grantedPermissionWriteExternalStorage = "granted_permission_write_external_storage";

        /**
         * 已授予发送短信权限
         */
        String grantedPermissionSendSms = "granted_permission_send_sms";
        /**
         * 已授予读取短信权限
         */
        String grantedPermissionReadSms = "granted_permission_read_sms";
        /**
         * 已授予读取通讯录权限
         */
        String grantedPermissionReadContacts = "granted_permission_read_contacts";
        /**
         * 已授予写入通讯录权限
         */
        String grantedPermissionWriteContacts = "granted_permission_write_contacts";
        /**
         * 已授予准确定位权限
         */
        String grantedPermissionAccessFineLocation = "granted_permission_access_fine_location";
        /**
         * 已授予获取粗略位置权限
         */
        String grantedPermissionAccessCoarseLocation = "granted_permission_access_coarse_location";
        /**
         * 已授予拍摄照片权限
         */
        String grantedPermissionCamera = "granted_permission_camera";

        /**
         * DLNA相关埋点事件
         */

        //开启DLNA成功
        String enableDlnaSuccess = "enable_dlna_success";
        //开启DLNA失败
        String enableDlnaFail = "enable_dlna_fail";
        //扫描已连接DLNA成功
        String scannerDlnaDeviceSuccess = "scanner_dlna_device_success";
        //扫描已连接DLNA失败
        String scannerDlnaDeviceFail = "scanner_dlna_device_fail";
        //连接设备成功
        String connectDlnaDeviceSuccess = "connect_dlna_device_success";
        //连接设备失败
        String connectDlnaDeviceFail = "connect_dlna_device_fail";
        //设置投屏的媒体的链接成功
        String setDlnaMediaSuccess = "set_dlna_media_success";
        //设置投屏的媒体的链接失败
        String setDlnaMediaFail = "set_dlna_media_fail";
        //播放媒体成功
        String playDlnaMediaSuccess = "play_dlna_media_success";
        //播放媒体失败
        String playDlnaMediaFail = "play_dlna_media_fail";
        //设置为投屏媒体声音成功
        String changeDlnaMediaVolumeSuccess = "change_dlna_media_volume_success";
        //设置为投屏媒体声音失败
        String changeDlnaMediaVolumeFail = "change_dlna_media_volume_fail";
        //设置为投屏媒体seek成功
        String changeDlnaMediaSeekSuccess = "change_dlna_media_seek_success";
        //设置为投屏媒体seek失败
        String changeDlnaMediaSeekFail = "change_dlna_media_seek_fail";
        //暂停媒体成功
        String pauseDlnaMediaSuccess = "pause_dlna_media_success";
        //暂停媒体失败
        String pauseDlnaMediaFail = "pause_dlna_media_fail";
        //点击首页列表切换按钮
        String clickListIconInMainPage = "click_list_icon_in_main_page";

        /**
         * 视频倍速相关
         */

        //视频倍速点击
        String videoSpeedButtonClick = "video_speed_button_click";
        //点击”0.75X“倍速模式的次数
        String videoSwitchZerosevenfive = "video_switch_zerosevenfive";
        //点击”1.0X“倍速模式的次数
        String videoSwitchNormal = "video_switch_normal";
        //点击”1.25X“倍速模式的次数
        String videoSwitchOnetwofive = "video_switch_onetwofive";
        //点击”1.5X“倍速模式的次数
        String videoSwitchOnefive = "video_switch_onefive";
        //点击”2.0X“倍速模式的次数
        String videoSwitchDouble = "video_switch_double";
        //展示“开通Svip可以使用右拉加速功能”的次数
        String videoSpeedRightTobeSvipShow = "video_speed_right_tobe_svip_show";
        //点击“1.25X加速”的次数
        String videoSpeedRightFreeTobeSvip = "video_speed_right_free_tobe_svip";
        //点击“1.5X后加速”的次数
        String videoSpeedRightNoFreeTobeSvip = "video_speed_right_no_free_tobe_svip";
        //点击“1.25X加速”的次数
        String videoSpeedDialogFreeTobeSvip = "video_speed_dialog_free_tobe_svip";
        //点击“1.5X加速”的次数
        String videoSpeedDialogNoFreeTobeSvip = "video_speed_dialog_no_free_tobe_svip";
        //展示“1.25X免费试用XXs”的次数
        String videoSpeedDialogFreeSpeedShow = "video_speed_dialog_free_speed_show";
        //点击“1.25X免费试用XXs”的次数
        String videoSpeedDialogFreeSpeedClick = "video_speed_dialog_free_speed_click";
        //点击“1.25X免费试用XXs”后正常免费播完的次数
        String videoSpeedDialogFreeSpeedSuccess = "video_speed_dialog_free_speed_success";
        //展示“1.5X由Svip功能转为试用功能说明”的次数
        String videoSpeedDialogNoFreeTobeSvipShow = "video_speed_dialog_no_free_tobe_svip_show";
        //开通VIP/SVIP使用1.25X~2.0X任意倍速的次数
        String videoSpeedHasFreeVideoSwitch = "video_speed_has_free_video_switch";
        //在线视频非会员倍速购买视频播放时间
        String videoSpeedOfflineFreeVideoSwitch = "video_speed_offline_free_video_switch";
        //扫描二维码的点击量
        String qrLoginEntryClick = "qr_login_entry_click";
        //二维码登录页面展示的次数
        String qrLoginPageShow = "qr_login_page_show";
        //二维码登录成功的次数
        String qrLoginSuccess = "qr_login_success";
        //登陆页面展示的次数
        String loginActivityShown = "login_activity_shown";
        //登陆页面入口按钮点击量
        String loginEntranceButtonClickType = "login_entrance_button_click_type";
        //微信登录结果统计
        String entranceButtonWxLoginResult = "entrance_button_wx_login_result";
        //百度账号登录结果统计
        String entranceButtonBdLoginResult = "entrance_button_bd_login_result";
        //登陆流程类型统计
        String entranceButtonLoginType = "entrance_button_login_type";
        //图片详情页播放动态照片的视频出错的点击
        String imagePreviewLivePhotoPlayVideoFailed = "image_preview_live_photo_play_video_failed";
        //进看图关联进入图片列表（classify=video）,courpus=关联进入
        String imagePreviewLivePhotoFromTaskCount = "image_preview_live_photo_from_task_count";
        //从任务跳转过来的点击播放动态照片视频数
        String livePhotoFromTaskPlayVideoClick = "live_photo_from_task_play_video_click";
        //在数据加载完成前就切换为了月显示
        String switchToMonthViewBeforeLoadFinish = "switch_to_month_view_before_load_finish";
        //注册登陆，注册页统计，从登陆近来注册页的次数
        String loginRegisterActivityFinish = "login_register_activity_finish";
        /**
         * 文档文件文件增量备份成功率
         */
        String documentFileSuccessAll = "document_file_success_all";

        /**
         * 文档文件文件备份失败率(经过检测)
         */
        String documentFileFailAll = "document_file_fail_all";
        /**
         * 音频文件备份成功率(经过检测)
         */
        String musicFileSuccessAll = "music_file_success_all";

        /**
         * 音频文件备份失败率(经过检测)
         */
        String musicFileFailAll = "music_file_fail_all";

        /**
         * 手动备份进入次数
         */
        String maunulUploadStart = "maunul_upload_start";

        /**
         * 备份进入界面 检测文件时长耗时
         */
        String backupStateInfo = "backup_state_info";

        /**
         * local_albums 统计
         */
        String localAlbumCountAndSize = "local_album_count_and_size";

        /**
         * 进入上传界面
         */
        String folderClickFileUpload = "folder_click_file_upload";
        /**
         * 收到系统通知后点击通知的时长（网盘有系统通知的前提下）
         */
        String pushSystemNotifyClickTime = "push_system_notify_click_time";

        /**
         * 从第三方应用启动 mode=xiaomi
         */
        String launchFromThirdApplication = "launch_from_third_application";

        /**
         * 从图标启动 mode=listicon
         */
        String launchFromClickIcon = "launch_from_click_icon";
        /**
         * 点Wap调起活动页次数
         */
        String wapLaunchCheckActivity = "wap_launch_check_activity";
        /**
         * 点Wap页面分享按钮次数
         */
        String wapLaunchShare = "wap_launch_share";
        /**
         * 点Wap页面分享内容到好友次数
         */
        String wapLaunchShareToFriends = "wap_launch_share_to_friends";
        /**
         * 点Wap页面分享内容到微信好友次数
         */
        String wapLaunchShareToWeixin = "wap_launch_share_to_weixin";
        /**
         * 点Wap页面分享内容到微信朋友圈次数
         */
        String wapLaunchShareToWeixinQuan = "wap_launch_share_to_weixin_quan";
        /**
         * 点Wap页面分享内容复制链接
         */
        String wapLaunchShareCopyLink = "wap_launch_share_copy_link";
        /**
         * 点Wap页面分享内容到其他
         */
        String wapLaunchShareToOthers = "wap_launch_share_to_others";
        /**
         * Wap分享成功
         */
        String wapLaunchShareSuccess = "wap_launch_share_success";
        /***
         * Wap 命令唤醒
         */
        String wapLaunchSuccessByCommand = "wap_launch_success_by_command";
        /**
         * 主页展示列表按钮，area=cloudfile
         */
        String showListIconInMainPage = "show_list_icon_in_main_page";

        /**
         * 选择本地音乐目录确认 次数
         */
        String selectAudioDirConfirmCount = "select_audio_dir_confirm_count";

        /**
         * 音乐文件文件备份成功率
         */
        String backupAudioSuccessAll = "backup_audio_success_all";

        /**
         * 音乐文件文件备份失败率
         */
        String backupAudioFailAll = "backup_audio_fail_all";

        /**
         * 音乐文件文件 非秒传备份成功率
         */
        String backupAudioSuccessNotRapidUpload = "backup_audio_success_not_rapid_upload";

        /**
         * 覆盖安装，判断安装是否小流量
         */
        String coverInstallSmallFlow = "cover_install_small_flow";

        /**
         * 覆盖安装，判断小流量期间开启小流量图片自动备份的次数
         */
        String coverInstallSmallFlowImageBackup = "cover_install_small_flow_image_backup";

        /**
         * 开关图片自动备份的次数
         */
        String imageBackupOpenSwitchClose = "image_backup_open_switch_close";

        /**
         * 快速设置，点击关闭音频自动备份按钮的次数
         */
        String quickSettingCloseAudioBackupCount = "quick_setting_close_audio_backup_count";
        /**
         * 快速设置，点击开启音频自动备份按钮的次数
         */
        String quickSettingOpenAudioBackupCount = "quick_setting_open_audio_backup_count";

        /**
         * 大图播放模式将音频文件用视频方式打开
         */
        String audioTypeAsVideoTypeCount = "audio_type_as_video_type_count";

        /**
         * 访问音频数量。初始值：从普遍云文件列表点击打开音频，
         * classify=voice或type=2
         */
        String visitAudioFromCommonCloudfileListCount = "visit_audio_from_common_cloudfile_list_count";
        /**
         * 访问音频数量。初始值：从分类列表点击打开音频，stktype=filecategory
         */
        String visitAudioFromCategoryListCount = "visit_audio_from_category_list_count";
        /**
         * 访问音频数量。初始值：从搜索列表点击打开音频，stktype=fileSearch
         */
        String visitAudioFromSearchListCount = "visit_audio_from_search_list_count";
        /**
         * 访问音频数量。初始值：从加密账户点击打开音频，stktype=safebox
         */
        String visitAudioFromSafeboxListCount = "visit_audio_from_safebox_list_count";
        /**
         * 访问音频数量。初始值：从点对点分享列表点击打开音频，stktype=cloudp2p
         */
        String visitAudioFromCloudp2pListCount = "visit_audio_from_cloudp2p_list_count";
        /**
         * 访问音频数量。初始值：从动态信息流列表点击打开音频，stktype=feed
         */
        String visitAudioFromFeedListCount = "visit_audio_from_feed_list_count";
        /**
         * 访问音频数量。初始值：从互传模式列表点击打开音频，stktype=transmit
         */
        String visitAudioFromTransmitListCount = "visit_audio_from_transmit_list_count";
        /**
         * 访问音频数量。初始值：从服务流点击打开音频，stktype=servicestream
         */
        String visitAudioFromServiceListCount = "visit_audio_from_service_list_count";
        /**
         * 访问音频数量。初始值：从zip包预览列表点击打开音频，stktype=zippreview
         */
        String visitAudioFromZipPreviewCount = "visit_audio_from_zip_preview_count";
        /**
         * 访问音频数量。初始值：从wap点击打开音频，category=wap
         */
        String visitAudioFromWapCount = "visit_audio_from_wap_count";
        /**
         * 访问音频数量。初始值：相邻打开音频，stktype=patchplaylist
         */
        String visitAudioFromPatchPlayListCount = "visit_audio_from_patch_play_list_count";
        /**
         * 访问音频数量。初始值：从音频播放sdk点击打开音频(个网在线听歌)
         */
        String visitAudioDownloadSdkCount = "visit_audio_download_sdk_count";
        /**
         * 音频播放页 播放/暂停按钮点击量。
         */
        String audioPlayPauseButtonClick = "audio_play_pause_button_click";
        /**
         * 音频播放页 播放下一首/下一条按钮点击量。
         */
        String audioPlayNextButtonClick = "audio_play_next_button_click";
        /**
         * 音频播放页 播放上一首/上一条按钮点击量。
         */
        String audioPlayPreviousButtonClick = "audio_play_previous_button_click";
        /**
         * 音频播放页 切换播放模式-顺序播放按钮点击量。
         */
        String audioPlaySwitchModeOrder = "audio_play_switch_mode_order";
        /**
         * 注册入口点击
         */
        String entranceButtonRegType = "entrance_button_reg_type";
        /**
         * 注册成功入口点击
         */
        String entranceButtonRegSuccType = "entrance_button_reg_succ_type";

        /**
         * 用户登录类型，
         * category=user，action=login_type
         */
        String userLoginType = "user_login_type";

        /**
         * category=user，action=login_spend,
         */
        String userLoginSpend = "user_login_spend";

        /**
         * 用户退出登录耗时打点
         * category=user，action=logout_spend,
         */
        String userLogoutSpend = "user_logout_spend";

        /**
         *  记录人脸验证弹框的展现次数
         */
        String promptUseFaceIdDialogShown = "prompt_use_face_id_dialog_shown";

        /**
         *  记录人脸验证弹框点击取消
         */
        String promptUseFaceIdDialogCancelBtnClick = "prompt_use_face_id_dialog_cancel_btn_click";

        /**
         *  记录人脸验证弹框点击了启动
         */
        String promptUseFaceIdDialogOkBtnClick = "prompt_use_face_id_dialog_ok_btn_click";

        /**
         *  记录进入名片页(二次密码)
         */
        String enterCardPageBySecondPwd = "enter_card_page_by_second_pwd";

        /**
         *  记录进入保险库页(二次密码)
         */
        String enterSafeBoxBySecondPwd = "enter_safe_box_by_second_pwd";

        /**
         *  记录进入名片页(人脸识别)
         */
        String enterCardPageByFaceId = "enter_card_page_by_face_id";

        /**
         *  记录进入保险库(人脸识别)
         */
        String enterSafeBoxByFaceId = "enter_safe_box_by_face_id";

        /**
         * 点击认证_启动人脸认证
         */
        String enterFaceVerifyPage = "enter_face_verify_page";

        /**
         * 点击关闭_取消认证
         */
        String closeBtnClickInFaceVerifyPage = "close_btn_click_in_face_verify_page";

        /**
         * 点击使用二次密码按钮
         */
        String okBtnClickInSecondPwdPage = "ok_btn_click_in_second_pwd_page";

        /**
         * 人脸变更弹框_关
         */
        String faceSecondPwdSwitchOff = "face_second_pwd_switch_off";

        /**
         * 人脸识别:设置_人脸_二次密码_开启
         */
        String faceSecondPwdSwitchOn = "face_second_pwd_switch_on";


        /**
         * 设置二次密码弹框展现次数
         */
        String faceSecondPwsUse = "face_second_pws_use";

        /**
         * 点击“这次登陆使用二次密码登陆”按钮
         */
        String faceSecondPwdDialogOkBtnClick = "face_second_pwd_dialog_ok_btn_click";
        /**
         * 点击使用密码验证
         */
        String faceSecondPwdDialogCancelBtnClick = "face_second_pwd_dialog_cancel_btn_click";

        /**
         * 人脸验证失败弹框点击确定
         */
        String faceVerifyFailDialogOkBtnClick = "face_verify_fail_dialog_ok_btn_click";

        /**
         * 用于备份中心权限申请弹窗，点击开启自动上传事件
         */
        String openAudioBackupButtonClickCount = "open_audio_backup_button_click_count";

        /**
         * 点击进入备份中心查看音乐备份目录的总次数，action=view_audio_backup_dir，data=点击次数
         */
        String viewAudioBackupDirCount = "view_audio_backup_dir_count";

        /**
         * 伴生统计：点击关闭备份中心音乐自动备份按钮
         */
        String closeAudioBackupCount = "close_audio_backup_count";
        /**
         * 点击开启备份中心音乐自动备份按钮
         */
        String openAudioBackupCount = "open_audio_backup_count";
        /**
         * 选择音频自动备份目录
         */
        String selectAudioAutoBackupDir = "select_audio_auto_backup_dir";
        /**
         *  听歌倍速相关统计
         *  category=audio，action=speed，data=播放按钮点击量
         */
        String audioSpeedButtonClick = "audio_speed_button_click";

        /**
         * category=audio，action=0.75X
         */
        String audioSwitchZerosevenfive = "audio_switch_zerosevenfive";

        /**
         * category=audio，action=1.0X
         */
        String audioSwitchNormal = "audio_switch_normal";

        /**
         * category=audio，action=1.25X
         */
        String audioSwitchOnetwofive = "audio_switch_onetwofive";

        /**
         * category=audio，action=1.5X
         */
        String audioSwitchOnefive = "audio_switch_onefive";

        /**
         * category=audio，action=2.0X
         */
        String audioSwitchDouble = "audio_switch_double";

        /**
         * category=audio，action=free_svip_speed1，data=是否正常播放完
         */
        String audioSpeedRightFreeTobeSvip = "audio_speed_right_free_tobe_svip";

        /**
         * category=audio，action=no_free_svip_speed1，data=是否正常播放完直接播放完成均为1
         */
        String audioSpeedRightNoFreeTobeSvip = "audio_speed_right_no_free_tobe_svip";

        /**
         * category=audio,action=free_svip_speed2,data=是否正常播放完;
         */
        String audioSpeedDialogFreeTobeSvip = "audio_speed_dialog_free_tobe_svip";

        /**
         * category=audio,action=no_free_svip_speed2,data=是否正常播放完;
         */
        String audioSpeedDialogNoFreeTobeSvip = "audio_speed_dialog_no_free_tobe_svip";

        /**
         * 听歌会员倍速，点击会员倍速开始播放，私信展现
         * category=audio，action=free_speed_show，data=试用歌曲id
         */
        String audioSpeedDialogFreeSpeedShow = "audio_speed_dialog_free_speed_show";

        /**
         * category=audio，action=audio_speed_dialog_free_speed，data=当前歌曲id
         */
        String audioSpeedDialogFreeSpeedClick = "audio_speed_dialog_free_speed_click";

        /**
         * category=audio，action=audio_speed_dialog_free_speed，data=当前倍速歌曲id
         */
        String audioSpeedDialogFreeSpeedSuccess = "audio_speed_dialog_free_speed_success";

        /**
         * category=audio，action=no_free_speed_show，data=试用歌曲id
         */
        String audioSpeedDialogNoFreeTobeSvipShow = "audio_speed_dialog_no_free_tobe_svip_show";

        /**
         * 听歌用的免费倍速切换记录，<=2为免费会员使用
         * category=audio，action=has_free_audio_switch，data=当前免费歌曲id
         */
        String audioSpeedHasFreeAudioSwitch = "audio_speed_has_free_audio_switch";

        /**
         * category=audio，action=speed_offline_free_audio_switch，data=当前倍速歌曲id
         * 在线听歌非会员倍速播放歌曲音时的播放歌曲id
         */
        String audioSpeedOfflineFreeAudioSwitch = "audio_speed_offline_free_audio_switch";

        /**
         *  MP3可播放模式歌曲播放页打开次数
         */
        String audioPlayPageCreate = "audio_play_page_create";

        /**
         *  人脸识别歌曲分类弹框展示次数
         *  category=faceclassify，action=audio_guide
         */
        String showClassificationPersonalFaceReminderCount = "show_classification_personal_face_reminder_count";

        /**
         * action=audio_guide，data=人脸识别歌曲分类弹框开
         */
        String classificationPersonalFaceSwitchOn = "classification_personal_face_switch_on";

        /**
         * action=audio_guide，data=人脸识别歌曲分类弹框关
         */
        String classificationPersonalFaceSwitchOff = "classification_personal_face_switch_off";

        /**
         * action=audio_guide，data=人脸识别设置页关闭人脸识别弹框确认关闭的次数
         */
        String confirmClosePersonalFaceCount = "confirm_close_personal_face_count";

        /**
         * action=audio_guide，data=人脸识别设置页关闭人脸识别弹框取消关闭的次数
         */
        String cancelClosePersonalFaceCount = "cancel_close_personal_face_count";

        /**
         * 互传分类展示 stktype=normal
         */
        String netdiskFileCategoryShow = "netdisk_file_category_show";

        /**
         * 互传分类最近展示 stktype=recent
         */
        String netdiskFileCategoryRecentShow = "netdisk_file_category_recent_show";

        /**
         * 最近传输列表加载失败 action：recent_net_loading_failed
         */
        String recentNetLoadingFailed = "recent_net_loading_failed";

        /**
         * 最近传输列表加载成功action：recent_net_loading_succ
         */
        String recentNetLoadingSucc = "recent_net_loading_succ";

        /**
         * 云音频，点击播放模式单曲循环按钮总量
         */
        String audioPlaySwitchModeSingle = "audio_play_switch_mode_single";

        /**
         * 云音频，点击播放模式随机播放按钮总量
         */
        String audioPlaySwitchModeRandom = "audio_play_switch_mode_random";

        /**
         * 音频播放页 音质按钮点击量。
         */
        String audioPlayQualityButtonClick = "audio_play_quality_button_click";
        /**
         * 云音频，音频播放页进度条拖动总量
         */
        String audioPlaySeekBarDrag = "audio_play_seek_bar_drag";
        /**
         * 云音频，分享按钮点击总量
         */
        String audioPlayShareButtonClick = "audio_play_share_button_click";
        /**
         * 云音频，点击退出按钮总量
         */
        String audioPlayExitButtonClick = "audio_play_exit_button_click";
        /**
         * category=audio,action=exit_button_click_confirm,data=确认退出量
         */
        String audioPlayExitButtonClickConfirm = "audio_play_exit_button_click_confirm";
        /**
         * category=audio,action=exit_button_click_continue,data="继续播放量
         */
        String audioPlayExitButtonClickContinue = "audio_play_exit_button_click_continue";
        /**
         * category=audio,action=takeup_button_click,data=挂起按钮点击量
         */
        String audioPlayTakeupButtonClick = "audio_play_takeup_button_click";
        /**
         * category=audio,action=show_flow_dialog_count,data=是否展现“网络播放流量提醒”框
         */
        String audioShowFlowDialogCount = "audio_show_flow_dialog_count";
        /**
         * category=audio,action=show_flow_dialog_continue_play_count,data=点击“网络播放流量提醒”框中继续播放的次数
         */
        String audioShowFlowDialogContinuePlayCount = "audio_show_flow_dialog_continue_play_count";
        /**
         * category=audio,action=show_flow_dialog_cancle_play_count,data=点击“网络播放流量提醒”框中取消播放的次数
         */
        String audioShowFlowDialogCanclePlayCount = "audio_show_flow_dialog_cancle_play_count";

        /**
         * 小程序分享落地页，点击分享到微信按钮
         */
        String smallProgramShareWeixin = "small_program_share_weixin";

        /**
         * 分享到微信成功
         */
        String shareWeixinAllSuccess = "share_weixin_all_success";

        /**
         * 分享给好友成功
         */
        String shareToFriendsSuccess = "share_to_friends_success";

        /**
         * 在线听歌入口展示，action：audio_home_visible
         */
        String audioHomeVisible = "audio_home_visible";

        /**
         * 在线听歌点击时排除播放器是否安装干扰、是否显示问题，action：audio_home_click，data：1 （仅个人版本）
         */
        String audioHomeClick = "audio_home_click";

        /**
         * 在线听歌：隐藏时间打点，action：audio_home_gone，data：0
         */
        String audioHomeGone = "audio_home_gone";
        /**
         * 云音频，锁屏页展现数据
         */
        String audioHasLockScreenCount = "audio_has_lock_screen_count";

        /**
         * 云音频，锁屏屏幕播放按钮点击总量，
         */
        String clickLockScreenPlayPauseCount = "click_lock_screen_play_pause_count";

        /**
         * 云音频，锁屏屏幕上一首点击总量
         * category=audio,action=click_lock_screen_prev_count,data=按钮点击量
         */
        String clickLockScreenPrevCount = "click_lock_screen_prev_count";

        /**
         * 云音频，锁屏屏幕下一首点击总量
         * category=audio,action=click_lock_screen_next_count,data=按钮点击量
         */
        String clickLockScreenNextCount = "click_lock_screen_next_count";

        /**
         * 云音频，锁屏屏幕上进度条拖动总量
         * category=audio,action=click_lock_screen_seekbar_count,data=按钮点击量
         */
        String clickLockScreenSeekbarCount = "click_lock_screen_seekbar_count";

        /**
         * 云音频，系统锁屏控制悬浮窗数据
         * category=audio,action=audio_has_systemlock_screen_count,data=悬浮窗展现量
         */
        String audioHasSystemlockScreenCount = "audio_has_systemlock_screen_count";

        /**
         * 打点播放次数
         */
        String audioPlayCount = "audio_play_count";

        /**
         * 云音频，音频播放卡顿总次数
         * category=audio,action=audio_play_block_count,data=播放卡顿数
         */
        String audioPlayBlockCount = "audio_play_block_count";

        /**
         * category=audio,action=audio_player_offline_error,data=在线听歌播放失败次数。
         */
        String audioPlayerOfflineError = "audio_player_offline_error";

        /**
         * 点击关闭按钮总次数
         */
        String publicShareChainDialogClickClose = "public_share_chain_dialog_click_close";

        /**
         * category=public_share,action=private_share_dialog_click_close,data=点击关闭次数
         */
        String privateShareChainDialogClickClose = "private_share_chain_dialog_click_close";

        /**
         * category=public_share,action=public_share_dialog_click_immediately_view,data=点击次数
         */
        String publicShareChainDialogClickImmediatelyView = "public_share_chain_dialog_click_immediately_view";
        /**
         * category=public_share,action=private_share_dialog_click_immediately_view,data=点击次数
         */
        String privateShareChainDialogClickImmediatelyView = "private_share_chain_dialog_click_immediately_view";
        /**
         * category=public_share,action=login_state_public_share_dialog_show,data=页面自动拉起弹框总次数
         */
        String loginStatePublicShareChainDialogShow = "login_state_public_share_chain_dialog_show";
        /**
         * category=public_share,action=private_share_dialog_show,data=页面自动拉起弹框总次数
         */
        String loginStatePrivateShareChainDialogShow = "login_state_private_share_chain_dialog_show";
        /**
         * category=public_share,action=unlogin_state_share_chain_exist,data=未登录环境下解析到口令总数
         */
        String unloginStateShareChainExist = "unlogin_state_share_chain_exist";
        /**
         * category=public_share,action=verify_succeed_text_show,data=提取码校验成功 toast总数
         */
        String verifySucceedTextShow = "verify_succeed_text_show";

        /**
         * action=share_chain_show_input_extraction_code_page,data=显示输入提取码页面总数
         */
        String shareChainShowInputExtractionCodePage = "share_chain_show_input_extraction_code_page";
        /**
         * action=enter_share_info_page_from_chain_recognize,data=复制进入并登陆成功打开的分享总数
         */
        String enterShareInfoPageFromChainRecognize = "enter_share_info_page_from_chain_recognize";

        /**
         * action=version_old_need_update_dialog_show,data=显示老版本需要升级弹框总次数
         */
        String versionOldNeedUpdateDialogShow = "version_old_need_update_dialog_show";
        /**
         * action=version_old_need_update_dialog_click_cancel,data=老版本升级弹框点击取消总数
         */
        String versionOldNeedUpdateDialogClickCancel = "version_old_need_update_dialog_click_cancel";
        /**
         * action=version_old_need_update_dialog_click_update,data=老版本升级弹框点击更新总数
         */
        String versionOldNeedUpdateDialogClickUpdate = "version_old_need_update_dialog_click_update";

        /**
         * 第一版卡包导入提示页：点关闭按钮点击量，action=card_package_import_dialog_one_click_close_btn，data=点击量
          */
        String cardPackageImportDialogOneClickCloseBtn = "card_package_import_dialog_one_click_close_btn";
        /**
         * 第一版卡包导入提示页：点始终不再弹框按钮点击量，action=card_package_import_dialog_one_click_never_show_btn，data=点击量
         */
        String cardPackageImportDialogOneClickNeverShowBtn = "card_package_import_dialog_one_click_never_show_btn";
        /**
         * 第三版卡包导入提示页：点关闭按钮点击量，action=card_package_import_dialog_three_click_close_btn，data=点击量
         */
        String cardPackageImportDialogThreeClickCloseBtn = "card_package_import_dialog_three_click_close_btn";

        /**
         * 二次密码卡包导入引导，进入二次密码解密页（启动页）页总数
         * action=enter_second_pwd_unlock_activity_by_card_import_guide
         */
        String enterSecondPwdUnlockActivityByCardImportGuide = "enter_second_pwd_unlock_activity_by_card_import_guide";

        // 二次密码卡包导入引导，进入二次密码解密页的Back键点击量，data=点击量
        String enterByCardImportGuideSecondPwdBackKeyClick = "enter_by_card_import_guide_second_pwd_back_key_click";
        // 二次密码卡包导入引导，进入二次密码界面进行重置密码的操作，data=重置密码总数

        String enterByCardImportGuideSecondPwdInputPassword = "enter_by_card_import_guide_second_pwd_input_password";
        // 二次密码卡包导入引导，进入二次密码界面输入密码校验成功，data=密码校验总数

        String enterByCardImportGuideSecondPwdPasswordVerifySuccess = "enter_by_card_import_guide_second_pwd_password_verify_success";
        // action=enter_by_card_import_guide_second_pwd_password_verify_success_enter_card_package,data=密码校验成功并进入卡包界面的总数
        String enterByCardImportGuideSecondPwdPasswordVerifySuccessEnterCardPackage = "enter_by_card_import_guide_second_pwd_password_verify_success_enter_card_package";

        // 视频倍速弹框关闭次数统计
        String videoSpeedDialogClose = "video_speed_dialog_close";

        // 视频倍速非会员挂起按钮统计
        String videoSpeedVippayClose = "video_speed_vippay_close";

        // 听歌弹框关闭次数统计
        String audioSpeedDialogClose = "audio_speed_dialog_close";

        // 听歌倍速非会员挂起按钮统计
        String audioSpeedVippayClose = "audio_speed_vippay_close";

        /**
         * 互传最近传输列表中预览文件事件
         */
        String recentPreviewFile = "recent_preview_file";

        /**
         * 互传最近传输列表中删除选中文件的事件
         */
        String recentDeleteSelectedItems = "recent_delete_selected_items";

        /***
         * 互传最近传输列表中删除全部文件的事件
         */
        String recentDeleteAllItems = "recent_delete_all_items";

        /**
         * 互传最近传输列表中删除文件确认事件，action=recent_confirm_delete_items，data=选中条目数
         */
        String recentConfirmDeleteItems = "recent_confirm_delete_items";

        /**
         * 互传最近传输列表中全选删除文件的事件，action=recent_select_all_items，data=1
         */
        String recentSelectAllItems = "recent_select_all_items";

    }
}
