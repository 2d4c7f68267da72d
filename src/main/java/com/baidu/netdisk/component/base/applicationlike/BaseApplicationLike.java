/*
 * When the context is attached, looks up the server-config module through ApplicationLikeHelper.
 * If the application object exposes that module, it receives an IServerConfigIoc whose answers
 * come from the current account, network settings, stored server config and app config. Each
 * method of that object reads its source when it is called, not when it is injected. The remaining
 * lifecycle phases do no work.
 */
package com.baidu.netdisk.component.base.applicationlike;

import android.content.Context;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCompressConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.serverconfig.component.ServerConfigApplicationLike;
import com.baidu.netdisk.serverconfig.component.ioc.IServerConfigIoc;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.CookieUtils;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 基础组件的applicationLike，在onAttachContext中为服务端配置组件注入依赖。<br/>
 */
public class BaseApplicationLike implements IApplicationLike {

    private static final String TAG = "BaseApplicationLike";

    @Override
    public void onAttachContext(Context base) {
        // The field name comes from the class's simple name, so a renamed class or a missing
        // public field on the application object makes this null and skips injection entirely.
        ServerConfigApplicationLike serverConfigApplicationLike =
                ((ServerConfigApplicationLike) ApplicationLikeHelper.getComponentLike(BaseApplication.getInstance(),
                        ServerConfigApplicationLike.class.getSimpleName()));
        if (serverConfigApplicationLike != null) {
            serverConfigApplicationLike.setServerConfigIoc(new IServerConfigIoc() {

                @Override
                public String getCookie() {
                    // Reads the BDUSS at call time, so the cookie follows whichever account is
                    // logged in when the server-config module asks.
                    return CookieUtils.buildBdussCookie(AccountUtils.getInstance().getBduss());
                }

                @Override
                public void initPrivileges() {
                    AccountContext.initPrivileges();
                }

                @Override
                public String getServerDomain() {
                    return NetworkConfig.getDomain();
                }

                /**
                 * The server config has just been stored again: the video-compress report reads it.
                 */
                @Override
                public void refreshServerConfig() {
                    reportVideoCompressNotShow();
                }

                @Override
                public void reportVideoCompressNotShow() {
                    KernelLog.d(TAG, "get config reportVideoCompressNotShow");
                    // Parses the stored VIDEO_COMPRESS_UPLOAD value on every call, so the latest
                    // stored config decides the result.
                    VideoCompressConfig config = new VideoCompressConfig(ServerConfigKey
                            .getConfigValue(ServerConfigKey.ConfigType.VIDEO_COMPRESS_UPLOAD));
                    // When compression is unsupported, the method returns before it reads any app
                    // config.
                    if (!config.isSupported) {
                        KernelLog.d(TAG, "dont support video compress");
                        return;
                    }
                    KernelLog.d(TAG, "support video compress");
                    // The event is recorded only when the quick-settings flag exists and is false.
                    // If the flag was never stored, nothing is recorded even though compression is
                    // supported.
                    if (AppConfig4.getInstance().has("key_is_quick_setting_page_finish_has_video_compress_config") &&
                            !AppConfig4.getInstance().getBoolean("key_is_quick_setting_page_finish_has_video_compress_config")){
                        NetdiskStatisticsLogForMutilFields.getInstance().
                                recordEvent("quick_settings_has_no_video_compress_config_but_support_video_compress");
                        KernelLog.d(TAG, "didnt show video compress item in quick setting");
                    }
                }
            });
        }
    }

    @Override
    public void onFirstActivityCreated(Context base) {
    }

    @Override
    public void onPreSyncInit(Context context) {
    }

    @Override
    public void onPostSyncInit(Context context) {
    }

    @Override
    public void onAsyncInit(Context context) {
    }

    @Override
    public void onAsyncDelayedInit(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }
}
