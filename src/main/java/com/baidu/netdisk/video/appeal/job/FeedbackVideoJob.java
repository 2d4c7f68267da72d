/*
 * Submits a feedback record for one video file as a background job. performExecute builds a
 * FeedbackVideoApi from the stored credentials and passes the uid, time, file id, directory, index
 * and free-text message to submitFeedback. The parsed response is only logged, so callers get no
 * result back.
 */
package com.baidu.netdisk.video.appeal.job;

import android.content.Context;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.video.appeal.model.FeedbackInfoResponse;
import com.baidu.netdisk.video.appeal.model.FeedbackVideoApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class FeedbackVideoJob extends BaseReportJob {
    private static final String TAG = "FeedbackVideoJob";

    private final String mUid;
    private final String mBduss;
    private final Context mContext;

    private final String time;
    private final String mFsid;
    private final String mPath;
    private final String index;
    private final String otherMsg;

    /**
     * Stores its arguments only; dir is kept as mPath. The uid is used twice later: once to build
     * the API and once as a field of the feedback record.
     */
    public FeedbackVideoJob(final Context context, String bduss,
                            String uid, final String time,
                            final String fsId, final String dir,
                            final String index, final String otherMsg){
        super("FeedbackVideoJob");
        this.mUid = uid;
        this.mBduss = bduss;
        this.time = time;
        this.mFsid = fsId;
        this.mPath = dir;
        this.index = index;
        this.otherMsg = otherMsg;
        this.mContext = context;

    }

    @Override
    protected void performExecute() throws Exception {
        Logger2.d(TAG, "performExecute FeedbackVideoJob");

        FeedbackInfoResponse info = null;
        // The listed checked exceptions are logged and swallowed, so a failed submission ends the
        // job normally with info null; other exceptions propagate out of performExecute.
        try {
            info = (new FeedbackVideoApi(mBduss, mUid))
                    .submitFeedback(this.mUid, this.time, this.mFsid, this.mPath,
                            this.index, this.otherMsg);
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

        // The response goes nowhere beyond this log line.
        Logger2.d(TAG, "consume result:" + info);

    }
}
