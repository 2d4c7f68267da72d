/*
 * Tracks a new user's reading, listening (tts) and gift tasks in JSON records kept by
 * BookSyncState, reports finished tasks to the server and shows the reward dialog. finishTtsTask
 * and syncPendingTasks mark or find tasks that are done but unsynced and call syncTask. That goes
 * through syncWhenOnline, which stops when logged out, to startSync2, where a TaskRequest runs.
 * Its ReclaimResult either yields a rollback toast or marks the local record done and synced, and
 * is then passed to showTaskDialog. One shared instance, built on the application context, holds
 * the last result and the account uid.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserTaskData;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import org.json.JSONObject;

/**
 * 新用户管理类
 */
public class NovelNewUserManager {
    private static final String TAG = "NovelNewUserManager";
    public static final String TYPE_READ = "read";
    public static final String TYPE_TTS = "tts";
    public static final String TYPE_GIFT = "gift";

    /**
     * Group key for all task records; the PREF_TYPE_* values pick one record inside it, and each
     * record carries a done flag and a sync flag.
     */
    public static final String PREF_NEW_USER = "pref_new_user";
    public static final String PREF_TYPE_READ = "read";
    public static final String PREF_TYPE_TTS = "tts";
    public static final String PREF_TYPE_GIFT = "gift";

    public static final String PREF_JSON_READ_TASK_DONE = "pref_json_read_task_done";
    public static final String PREF_JSON_READ_TASK_SYNC = "pref_json_read_task_sync";

    public static final String PREF_JSON_TTS_TASK_DONE = "pref_json_tts_task_done";
    public static final String PREF_JSON_TTS_TASK_SYNC = "pref_json_tts_task_sync";

    public static final String PREF_JSON_PACKAGE_DONE = "pref_json_package_done";
    public static final String PREF_JSON_PACKAGE_SYNC = "pref_json_package_sync";

    public static final String PREF_JSON_KEY_UID = "pref_json_key_uid";

    /**
     * An adoptedDesc with this value together with adopted == 0 makes startSync2 show the rollback
     * toast instead of marking the task done.
     */
    public static final String ROLL_BACK_VALUE = "roll_back";

    private static NovelNewUserManager instance;
    private Context mContext;
    private String mUid;

    /**
     * Overwritten by every non-null result that startSync2 receives.
     */
    private ReclaimResult lastTaskResult;

    private NovelNewUserManager() {
        mContext = NovelAppContext.getAppContext();
    }

    /**
     * The method is synchronized and also locks the class around creation, so only the first call
     * constructs the instance.
     */
    public static synchronized NovelNewUserManager getInstance() {
        if (instance == null) {
            synchronized (NovelNewUserManager.class) {
                if (instance == null) {
                    instance = new NovelNewUserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the listening task done but unsynced and starts a sync, only for a new user with a
     * non-empty uid. When no record exists, one with both flags false is saved first, so the
     * second block finds a record to update. A record that already says done stops here. Example:
     * new user, uid set, no record → {done:false, sync:false} is saved, then becomes {done:true,
     * sync:false} and syncTask("tts") runs.
     */
    public void finishTtsTask() {
        boolean ttsDone = false;
        String uid = NovelUtility.getUid();
        boolean isNovelNewUser = BookSyncState.isNewUser();
        if (isNovelNewUser && !TextUtils.isEmpty(uid)) {
            JSONObject json = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_TTS);
            try {
                if (json == null) {
                    json = new JSONObject();
                    json.put(PREF_JSON_TTS_TASK_DONE, false);
                    json.put(PREF_JSON_TTS_TASK_SYNC, false);
                    BookSyncState.saveTaskJson(PREF_NEW_USER, PREF_TYPE_TTS, json, isNovelNewUser);
                }
                ttsDone = json.optBoolean(PREF_JSON_TTS_TASK_DONE, false);
            } catch (Exception e) {
                NovelLog.e(TAG, "get speak task status error:" + e.getMessage());
            }
        }
        if (isNovelNewUser && !ttsDone) {
            try {
                // The record is read again rather than reusing json, since the first block may
                // have been skipped or may have failed.
                JSONObject taskJson = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_TTS);
                // With an empty uid the first block is skipped and ttsDone stays false, so this
                // check is what stops the update in that case.
                if (!TextUtils.isEmpty(uid) && taskJson != null) {
                    taskJson.put(PREF_JSON_TTS_TASK_DONE, true);
                    taskJson.put(PREF_JSON_TTS_TASK_SYNC, false);
                    BookSyncState.saveTaskJson(PREF_NEW_USER, PREF_TYPE_TTS, taskJson, isNovelNewUser);
                    getInstance().syncTask(NovelNewUserManager.TYPE_TTS);
                }
            } catch (Exception e) {
                 NovelLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 同步已完成但尚未同步的阅读或听书任务
     */
    public void syncPendingTasks() {
        // The reading task is checked first; when it needs a sync the method returns, so one call
        // starts at most one sync and the listening task waits for a later call.
        JSONObject json = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_READ);
        if (json != null) {
            boolean readDone = json.optBoolean(PREF_JSON_READ_TASK_DONE);
            boolean readSync = json.optBoolean(PREF_JSON_READ_TASK_SYNC);
            if (readDone && !readSync) {
                syncTask(TYPE_READ);
                return;
            }
        }
        JSONObject json2 = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_TTS);
        if (json2 != null) {
            boolean readDone = json2.optBoolean(PREF_JSON_TTS_TASK_DONE);
            boolean readSync = json2.optBoolean(PREF_JSON_TTS_TASK_SYNC);
            if (readDone && !readSync) {
                syncTask(TYPE_TTS);
            }
        }
    }

    /**
     * On success the result goes to showTaskDialog; a failure is only logged.
     */
    public void syncTask(String taskType) {
        NovelNewUserManager.getInstance().syncWhenOnline(taskType, new SyncSuccessCallback() {
            @Override
            public void onSuccess(ReclaimResult result) {
                NovelNewUserManager.getInstance().showTaskDialog(result);
            }

            @Override
            public void onFail() {
                NovelLog.d("sync fail");
            }
        });
    }

    /**
     * When the user is not logged in nothing is sent and neither callback method is called.
     */
    public void syncWhenOnline(final String taskType, final SyncSuccessCallback callback) {
        boolean loggedIn = LoginUtils.isLoggedIn(mContext);
        if (!loggedIn) {
            return;
        }
        loadUid();
        startSync2(taskType, callback);
    }

    /**
     * Builds and executes a TaskRequest for the type and handles its reply through the anonymous
     * callback below.
     */
    public void startSync2(final String taskType, final SyncSuccessCallback callback) {
        TaskRequest request = new TaskRequest(taskType);
        request.setCallback(new IResponseCallback() {

            @Override
            public void onSuccess(Object reclaimResult) {
                // The cast relies on TaskRequest.parseResponse returning a ReclaimResult or null.
                handleSyncResult((ReclaimResult) reclaimResult);
            }

            @Override
            public void onFail() {
                NovelLog.d(TAG, "startSync():onFail()");
                if (callback != null) {
                    callback.onFail();
                }
            }

            public void handleSyncResult(ReclaimResult reclaimResult) {
                if (reclaimResult != null) {
                    NovelLog.d(TAG, "startSync():onSuccess()");
                    lastTaskResult = reclaimResult;
                    // The local record is only changed when the reply is for the type that was
                    // requested.
                    if (TextUtils.equals(taskType, reclaimResult.mTaskType)) {
                        if (reclaimResult.adopted == 0 && TextUtils.equals(reclaimResult.adoptedDesc,
                                ROLL_BACK_VALUE)) {
                            String tip;
                            if (TextUtils.equals(taskType, NovelNewUserManager.TYPE_TTS)) {
                                // Both branches fill the same rollback template, with the
                                // listening label for tts and the reading label for every other
                                // type.
                                tip = String.format(mContext.getResources().getString(
                                        R.string.novel_task_roll_back_tip),
                                        mContext.getResources().getString(R.string.novel_task_tts));
                            } else {
                                tip = String.format(mContext.getResources().getString(
                                        R.string.novel_task_roll_back_tip),
                                        mContext.getResources().getString(R.string.novel_task_read));
                            }

                            final String toastText = tip;
                            // Posted to the UI thread so the toast can be shown whatever thread
                            // delivers the reply.
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UniversalToast.makeText(mContext, toastText).showToast();
                                }
                            });
                        } else {
                            // The server's isNewUser value (1 means true) is what gets saved with
                            // the record.
                            markTaskDone(taskType, reclaimResult.isNewUser == 1);
                        }
                    }
                    // The caller's onSuccess gets every non-null result, including rollbacks and
                    // replies for another type; a null result reaches neither onSuccess nor
                    // onFail.
                    if (callback != null) {
                        callback.onSuccess(reclaimResult);
                    }
                }
            }
        });
        request.execute();
    }

    public interface SyncSuccessCallback {
        void onSuccess(ReclaimResult result);
        void onFail();
    }

    /**
     * 标记任务已完成
     * @param type
     * @param isNovelNewUser
     */
    private void markTaskDone(String type, boolean isNovelNewUser) {
        // Sets both the done and the sync flag of the matching record to true and saves it; other
        // types match no case and change nothing. A missing record is passed to saveTaskJson as
        // null. Any exception is only logged; a null type makes the string switch throw, so it
        // ends here.
        try {
            switch (type) {
                case TYPE_READ:
                    JSONObject json = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_READ);
                    if (json != null) {
                        json.put(PREF_JSON_READ_TASK_DONE, true);
                        json.put(PREF_JSON_READ_TASK_SYNC, true);
                    }
                    BookSyncState.saveTaskJson(PREF_NEW_USER, PREF_TYPE_READ, json, isNovelNewUser);
                    break;
                case TYPE_TTS:
                    JSONObject json2 = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_TTS);
                    if (json2 != null) {
                        json2.put(PREF_JSON_TTS_TASK_DONE, true);
                        json2.put(PREF_JSON_TTS_TASK_SYNC, true);
                    }
                    BookSyncState.saveTaskJson(PREF_NEW_USER, PREF_TYPE_TTS, json2, isNovelNewUser);
                    break;
                case TYPE_GIFT:
                    JSONObject json3 = BookSyncState.getTaskJson(PREF_NEW_USER, PREF_TYPE_GIFT);
                    if (json3 != null) {
                        json3.put(PREF_JSON_PACKAGE_DONE, true);
                        json3.put(PREF_JSON_PACKAGE_SYNC, true);
                    }
                    BookSyncState.saveTaskJson(PREF_NEW_USER, PREF_TYPE_GIFT, json3, isNovelNewUser);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Only an adopted result with a non-empty title, bonus description, both bonus images and left
     * button command produces a dialog; the next task and button texts may be empty.
     */
    public void showTaskDialog(ReclaimResult result) {
        if (result == null) {
            return;
        }
        if (result.adopted == 1 && !TextUtils.isEmpty(result.mTitle)
                && !TextUtils.isEmpty(result.bonusDescription)
                && !TextUtils.isEmpty(result.bonusImgDay)
                && !TextUtils.isEmpty(result.bonusImgNight)
                && !TextUtils.isEmpty(result.leftBtnCmd)) {
            NovelNewUserTaskData info = new NovelNewUserTaskData();
            info.setTitle(result.mTitle);
            info.setBonusStr(result.bonusDescription);
            info.setBonusImgUrlDay(result.bonusImgDay);
            info.setBonusImgUrlNight(result.bonusImgNight);
            info.setNextTaskStr(result.nextTaskDescription);
            info.setLeftBtnStr(result.leftBtnDescription);
            info.setRightBtnStr(result.rightBtnDescription);
            info.setCommand(result.leftBtnCmd);
            info.setTaskType(result.mTaskType);

            // The dialog opens at once only while a reader exists or the novel home is resumed,
            // and then the stored result is cleared. Otherwise the result's task JSON is stored
            // through setSyncResult and nothing is shown.
            if (ReaderManagerCallbackImpl.isReaderCreated() || NovelHomeActivity.isNovelHomeResume) {
                Intent intent = new Intent(NovelAppContext.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "complete_new_user_task");
                intent.putExtra("is_fullscreen", false);
                intent.putExtra("extra", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelAppContext.getAppContext().startActivity(intent);
                BookSyncState.setSyncResult(null);
            } else {
                BookSyncState.setSyncResult(result.taskJson);
            }

        }
    }

    /**
     * When there is no account the previous uid is kept.
     */
    private void loadUid() {
        IBoxAccount account = LoginUtils.getAccount(mContext);
        if (account != null) {
            mUid = account.getUid();
        }
    }
}
