/*
 * Tracks a user's reading time in the novel reader and syncs it with a server that grants weekly
 * rewards at fixed reading-time tiers. A session only counts time after startReadFlow accepts it.
 * addReadFlow adds capped page-turn time, and endReadFlow closes the session and writes its time
 * to the database through ReadFlowDbHelper. After each addition, the weekly total from the server
 * plus the local uploadable counter is checked against the tier list from fetchReadFlowHistory.
 * Once a tier is passed by the tolerance, an upload through the database helper is requested.
 * uploadReadFlow rate-limits the network sync, stores the response, clears the counter and
 * triggers reward and coupon follow-ups. All of this state lives in a single lazily created
 * instance shared by the reader and the sync request.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.eventbus.UploadReadFlowSuccessEvent;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.TaskRewardRequest;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.utils.NovelNewActUtils;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: readflow管理类,上报时长,保存时长等
 */
public class ReadFlowManager {

    private static final String TAG = "ReadFlowManager";

    /**
     * Set when a tier is reached on day-of-week value 7 at or after hour 12; the next successful
     * upload consumes it to open the coupon guide.
     */
    private static boolean showCouponReminder = false;
    /**
     * Per-page-turn cap, in the same unit as the time passed to addReadFlow: a turn reported as 45
     * counts as 30.
     */
    private static long MAX_PAGE_TURN_TIME = 30;
    /**
     * Cap for the time passed to endReadFlow: 2000 is cut to 1800, and the speaking flag is
     * cleared.
     */
    private static long MAX_SPEAKING_SLOT = 1800;
    /**
     * Static guard against overlapping syncs. It is set before a request and cleared on failure,
     * on a non-"1" status, or in onUploadSuccess.
     */
    public static boolean isUploading = false;
    /**
     * Extra time required past a tier's threshold before an upload is requested; see
     * isNextReadTimeReached.
     */
    private static final long NEXT_SLOT_TOLERANCE = 120;// 2分钟=120秒

    protected static final boolean DEBUG = NovelAppContext.DEBUG;

    private static ReadFlowManager sInstance;

    /**
     * True from an accepted startReadFlow until endReadFlow clears it. A second start during this
     * time is refused.
     */
    private boolean mIsFlowing;
    /**
     * Page-turn time not yet written to the database. It is reset on each start and after each
     * database write.
     */
    private long mPendingFlowTime = 0;
    /**
     * Time counted since the last successful sync. It is atomic because addReadFlow updates it on
     * an executor thread while other threads read it.
     */
    private AtomicLong mUploadableFlow = new AtomicLong(
            0);
    /**
     * While true, page-turn time is ignored. The session's time arrives through endReadFlow
     * instead, and a -1 end is refused.
     */
    private boolean mIsSpeaking = false;
    /**
     * Book id used when pending time is written to the database.
     */
    private long mGid;

    private static final long MAX_RETRY_INTERVAL_MS = 5L * 1000L; // 上报失败后5s内不重试
    /**
     * Start time of the last sync attempt, successful or not, used for the 5 s retry gap.
     */
    private long mLastUploadTime = 0;

    /**
     * False when the start was refused for a logged-out user or for type "4" or "5"; added and
     * ending time is then dropped.
     */
    private boolean mValid;
    /**
     * Cached server config with the tier list (acts), weekly read time, sync threshold, max
     * exchanged time and last update time; null until a fetch succeeds or after a user or week
     * change.
     */
    private ReadFlowConfig mReadHistory;
    /**
     * Highest exchanged read time known locally, from the server or from H5. It only grows through
     * updateReadTimeFromH5.
     */
    private int mReadTime;
    /**
     * Last successful sync response; its weekReadTime can raise the base used for tier checks.
     */
    private ReadTimeSyncResult mSyncResult;
    private long mStartTime;
    /**
     * Tier read time mapped to its adopted flag (1 exchanged, 0 not).
     */
    private Map<Integer, Integer> mAdoptedMap;
    private static final String PREF_KEY_TASK_DONE = "pref_json_read_task_done";
    private static final String PREF_KEY_TASK_SYNC = "pref_json_read_task_sync";
    private static final String KEY_READTIME = "readtime";
    private static final String KEY_ADOPTED = "adopted";

    private static final String VALUE_ONE = "1";

    private static final String TIME_FORMAT = "yyyy-MM-dd-HH-mm-ss";
    /**
     * Parses ReadFlowDateUtils current-time strings back into Date objects for day-of-week checks.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(
            TIME_FORMAT);
    /**
     * Recorded only when a fetch completes, as whether the day-of-week value was 7;
     * getReadFlowHistory pairs it with value 1 to detect a new week.
     */
    private boolean mIsWeekendDay;// 判断当前是否是星期天
    private boolean mIsNewUserEnabled = true;
    /**
     * Static, so the week-reset toast shows at most once until reset() clears it.
     */
    private static boolean couponReminderShown = false;
    /**
     * Cached state of the new-user read task, loaded in startReadFlow and set by markReadTaskDone.
     */
    private boolean mIsReadTaskDone = false;

    private Context mContext;
    /**
     * Uid cached by refreshUid during startReadFlow. It is compared with the current account to
     * detect a user change and is sent with each sync.
     */
    private String mUid;
    /**
     * Server timestamp from the last fetch or sync, sent back as last_update_time; "0" until
     * either has succeeded.
     */
    private String mLastUpdateTime = "0";

    public static void postUploadSuccessEvent() {
        EventBusWrapper.post(new UploadReadFlowSuccessEvent());
    }

    private ReadFlowManager() {
        mAdoptedMap = new HashMap<>();
        mContext = NovelAppContext.getAppContext();
    }

    /**
     * Creates the instance on first use. destroy() can clear it, after which the next call builds
     * a fresh instance with empty caches.
     */
    public synchronized static ReadFlowManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadFlowManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadFlowManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Fetches asynchronously, so callers see the new config only after the callback. When
     * shouldSave is true, it also asks the database helper to upload using the server's sync
     * threshold.
     */
    public void fetchReadFlowHistory(final boolean shouldSave) {
        final ReadTimeActsRequest request = new ReadTimeActsRequest();
        request.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ReadFlowConfig) result);
            }

            @Override
            public void onFail() {
                NovelLog.d(TAG, "startFetchReadFlowHistory():onFail()");
            }

            public void handleResponse(ReadFlowConfig config) {
                if (config == null) {
                    return;
                }
                NovelLog.d(TAG, "startFetchReadFlowHistory():onSuccess()");
                // The config and timestamp are stored before parsing. If a later step throws, the
                // new config is kept, but mReadTime and the adopted map may still hold old or
                // partial values.
                mReadHistory = config;
                mLastUpdateTime = config.lastUpdateTime;
                if (shouldSave) {
                    ReadFlowDbHelper.getInstance().uploadNewReadDuration(true,
                            mReadHistory.syncThreshold);
                }
                try {
                    mIsWeekendDay = ReadFlowDateUtils
                            .getDayOfWeek(mDateFormat
                                    .parse(ReadFlowDateUtils
                                            .getCurrentTimeString())) == 7;
                    mReadTime = config.maxExchangedReadTime;
                    JSONArray acts = config.acts;
                    // 标记出各档位时长是否已兑换
                    mAdoptedMap = new HashMap<>(acts.length());
                    for (int i = 0; i < acts.length(); i++) {
                        JSONObject jsonObject = acts.getJSONObject(i);
                        int readtime = jsonObject.getInt(KEY_READTIME);
                        int adopted = jsonObject.getInt(KEY_ADOPTED);
                        mAdoptedMap.put(readtime, adopted);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        request.execute();
    }

    /**
     * Returns null until startReadFlow has cached a uid. On a user or week change, it clears the
     * cache and starts an asynchronous refetch, so that call itself returns null.
     */
    public ReadFlowConfig getReadFlowHistory() {
        IBoxAccount account = LoginUtils.getAccount(mContext);
        // 还找不到账户的话,直接返回null
        if (account == null || mUid == null) {
            return null;
        }
        boolean changeToNewDay = false;
        try {
            boolean mToStartOfDay = ReadFlowDateUtils.getDayOfWeek(
                    mDateFormat.parse(ReadFlowDateUtils
                            .getCurrentTimeString())) == 1;
            // A new week is detected when the last fetch happened on day value 7 and today is day
            // value 1.
            changeToNewDay = mIsWeekendDay && mToStartOfDay;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        String uid = account != null ? account.getUid() : null;
        // mUid is not updated here, so a changed user keeps triggering refetches until
        // startReadFlow refreshes it.
        boolean changeUser = !TextUtils.equals(mUid, uid);
        // 用户变化或进入新的一周时,刷新缓存的数据
        if (changeUser || changeToNewDay) {
            mReadHistory = null;
            fetchReadFlowHistory(false); // 不需要存
            if (changeToNewDay && !couponReminderShown) {
                // 重置优惠券提示
                UniversalToast.makeText(mContext, R.string.coupon_reset_reminder).showToast();
                couponReminderShown = true;
            }
        }
        if (mReadHistory != null) {
            try {
                int maxReadTime = mReadHistory.maxExchangedReadTime;
                // 服务器返回的maxReadTime不一定是最新的,取其与本地缓存中的较大值
                int targetMax = mReadTime > maxReadTime ? mReadTime : maxReadTime;
                mReadHistory.maxExchangedReadTime = targetMax;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mReadHistory;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    // 提供给阅读流接口同步h5兑换数据的方法
    public void updateReadTimeFromH5(int readTime, String uid) {
        // Only applies to the cached user. It marks the tier as adopted and raises mReadTime,
        // never lowers it.
        if (TextUtils.equals(uid, mUid)) {
            NovelLog.d(TAG, "update exchanged read time by h5:" + readTime);
            if (mAdoptedMap != null) {
                mAdoptedMap.put(readTime, 1);
                NovelLog.d(TAG,
                        ""
                                + Arrays.toString(mAdoptedMap.entrySet().toArray()));
            }
            if (readTime > mReadTime) {
                mReadTime = readTime;
            }
        }
    }

    /**
     * False for a missing or empty map. Otherwise it is true only when no tier has value 0.
     */
    public boolean isAllAdopted() {
        boolean res = true;
        if (mAdoptedMap == null || mAdoptedMap.size() == 0) {
            res = false;
        }
        if (res) {
            for (Map.Entry<Integer, Integer> entry : mAdoptedMap.entrySet()) {
                if (entry.getValue() == 0) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * True only when the stored value is exactly 1; unknown tiers count as not adopted.
     */
    public boolean isAdopted(int readTime) {
        boolean res = false;
        // 避免空信息
        if (mAdoptedMap != null) {
            Integer adopted = mAdoptedMap.get(readTime);
            if (adopted != null && adopted == 1) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Returns null without an account. The cached result is dropped when the account's uid differs
     * from the uid cached at start.
     */
    public ReadTimeSyncResult getReadTimeSyncResult() {
        IBoxAccount account = LoginUtils.getAccount(mContext);
        if (account == null) {
            return null;
        }
        if (!TextUtils.equals(mUid, account.getUid())) {
            mSyncResult = null;
        }
        return mSyncResult;
    }

    public boolean isFlowing() {
        return mIsFlowing;
    }

    public long getGid() {
        return mGid;
    }

    private void refreshUid() {
        IBoxAccount account = LoginUtils.getAccount(mContext);
        if (account != null) {
            mUid = account.getUid(); // 刷新缓存的uid
        }
    }

    /**
     * Accepts a session only if the reader exists, the user is logged in, the type is not "4" or
     * "5", and no session is already flowing. Accepted sessions refresh the uid, load the new-user
     * task state, and fetch the tier config if it is missing.
     */
    public synchronized void startReadFlow(long gid, boolean isSpeaking,
            String type) {
        if (!ReaderManagerCallbackImpl.isReaderCreated()) {
            return;
        }
        mGid = gid;
        NovelLog.d(TAG, "enter startReadFlow" + "gid: " + gid + ";isSpeaking:"
                + isSpeaking + ";type =" + type);
        // Cleared before any check, so even a refused start discards page-turn time left from
        // earlier.
        mPendingFlowTime = 0;
        if (!LoginUtils.isLoggedIn(mContext)) {
            NovelLog.d(TAG, "startReadFlow" + "not login, start read flow fail");
            mValid = false;
            return;
        }
        // Types "5" and "4" mark the session invalid and leave mIsFlowing unchanged.
        if (!TextUtils.equals(type, "5") && !TextUtils.equals(type, "4")) {
            if (!ReaderManagerCallbackImpl.isReaderCreated()) {
                NovelLog.d(TAG, "startReadFlow" + "reader closed , start read flow fail");
                return;
            }
            // A repeated start keeps the running session's start time and speaking flag.
            if (mIsFlowing) {
                NovelLog.d(TAG, "startReadFlow" + "still flowing , don't start again");
                return;
            }
            refreshUid();
            mIsNewUserEnabled = BookSyncState.isNewUser();
            if (mIsNewUserEnabled && !TextUtils.isEmpty(mUid)) {
                // 阅读任务状态不存在时,初始化为未完成
                JSONObject taskJson = BookSyncState
                        .getTaskJson("pref_new_user", "read");
                try {
                    if (taskJson == null) {
                        taskJson = new JSONObject();
                        taskJson.put(PREF_KEY_TASK_DONE, false);
                        taskJson.put(PREF_KEY_TASK_SYNC, false);
                        BookSyncState.saveTaskJson("pref_new_user", "read",
                                taskJson, mIsNewUserEnabled);
                    }
                    mIsReadTaskDone = taskJson.optBoolean(PREF_KEY_TASK_DONE,
                            false);
                } catch (Exception e) {
                    Log.e(TAG, "get read task status error:" + e.getMessage());
                }
            }
            mStartTime = System.currentTimeMillis();
            // Marks the session valid, which addReadFlow and endReadFlow require before counting
            // any time.
            mValid = true;
            mIsFlowing = true;
            mIsSpeaking = isSpeaking;
            NovelLog.d(TAG, "startReadFlow" + "start flow successfully!：gid: "
                    + mGid + ";uid:" + mUid);
            // Tier checks in isNextReadTimeReached return false while the config is null, so it is
            // fetched here if missing.
            if (mReadHistory == null) {
                fetchReadFlowHistory(false);
            }
        } else {
            NovelLog.d(TAG, "startReadFlow" + "not correct type , start read flow fail");
            mValid = false;
        }
    }

    /**
     * The lock covers posting the task; the body runs later on an executor thread and takes the
     * lock again around the pending-time update, as endReadFlow does.
     */
    public synchronized void addReadFlow(final long gid, final long time) {
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (gid != 0) { // 先拿传进来的gid,再不济拿成员变量的
                    mGid = gid;
                }
                NovelLog.d(TAG, "enter addReadFlow" + "add time by turning page："
                        + time);
                // Time counts only inside an accepted session; mIsFlowing and mValid are read here
                // without the lock.
                if (mIsFlowing && mValid) {
                    if (mIsSpeaking) {
                        NovelLog.d(TAG, "addReadFlow" + "speaking, add time fail,"
                                + "newly added readFlow sum in memory："
                                + mPendingFlowTime);
                        return;
                    }
                    synchronized (ReadFlowManager.this) {
                        // The capped value goes to both counters. A report of 12 adds 12, and a
                        // report of 45 adds 30.
                        mPendingFlowTime += (time < MAX_PAGE_TURN_TIME) ? time
                                : MAX_PAGE_TURN_TIME;
                        NovelLog.e(TAG, "addFlow" + "内存中的时长：" + mPendingFlowTime);
                        mUploadableFlow.addAndGet((time < MAX_PAGE_TURN_TIME) ? time
                                : MAX_PAGE_TURN_TIME);
                        NovelLog.e(TAG,
                                "addReadFlow" + "新增时长："
                                        + ((time < MAX_PAGE_TURN_TIME) ? time
                                                : MAX_PAGE_TURN_TIME));

                        // Runs under the lock, so writing and clearing the pending time cannot
                        // interleave with endReadFlow.
                        uploadIfReachNextSlot();
                    }
                    // 新用户任务检测
                    if (!TextUtils.isEmpty(mUid) && getUploadableFlow() > 60// 超过60秒即完成
                            && !mIsReadTaskDone) {
                        markReadTaskDone();
                    }
                    // Receives the running uploadable total, whether or not a tier was crossed.
                    NovelNewActUtils.getInstance().handleReaderBottom(
                            getUploadableFlow());
                    NovelLog.d(TAG, "addReadFlow" + "valid read flow:"
                            + Math.min(time, MAX_PAGE_TURN_TIME)
                            + "newly added readflow sum in memory："
                            + mPendingFlowTime);
                }
            }
        }, "addReadFlow");
    }

    /**
     * A time of zero or less ends a page-turn session and writes the pending total. A positive
     * time is written instead of the pending total, after capping. A speaking session ignores -1
     * and keeps flowing.
     */
    public synchronized void endReadFlow(long time, boolean needUpload) {

        NovelLog.d(TAG, "enter endReadFlow" + "end flow：" + time + "need upload："
                + needUpload);
        // Snapshot of the pending total, used when the end passes no positive time.
        long tobeDeductedTime = mPendingFlowTime;
        if (!mIsFlowing) {
            NovelLog.d(TAG, "endReadFlow" + "not flowing ,return！");
            return;
        }
        if (mIsSpeaking && time == -1) {
            NovelLog.d(TAG, "endReadFlow"
                    + "speaking!，only finish it by stop speaking，return！");
            return;
        }
        // The session ends here, so the login and validity returns below still leave it stopped.
        this.mIsFlowing = false;
        if (!LoginUtils.isLoggedIn(mContext)) {
            NovelLog.d(TAG, "endReadFlow" + "not login, return！");
            return;
        }
        if (!mValid) {
            NovelLog.d(TAG, "endReadFlow"
                    + "marked invalid in start flow，return！");
            return;
        }

        // time > MAX_SPEAKING_SLOT只针对读屏
        if (time > MAX_SPEAKING_SLOT) {
            time = MAX_SPEAKING_SLOT;
            mIsSpeaking = false;
            NovelLog.d(TAG, "endReadFlow" + "end speaking flow,newly added timeSlot："
                    + time);
        }
        // Only positive time is added. 2000 adds 1800, and -1 adds nothing but still writes a
        // pending 25 below.
        mUploadableFlow.addAndGet(time > 0 ? time : 0);
        if (time <= 0) {
            NovelLog.d(TAG,
                    "endReadFlow" + "finish turning page,newly added timeslot:"
                            + tobeDeductedTime);
        } else {
            // The pending page-turn total is not written in this case, and it is still cleared
            // together with this write.
            tobeDeductedTime = time;
        }
        if (tobeDeductedTime > 0) {
            NovelLog.e(TAG, "endFlow" + "新增时长写入数据库：" + tobeDeductedTime);
            ReadFlowDbHelper.getInstance().updateReadDurationInDb(
                    tobeDeductedTime, mGid);
            mPendingFlowTime = 0;
        }
        if (needUpload && mReadHistory != null) {
            int threshold = mReadHistory.syncThreshold;
        }
        // Checks tiers again after the ending time has been added.
        uploadIfReachNextSlot();
        NovelNewActUtils.getInstance().handleReaderBottom(getUploadableFlow());
    }

    /**
     * Called with the instance lock held. When a tier is passed, it flushes pending time to the
     * database, arms the coupon reminder on day value 7 from hour 12, and asks the database helper
     * to upload new duration.
     */
    private void uploadIfReachNextSlot() {
        if (isNextReadTimeReached()) {
            if (mPendingFlowTime > 0) {
                NovelLog.e(TAG, "uploadIfReachNext" + "新增时长写入数据库：" + mPendingFlowTime);
                ReadFlowDbHelper.getInstance().updateReadDurationInDb(
                        mPendingFlowTime, mGid);
                mPendingFlowTime = 0;
            }
            // 此处说明阅读量已经累加到足够的量了
            // 判断当前时间是否处于周日，且是否已经到达12点，达到则在上传成功后提示优惠券生效
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
            try {
                Date currentDateTime = sdf.parse(ReadFlowDateUtils
                        .getCurrentTimeString());
                int currentDay = ReadFlowDateUtils
                        .getDayOfWeek(currentDateTime);
                int currentHour = currentDateTime.getHours();
                if ((currentDay == 7) && (currentHour >= 12)) {
                    showCouponReminder = true;
                }
            } catch (Exception e) {
                NovelLog.e(TAG, "parse error" + e.getMessage());
            }
            ReadFlowDbHelper.getInstance().uploadNewReadDuration(false, 0);
        }
    }

    public long getUploadableFlow() {
        return mUploadableFlow.get();
    }

    /**
     * Base is the server's weekly time, or the sync result's value when that is non-zero and
     * larger. With base 3500, counter 250 and tiers 1800, 3600 and 7200, the total is 3750. The
     * 7200 tier needs 7320, but 3600 needs only 3720, so this returns true. A missing config or a
     * parse error returns false.
     */
    private boolean isNextReadTimeReached() {
        try {
            if (mReadHistory != null) {
                int weekReadHistory = mReadHistory.weekReadTime;
                if (mSyncResult != null && mSyncResult.weekReadTime != 0
                        && mSyncResult.weekReadTime > weekReadHistory) { // 如果存在且不为0且比旧的大,才替换
                    weekReadHistory = mSyncResult.weekReadTime;
                }
                long currentWeekReadTime = weekReadHistory + getUploadableFlow();
                JSONArray acts = mReadHistory.acts;
                NovelLog.d(TAG, "weekReadHistory: " + weekReadHistory
                        + ";currentWeekReadTime:" + currentWeekReadTime);
                for (int i = acts.length() - 1; i >= 0; i--) {
                    long readtime = acts.getJSONObject(i).getLong(KEY_READTIME);
                    NovelLog.d(TAG, "readtime:" + readtime);
                    if ((weekReadHistory < readtime)
                            && ((currentWeekReadTime >= readtime + NEXT_SLOT_TOLERANCE))) {
                        // 已经达到下个挡位，可以上报
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Skips the call if the last attempt started under 5 s ago or a sync is in flight, then sends
     * the sum for the cached uid.
     */
    public synchronized void uploadReadFlow(long sum) {
        // 5秒以内不重复上传
        if (System.currentTimeMillis() - mLastUploadTime < MAX_RETRY_INTERVAL_MS) {
            NovelLog.d(TAG, "upload fail, don't retry in 5s!!");
            return;
        }
        if (isUploading) {
            NovelLog.d(TAG, "upload fail, don't retry while uploading!!");
            return;
        }
        NovelLog.d("NovelNewActUtils", "--> upload sum = " + sum);
        isUploading = true;
        // Stamped when the attempt starts, so a failure also blocks retries for 5 s.
        mLastUploadTime = System.currentTimeMillis();
        final ReadTimeSyncRequest request = new ReadTimeSyncRequest(sum, mUid);
        request.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ReadTimeSyncResult) result);
            }

            @Override
            public void onFail() {
                isUploading = false;
                NovelLog.d(TAG, "startUploadReadFlow():onFail()");
            }

            public void handleResponse(ReadTimeSyncResult result) {
                // Anything but status "1", including a result that failed to decode, counts as
                // failure and only releases the upload guard.
                if (result == null || !TextUtils.equals(result.mStatus, VALUE_ONE)) {
                    isUploading = false;
                    return;
                }

                NovelLog.d(TAG, "startUploadReadFlow():onSuccess()");

                mSyncResult = result;
                mLastUpdateTime = result.lastUpdateTime;

                // The counter restarts from zero. Later tier checks then measure from the
                // weekReadTime just stored in mSyncResult.
                resetFlowSum(); // 上传成功后将表记的阅读时长清零

                NovelLog.d(TAG, "uploadNewReadDuration" + "upload successfully,ready to update"
                        + "new_duration and history_duration in db" + sum);
                // 上传成功后更新数据库中的时长
                ReadFlowDbHelper.getInstance()
                        .updateReadDurationInDbWhenUploadSucceed();

                // 发送上传成功事件
                postUploadSuccessEvent();
                onUploadSuccess();

                // Shown once per armed flag. NEW_TASK is required because mContext is the
                // application context, not an activity.
                if (showCouponReminder) {
                    showCouponReminder = false;
                    Intent intent = new Intent(mContext,
                            NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "coupon_reminder");
                    if (mReadHistory != null && mReadHistory.mCommand != null) {
                        intent.putExtra("extra", mReadHistory.mCommand.toString());
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        request.execute();
    }

    public void resetFlowSum() {
        mUploadableFlow.set(0);
    }

    /**
     * Releases the upload guard and requests free-book data for the default nid and the reward for
     * the current task id.
     */
    public void onUploadSuccess() {
        isUploading = false;
        NovelLog.d(TAG, "upload readflow suc, request bookfree & taskrewardget ");
        NovelShelfDataManager.getInstance().requestBookFree(NovelAppContext.getAppContext(),
                NovelUtility.getDefaultNid(), false);
        // 请求领取奖励
        new TaskRewardRequest("afterComplete", NovelNewActUtils.getInstance()
                .getTaskId()).execute();
    }

    /**
     * Persists done=true and sync=false, then starts the task sync. Without a uid, nothing is
     * saved and the flag stays false, so a later addReadFlow tries again.
     */
    public void markReadTaskDone() {
        mIsNewUserEnabled = BookSyncState.isNewUser();
        if (mIsNewUserEnabled && !mIsReadTaskDone) { // 标记此任务done
            try {
                JSONObject taskJson = BookSyncState.getTaskJson(
                        "pref_new_user", "read");
                if (taskJson == null) {
                    taskJson = new JSONObject();
                }
                if (!TextUtils.isEmpty(mUid)) {
                    taskJson.put(PREF_KEY_TASK_DONE, true);
                    taskJson.put(PREF_KEY_TASK_SYNC, false);
                    BookSyncState.saveTaskJson("pref_new_user", "read",
                            taskJson, mIsNewUserEnabled);
                    mIsReadTaskDone = true;
                    // 进入完成状态后才触发同步
                    NovelNewUserManager.getInstance().syncTask("read");
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Does nothing while a session is flowing. Otherwise it drops the config, clears the singleton
     * and destroys the database helper.
     */
    public void destroy() {

        if (!isFlowing()) {
            mReadHistory = null;
            if (sInstance != null) {
                sInstance = null;
            }
            ReadFlowDbHelper.getInstance().destroy();
            NovelLog.d(TAG, "ReadFlowManager destroy()");
        }
    }
    
    /**
     * Clears server caches, the toast flag and the counter, but keeps the instance, session state
     * and pending time.
     */
    public void reset() {
        mReadHistory = null;
        mSyncResult = null;
        couponReminderShown = false;
        resetFlowSum();
    }
}
