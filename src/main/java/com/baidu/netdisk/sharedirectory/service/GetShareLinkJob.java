/*
 * Asks the share-directory API for an invite link to the directory identified by uk and fid, then
 * reports the outcome to an optional ResultReceiver. performExecute makes a single request through
 * requestShareLink, which turns key, algorithm and JSON failures into a null response. A null
 * response or an empty link leads to code 2. IOException and RemoteException skip the result codes
 * and go to the shared error handlers with the same receiver.
 */
package com.baidu.netdisk.sharedirectory.service;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryLinkResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * Background job that fetches an invite link for one shared directory and reports it through the
 * ResultReceiver. Code 1 carries the link under "com.torsavio.RESULT". Code 2 means no link was
 * obtained.
 */
public class GetShareLinkJob extends BaseReportJob {
    /**
     * Passed to the base constructor as the job name and also used as the log tag.
     */
    private static final String TAG = "GetShareDirectoryLinkJob";

    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;
    private final long mUk;
    private final long mFid;
    private final String mRelation;

    public GetShareLinkJob(ResultReceiver resultReceiver, long uk, long fid, String relation, String bduss, String uid) {
        super(TAG);
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mUk = uk;
        this.mFid = fid;
        this.mRelation = relation;
    }

    @Override
    protected void performExecute() {
        try {
            ShareDirectoryLinkResponse response = requestShareLink(mUk, mFid, mRelation);
            // TextUtils.isEmpty treats both null and "" as empty, so an empty link string is
            // reported the same way as a failed request.
            if (resultReceiver != null && response != null && !TextUtils.isEmpty(response.link)) {
                Bundle linkBundle = new Bundle();
                linkBundle.putString("com.torsavio.RESULT", response.link);

                resultReceiver.send(1, linkBundle);
            } else if (resultReceiver != null) {
                resultReceiver.send(2, null);
            }
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            // Only these two exception types reach a handler; the others were already absorbed in
            // requestShareLink.
            ServiceErrorHandler.handleError(e, resultReceiver);
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, resultReceiver);
        }
    }

    /**
     * Builds a new API client from the stored session values on each call. The five checked
     * exceptions caught here are logged and collapsed into a null return, so the caller cannot
     * tell them apart from an absent response.
     */
    private ShareDirectoryLinkResponse requestShareLink(long uk, long fid, String relation) throws RemoteException, IOException {
        ShareDirectoryApi shareDirectoryApi = new ShareDirectoryApi(mBduss, mUid);
        try {
            return shareDirectoryApi.getInviteLink(uk, fid, relation);
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "getShareLink", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "getShareLink", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "getShareLink", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "getShareLink", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "getShareLink", e);
        }
        return null;
    }

}
