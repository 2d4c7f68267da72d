/*
 * Keeps small pieces of novel-feature state on the device, mostly in Android SharedPreferences,
 * plus hashed book keys handed to NovelDatabaseHelper. Most public methods are static getter and
 * setter pairs that look up the application context on each call, open one preference store and
 * read or write one key. Nothing is cached in the class, so values are shared only through the
 * stores themselves. The stores include a one-time-flags file, the default preferences, per-user
 * task records keyed by uid, and files for cloud sync, shelf groups, operations and cash-back
 * prompts. A few pairs add logic: task merging, per-day download counting, and JSON or Gson round
 * trips.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.time.DateTimeUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.database.NovelDatabaseHelper;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONObject;

/**
 * Every member is static and every field is a constant string, so callers reach everything through
 * the class name.
 */
public class BookSyncState {

    /**
     * Used as the name of a preference file, not as a key: setNovelNewActClaimed opens a store
     * with this name and writes one boolean per hashed uid into it.
     */
    public final static String novelNewActClaimStateKey = "novel_new_act_claim_state";

    /**
     * Tag for the error logs written when task or sync JSON fails to parse.
     */
    private static final String TAG = "NovelSharedPrefHelper";

    private static final String SP_KEY_HAS_PRESET_NOVEL = "has_preset_novel";
    /**
     * Most boolean flags, timestamps and counters in this class share this file, and each setter
     * writes a single key there.
     */
    private static final String SP_NAME_NOVEL_ONE_TIME_FLAGS = "novel_one_time_flags";
    /**
     * Written into each per-user task record by saveTaskJson, and read back by isNewUser from the
     * pref_new_user store.
     */
    private static final String isNewUserKey = "is_new_user";
    private static final String cloudSyncGuideClosedKey = "cloud_sync_guide_closed";
    private static final String cloudSyncGuideLastLoggedInKey = "cloud_sync_guide_last_logged_in";
    private static final String desktopShortcutBubbleShownKey = "desktop_shortcut_bubble_shown";
    private static final String shelfMenuRedPointClickedKey = "shelf_menu_red_point_clicked";

    /**
     * Key in the default preferences under which setBookType keeps the whole bookId-to-type map as
     * one Gson JSON string.
     */
    private static final String bookTypeMapKey =  "novel_book_type_map";

    public final static String novelReadTaskKey = "novel_read_task";

    /**
     * Key of a string set in the default preferences holding each download URI that has been added
     * and not yet removed.
     */
    public final static String downloadFileUrisKey = "download_file_uris";

    /**
     * cashBackRedDotKey names a preference file and cashBackRedDotIsShowKey is the key inside it,
     * while cashBackPopWindowKey serves as both the file name and the key.
     */
    public final static String cashBackRedDotKey = "cash_back_red_dot";

    public final static String cashBackRedDotIsShowKey = "cash_back_red_dot_is_show";

    public final static String cashBackPopWindowKey = "cash_back_pop_window";

    /**
     * The four keys below hold timing and count state for the buy-free-ad tips; this class applies
     * no rule to them beyond storage, with 0 as the default of each.
     */
    public final static String buyFreeAdTipsFirstShowTimeKey = "novel_buy_free_ad_auth_tips_first_show_time_in_1_week";
    public final static String buyFreeAdTipsLastShowCountKey = "novel_buy_free_ad_auth_tips_last_show_count_in_1_week";
    public final static String buyFreeAdTipsLastShowTimeKey = "novel_buy_free_ad_auth_tips_last_show_time";
    public final static String buyFreeAdTipsCountTickKey =  "novel_buy_free_ad_auth_tips_count_tick";


    /**
     * Joined with a menu item id so that each item gets its own flag; for example, id "3" gives
     * the key shelf_menu_item_red_point_clicked_3.
     */
    private final static String shelfMenuItemRedPointKeyPrefix = "shelf_menu_item_red_point_clicked_";


    // 智能书架 - 入桌气泡已展示标识
    private static final String desktopShelfGroupBubbleShownKey = "desktop_shelf_group_bubble_shown";

    // 智能书架 - 点击过略缩图更新书籍标识
    private static final String shelfUpdateBookClickedKey = "shelf_update_book_clicked";

    // 智能书架 - 书籍分组展示上次时间
    private static final String lastGroupBookListShownKey = "last_group_book_list_shown";

    // 智能书架 - 书籍推荐展示上次时间
    private static final String lastRecommendBookListShownKey = "last_recommend_book_list_shown";

    // 智能书架 - 书籍推荐展示次数
    private static final String recommendBookListShowCountKey = "recommend_book_list_show_count";

    // 1天免广告 - 领取情况
    private final static String novel1DayFreeClaimStateKey = "novel_1day_free_claim_state";

    // 8元1月包月弹窗已展示标识
    private final static String novel8YuanMonthlyDlgKey = "novel_8yuan_monthly_dlg";

    // 7天分享弹窗已展示标识
    private final static String novel7DaysShareShowKey = "novel_7days_share_show";

    // 阅读器-登录引导弹出时间
    private final static String readerLoginGuideTimeKey = "reader_login_guide_time";

    private final static String userVipDataKey = "user_vip_data";

    // 免广告到期、即将到期的记录时间
    public final static String freeAdExpiredKey = "freeadexpired";
    public final static String freeAdCloseToExpiredKey = "freeadclosetoexpired";

    /**
     * Default-preference key holding the forced-video strategy as JSON text, where an empty string
     * means no strategy.
     */
    public final static String novelVideoForceStrategyKey = "novel_video_force_strategy";
    /**
     * Read and written by the get and set pairs below, each returning 0 when nothing was stored.
     */
    public final static String videoForceFirstShowTimeKey = "novel_video_force_first_show_time_in_24_hour";
    public final static String videoForceLastShowCountKey =  "novel_video_force_last_show_count_in_24_hour";
    public final static String videoForceLastShowTimeKey = "novel_video_force_last_show_time";
    public final static String videoForceFirstGetProtectTimeKey = "novel_video_force_first_get_protect_time";
    /**
     * Name of the preference file that holds the read-task text under novelReadTaskKey.
     */
    public final static String operateStorageName = "operate_storage";

    /**
     * 按用户保存任务信息，同时保留另一类型（read/tts）已存的任务
     *
     * @param taskType     任务类型
     * @param taskJson taskInfo
     */
    public static void saveTaskJson(String spName, String taskType, JSONObject taskJson, boolean isNewUser) {
        // Task records are stored per user, keyed by the raw uid, so without a context or a uid
        // nothing is written.
        String uid = NovelUtility.getUid();
        if (NovelAppContext.getAppContext() == null || TextUtils.isEmpty(uid)) {
            return;
        }

        // The file is chosen by the caller, so records under different spName values are kept
        // apart.
        final SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both existing tasks are read from spName, and the merged record is written back to
        // spName.
        JSONObject readResultObj = getTaskJson(spName, "read");
        JSONObject listenResultObj = getTaskJson(spName, "tts");
        // The record is rebuilt from scratch, so any old key other than the kept task is dropped;
        // for example, an old {"tts":T} plus a new read task R gives
        // {"tts":T,"read":R,"is_new_user":b}.
        JSONObject taskInfo = new JSONObject();
        try {
            // Only the other task type is carried over. A task of the same type is replaced by
            // taskJson, and a taskType other than read or tts keeps neither task.
            if(listenResultObj != null && TextUtils.equals(taskType, "read")){
                // The kept task goes in as a nested object while the new one goes in as text;
                // getTaskJson can read both because getString returns the text form of either.
                taskInfo.put("tts", listenResultObj);
            }else if (readResultObj != null && TextUtils.equals(taskType, "tts")){
                taskInfo.put("read", readResultObj);
            }
            // A null taskJson throws here. The catch logs it, and the record is still written with
            // whatever was put before the failure, without the new-user flag.
            taskInfo.put(taskType, taskJson.toString());
            taskInfo.put(isNewUserKey, isNewUser);
        } catch (Exception e) {
            Log.e(TAG, "set task sp error:" + e.getMessage());
        }
        taskJson = taskInfo;
        // The whole record replaces the user's previous value, and apply writes it to disk
        // asynchronously.
        editor.putString(uid, taskJson.toString());
        editor.apply();
    }

    public static JSONObject getTaskJson(String spName, String taskType) {
        // Returns null when there is no context or uid, no record, no entry for taskType, or text
        // that fails to parse; every failure after the first check lands in the catch below.
        String uid = NovelUtility.getUid();
        if (NovelAppContext.getAppContext() == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        final SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        String mTask = sharedPreferences.getString(uid, "");
        JSONObject mJson;
        JSONObject resultObj = null;
        try {
            if (!TextUtils.isEmpty(mTask)) {
                mJson = new JSONObject(mTask);
                // getString throws when taskType is absent, and the catch turns that into a null
                // result.
                String result = mJson.getString(taskType);
                resultObj = new JSONObject(result);
            }
        } catch (Exception e) {
            Log.e(TAG, "get task sp error:" + e.getMessage());
        }
        return resultObj;
    }

    public static boolean isNewUser() {
        // A user who is not logged in counts as new without any lookup.
        if (!LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
            return true;
        }

        boolean isNewUser = true;
        if (NovelAppContext.getAppContext() == null) {
            return isNewUser;
        }
        // A missing entry yields an empty string, whose parse throws, so the result stays true in
        // that case too.
        final SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences("pref_new_user", Context.MODE_PRIVATE);
        String mTask = sharedPreferences.getString(NovelUtility.getUid(), "");
        JSONObject mJson;
        try {
            mJson = new JSONObject(mTask);
            // optBoolean also falls back to true when the record exists but lacks the flag.
            isNewUser = mJson.optBoolean(isNewUserKey, true);
        } catch (Exception e) {
            Log.e(TAG, "get read task sp error:" + e.getMessage());
        }
        return isNewUser;

    }

    /**
     * Sets a one-way flag: this class offers no way to clear it, and queryNovelPresetFlag reads
     * false until this has run once.
     */
    public static void setNovelPresetFlag() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SP_KEY_HAS_PRESET_NOVEL, true);
        editor.apply();
    }

    /**
     * @return 用户有没有推荐过小说
     */
    public static boolean queryNovelPresetFlag() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SP_KEY_HAS_PRESET_NOVEL, false);
    }

    /**
     * 记录云同步引导是否已关闭
     * @param isCloudSyncGuideClosed
     */
    public static void setCloudSyncGuideClosed(boolean isCloudSyncGuideClosed) {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(cloudSyncGuideClosedKey, isCloudSyncGuideClosed);
        editor.apply();
    }

    /**
     * Defaults to false, so the guide counts as open until setCloudSyncGuideClosed(true) has been
     * stored.
     */
    public static boolean isCloudSyncGuideClosed() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(cloudSyncGuideClosedKey, false);
    }

    /**
     * 记录上次是否登录，没有保存时默认未登录
     */
    public static void setCloudSyncGuideLastLoggedIn(boolean lastLoggedIn) {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(cloudSyncGuideLastLoggedInKey, lastLoggedIn);
        editor.apply();
    }

    public static boolean isCloudSyncGuideLastLoggedIn() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(cloudSyncGuideLastLoggedInKey, false);
    }

    private final static String syncResultKey = "sync_result";

    /**
     * Stores the JSON text in the pref_new_user file; null is stored as an empty string, which
     * getSyncResult maps back to null.
     */
    public static void setSyncResult(JSONObject toSaveJson){
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("pref_new_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(toSaveJson == null){
            editor.putString(syncResultKey, "");
        } else{
            editor.putString(syncResultKey, toSaveJson.toString());
        }
        editor.apply();
    }

    public static JSONObject getSyncResult(){
        JSONObject toReturnJson = null;
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("pref_new_user", Context.MODE_PRIVATE);
        String toGetJson = sharedPreferences.getString(syncResultKey, "");
        // An empty value and text that fails to parse both leave the result null, so callers get
        // either a parsed object or null.
        if(!TextUtils.isEmpty(toGetJson)){
            try {
                toReturnJson = new JSONObject(toGetJson);
            } catch (Exception e){
                NovelLog.e("NovelSharedPrefHelper",e.getMessage());
            }
        }
        return toReturnJson;
    }

    public static void saveCloudUid() {
        try {
            // Nothing is saved when the anonymous uid is the literal "anonymous", which is also
            // the default getCloudUid returns for an empty store.
            if(TextUtils.equals(NovelUtility.getAnonymousUid(), "anonymous")){
                return;
            }

            SharedPreferences sharedPreferences = NovelAppContext.getAppContext()
                .getSharedPreferences("cloudsync", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uid", NovelUtility.getAnonymousUid());
            editor.apply();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    public static String getCloudUid() {
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext()
            .getSharedPreferences("cloudsync", Context.MODE_PRIVATE);
        return sharedPreferences.getString("uid", "anonymous");
    }

    public static void setCloudFlag(String tagName) {
        // Follows the same rule as saveCloudUid: no flag is set while the anonymous uid is
        // "anonymous", and getCloudFlag reads unset flags as false.
        if(TextUtils.equals(NovelUtility.getAnonymousUid(), "anonymous")){
            return;
        }
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext()
                .getSharedPreferences("cloudsync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // tagName is used directly as the key, so each distinct string names its own independent
        // flag.
        editor.putBoolean(tagName, true);
        editor.apply();
    }

    public static boolean getCloudFlag(String tagName) {
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext()
                .getSharedPreferences("cloudsync", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(tagName, false);
    }


    /**
     * Overwrites the single lastCopiedUid entry in the shelfgroup store, so only the latest uid is
     * remembered.
     */
    public static void setLastCopiedUid(String uid) {
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext()
                .getSharedPreferences("shelfgroup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastCopiedUid", uid);
        editor.apply();
    }

    public static boolean isLastCopiedUid(String uid) {
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext()
                .getSharedPreferences("shelfgroup", Context.MODE_PRIVATE);
        String lastUid = sharedPreferences.getString("lastCopiedUid", "");
        // TextUtils.equals tolerates null. With nothing stored the saved value is "", so a call
        // with "" returns true and any other uid returns false.
        return TextUtils.equals(lastUid, uid);
    }


    public static boolean isDesktopShortcutBubbleShown() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(desktopShortcutBubbleShownKey, false);
    }

    /**
     * One-way flag: there is no setter for false, so once set the bubble stays marked as shown.
     */
    public static void setDesktopShortcutBubbleShown() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(desktopShortcutBubbleShownKey, true);
        editor.apply();
    }

    public static boolean isDesktopShelfGroupBubbleShown() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(desktopShelfGroupBubbleShownKey, false);
    }

    public static void setDesktopShelfGroupBubbleShown() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(desktopShelfGroupBubbleShownKey, true);
        editor.apply();
    }

    public static boolean isShelfMenuRedPointClicked() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(
                SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(shelfMenuRedPointClickedKey, false);
    }

    public static void setShelfMenuRedPointClicked() {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(
                SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(shelfMenuRedPointClickedKey, true);
        editor.apply();
    }

    /**
     * Each item has its own key, so items that were never clicked read false no matter what other
     * items store.
     */
    public static boolean isShelfMenuItemRedPointClicked(String id) {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(shelfMenuItemRedPointKeyPrefix + id, false);
    }

    /**
     * Marks only this item's key; the general menu flag under shelfMenuRedPointClickedKey is
     * separate.
     */
    public static void setShelfMenuItemRedPointClicked(String id) {
        Context appContext = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(shelfMenuItemRedPointKeyPrefix + id, true);
        editor.apply();
    }


    /**
     * Records the pair by inserting its hashed key, and isBookInDatabase must receive the same
     * path and bookID to find it.
     */
    public static void addBookToDatabase(String path, String bookID) {
        String md5s = buildMd5Key(path, bookID);
        NovelDatabaseHelper.getInstance().insertKey(md5s);
    }

    public static boolean isBookInDatabase(String path, String bookID) {
        String md5s = buildMd5Key(path, bookID);
        return NovelDatabaseHelper.getInstance().hasKey(md5s);
    }

    private static String buildMd5Key(String path, String bookID) {
        StringBuilder builder = new StringBuilder();
        // Builds the text novel_<path>_<bookID> before hashing, so path "p" and bookID "9" hash
        // novel_p_9; a null part is appended as the text null.
        builder.append("novel_").append(path).append("_").append(bookID);
        // getBytes uses the platform default charset.
        return MD5Utils.toMd5(builder.toString().getBytes(), false);
    }

    /**
     * Returns 0 when no time was ever stored; the value is whatever the caller last passed to the
     * setter.
     */
    public static long getLastGroupBookListShown() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(lastGroupBookListShownKey, 0);
    }

    /**
     * Stores the given time as is; no clock is read here.
     */
    public static void setLastGroupBookListShown(long time) {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(lastGroupBookListShownKey, time);
        editor.apply();
    }

    public static long getLastRecommendBookListShown() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(lastRecommendBookListShownKey, 0);
    }

    public static void setLastRecommendBookListShown(long time) {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(lastRecommendBookListShownKey, time);
        editor.apply();
    }

    /**
     * Starts at 0, and the setter stores the caller's value unchanged, so any counting happens in
     * the caller.
     */
    public static int getRecommendBookListShowCount() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(recommendBookListShowCountKey, 0);
    }

    public static void setRecommendBookListShowCount(int count) {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(recommendBookListShowCountKey, count);
        editor.apply();
    }

    /**
     * One-way flag in the one-time-flags file; no method here resets it.
     */
    public static boolean isNovel1DayFreeClaimed() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(novel1DayFreeClaimStateKey, false);
    }

    public static void setNovel1DayFreeClaimed() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(novel1DayFreeClaimStateKey, true);
        editor.apply();
    }

    public static boolean isNovel7DaysShareShown() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(novel7DaysShareShowKey, false);
    }

    /**
     * Like the one-day-free flag, this is only ever set to true.
     */
    public static void setNovel7DaysShareShown() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(novel7DaysShareShowKey, true);
        editor.apply();
    }

    /**
     * 获取阅读器登录引导弹窗弹出的最新时间
     * 初始默认为-1
     * 如果是-1，说明还没弹过，弹过就记录一下时间
     * @return long
     */
    public static long getReaderLoginGuideTime() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(readerLoginGuideTimeKey, -1);
    }

    public static void setReaderLoginGuideTime( ) {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the current wall-clock time, replacing the -1 default so later reads show the
        // guide has appeared.
        editor.putLong(readerLoginGuideTimeKey,System.currentTimeMillis());
        editor.apply();
    }

    /**
     * 已登录时按用户记录新人活动领取状态
     */
    public static void setNovelNewActClaimed() {
        Context context = NovelAppContext.getAppContext();
        // When the user is logged out the call does nothing, so no claim is recorded.
        if(LoginUtils.isLoggedIn(context)){
            // The store keeps one boolean per user under a hash of the uid rather than the raw
            // uid.
            final String key = MD5Utils.toMd5(LoginUtils.getUidOrDefault(context, "").getBytes(), false);
            SharedPreferences sharedPreferences = context.getSharedPreferences(novelNewActClaimStateKey, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }

    public static void addDownloadRecord(String downloadTimesKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The set holds timestamps from a single day, because entries are cleared when the day
        // changes; any one element therefore tells which day the whole set belongs to.
        Set<String> times = sharedPreferences.getStringSet(downloadTimesKey, new HashSet<String>());
        if (!times.isEmpty()) {
            // safeToLong turns the stored text back into a long for the day comparison.
            long lastTime = NovelUtility.safeToLong(times.iterator().next());
            // Example: the set holds two times from yesterday, so today's call clears them and
            // stores only the new time, giving a count of 1.
            if (!DateTimeUtil.isSameDay(System.currentTimeMillis(), lastTime)) {
                times.clear();
            }
        }
        // A new set is built from the one read and written back, and commit writes it
        // synchronously on the calling thread.
        Set<String> newTimes = new HashSet<String>(times);
        // Entries are millisecond strings, so two records in the same millisecond become one set
        // entry.
        newTimes.add(String.valueOf(System.currentTimeMillis()));
        editor.putStringSet(downloadTimesKey, newTimes);
        editor.commit();
    }

    public static int getTodayDownloadCount(String downloadTimesKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        Set<String> times = sharedPreferences.getStringSet(downloadTimesKey, new HashSet<String>());
        if (!times.isEmpty()) {
            long lastTime = NovelUtility.safeToLong(times.iterator().next());
            // Returns the set size only when the stored times are from today; three records made
            // today give 3, while records from an earlier day give 0 and are left in place.
            if (DateTimeUtil.isSameDay(System.currentTimeMillis(), lastTime)) {
                return times.size();
            }
        }
        return 0;
    }

    public final static String novelLastEvaCidKey = "novel_last_eva_cid_sp";

    public static void setLastEvaCid(String cid) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(novelLastEvaCidKey, cid);
        editor.commit();
    }

    /**
     * Returns an empty string until setLastEvaCid has stored a cid.
     */
    public static String getLastEvaCid() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getString(novelLastEvaCidKey, "");
    }


    /**
     * Values for the state stored under novelEvaVideoStateKey; getNovelEvaVideoState returns
     * unclickValue when nothing is stored.
     */
    public final static String unclickValue = "unclick";
    public final static String notCompleteValue = "not_complete";
    public final static String completeValue = "complete";
    public final static String rewardNotCompleteValue = "reward_not_complete";
    public final static String novelEvaVideoStateKey = "novel_eva_video_state";

    /**
     * @param isCompleted 激励视频领取状态 : unclick 未点击, not_complete 视频未观看完毕,
     *                  complete 领取成功, reward_not_complete
     */
    public static void setNovelEvaVideoState(String isCompleted) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        // The string is stored as given, with no check that it is one of the four values above.
        editor.putString(novelEvaVideoStateKey, isCompleted);
        editor.commit();
    }

    public static String getNovelEvaVideoState() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getString(novelEvaVideoStateKey, unclickValue);
    }

    /**
     * Each of these setters stamps the current time under its key, and each getter returns 0 if
     * its setter never ran.
     */
    public static void setFreeAdExpiredTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(freeAdExpiredKey, System.currentTimeMillis());
        editor.commit();
    }

    public static void setFreeAdCloseToExpiredTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(freeAdCloseToExpiredKey, System.currentTimeMillis());
        editor.commit();
    }

    public static long getFreeAdExpiredTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(freeAdExpiredKey, 0);
    }

    public static long getFreeAdCloseToExpiredTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(freeAdCloseToExpiredKey, 0);
    }

    /**
     * 强制视频策略存储到sp
     */
    public static void setVideoForceStrategy(JSONObject json){
        // An empty string is the stored form of no strategy, and getVideoForceStrategy turns it
        // back into null.
        String toSaveJson = "";
        if(json == null){
            // 存""表示没有或没开启强制策略
        } else{
            toSaveJson = json.toString();
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(novelVideoForceStrategyKey, toSaveJson);
        // commit stores the strategy before the protection-time check below reads the same
        // preferences.
        editor.commit();

        // 存一下第一次拿保护期的时间戳
        if(getVideoForceFirstGetProtectTime() == 0){
            setVideoForceFirstGetProtectTime(System.currentTimeMillis());
        }
    }

    public static JSONObject getVideoForceStrategy(){
        JSONObject json = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        String strJson = sp.getString(novelVideoForceStrategyKey, "");
        // Parse failures are swallowed, so malformed text also yields null.
        try {
            if(!TextUtils.isEmpty(strJson)){
                json = new JSONObject(strJson);
            }
        } catch (Exception e){
            // do nothing
        }
        return json;
    }

    /**
     * 第一次展示强制任务的时间
     * @param time
     */
    public static void setVideoForceFirstShowTime(long time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(videoForceFirstShowTimeKey, time);
        editor.commit();
    }

    /**
     * Returns 0 until setVideoForceFirstShowTime has stored a time.
     */
    public static long getVideoForceFirstShowTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(videoForceFirstShowTimeKey, 0L);
    }

    /**
     * 最后一次展示强制任务的时间戳
     * @param time
     */
    public static void setVideoForceLastShowTime(long time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(videoForceLastShowTimeKey, time);
        editor.commit();
    }

    public static long getVideoForceLastShowTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(videoForceLastShowTimeKey, 0L);
    }


    /**
     * 最后一次展示强制任务计数
     * @param number
     */
    public static void setVideoForceLastShowCount(int number){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(videoForceLastShowCountKey, number);
        editor.commit();
    }

    public static int getVideoForceLastShowCount(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getInt(videoForceLastShowCountKey, 0);
    }


    /**
     * 强制视频策略首次拿保护期的时间戳
     * @param time
     */
    public static void setVideoForceFirstGetProtectTime(long time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(videoForceFirstGetProtectTimeKey, time);
        editor.commit();
    }

    public static long getVideoForceFirstGetProtectTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(videoForceFirstGetProtectTimeKey, 0L);
    }

    public static String getNovelReadTask(){
        // Returns the raw task text, or an empty string when nothing is stored; no parsing happens
        // here.
        final SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(operateStorageName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(novelReadTaskKey, "");
    }

    public static void setNovelReadTask(String taskJson){
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(operateStorageName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(novelReadTaskKey, taskJson);
        editor.apply();
    }

    public static void addDownloadFileUri(String uri) {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        // With the empty default, a missing key still leads to a write of a one-element set.
        Set<String> downloadFileUris = sp.getStringSet(downloadFileUrisKey, new HashSet<String>());
        if (downloadFileUris != null) {
            // 复制一份再修改，直接改返回的集合不会被持久化
            Set<String> newUris = new HashSet<String>(downloadFileUris);
            newUris.add(uri);
            editor.putStringSet(downloadFileUrisKey, newUris);
            // commit writes to disk before returning.
            editor.commit();
        }
    }

    public static boolean isDownloadFileUri(String toCheckUri){
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> downloadFileUris = sp.getStringSet(downloadFileUrisKey, new HashSet<String>());
        // getStringSet falls back to the empty set, so an unknown URI and an empty store both give
        // false.
        if(downloadFileUris != null && downloadFileUris.contains(toCheckUri)){
            return true;
        }else {
            return false;
        }
    }

    public static void removeDownloadFileUri(String toRemoveUri) {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        Set<String> downloadFileUris = sp.getStringSet(downloadFileUrisKey, new HashSet<String>());
        if (downloadFileUris != null) {
            Set<String> newUris = new HashSet<String>(downloadFileUris);
            // Removing a URI that is not present still writes the unchanged copy, and apply writes
            // asynchronously, unlike the commit in addDownloadFileUri.
            newUris.remove(toRemoveUri);
            editor.putStringSet(downloadFileUrisKey, newUris);
            editor.apply();
        }
    }

    public static void setCashBackRedDotShown(){
        // Once set, the red-dot flag is never cleared by this class.
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(cashBackRedDotKey, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(cashBackRedDotIsShowKey, true);
        editor.apply();
    }

    public static boolean isCashBackRedDotShown(){
        final SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(cashBackRedDotKey, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(cashBackRedDotIsShowKey,false);
    }

    public static void setCashBackPopWindowShown(){
        SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(cashBackPopWindowKey, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(cashBackPopWindowKey, true);
        editor.apply();
    }

    /**
     * Reads false until setCashBackPopWindowShown has run.
     */
    public static boolean isCashBackPopWindowShown(){
        final SharedPreferences sharedPreferences = NovelAppContext.getAppContext().getSharedPreferences(cashBackPopWindowKey,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(cashBackPopWindowKey, false);
    }

    public static void setBuyFreeAdTipsFirstShowTime(long time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(buyFreeAdTipsFirstShowTimeKey, time);
        editor.commit();
    }

    public static long getBuyFreeAdTipsFirstShowTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(buyFreeAdTipsFirstShowTimeKey, 0L);
    }

    public static void setBuyFreeAdTipsLastShowTime(long time){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(buyFreeAdTipsLastShowTimeKey, time);
        editor.commit();
    }

    public static long getBuyFreeAdTipsLastShowTime(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getLong(buyFreeAdTipsLastShowTimeKey, 0L);
    }

    /**
     * The count and the tick are stored under separate keys, and neither setter changes the other.
     */
    public static void setBuyFreeAdTipsLastShowCount(int count){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(buyFreeAdTipsLastShowCountKey, count);
        editor.commit();
    }

    public static int getBuyFreeAdTipsLastShowCount(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getInt(buyFreeAdTipsLastShowCountKey, 0);
    }

    public static void setBuyFreeAdTipsCountTick(int tick){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(buyFreeAdTipsCountTickKey, tick);
        editor.commit();
    }

    public static int getBuyFreeAdTipsCountTick(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        return sp.getInt(buyFreeAdTipsCountTickKey, 0);
    }

    private static <K, T> void saveMapToPrefs(String key, Map<K, T> map) {
        try {
            // Null or empty maps are not written, so the stored JSON keeps its previous content in
            // that case.
            if(map == null || map.isEmpty() || map.size() < 1) return;
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(NovelAppContext.getAppContext());
            SharedPreferences.Editor editor = prefs.edit();
            // The whole map is serialized with Gson and replaces the previous JSON under key, and
            // commit writes it synchronously.
            String json = new Gson().toJson(map);
            editor.putString(key, json);
            editor.commit();
        } catch (Exception e) {
            // Any serialization or write error is only logged.
            NovelLog.e(e.getMessage());
        }
    }

    private static Map<String, String> loadMapFromPrefs(String key) {
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(NovelAppContext.getAppContext());
            final HashMap<String, String> bookMap = new HashMap<>();
            String json = prefs.getString(key, null);
            // A missing key yields an empty map, while a failure in reading or parsing yields
            // null, so callers have to handle both.
            if(json == null) return bookMap;
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            // Gson parses the text as a string-to-string map using the TypeToken type.
            Map<String, String> map = new Gson().fromJson(json, type);
            return map;
        } catch (Exception e) {
            NovelLog.e(e.getMessage());
        }
        return null;
    }


    public static void setBookType(String bookId, String type) {
        if(TextUtils.isEmpty(bookId)) return;
        // Read-modify-write of the whole map: each call loads every entry, adds or replaces one
        // and saves them all.
        Map<String, String> bookTypeMap = loadMapFromPrefs(bookTypeMapKey);
        if(bookTypeMap == null) {
            // A null load, from a read or parse failure, starts a fresh map, so the saved JSON
            // then holds only this entry.
            bookTypeMap = new HashMap<>();
        }
        bookTypeMap.put(bookId, type);
        saveMapToPrefs(bookTypeMapKey, bookTypeMap);
    }

    public static String getBookType(String bookId) {
        // An empty id, an empty or unreadable map, and an unknown id all return null.
        if(TextUtils.isEmpty(bookId)) return null;
        Map<String, String> bookTypeMap = loadMapFromPrefs(bookTypeMapKey);
        if(bookTypeMap == null || bookTypeMap.isEmpty()) return null;
        return bookTypeMap.get(bookId);
    }

    public static boolean isNovel8YuanMonthlyDlgShown() {
        // The context comes from AppRuntime here rather than NovelAppContext, but the file name
        // and the false default match the other one-time flags.
        Context context = AppRuntime.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(novel8YuanMonthlyDlgKey, false);
    }

    public static void setNovel8YuanMonthlyDlgShown() {
        final SharedPreferences sharedPreferences = AppRuntime.getAppContext().getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS,Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(novel8YuanMonthlyDlgKey, true);
        editor.apply();
    }
}
