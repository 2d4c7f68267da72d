/*
 * Navigation entry points that mostly take an Activity or Context and return nothing. Only
 * getColorPrimaryDark, which returns an int, and gotoNetDiskSwanApp, which returns a boolean, give
 * back values.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.external.SchemeRouterApi")
public interface SchemeRouterApiGen {
    void openLocationTimelineActivity(Activity context, String lat, String lng, String adcode, String enter, String fileName, int position);
    void openThingTimelineActivity(Activity context, String imeFd, String name);
    void openHomeEntryPage(Activity context, String type, int id, int jumpType,String url);
    void openPersonTimelineActivity(Activity context, String uk, String name);
    /**
     * startVipActivity and startSVipActivity receive only a from string, so the implementation has
     * to find a context to start from by itself.
     */
    void startVipActivity(String from);
    void startSVipActivity(String from);
    void startWebViewActivity(Context context, String url);
    void startWebViewActivity(@NonNull Context context, @NonNull String url, @Nullable Boolean hideTitle, @Nullable Boolean hideOptionMenu);
    void startC2cReleaseListIntent(Activity context);
    void startMainActivity(@NonNull Activity activity, int type);
    void startC2cReleaseSelectActivity(Activity context, int c2cSourceType);
    int getColorPrimaryDark();
    void startUFO(@NonNull Activity activity, int type);
    void startUFOManualIntent(@NonNull Activity activity, int type);
    void startImagePreviewActivity(@NonNull Context activity,  int startIndex,  ArrayList<String> imageUrls);
    boolean gotoNetDiskSwanApp(String strFrom);
    void startProductDetailWebViewActivity(Context activity, String url, String from);
    void quitAndGotoMainActivity(Context context);
}
