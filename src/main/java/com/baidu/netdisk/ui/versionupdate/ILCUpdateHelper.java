package com.baidu.netdisk.ui.versionupdate;

import android.app.Activity;
import android.content.Context;

/**
 * The app's update checker as the upgrade component hands it out (VersionUpdateHelper): a check
 * reports to every listener added, and the update dialog and download notification follow.
 */
public interface ILCUpdateHelper {

    /**
     * Adds the listener once and starts a check, whose result goes to every listener.
     */
    void addLCResultListener(IUpgradeCallBack callBack, Context context);

    void removeLCResultListener(IUpgradeCallBack callBack);

    /**
     * Starts a check whose result goes to the listeners added; isAuto marks a check the app
     * starts by itself.
     */
    void checkUpdate(Context context, boolean isAuto);

    void showUpdateDialog(Activity activity, UpdateInfo info);

    void dismissDownload(Context context, boolean isNormal);
}
