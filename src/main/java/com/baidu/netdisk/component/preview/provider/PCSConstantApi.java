/*
 * Fixed download-table settings for the preview provider: a default state of 0, the names of the
 * state and extra-info-count columns, and the app-recommend downloads content URI.
 */
package com.baidu.netdisk.component.preview.provider;

import android.net.Uri;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;

public class PCSConstantApi {

    public int getDefaultStatue() {
        return 0;
    }

    public String getDownloadState() {
        return "state";
    }

    public String getExtraInfoNum() {
        return "extra_info_num";
    }

    public Uri getContentUri() {
        return AppRecommendContract.Downloads.CONTENT_URI;
    }
}
