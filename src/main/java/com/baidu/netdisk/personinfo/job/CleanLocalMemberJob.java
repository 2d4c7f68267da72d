package com.baidu.netdisk.personinfo.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sharedirectory.service.Extras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clears the local member rows (the members table that ListShareDirectoryMembersJob fills) of
 * shared folders the account no longer shares or belongs to. CancelJob sends the cancelled
 * folders' fids (EXTRA_FIDS) with the owner's uk and leaves its answer to this job, which sends
 * the receiver its success once the rows are gone. LeaveShareJob sends the one folder's fid
 * (EXTRA_FID) with its owner's uk after it has answered its receiver itself, so that request gets
 * no second answer.
 */
public class CleanLocalMemberJob extends CloudP2PJob {
    private static final String TAG = "CleanLocalMemberJob";

    public CleanLocalMemberJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        // Only local rows change here, so the self-info refresh of super.performExecute() is left out.
        ArrayList<String> cancelled = intent.getStringArrayListExtra(Extras.EXTRA_FIDS);
        List<String> fids = cancelled != null ? cancelled
                : Collections.singletonList(String.valueOf(intent.getLongExtra(Extras.EXTRA_FID, 0L)));
        long uk = intent.getLongExtra(Extras.EXTRA_UK, 0L);
        for (String fid : fids) {
            int deleted = context.getContentResolver().delete(
                    CloudP2PContract.ShareDirectoryMembers.buildMembersUri(Long.parseLong(fid), uk, bduss), null, null);
            KernelLog.d(TAG, "members of " + fid + " deleted: " + deleted);
        }
        if (cancelled != null && receiver != null) {
            receiver.send(1, Bundle.EMPTY);
        }
    }
}
