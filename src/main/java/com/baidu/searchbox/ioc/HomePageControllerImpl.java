/*
 * Only isMainProcess consults the host, through NovelSDKApplication. Every other query returns
 * false or 0, the lifecycle and preload callbacks do nothing, and getAdModel builds a default
 * AdModel.
 */
package com.baidu.searchbox.ioc;

import android.app.Activity;

import com.baidu.searchbox.NovelSDKApplication;
import com.baidu.searchbox.ad.IHomePageController;
import com.baidu.searchbox.feed.ad.model.AdModel;

public class HomePageControllerImpl implements IHomePageController {
    @Override
    public AdModel getAdModel(String url) {
        // Ignores url and returns a new default AdModel on every call, so two calls never return
        // the same object.
        return new AdModel();
    }

    @Override
    public boolean isMainProcess() {
        return NovelSDKApplication.isMainProcess();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean isFirstLaunch() {
        return false;
    }

    @Override
    public boolean isHomeVisible() {
        return false;
    }

    @Override
    public boolean isFeedTab() {
        return false;
    }

    @Override
    public long getLastShowTime() {
        // Reports 0 as the last show time.
        return 0;
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        return false;
    }

    @Override
    public void preInitWebView() {

    }
}
