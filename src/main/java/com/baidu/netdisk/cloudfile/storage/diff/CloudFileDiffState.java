package com.baidu.netdisk.cloudfile.storage.diff;

import com.baidu.netdisk.base.utils.SettingKeys;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.config.AppConfig4;

/**
 * The state of the cloud-file diff that the services and screens read. DiffJob keeps the cursor
 * ("diff_cursor") and the first full sync's end ("diff_result") in AppConfig4; the tab marks say
 * which lists a reset has rebuilt.
 */
public class CloudFileDiffState {

    private static final String KEY_RESULT = "diff_result";
    private static final String KEY_CURSOR = "diff_cursor";
    private static final String KEY_SEARCH_CURSOR = "search_diff_cursor";
    private static final String KEY_PERSONAL_TAB_MARK = "diff_personal_tab_mark";
    private static final String KEY_ENTERPRISE_TAB_MARK = "diff_enterprise_tab_mark";

    /**
     * True once a diff has paged through to the end (no more pages).
     */
    public static boolean isSuccessful() {
        return AppConfig4.getInstance().getBoolean(KEY_RESULT, false);
    }

    public static String getCursor() {
        return AppConfig4.getInstance().getString(KEY_CURSOR, null);
    }

    /** The search (recognition) diff's cursor, which that diff saves under KEY_SEARCH_CURSOR. */
    public static String getSearchCursor() {
        return AppConfig4.getInstance().getString(KEY_SEARCH_CURSOR, null);
    }

    /**
     * After a reset the next diff starts over from no cursor.
     */
    public static void clearState() {
        AppConfig4.getInstance().remove(KEY_RESULT);
        AppConfig4.getInstance().remove(KEY_CURSOR);
        AppConfig4.getInstance().commit();
    }

    public static void onSearchDataReset() {
        AppConfig4.getInstance().remove(KEY_SEARCH_CURSOR);
    }

    /**
     * Latency and empty-page statistics are only meaningful for incremental diffs.
     */
    public static boolean shouldReport() {
        return isSuccessful();
    }

    /**
     * The enterprise space's shared tab is rebuilt by a reset until its list has been marked.
     */
    public static boolean needsReset() {
        return !AppConfig4.getInstance().getBoolean(KEY_ENTERPRISE_TAB_MARK, false);
    }

    public static void clearResetFlag() {
        initEnterpriseTabMarks();
    }

    public static void initPersonalTabMarks() {
        AppConfig4.getInstance().putBoolean(KEY_PERSONAL_TAB_MARK, true);
    }

    public static void initEnterpriseTabMarks() {
        AppConfig4.getInstance().putBoolean(KEY_ENTERPRISE_TAB_MARK, true);
    }

    public static void initTabMarks() {
        initPersonalTabMarks();
        initEnterpriseTabMarks();
    }

    /**
     * Whether a diff may run over mobile data: the user's mobile-data setting, on until turned off.
     */
    public static boolean isMobileNetworkAllowed() {
        return AppConfig.getInstance().getBoolean(SettingKeys.KEY_MOBILE_DATA_OPEN, true);
    }

    /** Whether the cloud images were merged into the cloud image store (MergeCloudImageJob). */
    public static boolean isImageMergeDone() {
        return AppConfig4.getInstance().getBoolean("has_merged_to_cloud_image", false);
    }

    /** Whether the cloud videos were merged into the cloud image store (MergeCloudImageJob). */
    public static boolean isVideoMergeDone() {
        return AppConfig4.getInstance().getBoolean("has_merged_video_to_cloud_image", false);
    }
}
