/*
 * Callbacks through which the presenter and the open listener report to the screen: a file opened
 * or failed, an app must be downloaded, no app was found, or the network blocks a download.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.ui.view.IBaseView;

public interface IAppRecommendView extends IBaseView {
    void onDownloadApkError(String packageName, int errorCode);

    void onDownloadApkFinish(String packageName, String filePath);

    void onDownloadApkNoConnect();

    void onDownloadApkNoWifi(String downloadUrl, String packageName);

    void onNeedDownloadApk(String downloadUrl, String packageName);

    void onNoAppFound();

    void onOpenFileError(AppRecommendHelper.OpenFileError error);

    void onOpenFileFinish(String extension, String packageName, String className);
}
