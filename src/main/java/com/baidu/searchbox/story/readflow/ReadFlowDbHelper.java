/*
 * Keeps per-book, per-account reading durations inside the autoBuy JSON string of each stored
 * NovelRecord and reports their sum upstream. Each array entry carries account, new_duration (time
 * not yet uploaded), history_duration and write_to_db_time. updateReadDurationInDb adds reading
 * time to the current account's entry, first rolling a new_duration from an earlier period into
 * history. uploadNewReadDuration sums the current period's new_duration over all records and asks
 * ReadFlowManager to upload it. After a successful upload, updateReadDurationInDbWhenUploadSucceed
 * folds new_duration into history_duration; the account id is cached in mUid and refreshed through
 * loadUid.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.util.concurrent.task.Task;
import com.baidu.android.util.concurrent.task.TaskManager;
import com.baidu.android.util.concurrent.task.TaskOperation;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelRuntime;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.story.data.NovelRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadFlowDbHelper {

    private static final String HISTORY_DURATION_KEY = "history_duration";
    private static final String NEW_DURATION_KEY = "new_duration";
    private static final String WRITE_TO_DB_TIME_KEY = "write_to_db_time";
    private static final String ACCOUNT_KEY = "account";
    private static final String TIME_FORMAT = "yyyy-MM-dd-HH-mm-ss";
    private static final String TAG = "ReadFlowDBHelper";
    private Context mContext;
    private static ReadFlowDbHelper sInstance;
    /**
     * Cached account id; null until loadUid finds an account, and kept as is when a later lookup
     * finds none.
     */
    private String mUid;


    private ReadFlowDbHelper() {
        mContext = NovelRuntime.getAppContext();
    }

    /**
     * The whole method is synchronized on the class, so at most one instance exists until destroy
     * clears it.
     */
    public static ReadFlowDbHelper getInstance() {
        synchronized (ReadFlowDbHelper.class) {
            if (sInstance == null) {
                synchronized (ReadFlowDbHelper.class) {
                    if (sInstance == null) {
                        sInstance = new ReadFlowDbHelper();
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Negative ids are ignored. A book not yet stored gets a fresh record holding only the gid,
     * which is then passed to updateRecord.
     */
    public void updateReadDurationInDb(final long intervalLong, long bookId) {
        NovelLog.d(TAG, "enter updateReadDurationInDb:" +
                "ready to update new_duration and history_duration in db" + intervalLong);
        if (bookId < 0) {
            return;
        }
        // Refreshes mUid on every call so the time goes to whoever is signed in now.
        loadUid();
        NovelRecord currentBookInfo = NovelSqlOperator.getInstance().getRecordByGid(bookId);
        if (null == currentBookInfo) {
            NovelLog.d(TAG, "updateReadDurationInDb:book not in db!!!:gid=" + bookId);
            currentBookInfo = new NovelRecord();
            currentBookInfo.setGid(bookId);
        }
        String autoBuyInfo = currentBookInfo.getAutoBuy();
        JSONArray autoBuyJsonArray;
        try {
            autoBuyJsonArray = new JSONArray();
            JSONArray autobuyJs;
            long newDuration;
            long historyDuration;
            boolean bHasSameUid;
            if (!TextUtils.isEmpty(autoBuyInfo)) {
                autobuyJs = new JSONArray(autoBuyInfo);
                bHasSameUid = false;
                for (int i = 0; i < autobuyJs.length(); i++) {
                    JSONObject autobuyJo = autobuyJs.getJSONObject(i);
                    String uid = autobuyJo.optString(ACCOUNT_KEY, null);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
                    if (TextUtils.equals(mUid, uid)) {
                        bHasSameUid = true;
                        NovelLog.d(TAG, "updateReadDurationInDb:user in db !uid:uid=" + mUid);
                        if (autobuyJo.has(NEW_DURATION_KEY)) {
                            newDuration = autobuyJo.getLong(NEW_DURATION_KEY);
                            if (autobuyJo.has(WRITE_TO_DB_TIME_KEY)) {
                                String timeInDb = autobuyJo.getString(WRITE_TO_DB_TIME_KEY);

                                try {
                                    // A period starts at getWeekStartTime, or at
                                    // getSpecialStartTime when the stored date's day type is 7.
                                    // Example: new_duration 120, history_duration 300 and a write
                                    // date before that start give history 420 and a pending base
                                    // of 0, so only intervalLong stays pending. A date that fails
                                    // to parse is logged and the old new_duration stays pending.
                                    Date lastDate = simpleDateFormat.parse(timeInDb);
                                    // a duration written before the current period moves into the history
                                    if ((ReadFlowDateUtils.getDayType(lastDate) != 7 &&
                                            lastDate.before(ReadFlowDateUtils.getWeekStartTime().getTime()))
                                            || (ReadFlowDateUtils.getDayType(lastDate) == 7 &&
                                            lastDate.before(ReadFlowDateUtils.getSpecialStartTime().getTime()))) {
                                        if (autobuyJo.has(HISTORY_DURATION_KEY)) {
                                            historyDuration = autobuyJo.getLong(HISTORY_DURATION_KEY) + newDuration;
                                            autobuyJo.put(HISTORY_DURATION_KEY, historyDuration);
                                        } else {
                                            autobuyJo.put(HISTORY_DURATION_KEY, newDuration);
                                        }
                                        newDuration = 0;
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "time parse error" + e.getMessage());
                                }
                            }
                        } else {
                            newDuration = 0;
                        }
                        // The current interval is always added on top of whatever remains pending
                        // after the rollover check.
                        autobuyJo.put(NEW_DURATION_KEY, newDuration + intervalLong);
                        if (!autobuyJo.has(HISTORY_DURATION_KEY)) {
                            autobuyJo.put(HISTORY_DURATION_KEY, 0);
                        }
                        autobuyJo.put(WRITE_TO_DB_TIME_KEY, ReadFlowDateUtils.getCurrentDateString());
                        // Total for this account and book after the write. With history 420,
                        // pending 0 and intervalLong 30 this is 450, which exceeds 60, so the read
                        // task is marked done; an empty mUid never marks it.
                        historyDuration = autobuyJo.getLong(HISTORY_DURATION_KEY) + newDuration + intervalLong;
                        if (!TextUtils.isEmpty(mUid) && historyDuration > 60) {
                            ReadFlowManager.getInstance().markReadTaskDone();
                        }
                    }
                    // Entries of other accounts are copied over unchanged so their durations
                    // survive the rewrite.
                    autoBuyJsonArray.put(autobuyJo);
                }
            } else {
                bHasSameUid = false;
            }
            // First time this account reads the book: a new entry starts with history 0 and the
            // interval as pending time.
            if (!bHasSameUid) {
                NovelLog.d(TAG, "updateReadDurationInDb:user not in db，newly add:uid=" + mUid);
                JSONObject autobuyJo = new JSONObject();
                autobuyJo.put(ACCOUNT_KEY, mUid);
                autobuyJo.put(HISTORY_DURATION_KEY, 0);
                autobuyJo.put(NEW_DURATION_KEY, intervalLong);
                autobuyJo.put(WRITE_TO_DB_TIME_KEY, ReadFlowDateUtils.getCurrentDateString());
                autoBuyJsonArray.put(autobuyJo);
            }
            // Reached only when parsing and editing all succeeded; otherwise the original autoBuy
            // string is written back unchanged.
            autoBuyInfo = autoBuyJsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentBookInfo.setGid(bookId);
        currentBookInfo.setAutoBuy(autoBuyInfo);
        NovelLog.d(TAG, "updateReadDurationInDb:update bookinfo in db,gid=：" + currentBookInfo.getGId()
                + "autobuy=" + currentBookInfo.getAutoBuy());
        NovelSqlOperator.getInstance().updateRecord
                (currentBookInfo, currentBookInfo.getType());
    }


    /**
     * Runs as two chained worker tasks: the first sums pending time, the second decides whether to
     * upload. The sum travels between them through the TaskOperation params as a single boxed
     * long.
     */
    public synchronized void uploadNewReadDuration(final boolean onlyWifi, final int min) {
        new TaskManager("upload_read_sum_in_db")
            .next(new Task(Task.RunningStatus.WORK_THREAD) {
                @Override
                public TaskOperation onExecute(TaskOperation param) {
                    // Online and local records are scanned together; the list returned by
                    // getOnlineRecords is extended with the local ones.
                    List<NovelRecord> databaseInfoList = NovelSqlOperator.getInstance().getOnlineRecords();
                    databaseInfoList.addAll(NovelSqlOperator.getInstance().getLocalRecords());
                    // calc the total new duration of all the records
                    long calcSum = 0L;
                    for (int i = 0; i < databaseInfoList.size(); i++) {
                        String autoBuyInfo = databaseInfoList.get(i).getAutoBuy();
                        if (TextUtils.isEmpty(autoBuyInfo)) {
                            continue;
                        }
                        JSONArray autoBuyJsonArray;
                        try {
                            autoBuyJsonArray = new JSONArray(autoBuyInfo);
                            for (int j = 0; j < autoBuyJsonArray.length(); j++) {
                                JSONObject autobuyJo = autoBuyJsonArray.getJSONObject(j);
                                String uid = autobuyJo.optString(ACCOUNT_KEY);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
                                // mUid is loaded lazily here, so a signed-in user is found even if
                                // updateReadDurationInDb never ran.
                                if (mUid == null) {
                                    loadUid();
                                }
                                if (TextUtils.equals(mUid, uid)) {
                                    NovelLog.d(TAG, "uploadNewReadDuration:user in db,uid:uid=" + mUid);
                                    if (autobuyJo.has(NEW_DURATION_KEY)) {
                                        long newDuration = autobuyJo.getLong(NEW_DURATION_KEY);
                                        // Entries with nothing pending are skipped before any date
                                        // parsing.
                                        if (newDuration <= 0) {
                                            continue;
                                        }
                                        if (autobuyJo.has(WRITE_TO_DB_TIME_KEY)) {
                                            String timeInDb = autobuyJo.getString(WRITE_TO_DB_TIME_KEY);

                                            try {
                                                Date lastDate = simpleDateFormat.parse(timeInDb);

                                                // Only time written inside the current period
                                                // counts: after the week start, or after the special
                                                // start when the stored date's day type is 7. The
                                                // else branch also counts a date after the special
                                                // start when today's day type is 7. Pending time
                                                // outside both cases stays in the database and is
                                                // not summed.
                                                if ((ReadFlowDateUtils.getDayType(lastDate) != 7 &&
                                                        lastDate.after(ReadFlowDateUtils.getWeekStartTime().getTime()))
                                                        || (ReadFlowDateUtils.getDayType(lastDate) == 7 &&
                                                        lastDate.after(ReadFlowDateUtils.getSpecialStartTime().getTime()))) {
                                                    calcSum += newDuration;
                                                } else if (
                                                        ReadFlowDateUtils.getDayType(simpleDateFormat.parse(
                                                                ReadFlowDateUtils.getCurrentDateString())) == 7
                                                                && lastDate.after(ReadFlowDateUtils.getSpecialStartTime().getTime())
                                                        ) {
                                                    calcSum += newDuration;
                                                }
                                            } catch (Exception e) {
                                                NovelLog.e(TAG, "time parse error" + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    param.setTaskParams(new Object[]{calcSum});
                    return param;
                }
            }).next(new Task(Task.RunningStatus.WORK_THREAD) {
            @Override
            public TaskOperation onExecute(TaskOperation param) {
                long totalNewReadSum;
                Object[] params = param.getTaskParams();
                try {
                    // A missing or non-long param falls back to 0, which then uploads nothing.
                    totalNewReadSum = (long) params[0];
                } catch (Exception e) {
                    NovelLog.e(TAG, "get task params error" + e.getMessage());
                    totalNewReadSum = 0L;
                }
                NovelLog.d(TAG, "after check dbtotal readSum：" + totalNewReadSum);
                // When onlyWifi is true, totals below min wait for a later call; when it is false,
                // min plays no role. Example: min 300 with a total of 120 uploads only if onlyWifi
                // is false.
                if (onlyWifi && totalNewReadSum < min) {
                    return param;
                }
                NovelLog.d(TAG, "enter uploadNewReadDurationupload readSum：" + totalNewReadSum);
                if (totalNewReadSum > 0) {
                    ReadFlowManager.getInstance().uploadReadFlow(totalNewReadSum);
                }

                return param;
            }
        })
            .execute();
    }


    /**
     * Moves the current account's pending time into history for every stored record, then saves
     * each record. Example: history 300 with pending 45 becomes history 345 with pending 0.
     * Entries of other accounts are kept, and a record with an empty autoBuy is saved with an
     * empty JSON array.
     */
    public void updateReadDurationInDbWhenUploadSucceed() {
        List<NovelRecord> databaseInfoList = NovelSqlOperator.getInstance().getOnlineRecords();
        databaseInfoList.addAll(NovelSqlOperator.getInstance().getLocalRecords());
        for (int i = 0; i < databaseInfoList.size(); i++) {
            NovelRecord currentBookInfo = databaseInfoList.get(i);
            // A null record ends the whole pass, leaving the remaining records untouched.
            if (currentBookInfo == null) {
                return;
            }
            String autoBuyInfo = currentBookInfo.getAutoBuy();
            JSONArray autoBuyJsonArray;
            try {
                autoBuyJsonArray = new JSONArray();
                long historyDuration = 0;
                long newDuration = 0;
                if (!TextUtils.isEmpty(autoBuyInfo)) {
                    JSONArray autobuyJs = new JSONArray(autoBuyInfo);
                    for (int j = 0; j < autobuyJs.length(); j++) {
                        JSONObject autobuyJo = autobuyJs.getJSONObject(j);
                        String uid = autobuyJo.optString(ACCOUNT_KEY);
                        if (mUid == null) {
                            loadUid();
                        }
                        if (TextUtils.equals(mUid + "", uid)) {
                            if (autobuyJo.has(HISTORY_DURATION_KEY)) {
                                historyDuration = autobuyJo.getLong(HISTORY_DURATION_KEY);
                            }
                            if (autobuyJo.has(NEW_DURATION_KEY)) {
                                newDuration = autobuyJo.getLong(NEW_DURATION_KEY);
                            }
                            autobuyJo.put(HISTORY_DURATION_KEY, historyDuration + newDuration);
                            autobuyJo.put(NEW_DURATION_KEY, 0);
                        }
                        autoBuyJsonArray.put(autobuyJo);
                    }
                }
                autoBuyInfo = autoBuyJsonArray.toString();
            } catch (JSONException e) {
                // On a parse error the record is saved with its original autoBuy string.
                e.printStackTrace();
            }

            currentBookInfo.setAutoBuy(autoBuyInfo);
            NovelLog.d(TAG, "updateReadDurationInDbWhenUploadSucceed:" +
                    "update bookinfo in db after upload successfully,gid=：" + currentBookInfo.getGId()
                    + "autobuy=" + currentBookInfo.getAutoBuy());
            NovelSqlOperator.getInstance().saveRecord(currentBookInfo);
        }
    }

    /**
     * Leaves mUid as it was when no account is available, so a signed-out state does not clear an
     * earlier id.
     */
    private void loadUid() {
        IBoxAccount account = LoginUtils.getAccount(mContext);
        if (account != null) {
            mUid = account.getUid();
        }
    }


    /**
     * Only drops the static reference; the next getInstance builds a new helper with an empty
     * mUid.
     */
    public void destroy() {
        if (sInstance != null) {
            sInstance = null;
        }
    }
}
