/*
 * Runs one server diff of a shared directory's images, starting from the cursor stored for that
 * path in the differences table, and reports a code to the receiver. performExecute reads the
 * stored cursor and stops early while the reset preference that ClearAllDataJob clears is still
 * set. It then calls runDiff, sends the result code, and when the diff pair's second element is
 * true, sends ACTION_DIFF through the service again so diffing continues in a further job. runDiff
 * records per-path preference flags, one of which ListPersonJob reads.
 */
package com.baidu.netdisk.sharecloudimage.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharecloudimage.network.ShareCloudImageApi;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class ShareCloudImageDiffJob extends BaseReportJob {
    static final String TAG = "ShareCloudImageDiffJob";
    private final String mBduss;
    private final Context mContext;
    private final String mUid;
    private final ResultReceiver resultReceiver;
    private final String path;

    ShareCloudImageDiffJob(Context context, String path, ResultReceiver resultReceiver, String bduss,
                           String uid) {
        super(TAG);
        this.path = path;
        mContext = context;
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        // Null when no row matches the path; the null is then passed on to diffImages.
        String cloudPath = queryCloudPath();
        // ClearAllDataJob removes this flag only after its deletes apply, so diffing waits until
        // the tables are cleared.
        if(AppConfig4.getPrefs().has("need_reset_share_cloud_image")){
            // 清理还没完成，取消操作
            if (resultReceiver != null){
                resultReceiver.send(1, Bundle.EMPTY);
            }
            Logger2.d(TAG, "清理未完成，取消操作");
            return;
        }
        int result = runDiff(mContext, cloudPath, mBduss, mUid);
        // Only -1 sends code 2; both 0 and 1 send code 1. Without a receiver, -1 still skips the
        // follow-up, because only 0 triggers it.
        if (resultReceiver != null){
            if(result == -1){
                resultReceiver.send(2, Bundle.EMPTY);
                return;
            }else{
                //有no change也要算成功
                resultReceiver.send(1, Bundle.EMPTY);
            }
        }
        // 0 means the diff pair's second element was true. The new intent goes through
        // ShareCloudImageService, which removes a job under this class's tag before executing the
        // next one, so diffs chain until runDiff returns 1 or -1 or the job is cancelled.
        if(result == 0 && !isCancelled()){
            Intent newIntent = ServiceErrorHandler.createIntent(mContext, mBduss, mUid,
                    resultReceiver)
                    .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 27)
                    .putExtra("com.baidu.netdisk.extra.PATH",path)
                    .setAction(Actions.ACTION_DIFF);
            ServiceErrorHandler.startService(21,mContext,newIntent);
        }
    }

    /**
     * The path match ignores case, and any query error is logged and yields null.
     */
    private String queryCloudPath() {
        Uri uri = ShareImageUris.buildDifferencesUri(mBduss);
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri,
                    new String[]{"cursor"},
                    "server_path=? COLLATE NOCASE",
                    new String[] { path }, null);

            if (null != cursor && cursor.moveToFirst()) {
                return cursor.getString(0);
            }

        } catch (Exception e) {
            Logger2.w(TAG, "query", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return null;
    }

    private int runDiff(Context context, String cloudPath, String bduss,
                        String uid) throws IOException, RemoteException {
        // A job queued for an account that is no longer current makes no request and reports -1.
        if(!bduss.equals(AccountUtils.getInstance().getBduss())){
            Logger2.d(TAG,"action cancel");
            return -1;
        }
        try {
            ShareCloudImageApi api = new ShareCloudImageApi(bduss, uid);
            Pair pair = api.diffImages(context, path, cloudPath);

            // has_diffed_ is set after every completed diff call. is_diff_cloud_image_success_ is
            // set only when the second pair element is false, that is, when runDiff returns 1.
            String diffSuccessKey = "has_diffed_cloud_image_success_" + path;
            if (!AppConfig4.getPrefs().getBoolean(diffSuccessKey)) {
                AppConfig4.getPrefs().putBoolean(diffSuccessKey, true);
            }
            AppConfig4.getPrefs().commit();

            if((Boolean) pair.second){
                return 0;
            }else{
                String isDiffSuccessKey = "is_diff_cloud_image_success_" + path;
                if (!AppConfig4.getPrefs().getBoolean(isDiffSuccessKey)) {
                    AppConfig4.getPrefs().putBoolean(isDiffSuccessKey, true);
                    AppConfig4.getPrefs().commit();
                }
            }
            return 1;
        } catch (KeyManagementException e) {
            Logger2.e(TAG,"",e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG,"",e);
        } catch (UnsupportedOperationException e) {
            Logger2.e(TAG,"",e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG,"",e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG,"",e);
        } catch (JSONException e) {
            Logger2.e(TAG,"",e);
        }
        return -1;
    }

}
