/*
 * Background job that asks the story service for the account's story configuration and stores two
 * flags in preferences. performExecute first checks that the job's bduss still matches the
 * logged-in account. requestApplyStory then calls StoryApi, writes the flags only when errno is 0,
 * and reports to the ResultReceiver: code 1 on success, code 2 on any failure, including a caught
 * exception.
 */
package com.baidu.netdisk.story;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class HasApplyStoryJob2 extends BaseReportJob {
    private static final String TAG = "HasApplyStoryJob";
    private String mBduss;
    private String mUid;
    private ResultReceiver responseReceiver;

    /**
     * The context is not kept; bduss and uid are handed to a new StoryApi on each request.
     */
    public HasApplyStoryJob2(Context context, ResultReceiver applyReceiver, String bduss, String uid) {
        super(TAG);
        responseReceiver = applyReceiver;
        mBduss = bduss;
        mUid = uid;
    }

    /**
     * Returns without notifying the receiver when the bduss is null, belongs to another account,
     * or the user is logged out, so a job queued before a logout or account switch does nothing.
     */
    @Override
    protected void performExecute() throws Exception {
        KernelLog.d(TAG, "HasApplyStoryJob");
        if (mBduss == null
                || !mBduss.equals(AccountUtils.getInstance().getBduss())
                || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, "apply story action cancel");
            return;
        }
        requestApplyStory();
    }

    public HasApplyStoryAlbumResponse requestApplyStory() {
        HasApplyStoryAlbumResponse hasapply = null;
        try {
            hasapply = new StoryApi(mBduss, mUid).getStoryConfig();

            // Flags are written only for errno 0; applyflg and runflg count as true only when
            // exactly 1, so any other value stores false, and the single commit writes both
            // together.
            if (hasapply.errno == 0) {
                AppConfig4.getPreferences().putBoolean("has_apply_generate_story",
                        hasapply.applyflg == 1);
                AppConfig4.getPreferences().putBoolean("has_generated_story",
                        hasapply.runflg == 1);
                AppConfig4.getPreferences().commit();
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
        // result code 1 = success, 2 = failure
        if (hasapply != null && hasapply.errno == 0) {
            responseReceiver.send(1, Bundle.EMPTY);
            if (KernelLog.isDebug()) {
                KernelLog.d(TAG, "apply story status success ");
            }
        } else {
            // Reached when one of the caught exceptions left hasapply null, or when the server
            // answered with a nonzero errno.
            responseReceiver.send(2, Bundle.EMPTY);
            if (KernelLog.isDebug()) {
                KernelLog.d(TAG, "apply story status falied ");
            }
        }
        // May be null after a caught exception, so a caller using the return value must check it.
        return hasapply;
    }

}
