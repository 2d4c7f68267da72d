/*
 * Keeps a fixed set of ad settings behind typed getter and setter pairs on one shared instance.
 * Each setting is stored under its own string key through the runtime returned by
 * IAdRuntime.Impl.get(). A getter returns a per-key default when nothing has been stored. The
 * policy classes in this package read a value back, compare it with the freshly parsed one, and
 * call the setter only when they differ. Each getter passes the runtime the same third argument as
 * its setter, either the literal true or defaultDisabledFlagAlt (false). Keep a pair matched when
 * changing one side, since what that argument selects is up to the runtime.
 */
package com.baidu.searchbox.ad.exp;

import com.baidu.searchbox.feed.ad.IAdRuntime;

public class AdPreferenceStore {

    /**
     * The single shared store used by AdSwitchPolicy, TailFramePolicy and WiseSidsMatcher; it
     * holds no values of its own, so every call goes straight to the runtime.
     */
    public static final AdPreferenceStore instance = new AdPreferenceStore();

    private static final boolean defaultDisabledFlag = false;
    /**
     * Passed as the third runtime argument by most accessors from setDownloadFakeSpeed onward; the
     * xz prefetch pair is the exception and passes true, like the accessors above it.
     */
    private static final boolean defaultDisabledFlagAlt = false;

    /**
     * The key strings are the storage identity: a renamed key reads as its getter's default until
     * something writes under the new name.
     */
    private static final String fakeProgressKey = "key_ad_fake_progress";
    private static final String fakeProgressTimeKey = "key_ad_fake_progress_time";
    private static final String adParseLogSwitchKey = "key_ad_parse_log_switch";
    private static final String querySwitchKey = "key_ad_query_switch";
    private static final String mmaMonitorSwitchKey = "key_ad_mma_monitor_switch";
    private static final String detail4gAutoPlaySwitchKey = "key_ad_video_detail_4g_auto_play_switch";
    private static final String downloadPageButtonSwitchKey = "key_ad_download_page_button_switch";
    private static final String downloadFakeSpeedKey = "key_ad_download_fake_speed";
    private static final String downloadButtonShowLengthThresholdKey = "key_ad_download_button_show_length_threshold";
    private static final String adVideoAutoPlaySwitchKey = "key_ad_video_auto_play_switch";

    private static final String feedAsyncReplaceBlackCmatchKey = "key_ad_async_replace_black_cmatch";
    private static final String feedAsyncReplaceDurationKey = "key_ad_track_async_replace_duration" ;
    private static final String xzPrefetchSwitchKey = "xz_prefetch_switch";
    private static final String downloadNotifyVisibleStateKey = "key_ad_download_notify_visible_state" ;
    private static final String needCallSofireKey = "key_ad_need_call_sofire";
    private static final String queryRelateThresholdKey = "key_ad_recommend_word_time_threshold";

    /* 搜索广告下载sid */
    private static final String keySearchAdDownloadSidsKey = "key_search_ad_download_sids";
    /* 搜索广告全量下载不区分来源 */
    private static final String searchAdFullDoseNaSwitchKey = "search_ad_full_dose_na_switch";
    private static final String adVideoShowTailFrameSwitchKey = "key_ad_video_show_tail_frame_switch";
    private static final String immersiveVideoTransitionDelayKey = "key_ad_immersive_video_transition_delay";
    private static final String immersiveVideoTipDelayKey = "key_ad_immersive_video_tip_delay";

    private static final String needDownloadDialogKey = "key_need_ad_download_dialog";

    private static final String needInstallDialogKey = "key_need_ad_download_install_dialog";

    private static final String changeDownloadCenterKey = "key_need_ad_change_download_center";

    private static final String adDownloadTypeKey = "key_ad_download_type";
    private static final String adTailIntervalKey = "key_ad_video_tail_interval";
    private static final String firstTailIntervalKey = "key_video_first_tail_interval";
    // 卡片的点击热区比例
    private static final String feedClickZoneRatioKey = "key_ad_feed_click_zone_ratio";
    private static final String fakeProgressSwitchKey = "key_ad_fake_progress_switch";

    private static final int defaultZeroCount = 0;
    /**
     * Serves as the default for both the tail interval and the feed click zone ratio, so changing
     * it changes what both getters return when unset.
     */
    private static final int defaultZeroDelay = 0;
    private static final int defaultZeroInterval = 0;

    public void setNeedDownloadDialog(Boolean needDownloadDialog) {
        IAdRuntime.Impl.get().putBoolean(needDownloadDialogKey, needDownloadDialog, true);
    }

    public boolean isNeedDownloadDialog() {
        // Defaults to false here, while AdSwitchPolicy treats a missing
        // need_download_dialog_android as 1 (true); with nothing stored, the first save reads
        // false, sees a difference and writes true.
        return IAdRuntime.Impl.get().getBoolean(needDownloadDialogKey, false, true);
    }

    public boolean isChangeDownloadCenter() {
        // Defaults to true, the same as AdSwitchPolicy's default, so when the key is absent from
        // both the policy and storage nothing is written and reads keep coming from this default.
        return IAdRuntime.Impl.get().getBoolean(changeDownloadCenterKey, true, true);
    }

    public String getAdDownloadType(){
        // "1" is also AdSwitchPolicy's fallback for ad_download_type, so a missing key on both
        // sides causes no write.
        return IAdRuntime.Impl.get().getString(adDownloadTypeKey, "1", true);
    }

    public void setChangeDownloadCenter(boolean change){
        IAdRuntime.Impl.get().putBoolean(changeDownloadCenterKey, change, true);
    }

    public void setAdDownloadType(String downloadType){
        IAdRuntime.Impl.get().putString(adDownloadTypeKey, downloadType, true);
    }

    public void setNeedInstallDialog(boolean isNeedDialog){
        IAdRuntime.Impl.get().putBoolean(needInstallDialogKey, isNeedDialog, true);
    }

    public boolean isNeedInstallDialog(){
        return IAdRuntime.Impl.get().getBoolean(needInstallDialogKey, false, true);
    }

    public int getAdTailInterval() {
        // TailFramePolicy.save writes tail_interval here; unset reads as 0.
        return IAdRuntime.Impl.get().getInt(adTailIntervalKey, defaultZeroDelay, true);
    }

    public void setAdTailInterval(int delay) {
        IAdRuntime.Impl.get().putInt(adTailIntervalKey, delay, true);
    }

    public int getFirstTailInterval() {
        // TailFramePolicy.save writes first_tail_interval here; unset reads as 0.
        return IAdRuntime.Impl.get().getInt(firstTailIntervalKey, defaultZeroInterval, true);
    }

    public void setFirstTailInterval(int interval) {
        IAdRuntime.Impl.get().putInt(firstTailIntervalKey, interval, true);
    }


    public void setQuerySwitch(int querySwitch){
        IAdRuntime.Impl.get().putInt(querySwitchKey, querySwitch, true);
    }

    public int getQuerySwitch(){
        // Defaults to 1, unlike the zero defaults of the other int switches; AdSwitchPolicy's
        // query_switch fallback is also 1.
        return IAdRuntime.Impl.get().getInt(querySwitchKey, 1, true);
    }

    public void setDetail4gAutoPlaySwitch(boolean detail4gAutoPlaySwitch){
        IAdRuntime.Impl.get().putBoolean(detail4gAutoPlaySwitchKey, detail4gAutoPlaySwitch, true);
    }

    public boolean isDetail4gAutoPlaySwitch(){
        return IAdRuntime.Impl.get().getBoolean(detail4gAutoPlaySwitchKey, false, true);
    }

    public void setFeedClickZoneRatio(int feedClickZoneRatio){
        IAdRuntime.Impl.get().putInt(feedClickZoneRatioKey, feedClickZoneRatio, true);
    }

    public int getFeedClickZoneRatio(){
        // Uses defaultZeroDelay as its default, so the ratio reads 0 until a policy writes a
        // non-zero value.
        return IAdRuntime.Impl.get().getInt(feedClickZoneRatioKey, defaultZeroDelay, true);
    }

    public boolean isFakeProgressSwitch() {
        // Returns true when unset; AdSwitchPolicy fills it from download_button_opt_switch, not
        // from a key of this name.
        return IAdRuntime.Impl.get().getBoolean(fakeProgressSwitchKey, true, true);
    }

    public void setFakeProgressSwitch(boolean fakeProgressSwitch) {
        IAdRuntime.Impl.get().putBoolean(fakeProgressSwitchKey, fakeProgressSwitch, true);
    }

    public int getFakeProgressTime() {
        // Defaults to 60, whereas AdSwitchPolicy falls back to 20 for download_button_opt_time, so
        // the two defaults do not agree.
        return IAdRuntime.Impl.get().getInt(fakeProgressTimeKey, 60, true);
    }

    public void setFakeProgressTime(int fakeProgressTime) {
        IAdRuntime.Impl.get().putInt(fakeProgressTimeKey, fakeProgressTime, true);
    }

    public int getFakeProgress() {
        // Defaults to 50, matching AdSwitchPolicy's download_button_opt_percent fallback, so a
        // missing key on both sides causes no write.
        return IAdRuntime.Impl.get().getInt(fakeProgressKey, 50, true);
    }

    public void setFakeProgress(int fakeProgress) {
        IAdRuntime.Impl.get().putInt(fakeProgressKey, fakeProgress, true);
    }

    public void setAdParseLogSwitch(int sw){
        IAdRuntime.Impl.get().putInt(adParseLogSwitchKey,sw, true);
    }

    public int getAdParseLogSwitch(){
        return IAdRuntime.Impl.get().getInt(adParseLogSwitchKey, 0, true);
    }

    public void setMmaMonitorSwitch(boolean mmaMonitorSwitch) {
        IAdRuntime.Impl.get().putBoolean(mmaMonitorSwitchKey, mmaMonitorSwitch, true);
    }

    public boolean isMmaMonitorSwitch() {
        // Defaults to true; AdSwitchPolicy writes its mma_switch value here.
        return IAdRuntime.Impl.get().getBoolean(mmaMonitorSwitchKey, true, true);
    }

    public void setDownloadPageButtonSwitch(boolean downLoadSwitch){
        IAdRuntime.Impl.get().putBoolean(downloadPageButtonSwitchKey, downLoadSwitch, true);
    }

    public boolean isDownloadPageButtonSwitch(){
        return IAdRuntime.Impl.get().getBoolean(downloadPageButtonSwitchKey, false, true);
    }

    public void setDownloadFakeSpeed(Long downloadFakeSpeed){
        IAdRuntime.Impl.get().putLong(downloadFakeSpeedKey, downloadFakeSpeed, defaultDisabledFlagAlt);
    }

    public long getDownloadFakeSpeed(){
        // Defaults to 0; AdSwitchPolicy writes its baiduapp_dynamic_download_speed value here.
        return IAdRuntime.Impl.get().getLong(downloadFakeSpeedKey, 0L, defaultDisabledFlagAlt);
    }

    public void setDownloadButtonShowLengthThreshold(long threshold){
        IAdRuntime.Impl.get().putLong(downloadButtonShowLengthThresholdKey, threshold, defaultDisabledFlagAlt);
    }

    public long getDownloadButtonShowLengthThreshold(){
        return IAdRuntime.Impl.get().getLong(downloadButtonShowLengthThresholdKey, 0L, defaultDisabledFlagAlt);
    }

    public void setAdVideoAutoPlaySwitch(Boolean autoPlaySwitch){
        IAdRuntime.Impl.get().putBoolean(adVideoAutoPlaySwitchKey, autoPlaySwitch, defaultDisabledFlagAlt);
    }

    public boolean isAdVideoAutoPlaySwitch(){
        // TailFramePolicy writes auto_play_switch_ad here; unset reads as false.
        return IAdRuntime.Impl.get().getBoolean(adVideoAutoPlaySwitchKey, false, defaultDisabledFlagAlt);
    }

    public void setFeedAsyncReplaceBlackListCmatch(String feedAsyncReplaceBlackListCmatch) {
        IAdRuntime.Impl.get().putString(feedAsyncReplaceBlackCmatchKey, feedAsyncReplaceBlackListCmatch, defaultDisabledFlagAlt);
    }

    public String getFeedAsyncReplaceBlackListCmatch(){
        // Defaults to the empty string, which is also what AdSwitchPolicy holds when its key is
        // missing, so that case writes nothing.
        return IAdRuntime.Impl.get().getString(feedAsyncReplaceBlackCmatchKey, "", defaultDisabledFlagAlt);
    }

    public void setFeedAsyncReplaceDuration(long feedAsyncReplaceDuration){
        IAdRuntime.Impl.get().putLong(feedAsyncReplaceDurationKey, feedAsyncReplaceDuration, defaultDisabledFlagAlt);
    }

    public long getFeedAsyncReplaceDuration(){
        return IAdRuntime.Impl.get().getLong(feedAsyncReplaceDurationKey, 0L , defaultDisabledFlagAlt);
    }

    public void setXzPrefetchSwitch(boolean switchVisible) {
        IAdRuntime.Impl.get().putBoolean(xzPrefetchSwitchKey, switchVisible, true);
    }

    public boolean isXzPrefetchSwitch(){
        return IAdRuntime.Impl.get().getBoolean(xzPrefetchSwitchKey, true, true);
    }

    public void setDownloadNotifyVisible(Boolean downloadNotifyVisible) {
        IAdRuntime.Impl.get().putBoolean(downloadNotifyVisibleStateKey, downloadNotifyVisible, defaultDisabledFlagAlt);
    }

    public boolean isDownloadNotifyVisible(){
        // Defaults to true, matching AdSwitchPolicy's fallback of 1 for
        // baiduapp_ad_is_download_notify_visible.
        return IAdRuntime.Impl.get().getBoolean(downloadNotifyVisibleStateKey, true, defaultDisabledFlagAlt);
    }

    public boolean isNeedCallSofire(){
        return IAdRuntime.Impl.get().getBoolean(needCallSofireKey,false, defaultDisabledFlagAlt);
    }

    public void setNeedCallSofire(boolean needCallSofire){
        IAdRuntime.Impl.get().putBoolean(needCallSofireKey, needCallSofire, defaultDisabledFlagAlt);
    }

    public void setQueryRelateThreshold(long queryRelateThreshold){
        IAdRuntime.Impl.get().putLong(queryRelateThresholdKey, queryRelateThreshold, defaultDisabledFlagAlt);
    }

    public long getQueryRelateThreshold(){
        return IAdRuntime.Impl.get().getLong(queryRelateThresholdKey, 0L ,defaultDisabledFlagAlt);
    }

    public void setKeySearchAdDownloadSids(String keySearchAdDownloadSids) {
        IAdRuntime.Impl.get().putString(keySearchAdDownloadSidsKey, keySearchAdDownloadSids, defaultDisabledFlagAlt);
    }

    /**
     * Package-private. AdSwitchPolicy reads it when saving, and WiseSidsMatcher.parse uses it as
     * the underscore-separated sid list to match against. The empty default makes parse report no
     * match.
     */
    String getKeySearchAdDownloadSids(){
        return IAdRuntime.Impl.get().getString(keySearchAdDownloadSidsKey, "",defaultDisabledFlagAlt);
    }

    public void setSearchAdFullDoseNaSwitch(int searchAdFullDoseNaSwitch) {
        IAdRuntime.Impl.get().putInt(searchAdFullDoseNaSwitchKey, searchAdFullDoseNaSwitch, defaultDisabledFlagAlt);
    }

    public int getSearchAdFullDoseNaSwitch(){
        // WiseSidsMatcher.isMatched returns true whenever this reads 1, regardless of the parsed
        // sids.
        return IAdRuntime.Impl.get().getInt(searchAdFullDoseNaSwitchKey, 0,defaultDisabledFlagAlt);
    }

    public void setAdVideoShowTailFrameSwitch(Boolean showTailFrameSwitch){
        IAdRuntime.Impl.get().putBoolean(adVideoShowTailFrameSwitchKey, showTailFrameSwitch, defaultDisabledFlagAlt);
    }

    public boolean isAdVideoShowTailFrameSwitch(){
        // TailFramePolicy writes its string-parsed ad_video_show_tail_frame_switch here; unset
        // reads as false.
        return IAdRuntime.Impl.get().getBoolean(adVideoShowTailFrameSwitchKey, false, defaultDisabledFlagAlt);
    }

    public void setImmersiveVideoTransitionDelay(int delay) {
        IAdRuntime.Impl.get().putInt(immersiveVideoTransitionDelayKey, delay, defaultDisabledFlagAlt);
    }

    public int getImmersiveVideoTransitionDelay() {
        return IAdRuntime.Impl.get().getInt(immersiveVideoTransitionDelayKey, 0,defaultDisabledFlagAlt);
    }

    public void setImmersiveVideoTipDelay(int delay) {
        IAdRuntime.Impl.get().putInt(immersiveVideoTipDelayKey, delay, defaultDisabledFlagAlt);
    }

    public int getImmersiveVideoTipDelay() {
        // Defaults to -1, not 0, the same as AdSwitchPolicy's ad_immersive_video_tip_delay
        // fallback, so a missing key on both sides stays unwritten.
        return IAdRuntime.Impl.get().getInt(immersiveVideoTipDelayKey, -1,defaultDisabledFlagAlt);
    }
}
