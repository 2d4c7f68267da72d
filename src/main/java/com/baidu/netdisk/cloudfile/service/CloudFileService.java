/*
 * Routes each incoming Intent to a background job chosen by its action string. onHandleIntent
 * first drops requests whose BDUSS extra differs from the current account's, or that arrive while
 * logged out unless the action is exempt. It then reads the UID, space-type and enterprise extras
 * and submits one job per action to the JobScheduler held in the scheduler field. List, search and
 * category actions first call needDiff, which broadcasts a quick-diff cancel and hands the outcome
 * to the job. Diff actions call shouldCancelDiff so that a diff with no root path is not started
 * while a directory listing or quick diff is in progress.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.EvidenceValidator;
import com.baidu.netdisk.cloudfile.service.diff.DiffJob;
import com.baidu.netdisk.cloudfile.service.diff.GetDirectoryFileListJob;
import com.baidu.netdisk.cloudfile.service.diff.FrequencyLimitedDiffJob;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.storage.db.BaseSortNameJob;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileSortNameJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.IInjectSchedulerService;
import com.baidu.netdisk.network.NetworkSpaceType;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Unit;

public class CloudFileService implements IInjectSchedulerService {

    /**
     * Names of conflict policies sent with copy or move requests for when the target already
     * exists; DEFAULT_CONFLICT_POLICY picks the fail policy.
     */
    public static final String POLICY_NEW_COPY = "newcopy";
    public static final String POLICY_OVERWRITE = "overwrite";
    public static final String POLICY_SKIP = "skip";
    public static final String POLICY_FAIL = "fail";//默认策略，目标目录如果已经存在该文件，则失败

    public static final String DEFAULT_CONFLICT_POLICY = POLICY_FAIL;

    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_DONE = 2;

    private static final String TAG = "CloudFileService";

    /**
     * Not final because scheduleJob can replace it; each later onHandleIntent call submits to
     * whichever scheduler was set last, and the diff jobs are also given that instance.
     */
    private JobScheduler scheduler;

    public CloudFileService(final JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void scheduleJob(final JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Returns true only for the query-activity action, which lets that one action past the
     * logged-out check in onHandleIntent; the method is protected, so a subclass can widen the
     * set.
     */
    protected boolean supportEmptyBdussAction(final String action) {
        return "com.baidu.netdisk.ACTION_QUERY_ACTIVITY".equals(action);
    }

    @Override
    public void onHandleIntent(final Intent intent, final Context context) {
        // check the bduss of request is same as the current user's bduss
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();
        // bd is true only when the request carries a BDUSS and it differs from the current
        // account's. A request with no BDUSS extra passes this test and is then judged by login
        // state alone.
        boolean bd = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());
        boolean emptyBdussSupport = supportEmptyBdussAction(action);
        ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");

        // For example, a logged-in request with a matching BDUSS proceeds, while a logged-out
        // request for a non-exempt action is logged and dropped, and its receiver never gets a
        // reply.
        if (bd || (!AccountUtils.getInstance().isLogin() && !emptyBdussSupport)) {
            KernelLog.d(TAG, action + " cancel");
            return;
        }

        KernelLog.d(TAG, "trace onHandleIntent:" + action);

        // spaceType and enterpriseCid are read for every action, but only the directory-list case
        // uses them.
        String uid = intent.getStringExtra("com.torsavio.extra.UID");
        NetworkSpaceType spaceType = (NetworkSpaceType) intent.getSerializableExtra("extra_space_type");
        String enterpriseCid = intent.getStringExtra("extra_enterprise_cid");

        // A null action throws NullPointerException at this switch, and an unrecognised action
        // reaches default and throws IllegalArgumentException.
        switch (action) {
            case "com.baidu.netdisk.ACTION_DIFF": {
                String currentRootPath = intent
                        .getStringExtra("com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH");
                // When shouldCancelDiff returns true it has already sent code 1 to the receiver,
                // so this case returns without submitting a job.
                if (shouldCancelDiff(receiver, currentRootPath)) {
                    return;
                }
                scheduler.submit(new FileDiffJob(context, receiver, bduss, uid, currentRootPath, scheduler));
                break;
            }

            case "com.baidu.netdisk.ACTION_DIFF_TV":
                scheduler.submit(new FrequencyLimitedDiffJob(context, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL": {
                String currentRootPath = intent
                        .getStringExtra("com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH");
                if (shouldCancelDiff(receiver, currentRootPath)) {
                    return;
                }

                // An absent or empty EXTRA_FROM becomes "FILE_LIST", and an absent begin time
                // becomes -1. An intent carrying only a root path therefore yields diffFrom
                // "FILE_LIST" and beginTime -1.
                String diffFromParam = intent.getStringExtra("com.baidu.netdisk.EXTRA_FROM");
                String diffFrom = TextUtils.isEmpty(diffFromParam) ? "FILE_LIST" : diffFromParam;
                long beginTime = intent.getLongExtra("com.baidu.netdisk.EXTRA_BEGIN_TIME", -1);
                scheduler.submit(new DiffNoFrequencyCtrlJob(context, receiver,
                        bduss, uid, currentRootPath, diffFrom, beginTime, scheduler));
                break;
            }

            case "com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL_TV":
                scheduler.submit(new DiffJob(context, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST": {
                String directory = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME");
                String currentRootPath = intent
                        .getStringExtra("com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH");
                // Removal of the pending diff jobs is requested only when no diff result exists
                // for this root path; otherwise they are left alone. Removal under the list job's
                // name is requested either way before the new listing is queued.
                if (!CloudFileDiffUtils.hasDiffResult(currentRootPath)) {
                    scheduler.remove("DiffJob");
                    scheduler.remove("DiffNoFrequencyCtrlJob");
                }
                scheduler.remove("GetDirectoryFileListJob");
                // needDiff runs after the removals, so its cancel broadcast is sent only once the
                // old jobs have been dealt with.
                boolean isDiff = needDiff(context, action);
                KernelLog.d(TAG, "needDiff:" + isDiff);
                boolean isNotForceRefresh = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", false);
                scheduler.submitQueued(
                        new DirectoryFileListJob(context, directory, isNotForceRefresh, currentRootPath, receiver, bduss,
                                uid, isDiff));
                KernelLog.d(TAG, "add list job");
            }
            break;

            case "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST_TV": {
                String directory = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME");
                // The TV variant keys the same cleanup on the global diff state rather than a
                // per-root result, and passes neither a root path nor a needDiff flag to its job.
                if (!CloudFileDiffState.isSuccessful()) {
                    scheduler.remove("DiffJob");
                    scheduler.remove("DiffNoFrequencyCtrlJob");
                }
                scheduler.remove("GetDirectoryFileListJob");
                boolean isNotForceRefresh = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", false);
                scheduler.submitQueued(new GetDirectoryFileListJob(context, directory, isNotForceRefresh, receiver, bduss, uid));
            }
            break;

            case "com.baidu.netdisk.ACTION_GET_CATEGORY_FILE_LIST": {
                // Any earlier category-list job is asked to be removed before the new one is
                // queued.
                scheduler.remove("GetCategoryFileListJob");
                boolean isDiff = needDiff(context, action);
                KernelLog.d(TAG, "needDiff:" + isDiff);
                scheduler.submitQueued(new GetCategoryFileListJob(context, intent, receiver, bduss, uid, isDiff));
            }
            break;

            case "com.baidu.netdisk.ACTION_SEARCH": {
                boolean isDiff = needDiff(context, action);
                KernelLog.d(TAG, "needDiff:" + isDiff);
                scheduler.submitQueued(
                        new SearchJob(context, intent, receiver, bduss, uid, isDiff)
                );
            }
            break;

            case "com.baidu.netdisk.ACTION_CREATE_DIRECTORY":
                scheduler.submitUnique(new CreateDirectoryJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GET_QUOTA":
                scheduler.submit(new GetQuotaJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_FILE_PATH_EXISTS":
                scheduler.enqueue(new IsFilePathExistJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GETVIDEO_PCS_RESULOTION":
                // Any earlier video-meta job is asked to be removed before submitUnique takes the
                // new one.
                scheduler.remove("GetPcsVideoDurationMetaJob");
                scheduler.submitUnique(
                        new GetPcsVideoDurationMetaJob(context, intent, receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GET_FILEMETA":
                scheduler.submitQueued(new GetFileMetaJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID":
                scheduler.enqueue(new GetFileMetaByIdJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GET_FILEMETAS_BY_IDS":
                scheduler.enqueue(new GetFileMetaByIdListJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GET_FILE_META_INSERT_DB":
                scheduler.submitUnique(new GetFileMetaInsertDbJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_CREATE_TASK":
                scheduler.submit(new CreateTaskJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_GET_FREE_QUOTA":
                scheduler.submit(new GetFreeQuotaJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_CHECK_SPACE_RECYCLED":
                scheduler.submit(new QuerySpaceRecycledJob(context, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.action_set_album_property":
                scheduler.submitQueued(new SetAlbumPropertyJob(context, intent, receiver, bduss, uid)); //相册
                break;

            case "com.baidu.netdisk.action_query_album_configure":
                scheduler.submit(new AlbumConfigureJob(context, intent, receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.action_merge_cloud_image":
                // The request is skipped when the scheduler reports a job under this name, so
                // repeated intents do not add more merge jobs. This job is built with no receiver,
                // so callers get no reply either way.
                if (scheduler.has("MergeCloudImageJob")) {
                    KernelLog.d(TAG, "MG DBG already has mergeImageJob, return");
                    return;
                }
                scheduler.enqueue(new MergeCloudImageJob(context, intent, bduss));
                break;

            case "com.baidu.netdisk.ACTION_QUERY_QUOTA_OVERRUN_INFO":
                scheduler.enqueue(new QueryQuotaOverrunInfoJob(receiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_SEARCH_TERMS":
                scheduler.enqueue(new SearchTermsJob(receiver, bduss, uid, intent));
                break;

            case "com.baidu.netdisk.ACTION_SEARCH_DIFF": {
                // The same defaults as the no-frequency diff apply: "FILE_LIST" when EXTRA_FROM is
                // absent or empty, and -1 when there is no begin time.
                String diffFromParam = intent.getStringExtra("com.baidu.netdisk.EXTRA_FROM");
                String diffFrom = TextUtils.isEmpty(diffFromParam) ? "FILE_LIST" : diffFromParam;
                long beginTime = intent.getLongExtra("com.baidu.netdisk.EXTRA_BEGIN_TIME", -1);
                scheduler.submit(new SearchDiffJob(context, receiver, bduss, uid, diffFrom, beginTime));
                break;
            }

            case "com.baidu.netdisk.ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS":
                scheduler.submit(new RecognitionOperatorsJob(context, bduss));
                break;

            case "com.baidu.netdisk.ACTION_REFRESH_QUOTA":
                scheduler.submit(new RefreshQuotaJob(receiver, bduss, uid));
                break;
            case "com.baidu.netdisk.ACTION_GENERATE_FILE_SORT_NAME":
                // 生成文件及文件夹排序字段
                BaseSortNameJob cloudFileSortNameJob = new CloudFileSortNameJob(
                        EvidenceValidator.buildEvidence(AccountUtils.getInstance(), CloudFileService::nullUnitForCache));
                if (cloudFileSortNameJob.canRun()) {
                    scheduler.submit(cloudFileSortNameJob);
                }
                break;
            case "com.baidu.netdisk.ACTION_GET_DIRECTORY_LIST": {
                boolean isDiff = needDiff(context, action);
                KernelLog.d(TAG, "needDiff:" + isDiff);

                // Missing extras fall back to onlyDirectory false, desc false, nameFormat 0 and a
                // null order and directory. Unlike most cases, the job gets evidence and the space
                // type instead of the raw bduss and uid.
                boolean onlyDirectory = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_ONLY_DIRECTORY", false);
                String directory = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME");
                String order = intent.getStringExtra("com.baidu.netdisk.EXTRA_ORDER");
                boolean desc = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_DESC", false);
                int nameFormat = intent.getIntExtra("com.baidu.netdisk.EXTRA_DIRECTORY_TYPE", 0);
                GetDirectoryListJob job = new GetDirectoryListJob(
                        EvidenceValidator.buildEvidence(AccountUtils.getInstance(), CloudFileService::nullUnitForRecords),
                        receiver, spaceType, enterpriseCid, onlyDirectory,
                        directory, order, desc, true, nameFormat, isDiff);
                scheduler.enqueue(job);
                break;
            }
            case "com.baidu.netdisk.ACTION_ADD_OR_REMOVE_HIDDEN_FILES": {
                AddOrRemoveHiddenFilesJob hiddenFilesJob = new AddOrRemoveHiddenFilesJob(intent, receiver, bduss, uid);
                scheduler.submitQueued(hiddenFilesJob);
                KernelLog.d(TAG, "add or remove hidden files job");
                break;
            }
            default:
                throw new IllegalArgumentException(action + " unhandled");
        }
    }

    /**
     * Returns false at once for the four diff and recognition actions, in which case no broadcast
     * is sent. For any other action it sends the quick-diff cancel broadcast and returns its
     * result, which LocalBroadcastManager makes true only when at least one receiver was
     * registered for that intent.
     */
    private boolean needDiff(Context context, String action) {
        return !"com.baidu.netdisk.ACTION_DIFF".equals(action)
                && !"com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL".equals(action)
                && !"com.baidu.netdisk.ACTION_SEARCH_DIFF".equals(action)
                && !"com.baidu.netdisk.ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS".equals(action)
                && LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.baidu.netdisk.action.cancel_quick_diff"))
                ;
    }

    /**
     * Cancels only when no root path was given and either a directory-list job is counted as
     * running or a quick diff is flagged. A request that names a root path always proceeds. On
     * cancel, a non-null receiver gets result code 1 with an empty Bundle before true is returned.
     */
    public static boolean shouldCancelDiff(final ResultReceiver receiver, String currentRootPath) {
        if (currentRootPath == null &&
                (DirectoryFileListJob.runningJobCount.get() > 0 || DiffNoFrequencyCtrlJob.quickDiffRunning.get())) {
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
            KernelLog.d(TAG, "等待list结束，diff请求取消:" + DirectoryFileListJob.runningJobCount.get()
                    + ",IS_QUICK_DIFF_RUNNING:" + DiffNoFrequencyCtrlJob.quickDiffRunning.get());
            return true;
        }
        return false;
    }

    /**
     * Passed as method references to buildEvidence; both return a null Unit and differ only in
     * which job they are paired with.
     */
    private static Unit nullUnitForRecords() {
        return null;
    }

    private static Unit nullUnitForCache() {
        return null;
    }
}
