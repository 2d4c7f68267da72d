/*
 * Holds the logging module's upload limits and per-id policy as one process-wide instance. init
 * must run first: it loads size, count and expiry limits from UbcPrefs with fallback defaults,
 * registers the state cache with the task's holder, and copies switches from the global context.
 * applyItems then rewrites the per-id sets and maps in that cache, and the query methods read
 * them, falling back to server-wide flags in serverConfig when an id has no explicit entry.
 * Setters ignore values below a floor; all but the sync interval persist accepted values so the
 * next init reloads them.
 */
package com.baidu.ubc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class UbcConfig {
    private Context mContext;
    private int syncIntervalMs;
    private int dataExpireTime;
    private int databaseLimit;
    /**
     * Sizes are in bytes, e.g. 600 * 1024 = 614400. init overwrites these fields with stored
     * values or the same defaults, so these values only show if a getter runs before init.
     */
    private int launchUploadMaxLimit = 600 * 1024;
    private int singleLogMaxLimit = 150 * 1024;
    private int realUploadMaxLimit = 600 * 1024;
    private int nonRealUploadMaxLimit = 600 * 1024;
    private int uploadTriggerNum = 100;
    private int uploadTriggerTime = 180;
    private boolean ubcEnabled = false;
    private int uploadSizeLimit = 800 * 1024;
    private int retryInterval = 60;
    private boolean flagB = false;
    private long lastTimestamp = 0;
    private boolean netEnabled = false;
    /**
     * Filled by applyItems and handed to the transaction task's state-cache holder in init; the
     * query methods below all read from this one object.
     */
    private UbcStateCache stateCache = new UbcStateCache();
    private UbcDebugConfig debugConfig = new UbcDebugConfig();

    /**
     * volatile is needed for the double-checked lock in getInstance, so another thread cannot see
     * a reference to a partly built object.
     */
    private static volatile UbcConfig instance;

    static UbcConfig getInstance() {

        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (UbcLock.class) {
                if (instance == null) {
                    instance = new UbcConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Context values are copied once here, so isUbcEnabled, getUploadSizeLimit, getRetryInterval,
     * isFlagB and isNetEnabled keep the values from this call until init runs again.
     */
    void init(DbTransactionTask task, Context context) {
        mContext = context;
        // Reset to one minute on every init and never stored, so a value from setSyncIntervalMin
        // lasts only until the next init.
        syncIntervalMs = 60 * 1000;

        UbcPrefs prefs = UbcPrefs.getInstance();
        // Default 7 * 24 * 60 * 60 * 1000 = 604800000, seven days in milliseconds, equal to the
        // floor setDataExpireTime enforces.
        dataExpireTime = prefs.getInt("ubc_data_expire_time", 7 * 24 * 60 * 60 * 1000);
        databaseLimit = prefs.getInt("ubc_database_limit", 10000);
        task.getStateCacheHolder().registerStateCache(stateCache);
        launchUploadMaxLimit = prefs.getInt("ubc_launch_upload_max_limit", 600 * 1024);
        singleLogMaxLimit = prefs.getInt("ubc_single_log_max_limit", 150 * 1024);
        realUploadMaxLimit = prefs.getInt("ubc_real_upload_max_limit", 600 * 1024);
        nonRealUploadMaxLimit = prefs.getInt("ubc_non_real_upload_max_limit", 600 * 1024);
        uploadTriggerNum = prefs.getInt("ubc_upload_trigger_num", 100);
        uploadTriggerTime = prefs.getInt("ubc_upload_trigger_time", 180);

        ubcEnabled = UbcGlobal.getUbcContext().isUbcEnabled();
        uploadSizeLimit = UbcGlobal.getUbcContext().getUploadSizeLimit();
        retryInterval = UbcGlobal.getUbcContext().getRetryInterval();
        flagB = UbcGlobal.getUbcContext().isFlagB();
        netEnabled = UbcGlobal.getUbcContext().isNetEnabled();
    }

    /**
     * Each item rewrites every entry for its id, so a later item with the same id overrides an
     * earlier one. Paired sets (blocked/enabled, real/nonReal) are updated together, leaving the
     * id in exactly one of each pair. Items with a null or empty id are skipped.
     */
    void applyItems(List<UbcLogItem> items) {
        for (UbcLogItem item : items) {
            String idStr = item.getId();
            if (TextUtils.isEmpty(idStr)) {
                continue;
            }

            if (!item.isEnabled()) {
                stateCache.blockedIds.add(idStr);
                stateCache.enabledIds.remove(idStr);
            } else {
                stateCache.blockedIds.remove(idStr);
                stateCache.enabledIds.add(idStr);
            }

            if (item.isReal()) {
                stateCache.realIds.add(idStr);
                stateCache.nonRealIds.remove(idStr);
            } else {
                stateCache.realIds.remove(idStr);
                stateCache.nonRealIds.add(idStr);
            }

            if (item.isFlagI()) {
                stateCache.flagIIds.add(idStr);
            } else {
                stateCache.flagIIds.remove(idStr);
            }

            if (item.isNonRealAllowed()) {
                stateCache.nonRealAllowedIds.add(idStr);
            } else {
                stateCache.nonRealAllowedIds.remove(idStr);
            }

            int sample = item.getSampleRate();
            // Rates outside 1..100, including 0, remove the entry, so getSampleRate falls back to
            // 0 and shouldSample never fires for that id.
            if (sample >= 1 && sample <= 100) {
                stateCache.sampleRates.put(idStr, sample);
            } else {
                stateCache.sampleRates.remove(idStr);
            }

            String cate = item.getCategory();
            if (!TextUtils.isEmpty(cate)) {
                stateCache.categories.put(idStr, cate);
            } else {
                stateCache.categories.remove(idStr);
            }

            int flag_b = item.getFlagsB();
            int flag_a = item.getFlagsA();
            // Both flag values must be nonzero; there is no removal branch, so an item with, say,
            // flagsA 1 and flagsB 0 leaves any earlier entry for the id in place.
            if (flag_b != 0 && flag_a != 0 ) {
                UbcItemFlags itemFlags = new UbcItemFlags(idStr, flag_a, flag_b);
                stateCache.itemFlags.put(idStr, itemFlags);
            }

            if (item.isHighPriority()) {
                stateCache.highPriorityIds.add(idStr);
            } else {
                stateCache.highPriorityIds.remove(idStr);
            }

            if (item.isSilent()) {
                stateCache.silentIds.add(idStr);
            } else {
                stateCache.silentIds.remove(idStr);
            }

            int priority = item.getPriority();
            if (item.hasPriority()) {
                stateCache.priorities.put(idStr, priority);
            } else {
                stateCache.priorities.remove(idStr);
            }

            // Removing the entry makes getRetryCount fall back to -1; otherwise the item's count
            // is stored as given, 0 included.
            if (item.hasNoRetry()) {
                stateCache.retryCounts.remove(idStr);
            } else {
                stateCache.retryCounts.put(idStr, item.getRetryCount());
            }

            // 2 is the default level and is not stored
            int level = item.getLevel();
            // Removing on level 2 also clears any non-default level stored for the id by an
            // earlier item.
            if (level != 2) {
                stateCache.levels.put(idStr, level);
            } else {
                stateCache.levels.remove(idStr);
            }
        }
    }

    /**
     * A blocked id is always refused. If bit 0x10 or 0x20 is set, only an explicitly enabled id
     * passes; otherwise an unknown id falls back to allowUploadDefault. Example: unknown id with
     * logFlag 0x30 gives false, with logFlag 0x01 gives allowUploadDefault.
     */
    boolean canUpload(String id, int logFlag) {
        if (stateCache.blockedIds.contains(id)) {
            return false;
        }
        if ((logFlag & 0x10) != 0
                || (logFlag & 0x20) != 0 ) {
            if (stateCache.enabledIds.contains(id)) {
                return true;
            }
            return false;
        }

        if (stateCache.enabledIds.contains(id)) {
            return true;
        }
        return stateCache.serverConfig.allowUploadDefault;
    }

    /**
     * Same order as canUpload without the flag bits: blocked, then enabled, then the server's
     * logAllowed for ids with no entry.
     */
    boolean isEnabledForId(String id) {
        if (stateCache.blockedIds.contains(id)) {
            return false;
        }
        if (stateCache.enabledIds.contains(id)) {
            return true;
        }
        return stateCache.serverConfig.logAllowed;
    }

    /**
     * The debug switch overrides everything; otherwise real ids pass and all others take the
     * server's debugAllowed.
     */
    boolean shouldRecord(String id) {
        if (debugConfig.isUBCDebug()) {
            return true;
        }

        if (stateCache.realIds.contains(id)) {
            return true;
        }
        return stateCache.serverConfig.debugAllowed;
    }

    /**
     * Returns true only when UBC is not disabled, sampling is switched on and the id has a rate.
     * nextInt(100) yields 0..99, so the result is true with chance (100 - rate) / 100; e.g. rate
     * 30 gives true for draws 30..99, 70 times in 100.
     */
    boolean shouldSample(String id) {
        if (isUbcDisabled()) {
            return false;
        }
        if (debugConfig.isUBCSample() && getSampleRate(id) > 0) {
            final int rate = getSampleRate(id);
            if (new Random().nextInt(100) >= rate) {
                return true;
            }
        }
        return false;
    }

    boolean isFlagI(String id) {
        return stateCache.flagIIds.contains(id);
    }

    boolean isNonRealAllowed(String id) {
        return stateCache.nonRealAllowedIds.contains(id);
    }

    /**
     * Unknown ids give an empty string, never null.
     */
    String getCategory(String id) {
        if (stateCache.categories.containsKey(id)) {
            return stateCache.categories.get(id);
        }
        return "";
    }

    int getSyncIntervalMs() {
        return syncIntervalMs;
    }

    /**
     * Takes minutes and stores milliseconds: 5 becomes 300000. Values below 1 are ignored; inputs
     * above 35791 overflow int during the multiplication.
     */
    void setSyncIntervalMin(int max) {
        if (max < 1) {
            return;
        }
        max = max * 1000 * 60;
        this.syncIntervalMs = max;
    }

    int getDataExpireTime() {
        return dataExpireTime;
    }

    void setDataExpireTime(int time) {
        // 604800000 is the seven-day default from init, so the expiry can be raised but never set
        // below it.
        if (time < 604800000) {
            return;
        }
        dataExpireTime = time;

        UbcPrefs.getInstance().putInt("ubc_data_expire_time", time);
    }

    int getDatabaseLimit() {
        return databaseLimit;
    }

    void setDatabaseLimit(int limit) {
        // Floor equals the init default of 10000, so the limit can only be raised.
        if (limit < 10000) {
            return;
        }
        databaseLimit = limit;

        UbcPrefs.getInstance().putInt("ubc_database_limit", limit);
    }

    int getLaunchUploadMaxLimit() {
        return launchUploadMaxLimit;
    }

    void setLaunchUploadMaxLimit(int max) {
        // Floor is 150 * 1024 = 153600 bytes; the real and non-real upload limits below use the
        // same floor, the single-log limit a lower one of 30 * 1024 = 30720.
        if (max < 150 * 1024) {
            return;
        }
        launchUploadMaxLimit = max;

        UbcPrefs.getInstance().putInt("ubc_launch_upload_max_limit", max);
    }

    int getSingleLogMaxLimit() {
        return singleLogMaxLimit;
    }

    void setSingleLogMaxLimit(int singleLogMaxLimit) {
        if (singleLogMaxLimit < 30 * 1024) {
            return;
        }
        this.singleLogMaxLimit = singleLogMaxLimit;

        UbcPrefs.getInstance().putInt("ubc_single_log_max_limit", singleLogMaxLimit);
    }

    int getRealUploadMaxLimit() {
        return realUploadMaxLimit;
    }

    void setRealUploadMaxLimit(int realUploadMaxLimit) {
        if (realUploadMaxLimit < 150 * 1024) {
            return;
        }
        this.realUploadMaxLimit = realUploadMaxLimit;

        UbcPrefs.getInstance().putInt("ubc_real_upload_max_limit", realUploadMaxLimit);
    }

    int getNonRealUploadMaxLimit() {
        return nonRealUploadMaxLimit;
    }

    void setNonRealUploadMaxLimit(int nonRealUploadMaxLimit) {
        if (nonRealUploadMaxLimit < 150 * 1024) {
            return;
        }
        this.nonRealUploadMaxLimit = nonRealUploadMaxLimit;

        UbcPrefs.getInstance().putInt("ubc_non_real_upload_max_limit", nonRealUploadMaxLimit);
    }

    int getUploadTriggerNum() {
        return uploadTriggerNum;
    }

    void setUploadTriggerNum(int uploadTriggerNum) {
        // Zero and negative counts are ignored and not stored; setUploadTriggerTime applies the
        // same rule.
        if (uploadTriggerNum <= 0) {
            return;
        }
        this.uploadTriggerNum = uploadTriggerNum;

        UbcPrefs.getInstance().putInt("ubc_upload_trigger_num", uploadTriggerNum);
    }

    int getUploadTriggerTime() {
        return uploadTriggerTime;
    }

    void setUploadTriggerTime(int uploadTriggerTime) {
        if (uploadTriggerTime <= 0) {
            return;
        }
        this.uploadTriggerTime = uploadTriggerTime;

        UbcPrefs.getInstance().putInt("ubc_upload_trigger_time", uploadTriggerTime);
    }

    /**
     * Returns 0 for an empty id, an unknown id or a null value; stored rates are always 1..100
     * because applyItems drops others.
     */
    int getSampleRate(String id) {
        if (!TextUtils.isEmpty(id) && stateCache.sampleRates.containsKey(id)) {
            Integer value = stateCache.sampleRates.get(id);
            if (value != null) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Reads the itemFlags entry, not highPriorityIds; getUbcType uses the set, and the two are
     * filled from different item fields.
     */
    boolean isHighPriority(String id) {
        if (stateCache.itemFlags != null && stateCache.itemFlags.containsKey(id)) {
            return stateCache.itemFlags.get(id).isHighPriority();
        }
        return false;
    }

    boolean isRealtimeAllowed(String id) {
        if (stateCache.itemFlags != null && stateCache.itemFlags.containsKey(id)) {
            return stateCache.itemFlags.get(id).isRealtime();
        }
        return false;
    }

    /**
     * Returns "1" for ids in highPriorityIds and for the two fixed ids checked below, "0" for
     * anything else, including a null or empty id.
     */
    String getUbcType(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (stateCache.highPriorityIds.contains(id)) {
                return "1";
            }

            if(TextUtils.equals(id, "1876") ||
                    TextUtils.equals(id, "2980")){
                return "1";
            }
        }
        return "0";
    }

    /**
     * Before init, with no context, always true. When offline, true only for ids not in
     * nonRealAllowedIds; e.g. offline with an id in that set gives false.
     */
    boolean isNetworkOk(String id) {
        if (mContext == null) {
            return true;
        }

        if (isNetworkConnected(mContext)) {
            return true;
        }

        return !isNonRealAllowed(id);
    }

    public boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        // A connection that is still being set up counts as connected; no active network gives
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnectedOrConnecting();
        }

        return isConnected;
    }

    /**
     * Unlike ubcEnabled, this reads the live context on every call; with no context the module
     * counts as not disabled.
     */
    boolean isUbcDisabled() {
        IUBCContext context = UbcGlobal.getUbcContext();
        if (context != null) {
            return context.isUbcDisabled();
        }
        return false;
    }

    boolean isSilent(String id) {
        return stateCache.silentIds.contains(id);
    }

    boolean isRealId(String id) {
        return stateCache.realIds.contains(id);
    }

    int getPriority(String id) {
        if (stateCache.priorities.containsKey(id)) {
            Integer integer = stateCache.priorities.get(id);
            if (integer != null) {
                return integer.intValue();
            }
        }
        return 0;
    }

    /**
     * -1 marks an id with no stored count, which includes ids whose item had hasNoRetry set.
     */
    int getRetryCount(String id) {
        if (stateCache.retryCounts.containsKey(id)) {
            Integer integer = stateCache.retryCounts.get(id);
            if (integer != null) {
                return integer.intValue();
            }
        }
        return -1;
    }

    public boolean hasNoRetry(String id) {
        // True only when a stored count is exactly 0; a missing entry gives -1 and so false.
        return getRetryCount(id) == 0;
    }

    int getLevel(String id) {
        if (stateCache.levels.containsKey(id)) {
            Integer integer = stateCache.levels.get(id);
            if (integer != null) {
                return integer.intValue();
            }
        }
        // Ids with no stored level report 2, the level applyItems never stores.
        return 2;
    }

    HashSet<String> getNonRealIds() {
        // Returns the cache's own set, so changes by a caller change what the per-id checks see.
        return stateCache.nonRealIds;
    }

    boolean isLogAllowedByServer() {
        return stateCache.serverConfig.logAllowed;
    }

    boolean isDebugAllowedByServer() {
        return stateCache.serverConfig.debugAllowed;
    }

    int getServerLevel() {
        return stateCache.serverConfig.serverLevel;
    }

    boolean isUbcEnabled() {
        return ubcEnabled;
    }

    int getUploadSizeLimit() {
        return uploadSizeLimit;
    }

    int getRetryInterval() {
        return retryInterval;
    }

    boolean isFlagB() {
        return flagB;
    }

    long getLastTimestamp() {
        return lastTimestamp;
    }


    /**
     * The timestamp only moves forward: with 100 stored, ts 90 or 100 leaves it at 100, ts 120
     * replaces it.
     */
    void updateLastTimestamp(long ts) {
        if (this.lastTimestamp < ts) {
            this.lastTimestamp = ts;
        }
    }

    boolean isNetEnabled() {
        return netEnabled;
    }
}
