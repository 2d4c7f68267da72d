/*
 * Pages through one file category's list from the server, 50 items per request, sorted by "time".
 * The result of the first request is reported to the receiver while later pages keep loading. The
 * category comes from EXTRA_CATEGORY in the intent. Each page goes through
 * getCategoryFileListPage, which returns CloudFileApi.getCategoryItemCount's result, or -1 on
 * key-store and JSON errors. Paging stops when the account's bduss changes, when a page has other
 * than 50 items, on a -1 after the first page, or once more than 1000 items are fetched for a
 * category that isFilePropertyThree accepts. When releaseOnFinish is set, a diff is started in
 * finally, whichever way the loop ends.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取文件分类列表Job
 * 
 */
class GetCategoryFileListJob extends BaseReportJob {

    private static final String TAG = "GetCategoryFileListJob";
    /**
     * Matches the -1 that getCategoryFileListPage returns for key-store and JSON failures.
     */
    public static final int ERROR_RESULT = -1;

    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;
    private final boolean releaseOnFinish;

    public GetCategoryFileListJob(Context context, Intent intent, ResultReceiver receiver,
            String bduss, String uid, boolean releaseOnFinish) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
        this.releaseOnFinish = releaseOnFinish;
    }

    @Override
    protected void performExecute() {
        int categoryId = intent.getIntExtra("com.baidu.netdisk.EXTRA_CATEGORY", -1);
        CloudFileProviderHelper mProviderHelper = new CloudFileProviderHelper(bduss);
        boolean isCategoryThree = mProviderHelper.isFilePropertyThree(categoryId);
        int result = 0;
        int fetchedCount = 0;
        int page = 1;
        boolean isFristReq = true;
        try {
            while (true) {
                // Checked before every page: if the signed-in account's bduss no longer equals the
                // one this job was built with, the loop stops without sending anything. A null
                // bduss skips this check.
                if (bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss())) {
                    Logger2.d(TAG, "action cancel");
                    return;
                }
                // page++ passes the current value and then increments it, so the first request
                // asks for page 1. The log line below therefore prints the next page number, e.g.
                // 2 after the first request.
                result = getCategoryFileListPage(categoryId, page++, 50, "time", true, true, -1);
                Logger2.d(TAG, "getCategoryFileList 第" + page + "次请求结束");

                // Only the first request reports to the receiver: code 1 for any count of 0 or
                // more, code 2 for -1. Later errors end the loop silently.
                if (isFristReq) {
                    if (result >= 0 && receiver != null) {
                        receiver.send(1, Bundle.EMPTY);
                    } else if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    Logger2.d(TAG, "getCategoryFileList 首次请求结束，返回UI结果，继续执行后续请求。");
                    isFristReq = false;
                } else if (result == ERROR_RESULT) {
                    return;
                }

                // After a failed first request, fetchedCount becomes -1; since -1 is not 50, the
                // check below then ends the loop.
                fetchedCount += result;
                //图片大于1000张 后面由全量diff获取
                if (isCategoryThree && fetchedCount > 1000) {
                    Logger2.d(TAG, "getCategoryFileList 只拉取1000张图片,后面由全量diff获取");
                    return;
                }

                // Any page whose count is not exactly 50, e.g. 37, is treated as the last one.
                if (50 != result) {
                    return;
                }
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } finally {
            // Runs on every exit through finally, including cancellation and handled errors, and
            // starts the diff without a receiver.
            if (releaseOnFinish) {
                CloudFileServiceHelper.startDiff(context, null);
            }
        }
    }

    /*
    * 获取某个分类的文件列表
    */
    private int getCategoryFileListPage(int category, int page, int pageSize, String orderBy,
            boolean pcsTimeRequired, boolean isPublictimePair, int pairMinutes)
                    throws RemoteException, IOException {
        int result = 0;
        // A new CloudFileApi is built for each page, from the same bduss and uid.
        CloudFileApi mCloudFileApi = new CloudFileApi(bduss, mUid);
        try {
            result = mCloudFileApi.getCategoryItemCount(context.getContentResolver(), category,
                    page, pageSize, orderBy, pcsTimeRequired, isPublictimePair, pairMinutes);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            return -1;
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
            return -1;
        }
        return result;
    }

}
