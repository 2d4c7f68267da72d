package com.baidu.netdisk.kernel.architecture;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;

/**
 * Process-wide static holder. Fields stay null or zero until init and initConfig run, and no write
 * here is synchronized.
 */
public class AppInfo {
    public static String versionName;
    /** The version name as the request signatures read it; set with versionName. */
    public static String VERSION;
    public static int VERSION_CODE;
    public static String PACKAGE_NAME;
    /** The client's signing key that the share list requests fold into their sign. */
    public static String signKey;

    public static String userAgent;
    public static String uuid;
    /** The device uid the thumbnail requests carry (set by the thumbnail service's caller). */
    public static String deviceUid;
    /** When the app first started (ms); 0 while unknown. */
    public static long firstLaunchTime;

    public static final String PRIVACY_DIALOG_AGREE_KEY = "privacy_dialog_agree_btn_clicked";
    public static final String IS_NEED_UPLOAD_STATISTICS = "is_need_upload_statistics";
    public static final String IS_NEED_UPLOAD_MULTI_FIELD_STATISTICS = "is_need_upload_mutil_field_statistics";
    public static final String MULTI_FIELD_STATISTICS_UPLOAD_ERROR = "mutil_field_statistics_upload_error";
    public static final String STATISTICS_APP_KEY = "YOUR_STATISTICS_APP_KEY";
    public static final String STATISTICS_SECRET_KEY = "YOUR_STATISTICS_SECRET_KEY";
    public static final String STATISTICS_CHANNEL_ID = "15900";
    public static String OAID;

    /** Set when the app runs in force-exit mode: leaving the sign-in page ends the process. */
    public static boolean forceExit;

    public static boolean isForceExit() {
        return forceExit;
    }
    public static final String SDK_BUILD_ID = "250528";
    public static final String CLIENT_APP_ID = "YOUR_CLIENT_APP_ID";
    /** The app id that API and thumbnail requests carry as app_id. */
    public static String APP_ID = CLIENT_APP_ID;

    public static final String JOINT_BRIDGE_NAME = "jointBridge";
    public static final String JOINT_BRIDGE_VERSION = "1.1.0";

    public static String jsBridgeVersion = "JSbridge4.4.0";
    public static String clientId;
    public static String clientSecret;
    public static String userSource;
    public static String deviceId;
    /** The push channel's device uid, once the push service has handed it out. */
    public static String pushDevUid;
    /** The MAC address Android reports when the real one is hidden. */
    public static String defaultMacAddress = "02:00:00:00:00:00";
    /** The device's physical address as the device service registers it: the one Android reports. */
    public static String deviceAddr = defaultMacAddress;

    /** The device's CPU architecture, which plugins may list as incompatible. */
    public static final String ARCHITECTURE_TAG = Build.CPU_ABI;

    public static String productName;
    public static String deviceModel;
    public static String imei;
    /**
     * 产品代号
     */
    public static final String PRODUCT_NAME = "netdisk";
    public static final String CHANNEL_COPY_KEY = "channel_copy";
    /**
     * 默认全局config表
     */
    public static final String SHARED_GLOBAL_CONFIG_NAME = "SharedGlobalConfig";


    public static String appSignature;


    public static final int STATISTICS_VERSION = 3;
    public static final String STAT_EVENT_1001540     = "1001540o";
    public static final String STAT_EVENT_1001192     = "1001192h";
    public static final String STAT_EVENT_1001190     = "1001190i";
    public static final String STATISTICS_UPLOAD_ERROR_KEY     = "statistics_upload_error";
    private static final String TAG = "AppCommon";
    private static Application mApplication;
    private static boolean statisticsEnabled;
    public static long startTimeMillis;
    public static String sessionToken = "";
    public static String defaultValue;

    private AppInfo() {
    }

    /**
     * Keeps the previous values when the package reports an empty name or a version code of -1.
     * Any lookup failure is logged and not thrown.
     */
    private static void loadVersionInfo(Application application) {
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0);

            String inVersionName = packageInfo.versionName;
            if (!TextUtils.isEmpty(inVersionName)) {
                versionName = inVersionName;
            }
            VERSION = versionName;

            int inVersionCode = packageInfo.versionCode;
            if (inVersionCode != -1) {
                VERSION_CODE = inVersionCode;
            }
        } catch (Exception e) {
            Logger2.e("VersionInfo", "Exception", e);
        }
    }

    public static void setStatisticsEnabled(boolean statisticsEnabled) {
        AppInfo.statisticsEnabled = statisticsEnabled;
    }

    /**
     * Version info loads first. The caller's jsBridgeVersion then replaces the default
     * unconditionally, even when it is null.
     */
    public static void initConfig(Application application, String clientId, String clientSecret, long startTimeMillis, String jsBridgeVersion, String userSource) {
        loadVersionInfo(application);
        PACKAGE_NAME = application.getPackageName();
        AppInfo.clientId = clientId;
        AppInfo.clientSecret = clientSecret;
        AppInfo.startTimeMillis = startTimeMillis;
        AppInfo.jsBridgeVersion = jsBridgeVersion;
        AppInfo.userSource = userSource;
    }

    /**
     * Only this sets the application. getApplication returns null until it runs, and initConfig
     * does not set it.
     */
    public static void init(Application application) {
        mApplication = application;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static boolean isStatisticsEnabled() {
        return statisticsEnabled;
    }
}
