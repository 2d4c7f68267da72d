/*
 * Collects the statistics of one video play in maps, one per event kind, keyed by entry name; most
 * values are JSON object text. Each upload method turns one map into a single JSON object and
 * hands it to StatsLogger under the matching type. The event put methods go through
 * putUniqueEntry, which never overwrites. Uploads read the maps without emptying them, so a caller
 * uploads and then clears each batch to avoid sending it again. The report methods send the same
 * maps as UBC events and so must run before the matching clear.
 */
package com.baidu.netdisk.media.video.stats;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ubc.log.LogLevel;
import com.baidu.netdisk.ubc.log.LogType;
import com.baidu.netdisk.ubc.log.task.UbcLogBuilder;
import com.baidu.netdisk.utils.JsonUtils;
import com.baidu.vast.ISettingConstant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class VideoStatsRecorder {

    private static final String TAG = "VideoStatsRecorder";

    public static final String AD_SOURCE_FRAME_SHOW = "ad_source_frame_show";
    public static final String AD_SOURCE_VIDEO_STUTTER = "ad_source_video_stutter";
    public static final String AD_SOURCE_PLAY_ERROR = "ad_source_play_error";
    public static final String AD_SOURCE_USER_NUMBER = "ad_source_user_number";
    public static final String NETDISK_ORIGIN_FRAME_SHOW = "netdisk_origin_frame_show";

    public static final String NETDISK_ORIGIN_VIDEO_STUTTER = "netdisk_origin_video_stutter";
    public static final String NETDISK_ORIGIN_PLAY_ERROR = "netdisk_origin_play_error";
    public static final String NETDISK_ORIGIN_BD_CACHE_ERROR = "netdisk_origin_bd_cache_error";
    public static final String NETDISK_ORIGIN_USER_NUMBER = "netdisk_origin_user_number";
    public static final String NETDISK_ORIGIN_OUT_SYNC = "netdisk_origin_out_sync";
    public static final String NETDISK_ORIGIN_SEEK_INFO = "netdisk_origin_seek_info";
    public static final String NETDISK_ORIGIN_SUMMARY_INFO = "netdisk_origin_summary_info";
    public static final String NETDISK_ORIGIN_NETWORK_INFO_STATS = "netdisk_origin_network_info_stats";

    public static final String NETDISK_SMOOTH_FRAME_SHOW = "netdisk_smooth_frame_show";
    public static final String NETDISK_SMOOTH_VIDEO_STUTTER = "netdisk_smooth_video_stutter";
    public static final String NETDISK_480_VIDEO_STUTTER = "netdisk_480_video_stutter";
    public static final String NETDISK_480_PLAY_ERROR = "netdisk_480_play_error";
    public static final String NETDISK_480_BD_CACHE_ERROR = "netdisk_480_bd_cache_error";
    public static final String NETDISK_480_USER_NUMBER = "netdisk_480_user_number";
    public static final String NETDISK_480_OUT_SYNC = "netdisk_480_out_sync";
    public static final String NETDISK_480_SEEK_INFO = "netdisk_480_seek_info";
    public static final String NETDISK_480_SUMMARY_INFO = "netdisk_480_summary_info";
    public static final String NETDISK_480_NETWORK_INFO_STATS = "netdisk_480_network_info_stats";

    public static final String NETDISK_360_FRAME_SHOW = "netdisk_360_frame_show";
    public static final String NETDISK_360_VIDEO_STUTTER = "netdisk_360_video_stutter";
    public static final String NETDISK_360_PLAY_ERROR = "netdisk_360_play_error";
    public static final String NETDISK_360_BD_CACHE_ERROR = "netdisk_360_bd_cache_error";
    public static final String NETDISK_360_USER_NUMBER = "netdisk_360_user_number";
    public static final String NETDISK_360_OUT_SYNC = "netdisk_360_out_sync";
    public static final String NETDISK_360_SEEK_INFO = "netdisk_360_seek_info";
    public static final String NETDISK_360_SUMMARY_INFO = "netdisk_360_summary_info";
    public static final String NETDISK_360_NETWORK_INFO_STATS = "netdisk_360_network_info_stats";

    public static final String NETDISK_AUTO_FRAME_SHOW = "netdisk_auto_frame_show";
    public static final String NETDISK_AUTO_VIDEO_STUTTER = "netdisk_auto_video_stutter";
    public static final String NETDISK_AUTO_PLAY_ERROR = "netdisk_auto_play_error";
    public static final String NETDISK_AUTO_BD_CACHE_ERROR = "netdisk_auto_bd_cache_error";
    public static final String NETDISK_AUTO_USER_NUMBER = "netdisk_auto_user_number";
    public static final String NETDISK_AUTO_OUT_SYNC = "netdisk_auto_out_sync";
    public static final String NETDISK_AUTO_SEEK_INFO = "netdisk_auto_seek_info";
    public static final String NETDISK_AUTO_SUMMARY_INFO = "netdisk_auto_summary_info";
    public static final String NETDISK_AUTO_NETWORK_INFO_STATS = "netdisk_auto_network_info_stats";


    public static final String NETDISK_SMOOTH_PLAY_ERROR = "netdisk_smooth_play_error";
    public static final String NETDISK_SMOOTH_BD_CACHE_ERROR = "netdisk_smooth_bd_cache_error";
    public static final String NETDISK_SMOOTH_USER_NUMBER = "netdisk_smooth_user_number";
    public static final String NETDISK_SMOOTH_OUT_SYNC = "netdisk_smooth_out_sync";
    public static final String NETDISK_SMOOTH_SEEK_INFO = "netdisk_smooth_seek_info";
    public static final String NETDISK_SMOOTH_SUMMARY_INFO = "netdisk_smooth_summary_info";
    public static final String NETDISK_SMOOTH_NETWORK_INFO_STATS = "netdisk_smooth_network_info_stats";

    public static final String NETDISK_1080_FRAME_SHOW = "netdisk_1080_frame_show";
    public static final String NETDISK_1080_VIDEO_STUTTER = "netdisk_1080_video_stutter";
    public static final String NETDISK_1080_PLAY_ERROR = "netdisk_1080_play_error";
    public static final String NETDISK_1080_BD_CACHE_ERROR = "netdisk_1080_bd_cache_error";
    public static final String NETDISK_1080_USER_NUMBER = "netdisk_1080_user_number";
    public static final String NETDISK_1080_OUT_SYNC = "netdisk_1080_out_sync";
    public static final String NETDISK_1080_SEEK_INFO = "netdisk_1080_seek_info";
    public static final String NETDISK_1080_SUMMARY_INFO = "netdisk_1080_summary_info";
    public static final String NETDISK_1080_NETWORK_INFO_STATS = "netdisk_1080_network_info_stats";


    public static final String NETDISK_720_FRAME_SHOW = "netdisk_720_frame_show";
    public static final String NETDISK_720_VIDEO_STUTTER = "netdisk_720_video_stutter";
    public static final String NETDISK_720_PLAY_ERROR = "netdisk_720_play_error";
    public static final String NETDISK_720_BD_CACHE_ERROR = "netdisk_720_bd_cache_error";
    public static final String NETDISK_720_USER_NUMBER = "netdisk_720_user_number";
    public static final String NETDISK_720_OUT_SYNC = "netdisk_720_out_sync";
    public static final String NETDISK_720_SEEK_INFO = "netdisk_720_seek_info";
    public static final String NETDISK_720_SUMMARY_INFO = "netdisk_720_summary_info";
    public static final String NETDISK_720_NETWORK_INFO_STATS = "netdisk_720_network_info_stats";

    public static final String NETDISK_480_FRAME_SHOW = "netdisk_480_frame_show";
    public static final String NETDISK_WITHOUT_SDK_SUMMARY_INFO = "netdisk_without_sdk_summary_info";
    /**
     * Of the constants above, only LOCAL_ASSET_HIT, TRANSCODING_INFO and START_PLAY_TYPE are read
     * in this class, as JSON member names; the others are not referenced here.
     */
    public static final String LOCAL_ASSET_HIT = "local_asset_hit";
    public static final String NETDISK_GET_MEDIA_INFO_PLAY_ERROR = "netdisk_get_media_info_play_error";
    public static final String ORIGINAL_VIDEO_SIZE = "original_video_size";
    public static final String ORIGINAL_VIDEO_DURATION = "original_video_duration";
    public static final String ORIGINAL_VIDEO_WIDTH = "original_video_width";
    public static final String ORIGINAL_VIDEO_HEIGHT = "original_video_height";
    public static final String TRANSCODING_INFO = "transcoding_info";
    public static final String START_PLAY_TYPE = "start_play_type";
    public static final String START_PLAY_TYPE_ENTER_ACTIVITY = "start_play_type_enter_activity";
    public static final String START_PLAY_TYPE_OTHER = "start_play_type_other";

    /**
     * Written as a string into every play error entry when uploadPlayError runs, so the value at
     * upload time counts, not the value when the entry was put; clearPlayError does not reset it.
     */
    private int errorRetryTimes = 0;
    /**
     * Stamped as start_play_type onto each summary entry at upload; when never set, the empty
     * string is still sent.
     */
    private String startPlayType = "";
    /**
     * Sent as from_page_to_start_video_play at the root of the summary payload, empty if
     * setFromPage was never called.
     */
    private String mFromPage="";
    /**
     * 播放失败 tag，方便log与错误码对应
     */
    private String errorCodeTag = "";
    /**
     * The same array instance is attached as activity_stacks_info to every play error entry; if it
     * was never set, Gson writes JSON null for it.
     */
    private JsonArray activityStacksInfo;

    /**
     * 客户端耗时，上报时放在 client_time 下
     */
    private final LinkedHashMap clientTimes = new LinkedHashMap<String, String>();
    /**
     * 帧显示信息，值为json字符串
     */
    private final LinkedHashMap frameShowMap = new LinkedHashMap<String, String>();

    /**
     * Stutter entries, JSON object text like the other event maps; uploadVideoStutter is the only
     * upload that catches an error while building its payload.
     */
    private final LinkedHashMap videoStutterMap = new LinkedHashMap<String, String>();

    /**
     * 播放失败信息，值为json字符串，上报时附加重试次数与页面栈信息
     */
    private final LinkedHashMap playErrorMap = new LinkedHashMap<String, String>();

    /**
     * bd/cache 报错信息，值为json字符串
     */
    private final LinkedHashMap bdCacheErrorMap = new LinkedHashMap<String, String>();

    /**
     * user number 信息，值为json字符串
     */
    private final LinkedHashMap userNumberMap = new LinkedHashMap<String, String>();

    /**
     * 异常出画信息，值为json字符串
     */
    private final LinkedHashMap outSyncMap = new LinkedHashMap<String, String>();

    /**
     * seek 信息，值为json字符串
     */
    private final LinkedHashMap seekInfoMap = new LinkedHashMap<String, String>();

    /**
     * 播放信息汇总，值为json字符串，其中 transcoding_info 会合并转码信息
     */
    private final LinkedHashMap summaryInfoMap = new LinkedHashMap<String, String>();

    /**
     * 广告 token 信息，上报时放在 other_info 下
     */
    private final LinkedHashMap adTokenInfoMap = new LinkedHashMap<String, String>();

    /**
     * Plain values, not JSON; uploadUpdateUrlInfo sends them as strings under other_info next to
     * client_time.
     */
    private final LinkedHashMap updateUrlInfoMap = new LinkedHashMap<String, String>();

    /**
     * Plain values sent as string members at the root of the payload, with no client_time.
     */
    private final LinkedHashMap serverPathInfoMap = new LinkedHashMap<String, String>();

    /**
     * 转码信息，合并进汇总信息的 transcoding_info
     */
    private final LinkedHashMap transcodingInfoMap = new LinkedHashMap<String, String>();

    /**
     * 网络信息，值为json字符串
     */
    private final LinkedHashMap networkInfoMap= new LinkedHashMap<String, String>();

    /**
     * Read only through getClientPhaseTimes, and nothing here clears it. Being a
     * ConcurrentHashMap, it rejects a null function name and keeps no insertion order, so
     * client_phase_time members need not follow the order of the calls.
     */
    private final ConcurrentHashMap mClientPhaseTime = new ConcurrentHashMap<String,String>();

    /**
     * Plain put into clientTimes, so a repeated function name overwrites its earlier time instead
     * of getting a suffix. No method here clears clientTimes, so its entries go into client_time
     * of every frame show, ad token, update url and summary upload for the life of this recorder.
     */
    public void putClientTime(String functionName, long time) {
        clientTimes.put(functionName, String.valueOf(time));
    }

    public void putClientPhaseTime(String functionName,long time){
        mClientPhaseTime.put(functionName,String.valueOf(time));
    }

    /**
     * Returns the live map, not a copy, so later putClientPhaseTime calls show up in it;
     * uploadSummaryInfo takes such a map as its argument.
     */
    public ConcurrentHashMap getClientPhaseTimes(){
        return  mClientPhaseTime;
    }

    public void setFromPage(String fromPage){
        mFromPage=fromPage;
    }
    /**
     * putPlayErrorInfo overwrites this tag too, so whichever call runs last decides what
     * uploadPlayError appends.
     */
    public void setErrorCodeTag(String errorCodeTag) {
        this.errorCodeTag = errorCodeTag;
    }

    /**
     * Plain put. These values reach an upload only by being merged into a summary entry whose JSON
     * already has a transcoding_info object.
     */
    public void putTranscodingInfo(String key, String value) {
        transcodingInfoMap.put(key, value);
    }

    /**
     * Plain put, so a repeated key replaces the earlier value; uploadAdTokenInfo sends these as
     * strings under other_info.
     */
    public void putAdTokenInfo(String key, String value) {
        adTokenInfoMap.put(key, value);
    }

    public void putUpdateUrlInfo(String key, String value) {
        updateUrlInfoMap.put(key, value);
    }

    public void putServerPathInfo(String key, String value) {
        serverPathInfoMap.put(key, value);
    }

    public void setErrorRetryTimes(int times) {
        errorRetryTimes = times;
    }

    public void setStartPlayType(String startPlayType) {
        this.startPlayType = startPlayType;
    }

    /**
     * The value must be JSON object text, because uploadFrameShow parses it and nests the object
     * under the entry name. A repeated name is kept under a suffixed name instead of replacing the
     * first.
     */
    public void putFrameShow(String name, String costTimeInJson) {
        putUniqueEntry(frameShowMap, name, costTimeInJson);

    }

    public void putSeekInfo(String name, String seekInfoInJson) {
        putUniqueEntry(seekInfoMap, name, seekInfoInJson);
    }

    public void putSummaryInfo(String name, String summaryInfoInJson) {
        putUniqueEntry(summaryInfoMap, name, summaryInfoInJson);
    }

    public void putOutSync(String name, String outSyncInfoInJson) {
        putUniqueEntry(outSyncMap, name, outSyncInfoInJson);
    }

    public void putVideoStutter(String name, String videoStutterInJson) {
        putUniqueEntry(videoStutterMap, name, videoStutterInJson);
    }

    /**
     * putPlayErrorInfo writes into the same map, so entries from both methods are uploaded
     * together.
     */
    public void putPlayError(String name, String playErrorInJson) {
        putUniqueEntry(playErrorMap, name, playErrorInJson);
    }

    public void setActivityStacksInfo(JsonArray activityStacksInfo) {
        this.activityStacksInfo = activityStacksInfo;
    }

    /**
     * Builds the play error JSON itself rather than taking it from the caller: video_info holds
     * the streaming path plus fixed media_source and is_online values, and error_info holds the
     * code, message and location -1. For CLOUDP2P with share id s and fs id f, video_source is
     * /mbox/msg/streaming?s__f. SHARE uses /share/streaming?, and every other type, null included,
     * uses /api/streaming?. It also replaces errorCodeTag.
     */
    public void putPlayErrorInfo(String type, IVideoOperation.VideoSourceFromType videoFromType,String shareId, String fsId,  int error, String errorInfo) {
        JsonObject rootObj = new JsonObject();

        JsonObject videoInfoObj = new JsonObject();
        if(videoFromType == IVideoOperation.VideoSourceFromType.CLOUDP2P) {
            videoInfoObj.addProperty("video_source", "/mbox/msg/streaming?" + shareId + "__" + fsId);
        }else if(videoFromType == IVideoOperation.VideoSourceFromType.SHARE){
            videoInfoObj.addProperty("video_source", "/share/streaming?" + shareId + "__" + fsId);
        }else{
            videoInfoObj.addProperty("video_source", "/api/streaming?" + shareId + "__" + fsId);
        }
        videoInfoObj.addProperty("media_source", "801");
        videoInfoObj.addProperty("is_online", "1");

        JsonObject errorInfoObj = new JsonObject();
        // A positive code is negated, while zero and negative codes pass through: 5 becomes -5, -3
        // stays -3 and 0 stays 0. The tag on the next line uses the same value, giving
        // @#error_code=-5 for 5.
        errorInfoObj.addProperty("error_code", error > 0 ? 0 - error : error);
        setErrorCodeTag("@#error_code=" + (error > 0 ? 0 - error : error));
        errorInfoObj.addProperty("error_msg", errorInfo);
        errorInfoObj.addProperty("location", -1);

        rootObj.add("video_info", videoInfoObj);
        rootObj.add("error_info",errorInfoObj);

        String errorInfoInJson = rootObj.toString();
        putUniqueEntry(playErrorMap, type, errorInfoInJson);
    }

    /**
     * Builds summary JSON from the source details, choosing video_source the same way as
     * putPlayErrorInfo. Both enum arguments are dereferenced, so they must not be null. The JSON
     * has no transcoding_info member, so uploadSummaryInfo merges no transcoding values into
     * entries made here.
     */
    public void putSummaryWithSource(String type, IVideoOperation.VideoSourceFromType videoFromType, String shaedId, ISettingConstant.MediaSourceEnum mediaSourceEnum, String md5, String fsId,ISettingConstant.MediaFromEnum mediaFromEnum,String taskid) {
        JsonObject rootObj = new JsonObject();

        if(videoFromType == IVideoOperation.VideoSourceFromType.CLOUDP2P)
            rootObj.addProperty("video_source",  "/mbox/msg/streaming?"+shaedId + "__" + fsId);
        else if(videoFromType == IVideoOperation.VideoSourceFromType.SHARE)
            rootObj.addProperty("video_source", "/share/streaming?"+shaedId + "__" + fsId);
        else
            rootObj.addProperty("video_source",  "/api/streaming?"+shaedId + "__" + fsId);
        // media_source and media_from are the enums' own valueOf() results written as strings.
        rootObj.addProperty("media_source", String.valueOf(mediaSourceEnum.valueOf()));
        rootObj.addProperty("file_md5", md5);
        rootObj.addProperty("file_fsid", fsId);
        rootObj.addProperty("media_from", String.valueOf(mediaFromEnum.valueOf()));
        rootObj.addProperty("taskId", taskid);


        String summaryInfoInJson = rootObj.toString();
        putUniqueEntry(summaryInfoMap, type, summaryInfoInJson);
    }

    public void putBdCacheError(String name, String bdCacheErrorInfoInJson) {
        putUniqueEntry(bdCacheErrorMap, name, bdCacheErrorInfoInJson);
    }

    public void putUserNumber(String name, String userNumberInfoInJson) {
        putUniqueEntry(userNumberMap, name, userNumberInfoInJson);
    }

    public void putNetworkInfo(String name, String networkInfoInJson){
        putUniqueEntry(networkInfoMap,name,networkInfoInJson);
    }


    /**
     * Appends _i to the name until it is free, and the suffixes pile up. With a and a_1 present,
     * name a becomes a_1, which is taken, then a_1_2, which is stored. With only a present, the
     * new entry is a_1. Earlier entries are never replaced.
     */
    private void putUniqueEntry(LinkedHashMap map, String name, String jsonStr) {
        int i = 1;
        while (map.containsKey(name)) {
            name = name + "_" + i;
            i++;
        }
        map.put(name, jsonStr);
    }

    /**
     * Skips only when both clientTimes and frameShowMap are empty, so client times alone still
     * upload. The payload holds optional local_asset_hit, optional client_time, then each frame
     * show entry parsed and nested under its name.
     */
    public void uploadFrameShow(boolean isLocalAssetHit) {
        if (clientTimes.size() == 0 && frameShowMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();

        // The flag is only added when true; a miss leaves the member out rather than sending 0.
        if (isLocalAssetHit) {
            rootObj.addProperty(VideoStatsRecorder.LOCAL_ASSET_HIT, "1");
        }

        if (clientTimes.size() > 0) {
            JsonObject clientTimeObj =new JsonObject();
            for(Object key : clientTimes.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
                clientTimeObj.addProperty(entry.getKey(), entry.getValue());
            }
            rootObj.add("client_time",clientTimeObj);
        }

        if(frameShowMap.size() > 0) {
            for(Object key : frameShowMap.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
                JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
                rootObj.add(entry.getKey(), jsonObject);
            }
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "frame show log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.FRAME_SHOW_TYPE, content);
    }

    /**
     * Unlike uploadFrameShow, an empty ad token map sends nothing even when client times exist;
     * the token values go as plain strings under other_info.
     */
    public void uploadAdTokenInfo(){
        if(adTokenInfoMap.size() == 0) return;

        JsonObject rootObj =new JsonObject();

        if (clientTimes.size() > 0) {
            JsonObject clientTimeObj =new JsonObject();
            for(Object key : clientTimes.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
                clientTimeObj.addProperty(entry.getKey(), entry.getValue());
            }
            rootObj.add("client_time",clientTimeObj);
        }

        JsonObject jsonObject = new JsonObject();
        for(Object key : adTokenInfoMap.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        rootObj.add("other_info", jsonObject);

        String content = rootObj.toString();
        Logger2.debug(TAG, "mAdTokenInfo info log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.AD_TOKEN_INFO_TYPE, content);
    }

    /**
     * Same shape as uploadAdTokenInfo, with the update url values under other_info.
     */
    public void uploadUpdateUrlInfo(){
        if(updateUrlInfoMap.size() == 0) return;

        JsonObject rootObj =new JsonObject();

        if (clientTimes.size() > 0) {
            JsonObject clientTimeObj =new JsonObject();
            for(Object key : clientTimes.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
                clientTimeObj.addProperty(entry.getKey(), entry.getValue());
            }
            rootObj.add("client_time",clientTimeObj);
        }

        JsonObject jsonObject = new JsonObject();
        for(Object key : updateUrlInfoMap.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        rootObj.add("other_info", jsonObject);

        String content = rootObj.toString();
        Logger2.debug(TAG, "mUpdateUrlInfo info log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.UPDATE_URL_INFO_TYPE, content);
    }

    /**
     * Entries go straight onto the root as string members, with no client_time or nesting.
     */
    public void uploadServerPathInfo(){
        if(serverPathInfoMap.size() == 0) return;

        JsonObject rootObj =new JsonObject();

        for(Object key : serverPathInfoMap.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
            rootObj.addProperty(entry.getKey(), entry.getValue());
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "mServerPathInfo info log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.SERVER_PATH_INFO_TYPE, content);
    }

    /**
     * Each seek entry is parsed and nested under its name. Nothing is cleared here, so
     * clearSeekInfo must follow or the entries are sent again with the next upload.
     */
    public void uploadSeekInfo() {

        if (seekInfoMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();
        for(Object key : seekInfoMap.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
            rootObj.add(entry.getKey(), jsonObject);
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "seek info log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.SEEK_INFO_TYPE, content);
    }

    public void clearSeekInfo() {
        seekInfoMap.clear();
    }

    /**
     * Sends nothing if there are no summary entries, whatever the argument holds. The payload
     * holds client_phase_time from the argument map, client_time, every summary entry with
     * transcoding values merged and start_play_type added, then from_page_to_start_video_play. It
     * goes out both as the sdk_summary UBC event and through StatsLogger.
     */
    public void uploadSummaryInfo(ConcurrentHashMap concurrentHashMap) {
        if (summaryInfoMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();

        if(concurrentHashMap.size()>0){

            JsonObject jsonObject = new JsonObject();

            for(Object key : concurrentHashMap.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            }
            rootObj.add("client_phase_time",jsonObject);
        }

        if (clientTimes.size() > 0) {
            JsonObject clientTimeObj =new JsonObject();
            for(Object key : clientTimes.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
                clientTimeObj.addProperty(entry.getKey(), entry.getValue());
            }
            rootObj.add("client_time",clientTimeObj);
        }

        Iterator iterator = summaryInfoMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();

            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
            // getAsJsonObject returns null when the entry has no transcoding_info, and then the
            // transcoding values are left out of that entry. When several entries have the member,
            // each gets the same values.
            JsonObject transcodingInfoObj = jsonObject.getAsJsonObject(TRANSCODING_INFO);
            if (transcodingInfoObj != null && transcodingInfoMap.size() > 0) {
                Logger2.debug(TAG, "find tanscoding info");
                for(Object key : transcodingInfoMap.entrySet()) {
                    Map.Entry<String, String> tranEntry = (Map.Entry<String, String>) key;
                    transcodingInfoObj.addProperty(tranEntry.getKey(), tranEntry.getValue());
                }

                jsonObject.add(TRANSCODING_INFO, transcodingInfoObj);
            }
            // Added to every entry, replacing any start_play_type the entry JSON already holds.
            jsonObject.addProperty(START_PLAY_TYPE, startPlayType);

            rootObj.add(entry.getKey(), jsonObject);

        }
        // Added once at the root after the loop, not into each entry.
        rootObj.addProperty("from_page_to_start_video_play",mFromPage);

        String content = rootObj.toString();
        // The UBC send comes before the StatsLogger upload and uses the same content, wrapped by
        // ubcUploadLogMessage.
        UBCStatistics.onEventStatistics("2143","video","sdk_summary","", "","",ubcUploadLogMessage(content));
        Logger2.debug(TAG, "summary info log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.SUMMARY_INFO_TYPE, content);
    }

    public void clearSummaryInfo() {
        summaryInfoMap.clear();
    }

    public void clearAdTokenInfo(){
        adTokenInfoMap.clear();
    }

    public void clearUpdateUrlInfo() {
        updateUrlInfoMap.clear();
    }

    public void clearServerPathInfo() {
        serverPathInfoMap.clear();
    }


    public void clearTranscodingInfo() {
        transcodingInfoMap.clear();
    }

    /**
     * Parses each out-of-sync entry and nests it under its name; clearOutSyncInfo empties the map
     * afterwards.
     */
    public void uploadOutSyncInfo() {
        if (outSyncMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();

        for(Object key : outSyncMap.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
            rootObj.add(entry.getKey(), jsonObject);
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "out sync log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.OUT_SYNC_TYPE, content);
    }

    public void clearOutSyncInfo() {
        outSyncMap.clear();
    }

    public void clearFrameShow() {
        frameShowMap.clear();
    }

    /**
     * Any exception while parsing or uploading is caught and only logged, so one bad entry drops
     * the whole batch for this call; the map is left as it was.
     */
    public void uploadVideoStutter() {
        if (videoStutterMap.size() == 0) {
            return;
        }
        try {
            JsonObject rootObj =new JsonObject();
            Iterator iterator = videoStutterMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
                rootObj.add(entry.getKey(), jsonObject);
            }

            String content = rootObj.toString();
            Logger2.debug(TAG, "video stutter log is :" + content);
            StatsLogger statsLogger = new StatsLogger();
            statsLogger.upload(StatsLogger.VIDEO_STUTTER_TYPE, content);
        }catch (Exception e){
            Logger2.debug(TAG,"json parse error");
        }
    }

    public void clearVideoStutter() {
        videoStutterMap.clear();
    }

    /**
     * Each entry gets error_retry_times and activity_stacks_info from the fields as they are at
     * this moment. Only the parsed copies change; the stored strings stay as put.
     */
    public void uploadPlayError() {
        if (playErrorMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();

        Iterator iterator = playErrorMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());

            jsonObject.addProperty("error_retry_times", String.valueOf(errorRetryTimes));
            jsonObject.add("activity_stacks_info", activityStacksInfo);

            rootObj.add(entry.getKey(), jsonObject);
        }

        String content = rootObj.toString();
        // The tag is appended after the JSON text, so the uploaded content is JSON followed by
        // text such as @#error_code=-5, not a single JSON document.
        if (!TextUtils.isEmpty(errorCodeTag)) {
            content += errorCodeTag;
        }
        Logger2.debug(TAG, "play error log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.PLAY_ERROR_TYPE, content);
    }

    /**
     * Resets errorCodeTag along with the entries; errorRetryTimes, activityStacksInfo and
     * playErrorInfo keep their values.
     */
    public void clearPlayError() {
        playErrorMap.clear();
        errorCodeTag = "";
    }

    /**
     * Same parse-and-nest shape as the seek and out-of-sync uploads; clearBdCacheError empties the
     * map afterwards.
     */
    public void uploadBdCacheError() {
        if (bdCacheErrorMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();

        Iterator iterator = bdCacheErrorMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
            rootObj.add(entry.getKey(), jsonObject);
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "bd cache error log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.BD_CACHE_ERROR_TYPE, content);
    }

    public void clearBdCacheError() {
        bdCacheErrorMap.clear();
    }

    public void uploadUserNumber() {
        if (userNumberMap.size() == 0) {
            return;
        }

        JsonObject rootObj =new JsonObject();
        Iterator iterator = userNumberMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
            rootObj.add(entry.getKey(), jsonObject);
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "user number log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.USER_NUMBER_TYPE, content);
    }

    public void clearUserNumber() {
        userNumberMap.clear();
    }

    /**
     * Same parse-and-nest shape, sent under the network info type; clearNetworkInfo empties the
     * map afterwards.
     */
    public void uploadNetworkInfo(){
        if (networkInfoMap.size() ==0){
            return;
        }
        JsonObject rootObj =new JsonObject();

        Iterator iterator =networkInfoMap.entrySet().iterator();

        while (iterator.hasNext()){
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            JsonObject jsonObject = JsonUtils.parseJsonObject(entry.getValue());
            rootObj.add(entry.getKey(), jsonObject);
        }

        String content = rootObj.toString();
        Logger2.debug(TAG, "network info log is :" + content);
        StatsLogger statsLogger = new StatsLogger();
        statsLogger.upload(StatsLogger.NETWORK_INFO_STATS_TYPE, content);

    }

    public void clearNetworkInfo(){
        networkInfoMap.clear();
    }

    /**
     * 播放失败时回调给出的错误信息，随播放失败的 ubc 一并上报
     */
    private String playErrorInfo;

    /**
     * Only reportPlayErrorUbc reads this value, and no clear method resets it, so it stays on
     * later play error UBC events until set again.
     */
    public void setPlayErrorInfo(String playErrorInfo) {
        this.playErrorInfo = playErrorInfo;
    }

    /**
     * Reads the same map as uploadSeekInfo, so call it before clearSeekInfo or nothing is sent.
     */
    public void reportSeekInfoUbc() {
        reportUbc("sdk_seek_info", seekInfoMap, null);
    }

    public void reportOutSyncUbc() {
        reportUbc("sdk_out_sync", outSyncMap, null);
    }

    public void reportBdCacheErrorUbc() {
        reportUbc("sdk_bd_cache_error", bdCacheErrorMap, null);
    }

    public void reportVideoStutterUbc() {
        reportUbc("sdk_video_stutter", videoStutterMap, null);
    }

    /**
     * The only report that passes extra text: play_error_info is added when playErrorInfo is
     * non-null. Unlike uploadPlayError, this event carries neither error_retry_times,
     * activity_stacks_info nor the error code tag, because it reads the stored strings.
     */
    public void reportPlayErrorUbc() {
        reportUbc("sdk_play_error", playErrorMap, playErrorInfo);
    }

    public void reportUserNumberUbc() {
        reportUbc("sdk_user_number", userNumberMap, null);
    }

    public void reportNetworkInfoStatsUbc() {
        reportUbc("sdk_network_info", networkInfoMap, null);
    }

    /**
     * Sends the entries of one map (JSON strings, as the uploads above read them) as one UBC event
     * 2143 of the given value, the way the summary upload does; an empty map sends nothing.
     */
    private void reportUbc(String value, LinkedHashMap map, String errorInfo) {
        if (map.size() == 0) {
            return;
        }
        JsonObject rootObj = new JsonObject();
        for (Object key : map.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) key;
            rootObj.add(entry.getKey(), JsonUtils.parseJsonObject(entry.getValue()));
        }
        if (errorInfo != null) {
            rootObj.addProperty("play_error_info", errorInfo);
        }
        UBCStatistics.onEventStatistics("2143", "video", value, "", "", "", ubcUploadLogMessage(rootObj.toString()));
    }

    /**
     * ubc统计部分
     *
     */

    private JSONObject ubcUploadLogMessage(String msg) {
       return UbcLogBuilder.INSTANCE.createSingleLog(String.valueOf(System.currentTimeMillis()),
               AccountUtils.getInstance().getUid(), RequestCommonParams.getClientType(),
               String.valueOf(LogType.OPERATION.getType()), LogLevel.ERROR.getLevel(), AppConfig2.getInstance().getString("key_start_seesion_id"), "2143", String.valueOf(System.currentTimeMillis()), msg);
    }
}
