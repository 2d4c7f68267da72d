/*
 * Fetches server configs by sending, for each requested key, the version the client last stored,
 * then saving what the server returns. performExecute builds the request map for public keys
 * itself, or through putPrivateConfigDefaults for private keys, and passes it to fetchConfigs. It
 * then folds the response list into a Properties set and hands that to
 * ConfigPreferences.updateConfigs. ConfigPreferences is shared state on both ends: versions are
 * read from "<key>_version" entries and written under the same naming, so a later run sends what
 * an earlier one saved. The privilege reinit, StorageConfig update, broadcast and server-config
 * refresh run only after that save succeeds.
 */
package com.baidu.netdisk.config.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.config.ConfigPreferences;
import com.baidu.netdisk.config.io.GetConfigApi;
import com.baidu.netdisk.config.io.response.ConfigResponse;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.serverconfig.component.ServerConfigApplicationLike;
import com.baidu.netdisk.component.analytics.UbcLogger;
import com.baidu.netdisk.component.base.applicationlike.ApplicationLikeHelper;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;

/**
 * Background job that sends the locally stored version of each config key to the server, stores
 * the returned values and versions, then notifies the caller and listeners. Result codes sent to
 * the receiver: 1 on success with "com.torsavio.RESULT" set to true, 2 on any failure with no bundle.
 */
class GetConfigJob extends BaseReportJob {
    /**
     * Passed to the BaseReportJob constructor and used as the tag for every log line in this
     * class.
     */
    private static final String TAG = "GetConfigJob";
    /**
     * Only its config key extra is read, to choose between requesting one key and requesting the
     * full list.
     */
    private final Intent intent;
    /**
     * bduss and mUid are only handed to GetConfigApi in fetchConfigs; this class does not check
     * them, so an empty value reaches the request as given.
     */
    private final String bduss;
    private final String mUid;
    /**
     * May be null; every send is guarded, and configs are still saved and the broadcast still sent
     * when no receiver is set.
     */
    private final ResultReceiver receiver;
    /**
     * True selects the public key list built inline in performExecute; false selects
     * putPrivateConfigDefaults.
     */
    private final boolean publicRequest;

    GetConfigJob(Intent intent, ResultReceiver receiver, String bduss, String uid,
                 boolean publicRequest) {
        super(TAG);
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
        this.publicRequest = publicRequest;
    }

    @Override
    protected void performExecute() {
        // Null when the extra was never set; TextUtils.isEmpty treats null and "" alike, so both
        // request the full key list.
        String configKey = intent.getStringExtra(Extras.CONFIG_KEY_EXTRA);

        // Request payload mapping each config name to the version the client already holds, e.g.
        // public_share_link to "4" after an earlier save, or to "0" if nothing is stored.
        HashMap<String, String> extraMap = new HashMap<String, String>();
        // 判断该请求是公开可以运行前请求，还是获取配置信息
        if (publicRequest) {
            // 如果是公开运行前的请求，只能查询公开的配置。
            if (TextUtils.isEmpty(configKey)) {
                // Each public version is read as a string from "<key>_version", which is the same
                // pref name the response loop puts into the Properties given to updateConfigs; "0"
                // is sent when the entry is missing.
                extraMap.put("public_launch_permission",
                        ConfigPreferences.getInstance().
                        getString("public_launch_permission_version", "0"));
                extraMap.put("public_launch_app_permission",
                        ConfigPreferences.getInstance().
                        getString("public_launch_app_permission_version", "0"));
                extraMap.put("public_login_info",
                        ConfigPreferences.getInstance().
                        getString("public_login_info_version", "0"));
                extraMap.put("public_device_model",
                        ConfigPreferences.getInstance().
                        getString("public_device_model_version", "0"));
                extraMap.put("public_wechat_scan_config",
                        ConfigPreferences.getInstance().
                        getString("public_wechat_scan_config_version", "0"));
                extraMap.put("public_generate_assetthumbnail_settings",
                        ConfigPreferences.getInstance().
                        getString("public_generate_assetthumbnail_settings_version", "0"));
                extraMap.put("public_incentive_video_config",
                        ConfigPreferences.getInstance().
                        getString("public_incentive_video_config_version", "0"));
                extraMap.put("public_share_link",
                        ConfigPreferences.getInstance().
                        getString("public_share_link_version", "0"));
                extraMap.put("public_client_compute",
                        ConfigPreferences.getInstance().
                        getString("public_client_compute_version", "0"));
                extraMap.put("public_ubc_log",
                        ConfigPreferences.getInstance().
                        getString("public_ubc_log_version", "0"));

                extraMap.put("public_video_errno_msg",
                        ConfigPreferences.getInstance().
                        getString("public_video_errno_msg_version", "0"));

                extraMap.put("public_search_recognition_operator_config",
                        ConfigPreferences.getInstance().
                        getString("public_search_recognition_operator_config_version", "0"));

                // To fetch another public key, add a put here that pairs the name with
                // "<name>_version"; a key left out of this list is not requested by a full public
                // fetch.
                extraMap.put("public_block_upload_config",
                        ConfigPreferences.getInstance().
                        getString("public_block_upload_config_version", "0"));
            } else {
                // Single-key path: the pref name is lowercased but the map key keeps the caller's
                // case, e.g. configKey "Public_Share_Link" looks up "public_share_link_version"
                // and sends Public_Share_Link with that version.
                String key = (configKey + "_version").toLowerCase();
                // Read with getInt and a default of 0, then turned back into a string, so a key
                // never saved is sent as "0".
                extraMap.put(configKey, String.valueOf(ConfigPreferences.getInstance().getInt(key, 0)));
            }
        } else {
            // The private branch fills the same map in place; configKey may again be null or
            // empty, which requests every private key.
            putPrivateConfigDefaults(extraMap, configKey);
        }

        // Null when fetchConfigs caught a checked exception or the API itself returned null;
        // nothing is saved and the receiver hears code 2.
        List<ConfigResponse> configResponses = fetchConfigs(extraMap);
        if (configResponses == null) {
            if (receiver != null) {
                receiver.send(2, null);
            }
            // Returning here skips the save, the broadcast and both component calls.
            return;
        }

        // All pairs are gathered first and saved through one updateConfigs call, so the follow-up
        // steps run once per fetch rather than once per key.
        Properties properties = new Properties();
        // Set when any returned name equals private_level_privilege after lowercasing; it decides
        // whether initPrivileges runs after the save.
        boolean hasPrivilege = false;
        for (ConfigResponse response : configResponses) {
            // Names are lowercased so stored keys match the lowercase "<key>_version" lookups used
            // when building requests, e.g. "Private_Guide_Tip" with version 3 becomes
            // private_guide_tip plus private_guide_tip_version = "3".
            final String configKey1 = response.name.toLowerCase();
            if ("private_level_privilege".equals(configKey1)) {
                hasPrivilege = true;
            }
            // Properties is a Hashtable, so a null name or value here throws NullPointerException;
            // a name that appears twice in the list keeps the last response's value and version.
            properties.put(configKey1, response.value);
            // The version is stored as a string, which is the form the getString reads of the
            // full-list requests expect on the next run.
            properties.put(configKey1 + "_version", String.valueOf(response.version));
        }

        // An empty response list leaves properties empty; that counts as failure and is reported
        // as code 2 without calling updateConfigs.
        if (properties.size() == 0) {
            if (receiver != null) {
                receiver.send(2, null);
            }

            return;
        }

        // Everything below depends on this returning true; a false result only sends code 2, with
        // no broadcast and no refresh.
        if (ConfigPreferences.getInstance().updateConfigs(properties)) {
            // Runs only when private_level_privilege came back in this response.
            if (hasPrivilege) {
                KernelLog.d(TAG, "hasPrivilege");
                // The component is looked up by its class's simple name; a null result skips the
                // call after logging it.
                ServerConfigApplicationLike serverConfigApplicationLike = (ServerConfigApplicationLike)
                        ApplicationLikeHelper.getComponentLike(
                                AppContext.Companion.getContext().getApplicationContext(),
                                ServerConfigApplicationLike.class.getSimpleName());
                KernelLog.i(TAG, "ServerConfigApplicationLike:" + serverConfigApplicationLike);
                if (serverConfigApplicationLike != null) {
                    serverConfigApplicationLike.getServerConfigIoc().initPrivileges();
                }
            }

            // This step and StorageConfig.update run on every successful save, public or private,
            // and before the receiver is told.
            UbcLogger.reportInterval(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG));

            StorageConfig.getInstance().update();

            // Success code 1 with a one-entry bundle; it is sent before the local broadcast and
            // before refreshServerConfig.
            if (receiver != null) {
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("com.torsavio.RESULT", true);
                receiver.send(1, bundle);
            }

            // 发送广播
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()
                    .getApplicationContext())
                    .sendBroadcast(new Intent(ConfigService.CONFIG_SUCCESS_ACTION));

            // The refresh comes last, after both the receiver and the broadcast listeners were
            // notified.
            refreshServerConfig();

        } else {
            // A failed save gets the same code 2 as a failed fetch, so the receiver cannot tell
            // the two apart.
            if (receiver != null) {
                receiver.send(2, null);
            }
        }
    }

    /**
     * Returns the parsed list, or null after logging when any of the seven listed checked
     * exceptions is thrown; unchecked exceptions are not caught and leave performExecute.
     */
    private List<ConfigResponse> fetchConfigs(HashMap<String, String> extraMap) {
        try {
            // A new GetConfigApi is built on each call with this job's bduss and uid, and is given
            // the name-to-version map as its payload.
            return new GetConfigApi(bduss, mUid).fetchConfigs(extraMap);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.RemoteException", e);

        } catch (IOException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.IOException", e);

        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.RemoteException", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.RemoteException", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.RemoteException", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.RemoteException", e);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "updateCfgConfig.getCfgConfigText.RemoteException", e);
        }

        // Reached only after one of the catches, since a successful try returns directly;
        // performExecute treats the null as failure.
        return null;
    }

    /**
     * Looks up the server-config component the same way as the privilege step and asks it to
     * refresh; when the component is missing, only the log line is written.
     */
    private void refreshServerConfig() {
        // 更新网盘配置
        ServerConfigApplicationLike serverConfigApplicationLike = (ServerConfigApplicationLike)
                ApplicationLikeHelper.getComponentLike(
                        AppContext.Companion.getContext().getApplicationContext(),
                        ServerConfigApplicationLike.class.getSimpleName());
        KernelLog.i(TAG, "ServerConfigApplicationLike:" + serverConfigApplicationLike);
        if (serverConfigApplicationLike != null) {
            serverConfigApplicationLike.getServerConfigIoc().refreshServerConfig();
        }
    }

    /**
     * Fills the caller's map in place and returns nothing; an empty or null configKey adds the
     * full private list, otherwise only that one key.
     */
    private void putPrivateConfigDefaults(HashMap<String, String> extras, String configKey) {

        // 后续添加新的Config项都应该在这里添加
        // 判断是不是请求所有的key
        if (TextUtils.isEmpty(configKey)) {
            // Same pattern as the public list: each name maps to the string pref "<name>_version",
            // or to "0" when it is absent.
            extras.put("private_system_limit",
                    ConfigPreferences.getInstance().getString("private_system_limit_version", "0"));

            // A response for this key sets hasPrivilege in performExecute, which leads to
            // initPrivileges after a successful save.
            extras.put("private_level_privilege",
                    ConfigPreferences.getInstance().getString("private_level_privilege_version", "0"));

            // Not every name here starts with private_; the version pref is still the bare name
            // plus "_version", e.g. buy_vip_guide_version.
            extras.put("buy_vip_guide",
                    ConfigPreferences.getInstance().getString("buy_vip_guide_version", "0"));

            extras.put("buy_vip_resources",
                    ConfigPreferences.getInstance().getString("buy_vip_resources_version", "0"));

            extras.put("private_news_feed_new",
                    ConfigPreferences.getInstance().getString("private_news_feed_new_version", "0"));

            extras.put("private_minos_agent",
                    ConfigPreferences.getInstance().getString("private_minos_agent_version", "0"));

            extras.put("private_performance_trace",
                    ConfigPreferences.getInstance().getString("private_performance_trace_version", "0"));

            extras.put("private_sample_config",
                    ConfigPreferences.getInstance().getString("private_sample_config_version", "0"));

            extras.put("private_video_preload",
                    ConfigPreferences.getInstance().getString("private_video_preload_version", "0"));

            extras.put("private_shixiang_plugin",
                    ConfigPreferences.getInstance().getString("private_shixiang_plugin_version", "0"));

            extras.put("private_guide_tip",
                    ConfigPreferences.getInstance().getString("private_guide_tip_version", "0"));

            extras.put("private_search_box",
                    ConfigPreferences.getInstance().getString("private_search_box_version", "0"));

            extras.put("private_mission_center",
                    ConfigPreferences.getInstance().getString("private_mission_center_version", "0"));

            extras.put("private_web_view",
                    ConfigPreferences.getInstance().getString("private_web_view_version", "0"));

            extras.put("private_splash_screen",
                    ConfigPreferences.getInstance().getString("private_splash_screen_version", "0"));

            extras.put("private_cloud_image",
                    ConfigPreferences.getInstance().getString("private_cloud_image_version", "0"));

            extras.put("private_share_info",
                    ConfigPreferences.getInstance().getString("private_share_info_version", "0"));

            extras.put("private_wechat_info",
                    ConfigPreferences.getInstance().getString("private_wechat_info_version", "0"));

            extras.put("private_setting_config",
                    ConfigPreferences.getInstance().getString("private_setting_config_version", "0"));

            extras.put("private_long_image_def",
                    ConfigPreferences.getInstance().getString("private_long_image_def_version", "0"));

            extras.put("private_new_gridlayout_config",
                    ConfigPreferences.getInstance().getString("private_new_gridlayout_config_version", "0"));

            // The list continues with one put per key; a few later entries put a literal "0"
            // instead of a stored version, so those keys always report version 0 whatever was
            // saved.
            extras.put("private_more_service_config", ConfigPreferences.getInstance().
                    getString("private_more_service_config_version", "0"));

            // VIP中心列表
            extras.put("private_vip_center", ConfigPreferences.getInstance().
                    getString("private_vip_center_version", "0"));

            // 私有安装配置
            extras.put("cover_install_config", ConfigPreferences.getInstance().
                    getString("cover_install_config_version", "0"));

            // 私有备份配置
            extras.put("backup_config", ConfigPreferences.getInstance().
                    getString("backup_config_version", "0"));

            // 告警促活文本配置
            extras.put("private_alert_text_info", ConfigPreferences.getInstance().
                    getString("private_alert_text_info_version", "0"));

            // Download sdk config
            extras.put("private_download_sdk_config", ConfigPreferences.getInstance().
                    getString("private_download_sdk_config_version", "0"));

            // activity info config
            extras.put("private_activity_info", ConfigPreferences.getInstance().
                    getString("private_activity_info_version", "0"));

            // smart device info
            extras.put("private_smart_device", ConfigPreferences.getInstance().
                    getString("private_smart_device_version", "0"));

            //  activity config
            extras.put("private_activity_settings", ConfigPreferences.getInstance().
                    getString("private_activity_settings_version", "0"));

            //  private_chain_share_text 链传图片分享文案
            extras.put("private_chain_share_text", ConfigPreferences.getInstance().
                    getString("private_chain_share_text_version", "0"));

            //  private_free_privilege 免费特权 config
            extras.put("private_free_privilege", ConfigPreferences.getInstance().
                    getString("private_free_privilege_version", "0"));

            //  private_push_info 传输列表push config
            extras.put("private_push_info", ConfigPreferences.getInstance().
                    getString("private_push_info_version", "0"));

            // private_file_appeal
            extras.put("private_file_appeal", ConfigPreferences.getInstance().
                    getString("private_file_appeal_version", "0"));

            //  private_give_free_space_activity 赠送容量活动
            extras.put("private_give_free_space_activity", ConfigPreferences.getInstance().
                    getString("private_give_free_space_activity_version", "0"));

            //  story故事功能开关
            extras.put("story", ConfigPreferences.getInstance().
                    getString("story_version", "0"));

            //  private_my_points 积分入口开关
            extras.put("private_my_points", ConfigPreferences.getInstance().
                    getString("private_my_points_version", "0"));

            //  personal_vip_center vip中心
            extras.put("personal_vip_center", ConfigPreferences.getInstance().
                    getString("personal_vip_center_version", "0"));

            //  public_holiday_key 节假日闪屏
            extras.put("public_holiday_key", ConfigPreferences.getInstance().
                    getString("public_holiday_key_version", "0"));

            //  public_dynamic_tips_key 蒙层提示
            extras.put("public_dynamic_tips_key", ConfigPreferences.getInstance().
                    getString("public_dynamic_tips_key_version", "0"));

            //  private_wechat_backup 微信备份config
            extras.put("private_wechat_backup", ConfigPreferences.getInstance().
                    getString("private_wechat_backup_version", "0"));

            //  public_crash_log 闪退日志配置
            extras.put("public_crash_log", ConfigPreferences.getInstance().
                    getString("public_crash_log_version", "0"));

            //  aiapps 百度aiapps配置
            extras.put("aiapps", ConfigPreferences.getInstance().
                    getString("aiapps_version", "0"));

            //  private_dialog_config 通用弹窗细化配置
            extras.put("private_dialog_config", ConfigPreferences.getInstance().
                    getString("private_dialog_config_version", "0"));

            //  private_file_collection
            extras.put("private_file_collection", ConfigPreferences.getInstance().
                    getString("private_file_collection_version", "0"));

            //  private_account_manager 添加/编辑/删除提示文案配置
            extras.put("private_account_manager", ConfigPreferences.getInstance().
                    getString("private_account_manager_version", "0"));

            //  private_advertise_config 开屏&插屏广告开关配置
            extras.put("private_advertise_config", ConfigPreferences.getInstance().
                    getString("private_advertise_config_version", "0"));

            //  private_buy_vip_pay_result 开通会员支付结果配置
            extras.put("private_buy_vip_pay_result", ConfigPreferences.getInstance().
                    getString("private_buy_vip_pay_result_version", "0"));

            //  private_thumbnail_preload 缩略图预加载开关配置
            extras.put("private_thumbnail_preload", ConfigPreferences.getInstance().
                    getString("private_thumbnail_preload_version", "0"));

            //  private_local_push_for_auto_backup 开启自动备份之文件同步拉局部push的配置开关
            extras.put("private_local_push_for_auto_backup", ConfigPreferences.getInstance().
                    getString("private_local_push_for_auto_backup_version", "0"));

            //  private_small_programe_plane 小程序浮层广告开关配置
            extras.put("private_small_programe_plane", ConfigPreferences.getInstance().
                    getString("private_small_programe_plane_version", "0"));

            //  private_joint_vip 网盘联合vip开关配置
            extras.put("private_joint_vip", ConfigPreferences.getInstance().
                    getString("private_joint_vip_version", "0"));

            //  private_video_compress_upload 网盘本地视频上传开关配置
            extras.put("private_video_compress_upload", ConfigPreferences.getInstance().
                    getString("private_video_compress_upload_version", "0"));

            //  private_incentive_video_config 激励视频配置
            extras.put("private_incentive_video_config", ConfigPreferences.getInstance().
                    getString("private_incentive_video_config_version", "0"));

            //  private_pre_load_web_data web 预加载配置
            extras.put("private_pre_load_web_data", ConfigPreferences.getInstance().
                    getString("private_pre_load_web_data_version", "0"));

            //  private_service_channel_config 本地端上搜索跳转服务大厅渠道配置
            extras.put("private_service_channel_config", ConfigPreferences.getInstance().
                    getString("private_service_channel_config_version", "0"));

            //  private_external_component_config 外挂白名单
            extras.put("private_external_component_config", ConfigPreferences.getInstance().
                    getString("private_external_component_config_version", "0"));

            //  private_feedback_config 用户反馈开关
            extras.put("private_feedback_config", ConfigPreferences.getInstance().
                    getString("private_feedback_config_version", "0"));

            //  private_image_share_tip_config 长图分享图文配置项
            extras.put("private_image_share_tip_config", ConfigPreferences.getInstance().
                    getString("private_image_share_tip_config_version", "0"));

            //  private_same_image_config 相似图配置项
            extras.put("private_same_image_config", ConfigPreferences.getInstance().
                    getString("private_same_image_config_version", "0"));

            //  private_wallet_domains_config 域名及辅助功能开关配置项
            extras.put("private_wallet_domains_config", ConfigPreferences.getInstance().
                    getString("private_wallet_domains_config_version", "0"));

            //  private_ice_breaking_config 破冰配置项
            extras.put("private_ice_breaking_config", ConfigPreferences.getInstance().
                    getString("private_ice_breaking_config_version", "0"));

            //  private_business_cloud_unzip_config 网盘解压配置项
            extras.put("private_business_cloud_unzip_config", ConfigPreferences.getInstance().
                    getString("private_business_cloud_unzip_config_version", "0"));

            //  private_novel_config 小说开关配置项
            extras.put("private_novel_config", ConfigPreferences.getInstance().
                    getString("private_novel_config_version", "0"));

            //  private_new_capacity_bar_config 新容量栏配置
            extras.put("private_new_capacity_bar_config", ConfigPreferences.getInstance().
                    getString("private_new_capacity_bar_config_version", "0"));

            //  private_youa_guide_config 点卡活动落地页配置项
            extras.put("private_youa_guide_config", ConfigPreferences.getInstance().
                    getString("private_youa_guide_config_version", "0"));

            //  private_safe_box_space_info_config 保险柜空间信息配置项
            extras.put("private_safe_box_space_info_config", ConfigPreferences.getInstance().
                    getString("private_safe_box_space_info_config_version", "0"));

            //  private_discern_image_config
            extras.put("private_discern_image_config", ConfigPreferences.getInstance().
                    getString("private_discern_image_config_version", "0"));

            //  private_video_resolution_config 视频进度条切换清晰度配置
            extras.put("private_video_resolution_config", ConfigPreferences.getInstance().
                    getString("private_video_resolution_config_version", "0"));

            //  private_garbage_file_config 垃圾文件开关配置
            extras.put("private_garbage_file_config", ConfigPreferences.getInstance().
                    getString("private_garbage_file_config_version", "0"));

            //  private_chain_friend_config 链传图片发送好友开关
            extras.put("private_chain_friend_config", ConfigPreferences.getInstance().
                    getString("private_chain_friend_config_version", "0"));

            //  private_video_cache_config 视频缓存配置
            extras.put("private_video_cache_config", ConfigPreferences.getInstance().
                    getString("private_video_cache_config_version", "0"));

            //  private_pay_result_config 网盘支付失败挽留配置
            extras.put("private_pay_result_config", ConfigPreferences.getInstance().
                    getString("private_pay_result_config_version", "0"));

            //  private_baidu_search_config
            extras.put("private_baidu_search_config", ConfigPreferences.getInstance().
                    getString("private_baidu_search_config_version", "0"));

            //  private_video_switch_v10
            extras.put("private_video_switch_v10", "0");

            //  private_personality_label_guide 个性化标签引导
            extras.put("private_personality_label_guide", ConfigPreferences.getInstance().
                    getString("private_personality_label_guide_version", "0"));

            //  private_search_label_recommend 分享搜索标签推荐
            extras.put("private_search_label_recommend", ConfigPreferences.getInstance().
                    getString("private_search_label_recommend_version", "0"));

            //  hybrid 离线页面配置
            extras.put("hybrid_h5_pkg_setting", ConfigPreferences.getInstance().
                    getString("hybrid_h5_pkg_setting_version", "0"));

            //  hybrid h5离线化白名单
            extras.put("hybrid_h5_domain_white", ConfigPreferences.getInstance().
                    getString("hybrid_h5_domain_white_version", "0"));

            //  private_search_label_entry 搜索标签入口配置
            extras.put("private_search_label_entry", ConfigPreferences.getInstance().
                    getString("private_search_label_entry_version", "0"));

            //  private_novel_shelf_config 联合小说货架配置
            extras.put("private_novel_shelf_config", ConfigPreferences.getInstance().
                    getString("private_novel_shelf_config_version", "0"));

            //  private_image_bottom_more_operation 图片更多操作配置
            extras.put("private_image_bottom_more_operation", ConfigPreferences.getInstance().
                    getString("private_image_bottom_more_operation_version", "0"));

            //  private_quota_limit 云空间当前上传文件大小超限配置 config
            extras.put("private_quota_limit", ConfigPreferences.getInstance().
                    getString("private_quota_limit_version", "0"));

            //  private_quick_setting_safe_config - 安全厢
            extras.put("private_quick_setting_safe_config", ConfigPreferences.getInstance().
                    getString("private_quick_setting_safe_config_version", "0"));

            //  private_pdf_read_config pdf阅读config信息
            extras.put("private_pdf_read_config", ConfigPreferences.getInstance().
                    getString("private_pdf_read_config_version", "0"));

            //  private_word_read_config word阅读config信息
            extras.put("private_word_read_config", ConfigPreferences.getInstance().
                    getString("private_word_read_config_version", "0"));

            //  private_ppt_read_config ppt阅读config信息
            extras.put("private_ppt_read_config", ConfigPreferences.getInstance().
                    getString("private_ppt_read_config_version", "0"));

            //  private_excel_read_config excel阅读config信息
            extras.put("private_excel_read_config", ConfigPreferences.getInstance().
                    getString("private_excel_read_config_version", "0"));

            //  private_pdf_read_config pdf阅读config信息
            extras.put("private_pdf_read_config", ConfigPreferences.getInstance().
                    getString("private_pdf_read_config_version", "0"));

            //  private_word_read_config word阅读config信息
            extras.put("private_word_read_config", ConfigPreferences.getInstance().
                    getString("private_word_read_config_version", "0"));

            //  private_ppt_read_config ppt阅读config信息
            extras.put("private_ppt_read_config", ConfigPreferences.getInstance().
                    getString("private_ppt_read_config_version", "0"));

            //  private_excel_read_config excel阅读config信息
            extras.put("private_excel_read_config", ConfigPreferences.getInstance().
                    getString("private_excel_read_config_version", "0"));

            //  private_160_pdf2word pdf转word config信息
            extras.put("private_160_pdf2word", "0");

            //  private_file_backup_free 文件备份免费config信息
            extras.put("private_file_backup_free", "0");

            //  private_c2c_release_config c2c发布配置
            extras.put("private_c2c_release_config", ConfigPreferences.getInstance().
                    getString("private_c2c_release_config_version", "0"));


            //  private_document_main_switch_config 文档，格式转换首页开关
            extras.put("private_document_main_switch_config", ConfigPreferences.getInstance().
                    getString("private_document_main_switch_config_version", "0"));

            //  private_document_pdf_switch_word_config pdf格式转换 - 转word开关
            extras.put("private_document_pdf_switch_word_config", ConfigPreferences.getInstance().
                    getString("private_document_pdf_switch_word_config_version", "0"));

            //  private_document_pdf_switch_ppt_config pdf格式转换 - 转ppt开关
            extras.put("private_document_pdf_switch_ppt_config", ConfigPreferences.getInstance().
                    getString("private_document_pdf_switch_ppt_config_version", "0"));

            //  private_document_pdf_switch_excel_config pdf格式转换 - 转excel开关
            extras.put("private_document_pdf_switch_excel_config", ConfigPreferences.getInstance().
                    getString("private_document_pdf_switch_excel_config_version", "0"));

            //  private_document_pdf_switch_image_config pdf格式转换 - 转图片开关
            extras.put("private_document_pdf_switch_image_config", ConfigPreferences.getInstance().
                    getString("private_document_pdf_switch_image_config_version", "0"));

            //  private_qq_info 手机qq 举报开关配置
            extras.put("private_qq_info", ConfigPreferences.getInstance().
                    getString("private_qq_info_version", "0"));

            //  private_180_pdf2word pdf转word限制条数  config信息
            extras.put("private_180_pdf2word", "0");

            //  recycle_bin_guide_config 文件散删除引导配置
            extras.put("recycle_bin_guide_config", ConfigPreferences.getInstance().
                    getString("recycle_bin_guide_config_version", "0"));

            //  private_quick_setting_new 首页快捷设置入口
            extras.put("private_quick_setting_new", ConfigPreferences.getInstance().
                    getString("private_quick_setting_new_version", "0"));

            //  private_quick_setting_new_text_config 首页快捷设置文案配置
            extras.put("private_quick_setting_new_text_config", ConfigPreferences.getInstance().
                    getString("private_quick_setting_new_text_config_version", "0"));


            //  show_safe_ability 新功能开启配置
            extras.put("show_safe_ability", ConfigPreferences.getInstance().
                    getString("show_safe_ability_version", "0"));

            //  private_word2pdf_pay_config word转pdf 付费引导配置项
            extras.put("private_word2pdf_pay_config", ConfigPreferences.getInstance().
                    getString("private_word2pdf_pay_config_version", "0"));

            //  private_excel2pdf_pay_config excel转pdf 付费引导配置项
            extras.put("private_excel2pdf_pay_config", ConfigPreferences.getInstance().
                    getString("private_excel2pdf_pay_config_version", "0"));

            //  private_ppt2pdf_pay_config ppt转pdf 付费引导配置项
            extras.put("private_ppt2pdf_pay_config", ConfigPreferences.getInstance().
                    getString("private_ppt2pdf_pay_config_version", "0"));

            //  private_office2pdf_free_config office转pdf 是否免费配置项
            extras.put("private_office2pdf_free_config", ConfigPreferences.getInstance().
                    getString("private_office2pdf_free_config_version", "0"));

            //  private_ocr_layout_pop OCR筛选查看弹层 config信息
            extras.put("private_ocr_layout_pop", "0");

            //  private_video_to_audio  视频转音频开关配置
            extras.put("private_video_to_audio", ConfigPreferences.getInstance().
                    getString("private_video_to_audio_version", "0"));

            //   private_document_translate 文档翻译开关配置
            extras.put("private_document_translate", ConfigPreferences.getInstance().
                    getString("private_document_translate_version", "0"));

            //   private_document_tools_grid_config 文件功能列表配置
            extras.put("private_document_tools_grid_config", ConfigPreferences.getInstance().
                    getString("private_document_tools_grid_config_version", "0"));
            //   private_document_picture_to_pdf_config 相册转pdf开关配置
            extras.put("private_document_picture_to_pdf_config", ConfigPreferences.getInstance().
                    getString("private_document_picture_to_pdf_config_version",
                            "0"));

            //   private_video_feedback_dialog_config 播放器 bug 反馈
            extras.put("private_video_feedback_dialog_config", ConfigPreferences.getInstance().
                    getString("private_video_feedback_dialog_config_version",
                            "0"));

            //   private_video_decode_config 兼容多种类型的视频解码器
            extras.put("private_video_decode_config", ConfigPreferences.getInstance().
                    getString("private_video_decode_config_version",
                            "0"));

            //   private_identity_mark 图片我的标签
            extras.put("private_identity_mark", ConfigPreferences.getInstance().
                    getString("private_identity_mark_version",
                            "0"));

            //   private_document_pdf_merge pdf合拼转换开关配置
            extras.put("private_document_pdf_merge", ConfigPreferences.getInstance().
                    getString("private_document_pdf_merge_version", "0"));

            //   private_document_pdf_merge_pay_config pdf合并限制个数配置
            extras.put("private_document_pdf_merge_pay_config", ConfigPreferences.getInstance().
                    getString("private_document_pdf_merge_pay_config_version", "0"));

            //   private_svip_fix_ad svip固钉广告开关配置
            extras.put("private_svip_fix_ad", ConfigPreferences.getInstance().
                    getString("private_svip_fix_ad_version", "0"));

            //   private_my_birthday 生日相关开关
            extras.put("private_my_birthday", ConfigPreferences.getInstance().
                    getString("private_my_birthday_version", "0"));

            //   private_app_icon_set 原生app自定义桌面图片开关
            extras.put("private_app_icon_set", ConfigPreferences.getInstance().
                    getString("private_app_icon_set_version", "0"));

            //   private_user_center_privilege    用户中心各类特权控制
            extras.put("private_user_center_privilege", ConfigPreferences.getInstance().
                    getString("private_user_center_privilege_version", "0"));

            //   private_limit_share_entry    分享链接
            extras.put("private_limit_share_entry", ConfigPreferences.getInstance().
                    getString("private_limit_share_entry_version", "0"));

            //   private_ufo_enter_config
            extras.put("private_ufo_enter_config", ConfigPreferences.getInstance().
                    getString("private_ufo_enter_config_version", "0"));

            //   private_third_party_link_source    新增下载渠道
            extras.put("private_third_party_link_source", ConfigPreferences.getInstance().
                    getString("private_third_party_link_source_version", "0"));

            //   private_user_activities    活动专区
            extras.put("private_user_activities", ConfigPreferences.getInstance().
                    getString("private_user_activities_version", "0"));

            //   private_chain_skin_guide    新增皮肤弹层引导
            extras.put("private_chain_skin_guide", ConfigPreferences.getInstance().
                    getString("private_chain_skin_guide_version", "0"));

            //   private_transfer_list_title    传输列表标题
            extras.put("private_transfer_list_title", ConfigPreferences.getInstance().
                    getString("private_transfer_list_title_version", "0"));

            //   private_login_photo_config    登录页图片
            extras.put("private_login_photo_config", ConfigPreferences.getInstance().
                    getString("private_login_photo_config_version", "0"));

            //   private_video_speed_config    倍速
            extras.put("private_video_speed_config", ConfigPreferences.getInstance().
                    getString("private_video_speed_config_version", "0"));

            //   private_audio_video_enjoy_guide    开通会员引导（音视频）
            extras.put("private_audio_video_enjoy_guide", ConfigPreferences.getInstance().
                    getString("private_audio_video_enjoy_guide_version", "0"));

            //   private_audio_video_svip_guide    开通SVIP引导（音视频）
            extras.put("private_audio_video_svip_guide", ConfigPreferences.getInstance().
                    getString("private_audio_video_svip_guide_version", "0"));

            //   private_video_mark  音视频--弹幕评论
            extras.put("private_video_mark", ConfigPreferences.getInstance().
                    getString("private_video_mark_version", "0"));

            //   private_wp_document_config    手机wps付费文档阅读功能开关 config信息
            extras.put("private_wp_document_config", ConfigPreferences.getInstance().
                    getString("private_wp_document_config_version", "0"));

            //   projection_config    投屏开关
            extras.put("projection_config", ConfigPreferences.getInstance().
                    getString("projection_config_version", "0"));

            //   private_feedback_quota_error_config    云空间上传文件大小超限等弹窗文案配置
            extras.put("private_feedback_quota_error_config", ConfigPreferences.getInstance().
                    getString("private_feedback_quota_error_config_version", "0"));

            //   private_member_distribute_config    点卡页面金额选择可配置内容
            extras.put("private_member_distribute_config", ConfigPreferences.getInstance().
                    getString("private_member_distribute_config_version", "0"));

            //   private_payment_retention_config   开通会员支付挽留配置
            extras.put("private_payment_retention_config", ConfigPreferences.getInstance().
                    getString("private_payment_retention_config_version", "0"));

            //   private_video_network_setting
            extras.put("private_video_network_setting", ConfigPreferences.getInstance().
                    getString("private_video_network_setting_version", "0"));

            //   private_video_experiment_config
            extras.put("private_video_experiment_config", ConfigPreferences.getInstance().
                    getString("private_video_experiment_config_version", "0"));

            //   private_backup_card_guide
            extras.put("private_backup_card_guide", ConfigPreferences.getInstance().
                    getString("private_backup_card_guide_version", "0"));

            //   private_pdf_extract_config   pdf提取图文文字
            extras.put("private_pdf_extract_config", ConfigPreferences.getInstance().
                    getString("private_pdf_extract_config_version", "0"));

            //   private_document_pdf_extract_pay_config   pdf 提取付费引导
            extras.put("private_document_pdf_extract_pay_config", ConfigPreferences.getInstance().
                    getString("private_document_pdf_extract_pay_config_version", "0"));

            //   private_share_privacy_period  分享隐私时间配置
            extras.put("private_share_privacy_period", ConfigPreferences.getInstance().
                    getString("private_share_privacy_period_version", "0"));

            //   private_transfer_download_mode  下载模式配置
            extras.put("private_transfer_download_mode", ConfigPreferences.getInstance().
                    getString("private_transfer_download_mode_version", "0"));

            //   private_graph_file_config  图片转文件
            extras.put("private_graph_file_config", ConfigPreferences.getInstance().
                    getString("private_graph_file_config_version", "0"));

            //   private_wp_document_share_switch  wps 文档分享
            extras.put("private_wp_document_share_switch", ConfigPreferences.getInstance().
                    getString("private_wp_document_share_switch_version", "0"));

            //   private_feedback  反馈
            extras.put("private_feedback", ConfigPreferences.getInstance().
                    getString("private_feedback_version", "0"));


            //   private_imprint  印迹
            extras.put("private_imprint", ConfigPreferences.getInstance().
                    getString("private_imprint_version", "0"));
        } else {
            // Single-key path like the public one: "Private_Guide_Tip" looks up
            // "private_guide_tip_version" while the map key stays "Private_Guide_Tip"; the
            // response name is lowercased before saving, so the stored pref matches this lookup
            // next time.
            String key = (configKey + "_version").toLowerCase();
            // getInt with a default of 0 means a key that was never saved is sent as "0".
            extras.put(configKey, String.valueOf(ConfigPreferences.getInstance().getInt(key, 0)));
        }
    }

}
