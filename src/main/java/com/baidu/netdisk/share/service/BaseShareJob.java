/*
 * Shared helpers for share and offline download jobs: building each task's server save path,
 * matching cloud files back to tasks by that path, and calling the file meta and task progress
 * APIs. collectDownloadUrl and matchSavePathFile derive the path the same way: plain save paths as
 * they are, and BT save paths spliced with the task name and file list. A path collected from a
 * task therefore compares equal to a file stored at that path. Both API helpers let network and IO
 * exceptions propagate and return null for key store, TLS and JSON failures.
 */
package com.baidu.netdisk.share.service;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.CloudFileApiClient;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.QueryRestTaskProgressResponse;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 分享service的父类，作为公用方法的提取基类。
 */
public abstract class BaseShareJob extends BaseReportJob {
    private static final String TAG = "BaseShareJob";


    public BaseShareJob(String jobName) {
        super(jobName);
    }


    /**
     * Sets the task's fsid from the cloud file only on an exact path match; on no match the task
     * is left unchanged, keeping any earlier fsid.
     */
    public void matchSavePathFile(RestTaskProgressInfo restTaskProgressInfo, CloudFile cloudFile) {
        if (OfflineResource.isBTTask(restTaskProgressInfo.savePath)) {
            String BTServerUrl = OfflineResource.spliceBTServerUrl(
                restTaskProgressInfo.savePath,
                restTaskProgressInfo.taskName,
                restTaskProgressInfo.fileList
            );
            // An empty spliced path never matches, even against an empty file path.
            if (!TextUtils.isEmpty(BTServerUrl) && BTServerUrl.equals(cloudFile.path)) {
                restTaskProgressInfo.fsid = cloudFile.id;
            }

        } else {
            if (!TextUtils.isEmpty(restTaskProgressInfo.savePath)
                && restTaskProgressInfo.savePath.equals(cloudFile.path)) {
                restTaskProgressInfo.fsid = cloudFile.id;
            }
        }
    }

    /**
     * Appends one path per task that has a non-empty save path. A task without one adds nothing
     * and is only logged, so the list can be shorter than the number of tasks.
     */
    public void collectDownloadUrl(ArrayList<String> serverSaveUrl, RestTaskProgressInfo restTaskProgressInfo) {
        if (!TextUtils.isEmpty(restTaskProgressInfo.savePath)) {
            if (OfflineResource.isBTTask(restTaskProgressInfo.savePath)) {
                serverSaveUrl.add(OfflineResource.spliceBTServerUrl(
                    restTaskProgressInfo.savePath,
                    restTaskProgressInfo.taskName,
                    restTaskProgressInfo.fileList
                ));
            } else {
                serverSaveUrl.add(restTaskProgressInfo.savePath);
            }
        } else if (TextUtils.isEmpty(restTaskProgressInfo.savePath)) {
            KernelLog.w(TAG, "savepath is null" + " sourceurl=" + restTaskProgressInfo.sourceUrl);
        }
    }

    /**
     * Returns the client's response as is. Null can therefore come from the client itself or from
     * a key store, TLS or JSON failure caught here.
     */
    public GetMetaResponse getMetaInfo(List<String> serverSaveUrl, String mBduss, String mUid) throws RemoteException, IOException {
        try {
            // 创建一个Api，并执行请求，返回收到的响应数据
            CloudFileApiClient cloudFileApiClient = new CloudFileApiClient(mBduss, mUid);
            return cloudFileApiClient.getMetas(serverSaveUrl, false);

        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Same error contract as getMetaInfo, applied to the progress of the listed task ids.
     */
    public QueryRestTaskProgressResponse queryRestTaskProgress(String mBduss, String mUid, List<String> taskIdList) throws RemoteException, IOException {


        try {
            OfflineDownloadApi restTaskApi = new OfflineDownloadApi(mBduss, mUid);
            return restTaskApi.queryTaskProgress(taskIdList);

        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        return null;
    }

}
