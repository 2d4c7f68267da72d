/*
 * Removes a list of members from a shared directory on the server, one request per member, and
 * reports the outcome through the ResultReceiver. performExecute calls deleteMembers and sends
 * code 1 once the loop finishes. An IOException or RemoteException is logged and passed, with the
 * same receiver, to ServiceErrorHandler or NetworkErrorHandler. deleteMembers turns key-store,
 * TLS-setup and JSON failures into IOException, so performExecute only ever sees those two checked
 * types.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryDeleteMember;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 删除共享目录成员
 *
 */
public class DeleteShareDirectoryMemberJob extends BaseReportJob {
    private static final String TAG = "DeleteShareDirectoryMemberJob";

    /**
     * Credentials used to build a ShareDirectoryApi for every member request.
     */
    private final String mBduss;
    private final String mUid;
    private final long mFid;
    /**
     * Each entry supplies the uk and isDeleteFiles flag for one request; an empty array makes no
     * request and still sends code 1.
     */
    private final ShareDirectoryDeleteMember[] members;
    private final ResultReceiver receiver;

    public DeleteShareDirectoryMemberJob(ResultReceiver receiver, long fid,
            ShareDirectoryDeleteMember[] members,
            String bduss, String uid) {
        super(TAG);
        this.receiver = receiver;

        this.mBduss = bduss;
        this.mUid = uid;
        this.mFid = fid;
        this.members = members;
    }


    @Override
    protected void performExecute() {
        try {
            // Code 1 goes out only after every deletion returned; the receiver may be null, so
            // each send is guarded.
            deleteMembers(mFid, members);
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            Logger.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } catch (RemoteException e) {
            Logger.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        }
    }

    private void deleteMembers(long gid, ShareDirectoryDeleteMember[] members)
            throws RemoteException, IOException {
        try {
            // Requests run in array order and the first failure ends the loop, so members before
            // it stay deleted and later ones are never attempted.
            for (ShareDirectoryDeleteMember member : members) {
                // The job's fid is what deleteMembers receives as gid and sends to the server; a
                // fresh api object is built per member from the same bduss and uid.
                new ShareDirectoryApi(mBduss, mUid).deleteMember(
                        gid, member.uk, member.isDeleteFiles);
            }
        } catch (KeyManagementException e) {
            Logger.w(TAG, "enableShare", e);
            throw new IOException(e);
        } catch (UnrecoverableKeyException e) {
            Logger.w(TAG, "enableShare", e);
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(TAG, "enableShare", e);
            throw new IOException(e);
        } catch (KeyStoreException e) {
            Logger.w(TAG, "enableShare", e);
            throw new IOException(e);
        } catch (JSONException e) {
            Logger.w(TAG, "enableShare", e);
            throw new IOException(e);
        }
    }
}
