/*
 * View contract the capacity presenter drives to show quota text, the usage percent, errors and
 * the manage-space entry.
 */
package com.baidu.netdisk.youth.capacity;

import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.ui.view.IBaseView;

public interface ICapacityBarView extends IBaseView {

    void updateQuota(Quota quota);

    void showTotalStorageText(String totalStorageText, String usagePercentText);

    void hideTotalStorage();

    void showError();

    void showManageSpace(RecycleEntryConfig config);
}
