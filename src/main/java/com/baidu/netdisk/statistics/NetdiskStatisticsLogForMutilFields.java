package com.baidu.netdisk.statistics;

/**
 * 多字段统计
 * 此类为@NetdiskStatisticsLog中提供的多个比较复杂的日志接口类
 * 日志接口功能描述可参见@NetdiskStatisticsLog
 * 带有多字段的日志记录接口，<key,value>结构，以StatisticsKeys（ 日志参数变量）来组合
 * Key用接口禁止实例化
 * 每个StatisticsKeys的成员变量都会对应一个字符串
 * 统计用日志<br>
 * 特点：<br>
 * 每个值的数据统计唯一。即：一个值在数据分析时只使用单独的分析功能，单一的统计规则。<br>
 * 如：无论哪个地方收集到此值，统计的口径是完全一致的。统计值的数值累加规则唯一，单位唯一 等。
 *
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

    public void logEvent(String key, String... moreOptions) {
        recordEvent(key, moreOptions);
    }

    public void countEvent(String key, String... moreOptions) {
        updateCount(key, moreOptions);
    }

    // The names the image pager, its footer and the video player record their events by.
    public void record(String key, String... moreOptions) {
        recordEvent(key, moreOptions);
    }

    public void reportCount(String key, String... moreOptions) {
        recordEvent(key, moreOptions);
    }

    public void addField(String key, String... moreOptions) {
        updateCount(key, moreOptions);
    }

    /** Records value (a duration, a size) under key. */
    public void addIntField(int value, String key) {
        recordEventWithCount(value, key);
    }

    /** Counts key count times at once (the number of files an action took). */
    public void addCount(String key, int count) {
        StatisticsReporter.recordEventWithCount(count, key);
    }

    public void updateCount(String key, String... moreOptions) {
        StatisticsReporter.updateCount(key, true, moreOptions);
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
     * Interface fields are implicitly public, static and final. Each one here is set from a string
     * literal, which makes it a compile-time constant, so the compiler copies the text into every
     * class that references it. After changing a value, recompile all referencing classes, or they
     * keep sending the old string. The value is the key that gets reported, and the field name is
     * only a handle. Renaming a field changes nothing that is reported, but editing a value starts
     * a separate key.
     * Used only as a namespace for String constants. Every field in an interface is implicitly
     * public, static and final, and each one here is initialised with a literal, so it is a
     * compile-time constant. Java copies such literals into every class that reads them, which
     * means a changed value reaches a caller only after that caller is recompiled. What callers
     * pass on is the string value, not the constant name: renaming a constant is checked by the
     * compiler, but editing a value is not. Two constants holding equal strings are
     * indistinguishable to whatever receives them. Values must keep their exact spelling and case.
     * Most are lower snake case, but some blocks are upper case and some mixed case, and they stay
     * as written even where the constant name spells them differently.
     * Every field here is implicitly public static final and set from a string literal, so each is
     * a compile-time constant copied into the classes that read it. A changed value only reaches a
     * caller once that caller is rebuilt too. The type is a plain String, so anything taking a key
     * also accepts strings not listed here, and the compiler does not stop two fields from holding
     * the same value.
     * 有多个value的需要上报的key
     */
    // String keys used for statistics logging.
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

        // 最近
        static final String recentSearch = "recent_search";

        /**
         * All keys are compile-time constant strings, so the Java compiler copies each value into
         * every class that reads it. After changing a value, recompile every class that uses the
         * key, or those classes keep sending the old string. The compiler rejects a duplicate
         * field name but not a duplicate value. A new key must therefore not reuse an existing
         * value, or two events would become the same string in the log.
         */
        static final String recentClickMore = "recent_click_more";

        static final String recentItemShow = "recent_item_show";
        static final String recentItemClick = "recent_item_click";
        static final String recentSecondActivityShow = "recent_second_activity_show";
        static final String recentShowMaxCount = "recent_show_max_count";
        static final String recentSecondCopy = "recent_second_copy";
        static final String recentSecondMove = "recent_second_move";
        static final String paySuccessOrderFail = "pay_success_order_fail";
        static final String activityPromptOneTerabyteSpace = "activity_prompt_one_terabyte_space";
        static final String activityCloseOneTerabyteSpace = "activity_close_one_terabyte_space";
        static final String activityForwardIndexPage = "activity_forward_index_page";
        static final String activityRequestPermissionNotification = "activity_request_permission_notification";
        static final String activityRequestPermissionBatteryOptimization = "activity_request_permission_battery_optimization";
        static final String activityShareSuccessP2p = "activity_share_success_p2p";
        static final String activityShareSuccessCopyLink = "activity_share_success_copy_link";
        static final String activityShareSuccessWeixin = "activity_share_success_weixin";
        static final String activityShareSuccessOthers = "activity_share_success_others";
        static final String activityClickCloseCommandPrompt = "activity_click_close_command_prompt";
        static final String audioPlayerSdkError = "audio_player_sdk_error";
        static final String audioPlayerOnlineError = "audio_player_online_error";
        static final String videoStatusErrorQuit = "video_status_error_quit";
        static final String videoStatusErrorPlay = "video_status_error_play";
        static final String videoPlayNextSpeedUpChange = "video_play_next_speed_up_change";
        static final String visitVideoFromCommonCloudfileListCount = "visit_video_from_common_cloudfile_list_count";

        /**
         * The field name ends in 2, but the value has no suffix and follows the same
         * visit_video_from_*_list_count pattern as its neighbours. Renaming the field leaves the
         * logged string unchanged. Changing the value gives a different key.
         */
        static final String visitVideoFromCategoryListCount2 = "visit_video_from_category_list_count";

        static final String visitVideoFromSearchListCount = "visit_video_from_search_list_count";
        static final String visitVideoFromSafeboxListCount = "visit_video_from_safebox_list_count";
        static final String visitVideoFromCloudp2pListCount = "visit_video_from_cloudp2p_list_count";
        static final String visitVideoFromFeedListCount = "visit_video_from_feed_list_count";
        static final String visitVideoFromTransmitListCount = "visit_video_from_transmit_list_count";
        static final String visitVideoFromServiceListCount = "visit_video_from_service_list_count";
        static final String visitVideoFromRecentListCount = "visit_video_from_recent_list_count";
        static final String visitAudioFromRecentListCount = "visit_audio_from_recent_list_count";
        static final String downloadListSpeedUpError = "download_list_speed_up_error";
        static final String recentOpenDir = "recent_open_dir";
        static final String recentDownload = "recent_download";
        static final String recentShare= "recent_share";
        static final String recentDelete = "recent_delete";
        static final String recentPreviewAll= "recent_preview_all";
        static final String myresourcePreviewFile= "myresource_preview_file";
        static final String enterMyresource= "enter_myresource";
        static final String transferFragmentClick = "transfer_fragment_click";
        static final String transferFragmentPreview = "transfer_fragment_preview";
        static final String storyTabClickCount = "story_tab_click_count";
        static final String viewStoryMaxCount = "view_story_max_count";
        static final String storyCardClickCount = "story_card_click_count";
        static final String unzipDialogClose = "unzip_dialog_close";
        static final String unzipVippayClose = "unzip_vippay_close";

        // 解压免费使用特权相关
        static final String cloudUnzipFreeDialogShowNormal = "cloud_unzip_free_dialog_show_normal";

        static final String cloudUnzipFreeDialogShowVip = "cloud_unzip_free_dialog_show_vip";
        static final String cloudUnzipFreeDialogHide = "cloud_unzip_free_dialog_hide";
        static final String cloudUnzipFreeUsePrivilegeNormal = "cloud_unzip_free_use_privilege_normal";
        static final String cloudUnzipFreeUsePrivilegeVip = "cloud_unzip_free_use_privilege_vip";
        static final String cloudUnzipFreeUsePrivilegeSuccessNormal = "cloud_unzip_free_use_privilege_success_normal";
        static final String cloudUnzipFreeUsePrivilegeSuccessVip = "cloud_unzip_free_use_privilege_success_vip";
        static final String cloudUnzipFreeDialogClickToSvipNormal = "cloud_unzip_free_dialog_click_to_svip_normal";
        static final String cloudUnzipFreeDialogClickToSvipVip = "cloud_unzip_free_dialog_click_to_svip_vip";
        static final String activityClickCloseCount = "activity_click_close_count";
        static final String fscreenPopupShow = "fscreen_popup_show";
        static final String fscreenPopupClose = "fscreen_popup_close";

        // 下载列表页展示
        static final String downloadListPageShow = "download_list_page_show";

        static final String downloadListSpeedUpActivityShow = "download_list_speed_up_activity_show";
        static final String downloadListSpeedUpActivityClick = "download_list_speed_up_activity_click";
        static final String downloadListSpeedUpActivityClose = "download_list_speed_up_activity_close";

        static final String showListIconInMainPageRecharge = "show_list_icon_in_main_page_recharge";
        static final String clickListIconInMainPageRecharge = "click_list_icon_in_main_page_recharge";
        static final String closeListIconInMainPageRecharge = "close_list_icon_in_main_page_recharge";

        // 口令没有拿到活动id
        static final String commandHaveNoActId = "command_have_no_act_id";

        /**
         * The play-next keys are split by player state (finish, playing, error) and by position
         * (middle, left bottom). Only some combinations have a key.
         */
        static final String videoStatusFinishPlayNextMiddle = "video_status_finish_play_next_middle";

        static final String videoStatusFinishPlayNextLeftBottom = "video_status_finish_play_next_left_bottom";
        static final String videoStatusPlayingPlayNextLeftBottom = "video_status_playing_play_next_left_bottom";
        static final String videoStatusErrorPlayNextLeftBottom = "video_status_error_play_next_left_bottom";

        // 在故事集群停留时间
        static final String stayOnStoryClusterTime = "stay_on_story_cluster_time";

        // 在故事详情停留时间
        static final String stayOnStoryDetailTime = "stay_on_story_detail_time";

        /**
         * These four values are bucket labels, not event names, so unlike the keys around them
         * they contain digits, '-' and '>'. The buckets share the endpoints 1, 2 and 5. Whether a
         * value of exactly 2 is labelled "1-2" or "2-5" is decided by the caller, not here.
         * Together the labels cover 0 to 5 with no gap, and anything above 5 goes to ">5". The
         * unit is not fixed by this file.
         */
        static final String durationRange0To1 = "0-1";

        static final String durationRange1To2 = "1-2";
        static final String durationRange2To5 = "2-5";
        static final String durationRangeOver5 = ">5";

        static final String transferReloadBtnClick = "transfer_reload_btn_click";
        static final String fileTabUploadClick = "file_tab_upload_click";
        static final String friendTabDisplay = "friend_tab_display";
        static final String friendTitleBarContactClick = "friend_title_bar_contact_click";
        static final String userInfoAddFriendClick = "user_info_add_friend_click";
        static final String addFollowPageAllContactBtnClick = "add_follow_page_all_contact_btn_click";
        static final String allContactPageAddFollowBtnClick = "all_contact_page_add_follow_btn_click";
        static final String allContactPageInviteFollowBtnClick = "all_contact_page_invite_follow_btn_click";
        static final String conversationPageSendMessage = "conversation_page_send_message";
        static final String fileCategoryAllFile = "file_category_all_file";
        static final String followListPageTitleBarAddFriendClick = "follow_list_page_title_bar_add_friend_click";
        static final String createGroupSuccess = "create_group_success";
        static final String fileDetailPageSaveClick = "file_detail_page_save_click";
        static final String fileDetailPageDownloadClick = "file_detail_page_download_click";

        static final String homeStoryCardShow = "home_story_card_show";
        static final String homeStoryCardClick = "home_story_card_click";
        static final String homeStoryMoreClick = "home_story_more_click";
        static final String homeStoryCardClose = "home_story_card_close";

        static final String storyDetailSlideShow = "story_detail_slide_show";
        static final String storyDetailSlideClick = "story_detail_slide_click";
        static final String storyDetailShow = "story_detail_show";
        static final String storyDetailPeopleShow = "story_detail_people_show";
        static final String storyDetailPeopleClick = "story_detail_people_click";
        static final String storyDetailFeedbackCardShow = "story_detail_feedback_card_show";
        static final String storyDetailFeedbackCardClick = "story_detail_feedback_card_click";
        static final String storyDetailMoreFeedbackClick = "story_detail_more_feedback_click";
        static final String storyDetailLike = "story_detail_like";
        static final String storyDetailUnlike = "story_detail_unlike";
        static final String storyDetailDeleteAlbumClick = "story_detail_delete_album_click";
        static final String storyDetailDeleteAlbumConfirm = "story_detail_delete_album_confirm";
        static final String storyDetailEnterEdit = "story_detail_enter_edit";
        static final String storyDetailDeletePhoto = "story_detail_delete_photo";
        static final String storyDetailSharePhoto = "story_detail_share_photo";
        static final String storyDetailCancelDeletePhoto = "story_detail_cancel_delete_photo";

        static final String storyGuideMainpageShow = "story_guide_mainpage_show";
        static final String storyGuideMainpageClick = "story_guide_mainpage_click";
        static final String storyGuideMainpageClose = "story_guide_mainpage_close";
        static final String storyClusterShowCount = "story_cluster_show_count";

        static final String transPlatformClick = "trans_platform_click";
        static final String myIntergral = "my_intergral";
        static final String showVideoFeedback = "show_video_feedback";
        static final String clickReportVideoFeeback = "click_report_video_feeback";
        static final String clickCancelFeedbackButton = "click_cancel_feedback_button";

        static final String noSdcardSpace = "no_sdcard_space";
        static final String tooMuchFilesDialog = "too_much_files_dialog";
        static final String tooMuchFilesKnown = "too_much_files_known";
        static final String storyVideoGenerateCancleSaveClick = "story_video_generate_cancle_save_click";
        static final String storyVideoSaveSuccess = "story_video_save_success";
        static final String storyVideoSaveFail = "story_video_save_fail";

        /**
         * These are four count buckets for one measurement. Only the labels are defined here; the
         * thresholds between Ten, Twenty, Thirty and More are chosen by the caller.
         */
        static final String storyVideoGeneratePictureNumberTen = "story_video_generate_picture_number_ten";

        static final String storyVideoGeneratePictureNumberTwenty = "story_video_generate_picture_number_twenty";
        static final String storyVideoGeneratePictureNumberThirty = "story_video_generate_picture_number_thirty";
        static final String storyVideoGeneratePictureNumberMore = "story_video_generate_picture_number_more";

        /**
         * These are four bucket labels for total generation time. The order of Small, Less, More
         * and Long is not fixed by anything in this file, only by the caller that picks one.
         */
        static final String storyVideoGenerateAllTimeSmall = "story_video_generate_all_time_small";

        static final String storyVideoGenerateAllTimeLess = "story_video_generate_all_time_less";
        static final String storyVideoGenerateAllTimeMore = "story_video_generate_all_time_more";
        static final String storyVideoGenerateAllTimeLong = "story_video_generate_all_time_long";

        static final String homeCategoryBarScroll = "home_category_bar_scroll";
        static final String homeCategoryBarImageClick = "home_category_bar_image_click";
        static final String homeCategoryBarVideoClick = "home_category_bar_video_click";
        static final String homeCategoryBarNovelClick = "home_category_bar_novel_click";
        static final String homeCategoryBarFileClick = "home_category_bar_file_click";
        static final String homeCategoryBarMusicClick = "home_category_bar_music_click";
        static final String homeCategoryBarAppClick = "home_category_bar_app_click";
        static final String homeCategoryBarOtherClick = "home_category_bar_other_click";
        static final String homeCategoryBarBtClick = "home_category_bar_bt_click";

        static final String aboutMeMoreServiceArrowClickToOpen = "about_me_more_service_arrow_click_to_open";
        static final String aboutMeMoreServiceArrowClickToClose = "about_me_more_service_arrow_click_to_close";
        static final String aboutMePersonalMemberAndActivityBarClick = "about_me_personal_member_and_activity_bar_click";
        static final String aboutMeMyPointsCenterClick = "about_me_my_points_center_click";
        static final String dynamicTipsPhotoBackupShowCount = "dynamic_tips_photo_backup_show_count";
        static final String dynamicTipsPhotoBackupFinishShowCount = "dynamic_tips_photo_backup_finish_show_count";

        static final String storyVideoLoadingOvertime = "story_video_loading_overtime";
        static final String storyVideoPlayPageShow = "story_video_play_page_show";
        static final String storyVideoPlayPageShareClick = "story_video_play_page_share_click";
        static final String storyVideoPlayPageShareCircle = "story_video_play_page_share_circle";
        static final String storyVideoPlayPageShareWechat = "story_video_play_page_share_wechat";
        static final String storyVideoPlayPageShareNetdisk = "story_video_play_page_share_netdisk";
        static final String storyVideoShareNetdiskFriendClick = "story_video_share_netdisk_friend_click";
        static final String storyVideoGeneratePageShow = "story_video_generate_page_show";

        /**
         * These are two more wait-time bucket labels for the generate page. As with the other
         * buckets, the caller decides which one applies.
         */
        static final String storyVideoGeneratePageWaitTimeBest = "story_video_generate_page_wait_time_best";

        static final String storyVideoGeneratePageWaitTimeGood = "story_video_generate_page_wait_time_good";
        static final String storyVideoGenerateBackClick = "story_video_generate_back_click";
        static final String storyVideoGenerateWaitClick = "story_video_generate_wait_click";
        static final String storyVideoGenerateLeaveClick = "story_video_generate_leave_click";
        static final String storyVideoGenerateSuccess = "story_video_generate_success";
        static final String storyVideoGenerateFail = "story_video_generate_fail";
        static final String storyVideoGenerateGoshareClick = "story_video_generate_goshare_click";
        static final String storyVideoGenerateCancleClick = "story_video_generate_cancle_click";
        static final String slidePlayPagePauseClick = "slide_play_page_pause_click";
        static final String slidePlayPagePlayClick = "slide_play_page_play_click";
        static final String slidePlayPageSeekbarClick = "slide_play_page_seekbar_click";

        /**
         * These are wait-time bucket labels. The boundaries between Ten, Twenty, Fourty, Sixty and
         * More are set by the caller.
         */
        static final String slidePlayPageWaitTimeTen = "slide_play_page_wait_time_ten";

        static final String slidePlayPageWaitTimeTwenty = "slide_play_page_wait_time_twenty";
        static final String slidePlayPageWaitTimeFourty = "slide_play_page_wait_time_fourty";
        static final String slidePlayPageWaitTimeSixty = "slide_play_page_wait_time_sixty";
        static final String slidePlayPageWaitTimeMore = "slide_play_page_wait_time_more";
        static final String storyVideoGenerateSaveClick = "story_video_generate_save_click";

        /**
         * These match the homePageCategoryPhoto keys one for one, with the value prefix
         * filelist_page_ instead of home_page_. A cluster type added to one set has no counterpart
         * in the other unless it is added there too.
         */
        static final String filelistPageCategoryPhotoTimelineClickCount = "filelist_page_category_photo_timeline_click_count";

        static final String filelistPageCategoryPhotoClassificationClickCount = "filelist_page_category_photo_classification_click_count";
        static final String filelistPageCategoryPhotoStoryClickCount = "filelist_page_category_photo_story_click_count";
        static final String filelistPageCategoryPhotoLatestClickCount = "filelist_page_category_photo_latest_click_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeAllCount = "filelist_page_category_photo_timeline_cluster_type_all_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeDefaultCount = "filelist_page_category_photo_timeline_cluster_type_default_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeYearCount = "filelist_page_category_photo_timeline_cluster_type_year_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeMonthCount = "filelist_page_category_photo_timeline_cluster_type_month_count";
        static final String filelistPageCategoryPhotoTimelineClusterTypeDayCount = "filelist_page_category_photo_timeline_cluster_type_day_count";

        static final String titlebarMoreClick = "titlebar_more_click";
        static final String fileChooseClick = "file_choose_click";
        static final String fileDirinfoClick = "file_dirinfo_click";
        static final String recentShareSelectedItems = "recent_share_selected_items";
        static final String recentViewSelectedDetail = "recent_view_selected_detail";
        static final String recentMoveToSafeBox = "recent_move_to_safe_box";
        static final String recentRename= "recent_rename";

        static final String homeTextBannerClick= "home_text_banner_click";
        static final String homeTextBannerClose= "home_text_banner_close";
        static final String homeTextBannerShow= "home_text_banner_show";
        static final String homeImageBannerClick= "home_image_banner_click";
        static final String homeImageBannerClose= "home_image_banner_close";
        static final String homeImageBannerShow= "home_image_banner_show";

        /**
         * This is a separate key whose value starts with the whole value of recentSecondCopy.
         * Anything that groups keys by prefix would count the two together.
         */
        static final String recentSecondCopyNoCount = "recent_second_copy_no_count";

        static final String homeNewUserGuideShow = "home_new_user_guide_show";
        static final String homeNewUserGuideClick = "home_new_user_guide_click";
        static final String recentViewVideoTime = "recent_view_video_time";
        static final String dynamicTipsDateShowCount = "dynamic_tips_date_show_count";
        static final String dynamicTipsHomeShowCount = "dynamic_tips_home_show_count";

        static final String homePagePersonalInfoCount = "home_page_personal_info_count";
        static final String homePageVipInfoCount = "home_page_vip_info_count";
        static final String homePagePlusSignClickCount = "home_page_plus_sign_click_count";
        static final String homePageSearchClickCount = "home_page_search_click_count";
        static final String homePageEntryNewFolderCount = "home_page_entry_new_folder_count";
        static final String homePageEntryUploadPhotoCount = "home_page_entry_upload_photo_count";
        static final String homePageEntryUploadVideoCount = "home_page_entry_upload_video_count";
        static final String homePageEntryQrScanCount = "home_page_entry_qr_scan_count";
        static final String filelistPageEntryNewFolderCount = "filelist_page_entry_new_folder_count";
        static final String filelistPageEntryUploadPhotoCount = "filelist_page_entry_upload_photo_count";
        static final String filelistPageEntryUploadVideoCount = "filelist_page_entry_upload_video_count";
        static final String filelistPageEntryQrScanCount = "filelist_page_entry_qr_scan_count";
        static final String filelistPageEntryUploadDocumentCount = "filelist_page_entry_upload_document_count";
        static final String filelistPageEntryUploadMusicCount = "filelist_page_entry_upload_music_count";
        static final String filelistPageEntryUploadOtherCount = "filelist_page_entry_upload_other_count";

        /**
         * These are the home-page counterparts of the filelistPageCategoryPhoto keys, with the
         * same suffixes after the home_page_ prefix.
         */
        static final String homePageCategoryPhotoTimelineClickCount = "home_page_category_photo_timeline_click_count";

        static final String homePageCategoryPhotoClassificationClickCount = "home_page_category_photo_classification_click_count";
        static final String homePageCategoryPhotoStoryClickCount = "home_page_category_photo_story_click_count";
        static final String homePageCategoryPhotoLatestClickCount = "home_page_category_photo_latest_click_count";
        static final String homePageCategoryPhotoTimelineClusterTypeAllCount = "home_page_category_photo_timeline_cluster_type_all_count";
        static final String homePageCategoryPhotoTimelineClusterTypeDefaultCount = "home_page_category_photo_timeline_cluster_type_default_count";
        static final String homePageCategoryPhotoTimelineClusterTypeYearCount = "home_page_category_photo_timeline_cluster_type_year_count";
        static final String homePageCategoryPhotoTimelineClusterTypeMonthCount = "home_page_category_photo_timeline_cluster_type_month_count";
        static final String homePageCategoryPhotoTimelineClusterTypeDayCount = "home_page_category_photo_timeline_cluster_type_day_count";

        // 推荐安装页面展示次数
        static final String previewRecommendSoftwarePage = "preview_recommend_software_page";

        // 微信备份功能打点
        static final String wechatBackupChooseClick = "wechat_backup_choose_click";

        static final String wechatBackupFilePreviewClick = "wechat_backup_file_preview_click";
        static final String wechatBackupUploadBtnClick = "wechat_backup_upload_btn_click";
        static final String wechatBackupOnlyWifiDialogDisplay = "wechat_backup_only_wifi_dialog_display";
        static final String wechatBackupOnlyWifiDialogCancelBtnClick = "wechat_backup_only_wifi_dialog_cancel_btn_click";
        static final String wechatBackupOnlyWifiDialogSettingBtnClick = "wechat_backup_only_wifi_dialog_setting_btn_click";
        static final String wechatBackupAutoBackupGuideDialogDisplay = "wechat_backup_auto_backup_guide_dialog_display";
        static final String wechatBackupAutoBackupGuideDialogSettingBtnClick = "wechat_backup_auto_backup_guide_dialog_setting_btn_click";
        static final String wechatBackupAuthorizationDisplay = "wechat_backup_authorization_display";
        static final String wechatBackupAuthorizationStartBtnClick = "wechat_backup_authorization_start_btn_click";

        static final String wechatBackupUploadByUser = "wechat_backup_upload_by_user";

        /**
         * wechatBackupPhotoEnable, wechatBackupSettingsPhotoEnable and
         * wechatBackupPhotoBackupEnable are three distinct keys for enabling photo backup in
         * different places. The same split exists for video, file and other-file. Merging them
         * would merge their counts.
         */
        static final String wechatBackupPhotoEnable = "wechat_backup_photo_enable";

        static final String wechatBackupVideoEnable = "wechat_backup_video_enable";
        static final String wechatBackupFileEnable = "wechat_backup_file_enable";
        static final String wechatBackupOtherFileEnable = "wechat_backup_other_file_enable";
        static final String wechatBackupOneMoreEnable = "wechat_backup_one_more_enable";

        static final String wechatBackupPhotoExecute = "wechat_backup_photo_execute";
        static final String wechatBackupVideoExecute = "wechat_backup_video_execute";
        static final String wechatBackupFileExecute = "wechat_backup_file_execute";
        static final String wechatBackupOtherFileExecute = "wechat_backup_other_file_execute";
        static final String wechatBackupOneMoreExecute = "wechat_backup_one_more_execute";

        static final String wechatBackupClickAutoBackup = "wechat_backup_click_auto_backup";
        static final String wechatBackupClickViewBackupedFiles = "wechat_backup_click_view_backuped_files";

        static final String audioNotificationShow = "audio_notification_show";
        static final String audioNotificationNextClick = "audio_notification_next_click";

        static final String recentViewAudioTime = "recent_view_audio_time";
        static final String recentViewImageTime = "recent_view_image_time";

        /**
         * These two are distinct from vastVideoPlayOnceDuration, whose value carries the vast_
         * prefix.
         */
        static final String videoPlayOnceDuration = "video_play_once_duration";

        static final String audioPlayOnceDuration = "audio_play_once_duration";

        // 搜索相关打点
        static final String filelistSearchButtonClickCount = "filelist_search_button_click_count";

        static final String filelistSearchStartActionCount = "filelist_search_start_action_count";

        // 图片搜索按钮点击次数
        static final String imageSearchButtonClickCount = "image_search_button_click_count";

        // 微信扫描到存在新文件（未备份过）次数
        static final String wechatScanExistNewFile = "wechat_scan_exist_new_file";

        // 微信扫描到存在文件（已经备份过）次数
        static final String wechatScanExistFile = "wechat_scan_exist_file";

        // 播放器SDK错误次数
        static final String videoPlayerSdkError = "video_player_sdk_error";

        // 微信备份引导显示次数
        static final String wechatBackupGuideShowCount = "wechat_backup_guide_show_count";

        // 微信备份引导点击立即备份次数
        static final String wechatBackupGuideClickCount = "wechat_backup_guide_click_count";

        // 微信备份引导点击关闭次数
        static final String wechatBackupGuideCloseCount = "wechat_backup_guide_close_count";

        // 微信备份新文件引导显示次数
        static final String wechatHasNewFileGuideShowCount = "wechat_has_new_file_guide_show_count";

        // 微信备份新文件引导点击立即备份次数
        static final String wechatHasNewFileGuideClickCount = "wechat_has_new_file_guide_click_count";

        // 微信备份新文件备份图标点击关闭次数
        static final String wechatHasNewFileGuideCloseCount = "wechat_has_new_file_guide_close_count";

        static final String videoUploadBackupBugVip = "video_upload_backup_bug_vip";
        static final String videoUploadBackupBugSvip = "video_upload_backup_bug_svip";

        static final String clientActiveByOperation = "client_active_by_operation";
        static final String clientActiveByOperationH5Show = "client_active_by_operation_h5_show";

        // 从备份中心进入微信备份打点
        static final String wechatBackupClickFromBackupCenter = "wechat_backup_click_from_backup_center";

        // 从首页进入微信备份打点
        static final String wechatBackupClickFromHome = "wechat_backup_click_from_home";

        // 微信备份页文档tab
        static final String wechatBackupPageDocumentTab = "wechat_backup_page_document_tab";

        // 微信备份页其他tab
        static final String wechatBackupPageOtherTab = "wechat_backup_page_other_tab";

        // 微信备份页每一个tab的点击量
        static final String wechatBackupTabClick = "wechat_backup_tab_click";

        // 备份所有文件的总时间
        static final String wechatBackupAllFileTime = "wechat_backup_all_file_time";

        static final String vastVideoOriginalP2pPlayError = "vast_video_original_p2p_play_error";
        static final String vastVideoAutoP2pPlayError = "vast_video_auto_p2p_play_error";
        static final String vastVideoAutoNotP2pPlayError = "vast_video_auto_not_p2p_play_error";

        /**
         * These are three separate duration keys for the same player: once, real and overall. Only
         * the value tells them apart in the log.
         */
        static final String vastVideoPlayCount = "vast_video_play_count";

        static final String vastVideoPlayCountFreeIsp = "vast_video_play_count_free_isp";
        static final String vastVideoPlayOnceDuration = "vast_video_play_once_duration";
        static final String vastVideoPlayRealDuration = "vast_video_play_real_duration";
        static final String vastVideoPlayDuration = "vast_video_play_duration";
        static final String vastVideoP2pPlayCount = "vast_video_p2p_play_count";
        static final String vastVideoP2pSmoothPlayCount = "vast_video_p2p_smooth_play_count";
        static final String vastVideoP2pOriginalPlayCount = "vast_video_p2p_original_play_count";

        /**
         * The resolution keys keep an uppercase P in the value, e.g.
         * "vast_video_p2p_360P_play_count". Java string comparison is case-sensitive, so "360p"
         * written elsewhere would be a different key.
         */
        static final String vastVideoP2p360PPlayCount = "vast_video_p2p_360P_play_count";

        static final String vastVideoP2p480PPlayCount = "vast_video_p2p_480P_play_count";
        static final String vastVideoP2p720PPlayCount = "vast_video_p2p_720P_play_count";
        static final String vastVideoP2p1080PPlayCount = "vast_video_p2p_1080P_play_count";
        static final String vastVideoP2pAutoPlayCount = "vast_video_p2p_auto_play_count";

        /**
         * Like the play-count keys, these values keep the uppercase P. The auto variant has no
         * resolution and no P.
         */
        static final String videoClick360PPainting = "video_click_360P_painting";

        static final String videoClickAutoPainting = "video_click_auto_painting";
        static final String videoClick480PPainting = "video_click_480P_painting";
        static final String videoClick720PPainting = "video_click_720P_painting";
        static final String videoClick1080PPainting = "video_click_1080P_painting";
        static final String videoResolutionClickToVip = "video_resolution_click_to_vip";
        static final String vastVideoRetryPlayWithoutP2p = "vast_video_retry_play_without_p2p";
        static final String vastVideoClickHwDecode = "vast_video_click_hw_decode";
        static final String vastVideoClickSwDecode = "vast_video_click_sw_decode";

        static final String recentClickHide = "recent_click_hide";
        static final String audioNotificationPreviousClick = "audio_notification_previous_click";
        static final String audioNotificationPlayPauseClick = "audio_notification_play_pause_click";
        static final String audioNotificationCloseClick = "audio_notification_close_click";
        static final String audioNotificationPanelClick = "audio_notification_panel_click";

        // Vast获取视频信息
        static final String vastGetVideoInfoStart = "vast_get_video_info_start";

        static final String vastGetVideoInfoFailed = "vast_get_video_info_failed";
        static final String vastGetVideoInfoSuccess = "vast_get_video_info_success";

        /**
         * These are ad counters: plays, failures, timeouts and loop times. They are separate from
         * the video play counters above.
         */
        static final String vastAdPlayCount = "vast_ad_play_count";

        static final String vastAdFailCount = "vast_ad_fail_count";
        static final String vastAdTimeoutCount = "vast_ad_timeout_count";
        static final String vastAdLoopTimes = "vast_ad_loop_times";

        /**
         * These are seek-step keys split by gesture: fling, slide and seek bar. One gesture maps
         * to one key.
         */
        static final String vastFlingVideoSeekStep = "vast_fling_video_seek_step";

        static final String vastSlideVideoSeekStep = "vast_slide_video_seek_step";
        static final String vastSeekBarVideoSeekStep = "vast_seek_bar_video_seek_step";

        // Vast视频播放错误通用统计
        static final String vastVideoPlayError = "vast_video_play_error";

        // Vast视频流畅，走非p2p播放错误
        static final String vastVideoSmoothNotP2pPlayError = "vast_video_smooth_not_p2p_play_error";

        // Vast视频原画，走非p2p播放错误
        static final String vastVideoOriginalNotP2pPlayError = "vast_video_original_not_p2p_play_error";

        static final String vastVideoSmoothP2pPlayError = "vast_video_smooth_p2p_play_error";

        /**
         * For each of 360P, 480P, 720P and 1080P there is one P2p and one NotP2p error key. Smooth
         * and Original follow the same pairing. Adding a resolution means adding both keys, plus
         * the matching vastVideoP2p...PlayCount and videoClick...Painting keys, or the sets no
         * longer line up.
         */
        static final String vastVideo360PP2pPlayError = "vast_video_360P_p2p_play_error";

        static final String vastVideo480PP2pPlayError = "vast_video_480P_p2p_play_error";
        static final String vastVideo720PP2pPlayError = "vast_video_720P_p2p_play_error";
        static final String vastVideo1080PP2pPlayError = "vast_video_1080P_p2p_play_error";
        static final String vastVideo360PNotP2pPlayError = "vast_video_360P_not_p2p_play_error";
        static final String vastVideo480PNotP2pPlayError = "vast_video_480P_not_p2p_play_error";
        static final String vastVideo720PNotP2pPlayError = "vast_video_720P_not_p2p_play_error";
        static final String vastVideo1080PNotP2pPlayError = "vast_video_1080P_not_p2p_play_error";

        // 微信小程序展示默认文件
        static final String wechatMiniprogramShowDefaultFile = "wechat_miniprogram_show_default_file";

        // 返回上个网页点击
        static final String webviewBackLastPageClick = "webview_back_last_page_click";

        // 关闭所有网页点击
        static final String webviewCloseAllClick = "webview_close_all_click";

        // 显示设备信息
        static final String homeDeviceInfoShow = "home_device_info_show";

        // 设备详情点击
        static final String homeDeviceInfoClick = "home_device_info_click";

        // 文件列表已购入口点击
        static final String filelistPurchasedClick = "filelist_purchased_click";

        // 订单入口点击
        static final String orderEntranceClick = "order_entrance_click";

        // push通知开关状态
        static final String pushNotificationSwitchState = "push_notification_switch_state";

        /**
         * These differ from cloudUnzipFreeDialogClickToSvipVip and
         * cloudUnzipFreeDialogClickToSvipNormal only by the missing "free" in name and value, so
         * they are two separate pairs of keys.
         */
        static final String cloudUnzipDialogClickToSvipVip = "cloud_unzip_dialog_click_to_svip_vip";

        static final String cloudUnzipDialogClickToSvipNormal = "cloud_unzip_dialog_click_to_svip_normal";

        // 故事入口展示开关
        static final String displayHomePageStoryOn = "display_home_page_story_on";

        /**
         * These are on/off pairs for two story switches. Each switch has one key per state rather
         * than one key with a value.
         */
        static final String displayHomePageStoryOff = "display_home_page_story_off";

        static final String displayCreatorNewStoryOn = "display_creator_new_story_on";
        static final String displayCreatorNewStoryOff = "display_creator_new_story_off";

        // 新浪分享入口点击
        static final String shareClickSina = "share_click_sina";

        // qq分享入口点击
        static final String shareClickQq = "share_click_qq";

        // qq空间分享入口点击
        static final String shareClickQqZone = "share_click_qq_zone";

        // 新浪分享成功
        static final String shareClickSinaSucc = "share_click_sina_succ";

        // qq分享成功
        static final String shareClickQqSucc = "share_click_qq_succ";

        // qq空间分享成功
        static final String shareClickQqZoneSucc = "share_click_qq_zone_succ";

        // 设置 打开全部备份
        static final String wechatBackupSettingsOpenAllBackup = "wechat_backup_settings_open_all_backup";

        // 设置 查看备份到网盘的内容
        static final String wechatBackupSettingsClickViewBackupedFiles = "wechat_backup_settings_click_view_backuped_files";

        // 设置 查看本地文件
        static final String wechatBackupSettingsClickViewLocalFiles = "wechat_backup_settings_click_view_local_files";

        // 设置 全部开启
        static final String wechatBackupSettingsAllEnable = "wechat_backup_settings_all_enable";

        // 设置 全部关闭
        static final String wechatBackupSettingsAllDisable = "wechat_backup_settings_all_disable";

        // 设置 图片备份开启
        static final String wechatBackupSettingsPhotoEnable = "wechat_backup_settings_photo_enable";

        // 最近文件tab栏隐藏次数
        static final String recentStatusHide = "recent_status_hide";

        // 最近文件tab栏展现次数
        static final String recentStatusDisplay = "recent_status_display";

        // 点击分享生成二维码图片按钮
        static final String shareCreateQrCodeBtnClick = "share_create_qr_code_btn_click";

        // 内容图片下载失败，采用默认图打底
        static final String qrCodeCardLoadContentImgFailUseDefaultPic = "qr_code_card_load_content_img_fail_use_default_pic";

        // 生成二维码图片失败
        static final String createQrCodeImgFail = "create_qr_code_img_fail";

        // 内容图片由多个文件组合生成
        static final String qrCodeCardContentImgIsMultiFiles = "qr_code_card_content_img_is_multi_files";

        // 内容图片来自单个文件
        static final String qrCodeCardContentImgIsSingleFile = "qr_code_card_content_img_is_single_file";

        // 内容图片用图片文件生成
        static final String qrCodeCardContentImgIsPic = "qr_code_card_content_img_is_pic";

        // 内容图片用视频文件生成
        static final String qrCodeCardContentImgIsVideo = "qr_code_card_content_img_is_video";

        // 内容图片使用默认图
        static final String qrCodeCardContentImgIsDefaultImg = "qr_code_card_content_img_is_default_img";

        // 保存到本地按钮
        static final String qrCodeCardDownloadClick = "qr_code_card_download_click";

        // 保存到本地成功
        static final String qrCodeCardDownloadSuccess = "qr_code_card_download_success";

        // 保存到本地需要权限
        static final String qrCodeCardDownloadNeedPermission = "qr_code_card_download_need_permission";

        // 分享到微信按钮
        static final String qrCodeCardWxShareClick = "qr_code_card_wx_share_click";

        // 分享到微信成功
        static final String qrCodeCardWxShareSuccess = "qr_code_card_wx_share_success";

        // 分享到朋友圈按钮
        static final String qrCodeCardWxQuanShareClick = "qr_code_card_wx_quan_share_click";

        // 分享到朋友圈成功
        static final String qrCodeCardWxQuanShareSuccess = "qr_code_card_wx_quan_share_success";

        // 关闭按钮
        static final String qrCodeCardCloseBtnClick = "qr_code_card_close_btn_click";

        // 上传入口弹窗活动点击
        static final String uploadEntryActivityClick = "upload_entry_activity_click";

        // 点击推送通知
        static final String clickNotificationFromPush = "click_notification_from_push";

        // push消息
        static final String messageFromPush = "message_from_push";

        // glide磁盘缓存使用率
        static final String glideDiskCacheUsage = "glide_disk_cache_usage";

        // 微信小程序展示多个文件
        static final String wechatMiniprogramShowMultiFile = "wechat_miniprogram_show_multi_file";

        // 微信小程序展示单个文件
        static final String wechatMiniprogramShowSingleFile = "wechat_miniprogram_show_single_file";

        // 微信小程序展示图片文件
        static final String wechatMiniprogramShowImageFile = "wechat_miniprogram_show_image_file";

        // 微信小程序展示视频文件
        static final String wechatMiniprogramShowVideoFile = "wechat_miniprogram_show_video_file";


        // 分享链接空间不足弹框
        static final String shareUrlNotEnoughStorageDialogDisplay = "share_url_not_enough_storage_dialog_display";

        // 按钮点击
        static final String shareUrlNotEnoughStorageDialogBtnClicked = "share_url_not_enough_storage_dialog_btn_clicked";

        // 文件详情页空间不足弹框
        static final String fileDetailPageNotEnoughStorageDialogDisplay = "file_detail_page_not_enough_storage_dialog_display";

        // 按钮点击
        static final String fileDetailPageNotEnoughStorageDialogBtnClicked = "file_detail_page_not_enough_storage_dialog_btn_clicked";

        // 分享本地文件空间不足弹框
        static final String shareLocalFileNotEnoughStorageDialogDisplay = "share_local_file_not_enough_storage_dialog_display";

        // 按钮点击
        static final String shareLocalFileNotEnoughStorageDialogBtnClicked = "share_local_file_not_enough_storage_dialog_btn_clicked";

        // 新建离线下载任务空间不足弹框
        static final String offlineJobCreateNotEnoughStorageDialogDisplay = "offline_job_create_not_enough_storage_dialog_display";

        // 按钮点击
        static final String offlineJobCreateNotEnoughStorageDialogBtnClicked = "offline_job_create_not_enough_storage_dialog_btn_clicked";

        // 离线下载列表页空间不足弹框
        static final String offlineListNotEnoughStorageDialogDisplay = "offline_list_not_enough_storage_dialog_display";

        // 按钮点击
        static final String offlineListNotEnoughStorageDialogBtnClicked = "offline_list_not_enough_storage_dialog_btn_clicked";

        // 复制任务空间不足弹框
        static final String copyJobNotEnoughStorageDialogDisplay = "copy_job_not_enough_storage_dialog_display";

        // 按钮点击
        static final String copyJobNotEnoughStorageDialogBtnClicked = "copy_job_not_enough_storage_dialog_btn_clicked";

        // Wap启动activity
        static final String wapLaunchActivity = "wap_launch_activity";

        // 通过活动打开弹窗WebView
        static final String openPopupWebviewByActivity = "open_popup_webview_by_activity";

        // 上传失败根据不同原因分类打点
        static final String uploadFailByReason = "upload_fail_by_reason";

        // 备份上传失败根据不同原因分类打点
        static final String uploadFailReasonByBackup = "upload_fail_reason_by_backup";

        // 上传失败根据md5list为空打点
        static final String uploadFailByMd5listNull = "upload_fail_by_md5list_null";

        // wap launch activity by qq friend share
        static final String wapLaunchShareToQqFriend = "wap_launch_share_to_qq_friend";

        // wap launch activity by qq zone share
        static final String wapLaunchShareToQqZone = "wap_launch_share_to_qq_zone";

        // wap launch activity by sina share
        static final String wapLaunchShareToSina = "wap_launch_share_to_sina";

        // qq friend share success
        static final String activityShareSuccessQqFriend = "activity_share_success_qq_friend";

        // qq zone share success
        static final String activityShareSuccessQqZone = "activity_share_success_qq_zone";

        // sina share success
        static final String activityShareSuccessSina = "activity_share_success_sina";

        // 音频播放页展示录音toast
        static final String audioPageShowRecordToast = "audio_page_show_record_toast";

        // 设置页点击账号管理
        static final String activitySettingAccountManage = "activity_setting_account_manage";

        // 设置页点击二级密码
        static final String activitySettingSecondPwd = "activity_setting_second_pwd";


        // 设置 图片备份关闭
        static final String wechatBackupSettingsPhotoDisable = "wechat_backup_settings_photo_disable";

        // 设置 视频备份开启
        static final String wechatBackupSettingsVideoEnable = "wechat_backup_settings_video_enable";

        // 设置 视频备份关闭
        static final String wechatBackupSettingsVideoDisable = "wechat_backup_settings_video_disable";

        // 设置 文档备份开启
        static final String wechatBackupSettingsFileEnable = "wechat_backup_settings_file_enable";

        // 设置 文档备份关闭
        static final String wechatBackupSettingsFileDisable = "wechat_backup_settings_file_disable";

        // 设置 其他备份开启
        static final String wechatBackupSettingsOtherFileEnable = "wechat_backup_settings_other_file_enable";

        // 设置 其他备份关闭
        static final String wechatBackupSettingsOtherFileDisable = "wechat_backup_settings_other_file_disable";

        // 全部开启
        static final String wechatBackupAllEnable = "wechat_backup_all_enable";

        // 全部关闭
        static final String wechatBackupAllDisable = "wechat_backup_all_disable";

        // 图片备份关闭
        static final String wechatBackupPhotoDisable = "wechat_backup_photo_disable";

        // 视频备份关闭
        static final String wechatBackupVideoDisable = "wechat_backup_video_disable";

        // 文档备份关闭
        static final String wechatBackupFileDisable = "wechat_backup_file_disable";

        // 其他备份关闭
        static final String wechatBackupOtherFileDisable = "wechat_backup_other_file_disable";



        // 四个备份开关总开关
        static final String wechatBackupAllBackupEnable = "wechat_backup_all_backup_enable";

        // 四个备份开关总开关下的图片备份开关
        static final String wechatBackupPhotoBackupEnable = "wechat_backup_photo_backup_enable";

        // 四个备份开关总开关下的视频备份开关
        static final String wechatBackupVideoBackupEnable = "wechat_backup_video_backup_enable";

        // 四个备份开关总开关下的文档备份开关
        static final String wechatBackupFileBackupEnable = "wechat_backup_file_backup_enable";

        // 四个备份开关总开关下的其他文件备份开关
        static final String wechatBackupOtherFileBackupEnable = "wechat_backup_other_file_backup_enable";

        // 快速设置中4个tab都开启了
        static final String wechatBackupAllEnableInQuickSettings = "wechat_backup_all_enable_in_quick_settings";

        // 快速设置中4个tab都关闭了
        static final String wechatBackupAllDisableInQuickSettings = "wechat_backup_all_disable_in_quick_settings";

        // 上传列表空间不足弹框展示
        static final String uploadListNotEnoughStorageDialogDisplay = "upload_list_not_enough_storage_dialog_display";

        /**
         * Most values are the field name written in lowercase snake_case. Spellings inside values,
         * such as "sence", "timiline", "deatil", "swith", "cancle" and "diaglog", are part of the
         * key, so keep them exactly as they are. This key has no matching display key in this
         * interface, unlike the recycle page and share feed pairs that follow.
         */
        String uploadListNotEnoughStorageDialogBtnClicked = "upload_list_not_enough_storage_dialog_btn_clicked";

        String recyclePageNotEnoughStorageDialogDisplay = "recycle_page_not_enough_storage_dialog_display";

        String recyclePageNotEnoughStorageDialogBtnClicked = "recycle_page_not_enough_storage_dialog_btn_clicked";

        String shareFeedNotEnoughStorageDialogDisplay = "share_feed_not_enough_storage_dialog_display";

        String shareFeedNotEnoughStorageDialogBtnClicked = "share_feed_not_enough_storage_dialog_btn_clicked";

        /**
         * The plain homeTabCollectionClick key and the Download and Share variants are declared
         * further down, apart from this block. Search the whole interface before adding a
         * collection action, or the same value may be added twice.
         */
        String homeTabCollectionClickDelete = "home_tab_collection_click_delete";

        String homeTabCollectionClickDetail = "home_tab_collection_click_detail";

        String homeTabCollectionClickRename = "home_tab_collection_click_rename";

        String homeTabCollectionClickMove = "home_tab_collection_click_move";

        String homeTabCollectionClickCopy = "home_tab_collection_click_copy";

        String homeTabCollectionClickOpenDir = "home_tab_collection_click_open_dir";

        String homeTabCollectionClickMoveSafebox = "home_tab_collection_click_move_safebox";

        String homeTabCollectionClickAddShareMember = "home_tab_collection_click_add_share_member";

        String homeTabCollectionClickPreviewAll = "home_tab_collection_click_preview_all";

        String homeTabCollectionClickPreviewImage = "home_tab_collection_click_preview_image";

        String homeTabCollectionClickPreviewVideo = "home_tab_collection_click_preview_video";

        String homeTabCollectionClickPreviewAudio = "home_tab_collection_click_preview_audio";

        String homeTabCollectionClickPreviewFile = "home_tab_collection_click_preview_file";

        String previewImageClickDownload = "preview_image_click_download";

        String previewImageClickShare = "preview_image_click_share";

        String previewImageClickDelete = "preview_image_click_delete";

        String previewImageViewDetail = "preview_image_view_detail";

        /**
         * A key with this value is declared only once in this interface. Other transfer entry
         * points are tracked by the openFileIn and playVideoIn families, not by this key.
         */
        String enterTransferClick = "enter_transfer_click";

        String shareDialogShow = "share_dialog_show";

        String quickSettingsAlbumBackupCoverInstallClose = "quick_settings_album_backup_cover_install_close";

        String schemeLaunchOpenWechatBackup = "scheme_launch_open_wechat_backup";

        String everyScreenLoadTime = "every_screen_load_time";

        String storyDetailVideoShareClick = "story_detail_video_share_click";

        String storyDetailVideoPlayPageShareCircle = "story_detail_video_play_page_share_circle";

        String storyDetailVideoPlayPageShareWechat = "story_detail_video_play_page_share_wechat";

        String storyDetailVideoPlayPageShareNetdisk = "story_detail_video_play_page_share_netdisk";

        String audioPageClickAlarm = "audio_page_click_alarm";

        /**
         * Each timer option has its own key, with the minute count written into the string as 10,
         * 20, 30, 60 or 90. A new duration needs a new key, because the length is not passed as a
         * separate value.
         */
        String audioPageSetAlarmFinishAfter10Min = "audio_page_set_alarm_finish_after_10_min";

        String audioPageSetAlarmFinishAfter20Min = "audio_page_set_alarm_finish_after_20_min";

        String audioPageSetAlarmFinishAfter30Min = "audio_page_set_alarm_finish_after_30_min";

        String audioPageSetAlarmFinishAfter60Min = "audio_page_set_alarm_finish_after_60_min";

        String audioPageSetAlarmFinishAfter90Min = "audio_page_set_alarm_finish_after_90_min";

        String audioPageSetAlarmFinishThis = "audio_page_set_alarm_finish_this";

        String audioPageCancelSetAlarm = "audio_page_cancel_set_alarm";

        String audioPageClickAdd15Seconds = "audio_page_click_add_15_seconds";

        String audioPageClickMinus15Seconds = "audio_page_click_minus_15_seconds";

        String noSpaceDialogClose = "no_space_dialog_close";

        String noSpaceVippayClose = "no_space_vippay_close";

        /**
         * The scheme and command launches each have a default and an alert key. Together these
         * four give a 2 by 2 split of source against outcome, so any new source needs both
         * variants to stay comparable.
         */
        String schemeLaunchExternalActivityDefault = "scheme_launch_external_activity_default";

        String schemeLaunchExternalActivityAlert = "scheme_launch_external_activity_alert";

        String commandLaunchExternalActivityDefault = "command_launch_external_activity_default";

        String commandLaunchExternalActivityAlert = "command_launch_external_activity_alert";

        String openPopupWebviewByExternalActivity = "open_popup_webview_by_external_activity";

        String tabFileCollection = "tab_file_collection";

        String tabFileCancelCollection = "tab_file_cancel_collection";

        String vastVideoClickSwitchOrientation = "vast_video_click_switch_orientation";

        /**
         * The suffixed homeTabCollectionClick keys declared near the top of the interface extend
         * this base value. This one is a separate key, not a prefix that a reporting side can be
         * assumed to group on.
         */
        String homeTabCollectionClick = "home_tab_collection_click";

        String homeTabRecentClick = "home_tab_recent_click";

        String homeTabCollectionDisplay = "home_tab_collection_display";

        String homeTabRecentDisplay = "home_tab_recent_display";

        String homeTabCollectionClickDownload = "home_tab_collection_click_download";

        String homeTabCollectionClickShare = "home_tab_collection_click_share";

        String visitImageFromRecentCount = "visit_image_from_recent_count";

        String homeRecentCloudDetailImagePreview = "home_recent_cloud_detail_image_preview";

        String homeStoryEnterCloudStoryPreview = "home_story_enter_cloud_story_preview";

        String storyDetailCloudStoryPreview = "story_detail_cloud_story_preview";

        String previewImageStoryDownload = "preview_image_story_download";

        String recentStatusDisplayData = "recent_status_display_data";

        String homeCategoryCloudImageLocationClick = "home_category_cloud_image_location_click";

        /**
         * The value repeats the "timiline" spelling of the field name. Correcting it on one side
         * only would make the name and the value disagree.
         */
        String homeCategoryCloudImageTimilineImagePreview = "home_category_cloud_image_timiline_image_preview";

        String clickAddFollowByPhoneContacts = "click_add_follow_by_phone_contacts";

        String homeCategoryPhotoStoryTabStoryClick = "home_category_photo_story_tab_story_click";

        String filelistCategoryPhotoStoryTabStoryClick = "filelist_category_photo_story_tab_story_click";

        /**
         * The value starts with uppercase "QRcode", unlike the lowercase field name and the
         * lowercase my_qrcode values. Java string comparison is case-sensitive, so lowercasing it
         * would report under a different key.
         */
        String qrcodeDialogWindowShow = "QRcode_dialog_window_show";

        String qrcodeDialogWindowAddFriend = "QRcode_dialog_window_add_friend";

        String qrcodeDialogWindowClickCancel = "QRcode_dialog_window_click_cancel";

        String qrcodeDialogWindowClickViewFriend = "QRcode_dialog_window_click_view_friend";

        String timeLineAutoBackupNoteShow = "time_line_auto_backup_note_show";

        String timeLineAutoBackupNoteClick = "time_line_auto_backup_note_click";

        String shareEntranceClick = "share_entrance_click";

        String shareEventTrigger = "share_event_trigger";

        String shareEventTriggerOnFail = "share_event_trigger_on_fail";

        String externalOpenNetdiskPage = "external_open_netdisk_page";

        String externalOpenUkTipClickSwitch = "external_open_uk_tip_click_switch";

        String externalOpenUkTipClickCancel = "external_open_uk_tip_click_cancel";

        /**
         * The value is one fixed string. Whatever distinguishes the type and open state is not
         * encoded in the key itself.
         */
        String albumBackupFromTypeAndIsOpen = "album_backup_from_type_and_is_open";

        String albumBackupHasNotification = "album_backup_has_notification";

        String albumBackupNotificationClick = "album_backup_notification_click";

        String previewStoryAlbumImageClickShare = "preview_story_album_image_click_share";

        String previewTimeAlbumImageClickShare = "preview_time_album_image_click_share";

        String previewStoryShareToFriendShareShow = "preview_story_share_to_friend_share_show";

        String previewStoryShareToFriendShareClick = "preview_story_share_to_friend_share_click";

        String myQrcodeButtonClick = "my_qrcode_button_click";

        String myQrcodeSaveToMyAlbum = "my_qrcode_save_to_my_album";

        String myQrcodeShareByWeixin = "my_qrcode_share_by_weixin";

        String myQrcodeShareByWeixinQuan = "my_qrcode_share_by_weixin_quan";

        String myQrcodeShareByQq = "my_qrcode_share_by_qq";

        String myQrcodeShareByQqZone = "my_qrcode_share_by_qq_zone";

        String myQrcodeShareBySina = "my_qrcode_share_by_sina";

        String myQrcodeRecognizeUserInfo = "my_qrcode_recognize_user_info";

        String myPanCommandButtonClick = "my_pan_command_button_click";

        String pcodePasteToQq = "pcode_paste_to_qq";

        String pcodePasteToWechat = "pcode_paste_to_wechat";

        String pcodeDialogWindowShow = "pcode_dialog_window_show";

        String pcodeDialogWindowAddFriend = "pcode_dialog_window_add_friend";

        String pcodeDialogWindowClickCancel = "pcode_dialog_window_click_cancel";

        String pcodeDialogWindowClickViewFriend = "pcode_dialog_window_click_view_friend";

        String wechatBackupDeleteClick = "wechat_backup_delete_click";

        String wechatBackupDeleteSuccess = "wechat_backup_delete_success";

        String homeTabDisplay = "home_tab_display";

        String homeCategoryCloudPersonFacePreview = "home_category_cloud_person_face_preview";

        String imageCategoryShowCount = "image_category_show_count";

        String homeCategoryCloudPersonLocationPreview = "home_category_cloud_person_location_preview";

        String homeCategoryCloudStoryPreview = "home_category_cloud_story_preview";

        String cloudUnzipSenceDialogUseButton = "cloud_unzip_sence_dialog_use_button";

        String cloudUnzipSenceDialogFriendButton = "cloud_unzip_sence_dialog_friend_button";

        String cloudUnzipSenceDialogMoreButton = "cloud_unzip_sence_dialog_more_button";

        String videoSenceShowDialog = "video_sence_show_dialog";

        String videoSenceDialogClose = "video_sence_dialog_close";

        String videoSenceDialogSeeButton = "video_sence_dialog_see_button";

        String videoSenceDialogFriendButton = "video_sence_dialog_friend_button";

        String videoSenceDialogMoreButton = "video_sence_dialog_more_button";

        String audioSenceShowDialog = "audio_sence_show_dialog";

        String audioSenceDialogClose = "audio_sence_dialog_close";

        String audioSenceDialogSeeButton = "audio_sence_dialog_see_button";

        String audioSenceDialogFriendButton = "audio_sence_dialog_friend_button";

        String audioSenceDialogMoreButton = "audio_sence_dialog_more_button";

        String clickOfBackupNotification = "click_of_backup_notification";

        String displayOfBackupNotification = "display_of_backup_notification";

        String displayOfUserBehaviorOfAudioBuyOrReceiveInContentMall = "display_of_user_behavior_of_audio_buy_or_receive_in_content_mall";

        String displayOfUserBehaviorOfAudioPlayInContentMall = "display_of_user_behavior_of_audio_play_in_content_mall";

        String clickOfUserBehaviorOfAudioBuyOrReceiveInContentMall = "click_of_user_behavior_of_audio_buy_or_receive_in_content_mall";

        String clickOfUserBehaviorOfAudioPlayInContentMall = "click_of_user_behavior_of_audio_play_in_content_mall";

        String displayOfUserBehaviorOfVideoBuyOrReceiveInContentMall = "display_of_user_behavior_of_video_buy_or_receive_in_content_mall";

        String displayOfUserBehaviorOfVideoPlayInContentMall = "display_of_user_behavior_of_video_play_in_content_mall";

        String clickOfUserBehaviorOfVideoBuyOrReceiveInContentMall = "click_of_user_behavior_of_video_buy_or_receive_in_content_mall";

        String clickOfUserBehaviorOfVideoPlayInContentMall = "click_of_user_behavior_of_video_play_in_content_mall";

        String scanShareQuickResponse = "scan_share_quick_response";

        String chainInfoPageShow = "chain_info_page_show";

        String chainInfoPageSave = "chain_info_page_save";

        String albumBackupDayHasNotification = "album_backup_day_has_notification";

        String homeTextBannerLaunchPage = "home_text_banner_launch_page";

        String uploadEntryActivityLaunchPage = "upload_entry_activity_launch_page";

        String clickPushNotificationCloudp2p = "click_push_notification_cloudp2p";

        String showOpenNotificationGuideDialog = "show_open_notification_guide_dialog";

        String closeOpenNotificationGuideDialog = "close_open_notification_guide_dialog";

        String clickOkOpenNotificationGuideDialog = "click_ok_open_notification_guide_dialog";

        String showOpenNotificationGuideTip = "show_open_notification_guide_tip";

        String closeOpenNotificationGuideTip = "close_open_notification_guide_tip";

        String clickOkOpenNotificationGuideTip = "click_ok_open_notification_guide_tip";

        /**
         * The digits are part of the key string itself, so changing or dropping them produces a
         * different key.
         */
        String clickNotificationFromPush9620 = "click_notification_from_push_9620";


        String clickAddFollowAddFriendPage = "click_add_follow_add_friend_page";

        String shareRecommendShowCountAddFriendPage = "share_recommend_show_count_add_friend_page";

        String clickRecommendEntryPointContactsPage = "click_recommend_entry_point_contacts_page";

        String clickAddFollowMayKnowPage = "click_add_follow_may_know_page";

        String storyDetailVideoShareMenuClick = "story_detail_video_share_menu_click";

        String backupItemUploadPageShowCount = "backup_item_upload_page_show_count";

        String backupItemUploadPageClickCount = "backup_item_upload_page_click_count";

        String backupItemUploadPagePauseCount = "backup_item_upload_page_pause_count";

        String backupItemUploadPageRestartCount = "backup_item_upload_page_restart_count";

        String backupDetailUploadPageShowCount = "backup_detail_upload_page_show_count";

        String backupDetailUploadPageClickCount = "backup_detail_upload_page_click_count";

        String backupDetailUploadPageClearCount = "backup_detail_upload_page_clear_count";

        /**
         * "deatil" appears in both the name and the value. Keep them matching, because the value
         * is what is reported.
         */
        String backupDetailUploadPageDeatilCount = "backup_detail_upload_page_deatil_count";

        String cloudUnzipSenceShowDialog = "cloud_unzip_sence_show_dialog";

        String cloudUnzipSenceDialogClose = "cloud_unzip_sence_dialog_close";

        /**
         * The matching open key for this video backup page,
         * clickToOpenVideoBackupPageUsePhoneNetwork, is declared further down, next to the photo
         * page pair.
         */
        String clickToCloseVideoBackupPageUsePhoneNetwork = "click_to_close_video_backup_page_use_phone_network";

        String clickSettingPagePhoneNetworkEntry = "click_setting_page_phone_network_entry";

        String phoneNetworkBackupPageShow = "phone_network_backup_page_show";

        String clickToOpenSettingPageUsePhoneNetworkBackupPhoto = "click_to_open_setting_page_use_phone_network_backup_photo";

        String clickToCloseSettingPageUsePhoneNetworkBackupPhoto = "click_to_close_setting_page_use_phone_network_backup_photo";

        String clickToOpenSettingPageUsePhoneNetworkBackupVideo = "click_to_open_setting_page_use_phone_network_backup_video";

        String clickToCloseSettingPageUsePhoneNetworkBackupVideo = "click_to_close_setting_page_use_phone_network_backup_video";

        String settingPageOpenAutoPhotoBackupDialogShow = "setting_page_open_auto_photo_backup_dialog_show";

        String settingPageOpenAutoVideoBackupDialogShow = "setting_page_open_auto_video_backup_dialog_show";

        String appBackupCloudButtonClick = "app_backup_cloud_button_click";

        String appBackupDeleteButtonClick = "app_backup_delete_button_click";

        String storyDetailClickAddPhoto = "story_detail_click_add_photo";

        String storyDetailClickShare = "story_detail_click_share";

        String storyDetailClickPhotoPreview = "story_detail_click_photo_preview";

        String abiSupportList = "abi_support_list";

        String defaultVerticalScreenPlay = "default_vertical_screen_play";

        /**
         * "Swith" is kept in both the name and the value. Only the value matters for reporting,
         * but changing only one of them hides the pairing when searching.
         */
        String defaultVerticalSwithHorizontalScreen = "default_vertical_swith_horizontal_screen";

        // 相册页中《全部》和《精选》tab页面出现
        String albumAllFragmentShow = "album_all_fragment_show";

        // 相册页中《全部》和《精选》tab按钮被点击
        String albumAllFragmentClick = "album_all_fragment_click";

        /**
         * The featured tab has its own show and click keys here, separate from
         * albumAllFragmentShow and albumAllFragmentClick above.
         */
        String albumFeaturedFragmentShow = "album_featured_fragment_show";

        String albumFeaturedFragmentClick = "album_featured_fragment_click";

        // 时间轴页面点击除底部bar按钮和返回键以外的关闭按钮
        String albumTimeLineClose = "album_time_line_close";

        // 时间轴页面点击更多按钮
        String albumTimeLineMore = "album_time_line_more";

        // 时间轴页面点击选择按钮
        String albumTimeLineChoosePicture = "album_time_line_choose_picture";

        // 时间轴页面点击备份设置按钮
        String albumTimeLineBackupSetting = "album_time_line_backup_setting";

        // 时间轴页面点击tab时的统计
        String timeLineTabClick = "time_line_tab_click";

        /**
         * This completes the chainInfoPage family started by chainInfoPageShow and
         * chainInfoPageSave earlier in the interface.
         */
        String chainInfoPageDownload = "chain_info_page_download";

        String fileProviderOpenCopyResult = "file_provider_open_copy_result";

        /**
         * The upload, download, preview and video flow prompts each have their own show, confirm
         * and cancel keys. Only upload and download also have a wait-for-Wi-Fi key. The
         * confirm*ForIsp keys are separate from the dialog confirm clicks, so the two are counted
         * apart.
         */
        String showUploadFlowAlertDialog = "show_upload_flow_alert_dialog";

        String clickConfirmUploadMobileFlow = "click_confirm_upload_mobile_flow";

        String clickCancelUploadFlowAlertDialog = "click_cancel_upload_flow_alert_dialog";

        String clickWaitWifiForUpload = "click_wait_wifi_for_upload";

        String showDownloadFlowAlertDialog = "show_download_flow_alert_dialog";

        String clickConfirmDownloadMobileFlow = "click_confirm_download_mobile_flow";

        String clickCancelDownloadFlowAlertDialog = "click_cancel_download_flow_alert_dialog";

        String clickWaitWifiForDownload = "click_wait_wifi_for_download";

        String confirmUploadForIsp = "confirm_upload_for_isp";

        String confirmDownloadForIsp = "confirm_download_for_isp";

        String showPreviewFlowAlertDialog = "show_preview_flow_alert_dialog";

        String clickConfirmPreviewOnline = "click_confirm_preview_online";

        String clickDownloadPreview = "click_download_preview";

        String clickCancelPreview = "click_cancel_preview";

        String confirmPlayVideoForIsp = "confirm_play_video_for_isp";

        String confirmPreviewForIsp = "confirm_preview_for_isp";

        String showVideoFlowAlertDialog = "show_video_flow_alert_dialog";

        String clickPlayVideoFlowAlertDialog = "click_play_video_flow_alert_dialog";

        String clickCancelVideoFlowAlertDialog = "click_cancel_video_flow_alert_dialog";

        /**
         * These join the phone network backup keys declared earlier for the settings page. Open
         * and close are separate keys, so each toggle direction is counted on its own.
         */
        String clickToOpenUsePhoneNetworkBackup = "click_to_open_use_phone_network_backup";

        String clickUsingPhoneNetworkBackup = "click_using_phone_network_backup";

        String clickToOpenPhotoBackupPageUsePhoneNetwork = "click_to_open_photo_backup_page_use_phone_network";

        String clickToClosePhotoBackupPageUsePhoneNetwork = "click_to_close_photo_backup_page_use_phone_network";

        String clickToOpenVideoBackupPageUsePhoneNetwork = "click_to_open_video_backup_page_use_phone_network";

        /**
         * Each place a file can be opened from gets its own key, with no shared key plus a
         * parameter. A new entry point needs a new key here. The single conversation variant is
         * declared further down.
         */
        String openFileInGroupConversation = "open_file_in_group_conversation";

        String openFileInFileList = "open_file_in_file_list";

        String openFileInTransferList = "open_file_in_transfer_list";

        String openFileInSearchResultList = "open_file_in_search_result_list";

        String openFileInSafeBox = "open_file_in_safe_box";

        String openFileInShareToMeDirectory = "open_file_in_share_to_me_directory";

        String openFileInRecent = "open_file_in_recent";

        String chainVerifyExtraction = "chain_verify_extraction";

        String saveFileInSingleConversation = "save_file_in_single_conversation";

        String saveFileInGroupConversation = "save_file_in_group_conversation";

        String playVideoInFileList = "play_video_in_file_list";

        String myNetdiskCategoryVideoClick = "my_netdisk_category_video_click";

        String albumTimeLineSearch = "album_time_line_search";

        String tabStoryIntoStoryDetail = "tab_story_into_story_detail";

        String homePageNewStoryShow = "home_page_new_story_show";

        String homePageOldStoryShow = "home_page_old_story_show";

        String homePageNewStoryIntoStoryDetail = "home_page_new_story_into_story_detail";

        String homePageOldStoryIntoStoryDetail = "home_page_old_story_into_story_detail";

        /**
         * Each launch source is a separate key, so a launch is attributed to exactly one source
         * only if the calling side picks one of them.
         */
        String launchAppFromLauncher = "launch_app_from_launcher";

        String launchAppFromPush = "launch_app_from_push";

        String launchAppFromMessage = "launch_app_from_message";

        String manualEntryUploadPhoto = "manual_entry_upload_photo";

        String manualEntryUploadChoosePhoto = "manual_entry_upload_choose_photo";

        String manualEntryUploadChoosePhotoPreview = "manual_entry_upload_choose_photo_preview";

        String manualEntryUploadChoosePhotoUpload = "manual_entry_upload_choose_photo_upload";

        String manualEntryUploadVideo = "manual_entry_upload_video";

        // 开启智能分类后，分析成功后点开时间轴出现的金刚区中“识物”按钮被点击。
        String intelligentClassificationTabClick = "intelligent_classification_tab_click";

        // 开启时光机后，“时光机”按钮被点击；点击进具体故事中某张照片，视频后被点击。
        String storyTabClick = "story_tab_click";

        // 展示达到数量门槛后，“精选”tab页中“相册”按钮被长按。
        String albumFeaturedFragmentLongClickEdit = "album_featured_fragment_long_click_edit";

        // 展示达到数量门槛后，“全部”tab页中“相册”按钮被长按。
        String albumAllFragmentLongClickEdit = "album_all_fragment_long_click_edit";

        // “全部”tab页中“视频”的大按钮和小按钮被点击。
        String albumFragmentVideoClick = "album_fragment_video_click";

        // 在全部人物页面中的“全部人物”按钮被点击时。
        String classificationFragmentAllPeopleClick = "classification_fragment_all_people_click";

        // 在全部地点页面中的“全部地点”按钮被点击时。
        String classificationFragmentAllLocationClick = "classification_fragment_all_location_click";

        // 在人物具体页面中的“选择”按钮被点击时。
        String classificationFragmentPeopleClick = "classification_fragment_people_click";

        // 在地点具体页面中的“选择”按钮被点击时。
        String classificationFragmentLocationClick = "classification_fragment_location_click";

        // 在物品具体页面中的“选择”按钮被点击时。
        String classificationFragmentThingClick = "classification_fragment_thing_click";

        // 展示达到数量门槛后，全部地点中时间轴中的“相册”、“整理”和“选择”菜单被点击。
        String classificationLocationFragmentLongClickEdit = "classification_location_fragment_long_click_edit";

        // 展示达到数量门槛后，全部物品中时间轴中的“相册”、“整理”和“选择”菜单被点击。
        String thingTimeLineFragmentLongClickEdit = "thing_time_line_fragment_long_click_edit";

        // “全部”tab页中，同时有视频和照片的展示。
        String albumAllFragmentShowVideo = "album_all_fragment_show_video";

        // “精选”tab页中，同时有视频和照片的展示。
        String albumFeaturedFragmentShowVideo = "album_featured_fragment_show_video";

        // “全部”tab页中，只有照片的展示。
        String albumAllFragmentShowPicture = "album_all_fragment_show_picture";

        // “精选”tab页中，只有照片的展示。
        String albumFeaturedFragmentShowPicture = "album_featured_fragment_show_picture";

        // 时间轴页面出现
        String newTimeLineActivityShow = "new_time_line_activity_show";

        // 时间轴页面点击选择按钮
        String albumChooseOpen = "album_choose_open";

        // 时间轴页面点击关闭按钮
        String albumChooseClose = "album_choose_close";

        // 从发通知栏打开相册备份设置页面
        String backupPhotoOpenFromNotification = "backup_photo_open_from_notification";

        // 从发通知栏打开视频备份设置页面
        String backupVideoOpenFromNotification = "backup_video_open_from_notification";

        /**
         * This sits apart from the other image preview keys. Its value does not share a prefix
         * with previewImage or homeRecentCloudDetailImagePreview.
         */
        String imagePreviewWithFileDetail = "image_preview_with_file_detail";

        /**
         * These extend the playVideoInFileList key declared earlier, one key per place a video is
         * played from.
         */
        String playVideoInSingleConversation = "play_video_in_single_conversation";

        String playVideoInGroupConversation = "play_video_in_group_conversation";

        String playVideoInShareToMeDirectory = "play_video_in_share_to_me_directory";

        /**
         * This completes the openFileIn family declared earlier, adding the single conversation
         * entry point.
         */
        String openFileInSingleConversation = "open_file_in_single_conversation";

        // 我的卡包密码错误
        String myCardPasswordError = "my_card_password_error";

        // 我的卡包添加卡点击
        String safeBoxPlusClick = "safe_box_plus_click";

        // 我的卡包回话列表扫码次数
        String safeBoxEntryQrScanCount = "safe_box_entry_qr_scan_count";

        // 我的卡包会话列表新建文件夹次数
        String safeBoxEntryNewFolderCount = "safe_box_entry_new_folder_count";

        // 我的卡包会话列表上传照片次数
        String safeBoxEntryUploadPhotoCount = "safe_box_entry_upload_photo_count";

        // 我的卡包会话列表上传录像次数
        String safeBoxEntryUploadVideoCount = "safe_box_entry_upload_video_count";

        // 设置身份对话框显示
        String cardIdentityDialogShow = "card_identity_dialog_show";

        // 设置身份对话框不再显示
        String cardIdentityDialogNeverShow = "card_identity_dialog_never_show";

        // 卡包导入文件夹识别卡对话框不显示关闭
        String cardPackageImportDialogXClick = "card_package_import_dialog_x_click";

        // 卡包导入文件夹识别卡对话框马上识别
        String cardPackageImportDialogIdentityNow = "card_package_import_dialog_identity_now";

        // 卡包导入文件夹识别卡对话框导入卡包
        String cardPackageImportDialogImportCard = "card_package_import_dialog_import_card";

        // 卡包导入文件夹识别卡对话框不显示关闭
        String cardPackageImportDialogImportXClick = "card_package_import_dialog_import_x_click";

        // 联合会员规则浮层url启动 启动
        String webLaunchJointVip = "web_launch_joint_vip";

        // 双Vip联合收费页面marketinfo返回码为-23点完成，自动执行购买操作
        String newAutoJointVipClickDone = "new_auto_joint_vip_click_done";

        // 传输列表-正在上传-点击进去-视频文件不存在
        String transferFragmentPreviewVideoFileNotExist = "transfer_fragment_preview_video_file_not_exist";

        // 外部传输入口打开任务进度页成功时统计（与externalOpenNetdiskPage日志功能类似，后者包含所有跳转到任务进度页时的日志）
        String taskCompleteFromActivity = "task_complete_from_activity";

        // 从默认入口打开任务进度页成功时统计
        String taskCompleteFromDefault = "task_complete_from_default";

        // 任务完成提醒吐司展示时
        String taskCompleteToastShow = "task_complete_toast_show";

        // 任务完成提醒气泡点击时
        String taskCompleteToastClick = "task_complete_toast_click";

        // 任务完成提醒Alert展示时
        String taskCompleteAlertShow = "task_complete_alert_show";

        // 任务完成提醒Alert关闭时
        String taskCompleteAlertClose = "task_complete_alert_close";

        // 任务未完成优惠浮层展示时
        String taskNotCompleteFloatShow = "task_not_complete_float_show";

        // 任务未完成优惠浮层关闭时
        String taskNotCompleteFloatClose = "task_not_complete_float_close";

        // 任务未完成优惠浮层活动图点击时
        String taskNotCompleteFloatImage = "task_not_complete_float_image";

        // 任务完成优惠浮层展示时
        String taskCompleteFloatShow = "task_complete_float_show";

        // 任务完成优惠浮层关闭时
        String taskCompleteFloatClose = "task_complete_float_close";

        // 手动录入页面-视频-点进去-使用该视频
        String manualEntryUploadChooseVideo = "manual_entry_upload_choose_video";

        // 手动录入页面-视频-点进去-预览区域点击
        String manualEntryUploadChooseVideoPreview = "manual_entry_upload_choose_video_preview";

        // 手动录入页面-视频-点进去-发送按钮
        String manualEntryUploadChooseVideoUpload = "manual_entry_upload_choose_video_upload";

        // 配置人设置页面显示
        String quickSettingDisplay = "quick_setting_display";

        // 配置人设置页面点击完成按钮
        String quickSettingClickFinish = "quick_setting_click_finish";

        /**
         * The photo and video backup choices each have a choose key and a cancel key. The photo
         * cancel key is not declared in this block.
         */
        String chooseBackupPhotoClick = "choose_backup_photo_click";

        /**
         * Its value is identical to cancelBackupVideoClickAgain, so events sent under either name
         * arrive as the same key and cannot be told apart afterwards.
         */
        String cancelBackupVideoClick = "cancel_backup_video_click";

        String chooseBackupVideoClick = "choose_backup_video_click";

        // 与cancelBackupVideoClick取值相同
        String cancelBackupVideoClickAgain = "cancel_backup_video_click";

        // 完成用网络备份按钮被打开
        String chooseBackupPhotoUseInternetClick = "choose_backup_photo_use_internet_click";

        // 照片备份完成用网络备份按钮被关闭
        String cancelBackupPhotoCloseInternetClick = "cancel_backup_photo_close_internet_click";

        // 自动备份开启指引弹窗显示
        String displayBackupPhotoDialog = "display_backup_photo_dialog";

        // 自动备份开启指引弹窗显示确定
        String displayBackupPhotoDialogConfirm = "display_backup_photo_dialog_confirm";

        // 自动备份开启指引弹窗显示取消
        String displayBackupPhotoDialogCancle = "display_backup_photo_dialog_cancle";

        // 照片备份成功
        String chooseBackupPhotoSuccess = "choose_backup_photo_success";

        // 照片备份失败
        String chooseBackupPhotoFail = "choose_backup_photo_fail";

        // 视频备份成功
        String chooseBackupVideoSuccess = "choose_backup_video_success";

        // 视频备份失败
        String chooseBackupVideoFail = "choose_backup_video_fail";

        // 通讯录备份成功
        String chooseBackupContactSuccess = "choose_backup_contact_success";

        // 通讯录备份失败
        String chooseBackupContactFail = "choose_backup_contact_fail";

        // 我的卡包导入卡片点击
        String cardListAddCardClick = "card_list_add_card_click";

        // 扫码导卡点击
        String autoScanAndImportClick = "auto_scan_and_import_click";

        // 新忘记密码弹框点击忘记密码
        String myCardForgetPassword = "my_card_forget_password";

        // 新忘记密码弹窗点击确定
        String myCardConfirmPassword = "my_card_confirm_password";

        // 忘记密码页面通过手机号找回
        String myCardForgetPasswordGetByMobile = "my_card_forget_password_get_by_mobile";

        // 忘记密码页面通过邮箱找回
        String myCardForgetPasswordGetByEmail = "my_card_forget_password_get_by_email";

        // 微信分享
        String shareNoteShareByWeixin = "share_note_share_by_weixin";

        // 微信朋友圈分享
        String shareNoteShareByWeixinQuan = "share_note_share_by_weixin_quan";

        // QQ分享
        String shareNoteShareByQq = "share_note_share_by_qq";

        // QQ空间分享
        String shareNoteShareByQqZone = "share_note_share_by_qq_zone";

        // 新浪微博分享
        String shareNoteShareBySina = "share_note_share_by_sina";

        // 首页《新建便签》的按钮被点击。
        String editorNoteCreateClick = "editor_note_create_click";

        // 便签页面首页输入框有输入时时间的产生。
        String editorNoteModify = "editor_note_modify";

        // 便签页面点击待办按钮。
        String editorNoteTodoClick = "editor_note_todo_click";

        // 便签页面上的相册按钮被点击，相册打开。
        String editorNoteImageClick = "editor_note_image_click";

        // 便签页面上的相机按钮被点击，相机打开。
        String editorNotePhotoClick = "editor_note_photo_click";

        // 便签主页面打开。
        String mainNoteListShow = "main_note_list_show";

        // 便签主页面底部便签运作区域中的某便签被点击时打开具体便签。
        String mainNoteListNoteClick = "main_note_list_note_click";

        // 便签页面底部的便签内区域被长按或是便签编辑页面右上角“更多”被点击后出现的浮层。
        String mainNoteMoreMenuClick = "main_note_more_menu_click";

        // 便签主页面底部的同步按钮被点击后。
        String mainNoteBottomMenuSyncClick = "main_note_bottom_menu_sync_click";

        // 便签主页面底部菜单的“设置”按钮被点击后。
        String mainNoteBottomMenuSettingClick = "main_note_bottom_menu_setting_click";

        // 便签主页面底部菜单的“回收站”按钮被点击后。
        String mainNoteBottomMenuRecycleClick = "main_note_bottom_menu_recycle_click";

        // 便签主页面底部菜单的“选择”按钮被点击后。
        String mainNoteBottomMenuChooseClick = "main_note_bottom_menu_choose_click";

        // 便签批量操作页面的底部对某些便签的操作。
        String mainNoteBatchViewShow = "main_note_batch_view_show";

        // 便签首页批量删除菜单被点击，便签退避到回收站。
        String mainNoteDelete = "main_note_delete";

        // 便签首页长按便签后出现的弹出菜单中的“置顶”被点击。
        String mainNoteTop = "main_note_top";

        // 便签首页长按便签后出现的弹出菜单中的“取消置顶”被点击。
        String mainNoteUnTop = "main_note_un_top";

        // 便签首页长按便签后出现的弹出菜单中的“设置”按钮被点击。
        String mainNoteSetting = "main_note_setting";

        // 底部浮层出现的“分享”被点击。
        String editorNoteShare = "editor_note_share";

        // 便签回收站界面出现。
        String noteRecycleBinShow = "note_recycle_bin_show";

        // 回收站页面上的“清空”按钮被点击。
        String noteRecycleBinClearClick = "note_recycle_bin_clear_click";

        // 回收站页面上某一便签的“删除”被点击后的动作；或是回收站页面下，便签被依附在下方的“删除”按钮被点击后的动作。
        String noteRecycleBinDeleteClick = "note_recycle_bin_delete_click";

        /**
         * This pairs with taskCompleteFloatShow and taskCompleteFloatClose declared earlier, and
         * mirrors taskNotCompleteFloatImage for the not-complete float.
         */
        String taskCompleteFloatImage = "task_complete_float_image";

        //传输列表全部--播放--视频service内部
        String videoServiceAllPlayVideo = "video_service_all_play_video";

        //点击主界面列表的视频缩略图
        String videoServiceMainListPlayVideo = "video_service_main_list_play_video";

        //点击home 界面中最近字段点击一下，去掉括号中的数字
        String videoServiceHomeRecentPlayVideo = "video_service_home_recent_play_video";

        //最近播放列表--点击播放video
        String videoServiceRecentPlayVideo = "video_service_recent_play_video";

        //最近播放列表--点击查看全部
        String videoServiceClickCheckAllRecent = "video_service_click_check_all_recent";

        //标题栏右侧图标（从右到左），列表-更多
        String videoServiceClickTitleBarMoreIcon = "video_service_click_title_bar_more_icon";

        //值为筛选后展示文件类型，例：“视频”、“图片
        String videoServiceFilterClick = "video_service_filter_click";

        //点击排序，在点击排序菜单，传参”fileName”表示文件名称"createTime"表示上传时间"fileSize"表示文件大小
        String videoServiceSortClick = "video_service_sort_click";

        //弹出排序菜单
        String videoServiceSortMenuClick = "video_service_sort_menu_click";

        //清空播放记录
        String videoServiceCleanRecentRecordAll = "video_service_clean_recent_record_all";

        //联合会员-我知道了
        String incentiveVideoDownloadGetPrivilege = "incentive_video_download_get_privilege";

        //联合会员-立即体验
        String incentiveVideoDownloadTry = "incentive_video_download_try";

        //悬浮窗播放--选集--播放视频
        String videoPlayingPageSelectListPlayVideo = "video_playing_page_select_list_play_video";

        //视频在线加载成功时视频开始到播放的时间
        String cloudVideoLoadSourceTime = "cloud_video_load_source_time";

        //点击选集按钮
        String videoPlayingPageClickSelectBtn = "video_playing_page_click_select_btn";

        // 会员价格展示
        String vipPageEntry = "vip_page_entry";

        // 便签推荐截取弹框显示
        String noteCutDialogShow = "note_cut_dialog_show";

        // 便签推荐截取弹框-保存到云收藏
        String noteCutDialogSaveClick = "note_cut_dialog_save_click";

        // 便签推荐截取弹框-不再提示
        String noteCutDialogNotShowClick = "note_cut_dialog_not_show_click";

        // 便签推荐截取-截取
        String noteCutClick = "note_cut_click";

        // 便签推荐截取-分享到云收藏按钮点击
        String noteShareToCutFavorite = "note_share_to_cut_favorite";

        // 分享到云收藏-完成
        String noteCutFavoriteDoneClick = "note_cut_favorite_done_click";

        // 分享到云收藏-失败
        String noteCutFavoriteFail = "note_cut_favorite_fail";

        // 分享编辑页面-日志上报页面的展示次数
        String shareNoteShowNumber = "share_note_show_number";

        // 分享编辑页面-点击保存到相册按钮
        String shareNoteSaveToMyAlbum = "share_note_save_to_my_album";

        // 时间轴-选择-开始选择照片
        String albumTimeLineDiaglogChoosePicture = "album_time_line_diaglog_choose_picture";

        // 时间轴-选择-开始备份照片
        String albumTimeLineDiaglogBackupSetting = "album_time_line_diaglog_backup_setting";

        // 时间轴-选择-删除近期备份照片
        String albumTimeLineDiaglogRecentDelete = "album_time_line_diaglog_recent_delete";

        // 回收站页面选择文件
        String recycleBinFileSelect = "recycle_bin_file_select";

        // 回收站页面切换至“相册”tab页
        String recycleBinSwitchAlbumTab = "recycle_bin_switch_album_tab";

        // 回收站页面切换至“全部”tab页
        String recycleBinSwitchAllTab = "recycle_bin_switch_all_tab";

        // 首页点击备份照片，并打开《已不在上传范围照片继续备份》
        String backupPhotoSuccessExcludeUpload = "backup_photo_success_exclude_upload";

        // 首页点击备份照片，并打开《已不在上传范围照片继续备份》
        String backupPhotoFailExcludeUpload = "backup_photo_fail_exclude_upload";

        // 首页点击备份视频，并打开《已不在上传范围视频继续备份》
        String backupVideoSuccessExcludeUpload = "backup_video_success_exclude_upload";

        // 首页点击备份视频，并打开《已不在上传范围视频继续备份》
        String backupVideoFailExcludeUpload = "backup_video_fail_exclude_upload";

        /**
         * Like everyScreenLoadTime and cloudVideoLoadSourceTime, this key only names the
         * measurement. Nothing here fixes its unit or start point.
         */
        String appStartTime = "app_start_time";

        // 分享文件大小超限操作
        String shareFileSizeLimit = "share_file_size_limit";

        // 首页更多服务页面列表样式入口的点击
        String homePageMoreServiceEntryClick = "home_page_more_service_entry_click";

        // 首页内方格样式的服务的点击
        String homePageServiceClick = "home_page_service_click";

        // 搜索预览展示
        String searchPagePreviewShow = "search_page_preview_show";

        // 搜索预览个人入口点击
        String searchPagePersonAvatarClick = "search_page_person_avatar_click";

        // 搜索预览地址入口点击
        String searchPageAddressClick = "search_page_address_click";

        // 搜索预览物品入口点击
        String searchPageThingsClick = "search_page_things_click";

        // 阿拉丁入口展示
        String searchPageAladdinShow = "search_page_aladdin_show";

        // 阿拉丁入口点击
        String searchPageAladdinClick = "search_page_aladdin_click";

        // 阿拉丁入口全部点击
        String searchPageAladdinMoreClick = "search_page_aladdin_more_click";

        // 全部服务页面，左侧的常用服务点击
        String allServicePageCommonItemClick = "all_service_page_common_item_click";

        // 全部服务页面，右侧的其他服务点击
        String allServicePageOtherItemClick = "all_service_page_other_item_click";

        // 全部服务页面，编辑按钮点击
        String allServicePageEditClick = "all_service_page_edit_click";

        // 全部服务页面，完成按钮点击
        String allServicePageEditFinishClick = "all_service_page_edit_finish_click";

        // 全部服务页面，返回按钮点击
        String allServicePageReturnClick = "all_service_page_return_click";

        // 便签回收站点击恢复时
        String noteRecycleBinRecoverClick = "note_recycle_bin_recover_click";

        // 首页 类目栏 便签点击
        String homeCategoryBarNoteClick = "home_category_bar_note_click";

        // 用户点击便签收藏引导页面的立即收藏时进行统计
        String noteGuideFavoriteClick = "note_guide_favorite_click";

        // 用户点击便签收藏引导页面的使用说明时进行统计
        String noteGuideUseInstructionsClick = "note_guide_use_instructions_click";

        // 用户点击便签收藏引导页面的去列表查看时进行统计
        String noteGuideListCheckClick = "note_guide_list_check_click";

        //新建便签按钮点击
        String noteCreateNewNote = "note_create_new_note";

        //新建收藏便签按钮点击
        String noteCreateNewFavoriteNote = "note_create_new_favorite_note";

        // Context null 监控
        String mainNoteContextNull = "main_note_context_null";

        // 首页展示全屏活动推荐
        String homePageShowFullScreenPopup = "home_page_show_full_screen_popup";

        // 首页关闭全屏活动推荐
        String homePageCloseFullScreenPopup = "home_page_close_full_screen_popup";

        // 首页展示即将过期时光机故事
        String storyClusterShow = "story_cluster_show";

        // 首页点击“全部”tab页Tab
        String allStoryTabClick = "all_story_tab_click";

        // 监测分享电子名片点击次数
        String editShareClick = "edit_share_click";

        /**
         * This dialog has only show and cancel keys in this interface. A confirm or accept action
         * would need a new key.
         */
        String agreementDialogShown = "agreement_dialog_shown";

        String agreementDialogCancelBtnClicked = "agreement_dialog_cancel_btn_clicked";

        // 编辑界面-美图 点击
        String editMeituClick = "edit_meitu_click";

        // 编辑界面-删除 点击
        String editDeleteClick = "edit_delete_click";

        // 编辑界面-更多 点击
        String editMoreClick = "edit_more_click";

        // 编辑界面-更多-移入私密空间 点击
        String editMoreMoveIntoHiddenSpaceClick = "edit_more_move_into_hidden_space_click";

        // 编辑界面-更多-重新下载 点击
        String editMoreDownloadClick = "edit_more_download_click";

        // setting页 屏蔽推荐好友
        String cloudp2pSettingBlockRecommendFriends ="cloudp2p_setting_block_recommend_friends";

        // setting页 解除屏蔽推荐好友
        String cloudp2pSettingUnblockRecommendFriends ="cloudp2p_setting_unblock_recommend_friends";

        // 手机通讯录 点击打开
        String cloudp2pPhoneContactsClickOpen="cloudp2p_phone_contacts_click_open";

        /***************************************************以下是保存文件收特权优惠统计相关********************************************************************/

        // 保存文件首页弹框中备份开启按钮被点击
        String guidePageBackupConfirmClick = "guide_page_backup_confirm_click";

        // 保存文件首页弹框中暂不备份按钮被点击
        String guidePageNotOpenBackupClick = "guide_page_not_open_backup_click";

        // 保存文件开启备份页中点击"暂不备份"
        String guidePageNotBackupConfirmClick = "guide_page_not_backup_confirm_click";

        // 试用引导激励页展示
        String probationaryGuideIncentiveShow = "probationary_guide_incentive_show";

        // 试用引导页-开始前展示
        String probationaryGuidePrebeginShow = "probationary_guide_prebegin_show";

        // 试用引导页-倒计时展示
        String probationaryGuideRunningShow = "probationary_guide_running_show";

        // 试用引导页-倒计时-点击使用特权
        String probationaryGuideConsumeClick = "probationary_guide_consume_click";

        // 试用引导页-倒计时-点击购买
        String probationaryGuideRunningBuySvipClick = "probationary_guide_running_buy_svip_click";

        // 试用引导页-试用结束页的展示
        String probationaryGuideEndShow = "probationary_guide_end_show";

        // 试用引导页-试用结束-点击购买
        String probationaryGuideEndBuySvipClick = "probationary_guide_end_buy_svip_click";

        // 试用引导页-试用结束-点击使用会员特权
        String probationaryGuideEndBuyPrivilegeClick = "probationary_guide_end_buy_privilege_click";

        // 无可用特权包，点击已有权益-不同联合会员权益可见范围
        String probationaryPrivilegeClickNoRunningTask = "probationary_privilege_click_no_running_task";

        // 试用引导页-购买成功页展示
        String probationaryGuidePurchaseEndShow = "probationary_guide_purchase_end_show";

        // 试用引导页-购买成功页-点击购买
        String probationaryGuidePurchaseEndBuySvipClick = "probationary_guide_purchase_end_buy_svip_click";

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

        /** {@see #setResult(String)} */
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
		 
    	//追加到联系人列表的保底传送失败量	
    	String cloudp2pSaveFileGuideBuyDialogClickBuySvip = "cloudp2p_save_file_guide_buy_dialog_click_buy_svip"; // 点击购买超级vip

    	String cloudp2pSaveFileGuideBuyDialogClickUpgradeSvip = "cloudp2p_save_file_guide_buy_dialog_click_upgrade_svip"; // 点击升级到超级vip

    	/**
    	 * This is the same action as cloudp2pSaveFileGuide3BuyDialogCancel but a different string.
    	 * The cancel counts for the two dialogs therefore stay apart.
    	 */
    	String cloudp2pSaveFileGuideBuyDialogCancel = "cloudp2p_save_file_guide_buy_dialog_cancel"; // 点击"取消"

    	String cloudp2pSaveFileGuide3BuyDialogShow2= "cloudp2p_save_file_guide_3_buy_dialog_show_2"; // 保底传成功失败超2次
    	String cloudp2pSaveFileGuide3BuyDialogClickBuyVip = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_vip"; // 点击购买vip按钮
    	String cloudp2pSaveFileGuide3BuyDialogClickBuySvip = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_svip"; // 点击购买超级vip按钮
    	String cloudp2pSaveFileGuide3BuyDialogCancel = "cloudp2p_save_file_guide_3_buy_dialog_cancel"; // 点击"取消"
    	
    	String saveFileOverMaxLimitDialogShow = "save_file_over_max_limit_dialog_show";
    	String deleteLessThanLimit = "delete_less_than_limit";
        String offlineMagnetAllNum = "offline_magnet_all_num"; // 所有磁力链接数

    	/**
    	 * Together with the six keys after it, this splits magnet counts into buckets with edges
    	 * at 1200, 1400, 1600, 1800, 2000 and 2500. For example, a count of 1500 belongs under
    	 * magnet_num_over_1400_less_1600. Which bucket takes a count lying exactly on an edge is
    	 * decided by whoever picks the key, not here.
    	 */
    	String offlineMagnetNumLess1200 = "offline_magnet_num_less_1200"; // 小于1200的盘数

    	/**
    	 * Unlike the two keys above, this key and the bucket keys after it lack the offline_
    	 * prefix. Filtering recorded keys on "offline_magnet" finds only offline_magnet_all_num
    	 * and offline_magnet_num_less_1200.
    	 */
    	String magnetNumOver1200Less1400 = "magnet_num_over_1200_less_1400";

    	String magnetNumOver1400Less1600 = "magnet_num_over_1400_less_1600";
    	String magnetNumOver1600Less1800 = "magnet_num_over_1600_less_1800";
    	String magnetNumOver1800Less2000 = "magnet_num_over_1800_less_2000";
    	String magnetNumOver2000Less2500 = "magnet_num_over_2000_less_2500";
    	String magnetNumOver2500 = "magnet_num_over_2500";
        String wapSelfFileDownload = "wap_self_file_download";
        String wapSelfLinkDownload = "wap_self_link_download";
        String wapSelfLinkPlay = "wap_self_link_play";
    	String applicationOncreateLoginUser = "application_oncreate_login_user";
    	
        //P2P下载耗时统计
        String p2pStartCostTime = "p2p_start_cost_time";

        String useP2pDownloadTimes = "use_p2p_download_times";
        String noUseP2pDownloadTimes = "no_use_p2p_download_times";

    	//百度云P2P加速sdk初始化与退出
        String p2pSdkInitTimes = "p2p_sdk_init_times";

        String p2pSdkExitTimes = "p2p_sdk_exit_times";

        //版本更新相关统计
        String versionUpdateDialogShowTimes = "version_update_dialog_show_times";

        String clickVersionUpdateDialogCancel = "click_version_update_dialog_cancel";
        String clickVersionUpdateDialogOk = "click_version_update_dialog_ok";
        String versionForceUpdateTimes = "version_force_update_times";
        String versionUpdateDownloadSuccessTimes = "version_update_download_success_times";

        /**
         * The three download_fail_* keys that follow do not carry the version_update_ prefix.
         * Filtering on that prefix returns this key but misses them.
         */
        String versionUpdateDownloadFailDetail = "version_update_download_fail_detail";

        String downloadFailNetworkError = "download_fail_network_error";
        String downloadFailGetPathEmpty = "download_fail_get_path_empty";
        String downloadFailLocalFileNotExist = "download_fail_local_file_not_exist";

        //应用内活动页面统计
        String newsDetailBackClicked = "news_detail_back_clicked";

        /**
         * The _click and _clicked forms for the back key, close and refresh are distinct strings
         * and count separately. Swapping one form for the other moves entries to a different key.
         */
        String newsDetailPhoneBackKeyClick = "news_detail_phone_back_key_click";

        String newsDetailPhoneBackKeyClicked = "news_detail_phone_back_key_clicked";
        String newsDetailCloseClick = "news_detail_close_click";
        String newsDetailCloseClicked = "news_detail_close_clicked";
        String newsDetailRefreshClick = "news_detail_refresh_click";
        String newsDetailRefreshClicked = "news_detail_refresh_clicked";
        String newsDetailDestroyed = "news_detail_destroyed";

        /**
         * This is a separate key from news_detail_destroyed. Entries logged under one never appear
         * under the other.
         */
        String newsDetailDestroyedWithChannel = "news_detail_destroyed_with_channel";

        String newsFeedChannelError = "news_feed_channel_error";
        String newsFeedChannelSslError = "news_feed_channel_ssl_error";
        String newsFeedDetailError = "news_feed_detail_error";
        String newsFeedDetailSslError = "news_feed_detail_ssl_error";
        String newsFeedChannelLoadTime = "news_feed_channel_load_time";
        String newsFeedDetailLoadTime = "news_feed_detail_load_time";
        
        //手机清理
        String phoneCleanStartBaiduAppsearchApp = "phone_clean_start_baidu_appsearch_app";

        //动态插件
        String dynamicPluginSync = "dynamic_plugin_sync";

        String dynamicPluginDownload = "dynamic_plugin_download";
        String dynamicPluginInstall = "dynamic_plugin_install";
        String dynamicPluginExecute = "dynamic_plugin_execute";

        //新增的动态插件统计
        String dynamicPluginExecuteSuccessFromPlugin = "dynamic_plugin_execute_success_from_plugin";

        String dynamicPluginRemoteViewExecute = "dynamic_plugin_remote_view_execute";
        String dynamicPluginRemoteViewExecuteSuccess= "dynamic_plugin_remote_view_execute_success";
        
        String dynamicPluginSyncFailed = "dynamic_plugin_sync_failed";
        String dynamicPluginDownloadFailed = "dynamic_plugin_download_failed";
        String dynamicPluginInstallFailed = "dynamic_plugin_install_failed";

        /**
         * Delete, move, recycle-bin delete and recycle-bin restore each have a less-than key and a
         * more-than key. The delete less-than key is declared further up, next to
         * saveFileOverMaxLimitDialogShow, rather than beside this one.
         */
        String deleteMoreThanLimit = "delete_more_than_limit";

        String moveLessThanLimit = "move_less_than_limit";
        String moveMoreThanLimit = "move_more_than_limit";
        String deleteRecycleBinLessThanLimit = "delete_recycle_bin_less_than_limit";
        String deleteRecycleBinMoreThanLimit = "delete_recycle_bin_more_than_limit";
        String deleteRecycleBinFilesFailed = "delete_recycle_bin_files_failed";
        String restoreRecycleBinLessThanLimit = "restore_recycle_bin_less_than_limit";
        String restoreRecycleBinMoreThanLimit = "restore_recycle_bin_more_than_limit";
        String restoreRecycleBinFilesFailed = "restore_recycle_bin_files_failed";
        String fileManagerRequestOverflow = "file_manager_request_overflow";

        String netdiskDozeDialogShow = "netdisk_doze_dialog_show";
        
        String doubtHackingShowDialog = "doubt_hacking_show_dialog";
        String doubtHackingClickAppeal = "doubt_hacking_click_appeal";
        
		String quickSettingsCallLogBackup = "quick_settings_call_log_backup";
		String callogAutoBackupSuccessCount = "callog_auto_backup_success_count";
		String personalInfoShow = "personal_info_show";
		String personalInfoAvatarClick = "personal_info_avatar_click";
		String personalInfoNickNameClick = "personal_info_nick_name_click";
		String personalInfoVipItemClick = "personal_info_vip_item_click";
		String newsFeedChannelShow = "news_feed_channel_show";
		String newsSingleFeedClick = "news_single_feed_click";
		String newsDetailShowFromChannel = "news_detail_show_from_channel";
		String newsDetailShow = "news_detail_show";
		String newsFeedChannelTimeLength = "news_feed_channel_time_length";
		String newsDetailTimeLength = "news_detail_time_length";
		String newsDetailBackClick = "news_detail_back_click";
		
        /**
         * firstLoginAgreeStatCode, firstDownloadAgreeStatCode and statCode1001010110 all hold
         * "1001010110". An entry logged through any one of them lands under the same key and
         * cannot be told apart from the others by key. Giving one of them its own value is what
         * splits them.
         */
        String firstLoginAgreeStatCode = "1001010110"; // 首次登陆/初次可下载时弹窗出现后点“同意”

        String firstDownloadAgreeStatCode = "1001010110";


        String couponNotifyOverdueShowTime = "coupon_notify_overdue_show_time";
        String couponNotifyOverdueClickTime = "coupon_notify_overdue_click_time";
        String couponDialogOverdueShowTime = "coupon_dialog_overdue_show_time";
        String couponDialogOverdueClickOkTime = "coupon_dialog_overdue_click_ok_time";
        String couponDialogOverdueClickCloseTime = "coupon_dialog_overdue_click_close_time";
        String couponPayTipInvalid = "coupon_pay_tip_invalid";
        String couponPayTipOverdue = "coupon_pay_tip_overdue";
        String couponPayTipAlreadyUsed = "coupon_pay_tip_already_used";
        
        String transformCouponNotifyOverdueShowTime = "transform_coupon_notify_overdue_show_time";
        String transformCouponDialogOverdueShowTime = "transform_coupon_dialog_overdue_show_time";
        String transformCouponAssistantShowTime = "transform_coupon_assistant_show_time";
        
        String conversationCouponShowTime = "conversation_coupon_show_time";
        String conversationCouponNotifyClickTime = "conversation_coupon_notify_click_time";
        String conversationCouponAssistantShowTime = "conversation_coupon_assistant_show_time";
        String conversationCouponAssistantClickTime = "conversation_coupon_assistant_click_time";

        String listIconShow = "list_icon_show";
        String listIconClick = "list_icon_click";
        String listIconCloseClick = "list_icon_close_click";
        String videoIconShow = "video_icon_show";
        String videoIconClick = "video_icon_click";
        String videoIconCloseClick = "video_icon_close_click";
        String imageIconShow = "image_icon_show";
        String imageIconClick = "image_icon_click";
        String imageIconCloseClick = "image_icon_close_click";

        //动态插件新增统计
        String dynamicPluginUninstallFailed = "dynamic_plugin_uninstall_failed";

        String dynamicPluginExecuteFailed = "dynamic_plugin_execute_failed";
        String dynamicPluginAutoDownload = "dynamic_plugin_auto_download";
        String dynamicPluginAutoInstall = "dynamic_plugin_auto_install";
        String dynamicPluginDownloadConfirmShow = "dynamic_plugin_download_confirm_show";
        String dynamicPluginDownloadConfirmOk = "dynamic_plugin_download_confirm_ok";
        String dynamicPluginDownloadConfirmCancel = "dynamic_plugin_download_confirm_cancel";

        //我的界面
        String personalInfoPage = "personal_info_page";

        //主界面
        String mainTabClicked = "main_tab_clicked";

        //我的文件
        String showFileListPage = "show_file_list_page";

        String showFileListItem = "show_file_list_item";
        String maxScrollListItem = "max_scroll_list_item";
        String appRecommendDownloadAppFinish = "app_recommend_download_app_finish";
        String enterAboutMe2 = "enter_about_me_2";
        String appRecommendInstallApp = "app_recommend_install_app";

        // 首页标准ios界面拉取失败量
        String statCode1003090010 = "1003090010"; // 首页我的网盘失败量

        /**
         * This holds a different value from statCode1003090010, even though both carry the same
         * note. They are two separate keys.
         */
        String statCode1003090020 = "1003090020"; // 首页我的网盘失败量

        String statCode1003090100 = "1003090100"; // 首页为你推荐失败量
        String statCode1003090110 = "1003090110"; // 首页为你推荐失败量

        // app礼包
        String statCode1004080010 = "1004080010"; // app列表接口

        String statCode1004080200 = "1004080200"; // 同声卡app列表接口
        String statCode1004080100 = "1004080100"; // 点击安装按钮
        String statCode1004080110 = "1004080110"; // 点击下载按钮

        // 图片预览高低清切换
        String statCode1001010010 = "1001010010"; // 图片预览网络请求高清图成功

        String statCode1001010100 = "1001010100"; // WAP 预览进入时选择高清图成功
        String statCode1001010110 = "1001010110"; // WAP 预览失败时点击切换高清图

        /**
         * The non-P2P error keys, video_smooth_not_p2p_play_error and
         * video_original_not_p2p_play_error, are declared later and count apart from these two.
         */
        String videoSmoothP2pPlayError = "video_smooth_p2p_play_error";

        String videoOriginalP2pPlayError = "video_original_p2p_play_error";
        String clickAppGameRankingStartButton = "click_app_game_ranking_start_button";
        String appGameRankingStartBaiduAppsearchApp = "app_game_ranking_start_baidu_appsearch_app";
        String downloadTabSecuritySacnClick = "download_tab_security_sacn_click";
        String downloadTabFileDownloadFinish = "download_tab_file_download_finish";
        String startSecurityScanByNotification = "start_security_scan_by_notification";

        String richmediaShareToWeixinQuan = "richmedia_share_to_weixin_quan";

        //照片，视频上传结果细分
        String photoFileSuccessAll = "photo_file_success_all";

        String photoFileFailAll = "photo_file_fail_all";
        String videoFileSuccessAll = "video_file_success_all";
        String videoFileFailAll = "video_file_fail_all";
        
        String appAutoBackupOpen = "app_auto_backup_open";
        String appAutoBackupClose = "app_auto_backup_close";
        
        String appAutoBackup = "app_auto_backup";
        String appBackupButtonClick = "app_backup_button_click";
        String appRestoreButtonClick = "app_restore_button_click";
        String fileBackupSuccessAll = "file_backup_success_all";
        String fileBackupFailAll = "file_backup_fail_all";
        
        String backupListInstallButtonClick = "backup_list_install_button_click";
        String backupListInstallAllButtonClick = "backup_list_install_all_button_click";
        String backupListEnsureInstallAll = "backup_list_ensure_install_all";
        String viewBackupListCount = "view_backup_list_count";
        
        String appbackupFailedDescClick = "appbackup_failed_desc_click";
        String appbackupFailedDlgButtonClick = "appbackup_failed_dlg_button_click";
        String playVideoInitTimeUsed = "play_video_init_time_used"; // 进入视频页面初始化耗时
        String bannerCouponShow = "banner_coupon_show"; // 优惠券banner显示
        String iconCouponShow = "icon_coupon_show"; // 优惠券图标显示统计
        
        String safeBoxActivityShow = "safe_box_activity_show";
        String safeBoxUploadFileSuccess = "safe_box_upload_file_success";
        String safeBoxUploadFileFailed = "safe_box_upload_file_failed";
        String safeBoxCreateFolder = "safe_box_create_folder";
        String safeBoxSortFile = "safe_box_sort_file";
        String safeBoxLockByUser = "safe_box_lock_by_user";
        String safeBoxModifyPassword = "safe_box_modify_password";
        String safeBoxForgetPasswordInLock = "safe_box_forget_password_in_lock";
        String safeBoxForgetPasswordInSetting = "safe_box_forget_password_in_setting";
        String safeBoxDownloadFileSuccess = "safe_box_download_file_success";
        String safeBoxDownloadFileFailed = "safe_box_download_file_failed";
        String safeBoxDeleteFile = "safe_box_delete_file";
        String moveFileInSafeBox = "move_file_in_safe_box";
        String moveFileOutSafeBox = "move_file_out_safe_box";
        String moveFileInsideSafeBox = "move_file_inside_safe_box";
        String safeBoxRenameFile = "safe_box_rename_file";
        String safeBoxClickEntrance = "safe_box_click_entrance";
        
        /**
         * The non-P2P counterparts of these keys appear later (video_smooth_not_p2p_play,
         * smooth_not_p2p_video_shutter and the rest) as distinct strings.
         */
        String playVideoByP2p = "play_video_by_p2p";

        String videoSmoothP2pPlay = "video_smooth_p2p_play";
        String videoOriginalP2pPlay = "video_original_p2p_play";
        String smoothP2pVideoShutter = "smooth_p2p_video_shutter";
        String originalP2pVideoShutter = "original_p2p_video_shutter";
        
        String smoothVideoExitP2p = "smooth_video_exit_p2p";
        String originalVideoExitP2p = "original_video_exit_p2p";
        
        String cloudImageImagePreview = "cloud_image_image_preview";
        String cloudFileImagePreview = "cloud_file_image_preview";

        /**
         * cloud_image_page_duration and cloud_image_page_total_time are separate keys and not
         * aliases of each other.
         */
        String cloudImagePageDuration = "cloud_image_page_duration";

        String cloudImagePageTotalTime = "cloud_image_page_total_time";
        String enterCloudImagePage = "enter_cloud_image_page";

        /**
         * Three keys share the full_screen_image_load stem: the bare key, the _time key and the
         * _time_duration key. A prefix match on "full_screen_image_load" catches all three.
         */
        String fullScreenImageLoadTimeDuration = "full_screen_image_load_time_duration";

        String fullScreenImageLoadTime = "full_screen_image_load_time";
        String fullScreenImageLoad = "full_screen_image_load";
        String timelineScrollScreenCount = "timeline_scroll_screen_count";
        String playExitAnimateFinishPreview = "play_exit_animate_finish_preview";
        String dragSelectUserCount = "drag_select_user_count";
        String longClickToMultiChoiceState = "long_click_to_multi_choice_state";
        String allSelectAndDeleteClick = "all_select_and_delete_click";
        String videoPauseCloseClick = "video_pause_close_click";
        String videoPauseClick = "video_pause_click";
        String videoPauseShow = "video_pause_show";
        String openFileBy3rd = "open_file_by_3rd";
        String clickToPlayVideo = "click_to_play_video";
        
        String intoPlayAdStatus = "into_play_ad_status";
        String intoPlayOriginalVideoStatus = "into_play_original_video_status";
        String intoPlaySmoothVideoStatus = "into_play_smooth_video_status";
        String clickBackAdStatus = "click_back_ad_status";
        String clickUnmuteAdStatus = "click_unmute_ad_status";
        String clickMuteAdStatus = "click_mute_ad_status";
        String clickSkipAd = "click_skip_ad";
        String clickVideoToDetail = "click_video_to_detail";
        
        //应用备份统计
        String guideOpenAppBackup = "guide_open_app_backup";

        String guideRefuseAppBackup = "guide_refuse_app_backup";
        String quickSettingsAppBackupOpen = "quick_settings_app_backup_open";
        String appBackupFinishFileError = "app_backup_finish_file_error";
        String appBackupPermissionDlgOkButtonClick = "app_backup_permission_dlg_ok_button_click";
        
        
        String realNameCertificationShow = "real_name_certification_show";
        String realNameCertificationAutoClose = "real_name_certification_auto_close";
        
        String cloudImageGuideDialogShow = "cloud_image_guide_dialog_show";
        String cloudImageGuideDialogClick = "cloud_image_guide_dialog_click";
        String myNetdiskCategoryImageClick = "my_netdisk_category_image_click";
        
        String imageDetailDrawerShow = "image_detail_drawer_show";
        String imageDetailMoreLocation = "image_detail_more_location";
        String imageDetailMoreDate = "image_detail_more_date";
        String imageDetailMoreFolder = "image_detail_more_folder";
        
        String spaceRecycleDialogClick = "space_recycle_dialog_click";
        
        String timeLineScaleToDateView = "time_line_scale_to_date_view";
        String timeLineScaleToMonthView = "time_line_scale_to_month_view";
        String timelineOpenAlbumbackup = "timeline_open_albumbackup";
        
        String cloudImageDownloadClick = "cloud_image_download_click";
        String cloudImageShareClick = "cloud_image_share_click";
        String cloudImageDeleteClick = "cloud_image_delete_click";
        String cloudImageRenameClick = "cloud_image_rename_click";
        String cloudImageSelectAllClick = "cloud_image_select_all_click";
        String cloudImageLocationClick = "cloud_image_location_click";
        String timelineFastscrollerDraged = "timeline_fastscroller_draged";
        
        String clickModifyRelation = "click_modify_relation";
        String clickFollowButtonFromShareDirectory = "click_follow_button_from_share_directory";
        String clickDeleteFollowButtonFromShareDirectory = "click_delete_follow_button_from_share_directory";
        String clickShareDirectoryDetail = "click_share_directory_detail";
        String clickCancelShareDirectory = "click_cancel_share_directory";
        
        String changeDirTypeOperation = "change_dir_type_operation";
        String changeToBabyDirTypeOperation = "change_to_baby_dir_type_operation";
        String changeToTravelDirTypeOperation = "change_to_travel_dir_type_operation";
        String changeToPhotoDirTypeOperation = "change_to_photo_dir_type_operation";
        String changeToNormalDirTypeOperation = "change_to_normal_dir_type_operation";
        
        String showMarkMyselfGuide = "show_mark_myself_guide";
        String clickCloseMarkMyselfGuide = "click_close_mark_myself_guide";
        String clickFirstSixFaceInMarkMyselfGuide = "click_first_six_face_in_mark_myself_guide";
        String clickNonOfTheseInMarkMyselfGuide = "click_non_of_these_in_mark_myself_guide";
        String needMergeFaceInMarkMyselfGuide = "need_merge_face_in_mark_myself_guide";
        String markSingleFaceFailedInMarkMyselfGuide = "mark_single_face_failed_in_mark_myself_guide";
        String mergeFaceFailedInMarkMyselfGuide = "merge_face_failed_in_mark_myself_guide";
        
        String showMarkOtherGuide = "show_mark_other_guide";
        String clickCloseMarkOtherGuide = "click_close_mark_other_guide";
        String markFaceSuccessInMarkOtherGuide = "mark_face_success_in_mark_other_guide";
        String clickViewMarkedPersonsInMarkOtherGuide = "click_view_marked_persons_in_mark_other_guide";
        
        String personTimelineShareClick = "person_timeline_share_click";
        String personTimelineRemovePersonClick = "person_timeline_remove_person_click";
        String imagePreviewRemovePersonClick = "image_preview_remove_person_click";
        String personTimelineRemovePersonExceedLimit = "person_timeline_remove_person_exceed_limit";
        String personTimelineChangeCover = "person_timeline_change_cover";
        
        String clickAdDetailButton = "click_ad_detail_button";
        String getAdFail = "get_ad_fail";
        String playVideoAdFile = "play_video_ad_file";
        
        /**
         * These contain "p2p" inside "not_p2p". A plain substring match on "p2p" counts them
         * together with the P2P playback keys declared earlier. Matching on "not_p2p" is what
         * separates the two sets.
         */
        String smoothNotP2pVideoShutter = "smooth_not_p2p_video_shutter";

        String originalNotP2pVideoShutter = "original_not_p2p_video_shutter";
        String videoSmoothNotP2pPlayError = "video_smooth_not_p2p_play_error";
        String videoOriginalNotP2pPlayError = "video_original_not_p2p_play_error";
        String playSmoothVideoAdToVideoTimeUsed = "play_smooth_video_ad_to_video_time_used";
        String playOriginalVideoAdToVideoTimeUsed = "play_original_video_ad_to_video_time_used";
        String videoSmoothNotP2pPlay = "video_smooth_not_p2p_play";
        String videoOriginalNotP2pPlay = "video_original_not_p2p_play";
        String videoAdvertiseLoopTimes = "video_advertise_loop_times";
        String videoAdvertiseTimeout = "video_advertise_timeout";
        String videoAdvertiseTimeoutRetry = "video_advertise_timeout_retry";
        
        String imagePreviewFreeIsp = "image_preview_free_isp";
        String downloadFreeIsp = "download_free_isp";
        String uploadFreeIsp = "upload_free_isp";
        String sendShareDirLinkWithWeixin = "send_share_dir_link_with_weixin";
        String sendShareDirLink = "send_share_dir_link";
        
        String clickAddShareDirMember = "click_add_share_dir_member";
        String clickRemoveShareDirMember = "click_remove_share_dir_member";
        String clickAcceptShareDirMember = "click_accept_share_dir_member";
        String clickShareDirOperationLog = "click_share_dir_operation_log";
        String createShareDirectorySuccess = "create_share_directory_success";
        String clickMoveInShareDirectory = "click_move_in_share_directory";
        String clickCopyShareDirectory = "click_copy_share_directory";
        
        String clickGuideCreateBabyAlbum = "click_guide_create_baby_album";
        String clickGuideCloseCreateBabyAlbum = "click_guide_close_create_baby_album";
        String failGuideCreateDirBabyAlbum = "fail_guide_create_dir_baby_album";
        String failGuideCopyFileBabyAlbum = "fail_guide_copy_file_baby_album";
        String failGuideSwitchPropertyBabyAlbum = "fail_guide_switch_property_baby_album";
        String successCreateBabyAlbum = "success_create_baby_album";
        String showCreateBabyAlbumTotalTime = "show_create_baby_album_total_time";
        
        String showShareGuideNormalAlbum = "show_share_guide_normal_album";
        String showShareGuideBabyAlbum = "show_share_guide_baby_album";
        String showShareGuideTravelAlbum = "show_share_guide_travel_album";
        String clickOkShareGuideAlbum = "click_ok_share_guide_album";
        
        String cardAddVolumeGuideDialogShow = "card_add_volume_guide_dialog_show";
        String cardNewUserGuideDialogShow = "card_new_user_guide_dialog_show";
        String cardAddVolumeGuideDialogClickBtn = "card_add_volume_guide_dialog_click_btn";
        String startPackageFromAddVolumeGuide = "start_package_from_add_volume_guide";
        String addPackageSuccessFromAddVolumeGuide = "add_package_success_from_add_volume_guide";
        String cardPackageImportDialogOneShow = "card_package_import_dialog_one_show";
        String cardPackageImportDialogOneClickBtn = "card_package_import_dialog_one_click_btn";
        String cardPackageImportDialogThreeShow = "card_package_import_dialog_three_show";
        String cardPackageImportDialogThreeClickBtn = "card_package_import_dialog_three_click_btn";
        String startPackageFromImportGuide = "start_package_from_import_guide";
        String addPackageSuccessFromImportGuide = "add_package_success_from_import_guide";
        String cardListImportHeadGuideShow = "card_list_import_head_guide_show";
        String cardListImportHeadGuideClickConfirmBtn = "card_list_import_head_guide_click_confirm_btn";
        String cardListImportHeadGuideClickCloseBtn = "card_list_import_head_guide_click_close_btn";
        String cardListEmptyViewClickImportBtn = "card_list_empty_view_click_import_btn";
        
        String personTimelineMarkName = "person_timeline_mark_name";
        String personTimelineMarkRelation = "person_timeline_mark_relation";
        String personTimelineInviteClick = "person_timeline_invite_click";
        String propertyAlbum = "property_album";
        String markPersonNameClick = "mark_person_name_click";
        String markPersonRelationClick = "mark_person_relation_click";
        String markNameSelectMarkedPerson = "mark_name_select_marked_person";
        String mergePersonSucess = "merge_person_sucess";
        String mergePersonFailed = "merge_person_failed";
        String mergePersonDlgCancelClick = "merge_person_dlg_cancel_click";
        String markPersonNameUseSearch = "mark_person_name_use_search";
        String personTimelineTotalTime = "person_timeline_total_time";
        String personTimelineTime = "person_timeline_time";
        String imagePreviewTotalCount80 = "image_preview_total_count_80";

        /**
         * This is a separate key from photo_file_success_all. The _80 suffix makes it a different
         * string, so the two count independently, and the same holds for
         * image_preview_total_count_80 beside it.
         */
        String photoFileSuccessAll80 = "photo_file_success_all_80";
        
        String showGuideNewVersion = "show_guide_new_version";

        //我的网盘正常相册改版
        String showGuideAllNetdiskNormalAlbum = "show_guide_all_netdisk_normal_album";

        String clickGuideOkAllNetdiskNormalAlbum = "click_guide_ok_all_netdisk_normal_album";
        String clickGuideCloseAllNetdiskNormalAlbum = "click_guide_close_all_netdisk_normal_album";
        String failGuideAllNetdiskNormalAlbum = "fail_guide_all_netdisk_normal_album";

        String showGuideSubDirNormalAlbum = "show_guide_sub_dir_normal_album";
        String clickGuideOkSubDirNormalAlbum = "click_guide_ok_sub_dir_normal_album";
        String clickGuideCloseSubDirNormalAlbum = "click_guide_close_sub_dir_normal_album";

        String clickGuideAllNetdiskNormalAlbumFormSubDir = "click_guide_all_netdisk_normal_album_form_sub_dir";
        String clickGuideCloseAllNetdiskNormalAlbumFormSubDir = "click_guide_close_all_netdisk_normal_album_form_sub_dir";

        //宝宝相册
        String showGuideBabyAlbum = "show_guide_baby_album";

        //版本升卡
        String editCardFromAddBackKeyClick = "edit_card_from_add_back_key_click";

        String editCardFromAddConfirmClickBtn = "edit_card_from_add_confirm_click_btn";
        String editCardFromAddAddCardSuccess = "edit_card_from_add_add_card_success";
        String cardListItemClick = "card_list_item_click";
        String cardDetailShow = "card_detail_show";
        String cardDetailDeleteClickBtn = "card_detail_delete_click_btn";
        String cardDetailDownloadClickBtn = "card_detail_download_click_btn";
        String cardDetailMoveClickBtn = "card_detail_move_click_btn";
        String cardDetailCircularClick = "card_detail_circular_click";
        String cardListPullDownRefresh = "card_list_pull_down_refresh";
        String cardPreviewImageDownload = "card_preview_image_download";
        String cardListVerifyCardItemClick = "card_list_verify_card_item_click";
        String newVersionGuideDialogShow = "new_version_guide_dialog_show";
        String newVersionGuideDialogBackAndCloseClick = "new_version_guide_dialog_back_and_close_click";
        String newVersionGuideDialogConfirmBtnClick = "new_version_guide_dialog_confirm_btn_click";
        String addVolumeGuideDialogShowTime = "add_volume_guide_dialog_show_time";
        String importGuideDialogOneShowTime = "import_guide_dialog_one_show_time";
        String newUserGuideDialogShowTime = "new_user_guide_dialog_show_time";
        String newVersionGuideDialogShowTime = "new_version_guide_dialog_show_time";
        
        //证件管理
        String newImageDetailDrawerShow = "new_image_detail_drawer_show";

        /**
         * With the field above, these repeat the image_detail_* keys declared earlier, adding a
         * new_ prefix. Because image_detail_more_location is a suffix of
         * new_image_detail_more_location, matching on the end of a key catches both sets.
         */
        String newImageDetailMoreLocation = "new_image_detail_more_location";

        String newImageDetailMoreDate = "new_image_detail_more_date";
        String newImageDetailMoreFolder = "new_image_detail_more_folder";

        String imageDetailPersonClick = "image_detail_person_click";
        String imageDetailThingClick = "image_detail_thing_click";
        String cloudImageAllPersonClick = "cloud_image_all_person_click";
        
        String importingCardDialogShow = "importing_card_dialog_show";
        String importingCardDialogClickBtn = "importing_card_dialog_click_btn";
        String importCardSuccessCount = "import_card_success_count";
        
        String recognizeCardFromVerifyShow = "recognize_card_from_verify_show";
        String recognizeCardFromVerifyClickMoveBtn = "recognize_card_from_verify_click_move_btn";
        String recognizeCardFromVerifyClickNextBtn = "recognize_card_from_verify_click_next_btn";
        
        String editCardFromVerifyShow = "edit_card_from_verify_show";
        String editCardFromVerifyAddSuccess = "edit_card_from_verify_add_success";
        
        String cardPackageHeadViewClick = "card_package_head_view_click";
        String cardPackageListShow = "card_package_list_show";
        
        String secondPwdSetActivityShow = "second_pwd_set_activity_show";
        String secondPwdSetPasswordSuccess = "second_pwd_set_password_success";
        String secondPwdUnlockActivityShow = "second_pwd_unlock_activity_show";
        String secondPwdUnlockFailedByPassword = "second_pwd_unlock_failed_by_password";
        String secondPwdBackKeyClick = "second_pwd_back_key_click";
        
        String lockCardPackageByOverdue = "lock_card_package_by_overdue";
        String cardListAddCardClickBtn = "card_list_add_card_click_btn";
        String cardListEmptyViewAddClickBtn = "card_list_empty_view_add_click_btn";
        
        String cardTypeListShow = "card_type_list_show";
        String recognizeCardFromAddShow = "recognize_card_from_add_show";
        String recognizeCardAddImage = "recognize_card_add_image";
        String addImageFromCamera = "add_image_from_camera";
        String addImageFromGallery = "add_image_from_gallery";
        String addImageFromNetdisk = "add_image_from_netdisk";
        String recognizeCardFromAddNextClickBtn = "recognize_card_from_add_next_click_btn";
        
        String editCardFromAddShow = "edit_card_from_add_show";
        
        //相册
        String enterDetailPageByClickAlbumCover = "enter_detail_page_by_click_album_cover";

        String cloudAndPropertyAlbumPreviewCount80 = "cloud_and_property_album_preview_count_80";
        String babyAlbumPreviewCount = "baby_album_preview_count";
        String travelAlbumPreviewCount = "travel_album_preview_count";
        String normalAlbumPreviewCount = "normal_album_preview_count";
        
        String normalAlbumManualUploadCount = "normal_album_manual_upload_count";
        String babyAlbumManualUploadCount = "baby_album_manual_upload_count";
        String travelAlbumManualUploadCount = "travel_album_manual_upload_count";
        String netdiskRootPathManualUploadCount = "netdisk_root_path_manual_upload_count";
        
        String netdiskFileOperateCopyClick = "netdisk_file_operate_copy_click";

        /**
         * This key and the six after it end in _80. Each is separate from any unsuffixed key with
         * the same stem.
         */
        String cloudImageOperateDeleteClick80 = "cloud_image_operate_delete_click_80";

        String cloudImageOperateMoveClick80 = "cloud_image_operate_move_click_80";
        String cloudImageOperateCopyClick80 = "cloud_image_operate_copy_click_80";
        String cloudImageOperateMoveToSafeBoxClick80 = "cloud_image_operate_move_to_safe_box_click_80";
        String cloudImageOperateRenameClick80 = "cloud_image_operate_rename_click_80";
        String cloudImageOperateDownloadClick80 = "cloud_image_operate_download_click_80";
        String cloudImageOperateShareClick80 = "cloud_image_operate_share_click_80";
        
        /**
         * Each album type has a _total_time key and a _time key. The normal-album pair is
         * normaAlbumTotalTime with "norma_album_total_time" and normalAlbumTime with
         * "normal_album_time". A lookup on the stem "normal_album_" picks up only the second of
         * these.
         */
        String propertyAlbumTotalTime = "property_album_total_time";

        String propertyAlbumTime = "property_album_time";
        String babyAlbumTotalTime = "baby_album_total_time";
        String babyAlbumTime = "baby_album_time";
        String travelAlbumTotalTime = "travel_album_total_time";
        String travelAlbumTime = "travel_album_time";
        String normaAlbumTotalTime = "norma_album_total_time";
        String normalAlbumTime = "normal_album_time";
        
        //分类识别
        String showApplyRecognitionView = "show_apply_recognition_view";

        String cloudImagePersonClick = "cloud_image_person_click";
        String cloudImagePersonClickDistribution = "cloud_image_person_click_distribution";
        String propertyAlbumAllPersonClick = "property_album_all_person_click";
        String propertyAlbumPersonClick = "property_album_person_click";
        String propertyAlbumPersonClickDistribution = "property_album_person_click_distribution";
        String cloudImageClassificationTabClick = "cloud_image_classification_tab_click";
        String propertyAlbumClassificationTabClick = "property_album_classification_tab_click";
        String propertyAlbumLatestImageTabClick = "property_album_latest_image_tab_click";
        String babyAlbumClassificationClick = "baby_album_classification_click";
        String travelAlbumClassificationClick = "travel_album_classification_click";
        String classificationThingClick = "classification_thing_click";

        /**
         * These fields are named ...Value rather than after an event. "all" is the only string in
         * this list that has no underscore.
         */
        String allCategoryValue = "all";

        String imageCategory = "image_category";
        String normalAlbumValue = "normal_album";
        String sharedDirectoryValue = "shared_directory";
        String classificationThingsTimelinePreview = "classification_things_timeline_preview";
        String classificationThingsTimelineRemoveTag = "classification_things_timeline_remove_tag";
        String classificationThingsPreviewRemoveTag = "classification_things_preview_remove_tag";
        String classificationLocationClick = "classification_location_click";
        String classificationAllLocationClick = "classification_all_location_click";
        String allLocationItemClick = "all_location_item_click";
        
        //亲情账户
        String enterPropertyAlbumCount = "enter_property_album_count";

        String enterBabyAlbumCount = "enter_baby_album_count";
        String enterTravelAlbumCount = "enter_travel_album_count";
        String enterNormalAlbumCount = "enter_normal_album_count";
        String albumPropertyClick = "album_property_click";
        String enterSharedToMePropertyAlbumCount = "enter_shared_to_me_property_album_count";
        String clickSharedToMePropertyAlbumClassification = "click_shared_to_me_property_album_classification";
        String clickSharedToMePersonAll = "click_shared_to_me_person_all";
        String clickSharedToMePerson = "click_shared_to_me_person";
        String clickSharedToPersonTimelineInvite = "click_shared_to_person_timeline_invite";
        
        //旅行时光
        String travelAlbumCoverClickCount = "travel_album_cover_click_count";
        
        //宝宝时光
        String babyAlbumCoverClickCount = "baby_album_cover_click_count";
        
        //共享目录P1
        String createShareDirectoryFailedCount = "create_share_directory_failed_count";
        
        //搜索P1
        String searchBoxClickCount = "search_box_click_count";
        
        //任务中心P1
        String missionCenterClickCount = "mission_center_click_count";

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

        /**
         * 文档预览-界面切换-输页码切页
         */
        String documentPageFlipModeFlipByInputPageNumber = "document_page_flip_mode_flip_by_input_page_number";

        /**
         * 文档预览-点击编辑
         */
        String documentPageClickEdit = "document_page_click_edit";

        /**
         * 文档预览-点击播放
         */
        String documentPageClickPlay = "document_page_click_play";

        /**
         * 文档预览-点击转存到网盘
         */
        String documentPageClickSaveToNetdisk = "document_page_click_save_to_netdisk";

        /**
         * 文档预览-点击转存到网盘成功
         */
        String documentPageClickSaveToNetdiskSucceed = "document_page_click_save_to_netdisk_SUCCEED";

        /**
         * 硬件升级弹框-点击确认
         */
        String hardwareUpgradeDialogYesClick = "hardware_upgrade_dialog_yes_click";

        /**
         * 硬件升级弹框-点击拒绝
         */
        String hardwareUpgradeDialogNoClick = "hardware_upgrade_dialog_no_click";

        /**
         * PDF引导购买页面展示
         */
        String pdfPayGuidePageShown = "pdf_pay_guide_page_shown";

        /**
         * PDF引导购买页面-支付按钮点击
         */
        String pdfPayGuidePagePayBtnClick = "pdf_pay_guide_page_pay_btn_click";

        /**
         * PDF引导购买页面-试用按钮点击
         */
        String pdfPayGuidePageTrialBtnClick = "pdf_pay_guide_page_trial_btn_click";

        /**
         * PDF引导购买页面-关闭按钮点击
         */
        String pdfPayGuidePageCloseBtnClick = "pdf_pay_guide_page_close_btn_click";

        /**
         * PDF转Word入口-曝光量（含文档类型）
         */
        String pdfToWordEnterShow = "pdf_to_word_enter_show";

        /**
         * PDF转Word入口-点击量（含文档类型）
         */
        String pdfToWordEnterClick = "pdf_to_word_enter_click";

        /**
         * PDF转Word产品首次进入弹窗展示
         */
        String pdfToAutoDialogShow = "pdf_to_auto_dialog_show";

        /**
         * PDF转Word产品首次进入弹窗同意
         */
        String pdfToAutoDialogShowAgree = "pdf_to_auto_dialog_show_agree";

        /**
         * PDF转Word产品首次进入弹窗拒绝
         */
        String pdfToAutoDialogShowUnagree = "pdf_to_auto_dialog_show_unagree";

        /**
         * PDF转Word正在转换弹窗展示
         */
        String pdfToProgressingShow = "pdf_to_progressing_show";

        /**
         * PDF转Word正在转换弹窗，空白区域点击量
         */
        String pdfToProgressingShowBgClick = "pdf_to_progressing_show_bg_click";

        /**
         * PDF转Word正在转换弹窗，取消点击次数
         */
        String pdfToProgressingShowCancelClick = "pdf_to_progressing_show_cancel_click";

        /**
         * PDF转Word正在转换弹窗，取消点击次数选是（放弃转换）
         */
        String pdfToProgressingShowCancelClickYes = "pdf_to_progressing_show_cancel_click_yes";

        /**
         * PDF转Word正在转换弹窗，取消点击次数选否（继续转换）
         */
        String pdfToProgressingShowCancelClickNo = "pdf_to_progressing_show_cancel_click_no";

        /**
         * PDF转Word转换成功弹窗展示
         */
        String pdfToWordSuccess = "pdf_to_word_success";

        /**
         * PDF转Word转换成功弹窗打开文档
         */
        String pdfToWordSuccessOpen = "pdf_to_word_success_open";

        /**
         * PDF转Word转换成功弹窗打开文档失败
         */
        String pdfToWordSuccessOpenFail = "pdf_to_word_success_open_fail";

        /**
         * PDF转Word转换失败弹窗展示
         */
        String pdfToWordFail = "pdf_to_word_fail";

        /**
         * PDF转Word转换失败弹窗重试
         */
        String pdfToWordFailRetry = "pdf_to_word_fail_retry";

        /**
         * PDF横屏展示
         */
        String pdfShowLandscape = "pdf_show_landscape";

        /**
         * PDF转Word处理中页面引导购买
         */
        String pdfProcessingWordBuy = "pdf_processing_word_buy";

        /**
         * PDF转Word处理中页面引导购买按钮
         */
        String pdfProcessingWordBuyClick = "pdf_processing_word_buy_click";

        /**
         * PDF转Word处理中页面引导购买按钮点击展示PDF转Word单次支付页点击PDF转Word1次购买
         */
        String pdfProcessingWordBuyClickPdftoword1 = "pdf_processing_word_buy_click_pdftoword1";

        /**
         * PDF转Word处理中页面引导购买按钮点击展示PDF转Word单次支付页点击PDF转Word5次购买
         */
        String pdfProcessingWordBuyClickPdftoword5 = "pdf_processing_word_buy_click_pdftoword5";

        /**
         * PDF转Word展示
         */
        String pdfToWordShow = "pdf_to_word_show";

        /**
         * 文件预览-点击取消加载
         */
        String filePreviewCancleLoadingClick = "file_preview_cancle_loading_click";

        /**
         * 文件预览-点击退回按钮触发量
         */
        String filePreviewBackClick = "file_preview_back_click";

        /**
         * 文件预览-流量环境预览量
         */
        String filePreviewFlowPreview = "file_preview_flow_preview";

        /**
         * 文件预览-wifi环境预览量
         */
        String filePreviewWifiPreview = "file_preview_wifi_preview";

        /**
         * 文档预览进入预览页面的量
         */
        String documentFilePreviewPageShow = "document_file_preview_page_show";

        /**
         * 文档类导航页，弹出详情页的量
         */
        String documentDetailShow = "document_detail_show";

        /**
         * 文档类导航页，点击详情页预览按钮量
         */
        String documentDetailShowPreview = "document_detail_show_preview";

        /**
         * 文档类导航页，点击详情页播放音频按钮量
         */
        String documentDetailShowAudioPlay = "document_detail_show_audio_play";

        /**
         * 文档类导航页，点击详情页目录按钮量
         */
        String documentDetailShowCategory = "document_detail_show_category";

        /**
         * 文档类导航页，点击详情页重命名按钮量
         */
        String documentDetailRename = "document_detail_rename";

        /**
         * 文档类导航页，详情页目录
         */
        String documentDetailDir = "document_detail_dir";

        /**
         *在详情页目录点击返回按钮指标
         */
        String documentDetailDirBack = "document_detail_dir_back";

        /**
         *在详情页目录点击关闭按钮指标
         */
        String documentDetailDirClose = "document_detail_dir_close";

        /**
         * 服务页条目点击
         */
        String servicePageItemClick = "service_page_item_click";

        /**
         * 服务页条目展示
         */
        String servicePageItemDisplay = "service_page_item_display";

        /**
         * This run of album keys uses trailing notes instead of doc comments. In each one the
         * value is the field name written in lower snake_case. Only the value is visible outside
         * the source, so renaming a field is safe, but editing a value changes what every caller
         * emits.
         */
        String albumEnterImageLibraryTab = "album_enter_image_library_tab";// 进入图库tab

        String clickAlbumChangeSortButton = "click_album_change_sort_button";// 切换排序

        /**
         * Per its note, this is the detailed counterpart of clickAlbumChangeSortButton above. It
         * has its own value, so the coarse and the detailed sort actions never fall under one key.
         */
        String clickTimelineSortType = "click_timeline_sort_type";// 详细的切换排序

        /**
         * Covers the hide-or-show toggle as a whole. clickAlbumSectionHide two lines down covers
         * only the hide choice, under its own key.
         */
        String clickSectionHideOrShow = "click_section_hide_or_show";// 点击部分隐藏或显示

        String clickAlbumMaskItem = "click_album_mask_item";// 点击对应的部分
        String clickAlbumSectionHide = "click_album_section_hide";// 点击隐藏部分
        String clickOnlyShowImage = "click_only_show_image";// 只显示图片
        String clickOnlyShowVideo = "click_only_show_video";// 只显示视频

        /**
         * Forms a show/click pair with clickTimelineSortType. The "show_" and "click_" prefixes
         * keep display and tap under separate keys.
         */
        String showTimelineSortType = "show_timeline_sort_type";// 时间线排序方式展示

        /**
         * 硬件升级弹框展示量
         */
        String showHardwareUpgradeDialogCount = "show_hardware_upgrade_dialog_count";

        /**
         * This is the first of several keys with the "share_send_" prefix. More with the same
         * prefix follow at shareSendAddFile further down. Nothing groups them apart from the
         * shared prefix.
         */
        String shareSendClickDeleteFile = "share_send_click_delete_file"; // 删除共享文件

        /**
         * Records starting a share with a specific person. It is kept apart from choosing a file
         * on the next line.
         */
        String shareSendClickSendFriend = "share_send_click_send_friend"; // 向某人发起共享

        String shareSendClickChoseFile = "share_send_click_chose_file"; // 共享内容里选择文件

        /**
         * The "share_tips_head_" prefix marks the header prompt. The next five keys use
         * "share_tips_dialog_" for the popup, so the two surfaces stay on separate keys.
         */
        String shareTipsHeadClickCancelShare = "share_tips_head_click_cancel_share"; // 共享提示框点击取消共享

        /**
         * The display key for the tips popup. The four keys after it are the choices offered
         * inside that popup, each on its own key.
         */
        String shareTipsDialogShow = "share_tips_dialog_show"; // 共享tips弹出

        /**
         * The "not notice me" choice has its own key, separate from continue, close and manage.
         * This keeps each exit from the popup apart.
         */
        String shareTipsDialogNotNoticeMe = "share_tips_dialog_not_notice_me"; // 共享tips点击不再提示

        String shareTipsDialogContinueShare = "share_tips_dialog_continue_share"; // 共享tips点击继续共享
        String shareTipsDialogClose = "share_tips_dialog_close"; // 共享tips点击关闭
        String shareTipsDialogManageShare = "share_tips_dialog_manage_share"; // 共享tips点击管理共享

        /**
         * This starts four keys for actions on a share the user joined. Together they cover
         * download, save, view detail and quit.
         */
        String myJoinedShareDownload = "my_joined_share_download"; // 我参与的分享-下载

        String myJoinedShareSaveToNetdisk = "my_joined_share_save_to_netdisk"; // 我参与的分享-保存到网盘
        String myJoinedShareViewDetail = "my_joined_share_view_detail"; // 我参与的分享-查看详情
        String myJoinedShareQuit = "my_joined_share_quit"; // 我参与的分享-退出分享

        /**
         * The value ends in "_diplay" and the field name matches it. Callers see only the value,
         * so any change has to keep the two in step.
         */
        String shareDialogPeriodSettingDiplay = "share_dialog_period_setting_diplay"; // 分享对话框有效期显示

        /**
         * Forms a pair with the next line. The modify action and its success are on separate keys,
         * so a tap that does not end in success is still recorded.
         */
        String shareDetailPeriodModifyClick = "share_detail_period_modify_click"; // 分享详情页，修改有效期操作

        /**
         * Records only success. The modify key on the line above records every tap, whatever the
         * outcome.
         */
        String shareDetailPeriodModifySuccess = "share_detail_period_modify_success"; // 分享详情页，修改有效期成功

        /**
         * This starts a run of keys with the "share_panel_c2c_release_" prefix. The release tap is
         * followed by the prompts and the limit dialog that can come after it.
         */
        String sharePanelC2cReleaseClick = "share_panel_c2c_release_click"; // 分享dialog c2c发布操作

        /**
         * The three toast keys that start here differ only in their middle word: all_support,
         * size_limit and singer_support. Each prompt therefore has its own key.
         */
        String sharePanelC2cReleaseAllSupportToast = "share_panel_c2c_release_all_support_toast"; // c2c发布全部支持提示

        String sharePanelC2cReleaseSizeLimitToast = "share_panel_c2c_release_size_limit_toast"; // c2c发布大小限制提示
        String sharePanelC2cReleaseSingerSupportToast = "share_panel_c2c_release_singer_support_toast"; // c2c发布单选支持提示

        /**
         * Records the limit dialog, as opposed to the size-limit toast two lines up. A dialog and
         * a toast are never counted under one key.
         */
        String sharePanelC2cReleaseLimitDialog = "share_panel_c2c_release_limit_dialog"; // c2c发布限制弹窗

        /**
         * The value keeps "manger" exactly as the field name does. Any lookup by text must use
         * this spelling.
         */
        String myTabC2cMangerClick = "my_tab_c2c_manger_click"; //我tab点击C2c管理

        /**
         * Opens the password-input group for PDFs. pdfInputPasswordClickCancelCount comes after
         * the two digit values, and pdfInputPasswordSuccessCount is further down. All three end in
         * "_count" as part of the value.
         */
        String pdfShowInputPasswordDialogCount = "pdf_show_input_password_dialog_count"; // 展示输入密码弹框的量

        /**
         * Unlike the fields around it, this value and the next one are bare digits rather than
         * snake_case event names. They have the same String type as the keys, so the compiler will
         * not stop one from being passed where a key is expected.
         */
        String valueOne = "1";

        /**
         * This is the second of the two digit values. It sits between the password-dialog keys,
         * but it is not itself a key.
         */
        String valueTwo = "2";

        /**
         * Belongs to the same password-input group as pdfShowInputPasswordDialogCount. It is
         * separated from that key only by the two digit values.
         */
        String pdfInputPasswordClickCancelCount = "pdf_input_password_click_cancel_count"; // 输入密码点击取消

        /**
         * This starts three keys with the "free_file_backup_" prefix. They differ by what follows
         * the prefix: plain count, checked count and file count.
         */
        String freeFileBackupCount = "free_file_backup_count"; // 免费文件备份量

        /**
         * Per its note, this records the checked state of the free backup option. It is kept apart
         * from the plain backup count on the line above.
         */
        String freeFileBackupCheckedCount = "free_file_backup_checked_count"; // 免费文件备份勾选量

        /**
         * Per its note, this measures a number of files rather than a number of actions. That is
         * why it has its own key instead of sharing one with the backup count.
         */
        String freeFileBackupFileCount = "free_file_backup_file_count";// 免费文件备份文件数

        /**
         * Forms a pair with the next line. The tab and the popup are separate places where
         * document upload is shown.
         */
        String documentUploadTabShow = "document_upload_tab_show"; // 文档上传Tab展示量

        /**
         * The two click keys further down, for all documents and for documents not yet uploaded,
         * are choices inside this popup.
         */
        String documentUploadDialogShow = "document_upload_dialog_show"; // 文档上传弹窗展示量

        /**
         * This starts the novel keys. The prefix tells the reader apart: "novel_" for the online
         * reader, "local_novel_" for the local reader and "share_novel_" for the shared reader.
         */
        String novelSaveInNetdisk = "novel_save_in_netdisk";// 小说在线阅读器，点击保存到网盘

        String localNovelAddInShelf = "local_novel_add_in_shelf";// 小说本地阅读器，点击加入书架

        /**
         * The "_of_toast" suffix separates adding to the shelf from the toast from adding it from
         * the plain button on the line above. The same holds for the shared-reader pair below.
         */
        String localNovelAddInShelfOfToast = "local_novel_add_in_shelf_of_toast"; // 小说本地阅读器，点击toast加入书架

        /**
         * Records adding to the shelf from the shared reader. It is distinct from both the online
         * and local reader keys above.
         */
        String shareNovelAddInShelf = "share_novel_add_in_shelf"; // 小说分享阅读器，点击加入书架

        /**
         * Mirrors localNovelAddInShelfOfToast for the shared reader. The only difference between
         * the two is the prefix.
         */
        String shareNovelAddInShelfOfToast = "share_novel_add_in_shelf_of_toast"; // 小说分享阅读器，点击toast加入书架

        /**
         * These two clicks come from the popup counted by documentUploadDialogShow. Their values
         * add "_all_files_click" and "_unupload_click" to the "document_upload_dialog_" prefix.
         */
        String documentUploadDialogAllFilesClick = "document_upload_dialog_all_files_click"; // 弹窗点击所有文档

        /**
         * Records choosing documents not yet uploaded. The line above records choosing all
         * documents.
         */
        String documentUploadDialogUnuploadClick = "document_upload_dialog_unupload_click"; // 弹窗点击未上传文档

        /**
         * Records a cancelled document open. It has its own key, separate from the document_page_
         * click keys at the top of the interface.
         */
        String documentPageOpenCancel = "document_page_open_cancel"; // 文档打开取消

        /**
         * This starts three keys for the header guide of the share list. One key is kept per
         * target, so each entry can be told apart.
         */
        String shareListGuideOwnShareClick = "share_list_guide_own_share_click"; // 头部引导的点击"我的分享"

        String shareListGuideJoinedShareClick = "share_list_guide_joined_share_click"; // 头部引导的点击"我参与的分享"

        /**
         * Records the third header-guide target. Its value ends in "_click" like the other two.
         */
        String shareListGuideTransferHelperClick = "share_list_guide_transfer_helper_click"; // 头部引导的点击"转存精灵"

        /**
         * Forms a show/click pair with the next line. The tip shown at the end of a document and a
         * tap on it use separate keys.
         */
        String documentEndTipShow = "document_end_tip_show"; // 文档划到尾部出现的次数

        /**
         * Records only taps. The line above records every appearance of the tip.
         */
        String documentEndTipClick = "document_end_tip_click"; // 划到尾部提示点击次数

        /**
         * Records only that a presentation file has notes, per the comment. This key is not tied
         * to any user action.
         */
        String documentPptHasNote = "document_ppt_has_note"; // ppt有备注

        /**
         * Records the display of document bookmarks. It shares the "document_page_" prefix with
         * the preview keys at the top of the interface.
         */
        String documentPageBookmarkShow = "document_page_bookmark_show"; // 文档书签展示


        /**
         * This starts the second "share_send_" group. Its keys, like the earlier ones, differ only
         * in the suffix after that prefix.
         */
        String shareSendAddFile = "share_send_add_file"; // 添加文件到分享中的次数

        String shareSendClickMenu = "share_send_click_menu"; // 升级分享中点击菜单的次数
        String shareSendClickFileDetail = "share_send_click_file_detail"; // 详情中点击文件的次数

        /**
         * "add_people" is a different suffix from the "send_friend" suffix in the earlier
         * share_send_ group. The two actions stay on separate keys.
         */
        String shareSendClickAddPeople = "share_send_click_add_people"; // 分享中点击添加成员的次数

        String shareSendClickShareDetail = "share_send_click_share_detail"; // 升级分享中点击分享详情的次数

        /**
         * Separate from shareTipsHeadClickCancelShare, which counts cancelling from the header
         * prompt rather than from inside the share.
         */
        String shareSendClickCancelShare = "share_send_click_cancel_share"; // 升级分享中点击取消分享的次数

        /**
         * 长图分享页面分享到网盘成功
         */
        String longPicShareDialogNetdiskSuccess = "long_pic_share_dialog_netdisk_success";

        /**
         * 长图分享页面QQ分享成功
         */
        String longPicShareDialogQqSuccess = "long_pic_share_dialog_qq_success";

        /**
         * 文档转换弹窗展示
         */
        String documentConversionPopShown = "document_conversion_pop_shown";

        /**
         * 文档转换弹窗条目点击
         */
        String documentConversionPopItemClick = "document_conversion_pop_item_click";

        /**
         * 批量生成长图成功页面展示量
         */
        String longPicSuccessPageShown = "long_pic_success_page_shown";

        /**
         * 批量生成长图成功页面单击生成长图预览
         */
        String longPicSuccessPageImagePreview = "long_pic_success_page_image_preview";

        /**
         * 批量生成长图成功页面点击保存到手机相册
         */
        String longPicSuccessPageSaveToLocal = "long_pic_success_page_save_to_local";

        /**
         * 批量生成长图成功页面点击分享
         */
        String longPicSuccessPageShare = "long_pic_success_page_share";

        /**
         * 入口简化，单菜单选项展示
         */
        String documentConversionSingleEntranceShown = "document_conversion_single_entrance_shown";

        /**
         * 入口简化，单菜单条目点击量
         */
        String documentConversionSingleEntranceClick = "document_conversion_single_entrance_click";

        /**
         *服务页文档Tab展示量
         */
        String serviceDocTabShow = "service_doc_tab_show";

        /**
         *编辑模式打开目录
         */
        String serviceDocEditModeOpenDir = "service_doc_edit_mode_open_dir";

        /**
         *标题栏更多点击量
         */
        String serviceDocTitleBarMoreClick = "service_doc_title_bar_more_click";

        /**
         *时间排序确定量
         */
        String serviceDocMoreSortTimeClick = "service_doc_more_sort_time_click";

        /**
         *名称排序确定量
         */
        String serviceDocMoreSortNameClick = "service_doc_more_sort_name_click";

        /**
         *多选操作量
         */
        String serviceDocMoreSelectFileClick = "service_doc_more_select_file_click";

        /**
         * PDF文档展示量
         */
        String pdfDocumentShow = "pdf_document_show";

        /**
         *  PDF文档展示-保存点击量
         */
        String pdfDocumentShowSaveClick = "pdf_document_show_save_click";

        /**
         *  PDF-转长图页面-选择页面的页数
         */
        String pdfToLongPicSelectPagesCount = "pdf_to_long_pic_select_pages_count";

        /**
         * PDF-转长图页面-选择页面的量
         */
        String pdfToLongPicSelectPageShowCount = "pdf_to_long_pic_select_page_show_count";

        /**
         * PDF-转长图页面-选择页面点击下一步的量
         */
        String pdfPageSelectNextStepClickCount = "pdf_page_select_next_step_click_count";

        /**
         * PDF-转长图页面-预览长图次数
         */
        String pdfPreviewLongPicCount = "pdf_preview_long_pic_count";

        /**
         * PDF-转长图页面-导出长图次数
         */
        String pdfPreviewExportLongPicClickCount = "pdf_preview_export_long_pic_click_count";

        /**
         * PDF-转长图页面-长图导出耗时
         */
        String pdfConvertLongPictureTime = "pdf_convert_long_picture_time";

        /**
         * 相册-上传本地媒体
         */
        String albumUploadLocalMedia = "album_upload_local_media";

        /**
         * 相册上传-展示业务引导
        */
        String albumUploadShowBusinessGuide = "album_upload_show_business_guide";

        /**
         * PDF输入密码成功量
         */
        String pdfInputPasswordSuccessCount = "pdf_input_password_success_count";

        /**
         * PDF展示编辑密码弹框的量
         */
        String pdfShowEditPasswordDialogCount = "pdf_show_edit_password_dialog_count";

        /**
         * PDF编辑密码点击取消的量
         */
        String pdfEditPasswordClickCancelCount = "pdf_edit_password_click_cancel_count";

        /**
         * PDF编辑密码成功量
         */
        String pdfEditPasswordSuccessCount = "pdf_edit_password_success_count";

        /**
         * 本地搜索耗时
         */
        String localSearchTime = "local_search_time";

        /**
         * 本地搜索无结果
         */
        String srhNoret = "srh_noret";

        /**
         * 本地搜索有结果
         */
        String srhHasret = "srh_hasret";

        /**
         * 本地搜索点击结果
         */
        String localSearchClickResult = "local_search_click_result";

        /**
         * PDF转Word卡券弹窗展示的次数
         */
        String showPdfToWordCouponDialogCount = "show_pdf_to_word_coupon_dialog_count";

        /**
         * PDF转Word卡券弹窗：点击‘购买卡券’
         */
        String showPdfToWordPurchaseCouponClick = "show_pdf_to_word_purchase_coupon_click";

        /**
         * PDF转Word卡券弹窗：点击‘购买SVIP’
         */
        String showPdfToWordPurchaseVipClick = "show_pdf_to_word_purchase_vip_click";

        /**
         * PDF转Word格式转换券展示次数
         */
        String pdfToWordFormatconversionCouponShow = "pdf_to_word_formatconversion_coupon_show";

        /**
         * PDF转Word格式转换券使用量
         */
        String pdfToWordFormatconversionCouponUse = "pdf_to_word_formatconversion_coupon_use";

        /**
         * PDF转Word格式转换券不使用量
         */
        String pdfToWordFormatconversionCouponUnuse = "pdf_to_word_formatconversion_coupon_unuse";

        /**
         * 转存链接成功弹窗显示量
         */
        String pdfToSaveLinkSuccessDialog = "pdf_to_save_link_success_dialog";

        /**
         * 转存链接成功弹窗点击量
         */
        String pdfToSaveLinkSuccessDialodClick = "pdf_to_save_link_success_dialod_click";

        /**
         * 转存成功弹窗曝光量
         */
        String pdfToSaveDocumentSuccessDialog = "pdf_to_save_document_success_dialog";

        /**
         * 转存成功弹窗点击量
         */
        String pdfToSaveDocumentSuccessDialogClick = "pdf_to_save_document_success_dialog_click";

        /**
         * 长图分享弹窗
         */
        String longPicShareDialog = "long_pic_share_dialog";

        /**
         * 长图分享页面微信好友分享
         */
        String longPicShareDialogWechat = "long_pic_share_dialog_wechat";

        /**
         * 长图分享页面新浪微博分享
         */
        String longPicShareDialogSina = "long_pic_share_dialog_sina";

        /**
         * 长图分享页面分享到网盘
         */
        String longPicShareDialogNetdisk = "long_pic_share_dialog_netdisk";

        /**
         * 长图分享页面QQ分享
         */
        String longPicShareDialogQq = "long_pic_share_dialog_qq";

        /**
         * 长图分享页面分享更多
         */
        String longPicShareDialogMore = "long_pic_share_dialog_more";

        /**
         * 长图分享页面微信好友分享成功
         */
        String longPicShareDialogWechatSuccess = "long_pic_share_dialog_wechat_success";

        /**
         * 长图分享页面新浪微博分享成功
         */
        String longPicShareDialogSinaSuccess = "long_pic_share_dialog_sina_success";

        /**
         * 打开自动播放视频
         */
        String openVideoAutoPlay = "open_video_auto_play";

        /**
         * 关闭自动播放视频
         */
        String closeVideoAutoPlay = "close_video_auto_play";

        /*
        *快捷开关显示量
         */
        String quickSettingsShow = "quick_settings_show";

        /*
        *快捷开关-第一次安装展示量
         */
        String quickSettingsNewInstallShow = "quick_settings_new_install_show";

        /*
        *快捷开关-覆盖安装展示量
         */
        String quickSettingsCoverInstallShow = "quick_settings_cover_install_show";

        /*
        *快捷开关照片与视频自动备份打开量
         */
        String quickSettingsPhotoOpen = "quick_settings_photo_open";

        /**
         * 快捷开关-压缩视频打开量
         */
        String quickSettingsVideoCompressOpen = "quick_settings_video_compress_open";

        /**
         * 快捷开关-原视频打开量
         */
        String quickSettingsVideoOriginOpen = "quick_settings_video_origin_open";

        /**
         * 快捷开关-微信文件打开量
         */
        String quickSettingsWechatFileOpen = "quick_settings_wechat_file_open";

        /**
         * 快捷开关-音频打开量
         */
        String quickSettingsAudioOpen = "quick_settings_audio_open";

        /**
         * 快捷开关-手机文件打开量
         */
        String quickSettingsFileOpen = "quick_settings_file_open";

        /**
         * 快捷开关-文档打开量
         */
        String quickSettingsDocOpen = "quick_settings_doc_open";

        /**
         *新版快捷开关显示量
         */
        String newQuickSettingsShow = "new_quick_settings_show";

        /**
         *新版快捷开关-第一次安装展示量
         */
        String newQuickSettingsNewInstallShow = "new_quick_settings_new_install_show";

        /**
         *新版快捷开关-覆盖安装展示量
         */
        String newQuickSettingsCoverInstallShow = "new_quick_settings_cover_install_show";

        /**
         *新版快捷开关照片与视频自动备份打开量
         */
        String newQuickSettingsPhotoOpen = "new_quick_settings_photo_open";

        /**
         * 新版快捷开关-压缩视频打开量
         */
        String newQuickSettingsVideoCompressOpen = "new_quick_settings_video_compress_open";

        /**
         * 新版快捷开关-原视频打开量
         */
        String newQuickSettingsVideoOriginOpen = "new_quick_settings_video_origin_open";

        /**
         * 新版快捷开关-微信文件打开量
         */
        String newQuickSettingsWechatFileOpen = "new_quick_settings_wechat_file_open";

        /**
         * 新版快捷开关-音频打开量
         */
        String newQuickSettingsAudioOpen = "new_quick_settings_audio_open";

        /**
         * 新版快捷开关-手机文件打开量
         */
        String newQuickSettingsFileOpen = "new_quick_settings_file_open";

        /**
         * 新版快捷开关-文档打开量
         */
        String newQuickSettingsDocOpen = "new_quick_settings_doc_open";

        /**
         * 新版快捷开关-跳过点击量
         */
        String newQuickSettingsSkipClick = "new_quick_settings_skip_click";

        /**
         * 新版快捷开关-确定点击量
         */
        String newQuickSettingsDoneClick = "new_quick_settings_done_click";

        /**
         * 相册-拉起一刻app
         */
        String albumLaunchYikeApp = "album_launch_yike_app";

        /**
         * 相册-打开下载一刻的wap页面
         */
        String albumOpenDownloadWapPage = "album_open_download_wap_page";

        /**
         * 图库一刻引导头部展示
         */
        String showImageLibYikeGuideHeader = "show_image_lib_yike_guide_header";

        /**
         * 图库一刻引导头部点击
         */
        String clickImageLibYikeGuideHeader = "click_image_lib_yike_guide_header";

        /**
         * 故事详情一刻引导展示
         */
        String showStoryDetailYikeGuide = "show_story_detail_yike_guide";

        /**
         * 故事详情-拉起一刻app
         */
        String storyDetailLaunchYikeApp = "story_detail_launch_yike_app";

        /**
         * 故事详情-打开下载wap页面
         */
        String storyDetailOpenDownloadWapPage = "story_detail_open_download_wap_page";

        /**
         * 故事列表引导卡片展示
         */
        String showStoryListGuideCard = "show_story_list_guide_card";

        /**
         * 故事列表-拉起一刻app
         */
        String storyListLaunchYikeApp = "story_list_launch_yike_app";

        /**
         * 故事列表-打开下载wap页面
         */
        String storyListOpenDownloadWapPage = "story_list_open_download_wap_page";

        /**
         * 相册备份引导展示
         */
        String albumBackupGuideShow = "album_backup_guide_show";

        /**
         * 相册备份引导开启点击
         */
        String albumBackupGuideOpenClick = "album_backup_guide_open_click";

        /**
         * 图片预览引导展示
         */
        String imagePreviewGuideShow = "image_preview_guide_show";

        /**
         * 图片预览引导点击
         */
        String imagePreviewGuideClick = "image_preview_guide_click";

        /**
         * 相册列表创建点击
         */
        String albumListCreateClick = "album_list_create_click";

        /**
         * 图库创建点击
         */
        String imageLibCreateClick = "image_lib_create_click";

        /**
         * album_action_timeline_scale_times
         * 相册时间线缩放次数
         */
        String albumActionTimelineScaleTimes = "album_action_timeline_scale_times";

        /**
         * album_loading_time
         * 相册首屏加载耗时
         */
        String albumLoadingTime = "album_loading_time";

        /**
         * PDF转长图，选择页面的返回点击量
         */
        String pdfSelectPageBackClickCount = "pdf_select_page_back_click_count";

        /**
         * PDF转长图，预览页面的返回点击量
         */
        String pdfPreviewPageBackClickCount = "pdf_preview_page_back_click_count";

        /**
         * titan成功
         */
        String titanSuccess = "titan_success";

        /**
         * titan失败
         */
        String titanFail = "titan_fail";

        /**
         * 分享链接已存在反馈
         */
        String shareLinkExistFeedback = "share_link_exist_feedback";

        /**
         * 分享链接反馈展示量
         */
        String showShareLinkFeedback = "show_share_link_feedback";

        /**
         * 分享链接反馈点击量
         */
        String clickShareLinkFeedback = "click_share_link_feedback";

        /**
         * 点击设置界面的消息提醒量
         */
        String clickSettingMessageEntry = "click_setting_message_entry";

        /**
         * 分享链接设置是否开启
         */
        String shareLinkSettingIsOpen = "share_link_setting_is_open";

        /**
         * 小程序选择分类文件点击量
         */
        String aiappsSelectCategoryFileClick = "aiapps_select_category_file_click";

        /**
         * 回收站顶部引导
         */
        String recycleBinTopGuide = "recycle_bin_top_guide";

        /**
         * 回收站底部提示引导展示量
         */
        String recycleBinBottomTipsGuidePreview = "recycle_bin_bottom_tips_guide_preview";

        /**
         * 回收站底部提示引导点击量
         */
        String recycleBinBottomTipsGuideClick = "recycle_bin_bottom_tips_guide_click";

        /**
         * 回收站底部引导
         */
        String recycleBinBottomGuide = "recycle_bin_bottom_guide";


        /**
         * 上传入口页面展示
         */
        String uploadEntryActivityShow = "upload_entry_activity_show";

        /**
         * 点击搜索
         */
        String clickSearch = "click_search";

        /**
         * qq分享小程序成功
         */
        String shareClickQqMiniProgramSucc = "share_click_qq_mini_program_succ";


        /**
         * qq分享小程序失败
         */
        String shareClickQqMiniProgramFaild = "share_click_qq_mini_program_faild";


        /**
         * qq分享小程序取消
         */
        String shareClickQqMiniProgramCancel = "share_click_qq_mini_program_cancel";


        /**
         * qq分享失败
         */
        String shareClickQqFaild = "share_click_qq_faild";


        /**
         * qq分享取消
         */
        String shareClickQqCancel = "share_click_qq_cancel";


        /**
         * qqwap分享
         */
        String shareClickQqWap = "share_click_qq_wap";


        /**
         * play_video_with_auto
         *
         * 开启自动播放下的播放指标
         *
         */
        String playVideoWithAuto = "play_video_with_auto";


        /**
         * play_video_with_close_auto
         *
         * 关闭自动播放下的播放指标
         */
        String playVideoWithCloseAuto = "play_video_with_close_auto";


        /**
         * ubc_show_share_file_settingpage
         *
         * 文件分享设置页展示-协作版本
         */
        String ubcShowShareFileSettingpage = "ubc_show_share_file_settingpage";

        /**
         * ubc_show_share_photo_settingpage
         *
         * 照片分享设置页展示-协作版本
         */
        String ubcShowSharePhotoSettingpage = "ubc_show_share_photo_settingpage";

        /**
         * ubc_click_share_settingpage_addmember
         *
         * 分享设置首页点击添加成员-协作版本
         */
        String ubcClickShareSettingpageAddmember = "ubc_click_share_settingpage_addmember";


        /**
         * ubc_click_share_settingpage_deletemember
         *
         * 分享设置首页点击删除成员-协作版本
         */
        String ubcClickShareSettingpageDeletemember ="ubc_click_share_settingpage_deletemember";


        /**
         * ubc_click_share_settingpage_operationlog
         *
         * 分享设置首页点击查看操作日志-协作版本
         */
        String ubcClickShareSettingpageOperationlog ="ubc_click_share_settingpage_operationlog";

        /**
         * ubc_click_share_settingpage_modifyname
         *
         * 分享设置首页点击分享名称修改-协作版本
         */
        String ubcClickShareSettingpageModifyname ="ubc_click_share_settingpage_modifyname";


        /**
         * ubc_click_share_settingpage_cancleshare
         *
         * 分享设置首页点击取消分享-协作版本
         */
        String ubcClickShareSettingpageCancleshare ="ubc_click_share_settingpage_cancleshare";


        /**
         * ubc_click_share_settingpage_quitshare
         *
         * 分享设置首页点击退出分享按钮-协作版本
         */
        String ubcClickShareSettingpageQuitshare ="ubc_click_share_settingpage_quitshare";


        /**
         * ubc_click_share_settingpage_moremember
         *
         * 分享设置首页点击更多成员按钮-协作版本
         */
        String ubcClickShareSettingpageMoremember ="ubc_click_share_settingpage_moremember";

        /**
         * ubc_click_share_morememberpage_addmember
         *
         * 更多成员页面点击添加成员-协作版本
         */
        String ubcClickSharemorememberpageAddmember ="ubc_click_share_morememberpage_addmember";

        /**
         * ubc_click_share_morememberpage_deletemember
         *
         * 更多成员页面点击删除成员-协作版本
         */
        String ubcClickSharemorememberpageDeletemember ="ubc_click_share_morememberpage_deletemember";

        /**
         * ubc_show_share_deletememberpage
         *
         * 展示删除成员页面-协作版本
         */
        String ubcShowShareDeletememberpage ="ubc_show_share_deletememberpage";


        /**
         * ubc_click_share_deletememberpage_delete
         *
         * 点击删除成员页面删除按钮-协作版本
         */
        String ubcClickShareDeletememberpageDelete ="ubc_click_share_deletememberpage_delete";

        /**
         *     "ubc_show_mycreateshare_file",文件页展示-协作版本
         */
        String ubcShowMycreateshareFile ="ubc_show_mycreateshare_file";

        /**
         * ubc_show_mycreateshare_file_empty
         *
         * 文件页空态页面展示-协作版本
         */
        String ubcShowMycreateshareFileEmpty ="ubc_show_mycreateshare_file_empty";


        /**
         * ubc_show_mycreateshare_photo
         *
         * 照片页展示-协作版本
         */
        String ubcShowMycreatesharePhoto ="ubc_show_mycreateshare_photo";

        /**
         * ubc_show_mycreateshare_photo_empty
         *
         * 照片页空态页面展示-协作版本
         */
        String ubcShowMycreatesharePhotoEmpty ="ubc_show_mycreateshare_photo_empty";


        /**
         * ubc_show_joinshare_file
         *
         * 文件页展示-协作版本
         */
        String ubcShowJoinshareFile ="ubc_show_joinshare_file";


        /**
         * ubc_show_joinshare_file_empty
         *
         * 文件页空态页面展示-协作版本
         */
        String ubcShowJoinshareFileEmpty ="ubc_show_joinshare_file_empty";

        /**
         * ubc_show_joinshare_photo
         *
         * 照片页展示-协作版本
         */
        String ubcShowJoinsharePhoto ="ubc_show_joinshare_photo";

        /**
         * ubc_show_joinshare_photo_empty
         *
         * 照片页空态展示-协作版本
         */
        String ubcShowJoinsharePhotoEmpty ="ubc_show_joinshare_photo_empty";


        /**
         * ubc_click_file_operationlog
         *
         * 文件快捷方式点击查看操作日志-协作版本
         */
        String ubcClickFileOperationlog = "ubc_click_file_operationlog";

        /**
         * ubc_click_file_addmember
         *
         * 文件快捷方式点击添加成员-协作版本
         * */
        String ubcClickFileAddmember ="ubc_click_file_addmember";


        /**
         * ubc_click_file_plus
         *
         * 文件快捷方式点击加号按钮-协作版本
         */
        String ubcClickFilePlus ="ubc_click_file_plus";


        /**
         * ubc_click_file_setting
         *
         * 文件快捷方式点击设置按钮-协作版本
         */
        String ubcClickFileSetting = "ubc_click_file_setting";

        /**
         * ubc_click_file_empty_add
         *
         * 文件空状态下的添加文件按钮-协作版本
         */
        String ubcClickFileEmptyAdd = "ubc_click_file_empty_add";


        /**
         *     "ubc_click_photo_operationlog",照片快捷方式点击查看操作日志-协作版本
         */
        String ubcClickPhotoOperationlog ="ubc_click_photo_operationlog";


        /**
         * ubc_click_photo_addmember
         *
         * 照片快捷方式点击添加成员-协作版本
         */
        String ubcClickPhotoAddmember = "ubc_click_photo_addmember";

        /**
         * ubc_click_photo_plus
         * 照片快捷方式点击加号按钮-协作版本
         */
        String ubcClickPhotoPlus = "ubc_click_photo_plus";

        /**
         * ubc_click_photo_setting
         *
         * 照片快捷方式点击设置按钮-协作版本
         */
        String ubcClickPhotoSetting ="ubc_click_photo_setting";

        /**
         * ubc_click_photo_empty_add
         * 照片空状态下的添加文件按钮-协作版本
         */
        String ubcClickPhotoEmptyAdd = "ubc_click_photo_empty_add";


        /**
         * ubc_show_mycreateshare
         * <p>
         * 我创建的分享默认页展示-协作版本
         */
        String ubcShowMycreateshare = "ubc_show_mycreateshare";

        /**
         * ubc_show_joinshare_empty
         *
         * 我参与的分享空态页面展示-协作版本
         */
        String ubcShowJoinshareEmpty = "ubc_show_joinshare_empty";

        /**
         * ubc_show_joinshare
         *
         * 我参与的分享默认页展示-协作版本
         */
        String ubcShowJoinshare = "ubc_show_joinshare";

        /**
         * ubc_click_mycreateshare_new
         *
         * 我创建的分享新建分享页按钮-协作版本
         */
        String ubcClickMycreateshareNew = "ubc_click_mycreateshare_new";

        /**
         * ubc_click_mycreateshare_newfile
         *
         * 我创建的分享新建分享页新分享按钮-协作版本
         */
        String ubcClickMycreateshareNewfile = "ubc_click_mycreateshare_newfile";

        /**
         * ubc_click_mycreateshare_newphoto
         *
         * 我创建的分享新建分享页新相册按钮-协作版本
         */
        String ubcClickMycreateshareNewphoto = "ubc_click_mycreateshare_newphoto";

        /**
         * ubc_click_mycreateshare_exist
         *
         * 我创建的分享新建分享页添加到原有分享按钮-协作版本
         */
        String ubcClickMycreateshareExist = "ubc_click_mycreateshare_exist";

        /**
         * ubc_show_mycreateshare_empty
         *
         * 我创建的分享空态页面展示-协作版本
         */
        String ubcShowMycreateshareEmpty = "ubc_show_mycreateshare_empty";

        /**
         * ubc_click_mycreateshare_empty_newfile
         *
         * 我创建的分享空态页新分享按钮-协作版本
         */
        String ubcClickMycreateshareEmptyNewfile = "ubc_click_mycreateshare_empty_newfile";

        /**
         * ubc_click_mycreateshare_empty_newphoto
         *
         * 我创建的分享空态页新相册按钮-协作版本
         */
        String ubcClickMycreateshareEmptyNewphoto = "ubc_click_mycreateshare_empty_newphoto";

        /**
         * ubc_click_mycreateshare_empty_exist
         *
         * 我创建的分享空态页添加到原有分享按钮-协作版本
         */
        String ubcClickMycreateshareEmptyExist = "ubc_click_mycreateshare_empty_exist";

        /**
         * ubc_show_newfile
         *
         * 新建文件分享展示-协作版本
         */
        String ubcShowNewfile = "ubc_show_newfile";

        /**
         * ubc_show_newphoto
         *
         * 新建照片分享展示-协作版本
         */
        String ubcShowNewphoto = "ubc_show_newphoto";

        /**
         * ubc_show_newfile_create
         *
         * 新建文件分享创建-协作版本
         */
        String ubcShowNewfileCreate = "ubc_show_newfile_create";

        /**
         * ubc_show_newphoto_create
         *
         * 新建照片分享创建-协作版本
         */
        String ubcShowNewphotoCreate = "ubc_show_newphoto_create";

        /**
         * ubc_show_file_uploadpage
         *
         * 新分享选择内容页展示-协作版本
         */
        String ubcShowFileUploadpage = "ubc_show_file_uploadpage";

        /**
         * ubc_click_file_uploadpage_clould
         *
         * 新分享选择内容页选择文件进入云盘-协作版本
         */
        String ubcClickFileUploadpageClould = "ubc_click_file_uploadpage_clould";

        /**
         * ubc_click_file_uploadpage_new
         *
         * 新分享选择内容页选择文件直接上传-协作版本
         */
        String ubcClickFileUploadpageNew = "ubc_click_file_uploadpage_new";

        /**
         * ubc_click_file_uploadpage_local
         *
         * 新分享选择内容页文件页点击本地-协作版本
         */
        String ubcClickFileUploadpageLocal = "ubc_click_file_uploadpage_local";

        /**
         * ubc_show_addfile_clouldpage
         *
         * 选择分享中的文件展示-协作版本
         */
        String ubcShowAddfileClouldpage = "ubc_show_addfile_clouldpage";

        /**
         * ubc_click_addfile_clouldpage_add
         *
         * 选择分享中的文件页面选中文件添加-协作版本
         */
        String ubcClickAddfileClouldpageAdd = "ubc_click_addfile_clouldpage_add";

        /**
         * ubc_show_photo_uploadpage
         *
         * 新分享选择内容照片页展示-协作版本
         */
        String ubcShowPhotoUploadpage = "ubc_show_photo_uploadpage";

        /**
         * ubc_click_photo_uploadpage_clould
         *
         * 新分享选择内容页照片页点击云盘-协作版本
         */
        String ubcClickPhotoUploadpageClould = "ubc_click_photo_uploadpage_clould";

        /**
         * ubc_click_photo_uploadpage_local
         *
         * 新分享选择内容页照片页点击本地-协作版本
         */
        String ubcClickPhotoUploadpageLocal = "ubc_click_photo_uploadpage_local";

        /**
         * ubc_show_addphoto_clouldpage
         *
         * 选择分享中的照片页面展示-协作版本
         */
        String ubcShowAddphotoClouldpage = "ubc_show_addphoto_clouldpage";

        /**
         * ubc_click_addphoto_clouldpage_add
         *
         * 选择分享中的照片页面选中文件添加-协作版本
         */
        String ubcClickAddphotoClouldpageAdd = "ubc_click_addphoto_clouldpage_add";

        /**
         * ubc_click_addpage_copy
         *
         * 新建分享/相册的弹窗点击复制到网盘-协作版本
         */
        String ubcClickAddpageCopy = "ubc_click_addpage_copy";

        /**
         * ubc_click_addpage_move
         *
         * 新建分享/相册的弹窗点击直接移动-协作版本
         */
        String ubcClickAddpageMove = "ubc_click_addpage_move";

        /**
         * ubc_show_create_space_noenough
         *
         * 新建并添加文件页面空间不足展示-协作版本
         */
        String ubcShowCreateSpaceNoenough = "ubc_show_create_space_noenough";

        /**
         * ubc_show_join_space_noenough
         *
         * 加入文件空间不足页面展示-协作版本
         */
        String ubcShowJoinSpaceNoenough = "ubc_show_join_space_noenough";

        /**
         * ubc_show_share_operationlogpage
         *
         * 分享操作日志页展示-协作版本
         */
        String ubcShowShareOperationlogpage = "ubc_show_share_operationlogpage";

        /**
         * ubc_play_Instructionalvideo
         *
         * 播放教学视频-协作版本
         */
        String ubcPlayInstructionalvideo = "ubc_play_Instructionalvideo";

        /**
         * ubc_click_mycreateshare_file
         *
         * 我创建的分享点击文件-协作版本
         */
        String ubcClickMycreateshareFile = "ubc_click_mycreateshare_file";

        /**
         * ubc_click_mycreateshare_photo
         *
         * 我创建的分享点击照片-协作版本
         */
        String ubcClickMycreatesharePhoto = "ubc_click_mycreateshare_photo";

        /**
         * ubc_click_share_sort
         *
         * 分享点击排序-协作版本
         */
        String ubcClickShareSort = "ubc_click_share_sort";

        /**
         * ubc_click_share_sort_time
         *
         * 分享按时间排序-协作版本
         */
        String ubcClickShareSortTime = "ubc_click_share_sort_time";

        /**
         * ubc_click_share_sort_name
         *
         * 分享按名称排序-协作版本
         */
        String ubcClickShareSortName = "ubc_click_share_sort_name";

        /**
         * ubc_click_share_file_more
         *
         * 分享文件点击更多-协作版本
         */
        String ubcClickShareFileMore = "ubc_click_share_file_more";

        /**
         * ubc_click_share_photo_more
         *
         * 分享照片点击更多-协作版本
         */
        String ubcClickSharePhotoMore = "ubc_click_share_photo_more";

        /**
         * 分享文件/照片更多菜单-文件详情-协作版本
         */
        String ubcClickShareFilephotoMoreFiledetails = "ubc_click_share_filephoto_more_filedetails";

        /**
         * 分享文件/照片更多菜单-添加成员-协作版本
         */
        String ubcClickShareFilephotoMoreAddmember = "ubc_click_share_filephoto_more_addmember";

        /**
         * 分享文件/照片更多菜单-分享详情-协作版本
         */
        String ubcClickShareFilephotoMoreSharedetails = "ubc_click_share_filephoto_more_sharedetails";

        /**
         * 分享文件/照片更多菜单-取消-协作版本
         */
        String ubcClickShareFilephotoMoreCancle = "ubc_click_share_filephoto_more_cancle";

        /**
         * 分享文件/照片更多菜单-删除-协作版本
         */
        String ubcClickShareFilephotoMoreDelete = "ubc_click_share_filephoto_more_delete";

        /**
         * 分享文件/照片更多菜单-下载-协作版本
         */
        String ubcClickShareFilephotoMoreDownload = "ubc_click_share_filephoto_more_download";

        /**
         * 分享文件/照片更多菜单-保存-协作版本
         */
        String ubcClickShareFilephotoMoreSave = "ubc_click_share_filephoto_more_save";

        /**
         * 分享文件/照片更多菜单-分享详情2-协作版本
         */
        String ubcClickShareFilephotoMoreSharedetails2 = "ubc_click_share_filephoto_more_sharedetails2";

        /**
         * 分享文件/照片更多菜单-退出-协作版本
         */
        String ubcClickShareFilephotoMoreQuit = "ubc_click_share_filephoto_more_quit";

        /**
         * 点击进入分享目录
         */
        String clickIntoShareDirectory = "click_into_share_directory";

        /**
         * 书架底部进入在线书架
         */
        String novelShelfBottomGotoOnlineShelf = "novel_shelf_bottom_goto_online_shelf";

        /**
        *书架-更多-进入在线书架
        */
        String novelShelfShowMoreGotoOnlineShelf = "novel_shelf_show_more_goto_online_shelf";

        /**
        *书架-滑动-进入在线书架
        */
        String novelShelfSlideGotoOnlineShelf = "novel_shelf_slide_goto_online_shelf";

        /**
        *书架点击推荐书籍
        */
        String novelShelfClickSugBook = "novel_shelf_click_sug_book";

        /*
        相册引导（图片）弹窗展示
         */
        String albumGuideImageDialogShow = "album_guide_image_dialog_show";

        /*
        相册引导（图片）弹窗ok点击
         */
        String albumGuideImageDialogOkClick = "album_guide_image_dialog_ok_click";

        /*
        相册引导（图片）弹窗cancel点击
         */
        String albumGuideImageDialogCancelClick = "album_guide_image_dialog_cancel_click";

        /*
        相册引导（文案和图片）弹窗展示
         */
        String albumGuideTextAndImageDialogShow = "album_guide_text_and_image_dialog_show";

        /*
        相册引导（文案和图片）弹窗ok点击
         */
        String albumGuideTextAndImageDialogOkClick = "album_guide_text_and_image_dialog_ok_click";

        /*
        相册引导（文案和图片）弹窗cancel点击
         */
        String albumGuideTextAndImageDialogCancelClick = "album_guide_text_and_image_dialog_cancel_click";

        /**
         * 云盘首页Banner展示
         */
        String cloudHomeBannerShow = "cloud_home_banner_show";

        /**
         * 云盘首页Banner点击
         */
        String cloudHomeBannerClick = "cloud_home_banner_click";

        /**
         * 云盘首页Banner点击下载
         */
        String cloudHomeBannerDownload = "cloud_home_banner_download";

        /**
         * 云盘首页Banner跳转wap展示
         */
        String cloudHomeBannerWapShow = "cloud_home_banner_wap_show";

        /**
         * Forms a show/click pair with the next line under the "splash_advertise_fix_" prefix.
         * Neither key has a note, so their meaning rests on the value text alone.
         */
        String splashAdvertiseFixClick = "splash_advertise_fix_click";

        String splashAdvertiseFixShow = "splash_advertise_fix_show";

        /**
         * The two "base_webview_client_" keys split errors into unknown and render. A failure
         * reported under one is never reported under the other by key alone.
         */
        String baseWebviewClientUnknownError = "base_webview_client_unknown_error";

        String baseWebviewClientRenderError = "base_webview_client_render_error";

        /**
         * Mirrors the srh_noret and srh_hasret keys declared earlier, with the "mixsrh" prefix in
         * front. The two searches' results therefore stay under different keys.
         */
        String mixsrhNoret = "mixsrh_noret";

        /**
         * The "has result" counterpart of the line above. Only the "_noret" and "_hasret" suffixes
         * tell the pair apart.
         */
        String mixsrhHasret = "mixsrh_hasret";

        /**
         * album_add_pic_page_show
         * 添加图片页面展示量
         */
        String albumAddPicPageShow = "album_add_pic_page_show";

        /**
         * album_add_pic_classification_list_show
         * 添加图片分类列表页展示量
         */
        String albumAddPicClassificationListShow = "album_add_pic_classification_list_show";

        /**
         * album_add_pic_classification_detail_show
         * 添加图片分类详情页展示量
         */
        String albumAddPicClassificationDetailShow = "album_add_pic_classification_detail_show";

        /**
         * album_add_pic_classification_list_into_selected
         * 添加图片分类列表页进入已选页量
         */
        String albumAddPicClassificationListIntoSelected = "album_add_pic_classification_list_into_selected";

        /**
         * album_add_pic_page_btn_click
         * 添加图片页面按钮点击量
         */
        String albumAddPicPageBtnClick = "album_add_pic_page_btn_click";

        /**
         * album_add_pic_classification_list_btn_click
         * 分类列表页添加按钮点击量
         */
        String albumAddPicClassificationListBtnClick = "album_add_pic_classification_list_btn_click";

        /**
         * 图片分类详情页添加按钮点击量
         */
        String albumAddPicClassificationDetailBtnClick = "album_add_pic_classification_detail_btn_click";

        /**
         * 视频超分辨率状态
         */
        String videoSuperResolutionStatus = "video_super_resolution_status";

        /**
         * 视频超分辨率开启
         */
        String videoSuperResolutionEnable = "video_super_resolution_enable";

        /**
         * 视频播放时长（时间区间：0-1min）
         */
        String videoSuperResolutionDuration0To1Min = "video_super_resolution_duration_0_1_min";

        /**
         * 视频播放时长（时间区间：1-5min）
         */
        String videoSuperResolutionDuration1To5Min = "video_super_resolution_duration_1_5_min";

        /**
         * 视频播放时长（时间区间：5-10min）
         */
        String videoSuperResolutionDuration5To10Min = "video_super_resolution_duration_5_10_min";

        /**
         * 视频播放时长（时间区间：10-30min）
         */
        String videoSuperResolutionDuration10To30Min = "video_super_resolution_duration_10_30_min";

        /**
         * 视频播放时长（时间区间：30-60min）
         */
        String videoSuperResolutionDuration30To60Min = "video_super_resolution_duration_30_60_min";

        /**
         * video_super_resolution_duration_over_60_min
         * 视频播放时长（时间区间：超60min）
         */
        String videoSuperResolutionDurationOver60Min = "video_super_resolution_duration_over_60_min";

        /**
         * file_backup_click
         * 文件备份入口点击量
         */
        String fileBackupClick = "file_backup_click";

        /**
         * backup_page_all_file_backup_click
         * 备份页全部文件备份点击
         */
        String backupPageAllFileBackupClick = "backup_page_all_file_backup_click";

        /**
         * backup_other_document_execute
         * 其它文档备份执行量
         */
        String backupOtherDocumentExecute = "backup_other_document_execute";

        /**
         * document_backup_one_more_execute
         * 文档备份再次执行量
         */
        String documentBackupOneMoreExecute = "document_backup_one_more_execute";

        /**
         * document_back_up_turn_on
         * 文档备份开启量
         */
        String documentBackUpTurnOn = "document_back_up_turn_on";

        /**
         * video_share_portrait_click 竖屏视频分享点击
         */
        String videoSharePortraitClick = "video_share_portrait_click";

        /**
         * video_share_portrait_show 竖屏视频分享展示
         */
        String videoSharePortraitShow = "video_share_portrait_show";

        /**
         * video_portrait_show 竖屏视频展示
         */
        String videoPortraitShow = "video_portrait_show";

        /**
         * 竖屏视频分享成功数
         */
        String videoSharePortraitSuccess = "video_share_portrait_success";

        /**
         * 竖屏视频分享列表条目点击
         */
        String videoSharePortraitClickItem = "video_share_portrait_click_item";

        /**
         * 极速试用引导结束展示
         * speed_probationary_guide_end_show
         */
        String speedProbationaryGuideEndShow = "speed_probationary_guide_end_show";

        /**
         * speed_probationary_guide_end_click
         */
        String speedProbationaryGuideEndClick = "speed_probationary_guide_end_click";

        /**
         * 广告请求tab信息
         */
        String advertiseRequestTabInfo = "advertise_request_tab_info";

        /**
         * 广告资源下载成功量
         */
        String advertiseDownloadMaterialsSuccess = "advertise_download_materials_success";

        /**
         * 广告添加展示监听
         */
        String advertiseAddShowListener = "advertise_add_show_listener";

        /**
         * 广告sdk本地查询开始
         */
        String advertiseLocalQueryStart = "advertise_local_query_start";

        /**
         * 广告本地查询完成并且有广告
         */
        String advertiseLocalQuerySuccess = "advertise_local_query_success";

        /**
         * 书架展示所有书籍
         */
        String novelShelfShowAll = "novel_shelf_show_all";

        /**
         * 点击胶囊进入商城
         */
        String newnovelCapsuleGomall = "newnovel_capsule_gomall";

        /**
         * 云书架滑动到更多
         */
        String newnovelClouldshelfMoreSlide = "newnovel_clouldshelf_more_slide";

        /**
         * 云书架点击更多
         */
        String newnovelClouldshelfMore = "newnovel_clouldshelf_more";

        /**
         * 相册-新人引导页-展示量
         */
        String albumNewuserPageShow = "album_newuser_page_show";

        /**
         * 相册-新人引导页-进入量
         */
        String albumNewuserPageClick = "album_newuser_page_click";

        /**
         * novel_shelf_empty
         * 书架为空
         */
        String novelShelfEmpty = "novel_shelf_empty";

        /**
         * novel_shelf_not_empty
         * 书架不为空
         */
        String novelShelfNotEmpty = "novel_shelf_not_empty";

        /**
         * 激励视频广告-广告sdk展示量
         */
        String rewardVideoLoadAdSdkShow = "reward_video_load_ad_sdk_show";

        /**
         * 激励视频广告-广告关闭量
         */
        String rewardVideoLoadAdClose = "reward_video_load_ad_close";

        /**
         * 激励视频广告-广告点击量
         */
        String rewardVideoLoadAdClick = "reward_video_load_ad_click";

        /**
         * 激励视频广告-广告跳过量
         */
        String rewardVideoLoadAdSkipClick = "reward_video_load_ad_skip_click";

        /**
         * 激励视频广告-广告播放完成量
         */
        String rewardVideoLoadAdFinish = "reward_video_load_ad_finish";

        /**
         * 激励视频广告-广告奖励领取量
         */
        String rewardVideoLoadAdReward = "reward_video_load_ad_reward";

        /**
         * 免费极速下载-奖励领取弹窗-奖励领取按钮点击量
         */
        String speedDownloadRewardClick = "speed_download_reward_click";

        /**
         * 免费极速下载-奖励领取弹窗-今日头条领取按钮点击量
         */
        String speedDownloadRewardBytedanceClick = "speed_download_reward_bytedance_click";

        /**
         * This starts five keys with the "share_cancel_" prefix. They cover the show, the ad load
         * request, load success, item ad show and item ad click.
         */
        String shareCancelShow = "share_cancel_show";

        /**
         * Records the ad load request. The next key records only loads that succeed.
         */
        String shareCancelLoadAd = "share_cancel_load_ad";

        /**
         * The success key for this group ends in "_succ", not the "_success" used by other groups
         * in this interface. Callers get exactly this text, with no normalisation, so a search
         * must use the suffix as written.
         */
        String shareCancelLoadAdSucc = "share_cancel_load_ad_succ";

        /**
         * The "item_ad_" keys are about the ad inside the list item. They are separate from the
         * load keys above, so a load with no display stays visible as a gap between the two.
         */
        String shareCancelItemAdShow = "share_cancel_item_ad_show";

        /**
         * Forms a show/click pair with the line above for the same item ad.
         */
        String shareCancelItemAdClick = "share_cancel_item_ad_click";

        /**
         * This line and the next start with "geo_frnce_", while the three keys after them start
         * with "geo_fence_". A filter or search on either prefix alone misses part of this group.
         * The field names mirror the values letter for letter, so a value can be found by
         * searching for its field name.
         */
        String geoFrnceHmsCoreVeriosn = "geo_frnce_hms_core_veriosn";

        /**
         * Shares the "geo_frnce_" prefix with the line above. It records the missing-permission
         * case under a key of its own.
         */
        String geoFrnceNoPermission = "geo_frnce_no_permission";

        /**
         * The last three geo keys share the "geo_fence_" prefix. The two lines above use a
         * different spelling of that prefix.
         */
        String geoFenceWakeUpOutPeriod = "geo_fence_wake_up_out_period";

        /**
         * Records errors separately from the result key on the next line.
         */
        String geoFenceError = "geo_fence_error";

        /**
         * The general result key for the group. Errors are not recorded here, because they have
         * their own key on the line above.
         */
        String geoFenceResult = "geo_fence_result";

        /**
         * moreServiceRedDotShow
         * 更多服务-推荐服务-角标展示量
        */
        String moreServiceRedDotShow = "more_service_red_dot_show";

        /**
         * moreServiceRedDotClick
         * 更多服务-推荐服务-角标点击量
         */
        String moreServiceRedDotClick = "more_service_red_dot_click";

        /**
         * videoSpeedPanelIncentiveEntranceShow
         *
         * 视频播放倍速面板激励-入口曝光量
         */
        String videoSpeedPanelIncentiveEntranceShow = "video_speed_panel_incentive_entrance_show";

        /**
         * videoSpeedPanelIncentiveEntranceClick
         *
         * 视频播放倍速面板激励-入口点击量
         */
        String videoSpeedPanelIncentiveEntranceClick = "video_speed_panel_incentive_entrance_click";

        /**
         * downProbationaryQuery
         *
         * 下载速度体验引导——请求
         */
        String downProbationaryQuery = "down_probationary_query";

        /**
         * downProbationaryGuideShow
         *
         * 下载速度体验引导——展示
         */
        String downProbationaryGuideShow = "down_probationary_guide_show";

        /**
         * downProbationaryGuideNotShow
         *
         * 下载速度体验引导——不展示
         */
        String downProbationaryGuideNotShow = "down_probationary_guide_not_show";

        /**
         * 下载加速激励视频结束
         */
        String downloadSpeedIncentiveVideoEnd = "download_speed_incentive_video_end";

        /**
         * 下载加速可购买特权
         */
        String downloadSpeedCanBuyPrivilege = "download_speed_can_buy_privilege";

        /**
         * 空间不足 复制异常次数
         */
        String spaceFullCopyFailed = "space_full_copy_failed";

        /**
         *
         * 文档打开失败错误码
         *
         */
        String documentPageOpenFailedErrCode="document_page_open_failed_err_code";

        /**
         * 云端图片数量不一致
         */
        String cloudImageCountDifferent = "cloud_image_count_different";

        /**
         * 电池白名单引导弹框展示
         */
        String batteryPrivilegeGuideShow = "battery_privilege_guide_show";

        /**
         * 电池白名单引导弹框确定点击
         */
        String batteryPrivilegeGuideOkClick = "battery_privilege_guide_ok_click";

        /**
         * 电池白名单引导弹框取消点击
         */
        String batteryPrivilegeGuideCancelClick = "battery_privilege_guide_cancel_click";

        /**
         * 保活通知展示
         */
        String keepActiveNotificationShow = "keep_active_notification_show";

        /**
         * 保活通知点击回到桌面
         */
        String keepActiveNotificationLauncherHome = "keep_active_notification_launcher_home";

        /**
         * 批量备份文件耗费时间统计
         */
        String mergeBackupFileConsuming = "merge_Backup_file_consuming";

        /**
         * 视频暂停广告请求
         */
        String videoPauseLoadAd = "video_pause_load_ad";

        /**
         * 视频暂停广告请求成功
         */
        String videoPauseLoadAdSuccess = "video_pause_load_ad_success";

        /**
         * 视频暂停广告请求失败
         */
        String videoPauseLoadAdFail = "video_pause_load_ad_fail";

        /**
         * 视频暂停广告准备完毕
         */
        String videoPauseLoadAdPrepare = "video_pause_load_ad_prepare";

        /**
         * 视频暂停广告广告展示量
         */
        String videoPauseLoadAdShow = "video_pause_load_ad_show";

        /**
         * 视频暂停广告sdk展示量
         */
        String videoPauseLoadAdSdkShow = "video_pause_load_ad_sdk_show";

        /**
         * 视频暂停广告关闭量
         */
        String videoPauseLoadAdClose = "video_pause_load_ad_close";

        /**
         * 视频暂停广告点击关闭图标量
         */
        String videoPauseLoadAdIconClose = "video_pause_load_ad_icon_close";

        /**
         * 视频暂停广告点击量
         */
        String videoPauseLoadAdClick = "video_pause_load_ad_click";

        /**
         * 视频暂停广告点击静音量
         */
        String videoPauseLoadAdMuteClick = "video_pause_load_ad_mute_click";

        /**
         * 激励视频广告请求量
         */
        String rewardVideoLoadAd = "reward_video_load_ad";

        /**
         * 激励视频广告请求成功量
         */
        String rewardVideoLoadAdSuccess = "reward_video_load_ad_success";

        /**
         * 激励视频广告请求失败量
         */
        String rewardVideoLoadAdFail = "reward_video_load_ad_fail";

        /**
         * 激励视频广告播放失败量
         */
        String rewardVideoLoadAdPlayFail = "reward_video_load_ad_play_fail";

        /**
         * 激励视频广告展示量
         */
        String rewardVideoLoadAdShow = "reward_video_load_ad_show";

        /**
         *
         * 空间不足 还原异常次数
         */
        String spaceFullRestoreFailed = "space_full_restore_failed";

        /*
        *
        *文件复制功能点击量
         */
        String filesCopyFunctionClick = "files_copy_function_click";

        /*
        *
        *文件复制到目标路径点击量
         */
        String filesCopyToDestenationClick = "files_copy_to_destenation_click";

        /*
        *
        *文件保存到目标路径点击量
         */
        String filesSaveToDestenationClick = "files_save_to_destenation_click";

        /**
         * ad_m_splash_show
         * 开屏广告曝光量
         */
        String adMSplashShow = "ad_m_splash_show";

        /**
         * ad_m_svip_splash_show
         * 超级会员开屏广告曝光量
         */
        String adMSvipSplashShow = "ad_m_svip_splash_show";

        /**
         * ad_m_splash_error_show
         * 开屏广告错误展示量
         */
        String adMSplashErrorShow = "ad_m_splash_error_show";


        /**
         * 渠道推广弹出框展示时间
         */
        String vipChannelPromotionDialogShowTime="vip_channel_promotion_dialog_show_time";

        /**
         * 会员页结束时同步产品信息
         */
        String vipPageSyncProductWhenFinish="vip_page_sync_product_when_finish";

        /**
         * 统计野生线程启动
         */
        String netdiskWildThreadStart = "netdisk_wild_thread_start";

        /**
         * 统计线程池拒绝的次数
         */
        String netdiskThreadPoolRejected = "netdisk_thread_pool_rejected";

        /**
         * 统计列表页展示次数
         */
        String pagingShow = "paging_show";

        /**
         * 统计列表页加载首屏时间
         */
        String pagingLoadTime = "paging_load_time";

        /**
         * 统计webview退出时进行gpu缓存清理的次数
         */
        String webviewGpuCacheClean = "webview_gpu_cache_clean";

        /**
         * 统计使用arm32位架构设备的量
         */
        String arm32Device = "arm_32_device";

        /**
         * 统计使用arm64位架构设备的量
         */
        String arm64Device = "arm_64_device";

        /**
         * 统计P2P失败，普通下载成功的成功率
         */
        String p2pFailNaSuccessDownload = "p2p_fail_na_success_download";

        /**
         *
         * 媒体加速信息请求的量
         */
        String netdiskMediaSpeedInfoRequst = "netdisk_media_speed_info_requst";

        /**
         * 媒体加速信息网络请求的量
         */
        String netdiskMediaSpeedInfoNetRequst = "netdisk_media_speed_info_net_requst";

        /**
         * 媒体加速信息签名校验
         */
        String netdiskMediaSpeedInfoCheckSign = "netdisk_media_speed_info_check_sign";

        /**
         * 媒体加速信息下载模式
         */
        String netdiskMediaSpeedInfoMode = "netdisk_media_speed_info_mode";

        /**
         * 下载完成文件的后缀完备性
         */
        String downloadFinishWithExtension="download_finish_with_extension";

    }
}
