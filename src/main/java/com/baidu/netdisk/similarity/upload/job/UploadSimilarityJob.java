/*
 * Runs one similarity report and answers through an optional ResultReceiver. performExecute calls
 * uploadFile, which sends the payload through UploadSimilarityApi. On a response it sends code 1
 * with the response under the result key. It sends code 2 with an empty Bundle for an empty
 * payload, a null response, or any checked exception that reportSimilarity declares.
 */
package com.baidu.netdisk.similarity.upload.job;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.similarity.io.UploadSimilarityApi;
import com.baidu.netdisk.similarity.io.model.UploadSimilarityResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class UploadSimilarityJob extends BaseReportJob {

    private static final String TAG = "UploadSimilarityJob";
    private final Context mContext;
    /**
     * May be null. Every send below is guarded, so the job still runs with no one listening.
     */
    private final ResultReceiver mResultReceiver;
    private final String mBduss;
    private final String mUid;
    /**
     * Holds what the handler read from the file extra. It is sent unchanged as the params value.
     */
    private final String mJson;
    /**
     * Sent as the report's type parameter, 1 when the intent gave none.
     */
    private final int mType;

    public UploadSimilarityJob(final Context context,
                               final ResultReceiver resultReceiver,
                               final String bduss,
                               final String uid,
                               final int type,
                               final String json) {

        // The name passed to the base report job.
        super("UploadSimilarityJob");
        this.mContext = context;
        this.mResultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mType = type;
        this.mJson = json;
    }

    @Override
    protected void performExecute() throws Exception {
        // uploadFile catches the checked exceptions that reportSimilarity declares, so none of
        // them reach the base job.
        uploadFile();
    }

    private void uploadFile() {
        try {
            // An empty payload ends the job and answers the receiver with code 2.
            if (TextUtils.isEmpty(mJson)) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            // A new API object is made per run, so its cookie always comes from this job's bduss.
            UploadSimilarityApi photoApi = new UploadSimilarityApi(mBduss, mUid);
            UploadSimilarityResponse response = photoApi.reportSimilarity(mType, mJson);
            // The else branch covers a null result from the executor. The parser itself never
            // returns null.
            if (response != null) {
                if (mResultReceiver != null) {
                    final Bundle data = new Bundle();
                    data.putParcelable("com.torsavio.RESULT", response);
                    // Code 1 means success. The response is Parcelable, which is what lets it go
                    // into the Bundle.
                    mResultReceiver.send(1, data);
                }
            } else {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (KeyManagementException e) {
            // Every catch below does the same thing: log at error level and send code 2. The
            // receiver therefore cannot tell failure kinds apart from the code.
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (JSONException e) {
            // Reached when the body does not decode or decodes to null.
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            // Reached when the server's reply carried a nonzero errno.
            Logger2.e(TAG, e.getMessage(), e);
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }
}
