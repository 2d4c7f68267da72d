/*
 * Reads and changes how the current account's download tasks use the data pack, through
 * DataPackDownTaskDb on the download-task URI built from the getBduss value. Each method reads
 * that value afresh. When the value is empty, the method returns 0, null or nothing without
 * touching the database. The two switch methods first send the local broadcast
 * action_change_use_data_pack carrying key_is_use_data_pack, and only then write the same flag to
 * the task rows. So the broadcast goes out even when the account value is empty and the database
 * step is skipped.
 */
package com.baidu.netdisk.file.download.component.datapack.provider;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.datapack.io.model.FlowInfoData;
import com.baidu.netdisk.file.download.component.caller.DataPackCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.logic.db.DataPackDownTaskDb;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 数据宝 相关接口
 */
public class FDDataPackApi {

    private static final String TAG = "FDDataPackApi";

    /**
     * 获取 有限速且有进度的任务数，用户文案提示
     */
    public int getSpeedLimitAndHaveProgressTaskCount() {
        // An empty account value yields 0, the same result as an account with no matching tasks.
        String userName = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(userName)) {
            return 0;
        }
        DataPackDownTaskDb downTaskDb = new DataPackDownTaskDb(TransferContract.DownloadTasks.buildUri(userName));
        return downTaskDb.getSpeedLimitAndHaveProgressTaskCount();
    }

    /**
     * 获取有限速且大于免流量限制的任务 所有ID
     * <p>需要提示给用户
     */
    public List<Long> getSpeedLimitAndOverSizeTaskIds() {
        // Both limits stay 0 when DataPackCaller returns null, so the available > 0 check below
        // fails and the method returns null.
        long available = 0;
        long maxexceed = 0;
        FlowInfoData flowInfo = DataPackCaller.getDataPack();
        if (flowInfo != null) {
            available = flowInfo.getAvailable();
            maxexceed = flowInfo.getMaxexceed();
        }
        List<Long> list = null;
        // The query runs only for a positive available amount; with available 0 or less the result
        // is null, just as it is for an empty account value.
        if (available > 0) {
            String userName = AccountUtils.getInstance().getBduss();
            if (TextUtils.isEmpty(userName)) {
                return null;
            }
            DataPackDownTaskDb downTaskDb = new DataPackDownTaskDb(TransferContract.DownloadTasks.buildUri(userName));
            // The threshold is the sum of both limits, e.g. available 500 and maxexceed 100 pass
            // 600; the list from getSpeedLimitAndOverSizeTaskIds is returned unchanged.
            list = downTaskDb.getSpeedLimitAndOverSizeTaskIds(available + maxexceed);
            Logger2.d(TAG, "canShowOverThresholdGuide list:" + list + ", available:" + available + ", maxexceed:" + maxexceed);
        }
        return list;
    }

    /**
     * 限速任务正常下载
     * <p>1.发送广播通知传输模块</p>
     * <p>2.更新数据库中任务使用数据宝的状态</p>
     */
    public void downSpeedUpUseDataPack() {
        // The extra is true here and false in runningTaskNotUseDataPack under the same action, so
        // receivers tell the two apart only by key_is_use_data_pack.
        final Intent intent = new Intent("action_change_use_data_pack")
                .putExtra("key_is_use_data_pack", true);
        // 发送消息到传输模块，调整限速任务正常下载
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
        Logger2.d(TAG, "downSpeedUpUseDataPack send notify");

        String userName = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // 更新数据库中任务使用数据宝的状态
        DataPackDownTaskDb downTaskDb = new DataPackDownTaskDb(TransferContract.DownloadTasks.buildUri(userName));
        // Writes true to the tasks of this account via updateAllUseDataPack, after the broadcast
        // has already been sent.
        downTaskDb.updateAllUseDataPack(true);
    }

    /**
     * 设置任务不使用数据宝
     * <p>1.发送广播通知传输模块</p>
     * <p>2.更新数据库中任务使用数据宝的状态</p>
     */
    public void runningTaskNotUseDataPack() {
        // Mirrors downSpeedUpUseDataPack with false in both the broadcast extra and the database
        // write.
        final Intent intent = new Intent("action_change_use_data_pack")
                .putExtra("key_is_use_data_pack", false);
        // 发送消息到传输模块
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
        Logger2.d(TAG, "runningTaskNotUseDataPack send notify");

        String userName = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // 更新数据库中任务使用数据宝的状态
        DataPackDownTaskDb downTaskDb = new DataPackDownTaskDb(TransferContract.DownloadTasks.buildUri(userName));
        downTaskDb.updateAllUseDataPack(false);
    }
}
