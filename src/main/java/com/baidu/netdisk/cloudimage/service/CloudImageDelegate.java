/*
 * Schedules the cloud image and video library's background work. Each public entry point reads the
 * current account's getBduss and getUid values and usually gates on checkAccount. It then wraps
 * context, receiver, uid and account into a BindStatusCallback and hands a job to the scheduler
 * from getScheduler, through addJob, addSerialJob, submitJobUrgent or submitJobDeferred depending
 * on the entry point. Image and video diff runs share one dedupe rule: a per-user
 * CloudImageQuickDiffer plus the running flags of CloudImageDiffJob and VideoDiffJob, with a
 * skipped run reported to the caller's ResultReceiver as code 1. initCloudImageDiff clears or
 * resets persisted diff keys in AppConfig4 from the remote CloudImageConfig and ImageSampleConfig
 * before it starts its own diff.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.EvidenceValidator;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.ImageSampleConfig;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.storage.db.BaseSortNameJob;
import com.baidu.netdisk.cloudimage.diff.ImageDiffTask;
import com.baidu.netdisk.cloudimage.diff.VideoDiffJobTV;
import com.baidu.netdisk.cloudimage.common.IDiffFrequency;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.job.quickdiff.CloudImageQuickDiffer;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageSortNameJob;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Holds only static methods. checkAccount, checkNetwork and getScheduler are called unqualified in
 * static context without being declared here, so they come from the ServiceErrorHandler hierarchy.
 */
public class CloudImageDelegate extends ServiceErrorHandler {
    private static final String TAG = "CloudImageDelegate";


    /**
     * Unlike most entry points, this checks for a null context and empty account or uid itself
     * instead of calling checkAccount, so a missing login returns silently with nothing reported
     * anywhere.
     */
    public static void startBackgroundTask(Context context) {
        String account = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (context == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(uid)) {
            return;
        }
        getScheduler(context).addJob(new QueryImageCountJob(context));
    }


    /**
     * Non-fast, non-forced image diff through runDiff, so the image dedupe check applies.
     */
    public static void startDiff(Context context, ResultReceiver resultReceiver) {
        startDiffWithFlag(context, false, resultReceiver);
    }

    /**
     * Order matters: optional key cleanup, then the version-based reset, then the cursor sampling
     * decision, and the diff starts only after those writes are committed.
     */
    public static void initCloudImageDiff(Context context) {
        CloudImageConfig cloudImageConfig = CloudFileConfig3.getInstance().getCloudImageConfig();
        // Cleanup needs both the remote cleanDatabase switch and the local
        // need_clean_cloud_image_database flag; either one alone leaves the stored diff state
        // untouched.
        if (cloudImageConfig.cleanDatabase) {
            boolean needCleanDb = AppConfig4.getInstance()
                    .getBoolean("need_clean_cloud_image_database", false);
            if (needCleanDb) {
                // Removing the success flags, cursor, last diff time and prepare status makes the
                // next diff start from an empty state for both images and videos.
                AppConfig4.getInstance().remove("has_diffed_cloud_image_success");
                AppConfig4.getInstance().remove("cloud_image_diff_cursor");
                AppConfig4.getInstance().remove("is_diff_cloud_image_success");
                AppConfig4.getInstance().remove("last_image_diff_time");
                AppConfig4.getInstance().remove("is_diff_cloud_video_success");
                AppConfig4.getInstance().remove("has_diffed_cloud_video_success");
                AppConfig4.getInstance().remove("cloud_image_prepare_status");
                // Clearing the local flag in the same commit limits the cleanup to once per time
                // the flag is set to true.
                AppConfig4.getInstance().putBoolean("need_clean_cloud_image_database", false);
                AppConfig4.getInstance().commit();
            }
        }
        // resetDiffOnConfigChange persists its own writes with asyncCommit, independently of the
        // commits below.
        resetDiffOnConfigChange();
        // This put is not committed here; each of the three branches below ends in commit, which
        // persists it before startDiff runs.
        AppConfig4.getInstance().putBoolean("first_to_diff_image", true);

        if (AppConfig4.getInstance().getBoolean("cloud_image_reset_cursor", true)) {
            // A sampled user keeps cloud_image_reset_cursor true, so this decision is taken again
            // on every later init. Otherwise the flag is set false, and later inits skip straight
            // to the else branch.
            if (isCursorResetSampled()) {
                // 直接diff
                AppConfig4.getInstance().commit();
            } else {
                // 更新配置，设置diffCursor为空
                AppConfig4.getInstance().putBoolean("cloud_image_reset_cursor", false);
                // The cursor is removed only when the key exists; either way the flag change is
                // committed.
                if (AppConfig4.getInstance()
                        .has("cloud_image_diff_cursor")) {
                    AppConfig4.getInstance().remove("cloud_image_diff_cursor");
                }
                AppConfig4.getInstance().commit();
            }
        } else {
            AppConfig4.getInstance().commit();
        }

        // No receiver is passed, so a duplicate or failed start is not reported to anyone.
        startDiff(context, null);
    }

    /**
     * 当且仅当下面两个值发生变化时重置diff
     * needRefresh：     是否重置云端图库Diff
     * refreshVersion：  更新重置时间戳，如果大于上一次的记录，进行重置
     */
    private static void resetDiffOnConfigChange() {
        // Compares the remote refreshImageDiffVersion with the version stored at the last reset; a
        // missing stored value reads as -1.
        boolean hasFinishCloudImageDiff = AppConfig4.getInstance().getBoolean(
                "has_diffed_cloud_image_success", false);
        // 只需重置云端图库
        CloudImageConfig cloudImageConfig = CloudFileConfig3.getInstance().getCloudImageConfig();
        long lastResetDate = AppConfig4.getInstance().getLong("last_reset_image_diff_date", -1);
        KernelLog.d(TAG, "config refresh:" + cloudImageConfig.refreshImageDiff);
        KernelLog.d(TAG, "config version:" + cloudImageConfig.refreshImageDiffVersion);
        KernelLog.d(TAG, "last version:" + lastResetDate);

        // Until the first successful diff, each call just records the current remote version and
        // returns. A reset can therefore only be triggered by a version published after that
        // success.
        if (!hasFinishCloudImageDiff) {
            AppConfig4.getInstance().putLong("last_reset_image_diff_date", cloudImageConfig.refreshImageDiffVersion);
            AppConfig4.getInstance().asyncCommit();
            return;
        }

        if (hasFinishCloudImageDiff && cloudImageConfig.refreshImageDiff) {
            // Example: the stored value is 5, and the remote config has refreshImageDiff true with
            // version 6. The cursor and is_diff_cloud_image_success are removed and 6 is stored,
            // so a later call with version 6 does nothing.
            if (cloudImageConfig.refreshImageDiffVersion > lastResetDate) {
                KernelLog.d(TAG, "reset cloud image");
                AppConfig4.getInstance().remove("cloud_image_diff_cursor");
                AppConfig4.getInstance().remove("is_diff_cloud_image_success");
                AppConfig4.getInstance().putLong("last_reset_image_diff_date", cloudImageConfig.refreshImageDiffVersion);
                AppConfig4.getInstance().asyncCommit();
            }
        }
    }

    /**
     * Treats resetImageDiffSample as a count out of 1000 buckets keyed by the numeric uid. A value
     * of 1000 or more selects every user without parsing the uid.
     */
    private static boolean isCursorResetSampled() {
        ImageSampleConfig config = CloudFileConfig3.getInstance().getImageSampleConfig();
        KernelLog.d(TAG, "reset cursor sample " + config.resetImageDiffSample);
        if (config.resetImageDiffSample >= 1000) {
            return true;
        }
        try {
            // A non-numeric or null uid makes Long.valueOf throw NumberFormatException, which is
            // logged and treated as not sampled.
            long uid = Long.valueOf(AccountUtils.getInstance().getUid());
            // Example: uid 123456789 falls in bucket 789. A sample of 800 selects it; a sample of
            // 500 does not.
            return uid % 1000 < config.resetImageDiffSample;
        } catch (NumberFormatException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }


    /**
     * fastDiffMode is passed through unchanged; forceInit stays false.
     */
    public static void startDiffWithFlag(Context context, boolean fastDiffMode,
                                         ResultReceiver resultReceiver) {
        runDiff(context, fastDiffMode, resultReceiver, false);
    }

    /**
     * The only image entry point that sets forceInit, with no receiver and non-fast mode.
     */
    public static void startDiffForced(Context context) {
        runDiff(context, false, null, true);
    }

    /**
     *  启动文件相册diff任务
     */
    private static void runDiff(Context context, boolean fastDiffMode, ResultReceiver resultReceiver,
                                boolean forceInit) {
        // Steps run in a fixed order: account check, callback construction, dedupe against a
        // running image diff, then scheduling. An early return at any step schedules nothing.
        String account = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, account, uid)) {
            return;
        }

        // The callback is built before the dedupe check and is simply dropped when a diff is
        // already running.
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, account);
        // 已有图片diff在执行时不重复启动
        if (isImageDiffDuplicated(resultReceiver, uid)) {
            return;
        }

        // Uses addJob, while the video counterpart in runPollingDiff uses addSerialJob.
        getScheduler(context)
                .addJob(new CloudImageDiffJob(callback, fastDiffMode, forceInit));
    }

    /**
     * 启动文件相册diff任务
     */
    public static void startDiffTask(Context context, boolean fastDiffModel, ResultReceiver resultReceiver) {
        // Schedules ImageDiffTask serially with no dedupe check, unlike runDiff, so it can overlap
        // a running CloudImageDiffJob.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new ImageDiffTask(callback, fastDiffModel));
    }

    /**
     * Wraps an image diff in a DiffFrequencyJob. The supplied IDiffFrequency decides the delay and
     * runs the diff; its prepare step does nothing.
     */
    public static void startDiffIfNeeded(Context context, ResultReceiver resultReceiver, boolean fastDiffModel) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new DiffFrequencyJob(callback, fastDiffModel, new IDiffFrequency() {
            @Override
            public void prepare() {

            }

            @Override
            public void diff(BindStatusCallback callback, boolean fastDiffModel) throws Exception {
                // The dedupe check runs when the frequency job calls diff, not when it is
                // scheduled, so it reflects whatever diff is running at that moment.
                if (isImageDiffDuplicated(resultReceiver, uid)) {
                    return;
                }
                // execute runs CloudImageDiffJob inline inside the frequency job instead of
                // queuing it on the scheduler.
                new CloudImageDiffJob(callback, fastDiffModel, false).execute();
            }

            @Override
            public long getDiffDelay(boolean isFastMode) {
                // Remote values are used only when positive. Example: imageRefreshFrequency 0 in
                // fast mode gives 10000, and imageDiffFrequency 30000 in normal mode gives 30000.
                CloudImageConfig config = CloudFileConfig3.getInstance().getCloudImageConfig();
                if (isFastMode) {
                    return 0L < config.imageRefreshFrequency ?
                            config.imageRefreshFrequency : 10000L;
                } else {
                    return 0L < config.imageDiffFrequency ?
                            config.imageDiffFrequency : 60000L;
                }
            }
        }));
    }

    /**
     * Same frequency job as startDiffIfNeeded but with ImageDiffTask, no dedupe and fixed delays
     * that ignore remote config.
     */
    public static void startPeriodicDiff(Context context, ResultReceiver resultReceiver, boolean fastDiffModel) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new DiffFrequencyJob(callback, fastDiffModel, new IDiffFrequency() {
            @Override
            public void prepare() {

            }

            @Override
            public void diff(BindStatusCallback callback, boolean fastDiffModel) throws Exception {
                new ImageDiffTask(callback, fastDiffModel).execute();
            }

            @Override
            public long getDiffDelay(boolean isFastMode) {
                return isFastMode ? 10000L : 60000L;
            }
        }));
    }

    @Deprecated
    public static void startPrepareStatusDiff(Context context, ResultReceiver resultReceiver) {
        // When the stored prepare status equals 2, this returns before the account is even
        // checked, so nothing is scheduled or reported.
        int prepareStatus = AppConfig4.getInstance().getInt("cloud_image_prepare_status");
        if (prepareStatus == 2) {
            return;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback bindCallback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        // Despite its name, this local is the GetUInfoJob2 job added to the scheduler.
        GetUInfoJob2 callback = new GetUInfoJob2(bindCallback);
        getScheduler(context).addJob(callback);
    }

    /**
     * Submitted as urgent rather than queued with addJob.
     */
    public static void startSyncTask(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).submitJobUrgent(new GetUInfoJob(callback));
    }


    /**
     * Like startBackgroundTask, a missing login returns silently without calling checkAccount.
     */
    public static void fetchImageTagConfig(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (context == null || TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        boolean hasInitTagConfig = AppConfig4.getInstance().getBoolean("has_inserted_image_tags", false);
        // The network check only applies once tags have been inserted. On the first fetch the job
        // is scheduled even without a network, and checkNetwork is not called.
        if (hasInitTagConfig && !checkNetwork(context, resultReceiver)) {
            KernelLog.d(TAG, "getImageTagConfig no Network");
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new GetImageTagConfigJob(callback));
    }

    /**
     * The only entry point that does no account or context check: the callback and job are built
     * even when the account or uid is empty.
     */
    public static void startLocationTask(Context context, double lat, double lng, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new PhotoLocationMarkJob(callback, lat, lng));
    }

    /**
     * isBaby is passed straight through to GetPersonListJob.
     */
    public static void startFlaggedTask(Context context, ResultReceiver resultReceiver, boolean isBaby) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new GetPersonListJob(callback, isBaby));
    }

    /**
     * face and indexSet go to ImageSearchJob unchanged.
     */
    public static void startIndexedTask(Context context, ResultReceiver resultReceiver, String face, int indexSet) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new ImageSearchJob(callback, face, indexSet));
    }

    public static void startNamedTask(Context context, String fid, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new GetFacesJob(callback, fid));
    }

    /**
     * ScanBabyFileJob is added serially, so it is not queued with addJob like the neighbouring
     * person and tag jobs.
     */
    public static void startCountTask(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new ScanBabyFileJob(callback));
    }

    /**
     * ApplyRecognitionJob is submitted as urgent.
     */
    public static void startAlbumTask(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).submitJobUrgent(new ApplyRecognitionJob(callback));
    }


    public static void startPersonTask(Context context, ImagePerson person, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new GetFacesJob2(callback, person));
    }

    public static void startPersonUpdate(Context context, ImagePerson person, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new GetFacesOnlyJob(callback, person));
    }

    /**
     * The only entry point here that uses submitJobDeferred.
     */
    public static void startDeleteTask(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).submitJobDeferred(new QueryRecognitionJob(callback));
    }

    public static void startIdListTask(Context context, ResultReceiver resultReceiver, int tagId,
                                       ArrayList<Long> tagIdList, String tagName) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new RemoveTagJob(callback, tagId, tagIdList, tagName));
    }

    /**
     * tagId and the two strings are passed to MergePersonJob in the order received.
     */
    public static void startTripleTask(Context context, String tagId, String first,
                                       String second, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new MergePersonJob(callback, tagId, first, second));
    }

    public static void startPersonListTask(Context context, ArrayList<ImagePerson> personArrayList,
                                           String pid, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new MergeMultiPersonAsMyselfJob(callback, personArrayList, pid));
    }

    public static void startTimedListTask(Context context, ResultReceiver resultReceiver, long frameStartTime,
                                          ArrayList<String> timedIdList) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new ModifyTagsJob(callback, frameStartTime, timedIdList));
    }

    public static void startListTask(Context context, String userId, List<String> tagChildIds, String tagName, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new MergeMultiPersonJob(callback, userId, tagChildIds, tagName));
    }

    /**
     * Same gating as fetchImageTagConfig, except that "already initialised" means the
     * image_modify_tags key exists in AppConfig2, not a boolean in AppConfig4.
     */
    public static void fetchImageModifyTags(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (context == null || TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        boolean hasInitTagConfig = AppConfig2.getInstance().has("image_modify_tags");
        if (hasInitTagConfig && !checkNetwork(context, resultReceiver)) {
            KernelLog.d(TAG, "getImageTagConfig no Network");
            return;
        }

        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addJob(new GetModifyTagsConfigJob(callback));

    }

    /**
     * No receiver is ever involved: checkAccount and the callback both get null. The context is
     * also handed to MergeLocalMediaJob directly, and the job is submitted as urgent.
     */
    public static void startTaskWithCredentials(Context context, String gid, String name, boolean isBaby) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, null, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, null, uid, bduss);
        getScheduler(context).submitJobUrgent(new MergeLocalMediaJob(context, callback, gid, name, isBaby));
    }

    /**
     * No account check here. The job gets evidence built from AccountUtils plus a supplier
     * returning emptyUnit, and it is scheduled serially only when its own canRun allows.
     */
    public static void startDbDiff(Context context) {
        BaseSortNameJob createJob = new CloudImageSortNameJob(EvidenceValidator.buildEvidence(AccountUtils.getInstance(), () -> emptyUnit()));
        if (createJob.canRun()) {
            getScheduler(context).addSerialJob(createJob);
        }
    }

    /**
     * Same GetUInfoJob2 as startPrepareStatusDiff, but without the prepare status gate and with a
     * null receiver.
     */
    public static void startDefaultTask(Context context) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, null, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, null, uid, bduss);
        getScheduler(context).addJob(new GetUInfoJob2(callback));
    }

    /**
     * The video counterpart of startDiffForced: forceInit is true, with no receiver and non-fast
     * mode.
     */
    public static void startDiffTaskDefault(Context context) {
        runPollingDiff(context, false, null, true);
    }

    /**
     * Each of these three delegates one step down until runPollingDiff, filling in null receiver
     * and then non-fast mode as defaults.
     */
    public static void startDiffNoReceiver(Context context) {
        startDiffWithReceiver(context, null);
    }

    public static void startDiffWithReceiver(Context context, ResultReceiver resultReceiver) {
        startDiffOptional(context, false, resultReceiver);
    }

    public static void startDiffOptional(Context context, boolean fastDiffMode, ResultReceiver resultReceiver) {
        runPollingDiff(context, fastDiffMode, resultReceiver, false);
    }

    private static void runPollingDiff(Context context, boolean fastDiffMode, ResultReceiver resultReceiver,
                                boolean forceInit) {
        // Mirrors runDiff for video: account check, callback, dedupe against a running
        // VideoDiffJob, then scheduling.
        String account = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, account, uid)) {
            return;
        }

        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, account);
        // 已有视频diff在执行时不重复启动
        if (isVideoDiffDuplicated(resultReceiver, uid)) {
            return;
        }

        // Serial scheduling, unlike the image diff's addJob.
        getScheduler(context)
                .addSerialJob(new VideoDiffJob(callback, fastDiffMode, forceInit));
    }

    /**
     * VideoDiffJobTV is added serially with no video dedupe check.
     */
    public static void startVideoTask(Context context, boolean fastDiffModel, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new VideoDiffJobTV(callback, fastDiffModel));
    }

    /**
     * Video counterpart of startDiffIfNeeded. The dedupe check happens at diff time, and the
     * delays come from videoRefreshFrequency and videoDiffFrequency when positive.
     */
    public static void startVideoPollingDiff(Context context, ResultReceiver resultReceiver, boolean fastDiffModel) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new VideoDiffFrequencyJob(callback, fastDiffModel, new IDiffFrequency() {
            @Override
            public void prepare() {

            }

            @Override
            public void diff(BindStatusCallback callback, boolean fastDiffModel) throws Exception {
                if (isVideoDiffDuplicated(resultReceiver, uid)) {
                    return;
                }
                new VideoDiffJob(callback, fastDiffModel, false).execute();
            }

            @Override
            public long getDiffDelay(boolean isFastMode) {
                CloudImageConfig config = CloudFileConfig3.getInstance().getCloudImageConfig();
                if (isFastMode) {
                    // Example: videoRefreshFrequency -1 in fast mode falls back to 10000.
                    return 0L < config.videoRefreshFrequency ?
                            config.videoRefreshFrequency : 10000L;
                } else {
                    return 0L < config.videoDiffFrequency ?
                            config.videoDiffFrequency : 60000L;
                }
            }
        }));
    }

    /**
     * Video frequency job with fixed delays and VideoDiffJobTV; its prepare step also schedules
     * the periodic image diff.
     */
    public static void startVideoPeriodicDiff(Context context, ResultReceiver resultReceiver, boolean fastDiffModel) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        getScheduler(context).addSerialJob(new VideoDiffFrequencyJob(callback, fastDiffModel, new IDiffFrequency() {
            @Override
            public void prepare() {
                // Whenever VideoDiffFrequencyJob invokes prepare, a non-fast periodic image job is
                // queued using the application context and no receiver, independent of the
                // caller's context and receiver.
                CloudImageDelegate.startPeriodicDiff(BaseApplication.mContext, null, false);
            }

            @Override
            public void diff(BindStatusCallback callback, boolean fastDiffModel) throws Exception {
                new VideoDiffJobTV(callback, fastDiffModel).execute();
            }

            @Override
            public long getDiffDelay(boolean isFastMode) {
                // Fixed delays that ignore remote config, matching startPeriodicDiff.
                return isFastMode ? 10000L : 60000L;
            }
        }));
    }

    public static void startFlagTask(Context context, ResultReceiver resultReceiver, boolean isBaby) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        // SetClassificationSupportJob receives isBaby unchanged.
        getScheduler(context).addJob(new SetClassificationSupportJob(callback, isBaby));
    }

    /**
     * 云端图库缩略图是否都拉取完成判断
     */
    public static void startSubTaskAlt(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        // Added serially, so it runs in order with the other serial jobs instead of in parallel.
        getScheduler(context).addSerialJob(new CheckThumbnailStatusJob(callback));
    }

    public static void startSubTask(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        BindStatusCallback callback = new BindStatusCallback(context, resultReceiver, uid, bduss);
        // ClearCacheDeleteJob is also serial.
        getScheduler(context).addSerialJob(new ClearCacheDeleteJob(callback));
    }

    /**
     * After the account check, the raw account, uid and receiver go to HasImportAlbumJob directly,
     * with no BindStatusCallback.
     */
    public static void startUserTask(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        getScheduler(context).addJob(new HasImportAlbumJob(bduss, uid, resultReceiver));
    }

    /**
     * Returns true only when quick diff is enabled for "image" for this user and a
     * CloudImageDiffJob is already running; otherwise the caller proceeds. A new
     * CloudImageQuickDiffer is built on every call.
     */
    private static boolean isImageDiffDuplicated(ResultReceiver resultReceiver, String userId) {
        final CloudImageQuickDiffer mFastDiffStrategy =
                new CloudImageQuickDiffer(userId);
        if (mFastDiffStrategy.isEnabled("image")) {
            if (CloudImageDiffJob.isDiffRunning()) {
                if (resultReceiver != null) {
                    // Code 1 with an empty bundle tells the caller the request was absorbed by the
                    // running diff; a null receiver just skips the notification.
                    resultReceiver.send(1, Bundle.EMPTY);
                }
                KernelLog.d("CloudImageQuickDiffer", "image diff去重");
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isImageDiffDuplicated, keyed on "video" and VideoDiffJob's running flag.
     */
    private static boolean isVideoDiffDuplicated(ResultReceiver resultReceiver, String userId) {
        final CloudImageQuickDiffer mFastDiffStrategy =
                new CloudImageQuickDiffer(userId);
        if (mFastDiffStrategy.isEnabled("video")) {
            if (VideoDiffJob.isVideoDiffRunning()) {
                if (resultReceiver != null) {
                    resultReceiver.send(1, Bundle.EMPTY);
                }
                KernelLog.d("CloudImageQuickDiffer", "video diff去重");
                return true;
            }
        }
        return false;
    }

    /**
     * Supplies the Kotlin Unit result for the evidence lambda in startDbDiff by returning null
     * instead of the Unit instance.
     */
    private static Unit emptyUnit() {
        return null;
    }

}
