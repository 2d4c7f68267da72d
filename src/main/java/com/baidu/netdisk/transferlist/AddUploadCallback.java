package com.baidu.netdisk.transferlist;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * What a screen that adds uploads lets the upload scheduler do: ask before uploading over mobile
 * data, and hear when the tasks were added without asking.
 */
public interface AddUploadCallback {

    /**
     * Whether the mobile-data alert may be shown now.
     */
    boolean isCanShowNonWifiAlertDialog();

    /**
     * Shows the mobile-data alert; confirming it adds the tasks.
     */
    void showNonWiFiAlertUploadDialog(DialogCtrListener listener);

    /**
     * Whether an alert is already on screen, in which case no other is shown.
     */
    boolean isShowing();

    /**
     * The tasks are added without the alert.
     */
    default void onUploadDialogSkipped() {
    }

    /**
     * The tasks were handed to the transfer list.
     */
    default void onUploadAdded() {
    }

    /**
     * The screen's own upload limit dialog may be shown; the scheduler shows none by itself.
     */
    default void onShowSingkilDialog() {
    }
}
