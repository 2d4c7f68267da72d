/*
 * Supplies the video record content Uri for the current account's bduss, the projection used to
 * query it, and a fixed column index into that projection.
 */
package com.baidu.netdisk.preview.component.provider;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.preview.video.storage.db.VideoContract;

public class VideoRecordApi {
    public String getVideoRecorderUriByMd5(String md5) {
        return VideoContract.VideoRecordContract.getAllMd5Uri(AccountUtils.getInstance().getBduss()).toString();
    }

    public String[] getVideoRecorderProjection() {
        return VideoContract.Projection.PROJECTION;
    }

    public int getVideoPositionColumnIndex() {
        return 2;
    }
}
