/*
 * Holds the system-limit settings the server sends as public fields, each mapped by
 * @SerializedName to a JSON key and given an initializer that serves as its default when the key
 * is absent. getInstance builds one shared object on first use from the SYSTEM_LIMIT string that
 * ServerConfigKey.getConfigValue returns. update later re-reads that string into the same object,
 * so code holding the reference sees new values. Both paths go through init, where Gson parses a
 * throwaway copy whose listed fields are then copied across, with fallbackHttpsDuration raised to
 * a floor. A parse that throws is logged and leaves the current values in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 系统限制配置，由服务端下发
 */
public class StorageConfig {

    /**
     * Defaults to -1, as do the five fields after it; a payload that omits the key sets it back to
     * -1 on the next init.
     */
    @SerializedName("android_album_backup_interval")
    public int androidAlbumBackupInterval = -1;

    @SerializedName("android_file_backup_interval")
    public int androidFileBackupInterval = -1;

    @SerializedName("android_calllog_server_perserved")
    public int androidCalllogServerPerserved = -1;

    @SerializedName("dlna_visiable")
    public int dlnaVisiable = -1;

    @SerializedName("activation_code_visiable")
    public int activationCodeVisiable = -1;

    @SerializedName("qr_code_visiable")
    public int qrCodeVisiable = -1;

    @SerializedName("support_partnered_device_info")
    public String supportPartneredDeviceInfo;

    @SerializedName("support_partnered_device_dialog")
    public String supportPartneredDeviceDialog;

    /**
     * Defaults to 1, unlike relateToRoute's -1; an absent key restores 1 on every init.
     */
    @SerializedName("relate_to_tvbox")
    public int relateToTvbox = 1;

    @SerializedName("relate_to_route")
    public int relateToRoute = -1;

    @SerializedName("support_partnered_tvbox_info")
    public String supportPartneredTvboxInfo = "目前仅支持小米盒子内测版1.3.46d及以上版本";

    @SerializedName("tvbox_dlna_visiable")
    public int tvboxDlnaVisiable = 1;

    @SerializedName("tvbox_activation_code_visiable")
    public int tvboxActivationCodeVisiable = 1;

    /**
     * Defaults to -1, while the two tvbox flags above default to 1.
     */
    @SerializedName("tvbox_qr_code_visiable")
    public int tvboxQrCodeVisiable = -1;

    /** Whether a picture's tag may be changed from the image preview. */
    @SerializedName("tag_edit_enabled")
    public boolean tagEditEnabled;

    /** The picture the video player shows where its ad failed to load. */
    @SerializedName("ad_error_image_url")
    public String adErrorImageUrl;

    @SerializedName("route_dlna_visiable")
    public int routeDlnaVisiable = -1;

    @SerializedName("route_activation_code_visiable")
    public int routeActivationCodeVisiable = -1;

    @SerializedName("route_qr_code_visiable")
    public int routeQrCodeVisiable = -1;

    @SerializedName("support_partnered_route_info")
    public String supportPartneredRouteInfo;

    /**
     * Shares its default text with supportPartneredTvboxInfo, but the two are parsed and copied
     * independently.
     */
    @SerializedName("dlna_support_partnered_device_info")
    public String dlnaSupportPartneredDeviceInfo = "目前仅支持小米盒子内测版1.3.46d及以上版本";

    /**
     * No initializer, so 0 when diff_frequency is missing; the same holds for the two frequencies
     * below.
     */
    @SerializedName("diff_frequency")
    public long diffFrequency;

    @SerializedName("search_diff_frequency")
    public long searchDiffFrequency;

    @SerializedName("list_frequency")
    public long listFrequency;

    @SerializedName("google_play_channel")
    public String googlePlayChannel;

    /**
     * pollingEnable and cloudp2pPushEnable default to 1 and runInBackEnable to 0.
     */
    @SerializedName("polling_enable")
    public int pollingEnable = 1;

    @SerializedName("run_in_back_enable")
    public int runInBackEnable = 0;

    /**
     * Defaults to -1, as does pushPollingTime; init copies both with no range check.
     */
    @SerializedName("run_in_back_polling_time")
    public long runInBackPollingTime = -1;

    @SerializedName("push_polling_time")
    public long pushPollingTime = -1;

    @SerializedName("cloudp2p_push_enable")
    public int cloudp2pPushEnable = 1;

    /**
     * The three coefficients default to 1, 1 and 2 and are copied as sent, including 0.
     */
    @SerializedName("coefficientHigh")
    public int coefficientHigh = 1;

    @SerializedName("coefficientMiddle")
    public int coefficientMiddle = 1;

    @SerializedName("coefficientLow")
    public int coefficientLow = 2;

    /** 文件管理列表每次拉取的数量 */
    @SerializedName("filemanager_limit")
    public int filemanagerLimit = 1000;

    /**
     * Same default of 1000 as filemanagerLimit, but init copies the two separately, so they can
     * differ.
     */
    @SerializedName("filemanager_vip_limit")
    public int filemanagerVipLimit = 1000;

    /** 管理文件时一次拉取的数量 */
    @SerializedName("manage_file_limit")
    public int manageFileLimit = 2000;

    /**
     * 视频上传统计配置项
     */
    @SerializedName("upload_video_stats")
    public int uploadVideoStats = 1;

    /**
     * 是否记录传输统计信息
     */
    @SerializedName("file_transmit_stats")
    public boolean fileTransmitStats = true;


    @SerializedName("tf_value")
    public int tfValue = -1;

    @SerializedName("mediaplay_cache")
    public int mediaplayCache = -1;

    // 下载限制，门限值字段
    @SerializedName("limit_download_file_size")
    public long limitDownloadFileSize = 50 * 1024 * 1024; // 50M
    /**
     * Together with limitDownloadFileSize at 50 × 1024 × 1024 = 52,428,800, these four
     * download-limit values are copied in init without bounds, so 0 or negative server values pass
     * through.
     */
    @SerializedName("limit_download_threshold")
    public long limitDownloadThreshold = 400;
    @SerializedName("limit_download_percentage")
    public float limitDownloadPercentage = 0.90f; // 90%
    /**
     * 2 × 60 = 120 by default.
     */
    @SerializedName("up_download_speed_time")
    public long upDownloadSpeedTime = 2 * 60;

    /**
     * 当用户为普通会员时，是否可以购买云解压vip
     */
    @SerializedName("buy_normal_vip_via_cloud_unzip_enabled")
    public boolean buyNormalVipViaCloudUnzipEnabled = false;

    /**
     * 是否可以使用p2p的开关
     */
    @SerializedName("p2p_enabled")
    public boolean p2pEnabled = true;

    /**
     * 通过云解压购买vip的类型
     */
    @SerializedName("buy_vip_via_cloud_unzip_type")
    public int buyVipViaCloudUnzipType = 0;

    /**
     * orgA and smoA default to false, and an absent key resets them to false on update.
     */
    @SerializedName("org_a")
    public boolean orgA = false;

    @SerializedName("smo_a")
    public boolean smoA = false;

    /**
     * 是否按CPU检查视频是否支持H265
     */
    @SerializedName("check_enable_video_h265_by_cpu")
    public boolean checkEnableVideoH265ByCpu = false;

    /**
     * 检查视频格式是否支持H265的 CPU核数 限值
     */
    @SerializedName("video_h265_min_cup_core")
    public int videoH265MinCupCore = 4;

    /**
     * 检查视频格式是否支持H265的 CPU 频率 限值
     */
    @SerializedName("video_h265__min_cup_frequency")
    public float videoH265MinCupFrequency = 1.3f;

    /**
     * 检查视频格式是否支持H265的 硬件型号 的开关
     */
    @SerializedName("check_enable_video_h265_by_model")
    public boolean checkEnableVideoH265ByModel = false;

    /**
     * 检查视频格式是否支持H265的 硬件型号 列表
     */
    @SerializedName("video_h265_models")
    public String[] videoH265Models;

    /**
     * 过期失效的时间（毫秒）
     */
    @SerializedName("overdue_lose_efficacy_time")
    public long overdueLoseEfficacyTime = 3600 * 1000;

    /**
     * https是否可用
     */
    /**
     * 是否检查用户实名认证
     */
    @SerializedName("real_name_enabled")
    public boolean realNameEnabled = false;

    /**
     * Copied in init together with the https switches that follow; all of them default to true.
     */
    @SerializedName("https_enable")
    public boolean httpsEnable = true;

    @SerializedName("https_special_enable")
    public boolean httpsSpecialEnable = true;

    /**
     * 上传是否使用https
     */
    @SerializedName("https_upload_enable")
    public boolean httpsUploadEnable = true;

    /**
     * locatedownload 默认是否使用https
     */
    @SerializedName("default_locatedownload_https_enable")
    public boolean defaultLocatedownloadHttpsEnable = true;

    /**
     * https日志系统开关
     */
    @SerializedName("https_log_system_enable")
    public boolean httpsLogSystemEnable = true;

    /**
     * fallbackHttpsEnable, fallbackHttpsMaxTimes and fallbackHttpsDuration are copied in that
     * order, and only the duration is clamped.
     */
    @SerializedName("fallback_https_enable")
    public boolean fallbackHttpsEnable = true;

    /**
     * Copied as sent; unlike fallbackHttpsDuration it has no floor.
     */
    @SerializedName("fallback_https_max_times")
    public int fallbackHttpsMaxTimes = 30;

    /**
     * Default 12 × 60 × 60 = 43,200; init raises any parsed value below MIN_FALLBACK_DURATION to
     * that floor.
     */
    @SerializedName("fallback_https_duration")
    public long fallbackHttpsDuration = 12 * 60 * 60;

    /**
     * 20 × 60 = 1,200, in the same unit as fallbackHttpsDuration; being static, Gson does not read
     * it from the JSON.
     */
    static private final long MIN_FALLBACK_DURATION = 20 * 60;

    /**
     * No initializer, so it may be null after any init that lacks the key.
     */
    @SerializedName("fallback_https_disable_list")
    public String[] fallbackHttpsDisableList;

    /**
     * 是否 Pcsdata 域名支持https
     */
    @SerializedName("pcsdata_enable_https")
    public boolean pcsdataEnableHttps = true;

    /**
     * Pcsdata 域名
     */
    @SerializedName("pcsdata_domain")
    public String pcsdataDomain = "panpic.baidu.com";

    /**
     * Pcs 域名
     */
    @SerializedName("pcs_domain")
    public String pcsDomain = "pcs.baidu.com";

    /**
     * Pcs data 域名
     */
    @SerializedName("pcs_data_domain")
    public String pcsDataDomain = "pcsdata.baidu.com";

    /**
     * 是否开启https相关的埋点上报，true-开启，false-不开启
     */
    @SerializedName("is_https_statistics_enabled")
    public boolean isHttpsStatisticsEnabled = true;

    /**
     * 视频播放是否启用hls格式的本地缓存功能. true: 启用，false: 不启用.
     */
    @SerializedName("video_hls_local_cache_enable")
    public boolean videoHlsLocalCacheEnable = false;

    /**
     * 视频播放是否启用长连接功能. true: 启用，false: 不启用.
     */
    @SerializedName("video_long_connection_enable")
    public boolean videoLongConnectionEnable = false;

    @SerializedName("is_statistics_result_upload_enabled")
    public boolean isStatisticsResultUploadEnabled = true;

    /**
     * 图片下载是否启用https降级
     */
    @SerializedName("is_image_download_fallback_https_enabled")
    public boolean isImageDownloadFallbackHttpsEnabled = true;

    /**
     * 没有 stoken 时是否禁止进入钱包
     */
    @SerializedName("is_prevent_enter_wallet_without_stoken")
    public boolean isPreventEnterWalletWithoutStoken = false;

    /**
     * 退出登录后是否无需回到登录界面
     */
    @SerializedName("is_logout_not_back_to_login")
    public boolean isLogoutNotBackToLogin = false;

    /**
     * 是否开启权限检查
     */
    @SerializedName("is_permission_check_enabled")
    public boolean isPermissionCheckEnabled = true;

    /**
     * 权限检查的周期. (毫秒)
     */
    @SerializedName("permission_check_time_limit")
    public long permissionCheckTimeLimit = 24 * 60 * 60 * 1000;

    /**
     * 不立即发送的类型
     */
    @SerializedName("not_send_immediately_type")
    public String[] notSendImmediatelyType;

    /**
     * Like notSendImmediatelyType, null unless the payload carries this array.
     */
    @SerializedName("not_send_immediately_version")
    public String[] notSendImmediatelyVersion;

    @SerializedName("is_send_immediately")
    public boolean isSendImmediately = false;

    @SerializedName("hide_phone_clean_in_discovery")
    public boolean hidePhoneCleanInDiscovery = false;

    @SerializedName("hide_app_game_ranking_in_discovery")
    public boolean hideAppGameRankingInDiscovery = false;

    @SerializedName("phone_clean_plugin_clean_mode")
    public boolean phoneCleanPluginCleanMode = false;

    /**
     * 不需要上报统计的op
     */
    @SerializedName("ignore_report_stats_op")
    public String ignoreReportStatsOp = "1001";

    /**
     * https统计采样率及系数
     */
    @SerializedName("https_statistics_sample_rate")
    public int httpsStatisticsSampleRate = 1;
    @SerializedName("https_statistics_sample_svip_factor")
    public int httpsStatisticsSampleSvipFactor = 1;
    @SerializedName("https_statistics_sample_vip_factor")
    public int httpsStatisticsSampleVipFactor = 1;

    /**
     * P2P sdk是否使用动态so
     */
    @SerializedName("is_p2p_sdk_use_dynamic_so")
    public boolean isP2pSdkUseDynamicSo = true;

    /**
     * minos agent 开关
     */
    @SerializedName("minos_agent_enabled")
    public boolean minosAgentEnabled = true;

    /**
     * 是否需要备份系统应用
     */
    @SerializedName("backup_system_apps")
    public boolean backupSystemApps = true;

    /**
     * 全量应用备份的间隔
     */
    @SerializedName("full_app_backup_interval")
    public int fullAppBackupInterval = 3;

    /**
     * 是否检查实名认证
     */
    @SerializedName("check_real_name_certification")
    public boolean checkRealNameCertification = true;

    /**
     * 相册备份轮询锁的限制
     */
    @SerializedName("album_backup_polling_lock_limit")
    public int albumBackupPollingLockLimit = 2;

    /**
     * 是否检查空间回收
     */
    @SerializedName("check_space_recycle")
    public boolean checkSpaceRecycle = false;

    /**
     * 是否显示保险箱的抬头
     */
    @SerializedName("is_show_safe_box_header")
    public boolean isShowSafeBoxHeader = true;

    /**
     * 是否显示卡包的抬头
     */
    @SerializedName("is_show_card_package_header")
    public boolean isShowCardPackageHeader = true;

    /**
     * 是否展示卡包添加入口
     */
    @SerializedName("is_card_package_add_volume_show")
    public boolean isCardPackageAddVolumeShow = false;

    /**
     * 卡包一键导入的时间限制（毫秒）
     */
    @SerializedName("card_package_one_btn_import_limit_time")
    public long cardPackageOneBtnImportLimitTime = 30 * 24 * 60 * 60 * 1000L;
    
    /**
     * 是否显示新版本用户引导
     */
    @SerializedName("is_show_new_version_guide")
    public boolean isShowNewVersionGuide = false;

    /**
     * 新图片提醒开关
     */
    @SerializedName("check_new_image_tip")
    public boolean checkNewImageTip = false;

    /**
     * 新图片提醒的间隔
     */
    @SerializedName("check_new_image_interval")
    public int checkNewImageInterval = 1825;

    /**
     * 视频广告出错页背景图
     */
    @SerializedName("video_ad_error_bg")
    public String videoAdErrorBg;

    /**
     * 图片加载线程数
     */
    @SerializedName("image_loader_thread_count")
    public int imageLoaderThreadCount = 6;

    /**
     * 不展示清理插件的渠道列表
     */
    @SerializedName("disable_phone_clean_channel_list")
    public String[] disablePhoneCleanChannelList = new String[]{"1001192h"};

    /**
     * 不展示 App&游戏 插件的渠道列表
     */
    @SerializedName("disable_app_game_ranking_channel_list")
    public String[] disableAppGameRankingChannelList = new String[]{"1001192h", "1001190i"};

    /**
     * The channels on which plugin 21 stays off (PluginDisableUtils).
     */
    @SerializedName("disable_plugin_channel_list")
    public String[] disableChannels;

    /**
     * bindSingkilWapUrl, showSingkilNoticeMessage and singkilNoticeMessage are copied in init one
     * after another; only the flag has an initializer.
     */
    @SerializedName("bind_singkil_wap_url")
    public String bindSingkilWapUrl;

    @SerializedName("show_singkil_notice_message")
    public boolean showSingkilNoticeMessage = false;

    @SerializedName("singkil_notice_message")
    public String singkilNoticeMessage;

    @SerializedName("is_show_modify_image_tag")
    public boolean isShowModifyImageTag = true;

    /**
     * All five video stats ints here default to 1.
     */
    @SerializedName("plugin_upload_video_stats")
    public int pluginUploadVideoStats = 1;

    @SerializedName("upload_video_sdk_stutter")
    public int uploadVideoSdkStutter = 1;

    @SerializedName("allow_video_sdk_stutter")
    public int allowVideoSdkStutter = 1;

    @SerializedName("upload_video_frame_show")
    public int uploadVideoFrameShow = 1;

    @SerializedName("allow_video_frame_show")
    public int allowVideoFrameShow = 1;

    @SerializedName("show_transfer_dialog")
    public boolean showTransferDialog = false;

    @SerializedName("allow_keep_active_show")
    public boolean allowKeepActiveShow = false;

    /**
     * 电池权限引导间隔
     */
    @SerializedName("battery_privilege_guide_interval_time")
    public long batteryPrivilegeGuideIntervalTime = 14 * 24 * 60 * 60 * 1000L;

    /**
     * Log tag for every message init writes.
     */
    private static final String TAG = "CfgConfigSystemLimit";

    /**
     * volatile, so the double-checked read in getInstance never sees a partly built object.
     */
    private static volatile StorageConfig instance;

    /**
     * Returns the shared object, building it on the first call from the SYSTEM_LIMIT string; later
     * calls never rebuild it, so fresh server values arrive only through update.
     */
    public static StorageConfig getInstance() {
        // The unlocked first check keeps the common path free of synchronization.
        if (instance == null) {
            synchronized (StorageConfig.class) {
                // The second check under the lock stops a thread that waited from building another
                // instance.
                if (instance == null) {
                    // If init rethrows in a debug build, instance stays null and the next call
                    // tries again.
                    instance = new StorageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
                }
            }
        }

        return instance;
    }

    /**
     * Re-parses the current SYSTEM_LIMIT string into the shared instance rather than into this, so
     * every holder of the reference sees the new values; getInstance must have run first or
     * instance is null. An empty string makes Gson return null and nothing changes.
     */
    public void update() {
        instance.init(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
    }

    /**
     * Used only by getInstance; an empty or null string skips init, leaving every initializer
     * value.
     */
    private StorageConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    /**
     * Gson creates the parsed copy in init through this constructor, which is why field
     * initializers act as defaults for absent keys.
     */
    public StorageConfig() {
    }

    /**
     * Parses into a separate object and only then copies its fields over this one, so a parse that
     * throws never leaves this object half updated.
     */
    private void init(String jsonString) {
        Gson gson = new Gson();
        try {
            // Example: for {"p2p_enabled":false} the copy has p2pEnabled false and httpsEnable
            // true, so after copying httpsEnable is true even if an earlier payload had set it
            // false.
            StorageConfig limit = gson.fromJson(jsonString, getClass());
            // Gson returns null for empty input, so the current values are kept.
            if (limit == null) {
                return;
            }

            // Only the fields assigned in this list take parsed values; a field left out keeps
            // whatever it held before, so a new field needs its own line here.
            androidAlbumBackupInterval = limit.androidAlbumBackupInterval;
            androidFileBackupInterval = limit.androidFileBackupInterval;
            androidCalllogServerPerserved = limit.androidCalllogServerPerserved;
            dlnaVisiable = limit.dlnaVisiable;
            activationCodeVisiable = limit.activationCodeVisiable;
            qrCodeVisiable = limit.qrCodeVisiable;
            supportPartneredDeviceInfo = limit.supportPartneredDeviceInfo;
            supportPartneredDeviceDialog = limit.supportPartneredDeviceDialog;
            relateToTvbox = limit.relateToTvbox;
            relateToRoute = limit.relateToRoute;
            supportPartneredTvboxInfo = limit.supportPartneredTvboxInfo;
            tvboxDlnaVisiable = limit.tvboxDlnaVisiable;
            tvboxActivationCodeVisiable = limit.tvboxActivationCodeVisiable;
            tvboxQrCodeVisiable = limit.tvboxQrCodeVisiable;
            tagEditEnabled = limit.tagEditEnabled;
            adErrorImageUrl = limit.adErrorImageUrl;
            supportPartneredRouteInfo = limit.supportPartneredRouteInfo;
            routeDlnaVisiable = limit.routeDlnaVisiable;
            routeActivationCodeVisiable = limit.routeActivationCodeVisiable;
            routeQrCodeVisiable = limit.routeQrCodeVisiable;
            dlnaSupportPartneredDeviceInfo = limit.dlnaSupportPartneredDeviceInfo;
            diffFrequency = limit.diffFrequency;
            searchDiffFrequency = limit.searchDiffFrequency;
            listFrequency = limit.listFrequency;
            googlePlayChannel = limit.googlePlayChannel;
            pollingEnable = limit.pollingEnable;

            runInBackEnable = limit.runInBackEnable;
            runInBackPollingTime = limit.runInBackPollingTime;
            pushPollingTime = limit.pushPollingTime;
            cloudp2pPushEnable = limit.cloudp2pPushEnable;

            filemanagerVipLimit = limit.filemanagerVipLimit;
            filemanagerLimit = limit.filemanagerLimit;
            manageFileLimit = limit.manageFileLimit;
            uploadVideoStats = limit.uploadVideoStats;
            fileTransmitStats = limit.fileTransmitStats;
            realNameEnabled = limit.realNameEnabled;
            limitDownloadFileSize = limit.limitDownloadFileSize;
            limitDownloadThreshold = limit.limitDownloadThreshold;
            limitDownloadPercentage = limit.limitDownloadPercentage;
            upDownloadSpeedTime = limit.upDownloadSpeedTime;
            tfValue = limit.tfValue;
            mediaplayCache = limit.mediaplayCache;
            coefficientHigh = limit.coefficientHigh;
            coefficientMiddle = limit.coefficientMiddle;
            coefficientLow = limit.coefficientLow;

            buyNormalVipViaCloudUnzipEnabled = limit.buyNormalVipViaCloudUnzipEnabled;
            p2pEnabled = limit.p2pEnabled;
            httpsEnable = limit.httpsEnable;
            httpsSpecialEnable = limit.httpsSpecialEnable;
            httpsUploadEnable = limit.httpsUploadEnable;
            defaultLocatedownloadHttpsEnable = limit.defaultLocatedownloadHttpsEnable;
            httpsLogSystemEnable = limit.httpsLogSystemEnable;
            fallbackHttpsEnable = limit.fallbackHttpsEnable;
            fallbackHttpsMaxTimes = limit.fallbackHttpsMaxTimes;
            // Floor at 1,200: a parsed 600 becomes 1,200, while 43,200 stays 43,200.
            fallbackHttpsDuration = Math.max(limit.fallbackHttpsDuration, MIN_FALLBACK_DURATION);
            fallbackHttpsDisableList = limit.fallbackHttpsDisableList;
            pcsdataEnableHttps = limit.pcsdataEnableHttps;
            pcsdataDomain = limit.pcsdataDomain;
            isHttpsStatisticsEnabled = limit.isHttpsStatisticsEnabled;

            buyVipViaCloudUnzipType = limit.buyVipViaCloudUnzipType;

            // These four are declared below init; field order has no effect on the copy, and each
            // is 0 when its key is absent.
            maxA = limit.maxA;
            networkA = limit.networkA;
            intervalA = limit.intervalA;
            timeA = limit.timeA;
            orgA = limit.orgA;
            smoA = limit.smoA;

            // The H265 checks keep 4 cores and 1.3f unless sent, and videoH265Models stays null
            // unless the server lists models.
            checkEnableVideoH265ByCpu = limit.checkEnableVideoH265ByCpu;
            videoH265MinCupCore = limit.videoH265MinCupCore;
            videoH265MinCupFrequency = limit.videoH265MinCupFrequency;
            checkEnableVideoH265ByModel = limit.checkEnableVideoH265ByModel;
            videoH265Models = limit.videoH265Models;

            // Defaults to 3600 × 1000 = 3,600,000 ms and is replaced as sent.
            overdueLoseEfficacyTime = limit.overdueLoseEfficacyTime;

            videoHlsLocalCacheEnable = limit.videoHlsLocalCacheEnable;
            videoLongConnectionEnable = limit.videoLongConnectionEnable;
            isStatisticsResultUploadEnabled = limit.isStatisticsResultUploadEnabled;
            isImageDownloadFallbackHttpsEnabled = limit.isImageDownloadFallbackHttpsEnabled;
            isPreventEnterWalletWithoutStoken = limit.isPreventEnterWalletWithoutStoken;
            isLogoutNotBackToLogin = limit.isLogoutNotBackToLogin;

            isPermissionCheckEnabled = limit.isPermissionCheckEnabled;
            // Defaults to 24 × 60 × 60 × 1000 = 86,400,000 ms, a product that still fits in an
            // int.
            permissionCheckTimeLimit = limit.permissionCheckTimeLimit;
            notSendImmediatelyType = limit.notSendImmediatelyType;
            notSendImmediatelyVersion = limit.notSendImmediatelyVersion;
            isSendImmediately = limit.isSendImmediately;
            hidePhoneCleanInDiscovery = limit.hidePhoneCleanInDiscovery;
            phoneCleanPluginCleanMode = limit.phoneCleanPluginCleanMode;
            hideAppGameRankingInDiscovery = limit.hideAppGameRankingInDiscovery;
            ignoreReportStatsOp = limit.ignoreReportStatsOp;

            httpsStatisticsSampleRate = limit.httpsStatisticsSampleRate;
            httpsStatisticsSampleSvipFactor = limit.httpsStatisticsSampleSvipFactor;
            httpsStatisticsSampleVipFactor = limit.httpsStatisticsSampleVipFactor;
            isP2pSdkUseDynamicSo = limit.isP2pSdkUseDynamicSo;
            minosAgentEnabled = limit.minosAgentEnabled;
            backupSystemApps = limit.backupSystemApps;
            fullAppBackupInterval = limit.fullAppBackupInterval;
            checkRealNameCertification = limit.checkRealNameCertification;
            albumBackupPollingLockLimit = limit.albumBackupPollingLockLimit;
            checkSpaceRecycle = limit.checkSpaceRecycle;

            checkNewImageTip = limit.checkNewImageTip;
            checkNewImageInterval = limit.checkNewImageInterval;
            videoAdErrorBg = limit.videoAdErrorBg;
            imageLoaderThreadCount = limit.imageLoaderThreadCount;
            // Arrays are taken by reference from the discarded copy, so no other object shares
            // them.
            disablePhoneCleanChannelList = limit.disablePhoneCleanChannelList;
            disableAppGameRankingChannelList = limit.disableAppGameRankingChannelList;
            disableChannels = limit.disableChannels;
            bindSingkilWapUrl = limit.bindSingkilWapUrl;
            showSingkilNoticeMessage = limit.showSingkilNoticeMessage;
            singkilNoticeMessage = limit.singkilNoticeMessage;

            isShowSafeBoxHeader = limit.isShowSafeBoxHeader;
            isShowCardPackageHeader = limit.isShowCardPackageHeader;
            isCardPackageAddVolumeShow = limit.isCardPackageAddVolumeShow;
            // Default 30 × 24 × 60 × 60 × 1000L = 2,592,000,000, above the int maximum of
            // 2,147,483,647, hence the long literal in its initializer.
            cardPackageOneBtnImportLimitTime = limit.cardPackageOneBtnImportLimitTime;
            isShowNewVersionGuide = limit.isShowNewVersionGuide;
            isShowModifyImageTag = limit.isShowModifyImageTag;

            pluginUploadVideoStats = limit.pluginUploadVideoStats;

            uploadVideoSdkStutter = limit.uploadVideoSdkStutter;
            allowVideoSdkStutter = limit.allowVideoSdkStutter;
            uploadVideoFrameShow = limit.uploadVideoFrameShow;
            allowVideoFrameShow = limit.allowVideoFrameShow;
            showTransferDialog = limit.showTransferDialog;
            allowKeepActiveShow = limit.allowKeepActiveShow;
            // Default 14 × 24 × 60 × 60 × 1000L = 1,209,600,000.
            batteryPrivilegeGuideIntervalTime = limit.batteryPrivilegeGuideIntervalTime;
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException subclass JsonParseException and must be
            // caught before it, or the compiler rejects the unreachable clauses; all five of these
            // cases are logged at debug level.
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.w(TAG, "配置项初始化错误", e);
            // Rethrown only when KernelLog reports a debug build; otherwise the object keeps its
            // previous values.
            if (KernelLog.isDebug()) {
                throw e;
            }
        }
    }


    /**
     * Declared after init but still copied there; like networkA, intervalA and timeA, it has no
     * initializer and so is 0 when absent.
     */
    @SerializedName("max_a")
    public int maxA;

    @SerializedName("network_a")
    public int networkA;

    @SerializedName("interval_a")
    public int intervalA;

    @SerializedName("time_a")
    public int timeA;

    /**
     * The feature switch that ServerUrl.getFeatureFlag sends as "1" or "0".
     */
    public boolean featureEnabled;
}
