package com.baidu.netdisk.main.external;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.youth.transfer.TransferTaskChange;

/**
 * Transfer provider of TransferExtApiGen (the transfer list screen's calls), answered by this app's
 * transfer code.
 */
public class TransferExtApi {

    private static final String KEY_BATTERY_GUIDE_TIME = "battery_privilege_guide_time";

    public long transferTaskNumber() {
        return 0;
    }

    public void openTransferListTabIntent(Activity activity) {
    }

    /**
     * Asks the user to let transfers run in the background (no battery optimisation) when it is not
     * allowed yet, at most once in the server's guide interval.
     */
    public void showBatteryPrivilegeGuide(Activity activity) {
        long now = System.currentTimeMillis();
        if (PermissionHelperFactory.create().checkBatteryOptimizationIgnored(activity)
                || now - AppConfig4.getInstance().getLong(KEY_BATTERY_GUIDE_TIME, 0)
                < StorageConfig.getInstance().batteryPrivilegeGuideIntervalTime) {
            return;
        }
        if (new PermissionPresenter(activity).requestBatteryOptimizationIgnore()) {
            AppConfig4.getInstance().putLong(KEY_BATTERY_GUIDE_TIME, now);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    NetdiskStatisticsLogForMutilFields.StatisticsKeys.batteryPrivilegeGuideShow);
        }
    }

    /** Hides the home screen's transfer badge; answers the number of running transfers. */
    public long fireHideIndicator() {
        TransferTaskChange change = TransferTaskChange.Companion.getInstance();
        change.hideIndicator2();
        return change.getTaskNum();
    }

    /** The transfer list opens on its download tab, where finished downloads are listed. */
    public int getFinishedTab() {
        return TransferListTabActivity.INDEX_DOWNLOAD_TAB;
    }

    public void handlerUploadActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
    }
}
