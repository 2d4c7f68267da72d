package com.baidu.netdisk.preview.apprecommend.listener;

/**
 * Told the install state (AppInstallStatus) of an app that was checked.
 */
public interface IAppRecommendCheckInstalledListener {

    void onCheckInstalledResult(int installState);
}
