/*
 * Sends one piece of video statistics text to the stats manager under the VIDEO statistics type,
 * after writing the key and the full text to the debug log. Callers pass one of the type constants
 * below as the key and JSON text as the content. The logging step splits long text into pieces so
 * none of it is cut off.
 */
package com.baidu.netdisk.media.video.stats;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;

public class StatsLogger {

    public static final String TAG = "VideoStatsUploader";

    /**
     * 帧显示相关
     */
    public static final String FRAME_SHOW_TYPE = "vast_player_frame_show";
    /**
     * 播放暂停原因--卡顿
     */
    public static final String VIDEO_STUTTER_TYPE = "vast_player_video_stutter";
    /**
     * 播放失败
     */
    public static final String PLAY_ERROR_TYPE = "vast_player_play_error";
    /**
     * bdcache异常
     */
    public static final String BD_CACHE_ERROR_TYPE = "vast_player_ba_cache_error";

    public static final String USER_NUMBER_TYPE = "vast_player_user_number";

    /**
     * 异常出画信息
     */
    public static final String OUT_SYNC_TYPE = "vast_player_out_sync";
    /**
     * seek信息
     */
    public static final String SEEK_INFO_TYPE = "vast_player_seek_info";

    /**
     * 播放信息总上报
     */
    public static final String SUMMARY_INFO_TYPE = "vast_player_summary_info";

    public static final String AD_TOKEN_INFO_TYPE = "vast_player_ad_token_info";


    public static final String UPDATE_URL_INFO_TYPE = "vast_player_update_url_info";

    public static final String SERVER_PATH_INFO_TYPE = "vast_player_server_path_info";

    /**
     * 问题反馈
     */
    public static final String PLAY_ERROR_FEEDBACK_TYPE = "vast_player_play_error_feedback";
    public static final String PROJECTION_PLAY_ERROR_FEEDBACK_TYPE = "projection_play_error_feedback";

    /**
     * 网络信息
     */

    public static final String NETWORK_INFO_STATS_TYPE = "vast_player_network_info_stats";


    /**
     * 投屏流程
     *
     */
    public static final String PROJECTION_STATUS_INFO_TYPE = "new_projection_status_info";


    /**
     * DLNA
     *
     */
    public static final String DLNA_STATS_TYPE = "dlna_stats";



    public void upload(final String key, String content) {
        // Null or empty content is dropped before any logging or reporting; the key itself is not
        // checked.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Logger2.debug(TAG, "key = " + key);
        logChunked(TAG, content);
        // Reporting comes last, so the content always appears in the debug log before it is handed
        // off.
        StatsManager.getInstance().forType(StatisticsType.VIDEO).report(key, content);
    }

    // 日志过长时按2000字符分段输出
    private void logChunked(String tag, String message) {
        // Each pass logs the first 2000 characters and keeps the rest. For 4500 characters that
        // logs 2000, then 2000, then 500 at the final call. Text of exactly 2000 characters skips
        // the loop and is logged once.
        while (message.length() > 2000) {
            Logger2.debug(tag, message.substring(0, 2000));
            message = message.substring(2000);
        }

        Logger2.debug(tag, message);
    }
}
