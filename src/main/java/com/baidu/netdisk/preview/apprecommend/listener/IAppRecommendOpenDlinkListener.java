package com.baidu.netdisk.preview.apprecommend.listener;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;

/**
 * Told how opening a cloud file by its download link went.
 */
public interface IAppRecommendOpenDlinkListener {

    void onDlinkOpened(String dlink);

    void onOpenFileError(AppRecommendHelper.OpenFileError error);
}
