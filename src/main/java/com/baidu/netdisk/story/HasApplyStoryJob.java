/*
 * Background job that asks the server whether a story can be applied for and records the outcome.
 * performExecute runs applyStory only for the still signed-in account. A zero errno stores the
 * has_apply_generate_story flag in AppConfig4 and sends 1 to the receiver; any failure sends 2.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class HasApplyStoryJob extends BaseReportJob {
    private static final String TAG = "HasApplyStoryJob";

    private ResultReceiver resultReceiver;
    private String mBduss;
    private String mUid;

    public HasApplyStoryJob(Context context, ResultReceiver resultReceiver, String bduss, String uid) {
        super(TAG);
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "CanApplyStoryJob");
        // A job whose bduss no longer matches the logged-in account is dropped without touching
        // the receiver.
        if (mBduss != null && mBduss.equals(AccountUtils.getInstance().getBduss()) && AccountUtils.getInstance().isLogin()) {
            applyStory();
        } else {
            KernelLog.d(TAG, "apply story action cancel");
        }
    }

    /**
     * Checked exceptions are printed and leave response null, which the check below turns into
     * result 2. The receiver is used without a null test, so this job needs a non-null
     * ResultReceiver.
     */
    private BaseResponse applyStory() {
        BaseResponse response = null;
        try {
            response = new StoryApi(mBduss, mUid).checkCanApplyStory();
            if (response.errno == 0) {
                // The flag is set only when errno is 0, and this job never clears it.
                AppConfig4.getInstance().putBoolean("has_apply_generate_story", true);
                AppConfig4.getInstance().asyncCommit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Tests errno again because response stays null when the request threw.
        if (response != null && response.errno == 0) {
            resultReceiver.send(1, Bundle.EMPTY);
            if (KernelLog.isDebug()) {
                KernelLog.d(TAG, "apply story status success ");
            }
        } else {
            resultReceiver.send(2, Bundle.EMPTY);
            if (KernelLog.isDebug()) {
                KernelLog.d(TAG, "apply story status falied ");
            }
        }

        return response;
    }
}
