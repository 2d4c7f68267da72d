/*
 * Holds the shared constants of the dynamic plugin code: failure and status codes, the SyncMessage
 * stages of a sync or launch flow, default values for a plugin descriptor, the built-in
 * DYNAMIC_PLUGINS table, groupings of type ids, and the temp and plugin directory paths. Every
 * member is static, so nothing here is instantiated. The two directory paths call StorageUtils
 * while the class initialises, so the first access to a non-constant field such as DYNAMIC_PLUGINS
 * or TEMP_DIR_PATH triggers that storage lookup.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.utils.StorageUtils;

import java.io.File;

public class DynamicPluginConstant {
    private static final String TAG = "DynamicPluginConstant";

    /**
     * Same value, 103, as SyncPluginListener.CODE_DOWNLOAD_FINISH.
     */
    public static final int DOWNLOAD_FINISH_CODE = 103;

    public static final String PLATFORM_ACTIVITY_CLASS = "NetdiskPlatformInvokeActivity";
    public static final String LAUNCH_ACTIVITY_KEY = "KEY_TO_COMMON_LAUNCH_ACTIVITY";

    private static final String TEMP_DIR_NAME = "dynamic_plugin_temp";

    /**
     * Plain int failure codes grouped in bands 1001-1002, 1101-1108, 1201-1211 and 1301-1305, with
     * UNKNOWN as 0; being ints, they fit the int error and failed_reason arguments of the listener
     * callbacks.
     */
    public interface FailedReason {
        int UNKNOWN = 0;
        int FAILED_1204 = 1204;
        int FAILED_1205 = 1205;
        int FAILED_1206 = 1206;

        int FAILED_1207 = 1207;
        int FAILED_1208 = 1208;
        int FAILED_1209 = 1209;
        int FAILED_1210 = 1210;
        int FAILED_1211 = 1211;

        int FAILED_1301 = 1301;
        int FAILED_1302 = 1302;
        int FAILED_1303 = 1303;
        int FAILED_1304 = 1304;
        int FAILED_1305 = 1305;

        int FAILED_1001 = 1001;
        int FAILED_1002 = 1002;

        int FAILED_1101 = 1101;
        int FAILED_1102 = 1102;
        int FAILED_1103 = 1103;
        int FAILED_1104 = 1104;
        int FAILED_1105 = 1105;
        int FAILED_1106 = 1106;
        int FAILED_1107 = 1107;
        int FAILED_1108 = 1108;

        int FAILED_1201 = 1201;
        int FAILED_1202 = 1202;
        int FAILED_1203 = 1203;
    }

    /**
     * SUCCESS is 0, so an int state read from a Bundle that lacks the key also reads as SUCCESS.
     */
    public interface Status {
        int SUCCESS = 0;
        int FAILED = 1;
    }

    /**
     * Message Code of plugin
     */
    public enum SyncMessage {
        /**
         * Synchronized flow bigen
         */
        FLOW_SYNC_ALL_START,
        /**
         * Synchronized flow finish
         */
        FLOW_SYNC_ALL_FINISH,
        /**
         * Get list of plugin start
         */
        GET_LIST_START,
        /**
         * Get list of plugin finish
         */
        GET_LIST_FINISH,
        /**
         * Start to download Plugins
         */
        DOWNLOAD_START,
        /**
         * Finish downloading Plugins
         */
        DOWNLOAD_FINISH,
        /**
         * Install Plugins
         */
        INSTALL_START,
        /**
         * Finish installing Plugins
         */
        INSTALL_FINISH,
        /**
         * Start to launch plugin
         */
        LAUNCH_START,
        /**
         * Finish launching plugin
         */
        LAUNCH_FINISH,
        /**
         * Plugin Launching flow start
         */
        FLOW_LAUNCH_START,
        /**
         * Plugin Launching flow finish
         */
        FLOW_LAUNCH_FINISH
    }

    public static final String DEMO_PLUGIN_PACKAGE = "com.baidu.netdisk.gptplugindemo";
    public static final String DEMO_SERVICE_CLASS = DEMO_PLUGIN_PACKAGE + ".DemoService";
    /**
     * A relative path joined with the platform separator: a folder name, then the demo package
     * plus .apk, with no leading separator.
     */
    public static final String DEMO_PLUGIN_APK_PATH = "greedyporter" + File.separator + DEMO_PLUGIN_PACKAGE + ".apk";

    /**
     * Defaults of 1 for a descriptor's priority, level and status; DYNAMIC_PLUGINS passes
     * DEFAULT_PRIORITY, DEFAULT_LAUNCH_MODE and DEFAULT_SYNC_MODE.
     */
    public static final int DEFAULT_PRIORITY = 1;
    public static final int DEFAULT_LEVEL = 1;
    public static final int DEFAULT_STATUS = 1;

    public static final int DEFAULT_SYNC_MODE = 1;
    public static final int DEFAULT_LAUNCH_MODE = 1;

    public static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * PluginStatus.STATUS_ACTIVE and PluginLocalStatus.LOCAL_INSTALLED are both 1, so a bare 1 is
     * ambiguous; STATES draws on this set, while LOCAL_STATES and ACTIVE_STATES draw on the local
     * one.
     */
    public interface PluginStatus {
        int STATUS_IDLE = 0;
        int STATUS_ACTIVE = 1;
    }

    /**
     * NONE is 0, so an int that was never set reads as no temp file.
     */
    public interface PluginTempFileRes {
        int NONE = 0;
        int TEMP_FILE_APK = 1;
        int TEMP_FILE_DATA = 2;
    }

    /**
     * The values are not contiguous (1, 2, then 5), so they cannot serve as array indexes.
     */
    public interface PluginLocalStatus {
        int LOCAL_INSTALLED = 1;
        int LOCAL_DOWNLOADED = 2;
        int LOCAL_BROKEN = 5;
    }

    /**
     * LEVEL_HIGH is the smaller number, 0, and LEVEL_LOW is 5.
     */
    public interface PluginPriorityLevel {
        int LEVEL_HIGH = 0;
        int LEVEL_LOW = 5;
    }

    public static final String PLUGIN_ID_21 = "21";
    public static final String PLUGIN_ID_22 = "22";
    public static final String PLUGIN_ID_25 = "25";
    public static final String NOVEL_PLUGIN_PACKAGE = "com.baidu.searchbox.novel";
    public static final String NOVEL_PLUGIN_APK_PATH = "greedyporter" + File.separator + NOVEL_PLUGIN_PACKAGE + ".apk";
    /**
     * One built-in descriptor, plugin 25 of TYPE_3; the PluginFactory switches have no TYPE_3
     * case, so its version controller, downloader and executor lookups all return null.
     */
    public static final DynamicPlugin[] DYNAMIC_PLUGINS = {
            new DynamicPlugin(
                    PLUGIN_ID_25,
                    PluginTypes.TYPE_3,
                    DEFAULT_LAUNCH_MODE,
                    NOVEL_PLUGIN_PACKAGE,
                    DEFAULT_SYNC_MODE,
                    NOVEL_PLUGIN_APK_PATH,
                    2,
                    DEFAULT_PRIORITY,
                    0,
                    false,
                    false,
                    ""
            )
    };
    public static final String[] PLUGIN_IDS = {PLUGIN_ID_21, PLUGIN_ID_25};
    public static final String[] EMPTY_PLUGIN_LIST = {};
    /**
     * final fixes only the array reference: the elements of these shared arrays can still be
     * written, and every reader sees such a write.
     */
    public static final int[] DEFAULT_TYPE_IDS = {
            PluginTypes.TYPE_1
    };
    public static final int[] PRIORITY_TYPE_IDS = {
            PluginTypes.TYPE_1, PluginTypes.TYPE_2
    };
    public static final int[] FALLBACK_TYPE_IDS = {
            PluginTypes.TYPE_3, PluginTypes.TYPE_2
    };

    /**
     * Evaluated once when the class loads, so later changes to the root path are not picked up.
     */
    public static final String TEMP_DIR_PATH = StorageUtils.getExternalStorageDirectory().getPath()
            + File.separator + TEMP_DIR_NAME;

    /**
     * Each plugin's files lie in a directory named by its id under this one.
     */
    public static final String PLUGIN_DIR = StorageUtils.getExternalStorageDirectory().getPath()
            + File.separator + "dynamic_plugin";

    /**
     * The local states of a plugin whose file is on the device, and the remote state of one that
     * is in use; ACTIVE_STATES are the local states of the plugins the app loads at start.
     */
    public static final int[] LOCAL_STATES = {PluginLocalStatus.LOCAL_INSTALLED, PluginLocalStatus.LOCAL_DOWNLOADED};
    public static final int[] STATES = {PluginStatus.STATUS_ACTIVE};
    public static final int[] ACTIVE_STATES = {PluginLocalStatus.LOCAL_INSTALLED};

    /**
     * The plugins that PluginDisableUtils turns off from PluginDisableUtils.BLOCKED_SDK_LEVEL on.
     */
    public static final String[] SDK_LEVEL_DISABLED_PLUGIN_IDS = EMPTY_PLUGIN_LIST;

    /**
     * Declared out of numeric order and with gaps (no 5, 8, 9 or 16); PluginFactory switches on
     * these values, types 1, 2, 3 and 17 have no case there, and a new type needs a case in all
     * three of its switches.
     */
    public interface PluginTypes {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_6 = 6;
        int TYPE_7 = 7;
        int TYPE_12 = 12;
        int TYPE_11 = 11;
        int TYPE_13 = 13;
        int TYPE_14 = 14;

        int TYPE_15 = 15;

        int TYPE_10 = 10;

        int TYPE_17 = 17;

        int TYPE_18 = 18;

        int TYPE_20 = 20;

        int TYPE_21 = 21;

        int TYPE_22 = 22;

        int TYPE_23 = 23;

        int TYPE_19 = 19;

    }
}
