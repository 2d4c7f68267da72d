package com.baidu.swan.apps.runtime;

/**
 * Properties for swan app
 */
public interface SwanProperties extends SwanEvents {
    /**
     * Constants for app properties
     */

    // launch id
    String LAUNCH_ID = "launch_id";
    // App Id.
    String APP_ID = "mAppId";
    // App Key.
    String APP_KEY = "mAppKey";
    // App Title.
    String APP_TITLE = "mAppTitle";
    // Launch scheme.
    String LAUNCH_SCHEME = "launchScheme";
    // External from.
    String FROM = "mFrom";
    // Last external from.
    String FROM_LAST = "mFromLast";
    /**
     * Keys mix snake_case, camelCase and "m"-prefixed styles, and the value is the key actually
     * used, so match the value exactly rather than the constant's name. Changing a value changes
     * the key that is read and written.
     */
    String BOX_COLD_LAUNCH = "box_cold_launch";
    // Host launch type
    String HOST_LAUNCH_TYPE = "host_launch_type";
    String LAUNCH_BY_RELOAD = "launch_by_reload";
    /**
     * LAUNCH_INTERVAL and the time keys state no unit; only LAUNCH_COST is documented as
     * milliseconds.
     */
    String LAUNCH_INTERVAL = "launch_interval";
    String LAUNCH_TIME_ON_MAIN = "launch_time_on_main";
    /**
     * 框架种类
     */
    String APP_FRAME_TYPE = "appFrameType";

    String APP_FRAME_ORIENTATION = "appFrameOrientation";

    // launch_cost
    String START_ACTIVITY_TIME = "start_activity_time";
    String RECEIVE_LAUNCH_INTENT_TIME = "receive_launch_intent_time";
    String CALL_PRELOAD_TIME = "call_preload_time";

    // pms log
    String PMS_UPDATE_APP_SIGN = "pms_update_app_sign";// pms update swanapp app_key
    String PMS_UPDATE_EXPECT_PKG_VER = "pms_update_expect_pkg_ver";// pms update swanapp expect package version
    String LAST_START_TIMESTAMP = "last_start_timestamp";// last swan app start timestamp

    String CONSOLE_SWITCH = "console_switch";
    // host supportable max swan version code
    String MAX_SWAN_VERSION = "max_swan_version";

    // host supportable min swan version code
    String MIN_SWAN_VERSION = "min_swan_version";

    String LAUNCH_APP_OPEN_URL = "launch_app_open_url"; // The deep link which will launch an specific swan app
    String LAUNCH_APP_DOWNLOAD_URL = "launch_app_download_url"; // The url which will guide user to download specific
    String NAVIGATE_BAR_COLOR_KEY = "navigate_bar_color_key"; // get navigate bar's color through this key;

    String PMS_DB_INFO_UPDATED = "pms_db_info_updated"; // when the info of pms db updated
    String PMS_DB_INFO_ONLOAD = "pms_db_info_onload"; // when the info of pms db loaded

    String VELOCE_START_TIME = "veloce_start_time";

    /**
     * TOOL_IP and TOOL_PORT are separate keys, and both are needed to form one address.
     */
    String TOOL_IP = "tool_ip";
    String TOOL_PORT = "tool_port";

    // SwanApp startup params 启动参数集合
    /**
     * 小程序标识
     */
    String PROJECT_ID = "projectId";
    /**
     * 小程序来源宿主
     */
    String FROM_HOST = "fromHost";
    String SPU_ID = "spuId";
    /**
     * 内容id
     */
    String CONTENT_ID = "contentId";
    String PAGE = "mPage";

    // PropertyExt 属性的扩展
    String EXTRA_DATA = "mExtraData";

    // 进入应用总耗时，单位ms
    String LAUNCH_COST = "property_launch_cost";

    /**
     * KEY repeats EXTRA_DATA's value "mExtraData". The other keys here name entries inside that
     * extra data, not top-level properties.
     */
    interface PropertyExt {
        // EXTRA_DATA 属性扩展的键
        String KEY = "mExtraData";
        // EXTRA_DATA - third_ext
        String THIRD_EXT = "third_ext";
        /**
         * This click time sits inside the extra data and is separate from the top-level
         * LAUNCH_TIME.
         */
        String CLICK_TIME = "click_time";
        /**
         * 用于进入小程序时提供aiapp的aBTest参数
         */
        String AIAPP_ABTEST_INFO = "aiapp_abtest_info";
    }

    /**
     * These are top-level keys again, not PropertyExt entries, even though they follow it.
     */
    String CLICK_ID = "mClickId";
    String IS_DEBUG = "mIsDebug";
    /**
     * key为"_naExtParams"
     */
    String NA_EXT_PARAMS = "_naExtParams";

    String NOT_IN_HISTORY = "notInHistory";
    /**
     * 小程序启动模式
     */
    String CTS_LAUNCH_MODE = "cts_launch_mode";
    /**
     * This key is separate from TARGET_SWAN_VERSION and from the host's MIN/MAX_SWAN_VERSION keys,
     * and each is read on its own.
     */
    String SWAN_CORE_VERSION = "swanCoreVersion";

    String EXTENSION_CORE = "extensionCore";

    /** 小程序自己的core target version */
    String TARGET_SWAN_VERSION = "targetSwanVersion";

    /** 小程序自定义标志参数 */
    String LAUNCH_FLAGS = "launchFlags";

    /** 小程序core回退的次数 */
    String SWAN_CORE_FALLBACK_COUNT = "swanCoreFallbackCount";

    String REMOTE_DEBUG_URL = "remoteDebugUrl";

    String APP_SWAN_INFO = "app_swan_info";
    /**
     * 小程序Icon地址
     */
    String APP_ICON_URL = "app_icon_url";
    /**
     * 小程序的版本号
     */
    String APP_VERSION_CODE = "app_version_code";
    /**
     * 小程序应用独立
     */
    String SWAN_APP_INDEPENDENT = "swan_app_independent";
    /**
     * sub root path
     */
    String SWAN_APP_SUB_ROOT_PATH = "swan_app_sub_root_path";
    /**
     * 分包启动的分包名
     */
    String APP_LAUNCH_SUBPKGNAME = "app_launch_subpkgname";
    /**
     * 小程序的名称
     */
    String APP_NAME = "app_name";

    /**
     * 小程序的更新tag, 取值有{@link SwanContext#UPDATE_TAG_BY_ACTIVITY_ON_CREATE}等
     */
    String APP_UPDATE_TAG = "app_update_tag";

    // 小程序启动param
    // true, 不更新小程序的启动时间
    String SHOULD_IGNORE_LAUNCH_TIME = "should_ignore_launch_time";
    String LAUNCH_TIME = "launch_time";

}
