/*
 * Turns one JSON policy object into typed settings, with a fallback for each key, and persists
 * part of them. load() overwrites every field from a non-null object, reading most switches as on
 * only when the value is 1. save() reads each persisted value back from AdPreferenceStore and
 * calls the matching setter only when the two differ. It also hands the three comment-floor
 * numbers to the comment bridge on every call. The package-private feed fields and
 * durationLogSwitch are never written by save(), so they live only on this object. With a null
 * object load() changes nothing, and save() then persists the field initializers, several of which
 * differ from load's fallbacks.
 */
package com.baidu.searchbox.ad.exp;

import android.text.TextUtils;

import com.baidu.searchbox.ad.comment.AdCommentSize;
import com.baidu.searchbox.ad.comment.IAdCommentBridge;

import org.json.JSONObject;

public class AdSwitchPolicy implements IAdPolicy {

    private boolean needDownloadDialog = true;

    private boolean needInstallDialog = true;

    private boolean changeDownloadCenter = true;

    private String adDownloadType = "1";

    private int durationLogSwitch = 0;

    int feedAsyncIntervalFloor = 4;

    int adMotionDetectTimeout = 0;

    /* feed开启粘性定坑的开关 */
    boolean feedAsyncReplaceSwitch = false;

    int feedAsyncReplaceInterval = 4;

    int feedAsyncReplaceCount = 2;

    /* feed开启粘性定坑后置出现个数限制开关 */
    boolean feedAsyncReplaceCountSwitch = false;

    boolean feedAsyncReplaceDupSwitch = false;

    boolean enableTrueViewSwitch = true;

    boolean enableFeedScrollTrace = true;

    private int feedClickZoneRatio = 0;

    boolean enableFeedAsyncUploadContext = true;

    long feedAsyncReplaceMinTimeDelta = 0L;

    long feedAsyncReplaceMaxTimeDelta = 0L;

    /* 列表冷启第一次进入坑位存在限制 */
    boolean feedAsyncEmptyReplaceSwitch = false;
    /* 列表冷启第一次坑位存在下标 */
    int feedAsyncEmptyReplaceInterval = 4;
    /* 列表冷启第一次坑位存在个数 */
    int feedAsyncEmptyReplaceCount = 2;

    boolean feedAsyncEmptyReplaceCountSwitch = false;

    boolean feedAsyncEmptyReplaceDupSwitch = false;

    long feedAsyncEmptyReplaceMaxTimeDelta = 0L;

    long feedAsyncEmptyReplaceMinTimeDelta = 0L;

    /** 假进度条时长 */
    private int downloadButtonOptTime = 0;

    /** 假进度条百分比 */
    private int downloadButtonOptPercent = 0;

    /**
     * Starts false, but load turns it true when download_button_opt_switch is missing, because
     * that key falls back to 1; save() stores it as the fake-progress switch.
     */
    private boolean downloadButtonOptSwitch = false;

    private int adParseLogSwitch = 0;

    private int querySwitch = 1;

    /**
     * Starts false while load falls back to 1 (true) for mma_switch, so only a null policy object
     * keeps false, which save() then writes over the stored default of true.
     */
    private boolean mmaSwitch = false;

    /**
     * The three comment numbers have no explicit fallback in load, so a missing key reads as 0
     * through optInt.
     */
    private int commentFirstFloor = 0; // 首屏楼中楼的楼层位置

    private int commentFloorInterval = 0; // 评论区间隔楼层数

    private int commentReqNum = 0; // 新增的几条评论后，发一次楼中楼请求。

    /* 详情页是否4g自动播放 */
    private boolean detail4gAutoPlaySwitch = false;

    /* 落地页下载按钮开关 */
    private boolean downloadLandingPageButtonSwitch = false;

    /* 动态调整的下载速度，与假进度条结合使用 */
    private long dynamicDownloadSpeed = 0L;

    /* 下载区域的文本显示长度 */
    private long showLengthThreshold = 0L;

    // 主块连续点击多次之后发一次干预
    int feedAsyncReplaceDupClickCount = 0;
    // 干预的cmatch黑名单
    private String feedAsyncReplaceBlackListCmatch = "";
    // 点击多次发一次干预的时间缓冲
    private long feedAsyncReplaceDuration = 0L;

    private boolean xzPrefetchSwitch = true;

    private boolean downloadNotifyVisible = true;

    private boolean needCallSofire = false;

    private long queryRelateThreshold = 0L;

    int refreshInsertLimit = 0;

    int sessionInsertLimit = 0;

    /* 搜索广告下载sid */
    private String keySearchAdDownloadSids = "";

    /* 搜索广告全量下载不区分来源 */
    private int searchAdFullDoseNaSwitch = 0;

    private int immersiveVideoTransitionDelay = 0;

    /**
     * -1 both here and in load, matching AdPreferenceStore's default, so an absent key keeps this
     * delay at -1 without any write.
     */
    private int immersiveVideoTipDelay = -1;

    int feedAsyncIncludeDetailClick = 0;

    /**
     * Package-private; loads the JSON straight away, so a new instance already reflects it.
     */
    AdSwitchPolicy(JSONObject policyRoot){
        load(policyRoot);
    }

    @Override
    public void load(JSONObject policyRoot) {
        // A null object leaves every field at its current value, which is the initializer on first
        // use.
        if (policyRoot == null){
            return;
        }

        // Any non-zero value enables these two dialogs, so 2 gives true. The download-center line
        // below needs exactly 1, so 2 there gives false.
        needDownloadDialog = policyRoot.optInt("need_download_dialog_android" , 1) != 0;
        needInstallDialog = policyRoot.optInt("need_install_dialog_android" , 1) != 0;
        changeDownloadCenter = policyRoot.optInt("need_change_download_center_android" , 1) == 1;
        adDownloadType = policyRoot.optString("ad_download_type", "1");
        durationLogSwitch = policyRoot.optInt("duration_log_switch", 0);

        feedAsyncIntervalFloor =  policyRoot.optInt("feed_async_interval_floor", 4);
        adMotionDetectTimeout =  policyRoot.optInt("ad_motion_detect_timeout", 0);
        feedAsyncReplaceSwitch =  policyRoot.optInt("feed_async_replace_switch", 0) == 1;
        feedAsyncReplaceInterval =  policyRoot.optInt("feed_async_replace_interval", 4);
        feedAsyncReplaceCount =  policyRoot.optInt("feed_async_replace_count", 2);
        feedAsyncReplaceCountSwitch =  policyRoot.optInt("feed_async_replace_count_switch", 0) == 1;
        feedAsyncReplaceDupSwitch =  policyRoot.optInt("feed_async_replace_dup_switch", 0) == 1;
        enableTrueViewSwitch = policyRoot.optInt("enable_true_view_switch", 1) == 1;
        enableFeedScrollTrace = policyRoot.optInt("enable_feed_scroll_trace", 1) == 1;
        feedClickZoneRatio = policyRoot.optInt("feed_click_zone_ratio", 0);
        enableFeedAsyncUploadContext = policyRoot.optInt("enable_feed_async_upload_context",  1) == 1;
        // Time deltas are read with optLong and fall back to 0; like the other feed fields, they
        // are not persisted.
        feedAsyncReplaceMinTimeDelta = policyRoot.optLong("feed_async_replace_min_time_delta", 0);
        feedAsyncReplaceMaxTimeDelta = policyRoot.optLong("feed_async_replace_max_time_delta", 0);
        feedAsyncEmptyReplaceSwitch =  policyRoot.optInt("feed_async_empty_replace_switch", 0) == 1;
        feedAsyncEmptyReplaceInterval =  policyRoot.optInt("feed_async_empty_replace_interval", 4);
        feedAsyncEmptyReplaceCount =  policyRoot.optInt("feed_async_empty_replace_count", 2);
        feedAsyncEmptyReplaceCountSwitch =  policyRoot.optInt("feed_async_empty_replace_count_switch", 0) == 1;
        feedAsyncEmptyReplaceDupSwitch =  policyRoot.optInt("feed_async_empty_replace_dup_switch", 0) == 1;
        feedAsyncEmptyReplaceMinTimeDelta = policyRoot.optLong("feed_async_empty_replace_min_time_delta", 0);
        feedAsyncEmptyReplaceMaxTimeDelta = policyRoot.optLong("feed_async_empty_replace_max_time_delta", 0);

        // The fallbacks 20, 50 and on apply only when load runs on a non-null object; the field
        // initializers are 0, 0 and off.
        downloadButtonOptTime = policyRoot.optInt("download_button_opt_time", 20);// 默认为20
        downloadButtonOptPercent = policyRoot.optInt("download_button_opt_percent", 50);// 默认为50%
        downloadButtonOptSwitch = policyRoot.optInt("download_button_opt_switch", 1) == 1;

        adParseLogSwitch = policyRoot.optInt("ad_parse_log_switch",0);
        querySwitch = policyRoot.optInt("query_switch", 1);
        mmaSwitch = policyRoot.optInt("mma_switch", 1) == 1;

        // optInt without a fallback gives 0 for a missing or non-numeric key.
        commentFirstFloor = policyRoot.optInt("comment_first_floor"); // 首屏楼中楼的楼层位置
        commentFloorInterval = policyRoot.optInt("comment_floor_interval"); // 评论区间隔楼层数
        commentReqNum = policyRoot.optInt("comment_req_num"); // 新增的几条评论后，发一次楼中楼请求。

        detail4gAutoPlaySwitch = policyRoot.optInt("baiduapp_11_13_detail_4g_auto_play_switch", 0) == 1;
        downloadLandingPageButtonSwitch = policyRoot.optInt("baiduapp_download_landing_page_button_switch", 0) == 1;
        dynamicDownloadSpeed = policyRoot.optLong("baiduapp_dynamic_download_speed", 0L);
        showLengthThreshold = policyRoot.optLong("baiduapp_show_length_threshold_value", 0L);

        feedAsyncReplaceDupClickCount = policyRoot.optInt("feed_async_replace_dup_click_count", 0);
        feedAsyncReplaceBlackListCmatch = policyRoot.optString("feed_async_replace_black_list_cmatch", "");
        feedAsyncReplaceDuration = policyRoot.optLong("feed_async_replace_duration", 0);

        xzPrefetchSwitch = policyRoot.optInt("xz_prefetch_switch", 1) == 1;
        downloadNotifyVisible = policyRoot.optInt("baiduapp_ad_is_download_notify_visible", 1) == 1;
        needCallSofire = policyRoot.optInt("need_call_sofire", 0)  == 1;
        queryRelateThreshold = policyRoot.optLong("query_relate_threshold",0);
        refreshInsertLimit = policyRoot.optInt("refresh_insert_limit", 0);
        sessionInsertLimit = policyRoot.optInt("session_insert_limit", 0);

        // optString without a fallback gives the empty string for a missing key, which
        // WiseSidsMatcher.parse treats as no sids configured.
        keySearchAdDownloadSids = policyRoot.optString("key_search_ad_download_sids");
        searchAdFullDoseNaSwitch = policyRoot.optInt("search_ad_full_dose_na_switch",0);

        feedAsyncIncludeDetailClick = policyRoot.optInt("feed_async_include_detail_click", 0);
        immersiveVideoTransitionDelay = policyRoot.optInt("ad_immersive_video_transition_delay", 0);
        immersiveVideoTipDelay = policyRoot.optInt("ad_immersive_video_tip_delay", -1);
    }

    @Override
    public void save() {
        // Each block compares against the value the getter returns after applying its default, so
        // repeated saves of an unchanged policy cause no writes, and a missing key equal to that
        // default is never written.
        if (needDownloadDialog != AdPreferenceStore.instance.isNeedDownloadDialog()) {
            AdPreferenceStore.instance.setNeedDownloadDialog(needDownloadDialog);
        }

        if (needInstallDialog != AdPreferenceStore.instance.isNeedInstallDialog()) {
            AdPreferenceStore.instance.setNeedInstallDialog(needInstallDialog);
        }

        if(changeDownloadCenter != AdPreferenceStore.instance.isChangeDownloadCenter()){
            AdPreferenceStore.instance.setChangeDownloadCenter(changeDownloadCenter);
        }

        // String values are compared with TextUtils.equals rather than ==, so equal content is
        // enough to skip the write.
        if(!TextUtils.equals(adDownloadType, AdPreferenceStore.instance.getAdDownloadType())){
            AdPreferenceStore.instance.setAdDownloadType(adDownloadType);
        }

        if (AdPreferenceStore.instance.getQuerySwitch() != querySwitch) {
            AdPreferenceStore.instance.setQuerySwitch(querySwitch);
        }

        if(AdPreferenceStore.instance.isDetail4gAutoPlaySwitch() != detail4gAutoPlaySwitch){
            AdPreferenceStore.instance.setDetail4gAutoPlaySwitch(detail4gAutoPlaySwitch);
        }

        if(AdPreferenceStore.instance.getFeedClickZoneRatio() != feedClickZoneRatio){
            AdPreferenceStore.instance.setFeedClickZoneRatio(feedClickZoneRatio);
        }
        // The stored fake-progress switch comes from downloadButtonOptSwitch. The next blocks map
        // the opt percent, opt time, dynamic speed and length threshold onto differently named
        // store keys in the same way.
        if (AdPreferenceStore.instance.isFakeProgressSwitch() != downloadButtonOptSwitch) {
            AdPreferenceStore.instance.setFakeProgressSwitch(downloadButtonOptSwitch);
        }
        if(AdPreferenceStore.instance.getAdParseLogSwitch() != adParseLogSwitch){
            AdPreferenceStore.instance.setAdParseLogSwitch(adParseLogSwitch);
        }

        if(AdPreferenceStore.instance.isMmaMonitorSwitch() != mmaSwitch){
            AdPreferenceStore.instance.setMmaMonitorSwitch(mmaSwitch);
        }

        if(AdPreferenceStore.instance.isDownloadPageButtonSwitch() != downloadLandingPageButtonSwitch){
            AdPreferenceStore.instance.setDownloadPageButtonSwitch(downloadLandingPageButtonSwitch);
        }

        // 假进度条优化
        if (AdPreferenceStore.instance.getFakeProgress() != downloadButtonOptPercent) {
            AdPreferenceStore.instance.setFakeProgress(downloadButtonOptPercent);
        }

        // Example: with download_button_opt_time missing and nothing stored, getFakeProgressTime()
        // returns 60 and this field is 20, so 20 is written once; later saves read 20 and skip.
        if (AdPreferenceStore.instance.getFakeProgressTime() != downloadButtonOptTime) {
            AdPreferenceStore.instance.setFakeProgressTime(downloadButtonOptTime);
        }

        if(AdPreferenceStore.instance.getDownloadFakeSpeed() != dynamicDownloadSpeed){
            AdPreferenceStore.instance.setDownloadFakeSpeed(dynamicDownloadSpeed);
        }

        if(AdPreferenceStore.instance.getDownloadButtonShowLengthThreshold() != showLengthThreshold){
            AdPreferenceStore.instance.setDownloadButtonShowLengthThreshold(showLengthThreshold);
        }

        // Runs on every save, without the read-and-compare step used for the other values, so the
        // bridge receives the comment numbers each time.
        saveCommentConfig();

        if(!TextUtils.equals(AdPreferenceStore.instance.getFeedAsyncReplaceBlackListCmatch(), feedAsyncReplaceBlackListCmatch)){
            AdPreferenceStore.instance.setFeedAsyncReplaceBlackListCmatch(feedAsyncReplaceBlackListCmatch);
        }
        if(AdPreferenceStore.instance.getFeedAsyncReplaceDuration() != feedAsyncReplaceDuration){
            AdPreferenceStore.instance.setFeedAsyncReplaceDuration(feedAsyncReplaceDuration);
        }

        if(AdPreferenceStore.instance.isXzPrefetchSwitch() != xzPrefetchSwitch){
            AdPreferenceStore.instance.setXzPrefetchSwitch(xzPrefetchSwitch);
        }
        if(AdPreferenceStore.instance.isDownloadNotifyVisible() != downloadNotifyVisible) {
            AdPreferenceStore.instance.setDownloadNotifyVisible(downloadNotifyVisible);
        }
        if (AdPreferenceStore.instance.isNeedCallSofire() != needCallSofire) {
            AdPreferenceStore.instance.setNeedCallSofire(needCallSofire);
        }
        if (AdPreferenceStore.instance.getQueryRelateThreshold() != queryRelateThreshold) {
            AdPreferenceStore.instance.setQueryRelateThreshold(queryRelateThreshold);
        }

        // Persists the sid list that WiseSidsMatcher.parse matches cookie sids against.
        if(!TextUtils.equals(AdPreferenceStore.instance.getKeySearchAdDownloadSids(), keySearchAdDownloadSids)){
            AdPreferenceStore.instance.setKeySearchAdDownloadSids(keySearchAdDownloadSids);
        }
        // Persists the switch that makes WiseSidsMatcher.isMatched return true when it reads 1.
        if(AdPreferenceStore.instance.getSearchAdFullDoseNaSwitch() != searchAdFullDoseNaSwitch) {
            AdPreferenceStore.instance.setSearchAdFullDoseNaSwitch(searchAdFullDoseNaSwitch);
        }
        if(AdPreferenceStore.instance.getImmersiveVideoTransitionDelay() != immersiveVideoTransitionDelay) {
            AdPreferenceStore.instance.setImmersiveVideoTransitionDelay(immersiveVideoTransitionDelay);
        }
        if(AdPreferenceStore.instance.getImmersiveVideoTipDelay() != immersiveVideoTipDelay) {
            AdPreferenceStore.instance.setImmersiveVideoTipDelay(immersiveVideoTipDelay);
        }


    }

    /** 保存评论相关配置*/
    private void saveCommentConfig() {
        // Builds the size from the first floor, the floor interval and the request count, in the
        // order the constructor takes them, and passes it to the bridge returned by the holder.
        AdCommentSize size = new AdCommentSize(commentFirstFloor, commentFloorInterval, commentReqNum);
        IAdCommentBridge.AdCommentBridgeHolder.getBridge().onSizeChanged(size);
    }

    public boolean isDurationLogEnabled() {
        // Only exactly 1 enables duration logging; 2 or -1 read as disabled.
        return durationLogSwitch == 1;
    }

}
