/*
 * Reports statistics for the upload page's quota guide box: showing it and closing it each send
 * one event under id "4548" and group "translist".
 */
package com.baidu.netdisk.ui.transfer;

import android.content.ComponentCallbacks;
import android.view.View;

import com.baidu.netdisk.business.guide.GuideCallback;
import com.baidu.netdisk.ubc.UBCStatistics;

/**
 * 上传上限提示框的回调
 *
 */
class UploadGuideCallback extends GuideCallback {

    final UploadListFragment fragment;

    UploadGuideCallback(UploadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideShown(View guideBox, ComponentCallbacks componentCallbacks) {
        // The guide view and component callbacks are ignored; only the "display" event is sent.
        UBCStatistics.onEventStatistics("4548", "translist", "display",
                "upload_page", "quota_show", null);
    }

    @Override
    public void onClose() {
        UBCStatistics.onEventStatistics("4548", "translist", "clk",
                "upload_page", "quota_close", null);
    }
}
