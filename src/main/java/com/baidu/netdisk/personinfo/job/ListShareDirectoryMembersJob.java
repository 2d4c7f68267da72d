package com.baidu.netdisk.personinfo.job;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.cloudp2p.sharedirecrotry.network.response.ShareDirectoryMember;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * 查询指定分享id的目录分享成员: asks the server for a shared directory's members and replaces the
 * directory's rows in the members table, which the member list reads; the members whose uks the
 * intent names (EXTRA_UKS) go to the receiver as its result.
 */
public class ListShareDirectoryMembersJob extends CloudP2PJob {
    private static final String TAG = "ListShareDirectoryMembersJob";

    public ListShareDirectoryMembersJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        super.performExecute();
        long fid = intent.getLongExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_SHARE_FID", 0L);
        long uk = intent.getLongExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UK", 0L);
        try {
            Pair<ArrayList<ContentProviderOperation>, ArrayList<ShareDirectoryMember>> result =
                    new ShareDirectoryApi(bduss, mUid).listMembers(fid, uk);
            context.getContentResolver().applyBatch(CloudP2PContract.CONTENT_AUTHORITY, result.first);
            long[] uks = intent.getLongArrayExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UKS");
            ArrayList<ShareDirectoryMember> members = new ArrayList<>();
            if (uks != null) {
                Arrays.sort(uks);
                for (ShareDirectoryMember member : result.second) {
                    if (member != null && Arrays.binarySearch(uks, member.uk) >= 0) {
                        members.add(member);
                    }
                }
            }
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("com.torsavio.RESULT", members);
                receiver.send(1, bundle);
            }
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            PersonInfoErrorHandler.handleError(e, receiver);
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException
                | JSONException | RemoteException | OperationApplicationException e) {
            KernelLog.w(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
        }
    }
}
