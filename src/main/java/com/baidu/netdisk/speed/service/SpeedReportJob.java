/*
 * Runs a background job that reports a video-speed record for one file through
 * FreePrivilegeInfoApi and passes the outcome to an optional ResultReceiver. The constructor only
 * stores the credentials and file identifiers. performExecute, run through BaseReportJob, builds a
 * fresh API client from those credentials, makes one report call and maps the Boolean reply to a
 * result code.
 */
package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SpeedReportJob extends BaseReportJob{

    private static final String TAG = "FreePrivilegeInfoJob";

    private final ResultReceiver resultReceiver;

    private final Context mContext;

    private final String filePath;

    private final String mMd5;

    private final String mBduss;

    private final String mUid;

    private final String mFsid;

    private final String mPath;

    /**
     * The first argument is stored as filePath and sent first to reportSpeedVideo, while the fifth
     * is stored as mPath and sent last, so callers must keep that order.
     */
    public SpeedReportJob(Context context, String path, String fsid, String md5, String paths,
                          ResultReceiver resultReceiver,
                          String bduss, String uid) {
        super(TAG);
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
        mContext = context;
        mFsid = fsid;
        mMd5 = md5;
        mPath = paths;
        filePath = path;
    }

    @Override
    protected void performExecute() throws Exception {

        Logger2.d(TAG, "performExecute SpeedReportJob");
        // Stays null when any caught exception occurs, and the check below treats null the same as
        // a false reply, so either case sends code 2.
        Boolean result = null;
        // Only these exceptions are logged and swallowed; any other exception leaves
        // performExecute before a result code is sent.
        try{
            final FreePrivilegeInfoApi freePrivilegeInfoApi = new FreePrivilegeInfoApi(mBduss, mUid);
            result = freePrivilegeInfoApi.reportSpeedVideo(filePath, mFsid, mMd5, mPath);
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
        if (result != null && result) {
            // The receiver is optional; with none, the outcome is only logged.
            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }
        } else {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }

        }
    }
}
