/*
 * Runs a background job that queries the user's speed-up information for one file through
 * FreePrivilegeInfoApi and hands the parsed response to an optional ResultReceiver. The
 * constructor stores the credentials and file identifiers. performExecute builds an API client on
 * each run and makes one checkUserSpeedInfo call. It then sends code 1 with the response attached,
 * or code 2 with an empty bundle.
 */
package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoApi;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class UserSpeedInfoJob extends BaseReportJob{

    private static final String TAG = "FreePrivilegeInfoJob";

    private final ResultReceiver resultReceiver;

    private final Context mContext;

    private final String filePath;

    private final String mMd5;

    private final String mBduss;

    private final String mUid;

    /**
     * The path argument becomes filePath, the first value sent to checkUserSpeedInfo, ahead of the
     * MD5.
     */
    public UserSpeedInfoJob(Context context, String path, String md5, ResultReceiver resultReceiver,
                            String bduss, String uid) {
        super(TAG);
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
        mContext = context;
        mMd5 = md5;
        filePath = path;
    }

    @Override
    protected void performExecute() throws Exception {
        Logger2.d(TAG, "performExecute checkUserSpeedInfo");
        // Stays null when a caught exception occurs; other exceptions propagate out of
        // performExecute before any code is sent.
        FreePrivilegeInfoResponse result = null;
        try{
            final FreePrivilegeInfoApi freePrivilegeInfoApi = new FreePrivilegeInfoApi(mBduss, mUid);
            result = freePrivilegeInfoApi.checkUserSpeedInfo(filePath, mMd5);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        Logger2.d(TAG, "consume result:" + result);
        // result codes: 1 = success, 2 = failure
        if (result == null || result.errno != 0) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        } else {
            if (resultReceiver != null) {
                Bundle data = new Bundle();
                // The response object itself travels as a Parcelable under this key, so receivers
                // read it back from the bundle with the same key.
                data.putParcelable("com.torsavio.RESULT", result);
                resultReceiver.send(1, data);
            }

        }
    }
}
