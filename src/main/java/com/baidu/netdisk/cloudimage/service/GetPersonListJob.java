/*
 * Downloads the full person list in pages of 200 and writes it to the cloud image database in one
 * flush. execute runs the download only when the new diff flag is on and the caller forced it or
 * two hours have passed since the last stored fetch. Otherwise it just reports success. Each page
 * goes through fetchPersonTags, which retries requestPersonTags on null. Operations from all pages
 * are collected before anything is written. A successful run stores the fetch time and
 * config_get_person_face_finish. It starts the count task if the image diff has already succeeded.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class GetPersonListJob extends CloudImageJob {
    private static final String TAG = "GetPersonListJob";

    /**
     * 2 h = 2 × 60 × 60 × 1000 = 7,200,000 ms.
     */
    private static final long PERSON_LIST_INTERVAL_MS = 2 * 60 * 60 * 1000;

    /**
     * Retries after the first attempt, so one page gets up to four requests with 500 ms sleeps
     * between them.
     */
    private static final int MAX_PERSON_RETRIES = 3;

    /**
     * Bypasses the interval check but not the new diff flag.
     */
    private boolean forceRefresh;

    public GetPersonListJob(final BindStatusCallback bindStatusCallback,
                            final boolean forceRefresh) {
        super(TAG, bindStatusCallback);
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected void execute() throws Exception {
        //更新间隔大于2小时
        long now = System.currentTimeMillis();
        long getPsTime = AppConfig4.getInstance().getLong("get_person_list_time", 0);
        boolean isOpenFR = AppConfig4.getInstance().getBoolean("album_config_new_diff_open", false);
        // A missing timestamp reads as 0, so the first run passes. If the last fetch was 90
        // minutes ago and the run is not forced, the job skips the download and still sends 1.
        boolean isTimeOk = (now - getPsTime) >= PERSON_LIST_INTERVAL_MS;

        if(isOpenFR && (isTimeOk || forceRefresh)){
            boolean success = true;
            int offset = 0;
            int count = 200; //每次拉200条

            final CloudImageProviderHelper providerHelper = new CloudImageProviderHelper(mBduss);
            ArrayList<ContentProviderOperation> list = new ArrayList<>();
            while (true){
                ImagePersonResponse response = fetchPersonTags(offset, count);
                if(response == null){
                    //返回null，中断操作，通知失败
                    success = false;
                    break;
                }else{
                    // Only the first page is flagged to buildPersonOperations; pages at offsets
                    // 200, 400 and onward are not.
                    boolean isFirstTime = (offset == 0);
                    ArrayList<ContentProviderOperation> tempList = providerHelper.buildPersonOperations(response.list, isFirstTime);
                    if(tempList.size() > 0){
                        list.addAll(tempList);
                    }
                }

                // A response with hasMore false ends the loop, including when its list was empty.
                if(!response.hasMore){
                    //网络数据全部请求完成，中断操作，准备入库。
                    break;
                }

                //更新offset，继续请求
                offset += count;
            }

            //通知失败
            if(!success){
                // Any failed page discards the operations gathered so far. Nothing is written and
                // get_person_list_time is not advanced, so the next run is not held back by the
                // interval.
                if (resultReceiver != null) {
                    resultReceiver.send(2, Bundle.EMPTY);
                }
                DbStatistics.getInstance().report("get_person_list_error");
                return;
            }

            //入库
            if(list.size() > 0){
                // All pages are flushed together, only after every page request has returned a
                // response.
                providerHelper.flushOperations(mContext, list);
            }

            //通知成功
            if (resultReceiver != null) {
                // The receiver hears success before the time and finish flags are committed.
                resultReceiver.send(1, Bundle.EMPTY);
            }

            //成功，记录人物表刷新时间,人物中心开关成功打开
            AppConfig4.getInstance().putLong("get_person_list_time", System.currentTimeMillis());
            AppConfig4.getInstance().putBoolean("config_get_person_face_finish", true);
            AppConfig4.getInstance().commit();

            // Pairs with CloudImageDiffJob.onDiffSuccess, which starts the count task only when
            // config_get_person_face_finish is set, so the task waits for both the person list and
            // a successful image diff.
            if(AppConfig4.getInstance().getBoolean("is_diff_cloud_image_success", false)){
                //人物入库完成后，启动计数任务
                CloudImageDelegate.startCountTask(mContext, null);
            }


        }else{
            //通知成功
            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }
        }

    }

    /**
     * Returns null only when the first request and all three retries return null; the 500 ms
     * sleeps block the calling thread.
     */
    private ImagePersonResponse fetchPersonTags(final int offset,
                                                final int limit) {
        ImagePersonResponse response = requestPersonTags(offset, limit);

        // 当失败时，重试3次，如果最后都失败，则认为是失败了
        int retryTimes = 0;
        while (response == null && retryTimes < MAX_PERSON_RETRIES) {
            SystemClock.sleep(500);
            response = requestPersonTags(offset, limit);
            retryTimes++;
        }
        return response;
    }

    /**
     * Network RemoteException and IOException are also caught here and turned into null, so every
     * failure feeds the retry loop instead of escaping execute.
     */
    private ImagePersonResponse requestPersonTags(final int offset, final int limit) {
        ImagePersonResponse response = null;
        try {
            final CloudImageApi cloudImageApi = new CloudImageApi(mBduss, mUid);
            response = cloudImageApi.getPersonTags(offset, limit);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (IOException e) {
            KernelLog.e(TAG, "", e);
        }
        return response;
    }

}
