package com.baidu.netdisk.preview.apprecommend.transfer.download;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;

import java.io.File;

/**
 * Where an APK comes from (its url) and where it is saved: the app's external download folder,
 * under the url's last path segment.
 */
public class ApkDownloadSource {

    private final String mUrl;

    public ApkDownloadSource(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getLocalPath(String packageName) {
        String name = mUrl == null ? null : Uri.parse(mUrl).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = packageName + ".apk";
        }
        File dir = BaseApplication.getInstance().getExternalFilesDir("apk");
        return new File(dir, name).getAbsolutePath();
    }
}
