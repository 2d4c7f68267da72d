/*
 * Routes share-directory requests, which arrive as Intents, to background jobs on one shared
 * JobScheduler. onHandleIntent first checks that the request's BDUSS extra matches the signed-in
 * account and that a user is logged in. It then reads the extras for the action and calls one of
 * the public methods. Each of those builds one job carrying the caller's ResultReceiver, BDUSS and
 * UID and hands it to the scheduler. This class never sends to the receiver itself. The scheduler,
 * set once in the constructor, is the only state.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.service.DirectoryFileListJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryDeleteMember;

import java.util.ArrayList;
import java.util.List;

/**
 * onHandleIntent comes from ISchedulerService and the request methods from IShareDirectory, so
 * callers can also submit jobs without going through an Intent.
 */
public class ShareDirectoryService implements ISchedulerService, IShareDirectory {
    private static final String TAG = "ShareDirectoryService";
    /**
     * Every request is submitted through this scheduler, and two directory actions also use it to
     * remove queued jobs by name.
     */
    private final JobScheduler mScheduler;

    public ShareDirectoryService(JobScheduler mScheduler) {
        this.mScheduler = mScheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        String action = intent.getAction();
        // A missing BDUSS counts as the current account
        boolean isAccountDiff = false;
        // Only a present BDUSS is compared, e.g. an extra of "abc" while the account holds "xyz"
        // sets isAccountDiff and the request is dropped.
        if (bduss != null) {
            isAccountDiff = !bduss.equals(AccountUtils.getInstance().getBduss());
        }
        // Both conditions must hold, so a request without a BDUSS is still dropped when nobody is
        // logged in.
        if (!isAccountDiff && AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "trace onHandleIntent:" + action);
            // The receiver and UID are read once and passed on unchanged, null included when the
            // extra is absent.
            ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
            String uid = intent.getStringExtra("com.torsavio.extra.UID");
            // An action outside these cases reaches the default branch and throws
            // IllegalArgumentException.
            switch (action) {
                case "com.baidu.netdisk.share_directory.ACTION_LIST_SUB_DIRECTORY":
                    // Asks the scheduler to drop jobs registered under both names before the new
                    // directory listing is queued.
                    mScheduler.remove("DiffSubDirectoryJob");
                    mScheduler.remove("GetDirectoryFileListJob");
                    deleteDirectory(context, intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_NAME"), intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", false), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.ACTION_DIFF_SUB_DIRECTORY":
                    // Only the diff job name is removed here, and the new diff goes through the
                    // sequential submit path.
                    mScheduler.remove("DiffSubDirectoryJob");
                    listDirectories(context, intent.getStringExtra("com.baidu.netdisk.extra.PATH"), intent.getBooleanExtra("com.baidu.netdisk.extra.IS_FREQUENCY_CTRL", false), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.ENABLE_SHARE_DIRECTORY":
                    // A missing FID extra defaults to -1 and is passed on without a check.
                    removeMember(context, intent.getLongExtra("com.baidu.netdisk.extra.FID", -1), intent.getBooleanExtra("com.baidu.netdisk.extra.IS_OVERLAY", false), intent.getStringExtra("com.baidu.netdisk.extra.RELATION"), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.GET_SHARE_DIRECTORY_LINK":
                    createLink(context, intent.getLongExtra("com.baidu.netdisk.extra.FID", -1), intent.getLongExtra("com.baidu.netdisk.extra.UK", -1), intent.getStringExtra("com.baidu.netdisk.extra.RELATION"), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.ACCEPT_SHARE_DIRECTORY":
                    // Each of the four numeric extras defaults to -1 when absent.
                    acceptInvite(context, intent.getLongExtra("com.baidu.netdisk.extra.FID", -1), intent.getLongExtra("com.baidu.netdisk.extra.UK", -1), intent.getLongExtra("com.baidu.netdisk.extra.INVITOR_UK", -1), intent.getLongExtra("com.baidu.netdisk.extra.TIME", -1), intent.getStringExtra("com.baidu.netdisk.extra.SIGN"), intent.getStringExtra("com.baidu.netdisk.extra.RELATION"), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.DELETE_SHARE_DIRECTORY_MEMBER":
                    long fid = intent.getLongExtra("com.baidu.netdisk.extra.FID", -1);
                    Parcelable[] parcelableMembers = intent.getParcelableArrayExtra("com.baidu.netdisk.extra.DELETE_MEMBERS");
                    // A missing array becomes an empty one, so deleteMembers never gets null, and
                    // each element is cast, which throws ClassCastException for any other
                    // Parcelable type.
                    ShareDirectoryDeleteMember[] members = new ShareDirectoryDeleteMember[(parcelableMembers != null ? parcelableMembers.length : 0)];
                    for (int i = 0; parcelableMembers != null && i < parcelableMembers.length; i++) {
                        members[i] = (ShareDirectoryDeleteMember) parcelableMembers[i];
                    }
                    deleteMembers(context, fid, members, receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.ACTION_CANCEL":
                    // The string list stored under the FID key becomes the gids argument of
                    // cancelInvites.
                    cancelInvites(context, intent.getStringArrayListExtra("com.baidu.netdisk.extra.FID"), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.ACTION_LEAVE":
                    diffDirectories(context, intent.getStringExtra("com.baidu.netdisk.extra.PATH"), intent.getBooleanExtra("com.baidu.netdisk.extra.IS_DELETE_FILES", false), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.GET_OPERATION_LOG":
                    // GID, FID, TIME, PAGE and LIMIT each default to -1 and reach the job
                    // unchanged.
                    copyFiles(context, intent.getLongExtra("com.baidu.netdisk.extra.GID", -1), intent.getLongExtra("com.baidu.netdisk.extra.FID", -1), intent.getLongExtra("com.baidu.netdisk.extra.TIME", -1), intent.getIntExtra("com.baidu.netdisk.extra.PAGE", -1), intent.getIntExtra("com.baidu.netdisk.extra.LIMIT", -1), receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.LIST_MY_SHARE":
                    getLinkInfo(context, receiver, bduss, uid);
                    return;
                case "com.baidu.netdisk.share_directory.ACTION_LIST_ROOT":
                    getConversationLink(context, receiver, bduss, uid);
                    return;
                default:
                    throw new IllegalArgumentException(action + " unhandled");
            }
        } else {
            // A mismatched account or logged-out state only logs; no job is queued and nothing is
            // sent to the receiver.
            KernelLog.d(TAG, action + " cancel");
        }
    }

    @Override
    public void getConversationLink(Context context, ResultReceiver receiver, String bduss, String uid) {
        // Queues a ListRootJob through the normal submit path.
        this.mScheduler.submit(new ListRootJob(context, receiver, bduss, uid));
    }

    @Override
    public void deleteDirectory(Context context, String directoryPath, boolean isNotForceRefresh, ResultReceiver receiver, String bduss, String uid) {
        // The local broadcast's return value, true only when some registered receiver matched, is
        // passed to the job as its last argument.
        boolean b = LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.baidu.netdisk.action.cancel_quick_diff"));
        // The listing job is built with null as its fourth argument and goes through the urgent
        // submit path.
        this.mScheduler.submitUrgent(new DirectoryFileListJob(context, directoryPath, isNotForceRefresh, null, receiver, bduss, uid, b));
    }

    @Override
    public void listDirectories(Context context, String path, boolean isFrequencyCtrl, ResultReceiver receiver, String bduss, String uid) {
        // Uses the sequential submit path, unlike the other requests.
        this.mScheduler.submitSequential(new DiffSubDirectoryJob(context, path, isFrequencyCtrl, receiver, bduss, uid));
    }

    @Override
    public void removeMember(Context context, long fid, boolean isOverlay, String relation, ResultReceiver receiver, String bduss, String uid) {
        // Builds an EnableShareDirectoryJob from the FID, overlay flag and relation, without the
        // context.
        this.mScheduler.submit(new EnableShareDirectoryJob(receiver, fid, isOverlay, relation, bduss, uid));
    }

    @Override
    public void createLink(Context context, long fid, long uk, String src, ResultReceiver receiver, String bduss, String uid) {
        // The job constructor takes uk before fid, the reverse of this method's parameter order,
        // so keep the two in step when changing either.
        this.mScheduler.submit(new GetShareLinkJob(receiver, uk, fid, src, bduss, uid));
    }

    @Override
    public void acceptInvite(Context context, long fid, long uk, long invitorUk, long time, String sign, String relation, ResultReceiver receiver, String bduss, String uid) {
        // Passes the invite values in the order they arrive, with sign and relation after the
        // numbers.
        this.mScheduler.submit(new AcceptShareDirectoryJob(receiver, fid, uk, invitorUk, time, sign, relation, bduss, uid));
    }

    @Override
    public void deleteMembers(Context context, long fid, ShareDirectoryDeleteMember[] deleteMembers, ResultReceiver receiver, String bduss, String uid) {
        // The members array may be empty when sent through onHandleIntent, since a missing extra
        // yields a zero-length array.
        this.mScheduler.submit(new DeleteShareDirectoryMemberJob(receiver, fid, deleteMembers, bduss, uid));
    }

    @Override
    public void cancelInvites(Context context, ArrayList<String> gids, ResultReceiver receiver, String bduss, String uid) {
        // The job receives the content resolver rather than the context.
        this.mScheduler.submit(new CancelJob(context.getContentResolver(), receiver, gids, bduss, uid));
    }

    @Override
    public void diffDirectories(Context context, String path, boolean forceDel, ResultReceiver receiver, String bduss, String uid) {
        // forceDel carries the IS_DELETE_FILES flag from the Intent.
        this.mScheduler.submit(new LeaveShareJob(context.getContentResolver(), receiver, path, forceDel, bduss, uid));
    }

    @Override
    public void copyFiles(Context context, long gid, long fid, long time, int page, int limit, ResultReceiver receiver, String bduss, String uid) {
        // The paging values go to the job unchanged, including -1 defaults from a missing extra.
        this.mScheduler.submit(new GetShareDirectoryOperationLogJob(context, receiver, gid, fid, time, page, limit, bduss, uid));
    }

    @Override
    public void getFileMeta(Context context, List<String> path, ResultReceiver receiver, String bduss, String uid) {
        // Goes through the urgent submit path, like the directory listing, and takes a list of
        // paths without the context.
        this.mScheduler.submitUrgent(new GetFileMetaJob(path, receiver, bduss, uid));
    }

    @Override
    public void getLinkInfo(Context context, ResultReceiver receiver, String bduss, String uid) {
        // Queues a ListMyShareJob through the normal submit path.
        this.mScheduler.submit(new ListMyShareJob(context, receiver, bduss, uid));
    }
}
