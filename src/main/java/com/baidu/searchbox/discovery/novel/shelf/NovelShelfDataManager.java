/*
 * Builds the bookshelf list by merging three database sources (unfinished books, finished novel
 * records and download records) into one item per gid, and holds the caches the shelf UI and
 * reader read along the way. loadAllItems feeds getShelfList and getShelfGroupList, which split
 * off recommended books and sort the rest newest first. When two sources share a gid, mergeItems
 * keeps one item by priority and download-id sign and queues database deletion of the other on a
 * background task. Static maps carry edit-mode selection, per-id state strings and download speed
 * samples; the instance keeps recommend flags backed by SharedPreferences and last-seen update
 * times. fetchLimitFree and checkLimitFree request a book's limit-free status, store its expiry,
 * set the reader's ad mode, and show toasts or a countdown popup.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.io.ByteUnitConverter;
import com.baidu.searchbox.discovery.novel.LimitFreeInfo;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.database.NovelGroupDao;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupInfo;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.ActivityChecker;
import com.baidu.searchbox.discovery.novel.utils.NovelErrorReporter;
import com.baidu.searchbox.discovery.novel.utils.NovelTimerUtils;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.silent.mode.SilentModeManager;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.ReaderFloatActivity;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.data.NovelWelfare;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.operatingactivities.NovelSummerReadAtyRepository;
import com.baidu.searchbox.story.operatingactivities.OperatingActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 数据管理类 核心方法loadAllItems合并书籍表和下载项表
 */
public class NovelShelfDataManager {
    private static final String TAG = NovelShelfDataManager.class.getSimpleName();
    private static NovelShelfDataManager sInstance;
    /**
     * Per-id speed samples shared by all instances; they survive release(). calcSpeed keys them by
     * the id it is given, and the callers in this class pass the book gid, not the download id.
     */
    private static LongSparseArray<Long> sLastTimeMap = new LongSparseArray<>();
    private static LongSparseArray<Long> sLastBytesMap = new LongSparseArray<>();
    /**
     * Last speed text that did not contain "0.00", reused when a new sample is too small or the
     * ratio marks the job as stalled.
     */
    private static LongSparseArray<String> sSpeedMap = new LongSparseArray<>();

    /**
     * Welfare data, refilled from the persisted sign-in link when offline or still null.
     */
    private NovelWelfare mNovelWelfare;
    /**
     * Finished novel records from the latest loadOfflineItemsFromDb call, replaced on every load.
     */
    private ArrayList<NovelRecord> mRecordList;
    /**
     * Ids chosen in edit mode; every static accessor creates the set lazily, so callers never get
     * null from getSelectedIds.
     */
    private static Set<Long> sSelectedIds;
    private NovelShelfAdapter mAdapter;
    /**
     * Items from the last getShelfList or getShelfGroupList call; removeItems filters it in memory
     * without touching the database.
     */
    private List<NovelShelfItem> mAllItems;
    /**
     * Only getShelfList sets this, so getRecommendList returns null until that has run.
     */
    private List<NovelShelfItem> mRecommendList;

    /**
     * gid to update time as decimal text; toShelfItem, loadOfflineShelfItems and isUpdated write
     * it, and isUpdated compares against it to detect a new update.
     */
    private HashMap<Long, String> mUpdateTimeMap;
    private boolean mHasDownloadJobs = false;
    /**
     * Download records from the latest loadOfflineShelfItems call, searched by getRecordText.
     */
    private ArrayList<BookStatusRecord> mOfflineBookList;

    private static final String TEMP_FREE_PREF = "temp_free_books";
    private static final String RECOMMEND_STATE_PREF = "recommend_state";
    /**
     * In-memory mirror of the RECOMMEND_STATE_PREF file, keyed by the gid as decimal text; entries
     * are added on first read and on every write.
     */
    private ConcurrentHashMap<String, Boolean> mRecommendStateCache = new ConcurrentHashMap<>();

    /**
     * Per-id state text; an id with no entry or an empty entry counts as unnamed in the selection
     * helpers.
     */
    private static HashMap<Long, String> sStateMap;

    private static LimitFreeInfo sLimitFreeInfo;
    /**
     * Orders newest first by the later of last-read time and shelf time. Example: A read 500 and
     * shelved 300 gives 500, B read 0 and shelved 700 gives 700, so B sorts before A. Equal values
     * compare as 0, which keeps their order under Collections.sort.
     */
    private Comparator<ShelfItem> mComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareItems((ShelfItem) o1, (ShelfItem) o2);
        }

        public int compareItems(ShelfItem o1, ShelfItem o2) {
            long o1_update_time = Math.max(o1.getLastReadTime(), o1.getShelfTime());
            long o2_update_time = Math.max(o2.getLastReadTime(), o2.getShelfTime());
            if (o1_update_time > o2_update_time) {
                return -1;
            } else if (o1_update_time < o2_update_time) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    private NovelShelfDataManager() {
    }

    /**
     * Lazily creates the single instance under the class lock; after release() the next call
     * builds a fresh one with empty instance caches.
     */
    public static NovelShelfDataManager getInstance() {
        if (sInstance == null) {
            synchronized (NovelShelfDataManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelShelfDataManager();
                }
            }
        }
        return sInstance;
    }

    public static Set<Long> getSelectedIds() {
        if (sSelectedIds == null) {
            sSelectedIds = new HashSet<>();
        }
        return sSelectedIds;
    }

    public static void addSelectedId(long id) {
        if (sSelectedIds == null) {
            sSelectedIds = new HashSet<>();
        }
        sSelectedIds.add(id);
    }

    public static void removeSelectedId(long id) {
        if (sSelectedIds == null) {
            sSelectedIds = new HashSet<>();
        }
        sSelectedIds.remove(id);
    }

    public static LimitFreeInfo getLimitFreeInfo() {
        return sLimitFreeInfo;
    }

    public static void setLimitFreeInfo(LimitFreeInfo freeInfo) {
        sLimitFreeInfo = freeInfo;
    }

    public static void removeLimitFreeInfo(LimitFreeInfo freeInfo) {
        sLimitFreeInfo = null;
    }

    public static void clearLimitFreeInfo() {
        sLimitFreeInfo = null;
    }

    public static void clearSelectedIds() {
        if (sSelectedIds == null) {
            sSelectedIds = new HashSet<>();
        }
        sSelectedIds.clear();
    }

    /**
     * Returns a new set of the selected ids whose state text is absent or empty; it is empty when
     * nothing is selected.
     */
    public static Set<Long> getUnnamedIds() {
        Set<Long> unnamed_ids = new HashSet<>();
        if (sSelectedIds != null && sSelectedIds.size() > 0) {
            for (Long id : sSelectedIds) {
                if (TextUtils.isEmpty(getStateForId(id))) {
                    unnamed_ids.add(id);
                }
            }
        }
        return unnamed_ids;
    }

    /**
     * Like getUnnamedIds, but also drops ids whose BookSyncState is "pirated" or "hijack".
     */
    public static Set<Long> getNonPiratedIds() {
        Set<Long> unnamed_ids = new HashSet<>();
        if (sSelectedIds != null && sSelectedIds.size() > 0) {
            for (Long id : sSelectedIds) {
                if (TextUtils.isEmpty(getStateForId(id))) {
                    String state = BookSyncState.getBookState("" + id);
                    if (!"pirated".equals(state) && !"hijack".equals(state)) {
                        unnamed_ids.add(id);
                    }
                }
            }
        }
        return unnamed_ids;
    }

    /**
     * True as soon as any selected unnamed id has state "pirated" or "hijack"; the loop stops at
     * the first match.
     */
    public static boolean hasPiratedIds() {
        boolean hasPiratedIds = false;
        if (sSelectedIds != null && sSelectedIds.size() > 0) {
            for (Long id : sSelectedIds) {
                if (TextUtils.isEmpty(getStateForId(id))) {
                    String state = BookSyncState.getBookState("" + id);
                    if ("pirated".equals(state) || "hijack".equals(state)) {
                        hasPiratedIds = true;
                        break;
                    }
                }
            }
        }
        return hasPiratedIds;
    }

    /**
     * Returns null for an id that has no entry.
     */
    public static String getStateForId(Long id) {
        if (sStateMap == null) {
            sStateMap = new HashMap<>();
        }
        return sStateMap.get(id);
    }

    public static void putStateForId(long id, String state) {
        // Empty states are never stored, so an empty value cannot overwrite an id's existing
        // state.
        if (TextUtils.isEmpty(state)) return;
        if (sStateMap == null) {
            sStateMap = new HashMap<>();
        }
        sStateMap.put(id, state);
    }

    public Comparator<ShelfItem> getComparator() {
        return mComparator;
    }

    /**
     * Reloads all items, moves the recommended ones to mRecommendList, sorts the rest with
     * mComparator and appends the recommended items unsorted at the end, in the order the merge
     * map produced them. It is synchronized with getShelfGroupList because both replace mAllItems.
     */
    public synchronized List<NovelShelfItem> getShelfList(Context context) {
        mAllItems = loadAllItems(context);
        mRecommendList = new ArrayList<>();
        List<NovelShelfItem> books = new ArrayList<>();
        for (NovelShelfItem shelfItem : this.mAllItems) {
            if (getRecommendState(shelfItem.getGid())) {
                mRecommendList.add(shelfItem);
            } else {
                books.add(shelfItem);
            }
        }
        Collections.sort(books, mComparator);
        books.addAll(mRecommendList);
        return books;
    }

    /**
     * Returns only the non-recommended items, sorted newest first, and as a side effect removes
     * those books from the recommend group stored in the database. It returns an empty list for a
     * null context, no loaded items or null resources.
     */
    public synchronized List<NovelShelfItem> getShelfGroupList(Context context) {
        List<NovelShelfItem> books = new ArrayList<>();
        if (context == null) {
            return books;
        }
        mAllItems = loadAllItems(context);
        if (mAllItems.size() == 0){
            return books;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return books;
        }
        String shelfGroupRecomName = resources.getString(R.string.novel_shelf_group_recom_name);
        String uid = NovelUtility.getAnonymousUid();
        //从推荐分组中移除已不处于推荐状态的书籍
        //1.获取推荐书籍id
        ShelfGroupInfo shelfGroupInfo = NovelGroupDao.getInstance().queryGroupByName(uid, shelfGroupRecomName);
        // The group's book ids are stored as one string joined by ";", split into a set for the
        // lookups below.
        String gidsRecommendStr = null;
        Set<String> bookidsRecomm = null;
        if (shelfGroupInfo != null) {
            gidsRecommendStr = shelfGroupInfo.getBookIds();
            if (!TextUtils.isEmpty(gidsRecommendStr)) {
                bookidsRecomm = NovelShelfUtils.toStringSet(gidsRecommendStr.split(";"));
            }
        }
        //2.逐个与mAllItems中数据进行比较，看id是否存在
        List<String> deleteItemList = new ArrayList<>();
        for (NovelShelfItem shelfItem : this.mAllItems) {
            if (shelfItem == null){
                continue;
            }
            // Recommended books stay out of the result and out of the delete list.
            if (getRecommendState(shelfItem.getGid())) {
                //如果在推荐中
                //跳过
            } else {
                //原始推荐数据中仍存在的需要从推荐分组删除
                if (bookidsRecomm != null) {
                    // A book that is no longer recommended but is still listed in the recommend
                    // group is queued for removal from that group.
                    if (bookidsRecomm.contains("" + shelfItem.getGid())) {
                        deleteItemList.add("" + shelfItem.getGid());
                    }
                }
                books.add(shelfItem);
            }
        }
        //3.更新数据库数据
        if (shelfGroupInfo != null) {
            // The database is changed only when the recommend group exists and at least one stale
            // id was found.
            if (deleteItemList.size() > 0) {
                ShelfGroupManager.getInstance().removeGroupItems(shelfGroupInfo.getGroupId(), deleteItemList);
            }
        }
        Collections.sort(books, mComparator);
        return books;
    }

    public List<NovelShelfItem> getRecommendList() {
        return mRecommendList;
    }

    /**
     * Counts items from the last load; 0 before any load.
     */
    public int getItemCount() {
        if (mAllItems == null) {
            return 0;
        }
        return mAllItems.size();
    }

    /**
     * deleteIds must be non-null. Nothing happens when no items are loaded; otherwise the kept
     * items replace mAllItems and are pushed to the adapter, if one is set.
     */
    public void removeItems(Set<Long> deleteIds) {
        List<NovelShelfItem> newItems = new ArrayList<>();
        if (mAllItems == null || mAllItems.size() == 0) {
            return;
        }
        for (NovelShelfItem item : mAllItems) {
            if (!deleteIds.contains(item.getGid())) {
                newItems.add(item);
            }
        }
        mAllItems = newItems;
        if (mAdapter != null) {
            mAdapter.setShelfDataList(newItems);
            mAdapter.notifyDataSetChanged(true);
        }
    }

    public void setAdapter(NovelShelfAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Reports whether the record's update time changed since it was last seen. Zero is never
     * tracked. The first sighting only stores the value and returns false. Example: 100 gives
     * false, 100 again gives false, 120 gives true and stores 120, and 120 again gives false.
     */
    public boolean isUpdated(NovelBookBase record) {
        if (record == null) {
            return false;
        }
        if (record.getUpdateTime() == 0) {
            return false;
        }
        if (mUpdateTimeMap == null) {
            mUpdateTimeMap = new HashMap<>();
        }
        String oldUpdateTime = mUpdateTimeMap.get(record.getGId());
        String newUpdateTime = record.getUpdateTime() + "";
        if (TextUtils.isEmpty(oldUpdateTime)) {
            mUpdateTimeMap.put(record.getGId(), newUpdateTime);

            return false;
        }
        if (oldUpdateTime.equals(newUpdateTime)) {
            return false;
        }
        mUpdateTimeMap.put(record.getGId(), newUpdateTime);
        return true;
    }

    /**
     * Persists the stored update time through BookSyncState and then drops it, so the next
     * isUpdated for this gid counts as a first sighting.
     */
    public void removeUpdateTime(Context context, long gid) {
        if (mUpdateTimeMap != null && mUpdateTimeMap.size() > 0 && mUpdateTimeMap.containsKey(gid)) {
            String value = mUpdateTimeMap.get(gid);

            BookSyncState.saveUpdateTime("" + gid, value);
            mUpdateTimeMap.remove(gid);
        }
    }

    /**
     * Linear search of the last download records; null when none are loaded or the gid is absent.
     */
    public String getRecordText(long gId) {
        if (mOfflineBookList == null) {
            return null;
        }
        for (BookStatusRecord record : mOfflineBookList) {
            if (record.getGId() == gId) {
                return record.getStatusText();
            }
        }
        return null;
    }

    /**
     * Returns a speed text from the difference between this sample and the previous one for the
     * same id. The first call for an id only records time and bytes and returns "0.00B/S". Both
     * maps are updated on every call, so each result covers the interval since the last call.
     */
    public String calcSpeed(long downloadId, long progress, int ratio) {
        String speedResult = "0.00B/S";

        long thisTime = System.currentTimeMillis();
        long timeSpan = 0;
        Long lastTime = sLastTimeMap.get(downloadId);
        if (lastTime != null) {
            timeSpan = thisTime - lastTime;
            // 更新上次时间戳
            sLastTimeMap.put(downloadId, thisTime);
        } else {
            sLastTimeMap.put(downloadId, thisTime);
        }

        long lastDownloadBytes = -1L;
        Long lastBytes = sLastBytesMap.get(downloadId);
        if (lastBytes != null) {
            lastDownloadBytes = progress - lastBytes;    // 两次时间内下载的字节数
            sLastBytesMap.put(downloadId, progress);
        } else {
            sLastBytesMap.put(downloadId, progress);
        }

        // A zero interval, as on the first call or on two calls within the same millisecond, skips
        // the calculation and keeps the default text.
        if (timeSpan != 0) {
            // Scaling happens before the integer division: 1500 bytes over 2000 ms gives
            // 1500 * 1000 / 2000 = 750 B/s.
            long speedLong = lastDownloadBytes * 1000 / timeSpan;    // 每秒下载的字节数

            speedResult = new ByteUnitConverter(speedLong).toString();

            if (speedResult == null) {
                return "0.00B/S";
            }
            // Ratio 193 marks a stalled job. In that case, or when the value formats as "0.00",
            // the last good speed for the id is reused if one exists; otherwise the formatted
            // value is returned without the "/S" suffix.
            if (!speedResult.contains("0.00") && ratio != 193) {
                speedResult += "/S";
                sSpeedMap.put(downloadId, speedResult);
            } else {
                String lastSpeed = sSpeedMap.get(downloadId);
                if (lastSpeed != null && !lastSpeed.contains("0.00")) {
                    // 本次速度太小，或无法监测到速度，直接使用上次的速度
                    speedResult = sSpeedMap.get(downloadId);
                }
            }
        }
        return speedResult;
    }

    /**
     * Reflects the last loadOfflineShelfItems run.
     */
    public boolean isHasDownloadJobs() {
        return mHasDownloadJobs;
    }

    /**
     * onResult receives null when the request fails.
     */
    public interface NovelLimitFreeCallback {
        void onResult(LimitFreeResponse info);
    }

    public void requestLimitFree(long gid, NovelLimitFreeCallback callback) {
        fetchLimitFree(gid, callback);
    }

    /**
     * Applies a book's limit-free response to the reader. Without a response it falls back to the
     * stored temporary-free expiry. Otherwise it checks membership first, then seven-days-free,
     * then per-book limit-free, and clears the mode if none applies. It then handles the
     * free-trial popup, whichever branch ran. showToast gates every toast and resumes operating
     * activities.
     */
    public void checkLimitFree(final Context context, final long id, final boolean showToast) {
        try {
            fetchLimitFree(id, new NovelLimitFreeCallback() {
                @Override
                public void onResult(LimitFreeResponse info) {
                    if (info == null) {
                        // getTempFree returns 0 when nothing was saved and -1 for an invalid gid,
                        // so only a saved positive expiry turns on book-free mode.
                        long expire = getTempFree(id);
                        if (expire > 0L) {
                            setLimitFreeState("bookfree", "");
                            ReaderManagerCallbackImpl.setNovelLimitFree(true);
                            showTempFreeToast(context, expire, showToast);
                        }
                    } else {
                        ReaderManagerCallbackImpl.setNovelLimitFree(info.limitFree);
                        AdAuthRuleManager.getInstance().updateRules(info.adAuthRules);
                        NovelSummerReadAtyRepository.getInstance().summerReadInfo = info.summerReadInfo;
                        if (showToast) {
                            OperatingActivityManager.getInstance().resume();
                        }
                        if (info.membership != null) {
                            String text = info.membership.toastText;
                            String signtag = info.membership.signTag;
                            long end_time = info.membership.endTime;
                            // End times arrive in seconds, so they are compared with the current
                            // time divided by 1000; an expired membership sets no mode but can
                            // still show its toast text.
                            if (end_time > System.currentTimeMillis() / 1000L) {
                                setLimitFreeState("membership", signtag + ":" + end_time);
                                ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("7daysfree", null);
                            }
                            if (!TextUtils.isEmpty(text)) {
                                showCustomToast(context, text, showToast);
                            }
                        } else if (info.sevenDaysFree) {
                            String signtag = info.sevenDaysFreeSign;
                            long end_time = info.sevenDaysFreeEndTime;
                            if (end_time > System.currentTimeMillis() / 1000L) {
                                setLimitFreeState("7daysfree", signtag + ":" + end_time);
                                ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("7daysfree", null);
                            }
                            showNoticeToast(context, info.sevenDaysFreeToast, showToast);
                        } else if (info.limitFree) {
                            setLimitFreeState("bookfree", "");
                            long expire = NovelUtility.safeToLong(info.limitFreeEndTime);
                            // limitFreeEndTime is text in seconds, converted to milliseconds for
                            // the hint; safeToLong is expected to turn unparseable text into a
                            // number rather than throw.
                            showTempFreeToast(context, expire * 1000L, showToast);
                        } else {    //均不在限免
                            setLimitFreeState("", "");
                            ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("7daysfree", null);
                        }
                        if (info.freeTrial) {
                            // Converts seconds to milliseconds in place on the response object, so
                            // the popups launched below and later timer ticks read milliseconds.
                            info.freeTrialEndTime = info.freeTrialEndTime * 1000;
                            long countDownTime = info.freeTrialEndTime - System.currentTimeMillis();
                            // The popup needs time left and a title, image URL, description and
                            // button text; subtitle may be empty.
                            if (countDownTime > 0 && !TextUtils.isEmpty(info.freeTrialTitle) && !TextUtils.isEmpty(info.freeTrialImgUrl)
                                    && !TextUtils.isEmpty(info.freeTrialDesc) && !TextUtils.isEmpty(info.freeTrialButtonDoc)){
                                if (shouldShowTrialPopup(countDownTime)) {
                                    showFreeTrailPopup(context, info, countDownTime);
                                }
                                // Tick points at whole hours from 1 h to 23 h in milliseconds:
                                // ticks[0] is 3,600,000 and ticks[22] is 82,800,000. Each tick
                                // tries the popup again, and showFreeTrailPopup throttles it.
                                long[] ticks = new long[23];
                                for (int i = 22; i >= 0; i--) {
                                    ticks[i] = (i + 1) * 60 * 60 * 1000;
                                }
                                // Only one countdown timer runs at a time; a later check does not
                                // replace a running one.
                                if(!NovelTimerUtils.isTimerRunning()){
                                    NovelTimerUtils timerUtils = NovelTimerUtils.create(countDownTime, ticks);
                                    timerUtils.setCountDownTimeListener(new NovelTimerUtils.CountDownTimeListener() {
                                        @Override
                                        public void onTick(long countDownTime) {
                                            showFreeTrailPopup(context, info, countDownTime);
                                        }
                                    });
                                    timerUtils.startTimer();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown inside this try block are logged, not propagated.
            NovelLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 23 hours is 82,800,000 ms; a saved popup time of -1 means the popup has never been shown.
     */
    public boolean shouldShowTrialPopup(long countDownTime) {
        // 倒计时不足23小时且从未弹出过
        return countDownTime < 23 * 60 * 60 * 1000 &&
                BookSyncState.getTrialPopupTime() == -1;

    }

    /**
     * Outside debug builds, returns if the last popup was under 59 minutes ago. With no saved time
     * (-1) the difference is huge and the popup shows. The popup time is saved before the activity
     * starts, and end_time is passed as an absolute time in milliseconds.
     */
    public void showFreeTrailPopup(Context context, LimitFreeResponse info, long countDownTime) {
        if ((System.currentTimeMillis() - BookSyncState.getTrialPopupTime() < 59 * 60 * 1000) &&
                !NovelAppContext.DEBUG) {
            return;
        }
        Intent intent = new Intent(context, ReaderFloatActivity.class);
        intent.putExtra("float_type", "free_trail");
        intent.putExtra("end_time", countDownTime + System.currentTimeMillis());
        intent.putExtra("title", info.freeTrialTitle);
        intent.putExtra("img_url", info.freeTrialImgUrl);
        intent.putExtra("sub_title", info.freeTrialSubTitle);
        intent.putExtra("desc", info.freeTrialDesc);
        intent.putExtra("button_doc", info.freeTrialButtonDoc);
        BookSyncState.saveTrialPopupTime();
        ActivityUtils.startActivitySafely(context, intent);
        NovelUbcLogger.logEvent("835", "show", "1days_countdown_popup", "");
    }

    /**
     * The callers here pass "bookfree", "membership", "7daysfree" or an empty mode; sign is
     * "signTag:endSeconds" or empty.
     */
    public void setLimitFreeState(String mode, String sign) {
        ReaderAdBridge.setActMode(mode);
        ReaderAdBridge.setActCenterSign(sign);
    }

    private void showTempFreeToast(Context context, long expire, boolean showToast) {
        if (!canShowToast(showToast)) {
            return;
        }
        String prefix = NovelAppContext.getAppContext().getResources().getString(R.string.novel_temp_free_prefix);
        String toastTxt = NovelUtility.generateTempFreeHint(prefix, expire);
        if (!TextUtils.isEmpty(toastTxt)) {
            UniversalToast.makeText(context, toastTxt).showToast();
        }
    }

    private void showNoticeToast(Context context, String text, boolean showToast) {
        if (!canShowToast(showToast)) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            UniversalToast.makeText(context, text).showToast();
        }
    }

    /**
     * Shows nothing unless a view to anchor the toast is available; the text reaches it through
     * ActivityChecker rather than the toast call.
     */
    private void showCustomToast(Context context, String text, boolean showToast) {
        if (!canShowToast(showToast)) {
            return;
        }
        View occupyView = ActivityChecker.getInstance().getOccupyView();
        if (occupyView != null) {
            ActivityChecker.getInstance().setToastText(text);
            UniversalToast.makeText(context).showCustomToast(occupyView, context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_135dp));
        }
    }

    /**
     * A toast needs the caller's flag, a reader that has already been created, and a silent mode
     * that is not permanent.
     */
    private boolean canShowToast(boolean showToast) {
        if (!showToast) return false;
        if (!ReaderManagerCallbackImpl.isReaderCreated()) return false;  //阅读器先初始化
        return !SilentModeManager.getInstance().isPermanentSilent(SilentModeManager.getInstance().getSilentMode()); //永久静音时不弹
    }

    /**
     * Sends the request for one gid. A failed request reports an error and gives the callback
     * null. A successful non-null response reaches the callback first, and then its limit-free
     * expiry is saved in milliseconds. A null success response invokes no callback at all.
     */
    public void fetchLimitFree(final long gid, final NovelLimitFreeCallback callback) {
        LimitFreeRequest limitFreeRequest = new LimitFreeRequest(gid + "");
        IResponseCallback limitFreeCallback = new IResponseCallback() {

            @Override
            public void onSuccess(Object info) {
                onResultInternal((LimitFreeResponse) info);
            }


            @Override
            public void onFail() {
                NovelErrorReporter.getInstance().report(null, false);
                callback.onResult(null);
            }

            private void onResultInternal(LimitFreeResponse info) {
                if (info == null) {
                    return;
                }
                callback.onResult(info);
                if (info.limitFree) {
                    long expire = NovelUtility.safeToLong(info.limitFreeEndTime);
                    saveTempFree(gid, expire * 1000L);
                }
            }
        };
        limitFreeRequest.setResponseCallback(limitFreeCallback);
        limitFreeRequest.execute();
    }

    /**
     * Stores the expiry in milliseconds under the gid as decimal text; gid must be positive, and
     * apply() writes the file asynchronously.
     */
    public void saveTempFree(long gid, long expire) {
        if (gid <= 0) {
            return;
        }
        if (NovelAppContext.getAppContext() == null) {
            return;
        }
        SharedPreferences.Editor editor = NovelAppContext.getAppContext().getSharedPreferences(TEMP_FREE_PREF, Context.MODE_PRIVATE).edit();
        editor.putLong(gid + "", expire);
        editor.apply();
    }

    /**
     * Returns -1 for a non-positive gid or a missing context or preferences, and 0 when no expiry
     * was saved for the gid.
     */
    public long getTempFree(long gid) {
        if (gid <= 0) {
            return -1L;
        }
        if (NovelAppContext.getAppContext() == null) {
            return -1L;
        }
        SharedPreferences preferences = NovelAppContext.getAppContext().getSharedPreferences(TEMP_FREE_PREF, Context.MODE_PRIVATE);
        if (preferences == null) {
            return -1L;
        }
        return preferences.getLong(gid + "", 0);
    }

    /**
     * Writes the preference and the cache together, so getRecommendState sees the new value at
     * once even before apply() finishes.
     */
    public void setRecommendState(long gid, boolean state) {
        if (gid <= 0) {
            return;
        }
        if (NovelAppContext.getAppContext() == null) {
            return;
        }
        SharedPreferences preferences = NovelAppContext.getAppContext().getSharedPreferences(RECOMMEND_STATE_PREF, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(gid + "", state);
        mRecommendStateCache.put(gid + "", state);
        editor.apply();
    }

    /**
     * Reads the cache first and falls back to preferences, caching the result, including the
     * default false. Example: a gid never set reads false from preferences, and later calls answer
     * false from the cache without touching preferences.
     */
    public boolean getRecommendState(long gid) {
        if (gid <= 0) {
            return false;
        }
        if (NovelAppContext.getAppContext() == null) {
            return false;
        }
        if (mRecommendStateCache == null) {
            return false;
        }
        Boolean recommend = mRecommendStateCache.get(gid + "");
        if (recommend != null) {
            return recommend.booleanValue();
        }
        SharedPreferences preferences = NovelAppContext.getAppContext().getSharedPreferences(RECOMMEND_STATE_PREF, Context.MODE_PRIVATE);
        if (preferences == null) {
            return false;
        }
        recommend = preferences.getBoolean(gid + "", false);
        mRecommendStateCache.put(gid + "", recommend);
        return recommend;
    }

    /**
     * Only drops the singleton; the static selection, state, speed and limit-free data stay.
     */
    public void release() {
        sInstance = null;
    }

    /**
     * Merges unfinished books first, then finished offline records, then download records; a later
     * source replaces an earlier item only under mergeItems' rules. Loading download records first
     * also refreshes mHasDownloadJobs, mOfflineBookList and the speed samples. The result follows
     * HashMap order, so callers sort it. Items with an empty or "null" name are dropped. Any
     * throwable leaves an empty list.
     */
    public ArrayList<NovelShelfItem> loadAllItems(Context context) {
        ArrayList<NovelShelfItem> resultItems = new ArrayList<>();
        try {
            ArrayList<NovelShelfItem> downLoadItems = loadOfflineShelfItems(context);
            ArrayList<NovelShelfItem> offlineItems = loadOfflineItemsFromDb(context);
            ArrayList<NovelShelfItem> unfinishItems = loadUnfinishedItems(context);

            //合并items，gid相同时按优先级保留
            HashMap<Long, NovelShelfItem> shelfItemHashMap = new HashMap<>();
            if (unfinishItems != null && unfinishItems.size() > 0) {
                shelfItemHashMap = mergeItems(context, shelfItemHashMap, unfinishItems);
            }
            if (offlineItems != null && offlineItems.size() > 0) {
                shelfItemHashMap = mergeItems(context, shelfItemHashMap, offlineItems);
            }
            if (downLoadItems != null && downLoadItems.size() > 0) {
                shelfItemHashMap = mergeItems(context, shelfItemHashMap, downLoadItems);
            }
            Set<Map.Entry<Long, NovelShelfItem>> entrySet = shelfItemHashMap.entrySet();
            for (Map.Entry<Long, NovelShelfItem> entry : entrySet) {
                NovelShelfItem entryItem = entry.getValue();
                if (entryItem == null || isEmptyItem(entryItem)) {
                    continue;
                }
                resultItems.add(entry.getValue());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resultItems;
    }

    /**
     * The literal text "null" counts as empty as well as an empty or null name.
     */
    private boolean isEmptyItem(NovelShelfItem entryItem) {
        return TextUtils.isEmpty(entryItem.getNovelName()) || entryItem.getNovelName().equals("null");
    }

    /**
     * Returns local items whose gid has no non-empty entry in the user's group map. Unfinished
     * books are not considered because getAllLocalItems skips them. Any exception returns the
     * items collected so far.
     */
    public ArrayList<NovelShelfItem> getNotGroupedItems() {
        ArrayList<NovelShelfItem> ungroupedItems = new ArrayList<>();
        // This local list shadows the field, so mAllItems on the instance is not changed.
        ArrayList<NovelShelfItem> mAllItems = getAllLocalItems();
        try {
            String uid = NovelUtility.getAnonymousUid();
            HashMap groupMap = ShelfGroupHelper.toGidMap(NovelGroupDao.getInstance().queryGroupItems(uid));
            for (NovelShelfItem item : mAllItems) {
                if (TextUtils.isEmpty((String) groupMap.get("" + item.getGid()))) {
                    ungroupedItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ungroupedItems;
    }

    /**
     * Same merge as loadAllItems without unfinished books, using the lighter loadDownloadItems. It
     * passes a null context and does not touch download-job state or speed samples.
     */
    public ArrayList<NovelShelfItem> getAllLocalItems() {
        ArrayList<NovelShelfItem> resultItems = new ArrayList<>();
        try {
            ArrayList<NovelShelfItem> offlineItems = loadOfflineItems();
            ArrayList<NovelShelfItem> downloadItems = loadDownloadItems();
            //合并items，gid相同时按优先级保留
            HashMap<Long, NovelShelfItem> shelfItemHashMap = new HashMap<>();
            if (offlineItems != null && offlineItems.size() > 0) {
                shelfItemHashMap = mergeItems(null, shelfItemHashMap, offlineItems);
            }
            if (downloadItems != null && downloadItems.size() > 0) {
                shelfItemHashMap = mergeItems(null, shelfItemHashMap, downloadItems);
            }
            Set<Map.Entry<Long, NovelShelfItem>> entrySet = shelfItemHashMap.entrySet();
            for (Map.Entry<Long, NovelShelfItem> entry : entrySet) {
                NovelShelfItem entryItem = entry.getValue();
                if (entryItem == null || isEmptyItem(entryItem)) {
                    continue;
                }
                resultItems.add(entry.getValue());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resultItems;
    }

    /**
     * Parses the id with safeToLong and returns null when no record exists.
     */
    public String getNovelUrl(String bid) {
        long id = NovelUtility.safeToLong(bid);
        NovelRecord novelRecord = NovelSqlOperator.getInstance().queryNovelRecord(id);
        String url = null;
        if (novelRecord != null) {
            url = novelRecord.getUrl();
        }
        return url;
    }

    private ArrayList<NovelShelfItem> loadOfflineItems() {
        return loadOfflineItemsFromDb(null);
    }

    /**
     * Builds items straight from download records without status, speed or update-time handling;
     * ids of zero or below are filtered later by mergeItems.
     */
    private ArrayList<NovelShelfItem> loadDownloadItems() {
        ArrayList<BookStatusRecord> dbRecords = NovelSqlOperator.getInstance().queryOfflineBooks();
        ArrayList<NovelShelfItem> infoItems = new ArrayList<>();
        if (dbRecords != null && dbRecords.size() > 0) {
            for (BookStatusRecord record : dbRecords) {
                String url = record.getUrl();
                String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
                long gId = record.getGId();
                long downloadId = record.getDownloadId();
                long lastReadTime = record.getLastReadTime();
                long shelfTime = record.getShelfTime();
                int type = record.getType();
                float read_progress = record.getReadProgress();
                NovelShelfItem novelShelfItemInfo = new NovelShelfItem();
                novelShelfItemInfo.setUrl(url);
                novelShelfItemInfo.setGid(gId);
                novelShelfItemInfo.setDownloadId(downloadId);
                novelShelfItemInfo.setLastReadTime(lastReadTime);
                novelShelfItemInfo.setShelfTime(shelfTime);
                novelShelfItemInfo.setBookType(type);
                novelShelfItemInfo.setReadProgress(read_progress);
                novelShelfItemInfo.setNovelName(name);
                infoItems.add(novelShelfItemInfo);
            }
        }
        return infoItems;
    }

    /**
     * Keeps finished records whose gid does not also appear among unfinished records, checking
     * each finished record against every unfinished one. It assumes the finished query never
     * returns null. Records that convert to null are skipped.
     */
    private ArrayList<NovelShelfItem> loadOfflineItemsFromDb(Context context) {
        ArrayList<NovelRecord> dbOffLineFinished = NovelSqlOperator.getInstance().queryFinishedNovels();
        mRecordList = dbOffLineFinished;
        ArrayList<NovelRecord> dbOffLineUnFinished = NovelSqlOperator.getInstance().queryUnfinishedNovels();

        ArrayList<NovelRecord> records = new ArrayList<>();
        for (int i = 0; i < dbOffLineFinished.size(); i++) {
            boolean flag = false;
            long gId = dbOffLineFinished.get(i).getGId();
            if (dbOffLineUnFinished != null) {
                for (int j = 0; j < dbOffLineUnFinished.size(); j++) {
                    if (gId == dbOffLineUnFinished.get(j).getGId()) {
                        flag = true;
                    }
                }
            }
            if (!flag) {
                records.add(dbOffLineFinished.get(i));
            }
        }
        ArrayList<NovelShelfItem> items = new ArrayList<>();
        for (NovelRecord record : records) {
            NovelShelfItem novelShelfItemInfo = toShelfItemFromRecord(record);
            if (novelShelfItemInfo != null) {
                items.add(novelShelfItemInfo);
            }
        }
        return items;
    }

    /**
     * Records a non-zero update time, then builds an item whose name has its extension replaced by
     * ".txt". The book must be a NovelRecord; any other subtype fails the cast when the book
     * source is copied.
     */
    public NovelShelfItem toShelfItem(NovelBookBase book) {
        if (book.getUpdateTime() != 0) {
            if (mUpdateTimeMap == null) {
                mUpdateTimeMap = new HashMap<>();
            }
            mUpdateTimeMap.put(book.getGId(), book.getUpdateTime() + "");
        }
        NovelShelfItem novelShelfItemInfo = new NovelShelfItem(book.getUrl(), FileClassifyHelper.getFileNameExcludeExtension(book.getNovelName()) + ".txt", book.getReadProgressText(), null, null, book.getDownloadStatus() == 1, book.getGId(), book.getDownloadId(), book.getLastReadTime(), 0, book.getDownloadId() > 0, -1, book.getType(), book.getShelfTime());
        novelShelfItemInfo.setExtraInfo(book.getExtraInfo());
        novelShelfItemInfo.setBookSource(((NovelRecord) book).getBookSource());
        return novelShelfItemInfo;
    }

    /**
     * Calls isUpdated only to store the first sighting of the update time; its result is ignored.
     * Update text is built for content type 1, or for a "pirated" book of any type except 3. It is
     * given the elapsed milliseconds, since updateTime is in seconds. Example: update 1,000 s and
     * now 1,060,000 ms gives 60,000 ms.
     */
    public NovelShelfItem toShelfItemFromRecord(NovelRecord dbRecord) {
        Context appContext = NovelAppContext.getAppContext();
        if (dbRecord == null) {
            return null;
        }
        int contentType = dbRecord.getContentType();
        float read_progress = dbRecord.getReadProgress();
        long updateTime = dbRecord.getUpdateTime();
        isUpdated(dbRecord);

        String updateTimeTxt = null;
        String readProgressTxt = null;
        if (1 == contentType) {
            updateTimeTxt = NovelShelfUtils.getUpdateTimeText(appContext, System.currentTimeMillis() - dbRecord.getUpdateTime() * 1000);
        }

        //最近更新
        if (TextUtils.isEmpty(updateTimeTxt)) {
            String state = BookSyncState.getBookState(dbRecord.getGId() + "");
            if ("pirated".equals(state)) {
                if (3 != contentType) {
                    updateTimeTxt = NovelShelfUtils.getUpdateTimeText(appContext, System.currentTimeMillis() - dbRecord.getUpdateTime() * 1000);
                }
            }
        }

        NovelShelfItem novelShelfItemInfo = new NovelShelfItem(dbRecord.getUrl(), FileClassifyHelper.getFileNameExcludeExtension(dbRecord.getNovelName()), dbRecord.getReadProgressText(), updateTimeTxt, readProgressTxt, dbRecord.getDownloadStatus() == 1, dbRecord.getGId(), dbRecord.getDownloadId(), dbRecord.getLastReadTime(), 0, dbRecord.getDownloadId() > 0, -1, dbRecord.getType(), dbRecord.getShelfTime(), dbRecord.getCoverUrl(), dbRecord.getFreeType());
        novelShelfItemInfo.setAuthor(dbRecord.getAuthor());
        novelShelfItemInfo.setAccessTime(dbRecord.getAccessTime());
        novelShelfItemInfo.setContentType(contentType);
        novelShelfItemInfo.setReadProgress(read_progress);
        novelShelfItemInfo.setUpdateTime(updateTime);
        novelShelfItemInfo.setLatestChapter(dbRecord.getLatestChapter());
        novelShelfItemInfo.setBookSource(dbRecord.getBookSource());
        return novelShelfItemInfo;
    }

    /**
     * Converts download records into shelf items, one branch per download status. Every run resets
     * mHasDownloadJobs, replaces mOfflineBookList, updates mUpdateTimeMap and advances the speed
     * samples, so repeated calls change the speeds shown. Any branch except completed, or
     * completed with a segment still processing, sets mHasDownloadJobs. Items with a gid of zero
     * or below are dropped.
     */
    private ArrayList<NovelShelfItem> loadOfflineShelfItems(Context context) {
        NovelDiffUtility.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");
        ArrayList<BookStatusRecord> dbRecords = NovelSqlOperator.getInstance().queryOfflineBooks();

        mHasDownloadJobs = false;
        mOfflineBookList = dbRecords;
        ArrayList<NovelShelfItem> infoItems = new ArrayList<>();
        if (dbRecords == null || dbRecords.size() == 0) {
            return infoItems;
        }
        for (BookStatusRecord record : dbRecords) {
            NovelShelfItem novelShelfItemInfo = null;
            String url = record.getUrl();
            String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
            long gId = record.getGId();
            long downloadId = record.getDownloadId();
            long lastReadTime = record.getLastReadTime();
            int status = record.getDownloadStatus();
            int type = record.getType();
            long updateTime = record.getUpdateTime();
            String progress = NovelShelfUtils.formatPercent(0);
            long shelfTime = record.getShelfTime();
            // A zero total size skips the division and keeps the 0 percent text.
            if (record.getTotalBytes() != 0) {
                progress = NovelShelfUtils.formatPercent((double) record.getCurrentBytes() / record.getTotalBytes());
            }
            int progressValue = 0;
            // If the formatted percentage does not parse as an integer, progressValue stays 0.
            try {
                progressValue = Integer.parseInt(progress);
            } catch (NumberFormatException e) {
                if (com.baidu.searchbox.discovery.novel.NovelAppContext.DEBUG) {
                    e.printStackTrace();
                }
            }
            if (record.getUpdateTime() != 0) {
                if (mUpdateTimeMap == null) {
                    mUpdateTimeMap = new HashMap<>();
                }
                mUpdateTimeMap.put(gId, record.getUpdateTime() + "");
            }
            NovelDiffUtility.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", "book " + record.getNovelName() + " status " + record.getStatus() + "seg status " + record.getSegmentStatus() + " mHasDownloadJobs " + mHasDownloadJobs);
            switch (record.getStatus()) {
                case 190: {
                    mHasDownloadJobs = true;
                    // Like the other branches, updateTime is multiplied by 1000 before formatting.
                    String updateTimeText = NovelShelfUtils.getUpdateTimeText(context, updateTime * 1000);
                    // This branch passes 192 rather than 193, so a stalled-speed fallback is not
                    // forced.
                    String firstNotice = calcSpeed(record.getGId(), record.getCurrentBytes(), 192);
                    novelShelfItemInfo = new NovelShelfItem(url, name, null, updateTimeText, firstNotice, false, gId, downloadId, lastReadTime, 1, false, progressValue, type, shelfTime);
                    novelShelfItemInfo.setDownloading(true);
                    break;
                }
                case 192: {
                    mHasDownloadJobs = true;
                    String downloadSize = progressValue + context.getResources().getString(R.string.novel_percent);
                    String secondNotice = calcSpeed(record.getGId(), record.getCurrentBytes(), 192);
                    novelShelfItemInfo = new NovelShelfItem(url, name, null, downloadSize, secondNotice, false, gId, downloadId, lastReadTime, 1, false, progressValue, type, shelfTime);
                    novelShelfItemInfo.setDownloading(true);
                    break;
                }
                case 193:
                case 194:
                case 195:
                case 196: {
                    mHasDownloadJobs = true;
                    String updateTimeText = NovelShelfUtils.getUpdateTimeText(context, updateTime * 1000);
                    String secondNotice = calcSpeed(record.getGId(), record.getCurrentBytes(), 193);
                    novelShelfItemInfo = new NovelShelfItem(url, name, null, updateTimeText, secondNotice, false, gId, downloadId, lastReadTime, 2, false, progressValue, type, shelfTime);
                    novelShelfItemInfo.setDownloading(true);
                    break;
                }
                case 200: {
                    boolean segmentInterrupt;
                    int segmentStatus = record.getSegmentStatus();
                    // Segment statuses 1, 2 and 3 count as in progress; any other value is copied
                    // to the item unchanged.
                    if (segmentStatus != 3 && segmentStatus != 1 && segmentStatus != 2) {
                        segmentInterrupt = false;
                    } else {
                        // 分段任务15秒内仍视为处理中，超过则视为中断
                        if (System.currentTimeMillis() - record.getLastModifyTime() < 15000L) {
                            // Break leaves the switch here, so the finished-book item built below
                            // is skipped for this record.
                            mHasDownloadJobs = true;
                            String updateTimeText = context.getResources().getString(R.string.novel_processing);
                            novelShelfItemInfo = new NovelShelfItem(url, name, null, updateTimeText, null, false, gId, downloadId, lastReadTime, 0, false, progressValue, type, shelfTime);
                            novelShelfItemInfo.setDownloading(false);
                            novelShelfItemInfo.setSegmentStatus(record.getSegmentStatus());
                            break;
                        }
                        NovelDiffUtility.logDebug("NovelBookShelfTab", "", "segmentInterrupt " + true);
                        // A segment task idle for 15 s or more is marked 4 both on the item and in
                        // the database.
                        segmentInterrupt = true;
                    }
                    String readProgressStr = record.getReadProgressText() == null ? context.getResources().getString(R.string.novel_have_no_data) : record.getReadProgressText();
                    String updateTimeText = NovelShelfUtils.getUpdateTimeText(context, updateTime * 1000);
                    // The local status is the record's download status, read before the switch.
                    novelShelfItemInfo = new NovelShelfItem(url, name, readProgressStr, updateTimeText, null, status == 1, gId, downloadId, lastReadTime, 0, downloadId >= 0, -1, type, shelfTime);
                    if (segmentInterrupt) {
                        novelShelfItemInfo.setSegmentStatus(4);
                        NovelSqlOperator.getInstance().updateSegmentStatus(novelShelfItemInfo.getDownloadId(), 4);
                    } else {
                        novelShelfItemInfo.setSegmentStatus(record.getSegmentStatus());
                    }
                    break;
                }
                default: {
                    mHasDownloadJobs = true;
                    String updateTimeText = NovelShelfUtils.getUpdateTimeText(context, updateTime * 1000);
                    String secondNotice = calcSpeed(record.getGId(), record.getCurrentBytes(), 193);
                    // Unlisted statuses get state 3 and progress -1 instead of the computed
                    // progress.
                    novelShelfItemInfo = new NovelShelfItem(url, name, null, updateTimeText, secondNotice, false, gId, downloadId, lastReadTime, 3, false, -1, type, shelfTime);
                    novelShelfItemInfo.setDownloading(true);
                    break;
                }
            }
            if (novelShelfItemInfo.getGid() > 0) {
                novelShelfItemInfo.setUpdateTime(updateTime);
                infoItems.add(novelShelfItemInfo);
            }
        }
        return infoItems;
    }

    /**
     * Returns null, not an empty list, when no unfinished books exist, which is why loadAllItems
     * checks for null. Books whose sync state is "del" are skipped.
     */
    private ArrayList<NovelShelfItem> loadUnfinishedItems(Context context) {
        List<NovelBookBase> novels = NovelSqlOperator.getInstance().queryUnfinishedBooks();
        if (novels == null || novels.isEmpty()) {
            return null;
        }

        ArrayList<NovelShelfItem> shelfItems = new ArrayList<>();
        for (NovelBookBase book : novels) {
            NovelShelfItem novelShelfItem = toShelfItem(book);
            if (novelShelfItem == null) {
                continue;
            }

            if (!TextUtils.equals(book.getSyncState(), "del")) {
                shelfItems.add(novelShelfItem);
            }
        }
        return shelfItems;
    }

    /**
     * 按gid合并，gid相同时按优先级保留
     */
    private HashMap<Long, NovelShelfItem> mergeItems(Context context, HashMap<Long, NovelShelfItem> matching, ArrayList<NovelShelfItem> scanning) {
        HashMap<Long, Long> list = null;//记录同一个gid的本地下载id的删除情况
        for (NovelShelfItem item : scanning) {
            long id = item.getGid();
            if (id <= 0) {
                continue;
            }
            if (!matching.containsKey(id)) {
                matching.put(id, item);
                continue;
            }
            if (com.baidu.searchbox.discovery.novel.NovelAppContext.DEBUG) {
                Log.d(TAG, "has same gid item need del");
            }
            if (list == null) {
                list = new HashMap<>();
            }
            long value = item.getDownloadId();
            int prior_flag = comparePriority(matching.get(id).getPriority(), item.getPriority());
            if (prior_flag == 0) {  //优先级相同，按下载id正负决定
                int sign_flag = compareDownloadIdSign(matching.get(id).getDownloadId(), item.getDownloadId());
                if (sign_flag == -1) {
                    value = matching.get(id).getDownloadId();
                    matching.remove(id);
                    matching.put(id, item);
                }
            } else if (prior_flag == -1) { //保留优先级高的
                value = matching.get(id).getDownloadId();
                matching.remove(id);
                matching.put(id, item);
            }
            // Only one losing id per gid is recorded; a third clash for the same gid overwrites
            // the earlier entry.
            list.put(id, value); //记录被删除的下载id
        }
        //删除sqlite中同一gid对应的下载id
        if (list != null && !list.isEmpty() && list.keySet().iterator().hasNext()) {
            final HashMap<Long, Long> mergeMap = list;
            // Deletion runs on a background task, so the database may still hold both rows for a
            // gid right after this returns; a download is deleted only for an id of zero or above.
            ElasticTaskExecutor.executeTask(
                    new Runnable() {
                        @Override
                        public void run() {
                            for (Long key : mergeMap.keySet()) {
                                Long value = mergeMap.get(key);
                                NovelSqlOperator.getInstance().deleteSameGidItem(key, value);
                                if (value >= 0) {
                                    NovelSqlOperator.getInstance().deleteDownload(false, value);
                                }
                            }
                        }
                    },
                    "delSameGidNovelItems",
                    1
            );
        }
        return matching;
    }

    /**
     * Persists the welfare as JSON through the sign-in link, which loadWelfareFromCache parses
     * back later.
     */
    public void setNovelWelfare(NovelWelfare welfare) {
        mNovelWelfare = welfare;
        if (welfare != null) {
            NovelUtility.setSignInLink(NovelWelfare.toJsonString(welfare));
        }
    }

    /**
     * Offline, it always reloads from the persisted link; online, it keeps the in-memory value and
     * reads the link only when that value is null.
     */
    public NovelWelfare getNovelWelfare(Context context) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            mNovelWelfare = loadWelfareFromCache();
        }
        if (mNovelWelfare == null) {
            mNovelWelfare = loadWelfareFromCache();
        }
        return mNovelWelfare;
    }

    /**
     * Returns null when no link is stored or it fails to parse as welfare JSON.
     */
    private NovelWelfare loadWelfareFromCache() {
        try {
            String link = NovelUtility.getSignInLink();
            if (!TextUtils.isEmpty(link)) {
                return NovelWelfare.fromJson(new JSONObject(link));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A priority of -1 on either side returns -2, which mergeItems treats as keeping the existing
     * item; otherwise 1 means the first priority is higher and -1 means it is lower.
     */
    private int comparePriority(int prior1, int prior2) {
        if (prior1 == -1 || prior2 == -1) {
            return -2;
        }
        if (prior1 > prior2) {
            return 1;
        } else if (prior1 < prior2) {
            return -1;
        }
        return 0;
    }

    /**
     * Zero counts as neither sign, so any pair containing 0 returns 0 and the existing item is
     * kept.
     */
    private int compareDownloadIdSign(long downloadId1, long downloadId2) {
        if (downloadId1 > 0 && downloadId2 < 0) {
            return 1;
        } else if (downloadId1 < 0 && downloadId2 > 0) {
            return -1;
        } else {
            return 0;
        }
    }


}
