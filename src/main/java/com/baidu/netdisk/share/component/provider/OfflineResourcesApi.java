/*
 * Offline-resource storage and image preview operations for callers. Most methods create a fresh
 * OfflineResourcesProviderHelper keyed by the current account's bduss and pass one database call
 * to it, so results follow whichever account is signed in at call time. getServerUrl converts a
 * task-list response into resources, updates them on a background thread and returns the first
 * server URL at once. openImagePreviewActivity loads preview data off the main thread and reports
 * back through IOfflineLoaderCallBack.
 */
package com.baidu.netdisk.share.component.provider;

import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.preview.component.caller.ImagePreviewCaller;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.QueryRestTaskListResponse;
import com.baidu.netdisk.share.preview.OfflineImagePreviewBeanLoader;
import com.baidu.netdisk.share.service.OfflineDownloadServiceHelper;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineResourcesApi {

    private static final String TAG = "OfflineResourcesApi";

    /**
     * The count always uses DOWNLOADING status, whatever the caller expects.
     */
    public int getTaskSizeByStatus(Context context) {
        OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
        return helper.getOfflineResourcesCountByStatus(context, OfflineResourceEnum.DOWNLOADING);
    }

    public ArrayList<String> getOfflineResourcesIdByStatus(Context context, OfflineResourceEnum offlineResourceEnum) {
        OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
        return helper.getOfflineResourcesIdByStatus(context, offlineResourceEnum);
    }

    public void deleteOfflineResourceByTaskId(Context context, String taskId) {
        OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
        helper.deleteOfflineResourceByTaskId(context, taskId);
    }

    public boolean deleteOfflineResourceByTaskType(Context context, int taskType) {
        OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
        return helper.deleteOfflineResourceByTaskType(context, taskType);
    }

    public boolean deleteOfflineResourceByTaskIds(Context context, List<String> taskIds) {
        OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
        return helper.deleteOfflineResourceByTaskIds(context, taskIds);
    }

    public int getOfflineBtTask() {
        return 2;//离线任务2同时也是离线BT任务
    }

    public int getOfflineTransferTask() {
        return 1001;//离线任务
    }

    public String getServerUrl(Context context, Bundle bundle){
        // The response is read from the result bundle of the offline download service.
        QueryRestTaskListResponse response = OfflineDownloadServiceHelper.getQueryRestTaskListResponse(bundle);
        // 将数据转换为list
        String bduss = AccountUtils.getInstance().getBduss();
        final OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(bduss);
        final ArrayList<OfflineResource> resources = OfflineResource.changeQueryRestTaskInfoResponse2OfflineResource(response);
        Logger2.d(TAG, "OfflineFileInfoResultReceiver::onResult response ="+response);
        // A null or empty conversion returns null and skips the database update.
        if(CollectionUtils.isEmpty(resources)) {
            Logger2.d(TAG, " resources == null ");
            return null;
        }
        // 更新状态
        new BackgroundTask("OfflineResourcesApi_onResult") {

            @Override
            protected void performExecute() throws Exception {
                helper.updateOfflineResourcesByTaskId(context, resources);
            }
        }.start();
        // Only the first resource's server URL is returned, even when the response holds several.
        return resources.get(0).mServerUrl;
    }

    /**
     * 根据服务器地址更新离线资源
     * @param files 需要更新的文件
     */
    public boolean updateOfflineResourceByServerPath(Context context,ArrayList<CloudFile> files) {
        // Files are converted and the matching rows are updated by server URL. The helper's
        // boolean result is returned unchanged.
        final ArrayList<OfflineResource> resources = OfflineResource.changeFile2OfflineResource(files,true);
        OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils.getInstance().getBduss());
        return helper.updateOfflineResourcesByServerUrl(context,resources);
    }

    /**
     * 打开图片预览页
     * @param context
     * @param uk
     * @param fsIds
     */
    public void openImagePreviewActivity(final Context context, final String uk, final List<String> fsIds, final IOfflineLoaderCallBack callBack) {
        // doInBackground builds the loader off the main thread. onPostExecute then hands it to
        // showPreview on completion.
        new CompatAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return loadPreviewBean((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object imagePreviewBeanLoader) {
                showPreview((OfflineImagePreviewBeanLoader) imagePreviewBeanLoader);
            }
            /**
             * 加载图片预览页 bean数据
             */
            protected OfflineImagePreviewBeanLoader loadPreviewBean(Void... params) {
                return OfflineImagePreviewBeanLoader.create(context,uk,fsIds);
            }

            /**
             * 展示预览
             */
            protected void showPreview(OfflineImagePreviewBeanLoader imagePreviewBeanLoader) {
                super.onPostExecute(imagePreviewBeanLoader);
                // queryFinish is always called first. When the loader is null, queryFailed
                // follows, so on failure the callback receives both calls.
                callBack.queryFinish();
                if(imagePreviewBeanLoader == null) {
                    callBack.queryFailed();
                } else {
                    new ImagePreviewCaller();
                    ImagePreviewCaller.openImagePreviewActivity(context, imagePreviewBeanLoader);
                }
            }
        }.execute(new Void[0]);
    }
}
