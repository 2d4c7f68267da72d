/*
 * Turns the "act2018" part of a server response into state for the reader's bottom widget and
 * drives ReaderBottomViewManager from it. refreshActData clears the per-response fields and parses
 * the widget's icons, colors, jump url, day and week read times, unclaimed count and task list. It
 * passes the icon data to the manager and calls handleReaderBottom with the read time recorded
 * locally but not yet uploaded. On the UI thread, handleReaderBottom uses calCountDownTime to find
 * the next unmet task and any task just reached. It then shows an unclaimed-reward text, a
 * countdown text, or the default bottom. When the reader exists but the act is off or its data is
 * missing, the default bottom (type 0) is shown.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.data.EntryIcon;
import com.baidu.searchbox.story.data.TaskInfo;
import com.baidu.searchbox.story.readflow.ReadFlowDbHelper;
import com.baidu.searchbox.story.readflow.ReadFlowManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NovelNewActUtils {
    public static final String TAG = "NovelNewActUtils";
    private static final String PARAM_TYPE = "type";
    private static final String UPLOAD_EVENT_TAG = "upload_readflow_event";
    private static final String TASK_ID_KEY = "taskId";
    /**
     * A task whose status equals this is recorded as mReachedTask during calCountDownTime.
     */
    private static final int STATUS_REACHED = 2;
    private static final String NEED_READ_TIME_KEY = "needReadTime";
    private static final String COLOR_KEY = "color";
    private static final String COLOR_NIGHT_KEY = "colorNight";
    private static final String ACT_2018_KEY = "act2018";
    private static final String ACT_STATUS_KEY = "actStatus";
    private static final String URL_KEY = "url";
    private static final String BONUS_ICON_KEY = "bonusIcon";
    private static final String BONUS_ICON_GRAY_KEY = "bonusIconGray";
    private static final String READER_WIDGET_KEY = "readerWidget";
    private static final String DAY_READ_TIME_KEY = "dayReadTime";
    private static final String WEEK_READ_TIME_KEY = "weekReadTime";
    private static final String TASK_UNGET_COUNT_KEY = "taskUngetCount";
    private static final String TASKS_KEY = "tasks";
    private static final String STATUS_KEY = "status";
    private static final String TASK_TIME_KEY = "taskTime";
    private static final String DAY_TYPE = "day";
    private static final String WEEK_TYPE = "week";

    private static NovelNewActUtils sInstance;

    private JSONObject mResponse;
    private boolean mIsActOnline;
    private List<TaskInfo> mTasks = new ArrayList<>();
    private String mBonusIcon;
    private String mBonusIconGray;
    private String mJumpUrl;
    private long mDayReadTime;
    private long mWeekReadTime;
    private int mTaskUngetCount;
    /**
     * When true, handleReaderBottom leaves the bottom view as it is if there is no text to show,
     * instead of switching to the default.
     */
    private boolean mIsReaderMode;
    /**
     * Set by calCountDownTime to the first task not yet met; its type picks the day or week
     * countdown text.
     */
    private TaskInfo mCountDownTask;
    /**
     * The task whose id is handed to the bottom view; getTaskId returns "" while it is null.
     */
    private TaskInfo mReachedTask;
    private String mColor;
    private String mColorNight;
    /**
     * Unclaimed count at the previous handleReaderBottom run; a rise above it turns on the red
     * dot.
     */
    private int mLastTaskUngetCount = 0;

    /**
     * Created on the first call; the class lock keeps two threads that both see null from each
     * building an instance.
     */
    public static NovelNewActUtils getInstance() {
        if (sInstance == null) {
            synchronized (NovelNewActUtils.class) {
                if (sInstance == null) {
                    sInstance = new NovelNewActUtils();
                }
            }
        }
        return sInstance;
    }

    public synchronized void refreshActData(JSONObject response
            , boolean isReaderMode) {
        // resetData leaves mCountDownTask, the colors and mLastTaskUngetCount
        // untouched, so these survive across responses.
        resetData();
        mIsReaderMode = isReaderMode;

        // Without a created reader, only the fresh reset remains and no bottom view is touched.
        if (!ReaderManagerCallbackImpl.isReaderCreated()) {
            return;
        }

        if (response == null) {
            showDefaultBottom();
            return;
        }
        mResponse = response;
        JSONObject actObject = mResponse.optJSONObject(ACT_2018_KEY);
        if (actObject == null) {
            mIsActOnline = false;
            showDefaultBottom();
            return;
        }
        NovelLog.d(TAG, "bookfree, response =  " + actObject.toString());
        // Only actStatus 1 counts as online; a missing key reads as 0.
        mIsActOnline = actObject.optInt(ACT_STATUS_KEY) == 1;
        NovelLog.d(TAG, "bookfree, is2018actOnline =  " + mIsActOnline);
        if (mIsActOnline) {
            JSONObject widgetResponse = actObject.optJSONObject(READER_WIDGET_KEY);
            NovelLog.d(TAG, "bookfree-act2108-rewardwidget, response =  " + widgetResponse);
            if (widgetResponse == null) {
                showDefaultBottom();
                return;
            }
            mBonusIcon = widgetResponse.optString(BONUS_ICON_KEY);
            mBonusIconGray = widgetResponse.optString(BONUS_ICON_GRAY_KEY);
            mColor = widgetResponse.optString(COLOR_KEY);
            mColorNight = widgetResponse.optString(COLOR_NIGHT_KEY);
            mJumpUrl = widgetResponse.optString(URL_KEY);
            UrlProcessor urlProcessor = UrlProcessor.getInstance(NovelAppContext.getAppContext());
            // The jump url is passed through UrlProcessor before being stored for the icon.
            mJumpUrl = urlProcessor.processUrl(mJumpUrl);
            // handleReaderBottom divides the remaining difference by 60 for minutes and again for
            // hours, so these times share that unit with totalNewReadSum.
            mDayReadTime = widgetResponse.optLong(DAY_READ_TIME_KEY);
            mWeekReadTime = widgetResponse.optLong(WEEK_READ_TIME_KEY);
            mTaskUngetCount = widgetResponse.optInt(TASK_UNGET_COUNT_KEY);
            JSONArray taskArray = widgetResponse.optJSONArray(TASKS_KEY);
            // With nothing unclaimed and no tasks there is nothing to show; a non-zero unclaimed
            // count continues even with an empty list.
            if (mTaskUngetCount == 0 && (taskArray == null || taskArray.length() == 0)) {
                showDefaultBottom();
                return;
            }
            // Entries that are not objects are skipped, and missing fields default to "" or 0. The
            // list keeps the response order, which calCountDownTime walks and stops at the first
            // unmet task.
            for (int i = 0 ; taskArray != null && i < taskArray.length(); i++) {
                JSONObject item = taskArray.optJSONObject(i);
                if (item != null) {
                    String type = item.optString(PARAM_TYPE);
                    int status = item.optInt(STATUS_KEY);
                    long needReadTime = item.optLong(NEED_READ_TIME_KEY);
                    String taskId = item.optString(TASK_ID_KEY);
                    TaskInfo taskInfo = new TaskInfo();
                    taskInfo.taskId = taskId;
                    taskInfo.status = status;
                    taskInfo.type = type;
                    taskInfo.needReadTime = needReadTime;
                    mTasks.add(taskInfo);
                }
            }
            EntryIcon entryIcon = new EntryIcon();
            entryIcon.icon = mBonusIcon;
            entryIcon.iconGray = mBonusIconGray;
            entryIcon.textColor = mColor;
            entryIcon.textColorNight = mColorNight;
            entryIcon.jumpUrl = mJumpUrl;
            ReaderBottomViewManager.getInstance().setReaderBottomAnimData(entryIcon);
            // The locally recorded, not yet uploaded read time is added by calCountDownTime to
            // both the day and the week history.
            handleReaderBottom(ReadFlowDbHelper.getInstance().getUploadableFlow());
            // Posted after handleReaderBottom, so calCountDownTime has found this response's
            // reached task on the UI thread before its id is set.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReaderBottomViewManager.getInstance().setTaskId(getTaskId());
                }
            });

        } else {
            showDefaultBottom();
        }
    }

    public String getTaskId() {
        return mReachedTask == null ? "" : mReachedTask.taskId;
    }

    public void showDefaultBottom() {
        ReaderBottomViewManager.getInstance().show(0, false, "");
    }

    /**
     * Clearing mReachedTask makes getTaskId return "" until a later calculation finds a reached
     * task.
     */
    private void resetData() {
        mResponse = null;
        mIsActOnline = false;
        mTasks.clear();
        mBonusIcon = null;
        mBonusIconGray = null;
        mJumpUrl = null;
        mDayReadTime = 0;
        mWeekReadTime = 0;
        mTaskUngetCount = 0;
        mReachedTask = null;
    }

    /**
     * The fields are read inside the posted Runnable, so they hold whatever was stored when it
     * runs, not when this was called; synchronized only covers posting it.
     */
    public synchronized void handleReaderBottom(final long totalNewReadSum) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unclaimed rewards take priority over the countdown text.
                boolean hasUngetUber = mTaskUngetCount != 0;
                // Runs even when the unclaimed text wins, so detecting a reached task and
                // uploading the read time still happen.
                long countDownTime = calCountDownTime(totalNewReadSum, mWeekReadTime, mDayReadTime);
                NovelLog.d(TAG, "handReaderBottom, taskUngetCount =  " + mTaskUngetCount
                        + "totalNewReadSum" + totalNewReadSum + ", countDownTime = " + countDownTime);
                String tipText = "";
                if (hasUngetUber) {
                    tipText = String.format(NovelAppContext.getAppContext().getResources().
                            getString(R.string.novel_new_act_adopt_bonus), mTaskUngetCount);
                } else if (countDownTime != -1) {
                    // countDownTime and mCountDownTask are set in the same branch of
                    // calCountDownTime, so a value other than -1 means the task is set here.
                    boolean isDayTaskType = TextUtils.equals(mCountDownTask.type, DAY_TYPE);
                    // Example: 3000 gives min 50 and hour 0, so the minute text shows 50; 7300
                    // gives min 121 and hour 2, so the hour text shows 2. Hours are truncated, not
                    // rounded.
                    long min = countDownTime / 60;
                    long hour = min / 60;
                    if (hour == 0) {
                        int resId = isDayTaskType ? R.string.novel_new_act_countdown_day : R.string.novel_new_act_countdown_week;
                        //保证最少1分钟
                        min = min == 0 ? 1 : min;
                        tipText = String.format(NovelAppContext.getAppContext().getResources().
                                getString(resId), min);
                    } else {
                        int resId = isDayTaskType ? R.string.novel_new_act_countdown_day_hour : R.string.novel_new_act_countdown_week_hour;
                        tipText = String.format(NovelAppContext.getAppContext().getResources().
                                getString(resId), hour);
                    }
                } else {
                    // No unclaimed reward and no pending task; outside reader mode the bottom
                    // falls back to type 0.
                    if (!mIsReaderMode) {
                        ReaderBottomViewManager.getInstance().setBottomType(0);
                    }
                }
                ReaderBottomViewManager instance = ReaderBottomViewManager.getInstance();
                // The red dot shows only when the count grew since the last run: 1 then 2 shows
                // it, 2 then 2 does not.
                boolean redDotTip = mLastTaskUngetCount < mTaskUngetCount;
                NovelLog.d(TAG, "handleReaderBottom, mLastTaskUngetCount =  " + mLastTaskUngetCount + "mTaskUngetCount" + mTaskUngetCount);
                if (!TextUtils.isEmpty(tipText)) {
                    instance.setBottomText(tipText);
                    // Type 2 carries the unclaimed-reward text and type 1 the countdown.
                    instance.show(hasUngetUber ? 2 : 1,
                            redDotTip, "");
                } else if (!mIsReaderMode) {
                    instance.show(0, false, "");
                }
                // Stored after every run, including runs that show nothing, so the next comparison
                // is against this call.
                mLastTaskUngetCount = mTaskUngetCount;
            }
        });

    }

    /**
     * Walks mTasks in order. For each task, the day or week total is that history plus
     * totalNewReadSum. Returns the time left to the first task whose threshold is above its total,
     * or -1 when there is none or an exception occurs. Example: day history 600, new 300, day
     * tasks 500, 800, 1200. The 500 task is not crossed, since it is below 600. The 800 task lies
     * in (600, 900), so it becomes mReachedTask. The 1200 task is above 900, so it returns 300
     * with that task as mCountDownTask.
     */
    private long calCountDownTime(long totalNewReadSum, long weekReadHistory, long dayReadHistory) {
        NovelLog.d(TAG, "calCountDownTime totalNewReadSum = " + totalNewReadSum + ", dayReadHistory = " + dayReadHistory
                + ", weekReadHistory =" + weekReadHistory);
        long currentDayReadTime = dayReadHistory + totalNewReadSum;
        long currentWeekReadTime = weekReadHistory + totalNewReadSum;
        try {
            boolean hasTaskRecall = false;
            long countDownTime = -1;
            for (int i = 0; i < mTasks.size(); i++) {
                TaskInfo task = mTasks.get(i);
                if (task == null) {
                    continue;
                }
                // A later task crossed in the same walk overwrites this.
                if (task.status == STATUS_REACHED) {
                    mReachedTask = task;
                }
                long needReadTime = task.needReadTime;
                if (TextUtils.equals(task.type, DAY_TYPE)) {
                    // The bounds are strict: a threshold equal to the history or to the new total
                    // is neither crossed nor pending.
                    if (dayReadHistory < needReadTime && needReadTime < currentDayReadTime) {
                        mReachedTask = task;
                        hasTaskRecall = true;
                    }
                    if (needReadTime > currentDayReadTime) {
                        countDownTime = needReadTime - currentDayReadTime;
                        mCountDownTask = task;
                        // Tasks after the first unmet one are not examined, so their reached
                        // status is not recorded.
                        break;
                    }

                } else if (TextUtils.equals(task.type, WEEK_TYPE)) {
                    if (weekReadHistory <needReadTime && needReadTime < currentWeekReadTime) {
                        mReachedTask = task;
                        hasTaskRecall = true;
                    }
                    if (needReadTime > currentWeekReadTime) {
                        countDownTime = needReadTime - currentWeekReadTime;
                        mCountDownTask = task;
                        break;
                    }
                }
            }
            // Records and uploads the read duration once per walk, however many tasks were
            // crossed.
            if (hasTaskRecall) {
                NovelLog.d(TAG, "task reached, upload readflow, currentDayReadTime = " + currentDayReadTime + "week: " +currentWeekReadTime
                            );
                ReadFlowManager.getInstance().updateReadDurationInDb(totalNewReadSum, NovelUtility.getCurrentNovelGid());
                ReadFlowManager.getInstance().uploadNewReadDuration(false, 0);
            }
            return countDownTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception, mReachedTask and mCountDownTask keep whatever was set before the
        // failure.
        return -1;
    }

    /**
     * The next getInstance builds a fresh instance with mLastTaskUngetCount back at 0, and the
     * bottom view manager is released too.
     */
    public static void release() {
        sInstance = null;
        ReaderBottomViewManager.release();
    }
}
