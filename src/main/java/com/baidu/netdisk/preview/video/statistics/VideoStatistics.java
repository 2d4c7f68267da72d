/*
 * Gathers one playback's stutter, error and SDK statistics together with timing fields, and turns
 * them into a single JSON object for reporting. Callers fill the public fields and lists directly;
 * toJSONObject then writes each list as an array with a matching count and adds only the scalar
 * fields that are set. It returns null when all three lists are empty, and
 * VideoStatistics2.reportStutter uses that null to send nothing.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.netdisk.kernel.KernelLog;

/**
 *
 * Description 卡顿统计model, 做json处理
 *
 */
public class VideoStatistics {

    private static final String TAG = "VideoStatisticsModel";

    public String videoPath;

    public String fsId;

    public long sdkInitDuration; // sdk初始化时长

    public long netdiskInitDuration; // 网盘初始化时长

    public long duration; // 视频总时长

    /**
     * playTime and userPlayDuration, like the other long timings, are written only when greater
     * than zero.
     */
    public long playTime;

    public long userPlayDuration;

    /**
     * playType and isInAd are always written, so their default of 0 appears in every report.
     */
    public int playType = 0;

    public int isInAd = 0;

    /**
     * Written as a plain JSON array of longs under stutters_intervals, and only when the list is
     * non-empty.
     */
    public ArrayList<Long> stutterIntervals = new ArrayList<Long>();

    public ArrayList<VideoStutterModel> stutters = new ArrayList<VideoStutterModel>();

    public ArrayList<VideoErrorModel> errors = new ArrayList<VideoErrorModel>();

    /**
     * Each JSONObject here is placed into the sdk_stats array as it is, without being copied or
     * checked.
     */
    public ArrayList<JSONObject> sdkStats = new ArrayList<JSONObject>();

    public JSONObject toJSONObject() {
        // Timing fields alone never produce a report: with no stutters, errors or SDK stats, null
        // is returned even if durations are set.
        if (stutters.size() == 0 && errors.size() == 0 && sdkStats.size() == 0) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            // Each non-empty list adds both an array and a *_cnt key; an empty list adds neither,
            // so a reader must treat a missing key as zero.
            if (stutters.size() > 0) {
                JSONArray stuttersArray = new JSONArray();
                for (VideoStutterModel stutter : stutters) {
                    stuttersArray.put(stutter.toJSONObject());
                }
                obj.put("stutters", stuttersArray);
                obj.put("stutters_cnt", stutters.size());
            }
            if (errors.size() > 0) {
                JSONArray errorsArray = new JSONArray();
                for (VideoErrorModel error : errors) {
                    errorsArray.put(error.toJSONObject());
                }
                obj.put("errors", errorsArray);
                obj.put("errors_cnt", errors.size());
            }

            // 增加sdk统计数据
            if (sdkStats.size() > 0) {
                JSONArray sdkStatsArray = new JSONArray();
                for (JSONObject sdkJson : sdkStats) {
                    sdkStatsArray.put(sdkJson);
                }
                obj.put("sdk_stats", sdkStatsArray);
                obj.put("sdk_stats_cnt", sdkStats.size());
            }

            // Strings are skipped when null or empty, and the long fields below are skipped unless
            // positive, so 0 and negative values leave no key.
            if (!TextUtils.isEmpty(videoPath)) {
                obj.put("video_path", videoPath);
            }

            if (!TextUtils.isEmpty(fsId)) {
                obj.put("fs_id", fsId);
            }

            if (0 < sdkInitDuration) {
                obj.put("sdk_init_duration", sdkInitDuration);
            }

            if (0 < netdiskInitDuration) {
                obj.put("netdisk_init_duration", netdiskInitDuration);
            }

            if (0 < duration) {
                obj.put("duration", duration);
            }

            if (0 < playTime) {
                obj.put("playtime", playTime);
            }

            if (0 < userPlayDuration) {
                obj.put("user_play_duration", userPlayDuration);
            }

            if (stutterIntervals.size() > 0) {
                obj.put("stutters_intervals", new JSONArray(stutterIntervals));
            }

            obj.put("play_type", playType);

            obj.put("is_in_ad", isInAd);

        } catch (JSONException e) {
            KernelLog.e(TAG, "JSONException", e);
        } catch (ConcurrentModificationException e) {
            KernelLog.e(TAG, "ConcurrentModificationException", e);
        }
        // After either exception the partly filled object is returned, not null, so a report can
        // lack keys that would follow the failure point.
        return obj;
    }
}
