package com.baidu.netdisk.preview.apprecommend.listener;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;

/**
 * Told how opening a local file with the chosen app went.
 */
public interface IAppRecommendOpenFileListener {

    void onOpenFileReady();

    void onOpenFileError(AppRecommendHelper.OpenFileError error);

    void onOpenFileSuccess(String fileName, String filePath);

    String getFsid();
}
